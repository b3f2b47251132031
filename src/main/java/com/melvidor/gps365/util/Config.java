/*
 * Holds the app's process-wide settings as static fields: server and banner base URLs, request and
 * session state, preference key names, device setting values and health thresholds. The
 * gps365.host system property can redirect the server URL to a local host. setServerUrl applies a
 * region rule that limits which domain prefix may be stored while the device counts as in China.
 * Static initializers run in textual order, so LOCAL_HOST is read before SERVER_URL and
 * SERVER_BANNER are built, and the news and banner image URLs are built from SERVER_BANNER once,
 * at class load.
 */
package com.melvidor.gps365.util;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.melvidor.gps365.R;

public class Config {

    /**
     * Read from the string resources once, when the class is first loaded; later resource changes
     * such as a locale switch do not update it.
     */
    public static final String TOKENAPP = StringUtils.getString(R.string.token_app);

    /**
     * The one setting that points the app's HTTP and FTP hosts at this machine: the system property
     * gps365.host ("host:port"). Unset, the hosts named in the code stand.
     */
    public static final String LOCAL_HOST = System.getProperty("gps365.host");

    /**
     * The url as given, or the local host in its place when gps365.host is set.
     */
    public static String host(String url) {
        return LOCAL_HOST == null ? url : "http://" + LOCAL_HOST + "/";
    }

    public Config() {

    }

    public static void setServerUrl(String url) {
        // Passes set=false, so the region rule below decides the stored URL unless gps365.host is
        // set.
        setServerUrl(url, false);
    }

    public static void setServerUrl(String url, boolean set) {
        // A forced set or a configured local host skips the region check; with set true and no
        // property, host() returns url as given, so any URL is stored.
        if (set || LOCAL_HOST != null) {
            url = host(url);
            SERVER_URL = url;
            return;
        }
        // isCN is true when the SIM country code contains CN or the default language contains zh.
        if (CountryAdjustHelper.isCN(Utils.getApp())) {
            // Only the 191 and 239 prefixes pass, compared ignoring case; DOMAIN_NAME_PREFIX_117,
            // for example, fails here and is replaced by the 239 prefix below.
            if (StringUtils.equalsIgnoreCase(url, DOMAIN_NAME_PREFIX_191) || StringUtils.equalsIgnoreCase(url, DOMAIN_NAME_PREFIX_239)) {
                SERVER_URL = url;
            } else {
                SERVER_URL = DOMAIN_NAME_PREFIX_239;
            }
        } else {
            SERVER_URL = url;
        }

    }

    public static String NAME = "";
    /**
     * Read from the installed package once, when the class loads.
     */
    public static String VER = AppUtils.getAppVersionName();
    public static String NVER = "";
    /**
     * Built by host() at class load, which reads LOCAL_HOST; LOCAL_HOST is declared above this
     * line, so it is already set when this initializer runs.
     */
    public static String SERVER_URL = host("http://203.0.113.10/");
    /**
     * Base for the news and banner image URLs below, which copy its value at class load;
     * reassigning it later does not change S1 to B3.
     */
    public static String SERVER_BANNER = host("http://203.0.113.20/");
    public static boolean updateapp = true;

    public static String ROUTERDATE = "";

    public static boolean LOADING = false;
    public static boolean GETADDR = false;
    public static boolean BOOT = false;
    public static String ISREGU = "isregu";
    public static String ISLOGIN = "islogin";
    public static String GROUP = "0";
    public static String AGENT = "365App";
    public static String MATCH = "";
    public static String CALLBACK = "";

    public static int ZONE = 8;//时区
    public static String LANG = "";//语言
    public static String TM = "";//手机类型
    public static String net = "NULL";//网络类型
    public static String mobile = "";
    public static String montel = "";
    public static String devicetel = "";
    public static String email = "";

    public static String MasterData = "";//主账号
    public static final String ZX_LOCATE_INFO = "locate_info";

    public static boolean HUAWEI = false;
    public static boolean FTP = false;
    public static boolean PUSH = false;

    public static long LogTime = 0;

    public static boolean debugmode = false;//是否调试模式

    public static final String ISPrivacy = "isprivacy";

    public static final String ServerMODEL = "";

    public static int mapType;

    public static final String QRMODE = "qrmode";

    public static final String LogAC = "logac";

    public static final int RTIMEOUT = 8000;
    public static final int TIMEOUT = 12000;

    /**
     * Request parameter definition
     */
    public static String PW = "";
    public static String REPLY = "";
    public static String ALLROUTER = "";

    /**
     * basic data
     */
    public static final String DATABASE_NAME = "GPS.db";
    public static final int DATABASE_VERSION = 1;
    public static final String APP = "api";
    public static final String CHAT = "chat";

    public static String ZX_ALERT_MODE = "alert_mode";

    public static String ZX_SILENT = "set_SILENT";
    public static String ZX_FIND = "set_FIND";
    public static String ZX_ALARM = "set_ALARM";
    public static final String PASSWORD = "passWord";
    public static final String USERNAME = "userName";

    /**
     * VIP
     */
    public static String VIP = "";
    /**
     * ADV
     */
    public static boolean ADV;
    /**
     * PAY
     */
    public static String PAY = "";
    public static String GGPAY = "";
    public static String PFPAY = "";
    public static String ZX_SUP = "set_SUP";
    public static String ZX_MAP_TYPE = "set_map_type";
    /**
     * State
     */
    public static String VOICE = "";
    public static String SILENT = "";
    public static String FIND = "";
    public static String HEALTH = "";
    public static String SUP = "";
    public static String ALARM = "";
    public static boolean update = false;
    public static boolean ERROR = false;
    public static boolean state = false;
    /**
     * Two-element range that Device365GPSUtils.getPowerTimeRange returns for devices outside group
     * 0; those callers receive this same array instance.
     */
    public static final int[] SAVE_POWER_TIME_RANGE = {3, 120};
    /**
     * News
     */
    public static String S1 = SERVER_BANNER + "adv/n1.jpg";
    public static String S2 = SERVER_BANNER + "adv/n2.jpg";
    public static String S3 = SERVER_BANNER + "adv/n3.jpg";
    /**
     * Banner
     */
    public static String B1 = SERVER_BANNER + "adv/bn1.jpg";
    public static String B2 = SERVER_BANNER + "adv/bn2.jpg";
    public static String B3 = SERVER_BANNER + "adv/bn3.jpg";
    /**
     * ADV
     */
    public static String ADV1 = "n1.jpg";
    public static String ADV2 = "n2.jpg";
    public static String ADV3 = "n3.jpg";
    public static final String ZX_REFRESH_TIME = "refresh_time";
    public static String ZX_VOICE = "set_VOICE";
    public static String ZX_HEALTH = "set_HEALTH";
    public static String ZX_LOGIN_MODE = "login_mode";
    public static String MasterAgent = "";
    public static String ILIST = "";
    public static String SHAREFILE = "";
    public static String SUBAG = "";
    public static String SUBAGALL = "";
    public static String SUB = "";

    public static String SMSMSG = "";
    public static String lastchat = "";
    public static String CountryZipCode = "";
    public static String SELECTSTATUS = "selectstatus";

    public static String a1 = "0";
    public static String a2 = "0";
    public static String a3 = "0";
    public static int setspd = 0;
    public static int setsec = 0;
    public static int setled = 0;
    public static int setsound = 0;
    public static int setcall = 0;
    public static int setrec = 0;
    public static int setmot = 0;
    public static int advno = 0;
    public static int advno1, advno2, advno3;
    public static String SELDATE = "";
    public static String alevel = "0";
    /**
     * Customer
     */
    public static int CUMODE = 0;

    public static String agentdata = "";

    public static String min_temp = "35";
    public static String max_temp = "37.3";
    public static String min_hr = "60";
    public static String max_hr = "100";
    /**
     * loc size
     */
    public static String ZX_LOCSIZE = "locsize";
    /**
     * agent
     */
    public static boolean agent = false;
    public static int adv = 0;
    public static String ZX_REGU_TYPE = "regu_type";
    public static String ZX_REGU_NAME = "regu_name";
    public static String ZX_REGU_MOBILE = "regu_mobile";
    /**
     * rid
     */
    public static String rid = "";

    public static final String LVSELPOSI = "lvselposi";

    public static final String ISFrist = "isfrist";

    /**
     * setServerUrl compares a stored URL against the 191 and 239 prefixes and falls back to 239 in
     * the China region.
     */
    public static final String DOMAIN_NAME_PREFIX_117 = "http://www.region-hosts.example/";
    public static final String DOMAIN_NAME_PREFIX_239 = "http://www.main-hosts.example/";
    public static final String DOMAIN_NAME_PREFIX_191 = "http://www.backup-hosts.example/";

    public static int uptimer = 22;

    public static long tokentime = 0;
    public static long logTime = 0;

    public static int amrdate = 3;

    public static long reqloclogTime = 0;

}
