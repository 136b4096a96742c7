/*
 * Shows the static group-buy rules page: it inflates activity_group_rules, sets the title and has
 * no data to load.
 */
package com.dorvinia.ui;

import android.os.Bundle;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;

/**
 * 拼团规则
 */

public class GroupRulesActivity extends BaseActivity {
    @Override
    protected int setLayoutContent() {
        return R.layout.activity_group_rules;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("拼团规则");
    }

    @Override
    protected void initData() {

    }
}
