/*
 * Maps the selected device's refresh seconds to a DeviceMode, with one set of thresholds for group
 * 0 devices and another for the rest, and reads the online flag from Config.state. The mode
 * getters read currentDevice.sec directly, so a device must be selected.
 */
package com.melvidor.gps365.util;

import com.blankj.utilcode.util.ToastUtils;
import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.enu.DeviceMode;

public class DeviceHelper {

    public static DeviceMode getCurrentMode() {
        if (Device365GPSUtils.isDeviceGroupType0() ) {
            return getCurrentModeForSpecial();
        } else {
            return getCurrentModeForNormal();
        }
    }

    /**
     * Below 60 is accurate, 60 to 7200 save power, above 7200 sleep; sec 60 gives MODE_SAVE_POWER.
     */
    public static DeviceMode getCurrentModeForNormal() {
        DeviceInfo currentDevice = MelviDorApplication.currentDevice;
        if (currentDevice.sec < 60) {
            return DeviceMode.MODE_ACCURATE;
        } else if (currentDevice.sec <= 7200) {
            return DeviceMode.MODE_SAVE_POWER;
        } else {
            return DeviceMode.MODE_SLEEP;
        }
    }

    /**
     * Up to 7200 is track, up to 20000 save power, above that sleep; sec 20000 gives
     * MODE_SAVE_POWER and 20001 MODE_SLEEP.
     */
    public static DeviceMode getCurrentModeForSpecial() {
        DeviceInfo currentDevice = MelviDorApplication.currentDevice;
        if (currentDevice.sec <= 7200) {
            return DeviceMode.MODE_TRACK;
        } else if (currentDevice.sec <= 20000) {
            return DeviceMode.MODE_SAVE_POWER;
        } else {
            return DeviceMode.MODE_SLEEP;
        }
    }

    public static boolean isSleepOrPowerSaveModeForSpecialDevice() {
        boolean isIllegal = false;
        if (Device365GPSUtils.isDeviceGroupType0() ) {
            DeviceMode deviceMode = getCurrentModeForSpecial();
            isIllegal = deviceMode == DeviceMode.MODE_SAVE_POWER || deviceMode == DeviceMode.MODE_SLEEP;
        }
        return isIllegal;
    }

    /**
     * Shows the hint toast and returns true only for a group 0 device in save-power or sleep mode;
     * other devices get false and no toast.
     */
    public static boolean showToastForSpecialDevice() {
        boolean isIllegal = isSleepOrPowerSaveModeForSpecialDevice();
        if(isSleepOrPowerSaveModeForSpecialDevice()){
            ToastUtils.showShort(R.string.hmode_hint);
        }
        return isIllegal;
    }

    public static boolean isOnline() {
        return Config.state;
    }

    public static boolean isOffline() {
        return !isOnline();
    }

}
