/*
 * Holds one row of a device list: a name, an IMEI string, an int icon value and a selection flag,
 * each with a getter and setter.
 */
package com.melvidor.gps365.bean;

/**
 * imeiList表Bean
 */
public class IMEIBean {
    /**
     * A boxed Boolean that stays null until setwchk is called.
     */
    private Boolean wchk;//是否选中
    private int leftIcon;
    private String wName;//名称
    private String wimei;//imei

    public String getwName() {
        return wName;
    }

    public void setwName(String wName) {
        this.wName = wName;
    }

    public String getwimei() {
        return wimei;
    }

    public void setwimei(String wimei) {
        this.wimei = wimei;
    }

    public int getLeftIcon() {
        return leftIcon;
    }

    public void setLeftIcon(int leftIcon) {
        this.leftIcon = leftIcon;
    }

    public void setwchk(Boolean wchk) {
        this.wchk = wchk;
    }

    public Boolean getwchk() {
        return wchk;
    }
}
