/* Stand-in for the tracker platform's database: accounts, agents, devices, positions, tracks, messages,
   alerts, health data, every setting and the SIM cards, kept in memory and filled from seed.json. */
package com.melvidor.gps365.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    /** Seed file used when no path is given. */
    public static final String SEED_FILE = "stubs/server/seed.json";

    JsonObject platform = new JsonObject();
    JsonObject notice = new JsonObject();
    /** SIM cards by ICCID: status, balance and data packages (ptype, total, used, enabletime, failuretime). */
    JsonObject cards = new JsonObject();
    /** The keys the app sends to the map services as its own, by service ("baidu", "amap", "google", "here"). */
    JsonObject keys = new JsonObject();
    final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    final Map<String, JsonObject> agents = new LinkedHashMap<>();
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final Map<String, JsonObject> settings = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> tracks = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> chats = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> alerts = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> health = new LinkedHashMap<>();
    final Map<String, List<String>> commands = new LinkedHashMap<>();
    final Map<String, String> fences = new LinkedHashMap<>();
    final Map<String, String> tokens = new LinkedHashMap<>();
    final Map<String, String> paid = new LinkedHashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();

    /** Loads the seed from path, or from SEED_FILE, and the map services' keys from keys.json beside it. */
    public static Store load(String path) throws IOException {
        File seed = new File(path != null ? path : SEED_FILE);
        Store s = new Store();
        s.fill(read(seed));
        File keys = new File(seed.getAbsoluteFile().getParentFile(), "keys.json");
        if (keys.isFile()) s.keys = read(keys);
        return s;
    }

    private static JsonObject read(File f) throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    private void fill(JsonObject seed) {
        if (seed.has("platform")) platform = seed.getAsJsonObject("platform");
        if (seed.has("notice")) notice = seed.getAsJsonObject("notice");
        if (seed.has("cards")) cards = seed.getAsJsonObject("cards");
        for (JsonElement e : array(seed, "accounts")) accounts.put(str(e.getAsJsonObject(), "login"), e.getAsJsonObject());
        for (JsonElement e : array(seed, "agents")) agents.put(str(e.getAsJsonObject(), "name"), e.getAsJsonObject());
        for (JsonElement e : array(seed, "devices")) devices.put(str(e.getAsJsonObject(), "imei"), e.getAsJsonObject());
        lists(seed, "tracks", tracks);
        lists(seed, "chats", chats);
        lists(seed, "alerts", alerts);
        lists(seed, "health", health);
        if (seed.has("settings")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("settings").entrySet()) {
                settings.put(e.getKey(), e.getValue().getAsJsonObject());
            }
        }
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static void lists(JsonObject seed, String key, Map<String, List<JsonObject>> into) {
        if (!seed.has(key)) return;
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject(key).entrySet()) {
            List<JsonObject> l = list(into, e.getKey());
            for (JsonElement item : e.getValue().getAsJsonArray()) l.add(item.getAsJsonObject());
        }
    }

    private static List<JsonObject> list(Map<String, List<JsonObject>> m, String imei) {
        List<JsonObject> l = m.get(imei);
        if (l == null) {
            l = new ArrayList<>();
            m.put(imei, l);
        }
        return l;
    }

    /** Value of key as text, "" when absent or null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public JsonObject account(String login) {
        return accounts.get(login);
    }

    public JsonObject agent(String name) {
        return agents.get(agentName(name));
    }

    /** A sub-agent logs in as "@*name"; the main page sends that login as "*name". */
    private static String agentName(String name) {
        return name.startsWith("*") ? name.substring(1) : name;
    }

    public JsonObject device(String imei) {
        return devices.get(imei);
    }

    /** Device settings (contacts, schedules, ranges...), created empty on first use. */
    public JsonObject settings(String imei) {
        JsonObject o = settings.get(imei);
        if (o == null) {
            o = new JsonObject();
            settings.put(imei, o);
        }
        return o;
    }

    public List<JsonObject> track(String imei) {
        return list(tracks, imei);
    }

    public List<JsonObject> chat(String imei) {
        return list(chats, imei);
    }

    public List<JsonObject> alerts(String imei) {
        return list(alerts, imei);
    }

    public List<JsonObject> health(String imei) {
        return list(health, imei);
    }

    /** What was sent on to a device (or account): "req=45", "loc=1", "find=1"... */
    public List<String> commands(String imei) {
        List<String> l = commands.get(imei);
        if (l == null) {
            l = new ArrayList<>();
            commands.put(imei, l);
        }
        return l;
    }

    public String fence(String imei, String app) {
        return fences.get(imei + "|" + app);
    }

    public void setNotice(JsonObject notice) {
        this.notice = notice;
    }

    /**
     * The platform settings api_token hands out ("aver" the newest app version, ...); "updateapp" set
     * makes the platform answer UPDATEAPP to every call, as it does to an app it no longer serves.
     */
    public JsonObject platform() {
        return platform;
    }

    /** Payment status is unpaid unless a test marks a device paid here; the server never does. */
    public void markPaid(String imei, String updatetime) {
        paid.put(imei, updatetime);
    }

    /** True when key is one the app sends to the service as its own. */
    boolean appKey(String service, String key) {
        return keys.has(service) && keys.getAsJsonArray(service).contains(new JsonPrimitive(key));
    }

    /** Password check for a device: its own password or that of the account it belongs to. */
    boolean devicePw(JsonObject d, String pw) {
        if (d == null) return false;
        JsonObject a = account(str(d, "login"));
        return pw.equals(str(d, "pw")) || (a != null && pw.equals(str(a, "pw")));
    }

    /** The agent and every agent below it. */
    List<String> agentTree(String name) {
        List<String> l = new ArrayList<>();
        l.add(agentName(name));
        for (int i = 0; i < l.size(); i++) {
            for (JsonObject a : agents.values()) {
                if (l.get(i).equals(str(a, "parent"))) l.add(str(a, "name"));
            }
        }
        return l;
    }

    /** Devices held by the agent or its sub-agents. */
    List<JsonObject> agentDevices(String name) {
        List<String> tree = agentTree(name);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject d : devices.values()) {
            if (tree.contains(str(d, "agent"))) l.add(d);
        }
        return l;
    }

    /** Devices bound to an account. */
    List<JsonObject> accountDevices(String login) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject d : devices.values()) {
            if (str(d, "login").equals(login)) l.add(d);
        }
        return l;
    }
}
