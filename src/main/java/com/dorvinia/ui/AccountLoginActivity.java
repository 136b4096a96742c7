/*
 * Password login screen. The user enters an 11-character phone number and a password, and ticks
 * the agreement. The credentials are then posted as JSON, and the encrypted reply is decrypted
 * into a LoginBean holding a token. The flag type holds the tick: it is toggled from the agreement
 * text, its row or the check image, and it gates both the next button and check. Two TextWatchers
 * re-evaluate the next button from both fields after every edit. When the token check passes, the
 * token is saved, OkGo is set up again and every activity is finished before MainActivity opens.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseApplication;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.HttpParam;
import com.dorvinia.bean.LoginBean;
import com.dorvinia.dialog.YinSiDialog;
import com.dorvinia.net.OkGoConfig;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.ClearEditText;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.StatusBarUtil;
import com.dorvinia.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.model.Response;

public class AccountLoginActivity extends BaseActivity {


    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;
    @BindView(R.id.ce_phone)
    ClearEditText ce_phone;
    @BindView(R.id.ce_password)
    ClearEditText ce_password;
    @BindView(R.id.img_btn)
    ImageView img_btn;
    @BindView(R.id.tv_next)
    TextView tv_next;

    /**
     * Filled with the trimmed inputs by check, then again by AccountLogin, which sends them.
     */
    private String USERPHONE,PASSWORD;
    /**
     * Agreement tick state; it starts unticked, so tapping next shows a toast until the user ticks
     * it.
     */
    private boolean type = false;

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_account_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setDarkMode(mContext);

        // Span offsets come from prefix lengths of this string. "已阅读并同意" is 6 chars, so the first
        // link covers indices 6 to 12, the 《用户协议》 part; "和" ends at 13.
        String s = "已阅读并同意《用户协议》和《隐私政策》";
        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#D79C34"));

        builder.setSpan(blueSpan, "已阅读并同意".length(), "已阅读并同意《用户协议》".length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan blueSpans = new ForegroundColorSpan(Color.parseColor("#D79C34"));

        // The second span starts at index 13 and ends at tv_xieyi.length(). That length is read
        // from the view's current text, because setText(builder) only comes later.
        builder.setSpan(blueSpans, "已阅读并同意《用户协议》和".length(), tv_xieyi.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what lets the ClickableSpans below receive taps.
        tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());

        // The clickable spans reuse the color spans' ranges: userClick opens the user agreement
        // page and ysClicks opens the privacy page.
        builder.setSpan(new userClick(), "已阅读并同意".length(), "已阅读并同意《用户协议》".length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ysClicks(), "已阅读并同意《用户协议》和".length(), tv_xieyi.length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_xieyi.setText(builder);
        // Gives the pressed-link highlight the same color as the links.
        avoidHintColor(tv_xieyi);

        // Starts with the unticked image, matching type == false.
        img_btn.setBackgroundResource(R.mipmap.login_kong);
        // The agreement dialog opens when IsNull.isNullOrEmpty returns false for the stored
        // "xieyi" value. btnOK stores "1" there, and btnNO closes this screen.
        if (!IsNull.isNullOrEmpty(SPUtils.getInstance().getString("xieyi"))) {
            YinSiDialog dialog = YinSiDialog.show(mContext, R.style.dianfu_full_window_dialog, new YinSiDialog.BtnClickListener() {
                @Override
                public void btnOK() {
                    SPUtils.getInstance().put("xieyi", "1");
                }
                @Override
                public void btnNO() {
                    finish();
                }
            });
            dialog.show();
            // Touching outside does not dismiss the dialog, so the user answers through its
            // buttons.
            dialog.setCanceledOnTouchOutside(false);
        }

        ce_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e(TAG, "beforeTextChanged: 输入前" + s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e(TAG, "beforeTextChanged: 输入中" + s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e(TAG, "beforeTextChanged: 输入后" + s.toString());
                String telNum = s.toString();
                String password = ce_password.getText().toString();
                // The button is enabled only for an 11-character phone, for example 13800000000,
                // together with a password for which IsNull.isNullOrEmpty returns true. A
                // 10-character phone greys the button out.
                if (telNum.length() == 11 && IsNull.isNullOrEmpty(password)) {
                    tv_next.setEnabled(true);
                    tv_next.setBackgroundResource(R.drawable.shape_true_4dp_dialog_bg);
                } else {
                    tv_next.setEnabled(false);
                    tv_next.setBackgroundResource(R.drawable.shape_grayed_4dp_dialog_bg);
                }
            }
        });
        ce_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e(TAG, "beforeTextChanged: 输入前");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e(TAG, "beforeTextChanged: 输入中");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e(TAG, "beforeTextChanged: 输入后");
                String password = s.toString();
                String telNum = ce_phone.getText().toString();
                // Same rule as the phone watcher, so the button state does not depend on which
                // field was edited last.
                if (telNum.length() == 11 && IsNull.isNullOrEmpty(password)) {
                    tv_next.setEnabled(true);
                    tv_next.setBackgroundResource(R.drawable.shape_true_4dp_dialog_bg);
                } else {
                    tv_next.setEnabled(false);
                    tv_next.setBackgroundResource(R.drawable.shape_grayed_4dp_dialog_bg);
                }
            }
        });
    }

    /**
     * tv_text is listed here but has no case, so clicking it does nothing.
     */
    @OnClick({R.id.tv_account,R.id.tv_next,R.id.tv_xieyi,R.id.img_btn,R.id.tv_text,R.id.ll_xieyi})
    public void onViewClicked(View view) {
        String phone = ce_phone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_account:
                finish();
                break;
            case R.id.tv_next:
                // type is checked here and again inside check; here it only chooses between the
                // toast and validation.
                if (type) {
                    if(check()){
                        AccountLogin();
                    }
                } else {
                    ToastUtils.showShort("请先勾选相关用户协议！");
                }
                break;
            case R.id.tv_xieyi:
            case R.id.ll_xieyi:
            case R.id.img_btn:
                // Each of the three agreement views flips type and swaps the image to match.
                if (type) {
                    type = false;
                    img_btn.setBackgroundResource(R.mipmap.login_kong);
                } else {
                    type = true;
                    img_btn.setBackgroundResource(R.mipmap.login_shi);
                }
                break;
        }
    }
    private void avoidHintColor(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(0xffd79c34);
        }
    }
    /**
     * Opens WebViewActivity on the privacy page. updateDrawState does not call super, so no link
     * color or underline is applied and the color span's color shows.
     */
    private class ysClicks extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            mIntent = new Intent(mContext, WebViewActivity.class);
            mIntent.putExtra("url", "https://auction.example/zanShare/privacy");
            mIntent.putExtra("title", "隐私政策");
            startActivity(mIntent);

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * Same as ysClicks, but for the user agreement page and its title.
     */
    private class userClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            mIntent = new Intent(mContext, WebViewActivity.class);
            mIntent.putExtra("url", "https://auction.example/zanShare/useaAgreement");
            mIntent.putExtra("title", "用户使用协议");
            startActivity(mIntent);

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * 登录
     */
    public void AccountLogin(){
        USERPHONE = ce_phone.getText().toString().trim();
        PASSWORD = ce_password.getText().toString().trim();
        BaseParams params = new BaseParams();
        params.put("username", USERPHONE);
        params.put("password", PASSWORD);
        // The username/password map is turned into a string, wrapped in HttpParam and stringified
        // again to form the JSON body.
        OkUtil.postJsonRequest("https://auction.example/zanRegister/signIn/assPasSign", new HttpParam(params.toString()).toString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // data in the reply is an encrypted string; it is decrypted with AESUtils before
                // Gson parses it into LoginBean.
                String baseData = response.body().getData();

                String decrypt = AESUtils.decrypt(baseData);
                LogUtils.e("解密结果========");

                LoginBean loginBean = GsonUtil.GsonToBean(decrypt,LoginBean.class);

                String token = loginBean.getToken();
                // The token is stored before OkGoConfig.initOkGo runs. All activities tracked by
                // ActivityUtils are finished before MainActivity starts.
                if(IsNull.isNullOrEmpty(token)){
                    SPUtils.getInstance().put("token", token);
                    OkGoConfig.initOkGo();
                    ActivityUtils.finishAllActivities();
                    startActivity(MainActivity.class);
                }
            }

        });
    }
    /**
     * 输入校验
     */
    private boolean check() {
         // Stores the trimmed inputs in the fields, then returns false at the first failed check.
         // Each failed field check focuses that field and sets an error on it.
         USERPHONE = ce_phone.getText().toString().trim();
         PASSWORD = ce_password.getText().toString().trim();
        // The phone field gets the error when IsNull.isNullOrEmpty returns false for its text; the
        // password check below works the same way.
        if (!IsNull.isNullOrEmpty(USERPHONE)) {
            ce_phone.requestFocus();
            ce_phone.setError("请输入账号");
            return false;
        }
        if (!IsNull.isNullOrEmpty(PASSWORD)) {
            ce_password.requestFocus();
            ce_password.setError("请输入密码");
            return false;
        }
        // Repeats the agreement check, showing its Toast through the application context.
        if (!type) {
            Toast.makeText(BaseApplication.getContext(), "请先勾选相关用户协议！", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

}
