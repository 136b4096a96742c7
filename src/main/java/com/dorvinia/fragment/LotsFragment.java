/*
 * Lists auction lots for the teacher id passed as the "position" argument, showing each lot's
 * grayscale image, follow state and a status-dependent block of time, price and bid text.
 * SearchPage posts encrypted paging parameters, decrypts the reply and either replaces or appends
 * rows, and it advances the inherited pageNum only once a page is shown. Each request records the
 * page it asked for, so a reply is appended only if it is still the page expected next. The first
 * page is reloaded from initData, pull-to-refresh, onResume and whenever the fragment becomes
 * visible again, and tapping a row opens the lot's detail screen.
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
import com.dorvinia.bean.LostListBean;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.ui.LotsMsgActivity;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.DateUtils;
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

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.List;

public class LotsFragment extends BaseFragment {
    /**
     * Sent as "teacherId" with every page request; set from the "position" argument in initData.
     */
    private String teacherId;
    private String position;
    private CommonRecyclerAdapter<LostListBean.RecordListBean> answerAdapter;
    /**
     * Records from the latest response only; the adapter owns the accumulated rows.
     */
    private List<LostListBean.RecordListBean> allData;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        super.initView(savedInstanceState, view);
        answerAdapter();
    }

    /**
     * Stores the teacher id under "position" so initData can read it back with getString.
     */
    public static LotsFragment newInstance2(String position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("position", position);
        LotsFragment fragment = new LotsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_lots;
    }


    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (null != bundle) {
            teacherId = bundle.getString("position");
            pageNum = 1;
            SearchPage();
        }
    }

    private void answerAdapter(){
        answerAdapter = new CommonRecyclerAdapter<LostListBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, LostListBean.RecordListBean bean) {
                ImageView imgHead=(ImageView) holder.getView(R.id.img_back);
                ImageView imgTime=(ImageView) holder.getView(R.id.img_1);
                TextView tvTime=(TextView)holder.getView(R.id.tv_1);
                TextView tvDate=(TextView)holder.getView(R.id.tv_2);
                TextView tvNum=(TextView)holder.getView(R.id.tv_3);
                TextView tvStatus=(TextView)holder.getView(R.id.tv_status);
                TextView tvPrice=(TextView)holder.getView(R.id.tv_price);
                TextView tvChui=(TextView)holder.getView(R.id.tv_chuizi);
                TextView tvMeichuiZi=(TextView)holder.getView(R.id.tv_meichuizi);
                // The lot image is loaded in grayscale; the trailing 8 is passed through to
                // GlideUtil unchanged.
                GlideUtil.loadHeadGrayscaleImage(imgHead, bean.getMainImg(), 8);
                ImageView dhLike=(ImageView)holder.getView(R.id.img_attention);
                // The follow icon switches between its selected and normal drawables according to
                // isFollow.
                if(bean.isFollow()==true){
                    dhLike.setBackgroundResource(R.mipmap.auction_list_focus_pre);
                }else{
                    dhLike.setBackgroundResource(R.mipmap.auction_list_focus_nor);
                }
                holder.setText(R.id.tv_name,bean.getName());
                // The row's views are cleared first, then only statuses 3 and 4 fill them in.
                imgTime.setVisibility(View.GONE);
                tvTime.setVisibility(View.GONE);
                tvDate.setText("");
                tvNum.setText("");
                tvStatus.setText("");
                tvPrice.setText("");
                tvChui.setVisibility(View.GONE);
                tvMeichuiZi.setVisibility(View.GONE);
                // Only statuses 3 and 4 change the cleared views; any other status shows just the
                // name, image and follow icon.
                int status = bean.getStatus();
                // A lot not yet started shows its start time, the "start" label, the
                // starting-price caption and price, and the no-bid label.
                if(status==3){//未开拍
                    imgTime.setVisibility(View.GONE);
                    tvTime.setVisibility(View.GONE);
                    tvDate.setText(bean.getStartTime());
                    tvNum.setText("开拍");
                    tvStatus.setText("起拍价");
                    tvPrice.setText(bean.getStartPrice());
                    tvChui.setVisibility(View.GONE);
                    tvMeichuiZi.setVisibility(View.VISIBLE);
                }else if(status==4){//竞价中
                    imgTime.setVisibility(View.VISIBLE);
                    tvTime.setVisibility(View.VISIBLE);
                    String endTime = bean.getEndTime();
                    int offerNum = bean.getOfferNum();
                    String s3;
                    String s2 ;
                    String s1 = "";
                    if(IsNull.isNullOrEmpty(endTime)){
                        String systemTime = DateUtils.convertToString(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss");
                        int timeStamp = 0;
                        try {
                            // If the end time cannot be parsed, timeStamp stays 0, which falls
                            // through to the display of "0 · offerNum" below.
                            timeStamp = (int)DateUtils.daysBetween(systemTime,endTime);
                            LogUtils.e("总秒数=========="+timeStamp);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The value is split twice: by 60 into quotient q and remainder r, then q
                        // by 24 into s1 and s2. For example, 150 gives q 2, r 30, s1 0.
                        BigDecimal bigDecimal = new BigDecimal(timeStamp);
                        BigDecimal bigDecimal2 = new BigDecimal(60);
                        if(IsNull.isNullOrEmpty(bigDecimal)){
                            BigDecimal[] result01 = bigDecimal.divideAndRemainder(bigDecimal2);
                            LogUtils.e("整除结果为："+"========="+result01[0]+"余数为"+"============"+result01[1]);

                            BigDecimal v1 = result01[0];
                            BigDecimal bigDecimal3 = new BigDecimal(24);
                            if(IsNull.isNullOrEmpty(v1)){
                                BigDecimal[] result02 = v1.divideAndRemainder(bigDecimal3);
                                BigDecimal v11 = result02[0];
                                BigDecimal v22 = result02[1];
                                s1 = v11.toString();
                                s2 = v22.toString();
                                LogUtils.e("s1===="+s1);
                                LogUtils.e("s2===="+s2);
                                // BigDecimal division truncates toward zero, so a value such as
                                // -30 also yields s1 "0" and reaches this branch, where the sign
                                // test takes over.
                                if(s1.equals("0")||bigDecimal.signum()<0){
                                    // Any negative value, meaning the end time has passed,
                                    // switches the display to "00:00:00".
                                    if(bigDecimal.signum()<0){
                                        tvDate.setText("00:00:00"+" · "+offerNum);
                                    }else {
                                        // With s1 "0", q and r are shown as "q:r"; 150 displays
                                        // "02:30 · n", while a q of 0 shows r alone, such as "45 ·
                                        // n" for 45.
                                        s3 = result01[0].toString();
                                        if(s3.equals("0")){
                                            tvDate.setText(result01[1]+" · "+offerNum);
                                        }else{
                                            int i = Integer.parseInt(s3);
                                            // single-digit values get a leading zero
                                            if(i>=10){
                                                tvDate.setText(s3+":"+result01[1]+" · "+offerNum);
                                            }else{
                                                tvDate.setText("0"+s3+":"+result01[1]+" · "+offerNum);
                                            }
                                        }
                                    }
                                }else{
                                    // Once q reaches 24 the whole days are shown instead; for
                                    // example, 3000 gives q 50, s1 2, and the text reads "距结束2天 ·
                                    // n".
                                    tvDate.setText("距结束"+s1+"天"+" · "+offerNum);
                                }

                            }
                        }
                    }
                    // The bid button label and current-price caption are set regardless of the
                    // countdown outcome.
                    tvNum.setVisibility(View.VISIBLE);
                    tvStatus.setText("当前价");
                    tvPrice.setText(bean.getOfferPrice());
                    tvChui.setVisibility(View.VISIBLE);
                    tvChui.setText("出价");
                }
            }

            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_lots;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, 1);
        mRecyclerView.setAdapter(answerAdapter);
        // Opens the lot's detail screen with its id as a string extra; when the user returns,
        // onResume reloads page 1.
        answerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<LostListBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, LostListBean.RecordListBean item) {
                mIntent = new Intent(mContext, LotsMsgActivity.class);
                mIntent.putExtra("lotsId", ""+item.getId());
                startActivityForResult(mIntent, 100);
            }
        });
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Pull-to-refresh restarts from page 1, while load-more requests whatever page pageNum
        // currently points to.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            SearchPage();
        }).setOnLoadMoreListener(refreshLayout -> SearchPage());
    }


    /**
     * Called from several places that may overlap; the captured requestPage keeps each reply tied
     * to the page it asked for.
     */
    public void SearchPage() {
        BaseParams params = new BaseParams();
        // Captured before sending because pageNum can be reset to 1 by a refresh, resume or
        // visibility change while this request is in flight.
        final int requestPage = pageNum;
        params.put("pageIndex", pageNum);
        params.put("pageSize",  pageSize);
        params.put("teacherId", teacherId);
        OkUtil.postJsonRequest("https://api.auction-service.example/zanWebapp/careu/app/auction/findPage", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext){
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String dpData = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========"+dpData);
                if(IsNull.isNullOrEmpty(dpData)){
                    LostListBean bean = GsonUtil.GsonToBean(dpData, LostListBean.class);
                    allData = bean.getRecordList();
                    int total = bean.getTotal();// 总条数
                    // With a first-page reply, this branch replaces the rows and installs the
                    // empty placeholder view without advancing pageNum.
                    if(!IsNull.isNullOrEmpty(allData)&&requestPage==1){
                        answerAdapter.setNewData(allData);
                        RecyclerEmptyView emptyView=new RecyclerEmptyView(mContext);
                        emptyView.setEmptyImage(R.mipmap.default_empty);
                        emptyView.setEmptyContent("空空如也");
                        answerAdapter.setEmptyView(emptyView);
                    }else if(IsNull.isNullOrEmpty(allData)){
                        if(requestPage==1){
                            answerAdapter.setNewData(allData);
                            pageNum = requestPage + 1;
                        }else{
                            // A later page is appended only if it is the page expected next and
                            // the adapter holds fewer rows than total. For example, with total 12
                            // and 10 rows shown, 2 more are added and pageNum advances.
                            if(requestPage==pageNum&&total>answerAdapter.getData().size()){
                                answerAdapter.addData(allData);
                                pageNum++;
                            }
                        }
                    }
                }
                // Both indicators are finished after every reply, since the same callback serves
                // refresh and load-more.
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


    /**
     * Runs on every return to the fragment, including after the detail screen closes, so follow or
     * status changes made there are shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageNum =1;
        SearchPage();
    }

    /**
     * Fragments shown and hidden in place do not get onResume, so becoming visible again also
     * reloads page 1.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            pageNum =1;
            SearchPage();
        }
    }
}
