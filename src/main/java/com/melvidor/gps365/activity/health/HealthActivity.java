/*
 * Shows one day's steps against a target, a grid of health item cards, and an hourly steps bar
 * chart. onCreate builds the cards from device support, wires the listeners, draws an empty state,
 * requests today's history and styles the chart. Every day change goes through httpData, which
 * stores the date and requests that day. The response is parsed, sorted, filtered into mHistory
 * and drawn by showUI and showStepsChart. The shared date field also labels the date bar, dates
 * the chart bars and is passed to detail pages.
 */
package com.melvidor.gps365.activity.health;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.health.active.ActiveDurationActivity;
import com.melvidor.gps365.activity.health.adapter.HealthItem;
import com.melvidor.gps365.activity.health.calory.HealthCaloryActivity;
import com.melvidor.gps365.activity.health.dialog.HealthBaseDialog;
import com.melvidor.gps365.activity.health.dialog.HealthDataSetDialog;
import com.melvidor.gps365.activity.health.dialog.HealthTimerSetDialog;
import com.melvidor.gps365.activity.health.dialog.StepsOfTargetSetDialog;
import com.melvidor.gps365.activity.health.distance.HealthDistanceActivity;
import com.melvidor.gps365.activity.health.heart.HealthHeartRateActivity;
import com.melvidor.gps365.activity.health.marker.StepsMarker;
import com.melvidor.gps365.activity.health.model.HealthHistoryReponse;
import com.melvidor.gps365.activity.health.model.HealthModel;
import com.melvidor.gps365.activity.health.pop.PopupArrow;
import com.melvidor.gps365.activity.health.sp.HealthSPMannager;
import com.melvidor.gps365.activity.health.steps.HealthStepsActivity;
import com.melvidor.gps365.activity.health.tmp.HealthTmpActivity;
import com.melvidor.gps365.api.HttpHelper;
import com.melvidor.gps365.databinding.ActivityHealthBinding;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.Device365GPSUtils;
import com.melvidor.gps365.util.MyTimeUtils;
import com.melvidor.gps365.util.TextStyleUtils;
import com.melvidor.gps365.widget.SpaceItemDecoration;
import com.melvidor.gps365.widget.dialog.CommonCalendarDialog;
import com.melvidor.gps365.widget.formatter.DateFormatter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HealthActivity extends BaseActivity<ActivityHealthBinding> {

    HealthAdapter mAdapter;

    /**
     * The day being shown. It is set before each request, so it changes even when the request
     * fails.
     */
    private Date date;

    private CommonCalendarDialog commonCalendarDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        date = TimeUtils.getNowDate();
        commonCalendarDialog = new CommonCalendarDialog();

        setHeaderBackgroundColor(Color.WHITE);
        setMyTitleText(Color.BLACK,getString(R.string.health));

        //获取手表所能支持的功能列表
        mAdapter = new HealthAdapter(getHealthItems());
        binding.list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.list.setAdapter(mAdapter);
        binding.list.addItemDecoration(new SpaceItemDecoration(7, 7, 7, 7));

        initListener();

        showUI(null);
        httpData(date);

        initChartStyle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the heart-rate and temperature cards each time the page comes back, because
        // their values are set from history through HealthHelper.setHeartTmpData.
        mAdapter.notifyData(HealthEnum.TYPE_HEART);
        mAdapter.notifyData(HealthEnum.TYPE_TMP);
    }

    protected BarChart getBarChart() {
        return binding.getRoot().findViewById(R.id.chart_bar_history);
    }

    /**
     * This must have run before showStepsChart draws anything; otherwise setChartData finds no
     * data set and drops the bars.
     */
    private void initChartStyle() {
        ChartViewUtils.initBarChartStyle(getBarChart(), new StepsMarker(mContext), new DateFormatter(getBarChart()));
    }

    PopupArrow mPopupArrow;

    private void initListener() {
        setRightButton(R.mipmap.ic_shezhi, view -> showPop(view));

        mAdapter.setOnItemClickListener((v, adapter, model, position) -> {

            // Types without a case leave intent null, and startNextPage then does nothing.
            Intent intent = null;

            HealthHolderItem item = (HealthHolderItem) model;
            switch (item.getType()) {
                case TYPE_CAL:
                    intent = new Intent(mContext, HealthCaloryActivity.class);
                    break;
                case TYPE_DISTANCE:
                    intent = new Intent(mContext, HealthDistanceActivity.class);
                    break;
                case TYPE_HEART:
                    intent = new Intent(mContext, HealthHeartRateActivity.class);
                    break;
                case TYPE_TMP:
                    intent = new Intent(mContext, HealthTmpActivity.class);
                    break;
                case TYPE_ACTIVE: {
                    intent = new Intent(mContext, ActiveDurationActivity.class);
                    // Active and rest open the same page, told apart by EXTRA_TYPE: true for
                    // active, false for rest.
                    intent.putExtra("EXTRA_TYPE", true);
                }
                break;
                case TYPE_REST: {
                    intent = new Intent(mContext, ActiveDurationActivity.class);
                    intent.putExtra("EXTRA_TYPE", false);
                }
                break;
            }

            startNextPage(intent);
        });

        // The arrows request the day offset by -1 or +1 from the current date through
        // MyTimeUtils.getFutureDate.
        binding.includeCommonDateBar.imgDateLeft.setOnClickListener(v ->
                httpData(MyTimeUtils.getFutureDate(date, -1))
        );

        binding.includeCommonDateBar.imgDateRight.setOnClickListener(view ->
                httpData(MyTimeUtils.getFutureDate(date, 1))
        );

        binding.circleProgress.setOnClickListener(v ->
                startNextPage(new Intent(mContext, HealthStepsActivity.class)));

        binding.includeCommonDateBar.llDate.setOnClickListener(v -> {
            // The calendar opens on the shown day; a picked day dismisses it and loads that day.
            commonCalendarDialog.setDate(date);
            commonCalendarDialog.show(getSupportFragmentManager(), "commonDateDialog");
        });

        commonCalendarDialog.setDataChangeListener((view, year, month, day) -> {
            commonCalendarDialog.dismiss();
            httpData(commonCalendarDialog.convertDate(year, month, day));
        });
    }

    private void startNextPage(Intent intent) {
        if (intent != null) {
            // Each detail page receives the shown date as a Serializable extra.
            intent.putExtra("date", date);
            ActivityUtils.startActivity(intent);
        }
    }

    private void showPop(View view) {
        // The popup and its listener are created once and reused on later taps.
        if (mPopupArrow == null) {
            mPopupArrow = new PopupArrow(view.getContext());
            mPopupArrow.setListener((v, adapter, model, position) -> {
                mPopupArrow.dismiss();

                HealthBaseDialog dialog = null;
                switch (((HealthItem) model).getTextId()) {
                    //步数设置
                    case R.string.item_step_target_set:
                        dialog = new StepsOfTargetSetDialog();
                        dialog.show(getSupportFragmentManager(), "showStepsTarget");
                        break;
                    case R.string.item_health_data_set:
                        // The data and timer dialogs open only when isCurrentDevice("905S") is
                        // true; otherwise a toast shows.
                        if(isCurrentDevice("905S")){
                            dialog = new HealthDataSetDialog();
                            dialog.show(getSupportFragmentManager(), "HealthDataSetDialog");
                        }else{
                            ToastUtils.showShort(R.string.not_support);
                        }
                        break;
                    case R.string.item_timer_measure_set:
                        if(isCurrentDevice("905S")){
                            dialog = new HealthTimerSetDialog();
                            dialog.show(getSupportFragmentManager(), "HealthTimerSetDialog");
                        }else{
                            ToastUtils.showShort(R.string.not_support);
                        }
                        break;
                }

                if (dialog != null) {
                    // The callback is set after show, which works because it only runs once the
                    // user confirms; the page is then redrawn from the model HealthHelper holds.
                    dialog.setConfirmCallback(() -> showUI(HealthHelper.getHealthModel()));
                }
            });
        }
        mPopupArrow.setBlurBackgroundEnable(false);
        mPopupArrow.showPopupWindow(view);
    }

    private void httpData(Date date) {
        this.date = date;
        getHealthHistory(MyTimeUtils.getStartOfOneDay(date), MyTimeUtils.getEndOfOneDay(date), DateMode.Day);
    }

    private void showUI(HealthModel model) {
        HealthHelper.setHealth(model);

        int step = HealthHelper.getSteps();
        int targetSteps = HealthSPMannager.getTargetSteps();
        // Float division then truncation, for example 4500 of 6000 steps gives 75. A target of 0
        // gives Infinity, which casts to Integer.MAX_VALUE and is clamped to 100, or NaN when
        // steps are also 0, which casts to 0.
        int progress = (int) (step / (targetSteps * 1.0f) * 100);
        String stepCount = getString(R.string._n_steps, step);
        String lineText = step + "";
        binding.circleProgress.setProgress(progress > 100 ? 100 : progress);

        TextStyleUtils.styleText(binding.tvCurrentSteps, 30, Color.parseColor("#333333"), stepCount, lineText);

        binding.tvTargetSteps.setText(getString(R.string._n_target_steps, targetSteps));

        mAdapter.notifyData();

        binding.includeCommonDateBar.tvDate.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)));
    }

    private List<HealthHolderItem> getHealthItems() {
        List<HealthHolderItem> list = new ArrayList<>();
        list.add(new HealthHolderItem(HealthEnum.TYPE_ACTIVE));
        list.add(new HealthHolderItem(HealthEnum.TYPE_REST));
        // Active, rest and calories are always present. Distance needs step support or the
        // combined support, and heart rate and temperature need the combined support.
        list.add(new HealthHolderItem(HealthEnum.TYPE_CAL));

        //有步数或者是同时支持三个则要添加健康项的距离
        if(Device365GPSUtils.isShowHealthSteps() || Device365GPSUtils.isShowHealthStepsHeartRateTmp()){
            list.add(new HealthHolderItem(HealthEnum.TYPE_DISTANCE));
        }

        if (Device365GPSUtils.isShowHealthStepsHeartRateTmp()) {
            list.add(new HealthHolderItem(HealthEnum.TYPE_HEART));
            list.add(new HealthHolderItem(HealthEnum.TYPE_TMP));
        }

        return list;
    }

    protected void getHealthHistory(Date beginTime, Date endTime, DateMode format) {
        // Both bounds use HealthHelper's format, and the mode letter tells the server how to group
        // the data.
        HttpHelper.getHealthHistoryList(
                TimeUtils.date2String(beginTime, HealthHelper.getSimpleDateFormat()),
                TimeUtils.date2String(endTime, HealthHelper.getSimpleDateFormat()),
                format.getMode(),
                new Observer<List<HealthHistoryReponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The progress dialog opens here and closes in onComplete or onError.
                        getProgressDialog().showProgressDilog(getString(R.string.loadding_data));
                    }

                    @Override
                    public void onNext(List<HealthHistoryReponse> responses) {
                        // Drops the result when the page's view is already gone.
                        if (isNullForView()) return;

                        List<HealthModel> list = new ArrayList<>();
                        // An empty response clears mHistory and redraws the UI with no data.
                        if (CollectionUtils.isEmpty(responses)) {
                            mHistory = null;
                            showUI(HealthHelper.parseHealth(null));
                            showStepsChart(mHistory);
                            return;
                        }

                        for (HealthHistoryReponse response : responses) {
                            HealthModel health = HealthHelper.parseHealth(response.getHealth());

                            // Responses whose health field does not parse are skipped.
                            if (health != null) {
                                list.add(health);
                            }
                        }

                        HealthHelper.sortHistoryHealth(list);

                        // Only the filtered list feeds the chart. The heart and temperature search
                        // and the summary use the full sorted list, whose last entry drives
                        // showUI.
                        mHistory = HealthHelper.filterErrorData(list);


                        HealthHelper.setHeartTmpData(findNotZeroHeartData(list), findNotZeroTempData(list));

                        showUI(list.isEmpty() ? HealthHelper.parseHealth(null) : list.get(list.size() - 1));

                        showStepsChart(mHistory);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismisses and clears mHistory before the view check, so the dialog never
                        // stays open and stale data is not kept even when the page is gone.
                        getProgressDialog().dissmissProgressDilog();

                        mHistory = null;
                        if (isNullForView()) return;
                        showUI(HealthHelper.parseHealth(null));
                        showStepsChart(mHistory);
                    }

                    @Override
                    public void onComplete() {
                        getProgressDialog().dissmissProgressDilog();
                    }
                });
    }

    /**
     * 倒着找最后一个非0数据
     */
    private HealthModel findNotZeroTempData(List<HealthModel> list) {
        // Scans from the end and returns the newest entry with a temperature above 0, or null. For
        // example, values 36.5, 0, 0 return the first entry.
        for (int i = list.size() - 1; i >= 0; i--) {
            HealthModel healthModel = list.get(i);
            Log.i(tag, "healthModel:" + healthModel);
            if (healthModel.getTmp() > 0) {
                Log.i(tag, "findNotZeroTempData:"+healthModel);
                return healthModel;
            }
        }
        return null;
    }

    /**
     * 倒着找最后一个非0数据
     */
    private HealthModel findNotZeroHeartData(List<HealthModel> list) {
        // Same backward scan as findNotZeroTempData, but for heart rate; returns null when every
        // rate is 0 or the list is empty.
        for (int i = list.size() - 1; i >= 0; i--) {
            HealthModel healthModel = list.get(i);
            Log.i(tag, "healthModel:" + healthModel);
            if (healthModel.getHeartRate() > 0) {
                Log.i(tag, "findNotZeroHeartData:"+healthModel);
                return healthModel;
            }
        }
        return null;
    }

    private void showStepsChart(List<HealthModel> mHistory) {
        List<BarEntry> barEntries = new ArrayList<>();

        int hourData;
        int hourLastData = 0;
        int hourCurrentUseData;
        // Hourly readings are treated as running totals. Each bar is the rise over the highest
        // earlier value, or 0 if there is no rise. For example, 100, 250, 200, 300 give bars 100,
        // 150, 0, 50, because the running max stays 250 through the dip.
        for (int i = 0; i < 24; i++) {
            hourData = HealthHelper.getStepsByHour(i, mHistory);
            hourCurrentUseData = hourData > hourLastData ? hourData - hourLastData : 0;
            BarEntry entry = new BarEntry(i, hourCurrentUseData);
            // Each bar carries its hour's start date for the marker to read.
            entry.setData(HealthHelper.getHourStartDate(date, i));
            barEntries.add(entry);

            hourLastData = hourData >= hourLastData ? hourData : hourLastData;
        }

        ChartViewUtils.setChartData(getBarChart(), barEntries);
    }

    //保存请求过来的数据
    private List<HealthModel> mHistory;

    /**
     * Returns the filtered history from the last successful response, or null after an empty or
     * failed one. The returned list is the same one the activity holds.
     */
    public List<HealthModel> getmHistory() {
        return mHistory;
    }
}
