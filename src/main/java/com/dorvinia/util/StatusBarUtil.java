/*
 * Turns status bar text and icons dark; the context must be an Activity, or the cast throws.
 */
package com.dorvinia.util;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.BarUtils;

public class StatusBarUtil {

    /**
     * 状态栏文字和图标为深色，用于浅色背景的页面
     */
    public static void setDarkMode(Context context) {
        BarUtils.setStatusBarLightMode((Activity) context, true);
    }
}
