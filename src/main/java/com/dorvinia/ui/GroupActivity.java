/*
 * Shows a paged list of group-buy offers with pull-to-refresh and load-more, fetched from a remote
 * endpoint. initView builds the row adapter and the refresh listeners, and initData requests the
 * first page. getData sends pageNum and pageSize as an encrypted body, decrypts the reply with
 * AESUtils and parses it with GsonUtil. It then replaces or appends rows and advances pageNum, and
 * a pull refresh first resets pageNum to 1. Each row turns its signup end time into a days, hours
 * and minutes text and fills a nested avatar list. countTime builds a one-second CountDownTimer
 * that onDestroy cancels.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.ThreeFragmentBean;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.DateUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.RecyclerEmptyView;
import com.dorvinia.util.recycle.RecyclerManager;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.List;

/**
 * 拼团列表
 */
public class GroupActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Holds only the record list of the latest successful response; each reply overwrites it,
     * while the accumulated rows live in the adapter.
     */
    private List<ThreeFragmentBean.RecordListBean> allData;//所有数据

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_opening;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("火热拼团中");

        initAdapter();
    }


    /**
     * 倒计时
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void initData() {
        getData();
    }

    private CommonRecyclerAdapter<ThreeFragmentBean.RecordListBean> consultAdapter;

    private void initAdapter() {

        consultAdapter = new CommonRecyclerAdapter<ThreeFragmentBean.RecordListBean>() {
            @Override
            public int setLayoutId(int position) {
                return R.layout.item_pintuan_list;
            }

            @Override
            protected void onBind(RecyclerViewHolder holder, int position, ThreeFragmentBean.RecordListBean bean) {
                TextView tv_date = holder.getView(R.id.tv_date);
                RecyclerView item_mRecyclerView = holder.getView(R.id.item_mRecyclerView);
                holder.setText(R.id.tv_name, bean.getName());
                String enterEndTime = bean.getEnterEndTime();
                // Rows are recycled, so the text is cleared first; otherwise a row whose end-time
                // checks fail would keep the previous row's countdown.
                tv_date.setText("");
                // The countdown is built only when IsNull.isNullOrEmpty returns true for
                // enterEndTime.
                if (IsNull.isNullOrEmpty(enterEndTime)) {
                    // The current time is formatted as a string because DateUtils.daysBetween
                    // takes two strings; if it throws ParseException, day stays 0 and the text
                    // becomes 0 minutes.
                    String currentTime = DateUtils.convertToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                    int day = 0;
                    try {
                        day = (int) DateUtils.daysBetween(currentTime, enterEndTime);
                        LogUtils.e("总秒数==========" + day);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The code treats the value as total minutes. For example, 1530 gives 1530 /
                    // 60 = 25 remainder 30, then 25 / 24 = 1 remainder 1, which displays as 1 day
                    // 1 hour 30 minutes.
                    BigDecimal b1 = new BigDecimal(day);
                    BigDecimal b2 = new BigDecimal(60);


                    if (IsNull.isNullOrEmpty(b1)) {
                        BigDecimal[] results = b1.divideAndRemainder(b2);
                        LogUtils.e("整除结果为：=========" + results[0] + "余数为============" + results[1]);

                        BigDecimal b3 = results[0];
                        BigDecimal b4 = new BigDecimal(24);

                        if (IsNull.isNullOrEmpty(b3)) {
                            BigDecimal[] cm = b3.divideAndRemainder(b4);
                            BigDecimal s1 = cm[0];
                            BigDecimal s2 = cm[1];
                            String ces1 = s1.toString();
                            String ces2 = s2.toString();
                            LogUtils.e("s1====" + ces1);
                            LogUtils.e("s2====" + ces2);
                            // When both days and hours are zero only the minutes remain. A value
                            // of -30 gives quotient 0 and remainder -30, and the minus sign
                            // selects the all-zero text instead.
                            if (ces1.equals("0") && ces2.equals("0")) {
                                if (results[1].toString().contains("-")) {
                                    tv_date.setText("报名截止：00:00:00");
                                } else {
                                    tv_date.setText("报名截止：" + results[1] + "分钟");
                                }
                            } else if (ces1.contains("-") || ces2.contains("-")) {
                                tv_date.setText("报名已截止");
                            } else {
                                tv_date.setText("报名截止：" + cm[0] + "天" + cm[1] + "小时" + results[1] + "分钟");
                            }
                        }
                    }
                }

                // The remaining count is turned into a string by concatenation, so a number can be
                // passed to setText.
                holder.setText(R.id.tv_price, "¥" + bean.getCurrentPrice());
                holder.setText(R.id.tv_number, bean.getSurplusNum() + "");


                // Each bind builds a new avatar adapter for this row's nested list, so no avatar
                // state carries over between recycled rows.
                CommonRecyclerAdapter<String> mCommonRecyclerAdapter = new CommonRecyclerAdapter<String>() {
                    @Override
                    public int setLayoutId(int position) {
                        return R.layout.item_turpice;
                    }

                    @Override
                    protected void onBind(RecyclerViewHolder holder, int position, String bean) {
                        GlideUtil.loadCircleImage(bean, (ImageView) holder.getView(R.id.im_pic));
                    }
                };
                RecyclerManager.LinearLayoutManager(mContext, item_mRecyclerView, 3);
                item_mRecyclerView.setAdapter(mCommonRecyclerAdapter);

                List<String> userImgUrlList = bean.getUserImgUrlList();
                // The avatar list is set only when IsNull.isNullOrEmpty returns true for it;
                // otherwise the new adapter stays empty.
                if (IsNull.isNullOrEmpty(userImgUrlList)) {
                    mCommonRecyclerAdapter.setNewData(userImgUrlList);
                }
            }
        };

        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, 1);
        mRecyclerView.setAdapter(consultAdapter);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        //下拉刷新上拉加载
        mSmartRefreshLayout
                .setOnRefreshListener(refreshLayout -> {
                    // A pull refresh restarts from page 1; the load-more listener below leaves
                    // pageNum as the last successful response advanced it.
                    pageNum = 1;
                    //刷新数据
                    getData();
                }).setOnLoadMoreListener(refreshLayout -> {
            //加载更多
            getData();
        });

        //点击事件
        consultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ThreeFragmentBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, ThreeFragmentBean.RecordListBean bean) {
                // Opens the detail screen for the tapped offer, passing its id as a string extra
                // with request code 100.
                mIntent = new Intent(mContext, TrainingMsgActivity.class);
                mIntent.putExtra("Id", bean.getId() + "");
                startActivityForResult(mIntent, 100);
            }
        });
    }

    @Override
    public void getData() {
        // The same request serves refresh and load-more; pageNum selects the page and type is
        // always "1".
        BaseParams baseParams = new BaseParams();
        baseParams.put("pageIndex", pageNum);
        baseParams.put("pageSize", pageSize);
        baseParams.put("type", "1");
        // The parameters are sent as an encrypted string body, and the reply's data field is
        // likewise an encrypted string.
        OkUtil.postJsonRequest("https://service.example/zanWebapp/app/camp/page", baseParams.toEncryptString(),
                new JsonCallback<ResponseBean<String>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<String>> response) {
                        // The data field is decrypted before any parsing; the log line shows the
                        // decrypted JSON.
                        String decrypt = AESUtils.decrypt(response.body().getData());
                        LogUtils.e("解密结果========" + decrypt);


                        if (IsNull.isNullOrEmpty(decrypt)) {
                            ThreeFragmentBean threeFragmentBean = GsonUtil.GsonToBean(decrypt, ThreeFragmentBean.class);
                            allData = threeFragmentBean.getRecordList();
                            int total = threeFragmentBean.getTotal();

                            // This branch runs when IsNull.isNullOrEmpty returns false for the
                            // list on page 1. It replaces the rows and installs the empty view
                            // with its placeholder image and text.
                            if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                                consultAdapter.setNewData(allData);


                                RecyclerEmptyView emptyView = new RecyclerEmptyView(mContext);
                                emptyView.setEmptyImage(R.mipmap.default_empty);
                                emptyView.setEmptyContent("空空如也");
                                consultAdapter.setEmptyView(emptyView);
                            } else {
                                // Otherwise page 1 replaces the rows, and later pages append only
                                // while the server total exceeds the rows shown. With a total of
                                // 25 and 20 rows shown, a page is appended; at 25 nothing is
                                // added. pageNum advances only after rows are taken, so the next
                                // load-more asks for the following page.
                                if (IsNull.isNullOrEmpty(allData)) {
                                    if (pageNum == 1) {
                                        consultAdapter.setNewData(allData);
                                        pageNum += 1;
                                    } else if (total > consultAdapter.getData().size()) {
                                        consultAdapter.addData(allData);
                                        pageNum += 1;
                                    }

                                }
                            }
                        }

                        // Both are called so that whichever gesture started the request stops its
                        // indicator. onError below does the same when the request fails.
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


    public void countTime(long differences) {
        // One tick per 1000 ms over the given span in milliseconds; the timer is kept in the field
        // so onDestroy can cancel it.
        countDownTimer = new CountDownTimer(differences, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Returns early once the activity is finishing, so no row work happens during
                // teardown.
                if (mContext.isFinishing()) {
                    return;
                }

                // The remaining milliseconds are split into parts: 90,061,000 ms gives 1 day
                // (86,400,000), leaving 3,661,000, which is 1 hour, 1 minute and 1 second.
                final long day = millisUntilFinished / (24 * 60 * 60 * 1000);
                final long hour = (millisUntilFinished - day * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
                final long minute = (millisUntilFinished - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000) / (60 * 1000);
                final long second = (millisUntilFinished - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000;

            }

            @Override
            public void onFinish() {
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling on destroy stops further ticks from reaching a destroyed activity, and
        // clearing the field lets the timer be collected.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
