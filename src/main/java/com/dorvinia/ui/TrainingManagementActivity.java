/*
 * Shows the teacher's training camps in five tabs, each tab mapping to a status code sent with a
 * paged list request. initView sets the title, builds the adapter and refresh wiring, and fills
 * the tab bar; initData then fetches page 1 for the default status "9". Selecting a tab rewrites
 * the shared status field and reloads page 1, and onBind reads the same field to choose each row's
 * caption. Tapping a row opens MyTeacherManagementMsgActivity with the camp id.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.TabEntity;
import com.dorvinia.bean.TeacherOpeningBean;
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
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 训练营管理
 */
public class TrainingManagementActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mCommonTabLayout)
    CommonTabLayout mCommonTabLayout;


    private List<TeacherOpeningBean.RecordListBean> allData;
    private CommonRecyclerAdapter<TeacherOpeningBean.RecordListBean> consultAdapter;
    public FragmentManager fragmentManager;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Tab titles in position order; their indexes must match the position-to-status mapping in
     * onTabSelect.
     */
    private String mTitles[] = {"开营中", "报名中", "待开营", "已结营", "待审核"};
    /**
     * Sent as the status parameter in getData and read in onBind; starts at "9" to match the first
     * tab.
     */
    private String status = "9";//9开营中,6报名中,8待开营,10已结营,3待审核


    @Override
    protected int setLayoutContent() {
        return R.layout.activity_training_management;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("训练营管理");
        initAdapter();


        // One TabEntity per title, in the same order as mTitles.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
        mCommonTabLayout.setTabData(mTabEntities);

        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Maps position to status as 0 to 9, 1 to 6, 2 to 8, 3 to 10 and 4 to 3; for
                // example, tapping position 3 sends status "10". Any other position leaves status
                // unchanged.
                if (position == 0) {
                    status = "9";// 9开营中
                } else if (position == 1) {
                    status = "6";//6报名中
                } else if (position == 2) {
                    status = "8";//8待开营
                } else if (position == 3) {
                    status = "10";//已结营
                } else if (position == 4) {
                    status = "3";//待审核
                }
                // Switching tabs restarts paging at page 1 for the new status.
                pageNum = 1;
                getData();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


    }

    @Override
    protected void initData() {
        // Resets pageNum before the first fetch.
        pageNum = 1;
        getData();
    }


    private void initAdapter() {
        consultAdapter = new CommonRecyclerAdapter<TeacherOpeningBean.RecordListBean>() {
            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_four_type;
            }

            @Override
            protected void onBind(RecyclerViewHolder holder, int position, TeacherOpeningBean.RecordListBean item) {
                ImageView img = (ImageView) holder.getView(R.id.img_backet);
                // The cover image is loaded through GlideUtil's grayscale loader.
                GlideUtil.loadGrayscaleImage(img, item.getImgUrl(), 8);
                holder.setText(R.id.tv_name, item.getName());
                // The price is turned into text by string concatenation, so it is shown as-is with
                // no formatting.
                holder.setText(R.id.tv_price, item.getCurrentPrice() + "");
                TextView tv_text = (TextView) holder.getView(R.id.tv_text);
                LinearLayout ll_l3 = (LinearLayout) holder.getView(R.id.ll_l3);
                // ll_l3 is hidden for every row on this screen.
                ll_l3.setVisibility(View.GONE);
                // The caption depends on the selected tab's status, not on a field of the item.
                // Status 8 shows openDay followed by the opening text, 10 shows a fixed closed
                // label, and 3 shows nothing. Any other status, such as 9 or 6, shows enterNum
                // followed by the signed-up text, so 12 gives "12人已报名".
                if (status.equals("8")) //待开营
                    tv_text.setText(item.getOpenDay() + "开营");
                else if (status.equals("10")) //已结营
                    tv_text.setText("已结营");
                else if (status.equals("3")) {
                    tv_text.setText("");
                } else {
                    tv_text.setText(item.getEnterNum() + "人已报名");
                }
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, LinearLayoutManager.VERTICAL);
        mRecyclerView.setAdapter(consultAdapter);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            getData();
        }).setOnLoadMoreListener(refreshLayout -> {
            getData();
        });

        // Row taps open the detail screen with the camp id as the string extra "Id", using request
        // code 100.
        consultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<TeacherOpeningBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, TeacherOpeningBean.RecordListBean item) {
                //item点击跳转
                mIntent = new Intent(mContext, MyTeacherManagementMsgActivity.class);
                mIntent.putExtra("Id", item.getId() + "");
                startActivityForResult(mIntent, 100);
            }
        });
    }


    @Override
    public void getData() {
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        // The current tab's status filters the page on the server.
        params.put("status", status);
        OkUtil.postJsonRequest("https://api.example/zanWebapp/app/camp/teacher/page", params
                .toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The decrypted JSON is written to the log before it is parsed.
                String s = AESUtils.decrypt(response.body().getData());
                String message = response.body().getMessage();
                LogUtils.e("解密结果========" + s);
                if (IsNull.isNullOrEmpty(s)) {
                    TeacherOpeningBean classifyBean = GsonUtil.GsonToBean(s, TeacherOpeningBean.class);
                    allData = classifyBean.getRecordList();
                    // total is the overall record count for this status, compared with the
                    // adapter's row count before a later page is appended.
                    int total = classifyBean.getTotal();
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        consultAdapter.setNewData(allData);
                        // Attaches an empty view with the default image and placeholder text for
                        // the adapter to show when it has no rows.
                        RecyclerEmptyView view = new RecyclerEmptyView(mContext);
                        view.setEmptyImage(R.mipmap.default_empty);
                        view.setEmptyContent("空空如也");
                        consultAdapter.setEmptyView(view);
                    } else if (IsNull.isNullOrEmpty(allData)) {
                        if (pageNum == 1) {
                            consultAdapter.setNewData(allData);
                            pageNum += 1;
                        } else {
                            if (total > consultAdapter.getData().size()) {
                                consultAdapter.addData(allData);
                                pageNum += 1;
                            }
                        }
                    }
                }
                // Both indicators are finished on every success, whichever gesture started the
                // request.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                // Keeps JsonCallback's own error handling, then stops both refresh indicators.
                super.onError(response);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }


}
