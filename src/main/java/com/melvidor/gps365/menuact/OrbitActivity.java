/*
 * Shows one day of a tracked device's recorded positions on a map and plays them back with a
 * moving car marker. A day is chosen from the device's last fix, from Config.ROUTERDATE on resume,
 * or with the previous and next buttons. getData builds the day range, read_data fetches the
 * fixes, DelData thins them and asks the server to delete the dropped ones, orbitdata filters them
 * by source into pbInfoList, and DrawBaidu draws them. Playback runs on a java.util.Timer that
 * steps the shared index through pbInfoList, and the seek bar, popups and markers all use that
 * same index. pointCount, index, STATE and timer are shared by every handler and are reset
 * together.
 */
package com.melvidor.gps365.menuact;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.adapter.LvAdapter;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.bean.PlaybackDeviceInfo;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.DateUtil;
import com.melvidor.gps365.util.DrawableUtil;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.widget.MProgressDilog;
import com.melvidor.gps365.widget.SeekBarHint;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 行车轨迹查询
 */
public class OrbitActivity extends BaseActivity implements GoogleMap.OnMapLoadedCallback,
        SeekBar.OnSeekBarChangeListener, OnMapReadyCallback {
    /**
     * Scratch slots for the current fix (a) and the previous fix (b). DrawBaidu, both playback
     * timers, the two popups and setMapOverLay all overwrite them. Their values therefore hold
     * only within one step of one method and must not be read across methods.
     */
    PlaybackDeviceInfo aPlaybackDeviceInfo;
    PlaybackDeviceInfo bPlaybackDeviceInfo;
    /**
     * The selected device, taken from MelviDorApplication.currentDevice. Its imei keys every
     * server request and its name heads the title. Its overspeed, marker and device fields supply
     * the speed limit, the car icon and the popup text.
     */
    private DeviceInfo device;
    private List<DeviceInfo> carlist;
    /**
     * Reset to 0 by GetDate and raised by one on each press of the previous-day button.
     */
    int level = 0;
    /**
     * Number of fixes with source 1 that orbitdata copied into pbInfoList. The tVLBS toggle only
     * acts when it is above 1. updateTimer5, the fetch paths and the failure paths reset it to 0.
     */
    int gpspt = 0;
    /**
     * Set to 0 when a fetched response contains fixes, and raised by one when handling that
     * response throws.
     */
    int err = 0;
    private int checkNum;
    private TextView tv_in;// 放大
    private TextView tv_out;// 缩小
    private TextView tv_play;
    private TextView tv_stop;
    private TextView tvcalendar;
    private TextView tViewBack;
    TextView tvvTitle;// 标题内容
    private TextView tVal;// 前一
    private TextView tVar;// 后一
    TextView tv_show;

    private TextView tVstop;// 停留
    private TextView tv_Route;// 线路
    private TextView tVsdate;// 搜索时间
    private TextView tVLINE;
    private TextView tVLBS;// LBS路线
    private TextView tVtxt;// 文本
    private TextView tVtxt2;// 文本
    private int w;
    private int h;
    private View layout;
    private ProgressBar progress;
    private MapView map;
    private String starttime = null;
    private String endtime = null;
    private int sel = 1;
    private String selimei;
    private String uptime = "null";
    /**
     * pointCount is the number of points in the current list and equals pbInfoList.size() after
     * orbitdata.
     */
    private int pointCount = 0, playtime = 1;
    private ArrayList<String> tlist;
    /**
     * When drawlinefrist is true, DrawBaidu draws the whole route at once. When it is false,
     * DrawBaidu draws only the start and end markers and the playback timer adds each leg as the
     * car reaches it. frist is cleared the first time DrawBaidu finishes in the hidden-route mode,
     * and that same call turns drawlinefrist back on and schedules a full redraw. mdata becomes
     * true once a calendar fetch has answered, so initCal opens the calendar directly after that.
     */
    private boolean drawlinefrist = true, frist = true, mdata = false;
    /**
     * The tVLINE toggle only switches between 1 and 3. With 1, DrawBaidu adds a source pin to each
     * middle fix with source 1 to 3 and draws no line. With 2 or 3 it draws the textured line
     * instead. Start, end and stop markers appear in every mode.
     */
    private int showType = 3;// [1:点 2:线 3:线点]
    /**
     * Base step of the playback period in ms, multiplied by speedTypetime when a Timer is
     * scheduled. The speed seek bar sets it to 100 minus its progress, kept within 1..100, and the
     * speed dialog sets 1, 50 or 100. A smaller value plays faster.
     */
    private int speedType = 50;
    /**
     * Period multiplier that BaiduPlay or GooglePlay picks from the route length when it starts,
     * so long routes step faster.
     */
    private int speedTypetime = 3;
    View view = null;

    /**
     * Only one map backend is live at a time. init shows one of layoutGoogleMap and baiduMapView
     * and nulls the fields of the other, so map code branches on Config.mapType.
     */
    private RelativeLayout layoutGoogleMap = null;
    private GoogleMap mGoogleMap = null;
    /**
     * Baidu car marker for the current playback step. BaiduPlay removes it at the start of each
     * tick and adds a fresh one at the new fix, so at most one car is on the map.
     */
    private Marker locBmarker = null;// 设备定位标记
    /**
     * Google car marker. Only the main-thread handler adds or removes it, and it replaces the old
     * marker each time.
     */
    private com.google.android.gms.maps.model.Marker locGmarker = null;// 设备定位标记
    private MapView baiduMapView = null;
    private BaiduMap mBaiduMap;

    TextView tViewLine1, tViewLine2;
    private LinearLayout layoutCarInfo;
    /**
     * Pins added during Google playback, kept here as well as on the map. GooglePlay empties the
     * list when it starts.
     */
    private List<com.google.android.gms.maps.model.Marker> mGoogleMarkerList = new ArrayList<>();
    private LvAdapter lvAdapter;
    CheckBox item_cb;
    TextView item_tv;
    ListView lvTest;
    /**
     * Raw text of the last response that contained fixes. It is set to empty when a response has
     * none.
     */
    private String OrbitData = "";
    /**
     * tv_play reads this state. 1 means pause. 0 or 2 means start: 0 (or a seek bar left at its
     * maximum) restarts from index 0, and 2 resumes at index.
     */
    private int STATE = 0; // 0启动状态 、1播放状态、 2 暂停
    /**
     * Message codes for handler. The Google playback timer runs off the main thread and sends
     * these so that every change to the Google map happens on the main thread. MSG_MAP_SOURCE_ICON
     * is accepted and does nothing.
     */
    private static final int MSG_TOP_BAR = 1;
    private static final int MSG_MAP_POLYGON_OPTION = 2;
    private static final int MSG_MAP_MARKER_OPTION = 3;
    private static final int MSG_MAP_MOVE_CARMERA = 4;
    private static final int MSG_MAP_STOP_MARKER_OPTION = 5;
    private static final int MSG_MAP_FINISH = 6;
    private static final int MSG_MAP_SOURCE_ICON = 7;
    private static final int MSG_MAP_MARKER_PIN_OPTION = 8;
    private static final int MSG_MAP_MARKER_REMOVE = 9;
    /**
     * Read from preferences in init. An unset value (0) becomes 10.
     */
    private int refreshTime = 10;// 自动刷新时间

    /**
     * Ids for the managed-dialog API. saleHandler turns SHOW_DATAPICK into
     * showDialog(DATE_DIALOG_ID), and onCreateDialog builds each dialog from its id.
     */
    private static final int SHOW_DATAPICK = 0, TIME_SHOW_DATAPICK = 3;
    private static final int DATE_DIALOG_ID = 1,
            S_TIME_DIALOG_ID = 4,
            E_TIME_DIALOG_ID = 6, STOP_TIME_DIALOG_ID = 7, SPEED_TYPE_DIALOG_ID = 8;
    /**
     * Values handed to the date and time pickers and written back by their listeners. The date
     * listener only stores them and starts no fetch.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;
    private int mEHour;
    private int mEMinute;
    TextView tViewBaise;
    /**
     * True while the normal map is shown. tViewBaise switches it to satellite view and back.
     */
    private boolean isNormalMapType = true;
    SeekBarHint sbh_progress, spp_progress;
    /**
     * Working zoom level. The Google zoom buttons compare it with the map's limits, the Baidu
     * buttons move it by one along with the map, and setMapOverLay zooms to it.
     */
    private int zoom = 16;

    TextView tViewEndDate, tViewSpeedType, tViewStopTime;
    TextView tViewStartDate;
    /**
     * Current playback position in pbInfoList, which the seek bar mirrors. BaiduPlay raises it
     * after each drawn fix. stop() and the day buttons set it to 0, and a seek or a Google marker
     * tap sets it to the chosen fix.
     */
    private int index = 0;
    /**
     * At most one playback Timer. Every path that starts, pauses or stops playback cancels it and
     * sets it to null first, so no old task keeps stepping index after a new one starts.
     */
    Timer timer = null;
    /**
     * The unit is minutes, as returned by getDateMin. A gap of at least stopTime minutes between
     * two consecutive fixes marks the later fix as a stop. 99999 turns the check off, and the
     * dialog offers 10, 30 or 60. Example: with stopTime 30, fixes 45 minutes apart give a stop
     * icon and fixes 20 minutes apart do not.
     */
    private int stopTime = 99999;// 停留时间间隔
    /**
     * Copied from device.overspeed in onCreate. A leg whose end fix has spd at or above this value
     * gets texture index 0. A value of 0 or less turns the check off, because the test also
     * requires speed_limit > 0.
     */
    int speed_limit = 999;// 超速
    /**
     * Sum of MapUtil.getDistance over the legs played so far, shown with the km label. The info
     * bar rounds it to two places and the finish dialog to three.
     */
    private double totalDistance = 0;// 总距离
    private int mins = 0;// 累计时间

    /**
     * Times of the first and last fix of the current playback run, shown in the finish dialog.
     * getData and a seek reset recordStartTime to null, which makes the next BaiduPlay tick start
     * the distance from 0.
     */
    private String recordStartTime = null;
    private String recordEndTime = null;
    /**
     * Fixes that are actually drawn and played, rebuilt by orbitdata from points with the lbs
     * filter. Every index held by the seek bar, markers and popups refers to this list.
     */
    private List<PlaybackDeviceInfo> pbInfoList = new ArrayList<>();
    private TextView tViewLineB = null;

    /**
     * All fixes kept by DelData, before the lbs filter. orbitdata copies from here, so the toggles
     * can refilter without a new fetch.
     */
    List<PlaybackDeviceInfo> points = null;

    /**
     * Query range and device of the last fetch that returned fixes. getData reuses pbInfoList
     * instead of fetching when the same range and imei come again. updateTimer5 clears the two
     * times, so the next request for that range fetches.
     */
    String lastst = "";
    String lastet = "";
    String lastimei = "";
    /**
     * When false, orbitdata keeps only fixes with source 1. When true, it keeps every fix.
     */
    Boolean lbs = true;

    /**
     * Baidu marker last placed by setMapOverLay.
     */
    Marker marker;

    /**
     * Built while the activity object is constructed on the main thread, so its messages run
     * there. It applies the map and view changes that the Google playback timer requests, and the
     * runnables below are posted to it as well.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // obj is a three-element String array. Element 1 is the status line, element 2 the
                // time line, and element 0 is not shown. Alpha 180 makes the info background
                // visible; the paths that hide the bar set it back to 0.
                case MSG_TOP_BAR:
                    String[] ss = (String[]) msg.obj;
                    tViewLine1.setText(ss[1]);
                    tViewLine2.setText(ss[2]);
                    tViewLine1.setVisibility(View.VISIBLE);
                    tViewLine2.setVisibility(View.VISIBLE);
                    layoutCarInfo.getBackground().setAlpha(180);
                    break;
                case MSG_MAP_POLYGON_OPTION:
                    PolylineOptions ooPolylineOptions = (PolylineOptions) msg.obj;
                    mGoogleMap.addPolyline(ooPolylineOptions);
                    break;
                case MSG_MAP_MARKER_OPTION:
                    MarkerOptions markerOption = (MarkerOptions) msg.obj;
                    // The old car marker is removed first, so only one is ever on the map.
                    if (locGmarker != null) {
                        locGmarker.remove();
                        locGmarker = null;
                    }
                    locGmarker = mGoogleMap.addMarker(markerOption);
                    break;
                case MSG_MAP_MARKER_REMOVE:
                    if (locGmarker != null) {
                        locGmarker.remove();
                        locGmarker = null;
                    }
                    break;
                case MSG_MAP_STOP_MARKER_OPTION:
                    MarkerOptions markerPinOption = (MarkerOptions) msg.obj;
                    mGoogleMap.addMarker(markerPinOption);
                    break;
                case MSG_MAP_MOVE_CARMERA:
                    LatLng centerLatLng = (LatLng) msg.obj;
                    // Recentres on the fix while keeping the zoom level the user chose.
                    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, mGoogleMap.getCameraPosition().zoom));
                    break;
                // Ends a run. It removes the car, shows the start time, end time and distance, and
                // cancels the timer in case the sender left it running. Distance example: 12.34567
                // gives Math.round(12345.67) = 12346, shown as 12.346 km.
                case MSG_MAP_FINISH:
                    if (locGmarker != null) {
                        locGmarker.remove();
                        locGmarker = null;
                    }
                    String m = UIUtils.getString(R.string.start_time) + ":" + recordStartTime;
                    m = m + "\n" + UIUtils.getString(R.string.end_time) + ":" + recordEndTime;
                    m = m + "\n" + UIUtils.getString(R.string.distance) + ":" + Math.round(totalDistance * 1000) / 1000.0 + "km";
                    new AlertDialog.Builder(OrbitActivity.this)
                            .setTitle(UIUtils.getString(R.string.playback_finish)).setMessage(m).setCancelable(false)
                            .setPositiveButton(UIUtils.getString(R.string.submit),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                             int which) {
                                            dialog.cancel();
                                        }
                                    }).show().show();
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    break;
                case MSG_MAP_SOURCE_ICON:
                    break;
                // Stop and source pins are kept in mGoogleMarkerList as well as on the map.
                case MSG_MAP_MARKER_PIN_OPTION:
                    MarkerOptions markerPinOption2 = (MarkerOptions) msg.obj;
                    mGoogleMarkerList.add(mGoogleMap.addMarker(markerPinOption2));
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private PopupWindow popup = null;
    private Context mContext = null;
    /**
     * Zooms out. ms is the current zoom truncated to an int, minus one. Above 17 the map animates
     * to 17, otherwise to ms - 1. Example: zoom 15.6 gives ms 14 and a target of 13.
     */
    private Runnable updateTimer6 = new Runnable() {
        public void run() {
            handler.removeCallbacks(updateTimer6);
            int ms = (int) mGoogleMap.getCameraPosition().zoom - 1;
            if (ms > 17) {
                mGoogleMap.animateCamera(CameraUpdateFactory.zoomTo(17));
            } else {
                mGoogleMap.animateCamera(CameraUpdateFactory.zoomTo(ms - 1));
            }
        }
    };

    /**
     * Redraws the Baidu route. removeCallbacks drops any other queued copies of this runnable, so
     * several quick posts lead to a single redraw.
     */
    private Runnable routeTimer = new Runnable() {
        public void run() {
            handler.removeCallbacks(routeTimer);
            if (Config.mapType == 1) {
                DrawBaidu();
            }
        }
    };
    /**
     * Tells updateTimer5 which notice to give. Each error or empty path sets it just before
     * posting that runnable.
     */
    int mode = 0;
    /**
     * Shows the notice for mode. 2 and 12 show nothing. 8 and every unlisted value show a short
     * error toast. 10 also resets the play button, STATE, index and the seek bar, because no route
     * is playable.
     */
    private Runnable updateTimer5 = new Runnable() {
        public void run() {
            handler.removeCallbacks(updateTimer5);
            if (mode == 2 || mode == 12) {
            } else if (mode == 8) {
                Toast.makeText(OrbitActivity.this, UIUtils.getString(R.string.gps_err) + "...", 1).show();
            } else if (mode == 10) {
                Toast.makeText(OrbitActivity.this, UIUtils.getString(R.string.gps_err) + "....", 1).show();
                tv_play.setBackgroundResource(R.drawable.loc_play);
                STATE = 0;
                index = 0;
                sbh_progress.setProgress(0);
            } else {
                Toast.makeText(OrbitActivity.this, UIUtils.getString(R.string.gps_err) + ".....", 1).show();
            }
            // Whatever the mode, it then clears gpspt and lastst/lastet, so the next getData for
            // the same day fetches again instead of reusing the cache.
            gpspt = 0;
            handler.postDelayed(updateTimer10, 100L);
            lastst = "";
            lastet = "";
        }
    };
    /**
     * Removes any still-queued updateTimer5. Any exception in its body is swallowed.
     */
    private Runnable updateTimer10 = new Runnable() {
        public void run() {
            handler.removeCallbacks(updateTimer5);
            try {
                if (gpspt > 1) {
                    tVLBS.getVisibility();
                } else {
                    tVLBS.getVisibility();
                }

                if (pointCount > 1) {
                    if (device.device.equals("605") || device.device.equals("615") || device.device.contains("C") || device.device.contains("L")) {
                        tVLINE.getVisibility();
                    } else {
                        tVLINE.getVisibility();
                    }
                } else {
                    tVLINE.getVisibility();
                }
            } catch (Exception ex) {
            }

        }
    };
    /**
     * Restarts playback with the current speedType after the speed seek bar changed during play,
     * choosing the player by map type.
     */
    private Runnable updateTimer3 = new Runnable() {
        public void run() {
            handler.removeCallbacks(updateTimer3);
            if (Config.mapType == 1) {
                BaiduPlay();
            } else {
                GooglePlay();
            }
        }
    };

    /**
     * Stores the picked date only. No fetch starts here.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
        }
    };
    /**
     * Stores the start time and shows it as zero-padded HH:mm through updateTimeDisplay(0).
     */
    private TimePickerDialog.OnTimeSetListener mSTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            mHour = hourOfDay;
            mMinute = minute;
            updateTimeDisplay(0);
        }
    };

    /**
     * Stores the end time and shows it through updateTimeDisplay(1).
     */
    private TimePickerDialog.OnTimeSetListener mETimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            mEHour = hourOfDay;
            mEMinute = minute;
            updateTimeDisplay(1);
        }
    };

    /**
     * Set-up order: hand off for other map types, read the device, check expiry, pick the initial
     * day, wire the buttons, then init() builds the map and GetDate() starts the first fetch.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this comes first. The
        // keep-on flag stops the screen from sleeping during playback.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.orbit);
        mContext = this;
        // Map types 4 and 2 are served by other activities. This one finishes before touching any
        // view, so the code below runs only for other map types and init takes its Baidu branch.
        if (Config.mapType == 4) {
            Intent intent = new Intent(mContext, OrbitAmapActivity.class);
            startActivityWithAnim(intent);
            finish();
            return;
        }
        if (Config.mapType == 2) {
            Intent intent = new Intent(mContext, OrbitGGActivity.class);
            startActivityWithAnim(intent);
            finish();
            return;
        }
        // Both seek bars share this activity as their listener, and onStopTrackingTouch tells them
        // apart by view id.
        sbh_progress = (SeekBarHint) findViewById(R.id.sbh_progress);
        sbh_progress.setOnSeekBarChangeListener(this);
        spp_progress = (SeekBarHint) findViewById(R.id.spp_progress);
        spp_progress.setOnSeekBarChangeListener(this);

        // 当前选择的设备记录信息
        device = MelviDorApplication.currentDevice;
        // With no current device, reading overspeed throws a NullPointerException and onCreate
        // returns here, leaving the layout without data or listeners.
        try {
            device = MelviDorApplication.currentDevice;
            this.speed_limit = device.overspeed;
        } catch (Exception ex) {
            return;
        }

        // SELDATE is cleared here and set to the chosen day a few lines below.
        Config.SELDATE = "";
        // demo is true only for the single fixed IMEI tested here.
        if (device.imei == "200000000000001" || device.imei.equals("200000000000001")) {
            MelviDorApplication.demo = true;
        } else {
            MelviDorApplication.demo = false;
        }

        tvvTitle = (TextView) findViewById(R.id.tvvTitle);
        tvvTitle.setText(device.name);

        // A negative stop value makes the screen show the expiry notice and finish at once through
        // startBaseContentActivity.
        if (device.stop < 0) {
            Toast.makeText(this, device.name + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp + "\n" + UIUtils.getString(R.string.renew), 0).show();
            startBaseContentActivity();
            return;
        }

        // init later replaces this progress dialog with another one. Dismissing it here keeps none
        // on screen.
        mProgressDilog = new MProgressDilog(this);
        if (mProgressDilog != null) {
            mProgressDilog.dissmissProgressDilog();
        }
        SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String mtime = sdfs.format(new Date());
        String ss = null;
        // The first day shown is the date part (the first 10 characters, yyyy-MM-dd) of the
        // device's last time after DateUtil.transform. Any failure falls back to today. GetDate
        // may later replace it with the day of device.gps.
        try {
            ss = DateUtil.transform(device.time);
            ss = ss.substring(0, 10);
        } catch (Exception ex) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            ss = sdf.format(new Date());
        }
        // The day range is kept without seconds. getData rebuilds it, and update appends :00
        // before sending.
        starttime = ss + " 00:00";
        endtime = ss + " 23:59";
        Config.SELDATE = ss;
        // The previous-day, next-day and calendar buttons share onClickListener, which switches on
        // the view id.
        tVal = (TextView) findViewById(R.id.tVal);
        tVal.setOnClickListener(onClickListener);
        tVar = (TextView) findViewById(R.id.tVar);
        tVar.setOnClickListener(onClickListener);
        tvcalendar = (TextView) findViewById(R.id.tvcalendar);
        tvcalendar.setOnClickListener(onClickListener);
        tVtxt = (TextView) findViewById(R.id.tVtxt);
        tVtxt2 = (TextView) findViewById(R.id.tVtxt2);

        // tVLBS switches between keeping all fixes and keeping only GPS fixes.
        tVLBS = (TextView) findViewById(R.id.tVLBS);
        tVLBS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle only changes lbs when more than one GPS fix exists, since a GPS-only
                // list needs at least two points to play. It then refilters the stored points
                // without a network call.
                if (gpspt > 1) {
                    if (lbs) {
                        lbs = false;
                        tVLBS.setBackgroundResource(R.drawable.loc_off);
                    } else {
                        lbs = true;
                        tVLBS.setBackgroundResource(R.drawable.loc_on);
                    }
                    // pointCount goes back to the raw count so orbitdata rescans all of points, not only
                    // the last filtered count.
                    if (pointCount > 1 && pbInfoList.size() > 1) {
                        pointCount = points.size();
                        orbitdata();
                    } else {
                        mode = 2;
                        handler.postDelayed(updateTimer5, 100);
                    }
                } else {
                    mode = 2;
                    handler.postDelayed(updateTimer5, 100);
                }
            }
        });

        // tVLINE switches between line-and-pins mode (3) and pins-only mode (1), then redraws from
        // the stored points.
        tVLINE = (TextView) findViewById(R.id.tVLINE);
        tVLINE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pointCount > 1) {
                    if (showType < 2) {
                        tVLINE.setBackgroundResource(R.drawable.loc_on);
                        showType = 3;
                    } else {
                        tVLINE.setBackgroundResource(R.drawable.loc_off);
                        showType = 1;
                    }

                    if (pointCount > 1 && pbInfoList.size() > 1) {
                        pointCount = points.size();
                        orbitdata();
                    } else {
                        mode = 2;
                        handler.postDelayed(updateTimer5, 100);
                    }
                } else {
                    mode = 2;
                    handler.postDelayed(updateTimer5, 100);
                }

            }
        });
        // tVstop picks the minimum gap that marks a stop and redraws with it.
        tVstop = (TextView) findViewById(R.id.tVstop);
        tVstop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preselects the dialog row that matches stopTime. A value the dialog does not
                // offer leaves row 0.
                int index = 0;
                switch (stopTime) {
                    case 99999:
                        index = 0;
                        break;
                    case 10:
                        index = 1;
                        break;
                    case 30:
                        index = 2;
                        break;
                    case 60:
                        index = 3;
                        break;
                }
                new AlertDialog.Builder(OrbitActivity.this)
                        .setTitle(UIUtils.getString(R.string.stop_remark))
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setSingleChoiceItems(
                                new String[]{
                                        "" + UIUtils.getString(R.string.none),
                                        "10" + UIUtils.getString(R.string.mins),
                                        "30" + UIUtils.getString(R.string.mins),
                                        "60" + UIUtils.getString(R.string.mins)}, index,
                                new DialogInterface.OnClickListener() {
                                    // Row 0, and any row not listed, turns stop marking off with
                                    // 99999.
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {

                                            case 1:
                                                stopTime = 10;
                                                break;
                                            case 2:
                                                stopTime = 30;
                                                break;
                                            case 3:
                                                stopTime = 60;
                                                break;
                                            case 0:
                                            default:
                                                stopTime = 99999;
                                                break;
                                        }
                                        // pointCount goes back to the raw count so orbitdata rescans all
                                        // of points.
                                        if (points != null) {
                                            pointCount = points.size();
                                        }
                                        // orbitdata stops playback, rebuilds pbInfoList and calls
                                        // DrawBaidu, so the new stop markers show at once.
                                        orbitdata();
                                        dialog.cancel();
                                    }
                                }).show();
            }
        });

        // Tapping the date stops playback, hides the info bar, rewinds the seek bar and opens the
        // calendar.
        tVsdate = (TextView) findViewById(R.id.tVsdate);
        tVsdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tViewLine1.setVisibility(View.GONE);
                tViewLine2.setVisibility(View.GONE);
                layoutCarInfo.getBackground().setAlpha(0);
                stop();
                tv_play.setBackgroundResource(R.drawable.loc_play);
                index = 0;
                sbh_progress.setProgress(0);
                initCal();
            }
        });

        tVsdate.setText(ss);
        // tv_Route flips drawlinefrist and redraws through routeTimer. Showing the route again
        // opens a progress dialog that DrawBaidu dismisses when it is done.
        tv_Route = (TextView) findViewById(R.id.tv_Route);
        tv_Route.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tViewLine1.setVisibility(View.GONE);
                tViewLine2.setVisibility(View.GONE);
                layoutCarInfo.getBackground().setAlpha(0);
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }

                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
                // Nothing is drawn for a route of fewer than two points.
                if (pointCount > 1) {
                    if (drawlinefrist) {
                        tv_Route.setBackgroundResource(R.drawable.loc_route_off);
                        drawlinefrist = false;
                    } else {
                        mProgressDilog.showProgressDilog(" ");
                        tv_Route.setBackgroundResource(R.drawable.loc_route_on);
                        drawlinefrist = true;
                    }
                    handler.postDelayed(routeTimer, 300);
                }
            }
        });

        // Zooms in by one level on the active map.
        tv_in = (TextView) findViewById(R.id.tv_in);
        tv_in.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                if (Config.mapType == 2) {// 谷歌地图
                    // The Google branch only zooms while the tracked level is below the map's
                    // maximum. The Baidu branch raises the map's zoom by one directly.
                    if (mGoogleMap.getMaxZoomLevel() > zoom) {
                        zoom = (int) mGoogleMap.getCameraPosition().zoom + 1;
                        mGoogleMap.animateCamera(CameraUpdateFactory.zoomIn());
                    }
                } else// 百度地图
                {
                    zoom = zoom + 1;
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(mBaiduMap.getMapStatus().zoom + 1));
                }
            }
        });

        // Play and pause button. Pause cancels the timer and keeps index, so resuming continues
        // from the next unplayed fix.
        tv_play = (TextView) findViewById(R.id.tv_play);
        tv_play.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }

                // With fewer than two points there is nothing to play, so only the mode 4 notice
                // is shown.
                if (pointCount > 1) {
                    if (Config.mapType == 1) {
                        mBaiduMap.hideInfoWindow();
                    } else {
                        if (popup != null && popup.isShowing()) popup.dismiss();
                    }
                    // 停止播放路线
                    if (STATE == 1) {
                        // The timer is cancelled before STATE changes, so no further tick advances
                        // index.
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        tv_play.setBackgroundResource(R.drawable.loc_play);
                        tv_Route.setVisibility(View.VISIBLE);
                        // 0启动状态 、1播放状态、 2 暂停
                        STATE = 2;
                    } else if (STATE == 0 || STATE == 2) {
                        tv_play.setBackgroundResource(R.drawable.btn_pause);
                        // Playback starts over from the first fix when the last run ended (seek
                        // bar at its maximum) or nothing has been played yet (STATE 0). DrawBaidu
                        // then clears the legs drawn by a previous run in hidden-route mode.
                        if ((sbh_progress.getProgress() == sbh_progress
                                .getMax()) || (STATE == 0)) {
                            index = 0;
                            sbh_progress.setProgress(0);
                            if (Config.mapType == 1) {
                                DrawBaidu();
                            }
                        }

                        // The title shows the point count in brackets after the device name, for
                        // example (120) for 120 kept fixes.
                        if (pointCount > 0) {
                            tvvTitle.setText(device.name + "  (" + pointCount + ")");
                        } else {
                            tvvTitle.setText(device.name);
                        }

                        // Only the Baidu player starts here. Google playback starts only from
                        // updateTimer3.
                        if (pointCount > 1) {
                            if (Config.mapType == 1) {
                                BaiduPlay();
                            }
                        } else {
                            mode = 3;
                            handler.postDelayed(updateTimer5, 100);
                        }

                    }
                } else {
                    mode = 4;
                    handler.postDelayed(updateTimer5, 100);
                }
            }
        });

        // Stop button: cancels playback and rewinds index to 0.
        tv_stop = (TextView) findViewById(R.id.tv_stop);
        tv_stop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                stop();
            }
        });

        // Zooms out by one level. The Google branch only zooms while the tracked level is above
        // the map's minimum.
        tv_out = (TextView) findViewById(R.id.tv_out);
        tv_out.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                if (Config.mapType == 2) {// 谷歌地图
                    if (mGoogleMap.getMinZoomLevel() < zoom) {
                        zoom = (int) mGoogleMap.getCameraPosition().zoom - 1;
                        mGoogleMap.animateCamera(CameraUpdateFactory.zoomOut());
                    }
                } else// 百度地图
                {
                    zoom = zoom - 1;
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(mBaiduMap.getMapStatus().zoom - 1));
                }
            }
        });

        String userName = preferenceUtil.getString("userName");

        if (!device.device.equals("605") && !device.device.equals("615") && !device.device.contains("C") && !device.device.contains("L")) {
            device.device.startsWith("818");
        }

        // init must run before GetDate, because the fetch path uses mBaiduMap and views that init
        // looks up.
        init(); // 初始化地图服务

        // Starts the first fetch for the day taken from device.gps.
        GetDate();
        // DrawBaidu and BaiduPlay record texture indexes 0 to 3 (overspeed, GPS, LBS, WiFi), so
        // the list needs four entries. All four are the green arrow, so every leg looks the same.
        textureList.add(mGreenTexture);
        textureList.add(mGreenTexture);
        textureList.add(mGreenTexture);
        textureList.add(mGreenTexture);
    }

    /**
     * Halts playback and rewinds index and STATE to 0. It leaves the seek bar alone, so callers
     * that want it at 0 set it themselves.
     */
    private void stop() {
        if (popup != null && popup.isShowing()) popup.dismiss();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        tv_play.setBackgroundResource(R.drawable.loc_play);
        tv_Route.setVisibility(View.VISIBLE);
        STATE = 0;
        index = 0;
        if (Config.mapType == 1) {
            mBaiduMap.hideInfoWindow();
        }
    }

    /**
     * Chooses the day from the first comma-separated field of device.gps and then fetches it.
     * Cancelling the timer first keeps an old run from stepping while the new data loads.
     */
    private void GetDate() {
        String st = null;
        st = device.gps;
        level = 0;
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            // A null device.gps throws at split and ends in the catch with mode 7. The texts null
            // and NULL give mode 6.
            String[] sd = st.split(",");
            if (st == null || st.equals("null") || st.equals(null)
                    || st.equals("NULL")) {
                mode = 6;
                handler.postDelayed(updateTimer5, 100);
                return;
            }
        } catch (Exception ex) {
            mode = 7;
            handler.postDelayed(updateTimer5, 100);
            return;
        }
        String[] sd = st.split(",");
        try {
            // When transform yields the text null, the day stays as it was, mode 5 is reported and
            // getData still runs on the current tVsdate. Any exception here is swallowed and no
            // fetch runs.
            String ss = DateUtil.transform(sd[0]);
            if (!ss.equals("null")) {
                ss = ss.substring(0, 10);
                starttime = ss + " 00:00";
                endtime = ss + " 23:59";
                tVsdate.setText(ss);
            } else {
                mode = 5;
                handler.postDelayed(updateTimer5, 100);

            }
            getData();
        } catch (Exception ex) {
        }
    }

    /**
     * Resumes the Baidu map view and hides its zoom controls; the screen has its own zoom buttons.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (baiduMapView != null) {
            baiduMapView.onResume();
            baiduMapView.showZoomControls(false);
        }

        // A ten-character date left in Config.ROUTERDATE is used once. It is copied into the day
        // range and SELDATE, cleared, and fetched.
        if (Config.ROUTERDATE.length() == 10) {
            starttime = Config.ROUTERDATE + " 00:00";
            endtime = Config.ROUTERDATE + " 23:59";
            tVsdate.setText(Config.ROUTERDATE);
            Config.SELDATE = Config.ROUTERDATE;
            Config.ROUTERDATE = "";
            getData();
        }
    }

    /**
     * Pauses the Baidu view and removes every overlay from the Google map, including the car
     * marker.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (baiduMapView != null) {
            baiduMapView.onPause();
        }

        if (mGoogleMap != null) {
            mGoogleMap.clear();
        }
    }

    /**
     * Cancels the timer so no tick touches views or the map after destruction, then releases the
     * Baidu view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (baiduMapView != null) {
            baiduMapView.onDestroy();
        }
        if (mGoogleMap != null) {
            mGoogleMap.clear();
        }
    }

    // 加载轨迹数据
    private void update(String start, String end) {
        // Starts a fresh fetch. With no network it only shows a toast and keeps the old data.
        // Otherwise it clears the active map and points, then calls read_data.
        pointCount = 0;
        if (isConnected().equals("NULL")) {
            Toast.makeText(OrbitActivity.this, UIUtils.getString(R.string.net_no_link), 1).show();
        } else {
            if (Config.mapType == 1) {
                try {
                    mBaiduMap.clear();
                } catch (Exception e) {
                }
            } else {
                try {
                    if (mGoogleMap != null) {
                        mGoogleMap.clear();
                    }
                    if (locGmarker != null) {
                        locGmarker.remove();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // points is emptied in place when it exists, so any code holding the same list sees it
            // empty.
            if (points != null) {
                points.clear();
            } else {
                points = new ArrayList<PlaybackDeviceInfo>();
            }

            pointCount = 0;
            gpspt = 0;
            read_data(start, end);
        }
    }

    /**
     * Returns Wifi for a connected Wi-Fi network, GSM for any other connected network type, and
     * NULL when nothing is connected or the lookup throws.
     */
    private String isConnected() {
        String str = "NULL";
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivity;
        try {
            connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                // 获取网络连接管理的对象
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                // 判断当前网络是否已经连接
                if (info != null && info.isConnected()) {
                    if (info.getType() == ConnectivityManager.TYPE_WIFI)
                        str = "Wifi";
                    else
                        str = "GSM";
                }
            }
        } catch (Exception ex) {
        }
        return str;
    }

    // 读取端口入库数据
    private void read_data(String sd, String ed) {
        // Fetches the fixes for [sd, ed], given as "yyyy-MM-dd HH:mm:ss". The times are converted
        // to UTC and URL-encoded, with the client zone in tm. Distance, time and pointCount are reset
        // first, so a failed fetch leaves no old counts behind.
        mProgressDilog.showProgressDilog(null);
        totalDistance = 0;// 总距离
        mins = 0;// 累计时间
        pointCount = 0;
        tvvTitle.setText(device.name);
        String url = null;
        try {
            url = Config.SERVER_URL + "api_route.php?imei=" + device.imei + "&sd=" + URLEncoder.encode(DateUtil.zone2UTC(sd), "UTF-8") + "&ed=" + URLEncoder.encode(DateUtil.zone2UTC(ed), "UTF-8") + "&tm=" + MapUtil.getzone(OrbitActivity.this);
        } catch (Exception ex) {
        }

        // SELDATE keeps the day part of the requested start.
        Config.SELDATE = sd.substring(0, 10);
        // Marks when the request was sent. onResponse compares it with the arrival time and calls
        // IOUtils.ChangeIP(14) when the answer took more than 3 seconds.
        Config.logTime = System.currentTimeMillis();
        IOUtils.log(getApplicationContext(), url);

        // The request carries the shared User-Agent and uses Config.TIMEOUT for connect, read and
        // write.
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("User-Agent", Config.AGENT)
                .build()
                .connTimeOut(Config.TIMEOUT)
                .readTimeOut(Config.TIMEOUT)
                .writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {
            // On failure the dialog is closed, IOUtils.ChangeIP(22) is called and a network error
            // toast appears. points stays empty because update already cleared it.
            @Override
            public void onError(Call arg0, Exception arg1, int arg2) {
                IOUtils.log(OrbitActivity.this, " onError ");
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
                IOUtils.ChangeIP(22);
                Toast.makeText(OrbitActivity.this, UIUtils.getString(R.string.net_error), 1).show();
            }

            @Override
            public void onResponse(String arg0, int arg1) {
                IOUtils.log(getApplicationContext(), arg0);
                long now = System.currentTimeMillis();
                long totalSeconds = (now - Config.logTime) / 1000L;
                if (totalSeconds > 3L)
                    IOUtils.ChangeIP(14);

                // A body of exactly 18 characters, or one containing Err, is treated as no data,
                // and only the dialog is closed.
                if (arg0.length() == 18 || arg0.contains("Err")) {
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                } else {
                    try {
                        // A body containing source is taken as the fix array. The query is
                        // remembered here, and only on this path, so getData's cache can match it
                        // later.
                        if (arg0.indexOf("source") > -1) {
                            err = 0;
                            gpspt = 0;
                            lastst = sd;
                            lastet = ed;
                            lastimei = device.imei;
                            OrbitData = arg0;

                            DelData(arg0);
                        } else {
                            // No fixes: mode 8 shows a toast, and updateTimer5 then clears
                            // lastst/lastet.
                            OrbitData = "";
                            mode = 8;
                            handler.postDelayed(updateTimer5, 100);
                            gpspt = 0;
                            handler.postDelayed(updateTimer10, 100);
                        }

                    } catch (Exception e) {
                        // A failure outside DelData's own handling resets gpspt and counts an
                        // error in err.
                        gpspt = 0;
                        handler.postDelayed(updateTimer10, 100);
                        err++;
                        Toast.makeText(OrbitActivity.this, UIUtils.getString(R.string.net_no_link), 1).show();
                    }

                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                }
            }
        });
    }

    /**
     * Filters the server's JSON array of fixes into points and queues the ids of dropped fixes for
     * deletion on the server. The first fix is always kept and becomes the anchor (lat1/lng1 for
     * position, st for time, st1 for id, anchorSource for source). Each later fix is compared with the
     * anchor, and a kept fix becomes the new anchor. With 2 or 3 fixes every fix is kept, and
     * fewer than 2 ends with mode 10. Any exception ends the whole parse and leaves pointCount at 0. That
     * includes a fix whose map coordinate field is missing or is not "lat,lng".
     */
    private void DelData(String data) {
        // pt is the 1-based position of the current fix. lat1/lng1, st, st1 and anchorSource
        // describe the anchor, which is the last kept fix that later fixes are compared with.
        int pt = 0;
        double lat1, lng1, lat2, lng2, distance;
        try {
            JSONArray rs = new JSONArray(data);
            if (points != null) {
                points.clear();
            } else {
                points = new ArrayList<PlaybackDeviceInfo>();
            }
            lat1 = 0;
            lng1 = 0;
            lat2 = 0;
            lng2 = 0;

            String anchorSource = "";
            String st = "";
            String st1 = "0";
            // sk decides whether the current fix is kept. pk collects the ids to delete, each
            // written as the id followed by a semicolon.
            Boolean sk = false;
            String pk = "";
            int length = rs.length();
            // For more than 3 fixes, aa is set to 0 at the first fix and stays 0, so every aa == 0
            // test in the filter holds on that path.
            int aa = 1;
            // Fewer than two fixes leaves nothing to draw, and mode 10 resets the player.
            // pointCount stays at the 0 that read_data set.
            if (length <= 1) {
                mode = 10;
                handler.postDelayed(updateTimer5, 100);
                return;
            }

            for (int i = 0; i < length; i++) {
                JSONObject json = rs.getJSONObject(i);
                int source = 0;
                int speed = 0;
                String id = "";
                String time = "";
                String line = "";

                // Missing fields keep their defaults: source 0, speed 0, and empty id and time.
                if (json.has("source")) {
                    source = json.getInt("source");
                }
                if (json.has("deg")) {
                    json.getInt("deg");
                }

                if (json.has("spd")) {
                    speed = json.getInt("spd");
                }

                if (json.has("num")) {
                    id = json.getString("num");
                }

                if (json.has("updatetime")) {
                    time = json.getString("updatetime");
                }

                // The coordinate string comes from the field for the active map, baidu for type 1
                // and google otherwise, in the form lat,lng. A missing field leaves it empty, and
                // the parse below then throws.
                try {
                    if (Config.mapType == 1) {
                        if (json.has("baidu")) {
                            line = json.getString("baidu");
                        }
                    } else {
                        if (json.has("google")) {
                            line = json.getString("google");
                        }
                    }
                } catch (Exception ex) {
                    line = "";
                }

                sk = false;
                distance = 0.0;
                // Raises pt by one on each pass, so pt runs from 1 to length.
                pt = ++pt;

                // The first fix is kept and becomes the anchor, but st1 stays 0 and anchorSource
                // stays empty.
                if (pt == 1) {
                    lat1 = Double.parseDouble(line.split(",")[0]);
                    lng1 = Double.parseDouble(line.split(",")[1]);

                    sk = true;
                    st = time;

                    if (length > 3)
                        aa = 0;
                } else if (pt != length && length > 3) {
                    // Only the middle fixes of an array longer than 3 are filtered. The last fix,
                    // and every fix of a shorter array, go to the final else and are kept.
                    lat2 = Double.parseDouble(line.split(",")[0]);
                    lng2 = Double.parseDouble(line.split(",")[1]);
                    // distance is in metres, as DistanceUtil returns it, and s is the gap from the
                    // anchor in whole minutes from getDateMin.
                    distance = DistanceUtil.getDistance(new com.baidu.mapapi.model.LatLng(lat1, lng1), new com.baidu.mapapi.model.LatLng(lat2, lng2));
                    long s = getDateMin(st, time);

                    // A fix with the same timestamp as the anchor is dropped and its id queued. If
                    // pk has reached its 10000-character cap, or the id is 0, the fix is kept
                    // instead and becomes the anchor.
                    if (st.equals(time)) {
                        if (pk.length() < 10000 && !id.equals("0")) {
                            pk = pk + id + ";";
                        } else {
                            anchorSource = String.valueOf(source);
                            sk = true;
                            st = time;
                            st1 = id;
                            lat1 = lat2;
                            lng1 = lng2;
                            aa = 0;
                        }
                    } else if (s <= 28800 && distance < 1 && aa == 0) {
                        // A fix within 28800 minutes and under 1 m of the anchor is dropped the
                        // same way. Example: a fix 0.4 m from the anchor with id 57 appends 57; to
                        // pk and is skipped.
                        if (pk.length() < 10000 && !id.equals("0")) {
                            pk = pk + id + ";";
                        } else {
                            anchorSource = String.valueOf(source);
                            sk = true;
                            st = time;
                            st1 = id;
                            lat1 = lat2;
                            lng1 = lng2;
                            aa = 0;
                        }
                    } else if (s <= 28800 && distance <= 20 && aa == 0) {
                        // Within 20 m, an anchor from source 2 gives way to any other source: the
                        // anchor's id is queued and this fix is kept. Example: an anchor with id
                        // 40 and source 2, followed by a source 1 fix 15 m away, appends 40; and
                        // keeps the new fix. The anchor already added to points stays in the local
                        // list.
                        if (anchorSource.equals("2") && source != 2) {
                            pk = pk + st1 + ";";
                            anchorSource = String.valueOf(source);
                            sk = true;
                            st = time;
                            st1 = id;
                            lat1 = lat2;
                            lng1 = lng2;
                            aa = 0;
                        } else if (speed < 10) {
                            // A slow near fix (speed under 10) after a source 1 anchor is dropped
                            // while pk has room.
                            if (anchorSource.equals("1")) {
                                if (pk.length() < 10000 && !id.equals("0"))
                                    pk = pk + id + ";";
                                else {
                                    anchorSource = String.valueOf(source);
                                    sk = true;
                                    st = time;
                                    st1 = id;
                                    lat1 = lat2;
                                    lng1 = lng2;
                                    aa = 0;
                                }
                            } else if (source == 1) {
                                // A slow source 1 fix replaces a non-GPS anchor: the anchor's id
                                // is queued and this fix is kept.
                                pk = pk + st1 + ";";
                                anchorSource = String.valueOf(source);
                                sk = true;
                                st = time;
                                st1 = id;
                                lat1 = lat2;
                                lng1 = lng2;
                                aa = 0;
                            } else {
                                // Any other slow near fix is dropped while pk has room.
                                if (pk.length() < 10000 && !id.equals("0")) {
                                    pk = pk + id + ";";
                                } else {
                                    anchorSource = String.valueOf(source);
                                    sk = true;
                                    st = time;
                                    st1 = id;
                                    lat1 = lat2;
                                    lng1 = lng2;
                                    aa = 0;
                                }
                            }
                        } else {
                            // A near fix moving at 10 or more is kept and becomes the anchor.
                            anchorSource = String.valueOf(source);
                            sk = true;
                            st = time;
                            st1 = id;
                            lat1 = lat2;
                            lng1 = lng2;
                            aa = 0;
                        }
                    } else {
                        // A fix farther than 20 m, or more than 28800 minutes after the anchor, is
                        // kept. Both inner branches do the same thing.
                        if (s <= 28800 && distance <= 100 && source != 1) {
                            anchorSource = String.valueOf(source);
                            sk = true;
                        } else {
                            anchorSource = String.valueOf(source);
                            sk = true;
                        }
                        st = time;
                        st1 = id;
                        lat1 = lat2;
                        lng1 = lng2;
                        aa = 0;
                    }
                } else {
                    // Short arrays and the last fix land here and are always kept as the new
                    // anchor.
                    anchorSource = String.valueOf(source);
                    sk = true;
                    st = time;
                    st1 = id;
                    lat1 = lat2;
                    lng1 = lng2;
                    aa = 0;
                }

                // PlaybackDeviceInfo is built from the whole JSON object of the fix.
                if (sk) {
                    PlaybackDeviceInfo info = new PlaybackDeviceInfo(json);
                    points.add(info);
                }
            }
            // st1 starts as 0 and the first fix never sets it, so giving up the first anchor
            // queues 0; at the front, and that prefix is cut off. Example: pk 0;57;58; becomes
            // 57;58;. A list of 2 characters or fewer is not sent.
            if (pk.length() > 2) {
                if (pk.startsWith("0;"))
                    pk = pk.substring(2);
                DelDate(pk);
            }

            // pointCount is set to the raw count before orbitdata, which copies points[0..pointCount-1].
            pointCount = points.size();
            orbitdata();
        } catch (Exception e) {
            // On any failure the seek bar gets a maximum of 0 and mode 11 is reported.
            pointCount = 0;
            sbh_progress.setMax(0);
            if (mProgressDilog != null) {
                mProgressDilog.dissmissProgressDilog();
            }
            mode = 11;
            handler.postDelayed(updateTimer5, 100);
        }
    }

    /**
     * Rebuilds pbInfoList from points[0..pointCount-1]. Drawing, playback, popups and the seek bar all
     * index into pbInfoList. Callers must keep pointCount at or below points.size(). Afterwards pointCount
     * equals pbInfoList.size().
     */
    private void orbitdata() {
        // The title is set from the raw count here and set again below from the filtered count.
        if (pointCount > 0) {
            tvvTitle.setText(device.name + "  (" + pointCount + ")");
        } else {
            tvvTitle.setText(device.name);
        }
        // Resetting playtime to 1 lets BaiduPlay draw legs again for the new list.
        playtime = 1;
        // stop() runs before pbInfoList is cleared, so a running timer does not read the list
        // while it is rebuilt.
        stop();
        pbInfoList.clear();
        gpspt = 0;
        try {
            if (pointCount > 1) {
                sbh_progress.setEnabled(true);
                for (int i = 0; i < pointCount; i++) {
                    aPlaybackDeviceInfo = points.get(i);
                    // With lbs false, only source 1 fixes are copied. gpspt counts the source 1
                    // fixes in either case.
                    if (!lbs && aPlaybackDeviceInfo.source != 1) {

                    } else {
                        pbInfoList.add(aPlaybackDeviceInfo);
                        if (aPlaybackDeviceInfo.source == 1) {
                            gpspt++;
                        }
                    }
                }
            } else {
                Toast.makeText(OrbitActivity.this, UIUtils.getString(R.string.gps_err) + ".", 1).show();
            }
        } catch (Exception e) {
        }

        handler.postDelayed(updateTimer10, 100);
        // From here on pointCount means the filtered count. Example: 300 raw points of which 200
        // are GPS, with lbs false, give 200.
        pointCount = pbInfoList.size();
        if (pointCount > 0) {
            tvvTitle.setText(device.name + "  (" + pointCount + ")");
        } else {
            tvvTitle.setText(device.name);
        }

        try {
            // The seek bar is sized only for a playable list of at least two points.
            if (pointCount > 1) {
                // The seek range is 0..pointCount-1, e.g. 120 points give max 119, so progress is always
                // a valid pbInfoList index.
                sbh_progress.setMax(pointCount - 1);
                // Drawing here is done only for the Baidu map.
                if (Config.mapType == 1) {// 百度地图
                    DrawBaidu();
                }
            } else {
                // Fewer than two kept fixes: mode 12 shows no toast, but it clears lastst/lastet
                // so the day is fetched again next time.
                mode = 12;
                handler.postDelayed(updateTimer5, 100);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Parses color as an int. 1, 3 and 4 give the green arrow asset, and every other value gives
     * null. Text that is not a number throws a NumberFormatException.
     */
    private BitmapDescriptor getColor(String color) {
        int index = Integer.parseInt(color);

        switch (index) {
            case 1:
                return BitmapDescriptorFactory
                        .fromAsset("green_arrow.png");
            case 3:
                return BitmapDescriptorFactory
                        .fromAsset("green_arrow.png");
            case 4:
                return BitmapDescriptorFactory
                        .fromAsset("green_arrow.png");
            case 0:
            case 2:
                BitmapDescriptorFactory
                        .fromAsset("green_arrow.png");
                return null;
        }
        return null;
    }

    // 定义用户自定义绘制多边形的补丁
    private Polyline dpolyline1 = null;
    /**
     * Arrow textures loaded from assets when the activity object is built.
     */
    BitmapDescriptor mBlueTexture = BitmapDescriptorFactory
            .fromAsset("blue_arrow.png");
    BitmapDescriptor mGreenTexture = BitmapDescriptorFactory
            .fromAsset("green_arrow.png");
    BitmapDescriptor mRedTexture = BitmapDescriptorFactory
            .fromAsset("red_arrow.png");
    BitmapDescriptor mPurpleTexture = BitmapDescriptorFactory
            .fromAsset("purple_arrow.png");
    /**
     * Ordered texture list: index 0 for overspeed, 1 for GPS, 2 for LBS and 3 for WiFi, matching
     * the indexes that DrawBaidu and BaiduPlay record.
     */
    List<BitmapDescriptor> textureList = new ArrayList<BitmapDescriptor>();
    private List<BitmapDescriptor> runBitmap = new ArrayList<BitmapDescriptor>();


    /**
     * 地图画线
     */
    private void DrawBaidu() {
        // Starts from an empty map, so each call redraws everything, including markers from
        // earlier playback.
        mBaiduMap.clear();
        if (popup != null && popup.isShowing()) popup.dismiss();

        if (pointCount > 0) {
            tvvTitle.setText(device.name + "  (" + pointCount + ")");
        } else {
            tvvTitle.setText(device.name);
        }

        // 构造路线坐标点的范围
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        try {
            // Full-route mode: one pass builds the point list, the per-leg texture indexes and the
            // markers, and they are added to the map together afterwards.
            if (drawlinefrist) {
                List<OverlayOptions> polylineoption = new ArrayList<OverlayOptions>();
                List<com.baidu.mapapi.model.LatLng> polylinpoint = new ArrayList<com.baidu.mapapi.model.LatLng>();
                List<Integer> textureIndexs = new ArrayList<Integer>();
                long mins = 0;
                // Walks pbInfoList up to pointCount, which orbitdata keeps equal to its size.
                for (int i = 0; i < pointCount; i++) {
                    aPlaybackDeviceInfo = pbInfoList.get(i);
                    com.baidu.mapapi.model.LatLng p1 = new com.baidu.mapapi.model.LatLng(
                            aPlaybackDeviceInfo.lat_baidu,
                            aPlaybackDeviceInfo.lng_baidu);
                    polylinpoint.add(p1);
                    mins = 0;

                    Boolean ispin = false;
                    BitmapDescriptor stop = null;

                    // The gap is computed only when stop marking is on. A time that cannot be
                    // parsed counts as 0.
                    if (i > 0) {
                        bPlaybackDeviceInfo = pbInfoList.get(i - 1);
                        try {
                            if (stopTime < 99999) {
                                mins = Math.abs(getDateMin(bPlaybackDeviceInfo.UpDateTime, aPlaybackDeviceInfo.UpDateTime));
                            }
                        } catch (Exception ex) {
                            mins = 0;
                        }
                    }
                    // Marker priority: the start icon for the first fix, the end icon for the
                    // last, the stop icon when the gap reaches stopTime, and otherwise a source
                    // pin only in pins-only mode.
                    if (i == 0) {
                        stop = BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
                        ispin = true;
                    } else if (i == pointCount - 1) {
                        stop = BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
                        ispin = true;
                    } else if (mins >= stopTime) {
                        stop = BitmapDescriptorFactory.fromResource(R.drawable.icon_stop);
                        ispin = true;
                    } else {
                        if (aPlaybackDeviceInfo.source == 1 && showType == 1) {
                            stop = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_gps);
                            ispin = true;
                        } else if (aPlaybackDeviceInfo.source == 2 && showType == 1) {
                            stop = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_lbs);
                            ispin = true;
                        } else if (aPlaybackDeviceInfo.source == 3 && showType == 1) {
                            stop = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_wifi);
                            ispin = true;
                        }
                    }

                    // One texture index per leg, recorded at the leg's end fix (i from 1), so n
                    // points give up to n - 1 entries. Example: a source 2 fix below the speed
                    // limit adds 2.
                    if (i > 0 && (showType == 2 || showType == 3)) {
                        if (aPlaybackDeviceInfo.spd >= speed_limit && speed_limit > 0) {// 超速
                            textureIndexs.add(0);
                        } else {
                            if (aPlaybackDeviceInfo.source == 1) {
                                textureIndexs.add(1);
                            } else if (aPlaybackDeviceInfo.source == 2) {
                                textureIndexs.add(2);
                            } else if (aPlaybackDeviceInfo.source == 3) {
                                textureIndexs.add(3);
                            }
                        }
                    }

                    // INDEX stores the fix's position in pbInfoList, so a marker tap can move the
                    // seek bar there.
                    if (ispin) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("INDEX", i);
                        // 为每个点添加标记
                        OverlayOptions option = new com.baidu.mapapi.map.MarkerOptions()
                                .position(p1)
                                .icon(stop).extraInfo(bundle).zIndex(-100);
                        polylineoption.add(option);
                    }
                    // 记录坐标点
                    builder.include(p1);
                }

                // The polyline is 13 wide and dotted, and each leg takes its texture from
                // textureList through textureIndexs.
                if (showType == 2 || showType == 3) {
                    OverlayOptions mTexturePolyline = new com.baidu.mapapi.map.PolylineOptions()
                            .width(13)
                            .dottedLine(true)
                            .points(polylinpoint)
                            .customTextureList(textureList)
                            .textureIndex(textureIndexs).zIndex(-100);

                    // 地图上添加覆盖物
                    mBaiduMap.addOverlay(mTexturePolyline);
                }

                // All markers go on in one call after the line.
                mBaiduMap.addOverlays(polylineoption);
            } else {
                // Hidden-route mode: the bounds still cover every fix, but only the start and end
                // markers are added, and BaiduPlay draws the legs as it plays. An empty list
                // throws here and the exception is ignored.
                for (int i = 0; i < pointCount; i++) {
                    aPlaybackDeviceInfo = pbInfoList.get(i);
                    builder.include(new com.baidu.mapapi.model.LatLng(
                            aPlaybackDeviceInfo.lat_baidu,
                            aPlaybackDeviceInfo.lng_baidu));
                }

                // 开始点
                aPlaybackDeviceInfo = pbInfoList.get(0);

                com.baidu.mapapi.model.LatLng point = new com.baidu.mapapi.model.LatLng(
                        aPlaybackDeviceInfo.lat_baidu,
                        aPlaybackDeviceInfo.lng_baidu);
                BitmapDescriptor stop = null;
                stop = BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_st);
                Bundle bundle = new Bundle();
                bundle.putInt("INDEX", 0);
                // 为每个点添加标记
                OverlayOptions option = new com.baidu.mapapi.map.MarkerOptions()
                        .position(point)
                        .icon(stop).extraInfo(bundle).zIndex(-100);
                mBaiduMap.addOverlay(option);
                // 结束点
                bPlaybackDeviceInfo = pbInfoList
                        .get(pbInfoList.size() - 1);
                com.baidu.mapapi.model.LatLng point2 = new com.baidu.mapapi.model.LatLng(
                        bPlaybackDeviceInfo.lat_baidu,
                        bPlaybackDeviceInfo.lng_baidu);
                BitmapDescriptor stop2 = BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_en);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("INDEX", pbInfoList.size() - 1);
                // 为每个点添加标记
                OverlayOptions option2 = new com.baidu.mapapi.map.MarkerOptions()
                        .position(point2).icon(stop2)
                        .extraInfo(bundle2).zIndex(-100);
                mBaiduMap.addOverlay(option2);
                // The end icon descriptor is recycled once its marker has been added.
                stop2.recycle();
            }
        } catch (Exception exi) {
        }

        // Fits the camera to all fixes, then zooms out one more level so the outer points sit
        // inside the view rather than on its edge.
        try {
            // 完成百度地图轨迹显示画面
            MapStatusUpdate targetStatus = MapStatusUpdateFactory.newLatLngBounds(builder.build());
            mBaiduMap.setMapStatus(targetStatus);

            targetStatus = MapStatusUpdateFactory.zoomOut();
            mBaiduMap.setMapStatus(targetStatus);
            if (mProgressDilog != null) {
                mProgressDilog.dissmissProgressDilog();
            }
            // The first time the route is drawn hidden, this call switches back to full-route mode
            // and schedules a redraw. frist limits this to once per activity.
            if (frist && pointCount > 1 && !drawlinefrist) {
                frist = false;
                tv_Route.setBackgroundResource(R.drawable.loc_route_on);
                drawlinefrist = true;
                handler.postDelayed(routeTimer, 300);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * 删除过滤掉的轨迹点
     *
     * @param deviceNumber
     */
    private void DelDate(String deviceNumber) {

        // Sends the queued ids (for example 57;58;) for this imei with the client time zone.
        String url = Config.SERVER_URL + "api_delroute.php?imei=" + device.imei + "&del=" + deviceNumber + "&tm=" + MapUtil.getzone(OrbitActivity.this);
        IOUtils.log(OrbitActivity.this, "bd del rou" + url);
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("User-Agent", Config.AGENT)
                .build()
                .connTimeOut(Config.TIMEOUT)
                .readTimeOut(Config.TIMEOUT)
                .writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {
            // A failed delete only closes the dialog. The local list was already filtered, so
            // nothing else changes.
            @Override
            public void onError(Call arg0, Exception arg1, int arg2) {
                IOUtils.log(OrbitActivity.this, "onError");
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
            }

            // The reply is only logged.
            @Override
            public void onResponse(String arg0, int arg1) {
                IOUtils.log(getApplicationContext(), arg0);
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
            }
        });
    }

    /**
     * 谷歌路线播放
     */
    private void GooglePlay() {
        // Google player: on each tick it reads pbInfoList at index and sends handler messages for
        // the info bar, the leg, the pin, the car and the camera.
        try {
            mGoogleMarkerList.clear();
            // Period factors for Google: over 2000 points 2, over 1000 points 5, over 500 points
            // 8, over 100 points 11, otherwise 15. Example: 300 points at speedType 50 give 50 *
            // 11 = 550 ms.
            if (pointCount > 2000) {
                speedTypetime = 2;
            } else if (pointCount > 1000) {
                speedTypetime = 5;
            } else if (pointCount > 500) {
                speedTypetime = 8;
            } else if (pointCount > 100) {
                speedTypetime = 11;
            } else {
                speedTypetime = 15;
            }

            // START is an array so the anonymous task can change it. true marks the first tick of
            // this run.
            final Boolean[] START = {true};
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public synchronized void run() {
                    try {
                        com.google.android.gms.maps.model.LatLngBounds.Builder builder = new com.google.android.gms.maps.model.LatLngBounds.Builder();
                        Double lat1, lng1, lat2, lng2;
                        List<com.google.android.gms.maps.model.LatLng> polylinpoint = new ArrayList<com.google.android.gms.maps.model.LatLng>();
                        sbh_progress.setProgress(index);
                        // Past the end, index is raised and the tick draws nothing.
                        if (index >= pointCount) {
                            index = index + 1;
                            return;
                        }
                        aPlaybackDeviceInfo = pbInfoList.get(index);
                        lat1 = aPlaybackDeviceInfo.lat_google;
                        lng1 = aPlaybackDeviceInfo.lng_google;
                        lat2 = 0.0;
                        lng2 = 0.0;
                        // Every tick but the first adds the leg to totalDistance and moves
                        // recordEndTime. The first tick resets the distance and records the start
                        // time.
                        if (index != 0 && START[0] != true) {
                            bPlaybackDeviceInfo = pbInfoList.get(index - 1);
                            lat2 = bPlaybackDeviceInfo.lat_google;
                            lng2 = bPlaybackDeviceInfo.lng_google;
                            totalDistance += MapUtil.getDistance(bPlaybackDeviceInfo.lat_google, bPlaybackDeviceInfo.lng_google, aPlaybackDeviceInfo.lat_google, aPlaybackDeviceInfo.lng_google);
                            recordEndTime = aPlaybackDeviceInfo.UpDateTime;
                        } else {
                            recordStartTime = aPlaybackDeviceInfo.UpDateTime;
                            totalDistance = 0;
                            START[0] = false;
                        }
                        com.google.android.gms.maps.model.LatLng p1 = new com.google.android.gms.maps.model.LatLng(lat1, lng1);
                        builder.include(p1);

                        // Speed, heading, altitude and satellites are shown only for source 1
                        // fixes; other sources show heading and distance.
                        String msg = "";
                        if (aPlaybackDeviceInfo.source == 1)
                            msg = UIUtils.getString(R.string.speed) + "：" + aPlaybackDeviceInfo.spd + UIUtils.getString(R.string.km) + " " +
                                    getDirection(aPlaybackDeviceInfo.deg) + " " +
                                    UIUtils.getString(R.string.alt) + ":" + aPlaybackDeviceInfo.alt + " " +
                                    UIUtils.getString(R.string.sate) + ":" + aPlaybackDeviceInfo.sate + " " +
                                    UIUtils.getString(R.string.distance) + ":" + Math.round(totalDistance * 100) / 100.0 + UIUtils.getString(R.string.km);
                        else
                            msg = UIUtils.getString(R.string.status) + "：" + getDirection(aPlaybackDeviceInfo.deg) + " " + UIUtils.getString(R.string.distance) + ": " + Math.round(totalDistance * 100) / 100.0 + UIUtils.getString(R.string.km);

                        String time = UIUtils.getString(R.string.time) + "：" + aPlaybackDeviceInfo.UpDateTime;
                        String[] ss = new String[]{"", msg, time};

                        // The Google map is touched only from the main thread, so each change is
                        // sent to handler rather than applied here.
                        Message msg1 = new Message();
                        msg1.what = MSG_TOP_BAR;
                        msg1.obj = ss;
                        handler.sendMessage(msg1);

                        if (!drawlinefrist) {
                            // A leg is drawn only while the route is hidden, and only once a
                            // previous point has been read (lat2 not 0).
                            if (index > 0 && (lat2 > 0 || lat2 < 0)) {
                                polylinpoint.add(new com.google.android.gms.maps.model.LatLng(lat2, lng2));
                                polylinpoint.add(p1);
                                if (showType >= 2) {
                                    // 绘制轨迹线路图
                                    PolylineOptions polylineoption = null;

                                    // The colour is picked from the overspeed test and then from
                                    // the source.
                                    if (aPlaybackDeviceInfo.spd >= speed_limit && speed_limit > 0) {// 超速
                                        polylineoption = (new PolylineOptions()
                                                .width(6)
                                                .addAll(polylinpoint)
                                                .color(0xFF00FF00)
                                                .zIndex(-100));
                                    } else {
                                        if (aPlaybackDeviceInfo.source == 1) {
                                            polylineoption = (new PolylineOptions()
                                                    .width(6)
                                                    .addAll(polylinpoint)
                                                    .color(0xFF00FF00)
                                                    .zIndex(-100));
                                        } else if (aPlaybackDeviceInfo.source == 0 || aPlaybackDeviceInfo.source == 2) {
                                            polylineoption = (new PolylineOptions()
                                                    .width(6)
                                                    .addAll(polylinpoint)
                                                    .color(0xFF00FF00)
                                                    .zIndex(-100));
                                        } else if (aPlaybackDeviceInfo.source == 3) {
                                            polylineoption = (new PolylineOptions()
                                                    .width(6)
                                                    .addAll(polylinpoint)
                                                    .color(getResources().getColor(R.color.GREEN))
                                                    .zIndex(-100));
                                        }
                                    }
                                    Message msgpolyline = new Message();
                                    msgpolyline.what = MSG_MAP_POLYGON_OPTION;
                                    msgpolyline.obj = polylineoption;
                                    handler.sendMessage(msgpolyline);
                                    polylinpoint.clear();
                                }

                                // A pin goes on each fix except the last, unless showType is 2.
                                if (showType != 2 && pointCount > index + 1) {
                                    com.google.android.gms.maps.model.BitmapDescriptor stop = null;
                                    if (stopTime < 99999) {
                                        // Example: stopTime 10 and 12 minutes between the two
                                        // fixes give the stop icon; 8 minutes gives the source
                                        // pin.
                                        long s = stopTime < 99999 ? Math.abs(getDateMin(bPlaybackDeviceInfo.UpDateTime, aPlaybackDeviceInfo.UpDateTime)) : 0L;
                                        if (s >= stopTime) {
                                            stop = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.icon_stop);
                                        } else {
                                            if (aPlaybackDeviceInfo.source == 1) {
                                                stop = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_gps);

                                            } else if (aPlaybackDeviceInfo.source == 2) {
                                                stop = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_lbs);
                                            } else {
                                                stop = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_wifi);
                                            }
                                        }
                                    } else {
                                        if (aPlaybackDeviceInfo.source == 1) {
                                            stop = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_gps);

                                        } else if (aPlaybackDeviceInfo.source == 2) {
                                            stop = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_lbs);
                                        } else {
                                            stop = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_wifi);
                                        }
                                    }


                                    MarkerOptions markeroption = (new MarkerOptions()
                                            .position(p1).icon(stop)
                                            .title("" + index));
                                    Message markermsg = new Message();
                                    markermsg.what = MSG_MAP_MARKER_PIN_OPTION;
                                    markermsg.obj = markeroption;
                                    handler.sendMessage(markermsg);
                                }
                            }
                        }

                        // Car icon by device.marker: 0 to 10 are built-in images. 11 uses the
                        // device's own image file, named after its imei, when that file exists and
                        // the default image otherwise. Every other value gets the default image.
                        com.google.android.gms.maps.model.BitmapDescriptor point = null;
                        if (device.marker == 0) {
                            point = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m0);
                        } else if (device.marker == 1) {
                            point = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m1);
                        } else if (device.marker == 2) {
                            point = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m2);
                        } else if (device.marker == 3) {
                            point = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m3);
                        } else if (device.marker == 4) {
                            point = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m4);
                        } else if (device.marker == 5) {
                            point = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m5);
                        } else if (device.marker == 6) {
                            point = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m6);
                        } else if (device.marker == 7) {
                            point = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m7);
                        } else if (device.marker == 8) {
                            point = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m8);
                        } else if (device.marker == 9) {
                            point = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m9);
                        } else if (device.marker == 10) {
                            point = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m10);
                        } else if (device.marker == 11) {
                            String filepath = IOUtils.DataLoc(mContext, "chat") + "/" + device.imei + ".ads";
                            try {
                                File f = new File(filepath);
                                if (f.exists())
                                    point = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(DrawableUtil.getLoacalBitmap(filepath));
                                else
                                    point = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m11);
                            } catch (Exception ex) {
                                point = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m11);
                            }
                        } else {
                            point = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m11);
                        }

                        // The car marker's title is the index, which the Google marker tap handler
                        // parses.
                        MarkerOptions markeroption = (new MarkerOptions()
                                .position(p1).icon(point)
                                .title("" + index));
                        Message markermsg = new Message();
                        markermsg.what = MSG_MAP_MARKER_OPTION;
                        markermsg.obj = markeroption;
                        handler.sendMessage(markermsg);

                        // The bounds hold a single point, so the camera moves to that fix.
                        com.google.android.gms.maps.model.LatLngBounds bounds = builder.build();
                        Message msg3 = new Message();
                        msg3.what = MSG_MAP_MOVE_CARMERA;
                        msg3.obj = bounds.getCenter();
                        handler.sendMessage(msg3);
                        STATE = 1;
                        // Only the tick for the last fix ends the run. It cancels the timer, sends
                        // the finish message, sets STATE to 0 and raises playtime.
                        if (pointCount != index + 1) {
                            return;
                        }
                        // 已完成
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        Message msgfinish = new Message();
                        msgfinish.what = MSG_MAP_FINISH;
                        handler.sendMessage(msgfinish);
                        STATE = 0;
                        playtime = playtime + 1;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return;
                    }
                    // After the run ends, it resets the play button and removes the car marker.
                    // Errors here are ignored.
                    try {
                        tv_play.setBackgroundResource(R.drawable.loc_play);
                    } catch (Exception ex) {
                    }
                    try {
                        if (locGmarker != null) {
                            locGmarker.remove();
                            locGmarker = null;
                        }
                    } catch (Exception ex) {
                    }
                }
            }, new Date(), speedType * speedTypetime);
        } catch (Exception ex) {

        }

    }

    // 百度路线播放
    private void BaiduPlay() {
        // Starts or resumes Baidu playback on a Timer thread. Each tick draws the car at
        // pbInfoList[index], adds the segment and pin from the previous point when the route is
        // hidden, posts the info bar text, then advances index. The step period is speedType *
        // speedTypetime ms, and longer routes get a smaller factor: speedType 50 with 600 points
        // gives 50 * 5 = 250 ms. Needs pointCount of at least 2, because the final step reads index - 1.
        if (pointCount > 2000) {
            speedTypetime = 1;
        } else if (pointCount > 1000) {
            speedTypetime = 3;
        } else if (pointCount > 500) {
            speedTypetime = 5;
        } else if (pointCount > 100) {
            speedTypetime = 8;
        } else {
            speedTypetime = 10;
        }
        try {
            // START makes the first tick of a fresh run reset totalDistance and record the start
            // time; resuming from a paused index keeps both.
            final Boolean[] START = {true};
            // The shared slots are cleared so the first tick does not see a fix left by earlier
            // code.
            aPlaybackDeviceInfo = null;
            bPlaybackDeviceInfo = null;
            // The info bar is shown before the first tick.
            tViewLine1.setVisibility(View.VISIBLE);
            tViewLine2.setVisibility(View.VISIBLE);
            layoutCarInfo.getBackground().setAlpha(180);
            // tPoint1 and indexList hold one leg's two points and its texture index. Both are
            // cleared right after each leg is added, so every leg is its own overlay.
            final List<com.baidu.mapapi.model.LatLng> tPoint1 = new ArrayList<com.baidu.mapapi.model.LatLng>();
            final List<Integer> indexList = new ArrayList<>();
            // The first tick runs at once (new Date()), and later ticks run every speedType *
            // speedTypetime ms.
            timer = new Timer();
            // 开始定时，播放历史轨迹
            timer.schedule(new TimerTask() {
                @Override
                public synchronized void run() {
                    try {
                        // The seek bar follows the fix about to be shown.
                        sbh_progress.setProgress(index);
                        // The previous car marker is removed before a new one is built.
                        if (null != locBmarker) {// 清除车标
                            locBmarker.remove();
                            locBmarker = null;
                        }

                        BitmapDescriptor point = null;
                        // 构造车标图标
                        if (device.marker == 0) {
                            point = BitmapDescriptorFactory
                                    .fromResource(R.drawable.m0);
                        } else if (device.marker == 1) {
                            point = BitmapDescriptorFactory
                                    .fromResource(R.drawable.m1);
                        } else if (device.marker == 2) {
                            point = BitmapDescriptorFactory
                                    .fromResource(R.drawable.m2);
                        } else if (device.marker == 3) {
                            point = BitmapDescriptorFactory
                                    .fromResource(R.drawable.m3);
                        } else if (device.marker == 4) {
                            point = BitmapDescriptorFactory
                                    .fromResource(R.drawable.m4);
                        } else if (device.marker == 5) {
                            point = BitmapDescriptorFactory
                                    .fromResource(R.drawable.m5);
                        } else if (device.marker == 6) {
                            point = BitmapDescriptorFactory
                                    .fromResource(R.drawable.m6);
                        } else if (device.marker == 7) {
                            point = BitmapDescriptorFactory
                                    .fromResource(R.drawable.m7);
                        } else if (device.marker == 8) {
                            point = BitmapDescriptorFactory
                                    .fromResource(R.drawable.m8);
                        } else if (device.marker == 9) {
                            point = BitmapDescriptorFactory
                                    .fromResource(R.drawable.m9);
                        } else if (device.marker == 10) {
                            point = BitmapDescriptorFactory
                                    .fromResource(R.drawable.m10);
                        } else if (device.marker == 11) {
                            // Marker 11 uses the image file named after the imei in the chat data
                            // folder, with the default image as fallback.
                            String filepath = IOUtils.DataLoc(mContext, "chat") + "/" + device.imei + ".ads";
                            try {
                                File f = new File(filepath);
                                if (f.exists())
                                    point = BitmapDescriptorFactory.fromBitmap(DrawableUtil.getLoacalBitmap(filepath));
                                else {
                                    point = BitmapDescriptorFactory.fromResource(R.drawable.m11);
                                    boolean cmd = isNetworkConnected(OrbitActivity.this);
                                }
                            } catch (Exception ex) {
                                point = BitmapDescriptorFactory.fromResource(R.drawable.m11);
                            }
                        } else {
                            point = BitmapDescriptorFactory.fromResource(R.drawable.m11);
                        }

                        // 轨迹播放完成
                        if (index + 1 >= pointCount) {
                            // Final step (index + 1 >= pointCount). It adds the last leg, shows the last
                            // fix and posts MSG_MAP_FINISH. It then cancels the timer and removes
                            // the car marker it just placed, so the map ends without a car icon.
                            aPlaybackDeviceInfo = pbInfoList.get(index);
                            // The last fix's time becomes the end time shown in the finish dialog.
                            recordEndTime = aPlaybackDeviceInfo.UpDateTime;
                            bPlaybackDeviceInfo = pbInfoList.get(index - 1);
                            // The last leg is added to the total before the finish dialog reads
                            // it.
                            totalDistance += MapUtil.getDistance(bPlaybackDeviceInfo.lat_baidu, bPlaybackDeviceInfo.lng_baidu, aPlaybackDeviceInfo.lat_baidu, aPlaybackDeviceInfo.lng_baidu);
                            // 画最后一步的线路
                            if (!drawlinefrist && playtime == 1) {
                                if (index > 0) {
                                    if (showType >= 2) {
                                        com.baidu.mapapi.model.LatLng p = new com.baidu.mapapi.model.LatLng(
                                                bPlaybackDeviceInfo.lat_baidu,
                                                bPlaybackDeviceInfo.lng_baidu);
                                        tPoint1.add(p);
                                        p = new com.baidu.mapapi.model.LatLng(
                                                aPlaybackDeviceInfo.lat_baidu,
                                                aPlaybackDeviceInfo.lng_baidu);
                                        tPoint1.add(p);

                                        OverlayOptions dpolylineoption = null;
                                        if (aPlaybackDeviceInfo.spd >= speed_limit && speed_limit > 0) { // 超速
                                            dpolylineoption = new com.baidu.mapapi.map.PolylineOptions()
                                                    .width(6)
                                                    .color(0xFF00FF00)
                                                    .points(tPoint1)
                                                    .zIndex(-100);
                                        } else {
                                            if (aPlaybackDeviceInfo.source == 1) {// GPS
                                                dpolylineoption = new com.baidu.mapapi.map.PolylineOptions()
                                                        .width(6)
                                                        .color(0xFF00FF00)
                                                        .points(tPoint1)
                                                        .zIndex(-100);
                                            } else if (aPlaybackDeviceInfo.source == 0 || aPlaybackDeviceInfo.source == 2) {// LBS
                                                dpolylineoption = new com.baidu.mapapi.map.PolylineOptions()
                                                        .width(6)
                                                        .color(0xFF00FF00)
                                                        .points(tPoint1)
                                                        .zIndex(-100);
                                            } else if (aPlaybackDeviceInfo.source == 3) {// WiFi
                                                dpolylineoption = new com.baidu.mapapi.map.PolylineOptions()
                                                        .width(6)
                                                        .color(0xFF00FF00)
                                                        .points(tPoint1)
                                                        .zIndex(-100);
                                            }
                                        }

                                        // 在地图上添加多边形Option，用于显示
                                        dpolyline1 = (Polyline) mBaiduMap
                                                .addOverlay(dpolylineoption);
                                        // 清空多边形的点
                                        tPoint1.clear();
                                        // The overlay reference is dropped once the leg is on the
                                        // map.
                                        dpolyline1 = null;
                                    }
                                }
                            }

                            // The same text as the per-step info bar, built for the last fix.
                            String msg = "";
                            if (aPlaybackDeviceInfo.source == 1)
                                msg = UIUtils.getString(R.string.speed) + "：" + aPlaybackDeviceInfo.spd + UIUtils.getString(R.string.km) + " " +
                                        getDirection(aPlaybackDeviceInfo.deg) + " " +
                                        UIUtils.getString(R.string.alt) + ":" + aPlaybackDeviceInfo.alt + " " +
                                        UIUtils.getString(R.string.sate) + ":" + aPlaybackDeviceInfo.sate + " " +
                                        UIUtils.getString(R.string.distance) + ":" + Math.round(totalDistance * 100) / 100.0 + UIUtils.getString(R.string.km);
                            else
                                msg = UIUtils.getString(R.string.status) + "：" + getDirection(aPlaybackDeviceInfo.deg) + " " + UIUtils.getString(R.string.distance) + ": " + Math.round(totalDistance * 100) / 100.0 + UIUtils.getString(R.string.km);

                            String time = UIUtils.getString(R.string.time) + "：" + aPlaybackDeviceInfo.UpDateTime;
                            String[] ss = new String[]{"", msg, time};

                            Message msg1 = new Message();
                            msg1.what = MSG_TOP_BAR;
                            msg1.obj = ss;
                            handler.sendMessage(msg1);

                            // MSG_MAP_FINISH shows the summary on the main thread.
                            Message msg2 = new Message();
                            msg2.what = MSG_MAP_FINISH;
                            handler.sendMessage(msg2);

                            STATE = 0;
                            // Re-enables the seek bar and resets the play icon on the main thread.
                            try {
                                handler.post(new Runnable() {
                                    public void run() {
                                        sbh_progress.setEnabled(true);
                                        tv_play.setBackgroundResource(R.drawable.loc_play);
                                    }
                                });
                            } catch (Exception ex) {
                            }

                            // The car is placed on the last fix and the map recentred there,
                            // before the marker is removed below.
                            com.baidu.mapapi.model.LatLng p = new com.baidu.mapapi.model.LatLng(aPlaybackDeviceInfo.lat_baidu, aPlaybackDeviceInfo.lng_baidu);
                            // 定义Marker坐标
                            // 构建Marker图标
                            OverlayOptions option = new com.baidu.mapapi.map.MarkerOptions().position(p).icon(point).zIndex(1000);
                            // 在地图上添加Marker，并显示
                            locBmarker = (Marker) mBaiduMap.addOverlay(option);

                            point.recycle();
                            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(p));

                            // The task cancels its own timer, which stops any further runs.
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            if (null != locBmarker) {
                                locBmarker.remove();
                                locBmarker = null;
                            }

                            // Shows the play button with its play icon on the main thread.
                            handler.post(new Runnable() {
                                public void run() {
                                    tv_play.setVisibility(View.VISIBLE);
                                    tv_play.setBackgroundResource(R.drawable.loc_play);
                                }
                            });
                            return;
                        }

                        aPlaybackDeviceInfo = pbInfoList.get(index);
                        // Every tick after the first adds the leg from the previous point. The
                        // first tick of a fresh run starts the distance from 0; a resume keeps it.
                        if (index != 0 && (START[0] != true || recordStartTime != null)) {
                            // After a seek, recordStartTime is null and START is true, so the
                            // first tick restarts the distance at 0 from the new position. A plain
                            // resume keeps adding to it.
                            bPlaybackDeviceInfo = pbInfoList.get(index - 1);
                            totalDistance += MapUtil.getDistance(bPlaybackDeviceInfo.lat_baidu, bPlaybackDeviceInfo.lng_baidu, aPlaybackDeviceInfo.lat_baidu, aPlaybackDeviceInfo.lng_baidu);
                            recordEndTime = aPlaybackDeviceInfo.UpDateTime;
                        } else {
                            // Start of a run: the current fix's time is the start time and the
                            // distance starts at 0.
                            recordStartTime = aPlaybackDeviceInfo.UpDateTime;
                            totalDistance = 0;
                            START[0] = false;
                        }

                        // Hidden-route mode adds the leg just reached and, unless showType is 2, a
                        // pin on its end fix.
                        if (!drawlinefrist && playtime == 1 && index > 0) {
                            if (showType >= 2) {
                                com.baidu.mapapi.model.LatLng p = new com.baidu.mapapi.model.LatLng(
                                        bPlaybackDeviceInfo.lat_baidu,
                                        bPlaybackDeviceInfo.lng_baidu);
                                tPoint1.add(p);
                                p = new com.baidu.mapapi.model.LatLng(
                                        aPlaybackDeviceInfo.lat_baidu,
                                        aPlaybackDeviceInfo.lng_baidu);
                                tPoint1.add(p);

                                // One texture index for this one-leg line, chosen by the same
                                // rules as in DrawBaidu.
                                if (showType == 2 || showType == 3) {
                                    if (aPlaybackDeviceInfo.spd >= speed_limit && speed_limit > 0) {// 超速
                                        indexList.add(0);
                                    } else {
                                        if (aPlaybackDeviceInfo.source == 1) {
                                            indexList.add(1);
                                        } else if (aPlaybackDeviceInfo.source == 2) {
                                            indexList.add(2);
                                        } else if (aPlaybackDeviceInfo.source == 3) {
                                            indexList.add(3);
                                        }
                                    }
                                }

                                // The leg is drawn with the same width, dotting and textures as
                                // the full route.
                                OverlayOptions mTexturePolyline = new com.baidu.mapapi.map.PolylineOptions()
                                        .width(13)
                                        .dottedLine(true)
                                        .points(tPoint1)
                                        .customTextureList(textureList)
                                        .textureIndex(indexList)
                                        .zIndex(-100);

                                // 在地图上添加多边形Option，用于显示
                                dpolyline1 = (Polyline) mBaiduMap
                                        .addOverlay(mTexturePolyline);
                                // 清空多边形的点
                                tPoint1.clear();
                                indexList.clear();
                                dpolyline1 = null;
                            }

                            // The pin carries INDEX, so tapping it opens the popup for that fix.
                            if (showType != 2) {
                                BitmapDescriptor stop = null;
                                if (stopTime < 99999) {
                                    // Example: stopTime 30 and fixes 35 minutes apart give the
                                    // stop icon; 20 minutes gives the source pin.
                                    long s = stopTime < 99999 ? Math.abs(getDateMin(bPlaybackDeviceInfo.UpDateTime, aPlaybackDeviceInfo.UpDateTime)) : 0L;
                                    if (s >= stopTime) {
                                        stop = BitmapDescriptorFactory.fromResource(R.drawable.icon_stop);
                                    } else {
                                        if (aPlaybackDeviceInfo.source == 1) {
                                            stop = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_gps);

                                        } else if (aPlaybackDeviceInfo.source == 2) {
                                            stop = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_lbs);
                                        } else {
                                            stop = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_wifi);
                                        }
                                    }
                                } else {
                                    if (aPlaybackDeviceInfo.source == 1) {
                                        stop = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_gps);

                                    } else if (aPlaybackDeviceInfo.source == 2) {
                                        stop = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_lbs);
                                    } else {
                                        stop = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_wifi);
                                    }
                                }


                                Bundle bundle = new Bundle();
                                bundle.putInt("INDEX", index);
                                com.baidu.mapapi.model.LatLng point2 = new com.baidu.mapapi.model.LatLng(
                                        aPlaybackDeviceInfo.lat_baidu,
                                        aPlaybackDeviceInfo.lng_baidu);
                                OverlayOptions option2 = new com.baidu.mapapi.map.MarkerOptions().position(point2).icon(stop).extraInfo(bundle).zIndex(-100);
                                mBaiduMap.addOverlay(option2);
                                stop.recycle();
                            }
                        }

                        // Distance is rounded to two places for the info bar: 3.456 gives
                        // Math.round(345.6) = 346, shown as 3.46.
                        String msg = "";
                        if (aPlaybackDeviceInfo.source == 1)
                            msg = UIUtils.getString(R.string.speed) + "：" + aPlaybackDeviceInfo.spd + UIUtils.getString(R.string.km) + " " +
                                    getDirection(aPlaybackDeviceInfo.deg) + " " +
                                    UIUtils.getString(R.string.alt) + ":" + aPlaybackDeviceInfo.alt + " " +
                                    UIUtils.getString(R.string.sate) + ":" + aPlaybackDeviceInfo.sate + " " +
                                    UIUtils.getString(R.string.distance) + ":" + Math.round(totalDistance * 100) / 100.0 + UIUtils.getString(R.string.km);
                        else
                            msg = UIUtils.getString(R.string.status) + "：" + getDirection(aPlaybackDeviceInfo.deg) + " " + UIUtils.getString(R.string.distance) + ": " + Math.round(totalDistance * 100) / 100.0 + UIUtils.getString(R.string.km);

                        String time = UIUtils.getString(R.string.time) + "：" + aPlaybackDeviceInfo.UpDateTime;
                        String[] ss = new String[]{"", msg, time};
                        Message msg1 = new Message();
                        msg1.what = MSG_TOP_BAR;
                        msg1.obj = ss;
                        handler.sendMessage(msg1);

                        // The car marker also carries INDEX, so tapping it selects the fix it
                        // stands on.
                        Bundle bundle = new Bundle();
                        bundle.putInt("INDEX", index);
                        com.baidu.mapapi.model.LatLng p = new com.baidu.mapapi.model.LatLng(aPlaybackDeviceInfo.lat_baidu, aPlaybackDeviceInfo.lng_baidu);
                        // zIndex 1000 keeps the car above the route overlays, which sit at -100.
                        OverlayOptions option = new com.baidu.mapapi.map.MarkerOptions().position(p).icon(point).extraInfo(bundle).zIndex(1000);
                        // 在地图上添加Marker，并显示
                        locBmarker = (Marker) mBaiduMap.addOverlay(option);
                        // The icon descriptor is recycled after the marker is added; the next tick
                        // builds a new one.
                        point.recycle();

                        // Recentres the map on the car on every tick.
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(p));
                        STATE = 1;
                        // index rises only after the fix is drawn, so a pause leaves it at the
                        // next fix to show.
                        index += 1;
                    } catch (Exception ex) {
                    }
                }
            }, new Date(), speedType * speedTypetime);
            aPlaybackDeviceInfo = null;
            bPlaybackDeviceInfo = null;
        } catch (Exception ex) {

        }

    }

    /**
     * Minutes from s1 to s2, both yyyy-MM-dd HH:mm:ss in the default time zone, truncated toward
     * zero. Example: from 12:00:00 to 12:09:59 is 599000 ms, which gives 9. A later s1 gives a
     * negative value, so most callers take Math.abs. Any other format throws a ParseException.
     */
    private long getDateMin(String s1, String s2) throws ParseException {
        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        java.util.Date beginTime = sfd.parse(s1);
        java.util.Date endTime = sfd.parse(s2);
        long l = endTime.getTime() - beginTime.getTime();
        // 时间差占用毫秒数
        long min = l / (60 * 1000);
        return min;
    }

    /**
     * Writes the picked time as zero-padded HH:mm: 9 and 5 give 09:05. Type 0 fills the start
     * fields and type 1 the end field.
     */
    private void updateTimeDisplay(int type) {
        if (0 == type) {
            tViewStartDate.setText(new StringBuilder()
                    .append(mHour < 10 ? "0" + mHour : mHour).append(":")
                    .append(mMinute < 10 ? "0" + mMinute : mMinute));

            tVsdate.setText(new StringBuilder().append(mHour < 10 ? "0" + mHour : mHour).append(":")
                    .append(mMinute < 10 ? "0" + mMinute : mMinute));

        } else if (1 == type) {
            tViewEndDate.setText(new StringBuilder()
                    .append(mEHour < 10 ? "0" + mEHour : mEHour).append(":")
                    .append(mEMinute < 10 ? "0" + mEMinute : mEMinute));
        }
    }

    /**
     * Turns SHOW_DATAPICK into the managed date dialog.
     */
    Handler saleHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == SHOW_DATAPICK) {
                showDialog(DATE_DIALOG_ID);
            }
        }
    };

    /**
     * Builds managed dialogs by id. The stop-time and speed dialogs are shown here through
     * builder.show() and then returned.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog.Builder builder = null;
        switch (id) {
            // The pickers open at the stored values; their listeners write the new values back.
            case DATE_DIALOG_ID:
                return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
            case S_TIME_DIALOG_ID:
                return new TimePickerDialog(this, mSTimeSetListener, mHour, mMinute, true);

            case E_TIME_DIALOG_ID:
                return new TimePickerDialog(this, mETimeSetListener, mEHour, mEMinute, true);

            // Mirrors the tVstop dialog, but also writes tViewStopTime and does not redraw the
            // route.
            case STOP_TIME_DIALOG_ID:
                int index = 0;
                switch (stopTime) {
                    case 99999:
                        index = 0;
                        break;
                    case 10:
                        index = 1;
                        break;
                    case 30:
                        index = 2;
                        break;
                    case 60:
                        index = 3;
                        break;
                }

                builder = new AlertDialog.Builder(OrbitActivity.this)
                        .setTitle(UIUtils.getString(R.string.stop_remark))
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setSingleChoiceItems(
                                new String[]{
                                        "" + UIUtils.getString(R.string.none),
                                        "10" + UIUtils.getString(R.string.mins),
                                        "30" + UIUtils.getString(R.string.mins),
                                        "60" + UIUtils.getString(R.string.mins)}, index,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {

                                            case 1:
                                                stopTime = 10;
                                                tViewStopTime.setText(stopTime + " " + UIUtils.getString(R.string.mins));
                                                break;
                                            case 2:
                                                stopTime = 30;
                                                tViewStopTime.setText(stopTime + " " + UIUtils.getString(R.string.mins));
                                                break;
                                            case 3:
                                                stopTime = 60;
                                                tViewStopTime.setText(stopTime + " " + UIUtils.getString(R.string.mins));
                                                break;
                                            case 0:
                                            default:
                                                stopTime = 99999;
                                                tViewStopTime.setText(UIUtils.getString(R.string.none));
                                                break;
                                        }
                                        dialog.cancel();
                                    }
                                });
                return builder.show();

            // Rows map to speedType 1 (fast), 50 (normal) and 100 (slow).
            case SPEED_TYPE_DIALOG_ID:
                String[] speedNames = new String[]{
                        UIUtils.getString(R.string.speed_type_fast),
                        UIUtils.getString(R.string.speed_type_normal),
                        UIUtils.getString(R.string.speed_type_slow)};


                builder = new AlertDialog.Builder(OrbitActivity.this)
                        .setTitle(UIUtils.getString(R.string.playback_speed))
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setSingleChoiceItems(
                                speedNames, speedType,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case 0:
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
                                });
                return builder.show();
            default:
                break;
        }
        return null;
    }

    /**
     * Managed dialogs are created once and reused, so the date picker is set to the stored date
     * before each showing.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case DATE_DIALOG_ID:
                ((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
                break;

        }
    }

    /**
     * Finds the info bar and map views, reads preferences, and enables one map backend based on
     * Config.mapType.
     */
    private void init() {
        mProgressDilog = new MProgressDilog(mContext);
        tViewLine1 = (TextView) this.findViewById(R.id.tViewLine1);
        tViewLine2 = (TextView) this.findViewById(R.id.tViewLine2);
        tViewLine1.setVisibility(View.GONE);
        tViewLine2.setVisibility(View.GONE);
        layoutCarInfo = (LinearLayout) this.findViewById(R.id.layoutCarInfo);
        // Alpha 0 hides the info background until a step is shown.
        layoutCarInfo.getBackground().setAlpha(0);
        tViewBaise = (TextView) this.findViewById(R.id.tViewBaise);
        // Toggles between normal and satellite view on the active map and swaps the button icon.
        tViewBaise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isNormalMapType) {
                    isNormalMapType = true;
                    if (Config.mapType == 2) {// 谷歌地图
                        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    } else// 百度地图
                    {
                        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                    }
                    tViewBaise.setBackgroundResource(R.drawable.loc_map);
                } else {
                    isNormalMapType = false;
                    if (Config.mapType == 2) {// 谷歌地图
                        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    } else// 百度地图
                    {
                        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                    }
                    tViewBaise.setBackgroundResource(R.drawable.loc_map_p);
                }
            }
        });

        // Keeps the application's current device list.
        carlist = MelviDorApplication.currentDeviceList;

        // 设置自动刷新时间
        refreshTime = preferenceUtil.getInt("refresh_time");
        if (refreshTime == 0) {
            refreshTime = 10;
        }
        // The Google fragment and the Baidu view are both in the layout, and the one not in use is
        // hidden.
        layoutGoogleMap = (RelativeLayout) this.findViewById(R.id.layoutGoogleMap);
        Fragment fragment = getFragmentManager().findFragmentById(R.id.googleMapFragment);
        baiduMapView = (MapView) this.findViewById(R.id.baiduMapView);

        // mBaiduMap is read before the branch, and the Google branch sets it to null again.
        mBaiduMap = baiduMapView.getMap();
        if (Config.mapType == 2) {// 谷歌地图
            layoutGoogleMap.setVisibility(View.VISIBLE);
            baiduMapView.setVisibility(View.GONE);

            // If the Google map cannot be requested, the map type falls back to 4, is saved, and
            // init runs again, this time taking the Baidu branch.
            try {
                ((MapFragment) fragment).getMapAsync(this);
            } catch (Exception ex) {
                Toast.makeText(this, UIUtils.getString(R.string.map_cannot_use), 0).show();
                Config.mapType = 4;
                preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
                init(); // 初始化地图服务
                return;
            }

            // With the Baidu fields null, onResume, onPause and onDestroy skip the Baidu view.
            mBaiduMap = null;
            baiduMapView = null;
        } else// 百度地图
        {
            layoutGoogleMap.setVisibility(View.GONE);
            baiduMapView.setVisibility(View.VISIBLE);
            baiduMapView.showZoomControls(false);
            mBaiduMap = baiduMapView.getMap();
            // Tapping the map away from markers closes the info window and the popup.
            mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
                @Override
                public void onMapClick(com.baidu.mapapi.model.LatLng arg0) {
                    mBaiduMap.hideInfoWindow();
                    if (popup != null && popup.isShowing()) popup.dismiss();
                }

                @Override
                public void onMapPoiClick(MapPoi mapPoi) {
                }
            });
            // 标记点击回调
            mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    tViewLine1.setVisibility(View.GONE);
                    tViewLine2.setVisibility(View.GONE);
                    layoutCarInfo.getBackground().setAlpha(0);

                    // The marker's INDEX, or -1 when the marker carries none.
                    Bundle bundle = marker.getExtraInfo();
                    int index = -1;
                    if (null != bundle) {
                        index = bundle.getInt("INDEX", -1);
                    }
                    // Tapping the marker of the fix already selected closes an open popup instead
                    // of reopening it.
                    if (index == sbh_progress.getProgress()) {
                        try {
                            if (popup != null && popup.isShowing()) {
                                popup.dismiss();
                                return true;
                            }
                        } catch (Exception ex) {
                        }
                    }

                    // Moves the seek bar to the tapped fix and shows its popup.
                    sbh_progress.setProgress(index);
                    showPointPopup();
                    return false;
                }
            });
            mGoogleMap = null;
        }
    }

    /**
     * The back callback leaves this screen.
     */
    @Override
    protected void onBackCallback() {
        startBaseContentActivity();
    }

    /**
     * Rebuilds the day range from tVsdate (yyyy-MM-dd), then either reuses the current list or
     * fetches.
     */
    private void getData() {
        selimei = device.imei;
        sel = 1;
        String ss = tVsdate.getText().toString();
        starttime = ss + " 00:00";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String mtime = sdf.format(new Date());
        try {

            Date date = sdf.parse(mtime.toString().substring(0, 10));

            Date date2 = sdf.parse(tVsdate.getText().toString()
                    .substring(0, 10));
            Calendar d1 = Calendar.getInstance();
            d1.setTime(date2);
            Calendar d2 = Calendar.getInstance();
            d2.setTime(date);
            long day = (d1.getTimeInMillis() - d2.getTimeInMillis()) / 1000L / 60L / 60L / 24L;
        } catch (Exception ex) {
        }

        try {
            // The end is the next midnight minus one minute, which is the same day at 23:59.
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
            Date dt = sdf2.parse(tVsdate.getText().toString() + " 00:00");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dt);
            calendar.add(Calendar.DATE, 1);//天
            calendar.add(Calendar.MINUTE, -1);//分
            Date endDt = calendar.getTime();
            endtime = sdf2.format(endDt);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Clearing these makes the next playback start its distance and times afresh.
        recordStartTime = null;
        recordEndTime = null;

        // 获取服务器的gps数据进行画线
        if (lastst.equals(starttime + ":00") && lastet.equals(endtime + ":00") && lastimei.equals(device.imei)) {
            // Same range and device as the last fetch: the route is redrawn from memory without a
            // request.
            if (pointCount > 1 && pbInfoList.size() > 1) {
                orbitdata();
            } else {
                mode = 1;
                handler.postDelayed(updateTimer5, 100);
            }
        } else if (isNetworkConnected(OrbitActivity.this)) {
            // The range gets seconds here, from 00:00:00 to 23:59:00. Without a network nothing
            // happens and no notice is shown.
            update(starttime + ":00", endtime + ":00");
        }
    }

    /**
     * True when an active network is reported as available. False for a null context, for no
     * active network, or when the lookup throws.
     */
    private boolean isNetworkConnected(Context context) {
        if (context != null) {
            try {
                NetworkInfo mNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    return mNetworkInfo.isAvailable();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Adds one entry of the form imei, space, name to tlist for each device in the current device
     * list.
     */
    private void initImei() {
        for (int i = 0; i < MelviDorApplication.currentDeviceList.size(); i++) {
            DeviceInfo device = MelviDorApplication.currentDeviceList.get(i);
            String ss = device.imei + " " + device.name;
            tlist.add(ss);
        }
    }

    /**
     * 调用日历
     */
    private void initCal() {
        // The calendar data is fetched once. After a reply has arrived, the calendar opens
        // directly.
        if (!mdata) {
            read_mdata();
        } else {
            Intent olint = new Intent(OrbitActivity.this, CalActivity.class);
            startActivityWithAnim(olint);
        }
    }

    /**
     * Fetches the route-date summary for the calendar, built around today's range, and opens
     * CalActivity whether the request succeeds or fails.
     */
    private void read_mdata() {
        // 获取日历数据
        mProgressDilog.showProgressDilog(null);
        totalDistance = 0;// 总距离
        mins = 0;// 累计时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String date = sdf.format(new Date());

        String sd = date + " 00:00:00";

        String ed = date + " 23:59:59";
        sd = DateUtil.zone2UTC(sd);
        ed = DateUtil.zone2UTC(ed);

        try {
            // substring(10) drops the first ten characters of the encoded text. For a yyyy-MM-dd
            // value that is the date part, so st and et carry the encoded time of day.
            sd = URLEncoder.encode(sd, "UTF-8").substring(10).trim();
            ed = URLEncoder.encode(ed, "UTF-8").substring(10).trim();
        } catch (Exception ex) {
        }

        String url = null;
        try {
            url = Config.SERVER_URL + "api_routedate.php?imei=" + device.imei + "&ds=31&st=" + sd + "&et=" + ed + "&tm=" + MapUtil.getzone(OrbitActivity.this);
        } catch (Exception ex) {
        }

        IOUtils.log(OrbitActivity.this, "read_mdata " + url);

        // Marks the request time, used for the slow-reply check in onResponse.
        Config.logTime = System.currentTimeMillis();
        IOUtils.log(getApplicationContext(), url);

        OkHttpUtils
                .get()
                .url(url)
                .addHeader("User-Agent", Config.AGENT)
                .build()
                .connTimeOut(Config.TIMEOUT)
                .readTimeOut(Config.TIMEOUT)
                .writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {
            // On failure the calendar still opens, and mdata stays false so the next tap fetches
            // again.
            @Override
            public void onError(Call arg0, Exception arg1, int arg2) {
                IOUtils.log(OrbitActivity.this, "onError ");
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
                IOUtils.ChangeIP(22);
                Intent olint = new Intent(OrbitActivity.this, CalActivity.class);
                startActivityWithAnim(olint);
                mdata = false;
            }

            @Override
            public void onResponse(String arg0, int arg1) {
                IOUtils.log(getApplicationContext(), arg0);
                IOUtils.log(OrbitActivity.this, "  " + arg0);
                // mdata turns true on any reply, so later calendar taps skip this fetch.
                mdata = true;
                long now = System.currentTimeMillis();
                long totalSeconds = (now - Config.logTime) / 1000L;
                // A slow reply (more than 3 seconds) calls IOUtils.ChangeIP(22).
                if (totalSeconds > 3L)
                    IOUtils.ChangeIP(22);
                if (arg0.length() == 18 || arg0.contains("Err")) {
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                } else {
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }

                    // The reply is kept in Config.ALLROUTER only when it contains a d and is
                    // longer than 10 characters. Otherwise ALLROUTER is cleared.
                    if (arg0.indexOf("d") > -1 && arg0.length() > 10)
                        Config.ALLROUTER = arg0;
                    else
                        Config.ALLROUTER = "";
                    Intent olint = new Intent(OrbitActivity.this, CalActivity.class);
                    startActivityWithAnim(olint);
                }
            }
        });
    }

    /**
     * Label for a source code: null and 1 give GPS, 0 and 2 give LBS, 3 gives WIFI, and any other
     * number gives GPS. Text that is not a number throws a NumberFormatException.
     */
    private String localType(String spd) {
        if (spd == null)
            return "GPS";

        int index = Integer.parseInt(spd);
        switch (index) {
            case 0:
                return "LBS";
            case 2:
                return "LBS";
            case 3:
                return "WIFI";
            case 1:
            default:
                return "GPS";


        }
    }

    /**
     * Places the device's current-position marker on the active map and centres the map there at
     * zoom.
     */
    private void setMapOverLay() {
        if (Config.mapType == 2) {// 谷歌地图
            // The Google map is cleared first, so the position marker is the only overlay.
            try {
                mGoogleMap.clear();
                if (locGmarker != null) {
                    locGmarker.remove();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            com.google.android.gms.maps.model.BitmapDescriptor point = null;
            // 构造车标图标
            if (device.marker == 0) {
                point = com.google.android.gms.maps.model.BitmapDescriptorFactory
                        .fromResource(R.drawable.m0);
            } else if (device.marker == 1) {
                point = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m1);
            } else if (device.marker == 2) {
                point = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m2);
            } else if (device.marker == 3) {
                point = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m3);
            } else if (device.marker == 4) {
                point = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m4);
            } else if (device.marker == 5) {
                point = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m5);
            } else if (device.marker == 6) {
                point = com.google.android.gms.maps.model.BitmapDescriptorFactory
                        .fromResource(R.drawable.m6);
            } else if (device.marker == 7) {
                point = com.google.android.gms.maps.model.BitmapDescriptorFactory
                        .fromResource(R.drawable.m7);
            } else if (device.marker == 8) {
                point = com.google.android.gms.maps.model.BitmapDescriptorFactory
                        .fromResource(R.drawable.m8);
            } else if (device.marker == 9) {
                point = com.google.android.gms.maps.model.BitmapDescriptorFactory
                        .fromResource(R.drawable.m9);
            } else if (device.marker == 10) {
                point = com.google.android.gms.maps.model.BitmapDescriptorFactory
                        .fromResource(R.drawable.m10);
            } else if (device.marker == 11) {
                String filepath = IOUtils.DataLoc(mContext, "chat") + "/" + device.imei + ".ads";
                try {
                    File f = new File(filepath);
                    if (f.exists())
                        point = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(DrawableUtil.getLoacalBitmap(filepath));
                    else {
                        point = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m11);
                        boolean cmd = isNetworkConnected(OrbitActivity.this);
                    }
                } catch (Exception ex) {
                    point = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m11);
                }
            } else {
                point = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m11);
            }

            Double lat_baidu = device.latitude_google;
            Double lng_baidu = device.longitude_google;
            // For a position that MapUtil.outOfChina does not flag, with loc CN or HK, it converts
            // with GJ_GPS for HK when the shared current fix is not GPS, or with GPS_GJ for CN
            // when it is. This reads aPlaybackDeviceInfo, so a fix must be held there.
            if (!MapUtil.outOfChina(lat_baidu, lng_baidu)) {
                if (device.loc.equals("CN") || device.loc.equals("HK")) {
                    if (device.loc.equals("HK") && aPlaybackDeviceInfo.source != 1) {
                        String[] s = MapUtil.GJ_GPS(lat_baidu, lng_baidu).split(",");
                        lat_baidu = Double.valueOf(s[0]);
                        lng_baidu = Double.valueOf(s[1]);
                    } else if (device.loc.equals("CN") && aPlaybackDeviceInfo.source == 1) {
                        String[] s = MapUtil.GPS_GJ(lat_baidu, lng_baidu).split(",");
                        lat_baidu = Double.valueOf(s[0]);
                        lng_baidu = Double.valueOf(s[1]);
                    }
                }
            }

            LatLng p = new LatLng(lat_baidu, lng_baidu);// 构建坐标数据
            // 定义Marker坐标
            locGmarker = mGoogleMap.addMarker(new MarkerOptions().position(p)
                    .icon(point));
            // Moves straight to the marker at the tracked zoom.
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(p, zoom));
        } else {// 百度地图
            // The Baidu branch uses the device's Baidu coordinates and the marker image chosen by
            // device.marker. Marker 11 falls back to the built-in image when no file exists.
            com.baidu.mapapi.model.LatLng p = new com.baidu.mapapi.model.LatLng(
                    device.latitude_baidu, device.longitude_baidu);
            // 构造车标图标
            switch (device.marker) {
                case 0:
                    OverlayOptions option = new com.baidu.mapapi.map.MarkerOptions().position(p).icon(
                            BitmapDescriptorFactory.fromResource(R.drawable.m0));
                    // 在地图上添加Marker，并显示
                    marker = (Marker) mBaiduMap.addOverlay(option);
                    break;
                case 1:
                    OverlayOptions option1 = new com.baidu.mapapi.map.MarkerOptions().position(p).icon(
                            BitmapDescriptorFactory.fromResource(R.drawable.m1));
                    // 在地图上添加Marker，并显示
                    marker = (Marker) mBaiduMap.addOverlay(option1);
                    break;
                case 2:
                    OverlayOptions option2 = new com.baidu.mapapi.map.MarkerOptions().position(p).icon(
                            BitmapDescriptorFactory.fromResource(R.drawable.m2));
                    // 在地图上添加Marker，并显示
                    marker = (Marker) mBaiduMap.addOverlay(option2);
                    break;
                case 3:
                    OverlayOptions option3 = new com.baidu.mapapi.map.MarkerOptions().position(p).icon(
                            BitmapDescriptorFactory.fromResource(R.drawable.m3));
                    // 在地图上添加Marker，并显示
                    marker = (Marker) mBaiduMap.addOverlay(option3);
                    break;
                case 4:
                    OverlayOptions option4 = new com.baidu.mapapi.map.MarkerOptions().position(p).icon(
                            BitmapDescriptorFactory.fromResource(R.drawable.m4));
                    // 在地图上添加Marker，并显示
                    marker = (Marker) mBaiduMap.addOverlay(option4);
                    break;
                case 5:
                    OverlayOptions option5 = new com.baidu.mapapi.map.MarkerOptions().position(p).icon(
                            BitmapDescriptorFactory.fromResource(R.drawable.m5));
                    // 在地图上添加Marker，并显示
                    marker = (Marker) mBaiduMap.addOverlay(option5);
                    break;
                case 6:
                    OverlayOptions option6 = new com.baidu.mapapi.map.MarkerOptions().position(p).icon(
                            BitmapDescriptorFactory.fromResource(R.drawable.m6));
                    // 在地图上添加Marker，并显示
                    marker = (Marker) mBaiduMap.addOverlay(option6);
                    break;
                case 7:
                    OverlayOptions option7 = new com.baidu.mapapi.map.MarkerOptions().position(p).icon(
                            BitmapDescriptorFactory.fromResource(R.drawable.m7));
                    // 在地图上添加Marker，并显示
                    marker = (Marker) mBaiduMap.addOverlay(option7);
                    break;
                case 8:
                    OverlayOptions option8 = new com.baidu.mapapi.map.MarkerOptions().position(p).icon(
                            BitmapDescriptorFactory.fromResource(R.drawable.m8));
                    // 在地图上添加Marker，并显示
                    marker = (Marker) mBaiduMap.addOverlay(option8);
                    break;
                case 9:
                    OverlayOptions option9 = new com.baidu.mapapi.map.MarkerOptions().position(p).icon(
                            BitmapDescriptorFactory.fromResource(R.drawable.m9));
                    // 在地图上添加Marker，并显示
                    marker = (Marker) mBaiduMap.addOverlay(option9);
                    break;
                case 10:
                    OverlayOptions option10 = new com.baidu.mapapi.map.MarkerOptions().position(p).icon(
                            BitmapDescriptorFactory.fromResource(R.drawable.m10));
                    // 在地图上添加Marker，并显示
                    marker = (Marker) mBaiduMap.addOverlay(option10);
                    break;
                case 11:
                    OverlayOptions option11;
                    String filepath = IOUtils.DataLoc(mContext, "chat") + "/" + device.imei + ".ads";
                    try {
                        File f = new File(filepath);
                        if (f.exists()) {
                            Bitmap bm = DrawableUtil.getLoacalBitmap(filepath);
                            option11 = new com.baidu.mapapi.map.MarkerOptions().position(p).icon(
                                    BitmapDescriptorFactory.fromBitmap(bm));
                            marker = (Marker) mBaiduMap.addOverlay(option11);
                        } else {
                            option11 = new com.baidu.mapapi.map.MarkerOptions().position(p).icon(
                                    BitmapDescriptorFactory.fromResource(R.drawable.m11));
                            marker = (Marker) mBaiduMap.addOverlay(option11);
                            boolean cmd = isNetworkConnected(OrbitActivity.this);
                        }
                    } catch (Exception ex) {
                        option11 = new com.baidu.mapapi.map.MarkerOptions().position(p).icon(
                                BitmapDescriptorFactory.fromResource(R.drawable.m11));
                        marker = (Marker) mBaiduMap.addOverlay(option11);
                    }
                    break;
                default:
                    OverlayOptions option0 = new com.baidu.mapapi.map.MarkerOptions().position(p).icon(
                            BitmapDescriptorFactory.fromResource(R.drawable.m11));
                    // 在地图上添加Marker，并显示
                    marker = (Marker) mBaiduMap.addOverlay(option0);
                    break;
            }
            // Animates to the marker at the tracked zoom.
            MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory.newLatLngZoom(p, zoom);
            try {
                mBaiduMap.animateMapStatus(mapstatusupdate);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Progress changes while dragging are ignored; the work happens when the drag ends.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        int id = seekBar.getId();
        switch (id) {
            case R.id.sbh_progress:

                break;
            case R.id.spp_progress:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Acts when a drag ends. On the position bar it pauses at the chosen fix. On the speed bar it
     * sets speedType and restarts playback if it was running.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int id = seekBar.getId();
        switch (id) {
            case R.id.sbh_progress:
                Boolean sp = false;
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                tv_play.setBackgroundResource(R.drawable.loc_play);
                // Pausing here (STATE 2) with index at the seek position makes the next play
                // resume from it. The null recordStartTime makes that resume restart the distance.
                if (pointCount > 1) {
                    // 0启动状态 、1播放状态、 2 暂停
                    STATE = 2;
                    index = sbh_progress.getProgress();
                    recordStartTime = null;
                    // The popup matches the active map.
                    if (Config.mapType == 1) {
                        showPointPopup();
                    } else {
                        showPopup();
                    }
                } else {
                    // With no route, the bar snaps back to 0.
                    sbh_progress.setProgress(0);
                }
                break;
            case R.id.spp_progress:
                sp = false;
                // Only a running player is stopped and then restarted, 600 ms later, through
                // updateTimer3 with the new period.
                if (STATE == 1) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    sp = true;
                }
                // speedType is 100 minus the progress, kept within 1..100. Progress 30 gives 70,
                // so a 600-point route plays at 70 * 5 = 350 ms per step. Progress 100 gives 1 and
                // progress 0 gives 100.
                speedType = 100 - spp_progress.getProgress();
                if (spp_progress.getProgress() >= 100) {
                    spp_progress.setProgress(100);
                    speedType = 1;
                } else if (spp_progress.getProgress() < 1) {
                    speedType = 100;
                }
                if (sp)
                    handler.postDelayed(updateTimer3, 600);
                break;
        }
    }

    /**
     * Formats the time from fromDate to toDate as a stay text of hours, minutes and seconds,
     * leaving out the parts that are zero. Example: 3725000 ms gives hour 1, min 2 (from the
     * 125000 ms left after whole hours) and second 5. A gap under one second gives an empty
     * string.
     */
    private String getDateHSM(String fromDate, String toDate)
            throws ParseException {
        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        java.util.Date beginTime = sfd.parse(fromDate);
        java.util.Date endTime = sfd.parse(toDate);
        long l = endTime.getTime() - beginTime.getTime();
        long hour, min, second, millisecond;
        millisecond = l % (60 * 60 * 1000);
        min = millisecond / (60 * 1000);
        hour = l / (60 * 60 * 1000);
        second = millisecond % (60 * 1000) / 1000;
        if (hour + min + second == 0)
            return "";

        StringBuffer sb = new StringBuffer(UIUtils.getString(R.string.stay));

        if (hour != 0)
            sb.append(hour + UIUtils.getString(R.string.hrs));
        if (min != 0)
            sb.append(min + UIUtils.getString(R.string.mins));
        if (second != 0)
            sb.append(second + UIUtils.getString(R.string.second));
        return sb.toString();
    }

    /**
     * Stay text for the popup, rebuilt on every popup.
     */
    private String sttime = "";

    /**
     * Baidu popup for the fix at the seek bar position. It shows the time, source label, optional
     * speed and stay time, plus a reverse-geocoded address that arrives later.
     */
    private void showPointPopup() {
        tViewLine1.setVisibility(View.GONE);
        tViewLine2.setVisibility(View.GONE);
        layoutCarInfo.getBackground().setAlpha(0);
        try {
            DisplayMetrics dm = new DisplayMetrics();
            Display display = getWindowManager().getDefaultDisplay();
            display.getMetrics(dm);
            int screenWidth = dm.widthPixels, screenHeight = dm.heightPixels; // 获取分辨率
            LinearLayout layout;
            // Only one popup is kept, so the old one is closed first.
            try {
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
            } catch (Exception ex) {
            }
            {
                layout = (LinearLayout) findViewById(R.id.popup);
                LayoutInflater windowLL = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = windowLL.inflate(R.layout.view_orbit_map, layout);

                final LinearLayout layoutPOP = (LinearLayout) view
                        .findViewById(R.id.popup);
                final TextView tViewTime = (TextView) view
                        .findViewById(R.id.tViewTime);

                TextView tVcomm = (TextView) view.findViewById(R.id.tVcomm);

                final TextView tViewAddr = (TextView) view
                        .findViewById(R.id.tViewAddr);

                // The popup is not focusable, so map taps still reach the map listeners that close
                // it.
                popup = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);

                sttime = "";

                // The fix comes from the seek bar, so callers set the progress before calling.
                bPlaybackDeviceInfo = pbInfoList.get(sbh_progress.getProgress());
                String lat1 = String.valueOf(bPlaybackDeviceInfo.lat_baidu);
                String lng1 = String.valueOf(bPlaybackDeviceInfo.lng_baidu);
                final String[] addStr = {""};

                // The reverse-geocode request uses the fix's Baidu coordinates and the device
                // language. Its reply fills tViewAddr by itself when it arrives.
                String url = Config.host("http://api.map.baidu.com/") + "geocoder/v2/?output=json&location=" + lat1 + "," + lng1 + "&ak=YOUR_BAIDU_AK&language=" + Locale.getDefault().getLanguage();
                IOUtils.log(getApplicationContext(), url);
                OkHttpUtils
                        .get()
                        .url(url)
                        .build()
                        .connTimeOut(Config.TIMEOUT)
                        .readTimeOut(Config.TIMEOUT)
                        .writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {
                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                    }

                    @Override
                    public void onResponse(String arg0, int arg1) {
                        IOUtils.log(getApplicationContext(), arg0);
                        try {
                            JSONObject json = new JSONObject(arg0);
                            String status = json.getString("status");
                            // The address is the formatted address followed by the nearby
                            // description. Any other status, or a reply that cannot be parsed,
                            // leaves it blank.
                            if (status.equals("OK") || status.equals("0")) {
                                JSONObject result = json.getJSONObject("result");
                                String faddr = result.getString("formatted_address");

                                String ds = result.getString("sematic_description");

                                addStr[0] = faddr + " " + ds;
                                tViewAddr.setText(addStr[0]);
                            }
                        } catch (Exception e) {

                        }
                    }
                });

                // The map pans to the fix without changing the zoom.
                double lat_baidu = bPlaybackDeviceInfo.lat_baidu;
                double lng_baidu = bPlaybackDeviceInfo.lng_baidu;

                MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory.newLatLng(new com.baidu.mapapi.model.LatLng(lat_baidu, lng_baidu));
                mBaiduMap.animateMapStatus(mapstatusupdate);

                // The stay text is shown only when stop marking is on and the gap from the
                // previous fix reaches stopTime.
                if (sbh_progress.getProgress() > 0) {
                    try {
                        aPlaybackDeviceInfo = pbInfoList.get(sbh_progress.getProgress() - 1);
                        long s = stopTime < 99999 ? Math.abs(getDateMin(aPlaybackDeviceInfo.UpDateTime, bPlaybackDeviceInfo.UpDateTime)) : 0L;
                        if (s >= stopTime) {
                            sttime = getDateHSM(aPlaybackDeviceInfo.UpDateTime, bPlaybackDeviceInfo.UpDateTime);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                String spd = String.valueOf(bPlaybackDeviceInfo.spd);
                // Speed is shown only for device codes containing C or L, for code 615, or for a
                // device speed setting of 5 or more.
                if (device.device.contains("C") || device.device.equals("615") || Integer.valueOf(device.speed).intValue() >= 5 || device.device.contains("L")) {
                    tViewTime.setText(UIUtils.getString(R.string.ic_menu_gps) + UIUtils.getString(R.string.time) + ": " + bPlaybackDeviceInfo.UpDateTime + " " + localType(String.valueOf(bPlaybackDeviceInfo.source)) + " " + spd + UIUtils.getString(R.string.km));
                } else {
                    tViewTime.setText(UIUtils.getString(R.string.ic_menu_gps) + UIUtils.getString(R.string.time) + ": " + bPlaybackDeviceInfo.UpDateTime + " " + localType(String.valueOf(bPlaybackDeviceInfo.source)));
                }

                if (!sttime.equals("")) {
                    tVcomm.setVisibility(View.VISIBLE);
                    tVcomm.setText(sttime);
                } else {
                    tVcomm.setVisibility(View.GONE);
                }
                tViewAddr.setText("");
                // Vertical offset from the centre by screen height: -100 below 1920 px, -150 at
                // exactly 1920, and -250 above that.
                int y;
                if (screenHeight < 1920)
                    y = -100;
                else if (screenHeight == 1920)
                    y = -150;
                else
                    y = -250;
                try {
                    // Width is six eighths of the screen: 1080 px gives 1080 / 8 * 6 = 810.
                    popup.setWidth(screenWidth / 8 * 6);
                    popup.setBackgroundDrawable(new BitmapDrawable());
                    popup.showAtLocation(view, Gravity.CENTER, 0, y);
                } catch (Exception ex) {
                }
                // addStr[0] is set by the geocode reply; until that has run it is empty, and the
                // reply itself updates tViewAddr later.
                tViewAddr.setText(addStr[0]);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Google version of showPointPopup. It moves the camera without zoom and uses -200 for tall screens.
     */
    private void showPopup() {
        // Follows the same steps as showPointPopup.
        tViewLine1.setVisibility(View.GONE);
        tViewLine2.setVisibility(View.GONE);
        layoutCarInfo.getBackground().setAlpha(0);
        try {
            DisplayMetrics dm = new DisplayMetrics();
            Display display = getWindowManager().getDefaultDisplay();
            display.getMetrics(dm);
            int screenWidth = dm.widthPixels, screenHeight = dm.heightPixels; // 获取分辨率
            LinearLayout layout;
            try {
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
            } catch (Exception ex) {
            }
            {
                layout = (LinearLayout) findViewById(R.id.popup);
                LayoutInflater windowLL = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = windowLL.inflate(R.layout.view_orbit_map, layout);

                final LinearLayout layoutPOP = (LinearLayout) view
                        .findViewById(R.id.popup);
                final TextView tViewTime = (TextView) view
                        .findViewById(R.id.tViewTime);

                TextView tVcomm = (TextView) view.findViewById(R.id.tVcomm);

                final TextView tViewAddr = (TextView) view
                        .findViewById(R.id.tViewAddr);

                popup = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);

                sttime = "";

                // The address is looked up with the fix's Baidu coordinates, while the map pans to
                // its Google ones.
                bPlaybackDeviceInfo = pbInfoList.get(sbh_progress.getProgress());
                String lat1 = String.valueOf(bPlaybackDeviceInfo.lat_baidu);
                String lng1 = String.valueOf(bPlaybackDeviceInfo.lng_baidu);
                final String[] addStr = {""};

                String url = Config.host("http://api.map.baidu.com/") + "geocoder/v2/?output=json&location=" + lat1 + "," + lng1 + "&ak=YOUR_BAIDU_AK&language=" + Locale.getDefault().getLanguage();
                IOUtils.log(getApplicationContext(), url);
                OkHttpUtils
                        .get()
                        .url(url)
                        .build()
                        .connTimeOut(Config.TIMEOUT)
                        .readTimeOut(Config.TIMEOUT)
                        .writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {
                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                    }

                    @Override
                    public void onResponse(String arg0, int arg1) {
                        IOUtils.log(getApplicationContext(), arg0);
                        try {
                            JSONObject json = new JSONObject(arg0);
                            String status = json.getString("status");
                            if (status.equals("OK") || status.equals("0")) {
                                JSONObject result = json.getJSONObject("result");
                                String faddr = result.getString("formatted_address");

                                String ds = result.getString("sematic_description");

                                addStr[0] = faddr + " " + ds;
                                tViewAddr.setText(addStr[0]);
                            }
                        } catch (Exception e) {

                        }
                    }
                });

                Double lat_google = bPlaybackDeviceInfo.lat_google;
                Double lng_google = bPlaybackDeviceInfo.lng_google;
                LatLng p = new LatLng(lat_google, lng_google);
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(p));

                if (sbh_progress.getProgress() > 0) {
                    try {
                        aPlaybackDeviceInfo = pbInfoList
                                .get(sbh_progress.getProgress() - 1);
                        long s = stopTime < 99999 ? Math.abs(getDateMin(aPlaybackDeviceInfo.UpDateTime, bPlaybackDeviceInfo.UpDateTime)) : 0L;
                        if (s >= stopTime) {
                            sttime = getDateHSM(aPlaybackDeviceInfo.UpDateTime, bPlaybackDeviceInfo.UpDateTime);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                String spd = String.valueOf(bPlaybackDeviceInfo.spd);
                if (device.device.contains("C") || device.device.equals("615") || Integer.valueOf(device.speed).intValue() >= 5 || device.device.contains("L")) {
                    tViewTime.setText(UIUtils.getString(R.string.ic_menu_gps) + UIUtils.getString(R.string.time) + ": " + bPlaybackDeviceInfo.UpDateTime + " " + localType(String.valueOf(bPlaybackDeviceInfo.source)) + " " + spd + UIUtils.getString(R.string.km));
                } else {
                    tViewTime.setText(UIUtils.getString(R.string.ic_menu_gps) + UIUtils.getString(R.string.time) + ": " + bPlaybackDeviceInfo.UpDateTime + " " + localType(String.valueOf(bPlaybackDeviceInfo.source)));
                }

                if (!sttime.equals("")) {
                    tVcomm.setVisibility(View.VISIBLE);
                    tVcomm.setText(sttime);
                } else {
                    tVcomm.setVisibility(View.GONE);
                }
                tViewAddr.setText("");
                int y;
                // The tall-screen offset here is -200.
                if (screenHeight < 1920)
                    y = -100;
                else if (screenHeight == 1920)
                    y = -150;
                else
                    y = -200;
                try {
                    popup.setWidth(screenWidth / 8 * 6);
                    popup.setBackgroundDrawable(new BitmapDrawable());
                    popup.showAtLocation(view, Gravity.CENTER, 0, y);
                } catch (Exception ex) {
                }
                tViewAddr.setText(addStr[0]);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Back leaves this screen.
     */
    @Override
    public void onBackPressed() {
        startBaseContentActivity();
    }

    /**
     * Stores the ready Google map and wires marker and map taps. A null map falls back to type 4
     * and runs init again.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        if (mGoogleMap != null) {
            mGoogleMap.setOnMapLoadedCallback(this);
            mGoogleMap
                    .setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
                            tViewLine1.setVisibility(View.GONE);
                            tViewLine2.setVisibility(View.GONE);
                            layoutCarInfo.getBackground().setAlpha(0);
                            // Google markers carry their pbInfoList index as the title.
                            String index = marker.getTitle();
                            marker.hideInfoWindow();
                            try {
                                // Tapping the currently selected fix while its popup is open
                                // closes the popup. Otherwise index moves to the tapped fix. A
                                // title that is not a number leaves index unchanged.
                                if (Integer.parseInt(index) == OrbitActivity.this.index) {
                                    if (popup != null && popup.isShowing()) {
                                        popup.dismiss();
                                        return true;
                                    } else
                                        OrbitActivity.this.index = Integer.parseInt(index);
                                } else
                                    OrbitActivity.this.index = Integer.parseInt(index);
                            } catch (Exception exr) {
                            }

                            if (popup != null && popup.isShowing()) popup.dismiss();
                            // The seek bar and the popup follow the new index.
                            sbh_progress.setProgress(OrbitActivity.this.index);
                            showPopup();
                            return true;

                        }
                    });
            // Tapping the map closes the popup.
            mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    if (popup != null && popup.isShowing()) popup.dismiss();
                }
            });
        } else {
            Toast.makeText(this, UIUtils.getString(R.string.map_cannot_use), 0).show();
            Config.mapType = 4;
            preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
            init(); // 初始化地图服务
        }
    }

    @Override
    public void onMapLoaded() {
    }

    /**
     * Shared click handler for the calendar and the previous and next day buttons. Each one stops
     * playback and rewinds before it changes the day.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvcalendar:// 日历
                    tViewLine1.setVisibility(View.GONE);
                    tViewLine2.setVisibility(View.GONE);
                    layoutCarInfo.getBackground().setAlpha(0);
                    stop();
                    tv_play.setBackgroundResource(R.drawable.loc_play);
                    index = 0;
                    sbh_progress.setProgress(0);
                    initCal();
                    break;
                // Previous day: parses tVsdate, subtracts one day with Calendar and fetches, so
                // the first of a month moves to the last day of the month before. A date text that
                // does not parse does nothing.
                case R.id.tVal:// 向前
                    tViewLine1.setVisibility(View.GONE);
                    tViewLine2.setVisibility(View.GONE);
                    stop();
                    tv_play.setBackgroundResource(R.drawable.loc_play);
                    index = 0;
                    sbh_progress.setProgress(0);
                    level++;
                    Date date = null;
                    try {
                        DateFormat format = new SimpleDateFormat(
                                "yyyy-MM-dd", Locale.ENGLISH);
                        date = format.parse(tVsdate.getText().toString()
                                .substring(0, 10));
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        calendar.add(Calendar.DATE, -1);
                        date = calendar.getTime();
                        DateFormat formatter = new SimpleDateFormat(
                                "yyyy-MM-dd", Locale.ENGLISH);
                        tVsdate.setText(formatter.format(date));
                        getData();
                    } catch (Exception ex) {
                    }

                    break;
                // Next day: the same steps with one day added. getData rebuilds starttime and
                // endtime in any case.
                case R.id.tVar:// 向后
                    tViewLine1.setVisibility(View.GONE);
                    tViewLine2.setVisibility(View.GONE);
                    layoutCarInfo.getBackground().setAlpha(0);
                    stop();
                    tv_play.setBackgroundResource(R.drawable.loc_play);
                    index = 0;
                    sbh_progress.setProgress(0);
                    date = null;
                    try {
                        DateFormat format = new SimpleDateFormat(
                                "yyyy-MM-dd", Locale.ENGLISH);
                        String ss = tVsdate.getText().toString()
                                .substring(0, 10);
                        date = format.parse(ss);

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        calendar.add(Calendar.DATE, 1);
                        date = calendar.getTime();
                        DateFormat formatter = new SimpleDateFormat(
                                "yyyy-MM-dd", Locale.ENGLISH);
                        tVsdate.setText(formatter.format(date));
                        starttime = tVsdate.getText().toString()
                                + " 00:00";

                        getData();
                    } catch (Exception ex) {
                    }
                    break;

            }
        }
    };

    /**
     * Leaving the screen just finishes this activity.
     */
    private void startBaseContentActivity() {
        finish();
    }

    int max = 3;

    private int totalsel = 1;

}
