/*
 * Shows a two-tab collections screen that switches between a training-camp fragment and a goods
 * fragment inside one container. initView builds the tab strip and sends each selection through
 * currentIndex to showFragment. initData creates both fragments, reuses any that the manager
 * restored under the tags "0" and "1", and then shows the current one. A fragment is added the
 * first time its tab is chosen and is only hidden or shown after that.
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
import com.dorvinia.fragment.MyShopCollectorFragment;
import com.dorvinia.fragment.MyTrainingCollectionFragment;
import com.dorvinia.util.IsNull;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseActivity {
    @BindView(R.id.mCommonTabLayout)
    CommonTabLayout mCommonTabLayout;
    public FragmentManager fragmentManager;

    /**
     * Index of the selected tab in fragments and mTitles; showFragment also uses it as the tag
     * when adding a fragment.
     */
    private int currentIndex = 0;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = new String[]{"训练营", "商品"};

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Starts as an unattached placeholder so the first hide call gets a non-null fragment; after
     * that it holds the fragment last shown.
     */
    private Fragment currentFragment = new Fragment();

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_my_tab;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("收藏");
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

    private void initPager() {
        // Must be set before showFragment runs, because showFragment reads it.
        fragmentManager = getSupportFragmentManager();
        MyTrainingCollectionFragment collectorFragment = new MyTrainingCollectionFragment();
        MyShopCollectorFragment shopCollectorFragment = new MyShopCollectorFragment();
        fragments.add(collectorFragment);
        fragments.add(shopCollectorFragment);
        // Reuse and hide the tab fragments the manager restored after recreation.
        FragmentTransaction restored = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            // Tags are the tab index as a string, which matches the tag showFragment gives when it
            // adds a fragment (the goods tab is "1").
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
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Returns without adding or showing anything when the IsNull check on the list fails or
        // the selected slot is null.
        if (!IsNull.isNullOrEmpty(fragments) || fragments.get(currentIndex) == null) {
            return;
        }
        // Choosing the goods tab for the first time hides fragment 0 and adds fragment 1 with tag
        // "1"; choosing it again later only hides the current fragment and shows fragment 1.
        if (!fragments.get(currentIndex).isAdded()) {
            fragmentTransaction.hide(currentFragment).add(R.id.fragment_project_detail, fragments.get(currentIndex), "" + currentIndex);
        } else {
            fragmentTransaction.hide(currentFragment).show(fragments.get(currentIndex));
        }
        fragmentTransaction.commit();
        // Recorded after the commit so that the next switch hides this fragment.
        currentFragment = fragments.get(currentIndex);
    }
}
