/*
 * Lists the user's homework entries in a paged pull-to-refresh list. initView builds the adapter
 * and the refresh listeners, and initData makes the first request. getData posts the encrypted
 * page request, decrypts and parses the reply, then replaces or extends the adapter data. Tapping
 * an entry whose status is not 6 opens MyHomeWorkMsgActivity for it. pageNum and pageSize are
 * inherited fields shared by the refresh, load-more and response code.
 */
package com.dorvinia.ui;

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
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.HomeWorkListBean;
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

public class MyHomeWorkActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private CommonRecyclerAdapter<HomeWorkListBean.RecordsBean> consultAdapter;
    /**
     * Holds only the records of the latest response, not the whole list on screen.
     */
    private List<HomeWorkListBean.RecordsBean> allData;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("我的作业");
        initAdapter();
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_opening;
    }

    private void initAdapter() {
        consultAdapter = new CommonRecyclerAdapter<HomeWorkListBean.RecordsBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, HomeWorkListBean.RecordsBean item) {
                ImageView img_img_backet = holder.getView(R.id.img_img_backet);
                ImageView img_img_backet1 = holder.getView(R.id.img_img_backet1);
                GlideUtil.loadGrayscaleImage(img_img_backet, item.getImgUrl(), 8);
                holder.setText(R.id.tv_name, item.getName());
                TextView tv_text = holder.getView(R.id.tv_text);
                int staySum = item.getStaySum();
                LogUtils.e("staySum===" + staySum);
                // With nothing pending, only the done count shows: compSum 3 gives "已完成3个".
                // Otherwise both counts show: 2 and 3 give "待完成2个 · 已完成3个".
                if (staySum == 0) {
                    tv_text.setText("已完成" + item.getCompSum() + "个");
                } else {
                    tv_text.setText("待完成" + staySum + "个 · 已完成" + item.getCompSum() + "个");
                }
                // This runs after the text above is set, so for status 6 its text replaces that
                // one and the extra image shows. Every other status hides the image, so a recycled
                // row keeps none from an earlier item.
                if (item.getStatus() == 6) {
                    img_img_backet1.setVisibility(View.VISIBLE);
                    tv_text.setText("待完成" + item.getCompSum() + "个");
                } else {
                    img_img_backet1.setVisibility(View.GONE);
                }
            }

            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_my_training;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, 1);
        mRecyclerView.setAdapter(consultAdapter);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // A refresh restarts at page 1. Load more asks for the current pageNum, which only the
        // response handler advances.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            getData();
        }).setOnLoadMoreListener(refreshLayout -> getData());
        consultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<HomeWorkListBean.RecordsBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, HomeWorkListBean.RecordsBean data) {
                int status = data.getStatus();
                // Taps on status 6 entries do nothing. For other entries the id goes as a string
                // extra under "Id", with request code 100.
                if (status != 6) {
                    mIntent = new Intent(mContext, MyHomeWorkMsgActivity.class);
                    mIntent.putExtra("Id", "" + data.getId());
                    startActivityForResult(mIntent, 100);
                }
            }
        });
    }

    @Override
    public void getData() {
        // toEncryptString encrypts the page index and page size into the request body.
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/homework/centerPersonHomeWork", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = response.body().getData();
                // The reply's data field is a cipher string. It is decrypted here, then parsed as
                // JSON into HomeWorkListBean.
                String decrypt = AESUtils.decrypt(data);
                LogUtils.e("解密结果========" + decrypt);
                if (IsNull.isNullOrEmpty(decrypt)) {
                    HomeWorkListBean bean = GsonUtil.GsonToBean(decrypt, HomeWorkListBean.class);
                    allData = bean.getRecords();
                    int total = bean.getTotal();
                    // On page 1 in this branch, the records replace the list and a
                    // RecyclerEmptyView with the default image and text is installed for when the
                    // list has no rows.
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        consultAdapter.setNewData(allData);
                        RecyclerEmptyView recyclerEmptyView = new RecyclerEmptyView(mContext);
                        recyclerEmptyView.setEmptyImage(R.mipmap.default_empty);
                        recyclerEmptyView.setEmptyContent("空空如也");
                        consultAdapter.setEmptyView(recyclerEmptyView);
                    } else if (IsNull.isNullOrEmpty(allData)) {
                        if (pageNum == 1) {
                            consultAdapter.setNewData(allData);
                            pageNum++;//加载完毕后在 ++
                        } else {
                            // Later pages are appended only while the server total exceeds the
                            // rows held. With total 25 and 20 rows, the page is appended and
                            // pageNum moves on; with 25 rows, both stay unchanged.
                            if (total > consultAdapter.getData().size()) {
                                consultAdapter.addData(allData);
                                pageNum++;//加载完毕后在 ++
                            }
                        }
                    }
                }

                // Both finish calls run whichever gesture started the load, so neither the refresh
                // header nor the load-more footer keeps spinning. onError does the same.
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
}
