/*
 * Shows a paged, pull-to-refresh list of consultation orders, sending encrypted request parameters
 * and AES-decrypting each reply. initView builds the adapter, item click handling and refresh
 * layout once. onResume, onHiddenChanged and initData then call SearchPage, which tracks the page
 * in the inherited pageNum field. Row buttons call orderInquiry, which looks up a phone number and
 * hands it to callPhone, or ComOrder, which ends the order and reloads from page 1.
 */
package com.dorvinia.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseFragment;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.LoginBean;
import com.dorvinia.bean.ServiceBean;
import com.dorvinia.dialog.ServiceCommonAlertDialog;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.ui.ConsultingOrderMsgActivity;
import com.dorvinia.ui.UserConditionDescribeActivity;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.ToastUtils;
import com.dorvinia.util.recycle.RecyclerManager;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class ConsultFragment extends BaseFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Owns the rows on screen; setNewData replaces them for page 1 and addData appends later
     * pages.
     */
    private CommonRecyclerAdapter<ServiceBean.RecordListBean> mAdapter;
    /**
     * Holds only the record list from the most recent SearchPage reply and is overwritten by each
     * one, so it never represents the whole list.
     */
    private List<ServiceBean.RecordListBean> allData;

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        super.initView(savedInstanceState,view);
        // The adapter and refresh listeners have to exist before any SearchPage reply arrives,
        // because the callbacks write to mAdapter and mSmartRefreshLayout.
        initAdapter();
    }



    /**
     * Fragment 界面隐藏和显示回调的方法，在这里处理订单数据
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a fragment through hide/show transactions does not call onResume, so the list is
        // reloaded from page 1 here; super.initData is called rather than this class's initData to
        // avoid a second SearchPage request.
        if (!hidden) { // 显示
            super.initData();
            pageNum = 1;
            SearchPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen, for example from the detail or description activities
        // started with request code 100, restarts at page 1 so that ended orders drop out.
        pageNum = 1;
        SearchPage();
    }
    @Override
    protected void initData() {
        super.initData();
        // Unlike onResume this does not reset pageNum, so it requests whatever page pageNum
        // currently holds.
        SearchPage();
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_data;
    }

    private void initAdapter() {
        // onBind runs again for every recycled row, so every listener is reassigned from the
        // current item and each visibility is set on both paths.
        mAdapter = new CommonRecyclerAdapter<ServiceBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, ServiceBean.RecordListBean item) {

                holder.setText(R.id.tv_name,item.getNickName());
                holder.setText(R.id.tv_type,"预约时间：" +item.getAppointTime());
                TextView view = (TextView) holder.getView(R.id.tv_confirm);
                TextView view1 = (TextView) holder.getView(R.id.tv_jiezhen);
                view1.setVisibility(View.VISIBLE);
                view1.setText("打电话");
                view1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The numeric id becomes a string through concatenation with "", which is
                        // the form orderInquiry sends as orderId.
                        orderInquiry(item.getId()+"");
                    }
                });
                holder.setImageByUrl(R.id.img_1,R.mipmap.consult_text);

                // Both branches set visibility; without the GONE branch a recycled row could keep
                // the button and the stale listener of an earlier item.
                if (IsNull.isNullOrEmpty(item.getContent())){
                    view.setVisibility(View.VISIBLE);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mIntent = new Intent(mContext, UserConditionDescribeActivity.class);
                            mIntent.putExtra("Describe",item.getContent());

                            // The description screen receives the item's text and image URL as
                            // extras; request code 100 matters only to whoever handles the result.
                            mIntent.putExtra("DescribeImg", item.getImgUrl());
                            startActivityForResult(mIntent, 100);
                        }
                    });
                }else {
                    view.setVisibility(View.GONE);
                }
                TextView view2 = (TextView) holder.getView(R.id.tv_reset);
                    view2.setText("结束咨询");
                    view2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The array passes the dialog's four strings in order: a title, the
                            // question, and the labels of the two buttons; only btnOK acts.
                            ServiceCommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog, new String[]{"取消咨询","确定结束此咨询订单吗?","确定取消","暂不取消"}, new ServiceCommonAlertDialog.BtnClickListener() {
                                @Override
                                public void btnOK() {
                                    // Ending an order goes through ComOrder, which reloads the
                                    // list from page 1 once the server answers with code 200.
                                    ComOrder(item.getId()+"");
                                }

                                @Override
                                public void btnNO() {

                                }
                            }).show();

                        }
                    });

            }

            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_service_fragment;
            }
        };

        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, 1);
        mRecyclerView.setAdapter(mAdapter);


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ServiceBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, ServiceBean.RecordListBean item) {
                // The order id is sent as a string, and orderType is fixed at "2" for every row in
                // this list.
                mIntent = new Intent(mContext, ConsultingOrderMsgActivity.class);
                mIntent.putExtra("orderId", item.getId()+"");
                mIntent.putExtra("orderType", "2");
                startActivityForResult(mIntent, 100);

            }
        });
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Pulling down resets to page 1, while load-more reuses the current pageNum, which
        // SearchPage moves forward only when it accepts a page.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum=1;
            SearchPage();
        }).setOnLoadMoreListener(refreshLayout -> SearchPage());
    }

    public void SearchPage() {
        // The page number is captured before the request so the reply is judged against the page
        // that was actually requested, even if a refresh sets pageNum back to 1 while the call is
        // in flight.
        final int requestPage = pageNum;
        BaseParams params = new BaseParams();
        params.put("pageIndex", requestPage);
        params.put("pageSize", pageSize);
        params.put("status", "6");

        OkUtil.postJsonRequest("https://api.example/zanWebapp/careu/app/order/findTeacherConsultOrderPage", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                //解密数据 以及格式处理
                String s = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + s);

                if (IsNull.isNullOrEmpty(s)){
                    ServiceBean consultingBean = GsonUtil.GsonToBean(s, ServiceBean.class);
                    allData = consultingBean.getRecordList();
                    int totalCount = consultingBean.getTotal();

                    // With requestPage 1 the reply replaces the adapter contents; otherwise a page
                    // is appended only while the server total exceeds the rows shown. For example,
                    // with a total of 25 and 20 rows shown, a reply for page 2 is appended and
                    // pageNum becomes 3.
                    if (!IsNull.isNullOrEmpty(allData) && requestPage == 1){
                        mAdapter.setNewData(allData);

                    }else if(IsNull.isNullOrEmpty(allData)){
                        // 首页
                        if (requestPage == 1){
                            mAdapter.setNewData(allData);
                            pageNum = requestPage + 1;
                        }else { //  加载 更多
                            if (totalCount > mAdapter.getData().size()){
                                mAdapter.addData(allData);
                                pageNum = requestPage + 1;

                            }
                        }
                    }

                }
                // Both indicators are closed on every reply and also in onError, so whichever of
                // pull-to-refresh or load-more started the request stops spinning.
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
     * Posts the order id with type "0"; on success the reply is decrypted, parsed as a LoginBean,
     * and its phone number is passed to callPhone.
     */
    public void orderInquiry(String orderId) {
        BaseParams mp = new BaseParams();
        mp.put("orderId", orderId);
        mp.put("type", "0");
        OkUtil.postJsonRequest("https://api.example/zanWebapp/careu/app/order/orderInquiry", mp.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String mAES = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + mAES);
                if (IsNull.isNullOrEmpty(mAES)) {
                    // The number to call comes from the secretPhone field of the reply.
                    callPhone(GsonUtil.GsonToBean(mAES, LoginBean.class).getSecretPhone());
                }
            }
        });
    }


    /**
     * The decrypted payload is only logged; whether the order ended is decided solely by the
     * response code.
     */
    public void ComOrder(String orderNo){
        BaseParams params = new BaseParams();
        params.put("orderId", orderNo);
        OkUtil.postJsonRequest("https://api.example/zanWebapp/careu/app/order/finish_order", params.toEncryptString(),  new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                //解密数据 以及格式处理
                String s = AESUtils.decrypt(response.body().getData());
                int act = response.body().getCode();
                LogUtils.e("解密结果========" + s);

                // Only code 200 shows the toast and reloads from page 1; any other code leaves the
                // list unchanged and shows nothing.
                if (act == 200){

                    ToastUtils.showShort("结束成功！");
                    pageNum = 1;
                    SearchPage();
                }
            }
        });

    }
    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call, so
     * the CALL_PHONE permission is not needed.
     */
    public void callPhone(String phoneNum){
        Intent intentPhone = new Intent(Intent.ACTION_DIAL);
        intentPhone.setData(Uri.parse("tel:"+phoneNum));
        startActivity(intentPhone);
    }
}
