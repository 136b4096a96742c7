/*
 * Shows an auction-lot list for one status filter, fetched page by page and rendered into a
 * RecyclerView with a pull-to-refresh and load-more layout. initView builds the adapter and
 * refresh listeners, initData reads the filter from the arguments and fires the first request, and
 * getData posts encrypted paging parameters, decrypts and parses the reply, then replaces or
 * appends rows depending on pageNum. The inherited pageNum field is shared by the refresh,
 * load-more and visibility handlers: they reset it to 1, and getData advances it after a page is
 * applied. Each row's time line, price label and status icon are chosen in onBind from the lot's
 * numeric status.
 */
package com.dorvinia.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseFragment;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.TeacherLotsBean;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.ui.TeacherLotsMsgActivity;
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

public class TeacherLotsFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private CommonRecyclerAdapter<TeacherLotsBean.RecordListBean> mAdapter;
    /**
     * Holds only the record list from the most recent response; each success overwrites it, while
     * the adapter keeps the accumulated rows.
     */
    private List<TeacherLotsBean.RecordListBean> allData = new ArrayList<>();
    private String teacherId, teacherType;
    /**
     * Overwritten by every onBind with the bound item's bid count, so the status 5 branch reads
     * the count of the row being bound at that moment.
     */
    private int offerNum;

    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_teacher_sales;
    }

    /**
     * The first argument is later read back as teacherId and the second as the status value sent
     * with every page request; both are Strings, so getString can read back what putSerializable
     * stored.
     */
    public static TeacherLotsFragment newInstance(String position, String type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("position", position);
        bundle.putSerializable("type", type);
        TeacherLotsFragment fragment = new TeacherLotsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        super.initView(savedInstanceState, view);
        initAdapter();
    }

    @Override
    protected void initData() {
        super.initData();
        // With no arguments nothing is requested here, and teacherType stays null until a later
        // refresh sends it.
        if (getArguments() != null) {
            teacherId = getArguments().getString("position");
            teacherType = getArguments().getString("type");
            getData();
        }

    }

    @SuppressLint({"SetTextI18n", "ResourceType"})
    private void initAdapter() {
        mAdapter = new CommonRecyclerAdapter<TeacherLotsBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, TeacherLotsBean.RecordListBean item) {
                ImageView img_head = (ImageView) holder.getView(R.id.img_head);
                ImageView img_status = (ImageView) holder.getView(R.id.img_status);
                GlideUtil.loadGrayscaleImage(img_head, item.getMainImg(), 4);
                holder.setText(R.id.tv_name, item.getName());
                // Must run before the status branches, because the status 5 branch reads this
                // field rather than the item.
                offerNum = item.getOfferNum();
                TextView tv_time = (TextView) holder.getView(R.id.tv_time);
                TextView tv_text = (TextView) holder.getView(R.id.tv_text);
                TextView tv_price = (TextView) holder.getView(R.id.tv_price);
                // Status 3 shows the start time and start price, 4 a countdown with bids, 5 a
                // closed label; any other value shows the start time plus "开拍", and there status 1
                // picks the lots_1 icon while any other value picks lots_2.
                int status = item.getStatus();
                if (status == 3) {
                    tv_time.setText(item.getStartTime());
                    tv_text.setText("起拍价");
                    tv_price.setText(item.getStartPrice());
                } else if (status == 4) {
                    String endTime = item.getEndTime();
                    int offerNum = item.getOfferNum();
                    // The countdown is built only when IsNull.isNullOrEmpty returns true for
                    // endTime; otherwise tv_time gets no new text in this branch.
                    if (IsNull.isNullOrEmpty(endTime)) {
                        String s = DateUtils.convertToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                        int value = 0;
                        try {
                            // The current time is formatted to the same pattern so both strings
                            // can be compared; on ParseException value stays 0 and the countdown
                            // is built from zero.
                            value = (int) DateUtils.daysBetween(s, endTime);
                            LogUtils.e("总秒数==========" + value);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        BigDecimal value1 = new BigDecimal(value);
                        BigDecimal value2 = new BigDecimal(60);
                        if (IsNull.isNullOrEmpty(value1)) {
                            ///60s=1分钟
                            BigDecimal[] bigDecimals = value1.divideAndRemainder(value2);
                            LogUtils.e("整除结果为：" + "=========" + bigDecimals[0] + "余数为" + "============" + bigDecimals[1]);
                            BigDecimal value3 = bigDecimals[0];
                            BigDecimal value4 = new BigDecimal(24);
                            if (IsNull.isNullOrEmpty(value3)) {
                                BigDecimal[] bigDecimals1 = value3.divideAndRemainder(value4);
                                BigDecimal value5 = bigDecimals1[0];
                                BigDecimal value6 = bigDecimals1[1];
                                String s1 = value5.toString();
                                String s2 = value6.toString();
                                LogUtils.e("s1====" + s1);
                                LogUtils.e("s2====" + s2);
                                // A zero day quotient or a negative value falls into the short
                                // form; for negatives BigDecimal keeps the sign in the remainder,
                                // so the signum test is what catches them.
                                if (s1.equals("0") || value1.signum() < 0) {
                                    // A negative remaining time selects the all-zero countdown.
                                    if (value1.signum() < 0) {
                                        tv_time.setText("距结束00:00:00" + " · " + offerNum + "次出价");
                                    } else {
                                        String s3 = bigDecimals[0].toString();
                                        if (s3.equals("0")) {
                                            // Worked example: value 125 gives 2 and 5, the day
                                            // quotient is 0, s3 is "2", so the text becomes
                                            // "距结束02:5"; the remainder is never zero-padded.
                                            tv_time.setText("距结束00:" + bigDecimals[1] + " · " + offerNum + "次出价");
                                        } else if (Integer.parseInt(s3) >= 10) {
                                            tv_time.setText("距结束" + s3 + ":" + bigDecimals[1] + " · " + offerNum + "次出价");
                                        } else {
                                            tv_time.setText("距结束0" + s3 + ":" + bigDecimals[1] + " · " + offerNum + "次出价");
                                        }
                                    }
                                } else {
                                    tv_time.setText("距结束" + s1 + "天" + " · " + offerNum + "次出价");
                                }
                            }
                        }
                    }
                    // Uses the local bid count declared in this branch, which shadows the field.
                    if (offerNum > 0) {
                        tv_text.setText("当前价");
                    } else {
                        tv_text.setText("起拍价");
                    }
                    // Shown whether or not bids exist, so the label above decides whether it reads
                    // as current or start price.
                    tv_price.setText(item.getOfferPrice());
                } else if (status == 5) {
                    tv_time.setText("已截拍");
                    // Reads the field set at the top of onBind for this same item.
                    if (offerNum > 0) {
                        tv_text.setText("成交价");
                    } else {
                        tv_text.setText("起拍价");
                    }
                    tv_price.setText(item.getOfferPrice());
                } else {
                    tv_time.setText(item.getStartTime() + "开拍");
                    tv_text.setText("起拍价");
                    tv_price.setText(item.getStartPrice());
                    if (status == 1) {
                        img_status.setBackgroundResource(R.mipmap.lots_1);
                    } else {
                        img_status.setBackgroundResource(R.mipmap.lots_2);
                    }
                }
            }

            @Override
            public int setLayoutId(int localLayoutId) {
                return R.layout.item_techer_shop;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, LinearLayoutManager.VERTICAL);
        mRecyclerView.setAdapter(mAdapter);
        // Disabled so the list scrolls with its surrounding container instead of on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        //点击进入详情页面
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<TeacherLotsBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, TeacherLotsBean.RecordListBean item) {
                mIntent = new Intent(mContext, TeacherLotsMsgActivity.class);
                // The id is passed as a String; request code 100 identifies the return from the
                // detail screen.
                mIntent.putExtra("lotsId", item.getId() + "");
                startActivityForResult(mIntent, 100);
            }
        });
        //加载刷新布局
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Refresh restarts from the first page; load more keeps pageNum and relies on getData
        // having advanced it after the last page it applied.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            getData();
        }).setOnLoadMoreListener(refreshLayout -> {
            getData();
        });
    }

    @Override
    public void getData() {
        BaseParams baseParams = new BaseParams();
        baseParams.put("pageIndex", pageNum);
        baseParams.put("pageSize", pageSize);
        baseParams.put("status", teacherType);
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/auction/findAuctionOrderManagePage", baseParams.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The payload arrives encrypted in the data field and is parsed into
                // TeacherLotsBean only when the decrypted text passes the IsNull check.
                String decrypt = AESUtils.decrypt(response.body().getData());
                if (IsNull.isNullOrEmpty(decrypt)) {
                    TeacherLotsBean teacherLotsBean = GsonUtil.GsonToBean(decrypt, TeacherLotsBean.class);
                    allData = teacherLotsBean.getRecordList();
                    int total = teacherLotsBean.getTotal();
                    // When this first check passes on page 1 the list is replaced and the empty
                    // view attached, but pageNum is not advanced. Otherwise a non-empty list on
                    // page 1 replaces rows and advances. Later pages are appended only while total
                    // exceeds the rows shown: total 25 with 20 shown appends and advances, but
                    // once 25 are shown further pages are dropped and pageNum stays.
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        mAdapter.setNewData(allData);
                        RecyclerEmptyView emptyView = new RecyclerEmptyView(mContext);
                        emptyView.setEmptyImage(R.mipmap.default_empty);
                        emptyView.setEmptyContent("空空如也");
                        mAdapter.setEmptyView(emptyView);
                    } else if (IsNull.isNotEmpty(allData)) {
                        if (pageNum == 1) {
                            mAdapter.setNewData(allData);
                            pageNum++;
                        } else {
                            if (total > mAdapter.getData().size()) {
                                mAdapter.addData(allData);
                                pageNum++;
                            }
                        }
                    }
                }
                // Both are finished whatever the response held, so neither spinner is left
                // running.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                // Mirrors the success path so a failed request also releases the refresh and
                // load-more states.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again reloads from the first page, replacing the list.
        if (!hidden) {
            pageNum = 1;
            getData();
        }
    }
}
