package com.melvidor.gps365.activity.health.utils;

/**
 * Distance and energy from a step count.
 */
public class CalculatorUtils {

    /**
     * Distance in cm: steps times the stride (bufu) in cm.
     */
    public static int calDistance(int steps, int bufu) {
        return steps * bufu;
    }

    /**
     * Energy in cal for a walk of distance metres by a person of weight kg: weight (kg) × distance
     * (km) × 1.036 gives kcal.
     */
    public static float calculateCal(int distance, int weight) {
        return weight * distance * 1.036f;
    }
}
