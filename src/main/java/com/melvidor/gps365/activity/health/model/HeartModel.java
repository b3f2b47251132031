/*
 * greenDAO entity with one row per reading: id, time, heart value, device imei and user id, plus
 * the getters and setters the generated DAO reads and writes through.
 */
package com.melvidor.gps365.activity.health.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.util.Date;

/**
 * 心率记录 of one device and user, stored by greenDAO (db.build.HeartModelDao).
 */
@Entity
public class HeartModel {
    /**
     * A null id on insert lets greenDAO assign the next row id; the field is a Long so that null
     * is possible.
     */
    @Id(autoincrement = true)
    private Long id;
    private Date date;
    private int heart;
    private String imei;
    private String usrId;

    /**
     * The all-fields constructor is the one greenDAO's generated DAO calls when it reads a row
     * back.
     */
    public HeartModel(Long id, Date date, int heart, String imei, String usrId) {
        this.id = id;
        this.date = date;
        this.heart = heart;
        this.imei = imei;
        this.usrId = usrId;
    }

    /**
     * The empty constructor lets code build a row with the setters before inserting it.
     */
    public HeartModel() {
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

    public int getHeart() {
        return heart;
    }

    public void setHeart(int heart) {
        this.heart = heart;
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
