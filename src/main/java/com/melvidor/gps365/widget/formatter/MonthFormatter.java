/*
 * Formats x axis labels as "MM/dd" dates in one of two modes. With a start date, the label is that
 * date moved on by the truncated value through MyTimeUtils.getFutureDate. Otherwise the date comes
 * from the chart entry through getDate.
 */
package com.melvidor.gps365.widget.formatter;

import com.blankj.utilcode.util.TimeUtils;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.melvidor.gps365.util.MyTimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 图表横轴 值转换器,如 01 /01
 */
public class MonthFormatter extends BaseChartFormatter implements IAxisValueFormatter {

    /**
     * Set only by the Date constructor; when it is non-null it takes priority over the chart.
     */
    Date mStartDate;

    Chart mChart;

    public MonthFormatter(Chart mChart) {
        this.mChart = mChart;
    }

    public MonthFormatter(Date mStartDate) {
        this.mStartDate = mStartDate;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        Date futureDate;
        if (mStartDate != null) {
            futureDate = MyTimeUtils.getFutureDate(mStartDate, ((int) value));
        } else {
            futureDate = getDate(mChart, value);
            if (futureDate == null) {
                // With no resolvable date, the label falls back to the truncated number, so 3.5
                // becomes "3".
                return "" + ((int) value);
            }
        }

        return TimeUtils.date2String(futureDate, new SimpleDateFormat("MM/dd", Locale.ENGLISH));
    }
}
