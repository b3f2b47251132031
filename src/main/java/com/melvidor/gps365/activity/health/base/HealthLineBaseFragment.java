/*
 * Base for a health screen that charts one day of readings, either body temperature or heart rate
 * as chosen by isTmp(), with a dial and a list below. Data enters through showUI: readings are
 * filtered to the configured range, sorted, plotted on the line chart, and listed, and the first
 * one goes on the dial. The date arrows and the calendar change the shown day. The start button
 * asks the server to measure, then a fetch 30 s later shows the result, while a 15 s handler loop
 * refreshes the day while today is shown.
 */
package com.melvidor.gps365.activity.health.base;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.health.DateMode;
import com.melvidor.gps365.activity.health.HealthHelper;
import com.melvidor.gps365.activity.health.model.HealthModel;
import com.melvidor.gps365.activity.health.model.HeartModel;
import com.melvidor.gps365.activity.health.model.TmpModel;
import com.melvidor.gps365.activity.health.sp.HealthSPMannager;
import com.melvidor.gps365.api.HealthCommonResponse;
import com.melvidor.gps365.api.HttpHelper;
import com.melvidor.gps365.base.adapter.BaseHolder;
import com.melvidor.gps365.base.adapter.DefaultAdapter;
import com.melvidor.gps365.bean.HealthInfo;
import com.melvidor.gps365.util.MyTimeUtils;
import com.melvidor.gps365.util.TextStyleUtils;
import com.melvidor.gps365.widget.CircleProgressView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 带有曲线图表格的表盘
 */

public abstract class HealthLineBaseFragment<T extends ViewBinding> extends HealthBaseFragment<T> {
    /**
     * Holds a mix of HealthModel, TmpModel and HeartModel items, so it is typed on Object and the
     * holder branches on the runtime type.
     */
    protected MyAdapter adapter;
    /**
     * Reused for every redraw: setChartBarUI clears and refills it before handing it to the chart.
     */
    protected List<Entry> mLineBarList = new ArrayList<>();


    /**
     * True selects temperature mode and false heart-rate mode; it decides the filter, the chart y
     * value, the dial scale and the text of each row.
     */
    protected abstract boolean isTmp();

    @Override
    protected void localHandleMessage(Message msg) {
        super.localHandleMessage(msg);
        // The message is queued again after every run, so the refresh repeats every 15 s until
        // cancelTimerOfGetDayData removes it; data is only reloaded while the shown day is today.
        if (msg.what == MSG_WHAT_DAY_TIMER_GET) {
            Log.i(TAG, "timer get data of day");
            if (TimeUtils.isToday(date)) {
                getDataOfDay(date, false);
            }
            startTimerOfGetDayData();
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The chart must be set up with its empty dataset before showUI below pushes entries into
        // it.
        LineChart chart_line_heart = getLineChart();
        initLineChart(chart_line_heart);
        // The adapter has to exist before showUI, which writes into its list.
        adapter = new MyAdapter(new ArrayList<>());
        getList().setLayoutManager(new LinearLayoutManager(mContext));
        getList().setAdapter(adapter);
        // Paints the empty state first (24 blank hourly points, a zero dial, a hidden list) so the
        // screen is filled while getDataOfDay loads the selected day.
        showUI(new ArrayList<>(), TimeUtils.getNowDate());
        getDataOfDay(date);
    }

    @Override
    public void initListener() {
        super.initListener();
        getBtnStart().setOnClickListener(v -> startMeasure());
    }

    @Override
    protected void onClickDateLeft() {
        super.onClickDateLeft();
        // Moves the shown day back by one and reloads it.
        date = MyTimeUtils.getFutureDate(date, -1);
        getDataOfDay(date);

    }

    @Override
    protected void onClickDateRight() {
        super.onClickDateRight();
        // Moves the shown day forward by one and reloads it.
        date = MyTimeUtils.getFutureDate(date, 1);
        getDataOfDay(date);
    }

    @Override
    protected void onClickDate() {
        super.onClickDate();
        commonCalendarDialog.show(getChildFragmentManager(), "commonCalendar");
    }

    @Override
    protected void onCallBackOfCalendar(Date date) {
        super.onCallBackOfCalendar(date);
        // Resets the chart, dial and list to the empty state under the picked day's title.
        showUI(new ArrayList<>(), date);
    }

    @Override
    protected void onCallBackOfHistory(List<HealthModel> list, Date start, Date end) {
        super.onCallBackOfHistory(list, start, end);
        // The range's start date is used as the title day.
        showUI(list, start);

    }

    /**
     * 显示ui
     *
     * @param list     数据
     * @param dateTemp 数据对应的时间
     */
    private void showUI(List<HealthModel> list, Date dateTemp) {
        List<HealthModel> listNew;
        // Readings outside the configured range are dropped before anything is drawn or listed.
        if (isTmp()) {
            listNew = filterTmp(list);
        } else {
            listNew = filterHeartRate(list);
        }

        // Sorting must come before the chart, which numbers points from the end, and before the
        // first (newest) element is taken as the dial value.
        HealthHelper.sortHistoryHealth2(listNew);
        setDateTitleOfDay(dateTemp);
        setChartBarUI(listNew);
        // Order matters: showLocalUI appends one row to the adapter, and setDataToAdapter below
        // then replaces the whole list, dropping that row. Swapping the two calls would show the
        // newest reading twice.
        if (!CollectionUtils.isEmpty(listNew)) {
            HealthModel healthModel = listNew.get(0);
            showLocalUI(healthModel);
        } else {
            showLocalUI(null);
        }
        setDataToAdapter(listNew);
    }

    protected void onCompleteMeasure() {

    }

    protected void onStartMeasure() {

    }

    /**
     * 过滤不合理的体温
     *
     * @param list
     * @return
     */
    private List<HealthModel> filterTmp(List<HealthModel> list) {
        List<HealthModel> listNew = new ArrayList<>();
        for (HealthModel healthModel : list) {
            float tmp = healthModel.getTmp();
            // The float reading is truncated before the range check, so 37.9 is tested as 37.
            if (!HealthSPMannager.isRangeOfTemp((int) tmp)) {
                continue;
            }
            listNew.add(healthModel);
        }
        return listNew;
    }

    /**
     * 过滤不合理的心率
     *
     * @param list
     * @return
     */
    private List<HealthModel> filterHeartRate(List<HealthModel> list) {
        List<HealthModel> listNew = new ArrayList<>();
        for (HealthModel healthModel : list) {
            int heartRate = healthModel.getHeartRate();
            // Heart rates outside the range kept by HealthSPMannager are skipped.
            if (!HealthSPMannager.isRangeOfHeart(heartRate)) {
                continue;
            }
            listNew.add(healthModel);
        }
        return listNew;
    }

    /**
     * 更新图表数据：有数据时每条数据一个点，从列表末尾开始以0为起点编号；
     * 无数据时填充当天24个小时的空点
     *
     * @param listData
     */
    private void setChartBarUI(List<HealthModel> listData) {
        mLineBarList.clear();
        // With no readings the chart still gets 24 points at x = 0..23 with y = -1, each carrying
        // as data the Date at that hour of the day held in the date field.
        if (CollectionUtils.isEmpty(listData)) {
            for (int i = 0; i < 24; i++) {
                float startTime = i;
                Entry barEntry = new Entry(startTime, -1);
                Date startDate = MyTimeUtils.getStartOfOneDay(date);
                Calendar instance = Calendar.getInstance();
                instance.setTime(startDate);
                instance.set(Calendar.HOUR_OF_DAY, i);
                barEntry.setData(instance.getTime());
                mLineBarList.add(barEntry);
            }
        } else {
            int size = listData.size();
            int index = 0;
            // Walks the list backwards so the last element gets x = 0: for [a, b, c], c is at x =
            // 0, b at 1 and a at 2. Each entry keeps its reading's Date as data.
            for (int i = size - 1; i >= 0; i--) {
                HealthModel healthModel = listData.get(i);
                float startTime = index;
                Entry barEntry = new Entry(startTime, 0);
                // The y value is the temperature or the heart rate, depending on the mode.
                float y = isTmp() ? healthModel.getTmp() : healthModel.getHeartRate();
                barEntry.setY(y);
                Date date = healthModel.getDate();
                barEntry.setData(date);
                mLineBarList.add(barEntry);
                index++;
            }
        }

        setLineChartData(mLineBarList);

    }


    /**
     * 初始化chart
     *
     * @param chart
     */
    private void initLineChart(LineChart chart) {
        // Touch stays on so points can be tapped, while drag, scale and pinch zoom are off, so the
        // view cannot be panned or scaled.
        chart.setDrawGridBackground(false);
        chart.getDescription().setEnabled(false);
        // enable touch gestures
        chart.setTouchEnabled(true);  //查看表格属性
        // disable scaling and dragging
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);


        LimitLine llXAxis = new LimitLine(10f);
        llXAxis.setLineWidth(4f);
        llXAxis.enableDashedLine(10f, 10f, 0f);
        llXAxis.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        llXAxis.setTextSize(10f);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setEnabled(true);
        // The x axis starts at 0 to match the first entry index set in setChartBarUI.
        xAxis.setAxisMinimum(0);
        xAxis.setDrawLabels(true);
        xAxis.setValueFormatter(getXFormatter(chart)); //设置x轴label
        xAxis.setTextColor(Color.parseColor("#CCCCCC"));
        xAxis.setTextSize(8);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLabels(true);
        // limit lines are drawn behind data (and not on top)
        leftAxis.setDrawLimitLinesBehindData(true);  //是否在数据后面绘制限制线
        // Extra space below and above the data, given in percent of the y range.
        leftAxis.setSpaceBottom(50);
        leftAxis.setSpaceTop(10);
        leftAxis.setDrawGridLines(false);
        leftAxis.setEnabled(true);
        leftAxis.setAxisMinimum(0);
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextColor(Color.GRAY);
        leftAxis.setDrawLabels(true);
        YAxis rightAxis = chart.getAxisRight();
        // disable dual axis (only use LEFT axis)
        rightAxis.setEnabled(false);

        chart.getAxisRight().setEnabled(false); // no right axis

        chart.setClipValuesToContent(false);  //设置是否将绘制内容剪切到视图边界

        // set data
        setLineChartData(chart, null);

        // get the legend (only possible after setting data)
        Legend l = chart.getLegend();
        // The single dataset has an empty label, and no legend is drawn.
        l.setEnabled(false);
    }

    /**
     * Subclass layouts must contain the ids chart_line_history, list, btn_start, tv_content and
     * progress; each getter looks its view up from the binding root on every call, with nothing
     * cached.
     */
    protected LineChart getLineChart() {
        return binding.getRoot().findViewById(R.id.chart_line_history);
    }

    protected void setLineChartData(List<Entry> lineChartDataBars) {
        setLineChartData(getLineChart(), lineChartDataBars);
    }

    protected void setLineChartData(LineChart chartLine, List<Entry> lineChartDataBars) {
        // When a dataset already exists, its entries are replaced in place. notifyDataChanged
        // recalculates the data bounds before the chart recomputes its axes and redraws.
        if (chartLine.getData() != null &&
                chartLine
                        .getData()
                        .getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) chartLine.getData().getDataSetByIndex(0);
            set1.setEntries(lineChartDataBars);

            chartLine.getData().notifyDataChanged();
            chartLine.notifyDataSetChanged();
            chartLine.invalidate();
        } else {
            // create a dataset and give it a type
            ArrayList<Entry> values = new ArrayList<>();
            // On the first call, from initLineChart with null, there is no data yet, so an empty
            // styled dataset is created; later calls take the branch above.
            LineDataSet set1 = new LineDataSet(values, "");

            initLinearChartDataSetStyle(set1);

            // create a data object with the datasets
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            LineData data = new LineData(dataSets);

            // set data
            chartLine.setData(data);

        }
    }


    /**
     * Draws a green line with circle markers and a light green fill under it, tied to the left
     * axis, with no crosshair on tap.
     */
    private void initLinearChartDataSetStyle(LineDataSet set1) {
        set1.setDrawIcons(false);

        // green lines and points
        set1.setColor(Color.parseColor("#01C94B"));
        set1.setLineWidth(2f);

        set1.setDrawCircleHole(true);
        set1.setDrawCircles(true);
        set1.setCircleColor(Color.parseColor("#01C94B"));

        set1.setValueTextSize(9f);

        set1.setFormLineWidth(1f);
        set1.setFormSize(15.f);

        // 设置渲染曲线的方式  是圆滑的还是平直的
        set1.setMode(LineDataSet.Mode.LINEAR);
        set1.setDrawValues(false);  //不绘制每个点的值

        set1.setDrawFilled(true);

        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setDrawHighlightIndicators(false); //tap的时候不显示十字线
        set1.setFillColor(Color.parseColor("#E3FFED"));

        set1.setDrawValues(true);
        set1.setValueTextColor(Color.parseColor("#01C94B"));
    }

    /**
     * Every row uses item_health_heart whatever the view type, and binds through Holder.
     */
    public class MyAdapter extends DefaultAdapter<Object> {

        public MyAdapter(List<Object> infos) {
            super(infos);
        }

        @Override
        public BaseHolder<Object> getHolder(View v, int viewType) {
            return new Holder(v);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_health_heart;
        }

        public class Holder extends BaseHolder<Object> {
            @BindView(R.id.tv_date)
            TextView mTvDate;
            @BindView(R.id.tv_content)
            TextView mTvContent;

            public Holder(View itemView) {
                super(itemView);
            }


            @Override
            public void setData(Object data, int position) {
                // HealthModel rows carry both readings, so the mode picks which one is shown;
                // temperature gets one decimal, so 36.54 becomes 36.5.
                if (data instanceof HealthModel) {
                    //包含体温和心率
                    HealthModel model = (HealthModel) data;
                    // Every row type formats its date as yyyy/MM/dd HH:mm with the English locale.
                    mTvDate.setText(TimeUtils.date2String(model.getDate(), new SimpleDateFormat(
                            "yyyy/MM/dd HH:mm", Locale.ENGLISH)));
                    String s;
                    if (isTmp()) {
                        s = String.format("%.1f", model.getTmp());
                    } else {
                        s = model.getHeartRate() + "";
                    }
                    String text;
                    if (isTmp()) {
                        text = getString(R.string._n_sheshi, s);
                    } else {
                        text = getString(R.string._n_heart_per_min, model.getHeartRate());
                    }
                    // The bare number s is passed along with the full sentence to the styling
                    // helper.
                    HealthHelper.styleTextCommonOfBlack(mTvContent, text, s);
                } else if (data instanceof TmpModel) {
                    TmpModel model = (TmpModel) data;
                    mTvDate.setText(TimeUtils.date2String(model.getDate(), new SimpleDateFormat(
                            "yyyy/MM/dd HH:mm", Locale.ENGLISH)));
                    String s = String.format("%.1f", model.getTmp());
                    String text = getString(R.string._n_sheshi, s);
                    HealthHelper.styleTextCommonOfBlack(mTvContent, text, s);
                } else {
                    // Any item that is neither HealthModel nor TmpModel is cast to HeartModel.
                    HeartModel model = (HeartModel) data;
                    mTvDate.setText(TimeUtils.date2String(model.getDate(), new SimpleDateFormat(
                            "yyyy/MM/dd HH:mm", Locale.ENGLISH)));
                    String s = model.getHeart() + "";
                    String text = getString(R.string._n_heart_per_min, model.getHeart());
                    HealthHelper.styleTextCommonOfBlack(mTvContent, text, s);
                }
            }
        }
    }

    protected RecyclerView getList() {
        return binding.getRoot().findViewById(R.id.list);
    }


    /**
     * Replaces all rows rather than adding, and hides the list when there are none.
     */
    protected void setDataToAdapter(List<HealthModel> listData) {
        adapter.getInfos().clear();
        adapter.getInfos().addAll(listData);
        adapter.notifyDataSetChanged();
        getList().setVisibility(CollectionUtils.isEmpty(listData) ? View.GONE : View.VISIBLE);
    }

    /**
     * 添加一条数据
     *
     * @param tmpModel
     */
    protected void setDataToAdapter(TmpModel tmpModel) {
        // Appends one row and always shows the list.
        adapter.getInfos().add(tmpModel);
        adapter.notifyDataSetChanged();
        getList().setVisibility(View.VISIBLE);
    }

    /**
     * 添加一条数据
     *
     * @param heartModel
     */
    protected void setDataToAdapter(HeartModel heartModel) {
        adapter.getInfos().add(heartModel);
        adapter.notifyDataSetChanged();
        getList().setVisibility(View.VISIBLE);
    }

    /**
     * 添加一条数据
     *
     * @param healthModel
     */
    protected void setDataToAdapter(HealthModel healthModel) {
        // Appends one row without touching the list's visibility.
        adapter.getInfos().add(healthModel);
        adapter.notifyDataSetChanged();
    }


    /**
     * Set only after the server accepts the start request and cleared by stopMeasure; while it is
     * set, another tap shows a toast instead of sending a new request.
     */
    private boolean isStartMeasure = false;

    //开始测量
    protected void startMeasure() {
        if (!isStartMeasure) {
            // The button text changes before the request is sent; a rejected request or an error
            // resets it through stopMeasure.
            getBtnStart().setText(R.string.measure_doing);
            HttpHelper.startMeasure(new Observer<HealthCommonResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                    onStartMeasure();
                }

                @Override
                public void onNext(HealthCommonResponse healthCommonResponse) {
                    if (healthCommonResponse.isOK()) {
                        // Only an OK response starts the 30 s wait for a result.
                        isStartMeasure = true;
                        startTimer();
                        getBtnStart().setText(getString(R.string.measure_doing));
                    } else {
                        stopMeasure();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    stopMeasure();
                    onCompleteMeasure();
                }

                @Override
                public void onComplete() {
                    onCompleteMeasure();
                }
            });
        } else {
            ToastUtils.showShort(R.string.measure_doing);
        }

    }

    private Button getBtnStart() {
        return binding.getRoot().findViewById(R.id.btn_start);
    }

    /**
     * 开启30s定时，之后获取当天最新数据
     */
    private void startTimer() {
        // After 30 s, fetches all of today's readings and shows the first one on the dial, only if
        // isCreate() still holds. The measuring state is reset whether or not data came back.
        mHandler.postDelayed(() -> {
            Date start = MyTimeUtils.getStartOfOneDay(TimeUtils
                    .getNowDate());
            Date end = MyTimeUtils.getEndOfOneDay(TimeUtils.getNowDate());
            HttpHelper.getHealthList(TimeUtils.date2String(start, HealthHelper
                    .getSimpleDateFormat()), TimeUtils
                    .date2String(end, HealthHelper.getSimpleDateFormat()), DateMode
                    .Day.getMode(), new Observer<List<HealthInfo>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(List<HealthInfo> infos) {
                    if (!CollectionUtils.isEmpty(infos) && isCreate()) {
                        HealthInfo healthModel = infos.get(0);
                        HealthModel healthModel2 = HealthHelper.parseHealth(healthModel
                                .getHealth());
                        showLocalUI(healthModel2);
                    }
                    stopMeasure();
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.showShort(e.toString());
                    stopMeasure();
                }

                @Override
                public void onComplete() {

                }
            });
        }, 1000 * 30);
    }

    /**
     * 本地显示体温或者心率
     *
     * @param healthModel
     */
    protected void showLocalUI(HealthModel healthModel) {
        // Builds a fresh HealthModel holding only the shown value and passes it to
        // setHeartTmpData, with null for the other kind.
        if (healthModel != null) {
            HealthModel model = new HealthModel();

            if (isTmp()) {
                // Updates the big text and appends a row. The dial is scaled by ten so one decimal
                // survives: if the range's upper bound were 42, the max would be 420 and 36.5
                // would animate to 365.
                TmpModel tmpModel = HealthHelper.convertTmpModel(healthModel);
                setTmpUI(healthModel.getTmp());
                setDataToAdapter(tmpModel);
                getMyProgress().setMax((int) (HealthSPMannager.getBodyTmpRange()[1] *
                        10));
                getMyProgress().showAnimation((int) (tmpModel.getTmp() * 10));
                model.setTmp(tmpModel.getTmp());
                HealthHelper.setHeartTmpData(null, model);
            } else {
                HeartModel heartModel = HealthHelper.convertHeartModel(healthModel);
                setHeartUI(heartModel.getHeart());
                setDataToAdapter(heartModel);
                // Heart rate uses the same ×10 scale, so 72 animates to 720.
                getMyProgress().setMax(HealthSPMannager.getHeartRateRange()[1] * 10);
                getMyProgress().showAnimation(heartModel.getHeart() * 10);
                model.setHeartRate(heartModel.getHeart());
                HealthHelper.setHeartTmpData(model, null);
            }


        } else {
            // With no reading, the dial animates to 0 and the text shows 0.0 or 0.
            getMyProgress().showAnimation(0);
            if (isTmp()) {
                setTmpUI(0);
            } else {
                setHeartUI(0);
            }
        }

    }

    private void setTmpUI(float tmp) {
        // %.1f keeps one decimal; the number is passed with the full sentence to TextStyleUtils,
        // along with size 25 and black.
        String s = String.format("%.1f", tmp);
        setStyleText(s, getString(R.string._n_sheshi, s));
    }

    private void setHeartUI(int heart) {
        String s = heart + "";
        setStyleText(s, getString(R.string._n_heart_per_min, heart));
    }

    private void setStyleText(String s, String text0) {
        TextStyleUtils.styleText(getTvContent(), 25, Color.BLACK, text0, s);
    }

    private TextView getTvContent() {
        return binding.getRoot().findViewById(R.id.tv_content);
    }

    private CircleProgressView getMyProgress() {
        return binding.getRoot().findViewById(R.id.progress);
    }

    private void stopMeasure() {
        // Clears the guard so the next tap can start a new measurement.
        isStartMeasure = false;
        getBtnStart().setText(getString(R.string.start_measure));
    }


    /**
     * Handler message id for the day refresh loop; both queuing and removeMessages match on it.
     */
    private final int MSG_WHAT_DAY_TIMER_GET = 0x547;

    /**
     * 请求当前日期数据的定时器，用于刷新界面
     */
    private final int DURATION_DAY_DATA_GET = 1000 * 15;

    /**
     * Queues one refresh after 15 s; localHandleMessage queues the next each time it runs.
     */
    protected void startTimerOfGetDayData() {
        mHandler.sendEmptyMessageDelayed(MSG_WHAT_DAY_TIMER_GET, DURATION_DAY_DATA_GET);
    }

    protected void cancelTimerOfGetDayData() {
        mHandler.removeMessages(MSG_WHAT_DAY_TIMER_GET);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the refresh loop so that no queued message reloads data once the view is gone.
        cancelTimerOfGetDayData();

    }
}
