/*
 * Lets entry data that is not a plain Date supply its own date to BaseChartFormatter.
 */
package com.melvidor.gps365.widget.formatter;

import java.util.Date;

public interface ChartDataInterface {
    Date getChartDate();
}
