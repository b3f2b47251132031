/*
 * Picks the display strings for a device's state and location mode, choosing resources by device
 * group and by the current device's refresh seconds.
 */
package com.melvidor.gps365.util;

import com.blankj.utilcode.util.StringUtils;
import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.bean.DeviceInfo;

public class DeviceStatusStringUtils {

    public static String getHold() {
        return StringUtils.getString(R.string.hold);
    }

    public static String getMoving() {
        // The location-mode text is used only when the device is in group 0 and not the special
        // type; otherwise the plain moving text.
        if (Device365GPSUtils.isDeviceGroupType0() && !Device365GPSUtils.isSpecialType()) {
            return StringUtils.getString(R.string.loc_mode2);
        } else {
            return StringUtils.getString(R.string.moving);
        }
    }

    public static String getOffline() {
        if (Device365GPSUtils.isDeviceGroupType0()&& !Device365GPSUtils.isSpecialType()) {
            return StringUtils.getString(R.string.loc_mode3);
        } else {
            return StringUtils.getString(R.string.offline);
        }
    }

    public static String getHmodeString() {
        DeviceInfo currentDevice = MelviDorApplication.currentDevice;
        // Up to 7200 gives loc_mode1, 7201 to 19999 loc_mode2, 20000 and above loc_mode3; a
        // current device must be selected.
        if (currentDevice.sec <= 7200) {
            return StringUtils.getString(R.string.loc_mode1);
        } else if (currentDevice.sec < 20000) {
            return StringUtils.getString(R.string.loc_mode2);
        } else {
            return StringUtils.getString(R.string.loc_mode3);
        }
    }

    public static String getNormalModeString() {
        DeviceInfo currentDevice = MelviDorApplication.currentDevice;
        // Same bands as DeviceHelper.getCurrentModeForNormal: sec 59 gives loc_mode4, 60 gives
        // loc_mode2, 7201 gives loc_mode3.
        if (currentDevice.sec < 60) {
            return StringUtils.getString(R.string.loc_mode4);
        } else if (currentDevice.sec <= 7200) {
            return StringUtils.getString(R.string.loc_mode2);
        } else {
            return StringUtils.getString(R.string.loc_mode3);
        }
    }

}
