/*
 * Day, week and month modes, each holding the one-letter code sent as the history query format.
 */
package com.melvidor.gps365.activity.health;

/**
 * 日、周、月的模式
 */
public enum DateMode {
    Day("d"),
    Week("w"),
    Month("m");

    DateMode(String mode1) {
        mode = mode1;
    }

    String mode;

    public String getMode() {
        return mode;
    }
}
