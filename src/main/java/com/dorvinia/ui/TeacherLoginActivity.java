/*
 * Login entry screen that only moves on to the phone-code step once the agreement checkbox is
 * ticked. initView styles the agreement sentence with two coloured clickable spans that open
 * WebViewActivity pages. It can also show a privacy dialog depending on a stored "xieyi"
 * preference, and it watches the phone field so the next button is enabled only for 11 characters.
 * onViewClicked toggles the checkbox state held in type, and on next starts
 * TeacherPhoneCodeActivity with the trimmed phone. initData calls NetHelper.getAeskey.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.dialog.YinSiDialog;
import com.dorvinia.util.ClearEditText;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.NetHelper;
import com.dorvinia.util.StatusBarUtil;
import com.dorvinia.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;

public class TeacherLoginActivity extends BaseActivity {

    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.ce_phone)
    ClearEditText ce_phone;
    @BindView(R.id.img_btn)
    ImageView img_btn;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_text_1)
    TextView tv_text_1;
    /**
     * Checkbox state, false on every new screen. Clicking the box, its label or its row flips it,
     * and the next button proceeds only while it is true.
     */
    private boolean type = false;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setDarkMode(mContext);
        tv_text.setText("用户登录");
        tv_text_1.setText("赞过工作台");
        SpannableStringBuilder builder = new SpannableStringBuilder("已阅读并同意《用户协议》和《隐私政策》");
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#D79C34"));
        // Indices 6 to 12 cover 《用户协议》, including the title marks, in the 19-character sentence.
        // The second span starts at 13, the opening mark of 《隐私政策》, and ends at the TextView's
        // current text length, which is read before setText below.
        builder.setSpan(span1, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#D79C34"));
        builder.setSpan(span2, 13, tv_xieyi.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ClickableSpan.onClick is delivered on touch only when the TextView uses
        // LinkMovementMethod.
        tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        //协议文字点击跳转
        builder.setSpan(new userClick(), 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ysClicks(), 13, tv_xieyi.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_xieyi.setText(builder);
        avoidHintColor(tv_xieyi);
        img_btn.setBackgroundResource(R.mipmap.login_kong);
        //隐私政策
        if (!IsNull.isNullOrEmpty(SPUtils.getInstance().getString("xieyi"))) {
            YinSiDialog dialog = YinSiDialog.show(mContext,
                    R.style.dianfu_full_window_dialog, new YinSiDialog.BtnClickListener() {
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
                // Only an exact length of 11 enables the next button; for example, 10 or 12
                // characters leave it disabled with the grey background. The length is taken from
                // the untrimmed text, while the phone passed on is trimmed.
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
    protected void initData() {
        NetHelper.getAeskey();
    }

    @OnClick({R.id.tv_xieyi, R.id.tv_text, R.id.img_btn, R.id.tv_next, R.id.ll_xieyi})
    public void onViewClicked(View view) {
        // The phone number is read on every click, although only the next case uses it.
        String phone = ce_phone.getText().toString().trim();
        switch (view.getId()) {
            // The row, the agreement text and the box share one toggle that flips type and swaps
            // the checkbox image.
            case R.id.ll_xieyi:
            case R.id.tv_xieyi:
            case R.id.img_btn:
                if (type) {
                    type = false;
                    img_btn.setBackgroundResource(R.mipmap.login_kong);
                } else {
                    type = true;
                    img_btn.setBackgroundResource(R.mipmap.login_shi);
                }
                break;
            case R.id.tv_next:
                //下一步
                if (type) {
                    //同意协议跳转获取验证码
                    mIntent = new Intent(mContext, TeacherPhoneCodeActivity.class);
                    mIntent.putExtra("phone", phone);
                    startActivity(mIntent);
                } else {
                    ToastUtils.showShort("请先勾选相关用户协议！");
                }
                break;
            // tv_text carries the "用户登录" title set in initView, and clicking it opens
            // LoginActivity.
            case R.id.tv_text:
                //登录
                startActivity(LoginActivity.class);
                break;
        }
    }

    /**
     * Sets the pressed-link highlight to the same opaque colour as the spans. The instanceof check
     * makes this do nothing for any view that is not a TextView.
     */
    private void avoidHintColor(View view) {
        if (view instanceof TextView)
            ((TextView) view).setHighlightColor(0xFFD79C34);
    }

    /*用户协议*/
    private class userClick extends ClickableSpan {//可点击的
        @Override
        public void onClick(View widget) {
            mIntent = new Intent(mContext, WebViewActivity.class);
            mIntent.putExtra("url", "https://app.example/zanShare/useaAgreement");
            mIntent.putExtra("title", "用户使用协议");
            startActivity(mIntent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            //去掉下划线
            ds.setUnderlineText(false);
        }
    }

    /*隐私政策*/
    private class ysClicks extends ClickableSpan {//可点击的
        @Override
        public void onClick(View widget) {
            mIntent = new Intent(mContext, WebViewActivity.class);
            mIntent.putExtra("url", "https://app.example/zanShare/privacy");
            mIntent.putExtra("title", "隐私政策");
            startActivity(mIntent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            //去掉下划线
            ds.setUnderlineText(false);
        }
    }
}
