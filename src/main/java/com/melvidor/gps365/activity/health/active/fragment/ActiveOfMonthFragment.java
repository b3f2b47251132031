/*
 * Monthly version of the active-time chart, with one bar per day of the month. Data is fetched
 * with getDataOfMonth, and the arrows move the shown date one month back or forward before
 * fetching again. When the history arrives, the base class stores it in historyList, and showUI
 * rebuilds the title, bars and total from it. In rest mode each day's value is 1440 minus the
 * active minutes.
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
import com.melvidor.gps365.widget.formatter.MonthFormatter;

import java.util.Date;
import java.util.List;

public class ActiveOfMonthFragment extends ActiveBaseFragment<FragmentHealthActiveBinding> {

    @Override
    protected IAxisValueFormatter getXFormatter(Chart chart) {
        return new MonthFormatter(chart);
    }

    @Override
    protected void onClickDateLeft() {
        super.onClickDateLeft();
        // Shifts the shared date by one month; getData in the base class stores it again before
        // the request is sent.
        date = MyTimeUtils.getFutureNMonthDay(date, -1);
        getDataOfMonth(date);
    }

    @Override
    protected void initData2() {
        // Draws once right away, possibly with a null historyList; the summary and the per-day
        // sums treat null as empty, so this shows zeros until data arrives.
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
    protected void onCallBackOfHistory(List<HealthModel> list,
                                       Date date, Date date1) {
        super.onCallBackOfHistory(list, date, date1);
        // The base call has already stored the list in historyList, which showUI reads.
        showUI(date);

    }

    private void showUI(Date date) {
        setDateTitleOfMonth(date);
        refreshChart(date);
        HealthSummary healthSummary = getHealthSummaryOfDay(historyList);
        // In rest mode the total is the month's minutes minus active minutes. For example, 30 days
        // with 600 active minutes gives 30*1440-600 = 42600.
        int min=isActiveMode()?healthSummary.getTotalTime():MyTimeUtils.getDaysOfMonth(date)*24*60-healthSummary.getTotalTime();
        showTotalActive(min);
    }

    private void refreshChart(Date date) {
        mBarList.clear();
        // Each day adds a value bar followed by a zero bar, so real bars sit at x = 0, 2, 4 and so
        // on. A 30-day month yields 60 entries. Days are counted forward from the given date
        // itself.
        for (int i = 0; i < MyTimeUtils.getDaysOfMonth(date); i++) {
            Date date1 = MyTimeUtils.getFutureDate(date, i);
            int y = getDataByDate(date1);
            // The x value is the current list size, taken before the add, so indices stay
            // consecutive.
            BarEntry barEntry = new BarEntry(CollectionUtils.size(mBarList), y);
            barEntry.setData(date1);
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
        // Several records on the same day are summed first. Rest mode then subtracts from a full
        // day, for example 90 active minutes gives 1350.
        return isActiveMode()?min:24*60-min;

    }
}
