package com.melvidor.gps365.util;

/**
 * The app's own log calls, handed on to utilcode's LogUtils.
 */
public class LogUtils {

    public static void i(String msg) {
        com.blankj.utilcode.util.LogUtils.i(msg);
    }

    /**
     * Appends the message to the log files in utilcode's log folder, the folder the log dialog
     * (LogDialogFragment) lists.
     */
    public static void writeLog(String msg) {
        com.blankj.utilcode.util.LogUtils.file(msg);
    }
}
