/*
 * Holds the limits as constants, exposes each through a getter, and checks a value with one
 * isRangeOf method per setting. Each check compares with >= and <=, so both ends pass.
 */
package com.melvidor.gps365.activity.health.utils;

/**
 * Allowed ranges of the health settings; every bound is inclusive. Temperature in ℃, heart rate in
 * bpm, stride (bufu) in cm, weight in kg and the measuring interval in hours.
 */
public class HealthRangeUtils {

    /**
     * 34.0 and 42.0 themselves pass; 33.9 and 42.1 fail.
     */
    private static final float TMP_MIN = 34.0f;
    private static final float TMP_MAX = 42.0f;
    private static final int HEART_MIN = 40;
    private static final int HEART_MAX = 200;
    private static final int BUFU_MIN = 20;
    private static final int BUFU_MAX = 150;
    /**
     * A step target passes from 1000 up to the five-digit 99999.
     */
    private static final int TARGET_STEPS_MIN = 1000;
    private static final int TARGET_STEPS_MAX = 99999;
    /**
     * The measuring interval runs from 1 to 24 hours.
     */
    private static final int TIMER_MIN = 1;
    private static final int TIMER_MAX = 24;
    private static final int WEIGHT_MIN = 10;
    private static final int WEIGHT_MAX = 200;

    public static float getTmpMin() {
        return TMP_MIN;
    }

    public static float getTmpMax() {
        return TMP_MAX;
    }

    public static int getHeartMin() {
        return HEART_MIN;
    }

    public static int getHeartMax() {
        return HEART_MAX;
    }

    public static int getBufuMin() {
        return BUFU_MIN;
    }

    public static int getBufuMax() {
        return BUFU_MAX;
    }

    public static int getTargetStepsMin() {
        return TARGET_STEPS_MIN;
    }

    public static int getTargetStepsMax() {
        return TARGET_STEPS_MAX;
    }

    public static int getTargetTimerMin() {
        return TIMER_MIN;
    }

    public static int getTargetTimerMax() {
        return TIMER_MAX;
    }

    public static int getWeightMin() {
        return WEIGHT_MIN;
    }

    public static int getWeightMax() {
        return WEIGHT_MAX;
    }

    public static boolean isRangeOfTmp(float tmp) {
        // A NaN temperature fails both comparisons and so counts as out of range.
        return tmp >= TMP_MIN && tmp <= TMP_MAX;
    }

    public static boolean isRangeOfHeart(int heart) {
        return heart >= HEART_MIN && heart <= HEART_MAX;
    }

    public static boolean isRangeOfBufu(int bufu) {
        return bufu >= BUFU_MIN && bufu <= BUFU_MAX;
    }

    public static boolean isRangeOfTargetSteps(int targetSteps) {
        return targetSteps >= TARGET_STEPS_MIN && targetSteps <= TARGET_STEPS_MAX;
    }

    public static boolean isRangeOfTimer(int hours) {
        // Zero or a negative hour count is rejected.
        return hours >= TIMER_MIN && hours <= TIMER_MAX;
    }

    public static boolean isRangeOfWeight(int weight) {
        // Exactly 10 kg or 200 kg passes; 9 kg and 201 kg fail.
        return weight >= WEIGHT_MIN && weight <= WEIGHT_MAX;
    }
}
