/*
 * Lists training-camp invitations page by page and lets the user accept or reject pending ones in
 * place. getData posts the paging parameters, decodes the reply, and replaces or appends rows.
 * operationInvitation posts the choice and, on a 200 code, reloads. The inherited pageNum is the
 * shared cursor: refresh, the confirm call and every onResume after the first reset it to 1, while
 * load-more reuses it. Tapping a row opens TeacherInvitationMsgActivity for that camp and batch.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.TeacherInviationBean;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.RecyclerEmptyView;
import com.dorvinia.util.recycle.RecyclerManager;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

//老师邀请
public class TeacherInvitationActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private CommonRecyclerAdapter<TeacherInviationBean.RecordListBean> mAdapter;
    private String newsType;
    private List<TeacherInviationBean.RecordListBean> allData;
    /**
     * Stays false until the first onResume, which only sets it; every later onResume reloads page
     * 1.
     */
    private boolean resumedOnce;
    @Override
    protected int setLayoutContent() {
        return R.layout.activity_shop_evaluation;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        initAdapter();

    }

    @Override
    protected void initData() {
        mIntent=getIntent();
        newsType=mIntent.getStringExtra("newsType");
        setTitleText("讲师邀请");
        getData();
    }
    private void initAdapter(){
        mAdapter=new CommonRecyclerAdapter<TeacherInviationBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, final int position, final TeacherInviationBean.RecordListBean item) {
                LinearLayout ll_l1=holder.getView(R.id.ll_l1);
                LinearLayout ll_l2=holder.getView(R.id.ll_l2);
                TextView tv_next=holder.getView(R.id.tv_next);
                TextView tv_jujue=holder.getView(R.id.tv_jujue);
                TextView tv_agree=holder.getView(R.id.tv_agree);
                holder.setText(R.id.tv_name,item.getCampName());
                TextView tv_zixun=holder.getView(R.id.tv_zixun);
                TextView shop_fencheng=holder.getView(R.id.shop_fencheng);
                // Both values are shown as the raw number with "%" appended.
                tv_zixun.setText(item.getCourseCount()+"%");
                shop_fencheng.setText(item.getDivide()+"%");
               // Status picks the row layout. For 0 and 1, ll_l1 is hidden and ll_l2 is shown with
               // a rejected or agreed label. For 2, the buttons in ll_l1 are shown. Any other
               // value leaves visibility and listeners as they were.
               int status=item.getStatus();
                if (status==0){
                    ll_l1.setVisibility(View.GONE);
                    ll_l2.setVisibility(View.VISIBLE);
                    tv_next.setText("已拒绝");
                }else if (status==1){
                    ll_l1.setVisibility(View.GONE);
                    ll_l2.setVisibility(View.VISIBLE);
                    tv_next.setText("已同意");
                }else if (status==2){
                    ll_l1.setVisibility(View.VISIBLE);
                    ll_l2.setVisibility(View.GONE);
                    // Agree sends status "1" and reject sends "0", the same codes the list shows
                    // as agreed and rejected. campId is made a string by concatenation.
                    tv_agree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            operationInvitation(""+item.getCampId(),item.getBatchNo(),"1");

                        }
                    });
                    tv_jujue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            operationInvitation(""+item.getCampId(),item.getBatchNo(),"0");
                        }
                    });
                }

            }

            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_teacher_invitation;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView,1);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);//禁止滑动

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Refresh restarts from page 1, while load-more sends the current pageNum.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum=1;
            getData();
        }).setOnLoadMoreListener(refreshLayout -> getData());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<TeacherInviationBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, TeacherInviationBean.RecordListBean data) {
                // The detail screen gets the camp id as a string together with the batch number,
                // the same pair that operationInvitation sends.
                mIntent=new Intent(mContext,TeacherInvitationMsgActivity.class);
                mIntent.putExtra("Id",""+data.getCampId());
                mIntent.putExtra("batchNo",data.getBatchNo());
                startActivityForResult(mIntent,100);
            }
        });
    }
    @Override
    protected void getData() {
        // Only paging parameters are sent, and the reply's data field goes through
        // AESUtils.decrypt before Gson parses it.
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        OkUtil.postJsonRequest("https://api.training.example/zanWebapp/careu/app/trainingCamp/getTeacherTrainCampInfo", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = AESUtils.decrypt(response.body().getData());
                // Parsing happens only when IsNull.isNullOrEmpty reports true for the decrypted
                // text. Otherwise only the indicators are stopped.
                if (IsNull.isNullOrEmpty(data)){
                    TeacherInviationBean bean = GsonUtil.GsonToBean(data, TeacherInviationBean.class);
                    allData=bean.getRecordList();
                    int allTtal=bean.getTotal();
                    // When the helper reports the list as not empty on page 1, the rows replace
                    // the adapter's data and an empty-state view is attached. pageNum is left at
                    // 1.
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        mAdapter.setNewData(allData);
                        RecyclerEmptyView emptyView=new RecyclerEmptyView(mContext);
                        emptyView.setEmptyImage(R.mipmap.default_empty);
                        emptyView.setEmptyContent("空空如也");
                        mAdapter.setEmptyView(emptyView);
                    } else if (IsNull.isNullOrEmpty(allData)) {
                        if (pageNum == 1) {
                            mAdapter.setNewData(allData);
                            pageNum++;
                        } else {
                            if (allTtal > mAdapter.getData().size()) {
                                mAdapter.addData(allData);
                                pageNum++;
                            }
                        }
                    }
                }
                // Stops whichever indicator started this request, refresh or load-more.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                // The same cleanup runs on failure, so the indicator does not stay visible.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });

    }
    /**
     * Sends the decision for one invitation, identified by camp id and batch number. status is "1"
     * to agree or "0" to reject, as passed from the row buttons.
     */
    protected void operationInvitation(String Id,String batchNo,String status) {
        BaseParams params = new BaseParams();
        params.put("id",Id);
        params.put("batchNo",batchNo);
        params.put("status",status);
        OkUtil.postJsonRequest("https://api.training.example/zanWebapp/careu/app/trainingCamp/teacherComfirm", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = response.body().getData();
                // Only a 200 code triggers the reload from page 1 that shows the new status. Any
                // other code leaves the list untouched, and this callback has no onError override.
                if (response.body().getCode() == 200) {
                    pageNum=1;
                    getData();
                }

            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
        // The first page is reloaded every time the screen comes back to the front after the
        // initial load, so changes made on the detail screen opened from this list show up
        // without a manual refresh.
        if (!resumedOnce) {
            resumedOnce=true;
            return;
        }
        // Resetting pageNum makes getData take its page-1 path, so the reply replaces the rows
        // instead of being appended.
        pageNum=1;
        getData();
    }
}
