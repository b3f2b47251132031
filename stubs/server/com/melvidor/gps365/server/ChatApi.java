/* Stand-in platform endpoints for chat messages and alerts: read since a time, send, delete, clear, and the
   remote-recording state. */
package com.melvidor.gps365.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.melvidor.gps365.server.StubServer.ERROR;
import static com.melvidor.gps365.server.StubServer.NULL;
import static com.melvidor.gps365.server.StubServer.Y;
import static com.melvidor.gps365.server.StubServer.now;
import static com.melvidor.gps365.server.StubServer.q;
import static com.melvidor.gps365.server.StubServer.records;
import static com.melvidor.gps365.server.StubServer.time;
import static com.melvidor.gps365.server.Store.str;

class ChatApi {

    static void register(StubServer s) {
        final Store st = s.store();

        // chat=1 messages, chat=2 alerts, newer than sd (all without a readable sd)
        s.on("api_cwt.php", q -> {
            String imei = q(q, "imei");
            if (st.device(imei) == null) return ERROR;
            String sd = time(q(q, "sd"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : q(q, "chat").equals("2") ? st.alerts(imei) : st.chat(imei)) {
                if (sd != null && str(m, "updatetime").compareTo(sd) <= 0) continue;
                JsonObject o = m.deepCopy();
                o.addProperty("imei", imei);
                // the stored times are UTC already (bean/AlertInfo reads this field)
                o.addProperty("updatetime_GMT_0", str(m, "updatetime"));
                l.add(o);
            }
            l.sort((a, b) -> str(a, "updatetime").compareTo(str(b, "updatetime")));
            return records(l);
        });

        s.on("api_msg.php", q -> {
            String imei = q(q, "imei");
            if (st.device(imei) == null || q(q, "msg").isEmpty()) return ERROR;
            String t = time(q(q, "updatetime"));
            JsonObject m = new JsonObject();
            m.addProperty("name", q(q, "name"));
            m.addProperty("msg", q(q, "msg"));
            m.addProperty("updatetime", t == null ? now() : t);
            st.chat(imei).add(m);
            return Y;
        });

        // t = time, m = message text, typ 1 chat / 2 alert
        s.on("api_delmsg.php", q -> {
            List<JsonObject> l = q(q, "typ").equals("2") ? st.alerts(q(q, "imei")) : st.chat(q(q, "imei"));
            String t = time(q(q, "t"));
            String m = q(q, "m");
            if (!l.removeIf(o -> str(o, "msg").equals(m) && (t == null || t.equals(str(o, "updatetime"))))) {
                l.removeIf(o -> str(o, "msg").equals(m));
            }
            return Y;
        });

        // req 1 clears the chat, 2 the alerts
        s.on("api_dalert.php", q -> {
            String imei = q(q, "imei");
            if (st.device(imei) == null) return ERROR;
            (q(q, "req").equals("1") ? st.chat(imei) : st.alerts(imei)).clear();
            return Y;
        });

        // remote recording state set by api_req 3/31/32/33: "01" + seconds in hex
        s.on("api_voice.php", q -> {
            String v = str(st.settings(q(q, "imei")), "voice");
            if (v.isEmpty()) return NULL;
            JsonObject o = new JsonObject();
            o.addProperty("msg", v);
            return "[" + o + "]";
        });
    }
}
