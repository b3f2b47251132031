/*
 * Robolectric tests drive the circle-zone screen, the polygon list, add and map screens, and the
 * debug drawing screen against the test server. They check both the requests the app sends and the
 * zone string the server stores. Each test begins with loggedIn, and most then call noZones, so
 * zones saved by an earlier test never show up. Started screens are taken with next and rebuilt
 * from their intents, and results go back through receiveResult, so the test itself wires the
 * hand-over between list, add and map. After each click, settle runs the looper until the HTTP
 * client is idle, so the assertions see replies that have already been handled.
 */
package com.melvidor.gps365.trackzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.debug.DebugSafeRangeActivity;
import com.melvidor.gps365.activity.safeRang.SafeRangeHelper;
import com.melvidor.gps365.activity.safeRang.SafeRangeListActivity;
import com.melvidor.gps365.activity.safeRang.add.SafeRangAddActivity;
import com.melvidor.gps365.activity.safeRang.map.SafeRangeAMapActivity;
import com.melvidor.gps365.bean.SafeRangeInfo;
import com.melvidor.gps365.bean.SafeRangeListBean;
import com.melvidor.gps365.menuact.RangeActivity;
import com.melvidor.gps365.model.SafeRangePointInfo;
import com.melvidor.gps365.util.Config;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class SafeZoneTest extends TrackZoneTestBase {

    /** The home zone is switched on with its radius and names, saved and read back. */
    @Test
    public void savesTheHomeCircleAndReadsItBack() throws Exception {
        loggedIn(KID, 2);
        noZones();
        RangeActivity range = Robolectric.buildActivity(RangeActivity.class).setup().get();
        settle();
        // Opening the screen asks the server for the zones; only the query up to "&tm=" is
        // matched.
        assertTrue(requested("api_range.php?imei=" + KID + "&tm="));
        // After noZones, the radius field shows 500, because nothing is stored for the device.
        assertEquals("500", shown(range, R.id.et_home));

        // Switches the home zone on; in the save below, its values travel in r1 while r2 and r3
        // stay null.
        click(range, R.id.tb_home);
        type(range, R.id.et_home, "800");
        type(range, R.id.ehome, "Home");
        type(range, R.id.eschool, "School");
        type(range, R.id.ecompany, "Work");
        submit(range);
        // Saving is asynchronous, so the test waits for this exact request: r1 is "g", a
        // latitude,longitude pair and the typed radius 800, and the names are joined with ";" in
        // home, school, work order.
        assertTrue(idleUntil(() -> requested("api_range.php?imei=" + KID + "&r1=g22.5401,114.0532,800&r2=null&r3=null&name=Home;School;Work;")));
        settle();

        // A fresh screen loads the zones from the server again, so these asserts check the round
        // trip and not the old screen's fields.
        RangeActivity again = Robolectric.buildActivity(RangeActivity.class).setup().get();
        settle();
        assertEquals("800", shown(again, R.id.et_home));
        assertEquals("Home", shown(again, R.id.ehome));
        assertEquals("Work", shown(again, R.id.ecompany));
    }

    /** The zone screen's own checks: symbols in a name, a radius out of 100-3000, a position of 0,0. */
    @Test
    public void circleZoneChecksStopTheSave() throws Exception {
        loggedIn(KID, 2);
        noZones();
        RangeActivity range = Robolectric.buildActivity(RangeActivity.class).setup().get();
        settle();
        click(range, R.id.tb_home);
        // Counts the saves made so far; the last assert proves that none of the refused submits
        // below added one.
        int saves = count("&r1=");

        // The "#" makes the name check fail before the radius is looked at.
        type(range, R.id.ehome, "Home #1");
        submit(range);
        assertEquals(text(R.string.spec_error), toast());

        type(range, R.id.ehome, "Home");
        // 50 is below 100 and 3001 above 3000; an empty field is refused the same way, each time
        // with range_error.
        type(range, R.id.et_home, "50");
        submit(range);
        assertEquals(text(R.string.range_error), toast());
        type(range, R.id.et_home, "3001");
        submit(range);
        assertEquals(text(R.string.range_error), toast());
        type(range, R.id.et_home, "");
        submit(range);
        assertEquals(text(R.string.range_error), toast());

        // a device that has no fix yet
        MelviDorApplication.currentDevice.latitude_google = 0;
        // The new screen is built after the position is zeroed, so its save meets the 0,0 case and
        // shows data_error.
        MelviDorApplication.currentDevice.longitude_google = 0;
        RangeActivity nofix = Robolectric.buildActivity(RangeActivity.class).setup().get();
        settle();
        click(nofix, R.id.tb_home);
        submit(nofix);
        assertEquals(text(R.string.data_error), toast());
        assertEquals(saves, count("&r1="));
    }

    /** A polygon zone is added on the map, named, saved through api_fence and listed. */
    @Test
    public void addsAPolygonZoneAndListsIt() throws Exception {
        loggedIn(KID, 4);
        noZones();
        SafeRangeListActivity list = Robolectric.buildActivity(SafeRangeListActivity.class).setup().get();
        // The list loads its zones from api_fence with the app token; with none stored, the
        // adapter stays empty.
        assertTrue(idleUntil(() -> requested("api_fence.php?imei=" + KID + "&app=" + Config.TOKENAPP)));
        assertEquals(0, rows(list).getAdapter().getItemCount());

        click(list, R.id.img_right);
        // The add screen is not started by Robolectric; its intent is taken from the list's
        // started activities and built by hand.
        Intent addIntent = next(list);
        SafeRangAddActivity add = Robolectric.buildActivity(SafeRangAddActivity.class, addIntent).setup().get();
        // A new zone starts as a circle until the shape dialog changes it.
        assertEquals(text(R.string.shape_circle), shown(add, R.id.tv_shape_name));
        click(add, R.id.tv_shape_name);
        // The shape picker is a DialogFragment tagged "shape"; dialogView settles first so the
        // fragment exists.
        click(dialogView(add, "shape"), R.id.tv_shape_polygon);
        assertEquals(text(R.string.shape_polygon), shown(add, R.id.tv_shape_name));
        click(add, R.id.tv_range_name);
        View nameDialog = dialogView(add, "range");
        type(nameDialog, R.id.edt_content, "School");
        click(nameDialog, R.id.tv_sure);
        assertEquals("School", shown(add, R.id.tv_range_name));

        // without the map's points the zone cannot be saved
        click(add, R.id.btn_save);
        assertEquals(text(R.string.pls_first_setting_safe_rang), toast());
        // The refused save must not reach the server, so the stored fence string stays empty.
        assertEquals("", server.store().fence(KID, Config.TOKENAPP));

        click(add, R.id.tv_range_status);
        Intent mapIntent = next(add);
        SafeRangeAMapActivity map = Robolectric.buildActivity(SafeRangeAMapActivity.class, mapIntent).setup().get();
        // Taps go straight to the first child of frm_map_view, which is the view that receives the
        // touches.
        View mapView = ((android.view.ViewGroup) map.findViewById(R.id.frm_map_view)).getChildAt(0);
        tap(mapView, 100, 100);
        tap(mapView, 200, 100);
        click(map, R.id.btn_save);
        // Two points are refused; the third tap makes the save go through.
        assertEquals(text(R.string.irregular_fence_at_least_3_points), toast());
        tap(mapView, 150, 200);
        click(map, R.id.btn_save);
        // Once accepted, the map screen finishes and returns its points as a SafeRangeListBean
        // under "data".
        assertTrue(map.isFinishing());
        Intent drawn = shadowOf(map).getResultIntent();
        List<SafeRangePointInfo> points = ((SafeRangeListBean) drawn.getSerializableExtra("data")).getPoints();
        assertEquals(3, points.size());

        // Hands the drawn points to the add screen as if the map screen had returned them; the
        // status then reads ok_settings.
        shadowOf(add).receiveResult(mapIntent, Activity.RESULT_OK, drawn);
        assertEquals(text(R.string.ok_settings), shown(add, R.id.tv_range_status));
        click(add, R.id.btn_save);
        assertTrue(idleUntil(add::isFinishing));
        String sent = server.store().fence(KID, Config.TOKENAPP);
        // The stored entry is "na", the three encoded points joined by "@", then ",3,X,School,3;".
        // X is the polygon shape code, and the status 3 is why the row's switch is checked.
        assertEquals("na" + points.get(0).encode() + "@" + points.get(1).encode() + "@" + points.get(2).encode()
                + ",3,X,School,3;", sent);

        // A RESULT_OK with no data makes the list reload from the server.
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, null);
        assertTrue(idleUntil(() -> rows(list).getAdapter().getItemCount() == 1));
        View row = row(list, 0);
        assertEquals("School", shown(row, R.id.tv_name));
        assertEquals(text(R.string.shape_polygon), shown(row, R.id.tv_shape_name));
        assertTrue(((CompoundButton) row.findViewById(R.id.switchButton)).isChecked());
        // Points come back within 1e-6, the resolution of the millionth-degree encoding.
        List<SafeRangePointInfo> back = SafeRangeHelper.getSafeRangeList().get(0).getPoints();
        for (int i = 0; i < 3; i++) {
            assertEquals(points.get(i).getLat(), back.get(i).getLat(), 1e-6);
            assertEquals(points.get(i).getLon(), back.get(i).getLon(), 1e-6);
        }

        // a rename that is not saved stays out of the list
        tap(row(list, 0));
        SafeRangAddActivity edit = Robolectric.buildActivity(SafeRangAddActivity.class, next(list)).setup().get();
        click(edit, R.id.tv_range_name);
        View rename = dialogView(edit, "range");
        type(rename, R.id.edt_content, "Park");
        click(rename, R.id.tv_sure);
        // Leaving with back instead of saving must leave the stored name "School".
        edit.onBackPressed();
        assertEquals("School", SafeRangeHelper.getSafeRangeList().get(0).getSafeRangeName());

        // a new zone whose save fails stays out of the list; drawn again and saved, it is added once
        click(list, R.id.img_right);
        SafeRangAddActivity retry = Robolectric.buildActivity(SafeRangAddActivity.class, next(list)).setup().get();
        click(retry, R.id.tv_range_status);
        shadowOf(retry).receiveResult(next(retry), Activity.RESULT_OK, drawn);
        // The port is kept so the server can be restarted on the same address after the failed
        // save.
        int port = server.getPort();
        server.stop();
        // Clearing earlier toasts lets the wait detect only the toast of the failed save.
        ShadowToast.reset();
        click(retry, R.id.btn_save);
        boolean failed = idleUntil(() -> ShadowToast.shownToastCount() > 0);
        // Restarting before the asserts keeps a failed assert from leaving the server down for the
        // tests that follow.
        server.start(port);
        assertTrue(failed);
        assertEquals(1, SafeRangeHelper.getSafeRangeList().size());
        click(retry, R.id.tv_range_status);
        shadowOf(retry).receiveResult(next(retry), Activity.RESULT_OK, drawn);
        click(retry, R.id.btn_save);
        assertTrue(idleUntil(retry::isFinishing));
        // Two ";"-separated entries mean the retried zone was stored once beside "School", not
        // twice.
        assertEquals(2, server.store().fence(KID, Config.TOKENAPP).split(";").length);
    }

    /**
     * The zone string: a point is "lat*lon" in millionths of a degree as 8 hex digits (two's
     * complement below 0); the list of zones read back is sent again unchanged but for the edit.
     */
    @Test
    public void zoneStringIsParsedAndSentBackUnchanged() throws Exception {
        SafeRangePointInfo p = new SafeRangePointInfo(22.54321, -0.000001);
        // Worked case: 22.54321 gives 22543210 millionths, stored as 0157FB6A; -0.000001 gives -1,
        // whose 8-digit two's complement is FFFFFFFF.
        assertEquals("0157FB6A*FFFFFFFF", p.encode());
        SafeRangePointInfo q = new SafeRangePointInfo("FEA804A0", "06CB8080");
        assertEquals(-22.5432, q.getLat(), 1e-9);
        assertEquals(114.0, q.getLon(), 1e-9);

        // A circle entry carries a single "lat,lon" point, then the radius, name and status, and
        // no shape letter; the parser reports its shape as "C".
        String circle = "na0157FB6A,06CB8080,800,Home,3;";
        String polygon = "ngFEA804A0*06CB8080@FEA80504*06CB8080@FEA80504*06CB81AC,3,X,Park,4;";
        SafeRangeInfo info = new SafeRangeInfo();
        info.setSrange(circle + polygon);
        List<SafeRangeListBean> parsed = SafeRangeHelper.parseSafeRanges(info);
        assertEquals(2, parsed.size());
        // Arrays.asList compares element by element with equals, so the range must come back as
        // the Integer 800, not as the text "800".
        assertEquals(Arrays.asList("Home", "C", "3", 800), Arrays.asList(parsed.get(0).getSafeRangeName(),
                parsed.get(0).getShapeName(), parsed.get(0).getStatus(), parsed.get(0).getRange()));
        assertEquals(22.54321, parsed.get(0).getPoints().get(0).getLat(), 1e-9);
        assertEquals(Arrays.asList("ng", "Park", "X", "4"), Arrays.asList(parsed.get(1).getMapType(),
                parsed.get(1).getSafeRangeName(), parsed.get(1).getShapeName(), parsed.get(1).getStatus()));
        assertEquals(3, parsed.get(1).getPoints().size());

        // through the list screen: switching the circle off sends both zones back with status 4
        loggedIn(KID, 4);
        get("api_fence.php?imei=" + KID + "&app=" + Config.TOKENAPP + "&msg=" + circle + polygon);
        SafeRangeListActivity list = Robolectric.buildActivity(SafeRangeListActivity.class).setup().get();
        assertTrue(idleUntil(() -> rows(list).getAdapter().getItemCount() == 2));
        CompoundButton on = row(list, 0).findViewById(R.id.switchButton);
        // Status 3 shows as on and status 4 as off.
        assertTrue(on.isChecked());
        assertFalse(((CompoundButton) row(list, 1).findViewById(R.id.switchButton)).isChecked());
        on.setPressed(true);
        tap(on);
        on.setPressed(false);
        // Only the circle's status changes from 3 to 4; the polygon entry is sent back exactly as
        // it was read.
        assertTrue(idleUntil(() -> (circle.replace(",3;", ",4;") + polygon).equals(server.store().fence(KID, Config.TOKENAPP))));

        // deleting the polygon sends the circle alone
        assertTrue(idleUntil(() -> rows(list).getAdapter().getItemCount() == 2));
        tap(row(list, 1).findViewById(R.id.delete));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // After the delete, only the circle with its new status 4 is left.
        assertTrue(idleUntil(() -> circle.replace(",3;", ",4;").equals(server.store().fence(KID, Config.TOKENAPP))));
    }

    /** The debug screen: a loop dragged on the map is saved as a hand-drawn zone and read back. */
    @Test
    public void debugScreenSavesADraggedLoopAndReadsItBack() throws Exception {
        loggedIn(KID, 4);
        noZones();
        DebugSafeRangeActivity debug = Robolectric.buildActivity(DebugSafeRangeActivity.class).setup().get();
        View map = debug.findViewById(R.id.map_view);
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Eight moves, 20 ms apart, trace a square from (100,100) to (220,220), and the gesture
        // ends back on its left side.
        float[][] path = {{100, 100}, {160, 100}, {220, 100}, {220, 160}, {220, 220}, {160, 220}, {100, 220}, {100, 160}};
        for (float[] p : path) {
            map.dispatchTouchEvent(MotionEvent.obtain(t, t += 20, MotionEvent.ACTION_MOVE, p[0], p[1], 0));
        }
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 160, 0));
        type(debug, R.id.edt_name, "Loop");
        debug.onClickSave(null);
        // A dragged loop is stored with shape code H and status 3; the test waits for the
        // asynchronous save.
        assertTrue(idleUntil(() -> server.store().fence(KID, Config.TOKENAPP).endsWith(",H,Loop,3;")));
        String saved = server.store().fence(KID, Config.TOKENAPP);
        assertTrue(saved, saved.startsWith("ng"));
        // The point count is read from the saved string, taken as the "@"-separated items before
        // the first comma, and not fixed in advance.
        int points = saved.split(",")[0].split("@").length;

        debug.onClickDelete(null);
        debug.onClickQuery(null);
        // After onClickDelete and onClickQuery, the points label must end with the same count that
        // was saved.
        assertTrue(idleUntil(() -> shown(debug, R.id.tv_points).endsWith(":" + points)));
    }

    /** Clears the circle and polygon zones of the device on the server. */
    private static void noZones() throws Exception {
        get("api_range.php?imei=" + KID + "&r1=null&r2=null&r3=null&name=;EN");
        get("api_fence.php?imei=" + KID + "&app=" + Config.TOKENAPP + "&msg=");
    }

    /**
     * Clicks submit and accepts the confirmation dialog only when one is showing, as some of the
     * checks above refuse before any dialog opens.
     */
    private static void submit(RangeActivity range) {
        click(range, R.id.tvSumbit);
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        if (choice != null && choice.isShowing()) {
            tap(choice.getButton(DialogInterface.BUTTON_POSITIVE));
            settle();
        }
        // Resets the dialog shadow so the next submit does not find this dialog still marked as
        // the latest.
        ShadowAlertDialog.reset();
    }

    /**
     * Settles first so the dialog fragment has been added, then returns its content view for
     * typing and clicks.
     */
    private static View dialogView(androidx.fragment.app.FragmentActivity activity, String tag) {
        settle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog.getDialog().findViewById(android.R.id.content);
    }

    private static void click(View parent, int id) {
        click(parent.findViewById(id));
    }

    private static void type(View parent, int id, String text) {
        ((android.widget.TextView) parent.findViewById(id)).setText(text);
    }

    private static String shown(View parent, int id) {
        return ((android.widget.TextView) parent.findViewById(id)).getText().toString();
    }

    /** A tap on the map at (x, y). */
    private static void tap(View map, float x, float y) {
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /**
     * Robolectric lays nothing out by itself, so the RecyclerView is measured and laid out at
     * 1000x2000 to bind its view holders.
     */
    private static RecyclerView rows(Activity list) {
        RecyclerView rv = list.findViewById(R.id.rv_list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        return rv;
    }

    private static View row(Activity list, int position) {
        // The row must fall inside the laid-out area; otherwise the holder lookup finds nothing.
        return rows(list).findViewHolderForAdapterPosition(position).itemView;
    }
}
