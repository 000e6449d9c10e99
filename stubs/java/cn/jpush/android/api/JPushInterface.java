// Stand-in for JPush's JPushInterface: push is a service outside this machine, so nothing connects
// and no message arrives; it keeps whether push was started or stopped.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static boolean debugMode;
    private static boolean initialized;
    private static boolean stopped;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return !initialized || stopped;
    }

    /** Without a push server there is no registration: empty. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /** The open report would go to the push server; it is not sent. */
    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
    }
}
