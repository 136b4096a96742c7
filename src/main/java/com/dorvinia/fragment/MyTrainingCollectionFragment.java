/*
 * Lists the user's collected training camps in a paged vertical list. Each row shows the price, an
 * enrolment count and up to three participant avatars. initView builds the adapter, the refresh
 * handlers and the click routing. initData then resets pageNum to 1 and calls getData, which posts
 * the encrypted page request, decrypts and parses the reply, and replaces or appends the adapter's
 * rows. Type 1 camps get a tag and open the training detail page; other types open the ordinary
 * detail page. Both indicators are closed after every response or error.
 */
package com.dorvinia.fragment;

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
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseFragment;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.TrainingCollectorBean;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.ui.OrdinaryMsgActivity;
import com.dorvinia.ui.TrainingMsgActivity;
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

public class MyTrainingCollectionFragment  extends BaseFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Created in initAdapter and filled only by getData's success callback.
     */
    private CommonRecyclerAdapter<TrainingCollectorBean.RecordListBean> consultAdapter;
    /**
     * Null until the first successful response, after which it holds only the most recent page.
     */
    private List<TrainingCollectorBean.RecordListBean> allData;

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        super.initView(savedInstanceState, view);
        initAdapter();
    }

    @Override
    protected void initData() {
        super.initData();
        // Resetting here makes every initData start from the first page rather than wherever
        // load-more stopped.
        pageNum=1;
        getData();
    }

    private void initAdapter() {
        consultAdapter = new CommonRecyclerAdapter<TrainingCollectorBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, TrainingCollectorBean.RecordListBean item) {
                ImageView img_backet=holder.getView(R.id.img_backet);
                ImageView img_youhui=holder.getView(R.id.img_youhui);
                ImageView img_1=holder.getView(R.id.img_1);
                ImageView img_2=holder.getView(R.id.img_2);
                ImageView img_3=holder.getView(R.id.img_3);
                GlideUtil.loadGrayscaleImage(img_backet, item.getImgUrl(),8);
                holder.setText(R.id.tv_name,item.getName());
                holder.setText(R.id.tv_price,""+item.getCurrentPrice());
                TextView tv_text=holder.getView(R.id.tv_text);
                // Type 1 shows the tag image and an enrolled/total ratio, so 3 of 10 renders
                // "3/10". Other types hide the tag and show the count with a sign-up suffix, for
                // example "5人已报名".
                if(item.getType()==1){
                    img_youhui.setVisibility(View.VISIBLE);
                    img_youhui.setBackgroundResource(R.mipmap.pintuan_list_tag);
                    tv_text.setText(item.getEnterNum()+"/"+item.getEnterTotal());
                }else{
                    img_youhui.setVisibility(View.GONE);
                    tv_text.setText(item.getEnterNum()+"人已报名");
                }
                List<String> userImgUrlList = item.getUserImgUrlList();
                int size = userImgUrlList.size();
                // All three avatar slots are cleared first, because a recycled holder would
                // otherwise keep avatars from the previous item when the new list is shorter.
                img_1.setImageDrawable(null);
                img_2.setImageDrawable(null);
                img_3.setImageDrawable(null);
                // Only lists of 1 to 3 entries fill matching slots; a list of 0 or more than 3
                // entries leaves all three slots blank.
                if (size ==1){
                    GlideUtil.loadCircleImage(userImgUrlList.get(0), img_1);
                }else if (size ==2){
                    GlideUtil.loadCircleImage(userImgUrlList.get(0), img_1);
                    GlideUtil.loadCircleImage(userImgUrlList.get(1), img_2);
                }else if (size ==3){
                    GlideUtil.loadCircleImage(userImgUrlList.get(0), img_1);
                    GlideUtil.loadCircleImage(userImgUrlList.get(1), img_2);
                    GlideUtil.loadCircleImage(userImgUrlList.get(2), img_3);
                }
                LinearLayout ll_l3=holder.getView(R.id.ll_l3);
                // This section is hidden on every bind, whatever the item's type.
                ll_l3.setVisibility(View.GONE);
            }

            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_collector_training;
            }

        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, LinearLayoutManager.VERTICAL);
        mRecyclerView.setAdapter(consultAdapter);



        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Refresh restarts at page one so the reply replaces the list; load-more reuses pageNum as
        // the last accepted page left it.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            getData();
        }).setOnLoadMoreListener(refreshLayout -> {
            getData();
        });


        // Clicks route by type: type 1 opens TrainingMsgActivity and any other type opens
        // OrdinaryMsgActivity. Both receive the record id as a String under "Id" and are started
        // with request code 100.
        consultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<TrainingCollectorBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, TrainingCollectorBean.RecordListBean item) {
                if(item.getType()==1){
                    mIntent=new Intent(mContext,TrainingMsgActivity.class);
                }else{
                    mIntent=new Intent(mContext, OrdinaryMsgActivity.class);
                }
                mIntent.putExtra("Id",""+item.getId());
                startActivityForResult(mIntent, 100);
            }
        });
    }

    /**
     * Overrides BaseFragment's data hook by requesting the page numbered pageNum, sized by
     * pageSize, with no dialog-bound callback.
     */
    @Override
    public void getData() {
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/app/camp/collect-page", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The record page arrives AES-encrypted in the envelope's data field and must be
                // decrypted before parsing.
                String data = AESUtils.decrypt(response.body().getData());
                String message = response.body().getMessage();
                LogUtils.e("解密结果========" + data);
                if (IsNull.isNullOrEmpty(data)) {
                    TrainingCollectorBean gsonToBean = GsonUtil.GsonToBean(data, TrainingCollectorBean.class);
                    allData = gsonToBean.getRecordList();
                    int total = gsonToBean.getTotal();
                    // Page one with records replaces the rows and attaches an empty view without
                    // advancing pageNum.
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        consultAdapter.setNewData(allData);
                        RecyclerEmptyView view = new RecyclerEmptyView(mContext);
                        view.setEmptyImage(R.mipmap.default_empty);
                        view.setEmptyContent("空空如也");
                        consultAdapter.setEmptyView(view);
                    } else {
                        if (IsNull.isNullOrEmpty(allData)) {
                            if (pageNum == 1) {
                                consultAdapter.setNewData(allData);
                                pageNum++;
                            } else {
                                // A later page is appended only while the total exceeds the
                                // adapter's row count. For example, a total of 30 with 20 rows
                                // held appends and moves to the next page, while 20 with 20 does
                                // nothing.
                                if (total > consultAdapter.getData().size()) {
                                    consultAdapter.addData(allData);
                                    pageNum++;
                                }
                            }
                        }
                    }
                }
                // Both indicators are finished on every success path, since one callback serves
                // refresh and load-more alike.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                // The indicators are also closed on failure, so a failed request does not leave
                // the spinner running.
                super.onError(response);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_data;
    }


}
