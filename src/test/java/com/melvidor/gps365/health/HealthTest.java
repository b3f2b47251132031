/*
 * Exercises the health feature against the seeded watch through Robolectric. It covers the
 * dashboard and its day picker, each detail screen with its day, week and month history requests,
 * measuring on demand, and the three settings dialogs with their range checks. It also covers the
 * payload parser and the distance and calorie sums. Every test starts from useHealthWatch, so
 * screens fetch their data afresh for demo1. The static helpers at the end read toasts, collect
 * shown texts, lay lists out in full and find the last request the test server logged;
 * HealthGroupTest imports several of them.
 */
package com.melvidor.gps365.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.google.gson.JsonObject;
import com.melvidor.gps365.AppTestBase;
import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.health.HealthActivity;
import com.melvidor.gps365.activity.health.HealthHelper;
import com.melvidor.gps365.activity.health.calory.HealthCaloryActivity;
import com.melvidor.gps365.activity.health.heart.HealthHeartRateActivity;
import com.melvidor.gps365.activity.health.model.HealthModel;
import com.melvidor.gps365.activity.health.sp.HealthSPMannager;
import com.melvidor.gps365.activity.health.steps.HealthStepsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import razerdp.basepopup.BasePopupWindow;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The health dashboard, its detail screens, measuring and settings, and the health of all
 * devices, against the seed's watch 358000000000011 (two records on 2024-05-01, the later one with
 * 1342 steps, 80 bpm, 36.6 ℃ and 40 active minutes) shown as a "905S" model, which has every card.
 */
public class HealthTest extends AppTestBase {
    /**
     * The seeded watch's IMEI; HealthGroupTest imports it too.
     */
    static final String IMEI = "358000000000011";

    @Before
    public void setUp() {
        useHealthWatch();
    }

    /** demo1 logged in, with the watch (the current device) as a "905S" model. */
    static void useHealthWatch() {
        // Set before logIn, so the device data read at login already carries the model.
        server.store().device(IMEI).addProperty("device", "905S");
        logIn("demo1", "123456");
        // Clears the health held by HealthHelper from an earlier test, so screens start without
        // it.
        HealthHelper.setHealth(null);
    }

    @Test
    public void dashboardShowsThePickedDay() {
        HealthActivity a = Robolectric.buildActivity(HealthActivity.class).setup().get();
        // Waits for the opening history request, so the picked day's request comes after it and
        // sent(), which keeps the last match, sees the new one.
        idleUntil(() -> requested("api_health_hist.php"));

        tap(a.binding.includeCommonDateBar.llDate);
        idle();
        // The date dialog's listener is a private field read by reflection; calling it has the
        // same effect as picking a day in the calendar.
        CalendarView.OnDateChangeListener picker = ReflectionHelpers.getField(
                a.getSupportFragmentManager().findFragmentByTag("commonDateDialog"), "mDataChangeListener");
        // Calendar months are zero-based, so Calendar.MAY is the fifth month.
        picker.onSelectedDayChange(null, 2024, Calendar.MAY, 1);

        assertTrue(idleUntil(() -> text(a.binding.tvCurrentSteps).equals("1342 steps")));
        // sd and ed span the whole picked day, from 00:00:00 to 23:59:59, and mode=d asks for day
        // history; the decoded query keeps its spaces.
        assertTrue(sent("api_health_hist.php").contains("imei=" + IMEI
                + "&sd=2024-05-01 00:00:00&ed=2024-05-01 23:59:59&mode=d&"));
        assertEquals("2024-05-01", text(a.binding.includeCommonDateBar.tvDate));
        // 6000 is the step target while no target has been saved.
        assertEquals("Target 6000 steps", text(a.binding.tvTargetSteps));
        // cards: active, rest, calories, distance, heart rate, temperature
        List<String> cards = texts(laidOut(a.binding.list));
        // 40 active minutes leave 24 h − 40 min = 23 h 20 min of rest. Distance and calories agree
        // with 1342 steps of 30 cm (402.6 m, cut to 402 m) at 60 kg: 60 × 0.402 × 1.036 ≈ 24.99
        // kcal.
        for (String card : new String[]{"0h 40min", "23h 20min", "24.99 kcal", "0.40 km", "80 bpm", "36.6 ℃"}) {
            assertTrue(card + " in " + cards, cards.contains(card));
        }
        // the hourly bars: both records are in hour 8
        BarChart chart = a.findViewById(R.id.chart_bar_history);
        IDataSet<? extends Entry> bars = chart.getData().getDataSetByIndex(0);
        // There is one bar per hour of the day, so index 8 is the 08:00 bar and holds the later
        // record's 1342 steps.
        assertEquals(24, bars.getEntryCount());
        assertEquals(1342f, bars.getEntryForIndex(8).getY(), 0f);
        assertEquals(0f, bars.getEntryForIndex(9).getY(), 0f);
        // The x axis labels a bar's index as its hour, so 8 reads 08:00.
        assertEquals("08:00", chart.getXAxis().getValueFormatter().getFormattedValue(8f, chart.getXAxis()));
    }

    @Test
    public void detailScreensChartTheDayWeekAndMonth() throws Exception {
        // every card of the dashboard opens its detail screen, which draws its dates
        HealthActivity home = Robolectric.buildActivity(HealthActivity.class).setup().get();
        // laidOut gives every card a child view, so the loop reaches all six cards, not just those
        // that fit the screen.
        ViewGroup cards = laidOut(home.binding.list);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            tap(cards.getChildAt(i));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The class is resolved by name from the intent and the screen is built with that same
            // intent, so each detail screen gets the extras its card passed.
            FragmentActivity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(FragmentActivity.class), next).setup().get();
            assertFalse(text(screen, R.id.tv_history_date).isEmpty());
            opened.add(screen.getClass().getSimpleName());
        }
        // Both the active and the rest cards open ActiveDurationActivity.
        assertEquals(Arrays.asList("ActiveDurationActivity", "ActiveDurationActivity", "HealthCaloryActivity",
                "HealthDistanceActivity", "HealthHeartRateActivity", "HealthTmpActivity"), opened);

        Thread.sleep(600); // the history fragments send at most one request each 500 ms
        Date may1 = date("2024-05-01 12:00:00");
        FragmentActivity steps = Robolectric.buildActivity(HealthStepsActivity.class,
                new Intent().putExtra("date", may1)).setup().get();
        // The date extra makes the screen open on that day's history.
        assertTrue(idleUntil(() -> text(steps, R.id.tv_total_steps).equals("1342 steps")));
        assertEquals("0.40 km", text(steps, R.id.tv_total_distance));
        assertEquals("2024/05/01", text(steps, R.id.tv_history_date));
        BarChart hours = steps.findViewById(R.id.chart_bar_history);
        Entry eight = hours.getData().getDataSetByIndex(0).getEntryForIndex(8);
        // Calling the chart's listener directly has the effect of tapping the bar; the label joins
        // the hour and the steps with two spaces.
        hours.getOnChartValueSelectedListener().onValueSelected(eight, null);
        assertEquals("08:00  1342 steps", text(steps, R.id.tv_select_value));

        Thread.sleep(600); // the history fragments send at most one request each 500 ms
        FragmentActivity calory = Robolectric.buildActivity(HealthCaloryActivity.class,
                new Intent().putExtra("date", may1)).setup().get();
        assertTrue(idleUntil(() -> text(calory, R.id.tv_total_kcal).equals("24.99 kcal")));
        // The calory screen opens on its week page, which runs from Monday 00:00:00 to Sunday
        // 23:59:59 of the week holding the date, with mode=w; the whole request is the failure
        // message.
        assertTrue(sent("api_health_hist.php"), sent("api_health_hist.php").contains(
                "sd=2024-04-29 00:00:00&ed=2024-05-05 23:59:59&mode=w&"));
        // The week label gives the year once, then the first day and the last day as month/day.
        assertEquals("2024/04/29-05/05", text(calory, R.id.tv_history_date));
        BarChart week = calory.findViewById(R.id.chart_bar_history);
        // Wednesday, the third day, is at x 4 (every day bar is followed by a gap bar)
        assertEquals(24.988f, week.getData().getDataSetByIndex(0).getEntryForIndex(4).getY(), 0.001f);

        Thread.sleep(600);
        ((ViewPager) calory.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Page 1 is the month page, which asks for the first through the last day of the month
        // with mode=m.
        assertTrue(idleUntil(() -> sent("api_health_hist.php").contains(
                "sd=2024-05-01 00:00:00&ed=2024-05-31 23:59:59&mode=m&")));
    }

    @Test
    public void measureNowShowsTheNewHeartRate() {
        FragmentActivity a = Robolectric.buildActivity(HealthHeartRateActivity.class).setup().get();
        idleUntil(() -> requested("api_health_hist.php"));

        tap(a.findViewById(R.id.btn_start));
        // utime=1 asks this one watch to measure now, and the button shows Measuring… while the
        // screen waits.
        assertTrue(idleUntil(() -> requested("api_health_update.php?imei=" + IMEI + "&utime=1")));
        assertEquals("Measuring…", text(a, R.id.btn_start));
        // the watch answers within the 30 s the screen waits
        SimpleDateFormat gmt = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        JsonObject record = new JsonObject();
        // The record is stamped now in GMT, like the watch's. 3650 reads 36.5 ℃, hex 4B is 75 bpm,
        // hex 078 is 120 timer minutes and hex 003E8 is 1000 steps.
        record.addProperty("health", gmt.format(new Date()) + "3650" + "4B" + "078" + "003E8");
        server.store().health(IMEI).add(record);

        // Moves the main looper's clock 30 s on, so the callbacks the screen scheduled for its
        // wait run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(idleUntil(() -> text(a, R.id.tv_content).equals("75 bpm")));
        assertEquals("Start measure", text(a, R.id.btn_start));
        // the number is the page's own, not a history row's (each row has a tv_content too)
        ViewGroup list = laidOut(a.findViewById(R.id.list));
        assertTrue(list.getChildCount() > 0);
        // findViewById returns the first match in the tree; sharing a parent with the list shows
        // that the 75 bpm comes from the page's own view.
        assertEquals(list.getParent(), a.findViewById(R.id.tv_content).getParent());
    }

    @Test
    public void timedMeasurementAndRangesFromTheSettingsMenu() {
        HealthActivity a = Robolectric.buildActivity(HealthActivity.class).setup().get();
        idleUntil(() -> requested("api_health_hist.php"));

        // Item 2 of the menu is the timed-measurement dialog.
        Dialog timer = openSetting(a, 2);
        type(timer, R.id.edt_time, "25");
        tap(timer.findViewById(R.id.btn_open));
        // 25 h is outside 1–24, and the toast names the allowed range.
        assertEquals("Interval 1–24 h", toast());
        type(timer, R.id.edt_time, "2");
        tap(timer.findViewById(R.id.btn_open));
        // two hours, sent as minutes in hex for the whole login
        assertTrue(idleUntil(() -> requested("api_health_update.php?login=demo1&utime=78")));
        assertTrue(idleUntil(() -> "Submitted".equals(toast())));
        // The interval is kept in minutes: 2 h × 60 = 120.
        assertEquals(120, HealthSPMannager.getTimerTime());

        Dialog ranges = openSetting(a, 1);
        type(ranges, R.id.tmp_min, "36.0");
        type(ranges, R.id.tmp_max, "35.5");
        tap(ranges.findViewById(R.id.btn_ok));
        // 35.5 lies inside 34.0–42.0, so only the order of lowest and highest can reject it.
        assertEquals("The lowest temperature must be below the highest", toast());
        type(ranges, R.id.tmp_max, "43");
        tap(ranges.findViewById(R.id.btn_ok));
        // 43 is above the lowest value but beyond the 42.0 limit.
        assertEquals("Temperature 34.0–42.0 ℃", toast());
        type(ranges, R.id.tmp_max, "37.5");
        type(ranges, R.id.heart_max, "250");
        tap(ranges.findViewById(R.id.btn_ok));
        // With both temperatures valid, 250 bpm is over the 200 limit.
        assertEquals("Heart rate 40–200 bpm", toast());
        type(ranges, R.id.heart_max, "110");
        tap(ranges.findViewById(R.id.btn_ok));
        assertEquals(37.5f, HealthSPMannager.getBodyTmpRange()[1], 0f);
        // The valid submit stores the new upper bounds for temperature and heart rate.
        assertEquals(110, HealthSPMannager.getHeartRateRange()[1]);
    }

    @Test
    public void stepTargetChecksEachValueAndDrivesDistanceAndCalories() {
        HealthActivity a = Robolectric.buildActivity(HealthActivity.class).setup().get();
        idleUntil(() -> requested("api_health_hist.php"));

        Dialog target = openSetting(a, 0);
        // Each row breaks one field while the others stay valid: target steps, stride in cm,
        // weight in kg; the last column is the expected toast.
        String[][] cases = {
                {"999", "30", "60", "Target steps 1000–99999"},
                {"8000", "151", "60", "Stride 20–150 cm"},
                {"8000", "50", "9", "Weight 10–200 kg"},
        };
        for (String[] c : cases) {
            type(target, R.id.edt_targetSteps, c[0]);
            type(target, R.id.edt_bufu, c[1]);
            type(target, R.id.edt_weight, c[2]);
            tap(target.findViewById(R.id.btn_ok));
            assertEquals(c[3], toast());
            // A rejected submit leaves the saved target at 6000.
            assertEquals(6000, HealthSPMannager.getTargetSteps());
        }
        type(target, R.id.edt_weight, "50");
        tap(target.findViewById(R.id.btn_ok));
        // 8000 steps, a 50 cm stride from the last row and 50 kg all pass, so the target is saved
        // and the dashboard label changes.
        assertEquals(8000, HealthSPMannager.getTargetSteps());
        assertEquals("Target 8000 steps", text(a.binding.tvTargetSteps));

        // 1000 steps of 50 cm are 500 m; 50 kg over 0.5 km burn 50 × 0.5 × 1.036 kcal
        assertEquals(500, HealthHelper.getDistance(1000));
        assertEquals(25.9f, HealthHelper.getCal(500), 0.001f);
        assertEquals(0, HealthHelper.getDistance(1)); // whole metres, cut down
    }

    @Test
    public void healthPayloadParsing() {
        // The fields in order are a 14-digit GMT time, the temperature ×100 in four digits (3660 →
        // 36.6), the heart rate in two hex digits (50 → 80), the timer minutes in three (078 →
        // 120), the steps in five (0053E → 1342) and the optional sport minutes in four (0028 →
        // 40).
        HealthModel m = HealthHelper.parseHealth("20240501083000" + "3660" + "50" + "078" + "0053E" + "0028");
        SimpleDateFormat gmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        assertEquals("2024-05-01 08:30:00", gmt.format(m.getDate())); // the watch reports GMT
        assertEquals(36.6f, m.getTmp(), 0.001f);
        assertEquals(80, m.getHeartRate());
        assertEquals(120, m.getTimerMins());
        assertEquals(1342, m.getSteps());
        assertEquals(40, m.getSportMins());
        // the sport minutes are optional
        assertEquals(0, HealthHelper.parseHealth("20240501083000" + "3660" + "50" + "078" + "0053E").getSportMins());
        assertNull(HealthHelper.parseHealth(""));
        // too short: the error is shown and the record dropped
        assertNull(HealthHelper.parseHealth("20240501083000" + "3660" + "50"));
        assertTrue(toast().contains("StringIndexOutOfBounds"));
    }

    /** Picks item i of the health settings menu (step target, ranges, timed measurement). */
    private static Dialog openSetting(HealthActivity a, int i) {
        // img_right opens the settings popup; idling lets it show before its private field is
        // read.
        tap(a.findViewById(R.id.img_right));
        idle();
        BasePopupWindow popup = ReflectionHelpers.getField(a, "mPopupArrow");
        ViewGroup menu = popup.getContentView().findViewById(R.id.list);
        // Tapping a menu row opens that setting's dialog; the latest dialog is returned as it, so
        // nothing else may open a dialog in between.
        tap(menu.getChildAt(i));
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The text of the latest toast (ToastUtils puts it in the toast's own view). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // With no toast yet, the result is null, which equals no expected text.
        if (t == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        // A toast built with its own view has no plain text, so the first text in that view is
        // used; if the view has no texts, the empty or null text is kept.
        if ((text == null || text.isEmpty()) && t.getView() != null) {
            List<String> l = texts(t.getView());
            text = l.isEmpty() ? text : l.get(0);
        }
        return text;
    }

    private static void type(Dialog dialog, int id, String value) {
        ((EditText) dialog.findViewById(id)).setText(value);
    }

    /** Lays the list out in full (a screen shows only what fits). */
    static ViewGroup laidOut(ViewGroup list) {
        // EXACTLY 480 × 3000 px gives the list enough height to make a child for every row used
        // here; rows past 3000 px would still be left out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        return list;
    }

    static void idle() {
        // Runs the tasks queued on the main looper up to the current clock, without moving the
        // clock on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    private static String text(FragmentActivity a, int id) {
        TextView view = a.findViewById(id);
        // A screen without the view gives "" instead of throwing, so text checks on it fail as
        // plain mismatches.
        return view == null ? "" : text(view);
    }

    /** Every text shown under the view. */
    static List<String> texts(View view) {
        // The walk is depth-first in child order; views that are neither a TextView nor a
        // ViewGroup add nothing.
        List<String> l = new ArrayList<>();
        if (view instanceof TextView) {
            l.add(text((TextView) view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                l.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return l;
    }

    /** The last request to the path, query decoded. */
    private static String sent(String path) {
        String last = "";
        // Keeps the last match, so the newest request to the path is checked; with no match the
        // empty string is decoded and returned.
        for (String r : server.requests()) {
            if (r.contains(path)) {
                last = r;
            }
        }
        try {
            // Decoding turns %20 and + into spaces, so callers compare against queries written
            // with plain spaces.
            return URLDecoder.decode(last, "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Date date(String text) {
        try {
            // Parsed in the default time zone, unlike the GMT formats used for payloads.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(text);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
