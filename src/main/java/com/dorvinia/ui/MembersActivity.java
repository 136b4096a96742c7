/*
 * Lists the members of an organisation in a paged list with pull-to-refresh and load-more. The
 * organisation id is read from the starting intent in initData and sent with each request to the
 * member list endpoint. Responses are decrypted with AESUtils and parsed into MemberBean, and the
 * adapter's data is replaced or extended based on pageNum and the server's total. Each row shows
 * the member's round logo, name and two revenue-split percentages.
 */
package com.dorvinia.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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

public class MembersActivity extends BaseActivity {

    private CommonRecyclerAdapter<MemberBean.RecordListBean> answerAdapter;
    private List<MemberBean.RecordListBean> allData;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * This is set from the "orgId" intent extra in initData and sent with every page request,
     * including those started by refresh and load-more.
     */
    private String orgId;



    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("成员");

        answerAdapter();
    }


    @Override
    protected void initData() {
        mIntent = getIntent();
        // getStringExtra returns null when the extra is absent, and that null is then sent as
        // orgId.
        orgId=mIntent.getStringExtra("orgId");
        pageNum = 1;
        SearchPage();
    }

    /**
     * 智能刷新
     */
    private void answerAdapter() {
        answerAdapter = new CommonRecyclerAdapter<MemberBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, MemberBean.RecordListBean item) {

                ImageView img_head = holder.getView(R.id.img_head);

                // The logo is loaded through GlideUtil as a circular image.
                GlideUtil.loadCircleImage(item.getLogo(),img_head);

                holder.setText(R.id.tv_name,item.getName());
                TextView tv_fencheng = holder.getView(R.id.tv_fencheng);

                // Example: a consultDivide of 30 and a goodDivide of 20 give "咨询分成30% · 商品分成20%".
                tv_fencheng.setText("咨询分成"+item.getConsultDivide()+"% · 商品分成"+item.getGoodDivide()+"%");







            }

            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_memb;
            }
        };




        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, LinearLayoutManager.VERTICAL);
        mRecyclerView.setAdapter(answerAdapter);

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {

            // A refresh restarts at page 1, while a load-more requests the current pageNum.
            pageNum = 1;
            SearchPage();
        }).setOnLoadMoreListener(refreshLayout -> {

            SearchPage();


        });
    }

    /**
     * 查询列表
     */
    public void SearchPage() {



        // 默认JSON格式
        BaseParams b = new BaseParams();
        b.put("pageIndex", pageNum);
        b.put("pageSize", pageSize);
        // orgId is added next to the paging keys, so each page is scoped to one organisation.
        b.put("orgId",orgId);

        final String API = "https://pro.auction-service.example/zanWebapp/careu/app/teacher/memberList";

        OkUtil.postJsonRequest(API, b.toEncryptString(), new DialogCallback<ResponseBean<String>>
                (mContext) {


            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {

                // The encrypted data field is decrypted before it is parsed into MemberBean.
                String data = AESUtils.decrypt(response.body().getData());

                LogUtils.e("解密结果========" + data);


                if (IsNull.isNullOrEmpty(data)) {

                    MemberBean r = GsonUtil.GsonToBean(data,MemberBean.class);
                    allData = r.getRecordList();
                    int total = r.getTotal();

                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        answerAdapter.setNewData(allData);
                        RecyclerEmptyView mNewsEmptyView = new RecyclerEmptyView(mContext);
                        mNewsEmptyView.setEmptyImage(R.mipmap.default_empty);
                        mNewsEmptyView.setEmptyContent("空空如也");
                        answerAdapter.setEmptyView(mNewsEmptyView);

                    } else {
                        if (IsNull.isNullOrEmpty(allData)) {

                            if (pageNum == 1) {
                                answerAdapter.setNewData(allData);
                                pageNum++;
                            } else {
                                // Extra pages are appended only while the total exceeds the rows
                                // already in the adapter. Example: with a total of 12 and 10 rows
                                // loaded, the next page is added and pageNum goes up.
                                if (total >
                                        answerAdapter.getData().size()) {

                                    answerAdapter.addData(allData);
                                    pageNum++;

                                }
                            }

                        }
                    }

                }


                // Both indicators are finished after every success, so a refresh or load-more
                // never stays spinning.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();

            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                // After the base callback handles the error, both indicators are stopped.
                super.onError(response);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }


        });


    }



    @Override
    protected int setLayoutContent() {
        return R.layout.activity_my_members;
    }



}
