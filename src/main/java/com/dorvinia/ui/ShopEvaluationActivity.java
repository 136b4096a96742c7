/*
 * Shows a paged list of evaluations for the bizId and bizType passed in the launching intent.
 * initView builds the adapter and the pull-to-refresh wiring, and initData reads the extras before
 * requesting a page. Each request sends the paging values and the ids as an encrypted JSON body.
 * The response data is AES-decrypted, parsed into a ReceviceBean, and either replaces or extends
 * the adapter's rows, with the inherited pageNum tracking which page to ask for. Each row nests
 * its own picture list, and tapping a picture opens a viewer.
 */
package com.dorvinia.ui;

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
import com.dorvinia.base.BaseActivity;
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

public class ShopEvaluationActivity extends BaseActivity{

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Holds only the most recent page's records; every successful response overwrites it, while
     * the adapter keeps the accumulated rows.
     */
    private List<ReceviceBean.RecordListBean> allData = new ArrayList<>();
    private CommonRecyclerAdapter<ReceviceBean.RecordListBean> evaluationAdapter;
    /**
     * Copied from the intent extras in initData and sent unchanged on every request, including
     * refreshes and load-more calls.
     */
    private String bizId;
    private String bizType;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_shop_evaluation;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("评价");
        evaluationAdapter();
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        bizId = mIntent.getStringExtra("bizId");
        bizType = mIntent.getStringExtra("bizType");
        evaluation();
    }
    /**
     * Must run before evaluation, since the response handler writes into evaluationAdapter.
     */
    private void  evaluationAdapter(){
        evaluationAdapter = new CommonRecyclerAdapter<ReceviceBean.RecordListBean>() {
            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_lots_evaluation;
            }

            @Override
            protected void onBind(RecyclerViewHolder holder, int position, ReceviceBean.RecordListBean bean) {
                ImageView head = (ImageView) holder.getView(R.id.img_head);
                GlideUtil.loadCircleImage(bean.getFaceUrlKey(),head);
                holder.setText(R.id.tv_name,bean.getNickName());
                TextView tv_shop_name = (TextView) holder.getView(R.id.tv_shop_name);
                RatingBar ratingBar = (RatingBar) holder.getView(R.id.my_rat);
                holder.setText(R.id.tv_date,bean.getCreateTime());
                holder.setText(R.id.tv_msg,bean.getContent());
                // setNumStars sets how many stars the bar draws, not its filled rating, so a bean
                // with 4 stars shows four star slots.
                ratingBar.setNumStars(bean.getStars());
                tv_shop_name.setText(bean.getGoodsSpecs());
                RecyclerView  tabRecyclerView= (RecyclerView) holder.getView(R.id.tabRecyclerView);

                // imgs is iterated without a null check, so each bean needs a list, possibly
                // empty; an empty list gives an empty picture row.
                List<ReceviceBean.RecordListBean.ImgsBean> imgs = bean.getImgs();
                List<String> images = new ArrayList<>();
                for (int i = 0;i<imgs.size();i++){
                    LogUtils.e("ImgUrl====="+imgs.get(i).getImgUrl());
                    images.add(imgs.get(i).getImgUrl());
                }

                // A fresh picture adapter is built on every bind, so a recycled row never keeps
                // the previous record's images.
                CommonRecyclerAdapter<String> commonPictureAdapter = new CommonRecyclerAdapter<String>() {
                    @Override
                    public int setLayoutId(int layoutId) {
                        return R.layout.item_evalution_lofts;
                    }

                    @Override
                    protected void onBind(RecyclerViewHolder holder, int position, String bean) {
                        ImageView imageURL = (ImageView) holder.getView(R.id.img_view);
                        GlideUtil.loadImage(imageURL,bean);
                    }
                };
                RecyclerManager.LinearLayoutManager(mContext, tabRecyclerView, 3);
                tabRecyclerView.setAdapter(commonPictureAdapter);
                commonPictureAdapter.setNewData(images);
                //查看大图
                commonPictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position, String item) {
                        // The viewer receives the tapped image's URL itself rather than its
                        // position.
                        Common.pictureViewer(mContext,item);
                    }
                });
            }
        };

        RecyclerManager.LinearLayoutManager(mContext,mRecyclerView,1);
        mRecyclerView.setAdapter(evaluationAdapter);
        // Stops the list from dispatching nested scroll events to an enclosing scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        //下拉刷新
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-down restarts at page 1 so the handler replaces the rows. Load-more keeps the
            // current pageNum, which the handler advances after appending.
            pageNum = 1;
            evaluation();
        }).setOnLoadMoreListener(refreshLayout -> {
            evaluation();
        });
    }

    public void evaluation() {
        BaseParams baseParams = new BaseParams();
        // The server calls the page parameter pageIndex and is given pageNum's current value.
        baseParams.put("pageIndex",pageNum);
        baseParams.put("pageSize", pageSize);
        baseParams.put("bizType", bizType);
        baseParams.put("bizId", bizId);
        // The whole parameter map is encrypted into the JSON body, and DialogCallback ties the
        // request to mContext.
        OkUtil.postJsonRequest("https://api.example/zanWebapp/careu/app/goodsEvaluation/receiveInvitationList", baseParams.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // Only the data field is encrypted, so it is decrypted before any parsing.
                String nData = AESUtils.decrypt(response.body().getData());
                // Parsing and any adapter update happen only when IsNull.isNullOrEmpty(nData)
                // returns true; otherwise only the two indicators below are finished.
                if (IsNull.isNullOrEmpty(nData)) {
                    ReceviceBean bean = GsonUtil.GsonToBean(nData, ReceviceBean.class);
                    allData = bean.getRecordList();
                    int total = bean.getTotal();
                    // A first page with records replaces the rows and attaches an empty-state view
                    // with the default_empty image and placeholder text.
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        evaluationAdapter.setNewData(allData);
                        RecyclerEmptyView viewById = new RecyclerEmptyView(mContext);
                        viewById.setEmptyImage(R.mipmap.default_empty);
                        viewById.setEmptyContent("空空如也");
                        evaluationAdapter.setEmptyView(viewById);

                    } else {
                        if (IsNull.isNotEmpty(allData)){
                            if (pageNum == 1){
                                evaluationAdapter.setNewData(allData);
                                pageNum++;
                            }else {
                                // A later page is appended only while total exceeds the rows
                                // already shown. For example, total 25 with 20 shown appends and
                                // advances pageNum, while total 20 with 20 shown changes nothing.
                                if (total>evaluationAdapter.getData().size()){
                                    evaluationAdapter.addData(allData);
                                    pageNum++;
                                }
                            }
                        }
                    }


                }
                //刷新
                mSmartRefreshLayout.finishRefresh();
                //加载更多
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                // Both indicators are stopped on failure too, so neither spinner stays visible,
                // and pageNum is left as it was so the same page is requested again.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

}
