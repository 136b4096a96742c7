// Stand-in for the push SDK's JPushInterface (cn.jpush.android.api), written from the app's calls.
// A push service is not rebuilt: this keeps the alias and settings in memory and sends nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean debugMode;
    private static boolean initialized;
    private static String alias;

    /**
     * The push server hands out registration ids; with no server none is registered.
     */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }
}
