/*
 * Static screen titled with the deposit rules (保证金规则) that only inflates activity_rules and sets
 * its title, loading no data.
 */
package com.dorvinia.ui;

import android.os.Bundle;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;

public class RulesActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("保证金规则");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_rules;
    }
}
