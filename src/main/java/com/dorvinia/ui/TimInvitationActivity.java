/*
 * Shows a paged list of team invitations the user has received and lets them accept or reject the
 * pending ones. initView builds the adapter and pull-to-refresh wiring, then initData reads the
 * launch intent, sets the title and fetches the first page through getData. getData posts an
 * encrypted page request and decrypts the reply into the adapter. The row buttons call
 * operationInvitation: an accept opens AgreeSuccessActivity and a reject reloads page 1. pageNum,
 * inherited from the base activity, is the shared page cursor that refresh, the invitation actions
 * and onResume reset and that getData advances.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.TimInvitationBean;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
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

import java.util.List;

public class TimInvitationActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private CommonRecyclerAdapter<TimInvitationBean.RecordListBean> mAdapter;
    private String newsType;
    /**
     * Holds only the record list of the latest response, not the accumulated rows; the adapter
     * keeps those.
     */
    private List<TimInvitationBean.RecordListBean> allData;
    /**
     * Stays false until the first onResume, letting onResume skip that call and reload only on
     * later returns to the screen, such as coming back from AgreeSuccessActivity.
     */
    private boolean resumedOnce;


    @Override
    protected int setLayoutContent() {
        return R.layout.activity_shop_evaluation;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter must exist before any getData response arrives, since onSuccess writes
        // straight into mAdapter.
        initAdapter();
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        newsType = mIntent.getStringExtra("newsType");
        setTitleText("团队邀请");
        getData();
    }

    private void initAdapter() {
        mAdapter = new CommonRecyclerAdapter<TimInvitationBean.RecordListBean>() {
            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_tim_invitation;
            }

            @Override
            protected void onBind(RecyclerViewHolder holder, int position, final TimInvitationBean.RecordListBean
                    item) {
                // ll_l1 holds the agree and reject buttons and ll_l2 the final-state label;
                // statuses 0, 1 and 2 each show one and hide the other.
                LinearLayout ll_l1 = (LinearLayout) holder.getView(R.id.ll_l1);
                LinearLayout ll_l2 = (LinearLayout) holder.getView(R.id.ll_l2);

                TextView tv_next = (TextView) holder.getView(R.id.tv_next);
                TextView tv_jujue = (TextView) holder.getView(R.id.tv_jujue);
                TextView tv_agree = (TextView) holder.getView(R.id.tv_agree);

                ImageView img_head = (ImageView) holder.getView(R.id.img_head);
                GlideUtil.loadCircleImage(item.getOrgLogo(), img_head);

                holder.setText(R.id.tv_name, item.getName());
                TextView tv_zixun = (TextView) holder.getView(R.id.tv_zixun);
                TextView shop_fencheng = (TextView) holder.getView(R.id.shop_fencheng);
                // Both divide values are shown as percentages by appending a percent sign, so a
                // value of 30 is displayed as 30%.
                tv_zixun.setText(item.getConsultDivide() + "%");
                shop_fencheng.setText(item.getGoodDivide() + "%");
                // Status 0 is pending, 1 accepted and 2 rejected; any other value sets nothing, so
                // a recycled row keeps the visibility and text from its previous binding.
                int status = item.getStatus();
                if (status == 0) {
                    //待处理
                    ll_l1.setVisibility(View.VISIBLE);
                    ll_l2.setVisibility(View.GONE);

                    // Listeners are attached only for pending rows; the captured item supplies the
                    // organization id and name sent to operationInvitation, with operation "1"
                    // meaning agree.
                    tv_agree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            operationInvitation(item.getOrganizationId() + "", "1", item.getName());
                        }
                    });

                    // Rejecting sends operation "0", which makes operationInvitation reload page 1
                    // instead of opening the success screen.
                    tv_jujue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            operationInvitation(item.getOrganizationId() + "", "0", item.getName());
                        }
                    });

                } else if (status == 1) {
                    ll_l1.setVisibility(View.GONE);
                    ll_l2.setVisibility(View.VISIBLE);
                    tv_next.setText("已同意");
                } else if (status == 2) {
                    ll_l1.setVisibility(View.GONE);
                    ll_l2.setVisibility(View.VISIBLE);
                    tv_next.setText("已拒绝");
                }
            }
        };
        // Vertical list, with nested scrolling turned off on the RecyclerView.
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, LinearLayoutManager.VERTICAL);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Pull-down resets to page 1 before fetching; load-more fetches with the current pageNum,
        // relying on getData to have advanced it.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            getData();
        }).setOnLoadMoreListener(refreshLayout -> {
            getData();
        });
    }


    @Override
    protected void getData() {
        BaseParams params = new BaseParams();
        // pageIndex and pageSize come from the base activity's fields, and the whole parameter map
        // is sent encrypted through toEncryptString.
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        OkUtil.postJsonRequest("https://api.example/zanWebapp/careu/app/teacher/receiveInvitationList", params
                .toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The response data is an encrypted string; AESUtils.decrypt turns it into the
                // JSON parsed as TimInvitationBean.
                String s = AESUtils.decrypt(response.body().getData());
                if (IsNull.isNullOrEmpty(s)) {
                    TimInvitationBean classifyBean = GsonUtil.GsonToBean(s, TimInvitationBean.class);
                    allData = classifyBean.getRecordList();
                    // total is the server's overall record count, compared with the rows already
                    // in the adapter to decide whether a later page is appended.
                    int total = classifyBean.getTotal();
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        mAdapter.setNewData(allData);
                        // Attaches an empty view with the default image and placeholder text for
                        // the adapter to show when it has no rows.
                        RecyclerEmptyView view = new RecyclerEmptyView(mContext);
                        view.setEmptyImage(R.mipmap.default_empty);
                        view.setEmptyContent("空空如也");
                        mAdapter.setEmptyView(view);
                    } else if (IsNull.isNullOrEmpty(allData)) {
                        if (pageNum == 1) {
                            mAdapter.setNewData(allData);
                            pageNum += 1;
                        } else {
                            if (total > mAdapter.getData().size()) {
                                mAdapter.addData(allData);
                                pageNum += 1;
                            }
                        }
                    }
                }
                // Both finish calls run on every success, so whichever gesture started the request
                // stops its indicator.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                // Keeps DialogCallback's own error handling, then stops the refresh and load-more
                // indicators so they do not keep spinning.
                super.onError(response);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }


    /**
     * Posts the accept or reject choice for one organization; operation is "1" to agree or "0" to
     * reject, as sent by the row buttons, and Name is passed on to the success screen.
     */
    protected void operationInvitation(String orgId, String operation, String Name) {
        BaseParams params = new BaseParams();
        params.put("orgId", orgId);
        params.put("operation", operation);
        OkUtil.postJsonRequest("https://api.example/zanWebapp/careu/app/teacher/operationInvitation", params
                .toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = response.body().getData();
                // Only a code of 200 triggers any follow-up; other codes leave the screen
                // unchanged.
                if (response.body().getCode() == 200) {
                    if (operation.equals("1")) {
                        // After an agree the list is not reloaded here; onResume reloads page 1
                        // when the user returns from AgreeSuccessActivity.
                        mIntent = new Intent(mContext, AgreeSuccessActivity.class);
                        mIntent.putExtra("Name", Name);
                        startActivity(mIntent);
                    } else {
                        pageNum = 1;
                        getData();
                    }
                }

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is skipped; each later resume refetches page 1 so changes made on other
        // screens show up.
        if (!resumedOnce) {
            resumedOnce = true;
            return;
        }
        pageNum = 1;
        getData();
    }
}
