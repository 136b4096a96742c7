/*
 * Wraps JsonCallback so that an XPopup loading popup is shown when a request starts and dismissed
 * when it finishes. Subclasses still supply the result handling.
 */
package com.dorvinia.net;

import android.content.Context;

import com.dorvinia.net.callbck.JsonCallback;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lzy.okgo.request.base.Request;

/**
 * 带弹出框的基类回调
 */
public abstract class DialogCallback<T> extends JsonCallback<T> {
    BasePopupView dialog;

    private void initDialog(Context mContext) {
        dialog = new XPopup.Builder(mContext).asLoading();
    }

    public DialogCallback(Context activity) {
        initDialog(activity);
    }

    /**
     * This constructor builds no dialog, so dialog stays null and the null checks in onStart and
     * onFinish skip the popup entirely.
     */
    public DialogCallback(Context mContext, Class<T> clazz) {
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        // The isShow check keeps a second start from showing the same popup again.
        if(dialog != null && !dialog.isShow())dialog.show();
    }

    @Override
    public void onFinish() {
        if(dialog != null && dialog.isShow())dialog.dismiss();
    }
}
