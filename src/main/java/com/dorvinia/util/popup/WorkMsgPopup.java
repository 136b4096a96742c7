/*
 * Shows a bottom sheet popup built from the popup_work_msg layout with two clickable text views.
 * The tv_bainji view reports to the caller through ChoseListener and then closes the sheet, while
 * tv_quxiao only closes it. The sheet's height is capped at a fraction of the window.
 */
package com.dorvinia.util.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorvinia.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class WorkMsgPopup extends BottomPopupView implements View.OnClickListener{
    private Activity mContext;
    private Context context;
    private TextView tv_no,tv_bainji;
    private ChoseListener listener;
    /**
     * 选择结果回调
     */
    public interface ChoseListener{
        void onResult();
    }
    /**
     * The listener is kept as given and is called without a null check, so it must be non-null
     * before tv_bainji can be clicked.
     */
    public WorkMsgPopup(Context context, ChoseListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        // The views exist only after super.onCreate() has inflated the layout from
        // getImplLayoutId(), so the lookups must come after that call.
        tv_bainji = findViewById(R.id.tv_bainji);
        tv_no = findViewById(R.id.tv_quxiao);
        tv_no.setOnClickListener(this);
        tv_bainji.setOnClickListener(this);

    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_work_msg;
    }

    //最大高度为Window的0.65
    @Override
    protected int getMaxHeight() {
        // For example, a window height of 2000 px gives a maximum of 1300 px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .65f);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId() ){
            case R.id.tv_bainji:
                // The callback runs before dismiss(), so the listener still sees the popup as
                // showing.
                listener.onResult();
                dismiss();
                break;
            case R.id.tv_quxiao:
                dismiss();
                break;
        }
    }
}
