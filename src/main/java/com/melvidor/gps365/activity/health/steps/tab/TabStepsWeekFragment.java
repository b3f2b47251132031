/*
 * Week tab that charts seven day bars, each followed by a zero gap bar, from historyList.
 * initData2 draws from the current history and then requests the week. The arrows move date by
 * seven days and request again. onCallBackOfHistory redraws from the returned start date.
 */
package com.melvidor.gps365.activity.health.steps.tab;

import com.blankj.utilcode.util.CollectionUtils;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.melvidor.gps365.activity.health.model.HealthModel;
import com.melvidor.gps365.activity.health.model.HealthSummary;
import com.melvidor.gps365.databinding.FragmentTabStepsWeekBinding;
import com.melvidor.gps365.util.MyTimeUtils;
import com.melvidor.gps365.widget.formatter.WeekFormatter;

import java.util.Date;
import java.util.List;

public class TabStepsWeekFragment extends TabBaseStepsFragment<FragmentTabStepsWeekBinding> {
    @Override
    public void initListener() {
        super.initListener();

    }

    @Override
    protected IAxisValueFormatter getXFormatter(Chart chart) {
        return new WeekFormatter(chart);
    }

    @Override
    protected void onClickDateLeft() {
        super.onClickDateLeft();
        // Moves the date a whole week back, so the week shown changes while the weekday stays the
        // same.
        date = MyTimeUtils.getFutureDate(date, -7);
        getDataOfWeek(date);
    }

    @Override
    protected void initData2() {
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
    protected void onCallBackOfHistory(List<HealthModel> list, Date start, Date end) {
        super.onCallBackOfHistory(list, start, end);
        showUI(start);
    }

    private void showUI(Date date) {
        refreshChart(date);
        // The totals cover the whole of historyList, whatever days it holds.
        HealthSummary weekSummary = getHealthSummaryOfDay(historyList);
        showTotalSteps(weekSummary.getTotalSteps());
        showTotalDistance(weekSummary.getTotalDistance());
    }

    private void refreshChart(Date date) {
        setDateTitleOfWeek(date);
        // Bars always start at the first day of the date's week, not at the date itself.
        Date firstDateOfWeek = MyTimeUtils.getCurWeekFirstDay(date);
        mBarList.clear();

//计算每一天的，数据
        for (int i = 0; i < 7; i++) {

            // The x positions run 0 to 13: a day bar, then a gap bar, for each of the seven days.
            Date dayParam = MyTimeUtils.getFutureDate(firstDateOfWeek, i);
            int stepsOfTheDay = getStepsByDate(dayParam);
            BarEntry barEntry = new BarEntry(CollectionUtils.size(mBarList), stepsOfTheDay);
            barEntry.setData(dayParam);//设置横坐标日期
            mBarList.add(barEntry);
            mBarList.add(new BarEntry(CollectionUtils.size(mBarList), 0f));
        }
        setChartData(mBarList);

    }

    /**
     * Adds up the steps of the records that fall on the same calendar day. An empty or null list
     * returns 0.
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
