/*
 * Shows one of two fragments under a two-tab bar and switches between them by hiding and showing,
 * so neither is rebuilt on a tab change. initView fills the tabs, routes each selection through
 * currentIndex to showFragment, and then calls initPager. initPager builds the fragment list,
 * adopts any fragments the manager restored under the tags "0" and "1", and shows the current one.
 * showFragment needs fragmentManager, which only initPager sets.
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
import com.dorvinia.fragment.ArtistFragment;
import com.dorvinia.fragment.FocusLotsFragment;
import com.dorvinia.util.IsNull;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the artist and lots tabs. Each fragment is added once and then only shown or hidden, so its
 * state is kept while the activity lives.
 */
public class MyFocusActivity extends BaseActivity {
    @BindView(R.id.mCommonTabLayout)
    CommonTabLayout mCommonTabLayout;
    /**
     * Index into fragments for the visible tab. It starts at 0 and is not saved, so after
     * recreation the first tab is shown again.
     */
    private int currentIndex = 0;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = {"艺术家", "拍品"};

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("我的关注");
        for (String title : mTitles) {
            // The same launcher icon serves as both the selected and the unselected icon for each
            // tab.
            mTabEntities.add(new TabEntity(title, R.mipmap.ic_launcher, R.mipmap.ic_launcher));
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
        initPager();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_my_focus;
    }

    public FragmentManager fragmentManager;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Placeholder that is never added to the manager, so the first showFragment call has something
     * to pass to hide.
     */
    private Fragment currentFragment = new Fragment();
    /**
     * Builds the fragment list. The list order is the index used by currentIndex.
     */
    private void initPager() {
        fragmentManager = getSupportFragmentManager();

        ArtistFragment fragment = new ArtistFragment();
        fragments.add(fragment);
        fragments.add(new FocusLotsFragment());
        // Reuse and hide the tab fragments the manager restored after recreation.
        FragmentTransaction restored = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            // These tags match the ones showFragment gives on add, which is the list index as
            // text, so "1" finds the lots fragment.
            Fragment existing = fragmentManager.findFragmentByTag("" + i);
            if (existing != null) {
                fragments.set(i, existing);
                restored.hide(existing);
            }
        }
        // This is queued before showFragment's transaction, so the restored fragments are hidden
        // first and then only the current one is shown.
        restored.commit();
        showFragment();
    }

    public void showFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (IsNull.isNullOrEmpty(fragments) && fragments.get(currentIndex) != null) {
            // A fragment not yet added is added with its index as its tag. One already added,
            // restored or shown earlier, is only shown, so it is never added twice.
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
            currentFragment = fragments.get(currentIndex);
        }
    }
}
