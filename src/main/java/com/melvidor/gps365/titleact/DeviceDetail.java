/*
 * Shows the details of the device held in MelviDorApplication.currentDevice, lets the user rename
 * it, and opens the marker picker. onCreate copies that device into a field and fills the views
 * that need no network. Each onResume with a connection calls read_data, which picks a list
 * endpoint from the login settings and fills the remaining views from the first JSON element of
 * the reply. A confirmed rename goes through changeData, which deletes cached chat images, calls
 * initDiveceInfo to reload currentDevice and then starts a new DeviceDetail. Config.logTime is
 * shared across these calls: it throttles reloads and flags slow replies.
 */
package com.melvidor.gps365.titleact;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvidor.gps365.LoginOutHelper;
import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.ActivityCollector;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.DeviceStatusStringUtils;
import com.melvidor.gps365.util.DialogHelper;
import com.melvidor.gps365.util.DrawableUtil;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.ImageUtil;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.widget.MProgressDilog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for one device; the ButterKnife-bound TextViews are only valid after ButterKnife.bind in
 * onCreate.
 */
public class DeviceDetail extends BaseActivity {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDevice)
    TextView tvDevice;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvVer)
    TextView tvVer;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvIMEI)
    TextView tvIMEI;
    @BindView(R.id.tvccid)
    TextView tvccid;
    @BindView(R.id.tvmarker)
    TextView tvmarker;
    @BindView(R.id.tvBaidu)
    TextView tvBaidu;
    @BindView(R.id.tvstatus)
    TextView tvstatus;
    /**
     * Not bound by ButterKnife but looked up by hand in onCreate; read_data shows this row only
     * when the server sends an expiry date.
     */
    LinearLayout LYEndTime;

    /**
     * Local reference taken from MelviDorApplication.currentDevice in onCreate; stays null if that
     * lookup fails, which turns off the refresh in onResume.
     */
    private DeviceInfo device;
    /**
     * The rename dialog currently open; it is kept in a field so the button listeners created
     * alongside it can dismiss it, and it is replaced each time the dialog opens.
     */
    private AlertDialog dialog;
    /**
     * name is filled from the "userName" preference in read_data's callback and then shown in
     * tvCount.
     */
    private String name, passWord;//名称=userName
    /**
     * Holds the "bannerurl" intent extra, which is null when the extra is absent.
     */
    private String mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; requesting them afterwards
        // throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.device_detail);

        IOUtils.log(getApplicationContext(), "DD onCreate");

        // Progress dialog that every request callback below dismisses when it is non-null.
        mProgressDilog = new MProgressDilog(this);
        Intent intent = getIntent();
        try {
            mode = intent.getStringExtra("bannerurl");
        } catch (Exception ignored) {
        }
        LYEndTime = (LinearLayout) findViewById(R.id.LYEndTime);

        // Binding has to follow setContentView so the annotated views can be found, and it has to
        // precede initData, which writes to them.
        ButterKnife.bind(this);

        // If currentDevice is null, reading imei throws and onCreate returns early: initData is
        // skipped, the logout button is not wired, and device stays null, so onResume never calls
        // read_data.
        try {
            device = MelviDorApplication.currentDevice;
            MelviDorApplication.currentImei = device.imei;
        } catch (Exception ignored) {
            return;
        }
        initData();

        View tvLOGOUT = findViewById(R.id.tvLOGOUT);
        //注销
        if (tvLOGOUT != null) {
            // The logout view is optional in the layout, hence the null check before wiring it.
            tvLOGOUT.setOnClickListener(v -> LoginOutHelper.mInstance.logout());
        }
    }

    /**
     * Clears the shared Config.REPLY before closing, the same as onBackCallback does.
     */
    @Override
    public void onBackPressed() {

        Config.REPLY = "";
        finish();

    }

    /**
     * Fills only the fields known locally (IMEI, device, name); read_data fills the rest once the
     * server replies.
     */
    private void initData() {
        tvIMEI.setText(MelviDorApplication.currentImei);
        tvIMEI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In demo mode tapping the IMEI does nothing; otherwise it copies the IMEI held by
                // the device object.
                if (!MelviDorApplication.demo)
                    copy(device.imei);
            }
        });
        tvDevice.setText(device.device);
        tvName.setText(device.name);

    }

    @Override
    protected void onBackCallback() {
        Config.REPLY = "";
        finish();
    }

    /**
     * Refreshes from the server on every return to the screen, but only if onCreate obtained a
     * device and a network is active.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IOUtils.log(getApplicationContext(), "DD onResume 1");
        if (device != null && isNetworkConnected(this))
            read_data();
    }

    /**
     * copy text
     *
     * @param context need copted strings
     */
    private void copy(String context) {
        // An empty string is ignored, so nothing is placed on the clipboard and no toast appears.
        if (context.length() > 0) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("text", context));
            Toast.makeText(this, context + "\n" + UIUtils.getString(R.string.Copied), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One handler for the rename views, the marker views, the CCID copy and the start-time view.
     */
    @OnClick({R.id.edName, R.id.tvName, R.id.edmarker, R.id.tvmarker, R.id.tvccid, R.id.tvStartTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edName:
            case R.id.tvName:
                // Builds a new rename dialog on each tap; the dialog's own tvName input shadows
                // the activity field of the same name.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view_name = View.inflate(getApplicationContext(), R.layout.dialog_name, null);
                Button btnSubmit = (Button) view_name.findViewById(R.id.btnSubmit);//确认
                Button btnCancel = (Button) view_name.findViewById(R.id.btnCancel);//取消
                TextView tvName = (TextView) view_name.findViewById(R.id.tvName);
                tvName.setText(device.name);
                btnSubmit.setOnClickListener(new View.OnClickListener() { // 执行赋值
                    @Override
                    public void onClick(View v) {
                        // Checks run in this order: network, demo mode, length 1 to 12 after
                        // trimming, then forbidden characters. A check that fails early returns
                        // before dialog.dismiss(), so the dialog stays open for the user to
                        // correct the input.
                        if (isNetworkConnected(DeviceDetail.this)) {
                            if (!MelviDorApplication.demo) {
                                String input = tvName.getText().toString().trim();
                                if (input.length() > 12 || input.length() < 1) {
                                    Toast.makeText(DeviceDetail.this, UIUtils.getString(R.string.input_error), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // A character class of ASCII and full-width punctuation plus the
                                // space character; find() succeeds if any one of them appears
                                // anywhere. Example: "Car 1" trims to length 5 and passes the
                                // length check, but its inner space matches, so spec_error is
                                // shown.
                                String regex = "[`~ !@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？ ]";
                                Pattern p = Pattern.compile(regex);
                                Matcher m = p.matcher(input);
                                boolean lengValue = m.find();
                                if (lengValue) {
                                    Toast.makeText(DeviceDetail.this, UIUtils.getString(R.string.spec_error), Toast.LENGTH_SHORT).show();
                                    if (mProgressDilog != null)
                                        mProgressDilog.dissmissProgressDilog();
                                    return;
                                }

                                if (input.length() > 12 || input.length() < 1) {
                                    Toast.makeText(DeviceDetail.this, UIUtils.getString(R.string.input_error), Toast.LENGTH_SHORT).show();
                                    if (mProgressDilog != null)
                                        mProgressDilog.dissmissProgressDilog();
                                    return;
                                }
                                // changeData reads the name from device.name, so the input is
                                // placed there for the call and the old name is put back straight
                                // away. changeData copies the name into a local before its
                                // asynchronous request, and its success callback writes that copy
                                // back, so device only holds the new name once the server confirms
                                // it.
                                String oldName = device.name;
                                device.name = input;
                                changeData(1);
                                device.name = oldName;
                            } else {
                                Toast.makeText(DeviceDetail.this, UIUtils.getString(R.string.demo_ns), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(DeviceDetail.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                        }
                        // Reached after a request was sent, in demo mode, or with no network; each
                        // of these cases closes the dialog.
                        dialog.dismiss();
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {// 取消
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });


                builder.setView(view_name);
                dialog = builder.create();
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(dialog.getContext().getColor(R.color.transparent))); // 点开在半透明的时候设为透明
                DialogHelper.correctDialog(dialog);


                break;
            case R.id.edmarker:
            case R.id.tvmarker:
                // Sets the shared Config.CUMODE flag to 2 just before CustomNameActivity is
                // opened.
                Config.CUMODE = 2;
                Intent intent2 = new Intent(this, CustomNameActivity.class);
                startActivityWithAnim(intent2);
                break;
            case R.id.tvccid://点击复制CCID
                // Copies whatever read_data last put in tvccid; an empty CCID is ignored by copy.
                copy(tvccid.getText().toString());
                break;
            case R.id.tvStartTime:
                Config.VIP.equals("TEST");
                break;
        }
    }


    /**
     * 修改名称
     *
     * @param mode 1 为修改名称
     */
    private void changeData(int mode) {

        // Repeats the dialog's character and length checks because it reads device.name directly,
        // and keeps that value in a local for the success callback.
        String name = device.name;
        String regex = "[`~ !@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？ ]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(name);
        boolean lengValue = m.find();
        if (lengValue) {
            Toast.makeText(DeviceDetail.this, UIUtils.getString(R.string.spec_error), Toast.LENGTH_SHORT).show();
            if (mProgressDilog != null)
                mProgressDilog.dissmissProgressDilog();
            return;
        }

        if (name.length() > 12 || name.length() < 1) {
            Toast.makeText(DeviceDetail.this, UIUtils.getString(R.string.input_error), Toast.LENGTH_SHORT).show();
            if (mProgressDilog != null)
                mProgressDilog.dissmissProgressDilog();
            return;
        }
        // Only mode 1 builds a request URL. The name and marker are URL-encoded, so a name
        // containing non-ASCII characters is sent as percent-escapes; the IMEI and the tm value
        // from MapUtil.getzone are added as they are.
        String url = null;
        if (mode == 1) {
            if (name.length() >= 1) {
                String marker = String.valueOf(device.marker);
                url = Config.SERVER_URL + "api_ac.php?imei=" + device.imei + "&n=" + URLEncoder.encode(name) + "&m=" + URLEncoder.encode(marker) + "&tm=" + MapUtil.getzone(this);

            } else {
                if (mProgressDilog != null)
                    mProgressDilog.dissmissProgressDilog();
                Toast.makeText(DeviceDetail.this, UIUtils.getString(R.string.input_error), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        IOUtils.log(getApplicationContext(), url);
        OkHttpUtils.get().url(url)
                .addHeader("User-Agent", Config.AGENT)
                .build()
                .connTimeOut(Config.TIMEOUT)
                .readTimeOut(Config.TIMEOUT)
                .writeTimeOut(Config.TIMEOUT)
                .execute(new StringCallback() {
                    // On a transport failure the progress dialog closes and net_error is shown;
                    // device.name keeps the old value.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        IOUtils.ChangeIP(95);
                        if (mProgressDilog != null)
                            mProgressDilog.dissmissProgressDilog();
                        Toast.makeText(DeviceDetail.this, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        IOUtils.log(getApplicationContext(), response);
                        // Any "Y" in the reply counts as success. Otherwise a failure toast is
                        // shown, unless the reply contains "name". In every case the progress
                        // dialog closes, a reload is attempted and a new DeviceDetail is started.
                        if (response.indexOf("Y") > -1) {

                            Toast.makeText(DeviceDetail.this, UIUtils.getString(R.string.set_success), Toast.LENGTH_SHORT).show();
                            // Writes back the name captured before the request and publishes it as
                            // MelviDorApplication.currentName.
                            device.name = name;
                            MelviDorApplication.currentName = device.name;
                            String p = IOUtils.DataLoc(getBaseContext(), "chat");
                            File aDir = new File(p);
                            File[] files = aDir.listFiles();
                            // Deletes each file in the chat folder whose path contains ".jpg" and
                            // whose file name is longer than 6 characters; for example "ab.jpg"
                            // (6) is kept and "abc123.jpg" (10) is deleted.
                            for (File f : files) {
                                if (f.toString().indexOf(".jpg") > -1) {
                                    if (f.getName().length() > 6) {
                                        File f2 = new File(f.toString());
                                        f2.delete();//删除聊天目录中的图片
                                    }
                                }
                            }
                        } else if (response.indexOf("name") <= -1)
                            Toast.makeText(DeviceDetail.this, UIUtils.getString(R.string.setting_failed), Toast.LENGTH_SHORT).show();
                        if (mProgressDilog != null)
                            mProgressDilog.dissmissProgressDilog();
                        // initDiveceInfo is asynchronous, so the new DeviceDetail reads
                        // currentDevice in onCreate before the reload's reply may have replaced
                        // it.
                        initDiveceInfo();
                        Intent intent = new Intent(DeviceDetail.this, DeviceDetail.class);
                        startActivityWithAnim(intent);
                    }
                });

    }

    /**
     * 初始化Device1数据
     */

    private void initDiveceInfo() {
        // Skips the reload if less than a second has passed since Config.logTime. Example:
        // read_data stamps logTime at t, and a rename reply arriving at t+0.4 s gives s = 0.4, so
        // nothing is fetched. Otherwise the timestamp is reset to now.
        long l = System.currentTimeMillis() - Config.logTime;
        float s = l / 1000f;
        if (s < 1) {
            return; // 对list 的刷新间隔不能小于1秒
        }
        Config.logTime = System.currentTimeMillis();


        int mode = preferenceUtil.getInt(Config.ZX_LOGIN_MODE);//登录模式
        String name = preferenceUtil.getString("userName");//userName
        // Only the stored password goes into this URL; this reload always uses api_ilist, whatever
        // the login mode.
        String passWord = preferenceUtil.getString("passWord");//passWord

        String url = Config.SERVER_URL + "api_ilist.php?imei=" + device.imei + "&pw=" + passWord + "&exp=1&tm=" + MapUtil.getzone(this);


        // 日志中隐藏密码
        IOUtils.log(getApplicationContext(), url.replaceAll("(pw=|@)[^&]*", "$1***"));
        // Uses the shorter Config.TIMEOUT, while read_data uses Config.RTIMEOUT.
        OkHttpUtils.get().url(url)
                .addHeader("User-Agent", Config.AGENT)
                .build()
                .connTimeOut(Config.TIMEOUT)
                .readTimeOut(Config.TIMEOUT)
                .writeTimeOut(Config.TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        IOUtils.ChangeIP(96);
                        if (mProgressDilog != null)
                            mProgressDilog.dissmissProgressDilog();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        IOUtils.log(getApplicationContext(), response);

                        // Measured from the timestamp set before the request; a reply that takes 3
                        // seconds or more (s is fractional, so 3.0 s counts) calls
                        // IOUtils.ChangeIP(22).
                        long l = System.currentTimeMillis() - Config.logTime;
                        float s = l / 1000f; // 毫秒转秒
                        if (s >= 3) {
                            IOUtils.ChangeIP(22);
                        }
                        if (mProgressDilog != null)
                            mProgressDilog.dissmissProgressDilog();

                        // manejo de informacion retornada desde el servidor
                        if (response.length() != 18 && !response.contains("Err")) {
                            try {
                                JSONArray device_list = new JSONArray(response);
                                JSONObject jsonObject = device_list.getJSONObject(0);
                                MelviDorApplication.currentDevice = new DeviceInfo(jsonObject);


                            } catch (Exception e) {
                            }
                        }

                    }
                });


    }


    /**
     * 获取当前网络状态
     *
     * @param context context
     * @return true - 联网，false - 未联网
     */
    private boolean isNetworkConnected(Context context) {
        // Returns true only when a context is given, an active network exists and it reports
        // itself available; a missing service or any exception gives false.
        if (context != null) {
            try {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mNetworkInfo = mConnectivityManager
                        .getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    return mNetworkInfo.isAvailable();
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
        // Removes this screen from ActivityCollector's registry when it is destroyed.
        ActivityCollector.removeActivity(this);
    }

    /**
     * Blocking download decoded straight into a Bitmap; a connect timeout of 0 means no timeout,
     * and Android forbids this kind of network call on the main thread. Returns null when decoding
     * fails or an IOException occurs.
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

    /**
     * 读取数据 根据mode 读取
     */
    private void read_data() {
        // The username and password come from preferences; the login mode picks which list
        // endpoint is queried.
        String name = preferenceUtil.getString("userName");//userName
        String passWord = preferenceUtil.getString("passWord");//passWord
        int mode = preferenceUtil.getInt(Config.ZX_LOGIN_MODE);//登录模式

        // Stamped before the request: the callback below measures reply time from it, and
        // initDiveceInfo uses it for its one-second throttle.
        Config.logTime = System.currentTimeMillis();
        String url = "";
        if (Config.agent) {//代理登录
            // For an agent login the first character of the username is dropped, so "Xsmith" is
            // sent as agent=smith@<password>.
            url = Config.SERVER_URL + "api_aglist.php?imei=" + device.imei + "&agent=" + name.substring(1) + "@" + passWord + "&tm=" + MapUtil.getzone(this);

        } else {
            // Mode 0 queries api_mlist. Mode 1 queries api_ilist only when the username is 15
            // characters long. Any other case leaves url empty.
            if (mode == 0) {
                url = Config.SERVER_URL + "api_mlist.php?imei=" + device.imei + "&pw=" + passWord + "&tm=" + MapUtil.getzone(this);

            } else if (mode == 1) {
                if (name.length() == 15) {
                    url = Config.SERVER_URL + "api_ilist.php?imei=" + device.imei + "&pw=" + passWord + "&exp=1&tm=" + MapUtil.getzone(this);
                }
            }
        }

        // 日志中隐藏密码
        IOUtils.log(getApplicationContext(), "readdata dd: " + url.replaceAll("(pw=|@)[^&]*", "$1***"));
        // An empty URL sends no request and leaves the progress dialog as it is.
        if (!url.equals(""))
            OkHttpUtils.get().url(url)
                    .addHeader("User-Agent", Config.AGENT)
                    .build()
                    .connTimeOut(Config.RTIMEOUT)
                    .readTimeOut(Config.RTIMEOUT)
                    .writeTimeOut(Config.RTIMEOUT)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            IOUtils.log(getApplicationContext(), "dd: onError");
                            if (mProgressDilog != null)
                                mProgressDilog.dissmissProgressDilog();
                            IOUtils.ChangeIP(22);
                        }

                        @Override
                        public void onResponse(String response, int id) {

                            IOUtils.log(getApplicationContext(), "detail: " + response);
                            // Integer division truncates, so the IP switch needs at least 6000 ms:
                            // 5999 ms gives s = 5 and nothing happens, while 6000 ms gives 6.
                            long l = System.currentTimeMillis() - Config.logTime;
                            long s = l / 1000; // 毫秒转秒
                            if (s > 5) {
                                IOUtils.ChangeIP(22);
                            }

                            // Uses the same gate as initDiveceInfo; in both branches the progress
                            // dialog is dismissed.
                            if (response.length() != 18 && !response.contains("Err")) {
                                try {
                                    JSONArray device_list = new JSONArray(response);
                                    IOUtils.log(getApplicationContext(), "list: " + response);
                                    // Fields are read only when the reply text contains "device"
                                    // somewhere. Each getString or getInt throws if its key is
                                    // missing; the catch below then stops the update, shows
                                    // fail_to_get_data and leaves the views already set unchanged.
                                    if (response.indexOf("device") > -1) {
                                        JSONObject jsonObject = device_list.getJSONObject(0);
                                        // device id
                                        String imei = jsonObject.getString("imei");

                                        // Agent logins show the username without its first
                                        // character, matching the agent value sent in the URL.
                                        DeviceDetail.this.name = preferenceUtil.getString("userName");


                                        if (Config.agent)
                                            tvCount.setText(DeviceDetail.this.name.substring(1));
                                        else
                                            tvCount.setText(DeviceDetail.this.name);


                                        String deviceName = jsonObject.getString("name");//名字
                                        tvName.setText(deviceName);//名字

                                        String sv = jsonObject.getString("ver");
                                        // The version line is built from the phone model, the SDK
                                        // level and the ver and carno of the locally held device,
                                        // not from the reply.
                                        tvVer.setText(android.os.Build.MODEL + "_" + Build.VERSION.SDK_INT + "_" + device.ver + "_" + device.carno);

                                        String iccid = jsonObject.getString("iccid");//卡号
                                        // org.json's getString turns a JSON null into the text
                                        // "null", which is why that string is treated the same as
                                        // empty.
                                        if (!TextUtils.isEmpty(iccid) && iccid != null && !iccid.equals("null")) {
                                            tvccid.setText(iccid);//卡号
                                        } else {
                                            tvccid.setText("");//卡号
                                        }

                                        String startTime = jsonObject.getString("startdate");
                                        if (!TextUtils.isEmpty(startTime) && startTime != null && !startTime.equals("null")) {
                                            tvStartTime.setText(startTime);
                                        } else {
                                            tvStartTime.setText("");
                                        }

                                        // An expiry date shows the end-time row; a missing one
                                        // hides it completely (GONE) so it takes no space.
                                        String endTime = jsonObject.getString("expdate");
                                        if (!TextUtils.isEmpty(endTime) && endTime != null && !endTime.equals("null")) {
                                            tvEndTime.setText(endTime);
                                            LYEndTime.setVisibility(View.VISIBLE);
                                        } else {
                                            tvEndTime.setText("");
                                            LYEndTime.setVisibility(View.GONE);
                                        }

                                        // Markers 0 to 10 map to the bundled drawables m0 to m10.
                                        // Any other value, including negatives, shows m11 first,
                                        // then looks for a custom icon cached under the chat
                                        // folder as <imei>.ads.
                                        int marker = jsonObject.getInt("marker");

                                        if (marker == 0) {
                                            tvmarker.setBackgroundResource(R.drawable.m0);
                                        } else if (marker == 1) {
                                            tvmarker.setBackgroundResource(R.drawable.m1);
                                        } else if (marker == 2) {
                                            tvmarker.setBackgroundResource(R.drawable.m2);
                                        } else if (marker == 3) {
                                            tvmarker.setBackgroundResource(R.drawable.m3);
                                        } else if (marker == 4) {
                                            tvmarker.setBackgroundResource(R.drawable.m4);
                                        } else if (marker == 5) {
                                            tvmarker.setBackgroundResource(R.drawable.m5);
                                        } else if (marker == 6) {
                                            tvmarker.setBackgroundResource(R.drawable.m6);
                                        } else if (marker == 7) {
                                            tvmarker.setBackgroundResource(R.drawable.m7);
                                        } else if (marker == 8) {
                                            tvmarker.setBackgroundResource(R.drawable.m8);
                                        } else if (marker == 9) {
                                            tvmarker.setBackgroundResource(R.drawable.m9);
                                        } else if (marker == 10) {
                                            tvmarker.setBackgroundResource(R.drawable.m10);
                                        } else {

                                            tvmarker.setBackgroundResource(R.drawable.m11);
                                            try {
                                                String p = IOUtils.DataLoc(getApplicationContext(), "chat") + "/" + device.imei + ".ads";
                                                File aDir = new File(p);
                                                if (aDir.exists()) {

                                                    // A cached icon replaces the m11 placeholder at
                                                    // once.
                                                    Bitmap route12 = DrawableUtil.getLoacalBitmap(p); // 本地路径
                                                    Drawable drawble12 = DrawableUtil.getDrawbleFormBitmap(DeviceDetail.this, route12);
                                                    tvmarker.setBackgroundDrawable(drawble12);

                                                } else {
                                                    String icon = "http://www.tracker-icons.example/icon/" + device.imei + ".png";
                                                    // A downloaded icon is only saved to the cache path;
                                                    // the view keeps m11 until a later refresh finds the
                                                    // cached file.
                                                    ImageUtil.getWebPicture(DeviceDetail.this, icon, device.imei, 1, new ImageUtil.ImageCallback() {

                                                        @Override
                                                        public void onCallbackOfImage(Bitmap listsBean) {

                                                            if (listsBean != null) {
                                                                ImageUtil.saveBitmap(listsBean, p);
                                                            }
                                                        }
                                                    });
                                                }
                                            } catch (Exception e) {
                                                // Any failure while loading the custom icon falls
                                                // back to the m11 placeholder.
                                                tvmarker.setBackgroundResource(R.drawable.m11);
                                            }

                                        }
                                        String log = jsonObject.getString("log");


                                        // The prefix check is case-sensitive: "IN..." means
                                        // online, "Out..." or "OUT..." means offline, and anything
                                        // else, "out" for example, shows nodata.
                                        if (log.startsWith("IN")) {
                                            tvstatus.setText(UIUtils.getString(R.string.online));
                                        } else if (log.startsWith("Out") || log.startsWith("OUT")) {
                                            tvstatus.setText(DeviceStatusStringUtils.getOffline());
                                        } else {
                                            tvstatus.setText(UIUtils.getString(R.string.nodata));
                                        }


                                        String baidu = jsonObject.getString("baidu");

                                        // The baidu text gets the same empty and "null" handling
                                        // as the other text fields.
                                        if (!TextUtils.isEmpty(baidu) && baidu != null && !baidu.equals("null")) {
                                            tvBaidu.setText(baidu);
                                        } else {
                                            tvBaidu.setText("");
                                        }


                                    }
                                } catch (Exception e) {
                                    // Catches JSON errors, missing keys and a reply that is not an
                                    // array.
                                    Toast.makeText(DeviceDetail.this, UIUtils.getString(R.string.fail_to_get_data), Toast.LENGTH_SHORT).show();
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

}
