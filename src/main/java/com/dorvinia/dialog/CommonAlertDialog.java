/*
 * Shows a confirm dialog whose title, message and two button labels come from a four-entry string
 * array passed at construction. The constructor only stores the array and listener. onCreate
 * inflates the layout and initView copies the strings into the views, so the array is read when
 * the dialog is first shown, not when it is built. A tap on either button dismisses the dialog and
 * then calls the matching listener method.
 */
package com.dorvinia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorvinia.R;
import com.dorvinia.util.IsNull;

public class CommonAlertDialog extends Dialog implements View.OnClickListener {
    private TextView tv_title;
    private TextView tv_msg;
    /**
     * Read by index: 0 title, 1 message, 2 confirm label, 3 cancel label. Fewer than four entries
     * throws ArrayIndexOutOfBoundsException in initView.
     */
    private String[] strs;
    private Button no;
    private Button ok;
    private BtnClickListener listener;

    public CommonAlertDialog(Context context, int theme, String[] strs, BtnClickListener listener) {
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
        tv_msg = findViewById(R.id.tv_msg);
        ok = findViewById(R.id.btn_ok);
        no = findViewById(R.id.btn_no);
        ok.setOnClickListener(this);
        no.setOnClickListener(this);
        if (!IsNull.isNullOrEmpty(strs[0])) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(strs[0]);
        }
        tv_msg.setText(strs[1]);
        ok.setText(strs[2]);
        // The cancel button keeps its label only when strs[3] is non-null and non-empty.
        // "".equals(null) is false, so a null entry passes the first test and is caught by the
        // second, which hides the button.
        if(!"".equals(strs[3] ) && strs[3] != null){
            no.setText(strs[3]);
        }else{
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
    public static CommonAlertDialog show(Context ctx, int theme, String[] strs, BtnClickListener listener) {
        // Only builds the dialog and makes it cancelable. It does not display it, so the caller
        // must still call show() on the returned instance, which is what triggers onCreate.
        CommonAlertDialog dialog = new CommonAlertDialog(ctx, theme, strs, listener);
        dialog.setCancelable(true);
        return dialog;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_no:
                // dismiss() runs before the callback, so the dialog is already closing when btnNO
                // or btnOK executes.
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
