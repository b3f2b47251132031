/* Stand-in platform endpoints for the map screens: locate now, address updates, where an alert happened
   and the notice. */
package com.melvidor.gps365.server;

import com.google.gson.JsonObject;

import java.util.List;

import static com.melvidor.gps365.server.StubServer.ERROR;
import static com.melvidor.gps365.server.StubServer.NULL;
import static com.melvidor.gps365.server.StubServer.Y;
import static com.melvidor.gps365.server.StubServer.q;
import static com.melvidor.gps365.server.StubServer.time;
import static com.melvidor.gps365.server.Store.str;

class MapApi {

    static void register(StubServer s) {
        final Store st = s.store();

        s.on("api_loc.php", q -> {
            if (st.device(q(q, "imei")) == null) return ERROR;
            st.commands(q(q, "imei")).add("loc=" + q(q, "t"));
            return Y;
        });
        s.on("api_updateloc.php", q -> {
            JsonObject d = st.device(q(q, "imei"));
            if (d == null) return ERROR;
            d.addProperty("loc", q(q, "loc"));
            st.settings(q(q, "imei")).addProperty("addr", q(q, "addr"));
            return Y;
        });

        // the track point nearest to the alert time sd (the latest one without sd)
        s.on("api_getlatlng.php", q -> {
            List<JsonObject> track = st.track(q(q, "imei"));
            if (track.isEmpty()) return NULL;
            String sd = time(q(q, "sd"));
            JsonObject best = track.get(track.size() - 1);
            if (sd != null) {
                long want = TrackApi.millis(sd);
                for (JsonObject p : track) {
                    if (Math.abs(TrackApi.millis(str(p, "updatetime")) - want)
                            < Math.abs(TrackApi.millis(str(best, "updatetime")) - want)) {
                        best = p;
                    }
                }
            }
            return "[" + best + "]";
        });

        s.on("notice.php", q -> {
            JsonObject r = new JsonObject();
            r.add("result", st.notice);
            return r.toString();
        });
    }
}
