package com.dorvinia.ui;

import android.os.Bundle;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;

/**
 * Shown for a collected item that is off the shelves.
 */
public class ShopShelvesActivity extends BaseActivity {

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_shop_shelves;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("商品详情");
    }

    @Override
    protected void initData() {
    }
}
