/*
 * Shows the user's security-deposit records in a paged list with pull-to-refresh and load-more.
 * Each page is requested from the suretyorder list endpoint as an encrypted JSON body. The
 * response data is decrypted with AESUtils and parsed into MarginBean, and the records either
 * replace or extend the adapter's data. pageNum comes from the base class and is shared by
 * initData, onResume, refresh and load-more; the first three reset it to 1 before calling
 * SearchPage. Each row's layout depends on the record's status code. A tap on rl_guize opens
 * RulesActivity.
 */
package com.dorvinia.ui;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.MarginBean;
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

public class MarginActivity extends BaseActivity {

    private CommonRecyclerAdapter<MarginBean.RecordListBean> answerAdapter;
    private List<MarginBean.RecordListBean> allData;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;





    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("我的保证金");
        answerAdapter();
    }

    /**
     * 智能刷新
     */
    private void answerAdapter() {
        answerAdapter = new CommonRecyclerAdapter<MarginBean.RecordListBean>() {
            // These hold the default text and color of tv_amount, captured from the first row
            // bound. They are used to undo status-specific changes on recycled rows.
            private ColorStateList defaultAmountColor;
            private CharSequence defaultAmountText;

            @Override
            protected void onBind(RecyclerViewHolder holder, int position, MarginBean.RecordListBean item) {

                RelativeLayout rl_l1 = holder.getView(R.id.rl_l1);

                RelativeLayout rl_l2 = holder.getView(R.id.rl_l2);
                TextView tv_amount = holder.getView(R.id.tv_amount);
                holder.setText(R.id.tv_name,item.getAuctionName());
                holder.setText(R.id.tv_payAmount,item.getPayAmount());
                holder.setText(R.id.tv_paytime,item.getPayTime());
                holder.setText(R.id.tv_pay_amount,"已支付 ¥"+item.getPayAmount());

                int status = item.getStatus();
                if (defaultAmountColor == null) {
                    defaultAmountColor = tv_amount.getTextColors();
                    defaultAmountText = tv_amount.getText();
                }
                // Every bind restores the defaults before applying status changes, because holders
                // are reused. Without this, a row first bound with status 4 (red text) and then
                // reused for a row with status 1 would still show red deduction text.
                tv_amount.setText(defaultAmountText);
                tv_amount.setTextColor(defaultAmountColor);
                rl_l1.setVisibility(View.VISIBLE);
                rl_l2.setVisibility(View.GONE);

                // Status 2 or 3 shows the refund amount and deduct time in the second block.
                // Status 4 shows the deduction in red, and status 7 hides the first block. Any
                // other status keeps the defaults set above.
                if (status==2||status==3){
                    holder.setText(R.id.tv_deductTime,item.getDeductTime());
                    holder.setText(R.id.tv_amount,"已退款 ¥"+item.getPayAmount());
                    rl_l2.setVisibility(View.VISIBLE);

                } else if (status==4){

                    // 0xFFFF4847 is an opaque ARGB red.
                    tv_amount.setText("违约扣除 ¥"+item.getPayAmount());
                    tv_amount.setTextColor(0xFFFF4847);


                }else if (status==7){

                    rl_l1.setVisibility(View.GONE);


                }



            }

            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_margin;
            }
        };




        // RecyclerManager sets up a vertical linear layout manager before the adapter is attached.
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, LinearLayoutManager.VERTICAL);
        mRecyclerView.setAdapter(answerAdapter);

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {

            // A refresh starts again from page 1. A load-more keeps the current pageNum, which the
            // success handler advances after data is added.
            pageNum = 1;
            SearchPage();
        }).setOnLoadMoreListener(refreshLayout -> {

            SearchPage();


        });
    }

    @Override
    protected void initData() {
        pageNum = 1;
        SearchPage();
    }


    /**
     * 查询列表
     */
    public void SearchPage() {



        // 默认JSON格式
        BaseParams b = new BaseParams();
        // pageIndex and pageSize come from pageNum and pageSize in the base class; the body is
        // sent encrypted through toEncryptString.
        b.put("pageIndex", pageNum);
        b.put("pageSize", pageSize);


        final String API = "https://pro.auction-service.example/zanWebapp/careu/app/auction/findSuretyOrderList";
        OkUtil.postJsonRequest(API, b.toEncryptString(), new DialogCallback<ResponseBean<String>>
                (mContext) {


            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {

                // The response's data field is encrypted and is decrypted before it is parsed as
                // JSON.
                String data = AESUtils.decrypt(response.body().getData());

                LogUtils.e("解密结果========" + data);


                if (IsNull.isNullOrEmpty(data)) {

                    MarginBean r = GsonUtil.GsonToBean(data,MarginBean.class);
                    allData = r.getRecordList();
                    int total = r.getTotal();

                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        answerAdapter.setNewData(allData);
                        RecyclerEmptyView mNewsEmptyView = new RecyclerEmptyView(mContext);
                        mNewsEmptyView.setEmptyImage(R.mipmap.default_empty);
                        mNewsEmptyView.setEmptyContent("空空如也");
                        answerAdapter.setEmptyView(mNewsEmptyView);

                    } else {
                        if (IsNull.isNullOrEmpty(allData)) {

                            if (pageNum == 1) {
                                answerAdapter.setNewData(allData);
                                pageNum++;
                            } else {
                                // Records are appended only while the server total exceeds what is
                                // already loaded. Example: with a total of 25 and 20 rows shown,
                                // the next page is added and pageNum goes up; once all 25 are
                                // shown, later pages are ignored.
                                if (total >
                                        answerAdapter.getData().size()) {

                                    answerAdapter.addData(allData);
                                    pageNum++;

                                }
                            }

                        }
                    }

                }


                // Both indicators are finished on every success, whichever branch ran, so neither
                // spinner is left running.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();

            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                // The base callback's error handling runs first, then both indicators are stopped
                // just as on success.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }


        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads from page 1, so the list is rebuilt whenever the activity returns to
        // the foreground.
        pageNum=1;
        SearchPage();
    }


    @OnClick(R.id.rl_guize)
    public void onViewClicked(View view) {
        // Only rl_guize is bound to this handler; it opens the rules screen.
        if (view.getId() == R.id.rl_guize) {
            startActivity(RulesActivity.class);
        }
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_margin;
    }


}
