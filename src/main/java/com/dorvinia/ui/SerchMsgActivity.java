/*
 * Shows search results split into four tabs, each backed by its own fragment placed in
 * R.id.fragment_project_detail. The "param" text from SerchActivity fills the field and starts the
 * first search. Pressing editor action 6 searches again with the edited text. Selecting a tab sets
 * currentIndex, calls showFragment to switch the visible fragment, then calls setTabData so that
 * fragment loads results for param. Each fragment is added once, tagged with its index, and after
 * that is only hidden or shown.
 */
package com.dorvinia.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.bean.TabEntity;
import com.dorvinia.fragment.FirstTypeFragment;
import com.dorvinia.fragment.FourTypeFragment;
import com.dorvinia.fragment.SecondTypeFragment;
import com.dorvinia.fragment.ThreeTypeFragment;
import com.dorvinia.util.IsNull;
import com.blankj.utilcode.util.LogUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class SerchMsgActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.ll_msg)
    LinearLayout ll_msg;
    @BindView(R.id.mCommonTabLayout)
    CommonTabLayout mCommonTabLayout;



    private String param;

    /**
     * Indexes mTitles, fragments and the setTabData branches alike; the valid range is 0 to 3.
     */
    private int currentIndex = 0;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();
    /**
     * The tab order here must match the order in which initPager fills fragments and the casts in
     * setTabData.
     */
    private String[] mTitles = {"老师", "训练营", "商品", "拍品"};
    private List<Fragment> fragments = new ArrayList<>();
    public FragmentManager fragmentManager;
    /**
     * Placeholder until the first showFragment replaces it with the fragment for currentIndex.
     */
    private Fragment currentFragment = new Fragment();

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_serch_msg;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        et_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;

                if (actionId == 6) {
                    // Reveals the results area, then re-queries only the current tab; other tabs
                    // load with the new text when onTabSelect calls setTabData.
                    ll_msg.setVisibility(View.VISIBLE);
                    param = et_name.getText().toString().trim();
                   setTabData();


                    result = true;
                }

                return result;
            }
        });

        for (int i = 0; i < mTitles.length; i++) {
            // Both the selected and unselected icons are the launcher icon, so only the titles
            // tell the tabs apart.
            mTabEntities.add(new TabEntity(mTitles[i], R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
        mCommonTabLayout.setTabData(mTabEntities);
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentIndex = position;
                // showFragment runs first because it updates currentFragment, which setTabData
                // casts and asks to load.
                showFragment();
                setTabData();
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
        param = mIntent.getStringExtra("param");
        et_name.setText(param);
        LogUtils.e("输入内容1111======="+param);

        // Loads tab 0; this relies on initPager having already set currentFragment to the
        // FirstTypeFragment, or the cast in setTabData fails.
        setTabData();
    }

    @OnClick(R.id.img_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:

                finish();
                break;
        }
    }

    private void setTabData(){
        // The casts follow the list order built in initPager: 0 FirstTypeFragment, 1
        // FourTypeFragment, 2 ThreeTypeFragment, 3 SecondTypeFragment. An index outside 0 to 3
        // loads nothing.
        if(currentIndex==0){ //老师
            ((FirstTypeFragment) currentFragment).getListData(param);
        }else if(currentIndex==1){ //训练营
            ((FourTypeFragment) currentFragment).getListData(param);
        }else if(currentIndex==2){ //商品
            ((ThreeTypeFragment) currentFragment).getListData(param);
        }else if(currentIndex==3){ //拍品
            ((SecondTypeFragment) currentFragment).getListData(param);
        }
    }

    private void initPager(){
        fragmentManager = getSupportFragmentManager();
        FirstTypeFragment firstTypeFragment = new FirstTypeFragment();  //老师
        FourTypeFragment fourTypeFragment = new FourTypeFragment();  //训练营
        ThreeTypeFragment threeTypeFragment = new ThreeTypeFragment();  //商品
        fragments.add(firstTypeFragment);
        fragments.add(fourTypeFragment);
        fragments.add(threeTypeFragment);
        fragments.add(new SecondTypeFragment());  //拍品
        // Reuse and hide the tab fragments the manager restored after recreation.
        FragmentTransaction restored = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            // The tag is the index as a string, the same tag showFragment uses when adding. The
            // tag for tab 2 is therefore "2".
            Fragment existing = fragmentManager.findFragmentByTag(i + "");
            if (existing != null) {
                // Putting the restored instance in the list keeps the setTabData casts aimed at
                // the attached fragment, and stops showFragment adding a second copy to the
                // container.
                fragments.set(i, existing);
                restored.hide(existing);
            }
        }
        // Committed before the transaction in showFragment, so the restored fragments are hidden
        // before the current one is shown.
        restored.commit();
        showFragment();
    }

    public void showFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The switch only happens when IsNull.isNullOrEmpty returns true for the list.
        if (IsNull.isNullOrEmpty(fragments)) {
            if (fragments.get(currentIndex) != null) {
                // First visit to a tab adds its fragment under the index tag; later visits only
                // show it, so its loaded state stays. Selecting tab 2 the first time adds it as
                // "2".
                if (!fragments.get(currentIndex).isAdded()) {
                    transaction.hide(currentFragment).add(R.id.fragment_project_detail, fragments.get(currentIndex), currentIndex + "");
                } else {
                    transaction.hide(currentFragment).show(fragments.get(currentIndex));
                }
                transaction.commit();
                // Recorded so the next switch hides this fragment and setTabData casts it.
                currentFragment = fragments.get(currentIndex);
            }
        }
    }


}
