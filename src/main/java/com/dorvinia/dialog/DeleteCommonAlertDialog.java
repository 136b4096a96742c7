/*
 * Shows a two-button dialog that uses the common alert layout but restyles it in code: the title
 * is hidden, the message is muted at 13sp and the buttons are 17sp. The text comes from a
 * four-entry string array given at construction and is applied in onCreate through initView. Each
 * button tap dismisses the dialog and then calls the matching listener method.
 */
package com.dorvinia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorvinia.R;

public class DeleteCommonAlertDialog extends Dialog implements View.OnClickListener {
    private TextView tv_title;
    private TextView tv_msg;
    /**
     * Read by index: 0 title, 1 message, 2 confirm label, 3 cancel label. An array shorter than
     * four throws ArrayIndexOutOfBoundsException when the dialog is first shown.
     */
    private String[] strs;
    private Button no;
    private Button ok;
    private BtnClickListener listener;

    public DeleteCommonAlertDialog(Context context, int theme, String[] strs, BtnClickListener listener) {
        super(context, theme);
        this.strs = strs;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_alert);
        initView();
    }

    /**
     * 成员控件初始化
     */
    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_title.setTextColor(0xFF1F2229);
        // The title is hidden whatever strs[0] holds. Its colour, size and text are still set
        // below, so they only matter if the view is made visible later.
        tv_title.setVisibility(View.GONE);
        tv_msg = findViewById(R.id.tv_msg);
        tv_msg.setTextColor(0xFF8F95A5);
        // A bare number passed to setTextSize is taken as scaled pixels (sp), so these sizes
        // follow the user's font-scale setting.
        tv_msg.setTextSize(13);

        ok = findViewById(R.id.btn_ok);
        no = findViewById(R.id.btn_no);
        ok.setTextSize(17);
        no.setTextSize(17);
        tv_title.setTextSize(17);
        ok.setOnClickListener(this);
        no.setOnClickListener(this);
        tv_title.setText(strs[0]);
        tv_msg.setText(strs[1]);
        ok.setText(strs[2]);
        // The cancel button stays only for a non-null, non-empty strs[3]. "".equals(null) is
        // false, so the null test that follows is what hides it for a null entry.
        if (!"".equals(strs[3]) && strs[3] != null) {
            no.setText(strs[3]);
        } else {
            no.setVisibility(View.GONE);
        }
    }

    /**
     * 点击外部是否可取消
     *
     * @param ctx
     * @param theme
     * @param strs
     * @return
     */
    public static DeleteCommonAlertDialog show(Context ctx, int theme, String[] strs, BtnClickListener listener) {
        // Builds and configures the dialog without showing it; the caller must call show() on the
        // result.
        DeleteCommonAlertDialog dialog = new DeleteCommonAlertDialog(ctx, theme, strs, listener);
        dialog.setCancelable(true);
        return dialog;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_no:
                // The dialog is dismissed before the listener is told which button was pressed.
                dismiss();
                listener.btnNO();
                break;
            case R.id.btn_ok:
                dismiss();
                listener.btnOK();
                break;
            default:
                break;
        }
    }

    public interface BtnClickListener {
        void btnNO();

        void btnOK();
    }
}
