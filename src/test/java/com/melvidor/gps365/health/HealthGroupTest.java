/*
 * Checks the all-devices health screen reached from the device list. The test waits for the watch
 * to appear in the list, follows the temperature button's intent into Health_GroupActivity, and
 * checks the row texts and the health request. It then checks the share text, and the update
 * request for the whole login that is sent once the update dialog is closed. The watch setup and
 * the text helpers come from HealthTest, so both test classes read the same seeded records.
 */
package com.melvidor.gps365.health;

import static com.melvidor.gps365.health.HealthTest.IMEI;
import static com.melvidor.gps365.health.HealthTest.idle;
import static com.melvidor.gps365.health.HealthTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melvidor.gps365.AppTestBase;
import com.melvidor.gps365.R;
import com.melvidor.gps365.menuact.Health_GroupActivity;
import com.melvidor.gps365.titleact.DeviceListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/**
 * The health of all devices of the login, from the device list's temperature button.
 */
public class HealthGroupTest extends AppTestBase {

    @Before
    public void setUp() {
        // Same setup as HealthTest, so the list and the group screen see the watch with its model
        // and demo1 logged in.
        HealthTest.useHealthWatch();
    }

    @Test
    public void healthOfAllDevicesFromTheDeviceList() {
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        // the list shows the watch once its reply has landed
        idleUntil(() -> texts(list.findViewById(R.id.listview)).stream().anyMatch(t -> t.contains(IMEI)));
        tap(list.findViewById(R.id.tvTemp));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(Health_GroupActivity.class.getName(), next.getComponent().getClassName());

        Health_GroupActivity a = Robolectric.buildActivity(Health_GroupActivity.class, next).setup().get();
        // idleUntil returns whether the condition came true, so a reply that never lands fails
        // this assert.
        assertTrue(idleUntil(() -> texts(a.findViewById(R.id.listview)).contains("80 bpm")));
        List<String> row = texts(a.findViewById(R.id.listview));
        assertTrue(row.toString(), row.containsAll(Arrays.asList(
                "Kid Watch\n" + IMEI, "2024-05-01 08:30:00", "36.6 ℃", "1342 steps")));
        assertTrue(requested("api_health.php?imei=" + IMEI));

        tap(a.findViewById(R.id.ivshare));
        // The share button starts a chooser; the text to share sits in the wrapped intent under
        // EXTRA_INTENT.
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Kid Watch " + IMEI + ", 2024-05-01 08:30:00, 80 bpm"));

        tap(a.findViewById(R.id.ivgupdate));
        idle();
        // The update button opens a dialog, and the request for the whole login is expected after
        // its close button is tapped.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_close));
        assertTrue(idleUntil(() -> requested("api_health_update.php?login=demo1&utime=0&ttt=000")));
    }

}
