/*
 * Lists the user's collected goods in a pull-to-refresh list and loads them page by page from an
 * encrypted endpoint. collectorAdapter builds the row binder and connects the refresh and
 * load-more gestures to Collector_shop. Collector_shop posts the page index and size, decrypts and
 * parses the reply, and then replaces or appends the adapter's data. Paging state lives in the
 * inherited pageNum, which refresh and onResume reset to 1 and which successful loads advance.
 * Rows with product status 4 open the goods detail screen, and all other rows open the shelves
 * screen.
 */
package com.dorvinia.ui;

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
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.MyCollectorBean;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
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

/**
 * 拍品收藏
 */
public class MyCollectorActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private CommonRecyclerAdapter<MyCollectorBean.RecordListBean> biddingAdapter;
    /**
     * Holds only the records from the last reply; the adapter keeps the full list of rows shown.
     */
    private List<MyCollectorBean.RecordListBean> allData = new ArrayList<>();


    @Override
    protected int setLayoutContent() {
        return R.layout.activity_my_collector;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("收藏");
        collectorAdapter();
    }

    @Override
    protected void initData() {
        Collector_shop();
    }

    private void collectorAdapter() {
        biddingAdapter = new CommonRecyclerAdapter<MyCollectorBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int p, MyCollectorBean.RecordListBean item) {
                ImageView img = (ImageView) holder.getView(R.id.img_backet);
                RelativeLayout rl_l1 = (RelativeLayout) holder.getView(R.id.rl_l1);
                GlideUtil.loadHeadGrayscaleImage(img, item.getImgUrl(), 4);
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                TextView tv_1 = (TextView) holder.getView(R.id.tv_1);
                TextView tv_money = (TextView) holder.getView(R.id.tv_money);
                LinearLayout ll_l1 = (LinearLayout) holder.getView(R.id.ll_l1);
                tv_name.setText(item.getName());
                // Both branches set the visibility of the price row and tv_1 and attach a new
                // click listener, because rows are reused and would otherwise keep the previous
                // item's state.
                if (item.getProductStatus() == 4) {
                    ll_l1.setVisibility(View.VISIBLE);
                    tv_1.setVisibility(View.GONE);
                    tv_money.setText(item.getCurrentPrice());
                    rl_l1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mIntent = new Intent(mContext, ShopMsgActivity.class);
                            // The goods id is passed as a string extra under the request code 100,
                            // and onResume reloads the list when that screen returns.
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
            public int setLayoutId(int i) {
                return R.layout.item_collector;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, LinearLayoutManager.VERTICAL);
        mRecyclerView.setAdapter(biddingAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A pull to refresh starts again from page 1, while load more keeps pageNum as the
            // last successful load left it.
            pageNum = 1;
            Collector_shop();
        }).setOnLoadMoreListener(refreshLayout -> {
            Collector_shop();
        });
    }

    //商品Collector
    public void Collector_shop() {
        BaseParams baseParams = new BaseParams();
        baseParams.put("pageIndex", pageNum);
        baseParams.put("pageSize", pageSize);
        // The request body is the parameters in encrypted form, and the reply's data field is
        // decrypted below before it is parsed.
        OkUtil.postJsonRequest("https://app.example/zanWebapp/app/good/collect-list", baseParams.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String msg = AESUtils.decrypt(response.body().getData());
                if (IsNull.isNullOrEmpty(msg)) {
                    // Parsing happens only when the IsNull check on the decrypted text passes.
                    MyCollectorBean bean = GsonUtil.GsonToBean(msg, MyCollectorBean.class);
                    allData = bean.getRecordList();
                    int total = bean.getTotal();
                    // On page 1 this branch replaces the list and attaches the empty view without
                    // advancing pageNum.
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
                            // Appends only while the server total is larger than the rows already
                            // held. For example, with a total of 15 and 10 rows shown, the page is
                            // appended and pageNum advances; with 15 rows shown, nothing changes.
                            if (total > biddingAdapter.getData().size()) {
                                biddingAdapter.addData(allData);
                                pageNum++;
                            }
                        }
                    }
                }
                // Both finish calls run after either gesture because one callback serves refresh
                // and load more; without them the header or footer would keep spinning.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                // The base callback handles the error first, and then both gestures are stopped so
                // the list can be pulled again.
                super.onError(response);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen reloads from the first page, so the list picks up changes
        // made while the user was away.
        pageNum = 1;
        Collector_shop();
    }


}
