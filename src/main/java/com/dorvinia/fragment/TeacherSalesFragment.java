/*
 * Shows a paged, pull-to-refresh list of shop items filtered by a status string passed in through
 * the fragment arguments. newInstance packs two strings into the argument bundle, and initData
 * reads them back and sends the first request. initView builds the adapter, row clicks and refresh
 * listeners, which getData's callbacks rely on through mAdapter and mSmartRefreshLayout. getData
 * posts the inherited pageNum and pageSize with the status as an encrypted body, decrypts the
 * reply, then replaces or appends rows and may advance pageNum. Pull-to-refresh and becoming
 * visible again reset pageNum to 1 before calling getData, while load-more reuses the current
 * pageNum.
 */
package com.dorvinia.fragment;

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
import com.dorvinia.base.BaseFragment;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.TeacherShopBean;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.ui.TeacherShopMsgActivity;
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

public class TeacherSalesFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private String teacherId;
    /**
     * Status filter from the "type" argument. It is sent as the request's status field and also
     * picks row behaviour: "2" shows a status badge and "4" makes rows open the detail screen. It
     * stays null when no arguments were supplied, yet the row callbacks call equals on it.
     */
    private String teacherType;
    /**
     * Holds only the page most recently returned by the server; each successful response reassigns
     * it rather than adding to it.
     */
    private List<TeacherShopBean.RecordListBean> allData = new ArrayList<>();
    private CommonRecyclerAdapter<TeacherShopBean.RecordListBean> mAdapter;

    /**
     * position is read back as teacherId and type as teacherType. They are stored with
     * putSerializable and read with getString, which works because the stored values are Strings.
     */
    public static TeacherSalesFragment newInstance(String position, String type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("position", position);
        bundle.putSerializable("type", type);
        TeacherSalesFragment mFragment = new TeacherSalesFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_teacher_sales;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        super.initView(savedInstanceState, rootView);
        initAdapter();
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle mBundle = getArguments();
        // Without arguments no request is sent here and teacherType keeps its null value.
        if (mBundle != null) {
            teacherId = mBundle.getString("position");
            teacherType = mBundle.getString("type");
            getData();
        }
    }

    private void initAdapter() {
        mAdapter = new CommonRecyclerAdapter<TeacherShopBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int pos, TeacherShopBean.RecordListBean item) {
                ImageView img_head = holder.getView(R.id.img_head);
                ImageView img_status = holder.getView(R.id.img_status);
                TextView tv_text = holder.getView(R.id.tv_text);
                TextView tv_time = holder.getView(R.id.tv_time);
                //隐藏文字
                tv_text.setVisibility(View.GONE);
                GlideUtil.loadGrayscaleImage(img_head, item.getMainImg(), 4);
                holder.setText(R.id.tv_name, item.getName());
                tv_time.setVisibility(View.GONE);
                holder.setText(R.id.tv_price, item.getCurrentPrice());

                int status = item.getStatus();
                // The badge is set only for type "2": status 2 uses lots_1 and any other status
                // uses lots_2. For other types img_status keeps whatever background the layout or
                // a reused view holder already had.
                if (teacherType.equals("2")) {
                    //按状态显示不同的标记
                    if (status == 2) {
                        img_status.setBackgroundResource(R.mipmap.lots_1);
                    } else {
                        img_status.setBackgroundResource(R.mipmap.lots_2);
                    }
                }
            }

            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_techer_shop;
            }
        };

        RecyclerManager.LinearLayoutManager(
            mContext, mRecyclerView, RecyclerView.VERTICAL);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<TeacherShopBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View itemView, int pos, TeacherShopBean.RecordListBean myLevelBean) {
                // Only type "4" rows react to taps, passing the goodsId as a string extra "bizId"
                // with request code 100.
                if (teacherType.equals("4")) {
                    mIntent = new Intent(mContext, TeacherShopMsgActivity.class);
                    mIntent.putExtra("bizId", myLevelBean.getGoodsId() + "");
                    startActivityForResult(mIntent, 100);
                }
            }
        });
        //设置头 还有加载动画
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        //下拉刷新
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            //下拉刷新  把页码复位
            pageNum = 1;
            getData();
        }).setOnLoadMoreListener(refreshlayout -> {
            // Load-more sends the current pageNum, which the success path in getData may already
            // have advanced.
            getData();
        });
    }

    @Override
    public void getData() {
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        // toEncryptString turns the paging fields and status into the request body.
        params.put("status", teacherType);
        OkUtil.postJsonRequest("https://service.example/zanWebapp/app/product/teacher/page", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                //解密数据
                String result = AESUtils.decrypt(response.body().getData());
                // Parsing runs only when IsNull.isNullOrEmpty(result) returns true; otherwise the
                // rows are left as they were and only the indicators are stopped.
                if (IsNull.isNullOrEmpty(result)) {
                    TeacherShopBean mBean = GsonUtil.GsonToBean(result, TeacherShopBean.class);
                    allData = mBean.getRecordList();
                    int total = mBean.getTotal();
                    // A non-empty first page replaces the rows and attaches the empty-state view;
                    // pageNum is not incremented on this path and stays 1.
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        //判空
                        mAdapter.setNewData(allData);
                        //加载无数据布局
                        RecyclerEmptyView mEmptyView = new RecyclerEmptyView(mContext);
                        mEmptyView.setEmptyImage(R.mipmap.default_empty);
                        mEmptyView.setEmptyContent("空空如也");
                        mAdapter.setEmptyView(mEmptyView);
                    } else if (IsNull.isNotEmpty(allData)) {
                        if (pageNum == 1) {
                            mAdapter.setNewData(allData);
                            pageNum++;
                        } else {
                            //判断一共有多少条数据 如果超过 则加一
                            if (total > mAdapter.getData().size()) {
                                mAdapter.addData(allData);
                                pageNum++;
                            }
                        }
                    }
                }

                // Both indicators are stopped whichever branch ran, so neither the refresh header
                // nor the load-more footer keeps spinning.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                // After the base error handling, both indicators are stopped here too, so a failed
                // request also ends the spinner.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    //fragment 显示了之后返回调用
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment becomes visible again after being hidden, the list reloads from
        // page 1.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pageNum = 1;
            getData();
        }
    }
}
