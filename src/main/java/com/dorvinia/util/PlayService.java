/*
 * Plays one audio clip at a time for clients bound through PlayBinder. play releases any current
 * player, prepares a new one asynchronously and starts it once it is ready, also starting the
 * frame animation of the registered image view. When the clip completes, the animation goes back
 * to its first frame and the player is released. The player and the image view are single shared
 * fields, so each new play or setImageView replaces the previous one.
 */
package com.dorvinia.util;

import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.widget.ImageView;

/**
 * Bound service that plays one voice clip at a time. While a clip plays, the image view handed in
 * with setImageView runs its frame animation, if its picture is one.
 */
public class PlayService extends Service {
    /**
     * Handed to each binding client so it can call this service instance directly.
     */
    private final IBinder binder = new PlayBinder();
    private MediaPlayer mediaPlayer;
    private ImageView imageView;

    public class PlayBinder extends Binder {
        public PlayService getService() {
            return PlayService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * 播放本地文件或网络地址，先停掉正在播放的
     */
    public void play(String path) {
        // Releasing first keeps only one player alive and cuts off any clip still playing.
        stop();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    Drawable drawable = imageView == null ? null : imageView.getDrawable();
                    if (drawable instanceof AnimationDrawable) {
                        ((AnimationDrawable) drawable).start();
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayVoiceAnimation();
                    stop();
                }
            });
            // Asynchronous, so preparing a network address does not block the caller; playback
            // begins in onPrepared.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A bad path or data source lands here, and the half-built player is released;
            // onPrepared never ran, so no animation was started.
            e.printStackTrace();
            stop();
        }
    }

    public void stopPlayVoiceAnimation() {
        Drawable drawable = imageView == null ? null : imageView.getDrawable();
        // selectDrawable(0) after stop returns the icon to its resting first frame.
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
            ((AnimationDrawable) drawable).selectDrawable(0);
        }
    }

    /**
     * Does nothing when no player exists, so it can be called more than once.
     */
    private void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        stop();
        super.onDestroy();
    }
}
