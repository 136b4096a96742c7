// Stand-in for XPopup's BottomPopupView (com.lxj.xpopup.core), written from this app's calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/**
 * A popup whose layout spans the width at the bottom of the screen.
 */
public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected LayoutParams contentLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }
}
