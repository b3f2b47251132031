/*
 * Labels x axis positions with the time of the Date stored on the matching entry of the chart's
 * first data set. Unlike BaseChartFormatter, it accepts only plain Date data.
 */
package com.melvidor.gps365.widget.formatter;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 图表横轴 值转换器
 */
public class DateFormatter implements IAxisValueFormatter {

    /**
     * Defaults to "HH:mm" in English, so a Date at 9:05 is shown as "09:05".
     */
    private SimpleDateFormat mFormater;

    private Chart mBarChart;

    public DateFormatter(Chart barChart) {
        this.mBarChart = barChart;
        mFormater = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    }

    /**
     * Lets callers choose another pattern, such as one that includes the day.
     */
    public DateFormatter(Chart barChart, SimpleDateFormat format) {
        this.mBarChart = barChart;
        this.mFormater = format;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Negative positions get no label.
        if (value < 0) {
            return "";
        }

        String date = "";
        DataSet dataSet = (DataSet) mBarChart.getData().getDataSetByIndex(0);
        // CollectionUtils.size counts a null list as zero, so positions past the end, or a data
        // set without entries, give an empty label.
        if (value < CollectionUtils.size(dataSet.getEntries())) {
            int idx2 = (int) value;
            // Fractional positions such as 1.5 fail this check and stay blank.
            if (idx2 == value) {
                Entry barEntry = (Entry) dataSet.getEntries().get(idx2);
                Object data = barEntry.getData();
                if (data != null && data instanceof Date) {
                    Date curDate = (Date) data;
                    date = TimeUtils.date2String(curDate, mFormater);
                }
            }
        }

        return date;
    }

}
