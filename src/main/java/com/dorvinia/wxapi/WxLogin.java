package com.dorvinia.wxapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.dorvinia.base.BaseApplication;
import com.dorvinia.ui.HelpWebViewActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat share, pay and customer service through the WeChat SDK. The app hands each request to
 * the installed WeChat; without it, sendReq returns false and nothing happens.
 */
public class WxLogin {
    /**
     * The app id the code gives WeChat (see HelpWebViewActivity.Cusmoter).
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Shares a web page: type "1" to a WeChat chat, any other to the moments (timeline). The
     * picture at imageUrl becomes the thumbnail when it can be loaded.
     */
    public static void shareWeb(String url, String title, String imageUrl, String type, String description) {
        Context context = BaseApplication.getContext();
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = "1".equals(type) ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        new Thread(() -> {
            try {
                Bitmap thumb = Glide.with(context).asBitmap().load(imageUrl).submit(120, 120).get();
                message.setThumbImage(thumb);
            } catch (Exception e) {
                LogUtils.e("share thumbnail not loaded: " + e);
            }
            IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
            api.registerApp(APP_ID);
            LogUtils.e("WeChat share sent: " + api.sendReq(req));
        }).start();
    }

    /**
     * Starts WeChat Pay with the order's parameters from the server.
     */
    public static void WXPay(String appId, String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp, String sign) {
        IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getContext(), appId, true);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        LogUtils.e("WeChat pay sent: " + api.sendReq(req));
    }

    /**
     * Opens the WeChat customer-service chat.
     */
    public static void Cusmoter(Context context, String corpId, String staffUrl) {
        HelpWebViewActivity.Cusmoter(context, corpId, staffUrl);
    }
}
