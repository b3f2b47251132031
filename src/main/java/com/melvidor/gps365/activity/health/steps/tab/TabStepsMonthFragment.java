/*
 * Month tab that charts the steps of each day, with a zero bar after every day bar as a gap.
 * initData2 draws from the current history and then requests the month. The arrows move date by
 * one month and request again. onCallBackOfHistory redraws from the returned start date, using
 * historyList.
 */
package com.melvidor.gps365.activity.health.steps.tab;

import com.blankj.utilcode.util.CollectionUtils;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.melvidor.gps365.activity.health.model.HealthModel;
import com.melvidor.gps365.activity.health.model.HealthSummary;
import com.melvidor.gps365.databinding.FragmentTabStepsMonthBinding;
import com.melvidor.gps365.util.MyTimeUtils;
import com.melvidor.gps365.widget.formatter.MonthFormatter;

import java.util.Date;
import java.util.List;

public class TabStepsMonthFragment extends TabBaseStepsFragment<FragmentTabStepsMonthBinding> {


    @Override
    public void initListener() {
        super.initListener();

    }

    @Override
    protected IAxisValueFormatter getXFormatter(Chart chart) {
        return new MonthFormatter(chart);
    }

    @Override
    protected void onClickDateLeft() {
        super.onClickDateLeft();
        // The field is changed first, so later month steps start from the new month.
        date = MyTimeUtils.getFutureNMonthDay(date, -1);
        getDataOfMonth(date);
    }


    @Override
    protected void initData2() {
        showUI(date);
        getDataOfMonth(date);
    }

    @Override
    protected void onClickDateRight() {
        super.onClickDateRight();
        date = MyTimeUtils.getFutureNMonthDay(date, 1);
        getDataOfMonth(date);
    }

    @Override
    protected void onCallBackOfHistory(List<HealthModel> list, Date start, Date end) {
        super.onCallBackOfHistory(list, start, end);
        showUI(start);
    }


    /**
     * Reads historyList rather than a parameter, so it shows whatever list the base class holds at
     * call time.
     */
    private void showUI(Date date) {
        setDateTitleOfMonth(date);
        refreshChart(date);
        //更新总步数
        HealthSummary dayHealthSummary = getHealthSummaryOfDay(historyList);

        showTotalSteps(dayHealthSummary.getTotalSteps());
        showTotalDistance(dayHealthSummary.getTotalDistance());

    }

    private void refreshChart(Date date) {

        //本月的天数

        int dayCount = MyTimeUtils.getDaysOfMonth(date);
        mBarList.clear();
        // Day i is date plus i days, so the bars start at the passed date. The real bars sit at
        // even x positions and the gaps at odd ones. For example, 30 days give 60 entries.
        for (int i = 0; i < dayCount; i++) {
            Date dayParam = MyTimeUtils.getFutureDate(date, i);
            int stepsOfTheDay = getStepsByDate(dayParam);
            BarEntry barEntry = new BarEntry(CollectionUtils.size(mBarList), stepsOfTheDay);
            barEntry.setData(dayParam);//设置横坐标日期
            mBarList.add(barEntry);
            // 空隙处理
            mBarList.add(new BarEntry(CollectionUtils.size(mBarList), 0f));

        }
        setChartData(mBarList);
    }

    /**
     * Adds up the steps of every record that falls on the same calendar day. An empty or null list
     * gives 0.
     */
    private int getStepsByDate(Date dateParam) {
        int steps = 0;
        if (CollectionUtils.isEmpty(historyList))
            return 0;
        for (HealthModel healthModel : historyList) {
            if (MyTimeUtils.isThesameDay(dateParam, healthModel.getDate())) {
                steps += healthModel.getSteps();
            }

        }
        return steps;
    }

}
