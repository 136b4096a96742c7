/*
 * Confirmation screen after a submission: it sets its title and, when the return button is tapped,
 * opens MainActivity and then finishes open activities through ActivityUtils.
 */
package com.dorvinia.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.blankj.utilcode.util.ActivityUtils;

public class EvaluationSuccessActivity extends BaseActivity{
    @Override
    protected int setLayoutContent() {
        return R.layout.activity_submit_success1;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("提交成功");
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_return})
    public void onViewClicked(View view) {
        // Only the return button is wired to this handler, and the id check keeps other ids from
        // triggering navigation.
        if (view.getId() == R.id.tv_return) {
            startActivity(MainActivity.class);
            // MainActivity is started before the stack is finished, so the app is not left with no
            // screen.
            ActivityUtils.finishAllActivities();
        }
    }
}
