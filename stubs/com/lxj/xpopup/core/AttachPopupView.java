// Stand-in for XPopup's AttachPopupView (com.lxj.xpopup.core), written from this app's calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * A popup whose layout sits beside the builder's atView: to its left for PopupPosition.Left,
 * else below it.
 */
public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo.atView;
        if (anchor == null) {
            return;
        }
        int[] at = new int[2];
        int[] self = new int[2];
        anchor.getLocationInWindow(at);
        getLocationInWindow(self);
        View content = getChildAt(0);
        int x = at[0] - self[0];
        int y = at[1] - self[1];
        if (popupInfo.popupPosition == PopupPosition.Left) {
            x = Math.max(0, x - content.getMeasuredWidth());
        } else {
            y += anchor.getHeight();
        }
        content.layout(x, y, x + content.getMeasuredWidth(), y + content.getMeasuredHeight());
    }
}
