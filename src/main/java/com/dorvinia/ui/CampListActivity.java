/*
 * Shows a paged list of camp records with pull-to-refresh and load-more. initView builds the
 * adapter and the refresh listeners, and initData makes the first getData call. Each getData call
 * posts encrypted paging parameters, decrypts the response data with AESUtils and parses it into
 * ThreeFragmentBean. Depending on pageNum, it then either replaces the adapter rows or appends to
 * them. A refresh resets pageNum to 1, while load-more reuses the current value, so the page only
 * advances where the success branch increments it.
 */
package com.dorvinia.ui;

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
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.ThreeFragmentBean;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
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

public class CampListActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Built once in initAdapter and then read by getData's callback, so it must exist before the
     * first response arrives.
     */
    private CommonRecyclerAdapter<ThreeFragmentBean.RecordListBean> consultAdapter;
    /**
     * Holds only the records from the most recent response and is overwritten on each success; it
     * is not the accumulated list.
     */
    private List<ThreeFragmentBean.RecordListBean> allData;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("精品训练营");

        // Runs inside initView so the adapter and refresh listeners are in place before initData
        // fires the request.
        initAdapter();
    }

    @Override
    protected void initData() {
        getData();
    }

    private void initAdapter() {
        consultAdapter = new CommonRecyclerAdapter<ThreeFragmentBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, ThreeFragmentBean.RecordListBean item) {

                ImageView img_backet = holder.getView(R.id.img_backet);
                GlideUtil.loadGrayscaleImage(img_backet, item.getImgUrl(), 8);

                holder.setText(R.id.tv_name, item.getName());
                // Concatenating with an empty string turns the numeric price into text for the
                // view.
                holder.setText(R.id.tv_price, item.getCurrentPrice() + "");

                TextView tv_text = holder.getView(R.id.tv_text);

                LinearLayout ll = holder.getView(R.id.ll_l3);
                // The ll_l3 block is hidden for every row in this list.
                ll.setVisibility(View.GONE);
                int num = item.getEnterNum();
                // The enrollment count comes straight from getEnterNum with a fixed suffix; a
                // count of 0 is shown as 0.
                tv_text.setText(num + "人已报名");
            }

            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_four_type;
            }
        };

        // The layout manager is set up before the adapter is attached, so rows are laid out
        // vertically from the first bind.
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, RecyclerView.VERTICAL);

        mRecyclerView.setAdapter(consultAdapter);

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Refresh restarts at page 1, but load-more sends whatever pageNum currently holds, so
        // repeated load-more calls ask for the same page unless a success branch has advanced it.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            getData();
        }).setOnLoadMoreListener(refreshLayout -> {
            getData();
        });

        consultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ThreeFragmentBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, ThreeFragmentBean.RecordListBean t) {
                // The record id is passed as a string extra "Id", and request code 100 marks the
                // result from OrdinaryMsgActivity.
                mIntent = new Intent(mContext, OrdinaryMsgActivity.class);
                mIntent.putExtra("Id", "" + t.getId());
                startActivityForResult(mIntent, 100);
            }
        });
    }


    @Override
    protected int setLayoutContent() {
        return R.layout.activity_opening;
    }

    @Override
    public void getData() {
        BaseParams baseParams = new BaseParams();
        // The server names the page parameter pageIndex, and it is filled from pageNum.
        baseParams.put("pageIndex", pageNum);
        baseParams.put("pageSize", pageSize);
        baseParams.put("type", "2");
        // The body is the encrypted form of the parameters from toEncryptString, not plain JSON.
        OkUtil.postJsonRequest("https://backend.example/zanWebapp/app/camp/page", baseParams.toEncryptString(), new JsonCallback<ResponseBean<String>>() {

            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // Only the data field is encrypted, so it is decrypted before any parsing.
                String arg0 = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + arg0);
                if (IsNull.isNullOrEmpty(arg0)) {
                    ThreeFragmentBean bean = GsonUtil.GsonToBean(arg0, ThreeFragmentBean.class);
                    allData = bean.getRecordList();
                    int total = bean.getTotal();

                    // On page 1 with records, the list is replaced and an empty view is attached,
                    // which the adapter shows if its data later becomes empty; pageNum is not
                    // advanced in this branch.
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        consultAdapter.setNewData(allData);

                        RecyclerEmptyView rEmptyView = new RecyclerEmptyView(mContext);
                        rEmptyView.setEmptyImage(R.mipmap.default_empty);
                        rEmptyView.setEmptyContent("空空如也");
                        consultAdapter.setEmptyView(rEmptyView);
                    } else {
                        // Reached whenever the first condition fails, which happens when the
                        // records check differs from the one above or when pageNum is past 1.
                        if (IsNull.isNullOrEmpty(allData)) {
                            if (pageNum == 1) {
                                consultAdapter.setNewData(allData);
                                pageNum++;
                            } else {
                                // Rows are appended only while the server total exceeds the rows
                                // already shown. For example, with total 25 and 20 shown, the page
                                // is appended and pageNum advances; with total 20 and 20 shown,
                                // nothing changes.
                                if (total > consultAdapter.getData().size()) {
                                    consultAdapter.addData(allData);
                                    pageNum++;
                                }
                            }
                        }
                    }
                }
                // Both indicators are finished on every success, whichever branch ran, so neither
                // the header nor the footer keeps spinning.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                // The indicators are also stopped on a failed request, after the base callback's
                // own error handling.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }
}
