/*
 * Holds a time-of-day text such as "07:30" and nine Boolean flags, isTCheck and isR1Check to
 * isR7Check, each reached through its own getter and setter.
 */
package com.melvidor.gps365.bean;

public class ClockItemBean {
    /**
     * Stored exactly as given; nothing here checks that it has the "HH:mm" form.
     */
    private String time;//时分  例：00:00

    private Boolean isTCheck;
    private Boolean isR1Check;
    private Boolean isR2Check;
    private Boolean isR3Check;
    private Boolean isR4Check;
    private Boolean isR5Check;
    private Boolean isR6Check;
    private Boolean isR7Check;

    /**
     * Leaves time and every flag null. Unboxing a getter's result into a primitive boolean throws
     * NullPointerException until that flag's setter has run.
     */
    public ClockItemBean() {
    }

    /**
     * Takes the arguments in field order: time, then isTCheck, then isR1Check to isR7Check. A null
     * flag is kept as null.
     */
    public ClockItemBean(String time, Boolean isTCheck, Boolean isR1Check, Boolean isR2Check, Boolean isR3Check, Boolean isR4Check, Boolean isR5Check, Boolean isR6Check, Boolean isR7Check) {
        this.time = time;
        this.isTCheck = isTCheck;
        this.isR1Check = isR1Check;
        this.isR2Check = isR2Check;
        this.isR3Check = isR3Check;
        this.isR4Check = isR4Check;
        this.isR5Check = isR5Check;
        this.isR6Check = isR6Check;
        this.isR7Check = isR7Check;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Boolean getIsTCheck() {
        return isTCheck;
    }

    public void setIsTCheck(Boolean isTCheck) {
        this.isTCheck = isTCheck;
    }

    public Boolean getIsR1Check() {
        return isR1Check;
    }

    public void setIsR1Check(Boolean isR1Check) {
        this.isR1Check = isR1Check;
    }

    public Boolean getIsR2Check() {
        return isR2Check;
    }

    public void setIsR2Check(Boolean isR2Check) {
        this.isR2Check = isR2Check;
    }

    public Boolean getIsR3Check() {
        return isR3Check;
    }

    public void setIsR3Check(Boolean isR3Check) {
        this.isR3Check = isR3Check;
    }

    public Boolean getIsR4Check() {
        return isR4Check;
    }

    public void setIsR4Check(Boolean isR4Check) {
        this.isR4Check = isR4Check;
    }

    public Boolean getIsR5Check() {
        return isR5Check;
    }

    public void setIsR5Check(Boolean isR5Check) {
        this.isR5Check = isR5Check;
    }

    public Boolean getIsR6Check() {
        return isR6Check;
    }

    public void setIsR6Check(Boolean isR6Check) {
        this.isR6Check = isR6Check;
    }

    public Boolean getIsR7Check() {
        return isR7Check;
    }

    public void setIsR7Check(Boolean isR7Check) {
        this.isR7Check = isR7Check;
    }
}
