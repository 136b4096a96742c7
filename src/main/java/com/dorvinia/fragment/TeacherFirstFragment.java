/*
 * Runs a teacher's home screen with two tabs: a summary page filled from server data, and a paged
 * list of posts with likes, sharing and image thumbnails. Every request goes through OkUtil. All
 * but the like request AES-decrypt the response's data field and parse it with GsonUtil before
 * filling views. getData and getTeacherMainInfoSup run from initData, onResume and whenever the
 * fragment is shown again. getData can call yearMonthAppointMent, which marks days in the calendar
 * for the month held in yearMonth, and month changes call it as well. The post list pages through
 * the inherited pageNum, and pull-to-refresh, a RESULT_OK for request code 100, and a delayed
 * GO_GUIDE message after a like change all restart it at page one.
 */
package com.dorvinia.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseFragment;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.H5Bean;
import com.dorvinia.bean.MainInfoSupBean;
import com.dorvinia.bean.TeacherFirstBean;
import com.dorvinia.bean.TeacherMontentBean;
import com.dorvinia.bean.YearMonthAppintmentBean;
import com.dorvinia.common.Common;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.ui.ChargeActivity;
import com.dorvinia.ui.DynamicEvalutionActivity;
import com.dorvinia.ui.DynamicMsgActivity;
import com.dorvinia.ui.EvaluationActivity;
import com.dorvinia.ui.PublishedActivity;
import com.dorvinia.ui.RoasterActivity;
import com.dorvinia.ui.ScheduingActivity;
import com.dorvinia.ui.TeacherMessActivity;
import com.dorvinia.ui.TeacherShopManagementActivity;
import com.dorvinia.ui.TeacherLotsManagementActivity;
import com.dorvinia.ui.TrainingManagementActivity;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.DateUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.RecyclerEmptyView;
import com.dorvinia.util.popup.ShrePopup;
import com.dorvinia.util.recycle.RecyclerManager;
import com.dorvinia.wxapi.WxLogin;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens to the CalendarView for selection, month paging and month/week view switches, so tv_date
 * always follows what the calendar shows and yearMonth stays in step with the month on screen.
 */
public class TeacherFirstFragment extends BaseFragment implements CalendarView.OnViewChangeListener,
        CalendarView.OnMonthChangeListener,CalendarView.OnCalendarSelectListener {

    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.img_renzheng)
    ImageView img_renzheng;
    @BindView(R.id.tv_shouye)
    TextView tv_shouye;
    @BindView(R.id.view_1)
    View view_1;
    @BindView(R.id.tv_dongtai)
    TextView tv_dongtai;
    @BindView(R.id.view_2)
    View view_2;
    @BindView(R.id.tv_xiaoshouzhong)
    TextView tv_xiaoshouzhong;
    @BindView(R.id.tv_daishangjia)
    TextView tv_daishangjia;
    @BindView(R.id.tv_daishenhes)
    TextView tv_daishenhes;
    @BindView(R.id.tv_evaluation)
    TextView tv_evaluation;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_laoshi)
    TextView tv_laoshi;
    @BindView(R.id.tv_fensi)
    TextView tv_fensi;
    @BindView(R.id.tv_jingpaizhong)
    TextView tv_jingpaizhong;
    @BindView(R.id.tv_daikaipai)
    TextView tv_daikaipai;
    @BindView(R.id.tv_yijiepai)
    TextView tv_yijiepai;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.tv_daishenhe)
    TextView tv_daishenhe;
    @BindView(R.id.ll_l1)
    LinearLayout ll_l1;
    @BindView(R.id.ll_l2)
    LinearLayout ll_l2;
    @BindView(R.id.ll_quezhen)
    LinearLayout ll_quezhen;
    @BindView(R.id.tv_receptionNumber)
    TextView tv_receptionNumber;
    @BindView(R.id.ll_guanli)
    LinearLayout ll_guanli;
    @BindView(R.id.tv_zixun)
    TextView tv_zixun;
    @BindView(R.id.ll_dian)
    LinearLayout ll_dian;
    @BindView(R.id.ll_teacher_dongtai)
    LinearLayout ll_teacher_dongtai;
    @BindView(R.id.refreshLayout1)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView1)
    RecyclerView mRecyclerView1;
    @BindView(R.id.refreshLayout)
    NestedScrollView refreshLayout;

    /**
     * Holds the shown month as yyyy-MM text. initView sets it from the clock and onMonthChange
     * sets it with a zero-padded month. yearMonthAppointMent sends it to the server and cuts it by
     * character position, so it must keep that exact shape.
     */
    private String yearMonth;
    /**
     * Filled as decimal text from the getData response and also written to SPUtils. It stays null
     * until the first getData success, so the evaluation, lots and shop screens receive a null
     * extra if they are opened before that.
     */
    private String teacherId;
    private CommonRecyclerAdapter<TeacherMontentBean.RecordListBean> mAdapter;
    /**
     * Holds only the records of the page most recently returned, not the whole list shown. The
     * adapter keeps the accumulated rows.
     */
    private List<TeacherMontentBean.RecordListBean> allData;
    /**
     * Wait in milliseconds between a successful like change and reloading the post list, applied
     * through mHandler.
     */
    private static final long SPLASH_DELAY_MILLIS = 500;
    private static final int GO_GUIDE = 1001;
    /**
     * Uses the no-argument Handler constructor, so messages are handled on the Looper of the
     * thread that builds the fragment. A GO_GUIDE message resets paging to the first page and
     * reloads the posts, so a like change shows up with fresh counts.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == GO_GUIDE) {
                pageNum = 1;
                getPlList();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_teacher_first;
    }
    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        super.initView(savedInstanceState, view);
        //获取当前年月日
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnViewChangeListener(this);
        // The label gets the full day, while yearMonth keeps only year and month for the schedule
        // request.
        String time = DateUtils.convertToString(System.currentTimeMillis(), "yyyy-MM-dd");
        yearMonth = DateUtils.convertToString(System.currentTimeMillis(), "yyyy-MM");
        tv_date.setText(time);
        initAdapter();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            getData();
            getTeacherMainInfoSup();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
        getTeacherMainInfoSup();
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
        getTeacherMainInfoSup();
    }

    @Override
    public void onDestroyView() {
        // Drops any pending GO_GUIDE before the views go away, so a late message cannot run
        // getPlList against a refresh layout and adapter whose views are gone.
        mHandler.removeMessages(GO_GUIDE);
        super.onDestroyView();
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
        tv_date.setText(calendar.getYear()+"-"+calendar.getMonth()+"-"+calendar.getDay());

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        tv_date.setText(calendar.getYear()+"-"+calendar.getMonth()+"-"+calendar.getDay());
    }

    @Override
    public void onMonthChange(int year, int month) {
        if(month<10){
            tv_date.setText(year+"-0"+month);
        }else {
            tv_date.setText(year+"-"+month);
        }
        yearMonth = tv_date.getText().toString().trim();
        yearMonthAppointMent();
    }

    @Override
    public void onViewChange(boolean isMonthView) {
        Calendar selectedCalendar = calendarView.getSelectedCalendar();
        tv_date.setText(selectedCalendar.getYear()+"-"+selectedCalendar.getMonth()+"-"+selectedCalendar.getDay());
    }

    @OnClick({R.id.tv_paiban,R.id.img_xiaoxi,R.id.tv_evaluation, R.id.tv_back, R.id.img_pre, R.id.im_next,
             R.id.rl_lots,R.id.rl_shop,R.id.ll_shouye,R.id.ll_dongtai,R.id.img_published})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_paiban:
                startActivity(ScheduingActivity.class);
                break;
            case R.id.img_xiaoxi:
                startActivity(TeacherMessActivity.class);
                break;
            case R.id.tv_evaluation:
                mIntent = new Intent(mContext,EvaluationActivity.class);
                mIntent.putExtra("teacherId",teacherId);
                startActivity(mIntent);
                break;
            case R.id.tv_back:
                // Only pages the calendar. Label and schedule updates for the new month come
                // through the listeners registered in initView.
                calendarView.scrollToCurrent();
                break;
            case R.id.img_pre:
                calendarView.scrollToPre();
                break;
            case R.id.im_next:
                calendarView.scrollToNext();
                break;
            case R.id.rl_lots:
                mIntent = new Intent(mContext,TeacherLotsManagementActivity.class);
                mIntent.putExtra("teacherId",teacherId);
                startActivity(mIntent);
                break;
            case R.id.rl_shop:
                mIntent = new Intent(mContext,TeacherShopManagementActivity.class);
                mIntent.putExtra("teacherId",teacherId);
                startActivity(mIntent);
                break;
            case R.id.ll_shouye:
                // Summary tab: enlarges and highlights its title, dims the other, swaps which
                // content container is visible, and reloads the teacher details.
                tv_shouye.setTextColor(Common.getColor(R.color.textcolor));
                tv_shouye.setTextSize(20);
                view_1.setVisibility(View.VISIBLE);
                tv_dongtai.setTextColor(Common.getColor(R.color.hintcolor));
                tv_dongtai.setTextSize(16);
                view_2.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                ll_teacher_dongtai.setVisibility(View.GONE);
                getData();
                break;
            case R.id.ll_dongtai:
                // Posts tab: mirror image of the summary tab. pageNum is reset to 1 first so the
                // list is replaced rather than appended.
                tv_dongtai.setTextColor(Common.getColor(R.color.textcolor));
                tv_dongtai.setTextSize(20);
                view_2.setVisibility(View.VISIBLE);
                tv_shouye.setTextColor(Common.getColor(R.color.hintcolor));
                tv_shouye.setTextSize(16);
                view_1.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                ll_teacher_dongtai.setVisibility(View.VISIBLE);
                pageNum =1;
                getPlList();
                break;
            case R.id.img_published:
                mIntent = new Intent(mContext, PublishedActivity.class);
                // Request code 100 is shared with the rota, post detail and comment screens.
                // onActivityResult treats a RESULT_OK from any of them the same way.
                startActivityForResult(mIntent,100);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a marker for one day, with a colour and a text label, for CalendarView.addSchemeDate.
     * Each call returns a new object, so yearMonthAppointMent builds two equal markers per day:
     * one only to produce the map key, one kept as the value.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String content) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(content);
        calendar.addScheme(new Calendar.Scheme());
        return calendar;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==100&&resultCode==Activity.RESULT_OK){
            pageNum =1;
            getPlList();
        }
    }

    /**
     * 老师首页-老师详情
     */
    @Override
    public void getData() {
        OkUtil.postJsonRequest("https://api.service.example/zanWebapp/careu/app/teacher/getTeacherMainInfo", "", new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String content = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + content);
                if(IsNull.isNullOrEmpty(content)){
                    TeacherFirstBean teacherFirstBean = GsonUtil.GsonToBean(content,TeacherFirstBean.class);
                    // Adding an empty string turns the numeric id into text, for example 42 into
                    // "42", which is the form SPUtils and the intent extras receive.
                    teacherId = teacherFirstBean.getId()+"";
                    SPUtils.getInstance().put("teacherId",teacherId);
                    //设置头像
                    GlideUtil.loadCircleImage(teacherFirstBean.getLogo(),img_head);
                    tv_name.setText(teacherFirstBean.getName());

                    int joinOrganization = teacherFirstBean.getJoinOrganization();
                    // A joinOrganization of 0 shows a bundled badge. Any other value loads the
                    // certification image URL from the response into the same view.
                    if(joinOrganization==0){
                        img_renzheng.setBackgroundResource(R.mipmap.not_v);
                    }else {

                        GlideUtil.loadImage(teacherFirstBean.getCertMark(),img_renzheng);
                    }
                    int type = teacherFirstBean.getType();

                    SPUtils.getInstance().put("teacherType",type+"");
                    SPUtils.getInstance().put("joinOrganization",joinOrganization+"");

                    if(type==1){
                        tv_evaluation.setVisibility(View.VISIBLE);
                        String complateRate = teacherFirstBean.getCompositeEvaluate();
                        tv_zixun.setText(teacherFirstBean.getConsult()+"");
                        // When the negated IsNull check on the rate is true, the label shows "0"
                        // and is disabled. Otherwise the rate itself is shown, and the view is
                        // enabled unless the rate is exactly "0". So taps reach EvaluationActivity
                        // only for a nonzero rate.
                        if(!IsNull.isNullOrEmpty(complateRate)){
                            tv_evaluation.setEnabled(false);
                            tv_evaluation.setText("0");
                        }else {
                            tv_evaluation.setText(complateRate);
                            if(complateRate.equals("0")){
                                tv_evaluation.setEnabled(false);
                            }else {
                                tv_evaluation.setEnabled(true);
                            }
                        }

                        SPUtils.getInstance().put("organization","");
                    }else {
                        // Non-type-1 accounts hide the evaluation, rota, schedule and confirm rows
                        // and show the management row. tv_zixun is reused here for the member
                        // count, with "0" as the fallback.
                        tv_evaluation.setVisibility(View.GONE);
                        ll_l2.setVisibility(View.GONE);
                        ll_l1.setVisibility(View.GONE);
                        ll_quezhen.setVisibility(View.GONE);
                        ll_guanli.setVisibility(View.VISIBLE);
                        tv_laoshi.setText("成员");
                        if(IsNull.isNullOrEmpty(teacherFirstBean.getTeacherCount())){
                            tv_zixun.setText(teacherFirstBean.getTeacherCount());
                        }else {
                            tv_zixun.setText("0");
                        }
                        SPUtils.getInstance().put("organization","1");
                    }
                    teacherFirstBean.getAuctionData();
                    TeacherFirstBean.GoodDateBean goodDate = teacherFirstBean.getGoodDate();
                    // The three sales counts are read with get_$4, get_$1 and get_$2 and shown as
                    // text only when the goodDate object passes the IsNull check; otherwise the
                    // labels keep their previous values.
                    if(IsNull.isNullOrEmpty(goodDate)){
                        tv_xiaoshouzhong.setText(""+goodDate.get_$4());
                        tv_daishangjia.setText(""+goodDate.get_$1());
                        tv_daishenhes.setText(""+goodDate.get_$2());

                    }

                    tv_fensi.setText(""+teacherFirstBean.getFollow());
                    tv_receptionNumber.setText(teacherFirstBean.getTeacherConsult());
                    // The dot is shown only when the news count is above zero.
                    if(teacherFirstBean.getNewsCount()>0){
                        ll_dian.setVisibility(View.VISIBLE);
                    }else {
                        ll_dian.setVisibility(View.GONE);
                    }
                    // A consult status of 0 shows the rota entry, and only for type 1. Any other
                    // status shows the schedule row and requests this month's marks, so
                    // yearMonthAppointMent runs from here only in that case.
                    int schedule = teacherFirstBean.getConsultStatus();
                    int minMinute = teacherFirstBean.getMinMinute();
                    if(schedule==0){
                        if(type==1){
                            ll_l1.setVisibility(View.VISIBLE);
                            // Setting the listener on every load replaces the previous one, so a
                            // tap always sees the minMinute from the latest response. Above zero
                            // it opens the rota screen for result 100; otherwise it opens the
                            // charge screen.
                            ll_l1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(minMinute>0){
                                        mIntent = new Intent(mContext, RoasterActivity.class);
                                        mIntent.putExtra("type","1");
                                        mIntent.putExtra("rotaId","rotaId");
                                        startActivityForResult(mIntent,100);
                                    }else {
                                        startActivity(ChargeActivity.class);
                                    }

                                }

                            });

                        }
                        ll_l2.setVisibility(View.GONE);

                    }else {
                        ll_l2.setVisibility(View.VISIBLE);
                        ll_l1.setVisibility(View.GONE);
                        yearMonthAppointMent();
                    }

                }

            }
        });
    }

    /**
     * 日历年月打点
     */
    public void yearMonthAppointMent() {
        BaseParams baseParams = new BaseParams();
        baseParams.put("yearMonth", yearMonth);
        OkUtil.postJsonRequest("https://api.service.example/zanWebapp/careu/app/appointment/yearMonthAppointMent", baseParams.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String content = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + content);
                if(IsNull.isNullOrEmpty(content)){
                    YearMonthAppintmentBean baseBean = GsonUtil.GsonToBean(content, YearMonthAppintmentBean.class);
                    List<YearMonthAppintmentBean.YearMonthAppointMentBean> yearMonthAppointMent = baseBean.getYearMonthAppointMent();
                    LogUtils.e("yearMonthAppointMent.size()====="+(yearMonthAppointMent == null ? 0 : yearMonthAppointMent.size()));
                    if (IsNull.isNotEmpty(yearMonthAppointMent)) {
                        calendarView.clearSchemeDate();
                        Map<String, Calendar> map = new HashMap<>();
                        // The first four characters are the year, so "2031-07" would give 2031.
                        // The month comes from the rest of the text.
                        int year = Integer.parseInt(yearMonth.substring(0, 4));
                        // yearMonth is always in yyyy-MM form, set in initView or by onMonthChange
                        // with a zero-padded month, so its first four characters are the year and
                        // the text from index 5 is the two-digit month; "-03" gives 3.
                        String s = yearMonth.substring(5, yearMonth.length());
                        LogUtils.e("ss====="+s);
                        // Integer.parseInt accepts the leading zero, so "03" becomes 3.
                        int m = Integer.parseInt(s);
                        LogUtils.e("sss======"+m);
                        for (int i = 0; i < yearMonthAppointMent.size(); i++) {
                            if (yearMonthAppointMent.get(i).getStatus() ==1) {
                                // getJobDate is read as yyyy-MM-dd, so the text from index 8 is
                                // the day; a job date ending in "-07" marks day 7. The year and
                                // the month come from yearMonth, the month shown, not from the job
                                // date. The map key is the calendar's toString(), so two entries
                                // for the same day keep only the last.
                                map.put(getSchemeCalendar(year, m, Integer.parseInt(yearMonthAppointMent.get(i).getJobDate().substring(8)), 0xFFFFFFFF, "班").toString(),
                                        getSchemeCalendar(year, m, Integer.parseInt(yearMonthAppointMent.get(i).getJobDate().substring(8)), 0xFFFFFFFF, "班"));
                            } else if (yearMonthAppointMent.get(i).getStatus() ==2){
                                map.put(getSchemeCalendar(year, m, Integer.parseInt(yearMonthAppointMent.get(i).getJobDate().substring(8)),0xFF666666, "休").toString(),
                                        getSchemeCalendar(year, m, Integer.parseInt(yearMonthAppointMent.get(i).getJobDate().substring(8)), 0xFF666666, "休"));
                            } else {
                                yearMonthAppointMent.get(i).getStatus();
                            }
                        }
                        // Adds all of the month's markers in one call, after clearing the old ones
                        // above.
                        calendarView.addSchemeDate(map);
                    }
                }

            }
        });


    }
    /**
     * Builds the post adapter. Each row binds its own image adapters, a teacher reply block, and
     * share and like handlers. The method also wires row taps to the detail screen and the refresh
     * layout to getPlList.
     */
    private void initAdapter() {
        mAdapter = new CommonRecyclerAdapter<TeacherMontentBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, TeacherMontentBean.RecordListBean item) {
                //实例化控件
                LinearLayout ll_evaluation = (LinearLayout) holder.getView(R.id.ll_evaluation);
                LinearLayout ll_share = (LinearLayout) holder.getView(R.id.ll_share);
                RecyclerView mRecyclerView_img = (RecyclerView) holder.getView(R.id.mRecyclerView_img);
                LinearLayout ll_dianzan = (LinearLayout) holder.getView(R.id.ll_dianzan);
                //状态
                ImageView img_bootom_1 = (ImageView) holder.getView(R.id.img_bootm_1);
                ImageView img_bootom_2 = (ImageView) holder.getView(R.id.img_bootm_2);
                ImageView img_bootom_3 = (ImageView) holder.getView(R.id.img_bootm_3);
                ImageView img_suo = (ImageView) holder.getView(R.id.img_suo);
                // The lock and status icons are always hidden in this list, whatever the item
                // holds.
                img_suo.setVisibility(View.GONE);
                ImageView img_zhuangtai = (ImageView) holder.getView(R.id.img_zhuangtai);
                img_zhuangtai.setVisibility(View.GONE);
                ImageView img_user_head = (ImageView) holder.getView(R.id.img_user_head);
                GlideUtil.loadCircleImage(item.getPersionImg(),img_user_head);
                holder.setText(R.id.tv_user_name,item.getName());
                holder.setText(R.id.tv_user_homeworkTime,item.getCreateTime());
                holder.setText(R.id.tv_msg,item.getTitle());
                //图片
                String content = item.getContent();
                if(IsNull.isNullOrEmpty(content)){
                    List<String> imgList = Arrays.asList(content.split(","));
                    LogUtils.e("imgListSize==="+imgList.size());
                    // A new thumbnail adapter is created on every bind. Inside this block it hides
                    // the outer mAdapter field, so only the row's image list uses it.
                    CommonRecyclerAdapter<String> mAdapter = new CommonRecyclerAdapter<String>() {
                        @Override
                        protected void onBind(RecyclerViewHolder holder, int position, String item) {
                            ImageView ImBigPicture = (ImageView) holder.getView(R.id.im_pic);
                            TextView tv_number = (TextView) holder.getView(R.id.tv_number);
                            GlideUtil.loadGrayscaleImage(ImBigPicture,item, 8);

                            // With more than three images, the third thumbnail (position 2)
                            // carries the total. Five images show the count 5 on it, while only
                            // three thumbnails are bound.
                            if(imgList.size()>3){
                                if(position==2){
                                    tv_number.setVisibility(View.VISIBLE);
                                    tv_number.setText("共"+imgList.size()+"张");
                                }

                            }else {
                                tv_number.setVisibility(View.GONE);

                            }
                        }
                        @Override
                        public int setLayoutId(int layoutId) {
                            return R.layout.item_first_turpice;
                        }
                    };

                    RecyclerManager.LinearLayoutManager(mContext, mRecyclerView_img, 3);
                    mRecyclerView_img.setAdapter(mAdapter);
                    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<String>() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position, String item) {
                            Common.pictureViewer(mContext,item);
                        }
                    });
                    // Only the first three URLs go to the adapter, while the count label above
                    // uses the full list's size. Tapping a thumbnail passes that URL to the
                    // picture viewer.
                    if(imgList.size()>3){
                        List<String> imgLists = new ArrayList<>();
                        for (int i = 0; i <3; i++) {
                            imgLists.add(imgList.get(i));
                        }
                        mAdapter.setNewData(imgLists);
                    }else {
                        mAdapter.setNewData(imgList);
                    }
                }
                //老师批语是否为空
                String correctTitle = item.getTeacherId();
                LinearLayout ll_teacher = (LinearLayout) holder.getView(R.id.ll_teacher);
                if(IsNull.isNullOrEmpty(correctTitle)){
                    ll_teacher.setVisibility(View.VISIBLE);
                    ImageView img_teacher_head = (ImageView) holder.getView(R.id.img_teacher_head);
                    GlideUtil.loadCircleImage(item.getTeacherImg(),img_teacher_head);
                    holder.setText(R.id.tv_teacher_name,item.getTeacherName());
                    holder.setText(R.id.tv_teacher_homeworkTime,item.getCorrectTime());
                    //批语
                    TextView tv_teacher_msg = (TextView) holder.getView(R.id.tv_teacher_msg);
                    TextView tv_shichang = (TextView) holder.getView(R.id.tv_shichang);
                    LinearLayout ll_teacher_voice = (LinearLayout) holder.getView(R.id.ll_teacher_voice);
                    String correctType = item.getCorrectType();
                    // A correctType of "1" shows the written reply. Any other value shows the
                    // voice row with its duration instead.
                    if(correctType.equals("1")){
                        tv_teacher_msg.setVisibility(View.VISIBLE);
                        ll_teacher_voice.setVisibility(View.GONE);
                        tv_teacher_msg.setText(item.getCorrectTitle()) ;
                    }else {
                        tv_teacher_msg.setVisibility(View.GONE);
                        ll_teacher_voice.setVisibility(View.VISIBLE);
                        tv_shichang.setText(item.getCorrectVoiceDuration());
                    }
                    String correctContent = item.getCorrectContent();
                    RecyclerView mRecyclerView_teacher_img = (RecyclerView) holder.getView(R.id.mRecyclerView_teacher_img);
                    // Reply images follow the same pattern as the post images: split on commas,
                    // keep three, count the full list.
                    if(IsNull.isNullOrEmpty(correctContent)){
                        mRecyclerView_teacher_img.setVisibility(View.VISIBLE);
                        List<String> imgList1 = Arrays.asList(correctContent.split(","));

                        CommonRecyclerAdapter<String> Adapter = new CommonRecyclerAdapter<String>() {
                            @Override
                            protected void onBind(RecyclerViewHolder holder, int position, String item) {
                                ImageView ImBigPicture = (ImageView) holder.getView(R.id.im_pic);
                                TextView tv_number = (TextView) holder.getView(R.id.tv_number);
                                GlideUtil.loadGrayscaleImage(ImBigPicture,item, 8);
                                if(imgList1.size()>3){
                                    if(position==2){
                                        tv_number.setVisibility(View.VISIBLE);
                                        tv_number.setText("共"+imgList1.size()+"张");
                                    }

                                }else {
                                    tv_number.setVisibility(View.GONE);

                                }
                            }

                            @Override
                            public int setLayoutId(int layoutId) {
                                return R.layout.item_first_turpice;
                            }
                        };
                        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView_teacher_img, 3);
                        mRecyclerView_teacher_img.setAdapter(Adapter);
                        Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<String>() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position, String item) {
                                Common.pictureViewer(mContext,item);
                            }
                        });
                        if(imgList1.size()>3){
                            List<String> imgLists = new ArrayList<>();
                            for (int i = 0; i <3; i++) {
                                imgLists.add(imgList1.get(i));
                            }
                            Adapter.setNewData(imgLists);
                        }else {
                            Adapter.setNewData(imgList1);
                        }
                    }else {
                        mRecyclerView_teacher_img.setVisibility(View.GONE);
                    }
                }else {
                    ll_teacher.setVisibility(View.GONE);
                }

                //底部信息
                TextView tv_evaluateNum = (TextView) holder.getView(R.id.tv_evaluateNum);
                TextView tv_starNum = (TextView) holder.getView(R.id.tv_starNum);
                tv_evaluateNum.setText(item.getEvaluateNum()+"");
                tv_starNum.setText(item.getStarStr()+"");
                tv_starNum.setTextColor(Common.getColor(R.color.textcolor));
                // The share and comment icons are fixed. Only the like icon and its count colour
                // depend on the item below.
                img_bootom_1.setBackgroundResource(R.mipmap.news_share_lock);
                img_bootom_2.setBackgroundResource(R.mipmap.news_comment);

                //进入详情 评论详情
                ll_evaluation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mIntent = new Intent(mContext, DynamicEvalutionActivity.class);
                        mIntent.putExtra("Id",""+item.getId());
                        startActivityForResult(mIntent,100);

                    }
                });
                //分享到微信
                ll_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The two choices call ShareFind with "1" or "2" and the post id, which
                        // selects the share target passed to WxLogin.
                        ShrePopup shrePopup= new ShrePopup(mContext, new ShrePopup.onChatClickListener() {
                            @Override
                            public void onsginWeixin() {
                                //微信好友
                                ShareFind("1",""+item.getId());
                            }

                            @Override
                            public void onsginCircle() {
                                //微信圈
                                ShareFind("2",""+item.getId());

                            }
                        });
                        new XPopup.Builder(mContext)
                                .hasShadowBg(true)
                                .asCustom(shrePopup).show();
                    }
                });

                //点赞
               boolean star = item.isStar();
                LogUtils.e("star==="+star);
                if(star) {
                    img_bootom_3.setBackgroundResource(R.mipmap.news_praise_pre);
                    // Liked posts get a fixed ARGB colour for the count. Unliked ones use the
                    // theme text colour.
                    tv_starNum.setTextColor(0xffd79c34);
                }else {
                    img_bootom_3.setBackgroundResource(R.mipmap.news_praise);
                    tv_starNum.setTextColor(Common.getColor(R.color.textcolor));
                }

                ll_dianzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(star) {
                            courseCollection("0",""+item.getId());
                        }else {
                            courseCollection("1",""+item.getId());
                        }
                    }
                });
            }

            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_first_dynamic;
            }
        };

        // The main list uses 1 as the RecyclerManager argument, where the thumbnail lists use 3.
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView1, 1);
        mRecyclerView1.setAdapter(mAdapter);
        // A row tap opens the post detail for result 100, so a RESULT_OK there reloads the list.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<TeacherMontentBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, TeacherMontentBean.RecordListBean item) {
                mIntent = new Intent(mContext,DynamicMsgActivity.class);
                mIntent.putExtra("Id",""+item.getId());
                startActivityForResult(mIntent,100);

            }
        });
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        //下拉刷新，上拉加载
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            getPlList();
        }).setOnLoadMoreListener(refreshLayout -> {
            getPlList();
        });
    }
    /**
     * 动态列表
     */
    public void getPlList() {
        BaseParams baseParams = new BaseParams();
        baseParams.put("pageIndex",pageNum);
        baseParams.put("pageSize",pageSize);
        OkUtil.postJsonRequest("https://api.service.example/zanWebapp/app/moment/page", baseParams.toEncryptString(), new JsonCallback<ResponseBean<String>>(){
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String content = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + content);
                if(IsNull.isNullOrEmpty(content)){
                    TeacherMontentBean teacherMontentBean = GsonUtil.GsonToBean(content,TeacherMontentBean.class);
                    allData = teacherMontentBean.getRecordList();
                    int total = teacherMontentBean.getTotal();
                    // The first branch replaces the rows and attaches an empty-state view with a
                    // bundled image and text. It does not advance pageNum.
                    if(!IsNull.isNullOrEmpty(allData) && pageNum == 1){
                        mAdapter.setNewData(allData);
                        RecyclerEmptyView recyclerEmptyView = new RecyclerEmptyView(mContext);
                        recyclerEmptyView.setEmptyImage(R.mipmap.default_empty);
                        recyclerEmptyView.setEmptyContent("空空如也");
                        mAdapter.setEmptyView(recyclerEmptyView);
                    } else if(IsNull.isNullOrEmpty(allData)){
                        if (pageNum == 1) {
                            mAdapter.setNewData(allData);
                            pageNum++;
                        } else {
                            // Appends only while the server total exceeds the rows already held.
                            // With a total of 25 and 20 rows loaded, the page is added and pageNum
                            // moves on; once 25 are held, further load-more calls add nothing.
                            if(total >mAdapter.getData().size()){
                                mAdapter.addData(allData);
                                pageNum++;
                            }
                        }
                    }
                }
                // Runs even when the content check fails, so the spinner never stays open after a
                // reply.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }
    /*
    * 获取老师首页下方竞拍数据
    * */
    public void  getTeacherMainInfoSup(){
        OkUtil.postJsonRequest("https://api.service.example/zanWebapp/careu/app/teacher/getTeacherMainInfoSup", "", new JsonCallback<ResponseBean<String>>(){
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String content = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + content);
                if(IsNull.isNullOrEmpty(content)) {
                    MainInfoSupBean mainInfoSupBean = GsonUtil.GsonToBean(content, MainInfoSupBean.class);
                    if(IsNull.isNullOrEmpty(mainInfoSupBean)){
                        tv_jingpaizhong.setText(""+mainInfoSupBean.getOpened());
                        tv_daikaipai.setText(""+mainInfoSupBean.getSign());
                        tv_yijiepai.setText(""+mainInfoSupBean.getBeopened());
                        tv_daishenhe.setText(""+mainInfoSupBean.getReviewed());
                    }
                }

            }
        });

    }
    /*
     * 收藏接口
     * */
    public void courseCollection(String status,String bizId){
        BaseParams baseParams = new BaseParams();
        baseParams.put("bizId",bizId);
        baseParams.put("bizType","6");
        baseParams.put("status",status);
        baseParams.put("sourceType","1");
        OkUtil.postJsonRequest("https://api.service.example/zanWebapp/careu/app/followColl/currency", baseParams.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext){
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                int code = response.body().getCode();
                if(code==200){
                    mHandler.sendEmptyMessageDelayed(GO_GUIDE,SPLASH_DELAY_MILLIS);
                }
            }
        });

    }
    //动态分享
    public void ShareFind(String type,String Id){
        BaseParams baseParams = new BaseParams();
        baseParams.put("id",Id);
        baseParams.put("type","5");
        OkUtil.postJsonRequest("https://api.service.example/zanWebapp/share", baseParams.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext){
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String content = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + content);
                if(IsNull.isNullOrEmpty(content)){
                    H5Bean baseBean = GsonUtil.GsonToBean(content, H5Bean.class);
                    LogUtils.e("type======"+type);
                    if(type.equals("1")){
                        WxLogin.shareWeb(baseBean.getPath(), baseBean.getTitle(),baseBean.getImage(),"1","");
                    }else {
                        WxLogin.shareWeb(baseBean.getPath(), baseBean.getTitle(),baseBean.getImage(),"2","");
                    }
                }

            }
        });

    }
}
