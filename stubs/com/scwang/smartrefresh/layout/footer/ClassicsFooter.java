// Stand-in for ClassicsFooter under the package this app imports
// (com.scwang.smartrefresh.layout.footer), written from the app's calls: the served
// refresh-layout 3.0.0-alpha classics footer does the work.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter {
    public ClassicsFooter(Context context) {
        super(context);
    }
}
