package com.dorvinia.util;

import com.dorvinia.net.OkGoConfig;
import com.blankj.utilcode.util.SPUtils;

/**
 * Ends the session. Callers start LoginActivity and finish the other screens themselves.
 */
public class ActivityManager {

    /**
     * 退出登录：清除登录信息，之后的请求不再带旧的token
     */
    public static void Logout() {
        SPUtils.getInstance().remove("token");
        SPUtils.getInstance().remove("teacherLogin");
        SPUtils.getInstance().remove("goodatLabel");
        OkGoConfig.initOkGo();
    }
}
