/*
 * Shows a teacher or institution profile page with a follow toggle, a share sheet and five tabs.
 * initData reads the "InstitutionsId" extra, and SearchPage fetches the base info. Its reply fills
 * the header, sets teacherId and the follow state, and only then calls initPager, because three of
 * the tab fragments need teacherId. Selecting a tab changes currentIndex, and showFragment swaps
 * the visible fragment by hiding, showing or adding. The follow and share actions both send
 * teacherId, so they depend on that first reply.
 */
package com.dorvinia.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.H5Bean;
import com.dorvinia.bean.LonghairBean;
import com.dorvinia.bean.TabEntity;
import com.dorvinia.fragment.GoodsFragment;
import com.dorvinia.fragment.LotsFragment;
import com.dorvinia.fragment.IntroductionFragment;
import com.dorvinia.fragment.MemberFragment;
import com.dorvinia.fragment.TrainingFragment;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.popup.ShrePopup;
import com.dorvinia.wxapi.WxLogin;
import com.blankj.utilcode.util.LogUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class InstitutionsActivity extends BaseActivity {

    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.img_guanzhu)
    ImageView img_guanzhu;
    @BindView(R.id.img_logo)
    ImageView img_logo;
    @BindView(R.id.tv_fensi)
    TextView tv_fensi;
    @BindView(R.id.tv_zixun)
    TextView tv_zixun;
    @BindView(R.id.tv_evaluation)
    TextView tv_evaluation;

    @BindView(R.id.ll_subscribe)
    LinearLayout ll_subscribe;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.mCommonTabLayout)
    CommonTabLayout mCommonTabLayout;

    /**
     * Index of the selected tab into mTitles and fragments; both lists hold five entries in the
     * same order.
     */
    private int currentIndex = 0;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = {"简介", "成员", "训练营", "商品", "拍品"};
    private boolean isFollow;
    public FragmentManager fragmentManager;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The tab shown last, which the next switch hides; it starts as a new empty Fragment until the
     * first switch.
     */
    private Fragment currentFragment = new Fragment();
    /**
     * Id passed in through the intent; used for the base-info request and the first two tabs.
     */
    private String InstitutionsId;
    @BindView(R.id.tv_laoshi)
    TextView tv_laoshi;
    /**
     * Id from the base-info reply; null until that reply arrives. It is used by the last three
     * tabs and by following and sharing.
     */
    private String teacherId;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_longhair;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Evaluation is never shown on this page; the subscribe row stays hidden until the
        // base-info reply says consultation is on.
        tv_evaluation.setVisibility(View.GONE);
        ll_subscribe.setVisibility(View.GONE);
        tv_laoshi.setText("老师");
        for (int i = 0; i < mTitles.length; i++) {
            // Each tab uses the launcher icon for both selected and unselected states; only the
            // title differs.
            mTabEntities.add(new TabEntity(mTitles[i], R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
        mCommonTabLayout.setTabData(mTabEntities);
        //TabLayout
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // Before initPager has run, showFragment returns at once, so early taps only move
                // currentIndex; the saved index is shown once the pager is built.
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
        // Null if the extra is absent; it is sent as is.
        InstitutionsId = mIntent.getStringExtra("InstitutionsId");
        SearchPage();
    }

    private void initPager() {


        fragmentManager = getSupportFragmentManager();

        // Fragment order matches mTitles: introduction, members, training camp, goods, lots.
        IntroductionFragment fragment = IntroductionFragment.newInstance("1", InstitutionsId);
        MemberFragment fragment1 = MemberFragment.newInstance1(InstitutionsId);
        TrainingFragment fragment2 = TrainingFragment.newInstance2(teacherId);
        GoodsFragment fragment3 = GoodsFragment.newInstance3(teacherId);

        fragments.add(fragment);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(LotsFragment.newInstance2(teacherId));
        // Reuse and hide the tab fragments the manager restored after recreation.
        FragmentTransaction restored = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment existing = fragmentManager.findFragmentByTag(i + "");
            if (existing != null) {
                fragments.set(i, existing);
                restored.hide(existing);
            }
        }
        // Committed before showFragment, so restored tabs are hidden before the selected one is
        // shown.
        restored.commit();
        showFragment();
    }

    public void showFragment() {
        // fragmentManager is set only in initPager, so this guard holds back tab changes until the
        // base-info reply has been handled.
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A fragment not yet added is added with its index as the tag; for example, tab 2 gets
        // "2", the tag initPager looks for to reuse it after recreation. An added fragment is just
        // shown.
        if (IsNull.isNullOrEmpty(fragments) && fragments.get(currentIndex) != null) {
            if (!fragments.get(currentIndex).isAdded()) {
                transaction.hide(currentFragment).add(R.id.fragment_project_detail, fragments.get(currentIndex), currentIndex + "");
            } else {
                transaction.hide(currentFragment).show(fragments.get(currentIndex));
            }
            transaction.commit();
            // Recorded after the commit, so the next switch hides this one.
            currentFragment = fragments.get(currentIndex);
        }
    }

    public void SearchPage() {

        BaseParams params = new BaseParams();
        // InstitutionsId goes into the teacherId field; toEncryptString encrypts the params before
        // posting.
        params.put("teacherId", InstitutionsId);
        params.put("type", "1");
        OkUtil.postJsonRequest("https://api.auction-app.example/zanWebapp/careu/app/teacher/getTeacherBaseInfo", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {

                String s1 = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + s1);
                if (IsNull.isNullOrEmpty(s1)) {

                    LonghairBean bean = GsonUtil.GsonToBean(s1, LonghairBean.class);
                    // teacherId comes from this reply; for example, an id of 15 becomes "15".
                    // initPager, called at the end, needs it for the last three tabs.
                    teacherId = bean.getId() + "";
                    String name = bean.getName();
                    setTitleText(name + "的主页");
                    GlideUtil.loadCircleImage(bean.getLogo(), img_head);
                    tv_name.setText(name);
                    GlideUtil.loadImage(bean.getCertMark(), img_logo);
                    // Both counts are written only when the extend part is present.
                    if (IsNull.isNullOrEmpty(bean.getTeacherExtend())) {
                        tv_fensi.setText(bean.getTeacherExtend().getFollow() + "");
                        tv_zixun.setText(bean.getTeacherCount() + "");
                    }
                    // consultStatus 0 hides the booking row; any other value shows it with the
                    // price, so a price of 50 reads "¥50/次".
                    if (bean.getConsultStatus() == 0) {
                        ll_subscribe.setVisibility(View.GONE);
                    } else {
                        ll_subscribe.setVisibility(View.VISIBLE);
                        tv_price.setText("¥" + bean.getPrice() + "/次");
                    }
                    // isFloow 0 means not followed. It sets both the icon and isFollow, which the
                    // follow button reads to pick the next status.
                    if (bean.getIsFloow() == 0) {
                        img_guanzhu.setBackgroundResource(R.mipmap.artist_focus_nor);
                        isFollow = false;
                    } else {
                        img_guanzhu.setBackgroundResource(R.mipmap.artist_focus_pre);
                        isFollow = true;
                    }
                    initPager();
                }
            }
        });
    }

    @OnClick({R.id.img_guanzhu, R.id.img_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_guanzhu:
                // Sends the opposite state: status "0" while followed, "1" while not.
                if (isFollow) {
                    courseCollection("0");
                } else {
                    courseCollection("1");
                }
                break;
            case R.id.img_share:
                // The chat option shares with code "1" and the circle option with "2".
                ShrePopup popup = new ShrePopup(mContext, new ShrePopup.onChatClickListener() {
                    @Override
                    public void onsginWeixin() {
                        ShareFind("1");
                    }

                    @Override
                    public void onsginCircle() {
                        ShareFind("2");
                    }
                });
                new XPopup.Builder(mContext).hasShadowBg(true).asCustom(popup).show();
                break;
        }
    }

    public void ShareFind(String type) {
        BaseParams params = new BaseParams();
        params.put("id", teacherId);
        params.put("type", "1");
        // The decrypted H5Bean supplies the page path, title and image handed to WxLogin.shareWeb,
        // along with the same code.
        OkUtil.postJsonRequest("https://api.auction-app.example/zanWebapp/share", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {

                String s1 = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + s1);
                if (IsNull.isNullOrEmpty(s1)) {
                    H5Bean bean = GsonUtil.GsonToBean(s1, H5Bean.class);
                    LogUtils.e("type======" + type);
                    if (type.equals("1")) {
                        WxLogin.shareWeb(bean.getPath(), bean.getTitle(), bean.getImage(), "1", "");
                    } else {
                        WxLogin.shareWeb(bean.getPath(), bean.getTitle(), bean.getImage(), "2", "");

                    }

                }
            }
        });
    }

    /**
     * 收藏接口
     */
    public void courseCollection(String status) {
        BaseParams params = new BaseParams();
        params.put("bizId", teacherId);
        params.put("bizType", "2");
        params.put("status", status);
        params.put("sourceType", "1");
        OkUtil.postJsonRequest("https://api.auction-app.example/zanWebapp/careu/app/followColl/currency", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                //最终返回结果
                String data = response.body().getData();
                // The icon and isFollow change only when the reply code is 200; any other code
                // keeps the previous state, so the next tap sends the same status again.
                if (response.body().getCode() == 200) {
                    if (status.equals("0")) {
                        img_guanzhu.setBackgroundResource(R.mipmap.artist_focus_nor);
                        isFollow = false;
                    } else {
                        img_guanzhu.setBackgroundResource(R.mipmap.artist_focus_pre);
                        isFollow = true;
                    }
                }
            }
        });
    }

}
