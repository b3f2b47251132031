/*
 * Reads and writes per-user health settings in the application's shared preferences. Every key is
 * the stored userName followed by a fixed suffix, so each account on the same install keeps its
 * own steps, weight, targets and alarm ranges. A getter with no saved value falls back to its
 * default. Temperature and heart-rate ranges are stored as "min-max" strings, parsed back into
 * arrays, and then used by the inclusive range checks.
 */
package com.melvidor.gps365.activity.health.sp;

import com.blankj.utilcode.util.StringUtils;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.util.SharedPreferenceUtil;

public class HealthSPMannager {
    /**
     * Returns the IMEI of the currently selected device, or an empty string when no device is
     * selected.
     */
    public static String getIMEI() {
        DeviceInfo device = MelviDorApplication.currentDevice;
        if (device == null) {
            return "";
        }
        return device.imei;
    }

    private static SharedPreferenceUtil getSP() {
        return MelviDorApplication.getSharedPreferenceUtil();
    }

    public static String getUserName() {
        return getSP().getString("userName");
    }


    public static void saveSteps(int steps) {
        // Caps the stored count at 99999, so 123456 is saved as 99999; values below the cap,
        // including negative ones, are stored unchanged.
        if (steps > 99999) {
            steps = 99999;
        }
        getSP().putInt(getUserName() + "steps", steps);//TODO:清除缓存了就没了
    }

    public static int getSteps() {

        return getSP().getInt(getUserName() + "steps");
    }

    public static void saveWeight(int weight) {
        getSP().putInt(getUserName() + "weight", weight);
    }

    public static int getWeight() {
        // Falls back to 60 when no weight has been saved for this user.
        return getSP().getInt(getUserName() + "weight", 60);
    }

    public static void saveBufu(int bufu) {
        getSP().putInt(getUserName() + "bufu", bufu);
    }
    public static int getBufu() {
        // Falls back to 30 when nothing has been saved.
        return getSP().getInt(getUserName() + "bufu", 30);
    }


    public static void saveTargetSteps(int targetSteps) {
        getSP().putInt(getUserName() + "targetSteps", targetSteps);
    }

    public static int getTargetSteps() {
        // Falls back to a 6000-step target when none has been saved.
        return getSP().getInt(getUserName() + "targetSteps", 6000);
    }

    public static void putStepsFull(boolean stepsFull) {
        getSP().putBoolean(getUserName() + "StepsFull", stepsFull);
    }

    public static boolean getStepsFull() {
        return getSP().getBoolean(getUserName() + "StepsFull");
    }


    /*体温*/
    //BodyTmpRange
    public static void saveBodyTmpRange(float min, float max) {
        // Joins the bounds with a hyphen, so 35.5 and 37.5 are saved as "35.5-37.5".
        getSP().putString(getUserName() + "BodyTmpRange", min + "-" + max);
    }

    public static float[] getBodyTmpRange() {
        // Defaults used when nothing is saved or the saved text does not split into two parts.
        float[] range = new float[]{35.0f, 37.3f};
        String sRange = getSP().getString(getUserName() + "BodyTmpRange");
        if (!StringUtils.isTrimEmpty(sRange)) {
            // A bound that carries a minus sign yields more than two parts, so the defaults are
            // kept in that case.
            String[] s = sRange.split("-");
            if (s.length == 2) {
                // Float.valueOf throws NumberFormatException if either part is not a number.
                range[0] = Float.valueOf(s[0]);
                range[1] = Float.valueOf(s[1]);
            }
        }
        return range;
    }

    public static boolean isRangeOfTemp(float temp) {
        float[] range = getBodyTmpRange();
        // Both bounds are inclusive, so 37.3 counts as in range under the default 35.0–37.3.
        return temp >= range[0] && temp <= range[1];
    }

    /**
     * Compares the value inclusively against the heart-rate range, so 120 is inside the default
     * 60–120.
     */
    public static boolean isRangeOfHeart(float temp) {
        int[] range = getHeartRateRange();
        return temp >= range[0] && temp <= range[1];
    }


    //HeartRateRange
    public static void saveHeartRateRange(int min, int max) {
        getSP().putString(getUserName() + "HeartRateRange", min + "-" + max);
    }

    public static int[] getHeartRateRange() {
        // Defaults of 60 and 120 apply unless a well-formed "min-max" string is saved;
        // Integer.valueOf throws on non-numeric parts.
        int[] range = new int[]{60, 120};
        String sRange = getSP().getString(getUserName() + "HeartRateRange");
        if (!StringUtils.isTrimEmpty(sRange)) {
            String[] s = sRange.split("-");
            if (s.length == 2) {
                range[0] = Integer.valueOf(s[0]);
                range[1] = Integer.valueOf(s[1]);
            }
        }
        return range;
    }

    public static void putTmpFull(boolean full) {
        getSP().putBoolean(getUserName() + "TmpFull", full);
    }

    public static boolean getTmpFull() {
        return getSP().getBoolean(getUserName() + "TmpFull");
    }

    //TimerTime  TimerTimeFull
    public static void saveTimerTime(int mins) {
        getSP().putInt(getUserName() + "TimerTime", mins);
    }

    public static int getTimerTime() {
        // Falls back to 4 minutes when no timer length has been saved.
        return getSP().getInt(getUserName() + "TimerTime", 4);
    }

    public static void putTimerTimeFull(boolean full) {
        getSP().putBoolean(getUserName() + "TimerTimeFull", full);
    }

    public static boolean getTimerTimeFull() {
        return getSP().getBoolean(getUserName() + "TimerTimeFull");
    }

}
