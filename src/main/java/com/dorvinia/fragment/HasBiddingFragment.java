/*
 * Lists the user's auction bid records (request type "2") in a pull-to-refresh RecyclerView, one
 * row per record. initView builds the adapter and wires the refresh layout, and initData fetches
 * the first page. evaluation() is the only loader: initData, pull-to-refresh, load-more and
 * re-showing the fragment all call it. These paths share the inherited pageNum: refresh and
 * re-show reset it to 1, and evaluation() advances it after some successful loads. Each row's
 * auction status decides its label, its action button and, for unpaid deals, a countdown text.
 */
package com.dorvinia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseFragment;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.BiddingBean;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.ui.BiddingConfirmOrderActivity;
import com.dorvinia.ui.LotsMsgActivity;
import com.dorvinia.ui.MyBiddingOrderMsgActivity;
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

public class HasBiddingFragment extends BaseFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Built once in evaluationAdapter(). evaluation() calls setNewData and addData on it, so it
     * must exist before any response is handled.
     */
    private CommonRecyclerAdapter<BiddingBean.RecordListBean> biddingAdapter;

    /**
     * Holds only the latest page's records and is replaced on every successful parse. The
     * load-more check compares against the adapter's getData() size instead.
     */
    private List<BiddingBean.RecordListBean> allData = new ArrayList();

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        super.initView(savedInstanceState, view);
        evaluationAdapter();
    }

    protected void initData() {
        super.initData();
        evaluation();
    }

    private void evaluationAdapter() {
        /**
         * 已出价
         */
        biddingAdapter = new CommonRecyclerAdapter<BiddingBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder hol, int pos, final BiddingBean.RecordListBean item) {
                LinearLayout llMain = hol.getView(R.id.ll_main);
                ImageView mainpicture = hol.getView(R.id.mainpicture);
                final ImageView img_1 = hol.getView(R.id.img_1);
                // The main image is loaded grayscale for every row, whatever its status.
                GlideUtil.loadHeadGrayscaleImage(mainpicture, item.getMainImg(), 8);
                TextView tv_name = hol.getView(R.id.tv_name);
                TextView tv_price = hol.getView(R.id.tv_price);
                final TextView tv_1 = hol.getView(R.id.tv_1);
                final TextView tvTime = hol.getView(R.id.tv_3);
                TextView tv_text = hol.getView(R.id.tv_text);

                tv_name.setText(item.getName());
                String offerPrice = item.getOfferPrice();
                tv_price.setText(offerPrice);

                // Only status 5 counts as a deal. Every other value, including unknown ones, falls
                // to the final branch with the 流拍 label.
                final int auctionStatus = item.getAuctionStatus();
                LogUtils.e("orderStatus======" + auctionStatus);
                // Every row gets a whole-row click that opens the lot. Status 5 gets the deal label
                // and an action button. Every other status gets the other label and a grayed button.
                tvTime.setVisibility(View.GONE);
                llMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIntent = new Intent(mContext, LotsMsgActivity.class);
                        mIntent.putExtra("lotsId", item.getId() + "");
                        startActivityForResult(mIntent, 100);
                    }
                });
                if (auctionStatus == 5) {
                    img_1.setBackgroundResource(R.mipmap.canpai_label_deal);
                    // When isFlag() is true, the button reads 查看订单 and opens
                    // MyBiddingOrderMsgActivity with the record id as orderId. Otherwise it reads
                    // 付款, opens the confirm screen and shows the countdown.
                    if (item.isFlag() == true) {
                        tv_1.setText("查看订单");
                        tv_1.setBackgroundResource(R.drawable.shape_true_4dp_dialog_bg);

                        tv_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mIntent = new Intent(mContext, MyBiddingOrderMsgActivity.class);
                                mIntent.putExtra("orderId", item.getId() + "");
                                startActivityForResult(mIntent, 100);
                            }
                        });
                    } else {
                        tv_1.setText("付款");
                        tv_1.setBackgroundResource(R.drawable.shape_true_4dp_dialog_bg);
                        tvTime.setVisibility(View.VISIBLE);
                        tv_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mIntent = new Intent(mContext, BiddingConfirmOrderActivity.class);
                                // The whole record goes in as the "data" extra. putExtra only
                                // accepts it because RecordListBean is Serializable or Parcelable.
                                mIntent.putExtra("data", item);
                                startActivityForResult(mIntent, 100);
                            }
                        });

                        String endTime = item.getEndTime();
                        if (IsNull.isNullOrEmpty(endTime)) {
                            // The current time is formatted as yyyy-MM-dd HH:mm:ss text and then
                            // compared with endTime. If daysBetween throws ParseException,
                            // minuteNumber stays 0.
                            String currentTime = DateUtils.convertToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                            int minuteNumber = 0;
                            try {
                                minuteNumber = (int) DateUtils.daysBetween(currentTime, endTime);
                                LogUtils.e("总分钟数==========" + minuteNumber);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            //divideAndRemainder：[0]为相除后的结果，[1]为除后的余数
                            BigDecimal b1 = new BigDecimal(minuteNumber);
                            // The value is handled as minutes. Dividing by 60 gives hours in b3[0]
                            // and leftover minutes in b3[1]. Dividing those hours by 24 gives
                            // whole days in b5[0]. Example: 1500 gives 25 r 0, then 25/24 gives 1
                            // r 1, so s1 is "1".
                            BigDecimal b2 = new BigDecimal(60);
                            if (IsNull.isNullOrEmpty(b1)) {
                                BigDecimal[] b3 = b1.divideAndRemainder(b2);
                                LogUtils.e("整除结果为：=========" + b3[0] + "余数为============" + b3[1]);
                                BigDecimal b20 = b3[0];//时
                                BigDecimal b22 = new BigDecimal(24);
                                if (IsNull.isNullOrEmpty(b20)) {
                                    BigDecimal[] b5 = b20.divideAndRemainder(b22);
                                    //days
                                    BigDecimal b30 = b5[0];//整除
                                    //时
                                    BigDecimal b31 = b5[1];//剩余
                                    String s1 = b30.toString();
                                    String s2 = b31.toString();

                                    LogUtils.e("s1====" + s1);
                                    LogUtils.e("s2====" + s2);
                                    // The sign of b1 is checked because a negative total divides
                                    // to a zero or negative quotient: -30 gives 0 r -30, and that
                                    // row shows 00:00:00. Totals of one day or more show 距结束 plus
                                    // whole days, so 1500 shows 距结束1天.
                                    if (s1.equals("0") || b1.signum() < 0) {
                                        //倒计时24小时之内
                                        if (b1.signum() < 0) {
                                            tvTime.setText("00:00:00");
                                        } else {
                                            String s3 = b3[0].toString();
                                            // When no whole hour is left, only the raw minute
                                            // count is shown. For example, 45 displays as "45",
                                            // with no colon or padding.
                                            if (s3.equals("0")) {
                                                //分钟
                                                tvTime.setText(b3[1].toString());
                                            } else {
                                                int parseInt = Integer.parseInt(s3);
                                                // Minutes below 10 get a leading zero, and hours
                                                // below 10 get one too. Hours stay below 24 here
                                                // because whole days were zero. Examples: 62 gives 1
                                                // r 2 and displays 01:02; 135 displays 02:15.
                                                String minutes = (b3[1].intValue() < 10 ? "0" : "") + b3[1];
                                                if (parseInt >= 10) {
                                                    tvTime.setText(s3 + ":" + minutes);
                                                } else {
                                                    tvTime.setText("0" + s3 + ":" + minutes);
                                                }
                                            }

                                        }
                                    } else {
                                        tvTime.setText("距结束" + s1 + "天");
                                    }
                                }
                            }
                        }
                    }
                } else {
                    img_1.setBackgroundResource(R.mipmap.canpai_label_flow_beat);
                    tv_1.setText("流拍");
                    tv_1.setBackgroundResource(R.drawable.shape_grayed_4dp_dialog_bg);
                    // This holder may have shown a status-5 row, so its pay or order listener is
                    // removed. setOnClickListener makes a view clickable even when given null, so
                    // setClickable(false) has to come after it.
                    tv_1.setOnClickListener(null);
                    tv_1.setClickable(false);
                }
                tv_text.setText("成交价");
            }

            @Override
            public int setLayoutId(int type) {
                return R.layout.item_bidding;
            }

        };

        RecyclerManager.LinearLayoutManager(this.mContext, mRecyclerView, 1);
        mRecyclerView.setAdapter(biddingAdapter);

        // Opens the same LotsMsgActivity, with the same lotsId extra, as the ll_main listener set
        // in onBind.
        biddingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<BiddingBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, BiddingBean.RecordListBean item) {
                mIntent = new Intent(mContext, LotsMsgActivity.class);
                mIntent.putExtra("lotsId", item.getId() + "");
                startActivityForResult(mIntent, 100);
            }
        });

        mRecyclerView.setNestedScrollingEnabled(false);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Pull-to-refresh restarts at page 1. Load-more calls the same loader without touching
        // pageNum, so it relies on evaluation() having advanced pageNum after the previous page.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            evaluation();

        }).setOnLoadMoreListener(refreshLayout -> {
            evaluation();
        });

    }

    /**
     * Posts the encrypted paging request. The response data is AES-decrypted and parsed into
     * BiddingBean, and the records then replace or extend the adapter data depending on pageNum.
     * Both the refresh and load-more animations are ended at the end of onSuccess and in onError.
     */
    public void evaluation() {
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        params.put("type", "2");
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/auction/findAuctionRecordList", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String decrypt = AESUtils.decrypt(response.body().getData());
                if (IsNull.isNullOrEmpty(decrypt)) {
                    BiddingBean bean = GsonUtil.GsonToBean(decrypt, BiddingBean.class);
                    allData = bean.getRecordList();
                    int total = bean.getTotal();

                    // On page 1, when isNullOrEmpty is false for the records, this shows them. It
                    // also builds and registers a new empty view with the default_empty image and
                    // 空空如也 text on each such response.
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        //如果首页没有数据，显示缺省页
                        biddingAdapter.setNewData(allData);
                        //缺省页
                        RecyclerEmptyView mEmptyView = new RecyclerEmptyView(mContext);
                        mEmptyView.setEmptyImage(R.mipmap.default_empty);
                        mEmptyView.setEmptyContent("空空如也");
                        biddingAdapter.setEmptyView(mEmptyView);
                    } else if (IsNull.isNotEmpty(allData)) {
                        //如果加载第一页数据说明刷新，否则就是加载更多
                        if (pageNum == 1) {
                            biddingAdapter.setNewData(allData);
                            pageNum++;
                        } else {
                            // Load-more appends only while the server total exceeds the rows
                            // already held. With total 25 and 10 rows per page, page 2 is appended
                            // at 10 held and page 3 at 20 held, which reaches 25. The next load
                            // finds 25 > 25 false, so it appends nothing and pageNum stays the
                            // same.
                            if (total > biddingAdapter.getData().size()) {
                                biddingAdapter.addData(allData);
                                pageNum++;
                            }
                        }
                    }
                }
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
    protected int setLayoutContent() {
        return R.layout.fragment_consulting_evaluation;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Every time the fragment becomes visible again, the list restarts at page 1 and reloads.
        if (!hidden) {
            pageNum = 1;
            evaluation();
        }

    }
}
