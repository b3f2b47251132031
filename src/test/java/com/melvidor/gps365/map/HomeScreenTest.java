/*
 * Checks the home screen's map tab against the test server's seeded devices. It covers the start
 * screen forwarding to HomeActivity, the device popup's texts, the timed re-reads of the device,
 * and the tab's buttons with the intents they start. It also covers expiry blocking and warnings,
 * the address lookup and the switch between the two map tabs. Tests log in with loggedIn, open
 * screens with open and read the popup with popupText; click returns the intent a tap started, or
 * null when it started none. Tests that change the stored device set its fields back at the end.
 */
package com.melvidor.gps365.map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.BaiduPanoActivity;
import com.melvidor.gps365.activity.home.HomeActivity;
import com.melvidor.gps365.activity.home.tab.TabLocateFragmentBmap;
import com.melvidor.gps365.activity.home.tab.TabLocateFragmentGmap;
import com.melvidor.gps365.activity.home.tab.TabMoreFragment;
import com.melvidor.gps365.base.BaseContentActivity;
import com.melvidor.gps365.bean.DeviceListBean;
import com.melvidor.gps365.menuact.MineActivity;
import com.melvidor.gps365.titleact.DeviceListActivity;
import com.melvidor.gps365.util.DateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;

public class HomeScreenTest extends MapTestBase {

    /** After login the home screen shows the current device on the map tab, with its status. */
    @Test
    public void homeShowsTheCurrentDeviceOnTheMapTab() throws Exception {
        // With 4 as the second argument the home screen opens on the Bmap tab;
        // mapTabFollowsTheChosenMap passes 2 to get the Gmap one.
        loggedIn(KID, 4);
        // The notice's time window covers now and it has an English text, so the home screen is
        // expected to show it as the showNoticeDialog fragment.
        server.store().setNotice(JsonParser.parseString("{\"id\":7,\"starttime\":\"2024-01-01 00:00\","
                + "\"endtime\":\"2099-12-31 23:59\",\"type\":\"msg\",\"msg\":[{\"chi\":\"m\",\"chs\":\"m\","
                + "\"fr\":\"m\",\"es\":\"m\",\"eng\":\"Maintenance tonight\"}]}").getAsJsonObject());
        // it finishes in onCreate, so (as on a device) it goes no further
        BaseContentActivity base = Robolectric.buildActivity(BaseContentActivity.class).create().get();
        // The intent BaseContentActivity starts is passed on unchanged, so HomeActivity gets the
        // same extras it would on a device.
        Intent home = shadowOf(base).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity activity = open(HomeActivity.class, home);

        assertTrue(activity.getCurFragment() instanceof TabLocateFragmentBmap);
        View tab = activity.getCurFragment().getView();
        assertEquals("Kid Watch", ((TextView) tab.findViewById(R.id.tvvTitle)).getText().toString());
        // The seeded device reports 80% battery, a GPS fix with 8 satellites, speed 0 and course
        // 90 (shown as E), and 3650 in its version string, shown as 36.5℃.
        assertEquals("80%", popupText(R.id.tViewBat));
        assertEquals("  0 km GPS:8 E", popupText(R.id.tViewKM));
        assertEquals("36.5℃", popupText(R.id.tViewtemp));
        // The expected time goes through DateUtil.transform, so the check follows the app's own
        // time conversion.
        assertEquals("GPS Time: " + DateUtil.transform("2024-05-01 08:30:00"), popupText(R.id.tViewTime));

        // a second later the tab asks the device to locate now and reads its record
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(idleUntil(() -> requested("api_loc.php?imei=" + KID + "&t=1")
                && requested("api_ilist.php?imei=" + KID + "&pw=123456&exp=1")));
        assertTrue(idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("showNoticeDialog") != null));

        // and reads it again on its timer (report interval 60 s: every 30 s)
        int before = count("api_ilist.php?imei=" + KID);
        Thread.sleep(600); // the tab skips a reading within 500 ms of the last request
        // 40 s covers at least one 30 s period after the 500 ms guard has passed.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertTrue(idleUntil(() -> count("api_ilist.php?imei=" + KID) > before));

        click(tab, R.id.earth);
        // The earth button sets the loc_map_p background on itself.
        assertEquals(R.drawable.loc_map_p, shadowOf(tab.findViewById(R.id.earth).getBackground()).getCreatedFromResId());

        Intent share = click(tab, R.id.BtnSWX).getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The share text starts with the IMEI and carries a sloc.php?m= address.
        assertTrue(text, text.startsWith("IMEI " + KID) && text.contains("sloc.php?m="));

        Intent street = click(tab, R.id.street);
        assertEquals(BaiduPanoActivity.class.getName(), street.getComponent().getClassName());
        assertEquals(22.5462, street.getDoubleExtra("lat", 0), 1e-6);
        // The street view gets the device's latitude and longitude as extras, the same coordinates
        // as in the navigation URI below.
        assertEquals(114.0643, street.getDoubleExtra("lon", 0), 1e-6);

        assertEquals("baidumap://map/geocoder?location=22.5462,114.0643", click(tab, R.id.btnNAVI).getDataString());
        assertEquals(MineActivity.class.getName(), click(tab, R.id.btnSET).getComponent().getClassName());
        // No start is left over, so each click above started exactly one activity.
        assertNull(nextStarted());

        tap(activity.findViewById(R.id.tab_more));
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.getCurFragment() instanceof TabMoreFragment);
        // Index 1 is the more tab; index 0 is the map tab, as the last test checks.
        assertEquals(1, activity.getCurIndex());
        assertTrue(activity.getCurFragment().isVisible());
    }

    /** Expired: a toast asks to renew, the screen goes to the device list and its actions are blocked; 14 days or less: a warning. */
    @Test
    public void expiryBlocksTheMapTabAndWarnsBefore() throws Exception {
        loggedIn(CAR, 4);
        HomeActivity activity = open(HomeActivity.class, null);
        // CAR's expiry date has passed, so the toast names it and asks the user to renew.
        assertTrue(ShadowToast.showedToast("Car Expiry date:2023-01-31\nPlease renew"));
        Intent toList = nextStarted();
        assertEquals(DeviceListActivity.class.getName(), toList.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        View tab = activity.getCurFragment().getView();
        for (int id : new int[]{R.id.btnMSG, R.id.BtnSWX, R.id.btnMORE, R.id.ivRefresh}) {
            // Each blocked button starts nothing, so click returns null.
            assertNull(click(tab, id));
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // No locate request goes out, even after the 2 s in which a running tab sends one.
        assertFalse(requested("api_loc.php?imei=" + CAR));

        // home is gone: picking a running device in the list brings the user back to the main page on it
        ListView rows = open(DeviceListActivity.class, toList).findViewById(R.id.listview);
        // Scans the adapter for the row whose device field contains KID.
        int kid = 0;
        while (!((DeviceListBean) rows.getAdapter().getItem(kid)).getDevice().contains(KID)) kid++;
        while (nextStarted() != null) ;
        // Intents left over from opening the list are drained first, so nextStarted returns the
        // one this click starts.
        tappable(rows).performItemClick(null, kid, 0);
        Intent main = nextStarted();
        assertEquals(BaseContentActivity.class.getName(), main.getComponent().getClassName());
        BaseContentActivity base = Robolectric.buildActivity(BaseContentActivity.class, main).create().get();
        // BaseContentActivity again forwards to HomeActivity, which now opens on the running
        // device and stays open.
        HomeActivity back = open(HomeActivity.class, shadowOf(base).getNextStartedActivity());
        assertEquals("Kid Watch", ((TextView) back.getCurFragment().getView().findViewById(R.id.tvvTitle)).getText().toString());
        assertFalse(back.isFinishing());

        // Seven days from today in UTC is within the 14-day warning window, so the toast shows the
        // date without asking to renew.
        String exp = LocalDate.now(ZoneOffset.UTC).plusDays(7).toString();
        server.store().device(KID).addProperty("expdate", exp);
        // Logged in again, so the changed expiry is read.
        loggedIn(KID, 4);
        // Cleared, so showedToast below cannot match a toast from the first half of the test.
        ShadowToast.reset();
        activity = open(HomeActivity.class, null);
        assertTrue(ShadowToast.showedToast(KID + " Expiry date:" + exp));
        assertFalse(activity.isFinishing());
        // A warned device is not blocked: share still opens the chooser.
        assertEquals(Intent.ACTION_CHOOSER, click(activity.getCurFragment().getView(), R.id.BtnSWX).getAction());
        // Sets a far expiry date again for the tests that follow.
        server.store().device(KID).addProperty("expdate", "2099-12-31");
    }

    /** The popup tells a base-station fix from GPS and shows battery and temperature as the device reports them. */
    @Test
    public void popupShowsTheFixBatteryAndTemperature() throws Exception {
        // The gps field holds time, satellites, fix type, speed and course: 7 satellites, type 1,
        // speed 12 and course 180 give "  12 km GPS:7 S".
        server.store().device(KID).addProperty("gps", "2024-05-01 08:40:00,7,1,12,180");
        loggedIn(KID, 4);
        open(HomeActivity.class, null);
        assertEquals("  12 km GPS:7 S", popupText(R.id.tViewKM));

        // Fix type 2 with no satellites is shown as LBS instead of speed and satellites.
        server.store().device(KID).addProperty("gps", "2024-05-01 08:40:00,0,2,0,0");
        server.store().device(KID).addProperty("bat", "15");
        // With 0000 in the temperature slot of ver, the popup shows a single space instead of a
        // temperature.
        server.store().device(KID).addProperty("ver", "MG806C_V1.2;0000;1");
        loggedIn(KID, 4);
        open(HomeActivity.class, null);
        assertEquals("   LBS", popupText(R.id.tViewKM));
        assertEquals("15%", popupText(R.id.tViewBat));
        assertEquals(" ", popupText(R.id.tViewtemp));
        // Puts back the seed's gps, battery and version values, which the first test expects.
        server.store().device(KID).addProperty("gps", "2024-05-01 08:30:00,8,1,0,90");
        server.store().device(KID).addProperty("bat", "80");
        server.store().device(KID).addProperty("ver", "MG806C_V1.2;3650;1");
    }

    /** The popup's address button shows the address the address service gives for the device's position. */
    @Test
    public void addressButtonShowsTheDevicesAddress() throws Exception {
        loggedIn(KID, 4);
        open(HomeActivity.class, null);
        // The address button lives in the latest popup window, not in the tab's view.
        tap(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tVddr));
        // The address arrives after a request; waiting for "Earth", its last part, means the whole
        // text has been set.
        assertTrue(idleUntil(() -> popupText(R.id.tViewAddr).contains("Earth")));
        assertEquals("22.546200N 114.064300E, Block 22.55N 114.06E, Zone 22.5N 114.1E, Sector 23N 114E, North, East, Earth",
                popupText(R.id.tViewAddr).trim());
    }

    /** The map tab follows the map type the app keeps; choosing another map in the settings swaps it. */
    @Test
    public void mapTabFollowsTheChosenMap() throws Exception {
        loggedIn(KID, 2);
        HomeActivity activity = open(HomeActivity.class, null);
        // With 2 as the second argument the Gmap tab is shown instead of the Bmap one.
        assertTrue(activity.getCurFragment() instanceof TabLocateFragmentGmap);
        // the Google tab, too, reads the device again on its timer after the first locate
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(idleUntil(() -> requested("api_ilist.php?imei=" + KID)));
        int before = count("api_ilist.php?imei=" + KID);
        Thread.sleep(600);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertTrue(idleUntil(() -> count("api_ilist.php?imei=" + KID) > before));

        tap(activity.findViewById(R.id.tab_settings));
        shadowOf(getMainLooper()).idle();
        click(activity.getCurFragment().getView(), R.id.tvmap);
        // Item 1 of the map choice dialog selects the Bmap map, and the home screen swaps the tab
        // in place at index 0.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.getCurFragment() instanceof TabLocateFragmentBmap);
        assertEquals(0, activity.getCurIndex());
    }

}
