package com.dorvinia.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorvinia.R;
import com.dorvinia.dialog.CommonAlertDialog;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;

/**
 * Requests made before or outside any one screen: the app version check and the hand-over of the
 * AES key that AESUtils uses for every other request.
 */
public class NetHelper {

    /**
     * 检查新版本。The reply's data is, as that of iosZanAble under /center/, plain text (the
     * check runs before the AES key has arrived):
     * {"versionCode":3,"versionName":"1.2.0","content":"...","url":"download address"}.
     * A higher versionCode than this app's offers the update; type "1" (the user asked, from the
     * settings) also tells when the app is already up to date.
     */
    public static void getVersion(final Context context, final String type) {
        OkUtil.postJsonRequest("https://service.example/center/zanVersion/checkAndroid", "", new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = response.body().getData();
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                JsonObject version = IsNull.isNullOrEmpty(data) ? GsonUtil.GsonJsonObject(data) : null;
                if (version == null || version.get("versionCode").getAsInt() <= AppUtils.getAppVersionCode()) {
                    if ("1".equals(type)) {
                        ToastUtils.showShort("当前已是最新版本");
                    }
                    return;
                }
                final String url = version.get("url").getAsString();
                CommonAlertDialog.show(context, R.style.dianfu_full_window_dialog, new String[]{
                                "发现新版本V" + version.get("versionName").getAsString(),
                                version.get("content").getAsString(), "立即更新", "以后再说"},
                        new CommonAlertDialog.BtnClickListener() {
                            @Override
                            public void btnOK() {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            }

                            @Override
                            public void btnNO() {
                            }
                        }).show();
            }
        });
    }

    /**
     * 获取加密串。Sends a fresh RSA public key as {"publicKey": Base64 X.509}; the reply's data is
     * the AES key's Base64 text, RSA-encrypted with that key and Base64-encoded.
     * RSAUtils.decryptByPrivateKeys hands the plaintext back Base64-encoded once more, so it is
     * decoded once to the key's Base64 text, which is stored under "aesKey" for AESUtils.
     */
    public static void getAeskey() {
        KeyPair keyPair = RSAUtils.getKeyPair(1024);
        final String privateKey = RSAUtils.getPrivateKeyBase64(keyPair.getPrivate());
        JsonObject params = new JsonObject();
        params.addProperty("publicKey", RSAUtils.getPublicKeyBase64(keyPair.getPublic()));
        OkUtil.postJsonRequest("https://service.example/register/signIn/getAesKey", params.toString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String decrypted = RSAUtils.decryptByPrivateKeys(response.body().getData(), privateKey);
                if (decrypted != null) {
                    String aesKey = new String(DataUtils.base64Decode(decrypted), StandardCharsets.UTF_8);
                    SPUtils.getInstance().put("aesKey", aesKey);
                }
            }
        });
    }
}
