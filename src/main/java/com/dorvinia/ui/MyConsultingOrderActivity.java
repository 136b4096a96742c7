/*
 * Lists the user's consulting orders in a paged, pull-to-refresh list, filtered by a row of status
 * tabs. initView builds the order adapter first and then the tab adapter. Tab clicks, refresh,
 * load-more, onResume and successful cancel or delete all set the inherited pageNum field and call
 * SearchPage. SearchPage posts pageIndex, pageSize and the shared status field, then fills the
 * order adapter from the response. Each order row picks its label and its two action buttons from
 * its own status string, and those buttons lead to cancel, delete, refund, rating, dialling or
 * re-booking flows.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.dorvinia.bean.ConsultingOrderBean;
import com.dorvinia.bean.LoginBean;
import com.dorvinia.common.Common;
import com.dorvinia.dialog.ServiceCommonAlertDialog;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.RecyclerEmptyView;
import com.dorvinia.util.ToastUtils;
import com.dorvinia.util.recycle.RecyclerManager;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class MyConsultingOrderActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tabRecyclerView)
    RecyclerView tabRecyclerView;


    /**
     * Adapter for the order rows. It is created in answerAdapter(), which must run before any
     * SearchPage response arrives, because the callback writes straight into it.
     */
    private CommonRecyclerAdapter<ConsultingOrderBean.RecordListBean> answerAdapter;

    /**
     * Adapter for the horizontal row of status tabs. Its current item marks which filter is
     * active.
     */
    private CommonRecyclerAdapter<String> titleAdapter;


    /**
     * Record list from the latest SearchPage response. Each response overwrites it, so it holds
     * only the last page fetched, not the whole list.
     */
    private List<ConsultingOrderBean.RecordListBean> allData;
    /**
     * Status filter sent with every SearchPage request. The empty string goes with the first tab.
     * Only tab clicks change it, so it survives refresh, load-more and the reload in onResume.
     */
    private String status="";

    @Override
    protected int setLayoutContent() {
        // This layout must contain the refreshLayout, mRecyclerView and tabRecyclerView ids that
        // the view binding looks up, or binding fails.
        return R.layout.activity_my_order;
    }

    /**
     * Nothing is requested here; the first page is fetched by onResume.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("我的咨询");
        // The order adapter and refresh listeners are set up before the tabs, so a tab click never
        // reaches SearchPage without an adapter to fill.
        answerAdapter();
        initTopList();
    }

    /**
     * Builds the status tabs. Each tab label maps to a status string, and clicking a tab reloads
     * page 1 with that filter.
     */
    private void initTopList(){
        titleAdapter = new CommonRecyclerAdapter<String>() {

            @Override
            protected void onBind(RecyclerViewHolder holder, int pos, String obj) {

                TextView tv_content = holder.getView(R.id.tv_content);
                LinearLayout ll_content = holder.getView(R.id.ll_content);

                tv_content.setText(obj);

                // currentItem is the adapter's selected position. The selected tab gets the dark
                // background with white text, and every other tab is reset to gray, so recycled
                // views never keep a stale highlight.
                if (currentItem == pos) {
                    ll_content.setBackgroundResource(R.drawable.shape_black_dialog_bg);
                    tv_content.setTextColor(Common.getColor(R.color.white));
                } else {
                    ll_content.setBackgroundResource(R.drawable.shape_gray_4dp_dialog_bg);
                    tv_content.setTextColor(Common.getColor(R.color.default_text_color));
                }

            }

            @Override
            public int setLayoutId(int type) {
                return R.layout.item_order_title;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext,tabRecyclerView, 3);
        tabRecyclerView.setAdapter(titleAdapter);
        // Position 0 is the first tab, which matches the empty initial status, so the highlight
        // and the first request agree.
        titleAdapter.setCurrentItem(0);
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos, String data) {
                adapter.setCurrentItem(pos);
                // The whole list is redrawn so that the previously selected tab loses its
                // highlight as well as the new one gaining it.
                adapter.notifyDataSetChanged();
                // Maps the clicked label to the status code the server filters on; for example,
                // the fourth tab sets "6". A label outside these five would leave status
                // unchanged.
                if (data.equals("全部")) {
                    status = "";
                } else if (data.equals("待支付")) {
                    status = "0";
                } else if (data.equals("待服务")) {
                    status = "5";
                } else if (data.equals("咨询中")) {
                    status = "6";
                } else if (data.equals("待评价")) {
                    status = "7";
                }
                // Resetting to page 1 makes SearchPage replace the rows instead of appending to
                // the old filter's results.
                pageNum = 1;
                SearchPage();
            }
        });
        // The labels are inserted in this fixed order, so position 0 is the first tab and lines up
        // with setCurrentItem(0).
        List<String> titleData = new ArrayList<>();
        titleData.add(0,"全部");
        titleData.add(1,"待支付");
        titleData.add(2,"待服务");
        titleData.add(3,"咨询中");
        titleData.add(4,"待评价");
        titleAdapter.setNewData(titleData);
    }



    private void answerAdapter() {
        answerAdapter = new CommonRecyclerAdapter<ConsultingOrderBean.RecordListBean>() {


            @Override
            protected void onBind(RecyclerViewHolder holder, int pos, ConsultingOrderBean.RecordListBean obj) {
                TextView tv_status = holder.getView(R.id.tv_status);
                TextView tv_1 = holder.getView(R.id.tv_1);
                TextView tv_2 = holder.getView(R.id.tv_2);
                String status = obj.getStatus();
                if (status.equals("0")){//待支付
                    tv_status.setText("待支付");
                    // Fixed opaque ARGB colour shared by statuses 0, 5, 6 and 7; the other
                    // statuses use default_text_color.
                    tv_status.setTextColor(0xFFD79C34);
                    tv_1.setVisibility(View.VISIBLE);
                    tv_1.setText("取消咨询");
                    tv_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming calls ComOrder with this row's id as a string, and
                            // declining does nothing. The row is captured by the listener, so the
                            // click acts on the order that was bound when the dialog opened.
                            ServiceCommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog, new String[]{"取消咨询", "确定结束此咨询订单吗?", "确定取消", "暂不取消"}, new ServiceCommonAlertDialog.BtnClickListener() {
                                @Override
                                public void btnOK() {
                                    ComOrder(obj.getId()+"");
                                }

                                @Override
                                public void btnNO() {

                                }
                            }).show();
                        }
                    });
                    tv_2.setVisibility(View.VISIBLE);
                    tv_2.setText("去支付");
                    tv_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Request code 100 is not handled in this class; the list is refreshed
                            // when the user returns, because onResume reloads page 1.
                            mIntent = new Intent(mContext, MyConsultingOrderMsgActivity.class);
                            mIntent.putExtra("orderId", obj.getId()+"");
                            startActivityForResult(mIntent, 100);
                        }
                    });
                }else if (status.equals("1")){//已关闭
                    // Statuses 1, 3 and 8 share the same actions: delete after confirmation, or
                    // open LonghairActivity with the teacher id to book again.
                    tv_status.setText("已关闭");
                    tv_status.setTextColor(Common.getColor(R.color.default_text_color));
                    tv_1.setVisibility(View.VISIBLE);
                    tv_2.setVisibility(View.VISIBLE);
                    tv_1.setText("删除订单");
                    tv_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ServiceCommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog, new String[]{"确定删除订单吗?", "订单删除后将无法恢复?", "确定删除", "暂不删除"}, new ServiceCommonAlertDialog.BtnClickListener() {
                                @Override
                                public void btnOK() {
                                    // Confirmed deletes go through delete_order, which reloads
                                    // page 1 only when the server answers with code 200.
                                    delete_order(obj.getId()+"");
                                }

                                @Override
                                public void btnNO() {

                                }
                            }).show();
                        }
                    });
                    tv_2.setText("再次咨询");
                    tv_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mIntent = new Intent(mContext, LonghairActivity.class);
                            mIntent.putExtra("teacherId", obj.getTeacherId()+"");
                            startActivityForResult(mIntent, 100);
                        }
                    });
                }else if (status.equals("2")){//退款中
                    tv_status.setText("退款中");
                    tv_status.setTextColor(Common.getColor(R.color.default_text_color));
                    // Statuses 2 and 4 hide both buttons, so the row offers only the tap to
                    // details.
                    tv_1.setVisibility(View.GONE);
                    tv_2.setVisibility(View.GONE);
                }else if (status.equals("3")){//已退款
                    tv_status.setText("已退款");
                    tv_status.setTextColor(Common.getColor(R.color.default_text_color));
                    tv_1.setVisibility(View.VISIBLE);
                    tv_2.setVisibility(View.VISIBLE);
                    tv_1.setText("删除订单");
                    tv_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ServiceCommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog, new String[]{"确定删除订单吗?", "订单删除后将无法恢复?", "确定删除", "暂不删除"}, new ServiceCommonAlertDialog.BtnClickListener() {
                                @Override
                                public void btnOK() {
                                    delete_order(obj.getId()+"");
                                }

                                @Override
                                public void btnNO() {

                                }
                            }).show();
                        }
                    });
                    tv_2.setText("再次咨询");
                    tv_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mIntent = new Intent(mContext, LonghairActivity.class);
                            mIntent.putExtra("teacherId", obj.getTeacherId()+"");
                            startActivityForResult(mIntent, 100);
                        }
                    });
                }else if (status.equals("4")){//违约扣除
                    tv_status.setText("违约扣除");
                    tv_status.setTextColor(Common.getColor(R.color.default_text_color));
                    tv_1.setVisibility(View.GONE);
                    tv_2.setVisibility(View.GONE);
                }else if (status.equals("5")){//待服务
                    tv_status.setText("待服务");
                    tv_status.setTextColor(0xFFD79C34);
                    tv_1.setVisibility(View.GONE);
                    tv_2.setVisibility(View.VISIBLE);
                    // Only the second button is shown. It opens RefundActivity with the id, order
                    // number and paid amount.
                    tv_2.setText("申请退款");
                    tv_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mIntent = new Intent(mContext, RefundActivity.class);
                            mIntent.putExtra("id", obj.getId() + "");
                            mIntent.putExtra("OrderNumber", obj.getOrderNo()+"");
                            mIntent.putExtra("payAmount",obj.getPayAmount() );
                            // Started without a request code, but returning still reloads the list
                            // through onResume.
                            startActivity(mIntent);
                        }
                    });
                }else if (status.equals("6")){//咨询中
                    tv_status.setText("咨询中");
                    tv_status.setTextColor(0xFFD79C34);
                    tv_1.setVisibility(View.GONE);
                    tv_2.setVisibility(View.VISIBLE);
                    tv_2.setText("打电话");
                    tv_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The phone number is not in the row; orderInquiry fetches it from the
                            // server and then opens the dialer.
                            orderInquiry(obj.getId()+"");
                        }
                    });
                }else if (status.equals("7")){
                    // Status "7" opens the rating screen, passing the teacher image, name,
                    // appointment start and amount so that screen can show the order.
                    tv_status.setText("待评价");
                    tv_status.setTextColor(0xFFD79C34);
                    tv_1.setVisibility(View.GONE);
                    tv_2.setVisibility(View.VISIBLE);
                    tv_2.setText("去评价");
                    tv_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mIntent = new Intent(mContext, ConsultingOrderEvalutionActivity.class);
                            mIntent.putExtra("orderId", obj.getId() + "");
                            mIntent.putExtra("headimg", obj.getTeacherImg());
                            mIntent.putExtra("name", obj.getTeacherName());
                            mIntent.putExtra("time", obj.getAppointStartTime());
                            mIntent.putExtra("money", obj.getPayAmount());
                            startActivityForResult(mIntent, 100);
                        }
                    });
                }else if (status.equals("8")){//已完成
                    tv_status.setText("已完成");
                    tv_status.setTextColor(Common.getColor(R.color.default_text_color));
                    tv_1.setVisibility(View.VISIBLE);
                    tv_2.setVisibility(View.VISIBLE);
                    tv_1.setText("删除订单");
                    tv_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ServiceCommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog, new String[]{"确定删除订单吗?", "订单删除后将无法恢复?", "确定删除", "暂不删除"}, new ServiceCommonAlertDialog.BtnClickListener() {
                                @Override
                                public void btnOK() {
                                    delete_order(obj.getId()+"");
                                }

                                @Override
                                public void btnNO() {

                                }
                            }).show();
                        }
                    });
                    tv_2.setText("再次咨询");
                    tv_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mIntent = new Intent(mContext, LonghairActivity.class);
                            mIntent.putExtra("teacherId", obj.getTeacherId()+"");
                            startActivityForResult(mIntent, 100);
                        }
                    });
                }
                // These fields are filled for every row, whatever its status.
                ImageView img_head = holder.getView(R.id.img_head);
                GlideUtil.loadCircleImage(obj.getTeacherImg(),img_head);
                holder.setText(R.id.tv_time, obj.getCreateTime());
                holder.setText(R.id.tv_teacher_name, obj.getTeacherName());
                holder.setText(R.id.tv_yuyuetime,"预约(语音)"+obj.getSplicingTime());
                // The price shows getPayAmount when IsNull.isNullOrEmpty returns true for it, and
                // getPayable otherwise.
                if (IsNull.isNullOrEmpty(obj.getPayAmount())) {
                    holder.setText(R.id.tv_price,obj.getPayAmount());
                }else {
                    holder.setText(R.id.tv_price,obj.getPayable());
                }
            }

            @Override
            public int setLayoutId(int type) {
                return R.layout.item_consulting_order;
            }
        };

        // Vertical list for the orders, as opposed to the tab list above.
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, RecyclerView.VERTICAL);
        mRecyclerView.setAdapter(answerAdapter);

        answerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ConsultingOrderBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos, ConsultingOrderBean.RecordListBean data) {
                // Tapping anywhere on a row opens the order detail screen with the id as a string;
                // the list reloads on return through onResume.
                mIntent = new Intent(mContext, MyConsultingOrderMsgActivity.class);
                mIntent.putExtra("orderId", data.getId()+"");
                startActivityForResult(mIntent, 100);
            }
        });

        // 设置刷新与加载
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));


        // Refresh resets pageNum to 1. Load-more keeps the current pageNum, which SearchPage
        // advances after it appends a page.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            SearchPage();
        }).setOnLoadMoreListener(refreshLayout ->
              SearchPage()
        );


    }


    /**
     * 按 pageIndex、pageSize 和当前 status 查询咨询订单
     */
    public void SearchPage() {
        // Request parameters are serialised with toEncryptString and posted as the body, and the
        // response data passes through AESUtils.decrypt before parsing. Page number, page size and
        // filter come from shared fields, so callers set pageNum and status before calling.
        BaseParams mp = new BaseParams();
        mp.put("pageIndex", pageNum);
        mp.put("pageSize", pageSize);
        mp.put("status", status);
        OkUtil.postJsonRequest("https://api.example/zanWebapp/careu/app/order/consulting", mp.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String mAES;
                mAES = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + mAES);
                // Parsing runs only when IsNull.isNullOrEmpty reports true for the decrypted text;
                // otherwise the list is left as it was and only the spinners are stopped.
                if (IsNull.isNullOrEmpty(mAES)) {
                    ConsultingOrderBean bean = GsonUtil.GsonToBean(mAES, ConsultingOrderBean.class);
                    allData = bean.getRecordList();
                    int total = bean.getTotal();

                    // First branch: on page 1, when the list check returns false, the rows are
                    // replaced and the empty-state view is attached. pageNum is not advanced here,
                    // so a following load-more asks for page 1 again.
                    if (!IsNull.isNullOrEmpty(allData)&&pageNum==1) {
                        answerAdapter.setNewData(allData);
                        RecyclerEmptyView emptyView = new RecyclerEmptyView(mContext);
                        emptyView.setEmptyImage(R.mipmap.default_empty);
                        emptyView.setEmptyContent("空空如也");
                        answerAdapter.setEmptyView(emptyView);
                    }else if (IsNull.isNullOrEmpty(allData)) {
                        if (pageNum == 1) {
                            answerAdapter.setNewData(allData);
                            pageNum++;
                        } else {
                            if (total > answerAdapter.getData().size()) {
                                answerAdapter.addData(allData);
                                pageNum++;
                            }
                        }
                    }
                }
                // Both finish calls run on every success, so whichever gesture started the request
                // stops its spinner.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                // Same cleanup after the base error handling; without it a failed request would
                // leave the refresh header or footer spinning.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen reloads page 1 with the current filter. This is how changes
        // made in the started screens show up, since no result is handled.
        pageNum = 1;
        SearchPage();
    }

    /**
     * Cancels an order. The argument is the row's id even though the parameter is named orderNo,
     * and it is sent as orderId. On code 200 it shows a toast and reloads page 1; any other code
     * does nothing visible, and the decrypted data is only logged.
     */
    public void ComOrder(String orderNo) {
        BaseParams mp = new BaseParams();
        mp.put("orderId", orderNo);
        OkUtil.postJsonRequest("https://api.example/zanWebapp/careu/app/order/cancel_order", mp.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String mAES;
                mAES = AESUtils.decrypt(response.body().getData());
                int code = response.body().getCode();
                LogUtils.e("解密结果========" + mAES);
                if (code == 200) {
                    ToastUtils.showShort("结束成功！");
                    pageNum = 1;
                    SearchPage();
                }
            }
        });
    }

    /**
     * Removes an order by id. It reloads page 1 on code 200, with no toast, and ignores other
     * codes.
     */
    public void delete_order(String Id) {

        BaseParams mp = new BaseParams();
        mp.put("orderId", Id);
        OkUtil.postJsonRequest("https://api.example/zanWebapp/careu/app/order/remove_order", mp.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String mAES;
                mAES = AESUtils.decrypt(response.body().getData());
                int code = response.body().getCode();
                LogUtils.e("解密结果========" + mAES);
                if (code == 200) {
                    pageNum = 1;
                    SearchPage();
                }
            }
        });
    }

    /**
     * Asks the server for the number to call for an order, with type fixed to "0". The decrypted
     * data is parsed as a LoginBean, and its getSecretPhone value is handed to callPhone.
     */
    public void orderInquiry(String orderId) {
        BaseParams mp = new BaseParams();
        mp.put("orderId", orderId);
        mp.put("type", "0");
        OkUtil.postJsonRequest("https://api.example/zanWebapp/careu/app/order/orderInquiry", mp.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String mAES;
                mAES = AESUtils.decrypt(response.body().getData());
                int code = response.body().getCode();
                LogUtils.e("解密结果========" + mAES);
                if (IsNull.isNullOrEmpty(mAES)) {
                    LoginBean bean = GsonUtil.GsonToBean(mAES, LoginBean.class);
                    String phone = bean.getSecretPhone();
                    callPhone(phone);
                }

            }
        });

    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still has to place the
     * call, so no call permission is needed.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

}
