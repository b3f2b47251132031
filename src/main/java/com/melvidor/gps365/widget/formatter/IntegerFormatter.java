/*
 * Labels only whole values, so the axis shows no fractional ticks.
 */
package com.melvidor.gps365.widget.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class IntegerFormatter implements IAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The value is scaled by ten and truncated: 2.0 gives 20 and "2", 2.5 gives 25 and "", and
        // 0.05 gives 0 and "0".
        value *= 10;
        int max = ((int) value);
        if (max == 0) {
            return "0";
        }
        if (max % 10 == 0) {
            return (max / 10) + "";
        }
        return "";
    }
}
