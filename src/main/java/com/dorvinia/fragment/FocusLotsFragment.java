/*
 * Shows the user's followed auction lots in a vertical list with pull-to-refresh and load-more.
 * initView builds the adapter and wires the refresh layout, and initData fetches the first page.
 * getData posts the page index and size as an encrypted body, decrypts the reply with AESUtils,
 * parses it into FocusLotsBean, and then either replaces or appends the adapter's rows. Each row's
 * labels, price and button style depend on the lot's status. The inherited pageNum is shared by
 * refresh, load-more and onHiddenChanged; refresh and onHiddenChanged reset it to 1, and it
 * advances only after a page has been placed in the adapter.
 */
package com.dorvinia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseFragment;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.FocusLotsBean;
import com.dorvinia.common.Common;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.ui.LotsMsgActivity;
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
import java.util.ArrayList;
import java.util.List;

public class FocusLotsFragment extends BaseFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Holds only the record list from the latest response, and each successful getData replaces
     * it; the adapter keeps the accumulated rows.
     */
    private List<FocusLotsBean.RecordListBean> allData = new ArrayList<>();
    private CommonRecyclerAdapter<FocusLotsBean.RecordListBean> mAdapter;


    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_data;
    }


    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        super.initView(savedInstanceState, view);
        // Builds the adapter and refresh listeners that getData's callback relies on; mAdapter
        // stays null until this runs.
        evaluationAdapter();
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }


    /**
     * 适配器
     */
    private void evaluationAdapter() {
        mAdapter = new CommonRecyclerAdapter<FocusLotsBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, FocusLotsBean.RecordListBean item) {
                ImageView img_head = holder.getView(R.id.img_head);
                GlideUtil.loadGrayscaleImage(img_head, item.getMainImg(), 8);
                holder.setText(R.id.tv_name, item.getName());
                TextView tv_time = holder.getView(R.id.tv_time);
                TextView tv_text = holder.getView(R.id.tv_text);
                TextView tv_price = holder.getView(R.id.tv_price);
                TextView tv_btn = holder.getView(R.id.tv_btn);
                // Status 3 uses the upcoming layout (start time, starting price, a "即将开拍" button)
                // and 4 uses the live layout with a countdown and current price. Any other value
                // falls to the closed layout with the deal price and a gold-toned "去品鉴" button.
                int status = item.getStatus();
                if (status==3){
                    tv_time.setText(item.getStartTime());
                    tv_text.setText("起拍价");
                    tv_price.setText(item.getStartPrice());
                    tv_btn.setBackgroundResource(R.drawable.shape_true_4dp_dialog_bg);
                    tv_btn.setText("即将开拍");
                    tv_btn.setTextColor(Common.getColor(R.color.white));
                }else if (status==4){
                    String endTime = item.getEndTime();
                    int offerNum = item.getOfferNum();
                    int totleTime = 0;
                    // The countdown is computed only when IsNull.isNullOrEmpty(endTime) returns
                    // true. Otherwise tv_time keeps whatever text the recycled holder showed
                    // before, and only the labels, price and button below are updated.
                    if (IsNull.isNullOrEmpty(endTime)){
                        // The current time is formatted in the same pattern so that both strings
                        // can go to DateUtils.daysBetween; a ParseException leaves totleTime at 0.
                        String convertToString = DateUtils.convertToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                        try {
                            totleTime = (int) DateUtils.daysBetween(convertToString, endTime);
                            LogUtils.e("总秒数==========" + totleTime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        BigDecimal totle = new BigDecimal(totleTime);
                        BigDecimal BigDecimalByI = new BigDecimal(60);

                        if (IsNull.isNullOrEmpty(totle)) {
                            // The total is split by 60 into quotient and remainder, and that
                            // quotient is then split by 24 below. For example, 3000 gives [50, 0],
                            // and 50 gives [2, 2], so s1 is "2" and the row reads "距结束2天 · n次出价".
                            BigDecimal[] result = (totle.divideAndRemainder(BigDecimalByI));
                            LogUtils.e("整除结果为：=========" + result[0] + "余数为============" + result[1]);  //result1表示余数
                            BigDecimal minTime = result[0];
                            BigDecimal BigDecimalByI1 = new BigDecimal(24);
                            if (IsNull.isNullOrEmpty(minTime)) {
                                BigDecimal[] result1 = (minTime.divideAndRemainder(BigDecimalByI1));
                                BigDecimal HourTime = result1[0];
                                BigDecimal shengHourTime = result1[1];
                                String s1 = HourTime.toString();
                                String s2 = shengHourTime.toString();
                                LogUtils.e("s1====" + s1);
                                LogUtils.e("s2====" + s2);

                                // Clock-style text is used when the second quotient is 0 or the
                                // total is negative, and these clock branches omit the offer
                                // count. For example, 725 gives [12, 5] and then [0, 12], so s1 is
                                // "0", and because hour "12" is at least 10 the row shows
                                // "距结束12:5".
                                if (s1.equals("0") || totle.signum() < 0) {
                                    // 负的剩余时间表示已过结束时间
                                    if (totle.signum() < 0) {
                                        // Any past end time reaches this branch, whatever the
                                        // quotients are.
                                        tv_time.setText("距结束00:00:00 · " + offerNum + "次出价");
                                    } else {
                                        String hour = result[0].toString();
                                        if (hour.equals("0")) {
                                            tv_time.setText("距结束00:"+result[1]);
                                        } else if (Integer.parseInt(hour) >= 10) {
                                            tv_time.setText("距结束" + hour + ":" + result[1]);
                                        } else {
                                            // Single-digit quotients get a leading zero: 300 gives
                                            // [5, 0], so the text is "距结束05:0".
                                            tv_time.setText("距结束0" + hour + ":" + result[1]);
                                        }
                                    }
                                } else {
                                    tv_time.setText("距结束" + s1 + "天" + " · " + offerNum + "次出价");
                                }
                            }
                        }
                    }
                    tv_text.setText("当前价");
                    tv_price.setText(item.getOfferPrice());
                    tv_btn.setBackgroundResource(R.drawable.shape_true_4dp_dialog_bg);
                    tv_btn.setText("出价");
                    tv_btn.setTextColor(Common.getColor(R.color.white));
                }else {
                    tv_time.setText("已截拍");
                    tv_text.setText("成交价");
                    tv_price.setText(item.getOfferPrice());
                    tv_btn.setBackgroundResource(R.drawable.bg_huang_data);
                    tv_btn.setText("去品鉴");
                    tv_btn.setTextColor(0xffD79C34);
                }
            }

            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_focus_lots;
            }
        };

        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, RecyclerView.VERTICAL);
        mRecyclerView.setAdapter(mAdapter);
        // With nested scrolling turned off, the list does not dispatch nested-scroll events to its
        // parents.
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<FocusLotsBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, FocusLotsBean.RecordListBean data) {
                // Opens the lot detail screen with the id as a string extra under "lotsId" and
                // request code 100; mIntent is an inherited field reused for each launch.
                mIntent = new Intent(mContext, LotsMsgActivity.class);
                mIntent.putExtra("lotsId", ""+data.getId());
                startActivityForResult(mIntent,100);
            }
        });

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        //刷新
        mSmartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // Pull-to-refresh restarts from page 1. Load-more reuses the current pageNum, which
            // getData advances after placing each page.
            pageNum = 1;
            getData();
        }).setOnLoadMoreListener(refreshlayout -> getData());

    }


    @Override
    public void getData() {
        BaseParams param = new BaseParams();
        // pageIndex and pageSize go into BaseParams, which toEncryptString serializes as the JSON
        // body of the POST.
        param.put("pageIndex", pageNum);
        param.put("pageSize", pageSize);
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/auction/getUserFllowAuctionList", param.toEncryptString(),
                new DialogCallback<ResponseBean<String>>(mContext) {

                    @Override
                    public void onSuccess(Response<ResponseBean<String>> response) {
                        // The payload arrives as an encrypted string in the response's data field
                        // and is decrypted before parsing. Parsing runs only when
                        // IsNull.isNullOrEmpty on the decrypted text returns true.
                        String decryptData = AESUtils.decrypt(response.body().getData());
                        if (IsNull.isNullOrEmpty(decryptData)) {
                            FocusLotsBean focusLotsBean = GsonUtil.GsonToBean(decryptData, FocusLotsBean.class);
                            allData = focusLotsBean.getRecordList();
                            int total = focusLotsBean.getTotal(); //总条数
                            // On page 1, with a list for which IsNull.isNullOrEmpty returns false,
                            // rows are replaced and an empty view is attached, but pageNum does
                            // not advance. Otherwise a list that IsNull.isNotEmpty accepts
                            // replaces the rows on page 1, or on later pages is appended only
                            // while total exceeds the adapter's row count; pageNum advances in
                            // both cases. For example, total 25 with 20 rows shown appends, while
                            // with 25 rows shown nothing is added.
                            if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                                mAdapter.setNewData(allData);
                                RecyclerEmptyView emptyView = new RecyclerEmptyView(mContext);
                                emptyView.setEmptyImage(R.mipmap.default_empty);
                                emptyView.setEmptyContent("空空如也");
                                mAdapter.setEmptyView(emptyView);
                            } else {
                                if (IsNull.isNotEmpty(allData)) {
                                    if (pageNum == 1) {
                                        mAdapter.setNewData(allData);
                                        pageNum++;
                                    } else {
                                        if (total > mAdapter.getData().size() ){
                                            mAdapter.addData(allData);
                                            pageNum++;
                                        }
                                    }
                                }
                            }
                        }
                        // Both indicators are finished whichever gesture started the request, so
                        // the active one stops even when no data was applied.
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, the list reloads from page 1.
        if (!hidden){
            pageNum = 1;
            getData();
        }
    }
}
