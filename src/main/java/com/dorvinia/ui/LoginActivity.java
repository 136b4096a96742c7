/*
 * Phone-number login entry screen. initData fetches the app version, asks the server which
 * alternate login entry to show and fetches an encryption key. initView builds the agreement text
 * with two clickable spans, may show the privacy dialog, and ties the next button's state to the
 * phone length. Clicks toggle the agreement tick, open the account or teacher login screens, or,
 * once the tick is set, pass the trimmed phone number to PhoneCodeActivity.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.dialog.YinSiDialog;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.util.ClearEditText;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.NetHelper;
import com.dorvinia.util.StatusBarUtil;
import com.dorvinia.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.model.Response;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.ce_phone)
    ClearEditText ce_phone;
    @BindView(R.id.img_btn)
    ImageView img_btn;
    @BindView(R.id.tv_next)
    TextView tv_next;

    /**
     * Whether the agreement is ticked. It starts false, is flipped by img_btn, ll_xieyi and
     * tv_xieyi, and is checked before tv_next moves on.
     */
    private boolean type = false;

    @Override
    protected void initData() {
        //获取APP的版本号
        NetHelper.getVersion(mContext, "");
        //根据服务端开关切换登录入口
        iosAble();

        //获取加密串
        NetHelper.getAeskey();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //文字颜色
        StatusBarUtil.setDarkMode(mContext);
        //用户协议
        SpannableStringBuilder style = new SpannableStringBuilder("已阅读并同意《用户协议》和《隐私政策》");
        // LinkMovementMethod is what lets the ClickableSpans receive taps; without it the spans
        // are drawn but never fire.
        tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        //点击事件
        style.setSpan(new userClick(), 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Span indexes refer to the fixed text. The span on the line above, 6 to 12, covers 《用户协议》
        // (characters 6 to 11) for userClick. This one starts at 13, the 《 of 《隐私政策》, and ends at
        // tv_xieyi's current text length.
        style.setSpan(new ysClicks(), 13, tv_xieyi.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_xieyi.setText(style);
        // Sets the highlight drawn while a span is pressed to an opaque color.
        avoidHintColor(tv_xieyi);
        img_btn.setBackgroundResource(R.mipmap.login_kong);

        // isClik is true when "xieyi" is null or empty, so the dialog below appears only when a
        // value is already stored. OK writes "1", NO closes this screen, and touches outside the
        // dialog do not dismiss it.
        boolean isClik = IsNull.isNullOrEmpty(SPUtils.getInstance().getString("xieyi"));
        if (!isClik) {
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
            dialog.setCanceledOnTouchOutside(false);
        }


        //手机号码输入框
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
                // Exactly 11 characters enables tv_next, and any other length disables and grays
                // it. The text is not trimmed here, unlike in onViewClicked, so a trailing space
                // counts toward the 11.
                if (s.toString().length() == 11) {
                    tv_next.setEnabled(true);
                    tv_next.setBackgroundResource(R.drawable.shape_true_4dp_dialog_bg);
                } else {
                    tv_next.setEnabled(false);
                    tv_next.setBackgroundResource(R.drawable.shape_grayed_4dp_dialog_bg);
                }
            }
        });
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.tv_text, R.id.img_btn, R.id.tv_xieyi, R.id.tv_next, R.id.tv_account, R.id.ll_xieyi})
    public void onViewClicked(View view) {
        // The phone text is read and trimmed on every click, though only the tv_next branch uses
        // it.
        String phone = ce_phone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_account:
                startActivity(AccountLoginActivity.class);
                break;
            case R.id.tv_text:
                startActivity(TeacherLoginActivity.class);
                break;
            case R.id.img_btn:
            case R.id.ll_xieyi:
            case R.id.tv_xieyi:
                if (type) {
                    type = false;
                    img_btn.setBackgroundResource(R.mipmap.login_kong);
                } else {
                    type = true;
                    img_btn.setBackgroundResource(R.mipmap.login_shi);
                }
                break;
            case R.id.tv_next:
                // Without the tick, only a toast appears; with it, the phone goes to
                // PhoneCodeActivity as the "phone" extra.
                if (type) {
                    mIntent = new Intent(mContext, PhoneCodeActivity.class);
                    mIntent.putExtra("phone", phone);
                    startActivity(mIntent);
                } else {
                    ToastUtils.showShort("请先勾选相关用户协议！");
                }
                break;
        }
    }

    /**
     * Only TextViews are changed; any other View passes through untouched.
     */
    private void avoidHintColor(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(0xffD79C34);
        }
    }


    /**
     * Opens the user agreement in WebViewActivity with "url" and "title" extras, and
     * updateDrawState removes the default link underline.
     */
    private class userClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            mIntent = new Intent(mContext, WebViewActivity.class);
            mIntent.putExtra("url", "https://app.example/zanShare/useaAgreement");
            mIntent.putExtra("title", "用户使用协议");
            startActivity(mIntent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * Works like userClick, but opens the privacy policy page with its own title.
     */
    private class ysClicks extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            mIntent = new Intent(mContext, WebViewActivity.class);
            mIntent.putExtra("url", "https://app.example/zanShare/privacy");
            mIntent.putExtra("title", "隐私政策");
            startActivity(mIntent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * The server's data string decides which login entry is visible. "1" shows tv_text, the
     * teacher login, and hides tv_account; any other value does the reverse. The choice is also
     * stored under Ivisable as "1" or "0".
     */
    private void iosAble() {
        OkUtil.postJsonRequest("https://app.example/center/version/iosZanAble", "", new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = response.body().getData();
                LogUtils.e("data========" + data);
                if (data.equals("1")) {
                    SPUtils.getInstance().put("Ivisable", "1");
                    tv_text.setVisibility(View.VISIBLE);
                    tv_account.setVisibility(View.GONE);
                } else {
                    SPUtils.getInstance().put("Ivisable", "0");
                    tv_text.setVisibility(View.GONE);
                    tv_account.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
