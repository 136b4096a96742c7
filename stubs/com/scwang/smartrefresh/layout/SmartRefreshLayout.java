// Stand-in for SmartRefreshLayout under the package this app imports (com.scwang.smartrefresh.layout),
// written from the app's calls: the served refresh-layout 3.0.0-alpha kernel does the work.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout {
    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
