/*
 * Shows a bottom sheet with two share targets and a cancel button, and reports which target was
 * tapped through onChatClickListener.
 */
package com.dorvinia.util.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorvinia.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class ShrePopup extends BottomPopupView {
    private onChatClickListener listener;
    private TextView tv_diss,tv_pengyouquan,tv_share_weixin;

    public ShrePopup(@NonNull Context context, onChatClickListener mListener) {
        super(context);
        this.listener = mListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_diss = findViewById(R.id.tv_diss);
        tv_share_weixin = findViewById(R.id.tv_share_weixin);
        tv_pengyouquan = findViewById(R.id.tv_pengyouquan);
        tv_diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Each share button dismisses the sheet before calling its listener method; the cancel
        // button only dismisses.
        tv_share_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onsginWeixin();
            }
        });
        tv_pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onsginCircle();
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 65% of the window height, for example 1300 px on a 2000 px window.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .65f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_share;
    }

    /**
     * onsginWeixin is called from tv_share_weixin and onsginCircle from tv_pengyouquan.
     */
    public interface onChatClickListener {
        void onsginWeixin();
        void onsginCircle();
    }
}
