/*
 * Lists consultation orders in a paged, pull-to-refresh view, and lets the user view an order,
 * read its description, or cancel it. initView builds the adapter and listeners; SearchPage then
 * fetches a page on first data load, on resume, on un-hide, and on refresh or load-more. Each
 * request captures the page it asked for, so responses are applied by that page even if pageNum
 * changes meanwhile. Cancelling goes through a confirmation dialog to ConsultingOrder, which on
 * code 200 reloads from page 1.
 */
package com.dorvinia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseFragment;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.ServiceBean;
import com.dorvinia.dialog.ServiceCommonAlertDialog;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.ui.ConsultingOrderMsgActivity;
import com.dorvinia.ui.UserConditionDescribeActivity;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.ToastUtils;
import com.dorvinia.util.recycle.RecyclerManager;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class ServiceFragment extends BaseFragment {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private CommonRecyclerAdapter<ServiceBean.RecordListBean> mAdapter;
    /**
     * Holds only the latest response's record list; the adapter keeps the rows accumulated across
     * pages.
     */
    private List<ServiceBean.RecordListBean> allData;

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        super.initView(savedInstanceState, view);
        // Creates mAdapter and the refresh listeners, which SearchPage's callback relies on, so
        // this must run before any load.
        initAdapter();

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Calls BaseFragment's initData directly rather than this class's override, so only
            // the page-1 SearchPage below issues a request here.
            super.initData();

            pageNum = 1;
            SearchPage();

        }

    }


    @Override
    protected int setLayoutContent() {

        return R.layout.fragment_data;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1; together with initData and onHiddenChanged this can start
        // several requests, each handled by its own captured page.
        pageNum = 1;
        SearchPage();
    }

    @Override
    protected void initData() {
        // Loads with whatever pageNum the base class holds at this point, without resetting it.
        super.initData();
        SearchPage();

    }

    private void initAdapter() {
        mAdapter = new CommonRecyclerAdapter<ServiceBean.RecordListBean>() {
            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_service_fragment;
            }

            @Override
            protected void onBind(RecyclerViewHolder holder, int position, ServiceBean.RecordListBean item) {

                holder.setText(R.id.tv_name, item.getNickName());
                holder.setText(R.id.tv_type, "预约时间：" + item.getAppointTime());

                TextView tvConfirm = (TextView) holder.getView(R.id.tv_confirm);
                // The confirm view is shown and wired only when
                // IsNull.isNullOrEmpty(item.getContent()) is true; it then passes the content and
                // image URL to UserConditionDescribeActivity.
                if (IsNull.isNullOrEmpty(item.getContent())) {
                    tvConfirm.setVisibility(View.VISIBLE);
                    tvConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mIntent = new Intent(mContext, UserConditionDescribeActivity.class);
                            mIntent.putExtra("Describe", item.getContent());
                            mIntent.putExtra("DescribeImg", item.getImgUrl());
                            startActivityForResult(mIntent, 100);
                        }
                    });
                } else {
                    tvConfirm.setVisibility(View.GONE);
                }

                TextView tvReset = (TextView) holder.getView(R.id.tv_reset);
                holder.setImageByUrl(R.id.img_1, R.mipmap.consult_text);
                tvReset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The four strings fill the dialog's texts; only btnOK acts, cancelling
                        // this row's order by its order number, while btnNO does nothing.
                        ServiceCommonAlertDialog.show(mContext,
                                R.style.dianfu_full_window_dialog,
                                new String[]{"取消咨询", "确定取消此咨询订单吗?", "确定取消", "暂不取消"},
                                new ServiceCommonAlertDialog.BtnClickListener() {
                                    @Override
                                    public void btnOK() {
                                        ConsultingOrder(item.getOrderNo());
                                    }

                                    @Override
                                    public void btnNO() {
                                    }
                                }).show();
                    }
                });

            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, RecyclerView.VERTICAL);
        mRecyclerView.setAdapter(mAdapter);

        // A tap opens ConsultingOrderMsgActivity with the item id as a string and orderType "1",
        // started with request code 100.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ServiceBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, ServiceBean.RecordListBean item) {
                mIntent = new Intent(mContext, ConsultingOrderMsgActivity.class);
                mIntent.putExtra("orderId", "" + item.getId());
                mIntent.putExtra("orderType", "1");
                startActivityForResult(mIntent, 100);
            }
        });

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        // Refresh resets to page 1; load-more keeps pageNum as the last applied response advanced
        // it.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            SearchPage();
        }).setOnLoadMoreListener(refreshLayout -> {
            SearchPage();
        });

    }

    public void SearchPage() {

        // Captures the page at send time so the callback judges and advances paging by the page
        // actually requested, e.g. a page-2 reply sets pageNum to 3 even if a refresh reset it to
        // 1 meanwhile.
        final int requestPage = pageNum;
        BaseParams params = new BaseParams();
        params.put("pageIndex", requestPage);
        params.put("pageSize", pageSize);
        // status is fixed at "5" for every list request.
        params.put("status", "5");


        OkUtil.postJsonRequest("https://api.shop.example/zanWebapp/careu/app/order/findTeacherConsultOrderPage", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String Result = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + Result);

                if (IsNull.isNullOrEmpty(Result)) {
                    ServiceBean bean = GsonUtil.GsonToBean(Result, ServiceBean.class);
                    allData = bean.getRecordList();
                    int total = bean.getTotal();
                    // On page 1 with this check the list is replaced and pageNum is not advanced.
                    if (!IsNull.isNullOrEmpty(allData) && requestPage == 1) {
                        mAdapter.setNewData(allData);
                    } else {
                        if (IsNull.isNullOrEmpty(allData)) {
                            if (requestPage == 1) {
                                mAdapter.setNewData(allData);
                                pageNum = requestPage + 1;
                            } else {
                                // Later pages append only while total exceeds the rows shown, e.g.
                                // total 12 with 10 shown appends and moves to the next page;
                                // otherwise nothing changes.
                                if (total > mAdapter.getData().size()) {
                                    mAdapter.addData(allData);
                                    pageNum = requestPage + 1;
                                }
                            }
                        }
                    }
                }

                // Both indicators are stopped after every success because one callback serves
                // refresh, load-more and plain reloads.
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

    /**
     * 取消咨询
     */
    public void ConsultingOrder(String orderNo) {

        // Sends only the order number; the request body is encrypted by toEncryptString like the
        // list request.
        BaseParams params = new BaseParams();
        params.put("orderNo", orderNo);


        OkUtil.postJsonRequest("https://api.shop.example/zanWebapp/careu/app/order/refund", params.toEncryptString(),
                new DialogCallback<ResponseBean<String>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResponseBean<String>> response) {

                        String Result = AESUtils.decrypt(response.body().getData());
                        int code = response.body().getCode();

                        LogUtils.e("解密结果========" + Result);

                        // Only code 200 shows the success toast and reloads from page 1; any other
                        // code leaves the list as it is with no message here.
                        if (code == 200) {

                            ToastUtils.showShort("取消成功！");
                            pageNum = 1;
                            SearchPage();

                        }

                    }
                });

    }
}
