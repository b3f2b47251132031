/* Small replacement for MPAndroidChart's BarChart: draws each entry as a plain bar from 0. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Draws each bar as a filled rectangle from zero to its value, 0.85 x units wide; unlike
 * MPAndroidChart, it draws no value labels or shadows.
 */
public class BarChart extends Chart<BarData> {

    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        this.drawValueAboveBar = enabled;
    }

    @Override
    protected float getXOffset() {
        return 0.5f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = pixelsPerX() * 0.85f / 2;
        float zero = toPixelY(0f);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < getData().getDataSetCount(); i++) {
            IBarDataSet set = getData().getDataSetByIndex(i);
            paint.setColor(set.getColor());
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float x = toPixelX(e.getX());
                float y = toPixelY(e.getY());
                canvas.drawRect(x - half, Math.min(y, zero), x + half, Math.min(Math.max(y, zero), content.bottom), paint);
            }
        }
    }
}
