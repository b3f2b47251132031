/*
 * Holds one tracked device as read from a server JSON object: identity and plan fields, the ver
 * text split into version, temperature and typ, an attendance state taken from the log text, a
 * position from the gps string, separate Baidu and Google coordinate pairs, and day counts until
 * two expiry dates. The JSON constructor works in guarded steps, so most bad or missing fields
 * fall back to defaults instead of failing the whole object. getJSONObject writes the two
 * coordinate pairs back out in the same "lat,lng" form the constructor reads. The latitude and
 * longitude getters return the first positive of the three coordinate sets, and the setters clear
 * the other two so that the set value is the one returned.
 */
package com.melvidor.gps365.bean;

import android.util.Log;

import com.melvidor.gps365.util.MapUtil;

import java.io.Serializable;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public class DeviceInfo implements Serializable {
    public double latitude = 0;//84纬度
    public double longitude = 0;//84经度
    public double latitude_baidu = 0;//百度
    public double longitude_baidu = 0;//百度
    public double latitude_google = 0;//谷歌
    public double longitude_google = 0;//谷歌
    public String log = null;
    public String imei = null;
    public String name = null;
    public String gps = null;//:"184723,5244.5331,-02555.694,0,0"
    public String bat = null;
    public String login = null;//:"200"
    public String onoff = null;

    public String logo = null;

    public String gggkey = null;
    public String health = null;//"健康指数80"

    public int marker = 0;//1就是最新，0是历史
    /**
     * The JSON constructor uses 600 when "sec" is absent, not this field's 0.
     */
    public int sec = 0;//:"600" 秒

    public int typ = 0;//1gps 0基站定位

    public String ver = null;//:"MG818_W_V6.5T00A07;9999;7"

    public String temp = null;

    /**
     * "XX" survives only with the no-arg constructor. The JSON constructor sets null when "loc" is
     * absent.
     */
    public String loc = "XX";

    public int level = 50;//:"50"

    public int icon = 0;//:"1" '0老人 1小孩'

    /**
     * The constructor sets 0 for a log starting with OUT, 1 for IN and 2 otherwise, ignoring case.
     * It stays -1 only if that step is not reached.
     */
    public int state = -1;//0出勤 1签到

    public String speed = null;//km/h
    /**
     * Read from the JSON "speed" key as an int. The string field speed comes from the gps text
     * instead.
     */
    public int overspeed = 0;//超速数值
    public String device = null;//806
    public int degree = 0;//GPS方向
    public String time = null;//定位时间 GPS时间 184723
    public String exp = null;//设备到期时间
    public String createtime;
    public String ggexp = null;//谷歌到期时间

    public String range=null;

    public String saving=null;

    public String alarm=null;

    public String att= null;
    public String sil= null;
    public String iccid;//SIM card number
    public String carno;
    public String bd;//百度
    public String gg;//谷歌

    /**
     * Whole days until exp. It keeps 365 if the expiry step never ran.
     */
    public long stop = 365;
    /**
     * Whole days until ggexp. It stays -1 when ggexp is empty or cannot be parsed.
     */
    public long ggstop = -1;

    public String phoneno = null;

    /**
     * Writes each pair as "lat,lng", the form the JSON constructor splits on a comma, so the
     * result can be read back.
     */
    public JSONObject getJSONObject() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("baidu", latitude_baidu + "," + longitude_baidu);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            jo.put("google", latitude_google + "," + longitude_google);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jo;
    }

    public DeviceInfo() {
    }

    /**
     * Runs in three phases. The first reads the plain fields, the log state and the gps text, and
     * returns early on any uncaught failure. The second reads the Baidu and Google pairs and stop.
     * The third computes ggstop on its own, so it runs even when the second phase fails.
     */
    public DeviceInfo(JSONObject jsonObject) {
        try {
            Log.i("TAG", "====DeviceInfo:" + jsonObject.toString());
            imei = jsonObject.has("imei") ? jsonObject.getString("imei") : null;
            log = jsonObject.has("log") ? jsonObject.getString("log") : null;

            createtime = jsonObject.has("startdate") ? jsonObject.getString("startdate") : null;
            exp = jsonObject.has("expdate") ? jsonObject.getString("expdate") : null;
            ggexp = jsonObject.has("gexpdate") ? jsonObject.getString("gexpdate") : "";

            gggkey = jsonObject.has("ggkey") ? jsonObject.getString("ggkey") : "";
            // A key shorter than 35 characters is cleared to "", so callers only need to test for
            // empty.
            if (gggkey.length() < 35)
                gggkey = "";


            bat = jsonObject.has("bat") ? jsonObject.getString("bat") : null;
            icon = jsonObject.has("icon") ? jsonObject.getInt("icon") : 0;
            device = jsonObject.has("device") ? jsonObject.getString("device") : null;
            level = jsonObject.has("level") ? jsonObject.getInt("level") : 50;
            marker = jsonObject.has("marker") ? jsonObject.getInt("marker") : 0;
            ver = jsonObject.has("ver") ? jsonObject.getString("ver") : null;
            sec = jsonObject.has("sec") ? jsonObject.getInt("sec") : 600;
            onoff = jsonObject.has("onoff") ? jsonObject.getString("onoff") : null;
            iccid = jsonObject.has("iccid") ? jsonObject.getString("iccid") : "";
            health = jsonObject.has("health") ? jsonObject.getString("health") : "";
            carno = jsonObject.has("carno") ? jsonObject.getString("carno") : "";
            logo = jsonObject.has("logo") ? jsonObject.getString("logo") : "";

            try {
                // Kept in its own try because getInt throws on non-numeric text, which would
                // otherwise abort the whole first phase.
                overspeed = jsonObject.has("speed") ? jsonObject.getInt("speed") : 0;
            } catch (Exception e) {
            }
            try {
                // For "MG818_W_V6.5T00A07;3650;7", ver becomes "MG818_W_V6.5T00A07", temp "36.5℃"
                // (the first two digits, a dot, then the rest) and typ 7. A second part of "0000"
                // or not four characters gives temp " ". A null ver or a missing second part gives
                // temp "", though ver may already hold the first part.
                String[] c = ver.split(";");
                if (c.length > 0) {
                    ver = c[0];
                    if (c[1].length() == 4 && !c[1].equals("0000")) {
                        Double c1 = Double.valueOf(c[1].substring(0, 2) + "." + c[1].substring(2));
                        temp = c1 + "℃";
                    } else
                        temp = " ";

                    if (c.length > 1) {
                        try {
                            typ = Integer.valueOf(c[2]);
                        } catch (Exception e) {
                            typ = 0;
                        }
                    }


                }
            } catch (Exception e) {
                temp = "";
            }

            try {
                loc = jsonObject.has("loc") ? jsonObject.getString("loc") : null;

            } catch (Exception e) {
            }

            try {
                login = jsonObject.has("login") ? jsonObject.getString("login") : null;
            } catch (Exception e) {
            }


            try {
                phoneno = jsonObject.has("devicetel") ? jsonObject.getString("devicetel") : null; //拨打电话
            } catch (Exception e) {
            }

            // The current instant moved back eight hours, used as the "now" for the minutes
            // calculation below.
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT0"));
            cal.add(Calendar.HOUR, -8);
            String gpstime = "";
            // Strips the prefix: "IN" plus one separator means substring(3), "Out" or "OUT" plus
            // one means substring(4), and text starting with "20" is used whole. A null log throws
            // here, so the outer catch returns and the coordinate pairs and expiry counts keep
            // their defaults.
            if (log.startsWith("IN"))
                gpstime = log.substring(3);
            else if (log.startsWith("Out") || log.startsWith("OUT"))
                gpstime = log.substring(4);
            else if (log.startsWith("20"))
                gpstime = log;

            if (!gpstime.equals("")) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

                // The ParsePosition form returns null instead of throwing when the text does not
                // fit the pattern.
                Date d = simpleDateFormat.parse(gpstime, new ParsePosition(0));

                long mins = MapUtil.minsBetween(d, cal.getTime());
            }

            try {
                if (log.toUpperCase().startsWith("OUT"))
                    state = 0;
                else if (log.toUpperCase().startsWith("IN"))
                    state = 1;
                else
                    state = 2;
            } catch (Exception e) {
                e.printStackTrace();
            }

            name = jsonObject.has("name") ? jsonObject.getString("name") : null;

            gps = jsonObject.has("gps") ? jsonObject.getString("gps") : null;//:"184723,5244.5331,-02555.694,0,0"
            try {
                // "184723,5244.5331,-02555.694,0,0" gives time "184723", latitude 5244.5331,
                // longitude -2555.694, speed "0" and degree 0. A null gps throws at split and is
                // only printed.
                String[] c = gps.split(",");
                try {
                    time = c[0];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // All four values share one try in this order, so a non-integer degree or a
                // missing fifth part leaves latitude and longitude at 0 even when their text is
                // valid.
                try {
                    speed = c[3];
                    degree = Integer.parseInt(c[4]);
                    latitude = Double.parseDouble(c[1]);
                    longitude = Double.parseDouble(c[2]);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Skips both later phases, so the coordinate pairs, stop and ggstop keep their field
            // defaults.
            return;
        }

        try {

            // A missing "baidu" key makes trim throw, and the catch below is empty. That skips the
            // Google pair and stop too, while ggstop still runs in its own try.
            String gpslog = jsonObject.has("baidu") ? jsonObject.getString("baidu") : null;


            System.out.print("gpslog" + gpslog);


            gpslog = gpslog.trim();

            String[] c = gpslog.split(",");
            // bd keeps the whole trimmed "lat,lng" text, and the two numbers are split from it.
            bd = gpslog;


            latitude_baidu = Double.parseDouble(c[0]);//纬度
            longitude_baidu = Double.parseDouble(c[1]);//经度


            String gpslog2 = jsonObject.has("google") ? jsonObject.getString("google") : null;

            gpslog2 = gpslog2.trim();

            String[] c2 = gpslog2.split(",");
            gg = gpslog2;


            latitude_google = Double.parseDouble(c2[0]);
            longitude_google = Double.parseDouble(c2[1]);


            // exp is read as "yyyy-MM-dd": year from characters 0-3, month 5-6, day 8-9. Text too
            // short throws and stop stays at its prior value.
            if (!exp.equals("") && !exp.equals("null") && !exp.equals(null)) {
                Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT0"));
                Calendar expcal = Calendar.getInstance(TimeZone.getTimeZone("GMT0"));
                int y = Integer.valueOf(exp.substring(0, 4));
                int m = Integer.valueOf(exp.substring(5, 7));
                int d = Integer.valueOf(exp.substring(8, 10));

                expcal.set(Calendar.YEAR, y);
                expcal.set(Calendar.MONTH, m - 1);
                expcal.set(Calendar.DATE, d);

                // cal is created first and expcal keeps the current time of day, so the difference
                // is whole days plus a few milliseconds. An exp ten days ahead gives 10, and long
                // division truncates toward zero.
                stop = (expcal.getTimeInMillis() - cal.getTimeInMillis()) / 1000 / 60 / 60 / 24;

            } else {
                // With no usable exp, a device text starting with "818" gets stop -1 and a fixed
                // exp string. A null device throws here, which the empty catch absorbs.
                if (device.startsWith("818")) {
                    stop = -1;
                    exp = "2020-01-01";
                }
            }
        } catch (Exception e) {

        }


        try {

            // ggexp defaults to "" when "gexpdate" is absent, so this branch is skipped and ggstop
            // stays -1. Otherwise it uses the same day arithmetic as stop.
            if (!ggexp.equals("") && !ggexp.equals("null") && !ggexp.equals(null)) {
                Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT0"));
                Calendar expcal = Calendar.getInstance(TimeZone.getTimeZone("GMT0"));
                int y = Integer.valueOf(ggexp.substring(0, 4));
                int m = Integer.valueOf(ggexp.substring(5, 7));
                int d = Integer.valueOf(ggexp.substring(8, 10));

                expcal.set(Calendar.YEAR, y);
                expcal.set(Calendar.MONTH, m - 1);
                expcal.set(Calendar.DATE, d);

                ggstop = (expcal.getTimeInMillis() - cal.getTimeInMillis()) / 1000 / 60 / 60 / 24;

            }
        } catch (Exception e) {

        }


    }

    /**
     * Zeroing both other latitudes makes getLatitude return this value whenever it is positive.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
        this.latitude_baidu = 0;
        this.latitude_google = 0;
    }

    /**
     * Returns the first positive of the plain, Baidu and Google latitudes, else 0. A negative
     * latitude is never returned, even from the plain field.
     */
    public double getLatitude() {

        if (latitude > 0) {
            return latitude;
        }
        if (latitude_baidu > 0) {
            return latitude_baidu;
        }
        if (latitude_google > 0) {
            return latitude_google;
        }
        return 0;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
        this.longitude_baidu = 0;
        this.longitude_google = 0;
    }

    /**
     * Uses the same first-positive order as getLatitude, so a negative longitude such as -2555.694
     * falls through to the Baidu or Google value.
     */
    public double getLongitude() {

        if (longitude > 0) {
            return longitude;
        }
        if (longitude_baidu > 0) {
            return longitude_baidu;
        }
        if (longitude_google > 0) {
            return longitude_google;
        }

        return 0;
    }

    @Override
    public String toString() {
        return "DeviceInfo{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", latitude_baidu=" + latitude_baidu +
                ", longitude_baidu=" + longitude_baidu +
                ", latitude_google=" + latitude_google +
                ", longitude_google=" + longitude_google +
                ", log='" + log + '\'' +
                ", imei='" + imei + '\'' +
                ", name='" + name + '\'' +
                ", gps='" + gps + '\'' +
                ", bat='" + bat + '\'' +
                ", login='" + login + '\'' +
                ", onoff='" + onoff + '\'' +
                ", gggkey='" + gggkey + '\'' +
                ", health='" + health + '\'' +
                ", marker=" + marker +
                ", sec=" + sec +
                ", typ=" + typ +
                ", ver='" + ver + '\'' +
                ", temp='" + temp + '\'' +
                ", loc='" + loc + '\'' +
                ", level=" + level +
                ", icon=" + icon +
                ", state=" + state +
                ", speed='" + speed + '\'' +
                ", overspeed=" + overspeed +
                ", device='" + device + '\'' +
                ", degree=" + degree +
                ", time='" + time + '\'' +
                ", exp='" + exp + '\'' +
                ", createtime='" + createtime + '\'' +
                ", ggexp='" + ggexp + '\'' +
                ", range='" + range + '\'' +
                ", saving='" + saving + '\'' +
                ", att='" + att + '\'' +
                ", alarm='" + alarm + '\'' +
                ", sil='" + sil + '\'' +
                ", iccid='" + iccid + '\'' +
                ", carno='" + carno + '\'' +
                ", bd='" + bd + '\'' +
                ", gg='" + gg + '\'' +
                ", stop=" + stop +
                ", ggstop=" + ggstop +
                ", phoneno='" + phoneno + '\'' +
                '}';
    }
}
