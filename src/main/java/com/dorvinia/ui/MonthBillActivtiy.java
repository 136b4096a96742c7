/*
 * Lists the current year's settlement records as a nested list. Each outer DataBean row builds its
 * own inner adapter over the shared treeBean list of TermsInfoBean. initData reads the "Type"
 * extra and formats the year before getData posts year and type. getData decrypts the reply,
 * parses it into treeBean and, under IsNull checks, loads the outer adapter with
 * DataBean.getTestData11() rows. Tapping an inner record opens MonthBillMsgActivtiy with its time,
 * amount, id and the same Type. Refresh and load-more both call getData again.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.DataBean;
import com.dorvinia.bean.TermsInfoBean;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.DateUtils;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.recycle.RecyclerManager;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class MonthBillActivtiy extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private CommonRecyclerAdapter<DataBean> evaluationAdapter;
    /**
     * Replaced as a whole by each reply; an inner adapter reads whatever list this field holds
     * when its outer row is bound.
     */
    private List<TermsInfoBean> treeBean = new ArrayList<>();
    /**
     * Formatted with pattern "yyyy", so it holds only the year digits; it is both sent as "year"
     * and printed on every outer row.
     */
    private String currentYear;
    /**
     * Only the exact string "2" selects type 2; any other value, null included, is sent as "1".
     */
    private String Type;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_shop_evaluation;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("账期结算");
        initAdapter();
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        Type = mIntent.getStringExtra("Type");
        currentYear = DateUtils.convertToString(System.currentTimeMillis(), "yyyy");
        getData();
    }

    private void initAdapter() {
        evaluationAdapter = new CommonRecyclerAdapter<DataBean>() {

            @Override
            public int setLayoutId(int layoutType) {
                return R.layout.item_month_bill;
            }

            @Override
            protected void onBind(RecyclerViewHolder holder, int position, DataBean item) {

                TextView tv_year = holder.getView(R.id.tv_year);
                tv_year.setText(currentYear);
                RecyclerView tabRecyclerView = holder.getView(R.id.tabRecyclerView);

                // A fresh inner adapter is created on every bind, so a recycled outer row never
                // keeps the previous row's adapter.
                CommonRecyclerAdapter<TermsInfoBean> adapter = new CommonRecyclerAdapter<TermsInfoBean>() {

                    @Override
                    protected void onBind(RecyclerViewHolder holder, int position, TermsInfoBean item) {
                        TextView tv_money = holder.getView(R.id.tv_money);
                        TextView tv_time = holder.getView(R.id.tv_time);
                        tv_money.setText(item.getAmount());
                        String createTime = item.getCreateTime();
                        if (IsNull.isNullOrEmpty(createTime)) {
                            // Characters 5 and 6 are the month digits of a time laid out as
                            // yyyy-MM-..., so createTime needs at least seven characters here.
                            tv_time.setText(createTime.substring(5, 7) + "月第一期收入(元)");
                        }


                    }

                    @Override
                    public int setLayoutId(int layoutId) {
                        return R.layout.item_bill;
                    }

                };
                RecyclerManager.LinearLayoutManager(mContext, tabRecyclerView, LinearLayoutManager.VERTICAL);
                tabRecyclerView.setAdapter(adapter);
                tabRecyclerView.setNestedScrollingEnabled(false);

                // Every outer row gets the same treeBean list, so each row shows the same records.
                adapter.setNewData(treeBean);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<TermsInfoBean>() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position, TermsInfoBean item) {
                        mIntent = new Intent(mContext, MonthBillMsgActivtiy.class);
                        mIntent.putExtra("CreateTime", item.getCreateTime());
                        mIntent.putExtra("Amount", item.getAmount());
                        mIntent.putExtra("Type", Type);
                        // Appending "" turns the id into a String, because the detail screen reads
                        // it with getStringExtra.
                        mIntent.putExtra("Id", item.getId() + "");
                        startActivity(mIntent);
                    }
                });

            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, LinearLayoutManager.VERTICAL);
        mRecyclerView.setAdapter(evaluationAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // pageNum is reset, but this request sends no page number, so refresh and load-more
            // fetch the same year's records.
            pageNum = 1;
            getData();
        }).setOnLoadMoreListener(refreshLayout -> getData());
    }

    @Override
    protected void getData() {
        BaseParams baseParams = new BaseParams();
        baseParams.put("year", currentYear);
        // Calling equals on the literal keeps a null Type from throwing.
        if ("2".equals(Type)) {
            baseParams.put("type", "2");
        } else {
            baseParams.put("type", "1");
        }

        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/app/bill/settle-record", baseParams.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = response.body().getData();
                String DeCry = AESUtils.decrypt(data);
                LogUtils.e("解密结果========" + DeCry);
                if (IsNull.isNullOrEmpty(DeCry)) {
                    // The decrypted text is parsed as a JSON array of TermsInfoBean and stored
                    // before the outer rows are set, so rows bound after this see the new list.
                    treeBean = GsonUtil.jsonToList(DeCry, TermsInfoBean.class);
                    if (IsNull.isNullOrEmpty(treeBean)) {
                        evaluationAdapter.setNewData(DataBean.getTestData11());
                    }
                }

            }

            // OkGo calls onFinish after success or failure, so both indicators stop either way.
            @Override
            public void onFinish() {
                super.onFinish();
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }
}
