/*
 * Labels x positions through MyTimeUtils.getWeekByDate2, using the entry's date when getDate finds
 * one.
 */
package com.melvidor.gps365.widget.formatter;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.melvidor.gps365.util.MyTimeUtils;

import java.util.Date;

/**
 * 图表 横轴标题值格式化，显示星期
 */
public class WeekFormatter extends BaseChartFormatter implements IAxisValueFormatter {

    Chart mChart;

    public WeekFormatter(Chart mChart) {
        this.mChart = mChart;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        Date date = getDate(mChart, value);
        if (date != null) {
            return MyTimeUtils.getWeekByDate2(date);
        } else {
            // Otherwise the date is MyTimeUtils.getCurWeekFirtDay moved on by the truncated value,
            // so positions without data still get a label.
            return MyTimeUtils.getWeekByDate2(MyTimeUtils.getFutureDate(MyTimeUtils.getCurWeekFirtDay(), (int) value));
        }
    }
}
