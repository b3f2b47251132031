/* Stand-in platform endpoints for device settings and commands: switches, intervals, power saving, quiet
   time, find, contacts, alarms, safe zones. Each setting is stored and read back in the form its screen reads. */
package com.melvidor.gps365.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.melvidor.gps365.server.StubServer.ERROR;
import static com.melvidor.gps365.server.StubServer.Y;
import static com.melvidor.gps365.server.StubServer.q;
import static com.melvidor.gps365.server.Store.str;

class SettingsApi {

    /** Power saving when nothing was set: GPS on, no remote mode, LBS on, no timers. */
    static final String SAVING = "01000000000001000000000000";
    static final String NO_ALARM = "000000000000000000";

    static void register(StubServer s) {
        final Store st = s.store();

        s.on("api_setting.php", q -> {
            JsonObject d = st.device(q(q, "imei"));
            if (d == null) return ERROR;
            JsonObject set = st.settings(q(q, "imei"));
            JsonObject r = new JsonObject();
            r.addProperty("sec", str(d, "sec"));
            r.addProperty("mot", or(str(set, "mot"), "0"));
            r.addProperty("montel", str(set, "callback"));
            r.addProperty("devicetel", str(d, "devicetel"));
            r.addProperty("speed", str(d, "speed"));
            r.addProperty("onoff", str(d, "onoff"));
            return "[" + r + "]";
        });
        s.on("api_mot.php", q -> DeviceApi.setting(st, q, "mot", q(q, "s")));

        // commands to the device; the switches (40-45, 50-51, odd = on) also change its onoff bits, and
        // recording alone on (41) ends call mode
        s.on("api_req.php", q -> {
            JsonObject d = st.device(q(q, "imei"));
            if (d == null || !q(q, "req").matches("\\d+")) return ERROR;
            int req = Integer.parseInt(q(q, "req"));
            int bit = req == 44 || req == 45 ? 1 : req == 50 || req == 51 ? 2 : req == 40 || req == 41 ? 4
                    : req == 42 || req == 43 ? 8 : 0;
            if (bit != 0) {
                int onoff = Integer.parseInt("0" + str(d, "onoff"), 16) & (req == 41 ? ~8 : ~0);
                d.addProperty("onoff", Integer.toHexString(req % 2 == 1 ? onoff | bit : onoff & ~bit));
            }
            if (req == 3 || req == 31 || req == 32 || req == 33) {
                int sec = req == 32 ? 30 : req == 33 ? 60 : 10;
                st.settings(q(q, "imei")).addProperty("voice", String.format("01%02X", sec));
            }
            st.commands(q(q, "imei")).add("req=" + req + (q.containsKey("tel") ? " tel=" + q(q, "tel") : ""));
            return Y;
        });
        // the device takes the password it is sent
        s.on("api_restore.php", q -> {
            JsonObject d = st.device(q(q, "imei"));
            if (d == null || q(q, "pw").isEmpty()) return ERROR;
            d.addProperty("pw", q(q, "pw"));
            st.commands(q(q, "imei")).add("restore");
            return Y;
        });
        s.on("api_spd.php", q -> number(st, q, "speed", q(q, "spd")));
        s.on("api_utime.php", q -> number(st, q, "sec", q(q, "sec")));

        s.on("api_sav.php", q -> {
            JsonObject d = st.device(q(q, "imei"));
            if (d == null) return ERROR;
            if (q.containsKey("msg")) return DeviceApi.setting(st, q, "saving", q(q, "msg"));
            JsonObject r = new JsonObject();
            r.addProperty("saving", or(str(st.settings(q(q, "imei")), "saving"), SAVING));
            r.addProperty("log", str(d, "log"));
            return "[" + r + "]";
        });

        // "0" turns quiet time off; it reads back as "00"
        StubServer.Api silent = q -> {
            if (st.device(q(q, "imei")) == null) return ERROR;
            if (q.containsKey("silent")) {
                return DeviceApi.setting(st, q, "silent", q(q, "silent").equals("0") ? "00" : q(q, "silent"));
            }
            JsonObject r = new JsonObject();
            r.addProperty("silent", or(str(st.settings(q(q, "imei")), "silent"), "00"));
            return "[" + r + "]";
        };
        s.on("api_silent.php", silent);
        // with login: every device of the account (an IMEI login holds its own device)
        s.on("api_nsilent.php", q -> {
            List<JsonObject> all = st.accountDevices(q(q, "login"));
            if (all.isEmpty()) return silent.answer(q);
            for (JsonObject d : all) {
                Map<String, String> one = new LinkedHashMap<>(q);
                one.put("imei", str(d, "imei"));
                silent.answer(one);
            }
            return Y;
        });

        s.on("api_find.php", q -> {
            if (st.device(q(q, "imei")) == null) return ERROR;
            st.commands(q(q, "imei")).add("find=" + q(q, "status"));
            return Y;
        });

        s.on("api_rtel.php", q -> {
            JsonObject d = st.device(q(q, "imei"));
            if (d == null) return ERROR;
            JsonObject set = st.settings(q(q, "imei"));
            JsonObject r = new JsonObject();
            r.addProperty("devicetel", str(d, "devicetel"));
            for (String k : new String[]{"father", "mother", "sos", "callback", "callmode", "list"}) {
                r.addProperty(k, or(str(set, k), "null"));
            }
            return "[" + r + "]";
        });
        s.on("api_mon.php", q -> {
            if (st.device(q(q, "imei")) == null) return ERROR;
            JsonObject set = st.settings(q(q, "imei"));
            set.addProperty("father", q(q, "fa"));
            set.addProperty("mother", q(q, "mo"));
            set.addProperty("sos", q(q, "sos"));
            set.addProperty("callmode", q(q, "typ"));
            return Y;
        });
        s.on("api_tel.php", q -> DeviceApi.setting(st, q, "callback", q(q, "tel")));
        // white list "name:phone;...": amsg adds, dmsg removes
        s.on("api_clist.php", q -> {
            if (st.device(q(q, "imei")) == null) return ERROR;
            JsonObject set = st.settings(q(q, "imei"));
            String list = str(set, "list");
            if (q.containsKey("amsg")) list = list + q(q, "amsg") + ";";
            if (q.containsKey("dmsg")) list = (";" + list).replace(";" + q(q, "dmsg") + ";", ";").substring(1);
            set.addProperty("list", list);
            return Y;
        });

        // three slots of 2 hex digits (day mask) + HHMM
        s.on("api_alarm.php", q -> {
            JsonObject d = st.device(q(q, "imei"));
            if (d == null) return ERROR;
            JsonObject r = new JsonObject();
            r.addProperty("alarm", or(str(st.settings(q(q, "imei")), "alarm"), NO_ALARM));
            r.addProperty("log", str(d, "log"));
            return "[" + r + "]";
        });
        // al1..al3 = "<days 1-7>;HH:MM;", a missing slot is off
        s.on("api_nalarm.php", q -> {
            StringBuilder alarm = new StringBuilder();
            for (int i = 1; i <= 3; i++) {
                String[] p = q(q, "al" + i).split(";");
                if (p.length < 2) {
                    alarm.append("000000");
                    continue;
                }
                int mask = 0;
                for (int day = 1; day <= 7; day++) {
                    if (p[0].indexOf((char) ('0' + day)) > -1) mask += 1 << (day - 1);
                }
                alarm.append(String.format("%02x", mask)).append(p[1].replace(":", ""));
            }
            return DeviceApi.setting(st, q, "alarm", alarm.toString());
        });

        // attendance: three periods a1..a3 (day mask + HHMM start + HHMM end), places g1..g3, Wi-Fi names w1..w3
        s.on("api_att.php", q -> {
            if (st.device(q(q, "imei")) == null) return ERROR;
            JsonObject set = st.settings(q(q, "imei"));
            JsonObject r = new JsonObject();
            for (int i = 1; i <= 3; i++) {
                for (String k : new String[]{"a" + i, "g" + i, "w" + i}) {
                    if (q.containsKey("a1")) set.addProperty("att" + k, q(q, k));
                    r.addProperty(k, str(set, "att" + k));
                }
                if (r.get("a" + i).getAsString().isEmpty()) r.addProperty("a" + i, "0000000000");
            }
            return q.containsKey("a1") ? Y : "[" + r + "]";
        });

        // circle zones: read, or r1..r3 + "name1;name2;name3;LANG", kept as "r1;r2;r3;name1;name2;name3"
        s.on("api_range.php", q -> {
            if (st.device(q(q, "imei")) == null) return ERROR;
            if (!q.containsKey("r1")) {
                JsonObject r = new JsonObject();
                r.addProperty("srange", or(str(st.settings(q(q, "imei")), "srange"), "null"));
                return "[" + r + "]";
            }
            String names = q(q, "name");
            names = names.contains(";") ? names.substring(0, names.lastIndexOf(';')) : "";
            return DeviceApi.setting(st, q, "srange", q(q, "r1") + ";" + q(q, "r2") + ";" + q(q, "r3") + ";" + names);
        });

        // polygon zones per imei and app: read gives [{fence}], msg saves
        s.on("api_fence.php", q -> {
            String key = q(q, "imei") + "|" + q(q, "app");
            if (q.containsKey("msg")) {
                st.fences.put(key, q(q, "msg"));
                return Y;
            }
            JsonArray a = new JsonArray();
            if (st.fences.containsKey(key)) {
                JsonObject o = new JsonObject();
                o.addProperty("fence", st.fences.get(key));
                a.add(o);
            }
            return a.toString();
        });
    }

    private static String number(Store st, Map<String, String> q, String key, String value) {
        JsonObject d = st.device(q(q, "imei"));
        if (d == null || !value.matches("\\d+")) return ERROR;
        d.addProperty(key, Integer.parseInt(value));
        return Y;
    }

    private static String or(String v, String dflt) {
        return v.isEmpty() ? dflt : v;
    }
}
