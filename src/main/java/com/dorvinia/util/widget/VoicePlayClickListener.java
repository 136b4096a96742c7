package com.dorvinia.util.widget;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays a voice clip from a local path or a URL. Only one clip plays at a time: starting another
 * stops the one playing.
 */
public class VoicePlayClickListener {
    private static MediaPlayer mediaPlayer;

    public VoicePlayClickListener(Context context) {
    }

    /**
     * 播放语音
     */
    public void playUrlVoice(String path) {
        stopPlayVoice();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayVoice();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            stopPlayVoice();
        }
    }

    private static void stopPlayVoice() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
