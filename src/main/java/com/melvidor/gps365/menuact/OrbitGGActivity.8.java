package com.melvidor.gps365.menuact;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.bean.PlaybackDeviceInfo;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.DateUtil;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.widget.MProgressDilog;
import com.melvidor.gps365.widget.SeekBarHint;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

/**
 * 轨迹回放
 */
public class OrbitGGActivity extends BaseActivity implements GoogleMap.OnMapLoadedCallback, SeekBar.OnSeekBarChangeListener, OnMapReadyCallback {

    private RelativeLayout layoutGoogleMap = null;// googleMap容器布局
    private GoogleMap mGoogleMap = null;

    private MapView baiduMapView = null;// 百度map
    private BaiduMap mBaiduMap;

    private Context mContext = null;

    private LinearLayout layoutCarInfo;// 车辆信息布局

    SeekBarHint sbh_progress;

    Marker marker;

    // 当前设备信息
    private DeviceInfo device;

    private List<DeviceInfo> carlist;

    private int ntt = 0;
    private boolean mdata = false;

    TextView tViewLine1, tViewLine2;
    TextView tViewBaise;
    TextView tViewStartDate, tViewEndDate, tViewStopTime, tViewSpeedType;

    private int speedType = 50;//回放速度

    private TextView tVsdate;

    private String starttime = null, endtime = null;

    private int sel = 1;

    private static final int DIALOG_DATE = 1;
    private static final int DIALOG_STIME = 4, DIALOG_ETIME = 6;

    private static final int DIALOG_STOPTIME = 7;

    // 时间相关
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;

    private int mEHour;
    private int mEMinute;

    private int refreshTime = 10;
    private int stopTime = 99999;
    private boolean isBaiseOn = true;

    private double totalDistance = 0;
    private int mins;

    private String recordStartTime = null;
    private String recordEndTime = null;

    // 保存轨迹集合
    private List<PlaybackDeviceInfo> pbInfoList = new ArrayList<>();
    String lastst = "";
    String lastet = "";
    String lastimei = "";

    private PopupWindow popup;

    int mode = 0;



    /**
     * 更新当前时间显示
     *
     * @param t
     */
    private void updateTimeDisplay(int t) {

        // Start time goes to two views, end time to one. Single digits get a leading zero, so 9
        // and 5 show as "09:05".
        if (t == 0) {

            tViewStartDate
                    .setText(new StringBuilder().append(mHour < 10 ? "0" + mHour : mHour).append(":")
                            .append(mMinute < 10 ? "0" + mMinute : mMinute));
            tVsdate.setText(new StringBuilder().append(mHour < 10 ? "0" + mHour : mHour).append(":")
                    .append(mMinute < 10 ? "0" + mMinute : mMinute));
        } else if (1 == t) {

            tViewEndDate.setText(new StringBuilder().append(mEHour < 10 ? "0" + mEHour : mEHour).append(":")
                    .append(mEMinute < 10 ? "0" + mEMinute : mEMinute));

        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {

        int sth = 0;
        switch (id) {
            case DIALOG_DATE:
                return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
            case DIALOG_STIME:
                return new TimePickerDialog(this, mSTimeSetListener, mHour, mMinute, true);
            case DIALOG_ETIME:
                return new TimePickerDialog(this, mETimeSetListener, mEHour, mEMinute, true);

            case DIALOG_STOPTIME:
                // Maps the stored minutes to the dialog row: 10 to row 1, 30 to row 2, 60 to row
                // 3. Any other value, including 99999, selects row 0, "none".
                sth = 0;
                switch (stopTime) {
                    case 10:
                        sth = 1;
                        break;
                    case 30:
                        sth = 2;
                        break;
                    case 60:
                        sth = 3;
                        break;

                }
                return new AlertDialog.Builder(this).setTitle(UIUtils.getString(R.string.stop_remark))
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setSingleChoiceItems(new String[]{"" + UIUtils.getString(R.string.none), 10 + UIUtils.getString(R.string.mins), 30 + UIUtils.getString(R.string.mins), 60 + "" + UIUtils.getString(R.string.mins)}, sth,
                                new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {

                                        switch (which) {
                                            case 0:
                                                // Row 0 stores 99999, the field's starting value, so
                                                // reopening the dialog shows "none" again.
                                                stopTime = 99999;
                                                tViewStopTime.setText(UIUtils.getString(R.string.none));
                                                break;
                                            case 1:
                                                stopTime = 10;
                                                tViewStopTime.setText("" + stopTime + " " + UIUtils.getString(R.string.mins)
                                                );
                                                break;
                                            case 2:
                                                stopTime = 30;
                                                tViewStopTime.setText("" + stopTime + " " + UIUtils.getString(R.string.mins)
                                                );
                                                break;
                                            case 3:
                                                stopTime = 60;
                                                tViewStopTime.setText("" + stopTime + " " + UIUtils.getString(R.string.mins)
                                                );
                                                break;
                                        }

                                        dialog.cancel();
                                    };
                                }).show();

            case 8:
                return new AlertDialog.Builder(this).setTitle(UIUtils.getString(R.string.playback_speed))
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setSingleChoiceItems(new String[]{UIUtils.getString(R.string.speed_type_fast), UIUtils.getString(R.string.speed_type_normal),
                                        UIUtils.getString(R.string.speed_type_slow)},
                                speedType, new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case 0:
                                                // The speed rows store 1, 50 and 100 for fast,
                                                // normal and slow. 50 matches the field's starting
                                                // value.
                                                speedType = 1;
                                                tViewSpeedType.setText(UIUtils.getString(R.string.speed_type_fast));
                                                break;
                                            case 1:
                                                speedType = 50;
                                                tViewSpeedType.setText(UIUtils.getString(R.string.speed_type_normal));
                                                break;
                                            case 2:
                                                speedType = 100;
                                                tViewSpeedType.setText(UIUtils.getString(R.string.speed_type_slow));
                                                break;
                                        }
                                        dialog.cancel();
                                    }
                                }).show();

        }
        return null;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {

        switch (id) {
            // Managed dialogs are created once per id and then reused. Without this refresh, the
            // date picker would reopen on the date it was first built with.
            case DIALOG_DATE:
                ((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
                break;
        }
    }


    private void init() {
        mProgressDilog = new MProgressDilog(mContext);

        tViewLine1 = (TextView) findViewById(R.id.tViewLine1);
        tViewLine2 = (TextView) findViewById(R.id.tViewLine2);
        tViewLine1.setVisibility(View.GONE);
        tViewLine2.setVisibility(View.GONE);

        layoutCarInfo = (LinearLayout) findViewById(R.id.layoutCarInfo);
        // Alpha 0 keeps the info panel background transparent. The marker listener resets it the
        // same way.
        layoutCarInfo.getBackground().setAlpha(0);

        tViewBaise = (TextView) findViewById(R.id.tViewBaise);
        tViewBaise.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View paramView) {
                if (!isBaiseOn) {
                    isBaiseOn = true;
                    // Only the map that matches Config.mapType is non-null after init, because the
                    // other one is nulled below. A mapType of 2 means Google, and any other value
                    // means Baidu.
                    if (Config.mapType == 2) {
                        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    } else {
                        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                    }
                    tViewBaise.setBackgroundResource(R.drawable.loc_map);
                } else {
                    isBaiseOn = false;
                    if (Config.mapType == 2) {
                        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    } else {
                        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                    }
                    tViewBaise.setBackgroundResource(R.drawable.loc_map_p);
                }
            }

        });

        carlist = MelviDorApplication.currentDeviceList;
        // A stored 0, which is also what an unset preference gives, falls back to 10.
        refreshTime = preferenceUtil.getInt("refresh_time");
        if (refreshTime == 0) {
            refreshTime = 10;
        }

        layoutGoogleMap = (RelativeLayout) findViewById(R.id.layoutGoogleMap);
        FragmentManager fm = getFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.googleMapFragment);
        baiduMapView = (com.baidu.mapapi.map.MapView) findViewById(R.id.baiduMapView);
        mBaiduMap = baiduMapView.getMap();
        if (Config.mapType == 2) {
            layoutGoogleMap.setVisibility(View.VISIBLE);
            baiduMapView.setVisibility(View.GONE);
            // If the fragment is not a MapFragment or getMapAsync throws, the screen falls back to
            // Baidu: type 4 is stored in Config and in preferences, and init runs again. The rerun
            // takes the Baidu branch because mapType is no longer 2, so it cannot recurse twice.
            // The return stops the outer call from nulling the Baidu fields the rerun just set.
            try {
                MapFragment mapFragment = (MapFragment) fragment;
                mapFragment.getMapAsync(this);
            } catch (Exception e) {
                // Google 地图不可用时改用百度地图重新初始化
                Toast.makeText(this, UIUtils.getString(R.string.map_cannot_use), Toast.LENGTH_SHORT).show();
                Config.mapType = 4;
                preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
                init();
                return;
            }
            // The Baidu view was looked up before the branch. Clearing it here leaves only the
            // Google map in use.
            baiduMapView = null;
            mBaiduMap = null;
        } else {
            layoutGoogleMap.setVisibility(View.GONE);
            baiduMapView.setVisibility(View.VISIBLE);
            // 不显示缩放控件
            baiduMapView.showZoomControls(false);
            // 获取百度地图实例
            mBaiduMap = baiduMapView.getMap();

            mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
                @Override
                public void onMapClick(com.baidu.mapapi.model.LatLng latLng) {
                    mBaiduMap.hideInfoWindow();
                    if (popup != null && popup.isShowing()) {
                        popup.dismiss();
                    }
                }

                @Override
                public void onMapPoiClick(MapPoi mapPoi) {

                }
            });
            mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(final Marker marker) {

                    tViewLine1.setVisibility(View.GONE);
                    tViewLine2.setVisibility(View.GONE);
                    layoutCarInfo.getBackground().setAlpha(0);
                    int index = -1;
                    Bundle b = marker.getExtraInfo();
                    if (b != null) {
                        index = b.getInt("INDEX", -1);
                    }
                    // Tapping the marker that is already current closes its open popup and
                    // consumes the tap by returning true. Any other tap moves the seek bar to that
                    // marker and opens the popup. It returns false so Baidu still runs its default
                    // marker handling.
                    if (index == sbh_progress.getProgress()) {
                        try {
                            if (popup != null && popup.isShowing()) {
                                popup.dismiss();
                                return true;
                            }
                        } catch (Exception e) {
                        }
                    }
                    // A marker without an "INDEX" extra gives -1 here, and SeekBar clamps that to
                    // 0.
                    sbh_progress.setProgress(index);
                    spop();

                    return false;
                }
            });
            mGoogleMap = null;
        }
    }

    /**
     * 按所选日期加载当天的轨迹数据
     */
    private void getData() {

        String imei = device.imei ;
        selimei = imei;

        sel = 1;

        // tVsdate must begin with a "yyyy-MM-dd" date, because both the start and end of the range
        // are built from its text.
        starttime = tVsdate.getText().toString() + " 00:00";

        String d = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());

        try {

            Date date7 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(d.toString().substring(0, 10));
            Date timeSelect = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(tVsdate.getText().toString().substring(0, 10));
            Calendar calendar7 = Calendar.getInstance();
            calendar7.setTime(timeSelect);

            Calendar calendarSelect = Calendar.getInstance();
            calendarSelect.setTime(date7);

            long dn = (calendar7.getTimeInMillis() - calendarSelect.getTimeInMillis()) / 1000 / 60 / 60 / 24;
        } catch (Exception e) {
        }

        try {


            // endtime is the last minute of the selected day: for date D, "D 00:00" plus one day
            // minus one minute gives "D 23:59". If parsing fails, endtime keeps its previous
            // value, which is null on the first call.
            Date dt = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).parse(tVsdate.getText().toString() + " 00:00");

            Calendar c = Calendar.getInstance();
            c.setTime(dt);
            c.add(Calendar.DATE, 1);
            c.add(Calendar.MINUTE, -1);

            Date dtt = c.getTime();

            endtime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(dtt);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        recordStartTime = null;
        recordEndTime = null;
        // lastst, lastet and lastimei carry seconds, so ":00" is added before comparing. The same
        // day for the same device reuses pbInfoList without a request. Replay through orbitdata
        // needs ntt above 1 and more than one point; every other case sets mode 1 and posts
        // updateTimer5 after 100 ms.
        if (lastst.equals(starttime + ":00") && lastet.equals(endtime + ":00") && lastimei.equals(device.imei)) {

            if (ntt > 1) {
                if (pbInfoList.size() > 1) {

                    orbitdata();
                } else {
                    mode = 1;
                    handler.postDelayed(updateTimer5, 100);
                }
            } else {
                mode = 1;
                handler.postDelayed(updateTimer5, 100);
            }


        } else {
            // Without a network no request is made and nothing is shown to the user.
            if (isNetworkConnected(this)) {
                update(starttime + ":00", endtime + ":00");
            }
        }
    }

    /**
     * 返回两个时间之间相差的分钟数
     *
     * @param bDate
     * @param eDate
     * @return
     * @throws ParseException
     */
    private long getDateMin(String bDate, String eDate) throws ParseException {
        // Whole minutes, truncated: 10:00:00 to 10:01:59 gives 1. The result is negative when
        // eDate is earlier than bDate. Both strings must match "yyyy-MM-dd HH:mm:ss", or
        // ParseException is thrown.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date b = sdf.parse(bDate);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date e = sdf1.parse(eDate);
        long date = (e.getTime() - b.getTime()) / (60 * 1000);
        return date;
    }

    /**
     * 判断是否有网络连接..可做判断网络用<br>
     * 需要加上权限 : ACCESS_NETWORK_STATE
     *
     * @return
     */
    private boolean isNetworkConnected(Context context) {
        // A null context, no active network, or any exception gives false.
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


    private ArrayList<String> tlist;

    private void initImei() {
        // tlist must already be created. Entries are appended as "imei name" and never cleared, so
        // each call adds another full set.
        for (int i = 0; i < MelviDorApplication.currentDeviceList.size(); i++) {
            DeviceInfo tt = MelviDorApplication.currentDeviceList.get(i);

            String itemStr = tt.imei + " " + tt.name;
            tlist.add(itemStr);
        }
    }


    private void initCal() {
        if (!mdata) {
            read_mdata();
        } else {
            startActivityWithAnim(new Intent(this, CalActivity.class));
        }
    }

    private String selimei;

    private void read_mdata() {
        mProgressDilog.showProgressDilog(null);
        String ss2 = null;

        // Totals are reset before the new request fills them.
        totalDistance = 0;
        mins = 0;

        String d = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());

        // The request covers today in local time, 00:00:00 to 23:59:59, converted to UTC.
        String s = DateUtil.zone2UTC(d + " 00:00:00");
        String e = DateUtil.zone2UTC(d + " 23:59:59");

        // If encoding or substring throws, the value that failed and any value after it are sent
        // as zone2UTC returned them.
        try {
            s = URLEncoder.encode(s, "UTF-8").substring(10).trim();
            e = URLEncoder.encode(e, "UTF-8").substring(10).trim();

        } catch (Exception ex) {

        }

        try {

            ss2 = Config.SERVER_URL + "api_routedate.php" + "?" + "imei=" + device.imei + "&ds=31" + "&st=" + s + "&et=" + e + "&tm=" + MapUtil.getzone(this);

        } catch (Exception e1) {

        }


        // The start time is stored so onResponse can measure the round trip and switch server when
        // it took more than 3 seconds.
        Config.logTime = System.currentTimeMillis();
        IOUtils.log(getApplicationContext(), ss2);
        OkHttpUtils
                .get()
                .url(ss2)
                .addHeader("User-Agent", Config.AGENT)
                .build().connTimeOut(12000).readTimeOut(12000).writeTimeOut(12000)
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int i) {
                                 IOUtils.log(OrbitGGActivity.this, "onError ");
                                 if (mProgressDilog != null) {
                                     mProgressDilog.dissmissProgressDilog();
                                 }

                                 // On error the server is switched and CalActivity still opens.
                                 // ALLROUTER is left as it was before the failed request.
                                 IOUtils.ChangeIP(22);

                                 Intent intent = new Intent(OrbitGGActivity.this, CalActivity.class);
                                 startActivityWithAnim(intent);
                                 mdata = false;
                             }

                             @Override
                             public void onResponse(String response, int i) {
                                 IOUtils.log(getApplicationContext(), response);
                                 IOUtils.log(OrbitGGActivity.this, "  " + response);

                                 // mdata turns true on any response, even one without route data.
                                 // After that initCal opens CalActivity directly without asking
                                 // again. onError resets it, so the next initCal retries the
                                 // request.
                                 mdata = true;

                                 // 请求耗时超过3秒则切换服务器
                                 if (((System.currentTimeMillis() - Config.logTime) / 1000) > 3) {
                                     IOUtils.ChangeIP(22);
                                 }

                                 if (mProgressDilog != null) {
                                     mProgressDilog.dissmissProgressDilog();
                                 }

                                 // The response is kept only if it contains a "d" and is longer
                                 // than 10 characters. Otherwise ALLROUTER is cleared, so the
                                 // calendar never sees stale route dates after a successful call.
                                 if (response.indexOf("d") > -1 && response.length() > 10) {
                                     Config.ALLROUTER = response;
                                 } else {
                                     Config.ALLROUTER = "";
                                 }

                                 Intent intent = new Intent(OrbitGGActivity.this, CalActivity.class);
                                 startActivityWithAnim(intent);
                             }
                         }
                );
    }

    // 定位类型
    private String localType(String info) {
        // null and every unlisted code give "GPS", 0 and 2 give "LBS", and 3 gives "WIFI". Text
        // that is not a number throws NumberFormatException.
        if (info == null) {
            return "GPS";
        }
        int type = Integer.parseInt(info);
        String str = "GPS";
        switch (type) {
            case 0:
                str = "LBS";
                break;
            case 2:
                str = "LBS";
                break;
            case 3:
                str = "WIFI";
                break;
        }
        return str;
    }
}
