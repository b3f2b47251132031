/*
 * Signs a user in to the tracking server with an account name, a 15-character device id, an "@"
 * agent name, a scanned QR value or a fixed demo account, then opens the home page, the
 * password-change screen, the device list or the agent tree. onCreate applies a pending QR value,
 * restores saved credentials and may log in automatically. login() checks the fields and hands off
 * to readUserData or readUserQRData, which build a GET URL under Config.SERVER_URL and act on the
 * reply text. Successful logins update two stores: the "logac" history that fills the name
 * drop-down, and the USERDATA "*$*name@@password;;" list that refills the password when a known
 * name is typed. Much of the state is shared through static fields on Config, MelviDorApplication
 * and QR.
 */
package com.melvidor.gps365.startact;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.android.pushservice.PushManager;
import com.baidu.push.example.BDPushReceiver;
import com.fenletro.app.zxing.nbzxing.NBZxing1Activity;
import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.base.BaseContentActivity;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.titleact.AgentTreeActivity;
import com.melvidor.gps365.titleact.ChangePswActivity;
import com.melvidor.gps365.titleact.DeviceListActivity;
import com.melvidor.gps365.util.ActivityCollector;
import com.melvidor.gps365.util.AppUpdateUtils;
import com.melvidor.gps365.util.BadgeUtil;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.FileUtils;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.util.VerifyUtil;
import com.melvidor.gps365.widget.MProgressDilog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.TimeZone;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    /**
     * Pending scanned value read by onCreate and onResume. A 15-character value is a device id
     * that gets the default password. A 21-character value is a 15-character id followed by a
     * 6-character password. onCreate clears it after use, and every server reply clears it too.
     */
    public static String QR = "";
    private String name;
    private String word;
    @BindView(R.id.user_name)
    AutoCompleteTextView userName;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.tbDemo)
    TextView tbDemo;
    @BindView(R.id.tbManu)
    TextView tbManu;
    @BindView(R.id.tbPW)
    TextView tbPW;
    @BindView(R.id.tbip)
    TextView tbip;
    /**
     * Time of the last back press, compared against 2000 ms in exit() to require a double press
     * before closing the app.
     */
    private long clickTime = 0;
    private Boolean showpw = false;
    private final static int SCANNIN_GREQUEST_CODE = 1;
    /**
     * Age limit in whole days used by chkfile when pruning log files and checking advert files.
     */
    private int advdate = 5;
    /**
     * Login history: one "*$*name*$*;" entry per account, most recent last. It is kept in the
     * "logac" preference and mirrored through IOUtils.writeac/getac.
     */
    private String loginHistory = "";
    private String USERDATA = "";

    private NotificationManager notificationManager;
    private IntentFilter intentFilter = null;

    /**
     * Camera permission asked for by the QR button with request code 12.
     */
    private static String[] PERMISSIONS_STORAGE2 = {
            Manifest.permission.CAMERA
    };

    /**
     * Count of consecutive failed attempts. A retry through readUserData happens only when it
     * becomes 1, so a second failure in a row stops instead of looping. It is reset to 0 when a
     * device list is received.
     */
    int err = 0;

    /**
     * Request code 11 shows a toast and closes the activity when the first result is not granted.
     * Code 12 is the camera request from the QR button: an empty result array (cancelled request)
     * returns. A grant (0 is PERMISSION_GRANTED) stores qrmode "1", opens the scanner and closes
     * this screen. A denial shows the result code in a toast. Any other code goes to the
     * superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 11) {
            if (grantResults[0] != 0) {
                Toast.makeText(LoginActivity.this, UIUtils.getString(R.string.denied), Toast.LENGTH_SHORT).show();
                this.finish();
            }
        } else if (requestCode == 12) {
            if (grantResults.length == 0) {
                return;
            }
            if (grantResults[0] == 0) {
                preferenceUtil.putString("qrmode", "1");
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, NBZxing1Activity.class);
                startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
                this.finish();
            } else {
                Toast.makeText(LoginActivity.this,grantResults[0]+" "+ UIUtils.getString(R.string.denied), Toast.LENGTH_SHORT).show();
            }
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Copies this package's versionName into Config.VER. If the package lookup fails, the trace is
     * printed and Config.VER keeps its previous value.
     */
    private void getCurrentVersion() {
        PackageManager manager = getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            Config.VER = info.versionName;


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    protected void onCreate(Bundle savedInstanceState) {
        IOUtils.log(this, "login onCreate");
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or Android throws. It and
        // the fullscreen flag make the login layout cover the whole screen.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window win = getWindow();
        win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.login);
        // Binding must follow setContentView so the @BindView fields resolve. setMap, initView and
        // the QR branch below all use these bound views.
        ButterKnife.bind(this);
        setMap();
        // A new progress dialog is created and dismissed at once, so the screen opens with no
        // spinner. The login requests show it again later.
        mProgressDilog = new MProgressDilog(this);
        if (mProgressDilog != null) {
            mProgressDilog.dissmissProgressDilog();
        }

        getCurrentVersion();
        initView();
        // A pending QR value takes priority over saved credentials and logs in with mode 7, which
        // routes to readUserQRData. Example: a 21-character value splits into user = chars 0–14
        // and password = chars 15–20. Values of any other length are ignored, but QR is still
        // cleared below.
        if (!QR.equals("")) {
            if (QR.length() == 15) {
                if (isNetworkConnected(this)) {
                    userName.setText(QR);
                    // Default password for a bare device id. It is one of the two values that send
                    // a successful login to the password-change screen.
                    password.setText("123456");
                    login(7);
                } else {
                    Toast.makeText(this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                }
            } else if (QR.length() == 21) {
                if (isNetworkConnected(this)) {
                    userName.setText(QR.substring(0, 15));
                    password.setText(QR.substring(15));
                    login(7);
                } else {
                    Toast.makeText(this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                }
            }
            QR = "";
        } else {
            // Without a QR value, this branch stops push delivery, decrements the push badge
            // counter (never below 0), resets the launcher badge and cancels notification id 1.
            // Any exception here is ignored, so the login screen still opens.
            try {
                PushManager.stopWork(LoginActivity.this);
                intentFilter = new IntentFilter(
                        "INTENT_PN_REFRESH");
                BDPushReceiver.count--;
                if (BDPushReceiver.count < 0) {
                    BDPushReceiver.count = 0;
                }
                BadgeUtil.resetBadgeCount(this, R.drawable.logo);
                notificationManager = (NotificationManager) this.getSystemService(""
                        + "notification");
                notificationManager.cancel(1);
            } catch (Exception e) {
            }


            // Restores the last saved name and password unless demo mode is on. A saved name equal
            // to the demo account id turns demo mode on instead of filling the fields.
            if (MelviDorApplication.demo == false) {

                String uname = preferenceUtil.getString("userName");
                String upw = preferenceUtil.getString("passWord");
                if (!uname.equals("200000000000001")) {
                    this.userName.setText(uname);
                    this.password.setText(upw);
                } else {
                    MelviDorApplication.demo = true;
                }
                // The restored password is kept only when the name starts with "@*", or when both
                // the app's autoLogon and the saved ISLOGIN flag are true. Otherwise the password
                // field is blanked.
                if (!uname.startsWith("@*") && !(MelviDorApplication.mInstance.autoLogon && preferenceUtil.getBoolean(Config.ISLOGIN))) {

                    password.setText("");

                }
            }


            // The watcher is added after the fields are restored, so the restored password is not
            // overwritten. It is only added when there is no pending QR value.
            userName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {


                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {


                    // Every edit rechecks USERDATA. Names shorter than 4 characters, an empty
                    // USERDATA or an unknown name leave the password empty.
                    try {
                        // fill in the saved password of a known account
                        if (userName.length() >= 4 && USERDATA.length() > 0) {

                            String userdata = USERDATA;
                            String ddata = "";

                            String passData = "";
                            // The match is case-insensitive and includes the "@@" marker, so only
                            // a whole saved name matches. Example: USERDATA
                            // "*$*abcd@@pw1;;*$*efgh@@pw2;;" and typed "EFGH" match at index 14.
                            // The remainder after the first "@@" is "pw2;;", and the text up to
                            // ";;" gives "pw2".
                            if (userdata.toUpperCase().indexOf("*$*" + userName.getText().toString().toUpperCase() + "@@") > -1) {
                                userdata = userdata.substring((userdata.toUpperCase().indexOf("*$*" + userName.getText().toString().toUpperCase() + "@@")));
                                ddata = "";
                                ddata = userdata.substring((userdata.toUpperCase().indexOf("@@") + 2));
                                passData = ddata.substring(0, (ddata.toUpperCase().indexOf(";;") + 0));
                            }
                            password.setText(passData);

                        } else {
                            password.setText("");

                        }
                    } catch (Exception ex) {
                        IOUtils.log(LoginActivity.this, "Exception e12");
                    }
                }

            });

        }
        // USERDATA lives in this activity's own preferences file, separate from preferenceUtil.
        // Entries without "*$*" are rewritten and saved, e.g. "a@@1;;b@@2" becomes
        // "*$*a@@1;;*$*b@@2;;". split drops the empty string after a trailing ";;", so no empty
        // entry is added. Read errors are ignored.
        SharedPreferences pre = getPreferences(MODE_PRIVATE);
        try {
            USERDATA = pre.getString("USERDATA", "");
            if (USERDATA.length() > 0) {
                // convert the old format to "*$*user@@password;;" entries
                if (USERDATA.indexOf("*$*") < 0) {
                    String loginEntries[] = USERDATA.split(";;");
                    USERDATA = "";
                    for (int i = 0; i < loginEntries.length; i++) {
                        USERDATA = USERDATA + "*$*" + loginEntries[i] + ";;";
                    }

                    SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
                    editor.putString("USERDATA", USERDATA);
                    editor.commit();
                }

            }
        } catch (Exception ex) {
        }

        // Logs in straight away with mode 4 when autoLogon is on and the last login was saved as
        // successful. Any mode other than 7 goes to readUserData.
        if (MelviDorApplication.mInstance.autoLogon == true && preferenceUtil.getBoolean(Config.ISLOGIN) == true) {
            login(4);
        }
    }

    /**
     * Loads the history from "logac", writes it through IOUtils.writeac and reads back
     * IOUtils.getac, so the IOUtils copy is what gets used. It then rewrites the history into
     * "*$*name*$*;" form, saves it to both places and fills the name drop-down. Finally it sets
     * the name from the "userName" extra, which is skipped in demo mode.
     */
    private void initView() {
        Intent intent = this.getIntent();
        String uname = "";
        if (MelviDorApplication.demo == false) {
            uname = intent.getStringExtra("userName");
        }
        loginHistory = preferenceUtil.getString("logac");
        IOUtils.writeac(this, loginHistory);
        loginHistory = IOUtils.getac(this);


        // Old history with no markers is wrapped and de-duplicated, e.g. "a;b;a" becomes
        // "*$*a*$*;*$*b*$*;".
        if (loginHistory.length() > 0 && loginHistory.indexOf("*$*") < 0) {
            String loginEntries[] = loginHistory.split(";");
            loginHistory = "";
            for (int i = 0; i < loginEntries.length; i++) {
                if (loginHistory.length() > 0) {
                    if (loginHistory.indexOf("*$*" + loginEntries[i] + "*$*;") < 0) {
                        loginHistory = loginHistory + "*$*" + loginEntries[i] + "*$*;";
                    }
                } else {
                    loginHistory = loginHistory + "*$*" + loginEntries[i] + "*$*;";

                }
            }
        } else if (loginHistory.length() > 0 && loginHistory.indexOf("*$*") > -1) {
            // Mixed history keeps each already-wrapped entry once and wraps each bare entry. Bare
            // entries are appended without the duplicate check used for wrapped ones.
            String loginEntries[] = loginHistory.split(";");
            loginHistory = "";
            for (int i = 0; i < loginEntries.length; i++) {
                if (loginEntries[i].indexOf("*$*") > -1) {
                    if (loginHistory.length() > 0) {
                        if (loginHistory.indexOf(loginEntries[i] + ";") < 0) {
                            loginHistory = loginHistory + loginEntries[i] + ";";
                        }
                    } else {
                        loginHistory = loginHistory + loginEntries[i] + ";";

                    }
                } else {
                    loginHistory = loginHistory + "*$*" + loginEntries[i] + "*$*;";
                }
            }
        }

        preferenceUtil.putString("logac", loginHistory);
        IOUtils.writeac(this, loginHistory);

        try {
            // The drop-down shows the names with the "*$*" markers removed. It is not filled when
            // the history is empty or contains "android". Any exception here is ignored.
            if (!loginHistory.equals("") && !loginHistory.equals(null) && loginHistory.indexOf("android") < 0) {
                String[] items = loginHistory.replace("*$*", "").split(";");
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items);
                userName.setAdapter(arrayAdapter);
            }
            userName.setText(uname);
        } catch (Exception ex) {
        }
    }

    /**
     * Shared entry point for the login button, auto-login and QR login. The trimmed name must have
     * at least 4 characters and the password must be non-empty and pass VerifyUtil.check before
     * any request is made. Mode 7 goes to readUserQRData, and every other mode goes to
     * readUserData.
     */
    private void login(int mode) {


        name = userName.getText().toString().trim();
        if (name.length() < 4) {
            Toast.makeText(this, UIUtils.getString(R.string.add_name_error), Toast.LENGTH_SHORT).show();
            return;
        }

        // A leading "@" marks an agent login and forces alert mode 2. It also removes the key file
        // under the "chat" data folder, and this happens before the password is checked.
        if (name.startsWith("@")) {
            Config.agent = true;
            preferenceUtil.putInt(Config.ZX_ALERT_MODE, 2);
            File key = new File(IOUtils.DataLoc(LoginActivity.this, "chat") + "/key");
            if (key.exists()) {
                key.delete();
            }

        } else {
            Config.agent = false;
        }
        word = password.getText().toString().trim();
        if (name.equals(null) || TextUtils.isEmpty(name)) {
            Toast.makeText(LoginActivity.this, UIUtils.getString(R.string.pls_enter_ID), Toast.LENGTH_SHORT).show();
        } else if (word.equals(null) || TextUtils.isEmpty(word)) {
            Toast.makeText(LoginActivity.this, UIUtils.getString(R.string.pls_enter_pwd), Toast.LENGTH_SHORT).show();
        } else {
            if (!VerifyUtil.check(word)) {
                Toast.makeText(this, UIUtils.getString(R.string.psw_err), Toast.LENGTH_SHORT).show();
                return;
            }
            // Names under 15 characters store login mode 0 (account list). Longer ones store mode
            // 1, which readUserData sends to the device-id endpoint.
            if (userName.getText().length() < 15) {
                preferenceUtil.putInt(Config.ZX_LOGIN_MODE, 0);
            } else {
                preferenceUtil.putInt(Config.ZX_LOGIN_MODE, 1);
            }
            if (isNetworkConnected(this)) {
                MelviDorApplication.demo = false;
                if (mode == 7) {
                    readUserQRData(name, word);
                } else {
                    readUserData(name, word);
                }
            } else {
                Toast.makeText(this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
            }
            // VIP is cleared in memory and in preferences whenever both fields are filled and the
            // password passes the check, even when no request is sent because the network is down.
            Config.VIP = "";
            preferenceUtil.putString(Config.VIP, Config.VIP);
        }
    }


    /**
     * All bound buttons share this handler. The demo button skips login()'s checks and logs in the
     * fixed demo account with login mode 1. The QR button opens the scanner only once camera
     * permission is granted, using the same steps as request code 12.
     */
    @OnClick({R.id.tbip, R.id.seepw, R.id.tbManu, R.id.tbPW, R.id.login, R.id.tbDemo, R.id.qrCode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                login(1);
                break;
            case R.id.tbPW:
                Intent intent = new Intent(LoginActivity.this, ForgotActivity.class);
                startActivity(intent);
                break;
            case R.id.tbip:
                // Makes the same IOUtils.ChangeIP(22) call that a failed login request makes.
                IOUtils.ChangeIP(22);
                break;
            case R.id.tbDemo:

                IOUtils.log(this, "demo login");
                MelviDorApplication.demo = true;
                Config.agent = false;
                // The demo login picks a default map type with the same rule as setMap: zone 8
                // gives type 4, any other zone gives type 2. This only happens when none is set
                // yet.
                MapUtil.getzone(this);
                if (Config.mapType == 0) {
                    if (Config.ZONE == 8) {
                        Config.mapType = 4;
                    } else {
                        Config.mapType = 2;
                    }
                    preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
                }
                if (isNetworkConnected(this)) {
                    preferenceUtil.putInt(Config.ZX_LOGIN_MODE, 1);
                    readUserData("200000000000001", "838383");
                } else {
                    Toast.makeText(this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tbManu:
                String url = "";
                // Language codes "chi" and "chs" get the Chinese manual, and every other language
                // gets the English one. The PDF name is built from Config.TOKENAPP under the
                // banner server's doc/ path.
                if (Config.LANG.equals("chi") || Config.LANG.equals("chs")) {
                    url = Config.SERVER_BANNER + "doc/" + Config.TOKENAPP + "_manual_cn.pdf";
                } else {
                    url = Config.SERVER_BANNER + "doc/" + Config.TOKENAPP + "_manual_en.pdf";
                }

                FileUtils.openPDFInBrowser(this, url);
                break;
            case R.id.qrCode:
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE2, 12);
                } else {
                    preferenceUtil.putString("qrmode", "1");
                    Intent intent1 = new Intent();
                    intent1.setClass(LoginActivity.this, NBZxing1Activity.class);
                    startActivityForResult(intent1, SCANNIN_GREQUEST_CODE);
                    this.finish();
                }
                break;
            case R.id.seepw:
                // Toggles between showing the password text and masking it. showpw records which
                // transformation is active.
                if (showpw == false) {
                    showpw = true;
                    password
                            .setTransformationMethod(HideReturnsTransformationMethod
                                    .getInstance());
                } else {
                    showpw = false;
                    password.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
                break;
        }
    }

    /**
     * Picks the endpoint in this order. A name starting with "@*" uses api_agsup with the
     * two-character prefix removed, but only when the password is longer than 4 characters.
     * Otherwise the URL stays empty and nothing happens. Config.agent uses api_alist with the "@"
     * removed. Login mode 1 or a 15-character name uses api_ilist as an imei and stores mode 1.
     * Mode 0 uses api_mlist. Anything else uses api_ilist. Each URL carries the result of
     * MapUtil.getzone as tm.
     */
    public void readUserData(final String user, final String passWord) {
        int mode = preferenceUtil.getInt(Config.ZX_LOGIN_MODE);

        String url = "";


        if (user.startsWith("@*")) {
            preferenceUtil.putInt(Config.ZX_ALERT_MODE, 2);
            PushManager.stopWork(LoginActivity.this);
            MelviDorApplication.demo = false;
            if (passWord.length() > 4) {
                url = Config.SERVER_URL + "api_agsup.php?agent=" + user.substring(2) + "&pw=" + passWord + "&mode=2&exp=1&tm=" + MapUtil.getzone(this);
            }
        } else if (Config.agent) {
            preferenceUtil.putInt(Config.ZX_ALERT_MODE, 2);
            PushManager.stopWork(LoginActivity.this);
            MelviDorApplication.demo = false;
            url = Config.SERVER_URL + "api_alist.php?login=" + user.substring(1) + "&pw=" + passWord + "&mode=2&exp=1&tm=" + MapUtil.getzone(this);
        } else if (mode == 1 || user.length() == 15) {
            url = Config.SERVER_URL + "api_ilist.php?imei=" + user + "&pw=" + passWord + "&exp=1&tm=" + MapUtil.getzone(this);
            preferenceUtil.putInt(Config.ZX_LOGIN_MODE, 1);
        } else if (mode == 0) {
            MelviDorApplication.demo = false;
            url = Config.SERVER_URL + "api_mlist.php?login=" + user + "&pw=" + passWord + "&exp=1&tm=" + MapUtil.getzone(this);
        } else {
            url = Config.SERVER_URL + "api_ilist.php?imei=" + user + "&pw=" + passWord + "&exp=1&tm=" + MapUtil.getzone(this);
        }
        // The logged URL has "&pw=<password>" replaced by "&pw=***".
        IOUtils.log(this, "login " + url.replace("&pw=" + passWord, "&pw=***"));


        if (!url.equals("")) {
            // Requests closer than 1500 ms to the last accepted one return with no feedback.
            // Config.logTime is static, so the limit covers every caller, including the retry in
            // onError. Example: logTime 10000, a call at 11000 (difference 1000) is dropped, while
            // one at 11600 proceeds and sets logTime to 11600.
            if (System.currentTimeMillis() - Config.logTime < 1500) {
                return;
            } else {
                Config.logTime = System.currentTimeMillis();
            }
            mProgressDilog.showProgressDilog(null);
            // GET with the app's User-Agent header and Config.TIMEOUT for the connect, read and
            // write timeouts. The reply text is handled by the callbacks below.
            OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    IOUtils.log(LoginActivity.this, "on error");
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                    IOUtils.ChangeIP(22);
                    err++;
                    if (err == 1) {
                        readUserData(user, passWord);
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    IOUtils.log(getApplicationContext(), response);
                    QR = "";
                    // "UPDATEAPP" anywhere in the reply blocks the login and shows the update
                    // dialog instead.
                    if (response.indexOf("UPDATEAPP") > -1) {
                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                        AppUpdateUtils.showAppUpdate1Dialog(LoginActivity.this);
                        return;
                    }
                    if (Config.agent == false) {
                        if (response == null) {
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            IOUtils.ChangeIP(22);
                            err++;
                            if (err == 1) {
                                readUserData(user, passWord);
                            }
                            return;
                        } else if (response.indexOf("error") > -1 || response.indexOf("Error") > -1) {
                            Toast.makeText(LoginActivity.this, UIUtils.getString(R.string.login_error), Toast.LENGTH_SHORT).show();
                            USERDATA = "";
                            SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
                            editor.putString("USERDATA", USERDATA);
                            editor.commit();

                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            preferenceUtil.remove("passWord");
                            preferenceUtil.remove(Config.ISLOGIN);
                            preferenceUtil.remove(Config.ISREGU);
                            return;
                        } else {
                            try {
                                // Success needs "device" in the reply, which is then parsed as a
                                // JSON array. A reply with neither an error word nor "device"
                                // changes nothing and only reaches the spinner dismissal at the
                                // end.
                                if (response.indexOf("device") > -1) {
                                    err = 0;
                                    preferenceUtil.putString(Config.ILIST, response);
                                    JSONArray array = new JSONArray(response);
                                    int len = 0;
                                    String imeis = "";
                                    // A device object missing "device", "imei", "name", "marker"
                                    // or "ggkey" throws JSONException and ends in "login error 2".
                                    // The first device becomes the current one only when
                                    // currentName is null or empty, so an existing choice is kept.
                                    // A ggkey of 35 or more characters sets map type 2 outside
                                    // demo mode.
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject object = array.getJSONObject(i);
                                        DeviceInfo deviceInfo = new DeviceInfo(object);
                                        object.getString("device");

                                        String imei = object.getString("imei");
                                        String name = object.getString("name");
                                        int mark = object.getInt("marker");
                                        String ggkey = object.getString("ggkey");

                                        if (MelviDorApplication.currentName == null || MelviDorApplication.currentName.equals("") || MelviDorApplication.currentName.equals(null)) {
                                            MelviDorApplication.currentName = name;
                                            MelviDorApplication.currentImei = imei;
                                            MelviDorApplication.currentIcon = mark;
                                            preferenceUtil.putString("preimei", imei);
                                            MelviDorApplication.currentDevice = deviceInfo;
                                            MelviDorApplication.initData(imei);

                                            if (ggkey.length() >= 35 && MelviDorApplication.demo == false) {
                                                preferenceUtil.putInt(Config.ZX_MAP_TYPE, 2);
                                            }
                                        }
                                        imeis = imeis + object.toString() + ",";
                                        len++;
                                    }
                                    preferenceUtil.putInt(Config.ZX_LOCSIZE, len);

                                    // Moves this account to the end of USERDATA with its new
                                    // password. Example: "*$*a@@1;;*$*b@@2;;" and user "B",
                                    // password "3" give "*$*a@@1;;*$*B@@3;;". The old entry
                                    // matches case-insensitively and is dropped.
                                    if (MelviDorApplication.demo == false) {
                                        // move this account's entry to the end of the saved list
                                        if (USERDATA.toUpperCase().indexOf(("*$*" + user + "@@").toUpperCase()) < 0) {
                                            USERDATA = USERDATA + "*$*" + user + "@@" + passWord + ";;";
                                        } else {
                                            String us = "";
                                            String loginEntries[] = USERDATA.split(";;");
                                            for (int i = 0; i < loginEntries.length; i++) {
                                                if (!loginEntries[i].toUpperCase().startsWith(("*$*" + user.toUpperCase() + "@@"))) {
                                                    us = us + loginEntries[i] + ";;";
                                                }
                                            }
                                            USERDATA = us + "*$*" + user + "@@" + passWord + ";;";
                                        }

                                        SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
                                        editor.putString("USERDATA", USERDATA);
                                        editor.commit();
                                    }


                                    if (!TextUtils.isEmpty(imeis)) {
                                        imeis = imeis.substring(0, imeis.length() - 1);
                                    }
                                    // The history entry is also moved to the end. The history is
                                    // saved to "logac", then reloaded through IOUtils.getac and
                                    // written back with writeac, the same steps initView uses.
                                    if (!MelviDorApplication.demo) {
                                        if (loginHistory.equals("") || loginHistory.equals(null)) {
                                            loginHistory = "*$*" + user + "*$*;";
                                        } else {
                                            if (loginHistory.indexOf("*$*" + user + "*$*;") < 0) {
                                                loginHistory = loginHistory + "*$*" + user + "*$*;";
                                            } else {
                                                loginHistory = loginHistory.replace("*$*" + user + "*$*;", "");
                                                loginHistory = loginHistory + "*$*" + user + "*$*;";
                                            }
                                        }
                                        preferenceUtil.putString("logac", loginHistory);
                                        loginHistory = IOUtils.getac(LoginActivity.this);
                                        IOUtils.writeac(LoginActivity.this, loginHistory);
                                        preferenceUtil.putString("userName", user);

                                        preferenceUtil.putString("passWord", passWord);

                                        if (!MelviDorApplication.demo) {
                                            preferenceUtil.putBoolean(Config.ISLOGIN, true);
                                            preferenceUtil.putBoolean(Config.ISREGU, true);
                                        }
                                        // The registration name is the device model with "-" and
                                        // spaces removed, cut to 12 characters. Example: "AB-CD
                                        // EFGHIJKLMN" becomes "ABCDEFGHIJKL".
                                        String uname = Build.MODEL.replace("-", "").replace(" ", "").trim();
                                        if (uname.length() > 12) {
                                            uname = uname.substring(0, 12);
                                        }
                                        preferenceUtil.putString(Config.ZX_REGU_NAME, uname);
                                        preferenceUtil.putString(Config.ZX_REGU_MOBILE, "88888");
                                        preferenceUtil.putInt(Config.ZX_REGU_TYPE, 9);
                                        PushManager.reStartWork(LoginActivity.this);
                                    } else {

                                        preferenceUtil.putString("userName", user);
                                        preferenceUtil.putString("passWord", passWord);

                                        preferenceUtil.putBoolean(Config.ISLOGIN, false);
                                        preferenceUtil.putBoolean(Config.ISREGU, false);
                                        preferenceUtil.putString(Config.ZX_REGU_NAME, "");
                                        preferenceUtil.putString(Config.ZX_REGU_MOBILE, "");

                                        preferenceUtil.putInt(Config.ZX_ALERT_MODE, 2);
                                        PushManager.stopWork(LoginActivity.this);
                                        File key = new File(IOUtils.DataLoc(LoginActivity.this, "") + "/key");
                                        if (key.exists()) {
                                            key.delete();
                                        }

                                    }
                                    IOUtils.log(LoginActivity.this, "login start base");
                                    // The two default passwords send the user to ChangePswActivity
                                    // with a hint, and any other password opens the home page.
                                    // This screen closes in both cases.
                                    if ((passWord.equals("123456")) || passWord.equals("111111")) {
                                        Toast.makeText(LoginActivity.this, UIUtils.getString(R.string.chg_pwd_hint), Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(LoginActivity.this, ChangePswActivity.class);
                                        startActivityWithAnim(intent);
                                    } else {
                                        startHomePage();
                                    }
                                    LoginActivity.this.finish();
                                }
                            } catch (Exception e) {
                                if (mProgressDilog != null) {
                                    mProgressDilog.dissmissProgressDilog();
                                }
                                Toast.makeText(LoginActivity.this, UIUtils.getString(R.string.login_error) + " 2", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    } else {
                        // Agent replies. The checks use the name field set by login() or the Enter
                        // key, not the user argument. ERR406 and ERR407 are matched before the
                        // generic "error"/"Err" test, which is case-sensitive, so "ERR" alone does
                        // not match it.
                        if (response == null) {
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                            return;
                        } else if (response.contains("ERR406")) {
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            // For "@*" names, ERR406 clears the password field and the saved
                            // password and sets both login flags to false. Other agent names only
                            // get the spinner hidden.
                            if (name.startsWith("@*")) {
                                Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.login_error), Toast.LENGTH_SHORT).show();
                                password.setText("");
                                preferenceUtil.putString("passWord", "");
                                preferenceUtil.putBoolean(Config.ISLOGIN, false);
                                preferenceUtil.putBoolean(Config.ISREGU, false);
                            }
                            return;

                        } else if (response.contains("ERR407")) {
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            if (name.startsWith("@*")) {
                                Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.login_reg), Toast.LENGTH_SHORT).show();
                            }
                            return;

                        } else if (response == null || response.indexOf("error") > -1 || response.contains("Err")) {
                            // Generic agent failures call IOUtils.ChangeIP(72). "@*" names get the
                            // registration message, and others get the login error.
                            IOUtils.ChangeIP(72);
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            if (name.startsWith("@*")) {
                                Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.login_reg), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.login_error), Toast.LENGTH_SHORT).show();
                            }
                            return;

                        } else {
                            try {
                                // "@*" logins return before the history and USERDATA updates, so
                                // these names are never added to either list. ISLOGIN is set to
                                // false either way. A reply with "device" saves the credentials
                                // and opens the device list. Otherwise the password is cleared and
                                // a fresh login screen replaces this one.
                                if (name.startsWith("@*")) {
                                    preferenceUtil.putBoolean(Config.ISLOGIN, false);
                                    if (response.contains("device")) {
                                        preferenceUtil.putString("userName", user);
                                        preferenceUtil.putString("passWord", passWord);
                                        Intent intent = new Intent(LoginActivity.this, DeviceListActivity.class);
                                        startActivityWithAnim(intent);
                                        LoginActivity.this.finish();
                                    } else {
                                        password.setText("");
                                        preferenceUtil.putString("passWord", "");
                                        Intent intent = new Intent(LoginActivity.this, LoginActivity.class);
                                        startActivityWithAnim(intent);
                                        LoginActivity.this.finish();
                                    }
                                    return;
                                }
                                // Quoted "(0/0)" values are removed from the reply before it is
                                // stored.
                                if (response.indexOf("\"(0/0)\"") > -1) {
                                    response = response.replace("\"(0/0)\"", "");
                                }

                                // Config.agentdata receives the cleaned reply when it mentions
                                // "Agent", or the raw reply when it mentions "imei". Otherwise
                                // agentdata keeps its old value.
                                if (response.indexOf("Agent") > -1) {
                                    String type = "S";
                                    if (response.indexOf("Type") > -1) {
                                        String tys = response.substring(response.indexOf("Type") + 5);
                                        type = tys.substring(0, 1);
                                    }
                                    String lt = response;

                                    if (lt.indexOf("\"(0/0)\"") > -1) {
                                        lt = lt.replace("\"(0/0)\"", "");
                                    }
                                    try {
                                        Config.agentdata = lt;
                                    } catch (Exception e) {
                                    }

                                } else if (response.indexOf("imei") > -1) {
                                    Config.agentdata = response;
                                }
                                // Same history and USERDATA move-to-end steps as the device path.
                                // Here they run without a demo check, and then the agent tree
                                // opens.
                                if (loginHistory.equals("") || loginHistory.equals(null)) {
                                    loginHistory = "*$*" + user + "*$*;";
                                } else {
                                    if (loginHistory.indexOf("*$*" + user + "*$*;") < 0) {
                                        loginHistory = loginHistory + "*$*" + user + "*$*;";
                                    } else {
                                        loginHistory = loginHistory.replace("*$*" + user + "*$*;", "");
                                        loginHistory = loginHistory + "*$*" + user + "*$*;";
                                    }
                                }
                                preferenceUtil.putString("logac", loginHistory);
                                loginHistory = IOUtils.getac(LoginActivity.this);
                                IOUtils.writeac(LoginActivity.this, loginHistory);

                                if (USERDATA.toUpperCase().indexOf(("*$*" + user + "@@").toUpperCase()) < 0) {
                                    USERDATA = USERDATA + "*$*" + user + "@@" + passWord + ";;";
                                } else {
                                    String us = "";
                                    String loginEntries[] = USERDATA.split(";;");
                                    for (int i = 0; i < loginEntries.length; i++) {
                                        if (!loginEntries[i].toUpperCase().startsWith(("*$*" + user.toUpperCase() + "@@"))) {
                                            us = us + loginEntries[i] + ";;";
                                        }
                                    }
                                    USERDATA = us + "*$*" + user + "@@" + passWord + ";;";
                                }

                                SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
                                editor.putString("USERDATA", USERDATA);
                                editor.commit();

                                preferenceUtil.putString("userName", user);
                                preferenceUtil.putString("passWord", passWord);

                                preferenceUtil.putBoolean(Config.ISLOGIN, true);
                                preferenceUtil.putInt(Config.ZX_REGU_TYPE, 9);
                                preferenceUtil.putBoolean(Config.ISREGU, true);

                                Intent intent = new Intent(LoginActivity.this, AgentTreeActivity.class);
                                startActivityWithAnim(intent);
                                LoginActivity.this.finish();

                            } catch (Exception e) {
                                // Failures here show "login error" with suffix 1.
                                if (mProgressDilog != null) {
                                    mProgressDilog.dissmissProgressDilog();
                                }
                                Toast.makeText(LoginActivity.this, UIUtils.getString(R.string.login_error) + " 1", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }
                    // Runs only for paths that did not return above, such as the success paths and
                    // device-less replies, so the spinner is hidden after navigation.
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                }
            });
        }
    }


    /**
     * Real accounts switch to alert mode 1, while demo mode keeps its current alert mode. The
     * caller closes the login screen after this.
     */
    private void startHomePage() {
        if (!MelviDorApplication.demo) {
            preferenceUtil.putInt(Config.ZX_ALERT_MODE, 1);
        }
        Intent intent = new Intent(LoginActivity.this, BaseContentActivity.class);
        startActivityWithAnim(intent);
    }

    /**
     * QR login for a 15-character id only, using api_qlist. Any other length builds no URL and
     * does nothing. Unlike readUserData, there is no 1500 ms limit and no UPDATEAPP check.
     * Transport failures and null replies retry once through readUserData, which calls the regular
     * endpoint.
     */
    public void readUserQRData(final String user, final String passWord) {
        preferenceUtil.getInt(Config.ZX_LOGIN_MODE);
        String url = "";
        if (user.length() == 15) {
            url = Config.SERVER_URL + "api_qlist.php?imei=" + user + "&pw=" + passWord + "&exp=1&tm=" + MapUtil.getzone(this);
        } else {
            url = "";
        }

        if (!url.equals("")) {
            mProgressDilog.showProgressDilog(null);
            IOUtils.log(getApplicationContext(), url.replace("&pw=" + passWord, "&pw=***"));
            OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                    IOUtils.ChangeIP(22);
                    err++;
                    if (err == 1) {
                        readUserData(user, passWord);
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    IOUtils.log(getApplicationContext(), response);
                    QR = "";

                    if (Config.agent == false) {

                        if (response == null) {
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            IOUtils.ChangeIP(22);
                            err++;
                            if (err == 1) {
                                readUserData(user, passWord);
                            }
                            return;
                        } else if (response.indexOf("error") > -1 || response.indexOf("Error") > -1) {
                            Toast.makeText(LoginActivity.this, UIUtils.getString(R.string.login_error) + " 4", Toast.LENGTH_SHORT).show();
                            USERDATA = "";
                            SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
                            editor.putString("USERDATA", USERDATA);
                            editor.commit();

                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            return;

                        } else {
                            try {
                                if (response == null || response.indexOf("error") > -1 || response.indexOf("Error") > -1) {
                                    if (mProgressDilog != null) {
                                        mProgressDilog.dissmissProgressDilog();
                                    }
                                    IOUtils.ChangeIP(22);
                                    err++;
                                    if (err == 1) {
                                        readUserData(user, passWord);
                                    }
                                    return;
                                }
                                // Same device handling as readUserData, except that ggkey sets map
                                // type 2 without a demo check. The demo branch blanks the saved
                                // name and password instead of keeping them.
                                if (response.indexOf("device") > -1) {
                                    err = 0;
                                    preferenceUtil.putString(Config.ILIST, response);
                                    JSONArray array = new JSONArray(response);
                                    int len = 0;
                                    String imeis = "";
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject object = array.getJSONObject(i);

                                        object.getString("device");

                                        String imei = object.getString("imei");
                                        String name = object.getString("name");
                                        int mark = object.getInt("marker");
                                        String ggkey = object.getString("ggkey");

                                        if (MelviDorApplication.currentName == null || MelviDorApplication.currentName.equals("") || MelviDorApplication.currentName.equals(null)) {
                                            MelviDorApplication.currentName = name;
                                            MelviDorApplication.currentImei = imei;
                                            MelviDorApplication.currentIcon = mark;
                                            preferenceUtil.putString("preimei", imei);
                                            MelviDorApplication.initData(imei);
                                            MelviDorApplication.currentDevice = new DeviceInfo(object);
                                            if (ggkey.length() >= 35) {
                                                preferenceUtil.putInt(Config.ZX_MAP_TYPE, 2);
                                            }
                                        }
                                        imeis = imeis + object.toString() + ",";
                                        len++;
                                    }
                                    preferenceUtil.putInt(Config.ZX_LOCSIZE, len);

                                    if (MelviDorApplication.demo == false) {
                                        if (USERDATA.toUpperCase().indexOf(("*$*" + user + "@@").toUpperCase()) < 0) {
                                            USERDATA = USERDATA + "*$*" + user + "@@" + passWord + ";;";
                                        } else {
                                            String us = "";
                                            String loginEntries[] = USERDATA.split(";;");
                                            for (int i = 0; i < loginEntries.length; i++) {
                                                if (!loginEntries[i].toUpperCase().startsWith(("*$*" + user.toUpperCase() + "@@"))) {
                                                    us = us + loginEntries[i] + ";;";
                                                }
                                            }
                                            USERDATA = us + "*$*" + user + "@@" + passWord + ";;";
                                        }

                                        SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
                                        editor.putString("USERDATA", USERDATA);
                                        editor.commit();
                                    }


                                    if (!TextUtils.isEmpty(imeis)) {
                                        imeis = imeis.substring(0, imeis.length() - 1);
                                    }
                                    if (MelviDorApplication.demo == false) {
                                        if (loginHistory.equals("") || loginHistory.equals(null)) {
                                            loginHistory = "*$*" + user + "*$*;";
                                        } else {
                                            if (loginHistory.indexOf("*$*" + user + "*$*;") < 0) {
                                                loginHistory = loginHistory + "*$*" + user + "*$*;";
                                            } else {
                                                loginHistory = loginHistory.replace("*$*" + user + "*$*;", "");
                                                loginHistory = loginHistory + "*$*" + user + "*$*;";
                                            }
                                        }
                                        preferenceUtil.putString("logac", loginHistory);
                                        loginHistory = IOUtils.getac(LoginActivity.this);
                                        IOUtils.writeac(LoginActivity.this, loginHistory);
                                        preferenceUtil.putString("userName", user);

                                        preferenceUtil.putString("passWord", passWord);

                                        if (MelviDorApplication.demo == false) {
                                            preferenceUtil.putBoolean(Config.ISLOGIN, true);
                                            preferenceUtil.putBoolean(Config.ISREGU, true);
                                        }
                                        String uname = Build.MODEL.replace("-", "").replace(" ", "").trim();
                                        if (uname.length() > 12) {
                                            uname = uname.substring(0, 12);
                                        }
                                        preferenceUtil.putString(Config.ZX_REGU_NAME, uname);
                                        preferenceUtil.putString(Config.ZX_REGU_MOBILE, "88888");
                                        preferenceUtil.putInt(Config.ZX_REGU_TYPE, 9);
                                    } else {
                                        preferenceUtil.putString("userName", "");
                                        preferenceUtil.putString("passWord", "");

                                        preferenceUtil.putBoolean(Config.ISLOGIN, false);
                                        preferenceUtil.putBoolean(Config.ISREGU, false);
                                        preferenceUtil.putString(Config.ZX_REGU_NAME, "");
                                        preferenceUtil.putString(Config.ZX_REGU_MOBILE, "");
                                        preferenceUtil.putInt(Config.ZX_ALERT_MODE, 2);
                                        PushManager.stopWork(LoginActivity.this);
                                        File key = new File(IOUtils.DataLoc(LoginActivity.this, "") + "/key");
                                        if (key.exists()) {
                                            key.delete();
                                        }

                                    }
                                    if ((passWord.equals("123456")) || passWord.equals("111111")) {
                                        Toast.makeText(LoginActivity.this, UIUtils.getString(R.string.chg_pwd_hint), Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(LoginActivity.this, ChangePswActivity.class);
                                        startActivityWithAnim(intent);
                                    } else {
                                        startHomePage();
                                    }
                                    // Push is restarted for every successful device reply, in both
                                    // demo and normal mode, before this screen closes.
                                    PushManager.reStartWork(LoginActivity.this);
                                    LoginActivity.this.finish();
                                }
                            } catch (Exception e) {
                                if (mProgressDilog != null) {
                                    mProgressDilog.dissmissProgressDilog();
                                }
                                Toast.makeText(LoginActivity.this, UIUtils.getString(R.string.login_error) + " 5", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    } else {
                        // Agent replies from the QR endpoint show "login error 6" for error words.
                        // For "@*" users, the user argument decides, and the device list opens
                        // without checking the reply for "device".
                        if (response == null) {
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            Toast.makeText(LoginActivity.this, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                            return;
                        } else if (response == null || response.indexOf("error") > -1 || response.indexOf("Error") > -1) {
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            Toast.makeText(LoginActivity.this, UIUtils.getString(R.string.login_error) + " 6", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            try {
                                if (user.startsWith("@*")) {
                                    preferenceUtil.putString("userName", user);
                                    preferenceUtil.putString("passWord", passWord);

                                    Intent intent = new Intent(LoginActivity.this, DeviceListActivity.class);
                                    startActivityWithAnim(intent);
                                    LoginActivity.this.finish();
                                } else {
                                    // Other agent users follow the same steps as in readUserData:
                                    // store agentdata, move the history and USERDATA entries to
                                    // the end, set the flags and open the agent tree.
                                    if (response.indexOf("\"(0/0)\"") > -1) {
                                        response = response.replace("\"(0/0)\"", "");
                                    }

                                    if (response.indexOf("Agent") > -1) {
                                        String type = "S";
                                        if (response.indexOf("Type") > -1) {
                                            String tys = response.substring(response.indexOf("Type") + 5);
                                            type = tys.substring(0, 1);
                                        }
                                        String lt = response;

                                        if (lt.indexOf("\"(0/0)\"") > -1) {
                                            lt = lt.replace("\"(0/0)\"", "");
                                        }
                                        try {
                                            Config.agentdata = lt;
                                        } catch (Exception e) {
                                        }
                                    } else if (response.indexOf("imei") > -1) {
                                        Config.agentdata = response;
                                    }
                                    if (loginHistory.equals("") || loginHistory.equals(null)) {
                                        loginHistory = "*$*" + user + "*$*;";
                                    } else {
                                        if (loginHistory.indexOf("*$*" + user + "*$*;") < 0) {
                                            loginHistory = loginHistory + "*$*" + user + "*$*;";
                                        } else {
                                            loginHistory = loginHistory.replace("*$*" + user + "*$*;", "");
                                            loginHistory = loginHistory + "*$*" + user + "*$*;";
                                        }
                                    }
                                    preferenceUtil.putString("logac", loginHistory);
                                    loginHistory = IOUtils.getac(LoginActivity.this);
                                    IOUtils.writeac(LoginActivity.this, loginHistory);

                                    if (USERDATA.toUpperCase().indexOf(("*$*" + user + "@@").toUpperCase()) < 0) {
                                        USERDATA = USERDATA + "*$*" + user + "@@" + passWord + ";;";
                                    } else {
                                        String us = "";
                                        String loginEntries[] = USERDATA.split(";;");
                                        for (int i = 0; i < loginEntries.length; i++) {
                                            if (!loginEntries[i].toUpperCase().startsWith(("*$*" + user.toUpperCase() + "@@"))) {
                                                us = us + loginEntries[i] + ";;";
                                            }
                                        }
                                        USERDATA = us + "*$*" + user + "@@" + passWord + ";;";
                                    }

                                    SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
                                    editor.putString("USERDATA", USERDATA);
                                    editor.commit();

                                    preferenceUtil.putString("userName", user);

                                    preferenceUtil.putString("passWord", passWord);

                                    preferenceUtil.putBoolean(Config.ISLOGIN, true);
                                    preferenceUtil.putInt(Config.ZX_REGU_TYPE, 9);
                                    preferenceUtil.putBoolean(Config.ISREGU, true);

                                    Intent intent = new Intent(LoginActivity.this, AgentTreeActivity.class);
                                    startActivityWithAnim(intent);
                                    LoginActivity.this.finish();
                                }

                            } catch (Exception e) {
                                // Failures here show "login error" with suffix 7.
                                if (mProgressDilog != null) {
                                    mProgressDilog.dissmissProgressDilog();
                                }
                                Toast.makeText(LoginActivity.this, UIUtils.getString(R.string.login_error) + " 7", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the scanner request with RESULT_OK, the scanner's "result" string is read from the
        // extras. Other request codes only reach the superclass.
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String result = bundle.getString("result");
                }
                break;
        }
    }


    public boolean dispatchKeyEvent(android.view.KeyEvent event) {
        // Every Enter event, key down and key up alike, is consumed. When the input method is
        // active it hides the keyboard and calls readUserData directly, skipping login()'s length,
        // VerifyUtil and agent checks. The key-up call usually falls inside readUserData's 1500 ms
        // limit and is dropped. An empty password only moves focus to the password field.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                name = userName.getText().toString().trim();
                word = password.getText().toString().trim();
                if (word.equals(null) || word.equals("")) {
                    password.setFocusable(true);
                } else if (name.equals(null) || word.equals(null) || word.equals("")) {
                } else {
                    if (isNetworkConnected(this)) {
                        readUserData(name, word);
                    } else {
                        Toast.makeText(this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    // QR 登录
    private void loginByQrCode(String str) {
        // Values shorter than 15 characters show qr_error with the scanned text. Only lengths 15,
        // 21 and 25 are used, and other lengths are ignored.
        if (str.length()<15){
            Toast.makeText(this, UIUtils.getString(R.string.qr_error)+" "+ str, Toast.LENGTH_SHORT).show();
            return;
        }
        String uname = "";
        String pwd = "";

        if (str.length() == 25 || str.length() == 21 || str.length() == 15) {
            // The first 15 characters are the id. A 15-character value gets "123456", while 21-
            // and 25-character values use characters 15–20 as the password, so the last 4 of a
            // 25-character value are not used. The password is therefore 6 characters, which
            // passes the length check below.
            uname = str.substring(0, 15);
            if (str.length() == 15) {
                pwd = "123456";
            } else {
                pwd = str.substring(15, 21);
            }

            userName.setText(uname);
            password.setText(pwd);
            preferenceUtil.putInt(Config.ZX_LOGIN_MODE, 1);

            if (mProgressDilog != null) {
                mProgressDilog.dissmissProgressDilog();
            }

            if (pwd.length() > 4) {
                readUserData(uname, pwd);
            }
        }
    }


    private void play() {
        // Plays the beep sound once. Any failure, including MediaPlayer.create returning null, is
        // ignored.
        try {
            MediaPlayer mp;
            mp = MediaPlayer.create(this, R.raw.beep);
            mp.start();
        } catch (Exception e) {

        }
    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed to exit()'s double-press check instead of closing only this
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // The first press shows the quit hint and records the time. A second press within 2000 ms
        // finishes every activity held by ActivityCollector. Because clickTime starts at 0, the
        // first press after launch always shows the hint.
        if ((System.currentTimeMillis() - clickTime) > 2000) {
            Toast.makeText(this, UIUtils.getString(R.string.quit), Toast.LENGTH_SHORT).show();
            clickTime = System.currentTimeMillis();
        } else {
            ActivityCollector.finishAll();
        }
    }


    private void setMap() {
        // Applies a default map type only when none is set (0): zone 8 gives type 4, any other
        // zone gives type 2. The choice is persisted in ZX_MAP_TYPE.
        if (Config.mapType == 0) {
            if (Config.ZONE == 8) {
                Config.mapType = 4;
            } else {
                Config.mapType = 2;
            }
            preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
        }
    }

    public static String getCurrentTimeZone() {

        // Uses the raw offset, which excludes daylight saving, so a zone observing summer time
        // still reports its standard offset.
        TimeZone tz = TimeZone.getDefault();

        return createGmtOffsetString(true, true, tz.getRawOffset());

    }

    public static String createGmtOffsetString(boolean includeGmt, boolean includeMinuteSeparator, int offsetMillis) {

        // Example: −16,200,000 ms gives −270 minutes. The sign becomes '-' and the value flips to
        // 270, giving hours 4 and minutes 30, so "GMT-04:30", or "-0430" with both flags false.
        // Flipping before dividing keeps the hours and minutes positive. Integer division drops
        // any seconds.
        int offsetMinutes = offsetMillis / 60000;

        char sign = '+';

        if (offsetMinutes < 0) {

            sign = '-';

            offsetMinutes = -offsetMinutes;

        }

        // 9 characters is exactly the longest result, "GMT+hh:mm".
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

    private static void appendNumber(StringBuilder builder, int count, int value) {

        // Left-pads with zeros to count digits: value 5 with count 2 gives "05". A value that
        // already has count or more digits is appended unchanged, e.g. 123 gives "123".
        String string = Integer.toString(value);

        for (int i = 0; i < count - string.length(); i++) {

            builder.append('0');

        }

        builder.append(string);

    }

    private boolean isNetworkConnected(Context context) {
        // Returns true only when there is an active network and it reports itself available. A
        // null context, no active network or any exception gives false.
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    return networkInfo.isAvailable();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from ActivityCollector, so exit()'s finishAll no longer includes it.
        ActivityCollector.removeActivity(this);
        IOUtils.log(this, "login onDestroy");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pending 15-character QR id is put back in the name field. QR is cleared in onCreate,
        // not here.
        if (QR.length() == 15) {
            userName.setText(QR);
        }
        // Names starting with "@*" get an empty password on every resume, which overrides the
        // saved password that onCreate kept for them.
        if (userName.getText().toString().startsWith("@*")) {
            password.setText("");
        }
    }


    private void chkfile() {
        try {
            // Deletes files in the "log" data folder older than advdate days. If the folder is
            // missing, listFiles returns null and the loop throws into the ignored catch.
            String dir = IOUtils.DataLoc(LoginActivity.this, "log");
            File files = new File(dir);
            File[] fs = files.listFiles();
            for (File f : fs) {
                long l = System.currentTimeMillis() - f.lastModified();
                // Age is counted in whole days, truncated. With advdate 5, a file 5 days and 23
                // hours old gives d = 5 and is kept, while one 6 days old is deleted.
                long d = l / 1000 / 60 / 60 / 24;
                if (d > advdate) {
                    f.delete();
                }
            }

            if (isNetworkConnected(LoginActivity.this)) {
                String name1 = "";
                if (Config.LANG.equals("chs") || Config.LANG.equals("chi")) {
                    name1 = IOUtils.DataLoc(LoginActivity.this, "chat") + "/" + Config.ADV1;
                } else {
                    // Non-Chinese languages insert "e" before ".jpg", and the checked file then
                    // swaps ".jpg" for ".adv". Example: "a.jpg" becomes "ae.jpg" and then
                    // "ae.adv".
                    name1 = IOUtils.DataLoc(LoginActivity.this, "chat") + "/" + Config.ADV1.replace(".jpg", "e.jpg");
                }
                File file1 = new File(name1.replace(".jpg", ".adv"));
                if (file1.exists()) {
                    long ldate = file1.lastModified();
                    long l = System.currentTimeMillis() - ldate;
                    long d = l / 1000 / 60 / 60 / 24;
                    if (d < advdate) {

                    } else if (d == advdate) {

                    } else {
                    }
                } else {
                    if (file1.exists()) {


                    }
                }
                if (Config.LANG.equals("chs") || Config.LANG.equals("chi")) {
                    name1 = IOUtils.DataLoc(LoginActivity.this, "chat") + "/" + Config.ADV2;
                } else {
                    name1 = IOUtils.DataLoc(LoginActivity.this, "chat") + "/" + Config.ADV2.replace(".jpg", "e.jpg");
                }
                File file2 = new File(name1.replace(".jpg", ".adv"));
                if (file2.exists()) {
                    long ldate = file2.lastModified();
                    long l = System.currentTimeMillis() - ldate;
                    long d = l / 1000 / 60 / 60 / 24;
                    if (d < advdate) {

                    } else if (d == advdate) {

                    } else {
                    }
                } else {
                    if (file2.exists()) {


                    }
                }
                if (Config.LANG.equals("chs") || Config.LANG.equals("chi")) {
                    name1 = IOUtils.DataLoc(LoginActivity.this, "chat") + "/" + Config.ADV3;
                } else {
                    name1 = IOUtils.DataLoc(LoginActivity.this, "chat") + "/" + Config.ADV3.replace(".jpg", "e.jpg");
                }
                File file3 = new File(name1.replace(".jpg", ".adv"));
                if (file3.exists()) {
                    long ldate = file3.lastModified();
                    long l = System.currentTimeMillis() - ldate;
                    long d = l / 1000 / 60 / 60 / 24;
                } else {
                    if (file3.exists()) {


                    }
                }
            }
        } catch (Exception ex) {
        }


    }
}
