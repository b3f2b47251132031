package com.melvidor.gps365.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.R;
import com.melvidor.gps365.menuact.AttendanceActivity;
import com.melvidor.gps365.menuact.ClockActivity;
import com.melvidor.gps365.menuact.FindActivity;
import com.melvidor.gps365.menuact.LocModeActivity;
import com.melvidor.gps365.menuact.MoreActivity;
import com.melvidor.gps365.menuact.SavePowerActivity;
import com.melvidor.gps365.menuact.SeleAttActivity;
import com.melvidor.gps365.menuact.SilentActivity;
import com.melvidor.gps365.menuact.SupervisionActivity;
import com.melvidor.gps365.titleact.TimerActivity;

import org.junit.Test;

/** The screens that send one setting or command to the current device. */
public class CommandScreensTest extends SettingsTestBase {

    @Test
    public void reportIntervalIsSent() throws Exception {
        use(WATCH);
        LocModeActivity screen = start(LocModeActivity.class);
        click(screen, R.id.btnloc2);
        AlertDialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.etTime)).setText("300");
        click(dialog.findViewById(R.id.confirm));
        sent("api_utime.php?imei=" + WATCH + "&sec=300");
        assertEquals(text(R.string.set_success), toast());
        assertEquals(300, server.store().device(WATCH).get("sec").getAsInt());
    }

    @Test
    public void powerSavingAndItsTimer() throws Exception {
        use(WATCH);
        SavePowerActivity screen = start(SavePowerActivity.class);
        sent("api_sav.php?imei=" + WATCH + "&tm=");
        click(screen, R.id.tv_remote_on);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        sent("api_sav.php?imei=" + WATCH + "&msg=01000000000001000000000000");
        // a power-on time switched on here goes with the remote command, and off again
        click(screen, R.id.tb_on_switch);
        click(screen, R.id.tvTimeOn);
        pickTime(7, 30);
        click(screen, R.id.tv_remote_on);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        sent("&msg=01000000000001010730000000");
        click(screen, R.id.tb_on_switch);
        click(screen, R.id.tv_remote_on);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        sent("&msg=01000000000001000730000000");

        click(screen, R.id.tvTimer);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TimerActivity.class.getName(), next.getComponent().getClassName());
        TimerActivity timer = start(TimerActivity.class, next);
        MelviDorApplication.initData(WATCH); // as the home map's poll, a new current device without saving
        idle();
        click(timer, R.id.tbTimerStatus);
        click(timer, R.id.tvTimeOn);
        pickTime(7, 30);
        click(timer, R.id.tvTimeOff);
        pickTime(22, 0);
        click(timer, R.id.tv_timer_save);
        sent("&msg=01000000000001" + "010730" + "012200");
        assertTrue(timer.isFinishing());
        assertEquals("01000000000001010730012200", server.store().settings(WATCH).get("saving").getAsString());
    }

    @Test
    public void quietTimeIsSetAndCleared() throws Exception {
        use(WATCH);
        SilentActivity screen = start(SilentActivity.class);
        sent("api_silent.php?imei=" + WATCH);
        click(screen, R.id.tv1);
        click(screen, R.id.tv3);
        click(screen, R.id.btn_AM_Start);
        pickTime(8, 0);
        click(screen, R.id.btn_AM_End);
        pickTime(11, 30);
        click(screen, R.id.btnSave);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        sent("api_silent.php?imei=" + WATCH + "&silent=010508001130");
        click(screen, R.id.btnStop);
        press(dialog(), DialogInterface.BUTTON_NEUTRAL);
        sent("api_nsilent.php?login=demo1&imei=" + WATCH + "&silent=0");
    }

    @Test
    public void findTheWatch() throws Exception {
        use(WATCH);
        FindActivity screen = start(FindActivity.class);
        click(screen, R.id.btnConfirm);
        sent("api_find.php?status=1&imei=" + WATCH);
        assertEquals(text(R.string.set_success), toast());
        assertTrue(server.store().commands(WATCH).contains("find=1"));
    }

    @Test
    public void contactsCallBackAndWhiteList() throws Exception {
        use(WATCH);
        SupervisionActivity screen = start(SupervisionActivity.class);
        sent("api_rtel.php?imei=" + WATCH);
        ((EditText) screen.findViewById(R.id.etDad)).setText("5550101");
        ((EditText) screen.findViewById(R.id.etMom)).setText("5550102");
        ((EditText) screen.findViewById(R.id.etSOS)).setText("5550199");
        click(screen, R.id.btnSave);
        sent("&fa=5550101&mo=5550102&sos=5550199&imei=" + WATCH);
        assertEquals("5550102", server.store().settings(WATCH).get("mother").getAsString());
        click(screen, R.id.cb1);
        sent("api_tel.php?tel=5550199&imei=" + WATCH);

        ListView list = screen.findViewById(R.id.listView);
        int listed = list.getAdapter().getCount();
        click(screen, R.id.btnSubmit);
        AlertDialog add = dialog();
        ((EditText) add.findViewById(R.id.et_Name)).setText("Gran");
        ((EditText) add.findViewById(R.id.et_Tel)).setText("5550123");
        click(add.findViewById(R.id.sure));
        sent("api_clist.php?imei=" + WATCH + "&amsg=Gran:5550123");
        assertEquals(listed + 1, list.getAdapter().getCount());
        list.getOnItemLongClickListener().onItemLongClick(list, null, listed, 0);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        sent("&dmsg=Gran:5550123");
        assertEquals(listed, list.getAdapter().getCount());
        assertFalse(server.store().settings(WATCH).get("list").getAsString().contains("Gran:"));
    }

    @Test
    public void alarmClock() throws Exception {
        use(WATCH);
        ClockActivity screen = start(ClockActivity.class);
        sent("api_alarm.php?imei=" + WATCH + "&al1=READ");
        View row = ((ListView) screen.findViewById(R.id.listView)).getChildAt(0);
        click(row.findViewById(R.id.tb_Switch));
        click(row.findViewById(R.id.rb1));
        click(row.findViewById(R.id.rb3));
        click(row.findViewById(R.id.tvAlarmTime));
        pickTime(7, 30);
        click(screen, R.id.tv_submit);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        sent("api_nalarm.php?imei=" + WATCH + "&al1=1,3;07:30;&tm=");
        assertEquals("050730000000000000", server.store().settings(WATCH).get("alarm").getAsString());
    }

    @Test
    public void attendanceFromTheMoreMenu() throws Exception {
        use(WATCH);
        MoreActivity more = start(MoreActivity.class);
        click(more, R.id.tvatt);
        Intent next = shadowOf(more).getNextStartedActivity();
        AttendanceActivity screen = start(AttendanceActivity.class, next);
        sent("api_att.php?imei=" + WATCH);
        for (int id : new int[]{R.id.arb1, R.id.arb2, R.id.arb3, R.id.arb4, R.id.arb5}) {
            click(screen, id);
        }
        click(screen, R.id.btnT1Start);
        pickTime(8, 0);
        click(screen, R.id.btnT1End);
        pickTime(17, 30);
        ((EditText) screen.findViewById(R.id.etSSID1)).setText("Office");

        click(screen, R.id.btnLocation1);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        SeleAttActivity map = start(SeleAttActivity.class, pick);
        click(map, R.id.tvSumbit);
        Intent place = shadowOf(map).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, place);
        String center = place.getStringExtra("centerdata");
        assertEquals(center.substring(1), ((TextView) screen.findViewById(R.id.btnLocation1)).getText().toString());

        click(screen, R.id.btnSave);
        sent("api_att.php?imei=" + WATCH + "&a1=1F08001730&g1=" + center + "&w1=Office&a2=0000000000");
        assertEquals(text(R.string.set_success), toast());
        assertEquals("Office", server.store().settings(WATCH).get("attw1").getAsString());
    }

    /** The input checks of these screens: one harmless mistake each, nothing is sent. */
    @Test
    public void inputChecks() throws Exception {
        use(WATCH);
        LocModeActivity locMode = start(LocModeActivity.class);
        click(locMode, R.id.btnloc2);
        EditText seconds = dialog().findViewById(R.id.etTime);
        seconds.setText("");
        click(dialog().findViewById(R.id.confirm));
        assertEquals(text(R.string.empty_error), toast());
        seconds.setText("5");
        click(dialog().findViewById(R.id.confirm));
        assertEquals(text(R.string.input_error), toast());
        seconds.setText("99999999999");
        click(dialog().findViewById(R.id.confirm));
        assertEquals(text(R.string.input_error), toast());

        SilentActivity silent = start(SilentActivity.class);
        click(silent, R.id.btn_AM_End);
        pickTime(9, 0);
        click(silent, R.id.btnSave);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(text(R.string.pls_input_day), toast());

        SupervisionActivity contacts = start(SupervisionActivity.class);
        int saved = count("api_mon.php");
        ((EditText) contacts.findViewById(R.id.etMom)).setText("55#1");
        click(contacts, R.id.btnSave);
        assertEquals(text(R.string.spec_error), toast());
        assertEquals(saved, count("api_mon.php"));

        ClockActivity clock = start(ClockActivity.class);
        click(((ListView) clock.findViewById(R.id.listView)).getChildAt(1).findViewById(R.id.tb_Switch));
        click(clock, R.id.tv_submit);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(text(R.string.empty_error), toast());

        start(SavePowerActivity.class);
        TimerActivity timer = start(TimerActivity.class);
        if (!((ToggleButton) timer.findViewById(R.id.tbTimerStatus)).isChecked()) {
            click(timer, R.id.tbTimerStatus);
        }
        click(timer, R.id.tvTimeOn);
        pickTime(6, 0);
        click(timer, R.id.tvTimeOff);
        pickTime(6, 0);
        click(timer, R.id.tv_timer_save);
        assertEquals(text(R.string.same_error), toast());

        assertFalse(requested("sec=5&") || requested("010600010600"));
    }

    /** Expired devices, models without the function and the demo device are turned away. */
    @Test
    public void expiryModelAndDemoRules() throws Exception {
        use(CAR);
        Activity find = start(FindActivity.class);
        assertTrue(find.isFinishing());
        assertTrue(toast().contains(text(R.string.renew)));
        assertTrue(start(SilentActivity.class).isFinishing());
        assertTrue(start(SupervisionActivity.class).isFinishing());

        use(WATCH).device = "818";
        assertTrue(start(ClockActivity.class).isFinishing());
        assertEquals(text(R.string.not_support), toast());

        use(WATCH);
        MelviDorApplication.demo = true;
        FindActivity demo = start(FindActivity.class);
        click(demo, R.id.btnConfirm);
        assertEquals(text(R.string.demo_ns), toast());
    }
}
