/*
 * Lets the user confirm shipping and pay for a won auction lot. initData reads the auction record
 * from the intent and requests its detail. The reply fills the lot image, name and price, stores
 * payType and payStr, and says whether an order already exists. With no order, the default address
 * is fetched, and fetched again on every resume; the user picks Alipay or WeChat, and the next
 * button creates the order and pays with the returned pay string. With an order, the address comes
 * from the detail, the method rows are hidden, and next pays with the stored payStr; Alipay
 * results return through mHandler.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.BiddingBean;
import com.dorvinia.bean.FindAuctionBean;
import com.dorvinia.bean.FindDefaultAddressBean;
import com.dorvinia.bean.LoginBean;
import com.dorvinia.dialog.CommonAlertDialog;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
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

import java.util.List;
import java.util.Map;

/**
 * 竞拍确认订单
 */
public class BiddingConfirmOrderActivity extends BaseActivity {

    /**
     * Views filled by the view binding. ll_l1 is the prompt shown when no address is known, and a
     * click on it opens AdditionAddressActivity; ll_l2 shows the chosen address, and a click on it
     * opens ShippingAddressActivity.
     */
    @BindView(R.id.ll_l1)          LinearLayout ll_l1;
    @BindView(R.id.ll_l2)          LinearLayout  ll_l2;
    @BindView(R.id.tv_address)     TextView      tv_address;
    @BindView(R.id.tv_name1)       TextView      tv_name1;
    @BindView(R.id.img_1)          ImageView     img_1;
    @BindView(R.id.img_2)          ImageView     img_2;
    @BindView(R.id.img_backet)     ImageView     img_backet;
    @BindView(R.id.tv_name)        TextView      tv_name;
    @BindView(R.id.tv_price1)      TextView      tv_price1;
    @BindView(R.id.tv_price)       TextView      tv_price;
    /**
     * Method rows; taps on them reach onClick. Both are hidden once placeOrder is true, so the
     * method can no longer change.
     */
    @BindView(R.id.rl_alpay)       RelativeLayout rl_alpay;
    @BindView(R.id.rl_wxpay)       RelativeLayout rl_wxpay;

    /**
     * Replaced in initData by the "data" extra. Its id serves as auctionId for the detail, as
     * bizId for the order, and as the "orderId" extra on Alipay success.
     */
    BiddingBean.RecordListBean   allData         = new BiddingBean.RecordListBean();//竞拍记录数据
    /**
     * Written by the row taps, and also overwritten by the detail reply, so an existing order
     * keeps the server's method.
     */
    private String    payType; //支付类型(1:支付宝 2:微信)
    /**
     * Set true only alongside receiveAddressId, from the default address or the order's express
     * list; the next button does nothing but prompt while it is false.
     */
    private boolean   AddressType  = false;
    private String    receiveAddressId; //收货地址id
    /**
     * Taken from the detail reply, shown in both price views, saved under "offerPrice" in SPUtils
     * and passed as "format" to the success screen.
     */
    private String    offerPrice; //出价价格
    private String    biddingPrice;
    /**
     * Comes from the detail reply or, after Create_Order, from its result. Alipay gets it
     * unchanged; WeChat parses it as JSON.
     */
    private String      payStr; //支付信息
    private String      orderId; //订单id
    /**
     * True once this auction has an order, per the detail or after creating one. Then next pays with the
     * stored payStr instead of creating another order.
     */
    private boolean     placeOrder = false;

    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj is the Map that authV2 returned on the worker thread.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    LogUtils.e("payResult=======" + payResult);
                    ToastUtils.showShort("充值成功！");
                    // On success, opens the success screen with offerPrice, payType "1" and the
                    // auction record id, not orderId, then finish() so Back does not return to
                    // this screen.
                    mIntent = new Intent(mContext, BiddingOrderSuccessActivity.class);
                    mIntent.putExtra("format", offerPrice);
                    mIntent.putExtra("payType", "1");
                    mIntent.putExtra("orderId", allData.getId() + "");
                    startActivityForResult(mIntent, 100);
                    finish();
                } else {
                    // 判断resultStatus 为非"9000"则代表支付失败
                    LogUtils.e("payResult=======" + payResult);
                    ToastUtils.showShort("支付失败！");
                }
            }
        }
    };


    @Override
    protected int setLayoutContent() {
        return R.layout.activity_bidding_confire;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("确认订单");
    }

    @Override
    protected void initData() {
        // getId() below runs without a null check, so the "data" extra must be present.
        mIntent = getIntent();
        allData = (BiddingBean.RecordListBean) mIntent.getSerializableExtra("data");
        findAuctionDetail(allData.getId()+"");

    }

    /**
     * 默认地址
     */
    public void FindDefaultAddress(){
        // Sends an empty body; the server picks the current user's default address.
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/address/findDefault", "", new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // Once an order exists, its address comes from the detail's express list; this
                // stops a late reply from replacing it or flipping AddressType.
                if (placeOrder) {
                    return;
                }
                // Replies are AES-encrypted and decrypted first; the reply is parsed only when
                // IsNull.isNullOrEmpty(result) returns true.
                String result = AESUtils.decrypt(response.body().getData());
                if (IsNull.isNullOrEmpty(result)){
                    FindDefaultAddressBean bean = GsonUtil.GsonToBean(result, FindDefaultAddressBean.class);
                    ll_l1.setVisibility(View.GONE);
                    AddressType = true;
                    receiveAddressId = bean.getId()+"";
                    ll_l2.setVisibility(View.VISIBLE);
                    tv_address.setText(bean.getRecipientArea()+bean.getRecipientAddr());
                    tv_name.setText(bean.getRecipientName()+" "+bean.getRecipientPhone());
                    // Listeners are set again on each reply, replacing the earlier ones.
                    ll_l2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //收货地址
                            startActivity(ShippingAddressActivity.class);

                        }
                    });
                }else {
                    // Without an address, ll_l1 is shown and next will show the set-address
                    // dialog.
                    AddressType = false;
                    ll_l1.setVisibility(View.VISIBLE);
                    ll_l2.setVisibility(View.GONE);
                    ll_l1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(AdditionAddressActivity.class);
                        }
                    });
                }
            }
        });


    }

    @Override
    protected void onResume() {
        // Runs on every resume, so returning from the address screens picks up a new default. The
        // detail reply can also write these views; once an order exists the default is ignored.
        super.onResume();
        //默认地址
        FindDefaultAddress();

    }

    @OnClick({R.id.rl_alpay, R.id.rl_wxpay, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_alpay:
                //支付宝
                img_1.setBackgroundResource(R.mipmap.login_shi);
                img_2.setBackgroundResource(R.mipmap.login_kong);
                payType = "1";

                break;
            case R.id.rl_wxpay:
                //微信
                img_1.setBackgroundResource(R.mipmap.login_kong);
                img_2.setBackgroundResource(R.mipmap.login_shi);
                payType = "2";

                break;
            case R.id.tv_next:
                //下一步
                if (AddressType){
                    if (IsNull.isNullOrEmpty(payType)){
                        if (placeOrder) {
                            if (payType.equals("1")) {
                                //支付宝唤起支付
                                final Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        AuthTask alipay = new AuthTask(mContext);
                                        // The same Alipay path as in Create_Order, but it uses the
                                        // stored payStr, so a retry after a failed payment does
                                        // not create a second order.
                                        Map<String, String> result = alipay.authV2(payStr, true);
                                        Message message = new Message();
                                        message.what = SDK_PAY_FLAG;
                                        message.obj = result;
                                        mHandler.sendMessage(message);
                                    }
                                };
                                // 必须异步调用
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else {
                                //微信充值
                                SPUtils.getInstance().put("questionId", "1");
                                // payStr must hold every one of these seven keys, since
                                // JsonObject.get returns null for a missing member and getAsString
                                // would then throw.
                                JsonObject jsonobject = GsonUtil.GsonJsonObject(payStr);
                                String appid = jsonobject.get("appid").getAsString();
                                String partnerid = jsonobject.get("partnerid").getAsString();
                                String prepayid = jsonobject.get("prepayid").getAsString();
                                String package_ = jsonobject.get("package").getAsString();
                                String noncestr = jsonobject.get("noncestr").getAsString();
                                String timestamp = jsonobject.get("timestamp").getAsString();
                                String sign = jsonobject.get("sign").getAsString();
                                WxLogin.WXPay(appid, partnerid, prepayid, package_, noncestr, timestamp, sign);
                                SPUtils.getInstance().put("questionId",allData.getId()+"");
                            }
                        }else {
                            //创建订单
                                Create_Order();
                        }
                    }else {
                        // Shown when payType is empty, before a method is picked and with none
                        // from the detail.
                        ToastUtils.showShort("请选择充值方式!");
                    }
                }else {
                    // OK opens the add-address screen, whose return triggers onResume and a new
                    // default-address fetch; NO only closes the dialog.
                    CommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog, new String[]{"", "请先设置收货地址？", "设置地址", "放弃"}, new CommonAlertDialog.BtnClickListener() {
                        @Override
                        public void btnOK() {
                            startActivity(AdditionAddressActivity.class);

                        }

                        @Override
                        public void btnNO() {

                        }
                    }).show();
                }

                break;
        }
    }

    /**
     * 竞拍详情
     */
    public void findAuctionDetail(String id){
        // Parameters are sent encrypted through toEncryptString.
        BaseParams mParams = new BaseParams();
        mParams.put("auctionId", id);
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/auction/findAuctionDetail", mParams.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String result = AESUtils.decrypt(response.body().getData());
                response.body().getCode();
                if (IsNull.isNullOrEmpty(result)) {
                    FindAuctionBean bean = GsonUtil.GsonToBean(result, FindAuctionBean.class);
                    // Taken from the reply before the bean checks, so payType and payStr change
                    // even when the lot info is absent.
                    payType = bean.getPayType();
                    payStr = bean.getPayStr();
                    if (IsNull.isNullOrEmpty(bean)) {
                        List<FindAuctionBean.ExpressListBean> Datalist = bean.getExpressList();
                        final FindAuctionBean.AppAuctionInfoResVoBean appAuctionInfoResVo = bean.getAppAuctionInfoResVo();
                        if (IsNull.isNullOrEmpty(appAuctionInfoResVo)) {
                            GlideUtil.loadHeadGrayscaleImage(img_backet, appAuctionInfoResVo.getMainImg(), 4);
                            tv_name1.setText(appAuctionInfoResVo.getName());
                            tv_price1.setText(appAuctionInfoResVo.getOfferPrice());
                            tv_price.setText(appAuctionInfoResVo.getOfferPrice());
                            offerPrice = appAuctionInfoResVo.getOfferPrice();
                            // Also saved under "offerPrice" in SPUtils.
                            SPUtils.getInstance().put("offerPrice",offerPrice);
                            //已下单
                            if (appAuctionInfoResVo.getIsOrder()==1){
                                placeOrder = true;
                                // Only the first express entry is used; an empty list falls back
                                // to the add-address prompt.
                                if (IsNull.isNotEmpty(Datalist)){
                                    FindAuctionBean.ExpressListBean bean1 = Datalist.get(0);
                                    tv_address.setText(bean1.getRecipientArea()+bean1.getRecipientAddr());
                                    tv_name.setText(bean1.getRecipientName()+" "+bean1.getRecipientPhone());
                                    AddressType = true;
                                    receiveAddressId = Datalist.get(0).getId()+"";
                                    ll_l2.setVisibility(View.VISIBLE);
                                    ll_l1.setVisibility(View.GONE);
                                    ll_l2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //收货地址
                                            startActivity(ShippingAddressActivity.class);

                                        }
                                    });
                                }else {
                                    AddressType = false;
                                    ll_l1.setVisibility(View.VISIBLE);
                                    ll_l2.setVisibility(View.GONE);
                                    ll_l1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(AdditionAddressActivity.class);
                                        }
                                    });
                                }
                                rl_alpay.setVisibility(View.GONE);
                                rl_wxpay.setVisibility(View.GONE);
                            }else {
                                // The call returns at once and its reply comes later on the main
                                // thread, so placeOrder is already false when the early return
                                // checks it.
                                FindDefaultAddress();
                                placeOrder = false;
                                rl_alpay.setVisibility(View.VISIBLE);
                                rl_wxpay.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                }
            }
        });
    }

    /**
     * 创建订单
     */
    public void Create_Order(){
        // Order request: bizId is the auction record id, with a count of 1 and type "2".
        BaseParams mParams = new BaseParams();
        mParams.put("pageSource", "1");
        mParams.put("bizId", allData.getId() + "");
        mParams.put("auctionGoodNum", "1");
        mParams.put("payType", payType);
        // The price comes from the intent record, not from the offerPrice in the detail reply.
        mParams.put("price", allData.getOfferPrice());
        mParams.put("receiveAddressId", receiveAddressId);
        mParams.put("type", "2");
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/order/create_order", mParams.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String result = AESUtils.decrypt(response.body().getData());
                response.body().getCode();
                // Parses the same way as the other replies; the result is read as a LoginBean
                // carrying orderId and the pay string.
                if (IsNull.isNullOrEmpty(result)) {

                    final LoginBean bean = GsonUtil.GsonToBean(result, LoginBean.class);
                    // orderId is also saved in SPUtils under "orderId".
                    orderId = bean.getOrderId();
                    SPUtils.getInstance().put("orderId", orderId);
                    //支付信息
                    final String orderInfo = bean.getResult();
                    payStr = orderInfo;
                    // Marks the order as made and hides the method rows before payment starts, so
                    // a later next reuses payStr with the same payType.
                    placeOrder = true;
                    rl_alpay.setVisibility(View.GONE);
                    rl_wxpay.setVisibility(View.GONE);
                    // payType "1" uses Alipay; any other value takes the WeChat branch.
                    if (payType.equals("1")) {
                        //支付宝调起支付
                        final Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                AuthTask alipay = new AuthTask(mContext);
                                // Uses the local orderInfo, which holds the same value as payStr,
                                // on a worker thread; the result goes to mHandler as SDK_PAY_FLAG.
                                Map<String, String> result = alipay.authV2(orderInfo, true);
                                Message message = new Message();
                                message.what = SDK_PAY_FLAG;
                                message.obj = result;
                                mHandler.sendMessage(message);
                            }
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        //微信充值
                        SPUtils.getInstance().put("questionId", "1");
                        JsonObject jsonobject = GsonUtil.GsonJsonObject(orderInfo);
                        String appid = jsonobject.get("appid").getAsString();
                        String partnerid = jsonobject.get("partnerid").getAsString();
                        String prepayid = jsonobject.get("prepayid").getAsString();
                        String package_ = jsonobject.get("package").getAsString();
                        String noncestr = jsonobject.get("noncestr").getAsString();
                        String timestamp = jsonobject.get("timestamp").getAsString();
                        String sign = jsonobject.get("sign").getAsString();
                        SPUtils.getInstance().put("bidding", "0");
                        WxLogin.WXPay(appid, partnerid, prepayid, package_, noncestr, timestamp, sign);
                    }

                }
            }
        });

    }

}
