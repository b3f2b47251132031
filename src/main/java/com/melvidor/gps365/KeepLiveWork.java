/*
 * Runs as a WorkManager task that moves itself to the foreground with an ongoing low-importance
 * notification, then starts KeepLiveHelper on the main thread. doWork builds the ForegroundInfo
 * through createForegroundInfo, which on Android 8.0 and later first registers the notification
 * channel via createChannel. The notification opens NotificationClickReceiver when tapped and
 * carries a cancel action tied to this work's id.
 */
package com.melvidor.gps365;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.work.ForegroundInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ViewUtils;
import com.melvidor.gps365.receiver.NotificationClickReceiver;
import com.melvidor.gps365.util.KeepLiveHelper;

public class KeepLiveWork extends Worker {

    private static final String TAG = "KeepLiveWork";
    /**
     * Channel id built from the package name and shared by createChannel and the notification
     * builder; on Android 8.0+ both must use the same id, or the notification is not shown.
     */
    public static String NOTIFICATION_CHANNEL_ID = AppUtils.getAppPackageName() + ".channel.id";//Notification channel id.
    public static final int NOTIFICATION_ID = 13691;

    public KeepLiveWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.i(TAG, "=====>>doWork");
        // The returned future is not waited on, so the foreground request and the helper start
        // below proceed on their own, and the work reports success at once rather than when the
        // helper finishes.
        setForegroundAsync(createForegroundInfo());
        //核心保活处理
        ViewUtils.runOnUiThread(() -> KeepLiveHelper.getInstance().init());
        return Result.success();
    }

    @NonNull
    private ForegroundInfo createForegroundInfo() {
        Context context = getApplicationContext();
        String appName = AppUtils.getAppName();
        String contentTitle = context.getString(R.string.app_running, appName);
        // This PendingIntent can be used to cancel the worker
        PendingIntent intent = WorkManager.getInstance(context).createCancelPendingIntent(getId());
        // Channels exist only from API 26; registering the same id again does not create a second
        // channel, so running this on every doWork still leaves a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //兼容Android.8.0
            createChannel();
        }
        // Android 12+ requires an explicit mutability flag on pending intents
        final int pendingIntentFlag;
        Intent intent2 = new Intent(getApplicationContext(), NotificationClickReceiver.class);
        intent2.setAction("CLICK_NOTIFICATION");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentFlag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        // Tapping the body sends the CLICK_NOTIFICATION broadcast with request code 0, so each run
        // replaces the previous PendingIntent rather than adding one, while the cancel action uses
        // WorkManager's intent for this work's id.
        Notification notification = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setContentTitle(appName)
                .setContentIntent(PendingIntent.getBroadcast(context, 0, intent2, pendingIntentFlag))
                .setTicker(appName)
                .setContentText(contentTitle)
                .setSmallIcon(AppUtils.getAppIconId())
                .setOngoing(true)
                // Add the cancel action to the notification which can
                // be used to cancel the worker
                .addAction(android.R.drawable.ic_delete, "cancel", intent)
                .build();
        return new ForegroundInfo(NOTIFICATION_ID, notification);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createChannel() {
        CharSequence name = "KeepLiveWork";
        String description = StringUtils.getString(R.string.app_name);
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance);
        channel.setDescription(description);
        NotificationManager notificationManager = (NotificationManager) Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }
}
