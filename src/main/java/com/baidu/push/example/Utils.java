/*
 * Reads one manifest meta-data value of the running package and returns it as text, or null when
 * it is absent or cannot be read.
 */
package com.baidu.push.example;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Utils {

    /**
     * The value of the application's manifest <meta-data> named key (the push api_key), or null.
     */
    public static String getMetaValue(Context context, String key) {
        try {
            // GET_META_DATA is required: without it the returned ApplicationInfo leaves metaData
            // null and every lookup falls through to null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object value = info.metaData.get(key);
                // toString turns a non-string entry, such as an integer meta-data value, into its
                // decimal text.
                return value == null ? null : value.toString();
            }
        } catch (Exception e) {
            // An unknown package or any other failure is only printed, and the method then returns
            // null.
            e.printStackTrace();
        }
        return null;
    }
}
