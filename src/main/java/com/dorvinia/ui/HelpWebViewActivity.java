/*
 * Shows a help page in a WebView and offers feedback and WeChat customer-service entries. initData
 * calls getData, which posts to the static-info endpoint, decrypts the reply with AESUtils and
 * parses it into a LoginBean. The help URL from that bean is loaded into the WebView, while corpId
 * and staffUrl are kept in fields for the customer-service button. Both the hardware back key and
 * the title-bar left button walk back through page history before leaving. The customer-service
 * entry is hidden when the stored "Ivisable" preference is "0".
 */
package com.dorvinia.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.bean.LoginBean;
import com.dorvinia.dialog.CommonAlertDialog;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class HelpWebViewActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView mWebView;
    /**
     * Enterprise ID taken from the getUrl reply; it stays null until that reply has been parsed,
     * and it is passed to Cusmoter when the user confirms the dialog.
     */
    private String corpId;
    /**
     * Customer-service chat URL from the same reply; like corpId, it is null until that reply has
     * been handled.
     */
    private String staffUrl;
    @BindView(R.id.tv_kefu)
    TextView tv_kefu;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_help;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("帮助中心");
        TitleBar titleBar = getTitleBar();
        // JavaScript and DOM storage are turned on for the help page, while file: access and
        // cross-origin access from file URLs are turned off.
        WebSettings webseting = mWebView.getSettings();
        webseting.setDatabaseEnabled(true);
        webseting.setGeolocationEnabled(true);
        webseting.setAllowFileAccess(false);
        webseting.setAllowContentAccess(true);
        webseting.setJavaScriptEnabled(true);//开启JS支持
        // setMixedContentMode exists only from API 21, so it sits behind the version check;
        // compatibility mode lets an HTTPS page load some HTTP subresources.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webseting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webseting.setBlockNetworkImage(false);
        }
        webseting.setAllowFileAccessFromFileURLs(false);
        webseting.setAllowUniversalAccessFromFileURLs(false);
        webseting.setAppCacheEnabled(true);//设置允许缓存
        //将图片调整到适合webview的大小
        webseting.setUseWideViewPort(true);
        webseting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //缩放至屏幕大小
        webseting.setLoadWithOverviewMode(true);
        webseting.setDomStorageEnabled(true);
        webseting.setBuiltInZoomControls(false);
        webseting.setSupportZoom(true);
        webseting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // Back-key presses are acted on at ACTION_DOWN and step back in page history when there is
        // any; otherwise returning false leaves the key to the activity, which handles back as
        // usual.
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                        mWebView.goBack(); //后退
                        return true;
                    }
                }
                return false;
            }
        });
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {

                // The title-bar left button steps back inside the page history; with no
                // history it closes the help screen.
                if (mWebView.canGoBack()) {
                    //返回上一页面
                    mWebView.goBack();
                } else {
                    finish();
                }
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
        // The "Ivisable" preference decides whether the customer-service entry shows: "0" hides
        // it, and any other stored value shows it.
        if (SPUtils.getInstance().getString("Ivisable").equals("0")) {
            tv_kefu.setVisibility(View.GONE);
        } else {
            tv_kefu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        getData();

    }

    @Override
    protected void getData() {
        // The reply's data field is AES-encrypted JSON. After decryption it is parsed as a
        // LoginBean; the help URL is loaded, and corpId and staffUrl are saved for the
        // customer-service dialog.
        OkUtil.postJsonRequest("https://api.auction-app.example/zanWebapp/careu/app/staticInfo/getUrl", "", new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {

                String s1 = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + s1);
                if (IsNull.isNullOrEmpty(s1)) {
                    LoginBean bean = GsonUtil.GsonToBean(s1, LoginBean.class);
                    String helpUrl = bean.getHelpUrl();
                    corpId = bean.getCorpId();
                    staffUrl = bean.getStaffUrl();
                    if (IsNull.isNullOrEmpty(helpUrl)) {
                        //加载需要显示的网页
                        mWebView.loadUrl(helpUrl);
                        //设置Web视图
                        mWebView.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                                LogUtils.e("sss=========" + url);
                                view.loadUrl(url);
                                return true;
                            }
                        });

                    }
                }
            }
        });

    }


    /**
     * Feedback opens FeedbackActivity. Customer service asks for confirmation first: OK starts the
     * WeChat chat with the saved corpId and staffUrl, and cancel closes this screen.
     */
    @OnClick({R.id.tv_Feedback, R.id.tv_kefu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_Feedback:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.tv_kefu:


                CommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog, new String[]{"", "请联系客服？", "确认", "取消"}, new CommonAlertDialog.BtnClickListener() {
                    @Override
                    public void btnOK() {

                        // corpId and staffUrl are read when OK is pressed, so they hold the getUrl
                        // values only if that reply has already arrived.
                        Cusmoter(mContext, corpId, staffUrl);
                    }

                    @Override
                    public void btnNO() {
                        finish();
                    }
                }).show();
                break;
        }
    }

    /**
     * 跳转微信客服
     */
    public static void Cusmoter(Context context, String corpId, String staffUrl) {

        // Static so it needs only a Context. It creates a WeChat API handle and sends an
        // open-customer-service request only when the installed WeChat reports an API level at or
        // above the fixed minimum; below that, it shows a toast and sends nothing.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        LogUtils.e("api.getWXAppSupportAPI()" + api.getWXAppSupportAPI());
        if (api.getWXAppSupportAPI() >= 0x2800073A) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = corpId; //企业ID
            req.url = staffUrl; //客服URL
            api.sendReq(req);
        } else {
            ToastUtils.showShort("你的安卓版本过低无法拉起微信客服！");
        }
    }
}
