/*
 * Shows a result screen after an order is submitted, with two exits. tv_next opens MyOrderActivity
 * on top of this screen, while tv_return starts MainActivity and then calls
 * ActivityUtils.finishAllActivities. initData copies the format and payType extras from the
 * launching intent into fields.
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

public class OrderFailureActivity extends BaseActivity {

    @BindView(R.id.tv_text)
    TextView tv_text;
    private String format;
    private String payType;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("提交成功");
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        format = mIntent.getStringExtra("format");
        payType = mIntent.getStringExtra("payType");
    }


    @OnClick({R.id.tv_next, R.id.tv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // This screen is not finished here, so it stays beneath MyOrderActivity.
                mIntent = new Intent(mContext, MyOrderActivity.class);
                startActivity(mIntent);
                break;
            case R.id.tv_return:
                startActivity(MainActivity.class);
                ActivityUtils.finishAllActivities();
                break;
        }
    }


    @Override
    protected int setLayoutContent() {
        return R.layout.activity_order_failure;
    }
}
