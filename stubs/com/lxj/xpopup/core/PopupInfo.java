// Stand-in for XPopup's popup options (com.lxj.xpopup.core), written from this app's calls.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * The options a popup was built with. This stand-in offers no dragging, so enableDrag is only kept.
 */
public class PopupInfo {
    public boolean hasShadowBg;
    public boolean enableDrag;
    public View atView;
    public PopupPosition popupPosition;
}
