/*
 * Shows a paged list of homework lessons for the training whose id arrives in the "trainingId"
 * intent extra, with pull-to-refresh and load-more. initView builds the adapter and refresh
 * listeners, and initData reads the extra and may send the first request. getData posts the paging
 * parameters, decodes the reply, and either replaces or appends rows. The inherited pageNum is the
 * shared cursor: refresh resets it to 1, load-more reuses it, and getData advances it in some
 * branches.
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

public class TeacherHomeWorkMsgActivity extends BaseActivity {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private CommonRecyclerAdapter<HomeWorkMsgBean.RecordListBean> consultAdapter;
    /**
     * Holds only the record list of the latest reply. The adapter's own data is what accumulates
     * across pages.
     */
    private List<HomeWorkMsgBean.RecordListBean> allData;
    /**
     * Sent with every page request. It stays null if the starting intent carried no "trainingId"
     * extra.
     */
    private String trainingId;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_opening;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("全部作业");
        initAdapter();
    }

    @Override
    protected void initData() {
        mIntent=getIntent();
        trainingId=mIntent.getStringExtra("trainingId");
        // The first request is sent only when IsNull.isNullOrEmpty returns true for the extra.
        // Otherwise the list stays empty until the user pulls to refresh.
        if (IsNull.isNullOrEmpty(trainingId)) {
            getData();
        }
    }

    private void initAdapter() {
        consultAdapter = new CommonRecyclerAdapter<HomeWorkMsgBean.RecordListBean>() {
            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_home_work_msg;
            }

            @Override
            protected void onBind(RecyclerViewHolder holder, final int position, final HomeWorkMsgBean.RecordListBean item) {
                TextView tv_msg=holder.getView(R.id.tv_msg);
                TextView tv_do=holder.getView(R.id.tv_do);
                ImageView img_backet=holder.getView(R.id.img_backet);
                TextView tv_weijiesuo=holder.getView(R.id.tv_weijiesuo);

                holder.setText(R.id.tv_title,item.getTitle());
                // With no completions the line shows just the lesson number; otherwise the count
                // is appended. For example, sort 3 and completeNum 5 give "第3课时 · 5完成".
                if (item.getCompleteNum()==0){

                    tv_msg.setText("第"+item.getSort()+"课时");
                }else {
                    tv_msg.setText("第"+item.getSort()+"课时 "+"· "+item.getCompleteNum()+"完成");
                }

            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView,1);
        mRecyclerView.setAdapter(consultAdapter);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Refresh restarts from page 1, while load-more sends whatever pageNum the last reply
        // left.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum=1;
            getData();
        }).setOnLoadMoreListener(refreshLayout -> getData());
        consultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<HomeWorkMsgBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, HomeWorkMsgBean.RecordListBean data) {

                // The record id is passed as a string extra, and request code 100 marks this
                // launch.
                mIntent=new Intent(mContext,TeacherWorkMsgActivity.class);
                mIntent.putExtra("Id",""+data.getId());
                startActivityForResult(mIntent,100);
            }
        });
    }
    @Override
    public void getData() {
        // The body is params.toEncryptString(), and the reply's data field goes through
        // AESUtils.decrypt before Gson parses it.
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        params.put("trainingId",trainingId);
        OkUtil.postJsonRequest("https://api.training.example/zanWebapp/careu/app/trainingCamp/trainTeacherCouseListPage", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========"+data);
                // Parsing happens only when IsNull.isNullOrEmpty reports true for the decrypted
                // text. Otherwise the rows stay as they were and only the indicators are stopped.
                if (IsNull.isNullOrEmpty(data)) {
                    HomeWorkMsgBean bean = GsonUtil.GsonToBean(data, HomeWorkMsgBean.class);

                    allData=bean.getRecordList();
                    int allNumber= bean.getTotal();
                    // When the helper reports the list as not empty on page 1, the rows replace
                    // the adapter's data and an empty-state view is attached. pageNum is not
                    // advanced here.
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        consultAdapter.setNewData(allData);
                        RecyclerEmptyView emptyView=new RecyclerEmptyView(mContext);
                        emptyView.setEmptyImage(R.mipmap.default_empty);
                        emptyView.setEmptyContent("空空如也");
                        consultAdapter.setEmptyView(emptyView);
                    } else if (IsNull.isNullOrEmpty(allData)) {
                        if (pageNum == 1) {
                            consultAdapter.setNewData(allData);
                            pageNum++;
                        } else {
                            if (allNumber > consultAdapter.getData().size()) {
                                consultAdapter.addData(allData);
                                pageNum++;
                            }
                        }
                    }
                }
                // Both indicators are stopped because this callback serves refresh and load-more
                // alike.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                // The same cleanup runs on failure, so the indicator does not keep spinning.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }
}
