// Stand-in for JCore's JCollectionAuth: keeps the auto-wake-up choice (nothing wakes up here).
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    private static boolean autoWakeup = true;

    public static void enableAutoWakeup(Context context, boolean enable) {
        autoWakeup = enable;
    }

    public static boolean isAutoWakeupEnabled() {
        return autoWakeup;
    }
}
