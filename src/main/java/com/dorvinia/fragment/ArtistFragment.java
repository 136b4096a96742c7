/*
 * Shows a paged list of followed teachers, each row with an avatar, name, follower and consult
 * counts, and a follow button. getData posts an encrypted page request, AES-decrypts the reply and
 * parses it into FollowTeacherBean. The shared pageNum counter then decides whether the result
 * replaces the adapter's rows or is appended to them. Pull-to-refresh, showing the fragment again
 * and a successful follow call all reset pageNum to 1 and reload, while load-more sends the
 * current page number. Tapping a row fetches the teacher's base info, and the reply picks which of
 * two detail screens opens.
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
import com.dorvinia.bean.FollowTeacherBean;
import com.dorvinia.bean.LonghairBean;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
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

import java.util.ArrayList;
import java.util.List;

public class ArtistFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Created once in evaluationAdapter; getData's success callback calls setNewData and addData
     * on it, so it must exist before any reply arrives.
     */
    private CommonRecyclerAdapter<FollowTeacherBean.RecordListBean> mAdapter;
    /**
     * Holds only the most recent page returned by the server, not the accumulated rows, which live
     * in the adapter.
     */
    private List<FollowTeacherBean.RecordListBean> allData = new ArrayList<>();
    /**
     * Id of the teacher whose follow button was pressed last, stored as a string.
     */
    private String teachId;

    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_data;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        super.initView(savedInstanceState, view);
        // Builds the adapter and the refresh listeners that getData's callbacks rely on.
        evaluationAdapter();
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    private void evaluationAdapter() {

        mAdapter = new CommonRecyclerAdapter<FollowTeacherBean.RecordListBean>() {
            @Override
            protected void onBind(final RecyclerViewHolder holder, int position, final FollowTeacherBean.RecordListBean item) {
                ImageView img_head = holder.getView(R.id.img_head);
                GlideUtil.loadCircleImage(item.getLogo(), img_head);
                holder.setText(R.id.tv_name, item.getName());
                // Joins the follower and consult counts into one label from the bean's string
                // getters.
                holder.setText(R.id.tv_number, "粉丝" + item.getFollowStr() + "· 咨询次数" + item.getConsultStr());
                TextView rl_btn = holder.getView(R.id.rl_btn);
                rl_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //关注与取消关注
                        teachId = item.getId() + "";
                        // Concatenating with "" turns the id into the string that courseCollection
                        // sends as bizId.
                        courseCollection(teachId);
                    }
                });
            }

            @Override
            public int setLayoutId(int i) {
                return R.layout.item_artist;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, RecyclerView.VERTICAL);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<FollowTeacherBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, final FollowTeacherBean.RecordListBean item) {

                // A row tap does not open a screen directly: SearchPage waits for the server's
                // answer to choose the destination.
                SearchPage(item.getId() + "");
            }
        });


        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Refresh restarts at page 1, and load-more sends whatever pageNum the last successful
        // page left behind.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            getData();
        }).setOnLoadMoreListener(refreshLayout -> {
            getData();
        });
    }

    // 获取数据
    @Override
    public void getData() {
        // Paging parameters go into BaseParams and are sent as the encrypted string from
        // toEncryptString.
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        OkUtil.postJsonRequest("https://app.auction.example/zanWebapp/careu/app/teacher/followTeacher", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The data field is decrypted before JSON parsing, and parsing runs only when
                // IsNull.isNullOrEmpty(result) returns true.
                String result = AESUtils.decrypt(response.body().getData());
                if (IsNull.isNullOrEmpty(result)) {
                    FollowTeacherBean followTeacherBean = GsonUtil.GsonToBean(result, FollowTeacherBean.class);
                    allData = followTeacherBean.getRecordList();
                    int total = followTeacherBean.getTotal();
                    // On page 1 with this check passing, the rows are replaced and an empty-view
                    // placeholder is attached, and pageNum is not advanced in this branch.
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        mAdapter.setNewData(allData);
                        RecyclerEmptyView emptyView = new RecyclerEmptyView(mContext);
                        emptyView.setEmptyImage(R.mipmap.default_empty);
                        emptyView.setEmptyContent("空空如也");
                        mAdapter.setEmptyView(emptyView);
                    } else if (IsNull.isNotEmpty(allData)) {
                        if (pageNum == 1) {
                            mAdapter.setNewData(allData);
                            pageNum++;
                        } else {
                            if (total > mAdapter.getData().size()) {
                                mAdapter.addData(allData);
                                pageNum++;
                            }
                        }
                    }
                }
                // Both finish calls run on every success, so whichever gesture started the request
                // stops its loading indicator.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();

            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                // Repeated on failure so the header or footer does not stay in the loading state.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again the list reloads from the first page.
        if (!hidden) {
            pageNum = 1;
            getData();
        }
    }

    //关注老师
    public void courseCollection(String teacherId) {
        // Follow request: bizId is the teacher id, and bizType, status and sourceType are sent as
        // fixed strings.
        BaseParams params = new BaseParams();
        params.put("bizId", teacherId);
        params.put("bizType", "2");
        params.put("status", "0");
        params.put("sourceType", "1");
        OkUtil.postJsonRequest("https://app.auction.example/zanWebapp/careu/app/followColl/currency", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String result = response.body().getData();
                // Only code 200 triggers the page-one reload, so the rows are rebuilt from fresh
                // server data after the follow.
                if (response.body().getCode() == 200) {
                    pageNum = 1;
                    getData();
                }
            }
        });
    }

    /**
     * Routes by the returned type: type 1 opens LonghairActivity with the teacher id for result
     * code 100. Any other type opens InstitutionsActivity with the organization id, provided the
     * organization passes the IsNull check.
     */
    public void SearchPage(String teacherid) {
        BaseParams params = new BaseParams();
        params.put("teacherId", teacherid);
        params.put("type", "2");
        OkUtil.postJsonRequest("https://app.auction.example/zanWebapp/careu/app/teacher/getTeacherBaseInfo", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String result = AESUtils.decrypt(response.body().getData());
                // Logs the decrypted payload at error level.
                LogUtils.e("解密结果========" + result);
                if (IsNull.isNullOrEmpty(result)) {
                    LonghairBean longhairBean = GsonUtil.GsonToBean(result, LonghairBean.class);
                    int type = longhairBean.getType();
                    if (type == 1) {
                        mIntent = new Intent(mContext, LonghairActivity.class);
                        mIntent.putExtra("teacherId", teacherid);
                        startActivityForResult(mIntent, 100);
                    } else {
                        LonghairBean.OrganizationBean bean = longhairBean.getOrganization();
                        if (IsNull.isNullOrEmpty(bean)) {
                            String id = bean.getId() + "";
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
