/*
 * Computes the app's external directory paths once, when the class is loaded, and creates the
 * folders on demand. PathUtils fills the static fields. DBContextWrapper reads DB as its default
 * database folder. init() must run before the folders are relied on to exist.
 */
package com.melvidor.gps365.db;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SDCardUtils;

public class ProjectUtils {

    public static String PROJECT_NAME;

    public static String DOWNLOAD_DIR;
    public static String ROOT_PATH;
    public static String DB;
    public static String LOG;
    public static String CACHE;
    public static String OTHER;
    public static String CAMERA;
    public static String APK;
    public static String PATCH;
    public static String OTA;
    public static String CRASH;

    static {
        PROJECT_NAME = AppUtils.getAppName();
        DOWNLOAD_DIR = PathUtils.getDownloadDir();
        ROOT_PATH = PathUtils.getExternalStoragePath();
        DB = PathUtils.getDbDir();
        LOG = PathUtils.getLogDir();
        CACHE = PathUtils.getCacheDir();
        OTHER = PathUtils.getOtherDir();
        CAMERA = PathUtils.getCameraDir();
        PATCH = PathUtils.getPatchDir();
        OTA = PathUtils.getOTADir();
        APK = PathUtils.getAPKDir();
        CRASH = PathUtils.getCrashDir();
    }

    public static boolean init() {
        boolean isCreateSuccess = true;
        // When external storage is not reported as enabled, nothing is created and true is still
        // returned.
        if (SDCardUtils.isSDCardEnableByEnvironment()) {
            FileUtils.createOrExistsDir(DOWNLOAD_DIR);
            FileUtils.createOrExistsDir(ROOT_PATH);
            FileUtils.createOrExistsDir(DB);
            FileUtils.createOrExistsDir(LOG);
            FileUtils.createOrExistsDir(CACHE);
            FileUtils.createOrExistsDir(OTHER);
            FileUtils.createOrExistsDir(CAMERA);
            FileUtils.createOrExistsDir(PATCH);
            FileUtils.createOrExistsDir(OTA);
            FileUtils.createOrExistsDir(APK);
            // Only the last call's result is kept, so the return value reflects CRASH alone;
            // results for the earlier folders are not checked.
            isCreateSuccess = FileUtils.createOrExistsDir(CRASH);
        }
        return isCreateSuccess;
    }

}
