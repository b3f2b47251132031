/*
 * Exercises DeviceListActivity: loading a user's devices, the all/online/offline tabs, the text
 * search and its cancel, and picking a row. For a sub-agent it covers the agent device list, the
 * IMEI search through the server, and the hand-over to the home screen. Rows are read from the
 * adapter as DeviceListBean text through row. Each test starts its screen after a login from
 * DevicesTestBase, then uses the fake server's request log to tell which list request was made.
 */
package com.melvidor.gps365.devices;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.home.HomeActivity;
import com.melvidor.gps365.activity.home.tab.TabLocateFragmentBmap;
import com.melvidor.gps365.base.BaseContentActivity;
import com.melvidor.gps365.bean.DeviceListBean;
import com.melvidor.gps365.titleact.DeviceListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The device list with its tabs, the search and picking a device. */
public class DeviceListTest extends DevicesTestBase {

    /**
     * The row's text as the adapter holds it, which starts with the name and the bracketed IMEI.
     */
    private static String row(ListView list, int position) {
        return ((DeviceListBean) list.getAdapter().getItem(position)).getDevice();
    }

    @Test
    public void listFilterSearchAndPick() throws Exception {
        // CAR's gps value is emptied, so picking CAR later gives the no-data toast and opens
        // nothing.
        server.store().device(CAR).addProperty("gps", "");
        loggedIn("demo1", "123456", KID);
        // The mark is taken before the start, so requestedSince looks only at what the list sends.
        int mark = server.requests().size();
        DeviceListActivity list = start(DeviceListActivity.class);
        ListView rows = list.findViewById(R.id.listview);
        // Both parts are matched separately because the tm value falls between them.
        assertTrue(requestedSince(mark, "/api_mlist.php?login=demo1&pw=123456&exp=1&tm=") && requestedSince(mark, "&s=3"));
        assertEquals(text(R.string.all) + "(2)", shown(list, R.id.tvAll));
        assertEquals(2, rows.getAdapter().getCount());

        TabLayout tabs = list.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        // Tab selection is handled on the looper, and settle lets the adapter refresh before it is
        // read.
        settle();
        assertEquals(R.id.device_list_online, tabs.getTabAt(1).getId());
        assertEquals(1, rows.getAdapter().getCount());
        // KID is the online device and CAR the offline one.
        assertTrue(row(rows, 0).startsWith("Kid Watch [" + KID + "]"));
        tabs.getTabAt(2).select();
        settle();
        assertTrue(row(rows, 0).startsWith("Car [" + CAR + "]"));
        // leaving and coming back keeps the offline tab: its row is the one picked
        getInstrumentation().callActivityOnPause(list);
        getInstrumentation().callActivityOnResume(list);
        settle();
        tappable(rows).performItemClick(null, 0, 0);
        // The offline row is CAR, whose gps was emptied, so the no-data toast shows.
        assertEquals(text(R.string.nodata), toast());

        // The filter runs as the text is set, with no button press, and lowercase "car" matches
        // the row "Car".
        type(list, R.id.finddevice, "car");
        assertEquals(1, rows.getAdapter().getCount());
        tappable(rows).performItemClick(null, 0, 0);
        assertEquals(text(R.string.nodata), toast());

        // Cancel clears the search, and both rows return.
        click(list, R.id.tbCancel);
        assertEquals(2, rows.getAdapter().getCount());
        tappable(rows).performItemClick(null, 0, 0);
        // KID becomes the current device and the list closes.
        assertEquals(KID, MelviDorApplication.currentImei);
        assertTrue(list.isFinishing());
    }

    @Test
    public void subAgentListAndImeiSearch() throws Exception {
        agentLoggedIn("@*sub1", "666666");
        int mark = server.requests().size();
        DeviceListActivity list = start(DeviceListActivity.class);
        ListView rows = list.findViewById(R.id.listview);
        // A sub-agent's list comes from api_agsup, with the name sent without "@*".
        assertTrue(requestedSince(mark, "/api_agsup.php?agent=sub1&pw=666666&mode=2&exp=1"));
        assertTrue(row(rows, 0).startsWith("Fleet 2 [" + FLEET2 + "]"));

        type(list, R.id.finddevice, FLEET1);
        // The find button sends the IMEI to the server, so FLEET1 is shown even though sub1's list
        // held only FLEET2.
        click(list, R.id.tbFind);
        assertTrue(requested("/api_slist.php?imei=" + FLEET1 + "&exp=1&tm="));
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(row(rows, 0).startsWith("Fleet 1 [" + FLEET1 + "]"));
    }

    /** A sub-agent's pick in the list that the login opens goes on to the main page on that device, still logged in. */
    @Test
    public void subAgentPickOpensTheMainPage() throws Exception {
        agentLoggedIn("@*sub1", "666666");
        // The list is built with its own controller so it can be torn down after the pick.
        ActivityController<DeviceListActivity> list = Robolectric.buildActivity(DeviceListActivity.class).setup();
        settle();
        ListView rows = list.get().findViewById(R.id.listview);
        assertTrue(row(rows, 0).startsWith("Fleet 2 [" + FLEET2 + "]"));
        tappable(rows).performItemClick(null, 0, 0);
        assertEquals(BaseContentActivity.class.getName(), next(list.get()));
        list.pause().stop().destroy(); // as a device does with a finished screen

        // BaseContentActivity is only created, and the intent it starts is used to build
        // HomeActivity.
        BaseContentActivity base = Robolectric.buildActivity(BaseContentActivity.class).create().get();
        settle();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, shadowOf(base).getNextStartedActivity()).setup();
        settle();
        // The home screen opens on the map tab, with the device name as its title.
        assertTrue(home.get().getCurFragment() instanceof TabLocateFragmentBmap);
        assertEquals("Fleet 2", ((TextView) home.get().getCurFragment().getView().findViewById(R.id.tvvTitle)).getText().toString());
        // The home screen's device request sends the sub-agent's login with the "*" kept and the
        // password after '@'.
        assertTrue(requested("api_aglist.php?imei=" + FLEET2 + "&agent=*sub1@666666"));
        // The home screen stays open, so the login is kept.
        assertFalse(home.get().isFinishing());
        home.pause().stop().destroy();
    }
}
