package com.melvidor.gps365.map;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvidor.gps365.AppTestBase;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.SharedPreferenceUtil;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The map screens' tests start logged in as demo1 with one device picked, on the given map type. */
abstract class MapTestBase extends AppTestBase {
    static final String KID = "358000000000011";
    static final String CAR = "358000000000029";

    /** demo1 logged in, the device picked in the device list and the map chosen in the settings. */
    static void loggedIn(String imei, int mapType) {
        logIn("demo1", "123456");
        SharedPreferenceUtil p = MelviDorApplication.getSharedPreferenceUtil();
        p.putString("preimei", imei);
        MelviDorApplication.initData(imei);
        p.putInt(Config.ZX_MAP_TYPE, mapType);
        Config.mapType = mapType;
    }

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts the screen with the intent and runs it up to resumed; it is closed after the test. */
    <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The user leaves the screen for another and comes back to it. */
    void comeBack(Activity screen) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == screen) {
                controller.pause().stop().restart().start().resume();
            }
        }
    }

    /** Screens left open would keep answering app-wide callbacks in the next test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /** Text of a view in the status popup the map shows last. */
    static String popupText(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return ((TextView) popup.getContentView().findViewById(id)).getText().toString();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Clicks the view and returns the activity it started, if any. */
    static Intent click(View root, int id) {
        while (nextStarted() != null) ;
        tap(root.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
        return nextStarted();
    }
}
