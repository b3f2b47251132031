/* Stand-in for the Baidu push SDK: no push service is reached; it keeps an in-process enabled flag (start/resume/restart turn it on, stop turns it off) and, as the service does once bound, broadcasts the bind (action RECEIVE, extra channelId) to the app; the channel id is made once for the install and kept in the app's data. */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Random;

public class PushManager {

    private static boolean enabled;

    public static void startWork(Context context, int loginType, String apiKey) {
        enabled = true;
        bind(context);
    }

    public static void resumeWork(Context context) {
        enabled = true;
        bind(context);
    }

    public static void reStartWork(Context context) {
        enabled = true;
        bind(context);
    }

    public static void stopWork(Context context) {
        enabled = false;
    }

    public static boolean isPushEnabled(Context context) {
        return enabled;
    }

    /** The bind result: this install's channel id (19 digits, made on the first bind) to the app's receiver. */
    private static void bind(Context context) {
        SharedPreferences kept = context.getSharedPreferences("pushservice", Context.MODE_PRIVATE);
        String channelId = kept.getString("channelId", null);
        if (channelId == null) {
            channelId = String.valueOf(1000000000000000000L + (new Random().nextLong() & Long.MAX_VALUE) % 8000000000000000000L);
            kept.edit().putString("channelId", channelId).commit();
        }
        context.sendBroadcast(new Intent("com.baidu.android.pushservice.action.RECEIVE")
                .setPackage(context.getPackageName()).putExtra("channelId", channelId));
    }
}
