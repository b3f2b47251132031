/* Stand-in for the Baidu map SDK: hands the street-view id to whatever app views it, by an ACTION_VIEW intent; keeps nothing. */
package com.baidu.mapapi.utils.poi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapPoiSearch {

    public static void openBaiduMapPanoShow(String uid, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/streetscape?panoid=" + Uri.encode(uid)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
