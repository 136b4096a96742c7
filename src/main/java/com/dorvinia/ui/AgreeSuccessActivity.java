/*
 * Shows a welcome line built from the Name extra, and on a tv_next tap opens TeacherMainActivity
 * and then finishes all activities via ActivityUtils.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.blankj.utilcode.util.ActivityUtils;

public class AgreeSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_next)
    TextView tv_next;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_agree_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("加入成功");
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(TeacherMainActivity.class);
                ActivityUtils.finishAllActivities();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            String name = intent.getStringExtra("Name");
            // If the Name extra is missing, string concatenation renders the literal text null
            // before the welcome suffix.
            tv_name.setText(name + "欢迎你");

        }
    }
}
