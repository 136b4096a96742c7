/*
 * Shows a lesson's title and lecturer and plays a video from the path in the launching intent,
 * using one image button as a play/stop toggle. initData reads the extras, fills the labels and
 * installs the click handler. The type flag tracks the state: true means the next click starts
 * playback, and false means a video is playing. Either a stop click or the end of the video sets
 * the flag back to true and restores the play icon.
 */
package com.dorvinia.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;

public class MyOrdinaryMediaActivity extends BaseActivity {
    @BindView(R.id.video)
    VideoView mVideo;
    @BindView(R.id.img_btn)
    ImageView img_btn;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    /**
     * Starts as false, but initData sets it to true before any click can be handled.
     */
    private boolean type = false;
    private String homeworkTitle;
    private String teacherName;
    private String content;

    @Override
    protected void initData() {
        // mIntent and mContext are fields of the base activity.
        mIntent = getIntent();
        homeworkTitle = mIntent.getStringExtra("homeworkTitle");
        teacherName = mIntent.getStringExtra("teacherName");
        content = mIntent.getStringExtra("content");
        tv_title.setText(homeworkTitle);
        tv_teacher_name.setText("讲师：" + teacherName);
        img_btn.setBackgroundResource(R.mipmap.audio_play);
        type = true;
        img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type) {
                    type = false;
                    img_btn.setBackgroundResource(R.mipmap.audio_suspend);
                    //连接视频地址
                    mVideo.setVideoPath(content);
                    //播放
                    MediaController mediaController = new MediaController(mContext);
                    mVideo.setMediaController(mediaController);
                    mVideo.start();

                    // Completion restores the idle state, so the next click replays the video
                    // instead of trying to stop it.
                    mVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            img_btn.setBackgroundResource(R.mipmap.audio_play);
                            type = true;
                        }
                    });
                } else {
                    type = true;
                    img_btn.setBackgroundResource(R.mipmap.audio_play);
                    // Stops playback and releases the player; the next click calls setVideoPath
                    // again.
                    mVideo.stopPlayback();
                }
            }
        });
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_ordinary_media;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }
}
