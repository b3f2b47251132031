/*
 * Makes, on Android 8 and later, the channel the notification needs, then returns an ongoing
 * notification whose tap sends the given intent as a broadcast; nothing here posts it.
 */
package com.melvidor.gps365.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.melvidor.gps365.KeepLiveWork;

/**
 * Builds the ongoing notification of the keep-alive service, on the same channel as KeepLiveWork.
 */
public class NotificationUtils {

    /**
     * Tapping the notification sends intent as a broadcast.
     */
    public static Notification createNotification(Context context, String title, String text, int iconResId,
                                                  Intent intent) {
        // From Android 8 a notification is only shown on an existing channel, so the channel is
        // made before the builder names its id; IMPORTANCE_LOW keeps it from making sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists only renames it.
            NotificationChannel channel = new NotificationChannel(KeepLiveWork.NOTIFICATION_CHANNEL_ID,
                    title, NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }
        // Request code 0 is fixed, so an equal intent maps to the same pending intent and
        // UPDATE_CURRENT replaces its extras.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // Android 12 and later refuse a pending intent that states no mutability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return new NotificationCompat.Builder(context, KeepLiveWork.NOTIFICATION_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(title)
                .setSmallIcon(iconResId)
                .setOngoing(true)
                .setContentIntent(PendingIntent.getBroadcast(context, 0, intent, flags))
                .build();
    }
}
