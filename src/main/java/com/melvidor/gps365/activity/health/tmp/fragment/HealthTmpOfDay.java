/*
 * Day temperature line chart. It starts the day-data timer in initData and cancels the timer when
 * a measurement begins. After each measurement completes, it starts another one while the host
 * activity is alive. Axis labels are dates, the calendar icon is shown, and isTmp reports
 * temperature mode.
 */
package com.melvidor.gps365.activity.health.tmp.fragment;

import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.melvidor.gps365.databinding.FragmentHealthHeartTmpBinding;
import com.melvidor.gps365.widget.formatter.DateFormatter;

public class HealthTmpOfDay extends HealthTmpBaseFragment<FragmentHealthHeartTmpBinding> {

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        startTimerOfGetDayData();

    }

    @Override
    protected boolean getCalendarImageDateVisible() {
        return true;
    }

    @Override
    protected IAxisValueFormatter getXFormatter(Chart chart) {
        return new DateFormatter(chart);
    }

    @Override
    protected void onStartMeasure() {
        super.onStartMeasure();
        // Stops the timer fetching day data while a measurement runs.
        this.cancelTimerOfGetDayData();
    }

    @Override
    protected void onCompleteMeasure() {
        super.onCompleteMeasure();

        // The check keeps a new measurement from starting once the host activity has finished or
        // been destroyed.
        if (ActivityUtils.isActivityAlive(mContext))
            startMeasure();
    }

    @Override
    protected boolean isTmp() {
        return true;
    }
}
