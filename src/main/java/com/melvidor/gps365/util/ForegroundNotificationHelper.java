package com.melvidor.gps365.util;

import android.app.Notification;
import android.app.Service;
import android.os.Build;

/**
 * Puts a service in the foreground with its notification. Each service class posts under its own
 * notification id, so the services do not replace each other's notification.
 */
public class ForegroundNotificationHelper {

    public static void startForeground(Service service, Notification notification) {
        startForeground(service, notification, 0);
    }

    public static void startForeground(Service service, Notification notification, int foregroundServiceType) {
        if (foregroundServiceType != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.startForeground(service.getClass().getName().hashCode(), notification, foregroundServiceType);
        } else {
            service.startForeground(service.getClass().getName().hashCode(), notification);
        }
    }
}
