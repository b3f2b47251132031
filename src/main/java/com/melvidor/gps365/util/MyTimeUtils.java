package com.melvidor.gps365.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for the health pages. Weeks run Monday to Sunday; a range starts at 00:00:00.000 of
 * its first day and ends at 23:59:59.999 of its last day.
 */
public class MyTimeUtils {

    /**
     * The date moved by days (negative goes back), keeping the time of day.
     */
    public static Date getFutureDate(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * The date moved by months; a day missing in the target month becomes its last day.
     */
    public static Date getFutureNMonthDay(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }

    public static Date getStartOfOneDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date getEndOfOneDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    /**
     * Start of the Monday of the week holding date.
     */
    public static Date getCurWeekFirstDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getStartOfOneDay(date));
        // DAY_OF_WEEK counts Sunday as 1, so Sunday goes back six days and Monday none.
        int back = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -back);
        return calendar.getTime();
    }

    /**
     * Start of the Monday of the current week.
     */
    public static Date getCurWeekFirtDay() {
        return getCurWeekFirstDay(new Date());
    }

    /**
     * End of the Sunday of the week holding date.
     */
    public static Date getCurWeekLastDay(Date date) {
        return getEndOfOneDay(getFutureDate(getCurWeekFirstDay(date), 6));
    }

    public static Date getFirstDayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getStartOfOneDay(date));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    public static Date getLastDayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getEndOfOneDay(date));
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }

    /**
     * Number of days in the month holding date, e.g. 29 for February 2024.
     */
    public static int getDaysOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * True when both dates fall on the same calendar day in the device time zone.
     */
    public static boolean isThesameDay(Date date1, Date date2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Short weekday name in the device language, e.g. "Mon".
     */
    public static String getWeekByDate2(Date date) {
        return new SimpleDateFormat("EEE", Locale.getDefault()).format(date);
    }

    /**
     * Minutes as hours with one decimal, e.g. 90 gives "1.5".
     */
    public static String formatHourForMin(int min) {
        return String.format(Locale.ENGLISH, "%.1f", min / 60f);
    }
}
