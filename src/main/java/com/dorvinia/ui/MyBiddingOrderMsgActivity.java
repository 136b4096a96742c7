/*
 * Shows one auction order and lets the user act on it according to its status. initData reads the
 * "orderId" extra and starts two independent requests: GetGoodListDetail loads and decrypts the
 * order, fills the lot list and text fields, then wires the three bottom buttons tv_1, tv_2 and
 * tv_3 for the order's status, while getData loads the customer service details those buttons need
 * later. The button handlers call cancel_order, delete_order or ComOrder, each of which closes the
 * screen once the server answers with code 200. Alipay payment runs on a worker thread and reports
 * back through mHandler; WeChat payment is handed to WxLogin.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.dorvinia.R;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.GoodListDetailBean;
import com.dorvinia.bean.LoginBean;
import com.dorvinia.dialog.CommonAlertDialog;
import com.dorvinia.dialog.DeleteCommonAlertDialog;
import com.dorvinia.dialog.ServiceCommonAlertDialog;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.DateUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.PayResult;
import com.dorvinia.util.StringUtils;
import com.dorvinia.util.ToastUtils;
import com.dorvinia.util.popup.LogisticsPopup;
import com.dorvinia.util.recycle.RecyclerManager;
import com.dorvinia.wxapi.WxLogin;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.List;
import java.util.Map;

/**
 * Shows one bidding order: its lot list, amount, address, payment and refund details, plus
 * status-specific action buttons. The order comes from one findAuctionDetail request made in
 * initData, the customer service details from getData.
 */
public class MyBiddingOrderMsgActivity extends BaseActivity {
    /**
     * Adapter for the lot list. initView creates it, and GetGoodListDetail fills it through
     * setNewData only when the response's good list is not empty, so an order without lots leaves
     * the list blank.
     */
    private CommonRecyclerAdapter<GoodListDetailBean.DetailBean.GoodListBean> answerAdapter;
    @BindView(R.id.itemRecyclerView)
    RecyclerView itemRecyclerView;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_useraddress)
    TextView tv_useraddress;
    @BindView(R.id.tv_ordernumber)
    TextView tv_ordernumber;
    @BindView(R.id.tv_payType)
    TextView tv_payType;
    @BindView(R.id.tv_creatTime)
    TextView tv_creatTime;
    @BindView(R.id.ll_Receiving)
    LinearLayout ll_Receiving;
    @BindView(R.id.tv_state)
    TextView tv_state;

    @BindView(R.id.ll_refund)
    LinearLayout ll_refund;

    @BindView(R.id.rl_Clinchtime)
    RelativeLayout rl_Clinchtime;
    @BindView(R.id.rl_delivertime)
    RelativeLayout rl_delivertime;
    @BindView(R.id.rl_paytime)
    RelativeLayout rl_paytime;
    @BindView(R.id.refund_money)
    TextView refund_money;
    @BindView(R.id.tv_refundReason)
    TextView tv_refundReason;
    @BindView(R.id.tv_refundtime)
    TextView tv_refundtime;
    @BindView(R.id.tv_username)
    TextView tv_username;

    /**
     * Id taken from the "orderId" extra. It is sent to findAuctionDetail under the key "auctionId"
     * and passed on to the evaluation screen; it is not the id used by the cancel, delete and
     * confirm requests.
     */
    private String orderId;
    /**
     * String form of the order id from the detail response, set in GetGoodListDetail. It stays
     * null until that response arrives and is read only by the evaluation button.
     */
    private String orderIdS;
    /**
     * Both are filled by getData and read when a contact-service dialog is confirmed. If the user
     * confirms before getData's response arrives, WxLogin.Cusmoter receives nulls.
     */
    private String corpId, staffUrl;

    @BindView(R.id.tv_states)
    TextView tv_states;

    @BindView(R.id.ll_shouhuo)
    LinearLayout ll_shouhuo;
    @BindView(R.id.ll_shouhuos)
    LinearLayout ll_shouhuos;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.tv_close_time)
    TextView tv_close_time;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    private String status;
    @Override
    protected int setLayoutContent() {
        // Layout that holds every view bound above; the BindView ids must exist in it.
        return R.layout.activity_my_order_msg;
    }

    @Override
    protected void initView(Bundle save) {
        // The adapter is built here because GetGoodListDetail calls setNewData on answerAdapter,
        // so it has to exist before that response is handled.
        answerAdapter();

    }

    @Override
    protected void initData() {
        // mIntent is reused later for the evaluation screen's intent. A missing extra leaves
        // orderId null, and that null is still sent as auctionId.
        mIntent = getIntent();
        orderId = mIntent.getStringExtra("orderId");
        LogUtils.e("orderId=======" + orderId);
        // The two requests run independently, so their responses may arrive in either order; only
        // the contact-service buttons depend on getData having finished.
        GetGoodListDetail();
        getData();
    }

    private void answerAdapter() {
        // Anonymous adapter that binds one GoodListBean to item_order_writer for each row.
        answerAdapter = new CommonRecyclerAdapter<GoodListDetailBean.DetailBean.GoodListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, GoodListDetailBean.DetailBean.GoodListBean items) {
                // The lot image is always drawn in grayscale through GlideUtil, whatever the order
                // status.
                GlideUtil.loadGrayscaleImage((ImageView) holder.getView(R.id.img_head), items.getAuctionImg(), 8);
                LogUtils.e("sss======" + items.getGoodsName());
                // The row shows the auction name; the goods name is only logged.
                holder.setText(R.id.tv_name, items.getAuctionName());
                holder.setText(R.id.tv_currentPrice, items.getCurrentPrice());
                // Prefixing with "" turns the quantity into a String before it reaches
                // holder.setText.
                holder.setText(R.id.tv_number, "" + items.getNum());
            }

            @Override
            public int setLayoutId(int layoutType) {
                return R.layout.item_order_writer;
            }
        };
        // RecyclerManager gives the list a vertical linear layout before the adapter is attached.
        RecyclerManager.LinearLayoutManager(mContext, itemRecyclerView, LinearLayoutManager.VERTICAL);
        itemRecyclerView.setAdapter(answerAdapter);
    }


    @OnClick({R.id.tv_copy})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_copy:
                // Copies whatever tv_ordernumber currently shows, trimmed, so before the detail
                // response arrives it copies the layout's initial text.
                StringUtils.copy(tv_ordernumber.getText().toString().trim(), mContext);
                break;

            default:
                break;
        }
    }

    /**
     * Posts the encrypted auctionId to findAuctionDetail. On success it decrypts the response data
     * with AESUtils, parses it into a GoodListDetailBean, fills the shared fields and then
     * configures the views and the tv_1, tv_2 and tv_3 buttons for one status value from 0 to 8.
     * Every listener it sets captures this response's bean, so the buttons act on the order as it
     * was loaded.
     */
    public void GetGoodListDetail() {
        BaseParams baseParams = new BaseParams();
        baseParams.put("auctionId", orderId);
        OkUtil.postJsonRequest("https://api.auction-app.example/zanWebapp/careu/app/auction/findAuctionDetail", baseParams.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The response body carries its payload as an encrypted string; only the decrypted
                // text is JSON.
                String result = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + result);
                if (IsNull.isNullOrEmpty(result)) {
                    // All view updates below run only when IsNull.isNullOrEmpty accepts the
                    // decrypted text.
                    GoodListDetailBean goodListDetailBean = GsonUtil.GsonToBean(result, GoodListDetailBean.class);
                    // The server's order id, not the intent's orderId, is what the later order
                    // actions send.
                    orderIdS = goodListDetailBean.getOrderId() + "";
                    GoodListDetailBean.DetailBean detailBean = goodListDetailBean.getDetail();
                    // Teacher name and lot list come from the nested detail; if IsNull rejects it,
                    // both keep their layout defaults while the order-level fields below are still
                    // filled.
                    if (IsNull.isNullOrEmpty(detailBean)) {
                        GoodListDetailBean.DetailBean.TeacherBean teacherBean = detailBean.getTeacher();
                        if (IsNull.isNullOrEmpty(teacherBean)) {
                            LogUtils.e("TeacherName====" + teacherBean.getTeacherName());
                            tv_name.setText(teacherBean.getTeacherName());
                        }
                        List<GoodListDetailBean.DetailBean.GoodListBean> goodList = detailBean.getGoodList();
                        if (IsNull.isNotEmpty(goodList)) {
                            answerAdapter.setNewData(goodList);
                        }
                    }
                     // The amount is shown as returned, with a ¥ prefix and no formatting.
                     tv_price.setText("¥" + goodListDetailBean.getPayAmount());
                      tv_ordernumber.setText(goodListDetailBean.getOrderNo());

                    // Only the first express entry is used, here and in the status branches, and
                    // the recipient area and address are joined without a separator.
                    List<GoodListDetailBean.ExpressListBean> expressList = goodListDetailBean.getExpressList();
                    if (IsNull.isNotEmpty(expressList)) {
                        tv_useraddress.setText(expressList.get(0).getRecipientArea() + expressList.get(0).getRecipientAddr());
                    }
                    // payType "1" is shown as Alipay (支付宝) and every other value as WeChat (微信);
                    // the same value later picks the payment route in the pay button.
                    String payType = goodListDetailBean.getPayType();
                    if (payType.equals("1")) {
                        tv_payType.setText("支付宝");
                    } else {
                        tv_payType.setText("微信");
                    }
                    tv_creatTime.setText(goodListDetailBean.getCreateTime());
                    // Only the first refund record fills the refund amount, reason and time.
                    if (IsNull.isNotEmpty(goodListDetailBean.getRefundRecordList())) {
                        refund_money.setText(goodListDetailBean.getRefundRecordList().get(0).getRefundAmount());
                        tv_refundReason.setText(goodListDetailBean.getRefundRecordList().get(0).getRefundReason());
                        tv_refundtime.setText(goodListDetailBean.getRefundRecordList().get(0).getSuccessTime());
                    }
                    // This local value shadows the status field and selects one of the branches
                    // below. A value outside 0 to 8 leaves every section and button as the layout
                    // defines them.
                    int status = goodListDetailBean.getStatus();
                    // Status 0, awaiting payment (待支付): hides the receiving, refund and ll_shouhuo
                    // sections, shows ll_shouhuos with the recipient details, and shows the
                    // auto-close countdown.
                    if (status == 0) {
                        tv_state.setText("待支付");
                        ll_Receiving.setVisibility(View.GONE);
                        ll_refund.setVisibility(View.GONE);
                        ll_shouhuo.setVisibility(View.GONE);
                        ll_shouhuos.setVisibility(View.VISIBLE);
                        tv_close_time.setVisibility(View.VISIBLE);
                        if (IsNull.isNotEmpty(expressList)) {
                            tv_address.setText(expressList.get(0).getRecipientArea() + expressList.get(0).getRecipientAddr());
                            tv_username.setText(expressList.get(0).getRecipientName() + expressList.get(0).getRecipientPhone());
                        }
                        // Time left until the unpaid order is closed automatically
                        String orderCloseTime = goodListDetailBean.getOrderCloseTime();
                        if (IsNull.isNullOrEmpty(orderCloseTime)) {
                            // The current time is formatted in yyyy-MM-dd HH:mm:ss and passed with
                            // orderCloseTime to DateUtils.daysBetween, whose result this method
                            // treats as a count of minutes.
                            String currentTime = DateUtils.convertToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                            int like = 0;
                            try {
                                // The result is cast to int; if parsing throws ParseException,
                                // like stays 0 and the countdown is computed from zero.
                                like = (int) DateUtils.daysBetween(currentTime, orderCloseTime);
                                LogUtils.e("总分钟数==========" + like);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            BigDecimal a1 = new BigDecimal(like);
                            BigDecimal b1 = new BigDecimal(60);
                            if (IsNull.isNullOrEmpty(a1)) {
                                // Splits the minutes into whole hours and leftover minutes.
                                // BigDecimal truncates toward zero and the remainder keeps the
                                // sign of the dividend, so 130 gives 2 and 10, while -130 gives -2
                                // and -10.
                                BigDecimal[] results = a1.divideAndRemainder(b1);
                                LogUtils.e("整除结果为：=========" + results[0] + "余数为============" + results[1]);
                                BigDecimal a3 = results[0];
                                BigDecimal b3 = new BigDecimal(24);
                                if (IsNull.isNullOrEmpty(a3)) {
                                    // Splits the whole hours into days and leftover hours, so 2
                                    // gives 0 and 2, and 49 gives 2 and 1.
                                    BigDecimal[] result24 = a3.divideAndRemainder(b3);
                                    BigDecimal a11 = result24[0];
                                    BigDecimal b11 = result24[1];
                                    String s1 = a11.toString();
                                    String s2 = b11.toString();
                                    LogUtils.e("s1====" + s1);
                                    LogUtils.e("s2====" + s2);
                                    // Minutes are shown only when days and leftover hours are both
                                    // zero. Less than a day shows the leftover hours, and any
                                    // other total shows just the day count, so 1500 minutes
                                    // reads 1天.
                                    if (s1.equals("0") && s2.equals("0")) {
                                        BigDecimal minute = results[1];
                                        LogUtils.e("ssss=========" + minute.toString());
                                        // A negative leftover means the close time has passed by
                                        // under an hour: -30 gives hours 0 and remainder -30,
                                        // which shows 0分钟. A value of 45 instead shows 剩45分钟后自动关闭.
                                        if (minute.toString().contains("-")) {
                                            tv_close_time.setText("0分钟");
                                        } else {
                                            tv_close_time.setText("剩" + results[1] + "分钟后自动关闭");
                                        }

                                    } else if (s1.equals("0") && !s2.contains("-")) {
                                        tv_close_time.setText("剩" + s2 + "小时后自动关闭");
                                    } else {
                                        tv_close_time.setText(s1 + "天");
                                    }

                                }
                            }
                        }
                        // Unpaid orders get two buttons: tv_2 cancels and tv_3 pays, while tv_1 is
                        // hidden.
                        tv_1.setVisibility(View.GONE);
                        tv_2.setText("取消订单");
                        tv_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ServiceCommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog, new String[]{"订单取消?", "确定取消此订单吗?", "确定取消", "暂不取消"}, new ServiceCommonAlertDialog.BtnClickListener() {
                                    @Override
                                    public void btnOK() {
                                        // Cancels by the server order id; cancel_order closes the
                                        // screen on code 200.
                                        cancel_order(goodListDetailBean.getOrderId() + "");
                                    }

                                    @Override
                                    public void btnNO() {

                                    }
                                }).show();
                            }
                        });
                        tv_3.setText("付款");
                        tv_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // payStr comes from the same detail response, so a payment started
                                // here uses the payment data loaded with the screen.
                                String payStr = goodListDetailBean.getPayStr();
                                if (payType.equals("1")) {
                                    // Alipay's AuthTask call blocks until the user finishes, so it
                                    // runs on a new thread and hands the result map to mHandler as
                                    // an SDK_PAY_FLAG message.
                                    Runnable payRunnable = new Runnable() {

                                        @Override
                                        public void run() {
                                            AuthTask authTask = new AuthTask(mContext);
                                            Map<String, String> result = authTask.authV2(payStr, true);
                                            Message msg = new Message();
                                            msg.what = SDK_PAY_FLAG;
                                            msg.obj = result;
                                            mHandler.sendMessage(msg);
                                        }
                                    };

                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                } else {
                                    // For WeChat, payStr must be a JSON object holding appid,
                                    // partnerid, prepayid, package, noncestr, timestamp and sign,
                                    // each read as a string and passed in that order to
                                    // WxLogin.WXPay.
                                    if (IsNull.isNullOrEmpty(payStr)) {
                                        JsonObject obj = GsonUtil.GsonJsonObject(payStr);
                                        String appid = obj.get("appid").getAsString();
                                        String partnerid = obj.get("partnerid").getAsString();
                                        String prepayid = obj.get("prepayid").getAsString();
                                        String wecpackage = obj.get("package").getAsString();
                                        String noncestr = obj.get("noncestr").getAsString();
                                        String timestamp = obj.get("timestamp").getAsString();
                                        String sign = obj.get("sign").getAsString();
                                        // Writes "0" under the key "status" in the default SPUtils
                                        // store just before WeChat pay starts.
                                        SPUtils.getInstance().put("status", "0");
                                        WxLogin.WXPay(appid, partnerid, prepayid, wecpackage, noncestr, timestamp, sign);
                                    }
                                }

                            }
                        });
                    } else if (status == 1) {
                        ll_refund.setVisibility(View.GONE);
                        ll_shouhuos.setVisibility(View.GONE);
                        ll_shouhuo.setVisibility(View.VISIBLE);
                        tv_states.setText("交易关闭");

                        tv_1.setText("删除订单");
                        tv_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ServiceCommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog, new String[]{"确定删除订单吗?", "订单删除后将无法恢复?", "确定删除", "暂不删除"}, new ServiceCommonAlertDialog.BtnClickListener() {
                                    @Override
                                    public void btnOK() {
                                        delete_order(goodListDetailBean.getOrderId() + "");
                                    }

                                    @Override
                                    public void btnNO() {

                                    }
                                }).show();
                            }
                        });
                        tv_2.setVisibility(View.GONE);
                        tv_3.setVisibility(View.GONE);
                    } else if (status == 2) {
                        ll_shouhuos.setVisibility(View.GONE);
                        ll_shouhuo.setVisibility(View.VISIBLE);
                        ll_refund.setVisibility(View.GONE);
                        tv_states.setText("退款中");
                        tv_1.setVisibility(View.GONE);
                        tv_2.setVisibility(View.GONE);
                        tv_3.setVisibility(View.GONE);

                    } else if (status == 3) {
                        ll_shouhuos.setVisibility(View.GONE);
                        ll_shouhuo.setVisibility(View.VISIBLE);
                        tv_states.setText("退款完成");
                        tv_1.setText("删除订单");
                        tv_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ServiceCommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog, new String[]{"确定删除订单吗?", "订单删除后将无法恢复?", "确定删除", "暂不删除"}, new ServiceCommonAlertDialog.BtnClickListener() {
                                    @Override
                                    public void btnOK() {
                                        delete_order(goodListDetailBean.getOrderId() + "");
                                    }

                                    @Override
                                    public void btnNO() {

                                    }
                                }).show();
                            }
                        });
                        tv_2.setText("查看物流");
                        tv_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // LogisticsPopup loads tracking for the server order id; its pay
                                // callback does nothing here.
                                LogisticsPopup popup = new LogisticsPopup(mContext, goodListDetailBean.getOrderId() + "", new LogisticsPopup.onChatClickListener() {
                                    @Override
                                    public void pay(String data) {

                                    }

                                });
                                // XPopup shows the popup with a dimmed, blurred background.
                                new XPopup.Builder(mContext)
                                        .hasShadowBg(true)
                                        .hasBlurBg(true)
                                        .asCustom(popup)
                                        .show();
                            }
                        });
                        tv_3.setVisibility(View.GONE);

                    } else if (status == 4) {
                        ll_shouhuos.setVisibility(View.GONE);
                        ll_shouhuo.setVisibility(View.VISIBLE);
                        tv_states.setText("违约扣除");
                        ll_refund.setVisibility(View.GONE);

                    } else if (status == 5) {
                        if (IsNull.isNotEmpty(expressList)) {
                            tv_address.setText(expressList.get(0).getRecipientArea() + expressList.get(0).getRecipientAddr());
                            tv_username.setText(expressList.get(0).getRecipientName() + expressList.get(0).getRecipientPhone());
                        }
                        tv_state.setText("待发货");
                        ll_Receiving.setVisibility(View.GONE);
                        ll_refund.setVisibility(View.GONE);
                        tv_1.setVisibility(View.GONE);
                        tv_3.setVisibility(View.GONE);
                        tv_2.setText("联系客服");
                        tv_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog, new String[]{"", "请联系客服？", "确认", "取消"}, new CommonAlertDialog.BtnClickListener() {
                                    @Override
                                    public void btnOK() {
                                        // Both dialog buttons close this screen; confirming also
                                        // opens customer service with the corpId and staffUrl
                                        // loaded by getData.
                                        finish();
                                        WxLogin.Cusmoter(mContext, corpId, staffUrl);
                                    }

                                    @Override
                                    public void btnNO() {
                                        finish();
                                    }
                                }).show();
                            }
                        });
                    } else if (status == 6) {
                        tv_state.setText("待收货");
                        if (IsNull.isNotEmpty(expressList)) {
                            tv_address.setText(expressList.get(0).getRecipientArea() + expressList.get(0).getRecipientAddr());
                            tv_username.setText(expressList.get(0).getRecipientName() + expressList.get(0).getRecipientPhone());
                        }
                        ll_refund.setVisibility(View.GONE);
                        tv_1.setText("联系客服");
                        tv_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog, new String[]{"", "请联系客服？", "确认", "取消"}, new CommonAlertDialog.BtnClickListener() {
                                    @Override
                                    public void btnOK() {
                                        finish();
                                        WxLogin.Cusmoter(mContext, corpId, staffUrl);
                                    }

                                    @Override
                                    public void btnNO() {
                                        finish();
                                    }
                                }).show();
                            }
                        });
                        tv_2.setText("查看物流");
                        tv_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogisticsPopup popup = new LogisticsPopup(mContext, goodListDetailBean.getOrderId() + "", new LogisticsPopup.onChatClickListener() {
                                    @Override
                                    public void pay(String data) {

                                    }

                                });
                                new XPopup.Builder(mContext)
                                        .hasShadowBg(true)
                                        .hasBlurBg(true)
                                        .asCustom(popup)
                                        .show();
                            }
                        });
                        tv_3.setText("确认收货");
                        tv_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DeleteCommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog, new String[]{"", "是否确认收货?", "确定", "取消"}, new DeleteCommonAlertDialog.BtnClickListener() {
                                    @Override
                                    public void btnOK() {
                                        // Confirms receipt through finish_order; ComOrder closes
                                        // the screen on code 200.
                                        ComOrder(goodListDetailBean.getOrderId() + "");
                                    }

                                    @Override
                                    public void btnNO() {

                                    }
                                }).show();

                            }
                        });
                    } else if (status == 7) {
                        ll_shouhuos.setVisibility(View.GONE);
                        ll_shouhuo.setVisibility(View.VISIBLE);
                        tv_states.setText("待评价");
                        ll_refund.setVisibility(View.GONE);
                        tv_1.setVisibility(View.GONE);
                        tv_2.setText("查看物流");
                        tv_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogisticsPopup popup = new LogisticsPopup(mContext, goodListDetailBean.getOrderId() + "", new LogisticsPopup.onChatClickListener() {
                                    @Override
                                    public void pay(String data) {

                                    }

                                });
                                new XPopup.Builder(mContext)
                                        .hasShadowBg(true)
                                        .hasBlurBg(true)
                                        .asCustom(popup)
                                        .show();
                            }
                        });
                        tv_3.setText("评价");
                        tv_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mIntent = new Intent(mContext, BiddingOrderEvalutionActivity.class);
                                // The evaluation screen gets both ids: orderId from the intent and
                                // orderIdS from the response; the result for request code 100 is
                                // not handled in this class.
                                mIntent.putExtra("orderId", orderId);
                                mIntent.putExtra("orderIdS", orderIdS);
                                LogUtils.e("orderIdS====" + orderIdS);
                                startActivityForResult(mIntent, 100);
                            }
                        });
                    } else if (status == 8) {
                        ll_shouhuos.setVisibility(View.GONE);
                        ll_shouhuo.setVisibility(View.VISIBLE);

                        ll_refund.setVisibility(View.GONE);
                        tv_states.setText("已完成");
                        tv_1.setText("删除订单");
                        tv_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ServiceCommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog, new String[]{"确定删除订单吗?", "订单删除后将无法恢复?", "确定删除", "暂不删除"}, new ServiceCommonAlertDialog.BtnClickListener() {
                                    @Override
                                    public void btnOK() {
                                        delete_order(goodListDetailBean.getOrderId() + "");
                                    }

                                    @Override
                                    public void btnNO() {

                                    }
                                }).show();
                            }
                        });
                        tv_2.setText("查看物流");
                        tv_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogisticsPopup popup = new LogisticsPopup(mContext, goodListDetailBean.getOrderId() + "", new LogisticsPopup.onChatClickListener() {
                                    @Override
                                    public void pay(String data) {

                                    }

                                });
                                new XPopup.Builder(mContext)
                                        .hasShadowBg(true)
                                        .hasBlurBg(true)
                                        .asCustom(popup)
                                        .show();
                            }
                        });
                        tv_3.setVisibility(View.GONE);
                    }
                }
            }

        });
    }

    /**
     * Posts the encrypted orderId to finish_order to confirm receipt. Only response code 200
     * closes the screen; any other code leaves it open with no message, and the decrypted result
     * is only logged.
     */
    public void ComOrder(String orderId) {
        BaseParams baseParams = new BaseParams();
        baseParams.put("orderId", orderId);
        OkUtil.postJsonRequest("https://api.auction-app.example/zanWebapp/careu/app/order/finish_order", baseParams.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String result = AESUtils.decrypt(response.body().getData());
                int code = response.body().getCode();
                LogUtils.e("解密结果========" + result);
                if (code == 200) {
                    finish();
                }
            }
        });
    }

    /**
     * Posts the encrypted orderId to remove_order. Like ComOrder, it closes the screen only on
     * code 200 and otherwise only logs the decrypted result.
     */
    public void delete_order(String Id) {
        BaseParams baseParams = new BaseParams();
        baseParams.put("orderId", Id);
        OkUtil.postJsonRequest("https://api.auction-app.example/zanWebapp/careu/app/order/remove_order", baseParams.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String result = AESUtils.decrypt(response.body().getData());
                int code = response.body().getCode();
                LogUtils.e("解密结果========" + result);
                if (code == 200) {
                    finish();
                }
            }
        });
    }

    /**
     * Posts the encrypted orderId to cancel_order, with the same code 200 rule: success closes the
     * screen, anything else is only logged.
     */
    public void cancel_order(String Id) {
        BaseParams baseParams = new BaseParams();
        baseParams.put("orderId", Id);
        OkUtil.postJsonRequest("https://api.auction-app.example/zanWebapp/careu/app/order/cancel_order", baseParams.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String result = AESUtils.decrypt(response.body().getData());
                int code = response.body().getCode();
                LogUtils.e("解密结果========" + result);
                if (code == 200) {
                    finish();
                }
            }
        });
    }

    /**
     * Fetches corpId and staffUrl, which the customer service buttons hand to WeChat.
     */
    @Override
    protected void getData() {
        // Unlike the order requests, this one sends an empty body with no BaseParams or
        // encryption.
        OkUtil.postJsonRequest("https://api.auction-app.example/zanWebapp/careu/app/staticInfo/getUrl", "", new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String result = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + result);
                if (IsNull.isNullOrEmpty(result)) {
                    // The response is parsed with LoginBean, and only its staffUrl and corpId are
                    // kept.
                    LoginBean mLoginBean = GsonUtil.GsonToBean(result, LoginBean.class);
                    staffUrl = mLoginBean.getStaffUrl();
                    corpId = mLoginBean.getCorpId();
                }
            }
        });
    }

    /**
     * Marks messages that carry an Alipay result map from the payment thread.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created with the no-argument Handler constructor while the activity is built, so it handles
     * messages on that thread's looper and the toasts run there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 9000 means success
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtils.e("payResult=======" + payResult);
                        ToastUtils.showShort("充值成功！");
                    } else {
                        LogUtils.e("payResult=======" + payResult);
                        ToastUtils.showShort("支付失败！");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
