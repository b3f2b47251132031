/* Stand-in platform endpoints for device lists, binding devices to accounts and device records. */
package com.melvidor.gps365.server;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.melvidor.gps365.server.StubServer.ERROR;
import static com.melvidor.gps365.server.StubServer.NULL;
import static com.melvidor.gps365.server.StubServer.Y;
import static com.melvidor.gps365.server.StubServer.devices;
import static com.melvidor.gps365.server.StubServer.q;
import static com.melvidor.gps365.server.StubServer.result;
import static com.melvidor.gps365.server.Store.str;

class DeviceApi {

    static void register(StubServer s) {
        final Store st = s.store();

        // account list (login + pw), or one device of it (imei + pw)
        StubServer.Api mlist = q -> {
            if (!q(q, "imei").isEmpty()) return one(st, q(q, "imei"), q(q, "pw"));
            // the device list's refresh sends an agent's login ("@name", "@*name") as it was typed
            if (q(q, "login").startsWith("@")) {
                JsonObject ag = st.agent(q(q, "login").substring(1));
                if (ag == null || !str(ag, "pw").equals(q(q, "pw"))) return ERROR;
                return devices(st.agentDevices(str(ag, "name")));
            }
            JsonObject a = st.account(q(q, "login"));
            if (a == null || !str(a, "pw").equals(q(q, "pw"))) return ERROR;
            return devices(st.accountDevices(str(a, "login")));
        };
        s.on("api_mlist.php", mlist);
        s.on("api_flist.php", mlist);
        s.on("api_ilist.php", q -> one(st, q(q, "imei"), q(q, "pw")));
        s.on("api_qlist.php", q -> one(st, q(q, "imei"), q(q, "pw")));

        s.on("api_slist.php", q -> {
            JsonObject d = st.device(q(q, "imei"));
            return d == null ? NULL : devices(Collections.singletonList(d));
        });

        // agent lists: one device (imei + agent=name@pw) or the devices of a sub-agent (agent + sub)
        s.on("api_aglist.php", q -> {
            if (!q(q, "imei").isEmpty()) {
                String[] np = q(q, "agent").split("@", 2);
                JsonObject ag = st.agent(np[0]);
                if (ag == null || np.length < 2 || !np[1].equals(str(ag, "pw"))) return ERROR;
                JsonObject d = st.device(q(q, "imei"));
                if (d == null || !st.agentTree(np[0]).contains(str(d, "agent"))) return NULL;
                return devices(Collections.singletonList(d));
            }
            String agent = q(q, "agent");
            String sub = q(q, "sub").isEmpty() ? agent : q(q, "sub");
            if (st.agent(agent) == null) return ERROR;
            if (!st.agentTree(agent).contains(sub)) return NULL;
            return devices(st.agentDevices(sub));
        });

        s.on("api_cdac_username.php", q -> {
            JsonObject a = st.account(q(q, "login"));
            if (a == null) return ERROR;
            String err = bindable(st, q(q, "login"), q(q, "newimei"), q(q, "newpwd"));
            if (err != null) return err;
            st.device(q(q, "newimei")).addProperty("login", q(q, "login"));
            return Y;
        });
        s.on("api_cdac_imei.php", q -> newAccount(st, q, q(q, "newpwd")));
        s.on("api_cdacpw_imei.php", q -> newAccount(st, q, q(q, "acpwd")));

        // unbind: imei holds one or more IMEIs, whatever the separator
        s.on("api_ddevices.php", q -> {
            boolean done = false;
            Matcher m = Pattern.compile("\\d{15}").matcher(q(q, "imei"));
            while (m.find()) {
                JsonObject d = st.device(m.group());
                if (d != null && str(d, "login").equals(q(q, "login"))) {
                    d.addProperty("login", m.group());
                    done = true;
                }
            }
            return done ? Y : result("N");
        });

        // rename (n, m) or read the record (pw)
        s.on("api_ac.php", q -> {
            JsonObject d = st.device(q(q, "imei"));
            if (d == null) return ERROR;
            if (q.containsKey("n")) {
                if (q(q, "n").isEmpty()) return ERROR;
                d.addProperty("name", q(q, "n"));
                if (q(q, "m").matches("\\d+")) d.addProperty("marker", Integer.parseInt(q(q, "m")));
                return Y;
            }
            if (!st.devicePw(d, q(q, "pw")) && !agentPw(st, d, q(q, "pw"))) return ERROR;
            return devices(Collections.singletonList(d));
        });

        // expiry dates and Google key are stored as sent, when pw is that of the device's agent (or one above)
        s.on("api_exp.php", q -> {
            JsonObject d = st.device(q(q, "imei"));
            if (d == null) return ERROR;
            if (!agentPw(st, d, q(q, "pw"))) return "ERR406";
            if (q.containsKey("exp")) {
                d.addProperty("expdate", q(q, "exp"));
                d.addProperty("gexpdate", q(q, "ggexp"));
            }
            if (q.containsKey("ggkey")) d.addProperty("ggkey", q(q, "ggkey"));
            return Y;
        });
        s.on("api_ggexp.php", q -> {
            JsonObject d = st.device(q(q, "imei"));
            if (d == null) return NULL;
            return "[" + StubServer.record(d) + "]";
        });
        s.on("api_ggkey.php", q -> {
            JsonObject d = st.device(q(q, "imei"));
            if (d == null) return ERROR;
            d.addProperty("ggkey", q(q, "ggkey"));
            return Y;
        });
        s.on("api_isp.php", q -> setting(st, q, "isp", q(q, "isp")));
        s.on("api_errlog.php", q -> setting(st, q, "errlog", q(q, "msg")));
        s.on("api_log.php", q -> {
            if (st.device(q(q, "imei")) == null) return ERROR;
            st.commands(q(q, "imei")).add("log");
            return Y;
        });
    }

    /** ilist / qlist: the device when pw is its own or its account's. */
    private static String one(Store st, String imei, String pw) {
        JsonObject d = st.device(imei);
        if (!st.devicePw(d, pw)) return ERROR;
        return devices(Collections.singletonList(d));
    }

    /** null when imei may be bound to login with device password pw, else the error reply. */
    private static String bindable(Store st, String login, String imei, String pw) {
        JsonObject d = st.device(imei);
        if (d == null) return result("IMEIErr");
        if (!pw.equals(str(d, "pw"))) return result("PWErr");
        String owner = str(d, "login");
        if (!owner.equals(imei) && !owner.equals(login)) return result("DEVICEErr");
        return null;
    }

    /** A new account (login, password pw) holding the current device (imei) and the added one (newimei). */
    private static String newAccount(Store st, Map<String, String> q, String pw) {
        String login = q(q, "login");
        if (login.isEmpty() || st.account(login) != null) return result("USERErr");
        JsonObject cur = st.device(q(q, "imei"));
        if (cur == null) return result("IMEIErr");
        String err = bindable(st, login, q(q, "newimei"), q(q, "newpwd"));
        if (err != null) return err;
        JsonObject a = new JsonObject();
        a.addProperty("login", login);
        a.addProperty("pw", pw);
        st.accounts.put(login, a);
        cur.addProperty("login", login);
        st.device(q(q, "newimei")).addProperty("login", login);
        return Y;
    }

    /** pw belongs to the device's agent or one above it. */
    static boolean agentPw(Store st, JsonObject d, String pw) {
        for (JsonObject a = st.agent(str(d, "agent")); a != null; a = st.agent(str(a, "parent"))) {
            if (str(a, "pw").equals(pw)) return true;
        }
        return false;
    }

    static String setting(Store st, Map<String, String> q, String key, String value) {
        if (st.device(q(q, "imei")) == null) return ERROR;
        st.settings(q(q, "imei")).addProperty(key, value);
        return Y;
    }
}
