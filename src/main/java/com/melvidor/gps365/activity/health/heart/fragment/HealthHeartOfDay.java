/*
 * Day view of heart rate. After base initialization it starts the day-data timer, and it cancels
 * that timer when a measurement begins. When a measurement completes, it immediately starts
 * another one if the host activity is still alive.
 */
package com.melvidor.gps365.activity.health.heart.fragment;

import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.melvidor.gps365.databinding.FragmentHealthHeartTmpBinding;
import com.melvidor.gps365.widget.formatter.DateFormatter;

public class HealthHeartOfDay extends HealthHeartBaseFragment<FragmentHealthHeartTmpBinding> {
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        startTimerOfGetDayData();
    }

    @Override
    protected boolean isTmp() {
        // Returning false sends the shared base down its non-isTmp path for this fragment.
        return false;
    }

    @Override
    protected IAxisValueFormatter getXFormatter(Chart chart) {
        return new DateFormatter(chart);
    }

    @Override
    protected void onStartMeasure() {
        super.onStartMeasure();
        // Keeps the day-data timer from running during a live measurement; nothing in this class
        // restarts it afterwards.
        cancelTimerOfGetDayData();
    }

    @Override
    protected void onCompleteMeasure() {
        super.onCompleteMeasure();
        // Checking liveness stops the measure, complete, measure cycle once the screen is gone.
        if (ActivityUtils.isActivityAlive(mContext)) {
            startMeasure();
        }
    }

    @Override
    protected boolean getCalendarImageDateVisible() {
        return true;
    }
}
