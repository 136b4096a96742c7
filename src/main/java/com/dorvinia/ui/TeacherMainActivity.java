/*
 * Hosts the teacher home screen: a four-tab JPTabBar whose selected index picks one of four
 * fragments kept in a list and shown inside fragment_container. Switching hides the current
 * fragment, then adds the selected one on its first visit or shows it again afterwards, so every
 * fragment keeps its state. On recreation, fragments the manager already holds replace the new
 * instances, so they are reused rather than added twice. Setup also initialises JPush and applies
 * a stored alias.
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
import com.dorvinia.fragment.TeacherAttendFragment;
import com.dorvinia.fragment.TeacherConsultFragment;
import com.dorvinia.fragment.TeacherFirstFragment;
import com.dorvinia.fragment.TeacherMyFragment;
import com.dorvinia.util.IsNull;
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

public class TeacherMainActivity extends BaseActivity {
    /**
     * JPTabBar builds its tabs from these annotated arrays, so all three must keep the same
     * length. Tab index i selects fragments.get(i), so their order must match initPager. The
     * titles are empty, so the tabs show icons only.
     */
    @Titles
    private static final String[] mTitles = {"", "", "", ""};



    @SeleIcons
    private static final int[] mSeletIcons = {
            R.mipmap.tab_home_pre,
            R.mipmap.tab_consult_pre,
            R.mipmap.tab_course_pre,
            R.mipmap.tab_my_pre};

    @NorIcons
    private static final int[] mNormalIcons = {
            R.mipmap.tab_home_nor,
            R.mipmap.tab_consult_nor,
            R.mipmap.tab_course_nor,
            R.mipmap.tab_my_nor};
    @BindView(R.id.mJPTabBar)
    JPTabBar mJPTabBar;
    public FragmentManager fragmentManager;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * A placeholder that is never added, so the first showFragment call has a fragment to pass to
     * hide. It is then replaced by the shown fragment.
     */
    private Fragment currentFragment = new Fragment();
    /**
     * Starts at 0, so the home fragment is shown first; onTabSelect updates it before each switch.
     */
    private int currentIndex = 0;
    @Override
    protected int setLayoutContent() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        exitState=0;
        mJPTabBar.setAlpha(1);
        mJPTabBar.setSelectedColor(0xff351d17);
        mJPTabBar.setTabTextSize(80);
        mJPTabBar.setAnimation(AnimationType.SCALE);
        mJPTabBar.setTabListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int index) {
                currentIndex=index;
                showFragment();
                mJPTabBar.setSelectedColor(0xff351d17);
            }

            @Override
            public boolean onInterruptSelect(int index) {
                // Returning false lets every tab selection go through.
                return false;
            }
        });
        initPager();
        String registrationID = JPushInterface.getRegistrationID(mContext);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        String jpush_alias = SPUtils.getInstance().getString("alias");
        LogUtils.e("别名：========"+jpush_alias);
        // setAlias is called with sequence number 1, and only when the IsNull check on the stored
        // "alias" value passes.
        if(IsNull.isNullOrEmpty(jpush_alias)){
            JPushInterface.setAlias(mContext,1,jpush_alias);
        }
        LogUtils.e("registrationID======="+registrationID);
    }


    @Override
    protected void initData() {

    }

    private void initPager() {
        fragmentManager = getSupportFragmentManager();
        TeacherFirstFragment teacherFirstFragment=new TeacherFirstFragment();//首页
        TeacherConsultFragment teacherConsultFragment=new TeacherConsultFragment();//资讯
        TeacherAttendFragment  teacherAttendFragment=new TeacherAttendFragment();
        TeacherMyFragment teacherMyFragment=new TeacherMyFragment();//我的
        fragments.add(teacherFirstFragment);
        fragments.add(teacherConsultFragment);
        fragments.add(teacherAttendFragment);
        fragments.add(teacherMyFragment);
        FragmentTransaction restoreTransaction = fragmentManager.beginTransaction();
        // The manager holds no fragments on a fresh start but still holds them after recreation.
        // Each restored match replaces its new instance and is hidden, so only showFragment
        // decides what is visible.
        for (Fragment restored : fragmentManager.getFragments()) {
            for (int i = 0; i < fragments.size(); i++) {
                // Matched by class, not by tag: the consult and course tabs add their pages to
                // this manager under the same tags "0" to "2".
                if (restored.getClass() == fragments.get(i).getClass()) {
                    fragments.set(i, restored);
                    restoreTransaction.hide(restored);
                }
            }
        }
        restoreTransaction.commit();
        // 第一次进入tab默认选中首页
        showFragment();
    }

    /**
     * Fragment切换展示
     */
    public void showFragment() {
        FragmentTransaction mSupportFragmentManager = fragmentManager.beginTransaction();
        if (IsNull.isNullOrEmpty(fragments)) {
            if (fragments.get(currentIndex) != null) {
                // isAdded is true for restored or already visited fragments, which are only shown
                // again. A first visit adds the fragment with its index as tag.
                if (!fragments.get(currentIndex).isAdded()) {
                    mSupportFragmentManager
                            .hide(currentFragment)
                            .add(R.id.fragment_container, fragments.get(currentIndex), "" + currentIndex);
                } else {
                    mSupportFragmentManager.hide(currentFragment)
                            .show(fragments.get(currentIndex));
                }
                mSupportFragmentManager.commit();
                // Recorded after commit so that the next switch hides this fragment.
                currentFragment = fragments.get(currentIndex);
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calling super keeps FragmentActivity delivering results to fragments that started
        // activities.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
