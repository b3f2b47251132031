/*
 * greenDAO entity with one row per reading: id, time, temperature value, device imei and user id,
 * plus the getters and setters the generated DAO reads and writes through.
 */
package com.melvidor.gps365.activity.health.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.util.Date;

/**
 * 体温记录 of one device and user, stored by greenDAO (db.build.TmpModelDao).
 */
@Entity
public class TmpModel {
    /**
     * A null id on insert lets greenDAO assign the next row id; the field is a Long so that null
     * is possible.
     */
    @Id(autoincrement = true)
    private Long id;
    private Date date;
    /**
     * A float keeps fractional values such as 36.5, which an int column would truncate.
     */
    private float tmp;
    private String imei;
    private String usrId;

    /**
     * The all-fields constructor is the one greenDAO's generated DAO calls when it reads a row
     * back.
     */
    public TmpModel(Long id, Date date, float tmp, String imei, String usrId) {
        this.id = id;
        this.date = date;
        this.tmp = tmp;
        this.imei = imei;
        this.usrId = usrId;
    }

    public TmpModel() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public float getTmp() {
        return tmp;
    }

    public void setTmp(float tmp) {
        this.tmp = tmp;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getUsrId() {
        return usrId;
    }

    public void setUsrId(String usrId) {
        this.usrId = usrId;
    }
}
