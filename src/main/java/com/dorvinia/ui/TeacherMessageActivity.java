/*
 * Shows order notifications as a paged list of date groups, where each row holds its own nested
 * list of messages. initData reads the newsType extra and calls getData. getData posts an
 * encrypted page request, decrypts the reply, and then either replaces or extends the outer
 * adapter, depending on pageNum. Pull-to-refresh resets pageNum to 1 before fetching, while
 * load-more fetches with whatever pageNum the last successful page left behind. The title bar's
 * right button calls allClean, which asks the server to delete the messages and then reloads from
 * page 1.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.TessageOrderBean;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.recycle.RecyclerManager;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

/**
 * 订单通知
 */
public class TeacherMessageActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Outer adapter in which each item is one date with its records; getData merges later pages
     * into its existing items.
     */
    private BaseQuickAdapter<TessageOrderBean, RecyclerViewHolder> mAdapter;
    /**
     * Read from the launching Intent in initData and sent only by allClean, since getData always
     * posts a fixed newsType of "2".
     */
    private String newsType;
    @BindView(R.id.ll_l1)
    LinearLayout ll_l1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("订单通知");
        getTitleBar().setRightTitle("一键清除");
        getTitleBar().setRightColor(0xFF1F2229);
        initAdapter();
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Refresh restarts paging at 1, while load-more reuses pageNum unchanged, so it relies on
        // getData having advanced it after the previous page.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            getData();
        }).setOnLoadMoreListener(refreshLayout -> getData());
        ll_l1.setBackgroundColor(0xFFF6F4FA);
    }

    @Override
    public void onRightBtnClick(View v) {
        super.onRightBtnClick(v);
        allClean();
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        newsType = mIntent.getStringExtra("newsType");
        getData();
    }

    /**
     * Builds the two-level list: each time an outer row is bound, a fresh inner adapter and layout
     * manager are created for that row's RecyclerView and given the row's records.
     */
    private void initAdapter() {
        mAdapter = new BaseQuickAdapter<TessageOrderBean, RecyclerViewHolder>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, TessageOrderBean item) {
                TextView tv_date = (TextView) holder.getView(R.id.tv_date);
                tv_date.setText(item.getDate());
                RecyclerView mRecyclerViewItem = (RecyclerView) holder.getView(R.id.mRecyclerView_item);
                BaseQuickAdapter<TessageOrderBean.RecordsBean, RecyclerViewHolder> mAdaptersystem;
                mAdaptersystem = new CommonRecyclerAdapter<TessageOrderBean.RecordsBean>() {
                    @Override
                    protected void onBind(RecyclerViewHolder holder, int position, TessageOrderBean.RecordsBean item) {
                        holder.setText(R.id.tv_newsName, item.getNewsName());
                        holder.setText(R.id.tv_newsContent, item.getNewsContent());
                    }

                    @Override
                    public int setLayoutId(int type) {
                        return R.layout.item_doctor_message_system;
                    }
                };
                RecyclerManager.LinearLayoutManager(mContext, mRecyclerViewItem, RecyclerView.VERTICAL);
                mRecyclerViewItem.setAdapter(mAdaptersystem);
                List<TessageOrderBean.RecordsBean> list = item.getRecords();
                mAdaptersystem.setNewData(list);
                // Nested scrolling is turned off so the inner list does not scroll on its own
                // inside the outer row.
                mRecyclerViewItem.setNestedScrollingEnabled(false);
                mRecyclerViewItem.setFocusable(false);

                // Only orderType 3 reacts to a tap; it opens the consulting-order screen for
                // result with request code 100, passing the orderId as a string and an empty
                // orderType, while other types do nothing.
                mAdaptersystem.setOnItemClickListener(new OnItemClickListener<TessageOrderBean.RecordsBean>() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int i, TessageOrderBean.RecordsBean messageItem) {
                        int ordertype = messageItem.getOrderType();
                        if (ordertype == 3) {
                            //咨询订单
                            mIntent = new Intent(mContext, ConsultingOrderMsgActivity.class);
                            mIntent.putExtra("orderId", "" + messageItem.getOrderId());
                            mIntent.putExtra("orderType", "");
                            startActivityForResult(mIntent, 100);
                        }
                    }
                });
            }

            @Override
            public int setLayoutId(int type) {
                return R.layout.item_doctor_message;
            }
        };

        // The outer list is vertical with nested scrolling and focus turned off, matching the
        // inner lists.
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, RecyclerView.VERTICAL);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusable(false);
    }

    /**
     * Posts pageNum, pageSize and newsType "2" as an encrypted JSON body; the reply's data field
     * is AES-decrypted and parsed into date groups before being applied to mAdapter.
     */
    @Override
    protected void getData() {
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        params.put("newsType", "2");
        OkUtil.postJsonRequest("https://api.example/zanWebapp/careu/app/teacher/getNewInfoList",
                params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResponseBean<String>> response) {
                        String data = AESUtils.decrypt(response.body().getData());
                        // Parsing and everything after it run only when IsNull.isNullOrEmpty(data)
                        // returns true.
                        if (IsNull.isNullOrEmpty(data)) {
                            List<TessageOrderBean> list = GsonUtil.jsonToList(data, TessageOrderBean.class);
                            // When isNullOrEmpty(list) returns false, the list replaces the
                            // adapter data on page 1 only, and pageNum is not advanced.
                            if (!IsNull.isNullOrEmpty(list)) {
                                if (pageNum == 1) {
                                    mAdapter.setNewData(list);
                                }
                            } else {
                                // When isNullOrEmpty(list) returns true, page 1 replaces the data
                                // and later pages are merged; both paths advance pageNum.
                                if (IsNull.isNullOrEmpty(list)) {
                                    if (pageNum == 1) {
                                        mAdapter.setNewData(list);
                                        pageNum++;
                                    } else if (pageNum > 1) {
                                        //验证日期相同，处理列表显示数据处理
                                        if (IsNull.isNullOrEmpty(mAdapter.getData())) {
                                            // A new group whose date already exists in the adapter
                                            // has its records appended to that existing row and is
                                            // removed from list; j is stepped back so the element
                                            // that slides into index j is not skipped. Example:
                                            // with adapter dates [A, B] and page [B, C], B's
                                            // records join row 1, which is redrawn, list becomes
                                            // [C], and addData appends C as a new row.
                                            List<TessageOrderBean> getadapterlist = mAdapter.getData();
                                            for (int j = 0; j < list.size(); j++) {
                                                TessageOrderBean item = list.get(j);
                                                for (int i = 0; i < getadapterlist.size(); i++) {
                                                    if (getadapterlist.get(i).getDate().equals(item.getDate())) {
                                                        getadapterlist.get(i).getRecords().addAll(item.getRecords());
                                                        list.remove(j);
                                                        mAdapter.notifyItemChanged(i);
                                                        j--;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        // Appends only the groups whose dates were not found in
                                        // the adapter.
                                        mAdapter.addData(list);
                                        pageNum++;
                                    }
                                }
                            }
                        }
                        // Both indicators are stopped because the same callback serves both
                        // refresh and load-more.
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onError(Response<ResponseBean<String>> response) {
                        super.onError(response);
                        // Errors also stop both indicators so neither spinner stays visible, and
                        // pageNum is left unchanged.
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Sends the newsType from the launching Intent to the delete endpoint, encrypted the same way
     * as in getData.
     */
    protected void allClean() {
        BaseParams params = new BaseParams();
        params.put("newsType", newsType);
        OkUtil.postJsonRequest("https://api.example/zanWebapp/careu/app/teacher/deleteNews",
                params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResponseBean<String>> response) {
                        String data = AESUtils.decrypt(response.body().getData());
                        // On code 200 the list is requested again from page 1.
                        if (response.body().getCode() == 200) {
                            pageNum = 1;
                            getData();
                        }
                    }
                });
    }

    /**
     * Supplies the layout that must contain refreshLayout, mRecyclerView and ll_l1 for binding to
     * succeed.
     */
    @Override
    protected int setLayoutContent() {
        return R.layout.activity_message_list;
    }
}
