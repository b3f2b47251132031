/*
 * Serves as the app-wide Application object: on startup in the main process it initializes the
 * map, push, location and crash-reporting libraries, registers screen on/off and activity
 * callbacks, and starts a background service. It also holds the shared static state for the
 * logged-in user's devices. initData parses the "locate_info" preference into currentDeviceList
 * and currentImeilist and picks currentDevice, after which getSelDevice can switch the selection.
 * Preference access goes through one lazily built SharedPreferenceUtil bound to the context saved
 * in onCreate, so onCreate must have run before any static helper is used.
 */
package com.melvidor.gps365;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.amap.api.maps.MapsInitializer;
import com.baidu.android.pushservice.PushManager;
import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.MKGeneralListener;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ViewUtils;
import com.my.app.crashutils.CrashLogHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.db.DBModule;
import com.melvidor.gps365.db.ProjectUtils;
import com.melvidor.gps365.receiver.ScreenStatusReceiver;
import com.melvidor.gps365.startact.WelcomeActivity;
import com.melvidor.gps365.util.BaiduLocationTools;
import com.melvidor.gps365.util.LogUtils;
import com.melvidor.gps365.util.RegisterReceiverHelper;
import com.melvidor.gps365.util.SharedPreferenceUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePalApplication;

public class MelviDorApplication extends LitePalApplication {

    private final String TAG = "MelviDorApplication";
    /**
     * Set at the start of onCreate, before the main-process check, so it is non-null in every
     * process of the app.
     */
    public static MelviDorApplication mInstance = null;

    public boolean isLogon = false;
    public boolean autoLogon = false;
    public int actionId = 0;
    public boolean bindPushMessageService = false;
    public BMapManager mBMapManager = null;
    private Activity mCurrentActivity = null;
    private static Context mContext;
    private static SharedPreferenceUtil preference;
    public static String userId;
    public static String reqid;
    public static String channelId;
    public static Boolean demo = false;//是否演示平台
    public static Boolean push = true;//是否开启百度推送
    public static List<String> currentAgentlist;
    /**
     * currentDevice, currentImei and currentName describe the selected device; only initData and
     * getSelDevice change them.
     */
    public static DeviceInfo currentDevice = null;
    public static String currentImei = null;
    public static int currentIcon = 0;
    public static String currentName = null;
    /**
     * Filled in the same order as currentDeviceList, so index i in both lists refers to the same
     * device.
     */
    public static List<String> currentImeilist;//当前用户设备列表IMEI
    public static String currentDeviceInfos = null;//当前登录信息列表
    public static List<DeviceInfo> currentDeviceList;
    public static String alertmsg = null;
    /**
     * Only read and written through its static getter and setter.
     */
    private static List<DeviceInfo> mAllDeviceInfoList;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the main-process return so getInstance, getContext and
        // getSharedPreferenceUtil also work in secondary processes.
        mInstance = this;
        mContext = this;

        Utils.init(this);

        // Secondary processes stop here, so none of the SDK setup, callbacks, receiver or service
        // below runs more than once per app launch.
        if (!ProcessUtils.isMainProcess()) {
            LogUtils.i("not main thread");
            return;
        }
        String crashPath = Utils.getApp().getExternalFilesDir(null) + "/crash/";
        CrashLogHelper.initCrashLog(crashPath);

        // The two map initializations sit in separate try blocks, so a failure in one does not
        // stop the other or the rest of startup.
        try {
            //百度地图初始化
            initEngineManager(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            // 在使用 SDK 各组间之前初始化 context 信息，传入 ApplicationContext
            SDKInitializer.setAgreePrivacy(mContext, true);
            SDKInitializer.initialize(getApplicationContext());

        } catch (Exception e) {
            e.printStackTrace();
        }

        PushManager.startWork(getApplicationContext(), 0, getString(R.string.baidu_push_key));
        MapsInitializer.updatePrivacyShow(mContext,true,true);
        MapsInitializer.updatePrivacyAgree(mContext, true);
        // Location tracking starts only if this permission check passes at launch.
        if (PermissionUtils.isGranted("LOCATION")) {
            new BaiduLocationTools(Utils.getApp()).startLocation();
        }
        initBugly();
        initActivityLifeCallback();
        registerScreenBroadCast();
        startKeepLiveService();
    }

    /**
     * 使用日志搜集
     */
    private void initBugly() {
        try {
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
            // The stored user name is appended to the device model so crash reports can be matched
            // to an account; a missing name becomes an empty suffix instead of the text "null".
            String userName = getSharedPreferenceUtil().getString("userName");
            String theUserName = (userName == null) ? "" :  userName ;
            String deviceModel = DeviceUtils.getModel() + " " + theUserName;
            Log.i(TAG, "deviceModel:" + deviceModel);
            strategy.setDeviceModel(deviceModel);
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
        } catch (Exception e) {
            Log.e(TAG, "initBugly error:" + e);
        }
    }

    private void startKeepLiveService() {
        try {
            // Failures are logged and swallowed so a service start problem cannot abort
            // application startup.
            ServiceUtils.startService(AppLiveService.class);
        } catch (Exception e) {
            Log.e(TAG, "startKeepLiveService error: " + e.getMessage());
        }
    }

    private void registerScreenBroadCast() {
        try {
            // register ScreenStatusReceiver
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            ScreenStatusReceiver receiver = new ScreenStatusReceiver();
            // Registered on the application context, so screen on/off broadcasts reach the
            // receiver for as long as the process lives.
            RegisterReceiverHelper.registerReceiver(mContext, receiver, intentFilter);
        } catch (Exception e) {
            Log.i(TAG,"ScreenStatusReceiver error: " + e.getMessage());
        }

    }

    private void initDB() {
        try {
            if (ProcessUtils.isMainProcess()) {
                if (ProjectUtils.init()) {
                    //初始化
                    DBModule.getInstance().init(this);
                }
            }
        } catch (Exception e) {

        }
    }

    public static MelviDorApplication getInstance() {
        return mInstance;
    }

    /**
     * Permission-state results from the map manager are ignored.
     */
    public static class MyGeneralListener implements MKGeneralListener {
        @Override
        public void onGetPermissionState(int iError) {

        }

    }

    public void initEngineManager(Context context) {

        // An existing manager is reused, but init runs again on every call.
        if (mBMapManager == null) {
            mBMapManager = new BMapManager(context);
        }
        mBMapManager.init(new MyGeneralListener());
    }

    /**
     * 初始化数据
     */
    public static synchronized void initData(String imei) {
        // The whole rebuild runs inside a UI-thread runnable, so UI code reading these fields does
        // not see a half-built list; the method's lock covers only the posting.
        ViewUtils.runOnUiThread(() -> {
            // The lists are cleared and reused instead of replaced, so any code holding a
            // reference to them sees the new contents.
            if (currentImeilist != null) {
                currentImeilist.clear();
            } else {
                currentImeilist = new ArrayList<>();
            }
            if (currentDeviceList != null) {
                currentDeviceList.clear();
            } else {
                currentDeviceList = new ArrayList<>();
            }
            currentDeviceInfos = getSharedPreferenceUtil().getString("locate_info");


            //解析设备信息列表
            try {
                // A missing or malformed preference value throws here; the catch leaves the lists
                // holding whatever entries were parsed before the error.
                JSONArray array = new JSONArray(currentDeviceInfos);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    DeviceInfo deviceInfo = new DeviceInfo(jsonObject);
                    currentDeviceList.add(i, deviceInfo);
                    String imei1 = jsonObject.getString("imei");
                    currentImeilist.add(i, imei1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(imei)) {
                // On each non-matching entry the first device is chosen as a fallback, and a match
                // then overrides it and breaks. Example with [A, B]: imei B gives A at i=0, then B
                // at i=1; imei C ends with A.
                for (int i = 0; i < currentDeviceList.size(); i++) {
                    DeviceInfo deviceInfo = currentDeviceList.get(i);
                    String imeiNum = deviceInfo.imei;
                    if (imei.equals(imeiNum)) {
                        currentDevice = deviceInfo;
                        break;
                    }
                    if (currentDeviceList.size() > 0) {
                        currentDevice = currentDeviceList.get(0);
                    }
                }
            } else if (currentDeviceList.size() > 0) {
                currentDevice = currentDeviceList.get(0);
            }
            try {
                // If currentDevice is still null this throws, and the catch leaves currentImei and
                // currentName unchanged.
                currentImei = currentDevice.imei;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                currentName = currentDevice.name;
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Requires initData to have filled currentDeviceList and a non-null imei. Every entry is
     * scanned, so with duplicate IMEIs the last match wins. The selection fields change only when
     * change is true and a match exists.
     */
    public static DeviceInfo getSelDevice(String imei, Boolean change) {
        DeviceInfo deviceInfo = null;
        for (int i = 0; i < currentDeviceList.size(); i++) {
            DeviceInfo selDeviceInfo = currentDeviceList.get(i);
            String imeiNum = selDeviceInfo.imei;
            if (imei.equals(imeiNum)) {
                deviceInfo = selDeviceInfo;
            }
        }
        if (change && deviceInfo != null) {
            currentDevice = deviceInfo;
            currentImei = deviceInfo.imei;
            try {
                currentName = deviceInfo.name;
            } catch (Exception e) {

            }
        }
        return deviceInfo;
    }

    /**
     * Built on first use from mContext, so it needs onCreate to have run.
     */
    public static SharedPreferenceUtil getSharedPreferenceUtil() {
        if (preference == null) {
            preference = new SharedPreferenceUtil(mContext);
        }
        return preference;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity mCurrentActivity) {
        this.mCurrentActivity = mCurrentActivity;
    }

    public static Context getContext() {
        return mContext;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    //根据登录的imei获取设备信息
    public static DeviceInfo getDeviceInfoByImei(String imeiNum) {
        // Applies the same fallback rules as initData to a fresh parse but never touches the
        // shared fields. It returns an empty DeviceInfo when the preference holds no entries.
        String deviceInfo = getSharedPreferenceUtil().getString("locate_info");
        List<DeviceInfo> deviceInfoList = new ArrayList<>();
        List<String> imeiList = new ArrayList<>();
        DeviceInfo deviceInfoResult = new DeviceInfo();
        try {
            JSONArray array = new JSONArray(deviceInfo);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                DeviceInfo deviceInfo1 = new DeviceInfo(jsonObject);
                deviceInfoList.add(i, deviceInfo1);
                String imei1 = jsonObject.getString("imei");
                imeiList.add(i, imei1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For example, [A, B] with B returns B, and with an unknown IMEI returns A.
        if (imeiNum != null && !TextUtils.isEmpty(imeiNum)) {
            for (int i = 0; i < deviceInfoList.size(); i++) {
                DeviceInfo deviceInfo2 = deviceInfoList.get(i);
                String imeiNum2 = deviceInfo2.imei;
                if (imeiNum.equals(imeiNum2)) {
                    deviceInfoResult = deviceInfo2;
                    break;
                }
                if (deviceInfoList.size() > 0) {
                    deviceInfoResult = deviceInfoList.get(0);
                }
            }
        } else if (deviceInfoList.size() > 0) {
            deviceInfoResult = deviceInfoList.get(0);

        }

        return deviceInfoResult;
    }


    // 获取手机定位信息
    public static double[] getPhonePosition() {
        double[] pos = null;
        try {
            // The value is expected as "latitudeOrX&longitudeOrY", e.g. "30.5&120.1" gives {30.5,
            // 120.1}. An empty or blank value returns null.
            String mys = getSharedPreferenceUtil().getString("myLocatioin");
            if (!StringUtils.isTrimEmpty(mys)) {
                // The array is created before parsing, so a parse error after this point still
                // returns it, with unparsed slots left at 0.0.
                pos = new double[2];
                String ms[] = mys.split("&");
                pos[0] = Double.valueOf(ms[0]);
                pos[1] = Double.valueOf(ms[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pos;
    }

    public static List<DeviceInfo> getmAllDeviceInfoList() {
        return mAllDeviceInfoList;
    }

    public static void setmAllDeviceInfoList(List<DeviceInfo> mAllDeviceInfoList) {
        MelviDorApplication.mAllDeviceInfoList = mAllDeviceInfoList;
    }

    /**
     * 为页面统一设置标题栏和返回按钮
     */
    private void initActivityLifeCallback() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // onActivityStarted fires on every start, so this intent flag limits action bar
                // and title setup to the first start of each activity.
                if (!activity.getIntent().getBooleanExtra("isInitToolbar", false)) {
                    activity.getIntent().putExtra("isInitToolbar", true);
                    if (activity.findViewById(R.id.toolbar) != null) {
                        if (activity instanceof AppCompatActivity) {
                            ((AppCompatActivity) activity).setSupportActionBar((Toolbar) activity.findViewById(R.id.toolbar));
                            ((AppCompatActivity) activity).getSupportActionBar().setDisplayShowTitleEnabled(false);
                        } else {
                            // The platform Toolbar and setActionBar exist only from API 21, so
                            // older non-AppCompat activities get no action bar here.
                            if (Build.VERSION.SDK_INT >= 21) {
                                activity.setActionBar((android.widget.Toolbar) activity.findViewById(R.id.toolbar));
                                activity.getActionBar().setDisplayShowTitleEnabled(false);
                            }
                        }
                    }
                    // The bar's own title display is turned off above, so the activity title is
                    // shown in this custom TextView instead.
                    if (activity.findViewById(R.id.toolbar_title) != null) {
                        ((TextView) activity.findViewById(R.id.toolbar_title)).setText(activity.getTitle());
                    }
                }
                // Outside the flag check, so the back button listener is reattached on every
                // start.
                if (activity.findViewById(R.id.toolbar_back) != null) {
                    activity.findViewById(R.id.toolbar_back).setOnClickListener(view -> {
                        activity.onBackPressed();
                    });
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clearing the flag lets a recreated activity, which receives the same intent, set
                // up its toolbar again.
                activity.getIntent().removeExtra("isInitToolbar");
            }
        });
    }

    public static void unKnownExceptionTodo(){
        // Restarts the UI flow at the welcome screen with slide animations, then finishes the open
        // activities.
        ActivityUtils.startActivity(WelcomeActivity.class, R.anim.slide_in_from_right, R.anim.slide_out_from_left);
        ActivityUtils.finishAllActivities();
    }
}
