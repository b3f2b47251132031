/*
 * Shows and edits three weekly alarms for the current tracking device and sends them to the
 * server. On start the list gets three blank rows, then api_alarm.php is asked for the device's
 * 18-character alarm string. setdata splits that string into three 6-character segments, each two
 * hex digits of weekday bits followed by HHMM, and transformData turns each segment into a row
 * bean while setting slots in weekArr1..3. Segments the server returns as all zeros come instead
 * from a copy saved in SharedPreferences under the device IMEI, shown with the switch off. Row
 * clicks edit times, switches and days, and submitting reads them back, saves a new local copy and
 * calls api_nalarm.php for this device or, in batch mode, with the login name.
 */
package com.melvidor.gps365.menuact;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.adapter.CommonAdapter;
import com.melvidor.gps365.adapter.ViewHolder;
import com.melvidor.gps365.bean.ClockItemBean;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClockActivity extends BaseActivity implements View.OnClickListener {

    private String tag = this.getClass().getSimpleName() + ":" + "----";

    /**
     * Selected days for the three alarm rows, one array per row. Slot k holds either 0 or the day
     * number k+1 (slot 0 holds 1, slot 6 holds 7), which lets arr2Str drop zeros and join the
     * rest. transformData only sets slots and changeRbStatus flips them, so these arrays carry the
     * day choices from loading to submit.
     */
    private int[] weekArr1 = new int[]{0, 0, 0, 0, 0, 0, 0};
    private int[] weekArr2 = new int[]{0, 0, 0, 0, 0, 0, 0};
    private int[] weekArr3 = new int[]{0, 0, 0, 0, 0, 0, 0};

    /**
     * Device whose alarms are shown, taken from MelviDorApplication.currentDevice; setdata reads
     * its alarm field and recoverClock writes alarm and log into it.
     */
    private DeviceInfo device;

    /**
     * Injected by ButterKnife.bind in onCreate, so it is null before that call; saveAlarmData
     * reads the three rows' child views back out of it.
     */
    @BindView(R.id.listView)
    ListView listView;

    /**
     * Current hour and minute, refreshed each time a time picker opens and used as the picker's
     * starting time.
     */
    private int hour;
    private int minute;
    private ClockAdapter mAdapter;
    /**
     * Row beans in order: index 0, 1 and 2 are alarms 1, 2 and 3. It is cleared and refilled on
     * each server reply, and setdata builds a new adapter around it.
     */
    private List<ClockItemBean> clockBeanList = new ArrayList<ClockItemBean>();

    private TimePickerDialog timePickerDialog;

    private int senderr = 0;

    /**
     * Locally saved alarm string of three 6-character segments; loaded by getalarm in onCreate and
     * used by setdata for any segment the server returns as zeros, and for all three when the
     * server string is empty.
     */
    String offalarm = "000000000000000000";

    /**
     * Bottom image, filled from a downloaded advert file or a default drawable, or hidden when
     * Config.ADV is off.
     */
    private ImageView banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView; called after it, the
        // request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alarm_clock);
        mProgressDilog = new MProgressDilog(this);

        //底图表
        banner = (ImageView) findViewById(R.id.banner);
        // Config.advno is a shared counter that advances each time this screen opens, rotating the
        // banner: 1 shows Config.ADV1, 2 shows ADV2, 3 shows ADV3 and resets the counter to 0 so
        // the next opening shows ADV1 again. Each image is read from the "chat" data folder
        // through IOUtils.DataLoc and falls back to drawable a1 when its file does not exist.
        if (Config.ADV) {
            Config.advno++;
            if (Config.advno == 1) {
                File file = new File(IOUtils.DataLoc(ClockActivity.this, "chat") + "/" + Config.ADV1);
                if (file.exists()) {
                    Bitmap bm = DrawableUtil.getLoacalBitmap(file.toString()); //从本地取图片(在cdcard中获取)
                    banner.setImageBitmap(bm);
                } else {
                    banner.setBackgroundResource(R.drawable.a1);
                }
            } else if (Config.advno == 2) {
                File file = new File(IOUtils.DataLoc(ClockActivity.this, "chat") + "/" + Config.ADV2);
                if (file.exists()) {
                    Bitmap bm = DrawableUtil.getLoacalBitmap(file.toString()); //从本地取图片(在cdcard中获取)
                    banner.setImageBitmap(bm);
                } else {
                    banner.setBackgroundResource(R.drawable.a1);
                }
            } else if (Config.advno == 3) {
                File file = new File(IOUtils.DataLoc(ClockActivity.this, "chat") + "/" + Config.ADV3);
                if (file.exists()) {
                    Bitmap bm = DrawableUtil.getLoacalBitmap(file.toString()); //从本地取图片(在cdcard中获取)
                    banner.setImageBitmap(bm);
                } else {
                    banner.setBackgroundResource(R.drawable.a1);
                }
                Config.advno = 0;
            }
        } else {
            banner.setVisibility(View.GONE);
        }
        // Injects listView and the tv_submit click handler; this has to happen before initData
        // sets the adapter on listView.
        ButterKnife.bind(this);

        // Seeds hour and minute with the current time.
        Calendar ca = Calendar.getInstance();
        hour = ca.get(Calendar.HOUR_OF_DAY);//获取当前的小时数
        minute = ca.get(Calendar.MINUTE);

        try {
            device = MelviDorApplication.currentDevice;
        } catch (Exception e) {
            return;
        }
        // getalarm reads device.imei, so it depends on device being assigned just above; with
        // nothing saved yet it returns eighteen zeros.
        offalarm = getalarm();
        // Devices whose id starts with "818" get the not_support message and the screen closes
        // before any list or request is set up.
        if (device.device.startsWith("818")) {
            Toast.makeText(this, UIUtils.getString(R.string.not_support), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        initData();
    }

    /**
     * Three placeholder rows at 00:00 with every switch and day off are attached first, so the
     * list has three rows before any reply arrives. These rows are what stays on screen in demo
     * mode, without a network, or when the read reply is rejected by its checks. Only with a
     * network and outside demo mode does it open the progress dialog and call recoverClock.
     */
    public void initData() {

        ClockItemBean itemBean1 = new ClockItemBean("00:00", false, false, false, false, false, false, false, false);
        ClockItemBean itemBean2 = new ClockItemBean("00:00", false, false, false, false, false, false, false, false);
        ClockItemBean itemBean3 = new ClockItemBean("00:00", false, false, false, false, false, false, false, false);
        clockBeanList.add(itemBean1);
        clockBeanList.add(itemBean2);
        clockBeanList.add(itemBean3);

        mAdapter = new ClockAdapter(this, clockBeanList, R.layout.item_clock);
        listView.setAdapter(mAdapter);

        if (isNetworkConnected(this)) {
            if (!MelviDorApplication.demo) {
                mProgressDilog.showProgressDilog(null);
                recoverClock();
            }
        } else {
            Toast.makeText(this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
        }
    }

    //闹钟
    private void recoverClock() {
        // Config.logTime is shared with saveAlarmData and works as a throttle: a call within 200
        // ms of the last recorded request returns without sending anything. The new value also
        // marks the start time that the callbacks measure the reply time against.
        if ((System.currentTimeMillis() - Config.logTime) < 200) {
            return;
        }
        Config.logTime = System.currentTimeMillis();
        // The read goes to api_alarm.php with al1=READ and the time zone from MapUtil.getzone as
        // tm, while saveAlarmData writes through api_nalarm.php.
        String url = Config.SERVER_URL + "api_alarm.php?imei=" + MelviDorApplication.currentImei + "&al1=READ" + "&tm=" + MapUtil.getzone(ClockActivity.this);
        IOUtils.log(getApplicationContext(), url);
        OkHttpUtils.get().url(url)
                .addHeader("User-Agent", Config.AGENT)
                .build()
                .connTimeOut(Config.TIMEOUT)
                .readTimeOut(Config.TIMEOUT)
                .writeTimeOut(Config.TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a failed request the placeholders are cleared and setdata rebuilds
                        // the rows from whatever device.alarm already holds, or from the local
                        // copy when that is empty.
                        IOUtils.ChangeIP(22);
                        clockBeanList.clear();
                        setdata();
                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        IOUtils.log(getApplicationContext(), response);
                        // A reply that arrives 3 seconds or more after logTime triggers the same
                        // IOUtils.ChangeIP(22) call made on errors; e.g. logTime 10000 ms and a
                        // reply at 13200 ms gives 3.2 and makes the call.
                        if (((System.currentTimeMillis() - Config.logTime) / 1000.0f) >= 3.0f) {
                            IOUtils.ChangeIP(22);
                        }
                        // A reply of exactly 18 characters or one containing "Err" is treated as a
                        // failure: the dialog closes and the placeholder rows stay, since the list
                        // has not been cleared at this point.
                        if ((response.length()) == 18 || response.contains("Err")) {
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            return;
                        }
                        senderr = 0;
                        try {
                            // Clearing before parsing makes the rows built by setdata replace the
                            // placeholders instead of being appended after them.
                            if (clockBeanList != null) {
                                clockBeanList.clear();
                            }
                            // The reply is expected to be a JSON array whose first object holds
                            // "alarm" and "log" strings. A parse error is swallowed, leaving
                            // device.alarm unchanged when it happens before the assignment, and
                            // setdata still runs on the emptied list.
                            JSONArray ja = new JSONArray(response);
                            JSONObject jb = ja.getJSONObject(0);
                            String clock = jb.getString("alarm");
                            device.alarm = clock;
                            device.log = jb.getString("log");
                        } catch (Exception e) {
                        }
                        setdata();
                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                    }
                });
    }

    //已有闹钟资料
    private void savealarm(String alarm) {
        // Stores the 18-character alarm string under the device IMEI plus "ALARM" in the "tag"
        // preferences; commit writes synchronously. Any exception, such as one from a null device,
        // is swallowed and nothing is stored.
        try {
            SharedPreferences setting = getSharedPreferences("tag", 0);
            SharedPreferences.Editor editor = setting.edit();
            editor.putString((device.imei + "ALARM"), alarm);
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Reads the string written by savealarm, defaulting to eighteen zeros when the key is absent;
     * on an exception it returns an empty string, which setdata then replaces with eighteen zeros.
     */
    private String getalarm() {
        try {
            SharedPreferences setting = getSharedPreferences("tag", 0);
            String alarm = setting.getString((device.imei + "ALARM"), "000000000000000000");
            return alarm;
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Appends the three row beans to clockBeanList, which each caller has already cleared, and
     * attaches a new adapter. Each segment comes from the server string in device.alarm when that
     * is present, otherwise from the local copy.
     */
    private void setdata() {
        String clock = device.alarm;
        // A local copy of any other length is replaced with eighteen zeros and saved, so every
        // substring taken from offalarm below stays in range.
        if (offalarm.length() != 18) {
            offalarm = "000000000000000000";
            savealarm(offalarm);
        }
        // With no server string (null, the text "null" or blank), all three rows come from the
        // local copy with q = 0, so days and times are restored but every switch shows off.
        if (clock == null || clock.equals("null") || clock.trim().length() <= 0) {
            if (offalarm.trim().length() == 18) {
                String alarm1 = offalarm.substring(0, 6);
                String alarm2 = offalarm.substring(6, 12);
                String alarm3 = offalarm.substring(12, 18);
                transformData(alarm1, weekArr1, 0);
                transformData(alarm2, weekArr2, 0);
                transformData(alarm3, weekArr3, 0);
            } else {
                // Reached only when trimming shortens the 18-character local copy, i.e. it has
                // leading or trailing spaces; three blank rows are used instead.
                ClockItemBean itemBean1 = new ClockItemBean("00:00", false, false, false, false, false, false, false, false);
                ClockItemBean itemBean2 = new ClockItemBean("00:00", false, false, false, false, false, false, false, false);
                ClockItemBean itemBean3 = new ClockItemBean("00:00", false, false, false, false, false, false, false, false);
                clockBeanList.add(itemBean1);
                clockBeanList.add(itemBean2);
                clockBeanList.add(itemBean3);
            }
        } else {
            // A server segment that is not all zeros becomes a row with q = 1, so its switch is on
            // unless its day field is "00"; an all-zero segment falls back to the matching local
            // segment with the switch off. Example: a server string starting "450730" followed by
            // twelve zeros gives row 1 on days 1, 3 and 7 at 07:30, and rows 2 and 3 from the
            // local copy. The substrings need a server string of at least 18 characters.
            String alarm1 = clock.substring(0, 6);
            if (!alarm1.equals("000000")) {
                transformData(alarm1, weekArr1, 1);
            } else {
                if (offalarm.length() == 18)
                    transformData(offalarm.substring(0, 6), weekArr1, 0);
            }
            String alarm2 = clock.substring(6, 12);
            if (!alarm2.equals("000000")) {
                transformData(alarm2, weekArr2, 1);
            } else {
                if (offalarm.length() == 18)
                    transformData(offalarm.substring(6, 12), weekArr2, 0);
            }
            String alarm3 = clock.substring(12, 18);
            if (!alarm3.equals("000000")) {
                transformData(alarm3, weekArr3, 1);
            } else {
                if (offalarm.length() == 18)
                    transformData(offalarm.substring(12, 18), weekArr3, 0);
            }
        }
        // A fresh adapter is built each time rather than notifying the old one; convert ties rows
        // at positions 0, 1 and 2 to weekArr1, weekArr2 and weekArr3, so the bean order matters.
        mAdapter = new ClockAdapter(this, clockBeanList, R.layout.item_clock);
        listView.setAdapter(mAdapter);
    }

    /**
     * 将传入的int类型的int[]元素转换为String
     */
    public String arr2Str(int[] arr) {
        // Copies the non-zero entries of a weekArr array in order and joins them with commas; e.g.
        // {1,0,3,0,0,0,7} puts 1, 3 and 7 into temp with count 3 and yields "1,3,7". An all-zero
        // array yields an empty string, which saveAlarmData treats as no day chosen.
        int[] temp = new int[arr.length];
        int count = 0;
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] != 0) {
                temp[count] = arr[i];
                count++;
            }
        }
        int[] arr1 = new int[count];
        for (int i = 0; i < arr1.length; i++) {
            arr1[i] = temp[i];
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < arr1.length; i++) {
            if (i != arr1.length - 1) {
                sb = sb.append(arr1[i] + ",");
            } else {
                sb = sb.append(arr1[i]);
            }
        }
        return sb.toString();
    }

    /**
     * 设置闹臾
     */
    @OnClick(R.id.tv_submit)
    public void onClick() {
        // When Config.state is false the toast shows the device IMEI with the offline text and
        // nothing is sent; demo mode and a missing network also stop here with a message.
        if (!Config.state) {
            Toast.makeText(this, device.imei + " " + DeviceStatusStringUtils.getOffline(), Toast.LENGTH_SHORT).show();
            return;
        }
        if (isNetworkConnected(this)) {
            if (!MelviDorApplication.demo) {
                // The progress dialog opened here is closed by the dialog's Cancel button, by the
                // validation returns in saveAlarmData and by the request callbacks.
                mProgressDilog.showProgressDilog(null);
                // In login mode 0 the user chooses between sending to this device only,
                // saveAlarmData(1), and batch, saveAlarmData(2), which adds the login name to the
                // request; any other mode sends to this device directly. The chooser is not
                // cancelable, so back or an outside tap cannot dismiss it and leave the progress
                // dialog open.
                int mode = preferenceUtil.getInt(Config.ZX_LOGIN_MODE);
                if (mode == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ClockActivity.this);
                    builder.setTitle(UIUtils.getString(R.string.ic_menu_clock));
                    builder.setCancelable(false);
                    builder.setPositiveButton(UIUtils.getString(R.string.submit), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            saveAlarmData(1);
                        }
                    });
                    builder.setNegativeButton(UIUtils.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mProgressDilog != null)
                                mProgressDilog.dissmissProgressDilog();
                        }
                    });
                    builder.setNeutralButton(UIUtils.getString(R.string.batch), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            saveAlarmData(2);
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else {
                    saveAlarmData(1);
                }
            } else {
                Toast.makeText(this, UIUtils.getString(R.string.demo_ns), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Closes the progress dialog before finishing so it is not left showing over a closing screen.
     */
    @Override
    public void onBackPressed() {
        if (mProgressDilog != null) {
            mProgressDilog.dissmissProgressDilog();
        }
        finish();
    }

    /**
     * Turns the comma list from arr2Str into a weekday mask by checking whether each digit occurs
     * anywhere in the string: day 1 adds 1, day 2 adds 2, doubling up to day 7 adding 64. Example:
     * "1,3,7" gives 1 + 4 + 64 = 69, hex "45", which transformData decodes back to days 7, 3 and
     * 1. An empty list gives mask 0. The hex text then passes through IOUtils.DIG with width 2 to
     * form the day field of a segment.
     */
    private String week(String al) {
        int mask = 0;
        if ((al.indexOf("1")) > -1) {
            mask = mask + 1;
        }
        if ((al.indexOf("2")) > -1) {
            mask = mask + 2;
        }
        if ((al.indexOf("3")) > -1) {
            mask = mask + 4;
        }
        if ((al.indexOf("4")) > -1) {
            mask = mask + 8;
        }
        if ((al.indexOf("5")) > -1) {
            mask = mask + 16;
        }
        if ((al.indexOf("6")) > -1) {
            mask = mask + 32;
        }
        if ((al.indexOf("7")) > -1) {
            mask = mask + 64;
        }
        String week = Integer.toHexString(mask);
        week = IOUtils.DIG(week, 2);
        return week;
    }

    /**
     * Days come from weekArr1..3, while times and switch states are read back from the visible row
     * views. Child views are found by subtracting the first visible position from the row index,
     * so all three rows must be laid out; if any is missing, the lookup throws and the user gets
     * the btn_no_use message instead.
     */
    private void saveAlarmData(int x) {
        String alarmRepet1 = arr2Str(weekArr1);
        String alarmRepet2 = arr2Str(weekArr2);
        String alarmRepet3 = arr2Str(weekArr3);

        TextView tvAlarmTime1, tvAlarmTime2, tvAlarmTime3;
        ToggleButton tb1, tb2, tb3;
        try {
            int first = listView.getFirstVisiblePosition();
            tvAlarmTime1 = (TextView) listView.getChildAt(0 - first).findViewById(R.id.tvAlarmTime);
            tvAlarmTime2 = (TextView) listView.getChildAt(1 - first).findViewById(R.id.tvAlarmTime);
            tvAlarmTime3 = (TextView) listView.getChildAt(2 - first).findViewById(R.id.tvAlarmTime);
            tb1 = (ToggleButton) listView.getChildAt(0 - first).findViewById(R.id.tb_Switch);
            tb2 = (ToggleButton) listView.getChildAt(1 - first).findViewById(R.id.tb_Switch);
            tb3 = (ToggleButton) listView.getChildAt(2 - first).findViewById(R.id.tb_Switch);
        } catch (Exception e) {
            if (mProgressDilog != null)
                mProgressDilog.dissmissProgressDilog();
            Toast.makeText(ClockActivity.this, UIUtils.getString(R.string.btn_no_use), Toast.LENGTH_SHORT).show();
            return;
        }

        // Each time is the row text, which convert fills as HH:MM and the time picker updates.
        String atime1 = tvAlarmTime1.getText().toString();
        String atime2 = tvAlarmTime2.getText().toString();
        String atime3 = tvAlarmTime3.getText().toString();

        // tm gathers a query part only for rows whose switch is on, e.g. "&al1=1,3,7;07:30;". A
        // switched-on row with no day chosen stops the whole submit with empty_error before
        // anything is saved.
        String tm = "";
        if (tb1.isChecked()) {
            if (TextUtils.isEmpty(alarmRepet1)) {
                if (mProgressDilog != null)
                    mProgressDilog.dissmissProgressDilog();
                Toast.makeText(ClockActivity.this, UIUtils.getString(R.string.empty_error), Toast.LENGTH_SHORT).show();
                return;
            }
            tm = tm + "&al1=" + alarmRepet1 + ";" + atime1 + ";";
        }
        // The local segment is built for every row whether its switch is on or not, e.g. "45" +
        // "0730"; this is how days and times of switched-off alarms survive and return through
        // getalarm.
        String alarm = week(alarmRepet1) + atime1.replace(":", "");

        if (tb2.isChecked()) {
            if (TextUtils.isEmpty(alarmRepet2)) {
                if (mProgressDilog != null)
                    mProgressDilog.dissmissProgressDilog();
                Toast.makeText(ClockActivity.this, UIUtils.getString(R.string.empty_error), Toast.LENGTH_SHORT).show();
                return;
            }
            tm = tm + "&al2=" + alarmRepet2 + ";" + atime2 + ";";
        }
        alarm = alarm + week(alarmRepet2) + atime2.replace(":", "");

        if (tb3.isChecked()) {
            if (TextUtils.isEmpty(alarmRepet3)) {
                if (mProgressDilog != null)
                    mProgressDilog.dissmissProgressDilog();
                Toast.makeText(ClockActivity.this, UIUtils.getString(R.string.empty_error), Toast.LENGTH_SHORT).show();
                return;
            }
            tm = tm + "&al3=" + alarmRepet3 + ";" + atime3 + ";";
        }
        alarm = alarm + week(alarmRepet3) + atime3.replace(":", "");
        // Saved before the network check, so the local copy changes even when no request is sent.
        savealarm(alarm);
        if (isNetworkConnected(this)) {
            // The same shared throttle as recoverClock, with a 500 ms window; a second submit
            // within that window returns without a request.
            if ((System.currentTimeMillis() - Config.logTime) < 500) {
                return;
            }
            Config.logTime = System.currentTimeMillis();
            String url = "";
            // x = 1 sends for this device only; any other value adds login=userName from
            // preferences. With every switch off tm is empty, so only the IMEI and the time zone
            // are sent.
            if (x == 1) {
                if (TextUtils.isEmpty(tm)) {
                    url = Config.SERVER_URL + "api_nalarm.php?imei=" + device.imei + "&tm=" + MapUtil.getzone(ClockActivity.this);
                } else {
                    url = Config.SERVER_URL + "api_nalarm.php?imei=" + device.imei + tm + "&tm=" + MapUtil.getzone(ClockActivity.this);
                }
            } else {
                String userName = preferenceUtil.getString("userName");
                if (TextUtils.isEmpty(tm)) {
                    url = Config.SERVER_URL + "api_nalarm.php?login=" + userName + "&imei=" + device.imei + "&tm=" + MapUtil.getzone(ClockActivity.this);
                } else {
                    url = Config.SERVER_URL + "api_nalarm.php?login=" + userName + "&imei=" + device.imei + tm + "&tm=" + MapUtil.getzone(ClockActivity.this);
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
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            IOUtils.ChangeIP(22);
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            Toast.makeText(ClockActivity.this, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            IOUtils.log(getApplicationContext(), response);
                            senderr = 0;
                            // A reply arriving 3 seconds or more after logTime triggers
                            // IOUtils.ChangeIP(22), as in recoverClock.
                            if (((System.currentTimeMillis() - Config.logTime) / 1000.0f) >= 3.0f) {
                                IOUtils.ChangeIP(22);
                            }
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            // The same failure markers as the read: exactly 18 characters or any
                            // "Err" in the reply means the setting failed.
                            if ((response.length()) == 18 || response.contains("Err")) {
                                Toast.makeText(ClockActivity.this, UIUtils.getString(R.string.setting_failed), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            try {
                                // A reply without "error" must be a JSON object whose "result" is
                                // "Y" for success; any other result, a reply containing "error" or
                                // a parse exception all show setting_failed, and only the "error"
                                // case also calls IOUtils.ChangeIP(22).
                                if (response.indexOf("error") < 0) {
                                    JSONObject jo = new JSONObject(response);
                                    String result = jo.getString("result");
                                    if ("Y".equals(result)) {
                                        Toast.makeText(ClockActivity.this, UIUtils.getString(R.string.set_success), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(ClockActivity.this, UIUtils.getString(R.string.setting_failed), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    IOUtils.ChangeIP(22);
                                    Toast.makeText(ClockActivity.this, UIUtils.getString(R.string.setting_failed), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                Toast.makeText(ClockActivity.this, UIUtils.getString(R.string.setting_failed), Toast.LENGTH_SHORT).show();
                            }
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                        }
                    });
        } else {
            Toast.makeText(this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds a ClockItemBean to an item_clock row and wires its clicks; as an inner class its
     * listeners write straight into the activity's clockBeanList, weekArr arrays and picker
     * fields.
     */
    public class ClockAdapter extends CommonAdapter<ClockItemBean> {
        public ClockAdapter(Context context, List<ClockItemBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        /**
         * Each block has its own try, so a failure while binding the texts and checks does not
         * stop the click listeners from being set, and the reverse.
         */
        @Override
        public void convert(final ViewHolder holder, ClockItemBean clockItemBean) {
            try {
                holder.setText(R.id.tvAlarmTime, clockItemBean.getTime());
                // The switch background follows its checked state: login_bg_on when on,
                // login_bg_off when off.
                if (clockItemBean.getIsTCheck()) {
                    holder.setBackgroundRes(R.id.tb_Switch, R.drawable.login_bg_on);
                    holder.setChecked(R.id.tb_Switch, true);
                } else {
                    holder.setBackgroundRes(R.id.tb_Switch, R.drawable.login_bg_off);
                    holder.setChecked(R.id.tb_Switch, false);
                }
                holder.setChecked(R.id.rb1, clockItemBean.getIsR1Check());
                holder.setChecked(R.id.rb2, clockItemBean.getIsR2Check());
                holder.setChecked(R.id.rb3, clockItemBean.getIsR3Check());
                holder.setChecked(R.id.rb4, clockItemBean.getIsR4Check());
                holder.setChecked(R.id.rb5, clockItemBean.getIsR5Check());
                holder.setChecked(R.id.rb6, clockItemBean.getIsR6Check());
                holder.setChecked(R.id.rb7, clockItemBean.getIsR7Check());
            } catch (Exception e) {
            }
            try {
                // Tapping the time opens a 24-hour picker that starts at the current time, not at
                // the row's time.
                holder.setOnClickListener(R.id.tvAlarmTime, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Calendar ca = Calendar.getInstance();
                        hour = ca.get(Calendar.HOUR_OF_DAY);//获取当前的小时数
                        minute = ca.get(Calendar.MINUTE);//获取当前的分钟数
                        timePickerDialog = new TimePickerDialog(ClockActivity.this, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                // Pads both parts to two digits, e.g. 7 and 5 become "07:05", the
                                // form that saveAlarmData later strips to "0705". Both the row
                                // text and the bean are updated so a rebind shows the new time.
                                String hr = String.valueOf(hourOfDay);
                                if (hr.length() == 1) {
                                    hr = "0" + hr;
                                }
                                String mi = String.valueOf(minute);
                                if (mi.length() == 1) {
                                    mi = "0" + mi;
                                }
                                try {
                                    holder.setText(R.id.tvAlarmTime, (hr + ":" + mi));
                                    clockBeanList.get(holder.getPosition()).setTime(hr + ":" + mi);
                                } catch (Exception e) {
                                }
                            }
                        }, hour, minute, true);
                        timePickerDialog.show();
                    }
                });
            } catch (Exception e) {
            }
            try {
                final ToggleButton tb = holder.getView(R.id.tb_Switch);
                holder.setOnClickListener(R.id.tb_Switch, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // By the time this listener runs, the ToggleButton has already flipped
                        // itself. This code matches the background to the new state and records
                        // it in the bean.
                        ToggleButton abc = holder.getView(R.id.tb_Switch);
                        // The bean is updated too, so that a later rebind through convert shows
                        // the same switch state.
                        clockBeanList.get(holder.getPosition()).setIsTCheck(abc.isChecked());
                        if (abc.isChecked()) {
                            abc.setBackgroundResource(R.drawable.login_bg_on);
                            abc.setChecked(true);
                        } else {
                            abc.setBackgroundResource(R.drawable.login_bg_off);
                            abc.setChecked(false);
                        }
                    }
                });
            } catch (Exception e) {
            }

            try {
                // Day listeners are chosen by row position: row 0 edits weekArr1, row 1 weekArr2
                // and row 2 weekArr3, and any other position gets no day listeners. These clicks
                // change only the arrays and the radio, not the bean's day flags, so a rebind
                // shows the days as they were loaded.
                switch (holder.getPosition()) {
                    case 0:
                        holder.setOnClickListener(R.id.rb1, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RadioButton rb = holder.getView(R.id.rb1);
                                changeRbStatus(weekArr1, 1, rb);
                            }
                        });
                        holder.setOnClickListener(R.id.rb2, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RadioButton rb = holder.getView(R.id.rb2);
                                changeRbStatus(weekArr1, 2, rb);
                            }
                        });
                        holder.setOnClickListener(R.id.rb3, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RadioButton rb = holder.getView(R.id.rb3);
                                changeRbStatus(weekArr1, 3, rb);
                            }
                        });
                        holder.setOnClickListener(R.id.rb4, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RadioButton rb = holder.getView(R.id.rb4);
                                changeRbStatus(weekArr1, 4, rb);
                            }
                        });
                        holder.setOnClickListener(R.id.rb5, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RadioButton rb = holder.getView(R.id.rb5);
                                changeRbStatus(weekArr1, 5, rb);
                            }
                        });
                        holder.setOnClickListener(R.id.rb6, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RadioButton rb = holder.getView(R.id.rb6);
                                changeRbStatus(weekArr1, 6, rb);
                            }
                        });
                        holder.setOnClickListener(R.id.rb7, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RadioButton rb = holder.getView(R.id.rb7);
                                changeRbStatus(weekArr1, 7, rb);
                            }
                        });
                        break;
                    case 1:
                        holder.setOnClickListener(R.id.rb1, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RadioButton rb = holder.getView(R.id.rb1);
                                changeRbStatus(weekArr2, 1, rb);
                            }
                        });
                        holder.setOnClickListener(R.id.rb2, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RadioButton rb = holder.getView(R.id.rb2);
                                changeRbStatus(weekArr2, 2, rb);
                            }
                        });
                        holder.setOnClickListener(R.id.rb3, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RadioButton rb = holder.getView(R.id.rb3);
                                changeRbStatus(weekArr2, 3, rb);
                            }
                        });
                        holder.setOnClickListener(R.id.rb4, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RadioButton rb = holder.getView(R.id.rb4);
                                changeRbStatus(weekArr2, 4, rb);
                            }
                        });
                        holder.setOnClickListener(R.id.rb5, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RadioButton rb = holder.getView(R.id.rb5);
                                changeRbStatus(weekArr2, 5, rb);
                            }
                        });
                        holder.setOnClickListener(R.id.rb6, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RadioButton rb = holder.getView(R.id.rb6);
                                changeRbStatus(weekArr2, 6, rb);
                            }
                        });
                        holder.setOnClickListener(R.id.rb7, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RadioButton rb = holder.getView(R.id.rb7);
                                changeRbStatus(weekArr2, 7, rb);
                            }
                        });
                        break;
                    case 2:
                        holder.setOnClickListener(R.id.rb1, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RadioButton rb = holder.getView(R.id.rb1);
                                changeRbStatus(weekArr3, 1, rb);
                            }
                        });
                        holder.setOnClickListener(R.id.rb2, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RadioButton rb = holder.getView(R.id.rb2);
                                changeRbStatus(weekArr3, 2, rb);
                            }
                        });
                        holder.setOnClickListener(R.id.rb3, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RadioButton rb = holder.getView(R.id.rb3);
                                changeRbStatus(weekArr3, 3, rb);
                            }
                        });
                        holder.setOnClickListener(R.id.rb4, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RadioButton rb = holder.getView(R.id.rb4);
                                changeRbStatus(weekArr3, 4, rb);
                            }
                        });
                        holder.setOnClickListener(R.id.rb5, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RadioButton rb = holder.getView(R.id.rb5);
                                changeRbStatus(weekArr3, 5, rb);
                            }
                        });
                        holder.setOnClickListener(R.id.rb6, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RadioButton rb = holder.getView(R.id.rb6);
                                changeRbStatus(weekArr3, 6, rb);
                            }
                        });
                        holder.setOnClickListener(R.id.rb7, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RadioButton rb = holder.getView(R.id.rb7);
                                changeRbStatus(weekArr3, 7, rb);
                            }
                        });
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
            }
        }

        /**
         * Toggles day i, from 1 to 7, for one row: slot i-1 switches between 0 and i and the radio
         * is set to match. A RadioButton checks itself on click but never unchecks, so the state
         * is set explicitly both ways from the array; e.g. day 3 with weekArrY[2] = 3 becomes 0
         * and the radio is unchecked. Any other value of i does nothing.
         */
        public void changeRbStatus(int[] weekArrY, int i, RadioButton rb) {
            switch (i) {
                case 1:
                    if (weekArrY[0] == 1) {
                        rb.setChecked(false);
                        weekArrY[0] = 0;
                    } else {
                        rb.setChecked(true);
                        weekArrY[0] = 1;
                    }
                    break;
                case 2:
                    if (weekArrY[1] == 2) {
                        rb.setChecked(false);
                        weekArrY[1] = 0;
                    } else {
                        rb.setChecked(true);
                        weekArrY[1] = 2;
                    }
                    break;
                case 3:
                    if (weekArrY[2] == 3) {
                        rb.setChecked(false);
                        weekArrY[2] = 0;
                    } else {
                        rb.setChecked(true);
                        weekArrY[2] = 3;
                    }
                    break;
                case 4:
                    if (weekArrY[3] == 4) {
                        rb.setChecked(false);
                        weekArrY[3] = 0;
                    } else {
                        rb.setChecked(true);
                        weekArrY[3] = 4;
                    }
                    break;
                case 5:
                    if (weekArrY[4] == 5) {
                        rb.setChecked(false);
                        weekArrY[4] = 0;
                    } else {
                        rb.setChecked(true);
                        weekArrY[4] = 5;
                    }
                    break;
                case 6:
                    if (weekArrY[5] == 6) {
                        rb.setChecked(false);
                        weekArrY[5] = 0;
                    } else {
                        rb.setChecked(true);
                        weekArrY[5] = 6;
                    }
                    break;
                case 7:
                    if (weekArrY[6] == 7) {
                        rb.setChecked(false);
                        weekArrY[6] = 0;
                    } else {
                        rb.setChecked(true);
                        weekArrY[6] = 7;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Any view that has this activity as its click listener simply closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * 转换数据
     */
    public void transformData(String alStr, int[] weekArry, int q) {
        // Decodes one segment "DDHHMM", where DD is the hex day mask and HHMM the time. The switch
        // is on only when q is 1 and DD is not "00". Bits are taken from 64 down to 1, each one
        // setting the bean's flag and the array slot to its day number; e.g. "450730" gives 69,
        // then day 7 leaving 5, day 3 leaving 1, day 1, at 07:30. Slots of absent days are left as
        // they were, and the bean is appended to clockBeanList, so the calling order decides its
        // row.
        ClockItemBean clockItemBean = new ClockItemBean();
        String weekHex = alStr.substring(0, 2);
        if ("00".equals(weekHex) || q == 0) {
            clockItemBean.setIsTCheck(false);
        } else {
            clockItemBean.setIsTCheck(true);
        }
        int weekInt = Integer.decode("0x" + weekHex);
        if (weekInt >= 64) {
            weekArry[6] = 7;
            weekInt = weekInt - 64;
            clockItemBean.setIsR7Check(true);
        } else {
            clockItemBean.setIsR7Check(false);
        }
        if (weekInt >= 32) {
            weekArry[5] = 6;
            weekInt = weekInt - 32;
            clockItemBean.setIsR6Check(true);
        } else {
            clockItemBean.setIsR6Check(false);
        }
        if (weekInt >= 16) {
            weekArry[4] = 5;
            weekInt = weekInt - 16;
            clockItemBean.setIsR5Check(true);
        } else {
            clockItemBean.setIsR5Check(false);
        }
        if (weekInt >= 8) {
            weekArry[3] = 4;
            weekInt = weekInt - 8;
            clockItemBean.setIsR4Check(true);
        } else {
            clockItemBean.setIsR4Check(false);
        }
        if (weekInt >= 4) {
            weekArry[2] = 3;
            weekInt = weekInt - 4;
            clockItemBean.setIsR3Check(true);
        } else {
            clockItemBean.setIsR3Check(false);
        }
        if (weekInt >= 2) {
            weekArry[1] = 2;
            weekInt = weekInt - 2;
            clockItemBean.setIsR2Check(true);
        } else {
            clockItemBean.setIsR2Check(false);
        }
        if (weekInt >= 1) {
            weekArry[0] = 1;
            clockItemBean.setIsR1Check(true);
        } else {
            clockItemBean.setIsR1Check(false);
        }
        // Characters 2 to 5 become the displayed time, e.g. "0730" gives "07:30".
        clockItemBean.setTime(alStr.substring(2, 4) + ":" + alStr.substring(4, 6));
        clockBeanList.add(clockItemBean);
    }

    /**
     * 当前网络状态是否可用
     */
    private boolean isNetworkConnected(Context context) {
        // True only when an active network exists and reports itself available; a null context, no
        // active network or any exception gives false.
        if (context != null) {
            try {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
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

    /**
     * Only forwards to the base class; no requests or dialogs are released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
