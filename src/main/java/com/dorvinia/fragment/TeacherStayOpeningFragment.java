/*
 * Lists camps with the fixed status "8" using paging and pull-to-refresh, each row showing a
 * grayscale image, a name and an opening day. initView sets up the adapter, the refresh listeners
 * and a click handler that opens MyTeacherOrdinaryMsgActivity for the tapped record's id. initData
 * resets the inherited pageNum to 1 and fetches the first page. getData posts an encrypted paging
 * request, decrypts and logs the reply, and replaces or appends rows depending on the page number
 * and the server's total. Refresh resets pageNum before fetching, while load-more sends whatever
 * pageNum the last response left.
 */
package com.dorvinia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseFragment;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.TeacherOpeningBean;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.ui.MyTeacherOrdinaryMsgActivity;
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

public class TeacherStayOpeningFragment extends BaseFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Holds only the page from the latest successful response; it is reassigned each time.
     */
    private List<TeacherOpeningBean.RecordListBean> allData;
    private CommonRecyclerAdapter<TeacherOpeningBean.RecordListBean> consultAdapter;

    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_data;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        super.initView(savedInstanceState, rootView);
        initAdapter();
    }

    @Override
    protected void initData() {
        super.initData();
        // Resetting the inherited counter makes the first load always ask for page 1, even if the
        // fragment was used before.
        pageNum = 1;
        getData();
    }

    private void initAdapter() {
        consultAdapter = new CommonRecyclerAdapter<TeacherOpeningBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int pos, TeacherOpeningBean.RecordListBean item) {
                GlideUtil.loadGrayscaleImage(holder.getView(R.id.img_backet), item.getImgUrl(), 8);
                holder.setText(R.id.tv_name, item.getName());
                holder.setText(R.id.tv_time, item.getOpenDay());
            }

            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_teacher_opening;
            }
        };
        RecyclerManager.LinearLayoutManager(
            mContext, mRecyclerView, RecyclerView.VERTICAL);
        mRecyclerView.setAdapter(consultAdapter);

        //设置头 还有加载动画
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        //下拉刷新
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            //下拉刷新  把页码复位
            pageNum = 1;
            getData();
        }).setOnLoadMoreListener(refreshlayout -> {
            getData();
        });

        consultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<TeacherOpeningBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View itemView, int pos, TeacherOpeningBean.RecordListBean myLevelBean) {
                // Every row opens the detail screen, passing the record id as a string extra "Id"
                // with request code 100.
                mIntent = new Intent(mContext, MyTeacherOrdinaryMsgActivity.class);
                mIntent.putExtra("Id", myLevelBean.getId() + "");
                startActivityForResult(mIntent, 100);
            }
        });
    }

    @Override
    public void getData() {
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        // The status is fixed here, so this list never depends on fragment arguments.
        params.put("status", "8");
        OkUtil.postJsonRequest("https://service.example/zanWebapp/app/camp/teacher/page", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                //解密数据
                String result = AESUtils.decrypt(response.body().getData());
                response.body().getMessage();
                LogUtils.e("解密结果========" + result);

                // As in the parsing gate, the page is only parsed when
                // IsNull.isNullOrEmpty(result) returns true; otherwise the rows stay as they were.
                if (IsNull.isNullOrEmpty(result)) {

                    TeacherOpeningBean mBean = GsonUtil.GsonToBean(result, TeacherOpeningBean.class);
                    allData = mBean.getRecordList();
                    int total = mBean.getTotal();

                    // A non-empty first page replaces the rows and attaches the empty-state view,
                    // and pageNum stays 1 on this path.
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        //判空
                        consultAdapter.setNewData(allData);
                        //加载无数据布局
                        RecyclerEmptyView mEmptyView = new RecyclerEmptyView(mContext);
                        mEmptyView.setEmptyImage(R.mipmap.default_empty);
                        mEmptyView.setEmptyContent("空空如也");
                        consultAdapter.setEmptyView(mEmptyView);
                    } else if (IsNull.isNullOrEmpty(allData)) {
                        if (pageNum == 1) {
                            consultAdapter.setNewData(allData);
                            pageNum++;
                        } else {
                            //判断一共有多少条数据 如果超过 则加一
                            if (total > consultAdapter.getData().size()) {
                                consultAdapter.addData(allData);
                                pageNum++;
                            }
                        }
                    }
                }
                // The indicators are stopped after every successful reply, whether or not any rows
                // changed.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                // After the base error handling, both indicators are stopped so a failed request
                // does not leave the spinner running.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

        });
    }
}
