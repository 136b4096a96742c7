/*
 * Shows a paged list of reviews for one item: each row has an avatar, name, text, date, star
 * count, spec label and a nested list of photos that open a full-screen viewer when tapped.
 * newInstance stores the item id under the "position" argument, and initData reads it into bizId
 * before the first request. Pull-to-refresh resets the inherited page counter to 1 and reloads,
 * while load-more requests the current page. evaluation() posts an encrypted body, decrypts and
 * parses the reply into ReceviceBean, then replaces or appends adapter rows and advances the
 * shared page counter. The adapter must exist before a reply arrives, since onSuccess writes into
 * it.
 */
package com.dorvinia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseFragment;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.ReceviceBean;
import com.dorvinia.common.Common;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Task : 商品评价
 */
public class GoodsEvaluationFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Holds every row shown so far; responses either replace its data or append to it.
     */
    private CommonRecyclerAdapter<ReceviceBean.RecordListBean> evaluationAdapter;
    /**
     * Item id taken from the "position" argument and sent as the bizId request field.
     */
    private String bizId;
    /**
     * Only the most recent page from the server, reassigned on each response; the accumulated rows
     * live in the adapter.
     */
    private List<ReceviceBean.RecordListBean> allData = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        super.initView(savedInstanceState, view);
        // Builds the adapter and refresh listeners before any data is requested.
        evaluationAdapter();
    }

    /**
     * The id is stored under the "position" key, which initData reads back into bizId.
     */
    public static GoodsEvaluationFragment newInstance(String position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("position", position);
        GoodsEvaluationFragment fragment = new GoodsEvaluationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initData() {
        super.initData();
        Bundle arguments = getArguments();
        // With no arguments, bizId stays null and no request is made.
        if (arguments != null) {
            bizId = arguments.getString("position");
            evaluation();
        }
    }

    private void evaluationAdapter() {
        evaluationAdapter = new CommonRecyclerAdapter<ReceviceBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, final int position, ReceviceBean.RecordListBean
                    item) {
                ImageView headView = holder.getView(R.id.img_head);
                GlideUtil.loadCircleImage(item.getFaceUrlKey(), headView);
                holder.setText(R.id.tv_name, item.getNickName());
                holder.setText(R.id.tv_msg, item.getContent());
                TextView shopNameView = holder.getView(R.id.tv_shop_name);
                RatingBar ratingBar = holder.getView(R.id.my_rat);
                holder.setText(R.id.tv_date, item.getCreateTime());
                // setNumStars sets how many star icons the bar draws, so the review score is shown
                // as the number of stars.
                ratingBar.setNumStars(item.getStars());
                shopNameView.setText(item.getGoodsSpecs());

                RecyclerView tabRecyclerView = holder.getView(R.id.tabRecyclerView);
                // Assumes getImgs() returns a non-null list; each image's URL is copied into a
                // plain string list for the nested adapter.
                List<ReceviceBean.RecordListBean.ImgsBean> imgs = item.getImgs();
                List<String> array_1 = new ArrayList<>();
                for (int j = 0; j < imgs.size(); j++) {
                    LogUtils.e("ImgUrl=====" + imgs.get(j).getImgUrl());
                    array_1.add(imgs.get(j).getImgUrl());
                }
                // A new photo adapter is built on every bind, so each row owns its own data and
                // click listener.
                CommonRecyclerAdapter<String> olpicadapter = new CommonRecyclerAdapter<String>() {
                    @Override
                    protected void onBind(RecyclerViewHolder holder, int position, String item) {
                        ImageView imageView = holder.getView(R.id.img_view);
                        GlideUtil.loadImage(imageView, item);
                    }

                    @Override
                    public int setLayoutId(int layoutId) {
                        return R.layout.item_evalution_lofts;
                    }
                };
                RecyclerManager.LinearLayoutManager(mContext, tabRecyclerView, 3);
                tabRecyclerView.setAdapter(olpicadapter);
                olpicadapter.setNewData(array_1);
                // A tapped photo passes its URL straight to the picture viewer.
                olpicadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position, String item) {
                        Common.pictureViewer(mContext, item);
                    }
                });

            }

            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_lots_evaluation;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, 1);
        mRecyclerView.setAdapter(evaluationAdapter);
        // Turns off nested scrolling for this RecyclerView, so it does not pass nested scroll
        // events to its parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Refresh goes back to page 1; load-more keeps pageNum, which onSuccess advances only
        // after a page is stored.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            evaluation();
        }).setOnLoadMoreListener(refreshLayout -> {
            evaluation();
        });
    }

   /**
    * Sends pageIndex and pageSize from the inherited paging fields, plus a fixed bizType and this
    * fragment's bizId.
    */
   public void evaluation() {
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        params.put("bizType", "3");
        params.put("bizId", bizId);

        OkUtil.postJsonRequest("https://shop.example/zanWebapp/careu/app/goodsEvaluation/receiveInvitationList",
                params.toEncryptString(),
                new DialogCallback<ResponseBean<String>>(mContext) {

                    @Override
                    public void onSuccess(Response<ResponseBean<String>> response) {
                        // The response's data field is AES-encrypted text and must be decrypted
                        // before it can be parsed as JSON.
                        String message = AESUtils.decrypt(response.body().getData());
                        if (IsNull.isNullOrEmpty(message)) {
                            ReceviceBean mReceviceBean = GsonUtil.GsonToBean(message, ReceviceBean.class);
                            allData = mReceviceBean.getRecordList();
                            int total = mReceviceBean.getTotal();
                            // On page 1 this branch replaces the rows and attaches the empty-state
                            // view, and it leaves pageNum unchanged.
                            if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                                evaluationAdapter.setNewData(allData);
                                RecyclerEmptyView emptyView = new RecyclerEmptyView(mContext);
                                emptyView.setEmptyImage(R.mipmap.default_empty);
                                emptyView.setEmptyContent("空空如也");
                                evaluationAdapter.setEmptyView(emptyView);
                            } else if (IsNull.isNotEmpty(allData)) {
                                if (pageNum == 1) {
                                    evaluationAdapter.setNewData(allData);
                                    pageNum++;
                                } else {
                                    // Appends only while the server total exceeds the rows already
                                    // held: with total 25 and 20 shown, the page is added and
                                    // pageNum goes from 2 to 3; with total 20 and 20 shown,
                                    // nothing changes.
                                    if (total > evaluationAdapter.getData().size()) {
                                        evaluationAdapter.addData(allData);
                                        pageNum++;
                                    }
                                }
                            }
                        }
                        // Both indicators are stopped because the callback does not record whether
                        // a refresh or a load-more started the request.
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onError(Response<ResponseBean<String>> response) {
                        // The base callback handles the error first, then both indicators are
                        // stopped so the list is not left spinning.
                        super.onError(response);
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    protected int setLayoutContent() {
        // Layout that holds the RecyclerView and the refresh container bound above.
        return R.layout.fragment_consulting_evaluation;
    }

}
