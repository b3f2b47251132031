package com.melvidor.gps365.devices;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.melvidor.gps365.AppTestBase;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.IOUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Dispatcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Logged-in states, clicks and reads for the device list, device management and agent screens. */
abstract class DevicesTestBase extends AppTestBase {
    static final String KID = "358000000000011";
    static final String CAR = "358000000000029";
    static final String FLEET1 = "358000000000037";
    static final String FLEET2 = "358000000000045";

    /** Logged in through the login screen (AppTestBase.logIn), with the given device picked as current. */
    static void loggedIn(String user, String pw, String imei) {
        logIn(user, pw);
        // Android makes the app's external files folders on first use; Robolectric only names them
        new File(IOUtils.DataLoc(RuntimeEnvironment.getApplication(), "chat")).mkdirs();
        MelviDorApplication.getSelDevice(imei, true);
        MelviDorApplication.getSharedPreferenceUtil().putString("preimei", imei);
        Config.VIP = "";
    }

    /** An agent ("@name") or sub-agent ("@*name") logged in through the login screen. */
    static void agentLoggedIn(String user, String pw) {
        logIn(user, pw);
        Config.VIP = "";
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        Config.logTime = 0;
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Runs the main looper until every request sent so far is answered and its reply handled, and
     * the requests those replies send in turn.
     */
    static void settle() {
        Dispatcher calls = OkHttpUtils.getOkHttpClient().dispatcher();
        idleUntil(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** A tap after a pause: the screens drop a request within a second or two of the last one. */
    static void click(View view) {
        Config.logTime = 0;
        tap(view);
        settle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen the activity opened last, or null. */
    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
