/*
 * Shows the line items of one settlement record opened from MonthBillActivtiy. initData fills the
 * header from the CreateTime and Amount extras and keeps Type and Id. getData then posts type,
 * page index, page size and recordId. The decrypted reply becomes a MonthBillBean whose record
 * list and total decide whether the adapter's data is replaced or appended; some branches advance
 * pageNum. Each row shows a label for its order type and a signed, coloured amount chosen by its
 * type. Refresh resets pageNum to 1, load-more keeps it, and success and error both end the
 * indicators.
 */
package com.dorvinia.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.MonthBillBean;
import com.dorvinia.common.Common;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.util.AESUtils;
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

public class MonthBillMsgActivtiy extends BaseActivity {

    private CommonRecyclerAdapter<MonthBillBean.RecordListBean> mAdapter;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    /**
     * Type and Id are both taken from the intent; Id is sent as recordId on every page request.
     */
    private String Type;
    private String Id;
    /**
     * Holds only the most recent page received; the records gathered so far live in the adapter.
     */
    private List<MonthBillBean.RecordListBean> allData;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_month_bill_msg;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("账单明细");
        initAdapter();
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        Type = mIntent.getStringExtra("Type");
        Id = mIntent.getStringExtra("Id");
        String createTime = mIntent.getStringExtra("CreateTime");
        String amount = mIntent.getStringExtra("Amount");
        tv_amount.setText(amount);
        // Takes the month digits the same way as the list screen, so CreateTime must be non-null
        // and at least seven characters long.
        tv_time.setText(createTime.substring(5, 7) + "月第一期收入(元)");
        getData();
    }

    private void initAdapter() {
        mAdapter = new CommonRecyclerAdapter<MonthBillBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, MonthBillBean.RecordListBean item) {
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_time = holder.getView(R.id.tv_time);
                TextView tv_price = holder.getView(R.id.tv_price);

                int orderType = item.getOrderType();
                // Values 1 to 5 each map to a label; any other orderType leaves tv_name unchanged,
                // keeping whatever a recycled row showed.
                if (orderType == 1) {
                    tv_name.setText("普通商品");
                } else if (orderType == 2) {
                    tv_name.setText("拍品");
                } else if (orderType == 3) {
                    tv_name.setText("咨询");
                } else if (orderType == 4) {
                    tv_name.setText("训练营");
                } else if (orderType == 5) {
                    tv_name.setText("保证金");
                }

                tv_time.setText(item.getCreateTime());
                int type = item.getType();
                // Type 1 is shown as income, with "+" and a fixed opaque ARGB colour; every other
                // type gets "-" and the textcolor resource.
                if (type == 1) {
                    tv_price.setTextColor(0xFFD79C34);
                    tv_price.setText("+" + item.getAmount());
                } else {
                    tv_price.setTextColor(Common.getColor(R.color.textcolor));
                    tv_price.setText("-" + item.getAmount());
                }
            }

            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_month_bill_msg;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, LinearLayoutManager.VERTICAL);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            getData();
        }).setOnLoadMoreListener(refreshLayout -> getData());
    }

    @Override
    protected void getData() {
        BaseParams baseParams = new BaseParams();
        // Unlike the list screen, this calls equals on Type itself, so the "Type" extra must be
        // present.
        if (Type.equals("2")) {
            baseParams.put("type", "2");
        } else {
            baseParams.put("type", "1");
        }

        // pageNum and pageSize are inherited from BaseActivity; pageNum is the only value that
        // changes between requests.
        baseParams.put("pageIndex", pageNum);
        baseParams.put("pageSize", pageSize);
        baseParams.put("recordId", Id);
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/app/bill/settle-detail", baseParams.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = response.body().getData();
                String DeCry = AESUtils.decrypt(data);
                LogUtils.e("解密结果========" + DeCry);
                if (IsNull.isNullOrEmpty(DeCry)) {
                    MonthBillBean monthData = GsonUtil.GsonToBean(DeCry, MonthBillBean.class);
                    allData = monthData.getRecordList();
                    int total = monthData.getTotal();
                    // In this branch page 1 replaces the data and attaches the empty view, but
                    // pageNum does not advance; only the branch below moves it forward.
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        mAdapter.setNewData(allData);
                        RecyclerEmptyView recyclerEmptyView = new RecyclerEmptyView(mContext);
                        recyclerEmptyView.setEmptyImage(R.mipmap.default_empty);
                        recyclerEmptyView.setEmptyContent("空空如也");
                        mAdapter.setEmptyView(recyclerEmptyView);
                    } else if (IsNull.isNullOrEmpty(allData)) {
                        if (pageNum == 1) {
                            mAdapter.setNewData(allData);
                            pageNum++;
                        } else {
                            // A later page is appended only while total exceeds the rows already
                            // held. With total 25 and 20 loaded, the page is added and pageNum
                            // rises. Once 25 are held, further pages are dropped and pageNum
                            // stays.
                            if (total > mAdapter.getData().size()) {
                                mAdapter.addData(allData);
                                pageNum++;
                            }
                        }
                    }
                }

                // Both indicators end after every successful reply, whichever branch ran or if
                // none did.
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
