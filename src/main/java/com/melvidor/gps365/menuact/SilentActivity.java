/*
 * Shows and edits a tracked device's silent schedule: two time windows, each with a start and end
 * time, plus a set of weekdays, loaded from the server and saved to it over HTTP GET. On create
 * the screen rotates a banner image and closes for expired devices or codes starting with "818".
 * Otherwise initData fetches the current schedule into the shared current device's sil string, and
 * setdata renders it into the buttons. Day toggles keep weekArr in step with the radio buttons,
 * and the time buttons' own text is what submitSilentData encodes, so the widgets themselves are
 * the editing state. Save and stop pass onClick guards and an optional confirmation dialog before
 * submitSilentData, which shares the static Config.logTime throttle with recoverData.
 */
package com.melvidor.gps365.menuact;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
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
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.DeviceStatusStringUtils;
import com.melvidor.gps365.util.DrawableUtil;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.widget.MProgressDilog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Calendar;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Uses the inherited mProgressDilog and preferenceUtil; ButterKnife binds the annotated views and
 * routes every id listed on onClick to that one method.
 */
public class SilentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The four time buttons display HH:mm text, and submitSilentData reads that text back, so
     * whatever these labels show is exactly what gets sent.
     */
    @BindView(R.id.btn_AM_Start)
    Button btnAMStart;
    @BindView(R.id.btn_AM_End)
    Button btnAMEnd;
    @BindView(R.id.btn_PM_Start)
    Button btnPMStart;
    @BindView(R.id.btn_PM_End)
    Button btnPMEnd;
    /**
     * Its checked state drives only its background image here; setdata sets it from the loaded
     * schedule.
     */
    @BindView(R.id.tb_Switch)
    ToggleButton tbSwitch;
    /**
     * Day buttons tv1 to tv7 map in order to weekArr slots 0 to 6 and to mask bits 1, 2, 4, 8, 16,
     * 32 and 64.
     */
    @BindView(R.id.tv1)
    RadioButton tv1;
    @BindView(R.id.tv2)
    RadioButton tv2;
    @BindView(R.id.tv3)
    RadioButton tv3;
    @BindView(R.id.tv4)
    RadioButton tv4;
    @BindView(R.id.tv5)
    RadioButton tv5;
    @BindView(R.id.tv6)
    RadioButton tv6;
    @BindView(R.id.tv7)
    RadioButton tv7;
    private TimePickerDialog timePickerDialog;
    /**
     * Clock time captured once in onCreate; every time picker opens at this time.
     */
    private int hour;
    private int minute;
    private int[] submitArr;
    /**
     * One slot per day button: slot k holds k+1 when that day is selected and 0 when not, e.g. tv3
     * selected gives weekArr[2] == 3. When the mask is built only zero versus non-zero matters.
     */
    private int[] weekArr = new int[]{0, 0, 0, 0, 0, 0, 0};
    /**
     * Same object as the application's current device, not a copy, so writing sil from the server
     * reply changes that shared device.
     */
    private DeviceInfo device;
    private ImageView banner;
    private int senderr = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, so this order is required.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.silent);
        // Created before any request so recoverData and submitSilentData can show it.
        mProgressDilog = new MProgressDilog(this);
        // Any failure while loading the banner is swallowed so the rest of setup still runs.
        try {
            banner = (ImageView) findViewById(R.id.banner);

            // Config.advno is a static counter advanced on each creation; counts 1, 2 and 3 pick
            // ADV1, ADV2 and ADV3, and after 3 it resets to 0 so the next creation shows ADV1
            // again. A count outside 1 to 3 matches no branch and leaves the banner as laid out.
            if (Config.ADV == true) {
                Config.advno++;
                if (Config.advno == 1) {
                    // The image is looked up as a file under the "chat" data location; if the file
                    // is missing the bundled a1 drawable is used instead.
                    File f = new File(IOUtils.DataLoc(this, "chat") + "/" + Config.ADV1);
                    if (f.exists()) {
                        Bitmap myBitmap = DrawableUtil.getLoacalBitmap(f.toString());
                        banner.setImageBitmap(myBitmap);
                    } else {
                        banner.setBackgroundResource(R.drawable.a1);
                    }

                } else if (Config.advno == 2) {
                    File f = new File(IOUtils.DataLoc(this, "chat") + "/" + Config.ADV2);
                    if (f.exists()) {
                        Bitmap myBitmap = DrawableUtil.getLoacalBitmap(f.toString());
                        banner.setImageBitmap(myBitmap);
                    } else {
                        banner.setBackgroundResource(R.drawable.a1);
                    }
                } else if (Config.advno == 3) {
                    File f = new File(IOUtils.DataLoc(this, "chat") + "/" + Config.ADV3);
                    if (f.exists()) {
                        Bitmap myBitmap = DrawableUtil.getLoacalBitmap(f.toString());
                        banner.setImageBitmap(myBitmap);
                    } else {
                        banner.setBackgroundResource(R.drawable.a1);
                    }
                    // Reset here completes the three-step rotation.
                    Config.advno = 0;
                }
            } else {
                // With ads off the banner takes no space at all.
                banner.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        // Binding runs after the banner block; the banner itself is looked up directly, not
        // through a binding.
        ButterKnife.bind(this);
        // Seeds hour and minute, the starting time for every picker opened on this screen.
        final Calendar calendar = Calendar.getInstance();
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        try {
            device = MelviDorApplication.currentDevice;
            // A negative stop value is treated as expired: the toast shows the expiry date with a
            // renew hint and the screen closes before any request.
            if (device.stop < 0) {
                Toast.makeText(SilentActivity.this, device.name + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp + "\n" + UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // Devices whose code starts with "818" are rejected without a request.
            if (device.device.startsWith("818")) {
                Toast.makeText(SilentActivity.this, UIUtils.getString(R.string.not_support), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // Reached only for devices that passed both checks; if currentDevice is null the
            // NullPointerException is caught and the screen stays open with layout defaults.
            initData();
        } catch (Exception err) {
        }

    }

    public void initData() {
        // Without a network only a toast appears and the widgets keep their layout values.
        if (isNetworkConnected(this)) {
            recoverData();
        } else {
            Toast.makeText(SilentActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
        }
    }

    private void recoverData() {

        String imei = MelviDorApplication.currentImei;

        // Only 15-character IMEIs are queried; any other length returns before the progress dialog
        // appears.
        if (imei.length() != 15) {
            return;
        }
        // Config.logTime is a static timestamp shared with submitSilentData: a call within 200 ms
        // of the last request start is dropped silently, and the stored time is later used to
        // measure how long the response took.
        if (System.currentTimeMillis() - Config.logTime < 200) return;
        Config.logTime = System.currentTimeMillis();
        mProgressDilog.showProgressDilog(null);
        // tm carries the timezone string from MapUtil.getzone.
        String url = Config.SERVER_URL + "api_silent.php?imei=" + imei + "&tm=" + MapUtil.getzone(this);
        IOUtils.log(getApplicationContext(), url);
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("User-Agent", Config.AGENT)
                .build()
                .connTimeOut(Config.TIMEOUT)
                .readTimeOut(Config.TIMEOUT)
                .writeTimeOut(Config.TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On network failure the screen still renders whatever sil the device
                        // already held, so the buttons show the last known schedule instead of
                        // layout defaults.
                        IOUtils.ChangeIP(22);
                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }

                        setdata();
                        Toast.makeText(SilentActivity.this, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        IOUtils.log(getApplicationContext(), response);
                        // Whole seconds since the request started, by integer division: 2999 ms
                        // gives 2 and skips ChangeIP, 3000 ms gives 3 and calls it.
                        long tm80 = (System.currentTimeMillis() - Config.logTime) / 1000;
                        if (tm80 >= 3) {
                            IOUtils.ChangeIP(22);
                        }
                        // A body exactly 18 characters long or containing "Err" counts as a
                        // rejection: the dialog closes and setdata is not called, so the buttons
                        // keep their current values.
                        if (response.length() == 18 || response.contains("Err")) {
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            return;
                        }
                        senderr = 0;
                        try {
                            // Expects a JSON array whose first object has a "silent" string; a
                            // parse failure shows nodata but still falls through to setdata with
                            // the previous sil.
                            JSONArray jsonArray = new JSONArray(response);
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            String silent = jsonObject.getString("silent");
                            device.sil = silent;
                        } catch (Exception e) {
                            Toast.makeText(SilentActivity.this, UIUtils.getString(R.string.nodata), Toast.LENGTH_SHORT).show();
                        }
                        setdata();
                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }

                    }

                });


    }

    /**
     * Renders device.sil into the time buttons, the switch and the day buttons; it does no network
     * work and is called from both request callbacks.
     */
    private void setdata() {
        String str = device.sil;
        // "00", an empty string or the text "null" all mean no schedule: every time reads 00:00,
        // the switch is turned off and every day is unchecked.
        if (str.equals("00") || str.isEmpty() || str.equals(null) || str.equals("null")) {

            btnAMStart.setText("00:00");
            btnAMEnd.setText("00:00");
            btnPMStart.setText("00:00");
            btnPMEnd.setText("00:00");
            tbSwitch.setChecked(false);
            tbSwitch.setBackgroundResource(R.drawable.login_bg_off);
            tv1.setChecked(false);
            tv2.setChecked(false);
            tv3.setChecked(false);
            tv4.setChecked(false);
            tv5.setChecked(false);
            tv6.setChecked(false);
            tv7.setChecked(false);

        } else {

            // Layout: 2 flag chars, 2 hex chars of weekday mask, then four HHmm times
            String ams = str.substring(4, 6) + ":" + str.substring(6, 8);
            // For sil "011f0800120014001800" the four buttons read 08:00, 12:00, 14:00 and 18:00;
            // these substrings need at least 20 characters.
            btnAMStart.setText(ams);
            String ame = str.substring(8, 10) + ":" + str.substring(10, 12);
            btnAMEnd.setText(ame);
            String pms = str.substring(12, 14) + ":" + str.substring(14, 16);
            btnPMStart.setText(pms);
            String pme = str.substring(16, 18) + ":" + str.substring(18, 20);
            btnPMEnd.setText(pme);
            tbSwitch.setBackgroundResource(R.drawable.login_bg_on);
            // Any non-empty schedule string turns the switch on.
            tbSwitch.setChecked(true);

            // The 0x prefix makes Integer.decode read the two characters as hex. The checks below
            // take bits off from 64 down to 1; for 0x1f = 31 they take 16 leaving 15, 8 leaving 7,
            // 4 leaving 3, 2 leaving 1, then 1. That checks tv1 to tv5 and sets weekArr[0] to
            // weekArr[4] to 1 through 5.
            int days = Integer.decode("0x" + str.substring(2, 4));

            // Each step only marks a day as selected; days whose bit is clear are not touched
            // here.
            if (days >= 64) {
                weekArr[6] = 7;
                days = days - 64;
                tv7.setChecked(true);
            }

            if (days >= 32) {
                weekArr[5] = 6;
                days = days - 32;
                tv6.setChecked(true);
            }

            if (days >= 16) {
                weekArr[4] = 5;
                days = days - 16;
                tv5.setChecked(true);
            }

            if (days >= 8) {
                weekArr[3] = 4;
                days = days - 8;
                tv4.setChecked(true);
            }

            if (days >= 4) {
                weekArr[2] = 3;
                days = days - 4;
                tv3.setChecked(true);
            }

            if (days >= 2) {
                weekArr[1] = 2;
                days = days - 2;
                tv2.setChecked(true);
            }
            if (days >= 1) {
                weekArr[0] = 1;
                tv1.setChecked(true);
            }
        }
    }

    @Override
    @OnClick({R.id.btn_AM_Start, R.id.btn_AM_End, R.id.btn_PM_Start, R.id.btn_PM_End,
            R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7,
            R.id.btnSave, R.id.btnStop, R.id.tb_Switch})
    public void onClick(View v) {
        // Time buttons open pickers, day buttons toggle, and save, stop and the switch go through
        // the device-mode, online and network guards first.
        switch (v.getId()) {
            case R.id.tb_Switch:
                // A device whose code contains "H" and whose sec exceeds 7200 is blocked with the
                // hmode hint; save and stop start with the same check.
                if (device.sec > 7200 && device.device.contains("H")) {
                    Toast.makeText(this, UIUtils.getString(R.string.hmode_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (tbSwitch.isChecked()) {
                    tbSwitch.setBackgroundResource(R.drawable.login_bg_on);
                } else {
                    tbSwitch.setBackgroundResource(R.drawable.login_bg_off);
                }
                break;
            case R.id.btnSave:
                if (device.sec > 7200 && device.device.contains("H")) {
                    Toast.makeText(this, UIUtils.getString(R.string.hmode_hint), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Config.state false is handled as offline: the toast names the device imei and
                // nothing is sent.
                if (!Config.state) {
                    Toast.makeText(SilentActivity.this, "" + device.imei + " " + DeviceStatusStringUtils.getOffline(), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (isNetworkConnected(this)) {
                    // Demo sessions get a notice and no request is made.
                    if (MelviDorApplication.demo) {
                        Toast.makeText(this, UIUtils.getString(R.string.demo_ns), Toast.LENGTH_SHORT).show();
                    } else {
                        // Login mode 0 gets a confirmation with three choices: submit for this
                        // device (i = 1), batch (i = 2, sent through api_nsilent with the stored
                        // user name) or cancel. Any other mode submits for this device at once.
                        if (preferenceUtil.getInt(Config.ZX_LOGIN_MODE) == 0) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle(UIUtils.getString(R.string.ic_menu_silent));
                            // Not cancelable, so back or an outside tap cannot dismiss it; one of
                            // the three buttons must be chosen.
                            builder.setCancelable(false);
                            builder.setPositiveButton(UIUtils.getString(R.string.submit), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    submitSilentData(1, 1);
                                }
                            });
                            builder.setNegativeButton(UIUtils.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel only closes the progress dialog; nothing is sent.
                                    if (mProgressDilog != null) {
                                        mProgressDilog.dissmissProgressDilog();
                                    }
                                }
                            });

                            builder.setNeutralButton(UIUtils.getString(R.string.batch), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    submitSilentData(1, 2);
                                }
                            });
                            builder.create().show();

                        } else {
                            submitSilentData(1, 1);
                        }

                    }
                } else {
                    Toast.makeText(SilentActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btnStop:
                if (device.sec > 7200 && device.device.contains("H")) {
                    Toast.makeText(this, UIUtils.getString(R.string.hmode_hint), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!Config.state) {
                    Toast.makeText(SilentActivity.this, "" + device.imei + " " + DeviceStatusStringUtils.getOffline(), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (isNetworkConnected(this)) {
                    // The screen and weekArr are cleared before the confirmation, so the fields
                    // stay blank even if the user then cancels.
                    btnAMStart.setText("00:00");
                    btnAMEnd.setText("00:00");
                    btnPMStart.setText("00:00");
                    btnPMEnd.setText("00:00");
                    tv1.setChecked(false);
                    tv2.setChecked(false);
                    tv3.setChecked(false);
                    tv4.setChecked(false);
                    tv5.setChecked(false);
                    tv6.setChecked(false);
                    tv7.setChecked(false);
                    weekArr = new int[]{0, 0, 0, 0, 0, 0, 0};

                    if (MelviDorApplication.demo) {
                        Toast.makeText(this, UIUtils.getString(R.string.demo_ns), Toast.LENGTH_SHORT).show();
                    } else {
                        if (preferenceUtil.getInt(Config.ZX_LOGIN_MODE) == 0) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            // Unlike the save dialog this one keeps the default cancelable
                            // setting, so back dismisses it with nothing sent.
                            builder.setTitle(UIUtils.getString(R.string.silent));
                            builder.setPositiveButton(UIUtils.getString(R.string.submit), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // intstate 0 sends silent=0, so the cleared fields are never
                                    // encoded.
                                    submitSilentData(0, 1);
                                }
                            });
                            builder.setNegativeButton(UIUtils.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (mProgressDilog != null) {
                                        mProgressDilog.dissmissProgressDilog();
                                    }
                                }
                            });
                            builder.setNeutralButton(UIUtils.getString(R.string.batch), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    submitSilentData(0, 2);
                                }
                            });
                            builder.create().show();
                        } else {
                            submitSilentData(0, 1);
                        }

                    }
                } else {
                    Toast.makeText(SilentActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_AM_Start:
                showTimeDialog(R.id.btn_AM_Start);
                break;
            case R.id.btn_AM_End:
                showTimeDialog(R.id.btn_AM_End);
                break;
            case R.id.btn_PM_Start:
                showTimeDialog(R.id.btn_PM_Start);
                break;
            case R.id.btn_PM_End:
                showTimeDialog(R.id.btn_PM_End);
                break;
            case R.id.iv_Back:
                finish();
                break;
            case R.id.tv1:
                // Each day toggle flips its weekArr slot between 0 and its own marker, slot index
                // + 1, and mirrors that on the radio button; the weekArr value, not the button's
                // checked state, decides which way it flips.
                if (weekArr[0] == 1) {
                    tv1.setChecked(false);
                    weekArr[0] = 0;
                } else {
                    tv1.setChecked(true);
                    weekArr[0] = 1;
                }
                break;
            case R.id.tv2:
                if (weekArr[1] == 2) {
                    tv2.setChecked(false);
                    weekArr[1] = 0;
                } else {
                    tv2.setChecked(true);
                    weekArr[1] = 2;
                }
                break;
            case R.id.tv3:
                if (weekArr[2] == 3) {
                    tv3.setChecked(false);
                    weekArr[2] = 0;
                } else {
                    tv3.setChecked(true);
                    weekArr[2] = 3;
                }
                break;
            case R.id.tv4:
                if (weekArr[3] == 4) {
                    tv4.setChecked(false);
                    weekArr[3] = 0;
                } else {
                    tv4.setChecked(true);
                    weekArr[3] = 4;
                }
                break;
            case R.id.tv5:
                if (weekArr[4] == 5) {
                    tv5.setChecked(false);
                    weekArr[4] = 0;
                } else {
                    tv5.setChecked(true);
                    weekArr[4] = 5;
                }
                break;
            case R.id.tv6:
                if (weekArr[5] == 6) {
                    tv6.setChecked(false);
                    weekArr[5] = 0;
                } else {
                    tv6.setChecked(true);
                    weekArr[5] = 6;
                }
                break;
            case R.id.tv7:
                if (weekArr[6] == 7) {
                    tv7.setChecked(false);
                    weekArr[6] = 0;
                } else {
                    tv7.setChecked(true);
                    weekArr[6] = 7;
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The progress dialog is closed before finishing so it is not left attached to a closing
        // activity.
        if (mProgressDilog != null) {
            mProgressDilog.dissmissProgressDilog();
        }
        finish();
    }

    /**
     * intstate 1 sends the schedule on screen and 0 turns silent mode off. i equal to 1 targets
     * only this imei through api_silent.php; any other value goes through api_nsilent.php with the
     * login name from preferences.
     */
    private void submitSilentData(final int intstate, int i) {
        final String imei = MelviDorApplication.currentImei;

        if (imei.length() != 15) {
            return;
        }

        // Same 200 ms throttle as recoverData; the progress dialog appears only after it passes,
        // so each validation failure below has to dismiss it.
        if (System.currentTimeMillis() - Config.logTime < 200) return;
        Config.logTime = System.currentTimeMillis();
        mProgressDilog.showProgressDilog(null);

        final String ams = btnAMStart.getText().toString();
        final String ame = btnAMEnd.getText().toString();
        final String pms = btnPMStart.getText().toString();
        final String pme = btnPMEnd.getText().toString();

        // Rejected only when both windows are empty, that is start equals end in the AM pair and
        // in the PM pair; one empty window alone is allowed. Stopping clears every time to 00:00,
        // so these checks apply only when enabling.
        if (ams.equals(ame) && pms.equals(pme) && intstate == 1) {
            Toast.makeText(SilentActivity.this, UIUtils.getString(R.string.same_error), Toast.LENGTH_SHORT).show();
            if (mProgressDilog != null)
                mProgressDilog.dissmissProgressDilog();
            return;
        }

        // Enabling needs at least one selected day.
        if (intstate == 1 && weekArr[0] == 0 && weekArr[1] == 0 && weekArr[2] == 0 && weekArr[3] == 0 && weekArr[4] == 0 && weekArr[5] == 0 && weekArr[6] == 0) {
            Toast.makeText(SilentActivity.this, UIUtils.getString(R.string.pls_input_day), Toast.LENGTH_SHORT).show();
            if (mProgressDilog != null)
                mProgressDilog.dissmissProgressDilog();
            return;
        }

        // Builds the 7-bit day mask that setdata decodes: slot k adds 2 to the power k. For
        // example, slots 0 and 2 set give 1 + 4 = 5.
        int silent_state = 0;

        if (weekArr[0] != 0) silent_state = silent_state + 1;
        if (weekArr[1] != 0) silent_state = silent_state + 2;
        if (weekArr[2] != 0) silent_state = silent_state + 4;
        if (weekArr[3] != 0) silent_state = silent_state + 8;
        if (weekArr[4] != 0) silent_state = silent_state + 16;
        if (weekArr[5] != 0) silent_state = silent_state + 32;
        if (weekArr[6] != 0) silent_state = silent_state + 64;

        // Integer.toHexString returns lower-case without padding, so 5 becomes "5" and is padded
        // below to "05". Masks that reach this point run from 1 to 127, so state1 is always two
        // characters, up to "7f".
        final String state = Integer.toHexString(silent_state);

        String state1;

        if (state.length() == 1) {
            state1 = "0" + state;
        } else {
            state1 = state;
        }

        String url;

        if (i == 1) {
            if (intstate == 1) {
                // With mask 05 and times 08:00, 12:00, 14:00 and 18:00 the fragment is
                // &silent=010508:0012:0014:0018:00. Removing the colons gives
                // &silent=01050800120014001800, the same layout setdata reads back.
                url = "&silent=01" + state1 + ams + ame + pms + pme;
                url = Config.SERVER_URL + "api_silent.php?imei=" + imei + url.replace(":", "") + "&tm=" + MapUtil.getzone(this);
            } else {
                // Turning off sends silent=0 and ignores the times and days.
                url = Config.SERVER_URL + "api_silent.php?imei=" + imei + "&silent=0&tm=" + MapUtil.getzone(this);
            }
        } else {
            // Batch requests name the stored userName as login and still pass this imei.
            String loginid = preferenceUtil.getString("userName");
            if (intstate == 1) {
                url = "&silent=01" + state1 + ams + ame + pms + pme;
                url = Config.SERVER_URL + "api_nsilent.php?login=" + loginid + "&imei=" + imei + url.replace(":", "") + "&tm=" + MapUtil.getzone(this);
            } else {
                url = Config.SERVER_URL + "api_nsilent.php?login=" + loginid + "&imei=" + imei + "&silent=0&tm=" + MapUtil.getzone(this);
            }
        }
        IOUtils.log(getApplicationContext(), url);

        OkHttpUtils
                .get()
                .url(url)
                .addHeader("User-Agent", Config.AGENT)
                .build()
                .connTimeOut(Config.TIMEOUT)
                .readTimeOut(Config.TIMEOUT)
                .writeTimeOut(Config.TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        IOUtils.ChangeIP(22);
                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                        Toast.makeText(SilentActivity.this, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        IOUtils.log(getApplicationContext(), response);
                        // Same slow-response rule as recoverData: 3 or more whole seconds since
                        // the request started calls ChangeIP.
                        long tm80 = (System.currentTimeMillis() - Config.logTime) / 1000;
                        if (tm80 >= 3) {
                            IOUtils.ChangeIP(22);
                        }
                        // Same rejection rule as recoverData: the dialog closes and no toast is
                        // shown.
                        if (response.length() == 18 || response.contains("Err")) {
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            return;
                        }
                        org.json.JSONObject jsonObject2 = null;
                        try {
                            // Save replies are a single JSON object. result "Y" shows set_success,
                            // any other value shows setting_failed, and an unparsable body shows
                            // no message at all.
                            jsonObject2 = new org.json.JSONObject(response);

                            if ("Y".equals(jsonObject2.getString("result"))) {
                                Toast.makeText(SilentActivity.this, UIUtils.getString(R.string.set_success), Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(SilentActivity.this, UIUtils.getString(R.string.setting_failed), Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {

                        }

                        // Runs after every parse outcome, so the dialog always closes once a reply
                        // arrives.
                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                    }
                });

    }

    /**
     * Opens a picker and writes the chosen time, zero-padded to HH:mm, into the button whose id
     * was passed. Passing false for is24HourView shows a 12-hour picker, but the listener still
     * receives an hour from 0 to 23, so 2:05 PM is stored as 14:05.
     */
    public void showTimeDialog(final int id) {
        timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                String strhour = String.valueOf(hour);
                // Single digits get a leading zero, e.g. hour 7 and minute 5 give 07:05, which
                // keeps each time at the four digits submitSilentData sends.
                if (strhour.length() == 1) {
                    strhour = "0" + strhour;
                }
                String strmin = String.valueOf(minute);
                if (strmin.length() == 1) {
                    strmin = "0" + strmin;
                }
                // An id other than the four time buttons changes no button.
                switch (id) {
                    case R.id.btn_AM_Start:
                        btnAMStart.setText(strhour + ":" + strmin);
                        break;
                    case R.id.btn_AM_End:
                        btnAMEnd.setText(strhour + ":" + strmin);
                        break;
                    case R.id.btn_PM_Start:
                        btnPMStart.setText(strhour + ":" + strmin);
                        break;
                    case R.id.btn_PM_End:
                        btnPMEnd.setText(strhour + ":" + strmin);
                        break;
                }
            }
        }, hour, minute, false);
        timePickerDialog.show();
    }

    /**
     * Reports whether an active network exists and is available; a null context, no active network
     * or any exception gives false.
     */
    private boolean isNetworkConnected(Context context) {
        if (context != null) {
            try {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                        .getSystemService(CONNECTIVITY_SERVICE);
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
    protected void onDestroy() {
        super.onDestroy();
    }

}
