/*
 * Static helpers shared across the app: an activity liveness test, conversion of a device's points
 * into AMap coordinates when the device flags them as raw GPS, a Google Play services check, a
 * zone test, and a one-letter code for the configured server. The one-argument convertLatLng reads
 * MelviDorApplication.currentDevice and delegates to the two-argument form.
 */
package com.melvidor.gps365.util;

import android.app.Activity;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.Utils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.bean.PlaybackDeviceInfo;

public class CommonUtils {
    /**
     * 判断Activity是否可用
     *
     * @param activity
     * @return
     */
    public static boolean isAvailableActivity(Activity activity) {
        // A null, finishing or destroyed activity counts as unusable.
        if (activity == null || activity.isFinishing()
                || activity.isDestroyed()) {
            return false;
        }
        return true;
    }

    /**
     * 判断是否需要将GPS坐标转为火星坐标
     */
    public static LatLng convertLatLng(LatLng latLng) {
        // Uses MelviDorApplication.currentDevice. When that is null the point is returned
        // unconverted.
        return CommonUtils.convertLatLng(latLng, MelviDorApplication.currentDevice);
    }

    /**
     * 判断是否需要将GPS坐标转为火星坐标
     */
    public static LatLng convertLatLng(LatLng latLng, Object device) {
        // Conversion happens only for a DeviceInfo with icon 1 or a PlaybackDeviceInfo with source
        // 1; any other object, or null, returns the input point unchanged.
        LatLng p = latLng;
        if (device != null) {
            if (device instanceof DeviceInfo) { //判断是否存在不同数据源
                if (((DeviceInfo) device).icon == 1) {
                    p = MapUtil.convert(p, CoordinateConverter.CoordType.valueOf("GPS"), Utils.getApp());
                }
            } else if (device instanceof PlaybackDeviceInfo){
                if (((PlaybackDeviceInfo) device).source == 1) {
                    p = MapUtil.convert(p, CoordinateConverter.CoordType.valueOf("GPS"), Utils.getApp());
                }
            }
        }
        return p;
    }

    public static boolean isSupportGoogleService(){
        // Any exception, or a result other than SUCCESS, reports false.
        boolean flag=false;
        try {
            int result=GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(Utils.getApp());
            if (result== ConnectionResult.SUCCESS){
               flag=true;
            }
        } catch (Exception e){
        }
        return flag;
    }
    /*
     * 是否为中国区域
     * */
    public static boolean isInChina() {
        // True only when Config.ZONE equals 8.
        return Config.ZONE == 8;
    }

    public static String getServerType(){
        String serverUrl = Config.SERVER_URL;
        String serverType = "";

        // The whole address must match, ignoring case, so a form without the trailing slash yields
        // the empty string.
        if (com.blankj.utilcode.util.StringUtils.equalsIgnoreCase("http://www.server-one.example/",serverUrl)){
            serverType = "m";
        } else if (com.blankj.utilcode.util.StringUtils.equalsIgnoreCase("http://www.server-two.example/",serverUrl)){
            serverType = "t";
        } else if (com.blankj.utilcode.util.StringUtils.equalsIgnoreCase("http://www.server-three.example/",serverUrl)){
            serverType = "k";
        }
        return serverType;
    }


}
