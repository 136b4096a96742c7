/*
 * Hosts the app's four main screens under a JPTabBar and switches between them by showing and
 * hiding fragments in fragment_container. initPager builds the four fragments and reuses any the
 * fragment manager already holds from an earlier instance. It then shows the selected one, and
 * every tab selection later runs through showFragment with the new currentIndex. Each fragment is
 * added with its tab index as its tag, and that tag is how the fragments are found again after
 * recreation. The same setup also starts JPush, sets a push alias read from SharedPreferences and
 * requests version info.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.fragment.FirstFragment;
import com.dorvinia.fragment.MyFragment;
import com.dorvinia.fragment.SecondFragment;
import com.dorvinia.fragment.ThreeFragment;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.NetHelper;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.jpeng.jptabbar.animate.AnimationType;
import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {


    public FragmentManager fragmentManager;

    @Titles
    private static final String[] mTitles = {"", "", "", ""};
    @SeleIcons
    private final static int[] mSeletIcons = {R.mipmap.tab_home_pre, R.mipmap.tab_consult_pre,

            R.mipmap.tab_camp_pre, R.mipmap.tab_my_pre};
    @NorIcons
    private final static int[] mNormalIcons = {R.mipmap.tab_home_nor, R.mipmap.tab_consult_nor,

            R.mipmap.tab_camp_nor, R.mipmap.tab_my_nor};

    /**
     * This starts as a placeholder that is never added, so the first hide in showFragment has a
     * non-null fragment to act on.
     */
    private Fragment currentFragment = new Fragment();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * This is the index of the tab to show, from 0 to 3. A new instance starts at 0, so the first
     * tab is shown after recreation.
     */
    private int currentIndex = 0;



    @BindView(R.id.mJPTabBar)
    JPTabBar mJPTabBar;

    @Override
    protected void initView(Bundle savedInstanceState) {


        exitState=0;



        mJPTabBar.setAlpha(1.0f);
        // 0xFF351D17 is an opaque ARGB color: alpha FF, then red, green and blue.
        mJPTabBar.setSelectedColor(0xFF351D17);
        mJPTabBar.setTabTextSize(30);
        mJPTabBar.setAnimation(AnimationType.SCALE);

        mJPTabBar.setTabListener(new OnTabSelectListener() {

            @Override
            public boolean onInterruptSelect(int position) {
                // Returning false never blocks a selection, so every tap on a tab reaches
                // onTabSelect.
                return false;
            }

            @Override
            public void onTabSelect(int position) {
                currentIndex = position;

                showFragment();

                mJPTabBar.setSelectedColor(0xFF351D17);

            }
        });

        initPager();


        String registrationID = JPushInterface.getRegistrationID(mContext);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);



        // The alias comes from the "alias" SharedPreferences entry and is passed to JPush with
        // sequence number 1.
        String string = SPUtils.getInstance().getString("alias");
        LogUtils.e("别名：========" + string);
        if (IsNull.isNullOrEmpty(string)) {
            JPushInterface.setAlias(mContext, 1, string);
        }



        LogUtils.e("registrationID=======" + registrationID);

    }

    @Override
    protected void initData() {
        NetHelper.getVersion(mContext, "");

    }


    private void initPager() {

        fragmentManager = getSupportFragmentManager();
        FirstFragment firstFragment = new FirstFragment();
        SecondFragment secondFragment = new SecondFragment();
        ThreeFragment thirdFragment = new ThreeFragment();

        MyFragment myFragment = new MyFragment();

        fragments.add(firstFragment);
        fragments.add(secondFragment);
        fragments.add(thirdFragment);
        fragments.add(myFragment);

        // After recreation the fragment manager already holds the tab fragments under their
        // index tags; reuse those and hide them so only the selected tab is shown.
        FragmentTransaction restored = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            // The tags "0" to "3" match the ""+currentIndex tags that showFragment uses when it
            // first adds each fragment.
            Fragment existing = fragmentManager.findFragmentByTag("" + i);
            if (existing != null) {
                fragments.set(i, existing);
                restored.hide(existing);
            }
        }
        // This transaction is committed before the one in showFragment, so the reused fragments
        // are hidden before the selected one is shown.
        restored.commit();

        showFragment();

    }


    public void showFragment() {

        // Example: going from tab 0 to tab 2 for the first time hides fragment 0 and adds fragment
        // 2 with tag "2". A later return to tab 2 only hides the current fragment and shows
        // fragment 2 again.
        FragmentTransaction ft = fragmentManager.beginTransaction();

        if (IsNull.isNullOrEmpty(fragments) && fragments.get(currentIndex) != null) {

            if (!fragments.get(currentIndex).isAdded()) {

                ft.hide(currentFragment).add(R.id.fragment_container, fragments.get(currentIndex), "" + currentIndex);
            } else {

                ft.hide(currentFragment).show(fragments.get(currentIndex));
            }

            ft.commit();

            // The fragment just shown is remembered so the next switch knows which one to hide.
            currentFragment = fragments.get(currentIndex);


        }

    }


    public void show( int position){
        // Lets other code change tabs through the tab bar itself, so the bar's selected state
        // stays in step with the shown page.
        mJPTabBar.setSelectTab(position);
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_main;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
