/*
 * Shows an organization's header (logo, name, introduction and two percentage figures) from Intent
 * extras, with a paged list of its members below it. answerAdapter() builds the list adapter and
 * the pull-to-refresh and load-more handlers. initData fills the header and asks for the first
 * page through SearchPage. SearchPage sends the page index, page size and orgId as an encrypted
 * JSON body, decrypts the reply, parses it into MemberBean, and either replaces or appends the
 * adapter's rows. The inherited pageNum is shared by the first load, refresh and load-more, so
 * each request's page depends on which of them ran last.
 */
package com.dorvinia.ui;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.MemberBean;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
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

public class MyTeamActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Shown with a "%" suffix in tv_1, so an extra of "30" reads "30%"; if the extra is absent,
     * getStringExtra gives null and the text becomes "null%".
     */
    private String consultDivide;

    private String goodDivide;

    /**
     * Read once in initData and sent as "orgId" with every SearchPage request, so all pages are
     * for the same organization.
     */
    private String orgId;

    private String orgLogo;

    private String orgName;
    /**
     * 简介
     */
    private String introduction;

    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_nikename)
    TextView tv_nikename;
    @BindView(R.id.tv_introduction)
    TextView tv_introduction;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;

    /**
     * Holds only the page parsed from the latest response; the adapter keeps the accumulated rows.
     */
    private List<MemberBean.RecordListBean> allData;
    private CommonRecyclerAdapter<MemberBean.RecordListBean> answerAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("我的团队");
        answerAdapter();
    }

    @Override
    protected void initData() {
        // Reuses the inherited mIntent field; every header value comes from this Intent, so
        // nothing here is fetched from the server.
        mIntent = getIntent();
        consultDivide = mIntent.getStringExtra("consultDivide");
        goodDivide = mIntent.getStringExtra("goodDivide");
        orgLogo = mIntent.getStringExtra("orgLogo");
        orgName = mIntent.getStringExtra("orgName");
        introduction = mIntent.getStringExtra("introduction");
        orgId = mIntent.getStringExtra("orgId");

        tv_1.setText(consultDivide + "%");
        tv_2.setText(goodDivide + "%");
        // Depending on what IsNull reports for orgLogo, this either loads that URL as a circular
        // image or falls back to the bundled default avatar.
        if (IsNull.isNullOrEmpty(orgLogo)) {
            GlideUtil.loadCircleImage(orgLogo, img_head);
        } else {
            GlideUtil.loadImg(R.mipmap.me_touxiang, img_head);
        }
        tv_nikename.setText(orgName);
        if (IsNull.isNullOrEmpty(introduction)) {
            // Html.fromHtml turns the markup in introduction into styled text rather than showing
            // the raw tags.
            tv_introduction.setText(Html.fromHtml(introduction));
        } else {
            tv_introduction.setText("暂无");
        }
        // Forces page 1 so the first response replaces the list instead of appending to it.
        pageNum = 1;
        SearchPage();
    }

    /**
     * Sets up the adapter, the vertical layout manager and the refresh header, footer and
     * listeners; SearchPage relies on answerAdapter and mSmartRefreshLayout being prepared here.
     */
    private void answerAdapter() {
        answerAdapter = new CommonRecyclerAdapter<MemberBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, MemberBean.RecordListBean item) {
                ImageView img_head = holder.getView(R.id.img_head);
                GlideUtil.loadCircleImage(item.getLogo(), img_head);
                holder.setText(R.id.tv_name, item.getName());
                TextView tv_fencheng = holder.getView(R.id.tv_fencheng);
                tv_fencheng.setText("粉丝" + item.getFollowStr() + " · " + "咨询次数" + item.getConsultStr());
            }

            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_memb;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, 1);
        mRecyclerView.setAdapter(answerAdapter);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Pull-to-refresh restarts from page 1, while load-more keeps the current pageNum and
        // requests whatever page the last success left it at.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            SearchPage();
        }).setOnLoadMoreListener(refreshLayout -> {
            SearchPage();
        });
    }

    /**
     * The request body is params encrypted by toEncryptString, and the response's data field is
     * ciphertext that must be decrypted before it can be parsed as JSON.
     */
    public void SearchPage() {
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        params.put("orgId", orgId);
        OkUtil.postJsonRequest("https://app-server.example/zanWebapp/careu/app/teacher/memberList", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String jsonData = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + jsonData);
                if (IsNull.isNullOrEmpty(jsonData)) {
                    MemberBean bean = GsonUtil.GsonToBean(jsonData, MemberBean.class);
                    allData = bean.getRecordList();
                    int total = bean.getTotal();
                    // Taken when allData is judged non-empty on page 1: the rows replace the list
                    // and an empty view (default_empty image, "空空如也") is attached; pageNum is not
                    // advanced here.
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        answerAdapter.setNewData(allData);
                        RecyclerEmptyView emptyView = new RecyclerEmptyView(mContext);
                        emptyView.setEmptyImage(R.mipmap.default_empty);
                        emptyView.setEmptyContent("空空如也");
                        answerAdapter.setEmptyView(emptyView);
                    } else if (IsNull.isNullOrEmpty(allData)) {
                        if (pageNum == 1) {
                            answerAdapter.setNewData(allData);
                            pageNum++;
                        } else if (total > answerAdapter.getData().size()) {
                            answerAdapter.addData(allData);
                            pageNum++;
                        }
                    }
                }
                // Both indicators are stopped whichever gesture started the request, including
                // when the jsonData check skips parsing, so neither spinner stays running.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                // Runs the base error handling first, then stops both indicators just as success
                // does.
                super.onError(response);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_my_team;
    }
}
