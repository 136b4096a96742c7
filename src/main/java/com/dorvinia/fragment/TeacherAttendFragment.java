/*
 * Shows a three-tab page of class lists and swaps one child page per tab into the container
 * fragment_consult_1 of the host activity's fragment manager. initView reads two stored
 * preferences to decide which of three panels is visible, builds the tab strip, and then calls
 * initPager. initPager creates the three pages, replaces them with any instances of the same class
 * already held by that manager, and shows page 0. Tab selection, onHiddenChanged and setState all
 * set currentIndex first and then call showFragment, which hides the last page shown and adds or
 * shows the new one.
 */
package com.dorvinia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.base.BaseFragment;
import com.dorvinia.bean.TabEntity;
import com.dorvinia.ui.WebViewActivity;
import com.dorvinia.util.IsNull;
import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class TeacherAttendFragment extends BaseFragment {
    @BindView(R.id.mCommonTabLayout)
    CommonTabLayout mCommonTabLayout;
    public  FragmentManager fragmentManager;
    /**
     * Index into both mTitles and fragments, from 0 to 2; every switch sets it before calling
     * showFragment, which reads it.
     */
    private int currentIndex = 0;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = {"开营中", "待开营", "已结营"};
    @BindView(R.id.ll_l1)
    LinearLayout ll_l1;
    @BindView(R.id.ll_l2)
    LinearLayout ll_l2;
    @BindView(R.id.ll_l3)
    LinearLayout ll_l3;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_text)
    TextView tv_text;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Starts as a bare Fragment that was never added, so the first showFragment call has a
     * non-null target to hide; after that it holds the page last passed through showFragment.
     */
    private Fragment currentFragment = new Fragment();
    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        super.initView(savedInstanceState, rootView);
        tv_title.setText("上课");
        // SPUtils returns an empty string for a missing key, so equals is never called on null.
        // Exactly one panel ends up visible: teacherType "2" shows ll_l2 with a notice, otherwise
        // joinOrganization "1" shows ll_l1 and any other value shows ll_l3.
        String  str = SPUtils.getInstance().getString("teacherType");
        String joinOrganization = SPUtils.getInstance().getString("joinOrganization");
        if(str.equals("2")){
            ll_l1.setVisibility(View.GONE);
            ll_l3.setVisibility(View.GONE);
            ll_l2.setVisibility(View.VISIBLE);
            tv_text.setText("官方账号没有代课权限哦");
        }else{
            if(joinOrganization.equals("1")){
                ll_l1.setVisibility(View.VISIBLE);
                ll_l2.setVisibility(View.GONE);
                ll_l3.setVisibility(View.GONE);
            }else{
                ll_l3.setVisibility(View.VISIBLE);
                ll_l2.setVisibility(View.GONE);
                ll_l1.setVisibility(View.GONE);
            }
        }
        // Builds one tab per title, using the launcher icon for both the selected and the
        // unselected state.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i],
                    R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
        mCommonTabLayout.setTabData(mTabEntities);
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // The index must change before showFragment runs; reselecting the current tab does
                // nothing.
                currentIndex = i;
                showFragment();
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        // Runs after the tab strip is set up, and shows page 0 to match the strip's default tab.
        initPager();
    }
    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_consult_1;
    }
    @Override
    protected void initData() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time this fragment becomes visible again it goes back to the first tab, moving both
        // the strip and the page so they stay in step.
        if(!hidden){
            currentIndex = 0;
            mCommonTabLayout.setCurrentTab(0);
            showFragment();
        }
    }

    private void initPager() {
        // Pages go into the activity's manager rather than this fragment's child manager, so they
        // are kept and restored alongside the host's own fragments.
        fragmentManager = mContext.getSupportFragmentManager();

        TeacherOpeningFragment fragment1 = new TeacherOpeningFragment();
        TeacherStayOpeningFragment fragment2 = new TeacherStayOpeningFragment();
        TeacherOpeningEndFragment fragment3=new TeacherOpeningEndFragment();
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        // Reuse and hide the pages the host's manager restored after recreation, matched by class:
        // the host's tabs and the consult page use the same tags "0" to "2" in that manager.
        FragmentTransaction restored = fragmentManager.beginTransaction();
        // If several fragments held by the manager share a class, the last one returned by
        // getFragments takes that slot.
        for (Fragment existing : fragmentManager.getFragments()) {
            for (int i = 0; i < fragments.size(); i++) {
                if (existing.getClass() == fragments.get(i).getClass()) {
                    fragments.set(i, existing);
                    restored.hide(existing);
                }
            }
        }
        // commit is asynchronous, so these hides and the transaction queued by showFragment run
        // later in the order they were committed.
        restored.commit();
        showFragment();
    }


    public void showFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (IsNull.isNullOrEmpty(fragments) && fragments.get(currentIndex) != null) {
            // A page that is not yet in the manager is added under its index as tag; for example,
            // the first switch from tab 0 to 1 hides page 0 and adds page 1 as "1", and later
            // visits only show it.
            if (!fragments.get(currentIndex).isAdded()) {
                transaction.hide(currentFragment)
                        .add(R.id.fragment_consult_1, fragments.get(currentIndex), "" + currentIndex);
            } else {
                transaction.hide(currentFragment)
                        .show(fragments.get(currentIndex));

            }
            transaction.commit();
            // Recorded so that the next call knows which page to hide.
            currentFragment = fragments.get(currentIndex);
        }
    }
    /**
     * Applies the current index again to both the tab strip and the visible page.
     */
    public void setState() {

        mCommonTabLayout.setCurrentTab(currentIndex);
        showFragment();

    }
    /**
     * The generated binding attaches this handler to tv_next.
     */
    @OnClick({R.id.tv_next})
    public void onViewClicked(View view) {
        // Opens WebViewActivity with the settlement page address and a title passed as extras.
        if (view.getId() == R.id.tv_next) {
            mIntent = new Intent(mContext, WebViewActivity.class);
            mIntent.putExtra("url", "https://pro.teacherapp.example/zanShare/settle");
            mIntent.putExtra("title", "老师入驻");
            startActivity(mIntent);
        }
    }

}
