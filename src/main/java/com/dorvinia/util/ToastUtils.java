/*
 * Each show method either creates the shared Toast on first use or updates its text and duration,
 * then shows it.
 */
package com.dorvinia.util;

import android.widget.Toast;

import com.dorvinia.base.BaseApplication;

/**
 * One shared Toast on the application context, so a new message replaces the one on screen instead
 * of queueing behind it. Call from the main thread, since a Toast needs a Looper.
 */
public class ToastUtils {
    /**
     * Null until the first show; after that, every message goes through this one instance.
     */
    private static Toast toast;
    public static void showShort(CharSequence message){
        if(ToastUtils.toast == null) {
            // Built on the application context, so the toast does not hold a reference to an
            // activity.
            ToastUtils.toast = Toast.makeText(BaseApplication.getContext(),message,Toast.LENGTH_SHORT);
        } else {
            // The duration must be reset along with the text, or a short message would keep an
            // earlier long duration.
            ToastUtils.toast.setText(message);
            ToastUtils.toast.setDuration(Toast.LENGTH_SHORT);
        }
        ToastUtils.toast.show();
    }
    /**
     * An int message is a string resource id, which makeText and setText resolve to text.
     */
    public static void showShort(int message){
        if(ToastUtils.toast == null) {
            ToastUtils.toast = Toast.makeText(BaseApplication.getContext(),message,Toast.LENGTH_SHORT);
        } else {
            ToastUtils.toast.setText(message);
            ToastUtils.toast.setDuration(Toast.LENGTH_SHORT);
        }
        ToastUtils.toast.show();
    }
    public static void showLong(CharSequence message){
        if(ToastUtils.toast == null) {
            ToastUtils.toast = Toast.makeText(BaseApplication.getContext(),message,Toast.LENGTH_LONG);
        } else {
            ToastUtils.toast.setText(message);
            ToastUtils.toast.setDuration(Toast.LENGTH_LONG);
        }
        ToastUtils.toast.show();
    }
    public static void showLong(int message){
        if(ToastUtils.toast == null) {
            ToastUtils.toast = Toast.makeText(BaseApplication.getContext(),message,Toast.LENGTH_LONG);
        } else {
            ToastUtils.toast.setText(message);
            ToastUtils.toast.setDuration(Toast.LENGTH_LONG);
        }
        ToastUtils.toast.show();
    }
    /**
     * duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void show(CharSequence message, int duration){
        if(ToastUtils.toast == null) {
            ToastUtils.toast = Toast.makeText(BaseApplication.getContext(),message,duration);
        } else {
            ToastUtils.toast.setText(message);
            ToastUtils.toast.setDuration(duration);
        }
        ToastUtils.toast.show();
    }
    /**
     * Same as the CharSequence form, taking a string resource id.
     */
    public static void show(int message, int duration){
        if(ToastUtils.toast == null) {
            ToastUtils.toast = Toast.makeText(BaseApplication.getContext(),message,duration);
        } else {
            ToastUtils.toast.setText(message);
            ToastUtils.toast.setDuration(duration);
        }
        ToastUtils.toast.show();
    }
    public static void  hideToast(){
        if(ToastUtils.toast != null){
            // The instance is kept, so the next show reuses it.
            ToastUtils.toast.cancel();
        }
    }
}
