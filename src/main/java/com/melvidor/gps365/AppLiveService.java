/*
 * Keeps the app running as a started service that cannot be bound. On creation it shows an ongoing
 * notification whose tap broadcasts CLICK_NOTIFICATION to NotificationClickReceiver, moves itself
 * to the foreground, then starts KeepLiveHelper.
 */
package com.melvidor.gps365;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.melvidor.gps365.receiver.NotificationClickReceiver;
import com.melvidor.gps365.util.ForegroundNotificationHelper;
import com.melvidor.gps365.util.KeepLiveHelper;
import com.melvidor.gps365.util.NotificationUtils;

public class AppLiveService extends Service {

    private final String TAG = "AppLiveService";

    @Override
    public void onCreate() {
        super.onCreate();
        startNotification();
        KeepLiveHelper.getInstance().init();
    }

    private void startNotification() {
        // A failure while building or posting the notification is only logged, so onCreate still
        // goes on to initialise KeepLiveHelper.
        try {
            String appName = AppUtils.getAppName();
            String contentText = getString(R.string.app_running, appName);
            Intent intent = new Intent(getApplicationContext(), NotificationClickReceiver.class);
            intent.setAction("CLICK_NOTIFICATION");
            Notification notification = NotificationUtils.createNotification(this, appName,
                    contentText, AppUtils.getAppIconId(), intent);
            ForegroundNotificationHelper.startForeground(this, notification);
        } catch (Exception e) {
            Log.e(TAG, "startNotification failed:"+e);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service runs only through start requests.
        return null;
    }
}
