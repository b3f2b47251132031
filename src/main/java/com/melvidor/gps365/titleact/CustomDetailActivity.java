/*
 * Shows one device's details and lets the user rename it, choose its map marker, and send expiry,
 * key or ISP/SMS settings to the server. onCreate takes the device from
 * MelviDorApplication.currentDevice and calls initData. initData fills the form and wires the
 * marker buttons, then loads data: FindGG when Config.REPLY holds an @@@-separated record,
 * otherwise getCurrentData when a network is available. Clicks go through onClick, which may first
 * ask for a password and then calls changeData with a mode number that picks the endpoint and
 * query. After a successful mode 1, 9 or 10 request, update refreshes the cached device list and
 * the screen navigates away by the same rule as the back actions, with Config.logTime shared by
 * the request methods to time replies and throttle update.
 */
package com.melvidor.gps365.titleact;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.base.BaseContentActivity;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.ActivityCollector;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.ImageUtil;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.vip.ReplyActivity;
import com.melvidor.gps365.widget.MProgressDilog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 设备详情页面
 */

public class CustomDetailActivity extends BaseActivity {
    /**
     * Device being shown, set in onCreate from MelviDorApplication.currentDevice; getCurrentData
     * reads its ver and ggexp from here rather than from the server reply.
     */
    private DeviceInfo device;
    /**
     * The three groups hold the marker buttons in blocks of four codes each; initData checks the
     * saved code and keeps the groups mutually exclusive.
     */
    @BindView(R.id.rg_mark_0)
    RadioGroup rg_mark_0;
    @BindView(R.id.rg_mark_1)
    RadioGroup rg_mark_1;
    @BindView(R.id.rg_mark_2)
    RadioGroup rg_mark_2;
    /**
     * Looked up with findViewById in onCreate instead of by ButterKnife; initData only shows it
     * and gives it a click handler when Config.VIP is TEST.
     */
    TextView tvEdit;
    @BindView(R.id.tvccid)
    TextView tvccid;
    @BindView(R.id.tvtel)
    TextView tvtel;
    @BindView(R.id.tvVer)
    TextView tvVer;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvDevice)
    TextView tvDevice;
    @BindView(R.id.tvIMEI)
    TextView tvIMEI;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvName)
    EditText tvName;
    @BindView(R.id.tvGGTime)
    TextView tvGGTime;
    @BindView(R.id.tvISP)
    EditText tvISP;
    @BindView(R.id.tvSMS)
    EditText tvSMS;
    @BindView(R.id.tvGGKEY)
    EditText tvGGKEY;
    @BindView(R.id.btnDelDevice)
    Button btnDelDevice;
    /**
     * ISP and SMS rows, revealed by onCreate only for the test user on a device whose type starts
     * with 8.
     */
    @BindView(R.id.lsms1)
    LinearLayout lsms1;
    @BindView(R.id.lsms2)
    LinearLayout lsms2;
    @BindView(R.id.lsms3)
    RelativeLayout lsms3;

    /**
     * Read from Config.ZX_LOGIN_MODE; 1 hides the delete button and makes update query by IMEI,
     * while every other value queries by login.
     */
    private int loginMode;
    /**
     * Overwritten with the stored userName by getCurrentData and update before each use.
     */
    private String name;
    private String passWord;
    /**
     * IMEI captured in onCreate; getCurrentData and changeData modes 1 and 2 send this value,
     * while FindGG and modes 9 and 10 send whatever tvIMEI currently shows.
     */
    private String currentSelImei;
    private AlertDialog dialog;//密码对话框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Toast.makeText(this, "1", Toast.LENGTH_SHORT).show();
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.device_details);
        // Created before initData, which dismisses it at several points; every dismiss site checks
        // for null because the request callbacks may also run it.
        mProgressDilog = new MProgressDilog(this);
        tvEdit = (TextView) findViewById(R.id.tvEdit);
        // Binding has to follow setContentView so the @BindView fields can find their views in the
        // inflated layout.
        ButterKnife.bind(this);
        loginMode = preferenceUtil.getInt(Config.ZX_LOGIN_MODE);
        if (loginMode == 1) {
            btnDelDevice.setVisibility(View.INVISIBLE);
        }
        // If currentDevice is null, reading device.imei throws and onCreate returns here, so
        // initData never runs and the layout stays unfilled.
        try {
            device = MelviDorApplication.currentDevice;
            // Also published to MelviDorApplication.currentImei, which initData shows in tvIMEI
            // and update passes to MelviDorApplication.initData.
            MelviDorApplication.currentImei = device.imei;
            currentSelImei = device.imei;
        } catch (Exception e) {
            return;
        }
        String userName = preferenceUtil.getString("userName");
        String u = userName.toUpperCase();
        // The comparison ignores letter case, so a stored name of test or Test matches; otherwise
        // the SMS rows keep the visibility set in the layout.
        if (u.equals("TEST")) {
            if (device.device.startsWith("8")) {
                lsms1.setVisibility(View.VISIBLE);
                lsms2.setVisibility(View.VISIBLE);
                lsms3.setVisibility(View.VISIBLE);
            }
        }
        initData();
    }

    /**
     * Back rule shared with onBackPressed and changeData: with VIP TEST and a non-empty REPLY,
     * REPLY becomes PAY and ReplyActivity opens; otherwise REPLY is cleared and
     * BaseContentActivity opens. This screen finishes in both cases.
     */
    @Override
    protected void onBackCallback() {
        //返回上一个Activity
        if (Config.VIP.equals("TEST") && !Config.REPLY.equals("")) {
            Config.REPLY = "PAY";
            Intent intent = new Intent(CustomDetailActivity.this, ReplyActivity.class);
            startActivityWithAnim(intent);
            finish();
        } else {
            Config.REPLY = "";
            Intent intent = new Intent(CustomDetailActivity.this, BaseContentActivity.class);
            startActivityWithAnim(intent);
            finish();
        }
    }

    /**
     * Replaces the default back behaviour, so the system back key never just pops this screen; it
     * follows the same routing as onBackCallback.
     */
    @Override
    public void onBackPressed() {
        if (Config.VIP.equals("TEST") && !Config.REPLY.equals("")) {
            Config.REPLY = "PAY";
            Intent intent = new Intent(CustomDetailActivity.this, ReplyActivity.class);
            startActivityWithAnim(intent);
            finish();
        } else {
            Config.REPLY = "";
            Intent intent = new Intent(CustomDetailActivity.this, BaseContentActivity.class);
            startActivityWithAnim(intent);
            finish();
        }
    }

    /**
     * Requests the device record from api_ggexp.php for the IMEI typed in tvIMEI, with typ=2 and
     * the zone from MapUtil.getzone, under the RTIMEOUT limits. Every caller first checks that the
     * IMEI is 15 characters and that a network exists.
     */
    private void FindGG() {
        String url = Config.SERVER_URL + "api_ggexp.php?imei=" + tvIMEI.getText().toString() + "&typ=2&tm="
                + MapUtil.getzone(this);
        // Start time for the slow-reply check in onResponse; update also reads this value for its
        // throttle.
        Config.logTime = System.currentTimeMillis();
        IOUtils.log(getApplicationContext(), url);
        OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT)
                .build()
                .connTimeOut(Config.RTIMEOUT)
                .readTimeOut(Config.RTIMEOUT)
                .writeTimeOut(Config.RTIMEOUT)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                        // A failed request calls IOUtils.ChangeIP(22), hides the progress dialog
                        // and shows net_error; no field changes.
                        IOUtils.ChangeIP(22);
                        Toast.makeText(CustomDetailActivity.this, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        IOUtils.log(getApplicationContext(), s);
                        // Whole seconds since the request began: integer division turns 3999 ms
                        // into 3, which does not exceed 3, while 4000 ms gives 4 and calls
                        // IOUtils.ChangeIP(22). getCurrentData and update use >= 3 instead.
                        long tt = (System.currentTimeMillis() - Config.logTime) / 1000;
                        if (tt > 3) {
                            IOUtils.ChangeIP(22);
                        }
                        String b;
                        // NULL anywhere in the body counts as no record. A body with neither NULL
                        // nor gexpdate changes nothing except closing the dialog.
                        if (s.indexOf("NULL") > -1) {
                            Toast.makeText(CustomDetailActivity.this, UIUtils.getString(R.string.nodata), Toast.LENGTH_SHORT).show();
                        } else if (s.indexOf("gexpdate") > -1) {
                            // Any JSON error, such as a missing key, is swallowed; fields set
                            // before the failing key keep their new values, and the dialog is
                            // still closed below.
                            try {
                                // Only the first array element is read.
                                JSONArray jsonArray = new JSONArray(s);
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                b = jsonObject.getString("gexpdate");
                                // The three dates are written only when the value is non-empty and
                                // not null or NULL, so a missing date leaves the text that
                                // getCurrentData or the layout put there.
                                if (!b.equals(null) && !b.equals("null") && !b.equals("NULL") && !b.equals("")) {
                                    tvGGTime.setText(jsonObject.getString("gexpdate"));
                                }
                                String expdate = jsonObject.getString("expdate");
                                if (!expdate.equals(null) && !expdate.equals("null") && !expdate.equals("NULL")
                                        && !expdate.equals("")) {
                                    tvEndTime.setText(jsonObject.getString("expdate"));
                                }
                                String startdate = jsonObject.getString("startdate");
                                if (!startdate.equals(null) && !startdate.equals("null") && !startdate.equals("NULL")
                                        && !startdate.equals("")) {
                                    tvStartTime.setText(jsonObject.getString("startdate"));
                                }
                                // These four values are copied as received, with no null checks.
                                tvCount.setText(jsonObject.getString("login"));
                                tvDevice.setText(jsonObject.getString("device"));
                                tvVer.setText(jsonObject.getString("ver"));
                                tvName.setText(jsonObject.getString("name"));
                                String iccid = jsonObject.getString("iccid");
                                // An empty or null-like ICCID is shown as an empty field.
                                if (iccid.equals("") || iccid.equals("null") || iccid.equals("NULL") || iccid.equals(null)) {
                                    iccid = "";
                                }
                                tvccid.setText(iccid);
                                String ggkey = jsonObject.getString("ggkey");
                                // A key is cleared unless it is at least 35 characters, is not 0
                                // and does not contain imei; changeData mode 10 applies the same
                                // 35-character minimum before sending.
                                if (ggkey.equals(null) || ggkey.equals("null") || ggkey.equals("NULL")
                                        || ggkey.equals("") || ggkey.equals("0") || ggkey.length() < 35 || ggkey.indexOf("imei") > -1) {
                                    ggkey = "";
                                }
                                tvGGKEY.setText(ggkey);
                            } catch (final Exception e) {
                            }
                        }
                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                    }
                });
    }

    /**
     * Fills the form from the shared device and Config values, wires the marker buttons, and then
     * chooses between FindGG and getCurrentData to load server data.
     */
    private void initData() {
        tvIMEI.setText(MelviDorApplication.currentImei);
        // Local variable shadows the field; the marker listeners write through it to the shared
        // DeviceInfo object.
        final DeviceInfo device = MelviDorApplication.currentDevice;
        // One-element array so the anonymous listeners below can change a shared int; each
        // listener sets it and reads it back immediately.
        final int[] m = {0};
        m[0] = device.marker;
        // Codes come in blocks of four per group: 0-3 in rg_mark_0, 4-7 in rg_mark_1, 8 and above
        // in rg_mark_2. For marker 9, button index 9 - 8 = 1 of rg_mark_2 is checked.
        if (device.marker > 7) {
            ((RadioButton) rg_mark_2.getChildAt(device.marker - 8)).setChecked(true);
        } else if (device.marker > 3 && device.marker <= 7) {
            ((RadioButton) rg_mark_1.getChildAt(device.marker - 4)).setChecked(true);
        } else {
            ((RadioButton) rg_mark_0.getChildAt(device.marker)).setChecked(true);
        }
        // Listeners go on each button rather than on the groups because the three RadioGroups
        // cannot uncheck each other; each click stores its code and clears the other two groups.
        // An index above 3 matches no case and keeps m[0] at its previous value.
        int childCount = rg_mark_0.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final int index = i;
            rg_mark_0.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (index) {
                        case 0:
                            m[0] = 0;
                            break;
                        case 1:
                            m[0] = 1;
                            break;
                        case 2:
                            m[0] = 2;
                            break;
                        case 3:
                            m[0] = 3;
                            break;
                    }
                    device.marker = m[0];
                    // currentIcon is what changeData mode 1 sends as the m parameter, so a marker
                    // change only reaches the server through that request.
                    MelviDorApplication.currentIcon = device.marker;
                    selecNone(rg_mark_1);
                    selecNone(rg_mark_2);
                }
            });
        }
        // Same wiring for the second group, mapping button indexes 0-3 to codes 4-7.
        childCount = rg_mark_1.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final int index = i;
            rg_mark_1.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (index) {
                        case 0:
                            m[0] = 4;
                            break;
                        case 1:
                            m[0] = 5;
                            break;
                        case 2:
                            m[0] = 6;
                            break;
                        case 3:
                            m[0] = 7;
                            break;

                    }
                    device.marker = m[0];
                    MelviDorApplication.currentIcon = device.marker;
                    selecNone(rg_mark_0);
                    selecNone(rg_mark_2);
                }
            });
        }
        // Same wiring for the third group, mapping button indexes 0-3 to codes 8-11.
        childCount = rg_mark_2.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final int index = i;
            rg_mark_2.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (index) {
                        case 0:
                            m[0] = 8;
                            break;
                        case 1:
                            m[0] = 9;
                            break;
                        case 2:
                            m[0] = 10;
                            break;
                        case 3:
                            m[0] = 11;
                            break;
                    }
                    device.marker = m[0];
                    MelviDorApplication.currentIcon = device.marker;
                    selecNone(rg_mark_0);
                    selecNone(rg_mark_1);
                }
            });
        }
        tvDevice.setText(device.device);
        tvName.setText(device.name);

        // SMSMSG holds the ISP and SMS texts joined by @#@; for example, a@#@hello puts a in tvISP
        // and hello in tvSMS. changeData mode 2 writes it back in this form after a successful
        // send.
        if (!Config.SMSMSG.equals("") && Config.SMSMSG.indexOf("@#@") > -1) {
            tvISP.setText(Config.SMSMSG.substring(0, Config.SMSMSG.indexOf("@#@")));
            tvSMS.setText(Config.SMSMSG.substring(Config.SMSMSG.indexOf("@#@") + 3));
        }

        String userName = preferenceUtil.getString("userName");
        String u = userName.toUpperCase();
        // Only VIP TEST users get the edit control, which reloads the record through FindGG.
        if (Config.VIP.equals("TEST")) {
            tvEdit.setVisibility(View.VISIBLE);
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isNetworkConnected(CustomDetailActivity.this)) {
                        // FindGG is only called with a 15-character IMEI.
                        if (tvIMEI.getText().toString().length() == 15) {
                            FindGG();
                        } else {
                            Toast.makeText(CustomDetailActivity.this, UIUtils.getString(R.string.input_error), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(CustomDetailActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        // Keeps the keyboard closed on entry even though the form contains EditText fields.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        if (mProgressDilog != null) {
            mProgressDilog.dissmissProgressDilog();
        }
        // A non-empty REPLY is split on @@@; field 4 is the QR image URL and field 1 the IMEI. If
        // field 4 is missing, the QR step throws, the denied toast shows, and the steps after it
        // still run.
        if (!Config.REPLY.equals("")) {
            String[] items = Config.REPLY.split("@@@");
            try {
                final ImageUtil qr = (ImageUtil) findViewById(R.id.qrCode);
                qr.setVisibility(View.VISIBLE);
                qr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                qr.setImageURL(items[4]);
            } catch (Exception e) {
                Toast.makeText(CustomDetailActivity.this, UIUtils.getString(R.string.denied), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
            // In demo mode tvIMEI keeps currentImei instead of the IMEI from the REPLY record.
            if (!MelviDorApplication.demo) tvIMEI.setText(items[1]);
            if (isNetworkConnected(this)) {
                try {
                    if (tvIMEI.getText().toString().length() == 15) {
                        FindGG();
                    } else {
                        Toast.makeText(CustomDetailActivity.this, UIUtils.getString(R.string.input_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
            }
            if (mProgressDilog != null) {
                mProgressDilog.dissmissProgressDilog();
            }
        } else if (isNetworkConnected(this)) {
            final ImageUtil qr = (ImageUtil) findViewById(R.id.qrCode);
            qr.setVisibility(View.INVISIBLE);
            getCurrentData();
        }
    }

    /**
     * Unchecks every child of the group; each child must be a RadioButton or the cast throws.
     */
    public void selecNone(RadioGroup parent) {
        int len = parent.getChildCount();
        for (int j = 0; j < len; j++) {
            RadioButton rb = (RadioButton) parent.getChildAt(j);
            rb.setChecked(false);
        }
    }

    /**
     * Loads account fields from api_ac.php using the IMEI captured in onCreate and the stored
     * password, under the longer Config.TIMEOUT limits.
     */
    private void getCurrentData() {
        passWord = preferenceUtil.getString("passWord");
        String url = Config.SERVER_URL + "api_ac.php?imei=" + currentSelImei + "&pw=" + passWord
                + "&tm=" + MapUtil.getzone(this);
        Config.logTime = System.currentTimeMillis();
        // The pw value is replaced with *** before the URL goes to the log.
        IOUtils.log(getApplicationContext(), maskPassword(url));
        OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT)
                .build()
                .connTimeOut(Config.TIMEOUT)
                .readTimeOut(Config.TIMEOUT)
                .writeTimeOut(Config.TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        IOUtils.ChangeIP(22);
                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        IOUtils.log(getApplicationContext(), s);
                        // Here a reply after 3000 ms or more already calls IOUtils.ChangeIP(22).
                        long tt = (System.currentTimeMillis() - Config.logTime) / 1000;
                        if (tt >= 3) {
                            IOUtils.ChangeIP(22);
                        }
                        try {
                            // A body of exactly 18 characters, or one containing Err, ends
                            // processing with no field changes.
                            if (s.length() == 18 || s.contains("Err")) {
                                if (mProgressDilog != null) {
                                    mProgressDilog.dissmissProgressDilog();
                                }
                                return;
                            }
                            // Only bodies containing device are parsed. The first element supplies
                            // dates, name, ICCID and devicetel, and each text field is blanked
                            // when its value is empty or the text null.
                            if (s.indexOf("device") > -1) {
                                JSONArray jsonArray = new JSONArray(s);
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                String device = jsonObject.getString("device");
                                String expdate = jsonObject.getString("expdate");
                                String name = jsonObject.getString("name");
                                String startdate = jsonObject.getString("startdate");
                                String iccid = jsonObject.getString("iccid");
                                String tel = jsonObject.getString("devicetel");
                                // tvCount shows the logged-in user name rather than a server
                                // value; with Config.agent the first character is dropped, so Xabc
                                // shows abc, and an empty name throws into the catch below.
                                CustomDetailActivity.this.name = preferenceUtil.getString("userName");
                                if (Config.agent) {
                                    tvCount.setText(CustomDetailActivity.this.name.substring(1));
                                } else {
                                    tvCount.setText(CustomDetailActivity.this.name);
                                }
                                if (!TextUtils.isEmpty(startdate) && startdate != null && !startdate.equals("null")) {
                                    tvStartTime.setText(startdate);
                                } else {
                                    tvStartTime.setText("");
                                }
                                if (!TextUtils.isEmpty(expdate) && expdate != null && !expdate.equals("null")) {
                                    tvEndTime.setText(expdate);
                                } else {
                                    tvEndTime.setText("");
                                }
                                tvName.setText(name);
                                if (!TextUtils.isEmpty(iccid) && iccid != null && !iccid.equals("null")) {
                                    tvccid.setText(iccid);
                                } else {
                                    tvccid.setText("");
                                }
                                if (!TextUtils.isEmpty(tel) && tel != null && !tel.equals("null")) {
                                    tvtel.setText(tel);
                                } else {
                                    tvtel.setText("");
                                }
                                // Version and ggexp come from the local DeviceInfo, not from this
                                // reply.
                                tvVer.setText(CustomDetailActivity.this.device.ver);
                                if (!TextUtils.isEmpty(CustomDetailActivity.this.device.ggexp) && CustomDetailActivity.this.device.ggexp != null && !CustomDetailActivity.this.device.ggexp.equals("null")) {
                                    tvGGTime.setText(CustomDetailActivity.this.device.ggexp);
                                } else {
                                    tvGGTime.setText("");
                                }
                                String userName = preferenceUtil.getString("userName");
                                // For VIP TEST the end date, ggexp and IMEI views are enabled for
                                // changeData modes 9 and 10, and the name field is disabled.
                                if (Config.VIP.equals("TEST")) {
                                    tvEndTime.setEnabled(true);
                                    tvGGTime.setEnabled(true);
                                    tvIMEI.setEnabled(true);
                                    tvName.setEnabled(false);
                                }
                            }
                        } catch (Exception encryptEx) {
                            // Any parse error, including a missing key, shows net_error; fields
                            // already set keep their new values.
                            Toast.makeText(CustomDetailActivity.this, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                        }
                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                    }
                });
    }

    /**
     * Copies the text to the system clipboard as plain text and confirms with a toast showing that
     * text.
     */
    private void copy(String content) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("text", content);//文本型数据
        cmb.setPrimaryClip(myClip);//数据放入系统剪贴板中
        Toast.makeText(this, content + "\n" + UIUtils.getString(R.string.Copied), Toast.LENGTH_SHORT).show();
    }

    /**
     * ButterKnife routes clicks from these views here; the ids must exist in device_details or
     * binding fails.
     */
    @OnClick({R.id.tvEndTime, R.id.tvGGTime, R.id.tvccid, R.id.btnGGKEY, R.id.btnSMS, R.id.btnSubmit})
    public void onClick(View v) {
        String userName = preferenceUtil.getString("userName");
        switch (v.getId()) {
            case R.id.tvEndTime:
                if (Config.VIP.equals("TEST")) ;
                break;
            case R.id.tvGGTime:
                if (Config.VIP.equals("TEST")) ;
                break;
            case R.id.tvccid:
                // Tapping the ICCID copies whatever text is shown, including an empty string.
                copy(tvccid.getText().toString());
                break;
            case R.id.btnGGKEY: {
                // Checks run in order: network, then demo mode, then VIP. VIP TEST users enter a
                // password that goes to changeData mode 10 to send the key; other users send mode
                // 1, name and marker, with no password.
                if (isNetworkConnected(this)) {
                    if (!MelviDorApplication.demo) {
                        if (Config.VIP.equals("TEST")) {
                            // A new dialog is built on each press and stored in the dialog field
                            // so its buttons can dismiss it; the confirm handler checks the
                            // network again because time can pass while the dialog is open.
                            AlertDialog.Builder builderK = new AlertDialog.Builder(this);
                            View pwLay = View.inflate(this, R.layout.dialog_pw, null);
                            final Button confirm = (Button) pwLay.findViewById(R.id.confirm);
                            final Button cancel = (Button) pwLay.findViewById(R.id.cancel);
                            final EditText etPW = (EditText) pwLay.findViewById(R.id.etPW);
                            final TextView tiPW = (TextView) pwLay.findViewById(R.id.tvPW);
                            tiPW.setText(UIUtils.getString(R.string.pwd));
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            confirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (isNetworkConnected(CustomDetailActivity.this)) {
                                        changeData(10, etPW.getText().toString());
                                    } else {
                                        Toast.makeText(CustomDetailActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                                    }
                                    // Dismissed whether or not the request was sent.
                                    dialog.dismiss();
                                }
                            });
                            builderK.setView(pwLay);
                            dialog = builderK.create();
                            dialog.show();
                        } else {
                            changeData(1, "");
                        }
                    } else {
                        Toast.makeText(this, UIUtils.getString(R.string.demo_ns), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.btnSMS: {
                if (isNetworkConnected(this)) {
                    // Both ISP and SMS texts must be non-empty. A missing network shows net_error
                    // here, not net_no_link as in the other cases.
                    if (tvSMS.getText().toString().equals("") || tvISP.getText().toString().equals("") || tvSMS.getText().equals(null) || tvISP.getText().equals(null)) {
                        Toast.makeText(this, UIUtils.getString(R.string.input_error), Toast.LENGTH_SHORT).show();
                    } else {
                        if (!MelviDorApplication.demo) {
                            changeData(2, "");
                        } else {
                            Toast.makeText(this, UIUtils.getString(R.string.demo_ns), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(this, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.btnSubmit: {
                // Same flow as btnGGKEY, except that the VIP TEST password goes to changeData mode
                // 9, which sends the end date and ggexp date.
                if (isNetworkConnected(this)) {
                    if (!MelviDorApplication.demo) {
                        if (Config.VIP.equals("TEST")) {
                            AlertDialog.Builder builderK = new AlertDialog.Builder(this);
                            View pwLay = View.inflate(this, R.layout.dialog_pw, null);
                            final Button confirm = (Button) pwLay.findViewById(R.id.confirm);
                            final Button cancel = (Button) pwLay.findViewById(R.id.cancel);
                            final EditText etPW = (EditText) pwLay.findViewById(R.id.etPW);
                            final TextView tiPW = (TextView) pwLay.findViewById(R.id.tvPW);
                            tiPW.setText(UIUtils.getString(R.string.pwd));
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            confirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (isNetworkConnected(CustomDetailActivity.this)) {
                                        changeData(9, etPW.getText().toString());
                                    } else {
                                        Toast.makeText(CustomDetailActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                                    }
                                    dialog.dismiss();
                                }
                            });
                            builderK.setView(pwLay);
                            dialog = builderK.create();
                            dialog.show();
                        } else {
                            changeData(1, "");
                        }
                    } else {
                        Toast.makeText(this, UIUtils.getString(R.string.demo_ns), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    /**
     * Validates the form and sends one settings request chosen by no: 1 name and marker, 2 ISP/SMS
     * frame, 9 expiry dates, 10 key. pw is only used by 9 and 10, and the callers here pass only
     * these four values.
     */
    private void changeData(final int no, String pw) {
        final String name = tvName.getText().toString().trim();
        // Matches any of the listed ASCII or full-width punctuation marks or a space. The name
        // check runs for every mode, so SMS and expiry requests also fail when the name field is
        // invalid.
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）+|{}【】‘；：”“’。，、？ ]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(name);
        // The trimmed name must be 2 to 12 characters with no matched character; for example, Car
        // 1 fails on the space and A fails on length.
        if (m.find() || name.length() > 12 || name.length() < 2) {
            Toast.makeText(this, UIUtils.getString(R.string.spec_error), Toast.LENGTH_SHORT).show();
            if (mProgressDilog != null) {
                mProgressDilog.dissmissProgressDilog();
            }
            return;
        }
        String url = null;
        if (no == 1) {
            if (name.length() < 1) {
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
                Toast.makeText(CustomDetailActivity.this, UIUtils.getString(R.string.input_error), Toast.LENGTH_SHORT).show();
                return;
            }
            url = Config.SERVER_URL + "api_ac.php?imei=" + currentSelImei + "&n=" + name + "&m=" + MelviDorApplication.currentIcon
                    + "&tm=" + MapUtil.getzone(this);
        } else if (no == 9) {
            // Mode 9 sends the IMEI shown in tvIMEI, which VIP users may have edited, not
            // currentSelImei.
            if (tvIMEI.getText().toString().length() != 15) {
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
                Toast.makeText(CustomDetailActivity.this, UIUtils.getString(R.string.input_error), Toast.LENGTH_SHORT).show();
                return;
            }
            String exp = tvEndTime.getText().toString();
            String expgg = tvGGTime.getText().toString();
            url = Config.SERVER_URL + "api_exp.php?imei=" + tvIMEI.getText().toString() + "&exp=" + exp + "&ggexp="
                    + expgg + "&pw=" + pw + "&tm=" + MapUtil.getzone(this);

        } else if (no == 10) {
            // Mode 10 needs a 15-character IMEI and a key of at least 35 characters, matching the
            // filter FindGG applies when it loads a key.
            if ((tvIMEI.getText().toString().length() != 15) || (tvGGKEY.getText().toString().length() < 35)) {
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
                Toast.makeText(CustomDetailActivity.this, UIUtils.getString(R.string.input_error), Toast.LENGTH_SHORT).show();
                return;
            }
            String ggkey = tvGGKEY.getText().toString();
            url = Config.SERVER_URL + "api_exp.php?imei=" + tvIMEI.getText().toString() + "&ggkey=" + ggkey + "&pw=" + pw
                    + "&tm=" + MapUtil.getzone(this);

        } else if (no == 2) {
            // The two texts are joined with @@@, not the @#@ used in SMSMSG. The whole string must
            // be at least 10 characters with the separator counted: ab@@@cd (7) is rejected,
            // abc@@@defg (10) passes.
            String s = tvISP.getText().toString() + "@@@" + tvSMS.getText().toString();
            if (s.length() < 10) {
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
                Toast.makeText(CustomDetailActivity.this, UIUtils.getString(R.string.input_error), Toast.LENGTH_SHORT).show();
                return;
            }
            // Trimming happens after the length check, so surrounding spaces count toward the
            // 10-character minimum.
            s = s.trim();
            String r = "";
            try {
                byte[] da = s.getBytes("UTF-8");
                // Each UTF-8 byte becomes two hex digits: 0x41 gives 41, and 0x0A would give a
                // alone without the leading 0 added for bytes 0 to 15.
                for (int i = 0; i < da.length; i++) {
                    if (da[i] >= 0 && da[i] < 0x10) r += "0";
                    r += Integer.toHexString(da[i]);
                }
            } catch (UnsupportedEncodingException e) {

            }
            // negative bytes come out sign-extended as "ffffffxx"
            r = r.replace("ffffff", "");
            // Length field is the byte count plus one, in hex: 10 bytes (20 hex digits) give 11,
            // then b, which is passed to IOUtils.DIG with 2.
            String str2 = String.valueOf(r.length() / 2 + 1);
            str2 = Integer.toHexString(Integer.valueOf(str2));
            str2 = IOUtils.DIG(String.valueOf(str2), 2);
            // The payload is framed with fixed text: 7878, then the length field, then F2 before
            // the data, and 0D0A after it.
            r = "7878" + str2 + "F2" + r + "0D0A";
            url = Config.SERVER_URL + "api_isp.php?imei=" + currentSelImei + "&isp=" + r + "&tm=" + MapUtil.getzone(this);
        }
        IOUtils.log(getApplicationContext(), maskPassword(url));
        OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT)
                .build()
                .connTimeOut(Config.TIMEOUT)
                .readTimeOut(Config.TIMEOUT)
                .writeTimeOut(Config.TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A transport failure leaves the user on this screen with the net_error
                        // toast; no navigation happens.
                        IOUtils.ChangeIP(22);
                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                        Toast.makeText(CustomDetailActivity.this, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        IOUtils.log(getApplicationContext(), s);
                        // Any Y in the body counts as success. Otherwise ERR means a wrong
                        // password and anything else a general failure.
                        if (s.indexOf("Y") > -1) {
                            Toast.makeText(CustomDetailActivity.this, UIUtils.getString(R.string.set_success), Toast.LENGTH_SHORT).show();
                            // Modes 1, 9 and 10 refresh the cached device list. Mode 2 instead
                            // saves the texts in SMSMSG with the @#@ separator that initData
                            // splits.
                            if (no == 1 || no == 9 || no == 10) {
                                update();
                            }
                            if (no == 2) {
                                Config.SMSMSG = tvISP.getText().toString() + "@#@" + tvSMS.getText().toString();
                            }
                        } else if (s.indexOf("ERR") > -1) {
                            Toast.makeText(CustomDetailActivity.this, UIUtils.getString(R.string.psw_err), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(CustomDetailActivity.this, UIUtils.getString(R.string.setting_failed), Toast.LENGTH_SHORT).show();
                        }
                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                        // For modes 1, 9 and 10 the screen is left after any reply, success or
                        // not, using the back rule; mode 2 stays. update has only started its
                        // request at this point and does not wait for it.
                        if (no == 1 || no == 9 || no == 10) {
                            if (Config.VIP.equals("TEST") && !Config.REPLY.equals("")) {
                                Config.REPLY = "PAY";
                                Intent intent = new Intent(CustomDetailActivity.this, ReplyActivity.class);
                                startActivityWithAnim(intent);
                                finish();
                            } else {
                                Config.REPLY = "";
                                Intent intent = new Intent(CustomDetailActivity.this, BaseContentActivity.class);
                                startActivityWithAnim(intent);
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * update data
     */
    private void update() {
        String url = "";
        // Throttle: fewer than 2 whole seconds since Config.logTime skips the refresh. A FindGG or
        // getCurrentData request started 1500 ms ago gives 1 and returns.
        long tt = (System.currentTimeMillis() - Config.logTime) / 1000;
        if (tt < 2) {
            return;
        }
        // Resets the shared timestamp so the slow-reply check in onResponse measures this request.
        Config.logTime = System.currentTimeMillis();
        name = preferenceUtil.getString("userName");
        passWord = preferenceUtil.getString("passWord");
        // loginMode 1 logs in by IMEI and needs a 15-character user name, otherwise url stays
        // empty and nothing is sent. 0 and any other value query api_mlist.php by login.
        if (loginMode == 0) {
            url = Config.SERVER_URL + "api_mlist.php?login=" + name + "&pw=" + passWord + "&exp=1&tm="
                    + MapUtil.getzone(this);
        } else if (loginMode == 1) {
            if (name.length() == 15) {
                url = Config.SERVER_URL + "api_ilist.php?imei=" + name + "&pw=" + passWord + "&exp=1&tm="
                        + MapUtil.getzone(this);
            }
        } else {
            url = Config.SERVER_URL + "api_mlist.php?login=" + name + "&pw=" + passWord + "&exp=1&tm="
                    + MapUtil.getzone(this);
        }
        if (!url.equals("")) {
            IOUtils.log(getApplicationContext(), maskPassword(url));
            OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT)
                    .build()
                    .connTimeOut(Config.TIMEOUT)
                    .readTimeOut(Config.TIMEOUT)
                    .writeTimeOut(Config.TIMEOUT)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            IOUtils.ChangeIP(22);
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            IOUtils.log(getApplicationContext(), s);
                            long tt = (System.currentTimeMillis() - Config.logTime) / 1000;
                            if (tt >= 3) {
                                IOUtils.ChangeIP(22);
                            }
                            // An 18-character or Err body removes the stored password and the
                            // ISLOGIN and ISREGU entries, dropping the saved login.
                            if (s.length() == 18 || s.contains("Err")) {
                                preferenceUtil.remove("passWord");
                                preferenceUtil.remove(Config.ISLOGIN);
                                preferenceUtil.remove(Config.ISREGU);
                                if (mProgressDilog != null) {
                                    mProgressDilog.dissmissProgressDilog();
                                }
                                return;
                            }
                            try {
                                if (s == null || s.indexOf("error") > -1)
                                    return;
                                JSONArray jsonArray = new JSONArray(s);
                                int length = jsonArray.length();
                                String locate_info = "";
                                // Each element is serialised again and joined with commas, then
                                // wrapped in brackets: two objects become [{...},{...}], an empty
                                // array []. An element without device throws from getString before
                                // anything is stored, so the old cache stays.
                                for (int j = 0; j < length; j++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                                    String device = jsonObject.getString("device");
                                    locate_info += jsonObject.toString() + ",";
                                }
                                // The count goes to ZX_LOCSIZE and the JSON text to locate_info
                                // before MelviDorApplication.initData reloads for the current
                                // IMEI.
                                preferenceUtil.putInt(Config.ZX_LOCSIZE, length);
                                if (!TextUtils.isEmpty(locate_info)) {
                                    locate_info = "[" + locate_info.substring(0,
                                            locate_info.length() - 1) + "]";
                                } else {
                                    locate_info = "[]";
                                }
                                preferenceUtil.putString("locate_info", locate_info);
                                MelviDorApplication.initData(MelviDorApplication.currentImei);
                            } catch (Exception encryptEx) {
                                encryptEx.printStackTrace();
                            }
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                        }
                    });
        }
    }

    /**
     * Hides the value of the pw query parameter so passwords do not end up in logs.
     */
    private static String maskPassword(String url) {
        if (url == null) {
            return null;
        }
        // For example, x.php?imei=1&pw=abc&tm=8 becomes x.php?imei=1&pw=***&tm=8. Only the text up
        // to the next & is replaced, and a URL without pw comes back unchanged.
        return url.replaceAll("([?&]pw=)[^&]*", "$1***");
    }

    /**
     * 检测网络连接
     */
    private boolean isNetworkConnected(Context context) {
        // Returns isAvailable of the active network, and false for a null context, no active
        // network or any exception. isAvailable reports that connectivity is possible, not that a
        // connection is established.
        try {
            if (context != null) {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    return mNetworkInfo.isAvailable();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from ActivityCollector when it is destroyed.
        ActivityCollector.removeActivity(this);
    }

    /**
     * Downloads and decodes an image synchronously and returns null when the read fails or the
     * data cannot be decoded. A connect timeout of 0 waits without limit, and Android forbids this
     * network call on the main thread.
     */
    public Bitmap getHttpBitmap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setConnectTimeout(0);
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
