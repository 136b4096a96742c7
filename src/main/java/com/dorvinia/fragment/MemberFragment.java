/*
 * Shows a paged list of an organization's members and opens a detail screen when a member is
 * tapped. The organization id comes from the fragment arguments. initView builds the adapter and
 * the refresh handlers, and initData loads the first page. Each page request uses the inherited
 * pageNum and pageSize, and the encrypted reply is decrypted, parsed, and then either replaces or
 * extends the adapter data. Tapping a row sends a second request, and its reply decides whether
 * LonghairActivity or InstitutionsActivity opens.
 */
package com.dorvinia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseFragment;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.LonghairBean;
import com.dorvinia.bean.MemberBean;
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

import java.util.List;

/**
 * 机构成员
 */
public class MemberFragment extends BaseFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;


    /**
     * Records from the most recent page response. The field is reassigned on each successful load
     * and does not accumulate across pages.
     */
    private List<MemberBean.RecordListBean> allData;
    private CommonRecyclerAdapter<MemberBean.RecordListBean> answerAdapter;
    /**
     * Organization id sent as orgId on every page request. initData sets it from the "position"
     * argument, or to "1" when the fragment has no arguments.
     */
    private String position;

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        super.initView(savedInstanceState, view);
        // Builds the adapter and the refresh listeners. It dereferences the @BindView fields, so
        // they must already be populated at this point.
        answerAdapter();

    }

    /**
     * Stores the organization id with putSerializable. initData reads it back with getString,
     * which works because the stored object is a String.
     */
    public static MemberFragment newInstance1(String position) {
        Bundle args = new Bundle();
        args.putSerializable("position", position);
        MemberFragment fragment = new MemberFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_lots;

    }

    @Override
    protected void initData() {
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            position = mBundle.getString("position");
            LogUtils.e("ssssssssss=====" + position);
        } else {
            position = "1";
        }
        pageNum = 1;
        SearchPage();
    }


    private void answerAdapter() {
        answerAdapter = new CommonRecyclerAdapter<MemberBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, MemberBean.RecordListBean item) {
                ImageView img_head = holder.getView(R.id.img_head);
                GlideUtil.loadCircleImage(item.getLogo(), img_head);
                holder.setText(R.id.tv_name, item.getName());

                String goodatLabel = item.getGoodatLabel();
                if (IsNull.isNullOrEmpty(goodatLabel)) {
                    // Commas in the label list become "、", so "a,b" shows as "擅长：a、b". The text is
                    // only set when the IsNull check on the label passes.
                    holder.setText(R.id.tv_goodatLabel, "擅长：" + goodatLabel.replace(",", "、"));
                }
                holder.setText(R.id.tv_fensi, item.getFollowStr());
                holder.setText(R.id.tv_zixun, item.getConsultStr());


            }

            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_member;
            }

        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, 1);
        mRecyclerView.setAdapter(answerAdapter);
        answerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<MemberBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, MemberBean.RecordListBean item) {
                // A tap calls the one-argument SearchPage overload with the member id. That
                // overload opens a detail screen instead of reloading the list.
                SearchPage("" + item.getId());
            }
        });


        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        //刷新
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh rewinds to page 1 so the reply takes the replace path. Load-more
            // keeps the current pageNum, which the success path advances.
            pageNum = 1;
            SearchPage();
        }).setOnLoadMoreListener(refreshLayout -> {
            SearchPage();
        });

    }


    /**
     * Requests one page of members, posting pageIndex, pageSize and orgId as an encrypted body,
     * and merges the decrypted result into the adapter.
     */
    public void SearchPage() {
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        params.put("orgId", position);
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/teacher/memberList", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(this.mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + data);
                // Parsing and merging run only when the IsNull check on the decrypted text passes.
                // The spinners below are stopped in either case.
                if (IsNull.isNullOrEmpty(data)) {
                    MemberBean bean = GsonUtil.GsonToBean(data, MemberBean.class);
                    allData = bean.getRecordList();
                    int total = bean.getTotal();
                    // On page 1, when the IsNull check on allData fails, the page replaces the
                    // adapter data and an empty view is installed with the default image and
                    // "空空如也". pageNum is not advanced on this path.
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        answerAdapter.setNewData(allData);
                        RecyclerEmptyView headerView = new RecyclerEmptyView(mContext);
                        headerView.setEmptyImage(R.mipmap.default_empty);
                        headerView.setEmptyContent("空空如也");
                        answerAdapter.setEmptyView(headerView);
                    } else {
                        if (IsNull.isNullOrEmpty(allData)) {
                            if (pageNum == 1) {
                                answerAdapter.setNewData(allData);
                                pageNum++;
                            } else if (total > answerAdapter.getData().size()) {
                                answerAdapter.addData(allData);
                                pageNum++;
                            }
                        }
                    }

                }
                // Both are finished because the callback does not track whether a refresh or a
                // load-more started the request.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();

            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                // Stops the spinners on failure as well, so the layout does not stay in its
                // loading state.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the list reloads from page 1.
        if (!hidden) {
            pageNum = 1;
            SearchPage();
        }
    }

    /**
     * Fetches a member's base info with type "2" and opens a screen based on the reply. There is
     * no onError override here, so failures get only whatever DialogCallback does by default.
     */
    public void SearchPage(String teacherId) {
        BaseParams params = new BaseParams();
        params.put("teacherId", teacherId);
        params.put("type", "2");
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/teacher/getTeacherBaseInfo", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(this.mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + data);
                if (IsNull.isNullOrEmpty(data)) {
                    LonghairBean bean = GsonUtil.GsonToBean(data, LonghairBean.class);
                    // Type 1 opens LonghairActivity with the teacher id under request code 100.
                    // Any other type opens InstitutionsActivity with the organization's id as a
                    // string, but only when the IsNull check on that organization passes.
                    if (bean.getType() == 1) {
                        mIntent = new Intent(mContext, LonghairActivity.class);
                        mIntent.putExtra("teacherId", teacherId);
                        startActivityForResult(mIntent, 100);
                    } else {
                        LonghairBean.OrganizationBean organizationBean = bean.getOrganization();
                        if (IsNull.isNullOrEmpty(organizationBean)) {
                            String nameId = organizationBean.getId() + "";
                            mIntent = new Intent(mContext, InstitutionsActivity.class);
                            mIntent.putExtra("InstitutionsId", nameId);
                            startActivity(mIntent);
                        }
                    }

                }
            }
        });
    }


}
