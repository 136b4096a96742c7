// Stand-in for XPopup's PopupPosition (com.lxj.xpopup.enums), written from this app's calls.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left
}
