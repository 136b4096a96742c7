/*
 * Shows the detail page of a training class. initData reads the class Id from the launching
 * Intent, and SearchPage posts it to a detail endpoint, decrypts the reply with AESUtils and
 * parses it into TrainingMsgBean. From that bean it fills the header, price, enrollment counters,
 * action button, countdown, the label, avatar, teacher and course lists, and an HTML introduction.
 * The four adapters and the tab bar are built in initView, and SearchPage's callback calls
 * setNewData on those adapters. The Id and InstitutionsId fields are shared by the share, favorite
 * and institution-home actions. A CountDownTimer built by countTime is started when the enrollment
 * deadline is still ahead, and onDestroy cancels it.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.H5Bean;
import com.dorvinia.bean.PictureSelectorBean;
import com.dorvinia.bean.TabEntity;
import com.dorvinia.bean.TrainingMsgBean;
import com.dorvinia.common.Common;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.DateUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.StickyScrollView;
import com.dorvinia.util.StringUtils;
import com.dorvinia.util.TimeUtil;
import com.dorvinia.util.popup.ShrePopup;
import com.dorvinia.util.recycle.RecyclerManager;
import com.dorvinia.wxapi.WxLogin;
import com.blankj.utilcode.util.LogUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 培训班详情
 */
public class TrainingMsgActivity extends BaseActivity {
    @BindView(R.id.img_backet)
    ImageView img_backet;
    /**
     * 培训送班Id跟机构Id
     */
    private String Id, InstitutionsId;
    @BindView(R.id.ll_title_parent_parent)
    LinearLayout ll_title_parent_parent;
    @BindView(R.id.tv_jieshao)
    TextView tv_jieshao;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_11)
    TextView tv_11;
    @BindView(R.id.tv_apply)
    TextView tv_apply;
    @BindView(R.id.tv_reamining)
    TextView tv_reamining;
    @BindView(R.id.tv_promptly)
    TextView tv_promptly;
    @BindView(R.id.tv_22)
    TextView tv_22;
    @BindView(R.id.tv_33)
    TextView tv_33;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_total)
    TextView tv_total;
    /**
     * 收藏
     */
    @BindView(R.id.img_collect)
    ImageView img_collect;
    /**
     * Whether the class is currently favorited. It is set from isCollect() in the detail reply and
     * flipped by courseCollection after a 200 reply, and it decides which status a tap on the
     * favorite icon sends.
     */
    private boolean isFollow;
    @BindView(R.id.lab_RecyclerView)
    RecyclerView lab_RecyclerView;
    /**
     * Holds the labels split out of the comma-separated goodAt string in the detail reply.
     */
    private CommonRecyclerAdapter<String> labAdapter;
    @BindView(R.id.head_RecyclerView)
    RecyclerView head_RecyclerView;
    @BindView(R.id.img_touxiang)
    ImageView img_touxiang;
    /**
     * Holds the avatar URLs of users who joined the class, each drawn as a circle.
     */
    private CommonRecyclerAdapter<String> headAdapter;
    private List<PictureSelectorBean> picStartList = new ArrayList<>();
    /**
     * 老师
     */
    @BindView(R.id.mRecyclerView_teacher)
    RecyclerView mRecyclerView_teacher;
    /**
     * Holds the teacher list from the detail reply; each row shows a round logo and a name.
     */
    private CommonRecyclerAdapter<TrainingMsgBean.TeacherListBean> teacherAdapter;
    //目录
    @BindView(R.id.mRecyclerView_mulu)
    RecyclerView mRecyclerView_mulu;
    /**
     * Holds the course list from the detail reply; the row subtitle depends on the course type.
     */
    private CommonRecyclerAdapter<TrainingMsgBean.CourseListBean> courseAdapter;
    //时间
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_texts)
    TextView tv_texts;
    @BindView(R.id.tv_jianjie)
    WebView tv_jianjie;

    /**
     * 滚动布局
     */
    @BindView(R.id.mStickyScrollView)
    StickyScrollView mStickyScrollView;
    /**
     * 讲师，介绍，目录
     */
    @BindView(R.id.mCommonTabLayout)
    CommonTabLayout mCommonTabLayout;
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.ll_3)
    LinearLayout ll_3;
    @BindView(R.id.ll_tabTopView)
    LinearLayout mTopView;
    @BindView(R.id.ll_tabView)
    LinearLayout mTabView;
    int positionY;
    private List<View> viewList = new ArrayList<>();
    /**
     * The tab titles, in the order that onTabSelect maps positions 0, 1 and 2 to the sections
     * ll_1, ll_2 and ll_3.
     */
    private String[] mTitles = {"讲师", "介绍", "目录"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * The tab position the user last selected, written in onTabSelect.
     */
    public int currentIndex = 0;
    private boolean isClick = true;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_training_msg;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapters built here must exist before a detail reply arrives, because SearchPage's
        // callback calls setNewData on each of them.
        labList();
        headList();
        teacherList();
        courseList();
        for (String title : mTitles) {
            // Every tab uses the launcher icon for both its selected and unselected image, so only
            // the titles tell the tabs apart.
            mTabEntities.add(new TabEntity(title, R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
        mCommonTabLayout.setTabData(mTabEntities);
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentIndex = position;
                // The scroll is posted to run after pending layout, so getTop() reads the
                // section's laid-out offset, not a stale or zero value. That offset is then used
                // as the Y target for smoothScrollTo.
                mStickyScrollView.post(() -> {
                    int top = 0;
                    switch (position) {
                        case 0:
                            top = ll_1.getTop();
                            break;
                        case 1:
                            top = ll_2.getTop();
                            break;
                        case 2:
                            top = ll_3.getTop();
                            break;
                    }
                    mStickyScrollView.smoothScrollTo(0, top);
                });
            }

            @Override
            public void onTabReselect(int position) {
                // A reselected tab is only logged and does not scroll again.
                LogUtils.e("onTabReselect==" + position);
            }
        });
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        Id = mIntent.getStringExtra("Id");
        // The detail request is sent only when the IsNull.isNullOrEmpty check on Id passes.
        // Otherwise the page keeps its layout defaults.
        if (IsNull.isNullOrEmpty(Id)) {
            SearchPage();
        }
    }

    @OnClick({R.id.img_collect, R.id.img_share, R.id.img_home, R.id.tv_left, R.id.rl_guize})
    public void onViewClicked(View view) {
        // This one handler serves five ButterKnife-bound views. The share icon opens the same
        // ShrePopup with the same two callbacks as the invite button that SearchPage sets up.
        switch (view.getId()) {
            case R.id.img_share:
                ShrePopup shrePopup = new ShrePopup(mContext, new ShrePopup.onChatClickListener() {
                    @Override
                    public void onsginWeixin() {
                        //分享微信
                        ShareFind("1");
                    }

                    @Override
                    public void onsginCircle() {
                        //分享朋友圈
                        ShareFind("2");

                    }
                });
                new XPopup.Builder(mContext)
                        .hasShadowBg(true)
                        .asCustom(shrePopup).show();
                break;
            case R.id.img_collect:
                // The status sent is the opposite of isFollow: "0" to unfavorite and "1" to
                // favorite. isFollow itself changes only in courseCollection's success callback,
                // so a request that does not return 200 leaves the flag and the icon as they were.
                if (isFollow) {
                    courseCollection("0");
                } else {
                    courseCollection("1");
                }
                break;
            case R.id.rl_guize:
                startActivity(GroupRulesActivity.class);
                break;
            case R.id.tv_left:
                finish();
                break;
            case R.id.img_home:
                // InstitutionsId is assigned only after a detail reply has been parsed. A tap
                // before that passes a null extra.
                mIntent = new Intent(mContext, InstitutionsActivity.class);
                mIntent.putExtra("InstitutionsId", InstitutionsId);
                startActivity(mIntent);
                break;
        }
    }

    /**
     * 获取分享内容并分享到微信
     */
    public void ShareFind(String type) {
        // The id and a fixed type "4" go in every share request. The caller's type is used only
        // after the reply, to choose the WeChat target.
        BaseParams baseParams = new BaseParams();
        baseParams.put("id", Id);
        baseParams.put("type", "4");
        // The parameters are encrypted by toEncryptString and posted as JSON. DialogCallback ties
        // the request to mContext.
        OkUtil.postJsonRequest("https://api.shop.example/zanWebapp/share", baseParams.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The payload arrives encrypted in the data field. It is decrypted and logged,
                // then parsed into H5Bean, whose path, title and image become the shared web page.
                String s = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + s);
                if (IsNull.isNullOrEmpty(s)) {
                    H5Bean h5Bean = GsonUtil.GsonToBean(s, H5Bean.class);
                    LogUtils.e("type======" + type);
                    // "1" shares to a WeChat chat. Any other value, which the callers set to "2",
                    // shares to Moments.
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
     * 获取培训班详情
     */
    public void SearchPage() {
        BaseParams baseParams = new BaseParams();
        baseParams.put("id", Id);
        OkUtil.postJsonRequest("https://api.shop.example/zanWebapp/app/camp/user/detail", baseParams.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The code is read and the data decrypted before the 200 check, so decryption also
                // runs on failed replies. Only code 200 fills the page.
                int code = response.body().getCode();
                String s = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + s);
                if (code == 200) {
                    if (IsNull.isNullOrEmpty(s)) {
                        TrainingMsgBean trainingMsgBean = GsonUtil.GsonToBean(s, TrainingMsgBean.class);
                        if (IsNull.isNullOrEmpty(trainingMsgBean)) {
                            // Kept as text for the institution-home button. Concatenating with ""
                            // turns the value into a string whatever its type.
                            InstitutionsId = trainingMsgBean.getOrganizationId() + "";
                            int surplusNum = trainingMsgBean.getSurplusNum();
                            int status = trainingMsgBean.getStatus();
                            // tv_promptly ends in one of five states. If bought and status is 6: a
                            // disabled sold-out button when surplusNum is 0, otherwise an invite
                            // button that opens the share popup. If bought and status is 9 or
                            // more: the study label. Any other bought status, or any unbought
                            // status except 6: a disabled ended button. If unbought and status is
                            // 6: a sold-out button, or the enroll button.
                            if (trainingMsgBean.isBought()) {
                                //已购买
                                if (status == 6) {
                                    //报名中
                                    if (surplusNum == 0) {
                                        tv_promptly.setTextColor(Common.getColor(R.color.white));
                                        tv_promptly.setText("已售罄");
                                        tv_promptly.setBackgroundResource(R.drawable.shape_grayed_4dp_dialog_bg);
                                        tv_promptly.setEnabled(false);
                                    } else {
                                        // Beyond the label, this branch replaces the button's
                                        // click listener with one that opens the share popup,
                                        // reusing ShareFind for both targets.
                                        tv_promptly.setText("已购买，邀请好友");
                                        //邀请好友
                                        tv_promptly.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ShrePopup shrePopup = new ShrePopup(mContext, new ShrePopup.onChatClickListener() {
                                                    @Override
                                                    public void onsginWeixin() {
                                                        //分享微信
                                                        ShareFind("1");
                                                    }

                                                    @Override
                                                    public void onsginCircle() {
                                                        //分享朋友圈
                                                        ShareFind("2");

                                                    }
                                                });
                                                new XPopup.Builder(mContext)
                                                        .hasShadowBg(true)
                                                        .asCustom(shrePopup).show();
                                            }
                                        });
                                    }
                                } else if (status >= 9) {
                                    tv_promptly.setText("去学习");
                                } else {
                                    tv_promptly.setText("已结束");
                                    tv_promptly.setTextColor(Common.getColor(R.color.white));
                                    tv_promptly.setBackgroundResource(R.drawable.shape_grayed_4dp_dialog_bg);
                                    tv_promptly.setEnabled(false);
                                }
                            } else {
                                //未购买
                                if (status == 6) {
                                    //报名中
                                    if (surplusNum == 0) {
                                        tv_promptly.setTextColor(Common.getColor(R.color.white));
                                        tv_promptly.setText("已售罄");
                                        tv_promptly.setBackgroundResource(R.drawable.shape_grayed_4dp_dialog_bg);
                                        tv_promptly.setEnabled(false);
                                    } else {
                                        //立即报名
                                        tv_promptly.setText("立即报名");
                                        tv_promptly.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Opens the payment page with the class image, name,
                                                // current price and id. The same id is sent under
                                                // both the "Id" and "campId" keys, with request code
                                                // 100.
                                                mIntent = new Intent(mContext, TrainingPayActivity.class);
                                                mIntent.putExtra("ImgUrl", trainingMsgBean.getImgUrl());
                                                mIntent.putExtra("Name", trainingMsgBean.getName());
                                                mIntent.putExtra("price", trainingMsgBean.getCurrentPrice());
                                                mIntent.putExtra("Id", trainingMsgBean.getId() + "");
                                                mIntent.putExtra("campId", trainingMsgBean.getId() + "");
                                                startActivityForResult(mIntent, 100);
                                            }
                                        });
                                    }

                                } else {
                                    tv_promptly.setText("已结束");
                                    tv_promptly.setTextColor(Common.getColor(R.color.white));
                                    tv_promptly.setBackgroundResource(R.drawable.shape_grayed_4dp_dialog_bg);
                                    tv_promptly.setEnabled(false);
                                }
                            }
                            GlideUtil.loadImage(trainingMsgBean.getImgUrl(), img_backet);
                            tv_shop_name.setText(trainingMsgBean.getName());

                            // A price that fails the check is shown as "0".
                            if (IsNull.isNullOrEmpty(trainingMsgBean.getCurrentPrice())) {
                                tv_price.setText(trainingMsgBean.getCurrentPrice());
                            } else {
                                tv_price.setText("0");
                            }
                            // Builds a summary line from the course count and the opening day,
                            // both taken as returned.
                            tv_jieshao.setText("课时" + trainingMsgBean.getCourseNum() + "· 开团时间" + trainingMsgBean.getOpenDay());
                            String goodAt = trainingMsgBean.getGoodAt();
                            if (IsNull.isNullOrEmpty(goodAt)) {
                                // goodAt is split on commas, so "a,b" becomes the two labels a and
                                // b.
                                List<String> goodAtList = Arrays.asList(goodAt.split(","));
                                for (int i = 0; i < goodAtList.size(); i++) {
                                    labAdapter.setNewData(goodAtList);
                                }
                            }
                            tv_total.setText(trainingMsgBean.getEnterTotal() + "人成团");
                            List<String> userImgUrlList = trainingMsgBean.getUserImgUrlList();
                            // When avatar URLs exist, the list replaces the single placeholder
                            // image. Otherwise the placeholder shows the group_kong picture and
                            // the list is hidden.
                            if (IsNull.isNotEmpty(userImgUrlList)) {
                                img_touxiang.setVisibility(View.GONE);
                                head_RecyclerView.setVisibility(View.VISIBLE);
                                if (IsNull.isNullOrEmpty(userImgUrlList)) {
                                    headAdapter.setNewData(userImgUrlList);
                                }
                            } else {
                                img_touxiang.setVisibility(View.VISIBLE);
                                head_RecyclerView.setVisibility(View.GONE);
                                img_touxiang.setBackgroundResource(R.mipmap.group_kong);
                            }
                            //时间
                            String enterEndTime = trainingMsgBean.getEnterEndTime();
                            if (IsNull.isNullOrEmpty(enterEndTime)) {
                                // The current time uses the same yyyy-MM-dd HH:mm:ss pattern as
                                // the pattern TimeUtil uses below, so both strings can be
                                // compared.
                                String time = DateUtils.convertToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                                LogUtils.e("time=========" + time);
                                // If parsing throws, betweenMin stays 0. That value then runs
                                // through the divisions below to the label "0分钟".
                                int betweenMin = 0;
                                try {
                                    betweenMin = (int) DateUtils.daysBetween(time, enterEndTime);
                                    LogUtils.e("总秒数==========" + betweenMin);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // The difference is split by 60 into result[0] and result[1], and
                                // result[0] is then split by 24. For 45 the second split gives 0
                                // and 0, so the label is "45分钟". For 90 the first split gives 1
                                // and 30 and the second gives 0 and 1, so the countdown branch
                                // runs. For -45 the quotient truncates toward zero to 0 and the
                                // remainder is -45, giving "00:00:00".
                                BigDecimal bigDecimal = new BigDecimal(betweenMin);
                                //除数
                                BigDecimal b2 = new BigDecimal(60);
                                //判定是不是为空
                                if (IsNull.isNullOrEmpty(bigDecimal)) {
                                    //除法
                                    BigDecimal[] result = bigDecimal.divideAndRemainder(b2);
                                    LogUtils.e("整除结果为：=========" + result[0] + "余数为============" + result[1]);
                                    //小时
                                    bigDecimal = result[0];
                                    BigDecimal b3 = new BigDecimal(24);
                                    if (IsNull.isNullOrEmpty(bigDecimal)) {
                                        BigDecimal[] hour = bigDecimal.divideAndRemainder(b3);
                                        BigDecimal minute = hour[0];
                                        BigDecimal second = hour[1];
                                        String s1 = minute.toString();
                                        String s2 = second.toString();
                                        LogUtils.e("s1====" + s1);
                                        LogUtils.e("s2====" + s2);
                                        // Both parts of the second split are "0" only when the
                                        // first quotient is 0, which means the difference is
                                        // between -59 and 59. In that case only the remainder is
                                        // shown, or 00:00:00 if it is negative.
                                        if (minute.toString().equals("0") && second.toString().equals("0")) {
                                            //分钟
                                            if (result[1].toString().contains("-")) {
                                                tv_time.setText("00:00:00");
                                            } else {
                                                tv_time.setText(result[1] + "分钟");
                                            }
                                        } else {
                                            // A minus sign reaches s1 or s2 only when the
                                            // difference is -60 or less. For -60 the first
                                            // quotient is -1 and the second split gives 0 and -1.
                                            // The page then shows the closed label in textcolor
                                            // and hides tv_texts.
                                            if (s1.contains("-") || s2.contains("-")) {
                                                tv_time.setText("报名已截止");
                                                tv_time.setTextColor(Common.getColor(R.color.textcolor));
                                                tv_texts.setVisibility(View.GONE);
                                            } else {
                                                // The remaining time is recomputed in milliseconds
                                                // by TimeUtil from the same two strings. countTime
                                                // must create countDownTimer before start() is
                                                // called on it.
                                                long diff = TimeUtil.getDatelongMills(TimeUtil.dateFormatYMDHMS, enterEndTime) - TimeUtil.getDatelongMills(TimeUtil.dateFormatYMDHMS, time);
                                                countTime(diff);
                                                countDownTimer.start();
                                            }
                                        }
                                    }
                                }
                            }

                            // A surplus of 0 marks the group as formed. The label changes, and the
                            // applied and remaining counters and their captions are hidden.
                            if (trainingMsgBean.getSurplusNum() == 0) {
                                tv_11.setText("已成团");
                                tv_apply.setVisibility(View.GONE);
                                tv_reamining.setVisibility(View.GONE);
                                tv_22.setVisibility(View.GONE);
                                tv_33.setVisibility(View.GONE);
                            } else {
                                tv_apply.setText(trainingMsgBean.getEnterNum() + "");
                                //剩余人数
                                tv_reamining.setText(trainingMsgBean.getSurplusNum() + "");
                            }
                            // The initial icon comes from isCollect(), and isFollow is synced with
                            // it so the first tap sends the opposite status.
                            if (trainingMsgBean.isCollect()) {
                                img_collect.setBackgroundResource(R.mipmap.artist_list_collect_pre);
                                isFollow = true;
                            } else {
                                img_collect.setBackgroundResource(R.mipmap.artist_list_collect_nor);
                                isFollow = false;
                            }
                            List<TrainingMsgBean.TeacherListBean> teacherList = trainingMsgBean.getTeacherList();
                            // Either list is replaced only when the reply carries entries. An
                            // empty or missing list leaves the adapter as it was.
                            if (IsNull.isNotEmpty(teacherList)) {
                                teacherAdapter.setNewData(teacherList);
                            }
                            List<TrainingMsgBean.CourseListBean> courseList = trainingMsgBean.getCourseList();
                            if (IsNull.isNotEmpty(courseList)) {
                                courseAdapter.setNewData(courseList);
                            }
                            // The charset is set before loading so non-ASCII text in content is
                            // decoded as UTF-8.
                            tv_jianjie.getSettings().setDefaultTextEncodingName("UTF-8");//设置字符集
                            String content = trainingMsgBean.getContent();
                            if (IsNull.isNullOrEmpty(content)) {
                                // The encoding argument repeats UTF-8 for the same reason, and the
                                // HTML is taken as it is, so "#" and "%" in it stay intact.
                                tv_jianjie.loadDataWithBaseURL(null, StringUtils.getHtmlData(content), "text/html", "UTF-8", null);
                            }
                        }
                    }
                }
            }
        });
    }

    private void labList() {
        // Each label is drawn as a text chip on a yellow rounded background with a fixed text
        // color.
        labAdapter = new CommonRecyclerAdapter<String>() {
            @Override
            public void onBind(RecyclerViewHolder holder, int position, String bean) {
                TextView tv_content = holder.getView(R.id.tv_content);
                LinearLayout ll_content = holder.getView(R.id.ll_content);
                ll_content.setBackgroundResource(R.drawable.shape_yellow_4dp_dialog_bg);
                tv_content.setTextColor(-462881);
                tv_content.setText(bean);
            }

            @Override
            public int setLayoutId(int type) {
                return R.layout.lab_list;
            }
        };
        // The layout manager is set through RecyclerManager before the adapter is attached.
        RecyclerManager.LinearLayoutManager(mContext, lab_RecyclerView, 2);
        lab_RecyclerView.setAdapter(labAdapter);
    }

    private void headList() {
        // Each avatar URL is loaded as a circular image by GlideUtil.
        headAdapter = new CommonRecyclerAdapter<String>() {
            @Override
            public void onBind(RecyclerViewHolder holder, int position, String bean) {
                ImageView im_pic = holder.getView(R.id.im_pic);
                GlideUtil.loadCircleImage(bean, im_pic);
            }

            @Override
            public int setLayoutId(int type) {
                return R.layout.item_turpice;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, head_RecyclerView, 0);
        head_RecyclerView.setAdapter(headAdapter);
    }

    private void teacherList() {
        teacherAdapter = new CommonRecyclerAdapter<TrainingMsgBean.TeacherListBean>() {
            @Override
            public void onBind(RecyclerViewHolder holder, int position, TrainingMsgBean.TeacherListBean bean) {
                ImageView img_head = holder.getView(R.id.img_head);
                // Shows the teacher's logo as a circle and the name in tv_name. The name is also
                // logged on each bind.
                GlideUtil.loadCircleImage(bean.getLogo(), img_head);
                holder.setText(R.id.tv_name, bean.getName());
                LogUtils.e("sss=======" + bean.getName());
            }

            @Override
            public int setLayoutId(int type) {
                return R.layout.item_teacher_list;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView_teacher, 0);
        mRecyclerView_teacher.setAdapter(teacherAdapter);
    }

    private void courseList() {
        courseAdapter = new CommonRecyclerAdapter<TrainingMsgBean.CourseListBean>() {
            @Override
            public void onBind(RecyclerViewHolder holder, int position, TrainingMsgBean.CourseListBean bean) {
                // The title is always set. The subtitle is set only for types 1 to 4, and any
                // other type sets no text on tv_teacher_name.
                holder.setText(R.id.tv_name, bean.getTitle());
                TextView tv_teacher_name = holder.getView(R.id.tv_teacher_name);
                int type = bean.getType();
                if (IsNull.isNullOrEmpty(type)) {
                    //图文课程
                    if (type == 1) {
                        tv_teacher_name.setText(bean.getTeacherName() + " · " + "图文课件");
                    } else if (type == 2) {
                        tv_teacher_name.setText(bean.getTeacherName() + " · " + "音频课件");

                    } else if (type == 3) {
                        tv_teacher_name.setText(bean.getTeacherName() + " · " + "视频课件");

                    } else if (type == 4) {
                        String startTime = bean.getStartTime();
                        String endTime = bean.getEndTime();
                        // Both times must pass the check before they are sliced.
                        if (IsNull.isNullOrEmpty(startTime) && IsNull.isNullOrEmpty(endTime)) {
                            // The substrings assume a yyyy-MM-dd HH:mm layout: characters 5–7 give
                            // the month, 8–10 the day and 11–16 the HH:mm time. The result reads
                            // "MM月dd日 HH:mm-HH:mm" with the end's date left out. A string shorter
                            // than 16 characters throws StringIndexOutOfBoundsException.
                            String begin = startTime.substring(5, 7) + "月" + startTime.substring(8, 10) + "日" + " " + startTime.substring(11, 16) + "-" + endTime.substring(11, 16);
                            LogUtils.e("begin=======" + begin);
                            tv_teacher_name.setText(bean.getTeacherName() + " · " + begin);
                            //实时课程
                        }

                    }
                }

            }

            @Override
            public int setLayoutId(int type) {
                return R.layout.item_course;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView_mulu, 1);
        mRecyclerView_mulu.setAdapter(courseAdapter);
    }

    /**
     * 收藏培训班
     */
    public void courseCollection(String status) {
        // The class Id goes as bizId with fixed bizType "4" and sourceType "1". status is the
        // state being asked for.
        BaseParams baseParams = new BaseParams();
        baseParams.put("bizId", Id);
        baseParams.put("bizType", "4");
        baseParams.put("status", status);
        baseParams.put("sourceType", "1");
        OkUtil.postJsonRequest("https://api.shop.example/zanWebapp/careu/app/followColl/currency", baseParams.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = response.body().getData();
                int code = response.body().getCode();
                // The icon and isFollow change only on code 200. "0" shows the unfilled icon and
                // anything else the filled one.
                if (code == 200) {
                    if (status.equals("0")) {
                        img_collect.setBackgroundResource(R.mipmap.details_nav_collect_nor);
                        isFollow = false;
                    } else {
                        img_collect.setBackgroundResource(R.mipmap.details_nav_collect_pre);
                        isFollow = true;
                    }
                }
            }
        });
    }

    /**
     * 倒计时
     */
    private CountDownTimer countDownTimer;

    public void countTime(long diff) {
        // Builds, but does not start, a timer that runs for diff milliseconds and ticks every 1000
        // ms. The caller starts it.
        countDownTimer = new CountDownTimer(diff, 1000) {
            public void onTick(long millisUntilFinished) {
                // Ticks that arrive while the activity is finishing are skipped, so no label is
                // updated on a closing screen.
                if (!mContext.isFinishing()) {
                    // The remaining milliseconds are split into whole days, hours, minutes and
                    // seconds. For example, 90061000 ms is 1 day, 1 hour, 1 minute and 1 second,
                    // shown as "1天1小时1分钟1秒". Products such as 1000*60*60*24 = 86400000 fit in an
                    // int before they meet the long value.
                    long days = millisUntilFinished / (1000 * 60 * 60 * 24);
                    long hours = (millisUntilFinished - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                    long minutes = (millisUntilFinished - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                    long second = (millisUntilFinished - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
                    tv_time.setText(days + "天" + hours + "小时" + minutes + "分钟" + second + "秒");
                }
            }

            // Nothing happens at zero, so the label keeps the text of its last tick.
            public void onFinish() {
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling and clearing the timer here stops further ticks and drops the reference to
        // the anonymous timer, which holds this activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
