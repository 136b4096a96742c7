/*
 * Shows the detail page of one consultation order. It reads an order id from the launching Intent,
 * posts it encrypted to the order-info endpoint and decrypts the reply. From the reply it fills
 * the teacher header, price, order number, creation time and payment method. The numeric order
 * status then picks one of nine view setups (0 to 8); each decides which panels show and what the
 * two bottom buttons tv_1 and tv_2 do, from paying, cancelling and refunding to rating, deleting
 * or booking again. The fields type, payType and payStr carry state from that one request to the
 * click handlers, so paying only works after it has succeeded. Alipay results come back from a
 * worker thread through mHandler, while the cancel, delete and phone-number requests each post the
 * order id and act on the reply.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.LoginBean;
import com.dorvinia.bean.MyConsultingBean;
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
import com.dorvinia.wxapi.WxLogin;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class MyConsultingOrderMsgActivity extends BaseActivity {

    /**
     * Whether the agreement box is ticked. The img_btn listener set up in Agreement flips it, and
     * the state-0 pay button reads it. It starts false, so paying is refused until the user has
     * tapped the box an odd number of times.
     */
    boolean type = false;
    /**
     * Payment channel copied from the order reply. "1" selects the Alipay label and the Alipay pay
     * path; any other value selects the WeChat label and the WeChat path.
     */
    String payType;
    @BindView(R.id.tv_way)
    TextView tv_way;
    @BindView(R.id.tv_refundtime)
    TextView tv_refundtime;
    @BindView(R.id.tv_refundReason)
    TextView tv_refundReason;
    @BindView(R.id.rl_refundReason)
    RelativeLayout rl_refundReason;
    @BindView(R.id.rl_pay)
    RelativeLayout rl_pay;
    @BindView(R.id.ll_refund)
    LinearLayout ll_refund;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.ll_miaoshu)
    LinearLayout ll_miaoshu;
    @BindView(R.id.tv_refund_money)
    TextView tv_refund_money;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_ordernumber)
    TextView tv_ordernumber;
    @BindView(R.id.ll_goods)
    LinearLayout ll_goods;
    @BindView(R.id.tv_xiadantime)
    TextView tv_xiadantime;
    @BindView(R.id.rl_order_time)
    RelativeLayout rl_order_time;
    @BindView(R.id.tv_paytype)
    TextView tv_paytype;
    @BindView(R.id.tv_states)
    TextView tv_states;
    /**
     * Used as a countdown in states 0 and 6, as the refund notice in state 2 and as the refunded
     * amount in state 3; other states leave it untouched.
     */
    @BindView(R.id.tv_close_time)
    TextView tv_close_time;
    @BindView(R.id.tv_state)
    TextView tv_state;
    /**
     * Made visible, together with tv_state, for states 0, 2, 3, 5, 6 and 7. The other header,
     * ll_shouhuo with tv_states, is shown instead for states 1, 4 and 8.
     */
    @BindView(R.id.ll_shouhuos)
    LinearLayout ll_shouhuos;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.ll_shouhuo)
    LinearLayout ll_shouhuo;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.img_phone)
    ImageView img_phone;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.img_head)
    ImageView img_head;
    /**
     * Image used as the agreement checkbox in state 0. Its picture is swapped between login_kong
     * and login_shi to mirror the type flag, and it is hidden in states 1, 5, 6, 7 and 8.
     */
    @BindView(R.id.img_btn)
    ImageView img_btn;
    @BindView(R.id.ll_ll_xieyi)
    LinearLayout ll_ll_xieyi;
    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_title)
    TextView tv_title;


    /**
     * Left empty; all screen setup happens in initData.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int setLayoutContent() {
        // Layout resource id for this screen; the @BindView fields above must all exist in it.
        return R.layout.activity_my_consulting_order_msg;
    }

    /**
     * Payment string taken from consultDetail by the info request. Alipay receives it unchanged,
     * while WeChat parses it as a JSON object. It stays null until a reply with consultDetail has
     * arrived.
     */
    String payStr;

    @Override
    protected void initData() {
        // The "orderId" extra is the only input; if it is absent, orderId is null and is posted
        // that way.
        mIntent = getIntent();
        orderId = mIntent.getStringExtra("orderId");
        LogUtils.e("orderId============" + orderId);
        // This one request builds the whole page; every button listener is attached inside its
        // success callback.
        TeacherConsultOrderInfo();
    }

    @OnClick({R.id.tv_copy})
    public void onViewClicked(View v) {
        // Copies the order number exactly as displayed, trimmed, so it only has content after the
        // info request has filled tv_ordernumber.
        if (v.getId() == R.id.tv_copy) {
            StringUtils.copy(tv_ordernumber.getText().toString().trim(), mContext);
        }
    }

    /**
     * Builds the tappable "同意《用户咨询协议》" line for unpaid orders and wires img_btn as a checkbox.
     * Only state 0 calls it; the other states replace the text with a plain "《用户咨询协议》" and hide
     * the box.
     */
    public void Agreement() {
        SpannableStringBuilder builder = new SpannableStringBuilder("同意《用户咨询协议》");
        // Indices 2 to 10 skip the two characters "同意" and cover the eight characters of
        // "《用户咨询协议》", so 2 + 8 = 10 reaches the end of the ten-character string. Only the
        // bracketed title turns gold and tappable.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#D79C34")), 2, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod; without
        // this line ysClicks would never fire.
        tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        builder.setSpan(new ysClicks(), 2, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_xieyi.setText(builder);
        // Sets the press highlight to the same gold as the link, so tapping the title does not
        // flash the default highlight color.
        avoidHintColor(tv_xieyi);
        // Shows the unticked picture each time the line is rebuilt; the click listener below keeps
        // the picture and the type flag in step.
        img_btn.setBackgroundResource(R.mipmap.login_kong);
        img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and the picture together, so the picture always shows the value
                // the pay button will read.
                if (type) {
                    type = false;
                    img_btn.setBackgroundResource(R.mipmap.login_kong);
                } else {
                    type = true;
                    img_btn.setBackgroundResource(R.mipmap.login_shi);
                }
            }
        });
    }

    /**
     * Click target for the agreement title inside tv_xieyi; opens the agreement page in
     * WebViewActivity.
     */
    private class ysClicks extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            // Reuses the activity's shared mIntent field instead of a local Intent, overwriting
            // whatever it held before.
            mIntent = new Intent(mContext, WebViewActivity.class);
            mIntent.putExtra("url", "https://consult.example/zanShare/SLAs");
            mIntent.putExtra("title", "咨询协议");
            startActivity(mIntent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Does not call the superclass, so the span changes no paint color itself; the gold
            // from the ForegroundColorSpan stays, and only the underline is turned off.
            ds.setUnderlineText(false);
        }
    }

    /**
     * Only TextViews are changed; any other view is ignored. The color 0xffD79C34 is the opaque
     * form of "#D79C34".
     */
    private void avoidHintColor(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(0xffD79C34);
        }
    }

    String orderId;
    /**
     * Message tag that links the Alipay worker thread to the matching case in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Fetches and renders the order. The request body is the encrypted params, and DialogCallback
     * is bound to mContext. The reply data is AES-decrypted, turned into a MyConsultingBean, and
     * then the status decides the rest of the layout.
     */
    public void TeacherConsultOrderInfo() {
        BaseParams params = new BaseParams();
        params.put("orderId", orderId);
        OkUtil.postJsonRequest("https://consult.example/zanWebapp/careu/app/order/findTeacherConsultOrderInfo", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The payload in getData() is encrypted; it must be decrypted before Gson can read
                // it.
                String s = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + s);
                // Parsing and all later UI work run only when IsNull.isNullOrEmpty accepts the
                // decrypted text; otherwise the screen keeps its inflated state and no buttons get
                // listeners.
                if (IsNull.isNullOrEmpty(s)) {
                    MyConsultingBean bean = GsonUtil.GsonToBean(s, MyConsultingBean.class);
                    MyConsultingBean.ConsultDetailBean consultDetail = bean.getConsultDetail();
                    // This guard only covers the header fields. States 0, 2, 3, 5, 6 and 7 call
                    // bean.getConsultDetail() directly while building their views, so those states
                    // need consultDetail to be present in the reply.
                    if (IsNull.isNullOrEmpty(consultDetail)) {
                        payStr = consultDetail.getPayStr();
                        GlideUtil.loadCircleImage(consultDetail.getTeacherImg(), img_head);
                        tv_name.setText(consultDetail.getTeacherName());
                        tv_time.setText(consultDetail.getAppointTime());
                        // The phone number shown comes from the locally stored "UserPhone"
                        // preference, not from the order reply.
                        tv_phone.setText(SPUtils.getInstance().getString("UserPhone"));
                    }
                    // Shows payAmount when the check accepts it and falls back to payable
                    // otherwise. Both are prefixed with "¥", for example "¥99".
                    if (IsNull.isNullOrEmpty(bean.getPayAmount())) {
                        tv_money.setText("¥" + bean.getPayAmount());
                    } else {
                        tv_money.setText("¥" + bean.getPayable());
                    }
                    tv_ordernumber.setText(bean.getOrderNo());
                    tv_xiadantime.setText(bean.getCreateTime());
                    payType = bean.getPayType();
                    // equals is called on payType directly, so the reply must always include a
                    // payType; a missing one would throw before any state is drawn.
                    if (payType.equals("1")) {
                        tv_paytype.setText("支付宝");
                    } else {
                        tv_paytype.setText("微信");
                    }
                    // Values 0 to 8 each have a branch below. Any other status only gets the
                    // common fields set above, with no button listeners.
                    int status = bean.getStatus();
                    if (status == 0) {//未付款
                        ll_shouhuo.setVisibility(View.GONE);
                        ll_shouhuos.setVisibility(View.VISIBLE);
                        tv_state.setText("待付款");
                        tv_close_time.setVisibility(View.VISIBLE);
                        ll_address.setVisibility(View.GONE);
                        ll_ll_xieyi.setVisibility(View.VISIBLE);
                        // State 0 is the only state that builds the tappable agreement line and
                        // checkbox, because paying is only possible here.
                        Agreement();
                        String appointEndTime = bean.getConsultDetail().getAppointEndTime();
                        // Stays 0 when the end-time text cannot be parsed, and the countdown below
                        // is then worked out from zero minutes.
                        int allM = 0;
                        if (IsNull.isNullOrEmpty(appointEndTime)) {
                            long nowTime = System.currentTimeMillis();
                            String s1 = DateUtils.convertToString(nowTime, "yyyy-MM-dd HH:mm:ss");
                            try {
                                // The result is treated as a count of minutes: it is divided by 60
                                // for hours and then by 24 for days. It is narrowed to int before
                                // conversion.
                                long outTime = DateUtils.daysBetween(s1, appointEndTime);
                                allM = (int) outTime;
                                LogUtils.e("总分钟数==========" + allM);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Worked example: for 1500 minutes, divideAndRemainder(60) gives hours
                            // = [25, 0]; 25 divided by 24 gives days = [1, 1]. Since days[0] is
                            // not "0", the else branch shows "1天". For 130 minutes, hours = [2,
                            // 10] and days = [0, 2], which gives "剩2小时10分后自动关闭".
                            BigDecimal bd1 = new BigDecimal(allM);
                            BigDecimal bd2 = new BigDecimal(60);//一个小时 为60 分钟
                            if (IsNull.isNullOrEmpty(bd1)) {
                                //===========将分钟数转换为小时=====================
                                BigDecimal[] hours = bd1.divideAndRemainder(bd2);
                                // hours[0] holds whole hours and hours[1] leftover minutes.
                                // BigDecimal division truncates toward zero, so a negative minute
                                // count keeps a negative remainder.
                                LogUtils.e("整除结果为：=========" + hours[0] + "余数为============" + hours[1]);
                                //=====================将剩的小时转 天数===============
                                BigDecimal bdHours = hours[0];
                                BigDecimal bddays = new BigDecimal(24);//一天 24个小时
                                if (IsNull.isNullOrEmpty(bdHours)) {
                                    BigDecimal[] days = bdHours.divideAndRemainder(bddays);
                                    BigDecimal zDays = days[0];
                                    BigDecimal yHours = days[1];
                                    String s1s = zDays.toString();
                                    String s2s = yHours.toString();
                                    LogUtils.e("s1====" + s1s);
                                    LogUtils.e("s2====" + s2s);
                                    // Used when less than an hour is left. For 45 minutes, hours =
                                    // [0, 45] and days = [0, 0], which shows "剩45分后自动关闭". For -30
                                    // minutes, hours = [0, -30], and because the remainder text
                                    // contains "-", the text is clamped to "剩0分后自动关闭".
                                    if (s1s.equals("0") && s2s.equals("0")) {
                                        BigDecimal leftMinutes = hours[1];
                                        LogUtils.e("ssss=========" + leftMinutes.toString());
                                        if (leftMinutes.toString().contains("-")) {
                                            tv_close_time.setText("剩0分后自动关闭");
                                        } else {
                                            tv_close_time.setText("剩" + hours[1] + "分后自动关闭");
                                        }

                                    } else if (s1s.equals("0") && yHours.signum() > 0) {
                                        // Used when there are no whole days but a positive number
                                        // of hours, for example 2 hours and 10 minutes left.
                                        tv_close_time.setText("剩" + s2s + "小时" + hours[1] + "分后自动关闭");
                                    } else {
                                        // Used when at least one whole day is left; only the day
                                        // count is shown, and the remaining hours and minutes are
                                        // dropped.
                                        tv_close_time.setText(s1s + "天");
                                    }
                                }
                            }
                        }
                        tv_title.setText("预约咨询");
                        img_phone.setBackgroundResource(R.mipmap.consult_phone_nullity);
                        ll_refund.setVisibility(View.GONE);
                        tv_way.setText("支付方式");
                        tv_1.setText("取消订单");
                        // Cancel button: after the user confirms in the dialog, ComOrder posts the
                        // order's numeric id, not its order number.
                        tv_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ServiceCommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog, new String[]{"取消咨询", "确定结束此咨询订单吗?", "确定取消", "暂不取消"}, new ServiceCommonAlertDialog.BtnClickListener() {
                                    @Override
                                    public void btnOK() {
                                        // bean.getId() + "" turns the id into a String for the
                                        // request parameters.
                                        ComOrder(bean.getId() + "");
                                    }

                                    @Override
                                    public void btnNO() {

                                    }
                                }).show();
                            }
                        });
                        tv_2.setText("立即支付");
                        tv_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Payment goes ahead only after the agreement box has been ticked;
                                // otherwise only the toast below appears.
                                if (type) {
                                    if (payType.equals("1")) {
                                        // The Alipay call runs on a new worker thread so the SDK
                                        // cannot block the UI thread; its result map is handed
                                        // back through mHandler.
                                        Runnable payRunnable = new Runnable() {

                                            @Override
                                            public void run() {
                                                AuthTask authTask = new AuthTask(mContext);
                                                // payStr is passed to the SDK unchanged; the
                                                // returned map is what PayResult later reads the
                                                // result status from.
                                                Map<String, String> result = authTask.authV2(payStr, true);
                                                Message msg = new Message();
                                                msg.what = SDK_PAY_FLAG;
                                                msg.obj = result;
                                                // The result map travels as msg.obj under
                                                // SDK_PAY_FLAG, so handleMessage can cast it back to
                                                // Map<String, String>.
                                                mHandler.sendMessage(msg);
                                            }
                                        };
                                        // 必须异步调用
                                        Thread payThread = new Thread(payRunnable);
                                        payThread.start();
                                    } else {
                                        // WeChat path: runs only when the check accepts payStr.
                                        // The payStr JSON must contain every key read below.
                                        if (IsNull.isNullOrEmpty(payStr)) {
                                            JsonObject jsonObject = GsonUtil.GsonJsonObject(payStr);
                                            // JsonObject.get returns null for a missing key, so
                                            // each of these seven keys must be present or
                                            // getAsString will throw.
                                            String appId = jsonObject.get("appid").getAsString();
                                            String partnerId = jsonObject.get("partnerid").getAsString();
                                            String prepayId = jsonObject.get("prepayid").getAsString();
                                            String packageValue = jsonObject.get("package").getAsString();
                                            String nonceStr = jsonObject.get("noncestr").getAsString();
                                            String timeStamp = jsonObject.get("timestamp").getAsString();
                                            String sign = jsonObject.get("sign").getAsString();
                                            // Stores "status" = "0" in shared preferences just
                                            // before the WeChat pay request is sent.
                                            SPUtils.getInstance().put("status", "0");
                                            WxLogin.WXPay(appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign);
                                        }
                                    }
                                } else {
                                    ToastUtils.showShort("请先勾选相关用户协议！");
                                }

                            }
                        });
                    } else if (status == 1) {//已关闭
                        // Closed order: the second header variant is shown, the agreement link
                        // opens the agreement page directly, and the buttons offer deleting the
                        // order or booking the same teacher again.
                        ll_shouhuo.setVisibility(View.VISIBLE);
                        ll_shouhuos.setVisibility(View.GONE);
                        tv_states.setText("已关闭");
                        tv_title.setText("预约咨询");
                        img_phone.setBackgroundResource(R.mipmap.consult_phone_nullity);
                        ll_refund.setVisibility(View.GONE);
                        tv_way.setText("支付方式");
                        ll_refund.setVisibility(View.GONE);
                        ll_ll_xieyi.setVisibility(View.VISIBLE);
                        img_btn.setVisibility(View.GONE);
                        // Replaces the spannable text with plain text, so the whole TextView acts
                        // as the link through its own click listener.
                        tv_xieyi.setText("《用户咨询协议》");
                        tv_xieyi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mIntent = new Intent(mContext, WebViewActivity.class);
                                mIntent.putExtra("url", "https://consult.example/zanShare/SLAs");
                                mIntent.putExtra("title", "咨询协议");
                                startActivity(mIntent);
                            }
                        });
                        // Delete goes through a confirmation dialog and then delete_order, which
                        // closes this screen when the server returns code 200.
                        tv_1.setText("删除订单");
                        tv_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ServiceCommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog, new String[]{"确定删除订单吗?", "订单删除后将无法恢复?", "确定删除", "暂不删除"}, new ServiceCommonAlertDialog.BtnClickListener() {
                                    @Override
                                    public void btnOK() {
                                        delete_order(bean.getId() + "");
                                    }

                                    @Override
                                    public void btnNO() {

                                    }
                                }).show();
                            }
                        });
                        // Book again: opens LonghairActivity with the teacher id. Every
                        // startActivityForResult call in this class uses request code 100.
                        tv_2.setText("再次咨询");
                        tv_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mIntent = new Intent(mContext, LonghairActivity.class);
                                mIntent.putExtra("teacherId", bean.getConsultDetail().getTeacherId() + "");
                                startActivityForResult(mIntent, 100);
                            }
                        });
                    } else if (status == 2) {//退款中
                        // Refund in progress: shows the refund panel filled from the first refund
                        // record, hides the order-time row and both buttons, so there are no
                        // actions to take.
                        ll_shouhuo.setVisibility(View.GONE);
                        rl_refundReason.setVisibility(View.GONE);
                        ll_shouhuos.setVisibility(View.VISIBLE);
                        tv_state.setText("退款中");
                        tv_close_time.setVisibility(View.VISIBLE);
                        tv_close_time.setText("预计1-2天钱款将返回您原支付账户");
                        tv_content.setText(bean.getConsultDetail().getContent());
                        // Tapping the description row opens the full description text and its
                        // image URL in UserConditionDescribeActivity.
                        ll_miaoshu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mIntent = new Intent(mContext, UserConditionDescribeActivity.class);
                                mIntent.putExtra("Describe", bean.getConsultDetail().getContent());
                                mIntent.putExtra("DescribeImg", bean.getConsultDetail().getImgUrl());
                                startActivityForResult(mIntent, 100);
                            }
                        });
                        tv_title.setText("退款信息");
                        ll_refund.setVisibility(View.VISIBLE);
                        // Only element 0 of the refund record list is read, so in this state the
                        // reply must contain at least one refund record.
                        tv_refund_money.setText("¥" + bean.getRefundRecordList().get(0).getRefundAmount());
                        tv_refundReason.setText(bean.getRefundRecordList().get(0).getRefundReason());
                        tv_refundtime.setText(bean.getRefundRecordList().get(0).getSuccessTime());
                        // Both buttons are hidden here, so state 2 offers no action on the order.
                        rl_order_time.setVisibility(View.GONE);
                        tv_1.setVisibility(View.GONE);
                        tv_2.setVisibility(View.GONE);
                    } else if (status == 3) {//退款成功
                        ll_shouhuo.setVisibility(View.GONE);
                        rl_refundReason.setVisibility(View.GONE);
                        ll_shouhuos.setVisibility(View.VISIBLE);
                        // Refunded: the same refund panel as state 2, with the refunded amount
                        // repeated in tv_close_time and the delete and book-again buttons.
                        tv_state.setText("退款成功");
                        tv_close_time.setVisibility(View.VISIBLE);
                        // For example, an amount of 50 gives "¥50 退款成功".
                        tv_close_time.setText("¥" + bean.getRefundRecordList().get(0).getRefundAmount() + " 退款成功");
                        tv_content.setText(bean.getConsultDetail().getContent());
                        ll_miaoshu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mIntent = new Intent(mContext, UserConditionDescribeActivity.class);
                                mIntent.putExtra("Describe", bean.getConsultDetail().getContent());
                                mIntent.putExtra("DescribeImg", bean.getConsultDetail().getImgUrl());
                                startActivityForResult(mIntent, 100);
                            }
                        });
                        tv_title.setText("退款信息");
                        ll_refund.setVisibility(View.VISIBLE);
                        tv_refund_money.setText("¥" + bean.getRefundRecordList().get(0).getRefundAmount());
                        tv_refundReason.setText(bean.getRefundRecordList().get(0).getRefundReason());
                        tv_refundtime.setText(bean.getRefundRecordList().get(0).getSuccessTime());
                        rl_order_time.setVisibility(View.GONE);
                        tv_1.setText("删除订单");
                        // Same delete confirmation as in states 1 and 8, written as a lambda.
                        tv_1.setOnClickListener(view -> {
                            ServiceCommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog, new String[]{"确定删除订单吗?", "订单删除后将无法恢复?", "确定删除", "暂不删除"}, new ServiceCommonAlertDialog.BtnClickListener() {
                                @Override
                                public void btnOK() {
                                    delete_order(bean.getId() + "");
                                }

                                @Override
                                public void btnNO() {

                                }
                            }).show();
                        });
                        tv_2.setText("再次咨询");
                        tv_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mIntent = new Intent(mContext, LonghairActivity.class);
                                mIntent.putExtra("teacherId", bean.getConsultDetail().getTeacherId() + "");
                                startActivityForResult(mIntent, 100);
                            }
                        });
                    } else if (status == 4) {//违约扣除
                        // Breach deduction: only the header and buttons are changed here; the
                        // refund, agreement and description views keep their inflated state.
                        ll_shouhuo.setVisibility(View.VISIBLE);
                        ll_shouhuos.setVisibility(View.GONE);
                        tv_states.setText("违约扣除");
                        tv_1.setVisibility(View.GONE);
                        tv_2.setVisibility(View.GONE);
                    } else if (status == 5) {//待服务
                        ll_shouhuos.setVisibility(View.VISIBLE);
                        tv_state.setText("待服务");
                        ll_address.setVisibility(View.VISIBLE);
                        // Picks the inline description when the check accepts the content;
                        // otherwise it shows the goods row, which opens a separate description
                        // screen.
                        if (IsNull.isNullOrEmpty(bean.getConsultDetail().getContent())) {
                            tv_content.setVisibility(View.VISIBLE);
                            ll_goods.setVisibility(View.GONE);
                            tv_content.setText(bean.getConsultDetail().getContent());
                        } else {
                            ll_goods.setVisibility(View.VISIBLE);
                            tv_content.setVisibility(View.GONE);
                            ll_goods.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {//详细描述
                                    mIntent = new Intent(mContext, ConditionDescribeActivity.class);
                                    // Sends this activity's orderId field (the id it was launched
                                    // with), not bean.getId().
                                    mIntent.putExtra("orderId", orderId);
                                    startActivityForResult(mIntent, 100);
                                }
                            });
                        }
                        tv_title.setText("预约咨询");
                        img_phone.setBackgroundResource(R.mipmap.consult_phone_nullity);
                        ll_refund.setVisibility(View.GONE);
                        tv_way.setText("支付方式");
                        ll_ll_xieyi.setVisibility(View.VISIBLE);
                        img_btn.setVisibility(View.GONE);
                        tv_xieyi.setText("《用户咨询协议》");
                        tv_xieyi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mIntent = new Intent(mContext, WebViewActivity.class);
                                mIntent.putExtra("url", "https://consult.example/zanShare/SLAs");
                                mIntent.putExtra("title", "咨询协议");
                                startActivity(mIntent);
                            }
                        });
                        tv_1.setText("申请退款");
                        tv_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The refund request screen is opened with startActivity, not for
                                // a result, and receives the id, the order number and payAmount.
                                mIntent = new Intent(mContext, RefundActivity.class);
                                mIntent.putExtra("id", bean.getId() + "");
                                mIntent.putExtra("OrderNumber", bean.getOrderNo() + "");
                                mIntent.putExtra("payAmount", bean.getPayAmount());
                                startActivity(mIntent);
                            }
                        });
                        tv_2.setVisibility(View.GONE);
                    } else if (status == 6) {//服务中
                        ll_shouhuos.setVisibility(View.VISIBLE);
                        // In-service state: the same minute-based countdown as state 0, worded as
                        // the remaining consultation time. This is also the only state whose phone
                        // icon is active.
                        tv_state.setText("咨询中");
                        tv_close_time.setVisibility(View.VISIBLE);
                        String appointEndTime = bean.getConsultDetail().getAppointEndTime();
                        int allM = 0;
                        // Same arithmetic as state 0. For example, 130 minutes gives
                        // "剩余咨询时长2小时10分钟" and 1500 minutes gives "剩余咨询时长1天".
                        if (IsNull.isNullOrEmpty(appointEndTime)) {
                            long nowTime = System.currentTimeMillis();
                            String s1 = DateUtils.convertToString(nowTime, "yyyy-MM-dd HH:mm:ss");
                            try {
                                long outTime = DateUtils.daysBetween(s1, appointEndTime);
                                // Narrowed to int exactly as in state 0. allM stays 0 when the end
                                // time cannot be parsed.
                                allM = (int) outTime;
                                LogUtils.e("总分钟数==========" + allM);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            BigDecimal bd1 = new BigDecimal(allM);
                            BigDecimal bd2 = new BigDecimal(60);//一个小时 为60 分钟
                            if (IsNull.isNullOrEmpty(bd1)) {
                                //===========将分钟数转换为小时=====================
                                BigDecimal[] hours = bd1.divideAndRemainder(bd2);
                                LogUtils.e("整除结果为：=========" + hours[0] + "余数为============" + hours[1]);
                                //=====================将剩的小时转 天数===============
                                BigDecimal bdHours = hours[0];
                                BigDecimal bddays = new BigDecimal(24);//一天 24个小时
                                if (IsNull.isNullOrEmpty(bdHours)) {
                                    BigDecimal[] days = bdHours.divideAndRemainder(bddays);
                                    BigDecimal zDays = days[0];
                                    BigDecimal yHours = days[1];
                                    String s1s = zDays.toString();
                                    String s2s = yHours.toString();
                                    LogUtils.e("s1====" + s1s);
                                    LogUtils.e("s2====" + s2s);
                                    if (s1s.equals("0") && s2s.equals("0")) {
                                        BigDecimal leftMinutes = hours[1];
                                        LogUtils.e("ssss=========" + leftMinutes.toString());
                                        if (leftMinutes.toString().contains("-")) {
                                            // A negative leftover under one hour is clamped to
                                            // zero minutes, the same as in state 0.
                                            tv_close_time.setText("剩余咨询时长0分钟");
                                        } else {
                                            tv_close_time.setText("剩余咨询时长" + hours[1] + "分钟");
                                        }

                                    } else if (s1s.equals("0") && yHours.signum() > 0) {
                                        tv_close_time.setText("剩余咨询时长" + s2s + "小时" + hours[1] + "分钟");
                                    } else {
                                        tv_close_time.setText("剩余咨询时长" + s1s + "天");
                                    }
                                }
                            }
                        }
                        tv_content.setText(bean.getConsultDetail().getContent());
                        ll_miaoshu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mIntent = new Intent(mContext, UserConditionDescribeActivity.class);
                                mIntent.putExtra("Describe", bean.getConsultDetail().getContent());
                                mIntent.putExtra("DescribeImg", bean.getConsultDetail().getImgUrl());
                                startActivityForResult(mIntent, 100);
                            }
                        });
                        tv_title.setText("预约咨询");
                        // Only this state uses the active consult_phone icon and attaches a
                        // listener to img_phone; the other states show the inactive icon.
                        img_phone.setBackgroundResource(R.mipmap.consult_phone);
                        ll_refund.setVisibility(View.GONE);
                        tv_way.setText("支付方式");
                        tv_1.setVisibility(View.VISIBLE);
                        tv_1.setText("结束咨询");
                        // End consultation: reuses the cancel dialog texts and calls ComOrder, the
                        // same request the state-0 cancel button uses.
                        tv_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ServiceCommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog, new String[]{"取消咨询", "确定结束此咨询订单吗?", "确定取消", "暂不取消"}, new ServiceCommonAlertDialog.BtnClickListener() {
                                    @Override
                                    public void btnOK() {
                                        ComOrder(bean.getId() + "");
                                    }

                                    @Override
                                    public void btnNO() {

                                    }
                                }).show();

                            }
                        });
                        tv_2.setVisibility(View.GONE);
                        img_phone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Requests a phone number for this order from the server and then
                                // opens the dialer with it.
                                orderInquiry(bean.getId() + "");//拨打电话
                            }
                        });
                        ll_ll_xieyi.setVisibility(View.VISIBLE);
                        img_btn.setVisibility(View.GONE);
                        tv_xieyi.setText("《用户咨询协议》");
                        tv_xieyi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mIntent = new Intent(mContext, WebViewActivity.class);
                                mIntent.putExtra("url", "https://consult.example/zanShare/SLAs");
                                mIntent.putExtra("title", "咨询协议");
                                startActivity(mIntent);
                            }
                        });
                    } else if (status == 7) {//待评价
                        // Awaiting rating: tv_1 is hidden, and tv_2 opens the rating screen with
                        // the teacher's picture, name, start time and amount paid.
                        ll_shouhuos.setVisibility(View.VISIBLE);
                        tv_state.setText("待评价");
                        tv_content.setText(bean.getConsultDetail().getContent());
                        ll_miaoshu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mIntent = new Intent(mContext, UserConditionDescribeActivity.class);
                                mIntent.putExtra("Describe", bean.getConsultDetail().getContent());
                                mIntent.putExtra("DescribeImg", bean.getConsultDetail().getImgUrl());
                                startActivityForResult(mIntent, 100);
                            }
                        });
                        tv_title.setText("预约咨询");
                        img_phone.setBackgroundResource(R.mipmap.consult_phone_nullity);
                        ll_refund.setVisibility(View.GONE);
                        tv_way.setText("支付方式");
                        ll_ll_xieyi.setVisibility(View.VISIBLE);
                        img_btn.setVisibility(View.GONE);
                        tv_xieyi.setText("《用户咨询协议》");
                        tv_xieyi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mIntent = new Intent(mContext, WebViewActivity.class);
                                mIntent.putExtra("url", "https://consult.example/zanShare/SLAs");
                                mIntent.putExtra("title", "咨询协议");
                                startActivity(mIntent);
                            }
                        });
                        tv_1.setVisibility(View.GONE);
                        tv_2.setText("去评价");
                        tv_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The rating screen gets the numeric order id as "orderId", unlike
                                // the condition screen in state 5, which gets the launch orderId.
                                mIntent = new Intent(mContext, ConsultingOrderEvalutionActivity.class);
                                mIntent.putExtra("orderId", bean.getId() + "");
                                mIntent.putExtra("headimg", bean.getConsultDetail().getTeacherImg());
                                mIntent.putExtra("name", bean.getConsultDetail().getTeacherName());
                                mIntent.putExtra("time", bean.getConsultDetail().getAppointStartTime());
                                mIntent.putExtra("money", bean.getPayAmount());
                                startActivityForResult(mIntent, 100);
                            }
                        });
                    } else if (status == 8) {//已评价
                        // Rated: the second header variant, with delete and book-again buttons,
                        // like the closed state.
                        ll_shouhuo.setVisibility(View.VISIBLE);
                        ll_shouhuos.setVisibility(View.GONE);
                        tv_states.setText("已评价");
                        tv_title.setText("预约咨询");
                        img_phone.setBackgroundResource(R.mipmap.consult_phone_nullity);
                        ll_refund.setVisibility(View.GONE);
                        tv_way.setText("支付方式");
                        ll_ll_xieyi.setVisibility(View.VISIBLE);
                        img_btn.setVisibility(View.GONE);
                        tv_xieyi.setText("《用户咨询协议》");
                        tv_xieyi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mIntent = new Intent(mContext, WebViewActivity.class);
                                mIntent.putExtra("url", "https://consult.example/zanShare/SLAs");
                                mIntent.putExtra("title", "咨询协议");
                                startActivity(mIntent);
                            }
                        });
                        tv_xieyi.setText("《用户咨询协议》");
                        tv_xieyi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mIntent = new Intent(mContext, WebViewActivity.class);
                                mIntent.putExtra("url", "https://consult.example/zanShare/SLAs");
                                mIntent.putExtra("title", "咨询协议");
                                startActivity(mIntent);
                            }
                        });
                        // Delete here uses the same dialog and delete_order request as states 1
                        // and 3.
                        tv_1.setText("删除订单");
                        tv_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ServiceCommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog, new String[]{"确定删除订单吗?", "订单删除后将无法恢复?", "确定删除", "暂不删除"}, new ServiceCommonAlertDialog.BtnClickListener() {
                                    @Override
                                    public void btnOK() {
                                        delete_order(bean.getId() + "");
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
                            public void onClick(View view) {
                                mIntent = new Intent(mContext, LonghairActivity.class);
                                mIntent.putExtra("teacherId", bean.getConsultDetail().getTeacherId() + "");
                                startActivityForResult(mIntent, 100);
                            }
                        });
                    }

                }
            }
        });
    }

    /**
     * Posts the order id to cancel_order. It serves both the state-0 cancel button and the state-6
     * end button. On code 200 it shows the success toast and closes the screen; any other code
     * does nothing here.
     */
    public void ComOrder(String orderNo) {
        BaseParams params = new BaseParams();
        params.put("orderId", orderNo);
        OkUtil.postJsonRequest("https://consult.example/zanWebapp/careu/app/order/cancel_order", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The decrypted data is only logged; the outcome is decided by the response code
                // alone.
                String s = AESUtils.decrypt(response.body().getData());
                int code = response.body().getCode();
                LogUtils.e("解密结果========" + s);
                if (code == 200) {
                    ToastUtils.showShort("结束成功！");
                    finish();
                }
            }
        });
    }

    /**
     * Posts the order id to remove_order and closes the screen when the code is 200, with no
     * toast; any other code leaves the screen open.
     */
    public void delete_order(String Id) {
        BaseParams params = new BaseParams();
        params.put("orderId", Id);
        OkUtil.postJsonRequest("https://consult.example/zanWebapp/careu/app/order/remove_order", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String s = AESUtils.decrypt(response.body().getData());
                int code = response.body().getCode();
                LogUtils.e("解密结果========" + s);
                if (code == 200) {
                    finish();
                }
            }
        });
    }

    /**
     * Asks the server for a phone number to reach this order's teacher. The "type" parameter is
     * fixed at "0". The decrypted reply is read as a LoginBean, and its secretPhone is passed to
     * callPhone.
     */
    public void orderInquiry(String orderId) {
        BaseParams params = new BaseParams();
        params.put("orderId", orderId);
        params.put("type", "0");
        OkUtil.postJsonRequest("https://consult.example/zanWebapp/careu/app/order/orderInquiry", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String s = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + s);
                // Like the other requests, the reply is only parsed when IsNull.isNullOrEmpty
                // accepts the decrypted text.
                if (IsNull.isNullOrEmpty(s)) {
                    LoginBean loginBean = GsonUtil.GsonToBean(s, LoginBean.class);
                    String secretPhone = loginBean.getSecretPhone();
                    callPhone(secretPhone);
                }
            }
        });
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still has to press
     * call, so no call permission is needed.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Created during construction on the main thread, so handleMessage runs on the main looper,
     * where showing toasts is allowed even though the Alipay result was produced on a worker
     * thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtils.e("payResult=======" + payResult);
                        ToastUtils.showShort("充值成功！");
                    } else {
                        LogUtils.e("payResult=======" + payResult);
                        ToastUtils.showShort("支付失败！");
                    }
                    break;
                }

                // Messages with any other what value are ignored.
                default:
                    break;
            }
        }
    };
}
