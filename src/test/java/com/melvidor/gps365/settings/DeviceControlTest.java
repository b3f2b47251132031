package com.melvidor.gps365.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.ConsoleActivity;
import com.melvidor.gps365.activity.home.HomeActivity;
import com.melvidor.gps365.menuact.MineActivity;
import com.melvidor.gps365.startact.WelcomeActivity;
import com.melvidor.gps365.titleact.PaymentActivity;
import com.melvidor.gps365.util.Config;

import org.junit.Test;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Device control, restoring the device password and choosing the map. */
public class DeviceControlTest extends SettingsTestBase {

    /** A phone with Google Play services. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServices {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    @Test
    public void controlScreenSendsSwitchesAndCommands() throws Exception {
        use(WATCH);
        ConsoleActivity console = start(ConsoleActivity.class);
        sent("api_setting.php?imei=" + WATCH);
        ToggleButton led = console.findViewById(R.id.tbLedStatus);
        boolean lit = led.isChecked();
        click(led);
        sent("api_req.php?imei=" + WATCH + "&req=" + (lit ? 44 : 45));
        assertEquals(text(R.string.success_send), toast());
        assertEquals(lit ? 0 : 1, Integer.parseInt(server.store().device(WATCH).get("onoff").getAsString(), 16) & 1);

        ToggleButton vibration = console.findViewById(R.id.tbVibStatus);
        boolean vibrates = vibration.isChecked();
        click(vibration);
        sent("api_mot.php?imei=" + WATCH + "&s=" + (vibrates ? 0 : 1));

        click(console, R.id.spdStatus);
        AlertDialog speed = dialog();
        ((EditText) speed.findViewById(R.id.etTime)).setText("120");
        click(speed.findViewById(R.id.confirm));
        sent("api_spd.php?imei=" + WATCH + "&spd=120");
        assertEquals(text(R.string.set_success), toast());

        click(console, R.id.llr);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(server.store().commands(WATCH).contains("req=48"));

        ToggleButton push = console.findViewById(R.id.tbPushStatus);
        boolean on = push.isChecked();
        click(push);
        sent("api_token.php?login=demo1&token=");
        sent("&push=" + (on ? 2 : 1));
    }

    @Test
    public void settingsDialogOfTheOlderScreen() throws Exception {
        use(WATCH);
        MineActivity mine = start(MineActivity.class);
        click(mine, R.id.tvcont);
        AlertDialog control = dialog();
        ToggleButton led = control.findViewById(R.id.tbLedStatus);
        boolean on = led.isChecked();
        click(led);
        sent("api_req.php?imei=" + WATCH + "&req=" + (on ? 44 : 45));
        assertEquals(text(R.string.success_send), toast());
        assertEquals(View.GONE, control.findViewById(R.id.spkStatus).getVisibility());
    }

    @Test
    public void restoreDevicePassword() throws Exception {
        use(WATCH);
        HomeActivity home = home(R.id.tab_settings);
        click(home.getCurFragment().getView().findViewById(R.id.tvrestore));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        sent("api_restore.php?imei=" + WATCH + "&pw=123456");
        assertTrue(server.store().commands(WATCH).contains("restore"));
        assertTrue(opened(home, WelcomeActivity.class));
    }

    @Test
    public void mapChoiceWithoutPlayServicesFallsBackToAmap() throws Exception {
        use(WATCH);
        MineActivity mine = start(MineActivity.class);
        click(mine, R.id.tvmap);
        choose(1);
        assertEquals(text(R.string.map_cannot_use), toast());
        assertEquals(4, Config.mapType);
    }

    @Test
    @org.robolectric.annotation.Config(shadows = PlayServices.class)
    public void googleMapGateOffersKeyOrPayment() throws Exception {
        use(WATCH);
        HomeActivity home = home(R.id.tab_settings);
        View settings = home.getCurFragment().getView();
        click(settings.findViewById(R.id.tvmap));
        choose(0);
        assertEquals(text(R.string.map_addr), shadowOf(dialog()).getTitle().toString());
        choose(1);
        AlertDialog key = dialog();
        ((EditText) key.findViewById(R.id.etkey)).setText("my-key");
        click(key.findViewById(R.id.confirm));
        assertEquals(text(R.string.input_error), toast());

        click(settings.findViewById(R.id.tvmap));
        choose(0);
        choose(2);
        assertEquals("GG", Config.PAY);
        assertTrue(opened(home, PaymentActivity.class));
        assertFalse(requested("api_ggkey.php"));

        // an own key of Google's form passes the geocoder check and is kept by the platform
        String own = "AIzaSyA0123456789abcdefghijklmnopqrstuv";
        click(settings.findViewById(R.id.tvmap));
        choose(0);
        choose(1);
        ((EditText) dialog().findViewById(R.id.etkey)).setText(own);
        click(dialog().findViewById(R.id.confirm));
        sent("maps/api/geocode/json?key=" + own);
        sent("api_ggkey.php?imei=" + WATCH + "&ggkey=" + own);
        assertEquals(own, server.store().device(WATCH).get("ggkey").getAsString());
        assertEquals(2, Config.mapType);
        server.store().device(WATCH).addProperty("ggkey", "");
    }

    /** The checks before a command: overspeed input, an offline watch, the demo device. */
    @Test
    public void commandChecks() throws Exception {
        use(WATCH);
        ConsoleActivity console = start(ConsoleActivity.class);
        click(console, R.id.spdStatus);
        EditText speed = dialog().findViewById(R.id.etTime);
        speed.setText("");
        click(dialog().findViewById(R.id.confirm));
        assertEquals(text(R.string.empty_error), toast());
        speed.setText("30");
        click(dialog().findViewById(R.id.confirm));
        assertEquals(text(R.string.input_error), toast());
        assertFalse(requested("spd=30"));
        click(console, R.id.spdStatus);
        ((EditText) dialog().findViewById(R.id.etTime)).setText("99999999999");
        click(dialog().findViewById(R.id.confirm));
        assertEquals(text(R.string.input_error), toast());

        Config.state = false;
        click(console, R.id.tbLedStatus);
        assertTrue(toast().startsWith(WATCH));
        MineActivity mine = start(MineActivity.class);
        click(mine, R.id.tvrestore);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(requested("api_restore.php"));

        use(WATCH);
        MelviDorApplication.demo = true;
        click(mine, R.id.tvrestore);
        assertEquals(text(R.string.demo_ns), toast());
        assertFalse(requested("api_restore.php"));
    }
}
