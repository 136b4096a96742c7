/*
 * Shows a paged list of evaluations for the business id passed in as the "position" argument, each
 * with its avatar, name, text, date, star count, purchased item name and a horizontal strip of
 * photos. initView builds the adapter and the pull-to-refresh wiring, then initData reads the id
 * and loads the first page through evaluation(). Each request sends encrypted paging parameters
 * and decrypts the response data before parsing it with Gson. The inherited pageNum counter is
 * shared by the refresh and load-more callbacks, so the page requested always depends on how many
 * pages earlier responses advanced it.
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
import com.dorvinia.bean.LofsEvaluationBean;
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

public class LofsEvaluationFragment extends BaseFragment {
    /**
     * Id sent as "bizId" on every request; it stays null until initData finds arguments, so
     * evaluation() must not run before that.
     */
    private String bizId;
    /**
     * Holds only the records from the most recent response, not the accumulated list; the adapter
     * keeps the full list.
     */
    private List<LofsEvaluationBean.RecordListBean> allData=new ArrayList<>();
    private CommonRecyclerAdapter<LofsEvaluationBean.RecordListBean> evaluationAdapter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        super.initView(savedInstanceState, view);
        evaluationAdapter();
    }

    /**
     * Stores the id under "position" as a Serializable; initData reads it back with getString,
     * which works because the value is a String.
     */
    public static LofsEvaluationFragment newInstance(String position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("position", position);
        LofsEvaluationFragment fragment = new LofsEvaluationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_consulting_evaluation;
    }


    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (null != bundle) {
            bizId = bundle.getString("position");
            evaluation();
        }
    }


    /**
     * Must run before any response arrives, since evaluation() writes into evaluationAdapter and
     * finishes loading on mSmartRefreshLayout.
     */
    private void evaluationAdapter(){
        evaluationAdapter = new CommonRecyclerAdapter<LofsEvaluationBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, LofsEvaluationBean.RecordListBean bean) {
                ImageView imgHead=(ImageView) holder.getView(R.id.img_head);
                GlideUtil.loadCircleImage(bean.getFaceUrlKey(), imgHead);
                holder.setText(R.id.tv_name,bean.getNickName());
                holder.setText(R.id.tv_msg,bean.getContent());
                TextView tvShopName=(TextView)holder.getView(R.id.tv_shop_name);
                RatingBar myRatingBar=(RatingBar) holder.getView(R.id.my_rat);
                holder.setText(R.id.tv_date,bean.getCreateTime());
                int stars=bean.getStars();
                myRatingBar.setNumStars(stars);
                tvShopName.setText("已购商品："+bean.getAuctionName());
                RecyclerView tabRecyclerView = (RecyclerView) holder.getView(R.id.tabRecyclerView);
                // Copies each image's URL into a plain string list so the inner adapter can bind
                // strings directly.
                List<LofsEvaluationBean.RecordListBean.ImgsBean> imgs = bean.getImgs();
                List<String> stringList = new ArrayList<>();
                for (int i = 0; i<imgs.size();i++){
                    LogUtils.e("ImgUrl====="+imgs.get(i).getImgUrl());
                    stringList.add(imgs.get(i).getImgUrl());
                }
                    // A new image adapter is created on every bind and replaces whatever adapter
                    // the recycled row's inner list had before.
                    CommonRecyclerAdapter<String> tabAdapter = new CommonRecyclerAdapter<String>() {
                        @Override
                        protected void onBind(RecyclerViewHolder holder, int position, String bean) {
                            GlideUtil.loadImage((ImageView) holder.getView(R.id.img_view), bean);
                        }
                        @Override
                        public int setLayoutId(int viewType) {
                            return R.layout.item_evalution_lofts;
                        }
                    };
                RecyclerManager.LinearLayoutManager(mContext, tabRecyclerView, 3);
                tabRecyclerView.setAdapter(tabAdapter);
                tabAdapter.setNewData(stringList);
                // Tapping a photo opens it full size, using the URL string bound to that cell.
                tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position, String item) {
                        Common.pictureViewer(mContext,item);
                    }
                });
            }
            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_lots_evaluation;
            }
        };
        // Nested scrolling is turned off so the list's scrolling is coordinated with the refresh
        // layout that wraps it.
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, 1);
        mRecyclerView.setAdapter(evaluationAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Pull-to-refresh resets pageNum to 1 and reloads, while load-more requests the page
        // pageNum currently points to.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            evaluation();
        }).setOnLoadMoreListener(refreshLayout -> evaluation());
    }


    /**
     * Shared by initData, pull-to-refresh and load-more; the page it fetches is whatever pageNum
     * holds when it is called.
     */
    public void evaluation() {
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize",  pageSize);
        params.put("bizType","3");
        params.put("bizId",bizId);
        OkUtil.postJsonRequest("https://api.auction-service.example/zanWebapp/careu/app/auctionEvaluation/receiveInvitationList", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext){
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The response body's data field is encrypted, so it is decrypted before the
                // emptiness check and the Gson parse.
                String dpData = AESUtils.decrypt(response.body().getData());
                if(IsNull.isNullOrEmpty(dpData)){
                    LofsEvaluationBean bean = GsonUtil.GsonToBean(dpData, LofsEvaluationBean.class);
                    allData = bean.getRecordList();
                    int total = bean.getTotal();// 总条数
                    // With a first-page response, this branch replaces the adapter data and
                    // attaches the empty placeholder view without advancing pageNum.
                    if(!IsNull.isNullOrEmpty(allData)&&pageNum==1){
                        evaluationAdapter.setNewData(allData);
                        RecyclerEmptyView emptyView=new RecyclerEmptyView(mContext);
                        emptyView.setEmptyImage(R.mipmap.default_empty);
                        emptyView.setEmptyContent("空空如也");
                        evaluationAdapter.setEmptyView(emptyView);
                    }else if(IsNull.isNotEmpty(allData)){
                        if(pageNum==1){
                            evaluationAdapter.setNewData(allData);
                            pageNum++;
                        }else{
                            if(total>evaluationAdapter.getData().size()){
                                evaluationAdapter.addData(allData);
                                pageNum++;
                            }
                        }
                    }
                }
                // Both finish calls run after every success, so whichever indicator started the
                // request, refresh or load-more, stops spinning.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                // Errors stop both indicators as well, leaving pageNum and the list unchanged so
                // the user can retry.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });

    }



}
