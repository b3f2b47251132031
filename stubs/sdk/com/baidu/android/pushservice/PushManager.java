/* Stand-in for the Baidu push SDK: no push service is reached; it keeps an in-process enabled flag (start/resume/restart turn it on, stop turns it off). */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

    private static boolean enabled;

    public static void startWork(Context context, int loginType, String apiKey) {
        enabled = true;
    }

    public static void resumeWork(Context context) {
        enabled = true;
    }

    public static void reStartWork(Context context) {
        enabled = true;
    }

    public static void stopWork(Context context) {
        enabled = false;
    }

    public static boolean isPushEnabled(Context context) {
        return enabled;
    }
}
