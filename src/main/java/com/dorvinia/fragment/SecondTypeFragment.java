/*
 * Shows a paged, pull-to-refresh list of lots from an encrypted search request and opens a lot's
 * detail screen on tap. initView builds the adapter and refresh listeners first; later
 * TodayBirthday is called on first load, on un-hide, on refresh or load-more, and from getListData
 * with new search text. Each call posts the inherited pageNum, pageSize and the current param,
 * then decrypts and parses the reply into the adapter. pageNum is the shared paging cursor: every
 * trigger except load-more resets it to 1, and the success callback advances it.
 */
package com.dorvinia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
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
import com.dorvinia.bean.SecondTypeBean;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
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
import java.util.List;

public class SecondTypeFragment extends BaseFragment {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Built once in counsultAdapter and reused for every load, so TodayBirthday must not run
     * before initView has created it.
     */
    private CommonRecyclerAdapter<SecondTypeBean.RecordListBean> consultAdapter;
    /**
     * Holds only the record list of the latest response, not the whole list on screen; the adapter
     * owns the accumulated rows.
     */
    private List<SecondTypeBean.RecordListBean> allData;

    /**
     * Search text sent as "param" with every request; it stays null until getListData sets it.
     */
    private String param;

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        super.initView(savedInstanceState, view);
        // Must come before any data load, because the success callback writes into consultAdapter
        // and the refresh layout's listeners are registered here.
        counsultAdapter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again the list is reloaded from page 1 with the
        // current param.
        if (!hidden) {
            pageNum = 1;
            TodayBirthday();
        }

    }

    @Override
    protected void initData() {
        super.initData();

        // The first load only runs when IsNull.isNullOrEmpty(param) is true; otherwise getListData
        // is left to trigger loading with its own text.
        if (IsNull.isNullOrEmpty(param)) {
            pageNum = 1;
            TodayBirthday();
        }
    }

    /**
     * Stores the new search text and reloads from page 1, so results for the old text are replaced
     * rather than appended.
     */
    public void getListData(String param) {
        pageNum = 1;
        SecondTypeFragment.this.param = param;
        TodayBirthday();
    }

    private void counsultAdapter() {

        consultAdapter = new CommonRecyclerAdapter<SecondTypeBean.RecordListBean>() {

            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_second_type;
            }

            @Override
            protected void onBind(RecyclerViewHolder holder, int position, SecondTypeBean.RecordListBean item) {
                ImageView imgHead = (ImageView) holder.getView(R.id.img_head);
                GlideUtil.loadCircleImage(item.getTeacherLogo(), imgHead);
                LogUtils.e("Name=========" + item.getName());

                // Html.fromHtml renders any markup in the teacher and lot names instead of showing
                // the raw tags.
                holder.setText(R.id.tv_teacher_name, Html.fromHtml(item.getTeacherName()));
                holder.setText(R.id.tv_name, Html.fromHtml(item.getName()));


                ImageView imgBack = (ImageView) holder.getView(R.id.img_back);
                ImageView img1 = (ImageView) holder.getView(R.id.img_1);
                TextView tv1 = (TextView) holder.getView(R.id.tv_1);
                TextView tvMeichuizi = (TextView) holder.getView(R.id.tv_meichuizi);

                TextView tv2 = (TextView) holder.getView(R.id.tv_2);
                TextView tv3 = (TextView) holder.getView(R.id.tv_3);

                TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
                TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
                TextView tvChuizi = (TextView) holder.getView(R.id.tv_chuizi);


                GlideUtil.loadHeadGrayscaleImage(imgBack, item.getMainImg(), 8);
                ImageView imgAttention = (ImageView) holder.getView(R.id.img_attention);

                int status = item.getStatus();
                // Status 3: the countdown icon and text are hidden, tv2 shows the raw start time,
                // and the price field shows the start price.
                if (status == 3) {
                    img1.setVisibility(View.GONE);
                    tv1.setVisibility(View.GONE);
                    tv2.setText(item.getStartTime());
                    tv3.setText("开拍");
                    tvStatus.setText("起拍价");
                    tvPrice.setText(item.getStartPrice());
                    tvMeichuizi.setVisibility(View.VISIBLE);
                    tvChuizi.setVisibility(View.GONE);

                } else if (status == 4) {
                    img1.setVisibility(View.VISIBLE);
                    tv1.setVisibility(View.VISIBLE);

                    String endTime = item.getEndTime();
                    int offerNum = item.getOfferNum();

                    // tv2 is cleared first and then written in this block. When the check is
                    // false, tv2 stays empty.
                    tv2.setText("");
                    // The countdown text is only built when IsNull.isNullOrEmpty(endTime) is true;
                    // otherwise tv2 keeps the empty text set just above.
                    if (IsNull.isNullOrEmpty(endTime)) {
                        String dates = DateUtils.convertToString(System.currentTimeMillis(),
                                "yyyy-MM-dd HH:mm:ss");

                        int SS = 0;
                        try {
                            // SS is whatever DateUtils.daysBetween returns for now and endTime,
                            // cast to int; on a ParseException it stays 0, which later prints as
                            // "0 · offerNum".
                            SS = (int) DateUtils.daysBetween(dates, endTime);
                            LogUtils.e("总秒数==========" + SS);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        BigDecimal b1 = new BigDecimal(SS);
                        BigDecimal b2 = new BigDecimal(60);
                        if (IsNull.isNullOrEmpty(b1)) {
                            // Splits SS by 60: results[0] is the quotient and results[1] the
                            // remainder, e.g. SS = 1500 gives 25 and 0.
                            BigDecimal[] results = b1.divideAndRemainder(b2);
                            LogUtils.e("整除结果为：=========" + results[0]
                                    + "余数为============" + results[1]);

                            BigDecimal b = results[0];
                            BigDecimal b3 = new BigDecimal(24);
                            if (IsNull.isNullOrEmpty(b)) {
                                // The quotient is split again by 24 into day and hour, e.g. 25
                                // gives day 1 and hour 1; day drives the choice below.
                                BigDecimal[] results2 = b.divideAndRemainder(b3);
                                BigDecimal day = results2[0];
                                BigDecimal hour = results2[1];

                                String s1 = day.toString();
                                String s2 = hour.toString();
                                LogUtils.e("s1====" + s1);
                                LogUtils.e("s2====" + s2);

                                // A zero day count or a negative SS takes the short-format branch;
                                // e.g. SS = -90 gives quotients -1 then 0, so s1 is "0", and SS <
                                // 0 then shows zeros.
                                if (s1.equals("0") || SS < 0) {

                                    // A negative SS means the end time has passed, so the
                                    // countdown shows zeros.
                                    if (SS < 0) {
                                        tv2.setText("00:00:00" + " · " + offerNum);
                                    } else {
                                        String s = results[0].toString();
                                        if (s.equals("0")) {
                                            // Quotient 0 shows only the remainder, e.g. SS = 45
                                            // gives "45 · offerNum".
                                            tv2.setText(results[1] + " · " + offerNum);
                                        } else if (Integer.parseInt(s) >= 10) {
                                            tv2.setText(s + ":" + results[1] + " · " + offerNum);
                                        } else {
                                            // A one-digit quotient is padded with a leading zero,
                                            // e.g. SS = 300 gives quotient 5 and remainder 0, so
                                            // tv2 reads "05:0 · offerNum"; quotients of 10 or more
                                            // skip the padding.
                                            tv2.setText("0" + s + ":" + results[1] + " · " + offerNum);
                                        }
                                    }

                                } else {
                                    // Reached when day is not "0" and SS is not negative, e.g. SS
                                    // = 1500 gives day 1 and the text shows 1 day followed by the
                                    // bid count.
                                    tv2.setText("距结束" + s1 + "天 · " + offerNum);
                                }
                            }
                        }
                    }


                    // Status 4 always swaps the bid label in and the no-bid label out, and shows
                    // the current offer price, regardless of whether a countdown was written.
                    tvMeichuizi.setVisibility(View.GONE);
                    tvChuizi.setVisibility(View.VISIBLE);
                    tv3.setVisibility(View.VISIBLE);
                    tvStatus.setText("当前价");
                    tvPrice.setText(item.getOfferPrice());
                    tvChuizi.setText("出价");

                }


            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, RecyclerView.VERTICAL);

        mRecyclerView.setAdapter(consultAdapter);

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        // A tap opens LotsMsgActivity with the item id as a string extra "lotsId", started for
        // result with request code 100.
        consultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<SecondTypeBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, SecondTypeBean.RecordListBean item) {
                mIntent = new Intent(mContext, LotsMsgActivity.class);
                mIntent.putExtra("lotsId", "" + item.getId());
                startActivityForResult(mIntent, 100);
            }
        });

        // Pull-to-refresh restarts at page 1; load-more leaves pageNum as the last success set it,
        // so it fetches the next page.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            TodayBirthday();
        }).setOnLoadMoreListener(refreshLayout -> {
            TodayBirthday();
        });

    }

    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_data;
    }

    /**
     * Posts one page of the search; pageNum is read again inside the callback, so a trigger that
     * resets it while a request is in flight changes how that response is applied.
     */
    public void TodayBirthday() {

        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        // pageType is fixed at "3" for every request from this list.
        params.put("pageType", "3");
        params.put("param", param);


        OkUtil.postJsonRequest("https://api.shop.example/zanWebapp/homeSearch/search", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The payload is an AES-encrypted string in the response's data field and must be
                // decrypted before Gson can parse it.
                String Result = AESUtils.decrypt(response.body().getData());
                String message = response.body().getMessage();

                LogUtils.e("解密结果========" + Result);

                if (IsNull.isNullOrEmpty(Result)) {
                    SecondTypeBean bean = GsonUtil.GsonToBean(Result, SecondTypeBean.class);
                    allData = bean.getRecordList();
                    int total = bean.getTotal();
                    // On page 1 with this check the list is replaced and an empty-state view is
                    // installed; pageNum is not advanced in this branch.
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        consultAdapter.setNewData(allData);
                        RecyclerEmptyView emptyView = new RecyclerEmptyView(mContext);
                        emptyView.setEmptyImage(R.mipmap.default_empty);
                        emptyView.setEmptyContent("空空如也");
                        consultAdapter.setEmptyView(emptyView);
                    } else {
                        if (IsNull.isNullOrEmpty(allData)) {
                            if (pageNum == 1) {
                                consultAdapter.setNewData(allData);
                                pageNum++;
                            } else {
                                // Later pages are appended only while the server's total exceeds
                                // the rows already shown, e.g. total 25 with 20 shown appends,
                                // total 20 with 20 shown does not, and pageNum then stays put.
                                if (total > consultAdapter.getData().size()) {
                                    consultAdapter.addData(allData);
                                    pageNum++;
                                }
                            }
                        }
                    }
                }

                // Both indicators are finished after every success, since the same callback serves
                // refresh, load-more and plain reloads.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                // On failure the indicators are still stopped so the refresh layout does not stay
                // spinning; the list and pageNum are left unchanged.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });

    }


}
