/*
 * Mutable pair with one getter and setter per field and no validation; both fields stay null until
 * set.
 */
package com.melvidor.gps365.bean;

/**
 * 白名单 entry: name and phone number.
 */
public class WhiteBean {
    private String wName;
    private String wPhone;

    public String getwName() {
        return wName;
    }

    public void setwName(String wName) {
        this.wName = wName;
    }

    public String getwPhone() {
        return wPhone;
    }

    public void setwPhone(String wPhone) {
        this.wPhone = wPhone;
    }
}
