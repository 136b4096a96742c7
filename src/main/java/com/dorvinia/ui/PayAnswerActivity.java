/*
 * Confirms and pays for a voice consultation order. initData fills the summary from Intent extras,
 * the agreement checkbox and the two payment rows set type and payType, and tv_next calls
 * CreateOrder. CreateOrder posts an encrypted order request, decrypts the reply and stores
 * orderId. Then it either runs AuthTask.authV2 on a worker thread or calls WxLogin.WXPay with JSON
 * fields. mHandler receives the outcome: message SDK_PAY_FLAG opens ConditionDescribeActivity on
 * resultStatus "9000", and message GO_MAIN closes the screen two seconds after WXPay starts.
 */
package com.dorvinia.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.LoginBean;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.PayResult;
import com.dorvinia.util.ToastUtils;
import com.dorvinia.wxapi.WxLogin;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.Map;

public class PayAnswerActivity extends BaseActivity {
    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;
    @BindView(R.id.img_btn)
    ImageView img_btn;
    @BindView(R.id.img_1)
    ImageView img_1;
    @BindView(R.id.img_2)
    ImageView img_2;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.ll_l3)
    LinearLayout ll_l3;
    @BindView(R.id.tv_minMinute)
    TextView tv_minMinute;
    /**
     * Agreement checkbox state, toggled by img_btn; tv_next refuses to go on while it is false.
     */
    private boolean type = false;
    /**
     * Payment choice: "1" after tapping rl_alpay, "2" after rl_wxpay; starts empty, and
     * CreateOrder sends it as the payType parameter.
     */
    private String payType ="";
    /**
     * All but orderId are copied from Intent extras in initData; orderId is filled by CreateOrder
     * and read later by mHandler when the payment result arrives.
     */
    private String receiveType, Id, name, price, headImg, date, time, phone, minMinute, orderId,isConfirmed;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_payanswer;
    }
    @SuppressLint("WrongConstant")
    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("确认付款");
        // The text has 10 characters, so span range 2..10 covers the bracketed agreement title and
        // leaves the two leading characters plain.
        SpannableStringBuilder spannableString = new SpannableStringBuilder("同意《赞过咨询协议》");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#D79C34")), 2, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not route touches to the ClickableSpan, so
        // ysClicks.onClick would never fire.
        tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());//开启超链接监听
        spannableString.setSpan(new ysClicks(), 2, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_xieyi.setText(spannableString);
        // Runs after setText so the pressed-link highlight matches the span colour instead of the
        // default highlight.
        avoidHintColor(tv_xieyi);
        // Starts unchecked to match type = false.
        img_btn.setBackgroundResource(R.mipmap.login_kong);
        img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips type and swaps the checkbox image together, so the image always reflects
                // the flag.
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

    @Override
    protected void initData() {
        // Stores the Intent in mIntent, the same field later reused for navigation; missing extras
        // come back as null and are shown as they are.
        mIntent = getIntent();
        receiveType = mIntent.getStringExtra("receiveType");
        Id = mIntent.getStringExtra("Id");
        name = mIntent.getStringExtra("name");
        price = mIntent.getStringExtra("price");
        headImg = mIntent.getStringExtra("headImg");
        date = mIntent.getStringExtra("date");
        time = mIntent.getStringExtra("time");
        phone = mIntent.getStringExtra("phone");
        minMinute = mIntent.getStringExtra("minMinute");
        GlideUtil.loadCircleImage(headImg,img_head);
        tv_money.setText(price);
        tv_name.setText(name);
        tv_minMinute.setText(minMinute+"分钟");
        tv_type.setText("语音");
        // ll_l3 is forced visible here regardless of its layout default.
        ll_l3.setVisibility(View.VISIBLE);
        tv_phone.setText(phone);
        tv_date.setText(date+" "+time);
    }
    private void avoidHintColor(View view) {
        if ((view instanceof TextView)){
            ((TextView)view).setHighlightColor(0xFFD79C34);
        }
    }
    /**
     * 服务协议点击事件
     */
    private class ysClicks extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            // Opens WebViewActivity with the agreement url and title; this overwrites mIntent,
            // which initData already read.
            mIntent = new Intent(mContext, WebViewActivity.class);
            mIntent.putExtra("url", "https://service.example/zanShare/SLAs");
            mIntent.putExtra("title","咨询协议");
            startActivity(mIntent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Calls no super method, so the link keeps the span colour but gets no underline.
            ds.setUnderlineText(false);//去除下划线
        }
    }

    @OnClick({R.id.tv_next, R.id.rl_alpay, R.id.rl_wxpay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Both checks must pass: the agreement must be ticked, and the order is created
                // only when IsNull.isNullOrEmpty(payType) returns true; otherwise a toast asks for
                // a payment method.
                if (type) {
                    if (IsNull.isNullOrEmpty(payType)) {
                        CreateOrder();
                    } else {
                        ToastUtils.showShort("请选择充值方式!");
                    }
                } else {
                    ToastUtils.showShort("请先勾选相关用户协议！");
                }
                break;
            case R.id.rl_alpay:
                img_1.setBackgroundResource(R.mipmap.marquee_selected);
                img_2.setBackgroundResource(R.mipmap.marquee_uncheck);
                payType = "1";
                break;
            case R.id.rl_wxpay:
                img_1.setBackgroundResource(R.mipmap.marquee_uncheck);
                img_2.setBackgroundResource(R.mipmap.marquee_selected);
                payType = "2";
                break;
        }
    }
    /**
     * SDK_PAY_FLAG (1) and GO_MAIN (1002) are the message codes mHandler switches on;
     * SPLASH_DELAY_MILLIS is the 2000 ms wait before GO_MAIN.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final long SPLASH_DELAY_MILLIS = 2000;
    private static final int GO_MAIN  = 1002;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by authV2, wrapped by PayResult to read its
                    // status.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtils.e("payResult======="+payResult);
                        ToastUtils.showShort("充值成功！");
                        // Passes the orderId saved by CreateOrder, then finishes this screen.
                        mIntent = new Intent(mContext, ConditionDescribeActivity.class);
                        mIntent.putExtra("orderId", orderId);
                        startActivityForResult(mIntent,100);
                        finish();
                    } else {
                        LogUtils.e("payResult======="+payResult);
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        ToastUtils.showShort("支付失败！");
                    }
                    break;
                }
                // Sent with a 2000 ms delay after WXPay starts, so this screen closes regardless
                // of how that payment ends.
                case GO_MAIN:
                    finish();
                    break;
                default:
                    break;
            }
        };
    };
    /**
     * 创建订单
     */
    public void CreateOrder() {
        // Body fields are bizId from the "Id" extra, fixed type "3", price and payType;
        // toEncryptString turns them into the request body.
        BaseParams params = new BaseParams();
        params.put("bizId", Id);
        params.put("type", "3");
        params.put("price", price);
        params.put("payType", payType);
        OkUtil.postJsonRequest("https://service.example/zanWebapp/careu/app/order/create_order", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = response.body().getData();
                int code = response.body().getCode();
                String message = response.body().getMessage();
                // The data field is AES-decrypted before use; the parsing below runs only when
                // IsNull.isNullOrEmpty returns true for the decrypted text.
                String decrypt = AESUtils.decrypt(data);
                LogUtils.e("解密结果========"+decrypt);
                if (IsNull.isNullOrEmpty(decrypt)){
                    LoginBean loginBean = GsonUtil.GsonToBean(decrypt, LoginBean.class);
                    String orderInfo = loginBean.getResult();
                    // orderId is set on the field and saved to SPUtils before either payment
                    // starts, so the handler and later screens can read it.
                    orderId = loginBean.getOrderId();
                    SPUtils.getInstance().put("orderId",orderId);
                    // Any payType other than "1" takes the JSON branch below.
                    if (payType.equals("1")){
                        Runnable authRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // 构造AuthTask 对象
                                AuthTask authTask = new AuthTask(mContext);
                                // 调用授权接口，获取授权结果
                                Map<String, String> result = authTask.authV2(orderInfo, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };

                        // authV2 is called on a separate thread, not the callback's thread; its
                        // result reaches the UI only through the SDK_PAY_FLAG message.
                        Thread authThread = new Thread(authRunnable);
                        authThread.start();
                    }else{
                        // orderInfo 为微信支付参数的 JSON
                        JsonObject jsonObject = GsonUtil.GsonJsonObject(orderInfo);
                        // Each of the seven keys must be present in orderInfo; get returns null
                        // for a missing key and getAsString on it throws.
                        String appId = jsonObject.get("appid").getAsString();
                        String partnerId = jsonObject.get("partnerid").getAsString();
                        String prepayId = jsonObject.get("prepayid").getAsString();
                        String packageValue = jsonObject.get("package").getAsString();
                        String nonceStr = jsonObject.get("noncestr").getAsString();
                        String timestamp = jsonObject.get("timestamp").getAsString();
                        String sign = jsonObject.get("sign").getAsString();
                        // "status" is reset to "0" before WXPay is called, so anything reading it
                        // later sees this payment's state.
                        SPUtils.getInstance().put("status","0");
                        WxLogin.WXPay(appId,partnerId,prepayId,packageValue,nonceStr,timestamp,sign);
                        mHandler.sendEmptyMessageDelayed(GO_MAIN,SPLASH_DELAY_MILLIS);
                    }
                }

            }
        });
    }
}
