/*
 * Drives CustomDetailActivity for a device reached from the agent's device list: reading the
 * expiry, loading and saving a map key, changing the expiry behind a password dialog, and the ISP
 * and SMS rows for the staff account. It also checks DetailList's customer listing for a plain
 * user. Statics set before a screen starts (Config.MasterAgent, Config.VIP,
 * MelviDorApplication.currentImei) decide which device and which rows the screen shows, so their
 * order matters. confirm types a password into the latest alert dialog and presses its confirm
 * button.
 */
package com.melvidor.gps365.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.R;
import com.melvidor.gps365.base.BaseContentActivity;
import com.melvidor.gps365.titleact.Agent_DeviceListActivity;
import com.melvidor.gps365.titleact.CustomDetailActivity;
import com.melvidor.gps365.titleact.DetailList;
import com.melvidor.gps365.util.Config;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** An agent's customer admin screen (expiry, ISP) and the device detail list, started by their intents. */
public class CustomerAdminTest extends DevicesTestBase {

    @Test
    public void customerAdmin() throws Exception {
        // a name without spaces: the screen refuses to save a device whose name holds one
        server.store().device(FLEET1).addProperty("name", "Fleet1");
        agentLoggedIn("@agent1", "888888");
        Config.MasterAgent = "agent1;1;agent1;1;";
        Agent_DeviceListActivity devices = start(Agent_DeviceListActivity.class);
        // Row 0 is FLEET1, and tapping it makes FLEET1 the current device for the admin screen.
        tappable((ListView) devices.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        assertEquals(FLEET1, MelviDorApplication.currentImei);
        // agentLoggedIn left VIP empty, and TEST is set only for the admin screen that follows.
        Config.VIP = "TEST";
        CustomDetailActivity admin = start(CustomDetailActivity.class);
        // The account request uses the agent's password, 888888.
        assertTrue(requested("/api_ac.php?imei=" + FLEET1 + "&pw=888888&tm="));
        assertEquals("2099-12-31", shown(admin, R.id.tvEndTime));
        click(admin, R.id.tvEdit);
        // Edit loads the map-key data with typ=2, after which tvCount shows the IMEI.
        assertTrue(requested("/api_ggexp.php?imei=" + FLEET1 + "&typ=2"));
        assertEquals(FLEET1, shown(admin, R.id.tvCount));

        // The SMS button stays hidden for this agent login.
        assertFalse(admin.findViewById(R.id.btnSMS).isShown());

        String key = "AIzaSyTestKey0123456789abcdefghijklmn";
        type(admin, R.id.tvGGKEY, key);
        // Saving the key asks for the password in a dialog, and with 888888 the store holds the
        // key afterwards.
        confirm(admin, R.id.btnGGKEY, "888888");
        assertEquals(key, server.store().device(FLEET1).get("ggkey").getAsString());

        type(admin, R.id.tvEndTime, "2030-06-30");
        confirm(admin, R.id.btnSubmit, "123456");
        // A wrong password in the dialog gives psw_err.
        assertEquals(text(R.string.psw_err), toast());
        confirm(admin, R.id.btnSubmit, "888888");
        // The expiry is sent with an empty ggexp and the agent's password.
        assertTrue(requested("/api_exp.php?imei=" + FLEET1 + "&exp=2030-06-30&ggexp=&pw=888888"));
        assertEquals(text(R.string.set_success), toast());
        assertEquals("2030-06-30", server.store().device(FLEET1).get("expdate").getAsString());
        // After the save the screen goes on to the main content screen.
        assertEquals(BaseContentActivity.class.getName(), next(admin));

        // the ISP and SMS rows are the staff account's, for its watches ("8…" models)
        logIn("test", "123456");
        CustomDetailActivity staff = start(CustomDetailActivity.class);
        type(staff, R.id.tvISP, "CMCC");
        type(staff, R.id.tvSMS, "CXYE");
        click(staff, R.id.btnSMS);
        assertEquals(text(R.string.set_success), toast());
        // The ISP lands in the settings of 358000000000052 rather than of FLEET1, and only its
        // leading characters are compared.
        assertTrue(server.store().settings("358000000000052").get("isp").getAsString().startsWith("7878"));
    }

    /** Save with the password asked for in the dialog. */
    private static void confirm(CustomDetailActivity admin, int button, String password) {
        click(admin, button);
        // The dialog is the latest one shown, and its password field and confirm button are found
        // inside it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) dialog.findViewById(R.id.etPW)).setText(password);
        // The base's click clears logTime and settles, so the request sent on confirm is answered
        // before this returns.
        click(dialog.findViewById(R.id.confirm));
    }

    @Test
    public void detailList() throws Exception {
        loggedIn("demo1", "123456", KID);
        // Requests are counted before the screen starts, so the check below looks only at those
        // the screen sends.
        int mark = server.requests().size();
        DetailList list = start(DetailList.class);
        assertEquals(text(R.string.customer_details), shown(list, R.id.tvvTitle));
        assertTrue(requestedSince(mark, "/api_mlist.php?login=demo1&pw=123456&exp=1&tm="));
        ListView rows = list.findViewById(R.id.listview);
        // The fake server's data for demo1 gives 12 rows.
        assertEquals(12, rows.getAdapter().getCount());
        // getChildAt counts laid-out rows, so index 2 is the third visible row, and its point
        // field shows KID.
        assertEquals(KID, ((TextView) rows.getChildAt(2).findViewById(R.id.tvpoint)).getText().toString());
    }
}
