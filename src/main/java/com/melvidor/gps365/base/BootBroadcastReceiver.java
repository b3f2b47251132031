/*
 * Broadcast receiver that does the same work for every action it receives. It logs the action
 * through IOUtils, then starts and restarts push work through PushManager. The constants hold the
 * framework action strings this receiver is meant for; onReceive never branches on them.
 */
package com.melvidor.gps365.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.baidu.android.pushservice.PushManager;
import com.baidu.push.example.BDPushReceiver;
import com.baidu.push.example.Utils;
import com.melvidor.gps365.util.IOUtils;

public class BootBroadcastReceiver extends BroadcastReceiver {

    static final String ACTION1 = "android.intent.action.BOOT_COMPLETED";

    static final String ACTION2 = "android.net.conn.CONNECTIVITY_CHANGE";
    static final String ACTION3 = "android.intent.action.MEDIA_MOUNTED";
    static final String ACTION4 = "android.intent.action.USER_PRESENT";
    static final String ACTION5 = "android.intent.action.ACTION_POWER_CONNECTED"; // 接电源
    static final String ACTION6 = "android.intent.action.ACTION_POWER_DISCONNECTED"; // 断开电源
    static final String ACTION7 = "android.intent.action.SCREEN_OFF"; // 灒灭屏幕
    static final String ACTION8 = "android.intent.action.SCREEN_ON"; // 屏幕开屏
    static final String ACTION12 = "android.intent.action.ACTION_PACKAGE_RESTARTED";
    static final String ACTION13 = "android.intent.action.ACTION_SHUTDOWN";
    static final String ACTION14 = "android.intent.action.TIMEZONE_CHANGED";
    static final String ACTION15 = "android.intent.action.NEW_OUTGOING_CALL";
    static final String ACTION16 = "android.intent.action.PHONE_STATE";
    static final String ACTION17 = "android.bluetooth.device.action.PAIRING_REQUEST";
    static final String ACTION18 = "android.intent.action.TIME_TICK";

    //region onReceive
    @Override
    public void onReceive(Context context, Intent intent) {

        // Logs with the application context, not the receiver's short-lived context.
        IOUtils.log(context.getApplicationContext(), " BootReceiver " + intent.getAction().toString());

        Intent tcpcIntent = new Intent(context, Tcp.class);
        tcpcIntent.putExtra("startType", 1);

        intent.getAction().equals(ACTION1);

        // 每次收到广播都重新启动百度推送
        int sdkint = Build.VERSION.SDK_INT;
        Intent intent2 = new Intent(context, BDPushReceiver.class);
        intent2.putExtra("startType", 1);
        int sdk = Build.VERSION.SDK_INT;
        // The key comes from the "api_key" meta-data value, read through Utils.getMetaValue.
        PushManager.startWork(context, 0,
                Utils.getMetaValue(context, "api_key"));
        // Runs after startWork on every broadcast, so each matching system event restarts the push
        // work again.
        PushManager.reStartWork(context);
    }
    //endregion
}
