// Stand-in for the video player library's VideoPlayer (org.yczbj.ycvideoplayerlib), written from the app's calls.
// A video renderer is not rebuilt: this view keeps the URL and the play state and shows a placeholder.
package org.yczbj.ycvideoplayerlib.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.yczbj.ycvideoplayerlib.ui.view.BasisVideoController;

public class VideoPlayer extends FrameLayout {
    private final TextView label;
    private BasisVideoController controller;
    private String url;
    private boolean looping;
    private boolean playing;

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setText("视频");
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setController(BasisVideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        this.url = url;
        label.setText("视频\n" + url);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = true;
    }

    /**
     * release here only clears the playing flag, whereas the library's release tears down its
     * underlying media player.
     */
    public void release() {
        playing = false;
    }
}
