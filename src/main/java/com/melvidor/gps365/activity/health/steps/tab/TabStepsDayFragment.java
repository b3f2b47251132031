/*
 * Day tab that charts steps as 24 hourly bars. initData creates the calendar dialog and draws an
 * empty chart for the current date, and initData2 requests that day's data. The arrows and a
 * calendar pick each request another day through getDataOfDay, and onCallBackOfHistory redraws the
 * chart from the returned list. initListener registers on the dialog created in initData, so
 * initData must run first.
 */
package com.melvidor.gps365.activity.health.steps.tab;

import android.os.Bundle;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.melvidor.gps365.activity.health.HealthHelper;
import com.melvidor.gps365.activity.health.model.HealthModel;
import com.melvidor.gps365.activity.health.model.HealthSummary;
import com.melvidor.gps365.databinding.FragmentTabStepsDayBinding;
import com.melvidor.gps365.util.MyTimeUtils;
import com.melvidor.gps365.widget.dialog.CommonCalendarDialog;
import com.melvidor.gps365.widget.formatter.DateFormatter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Desc: 日统计
 * Use: 24小时
 * 不足一小时的，取起始时间
 */
public class TabStepsDayFragment extends TabBaseStepsFragment<FragmentTabStepsDayBinding> {
    CommonCalendarDialog commonCalendarDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        commonCalendarDialog = new CommonCalendarDialog();
        showUI(null, date);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The picked year, month and day are turned into a Date, and that whole day is requested.
        commonCalendarDialog.setDataChangeListener((view, year, month, dayOfMonth) -> {
            commonCalendarDialog.dismiss();
            getDataOfDay(commonCalendarDialog.convertDate(year, month, dayOfMonth));
        });
    }

    @Override
    protected IAxisValueFormatter getXFormatter(Chart chart) {
        return new DateFormatter(chart);
    }

    /**
     * Returns the same calendar day at the given hour, in the default time zone, with smaller
     * fields cleared. For example, hour 13 gives 13:00:00.000, which the selection text shows as
     * 13:00.
     */
    private Date getHourStartDate(Date dateParam, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateParam);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    @Override
    protected void onClickDateLeft() {
        super.onClickDateLeft();
        // Requests the day before the shown date. The redraw happens later, in
        // onCallBackOfHistory.
        getDataOfDay(MyTimeUtils.getFutureDate(date, -1));
    }

    @Override
    protected void onClickDateRight() {
        super.onClickDateRight();
        getDataOfDay(MyTimeUtils.getFutureDate(date, 1));
    }

    @Override
    protected void onClickDate() {
        super.onClickDate();
        commonCalendarDialog.show(getChildFragmentManager(), "commonCalendar");
    }

    @Override
    protected void onCallBackOfHistory(List<HealthModel> dataList, Date startTime, Date endTime) {
        super.onCallBackOfHistory(dataList, startTime, endTime);
        showUI(dataList, startTime);
    }

    @Override
    protected void initData2() {
        getDataOfDay(date);
    }

    /**
     * Also called with a null list from initData to draw the empty first chart.
     */
    private void showUI(List<HealthModel> dataList, Date dateParam) {

        setDateTitleOfDay(dateParam);
        mBarList.clear();
        // Hourly readings are treated as running totals, so each bar shows the rise over the
        // highest reading so far. lastStep only moves upward. For example, readings 100, 250, 0
        // and 300 give bars 100, 150, 0 and 50.
        int lastStep = 0;

        for (int i = 0; i < 24; i++) {
            int incrementStep = 0;
            int step = HealthHelper.getStepsByHour(i, dataList);
            if (step > lastStep) {
                incrementStep = step - lastStep;
            }
            BarEntry barEntry = new BarEntry(i, incrementStep);
            barEntry.setData(getHourStartDate(dateParam, i));
            mBarList.add(barEntry);
            if (step >= lastStep) {
                lastStep = step;
            }
        }

        setChartData(mBarList);

        // The totals come from the hourly summary of the list, not from the sum of the bars.
        HealthSummary hourSummary = getHealthSummaryOfHours(dataList);
        showTotalSteps(hourSummary.getTotalSteps());
        showTotalDistance(hourSummary.getTotalDistance());

    }

    @Override
    protected boolean getCalendarImageDateVisible() {
        return true;
    }
}
