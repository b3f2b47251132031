package com.melvidor.gps365.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.melvidor.gps365.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Phone zone and language for the server calls, conversions between the coordinate systems
 * (GPS = WGS-84, "GJ" = GCJ-02 used by Google in China and AMap, BD-09 used by Baidu), distances
 * and time differences.
 */
public class MapUtil {

    /**
     * The marker pictures by DeviceInfo.marker, as the device list shows them.
     */
    public static final int[] MARKERS = {R.drawable.m0, R.drawable.m1, R.drawable.m2, R.drawable.m3, R.drawable.m4,
            R.drawable.m5, R.drawable.m6, R.drawable.m7, R.drawable.m8, R.drawable.m9, R.drawable.m10, R.drawable.m11};

    /**
     * The Baidu web-service key, the same one the app's Baidu geocoder calls send as ak.
     */
    private static final String BAIDU_AK = "YOUR_BAIDU_AK";

    /**
     * Semi-major axis and eccentricity squared of the ellipsoid GCJ-02 is defined on.
     */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;
    private static final double X_PI = Math.PI * 3000.0 / 180.0;
    private static final double EARTH_RADIUS_KM = 6378.137;

    /**
     * Reads the phone's time zone, language and SIM country into Config.ZONE (whole hours from
     * GMT), Config.LANG (IOUtils.lang code, e.g. "chs", "eng") and Config.CountryZipCode
     * (upper-case ISO code, "" without a SIM), and returns the zone for the tm parameter of the
     * server calls (see getTM).
     */
    public static String getzone(Context context) {
        Config.ZONE = currentOffsetMillis() / 3600000;
        Config.LANG = IOUtils.lang(Locale.getDefault().toString());
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = telephonyManager == null ? null : telephonyManager.getSimCountryIso();
        Config.CountryZipCode = iso == null ? "" : iso.toUpperCase(Locale.US);
        return getTM();
    }

    /**
     * The phone's current offset from GMT in hours, as plain text safe in a URL: "8", "-5",
     * "5.5".
     */
    public static String getTM() {
        int minutes = currentOffsetMillis() / 60000;
        if (minutes % 60 == 0) {
            return String.valueOf(minutes / 60);
        }
        return String.valueOf(minutes / 60.0);
    }

    /**
     * The phone's time zone ID, e.g. "Asia/Shanghai".
     */
    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static String getAk() {
        return BAIDU_AK;
    }

    private static int currentOffsetMillis() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis());
    }

    /**
     * True outside the rectangle that holds mainland China; there GPS and GCJ-02 are the same.
     */
    public static boolean outOfChina(double lat, double lon) {
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    /**
     * GPS (WGS-84) to GCJ-02, as "lat,lon". Points outside China come back unchanged.
     */
    public static String GPS_GJ(double lat, double lon) {
        double[] p = gpsToGcj(lat, lon);
        return p[0] + "," + p[1];
    }

    /**
     * GCJ-02 to GPS (WGS-84), as "lat,lon": the shift at the point is taken back off, which is
     * exact to about a metre. Points outside China come back unchanged.
     */
    public static String GJ_GPS(double lat, double lon) {
        double[] p = gpsToGcj(lat, lon);
        return (lat * 2 - p[0]) + "," + (lon * 2 - p[1]);
    }

    /**
     * The point in AMap's system (GCJ-02), from GPS or BAIDU coordinates; other types are taken
     * as GCJ-02 already and come back unchanged.
     */
    public static LatLng convert(LatLng latLng, CoordinateConverter.CoordType type, Context context) {
        double[] p;
        if (type == CoordinateConverter.CoordType.GPS) {
            p = gpsToGcj(latLng.latitude, latLng.longitude);
        } else if (type == CoordinateConverter.CoordType.BAIDU) {
            p = bdToGcj(latLng.latitude, latLng.longitude);
        } else {
            return latLng;
        }
        return new LatLng(p[0], p[1]);
    }

    /**
     * A Baidu (BD-09) point in AMap's system (GCJ-02).
     */
    public static LatLng baiduConvertAmapCoordType(double lat, double lon) {
        double[] p = bdToGcj(lat, lon);
        return new LatLng(p[0], p[1]);
    }

    private static double[] gpsToGcj(double lat, double lon) {
        if (outOfChina(lat, lon)) {
            return new double[]{lat, lon};
        }
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lon + dLon};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320.0 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    private static double[] bdToGcj(double lat, double lon) {
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    /**
     * Great-circle distance between two points in kilometres: the track screens add these up
     * and show the sum with "km".
     */
    public static double getDistance(double lat1, double lon1, double lat2, double lon2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lon1) - Math.toRadians(lon2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS_KM;
    }

    /**
     * Whole minutes from start to end (negative when end is earlier).
     */
    public static long minsBetween(Date start, Date end) {
        return elapsedMinutes(end, start);
    }

    /**
     * Whole minutes from the earlier time to now; the screens call a moving device "driving"
     * below 3.
     */
    public static long elapsedMinutes(Date now, Date earlier) {
        return (now.getTime() - earlier.getTime()) / 60000;
    }

    /**
     * How long the device has stood still, as "1 day 2 h 5 mins" (days and hours only when not
     * zero), or "" under 3 minutes, when the screens show the device as moving instead.
     */
    public static String formatElapsed(Date now, Date earlier) {
        long mins = elapsedMinutes(now, earlier);
        if (mins < 3) {
            return "";
        }
        long days = mins / (24 * 60);
        long hours = mins % (24 * 60) / 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append(UIUtils.getString(R.string.day)).append(" ");
        }
        if (days > 0 || hours > 0) {
            sb.append(UIUtils.getString(R.string._n_hour, hours)).append(" ");
        }
        sb.append(mins % 60).append(UIUtils.getString(R.string.mins));
        return sb.toString();
    }

    /**
     * Whole minutes from a fix time to now. The fix time is the server's GMT text parsed as if
     * it were local (the callers parse the raw "gps" field), so the phone's offset is added back
     * first; a fix newer than a minute gives 0.
     */
    public static long getDatediff(Date now, Date gmtTime) {
        long fix = gmtTime.getTime() + TimeZone.getDefault().getOffset(gmtTime.getTime());
        return (now.getTime() - fix) / 60000;
    }

    /**
     * The time text parsed with the pattern, or null when it does not match.
     */
    public static Date getDateTime(String format, String time) {
        try {
            return new SimpleDateFormat(format, Locale.ENGLISH).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
