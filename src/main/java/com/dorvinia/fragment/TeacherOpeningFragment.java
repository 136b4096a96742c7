/*
 * Shows a paged, pull-to-refresh list of records requested with status "9", and opens
 * MyTeacherOrdinaryMsgActivity for a tapped record. initView builds the adapter and refresh
 * handlers. initData, and every return of the fragment to visible, reset pageNum to 1 and fetch.
 * getData posts encrypted paging parameters, decrypts the reply with AESUtils, parses it into
 * TeacherOpeningBean and replaces or appends adapter data according to the page and the record
 * list. pageNum and pageSize come from BaseFragment and are shared by all four fetch triggers.
 */
package com.dorvinia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseFragment;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.TeacherOpeningBean;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.ui.MyTeacherOrdinaryMsgActivity;
import com.dorvinia.util.AESUtils;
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

import java.util.List;

public class TeacherOpeningFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Built once in initAdapter and reused by every fetch. It must exist before initData or
     * onHiddenChanged calls getData.
     */
    private CommonRecyclerAdapter<TeacherOpeningBean.RecordListBean> consultAdapter;
    /**
     * Only the latest reply's records are kept here; the adapter owns the accumulated list.
     */
    private List<TeacherOpeningBean.RecordListBean> allData;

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
    protected void initData() {
        super.initData();
        // Reset to page 1 so the first load replaces the adapter's content instead of appending to
        // it.
        pageNum = 1;
        getData();

    }

    private void initAdapter() {
        consultAdapter = new CommonRecyclerAdapter<TeacherOpeningBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, TeacherOpeningBean.RecordListBean item) {
                // Each row's image is loaded in grayscale through GlideUtil, with the record's
                // name and open day shown beside it.
                GlideUtil.loadGrayscaleImage((ImageView) holder.getView(R.id.img_backet), item.getImgUrl(), 8);
                holder.setText(R.id.tv_name, item.getName());
                holder.setText(R.id.tv_time, item.getOpenDay());
            }

            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_teacher_opening;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, 1);
        mRecyclerView.setAdapter(consultAdapter);
        //下拉刷新
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Pull-down restarts from page 1. Load-more keeps the current pageNum, which advances only
        // inside onSuccess.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            getData();

        }).setOnLoadMoreListener(refreshLayout -> {
            getData();

        });
        consultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<TeacherOpeningBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, TeacherOpeningBean.RecordListBean item) {
                mIntent = new Intent(mContext, MyTeacherOrdinaryMsgActivity.class);
                // The record id goes out as a String extra under "Id", and the result comes back
                // under request code 100.
                mIntent.putExtra("Id", "" + item.getId());
                startActivityForResult(mIntent, 100);
            }
        });
    }

    @Override
    public void getData() {

        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        // This status value is the only request difference from TeacherOpeningEndFragment, which
        // sends "10" to the same endpoint.
        params.put("status", "9");
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/app/camp/teacher/page", params.toEncryptString(),
                new JsonCallback<ResponseBean<String>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<String>> response) {

                        // The encrypted data field is decrypted first; the decrypted text is
                        // logged and then tested before parsing.
                        String data = AESUtils.decrypt(response.body().getData());
                        LogUtils.e("解密结果========" + data);
                        // The reply is parsed, and the adapter updated, only when
                        // IsNull.isNullOrEmpty(data) returns true. Any other reply just ends the
                        // animations.
                        if (IsNull.isNullOrEmpty(data)) {
                            TeacherOpeningBean bean = GsonUtil.GsonToBean(data, TeacherOpeningBean.class);
                            allData = bean.getRecordList();
                            int total = bean.getTotal();
                            // On page 1, when isNullOrEmpty(allData) is false, the data is
                            // replaced, the empty view is attached and pageNum is not advanced.
                            // When isNullOrEmpty(allData) is true, page 1 replaces and moves to
                            // page 2. Later pages append only while total exceeds the adapter's
                            // size: total 30 with 20 shown appends and advances, while total 20
                            // with 20 shown leaves the list and page alone.
                            if (!(IsNull.isNullOrEmpty(allData)) && pageNum == 1) {
                                consultAdapter.setNewData(allData);
                                RecyclerEmptyView recyclerEmptyView = new RecyclerEmptyView(mContext);
                                recyclerEmptyView.setEmptyImage(R.mipmap.default_empty);
                                recyclerEmptyView.setEmptyContent("空空如也");
                                consultAdapter.setEmptyView(recyclerEmptyView);
                            } else {
                                if (IsNull.isNullOrEmpty(allData)) {
                                    if (pageNum == 1) {
                                        consultAdapter.setNewData(allData);
                                        pageNum++;

                                    } else {
                                        if (total > consultAdapter.getData().size()) {
                                            consultAdapter.addData(allData);
                                            pageNum++;

                                        }
                                    }
                                }
                            }

                        }
                        // Runs after every successful reply, whichever branch was taken, so both
                        // refresh indicators stop.
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();

                    }

                    @Override
                    public void onError(Response<ResponseBean<String>> response) {
                        // On failure both indicators stop too, and pageNum stays where it was, so
                        // the next request repeats the same page.
                        super.onError(response);
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }
                });

    }

    /**
     * Called when the fragment is shown or hidden, for example when switching tabs. Becoming
     * visible refetches from page 1, so the list is rebuilt each time it reappears.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pageNum = 1;
            getData();

        }

    }
}
