/*
 * Shows the details of one training-camp order and lets the user act on it. initData reads the
 * order id and calls getData, which posts it encrypted, decrypts the reply and fills the views.
 * getData then picks which of the three bottom buttons to show from the order's status, type and
 * camp status, and attaches click handlers that capture the parsed detail. Those handlers lead to
 * cancel_order, delete_order, ShareFind, a WeChat payment call or an Alipay call on a worker
 * thread. The Alipay result comes back through mHandler. A successful cancel, delete or Alipay
 * result closes the screen with finish().
 */
package com.dorvinia.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.H5Bean;
import com.dorvinia.bean.TrainingOrderMsgBean;
import com.dorvinia.dialog.ServiceCommonAlertDialog;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.PayResult;
import com.dorvinia.util.StringUtils;
import com.dorvinia.util.ToastUtils;
import com.dorvinia.util.popup.ShrePopup;
import com.dorvinia.wxapi.WxLogin;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;

import java.util.List;
import java.util.Map;

/**
 * The screen works as a state display: the layout declares every row and button, and getData only
 * toggles their visibility and text. Any view not touched by the chosen branch keeps the state it
 * has in the layout.
 */
public class MyTrainingMsgActivity extends BaseActivity {
    @BindView(R.id.img_backet)
    ImageView img_backet;
    @BindView(R.id.rl_bottm)
    RelativeLayout rl_bottm;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;

    /**
     * Order id read from the "Id" intent extra. getData sends it as "id", and it is the only input
     * the screen needs before loading.
     */
    private String Id;
    /**
     * Value of Message.what for Alipay results, so handleMessage can tell them apart from any
     * other message posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_creatTime)
    TextView tv_creatTime;
    @BindView(R.id.tv_ordernumber)
    TextView tv_ordernumber;
    @BindView(R.id.tv_payType)
    TextView tv_payType;
    /**
     * Refund amount row, made visible together with rl_l2 only in the refund branch (status 2 or
     * 3).
     */
    @BindView(R.id.rl_l1)
    RelativeLayout rl_l1;
    @BindView(R.id.tv_refund_price)
    TextView tv_refund_price;
    @BindView(R.id.tv_refund_time)
    TextView tv_refund_time;
    @BindView(R.id.rl_l2)
    RelativeLayout rl_l2;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_training_msg_my;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // The shared mIntent field holds the launching intent here. The click handlers later
        // overwrite it when they start TrainingSuccessActivity, so it must not be relied on after
        // a click.
        mIntent = getIntent();
        Id = mIntent.getStringExtra("Id");
        getData();
    }



    @OnClick({R.id.tv_copy})
    public void onViewClicked(View view) {
        // Copies the order number as displayed, trimmed. This only has content once getData has
        // filled tv_ordernumber.
        if (view.getId() == R.id.tv_copy) {
            StringUtils.copy(tv_ordernumber.getText().toString().trim(), mContext);
        }
    }

    @Override
    public void getData() {
        // Loads the order once per screen start; it is called only from initData. The request body
        // is the encrypted parameter map, and the reply's data field is an encrypted string. There
        // is no failure override here, so on a network or server error the views simply stay as
        // the layout defines them.
        BaseParams pm = new BaseParams();
        pm.put("id", Id);
        OkUtil.postJsonRequest("https://api.app.example/zanWebapp/careu/app/trainingCamp/trainCampOrderDeatils",
                pm.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The payload must be decrypted before it can be parsed. Parsing and the whole UI
                // update run only when IsNull.isNullOrEmpty returns true for the decrypted text,
                // and the same check on detail guards the rest.
                String decrypt = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + decrypt);
                if (IsNull.isNullOrEmpty(decrypt)) {
                    TrainingOrderMsgBean bean = GsonUtil.GsonToBean(decrypt, TrainingOrderMsgBean.class);
                    TrainingOrderMsgBean.DetailBean detail = bean.getDetail();
                    if (IsNull.isNullOrEmpty(detail)) {
                        // These three values pick the branch below. Because detail is an
                        // effectively final local, every click listener created further down
                        // captures the detail from this particular response.
                        int status = detail.getStatus();
                        int campStatus = detail.getCampStatus();
                        int type = detail.getType();
                        //参团差人数
                        int surplusNum = detail.getSurplusNum();
                        tv_name.setText(detail.getOrgName());
                        tv_title.setText(detail.getCampName());
                        tv_price.setText(detail.getPayable());
                        tv_ordernumber.setText(detail.getOrderNo());
                        String payStr = detail.getPayStr();
                        int payType = detail.getPayType();
                        // Only payType 1 is shown as Alipay; every other value, including 0, is
                        // shown as WeChat. The "付款" button below uses the same test to choose the
                        // payment path.
                        if (payType == 1) {
                            tv_payType.setText("支付宝支付");
                        } else {
                            tv_payType.setText("微信支付");
                        }
                        tv_creatTime.setText(detail.getCreateTime());
                        GlideUtil.loadGrayscaleImage(img_backet, detail.getImgUrl(), 8);
                        // Two main paths follow. When status is above 3, the labels depend on type
                        // and campStatus. When status is 3 or below, the bottom bar is always
                        // shown, and the label and buttons depend on the exact status value.
                        if (status > 3) {
                            if (type == 2) {
                                tv_status.setText("报名成功");
                                rl_bottm.setVisibility(View.VISIBLE);
                                tv_1.setVisibility(View.GONE);
                                tv_2.setVisibility(View.VISIBLE);
                                tv_2.setText("添加老师");
                                // For type 2, the bar holds a single button. It opens
                                // TrainingSuccessActivity with the order id and camp id, both
                                // converted to strings by concatenating with "".
                                tv_2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mIntent = new Intent(mContext, TrainingSuccessActivity.class);
                                        mIntent.putExtra("trainId", "" + detail.getId());
                                        mIntent.putExtra("CampId", "" + detail.getCampId());
                                        startActivityForResult(mIntent, 100);

                                    }
                                });
                                tv_3.setVisibility(View.GONE);

                            } else {
                                // For group orders, campStatus 6 with people still missing shows
                                // the invite and add-teacher buttons. campStatus 6 with none
                                // missing, or any campStatus above 7, shows the joined label and
                                // hides the bar. A campStatus of 7, or below 6, matches no branch,
                                // so the status text and bar keep their layout state.
                                if (campStatus == 6) {
                                    //表示未拼团成功
                                    if (surplusNum > 0) {
                                        rl_bottm.setVisibility(View.VISIBLE);
                                        tv_status.setText("拼团中");
                                        tv_time.setVisibility(View.VISIBLE);
                                        // The shortfall count is inserted into the text, e.g.
                                        // surplusNum 2 gives "还差2人".
                                        tv_time.setText("还差" + surplusNum + "人");
                                        tv_1.setVisibility(View.GONE);
                                        tv_2.setVisibility(View.VISIBLE);
                                        tv_2.setText("邀请好友");
                                        tv_2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ShrePopup popup = new ShrePopup(mContext, new ShrePopup.onChatClickListener() {
                                                    @Override
                                                    public void onsginWeixin() {
                                                        // The first argument only selects the share target:
                                                        // "1" for the WeChat session button and "2" for the
                                                        // moments button. The request itself is the same in
                                                        // both cases.
                                                        ShareFind("1", "" + detail.getCampId());
                                                    }

                                                    @Override
                                                    public void onsginCircle() {
                                                        ShareFind("2", "" + detail.getCampId());

                                                    }
                                                });
                                                new XPopup.Builder(mContext)
                                                        .hasShadowBg(true)
                                                        .asCustom(popup)
                                                        .show();
                                            }
                                        });
                                        tv_3.setVisibility(View.VISIBLE);
                                        tv_3.setText("添加老师");
                                        tv_3.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                mIntent = new Intent(mContext, TrainingSuccessActivity.class);
                                                mIntent.putExtra("trainId", "" + detail.getId());
                                                mIntent.putExtra("CampId", "" + detail.getCampId());
                                                startActivityForResult(mIntent, 100);

                                            }
                                        });
                                    } else {
                                        //拼团成功
                                        tv_status.setText("拼团成功");
                                        rl_bottm.setVisibility(View.GONE);
                                    }
                                } else if (campStatus > 7) {
                                    tv_status.setText("拼团成功");
                                    rl_bottm.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // The bar is shown up front for every status of 3 or below. That
                            // includes values that match none of the branches below, which leave
                            // tv_status unchanged.
                            rl_bottm.setVisibility(View.VISIBLE);
                            //待付款
                            if (status == 0) {
                                tv_status.setText("待付款");
                                tv_1.setVisibility(View.VISIBLE);
                                tv_2.setVisibility(View.VISIBLE);
                                tv_1.setText("取消订单");
                                // Cancelling asks for confirmation first. Only the confirm button
                                // calls cancel_order, and "暂不取消" just closes the dialog.
                                tv_1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ServiceCommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog,
                                                new String[]{"订单取消?", "确定取消此订单吗?", "确定取消", "暂不取消"},
                                                new ServiceCommonAlertDialog.BtnClickListener() {
                                                    @Override
                                                    public void btnNO() {

                                                    }

                                                    @Override
                                                    public void btnOK() {
                                                        cancel_order("" + detail.getId());

                                                    }
                                                }).show();
                                    }
                                });
                                tv_2.setText("付款");
                                tv_2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // payStr is the payment string from the same detail.
                                        // Alipay takes it as an opaque string, while the WeChat
                                        // path expects a JSON object with the fields read below.
                                        if (payType == 1) {
                                            //支付宝
                                            Runnable payRunnable = new Runnable() {

                                                @Override
                                                public void run() {
                                                    AuthTask alipay = new AuthTask(mContext);
                                                    Map<String, String> result = alipay.authV2(payStr, true);
                                                    Message msg = new Message();
                                                    msg.what = SDK_PAY_FLAG;
                                                    msg.obj = result;
                                                    // The blocking Alipay call runs off the main thread,
                                                    // so the result map is handed back to the UI thread
                                                    // as a Message tagged SDK_PAY_FLAG instead of
                                                    // touching views here.
                                                    mHandler.sendMessage(msg);
                                                }
                                            };
                                            // 在子线程中调用
                                            Thread payThread = new Thread(payRunnable);
                                            // A new raw thread starts on each tap. Repeated taps
                                            // therefore start more than one Alipay call.
                                            payThread.start();
                                        } else {
                                            if (IsNull.isNullOrEmpty(payStr)) {
                                                // Each field is read by key with
                                                // get(...).getAsString(). A payStr that lacks any of
                                                // these keys makes get return null, and the call
                                                // that follows throws.
                                                JsonObject info = GsonUtil.GsonJsonObject(payStr);
                                                String appId = info.get("appid").getAsString();
                                                String partnerId = info.get("partnerid").getAsString();
                                                String prepayId = info.get("prepayid").getAsString();
                                                String packageName = info.get("package").getAsString();
                                                String nonceStr = info.get("noncestr").getAsString();
                                                String timeStamp = info.get("timestamp").getAsString();
                                                String sign = info.get("sign").getAsString();
                                                // Writes "0" under the "lots" key just before the
                                                // WeChat call. Whatever reads that key sees the
                                                // value from the most recent payment attempt on this
                                                // screen.
                                                SPUtils.getInstance().put("lots", "0");
                                                WxLogin.WXPay(appId, partnerId, prepayId, packageName, nonceStr, timeStamp, sign);
                                            }
                                        }

                                    }
                                });
                                tv_3.setVisibility(View.GONE);
                            } else if (status == 1) {
                                tv_status.setText("已关闭");
                                tv_1.setVisibility(View.VISIBLE);
                                tv_1.setText("删除订单");
                                tv_1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ServiceCommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog,
                                                new String[]{"确定删除订单吗?", "订单删除后将无法恢复?", "确定删除", "暂不删除"},
                                                new ServiceCommonAlertDialog.BtnClickListener() {
                                                    @Override
                                                    public void btnNO() {

                                                    }

                                                    @Override
                                                    public void btnOK() {
                                                        delete_order("" + detail.getId());
                                                    }
                                                }).show();
                                    }
                                });
                                tv_2.setVisibility(View.GONE);
                                tv_3.setVisibility(View.GONE);

                            } else if (status == 2 || status == 3) {
                                tv_status.setText("退款成功");
                                rl_l1.setVisibility(View.VISIBLE);
                                rl_l2.setVisibility(View.VISIBLE);
                                // Only the first refund record is shown. If the list is empty, the
                                // amount and time rows become visible but keep their layout text.
                                List<TrainingOrderMsgBean.RefundBean> refund = bean.getRefund();
                                if (IsNull.isNotEmpty(refund)) {
                                    tv_refund_price.setText(refund.get(0).getRefundAmount());
                                    tv_refund_time.setText(refund.get(0).getCreateTime());
                                }
                                tv_time.setVisibility(View.VISIBLE);
                                // The paid amount is placed between a currency sign and a suffix,
                                // e.g. payable "99.00" gives "¥99.00 退款成功".
                                tv_time.setText("¥" + detail.getPayable() + " 退款成功");
                                tv_1.setVisibility(View.VISIBLE);
                                tv_2.setVisibility(View.GONE);
                                tv_1.setText("删除订单");
                                tv_1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ServiceCommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog,
                                                new String[]{"确定删除订单吗?", "订单删除后将无法恢复?", "确定删除", "暂不删除"},
                                                new ServiceCommonAlertDialog.BtnClickListener() {
                                                    @Override
                                                    public void btnNO() {

                                                    }

                                                    @Override
                                                    public void btnOK() {
                                                        delete_order("" + detail.getId());
                                                    }
                                                }).show();
                                    }
                                });
                            }
                            // 待付款时保留付款按钮
                            if (status != 0) {
                                // For every status from 1 through 3 (and any unmatched value of 3
                                // or below), this leaves tv_1 as the only possible button. It also
                                // covers tv_3 in the refund branch, which does not hide tv_3
                                // itself.
                                tv_2.setVisibility(View.GONE);
                                tv_3.setVisibility(View.GONE);
                            }

                        }


                    }
                }
            }
        });
    }

    /**
     * Asks the server for the share page of a camp, sending the camp id and a fixed type of "4".
     * It then passes the decrypted path, title and image to WxLogin.shareWeb. DialogCallback ties
     * a dialog to mContext while the request is in flight.
     */
    public void ShareFind(String type, String Id) {
        BaseParams pm = new BaseParams();
        pm.put("id", Id);
        pm.put("type", "4");
        OkUtil.postJsonRequest("https://api.app.example/zanWebapp/share", pm.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String decrypt = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + decrypt);
                if (IsNull.isNullOrEmpty(decrypt)) {
                    H5Bean bean = GsonUtil.GsonToBean(decrypt, H5Bean.class);
                    LogUtils.e("type======" + type);
                    if (type.equals("1")) {
                        // The caller's "1" is forwarded as "1" and anything else as "2". Any value
                        // other than "1" therefore goes to the second share target.
                        WxLogin.shareWeb(bean.getPath(), bean.getTitle(), bean.getImage(), "1", "");
                    } else {
                        WxLogin.shareWeb(bean.getPath(), bean.getTitle(), bean.getImage(), "2", "");
                    }
                }
            }
        });
    }

    /**
     * Sends the order id under "orderId". The screen closes only on response code 200; for any
     * other code it stays open with nothing shown. The decrypted data is only logged.
     */
    public void cancel_order(String Id) {
        BaseParams pm = new BaseParams();
        pm.put("orderId", Id);
        OkUtil.postJsonRequest("https://api.app.example/zanWebapp/careu/app/order/cancel_order", pm.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String decrypt = AESUtils.decrypt(response.body().getData());
                int code = response.body().getCode();
                LogUtils.e("解密结果========" + decrypt);
                if (code == 200) {
                    finish();
                }
            }
        });
    }

    /**
     * Mirrors cancel_order with the removal endpoint: the screen closes on code 200 and stays
     * unchanged otherwise. Both the closed branch and the refund branch call this.
     */
    public void delete_order(String Id) {
        BaseParams pm = new BaseParams();
        pm.put("orderId", Id);
        OkUtil.postJsonRequest("https://api.app.example/zanWebapp/careu/app/order/remove_order", pm.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String decrypt = AESUtils.decrypt(response.body().getData());
                int code = response.body().getCode();
                LogUtils.e("解密结果========" + decrypt);
                if (code == 200) {
                    finish();
                }

            }
        });

    }

    /**
     * Created with the no-argument constructor while the activity is being constructed, so it runs
     * messages on the thread that built it, normally the main thread. That makes it safe for
     * handleMessage to show toasts and call finish().
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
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
                        // Success closes the screen, so the user does not see a refreshed order
                        // state here; the order must be reloaded by reopening the details.
                        finish();
                    } else {
                        LogUtils.e("payResult=======" + payResult);
                        // For any non-success status, including a user cancel, the screen stays
                        // open with the same buttons, so the payment can be tried again.
                        ToastUtils.showShort("支付失败！");
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };
}
