/*
 * Classifies the selected device, MelviDorApplication.currentDevice, by substring tests on its
 * model string and by its refresh seconds, and picks its power-saving time range. Every check on
 * the current device returns false when none is selected. Matches are plain contains tests, so a
 * one-letter code such as C matches any model holding that letter anywhere. By their code lists,
 * group 3 is a subset of group 2, and group 2 a subset of group 1.
 */
package com.melvidor.gps365.util;

import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.bean.DeviceInfo;

public class Device365GPSUtils {

    /**
     *
     * @return true: H
     */
    public static boolean isDeviceGroupType0() {
        DeviceInfo currentDevice = MelviDorApplication.currentDevice;
        if (currentDevice == null) {
            return false;
        }

        // Tests the same single code as isSpecialType, so the two return the same result.
        return modelContainsAny(currentDevice, new String[]{"H",});
    }

    /**
     *
     * @return true: 605, 615, C or L
     */
    public static boolean isDeviceGroupType1() {
        DeviceInfo currentDevice = MelviDorApplication.currentDevice;
        if (currentDevice == null) {
            return false;
        }

        return modelContainsAny(currentDevice, new String[]{"605", "615", "C", "L"});
    }

    /**
     *
     * @return true: 615, C or L
     */
    public static boolean isDeviceGroupType2() {
        DeviceInfo currentDevice = MelviDorApplication.currentDevice;
        if (currentDevice == null) {
            return false;
        }

        return modelContainsAny(currentDevice, new String[]{"615", "C", "L"});
    }

    /**
     *
     * @return true: C or L
     */
    public static boolean isDeviceGroupType3() {
        DeviceInfo currentDevice = MelviDorApplication.currentDevice;
        if (currentDevice == null) {
            return false;
        }

        return modelContainsAny(currentDevice, new String[]{"C", "L"});
    }

    /**
     *
     * @return true: B or S
     */
    public static boolean isDeviceGroupType4() {
        DeviceInfo currentDevice = MelviDorApplication.currentDevice;
        if (currentDevice == null) {
            return false;
        }

        return modelContainsAny(currentDevice, new String[]{"B", "S"});
    }

    /**
     *
     * @return true: 特殊类型
     */
    public static boolean isSpecialType() {
        DeviceInfo currentDevice = MelviDorApplication.currentDevice;
        if (currentDevice == null) {
            return false;
        }

        return modelContainsAny(currentDevice, new String[]{"H"});
    }

    public static boolean isDeviceOfTypeC(DeviceInfo device) {
        if (device == null) {
            return false;
        }

        return modelContainsAny(device, new String[]{"C"});
    }

    /**
     * 设备型号以9开头且刷新时间不超过7200,或刷新时间为65535
     */
    public static boolean isDeviceOfRefreshTimeChange(DeviceInfo device) {
        if (device == null) {
            return false;
        }

        // A model starting with 9 is true with sec 7200 and false with sec 7201; any model with
        // sec 65535 is true. device.device must be non-null here.
        return (device.device.startsWith("9") && device.sec <= 7200) || device.sec == 65535;
    }

    public static boolean isShowHealthSteps() {
        DeviceInfo currentDevice = MelviDorApplication.currentDevice;
        if (currentDevice == null) {
            return false;
        }

        return currentDevice.device.startsWith("9");
    }

    public static boolean isShowHealthStepsHeartRateTmp() {
        DeviceInfo currentDevice = MelviDorApplication.currentDevice;
        if (currentDevice == null) {
            return false;
        }

        return modelContainsAny(currentDevice, new String[]{"905S"});
    }


    public static boolean isSupportHealthModule() {
        DeviceInfo currentDevice = MelviDorApplication.currentDevice;
        if (currentDevice == null) {
            return false;
        }

        // True for models holding B or S, and also for any model starting with 9 through
        // isShowHealthSteps.
        return modelContainsAny(currentDevice, new String[]{"B", "S"}) || isShowHealthSteps();
    }

    public static int[] getPowerTimeRange() {
        if (isDeviceGroupType0()) {
            // A new array on each call for group 0; other devices get the shared
            // Config.SAVE_POWER_TIME_RANGE instance.
            return new int[]{1, 120};
        } else {
            return Config.SAVE_POWER_TIME_RANGE;
        }
    }

    private static boolean modelContainsAny(DeviceInfo deviceInfo, String[] modelCodes) {
        // Returns at the first code found; device.device must be non-null, since contains is
        // called on it directly.
        for (String temp : modelCodes) {
            if (deviceInfo.device.contains(temp)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isCurrentDevice(String deviceName) {
        DeviceInfo currentDevice = MelviDorApplication.currentDevice;
        if (currentDevice == null || currentDevice.device == null) {
            return false;
        }

        // Exact, case-sensitive match; a null deviceName gives false.
        return currentDevice.device.equals(deviceName);
    }
}
