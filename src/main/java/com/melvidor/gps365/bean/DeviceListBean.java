/*
 * Plain mutable holder with one getter and one setter per field and no checks, so a list row is
 * filled field by field through the setters before it is shown.
 */
package com.melvidor.gps365.bean;

/**
 * One row of the device list: flag is "online", "offline" or "empty", id the IMEI, the icons are
 * drawable ids.
 */
public class DeviceListBean {
    /**
     * String fields stay null until their setter runs.
     */
    private String device;
    private String flag;
    private String id;
    private String imei;
    /**
     * The three drawable ids are plain ints that stay 0 until set, so a row whose icons were never
     * assigned holds 0 for each.
     */
    private int leftIcon;
    private int rightIcon;
    private int marker;

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public int getLeftIcon() {
        return leftIcon;
    }

    public void setLeftIcon(int leftIcon) {
        this.leftIcon = leftIcon;
    }

    public int getRightIcon() {
        return rightIcon;
    }

    public void setRightIcon(int rightIcon) {
        this.rightIcon = rightIcon;
    }

    public int getMarker() {
        return marker;
    }

    public void setMarker(int marker) {
        this.marker = marker;
    }
}
