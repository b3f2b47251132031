package com.melvidor.gps365.util;

import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.bean.DeviceInfo;

public class Device365GPSUtils {

    /**
     *
     * @return true: H
     */
    public static boolean isDeviceGroupType0() {
        DeviceInfo currrentDevice = MelviDorApplication.currentDevice;
        if (currrentDevice == null) {
            return false;
        }

        return getReult(currrentDevice, new String[]{"H",});
    }

    /**
     *
     * @return true: 605, 615, C or L
     */
    public static boolean isDeviceGroupType1() {
        DeviceInfo currrentDevice = MelviDorApplication.currentDevice;
        if (currrentDevice == null) {
            return false;
        }

        return getReult(currrentDevice, new String[]{"605", "615", "C", "L"});
    }

    /**
     *
     * @return true: 615, C or L
     */
    public static boolean isDeviceGroupType2() {
        DeviceInfo currrentDevice = MelviDorApplication.currentDevice;
        if (currrentDevice == null) {
            return false;
        }

        return getReult(currrentDevice, new String[]{"615", "C", "L"});
    }

    /**
     *
     * @return true: C or L
     */
    public static boolean isDeviceGroupType3() {
        DeviceInfo currrentDevice = MelviDorApplication.currentDevice;
        if (currrentDevice == null) {
            return false;
        }

        return getReult(currrentDevice, new String[]{"C", "L"});
    }

    /**
     *
     * @return true: B or S
     */
    public static boolean isDeviceGroupType4() {
        DeviceInfo currrentDevice = MelviDorApplication.currentDevice;
        if (currrentDevice == null) {
            return false;
        }

        return getReult(currrentDevice, new String[]{"B", "S"});
    }

    /**
     *
     * @return true: 特殊类型
     */
    public static boolean isSpecialType() {
        DeviceInfo currrentDevice = MelviDorApplication.currentDevice;
        if (currrentDevice == null) {
            return false;
        }

        return getReult(currrentDevice, new String[]{"H"});
    }

    public static boolean isDeviceOfTypeC(DeviceInfo device) {
        if (device == null) {
            return false;
        }

        return getReult(device, new String[]{"C"});
    }

    /**
     * 设备型号以9开头且刷新时间不超过7200,或刷新时间为65535
     */
    public static boolean isDeviceOfRefreshTimeChange(DeviceInfo device) {
        // The model must be non-null. A sec value of exactly 65535 qualifies whatever the model
        // is.
        if (device == null) {
            return false;
        }

        return (device.device.startsWith("9") && device.sec <= 7200) || device.sec == 65535;
    }

    public static boolean isShowHealthSteps() {
        DeviceInfo currrentDevice = MelviDorApplication.currentDevice;
        if (currrentDevice == null) {
            return false;
        }

        // A prefix test, unlike the substring tests used by the group checks.
        return currrentDevice.device.startsWith("9");
    }

    public static boolean isShowHealthStepsHeartRateTmp() {
        DeviceInfo currrentDevice = MelviDorApplication.currentDevice;
        if (currrentDevice == null) {
            return false;
        }

        return getReult(currrentDevice, new String[]{"905S"});
    }


    /**
     * True for B or S anywhere in the model, or for a model starting with 9. A "905S" model
     * satisfies both.
     */
    public static boolean isSupportHealthModule() {
        DeviceInfo currrentDevice = MelviDorApplication.currentDevice;
        if (currrentDevice == null) {
            return false;
        }

        return getReult(currrentDevice, new String[]{"B", "S"}) || isShowHealthSteps();
    }

    /**
     * H models allow 1 to 120. All others use the shared 3 to 120 array.
     */
    public static int[] getPowerTimeRange() {
        if (isDeviceGroupType0()) {
            return new int[]{1, 120};
        } else {
            return Config.SAVE_POWER_TIME_RANGE;
        }
    }

    /**
     * Substring match, not equality, so "615" also matches a longer name such as "6150".
     * deviceInfo.device must be non-null.
     */
    private static boolean getReult(DeviceInfo deviceInfo, String[] contiansStr) {
        for (String temp : contiansStr) {
            if (deviceInfo.device.contains(temp)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Exact, case-sensitive comparison. A missing current device or model name returns false.
     */
    public static boolean isCurrentDevice(String deviceName) {
        DeviceInfo currrentDevice = MelviDorApplication.currentDevice;
        if (currrentDevice == null || currrentDevice.device == null) {
            return false;
        }

        return currrentDevice.device.equals(deviceName);
    }
}
