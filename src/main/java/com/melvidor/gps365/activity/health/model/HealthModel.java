/*
 * Holds one health reading taken at a single date: body temperature in °C, heart rate, measuring
 * time in minutes, step count and walking minutes. Callers either pass all values at once through
 * the full constructor or build an empty instance and fill it with the setters. No value is
 * checked, converted or derived here.
 */
package com.melvidor.gps365.activity.health.model;

import com.blankj.utilcode.util.TimeUtils;

import java.util.Date;

//一条数据
public class HealthModel {
    private Date date;
    private float tmp;//体温 ℃
    private int heartRate;//心率
    private int timerMins;//测量时间 分钟
    private int steps;//步数
    private int sportMins;//步行时间:分钟

    /**
     * Stores each argument as given, with no range check, so out-of-range or negative readings are
     * kept unchanged.
     */
    public HealthModel(Date date, float tmp, int heartRate, int timerMins, int steps, int sportMins) {
        this.date = date;
        this.tmp = tmp;
        this.heartRate = heartRate;
        this.timerMins = timerMins;
        this.steps = steps;
        this.sportMins = sportMins;
    }
    /**
     * Leaves date null and every number zero until the setters are called.
     */
    public HealthModel() {
    }

    public float getTmp() {
        return tmp;
    }

    public void setTmp(float tmp) {
        this.tmp = tmp;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getTimerMins() {
        return timerMins;
    }

    public void setTimerMins(int timerMins) {
        this.timerMins = timerMins;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getSportMins() {
        return sportMins;
    }

    public void setSportMins(int sportMins) {
        this.sportMins = sportMins;
    }



    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }



    @Override
    public String toString() {
        // Formats the date with TimeUtils.date2String in that library's default pattern, followed
        // by every numeric field, for logging.
        return "HealthModel{" +
                "date=" + TimeUtils.date2String(date) +
                ", tmp=" + tmp +
                ", heartRate=" + heartRate +
                ", timerMins=" + timerMins +
                ", steps=" + steps +
                ", sportMins=" + sportMins +
                '}';
    }
}
