/*
 * Holds one fence string; the field is named fence, but the accessors and toString expose it as
 * srange.
 */
package com.melvidor.gps365.bean;

/**
 * 电子围栏安全区域信息
 */
public class SafeRangeInfo {
    private String fence;

    public String getSrange() {
        return fence;
    }

    public void setSrange(String srange) {
        this.fence = srange;
    }

    @Override
    public String toString() {
        return "SafeRangeInfo{" +
                "srange='" + fence + '\'' +
                '}';
    }
}
