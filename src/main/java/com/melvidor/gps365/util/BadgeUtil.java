package com.melvidor.gps365.util;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * Clears the unread count that launchers show on the app icon.
 */
public class BadgeUtil {

    /**
     * Sends the launcher badge broadcast with a count of 0. iconResId is the icon that launchers
     * badging through a notification would show; a count of 0 posts none.
     */
    public static void resetBadgeCount(Context context, int iconResId) {
        String packageName = context.getPackageName();
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", 0);
        intent.putExtra("badge_count_package_name", packageName);
        intent.putExtra("badge_count_class_name", ActivityUtils.getLauncherActivity(packageName));
        context.sendBroadcast(intent);
    }
}
