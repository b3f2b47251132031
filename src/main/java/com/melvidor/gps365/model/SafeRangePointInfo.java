package com.melvidor.gps365.model;

import java.io.Serializable;

/**
 * One point of a safe range. On the wire a coordinate is its value in millionths of a degree,
 * written as a 32-bit two's complement number in 8 upper-case hex digits (22.54321 gives
 * "0157FB6A", -0.000001 gives "FFFFFFFF"); a point is "lat*lon".
 */
public class SafeRangePointInfo implements Serializable {

    private static final double SCALE = 1000000d;

    private double lat;
    private double lon;

    public SafeRangePointInfo(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    /**
     * Reads the two hex coordinates that parseHexStringOfLittlePoint writes.
     */
    public SafeRangePointInfo(String lat, String lon) {
        this.lat = parseHexString(lat);
        this.lon = parseHexString(lon);
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    /**
     * 转成服务器格式: "lat*lon".
     */
    public String encode() {
        return parseHexStringOfLittlePoint(lat) + "*" + parseHexStringOfLittlePoint(lon);
    }

    /**
     * 带小数点的坐标转十六进制字符串.
     */
    public String parseHexStringOfLittlePoint(double value) {
        return String.format("%08X", (int) Math.round(value * SCALE));
    }

    private static double parseHexString(String hex) {
        return (int) Long.parseLong(hex.trim(), 16) / SCALE;
    }

    @Override
    public String toString() {
        return "SafeRangePointInfo{" +
                "lat=" + lat +
                ", lon=" + lon +
                '}';
    }
}
