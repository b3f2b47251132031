package com.melvidor.gps365.settings;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.melvidor.gps365.AppTestBase;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.activity.home.HomeActivity;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.util.Config;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Dispatcher;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Helpers for the settings and command screens: a chosen device, clicks, dialogs, toasts. */
public abstract class SettingsTestBase extends AppTestBase {
    static final String WATCH = "358000000000011";
    static final String CAR = "358000000000029";

    /**
     * demo1 logged in through the app with the given device picked, and the home screen opened as
     * the app opens it after login: its map tab registers the push channel (api_token, whose reply
     * brings the platform's settings and prices) and marks a device whose log starts with IN online.
     */
    static DeviceInfo use(String imei) {
        logIn("demo1", "123456");
        MelviDorApplication.initData(imei);
        idle();
        Config.mapType = 4;
        home = start(HomeActivity.class);
        return MelviDorApplication.currentDevice;
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        Config.logTime = 0;
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        settle();
        return controller.get();
    }

    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Closes the screens a test opened, so what they registered (the map tab's listeners) goes. */
    @After
    public void closeScreens() {
        idle();
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that finished itself may refuse a second stop
            }
        }
        started.clear();
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Runs the main looper until every request is answered and its reply handled, also the ones
     * that posted work (dialog buttons, replies) sends on the way.
     */
    static void settle() {
        Dispatcher calls = OkHttpUtils.getOkHttpClient().dispatcher();
        do {
            idle();
            idleUntil(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0);
    }

    /**
     * A tap after a pause: the screens drop a request that comes within half a second of the last
     * one (Config.logTime), so the stamp is moved back as if the user had waited.
     */
    static void click(View view) {
        Config.logTime = 0;
        tap(view);
        settle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(AlertDialog dialog, int which) {
        click(dialog.getButton(which));
    }

    /** Picks an item of the latest single-choice dialog. */
    static void choose(int item) {
        Config.logTime = 0;
        shadowOf(dialog()).clickOnItem(item);
        settle();
    }

    /** Sets the time in the latest time picker and confirms it. */
    static void pickTime(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
    }

    /** The screen the activity, or the app for a start without one, opened last; null if none. */
    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Whether the activity, among the screens it opened since the last look, opened this one. */
    static boolean opened(Activity activity, Class<?> type) {
        for (String name = next(activity); name != null; name = next(activity)) {
            if (name.equals(type.getName())) {
                return true;
            }
        }
        return false;
    }

    private static HomeActivity home;

    /** The home screen use() opened, with the given bottom tab picked. */
    static HomeActivity home(int tab) {
        click(home, tab);
        return home;
    }

    /** Asserts that a request containing the text reached the server. */
    static void sent(String text) {
        List<String> all = server.requests();
        assertTrue(text + " not in " + all.subList(Math.max(0, all.size() - 6), all.size()) + ", toast " + toast(),
                requested(text));
    }

    /** The text of the latest toast, also when ToastUtils put it in the toast's own view. */
    static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        Toast toast = ShadowToast.getLatestToast();
        return (text == null || text.isEmpty()) && toast != null ? firstText(toast.getView()) : text;
    }

    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }
}
