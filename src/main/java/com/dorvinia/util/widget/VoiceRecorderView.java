/*
 * A caller forwards the button's touch events and a callback to onPressToSpeakBtnTouch. A down
 * event starts a MediaRecorder, an up event either stops it and reports the clip or discards it,
 * and any other action discards it. recorder, voiceFile and startTime are shared between these
 * steps. recorder is non-null only between a successful start and the next stop, and stopRecording
 * uses that to tell whether anything was recording.
 */
package com.dorvinia.util.widget;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvinia.util.ToastUtils;
import com.dorvinia.util.voice.PathUtil;

import java.io.File;

/**
 * Records a voice clip while a button is held: press to start, release to finish, slide up off the
 * button and release to cancel. It shows a hint only while recording. Clips go to
 * PathUtil's voice folder as AMR files.
 */
public class VoiceRecorderView extends RelativeLayout {
    private TextView tv_hint;
    private MediaRecorder recorder;
    private File voiceFile;
    /**
     * Wall-clock time, set only once recorder.start() has succeeded.
     */
    private long startTime;

    public interface EaseVoiceRecorderCallback {
        /**
         * @param voiceFilePath   录音文件路径
         * @param voiceTimeLength 录音时长，秒
         */
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    public VoiceRecorderView(Context context) {
        this(context, null);
    }

    public VoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tv_hint = new TextView(context);
        tv_hint.setTextColor(Color.GRAY);
        tv_hint.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(tv_hint, params);
        setVisibility(View.INVISIBLE);
    }

    /**
     * 按住说话按钮的触摸事件
     */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The y value is relative to the button's top, so a negative value means the
                // finger has slid above the button.
                tv_hint.setText(event.getY() < 0 ? "松开手指，取消发送" : "手指上滑，取消发送");
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (event.getY() < 0) {
                    discardRecording();
                } else {
                    int length = stopRecording();
                    // -1 means nothing was recording, for example after a failed start, and is
                    // passed over silently. 0 means under one second; that file was already
                    // deleted.
                    if (length > 0) {
                        callback.onVoiceRecordComplete(voiceFile.getAbsolutePath(), length);
                    } else if (length == 0) {
                        ToastUtils.showShort("录音时间太短");
                    }
                }
                return true;
            // For example ACTION_CANCEL: the recording is thrown away and false hands the event
            // back.
            default:
                v.setPressed(false);
                discardRecording();
                return false;
        }
    }

    private void startRecording() {
        // Clears any recording still running, so a second down without an up never leaves two
        // recorders.
        discardRecording();
        voiceFile = new File(PathUtil.getInstance().getVoicePath(), "voice" + System.currentTimeMillis() + ".amr");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // MediaRecorder requires this order: source, then format, then encoder and output
            // file, all before prepare and start.
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
            tv_hint.setText("手指上滑，取消发送");
            setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            // Leaves recorder null, so a later stop returns -1 and no clip is reported.
            releaseRecorder();
            ToastUtils.showShort("录音失败");
        }
    }

    /**
     * @return 录音秒数，没有在录音时为 -1
     */
    private int stopRecording() {
        if (recorder == null) {
            return -1;
        }
        try {
            // stop can throw when almost nothing was recorded; catching it lets the release and
            // hide steps still run.
            recorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        releaseRecorder();
        setVisibility(View.INVISIBLE);
        // Integer division truncates: 1999 ms gives 1 and 999 ms gives 0.
        int length = (int) ((System.currentTimeMillis() - startTime) / 1000);
        if (length == 0) {
            voiceFile.delete();
        }
        return length;
    }

    private void discardRecording() {
        // A zero-length clip was already deleted by stopRecording, so only longer clips are
        // removed here.
        if (stopRecording() > 0) {
            voiceFile.delete();
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
