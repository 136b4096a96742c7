/*
 * Shows a paged list of auction records, requested with type "3", in a RecyclerView inside a
 * pull-to-refresh layout. initView builds the adapter and the refresh listeners, and initData
 * sends the first request. evaluation posts the page index and size, decrypts the reply, parses it
 * into BiddingBean, and then either replaces or extends the adapter's list. The paging state is
 * pageNum and pageSize, inherited from BaseFragment; pull-to-refresh and reshowing the fragment
 * reset pageNum to 1. Each reply, success or error, ends both the refresh and the load-more
 * animations.
 */
package com.dorvinia.fragment;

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
import com.dorvinia.base.BaseFragment;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.BiddingBean;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.ui.LotsMsgActivity;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.RecyclerEmptyView;
import com.dorvinia.util.recycle.RecyclerManager;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class NoBiddingFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * The layout returned by setLayoutContent must contain views with the ids mRecyclerView and
     * refreshLayout for these two bindings.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Created in evaluationAdapter and used in evaluation's callback, so it must exist before any
     * reply arrives.
     */
    private CommonRecyclerAdapter<BiddingBean.RecordListBean> biddingAdapter ;
    /**
     * Reassigned to the record list of each successful reply; the initial empty list is only what
     * it holds before the first reply.
     */
    private List<BiddingBean.RecordListBean> allData = new ArrayList<>();

    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_consulting_evaluation;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        super.initView(savedInstanceState, view);
        evaluationAdapter();
    }

    @Override
    protected void initData() {
        super.initData();
        evaluation();
    }

    private void evaluationAdapter() {
        biddingAdapter = new CommonRecyclerAdapter<BiddingBean.RecordListBean>() {
            // Every row is drawn the same way as a closed lot, with the same status text,
            // background and price label. Only the grayscale picture, the name and the offer price
            // come from the record.
            @Override
            protected void onBind(RecyclerViewHolder holder, int position,
                                  BiddingBean.RecordListBean itemData) {
                ImageView view = holder.getView(R.id.mainpicture);
                ImageView img_1 = holder.getView(R.id.img_1);
                GlideUtil.loadHeadGrayscaleImage(view,itemData.getMainImg(),8);
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_price = holder.getView(R.id.tv_price);
                TextView tv_1 = holder.getView(R.id.tv_1);
                TextView tv_text = holder.getView(R.id.tv_text);
                tv_1.setBackgroundResource(R.drawable.shape_grayed_4dp_dialog_bg);
                tv_name.setText(itemData.getName());
                tv_price.setText(itemData.getOfferPrice());
                tv_1.setText("已截拍");
                tv_text.setText("成交价");
            }

            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_bidding;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, 1);
        mRecyclerView.setAdapter(biddingAdapter);
        // With nested scrolling off, the RecyclerView does not pass nested scroll events to its
        // parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        biddingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<BiddingBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, BiddingBean.RecordListBean itemData) {
                mIntent = new Intent(mContext, LotsMsgActivity.class);
                // The id is joined to an empty string, so "lotsId" always arrives as a String
                // whatever type getId returns.
                mIntent.putExtra("lotsId",""+itemData.getId());
                startActivityForResult(mIntent, 100);
            }
        });

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Pull-to-refresh restarts at page 1. Load-more calls evaluation without changing pageNum,
        // so it requests whatever page the last success left in pageNum.
        mSmartRefreshLayout.setOnRefreshListener(mRefreshlayout -> {
            pageNum = 1;
            evaluation();
        }).setOnLoadMoreListener(mRefreshlayout -> {
            evaluation();
        });

    }
    
    /**
     * Posts one page request, with pageIndex taken from pageNum, so callers set pageNum before
     * calling. The reply's data field is AES-decrypted, and it is parsed as BiddingBean only when
     * IsNull.isNullOrEmpty(decrypt) returns true.
     */
    public void evaluation() {
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        params.put("type", "3");//type  3：未中标
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/auction/findAuctionRecordList", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext){
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                ResponseBean<String> stringResponseBean1 = response.body();
                String decrypt = AESUtils.decrypt(stringResponseBean1.getData());
                if (IsNull.isNullOrEmpty(decrypt)) {
                    BiddingBean consultBean = GsonUtil.GsonToBean(decrypt, BiddingBean.class);
                    allData = consultBean.getRecordList();
                    int total = consultBean.getTotal();
                    // A non-empty first page replaces the list and installs the empty view shown
                    // for later empty states; this branch does not advance pageNum.
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        biddingAdapter.setNewData(allData);
                        RecyclerEmptyView recyclerEmptyView = new RecyclerEmptyView(mContext);
                        recyclerEmptyView.setEmptyImage(R.mipmap.default_empty);
                        recyclerEmptyView.setEmptyContent("空空如也");
                        biddingAdapter.setEmptyView(recyclerEmptyView);
                    } else {
                        if (IsNull.isNotEmpty(allData)) {
                            if (pageNum == 1) {
                                biddingAdapter.setNewData(allData);
                                pageNum = pageNum + 1;
                            } else {
                                // Appends only while the server's total exceeds the rows already
                                // in the adapter. With a total of 20 and 20 rows shown, the page
                                // is dropped and pageNum stays put; with 25 and 20 shown, it is
                                // appended and pageNum grows by one.
                                if (!(total <= (biddingAdapter.getData().size()))) {
                                    biddingAdapter.addData(allData);
                                    pageNum = pageNum + 1;
                                }
                            }
                        }
                    }
                }
                // Both finish calls run after every success, whichever branch was taken, so the
                // header and footer stop even when nothing was parsed.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                // The parent callback's onError runs first, then both animations are stopped as on
                // success.
                super.onError(response);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * When the fragment is shown again after being hidden, the list reloads from page 1; hiding it
     * starts no request.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pageNum = 1;
            evaluation();
        }
    }


}
