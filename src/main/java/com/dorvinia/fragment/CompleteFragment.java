/*
 * Shows a paged list of consult orders requested with status "8", each row with nickname,
 * appointment time and end time. A tapped order opens ConsultingOrderMsgActivity. SearchPage posts
 * an encrypted page request, decrypts the reply, parses it into ServiceBean and replaces or
 * appends to the adapter's rows. The requested page is captured before the call, so the counter is
 * advanced from that captured value rather than from pageNum as it stands when the reply arrives.
 * onResume, showing the fragment again and pull-to-refresh all restart from page 1.
 */
package com.dorvinia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.ui.ConsultingOrderMsgActivity;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.recycle.RecyclerManager;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class CompleteFragment extends BaseFragment {

    /**
     * Has no initializer, so it is null until the first parsed reply assigns the page's records.
     */
    private List<ServiceBean.RecordListBean> allData;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private CommonRecyclerAdapter<ServiceBean.RecordListBean> mAdapter;

    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_data;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        super.initView(savedInstanceState, view);
        initAdapter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Calls the base class's initData rather than this class's, so SearchPage runs only
            // once here, after pageNum is reset.
            super.initData();
            pageNum = 1;
            SearchPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, in addition to the request made from initData.
        pageNum = 1;
        SearchPage();
    }

    @Override
    protected void initData() {
        super.initData();
        SearchPage();
    }

    private void initAdapter() {

        mAdapter = new CommonRecyclerAdapter<ServiceBean.RecordListBean>() {
            @Override
            protected void onBind(final RecyclerViewHolder holder, int position, final ServiceBean.RecordListBean item) {

                holder.setText(R.id.tv_name, item.getNickName());
                holder.setText(R.id.tv_type, "预约时间：" + item.getAppointTime());
                RelativeLayout rl_l1 = holder.getView(R.id.rl_l1);
                TextView tv_endtime = holder.getView(R.id.tv_endtime);
                // Hides rl_l1, shows the end-time text and sets img_1 from a drawable resource
                // through setImageByUrl.
                rl_l1.setVisibility(View.GONE);
                holder.setImageByUrl(R.id.img_1, R.mipmap.consult_text);
                tv_endtime.setVisibility(View.VISIBLE);
                tv_endtime.setText(item.getAppointEndTime());

            }

            @Override
            public int setLayoutId(int i) {
                return R.layout.item_service_fragment;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, RecyclerView.VERTICAL);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ServiceBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, ServiceBean.RecordListBean item) {
                mIntent = new Intent(mContext, ConsultingOrderMsgActivity.class);
                mIntent.putExtra("orderId", item.getId() + "");
                // Passes the order id as a string and orderType "3", started for result with
                // request code 100.
                mIntent.putExtra("orderType", "3");
                startActivityForResult(mIntent, 100);
            }
        });

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            SearchPage();
        }).setOnLoadMoreListener(refreshLayout -> {
            SearchPage();
        });
    }

    public void SearchPage() {
        // Ties the reply to its request: the counter is always set to requestPage + 1, so an
        // appended page-2 reply sets pageNum to 3 whatever pageNum became meanwhile.
        final int requestPage = pageNum;
        BaseParams params = new BaseParams();
        params.put("pageIndex", requestPage);
        params.put("pageSize", pageSize);
        // status "8" is fixed for this list and sent with the paging values in the encrypted body.
        params.put("status", "8");
        OkUtil.postJsonRequest("https://app.auction.example/zanWebapp/careu/app/order/findTeacherConsultOrderPage", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String result = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + result);
                // Parsing runs only when IsNull.isNullOrEmpty(result) returns true.
                if (IsNull.isNullOrEmpty(result)) {
                    ServiceBean serviceBean = GsonUtil.GsonToBean(result, ServiceBean.class);
                    allData = serviceBean.getRecordList();
                    int total = serviceBean.getTotal();
                    // On page 1 with this check passing, the rows are replaced without advancing
                    // the counter.
                    if (!IsNull.isNullOrEmpty(allData) && requestPage == 1) {
                        mAdapter.setNewData(allData);
                    } else if (IsNull.isNullOrEmpty(allData)) {
                        if (requestPage == 1) {
                            mAdapter.setNewData(allData);
                            pageNum = requestPage + 1;
                        } else {
                            if (total > mAdapter.getData().size()) {
                                mAdapter.addData(allData);
                                pageNum = requestPage + 1;
                            }
                        }
                    }
                }
                // Both indicators are finished on every success so whichever gesture started the
                // load stops.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                // Also finished on error so a failed load leaves no spinner running.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }
}
