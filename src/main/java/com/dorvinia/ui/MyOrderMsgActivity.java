/*
 * Shows the detail of one goods order and the actions allowed in its current status. initData
 * reads orderId from the launching Intent and starts two independent requests. GetGoodListDetail
 * fills the goods list, price, address, refund record and status-specific buttons from the
 * AES-decrypted order detail. getData fetches corpId and staffUrl for the customer-service
 * buttons. Confirm dialogs lead to cancel_order, delete_order or ComOrder, each of which posts the
 * encrypted orderId and closes the screen on code 200. Payment either runs Alipay on a worker
 * thread that reports back through mHandler, or calls WeChat with fields parsed from the order's
 * payStr JSON.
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
 * @Describe 拍品订单详情
 */
public class MyOrderMsgActivity extends BaseActivity {


    /**
     * Value the Alipay worker thread puts in msg.what. mHandler reacts only to messages carrying
     * it.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Hidden only by the pending-payment branch (status 0). Every other status leaves it as the
     * layout declares.
     */
    @BindView(R.id.ll_Receiving)
    LinearLayout ll_Receiving;
    @BindView(R.id.tv_refundtime)
    TextView tv_refundtime;
    @BindView(R.id.tv_refundReason)
    TextView tv_refundReason;
    @BindView(R.id.refund_money)
    TextView refund_money;
    /**
     * Holds the first refund record's amount, reason and time. Status 3 is the only branch that
     * does not hide it, so the record shows only there or when status matches no branch.
     */
    @BindView(R.id.ll_refund)
    LinearLayout ll_refund;
    @BindView(R.id.tv_payType)
    TextView tv_payType;

    @BindView(R.id.rl_paytime)
    RelativeLayout rl_paytime;
    @BindView(R.id.rl_delivertime)
    RelativeLayout rl_delivertime;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    /**
     * ll_shouhuos and ll_shouhuo are two alternative header groups. Status 0 shows ll_shouhuos,
     * hides ll_shouhuo and writes its label into tv_state. Statuses 1, 2, 3, 4, 7 and 8 do the
     * reverse and write into tv_states. Statuses 5 and 6 write tv_state without touching either
     * group, so they rely on the layout's default visibility.
     */
    @BindView(R.id.ll_shouhuos)
    LinearLayout ll_shouhuos;

    @BindView(R.id.ll_shouhuo)
    LinearLayout ll_shouhuo;
    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.rl_Clinchtime)
    RelativeLayout rl_Clinchtime;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_useraddress)
    TextView tv_useraddress;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_creatTime)
    TextView tv_creatTime;

    @BindView(R.id.tv_ordernumber)
    TextView tv_ordernumber;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_state)
    TextView tv_state;

    @BindView(R.id.tv_states)
    TextView tv_states;
    /**
     * tv_1, tv_2 and tv_3 are the bottom action buttons. Each status branch gives them text and a
     * listener or hides them. Status 4 touches none of them, so they keep the layout's state
     * there.
     */
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    /**
     * Made visible only by the status 0 branch, which fills it with the countdown derived from
     * orderCloseTime.
     */
    @BindView(R.id.tv_close_time)
    TextView tv_close_time;
    @BindView(R.id.itemRecyclerView)
    RecyclerView itemRecyclerView;
    /**
     * Created by answerAdapter() and refilled through setNewData in GetGoodListDetail's success
     * callback. It must therefore exist before that response is handled.
     */
    private CommonRecyclerAdapter<GoodListDetailBean.DetailBean.GoodListBean> answerAdapter;

    private String status;
    /**
     * Read from the Intent's "orderId" extra and sent only by GetGoodListDetail. The cancel,
     * delete, confirm, logistics and review actions instead use the orderId returned inside the
     * detail response.
     */
    private String orderId;
    /**
     * staffUrl and corpId stay null until getData's response is parsed. The customer-service
     * confirm buttons pass whatever they hold at tap time to WxLogin.Cusmoter.
     */
    private String staffUrl;
    private String corpId;


    @Override
    protected int setLayoutContent() {
        return R.layout.activity_my_order_msg;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        answerAdapter();
    }


    @Override
    protected void initData() {
        // The Intent is kept in the inherited mIntent field. The status 7 review button later
        // overwrites that same field with a new Intent.
        mIntent = getIntent();
        orderId = mIntent.getStringExtra("orderId");
        LogUtils.e("orderId=======" + orderId);
        // The two requests start back to back and are not chained, so their responses may arrive
        // in either order. Only the customer-service buttons need getData's result.
        GetGoodListDetail();
        getData();
    }

    private void answerAdapter() {
        // Binds each GoodListBean of the order to one item_order_writer row, using the goods
        // image, name, specs, current price and count.
        answerAdapter = new CommonRecyclerAdapter<GoodListDetailBean.DetailBean.GoodListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, GoodListDetailBean.DetailBean.GoodListBean items) {
                ImageView itemImageView = holder.getView(R.id.img_head);
                LogUtils.e("sss======" + items.getAuctionImg());
                GlideUtil.loadGrayscaleImage(itemImageView, items.getGoodsImg(), 8);
                holder.setText(R.id.tv_name, items.getGoodsName());
                holder.setText(R.id.tv_guige, items.getGoodsSpecs());
                holder.setText(R.id.tv_currentPrice, items.getCurrentPrice());
                // getNum() is concatenated with an empty string so the row receives text rather
                // than a number.
                holder.setText(R.id.tv_number, items.getNum()+"");
            }

            @Override
            public int setLayoutId(int type) {
                return R.layout.item_order_writer;
            }
        };
        // The list is given VERTICAL orientation before the adapter is attached, so the order's
        // goods stack top to bottom.
        RecyclerManager.LinearLayoutManager(mContext, itemRecyclerView, LinearLayoutManager.VERTICAL);
        itemRecyclerView.setAdapter(answerAdapter);
    }

    @OnClick({R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                //复制单号
                StringUtils.copy(tv_ordernumber.getText().toString().trim(), mContext);
                break;
        }
    }


    /**
     * @Describe 订单详情
     */
    public void GetGoodListDetail() {
        // The body carries only orderId. toEncryptString produces the string posted to the
        // endpoint, and the reply's data field is decrypted with AESUtils before Gson parses it.
        BaseParams params = new BaseParams();
        params.put("orderId", orderId);
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/order/good/detail", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<ResponseBean<String>> response) {
                //获取返回数据
                String lianJeStr = response.body().getData();
                /** 解密结果 */
                String jiemiStr = AESUtils.decrypt(lianJeStr);
                LogUtils.e("解密结果========" + jiemiStr);
                // Everything below runs only when IsNull.isNullOrEmpty returns true for the
                // decrypted text. The same helper gates detail, teacher, payAmount and the
                // countdown values, while isNotEmpty gates the lists.
                if (IsNull.isNullOrEmpty(jiemiStr)) {
                    GoodListDetailBean goodListDetailBean = GsonUtil.GsonToBean(jiemiStr, GoodListDetailBean.class);
                    GoodListDetailBean.DetailBean detail = goodListDetailBean.getDetail();
                    // Sets the teacher name into tv_name. The status 0 branch repeats the same
                    // lookup.
                    if (IsNull.isNullOrEmpty(detail)) {
                        //老师姓名
                        GoodListDetailBean.DetailBean.TeacherBean teacher = detail.getTeacher();
                        if (IsNull.isNullOrEmpty(teacher)) {
                            tv_name.setText(teacher.getTeacherName());
                        }
                    }
                    //商品
                    List<GoodListDetailBean.DetailBean.GoodListBean> goodList = detail != null ? detail.getGoodList() : null;
                    // Rows are replaced only when the goods list passes IsNull.isNotEmpty.
                    // Otherwise the adapter keeps its earlier contents.
                    if (IsNull.isNotEmpty(goodList)) {
                        String student = GsonUtil.GsonString(goodList);
                        LogUtils.e("goodList====" + student);
                        answerAdapter.setNewData(goodList);
                    }
                    // Shows payAmount when IsNull.isNullOrEmpty accepts it, and payable otherwise.
                    // The status 0 branch later overwrites this with payable in every case.
                    if (IsNull.isNullOrEmpty(goodListDetailBean.getPayAmount())) {
                        tv_price.setText("¥" + goodListDetailBean.getPayAmount());

                    } else {
                        tv_price.setText("¥" + goodListDetailBean.getPayable());

                    }
                    tv_ordernumber.setText(goodListDetailBean.getOrderNo());

                    List<GoodListDetailBean.ExpressListBean> expressList = goodListDetailBean.getExpressList();
                    if (IsNull.isNotEmpty(expressList)) {
                        // Joins recipient area and address of the first express entry with no
                        // separator. Later entries are not shown.
                        tv_useraddress.setText(expressList.get(0).getRecipientArea() + expressList.get(0).getRecipientAddr());

                    }
                    String payType = goodListDetailBean.getPayType();
                    // Payment type "1" is labelled 支付宝 and every other value 微信. The same payType
                    // later picks the SDK for the status 0 付款 button.
                    if (payType.equals("1")) {
                        //支付宝
                        tv_payType.setText("支付宝");
                    } else {
                        tv_payType.setText("微信");

                    }
                    tv_creatTime.setText(goodListDetailBean.getCreateTime());

                    //退款数据

                    if (IsNull.isNotEmpty(goodListDetailBean.getRefundRecordList())) {
                        // Only the first refund record is read. It stays visible only where
                        // ll_refund is not hidden.
                        refund_money.setText(goodListDetailBean.getRefundRecordList().get(0).getRefundAmount());
                        tv_refundReason.setText(goodListDetailBean.getRefundRecordList().get(0).getRefundReason());
                        tv_refundtime.setText(goodListDetailBean.getRefundRecordList().get(0).getSuccessTime());
                    }
                    // This local int shadows the String field status. Values 0 to 8 each select
                    // one branch, which sets the label, header group and buttons. Any other value
                    // leaves all of them as the layout declares.
                    int status = goodListDetailBean.getStatus();
                    if (status == 0) {
                        tv_state.setText("待支付");
                        ll_Receiving.setVisibility(View.GONE);
                        ll_refund.setVisibility(View.GONE);
                        ll_shouhuo.setVisibility(View.GONE);
                        ll_shouhuos.setVisibility(View.VISIBLE);
                        tv_close_time.setVisibility(View.VISIBLE);
                        // Statuses 0, 5 and 6 fill the recipient block from the first express
                        // entry. Name and phone are joined with no separator.
                        if (IsNull.isNotEmpty(expressList)) {
                            tv_address.setText(expressList.get(0).getRecipientArea() + expressList.get(0).getRecipientAddr());
                            tv_username.setText(expressList.get(0).getRecipientName() + expressList.get(0).getRecipientPhone());
                        }
                        GoodListDetailBean.DetailBean detail1 = goodListDetailBean.getDetail();
                        if (IsNull.isNullOrEmpty(detail1)) {
                            //老师姓名
                            GoodListDetailBean.DetailBean.TeacherBean teacher = detail1.getTeacher();
                            if (IsNull.isNullOrEmpty(teacher)) {
                                tv_name.setText(teacher.getTeacherName());
                            }
                        }


                        String orderCloseTime = goodListDetailBean.getOrderCloseTime();
                        if (IsNull.isNullOrEmpty(orderCloseTime)) {

                            //获取时间
                            String format = DateUtils.convertToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                            // If the date parse throws, timeDifference stays 0. The minute branch
                            // then shows 剩0分钟后自动关闭.
                            int timeDifference = 0;
                            try {
                                // The current time is formatted as yyyy-MM-dd HH:mm:ss and
                                // compared with orderCloseTime. The log calls the result minutes,
                                // and the code below splits it that way: by 60 into hours, then
                                // the hours by 24 into days.
                                timeDifference = (int) DateUtils.daysBetween(format, orderCloseTime);
                                LogUtils.e("总分钟数==========" + timeDifference);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            BigDecimal bigD1 = new BigDecimal(timeDifference);
                            BigDecimal bigD2 = new BigDecimal(60);
                            if (IsNull.isNullOrEmpty(bigD1)) {
                                // divideAndRemainder returns the quotient truncated toward zero
                                // and a remainder with the dividend's sign. For example, 130 gives
                                // [2, 10] and -30 gives [0, -30].
                                BigDecimal[] results = bigD1.divideAndRemainder(bigD2);
                                LogUtils.e("整除结果为：=========" + results[0] + "余数为============" + results[1]);
                                //小时
                                BigDecimal bigs1 = results[0];
                                BigDecimal bigs2 = new BigDecimal(24);
                                if (IsNull.isNullOrEmpty(bigs1)) {
                                    // Splits the hours into whole days ss1 and leftover hours ss2.
                                    // With 45 minutes: hours 0, so 0 and 0, and the text is
                                    // 剩45分钟后自动关闭. With 130: hours 2, so 0 and 2, and 剩2小时后自动关闭.
                                    // With 1500: hours 25, so 1 and 1, and 1天.
                                    BigDecimal[] result = bigs1.divideAndRemainder(bigs2);
                                    BigDecimal s1 = result[0];
                                    BigDecimal s2 = result[1];
                                    String ss1 = s1.toString();
                                    String ss2 = s2.toString();
                                    LogUtils.e("s1====" + ss1);
                                    LogUtils.e("s2====" + ss2);
                                    // The minute text appears only when the hour count is 0 and
                                    // its remainder by 24 is also 0. Under one day the label shows
                                    // the hours ss2; otherwise it shows the whole-day quotient ss1
                                    // followed by "天".
                                    if (ss1.equals("0") && ss2.equals("0")) {
                                        //分钟
                                        BigDecimal leftMinutes = results[1];
                                        LogUtils.e("ssss=========" + leftMinutes.toString());
                                        // A negative remainder means the close time has already
                                        // passed. For example, -30 gives [0, -30], both day and
                                        // hour parts are 0, and the label becomes 0分钟 rather than
                                        // a negative count.
                                        if (leftMinutes.toString().contains("-")) {
                                            tv_close_time.setText("0分钟");

                                        } else {
                                            tv_close_time.setText("剩" + results[1] + "分钟后自动关闭");
                                        }

                                    } else if (ss1.equals("0") && !ss2.contains("-")) {
                                        //小时
                                        tv_close_time.setText("剩" + ss2 + "小时后自动关闭");
                                    } else {
                                        //天
                                        tv_close_time.setText(ss1 + "天");

                                    }
                                }

                            }
                        }
                        // For pending payment, tv_1 is hidden, tv_2 cancels and tv_3 pays.
                        // tv_price is reset to payable here, replacing any payAmount written
                        // above.
                        tv_1.setVisibility(View.GONE);
                        tv_2.setText("取消订单");
                        tv_price.setText("¥" + goodListDetailBean.getPayable());
                        tv_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ServiceCommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog,
                                        new String[]{"订单取消?", "确定取消此订单吗?", "确定取消", "暂不取消"}, new ServiceCommonAlertDialog.BtnClickListener() {
                                            @Override
                                            public void btnOK() {
                                                // Runs only after the dialog's confirm button. It
                                                // sends the order id from the response, turned into
                                                // a String, not the Intent's orderId.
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
                            public void onClick(View view) {
                                // payStr and payType both come from the response captured by this
                                // callback, so every tap uses the values loaded with the detail.
                                String payStr = goodListDetailBean.getPayStr();
                                if (payType.equals("1")) {
                                    //支付宝
                                    Runnable payRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            AuthTask alipay = new AuthTask(mContext);
                                            // The existing comment requires authV2 to run
                                            // asynchronously, so this runnable runs on a new
                                            // thread. The result map is posted to mHandler under
                                            // SDK_PAY_FLAG, so the outcome toast is shown on
                                            // mHandler's thread, not on this worker thread.
                                            Map<String, String> result = alipay.authV2(payStr, true);
                                            Message msg = new Message();
                                            msg.what = SDK_PAY_FLAG;
                                            msg.obj = result;
                                            mHandler.sendMessage(msg);
                                        }
                                    };
                                    // 必须异步调用
                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                } else {
                                    //微信
                                    if (IsNull.isNullOrEmpty(payStr)) {
                                        //Json格式的数据转换成GSON格式
                                        JsonObject obj = GsonUtil.GsonJsonObject(payStr);

                                        // The WeChat path runs only when IsNull.isNullOrEmpty
                                        // accepts payStr. The JSON keys appid, partnerid,
                                        // prepayid, package, noncestr, timestamp and sign are read
                                        // by exact name and passed to WXPay in that order.
                                        String appid = obj.get("appid").getAsString();
                                        String partnerId = obj.get("partnerid").getAsString();
                                        String prepayId = obj.get("prepayid").getAsString();
                                        String PackageValue = obj.get("package").getAsString();
                                        String nonceStr = obj.get("noncestr").getAsString();
                                        String timeStamp = obj.get("timestamp").getAsString();
                                        String sign = obj.get("sign").getAsString();
                                        // The shared preference "status" is written as "0" before
                                        // WXPay is called, so it is already stored when the WeChat
                                        // flow begins.
                                        SPUtils.getInstance().put("status", "0");
                                        WxLogin.WXPay(appid, partnerId, prepayId, PackageValue, nonceStr, timeStamp, sign);

                                    }
                                }
                            }
                        });
                    } else if (status == 1) {
                        //交易关闭
                        ll_refund.setVisibility(View.GONE);
                        // Closed trade (status 1) offers only deletion. tv_1 deletes after
                        // confirmation, and tv_2 and tv_3 are hidden.
                        ll_shouhuos.setVisibility(View.GONE);
                        ll_shouhuo.setVisibility(View.VISIBLE);
                        tv_states.setText("交易关闭");
                        tv_1.setText("删除订单");
                        tv_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ServiceCommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog,
                                        new String[]{"确定删除订单吗?", "订单删除后将无法恢复?", "确定删除", "暂不删除"}, new ServiceCommonAlertDialog.BtnClickListener() {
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
                        // Refund in progress (status 2) hides all three buttons, so no action is
                        // offered on this screen.
                        ll_shouhuos.setVisibility(View.GONE);
                        ll_shouhuo.setVisibility(View.VISIBLE);
                        ll_refund.setVisibility(View.GONE);
                        tv_states.setText("退款中");
                        tv_1.setVisibility(View.GONE);
                        tv_2.setVisibility(View.GONE);
                        tv_3.setVisibility(View.GONE);
                    } else if (status == 3) {
                        // Refund finished (status 3) does not hide ll_refund, so the refund record
                        // filled above is shown. tv_1 deletes, tv_2 opens logistics and tv_3 is
                        // hidden.
                        ll_shouhuos.setVisibility(View.GONE);
                        ll_shouhuo.setVisibility(View.VISIBLE);
                        tv_states.setText("退款完成");
                        tv_1.setText("删除订单");
                        tv_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ServiceCommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog,
                                        new String[]{"确定删除订单吗?",
                                                "订单删除后将无法恢复?", "确定删除", "暂不删除"}, new ServiceCommonAlertDialog.BtnClickListener() {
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
                            public void onClick(View view) {
                                // The popup gets the response's order id as a String. This screen
                                // does nothing when the popup calls its pay callback.
                                LogisticsPopup popup = new LogisticsPopup(mContext, goodListDetailBean.getOrderId() + "",
                                        new LogisticsPopup.onChatClickListener() {

                                            @Override
                                            public void pay(String PayType) {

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
                    } else if (status == 4) {
                        // Breach deduction (status 4) hides the refund block but sets no button
                        // text, visibility or listener.
                        ll_shouhuos.setVisibility(View.GONE);
                        ll_shouhuo.setVisibility(View.VISIBLE);
                        tv_states.setText("违约扣除");
                        ll_refund.setVisibility(View.GONE);
                    } else if (status == 5) {

                        //待发货
                        if (IsNull.isNotEmpty(expressList)) {
                            tv_address.setText(expressList.get(0).getRecipientArea() + expressList.get(0).getRecipientAddr());
                            tv_username.setText(expressList.get(0).getRecipientName() + expressList.get(0).getRecipientPhone());
                        }
                        // Awaiting shipment (status 5) keeps only tv_2, used as a customer-service
                        // button.
                        tv_state.setText("待发货");
                        ll_refund.setVisibility(View.GONE);
                        tv_1.setVisibility(View.GONE);
                        tv_3.setVisibility(View.GONE);
                        tv_2.setText("联系客服");
                        tv_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog,
                                        new String[]{"", "请联系客服？", "确认", "取消"}, new CommonAlertDialog.BtnClickListener() {
                                            @Override
                                            public void btnOK() {
                                                // Both dialog buttons close this screen. Confirm
                                                // also opens the WeChat customer-service flow with
                                                // corpId and staffUrl, which are still null if
                                                // getData's response has not set them.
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
                        // Awaiting receipt (status 6) uses all three buttons: tv_1 for customer
                        // service, tv_2 for logistics, tv_3 to confirm receipt.
                        tv_state.setText("待收货");
                        if (IsNull.isNotEmpty(expressList)) {
                            tv_address.setText(expressList.get(0).getRecipientArea() + expressList.get(0).getRecipientAddr());
                            tv_username.setText(expressList.get(0).getRecipientName() + expressList.get(0).getRecipientPhone());
                        }
                        ll_refund.setVisibility(View.GONE);
                        tv_1.setText("联系客服");
                        tv_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog,
                                        new String[]{"", "请联系客服？", "确认", "取消"}, new CommonAlertDialog.BtnClickListener() {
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
                            public void onClick(View view) {
                                LogisticsPopup popup = new LogisticsPopup(mContext, goodListDetailBean.getOrderId() + "",
                                        new LogisticsPopup.onChatClickListener() {

                                            @Override
                                            public void pay(String PayType) {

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
                            public void onClick(View view) {
                                DeleteCommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog,
                                        new String[]{"", "是否确认收货?", "确定", "取消"}, new DeleteCommonAlertDialog.BtnClickListener() {
                                            @Override
                                            public void btnOK() {
                                                // Confirming receipt calls ComOrder, which closes
                                                // the screen once the server returns code 200.
                                                ComOrder(goodListDetailBean.getOrderId() + "");

                                            }

                                            @Override
                                            public void btnNO() {

                                            }
                                        }).show();

                            }
                        });
                    } else if (status == 7) {
                        // Awaiting review (status 7) hides tv_1. tv_2 opens logistics and tv_3
                        // opens the review screen.
                        ll_shouhuos.setVisibility(View.GONE);
                        ll_shouhuo.setVisibility(View.VISIBLE);
                        tv_states.setText("待评价");
                        ll_refund.setVisibility(View.GONE);
                        tv_1.setVisibility(View.GONE);
                        tv_2.setText("查看物流");
                        tv_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                LogisticsPopup popup = new LogisticsPopup(mContext, goodListDetailBean.getOrderId() + "",
                                        new LogisticsPopup.onChatClickListener() {

                                            @Override
                                            public void pay(String PayType) {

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
                            public void onClick(View view) {
                                mIntent = new Intent(mContext, OrderEvalutionActivity.class);
                                mIntent.putExtra("orderId", goodListDetailBean.getOrderId() + "");
                                // The review screen receives the response's order id as a String
                                // extra and is started with request code 100.
                                startActivityForResult(mIntent, 100);


                            }
                        });
                    } else if (status == 8) {
                        // Completed (status 8) offers the same buttons as status 3 but hides the
                        // refund block: tv_1 deletes, tv_2 opens logistics, tv_3 is hidden.
                        ll_shouhuos.setVisibility(View.GONE);
                        ll_shouhuo.setVisibility(View.VISIBLE);
                        ll_refund.setVisibility(View.GONE);
                        tv_states.setText("已完成");
                        tv_1.setText("删除订单");
                        tv_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ServiceCommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog,
                                        new String[]{"确定删除订单吗?", "订单删除后将无法恢复?", "确定删除", "暂不删除"}, new ServiceCommonAlertDialog.BtnClickListener() {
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
                            public void onClick(View view) {
                                LogisticsPopup popup = new LogisticsPopup(mContext, goodListDetailBean.getOrderId() + "",
                                        new LogisticsPopup.onChatClickListener() {

                                            @Override
                                            public void pay(String PayType) {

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


    //支付宝回调
    private Handler mHandler = new Handler() {
        // The Handler is created while the activity is constructed, so the no-argument constructor
        // binds it to that thread's Looper. handleMessage runs there, not on the Alipay worker
        // thread.
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is the map returned by authV2, wrapped in PayResult. Any msg.what
                    // other than SDK_PAY_FLAG is ignored.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only resultStatus decides the toast. Any value other than "9000",
                        // including null, shows 支付失败！, and both branches log the PayResult.
                        LogUtils.e("payResult=======" + payResult);
                        ToastUtils.showShort("充值成功！");
                    } else {
                        LogUtils.e("payResult=======" + payResult);
                        ToastUtils.showShort("支付失败！");
                    }
                    break;
            }
        }
    };

    /**
     * @param orderId 确认收货
     */
    public void ComOrder(String orderId) {
        // ComOrder, delete_order and cancel_order share one shape: post the encrypted orderId to
        // their own endpoint, decrypt and log the returned data, and finish the activity only when
        // the code is 200. Any other code leaves the screen open.
        BaseParams params = new BaseParams();
        params.put("orderId", orderId);
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/order/finish_order", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<ResponseBean<String>> response) {
                //获取返回数据
                String lianJeStr = response.body().getData();
                // The code is read from the response wrapper, not from the decrypted data, so
                // closing the screen does not depend on the decrypted content.
                int code = response.body().getCode();
                /** 解密结果 */
                String jiemiStr = AESUtils.decrypt(lianJeStr);
                LogUtils.e("解密结果========" + jiemiStr);
                if (code == 200) {
                    finish();
                }
            }
        });
    }

    /**
     * 删除订单
     */
    public void delete_order(String Id) {
        // Id is the detail response's order id, passed as a String by the delete buttons of
        // statuses 1, 3 and 8.
        BaseParams params = new BaseParams();
        params.put("orderId", Id);
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/order/remove_order", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<ResponseBean<String>> response) {
                //获取返回数据
                String lianJeStr = response.body().getData();
                int code = response.body().getCode();
                /** 解密结果 */
                String jiemiStr = AESUtils.decrypt(lianJeStr);
                LogUtils.e("解密结果========" + jiemiStr);
                if (code == 200) {
                    finish();
                }
            }
        });
    }

    /**
     * 取消订单
     */
    public void cancel_order(String Id) {
        // Id is the detail response's order id, passed by the status 0 cancel button after
        // confirmation.
        BaseParams params = new BaseParams();
        params.put("orderId", Id);
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/order/cancel_order", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<ResponseBean<String>> response) {
                //获取返回数据
                String lianJeStr = response.body().getData();
                int code = response.body().getCode();
                /** 解密结果 */
                String jiemiStr = AESUtils.decrypt(lianJeStr);
                LogUtils.e("解密结果========" + jiemiStr);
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
        // Unlike the order calls, it posts an empty body. The decrypted data is parsed as
        // LoginBean only to read staffUrl and corpId.
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/staticInfo/getUrl", "", new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String SuccessData = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + SuccessData);
                // If IsNull.isNullOrEmpty rejects the decrypted text, staffUrl and corpId keep
                // their earlier values, which are null on a fresh screen.
                if (IsNull.isNullOrEmpty(SuccessData)) {
                    LoginBean mLoginBean = GsonUtil.GsonToBean(SuccessData, LoginBean.class);
                    staffUrl = mLoginBean.getStaffUrl();
                    corpId = mLoginBean.getCorpId();
                }
            }
        });
    }
}
