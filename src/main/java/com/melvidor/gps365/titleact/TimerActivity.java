/*
 * Lets the user edit one power-on time, one power-off time and a single enable switch, then sends
 * them to the server. onCreate fills the views from SavePowerActivity's static fields. onClick
 * handles the toggle, the two time fields and the save button. The picker listener writes the
 * chosen time into whichever field opened it. submitData builds the new saving string and calls
 * the server; only on a "Y" result does it write the new values back into those statics and close
 * the screen.
 */
package com.melvidor.gps365.titleact;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.databinding.TimerBinding;
import com.melvidor.gps365.menuact.SavePowerActivity;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.widget.MProgressDilog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Power-on and power-off timer of the current device, opened from SavePowerActivity. It shows the
 * timer part that SavePowerActivity decoded into its static onTime, offTime, onCheck and offCheck,
 * and saves it as the last 12 characters of the saving loaded into SavePowerActivity's static
 * device, with api_sav. SavePowerActivity reloads the settings when it resumes.
 */
public class TimerActivity extends BaseActivity<TimerBinding> {

    private ToggleButton tbTimerStatus;
    private TextView tvTimeOn;
    private TextView tvTimeOff;
    private TextView picked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is created before any save, and both network callbacks still check it for
        // null before dismissing it.
        mProgressDilog = new MProgressDilog(this);
        ButterKnife.bind(this);
        tbTimerStatus = binding.tbTimerStatus;
        tvTimeOn = binding.tvTimeOn;
        tvTimeOff = binding.tvTimeOff;
        tvTimeOn.setText(SavePowerActivity.onTime);
        tvTimeOff.setText(SavePowerActivity.offTime);
        // The toggle shows on if either side is enabled. On saving, both sides get the toggle's
        // single value, so an on-only timer is saved as both on.
        tbTimerStatus.setChecked(SavePowerActivity.onCheck == 1 || SavePowerActivity.offCheck == 1);
        showStatus();
    }

    private void showStatus() {
        tbTimerStatus.setBackgroundResource(tbTimerStatus.isChecked() ? R.drawable.login_bg_on : R.drawable.login_bg_off);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tbTimerStatus:
                // The toggle has already flipped itself; only its background follows.
                showStatus();
                break;
            case R.id.tvTimeOn:
            case R.id.tvTimeOff:
                // Remembers which field opened the dialog so the shared listener knows where to
                // write. Each new dialog overwrites it.
                picked = (TextView) v;
                String[] time = picked.getText().toString().split(":");
                // The field text must be "HH:MM" with numeric parts, or split or parseInt throws.
                // The last argument opens the picker in 24-hour mode.
                new TimePickerDialog(this, timePickerListener, Integer.parseInt(time[0]), Integer.parseInt(time[1]), true).show();
                break;
            case R.id.tv_timer_save:
                submitData();
                break;
        }
    }

    private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // Each part goes through IOUtils.DIG with width 2, so the text stays in the
            // hour:minute form that onClick splits and submitData strips of ':'.
            picked.setText(IOUtils.DIG(String.valueOf(hourOfDay), 2) + ":" + IOUtils.DIG(String.valueOf(minute), 2));
        }
    };

    private void submitData() {
        final int check = tbTimerStatus.isChecked() ? 1 : 0;
        final String on = tvTimeOn.getText().toString();
        final String off = tvTimeOff.getText().toString();
        // As in SavePowerActivity, an enabled timer may not switch on and off at the same time.
        if (check == 1 && on.equals(off)) {
            Toast.makeText(this, UIUtils.getString(R.string.same_error), Toast.LENGTH_SHORT).show();
            return;
        }
        // device.saving must hold at least 14 characters, or substring throws before any request
        // is sent. With check 1, on "07:30" and off "22:00", the new tail is DIG("1",2) + "0730" +
        // DIG("1",2) + "2200".
        final DeviceInfo device = SavePowerActivity.device;
        // The first 14 characters (GPS, remote mode, start, end, LBS) stay as loaded.
        final String saving = device.saving.substring(0, 14) + IOUtils.DIG(String.valueOf(check), 2) + on.replace(":", "")
                + IOUtils.DIG(String.valueOf(check), 2) + off.replace(":", "");
        // Marks when the request was sent; onResponse measures the reply time from here.
        Config.logTime = System.currentTimeMillis();
        mProgressDilog.showProgressDilog(null);
        String url = Config.SERVER_URL + "api_sav.php?imei=" + MelviDorApplication.currentImei + "&msg=" + saving + "&tm=" + MapUtil.getzone(this);
        IOUtils.log(getApplicationContext(), url);
        OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error changes no shared state, so the statics and device.saving keep
                // the loaded values.
                if (mProgressDilog != null)
                    mProgressDilog.dissmissProgressDilog();
                Toast.makeText(TimerActivity.this, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                IOUtils.log(getApplicationContext(), response);
                if (mProgressDilog != null)
                    mProgressDilog.dissmissProgressDilog();
                // The division truncates, so 2999 ms gives 2 and does nothing, while 3000 ms or
                // more calls IOUtils.ChangeIP(22).
                if ((System.currentTimeMillis() - Config.logTime) / 1000 >= 3) {
                    IOUtils.ChangeIP(22);
                }
                try {
                    // Success needs all three checks: length other than 18, no "Err", and a JSON
                    // "result" of "Y". A non-JSON body or a missing key throws into the empty
                    // catch and ends in the failure toast.
                    if (response.length() != 18 && !response.contains("Err") && "Y".equals(new JSONObject(response).getString("result"))) {
                        // Only a confirmed save updates device.saving and the statics, so
                        // SavePowerActivity sees exactly what the server accepted.
                        device.saving = saving;
                        SavePowerActivity.onCheck = check;
                        SavePowerActivity.offCheck = check;
                        SavePowerActivity.onTime = on;
                        SavePowerActivity.offTime = off;
                        Toast.makeText(TimerActivity.this, UIUtils.getString(R.string.set_success), Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                } catch (Exception e) {
                }
                Toast.makeText(TimerActivity.this, UIUtils.getString(R.string.setting_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
