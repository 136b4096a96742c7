/*
 * Shows a three-tab page of consultation lists and swaps one child page per tab into the container
 * fragment_consult of the host activity's fragment manager. initView picks one of two panels from
 * the stored "organization" value, builds the tab strip and calls initPager. initPager reuses any
 * instances of the page classes already held by the manager and shows page 0. Tab selection and
 * onHiddenChanged set currentIndex and then call showFragment, which hides the previous page and
 * adds or shows the chosen one.
 */
package com.dorvinia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.base.BaseFragment;
import com.dorvinia.bean.TabEntity;
import com.dorvinia.util.IsNull;
import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class TeacherConsultFragment extends BaseFragment {
    @BindView(R.id.mCommonTabLayout)
    CommonTabLayout mCommonTabLayout;
    public  FragmentManager fragmentManager;
    /**
     * Index shared by mTitles and fragments, from 0 to 2, and read by showFragment.
     */
    private int currentIndex = 0;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = {"待咨询", "咨询中", "已完成"};
    @BindView(R.id.ll_l1)
    LinearLayout ll_l1;
    @BindView(R.id.ll_l2)
    LinearLayout ll_l2;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Placeholder that gives the first hide call a non-null target; it is then replaced by each
     * page that is shown.
     */
    private Fragment currentFragment = new Fragment();
    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        super.initView(savedInstanceState, rootView);
        // A missing key reads as an empty string; only the value "1" shows ll_l2, and every other
        // value shows ll_l1.
        String organization = SPUtils.getInstance().getString("organization");
        if(organization.equals("1")){
            ll_l2.setVisibility(View.VISIBLE);
            ll_l1.setVisibility(View.GONE);

        }else{
            ll_l2.setVisibility(View.GONE);
            ll_l1.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i],
                    R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
        mCommonTabLayout.setTabData(mTabEntities);
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // currentIndex is set before showFragment reads it; reselecting a tab does
                // nothing.
                currentIndex = i;
                showFragment();
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        initPager();
    }
    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_consult;
    }
    @Override
    protected void initData() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible again the page resets to tab 0, updating the strip and the content
        // together.
        if(!hidden){
            currentIndex = 0;
            mCommonTabLayout.setCurrentTab(0);
            showFragment();
        }
    }

    private void initPager() {
        // Uses the activity's manager, so these pages share it with the host's own fragments.
        fragmentManager = mContext.getSupportFragmentManager();

        ServiceFragment fragment1 = new ServiceFragment();
        ConsultFragment fragment2 = new ConsultFragment();
        CompleteFragment fragment3=new CompleteFragment();
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        // Reuse and hide the pages the host's manager restored after recreation, matched by class:
        // the host's tabs and the course page use the same tags "0" to "2" in that manager.
        FragmentTransaction restored = fragmentManager.beginTransaction();
        // A restored page of the same class takes the slot of the new instance and is hidden; if
        // classes repeat, the last match wins.
        for (Fragment existing : fragmentManager.getFragments()) {
            for (int i = 0; i < fragments.size(); i++) {
                if (existing.getClass() == fragments.get(i).getClass()) {
                    fragments.set(i, existing);
                    restored.hide(existing);
                }
            }
        }
        restored.commit();
        showFragment();
    }


    public void showFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (IsNull.isNullOrEmpty(fragments) && fragments.get(currentIndex) != null) {
            // The first visit adds the page under tag "0", "1" or "2"; later visits only show it,
            // so each page keeps its state while hidden.
            if (!fragments.get(currentIndex).isAdded()) {
                transaction.hide(currentFragment)
                        .add(R.id.fragment_consult, fragments.get(currentIndex), "" + currentIndex);
            } else {
                transaction.hide(currentFragment)
                        .show(fragments.get(currentIndex));

            }
            transaction.commit();
            // Kept so the next switch hides this page.
            currentFragment = fragments.get(currentIndex);
        }
    }
}
