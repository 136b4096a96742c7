/*
 * Logs a teacher in with an SMS code. initData takes the number from the Intent extra "phone",
 * requests a code at once and shows where it went. Each code request answered with 200 restarts a
 * single countdown on tv_get_code. The next button is enabled only while exactly six characters
 * are entered; tapping it posts phone and code. A successful login stores token, phone, login
 * flag, specialty flag and push alias in SPUtils, then opens either the main screen or the field
 * chooser.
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

public class TeacherPhoneCodeActivity extends BaseActivity {

    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    /**
     * At most one timer exists at a time: startCountDown cancels the previous one, and onDestroy
     * cancels and clears it.
     */
    private CountDownTimerUtils countDownTimer;

    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A fresh timer bound to tv_get_code replaces the old one, so each call starts from the
        // full duration.
        countDownTimer = new CountDownTimerUtils(tv_get_code, 90000, 1000);
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks once the screen is destroyed, so the timer no longer updates
        // tv_get_code.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected int setLayoutContent() {
        // Uses the activity_phone_login layout; initView relabels tv_next for this screen.
        return R.layout.activity_phone_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e(TAG, "beforeTextChanged: 输入前" + charSequence.toString());
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e(TAG, "beforeTextChanged: 输入中" + charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable edttext) {
                Log.e(TAG, "beforeTextChanged: 输入后" + edttext.toString());
                String s = edttext.toString();
                // Example: "12345" leaves the button disabled and grey, "123456" enables it, and a
                // seventh character disables it again; spaces count here, while phoneLogin sends
                // trimmed text.
                if (s.length() == 6) {
                    tv_next.setEnabled(true);
                    tv_next.setBackgroundResource(R.drawable.shape_true_4dp_dialog_bg);
                } else {
                    tv_next.setEnabled(false);
                    tv_next.setBackgroundResource(R.drawable.shape_grayed_4dp_dialog_bg);
                }
            }
        });

        tv_next.setText("登录");
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            phone = intent.getStringExtra("phone");
            // The first code is requested on entry, without a tap.
            Requestsend(phone);
            tv_phone.setText("验证码已发送至 " + phone);
        }
    }

    /**
     * 登录  跳转到新用户选择擅长领域页面
     */
    private String phone;
    private String phoneType;

    @OnClick({R.id.tv_next, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                phoneLogin();
                break;
            case R.id.tv_get_code:
                // Restarts the 90-second countdown (90000 ms total, 1000 ms tick) and requests
                // a new code.
                startCountDown();
                Requestsend(phone);
                break;
        }
    }


    /*** 验证码登录 */
    public void phoneLogin() {
        BaseParams params = new BaseParams();
        params.put("phone", phone);
        params.put("verificationCode", et_code.getText().toString().trim());
        OkUtil.postJsonRequest("https://app-server.example/zanRegister/teacherSignIn/phoneSign",
                params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<String>> response) {
                        String decrypt = AESUtils.decrypt(response.body().getData());
                        int code = response.body().getCode();
                        if (code == 200) {
                            LoginBean jsonObject = GsonUtil.GsonToBean(decrypt, LoginBean.class);
                            String token = jsonObject.getToken();
                            // All storage and navigation below run only when
                            // IsNull.isNullOrEmpty(token) returns true; otherwise nothing is saved
                            // and the screen stays.
                            if (IsNull.isNullOrEmpty(token)) {
                                SPUtils.getInstance().put("token", token);
                                SPUtils.getInstance().put("UserPhone", jsonObject.getPhone());
                                // OkGo is initialized again after the token has been written to
                                // SPUtils.
                                OkGoConfig.initOkGo();
                                boolean goodatLabel = jsonObject.isGoodatLabel();   //true = 有擅长
                                SPUtils.getInstance().put("teacherLogin", "1");
                                SPUtils.getInstance().put("goodatLabel", goodatLabel);
                                //判断alias是否存在
                                if (IsNull.isNullOrEmpty(SPUtils.getInstance().getString("alias"))) {
                                    // Deletes the current JPush alias with sequence 1 before the
                                    // alias from the response is stored.
                                    JPushInterface.deleteAlias(mContext, 1);
                                }
                                SPUtils.getInstance().put("alias", jsonObject.getAlias()); //保存极光推送别名
                                // When true, finishAllActivities clears the back stack, this
                                // screen included, before the main screen opens; when false,
                                // ChooseFieldActivity opens on top and this screen stays.
                                if (goodatLabel) {
                                    ActivityUtils.finishAllActivities();
                                    startActivity(TeacherMainActivity.class);
                                } else {
                                    startActivity(ChooseFieldActivity.class);
                                }
                            }
                        }
                    }
                });
    }


    /*** 发送短信  */
    public void Requestsend(String mobile) {
        BaseParams params = new BaseParams();
        params.put("phone", mobile);
        OkUtil.postJsonRequest("https://app-server.example/zanRegister/teacherSignIn/requestSend",
                params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<String>> response) {
                        String data = response.body().getData();
                        response.body().getMessage();
                        int code = response.body().getCode();
                        LogUtils.e("data==========" + data);
                        LogUtils.e("解密结果========" + AESUtils.decrypt(data));
                        if (code == 200) {
                            ToastUtils.showShort("验证码已下发");
                            startCountDown();
                        }
                    }
                });
    }

}
