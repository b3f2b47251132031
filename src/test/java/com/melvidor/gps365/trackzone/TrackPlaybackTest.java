/*
 * Robolectric tests cover the track screens: OrbitActivity hands over to the Google or AMap screen
 * by map type, and a day's route is loaded and played to its finish dialog. They also check that
 * the calendar picks another day, that one rule drops redundant fixes on both screens, and that an
 * expired device is turned away. State is shared through Config statics such as mapType and
 * SELDATE and through the server's track list, which checkRule edits in place. playToTheEnd drives
 * the looper by hand, so playback timing depends on how long it idles.
 */
package com.melvidor.gps365.trackzone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;

import com.google.gson.JsonObject;
import com.melvidor.gps365.R;
import com.melvidor.gps365.menuact.CalActivity;
import com.melvidor.gps365.menuact.OrbitActivity;
import com.melvidor.gps365.menuact.OrbitAmapActivity;
import com.melvidor.gps365.menuact.OrbitGGActivity;
import com.melvidor.gps365.menuact.RangeActivity;
import com.melvidor.gps365.util.Config;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class TrackPlaybackTest extends TrackZoneTestBase {

    /** The day of the last fix is played back; the calendar marks the days with a track and picks another. */
    @Test
    public void playsBackADayAndPicksAnotherOnTheCalendar() throws Exception {
        loggedIn(KID, 2);
        // With map type 2, OrbitActivity starts OrbitGGActivity; the controller is kept so the
        // screen can be paused and resumed later.
        Intent google = next(Robolectric.buildActivity(OrbitActivity.class).setup().get());
        assertEquals(OrbitGGActivity.class.getName(), google.getComponent().getClassName());
        ActivityController<OrbitGGActivity> controller = Robolectric.buildActivity(OrbitGGActivity.class, google).setup();
        OrbitGGActivity orbit = controller.get();
        settle();
        assertTrue(requested("api_route.php?imei=" + KID + "&sd="));
        // The number in parentheses counts fixes; in checkRule it is 5 once five fixes are kept.
        assertEquals("Kid Watch  (4)", shown(orbit, R.id.tvvTitle));

        String dialog = playToTheEnd(orbit);
        // 0.794 km is the length of the seeded day's track.
        assertTrue(dialog, dialog.contains(text(R.string.distance) + ":0.794km"));

        click(orbit, R.id.tvcalendar);
        // The calendar button asks for the days with a track, with ds=31.
        assertTrue(requested("api_routedate.php?imei=" + KID + "&ds=31"));
        Intent calendar = next(orbit);
        assertEquals(CalActivity.class.getName(), calendar.getComponent().getClassName());
        CalActivity cal = Robolectric.buildActivity(CalActivity.class, calendar).setup().get();
        assertEquals("2024-05", shown(cal, R.id.title));
        GridView grid = cal.findViewById(R.id.gridview);
        // Day 1 has a track and shows its icon; day 3 has none.
        assertEquals(View.VISIBLE, day(grid, "1").findViewById(R.id.date_icon).getVisibility());
        assertEquals(View.INVISIBLE, day(grid, "3").findViewById(R.id.date_icon).getVisibility());
        click(cal, R.id.next);
        assertEquals("2024-06", shown(cal, R.id.title));
        click(cal, R.id.previous);
        int position = position(grid, "3");
        // Picking a day finishes the calendar and leaves the date for the orbit screen.
        tappable(grid).performItemClick(day(grid, "3"), position, position);
        assertTrue(cal.isFinishing());

        int routes = count("api_route.php?imei=" + KID);
        // Pausing and resuming makes the orbit screen read the picked date and load its route,
        // which is exactly one more request.
        controller.pause().resume();
        settle();
        assertEquals(routes + 1, count("api_route.php?imei=" + KID));
        assertEquals("2024-05-03", shown(orbit, R.id.tVsdate));
        assertEquals("2024-05-03", Config.SELDATE);

        // tVal steps one day back, from 2024-05-03 to 2024-05-02, and requests that day's route.
        click(orbit, R.id.tVal);
        settle();
        assertEquals("2024-05-02", shown(orbit, R.id.tVsdate));
        assertTrue(requested("api_route.php?imei=" + KID + "&sd=2024-05-02"));
    }

    /**
     * The point rule of both track screens: repeated, standing and slow near fixes are dropped and
     * deleted on the server, and the distance sums the legs of the fixes kept.
     */
    @Test
    public void dropsRedundantFixesAndSumsTheDistance() throws Exception {
        loggedIn(KID, 4);
        OrbitActivity handOver = Robolectric.buildActivity(OrbitActivity.class).setup().get();
        // With map type 4, the hand-over targets OrbitAmapActivity; its intent is kept to build
        // that screen after the OrbitActivity run.
        Intent amap = next(handOver);
        assertEquals(OrbitAmapActivity.class.getName(), amap.getComponent().getClassName());

        // With map type 1, the rule is checked on OrbitActivity's own screen.
        Config.mapType = 1;
        OrbitActivity baidu = Robolectric.buildActivity(OrbitActivity.class).setup().get();
        checkRule(baidu);
        Config.mapType = 4;
        OrbitAmapActivity amapScreen = Robolectric.buildActivity(OrbitAmapActivity.class, amap).setup().get();
        checkRule(amapScreen);
    }

    /** The expiry check turns an expired device away from the track and zone screens. */
    @Test
    public void expiredDeviceIsTurnedAway() throws Exception {
        loggedIn(CAR, 4);
        String expired = "Car " + text(R.string.expire_time) + ":";
        // The expired device finishes the screen during setup and shows a toast that starts with
        // the device name and the expiry label.
        assertTrue(Robolectric.buildActivity(OrbitAmapActivity.class).setup().get().isFinishing());
        assertTrue(toast().startsWith(expired));
        Config.mapType = 1;
        assertTrue(Robolectric.buildActivity(OrbitActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(RangeActivity.class).setup().get().isFinishing());
        assertTrue(toast().startsWith(expired));
        // No route or range request was sent, so the check runs before any data is loaded.
        assertEquals(0, count("api_route.php?imei=" + CAR) + count("api_range.php?imei=" + CAR));
    }

    private void checkRule(android.app.Activity screen) {
        List<JsonObject> track = server.store().track(KID);
        // Removing the day's fixes first makes the second call start from the same eight fixes,
        // not from what the first run left.
        track.removeIf(p -> p.get("updatetime").getAsString().startsWith("2024-05-02"));
        // num, minute, latitude, speed, source: 12 repeats 11's time, 13 stands within 1 m, 15 is
        // a slow fix within 20 m after a GPS fix, 17 is near but fast
        Object[][] fixes = {{"11", 0, 22.5, 30, 1}, {"12", 0, 22.5, 0, 1}, {"13", 1, 22.500003, 0, 1},
                {"14", 2, 22.50009, 5, 1}, {"15", 3, 22.50022, 5, 2}, {"16", 4, 22.505, 40, 1},
                {"17", 5, 22.50509, 50, 1}, {"18", 6, 22.51, 30, 1}};
        for (Object[] f : fixes) {
            JsonObject p = new JsonObject();
            p.addProperty("num", (String) f[0]);
            p.addProperty("updatetime", String.format("2024-05-02 10:%02d:00", (Integer) f[1]));
            p.addProperty("spd", (Integer) f[3]);
            p.addProperty("deg", 0);
            p.addProperty("source", (Integer) f[4]);
            // Both coordinate fields hold the same point, so either map type reads the same track.
            p.addProperty("baidu", f[2] + ",114.0");
            p.addProperty("google", f[2] + ",114.0");
            track.add(p);
        }
        settle();
        // The second call sees the first call's delete request, so the wait needs one more than
        // the count taken here.
        int deletes = count("api_delroute.php?imei=" + KID + "&del=12;13;0;15;");
        // tVar moves the date forward to 2024-05-02, the seeded day.
        click(screen, R.id.tVar);
        assertEquals("2024-05-02", shown(screen, R.id.tVsdate));
        assertEquals("Kid Watch  (5)", shown(screen, R.id.tvvTitle));
        assertTrue(idleUntil(() -> count("api_delroute.php?imei=" + KID + "&del=12;13;0;15;") == deletes + 1));
        List<String> left = new ArrayList<>();
        // The store holds the fixes left after the server handled the delete request.
        for (JsonObject p : track) left.add(p.get("num").getAsString());
        assertTrue(left.toString(), left.containsAll(List.of("11", "14", "16", "17", "18")) && !left.contains("12")
                && !left.contains("13") && !left.contains("15"));
        String dialog = playToTheEnd(screen);
        // 1.113 km is the sum of the legs between the kept fixes 11, 14, 16, 17 and 18, and the
        // end time is fix 18's time.
        assertTrue(dialog, dialog.contains(text(R.string.distance) + ":1.113km")
                && dialog.contains(text(R.string.end_time) + ":" + com.melvidor.gps365.util.DateUtil.transform("2024-05-02 10:06:00")));
    }

    /** Sets the speed bar to its fastest end, plays and returns the message of the finish dialog. */
    private String playToTheEnd(android.app.Activity screen) {
        // a user taps play once the screen has settled: its own route switch one second after start
        // and the redraws that it posts 300 and 100 ms later have run by then
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        SeekBar speed = screen.findViewById(R.id.spp_progress);
        // 100 is the fast end of the bar; calling onStopTrackingTouch applies it, since
        // setProgress alone does not invoke that callback.
        speed.setProgress(100);
        ((SeekBar.OnSeekBarChangeListener) screen).onStopTrackingTouch(speed);
        // Resetting here stops a dialog from an earlier run from being taken as this finish.
        ShadowAlertDialog.reset();
        click(screen, R.id.tv_play);
        // A ten-second wall-clock limit, with the looper run 100 ms at a time, ends the loop even
        // if the finish dialog never appears.
        long end = System.currentTimeMillis() + 10000;
        while ((ShadowAlertDialog.getLatestAlertDialog() == null
                || !text(R.string.playback_finish).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())))
                && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // On a timeout, this assert fails on the latest dialog's title, or with an exception if no
        // dialog was shown at all.
        assertEquals(text(R.string.playback_finish), shadowOf(dialog).getTitle().toString());
        return shadowOf(dialog).getMessage().toString();
    }

    /**
     * The search starts at cell 7, so the first seven cells are never matched; it returns -1 when
     * the day is absent.
     */
    private static int position(GridView grid, String day) {
        for (int i = 7; i < grid.getAdapter().getCount(); i++) {
            if (day.equals(grid.getAdapter().getItem(i))) return i;
        }
        return -1;
    }

    private static View day(GridView grid, String day) {
        // Builds a fresh view for the day's cell from the adapter, so its icon can be checked
        // without a laid-out grid.
        return grid.getAdapter().getView(position(grid, day), null, grid);
    }
}
