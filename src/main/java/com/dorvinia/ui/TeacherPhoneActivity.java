/*
 * Screen titled 服务介绍 that only inflates activity_teacher_phone and sets its title; initData loads
 * nothing.
 */
package com.dorvinia.ui;

import android.os.Bundle;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;

/**
 * description：  服务介绍
 */
public class TeacherPhoneActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("服务介绍");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_teacher_phone;
    }
}
