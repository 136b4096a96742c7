/*
 * Switches between training-camp orders and shopping orders under a tab bar by hiding and showing
 * fragments. initView only fills the tabs and sets the listener, while initPager runs from
 * initData. showFragment needs the fragmentManager that initPager sets. Fragments are tagged with
 * their index, so ones the manager restores are reused rather than added again.
 */
package com.dorvinia.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.bean.TabEntity;
import com.dorvinia.fragment.MyOrderFragment;
import com.dorvinia.fragment.MyTrainingFragment;
import com.dorvinia.util.IsNull;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.mCommonTabLayout)
    CommonTabLayout mCommonTabLayout;
    /**
     * Index into fragments. Tab positions map one to one: 0 is MyTrainingFragment and 1 is
     * MyOrderFragment.
     */
    private int currentIndex = 0;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = {"训练营订单", "购物订单"};

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("我的订单");
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
        mCommonTabLayout.setTabData(mTabEntities);
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentIndex = position;
                showFragment();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initData() {
        initPager();
    }

    public FragmentManager fragmentManager;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Never-added placeholder, so the first hide call has a target.
     */
    private Fragment currentFragment = new Fragment();

    private void initPager() {
        fragmentManager = getSupportFragmentManager();
        MyTrainingFragment fragment1 = new MyTrainingFragment();
        MyOrderFragment fragment2 = new MyOrderFragment();
        // List order sets each fragment's tag and tab position, so it must match the order of
        // mTitles.
        fragments.add(fragment1);
        fragments.add(fragment2);
        // Reuse and hide the tab fragments the manager restored after recreation.
        FragmentTransaction restored = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            // After recreation the manager holds the fragments it re-added under "0" and "1".
            // Swapping them in keeps isAdded true, so showFragment shows them instead of adding
            // copies.
            Fragment existing = fragmentManager.findFragmentByTag("" + i);
            if (existing != null) {
                fragments.set(i, existing);
                restored.hide(existing);
            }
        }
        restored.commit();
        showFragment();
    }

    public void showFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (IsNull.isNullOrEmpty(fragments) && fragments.get(currentIndex) != null) {
            // On the first visit to tab 1, MyOrderFragment is added with tag "1"; later visits
            // only show it.
            if (!fragments.get(currentIndex).isAdded()) {
                transaction
                        .hide(currentFragment)
                        .add(R.id.fragment_project_detail, fragments.get(currentIndex), "" + currentIndex);
            } else {
                transaction
                        .hide(currentFragment)
                        .show(fragments.get(currentIndex));
            }
            transaction.commit();
            // Recorded after the commit so the next switch hides this fragment.
            currentFragment = fragments.get(currentIndex);
        }
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_my_tab;
    }
}
