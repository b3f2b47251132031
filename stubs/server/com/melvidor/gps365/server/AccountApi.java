/* Stand-in platform endpoints for accounts and agents: agent logins and tree, passwords, push token,
   account deletion, feedback, the lists of replies and receipts, and payment status. */
package com.melvidor.gps365.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import static com.melvidor.gps365.server.StubServer.ERROR;
import static com.melvidor.gps365.server.StubServer.NULL;
import static com.melvidor.gps365.server.StubServer.Y;
import static com.melvidor.gps365.server.StubServer.devices;
import static com.melvidor.gps365.server.StubServer.now;
import static com.melvidor.gps365.server.StubServer.q;
import static com.melvidor.gps365.server.StubServer.result;
import static com.melvidor.gps365.server.Store.str;

class AccountApi {

    static void register(final StubServer s) {
        final Store st = s.store();

        // agent login: ERR407 unknown agent, ERR406 wrong password
        s.on("api_agsup.php", q -> {
            String err = agentLogin(st, q(q, "agent"), q(q, "pw"));
            return err != null ? err : devices(st.agentDevices(q(q, "agent")));
        });
        s.on("api_alist.php", q -> {
            String err = agentLogin(st, q(q, "login"), q(q, "pw"));
            if (err != null) return err;
            if (q(q, "mode").equals("1")) return devices(st.agentDevices(q(q, "login")));
            return tree(st, st.agent(q(q, "login")));
        });
        s.on("api_agpw.php", q -> {
            JsonObject a = st.agent(q(q, "login"));
            if (a == null || !str(a, "pw").equals(q(q, "pw")) || q(q, "npw").isEmpty()) return result("N");
            a.addProperty("pw", q(q, "npw"));
            return Y;
        });
        s.on("api_add_agent.php", q -> addAgent(st, q));

        // recovery e-mail and phone of an account or an IMEI login
        s.on("api_getcpw.php", q -> {
            JsonObject o = holder(st, q);
            if (o == null) return NULL;
            JsonObject r = new JsonObject();
            r.addProperty("devicetel", str(o, "email"));
            r.addProperty("montel", str(o, "mobile"));
            return "[" + r + "]";
        });
        s.on("api_cpw.php", q -> {
            JsonObject o = holder(st, q);
            if (o == null || !str(o, "pw").equals(q(q, "pw")) || q(q, "npw").isEmpty()) return result("N");
            o.addProperty("pw", q(q, "npw"));
            o.addProperty("email", q(q, "dno"));
            o.addProperty("mobile", q(q, "mon"));
            return Y;
        });
        // forgotten password: the account must match the stored e-mail or phone; the mail itself is only noted
        s.on("api_rstpw.php", q -> {
            JsonObject o = holder(st, q);
            if (o == null) return result("N");
            boolean mail = !q(q, "d").isEmpty() && q(q, "d").equals(str(o, "email"));
            boolean phone = !q(q, "m").isEmpty() && q(q, "m").equals(str(o, "mobile"));
            if (!mail && !phone) return result("N");
            st.commands(q.containsKey("imei") ? q(q, "imei") : q(q, "login")).add("rstpw");
            return Y;
        });
        s.on("api_delac.php", q -> {
            JsonObject a = st.account(q(q, "login"));
            if (a == null) return result("USERErr");
            if (!str(a, "pw").equals(q(q, "pw"))) return result("PWErr");
            for (JsonObject d : st.accountDevices(q(q, "login"))) d.addProperty("login", str(d, "imei"));
            st.accounts.remove(q(q, "login"));
            return Y;
        });

        // push token: register returns the platform settings, a bare token unregisters
        s.on("api_token.php", q -> {
            if (!q.containsKey("login") && !q.containsKey("imei")) {
                st.tokens.remove(q(q, "token"));
                return Y;
            }
            String who = q.containsKey("imei") ? q(q, "imei") : q(q, "login");
            if (st.account(who) == null && st.device(who) == null) return ERROR;
            st.tokens.put(q(q, "token"), who);
            return "[" + st.platform + "]";
        });
        s.on("api_mob.php", q -> {
            JsonObject a = st.account(q(q, "login"));
            if (a == null) return ERROR;
            a.addProperty("mob", q(q, "mob"));
            return Y;
        });

        s.on("api_fb.php", q -> feedback(st, q));
        s.on("api_pushfb.php", q -> feedback(st, q));
        s.on("api_reply.php", q -> replies(s, q));

        // unpaid ("NULL") unless a test marked the device paid
        s.on("api_getpay.php", q -> {
            String imei = q(q, "imei").replace("'", "");
            String t = st.paid.get(imei);
            if (t == null) return NULL;
            JsonObject r = new JsonObject();
            r.addProperty("imei", imei);
            r.addProperty("updatetime", t);
            return "[" + r + "]";
        });
    }

    private static String agentLogin(Store st, String name, String pw) {
        JsonObject a = st.agent(name);
        if (a == null) return "ERR407";
        return str(a, "pw").equals(pw) ? null : "ERR406";
    }

    /** The account (login) or device (imei) a password belongs to. */
    private static JsonObject holder(Store st, Map<String, String> q) {
        return q.containsKey("imei") ? st.device(q(q, "imei")) : st.account(q(q, "login"));
    }

    /**
     * Agent tree as titleact/AgentTreeActivity cuts it: the agent "name(online/all)" with its Type, then
     * Sub rows "name@pw(online/all)" each with its own Sub list; the reply ends with a line break. The app
     * shows only the name and sends the hidden part back as the sub-agent's password (AddAgentActivity ag=).
     */
    private static String tree(Store st, JsonObject agent) {
        JsonObject top = new JsonObject();
        top.addProperty("Agent", str(agent, "name") + count(st, str(agent, "name")));
        top.addProperty("Type", str(agent, "type"));
        JsonArray subs = new JsonArray();
        for (JsonObject a : children(st, str(agent, "name"))) {
            JsonObject row = new JsonObject();
            row.addProperty("Agent", label(st, a));
            JsonArray below = new JsonArray();
            for (JsonObject b : children(st, str(a, "name"))) below.add(label(st, b));
            row.add("Sub", below);
            subs.add(row);
        }
        top.add("Sub", subs);
        JsonArray all = new JsonArray();
        all.add(top);
        return all + "\n";
    }

    private static List<JsonObject> children(Store st, String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : st.agents.values()) {
            if (name.equals(str(a, "parent"))) l.add(a);
        }
        return l;
    }

    private static String label(Store st, JsonObject a) {
        return str(a, "name") + "@" + str(a, "pw") + count(st, str(a, "name"));
    }

    private static String count(Store st, String name) {
        int on = 0;
        List<JsonObject> l = st.agentDevices(name);
        for (JsonObject d : l) {
            if (str(d, "log").toUpperCase().startsWith("IN")) on++;
        }
        return "(" + on + "/" + l.size() + ")";
    }

    /**
     * login=me@pw, a new sub-agent (nag=name@pw) or an existing or new one (ag=name@pw), and pcs devices
     * from imei on, all held by me, handed to it.
     */
    private static String addAgent(Store st, Map<String, String> q) {
        String[] me = q(q, "login").split("@", 2);
        JsonObject owner = st.agent(me[0]);
        if (owner == null || me.length < 2 || !me[1].equals(str(owner, "pw"))) return result("PWErr");
        boolean isNew = q.containsKey("nag");
        String[] np = q(q, isNew ? "nag" : "ag").split("@", 2);
        if (np[0].isEmpty() || np.length < 2 || np[1].isEmpty()) return result("AGENTErr");
        JsonObject sub = st.agent(np[0]);
        if (sub != null && isNew) return result("USERErr");
        if (sub != null && (!me[0].equals(str(sub, "parent")) || !np[1].equals(str(sub, "pw")))) return result("AGENTErr");
        List<JsonObject> moved = new ArrayList<>();
        List<String> mine = st.agentTree(me[0]);
        try {
            long first = Long.parseLong(q(q, "imei"));
            int pcs = Integer.parseInt(q(q, "pcs"));
            for (int i = 0; i < pcs; i++) {
                JsonObject d = st.device(String.valueOf(first + i));
                if (d == null || !mine.contains(str(d, "agent"))) return result("IMEIErr");
                moved.add(d);
            }
        } catch (NumberFormatException e) {
            return result("IMEIErr");
        }
        if (sub == null) {
            sub = new JsonObject();
            sub.addProperty("name", np[0]);
            sub.addProperty("pw", np[1]);
            sub.addProperty("type", String.valueOf(Integer.parseInt("0" + str(owner, "type")) + 1));
            sub.addProperty("parent", me[0]);
            st.agents.put(np[0], sub);
        }
        for (JsonObject d : moved) d.addProperty("agent", np[0]);
        return Y;
    }

    private static String feedback(Store st, Map<String, String> q) {
        JsonObject f = new JsonObject();
        for (Map.Entry<String, String> e : q.entrySet()) f.addProperty(e.getKey(), e.getValue());
        f.addProperty("updatetime", now());
        st.feedback.add(f);
        return Y;
    }

    /**
     * vip/ReplyActivity's lists, one "@@@"-joined row each. FB: the feedback not yet answered by
     * api_pushfb, as FeedBackActivity cuts it (time, imei, login, msg, the sender's push token, sp, app,
     * version, model). TEMP: the device's temperature readings from its health records. PAY: the renewal
     * receipts that reached the FTP upload (pay account, or apk by FtpUtil.upload), each named
     * "a<kind>paym@<method>@<currency>@<term>#<imei>#<time>#<bytes>.jpg", as CustomDetailActivity reads a
     * row: time, imei, kind, what was paid, the address of the picture.
     */
    private static String replies(StubServer s, Map<String, String> q) {
        Store st = s.store();
        JsonArray rows = new JsonArray();
        if (q(q, "type").equals("FB")) {
            for (JsonObject f : st.feedback) {
                if (f.has("fb") || answered(st, f)) continue;
                String token = "-";
                for (Map.Entry<String, String> t : st.tokens.entrySet()) {
                    if (t.getValue().equals(str(f, "login"))) token = t.getKey();
                }
                rows.add(String.join("@@@", str(f, "updatetime"), str(f, "imei"), str(f, "login"), str(f, "msg"),
                        token, "bd", "-", "-", "-"));
            }
        } else if (q(q, "type").equals("TEMP")) {
            for (JsonObject h : st.health(q(q, "imei"))) {
                String t = str(h, "health");
                rows.add(t.replaceAll("^(....)(..)(..)(..)(..)(..).*", "$1-$2-$3 $4:$5:$6") + "@@@"
                        + Integer.parseInt(t.substring(14, 18)) / 100.0 + "℃");
            }
        } else if (q(q, "type").equals("PAY")) {
            Set<String> seen = new HashSet<>();
            try (Stream<Path> files = Files.walk(s.getFtpRoot().toPath())) {
                for (Path p : (Iterable<Path>) files.sorted()::iterator) {
                    String name = p.getFileName().toString();
                    String[] f = name.split("#");
                    if (!name.matches("a[A-Z]*paym@.*#\\d+#.*\\.jpg") || f.length != 4 || !seen.add(name)) continue;
                    StringBuilder url = new StringBuilder(s.baseUrl().replaceAll("/$", ""));
                    for (Path part : s.getFtpRoot().toPath().relativize(p)) {
                        url.append('/').append(URLEncoder.encode(part.toString(), "UTF-8"));
                    }
                    rows.add(String.join("@@@", f[2], f[1], f[0].substring(1, f[0].indexOf("paym@")),
                            f[0].substring(f[0].indexOf("paym@") + 5), url));
                }
            } catch (IOException e) {
                return ERROR;
            }
        }
        return rows.size() == 0 ? NULL : rows.toString();
    }

    private static boolean answered(Store st, JsonObject f) {
        for (JsonObject r : st.feedback) {
            if (str(f, "msg").equals(str(r, "fb")) && str(f, "imei").equals(str(r, "imei"))) return true;
        }
        return false;
    }
}
