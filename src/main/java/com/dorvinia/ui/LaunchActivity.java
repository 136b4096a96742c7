/*
 * Shows the launch layout and, after 600 ms, routes to the next screen based on stored
 * preferences. initData posts a delayed GO_MAIN message. The handler then reads token,
 * teacherLogin and goodatLabel, starts the chosen activity and finishes itself.
 */
package com.dorvinia.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.util.IsNull;
import com.blankj.utilcode.util.SPUtils;

/**
 * 启动界面
 */
public class LaunchActivity extends BaseActivity {
    // 延迟600毫秒
    private static final long SPLASH_DELAY_MILLIS = 600;

    private static final int GO_GUIDE = 1001;
    private static final int GO_MAIN = 1002;

    @Override
    protected void initData() {
        SPUtils spUtils = SPUtils.getInstance();
        boolean isGuide = spUtils.getBoolean("isGuide");
        // Only GO_MAIN is ever posted, so the handler's single case is the one that runs.
        mHandler.sendEmptyMessageDelayed(GO_MAIN, SPLASH_DELAY_MILLIS);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_launch;
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_MAIN:
                    String token=SPUtils.getInstance().getString("token");
                    String teacherLogin=SPUtils.getInstance().getString("teacherLogin");
                    boolean goodatLabel=SPUtils.getInstance().getBoolean("goodatLabel");
                    // Routing works as follows. With an empty token and teacherLogin "1", the
                    // handler opens TeacherMainActivity if goodatLabel is set and LoginActivity
                    // otherwise. With an empty token and any other teacherLogin, it opens
                    // MainActivity. With a non-empty token, it opens LoginActivity.
                    if (IsNull.isNullOrEmpty(token)) {
                        if (teacherLogin.equals("1")) {
                            if (goodatLabel) {
                                startActivity(TeacherMainActivity.class);
                            }else {
                                startActivity(LoginActivity.class);
                            }
                        }else {
                            startActivity(MainActivity.class);
                        }
                    }else {
                        startActivity(LoginActivity.class);
                    }
                    // finish() runs on every GO_MAIN path, so pressing back never returns to this
                    // screen.
                    finish();
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
