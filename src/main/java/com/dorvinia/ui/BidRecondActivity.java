/*
 * Shows the bid history of one auction, identified by the "Id" extra, as a list with
 * pull-to-refresh and load-more. SearchPage posts the page index, page size and auction id,
 * decrypts the reply into an OfferBean, and replaces or appends rows depending on the page and the
 * reported total. pageNum and pageSize come from the base class. Refresh resets pageNum to 1,
 * while load-more asks for the current pageNum. Row 0 is drawn as the leading bid and every later
 * row as outbid.
 */
package com.dorvinia.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.OfferBean;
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

import java.util.List;

public class BidRecondActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private CommonRecyclerAdapter<OfferBean.RecordListBean> answerAdapter;
    /**
     * Auction id sent as auctionId on every page request.
     */
    private String Id;

    /**
     * Records from the latest reply only, not the accumulated rows the adapter holds.
     */
    private List<OfferBean.RecordListBean> allData;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("出价记录");
        answerAdapter();

    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        Id = mIntent.getStringExtra("Id");
        SearchPage();
    }


    private void answerAdapter() {
        answerAdapter = new CommonRecyclerAdapter<OfferBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, OfferBean.RecordListBean item) {
                ImageView img_head = holder.getView(R.id.img_head);
                GlideUtil.loadCircleImage(item.getUserImg(), img_head);

                LinearLayout ll_backet = holder.getView(R.id.ll_backet);
                TextView tv_message = holder.getView(R.id.tv_message);
                TextView tv_price = holder.getView(R.id.tv_price);
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_date = holder.getView(R.id.tv_date);
                tv_name.setText(item.getUserName());
                tv_date.setText(item.getCreateTime());
                tv_price.setText("¥" + item.getNewPrice());
                // the first record is the leading bid
                if (position==0){
                    ll_backet.setBackgroundResource(R.drawable.bg_corners_yuan);
                    tv_message.setText("领先");
                    tv_price.setTextSize(16);
                    tv_price.setTextColor(Common.getColor(R.color.textcolor));
                }else {
                    tv_message.setText("出局");
                    tv_price.setTextSize(14);
                    tv_price.setTextColor(Common.getColor(R.color.hintcolor));
                    ll_backet.setBackgroundResource(R.drawable.bg_corners_gray_yuan);
                }
            }

            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_bid_recond;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, LinearLayoutManager.VERTICAL);
        mRecyclerView.setAdapter(answerAdapter);

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Refresh restarts from page 1. Load more reuses pageNum as last advanced by SearchPage.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            SearchPage();
        }).setOnLoadMoreListener(refreshLayout -> SearchPage());
    }


    public void SearchPage() {
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        params.put("auctionId", Id);
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/auction/findAuctionOfferRecord",  params.toEncryptString(),new DialogCallback<ResponseBean<String>>(mContext) {

            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String decrypt = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + decrypt);
                if (IsNull.isNullOrEmpty(decrypt)) {

                    OfferBean offerBean = GsonUtil.GsonToBean(decrypt, OfferBean.class);
                    allData = offerBean.getRecordList();
                    int total = offerBean.getTotal();

                    // This branch is taken only on page 1. It replaces the rows and installs the
                    // "空空如也" empty view without advancing pageNum.
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        answerAdapter.setNewData(allData);
                        RecyclerEmptyView emptyView = new RecyclerEmptyView(mContext);
                        emptyView.setEmptyImage(R.mipmap.default_empty);
                        emptyView.setEmptyContent("空空如也");
                        answerAdapter.setEmptyView(emptyView);

                    } else {
                        // This path advances pageNum. Page 1 replaces the rows, and later pages
                        // append only while total exceeds the rows already held. For example,
                        // total 25 with 20 shown appends and moves pageNum from 2 to 3. Once the
                        // held count reaches total, nothing is added and pageNum stays.
                        if (IsNull.isNullOrEmpty(allData)) {
                            if (pageNum == 1) {
                                answerAdapter.setNewData(allData);
                                pageNum++;
                            } else if (total > answerAdapter.getData().size()) {
                                answerAdapter.addData(allData);
                                pageNum++;
                            }
                        }
                    }
                }
                // Both indicators are stopped after every success, whichever branch ran, so
                // neither spinner is left running.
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

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_bid_recond;
    }
}
