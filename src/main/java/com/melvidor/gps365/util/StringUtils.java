package com.melvidor.gps365.util;

public class StringUtils {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * Null-safe equality: two nulls are equal.
     */
    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * An alert text made safe for MelviDorApplication.alertmsg, whose fields are separated by
     * ";": every ";" in the text becomes a space, so the text stays one field.
     */
    public static String AlertMsg(String msg) {
        return msg.replace(";", " ");
    }
}
