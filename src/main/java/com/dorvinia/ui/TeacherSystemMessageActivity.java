/*
 * Shows a paged list of teacher notifications grouped by date, each group row holding its own
 * nested list of records. initView sets up the title bar, the outer adapter and the refresh and
 * load-more gestures, then initData reads newsType from the launching intent and requests the
 * first page. getData sends encrypted paging parameters, decrypts and parses the reply, and either
 * replaces the list or merges the new page into existing date groups. The inherited pageNum field
 * is shared by the refresh listener, getData and allClean, and the title bar's right button calls
 * allClean, which asks the server to delete the notifications and reloads from page 1.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.recycle.RecyclerManager;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class TeacherSystemMessageActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.ll_l1)
    LinearLayout ll_l1;
    /**
     * Outer adapter with one row per date group; each row builds its own inner adapter for that
     * group's records.
     */
    private BaseQuickAdapter<TessageOrderBean, RecyclerViewHolder> mAdapter;
    /**
     * Holds the most recently parsed page; during a merge, groups folded into existing rows are
     * removed from it so that only new dates are appended.
     */
    private List<TessageOrderBean> allData;
    /**
     * Taken from the intent and sent only by allClean; getData always sends newsType "1" instead.
     */
    private String newsType;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("系统通知");
        getTitleBar().setRightTitle("一键清除");
        getTitleBar().setRightColor(0xff1f2229);
        initAdapter();
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Resetting pageNum to 1 sends getData down its first-page branch, which replaces the
        // adapter contents.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            getData();
        });
        // Load-more leaves pageNum unchanged, relying on getData's success path to have advanced
        // it past the last page loaded.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> getData());
        ll_l1.setBackgroundColor(0xfff6f4fa);
    }

    @Override
    public void onRightBtnClick(View it) {
        super.onRightBtnClick(it);
        allClean();
    }


    @Override
    protected int setLayoutContent() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void initData() {
        // mIntent is shared with the row click handler, which overwrites it to launch
        // WebViewActivity.
        mIntent = getIntent();
        newsType = mIntent.getStringExtra("newsType");
        getData();

    }

    private void initAdapter() {
        mAdapter = new BaseQuickAdapter<TessageOrderBean, RecyclerViewHolder>() {
            @Override
            protected void onBind(RecyclerViewHolder viewHolder, int position, TessageOrderBean item) {
                viewHolder.setText(R.id.tv_date, item.getDate());
                RecyclerView mRecyclerView_item = viewHolder.getView(R.id.mRecyclerView_item);
                // A new inner adapter is created on every bind, so after notifyItemChanged the
                // nested list shows the group's full, possibly merged, record list.
                CommonRecyclerAdapter<TessageOrderBean.RecordsBean> mAdapter_item = new CommonRecyclerAdapter<TessageOrderBean.RecordsBean>() {

                    @Override
                    protected void onBind(RecyclerViewHolder holder, int position, TessageOrderBean.RecordsBean item) {
                        LinearLayout ll_l1 = holder.getView(R.id.ll_l1);
                        LinearLayout ll_l2 = holder.getView(R.id.ll_l2);
                        RelativeLayout rl_right = holder.getView(R.id.rl_right);
                        ImageView img_head = holder.getView(R.id.img_head);
                        ImageView img_1 = holder.getView(R.id.img_1);
                        // Both layouts are reset before the type check because holders are
                        // recycled and may still carry another row's visibility.
                        ll_l1.setVisibility(View.GONE);
                        ll_l2.setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_name, item.getNewsName());
                        if (IsNull.isNullOrEmpty(item.getContentImg())) {
                            GlideUtil.loadImage(item.getContentImg(), img_head);
                        }
                        //内容类型0为文本，1为链接URL
                        int contentType = item.getContentType();
                        // Copied into locals so the click listener below uses this row's values
                        // rather than whichever item the holder shows later.
                        String contentUrl = item.getContentUrl();
                        String newsName = item.getNewsName();
                        // Only type 0 shows the text layout; every other value, not just 1, falls
                        // through to the ll_l2 layout.
                        if (contentType == 0) {
                            ll_l1.setVisibility(View.VISIBLE);
                            ll_l2.setVisibility(View.GONE);
                            holder.setText(R.id.tv_newsName, item.getNewsName());
                            holder.setText(R.id.tv_newsContent, item.getNewsContent());
                        } else {
                            ll_l1.setVisibility(View.GONE);
                            ll_l2.setVisibility(View.VISIBLE);
                            holder.setText(R.id.tv_name, item.getNewsName());
                            if (IsNull.isNullOrEmpty(item.getContentImg())) {
                                GlideUtil.loadImage(item.getContentImg(), img_head);
                            }
                        }
                        // Only ll_l2 gets a listener, and it acts only for type 1: for example, a
                        // record with type 1 opens WebViewActivity with its URL as "url" and its
                        // news name as "title", while a type 2 record shows ll_l2 but ignores
                        // taps.
                        ll_l2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (contentType == 1) {
                                    mIntent = new Intent(mContext, WebViewActivity.class);
                                    mIntent.putExtra("url", contentUrl);
                                    mIntent.putExtra("title", newsName);
                                    startActivity(mIntent);
                                }
                            }
                        });
                    }

                    @Override
                    public int setLayoutId(int viewType) {
                        return R.layout.item_doctor_message_system;
                    }

                };
                RecyclerManager.LinearLayoutManager(mContext, mRecyclerView_item, 1);
                mRecyclerView_item.setAdapter(mAdapter_item);
                // The nested list is filled from the group's own records list, the same list
                // object that getData appends to when merging pages.
                mAdapter_item.setNewData(item.getRecords());
                mRecyclerView_item.setFocusable(false);
            }

            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_doctor_message;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, 1);
        mRecyclerView.setAdapter(mAdapter);
        // Nested scrolling is turned off on the outer list, and focus is disabled on it and on
        // each inner list.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusable(false);
    }

    @Override
    protected void getData() {
        BaseParams params = new BaseParams();
        // pageIndex comes from the shared pageNum, so the page fetched depends on which gesture
        // last set or advanced it.
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        // toEncryptString encrypts the parameters, and the reply's data field is decrypted below
        // with AESUtils.
        params.put("newsType", "1");
        OkUtil.postJsonRequest("https://server.example/zanWebapp/careu/app/teacher/getNewInfoList", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // Only the data payload is decrypted; the response code is not checked on this
                // path.
                String data = AESUtils.decrypt(response.body().getData());
                if (IsNull.isNullOrEmpty(data)) {
                    allData = GsonUtil.jsonToList(data, TessageOrderBean.class);
                    // The branch taken depends on IsNull.isNullOrEmpty of the parsed list and on
                    // pageNum; this first branch replaces the rows without advancing pageNum.
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        mAdapter.setNewData(allData);
                    } else if (IsNull.isNullOrEmpty(allData)) {
                        if (pageNum == 1) {
                            mAdapter.setNewData(allData);
                            pageNum++;
                        } else if (pageNum > 1) {
                            if (IsNull.isNullOrEmpty(mAdapter.getData())) {
                                List<TessageOrderBean> data1 = mAdapter.getData();
                                // Merge example: the adapter holds groups dated A and B and the
                                // page brings B and C. At i=0, B matches j=1, its records are
                                // appended to the existing B row, B is removed from allData and
                                // row 1 is rebound. C then matches nothing and is appended by
                                // addData. Dates are compared with equals, so an existing group
                                // with a null date would throw here.
                                for (int i = 0; i < allData.size(); i++) {
                                    TessageOrderBean tessageOrderBean = allData.get(i);
                                    for (int j = 0; j < data1.size(); j++) {
                                        if (data1.get(j).getDate().equals(tessageOrderBean.getDate())) {
                                            data1.get(j).getRecords().addAll(tessageOrderBean.getRecords());
                                            // Removing shifts later items down, so decrementing i
                                            // makes the loop re-examine the same index, which now
                                            // holds the next group.
                                            allData.remove(i);
                                            i--;
                                            mAdapter.notifyItemChanged(j);
                                            // Stopping at the first match means each incoming
                                            // group merges into at most one existing row.
                                            break;
                                        }
                                    }
                                }
                            }
                            mAdapter.addData(allData);
                            // Advancing pageNum here makes the next load-more request the
                            // following page.
                            pageNum++;
                        }
                    }
                }
                // Both indicators are finished whatever triggered the request; ending the one that
                // is not active should have no effect.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                // Finishing on error as well keeps a failed request from leaving the refresh or
                // load-more indicator spinning.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    protected void allClean() {
        BaseParams params = new BaseParams();
        // Unlike getData, this sends the newsType received through the intent.
        params.put("newsType", newsType);
        OkUtil.postJsonRequest("https://server.example/zanWebapp/careu/app/teacher/deleteNews", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The decrypted result is discarded; success is judged only by the response code.
                AESUtils.decrypt(response.body().getData());
                if (response.body().getCode() == 200) {
                    // After a successful delete the list is reloaded from page 1 so the first-page
                    // branch replaces the old rows.
                    pageNum = 1;
                    getData();
                }
            }
        });

    }
}
