package com.dorvinia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dorvinia.ui.BiddingOrderSuccessActivity;
import com.dorvinia.ui.OrderFailureActivity;
import com.dorvinia.ui.OrderSuccessActivity;
import com.dorvinia.ui.TrainingSuccessActivity;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat pay result: the WeChat SDK starts this screen with the outcome of WxLogin.WXPay. The
 * paying screen stored in SPUtils what the result needs ("questionId", "biddings", "format",
 * "trainpay", "status"); this screen goes where that screen's Alipay result goes, then finishes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WxLogin.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.e("WeChat pay result: " + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            SPUtils sp = SPUtils.getInstance();
            // "biddings" "0": goods checkout; "trainpay" "0": camp purchase ("trainId", "campId");
            // a "questionId" alone: a won lot (its record id, or "1").
            boolean goods = "0".equals(sp.getString("biddings"));
            boolean train = "0".equals(sp.getString("trainpay"));
            String questionId = sp.getString("questionId");
            Intent intent = null;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtils.showShort("充值成功！");
                if (goods) {
                    intent = new Intent(this, OrderSuccessActivity.class);
                    intent.putExtra("format", sp.getString("format"));
                } else if (train) {
                    intent = new Intent(this, TrainingSuccessActivity.class);
                    intent.putExtra("trainId", sp.getString("trainId"));
                    intent.putExtra("CampId", sp.getString("campId"));
                } else if (IsNull.isNullOrEmpty(questionId)) {
                    intent = new Intent(this, BiddingOrderSuccessActivity.class);
                    intent.putExtra("format", sp.getString("offerPrice"));
                    intent.putExtra("orderId", questionId);
                }
                // "status" "0" (consult booking, order records): their Alipay result only toasts.
            } else {
                ToastUtils.showShort("支付失败！");
                if (goods) {
                    intent = new Intent(this, OrderFailureActivity.class);
                    intent.putExtra("format", sp.getString("format"));
                }
            }
            // Each payment stores these afresh; cleared so that the next result reads its own.
            sp.remove("biddings");
            sp.remove("trainpay");
            sp.remove("questionId");
            sp.remove("status");
            if (intent != null) {
                intent.putExtra("payType", "2");
                startActivity(intent);
            }
        }
        finish();
    }
}
