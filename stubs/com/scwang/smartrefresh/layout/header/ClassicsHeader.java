// Stand-in for ClassicsHeader under the package this app imports
// (com.scwang.smartrefresh.layout.header), written from the app's calls: the served
// refresh-layout 3.0.0-alpha classics header does the work.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader {
    public ClassicsHeader(Context context) {
        super(context);
    }
}
