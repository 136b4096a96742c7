/*
 * Drives a monthly duty roster screen made of a calendar, a three-column grid of the chosen day's
 * time slots, a working/rest state switch and a button that opens RoasterActivity. Date selection,
 * out-of-range taps, view changes and a successful state switch write the date into tv_date and
 * tv_reset and call selAppointMentByDay, whose reply fills the grid and, through innData, sets the
 * state label and the roster button. Selection, out-of-range taps, month scrolls and a successful
 * switch also set yearMonth and call yearMonthAppointMent, which marks work and rest days on the
 * calendar. Each request sends encrypted BaseParams and AES-decrypts the reply data before Gson
 * parses it. The fields allData, rotaId and yearMonth carry state between these callbacks and the
 * click handlers.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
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
import com.dorvinia.bean.ScheduingListBean;
import com.dorvinia.bean.YearMonthAppintmentBean;
import com.dorvinia.common.Common;
import com.dorvinia.dialog.CommonAlertDialog;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.DateUtils;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.popup.TypePopup;
import com.dorvinia.util.recycle.RecyclerManager;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.LogUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lzy.okgo.model.Response;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself in initView as the calendar's select, month-change and view-change listener, so
 * CalendarView drives the three callbacks below.
 */
public class ScheduingActivity extends BaseActivity implements CalendarView.OnViewChangeListener, CalendarView.OnMonthChangeListener, CalendarView.OnCalendarSelectListener {
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_type)
    TextView tv_type;

    /**
     * 执勤状态
     */
    @BindView(R.id.ll_qiehuan)
    LinearLayout ll_qiehuan;
    @BindView(R.id.tv_reset)
    TextView tv_reset;


    @BindView(R.id.tv_next)
    TextView tv_next;


    @BindView(R.id.img_status)
    ImageView img_status;



    @BindView(R.id.tabRecyclerView)
    RecyclerView tabRecyclerView;
    /**
     * Grid adapter for the selected day's slots; it is built once in scheduingAdapter() and
     * refilled with setNewData on each day reply.
     */
    private CommonRecyclerAdapter<ScheduingListBean.AppTodayAppointMentDTOSBean> scheduingAdapter;
    /**
     * Slots from the latest day reply. A non-empty list means the day has a roster, so tv_next
     * opens RoasterActivity with type 2 (edit); an empty list gives type 1.
     */
    private List<ScheduingListBean.AppTodayAppointMentDTOSBean> allData;

    /**
     * Month picker, rebuilt on every tv_reset click.
     */
    private TimePickerView pvTime;
    /**
     * Month sent to yearMonthAppointMent, as yyyy-MM or with an unpadded month after onMonthChange
     * or onCalendarOutOfRange. The parser reads the year from the first four characters and the
     * month from index 5 on, so both forms give the same month.
     */
    private String yearMonth ;
    /**
     * Set in onBind to each bound slot's rota id, so it holds the id of the last slot bound; it is
     * passed to RoasterActivity and to switchState.
     */
    private String rotaId;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_scheduing;
    }

    @Override
    protected void initData() {

    }

    /**
     * Today's date goes into both text views and drives the first day request. yearMonth is set to
     * today's month before the first month request because yearMonthAppointMent reads that field.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        calendarView.setOnCalendarSelectListener(this);
        //设置月份滚动监听
        calendarView.setOnMonthChangeListener(this);
        //设置日历滑动监听
        calendarView.setOnViewChangeListener(this);
        tv_date.setText(DateUtils.convertToString(System.currentTimeMillis(), "yyyy-MM-dd"));
        selAppointMentByDay(DateUtils.convertToString(System.currentTimeMillis(), "yyyy-MM-dd"));

        tv_reset.setText(DateUtils.convertToString(System.currentTimeMillis(), "yyyy-MM-dd"));
        scheduingAdapter();
        yearMonth = DateUtils.convertToString(System.currentTimeMillis(), "yyyy-MM");
        yearMonthAppointMent();
    }

    /**
     * Handles a tap outside the allowed range like a selection: it shows the date, reloads that
     * day's slots and reloads the month marks. The month is not zero-padded here, so month 3 gives
     * Y-3.
     */
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
        tv_date.setText(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
        tv_reset.setText(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
        selAppointMentByDay(tv_date.getText().toString().trim());
        yearMonth = calendar.getYear() + "-" + calendar.getMonth();
        LogUtils.e("333333333");
        yearMonthAppointMent();

    }

    /**
     * The month is zero-padded for yearMonth but not in the displayed date. A pick of month 3, day
     * 5 shows Y-3-5 and sends Y-03 to the month request.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        tv_date.setText(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
        tv_reset.setText(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
        selAppointMentByDay(tv_date.getText().toString().trim());
        if (calendar.getMonth() < 10) {
            yearMonth = calendar.getYear() + "-0" + calendar.getMonth();
        } else {
            yearMonth = calendar.getYear() + "-" + calendar.getMonth();
        }
        yearMonthAppointMent();

    }

    /**
     * Fires when the calendar scrolls to another month and reloads only the month marks, not the
     * day list. tv_date gets a zero-padded year-month, while tv_reset and yearMonth keep the plain
     * month number.
     */
    @Override
    public void onMonthChange(int year, int month) {
        tv_reset.setText(year + "-" + month);
        if (month < 10) {
            tv_date.setText(year + "-0" + month);
        } else {
            tv_date.setText(year + "-" + month);
        }
        yearMonth = year + "-" + month;
        yearMonthAppointMent();
    }

    /**
     * Switching between month and week view re-reads the selected date from the calendar and
     * reloads that day only; yearMonth is left unchanged.
     */
    @Override
    public void onViewChange(boolean isMonthView) {
        Calendar selectedCalendar = calendarView.getSelectedCalendar();
        tv_date.setText(selectedCalendar.getYear() + "-" + selectedCalendar.getMonth() + "-" + selectedCalendar.getDay());
        tv_reset.setText(selectedCalendar.getYear() + "-" + selectedCalendar.getMonth() + "-" + selectedCalendar.getDay());
        selAppointMentByDay(tv_date.getText().toString().trim());

    }


    /**
     * Builds a marked Calendar for one day. yearMonthAppointMent calls it twice per entry, once
     * for the map key through toString and once for the value. The empty Scheme added at the end
     * gives the day a scheme entry besides its text and color.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);


        calendar.addScheme(new Calendar.Scheme());

        return calendar;
    }


    /**
     * 订单
     */
    private void scheduingAdapter() {
        // Creates the slot adapter and lays the RecyclerView out as a vertical grid of three
        // columns.
        scheduingAdapter = new CommonRecyclerAdapter<ScheduingListBean.AppTodayAppointMentDTOSBean>() {

            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_scheduing;
            }

            @Override
            protected void onBind(RecyclerViewHolder holder, int position, ScheduingListBean.AppTodayAppointMentDTOSBean item) {

                TextView tv_content = holder.getView(R.id.tv_content);
                holder.setText(R.id.tv_content, item.getStartTime() + "-" + item.getEndTime());
                // Overwritten on every bind, so after a refresh rotaId is the id of whichever slot
                // was bound last.
                rotaId = item.getRotaId() + "";
                LogUtils.e("rotaId=====" + rotaId);
                String buttonStatus = item.getButtonStatus() + "";
                tv_content.setTextColor(Common.getColor(R.color.white));
                // A buttonStatus of 1 gets the yellow background with white text. Any other value
                // gets the gray background and gray text.
                if (buttonStatus.equals("1")) {
                    tv_content.setBackgroundResource(R.drawable.shape_yellow_4dp_dialog_bg);
                } else {
                    tv_content.setBackgroundResource(R.drawable.shape_gray_4dp_dialog_bg);
                    tv_content.setTextColor(Color.parseColor("#8F95A5"));
                }


            }
        };
        RecyclerManager.GridLayoutManager(mContext, tabRecyclerView, 3, RecyclerView.VERTICAL);
        tabRecyclerView.setAdapter(scheduingAdapter);
    }


    /**
     * Click handler bound for five views. tv_next clicks reach it only until selAppointMentByDay
     * or innData set their own listener on tv_next, because a view keeps one click listener and a
     * later setOnClickListener replaces the bound one.
     */
    @OnClick({R.id.img_left, R.id.tv_back, R.id.tv_reset, R.id.tv_next, R.id.ll_qiehuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_back:
                // Scrolls the calendar back to today.
                calendarView.scrollToCurrent();
                break;
            case R.id.tv_reset:



                // The picker shows year and month only, because setType enables just the first two
                // fields.
                pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        java.util.Calendar picked = java.util.Calendar.getInstance();
                        picked.setTime(date);
                        // java.util.Calendar months start at 0, hence the +1. A picked MONTH of 2
                        // scrolls the calendar to month 3, day 1.
                        calendarView.scrollToCalendar(picked.get(java.util.Calendar.YEAR), picked.get(java.util.Calendar.MONTH) + 1, 1);
                        tv_reset.setText(DateUtils.getTime(date));
                        tv_reset.setTextColor(Color.parseColor("#333333"));
                    }
                }).setTitleText("选择月份")
                        .setTitleColor(Color.parseColor("#1F2229"))
                        .setCancelColor(Color.parseColor("#666A74"))
                        .setSubmitColor(Color.parseColor("#03BB54"))
                        .setTitleSize(16)
                        .setType(new boolean[]{true, true, false, false, false, false})
                        .build();
                pvTime.show();
                break;
            case R.id.tv_next:
                // Type 2 opens the roster in edit mode when the day has slots; otherwise type 1
                // opens it in create mode.
                mIntent = new Intent(mContext, RoasterActivity.class);
                mIntent.putExtra("rotaId", rotaId);
                //1是新增 否则编辑
                if (IsNull.isNotEmpty(allData)) {
                    mIntent.putExtra("type", "2");
                } else {
                    mIntent.putExtra("type", "1");
                }
                startActivity(mIntent);
                break;
            case R.id.ll_qiehuan:

                // The popup reports the chosen state as a label string. Label 0 first shows a
                // confirm dialog warning that current bookings will be cancelled, and only its OK
                // button calls switchState; any other label switches at once.
                TypePopup popup = new TypePopup(mContext, new TypePopup.ChoseListener() {
                    @Override
                    public void onResult(String lable) {
                        if (lable.equals("0")) {
                            CommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog,
                                    new String[]{"确定休息吗？", "当前预约订单将自动取消", "确认", "取消"}, new CommonAlertDialog.BtnClickListener() {
                                        @Override
                                        public void btnOK() {
                                            switchState(lable);
                                        }

                                        @Override
                                        public void btnNO() {

                                        }
                                    }).show();
                        } else {
                            switchState(lable);
                        }
                    }

                });

                // Shows the popup anchored to the left of ll_qiehuan with a shaded background.
                new XPopup.Builder(mContext)
                        .atView(ll_qiehuan)
                        .popupPosition(PopupPosition.Left)
                        .hasShadowBg(true)
                        .hasBlurBg(false)
                        .asCustom(popup).show();


                break;
        }
    }

    /**
     * Loads the slots and state for one day, given as yyyy-MM-dd, and updates the grid and
     * controls when the reply arrives. Callers set tv_date and tv_reset themselves.
     */
    public void selAppointMentByDay(String time) {
        BaseParams params = new BaseParams();
        params.put("time", time);
        OkUtil.postJsonRequest("https://api.example/zanWebapp/careu/app/appointment/selAppointMentByDay", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The reply data is AES-encrypted text and is decrypted before Gson parsing.
                String data = AESUtils.decrypt(response.body().getData());
                if (IsNull.isNullOrEmpty(data)) {
                    ScheduingListBean appointmentlistBean = GsonUtil.GsonToBean(data, ScheduingListBean.class);



                    // allData is replaced on every reply, and later decides create or edit mode
                    // for tv_next.
                    allData = appointmentlistBean.getAppTodayAppointMentDTOS();
                    String isHide = appointmentlistBean.getIsHide();

                    if (IsNull.isNotEmpty(allData)) {
                        scheduingAdapter.setNewData(allData);
                        innData(appointmentlistBean, isHide, time);
                    } else {
                        // With no slots, the grid is cleared, the state switch is hidden and
                        // tv_next gets a listener that reads allData at click time. It therefore
                        // sends type 1 unless a later reply has refilled the list.
                        scheduingAdapter.setNewData(allData);
                        ll_qiehuan.setVisibility(View.GONE);
                        tv_next.setText("设置排班表");
                        tv_next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mIntent = new Intent(mContext, RoasterActivity.class);
                                mIntent.putExtra("rotaId", rotaId);
                                //1是新增 否则编辑
                                if (IsNull.isNotEmpty(allData)) {
                                    mIntent.putExtra("type", "2");
                                } else {
                                    mIntent.putExtra("type", "1");
                                }
                                startActivity(mIntent);
                            }
                        });

                    }
                }
            }
        });
    }

    /**
     * Sets up the roster button and the state switch for a day that has slots. isHide must be
     * non-null, since equals is called on it. A value of 1 makes tv_next create a roster (type 1);
     * any other value makes it edit the roster named by rotaId (type 2). Both start
     * RoasterActivity with request code 100.
     */
    private void innData(ScheduingListBean appointmentlistBean, String isHide, String time) {
        if (isHide.equals("1")) {
            tv_next.setVisibility(View.VISIBLE);
            tv_next.setText("设置排班表");
            tv_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent = new Intent(mContext, RoasterActivity.class);
                    mIntent.putExtra("type", "1");
                    startActivityForResult(mIntent, 100);
                }
            });
        } else {
            tv_next.setText("修改排班表");
            tv_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent = new Intent(mContext, RoasterActivity.class);
                    mIntent.putExtra("type", "2");
                    mIntent.putExtra("rotaId",rotaId);
                    startActivityForResult(mIntent, 100);
                }
            });
        }
        // The day string is parsed back to a timestamp and compared with now. A negative offset
        // hides both controls; otherwise both are shown and the day's status picks the label.
        int getDayOffset = DateUtils.getDayOffset(DateUtils.convertToLong(time, "yyyy-MM-dd"),  System.currentTimeMillis());
        LogUtils.e("dayOffset======" + getDayOffset);
        if (getDayOffset < 0) {
            ll_qiehuan.setVisibility(View.GONE);
            tv_next.setVisibility(View.GONE);
        } else {
            //大于等于当前时间
            ll_qiehuan.setVisibility(View.VISIBLE);
            tv_next.setVisibility(View.VISIBLE);
            int status = appointmentlistBean.getStatus();//1 工作 2 休息
            LogUtils.e("status======" + status);
            // Status 2 shows the rest label with the red dot and replaces the tv_next listener set
            // above, forcing create mode. Any other status shows the working label with the green
            // dot and keeps the isHide choice.
            if (status == 2) {
                tv_type.setText("休息");
                img_status.setBackgroundResource(R.drawable.bg_redn_yuan);
                tv_next.setVisibility(View.VISIBLE);
                tv_next.setText("设置排班表");
                tv_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIntent = new Intent(mContext, RoasterActivity.class);
                        mIntent.putExtra("type", "1");
                        startActivityForResult(mIntent, 100);
                    }
                });
            } else {
                tv_type.setText("接诊中");
                img_status.setBackgroundResource(R.drawable.bg_green_yuan);
                tv_next.setVisibility(View.VISIBLE);
            }

        }
    }


    /**
     * Sends the chosen state label with the current rotaId. Only a reply code of 200 resets the
     * screen to today and reloads both the day slots and the month marks; other codes leave the
     * screen unchanged.
     */
    public void switchState(String lable) {
        BaseParams params = new BaseParams();
        params.put("type", lable);
        params.put("rotaId", rotaId);
        OkUtil.postJsonRequest("https://api.example/zanWebapp/careu/app/appointment/switchState", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                if (response.body().getCode() == 200) {
                    String s = DateUtils.convertToString(System.currentTimeMillis(), "yyyy-MM-dd");
                    tv_date.setText(s);
                    selAppointMentByDay(s);

                    tv_reset.setText(s);
                    yearMonth = DateUtils.convertToString(System.currentTimeMillis(), "yyyy-MM");
                    yearMonthAppointMent();

                }
            }
        });
    }

    /**
     * Fetches the per-day roster entries for yearMonth and marks them on the calendar. It uses
     * JsonCallback rather than the DialogCallback used by the other two requests.
     */
    public void yearMonthAppointMent() {
        BaseParams params = new BaseParams();
        params.put("yearMonth", yearMonth);

        OkUtil.postJsonRequest("https://api.example/zanWebapp/careu/app/appointment/yearMonthAppointMent", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + data);
                if (IsNull.isNullOrEmpty(data)) {
                    YearMonthAppintmentBean yearMonthAppintmentBean = GsonUtil.GsonToBean(data, YearMonthAppintmentBean.class);
                    List<YearMonthAppintmentBean.YearMonthAppointMentBean> yearMonthAppointMent = yearMonthAppintmentBean.getYearMonthAppointMent();
                    LogUtils.e("yearMonthAppointMent.size()=====" + yearMonthAppointMent.size());
                    if (IsNull.isNotEmpty(yearMonthAppointMent)) {
                        // Old marks are cleared only when the reply has entries, so an empty month
                        // leaves the calendar's marks as they were.
                        calendarView.clearSchemeDate();
                        //自定义标记颜色
                        Map<String, Calendar> markDatemap = new HashMap<>();

                        // The year comes from yearMonth, the month shown.
                        int year = Integer.parseInt(yearMonth.substring(0, 4));
                        // The month is read from index 5 on, so Y-03 and Y-3 both give 3.
                        // yearMonth must start with a four-digit year and a dash.
                        String monthText = yearMonth.substring(5, yearMonth.length());
                        LogUtils.e("ss=====" + monthText);
                        int month = Integer.parseInt(monthText);

                        for (int i = 0; i < yearMonthAppointMent.size(); i++) {
                            if (yearMonthAppointMent.get(i).getStatus() == 1) {
                                // jobDate is taken as yyyy-MM-dd, and substring(8) keeps the day,
                                // so day 07 gives 7; year and month come from yearMonth. Status 1
                                // marks the day with the work character in one color, status 2
                                // with the rest character in another, and status 3 adds no mark.
                                // Because keys come from Calendar.toString, a later entry for the
                                // same day replaces an earlier one.
                                markDatemap.put(getSchemeCalendar(year, month, Integer.parseInt(yearMonthAppointMent.get(i).getJobDate().substring(8)), 0xFFFFFFFF, "班").toString(),
                                        getSchemeCalendar(year, month, Integer.parseInt(yearMonthAppointMent.get(i).getJobDate().substring(8)), 0xFFFFFFFF, "班"));
                            } else if (yearMonthAppointMent.get(i).getStatus() == 2) {
                                markDatemap.put(getSchemeCalendar(year, month, Integer.parseInt(yearMonthAppointMent.get(i).getJobDate().substring(8)), 0xFF666666, "休").toString(),
                                        getSchemeCalendar(year, month, Integer.parseInt(yearMonthAppointMent.get(i).getJobDate().substring(8)), 0xFF666666, "休"));
                            } else if (yearMonthAppointMent.get(i).getStatus() == 3) {

                            }
                        }

                        // All marks are applied at once after the loop.
                        calendarView.addSchemeDate(markDatemap);
                    }
                }

            }
        });
    }
}
