/*
 * Shows the teacher fee-rule screen: it only sets a layout and a title and loads no data.
 */
package com.dorvinia.ui;

import android.os.Bundle;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;

/**
 * 老师收费标准设置
 */
public class TeacherChargeActivity extends BaseActivity {

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_teacher_charge;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("收费标准设置规则");

    }

    @Override
    protected void initData() {

    }
}
