/*
 * Shows the detail page for one auction lot and lets the user follow it, share it, view recent
 * bids and pay a deposit. SearchPage loads the lot details and ReceiveInvitationList loads the bid
 * records, both in onResume and again after a margin payment. Each request sends an encrypted
 * BaseParams body, then decrypts the response data with AESUtils and parses it with GsonUtil.
 * SearchPage sets the isFollow, isSuretyOrder, teacherId and surety fields that the click handler
 * reads later. A payment goes from a bottom popup to CreateOrder, then either to a background
 * AuthTask whose result reaches mHandler, or to WxLogin.WXPay with fields read from a JSON order.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.dorvinia.R;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.LotsAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.H5Bean;
import com.dorvinia.bean.LoginBean;
import com.dorvinia.bean.LotsMsgBean;
import com.dorvinia.bean.OfferBean;
import com.dorvinia.common.Common;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.DateUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.PayResult;
import com.dorvinia.util.RecyclerEmptyView;
import com.dorvinia.util.ToastUtils;
import com.dorvinia.util.popup.MarginPayBottomPopup;
import com.dorvinia.util.popup.PayBottomPopup;
import com.dorvinia.util.popup.ShrePopup;
import com.dorvinia.util.recycle.RecyclerManager;
import com.dorvinia.wxapi.WxLogin;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.List;
import java.util.Map;

public class LotsMsgActivity extends BaseActivity {

    @BindView(R.id.img_logo)
    ImageView img_logo;
    @BindView(R.id.img_attention)
    ImageView img_attention;
    @BindView(R.id.img_banner)
    Banner img_banner;
    @BindView(R.id.indicators)
    CircleIndicator indicators;
    @BindView(R.id.tv_pai_name)
    TextView tv_pai_name;
    @BindView(R.id.tv_qipai)
    TextView tv_qipai;
    @BindView(R.id.tv_liuyishou)
    TextView tv_liuyishou;
    @BindView(R.id.tv_baozhengjin)
    TextView tv_baozhengjin;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.img_zhuangtai)
    ImageView img_zhuangtai;
    @BindView(R.id.tv_1)
    TextView  tv_1;
    @BindView(R.id.tv_2)
    TextView  tv_2;
    @BindView(R.id.tv_3)
    TextView  tv_3;
    @BindView(R.id.webview)
    WebView  webview;
    @BindView(R.id.tv_name)
    TextView  tv_name;
    @BindView(R.id.tv_chujia)
    TextView  tv_chujia;
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;
    @BindView(R.id.rl_consulting)
    RelativeLayout rl_consulting;
    @BindView(R.id.mRecyclerView)
    RecyclerView  mRecyclerView;
    @BindView(R.id.rl_more)
    RelativeLayout  rl_more;
    @BindView(R.id.img_button)
    ImageView img_button;

    /**
     * Auction id taken from the launching Intent's "lotsId" extra; it is sent as auctionId, bizId
     * or id in every request below.
     */
    private String lotsId;
    private CommonRecyclerAdapter<OfferBean.RecordListBean> answerAdapter;
    /**
     * Mirrors the server's follow state; it is set by SearchPage and by a successful
     * courseCollection, and it picks which status the attention button sends next.
     */
    private boolean isFollow;
    /**
     * Kept as a string by appending "" to the teacher id from auctionInfo; it is passed to
     * LonghairActivity when the house or consulting view is tapped.
     */
    private String teacherId;
    /**
     * Set from the lot bean on each SearchPage response; it decides whether the pay button opens
     * MarginPayBottomPopup or PayBottomPopup.
     */
    private boolean isSuretyOrder;
    /**
     * surety holds the lot's deposit amount from auctionInfo and becomes the price of the created
     * order; paytype is the choice returned by PayBottomPopup.
     */
    private String paytype,surety;
    /**
     * The layout's original tv_2 text, saved before any response changes it, so the in-auction
     * state can restore it after an earlier state replaced it.
     */
    private CharSequence tv2Default;
    /**
     * The what code that marks a message from the payment thread, so handleMessage can tell it
     * apart from other messages.
     */
    private static final int SDK_PAY_FLAG = 1;


    /**
     * Sets up the bid list adapter and captures tv_2's text while it still holds the layout value.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        answerAdapter();
        tv2Default = tv_2.getText();
    }

    /**
     * Reads the lot id once at creation; onResume reads it again before loading.
     */
    @Override
    protected void initData() {
        mIntent = getIntent();
        lotsId = mIntent.getStringExtra("lotsId");
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_lots_msg;
    }


    /**
     * Reloads the lot and its bids every time the page returns to the foreground, so state changed
     * in BidRecondActivity, LonghairActivity or a payment screen is shown again. Loading happens
     * only when IsNull.isNullOrEmpty(lotsId) returns true.
     */
    @Override
    protected void onResume() {
        super.onResume();

        mIntent = getIntent();
        lotsId = mIntent.getStringExtra("lotsId");
        if (IsNull.isNullOrEmpty(lotsId)){
            SearchPage();
            ReceiveInvitationList();

        }

    }

    /**
     * Builds the adapter for the bid rows and binds it to mRecyclerView; ReceiveInvitationList
     * later fills it with setNewData.
     */
    private void answerAdapter() {
        answerAdapter = new CommonRecyclerAdapter<OfferBean.RecordListBean>() {
            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_bid_recond;
            }

            @Override
            protected void onBind(RecyclerViewHolder h, int position, OfferBean.RecordListBean item) {
                ImageView  img_head = h.getView(R.id.img_head);
                GlideUtil.loadCircleImage(item.getUserImg(),img_head);
                LinearLayout  ll_backet = h.getView(R.id.ll_backet);
                TextView tv_message = h.getView(R.id.tv_message);
                TextView tv_price = h.getView(R.id.tv_price);
                TextView tv_name = h.getView(R.id.tv_name);
                TextView tv_date = h.getView(R.id.tv_date);
                tv_name.setText(item.getUserName());
                tv_date.setText(item.getCreateTime());
                tv_price.setText("¥"+item.getNewPrice());
                // Only the first row of the returned list gets the larger, darker price and the
                // highlighted background with the leading label; every other row is styled as
                // outbid, so the row order from the server decides who is shown as leading.
                if (position==0){
                    ll_backet.setBackgroundResource(R.drawable.bg_corners_yuan);
                    tv_message.setText("领先");
                    tv_price.setTextSize(16);
                    tv_price.setTextColor(Common.getColor(R.color.textcolor));

                }else {
                    tv_message.setText("出局");
                    tv_price.setTextSize(14);
                    tv_price.setTextColor(Common.getColor(R.color.hintcolor));
                    ll_backet.setBackgroundResource(R.drawable.bg_corners_gray_yuan);
                }
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, 1);
        mRecyclerView.setAdapter(answerAdapter);
    }

    /**
     * Fetches the full lot and redraws the page from it; it is called from onResume, after a
     * margin payment and after a payment result of 9000.
     */
    public void SearchPage(){
        BaseParams params = new BaseParams();
        params.put("auctionId",lotsId);
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/auction/findAuctionInfo", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The server wraps the JSON in an encrypted string, so it must be decrypted before
                // it can be parsed.
                String data = response.body().getData();
                String s = AESUtils.decrypt(data);
                LogUtils.e("解密结果========" + s);
                if (IsNull.isNullOrEmpty(s)){
                    LotsMsgBean  bean = GsonUtil.GsonToBean(s, LotsMsgBean.class);
                    // isSuretyOrder and isFollow are overwritten on every response, so the click
                    // handler always acts on the latest fetched values.
                    isSuretyOrder = bean.isIsSuretyOrder();
                    if (bean.isIsFollow()){
                        img_attention.setBackgroundResource(R.mipmap.details_nav_focus_pre);
                        isFollow = true;
                    }else {
                        img_attention.setBackgroundResource(R.mipmap.details_nav_focus_nor);
                        isFollow = false;
                    }

                    // teacherInfo is dereferenced with no check, so the response is expected to
                    // contain it.
                    GlideUtil.loadCircleImage(bean.getTeacherInfo().getLogo(),img_logo);
                    tv_name.setText(bean.getTeacherInfo().getName());
                    // The consulting row is shown only when the teacher's consultStatus is exactly
                    // "1"; any other value hides it.
                    if (bean.getTeacherInfo().getConsultStatus().equals("1")){
                        rl_consulting.setVisibility(View.VISIBLE);
                    }else {
                        rl_consulting.setVisibility(View.GONE);
                    }
                    // The WebView's default encoding is set to UTF-8 before the lot's HTML
                    // description is loaded.
                    WebSettings webSettings = webview.getSettings();
                    webSettings.setDefaultTextEncodingName("UTF-8");
                    String content = bean.getAuctionInfo().getContent();
                    if (IsNull.isNullOrEmpty(content)){
                        // The HTML is taken as it is in UTF-8, so "#" and "%" in it stay intact.
                        webview.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                    }
                    // The banner is given a new LotsAdapter built from the image URL list on each
                    // response.
                    List<String> imgList = bean.getAuctionImg();
                    img_banner.setAdapter(new LotsAdapter(imgList));
                    // Registers the banner as a lifecycle observer of this activity, so its
                    // playback follows the activity's lifecycle.
                    img_banner.addBannerLifecycleObserver(LotsMsgActivity.this);
                    img_banner.setIndicator(indicators,false);
                    img_banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);

                    img_banner.setIndicatorSelectedColor(Color.WHITE);
                    img_banner.setIndicatorNormalColor(Common.getColor(R.color.black));

                    // The price, deposit and status section below reads only from auctionInfo;
                    // teacherId and surety are also taken from it here.
                    LotsMsgBean.AuctionInfoBean  auctionInfo = bean.getAuctionInfo();
                    if (IsNull.isNullOrEmpty(auctionInfo)){
                        tv_pai_name.setText(auctionInfo.getName());
                        tv_qipai.setText("¥"+auctionInfo.getStartPrice());
                        tv_liuyishou.setText("¥"+auctionInfo.getMarkUp());
                        tv_baozhengjin.setText("¥"+auctionInfo.getSurety());
                        teacherId = auctionInfo.getTeacherId()+"";
                        surety = auctionInfo.getSurety();

                        // The status value picks one of three layouts: 3 shows the start price
                        // with the bid button disabled, 4 shows the live price and a countdown,
                        // and 5 or 6 show the final price with the button grayed out. Any other
                        // value leaves these views as they were.
                        int  type =auctionInfo.getStatus();
                        if (type==3){
                            //即将开拍
                            tv_status.setText("起拍价");
                            tv_money.setText(bean.getAuctionInfo().getStartPrice());
                            tv_chujia.setText("即将开拍");
                            ll_pay.setEnabled(false);
                            img_zhuangtai.setBackgroundResource(R.mipmap.details_begin);
                            tv_1.setText(bean.getAuctionInfo().getStartTime());
                            tv_2.setText("开拍");
                            tv_3.setVisibility(View.GONE);
                        }else if (type==4){
                            //拍卖中
                            tv_status.setText("当前价");
                            img_button.setVisibility(View.VISIBLE);
                            tv_chujia.setText("出价");
                            ll_pay.setEnabled(true);
                            tv_2.setText(tv2Default);
                            tv_3.setVisibility(View.VISIBLE);
                            img_zhuangtai.setBackgroundResource(R.mipmap.details_auction);
                            // The current price is the latest offer only when at least one bid
                            // exists; with offerNum 0 the start price is shown instead.
                            if (bean.getAuctionInfo().getOfferNum()>0){
                                tv_money.setText(bean.getAuctionInfo().getOfferPrice());
                            }else {
                                tv_money.setText(bean.getAuctionInfo().getStartPrice());
                            }

                            tv_1.setText(bean.getAuctionInfo().getOfferNum()+"");


                            // The countdown is built only from the end time; when it is missing,
                            // tv_3 keeps whatever text it had.
                            String orderCloseTime = bean.getAuctionInfo().getEndTime();
                            LogUtils.e("orderCloseTime====="+orderCloseTime);
                            if (IsNull.isNullOrEmpty(orderCloseTime)) {

                                // The current time is formatted in the same "yyyy-MM-dd HH:mm:ss"
                                // pattern that daysBetween compares with the end time.
                                String orderCreateTime = DateUtils.convertToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");

                                // A ParseException leaves time at 0, so an end time that cannot be
                                // parsed shows as 0分钟.
                                int time = 0;
                                try {
                                    time =(int)DateUtils.daysBetween(orderCreateTime,orderCloseTime);
                                    LogUtils.e("总分钟数=========="+time);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }


                                // A passed end time counts as 0 and shows 0分钟.
                                BigDecimal remainderTime = new BigDecimal(Math.max(time, 0));
                                // 60 splits the minute count into hours and leftover minutes; for
                                // example, 90 gives results [1, 30] and the text 1小时30分钟, while 45
                                // gives [0, 45] and the text 45分钟.
                                BigDecimal bigDecimal = new BigDecimal(60);


                                if (IsNull.isNullOrEmpty(remainderTime)) {
                                    // 剩余分钟数拆分为小时和分钟
                                    BigDecimal[] results = remainderTime.divideAndRemainder(bigDecimal);
                                    LogUtils.e("整除结果为：=========" + results[0] + "" + "余数为============" + results[1]);

                                    // Only more than 24 hours switches to whole days. For example,
                                    // 1500 minutes gives 25 hours, and 25 divided by 24 is 1
                                    // remainder 1, so the text is 1天 and the leftover hour is
                                    // dropped. 1440 minutes gives exactly 24 hours, which is not
                                    // above 24, so it shows 24小时0分钟.
                                    if (Integer.parseInt(results[0].toString()) > 24) {

                                        BigDecimal  bigDecimal_2 = new BigDecimal(24);
                                        BigDecimal remainderTime_2 = results[0];
                                        if (IsNull.isNullOrEmpty(remainderTime_2)) {
                                            // 小时数拆分为天和小时
                                            BigDecimal[] results_2 = remainderTime_2.divideAndRemainder(bigDecimal_2);
                                            BigDecimal sd = results_2[0];
                                            BigDecimal leftHours = results_2[1];

                                            String s1 = sd.toString();
                                            String s2 = leftHours.toString();
                                            LogUtils.e("s1====" + s1);
                                            LogUtils.e("s2====" + s2);

                                            if (s1.equals("0")) {

                                                BigDecimal leftMinutes = results[1];
                                                LogUtils.e("ssss========="+leftMinutes.toString());

                                                if (leftMinutes.toString().contains("-") )

                                                {
                                                    //判断是否为负数
                                                    LogUtils.e("11111111111111");
                                                    tv_3.setText("0分钟");
                                                }else {
                                                    tv_3.setText(results[1] + "分钟");
                                                }
                                            } else {
                                                tv_3.setText(s1 + "天");
                                            }
                                        }
                                    }else if (results[0].toString().equals("0")) {
                                        tv_3.setText(results[1] + "分钟");
                                    }else
                                    {
                                        tv_3.setText(results[0].toString()+"小时"+results[1] + "分钟");
                                    }
                                }
                            }

                        }else if (type==5||type==6){
                            // For statuses 5 and 6 the shown price is offerPrice, and the grayed
                            // background plus setEnabled(false) stops the button from accepting a
                            // click.
                            tv_status.setText("成交价");
                            tv_money.setText(bean.getAuctionInfo().getOfferPrice());
                            tv_chujia.setText("已截拍");
                            ll_pay.setBackgroundResource(R.drawable.shape_grayed_4dp_dialog_bg);
                            ll_pay.setEnabled(false);
                            img_zhuangtai.setBackgroundResource(R.mipmap.details_end);
                            tv_1.setText(bean.getAuctionInfo().getOfferNum()+"");
                            tv_2.setText("次出价 · 已截拍");
                            tv_3.setVisibility(View.GONE);

                        }

                    }

                }
            }
        });

    }


    /**
     * Routes every click on the page; the two activity launches use request code 100, and onResume
     * reloads the data when the page returns.
     */
    @OnClick({R.id.tv_left,R.id.rl_more, R.id.ll_pay,R.id.img_share,R.id.img_attention,R.id.img_house,R.id.rl_consulting})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.rl_more:

                mIntent = new Intent(mContext, BidRecondActivity.class);
                mIntent.putExtra("Id",lotsId);
                startActivityForResult(mIntent, 100);
                break;
            case R.id.img_house:
            case R.id.rl_consulting:
                mIntent = new Intent(mContext, LonghairActivity.class);
                mIntent.putExtra("teacherId",teacherId);
                startActivityForResult(mIntent, 100);
                break;
            case R.id.img_share:
                ShrePopup  shrePopup = new ShrePopup(mContext, new ShrePopup.onChatClickListener() {
                    @Override
                    public void onsginWeixin() {
                        ShareFind("1");
                    }

                    @Override
                    public void onsginCircle() {
                        ShareFind("2");
                    }
                });
                new XPopup.Builder(mContext)
                        .hasShadowBg(true)
                        .asCustom(shrePopup)
                        .show();
                break;

            case R.id.img_attention:

                // The request sends the opposite of the current state; the icon and isFollow
                // change only once courseCollection gets code 200.
                if (isFollow){
                    //取消收藏
                    courseCollection("0");
                }else {
                    //收藏
                    courseCollection("1");
                }
                break;

            case R.id.ll_pay:

                // When isSuretyOrder is true, the margin popup handles the payment itself and only
                // asks this page to reload. Otherwise the user picks a pay type and this page
                // creates the order for the deposit amount.
                if (isSuretyOrder){
                    MarginPayBottomPopup  marginPayBottomPopup = new MarginPayBottomPopup(mContext, lotsId, new MarginPayBottomPopup.onChatClickListener() {
                        @Override
                        public void pay() {
                            ReceiveInvitationList();
                            SearchPage();
                        }
                    });
                    new XPopup.Builder(mContext)
                            .hasShadowBg(true)
                            .asCustom(marginPayBottomPopup)
                            .show();

                }else {
                    // surety stays null until SearchPage has filled it, so pressing pay before the
                    // first response passes null as both the popup amount and the order price.
                    PayBottomPopup  payBottomPopup = new PayBottomPopup(mContext, surety,  new PayBottomPopup.onChatClickListener() {
                        @Override
                        public void pay(String  typePay) {
                            paytype = typePay;
                            CreateOrder(lotsId,paytype,surety);
                        }
                    });
                    new XPopup.Builder(mContext)
                            .hasShadowBg(true)
                            .asCustom(payBottomPopup)
                            .show();
                }
                break;
        }
    }

    /**
     * Loads the first page of bid records, five at most, into the list; the full history is
     * reached through rl_more.
     */
    public void ReceiveInvitationList(){
        BaseParams params = new BaseParams();
        params.put("pageIndex","1");
        params.put("pageSize","5");
        params.put("auctionId",lotsId);
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/auction/findAuctionOfferRecord", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = response.body().getData();
                String s = AESUtils.decrypt(data);
                LogUtils.e("解密结果========" + s);
                if (IsNull.isNullOrEmpty(s)){
                    OfferBean  bean = GsonUtil.GsonToBean(s, OfferBean.class);

                    if (IsNull.isNullOrEmpty(bean)){
                        List<OfferBean.RecordListBean> recordListBeans = bean.getRecordList();
                        // The "more" entry appears only when records exist; otherwise the list is
                        // cleared and an empty view with a placeholder image and text is attached.
                        if (IsNull.isNotEmpty(recordListBeans)) {
                            answerAdapter.setNewData(recordListBeans);
                            rl_more.setVisibility(View.VISIBLE);
                        } else {
                            answerAdapter.setNewData(recordListBeans);
                            RecyclerEmptyView emptyView = new RecyclerEmptyView(mContext);
                            emptyView.setEmptyImage(R.mipmap.default_empty);
                            emptyView.setEmptyContent("暂无出价记录");
                            answerAdapter.setEmptyView(emptyView);
                            rl_more.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }


    /**
     * Creates an order of type "5" for this lot at the given price, then starts the payment chosen
     * by payType. Unlike the other requests, it uses a JsonCallback that is not built with the
     * activity context.
     */
    public void CreateOrder(String bizId,String payType,String price){
        BaseParams params = new BaseParams();
        params.put("bizId",bizId);
        params.put("type","5");
        params.put("price",price);
        params.put("payType",payType);
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/order/create_order", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {

                String data = response.body().getData();
                int code = response.body().getCode();
                String message = response.body().getMessage();
                String s = AESUtils.decrypt(data);
                LogUtils.e("解密结果========" + s);
                // The orderId is saved in SPUtils so it can be read after the payment flow leaves
                // this page.
                if (IsNull.isNullOrEmpty(s)) {
                    LoginBean bean = GsonUtil.GsonToBean(s, LoginBean.class);
                    String  orderInfo = bean.getResult();
                    String orderId = bean.getOrderId();
                    SPUtils.getInstance().put("orderId",orderId);

                    // payType "1" treats result as an order string for AuthTask; any other value
                    // treats it as a JSON object that must contain appid, partnerid, prepayid,
                    // package, noncestr, timestamp and sign, and getAsString fails if any of them
                    // is missing.
                    if (payType.equals("1")){
                        //支付宝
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

                        // authV2 blocks until the user finishes in the SDK, so it runs on a new
                        // thread, and its result map returns to the UI through mHandler.
                        Thread authThread = new Thread(authRunnable);
                        authThread.start();

                    }else {
                        JsonObject jsonObject = GsonUtil.GsonJsonObject(orderInfo);

                        String  appid = jsonObject.get("appid").getAsString();
                        String  partnerid = jsonObject.get("partnerid").getAsString();
                        String  prepayid = jsonObject.get("prepayid").getAsString();
                        String  packageValue = jsonObject.get("package").getAsString();
                        String  noncestr = jsonObject.get("noncestr").getAsString();
                        String  timestamp = jsonObject.get("timestamp").getAsString();
                        String  sign = jsonObject.get("sign").getAsString();
                        // Stores "0" under the "lots" key before handing off to WxLogin.WXPay.
                        SPUtils.getInstance().put("lots","0");
                        WxLogin.WXPay(appid,partnerid,prepayid,packageValue,noncestr,timestamp,sign);
                    }
                }
            }
        });
    }


    /**
     * Sends a follow ("1") or unfollow ("0") request for this lot, with bizType and sourceType
     * both set to "1".
     */
    public void courseCollection(final String  status){

        BaseParams params = new BaseParams();
        params.put("bizId",lotsId);
        params.put("bizType","1");
        params.put("status",status);
        params.put("sourceType","1");
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/followColl/currency", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {

            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = response.body().getData();
                int code = response.body().getCode();
                // Only code 200 updates the icon and isFollow; any other code leaves the old state
                // on screen.
                if (code==200){
                    if (status.equals("0")){
                        img_attention.setBackgroundResource(R.mipmap.details_nav_focus_nor);
                        isFollow = false;
                    }else {
                        img_attention.setBackgroundResource(R.mipmap.details_nav_focus_pre);
                        isFollow = true;
                    }
                }
            }
        });
    }

    /**
     * Asks the server for a share page (type "3") for this lot. The returned path, title and image
     * go to WxLogin.shareWeb, with channel "1" when the popup passed "1" and "2" for any other
     * value.
     */
    public void ShareFind(final String  type){

        BaseParams params = new BaseParams();
        params.put("id",lotsId);
        params.put("type","3");
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/share", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {

            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = response.body().getData();
                String s = AESUtils.decrypt(data);
                LogUtils.e("解密结果========" + s);
                if (IsNull.isNullOrEmpty(s)) {

                    H5Bean bean = GsonUtil.GsonToBean(s,H5Bean.class);

                    LogUtils.e("type======" + type);
                    if (type.equals("1")){
                        //微信好友
                        WxLogin.shareWeb(bean.getPath(),bean.getTitle(),bean.getImage(),"1","");
                    }else {
                        //朋友圈
                        WxLogin.shareWeb(bean.getPath(),bean.getTitle(),bean.getImage(),"2","");
                    }
                }
            }
        });
    }

    /**
     * Created while the activity is being built, so it uses the main thread's looper and
     * handleMessage can safely touch views and call SearchPage.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Status "9000" shows a success toast and refetches the lot so its state is
                    // redrawn; every other status only shows a failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        LogUtils.e("payResult======="+payResult);
                        ToastUtils.showShort("充值成功！");
                        SearchPage();
                    } else {
                        LogUtils.e("payResult======="+payResult);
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
