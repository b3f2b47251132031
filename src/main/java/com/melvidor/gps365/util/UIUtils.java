package com.melvidor.gps365.util;

import android.content.Context;
import android.content.res.Resources;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;

/**
 * Application context, resources and strings for code that holds no context of its own.
 */
public class UIUtils {

    public static Context getContext() {
        return Utils.getApp();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    /**
     * The string resource, formatted with formatArgs when any are given.
     */
    public static String getString(int resId, Object... formatArgs) {
        return StringUtils.getString(resId, formatArgs);
    }
}
