/*
 * Shows the user's training camps as a paged list, each row with a grayscale cover, a progress or
 * lesson-count line and a status overlay. initAdapter sets up the adapter, the refresh and
 * load-more handlers and the row click, which opens MyOrdinaryMsgActivity for a result. getData
 * posts the page index and size as an encrypted body, decrypts the reply into MyTrainingBean, and
 * replaces or appends rows using the same page rules as the team list. pageNum is inherited and
 * shared by the first load, refresh and load-more. initData does not reset it, so the first
 * request uses whatever value it already holds.
 */
package com.dorvinia.ui;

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
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.MyTrainingBean;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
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

public class MyTrainingActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Owns the accumulated rows; allData holds only the page parsed from the most recent response.
     */
    private CommonRecyclerAdapter<MyTrainingBean.RecordListBean> consultAdapter;
    private List<MyTrainingBean.RecordListBean> allData;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("我的训练营");
        // Must run before any getData call, since the response handler writes into consultAdapter.
        initAdapter();
    }

    @Override
    protected void initData() {
        // Unlike refresh, this does not set pageNum to 1 before the first request.
        getData();
    }

    private void initAdapter() {
        consultAdapter = new CommonRecyclerAdapter<MyTrainingBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, MyTrainingBean.RecordListBean item) {
                ImageView img_backet = holder.getView(R.id.img_img_backet);
                ImageView img_backet1 = holder.getView(R.id.img_img_backet1);
                // The cover is always drawn in grayscale through GlideUtil, whatever the camp's
                // status.
                GlideUtil.loadGrayscaleImage(img_backet, item.getImgUrl(), 8);
                holder.setText(R.id.tv_name, item.getName());

                TextView tv_text = holder.getView(R.id.tv_text);
                String courseName = item.getCourseName();
                // Depending on what IsNull reports for courseName, the row shows either the last
                // lesson studied ("上次学到：" plus the name) or the lesson count, e.g. courseNum 12
                // gives "共12课".
                if (IsNull.isNullOrEmpty(courseName)) {
                    tv_text.setText("上次学到：" + courseName);
                } else {
                    tv_text.setText("共" + item.getCourseNum() + "课");
                }

                // Only status 8 shows the second overlay image. Every other status hides it
                // explicitly, so a recycled row never keeps an overlay left over from an earlier
                // item.
                if (item.getStatus() == 8) {
                    img_backet1.setVisibility(View.VISIBLE);
                } else {
                    img_backet1.setVisibility(View.GONE);
                }
            }

            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_my_training;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, 1);
        mRecyclerView.setAdapter(consultAdapter);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Refresh restarts at page 1; load-more reuses the current pageNum unchanged.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            getData();
        }).setOnLoadMoreListener(refreshLayout -> {
            getData();
        });
        consultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<MyTrainingBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, MyTrainingBean.RecordListBean item) {
                // The numeric id is passed as a string (42 becomes "42") along with courseName.
                // Request code 100 marks this launch when a result comes back.
                mIntent = new Intent(mContext, MyOrdinaryMsgActivity.class);
                mIntent.putExtra("Id", item.getId()+"");
                mIntent.putExtra("courseName", item.getCourseName());
                startActivityForResult(mIntent,100);
            }
        });
    }

    @Override
    public void getData() {
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        OkUtil.postJsonRequest("https://app-server.example/zanWebapp/app/camp/user/page", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The data field arrives encrypted and is decrypted with AESUtils before the Gson
                // parse.
                String jsonData = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + jsonData);
                if (IsNull.isNullOrEmpty(jsonData)) {
                    MyTrainingBean bean = GsonUtil.GsonToBean(jsonData, MyTrainingBean.class);
                    allData = bean.getRecordList();
                    int total = bean.getTotal();
                    // When the list is judged non-empty on page 1, the rows replace the list and
                    // the empty view is attached; pageNum stays unchanged in this branch.
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        consultAdapter.setNewData(allData);
                        RecyclerEmptyView emptyView = new RecyclerEmptyView(mContext);
                        emptyView.setEmptyImage(R.mipmap.default_empty);
                        emptyView.setEmptyContent("空空如也");
                        consultAdapter.setEmptyView(emptyView);
                    } else if (IsNull.isNullOrEmpty(allData)) {
                        if (pageNum == 1) {
                            consultAdapter.setNewData(allData);
                            pageNum++;
                        } else if (total > consultAdapter.getData().size()) {
                            consultAdapter.addData(allData);
                            pageNum++;
                        }
                    }
                }
                // Both indicators are finished after every success, so whichever gesture started
                // the request is ended.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                // On failure the base handling runs first, then both indicators are stopped so the
                // spinner does not hang.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected int setLayoutContent() {
        // This screen reuses the activity_opening layout, which must provide the mRecyclerView and
        // refreshLayout ids bound above.
        return R.layout.activity_opening;
    }
}
