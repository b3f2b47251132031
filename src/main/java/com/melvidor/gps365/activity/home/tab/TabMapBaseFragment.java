/*
 * Keeps one tracked device's map status popup and location data fresh. It takes the device from
 * MelviDorApplication and runs a self-repeating 15-second handler timer. Each tick calls
 * GetNewData(999) only when the app is in the foreground, this tab is selected and at least a
 * minute has passed since upDateSuccessRefresh. Positions are requested through reqloc only for
 * online devices that use report interval 65535 or sleep mode. Subclasses supply the status text,
 * battery, signal and network work through overridable hooks, and report request outcomes back
 * through httpGetNewDataSuccess and httpGetNewDataError. Expiry, SIM and notice checks run from
 * initData, while tab visibility and app foreground changes stop and restart the timer.
 */
package com.melvidor.gps365.activity.home.tab;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ViewUtils;
import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.activity.PayActivity;
import com.melvidor.gps365.api.HttpHelper;
import com.melvidor.gps365.base.TabBaseFragment2;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.bean.NoticeResponse;
import com.melvidor.gps365.bean.SimCardResponse;
import com.melvidor.gps365.enu.DeviceMode;
import com.melvidor.gps365.activity.health.HealthActivity;
import com.melvidor.gps365.startact.LoginActivity;
import com.melvidor.gps365.titleact.AddDeviceActivity;
import com.melvidor.gps365.titleact.DeviceListActivity;
import com.melvidor.gps365.util.AppUpdateUtils;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.Device365GPSUtils;
import com.melvidor.gps365.util.DeviceHelper;
import com.melvidor.gps365.util.DeviceStatusStringUtils;
import com.melvidor.gps365.util.GsonUtil;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.SignUtil;
import com.melvidor.gps365.util.ToastHelper;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.vip.ReplyActivity;
import com.melvidor.gps365.widget.dialog.NoticeDialogFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Subclasses must implement getRefreshVisible. Every other hook here returns an empty string or
 * zero, or does nothing, unless overridden.
 */
public abstract class TabMapBaseFragment extends TabBaseFragment2 {

    /**
     * Resolved address text. onChangePosition clears it whenever the coordinates change. Whether
     * it is blank decides if showMapInfoPopup shows frm_address or ll_address.
     */
    protected String addrStatus = "";
    /**
     * Copy of MelviDorApplication.currentDevice set in getCurrentDevice. requestPos,
     * showMapInfoPopup, refreshData and ChkSim read its fields directly, so they depend on
     * getCurrentDevice having found a device.
     */
    protected DeviceInfo device;
    /**
     * Last seen baidu coordinates. Both start at -1, so the first getCurrentDevice call with any
     * other coordinate counts as a position change.
     */
    protected double mPreAddressLat = -1, mPreAddressLon = -1;
    /**
     * Online status text filled by subclasses. getModeText returns it for most devices, isOnline
     * searches it for the offline string, and the popup click handlers check it for ℃ at click
     * time.
     */
    protected String onStatus = "";
    /**
     * 最近一次成功刷新的时间点，刷新成功一次计算一次时间点
     */
    private Date refreshSuccessDate;
    /**
     * 成功刷新的间隔时长，单位 分钟
     */
    private final int REFRESH_SUCCESS_DURATION_MIN = 1;
    /**
     * The 'what' code of the delayed timer message. stopTimer removes pending messages by this
     * code, so calling stop before start leaves a single timer chain.
     */
    private final int MSG_TIMER_UPDATE = 789;
    /**
     * 定时器定时时间，毫秒
     */
    private final int TIMER_SPLITE_DURAION = 15 * 1000;

    /**
     * Refresh interval in seconds computed by refreshData. It stays 60 until refreshData runs.
     */
    protected int refreshTime = 60;
    protected final int MAX_TIME_REFRESH = 15;

    protected Handler handler1 = new Handler();

    /**
     * Registered in initData and unregistered in onDestroyView, so foreground and background
     * callbacks last only for the view's lifetime.
     */
    private AppStatusChangeListener mAppStatusListener = new AppStatusChangeListener();

    /**
     * Time of the first failure in the current run of failed position requests. Null means no run
     * is in progress. A success and the logout branch both reset it to null.
     */
    private Date mRequestFailedDate;

    /**
     * 请求持续失败超过该秒数，跳转重新登录界面
     */
    private final int TIME_OUT_REQUEST = 6;

    /**
     * Each tick first checks whether a refresh is allowed, then schedules the next tick. Because
     * startTimer posts nothing while the tab is not selected, the loop ends by itself once the tab
     * loses selection.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        if (msg.what == MSG_TIMER_UPDATE) {
            Log.i(tag, "MSG_TIMER_UPDATE");
            checkRefresh();
            // 重新开始定时器
            startTimer();
        }
    }

    /**
     * Order matters here. getCurrentDevice must fill device before checkPay reads it. The timer
     * starts at once, while the device-info fetch and refresh each run one second later.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        getCurrentDevice();
        // 做定时任务
        startTimer();
        AppUtils.registerAppStatusChangedListener(mAppStatusListener);
        // 第一次进入界面延迟1秒再去取定位位置信息，请求定位和定位信息在同一个请求参数上传输
        delayGetDeviceInfo();
        // 检查到期支付
        checkPay();
        checkNotice();
        // refresh sends reqloc only when the device is online and its stop value is not negative.
        ViewUtils.runOnUiThreadDelayed(() -> refresh(), 1000);
    }

    /**
     * Waits one second, then fetches device info only if the view and the host activity are still
     * alive, because the fragment may have been torn down during the delay.
     */
    private void delayGetDeviceInfo() {
        ViewUtils.runOnUiThreadDelayed(() -> {
            if (!isDestroyView() && !isDestroyed() && !isFinishing()) {
                httpDeviceInfo();
            }
        }, 1000);
    }

    /**
     * requestPos runs on both error and success, and the response body is not read here.
     * requestPos therefore works from whatever device and mode state exist when the callback
     * fires.
     */
    private void httpDeviceInfo() {
        HttpHelper.getDeviceInfo(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                requestPos();
            }

            @Override
            public void onResponse(String response, int id) {
                requestPos();
            }
        });
    }

    /**
     * 得到当前对象信息
     */
    protected void getCurrentDevice() {
        // If no current device is set, the application data is rebuilt from the stored "notimei"
        // preference. If the device is still null, unKnownExceptionTodo is called and the
        // coordinates stay untouched.
        device = MelviDorApplication.currentDevice;
        if (device == null) {
            MelviDorApplication.initData(preferenceUtil.getString("notimei"));
            device = MelviDorApplication.currentDevice;
        }
        if (device == null) {
            MelviDorApplication.unKnownExceptionTodo();
            return;
        }

        double nLat1 = device.latitude_baidu;
        double nLon1 = device.longitude_baidu;

        // Uses exact double comparison, so any change in either coordinate triggers
        // onChangePosition, which clears the address and calls showPopup. Example: previous (-1,
        // -1) and a device at (22.5, 113.9) update both fields and reset the address.
        if (nLat1 != mPreAddressLat || nLon1 != mPreAddressLon) {
            mPreAddressLat = nLat1;
            mPreAddressLon = nLon1;
            // 位置变化，重置地址
            onChangePosition();
        }
    }

    /***
     * 显示地图上面弹出的状态信息
     */
    protected void showMapInfoPopup() {

        // Views are looked up and click listeners reassigned on every call. strid is captured at
        // this call, but onStatus is read when the view is clicked.
        TextView tViewOn = findViewById(R.id.tViewOn);
        TextView tViewtemp = findViewById(R.id.tViewtemp);
        TextView tViewBat = findViewById(R.id.tViewBat);
        TextView tViewKM = findViewById(R.id.tViewKM);
        TextView tViewalt = findViewById(R.id.tViewalt);
        TextView tViewTime = findViewById(R.id.tViewTime);
        TextView tVcomm = findViewById(R.id.tVcomm);
        TextView tViewAddr = findViewById(R.id.tViewAddr);
        TextView tVddr = findViewById(R.id.tVddr);
        ImageView ivkm = findViewById(R.id.ivkm);
        View ll_address = findViewById(R.id.ll_address);
        ImageView ivalt = findViewById(R.id.ivalt);

        ImageView ivbat = findViewById(R.id.ivbat);

        ImageView ivlevel = findViewById(R.id.ivlevel);

        View frm_address = findViewById(R.id.frm_address);

        String tempstr = "";

        // Submitting an address needs a network connection and a non-demo session. Otherwise a
        // short toast explains why nothing happens.
        tVddr.setOnClickListener(view -> {
            if (NetworkUtils.isAvailable()) {
                if (!MelviDorApplication.demo) {
                    SubmitAddr();
                } else {
                    Toast.makeText(mContext, UIUtils.getString(R.string.demo_ns), Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(mContext, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
            }
        });
        tempstr = getTempStatus();
        String strid = tempstr;
        // Acts only when the captured temperature text or the current onStatus contains ℃. It sets
        // Config.REPLY to TEMP and opens HealthActivity for group type 4 devices or the user name
        // TEST (case-insensitive), and ReplyActivity otherwise.
        tViewtemp.setOnClickListener(view -> {
            if (strid.indexOf("℃") > -1 || onStatus.indexOf("℃") > -1) {
                Config.REPLY = "TEMP";
                String userName = preferenceUtil.getString("userName").toUpperCase();
                if (Device365GPSUtils.isDeviceGroupType4() || userName.equalsIgnoreCase("TEST")) {
                    ActivityUtils.startActivity(HealthActivity.class);
                } else {
                    ActivityUtils.startActivity(new Intent(mContext, ReplyActivity.class));
                }
            }
        });
        // Uses the same ℃ test and TEMP reply mode, but always opens ReplyActivity and then
        // finishes the host activity.
        tViewOn.setOnClickListener(view -> {
            if (strid.indexOf("℃") > -1 || onStatus.indexOf("℃") > -1) {
                Config.REPLY = "TEMP";
                startActivityWithAnim(new Intent(mContext, ReplyActivity.class));
                finish();
            }
        });

        // Clears the icons first so a previous image does not linger when the branches below hide
        // or skip them.
        ivbat.setImageDrawable(null);
        ivlevel.setImageDrawable(null);

        int nlevel = 0;
        int nState = 2;
        String onS = "";
        String strTime = "";
        String sBat = "";
        int nBat = 0;
        onS = getModeText();
        tViewOn.setText(onS);
        strTime = "";
        tViewtemp.setText(tempstr);


        // getState must return a decimal integer string for parseInt. A state of 3 or more shows
        // the altitude icon, anything lower hides it.
        nState = Integer.parseInt(getState());
        strTime = "";
        strTime = getTimeStatus();

        if (nState >= 3) {
            ivalt.setVisibility(View.VISIBLE);
        } else {
            ivalt.setVisibility(View.INVISIBLE);
        }


        // An empty GPS time means there is no fix. Only the communication time is shown, the km
        // and battery icons are hidden, and any exception in this block is swallowed.
        if (strTime.equals("")) {
            try {

                ivkm.setVisibility(View.INVISIBLE);
                strTime = getCommStatus();
                tVcomm.setText(UIUtils.getString(R.string.comm) + UIUtils.getString(R.string.time) + ": " + strTime);
                ivbat.setVisibility(View.INVISIBLE);
                tViewOn.setTextColor(ColorUtils.getColor(R.color.map_pop_on_color));
            } catch (Exception ex) {
            }


        } else {
            // When a GPS time exists, the popup fills in battery, signal, distance, altitude, both
            // times and the address.
            ivkm.setVisibility(View.VISIBLE);
            ivbat.setVisibility(View.VISIBLE);
            ivlevel.setVisibility(View.VISIBLE);
            nBat = getIBat();
            nlevel = getIlevel();
            sBat = Integer.toString(nBat);
            // A negative battery value means unknown. The text is blanked here, and the icon chain
            // below hides the icon.
            if (nBat >= 0) {
                tViewBat.setText(sBat + "%");
            } else {
                tViewBat.setText("");
            }

            // The charging icon is chosen before the level thresholds, for typ 1 devices below
            // 100% with a nonzero state. Example: typ 1, 75%, state 2 gives ic_power_c. typ 0 at
            // 75% gives ic_power_4, which covers 60 to 79.
            if ((device.typ == 1) && (nBat < 100) && (device.state != 0)) {
                ivbat.setImageResource(R.drawable.ic_power_c);
            } else if (nBat >= 80) {
                ivbat.setImageResource(R.drawable.ic_power_5);
            } else if (nBat >= 60) {
                ivbat.setImageResource(R.drawable.ic_power_4);
            } else if (nBat >= 40) {
                ivbat.setImageResource(R.drawable.ic_power_3);
            } else if (nBat >= 20) {
                ivbat.setImageResource(R.drawable.ic_power_2);
            } else if (nBat >= 0) {
                ivbat.setImageResource(R.drawable.ic_power_1);
            } else {
                ivbat.setVisibility(View.INVISIBLE);
            }

            // Signal thresholds are strict. 81 gives sig04, 80 gives sig03, 1 gives sig00, and 0
            // or below hides the icon.
            if (nlevel > 80) {
                ivlevel.setImageResource(R.drawable.sig04);
            } else if (nlevel > 60) {
                ivlevel.setImageResource(R.drawable.sig03);
            } else if (nlevel > 40) {
                ivlevel.setImageResource(R.drawable.sig02);
            } else if (nlevel > 20) {
                ivlevel.setImageResource(R.drawable.sig01);
            } else if (nlevel > 0) {
                ivlevel.setImageResource(R.drawable.sig00);
            } else {
                ivlevel.setVisibility(View.INVISIBLE);
            }

            ivkm.setVisibility(View.VISIBLE);

            // Text colour follows the mode text: red for hold, the popup colour for offline, green
            // otherwise.
            tViewOn.setTextColor(getTViewOnColor(onS));


            sBat = "  " + getKmStatus();
            tViewKM.setText(sBat);
            sBat = getAltStatus();
            tViewalt.setText(sBat);

            tVcomm.setText(UIUtils.getString(R.string.comm) + UIUtils.getString(R.string.time) + ": " + getCommStatus());
            tViewTime.setText(UIUtils.getString(R.string.ic_menu_gps) + UIUtils.getString(R.string.time) + ": " + strTime);

            // A non-blank address shows ll_address and hides frm_address. A blank address does the
            // reverse.
            if (!StringUtils.isTrimEmpty(addrStatus)) {
                frm_address.setVisibility(View.GONE);
                ll_address.setVisibility(View.VISIBLE);
            } else {
                frm_address.setVisibility(View.VISIBLE);
                ll_address.setVisibility(View.GONE);
            }
            tViewAddr.setText(getAddressStatus());

            // Device numbers starting with 818 hide the signal icon, overriding the level result
            // above.
            if (device.device.startsWith("818")) {
                ivlevel.setVisibility(View.INVISIBLE);
            }

            // If the device is offline when the popup is drawn, whatever position polling the
            // subclass runs is stopped.
            if (!isOnline()) {
                stopRequestPos();
            }
        }


    }

    /**
     * Hold is checked before offline, so text containing both words is coloured red.
     */
    private int getTViewOnColor(String onS) {
        if (onS.contains(StringUtils.getString(R.string.hold))) {
            return ColorUtils.getColor(R.color.red);
        } else if (onS.contains(StringUtils.getString(R.string.offline))) {
            return ColorUtils.getColor(R.color.map_pop_on_color);
        }
        return Color.GREEN;
    }

    /**
     * Needs the global Config.state flag and a mode text without the offline string. For group
     * type 0 devices outside track mode, that text comes from getHmodeString rather than onStatus.
     */
    protected boolean isOnline() {
        return Config.state && !getModeText().contains(StringUtils.getString(R.string.offline));
    }

    @Override
    public void tabChange(int index) {
        hidePopup();
    }

    /**
     * Only the selected tab reacts. Becoming visible stops and restarts the timer so no duplicate
     * chain exists. It then loads data with code 998, requests a position, shows the popup and
     * starts watching the position. Hiding only stops the timer.
     */
    @Override
    public void myHideChange(boolean hide) {
        super.myHideChange(hide);
        if (isCurSelectFragment()) {
            if (!hide) {
                stopTimer();
                startTimer();
                GetNewData(998);
                requestPos();

                showPopup();

                httpWatchPosition();

            } else {
                stopTimer();
            }
        }
    }

    /**
     * Result code 10 from the device list, opened with request code 1001, means the user changed
     * the device, so the device state is reloaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            Log.i(tag, "DeviceListActivity return");
            if (resultCode == 10) {
                onChangeOfDevice();
            }
        }
    }

    /**
     * 当点击设备列表回来之后，对应的数据
     */
    protected void onChangeOfDevice() {
        // Re-reads the current device and replays the becoming-visible path. It then fetches
        // device info again after a second, and that fetch ends in requestPos.
        getCurrentDevice();
        // TabBaseFragment2 的myHidden 和当前 fragment hide reload Data
        myHideChange(false);
        // 延迟请求信息体信息
        delayGetDeviceInfo();
    }

    // 启动设备列表
    protected void startDeviceListActivity() {
        // 启动设备列表 ， 当用户操作设备信息之后，返回时，应该更新信息部分的信息
        Intent intent = new Intent(mContext, DeviceListActivity.class);
        // Request code 1001 lets onActivityResult detect a device change when the list closes.
        startForResultActivityWithAnim(intent, 1001);
    }

    protected void startAddDeviceActivity() {
        // If the cached device list is empty, it is fetched first behind a progress dialog. The
        // add screen opens only when the fetch succeeds; a failure shows a toast instead.
        if (CollectionUtils.isEmpty(MelviDorApplication.getmAllDeviceInfoList())) {
            mProgressDilog.showProgressDilog(StringUtils.getString(R.string.loading));
            HttpHelper.getDeviceInfoList(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mProgressDilog.dissmissProgressDilog();
                    ToastUtils.showShort(R.string.fail_update);
                }

                @Override
                public void onResponse(String response, int id) {
                    mProgressDilog.dissmissProgressDilog();
                    Intent intent = new Intent(mContext, AddDeviceActivity.class);
                    startActivityWithAnim(intent);
                }
            });
        } else {
            startActivityWithAnim(new Intent(mContext, AddDeviceActivity.class));
        }
    }

    protected void onChangePosition() {
        Log.i(tag, "onChangePosition");
        addrStatus = "";
        showPopup();
    }

    /**
     * For group type 0 devices, track mode returns onStatus and any other mode returns the mode
     * string. Every other group returns onStatus.
     */
    protected String getModeText() {
        if (Device365GPSUtils.isDeviceGroupType0()) {
            DeviceMode mode = DeviceHelper.getCurrentModeForSpecial();
            if (mode == DeviceMode.MODE_TRACK) {
                // 跟踪模式下直接返回在线状态, 否则显示模式文字
                return onStatus;
            } else {
                return DeviceStatusStringUtils.getHmodeString();
            }
        }
        return onStatus;
    }

    protected String getAddressStatus() {
        return StringUtils.isTrimEmpty(addrStatus) ? "" : addrStatus;
    }

    protected void showAppUpdate1Dialog() {
        if (isCurSelectFragment()) {
            AppUpdateUtils.showAppUpdate1Dialog((AppCompatActivity) getActivity());
        }
    }

    protected void showAppUpdate2Dialog() {
        if (isCurSelectFragment()) {
            AppUpdateUtils.showAppUpdate2Dialog((AppCompatActivity) getActivity());
        }
    }

    /**
     * Hook where subclasses load fresh data. The code tells the callers apart: 999 for a timer
     * tick, 998 for the tab being shown, 997 for the app returning to the foreground, 120 for a
     * retry after a failure.
     */
    protected void GetNewData(int nCode) {
        Log.i(tag, "GetNewData no:" + nCode);
    }

    /**
     * 更新刷新成功的时间
     */
    protected void upDateSuccessRefresh() {
        // Subclasses call this after a successful load. Timer ticks then skip GetNewData(999)
        // until at least one whole minute has passed.
        Log.i(tag, "upDateSuccessRefresh");
        refreshSuccessDate = TimeUtils.getNowDate();
    }

    /**
     * 检测是否可以刷新
     */
    private void checkRefresh() {
        // Runs on every timer tick. It calls GetNewData(999) only when isCanRefresh allows it;
        // otherwise the tick does nothing beyond rescheduling.
        if (isCanRefresh()) {
            GetNewData(999);
        }
    }

    /**
     * app 在前台 && 当前界面处于选中状态 && 距离上次成功刷新的时间间隔大于指定的时间
     */
    private boolean isCanRefresh() {
        // The gap is counted in whole minutes. Example: a success 40 seconds ago gives 0, below 1,
        // so no refresh. After 60 seconds or more it gives 1 and the refresh proceeds.
        if (!AppUtils.isAppForeground()) {
            return false;
        }
        if (!isCurSelectFragment()) {
            return false;
        }
        boolean isCanRefresh = getRefreshSuccessDist() >= REFRESH_SUCCESS_DURATION_MIN;
        return isCanRefresh;
    }

    /**
     * Returns 9999 when there has been no success yet, so the first eligible tick refreshes.
     * Math.abs makes the result independent of the span's sign.
     */
    private long getRefreshSuccessDist() {
        if (refreshSuccessDate == null) {
            return 9999;
        }
        long timeSpan = TimeUtils.getTimeSpanByNow(refreshSuccessDate, TimeConstants.MIN);
        Log.i(tag, "getRefreshSuccessDist:" + timeSpan);
        return Math.abs(timeSpan);
    }

    /**
     * Posts a single message 15 seconds ahead, and only when the tab is selected. Callers that may
     * already have a pending message call stopTimer first.
     */
    private void startTimer() {
        Log.i(tag, "startTimer");
        if (isCurSelectFragment()) {
            mHandler.sendEmptyMessageDelayed(MSG_TIMER_UPDATE, TIMER_SPLITE_DURAION);
        }
    }

    private void stopTimer() {
        Log.i(tag, "stopTimer");
        mHandler.removeMessages(MSG_TIMER_UPDATE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending tick and the app-status listener so neither can touch a destroyed
        // view.
        stopTimer();
        AppUtils.unregisterAppStatusChangedListener(mAppStatusListener);
    }

    /**
     * 处理在线的情况，如果打点定位，则需要请求定位
     */
    private synchronized void requestPos() {
        // Marked synchronized because it is reached from the device-info callback, from visibility
        // changes and from foreground events.
        Log.i(tag, "reqloc111");
        if (!isCurSelectFragment()) {
            return;
        }

        Log.i(tag, "reqloc112 :" + device.sec);
        // A position is requested only for online devices whose report interval is 65535 or that
        // are in sleep mode. Anything else stops polling. Example: online, sec 60, normal mode
        // leads to stopRequestPos.
        if (!isOnline() || (!(device.sec == 65535 || DeviceHelper.getCurrentMode() == DeviceMode.MODE_SLEEP))) {
            // 离线 或者不是 打点定位
            stopRequestPos();
            return;
        }

        // Stores the request time in Config.reqloclogTime before reqloc is called.
        Config.reqloclogTime = System.currentTimeMillis();
        reqloc("1");
    }

    protected void stopRequestPos() {
        Log.i(tag, "stopRequestPos");
    }

    protected void requestNetData(String type) {
        Log.i(tag, "requestNetData:" + type);
    }

    protected void reqloc(String type) {
        Log.i(tag, "reqloc:" + type);
    }

    /**
     * 根据设备上报间隔计算刷新时间
     */
    protected void refreshData(int nVis) {
        // refreshTime is half the report interval, clamped to 30 to 180 seconds. It is fixed at 10
        // for group type 2, and set to 20 when the refresh control is invisible. Example: sec 600
        // gives 300, clamped to 180. sec 40 gives 20, raised to 30. sec 120 gives 60.
        try {
            int nTest = 0;
            nTest = (device.sec / 2);
            refreshTime = nTest;
            if (Device365GPSUtils.isDeviceGroupType2()) {
                refreshTime = 10;
            } else if (refreshTime > 180) {
                refreshTime = 180;
            } else if (refreshTime < 30) {
                refreshTime = 30;
            }
        } catch (Exception ex) {
        }
        try {
            if (getRefreshVisible() == View.INVISIBLE) {
                refreshTime = 20;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * 请求定位坐标失败
     */
    protected void httpGetNewDataError() {
        // The first failure records its time and retries at once with code 120. Later failures
        // retry after one second while the run is still within six seconds of that first failure.
        if (mRequestFailedDate == null) {
            // 持续失败超过六秒之后重新登录
            mRequestFailedDate = TimeUtils.getNowDate();
            GetNewData(120);
            return;
        }
        long timeSpan = TimeUtils.getTimeSpan(mRequestFailedDate, TimeUtils.getNowDate(), TimeConstants.SEC);
        // Once the run lasts more than six seconds, the saved password and login flags are removed
        // and the login screen replaces this one. Example: failures at 0 s, 1 s and onward up to 7
        // s log out on the 7 s failure, because 7 is greater than 6.
        if (Math.abs(timeSpan) > TIME_OUT_REQUEST) {
            mRequestFailedDate = null;
            preferenceUtil.remove("passWord");
            preferenceUtil.remove(Config.ISLOGIN);
            preferenceUtil.remove(Config.ISREGU);
            startActivityWithAnim(new Intent(mContext, LoginActivity.class));
            finish();
            return;
        }
        // The delayed retry checks that the view and the activity are still alive before calling
        // GetNewData.
        mHandler.postDelayed(() -> {
            if (!isDestroyView() && !isDestroyed() && !isFinishing()) {
                GetNewData(120);
            }
        }, 1000);
    }

    /**
     * 请求定位坐标成功
     */
    protected void httpGetNewDataSuccess() {
        // A success resets the failure window, so only an unbroken run of failures leads to
        // logout.
        mRequestFailedDate = null;
    }

    protected void hidePopup() {
    }

    protected void showPopup() {
    }

    protected void httpWatchPosition() {
    }

    /**
     * Returns the visibility constant of the subclass's refresh control. INVISIBLE forces
     * refreshTime to 20 in refreshData.
     */
    protected abstract int getRefreshVisible();

    protected String getState() {
        return "";
    }

    protected String getTempStatus() {
        return "";
    }

    /**
     * An empty GPS time sends showMapInfoPopup down the no-fix branch, so subclasses return a
     * non-empty string when a fix exists.
     */
    protected String getTimeStatus() {
        return "";
    }

    protected String getCommStatus() {
        return "";
    }

    protected int getIBat() {
        return 0;
    }

    protected int getIlevel() {
        return 0;
    }

    protected String getKmStatus() {
        return "";
    }

    protected void SubmitAddr() {
    }

    protected String getAltStatus() {
        return "";
    }

    protected int getOnline() {
        return 0;
    }

    protected void getAddress() {
    }

    /**
     * 刷新数据
     */
    protected void refresh() {
        // An offline device only gets a toast. Otherwise the device is re-read. A negative stop
        // value blocks the request and shows a renewal message; a value from 0 to 14 shows the
        // expiry date but still requests. Any exception inside ends the method without requesting.
        try {
            if (!isOnline()) {
                ToastHelper.showOffLineToast(device.imei);
                return;
            }
            getCurrentDevice();
            if (device.stop < 0) {
                Toast.makeText(mContext, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp + "\n" + UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT).show();
                return;
            } else if (device.stop <= 14) {
                Toast.makeText(mContext, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            return;
        }
        reqloc("1");
    }

    private void checkPay() {
        try {
            // Runs only on the selected tab with a device present. Expired devices (stop below 0)
            // go to the SIM check when their logo equals the checked value; all others open the
            // device list and finish. Within 14 days the expiry toast shows, and devices with that
            // logo and 2 days or fewer left also go to the SIM check. Any that remain and are
            // offline with that logo get the SIM check too.
            if (isCurSelectFragment() && device != null) {
                if (device.stop < 0) {
                    Toast.makeText(mContext, device.name + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp + "\n" + UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT).show();
                    if (StringUtils.equalsIgnoreCase(device.logo, "zhiwei")) {
                        ChkSim();
                    } else {
                        Intent intent = new Intent(mContext, DeviceListActivity.class);
                        startActivityWithAnim(intent);
                        finish();
                    }
                    return;
                } else if (device.stop <= 14) {
                    Toast.makeText(mContext, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp, Toast.LENGTH_SHORT).show();
                    if (StringUtils.equalsIgnoreCase(device.logo, "zhiwei")) {
                        if (device.stop <= 2) {
                            ChkSim();
                            return;
                        }
                    }
                }

                if (!isOnline()) {
                    if (StringUtils.equalsIgnoreCase(device.logo, "zhiwei")) {
                        ChkSim();
                    }
                }
            }
        } catch (Exception ex) {
            Log.e(tag, "Exception :" + ex);
        }
    }

    private void ChkSim() {
        String signStr = "";
        // A LinkedHashMap keeps clientid before cardno, so createSign sees the parameters in
        // insertion order. The same two values are also placed in the query string next to the
        // signature.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("clientid", "1");
        map.put("cardno", device.iccid);
        signStr = SignUtil.createSign(map);

        String regUrl = Config.host("http://api.simcard.example/") + "smsApi.do?querycard&clientid=1&cardno=" + device.iccid + "&sign=" + signStr;

        if (!regUrl.equals("")) {
            // Any dialog already showing is closed before a new one opens, so only one progress
            // dialog is visible.
            if (mProgressDilog != null) {
                mProgressDilog.dissmissProgressDilog();
                mProgressDilog.showProgressDilog(null);
            }
            // The connect, read and write timeouts all use Config.RTIMEOUT.
            OkHttpUtils.get().url(regUrl).build().connTimeOut(Config.RTIMEOUT).readTimeOut(Config.RTIMEOUT).writeTimeOut(Config.RTIMEOUT).execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                    IOUtils.log(mContext, "send mob Token onError");
                    IOUtils.ChangeIP(106);
                }

                @SuppressWarnings("ConstantConditions")
                @Override
                public void onResponse(String text, int id) {
                    Log.i(tag, "response:" + text);
                    // Responses are ignored once the host activity is no longer alive, so no
                    // screen is started from it.
                    if (!ActivityUtils.isActivityAlive(getActivity())) {
                        return;
                    }

                    // When more than three seconds have passed since Config.logTime,
                    // IOUtils.ChangeIP(107) is called.
                    long logtime = (System.currentTimeMillis() - Config.logTime) / 1000;
                    if (logtime > 3) {
                        IOUtils.ChangeIP(107);
                    }
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                    // The body is matched as raw text rather than parsed. resultcode 1 opens the
                    // device list only when stop is 0 or less. The next marker opens PayActivity.
                    // The ptype marker followed by a comma leads to parsing the package list.
                    if (text.indexOf("\"resultcode\":\"1\"") > -1) {
                        if (device.stop <= 0) {
                            Intent intent = new Intent(mContext, DeviceListActivity.class);
                            startActivityWithAnim(intent);
                        }
                    } else if (text.indexOf("停机保号") > -1) {
                        Intent intent = new Intent(mContext, PayActivity.class);
                        startActivityWithAnim(intent);
                    } else if (text.indexOf("\"ptype\":\"流量套餐\"" + ",") > -1) {
                        try {
                            SimCardResponse simCardResponse = GsonUtil.GsonToBean(text, SimCardResponse.class);

                            // Only the first package is read. An allowance of 1000 or less, or 2
                            // days or fewer left, opens PayActivity. An empty list or a parse
                            // failure lands in the catch and shows a long toast with the error.
                            int residue = simCardResponse.getPackagemsg().get(0).getAllowance();
                            if (residue <= 1000 || device.stop <= 2) {
                                Intent intent = new Intent(mContext, PayActivity.class);
                                startActivityWithAnim(intent);
                            }
                        } catch (Exception ex) {
                            Log.e(tag, "ChkSim error:" + ex);
                            ToastUtils.showLong("ChkSim error:" + ex);
                        }
                    }
                }
            });
        }
    }

    private void checkNotice() {
        // Each emitted notice is shown in a dialog on the host activity. Errors and completion are
        // ignored.
        HttpHelper.queryNotice(new Observer<NoticeResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(NoticeResponse response) {
                NoticeDialogFragment.showNoticeDialog((AppCompatActivity) getActivity(), response);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Both callbacks act only for the selected tab. Returning to the foreground restarts the
     * timer, loads data with code 997 and requests a position. Going to the background stops the
     * timer.
     */
    private class AppStatusChangeListener implements Utils.OnAppStatusChangedListener {

        @Override
        public void onForeground(Activity activity) {
            Log.i(tag, "onForeground");
            if (isCurSelectFragment()) {
                stopTimer();
                startTimer();
                GetNewData(997);
                requestPos();
            }
        }

        @Override
        public void onBackground(Activity activity) {
            Log.i(tag, "onBackground");
            if (isCurSelectFragment()) {
                stopTimer();
            }

        }
    }

}
