/*
 * Application subclass that, at process start, keeps itself in a static field for getContext and
 * then initializes the utility library and the OkGo network setup; getContext returns null until
 * this onCreate has run.
 */
package com.dorvinia.base;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.dorvinia.net.OkGoConfig;

/**
 * The app's Application: starts utilcodex (SPUtils, ToastUtils...) and OkGo.
 */
public class BaseApplication extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Utils.init(this);
        OkGoConfig.initOkGo();
    }
}
