/*
 * Shows a privacy consent prompt: a fixed message in which two bracketed document titles are
 * coloured and made tappable, plus accept and decline buttons. initView, run from onCreate, builds
 * a SpannableStringBuilder, adds colour and ClickableSpan ranges located with indexOf, and
 * installs LinkMovementMethod so the TextView passes taps to the spans. Each inner span class
 * opens WebViewActivity through the stored context and reuses the shared intent field. Button taps
 * call the listener first and then dismiss the dialog.
 */
package com.dorvinia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorvinia.R;
import com.dorvinia.ui.WebViewActivity;

public class YinSiDialog extends Dialog implements View.OnClickListener {
    private TextView tv_msg;
    private Button no;
    private Button ok;
    private BtnClickListener listener;
    /**
     * Reassigned on every span tap, so it holds only the Intent built by the most recent userClick
     * or ysClicks tap.
     */
    private Intent intent;
    /**
     * Kept as a field because the inner span classes start activities through it.
     */
    private Context context;

    public YinSiDialog(Context context, int theme, BtnClickListener listener) {
        super(context, theme);
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_count);
        initView();
    }

    /**
     * 成员控件初始化
     */
    private void initView() {
        ok = findViewById(R.id.btn_ok);
        no = findViewById(R.id.btn_no);
        tv_msg = findViewById(R.id.tv_msg);
        ok.setOnClickListener(this);
        no.setOnClickListener(this);

        // Every span offset below is found with indexOf on this text, so only the first occurrence
        // of each bracketed title is styled. If a title were removed, indexOf would return -1 and
        // setSpan would throw for the negative start.
        String str = "我们非常重视您的隐私保护和个人信息保护，特别提示您在继续使用本应用前，务必请认真阅读《用户协议》和《隐私政策》了解我们在收集和使用您相关个人信息时的处理规则，并确保仅在同意上述政策才继续使用。";

        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(str);

        // 获取要修改的字符开始索引位置
        //构造 ForegroundColorSpan 对象，并设置颜色为 D79C34
        mSpannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#D79C34")),
                str.indexOf("《用户协议》"),
                str.indexOf("《用户协议》") + "《用户协议》".length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //构造 ForegroundColorSpan 对象，并设置颜色为 D79C34（不包含结尾的》）
        mSpannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#D79C34")),
                str.indexOf("《隐私政策》"),
                str.indexOf("《隐私政策》") + "《隐私政策".length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //4、使 textview 可点击
        tv_msg.setMovementMethod(LinkMovementMethod.getInstance());
        //5、构造 ClickableSpan 对象，并重写 onClick 方法。剩余操作都在这个方法中。
        ClickableSpan clickableSpan1 = new userClick();
        // The clickable range matches the colour range. 《用户协议》 is six characters, so the span runs
        // from its index to that index plus six, both brackets included.
        mSpannableStringBuilder.setSpan(clickableSpan1,
                str.indexOf("《用户协议》"),
                str.indexOf("《用户协议》") + "《用户协议》".length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan2 = new ysClicks();
        // The end uses "《隐私政策".length(), which is five, so tapping the closing 》 does not open the
        // page.
        mSpannableStringBuilder.setSpan(clickableSpan2,
                str.indexOf("《隐私政策》"),
                str.indexOf("《隐私政策》") + "《隐私政策".length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //6、为控件设置要处理的文本
        tv_msg.setText(mSpannableStringBuilder);

        // LinkMovementMethod paints a touched span with the TextView's highlight colour, so this
        // call sets the tint shown while a link is pressed.
        avoidHintColor(tv_msg);
    }

    /**
     * Only builds the dialog; the caller must call show(). Because it is cancelable, the back key
     * closes it without calling btnNO or btnOK.
     */
    public static YinSiDialog show(Context ctx, int theme, BtnClickListener listener) {
        YinSiDialog mYinSiDialog = new YinSiDialog(ctx, theme, listener);
        mYinSiDialog.setCancelable(true);
        return mYinSiDialog;

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_no:
                // The listener runs before dismiss(), so the dialog is still showing while btnNO
                // or btnOK executes.
                listener.btnNO();
                dismiss();
                break;
            case R.id.btn_ok:
                listener.btnOK();
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface BtnClickListener {
        void btnNO();

        void btnOK();
    }

    //设置点击文字时的高亮颜色
    private void avoidHintColor(View view) {
        // The instanceof check turns a non-TextView argument into a no-op instead of a
        // ClassCastException.
        if (view instanceof TextView)
            ((TextView) view).setHighlightColor(0xFFA9AFBE);
    }

    /*
     * 协议1
     */
    private class userClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            // The page address and title go in as string extras under the keys url and title. The
            // dialog is not dismissed, so it is still open when the user comes back.
            intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", "https://portal.example/zanShare/useaAgreement");
            intent.putExtra("title", "用户使用协议");
            context.startActivity(intent);
        }

        /**
         * No super call here, so ClickableSpan's default link colour and underline are never
         * applied, and the ForegroundColorSpan set in initView decides the text colour.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            //设置清除下划线
            ds.setUnderlineText(false);
        }
    }

    /*
     * 协议2
     */
    private class ysClicks extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            // Builds a fresh Intent in the shared field with its own address and title. The dialog
            // stays open behind the opened page.
            intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", "https://portal.example/zanShare/privacy");
            intent.putExtra("title", "隐私政策");
            context.startActivity(intent);
        }

        /**
         * Like the user-agreement span, it skips super, so only the colour span from initView
         * tints this text and no underline is drawn.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            //设置清除下滑线
            ds.setUnderlineText(false);
        }
    }
}
