package com.melvidor.gps365.map;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvidor.gps365.AppTestBase;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.SharedPreferenceUtil;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The map screens' tests start logged in as demo1 with one device picked, on the given map type. */
abstract class MapTestBase extends AppTestBase {
    static final String KID = "358000000000011";
    static final String CAR = "358000000000029";

    /** The state the app keeps after demo1 logged in and picked the device (account mode). */
    static void loggedIn(String imei, int mapType) throws Exception {
        // replies still on their way to the screens of the test before land first
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        String list;
        try (InputStream in = new URL(server.baseUrl() + "api_mlist.php?login=demo1&pw=123456&exp=1").openStream()) {
            list = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        SharedPreferenceUtil p = MelviDorApplication.getSharedPreferenceUtil();
        p.putString("userName", "demo1");
        p.putString("passWord", "123456");
        p.putInt(Config.ZX_LOGIN_MODE, 0);
        p.putBoolean(Config.ISLOGIN, true);
        p.putString(Config.ILIST, list);
        p.putString("locate_info", list);
        p.putString("preimei", imei);
        p.putInt(Config.ZX_MAP_TYPE, mapType);
        Config.mapType = mapType;
        Config.agent = false;
        MelviDorApplication.initData(imei);
    }

    /** Text of a view in the status popup the map shows last. */
    static String popupText(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return ((TextView) popup.getContentView().findViewById(id)).getText().toString();
    }
}
