/*
 * Shows the detail page of one course offering, identified by the "Id" intent extra. initView
 * builds the label, teacher and course-list adapters and the three-tab bar. initData reads Id and
 * calls SearchPage, which posts an encrypted request and fills every view from the AES-decrypted
 * JSON reply. SearchPage only passes data to adapters created in initView, so those must exist
 * first. Id, InstitutionsId and isCollect are shared state that the share, collect and
 * organization actions read. countDownTimer is built by countTime, started by SearchPage and
 * cancelled by onDestroy.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebSettings;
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

public class OrdinaryMsgActivity extends BaseActivity {
    @BindView(R.id.mCommonTabLayout)
    CommonTabLayout mCommonTabLayout;

    @BindView(R.id.img_backet)
    ImageView img_backet;

    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;

    @BindView(R.id.img_collect)
    ImageView img_collect;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_jieshao)
    TextView tv_jieshao;

    @BindView(R.id.tv_jianjie)
    WebView tv_jianjie;

    @BindView(R.id.mStickyScrollView)
    StickyScrollView mStickyScrollView;
    @BindView(R.id.ll_tabTopView)
    LinearLayout mTopView;
    @BindView(R.id.ll_tabView)
    LinearLayout mTabView;

    @BindView(R.id.lab_RecyclerView)
    RecyclerView lab_RecyclerView;

    @BindView(R.id.mRecyclerView_teacher)
    RecyclerView mRecyclerView_teacher;

    @BindView(R.id.mRecyclerView_mulu)
    RecyclerView mRecyclerView_mulu;

    @BindView(R.id.tv_total)
    TextView tv_total;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_texts)
    TextView tv_texts;

    @BindView(R.id.ll_1)
    LinearLayout ll_1;

    @BindView(R.id.ll_2)
    LinearLayout ll_2;

    @BindView(R.id.ll_3)
    LinearLayout ll_3;

    @BindView(R.id.img_jiezhi)
    ImageView img_jiezhi;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.tv_promptly)
    TextView tv_promptly;

    /**
     * Built by countTime and started by SearchPage only while enrollment time remains; stays null
     * otherwise, which is why onDestroy checks it.
     */
    private CountDownTimer countDownTimer;
    /**
     * One title per tab. The order matches onTabSelect's positions 0, 1 and 2, which scroll to
     * ll_1, ll_2 and ll_3.
     */
    private String[] mTitles = {"讲师", "介绍", "目录"};

    /**
     * Filled once in initView with one TabEntity per title. Both icon arguments are the same
     * launcher mipmap.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Last tab position the user picked. It is only written here, inside onTabSelect.
     */
    public int currentIndex = 0;

    private CommonRecyclerAdapter<String> headAdapter;

    private CommonRecyclerAdapter<String> labAdapter;

    private CommonRecyclerAdapter<TrainingMsgBean.TeacherListBean> teacherAdapter;

    private CommonRecyclerAdapter<TrainingMsgBean.CourseListBean> courseAdapter;

    /**
     * Flipped in courseCollection only after the server accepts the change. The "status"
     * parameter carries the requested state, not the current one.
     */
    private boolean isCollect;

    /**
     * Camp id from the intent. It is sent as "id" by SearchPage and ShareFind, and as "bizId" by
     * courseCollection.
     */
    private String Id;
    /**
     * Organization id copied from the detail response. It stays null until SearchPage succeeds, so
     * tapping img_home earlier passes a null extra.
     */
    private String InstitutionsId;


    @Override
    protected int setLayoutContent() {
        return R.layout.activity_ordinary_msg;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapters are created here, before any data request, because SearchPage only calls
        // setNewData on them and never creates them.
        labList();
        teacherList();

        courseList();

        // Builds one tab entity per title, giving a tab bar with exactly three tabs.
        for (String mTitle : mTitles) {
            mTabEntities.add(new TabEntity(mTitle, R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
        mCommonTabLayout.setTabData(mTabEntities);
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentIndex = position;
                // Posting defers the scroll until the view queue runs, so the section views have
                // been laid out and getTop returns their real offsets.
                mStickyScrollView.post(() -> {
                    int top = 0;
                    // Each position maps to the top of its section inside the scroll view. An
                    // unknown position leaves top at 0, which scrolls to the start.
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
                        default:
                            break;
                    }
                    mStickyScrollView.smoothScrollTo(0, top - 0);
                });

            }

            // Tapping the current tab again only logs; it does not scroll.
            @Override
            public void onTabReselect(int position) {
                LogUtils.e("onTabReselect==" + position);
            }
        });
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        Id = mIntent.getStringExtra("Id");
        // The detail request is sent only when IsNull.isNullOrEmpty(Id) returns true. Otherwise
        // the page keeps its layout defaults.
        if (IsNull.isNullOrEmpty(Id)) {
            SearchPage();
        }
    }

    @OnClick({R.id.img_share, R.id.tv_left, R.id.img_collect, R.id.img_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the share popup. Its two callbacks differ only in the type passed to
            // ShareFind: "1" for a chat and "2" for the moments feed.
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
                new XPopup.Builder(mContext).hasShadowBg(true)
                        .asCustom(shrePopup).show();
                break;
            case R.id.tv_left:
                finish();
                break;

            // The flip of isCollect waits for the server reply inside courseCollection, so a
            // double tap before the reply sends the same requested state twice.
            case R.id.img_collect:
                courseCollection();
                break;
            case R.id.img_home:
                //机构
                mIntent = new Intent(mContext, InstitutionsActivity.class);
                mIntent.putExtra("InstitutionsId", InstitutionsId);
                startActivity(mIntent);
                break;

            default:
                break;
        }


    }

    /**
     * The request itself does not depend on type; it always sends Id with "type" "4". type is only
     * checked after decryption to pick the share target passed to WxLogin.shareWeb.
     */
    public void ShareFind(String type) {
        BaseParams params = new BaseParams();
        params.put("id", Id);
        params.put("type", "4");
        OkUtil.postJsonRequest("https://api.auction-app.example/zanWebapp/share", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The reply data is AES-encrypted text; decrypting it gives H5Bean JSON with the
                // page path, title and image to share.
                String data = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + data);
                if (IsNull.isNullOrEmpty(data)) {
                    H5Bean bean = GsonUtil.GsonToBean(data, H5Bean.class);
                    LogUtils.e("type======" + type);
                    // Any value other than "1" goes to the moments branch, so both popup callbacks
                    // are covered by this if/else.
                    if (type.equals("1")) {
                        //微信
                        WxLogin.shareWeb(bean.getPath(), bean.getTitle(), bean.getImage(), "1", "");
                    } else {
                        //朋友圈
                        WxLogin.shareWeb(bean.getPath(), bean.getTitle(), bean.getImage(), "2", "");
                    }
                }
            }
        });
    }

    public void SearchPage() {
        BaseParams params = new BaseParams();
        params.put("id", Id);
        OkUtil.postJsonRequest("https://api.auction-app.example/zanWebapp/app/camp/user/detail", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The code is read before decrypting, but the bean is parsed only when the code is
                // 200 and the IsNull check on the decrypted text passes.
                int code = response.body().getCode();

                String s = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + s);

                if (code == 200 && IsNull.isNullOrEmpty(s)) {

                    TrainingMsgBean trainingMsgBean = GsonUtil.GsonToBean(s, TrainingMsgBean.class);
                    if (IsNull.isNullOrEmpty(trainingMsgBean)) {
                        InstitutionsId = trainingMsgBean.getOrganizationId() + "";
                        //查询剩余报名人数
                        trainingMsgBean.getSurplusNum();
                        //当前状态，6 为报名中
                        int status = trainingMsgBean.getStatus();
                        // Button choice: an already bought offering opens the lessons page. An
                        // unbought one with status 6 opens payment. Any other status disables the
                        // button and greys it out.
                        if (trainingMsgBean.isBought()) {
                            tv_promptly.setText("开始上课");
                            tv_promptly.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mIntent = new Intent(mContext, MyOrdinaryMsgActivity.class);
                                    mIntent.putExtra("Id", trainingMsgBean.getId() + "");
                                    mIntent.putExtra("courseName", trainingMsgBean.getCourseNum());
                                    // Both the lessons page and the payment page are started with
                                    // request code 100.
                                    startActivityForResult(mIntent, 100);
                                }
                            });
                        } else {
                            if (status == 6) {
                                tv_promptly.setText("立即报名");
                                tv_promptly.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mIntent = new Intent(mContext, TrainingPayActivity.class);
                                        mIntent.putExtra("ImgUrl", trainingMsgBean.getImgUrl());
                                        mIntent.putExtra("Name", trainingMsgBean.getName());
                                        mIntent.putExtra("price", trainingMsgBean.getCurrentPrice());
                                        mIntent.putExtra("Id", trainingMsgBean.getId() + "");
                                        mIntent.putExtra("campId", trainingMsgBean.getId() + "");
                                        startActivityForResult(mIntent, 100);
                                    }
                                });
                            } else {
                                tv_promptly.setText("已结束");
                                tv_promptly.setTextColor(Common.getColor(R.color.white));
                                tv_promptly.setBackgroundResource(R.drawable.shape_grayed_4dp_dialog_bg);
                                tv_promptly.setEnabled(false);
                            }
                        }

                        // The cover image is loaded only when the URL contains "https"; otherwise
                        // img_backet keeps its layout image.
                        if (trainingMsgBean.getImgUrl().contains("https")) {
                            GlideUtil.loadImage(img_backet, trainingMsgBean.getImgUrl());
                        }

                        tv_shop_name.setText(trainingMsgBean.getName());
                        // The price falls back to the text "0" when the IsNull check on the
                        // current price is false.
                        if (IsNull.isNullOrEmpty(trainingMsgBean.getCurrentPrice())) {
                            tv_price.setText(trainingMsgBean.getCurrentPrice());
                        } else {
                            tv_price.setText("0");
                        }
                        tv_jieshao.setText("课时" + trainingMsgBean.getCourseNum() + "· 开团时间" + trainingMsgBean.getOpenDay());
                        String goodAt = trainingMsgBean.getGoodAt();
                        if (IsNull.isNullOrEmpty(goodAt)) {
                            // goodAt is a comma-separated list of tags. For example, "a,b,c" gives
                            // the three labels a, b and c in labAdapter.
                            List<String> strings = Arrays.asList(goodAt.split(","));
                            for (int j = 0; j < strings.size(); j++) {
                                labAdapter.setNewData(strings);
                            }
                        }


                        // The total count view is always hidden on this page, whatever the
                        // response holds.
                        tv_total.setVisibility(View.GONE);

                        String enterEndTime = trainingMsgBean.getEnterEndTime();

                        if (IsNull.isNullOrEmpty(enterEndTime)) {
                            String endtime = enterEndTime;//结束时间
                            // The current time is formatted in the same yyyy-MM-dd HH:mm:ss
                            // pattern that is later parsed from enterEndTime, so both go through
                            // the same conversion.
                            String newtime = DateUtils.convertToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                            int i = 0;
                            try {
                                // If parsing fails, i stays 0. That leads to the minutes branch,
                                // which shows "0分钟".
                                i = (int) DateUtils.daysBetween(newtime, endtime);
                                LogUtils.e("总秒数==========" + i);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            BigDecimal decimal1 = new BigDecimal(i);
                            BigDecimal decimal2 = new BigDecimal(60);

                            if (IsNull.isNullOrEmpty(decimal1)) {
                                // Splits i by 60 and then the quotient by 24, keeping the Java
                                // sign of each part. For example, i = 1500 gives 25 remainder 0,
                                // then 1 remainder 1.
                                BigDecimal[] results = decimal1.divideAndRemainder(decimal2);
                                LogUtils.e("整除结果为：" + "=========" + results[0] + "余数为" + "============" + results[1]);
                                BigDecimal tianBgdl = results[0];
                                BigDecimal numbs = new BigDecimal(24);
                                if (IsNull.isNullOrEmpty(tianBgdl)) {
                                    BigDecimal[] result = tianBgdl.divideAndRemainder(numbs);

                                    BigDecimal tian = result[0];//天数

                                    BigDecimal xiao = result[1];//小时

                                    String s1 = tian.toString();
                                    String s2 = xiao.toString();
                                    LogUtils.e("s1====" + s1);
                                    LogUtils.e("s2====" + s2);

                                    // Both parts are zero when |i| is under 60. For example, i =
                                    // 45 shows "45分钟", while i = -30 gives remainder -30 and shows
                                    // "00:00:00".
                                    if (s1.equals("0") && s2.equals("0")) {
                                        //分钟
                                        if (results[1].toString().contains("-")) {
                                            tv_time.setText("00:00:00");
                                        } else {
                                            tv_time.setText(results[1] + "分钟");
                                        }
                                    } else {

                                        // A negative quotient marks a passed deadline. For
                                        // example, i = -1500 gives -25 remainder 0, then -1
                                        // remainder -1, so "报名已截止" and the cutoff image are shown.
                                        if (s1.contains("-") || s2.contains("-")) {
                                            tv_time.setText("报名已截止");
                                            tv_time.setTextColor(Common.getColor(R.color.textcolor));
                                            tv_texts.setVisibility(View.GONE);
                                            img_jiezhi.setBackgroundResource(R.mipmap.details_cutoff);
                                        } else {
                                            // The countdown length is the gap in milliseconds
                                            // between the parsed end time and the formatted
                                            // current time.
                                            long endtimes = TimeUtil.getDatelongMills(TimeUtil.dateFormatYMDHMS, enterEndTime);
                                            long newtimes = TimeUtil.getDatelongMills(TimeUtil.dateFormatYMDHMS, newtime);
                                            long aa = (endtimes - newtimes);
                                            LogUtils.e("aa===" + aa);
                                            // countTime only builds the timer; start must come
                                            // after it, because countDownTimer is null until
                                            // countTime assigns it.
                                            countTime(aa);
                                            countDownTimer.start();
                                        }

                                    }

                                }
                            }

                        }

                        // The collect state and icon come from the server here. courseCollection
                        // later changes them using a different pair of icons.
                        isCollect = trainingMsgBean.isCollect();
                        img_collect.setBackgroundResource(isCollect ? R.mipmap.artist_list_collect_pre :
                                R.mipmap.artist_list_collect_nor);

                        List<TrainingMsgBean.TeacherListBean> teacherList = trainingMsgBean.getTeacherList();

                        // Teacher and course lists are replaced only when not empty, so an empty
                        // list leaves the earlier rows in place.
                        if (IsNull.isNotEmpty(teacherList)) {
                            teacherAdapter.setNewData(teacherList);
                        }

                        List<TrainingMsgBean.CourseListBean> courselist = trainingMsgBean.getCourseList();

                        if (IsNull.isNotEmpty(courselist)) {
                            courseAdapter.setNewData(courselist);
                        }


                        // The encoding is set before loading, and loadDataWithBaseURL also names
                        // UTF-8, so the Chinese HTML content renders correctly.
                        WebSettings settings = tv_jianjie.getSettings();
                        settings.setDefaultTextEncodingName("UTF-8");
                        String content = trainingMsgBean.getContent();
                        // The HTML content is wrapped by StringUtils.getHtmlData before loading. A
                        // null base URL means relative links in the content have no base to
                        // resolve against.
                        if (IsNull.isNullOrEmpty(content)) {
                            tv_jianjie.loadDataWithBaseURL(null, StringUtils.getHtmlData(content), "text/html", "UTF-8", null);
                        }

                    }
                }

            }
        });
    }

    /**
     * Builds the tag adapter. Every label gets the same yellow rounded background and the fixed
     * text color 0xFFF8EFDF.
     */
    private void labList() {
        labAdapter = new CommonRecyclerAdapter<String>() {
            @Override
            public void onBind(RecyclerViewHolder holder, int postion, String item) {
                TextView tv_content = (TextView) holder.getView(R.id.tv_content);
                LinearLayout ll_content = (LinearLayout) holder.getView(R.id.ll_content);

                ll_content.setBackgroundResource(R.drawable.shape_yellow_4dp_dialog_bg);
                tv_content.setTextColor(0xFFF8EFDF);

                tv_content.setText(item);
            }

            @Override
            public int setLayoutId(int type) {
                return R.layout.lab_list;
            }
        };

        // Each list gets a different final argument to RecyclerManager.LinearLayoutManager: 2 for
        // labels, 0 for teachers and 1 for courses.
        RecyclerManager.LinearLayoutManager(mContext, lab_RecyclerView, 2);
        lab_RecyclerView.setAdapter(labAdapter);

    }

    /**
     * 讲师
     */

    private void teacherList() {
        teacherAdapter = new CommonRecyclerAdapter<TrainingMsgBean.TeacherListBean>() {
            @Override
            public void onBind(RecyclerViewHolder holder, int postion, TrainingMsgBean.TeacherListBean item) {

                ImageView img = (ImageView) holder.getView(R.id.img_head);
                String logo = item.getLogo();
                // Teacher logos are loaded as circle images. The name is set in the same row
                // layout.
                GlideUtil.loadCircleImage(logo, img);

                holder.setText(R.id.tv_name, item.getName());
                LogUtils.e("sss=======" + item.getName());
            }

            @Override
            public int setLayoutId(int type) {
                return R.layout.item_teacher_list;
            }
        };

        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView_teacher, 0);
        mRecyclerView_teacher.setAdapter(teacherAdapter);
    }

    /**
     * 目录
     */

    private void courseList() {
        courseAdapter = new CommonRecyclerAdapter<TrainingMsgBean.CourseListBean>() {
            @Override
            public void onBind(RecyclerViewHolder holder, int postion, TrainingMsgBean.CourseListBean item) {
                holder.setText(R.id.tv_name, item.getTitle());

                TextView tv_teacher_name = (TextView) holder.getView(R.id.tv_teacher_name);

                // Type selects the suffix after the teacher name: 1 is text, 2 is audio, 3 is
                // video, and 4 is a live time range. Other values leave the row's layout text.
                int type = item.getType();
                if (IsNull.isNullOrEmpty(type)) {
                    if (type == 1) {
                        tv_teacher_name.setText(item.getTeacherName() + " · 图文课件");
                    } else if (type == 2) {
                        tv_teacher_name.setText(item.getTeacherName() + " · 音频课件");
                    } else if (type == 3) {
                        tv_teacher_name.setText(item.getTeacherName() + " · 视频课件");
                    } else if (type == 4) {
                        String startTime = item.getStartTime();
                        String endTime = item.getEndTime();
                        if (IsNull.isNullOrEmpty(startTime) && IsNull.isNullOrEmpty(endTime)) {
                            // Needs both strings in a "YYYY-MM-DD HH:mm..." form at least 16
                            // characters long. It takes month and day from the start and HH:mm
                            // from both, giving "MM月DD日 HH:mm-HH:mm".
                            String begin = startTime.substring(5, 7) + "月"
                                    + startTime.substring(8, 10) + "日 "
                                    + startTime.substring(11, 16) + "-"
                                    + endTime.substring(11, 16);
                            LogUtils.e("begin=======" + begin);
                            tv_teacher_name.setText(item.getTeacherName() + " · " + begin);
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

    //收藏
    public void courseCollection() {
        //按钮状态  图片显示状态
        boolean requested = !isCollect;
        // Toggles collection for this camp with bizType "4". isCollect is flipped only on code
        // 200.
        BaseParams params = new BaseParams();
        // bizType "4" and sourceType "1" are fixed. status is "1" to collect and "0" to uncollect.
        params.put("bizId", Id);
        params.put("bizType", "4");
        params.put("status", requested ? "1" : "0");
        params.put("sourceType", "1");
        OkUtil.postJsonRequest("https://api.auction-app.example/zanWebapp/careu/app/followColl/currency", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = response.body().getData();
                int code = response.body().getCode();
                // On any other code, isCollect and the icon stay as they were, so the next tap
                // sends the same requested state again.
                if (code == 200) {
                    isCollect = requested;
                    img_collect.setBackgroundResource(isCollect ? R.mipmap.details_nav_collect_pre :
                            R.mipmap.details_nav_collect_nor);
                }


            }
        });
    }

    /**
     * totleMsgCount is the countdown length in milliseconds, with one tick per second. The caller
     * must call start on the returned timer.
     */
    public void countTime(long totleMsgCount) {
        countDownTimer = new CountDownTimer(totleMsgCount, 1000) {

            // 固定间隔被调用,就是每隔所述参数中的countDownInterval时间调用本方法一次
            @Override
            public void onTick(long millisUntilFinished) {
                // The check skips view updates once the activity is finishing.
                if (!isFinishing()) {
                    //天
                    long day = millisUntilFinished / (1000 * 60 * 60 * 24);
                    long hourc = millisUntilFinished - day * (1000 * 60 * 60 * 24);
                    //小时
                    long hour = hourc / (1000 * 60 * 60);
                    long minutec = hourc - hour * (1000 * 60 * 60);
                    //分钟
                    long minute = minutec / (1000 * 60);
                    //秒
                    long second = (minutec - minute * (1000 * 60)) / 1000;
                    tv_time.setText(day + "天" + hour + "小时" + minute + "分钟" + second + "秒");
                }

            }

            // 倒计时结束自动调用的方法
            @Override
            public void onFinish() {

            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick calls after the views are gone. Setting the field to
        // null drops the timer reference.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
