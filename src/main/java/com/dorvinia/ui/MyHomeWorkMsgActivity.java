/*
 * Lists the lessons of one homework entry, chosen by the "Id" extra, in a paged pull-to-refresh
 * list. initData reads the id and loads page 1. getData sends the id as trainingId with the page
 * fields, decrypts and parses the reply into HomeWorkMsgBean, and fills the adapter the same way
 * the homework list does. Rows with status 2 open MyWorkMsgActivity, and an OK result from it
 * reloads the list from page 1.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.HomeWorkMsgBean;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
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

public class MyHomeWorkMsgActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private CommonRecyclerAdapter<HomeWorkMsgBean.RecordListBean> consultAdapter;
    private List<HomeWorkMsgBean.RecordListBean> allData;
    /**
     * The entry id as text. It is sent as trainingId on every request and is set in initData
     * before the first load.
     */
    private String Id;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("全部作业");
        initAdapter();
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        // MyHomeWorkActivity puts the id as a string, so getStringExtra reads it back: id 42
        // arrives as "42".
        Id = mIntent.getStringExtra("Id");
        if (IsNull.isNullOrEmpty(Id)) {
            pageNum = 1;
            getData();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the one used to open MyWorkMsgActivity below, so a lesson page
        // that finishes with RESULT_OK makes the list reload from the start.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            pageNum = 1;
            getData();
        }
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_opening;
    }

    private void initAdapter() {
        consultAdapter = new CommonRecyclerAdapter<HomeWorkMsgBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, HomeWorkMsgBean.RecordListBean item) {
                RelativeLayout rl_about = holder.getView(R.id.rl_about);
                rl_about.setVisibility(View.VISIBLE);
                TextView tv_msg = holder.getView(R.id.tv_msg);
                TextView tv_do = holder.getView(R.id.tv_do);
                ImageView img_backet = holder.getView(R.id.img_backet);
                TextView tv_weijiesuo = holder.getView(R.id.tv_weijiesuo);
                holder.setText(R.id.tv_title, item.getTitle());
                // A lesson with no completions shows only its number: sort 3 gives "第3课时". With 5
                // completions it gives "第3课时 · 5完成".
                if (item.getCompleteNum() == 0) {
                    tv_msg.setText("第" + item.getSort() + "课时");
                } else {
                    tv_msg.setText("第" + item.getSort() + "课时 · " + item.getCompleteNum() + "完成");
                }

                int status = item.getStatus();
                int isSubmit = item.getIsSubmit();
                // Each branch sets all three views, so a recycled row never keeps visibility from
                // an earlier item. Status 2 hides tv_weijiesuo and shows tv_do when isSubmit is 0,
                // or img_backet otherwise. Any other status shows only tv_weijiesuo.
                if (status == 2) {
                    tv_weijiesuo.setVisibility(View.GONE);
                    if (isSubmit == 0) {
                        tv_do.setVisibility(View.VISIBLE);
                        img_backet.setVisibility(View.GONE);
                    } else {
                        tv_do.setVisibility(View.GONE);
                        img_backet.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_weijiesuo.setVisibility(View.VISIBLE);
                    tv_do.setVisibility(View.GONE);
                    img_backet.setVisibility(View.GONE);
                }
            }

            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_home_work_msg;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, 1);
        mRecyclerView.setAdapter(consultAdapter);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            getData();
        }).setOnLoadMoreListener(refreshLayout -> getData());
        consultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<HomeWorkMsgBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, HomeWorkMsgBean.RecordListBean data) {
                int status = data.getStatus();
                int isSubmit = data.getIsSubmit();
                // Only status 2 rows open the detail. isSubmit travels as text beside the id, so 1
                // becomes "1". Request code 100 lets onActivityResult see the result.
                if (status == 2) {
                    mIntent = new Intent(mContext, MyWorkMsgActivity.class);
                    mIntent.putExtra("Id", "" + data.getId());
                    mIntent.putExtra("isSubmit", "" + isSubmit);
                    startActivityForResult(mIntent, 100);
                }
            }
        });
    }

    @Override
    public void getData() {
        // Same request shape as the homework list plus trainingId, encrypted into the body by
        // toEncryptString.
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        params.put("trainingId", Id);
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/trainingCamp/trainCouseListPage", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = response.body().getData();
                // The data field is decrypted before parsing, and the log line prints the
                // plaintext.
                String decrypt = AESUtils.decrypt(data);
                LogUtils.e("解密结果========" + decrypt);
                if (IsNull.isNullOrEmpty(decrypt)) {
                    HomeWorkMsgBean bean = GsonUtil.GsonToBean(decrypt, HomeWorkMsgBean.class);
                    // allData keeps only this response's records; the adapter holds the full list.
                    allData = bean.getRecordList();
                    int total = bean.getTotal();
                    // On page 1 in this branch, the records replace the list and a
                    // RecyclerEmptyView with the default image and text becomes the empty view.
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        consultAdapter.setNewData(allData);
                        RecyclerEmptyView recyclerEmptyView = new RecyclerEmptyView(mContext);
                        recyclerEmptyView.setEmptyImage(R.mipmap.default_empty);
                        recyclerEmptyView.setEmptyContent("空空如也");
                        consultAdapter.setEmptyView(recyclerEmptyView);
                    } else if (IsNull.isNullOrEmpty(allData)) {
                        if (pageNum == 1) {
                            consultAdapter.setNewData(allData);
                            pageNum++;//加载完毕后在 ++
                        } else {
                            // Further pages are appended only while total exceeds the rows held.
                            // With total 12 and 10 rows, the page is appended and pageNum
                            // advances. With 12 rows nothing changes, so repeated load-more calls
                            // ask for the same page.
                            if (total > consultAdapter.getData().size()) {
                                consultAdapter.addData(allData);
                                pageNum++;//加载完毕后在 ++
                            }
                        }
                    }
                }
                // Both indicators are closed whichever gesture started the load, as in onError.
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
