/*
 * Shows the auction rules screen: it inflates activity_jinpai and sets the title to 竞拍规则, and
 * initData loads nothing.
 */
package com.dorvinia.ui;

import android.os.Bundle;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;

/**
 * 竞拍规则
 */
public class JingPaiActivity extends BaseActivity {
    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("竞拍规则");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_jinpai;
    }
}
