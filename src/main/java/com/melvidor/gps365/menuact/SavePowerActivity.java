/*
 * Lets the user view and edit a device's power-saving settings, which are carried as one
 * fixed-width digit string in device.saving. Each onResume calls initData. When a network is
 * available it fetches the string from api_sav.php; otherwise it falls back to the cached copy.
 * initsav then slices the string into int flags and HH:MM labels. Clicks change those flags only
 * on screen, and the time labels are edited through one TimePickerDialog whose target label is
 * chosen by position. submitData rebuilds the string from the flags and labels and sends it back,
 * using Config.logTime as both a throttle and a timing stamp for fetch and submit alike.
 */
package com.melvidor.gps365.menuact;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.titleact.TimerActivity;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.DeviceStatusStringUtils;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.widget.MProgressDilog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class SavePowerActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tb_gps_switch)
    ToggleButton tbGpsSwitch;
    @BindView(R.id.rb_1)
    RadioButton rb_1;
    @BindView(R.id.rb_2)
    RadioButton rb_2;
    @BindView(R.id.tb_all_switch)
    ToggleButton tbAllSwitch;
    @BindView(R.id.tvTimeStart)
    TextView tvTimeStart;
    @BindView(R.id.tvTimeEnd)
    TextView tvTimeEnd;
    @BindView(R.id.tb_lbs_switch)
    ToggleButton tbLbsSwitch;
    @BindView(R.id.tb_on_switch)
    ToggleButton tbOnSwitch;
    @BindView(R.id.tvTimeOn)
    TextView tvTimeOn;
    @BindView(R.id.tb_off_switch)
    ToggleButton tbOffSwitch;
    @BindView(R.id.tvTimeOff)
    TextView tvTimeOff;
    @BindView(R.id.tvTimer)
    TextView tvTimer;
    @BindView(R.id.edrem_on)
    TextView edrem_on;
    @BindView(R.id.edrem_off)
    TextView edrem_off;
    @BindView(R.id.tv_remote_on)
    TextView tv_remote_on;
    @BindView(R.id.tv_remote_off)
    TextView tv_remote_off;
    @BindView(R.id.tv_remote_save)
    TextView tv_remote_save;
    @BindView(R.id.tv_remote_hint)
    TextView tv_remote_hint;
    /**
     * Row holding the GPS switch; onCreate hides it for some device strings, but gpsCheck is still
     * read from and written to the settings string.
     */
    @BindView(R.id.LYGPS)
    RelativeLayout LYGPS;
    /**
     * Rows with the two remote-mode choices; initsav hides them while either power timer flag is
     * on and shows them otherwise.
     */
    @BindView(R.id.lyrem_on)
    LinearLayout lyrem_on;
    @BindView(R.id.lyrem_off)
    LinearLayout lyrem_off;
    //0为关，1为开,

    private int gpsCheck = 0;
    /**
     * Like gpsCheck, lbsCheck mirrors a two-character flag of device.saving: initsav and the
     * toggle click set it, and submitData writes it back.
     */
    private int lbsCheck = 0;
    /**
     * Remote mode flag: 0 goes with rb_1 and the edrem_on highlight, 1 with rb_2 and the edrem_off
     * highlight; submitData sends it as the second slot of the settings string.
     */
    private int allCheck = 0;
    /**
     * Which time label the shared picker edits: 1 start, 2 end, 3 power-on time, 4 power-off time.
     * It is set just before onCreateDialog, and timePickerListener reads it when a time is chosen.
     */
    private int position;

    /**
     * Static, so the device chosen at onCreate stays reachable from the callbacks and outlives
     * this activity instance; its saving field is also the offline cache.
     */
    public static DeviceInfo device;
    /**
     * The "log" value from the last successful fetch; the remote-off confirmation checks its
     * prefix before submitting.
     */
    private String log;
    /**
     * Counts fetch responses; submitData sets it back to 0 after any reply that is not treated as
     * an error.
     */
    private int senderr = 0;

    /**
     * Public static copies of the power-on/off times, set by initsav from the parsed labels. They
     * stay visible to other classes after this screen closes.
     */
    public static String onTime = "00:00";
    public static String offTime = "00:00";
    /**
     * Power-on and power-off timer flags (0 or 1); public static, so their values are shared
     * beyond this instance and survive it.
     */
    public static int onCheck = 0;
    public static int offCheck = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saving);
        mProgressDilog = new MProgressDilog(this);
        // Binding has to come after setContentView, because the annotated views are looked up in
        // the inflated layout.
        ButterKnife.bind(this);
        try {
            // Reads the device the app currently has selected; every later method dereferences
            // device, so they all rely on this having succeeded.
            device = MelviDorApplication.currentDevice;
        } catch (Exception e) {
            return;
        }
        long stop = device.stop;
        // The GPS row is hidden when device.device contains "C", "605", "615" or "L"; the checks
        // use indexOf and contains interchangeably.
        if (device.device.indexOf("C") > -1 || device.device.indexOf("605") > -1 || device.device.indexOf("615") > -1 || device.device.contains("L")) {
            LYGPS.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the data source: a live fetch when a network is available, otherwise the cached
     * device.saving. With no network and an empty cache it only shows the no-link toast and leaves
     * the views as they are.
     */
    public void initData() {
        if (isNetworkConnected(SavePowerActivity.this)) {
            recoverData();
        } else {
            String saving = device.saving;
            // An empty cache cannot be sliced by initsav, which needs at least 12 characters, so
            // it is reported instead of parsed.
            if (!(saving.length() > 0)) {
                Toast.makeText(SavePowerActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
            } else {
                initsav();
            }
        }
    }

    //获取智能省电信息
    private void recoverData() {
        // Drops a fetch that comes within 200 ms of the last fetch or submit, since both stamp the
        // same Config.logTime; this absorbs rapid repeated onResume calls.
        if (System.currentTimeMillis() - Config.logTime < 200L) {
            return;
        }
        // The stamp is taken before the request, so in onResponse the difference from now measures
        // how long the server took to answer.
        Config.logTime = System.currentTimeMillis();
        mProgressDilog.showProgressDilog(null);
        // The GET sends the current IMEI and MapUtil.getzone(this) as tm; with no msg parameter
        // the call only reads the settings.
        String url = Config.SERVER_URL + "api_sav.php?imei=" + MelviDorApplication.currentImei + "&tm=" + MapUtil.getzone(this);

        IOUtils.log(getApplicationContext(), url);
        // Connect, read and write timeouts all use Config.TIMEOUT; a timeout ends up in onError,
        // which closes the spinner and shows the net_error toast.
        OkHttpUtils.get().addHeader("User-Agent", Config.AGENT).url(url).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mProgressDilog != null)
                    mProgressDilog.dissmissProgressDilog();
                Toast.makeText(SavePowerActivity.this, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                IOUtils.log(getApplicationContext(), response);

                senderr++;
                // When the answer took 3 s or more since the request was stamped (for example 3400
                // ms gives 3 after integer division), IOUtils.ChangeIP(22) is called regardless of
                // the response content.
                if ((System.currentTimeMillis() - Config.logTime) / 1000 >= 3) {
                    IOUtils.ChangeIP(22);
                }

                // A body exactly 18 characters long, or one containing "Err", counts as a failed
                // read: the spinner is closed and the screen keeps whatever it showed before.
                if (response.length() == 18 || response.contains("Err")) {
                    if (mProgressDilog != null)
                        mProgressDilog.dissmissProgressDilog();
                } else {
                    try {
                        // A good body is a JSON array whose first object carries "saving" and
                        // "log". The new saving string replaces the cache before initsav renders
                        // it.
                        JSONObject jsonObj = new JSONArray(response).getJSONObject(0);
                        device.saving = jsonObj.getString("saving");
                        log = jsonObj.getString("log");
                        initsav();

                    } catch (Exception e) {
                        // If the body cannot be parsed, or initsav throws on it, the GPS and
                        // location switches are shown as on and their flags set to 1;
                        // device.saving may already hold the new value if only initsav failed.
                        tbGpsSwitch.isEnabled();
                        gpsCheck = 1;
                        tbGpsSwitch.setBackgroundResource(R.drawable.login_bg_on);
                        tbLbsSwitch.isEnabled();
                        lbsCheck = 1;
                        tbLbsSwitch.setBackgroundResource(R.drawable.login_bg_on);
                    }
                    if (mProgressDilog != null)
                        mProgressDilog.dissmissProgressDilog();
                }


            }

        });
    }

    /**
     * Renders device.saving in fixed two- and four-character slots: 0-2 GPS flag, 2-4 remote mode,
     * 4-8 start HHMM, 8-12 end HHMM. When longer than 12 it also reads 12-14 location flag, 14-16
     * power-on flag, 16-20 on time, 20-22 power-off flag and 22-26 off time, so it expects either
     * at least 12 or at least 26 characters.
     */
    private void initsav() {
        String saving = device.saving;
        //定位
        String dw = saving.substring(0, 2);
        // Only "00" turns GPS off; any other pair, such as "02", is shown as on.
        switch (dw) {
            case "00":
                gpsCheck = 0;
                tbGpsSwitch.setBackgroundResource(R.drawable.login_bg_off);
                break;
            case "01":
                tbGpsSwitch.isEnabled();
                gpsCheck = 1;
                tbGpsSwitch.setBackgroundResource(R.drawable.login_bg_on);
                break;
            default:
                tbGpsSwitch.isEnabled();
                gpsCheck = 1;
                tbGpsSwitch.setBackgroundResource(R.drawable.login_bg_on);
                break;
        }
        //遥控
        String enabled = saving.substring(2, 4);
        // Only "00" and "01" are handled here; any other pair leaves the radio buttons, highlights
        // and allCheck as they were.
        switch (enabled) {
            case "00":
                rb_1.setChecked(true);
                edrem_on.setBackgroundResource(R.drawable.sav_on);
                edrem_off.setBackgroundResource(R.drawable.sav_off);
                allCheck = 0;
                tbAllSwitch.setBackgroundResource(R.drawable.login_bg_off);
                break;
            case "01":
                allCheck = 1;
                tbAllSwitch.isEnabled();
                rb_2.setChecked(true);
                edrem_on.setBackgroundResource(R.drawable.sav_off);
                edrem_off.setBackgroundResource(R.drawable.sav_on);
                tbAllSwitch.setBackgroundResource(R.drawable.login_bg_on);
                break;
        }
        //开关机时间
        String stat = saving.substring(4, 8);
        String ends = saving.substring(8, 12);
        // Four digits become an HH:MM label; for example, a start slot of "0800" and an end slot
        // of "2200" give "08:00" and "22:00".
        tvTimeStart.setText(stat.substring(0, 2) + ":" + stat.substring(2, 4));
        tvTimeEnd.setText(ends.substring(0, 2) + ":" + ends.substring(2, 4));

        // A 12-character string carries no location or timer data; that case jumps to the else
        // branch, which forces the location switch on.
        if (saving.length() > 12) {
            //基站
            String lbs = saving.substring(12, 14);
            // As with GPS, only "00" means off; any other pair is treated as on.
            switch (lbs) {
                case "00":
                    lbsCheck = 0;
                    tbLbsSwitch.setBackgroundResource(R.drawable.login_bg_off);
                    break;
                case "01":
                    tbLbsSwitch.isEnabled();
                    lbsCheck = 1;
                    tbLbsSwitch.setBackgroundResource(R.drawable.login_bg_on);
                    break;
                default:
                    tbLbsSwitch.isEnabled();
                    lbsCheck = 1;
                    tbLbsSwitch.setBackgroundResource(R.drawable.login_bg_on);
                    break;
            }
            // 开机计时
            String onFlag = saving.substring(14, 16);
            // Only "00"/"01" are handled, so an unexpected pair keeps the previous value of the
            // static onCheck; the same holds for offCheck below.
            switch (onFlag) {
                case "00":
                    onCheck = 0;
                    tbOnSwitch.setBackgroundResource(R.drawable.login_bg_off);
                    break;
                case "01":
                    tbOnSwitch.isEnabled();
                    onCheck = 1;
                    tbOnSwitch.setBackgroundResource(R.drawable.login_bg_on);
                    break;
            }
            String onTimes = saving.substring(16, 20);
            tvTimeOn.setText(onTimes.substring(0, 2) + ":" + onTimes.substring(2, 4));
            // The static copy is taken from the label just set, so it has the same HH:MM form.
            // Example: "01000800220001010700000000" gives GPS on, remote mode 0, 08:00-22:00,
            // location on, power-on timer on at 07:00, power-off off at 00:00.
            onTime = tvTimeOn.getText().toString();
            // 关机计时
            String offFlag = saving.substring(20, 22);
            switch (offFlag) {
                case "00":
                    offCheck = 0;
                    tbOffSwitch.setBackgroundResource(R.drawable.login_bg_off);
                    break;
                case "01":
                    tbOffSwitch.isEnabled();
                    offCheck = 1;
                    tbOffSwitch.setBackgroundResource(R.drawable.login_bg_on);
                    break;
            }
            String offTimes = saving.substring(22, 26);
            tvTimeOff.setText(offTimes.substring(0, 2) + ":" + offTimes.substring(2, 4));
            offTime = tvTimeOff.getText().toString();

            // While either power timer is on, the remote-mode choices and their save button are
            // hidden and the timer hint and entry are shown. In the trace above, onCheck is 1, so
            // this branch runs.
            if (onCheck == 1 || offCheck == 1) {
                rb_1.setVisibility(View.GONE);
                rb_2.setVisibility(View.GONE);
                lyrem_on.setVisibility(View.GONE);
                lyrem_off.setVisibility(View.GONE);
                tv_remote_save.setVisibility(View.GONE);
                tv_remote_hint.setText(UIUtils.getString(R.string.hint_timer));
                tvTimer.setVisibility(View.VISIBLE);
            } else {
                rb_1.setVisibility(View.VISIBLE);
                rb_2.setVisibility(View.VISIBLE);
                lyrem_on.setVisibility(View.VISIBLE);
                lyrem_off.setVisibility(View.VISIBLE);
                tv_remote_save.setVisibility(View.VISIBLE);
                // With both timers off, remote mode 1 swaps to the timer hint and makes the timer
                // entry invisible but still laid out; mode 0 shows the remote hint and the timer
                // entry.
                if (allCheck == 1) {
                    tv_remote_hint.setText(UIUtils.getString(R.string.hint_timer));
                    tvTimer.setVisibility(View.INVISIBLE);
                } else {
                    tv_remote_hint.setText(UIUtils.getString(R.string.hint_remote));
                    tvTimer.setVisibility(View.VISIBLE);
                }
            }

        } else {
            // The short-string case sets only the location switch to on; the timer flags and
            // on/off labels are left as they were.
            tbLbsSwitch.isEnabled();
            lbsCheck = 1;
            tbLbsSwitch.setBackgroundResource(R.drawable.login_bg_on);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading runs each time the screen comes to the foreground, including first start and
        // return from TimerActivity, so the shown settings are refreshed every time.
        initData();
    }

    /**
     * Only the ids listed here are bound to onClick; a case for any other id runs only if that
     * view gets this listener some other way.
     */
    @OnClick({R.id.tb_gps_switch, R.id.tv_remote_on, R.id.tv_remote_off, R.id.edrem_on, R.id.edrem_off,
            R.id.tb_all_switch, R.id.tvTimeStart, R.id.tvTimeEnd, R.id.tb_lbs_switch, R.id.tb_on_switch,
            R.id.tvTimeOn, R.id.tb_off_switch, R.id.tvTimeOff, R.id.tvTimer, R.id.tv_remote_save})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_Back:
                finish();
                break;
            case R.id.tb_gps_switch:
                // Each handled id except iv_Back first applies this gate: when device.sec is above
                // 7200 and device.device contains "H", it shows hmode_hint and ignores the click.
                if (device.sec > 2 * 3600 && device.device.contains("H")) {
                    Toast.makeText(SavePowerActivity.this, UIUtils.getString(R.string.hmode_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The toggles flip their 0/1 flag and background only on screen; nothing reaches
                // the server until one of the submit paths calls submitData.
                if (gpsCheck == 1) {
                    gpsCheck = 0;
                    tbGpsSwitch.setBackgroundResource(R.drawable.login_bg_off);
                } else {
                    gpsCheck = 1;
                    tbGpsSwitch.isEnabled();
                    tbGpsSwitch.setBackgroundResource(R.drawable.login_bg_on);
                }
                break;
            case R.id.edrem_on:
                if (device.sec > 2 * 3600 && device.device.contains("H")) {
                    Toast.makeText(SavePowerActivity.this, UIUtils.getString(R.string.hmode_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Chooses remote mode 0 on screen; the radio check and allCheck must change
                // together, because tv_remote_save reads rb_1 while submitData reads allCheck.
                rb_1.setChecked(true);
                edrem_on.setBackgroundResource(R.drawable.sav_on);
                edrem_off.setBackgroundResource(R.drawable.sav_off);
                allCheck = 0;
                tbAllSwitch.setBackgroundResource(R.drawable.login_bg_off);
                break;
            case R.id.edrem_off:
                if (device.sec > 2 * 3600 && device.device.contains("H")) {
                    Toast.makeText(SavePowerActivity.this, UIUtils.getString(R.string.hmode_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                rb_2.setChecked(true);
                edrem_on.setBackgroundResource(R.drawable.sav_off);
                edrem_off.setBackgroundResource(R.drawable.sav_on);
                allCheck = 1;
                tbAllSwitch.setBackgroundResource(R.drawable.login_bg_on);
                break;
            case R.id.tv_remote_on:
                if (device.sec > 2 * 3600 && device.device.contains("H")) {
                    Toast.makeText(SavePowerActivity.this, UIUtils.getString(R.string.hmode_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Network and demo mode are checked before the dialog opens; in demo mode only the
                // demo_ns toast appears.
                if (isNetworkConnected(SavePowerActivity.this)) {
                    if (!MelviDorApplication.demo)
                        new AlertDialog.Builder(this).setTitle(UIUtils.getString(R.string.ic_menu_remoteon)).setPositiveButton(UIUtils.getString(R.string.yes), new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {

                                        // Network is checked again on confirm because it may drop
                                        // while the dialog is open. The start/end labels are reset
                                        // to "00:00" before submitData reads them.
                                        if (isNetworkConnected(SavePowerActivity.this)) {
                                            tvTimeStart.setText("00:00");
                                            tvTimeEnd.setText("00:00");
                                            allCheck = 0;
                                            submitData();
                                        } else {
                                            Toast.makeText(SavePowerActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                }
                        ).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                                .create().show();
                    else {
                        Toast.makeText(SavePowerActivity.this, UIUtils.getString(R.string.demo_ns), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SavePowerActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_remote_off:
                if (device.sec > 2 * 3600 && device.device.contains("H")) {
                    Toast.makeText(SavePowerActivity.this, UIUtils.getString(R.string.hmode_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isNetworkConnected(SavePowerActivity.this)) {
                    if (!MelviDorApplication.demo)
                        new AlertDialog.Builder(this).setTitle(UIUtils.getString(R.string.ic_menu_remoteoff)).setPositiveButton(UIUtils.getString(R.string.yes), new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        // Remote-off refuses to submit when Config.state is false,
                                        // and also when the fetched log starts with "Out", "OUT"
                                        // or "SHD"; in both cases it shows the IMEI with the
                                        // offline text.
                                        if (!Config.state) {
                                            Toast.makeText(SavePowerActivity.this, device.imei + " " + DeviceStatusStringUtils.getOffline(), Toast.LENGTH_SHORT).show();
                                        } else {
                                            if (log != null && (log.startsWith("Out") || log.startsWith("OUT") || log.startsWith("SHD"))) {
                                                Toast.makeText(SavePowerActivity.this, device.imei + " " + DeviceStatusStringUtils.getOffline(), Toast.LENGTH_SHORT).show();
                                            } else {
                                                if (isNetworkConnected(SavePowerActivity.this)) {
                                                    tvTimeStart.setText("00:00");
                                                    tvTimeEnd.setText("00:00");
                                                    allCheck = 1;
                                                    submitData();
                                                } else {
                                                    Toast.makeText(SavePowerActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                    }
                                }
                        ).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                                .create().show();
                    else {
                        Toast.makeText(SavePowerActivity.this, UIUtils.getString(R.string.demo_ns), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SavePowerActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tb_all_switch:
                if (device.sec > 2 * 3600 && device.device.contains("H")) {
                    Toast.makeText(SavePowerActivity.this, UIUtils.getString(R.string.hmode_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (allCheck == 1) {
                    allCheck = 0;
                    tbAllSwitch.setBackgroundResource(R.drawable.login_bg_off);
                } else {
                    allCheck = 1;
                    tbAllSwitch.isEnabled();
                    tbAllSwitch.setBackgroundResource(R.drawable.login_bg_on);
                }
                break;
            case R.id.tb_lbs_switch:
                if (device.sec > 2 * 3600 && device.device.contains("H")) {
                    Toast.makeText(SavePowerActivity.this, UIUtils.getString(R.string.hmode_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (lbsCheck == 1) {
                    lbsCheck = 0;
                    tbLbsSwitch.setBackgroundResource(R.drawable.login_bg_off);
                } else {
                    lbsCheck = 1;
                    tbLbsSwitch.isEnabled();
                    tbLbsSwitch.setBackgroundResource(R.drawable.login_bg_on);
                }
                break;
            case R.id.tb_on_switch:
                if (device.sec > 2 * 3600 && device.device.contains("H")) {
                    Toast.makeText(SavePowerActivity.this, UIUtils.getString(R.string.hmode_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The power-on and power-off flags are the static fields, so a toggle here changes
                // the value other classes see at once, even before it is submitted.
                if (onCheck == 1) {
                    onCheck = 0;
                    tbOnSwitch.setBackgroundResource(R.drawable.login_bg_off);
                } else {
                    onCheck = 1;
                    tbOnSwitch.isEnabled();
                    tbOnSwitch.setBackgroundResource(R.drawable.login_bg_on);
                }
                break;
            case R.id.tb_off_switch:
                if (device.sec > 2 * 3600 && device.device.contains("H")) {
                    Toast.makeText(SavePowerActivity.this, UIUtils.getString(R.string.hmode_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (offCheck == 1) {
                    offCheck = 0;
                    tbOffSwitch.setBackgroundResource(R.drawable.login_bg_off);
                } else {
                    offCheck = 1;
                    tbOffSwitch.isEnabled();
                    tbOffSwitch.setBackgroundResource(R.drawable.login_bg_on);
                }
                break;
            case R.id.tvTimer:
                if (device.sec > 2 * 3600 && device.device.contains("H")) {
                    Toast.makeText(SavePowerActivity.this, UIUtils.getString(R.string.hmode_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Opens the separate timer screen; on return, onResume fetches the settings again.
                startActivityWithAnim(new Intent(this, TimerActivity.class));
                break;
            case R.id.tvTimeStart:
                if (device.sec > 2 * 3600 && device.device.contains("H")) {
                    Toast.makeText(SavePowerActivity.this, UIUtils.getString(R.string.hmode_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                // position must be set before onCreateDialog, because both the picker's starting
                // time and the label the listener writes depend on it.
                position = 1;
                onCreateDialog().show();
                break;
            case R.id.tvTimeEnd:
                if (device.sec > 2 * 3600 && device.device.contains("H")) {
                    Toast.makeText(SavePowerActivity.this, UIUtils.getString(R.string.hmode_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                position = 2;
                onCreateDialog().show();
                break;
            case R.id.tvTimeOn:
                if (device.sec > 2 * 3600 && device.device.contains("H")) {
                    Toast.makeText(SavePowerActivity.this, UIUtils.getString(R.string.hmode_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                position = 3;
                onCreateDialog().show();
                break;
            case R.id.tvTimeOff:
                if (device.sec > 2 * 3600 && device.device.contains("H")) {
                    Toast.makeText(SavePowerActivity.this, UIUtils.getString(R.string.hmode_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                position = 4;
                onCreateDialog().show();
                break;
            case R.id.tv_remote_save:
                if (device.sec > 2 * 3600 && device.device.contains("H")) {
                    Toast.makeText(SavePowerActivity.this, UIUtils.getString(R.string.hmode_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isNetworkConnected(SavePowerActivity.this)) {
                    String title;
                    String msg;
                    // The saved mode comes from which radio button is checked, not from the
                    // current allCheck; the dialog title and message follow that choice.
                    if (rb_1.isChecked()) {
                        allCheck = 0;
                        title = UIUtils.getString(R.string.ic_menu_remoteon);
                        msg = UIUtils.getString(R.string.hint_remote_on);
                    } else {
                        allCheck = 1;
                        title = UIUtils.getString(R.string.ic_menu_remoteoff);
                        msg = UIUtils.getString(R.string.hint_remote_off);
                    }
                    new AlertDialog.Builder(this).setTitle(title).setMessage(msg).setPositiveButton(UIUtils.getString(R.string.yes), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {

                                    if (isNetworkConnected(SavePowerActivity.this)) {
                                        tvTimeStart.setText("00:00");
                                        tvTimeEnd.setText("00:00");
                                        submitData();
                                    } else {
                                        Toast.makeText(SavePowerActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                                    }
                                }

                            }
                    ).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                            .create().show();
                } else {
                    Toast.makeText(SavePowerActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    // 提交精简新的定时操作
    private void submitData() {
        // Repeats the click gate, so every path into a submit is blocked under the same
        // device.sec/"H" condition.
        if (device.sec > 2 * 3600 && device.device.contains("H")) {
            Toast.makeText(SavePowerActivity.this, UIUtils.getString(R.string.hmode_hint), Toast.LENGTH_SHORT).show();
            return;
        }
        // Drops a submit that comes within 1000 ms of the last fetch or submit, which guards
        // against double confirmations; it returns before the spinner is shown.
        if ((System.currentTimeMillis() - Config.logTime) < 1000L) {
            return;
        }
        Config.logTime = System.currentTimeMillis();
        mProgressDilog.showProgressDilog(null);
        String staa = tvTimeStart.getText().toString();
        String enda = tvTimeEnd.getText().toString();
        String statb = tvTimeOn.getText().toString();
        String endb = tvTimeOff.getText().toString();
        // Colons are removed so each label becomes the four-digit HHMM slot initsav reads, for
        // example "07:30" becomes "0730".
        String stata = staa.replace(":", "");
        String enddd = enda.replace(":", "");
        String statd = statb.replace(":", "");
        String endd = endb.replace(":", "");
        // Because && binds tighter than ||, this passes when both timers are off or when the on
        // and off times differ. With onCheck 1, on "07:00" and off "07:00", it fails and the
        // same_error toast is shown.
        if (onCheck != 1 && offCheck != 1 || !statd.equals(endd)) {
            // Builds the string in the same slot order initsav reads. Each flag goes through
            // IOUtils.DIG with 2, and the times are the stripped labels. The cache is replaced
            // before the server answers, so a later offline load shows these values even if the
            // send fails.
            device.saving = IOUtils.DIG(String.valueOf(gpsCheck), 2) + IOUtils.DIG(String.valueOf(allCheck), 2) +
                    stata + enddd + IOUtils.DIG(String.valueOf(lbsCheck), 2) + IOUtils.DIG(String.valueOf(onCheck), 2) +
                    statd + IOUtils.DIG(String.valueOf(offCheck), 2) + endd;
            // The new string goes in the msg parameter of the same endpoint the fetch uses, along
            // with the IMEI and time zone.
            String url = Config.SERVER_URL + "api_sav.php?imei=" + MelviDorApplication.currentImei + "&msg=" + device.saving + "&tm=" + MapUtil.getzone(this);
            IOUtils.log(getApplicationContext(), url);
            OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (mProgressDilog != null)
                        mProgressDilog.dissmissProgressDilog();
                    Toast.makeText(SavePowerActivity.this, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    IOUtils.log(getApplicationContext(), response);

                    // Same slow-response rule as the fetch: 3 s or more since the stamp in
                    // submitData triggers IOUtils.ChangeIP(22).
                    if ((System.currentTimeMillis() - Config.logTime) / 1000 >= 3) {
                        IOUtils.ChangeIP(22);
                    }

                    // The same 18-character or "Err" test marks a failed send; the spinner closes
                    // without a toast, and device.saving keeps the unsent value.
                    if (response.length() == 18 || response.contains("Err")) {
                        if (mProgressDilog != null)
                            mProgressDilog.dissmissProgressDilog();
                    } else {
                        senderr = 0;
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            String result = jsonObj.getString("result");
                            // Success needs a JSON object with result "Y". Any other result, or a
                            // body that is not such an object, shows setting_failed.
                            if ("Y".equals(result)) {
                                Toast.makeText(SavePowerActivity.this, UIUtils.getString(R.string.set_success), Toast.LENGTH_SHORT).show();
                                // After success the screen layout follows the submitted flags,
                                // using the same timer and remote-mode rules as initsav; this path
                                // does not change the lyrem rows.
                                if (onCheck == 1 || offCheck == 1) {
                                    rb_1.setVisibility(View.GONE);
                                    rb_2.setVisibility(View.GONE);
                                    tv_remote_save.setVisibility(View.GONE);
                                    tv_remote_hint.setText(UIUtils.getString(R.string.hint_timer));
                                    tvTimer.setVisibility(View.VISIBLE);
                                } else {
                                    rb_1.setVisibility(View.GONE);
                                    rb_2.setVisibility(View.GONE);
                                    tv_remote_save.setVisibility(View.VISIBLE);
                                    if (allCheck == 1) {
                                        tv_remote_hint.setText(UIUtils.getString(R.string.hint_timer));
                                        tvTimer.setVisibility(View.INVISIBLE);
                                    } else {
                                        tv_remote_hint.setText(UIUtils.getString(R.string.hint_remote));
                                        tvTimer.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                Toast.makeText(SavePowerActivity.this, UIUtils.getString(R.string.setting_failed), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            Toast.makeText(SavePowerActivity.this, UIUtils.getString(R.string.setting_failed), Toast.LENGTH_SHORT).show();
                        }
                        if (mProgressDilog != null)
                            mProgressDilog.dissmissProgressDilog();
                    }
                }
            });
        } else {
            // The spinner was shown before the time check, so this rejected path must close it as
            // well as report the matching on/off times.
            if (mProgressDilog != null)
                mProgressDilog.dissmissProgressDilog();
            Toast.makeText(this, UIUtils.getString(R.string.same_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One shared listener for every time label; position, read when the user confirms, picks which
     * label gets the formatted time.
     */
    private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            try {
                String hour;
                // Hour and minute are zero-padded to two digits each: 7 and 5 give "07:05", and 14
                // and 30 give "14:30". This keeps the HH:MM form that submitData strips to four
                // digits.
                if (hourOfDay < 10) {
                    hour = "0" + hourOfDay + ":";
                } else {
                    hour = hourOfDay + ":";
                }
                if (minute < 10) {
                    hour = hour + "0" + minute;
                } else {
                    hour = hour + minute;
                }
                // Only the label changes; the flags, device.saving and the static onTime/offTime
                // stay as they were until a submit or reload.
                switch (position) {
                    case 1:
                        tvTimeStart.setText(hour);
                        break;
                    case 2:
                        tvTimeEnd.setText(hour);
                        break;
                    case 3:
                        tvTimeOn.setText(hour);
                        break;
                    case 4:
                        tvTimeOff.setText(hour);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    };

    /**
     * Builds a fresh 24-hour TimePickerDialog each time it is called, starting from the time shown
     * in the label that position selects.
     */
    protected Dialog onCreateDialog() {
        int hour = 0;
        int minute = 0;
        switch (position) {
            case 1:
                if (tvTimeStart.getText().toString().equals(null)) {
                    Calendar c = Calendar.getInstance();
                    hour = c.get(Calendar.HOUR_OF_DAY);
                    minute = c.get(Calendar.MINUTE);
                } else {
                    // Splits "HH:MM" on the colon and parses both parts; the label must hold two
                    // integer fields, or parseInt or the index [1] throws.
                    String[] time = tvTimeStart.getText().toString().split(":");
                    if (time.length > 0) {
                        hour = Integer.parseInt(time[0]);
                        minute = Integer.parseInt(time[1]);
                    }
                }
                break;
            case 2:
                if (tvTimeEnd.getText().toString().equals(null)) {
                    Calendar c = Calendar.getInstance();
                    hour = c.get(Calendar.HOUR_OF_DAY);
                    minute = c.get(Calendar.MINUTE);
                } else {
                    String[] time = tvTimeEnd.getText().toString().split(":");
                    if (time.length > 0) {
                        hour = Integer.parseInt(time[0]);
                        minute = Integer.parseInt(time[1]);
                    }
                }
                break;
            case 3:
                if (tvTimeOn.getText().toString().equals(null)) {
                    Calendar c = Calendar.getInstance();
                    hour = c.get(Calendar.HOUR_OF_DAY);
                    minute = c.get(Calendar.MINUTE);
                } else {
                    String[] time = tvTimeOn.getText().toString().split(":");
                    if (time.length > 0) {
                        hour = Integer.parseInt(time[0]);
                        minute = Integer.parseInt(time[1]);
                    }
                }
                break;
            case 4:
                if (tvTimeOff.getText().toString().equals(null)) {
                    Calendar c = Calendar.getInstance();
                    hour = c.get(Calendar.HOUR_OF_DAY);
                    minute = c.get(Calendar.MINUTE);
                } else {
                    String[] time = tvTimeOff.getText().toString().split(":");
                    if (time.length > 0) {
                        hour = Integer.parseInt(time[0]);
                        minute = Integer.parseInt(time[1]);
                    }
                }
                break;
        }

        // The final true asks for 24-hour display, matching the 00-23 hours stored in the settings
        // string.
        return new TimePickerDialog(this, timePickerListener, hour, minute, true);
    }

    /**
     * Returns true only when the context is non-null, an active network exists and it reports
     * itself available; any exception during the lookup counts as no network.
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

    @Override
    public void onBackPressed() {
        // Closes the screen directly; settings that were not submitted are not saved anywhere
        // except in the static timer fields.
        finish();
    }
}
