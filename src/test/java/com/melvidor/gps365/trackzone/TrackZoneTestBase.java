package com.melvidor.gps365.trackzone;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.melvidor.gps365.AppTestBase;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Dispatcher;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The logged-in state the track and safe-zone screens start from, and clicks and reads on them. */
abstract class TrackZoneTestBase extends AppTestBase {
    static final String KID = "358000000000011";
    static final String CAR = "358000000000029";

    /** What the account login (demo1) leaves: its device list, the picked device and the map type. */
    static void loggedIn(String imei, int mapType) throws Exception {
        String list = get("api_mlist.php?login=demo1&pw=123456&exp=1");
        SharedPreferenceUtil prefs = MelviDorApplication.getSharedPreferenceUtil();
        prefs.putString("userName", "demo1");
        prefs.putString("passWord", "123456");
        prefs.putInt(Config.ZX_LOGIN_MODE, 0);
        prefs.putBoolean(Config.ISLOGIN, true);
        prefs.putString("locate_info", list);
        prefs.putInt(Config.ZX_MAP_TYPE, mapType);
        Config.mapType = mapType;
        Config.ROUTERDATE = "";
        Config.ALLROUTER = "";
        MelviDorApplication.demo = false;
        MelviDorApplication.initData(imei);
        shadowOf(getMainLooper()).idle();
    }

    static String get(String path) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper until every request sent so far is answered and its reply handled. */
    static void settle() {
        Dispatcher calls = OkHttpUtils.getOkHttpClient().dispatcher();
        idleUntil(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
    }

    static void click(Activity activity, int id) {
        Config.logTime = 0;
        tap(activity.findViewById(id));
        settle();
    }

    static void click(View view) {
        tap(view);
        settle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast, also when ToastUtils put it in the toast's own view. */
    static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        Toast t = ShadowToast.getLatestToast();
        return (text == null || text.isEmpty()) && t != null ? firstText(t.getView()) : text;
    }

    private static String firstText(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null) return text;
        }
        return null;
    }

    /** The screen the activity opened last (and takes it off the list), or null. */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
