/*
 * Keeps the three periods in parallel arrays indexed 0 to 2. The views live in days, times, places
 * and ssids, and the state those views cannot hold lives in masks (the day bits) and centers (the
 * raw place strings). onCreate wires the clicks and shows empty periods, and recoverData fills
 * them from the server through showSlot. Clicks edit both the views and the state, and submitData
 * reads both back into one request. picked carries the time field being edited from onClick to the
 * time picker's callback.
 */
package com.melvidor.gps365.menuact;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.databinding.AttendanceBinding;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.NetUtil;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.widget.MProgressDilog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Attendance of the current device: three periods, each with its days, a start and an end time, a
 * place picked on the map (SeleAttActivity) and a Wi-Fi name. Read with api_att.php?imei= as
 * [{a1,g1,w1,a2,g2,w2,a3,g3,w3}] and saved with the same keys. A period is 2 hex digits of days
 * (1 = day 1 ... 64 = day 7, as in ClockActivity) + HHMM start + HHMM end, e.g. "1F08001730"; a
 * place is SeleAttActivity's centerdata ("b" or "g" + "lat,lng").
 */
public class AttendanceActivity extends BaseActivity<AttendanceBinding> implements View.OnClickListener {

    private RadioButton[][] days;
    private TextView[][] times;
    private TextView[] places;
    private EditText[] ssids;
    /**
     * Day bits for each period. The radio buttons only mirror these bits, because clicking a
     * checked radio button cannot uncheck it by itself.
     */
    private int[] masks = new int[3];
    /**
     * The place for each period, exactly as the map screen returns it, with its kind letter; an
     * empty string means no place.
     */
    private String[] centers = {"", "", ""};
    /**
     * The time field the picker was opened for; onClick sets it and onTimeSet writes into it.
     */
    private TextView picked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgressDilog = new MProgressDilog(this);
        AttendanceBinding b = binding;
        days = new RadioButton[][]{{b.arb1, b.arb2, b.arb3, b.arb4, b.arb5, b.arb6, b.arb7},
                {b.brb1, b.brb2, b.brb3, b.brb4, b.brb5, b.brb6, b.brb7},
                {b.crb1, b.crb2, b.crb3, b.crb4, b.crb5, b.crb6, b.crb7}};
        times = new TextView[][]{{b.btnT1Start, b.btnT1End}, {b.btnT2Start, b.btnT2End}, {b.btnT3Start, b.btnT3End}};
        places = new TextView[]{b.btnLocation1, b.btnLocation2, b.btnLocation3};
        ssids = new EditText[]{b.etSSID1, b.etSSID2, b.etSSID3};
        // Each period starts with no days, 00:00 to 00:00, no place and no Wi-Fi, so a failed load
        // leaves an empty form.
        for (int i = 0; i < 3; i++) {
            for (View v : days[i]) v.setOnClickListener(this);
            times[i][0].setOnClickListener(this);
            times[i][1].setOnClickListener(this);
            showSlot(i, "0000000000", "", "");
        }
        for (View v : new View[]{b.btnLocation1, b.btnLocation2, b.btnLocation3, b.btnDelG1, b.btnDelG2, b.btnDelG3,
                b.btnDel1, b.btnDel2, b.btnDel3, b.scan1, b.scan2, b.scan3, b.btnSave}) {
            v.setOnClickListener(this);
        }
        // Without a network no request is made and the form stays empty.
        if (NetUtil.isNetworkConnected(this)) {
            recoverData();
        } else {
            Toast.makeText(this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
        }
    }

    private void showSlot(int i, String att, String center, String ssid) {
        // att must have at least 10 characters and start with two hex digits, or this throws. For
        // example, "1F08001730" gives mask 31, days 1 to 5 checked, and 08:00 to 17:30.
        masks[i] = Integer.parseInt(att.substring(0, 2), 16);
        for (int d = 0; d < 7; d++) {
            days[i][d].setChecked((masks[i] & (1 << d)) != 0);
        }
        times[i][0].setText(att.substring(2, 4) + ":" + att.substring(4, 6));
        times[i][1].setText(att.substring(6, 8) + ":" + att.substring(8, 10));
        centers[i] = center;
        // The first character of a place is its kind letter and is not shown, so "b22.5,114.1" is
        // displayed as 22.5,114.1.
        places[i].setText(center.length() > 1 ? center.substring(1) : "");
        ssids[i].setText(ssid);
    }

    private void recoverData() {
        mProgressDilog.showProgressDilog(null);
        // The start time is stored in Config so the callback can measure how long the request
        // took.
        Config.logTime = System.currentTimeMillis();
        String url = Config.SERVER_URL + "api_att.php?imei=" + MelviDorApplication.currentImei + "&tm=" + MapUtil.getzone(this);
        IOUtils.log(getApplicationContext(), url);
        OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // After a failure the form keeps what showSlot set in onCreate.
                IOUtils.ChangeIP(22);
                if (mProgressDilog != null)
                    mProgressDilog.dissmissProgressDilog();
            }

            @Override
            public void onResponse(String response, int id) {
                IOUtils.log(getApplicationContext(), response);
                if (mProgressDilog != null)
                    mProgressDilog.dissmissProgressDilog();
                // The elapsed time is in whole seconds, so 2.9 s counts as 2; a reply taking 3 s
                // or more also triggers ChangeIP.
                if ((System.currentTimeMillis() - Config.logTime) / 1000 >= 3) {
                    IOUtils.ChangeIP(22);
                }
                // A reply of this length, or one containing Err, is not parsed.
                if (response.length() == 18 || response.contains("Err")) {
                    return;
                }
                try {
                    // Only the first object is read. A missing key or bad value throws out of the
                    // loop, so earlier periods keep the server's values and later ones keep their
                    // defaults.
                    JSONObject jb = new JSONArray(response).getJSONObject(0);
                    for (int i = 0; i < 3; i++) {
                        showSlot(i, jb.getString("a" + (i + 1)), jb.getString("g" + (i + 1)), jb.getString("w" + (i + 1)));
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < 3; i++) {
            for (int d = 0; d < 7; d++) {
                // For example, mask 5 (days 1 and 3) with a click on day 2 (d = 1) gives 5 ^ 2 =
                // 7, and the button is set to match.
                if (v == days[i][d]) {
                    // A radio button checks itself on every click; the mask decides.
                    masks[i] ^= 1 << d;
                    days[i][d].setChecked((masks[i] & (1 << d)) != 0);
                    return;
                }
            }
            // The picker opens at the field's current HH:MM in 24-hour mode, the same form the
            // field holds.
            if (v == times[i][0] || v == times[i][1]) {
                picked = (TextView) v;
                String[] time = picked.getText().toString().split(":");
                new TimePickerDialog(this, timePickerListener, Integer.parseInt(time[0]), Integer.parseInt(time[1]), true).show();
                return;
            }
        }
        // The remaining buttons are handled by id: btnDel and scan change only the Wi-Fi field,
        // and btnDelG clears the place.
        switch (v.getId()) {
            case R.id.btnLocation1:
                selectPlace(0);
                break;
            case R.id.btnLocation2:
                selectPlace(1);
                break;
            case R.id.btnLocation3:
                selectPlace(2);
                break;
            case R.id.btnDelG1:
                showPlace(0, "");
                break;
            case R.id.btnDelG2:
                showPlace(1, "");
                break;
            case R.id.btnDelG3:
                showPlace(2, "");
                break;
            case R.id.btnDel1:
                ssids[0].setText("");
                break;
            case R.id.btnDel2:
                ssids[1].setText("");
                break;
            case R.id.btnDel3:
                ssids[2].setText("");
                break;
            case R.id.scan1:
                ssids[0].setText(currentSsid());
                break;
            case R.id.scan2:
                ssids[1].setText(currentSsid());
                break;
            case R.id.scan3:
                ssids[2].setText(currentSsid());
                break;
            case R.id.btnSave:
                submitData();
                break;
        }
    }

    private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // Written back as hour:minute so that submitData can strip the colon to get the HHMM
            // of the period string.
            picked.setText(IOUtils.DIG(String.valueOf(hourOfDay), 2) + ":" + IOUtils.DIG(String.valueOf(minute), 2));
        }
    };

    /**
     * Opens the map on the period's place, or on the device's last Baidu position when it has none.
     */
    private void selectPlace(int i) {
        // With no place set, the map starts at the device's last Baidu position; a place such as
        // "g22.5,114.1" overrides it whatever its kind letter.
        DeviceInfo device = MelviDorApplication.currentDevice;
        double lat = device.latitude_baidu;
        double lng = device.longitude_baidu;
        if (centers[i].length() > 1) {
            String[] ll = centers[i].substring(1).split(",");
            lat = Double.parseDouble(ll[0]);
            lng = Double.parseDouble(ll[1]);
        }
        Bundle bundle = new Bundle();
        bundle.putDouble("latR", lat);
        bundle.putDouble("lonR", lng);
        Intent intent = new Intent(this, SeleAttActivity.class);
        intent.putExtra("Location", bundle);
        // The period index doubles as the request code, so onActivityResult knows which period to
        // fill.
        startForResultActivityWithAnim(intent, i);
    }

    private void showPlace(int i, String center) {
        centers[i] = center;
        places[i].setText(center.length() > 1 ? center.substring(1) : "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 0 to 2 are the periods; any other code, or a cancelled pick, leaves the
        // places unchanged.
        if (resultCode == RESULT_OK && data != null && requestCode < 3) {
            showPlace(requestCode, data.getStringExtra("centerdata"));
        }
    }

    /**
     * The name of the Wi-Fi the phone is on, without the quotes Android puts around it.
     */
    private String currentSsid() {
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Every double quote is removed, including any inside the name itself.
        return wifi.getConnectionInfo().getSSID().replace("\"", "");
    }

    private void submitData() {
        // Demo sessions stop here and send nothing.
        if (MelviDorApplication.demo) {
            Toast.makeText(this, UIUtils.getString(R.string.demo_ns), Toast.LENGTH_SHORT).show();
            return;
        }
        StringBuilder url = new StringBuilder(Config.SERVER_URL + "api_att.php?imei=" + MelviDorApplication.currentImei);
        for (int i = 0; i < 3; i++) {
            // "08:30" becomes "0830".
            String start = times[i][0].getText().toString().replace(":", "");
            String end = times[i][1].getText().toString().replace(":", "");
            // A period on some day must not start when it ends.
            if (masks[i] != 0 && start.equals(end)) {
                Toast.makeText(this, UIUtils.getString(R.string.same_error), Toast.LENGTH_SHORT).show();
                return;
            }
            // Days are sent as two upper-case hex digits, so mask 31 with 08:00 to 17:30 gives
            // a1=1F08001730. Only the Wi-Fi name is URL-encoded.
            url.append("&a").append(i + 1).append("=").append(String.format("%02X", masks[i])).append(start).append(end)
                    .append("&g").append(i + 1).append("=").append(centers[i])
                    .append("&w").append(i + 1).append("=").append(NetUtil.toURLEncoded(ssids[i].getText().toString()));
        }
        url.append("&tm=").append(MapUtil.getzone(this));
        // Reached only when every period passed the check above, so a rejected period means
        // nothing is sent.
        mProgressDilog.showProgressDilog(null);
        Config.logTime = System.currentTimeMillis();
        IOUtils.log(getApplicationContext(), url.toString());
        OkHttpUtils.get().url(url.toString()).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                IOUtils.ChangeIP(22);
                if (mProgressDilog != null)
                    mProgressDilog.dissmissProgressDilog();
                // Unlike loading, a failed save is reported to the user.
                Toast.makeText(AttendanceActivity.this, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                IOUtils.log(getApplicationContext(), response);
                if (mProgressDilog != null)
                    mProgressDilog.dissmissProgressDilog();
                if ((System.currentTimeMillis() - Config.logTime) / 1000 >= 3) {
                    IOUtils.ChangeIP(22);
                }
                // Success needs a reply that contains Y, does not have that length and does not
                // contain Err; any other reply, including one without Y, shows a failure.
                if (response.length() != 18 && !response.contains("Err") && response.indexOf("Y") > -1) {
                    Toast.makeText(AttendanceActivity.this, UIUtils.getString(R.string.set_success), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AttendanceActivity.this, UIUtils.getString(R.string.setting_failed), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
