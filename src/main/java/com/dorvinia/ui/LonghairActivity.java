/*
 * Shows one teacher's home page. initData reads teacherId from the launching intent, builds four
 * tab fragments for that id, and loads the profile header over an encrypted JSON post. The
 * decrypted reply fills the name, counts, price and follow icon. Tab clicks set currentIndex, and
 * showFragment hides the previous fragment and then adds or shows the chosen one under a tag equal
 * to its index, which is how initPager finds restored fragments again. The name, headImg, price
 * and isFollow fields filled from the profile reply are later read by the booking, follow and
 * share click handlers.
 */
package com.dorvinia.ui;

import android.content.Intent;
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
import com.dorvinia.fragment.TrainingFragment;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.popup.DoctorPhonePopup;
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

/**
 * 长发老师主页
 */
public class LonghairActivity extends BaseActivity {

    /**
     * Index into both mTitles and fragments. Tab positions 0, 1, 2 and 3 select the introduction,
     * training, goods and lots fragments, so both lists must keep the same order.
     */
    private int currentIndex = 0;
    @BindView(R.id.mCommonTabLayout)
    CommonTabLayout mCommonTabLayout;
    /**
     * One entry per title, built in initView in the same order as mTitles, so the tab position
     * matches the index into fragments.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = {"简介", "训练营", "商品", "拍品"};

    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_evaluation)
    TextView tv_evaluation;
    @BindView(R.id.tv_fensi)
    TextView tv_fensi;
    @BindView(R.id.tv_zixun)
    TextView tv_zixun;
    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.img_logo)
    ImageView img_logo;
    @BindView(R.id.img_guanzhu)
    ImageView img_guanzhu;
    @BindView(R.id.ll_subscribe)
    LinearLayout ll_subscribe;

    /**
     * Read from the intent in initData and passed to every fragment and request; it stays null if
     * the extra is absent.
     */
    private String teacherId;

    /**
     * Null until the SearchPage reply has been applied; the booking popup and the payment intent
     * read them from here.
     */
    private String headImg, name, price;
    /**
     * Chooses the status sent by the next follow click; it is written from the profile reply and
     * again after each successful follow call.
     */
    private boolean isFollow;


    @Override
    protected int setLayoutContent() {
        return R.layout.activity_longhair;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both the selected and unselected icon are the launcher icon, so the tabs differ only by
        // title.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }

        //绑定tab
        mCommonTabLayout.setTabData(mTabEntities);

        //点击事件
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Example: tapping the third tab gives position 2, so showFragment brings up the
                // goods fragment under tag "2".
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

        // teacherId must be read before initPager, because each fragment is created with the id it
        // holds at that moment.
        mIntent = getIntent();
        teacherId = mIntent.getStringExtra("teacherId");

        LogUtils.e("teacherId======" + teacherId);
        initPager();
        SearchPage();
    }

    /**
     * Filled by initPager in tab order; the tag of each added fragment is its index in this list.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Holds whichever fragment showFragment made visible last, so the next switch knows what to
     * hide.
     */
    private Fragment currentFragment = new Fragment();
    /**
     * Assigned in initPager; showFragment needs it set first.
     */
    public FragmentManager fragmentManager;


    /**
     * Builds fresh fragments, then swaps in any fragment the manager already holds under tags "0"
     * to "3", so a recreated activity does not add a second copy of a tab.
     */
    private void initPager() {
        fragmentManager = getSupportFragmentManager();
        IntroductionFragment introductionFragment = IntroductionFragment.newInstance("2", teacherId);
        TrainingFragment trainingFragment = TrainingFragment.newInstance2(teacherId);
        GoodsFragment goodsFragment = GoodsFragment.newInstance3(teacherId);
        fragments.add(introductionFragment);
        fragments.add(trainingFragment);
        fragments.add(goodsFragment);
        fragments.add(LotsFragment.newInstance2(teacherId));
        // Reuse and hide the tab fragments the manager restored after recreation.
        FragmentTransaction restored = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment existing = fragmentManager.findFragmentByTag("" + i);
            if (existing != null) {
                fragments.set(i, existing);
                // Restored fragments start hidden; the showFragment call below then reveals only
                // the one at currentIndex.
                restored.hide(existing);
            }
        }
        // Transactions committed on one manager run in commit order, so these hides happen before
        // showFragment's transaction.
        restored.commit();
        showFragment();
    }

    /**
     * A fragment not yet added is added to the container with tag currentIndex; one already added
     * is only shown again. Either way the old fragment is hidden, so hidden tabs keep their state.
     */
    public void showFragment() {
        FragmentTransaction mFragmentManagerTransaction = fragmentManager.beginTransaction();
        if (IsNull.isNullOrEmpty(fragments)) {
            if (fragments.get(currentIndex) != null) {
                if (!fragments.get(currentIndex).isAdded()) {    // 先判断是否被add过
                    mFragmentManagerTransaction
                            .hide(currentFragment)  // 隐藏当前的fragment
                            .add(R.id.fragment_project_detail,
                                    fragments.get(currentIndex), "" + currentIndex); // 添加下一个到Activity中

                } else {
                    mFragmentManagerTransaction
                            .hide(currentFragment)  // 隐藏当前的fragment
                            .show(fragments.get(currentIndex)); // 显示下一个
                }
                mFragmentManagerTransaction.commit();
                // Updated only after a commit, so the next call hides exactly the fragment shown
                // here.
                currentFragment = fragments.get(currentIndex);
            }
        }
    }


    @OnClick({R.id.img_share, R.id.img_guanzhu, R.id.ll_subscribe, R.id.tv_evaluation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_share:
                ShrePopup shrePopup = new ShrePopup(mContext, new ShrePopup.onChatClickListener() {
                    @Override
                    public void onsginWeixin() {
                        ShareFind("1");
                    }

                    @Override
                    public void onsginCircle() {
                        ShareFind("2");
                    }
                });
                new XPopup.Builder(mContext)
                        .hasShadowBg(true)
                        .asCustom(shrePopup)
                        .show();
                break;
            case R.id.img_guanzhu:
                // Sends the opposite of the current state: "0" when followed, "1" when not.
                if (isFollow) {
                    courseCollection("0");
                } else {
                    courseCollection("1");
                }
                break;
            case R.id.ll_subscribe:
                // Receives the headImg, price and name fields as they are at click time, so they
                // depend on the profile reply having arrived.
                DoctorPhonePopup doctorPhonePopup = new DoctorPhonePopup(mContext, teacherId, headImg, price, name,
                        new DoctorPhonePopup.ChoseListener() {
                            @Override
                            public void onResult(String timeId, String date, String time, String phone, String minMinute) {

                                //跳转支付页面
                                mIntent = new Intent(mContext, PayAnswerActivity.class);
                                mIntent.putExtra("Id", timeId);
                                mIntent.putExtra("price", price);
                                mIntent.putExtra("headImg", headImg);
                                mIntent.putExtra("name", name);
                                mIntent.putExtra("date", date);
                                mIntent.putExtra("time", time);
                                mIntent.putExtra("phone", phone);
                                mIntent.putExtra("minMinute", minMinute);
                                // Request code 100 marks results coming back from the payment
                                // screen.
                                startActivityForResult(mIntent, 100);
                            }
                        });
                new XPopup.Builder(mContext)
                        .hasShadowBg(true)
                        .hasBlurBg(true)
                        .asCustom(doctorPhonePopup)
                        .show();
                break;
            case R.id.tv_evaluation:
                mIntent = new Intent(mContext, EvaluationActivity.class);
                mIntent.putExtra("teacherId", teacherId);
                startActivity(mIntent);
                break;
        }
    }

    /**
     * 长发老师主页
     */
    public void SearchPage() {
        BaseParams param = new BaseParams();
        param.put("teacherId", teacherId);
        // The decrypted data is parsed into LonghairBean, and the header views are filled only
        // when IsNull.isNullOrEmpty(data) returns true.
        param.put("type", "2");
        OkUtil.postJsonRequest("https://pro.app.example/zanWebapp/careu/app/teacher/getTeacherBaseInfo", param.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + data);
                if (IsNull.isNullOrEmpty(data)) {
                    LonghairBean usercentreBean = GsonUtil.GsonToBean(data, LonghairBean.class);
                    usercentreBean.getType();

                    name = usercentreBean.getName();
                    setTitleText(name + "的主页");
                    headImg = usercentreBean.getLogo();
                    GlideUtil.loadCircleImage(usercentreBean.getLogo(), img_head);
                    tv_name.setText(name);
                    price = usercentreBean.getPrice();

                    // The certificate mark is loaded into img_logo only in the branch where
                    // IsNull.isNullOrEmpty returns true for the organization; otherwise the logo
                    // is removed from the layout.
                    if (IsNull.isNullOrEmpty(usercentreBean.getOrganization())) {
                        img_logo.setVisibility(View.VISIBLE);
                        GlideUtil.loadImage(usercentreBean.getCertMark(), img_logo);
                    } else {
                        img_logo.setVisibility(View.GONE);
                    }

                    LonghairBean.TeacherExtendBean teacherExtendBean = usercentreBean.getTeacherExtend();

                    if (IsNull.isNullOrEmpty(teacherExtendBean)) {
                        String compositeEvaluate = teacherExtendBean.getCompositeEvaluate();
                        // A composite score of "0" disables the view, and a disabled view does not
                        // deliver clicks, so the evaluation screen cannot be opened.
                        if (compositeEvaluate.equals("0")) {
                            tv_evaluation.setEnabled(false);
                        } else {
                            tv_evaluation.setEnabled(true);
                        }
                        tv_evaluation.setText(compositeEvaluate);
                        // Concatenating with an empty string passes text to setText, so a numeric
                        // count is shown as digits rather than used as a resource id.
                        tv_fensi.setText(teacherExtendBean.getFollow() + "");
                        tv_zixun.setText(teacherExtendBean.getConsult() + "");
                    } else {
                        tv_evaluation.setText("0");
                        tv_evaluation.setEnabled(false);
                    }

                    if (usercentreBean.getConsultStatus() == 0) {
                        ll_subscribe.setVisibility(View.GONE);
                    } else {
                        ll_subscribe.setVisibility(View.VISIBLE);
                        // Example: price "99" is shown as "¥99/次".
                        tv_price.setText("¥" + usercentreBean.getPrice() + "/次");
                    }

                    // A value of 0 shows the unfollowed icon; any other value counts as followed.
                    if (usercentreBean.getIsFloow() == 0) {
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

    /**
     * 分享
     *
     * @param type 1微信好友 2朋友圈
     */
    public void ShareFind(final String type) {
        BaseParams param = new BaseParams();
        param.put("id", teacherId);
        // The request always sends type "1"; the method's type argument only chooses the WeChat
        // target handed to shareWeb.
        param.put("type", "1");
        OkUtil.postJsonRequest("https://pro.app.example/zanWebapp/share", param.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + data);
                if (IsNull.isNullOrEmpty(data)) {
                    H5Bean h5Bean = GsonUtil.GsonToBean(data, H5Bean.class);

                    LogUtils.e("type======" + type);
                    // The path, title and image come from the decrypted share reply; "1" or "2" is
                    // passed through as the share target.
                    if (type.equals("1")) {
                        WxLogin.shareWeb(h5Bean.getPath(), h5Bean.getTitle(), h5Bean.getImage(), "1", "");

                    } else {
                        WxLogin.shareWeb(h5Bean.getPath(), h5Bean.getTitle(), h5Bean.getImage(), "2", "");
                    }
                }
            }
        });
    }


    /**
     * 关注取关
     */
    public void courseCollection(String str) {
        BaseParams param = new BaseParams();
        param.put("bizId", teacherId);
        // bizId and bizType "2" name the teacher as the followed item; status is the str argument.
        param.put("bizType", "2");
        param.put("status", str);//0-取消 1-已收藏状态
        param.put("sourceType", "1");//来源类型

        OkUtil.postJsonRequest("https://pro.app.example/zanWebapp/careu/app/followColl/currency", param.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = response.body().getData();
                // The icon and isFollow change only when the server answers code 200, so a failed
                // call leaves the old state and the next click sends the same status again.
                if (response.body().getCode() == 200) {
                    if (str.equals("0")) {//取关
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
