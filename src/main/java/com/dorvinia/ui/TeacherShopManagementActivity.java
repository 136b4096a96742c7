/*
 * Shows three TeacherSalesFragment lists of one teacher's goods, one per status code, and switches
 * between them by hiding and showing inside a single container rather than recreating them.
 * initData builds the fragments from the "teacherId" extra and the status list, adopts any
 * fragments the fragment manager restored under index tags, then shows the tab at currentIndex.
 * Each tab selection updates currentIndex and calls showFragment.
 */
package com.dorvinia.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.bean.TabEntity;
import com.dorvinia.fragment.TeacherSalesFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods tabs for one teacher ("商品管理"), built like TeacherLotsManagementActivity: each status tab
 * hosts one TeacherSalesFragment.
 */
public class TeacherShopManagementActivity extends BaseActivity {
    private CommonTabLayout mCommonTabLayout;
    /**
     * Index into mTitles, mStatus and fragments, which line up position by position. It starts at
     * 0 and is not saved, so after recreation the first tab is shown again.
     */
    private int currentIndex = 0;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Status codes per tab: 出售中 = "4" (rows open the goods detail), 待审核 = "1", 已下架 = "2".
     */
    private String[] mTitles = {"出售中", "待审核", "已下架"};
    private String[] mStatus = {"4", "1", "2"};
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Placeholder that is never added, so the first showFragment has something to hide.
     */
    private Fragment currentFragment = new Fragment();

    @Override
    protected int setLayoutContent() {
        // Reuses the lots management layout, which must contain mCommonTabLayout and
        // fragment_project_detail.
        return R.layout.activity_lots_management;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("商品管理");
        mCommonTabLayout = findViewById(R.id.mCommonTabLayout);
        for (String title : mTitles) {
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
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        String teacherId = mIntent.getStringExtra("teacherId");
        for (String status : mStatus) {
            fragments.add(TeacherSalesFragment.newInstance(teacherId, status));
        }
        // Reuse and hide the tab fragments the manager restored after recreation.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            // Tags are the tab index as text ("0", "1", "2"), the same tags showFragment uses when
            // it adds a fragment.
            Fragment existing = getSupportFragmentManager().findFragmentByTag(i + "");
            if (existing != null) {
                // Using the restored instance in place of the new one avoids adding a second
                // fragment under the same tag.
                fragments.set(i, existing);
                restored.hide(existing);
            }
        }
        restored.commit();
        showFragment();
    }

    private void showFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragments.get(currentIndex);
        // The first visit to a tab adds its fragment, tagged by index. Later visits only show it,
        // so the list keeps its state across tab switches.
        if (!fragment.isAdded()) {
            transaction.hide(currentFragment).add(R.id.fragment_project_detail, fragment, currentIndex + "");
        } else {
            transaction.hide(currentFragment).show(fragment);
        }
        transaction.commit();
        // Remembered so that the next switch hides it.
        currentFragment = fragment;
    }
}
