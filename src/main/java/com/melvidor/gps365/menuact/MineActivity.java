/*
 * Shows a settings screen for the tracker that MelviDorApplication.currentDevice points at, and
 * turns taps on its rows into other screens, dialogs and HTTP GET calls to Config.SERVER_URL
 * endpoints. Device control runs control, then read_data, which loads the current settings into
 * the static Config.setmot/setled/setsound/setrec/setcall flags and builds a dialog of toggles.
 * Each toggle calls SubmitReq or changeVibStatus, and their success callbacks write the confirmed
 * value back into those flags and into device.onoff. read_data, send_Spd, SubmitReq,
 * changeVibStatus and SubmitGGKey share a 500 ms throttle on Config.logTime, so a second request
 * inside that window is dropped without notice. Successful map changes set result 101 and finish,
 * restore clears local records for the current IMEI, and logout ends in SubmitToken, which reopens
 * the login screen when its response arrives.
 */
package com.melvidor.gps365.menuact;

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
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.android.pushservice.PushManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.base.BaseContentActivity;
import com.melvidor.gps365.base.Tcp;
import com.melvidor.gps365.bean.DeviceInfo;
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
import com.melvidor.gps365.util.DeviceStatusStringUtils;
import com.melvidor.gps365.util.DrawableUtil;
import com.melvidor.gps365.util.FileUtils;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.ImageUtil;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.NetUtil;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.widget.MProgressDilog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lives only while a device is selected: onCreate and onResume both read
 * MelviDorApplication.currentDevice into the device field, and most handlers dereference it
 * without a null check, so the screen relies on a device having been chosen before it is opened.
 */
public class MineActivity extends BaseActivity {
    /**
     * dialog holds whichever dialog was created last through it: first the control dialog from
     * read_data, then the overspeed dialog, which replaces it. The overspeed buttons therefore
     * dismiss the overspeed dialog. ggdialog belongs only to the Google key dialog in showggkey.
     */
    private AlertDialog dialog, ggdialog;
    /**
     * Phone number sent as the tel parameter, but only with request code 43; while it is empty,
     * SubmitReq builds the plain api_req URL for code 43 as well.
     */
    private String soundCall = "";
    private EditText etTime;
    private TextView tvuptimes;
    /**
     * Cached copy of MelviDorApplication.currentDevice, refreshed in onCreate and onResume.
     * SubmitReq reads model and imei from it, and the SubmitReq and read_data callbacks write sec
     * and onoff back into it.
     */
    private DeviceInfo device;
    private TextView tvvTitle;
    private NotificationManager notificationManager;

    /**
     * One-element final arrays, so that the anonymous toggle listeners inside read_data can store
     * a pending value which SubmitReq's response callback later copies into the Config flags.
     * Plain local ints could not be assigned from inside those listeners.
     */
    final int[] mot = new int[1];
    final int[] led = new int[1];
    final int[] rec = new int[1];
    final int[] call = new int[1];
    final int[] sound = new int[1];
    /**
     * Refilled from the "userName" preference by initData and by SubmitToken before it builds the
     * token URL.
     */
    String userName = "";

    /**
     * Each settings row is a triple of views named ed*, img* and tv*, bound here by ButterKnife
     * after setContentView; onClick sends all three views of a row to the same action.
     */
    @BindView(R.id.imgcont)
    ImageView imgcont;
    @BindView(R.id.tvcont)
    TextView tvcont;
    @BindView(R.id.eddisc)
    TextView eddisc;
    @BindView(R.id.imgdisc)
    ImageView imgdisc;
    @BindView(R.id.tvdisc)
    TextView tvdisc;
    @BindView(R.id.edchgpw)
    TextView edchgpw;
    @BindView(R.id.imgchgpw)
    ImageView imgchgpw;
    @BindView(R.id.tvchgpw)
    TextView tvchgpw;
    @BindView(R.id.edcont)
    TextView edcont;
    @BindView(R.id.eduptime)
    TextView eduptime;
    @BindView(R.id.imguptime)
    ImageView imguptime;
    @BindView(R.id.tvuptime)
    TextView tvuptime;
    @BindView(R.id.edimei)
    TextView edimei;
    /**
     * Declared as a TextView even though onResume uses it only as a holder for the device marker
     * image, set through its background.
     */
    @BindView(R.id.imgimei)
    TextView imgimei;
    @BindView(R.id.tvimei)
    TextView tvimei;
    @BindView(R.id.edprivacy)
    TextView edprivacy;
    @BindView(R.id.imgprivacy)
    ImageView imgprivacy;
    @BindView(R.id.tvprivacy)
    TextView tvprivacy;
    @BindView(R.id.edmap)
    TextView edmap;
    @BindView(R.id.imgmap)
    ImageView imgmap;
    @BindView(R.id.tvmap)
    TextView tvmap;
    @BindView(R.id.edfaq)
    TextView edfaq;
    @BindView(R.id.imgfaq)
    ImageView imgfaq;
    @BindView(R.id.tvLOGOUT)
    TextView tvLOGOUT;
    @BindView(R.id.tvfaq)
    TextView tvfaq;
    @BindView(R.id.edrestore)
    TextView edrestore;
    @BindView(R.id.imgrestore)
    ImageView imgrestore;
    @BindView(R.id.tvrestore)
    TextView tvrestore;

    /**
     * Resets the switch flags, picks up the current device, sets the demo flag and shows the IMEI.
     * The control data itself is fetched only later, on demand, by read_data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; Android throws if a window feature is requested after
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mine);
        // Binds the @BindView fields and @OnClick handler; this has to follow setContentView,
        // since the views come from the R.layout.mine hierarchy.
        ButterKnife.bind(this);
        tvvTitle = (TextView) findViewById(R.id.tvvTitle);
        tvuptimes = (TextView) findViewById(R.id.tvuptimes);

        // Creates the shared progress dialog that every request shows and hides, and dismisses it
        // straight away so the screen opens without a spinner.
        mProgressDilog = new MProgressDilog(this);
        if (mProgressDilog != null) {
            mProgressDilog.dissmissProgressDilog();
        }
        // Clears the shared switch flags, so a previous device's values cannot show in the control
        // dialog before read_data or initData refill them.
        Config.setspd = 0;
        Config.setmot = 0;
        Config.setled = 0;
        Config.setsound = 0;
        Config.setcall = 0;
        Config.setrec = 0;
        // If currentDevice is null, the try does not catch that; the failure would come from the
        // device.imei access below.
        try {
            device = MelviDorApplication.currentDevice;
        } catch (Exception e) {
            return;
        }
        // The demo flag set here gates control, restore and the overspeed row. It is true only
        // when the IMEI equals this fixed literal.
        if (device.imei == "200000000000001" || device.imei.equals("200000000000001"))
            MelviDorApplication.demo = true;
        else
            MelviDorApplication.demo = false;

        tvimei.setText(device.imei);

    }

    /**
     * Back navigation from the base class, like onBackPressed, only finishes this activity.
     */
    @Override
    protected void onBackCallback() {
        startBaseContentActivity();
    }

    /**
     * Fetches the current device settings and, on success, builds the control dialog from them. A
     * call within 500 ms of any other throttled request returns at once, without showing progress
     * or a message.
     */
    private void read_data() {

        if (System.currentTimeMillis() - Config.logTime < 500) {
            return;
        }
        // The query carries the selected IMEI and a time-zone value from MapUtil.getzone.
        // Config.SERVER_URL must end where the endpoint name begins, since the two strings are
        // simply joined.
        String imei = "api_setting.php?imei=" + MelviDorApplication.currentImei + "&tm=" + MapUtil.getzone(this);
        final String stringURL = Config.SERVER_URL + imei;
        // Both timestamps are set. logTime feeds the 500 ms throttle, and LogTime is what the
        // response callbacks measure elapsed seconds against.
        Config.logTime = System.currentTimeMillis();
        Config.LogTime = System.currentTimeMillis();
        // Every exit of both callbacks below dismisses this spinner, except the early returns
        // taken when the activity is no longer available.
        mProgressDilog.showProgressDilog(null);
        IOUtils.log(getApplicationContext(), stringURL);
        // OkHttpUtils runs the GET off the main thread and delivers onError and onResponse on the
        // main thread, which is why the callbacks can touch views and show toasts directly.
        OkHttpUtils.get().url(stringURL).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // If the activity has finished or is finishing before the response arrives, the
                // callback stops here and touches no view.
                if (!CommonUtils.isAvailableActivity((Activity) mContext))
                    return;
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
                // Any transport failure calls IOUtils.ChangeIP with 22. The same call follows a
                // response that took over three seconds.
                IOUtils.ChangeIP(22);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!CommonUtils.isAvailableActivity((Activity) mContext))
                    return;
                IOUtils.log(getApplicationContext(), response);
                // Whole seconds since Config.LogTime, rounded down by integer division. For
                // example, 3999 ms gives 3, which does not trigger; 4000 ms gives 4, which does.
                long endtime = (System.currentTimeMillis() - Config.LogTime) / 1000;
                if (endtime > 3) {
                    IOUtils.ChangeIP(22);
                }
                // Treated as a failure: a body of exactly 18 characters, or any body containing
                // "Err". The spinner is hidden and no dialog is shown.
                if (response.length() == 18 || response.contains("Err")) {
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                    return;
                }

                // Expects a JSON array whose first object carries string fields sec, mot, montel,
                // devicetel, speed and onoff. Any missing key or non-numeric value throws, the
                // empty catch below swallows it, and no dialog appears.
                try {
                    JSONArray array = new JSONArray(response);
                    JSONObject jsonObject = array.getJSONObject(0);
                    // Stored on the device object, so onResume can show the upload interval from
                    // it the next time it runs.
                    device.sec = Integer.parseInt(jsonObject.getString("sec"));
                    Config.setmot = Integer.parseInt(jsonObject.getString("mot"));
                    Config.montel = jsonObject.getString("montel");
                    Config.devicetel = jsonObject.getString("devicetel");

                    // The literal text "null" or an empty string leaves Config.setspd at the value
                    // it already holds, which is 0 after onCreate.
                    String speed = jsonObject.getString("speed");
                    if (!speed.equals(null) && !speed.equals("null") && !speed.equals("")) {
                        Config.setspd = Integer.parseInt(jsonObject.getString("speed"));
                    }

                    // onoff is one hex digit whose bits map to LED, sound, recording and call. The
                    // comparisons below read one bit each for values 0 to 15.
                    String onoff = jsonObject.getString("onoff");
                    if (!onoff.equals(null) && !onoff.equals("null") && !onoff.equals("")) {
                        // Parsed as base 16. For example, "b" is 11, binary 1011, which gives LED
                        // 1, sound 1, recording 0 and call 1; "d" is 13, binary 1101, which gives
                        // LED 1, sound 0, recording 1 and call 1.
                        int onoffint = Integer.parseInt(jsonObject.getString("onoff"), 16);
                        // The odd values 1 to 15 are exactly the values with bit 0 set.
                        if (onoffint == 1 || onoffint == 3 || onoffint == 5 || onoffint == 7 || onoffint == 9 || onoffint == 11 || onoffint == 13 || onoffint == 15) {
                            Config.setled = 1;
                        } else {
                            Config.setled = 0;
                        }
                        // These values are the ones with bit 1 set, so for 0 to 15 this reads the
                        // sound bit.
                        if (onoffint == 2 || onoffint == 3 || onoffint == 6 || onoffint == 7 || onoffint == 10 || onoffint == 11 || onoffint >= 14) {
                            Config.setsound = 1;
                        } else {
                            Config.setsound = 0;
                        }
                        // 4 to 7 and 12 and above have bit 2 set, so for 0 to 15 this reads the
                        // recording bit.
                        if (onoffint == 4 || onoffint == 5 || onoffint == 6 || onoffint == 7 || onoffint >= 12) {
                            Config.setrec = 1;
                        } else {
                            Config.setrec = 0;
                        }
                        // The three tests together mean any value of 8 or more, which for 0 to 15
                        // is bit 3, the call bit.
                        if (onoffint == 8 || onoffint == 9 || onoffint >= 10) {
                            Config.setcall = 1;
                        } else {
                            Config.setcall = 0;
                        }

                    }
                    // Button-suffixed locals are bound here. The final copies declared next are
                    // assigned after the state setup, because the anonymous listeners can only
                    // read final locals.
                    ToggleButton tbPushStatus, tbVibStatus, tbLedStatus, tbRecStatusBtn, tbRecTFBtn, tbSpkStatus, tbCallBtn;
                    LinearLayout spdStatusLayout, recStatusLayout, tfStatusLayout, callStatusLayout, spkStatusLayout;
                    LinearLayout llsLayout, llrLayout, llledLayout;
                    final ToggleButton tbCallStatus;
                    final ToggleButton tbRecTF;
                    final ToggleButton tbRecStatus;
                    AlertDialog.Builder builder = new AlertDialog.Builder(MineActivity.this);
                    View view = View.inflate(MineActivity.this, R.layout.dialog_onoff, null);
                    tbPushStatus = (ToggleButton) view.findViewById(R.id.tbPushStatus);
                    tbVibStatus = (ToggleButton) view.findViewById(R.id.tbVibStatus);
                    tbLedStatus = (ToggleButton) view.findViewById(R.id.tbLedStatus);
                    tbRecStatusBtn = (ToggleButton) view.findViewById(R.id.tbRecStatus);
                    tbRecTFBtn = (ToggleButton) view.findViewById(R.id.tbRecTF);
                    tbSpkStatus = (ToggleButton) view.findViewById(R.id.tbspkStatus);
                    tbCallBtn = (ToggleButton) view.findViewById(R.id.tbCallStatus);
                    recStatusLayout = (LinearLayout) view.findViewById(R.id.recStatus);
                    tfStatusLayout = (LinearLayout) view.findViewById(R.id.tfStatus);
                    callStatusLayout = (LinearLayout) view.findViewById(R.id.callStatus);
                    spkStatusLayout = (LinearLayout) view.findViewById(R.id.spkStatus);
                    spdStatusLayout = (LinearLayout) view.findViewById(R.id.spdStatus);
                    llsLayout = (LinearLayout) view.findViewById(R.id.lls);
                    llrLayout = (LinearLayout) view.findViewById(R.id.llr);
                    llledLayout = (LinearLayout) view.findViewById(R.id.llled);
                    // Row visibility depends on the model string in device.device, and the rules
                    // add up. For example, "818" matches this rule and the startsWith("818") rule,
                    // so its storage, recording, call and speaker rows and its lls, llr and llled
                    // layouts are all hidden.
                    if (device.device.startsWith("8") || device.device.equals("310P")) {
                        tfStatusLayout.setVisibility(View.GONE);
                        recStatusLayout.setVisibility(View.GONE);
                        callStatusLayout.setVisibility(View.GONE);
                        spkStatusLayout.setVisibility(View.GONE);
                    }
                    // Models whose name contains Y keep the speaker row but lose the storage,
                    // recording and call rows.
                    if (device.device.contains("Y")) {
                        tfStatusLayout.setVisibility(View.GONE);
                        recStatusLayout.setVisibility(View.GONE);
                        callStatusLayout.setVisibility(View.GONE);
                    }
                    if (device.device.startsWith("818")) {
                        llsLayout.setVisibility(View.GONE);
                        llrLayout.setVisibility(View.GONE);
                        llledLayout.setVisibility(View.GONE);
                    }
                    // The speed row is only shown, never hidden, here; its visibility for other
                    // models comes from the layout.
                    if (device.device.equals("605") || device.device.equals("615") || device.device.contains("C") || device.device.contains("L")) {
                        spdStatusLayout.setVisibility(View.VISIBLE);
                    }
                    if (device.device.contains("C")) {
                        tfStatusLayout.setVisibility(View.GONE);
                    }
                    if (device.device.startsWith("9")) {
                        tfStatusLayout.setVisibility(View.GONE);
                    }
                    if (device.device.contains("E")) {
                        spkStatusLayout.setVisibility(View.GONE);
                    }
                    final TextView shutdownView = (TextView) view.findViewById(R.id.tvs);
                    final TextView restartView = (TextView) view.findViewById(R.id.tvr);
                    // Push is shown as on unless ZX_ALERT_MODE is 2, so a value that was never
                    // stored also shows as on.
                    if (preferenceUtil.getInt(Config.ZX_ALERT_MODE) == 2) {
                        tbPushStatus.setBackgroundResource(R.drawable.login_bg_off);
                        tbPushStatus.setChecked(false);
                    } else {
                        tbPushStatus.setBackgroundResource(R.drawable.login_bg_on);
                        tbPushStatus.setChecked(true);
                    }
                    // Values other than 0 or 1 match neither branch and leave the toggle as the
                    // layout defines it.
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
                    // Recording and call modes are shown as one choice among three toggles. Both
                    // flags set shows only the storage toggle as on; recording alone turns on the
                    // recording toggle; no recording shows the call toggle following setcall.
                    if (Config.setrec == 1 && Config.setcall == 1) {
                        tbRecTFBtn.setBackgroundResource(R.drawable.login_bg_on);
                        tbRecTFBtn.setChecked(true);
                        tbRecStatusBtn.setBackgroundResource(R.drawable.login_bg_off);
                        tbRecStatusBtn.setChecked(false);
                        tbCallBtn.setBackgroundResource(R.drawable.login_bg_off);
                        tbCallBtn.setChecked(false);

                    } else if (Config.setrec == 0) {
                        tbRecTFBtn.setBackgroundResource(R.drawable.login_bg_off);
                        tbRecTFBtn.setChecked(false);
                        tbRecStatusBtn.setBackgroundResource(R.drawable.login_bg_off);
                        tbRecStatusBtn.setChecked(false);
                        if (Config.setcall == 0) {
                            tbCallBtn.setBackgroundResource(R.drawable.login_bg_off);
                            tbCallBtn.setChecked(false);
                        } else {
                            tbCallBtn.setBackgroundResource(R.drawable.login_bg_on);
                            tbCallBtn.setChecked(true);
                        }
                    } else if (Config.setrec == 1) {
                        tbRecTFBtn.setBackgroundResource(R.drawable.login_bg_off);
                        tbRecTFBtn.setChecked(false);
                        tbRecStatusBtn.setBackgroundResource(R.drawable.login_bg_on);
                        tbRecStatusBtn.setChecked(true);
                        tbCallBtn.setBackgroundResource(R.drawable.login_bg_off);
                        tbCallBtn.setChecked(false);
                    }

                    // A ToggleButton flips its checked state before calling the click listener, so
                    // isChecked already reflects the user's new choice.
                    tbPushStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Turning push on resumes the push client, stores mode 1, starts the
                            // Tcp service, broadcasts TOKENAPP+"PUSH_ON", registers the token with
                            // mode 1 and records the choice with FileUtils.writepush.
                            if (tbPushStatus.isChecked()) {
                                tbPushStatus.setBackgroundResource(R.drawable.login_bg_on);
                                if (!PushManager.isPushEnabled(MineActivity.this)) {
                                    PushManager.resumeWork(MineActivity.this);
                                }
                                // Stored before initPushStatus runs, because SubmitToken reads
                                // ZX_ALERT_MODE into the push parameter of the token URL.
                                preferenceUtil.putInt(Config.ZX_ALERT_MODE, 1);
                                MelviDorApplication.push = true;
                                // A failure to start the service is ignored, so the rest of the
                                // enabling steps still run.
                                try {
                                    Intent intent = new Intent();
                                    intent.setClass(MineActivity.this, Tcp.class);
                                    startService(intent);
                                } catch (Exception e) {
                                }
                                Intent mintent = new Intent();
                                mintent.setAction(Config.TOKENAPP + "PUSH_ON");
                                mintent.putExtra("msg", Config.TOKENAPP + "PUSH_ON");
                                sendBroadcast(mintent);
                                initPushStatus(1);
                                // Runs right after initPushStatus returns, which is before the
                                // token request's response arrives.
                                FileUtils.writepush(MineActivity.this);
                            } else {
                                tbPushStatus.setBackgroundResource(R.drawable.login_bg_off);
                                // Turning push off mirrors the on path, then stops the Tcp
                                // service, deletes a "key" file in the app data folder and clears
                                // every notification posted by this app.
                                if (PushManager.isPushEnabled(MineActivity.this)) {
                                    PushManager.stopWork(MineActivity.this);
                                }
                                preferenceUtil.putInt(Config.ZX_ALERT_MODE, 2);
                                MelviDorApplication.push = false;
                                Intent mintent = new Intent();
                                mintent.setAction(Config.TOKENAPP + "PUSH_OFF");
                                mintent.putExtra("msg", Config.TOKENAPP + "PUSH_OFF");
                                sendBroadcast(mintent);
                                initPushStatus(2);
                                try {
                                    Intent mintent3 = new Intent();
                                    mintent3.setClass(MineActivity.this, Tcp.class);
                                    stopService(mintent3);
                                } catch (Exception e) {
                                }
                                // IOUtils.DataLoc with an empty subfolder gives the base data
                                // folder. The file is deleted only if it exists, so repeated off
                                // taps are harmless.
                                String tempDirNameStr = IOUtils.DataLoc(MineActivity.this, "");
                                File file1 = new File(tempDirNameStr + "/key");
                                if (file1.exists()) {
                                    file1.delete();
                                }
                                // cancelAll already covers notification id 1; both calls remove
                                // anything this app has posted.
                                notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                notificationManager.cancel(1);
                                notificationManager.cancelAll();
                            }
                        }
                    });

                    // Like the other device toggles, this refuses to send anything while
                    // Config.state is false and shows the IMEI with an offline text. The toggle's
                    // visual state has already flipped by then.
                    tbVibStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // On that early return only the checked state has flipped; the
                            // background image and the Config flags are unchanged.
                            if (!Config.state) {
                                Toast.makeText(MineActivity.this, device.imei + " " + DeviceStatusStringUtils.getOffline(), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The vibration switch goes through its own endpoint, changeVibStatus,
                            // not through SubmitReq; Config.setmot changes only on a "Y" result.
                            if (tbVibStatus.isChecked()) {
                                tbVibStatus.setBackgroundResource(R.drawable.login_bg_on);
                                mot[0] = 1;
                            } else {
                                tbVibStatus.setBackgroundResource(R.drawable.login_bg_off);
                                mot[0] = 0;
                            }
                            changeVibStatus(mot[0]);

                        }
                    });
                    tbLedStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!Config.state) {
                                Toast.makeText(MineActivity.this, device.imei + " " + DeviceStatusStringUtils.getOffline(), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (tbLedStatus.isChecked()) {
                                tbLedStatus.setBackgroundResource(R.drawable.login_bg_on);
                                led[0] = 1;
                            } else {
                                tbLedStatus.setBackgroundResource(R.drawable.login_bg_off);
                                led[0] = 0;
                            }
                            // Request code 44 turns the LED off and 45 turns it on. The SubmitReq
                            // callback copies led[0] into Config.setled only when the request
                            // succeeds.
                            SubmitReq(44 + led[0]);
                        }
                    });

                    // Final aliases of the three mutually exclusive toggles, so each of their
                    // listeners can change the backgrounds of the other two.
                    tbRecStatus = tbRecStatusBtn;
                    tbCallStatus = tbCallBtn;
                    tbRecTF = tbRecTFBtn;
                    // Checking recording marks call as off and dims the other two toggles. Their
                    // checked states are left as they were; only the backgrounds change.
                    tbRecStatusBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!Config.state) {
                                Toast.makeText(MineActivity.this, device.imei + " " + DeviceStatusStringUtils.getOffline(), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (tbRecStatus.isChecked()) {
                                tbRecStatus.setBackgroundResource(R.drawable.login_bg_on);
                                rec[0] = 1;
                                tbCallStatus.setBackgroundResource(R.drawable.login_bg_off);
                                tbRecTF.setBackgroundResource(R.drawable.login_bg_off);
                                call[0] = 0;
                            } else {
                                tbRecStatus.setBackgroundResource(R.drawable.login_bg_off);
                                rec[0] = 0;
                            }
                            // Codes 40 and 41. When 41 succeeds, SubmitReq also sets
                            // Config.setcall to 0, keeping recording and call mutually exclusive.
                            SubmitReq(40 + rec[0]);

                        }
                    });

                    // The storage mode sets recording and call together, so on success SubmitReq
                    // stores both flags as 1 (or both as 0); the mask then adds 12.
                    tbRecTFBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!Config.state) {
                                Toast.makeText(MineActivity.this, device.imei + " " + DeviceStatusStringUtils.getOffline(), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (tbRecTF.isChecked()) {
                                tbRecTF.setBackgroundResource(R.drawable.login_bg_on);
                                tbRecStatus.setBackgroundResource(R.drawable.login_bg_off);
                                tbCallStatus.setBackgroundResource(R.drawable.login_bg_off);
                                rec[0] = 1;
                                call[0] = 1;
                            } else {
                                tbRecTF.setBackgroundResource(R.drawable.login_bg_off);
                                rec[0] = 0;
                                call[0] = 0;
                            }
                            // Codes 52 and 53, chosen by rec[0] alone, which this listener has set
                            // equal to call[0].
                            SubmitReq(52 + rec[0]);

                        }
                    });
                    // Checking call sets rec[0] to 0, but the success branch for codes 42 and 43
                    // copies only call[0] into Config.setcall, so Config.setrec keeps its value.
                    tbCallBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!Config.state) {
                                Toast.makeText(MineActivity.this, device.imei + " " + DeviceStatusStringUtils.getOffline(), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (tbCallStatus.isChecked()) {
                                tbCallStatus.setBackgroundResource(R.drawable.login_bg_on);
                                tbRecStatus.setBackgroundResource(R.drawable.login_bg_off);
                                tbRecTF.setBackgroundResource(R.drawable.login_bg_off);
                                call[0] = 1;
                                rec[0] = 0;

                            } else {
                                tbCallStatus.setBackgroundResource(R.drawable.login_bg_off);
                                call[0] = 0;
                            }
                            // Codes 42 and 43. Code 43 is also the only code that would carry
                            // soundCall as a tel parameter.
                            SubmitReq(42 + call[0]);

                        }
                    });
                    tbSpkStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!Config.state) {
                                Toast.makeText(MineActivity.this, device.imei + " " + DeviceStatusStringUtils.getOffline(), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (tbSpkStatus.isChecked()) {
                                tbSpkStatus.setBackgroundResource(R.drawable.login_bg_on);
                                sound[0] = 1;
                            } else {
                                tbSpkStatus.setBackgroundResource(R.drawable.login_bg_off);
                                sound[0] = 0;
                            }
                            // Codes 50 and 51; on success, Config.setsound takes sound[0].
                            SubmitReq(50 + sound[0]);

                        }
                    });
                    // Opens a second dialog for the overspeed limit. Demo devices get only a
                    // toast. The field is prefilled from device.overspeed, which read_data does
                    // not refresh.
                    spdStatusLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!MelviDorApplication.demo) {
                                final AlertDialog.Builder tbuilder = new AlertDialog.Builder(MineActivity.this);
                                View view = View.inflate(MineActivity.this, R.layout.dialog_overspeed, null);
                                final Button confirmButton = (Button) view.findViewById(R.id.confirm);
                                final Button cancelButton = (Button) view.findViewById(R.id.cancel);
                                etTime = (EditText) view.findViewById(R.id.etTime);
                                // Appending "" turns the numeric overspeed value into text for the
                                // field.
                                etTime.setText(device.overspeed + "");
                                cancelButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Refers to the field dialog, which at this point holds
                                        // the overspeed dialog, so the control dialog stays open
                                        // underneath.
                                        dialog.dismiss();
                                    }
                                });
                                confirmButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (!Config.state) {
                                            Toast.makeText(MineActivity.this, device.imei + " " + DeviceStatusStringUtils.getOffline(), Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        String comment = etTime.getText().toString().trim();
                                        if (TextUtils.isEmpty(comment)) {
                                            Toast.makeText(MineActivity.this, UIUtils.getString(R.string.empty_error), Toast.LENGTH_SHORT).show();
                                            return;
                                        } else {
                                            int temp = Integer.parseInt(comment);
                                            // Accepts 50 to 200 inclusive. For example, 45 and 210
                                            // are rejected with input_error, while 120 is sent
                                            // through send_Spd only if the network is connected.
                                            if (temp > 200 || temp < 50) {
                                                Toast.makeText(MineActivity.this, UIUtils.getString(R.string.input_error), Toast.LENGTH_SHORT).show();
                                            } else {
                                                if (NetUtil.isNetworkConnected(MineActivity.this)) {
                                                    send_Spd(temp);
                                                } else {
                                                    Toast.makeText(MineActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                        // Reached after both a rejected and a sent value, so the
                                        // dialog always closes; a rejected value must be entered
                                        // again from the speed row.
                                        dialog.dismiss();
                                    }
                                });
                                tbuilder.setView(view);
                                dialog = tbuilder.create();
                                dialog.show();
                            } else {
                                Toast.makeText(MineActivity.this, UIUtils.getString(R.string.demo_ns), Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                    // Shutdown and restart each ask for confirmation first, then send request code
                    // 49 or 48 through SubmitReq with the spinner shown.
                    shutdownView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialog dialog = new AlertDialog.Builder(MineActivity.this).setTitle(UIUtils.getString(R.string.shutdown_msg))
                                    .setMessage(UIUtils.getString(R.string.shutdown_msg1))
                                    .setPositiveButton(UIUtils.getString(R.string.yes), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                            if (!Config.state) {
                                                Toast.makeText(MineActivity.this, device.imei + " " + DeviceStatusStringUtils.getOffline(), Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            // The spinner is shown before the call, but if the 500
                                            // ms throttle drops the request, nothing in this path
                                            // dismisses it.
                                            if (NetUtil.isNetworkConnected(MineActivity.this)) {
                                                mProgressDilog.showProgressDilog(null);
                                                SubmitReq(49);
                                            } else {
                                                Toast.makeText(MineActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }).create();
                            dialog.show();
                        }
                    });
                    // Same flow as shutdown but with code 48. This dialog has a title and no
                    // message.
                    restartView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialog dialog = new AlertDialog.Builder(MineActivity.this).setTitle(UIUtils.getString(R.string.restart_msg))
                                    .setPositiveButton(UIUtils.getString(R.string.yes), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                            if (!Config.state) {
                                                Toast.makeText(MineActivity.this, device.imei + " " + DeviceStatusStringUtils.getOffline(), Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            if (NetUtil.isNetworkConnected(MineActivity.this)) {
                                                mProgressDilog.showProgressDilog(null);
                                                SubmitReq(48);
                                            } else {
                                                Toast.makeText(MineActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }).create();
                            dialog.show();
                        }
                    });

                    // The control dialog is shown only after every toggle and listener is set up;
                    // an exception anywhere above skips this and leaves no dialog.
                    builder.setView(view);
                    dialog = builder.create();
                    dialog.show();
                } catch (Exception e) {

                }
                // Runs after both the shown dialog and the swallowed exception, so the spinner
                // from read_data is hidden either way.
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
            }
        });
    }

    /**
     * Fills the four switch flags from the locally cached device.onoff hex digit instead of asking
     * the server, using the same bit tests as read_data. The account value read here is not used
     * further in this method.
     */
    public void initData() {
        userName = preferenceUtil.getString("userName");
        String account = preferenceUtil.getString(Config.ZX_REGU_NAME).trim().replace("-", "").replace(" ", "");

        // Throws NumberFormatException if onoff is not hex text, and a NullPointerException if it
        // is null; nothing here catches either.
        int onoffint = Integer.parseInt(device.onoff, 16);
        if (onoffint == 1 || onoffint == 3 || onoffint == 5 || onoffint == 7 || onoffint == 9 || onoffint == 11 || onoffint == 13 || onoffint == 15) {
            Config.setled = 1;
        } else {
            Config.setled = 0;
        }
        if (onoffint == 2 || onoffint == 3 || onoffint == 6 || onoffint == 7 || onoffint == 10 || onoffint == 11 || onoffint >= 14) {
            Config.setsound = 1;
        } else {
            Config.setsound = 0;
        }
        if (onoffint == 4 || onoffint == 5 || onoffint == 6 || onoffint == 7 || onoffint >= 12) {
            Config.setrec = 1;
        } else {
            Config.setrec = 0;
        }
        if (onoffint == 8 || onoffint == 9 || onoffint >= 10) {
            Config.setcall = 1;
        } else {
            Config.setcall = 0;
        }
    }

    /**
     * Maps Config.mapType onto the three list entries (Baidu, Google, AMap) to preselect one, then
     * stores the chosen type. Stored values: 0 or 1 is Baidu, 2 or 3 is Google, 4 is AMap.
     */
    private void selmap() {
        int mapTypetmp = 0;
        int isAvailable = GoogleApiAvailability
                .getInstance()
                .isGooglePlayServicesAvailable(this);

        // Types 0 and 1 select index 0. Types 2 and 3 select index 1 only when Play Services
        // reports SUCCESS. Type 4 selects index 2.
        if (Config.mapType == 0 || Config.mapType == 1) {
            mapTypetmp = 0;
        } else if (Config.mapType == 2 || Config.mapType == 3) {
            if (isAvailable == ConnectionResult.SUCCESS) {
                mapTypetmp = 1;
            } else {
                // Without Play Services, a stored Google choice is rewritten to Baidu, 1, and
                // index 0 stays preselected.
                Config.mapType = 1;
                preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
            }
        } else if (Config.mapType == 4) {
            mapTypetmp = 2;
        }
        // The choice listener uses isAvailable from the enclosing method, which compiles only
        // because the local is never reassigned, making it effectively final.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(UIUtils.getString(R.string.map_set));
        builder.setSingleChoiceItems(new String[]{
                UIUtils.getString(R.string.baidu), UIUtils.getString(R.string.google), UIUtils.getString(R.string.amap)
        }, mapTypetmp, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which1 is the list position plus one, so Baidu is 1, Google is 2 and AMap is 3;
                // AMap is then stored as 4.
                int which1 = which + 1;
                if (which1 == 2) {
                    if (isAvailable == ConnectionResult.SUCCESS) {
                        // A device whose stored Google key is shorter than 35 characters and whose
                        // ggstop is negative gets a three-way prompt: use the shared key, enter a
                        // key through showggkey(2), or go to payment with Config.PAY "GG". Any
                        // other device switches to Google at once.
                        if (device.gggkey.length() < 35 && device.ggstop < 0) {
                            new AlertDialog.Builder(MineActivity.this).setTitle(UIUtils.getString(R.string.map_addr))
                                    .setSingleChoiceItems(new String[]{UIUtils.getString(R.string.map_addr_1)
                                            , UIUtils.getString(R.string.map_addr_2), UIUtils.getString(R.string.map_addr_3)
                                    }, 0, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Same plus-one numbering as above: option 1 stores
                                            // type 2 and restarts, option 2 opens key entry, and
                                            // option 3 opens PaymentActivity.
                                            int which2 = which + 1;
                                            if (which2 == 1) {
                                                Config.mapType = 2;
                                                preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
                                                Toast.makeText(MineActivity.this, UIUtils.getString(R.string.success_submit), Toast.LENGTH_SHORT).show();
                                                restartApplication();
                                            } else if (which2 == 2) {
                                                showggkey(2);
                                            } else if (which2 == 3) {
                                                Config.PAY = "GG";
                                                Intent intent = new Intent(MineActivity.this, PaymentActivity.class);
                                                startActivityWithAnim(intent);
                                            }
                                            dialog.cancel();
                                        }
                                    }).show();
                        } else {
                            Config.mapType = 2;
                            preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
                            Toast.makeText(MineActivity.this, UIUtils.getString(R.string.success_submit), Toast.LENGTH_SHORT).show();
                            restartApplication();
                        }
                    } else {
                        // Google was chosen but Play Services is missing, so AMap, type 4, is
                        // stored instead and the user is told the map cannot be used.
                        Config.mapType = 4;
                        preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
                        Toast.makeText(MineActivity.this, UIUtils.getString(R.string.map_cannot_use), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    // Index 0 stores 1 (Baidu). Index 2 gives 3, which the next line turns into 4,
                    // the AMap type.
                    Config.mapType = which1;
                    if (Config.mapType == 3) Config.mapType = 4;
                    preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
                    Toast.makeText(MineActivity.this, UIUtils.getString(R.string.success_submit), Toast.LENGTH_SHORT).show();
                    restartApplication();
                }
                dialog.cancel();
            }
        }).show();
    }

    /**
     * Sets result code 101 for whoever started this activity for a result, then finishes, so the
     * caller can react to the new map type.
     */
    private void restartApplication() {
        setResult(101);
        startBaseContentActivity();
    }

    /**
     * All row taps land in one handler; each row's three views share one case group.
     */
    @OnClick({R.id.edcont, R.id.imgcont, R.id.tvcont, R.id.eddisc, R.id.imgdisc, R.id.tvdisc,
            R.id.edchgpw, R.id.imgchgpw, R.id.tvchgpw, R.id.eduptime, R.id.imguptime, R.id.tvuptime, R.id.tvuptimes,
            R.id.edimei, R.id.imgimei, R.id.tvimei, R.id.edprivacy, R.id.imgprivacy, R.id.tvprivacy,
            R.id.edmap, R.id.imgmap, R.id.tvmap, R.id.edfaq, R.id.imgfaq, R.id.tvfaq, R.id.tvLOGOUT, R.id.edrestore, R.id.imgrestore, R.id.tvrestore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.eddisc:
            case R.id.imgdisc:
            // The "disc" row opens PrivacyActivity without a bannerurl extra, while the privacy
            // row below passes "1".
            case R.id.tvdisc: {
                Intent intent = new Intent(MineActivity.this, PrivacyActivity.class);
                startActivityWithAnim(intent);
            }
            break;
            case R.id.edrestore:
            case R.id.imgrestore:
            case R.id.tvrestore:
                restore();
                break;
            case R.id.edimei:
            case R.id.imgimei:
            case R.id.tvimei: {
                Intent intent = new Intent(MineActivity.this, DeviceDetail.class);
                // DeviceDetail receives bannerurl "2".
                String bannerUrl = "2";
                intent.putExtra("bannerurl", bannerUrl);
                startActivityWithAnim(intent);
            }
            break;
            case R.id.eduptime:
            case R.id.imguptime:
            case R.id.tvuptime:
            // The tvuptimes value label is tappable too and opens LocModeActivity like the rest of
            // its row.
            case R.id.tvuptimes: {
                Intent intent = new Intent(MineActivity.this, LocModeActivity.class);
                startActivityWithAnim(intent);
            }
            break;
            case R.id.edprivacy:
            case R.id.imgprivacy:
            case R.id.tvprivacy: {
                Intent intent = new Intent(MineActivity.this, PrivacyActivity.class);
                String bannerUrl = "1";
                intent.putExtra("bannerurl", bannerUrl);
                startActivityWithAnim(intent);
            }
            break;
            case R.id.edfaq:
            case R.id.imgfaq:
            case R.id.tvfaq: {
                // The FAQ page language follows Config.LANG: "chi" and "chs" get their own page,
                // and any other value falls back to English.
                String bannerUrl;
                if (Config.LANG.equals("chi")) {
                    bannerUrl = Config.SERVER_BANNER + "web/faqv13/faq.html?Language=chi";
                } else if (Config.LANG.equals("chs")) {
                    bannerUrl = Config.SERVER_BANNER + "web/faqv13/faq.html?Language=chs";
                } else {
                    bannerUrl = Config.SERVER_BANNER + "web/faqv13/faq.html?Language=en";
                }
                Intent intent = new Intent(MineActivity.this, FaqActivity.class);
                intent.putExtra("bannerurl", bannerUrl);
                startActivityWithAnim(intent);
            }
            break;
            case R.id.tvLOGOUT:
                logout();
                break;
            case R.id.edmap:
            case R.id.imgmap:
            case R.id.tvmap:
                // Config.REPLY is cleared before the map chooser opens.
                Config.REPLY = "";
                selmap();
                break;
            case R.id.edcont:
            case R.id.imgcont:
            case R.id.tvcont:
                control();
                break;

            case R.id.edchgpw:
            case R.id.imgchgpw:
            case R.id.tvchgpw: {
                Intent intent = new Intent(MineActivity.this, ChangePswActivity.class);
                startActivityWithAnim(intent);
            }
            break;

            default:
                break;
        }
    }

    /**
     * Opens device control only when allowed. On a demo device only an account whose user name,
     * upper-cased, is TEST may continue; everyone else gets a demo toast. Without a network
     * connection read_data is not called.
     */
    private void control() {
        String acc = preferenceUtil.getString("userName").toUpperCase();
        // toUpperCase makes "test" and "Test" match as well.
        if (MelviDorApplication.demo && !acc.equals("TEST")) {
            Toast.makeText(MineActivity.this, UIUtils.getString(R.string.demo_ns), Toast.LENGTH_SHORT).show();
        } else {
            if (NetUtil.isNetworkConnected(MineActivity.this)) {
                read_data();
            } else {
                Toast.makeText(MineActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends an overspeed limit s, already range-checked by the caller, to api_spd.php. The result
     * toast comes from the JSON "result" field.
     */
    private void send_Spd(int s) {

        if (System.currentTimeMillis() - Config.logTime < 500) {
            return;
        }
        // The limit is sent as a plain integer query value; for example, 120 gives "&spd=120".
        String imei = "api_spd.php?imei=" + MelviDorApplication.currentImei + "&spd=" + s + "&tm=" + MapUtil.getzone(this);
        final String stringURL = Config.SERVER_URL + imei;
        Config.logTime = System.currentTimeMillis();
        IOUtils.log(getApplicationContext(), stringURL);
        OkHttpUtils.get().url(stringURL).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!CommonUtils.isAvailableActivity((Activity) mContext))
                    return;

                IOUtils.ChangeIP(22);
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (!CommonUtils.isAvailableActivity((Activity) mContext))
                    return;

                IOUtils.log(getApplicationContext(), response);
                long endtime = (System.currentTimeMillis() - Config.LogTime) / 1000;
                // This check uses >= 3, so a 3-second response already calls ChangeIP, while the
                // other callbacks in this class need more than 3. LogTime is not reset by this
                // method, so the elapsed time is counted from the last method that set it.
                if (endtime >= 3) {
                    IOUtils.ChangeIP(22);
                }

                // A failure body also shows setting_failed, unlike read_data, which fails without
                // a message.
                if (response.length() == 18 || response.contains("Err")) {
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                    Toast.makeText(MineActivity.this, UIUtils.getString(R.string.setting_failed), Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // Expects an object with a string result. "Y" is success; any other value
                    // shows setting_failed. A body that is not JSON is swallowed without a toast.
                    JSONObject jso = new JSONObject(response);
                    String result = jso.getString("result");
                    if ("Y".equals(result)) {
                        Toast.makeText(MineActivity.this, UIUtils.getString(R.string.set_success), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MineActivity.this, UIUtils.getString(R.string.setting_failed), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
            }
        });
    }

    /**
     * After confirmation and an online check, sends api_restore (request code 1) when connected,
     * then deletes this device's alert and chat records and matching chat files, and returns to
     * WelcomeActivity. Demo devices get only a toast.
     */
    private void restore() {
        if (!MelviDorApplication.demo) {
            AlertDialog dialog = new AlertDialog.Builder(MineActivity.this).setTitle(UIUtils.getString(R.string.restore))
                    .setPositiveButton(UIUtils.getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            // Offline devices stop here, before any local data is deleted.
                            if (!Config.state) {
                                Toast.makeText(MineActivity.this, device.imei + " " + DeviceStatusStringUtils.getOffline(), Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // Cleared before anything else, so the welcome screen does not treat
                            // the session as logged in.
                            MelviDorApplication.mInstance.isLogon = false;
                            // The restore request is sent only when connected, but the local
                            // deletions below run either way.
                            if (NetUtil.isNetworkConnected(MineActivity.this)) {
                                mProgressDilog.showProgressDilog(null);
                                SubmitReq(1);
                            }

                            // The alert and chat deletions are each wrapped separately, so a
                            // failure in one does not stop the other or the file cleanup.
                            SQLiteHandler sqlHandler = new SQLiteHandler();
                            sqlHandler.setSqLite(tag, MineActivity.this);
                            try {
                                sqlHandler.sqlite.alertHelper.delrecords(MelviDorApplication.currentImei);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                sqlHandler.sqlite.chatHelper.delrecords(MelviDorApplication.currentImei);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // If the chat folder is missing, listFiles returns null, and the
                            // loop's exception is caught and printed without deleting anything.
                            try {
                                String tempDirNameStr = IOUtils.DataLoc(MineActivity.this, "chat");
                                File tempDir = new File(tempDirNameStr);
                                File[] file = tempDir.listFiles();
                                // A file is removed when its name contains the IMEI or starts with
                                // either FileUtils.decodeWord or FileUtils.encodeWord of it, which
                                // covers files named in any of those three forms.
                                for (File f : file) {
                                    if (f.getName().startsWith(FileUtils.decodeWord(device.imei))
                                            || f.getName().contains(device.imei)
                                            || f.getName().startsWith(FileUtils.encodeWord(device.imei))
                                    ) {
                                        f.delete();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // finish follows, so back from the welcome screen does not return
                            // here; SubmitReq's response is then ignored, since the activity is no
                            // longer available.
                            Intent newIntent = new Intent(MineActivity.this, WelcomeActivity.class);
                            startActivityWithAnim(newIntent);
                            finish();
                        }
                    }).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).create();
            dialog.show();
        } else {
            Toast.makeText(MineActivity.this, UIUtils.getString(R.string.demo_ns), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends one numeric device command and, on a reply containing "Y", commits the pending switch
     * value for that command into Config and re-derives device.onoff. Calls within 500 ms of
     * another throttled request are dropped.
     */
    private void SubmitReq(int req) {
        if (System.currentTimeMillis() - Config.logTime < 500) {
            return;
        }

        // The default password is replaced for models 310P and 303X. For those two models only,
        // the IMEI's characters from index 9 on are sent; a 15-character IMEI gives its last 6.
        String pw = "123456";
        // Only the restore request (req 1) puts pw into its URL; every other code ignores it.
        if (device.device.equals("310P") || device.device.equals("303X")) {
            pw = device.imei.substring(9);
        }
        String url;
        // Three URL shapes: 43 with a non-empty soundCall adds tel, 1 goes to api_restore.php, and
        // everything else goes to api_req.php with req.
        if (req == 43 && !soundCall.equals("")) {
            url = Config.SERVER_URL + "api_req.php?imei=" + device.imei + "&req=" + req + "&tel=" + soundCall + "&tm=" + MapUtil.getzone(this);
        } else if (req == 1) {
            url = Config.SERVER_URL + "api_restore.php?imei=" + device.imei + "&pw=" + pw + "&tm=" + MapUtil.getzone(this);
        } else {
            url = Config.SERVER_URL + "api_req.php?imei=" + device.imei + "&req=" + req + "&tm=" + MapUtil.getzone(this);
        }

        // Timestamped only after the URL is built, so the throttle window starts from this send.
        Config.logTime = System.currentTimeMillis();
        IOUtils.log(getApplicationContext(), url);
        OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!CommonUtils.isAvailableActivity((Activity) mContext))
                    return;
                Toast.makeText(MineActivity.this, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
                IOUtils.ChangeIP(22);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!CommonUtils.isAvailableActivity((Activity) mContext))
                    return;
                IOUtils.log(getApplicationContext(), response);
                // LogTime is not reset by this method, so this measures time since the last
                // read_data or SubmitToken call, not since this request was sent.
                long endtime = (System.currentTimeMillis() - Config.LogTime) / 1000;
                if (endtime > 3) {
                    IOUtils.ChangeIP(22);
                }
                // A failure body only hides the spinner; there is no toast, and the toggle keeps
                // the state the user set.
                if (response.length() == 18 || response.contains("Err")) {
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                    return;
                } else if (response.indexOf("Y") > -1) {
                    // Code 99 is reported with a fixed new-password text and changes no switch
                    // flag; no caller in this class sends 99.
                    if (req == 99) {
                        Toast.makeText(MineActivity.this, UIUtils.getString(R.string.success_send) + " " + UIUtils.getString(R.string.chg_pwd) + ":111111", Toast.LENGTH_SHORT).show();
                    } else {
                        if (req == 44 || req == 45) {
                            Config.setled = led[0];
                        }
                        if (req == 40 || req == 41) {
                            Config.setrec = rec[0];
                            // Starting recording (41) also turns call off, matching the recording
                            // toggle's rule that the two modes exclude each other.
                            if (req == 41) {
                                Config.setcall = 0;
                            }
                        }
                        // Codes 42 and 43 update only the call flag; a recording flag left at 1
                        // then combines with call 1 into the storage mask value 12.
                        if (req == 42 || req == 43) {
                            Config.setcall = call[0];
                        }
                        // The storage codes 52 and 53 set both flags from the pending values,
                        // which the storage listener keeps equal.
                        if (req == 52 || req == 53) {
                            Config.setcall = call[0];
                            Config.setrec = rec[0];
                        }
                        if (req == 50 || req == 51) {
                            Config.setsound = sound[0];
                        }
                        // Rebuild the hex switch mask: bit 0 LED, bit 1 sound, bits 2-3 recording/call
                        int onoffint = 0;
                        if (Config.setled == 1) {
                            onoffint = 1;
                        }
                        if (Config.setsound == 1) {
                            onoffint += 2;
                        }
                        // Recording and call map onto bits 2 and 3. With both set, 12 is added.
                        if (Config.setrec == 1 && Config.setcall == 0) {
                            onoffint += 4;
                        } else if (Config.setrec == 0 && Config.setcall == 1) {
                            onoffint += 8;
                        } else if (Config.setrec == 1 && Config.setcall == 1) {
                            onoffint += 12;
                        }

                        // For example, LED on, sound off and recording only give 1 + 4 = 5, stored
                        // as "5"; all four on give 1 + 2 + 12 = 15, stored as "f", which initData
                        // and read_data parse back to the same flags.
                        device.onoff = Integer.toHexString(onoffint);
                        Toast.makeText(MineActivity.this, UIUtils.getString(R.string.success_send), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MineActivity.this, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                }
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
            }
        });

    }

    /**
     * After confirmation, clears the local session (alert and chat records, login preferences,
     * current device and list, push token bookkeeping). When connected, it then hands off to
     * initPushStatus(3), whose token response closes all activities and opens the login screen.
     */
    private void logout() {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(UIUtils.getString(R.string.logout_set))
                .setPositiveButton(UIUtils.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Left showing while the token request runs; SubmitToken's callbacks
                        // dismiss it. Without a connection it is dismissed below and the screen
                        // stays open.
                        mProgressDilog.showProgressDilog(null);
                        try {
                            MelviDorApplication.mInstance.isLogon = false;
                            SQLiteHandler sqlHandler = new SQLiteHandler();
                            sqlHandler.setSqLite(tag, MineActivity.this);
                            try {
                                sqlHandler.sqlite.alertHelper.delrecords(MelviDorApplication.currentImei);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                sqlHandler.sqlite.chatHelper.delrecords(MelviDorApplication.currentImei);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Removes the stored login, registration and selection data;
                            // Config.agent and its stored data are cleared as well.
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

                            // ZX_LASTSENDTOKEN is first written empty and then removed a few lines
                            // down, so after logout the key no longer exists.
                            preferenceUtil.putString(BaseContentActivity.ZX_LASTSENDTOKEN, "");
                            preferenceUtil.putBoolean(Config.ISREGU, false);
                            preferenceUtil.putString(Config.alevel, "");
                            preferenceUtil.putString("lastimei", "");
                            preferenceUtil.putString("preimei", "");
                            MelviDorApplication.currentName = "";
                            MelviDorApplication.currentImei = "";
                            MelviDorApplication.currentIcon = 0;
                            // After this the shared currentDevice is null. The local device field
                            // keeps its object, whose name and imei are blanked just below.
                            MelviDorApplication.currentDevice = null;

                            MelviDorApplication.initData("");
                            device.name = "";
                            device.imei = "";
                            preferenceUtil.putString(BaseContentActivity.ZX_LASTSENDTOKEN, "");
                            // Config.tokentime is reset to zero next.
                            preferenceUtil.remove(BaseContentActivity.ZX_LASTSENDTOKEN);
                            Config.tokentime = 0L;
                            ((MelviDorApplication) getApplication()).bindPushMessageService = false;
                            // The shared device list is emptied in place, not replaced, so any
                            // holder of the same list also sees it empty.
                            if (MelviDorApplication.currentDeviceList != null) {
                                MelviDorApplication.currentDeviceList.clear();
                            }
                        } catch (Exception e) {
                        }
                        try {
                            // The whole clean-up above is inside one try with an empty catch, so
                            // an exception there skips the remaining steps but still reaches this
                            // point.
                            if (NetUtil.isNetworkConnected(MineActivity.this)) {
                                initPushStatus(3);
                            } else if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                        } catch (Exception e) {
                        }
                        if (true) {
                            // Push is marked off and "PUSH_OFF" is broadcast, without the
                            // Config.TOKENAPP prefix used by the push toggle's broadcasts.
                            MelviDorApplication.push = false;
                            Intent intent = new Intent();
                            intent.setAction("PUSH_OFF");
                            intent.putExtra("msg", "PUSH_OFF");
                            sendBroadcast(intent);
                        }
                    }
                }).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create();
        dialog.show();
    }

    /**
     * v selects the push action: 1 resumes the push client, and any other value, 2 or the 3 used
     * by logout, stops it. The token is then sent to the server with the same v.
     */
    private void initPushStatus(int v) {
        if (NetUtil.isNetworkConnected(this)) {
            // Only v == 1 resumes; both 2 and 3 stop the client.
            if (v == 1) {
                PushManager.resumeWork(this);
            } else {
                PushManager.stopWork(this);
            }
            String id = MelviDorApplication.channelId;

            // The registered name is normalised by trimming it and removing dashes and spaces; for
            // example, " 12-34 56" becomes "123456".
            SubmitToken(preferenceUtil.getString(Config.ZX_REGU_NAME).trim().replace("-", "").replace(" ", ""), v);
        } else {
            Toast.makeText(this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Sends the push channel id to api_token.php. For s 1 or 2 it also sends the user, name, push
     * mode, sp=bd and Config.a1 to a3; any other s sends only token and time zone. For s 3 a valid
     * reply ends the session and opens LoginActivity.
     */
    private void SubmitToken(final String name, final int s) {
        // This short token-only query is used only when s is neither 1 nor 2.
        final String imei = "api_token.php?token=" + MelviDorApplication.channelId + "&tm=" + MapUtil.getzone(this);
        String imei_c="";
        int ZX_ALERT_MODE = preferenceUtil.getInt(Config.ZX_ALERT_MODE);
        int ZX_LOGIN_MODE = preferenceUtil.getInt(Config.ZX_LOGIN_MODE);
        userName = preferenceUtil.getString("userName");
        // Push on (1) and push off (2) both register the full record; the push parameter carries
        // ZX_ALERT_MODE, which the toggle stored just before.
        if (s == 1 || s == 2) {
            // Login mode 1 sends the user name as imei=; any other mode, including a missing one,
            // sends it as login=.
            if(ZX_LOGIN_MODE==1) {
                imei_c="api_token.php?imei=" + userName + "&token=" + MelviDorApplication.channelId + "&name=" + name + "&push=" +ZX_ALERT_MODE+"&sp=bd"+"&a1="+Config.a1+"&a2="+Config.a2
                        +"&a3="+Config.a3 + "&tm=" + MapUtil.getzone(this);
            }else{
                imei_c = "api_token.php?login=" + userName + "&token=" + MelviDorApplication.channelId + "&name=" + name + "&push=" +ZX_ALERT_MODE+"&sp=bd"+"&a1="+Config.a1+"&a2="+Config.a2
                        +"&a3="+Config.a3 + "&tm=" + MapUtil.getzone(this);
            }
        } else {
            imei_c=imei;
        }
        // Unlike the other senders, this one has no 500 ms throttle, so the logout flow cannot be
        // dropped by a recent device command.
        final String stringURL = Config.SERVER_URL + imei_c;

        // Sets LogTime, which SubmitReq, send_Spd and changeVibStatus also measure their slowness
        // checks against.
        Config.LogTime = System.currentTimeMillis();
        IOUtils.log(getApplicationContext(), stringURL);
        OkHttpUtils.get().url(stringURL).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!CommonUtils.isAvailableActivity((Activity) mContext))
                    return;
                Toast.makeText(MineActivity.this, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
                IOUtils.ChangeIP(22);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!CommonUtils.isAvailableActivity((Activity) mContext))
                    return;
                IOUtils.log(getApplicationContext(), response);
                long endtime = (System.currentTimeMillis() - Config.LogTime) / 1000;
                if (endtime > 3) {
                    IOUtils.ChangeIP(22);
                }
                // A failure body returns before the s == 3 branch, so the login screen opens only
                // on a reply that passes this check, and onError never opens it.
                if (response.length() == 18 || response.contains("Err")) {
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                    return;
                } else if (response.indexOf("UPDATEAPP") > -1) {
                }
                // For push changes, a reply containing "http" or "Y" counts as success.
                if (s != 3) {
                    if (response.indexOf("http") > -1 || response.indexOf("Y") > -1) {
                        Toast.makeText(MineActivity.this, UIUtils.getString(R.string.success_send), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MineActivity.this, UIUtils.getString(R.string.send_fail), Toast.LENGTH_SHORT).show();
                    }
                } else if (s == 3) {
                    // Every activity recorded in ActivityCollector is closed before LoginActivity
                    // opens with an empty userName extra, leaving the login screen as the only
                    // one.
                    ActivityCollector.finishAll();
                    Intent intent = new Intent(MineActivity.this, LoginActivity.class);
                    intent.putExtra("userName", "");
                    startActivityWithAnim(intent);
                    finish();
                }
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
            }
        });
    }

    /**
     * Refreshes the device-dependent parts of the screen on each return: the title with the app
     * version, the upload-interval label and the marker icon.
     */
    @Override
    protected void onResume() {
        try {
            device = MelviDorApplication.currentDevice;
        } catch (Exception e) {
            return;
        }
        // A logout that ran in another screen leaves currentDevice null; super.onResume must still
        // be called, since Android throws if a resumed activity skips it.
        if (device == null) {
            super.onResume();
            return;
        }
        Config.VIP.equals("TEST");
        // Config.VER is appended after " v" in the title.
        tvvTitle.setText(UIUtils.getString(R.string.set_more) + " v" + Config.VER);

        // Models 605 and 615, and any model whose name contains C or L, show the raw interval in
        // seconds; for example, sec 30 shows "30" plus the second text.
        if (device.device.equals("605") || device.device.equals("615") || device.device.contains("C") || device.device.contains("L")) {
            tvuptimes.setText(device.sec + UIUtils.getString(R.string.second));
        } else {
            // For other models: under 60 seconds shows the loc_mode1 text, up to 7200 shows whole
            // minutes (for example, 300 shows 5 plus the minutes text, and 90 shows 1), and
            // anything longer shows loc_mode3.
            if (device.sec < 60)
                tvuptimes.setText(UIUtils.getString(R.string.loc_mode1));
            else if (device.sec <= 7200) {
                tvuptimes.setText((device.sec / 60) + UIUtils.getString(R.string.mins));
            } else {
                tvuptimes.setText(UIUtils.getString(R.string.loc_mode3));
            }
        }

        // Markers 0 to 10 map directly to drawables m0 to m10; any other value uses m11 and may
        // load a custom picture.
        if (device.marker == 0) {
            imgimei.setBackgroundResource(R.drawable.m0);
        } else if (device.marker == 1) {
            imgimei.setBackgroundResource(R.drawable.m1);
        } else if (device.marker == 2) {
            imgimei.setBackgroundResource(R.drawable.m2);
        } else if (device.marker == 3) {
            imgimei.setBackgroundResource(R.drawable.m3);
        } else if (device.marker == 4) {
            imgimei.setBackgroundResource(R.drawable.m4);
        } else if (device.marker == 5) {
            imgimei.setBackgroundResource(R.drawable.m5);
        } else if (device.marker == 6) {
            imgimei.setBackgroundResource(R.drawable.m6);
        } else if (device.marker == 7) {
            imgimei.setBackgroundResource(R.drawable.m7);
        } else if (device.marker == 8) {
            imgimei.setBackgroundResource(R.drawable.m8);
        } else if (device.marker == 9) {
            imgimei.setBackgroundResource(R.drawable.m9);
        } else if (device.marker == 10) {
            imgimei.setBackgroundResource(R.drawable.m10);
        } else {
            // m11 is set first as the fallback, so the view has an image even when no custom file
            // exists yet.
            imgimei.setBackgroundResource(R.drawable.m11);
            try {
                String tempDirNameStr = IOUtils.DataLoc(getApplicationContext(), "chat");
                // The custom icon is cached in the chat data folder as the IMEI followed by
                // ".ads".
                final String sPicName = tempDirNameStr + "/" + device.imei + ".ads";
                File file = new File(sPicName);
                // A cached file is shown at once. Otherwise the picture is downloaded, and the
                // callback only saves it to sPicName, so it is shown from the file on a later
                // resume.
                if (file.exists()) {
                    Bitmap bitmap = DrawableUtil.getLoacalBitmap(sPicName);
                    Drawable myDrawable = DrawableUtil.getDrawbleFormBitmap(this, bitmap);
                    imgimei.setBackgroundDrawable(myDrawable);
                } else {
                    // A null bitmap, for example after a failed download, is not saved, so the
                    // download is tried again on the next resume.
                    ImageUtil.getWebPicture(this, "http://www.tracker-icons.example/icon/" + device.imei + ".png", device.imei, 1, new ImageUtil.LoadResultListener() {
                        @Override
                        public void onResult(Bitmap result) {
                            if (result != null) {
                                ImageUtil.saveBitmap(result, sPicName);
                            }

                        }
                    });

                }
            } catch (Exception e) {
                imgimei.setBackgroundResource(R.drawable.m11);
            }
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends the vibration setting v, 0 or 1, to api_mot.php. Config.setmot takes v only when the
     * JSON result is "Y", so a failed call leaves the flag as it was, although the toggle already
     * shows the new state.
     */
    private void changeVibStatus(final int v) {
        if (System.currentTimeMillis() - Config.logTime < 500) {
            return;
        }
        // For example, v = 1 gives "&s=1".
        String imei = "api_mot.php?imei=" + MelviDorApplication.currentImei + "&s=" + v + "&tm=" + MapUtil.getzone(this);
        final String stringURL = Config.SERVER_URL + imei;
        Config.logTime = System.currentTimeMillis();
        IOUtils.log(getApplicationContext(), stringURL);
        OkHttpUtils.get().url(stringURL).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!CommonUtils.isAvailableActivity((Activity) mContext))
                    return;
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
                IOUtils.ChangeIP(22);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!CommonUtils.isAvailableActivity((Activity) mContext))
                    return;

                IOUtils.log(getApplicationContext(), response);
                long endtime = (System.currentTimeMillis() - Config.LogTime) / 1000;
                if (endtime > 3) {
                    IOUtils.ChangeIP(22);
                }

                if (response.length() == 18 || response.contains("Err")) {
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                    Toast.makeText(MineActivity.this, UIUtils.getString(R.string.setting_failed), Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    JSONObject jso = new JSONObject(response);
                    String result = jso.getString("result");
                    // Only here does the vibration flag change; a result that is not "Y" and
                    // bodies that are not JSON leave it untouched.
                    if ("Y".equals(result)) {
                        Config.setmot = v;
                        Toast.makeText(MineActivity.this, UIUtils.getString(R.string.set_success), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MineActivity.this, UIUtils.getString(R.string.setting_failed), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
            }
        });
    }

    /**
     * d == 2 opens the dialog for entering a Google key and d == 1 goes straight to payment with
     * Config.PAY "GG"; any other value does nothing.
     */
    private void showggkey(int d) {
        if (d == 2) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            View view = View.inflate(this, R.layout.dialog_key, null);
            final Button confirmButton = (Button) view.findViewById(R.id.confirm);
            final Button cancelButton = (Button) view.findViewById(R.id.cancel);
            TextView tvapplykey = (TextView) view.findViewById(R.id.tvapplykey);
            // The apply-key link opens the Maps getting-started page in an external browser
            // through ACTION_VIEW.
            tvapplykey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("https://developers.google.com/maps/gmp-get-started#quickstart");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
            cancelButton.setText(UIUtils.getString(R.string.none));
            final EditText etkey = (EditText) view.findViewById(R.id.etkey);
            // Prefills the field only when the stored key is 35 characters or longer, the same
            // length limit used when choosing the map.
            if (device.gggkey.length() >= 35) {
                etkey.setText(device.gggkey);
            }
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ggdialog.dismiss();
                }
            });
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    final String key = etkey.getText().toString();
                    // Rejected: a non-empty key under 35 characters, or any key not starting with
                    // AI; an empty key falls under the second rule.
                    if ((key.length() > 0 && key.length() < 35 || !key.startsWith("AI"))) {
                        Toast.makeText(MineActivity.this, UIUtils.getString(R.string.input_error), Toast.LENGTH_SHORT).show();
                    } else if (key.length() > 35 && key.length() < 50 && key.startsWith("AI")) {
                        // The key is written to google.key before it is checked, so a key that
                        // fails the test below stays on disk.
                        wkey(etkey.getText().toString());

                        // Tests the key with a reverse-geocode request for the device's Google
                        // coordinates. The base address comes from Config.host, and the language
                        // is the system locale's language code.
                        String url = Config.host("https://maps.googleapis.com/") + "maps/api/geocode/json?key=" + key + "&latlng=" + device.latitude_google + "," + device.longitude_google + "&sensor=false&language=" + Locale.getDefault().getLanguage();
                        // The key is masked as *** before logging; the response is logged in full.
                        IOUtils.log(getApplicationContext(), url.replace(key, "***"));
                        OkHttpUtils.get().url(url).build().connTimeOut(Config.RTIMEOUT).readTimeOut(Config.RTIMEOUT).writeTimeOut(Config.RTIMEOUT).execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                if (!CommonUtils.isAvailableActivity((Activity) mContext))
                                    return;
                                IOUtils.ChangeIP(22);
                                if (mProgressDilog != null) {
                                    mProgressDilog.dissmissProgressDilog();
                                }
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                if (!CommonUtils.isAvailableActivity((Activity) mContext))
                                    return;
                                IOUtils.log(getApplicationContext(), response);
                                try {
                                    // A body containing "error", a status other than "OK" or "0",
                                    // or a parse exception all store type 4 and report the key as
                                    // invalid.
                                    if (response.indexOf("error") < 0) {
                                        JSONObject jso = new JSONObject(response);
                                        String s = jso.getString("status");
                                        // On a valid key, Google (type 2) is stored, the key is
                                        // sent to the server and the screen finishes with result
                                        // 101.
                                        if (s.equals("OK") || s.equals("0")) {
                                            Config.mapType = 2;
                                            preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
                                            SubmitGGKey(key);
                                            Toast.makeText(MineActivity.this, UIUtils.getString(R.string.success_submit), Toast.LENGTH_SHORT).show();
                                            restartApplication();
                                        } else {
                                            // Type 4 selects AMap in selmap.
                                            Config.mapType = 4;
                                            preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
                                            Toast.makeText(MineActivity.this, "Google key is invalid", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Config.mapType = 4;
                                        preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
                                        Toast.makeText(MineActivity.this, "Google key is invalid", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    Config.mapType = 4;
                                    preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
                                    Toast.makeText(MineActivity.this, "Google key is invalid", Toast.LENGTH_SHORT).show();
                                }


                                if (mProgressDilog != null) {
                                    mProgressDilog.dissmissProgressDilog();
                                }
                            }
                        });
                    } else {
                        Toast.makeText(MineActivity.this, UIUtils.getString(R.string.input_error), Toast.LENGTH_SHORT).show();
                    }
                    // Runs immediately after the request is enqueued or the key is rejected, so
                    // the dialog closes before the key test finishes.
                    ggdialog.dismiss();
                }
            });

            builder1.setView(view);
            ggdialog = builder1.create();
            ggdialog.show();
        } else if (d == 1) {
            Config.PAY = "GG";
            startActivityWithAnim(new Intent(MineActivity.this, PaymentActivity.class));
        }
    }

    /**
     * Stores a Google key already tested by showggkey on the server for this device. It is subject
     * to the shared 500 ms throttle, and even a "Y" reply triggers no further action.
     */
    private void SubmitGGKey(final String key) {

        if (System.currentTimeMillis() - Config.logTime < 500) {
            return;
        }
        String imei = "api_ggkey.php?imei=" + device.imei + "&ggkey=" + key + "&tm=" + MapUtil.getzone(this);
        final String stringURL = Config.SERVER_URL + imei;
        Config.logTime = System.currentTimeMillis();
        // The key is masked in the log, as in showggkey.
        IOUtils.log(getApplicationContext(), stringURL.replace(key, "***"));
        OkHttpUtils.get().url(stringURL).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!CommonUtils.isAvailableActivity((Activity) mContext))
                    return;
                Toast.makeText(MineActivity.this, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
                // Transport errors here call ChangeIP with 55, and slow replies with 56.
                IOUtils.ChangeIP(55);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!CommonUtils.isAvailableActivity((Activity) mContext))
                    return;
                IOUtils.log(getApplicationContext(), response);
                // This compares against logTime, which this method has just set, so it measures
                // this request alone.
                long endtime = (System.currentTimeMillis() - Config.logTime) / 1000;
                if (endtime > 3) {
                    IOUtils.ChangeIP(56);
                }

                if (response.length() == 18 || response.contains("Err")) {
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                    return;
                }

                try {
                    if (response.contains("Y")) {

                    }
                } catch (Exception e) {
                }
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }

            }
        });
        // execute only enqueues the request, so this dismissal runs straight away, before either
        // callback.
        if (mProgressDilog != null) {
            mProgressDilog.dissmissProgressDilog();
        }
    }

    /**
     * Writes key as the whole content of google.key in the base data folder, replacing any earlier
     * key because the writer is opened with append false. IO errors are only printed.
     */
    private void wkey(String key) {
        String tempDirNameStr = IOUtils.DataLoc(MineActivity.this, "");
        File tempDir = new File(tempDirNameStr);
        try {
            // Joining the File with a string uses its path text.
            FileWriter fw = new FileWriter(tempDir + "/google.key", false);
            fw.write(key);
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Back does not go to the default super behaviour; it calls startBaseContentActivity, which
     * finishes this activity.
     */
    @Override
    public void onBackPressed() {
        startBaseContentActivity();
    }

    /**
     * Despite its name, this only finishes this activity; nothing new is started here.
     */
    private void startBaseContentActivity() {
        finish();
    }
}
