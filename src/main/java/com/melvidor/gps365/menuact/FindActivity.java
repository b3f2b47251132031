/*
 * Sends a find (status=1) or stop (status=0) command for the current device to api_find.php.
 * onCreate closes the screen for devices that are unsupported or expired, and otherwise rotates an
 * optional banner image using the shared Config.advno counter. Each button first checks the H-mode
 * condition, Config.state, the network and the demo flag. findOrStop then throttles repeat calls
 * through Config.logTime, shows progress and reports the server's result.
 */
package com.melvidor.gps365.menuact;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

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

import okhttp3.Call;

import org.json.JSONObject;

public class FindActivity extends BaseActivity implements View.OnClickListener {

    private DeviceInfo device;
    private ImageView banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.find);
        // Created before the early returns below so that findOrStop can always show it once the
        // screen is open.
        mProgressDilog = new MProgressDilog(FindActivity.this);
        banner = findViewById(R.id.banner);
        if (Config.ADV) {
            banner.setVisibility(View.VISIBLE);
        } else {
            banner.setVisibility(View.GONE);
        }
        try {
            device = MelviDorApplication.currentDevice;
        } catch (Exception e) {
            return;
        }
        // Device strings starting with "818" are rejected at once and the screen closes.
        if (device.device.startsWith("818")) {
            Toast.makeText(this, UIUtils.getString(R.string.not_support), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        try {
            // A negative stop value closes the screen with the device name and expiry time.
            // Exceptions from this check are ignored, and setup continues.
            if (device.stop < 0) {
                Toast.makeText(this, device.name + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp + "\n" + UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        } catch (Exception e) {
        }
        // Binding after the gates means the buttons are wired only when the activity stays open.
        ButterKnife.bind(this);
        if (Config.ADV) {
            // Each opening with Config.ADV set advances the counter: 0 becomes 1 and shows ADV1,
            // then ADV2, then ADV3, after which it is reset to 0 so the next opening shows ADV1
            // again. Other counter values set no image.
            Config.advno++;
            if (Config.advno == 1) {
                // Banner files are read from the "chat" data folder given by IOUtils.DataLoc. If a
                // file is missing, drawable a1 is used as the background instead of the image.
                File file = new File(IOUtils.DataLoc(FindActivity.this, "chat") + "/" + Config.ADV1);
                if (file.exists()) {
                    Bitmap bm = DrawableUtil.getLoacalBitmap(file.toString());
                    banner.setImageBitmap(bm);
                } else {
                    banner.setBackgroundResource(R.drawable.a1);
                }
            } else if (Config.advno == 2) {
                File file = new File(IOUtils.DataLoc(FindActivity.this, "chat") + "/" + Config.ADV2);
                if (file.exists()) {
                    Bitmap bm = DrawableUtil.getLoacalBitmap(file.toString());
                    banner.setImageBitmap(bm);
                } else {
                    banner.setBackgroundResource(R.drawable.a1);
                }
            } else if (Config.advno == 3) {
                File file = new File(IOUtils.DataLoc(FindActivity.this, "chat") + "/" + Config.ADV3);
                if (file.exists()) {
                    Bitmap bm = DrawableUtil.getLoacalBitmap(file.toString());
                    banner.setImageBitmap(bm);
                } else {
                    banner.setBackgroundResource(R.drawable.a1);
                }
                Config.advno = 0;
            }
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.btnConfirm, R.id.btnStop})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btnConfirm:
                // Blocks the command when sec exceeds 7200 on a device string containing "H". For
                // example, sec 7201 shows hmode_hint, while exactly 7200 is allowed through.
                if (device.sec > 7200 && device.device.contains("H")) {
                    Toast.makeText(this, UIUtils.getString(R.string.hmode_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                // When Config.state is false, the offline text is shown with the device imei and
                // no request is sent.
                if (!Config.state) {
                    Toast.makeText(this, device.imei + " " + DeviceStatusStringUtils.getOffline(), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isNetworkConnected(this)) {
                    if (!MelviDorApplication.demo)
                        findOrStop(true);
                    else
                        Toast.makeText(this, UIUtils.getString(R.string.demo_ns), Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                break;
            case R.id.btnStop:
                // Same checks as btnConfirm, but this button sends the stop command.
                if (device.sec > 7200 && device.device.contains("H")) {
                    Toast.makeText(this, UIUtils.getString(R.string.hmode_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!Config.state) {
                    Toast.makeText(this, device.imei + " " + DeviceStatusStringUtils.getOffline(), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isNetworkConnected(FindActivity.this)) {
                    if (!MelviDorApplication.demo)
                        findOrStop(false);
                    else
                        Toast.makeText(FindActivity.this, UIUtils.getString(R.string.demo_ns), Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(FindActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void findOrStop(boolean find) {
        // Calls less than 500 ms after the last request are ignored. Config.logTime is also the
        // start time that onResponse measures elapsed time from.
        if (System.currentTimeMillis() - Config.logTime < 500) {
            return;
        }
        Config.logTime = System.currentTimeMillis();
        mProgressDilog.showProgressDilog(null);
        int status = 0;
        if (find)
            status = 1;
        // Uses MelviDorApplication.currentImei rather than device.imei to identify the target.
        String url = Config.SERVER_URL + "api_find.php?" +
                "status=" + status + "&" +
                "imei=" + MelviDorApplication.currentImei + "&" +
                "tm=" + MapUtil.getzone(this);
        OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(FindActivity.this, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                // On a network error, shows net_error, passes 22 to IOUtils.ChangeIP and dismisses
                // progress.
                IOUtils.ChangeIP(22);
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
            }

            @Override
            public void onResponse(String resp, int id) {
                IOUtils.log(getApplicationContext(), resp);
                // Integer division floors the elapsed time: 3500 ms gives 3 and triggers
                // ChangeIP(22) even when the reply succeeds, while 2999 ms gives 2 and does not.
                long time = System.currentTimeMillis() - Config.logTime;
                long secondCount = time / 1000;
                if (secondCount >= 3) {
                    IOUtils.ChangeIP(22);
                }
                // A body of exactly 18 characters, or one containing "Err", counts as a failure
                // before any JSON parsing.
                if (resp.length() == 18 || resp.contains("Err")) {
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                    Toast.makeText(FindActivity.this, UIUtils.getString(R.string.setting_failed), Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // Only a "result" of "Y" counts as success. Any other value, or a body that
                    // cannot be parsed, shows setting_failed, and progress is dismissed afterwards
                    // in every one of these cases.
                    if ("Y".equals(new JSONObject(resp).getString("result"))) {
                        Toast.makeText(FindActivity.this, UIUtils.getString(R.string.set_success), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(FindActivity.this, UIUtils.getString(R.string.setting_failed), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(FindActivity.this, UIUtils.getString(R.string.setting_failed), Toast.LENGTH_SHORT).show();
                }
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
            }
        });
    }

    /**
     * Same check as in FeedBackActivity: true only for an active network that reports isAvailable,
     * and false on null, no network or any exception.
     */
    private boolean isNetworkConnected(Context context) {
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
