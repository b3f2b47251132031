/*
 * Turns one alert record from an org.json object into fields, parses its GMT-0 timestamp into a
 * Date, then calls setDate to build a text form of that Date for storage; sqlDateFormat is filled
 * only if every earlier step succeeded.
 */
package com.melvidor.gps365.bean;

import com.melvidor.gps365.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public class AlertInfo {
    public String updatetime = null;
    public String updatetime_GMT_0 = null;
    public Date date = null;
    public String msg = null;
    public String imei = null;

    public String sqlDateFormat = null;

    /**
     * The four getString calls run in order, and org.json throws on a missing key. If "imei" is
     * absent, for example, msg, date and sqlDateFormat all stay null and the exception is only
     * printed.
     */
    public AlertInfo(JSONObject imeijsonObject) {
        try {
            updatetime = imeijsonObject.getString("updatetime");
            updatetime_GMT_0 = imeijsonObject.getString("updatetime_GMT_0");
            imei = imeijsonObject.getString("imei");
            msg = imeijsonObject.getString("msg");

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

            try {
                // The "updatetime_GMT_0" text is read as UTC, not in the device zone.
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                String d = updatetime_GMT_0;
                // Text that does not fit the pattern throws ParseException, which skips setDate
                // and leaves sqlDateFormat null.
                date = simpleDateFormat.parse(d);

                setDate();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDate() {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH);

            // Built from date with the DateUtil helper. It must run after date is set, and any
            // later change to date needs another call.
            sqlDateFormat = DateUtil.getUTCDateInUrlFormat("yyyy-MM-dd HH:mm:ss", date);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getSqlDateFormat() {
        return sqlDateFormat;
    }
}
