/* Stand-in platform endpoints for track playback: points in a time range, days with points, deleting points. */
package com.melvidor.gps365.server;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import static com.melvidor.gps365.server.StubServer.NULL;
import static com.melvidor.gps365.server.StubServer.Y;
import static com.melvidor.gps365.server.StubServer.q;
import static com.melvidor.gps365.server.StubServer.records;
import static com.melvidor.gps365.server.StubServer.time;
import static com.melvidor.gps365.server.Store.str;

class TrackApi {

    static void register(StubServer s) {
        final Store st = s.store();

        // sd and ed are UTC "yyyy-MM-dd HH:mm:ss", as the points are
        s.on("api_route.php", q -> {
            String sd = time(q(q, "sd"));
            String ed = time(q(q, "ed"));
            if (sd == null || ed == null) return NULL;
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : st.track(q(q, "imei"))) {
                String t = str(p, "updatetime");
                if (t.compareTo(sd) >= 0 && t.compareTo(ed) <= 0) l.add(p);
            }
            l.sort((a, b) -> str(a, "updatetime").compareTo(str(b, "updatetime")));
            return records(l);
        });

        s.on("api_routedate.php", q -> {
            TreeSet<String> days = new TreeSet<>();
            for (JsonObject p : st.track(q(q, "imei"))) days.add(str(p, "updatetime").substring(0, 10));
            List<JsonObject> l = new ArrayList<>();
            for (String d : days) {
                JsonObject o = new JsonObject();
                o.addProperty("d", d);
                l.add(o);
            }
            return records(l);
        });

        // del = "num;num;"
        s.on("api_delroute.php", q -> {
            List<String> nums = Arrays.asList(q(q, "del").split(";"));
            st.track(q(q, "imei")).removeIf(p -> nums.contains(str(p, "num")));
            return Y;
        });
    }

    static long millis(String utc) {
        try {
            return StubServer.utc("yyyy-MM-dd HH:mm:ss").parse(utc).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
