/*
 * Shows a paged, sortable list of auction lots and opens a lot's detail screen when a row is
 * tapped. Taps on the three sort headers set the orderBy and sort fields and reset pageNum to 1
 * before calling SearchPage. SearchPage posts an encrypted query, decrypts the reply with
 * AESUtils, parses it with Gson and hands the records to the adapter. Pull-to-refresh also
 * restarts from page 1, while load-more calls SearchPage with whatever pageNum the last reply
 * left. onBind fills each row according to the lot's status, turning the end time into a coarse
 * days, hours or minutes countdown.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.LostListBean;
import com.dorvinia.common.Common;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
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
 * 一手直拍
 */
public class OneHandLotsActivity extends BaseActivity {
    /**
     * Price toggle: true means the next price tap sorts descending and false, the start value,
     * means ascending, so the first price tap gives ascending order.
     */
    private boolean price = false;
    /**
     * Bid-count toggle, with the opposite start value: true means the next count tap sorts
     * descending, so the first count tap gives descending order.
     */
    private boolean count = true;
    /**
     * Holds only the records from the latest reply; the adapter keeps the accumulated list.
     */
    private List<LostListBean.RecordListBean> allData;
    private CommonRecyclerAdapter<LostListBean.RecordListBean> answerAdapter;
    /**
     * sort and orderBy go into every request as they are; both stay null until a header is tapped,
     * and the default header empties them.
     */
    private String sort;
    private String orderBy;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.img_1)
    ImageView img_1;
    @BindView(R.id.img_2)
    ImageView img_2;

    /**
     * Highlights the default header and resets both sort arrows, so the screen opens looking like
     * the default order that the first request asks for.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("一手直拍");
        answerAdapter();
        tv_1.setTextColor(Common.getColor(R.color.textcolor));
        tv_2.setTextColor(Common.getColor(R.color.default_text_color));
        tv_3.setTextColor(Common.getColor(R.color.default_text_color));
        img_1.setBackgroundResource(R.mipmap.sort_default);
        img_2.setBackgroundResource(R.mipmap.sort_default);
    }

    /**
     * Loads the first page when the screen starts.
     */
    @Override
    protected void initData() {
        pageNum = 1;
        SearchPage();
    }

    /**
     * Each sort tap restarts paging at page 1 and reloads. Tapping the same header again flips its
     * direction, while switching headers resets the other header's arrow and toggle so that header
     * starts from its first direction again.
     */
    @OnClick({R.id.ll_l2, R.id.ll_l3, R.id.ll_serch, R.id.tv_1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_l2:
                if (price) {
                    img_1.setBackgroundResource(R.mipmap.sort_high);
                    sort = "desc";
                    price = false;
                } else {
                    img_1.setBackgroundResource(R.mipmap.sort_low);
                    sort = "asc";
                    price = true;
                }
                tv_1.setTextColor(Common.getColor(R.color.default_text_color));
                tv_2.setTextColor(Common.getColor(R.color.textcolor));
                tv_3.setTextColor(Common.getColor(R.color.default_text_color));
                img_2.setBackgroundResource(R.mipmap.sort_default);
                orderBy = "offer_price";
                pageNum = 1;
                SearchPage();
                // Resetting count means the next bid-count tap starts with descending order again.
                count = true;
                break;
            case R.id.ll_l3:
                if (count) {
                    img_2.setBackgroundResource(R.mipmap.sort_high);
                    sort = "desc";
                    count = false;
                } else {
                    img_2.setBackgroundResource(R.mipmap.sort_low);
                    sort = "asc";
                    count = true;
                }
                tv_1.setTextColor(Common.getColor(R.color.default_text_color));
                tv_2.setTextColor(Common.getColor(R.color.default_text_color));
                tv_3.setTextColor(Common.getColor(R.color.textcolor));
                img_1.setBackgroundResource(R.mipmap.sort_default);
                orderBy = "offer_num";
                // Resetting price means the next price tap starts with ascending order again.
                price = false;
                pageNum = 1;
                SearchPage();
                break;
            case R.id.ll_serch:
                startActivity(SerchActivity.class);
                break;
            case R.id.tv_1:
                tv_1.setTextColor(Common.getColor(R.color.textcolor));
                tv_2.setTextColor(Common.getColor(R.color.default_text_color));
                tv_3.setTextColor(Common.getColor(R.color.default_text_color));
                img_1.setBackgroundResource(R.mipmap.sort_default);
                img_2.setBackgroundResource(R.mipmap.sort_default);
                // Empty orderBy and sort request the unsorted listing, and both toggles go back to
                // their start values.
                orderBy = "";
                sort = "";
                pageNum = 1;
                SearchPage();
                count = true;
                price = false;
                break;
        }
    }

    /**
     * Builds the row adapter and attaches it to a vertical list, then wires row taps and the
     * refresh header and load-more footer to SearchPage.
     */
    private void answerAdapter() {
        answerAdapter = new CommonRecyclerAdapter<LostListBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, LostListBean.RecordListBean item) {
                ImageView img_back = holder.getView(R.id.img_back);
                ImageView img_head = holder.getView(R.id.img_head);
                GlideUtil.loadCircleImage(item.getLogo(), img_head);
                ImageView img_1 = holder.getView(R.id.img_1);
                TextView tv_1 = holder.getView(R.id.tv_1);
                TextView tv_2 = holder.getView(R.id.tv_2);
                TextView tv_3 = holder.getView(R.id.tv_3);
                TextView tv_status = holder.getView(R.id.tv_status);
                TextView tv_price = holder.getView(R.id.tv_price);
                TextView tv_chuizi = holder.getView(R.id.tv_chuizi);
                TextView tv_meichuizi = holder.getView(R.id.tv_meichuizi);
                GlideUtil.loadHeadGrayscaleImage(img_back, item.getMainImg(), 8);
                ImageView img_attention = holder.getView(R.id.img_attention);
                // The follow icon is set in both branches, so a recycled row always shows this
                // item's follow state.
                if (item.isFollow()) {
                    img_attention.setBackgroundResource(R.mipmap.auction_list_focus_pre);
                } else {
                    img_attention.setBackgroundResource(R.mipmap.auction_list_focus_nor);
                }
                // Both names are parsed as HTML, so any markup in them is rendered rather than
                // shown as text.
                holder.setText(R.id.tv_teacher_name, Html.fromHtml(item.getTeacherName()));
                holder.setText(R.id.tv_name, Html.fromHtml(item.getName()));
                // Only statuses 3 and 4 change the status-dependent views. Status 3 shows the
                // start time and start price, and status 4 shows the countdown, the current offer
                // price and a bid label.
                int status = item.getStatus();
                if (status == 3) {
                    img_1.setVisibility(View.GONE);
                    tv_1.setVisibility(View.GONE);
                    tv_2.setText(item.getStartTime());
                    tv_3.setText("开拍");
                    tv_status.setText("起拍价");
                    tv_price.setText(item.getStartPrice());
                    tv_chuizi.setVisibility(View.GONE);
                    tv_meichuizi.setVisibility(View.VISIBLE);
                } else if (status == 4) {
                    img_1.setVisibility(View.VISIBLE);
                    tv_1.setVisibility(View.VISIBLE);
                    String endTime = item.getEndTime();
                    int offerNum = item.getOfferNum();
                    // Cleared first so the countdown text is blank when the end-time branch below
                    // is not taken, instead of keeping text from a recycled row.
                    tv_2.setText("");
                    // The countdown is computed only when IsNull.isNullOrEmpty(endTime) returns
                    // true, the same check the BigDecimal guards below use.
                    if (IsNull.isNullOrEmpty(endTime)) {
                        String currentTime = DateUtils.convertToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                        int timeStart = 0;
                        try {
                            // daysBetween's result is cast to int and used below as a count of
                            // minutes; on a ParseException timeStart stays 0.
                            timeStart = (int) DateUtils.daysBetween(currentTime, endTime);
                            LogUtils.e("总秒数==========" + timeStart);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        BigDecimal n = new BigDecimal(timeStart);
                        BigDecimal m = new BigDecimal(60);
                        if (IsNull.isNullOrEmpty(n)) {
                            // Minutes are split by 60: for 1500 the quotient is 25 hours and the
                            // remainder 0 minutes. The remainder is what the under-an-hour case
                            // prints.
                            BigDecimal[] bigDecimals = n.divideAndRemainder(m);
                            LogUtils.e("整除结果为：=========" + bigDecimals[0] + "余数为============" + bigDecimals[1]);
                            BigDecimal n2 = bigDecimals[0];
                            BigDecimal m2 = new BigDecimal(24);
                            if (IsNull.isNullOrEmpty(n2)) {
                                // Hours are split by 24: 25 gives 1 day and 1 hour, so 1500 shows
                                // "1天 · n". Comparing the string forms with "0" works because a
                                // BigDecimal built from an int has scale 0.
                                BigDecimal[] bigDecimals2 = n2.divideAndRemainder(m2);
                                BigDecimal n3 = bigDecimals2[0];
                                BigDecimal m3 = bigDecimals2[1];
                                String s1 = n3.toString();
                                String s2 = m3.toString();
                                LogUtils.e("s1====" + s1);
                                LogUtils.e("s2====" + s2);
                                // Zero days and zero hours means under an hour is left. A
                                // negative count means the end time has passed, so 00:00:00.
                                if ((s1.equals("0") && s2.equals("0")) || timeStart < 0) {
                                    // For a negative count such as -90, the splits give 0 days and
                                    // -1 hour, so it is the timeStart check, not the zero strings,
                                    // that selects 00:00:00.
                                    if (timeStart < 0) {
                                        tv_2.setText("00:00:00" + " · " + offerNum);
                                    } else {
                                        // With 45 minutes left, the quotient is 0 hours, hence 0
                                        // days and 0 hours, and the row prints "45分钟 · n".
                                        tv_2.setText(bigDecimals[1] + "分钟" + " · " + offerNum);
                                    }

                                } else if (s1.equals("0")) {
                                    // Under a day only the hours are shown, so 300 displays
                                    // "5小时 · n".
                                    tv_2.setText(s2 + "小时" + " · " + offerNum);
                                } else {
                                    // A day or more shows only whole days, and the leftover hours
                                    // are dropped.
                                    tv_2.setText(s1 + "天" + " · " + offerNum);
                                }
                            }
                        }
                    }
                    // Status 4 leaves tv_3 visible but empty and swaps the start-price hint for
                    // the bid label.
                    tv_3.setVisibility(View.VISIBLE);
                    tv_3.setText("");
                    tv_status.setText("当前价");
                    tv_price.setText(item.getOfferPrice());
                    tv_chuizi.setVisibility(View.VISIBLE);
                    tv_chuizi.setText("出价");
                    tv_meichuizi.setVisibility(View.GONE);
                }
            }

            @Override
            public int setLayoutId(int type) {
                return R.layout.item_second_type1;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, RecyclerView.VERTICAL);
        mRecyclerView.setAdapter(answerAdapter);
        // Row taps open the lot detail screen with the lot id as a string extra, under request
        // code 100.
        answerAdapter.setOnItemClickListener((adapter, view, position, item) -> {
            mIntent = new Intent(mContext, LotsMsgActivity.class);
            mIntent.putExtra("lotsId", item.getId() + "");
            startActivityForResult(mIntent, 100);
        });
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Refresh restarts at page 1, while load-more reuses pageNum, which SearchPage advances
        // only after some replies.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            SearchPage();
        }).setOnLoadMoreListener(refreshLayout -> {
            SearchPage();
        });
    }

    /**
     * Builds the query from the current paging and sort fields, so callers set pageNum, orderBy
     * and sort before calling it. The body is sent encrypted, and the reply's data string is
     * decrypted before it is parsed.
     */
    public void SearchPage() {
        BaseParams baseParams = new BaseParams();
        baseParams.put("pageIndex", pageNum);
        baseParams.put("pageSize", pageSize);
        baseParams.put("teacherId", "");
        baseParams.put("orderBy", orderBy);
        baseParams.put("sort", sort);
        OkUtil.postJsonRequest("https://app.example/zanWebapp/careu/app/auction/findPage", baseParams.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The data field of the body carries the encrypted JSON, and s is its decrypted
                // text.
                String s = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + s);
                // Parsing happens only when IsNull.isNullOrEmpty(s) returns true. Otherwise the
                // list is left unchanged and only the indicators are stopped.
                if (IsNull.isNullOrEmpty(s)) {
                    LostListBean bean = GsonUtil.GsonToBean(s, LostListBean.class);
                    allData = bean.getRecordList();
                    int total = bean.getTotal();
                    // On page 1, when IsNull.isNullOrEmpty(allData) is false, the list is replaced
                    // and the empty view is set, and pageNum is not advanced.
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        answerAdapter.setNewData(allData);
                        RecyclerEmptyView emptyView = new RecyclerEmptyView(mContext);
                        emptyView.setEmptyImage(R.mipmap.default_empty);
                        emptyView.setEmptyContent("空空如也");
                        answerAdapter.setEmptyView(emptyView);
                    } else if (IsNull.isNullOrEmpty(allData)) {
                        if (pageNum == 1) {
                            answerAdapter.setNewData(allData);
                            pageNum++;
                        } else if (total > answerAdapter.getData().size()) {
                            answerAdapter.addData(allData);
                            pageNum++;
                        }
                    }
                }
                // Both indicators are stopped after every reply, because the same method serves
                // refresh and load-more.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                // Errors also stop both indicators, so neither is left running after a failed
                // request.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * The layout for this screen, which holds the views bound by id.
     */
    @Override
    protected int setLayoutContent() {
        return R.layout.activity_one_lots;
    }
}
