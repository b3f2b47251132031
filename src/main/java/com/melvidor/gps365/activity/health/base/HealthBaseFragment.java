/*
 * Base fragment for the health history screens. It holds the selected date, the fetched history
 * and the bar entries, and turns a day, week or month into a start and end range for HttpHelper.
 * Parsed, sorted and filtered results go to onCallBackOfHistory, which subclasses override to
 * redraw. Subclasses only draw in initData2, which runs from initData or setUserVisibleHint once
 * the page is visible. The arrow, date and calendar clicks are wired here, and their hooks are
 * filled in by subclasses. A static time stamp spaces requests out across all instances.
 */
package com.melvidor.gps365.activity.health.base;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.health.ChartViewUtils;
import com.melvidor.gps365.activity.health.DateMode;
import com.melvidor.gps365.activity.health.HealthHelper;
import com.melvidor.gps365.activity.health.model.HealthHistoryReponse;
import com.melvidor.gps365.activity.health.model.HealthModel;
import com.melvidor.gps365.activity.health.model.HealthSummary;
import com.melvidor.gps365.api.HttpHelper;
import com.melvidor.gps365.base.BaseFragment;
import com.melvidor.gps365.util.MyTimeUtils;
import com.melvidor.gps365.util.TextStyleUtils;
import com.melvidor.gps365.widget.dialog.CommonCalendarDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class HealthBaseFragment<T extends ViewBinding> extends BaseFragment<T> {
    /**
     * Set only by onCallBackOfHistory. It stays null until the first response or error, so every
     * reader must handle null.
     */
    protected List<HealthModel> historyList;
    protected Date date;
    /**
     * Reused for each redraw: cleared by onCallBackOfHistory and by subclass refreshChart, then
     * filled again.
     */
    protected List<BarEntry> mBarList = new ArrayList<BarEntry>();
    protected CommonCalendarDialog commonCalendarDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        // An optional "date" extra chooses the starting period; without it the current time is
        // used.
        date = (Date) getActivity().getIntent().getSerializableExtra("date");
        if (date == null) {
            date = TimeUtils.getNowDate();
        }
        // The axis formatter comes from the subclass, so the chart is styled before any data is
        // set.
        ChartViewUtils.initBarChartStyle(getBarChart(), null, getXFormatter(getBarChart()));
        // On the first call this flag is still false unless setUserVisibleHint ran earlier, so
        // pages that are not visible yet wait for the hint to draw.
        if (isVisibleToUser) {
            initData2();
        }
        // The dialog is created here, and initListener uses it right away, so initData must run
        // before initListener.
        commonCalendarDialog = new CommonCalendarDialog();
        if (getCalendarImageDateVisible()) {
            View img_date = binding.getRoot().findViewById(R.id.img_date);
            if (img_date != null) {
                img_date.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void initData2() {

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: ");
    }

    @Override
    public void initListener() {

        if (getBarChart() != null) {
            getBarChart().setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    onMyValueSelected(e);
                }

                @Override
                public void onNothingSelected() {
                }
            });
        }
        // Each of these views is optional in a subclass layout, so a listener is attached only
        // when the view exists.
        View img_date_left = binding.getRoot().findViewById(R.id.img_date_left);
        View img_date_right = binding.getRoot().findViewById(R.id.img_date_right);
        View ll_history_date = binding.getRoot().findViewById(R.id.ll_history_date);
        if (img_date_left != null) {

            img_date_left.setOnClickListener(view -> onClickDateLeft());

        }
        if (img_date_right != null) {

            img_date_right.setOnClickListener(view -> onClickDateRight());
        }
        if (ll_history_date != null) {
            ll_history_date.setOnClickListener(view -> onClickDate());
        }

        // A picked calendar day replaces the shared date before the hook runs; by default that
        // hook fetches a single day.
        commonCalendarDialog.setDataChangeListener((view, year, month, dayOfMonth) -> {
            commonCalendarDialog.dismiss();
            date = commonCalendarDialog.convertDate(year, month, dayOfMonth);
            onCallBackOfCalendar(date);
        });
    }

    /**
     * Called from initData to style the chart's x axis.
     */
    protected abstract IAxisValueFormatter getXFormatter(Chart chart);

    protected void onClickDate() {

    }

    protected void onClickDateLeft() {

    }

    protected void onClickDateRight() {

    }

    /**
     * Default reaction to a calendar pick: fetch that day with the loading dialog shown.
     */
    protected void onCallBackOfCalendar(Date d) {
        getDataOfDay(d);
    }

    protected void setStylePanText(TextView tvkm, String allstr, String highStr) {
        setStylePanText(tvkm, allstr, highStr, Color.BLACK);
    }

    protected void setStylePanText(TextView tvkm, String allstr, String highStr, int highColor) {
        // Shows the whole string in the view, with highStr drawn at size 18, in highColor and in
        // bold.
        TextStyleUtils.styleText(tvkm, 18, highColor, allstr, highStr, Typeface.BOLD);
    }

    protected BarChart getBarChart() {
        return (BarChart) binding.getRoot().findViewById(R.id.chart_bar_history);
    }

    protected void setChartData(List<BarEntry> beans) {
        setChartData(getBarChart(), beans);
    }

    protected void setChartData(BarChart barChart, List<BarEntry> beans) {
        ChartViewUtils.setChartData(barChart, beans);
    }

    protected void getHealthHistory(Date start, Date end,
                                    DateMode mode, boolean isShowDialog) {
        // Calls that come within 500 ms of the previous one are dropped silently, so the callback
        // never fires for them.
        if (isFastHttp()) {
            Log.i(TAG, "====isFastHttp");
            return;
        }
        // Clears the label for the previously selected bar, because the bars are about to be
        // replaced.
        TextView tvminute = (TextView) binding.getRoot().findViewById(R.id.tv_select_value);

        if (tvminute != null) {
            tvminute.setText("");
        }
        String startdate = TimeUtils.date2String(start, HealthHelper.getSimpleDateFormat());
        String enddate = TimeUtils.date2String(end, HealthHelper.getSimpleDateFormat());
        HttpHelper.getHealthHistoryList(startdate, enddate, mode.getMode(), new Observer<List<HealthHistoryReponse>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                if (isShowDialog) {
                    getProgressDialog().showProgressDilog(getString(R.string.loadding_data));
                }
            }

            @Override
            public void onNext(List<HealthHistoryReponse> healthHistoryReponses) {
                // Called before the list is processed, so the dialog closes even if parsing takes
                // time.
                getProgressDialog().dissmissProgressDilog();

                List<HealthModel> list = new ArrayList<>();
                if (!CollectionUtils.isEmpty(healthHistoryReponses)) {
                    for (HealthHistoryReponse r : healthHistoryReponses) {
                        // Records that parseHealth cannot parse come back null and are skipped.
                        HealthModel model = HealthHelper.parseHealth(r.getHealth());
                        if (model != null) {
                            list.add(model);
                        }
                    }
                }

                // The list is sorted first and then passed through filterErrorData, whose result
                // replaces it.
                HealthHelper.sortHistoryHealth(list);

                list = HealthHelper.filterErrorData(list);

                onCallBackOfHistory(list, start, end);
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError:" + e);
                getProgressDialog().dissmissProgressDilog();
                // On failure, subclasses still get an empty list, so they redraw with zero values
                // instead of keeping stale bars.
                onCallBackOfHistory(new ArrayList<>(), start, end);
                ToastUtils.showLong(R.string.data_not_exit);
            }

            @Override
            public void onComplete() {
                getProgressDialog().dissmissProgressDilog();
            }
        });
    }

    protected void onCallBackOfHistory(List<HealthModel> list, Date date, Date date1) {
        historyList = list;
        mBarList.clear();
    }


    /**
     * Keeps only the record with the highest step count; ties go to the later record. That
     * record's steps, distance and minutes become the summary. For example, records with 100 and
     * 250 steps give 250.
     */
    protected HealthSummary getHealthSummaryOfHours(List<HealthModel> list) {
        HealthSummary summary = new HealthSummary();
        if (!CollectionUtils.isEmpty(list)) {
            int totalStep = 0;
            int totalDiss = 0;
            int minutues = 0;
            for (HealthModel model : list) {
                if (model.getSteps() >= totalStep) {
                    totalDiss = HealthHelper.getDistance(model.getSteps());
                    totalStep = model.getSteps();
                    minutues = model.getSportMins();
                }
            }
            summary.setTotalDistance(totalDiss);
            summary.setTotalSteps(totalStep);
            summary.setTotalTime(minutues);
            summary.setTotalKcal(HealthHelper.getCal(totalDiss));
        }
        return summary;
    }

    /**
     * Adds up steps, minutes and per-record distance over all records. An empty or null list
     * returns a fresh HealthSummary with nothing set.
     */
    protected HealthSummary getHealthSummaryOfDay(List<HealthModel> list) {
        HealthSummary summary = new HealthSummary();
        if (!CollectionUtils.isEmpty(list)) {
            int totalDiss = 0;
            int totalStep = 0;
            int minutues = 0;
            for (HealthModel model : list) {
                // Distance is worked out for each record and then summed, so the total can differ
                // from the distance for the summed steps.
                totalDiss += HealthHelper.getDistance(model.getSteps());
                totalStep += model.getSteps();
                minutues += model.getSportMins();
            }
            summary.setTotalDistance(totalDiss);
            summary.setTotalSteps(totalStep);
            summary.setTotalTime(minutues);
            summary.setTotalKcal(HealthHelper.getCal(totalDiss));
        }
        return summary;
    }

    /**
     * Starts false; it is also read by initData for pages that were created before they became
     * visible.
     */
    private boolean isVisibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            Log.i(TAG, "setUserVisibleHint: ");
            // Before the fragment is attached, getActivity() is null and binding may not exist
            // yet. In that case drawing is left to initData.
            if (getActivity() != null) {
                initData2();
            }
        }
    }

    protected void onMyValueSelected(Entry e) {
    }

    protected void getDataOfDay(Date date) {
        getDataOfDay(date, true);
    }

    protected void getDataOfDay(Date date, boolean isShowDialog) {
        getData(date, DateMode.Day, isShowDialog);
    }

    protected void getDataOfWeek(Date date) {
        getData(date, DateMode.Week);
    }

    protected void getDataOfMonth(Date date) {
        getData(date, DateMode.Month);
    }

    private void getData(Date date, DateMode mode) {
        getData(date, mode, true);
    }

    /**
     * Stores the date before computing the range, so the arrows and titles work from the period
     * that was requested last.
     */
    private void getData(Date date, DateMode mode, boolean isShowDialog) {
        this.date = date;
        Date start = null;
        Date end = null;
        if (mode == DateMode.Day) {
            start = MyTimeUtils.getStartOfOneDay(date);
            end = MyTimeUtils.getEndOfOneDay(date);

        } else if (mode == DateMode.Week) {
            start = MyTimeUtils.getCurWeekFirstDay(date);
            end = MyTimeUtils.getCurWeekLastDay(date);
        } else {
            start = MyTimeUtils.getFirstDayOfMonth(date);
            end = MyTimeUtils.getLastDayOfMonth(date);
        }
        getHealthHistory(start, end, mode, isShowDialog);
    }

    protected void setDateTitleOfDay(Date date) {
        getDateTitle().setText(TimeUtils.date2String(date,
                new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH)));
    }

    protected void setDateTitleOfWeek(Date date) {
        // Builds a title of the form yyyy/MM/dd-MM/dd from the first and last days of the week.
        Date end = MyTimeUtils.getCurWeekFirstDay(date);
        Date end2 = MyTimeUtils.getCurWeekLastDay(date);
        String date1 = TimeUtils.date2String(end, new SimpleDateFormat("yyyy/MM/dd",
                Locale.ENGLISH));
        String date2 = TimeUtils.date2String(end2, new SimpleDateFormat("MM/dd", Locale.ENGLISH));
        getDateTitle().setText(date1 + "-" + date2);
    }

    protected void setDateTitleOfMonth(Date date) {
        getDateTitle().setText(TimeUtils.date2String(date,
                new SimpleDateFormat("yyyy/MM", Locale.ENGLISH)));
    }

    private TextView getDateTitle() {
        return (TextView) binding.getRoot().findViewById(R.id.tv_history_date);
    }

    protected void showTotalDistance(int min) {
        TextView view = (TextView) binding.getRoot().findViewById(R.id.tv_total_distance);
        // Divides by 1000 and keeps two decimals, so 1234 becomes "1.23". The format uses the
        // default locale, so the decimal mark can change.
        String distance = String.format("%.2f", min / 1000f);
        String text = getString(R.string._n_km, distance);
        HealthHelper.styleTextCommonOfBlack(view, text, distance);
    }

    /**
     * Static, so the throttle applies to every fragment of this type, not just to each instance.
     */
    private static long lastClickTime;
    private static int spaceTime = 500;

    public static boolean isFastHttp() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // The time stamp is updated even when a call is rejected. Calls every 400 ms therefore
        // keep being rejected; for example, a call at 1400 after one at 1000 differs by 400 and
        // returns true.
        lastClickTime = time;
        if (timeD <= spaceTime) {
            return true;
        }
        return false;
    }

    /**
     * Subclasses return true to show the calendar icon; initData checks this once.
     */
    protected boolean getCalendarImageDateVisible() {
        return false;
    }
}
