/*
 * Carries the totals for a period: distance in metres, kilocalories, steps and time. The fields
 * are package-private, so classes in this package can set them directly as well as through the
 * setters. Nothing is summed or computed here.
 */
package com.melvidor.gps365.activity.health.model;

public class HealthSummary {
    //    总距离 米
    int totalDistance;
    //    总卡路里
    float totalKcal;

    //    总步数
    int totalSteps;
    //    总时间
    int totalTime;

    public int getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public float getTotalKcal() {
        return totalKcal;
    }

    public void setTotalKcal(float totalKcal) {
        this.totalKcal = totalKcal;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * Lists all four totals in one line for logging.
     */
    @Override
    public String toString() {
        return "HealthSummary{" +
                "totalDistance=" + totalDistance +
                ", totalKcal=" + totalKcal +
                ", totalSteps=" + totalSteps +
                ", totalTime=" + totalTime +
                '}';
    }
}
