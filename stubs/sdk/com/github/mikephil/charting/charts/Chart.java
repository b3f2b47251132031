/* Small replacement for MPAndroidChart's Chart: a View keeping data, axes, legend, marker and listener; plain axes, selects on tap. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Keeps the data, axis ranges and plot area, draws the left axis, the subclass's data, the x axis
 * and the marker, and selects a value on tap; unlike MPAndroidChart it never draws the
 * description, legend or right axis, and it stores but ignores the drag, scale, pinch-zoom,
 * grid-background and max-visible-count switches.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    private T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private MarkerView marker;
    private boolean drawMarkers = true;
    private OnChartValueSelectedListener selectionListener;
    private Highlight highlighted;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground = true;
    private boolean clipValuesToContent;
    private int maxVisibleValueCount = 100;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The plot area in pixels, set before each draw and tap. */
    protected final RectF content = new RectF();
    private float xMin;
    private float xMax = 1f;
    private float yMin;
    private float yMax = 1f;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        notifyDataSetChanged();
    }

    /** Takes the axis ranges from the data again (after ChartData.notifyDataChanged). */
    public void notifyDataSetChanged() {
        if (data == null) {
            return;
        }
        xMin = data.getXMin() - getXOffset();
        xMax = data.getXMax() + getXOffset();
        if (xAxis.isAxisMinimumSet()) {
            xMin = xAxis.getAxisMinimum();
        }
        float range = data.getYMax() - data.getYMin();
        yMin = axisLeft.isAxisMinimumSet() ? axisLeft.getAxisMinimum()
                : data.getYMin() - range * axisLeft.getSpaceBottom() / 100f;
        yMax = data.getYMax() + range * axisLeft.getSpaceTop() / 100f;
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setDrawMarkers(boolean enabled) {
        this.drawMarkers = enabled;
    }

    public OnChartValueSelectedListener getOnChartValueSelectedListener() {
        return selectionListener;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setClipValuesToContent(boolean enabled) {
        this.clipValuesToContent = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        this.maxVisibleValueCount = count;
    }

    /** Room added on both sides of the x range, in x units (half a bar for bar charts). */
    protected abstract float getXOffset();

    protected abstract void drawData(Canvas canvas);

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected float toPixelX(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    protected float toPixelY(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    /** Width in pixels of one x unit. */
    protected float pixelsPerX() {
        return content.width() / (xMax - xMin);
    }

    private void computeContent() {
        float left = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled() ? dp(axisLeft.getTextSize()) * 3 : 0f;
        float bottom = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? dp(xAxis.getTextSize()) * 2 : 0f;
        content.set(getPaddingLeft() + left, getPaddingTop() + dp(8), getWidth() - getPaddingRight() - dp(8),
                getHeight() - getPaddingBottom() - bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        computeContent();
        paint.setStrokeWidth(dp(1));
        if (axisLeft.isEnabled()) {
            setTextPaint(axisLeft, Paint.Align.RIGHT);
            // There are always five evenly spaced labels here, unlike MPAndroidChart, whose label
            // count defaults to six and whose steps are rounded to readable values.
            for (int i = 0; i <= 4; i++) {
                float value = yMin + (yMax - yMin) * i / 4;
                float y = toPixelY(value);
                if (axisLeft.isDrawLabelsEnabled()) {
                    canvas.drawText(label(axisLeft, value), content.left - dp(4), y, paint);
                }
                if (axisLeft.isDrawGridLinesEnabled()) {
                    float[] dash = axisLeft.getGridDash();
                    paint.setColor(0xFFDDDDDD);
                    paint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
                    canvas.drawLine(content.left, y, content.right, y, paint);
                    paint.setPathEffect(null);
                }
            }
            paint.setColor(axisLeft.getAxisLineColor());
            paint.setStrokeWidth(dp(axisLeft.getAxisLineWidth()));
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        canvas.save();
        if (clipValuesToContent) {
            canvas.clipRect(content);
        }
        drawData(canvas);
        canvas.restore();
        if (xAxis.isEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            paint.setStrokeWidth(dp(xAxis.getAxisLineWidth()));
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
            if (xAxis.isDrawLabelsEnabled()) {
                setTextPaint(xAxis, Paint.Align.CENTER);
                float step = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1f;
                // Labels fall on every granularity step, unlike MPAndroidChart, which also thins
                // them to fit its label count.
                for (float x = (float) Math.ceil(xMin / step) * step; x <= xMax; x += step) {
                    canvas.drawText(label(xAxis, x), toPixelX(x), content.bottom + dp(xAxis.getTextSize()) * 1.5f, paint);
                }
            }
        }
        if (drawMarkers && marker != null && highlighted != null) {
            marker.draw(canvas, toPixelX(highlighted.getX()), toPixelY(highlighted.getY()));
        }
    }

    private void setTextPaint(AxisBase axis, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(axis.getTextColor());
        paint.setTextSize(dp(axis.getTextSize()));
        paint.setTextAlign(align);
    }

    private static String label(AxisBase axis, float value) {
        IAxisValueFormatter formatter = axis.getValueFormatter();
        return formatter != null ? formatter.getFormattedValue(value, axis) : String.valueOf(Math.round(value));
    }

    /** A tap selects the value of the first data set within half an x unit of it, else nothing. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        // Only a finished tap acts; unlike MPAndroidChart there is no dragging or zooming, and
        // only the first data set is searched, by x distance alone.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            computeContent();
            float x = xMin + (event.getX() - content.left) / pixelsPerX();
            Entry nearest = null;
            if (data.getDataSetCount() > 0) {
                IDataSet<? extends Entry> set = data.getDataSetByIndex(0);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    if (Math.abs(e.getX() - x) <= 0.5f
                            && (nearest == null || Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x))) {
                        nearest = e;
                    }
                }
            }
            if (nearest == null) {
                highlighted = null;
                if (selectionListener != null) {
                    selectionListener.onNothingSelected();
                }
            } else {
                highlighted = new Highlight(nearest.getX(), nearest.getY(), 0);
                if (marker != null) {
                    marker.refreshContent(nearest, highlighted);
                }
                if (selectionListener != null) {
                    selectionListener.onValueSelected(nearest, highlighted);
                }
            }
            invalidate();
        }
        return true;
    }
}
