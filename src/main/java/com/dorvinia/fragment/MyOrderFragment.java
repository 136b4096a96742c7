/*
 * Shows the signed-in user's shop orders as a paged, pull-to-refresh list that can be filtered by
 * order status. A row of tab labels sets the status filter; each tap, each pull, each load-more
 * and each resume calls SearchPage, which posts an encrypted page request and fills or extends the
 * order adapter. Each order card picks its label and up to three action buttons from the order's
 * status code. Those buttons either open dialogs that call the cancel, delete or confirm-receipt
 * endpoints, or open a logistics popup or the evaluation screen. Every successful action resets to
 * page one and reloads.
 */
package com.dorvinia.fragment;

import android.content.Intent;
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
import com.dorvinia.base.BaseFragment;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.GoodShopListBean;
import com.dorvinia.bean.LoginBean;
import com.dorvinia.common.Common;
import com.dorvinia.dialog.DeleteCommonAlertDialog;
import com.dorvinia.dialog.ServiceCommonAlertDialog;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.ui.MyOrderMsgActivity;
import com.dorvinia.ui.OrderEvalutionActivity;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.RecyclerEmptyView;
import com.dorvinia.util.popup.LogisticsPopup;
import com.dorvinia.util.recycle.RecyclerManager;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen fragment for the order list; pageNum, pageSize, mContext and mIntent are used here but
 * come from BaseFragment.
 */
public class MyOrderFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Adapter for the main order list; it is filled by SearchPage, which replaces its data on page
     * one and appends on later pages.
     */
    private CommonRecyclerAdapter<GoodShopListBean.RecordListBean> answerAdapter;
    /**
     * Holds only the record list from the most recent page response, not everything loaded; the
     * adapter keeps the accumulated rows.
     */
    private List<GoodShopListBean.RecordListBean> allData;
    /**
     * Filled by getData from the static-info response; nothing else in this fragment reads them.
     */
    private String corpId,staffUrl;
    //文字切换
    @BindView(R.id.tabRecyclerView)
    RecyclerView tabRecyclerView;
    /**
     * Adapter for the horizontal row of status tabs; its current item marks which tab is
     * highlighted.
     */
    private CommonRecyclerAdapter<String> titleAdapter;
    /**
     * Status filter sent with every page request; "" requests all orders, and the digit strings
     * match the order status codes listed in the item binding below.
     */
    private String status = "";
    /**
     * Layout that supplies refreshLayout, mRecyclerView and tabRecyclerView for the bound views
     * above.
     */
    @Override
    protected int setLayoutContent() {
        return R.layout.activity_my_fragment_order;
    }

    /**
     * The order list adapter and refresh listeners are set up before the tab row; neither step
     * loads data itself, because onResume starts the first load.
     */
    @Override
    protected void initView(Bundle savedInstanceState, View mRootView) {
        super.initView(savedInstanceState, mRootView);
        answerAdapter();
        initTopList();

    }

    /**
     * Builds the status tab row: "全部" (all), "待支付" (awaiting payment), "待发货" (awaiting shipment),
     * "待收货" (awaiting receipt) and "待评价" (awaiting evaluation).
     */
    private void initTopList() {
        titleAdapter = new CommonRecyclerAdapter<String>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, String item) {
                TextView textView = holder.getView(R.id.tv_content);
                LinearLayout linearLayout = holder.getView(R.id.ll_content);
                textView.setText(item);
                // Highlights only the tab whose position equals the adapter's current item; the
                // others get the grey background and default text colour.
                if (currentItem == position) {
                    linearLayout.setBackgroundResource(R.drawable.shape_black_dialog_bg);//选中
                    textView.setTextColor(Common.getColor(R.color.white));
                } else {
                    linearLayout.setBackgroundResource(R.drawable.shape_gray_4dp_dialog_bg);
                    textView.setTextColor(Common.getColor(R.color.default_text_color));
                }
            }

            @Override
            public int setLayoutId(int type) {
                return R.layout.item_order_title;
            }
        };
        // 设置左右滑动recycler
        RecyclerManager.LinearLayoutManager(mContext, tabRecyclerView, 3);
        tabRecyclerView.setAdapter(titleAdapter);
        // Starts with the first tab, "全部", selected, which matches the initial empty status
        // filter.
        titleAdapter.setCurrentItem(0);
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, String itemBean) {
                // Moves the highlight, then redraws every tab so the previously selected one loses
                // its dark background.
                adapter.setCurrentItem(position);
                adapter.notifyDataSetChanged();
                // Maps the tapped label to the server status code, for example "待收货" becomes "6".
                // A label not listed here would leave the previous filter unchanged.
                if(itemBean.equals("全部")){
                    status = "";
                }else if (itemBean.equals("待支付")){
                    status = "0";
                }else if (itemBean.equals("待发货")){
                    status = "5";
                }else if (itemBean.equals("待收货")){
                    status = "6";
                }else if (itemBean.equals("待评价")){
                    status = "7";
                }
                // A new filter must restart from page one, so the request replaces the list
                // instead of appending to it.
                pageNum = 1;
                SearchPage();
            }
        });
        // Labels are inserted in tab order; the click handler above matches on these exact
        // strings, so renaming one needs the same change there.
        List<String> dataBeans = new ArrayList<>();
        dataBeans.add(0,"全部");
        dataBeans.add(1,"待支付");
        dataBeans.add(2,"待发货");
        dataBeans.add(3,"待收货");
        dataBeans.add(4,"待评价");
        titleAdapter.setNewData(dataBeans);
    }

    /**
     * Creates the order card adapter, attaches it to the main list and wires pull-to-refresh and
     * load-more to SearchPage.
     */
    private void answerAdapter() {
        answerAdapter = new CommonRecyclerAdapter<GoodShopListBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, final GoodShopListBean.RecordListBean item) {
                TextView tv_status = holder.getView(R.id.tv_status);
                TextView tv_money = holder.getView(R.id.tv_money);
                TextView tv_1 = holder.getView(R.id.tv_1);
                TextView tv_2 = holder.getView(R.id.tv_2);
                TextView tv_3 = holder.getView(R.id.tv_3);
                TextView tv_textname = holder.getView(R.id.tv_textname);

                // The teacher name is set only when IsNull.isNullOrEmpty returns true for both the
                // detail and its teacher.
                GoodShopListBean.RecordListBean.DetailBean mDetail = item.getDetail();
                if (IsNull.isNullOrEmpty(mDetail)){
                    GoodShopListBean.RecordListBean.DetailBean.TeacherBean mTeacher = mDetail.getTeacher();
                    if (IsNull.isNullOrEmpty(mTeacher)){
                        holder.setText(R.id.tv_name,mTeacher.getTeacherName());
                    }
                }
                // Shows the paid amount when the helper accepts it as text, otherwise the payable
                // amount; the status 0 and 1 branches then overwrite it with the payable amount.
                if (IsNull.isNullOrEmpty(item.getPayAmount()+"")){
                    tv_money.setText(item.getPayAmount()+"");
                }else {
                    tv_money.setText(item.getPayable()+"");
                }
                //竞拍状态 0待支付，1交易关闭，5待发货，6待收货，7待评价，8已完成，2及3退款，4违约扣除
                int status = item.getStatus();
                // Each branch sets the visibility of all three buttons because rows are recycled.
                // Without that, a button shown for one order could stay visible on a reused row
                // with a different status.
                if(status==0){
                    tv_status.setText("待支付");
                    tv_1.setVisibility(View.GONE);
                    tv_textname.setText("需付款");
                    tv_money.setText(item.getPayable());
                    tv_2.setVisibility(View.VISIBLE);
                    tv_2.setText("取消订单");
                    // Cancelling happens only after the confirm button of the dialog; the order id
                    // is passed to cancel_order as a string.
                    tv_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ServiceCommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog, new String[]{
                                    "订单取消?", "确定取消此订单吗?", "确定取消", "暂不取消"
                            }, new ServiceCommonAlertDialog.BtnClickListener() {
                                @Override
                                public void btnOK() {
                                    cancel_order(item.getOrderId()+"");
                                }

                                @Override
                                public void btnNO() {
                                }
                            }).show();
                        }
                    });

                    // The pay button is shown but its listener is removed and it is made
                    // unclickable, so a recycled row cannot keep a handler bound for an earlier
                    // order.
                    tv_3.setVisibility(View.VISIBLE);
                    tv_3.setText("付款");
                    tv_3.setOnClickListener(null);
                    tv_3.setClickable(false);

                }else if(status==1){
                    tv_status.setText("交易关闭");
                    tv_1.setVisibility(View.VISIBLE);
                    tv_1.setText("删除订单");
                    tv_textname.setText("需付款");
                    tv_money.setText(item.getPayable());
                    // Closed orders offer only deletion, and only after confirmation; delete_order
                    // then reloads page one if the server returns code 200.
                    tv_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ServiceCommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog, new String[]{
                                    "确定删除订单吗?", "订单删除后将无法恢复?", "确定删除", "暂不删除"
                            }, new ServiceCommonAlertDialog.BtnClickListener() {
                                @Override
                                public void btnOK() {
                                    delete_order(item.getOrderId()+"");
                                }

                                @Override
                                public void btnNO() {
                                }
                            }).show();
                        }
                    });
                    tv_2.setVisibility(View.GONE);
                    tv_3.setVisibility(View.GONE);
                }else if(status==2){
                    // Refund-in-progress orders show only their label, with all three buttons
                    // hidden.
                    tv_status.setText("退款中");
                    tv_1.setVisibility(View.GONE);
                    tv_2.setVisibility(View.GONE);
                    tv_3.setVisibility(View.GONE);
                }else if(status==3){
                    tv_status.setText("退款完成");
                    // Refunded orders get the same confirm-then-delete flow as closed and
                    // completed orders.
                    tv_1.setVisibility(View.VISIBLE);
                    tv_1.setText("删除订单");
                    tv_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ServiceCommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog, new String[]{
                                    "确定删除订单吗?", "订单删除后将无法恢复?", "确定删除", "暂不删除"
                            }, new ServiceCommonAlertDialog.BtnClickListener() {
                                @Override
                                public void btnOK() {
                                    delete_order(item.getOrderId()+"");
                                }

                                @Override
                                public void btnNO() {
                                }
                            }).show();
                        }
                    });
                    tv_2.setVisibility(View.GONE);
                    tv_3.setVisibility(View.GONE);
                }else if(status==4){
                    // Status 4 (default deduction) and status 5 (awaiting shipment) have no
                    // actions, so all buttons are hidden.
                    tv_status.setText("违约扣除");
                    tv_1.setVisibility(View.GONE);
                    tv_2.setVisibility(View.GONE);
                    tv_3.setVisibility(View.GONE);
                }else if(status==5){
                    tv_status.setText("待发货");
                    tv_1.setVisibility(View.GONE);
                    tv_2.setVisibility(View.GONE);
                    tv_3.setVisibility(View.GONE);
                }else if(status==6){
                    // Awaiting-receipt orders show two actions, view logistics and confirm
                    // receipt, and the amount label switches to the paid-amount wording.
                    tv_status.setText("待收货");
                    tv_1.setVisibility(View.GONE);
                    tv_2.setVisibility(View.VISIBLE);
                    tv_2.setText("查看物流");
                    tv_textname.setText("实付款");
                    tv_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The popup gets the order id; its pay callback is left empty, so the
                            // popup is used only for display here.
                            LogisticsPopup mInputMoneyGoPublishActivity = new LogisticsPopup(mContext, item.getOrderId() + "", new LogisticsPopup.onChatClickListener() {
                                @Override
                                public void pay(String money) {

                                }
                            });
                            // Shows the logistics popup over a shadowed, blurred background.
                            new XPopup.Builder(mContext)
                                    .hasShadowBg(true)
                                    .hasBlurBg(true)
                                    .asCustom(mInputMoneyGoPublishActivity).show();



                        }
                    });
                    tv_3.setVisibility(View.VISIBLE);
                    tv_3.setText("确认收货");
                    tv_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Confirming receipt uses a dialog with an empty title and asks once
                            // before calling ComOrder.
                            DeleteCommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog, new String[]{
                                    "", "是否确认收货?", "确定", "取消"
                            }, new DeleteCommonAlertDialog.BtnClickListener() {
                                @Override
                                public void btnOK() {
                                    ComOrder(item.getOrderId()+"");
                                }

                                @Override
                                public void btnNO() {

                                }
                            }).show();
                        }
                    });
                }else if(status==7){
                    // Awaiting-evaluation orders keep the logistics action and replace confirm
                    // receipt with an evaluate button.
                    tv_status.setText("待评价");
                    tv_1.setVisibility(View.GONE);
                    tv_2.setVisibility(View.VISIBLE);
                    tv_2.setText("查看物流");
                    tv_textname.setText("实付款");
                    tv_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LogisticsPopup mInputMoneyGoPublishActivity = new LogisticsPopup(mContext, item.getOrderId() + "", new LogisticsPopup.onChatClickListener() {
                                @Override
                                public void pay(String money) {

                                }
                            });
                            new XPopup.Builder(mContext)
                                    .hasShadowBg(true)
                                    .hasBlurBg(true)
                                    .asCustom(mInputMoneyGoPublishActivity).show();


                        }
                    });
                    tv_3.setVisibility(View.VISIBLE);
                    tv_3.setText("评价");
                    tv_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the evaluation screen with request code 100; returning to this
                            // fragment triggers onResume, which reloads page one.
                            mIntent = new Intent(mContext, OrderEvalutionActivity.class);
                            mIntent.putExtra("orderId", item.getOrderId() + "");
                            startActivityForResult(mIntent, 100);

                        }
                    });
                }else if(status==8){
                    // Completed orders can be deleted or have their logistics viewed; the third
                    // button is hidden.
                    tv_status.setText("已完成");
                    tv_1.setVisibility(View.VISIBLE);
                    tv_1.setText("删除订单");
                    tv_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ServiceCommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog, new String[]{
                                    "确定删除订单吗?", "订单删除后将无法恢复?", "确定删除", "暂不删除"
                            }, new ServiceCommonAlertDialog.BtnClickListener() {
                                @Override
                                public void btnOK() {
                                    delete_order(item.getOrderId()+"");
                                }

                                @Override
                                public void btnNO() {
                                }
                            }).show();
                        }
                    });
                    tv_2.setVisibility(View.VISIBLE);
                    tv_2.setText("查看物流");
                    tv_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LogisticsPopup mInputMoneyGoPublishActivity = new LogisticsPopup(mContext, item.getOrderId() + "", new LogisticsPopup.onChatClickListener() {
                                @Override
                                public void pay(String money) {

                                }



                            });
                            new XPopup.Builder(mContext)
                                    .hasShadowBg(true)
                                    .hasBlurBg(true)
                                    .asCustom(mInputMoneyGoPublishActivity).show();


                        }
                    });
                    tv_3.setVisibility(View.GONE);

                }
                // Each order card holds its own inner list of goods, found inside the card's
                // layout.
                RecyclerView mRecyclerView = holder.getView(R.id.itemRecyclerView);
                // A new goods adapter is built on every bind, so a recycled card never shows goods
                // from the order it displayed before.
                CommonRecyclerAdapter<GoodShopListBean.RecordListBean.DetailBean.GoodListBean> itemAdapter = new CommonRecyclerAdapter<GoodShopListBean.RecordListBean.DetailBean.GoodListBean>() {
                    @Override
                    public void onBind(RecyclerViewHolder holder, int position, GoodShopListBean.RecordListBean.DetailBean.GoodListBean itemBean) {
                        // Goods images are loaded through the grayscale helper with the value 8
                        // passed as its last argument.
                        GlideUtil.loadGrayscaleImage((ImageView) holder.getView(R.id.img_head), itemBean.getGoodsImg(), 8);
                        LogUtils.e("sss======" + itemBean.getGoodsName());

                        holder.setText(R.id.tv_name, itemBean.getGoodsName());
                        holder.setText(R.id.tv_guige, itemBean.getGoodsSpecs());
                        holder.setText(R.id.tv_currentPrice, itemBean.getCurrentPrice());
                        holder.setText(R.id.tv_number, itemBean.getNum() + "");

                    }

                    @Override
                    public int setLayoutId(int type) {
                        return R.layout.item_order_writer;
                    }
                };


                RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, 1);
                mRecyclerView.setAdapter(itemAdapter);
                // The goods come from the order's detail; every goods row belongs to the same
                // order.
                itemAdapter.setNewData(item.getDetail().getGoodList());
                itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<GoodShopListBean.RecordListBean.DetailBean.GoodListBean>() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position, GoodShopListBean.RecordListBean.DetailBean.GoodListBean itemBean) {


                        // Tapping any goods row opens the same order detail screen as tapping the
                        // card itself, keyed by the parent order id.
                        mIntent = new Intent(mContext, MyOrderMsgActivity.class);
                        mIntent.putExtra("orderId", item.getOrderId() + "");
                        startActivityForResult(mIntent, 100);

                    }
                });

            }
            @Override
            public int setLayoutId(int type) {
                return R.layout.item_order;
            }
        };

        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, 1);
        mRecyclerView.setAdapter(answerAdapter);

        // Card taps open the order detail screen with request code 100; the list refreshes through
        // onResume on return.
        answerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<GoodShopListBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, GoodShopListBean.RecordListBean itemBean) {

                mIntent = new Intent(mContext, MyOrderMsgActivity.class);
                mIntent.putExtra("orderId",itemBean.getOrderId()+"");
                startActivityForResult(mIntent, 100);


            }
        });
        // The classic header and footer show the pull-to-refresh and load-more indicators that
        // SearchPage later stops.
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Pull-to-refresh restarts at page one, while load-more keeps pageNum as it is. Load-more
        // therefore depends on SearchPage having advanced pageNum after the previous page was
        // added.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            //下拉刷新
            pageNum = 1;
            SearchPage();
        }).setOnLoadMoreListener(refreshLayout -> {
            //上拉加载
            SearchPage();
        });
    }
    /**
     * Requests one page of orders for the current pageNum, pageSize and status filter, then
     * replaces or extends the adapter's data based on the page number and the reported total.
     */
    public void SearchPage(){
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        params.put("status", status);
        // The parameters are sent as an encrypted string, and the reply's data field is decrypted
        // before parsing.
        OkUtil.postJsonRequest("https://api.shop.example/zanWebapp/careu/app/order/good/page", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The server returns the payload encrypted; it is decrypted with AESUtils before
                // it is logged and parsed.
                String SuccessData = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + SuccessData);
                if (IsNull.isNullOrEmpty(SuccessData)){
                    // The decrypted text is parsed into the page bean only when
                    // IsNull.isNullOrEmpty returns true for it.
                    GoodShopListBean mLoginBean = GsonUtil.GsonToBean(SuccessData, GoodShopListBean.class);
                    allData = mLoginBean.getRecordList();
                    // Total is the server-side count of matching orders, used to decide whether a
                    // later page may still be appended.
                    int total = mLoginBean.getTotal();
                    // On page one, when the helper returns false for the record list, the
                    // adapter's rows are replaced and the empty-state view is installed. pageNum
                    // is not advanced on this path.
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        answerAdapter.setNewData(allData);
                        RecyclerEmptyView recyclerEmptyView = new RecyclerEmptyView(mContext);
                        recyclerEmptyView.setEmptyImage(R.mipmap.default_empty);
                        recyclerEmptyView.setEmptyContent("空空如也");
                        answerAdapter.setEmptyView(recyclerEmptyView);
                    } else {
                        // The remaining paths run only when the helper returns true for the record
                        // list. On page one, rows are replaced and pageNum moves to 2; on later
                        // pages, rows are appended.
                        if (IsNull.isNullOrEmpty(allData)) {
                            if (pageNum == 1) {
                                answerAdapter.setNewData(allData);
                                pageNum++;
                            } else {
                                // Appends only while the total is larger than the rows already
                                // shown. With a total of 25 and 20 rows loaded, the page is added
                                // and pageNum advances; once 25 rows are shown, 25 > 25 fails and
                                // nothing more is added.
                                if(total>answerAdapter.getData().size()) {
                                    answerAdapter.addData(allData);
                                    pageNum++;
                                }
                            }

                        }
                    }

                }

                // Both indicators are stopped whatever the payload held, so neither a refresh nor
                // a load-more can stay spinning after a reply.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                // On a failed request the list is left unchanged; only the refresh and load-more
                // indicators are stopped.
                super.onError(response);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this fragment, including from the detail and evaluation screens, reloads
        // from page one so status changes made there appear in the list.
        pageNum = 1;
        SearchPage();
    }

    /**
     * Asks the server to remove an order and reloads the first page when the reply code is 200;
     * any other code is only logged.
     */
    public void delete_order(String Id) {
        BaseParams params = new BaseParams();
        params.put("orderId", Id);

        // The order id is sent in the encrypted parameter string, as in the page request.
        OkUtil.postJsonRequest("https://api.shop.example/zanWebapp/careu/app/order/remove_order", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String SuccessData = AESUtils.decrypt(response.body().getData());
                int code = response.body().getCode();
                LogUtils.e("解密结果========" + SuccessData);

                // Only code 200 counts as success here; the list is then rebuilt from page one so
                // the removed order disappears.
                if (code == 200) {
                    pageNum = 1;
                    SearchPage();
                }
            }
        });



    }
    /**
     * Cancels an unpaid order; on reply code 200 the list reloads from page one so the row shows
     * its new status.
     */
    public void cancel_order(String Id) {
        BaseParams params = new BaseParams();
        params.put("orderId", Id);
        OkUtil.postJsonRequest("https://api.shop.example/zanWebapp/careu/app/order/cancel_order", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String SuccessData = AESUtils.decrypt(response.body().getData());
                int code = response.body().getCode();
                LogUtils.e("解密结果========" + SuccessData);
                if (code == 200) {
                    pageNum = 1;
                    SearchPage();
                }
            }
        });


    }
    /**
     * Marks an order as received. It is reached only from the confirm-receipt dialog on
     * awaiting-receipt orders, and reloads page one on reply code 200.
     */
    public void ComOrder(String orderId) {
    BaseParams params = new BaseParams();
        params.put("orderId", orderId);

        OkUtil.postJsonRequest("https://api.shop.example/zanWebapp/careu/app/order/finish_order", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
        @Override
        public void onSuccess(Response<ResponseBean<String>> response) {
            String SuccessData = AESUtils.decrypt(response.body().getData());
            int code = response.body().getCode();
            LogUtils.e("解密结果========" + SuccessData);


            if (code == 200) {
                //该接口返回命令码200代表成功
                pageNum = 1;
                SearchPage();
            }
        }
    });

    }
    /**
     * Fetches static info with an empty body, separately from the order list, and keeps the staff
     * URL and corp id from the decrypted reply.
     */
    @Override
    protected void getData() {
        OkUtil.postJsonRequest("https://api.shop.example/zanWebapp/careu/app/staticInfo/getUrl", "", new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String SuccessData = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + SuccessData);

                // The two values are read only when IsNull.isNullOrEmpty returns true for the
                // decrypted text; otherwise the fields keep their previous values.
                if (IsNull.isNullOrEmpty(SuccessData)){
                    LoginBean mLoginBean = GsonUtil.GsonToBean(SuccessData, LoginBean.class);
                    staffUrl = mLoginBean.getStaffUrl();
                    corpId = mLoginBean.getCorpId();
                }
            }
        });


    }



}
