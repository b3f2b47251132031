package com.melvidor.gps365.enu;

/**
 * 设备工作模式, worked out from the report interval in DeviceHelper.
 */
public enum DeviceMode {
    MODE_ACCURATE,
    MODE_SAVE_POWER,
    MODE_SLEEP,
    MODE_TRACK
}
