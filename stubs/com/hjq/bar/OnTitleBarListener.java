// Stand-in for the TitleBar library's OnTitleBarListener (com.hjq.bar), written from this app's calls.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {
    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
