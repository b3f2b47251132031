/*
 * Weekly version of the active-time chart, with seven day bars starting from the first day of the
 * week returned by MyTimeUtils. The arrows move the date by seven days and fetch that week's
 * history. The callback stores the list, and showUI redraws the bars and the total. In rest mode
 * the values are counted down from 1440 minutes per day and 10080 per week.
 */
package com.melvidor.gps365.activity.health.active.fragment;

import com.blankj.utilcode.util.CollectionUtils;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.melvidor.gps365.activity.health.model.HealthModel;
import com.melvidor.gps365.activity.health.model.HealthSummary;
import com.melvidor.gps365.databinding.FragmentHealthActiveBinding;
import com.melvidor.gps365.util.MyTimeUtils;
import com.melvidor.gps365.widget.formatter.WeekFormatter;

import java.util.Date;
import java.util.List;

public class ActiveOfWeekFragment extends ActiveBaseFragment<FragmentHealthActiveBinding> {
    @Override
    protected IAxisValueFormatter getXFormatter(Chart chart) {
        return new WeekFormatter(chart);
    }

    @Override
    protected void onClickDateLeft() {
        super.onClickDateLeft();
        // Moves back exactly seven days. getCurWeekFirstDay later snaps the result to the start of
        // its week.
        date = MyTimeUtils.getFutureDate(date, -7);
        getDataOfWeek(date);
    }

    @Override
    protected void initData2() {
        // Renders before the request returns; if historyList is still null, the totals and bars
        // come out as zero.
        showUI(date);
        getDataOfWeek(date);
    }

    @Override
    protected void onClickDateRight() {
        super.onClickDateRight();
        date = MyTimeUtils.getFutureDate(date, +7);
        getDataOfWeek(date);
    }

    @Override
    protected void onCallBackOfHistory(List<HealthModel> list, Date date, Date date1) {
        super.onCallBackOfHistory(list, date, date1);
        historyList = list;
        showUI(date);
    }

    private void showUI(Date date) {
        refreshChart(date);

        HealthSummary healthSummary = getHealthSummaryOfDay(historyList);
        // For example, 300 active minutes in rest mode gives 7*24*60-300 = 9780.
        int min = isActiveMode() ? healthSummary.getTotalTime() : 7 * 24 * 60 - healthSummary.getTotalTime();
        showTotalActive(min);
    }


    private void refreshChart(Date date) {
        // The title is set from the raw date before that date is moved to the start of the week.
        setDateTitleOfWeek(date);
        date = MyTimeUtils.getCurWeekFirstDay(date);
        mBarList.clear();
        // Each of the 7 days adds a real bar and then a zero spacer, so 14 entries in all, with
        // days at even x values.
        for (int i = 0; i < 7; i++) {
            Date d1 = MyTimeUtils.getFutureDate(date, i);
            int y = getDataByDate(d1);
            BarEntry barEntry = new BarEntry(CollectionUtils.size(mBarList), y);
            barEntry.setData(d1);
            mBarList.add(barEntry);
            mBarList.add(new BarEntry(CollectionUtils.size(mBarList), 0));
        }
        setChartData(mBarList);
    }

    private int getDataByDate(Date date) {
        int min = 0;
        if (!CollectionUtils.isEmpty(historyList)) {
            for (HealthModel model : historyList) {
                if (MyTimeUtils.isThesameDay(date, model.getDate())) {
                    min += model.getSportMins();
                }
            }
        }
        // Sums every record that falls on this day. In rest mode it returns the rest of the day,
        // so 0 active minutes gives 1440.
        return isActiveMode() ? min : 24 * 60 - min;
    }
}
