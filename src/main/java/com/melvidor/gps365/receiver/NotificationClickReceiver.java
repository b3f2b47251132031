package com.melvidor.gps365.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;

/**
 * Tapping the keep-alive notification (AppLiveService, KeepLiveWork) sends CLICK_NOTIFICATION here:
 * the app is brought back through its launcher screen.
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("CLICK_NOTIFICATION".equals(intent.getAction())) {
            AppUtils.launchApp(context.getPackageName());
        }
    }
}
