/*
 * Lets a teacher add or edit a roster made of a start date, an end date and a list of slot start
 * times that are shown in a RecyclerView and sent to the server on submit. initData reads the mode
 * and roster id from the intent, requests roster data for that id, and fills the charge label and,
 * in edit mode, the stored dates. The times list is the one source for both the adapter rows and
 * the submitted payload. Clicks arrive through onViewClicked: picker callbacks append times or
 * fill the date labels, and submit validates, joins and posts, finishing with RESULT_OK on code
 * 200.
 */
package com.dorvinia.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.dorvinia.R;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.RoasterBean;
import com.dorvinia.bean.RoasterTimeBean;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.ToastUtils;
import com.dorvinia.util.recycle.RecyclerManager;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 排班表: the teacher's roster. "type" "1" adds a roster, "2" edits the one named by "rotaId".
 * The teacher picks a date range and the start times of the consulting slots; the charge comes from
 * ChargeActivity and the rules from TeacherRoasterActivity (title bar button).
 */
public class RoasterActivity extends BaseActivity {
    LinearLayout ll_date1;
    TextView tv_startdate;
    TextView tv_enddate;
    LinearLayout ll_l1;
    LinearLayout ll_l2;
    TextView tv_charge;
    TextView tv_2;
    RecyclerView mRecyclerView;

    /**
     * Mode flag from the intent, read by initData and submit: only "2" shows the stored dates, and
     * only "1" selects adding.
     */
    private String type;
    /**
     * Taken straight from the intent and sent unchanged in both the load and the save request.
     */
    private String rotaId;
    /**
     * Final, so every add and delete changes this one list, which is then handed to the adapter
     * again.
     */
    private final List<RoasterTimeBean> times = new ArrayList<>();
    private CommonRecyclerAdapter<RoasterTimeBean> mAdapter;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_roaster;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("排班表");
        getTitleBar().setRightTitle("规则");
        // Rows use item_roaster_time, which must contain tv_time and tv_delete for the bindings
        // below.
        mAdapter = new CommonRecyclerAdapter<RoasterTimeBean>() {
            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_roaster_time;
            }

            @Override
            protected void onBind(RecyclerViewHolder holder, int position, RoasterTimeBean item) {
                holder.setText(R.id.tv_time, item.getTime());
                // Each bind attaches a fresh delete listener capturing this row's item.
                // List.remove(Object) drops the first equal element, then the whole list is given
                // back to the adapter.
                holder.getView(R.id.tv_delete).setOnClickListener(v -> {
                    times.remove(item);
                    mAdapter.setNewData(times);
                });
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, RecyclerView.VERTICAL);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // mIntent belongs to the base class; the type and rotaId read here are used again later by
        // submit.
        mIntent = getIntent();
        type = mIntent.getStringExtra("type");
        rotaId = mIntent.getStringExtra("rotaId");
        BaseParams params = new BaseParams();
        params.put("rotaId", rotaId);
        // The parameters are encrypted into the request body, and DialogCallback receives the
        // response.
        OkUtil.postJsonRequest("https://backend.example/zanWebapp/careu/app/appointment/startScheduling", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The data field arrives encrypted and is decrypted before it is parsed into
                // RoasterBean.
                String result = AESUtils.decrypt(response.body().getData());
                if (IsNull.isNullOrEmpty(result)) {
                    RoasterBean bean = GsonUtil.GsonToBean(result, RoasterBean.class);
                    // The label joins price and minimum minutes: for example, a price of 50 and a
                    // minMinute of 30 give "50元/30分钟".
                    tv_charge.setText(bean.getPrice() + "元/" + bean.getMinMinute() + "分钟");
                    // Only edit mode copies the stored date range into the labels, which lets
                    // submit go ahead without new picks when those values are non-empty.
                    if ("2".equals(type)) {
                        tv_startdate.setText(bean.getSmallTime());
                        tv_enddate.setText(bean.getSmallEndTime());
                    }
                }
            }
        });
    }

    @Override
    public void onRightBtnClick(View v) {
        super.onRightBtnClick(v);
        // The right button titled in initView opens the rules screen.
        startActivity(TeacherRoasterActivity.class);
    }

    public void onViewClicked(View view) {
        // Dispatches by view id; an id with no case here does nothing.
        switch (view.getId()) {
            case R.id.rl_charge:
                startActivity(ChargeActivity.class);
                break;
            case R.id.tv_addtime:
                // Each confirmed pick appends a new row without checking for duplicates, so
                // choosing 09:00 twice gives two 09:00 slots and both are sent. The setType array
                // turns on only the hour and minute wheels, which matches the HH:mm format.
                new TimePickerBuilder(mContext, (date, v) -> {
                    times.add(new RoasterTimeBean().setTime(new SimpleDateFormat("HH:mm", Locale.CHINA).format(date)).setAdd(true));
                    mAdapter.setNewData(times);
                }).setTitleText("选择时间")
                        .setType(new boolean[]{false, false, false, true, true, false})
                        .build().show();
                break;
            case R.id.ll_date:
                // The end-date picker is created only inside the start picker's callback, so the
                // start label is always written before an end date can be chosen.
                new TimePickerBuilder(mContext, (start, v) -> {
                    tv_startdate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(start));
                    // Both date pickers show only the year, month and day wheels and write
                    // zero-padded yyyy-MM-dd text into the labels that submit later reads.
                    new TimePickerBuilder(mContext, (end, v2) -> tv_enddate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(end)))
                            .setTitleText("结束日期")
                            .setType(new boolean[]{true, true, true, false, false, false})
                            .build().show();
                }).setTitleText("开始日期")
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .build().show();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * Adds ("type" "1") or updates the roster with the date range and the slot times, joined by
     * commas.
     */
    private void submit() {
        // Dates are read back from the labels, so whatever initData or the pickers wrote last is
        // what gets sent.
        String startDate = tv_startdate.getText().toString();
        String endDate = tv_enddate.getText().toString();
        // An empty label on either side stops the submit with a toast before any request is made.
        if (startDate.isEmpty() || endDate.isEmpty()) {
            ToastUtils.showShort("请选择日期");
            return;
        }
        if (times.isEmpty()) {
            ToastUtils.showShort("请添加时间");
            return;
        }
        // Joins slot times in list order with commas: for example, 09:00, 10:30 and 14:00 give
        // "09:00,10:30,14:00".
        StringBuilder slots = new StringBuilder();
        for (RoasterTimeBean time : times) {
            // The separator is added only once something has been appended, so there is no leading
            // comma.
            slots.append(slots.length() == 0 ? "" : ",").append(time.getTime());
        }
        BaseParams params = new BaseParams();
        params.put("rotaId", rotaId);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("times", slots.toString());
        // Only type "1" adds; any other value, null included, posts to the update endpoint.
        String url = "1".equals(type)
                ? "https://backend.example/zanWebapp/careu/app/appointment/addScheduling"
                : "https://backend.example/zanWebapp/careu/app/appointment/updAppointMent";
        OkUtil.postJsonRequest(url, params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // Success means code 200 in the body; any other code shows the server's message
                // and keeps the screen open for another try.
                if (response.body().getCode() == 200) {
                    ToastUtils.showShort("保存成功");
                    // RESULT_OK tells the calling screen that the roster was saved before this one
                    // closes.
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(response.body().getMessage());
                }
            }
        });
    }
}
