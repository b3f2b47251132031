/*
 * Weekly calorie page, with the same flow as the monthly page but over seven days from the first
 * day of the week holding the date. Arrow taps shift the date by seven days and refetch. The
 * history callback stores the returned records in historyList before redrawing, so the chart,
 * title and header totals all read the fresh list.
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
import com.melvidor.gps365.widget.formatter.WeekFormatter;

import java.util.Date;
import java.util.List;

/**
 * 周 卡路里
 */

public class CaloryOfWeekFragment extends CaloryBaseFragment<FragmentHealthCaloryBinding> {

    protected IAxisValueFormatter getXFormatter(Chart chart) {
        return new WeekFormatter(chart);
    }

    @Override
    protected void onClickDateLeft() {
        super.onClickDateLeft();
        // Only the date and the request change; the chart is redrawn when the history callback
        // arrives.
        date = MyTimeUtils.getFutureDate(date, -7);
        getDataOfWeek(date);
    }

    @Override
    protected void initData2() {
        // Draws at once from current data, then requests the week; the callback redraws.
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
    protected void onCallBackOfHistory(List<HealthModel> models, Date start, Date end) {
        super.onCallBackOfHistory(models, start, end);
        // Must be assigned before showUI, which reads historyList for both the bars and the
        // totals.
        this.historyList = models;
        showUI(start);
    }

    private void showUI(Date date) {
        // 刷新chart
        refreshChart(date);

        // 顶部数字
        HealthSummary healthSummary = getHealthSummaryOfDay(historyList);
        showTotalKcal(healthSummary.getTotalKcal());
        showTotalDistance(healthSummary.getTotalDistance());
    }

    private void refreshChart(Date date) {
        // The title uses the date as given; only the bar range is snapped to the week start below.
        setDateTitleOfWeek(date);

        // From here on date is the week's first day, and each bar is that day plus i.
        date = MyTimeUtils.getCurWeekFirstDay(date);

        mBarList.clear();
        for (int i = 0; i < 7; i++) {

            int steps = 0;
            Date tDate = MyTimeUtils.getFutureDate(date, i);
            steps = getDataByDate(tDate);

            // Steps are turned into distance, then distance into kcal.
            float target = HealthHelper.getCal(HealthHelper.getDistance(steps));
            // Real bars get even x values 0 to 12 and spacers odd ones 1 to 13, 14 entries in all.
            BarEntry barEntry = new BarEntry(CollectionUtils.size(mBarList), target);
            barEntry.setData(tDate);
            mBarList.add(barEntry);

            // 每个bar 的位置应该是偶数
            BarEntry emptyBar = new BarEntry(CollectionUtils.size(mBarList), 0);
            mBarList.add(emptyBar);
        }

        setChartData(mBarList);

    }

    /**
     * Sums the steps of all records on the same calendar day, so duplicate records for a day add
     * together. A null or empty list gives 0.
     */
    private int getDataByDate(Date date) {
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
