/*
 * Shows a three-tab screen in which each tab swaps its own fragment into one shared container.
 * initPager builds the three fragments, swaps in any copies the fragment manager kept under the
 * tags "0", "1" and "2", then shows the tab at currentIndex. Selecting a tab only changes
 * currentIndex and calls showFragment again. showFragment hides the fragment shown before and adds
 * or shows the chosen one, tagging each by its index so that a later restore can find it. A
 * separate header row opens MarginActivity.
 */
package com.dorvinia.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.bean.TabEntity;
import com.dorvinia.fragment.BiddingFragment;
import com.dorvinia.fragment.HasBiddingFragment;
import com.dorvinia.fragment.NoBiddingFragment;
import com.dorvinia.util.IsNull;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class CompeteActivity extends BaseActivity {
    @BindView(R.id.mCommonTabLayout)
    CommonTabLayout mCommonTabLayout;
    /**
     * Index into fragments and mTitles of the selected tab. It starts at the first tab.
     */
    private int currentIndex = 0;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = {"竞拍中", "已拍下", "未得标"};
    public FragmentManager fragmentManager;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * A placeholder that is never added, so the first showFragment call has something to hide.
     * After that it holds the fragment shown last.
     */
    private Fragment currentFragment = new Fragment();
    @BindView(R.id.ll_SuretyOrderList)
    LinearLayout ll_SuretyOrderList;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_compete;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("参拍");
        for (int i = 0; i < mTitles.length; i++) {
            // Both icon arguments use the launcher icon, one for each tab state.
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
        ll_SuretyOrderList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(MarginActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        initPager();

    }


    private void initPager() {
        // This must be set before showFragment runs, because showFragment reads fragmentManager.
        fragmentManager = getSupportFragmentManager();
        BiddingFragment biddingFragment = new BiddingFragment();
        HasBiddingFragment hasBiddingFragment = new HasBiddingFragment();
        NoBiddingFragment noBiddingFragment = new NoBiddingFragment();
        fragments.add(biddingFragment);
        fragments.add(hasBiddingFragment);
        fragments.add(noBiddingFragment);
        // Reuse and hide the tab fragments the manager restored after recreation.
        FragmentTransaction restored = fragmentManager.beginTransaction();
        // Without this swap, fresh fragments would be added on top of the restored ones, and both
        // sets would sit in the container.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment existing = fragmentManager.findFragmentByTag(i + "");
            if (existing != null) {
                fragments.set(i, existing);
                restored.hide(existing);
            }
        }
        restored.commit();
        showFragment();
    }

    /**
     * 显示fragment
     */
    public void showFragment() {

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Returns early unless IsNull.isNullOrEmpty(fragments) is true and a fragment exists at
        // currentIndex.
        if (!IsNull.isNullOrEmpty(fragments) || fragments.get(currentIndex) == null) {
            return;

        }
        // Example: the first switch from tab 0 to tab 2 hides fragments[0] and adds fragments[2]
        // with the tag "2". Switching back finds fragments[0] already added and just shows it.
        if (!fragments.get(currentIndex).isAdded()) {
            fragmentTransaction
                    .hide(currentFragment)
                    .add(R.id.fragment_project_detail, fragments.get(currentIndex), currentIndex + "");
        } else {
            fragmentTransaction
                    .hide(currentFragment)
                    .show(fragments.get(currentIndex));
        }
        fragmentTransaction.commit();
        // Recorded after the commit so that the next switch hides this fragment.
        currentFragment = fragments.get(currentIndex);
    }



}
