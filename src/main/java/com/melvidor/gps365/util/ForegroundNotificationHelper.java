package com.melvidor.gps365.util;

import android.app.Notification;
import android.app.Service;

/**
 * Puts a service in the foreground with its notification. Each service class posts under its own
 * notification id, so the services do not replace each other's notification.
 */
public class ForegroundNotificationHelper {

    public static void startForeground(Service service, Notification notification) {
        startForeground(service, notification, 0);
    }

    public static void startForeground(Service service, Notification notification, int foregroundServiceType) {
        service.startForeground(service.getClass().getName().hashCode(), notification);
    }
}
