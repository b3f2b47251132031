package com.melvidor.gps365.api;

import android.text.TextUtils;
import android.util.Log;

import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.activity.health.HealthHelper;
import com.melvidor.gps365.activity.health.model.HealthHistoryReponse;
import com.melvidor.gps365.activity.safeRang.SafeRangeHelper;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.bean.HealthInfo;
import com.melvidor.gps365.bean.NoticeResponse;
import com.melvidor.gps365.bean.SafeRangeInfo;
import com.melvidor.gps365.bean.SafeRangeListBean;
import com.melvidor.gps365.model.SafeRangePointInfo;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

/**
 * Server calls shared by several screens. The Retrofit calls (CommonService) run on the io
 * scheduler and answer on the main thread; the plain list calls go through OkHttpUtils, whose
 * callbacks are on the main thread too. Account, password and device come from the stored login
 * and MelviDorApplication.currentDevice.
 */
public class HttpHelper {

    private static final String TAG = "HttpHelper";
    /**
     * 全天测量: the timer value the device reports for measuring all day (see
     * HealthTimerSetDialog), sent as three hex digits.
     */
    private static final String TIMER_FULL_DAY = "FFF";

    private static CommonService getService() {
        return NetWorkManager.getInstance().getCommonService();
    }

    private static SharedPreferenceUtil getSP() {
        return MelviDorApplication.getSharedPreferenceUtil();
    }

    private static String getUserName() {
        return getSP().getString("userName");
    }

    private static String getPassWord() {
        return getSP().getString("passWord");
    }

    private static String getImei() {
        return MelviDorApplication.currentDevice.imei;
    }

    private static <T> void subscribe(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private static void get(String url, StringCallback callback) {
        OkHttpUtils.get()
                .url(url)
                .addHeader("User-Agent", Config.AGENT)
                .build()
                .connTimeOut(Config.TIMEOUT)
                .readTimeOut(Config.TIMEOUT)
                .writeTimeOut(Config.TIMEOUT)
                .execute(callback);
    }

    /**
     * A reply of 18 characters or one containing "Err" is the server's error answer.
     */
    private static boolean isErrorReply(String response) {
        return response.length() == 18 || response.contains("Err");
    }

    public static void getDeviceInfoList() {
        getDeviceInfoList(null);
    }

    /**
     * 获取设备列表: loads every device of the login into
     * MelviDorApplication.setmAllDeviceInfoList. Agents list through api_alist, an account login
     * through api_mlist and an IMEI login through api_ilist. The callback, when given, gets the
     * raw reply after the list is stored.
     */
    public static void getDeviceInfoList(StringCallback callback) {
        String userName = getUserName();
        String passWord = getPassWord();
        int loginMode = getSP().getInt(Config.ZX_LOGIN_MODE);
        String url;
        if (Config.agent) {
            url = Config.SERVER_URL + "api_alist.php?login=" + userName.substring(1) + "&pw=" + passWord + "&mode=1&exp=1&tm=" + MapUtil.getzone(MelviDorApplication.getContext());
        } else if (loginMode == 1) {
            url = Config.SERVER_URL + "api_ilist.php?imei=" + userName + "&pw=" + passWord + "&exp=1&tm=" + MapUtil.getzone(MelviDorApplication.getContext());
        } else {
            url = Config.SERVER_URL + "api_mlist.php?login=" + userName + "&pw=" + passWord + "&exp=1&tm=" + MapUtil.getzone(MelviDorApplication.getContext());
        }
        // 日志中不写入带密码的查询参数
        IOUtils.log(MelviDorApplication.getContext(), "getDeviceInfoList " + url.substring(0, url.indexOf("?")));
        get(url, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                IOUtils.ChangeIP(22);
                if (callback != null) {
                    callback.onError(call, e, id);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (!isErrorReply(response)) {
                    try {
                        JSONArray array = new JSONArray(response);
                        List<DeviceInfo> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            list.add(new DeviceInfo(array.getJSONObject(i)));
                        }
                        MelviDorApplication.setmAllDeviceInfoList(list);
                    } catch (Exception e) {
                        Log.e(TAG, "getDeviceInfoList: " + e);
                    }
                }
                if (callback != null) {
                    callback.onResponse(response, id);
                }
            }
        });
    }

    /**
     * 获取当前设备信息: reads the current device again (api_ilist, or api_aglist for agents) and,
     * when the reply carries a position ("baidu"), makes it MelviDorApplication.currentDevice.
     */
    public static void getDeviceInfo(StringCallback callback) {
        String imei = getImei();
        String userName = getUserName();
        String passWord = getPassWord();
        String url;
        if (Config.agent) {
            url = Config.SERVER_URL + "api_aglist.php?imei=" + imei + "&agent=" + userName.substring(1) + "@" + passWord + "&tm=" + MapUtil.getzone(MelviDorApplication.getContext());
        } else {
            url = Config.SERVER_URL + "api_ilist.php?imei=" + imei + "&pw=" + passWord + "&exp=1&tm=" + MapUtil.getzone(MelviDorApplication.getContext());
        }
        IOUtils.log(MelviDorApplication.getContext(), "getDeviceInfo " + url.substring(0, url.indexOf("?")));
        get(url, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                IOUtils.ChangeIP(22);
                callback.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!isErrorReply(response) && response.contains("baidu")) {
                    try {
                        JSONArray array = new JSONArray(response);
                        for (int i = 0; i < array.length(); i++) {
                            DeviceInfo deviceInfo = new DeviceInfo(array.getJSONObject(i));
                            if (imei.equals(deviceInfo.imei)) {
                                MelviDorApplication.currentDevice = deviceInfo;
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "getDeviceInfo: " + e);
                    }
                }
                callback.onResponse(response, id);
            }
        });
    }

    /**
     * 高德逆地理编码: the callback gets the formatted address of the AMap coordinate, or onError
     * when the reply holds none.
     */
    public static void getAmpAddress(double lat, double lon, StringCallback callback) {
        String url = Config.host("https://restapi.amap.com/") + "v3/geocode/regeo?output=xml&location=" + lon + "," + lat + "&key=YOUR_AMAP_KEY";
        get(url, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                if (response.contains("<info>OK</info>") && response.contains("<formatted_address>")) {
                    String tmp = response.substring(response.indexOf("<formatted_address>") + 19);
                    callback.onResponse(tmp.substring(0, tmp.indexOf("</formatted_address>")).trim(), id);
                } else {
                    callback.onError(null, new Exception(response), id);
                }
            }
        });
    }

    /**
     * 查询电子围栏: every fence of the reply is parsed into SafeRangeHelper's list before the
     * observer's onNext runs.
     */
    public static void getSafeRange(Observer<List<SafeRangeInfo>> observer) {
        getService().getSafeRanges(getImei(), Config.TOKENAPP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(infos -> {
                    List<SafeRangeListBean> list = new ArrayList<>();
                    for (SafeRangeInfo info : infos) {
                        list.addAll(SafeRangeHelper.parseSafeRanges(info));
                    }
                    SafeRangeHelper.setSafeRange(list);
                })
                .subscribe(observer);
    }

    /**
     * 保存电子围栏: the whole list is sent, one encoded fence after another.
     */
    public static void saveSafeRanges(List<SafeRangeListBean> safeRanges, Observer<HealthCommonResponse> observer) {
        StringBuilder msg = new StringBuilder();
        for (SafeRangeListBean bean : safeRanges) {
            msg.append(bean.encode());
        }
        subscribe(getService().saveSafeRanges(getImei(), Config.TOKENAPP, msg.toString()), observer);
    }

    /**
     * 保存不规则围栏 (hand drawn): type is the map letter ("g" Google, "b" Baidu) and the fence
     * index is "n" + type; the names together name the fence, which starts switched on (status "3").
     */
    public static void saveIrregularSafeRange(String type, String[] names, List<SafeRangePointInfo> points,
                                              Observer<HealthCommonResponse> observer) {
        SafeRangeListBean bean = new SafeRangeListBean("n" + type, points, TextUtils.join(" ", names),
                SafeRangeHelper.SHAPE_HAND, "3");
        subscribe(getService().saveSafeRanges(getImei(), Config.TOKENAPP, bean.encode()), observer);
    }

    public static void getHealthList(String dateFrom, String dateTo, String mode, Observer<List<HealthInfo>> observer) {
        subscribe(getService().getHealthList(getImei(), dateFrom, dateTo, mode), observer);
    }

    public static void getHealthHistoryList(String dateFrom, String dateTo, String mode,
                                            Observer<List<HealthHistoryReponse>> observer) {
        subscribe(getService().getHealthHistoryList(getImei(), dateFrom, dateTo, mode), observer);
    }

    /**
     * 刷新健康数据: the newest record of the device becomes HealthHelper's current health.
     */
    public static void refreshHealth(String imei) {
        getService().refreshHealth(imei)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(infos -> {
                    if (infos != null && !infos.isEmpty()) {
                        HealthHelper.setHealth(HealthHelper.parseHealth(infos.get(0).getHealth()));
                    }
                }, e -> Log.e(TAG, "refreshHealth: " + e));
    }

    /**
     * 立即测量: asks the device for one measurement now.
     */
    public static void startMeasure(Observer<HealthCommonResponse> observer) {
        subscribe(getService().healthUpdate(getImei(), "1"), observer);
    }

    /**
     * 全天测量.
     */
    public static void healthUpdateList(String user, Observer<HealthCommonResponse> observer) {
        healthUpdateList(user, TIMER_FULL_DAY, observer);
    }

    /**
     * 定时测量: cmd is the interval in minutes as hex, e.g. "78" for two hours.
     */
    public static void healthUpdateList(String user, String cmd, Observer<HealthCommonResponse> observer) {
        healthUpdateList(user, cmd, null, observer);
    }

    /**
     * A null ttt is left out of the request.
     */
    public static void healthUpdateList(String user, String cmd, String ttt, Observer<HealthCommonResponse> observer) {
        subscribe(getService().healthUpdateList(user, cmd, ttt), observer);
    }

    public static void queryNotice(Observer<NoticeResponse> observer) {
        subscribe(getService().queryNotice(), observer);
    }

    /**
     * 注销账号: the stored account and password.
     */
    public static void deleteAccount(Observer<HealthCommonResponse> observer) {
        subscribe(getService().deleteAccount(getUserName(), getPassWord()), observer);
    }
}
