/*
 * Week tab that moves the date seven days with the arrows and requests that week's history. When
 * the data arrives, it redraws the chart and totals from historyList. The chart always starts at
 * the first day of the week holding the date and shows seven days. Each day bar is followed by a
 * zero-height spacer entry. Unlike the month tab, the title is set inside refreshChart.
 */
package com.melvidor.gps365.activity.health.distance.tab;

import com.blankj.utilcode.util.CollectionUtils;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.melvidor.gps365.activity.health.model.HealthModel;
import com.melvidor.gps365.activity.health.model.HealthSummary;
import com.melvidor.gps365.databinding.FragmentTabDistanceBinding;
import com.melvidor.gps365.util.MyTimeUtils;
import com.melvidor.gps365.widget.formatter.WeekFormatter;

import java.util.Date;
import java.util.List;

public class TabDistanceWeekFragment extends TabBaseDistanceFragment<FragmentTabDistanceBinding> {

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    protected IAxisValueFormatter getXFormatter(Chart mChart) {
        return new WeekFormatter(mChart);
    }

    @Override
    protected void onClickDateLeft() {
        super.onClickDateLeft();
        // Moving by seven days lands in the previous week, and refreshChart aligns the date to
        // that week's first day.
        date = MyTimeUtils.getFutureDate(date, -7);
        getDataOfWeek(date);
    }

    @Override
    protected void initData2() {
        // Draws with the current historyList before the fetch; the callback redraws with the
        // result.
        showUI(date);
        getDataOfWeek(date);
    }

    @Override
    protected void onClickDateRight() {
        super.onClickDateRight();
        date = MyTimeUtils.getFutureDate(date, 7);
        getDataOfWeek(date);
    }

    @Override
    protected void onCallBackOfHistory(List<HealthModel> result, Date startDate, Date endDate) {
        super.onCallBackOfHistory(result, startDate, endDate);
        showUI(startDate);
    }

    private void showUI(Date date) {
        refreshChart(date);

        // Totals cover the whole historyList as last received, not only the drawn days.
        HealthSummary healthSummary = getHealthSummaryOfDay(historyList);
        showTotalSteps(healthSummary.getTotalSteps());
        showTotalDistance(healthSummary.getTotalDistance());
    }

    private void refreshChart(Date startDate) {
        setDateTitleOfWeek(startDate);
        // Aligning to the week's first day means a mid-week date still gives the full week.
        Date curFirstDate = MyTimeUtils.getCurWeekFirstDay(startDate);
        mBarList.clear();
        // Seven days produce 14 entries: day i's bar at x = 2i and its spacer at 2i + 1, so x runs
        // 0 to 13.
        for (int i = 0; i < 7; i++) {
            Date curDate = MyTimeUtils.getFutureDate(curFirstDate, i);
            int stepsOfRang = getDistanceByDate(curDate);
            float xval = CollectionUtils.size(mBarList);
            BarEntry entry1 = new BarEntry(xval, stepsOfRang);
            entry1.setData(curDate);

            mBarList.add(entry1);
            // The zero-height entry at the next x leaves a gap between day bars.
            BarEntry entry2 = new BarEntry(CollectionUtils.size(mBarList), 0f);
            mBarList.add(entry2);
        }
        setChartData(mBarList);
    }
}
