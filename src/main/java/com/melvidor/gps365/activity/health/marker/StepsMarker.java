/*
 * Chart marker for the highlighted bar. refreshContent casts the entry to BarEntry and shows the
 * Date in its data object as HH:mm. It then styles the bar's Y value into a steps label at size
 * 15.
 */
package com.melvidor.gps365.activity.health.marker;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.melvidor.gps365.R;
import com.melvidor.gps365.util.TextStyleUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StepsMarker extends MarkerView {

    private TextView tvMarkerDate;
    private TextView tvContent;

    public StepsMarker(Context context) {
        super(context, R.layout.layout_markview);
        tvMarkerDate = findViewById(R.id.tv_marker_date);
        tvContent = findViewById(R.id.tv_marker_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The cast throws ClassCastException if the chart's entries are not BarEntry, and the data
        // object must be a Date or null.
        BarEntry barEntry = (BarEntry) e;
        Date date = (Date) e.getData();
        // With no date, the date view keeps whatever text it showed before.
        if (date != null) {
            // Locale.ENGLISH keeps the digits the same on every device locale; a new formatter is
            // built on each refresh.
            String time = TimeUtils.date2String(date, new SimpleDateFormat("HH:mm", Locale.ENGLISH));
            tvMarkerDate.setText(time);
        }
        // The cast truncates the float Y toward zero; for example, 1234.9 shows as 1234 steps.
        int logic = (int) barEntry.getY();
        String steps = StringUtils.getString(R.string._n_steps, logic);
        TextStyleUtils.styleText(tvContent, 15, Color.parseColor("#2E303B"), steps, logic + "");
    }
}
