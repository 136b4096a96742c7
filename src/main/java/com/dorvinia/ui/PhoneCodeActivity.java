/*
 * Logs in with a phone number and an SMS code. initData reads the phone extra and asks the server
 * for a code at once. A successful request starts a 90-second countdown on tv_get_code, and
 * tv_get_code asks again. tv_next, enabled only when exactly six characters are typed, sends phone
 * and code. On a code of 200 and a token, it stores token, phone and push alias, resets the
 * network setup and restarts the app at MainActivity.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.LoginBean;
import com.dorvinia.net.OkGoConfig;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.CountDownTimerUtils;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.model.Response;

public class PhoneCodeActivity extends BaseActivity {
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    private String phone, phoneType;
    /**
     * At most one timer exists: startCountDown cancels the old one before replacing it, and
     * onDestroy cancels and drops it.
     */
    private CountDownTimerUtils countDownTimer;

    /**
     * Called twice for one tap on tv_get_code, once at once and again when the send succeeds;
     * cancelling first makes the second call restart the timer instead of running two in parallel.
     */
    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimerUtils(tv_get_code, 90000, 1000);
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer from updating tv_get_code after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e(TAG, "beforeTextChanged: 输入前"+s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e(TAG, "beforeTextChanged: 输入中"+s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e(TAG, "beforeTextChanged: 输入后"+s.toString());
                // Only an exact length of 6 enables login: "12345" and "1234567" leave tv_next
                // disabled and grey, "123456" enables it.
                if (s.toString().length()==6){
                    tv_next.setEnabled(true);
                    tv_next.setBackgroundResource(R.drawable.shape_true_4dp_dialog_bg);
                }else{
                    tv_next.setEnabled(false);
                    tv_next.setBackgroundResource(R.drawable.shape_grayed_4dp_dialog_bg);
                }
            }
        });
        // The button's text is set here, but whether it starts enabled depends on the layout until
        // the first edit.
        tv_next.setText("登录");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            phone = intent.getStringExtra("phone");
            // The code request is sent as soon as the screen opens, using the phone extra; if
            // there is no Intent, phone stays null.
            Requestsend(phone);
            tv_phone.setText("验证码已发送至 " + phone);
        }
    }
    @OnClick({R.id.tv_next, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // phoneLogin sends whatever is in et_code, trimmed; the six-character rule above
                // is what keeps short codes from being sent.
                phoneLogin();
                break;
            case R.id.tv_get_code:
                // The countdown starts before the request so the button changes at once; the
                // success callback restarts it.
                startCountDown();
                Requestsend(phone);
                break;
        }
    }

    /**
     * 手机号验证码登录
     */
    public void phoneLogin() {
        BaseParams params = new BaseParams();
        params.put("phone", phone);
        params.put("verificationCode", et_code.getText().toString().trim());
        OkUtil.postJsonRequest("https://service.example/zanRegister/signIn/phoneSign", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The decrypted data is parsed only when code is 200; other codes do nothing here.
                String decrypt = AESUtils.decrypt(response.body().getData());
                int code = response.body().getCode();
                 if (code==200){
                     LoginBean loginBean = GsonUtil.GsonToBean(decrypt, LoginBean.class);
                     String token = loginBean.getToken();
                     // Storage and navigation run only when IsNull.isNullOrEmpty(token) returns
                     // true.
                     if (IsNull.isNullOrEmpty(token)){
                         SPUtils.getInstance().put("token",token);
                         SPUtils.getInstance().put("UserPhone",phone);
                         // The old alias is checked before it is replaced, so deleteAlias
                         // (sequence 1) acts on the previous login's alias.
                         if (IsNull.isNullOrEmpty(SPUtils.getInstance().getString("alias"))) {
                             JPushInterface.deleteAlias(mContext, 1);
                         }
                         SPUtils.getInstance().put("alias", loginBean.getAlias());
                         // initOkGo runs after the token is written, then every open activity is
                         // finished, so MainActivity becomes the only screen and back does not
                         // return to login.
                         OkGoConfig.initOkGo();
                         ActivityUtils.finishAllActivities();
                         startActivity(MainActivity.class);
                     }
                 }
            }
        });
    }
    /**
     * 获取短信验证码
     */
    public void Requestsend(String phone) {
        BaseParams params = new BaseParams();
        params.put("phone", phone);
        OkUtil.postJsonRequest("https://service.example/zanRegister/signIn/requestSend", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = response.body().getData();
                String string = response.body().getMessage();
                int code = response.body().getCode();
                LogUtils.e("data=========="+data);
                String decrypt = AESUtils.decrypt(data);
                LogUtils.e("解密结果========"+decrypt);
               // The countdown starts only on code 200, so a failed send from initData leaves
               // tv_get_code tappable.
               if (code==200){
                   ToastUtils.showShort("验证码已下发");
                   startCountDown();
               }
            }
        });
    }
}
