// Stand-in for the video player library's BasisVideoController (org.yczbj.ycvideoplayerlib), written from the app's calls:
// the controls layer over the player stand-in; it holds no controls.
package org.yczbj.ycvideoplayerlib.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

public class BasisVideoController extends FrameLayout {
    public BasisVideoController(Context context) {
        super(context);
    }
}
