package com.dorvinia.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.R;
import com.dorvinia.util.ToastUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

/**
 * Base of every screen: puts the layout of setLayoutContent() under a title bar, binds the views
 * with ButterKnife, then runs initView and initData. The title bar shows once setTitleText or
 * getTitleBar is called; its left button runs onLeftBtnClick (finish), its right one
 * onRightBtnClick.
 */
public abstract class BaseActivity extends FragmentActivity {
    protected final String TAG = getClass().getSimpleName();
    protected Activity mContext;
    protected Intent mIntent;
    protected int pageNum = 1;
    protected int pageSize = 10;
    /**
     * 0 on the main screens: a back press then only warns, and a second one within 2 s leaves.
     */
    protected int exitState = -1;
    private long exitTime;

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_base);
        LayoutInflater.from(this).inflate(setLayoutContent(), (ViewGroup) findViewById(R.id.fl_base_content), true);
        ButterKnife.bind(this);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                onLeftBtnClick(v);
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
                onRightBtnClick(v);
            }
        });
        initView(savedInstanceState);
        initData();
    }

    protected abstract int setLayoutContent();

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    /**
     * Loads the screen's data; screens that page or reload override it and call it themselves.
     */
    protected void getData() {
    }

    public void setTitleText(String title) {
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitle(title);
    }

    public TitleBar getTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
        return titleBar;
    }

    public boolean onLeftBtnClick(View view) {
        finish();
        return true;
    }

    public void onRightBtnClick(View view) {
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    public void onBackPressed() {
        // Back that something on screen handles (e.g. an open picture viewer) is left to it.
        if (exitState == 0 && !getOnBackPressedDispatcher().hasEnabledCallbacks()
                && System.currentTimeMillis() - exitTime > 2000) {
            exitTime = System.currentTimeMillis();
            ToastUtils.showShort("再按一次退出程序");
            return;
        }
        super.onBackPressed();
    }
}
