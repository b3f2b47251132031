/*
 * Formats and converts date-time text between the device's default time zone and UTC/GMT, building
 * a new English-locale SimpleDateFormat on each call. The two converters read yyyy-MM-dd HH:mm:ss
 * text and differ only in which side is UTC.
 */
package com.melvidor.gps365.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    private static String DATEFORMAT = "yyyy/MM/dd HH:mm:ss";

    public static String getCurrDateInUrlFormat(String format) {
        return getCurrDate(DATEFORMAT);
    }

    public static String getCurrDate(String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
        return sdf.format(new Date());
    }

    public static String getUTCDateInUrlFormat(String format, Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(date);
    }

    /**
     * Parses the text in the device's default zone and reformats it in UTC; in a zone eight hours
     * ahead of UTC, 20:00:00 becomes 12:00:00 of the same day. Unparseable input returns null.
     */
    public static String zone2UTC(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date locDate = null;
        try {
            locDate = formatter.parse(date);
            return getUTCDateInUrlFormat("yyyy-MM-dd HH:mm:ss", locDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Inverse of zone2UTC: parses the text as GMT and prints it in the device zone; on a parse
     * error it returns an empty string rather than null.
     */
    public static String transform(String argDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        TimeZone tz = Calendar.getInstance().getTimeZone();
        sdf.setTimeZone(tz);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        sdf2.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = new Date();
        String date2 = "";
        try {
            date = sdf2.parse(argDate);
            date2 = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();

        }
        return date2;
    }


}
