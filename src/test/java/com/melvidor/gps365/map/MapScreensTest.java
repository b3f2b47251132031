/*
 * Drives the map screens under Robolectric against the test server and checks what each puts on
 * the map: device markers, status popups, navigation and share intents, alert places and street
 * view. Each test first calls loggedIn with a device and a map type; the tests pair type 2 with
 * Google map screens and type 4 with AMap ones. Screens are opened with open and are torn down by
 * the base class after the test. idleUntil polls for server requests or map contents. The refresh
 * helper makes the screen reload and waits for the device list to arrive, and markers reads the
 * Google map's marker positions as "lat,lng" strings.
 */
package com.melvidor.gps365.map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.Marker;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.BaiduPanoActivity;
import com.melvidor.gps365.menuact.AlertAmapLocateActivity;
import com.melvidor.gps365.menuact.AlertLocateActivity;
import com.melvidor.gps365.menuact.LocateActivity;
import com.melvidor.gps365.menuact.LocateAmapActivity;
import com.melvidor.gps365.menuact.LocateGGActivity;
import com.melvidor.gps365.titleact.DeviceAmapLocationActivity;
import com.melvidor.gps365.titleact.DeviceLocationActivity;
import com.melvidor.gps365.util.Config;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class MapScreensTest extends MapTestBase {

    /** Every device of the account on one map, Google's and AMap's. */
    @Test
    public void allDevicesOnOneMap() throws Exception {
        loggedIn(KID, 2);
        // Counts the requests the server has seen so far, so the wait below matches only a
        // device-list request sent by this screen and not one sent during login.
        int mark = server.requests().size();
        DeviceLocationActivity activity = open(DeviceLocationActivity.class, new Intent().putExtra("state", 2));
        // The expected text stops at tm=, so whatever value follows it does not matter.
        assertTrue(idleUntil(() -> requestedSince(mark, "api_mlist.php?login=demo1&pw=123456&exp=1&tm=")));
        // Positions are doubles turned into strings, so 22.5470 from the server appears as
        // "22.547".
        assertTrue(idleUntil(() -> markers(activity).contains("22.5401,114.0532")
                && markers(activity).contains("22.547,114.0553")));
        // After the refresh the same devices must give the same count, not new markers stacked on
        // the old ones.
        int shown = markers(activity).size();
        // this map hides its refresh button: the user leaves it and comes back
        refresh(() -> comeBack(activity));
        assertEquals(shown, markers(activity).size());

        // The same account, now on AMap. Markers are read right after open with no waiting,
        // because this screen has them in place once setup ends.
        loggedIn(KID, 4);
        DeviceAmapLocationActivity amap = open(DeviceAmapLocationActivity.class, new Intent().putExtra("state", 2));
        List<String> places = new ArrayList<>();
        // Every overlay is cast to AMap's Marker without a check, so this map is expected to hold
        // only markers.
        for (Object o : ((MapView) amap.findViewById(R.id.amapView)).getMap().getOverlays()) {
            places.add(((com.amap.api.maps.model.Marker) o).getPosition().latitude + "," + ((com.amap.api.maps.model.Marker) o).getPosition().longitude);
        }
        assertTrue(places.contains("22.5401,114.0532") && places.contains("22.547,114.0553"));
        // Unlike the Google screen, this one has a visible refresh view, so the test taps it.
        refresh(() -> tap(amap.findViewById(R.id.tViewRefresh)));
        assertEquals(places.size(), ((MapView) amap.findViewById(R.id.amapView)).getMap().getOverlays().size());
    }

    /** The older full-screen locate screens show the current device. */
    @Test
    public void olderLocateScreensShowTheDevice() throws Exception {
        loggedIn(KID, 4);
        // With type 4 picked, the locate screen titles itself with the device name, and its status
        // popup shows the battery level.
        LocateActivity baidu = open(LocateActivity.class, null);
        assertEquals("Kid Watch", ((TextView) baidu.findViewById(R.id.tvvTitle)).getText().toString());
        assertEquals("80%", popupText(R.id.tViewBat));
        // The navigate button starts an intent whose data carries the device's latest position.
        assertEquals("baidumap://map/geocoder?location=22.5462,114.0643",
                click(baidu.getWindow().getDecorView(), R.id.btnNAVI).getDataString());

        LocateAmapActivity amap = open(LocateAmapActivity.class, null);
        // The share button starts a chooser; the intent it wraps carries text that begins with the
        // device IMEI.
        Intent share = click(amap.getWindow().getDecorView(), R.id.BtnSWX).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("IMEI " + KID));

        loggedIn(KID, 2);
        LocateGGActivity google = open(LocateGGActivity.class, null);
        assertEquals("Kid Watch", ((TextView) google.findViewById(R.id.tvvTitle)).getText().toString());
        // Moves the clock ten seconds forward so that any work this screen posted with a delay
        // runs before markers are looked for.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertTrue(idleUntil(() -> markers(google).contains("22.5401,114.0532")));
    }

    /** Where an alert happened, on the Google map and on AMap; an expired device shows nothing. */
    @Test
    public void alertPlaceOnTheMap() throws Exception {
        loggedIn(KID, 2);
        // The alert screens take their time, place and status from this semicolon-separated
        // string. The coordinates come out with trailing zeros dropped, so 22.538100 becomes
        // 22.5381.
        MelviDorApplication.alertmsg = "2024-05-01 08:20:00;22.538100,114.052200;4;60;2;SOS;";
        AlertLocateActivity google = open(AlertLocateActivity.class, null);
        assertEquals("SOS    LBS", ((TextView) google.findViewById(R.id.tvStatus)).getText().toString());
        assertEquals("22.5381 114.0522", ((TextView) google.findViewById(R.id.tvAddress)).getText().toString());
        assertTrue(idleUntil(() -> markers(google).contains("22.5381,114.0522")));

        loggedIn(KID, 4);
        // A second alert with an empty label field, this time read by the AMap alert screen.
        MelviDorApplication.alertmsg = "2024-05-01 08:10:00;22.542200,114.062300;5;45;1;;";
        open(AlertAmapLocateActivity.class, null);
        // One second of looper time lets the AMap screen post the popup that is read next.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(popupText(R.id.tViewKM).contains("5 km GPS: NE"));

        // For the CAR device the alert screen finishes during setup and shows an expiry toast
        // instead of a map.
        loggedIn(CAR, 2);
        assertTrue(open(AlertLocateActivity.class, null).isFinishing());
        assertTrue(ShadowToast.showedToast("Car Expiry date:2023-01-31\nPlease renew"));
    }

    /** Street view opens at the point it is given. */
    @Test
    public void streetViewAtThePoint() {
        // Street view takes its point as double extras named lat and lon.
        Intent intent = new Intent().putExtra("lat", 22.5462).putExtra("lon", 114.0643);
        open(BaiduPanoActivity.class, intent);
        boolean loaded = false;
        // The panorama viewer reports that loading finished only through the log under this tag,
        // so the test scans the log. The logged point is in lon,lat order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PanoDemoMain")) {
            loaded |= item.msg.equals("onLoadPanoramaEnd : 114.0643,22.5462");
        }
        assertTrue(loaded);
    }

    /** Refreshes the screen as the user does and lets the device list reply land. */
    private static void refresh(Runnable user) {
        // Clearing logTime lets the reload through, since the screens drop a request sent within a
        // second or two of the last one.
        Config.logTime = 0;
        int mark = server.requests().size();
        user.run();
        assertTrue(idleUntil(() -> requestedSince(mark, "api_mlist.php")));
        // This wait is not asserted. It only lets calls still running deliver their replies before
        // the caller counts markers.
        idleUntil(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }

    /** Positions ("lat,lng") of the markers on the Google map of the screen. */
    private static List<String> markers(Activity activity) {
        List<String> out = new ArrayList<>();
        // A one-slot array holds the map, because the lambda cannot assign a local variable.
        // getMapAsync hands the map over only when the main looper runs, hence the idle before
        // map[0] is read.
        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) activity.getFragmentManager().findFragmentById(R.id.googleMapFragment)).getMapAsync(m -> map[0] = m);
        shadowOf(getMainLooper()).idle();
        for (Object o : map[0].getOverlays()) {
            // The Google map's overlays may hold other things besides markers, so only markers are
            // counted.
            if (o instanceof Marker) {
                out.add(((Marker) o).getPosition().latitude + "," + ((Marker) o).getPosition().longitude);
            }
        }
        return out;
    }
}
