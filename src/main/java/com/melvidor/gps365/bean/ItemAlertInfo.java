/*
 * Immutable value: the constructor sets all four fields once, and the class offers only getters.
 */
package com.melvidor.gps365.bean;

/**
 * One row of the alert list in the chat screen.
 */
public class ItemAlertInfo {
    private String imei;
    private String msg;
    private String updatetime;
    private String updatetime_GMT_0;

    public ItemAlertInfo(String imei, String msg, String updatetime, String updatetime_GMT_0) {
        this.imei = imei;
        this.msg = msg;
        this.updatetime = updatetime;
        this.updatetime_GMT_0 = updatetime_GMT_0;
    }

    public String getImei() {
        return imei;
    }

    public String getMsg() {
        return msg;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    /**
     * Returns updatetime_GMT_0 under a shorter name, apart from the local updatetime.
     */
    public String getUpdateGmt() {
        return updatetime_GMT_0;
    }
}
