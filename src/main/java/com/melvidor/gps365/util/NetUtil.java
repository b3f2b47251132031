package com.melvidor.gps365.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.EncodeUtils;

public class NetUtil {

    /**
     * True when the phone has an active, connected network.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * UTF-8 URL encoding for a query value; null or "" gives "".
     */
    public static String toURLEncoded(String s) {
        return EncodeUtils.urlEncode(s);
    }
}
