/*
 * Monthly calorie page. It loads the month's health records, sums steps per day, turns each day's
 * steps into calories by way of distance, and draws one bar per day. Arrow taps move the date by a
 * month and refetch. The history callback then redraws the title, chart and header totals from
 * historyList. initData2 draws once with whatever data is already present before the first fetch
 * returns.
 */
package com.melvidor.gps365.activity.health.calory.fragment;

import com.blankj.utilcode.util.CollectionUtils;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.melvidor.gps365.activity.health.HealthHelper;
import com.melvidor.gps365.activity.health.model.HealthModel;
import com.melvidor.gps365.activity.health.model.HealthSummary;
import com.melvidor.gps365.databinding.FragmentHealthCaloryBinding;
import com.melvidor.gps365.util.MyTimeUtils;
import com.melvidor.gps365.widget.formatter.MonthFormatter;

import java.util.Date;
import java.util.List;

/**
 * 每月 卡路里
 */

public class CaloryOfMonthFragment extends CaloryBaseFragment<FragmentHealthCaloryBinding> {

    protected IAxisValueFormatter getXFormatter(Chart chart) {
        return new MonthFormatter(chart);
    }

    @Override
    protected void onClickDateLeft() {
        super.onClickDateLeft();
        // Only the date and the request change here; the chart is redrawn when onCallBackOfHistory
        // delivers the new month.
        date = MyTimeUtils.getFutureNMonthDay(date,-1);
        getDataOfMonth(date);
    }

    @Override
    protected void initData2() {
        // Draws at once, possibly from empty data, so the page is not blank while the request
        // runs.
        showUI(date);
        getDataOfMonth(date);
    }

    @Override
    protected void onClickDateRight() {
        super.onClickDateRight();
        date = MyTimeUtils.getFutureNMonthDay(date,1);
        getDataOfMonth(date);
    }

    @Override
    protected void onCallBackOfHistory(List<HealthModel> models, Date start, Date end) {
        super.onCallBackOfHistory(models, start, end);
        // Redraws from the start date of the returned range, so the bars line up with the fetched
        // period.
        showUI(start);
    }

    private void showUI(Date date) {
        // 刷新时间
        setDateTitleOfMonth(date);

        // 刷新chart
        refreshChart(date);

        // 顶部数字
        HealthSummary healthSummary = getHealthSummaryOfDay(historyList);
        showTotalKcal(healthSummary.getTotalKcal());
        showTotalDistance(healthSummary.getTotalDistance());
    }

    private void refreshChart(Date date) {
        // One bar pair is made per day counted here.
        int month = MyTimeUtils.getDaysOfMonth(date);
        mBarList.clear();
        for (int i = 0; i < month; i++) {
            // Days are stepped forward from date by i, so the bars cover the month only when date
            // is its first day.
            Date d = MyTimeUtils.getFutureDate(date, i);
            int steps = getStepsByDate(d);
            float cal = HealthHelper.getCal(HealthHelper.getDistance(steps));
            // x comes from the list size, so real bars sit at 0, 2, 4 and so on, and a 30-day
            // month yields 60 entries.
            BarEntry barEntry = new BarEntry(CollectionUtils.size(mBarList), cal);
            barEntry.setData(d);
            mBarList.add(barEntry);

            // 每个bar 的位置应该是偶数
            BarEntry emptyBar = new BarEntry(CollectionUtils.size(mBarList), 0);
            // The zero-height spacer has no data attached, which is why selecting it shows
            // nothing.
            mBarList.add(emptyBar);
        }
        setChartData(mBarList);
    }

    /**
     * Adds the steps of every record on the same calendar day as date. Several records for one day
     * are summed, and a null or empty list gives 0 steps.
     */
    private int getStepsByDate(Date date){
        int result = 0;
        if (!CollectionUtils.isEmpty(historyList)) {
            for (HealthModel healthModel : historyList) {
                Date d = healthModel.getDate();
                if (MyTimeUtils.isThesameDay(date, d)) {
                    result = result + healthModel.getSteps();
                }
            }
        }

        return result;
    }

}
