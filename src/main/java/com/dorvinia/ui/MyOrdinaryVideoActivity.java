/*
 * Plays one course video from the content extra in a looping player and shows the teacher's name
 * and head image. Tapping the teacher row opens LonghairActivity with the teacher id. initData
 * sets everything up, and onResume, onPause and onDestroy resume, pause and release the same
 * player so playback follows the activity's lifecycle.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.util.GlideUtil;
import com.blankj.utilcode.util.LogUtils;

import org.yczbj.ycvideoplayerlib.player.VideoPlayer;
import org.yczbj.ycvideoplayerlib.ui.view.BasisVideoController;

public class MyOrdinaryVideoActivity extends BaseActivity {
    @BindView(R.id.video_player)
    VideoPlayer mVideoPlayer;

    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.ll_l1)
    LinearLayout ll_l1;
    private String teacherName;
    private String content;
    private String teacherId;
    private String teacherHead;
    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_ordinary_video;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        teacherName = mIntent.getStringExtra("teacherName");
        content = mIntent.getStringExtra("content");
        // Read as a String, matching how MyOrdinaryMsgActivity concatenates it for this screen,
        // and forwarded unchanged to LonghairActivity.
        teacherId = mIntent.getStringExtra("teacherId");
        LogUtils.e("teacherId====" + teacherId);
        teacherHead = mIntent.getStringExtra("teacherHead");
        tv_teacher_name.setText(teacherName);


        GlideUtil.loadImage(img_head, teacherHead);
        BasisVideoController controller = new BasisVideoController(mContext);
        // The player is released before the new controller and URL are attached, so setup begins
        // from a released player.
        mVideoPlayer.release();
        mVideoPlayer.setController(controller);
        mVideoPlayer.setUrl(content);
        // start is posted to run 300 ms later on the player view rather than called here, so it
        // happens after initData has returned.
        mVideoPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                mVideoPlayer.start();
            }
        }, 300);
        mVideoPlayer.setLooping(true);
        ll_l1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent = new Intent(mContext, LonghairActivity.class);
                mIntent.putExtra("teacherId", teacherId);
                startActivityForResult(mIntent,100);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null checks guard the lifecycle calls in case the bound view field has been cleared.
        if (mVideoPlayer != null) {
            mVideoPlayer.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoPlayer != null) {
            mVideoPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy runs, ahead of anything the base class
        // does there.
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
        }
        super.onDestroy();
    }
}
