/*
 * Confirmation screen after paying for an order: it shows the paid amount labelled with the
 * payment method and offers two exits, to the order's detail screen or back to the main screen.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.blankj.utilcode.util.ActivityUtils;

public class BiddingOrderSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_text)
    TextView tv_text;
    /**
     * All three come from the intent; payType must be present because equals is called on it.
     */
    private String format, payType, orderId;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("提交成功");
    }

    @Override
    protected void initData() {
        mIntent=getIntent();
        format = mIntent.getStringExtra("format");
        payType=mIntent.getStringExtra("payType");
        orderId=mIntent.getStringExtra("orderId");
        // A payType of "1" selects the first label; any other value selects the second, with
        // format appended after the currency sign.
        if (payType.equals("1")){
            tv_text.setText("支付宝付款 ¥"+format);
        }else {
            tv_text.setText("微信付款 ¥"+format);
        }
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_order_success;
    }

    @OnClick({R.id.tv_next, R.id.tv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
               // Passes the order id on, then finishes this screen so Back does not return to it.
               mIntent=new Intent(mContext,MyBiddingOrderMsgActivity.class);
               mIntent.putExtra("orderId",orderId);
               startActivity(mIntent);
               finish();
                break;
            case R.id.tv_return:
                // Starts MainActivity first, then asks ActivityUtils to finish all activities.
                startActivity(MainActivity.class);
                ActivityUtils.finishAllActivities();
                break;
        }
    }
}
