/*
 * Lists the user's auction bidding records in pages, each row showing the lot image, name, latest
 * price and a label that depends on a per-record flag. evaluation posts an encrypted page request
 * with type "1", decrypts and parses the reply into BiddingBean, and uses the shared pageNum
 * counter to replace or extend the adapter's rows. Refresh and showing the fragment again restart
 * from page 1, and load-more continues from the current page. Tapping a row opens the lot detail
 * screen.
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

public class BiddingFragment extends BaseFragment {

    /**
     * Holds only the last page received from the server; the adapter keeps the accumulated rows.
     */
    private List<BiddingBean.RecordListBean> allData = new ArrayList<>();
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Created in evaluationAdapter during initView; evaluation's success callback reads and
     * updates it.
     */
    private CommonRecyclerAdapter<BiddingBean.RecordListBean> biddingAdapter;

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
            @Override
            protected void onBind(final RecyclerViewHolder holder, int position, final BiddingBean.RecordListBean item) {
                ImageView mainpicture = holder.getView(R.id.mainpicture);
                ImageView img_1 = holder.getView(R.id.img_1);
                GlideUtil.loadHeadGrayscaleImage(mainpicture, item.getMainImg(), 8);
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_price = holder.getView(R.id.tv_price);
                TextView tv_1 = holder.getView(R.id.tv_1);
                tv_name.setText(item.getName());
                tv_price.setText(item.getNewPrice());
                // isFlag picks both the label image and the button text together: true gives the
                // lead label with "去看看", false gives the out label with "去出价".
                if (item.isFlag()) {
                    img_1.setBackgroundResource(R.mipmap.canpai_label_lead);
                    tv_1.setText("去看看");
                } else {
                    img_1.setBackgroundResource(R.mipmap.canpai_label_out);
                    tv_1.setText("去出价");
                }
            }

            @Override
            public int setLayoutId(int i) {
                return R.layout.item_bidding;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, RecyclerView.VERTICAL);
        mRecyclerView.setAdapter(biddingAdapter);
        biddingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<BiddingBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, BiddingBean.RecordListBean item) {
                // 跳转 竟拍详情
                mIntent = new Intent(mContext, LotsMsgActivity.class);
                // The lot id goes as a string extra under "lotsId", and the screen is started for
                // result with request code 100.
                String id = item.getId() + "";
                mIntent.putExtra("lotsId", id);
                startActivityForResult(mIntent, 100);

            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Refresh resets to page 1 first, while load-more sends the pageNum left by the previous
        // successful page.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            evaluation();
        }).setOnLoadMoreListener(refreshLayout -> {
            evaluation();
        });
    }

    //获取竞拍列表
    public void evaluation() {
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        // type "1" is fixed for this list; pageIndex and pageSize come from the shared paging
        // fields.
        params.put("type", "1");
        OkUtil.postJsonRequest("https://app.auction.example/zanWebapp/careu/app/auction/findAuctionRecordList", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The payload is AES-decrypted before parsing, and parsing runs only when
                // IsNull.isNullOrEmpty(result) returns true.
                String result = AESUtils.decrypt(response.body().getData());
                if (IsNull.isNullOrEmpty(result)) {
                    BiddingBean bean = GsonUtil.GsonToBean(result, BiddingBean.class);
                    allData = bean.getRecordList();
                    int total = bean.getTotal();
                    // On page 1 with this check passing, the rows are replaced and an empty-view
                    // placeholder is set, and pageNum stays at 1 here.
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        biddingAdapter.setNewData(allData);
                        RecyclerEmptyView emptyView = new RecyclerEmptyView(mContext);
                        emptyView.setEmptyImage(R.mipmap.default_empty);
                        emptyView.setEmptyContent("空空如也");
                        biddingAdapter.setEmptyView(emptyView);
                    } else if (IsNull.isNotEmpty(allData)) {
                        if (pageNum == 1) {
                            biddingAdapter.setNewData(allData);
                            pageNum++;
                        } else {
                            if (total > biddingAdapter.getData().size()) {
                                biddingAdapter.addData(allData);
                                pageNum++;
                            }
                        }
                    }
                }
                // Both indicators are finished on every success, whichever gesture started the
                // request.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();

            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                // Repeated on error so a failed request does not leave the header or footer
                // spinning.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again always reloads from the first page.
        if (!hidden) {
            pageNum = 1;
            evaluation();
        }
    }
}
