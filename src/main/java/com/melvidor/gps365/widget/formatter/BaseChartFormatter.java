/*
 * Base class for axis formatters that turn an x position into the Date carried by an entry in the
 * chart's first data set.
 */
package com.melvidor.gps365.widget.formatter;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.Date;

public abstract class BaseChartFormatter {
    /**
     * Only whole values from 0 up to the entry count resolve. With five entries, 2.0 reads entry
     * 2, while 2.5 or 5.0 return null. The entry data must be a Date or a ChartDataInterface,
     * otherwise null is returned.
     */
    protected Date getDate(Chart chart, float value) {
        DataSet dataSet = (DataSet) chart.getData().getDataSetByIndex(0);
        if (value >= 0 && value < dataSet.getEntries().size()) {
            int idx2 = (int) value;
            if (idx2 == value) {
                Entry barEntry = (Entry) dataSet.getEntries().get(idx2);
                Object data = barEntry.getData();
                if (data != null && data instanceof Date) {
                    Date date = (Date) data;
                    return date;
                }
                if (data instanceof ChartDataInterface) {
                    return ((ChartDataInterface) barEntry.getData()).getChartDate();
                }
            }
        }
        return null;
    }
}
