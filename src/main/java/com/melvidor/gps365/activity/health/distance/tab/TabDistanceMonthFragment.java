/*
 * Month tab that moves the date by one month with the arrows and requests that month's history.
 * When the data arrives, it redraws the title, chart and totals from historyList. initData2 draws
 * once with the current historyList before the request, and the callback draws again with the
 * result. Each chart entry for a day is followed by a zero-height spacer entry.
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
import com.melvidor.gps365.widget.formatter.MonthFormatter;

import java.util.Date;
import java.util.List;

public class TabDistanceMonthFragment extends TabBaseDistanceFragment<FragmentTabDistanceBinding> {
    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    protected IAxisValueFormatter getXFormatter(Chart mChart) {
        return new MonthFormatter(mChart);
    }

    @Override
    protected void onClickDateLeft() {
        super.onClickDateLeft();
        // The date moves before the request, so the fetch and the later redraw use the new month.
        this.date = MyTimeUtils.getFutureNMonthDay(this.date, -1);
        getDataOfMonth(this.date);
    }

    @Override
    protected void initData2() {
        // Draws before the fetch so the title and axes appear at once; real values come through
        // onCallBackOfHistory.
        showUI(date);
        getDataOfMonth(this.date);
    }

    @Override
    protected void onClickDateRight() {
        super.onClickDateRight();
        this.date = MyTimeUtils.getFutureNMonthDay(this.date, 1);
        getDataOfMonth(this.date);
    }

    @Override
    protected void onCallBackOfHistory(List<HealthModel> result, Date startDate, Date endDate) {
        super.onCallBackOfHistory(result, startDate, endDate);
        // Redraws from the startDate passed with the result, not from this.date.
        showUI(startDate);
    }

    private void showUI(Date startDate) {
        setDateTitleOfMonth(startDate);
        refreshChart(startDate);

        // Totals cover the whole historyList as last received.
        HealthSummary healthSummary = getHealthSummaryOfDay(historyList);
        showTotalSteps(healthSummary.getTotalSteps());
        showTotalDistance(healthSummary.getTotalDistance());
    }

    private void refreshChart(Date startDate) {
        mBarList.clear();
        // One bar per day, counting from startDate for as many days as its month has; a 30-day
        // month gives 60 entries.
        for (int i = 0; i < MyTimeUtils.getDaysOfMonth(startDate); i++) {
            Date curDate = MyTimeUtils.getFutureDate(startDate, i);
            int stepsOfRang = getDistanceByDate(curDate);
            // x is the current list size, so day i's bar sits at x = 2i and its spacer at 2i + 1.
            float xval = CollectionUtils.size(mBarList);
            BarEntry entry1 = new BarEntry(xval, stepsOfRang);
            // Attaches the day to the entry as its data.
            entry1.setData(curDate);

            mBarList.add(entry1);
            // The spacer of height 0 at the next x leaves a gap between day bars.
            BarEntry entry2 = new BarEntry(CollectionUtils.size(mBarList), 0f);
            mBarList.add(entry2);
        }
        setChartData(mBarList);
    }

}
