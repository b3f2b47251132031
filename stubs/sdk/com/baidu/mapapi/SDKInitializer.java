/* Stand-in for the Baidu map SDK: there is no native map engine to load here, so initialisation keeps nothing. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void setAgreePrivacy(Context context, boolean agree) {
    }

    public static void initialize(Context context) {
    }
}
