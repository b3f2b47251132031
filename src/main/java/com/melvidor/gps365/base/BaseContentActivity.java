/*
 * Acts as a start-up hub that restores the signed-in session and then hands off to HomeActivity.
 * onCreate loads saved credentials and the cached device list, sets the push mode, starts
 * background services and registers receivers, and then finishes itself. onResume (also run by
 * mReceiver) re-registers the push token at most once per day and refreshes the device list from
 * the server. An error reply from the server sends the user back to LoginActivity through LOGOUT
 * or logout. State is shared through preferenceUtil and the static fields of MelviDorApplication
 * and Config. Static helpers build zero-padded date, time and GMT-offset strings.
 */
package com.melvidor.gps365.base;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.android.pushservice.PushManager;
import com.baidu.push.example.BDPushReceiver;
import com.baidu.push.example.Utils;
import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.activity.home.HomeActivity;
import com.melvidor.gps365.api.HttpHelper;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.fragment.LocateFragment;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.startact.LoginActivity;
import com.melvidor.gps365.titleact.Agent_DeviceListActivity;
import com.melvidor.gps365.util.ActivityCollector;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.FileUtils;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.RegisterReceiverHelper;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.widget.MProgressDilog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every onCreate step runs inside its own try block, so a missing preference or a null field skips
 * only that step and the rest still run.
 */
public class BaseContentActivity extends BaseActivity {

    /**
     * Preference key holding the unpadded month-day string from gdate() for the last token send
     * that succeeded; token() compares it with today's value.
     */
    public static String ZX_LASTSENDTOKEN = "lastdatesendtoken";
    /**
     * Bound by ButterKnife.bind in onCreate; changeFragment swaps fragments into this container.
     */
    @BindView(R.id.homeContainer)
    FrameLayout homeContainer;
    private AlertDialog dialog;
    /**
     * Time of the last back press that showed the quit toast; onBackPressed measures the
     * two-second double-press window from it.
     */
    private long exitTime;
    private IntentFilter intentFilter = null;
    private String userName;
    private String word;
    private homePressReceiver homeReceiver;
    private DeviceInfo device;
    /**
     * IMEI saved by an earlier session. onCreate reloads it if it has 15 characters, and
     * getDeviceInfos falls back to it while device is null.
     */
    private String preimei;
    private long mTaskId;
    private String netUrl;
    /**
     * Starts from Config.ZX_LOCSIZE and grows by one for each device parsed in getdata or
     * getDeviceInfos; a failed list request while it is still 0 triggers logout.
     */
    private int locSize;
    /**
     * Registered for "INTENT_PN_CLICKED". An intent whose action is "logout" clears the session;
     * any other action reruns the onResume steps: push start, token check and device list refresh.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("logout")) {
                logout();
            } else {
                onResume();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        ButterKnife.bind(this);
        // Created before any network call, because sendtoken and getDeviceInfos call
        // showProgressDilog on it without a null check.
        mProgressDilog = new MProgressDilog(this);
        if (mProgressDilog != null)
            mProgressDilog.dissmissProgressDilog();
        try {
            MelviDorApplication.mInstance.setCurrentActivity(this);
            // Starts push work with the key that Utils.getMetaValue reads under "api_key";
            // onResume repeats this call every time.
            PushManager.startWork(getApplicationContext(), 0, Utils.getMetaValue(this, "api_key"));
            userName = preferenceUtil.getString("userName");
            word = preferenceUtil.getString("passWord");
            locSize = preferenceUtil.getInt(Config.ZX_LOCSIZE);
        } catch (Exception e) {

        }
        // The cached list is parsed only while a network is available; otherwise the current
        // device stays unset until getDeviceInfos answers.
        if (isNetworkConnected(this)) {
            try {
                getdata();
            } catch (Exception e) {

            }
        }
        try {
            preimei = preferenceUtil.getString("preimei");
        } catch (Exception e) {

        }
        try {
            // Restores the three advert counters from this activity's private preferences, each
            // defaulting to 0; onPause writes them back.
            SharedPreferences settings = getPreferences(MODE_PRIVATE);
            Config.advno1 = settings.getInt("adv1", 0);
            Config.advno2 = settings.getInt("adv2", 0);
            Config.advno3 = settings.getInt("adv3", 0);
        } catch (Exception e) {

        }

        try {
            // Only a 15-character value is loaded; a null preimei throws here, is caught, and
            // skips the load.
            if (preimei.length() == 15) {
                MelviDorApplication.initData(preimei);
            }
        } catch (Exception e) {

        }
        // Shows LocateFragment in homeContainer and resets the saved list selection "lvselposi" to
        // position 0.
        try {
            //fragment添加
            LocateFragment locate = new LocateFragment();
            changeFragment(locate);
            preferenceUtil.putInt("lvselposi", 0);
        } catch (Exception e) {

        }

        try {
            //注册BroadcastReceiver
            intentFilter = new IntentFilter("INTENT_PN_CLICKED");
            RegisterReceiverHelper.registerReceiver(mContext, mReceiver, intentFilter);
        } catch (Exception e) {

        }

        // Watches system-dialog closes so homePressReceiver can save the current IMEI when the
        // home key is pressed.
        try {
            IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            homeReceiver = new homePressReceiver();
            RegisterReceiverHelper.registerReceiver(mContext, homeReceiver, homeFilter);
        } catch (Exception e) {

        }
        try {
            Intent service = new Intent();
            service.setClass(this, BDPushReceiver.class);
            this.startService(service);
        } catch (Exception e) {
        }

        try {
            preferenceUtil.getString(Config.ZX_REGU_NAME).trim().replace("-", "").replace(" ", "");
            if (!MelviDorApplication.demo && (System.currentTimeMillis() - Config.tokentime) / 1000 > 24 * 60 * 60) {
                MelviDorApplication.channelId.length();
            }
        } catch (Exception e) {

        }

        // Alert mode 1 turns push on and writes the push file. Any other value turns push off and
        // deletes the "key" file in the data directory. Either way the choice is broadcast with
        // the same text as action and "msg" extra.
        if (preferenceUtil.getInt(Config.ZX_ALERT_MODE) == 1) {
            MelviDorApplication.push = true;
            Intent intent = new Intent();
            intent.setAction(Config.TOKENAPP + "PUSH_ON");
            intent.putExtra("msg", Config.TOKENAPP + "PUSH_ON");
            sendBroadcast(intent);
            FileUtils.writepush(this);
        } else {
            MelviDorApplication.push = false;
            Intent intent = new Intent();
            intent.setAction(Config.TOKENAPP + "PUSH_OFF");
            intent.putExtra("msg", Config.TOKENAPP + "PUSH_OFF");
            sendBroadcast(intent);
            File file = new File(IOUtils.DataLoc(this, "") + "/key");
            if (file.exists()) {
                file.delete();
            }
        }
        //获取设备列表
        HttpHelper.getDeviceInfoList();
        // The real home screen takes over here, and this activity finishes so it does not stay
        // behind it on the back stack.
        startActivityWithAnim(new Intent(this, HomeActivity.class));
        this.finish();
    }

    @Override
    protected void onResume() {
        PushManager.startWork(getApplicationContext(), 0, Utils.getMetaValue(this, "api_key"));
        try {
            if (Config.ERROR) {
                // Config.ERROR is a one-shot flag: it is cleared before logout so the logout is
                // not repeated on a later resume.
                Config.ERROR = false;
                logout();
            }
        } catch (Exception e) {

        }

        try {
            if (isNetworkConnected(this) && !MelviDorApplication.demo) {
                // Token registration is skipped offline and in demo mode; token() applies its own
                // once-a-day rules on top of this.
                token(1);
            }
        } catch (Exception e) {

        }
        try {
            if (isNetworkConnected(this)) {
                // Uses the userName and word read in onCreate; mode 2 only appears in the log line
                // inside getDeviceInfos.
                getDeviceInfos(userName, word, 2);
            }
        } catch (Exception e) {

        }
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isNetworkConnected(this) && !MelviDorApplication.demo) {
            // A configuration change reruns the token check with source code 3; token() returns
            // early unless its daily conditions hold.
            token(3);
        }
    }

    /**
     * Parses the device list cached under Config.ILIST. When no current device is set, it makes
     * the first entry current. It then re-serialises every entry into "locate_info". A missing
     * "device", "marker" or "imei" key throws, and the catch abandons the whole parse, leaving
     * "locate_info" unchanged.
     */
    private void getdata() {
        String json = preferenceUtil.getString(Config.ILIST);
        if (!json.equals("") && !json.equals("NULL") && !json.equals("null") && !json.equals(null)) {
            try {
                String item = "";
                JSONArray arr = new JSONArray(json);
                String name = "";
                String imei = "";
                int icon = 0;
                Boolean adv = false;
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject jsonObject = arr.getJSONObject(i);
                    // The value is discarded, but getString throws when "device" is missing, which
                    // rejects the entry and ends the parse.
                    jsonObject.getString("device");
                    item += jsonObject.toString() + ",";
                    locSize++;
                    icon = jsonObject.getInt("marker");
                    imei = jsonObject.getString("imei");
                    // Once the first entry sets currentName, this test fails for later entries, so
                    // only the first entry is chosen as current.
                    if (MelviDorApplication.currentName == null || MelviDorApplication.currentName.equals("") || MelviDorApplication.currentName.equals(null)) {
                        name = jsonObject.getString("name");
                        MelviDorApplication.currentName = name;
                        MelviDorApplication.currentImei = imei;
                        MelviDorApplication.currentIcon = icon;
                        preferenceUtil.putString("preimei", imei);
                        MelviDorApplication.initData(imei);
                        MelviDorApplication.currentDevice = new DeviceInfo(jsonObject);
                    }
                    if (icon == 11) {
                        // The adv flag limits this check to the first device whose marker is 11.
                        if (!adv) {
                            adv = true;
                            try {
                                String fadv = IOUtils.DataLoc(getApplicationContext(), "chat") + "/" + imei + ".ads";
                                File file = new File(fadv);
                                if (!file.exists()) {
                                    isNetworkConnected(this);
                                }
                            } catch (Exception e) {

                            }
                        }
                    }

                }

                // Drops the trailing comma and wraps the list: entries A and B give "A,B," and
                // then "[A,B]"; no entries gives "[]".
                if (!TextUtils.isEmpty(item)) {
                    item = "[" + item.substring(0, item.length() - 1) + "]";
                } else {
                    item = "[]";
                }
                preferenceUtil.putString("locate_info", item);
                MelviDorApplication.initData(MelviDorApplication.currentImei);
                // Keeps the chosen device so getDeviceInfos later takes its IMEI instead of
                // preimei.
                this.device = MelviDorApplication.currentDevice;
            } catch (Exception e) {

            }
        }

    }

    /**
     * Replaces whatever fragment fills homeContainer. commit() runs asynchronously and throws
     * IllegalStateException once the activity state is saved, which is why onCreate calls this
     * inside a try block.
     */
    public void changeFragment(Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.homeContainer, fragment);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Agent sessions go back to the agent device list. Everyone else must press back twice
        // within 2000 ms: a press at t shows the toast, a press at t+1500 sends the task to the
        // background, and a press at t+2500 shows the toast again.
        if (Config.agent) {
            startActivityWithAnim(new Intent(this, Agent_DeviceListActivity.class));
            this.finish();
        } else {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.quit), Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                moveTaskToBack(true);// 把app从前台切换到后台
            }
        }
    }

    /**
     * Builds an unpadded "month-day" string, for example "3-5" for the fifth of March. Calendar
     * months start at 0, hence the +1. token() uses this string as a once-per-day marker.
     */
    private static String gdate() {
        String date = "";
        // get current system time and date
        Calendar now = new GregorianCalendar();

        date = String.valueOf(Integer.valueOf(now.get(Calendar.MONTH)) + 1) + "-"
                + String.valueOf(now.get((Calendar.DATE)));

        return date;
    }

    /**
     * Registers the push channel id with the server. push is "1" when alert mode is 1, else "2".
     * Login mode 1 sends the user name as the imei parameter and other modes send it as login; the
     * current time zone from MapUtil.getzone goes in "tm".
     */
    public void sendtoken(final String name) {
        String push = "2";
        if (preferenceUtil.getInt(Config.ZX_ALERT_MODE) == 1) {
            push = "1";
        }
        String url = "";
        if (preferenceUtil.getInt(Config.ZX_LOGIN_MODE) == 1) {
            url = Config.SERVER_URL + "api_token.php?imei=" + userName + "&token=" + MelviDorApplication.channelId + "&name="
                    + name + "&push=" + push + "&sp=bd" + "&a1=" + Config.a1 + "&a2=" + Config.a2 + "&a3=" + Config.a3 + "&tm=" + MapUtil.getzone(this);
        } else {
            url = Config.SERVER_URL + "api_token.php?login=" + userName + "&token=" + MelviDorApplication.channelId + "&name="
                    + name + "&push=" + push + "&sp=bd" + "&a1=" + Config.a1 + "&a2=" + Config.a2 + "&a3=" + Config.a3 + "&tm=" + MapUtil.getzone(this);
        }
        IOUtils.log(getApplicationContext(), "base token " + url);

        if (url.equals(""))
            return;
        // Dismisses any open dialog before showing a new one, so overlapping requests never stack
        // two dialogs.
        if (mProgressDilog != null)
            mProgressDilog.dissmissProgressDilog();
        mProgressDilog.showProgressDilog(null);
        IOUtils.log(getApplicationContext(), url);
        OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.RTIMEOUT).readTimeOut(Config.RTIMEOUT).writeTimeOut(Config.RTIMEOUT).execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request closes the dialog and reports to IOUtils.ChangeIP, which each
                // call site in this class gives its own code.
                if (mProgressDilog != null)
                    mProgressDilog.dissmissProgressDilog();
                IOUtils.log(getApplicationContext(), "base Token onError");
                IOUtils.ChangeIP(106);
            }

            @Override
            public void onResponse(String response, int id) {
                IOUtils.log(getApplicationContext(), response);
                IOUtils.log(getApplicationContext(), response);
                IOUtils.log(getApplicationContext(), response);
                // Integer division means a reply needs at least 4000 ms since Config.logTime to
                // trigger this: 3999 ms gives 3, which is not above 3.
                if ((System.currentTimeMillis() - Config.logTime) / 1000 > 3) {
                    IOUtils.ChangeIP(107);
                }
                // A reply 18 characters long, or one containing "Err", counts as a failure, and
                // only the dialog is closed.
                if (response.length() != 18 && !response.contains("Err")) {
                    IOUtils.log(BaseContentActivity.this, "token:" + response);
                    try {
                        // Only a reply containing "http" counts as a success. It records today's
                        // marker, flags the push binding and ISREGU, then reads fee and advert
                        // fields from the first array element.
                        if (response.indexOf("http") > -1) {
                            preferenceUtil.putString(ZX_LASTSENDTOKEN, gdate());
                            MelviDorApplication.mInstance.bindPushMessageService = true;
                            preferenceUtil.putBoolean(Config.ISREGU, true);
                            try {
                                JSONArray arr_item = new JSONArray(response);
                                JSONObject item = arr_item.getJSONObject(0);
                                Config.PFPAY = item.getString("pffee");
                                preferenceUtil.putString(Config.PFPAY, Config.PFPAY);
                                Config.GGPAY = item.getString("ggfee");
                                preferenceUtil.putString(Config.GGPAY, Config.GGPAY);
                                Config.S1 = item.getString("s1");
                                Config.S2 = item.getString("s2");
                                Config.S3 = item.getString("s3");
                                Config.B1 = item.getString("b1");
                                Config.B2 = item.getString("b2");
                                Config.B3 = item.getString("b3");
                                preferenceUtil.putString(Config.S1, Config.S1);
                                preferenceUtil.putString(Config.S2, Config.S2);
                                preferenceUtil.putString(Config.S3, Config.S3);
                                preferenceUtil.putString(Config.B1, Config.B1);
                                preferenceUtil.putString(Config.B2, Config.B2);
                                preferenceUtil.putString(Config.B3, Config.B3);
                                // Keeps the text after "/adv/": "x/adv/a.jpg" gives "a.jpg". If
                                // "/adv/" is absent, indexOf gives -1, so the substring starts at
                                // index 4.
                                Config.ADV1 = Config.S1.substring(Config.S1.indexOf("/adv/") + 5);
                                Config.ADV2 = Config.S2.substring(Config.S2.indexOf("/adv/") + 5);
                                Config.ADV3 = Config.S3.substring(Config.S3.indexOf("/adv/") + 5);

                                preferenceUtil.putString(Config.ADV1, Config.ADV1);
                                preferenceUtil.putString(Config.ADV2, Config.ADV2);
                                preferenceUtil.putString(Config.ADV3, Config.ADV3);
                            } catch (Exception e) {

                            }
                        }
                        // Every branch of onResponse closes the dialog, including after a parse
                        // exception.
                        if (mProgressDilog != null)
                            mProgressDilog.dissmissProgressDilog();
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (mProgressDilog != null)
                            mProgressDilog.dissmissProgressDilog();
                    }
                    if (mProgressDilog != null)
                        mProgressDilog.dissmissProgressDilog();

                } else {
                    if (mProgressDilog != null)
                        mProgressDilog.dissmissProgressDilog();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        // Saves the advert counters that onCreate reads back, so their values survive a restart of
        // the activity.
        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("adv1", Config.advno1);
        editor.putInt("adv2", Config.advno2);
        editor.putInt("adv3", Config.advno3);
        editor.commit();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers are unregistered in one try block guarded by homeReceiver, and any
        // exception is swallowed. A RESTART broadcast follows in every case.
        if (homeReceiver != null) {
            try {
                unregisterReceiver(homeReceiver);
                unregisterReceiver(mReceiver);
            } catch (Exception e) {

            }
        }
        try {
            Intent intent = new Intent();
            intent.setAction("com.melvidor.gps365.RESTART");
            sendBroadcast(intent);
        } catch (Exception e) {

        }
        IOUtils.log(this, "Base onDestroy 88");
    }

    /**
     * On a system-dialog close whose "reason" extra is "homekey", saves the current IMEI as
     * preimei so the next onCreate can reload it. A missing reason is ignored.
     */
    private class homePressReceiver extends BroadcastReceiver {

        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (reason != null && reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                    preferenceUtil.putString("preimei", MelviDorApplication.currentImei);
                }
            }
        }
    }


    /**
     * Returns true only when a ConnectivityManager exists, an active network is reported, and that
     * network says it is available. A null context, no active network, or an exception all give
     * false.
     */
    private boolean isNetworkConnected(Context context) {
        if (context != null) {
            try {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    return mNetworkInfo.isAvailable();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return false;
    }


    protected void installAPK(File file) {
        if (!file.exists()) {
            Toast.makeText(this, file.toString() + " not found ", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void Instanll() {
        installAPK(ffile);
    }

    /**
     * The file that Instanll passes to installAPK; it must be set before Instanll runs.
     */
    File ffile;

    /**
     * Sends the token only when all of these hold: the channel id is set and longer than 10
     * characters; today's gdate() differs from the stored marker or Config.TM is empty; demo mode
     * is off; and more than 86400 s have passed since Config.tokentime. LOGOUT resets tokentime to
     * 0, so the elapsed time is always large after it.
     */
    private void token(int from) {
        preferenceUtil.getInt(Config.ZX_ALERT_MODE);
        String lastdate = "";
        try {
            lastdate = preferenceUtil.getString(ZX_LASTSENDTOKEN);
            String name = preferenceUtil.getString(Config.ZX_REGU_NAME).trim().replace("-", "").replace(" ", "");
            if (!MelviDorApplication.channelId.equals(null) && !MelviDorApplication.channelId.equals("null)") && !MelviDorApplication.channelId.equals("")
                    && (!lastdate.equals(gdate()) || Config.TM.equals("")) && !MelviDorApplication.demo &&
                    (System.currentTimeMillis() - Config.tokentime) / 1000 > 24 * 60 * 60 && MelviDorApplication.channelId.length() > 10) {
                mode = 1;
                sendtoken(name);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Set to 1 by token(); the mode parameter of getDeviceInfos hides this field.
     */
    int mode = 0;

    /**
     * Chooses the list endpoint. An agent calls api_aglist with the user name minus its first
     * character, "@" and the password. Login mode 0 with a user name under 15 characters calls
     * api_mlist by login. Otherwise, for example with a 15-digit user name, it calls api_ilist
     * with curImei.
     */
    public void getDeviceInfos(final String userName, String pass, final int mode) {
        int lmode = preferenceUtil.getInt(Config.ZX_LOGIN_MODE);
        final String curImei = device != null ? device.imei : preimei;
        String url = "";
        if (Config.agent) {
            url = Config.SERVER_URL + "api_aglist.php?imei=" + curImei + "&agent=" + userName.substring(1) + "@" + pass + "&tm=" + MapUtil.getzone(this);
        } else {
            if (lmode == 0 && userName.length() < 15) {
                url = Config.SERVER_URL + "api_mlist.php?login=" + userName + "&pw=" + pass + "&exp=1&tm=" + MapUtil.getzone(this);
            } else {
                url = Config.SERVER_URL + "api_ilist.php?imei=" + curImei + "&pw=" + pass + "&exp=1&tm=" + MapUtil.getzone(this);
            }
        }
        // the URL carries the password, so it is not logged
        IOUtils.log(getApplicationContext(), "Base: getDeviceInfos " + " " + mode);

        if (url.equals(""))
            return;

        if (mProgressDilog != null)
            mProgressDilog.dissmissProgressDilog();
        mProgressDilog.showProgressDilog(null);

        OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.RTIMEOUT).readTimeOut(Config.RTIMEOUT).writeTimeOut(Config.RTIMEOUT).execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

                if (mProgressDilog != null)
                    mProgressDilog.dissmissProgressDilog();

                IOUtils.ChangeIP(22);

                // With no device ever counted, a failed request leaves nothing to show, so the
                // full logout clears the session.
                if (locSize == 0) {
                    logout();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                IOUtils.log(getApplicationContext(), "base " + response);

                // Uses >= here, so 3000 ms since Config.logTime already triggers the switch,
                // unlike the > 3 test in sendtoken.
                if ((System.currentTimeMillis() - Config.logTime) / 1000 >= 3) {
                    IOUtils.ChangeIP(22);
                }
                // An explicit Error result runs the lighter LOGOUT, which keeps the user name and
                // the cached device list.
                if (response.contains("\"result\":\"Error\"")) {
                    if (mProgressDilog != null)
                        mProgressDilog.dissmissProgressDilog();
                    LOGOUT();
                } else {
                    if (response.length() != 18 && !response.contains("Err")) {
                        try {
                            String item = "";
                            JSONArray arr = new JSONArray(response);
                            JSONObject jsonObject;
                            // Caches only replies that mention "device", so getdata on the next
                            // launch reads the last good list.
                            if (response.indexOf("device") > -1) {
                                preferenceUtil.putString(Config.ILIST, response);
                            }
                            String name = "";
                            String imei = "";
                            int icon = 0;
                            for (int i = 0; i < arr.length(); i++) {
                                jsonObject = arr.getJSONObject(i); // 遍历 jsonarray	数组，把每一个对象转成	json 对象
                                DeviceInfo deviceif = new DeviceInfo(jsonObject);
                                jsonObject.getString("device");
                                item += jsonObject.toString() + ",";
                                locSize++;
                                imei = jsonObject.getString("imei");
                                // When a current device already exists, only the entry whose imei
                                // matches curImei updates the current fields. When none exists,
                                // the first entry becomes current, and because that sets
                                // currentName, later entries fall into the matching branch.
                                if (!(MelviDorApplication.currentName == null || MelviDorApplication.currentName.equals("")
                                        || MelviDorApplication.currentName.equals(null))) {
                                    if (jsonObject.getString("imei").equals(curImei)) {
                                        MelviDorApplication.currentDevice = deviceif;
                                        name = jsonObject.getString("name");
                                        // A "log" value starting with "IN", in any letter case,
                                        // marks Config.state as true; any other value marks it
                                        // false.
                                        if (jsonObject.getString("log").toUpperCase().startsWith("IN")) {
                                            Config.state = true;
                                        } else {
                                            Config.state = false;
                                        }
                                        icon = jsonObject.getInt("marker");
                                        MelviDorApplication.currentName = name;
                                        MelviDorApplication.currentImei = curImei;
                                        MelviDorApplication.currentIcon = icon;
                                        preferenceUtil.putString("preimei", curImei);
                                        MelviDorApplication.initData(curImei);
                                    } else {
                                        MelviDorApplication.initData(imei);
                                    }
                                } else {
                                    name = jsonObject.getString("name");
                                    if (jsonObject.getString("log").toUpperCase().startsWith("IN")) {
                                        Config.state = true;
                                    } else {
                                        Config.state = false;
                                    }
                                    icon = jsonObject.getInt("marker");
                                    MelviDorApplication.currentName = name;
                                    MelviDorApplication.currentImei = imei;
                                    MelviDorApplication.currentIcon = icon;
                                    preferenceUtil.putString("preimei", imei);
                                    MelviDorApplication.currentDevice = deviceif;
                                    MelviDorApplication.initData(imei);
                                }
                            }

                            // Same wrapping as in getdata: a trailing comma is dropped, and an
                            // empty result becomes "[]".
                            if (!TextUtils.isEmpty(item)) {
                                item = "[" + item.substring(0, item.length() - 1) + "]";
                            } else {
                                item = "[]";
                            }
                            IOUtils.log(getApplicationContext(), "base locSubmit " + item);
                            preferenceUtil.putString("locate_info", item);
                            MelviDorApplication.initData(MelviDorApplication.currentImei);
                            // Keeps the refreshed current device so the next call sends its IMEI.
                            BaseContentActivity.this.device = MelviDorApplication.currentDevice;
                        } catch (Exception e) {

                        }
                        if (mProgressDilog != null)
                            mProgressDilog.dissmissProgressDilog();

                    } else {
                        if (mProgressDilog != null)
                            mProgressDilog.dissmissProgressDilog();
                        // A short reply or one containing "Err" sends the user to sign in again
                        // through LOGOUT.
                        LOGOUT();
                    }
                }
            }
        });
    }

    /**
     * Lighter sign-out: clears the logon and agent flags, the token-date marker, the password,
     * ISLOGIN and ISREGU, and sets tokentime to 0 so the next token check passes its 24-hour rule.
     * It then stops push work and opens LoginActivity, while the user name and device cache
     * remain.
     */
    private void LOGOUT() {
        try {
            MelviDorApplication.mInstance.isLogon = false;
            Config.agent = false;
            preferenceUtil.putString(ZX_LASTSENDTOKEN, "");
            preferenceUtil.remove(ZX_LASTSENDTOKEN);
            Config.tokentime = 0;
        } catch (Exception e) {

        }
        preferenceUtil.remove("passWord");
        preferenceUtil.remove(Config.ISLOGIN);
        preferenceUtil.remove(Config.ISREGU);
        PushManager.stopWork(this);
        startActivityWithAnim(new Intent(this, LoginActivity.class));
        this.finish();
    }

    /**
     * Full sign-out: removes the stored account, mode and device-list preferences, blanks the
     * current-device fields and the device list, unbinds push, finishes all collected activities,
     * then opens LoginActivity with an empty "userName" extra.
     */
    private void logout() {
        try {
            MelviDorApplication.mInstance.isLogon = false;
            preferenceUtil.remove(Config.agentdata);
            preferenceUtil.remove(Config.SELECTSTATUS);
            preferenceUtil.remove(Config.ZX_REGU_NAME);
            preferenceUtil.remove(Config.ZX_LOGIN_MODE);

            preferenceUtil.remove(Config.ZX_REGU_MOBILE);
            preferenceUtil.remove(Config.ZX_REGU_TYPE);
            preferenceUtil.remove(Config.ISLOGIN);
            preferenceUtil.remove(Config.ISREGU);
            preferenceUtil.remove(Config.ZX_LOCSIZE);
            preferenceUtil.remove("locate_info");
            preferenceUtil.remove(Config.CALLBACK);
            Config.agent = false;
            preferenceUtil.putString(ZX_LASTSENDTOKEN, "");
            preferenceUtil.putBoolean(Config.ISREGU, false);
            preferenceUtil.putString(Config.alevel, "");
            preferenceUtil.putString("lastimei", "");
            preferenceUtil.putString("preimei", "");
            Config.alevel = "";
            MelviDorApplication.currentName = "";
            MelviDorApplication.currentImei = "";
            MelviDorApplication.currentIcon = 0;
            MelviDorApplication.currentDevice = null;
            // 解除CHANNEL ID的绑定
            ((MelviDorApplication) getApplication()).bindPushMessageService = false;
            if (MelviDorApplication.currentDeviceList != null)
                MelviDorApplication.currentDeviceList.clear();
            ActivityCollector.finishAll();
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("userName", "");
            startActivityWithAnim(intent);
            this.finish();
        } catch (Exception e) {

        }

    }

    /**
     * Pads or truncates number to len characters. With at 1 it left-pads with zeros: ("7",2,1)
     * gives "07". With at 2 it removes a leading minus, right-pads, truncates and puts the minus
     * back: ("-1.5",5,2) gives "-1.500". Any other at only truncates, e.g. ("12345",3,0) gives
     * "123". A null number throws inside the try block and null is returned.
     */
    public static String NDIG(String number, int len, int at) {

        try {
            String preminus = "-";
            if (number.startsWith("-") && at == 2) {
                number = number.substring(1);
            } else {
                preminus = "";
            }
            int nlen = number.length();

            for (int i = nlen; i < len; i++) {
                if (at == 1) {
                    number = "0" + number;
                } else if (at == 2) {
                    number += "0";
                }
            }
            if (number.length() > len) {
                number = number.substring(0, len);
            }
            if (at == 2) {
                number = preminus + number;
            }
        } catch (Exception e) {

        }
        return number;
    }

    /**
     * Builds "yyyy-MM-dd HH:mm:ss" with each part zero-padded, e.g. 9:05:03 gives "09:05:03".
     * TimeZone.getTimeZone falls back to GMT for an ID it does not recognise, such as this one.
     */
    public static String gtime() {
        String code = null;
        Calendar now = new GregorianCalendar();

        try {

            now.setTimeZone(TimeZone.getTimeZone("TIME_ZONE_GREENWICH"));

            code = NDIG(String.valueOf(now.get(Calendar.YEAR)), 4, 1) + "-"
                /* month is 0-based in Calendar */
                    + NDIG(String.valueOf(Integer.valueOf(now.get(Calendar.MONTH)) + 1), 2, 1) + "-" +
                    NDIG(String.valueOf(now.get((Calendar.DATE))), 2, 1)
                    + " " + NDIG(String.valueOf(now.get(Calendar.HOUR_OF_DAY)), 2, 1) + ":"
                    + NDIG(String.valueOf(now.get(Calendar.MINUTE)), 2, 1) + ":"
                    + NDIG(String.valueOf(now.get(Calendar.SECOND)), 2, 1);
        } catch (Exception e) {

        }
        return code;

    }

    /**
     * Same format as gtime, but read in the device's default time zone; NDIG failures leave the
     * result null.
     */
    public static String gctime() {
        String code = null;
        Calendar now = new GregorianCalendar();

        try {
            code = NDIG(String.valueOf(now.get(Calendar.YEAR)), 4, 1) + "-"
                /* month is 0-based in Calendar */
                    + NDIG(String.valueOf(Integer.valueOf(now.get(Calendar.MONTH)) + 1), 2, 1) + "-" +
                    NDIG(String.valueOf(now.get((Calendar.DATE))), 2, 1)
                    + " " + NDIG(String.valueOf(now.get(Calendar.HOUR_OF_DAY)), 2, 1) + ":"
                    + NDIG(String.valueOf(now.get(Calendar.MINUTE)), 2, 1) + ":"
                    + NDIG(String.valueOf(now.get(Calendar.SECOND)), 2, 1);
        } catch (Exception e) {

        }
        return code;
    }

    /**
     * Uses the raw offset, which leaves out daylight saving time, e.g. "GMT+08:00".
     */
    public static String getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        return createGmtOffsetString(true, true, tz.getRawOffset());
    }

    /**
     * Turns milliseconds into a signed hours-and-minutes string: -19800000 ms is -330 minutes,
     * giving sign '-', 5 hours and 30 minutes, and so "GMT-05:30". Partial minutes are dropped by
     * integer division. The capacity of 9 fits the longest form, "GMT+hh:mm".
     */
    public static String createGmtOffsetString(boolean includeGmt,
                                               boolean includeMinuteSeparator, int offsetMillis) {
        int offsetMinutes = offsetMillis / 60000;
        char sign = '+';
        if (offsetMinutes < 0) {
            sign = '-';
            offsetMinutes = -offsetMinutes;
        }
        StringBuilder builder = new StringBuilder(9);
        if (includeGmt) {
            builder.append("GMT");
        }
        builder.append(sign);
        appendNumber(builder, 2, offsetMinutes / 60);
        if (includeMinuteSeparator) {
            builder.append(':');
        }
        appendNumber(builder, 2, offsetMinutes % 60);
        return builder.toString();
    }

    /**
     * Left-pads value with zeros up to count digits; longer values are appended unchanged, so 123
     * with count 2 stays "123".
     */
    private static void appendNumber(StringBuilder builder, int count, int value) {
        String string = Integer.toString(value);
        for (int i = 0; i < count - string.length(); i++) {
            builder.append('0');
        }
        builder.append(string);
    }

}
