/*
 * Shows a paged, pull-to-refresh list of member records from an encrypted search endpoint and
 * opens a detail screen for a tapped record. TodayBirthday posts an encrypted request built from
 * the inherited page counter and the current param, decrypts the reply, and fills the adapter.
 * Pulling down resets to the first page, while pulling up requests the page the counter now points
 * at. getListData lets other code set param and reload from page one. Tapping a row calls
 * SearchPage, which fetches that entry's base info and picks one of two activities by its type.
 */
package com.dorvinia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseFragment;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.FirstTypeBean;
import com.dorvinia.bean.LonghairBean;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.ui.InstitutionsActivity;
import com.dorvinia.ui.LonghairActivity;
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

public class FirstTypeFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Created once in initView and reused; the response replaces its data on page one and appends
     * to it on later pages.
     */
    private CommonRecyclerAdapter<FirstTypeBean.RecordListBean> consultAdapter;
    /**
     * Holds only the records from the most recent response; the accumulated list lives in the
     * adapter.
     */
    private List<FirstTypeBean.RecordListBean> allData;
    /**
     * Search text sent with every list request. It is set through getListData and kept across
     * refreshes and page loads, so those stay within the same search.
     */
    private String param;

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        super.initView(savedInstanceState, view);
        // TodayBirthday dereferences consultAdapter and mSmartRefreshLayout, so no list request
        // should finish before this setup has run.
        counsultAdapter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, the list restarts at page one with the
        // current param.
        if (!hidden){
            pageNum=1;
            TodayBirthday();
        }
    }

    @Override
    protected void initData() {
        super.initData();

        if (IsNull.isNullOrEmpty(param)){
            pageNum=1;
            TodayBirthday();
        }
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_data;
    }

    public void getListData(String param) {
        // Resetting pageNum makes a new search start at its first page instead of continuing the
        // previous search's page count.
        pageNum=1;
        this.param=param;
        TodayBirthday();
    }

    private void counsultAdapter() {
        // Each row uses item_members. It shows the logo as a circular image, renders name and
        // label as HTML, and sets the follow and consult strings as plain text.
        consultAdapter = new CommonRecyclerAdapter<FirstTypeBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, FirstTypeBean.RecordListBean item) {
                ImageView view = (ImageView) holder.getView(R.id.img_head);
                GlideUtil.loadCircleImage(item.getLogo(), view);
                holder.setText(R.id.tv_name, Html.fromHtml(item.getName()));
                holder.setText(R.id.tv_goodatLabel, Html.fromHtml(item.getGoodAtLabel()));
                holder.setText(R.id.tv_fensi, item.getFollowStr());
                holder.setText(R.id.tv_zixun, item.getConsultStr());
            }

            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_members;
            }
        };

        // The list is vertical. The header and footer supply the pull-down refresh and pull-up
        // load-more gestures handled below.
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, LinearLayout.VERTICAL);
        mRecyclerView.setAdapter(consultAdapter);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        consultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<FirstTypeBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, FirstTypeBean.RecordListBean item) {
                // The id is turned into a string by concatenation, for example 42 becomes "42",
                // because SearchPage sends it as a string parameter.
                SearchPage(item.getId()+"");
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh restarts at page one. Load-more leaves pageNum unchanged, so it requests
            // whatever page an earlier response advanced the counter to.
            pageNum = 1;
            TodayBirthday();
        }).setOnLoadMoreListener(refreshLayout -> TodayBirthday());
    }


    public void TodayBirthday() {
        BaseParams params = new BaseParams();
        // All four values are serialized and encrypted together by toEncryptString before posting.
        // pageType is fixed at "1" for this list.
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        params.put("pageType", "1");
        params.put("param", param);
        OkUtil.postJsonRequest("https://api.example/zanWebapp/homeSearch/search", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The body's data field carries the encrypted payload, and the decrypted text is
                // logged before parsing.
                String s = AESUtils.decrypt(response.body().getData());
                response.body().getMessage();
                LogUtils.e("解密结果========" + s);
                if (IsNull.isNullOrEmpty(s)) {
                    FirstTypeBean bean = GsonUtil.GsonToBean(s, FirstTypeBean.class);
                    allData = bean.getRecordList();
                    int total = bean.getTotal();
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        consultAdapter.setNewData(allData);
                        RecyclerEmptyView view = new RecyclerEmptyView(mContext);
                        view.setEmptyImage(R.mipmap.default_empty);
                        view.setEmptyContent("空空如也");
                        consultAdapter.setEmptyView(view);
                    } else if (IsNull.isNullOrEmpty(allData)) {
                        if (pageNum == 1) {
                            consultAdapter.setNewData(allData);
                            pageNum++;
                        } else {
                            // total is compared with the rows already held, so nothing is appended
                            // once the list is complete. With total 25 and 20 rows loaded, the
                            // page is added and pageNum advances; with 25 rows loaded, nothing
                            // happens.
                            if (total > consultAdapter.getData().size()) {
                                consultAdapter.addData(allData);
                                pageNum++;
                            }
                        }
                    }
                }
                // Both indicators are finished on success and on error, whichever gesture started
                // the request, so neither spinner keeps running.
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

    public void SearchPage(String teacherId) {
        BaseParams params = new BaseParams();
        params.put("teacherId", teacherId);
        params.put("type", "2");
        OkUtil.postJsonRequest("https://api.example/zanWebapp/careu/app/teacher/getTeacherBaseInfo", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String s = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + s);
                if (IsNull.isNullOrEmpty(s)) {
                    LonghairBean bean = GsonUtil.GsonToBean(s, LonghairBean.class);
                    // Type 1 opens LonghairActivity with the teacherId under request code 100. Any
                    // other type opens InstitutionsActivity keyed by the organization's id
                    // instead.
                    if (bean.getType() == 1) {
                        mIntent = new Intent(mContext, LonghairActivity.class);
                        mIntent.putExtra("teacherId", teacherId);
                        startActivityForResult(mIntent, 100);
                    } else {
                        LonghairBean.OrganizationBean organization = bean.getOrganization();
                        if (IsNull.isNullOrEmpty(organization)) {
                            String id = organization.getId()+"";
                            mIntent = new Intent(mContext, InstitutionsActivity.class);
                            mIntent.putExtra("InstitutionsId", id);
                            startActivity(mIntent);
                        }
                    }
                }
            }
        });

    }

}
