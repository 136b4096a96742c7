/*
 * Hosts four tabbed lists of a teacher's lots. Each tab is a TeacherLotsFragment for the same
 * teacherId and its own status code, shown one at a time in R.id.fragment_project_detail. initView
 * builds the tab bar and calls initPager, which creates the fragments, swaps in any that the
 * FragmentManager restored under tags "0" to "3", and shows the current tab. Selecting a tab
 * stores its index in currentIndex and calls showFragment, which hides the previous fragment and
 * adds or shows the chosen one.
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
import com.dorvinia.fragment.TeacherLotsFragment;
import com.dorvinia.util.IsNull;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class TeacherLotsManagementActivity extends BaseActivity {

    @BindView(R.id.mCommonTabLayout)
    CommonTabLayout mCommonTabLayout;

    /**
     * Indexes both mTitles and fragments, so the two lists must stay in the same order.
     */
    private int currentIndex = 0;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = {"竞拍中", "待开拍", "已截拍", "待审核"};
    public FragmentManager fragmentManager;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Starts as a placeholder that is never added, so the first hide in showFragment has nothing
     * on screen to hide.
     */
    private Fragment currentFragment = new Fragment();

    /**
     * Set only in initData from the "teacherId" extra. initPager passes whatever value it holds
     * when initPager runs.
     */
    private String teacherId;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_lots_management;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("拍品管理");

        //Tab布局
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

        initPager();
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        teacherId = mIntent.getStringExtra("teacherId");
    }

    private void initPager() {
        /*fragment*/
        fragmentManager = getSupportFragmentManager();

        // Status codes are passed in tab order: "4", "3", "5" and "1" for the four titles in
        // mTitles.
        TeacherLotsFragment requestFragment1 = TeacherLotsFragment.newInstance(teacherId, "4");
        TeacherLotsFragment requestFragment3 = TeacherLotsFragment.newInstance(teacherId, "3");
        TeacherLotsFragment requestFragment4 = TeacherLotsFragment.newInstance(teacherId, "5");
        TeacherLotsFragment requestFragment5 = TeacherLotsFragment.newInstance(teacherId, "1");

        fragments.add(requestFragment1);
        fragments.add(requestFragment3);
        fragments.add(requestFragment4);
        fragments.add(requestFragment5);

        // Reuse and hide the tab fragments the manager restored after recreation.
        FragmentTransaction restored = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            // The tag is the list index as a string, the same tag that showFragment uses on add.
            // After recreation, for example, the fragment tagged "2" replaces the new one at index
            // 2, so the container never holds two copies.
            Fragment existing = fragmentManager.findFragmentByTag(i + "");
            if (existing != null) {
                fragments.set(i, existing);
                restored.hide(existing);
            }
        }
        restored.commit();
        showFragment();
    }

    public void showFragment() {
        // Selecting tab 1 for the first time adds fragments[1] under tag "1"; coming back later
        // only shows it. currentFragment is updated after commit so the next switch hides the
        // right fragment.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (IsNull.isNullOrEmpty(fragments)) {
            if (fragments.get(currentIndex) != null) {
                if (!fragments.get(currentIndex).isAdded()) {
                    transaction.hide(currentFragment).add(R.id.fragment_project_detail, fragments.get(currentIndex), currentIndex + "");
                } else {
                    transaction.hide(currentFragment).show(fragments.get(currentIndex));
                }
                transaction.commit();
                currentFragment = fragments.get(currentIndex);
            }
        }
    }
}
