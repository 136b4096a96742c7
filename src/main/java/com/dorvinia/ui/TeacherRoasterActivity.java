/*
 * Screen titled 收费标准设置规则 that only inflates activity_teacher_roaster and sets its title; initData
 * loads nothing.
 */
package com.dorvinia.ui;

import android.os.Bundle;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;

/**
 * description： 设置规则
 */
public class TeacherRoasterActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("收费标准设置规则");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_teacher_roaster;
    }
}
