/*
 * Sets the style of a single-series bar chart and later swaps its bars. initBarChartStyle must run
 * first because it installs one empty BarDataSet. setChartData returns without doing anything
 * unless the chart already holds data with at least one set, and it then replaces that set's
 * entries.
 */
package com.melvidor.gps365.activity.health;

import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class ChartViewUtils {

    public static void initBarChartStyle(BarChart chart, MarkerView marker, IAxisValueFormatter xAxisFormatter) {
        // A null chart is ignored. The marker may be null, in which case no marker is attached.
        if (null == chart) return;

        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);

        chart.getDescription().setEnabled(false);

        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        chart.setMaxVisibleValueCount(60);

        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);
        // 支持单指滑动，双指缩放
        chart.setScaleEnabled(true);

        chart.setDrawGridBackground(false);

        if (marker != null){
            chart.setMarker(marker);
            marker.setChartView(chart);
        }

        // 如果需要手势过程中还能看到所有Marker则需要这个属性
        chart.setDrawMarkers(true);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //纵向禁用线
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps labels on whole x values, one per bar index. The minimum of -0.4
        // starts the axis left of 0 so the bar at x = 0 is not cut off at the edge.
        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(-0.4f);
        //设置x轴的颜色
        xAxis.setAxisLineColor(Color.parseColor("#DFE2E6"));
        //设置标签字体颜色
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setTextSize(9f);

        // 左Y轴开启
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setDrawLabels(true);
        //设置y轴的颜色
        leftAxis.setAxisLineColor(Color.parseColor("#DFE2E6"));
        // Zero bottom space together with the minimum of 0 keeps the bars' base on the x axis.
        leftAxis.setSpaceBottom(0);
        //指定y轴线宽
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        //设置标签字体颜色
        leftAxis.setTextColor(Color.parseColor("#999999"));
        leftAxis.setTextSize(9f);
        //设置背景线条为虚线

        leftAxis.enableGridDashedLine(10f, 10f, 0f);

        // 开启针对y轴的横向网格线
        leftAxis.setDrawGridLines(true);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        chart.getLegend().setEnabled(false);

        // This empty set is a placeholder; its color and hidden values stay in place when
        // setChartData swaps in real entries.
        List<BarEntry> yVals1 = new ArrayList<>();
        BarDataSet set1 = new BarDataSet(yVals1, "");

        set1.setDrawIcons(false);

        // 柱子颜色
        set1.setColor(Color.parseColor("#5FA1F7"));
        // 柱子上面不显示文本
        set1.setDrawValues(false);


        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);

        chart.setData(data);
    }

    public static void setChartData(BarChart chart, List<BarEntry> stepsList) {
        if (chart == null || chart.getData() == null || ((BarData) chart.getData()).getDataSetCount() <= 0) {
            return;
        }

        // Only set 0 is updated, matching the single set created in initBarChartStyle.
        BarDataSet set1 = (BarDataSet) ((BarData)chart.getData()).getDataSetByIndex(0);
        set1.setEntries(stepsList);
        ((BarData)chart.getData()).notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

}
