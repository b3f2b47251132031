/* Stand-in for the tracker platform server: answers the app's api_*.php calls on 127.0.0.1 from the
   in-memory Store, serves the banner host's pages, manuals and pictures (www/) and the uploaded icons and
   receipts, records every request, and runs an FTP server (Apache FtpServer) with the app's FTP
   accounts for voice messages, icons, pictures and payment receipts. */
package com.melvidor.gps365.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;
import org.apache.ftpserver.usermanager.impl.TransferRatePermission;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class StubServer {

    /** The password every FTP account of the app logs in with. */
    public static final String FTP_PASSWORD = "FTP_PASSWORD";

    static final String Y = "{\"result\":\"Y\"}";
    static final String ERROR = "{\"result\":\"Error\"}";
    static final String NULL = "NULL";

    /** One endpoint: takes the decoded query, returns the reply body. */
    public interface Api {
        String answer(Map<String, String> q);
    }

    private final Map<String, Api> apis = new HashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final Store store;
    /** The banner host's pages, manuals and pictures (relative to the project, as Store.SEED_FILE). */
    public static final String WWW = "stubs/server/www";

    private ServerSocket http;
    private FtpServer ftp;
    private File ftpRoot;
    private int ftpPort = -1;

    public StubServer(Store store) {
        this.store = store;
        AccountApi.register(this);
        DeviceApi.register(this);
        MapApi.register(this);
        TrackApi.register(this);
        ChatApi.register(this);
        HealthApi.register(this);
        SettingsApi.register(this);
        HostsApi.register(this);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8365;
        int ftpPort = args.length > 1 ? Integer.parseInt(args[1]) : 2108;
        StubServer s = new StubServer(Store.load(args.length > 2 ? args[2] : null)).start(port, ftpPort);
        System.out.println("HTTP http://127.0.0.1:" + s.getPort() + "/");
        System.out.println("FTP  127.0.0.1:" + s.getFtpPort() + " " + s.getFtpRoot());
    }

    void on(String name, Api api) {
        apis.put(name, api);
    }

    public Store store() {
        return store;
    }

    /** Every request as "/path?query" (query as sent), oldest first. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public int getPort() {
        return http.getLocalPort();
    }

    public int getFtpPort() {
        return ftpPort;
    }

    public File getFtpRoot() {
        return ftpRoot;
    }

    /** Address the app's SERVER_URL setting should hold. */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /**
     * HTTP only, on port (0 = any free port). A plain socket server, as the platform's PHP takes what
     * stricter servers refuse (raw JSON characters in the query): api_*.php from the registered
     * endpoints, the rest as files from the FTP folders (/icon/<imei>.png) or the banner host's WWW.
     */
    public StubServer start(int port) throws IOException {
        if (ftpRoot == null) ftpRoot = Files.createTempDirectory("stub-ftp").toFile();
        http = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            while (!http.isClosed()) {
                try {
                    Socket c = http.accept();
                    new Thread(() -> serve(c)).start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "stub-http");
        t.setDaemon(true);
        t.start();
        return this;
    }

    /** One request on the connection: request line, headers, body (Content-Length), one reply, close. */
    private void serve(Socket c) {
        try (Socket sock = c; InputStream in = new BufferedInputStream(sock.getInputStream());
             OutputStream out = sock.getOutputStream()) {
            String[] line = readLine(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
                int i = h.indexOf(':');
                if (i > 0) headers.put(h.substring(0, i).trim().toLowerCase(), h.substring(i + 1).trim());
            }
            if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            }
            byte[] body = new byte[Integer.parseInt(headers.getOrDefault("content-length", "0"))];
            for (int n = 0; n < body.length; ) {
                int r = in.read(body, n, body.length - n);
                if (r < 0) break;
                n += r;
            }
            String target = line.length > 1 ? line[1] : "/";
            int qm = target.indexOf('?');
            String path = decode(qm < 0 ? target : target.substring(0, qm));
            String raw = qm < 0 ? null : target.substring(qm + 1);
            requests.add(path + (raw == null ? "" : "?" + raw));
            Map<String, String> q = parse(raw);
            if (body.length > 0 && headers.getOrDefault("content-type", "").startsWith("multipart/form-data")) {
                multipart(body, headers.get("content-type"), q);
            }
            Api api = apis.containsKey(path.substring(1)) ? apis.get(path.substring(1))
                    : apis.get(path.substring(path.lastIndexOf('/') + 1));
            byte[] b;
            int code = 200;
            String type = "text/html; charset=utf-8";
            File f = file(path);
            if (api != null) {
                synchronized (store) {
                    b = (Store.str(store.platform, "updateapp").isEmpty() ? api.answer(q) : "UPDATEAPP").getBytes(StandardCharsets.UTF_8);
                }
            } else if (f != null) {
                b = Files.readAllBytes(f.toPath());
                String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
                type = ext.equals("pdf") ? "application/pdf" : ext.equals("png") ? "image/png"
                        : ext.equals("jpg") ? "image/jpeg" : type;
            } else {
                code = 404;
                b = "Not Found".getBytes(StandardCharsets.UTF_8);
            }
            out.write(("HTTP/1.1 " + code + (code == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type
                    + "\r\nContent-Length: " + b.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(b);
        } catch (IOException | RuntimeException e) {
            // the client went away or sent no HTTP
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int ch = in.read(); ch >= 0 && ch != '\n'; ch = in.read()) {
            if (ch != '\r') sb.append((char) ch);
        }
        return sb.toString();
    }

    /** The file a path names: the icons and receipts in the FTP folders (/icon/x.png), else one of WWW. */
    private File file(String path) {
        if (path.contains("..")) return null;
        File f = new File(ftpRoot, path);
        return f.isFile() ? f : new File(WWW, path).isFile() ? new File(WWW, path) : null;
    }

    /** The form fields of a multipart body go into q; an uploaded file is stored, q gets "name" = its stored File path. */
    private void multipart(byte[] body, String type, Map<String, String> q) throws IOException {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
            if (end < 0 || !m.find()) continue;
            String value = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            if (m.group(3) == null) {
                q.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                File f = new File(Files.createTempDirectory(ftpRoot.toPath(), "upload").toFile(), new File(m.group(3)).getName());
                Files.write(f.toPath(), value.getBytes(StandardCharsets.ISO_8859_1));
                q.put(m.group(1), f.getPath());
            }
        }
    }

    /** HTTP on port and FTP on ftpPort (0 = any free port). */
    public StubServer start(int port, int ftpPort) throws IOException {
        start(port);
        try {
            startFtp(ftpPort);
        } catch (FtpException e) {
            stop();
            throw new IOException(e);
        }
        return this;
    }

    public void stop() {
        if (ftp != null) ftp.stop();
        try {
            if (http != null) http.close();
        } catch (IOException e) {
            // already closed
        }
    }

    /** Accounts of util/FtpUtil and pFtpUtil; apk and huawei share the voice folder (one sub folder per IMEI). */
    private void startFtp(int port) throws FtpException, IOException {
        FtpServerFactory sf = new FtpServerFactory();
        ListenerFactory lf = new ListenerFactory();
        lf.setServerAddress("127.0.0.1");
        lf.setPort(port);
        // idle sessions close after 2 s, as a platform server closes them (the app's fetch of a missing
        // file waits for a reply that never comes)
        lf.setIdleTimeout(2);
        DataConnectionConfigurationFactory dc = new DataConnectionConfigurationFactory();
        dc.setPassiveAddress("127.0.0.1");
        lf.setDataConnectionConfiguration(dc.createDataConnectionConfiguration());
        sf.addListener("default", lf.createListener());
        PropertiesUserManagerFactory uf = new PropertiesUserManagerFactory();
        uf.setPasswordEncryptor(new ClearTextPasswordEncryptor());
        UserManager um = uf.createUserManager();
        String[][] users = {{"apk", "voice"}, {"huawei", "voice"}, {"icon", "icon"}, {"pay", "pay"}};
        for (String[] u : users) {
            File home = new File(ftpRoot, u[1]);
            home.mkdirs();
            BaseUser user = new BaseUser();
            user.setName(u[0]);
            user.setPassword(FTP_PASSWORD);
            user.setHomeDirectory(home.getAbsolutePath());
            user.setAuthorities(Arrays.<Authority>asList(new WritePermission(),
                    new ConcurrentLoginPermission(0, 0), new TransferRatePermission(0, 0)));
            um.save(user);
        }
        sf.setUserManager(um);
        Map<String, org.apache.ftpserver.ftplet.Ftplet> ftplets = new LinkedHashMap<>();
        ftplets.put("voice", new DefaultFtplet() {
            @Override
            public FtpletResult onUploadEnd(FtpSession session, FtpRequest request) throws FtpException, IOException {
                File f = (File) session.getFileSystemView().getFile(request.getArgument()).getPhysicalFile();
                voiceUploaded(f, session.getUser().getName());
                return FtpletResult.DEFAULT;
            }
        });
        sf.setFtplets(ftplets);
        ftp = sf.createServer();
        ftp.start();
        Listener l = sf.getListener("default");
        ftpPort = l.getPort();
    }

    /**
     * A voice message from the app ("sender#IMEI#yyyyMMddHHmmss#bytes.amr") is handed to the device: the
     * file goes to the IMEI's folder, where downloads look for it, and the chat list gets its entry.
     */
    private void voiceUploaded(File f, String account) throws IOException {
        String[] p = f.getName().split("#");
        if (p.length != 4 || !f.getName().endsWith(".amr") || !new File(ftpRoot, "voice").equals(f.getParentFile())) {
            return;
        }
        File dir = new File(f.getParentFile(), p[1]);
        dir.mkdirs();
        Files.copy(f.toPath(), new File(dir, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        synchronized (store) {
            if (store.device(p[1]) != null) {
                JsonObject m = new JsonObject();
                // a voice sender is "name_@n", n the FTP host the file went to as FtpUtil.getFile numbers them:
                // the apk account's host is @3 (203.0.113.4, where FtpUtil.upload sends it), any other the default @4
                m.addProperty("name", p[0] + (account.equals("apk") ? "_@3" : "_@4"));
                m.addProperty("msg", f.getName());
                m.addProperty("updatetime", now());
                store.chat(p[1]).add(m);
            }
        }
    }

    /** Decodes a query string the way the platform's PHP does ('+' is a space). */
    public static Map<String, String> parse(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            int i = part.indexOf('=');
            String k = i < 0 ? part : part.substring(0, i);
            String v = i < 0 ? "" : part.substring(i + 1);
            q.put(decode(k), decode(v));
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static String q(Map<String, String> q, String key) {
        String v = q.get(key);
        return v == null ? "" : v.trim();
    }

    static String result(String r) {
        JsonObject o = new JsonObject();
        o.addProperty("result", r);
        return o.toString();
    }

    /** A JSON array of the items, or NULL when there are none. */
    static String records(List<JsonObject> items) {
        if (items.isEmpty()) return NULL;
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a.toString();
    }

    /** A device as the app reads it (bean/DeviceInfo): the stored record without password and agent. */
    static JsonObject record(JsonObject d) {
        JsonObject o = d.deepCopy();
        o.remove("pw");
        o.remove("agent");
        return o;
    }

    static String devices(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : list) out.add(record(d));
        return records(out);
    }

    /** Platform time: UTC, "yyyy-MM-dd HH:mm:ss". */
    static String now() {
        return utc("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** "2024-5-1 9:5:3" or "2024-05-01 09:05:03" to "2024-05-01 09:05:03"; null when it is no time. */
    static String time(String s) {
        try {
            SimpleDateFormat in = utc("yyyy-M-d H:m:s");
            in.setLenient(false);
            return utc("yyyy-MM-dd HH:mm:ss").format(in.parse(s.trim()));
        } catch (ParseException | RuntimeException e) {
            return null;
        }
    }

    static SimpleDateFormat utc(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }
}
