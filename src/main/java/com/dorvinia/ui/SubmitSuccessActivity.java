/*
 * Shows a confirmation screen after an order is submitted. initData reads the order id from the
 * launching intent. The return button goes back to the main screen, and the next button opens that
 * order's details with the same id.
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

public class SubmitSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_next)
    TextView tv_next;
    private String orderId;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_submit_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("提交成功");
        tv_next.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        orderId = mIntent.getStringExtra("orderId");
    }

    @OnClick({R.id.tv_return, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_return:
                startActivity(MainActivity.class);
                // MainActivity is started first, then every tracked activity is finished, so the
                // earlier screens, including this one, are closed.
                ActivityUtils.finishAllActivities();
                break;
            case R.id.tv_next:
                mIntent = new Intent(mContext, MyConsultingOrderMsgActivity.class);
                // orderId is null if the launching intent carried no such extra, and it is passed
                // on as is.
                mIntent.putExtra("orderId", orderId);
                startActivityForResult(mIntent, 100);
                break;
        }
    }
}
