/*
 * Performs user logout: logout asks for confirmation on the top activity, and clearData wipes the
 * stored session, local records and application-wide state. When online, clearData then calls
 * initPushStatus(3), which stops push and has SubmitToken report the push token to the server. The
 * request callbacks, or endLogout directly when offline, dismiss the progress dialog and hand over
 * to LoginActivity. mContext and mProgressBar are shared between these steps and set to null on
 * cancel or in endLogout, so later callbacks find no dialog. SubmitToken also serves the values 1
 * and 2, sending account details and toasting the result.
 */
package com.melvidor.gps365;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.melvidor.gps365.base.BaseContentActivity;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.sql.SQLiteHandler;
import com.melvidor.gps365.startact.LoginActivity;
import com.melvidor.gps365.util.ActivityCollector;
import com.melvidor.gps365.util.CommonUtils;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.NetUtil;
import com.melvidor.gps365.util.SharedPreferenceUtil;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.widget.MProgressDilog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginOutHelper {

    /**
     * Created eagerly when the class loads, so the constructor reads the shared preferences and
     * the current device at that moment; device keeps pointing at that object even after
     * currentDevice is later replaced or set to null.
     */
    public static LoginOutHelper mInstance = new LoginOutHelper();
    /**
     * Top activity captured by logout; used for dialogs, the time zone in request URLs and the
     * error callback, and reset to null on cancel or in endLogout.
     */
    private Activity mContext;
    private final String tag = "CommonHelper";
    private SharedPreferenceUtil preferenceUtil;

    private DeviceInfo device;

    public LoginOutHelper() {
        preferenceUtil = MelviDorApplication.getSharedPreferenceUtil();
        device = MelviDorApplication.currentDevice;
    }

    private MProgressDilog mProgressBar;

    /**
     * Must run on the main thread since it builds dialogs; the progress dialog is created up front
     * but only shown after the user confirms.
     */
    public void logout() {
        mContext = ActivityUtils.getTopActivity();
        mProgressBar = new MProgressDilog(mContext);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
            .setTitle(UIUtils.getString(R.string.logout_set))
            .setPositiveButton(UIUtils.getString(R.string.yes), (dialog, whichButton) -> {
                // The progress dialog is dismissed inside the request callbacks, or at once when
                // offline.
                getProgressDialog().showProgressDilog(null);
                clearData();
        }).setNegativeButton(mContext.getString(R.string.no), (dialog, whichButton) -> {
            dialog.dismiss();
            mProgressBar = null;
            mContext = null;
        }).setOnCancelListener(dialog -> {
            mProgressBar = null;
            mContext = null;
        });
        builder.create().show();
    }

    private void clearData() {
        try {
            // Every local step sits in one try with an empty catch, so a failure ends the wipe
            // early and skips the rest, but the network step below still runs.
            MelviDorApplication.mInstance.isLogon = false;
            SQLiteHandler db = new SQLiteHandler();
            db.setSqLite(tag, Utils.getApp());
            try {
                // Alert and chat rows are deleted for the IMEI still current here; currentImei is
                // emptied further down, so these deletes must stay before that.
                db.sqlite.alertHelper.delrecords(MelviDorApplication.currentImei);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                db.sqlite.chatHelper.delrecords(MelviDorApplication.currentImei);
            } catch (Exception e) {
                e.printStackTrace();
            }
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
            preferenceUtil.remove(Config.ILIST);
            Config.agent = false;
            preferenceUtil.remove(Config.agentdata);
            preferenceUtil.putString(BaseContentActivity.ZX_LASTSENDTOKEN, "");
            preferenceUtil.putBoolean(Config.ISREGU, false);
            preferenceUtil.putString(Config.alevel, "");

            preferenceUtil.putString("lastimei", "");
            preferenceUtil.putString("preimei", "");

            MelviDorApplication.currentName = "";
            MelviDorApplication.currentImei = "";
            MelviDorApplication.currentIcon = 0;
            MelviDorApplication.currentDevice = null;
            MelviDorApplication.initData("");
            device.name = "";
            device.imei = "";


            preferenceUtil.putString(BaseContentActivity.ZX_LASTSENDTOKEN, "");
            preferenceUtil.remove(BaseContentActivity.ZX_LASTSENDTOKEN);
            Config.tokentime = 0;

            MelviDorApplication ws = (MelviDorApplication) Utils.getApp();
            ws.bindPushMessageService = false;
            if (MelviDorApplication.currentDeviceList != null)
                MelviDorApplication.currentDeviceList.clear();
        } catch (Exception e) {
        }
        // Connectivity is checked here as well as in initPushStatus so that the offline case ends
        // the logout instead of reaching its no-network toast.
        try {
            // When offline no request is sent, so the progress dialog is dismissed and the login
            // screen opened here.
            if (NetUtil.isNetworkConnected(Utils.getApp()))
                initPushStatus(3);
            else
                endLogout(mContext);
        } catch (Exception e) {
        }
        // The request above is asynchronous, so push is marked off and PUSH_OFF broadcast right
        // away, before the server replies; sendBroadcast uses the application context, so it works
        // after endLogout has cleared mContext.
        MelviDorApplication.push = false;
        Intent intent = new Intent();
        intent.setAction("PUSH_OFF");
        intent.putExtra("msg", "PUSH_OFF");
        sendBroadcast(intent);

    }

    /**
     * first selects the push action: 1 resumes push and any other value stops it; the same value
     * is passed on to SubmitToken to choose the URL.
     */
    private void initPushStatus(int first) {
        if (NetUtil.isNetworkConnected(Utils.getApp())) {
            if (first == 1) {
                PushManager.resumeWork(Utils.getApp());
            } else {
                PushManager.stopWork(Utils.getApp());
            }
            String ss = MelviDorApplication.channelId;
            // Dashes and spaces are stripped from the registered name, e.g. " ab-c d " becomes
            // "abcd", before it is sent as the name parameter.
            String userName = preferenceUtil.getString(Config.ZX_REGU_NAME).trim()
                .replace("-", "").replace(" ", "");
            SubmitToken(userName, first);
        } else {
            Toast.makeText(Utils.getApp(), UIUtils.getString(R.string.net_no_link),
                Toast.LENGTH_SHORT).show();
        }

    }

    private void SubmitToken(final String name, final int first) {
        String url;
        // Start time for the request, read back in onResponse to judge how slow the reply was.
        Config.LogTime = System.currentTimeMillis();
        String userName = preferenceUtil.getString("userName");
        final int alertMode = preferenceUtil.getInt(Config.ZX_ALERT_MODE);
        int loginMode = preferenceUtil.getInt(Config.ZX_LOGIN_MODE);
        // For 1 and 2 the account is identified by the stored userName, sent as imei when the
        // login mode is 1 and as login otherwise, together with the name, alert mode and the a1 to
        // a3 values. Any other value, such as 3 at logout, sends only the push token and time
        // zone, so the URL does not use the login preferences cleared earlier.
        if (first == 1 || first == 2) {
            if (loginMode == 1) {
                url = Config.SERVER_URL + "api_token.php?imei=" + userName + "&token="
                    + MelviDorApplication.channelId + "&name=" + name
                    + "&push=" + alertMode + "&sp=bd&a1=" + Config.a1 + "&a2=" + Config.a2
                    + "&a3=" + Config.a3 + "&tm=" + MapUtil.getzone(mContext);
            } else {
                url = Config.SERVER_URL + "api_token.php?login=" + userName + "&token="
                    + MelviDorApplication.channelId + "&name=" + name
                    + "&push=" + alertMode + "&sp=bd&a1=" + Config.a1 + "&a2=" + Config.a2
                    + "&a3=" + Config.a3 + "&tm=" + MapUtil.getzone(mContext);
            }
        } else {
            url = Config.SERVER_URL + "api_token.php?token=" + MelviDorApplication.channelId
                + "&tm=" + MapUtil.getzone(mContext);
        }
        IOUtils.log(Utils.getApp(), url);
        OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT).build()
            .connTimeOut(Config.TIMEOUT)
            .readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT)
            .execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception arg0, int arg1) {
                    // If the activity captured at logout is no longer usable, the callback stops
                    // here, so neither the dialog dismissal nor endLogout runs.
                    if (!CommonUtils.isAvailableActivity(mContext)) return;
                    Toast.makeText(mContext, UIUtils.getString(R.string.net_error),
                        Toast.LENGTH_SHORT).show();
                    if (getProgressDialog() != null) {
                        getProgressDialog().dissmissProgressDilog();
                    }
                    IOUtils.ChangeIP(22);
                    if (first == 3) {
                        endLogout(mContext);
                    }
                }

                @Override
                public void onResponse(String response, int arg1) {
                    // Unlike onError, this reads the current top activity rather than mContext,
                    // and stops if that activity cannot be used.
                    Activity activity = ActivityUtils.getTopActivity();
                    if (!CommonUtils.isAvailableActivity(activity)) return;
                    // Whole seconds elapsed, truncated: a 3999 ms reply gives 3 and keeps the
                    // server, while 4000 ms gives 4 and calls ChangeIP.
                    long r = (System.currentTimeMillis() - Config.LogTime) / 1000;
                    if (r > 3) {
                        IOUtils.ChangeIP(22);
                    }
                    boolean bad = false; // 错误
                    // A reply of exactly 18 characters, or one containing "Err", skips parsing; it
                    // dismisses the dialog and, at logout, still opens the login screen.
                    if (response.length() == 18 || response.contains("Err")) {
                        bad = true;
                    }
                    if (!bad) {
                        try {
                            // Only the first object of the reply array is read; a missing key
                            // throws, and the empty catch leaves every later field with its
                            // previous value.
                            JSONObject jsonObject1 = new JSONArray(response).getJSONObject(0);
                            Config.PFPAY = jsonObject1.getString("pffee");
                            preferenceUtil.putString(Config.PFPAY, Config.PFPAY);
                            Config.GGPAY = jsonObject1.getString("ggfee");
                            preferenceUtil.putString(Config.GGPAY, Config.GGPAY);
                            Config.VOICE = jsonObject1.getString("voice").toUpperCase();
                            preferenceUtil.putString(Config.ZX_VOICE, Config.VOICE);
                            Config.HEALTH = jsonObject1.getString("health").toUpperCase();
                            preferenceUtil.putString(Config.ZX_HEALTH, Config.HEALTH);
                            Config.SILENT = jsonObject1.getString("silent").toUpperCase();
                            preferenceUtil.putString(Config.ZX_SILENT, Config.SILENT);
                            Config.FIND = jsonObject1.getString("find").toUpperCase();
                            preferenceUtil.putString(Config.ZX_FIND, Config.FIND);
                            Config.SUP = jsonObject1.getString("contact").toUpperCase();
                            preferenceUtil.putString(Config.ZX_SUP, Config.SUP);
                            Config.ALARM = jsonObject1.getString("alarm").toUpperCase();
                            preferenceUtil.putString(Config.ZX_ALARM, Config.ALARM);
                            Config.S1 = jsonObject1.getString("s1");
                            Config.S2 = jsonObject1.getString("s2");
                            Config.S3 = jsonObject1.getString("s3");
                            Config.B1 = jsonObject1.getString("b1");
                            Config.B2 = jsonObject1.getString("b2");
                            Config.B3 = jsonObject1.getString("b3");
                            // These values are stored under keys equal to the values themselves.
                            preferenceUtil.putString(Config.S1, Config.S1);
                            preferenceUtil.putString(Config.S2, Config.S2);
                            preferenceUtil.putString(Config.S3, Config.S3);
                            preferenceUtil.putString(Config.B1, Config.B1);
                            preferenceUtil.putString(Config.B2, Config.B2);
                            preferenceUtil.putString(Config.B3, Config.B3);
                            String ans = Config.S1;
                            Config.ADV1 = ans.substring(ans.indexOf("/adv/") + 5);

                            ans = Config.S2;
                            Config.ADV2 = ans.substring(ans.indexOf("/adv/") + 5);

                            ans = Config.S3;
                            Config.ADV3 = ans.substring(ans.indexOf("/adv/") + 5);

                            preferenceUtil.putString(Config.ADV1, Config.ADV1);
                            preferenceUtil.putString(Config.ADV2, Config.ADV2);
                            preferenceUtil.putString(Config.ADV3, Config.ADV3);
                        } catch (Exception e) {
                        }
                        response.indexOf("UPDATEAPP");
                        if (first != 3) {
                            // Outside logout, a reply containing "http" or an upper-case "Y"
                            // counts as success for the toast.
                            if (response.indexOf("http") > -1
                                || response.indexOf("Y") > -1) {
                                Toast.makeText(activity,
                                        UIUtils.getString(R.string.success_send),
                                        Toast.LENGTH_SHORT)
                                    .show();
                            } else {
                                Toast.makeText(activity,
                                        UIUtils.getString(R.string.send_fail),
                                        Toast.LENGTH_SHORT)
                                    .show();
                            }
                        } else if (first == 3) {
                            endLogout(activity);
                        }
                        if (getProgressDialog() != null) {
                            getProgressDialog().dissmissProgressDilog();
                        }
                    } else {
                        if (getProgressDialog() != null) {
                            getProgressDialog().dissmissProgressDilog();
                        }
                        if (first == 3) {
                            endLogout(activity);
                        }
                    }
                }
            });
    }

    public void sendBroadcast(Intent intent) {
        Utils.getApp().sendBroadcast(intent);
    }

    /**
     * May return null once the dialog was cancelled or endLogout has run, hence the null checks at
     * every call.
     */
    private MProgressDilog getProgressDialog() {
        return mProgressBar;
    }

    /**
     * Dismisses the progress dialog, then, if the activity is usable, calls
     * ActivityCollector.finishAll and starts LoginActivity with an empty userName from the given
     * activity before finishing it. The references are cleared even when the activity is gone, so
     * a later call finds no dialog to dismiss.
     */
    private void endLogout(Activity activity) {
        if (getProgressDialog() != null) {
            getProgressDialog().dissmissProgressDilog();
        }
        if (CommonUtils.isAvailableActivity(activity)) {
            ActivityCollector.finishAll();
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("userName", "");
            activity.startActivity(intent);
            activity.finish();
        }
        mProgressBar = null;
        mContext = null;
    }

}
