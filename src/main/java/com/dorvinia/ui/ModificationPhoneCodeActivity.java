/*
 * Drives a screen that confirms a new phone number with a message code. initData takes the "phone"
 * extra, shows it in tv_phone and requests a code for it at once. The code field's watcher enables
 * tv_next only while exactly six characters are entered. Tapping tv_next posts the phone with the
 * trimmed code, and a 200 reply opens LoginActivity and finishes the open activities. Requestsend
 * and the tv_get_code tap both start the single shared countdown in timerUtils, which onDestroy
 * cancels.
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

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.ActivityManager;
import com.dorvinia.util.CountDownTimerUtils;
import com.dorvinia.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.model.Response;

public class ModificationPhoneCodeActivity extends BaseActivity {

    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    /**
     * Read once from the launching intent; it stays null if the extra is absent, and it is sent
     * both as the resend target and as newPhone.
     */
    private String phone;
    /**
     * Holds at most one live countdown: startCountDown replaces it and onDestroy clears it.
     */
    private CountDownTimerUtils timerUtils;

    /**
     * Cancelling first keeps two timers from driving tv_get_code together. A tap on tv_get_code
     * starts one, and the 200 reply to that same request restarts it from 90000 ms.
     */
    private void startCountDown() {
        if (timerUtils != null) {
            timerUtils.cancel();
        }
        timerUtils = new CountDownTimerUtils(tv_get_code, 90000, 1000);
        timerUtils.start();
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks from updating tv_get_code once the activity is being torn down.
        if (timerUtils != null) {
            timerUtils.cancel();
            timerUtils = null;
        }
        super.onDestroy();
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_phone_modification;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("更换手机号");
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e(TAG, "beforeTextChanged: 输入前"+charSequence.toString() );
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e(TAG, "beforeTextChanged: 输入中"+charSequence.toString() );

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e(TAG, "beforeTextChanged: 输入后"+editable.toString() );
                // The check is on the untrimmed text, so "123456" enables the button while "12345"
                // or "1234567" disable it and grey it out again.
                if (editable.toString().length()==6){
                    tv_next.setEnabled(true);
                    tv_next.setBackgroundResource(R.drawable.shape_true_4dp_dialog_bg);
                }else{
                    tv_next.setEnabled(false);
                    tv_next.setBackgroundResource(R.drawable.shape_grayed_4dp_dialog_bg);
                }

            }
        });

        tv_next.setText("确定");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent!=null){
            phone = intent.getStringExtra("phone");
            // The code is requested as soon as the screen opens, so the user need not tap; the
            // countdown only starts when that request answers 200.
            Requestsend(phone);
            tv_phone.setText("验证码已发送至 " + phone);
        }
    }

    @OnClick({R.id.tv_get_code, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // Tapping here restarts the countdown on this view, 90000 ms in 1000 ms ticks,
                // and sends another code request.
                startCountDown();
                Requestsend(phone);
                break;
            case R.id.tv_next:
                phoneLogin();
                break;
        }
    }


    /**
     * Sends newPhone and messageCode as an encrypted JSON body; only code 200 acts, and any other
     * code leaves the user on this screen with no message.
     */
    public void phoneLogin(){
        BaseParams baseParams = new BaseParams();
        baseParams.put("newPhone", phone);
        baseParams.put("messageCode", et_code.getText().toString().trim());
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/user/updatePhone", baseParams.toEncryptString(), new JsonCallback<ResponseBean<String>>() {

            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                LogUtils.e("解密结果========" + AESUtils.decrypt(response.body().getData()));
                if (response.body().getCode() == 200) {
                    // The login screen is launched before the open activities are finished and the
                    // session is logged out through ActivityManager.
                    startActivity(LoginActivity.class);
                    ActivityUtils.finishAllActivities();
                    ActivityManager.Logout();
                }
            }
        });
    }


    /**
     * Requests a code for the given number; on code 200 it shows a toast and restarts the
     * countdown, and other codes change nothing on screen.
     */
    public void Requestsend(String phone){
        BaseParams baseParams = new BaseParams();
        baseParams.put("phone", phone);
        OkUtil.postJsonRequest("https://api.auction.example/zanRegister/signIn/requestSend", baseParams.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = response.body().getData();
                String message = response.body().getMessage();
                int code = response.body().getCode();
                LogUtils.e("data==========" + data);
                LogUtils.e("解密结果========" + AESUtils.decrypt(data));
                if (code==200){
                    ToastUtils.showShort("验证码已下发");
                    startCountDown();
                }
            }
        });
    }
}
