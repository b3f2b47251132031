package com.melvidor.gps365.util;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public class ToastHelper {

    /**
     * Tells the user the device is offline, in the same words as the settings screen: the IMEI
     * and the offline text for the current device's type.
     */
    public static void showOffLineToast(String imei) {
        Toast.makeText(Utils.getApp(), imei + " " + DeviceStatusStringUtils.getOffline(), Toast.LENGTH_SHORT).show();
    }
}
