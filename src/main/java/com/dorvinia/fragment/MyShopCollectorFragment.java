/*
 * Shows the user's collected goods in a paged vertical list, and reloads it on pull-to-refresh, on
 * load-more and each time the fragment is shown again. initView builds the adapter and the refresh
 * handlers before initData sends the first request, so the adapter already exists when a response
 * arrives. Collector_shop posts pageNum and pageSize as an encrypted body, then decrypts and
 * parses the reply. It then replaces or appends the adapter's rows and sometimes advances pageNum,
 * which the next load-more reuses. Every response or error ends by closing both the refresh and
 * the load-more indicators.
 */
package com.dorvinia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseFragment;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.MyCollectorBean;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.ui.ShopMsgActivity;
import com.dorvinia.ui.ShopShelvesActivity;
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

public class MyShopCollectorFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Built once in collectorAdapter and later filled by Collector_shop, which calls setNewData
     * for page one and addData for later pages.
     */
    private CommonRecyclerAdapter<MyCollectorBean.RecordListBean> biddingAdapter;
    /**
     * Reassigned on every successful response, so it holds only the latest page; the adapter keeps
     * the accumulated rows.
     */
    private List<MyCollectorBean.RecordListBean> allData = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        super.initView(savedInstanceState, view);
        // Runs before initData's request, so biddingAdapter and the refresh listeners are ready
        // when the first reply arrives.
        collectorAdapter();
    }

    @Override
    protected void initData() {
        super.initData();
        Collector_shop();
    }


    private void collectorAdapter() {
        biddingAdapter = new CommonRecyclerAdapter<MyCollectorBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, MyCollectorBean.RecordListBean item) {
                ImageView img_backet = holder.getView(R.id.img_backet);
                RelativeLayout rl_l1 = holder.getView(R.id.rl_l1);
                GlideUtil.loadHeadGrayscaleImage(img_backet, item.getImgUrl(), 4);
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_1 = holder.getView(R.id.tv_1);
                TextView tv_money = holder.getView(R.id.tv_money);
                LinearLayout ll_l1 = holder.getView(R.id.ll_l1);
                tv_name.setText(item.getName());
                // Rows with status 4 show the price block and open the goods detail page; any
                // other status hides the price, shows tv_1 and opens the shelves page. Holders are
                // recycled, so both branches set visibility and a fresh listener on every bind to
                // stop a previous item's state from carrying over.
                if (item.getProductStatus() == 4) {
                    ll_l1.setVisibility(View.VISIBLE);
                    tv_1.setVisibility(View.GONE);
                    tv_money.setText(item.getCurrentPrice());
                    rl_l1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mIntent = new Intent(mContext, ShopMsgActivity.class);
                            // The good id is sent as a String by joining it to an empty string, so
                            // id 57 becomes "57".
                            mIntent.putExtra("bizId", "" + item.getGoodId());
                            startActivityForResult(mIntent, 100);
                        }
                    });
                } else {
                    ll_l1.setVisibility(View.GONE);
                    tv_1.setVisibility(View.VISIBLE);
                    rl_l1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(ShopShelvesActivity.class);
                        }
                    });
                }
            }

            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_collector;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, LinearLayoutManager.VERTICAL);
        mRecyclerView.setAdapter(biddingAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);


        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Refresh resets to page one so the reply replaces the list; load-more keeps the current
        // pageNum, which the previous accepted page may have advanced.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            Collector_shop();
        }).setOnLoadMoreListener(refreshLayout -> {
            Collector_shop();
        });

    }

    public void Collector_shop() {
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/app/good/collect-list", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The server returns the record page AES-encrypted inside the response envelope,
                // so it must be decrypted before Gson can parse it.
                String data = AESUtils.decrypt(response.body().getData());
                if (IsNull.isNullOrEmpty(data)) {
                    MyCollectorBean gsonToBean = GsonUtil.GsonToBean(data, MyCollectorBean.class);
                    allData = gsonToBean.getRecordList();
                    int total = gsonToBean.getTotal();
                    // On page one with records, the rows are replaced and an empty view is
                    // attached to the adapter; pageNum is not advanced on this path.
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        biddingAdapter.setNewData(allData);
                        RecyclerEmptyView view = new RecyclerEmptyView(mContext);
                        view.setEmptyImage(R.mipmap.default_empty);
                        view.setEmptyContent("空空如也");
                        biddingAdapter.setEmptyView(view);
                    } else {
                        if (IsNull.isNotEmpty(allData)) {
                            if (pageNum == 1) {
                                biddingAdapter.setNewData(allData);
                                pageNum++;
                            } else {
                                // Later pages are appended only while the server total exceeds the
                                // rows already held. For example, a total of 25 with 20 rows shown
                                // appends and advances pageNum, while 20 with 20 leaves both
                                // unchanged.
                                if (total > biddingAdapter.getData().size()) {
                                    biddingAdapter.addData(allData);
                                    pageNum++;
                                }
                            }
                        }
                    }
                }
                // Both indicators are closed whichever branch ran, because the same callback
                // serves refresh and load-more.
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, the list is fetched again from page one.
        if (!hidden) {
            pageNum = 1;
            Collector_shop();
        }
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_my_collector;
    }

}
