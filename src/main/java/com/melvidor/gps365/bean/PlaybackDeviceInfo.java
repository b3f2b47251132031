/*
 * Holds one point of a track playback, built either empty or from a JSON object. The JSON
 * constructor first resets every field, then reads each group of keys in its own try block, so a
 * missing or malformed group leaves only that group at its defaults while later groups are still
 * read. Two sets of fields are filled: the unprefixed ones from keys such as google, baidu, spd
 * and updatetime, and the b-prefixed ones from latitude, longitude, speed, direction, height,
 * radius and loc_time. The static utransform converts a GMT time string to the default time zone.
 */
package com.melvidor.gps365.bean;

import com.melvidor.gps365.util.DateUtil;
import com.melvidor.gps365.util.MapUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * @Description:轨迹回放的数据实体类
 */
public class PlaybackDeviceInfo {
    public PlaybackDeviceInfo(JSONObject jsObj) {
        double defaultValue = 0.0;
        google = null;
        baidu = null;
        lat_google = defaultValue;
        lng_google = defaultValue;
        lat_baidu = defaultValue;
        lng_baidu = defaultValue;
        deg = 0;//方向
        source = 0;//gps搜索到的卫星个数
        spd = 0;//速度
        sate = 0;//gps信号强度
        alt = 0;//高度
        loc_time = null;//gps时间

        bdeg = 0;//方向
        bsource = 0;
        bspd = 0;//速度
        blat_baidu = blng_baidu = bsate = 0;
        bUpDateTime = null;
        UpDateTime = null;
        bbaidu = null;
        mins = 0;
        UpDateDate = null;
        bUpDateDate = null;
        totalDistance = 0;
        hasStopRemark = false;
        try {
            // When the key is missing the split yields no number, so parseDouble throws and both
            // Google coordinates stay 0.0; for "22.5,113.9" lat_google becomes 22.5 and lng_google
            // 113.9.
            google = jsObj.has("google") ? jsObj.getString("google") : "";
            String[] arr = google.split(",");
            lat_google = Double.parseDouble(arr[0]);
            lng_google = Double.parseDouble(arr[1]);
        } catch (Exception e) {
        }
        try {
            // Parsed the same way; a value with no comma sets lat_baidu and then fails on arr[1],
            // leaving lng_baidu at 0.0.
            baidu = jsObj.has("baidu") ? jsObj.getString("baidu") : "";
            String[] arr = baidu.split(",");
            lat_baidu = Double.parseDouble(arr[0]);
            lng_baidu = Double.parseDouble(arr[1]);
        } catch (Exception e) {
        }
        try {
            // getInt throws when a key is absent, so these four reads succeed or stop in order: if
            // deg is missing, spd is kept but deg, alt and sate stay 0.
            spd = jsObj.getInt("spd");
            deg = jsObj.getInt("deg");
            alt = jsObj.getInt("alt");
            sate = jsObj.getInt("sate");
        } catch (Exception e) {
        }
        try {
            source = jsObj.has("source") ? jsObj.getInt("source") : 0;
        } catch (Exception e) {
        }
        try {
            // Missing keys default to "0", so bbaidu becomes "0.0,0.0" rather than staying null;
            // bbaidu is rebuilt from the parsed doubles, so "22.50" comes back as 22.5.
            String strlat = jsObj.has("latitude") ? jsObj.getString("latitude") : "0";
            String strlong = jsObj.has("longitude") ? jsObj.getString("longitude") : "0";
            blat_baidu = Double.parseDouble(strlat);
            blng_baidu = Double.parseDouble(strlong);
            bbaidu = blat_baidu + "," + blng_baidu;
        } catch (Exception e) {
        }

        try {
            bspd = jsObj.getInt("speed");
            bdeg = jsObj.getInt("direction");
        } catch (Exception e) {
        }
        try {
            // The height value is stored in bsource, and below the radius value is stored in
            // bsate.
            bsource = jsObj.has("height") ? jsObj.getInt("height") : 0;
        } catch (Exception e) {
        }
        try {
            bsate = jsObj.has("radius") ? jsObj.getInt("radius") : 0;
        } catch (Exception e) {
        }
        try {
            // If updatetime is absent both UpDateTime and UpDateDate stay null; if only the date
            // parse fails, UpDateTime is set while UpDateDate stays null.
            String UpDutime = DateUtil.transform(jsObj.getString("updatetime"));
            UpDateTime = UpDutime;
            UpDateDate = MapUtil.getDateTime("yyyy-MM-dd HH:mm:ss", UpDateTime);
        } catch (Exception e) {
        }
        try {
            // This local shadows the loc_time field, so the field keeps its null after
            // construction.
            String loc_time;
            long loc_timel = 0L;
            // loc_time is read as seconds, so 1700000000 becomes 1700000000000 ms; a missing key
            // gives 0, the epoch, and bUpDateTime is still filled.
            loc_timel = jsObj.has("loc_time") ? jsObj.getLong("loc_time") : loc_timel;
            loc_timel = (loc_timel - 0) * 1000;//秒转毫秒
            Date date = new Date();
            date.setTime(loc_timel);
            // With no setTimeZone call this formatter uses the JVM default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            loc_time = sdf.format(date);
            String uploc = DateUtil.transform(loc_time);
            bUpDateTime = uploc;
            bUpDateDate = MapUtil.getDateTime("yyyy-MM-dd HH:mm:ss", bUpDateTime);
        } catch (Exception e) {
        }
    }

    /**
     * Parses dateStr as GMT with sdf and formats it with sdf1 in the default zone taken from
     * Calendar, so 00:00:00 in GMT becomes 08:00:00 in a GMT+8 zone; on ParseException it prints
     * the trace and returns an empty string.
     */
    public static String utransform(String dateStr) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH); // 当地
        Calendar ca = Calendar.getInstance();
        TimeZone utc = ca.getTimeZone();
        sdf1.setTimeZone(utc);// 设置当地时区
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        TimeZone gmt = TimeZone.getTimeZone("GMT");// 创建0时区
        sdf.setTimeZone(gmt);
        String d = "";
        Date dt = new Date();
        try {
            dt = sdf.parse(dateStr);
            d = sdf1.format(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Sets the same defaults the JSON constructor starts from, without reading any input.
     */
    public PlaybackDeviceInfo() {
        double defaultValue = 0.0;
        google = null;
        baidu = null;
        lat_google = defaultValue;
        lng_google = defaultValue;
        lat_baidu = defaultValue;
        lng_baidu = defaultValue;
        deg = 0;//方向
        source = 0;//gps搜索到的卫星个数
        spd = 0;//速度
        sate = 0;//gps信号强度
        alt = 0;//高度
        loc_time = null;//gps时间

        bdeg = 0;//方向
        bsource = 0;
        bspd = 0;//速度
        blat_baidu = blng_baidu = bsate = 0;
        bUpDateTime = null;
        UpDateTime = null;
        bbaidu = null;
        mins = 0;
        UpDateDate = null;
        bUpDateDate = null;
        totalDistance = 0;
        hasStopRemark = false;
    }

    /**
     * Neither constructor computes totalDistance or mins; both start at 0.
     */
    public double totalDistance;//计算到这个点的总共行走距离
    public int mins;
    /**
     * UpDateDate is derived from updatetime and bUpDateDate from loc_time; each stays null when
     * its parse failed.
     */
    public Date UpDateDate;
    public Date bUpDateDate;
    public String loc_time;
    public int deg; // 航向角
    public int alt; // 海拔高度
    public int spd; // 移动物体的地理速度，当前的gps速度
    public int sate; // gps信号强度
    public int source; // 总卫星个数
    public double lat_baidu; // 纬度，百度坐标系
    public double lng_baidu; // 经度，百度坐标系

    public String baidu; // 位置，百度坐标系
    public String google; // 位置，谷歌坐标系
    public double lat_google; // 纬度，谷歌坐标系
    public double lng_google; // 经度
    public boolean hasStopRemark;//是否有停车打点记录

    public int bspd;// 速度
    public int bdeg;
    public int bsate;

    public double blat_baidu; // 纬度，百度坐标系
    public double blng_baidu; // 经度，百度坐标系
    public String bbaidu;// 位置，百度坐标系
    public int bsource;

    public String UpDateTime;
    public String bUpDateTime;
}
