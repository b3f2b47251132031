package com.baidu.push.example;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.AppUtils;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.R;

/**
 * Receives what the push service delivers: the bind result (the channel id that api_token
 * registers), each message (shown as notification 1, counted, and announced to open screens with
 * INTENT_PN_REFRESH and REFRESH) and the tap on that notification (INTENT_PN_CLICKED, then the app
 * comes to the front). count is how many arrived since the user last looked (the login and chat
 * screens take one off and clear the launcher badge).
 */
public class BDPushReceiver extends BroadcastReceiver {

    public static final String ACTION_BIND = "com.baidu.android.pushservice.action.RECEIVE";
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    public static final String ACTION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";

    public static int count = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_BIND.equals(action)) {
            MelviDorApplication.channelId = intent.getStringExtra("channelId");
        } else if (ACTION_MESSAGE.equals(action)) {
            count++;
            notify(context, intent.getStringExtra("message"));
            context.sendBroadcast(new Intent("INTENT_PN_REFRESH"));
            context.sendBroadcast(new Intent("REFRESH"));
        } else if (ACTION_CLICK.equals(action)) {
            context.sendBroadcast(new Intent("INTENT_PN_CLICKED"));
            AppUtils.launchApp(context.getPackageName());
        }
    }

    private void notify(Context context, String message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("push", AppUtils.getAppName(), NotificationManager.IMPORTANCE_HIGH));
        }
        Intent click = new Intent(context, BDPushReceiver.class).setAction(ACTION_CLICK);
        PendingIntent pending = PendingIntent.getBroadcast(context, 1, click, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(1, new NotificationCompat.Builder(context, "push")
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(AppUtils.getAppName())
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pending)
                .build());
    }
}
