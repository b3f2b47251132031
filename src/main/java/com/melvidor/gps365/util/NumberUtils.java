package com.melvidor.gps365.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtils {

    /**
     * The first two bytes, high byte first, e.g. {0x01, 0x2C} gives 300.
     */
    public static short bytesToShort(byte[] bytes) {
        return (short) (((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF));
    }

    /**
     * Rounds half up to the given number of decimals, e.g. (22.543216, 5) gives 22.54322.
     */
    public static double keepPrecision(double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
