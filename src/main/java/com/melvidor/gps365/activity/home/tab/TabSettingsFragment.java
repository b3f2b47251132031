/*
 * Drives the settings tab for the selected tracking device. It shows the device's IMEI, marker
 * icon, name and position interval, and opens screens or dialogs for map choice, Google key entry,
 * device switches, the overspeed limit, restore, logout and account deletion. Device switches flow
 * in three steps: a server read fills static Config fields, a dialog's toggles write pending
 * values into one-slot arrays, and SubmitReq copies those values into Config on a 'Y' reply and
 * re-encodes them into the device's hex onoff string. Each OkHttp request is a GET built by string
 * concatenation, and each of its callbacks first checks that the host activity is still usable.
 * Logout, restore and account deletion share local cleanup of SQLite records, preferences and
 * application statics.
 */
package com.melvidor.gps365.activity.home.tab;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.android.pushservice.PushManager;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.activity.AboutActivity;
import com.melvidor.gps365.activity.ConsoleActivity;
import com.melvidor.gps365.activity.debug.DebugHomeActivity;
import com.melvidor.gps365.api.HealthCommonResponse;
import com.melvidor.gps365.api.HttpHelper;
import com.melvidor.gps365.base.BaseContentActivity;
import com.melvidor.gps365.base.TabBaseFragment2;
import com.melvidor.gps365.base.Tcp;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.menuact.FaqActivity;
import com.melvidor.gps365.menuact.LocModeActivity;
import com.melvidor.gps365.menuact.PrivacyActivity;
import com.melvidor.gps365.sql.SQLiteHandler;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.startact.LoginActivity;
import com.melvidor.gps365.startact.WelcomeActivity;
import com.melvidor.gps365.titleact.ChangePswActivity;
import com.melvidor.gps365.titleact.DeviceDetail;
import com.melvidor.gps365.titleact.PaymentActivity;
import com.melvidor.gps365.util.ActivityCollector;
import com.melvidor.gps365.util.CommonUtils;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.DeviceHelper;
import com.melvidor.gps365.util.DeviceStatusStringUtils;
import com.melvidor.gps365.util.DialogHelper;
import com.melvidor.gps365.util.DrawableUtil;
import com.melvidor.gps365.util.FileUtils;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.ImageUtil;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.NetUtil;
import com.melvidor.gps365.util.StringUtils;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.widget.MProgressDilog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Switch state lives in static Config fields (setled, setsound, setrec, setcall, setmot, setspd),
 * visible outside this fragment. initLocalData zeroes them, read_data and initData() fill them
 * from the server or from device.onoff, and SubmitReq and changeVibStatus update them after a
 * successful reply.
 */
public class TabSettingsFragment extends TabBaseFragment2 {
    private DeviceInfo device;
    /**
     * Holds whichever AlertDialog was created last: the switch dialog or the overspeed dialog. The
     * overspeed dialog overwrites it, so that dialog's cancel and confirm buttons dismiss the
     * overspeed dialog and not the switch dialog beneath it.
     */
    private AlertDialog dialog;
    /**
     * The Google key entry dialog built in showggkey. Both of its buttons dismiss it through this
     * field, so it must be assigned before either button can be tapped.
     */
    private AlertDialog ggdialog;
    private NotificationManager notificationManager;
    /**
     * Input field of the overspeed dialog. It is reassigned each time that dialog is built and is
     * read only by that dialog's confirm button.
     */
    private EditText etTime;
    /**
     * Labels for the map picker in selmap. Index 0 is always Google, and index 1 exists only when
     * the host activity allows more than Google. selmap turns an index i into map type i + 2.
     */
    private String[] mapLables;
    private TextView tvvTitle, tvuptimes;
    /**
     * Optional phone number for request 43. SubmitReq adds it as a tel parameter only when it is
     * not empty; otherwise 43 uses the plain request URL.
     */
    private String soundCall = "";
    private TextView mTvDeviceName;
    /**
     * Each one-element array holds the value (0 or 1) that a switch toggle just chose, for motion,
     * LED, recording, call and sound. SubmitReq copies led, rec, call and sound into Config only
     * after a 'Y' reply, so Config keeps the last confirmed state. mot is passed straight to
     * changeVibStatus instead.
     */
    final int[] mot = new int[1];
    final int[] led = new int[1];
    final int[] rec = new int[1];
    final int[] call = new int[1];
    final int[] sound = new int[1];
    /**
     * Login name from preferences. initData() and SubmitToken reload it before use, and
     * SubmitToken sends it as the imei or login parameter.
     */
    String userName = "";
    @BindView(R.id.tvimei)
    TextView tvimei;
    @BindView(R.id.imgimei)
    TextView imgimei;
    @BindView(R.id.ll_map_settings)
    LinearLayout mLlMapSettings;

    /**
     * Fetches the selected device's settings from the server and, when the reply parses, builds
     * and shows the device-switch dialog. The reply fills device.sec and the Config switch fields
     * first, so every toggle below starts from the server's state. All listeners are created
     * inside this callback and capture this dialog's own views. Any exception while parsing or
     * building ends in a network-error toast, and no dialog appears.
     */
    private void read_data() {
        // Drops the call if another throttled request started less than 500 ms ago. Config.logTime
        // is shared by every throttled request in this fragment, so a tap right after any of them
        // is ignored without a message.
        if (System.currentTimeMillis() - Config.logTime < 500) return;
        Config.logTime = System.currentTimeMillis();
        // Config.LogTime is a separate field from logTime. It is the start time the response
        // handler compares against to decide whether the reply was slow.
        Config.LogTime = System.currentTimeMillis();//访问服务器
        mProgressDilog.showProgressDilog(null);
        // The URL carries the current IMEI and MapUtil.getzone's time-zone value. The full URL is
        // written to the app log before sending.
        String strUrl = Config.SERVER_URL + "api_setting.php?imei=" + MelviDorApplication.currentImei + "&tm="
                + MapUtil.getzone(mContext);
        IOUtils.log(getApplicationContext(), strUrl);
        OkHttpUtils.get().url(strUrl).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A reply can arrive after the user has left the screen. This check stops all UI
                // work when the host activity is no longer usable.
                if (!CommonUtils.isAvailableActivity((Activity) TabSettingsFragment.this.mContext)) return;
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
                // On a transport error the server address is switched through IOUtils.ChangeIP,
                // with the same argument as the slow-reply case below.
                IOUtils.ChangeIP(22);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!CommonUtils.isAvailableActivity((Activity) TabSettingsFragment.this.mContext)) return;
                IOUtils.log(getApplicationContext(), response);
                // The elapsed time is divided into whole seconds. A reply after 3999 ms gives 3
                // and does not switch servers; one after 4000 ms gives 4 and calls ChangeIP, but
                // the reply is still processed normally.
                if ((System.currentTimeMillis() - Config.LogTime) / 1000 > 3) {
                    IOUtils.ChangeIP(22);
                }
                // A reply exactly 18 characters long, or one containing 'Err', counts as failure.
                // In that case only the progress dialog is hidden, with no toast.
                if ((response.length() != 18) & (!response.contains("Err"))) {
                    try {
                        // The reply is a JSON array, and its first object holds string fields. sec
                        // and mot go through Integer.parseInt, so a non-numeric value throws and
                        // lands in the catch below.
                        JSONObject jsonObject = new JSONArray(response).getJSONObject(0);
                        device.sec = Integer.parseInt(jsonObject.getString("sec"));
                        Config.setmot = Integer.parseInt(jsonObject.getString("mot"));
                        Config.montel = jsonObject.getString("montel");
                        Config.devicetel = jsonObject.getString("devicetel");
                        String s = jsonObject.getString("speed");
                        // speed may be 'null' or empty. In that case Config.setspd keeps its
                        // previous value.
                        if (!s.equals(null) & !s.equals("null") & !s.equals("")) {
                            Config.setspd = Integer.parseInt(jsonObject.getString("speed"));
                        }
                        s = jsonObject.getString("onoff");
                        if (!s.equals(null) & !s.equals("null") & !s.equals("")) {
                            // onoff is parsed as hexadecimal, so 'd' becomes 13. The checks below
                            // split it into four switches. For 13 they give LED 1, sound 0,
                            // recording 1 and call 1, which is the same 13 that SubmitReq rebuilds
                            // from those flags (1 + 12).
                            int o = Integer.parseInt(jsonObject.getString("onoff"), 16);
                            // LED is on for every odd value from 1 to 15, which is when the lowest
                            // bit is set.
                            if ((o == 1) | (o == 3) | (o == 5) | (o == 7) | (o == 9) | (o == 11) | (o == 13) | (o == 15)) {
                                Config.setled = 1;
                            } else Config.setled = 0;
                            // Sound is on for 2, 3, 6, 7, 10 and 11, and for any value of 14 or
                            // more.
                            if ((o == 2) | (o == 3) | (o == 6) | (o == 7) | (o == 10) | (o == 11) | (o >= 14))
                                Config.setsound = 1;
                            else Config.setsound = 0;
                            // Recording is on for 4 to 7 and for any value of 12 or more.
                            if ((o == 4) | (o == 5) | (o == 6) | (o == 7) | (o >= 12)) Config.setrec = 1;
                            else Config.setrec = 0;
                            // Call is on for 8, 9 and any value of 10 or more. Values 12 to 15
                            // therefore turn both recording and call on, which matches the
                            // combined +12 that SubmitReq encodes.
                            if ((o == 8) | (o == 9) | (o >= 10)) Config.setcall = 1;
                            else Config.setcall = 0;
                        }
                        final AlertDialog.Builder builder = new AlertDialog.Builder(
                                TabSettingsFragment.this.mContext);
                        // 底层样式
                        View view = View.inflate(mContext, R.layout.dialog_onoff, null);
                        // 设置样式
                        final ToggleButton tbMap = view.findViewById(R.id.tbPushStatus);
                        final ToggleButton tbVibStatus = view.findViewById(R.id.tbVibStatus);
                        final ToggleButton tbLedStatus = view.findViewById(R.id.tbLedStatus);
                        final ToggleButton tbRecStatus = view.findViewById(R.id.tbRecStatus);
                        final ToggleButton tbRecTF = view.findViewById(R.id.tbRecTF);
                        final ToggleButton tbSpkStatus = view.findViewById(R.id.tbspkStatus);
                        final ToggleButton tbCallStatus = view.findViewById(R.id.tbCallStatus);
                        LinearLayout ll_recStatus = view.findViewById(R.id.recStatus);
                        LinearLayout ll_tfStatus = view.findViewById(R.id.tfStatus);
                        LinearLayout ll_callStatus = view.findViewById(R.id.callStatus);
                        LinearLayout ll_spkStatus = view.findViewById(R.id.spkStatus);
                        LinearLayout ll_spdStatus = view.findViewById(R.id.spdStatus);
                        LinearLayout lls = view.findViewById(R.id.lls);
                        LinearLayout llr = view.findViewById(R.id.llr);
                        LinearLayout llled = view.findViewById(R.id.llled);
                        // Defaults before the model checks: the speaker row is shown, and the TF,
                        // recording and call rows are hidden. The model checks below only hide
                        // rows, except the speed row, which they can make visible.
                        ll_spkStatus.setVisibility(View.VISIBLE);
                        ll_tfStatus.setVisibility(View.GONE);
                        ll_recStatus.setVisibility(View.GONE);
                        ll_callStatus.setVisibility(View.GONE);
                        // device.device holds a model string. For example, a model starting with
                        // '818' hides the speaker row here because it starts with '8'. It is also
                        // caught by the next check, which hides the lls, llr and llled rows.
                        if (device.device.startsWith("8")) {
                            ll_spkStatus.setVisibility(View.GONE);
                        } else if (device.device.equals("310P")) {
                            ll_spkStatus.setVisibility(View.GONE);
                        }
                        if (device.device.startsWith("818")) {
                            lls.setVisibility(View.GONE);
                            llr.setVisibility(View.GONE);
                            llled.setVisibility(View.GONE);
                        }
                        // The overspeed row appears for models '605' and '615' and for any model
                        // containing 'C' or 'L'. onResume uses the same test to show the interval
                        // in raw seconds.
                        if (device.device.equals("605") | device.device.equals("615") | device.device.contains("C") | device.device.contains("L"))
                            ll_spdStatus.setVisibility(View.VISIBLE);
                        if (device.device.contains("C")) ll_tfStatus.setVisibility(View.GONE);
                        if (device.device.startsWith("9")) ll_tfStatus.setVisibility(View.GONE);
                        if (device.device.contains("E")) ll_spkStatus.setVisibility(View.GONE);
                        // tvs and tvr are the shutdown and restart actions, wired below. They sit
                        // in the layout's lls and llr rows, which the '818' check hides.
                        final TextView tvShutdown = view.findViewById(R.id.tvs);
                        final TextView tvRestart = view.findViewById(R.id.tvr);
                        // The push toggle reflects both the stored alert mode and the system
                        // setting. Alert mode 2, or disabled app notifications, shows it as off.
                        if ((preferenceUtil.getInt(Config.ZX_ALERT_MODE) == 2) | !NotificationUtils.areNotificationsEnabled()) {
                            tbMap.setBackgroundResource(R.drawable.login_bg_off);
                            tbMap.setChecked(false);
                        } else {
                            tbMap.setBackgroundResource(R.drawable.login_bg_on);
                            tbMap.setChecked(true);
                        }
                        // A value other than 0 or 1 leaves the toggle in its layout default. The
                        // same holds for sound and LED below.
                        if (Config.setmot == 0) {
                            tbVibStatus.setBackgroundResource(R.drawable.login_bg_off);
                            tbVibStatus.setChecked(false);
                        } else if (Config.setmot == 1) {
                            tbVibStatus.setBackgroundResource(R.drawable.login_bg_on);
                            tbVibStatus.setChecked(true);
                        }
                        if (Config.setsound == 0) {
                            tbSpkStatus.setBackgroundResource(R.drawable.login_bg_off);
                            tbSpkStatus.setChecked(false);
                        } else if (Config.setsound == 1) {
                            tbSpkStatus.setBackgroundResource(R.drawable.login_bg_on);
                            tbSpkStatus.setChecked(true);
                        }
                        if (Config.setled == 0) {
                            tbLedStatus.setBackgroundResource(R.drawable.login_bg_off);
                            tbLedStatus.setChecked(false);
                        } else if (Config.setled == 1) {
                            tbLedStatus.setBackgroundResource(R.drawable.login_bg_on);
                            tbLedStatus.setChecked(true);
                        }
                        // Recording, call and the combined TF toggle are shown as mutually
                        // exclusive. When both flags are set, only TF is checked. With recording 1
                        // and call 0, only recording is checked. With recording 0, the call toggle
                        // follows setcall.
                        if (Config.setrec == 1 & Config.setcall == 1) {
                            tbRecTF.setBackgroundResource(R.drawable.login_bg_on);
                            tbRecTF.setChecked(true);
                            tbRecStatus.setBackgroundResource(R.drawable.login_bg_off);
                            tbRecStatus.setChecked(false);
                            tbCallStatus.setBackgroundResource(R.drawable.login_bg_off);
                            tbCallStatus.setChecked(false);
                        } else {
                            if (Config.setrec == 0) {
                                tbRecTF.setBackgroundResource(R.drawable.login_bg_off);
                                tbRecTF.setChecked(false);
                                tbRecStatus.setBackgroundResource(R.drawable.login_bg_off);
                                tbRecStatus.setChecked(false);
                                if (Config.setcall == 0) {
                                    tbCallStatus
                                            .setBackgroundResource(R.drawable.login_bg_off);
                                    tbCallStatus.setChecked(false);
                                } else {
                                    tbCallStatus.setBackgroundResource(R.drawable.login_bg_on);
                                    tbCallStatus.setChecked(true);
                                }
                            } else if (Config.setrec == 1) {
                                tbRecTF.setBackgroundResource(R.drawable.login_bg_off);
                                tbRecTF.setChecked(false);
                                tbRecStatus.setBackgroundResource(R.drawable.login_bg_on);
                                tbRecStatus.setChecked(true);
                                tbCallStatus.setBackgroundResource(R.drawable.login_bg_off);
                                tbCallStatus.setChecked(false);
                            }
                        }
                        // The push toggle has no offline check. It changes the app's own push
                        // registration, not a device setting.
                        tbMap.setOnClickListener((view1) -> {
                            // With app notifications disabled at the system level, the
                            // notification dialog helper is shown and nothing else is changed.
                            if (!NotificationUtils.areNotificationsEnabled()) {
                                DialogHelper.showNotificationDialog(getActivity());
                                return;
                            }
                            // Turning push on: resume the push SDK if it is stopped, store alert
                            // mode 1, start the Tcp service, broadcast TOKENAPP + 'PUSH_ON',
                            // register the token with push=1, and record the state through
                            // FileUtils.writepush.
                            if (tbMap.isChecked()) {
                                tbMap.setBackgroundResource(R.drawable.login_bg_on);
                                if (!PushManager.isPushEnabled(mContext))
                                    PushManager.resumeWork(mContext);
                                preferenceUtil.putInt(Config.ZX_ALERT_MODE, 1);
                                MelviDorApplication.push = true;
                                try {
                                    Intent intent2 = new Intent();
                                    intent2.setClass(mContext, Tcp.class);
                                    // Any failure to start the service is swallowed so the
                                    // broadcast and the token registration still run.
                                    startService(intent2);
                                } catch (Exception e) {
                                }
                                Intent intent1 = new Intent();
                                intent1.setAction(Config.TOKENAPP + "PUSH_ON");
                                intent1.putExtra("msg", Config.TOKENAPP + "PUSH_ON");
                                sendBroadcast(intent1);
                                // SubmitToken reads ZX_ALERT_MODE when it builds its URL, so the
                                // preference must be written before this call, as it is above.
                                initPushStatus(1);
                                FileUtils.writepush(mContext);
                            } else {
                                // Turning push off runs the on path in reverse: stop the SDK,
                                // store mode 2, broadcast PUSH_OFF, send the token with push=2,
                                // and stop the Tcp service. It then deletes the local 'key' file
                                // and clears posted notifications.
                                tbMap.setBackgroundResource(R.drawable.login_bg_off);
                                if (PushManager.isPushEnabled(mContext))
                                    PushManager.stopWork(mContext);
                                preferenceUtil.putInt(Config.ZX_ALERT_MODE, 2);
                                MelviDorApplication.push = false;

                                Intent intent1 = new Intent();
                                intent1.setAction(Config.TOKENAPP + "PUSH_OFF");
                                intent1.putExtra("msg", Config.TOKENAPP + "PUSH_OFF");
                                sendBroadcast(intent1);
                                initPushStatus(2);
                                try {
                                    Intent intent2 = new Intent();
                                    intent2.setClass(mContext, Tcp.class);
                                    stopService(intent2);
                                } catch (Exception e) {
                                }
                                // The 'key' file in the folder returned by
                                // IOUtils.DataLoc(mContext, "") is removed only if it exists.
                                String dd = IOUtils.DataLoc(mContext, "") + "/key";
                                File file = new File(dd);
                                if (file.exists()) file.delete();
                                // cancel(1) removes the notification with id 1, and cancelAll then
                                // removes every other notification this app has posted.
                                notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                notificationManager.cancel(1);
                                notificationManager.cancelAll();
                            }
                        });
                        // 单击事件
                        tbVibStatus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                // Config.state false means the device is offline. The user sees
                                // the IMEI followed by the offline text, and no request is sent.
                                // Each device-switch handler in this dialog starts with this same
                                // check.
                                if (!Config.state) {
                                    Toast.makeText(mContext, device.imei + " "
                                                    + DeviceStatusStringUtils.getOffline(),
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // When DeviceHelper.showToastForSpecialDevice returns true, the
                                // handler stops before changing anything.
                                if (DeviceHelper.showToastForSpecialDevice())
                                    return;
                                if (tbVibStatus.isChecked()) {
                                    // 选中状态
                                    tbVibStatus
                                            .setBackgroundResource(R.drawable.login_bg_on);
                                    mot[0] = 1;
                                } else {
                                    // 没有选中状态
                                    tbVibStatus.setBackgroundResource(R.drawable.login_bg_off);
                                    mot[0] = 0;
                                }
                                // Motion uses its own endpoint instead of SubmitReq. Config.setmot
                                // changes only when that reply's result is 'Y'.
                                changeVibStatus(mot[0]);
                            }
                        });
                        tbLedStatus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if (!Config.state) {
                                    Toast.makeText(mContext, device.imei + " "
                                                    + DeviceStatusStringUtils.getOffline(),
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (DeviceHelper.showToastForSpecialDevice())
                                    return;
                                if (tbLedStatus.isChecked()) {
                                    // 选中状态
                                    tbLedStatus
                                            .setBackgroundResource(R.drawable.login_bg_on);
                                    led[0] = 1;
                                } else {
                                    // 没有选中状态
                                    tbLedStatus.setBackgroundResource(R.drawable.login_bg_off);
                                    led[0] = 0;
                                }
                                // The request code is 44 plus the new state: 44 turns the LED off
                                // and 45 turns it on. On success, SubmitReq copies led[0] into
                                // Config.setled.
                                SubmitReq(44 + led[0]);
                            }
                        });
                        tbRecStatus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if (!Config.state) {
                                    Toast.makeText(mContext, device.imei + " "
                                                    + DeviceStatusStringUtils.getOffline(),
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (DeviceHelper.showToastForSpecialDevice())
                                    return;
                                // Turning recording on excludes call and TF. Those toggles are
                                // unchecked and call[0] is set to 0, so a successful 41 stores
                                // setrec 1 and setcall 0.
                                if (tbRecStatus.isChecked()) {
                                    // 选中状态
                                    tbRecStatus
                                            .setBackgroundResource(R.drawable.login_bg_on);
                                    rec[0] = 1;
                                    tbCallStatus
                                            .setBackgroundResource(R.drawable.login_bg_off);
                                    tbCallStatus.setChecked(false);
                                    tbRecTF
                                            .setBackgroundResource(R.drawable.login_bg_off);
                                    tbRecTF.setChecked(false);
                                    call[0] = 0;
                                } else {
                                    // 没有选中状态
                                    tbRecStatus.setBackgroundResource(R.drawable.login_bg_off);
                                    rec[0] = 0;
                                }
                                // 40 turns recording off and 41 turns it on.
                                SubmitReq(40 + rec[0]);
                            }
                        });
                        tbRecTF.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if (!Config.state) {
                                    Toast.makeText(mContext, device.imei + " "
                                                    + DeviceStatusStringUtils.getOffline(),
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (DeviceHelper.showToastForSpecialDevice())
                                    return;
                                // TF on means recording and call together (rec 1 and call 1), and
                                // TF off clears both. The other two toggles only get the off
                                // background here.
                                if (tbRecTF.isChecked()) {
                                    // 选中状态
                                    tbRecTF
                                            .setBackgroundResource(R.drawable.login_bg_on);
                                    tbRecStatus
                                            .setBackgroundResource(R.drawable.login_bg_off);
                                    tbCallStatus
                                            .setBackgroundResource(R.drawable.login_bg_off);
                                    rec[0] = 1;
                                    call[0] = 1;
                                } else {
                                    // 没有选中状态
                                    tbRecTF.setBackgroundResource(R.drawable.login_bg_off);
                                    rec[0] = 0;
                                    call[0] = 0;
                                }
                                // 52 is off and 53 is on. SubmitReq writes both setrec and setcall
                                // for these codes.
                                SubmitReq(52 + rec[0]);
                            }
                        });
                        tbCallStatus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if (!Config.state) {
                                    Toast.makeText(mContext, device.imei + " "
                                                    + DeviceStatusStringUtils.getOffline(),
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (DeviceHelper.showToastForSpecialDevice())
                                    return;
                                // Turning call on sets rec[0] to 0 and gives the other two toggles
                                // the off background. For 42 and 43, SubmitReq copies only call[0]
                                // into setcall.
                                if (tbCallStatus.isChecked()) {
                                    // 选中状态
                                    tbCallStatus
                                            .setBackgroundResource(R.drawable.login_bg_on);
                                    tbRecStatus
                                            .setBackgroundResource(R.drawable.login_bg_off);
                                    tbRecTF
                                            .setBackgroundResource(R.drawable.login_bg_off);
                                    call[0] = 1;
                                    rec[0] = 0;
                                } else {
                                    // 没有选中状态
                                    tbCallStatus.setBackgroundResource(R.drawable.login_bg_off);
                                    call[0] = 0;
                                }
                                // 42 turns call off and 43 turns it on. With 43, soundCall is sent
                                // as tel when it is set.
                                SubmitReq(42 + call[0]);
                            }
                        });
                        tbSpkStatus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if (!Config.state) {
                                    Toast.makeText(mContext, device.imei + " "
                                                    + DeviceStatusStringUtils.getOffline(),
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (DeviceHelper.showToastForSpecialDevice())
                                    return;
                                if (tbSpkStatus.isChecked()) {
                                    // 选中状态
                                    tbSpkStatus
                                            .setBackgroundResource(R.drawable.login_bg_on);
                                    sound[0] = 1;
                                } else {
                                    // 没有选中状态
                                    tbSpkStatus.setBackgroundResource(R.drawable.login_bg_off);
                                    sound[0] = 0;
                                }
                                // 50 turns the speaker off and 51 turns it on.
                                SubmitReq(50 + sound[0]);
                            }
                        });
                        // Outside demo mode, the overspeed row opens a small dialog prefilled with
                        // device.overspeed. The demo account only gets the demo_ns toast.
                        ll_spdStatus.setOnClickListener((view1) -> {
                            if (!MelviDorApplication.demo) {
                                AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
                                View dialog = View.inflate(mContext, R.layout.dialog_overspeed, null);
                                Button btn_confirm = (Button) dialog.findViewById(R.id.confirm);
                                Button btn_cancel = (Button) dialog.findViewById(R.id.cancel);
                                // This builds a new dialog every time, so the field points at this
                                // instance's input.
                                etTime = (EditText) dialog.findViewById(R.id.etTime);
                                etTime.setText(device.overspeed + "");
                                btn_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        TabSettingsFragment.this.dialog.dismiss();
                                    }
                                });
                                btn_confirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (!Config.state) {
                                            Toast.makeText(mContext, device.imei + " "
                                                            + DeviceStatusStringUtils.getOffline(),
                                                    Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        String time1 = etTime.getText().toString().trim();
                                        if (TextUtils.isEmpty(time1)) {
                                            Toast.makeText(mContext, UIUtils.getString(R.string.empty_error), Toast.LENGTH_SHORT).show();
                                            return;
                                        } else {
                                            // The trimmed text is parsed as an int. The accepted
                                            // range is 50 to 200 inclusive, so 49 and 201 show
                                            // input_error, while 120 goes on to the network check.
                                            int spd = Integer.parseInt(time1);
                                            if ((spd > 200) | (spd < 50)) {
                                                Toast.makeText(mContext,
                                                        UIUtils.getString(R.string.input_error), Toast.LENGTH_SHORT)
                                                        .show();
                                            } else {
                                                // Without a connection, nothing is sent and a
                                                // no-link toast is shown.
                                                if (NetUtil.isNetworkConnected(mContext))
                                                    send_Spd(spd);
                                                else
                                                    Toast.makeText(
                                                            mContext,
                                                            UIUtils.getString(R.string.net_no_link),
                                                            Toast.LENGTH_SHORT)
                                                            .show();
                                            }
                                        }
                                        // The dialog closes after a send, a range error or a
                                        // missing connection. It stays open when the device is
                                        // offline or the field is empty, because those paths
                                        // return first.
                                        TabSettingsFragment.this.dialog.dismiss();
                                    }
                                });
                                builder1.setView(dialog);
                                // Assigning the shared dialog field here replaces the reference to
                                // the switch dialog. That dialog stays on screen underneath.
                                TabSettingsFragment.this.dialog = builder1.create();
                                TabSettingsFragment.this.dialog.show();
                                DialogHelper.correctDialog(TabSettingsFragment.this.dialog);
                            } else {
                                Toast.makeText(mContext, UIUtils.getString(R.string.demo_ns),
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                        // Shutdown asks for confirmation and sends request 49. Restart below works
                        // the same way with 48. The offline check runs only after the user
                        // confirms.
                        tvShutdown.setOnClickListener((view2) -> {
                            if (DeviceHelper.showToastForSpecialDevice())
                                return;
                            new AlertDialog.Builder(TabSettingsFragment.this.mContext)
                                    .setTitle(UIUtils.getString(R.string.shutdown_msg))
                                    .setMessage(UIUtils.getString(R.string.shutdown_msg1))
                                    .setPositiveButton(UIUtils.getString(R.string.yes), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (!Config.state) {
                                                Toast.makeText(TabSettingsFragment.this.mContext, TabSettingsFragment.this.device.imei + " " + DeviceStatusStringUtils.getOffline(), Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            if (NetUtil.isNetworkConnected(TabSettingsFragment.this.mContext)) {
                                                // The progress dialog shown here is hidden again in
                                                // SubmitReq's callbacks.
                                                mProgressDilog.showProgressDilog(null);
                                                SubmitReq(49);
                                            } else {
                                                Toast.makeText(TabSettingsFragment.this.mContext, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    })
                                    .setNegativeButton(TabSettingsFragment.this.mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).create().show();
                        });
                        tvRestart.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (DeviceHelper.showToastForSpecialDevice())
                                    return;
                                new AlertDialog.Builder(TabSettingsFragment.this.mContext)
                                        .setTitle(UIUtils.getString(R.string.restart_msg))
                                        .setPositiveButton(UIUtils.getString(R.string.yes), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (!Config.state) {
                                                    Toast.makeText(TabSettingsFragment.this.mContext, TabSettingsFragment.this.device.imei + " " + DeviceStatusStringUtils.getOffline(), Toast.LENGTH_SHORT).show();
                                                    return;
                                                }
                                                if (NetUtil.isNetworkConnected(mContext)) {
                                                    mProgressDilog.showProgressDilog(null);
                                                    SubmitReq(48);
                                                } else {
                                                    Toast.makeText(TabSettingsFragment.this.mContext, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        })
                                        .setNegativeButton(TabSettingsFragment.this.mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).create().show();
                            }
                        });

                        builder.setView(view);
                        // The dialog is stored in the shared field before it is shown.
                        // DialogHelper.correctDialog is applied after show, as it is for the other
                        // dialogs in this fragment.
                        dialog = builder.create();
                        dialog.show();
                        DialogHelper.correctDialog(dialog);
                    } catch (Exception e) {
                        Toast.makeText(mContext,
                                UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT)
                                .show();
                    }
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                } else {
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                }
            }
        });
    }

    /**
     * Decodes the cached device.onoff hex string into the four Config switch flags, using the same
     * rules read_data applies to the server value, and reloads userName. A null or non-hex onoff
     * makes Integer.parseInt throw, and this method does not catch that.
     */
    public void initData() {
        userName = preferenceUtil.getString("userName");
        preferenceUtil.getString(Config.ZX_REGU_NAME).trim().replace("-", "").replace(" ", "");
        int o = Integer.parseInt(device.onoff, 16);
        if ((o == 1) | (o == 3) | (o == 5) | (o == 7) | (o == 9) | (o == 11) | (o == 13) | (o == 15)) {
            Config.setled = 1;
        } else Config.setled = 0;
        if ((o == 2) | (o == 3) | (o == 6) | (o == 7) | (o == 10) | (o == 11) | (o >= 14))
            Config.setsound = 1;
        else Config.setsound = 0;
        if ((o == 4) | (o == 5) | (o == 6) | (o == 7) | (o >= 12)) Config.setrec = 1;
        else Config.setrec = 0;
        if ((o == 8) | (o == 9) | (o >= 10)) Config.setcall = 1;
        else Config.setcall = 0;
    }

    /**
     * Shows the map picker. The Google Play services check runs once, and its result decides both
     * the preselected item and what choosing Google does. checkItem 0 preselects Google, and 1
     * preselects the other map.
     */
    private void selmap() {
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mContext);
        int checkItem = 0;
        // Types 0 and 1 keep item 0. Types 2 and 3 fall back to type 4 when Play services are
        // missing, store that change and preselect item 1. Type 4 preselects item 1.
        switch (Config.mapType) {
            case 0:
            case 1:
                break;
            case 2:
            case 3:
                if (resultCode != ConnectionResult.SUCCESS) {//gms服务不可用
                    Config.mapType = 4;
                    preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
                    checkItem = 1;
                }
                break;
            case 4:
                checkItem = 1;
                break;
        }

        DialogHelper.correctDialog(new AlertDialog.Builder(mContext).setTitle(UIUtils.getString(R.string.map_set)).setSingleChoiceItems(mapLables, checkItem,
                (dialog, i) -> {
                    // The item index maps to a map type. Index 0 gives 2 (Google). Index 1 gives
                    // 3, which the else branch stores as 4. For example, picking the second label
                    // stores ZX_MAP_TYPE 4, shows success_submit and calls restartApplication.
                    int type = i + 2;
                    if (type == 2) {
                        // Without Play services, Google cannot be used. The type is forced to 4
                        // and the lambda returns before dialog.cancel, so the picker stays open.
                        if (resultCode != ConnectionResult.SUCCESS) {//gms服务不可用
                            Config.mapType = 4;
                            preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
                            Toast.makeText(mContext, UIUtils.getString(R.string.map_cannot_use), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // If the stored key is shorter than 35 characters and ggstop is negative,
                        // a second picker with three choices appears. Otherwise Google is set
                        // directly.
                        if ((device.gggkey.length() < 35) & (device.ggstop < 0)) {
                            String items[] = new String[]{UIUtils.getString(R.string.map_addr_1),
                                    UIUtils.getString(R.string.map_addr_2),
                                    UIUtils.getString(R.string.map_addr_3)};
                            DialogHelper.correctDialog(new AlertDialog.Builder(mContext).setTitle(UIUtils.getString(R.string.map_addr))
                                    .setSingleChoiceItems(items, 0,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // which 0 to 2 becomes k 1 to 3. k 1 uses Google as
                                                    // it is, k 2 opens the key entry dialog, and k 3
                                                    // opens the payment screen with Config.PAY set to
                                                    // 'GG'.
                                                    int k = 1 + which;
                                                    if (k == 1) {
                                                        Config.mapType = 2;
                                                        preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
                                                        Toast.makeText(mContext, UIUtils.getString(R.string.success_submit), Toast.LENGTH_SHORT).show();
                                                        restartApplication();
                                                    } else if (k == 2) {
                                                        showggkey(2);
                                                    } else if (k == 3) {
                                                        Config.PAY = "GG";
                                                        Intent i = new Intent(mContext, PaymentActivity.class);
                                                        startActivityWithAnim(i);
                                                    }
                                                    dialog.cancel();
                                                }
                                            }).show());
                        } else {
                            // An existing key, or a ggstop of zero or more, switches straight to
                            // Google.
                            Config.mapType = 2;
                            preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
                            Toast.makeText(mContext, UIUtils.getString(R.string.success_submit), Toast.LENGTH_SHORT).show();
                            restartApplication();
                        }
                    } else {
                        // Every choice other than Google lands here. A computed 3 is stored as 4,
                        // so 3 is never written by this picker.
                        Config.mapType = type;
                        if (Config.mapType == 3)
                            Config.mapType = 4;
                        preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
                        Toast.makeText(mContext, UIUtils.getString(R.string.success_submit), Toast.LENGTH_SHORT).show();
                        restartApplication();
                    }
                    dialog.cancel();
                }).show());
    }

    /**
     * Each successful map choice ends here after Config.mapType and ZX_MAP_TYPE are stored. It
     * delegates to the inherited mapChange.
     */
    private void restartApplication() {
        mapChange();
    }

    /**
     * ty 2 shows the Google key entry dialog, and ty 1 opens payment with PAY set to 'GG'. Any
     * other value does nothing. A confirmed key is saved to a file and tested with a
     * reverse-geocode request at the device's Google coordinates. Only a good status makes Google
     * the map and sends the key to this app's server.
     */
    private void showggkey(int ty) {
        if (ty == 2) {
            AlertDialog.Builder builder7 = new AlertDialog.Builder(mContext);
            View view7 = View.inflate(mContext, R.layout.dialog_key, null);
            Button btn_confirm7 = (Button) view7.findViewById(R.id.confirm);
            Button btn_cancel7 = (Button) view7.findViewById(R.id.cancel);
            TextView tv_applykey = (TextView) view7.findViewById(R.id.tvapplykey);
            tv_applykey.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens Google's Maps getting-started page in a browser so the user can get a
                    // key.
                    Uri uri = Uri.parse("https://developers.google.com/maps/gmp-get-started#quickstart");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
            btn_cancel7.setText(UIUtils.getString(R.string.none));
            final EditText etkey = (EditText) view7.findViewById(R.id.etkey);
            // A stored key is prefilled only when it is at least 35 characters long.
            if (device.gggkey.length() >= 35) etkey.setText(device.gggkey);
            btn_cancel7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ggdialog.dismiss();
                }
            });
            btn_confirm7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String key = etkey.getText().toString();
                    // Rejected here: a non-empty key shorter than 35 characters, or any key not
                    // starting with 'AI' (which includes the empty key). The next branch accepts
                    // 36 to 49 characters starting with 'AI'. Anything else, such as exactly 35 or
                    // 50 or more characters, falls through to the final input_error.
                    if (((key.length() > 0) & (key.length() < 35)) | (!key.startsWith("AI"))) {
                        Toast.makeText(mContext, UIUtils.getString(R.string.input_error),
                                Toast.LENGTH_SHORT).show();
                    } else if ((key.length() > 35) & (key.length() < 50) & key.startsWith("AI")) {
                        // The key is written to google.key before the check below runs, whatever
                        // its result.
                        wkey(etkey.getText().toString());
                        // The request asks for a reverse geocode at the device's latitude_google
                        // and longitude_google, in the phone's default language, using the entered
                        // key. Config.host supplies the base address.
                        String strUrl7 = Config.host("https://maps.googleapis.com/") + "maps/api/geocode/json?key=" + key
                                + "&latlng=" + device.latitude_google + "," + device.longitude_google
                                + "&sensor=false&language=" + Locale.getDefault().getLanguage();
                        // the API key is masked so it does not end up in the log
                        IOUtils.log(getApplicationContext(), strUrl7.replace(key, "***"));
                        OkHttpUtils.get().url(strUrl7).build().connTimeOut(Config.RTIMEOUT).readTimeOut(Config.RTIMEOUT)
                                .writeTimeOut(Config.RTIMEOUT).execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                if (!CommonUtils.isAvailableActivity((Activity) TabSettingsFragment.this.mContext))
                                    return;
                                IOUtils.ChangeIP(22);
                                if (mProgressDilog != null) {
                                    mProgressDilog.dissmissProgressDilog();
                                }
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                if (!CommonUtils.isAvailableActivity((Activity) TabSettingsFragment.this.mContext))
                                    return;
                                IOUtils.log(getApplicationContext(), response);
                                try {
                                    String status;
                                    // A body containing 'error' anywhere is taken as status 'none'
                                    // without parsing. Otherwise the JSON status field decides.
                                    if (response.indexOf("error") < 0) {
                                        JSONObject jsonObj = new JSONObject(response);
                                        status = jsonObj.getString("status");
                                    } else status = "none";
                                    // 'OK' or '0' accepts the key: map type 2 is stored,
                                    // SubmitGGKey sends the key to the server, a success toast is
                                    // shown and restartApplication runs.
                                    if (status.equals("OK") | status.equals("0")) {
                                        Config.mapType = 2;
                                        preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
                                        SubmitGGKey(key);
                                        Toast.makeText(mContext,
                                                UIUtils.getString(R.string.success_submit),
                                                Toast.LENGTH_SHORT).show();
                                        restartApplication();
                                    } else {
                                        // Any other status, like a parse exception in the catch
                                        // below, stores map type 4 and shows 'Google key is
                                        // invalid'.
                                        Config.mapType = 4;
                                        preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
                                        Toast.makeText(mContext, "Google key is invalid",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    Config.mapType = 4;
                                    preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
                                    Toast.makeText(mContext, "Google key is invalid",
                                            Toast.LENGTH_SHORT).show();
                                }
                                if (mProgressDilog != null) {
                                    mProgressDilog.dissmissProgressDilog();
                                }
                            }

                        });
                    } else {
                        Toast.makeText(mContext, UIUtils.getString(R.string.input_error),
                                Toast.LENGTH_SHORT).show();
                    }
                    // The entry dialog closes as soon as the check starts, and also after any
                    // rejection, so the result is reported only by toast.
                    ggdialog.dismiss();
                }
            });
            builder7.setView(view7);
            ggdialog = builder7.create();
            ggdialog.show();
            DialogHelper.correctDialog(ggdialog);
        } else if (ty == 1) {
            Config.PAY = "GG";
            Intent i = new Intent(mContext, PaymentActivity.class);
            startActivityWithAnim(i);
        }
    }

    /**
     * Sends an accepted Google key for the device to the server. It is throttled like the other
     * requests, and its reply is logged and only hides the progress dialog. The progress dialog is
     * also hidden right after the request is queued, before any reply.
     */
    private void SubmitGGKey(final String key) {
        if (System.currentTimeMillis() - Config.logTime < 500) return;
        Config.logTime = System.currentTimeMillis();//访问服务器
        final String strUrl15 = Config.SERVER_URL + "api_ggkey.php?imei=" + device.imei + "&ggkey=" + key + "&tm="
                + MapUtil.getzone(mContext);
        // the API key is masked so it does not end up in the log
        IOUtils.log(getApplicationContext(), strUrl15.replace(key, "***"));
        OkHttpUtils.get().url(strUrl15).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (!CommonUtils.isAvailableActivity((Activity) TabSettingsFragment.this.mContext))
                    return;
                Toast.makeText(mContext,
                        UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT)
                        .show();
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
                // Passes 55 on a transport error and 56 on a slow reply, where the other handlers
                // pass 22. The numbers go to IOUtils.ChangeIP unchanged.
                IOUtils.ChangeIP(55);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!CommonUtils.isAvailableActivity((Activity) TabSettingsFragment.this.mContext))
                    return;
                IOUtils.log(getApplicationContext(), response);
                if ((System.currentTimeMillis() - Config.logTime) / 1000 > 3) {
                    IOUtils.ChangeIP(56);
                }
                if ((response.length() != 18) & (!response.contains("Err"))) {
                    response.contains("Y");
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                } else {
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                }
            }
        });
        if (mProgressDilog != null) {
            mProgressDilog.dissmissProgressDilog();
        }
    }

    /**
     * Writes the given text to google.key in the app's data folder. FileWriter with append false
     * replaces the whole file. An IOException is printed and not rethrown.
     */
    private void wkey(String response3) {
        File fileDir = new File(IOUtils.DataLoc(mContext, ""));
        try {
            FileWriter writer = new FileWriter(fileDir + "/google.key", false);
            writer.write(response3);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes taps on the settings rows. Each row's icon, label and value view are bound to the
     * same action. ll_tab_mine_device_info is not in this list, but it reaches this method through
     * the listener set in initData(Bundle).
     */
    @OnClick({R.id.edcont, R.id.imgcont, R.id.tvcont, R.id.edimei, R.id.imgimei, R.id.tvimei
            , R.id.eduptime, R.id.imguptime, R.id.tvuptimes, R.id.tvuptime
            , R.id.edmap, R.id.imgmap, R.id.tvmap
            , R.id.edchgpw, R.id.imgchgpw, R.id.tvchgpw
            , R.id.eddisc, R.id.imgdisc, R.id.tvdisc
            , R.id.edfaq, R.id.imgfaq, R.id.tvfaq
            , R.id.edprivacy, R.id.imgprivacy, R.id.tvprivacy
            , R.id.edrestore, R.id.imgrestore, R.id.tvrestore
            , R.id.tvLOGOUT})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edcont:
            case R.id.imgcont:
            case R.id.tvcont:
                // A boolean resource chooses between the console screen and the switch dialog
                // built by control and read_data.
                if (getResources().getBoolean(R.bool.isUserNewConsole)) {
                    startActivityWithAnim(new Intent(getActivity(), ConsoleActivity.class));
                } else {
                    control();
                }
                break;
            case R.id.edimei:
            case R.id.imgimei:
            case R.id.tvimei:
            // Device detail is opened with a bannerurl extra of '2'.
            case R.id.ll_tab_mine_device_info: {
                Intent i = new Intent(mContext, DeviceDetail.class);
                i.putExtra("bannerurl", "2");
                startActivityWithAnim(i);
            }
            break;
            case R.id.imguptime:
            case R.id.tvuptime:
            case R.id.tvuptimes:
            case R.id.eduptime: {
                Intent i = new Intent(mContext, LocModeActivity.class);
                startActivityWithAnim(i);
            }
            break;
            case R.id.tvmap:
            case R.id.imgmap:
            case R.id.edmap:
                Config.REPLY = "";
                // REPLY is emptied before the map picker opens.
                selmap();
                break;
            case R.id.tvchgpw:
            case R.id.imgchgpw:
            case R.id.edchgpw: {
                startActivityWithAnim(new Intent(mContext, ChangePswActivity.class));
            }
            break;
            case R.id.tvdisc:
            case R.id.imgdisc:
            case R.id.eddisc: {
                startActivityWithAnim(new Intent(mContext, PrivacyActivity.class));
            }
            break;
            case R.id.tvfaq:
            case R.id.imgfaq:
            case R.id.edfaq: {
                // FAQ page language: 'chi' and 'chs' each get their own page, and any other
                // Config.LANG gets English.
                String bannerUrl = Config.LANG.equals("chi") ?
                        Config.SERVER_BANNER + "web/faqv13/faq.html?Language=chi" : (Config.LANG.equals("chs") ?
                        Config.SERVER_BANNER + "web/faqv13/faq.html?Language=chs" : Config.SERVER_BANNER + "web/faqv13/faq.html?Language=en");
                Intent i = new Intent(mContext, FaqActivity.class);
                i.putExtra("bannerurl", bannerUrl);
                startActivityWithAnim(i);
            }
            break;
            case R.id.tvprivacy:
            case R.id.imgprivacy:
            case R.id.edprivacy: {
                // The privacy page picks its path from string resources using the same language
                // rule.
                String privacyBannerUrl = Config.LANG.equals("chi") ?
                        Config.SERVER_BANNER + getString(R.string.privacy_chi_html) : (Config.LANG.equals("chs") ?
                        Config.SERVER_BANNER + getString(R.string.privacy_chs_html) : Config.SERVER_BANNER + getString(R.string.privacy_en_html));
                Intent i = new Intent(mContext, FaqActivity.class);
                i.putExtra("bannerurl", privacyBannerUrl);
                startActivityWithAnim(i);
            }
            break;
            case R.id.tvrestore:
            case R.id.imgrestore:
            case R.id.edrestore: {
                // Restore is skipped when showToastForSpecialDevice returns true.
                if (!DeviceHelper.showToastForSpecialDevice()) {
                    restore();
                }
            }
            break;
            case R.id.tvLOGOUT: {
                logout();
            }
            break;
        }
    }

    /**
     * Entry point for the switch dialog. In demo mode, only the user named TEST (compared
     * case-insensitively through toUpperCase) may continue; other users see demo_ns. A network
     * connection is required before read_data runs.
     */
    private void control() {
        String userName = preferenceUtil.getString("userName").toUpperCase();
        if (MelviDorApplication.demo & !userName.equals("TEST"))
            Toast.makeText(mContext, UIUtils.getString(R.string.demo_ns),
                    Toast.LENGTH_SHORT).show();
        else {
            if (NetUtil.isNetworkConnected(mContext))
                read_data();
            else
                Toast.makeText(mContext, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT)
                        .show();
        }
    }

    /**
     * Sends the overspeed limit for the current IMEI. A JSON reply whose result is 'Y' shows
     * set_success. Any other result, a parse error, an 18-character reply or one containing 'Err'
     * shows setting_failed.
     */
    private void send_Spd(final int spd) {
        if (System.currentTimeMillis() - Config.logTime < 500) return;
        Config.logTime = System.currentTimeMillis();//访问服务器
        String strUrl14 = Config.SERVER_URL + "api_spd.php?imei=" + MelviDorApplication.currentImei + "&spd="
                + spd + "&tm="
                + MapUtil.getzone(mContext);
        IOUtils.log(getApplicationContext(), strUrl14);
        OkHttpUtils.get().url(strUrl14).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (!CommonUtils.isAvailableActivity((Activity) TabSettingsFragment.this.mContext))
                    return;
                IOUtils.ChangeIP(22);
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (!CommonUtils.isAvailableActivity((Activity) TabSettingsFragment.this.mContext))
                    return;
                IOUtils.log(getApplicationContext(), response);
                // This slow-reply test uses >= 3, so a reply after exactly 3000 ms already calls
                // ChangeIP, while the other handlers need 4000 ms.
                if ((System.currentTimeMillis() - Config.logTime) / 1000 >= 3) {
                    IOUtils.ChangeIP(22);
                }
                if ((response.length() != 18) & (!response.contains("Err"))) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String result = jsonObject.getString("result");
                        if ("Y".equals(result)) {
                            Toast.makeText(mContext,
                                    UIUtils.getString(R.string.set_success), Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            Toast.makeText(mContext,
                                    UIUtils.getString(R.string.setting_failed), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(mContext,
                                UIUtils.getString(R.string.setting_failed), Toast.LENGTH_SHORT)
                                .show();
                    }
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                } else {
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                    Toast.makeText(mContext,
                            UIUtils.getString(R.string.setting_failed), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
    }

    /**
     * Restores the device after confirmation, except in demo mode. The restore request goes out
     * only when there is a connection, but the local cleanup and the move to the welcome screen
     * happen either way and do not wait for the server's reply.
     */
    private void restore() {
        if (!MelviDorApplication.demo) {
            AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle(UIUtils.getString(R.string.restore))
                    .setPositiveButton(UIUtils.getString(R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (!Config.state) {
                                Toast.makeText(TabSettingsFragment.this.mContext, TabSettingsFragment.this.device.imei + " " + DeviceStatusStringUtils.getOffline(), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // isLogon is cleared before the request and before the local cleanup.
                            MelviDorApplication.mInstance.isLogon = false;
                            if (NetUtil.isNetworkConnected(TabSettingsFragment.this.mContext)) {
                                mProgressDilog.showProgressDilog(null);
                                // Code 1 makes SubmitReq use the restore endpoint with a pw value
                                // instead of the generic request endpoint.
                                SubmitReq(1);
                            }
                            // Alert and chat records for the current IMEI are deleted in separate
                            // try blocks, so a failure in one table does not stop the other.
                            SQLiteHandler dbSQLite = new SQLiteHandler();
                            dbSQLite.setSqLite(tag, mContext);
                            try {
                                dbSQLite.sqlite.alertHelper.delrecords(MelviDorApplication.currentImei);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                dbSQLite.sqlite.chatHelper.delrecords(MelviDorApplication.currentImei);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                String path = IOUtils.DataLoc(TabSettingsFragment.this.mContext,
                                        "chat");
                                File file = null;
                                File dir = new File(path);
                                // listFiles returns null when the chat folder does not exist. The
                                // NullPointerException that follows is caught below, and restore
                                // carries on.
                                for (File file2 : dir.listFiles()) {
                                    file = file2;
                                    // A chat file is deleted when its name starts with the IMEI
                                    // passed through FileUtils.decodeWord or encodeWord, or
                                    // contains the plain IMEI.
                                    if (file.getName().startsWith(FileUtils.decodeWord(TabSettingsFragment.this.device.imei))
                                            || file.getName().contains(TabSettingsFragment.this.device.imei)
                                            || file.getName().startsWith(FileUtils.encodeWord(TabSettingsFragment.this.device.imei))) {
                                        file.delete();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The welcome screen is started and then the host activity is
                            // finished.
                            Intent in = new Intent(TabSettingsFragment.this.mContext, WelcomeActivity.class);
                            startActivityWithAnim(in);
                            finish();
                        }
                    }).setNegativeButton(mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            dialog.show();
            DialogHelper.correctDialog(dialog);
        } else {
            Toast.makeText(mContext, UIUtils.getString(R.string.demo_ns), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends one numbered command to the device through the server. On a reply containing 'Y', it
     * copies the pending toggle values into Config and rebuilds device.onoff. Code 1 goes to the
     * restore endpoint with a pw value, and 43 may add tel. Every other code goes to the generic
     * request endpoint with only the IMEI, the code and the time zone.
     */
    private void SubmitReq(final int typ) {
        if (System.currentTimeMillis() - Config.logTime < 500) return;
        Config.logTime = System.currentTimeMillis();//访问服务器
        // pw defaults to a fixed six-digit literal. For models '310P' and '303X', it is the IMEI
        // from index 9 onward, so a 15-digit IMEI gives its last six digits.
        String s = "123456";
        if (device.device.equals("310P")) s = device.imei.substring(9);
        else if (device.device.equals("303X")) s = device.imei.substring(9);
        String strUrl10 = Config.SERVER_URL + "api_req.php?imei=" + device.imei + "&req=" + typ + "&tm="
                + MapUtil.getzone(mContext);
        if (typ == 43) {
            if (!soundCall.equals("")) {
                strUrl10 = Config.SERVER_URL + "api_req.php?imei=" + device.imei + "&req=" + typ + "&tel="
                        + soundCall + "&tm="
                        + MapUtil.getzone(mContext);
            }
        } else if (typ == 1) strUrl10 = Config.SERVER_URL + "api_restore.php?imei=" + device.imei + "&pw="
                + s + "&tm="
                + MapUtil.getzone(mContext);
        IOUtils.log(getApplicationContext(), strUrl10);
        // Every code shares this callback, so any later rules about what a reply means apply to
        // shutdown, restart and restore as well.
        OkHttpUtils.get().url(strUrl10).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (!CommonUtils.isAvailableActivity((Activity) TabSettingsFragment.this.mContext))
                    return;
                Toast.makeText(mContext,
                        UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT)
                        .show();
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
                IOUtils.ChangeIP(22);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!CommonUtils.isAvailableActivity((Activity) TabSettingsFragment.this.mContext))
                    return;
                IOUtils.log(getApplicationContext(), response);
                if ((System.currentTimeMillis() - Config.logTime) / 1000 > 3) {
                    IOUtils.ChangeIP(22);
                }
                if ((response.length() != 18) & (!response.contains("Err"))) {
                    // Any 'Y' anywhere in the body counts as success. Otherwise a network-error
                    // toast is shown.
                    if (response.indexOf("Y") > -1) {
                        // Code 99 only shows a success toast that includes the chg_pwd text. It
                        // changes no switch state and does not rebuild onoff.
                        if (typ == 99)
                            Toast.makeText(mContext,
                                    UIUtils.getString(R.string.success_send) + " " + UIUtils.getString(R.string.chg_pwd) + ":111111",
                                    Toast.LENGTH_SHORT).show();
                        else {
                            // Each code pair updates only the flags it owns: 44/45 LED; 40/41
                            // recording, where 41 also copies call[0], which the recording handler
                            // set to 0; 42/43 call; 52/53 recording and call; 50/51 sound. Other
                            // codes, such as 48, 49 and 1, change no flag but still rebuild onoff.
                            if ((typ == 44) | (typ == 45)) {
                                Config.setled = led[0];
                            }
                            if ((typ == 40) | (typ == 41)) {
                                Config.setrec = rec[0];
                                if (typ == 41) Config.setcall = call[0];
                            }
                            if ((typ == 42) | (typ == 43)) {
                                Config.setcall = call[0];
                            }
                            if ((typ == 52) | (typ == 53)) {
                                Config.setcall = call[0];
                                Config.setrec = rec[0];
                            }
                            if ((typ == 50) | (typ == 51)) {
                                Config.setsound = sound[0];
                            }
                            // Rebuilds onoff from all four flags. LED adds 1, sound adds 2,
                            // recording alone adds 4, call alone adds 8, and both together add 12.
                            // Example: LED on, sound off, recording on and call off give 1 + 4 =
                            // 5, stored as '5'. With all four on, the result is 15, stored as 'f'.
                            int o = 0;
                            if (Config.setled == 1) o = 1;
                            if (Config.setsound == 1) o = o + 2;
                            if ((Config.setrec == 1) & (Config.setcall == 0)) o = o + 4;
                            else if ((Config.setrec == 0) & (Config.setcall == 1)) o = o + 8;
                            else if ((Config.setrec == 1) & (Config.setcall == 1)) o = o + 12;
                            // Integer.toHexString gives lower-case digits without padding, which
                            // the base-16 parse in initData() and read_data reads back.
                            device.onoff = Integer.toHexString(o);
                            Toast.makeText(mContext,
                                    UIUtils.getString(R.string.success_send), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } else
                        Toast.makeText(mContext,
                                UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT)
                                .show();
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                } else {
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                }
            }
        });
    }

    /**
     * Asks for confirmation, then shows the progress dialog and runs clearData. That progress
     * dialog is hidden by SubmitToken's callbacks once the mode-3 token call finishes.
     */
    private void logout() {
        AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle(UIUtils.getString(R.string.logout_set))
                .setPositiveButton(UIUtils.getString(R.string.yes), ((dialog1, which) -> {
                    mProgressDilog.showProgressDilog(null);
                    clearData();
                }))
                .setNegativeButton(mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
        DialogHelper.correctDialog(dialog);
    }

    /**
     * Ends the local session. It deletes this device's alert and chat records, removes login and
     * device preferences, resets the application's current-device statics and the device's name
     * and IMEI, then unregisters the push token with mode 3. An exception in the first try skips
     * the resets that follow it, but the push steps after that block still run.
     */
    private void clearData() {
        try {
            MelviDorApplication.mInstance.isLogon = false;
            SQLiteHandler dbSQLite = new SQLiteHandler();
            dbSQLite.setSqLite(tag, mContext);
            try {
                dbSQLite.sqlite.alertHelper.delrecords(MelviDorApplication.currentImei);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                dbSQLite.sqlite.chatHelper.delrecords(MelviDorApplication.currentImei);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Session manager
            preferenceUtil.remove(Config.SELECTSTATUS);
            // Login identity and cached lists are removed. ISREGU is removed and then written back
            // as false, and ZX_LASTSENDTOKEN is emptied and then removed.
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
            // Resetting tokentime and bindPushMessageService marks the push registration as not
            // yet done.
            Config.tokentime = 0;
            ((MelviDorApplication) getApplication()).bindPushMessageService = false;
            if (MelviDorApplication.currentDeviceList != null)
                MelviDorApplication.currentDeviceList.clear();
        } catch (Exception e) {

        }
        // The mode-3 token call, whose reply opens the login screen, is made only when there is a
        // network connection. Without one, this method makes no navigation.
        try {
            if (NetUtil.isNetworkConnected(mContext)) {
                initPushStatus(3);
            }
        } catch (Exception e) {
        }
        // The push flag is cleared even if the token call failed or was skipped.
        MelviDorApplication.push = false;
        Intent intent1 = new Intent();
        // This broadcast uses plain 'PUSH_OFF', without the Config.TOKENAPP prefix that the push
        // toggle adds.
        intent1.setAction("PUSH_OFF");
        intent1.putExtra("msg", "PUSH_OFF");
        sendBroadcast(intent1);

    }

    /**
     * ty 1 resumes the push SDK, and any other value stops it. In both cases the token is then
     * sent to the server with the registered name stripped of dashes and spaces; for example,
     * 'AB-12 3' becomes 'AB123'. With no connection, only a toast is shown.
     */
    private void initPushStatus(int ty) {
        if (NetUtil.isNetworkConnected(mContext)) {
            if (ty == 1) {
                PushManager.resumeWork(mContext);
            } else {
                PushManager.stopWork(mContext);
            }
            String channelId = MelviDorApplication.channelId;
            SubmitToken(preferenceUtil.getString(Config.ZX_REGU_NAME).trim().replace("-", "").replace(" ", ""), ty);
        } else {
            Toast.makeText(mContext, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT)
                    .show();
        }

    }

    /**
     * Registers or unregisters the push channel id with the server. Modes 1 and 2 send the login
     * name, the registered name, the stored alert mode and Config.a1 to a3, using imei= when login
     * mode is 1 and login= otherwise. Mode 3 sends only the token. The reply refreshes fee,
     * feature and banner values, then either shows a toast or, for mode 3, opens the login screen.
     */
    private void SubmitToken(String device, final int mode) {
        // Only Config.LogTime is set here, so this call is not held back by the 500 ms throttle on
        // logTime.
        Config.LogTime = System.currentTimeMillis();//访问服务器
        userName = preferenceUtil.getString("userName");
        final int alertMode = preferenceUtil.getInt(Config.ZX_ALERT_MODE);
        final int loginMode = preferenceUtil.getInt(Config.ZX_LOGIN_MODE);
        String strUrl11 = Config.SERVER_URL + "api_token.php?token=" + MelviDorApplication.channelId + "&tm="
                + MapUtil.getzone(mContext);
        // Any mode other than 1 or 2, which includes 3, keeps the token-only URL built just above.
        if ((mode == 1) | (mode == 2)) {
            if (loginMode == 1) {
                strUrl11 = Config.SERVER_URL + "api_token.php?imei=" + userName + "&token="
                        + MelviDorApplication.channelId
                        + "&name=" + device + "&push=" + alertMode
                        + "&sp=bd&a1=" + Config.a1 + "&a2=" + Config.a2 + "&a3=" + Config.a3 + "&tm="
                        + MapUtil.getzone(mContext);
            } else
                strUrl11 = Config.SERVER_URL + "api_token.php?login=" + userName + "&token="
                        + MelviDorApplication.channelId
                        + "&name=" + device + "&push=" + alertMode
                        + "&sp=bd&a1=" + Config.a1 + "&a2=" + Config.a2 + "&a3=" + Config.a3 + "&tm="
                        + MapUtil.getzone(mContext);
        }
        IOUtils.log(getApplicationContext(), strUrl11);
        OkHttpUtils.get().url(strUrl11).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (!CommonUtils.isAvailableActivity((Activity) TabSettingsFragment.this.mContext))
                    return;
                Toast.makeText(mContext,
                        UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT)
                        .show();
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
                IOUtils.ChangeIP(22);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!CommonUtils.isAvailableActivity((Activity) TabSettingsFragment.this.mContext))
                    return;
                IOUtils.log(getApplicationContext(), response);
                if ((System.currentTimeMillis() - Config.LogTime) / 1000 > 3) {
                    IOUtils.ChangeIP(22);
                }
                if ((response.length() != 18) & (!response.contains("Err"))) {
                    try {
                        // Each field is copied to Config and then to preferences, one after
                        // another. A missing key throws, and the catch keeps whatever was already
                        // copied, so a partial update is possible.
                        JSONObject jsonObject = new JSONArray(response).getJSONObject(0);
                        Config.PFPAY = jsonObject.getString("pffee");
                        preferenceUtil.putString(Config.PFPAY, Config.PFPAY);
                        Config.GGPAY = jsonObject.getString("ggfee");
                        preferenceUtil.putString(Config.GGPAY, Config.GGPAY);
                        // Feature flags are upper-cased before they are stored, so later
                        // comparisons can use upper-case values.
                        Config.VOICE = jsonObject.getString("voice").toUpperCase();
                        preferenceUtil.putString(Config.ZX_VOICE, Config.VOICE);
                        Config.HEALTH = jsonObject.getString("health").toUpperCase();
                        preferenceUtil.putString(Config.ZX_HEALTH, Config.HEALTH);
                        Config.SILENT = jsonObject.getString("silent").toUpperCase();
                        preferenceUtil.putString(Config.ZX_SILENT, Config.SILENT);
                        Config.FIND = jsonObject.getString("find").toUpperCase();
                        preferenceUtil.putString(Config.ZX_FIND, Config.FIND);
                        Config.SUP = jsonObject.getString("contact").toUpperCase();
                        preferenceUtil.putString(Config.ZX_SUP, Config.SUP);
                        Config.ALARM = jsonObject.getString("alarm").toUpperCase();
                        preferenceUtil.putString(Config.ZX_ALARM, Config.ALARM);

                        Config.S1 = jsonObject.getString("s1");
                        Config.S2 = jsonObject.getString("s2");
                        Config.S3 = jsonObject.getString("s3");
                        Config.B1 = jsonObject.getString("b1");
                        Config.B2 = jsonObject.getString("b2");
                        Config.B3 = jsonObject.getString("b3");
                        preferenceUtil.putString(Config.S1, Config.S1);
                        preferenceUtil.putString(Config.S2, Config.S2);
                        preferenceUtil.putString(Config.S3, Config.S3);
                        preferenceUtil.putString(Config.B1, Config.B1);
                        preferenceUtil.putString(Config.B2, Config.B2);
                        preferenceUtil.putString(Config.B3, Config.B3);

                        // ADV values are the part after '/adv/', so 'x/adv/a.png' gives 'a.png'.
                        // Without '/adv/', indexOf returns -1 and the substring starts at index 4.
                        Config.ADV1 = Config.S1.substring(Config.S1.indexOf("/adv/") + 5);
                        Config.ADV2 = Config.S2.substring(Config.S2.indexOf("/adv/") + 5);
                        Config.ADV3 = Config.S3.substring(Config.S3.indexOf("/adv/") + 5);
                        preferenceUtil.putString(Config.ADV1, Config.ADV1);
                        preferenceUtil.putString(Config.ADV2, Config.ADV2);
                        preferenceUtil.putString(Config.ADV3, Config.ADV3);
                    } catch (Exception e) {
                    }
                    response.indexOf("UPDATEAPP");
                    // Mode 3 comes only from clearData, which serves both logout and account
                    // deletion. All activities tracked by ActivityCollector are finished, and the
                    // login screen opens with an empty userName.
                    if (mode == 3) {
                        ActivityCollector.finishAll();
                        Intent i = new Intent(mContext, LoginActivity.class);
                        i.putExtra("userName", "");
                        startActivityWithAnim(i);
                        finish();
                    } else {
                        // For modes 1 and 2, a body containing 'http' or 'Y' is reported as sent,
                        // and anything else as send_fail.
                        if ((response.indexOf("http") > -1) | (response.indexOf("Y") > -1))
                            Toast.makeText(mContext,
                                    UIUtils.getString(R.string.success_send), Toast.LENGTH_SHORT)
                                    .show();
                        else
                            Toast.makeText(mContext,
                                    UIUtils.getString(R.string.send_fail), Toast.LENGTH_SHORT)
                                    .show();
                    }
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                } else {
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                }
            }
        });
    }

    /**
     * Repaints the tab each time it resumes, and also when myHideChange shows it again. It reads
     * the current device, sets the title with the version and server type, formats the position
     * interval and shows the device marker. super.onResume runs after these updates, followed by
     * the device name.
     */
    @Override
    public void onResume() {
        try {
            device = MelviDorApplication.currentDevice;
        } catch (Exception e) {
            return;
        }
        Config.VIP.equals("TEST");
        tvvTitle.setText(UIUtils.getString(R.string.ic_menu_setting) + " v" + Config.VER
                + CommonUtils.getServerType());
        // Models '605' and '615', and any containing 'C' or 'L', show the raw seconds; for
        // example, 30 gives '30' plus the seconds label.
        if (device.device.equals("605") | device.device.equals("615") | device.device.contains("C")
                | device.device.contains("L"))
            tvuptimes.setText(device.sec + UIUtils.getString(R.string.second));
        else if (device.device.contains("H")) {
            // Models containing 'H': up to 60 s shows seconds, up to 7200 s shows whole minutes
            // (600 gives 10), below 20000 shows the loc_mode2 label, and anything higher shows
            // loc_mode3.
            if (device.sec <= 60)
                tvuptimes.setText(device.sec + UIUtils.getString(R.string.second));
            else if (device.sec <= 7200)
                tvuptimes.setText((device.sec / 60) + UIUtils.getString(R.string.mins));
            else if (device.sec < 20000)
                tvuptimes.setText(UIUtils.getString(R.string.loc_mode2));
            else tvuptimes.setText(UIUtils.getString(R.string.loc_mode3));
        } else {
            // All other models: up to 60 s shows loc_mode4, up to 7200 s shows whole minutes by
            // integer division (90 gives 1), and anything above shows loc_mode3.
            if (device.sec <= 60) tvuptimes.setText(UIUtils.getString(R.string.loc_mode4));
            else if (device.sec <= 7200)
                tvuptimes.setText((device.sec / 60) + UIUtils.getString(R.string.mins));
            else tvuptimes.setText(UIUtils.getString(R.string.loc_mode3));
        }
        // Markers 0 to 10 map to the built-in drawables m0 to m10. Any other value means a custom
        // icon.
        if (device.marker == 0) imgimei.setBackgroundResource(R.drawable.m0);
        else if (device.marker == 1) imgimei.setBackgroundResource(R.drawable.m1);
        else if (device.marker == 2) imgimei.setBackgroundResource(R.drawable.m2);
        else if (device.marker == 3) imgimei.setBackgroundResource(R.drawable.m3);
        else if (device.marker == 4) imgimei.setBackgroundResource(R.drawable.m4);
        else if (device.marker == 5) imgimei.setBackgroundResource(R.drawable.m5);
        else if (device.marker == 6) imgimei.setBackgroundResource(R.drawable.m6);
        else if (device.marker == 7) imgimei.setBackgroundResource(R.drawable.m7);
        else if (device.marker == 8) imgimei.setBackgroundResource(R.drawable.m8);
        else if (device.marker == 9) imgimei.setBackgroundResource(R.drawable.m9);
        else if (device.marker == 10) imgimei.setBackgroundResource(R.drawable.m10);
        else {
            // m11 is set first, so the view has an icon while the custom one loads or if loading
            // fails.
            imgimei.setBackgroundResource(R.drawable.m11);
            try {
                // A cached icon named after the IMEI with '.ads' in the chat folder is used when
                // it exists. Otherwise it is downloaded by IMEI, and the callback only saves the
                // bitmap to that path, so the view keeps m11 until a later resume reads the file.
                String path = IOUtils.DataLoc(getApplicationContext(), "chat") + "/" + device.imei + ".ads";
                File file = new File(path);
                if (file.exists()) {
                    Bitmap bitmap = DrawableUtil.getLoacalBitmap(path);
                    Drawable da = DrawableUtil.getDrawbleFormBitmap(mContext, bitmap);
                    imgimei.setBackgroundDrawable(da);
                } else {
                    String strUrl3 = "http://icons.example/icon/" + device.imei + ".png";
                    ImageUtil.getWebPicture(mContext, strUrl3, device.imei, 1, bitmap -> {
                        if (bitmap != null) {
                            ImageUtil.saveBitmap(bitmap, path);
                        }
                    });
                }
            } catch (Exception e) {
                imgimei.setBackgroundResource(R.drawable.m11);
            }
        }
        // super.onResume runs only after the views are updated. The early return above skips it if
        // reading the device throws.
        super.onResume();
        showDeviceName();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends the motion switch value for the current IMEI. Config.setmot takes the new value only
     * when the JSON reply's result is 'Y'. A parse error here just hides the progress dialog, with
     * no toast.
     */
    private void changeVibStatus(final int mot) {
        if (System.currentTimeMillis() - Config.logTime < 500) return;
        Config.logTime = System.currentTimeMillis();//访问服务器
        String strUrl8 = Config.SERVER_URL + "api_mot.php?imei=" + MelviDorApplication.currentImei + "&s="
                + mot + "&tm="
                + MapUtil.getzone(mContext);
        IOUtils.log(getApplicationContext(), strUrl8);
        OkHttpUtils.get().url(strUrl8).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!CommonUtils.isAvailableActivity((Activity) TabSettingsFragment.this.mContext))
                    return;
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
                IOUtils.ChangeIP(22);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!CommonUtils.isAvailableActivity((Activity) TabSettingsFragment.this.mContext))
                    return;
                IOUtils.log(getApplicationContext(), response);
                if ((System.currentTimeMillis() - Config.logTime) / 1000 > 3) {
                    IOUtils.ChangeIP(22);
                }
                if ((response.length() != 18) & (!response.contains("Err"))) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String result = jsonObject.getString("result");
                        if ("Y".equals(result)) {
                            Config.setmot = mot;
                            Toast.makeText(mContext,
                                    UIUtils.getString(R.string.set_success), Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            Toast.makeText(mContext,
                                    UIUtils.getString(R.string.setting_failed), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } catch (Exception e) {
                    }
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                } else {
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                    Toast.makeText(mContext,
                            UIUtils.getString(R.string.setting_failed), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
    }

    /**
     * Framework setup hook. It binds the title and interval views, creates the progress dialog,
     * resets state and reads the current device through initLocalData, builds the map labels and
     * connects the device-info row to onClick.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        tvvTitle = (TextView) findViewById((R.id.tvvTitle));
        tvuptimes = (TextView) findViewById((R.id.tvuptimes));

        // mProgressDilog is created here, before any request can run. The request methods use it
        // without creating it.
        mProgressDilog = new MProgressDilog(mContext);
        if (mProgressDilog != null) {
            mProgressDilog.dissmissProgressDilog();
        }
        initLocalData();
        initMapLables();

        mTvDeviceName = findViewById(R.id.tv_device_name);
        // The device-info row may not exist in the layout, hence the null check before the
        // listener is attached.
        View ll = findViewById(R.id.ll_tab_mine_device_info);
        if (ll != null) {
            ll.setOnClickListener(this::onClick);
        }
    }

    /**
     * When the host activity reports Google-only mode, the picker gets a single item, so only
     * index 0 (type 2) can be chosen. The cast requires the host to be a BaseActivity.
     */
    private void initMapLables() {
        if (((BaseActivity) getActivity()).isOnlyShowGoogleMap()) {
            mapLables = new String[]{
                    UIUtils.getString(R.string.google)
            };
        } else {
            mapLables = new String[]{
                    UIUtils.getString(R.string.google),
                    UIUtils.getString(R.string.amap)
            };
        }
    }

    /**
     * Resets every Config switch flag to 0 before reading the current device, so nothing from a
     * previously selected device shows until a server read or an onoff decode fills them. It also
     * sets the demo flag from the IMEI and shows the IMEI.
     */
    private void initLocalData() {
        Config.setspd = 0;
        Config.setmot = 0;
        Config.setled = 0;
        Config.setsound = 0;
        Config.setcall = 0;
        Config.setrec = 0;
        try {
            device = MelviDorApplication.currentDevice;
        } catch (Exception e) {
            return;
        }
        // The demo flag is true only for the single IMEI literal compared here. Both the identity
        // test and equals compare against that same literal.
        if (device.imei == "200000000000001" || device.imei.equals("200000000000001"))
            MelviDorApplication.demo = true;
        else
            MelviDorApplication.demo = false;
        tvimei.setText(device.imei);
    }

    /**
     * Opens the debug home screen and always returns false.
     */
    private static boolean openDebugHomeActivity(View view) {
        ActivityUtils.startActivity(DebugHomeActivity.class);
        return false;
    }

    /**
     * Sets up the About row. Only for login mode 0 does it show the delete-account row and attach
     * its dialog; other modes hide that row.
     */
    @Override
    public void initListener() {
        findViewById(R.id.ll_about).setOnClickListener((view2) -> {
            ActivityUtils.startActivity(AboutActivity.class);
        });
        int mode = preferenceUtil.getInt(Config.ZX_LOGIN_MODE);
        View vDelete = findViewById(R.id.ll_delete_account);
        if (mode == 0) {
            vDelete.setVisibility(View.VISIBLE);
            vDelete.setOnClickListener((view) -> showDeleteAccountDialog());
        } else {
            vDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for the password before deleting the account. The positive button is labelled cancel
     * and only dismisses the dialog. The negative button, labelled confirm, compares the input
     * with the stored 'passWord' preference and calls HttpHelper.deleteAccount only if they match.
     */
    private void showDeleteAccountDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_delete_account, null);
        EditText edtPwd = view.findViewById(R.id.edt_pwd);
        DialogHelper.correctDialog(new AlertDialog.Builder(mContext).setView(view).setPositiveButton(getString(R.string.cancel),
                (dialogInterface, i) -> dialogInterface.dismiss())
                .setNegativeButton(UIUtils.getString(R.string.confirm), (dialog, i) -> {
                    String password = preferenceUtil.getString("passWord");
                    String pwdCurrentInput = edtPwd.getText().toString();
                    if (StringUtils.isEquals(pwdCurrentInput, password)) {
                        HttpHelper.deleteAccount(new Observer<HealthCommonResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // The progress dialog appears when the subscription starts and is
                                // hidden in onNext or onError through dismissProgressDialog.
                                mProgressDilog.showProgressDilog(TabSettingsFragment.this.getString(R.string.deletting_account));
                            }

                            @Override
                            public void onNext(HealthCommonResponse healthCommonResponse) {
                                dismissProgressDialog();
                                // On an OK result, the stored userName is blanked and clearData
                                // ends the session. Otherwise the server's result text is shown as
                                // a toast.
                                if (healthCommonResponse.isOK()) {
                                    preferenceUtil.putString("userName", "");
                                    clearData();
                                } else {
                                    ToastUtils.showShort(healthCommonResponse.getResult());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The exception text is shown as it is, and the progress dialog is
                                // then hidden.
                                ToastUtils.showShort(e.toString());
                                dismissProgressDialog();
                            }

                            @Override
                            public void onComplete() {
                                // Not used
                            }
                        });
                    } else {
                        ToastUtils.showShort(R.string.password_error);
                    }
                }).show());
    }

    /**
     * Skips the dismiss when the host activity is no longer alive, since the observer's callbacks
     * can arrive after it has gone.
     */
    private void dismissProgressDialog() {
        if ((mProgressDilog != null) && ActivityUtils.isActivityAlive(getActivity())) {
            mProgressDilog.dissmissProgressDilog();
        }
    }

    /**
     * Layout resource for this tab.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_mine;
    }

    @Override
    public void tabChange(int change) {

    }

    /**
     * When the tab becomes visible again, initLocalData resets and reloads state, and onResume is
     * called directly to repaint the tab.
     */
    @Override
    public void myHideChange(boolean isSupportHidden) {
        super.myHideChange(isSupportHidden);
        if (!isSupportHidden) {
            initLocalData();
            onResume();
        }
    }

    /**
     * Shows the current device's name, or 'N/A' when no device is selected. It does nothing until
     * initData(Bundle) has bound the view.
     */
    private void showDeviceName() {
        if (mTvDeviceName == null) {
            return;
        }
        DeviceInfo deviceInfo = MelviDorApplication.currentDevice;
        if (deviceInfo != null) {
            mTvDeviceName.setText(deviceInfo.name);
        } else {
            mTvDeviceName.setText("N/A");
        }
    }
}
