/*
 * Shows a bottom sheet with a top-up amount, lets the user pick one of two payment options, and
 * passes the choice to the caller. Tapping rl_alpay or rl_wxpay swaps the two check icons and sets
 * payType to "1" or "2". The confirm button then reads payType, which starts as an empty string,
 * to choose between closing the sheet with listener.pay(payType) and showing a toast. A rule
 * sentence under the options ends in a coloured, clickable run that opens the user agreement page,
 * which tv_miaoshi also opens.
 */
package com.dorvinia.util.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorvinia.R;
import com.dorvinia.ui.WebViewActivity;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class PayBottomPopup extends BottomPopupView {
    private onChatClickListener listener;
    private TextView tv_delete, tv_msg;
    private Context context;
    private TextView tv_money, tv_miaoshi, btn_login;
    private ImageView img_1, img_2;
    /**
     * Money is the text shown in tv_money; payType stays "" until one of the two rows is tapped.
     */
    private String Money, payType = "";
    private RelativeLayout rl_alpay, rl_wxpay;

    public PayBottomPopup(@NonNull Context context, String money, onChatClickListener mListener) {
        super(context);
        this.listener = mListener;
        Money = money;
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_money = findViewById(R.id.tv_money);
        rl_alpay = findViewById(R.id.rl_alpay);
        rl_wxpay = findViewById(R.id.rl_wxpay);
        tv_miaoshi = findViewById(R.id.tv_miaoshi);
        btn_login = findViewById(R.id.btn_login);
        img_1 = findViewById(R.id.img_1);
        img_2 = findViewById(R.id.img_2);
        tv_msg = findViewById(R.id.tv_msg);
        tv_money.setText(Money);
        tv_delete = findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The two rows act as a radio pair: each tap marks its own icon with login_shi and clears
        // the other with login_kong.
        rl_alpay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                img_1.setBackgroundResource(R.mipmap.login_shi);
                img_2.setBackgroundResource(R.mipmap.login_kong);
                payType = "1";
            }
        });
        rl_wxpay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                img_1.setBackgroundResource(R.mipmap.login_kong);
                img_2.setBackgroundResource(R.mipmap.login_shi);
                payType = "2";
            }
        });
        btn_login.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // pay(payType) runs only when IsNull.isNullOrEmpty(payType) returns true, and the
                // sheet is dismissed first; otherwise a toast asks the user to choose a method.
                if (IsNull.isNullOrEmpty(payType)) {
                    dialog.dismiss();
                    listener.pay(payType);
                } else {
                    ToastUtils.showShort("请选择充值方式!");
                }
            }
        });
        tv_miaoshi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转H5界面
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", "https://pro.auction.example/zanShare/useaAgreement");
                intent.putExtra("title", "用户使用协议");
                context.startActivity(intent);
            }
        });
        String content="根据保证金规则，竞拍结束后，若未竞得或竞得且付款成功，则保证金将退回，若违约违规，将按保证金规则进行扣除。拍品保证金规则";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        // Both spans cover characters 53 up to but not including 60, so the coloured text and the
        // tap target are the same range. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either
        // edge outside them.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#D79C34")),
                53, 60, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        userClick userClick = new userClick();
        spannableString.setSpan(userClick, 53, 60, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod passes taps on the text to the ClickableSpan; without it
        // userClick.onClick never fires.
        tv_msg.setMovementMethod(LinkMovementMethod.getInstance());
        tv_msg.setText(spannableString);
        avoidHintColor(tv_msg);
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .65f);
    }

    /**
     * Sets the highlight drawn while the span is pressed to the same gold as its text, since
     * 0xffD79C34 is #D79C34 with full alpha; views that are not TextViews are left unchanged.
     */
    private void avoidHintColor(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(0xffD79C34);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_pay;
    }

    public interface onChatClickListener {
        void pay(String payType);
    }

    /**
     * Clickable span over the rule link; a tap opens the same agreement page, with the same
     * extras, as tv_miaoshi.
     */
    private class userClick extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            //跳转H5界面
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", "https://pro.auction.example/zanShare/useaAgreement");
            intent.putExtra("title", "用户使用协议");
            context.startActivity(intent);
        }

        /**
         * Not calling super skips ClickableSpan's default of applying the link colour, so the
         * ForegroundColorSpan colour stays visible.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            //设置无下划线
            ds.setUnderlineText(false);
        }
    }
}
