/*
 * Shows an order summary built from intent extras and lets the user choose between two payment
 * channels. On confirmation it asks the server to create an order and hands the returned order
 * info to the chosen payment SDK. onViewClicked records the choice in payType and, for tv_next,
 * calls CreateOrder, whose callback stores orderId and branches on payType. The Alipay branch runs
 * AuthTask on a worker thread and posts the result map to mHandler, which opens
 * TrainingSuccessActivity on status 9000. The other branch calls WxLogin.WXPay and schedules
 * GO_MAIN to finish the screen.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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

public class TrainingPayActivity extends BaseActivity {

    /**
     * Message codes for mHandler: SDK_PAY_FLAG carries an Alipay result map, and GO_MAIN finishes
     * the activity.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Delay before GO_MAIN fires after the WeChat call: 2000 ms, so the screen closes two seconds
     * later.
     */
    private static final long SPLASH_DELAY_MILLIS = 2000;
    private static final int GO_MAIN = 1002;
    private boolean type = false;
    /**
     * Selected channel: "1" after tapping rl_alpay, "2" after rl_wxpay, and empty until either is
     * tapped.
     */
    private String payType = "";
    /**
     * ImgUrl, Name, price, Id and CampId come from intent extras in initData; orderId is filled
     * only by CreateOrder's callback and is read when a success result arrives.
     */
    private String ImgUrl, Name, price, Id,CampId, orderId;

    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.img_1)
    ImageView img_1;
    @BindView(R.id.img_2)
    ImageView img_2;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("确认订单");
    }

    @Override
    protected void initData() {
        // The extras are read as strings, so a missing extra leaves its field null; note that the
        // key for CampId is the lowercase "campId".
        mIntent = getIntent();
        ImgUrl = mIntent.getStringExtra("ImgUrl");
        Name = mIntent.getStringExtra("Name");
        price = mIntent.getStringExtra("price");
        Id = mIntent.getStringExtra("Id");
        CampId = mIntent.getStringExtra("campId");

        GlideUtil.loadGrayscaleImage(img_head, ImgUrl, 8);
        tv_name.setText(Name);
        // price appears twice: with a ¥ prefix in tv_price and bare in tv_money, so "99" shows as
        // "¥99" and "99".
        tv_price.setText("¥" + price);
        tv_money.setText(price);
    }

    /**
     * Created on the main thread during field initialisation, so this no-arg Handler delivers
     * messages on the main looper; this lets the Alipay result from the worker thread show toasts
     * and start an activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtils.e("payResult=======" + payResult);
                        ToastUtils.showShort("充值成功！");
                        // orderId is passed as trainId; CreateOrder sets it before starting the
                        // worker thread, so it is present when this message arrives.
                        mIntent = new Intent(mContext, TrainingSuccessActivity.class);
                        mIntent.putExtra("trainId", orderId);
                        mIntent.putExtra("CampId", CampId);
                        startActivityForResult(mIntent, 100);
                    } else {
                        LogUtils.e("payResult=======" + payResult);
                        ToastUtils.showShort("支付失败！");
                    }
                    break;
                // Only the WeChat branch of CreateOrder sends this message, after
                // SPLASH_DELAY_MILLIS.
                case GO_MAIN://微信支付后延时关闭页面

                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @OnClick({R.id.tv_next, R.id.rl_wxpay, R.id.rl_alpay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                if (!IsNull.isNullOrEmpty(payType)) {
                    ToastUtils.showShort("请选择充值方式!");
                } else {
                    CreateOrder();
                }
                break;
            case R.id.rl_wxpay:
                // img_1 and img_2 act as a two-option radio: each tap marks one selected and the
                // other unchecked, and the last tap decides payType.
                img_1.setBackgroundResource(R.mipmap.marquee_uncheck);
                img_2.setBackgroundResource(R.mipmap.marquee_selected);
                payType = "2";
                break;
            case R.id.rl_alpay:
                img_1.setBackgroundResource(R.mipmap.marquee_selected);
                img_2.setBackgroundResource(R.mipmap.marquee_uncheck);
                payType = "1";
                break;
            default:
                break;
        }
    }

    public void CreateOrder() {
        // Request body: bizId from the Id extra, a fixed type of "4", the displayed price and the
        // chosen payType, sent encrypted through toEncryptString.
        BaseParams params = new BaseParams();
        params.put("bizId", Id);
        params.put("type", "4");
        params.put("price", price);
        params.put("payType", payType);
        String path = "https://auction.example/zanWebapp/careu/app/order/create_order";
        OkUtil.postJsonRequest(path, params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // data is an AES-encrypted string; it is decrypted before being parsed into
                // LoginBean, whose result holds the order info for the chosen channel.
                String data = response.body().getData();
                response.body().getCode();
                response.body().getMessage();
                String result = AESUtils.decrypt(data);
                LogUtils.e("解密结果========" + result);
                if (IsNull.isNullOrEmpty(result)) {
                    LoginBean bean = GsonUtil.GsonToBean(result, LoginBean.class);
                    String orderInfo = bean.getResult();
                    orderId = bean.getOrderId();
                    // trainId and campId are saved to SPUtils shared preferences, so they can
                    // still be read after this activity is gone.
                    SPUtils.getInstance().put("trainId", orderId);
                    SPUtils.getInstance().put("campId", CampId);
                    if (payType.equals("1")) {
                        // authV2 runs on a new thread, off the main thread; its result comes back
                        // through mHandler with what set to SDK_PAY_FLAG.
                        Runnable authRunnable = () -> {
                            // 构造AuthTask 对象
                            AuthTask alipay = new AuthTask(mContext);
                            Map<String, String> result1 = alipay.authV2(orderInfo, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result1;
                            mHandler.sendMessage(msg);
                        };
                        Thread authThread = new Thread(authRunnable);
                        authThread.start();
                    } else {

                        // For the WeChat channel, orderInfo is parsed as a JSON object whose seven
                        // fields are passed to WXPay; if a key is missing, get returns null and
                        // getAsString throws.
                        JsonObject object = GsonUtil.GsonJsonObject(orderInfo);
                        String appid = object.get("appid").getAsString();
                        String partnerid = object.get("partnerid").getAsString();
                        String prepayid = object.get("prepayid").getAsString();
                        String packageValue = object.get("package").getAsString();
                        String noncestr = object.get("noncestr").getAsString();
                        String timestamp = object.get("timestamp").getAsString();
                        String sign = object.get("sign").getAsString();
                        // This branch stores trainpay as "0" along with campId; unlike the Alipay
                        // branch, it never opens TrainingSuccessActivity and instead finishes the
                        // screen through GO_MAIN.
                        SPUtils.getInstance().put("trainpay", "0");
                        SPUtils.getInstance().put("campId", CampId);
                        WxLogin.WXPay(appid, partnerid, prepayid, packageValue, noncestr, timestamp, sign);
                        mHandler.sendEmptyMessageDelayed(GO_MAIN, SPLASH_DELAY_MILLIS);
                    }
                }
            }
        });
    }

    /**
     * Supplies the layout id for this screen; the ids bound in TrainingPayActivity_ViewBinding
     * must exist in this layout.
     */
    @Override
    protected int setLayoutContent() {
        return R.layout.activity_training_pay;
    }
}
