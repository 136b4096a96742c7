/*
 * Shows a popup attached to another view with two rows. Tapping either row closes it and reports a
 * fixed string to the ChoseListener given to the constructor: ll_l1 sends "1" and ll_l2 sends "0".
 */
package com.dorvinia.util.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvinia.R;
import com.lxj.xpopup.core.AttachPopupView;

public class TypePopup extends AttachPopupView {
    private ChoseListener listener;

    public TypePopup(Context context, ChoseListener listener) {
        super(context);
        this.listener = listener;
    }

    private LinearLayout ll_l1,ll_l2;
    @Override
    protected void onCreate() {
        super.onCreate();
        ll_l1 = findViewById(R.id.ll_l1);
        ll_l2 = findViewById(R.id.ll_l2);
        ll_l1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onResult("1");
            }
        });
        ll_l2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onResult("0");
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_type;
    }

    /**
     * Called after dismiss with "1" or "0"; the popup keeps no other result for the caller to
     * read.
     */
    public interface ChoseListener {
        void onResult(String result);
    }
}
