/*
 * Shows the confirmation screen after an order is submitted. initView sets the title and hides
 * tv_next. initData reads the "format" and "payType" extras and writes the paid amount into
 * tv_text.
 */
package com.dorvinia.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.blankj.utilcode.util.ActivityUtils;

public class OrderSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_next)
    TextView tv_next;
    private String format, payType;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_order_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("提交成功");
        tv_next.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        format = mIntent.getStringExtra("format");
        payType = mIntent.getStringExtra("payType");
        // The string "1" selects the Alipay label, and any other value selects WeChat Pay; for
        // example, "1" with format "12.50" shows "支付宝付款 ¥12.50".
        if(payType.equals("1")){
            tv_text.setText("支付宝付款 ¥" + format);
        }else{
            tv_text.setText("微信付款 ¥" + format);
        }

    }


    @OnClick({ R.id.tv_next, R.id.tv_return})
    public void onViewClicked(View view) {
        // tv_next has no case, so a click on it does nothing.
        switch (view.getId()) {
            case R.id.tv_return:
                startActivity(MainActivity.class);
                // Runs after startActivity has been called, so the other activities are cleared
                // while MainActivity is being opened.
                ActivityUtils.finishAllActivities();
                break;
        }
    }
}
