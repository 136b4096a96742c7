/*
 * Shows a paged grid of products for one teacher: each card has a grayscale main image, a
 * collected or uncollected marker, a name and a price. Tapping a card opens ShopMsgActivity with
 * that product's id. The teacher id comes from the "position" argument, and initData starts from
 * page 1. Refresh and becoming visible again both reset the inherited page counter and reload,
 * while load-more requests the current page. SearchPage decrypts and parses each reply into
 * GoodsListBean before updating the adapter.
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
import com.dorvinia.bean.GoodsListBean;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.ui.ShopMsgActivity;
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

/**
 * Task : 艺术品
 */
public class GoodsFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Holds all product rows displayed in the grid.
     */
    private CommonRecyclerAdapter<GoodsListBean.RecordListBean> answerAdapter;
    /**
     * Raw argument value; the same string is copied into teacherId and sent with each request.
     */
    private String position;
    private String teacherId;
    /**
     * Last page returned by the server, reassigned on each response.
     */
    private List<GoodsListBean.RecordListBean> allData;

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        super.initView(savedInstanceState, view);
        answerAdapter();
    }

    /**
     * Stores the teacher id under the "position" key, which initData reads back.
     */
    public static GoodsFragment newInstance3(String position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("position", position);
        GoodsFragment fragment = new GoodsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initData() {
        super.initData();
        Bundle arguments = getArguments();
        if (arguments != null) {
            position = arguments.getString("position");
            teacherId = position;
            // Resets paging so a recreated fragment starts again from the first page.
            pageNum = 1;
            SearchPage();
        }
    }

    private void answerAdapter() {
        answerAdapter = new CommonRecyclerAdapter<GoodsListBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, final int position,
                                  GoodsListBean.RecordListBean item) {
                ImageView img_back = holder.getView(R.id.img_back);
                GlideUtil.loadHeadGrayscaleImage(img_back, item.getMainImg(), 16);
                ImageView img_attention = holder.getView(R.id.img_attention);
                // The marker icon is chosen by the item's collected flag, so each rebind reflects
                // the current bean state.
                if (item.isIsCollected()) {
                    img_attention.setBackgroundResource(R.mipmap.artist_list_collect_pre);
                } else {
                    img_attention.setBackgroundResource(R.mipmap.artist_list_collect_nor);
                }
                holder.setText(R.id.tv_name, item.getName());
                // The price is prefixed with a yen sign and concatenated as returned, without
                // formatting.
                holder.setText(R.id.tv_price, "¥" + item.getCurrentPrice());
            }

            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_goods;
            }
        };
        RecyclerManager.GridLayoutManager(mContext, mRecyclerView, 2, 1);
        mRecyclerView.setAdapter(answerAdapter);
        answerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<GoodsListBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position,
                                    GoodsListBean.RecordListBean item) {
                // mIntent is an inherited field; goodsId is concatenated onto an empty string so
                // the extra is passed as a String under "bizId".
                mIntent = new Intent(mContext, ShopMsgActivity.class);
                mIntent.putExtra("bizId", "" + item.getGoodsId());
                // Request code 100 identifies this launch when a result comes back to the
                // fragment.
                startActivityForResult(mIntent, 100);
            }
        });
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Refresh resets to page 1; load-more reuses pageNum as it stands after the last
        // successful page.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            SearchPage();
        }).setOnLoadMoreListener(refreshLayout -> SearchPage());
    }

    /**
     * Sends pageIndex and pageSize from the inherited paging fields plus teacherId, with the body
     * encrypted by toEncryptString.
     */
    public void SearchPage() {
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        params.put("teacherId", teacherId);
        OkUtil.postJsonRequest("https://shop.example/zanWebapp/app/product/page", params.toEncryptString(),
                new DialogCallback<ResponseBean<String>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResponseBean<String>> response) {
                        // The data field is decrypted before it is parsed, and the decrypted text
                        // is logged.
                        String message = AESUtils.decrypt(response.body().getData());
                        LogUtils.e("解密结果========" + message);
                        if (IsNull.isNullOrEmpty(message)) {
                            GoodsListBean mGoodsListBean = GsonUtil.GsonToBean(message, GoodsListBean.class);
                            allData = mGoodsListBean.getRecordList();
                            int total = mGoodsListBean.getTotal();
                            // On page 1 this branch replaces the rows and attaches the empty-state
                            // view without advancing pageNum.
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
                                } else {
                                    // Appends only while the total exceeds the rows held: with
                                    // total 30 and 20 shown, rows are added and pageNum advances;
                                    // with total 20 and 20 shown, nothing changes.
                                    if (total > answerAdapter.getData().size()) {
                                        answerAdapter.addData(allData);
                                        pageNum++;
                                    }
                                }
                            }
                        }
                        // Both indicators are stopped because either a refresh or a load-more may
                        // have triggered this request.
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onError(Response<ResponseBean<String>> response) {
                        // The base callback runs its own error handling before the indicators are
                        // stopped.
                        super.onError(response);
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again through show/hide, paging restarts at 1 and the
        // first page is fetched again.
        if (!hidden) {
            pageNum = 1;
            SearchPage();
        }
    }

    @Override
    protected int setLayoutContent() {
        // Layout that holds the RecyclerView and the refresh container bound above.
        return R.layout.fragment_goods;
    }

}
