/*
 * Binds to PlayService when the sheet is created so that the connection can store the service in
 * AppCache, and unbinds on destroy. Holding img_voice passes touch events to VoiceRecorderView.
 * When a recording completes, its length is shown, the file is uploaded, and a successful upload
 * reveals the send and delete controls and plays the local file through the cached service.
 * voiceLenth holds the recorded file path between these steps and is cleared by delete.
 */
package com.dorvinia.util.popup;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvinia.R;
import com.dorvinia.common.Common;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.util.AppCache;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.PlayService;
import com.dorvinia.util.widget.VoicePlayClickListener;
import com.dorvinia.util.widget.VoiceRecorderView;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;

/**
 * Bottom sheet for recording a voice clip. The clip is uploaded and played back, and on send the
 * uploaded file's URL and length go to onChatClickListener.
 */
public class VoicePopup extends BottomPopupView {
    private TextView tv_time;
    private ImageView img_voice_delete,tv_voice_delete;
    private VoiceRecorderView voice_recorder;
    private ImageView img_voice,img_send;
    private TextView tv_status,tv_delete;
    private onChatClickListener listener;
    /**
     * Local path of the last completed recording, and empty after delete. On ACTION_DOWN,
     * IsNull.isNullOrEmpty on it decides whether a press plays the clip or shows the recording
     * status.
     */
    private String voiceLenth;
    private Context context;
    /**
     * Created in onCreate and nulled in onDestroy, so unbindService runs at most once.
     */
    PlayServiceConnection mPlayServiceConnection;


    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 65% of the window height.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .65f);
    }

    public static interface onChatClickListener {
        /**
         * voiceLenth is the uploaded file's URL and voiceTimeLength is the recorder's reported
         * length.
         */
        public void voice(String voiceLenth,int voiceTimeLength);
    }

    public VoicePopup(Context context, onChatClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        tv_time = findViewById(R.id.tv_time);
        img_voice_delete = findViewById(R.id.tv_voice_delete);
        tv_voice_delete = findViewById(R.id.tv_voice_delete);
        img_voice = findViewById(R.id.img_voice);
        img_voice.setBackgroundResource(R.mipmap.voice_start);
        voice_recorder = findViewById(R.id.voice_recorder);
        img_send = findViewById(R.id.img_send);
        tv_status = findViewById(R.id.tv_status);
        tv_delete = findViewById(R.id.tv_delete);
        mPlayServiceConnection = new PlayServiceConnection();
        // BIND_AUTO_CREATE starts PlayService if needed. AppCache receives the service only once
        // onServiceConnected runs, so the playback step after upload checks it for null.
        context.bindService(new Intent(context, PlayService.class), mPlayServiceConnection, Context.BIND_AUTO_CREATE);
        tv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_delete closes the sheet without calling the listener.
                dialog.dismiss();
            }
        });
        img_voice.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN changes the status or starts playback here. Every event, down
                // included, is still passed to the recorder below.
                if (event.getAction()==MotionEvent.ACTION_DOWN){
                    if (IsNull.isNullOrEmpty(voiceLenth)){
                        // Each press plays through a new VoicePlayClickListener, separate from the
                        // PlayService used after upload.
                        new VoicePlayClickListener(context).playUrlVoice(voiceLenth);
                        img_voice.setBackgroundResource(R.mipmap.voice_suspend);
                    }else {
                        tv_status.setText("录音中…");
                        tv_status.setTextColor(0xffD79C34);
                    }

                }
                //********录音
                return voice_recorder.onPressToSpeakBtnTouch(v, event, new VoiceRecorderView.EaseVoiceRecorderCallback() {
                    // The recorder's return value decides whether the touch is consumed, and a new
                    // callback object is passed with each event.
                    @Override
                    public void onVoiceRecordComplete(final String voiceFilePath, final int voiceTimeLength) {
                        voiceLenth=voiceFilePath;
                        // Pads lengths under 10 with a zero, so 7 gives 00’07’’ and 12 gives
                        // 00’12’’.
                        if (voiceTimeLength<10){
                            tv_time.setText("00’0"+voiceTimeLength+"’’");
                        }else {
                            tv_time.setText("00’"+voiceTimeLength+"’’");
                        }
                        // The send and delete controls appear only after the upload succeeds. The
                        // listener gets the URL from the upload reply's data field.
                        HttpParams params = new HttpParams();
                        params.put("file", new File(voiceFilePath));
                        OkUtil.postFileRequest("https://api.example/zanWebapp/careu/app/file/upload", params, new JsonCallback<ResponseBean<String>>() {
                            @Override
                            public void onSuccess(Response<ResponseBean<String>> response) {
                                img_voice.setBackgroundResource(R.mipmap.voice_complete);
                                tv_voice_delete.setVisibility(View.VISIBLE);
                                img_send.setVisibility(View.VISIBLE);
                                tv_status.setText("录音完成");
                                tv_status.setTextColor(Common.getColor(R.color.hintcolor));
                                // Delete clears voiceLenth and hides the controls, but it leaves
                                // tv_time and tv_status as they were.
                                tv_voice_delete.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        img_voice.setBackgroundResource(R.mipmap.voice_start);
                                        voiceLenth="";
                                        tv_voice_delete.setVisibility(View.INVISIBLE);
                                        img_send.setVisibility(View.INVISIBLE);
                                    }
                                });
                                img_send.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        // Send passes the upload reply's data string, not the
                                        // local path in voiceLenth, together with the length
                                        // captured from this recorder callback.
                                        listener.voice(response.body().getData(),voiceTimeLength);
                                    }
                                });
                                // Playback is skipped if the service has not connected yet.
                                // Otherwise the animation image is detached and stopped before the
                                // local file, not the uploaded URL, is played.
                                if(AppCache.getPlayService()!=null){
                                    AppCache.getPlayService().setImageView(null);
                                    AppCache.getPlayService().stopPlayVoiceAnimation();
                                    LogUtils.e("voicePath======"+voiceFilePath);
                                    AppCache.getPlayService().play(voiceFilePath);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_voice;
    }

    @Override
    protected void onDestroy() {
        // unbindService uses the same context as bindService, and nulling the field prevents a
        // second unbind.
        super.onDestroy();
        if (mPlayServiceConnection != null) {
            context.unbindService(mPlayServiceConnection);
            mPlayServiceConnection = null;
        }
    }

    /**
     * Stores the bound service in AppCache on connect. A disconnect leaves the cached service in
     * place because onServiceDisconnected does nothing.
     */
    private class PlayServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            PlayService playService = ((PlayService.PlayBinder) service).getService();
            Log.e("onServiceConnected----","onServiceConnected");
            AppCache.setPlayService(playService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
