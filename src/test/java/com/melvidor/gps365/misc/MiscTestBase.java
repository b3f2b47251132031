package com.melvidor.gps365.misc;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvidor.gps365.AppTestBase;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Dispatcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Logged-in state, clicks and reads for about, feedback, viewers, debug and background checks. */
abstract class MiscTestBase extends AppTestBase {
    static final String KID = "358000000000011";

    /** What the login of demo1 leaves: name, password, device list and the picked Kid Watch. */
    static void loggedIn() throws Exception {
        String list;
        try (InputStream in = new URL(server.baseUrl() + "api_mlist.php?login=demo1&pw=123456&exp=1").openStream()) {
            list = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        SharedPreferenceUtil prefs = MelviDorApplication.getSharedPreferenceUtil();
        prefs.putString("userName", "demo1");
        prefs.putString("passWord", "123456");
        prefs.putBoolean(Config.ISLOGIN, true);
        prefs.putString("locate_info", list);
        Config.agent = false;
        Config.VIP = "";
        Config.REPLY = "";
        MelviDorApplication.demo = false;
        MelviDorApplication.initData(KID);
        shadowOf(getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper until every request sent so far is answered and its reply handled. */
    static void settle() {
        Dispatcher calls = OkHttpUtils.getOkHttpClient().dispatcher();
        idleUntil(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
    }

    /** A tap after a pause (the screens drop a request within a second or two of the last one). */
    static void click(View view) {
        Config.logTime = 0;
        tap(view);
        shadowOf(getMainLooper()).idle();
        settle();
    }

    /** The first view under root that shows exactly this text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen the activity opened last (and takes it off the list), or null. */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
