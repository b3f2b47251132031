/*
 * Parses a device health record string into a HealthModel and keeps shared static state: the
 * latest full record, plus the latest heart and temperature readings. It derives distance from
 * steps and the stored stride, and calories from distance and the stored weight. It also converts
 * records into heart and temperature models tagged with the stored IMEI and user name, sorts
 * histories by date, and picks the step count for a given hour. The getters return 0 when no data
 * has been set yet.
 */
package com.melvidor.gps365.activity.health;

import android.graphics.Color;
import android.util.Log;
import android.widget.TextView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melvidor.gps365.activity.health.model.HealthModel;
import com.melvidor.gps365.activity.health.model.HeartModel;
import com.melvidor.gps365.activity.health.model.TmpModel;
import com.melvidor.gps365.activity.health.sp.HealthSPMannager;
import com.melvidor.gps365.activity.health.utils.CalculatorUtils;
import com.melvidor.gps365.util.DateUtil;
import com.melvidor.gps365.util.NumberUtils;
import com.melvidor.gps365.util.StringUtils;
import com.melvidor.gps365.util.TextStyleUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HealthHelper {
    private static final String TAG = "HealthHelper";
    /**
     * 心跳
     */
    private static HealthModel mHeartData;
    /**
     * 体温
     */
    private static HealthModel mTempData;
    /**
     * Holds the latest full record set through setHealth; getSteps, getDistance and getCurrentCal
     * all read from it.
     */
    private static HealthModel healtthModel;

    public static SimpleDateFormat getSimpleDateFormat() {
        // A fresh instance is made on each call so that no SimpleDateFormat, which is not
        // thread-safe, is shared between callers.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    }

    public static HealthModel parseHealth(String healthStr) {
        if (StringUtils.isEmpty(healthStr)) {
            return null;
        }
        HealthModel healthModel = null;
        try {
            healthModel = new HealthModel();
            // The first 14 characters are a yyyyMMddHHmmss timestamp, and the remaining fields sit
            // at fixed offsets after it; a shorter string throws and ends up in the catch below.
            String login_date = healthStr.substring(0, 14);

            Date date = TimeUtils.string2Date(login_date, "yyyyMMddHHmmss");

            SimpleDateFormat format = getSimpleDateFormat();
            // The date is formatted, passed through DateUtil.transform and parsed back with the
            // same pattern, so the stored date is whatever that transform produces.
            String s = TimeUtils.date2String(date, format);
            date = TimeUtils.string2Date(DateUtil.transform(s), format);

            healthModel.setDate(date);

            String tmp = healthStr.substring(14);

            // Temperature is four decimal digits in hundredths, for example "3650" gives 36.5.
            String temp = tmp.substring(0, 4);
            int temperature = Integer.valueOf(temp);
            healthModel.setTmp(temperature / 100.0F);

            // Heart rate is two hex digits, for example "4B" gives 75.
            String heart = tmp.substring(4, 6);
            int heartRate = Integer.valueOf(heart, 16);
            healthModel.setHeartRate(heartRate);

            // Timer minutes are three hex digits, for example "0A0" gives 160; the largest value,
            // "FFF" (4095), still fits in a short.
            String timer = tmp.substring(6, 9);
            short timerMins = Short.parseShort(timer, 16);
            healthModel.setTimerMins(timerMins);

            // Steps are five hex digits, for example "003E8" gives 1000.
            String step = tmp.substring(9, 14);
            int steps = Integer.parseInt(step, 16);
            healthModel.setSteps(steps);

            // Sport minutes are read only when at least 18 characters follow the timestamp; those
            // four hex characters become bytes and then a short through NumberUtils.
            if (tmp.length() > 17) {
                String sport = tmp.substring(14, 18);
                healthModel.setSportMins(NumberUtils.bytesToShort(ConvertUtils.hexString2Bytes(sport)));
            }
            System.out.println("out:" + healthModel);
        } catch (Exception e) {
            ToastUtils.showLong(e.toString());
            return null;
        }
        return healthModel;
    }

    public static void styleTextCommonOfBlack(TextView sendCountTV, String text, String num) {
        TextStyleUtils.styleText(sendCountTV, 22, Color.BLACK, text, num);
    }

    public static float getCurrentCal() {
        int distance = getDistance();
        return getCal(distance);
    }

    public static float getCal(int distance) {
        float calculateCal = CalculatorUtils.calculateCal(distance, HealthSPMannager.getWeight());
        // The result of CalculatorUtils.calculateCal is divided by 1000 before it is returned.
        return calculateCal / 1000;
    }

    public static int getDistance() {
        HealthModel healthModel = getHealthModel();
        // With no record set, steps count as 0, which gives a distance of 0.
        int steps = healthModel != null ? healthModel.getSteps() : 0;
        return getDistance(steps);
    }

    public static int getDistance(int steps) {
        int distance = CalculatorUtils.calDistance(steps, HealthSPMannager.getBufu());
        // Integer division drops the remainder, for example 1234 becomes 12.
        return distance / 100;
    }


    public static void setHealth(HealthModel health) {
        Log.i(TAG, "setHealth:" + health);
        healtthModel = health;
    }

    public static int getHeart() {
        return mHeartData == null ? 0 : mHeartData.getHeartRate();
    }

    public static float getTmp() {
        return mTempData == null ? 0 : mTempData.getTmp();
    }

    public static int getSteps() {
        return healtthModel == null ? 0 : healtthModel.getSteps();
    }

    public static HealthModel getHealthModel() {
        return healtthModel;
    }

    public static TmpModel convertTmpModel(HealthModel model) {
        TmpModel calModel = new TmpModel();
        calModel.setTmp(model.getTmp());
        calModel.setImei(HealthSPMannager.getIMEI());
        calModel.setDate(model.getDate());
        calModel.setUsrId(HealthSPMannager.getUserName());
        return calModel;
    }

    public static HeartModel convertHeartModel(HealthModel model) {
        HeartModel heartModel = new HeartModel();
        heartModel.setHeart(model.getHeartRate());
        heartModel.setImei(HealthSPMannager.getIMEI());
        heartModel.setDate(model.getDate());
        heartModel.setUsrId(HealthSPMannager.getUserName());
        return heartModel;
    }

    /**
     * Returns hour i at exactly :00:00.000 on the same day, using the default calendar and time
     * zone.
     */
    public static Date getHourStartDate(Date date, int i) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, i);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * If several records fall in hour i, the last one in list order wins instead of being summed,
     * so the list order decides which reading is returned; a null or empty list gives 0.
     */
    public static int getStepsByHour(int i, List<HealthModel> todayHistoryTimes) {
        int steps = 0;

        if (!CollectionUtils.isEmpty(todayHistoryTimes)) {

            for (HealthModel healthModel : todayHistoryTimes) {
                int hour = TimeUtils.getValueByCalendarField(healthModel.getDate(), Calendar.HOUR_OF_DAY);
                if (hour == i) {
                    steps = healthModel.getSteps();
                }
            }
        }
        return steps;
    }

    /**
     * @param healthModels
     * @apiNote 排序
     */
    public static void sortHistoryHealth(List<HealthModel> healthModels) {
        // Sorts in place, oldest first.
        Collections.sort(healthModels, (o1, o2) -> Long.compare(o1.getDate().getTime(), o2.getDate().getTime()));
    }

    /**
     * @param healthModels
     * @apiNote 排序
     */
    public static void sortHistoryHealth2(List<HealthModel> healthModels) {
        // Sorts in place, newest first.
        Collections.sort(healthModels, (o1, o2) -> Long.compare(o2.getDate().getTime(), o1.getDate().getTime()));
    }

    public static void setHeartTmpData(HealthModel heartModel, HealthModel tempModel) {
        // A null argument keeps the previous value, so either reading can be updated on its own.
        if (heartModel != null) {
            mHeartData = heartModel;
        }

        if (tempModel != null) {
            mTempData = tempModel;
        }
    }

    public static List<HealthModel> filterErrorData(List<HealthModel> healthModels) {
        return healthModels;
    }

}
