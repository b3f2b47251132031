/* Stand-in platform endpoints for health data (records whose "health" text starts with yyyyMMddHHmmss) and
   measurement requests. */
package com.melvidor.gps365.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.melvidor.gps365.server.StubServer.Y;
import static com.melvidor.gps365.server.StubServer.q;
import static com.melvidor.gps365.server.Store.str;

class HealthApi {

    static void register(StubServer s) {
        final Store st = s.store();

        // newest first; sd/ed limit the range when given
        s.on("api_health.php", q -> {
            List<JsonObject> l = range(st, q);
            l.sort((a, b) -> str(b, "health").compareTo(str(a, "health")));
            return array(l);
        });

        // oldest first; mode other than "d" keeps the last record of each day
        s.on("api_health_hist.php", q -> {
            List<JsonObject> l = range(st, q);
            l.sort((a, b) -> str(a, "health").compareTo(str(b, "health")));
            if (!q(q, "mode").equals("d")) {
                Map<String, JsonObject> days = new LinkedHashMap<>();
                for (JsonObject o : l) days.put(str(o, "health").substring(0, 8), o);
                l = new ArrayList<>(days.values());
            }
            return array(l);
        });

        // measure now (imei + utime) or timed measuring (login + utime + ttt): passed on to the device
        s.on("api_health_update.php", q -> {
            String who = q.containsKey("imei") ? q(q, "imei") : q(q, "login");
            st.commands(who).add("health utime=" + q(q, "utime") + (q.containsKey("ttt") ? " ttt=" + q(q, "ttt") : ""));
            return Y;
        });
    }

    private static List<JsonObject> range(Store st, Map<String, String> q) {
        String sd = digits(q(q, "sd"));
        String ed = digits(q(q, "ed"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : st.health(q(q, "imei"))) {
            String t = str(o, "health");
            if (t.length() < 14) continue;
            t = t.substring(0, 14);
            if (!sd.isEmpty() && t.compareTo(sd) < 0) continue;
            if (!ed.isEmpty() && t.compareTo(ed) > 0) continue;
            l.add(o);
        }
        return l;
    }

    /** "2024-05-01 08:00:00" to "20240501080000". */
    private static String digits(String time) {
        String d = time.replaceAll("\\D", "");
        return d.length() > 14 ? d.substring(0, 14) : d;
    }

    /** Always a JSON array (the app reads these with Retrofit + Gson, where NULL would not parse). */
    private static String array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a.toString();
    }
}
