package com.melvidor.gps365.db;

import java.io.File;

/**
 * Folders of the app's own files (ProjectUtils). They all sit under one root, the app's external
 * files folder, or its internal one when there is no external storage; every path ends with a
 * separator, so a file name can be appended directly (DBContextWrapper does).
 */
public class PathUtils {

    public static String getExternalStoragePath() {
        return com.blankj.utilcode.util.PathUtils.getFilesPathExternalFirst() + File.separator;
    }

    private static String getDir(String name) {
        return getExternalStoragePath() + name + File.separator;
    }

    public static String getDownloadDir() {
        return getDir("download");
    }

    public static String getDbDir() {
        return getDir("db");
    }

    public static String getLogDir() {
        return getDir("log");
    }

    public static String getCacheDir() {
        return getDir("cache");
    }

    public static String getOtherDir() {
        return getDir("other");
    }

    public static String getCameraDir() {
        return getDir("camera");
    }

    public static String getPatchDir() {
        return getDir("patch");
    }

    public static String getOTADir() {
        return getDir("ota");
    }

    public static String getAPKDir() {
        return getDir("apk");
    }

    public static String getCrashDir() {
        return getDir("crash");
    }
}
