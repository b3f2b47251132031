/*
 * Replays one device's recorded track for a single day on a Google map, with Baidu drawing and
 * playback used wherever Config.mapType is 1. onCreate hands map types 4 and 1 to other
 * activities, takes the day from the device's last GPS report, and getData turns the date label
 * into a 00:00 to 23:59 window. read_data fetches the route JSON, DelData thins the points and
 * reports the dropped ones to the server, and orbitdata filters what remains into pbInfoList,
 * which DrawGoogle or DrawBaidu draws. Playback runs on a java.util.Timer. Each tick advances the
 * shared index, and the Google path posts its map changes to the main-thread handler by message
 * code. STATE, index, pointCount and the seek bar progress are shared by the play button, the
 * timer task, the seek bar and marker clicks, and stop() resets them.
 */
package com.melvidor.gps365.menuact;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.melvidor.gps365.R;
import com.melvidor.gps365.adapter.LvAdapter;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.bean.PlaybackDeviceInfo;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.widget.SeekBarHint;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import android.content.Intent;
import android.os.Bundle;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.base.BaseContentActivity;
import com.melvidor.gps365.util.DateUtil;
import com.melvidor.gps365.widget.MProgressDilog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.baidu.mapapi.utils.DistanceUtil;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.net.URLEncoder;
import okhttp3.Call;
import org.json.JSONArray;
import org.json.JSONObject;
import android.graphics.Color;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.OverlayOptions;
import com.google.android.gms.maps.model.LatLngBounds;
import java.text.ParseException;
import com.melvidor.gps365.util.DrawableUtil;
import java.io.File;
import java.util.TimerTask;
import static com.baidu.mapapi.map.BitmapDescriptorFactory.fromBitmap;
import static com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource;
import android.graphics.Bitmap;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import com.baidu.mapapi.map.MapPoi;
import com.google.android.gms.maps.MapFragment;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup;

/**
 * Implements the Google map ready and loaded callbacks, and one SeekBar listener that serves two
 * bars. sbh_progress picks the track point and spp_progress sets the playback speed;
 * onStopTrackingTouch tells them apart by view id.
 */
public class OrbitGGActivity extends BaseActivity implements GoogleMap.OnMapLoadedCallback, SeekBar.OnSeekBarChangeListener, OnMapReadyCallback  {
    private ProgressBar progress;
    private TextView tvback;
    /**
     * Track position bar. orbitdata sets its max to pointCount-1, so its progress is a direct
     * index into pbInfoList. The playback ticks, the seek handler, the marker clicks and both
     * popups all read it or write it.
     */
    SeekBarHint sbh_progress;
    private TextView tv_play;
    private TextView tvcalendar;
    private TextView tv_Route;
    private LinearLayout layoutCarInfo;
    private TextView tVtxt;
    private TextView tVtxt2;
    private TextView tViewBack;
    private TextView tv_in;
    private TextView tv_out;
    private TextView tv_stop;
    TextView tvvTitle;
    private TextView tVar;
    private TextView tVal;
    private TextView tVsdate;
    private TextView tVstop;

    private TextView tVLINE;
    private TextView tVLBS;

    int level = 0;
    /**
     * Number of source 1 points in pbInfoList, recounted by orbitdata on every rebuild. The tVLBS
     * toggle only flips lbs when this is above 1, and updateTimer5 resets it to 0.
     */
    int gpspt = 0;
    int err = 0;
    private String uptime = "null";

    /**
     * Its meaning changes along the load path. DelData sets it to points.size(), then orbitdata
     * replaces it with pbInfoList.size(). Drawing, playback and the seek bar all loop up to it
     * over pbInfoList, so it must not exceed that list's size when they run.
     */
    private int pointCount = 0;

    private ArrayList<String> tlist;
    private int checkNum;
    private List<DeviceInfo> carlist;

    private LvAdapter lvAdapter;
    ListView lvTest;

    private AlertDialog dialog;

    /**
     * Set back to 1 by orbitdata and incremented when a Google playback reaches its last point.
     * BaiduPlay adds trail segments and pins only while it is 1.
     */
    private int playtime = 1;

    private DeviceInfo device;

    /**
     * Route mode flag, toggled by tv_Route. When true, DrawGoogle and DrawBaidu draw every pin and
     * segment up front, and the playback ticks draw no trail. When false, only the start and end
     * markers are drawn at first, and the ticks draw the trail as the car moves.
     */
    private boolean drawlinefrist = false;
    /**
     * Lets DrawBaidu switch route mode on by itself once, the first time it draws a track of more
     * than one point. After that only tv_Route changes drawlinefrist.
     */
    private boolean frist = true;

    /**
     * Set to true once the request for the list of days with data has answered. From then on
     * initCal opens CalActivity directly without asking the server again. A failed request sets it
     * back to false.
     */
    private boolean mdata = false;

    /**
     * Marker and line mode. Lines are drawn when it is 2 or 3. DrawGoogle in route mode adds
     * source pins only for 1, while DrawBaidu and the playback ticks add pins for any value except
     * 2. The tVLINE button switches it between 1 and 3.
     */
    private int showType = 3;

    private MapView map;

    private String selimei;

    /**
     * Multiplier for the timer period in milliseconds, where the period is speedType *
     * speedTypetime. The spp_progress bar sets it to 100 minus its progress, limited to 1..100, so
     * moving the bar right plays faster. The speed dialog sets it to 1, 50 or 100.
     */
    private int speedType = 50;

    /**
     * Per-track factor chosen from the point count each time playback starts, so that longer
     * tracks tick faster. The tables differ slightly between the Google and Baidu players.
     */
    private int speedTypetime = 3;

    View view = null;

    Marker marker;

    private int sel = 1;

	/**
	 * Query window as yyyy-MM-dd HH:mm strings. getData rebuilds both from tVsdate, and ":00" is
	 * appended before they reach update and the server.
	 */
	private String starttime = null;
	private String endtime = null;

    // 播放图标
    BitmapDescriptor mBlueTexture = BitmapDescriptorFactory
        .fromAsset("green_arrow.png");
    BitmapDescriptor mGreenTexture = BitmapDescriptorFactory
        .fromAsset("green_arrow.png");
    BitmapDescriptor mRedTexture = BitmapDescriptorFactory
        .fromAsset("green_arrow.png");
    BitmapDescriptor mPurpleTexture =BitmapDescriptorFactory
        .fromAsset("green_arrow.png");
    /**
     * Baidu polyline textures selected by the index values 0..3 passed through textureIndex.
     * onCreate fills it with four entries, so every index that DrawBaidu and BaiduPlay put into
     * their colour lists has a texture.
     */
    List<BitmapDescriptor> textureList = new ArrayList<BitmapDescriptor>();

    private List<BitmapDescriptor> runBitmap = new ArrayList<BitmapDescriptor>();
    private Polyline dpolyline1 = null;

    private Context mContext = null;
    private RelativeLayout layoutGoogleMap = null;
    private GoogleMap mGoogleMap = null;

    private MapView baiduMapView = null;
    private BaiduMap mBaiduMap;

    /**
     * Moving car marker on the Baidu map. Each BaiduPlay tick removes it and adds a new one at the
     * current point.
     */
    private com.baidu.mapapi.map.Marker locBmarker = null;
    /**
     * Moving car marker on the Google map. The handler removes the previous one before it adds a
     * new one on MSG_MAP_MARKER_OPTION, so at most one car marker is shown at a time.
     */
    private com.google.android.gms.maps.model.Marker locGmarker = null;

    /**
     * Pins added through MSG_MAP_MARKER_PIN_OPTION are collected here as well as on the map.
     * GooglePlay clears the list when a playback starts; the markers themselves stay on the map.
     */
    private List<com.google.android.gms.maps.model.Marker> mGoogleMarkerList = new ArrayList<com.google.android.gms.maps.model.Marker>();

    /**
     * Raw response of the last route request that contained "source". It is set to empty when a
     * response lacks that text.
     */
    private String OrbitData = "";

    /**
     * 0 idle, 1 playing, 2 paused. The play button pauses from 1. From 0 it restarts from the
     * first point, and from 2 it resumes at index unless the bar sits at its max.
     */
    private int STATE=0;
    private int refreshTime=10;//刷新时间
    /**
     * Minimum gap in minutes between two consecutive points for the second one to get a stop icon.
     * 99999 means no stop marking, and the Baidu draw and the playback ticks then skip the time
     * comparison entirely.
     */
    private int stopTime=99999;//停留时间
    /**
     * Taken from device.overspeed in onCreate. A segment counts as overspeed only when speed_limit
     * is positive and the point's spd is at or above it.
     */
    int speed_limit=999;

    /**
     * Tracks whether the normal or the satellite layer is shown; tViewBaise flips it.
     */
    private boolean isNormalMapType = true;

    /**
     * Date and start and end times that are passed into the picker dialogs and filled by their
     * listeners.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;

    private int mEHour;
    private int mEMinute;

    private int w;
    private int h;

    /**
     * Zoom level kept by the zoom buttons and used by setMapOverLay. On Google each button first
     * copies the camera's real zoom into it, so pinch zooms are not lost.
     */
    private int zoom = 16;

    /**
     * Current playback position in pbInfoList. The timer thread advances it, and the seek bar, the
     * marker clicks and stop() set it from the main thread.
     */
    private int index = 0;
    /**
     * Playback timer. Pause, stop, a seek, a speed change during play, onDestroy and the end of a
     * track all cancel it and set it to null.
     */
    Timer timer = null;

    /**
     * Distance built up tick by tick from MapUtil.getDistance between consecutive points. The info
     * bar shows it rounded to two decimals and the finish dialog to three, both labelled in km.
     */
    private double totalDistance = 0;
    private int mins = 0;
    /**
     * Times of the first and latest played points, shown in the finish dialog. A seek or a new day
     * sets the start to null, so the next tick records it again.
     */
    private String recordStartTime = null;
    private String recordEndTime = null;

    /**
     * Points that are actually drawn and played. orbitdata rebuilds it from points, keeping every
     * point when lbs is true and only source 1 points otherwise.
     */
    private List<PlaybackDeviceInfo> pbInfoList = new ArrayList<PlaybackDeviceInfo>();

    private TextView tViewLineB = null;
    /**
     * All points kept by DelData for the current day. The toggle buttons restore pointCount to its
     * size before they refilter it through orbitdata.
     */
    List<PlaybackDeviceInfo> points=null;

    /**
     * Window and IMEI of the last route request that contained "source". getData compares against
     * them to replay cached points without a request. updateTimer5 clears the two times, which
     * forces the next getData to fetch again.
     */
    String lastst="";
    String lastet="";
    String lastimei="";
    /**
     * When false, orbitdata keeps only points with source 1. The tVLBS button toggles it, but only
     * when the track has more than one GPS point.
     */
    Boolean lbs=true;

    /**
     * Ids for the platform's showDialog and onCreateDialog mechanism. SHOW_DATAPICK is the
     * saleHandler message that opens the date dialog.
     */
    private static final int SHOW_DATAPICK = 0;
    private static final int DATE_DIALOG_ID = 1;
    private static final int TIME_SHOW_DATAPICK = 3;
    private static final int S_TIME_DIALOG_ID = 4;
    private static final int E_TIME_DIALOG_ID = 6;
    private static final int STOP_TIME_DIALOG_ID = 7;
    private static final int SPEED_TYPE_DIALOG_ID = 8;

    //布局控件
    TextView tViewStartDate = null;
    TextView tViewEndDate = null;
    TextView tViewStopTime = null;
    TextView tViewBaise = null;
    TextView tViewLine1 = null;
    TextView tViewLine2 = null;

    TextView tViewSpeedType = null;
    SeekBarHint spp_progress;

    /**
     * Scratch current and previous points, shared by drawing, the playback ticks and the popups.
     * Because they are fields, a tick on the timer thread and a popup on the main thread both
     * overwrite them.
     */
    PlaybackDeviceInfo aPlaybackDeviceInfo;
    PlaybackDeviceInfo bPlaybackDeviceInfo;

    TextView tv_show;

    /**
     * Message codes that the timer ticks and drawing code send to handler, so that Google map and
     * view changes run on the main thread.
     */
    private static final int MSG_TOP_BAR = 1;
    private static final int MSG_MAP_POLYGON_OPTION = 2;
    private static final int MSG_MAP_MARKER_OPTION = 3;
    private static final int MSG_MAP_MOVE_CARMERA = 4;
    private static final int MSG_MAP_STOP_MARKER_OPTION = 5;
    private static final int MSG_MAP_FINISH = 6;//回放结束
    private static final int MSG_MAP_SOURCE_ICON = 7;
    private static final int MSG_MAP_MARKER_PIN_OPTION = 8;
    private static final int MSG_MAP_MARKER_REMOVE = 9;

    /**
     * Created on the main thread with the default constructor, so it runs there. It applies the
     * map and view changes posted by the ticks and DrawGoogle, and it also runs the delayed
     * runnables below.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Recentres on the point passed in but keeps whatever zoom the user has set.
                case MSG_MAP_MOVE_CARMERA:
                    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        (LatLng)msg.obj,
                        mGoogleMap.getCameraPosition().zoom));
                    break;
                case MSG_MAP_POLYGON_OPTION:
                    mGoogleMap.addPolyline((PolylineOptions) msg.obj);
                    break;
                // Removing the previous car marker first means one car marker moves along the
                // track instead of a trail of car icons piling up.
                case MSG_MAP_MARKER_OPTION:
                    if (locGmarker != null) {
                        locGmarker.remove();
                        locGmarker = null;
                    }
                    locGmarker = mGoogleMap.addMarker((MarkerOptions) msg.obj);
                    break;
                case MSG_MAP_STOP_MARKER_OPTION:
                    mGoogleMap.addMarker((MarkerOptions) msg.obj);
                    break;
                // End of playback. The car marker is removed, the play icon comes back, and a
                // summary of start, end and distance is shown. The distance is rounded to three
                // decimals, so 12.34567 becomes Math.round(12345.67) / 1000.0 = 12.346 km.
                case MSG_MAP_FINISH:
                    if (locGmarker != null) {
                        locGmarker.remove();
						locGmarker = null;
                    }
                    tv_play.setVisibility(View.VISIBLE);
                    tv_play.setBackgroundResource(R.drawable.loc_play);
                    String strMdg = UIUtils.getString(R.string.start_time)+":"
                            + recordStartTime;
                    strMdg += "\n"+UIUtils.getString(R.string.end_time)+":"
                            + recordEndTime;
                    strMdg += "\n"+UIUtils.getString(R.string.distance)+":"
                            + Math.round(totalDistance * 1000) / 1000.0 + "km";

                    AlertDialog ad = new AlertDialog.Builder(OrbitGGActivity.this)
                            .setTitle(UIUtils.getString(R.string.playback_finish))
                            .setMessage(strMdg).setCancelable(false)
                            .setPositiveButton(UIUtils.getString(R.string.submit),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int i) {
                                            dialog.cancel();
                                        }
                                    }).show();

                    ad.show();

                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    break;
                case MSG_TOP_BAR:

                    // Slot 0 of the array is never read. Slot 1 is the speed or status line and
                    // slot 2 is the time line; both senders build the array in this order.
                    String s[] = (String[]) msg.obj;
                    tViewLine1.setText(s[1]);
                    tViewLine2.setText(s[2]);
                    tViewLine1.setVisibility(View.VISIBLE);
                    tViewLine2.setVisibility(View.VISIBLE);
                    layoutCarInfo.getBackground().setAlpha(180);//0~255透明度值
                    break;
                // Pins are kept in mGoogleMarkerList as well as on the map, while the car marker
                // in the previous case replaces itself.
                case MSG_MAP_MARKER_PIN_OPTION:
                    mGoogleMarkerList.add(mGoogleMap.addMarker((MarkerOptions) msg.obj));
                    break;
                case MSG_MAP_MARKER_REMOVE:
                    if (locGmarker != null) {
                        locGmarker.remove();
						locGmarker = null;
                    }
                    break;

            }
            super.handleMessage(msg);
        }

    };

    CheckBox item_cb;
    TextView item_tv;

    private PopupWindow popup = null;

    private View layout;

    /**
     * Posted by DrawGoogle when its argument is 2. It draws the track once more with argument 5,
     * which posts nothing further, so the track is drawn twice about 100 ms apart.
     */
    private Runnable updateTimer2 = new Runnable() {
        public void run() {
            handler.removeCallbacks(updateTimer2);

            DrawGoogle(5);
        }
    };

    /**
     * Zooms out relative to the current camera. The integer part minus one is clamped to 17 when
     * above it, and otherwise one more level is taken off. For example zoom 15.6 gives 14 and then
     * animates to 13, while zoom 20 gives 19 and animates to 17.
     */
    private Runnable updateTimer6 = new Runnable() {
        public void run() {
            handler.removeCallbacks(updateTimer6);

            int zoom = (int)mGoogleMap.getCameraPosition().zoom - 1;

            if (zoom > 17) {
                mGoogleMap.animateCamera(CameraUpdateFactory
                    .zoomTo(17));
            } else {
                mGoogleMap.animateCamera(CameraUpdateFactory
                    .zoomTo(zoom - 1));
            }
        }
    };

    /**
     * Redraws the whole track after tv_Route changes route mode, or after DrawBaidu turns route
     * mode on by itself.
     */
    private Runnable routeTimer = new Runnable() {
        public void run() {
            handler.removeCallbacks(routeTimer);
            if (Config.mapType == 1) {
                DrawBaidu();
            } else {
                DrawGoogle(1);
            }
        }
    };

    /**
     * Reason code read by updateTimer5. Values 2 and 12 show nothing, 10 also resets playback to
     * the start, and every other value shows the gps_err toast.
     */
    int mode=0;

    /**
     * Shared notice path, posted 100 ms after the calling code sets mode. After any toast it
     * zeroes gpspt and posts updateTimer10. It then clears lastst and lastet, so the next getData
     * requests from the server instead of replaying cached points.
     */
    private Runnable updateTimer5 = new Runnable() {
        public void run() {
            handler.removeCallbacks(updateTimer5);
            if (mode != 2 && mode != 12) {
                if (mode == 8) {
                    Toast.makeText(
                        OrbitGGActivity.this,
                        UIUtils.getString(R.string.gps_err),
                        Toast.LENGTH_LONG).show();
                } else if (mode == 10) {
                    Toast.makeText(
                        OrbitGGActivity.this,
                        UIUtils.getString(R.string.gps_err),
                        Toast.LENGTH_LONG).show();
                    tv_play.setBackgroundResource(R.drawable.loc_play);
                    STATE = 0;
                    index = 0;
                    sbh_progress.setProgress(0);
                } else {
                    Toast.makeText(
                        OrbitGGActivity.this,
                        UIUtils.getString(R.string.gps_err),
                        Toast.LENGTH_LONG).show();
                }
            }
            // These steps run for every mode, including 2 and 12, which show no toast.
            gpspt = 0;
            handler.postDelayed(updateTimer10, 100);
            lastst = "";
            lastet = "";
        }
    };

    private Runnable updateTimer10 = new Runnable() {
        public void run() {
            // Cancels any updateTimer5 that is still pending, so a notice queued just before this
            // runs is dropped.
            handler.removeCallbacks(updateTimer5);
            try {
                // only the visibility is read here; nothing is changed
                if (gpspt > 1) {
                    tVLBS.getVisibility();
                } else {
                    tVLBS.getVisibility();
                }

                if (pointCount > 1) {
                    if (device.device.equals("605")
                        || device.device.equals("615")
                        || device.device.contains("C")
                        || device.device.contains("L")) {
                        tVLINE.getVisibility();
                    } else {
                        tVLINE.getVisibility();
                    }
                } else {
                    tVLINE.getVisibility();
                }
            } catch (Exception e) {

            }

        }
    };

    /**
     * Restarts playback after the speed bar changed during play. The new timer uses the updated
     * speedType, and index is left where it was, so play continues from the same point.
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
     * Only stores the picked date. Nothing is reloaded here, and the date label is not changed.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int month, int day) {
            mYear = year;
            mMonth = month;
            mDay = day;
        }
    };

    /**
     * Stores the start time and writes it as HH:mm through updateTimeDisplay(0).
     */
    private TimePickerDialog.OnTimeSetListener mSTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            mHour = hourOfDay;
            mMinute = minute;
            updateTimeDisplay(0);
        }
    };

    /**
     * Stores the end time and writes it as HH:mm through updateTimeDisplay(1).
     */
    private TimePickerDialog.OnTimeSetListener mETimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            mEHour = hourOfDay;
            mEMinute = minute;
            updateTimeDisplay(1);
        }
    };

    /**
     * Opens the date dialog when it receives SHOW_DATAPICK.
     */
    Handler saleHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SHOW_DATAPICK) {
                showDialog(DATE_DIALOG_ID);
            }
        }
    };

    private String sttime = "";

    int max = 3;

    private int totalsel = 1;

    /**
     * Handles the previous-day, calendar and next-day buttons. Each hides the info bar, stops
     * playback and puts the seek bar back to 0 before the day changes, so no tick runs against a
     * list that is about to be rebuilt.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tVal://昨天
                    tViewLine1.setVisibility(View.GONE);
                    tViewLine2.setVisibility(View.GONE);
                    stop();
                    tv_play.setBackgroundResource(R.drawable.loc_play);
                    index = 0;
                    sbh_progress.setProgress(0);
                    level++;
                    try {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
                        // Only the first 10 characters, yyyy-MM-dd, are parsed, so a label that
                        // also carries a time still works. A parse failure is swallowed and the
                        // day stays as it is.
                        Date curDate = format.parse(tVsdate.getText().toString().substring(0,10));
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(curDate);
                        // Calendar.add carries across months and years, so the first day of a
                        // month becomes the last day of the previous month.
                        calendar.add(Calendar.DATE, -1);
                        curDate = calendar.getTime();

                        // The new day is written as yyyy-MM-dd, so the next click can
                        // still take the first 10 characters.
                        tVsdate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(curDate));
                        // getData rebuilds the window from the new label and may replay cached
                        // points if the same day and device were the last loaded.
                        getData();

                    }catch(Exception e){

                    }
                    break;
                // The calendar button and the date label do the same thing. The first use fetches
                // the days with data before CalActivity opens.
                case R.id.tvcalendar:
                    tViewLine1.setVisibility(View.GONE);
                    tViewLine2.setVisibility(View.GONE);
                    layoutCarInfo.getBackground().setAlpha(0);
                    stop();
                    tv_play.setBackgroundResource(R.drawable.loc_play);
                    index = 0;
                    sbh_progress.setProgress(0);
                    initCal();
                    break;
                // Next-day button, the mirror of the previous-day case; it also dims the info
                // bar's background.
                case R.id.tVar://明天
                    tViewLine1.setVisibility(View.GONE);
                    tViewLine2.setVisibility(View.GONE);
                    layoutCarInfo.getBackground().setAlpha(0);
                    stop();
                    tv_play.setBackgroundResource(R.drawable.loc_play);
                    index = 0;
                    sbh_progress.setProgress(0);
                    try {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
                        Date curDate = format.parse(tVsdate.getText().toString().substring(0,10));
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(curDate);
                        calendar.add(Calendar.DATE, 1);
                        curDate = calendar.getTime();

                        tVsdate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(curDate));
                        starttime = tVsdate.getText().toString()+" 00:00";
                        getData();

                    }catch(Exception e){

                    }
                    break;

            }
        }
    };


    /**
     * Returns playback to idle. It dismisses the popup, cancels the timer, resets STATE and index
     * and shows tv_Route again. It leaves the seek bar alone, so callers that need it at 0 set it
     * themselves.
     */
    private void stop() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        tv_play.setBackgroundResource(R.drawable.loc_play);
        tv_Route.setVisibility(View.VISIBLE);
        STATE = 0;
        index = 0;
        // mBaiduMap is null on the Google path because init clears it there, so the call is
        // limited to map type 1.
        if (Config.mapType == 1) {
            mBaiduMap.hideInfoWindow();
        }
    }
    /**
     * Sets up the screen. Map types 4 and 1 go to their own activities, an expired device is sent
     * back, the buttons are wired, init prepares the maps, and GetDate starts loading the day of
     * the last GPS report. One second later route mode and the line mode are switched on by
     * simulated clicks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; the platform throws if content
        // has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Keeps the screen on while the track is shown and played.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.orbit);
        mContext = this;

        // These map types have their own track activities. This one finishes so that Back does not
        // return to an empty screen.
        if (Config.mapType == 4) {
            startActivityWithAnim(new Intent(mContext, OrbitAmapActivity.class));
            finish();
            return;
        }

        if (Config.mapType == 1) {
            startActivityWithAnim(new Intent(mContext, OrbitActivity.class));
            finish();
            return;
        }

        sbh_progress = (SeekBarHint) findViewById(R.id.sbh_progress);
        sbh_progress.setOnSeekBarChangeListener(this);
        spp_progress = (SeekBarHint) findViewById(R.id.spp_progress);
        spp_progress.setOnSeekBarChangeListener(this);

        // If reading the device or its overspeed throws, onCreate returns here with only the
        // layout and the two seek bars set up.
        device = MelviDorApplication.currentDevice;
        try {
            device = MelviDorApplication.currentDevice;
            speed_limit = device.overspeed;
        } catch (Exception e) {
            return;
        }

        Config.SELDATE = "";


        // MelviDorApplication.demo is true only for this one IMEI and false for any other device.
        if (device.imei == "200000000000001" || device.imei.equals("200000000000001")) {
            MelviDorApplication.demo = true;
        } else {
            MelviDorApplication.demo = false;
        }

        tvvTitle = (TextView) findViewById(R.id.tvvTitle);
        tvvTitle.setText(device.name);
        // A negative device.stop makes the toast show the expiry time and a renewal hint, and the
        // user is sent to BaseContentActivity instead of the track.
        if (device.stop < 0) {
            Toast.makeText(this, device.name + " "
                    + UIUtils.getString(R.string.expire_time) + ":"
                    + device.exp + "\n" + UIUtils.getString(R.string.renew),
                    Toast.LENGTH_SHORT).show();
            this.startActivityWithAnim(new Intent(this, BaseContentActivity.class));
            finish();
            return;
        }

        // The progress dialog is created here and again in init, and it starts hidden.
        mProgressDilog = new MProgressDilog(this);
        if (mProgressDilog != null) {
            mProgressDilog.dissmissProgressDilog();
        }
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());

        // The day comes from device.time through DateUtil.transform. If that throws or the result
        // is shorter than 10 characters, today's date is used instead.
        try {
            date = DateUtil.transform(device.time).substring(0, 10);
        } catch (Exception e) {
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());

        }
        // Initial full-day window. GetDate and getData replace it once the views exist.
        starttime = date + " 00:00";
        endtime = date + " 23:59";

        // Config.SELDATE holds the selected day as yyyy-MM-dd; read_data updates it on every
        // request.
        Config.SELDATE = date;


        tVal = (TextView) findViewById(R.id.tVal);
        tVal.setOnClickListener(onClickListener);
        tVar = (TextView) findViewById(R.id.tVar);
        tVar.setOnClickListener(onClickListener);
        tvcalendar = (TextView) findViewById(R.id.tvcalendar);
        tvcalendar.setOnClickListener(onClickListener);

        tVtxt = (TextView) findViewById(R.id.tVtxt);
        tVtxt2 = (TextView) findViewById(R.id.tVtxt2);

        tVLBS = (TextView) findViewById(R.id.tVLBS);
        // Switches between all points and GPS-only points. The change only takes effect through
        // orbitdata, which refilters points into pbInfoList.
        tVLBS.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggling lbs only matters with more than one GPS point. A loaded track is
                // re-rendered from points, with pointCount reset to its size.
                if (gpspt > 1) {
                    if (lbs) {
                        lbs = false;
                        tVLBS.setBackgroundResource(R.drawable.loc_off);
                    } else {
                        lbs = true;
                        tVLBS.setBackgroundResource(R.drawable.loc_on);
                    }
                    if ((pointCount > 1) && (pbInfoList.size() > 1)) {
                        pointCount = points.size();
                        orbitdata();
                    } else {
                        // Mode 2 shows no toast; updateTimer5 still clears the cached window so
                        // the next getData fetches again.
                        mode = 2;
                        handler.postDelayed(updateTimer5, 100);
                    }
                } else {
                    mode = 2;
                    handler.postDelayed(updateTimer5, 100);
                }
            }
        });

        tVLINE = (TextView) findViewById(R.id.tVLINE);
        // Switches showType between 1, which gives pins, and 3, which gives lines. A loaded track
        // is then redrawn from all kept points.
        tVLINE.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (pointCount > 1) {
                    // Any value below 2 goes to 3 with the "on" icon, and anything else goes to 1
                    // with the "off" icon. The delayed start in onCreate uses this to land on 3.
                    if (showType < 2) {
                        tVLINE.setBackgroundResource(R.drawable.loc_on);
                        showType = 3;
                    } else {
                        tVLINE.setBackgroundResource(R.drawable.loc_off);
                        showType = 1;
                    }

                    if ((pointCount > 1) && (pbInfoList.size() > 1)) {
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

        tVstop = (TextView) findViewById(R.id.tVstop);
        // Opens the stop-marking picker. The current stopTime selects the checked row, and a value
        // not in the list leaves row 0 checked.
        tVstop.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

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
                    default:
                        break;
                }
                // Rows 0..3 map to stopTime 99999, 10, 30 and 60 minutes in the listener below.
                String[] regionSets = new String[]{"" + UIUtils.getString(R.string.none), "10" + UIUtils.getString(R.string.mins), "30" + UIUtils.getString(R.string.mins), "60" + UIUtils.getString(R.string.mins)};

                new AlertDialog.Builder(OrbitGGActivity.this)
                        .setTitle(UIUtils.getString(R.string.stop_remark))
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setSingleChoiceItems(
                                regionSets,
                                index,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {

                                        switch (which) {
                                            case 0:
                                                stopTime = 99999;
                                                break;
                                            case 1:
                                                stopTime = 10;
                                                break;
                                            case 2:
                                                stopTime = 30;
                                                break;
                                            case 3:
                                                stopTime = 60;
                                                break;
                                            default:
                                                break;
                                        }
                                        // pointCount is reset from points because orbitdata leaves
                                        // it at the filtered count. Without this, a redraw after
                                        // GPS-only filtering would read only the first entries of
                                        // points.
                                        if (points != null) {
                                            pointCount = points.size();
                                        }
                                        orbitdata();
                                        dialog.cancel();
                                    }
                                }).show();
            }
        });

        tVsdate = (TextView) findViewById(R.id.tVsdate);
        // Tapping the date label behaves like the calendar button.
        tVsdate.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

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

        tv_Route = (TextView) findViewById(R.id.tv_Route);
        // Toggles route mode and redraws the whole track 300 ms later through routeTimer. With one
        // point or none it only closes the popup and the progress dialog.
        tv_Route.setOnClickListener(new OnClickListener() {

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
                if (pointCount > 1) {
                    if (drawlinefrist) {
                        tv_Route.setBackgroundResource(R.drawable.loc_route_off);
                        drawlinefrist = false;
                    } else {
                        // Turning route mode on shows the progress dialog, and the redraw
                        // dismisses it once done.
                        mProgressDilog.showProgressDilog(" ");
                        tv_Route.setBackgroundResource(R.drawable.loc_route_on);
                        drawlinefrist = true;
                    }
                    handler.postDelayed(routeTimer, 300);
                }
            }
        });


        tv_in = (TextView) findViewById(R.id.tv_in);
        // On Google, zoom in only while the tracked zoom is below the map's maximum. The tracked
        // value is first copied from the camera so gestures are counted. On other map types the
        // Baidu map is stepped up by one level.
        tv_in.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Config.mapType == 2) {
                    if (mGoogleMap != null && mGoogleMap.getMaxZoomLevel() > zoom) {
                        zoom = (int) mGoogleMap.getCameraPosition().zoom;
                        zoom++;
                        mGoogleMap.animateCamera(CameraUpdateFactory.zoomIn());

                    }
                } else {
                    zoom += 1;
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(mBaiduMap.getMapStatus().zoom + 1.0F));
                }
            }
        });

        tv_play = (TextView) findViewById(R.id.tv_play);
        // Play and pause button. From STATE 1 it pauses. From 0 or 2 it starts or resumes, always
        // with at least two points loaded; otherwise mode 4 or 3 shows gps_err.
        tv_play.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }

                if (pointCount > 1) {
                    if (Config.mapType == 1) {
                        mBaiduMap.hideInfoWindow();
                    } else {
                        if (popup != null && popup.isShowing()) {
                            popup.dismiss();
                        }
                    }
                    // Pausing only cancels the timer. index keeps its value, so the next press
                    // resumes at the same point.
                    if (STATE == 1) {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        tv_play.setBackgroundResource(R.drawable.loc_play);
                        tv_Route.setVisibility(View.VISIBLE);
                        STATE = 2;
                    } else if ((STATE == 0) || (STATE == 2)) {
                        tv_play.setBackgroundResource(R.drawable.btn_pause);
                        // Restarts from the first point when idle or when the bar is at its end,
                        // and redraws the base track first. For example, paused at 40 of max 99
                        // resumes at index 40, while paused at 99 restarts at 0.
                        if ((sbh_progress.getProgress() == sbh_progress.getMax()) || (STATE == 0)) {
                            index = 0;
                            sbh_progress.setProgress(index);

                            if (Config.mapType == 1) {
                                DrawBaidu();
                            } else {
                                DrawGoogle(6);
                            }
                        }

                        if (pointCount > 0) {
                            tvvTitle.setText(device.name + "  (" + pointCount + ")");
                        } else {
                            tvvTitle.setText(device.name);
                        }

                        // A new timer starts from the current index. The Google and Baidu players
                        // differ in how they treat a resume; see the START handling in each.
                        if (pointCount > 1) {
                            if (Config.mapType == 1) {
                                BaiduPlay();
                            } else {
                                GooglePlay();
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

        tv_stop = (TextView) findViewById(R.id.tv_stop);
        // Stop button; see stop() for what it resets.
        tv_stop.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                stop();
            }
        });

        tv_out = (TextView) findViewById(R.id.tv_out);
        // Mirror of tv_in. On Google it zooms out while the tracked zoom is above the map's
        // minimum, and otherwise it steps the Baidu map down by one level.
        tv_out.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Config.mapType == 2) {
                    if (mGoogleMap != null && mGoogleMap.getMinZoomLevel() < zoom) {
                        zoom = (int) mGoogleMap.getCameraPosition().zoom;
                        zoom--;
                        mGoogleMap.animateCamera(CameraUpdateFactory.zoomOut());

                    }
                } else {
                    zoom += -1;
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(mBaiduMap.getMapStatus().zoom - 1.0F));
                }
            }
        });

        preferenceUtil.getString("userName");
        if (device.device.equals("605") || device.device.equals("615") || device.device.contains("C") || device.device.contains("L") || device.device.startsWith("818")) {
        }

        // init creates the maps and the progress dialog that the request started by GetDate will
        // use when its answer arrives.
        init();

        GetDate();
        // Four copies of the same texture fill indexes 0..3, so every value DrawBaidu and
        // BaiduPlay put into their colour lists resolves.
        textureList.add(mGreenTexture);
        textureList.add(mGreenTexture);
        textureList.add(mGreenTexture);
        textureList.add(mGreenTexture);

        // One second after start, showType is forced to 1 so that the tVLINE click flips it back
        // to 3 with the "on" icon. The tv_Route click then turns the route on. Both depend on the
        // track having loaded by then (pointCount > 1); otherwise they only post the mode 2 message.
        ViewUtils.runOnUiThreadDelayed(() -> {
            if (ActivityUtils.isActivityAlive(OrbitGGActivity.this)) {
                showType = 1;
                tVLINE.callOnClick();
                tv_Route.callOnClick();
            }
        }, 1000);
    }

    // Takes the date of the device's last GPS report as the query day, then loads the track.
    private void GetDate() {
        // device.gps is a comma-separated report whose first field is the report time. A null
        // value throws at split and is caught as mode 7, while the text "null" or "NULL" gives
        // mode 6.
        String gps = device.gps;
        level = 0;
        String[] ss;
        try {
            // Any playback still running is stopped before a new day is loaded.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            ss = gps.split(",");
            if (gps == null || gps.equals("null") || gps.equals(null) || gps.equals("NULL")) {
                mode = 6;
                handler.postDelayed(updateTimer5, 100);
                return;
            }
        } catch (Exception e) {
            mode = 7;
            handler.postDelayed(updateTimer5, 100);
            return;
        }
        try {
            // If DateUtil.transform returns "null", mode 5 is posted, but getData still runs with
            // whatever day the label already holds.
            String s = DateUtil.transform(ss[0]);
            if (!s.equals("null")) {
                String day = s.substring(0, 10);
                starttime = day + " 00:00";
                endtime = day + " 23:59";
                tVsdate.setText(day);
            } else {
                mode = 5;
                handler.postDelayed(updateTimer5, 100);
            }
            getData();
        } catch (Exception e) {
        }
    }

	/**
	 * Resumes the Baidu view if there is one. A day chosen in the calendar arrives through
	 * Config.ROUTERDATE as a 10-character yyyy-MM-dd value; it is used once, then cleared, and
	 * that day is loaded.
	 */
	@Override protected void onResume() {		
		super.onResume();				
		if (baiduMapView != null) {
			baiduMapView.onResume();
			baiduMapView.showZoomControls(false);
		}
		
		// Any other length, including the empty string left after use, skips this branch.
		if(Config.ROUTERDATE.length()==10){
			starttime = Config.ROUTERDATE+" 00:00";
			endtime = Config.ROUTERDATE+" 23:59";
			tVsdate.setText(Config.ROUTERDATE);
			Config.SELDATE = Config.ROUTERDATE;
			Config.ROUTERDATE = "";
			getData();
		} else if (mGoogleMap != null && pointCount > 1) {
			// onPause cleared the Google map, so a loaded track is drawn again on return.
			DrawGoogle(1);
		}
	}
	
	/**
	 * Pauses the Baidu view and clears the Google map; onResume draws the track again.
	 */
	@Override protected void onPause() {
		super.onPause();
		if (baiduMapView != null) {
			baiduMapView.onPause();
		}
		
		if (mGoogleMap != null) {
			mGoogleMap.clear(); 
		}
	}
	/**
	 * Cancels the timer so no tick runs against views after the activity is gone.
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
	
	/**
	 * Starts a fresh load for st and et, which are full yyyy-MM-dd HH:mm:ss strings. With no
	 * network it only shows a toast and leaves the old points. Otherwise it clears the map and
	 * points and calls read_data.
	 */
	private void update(final String st, final String et) { 
		pointCount = 0;
		// isConnected returns "NULL" when no network is connected or when any step throws.
		if (isConnected().equals("NULL")) { 							
			Toast.makeText(this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_LONG).show();
		} else {
			if (Config.mapType == 1) {   
				try {
					mBaiduMap.clear(); 
				} catch(Exception e) {
           	  		
				}
			} else {   
				try {
					if (mGoogleMap != null) {
						mGoogleMap.clear();							
					}	
					if (locGmarker != null) {
						locGmarker.remove(); 
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
			}			
			// The list is emptied in place when it already exists and created on the first load.
			if (points != null) {
				points.clear();
			} else {					
				points = new ArrayList<PlaybackDeviceInfo>();
			}
			
			pointCount = 0;
			gpspt = 0;			
			read_data(st, et);   
		}
	}
	
	/**
	 * Returns "Wifi" for a connected Wi-Fi network, "GSM" for any other connected type, and "NULL"
	 * otherwise. With no active network getActiveNetworkInfo returns null, the isConnected() call
	 * throws, and the catch leaves "NULL".
	 */
	private String isConnected() {
		String netType = "NULL";   
		try { 
			ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager != null) { 
				// 该方法需要ACCESS_NETWORK_STATE权限
				NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();				
				if (networkInfo.isConnected()) {
					if (networkInfo != null 
							&& networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {						
						netType = "Wifi";    
					} else {						
						netType = "GSM";
					}
				}
			}
		} catch(Exception e) {				
		}		 
		return netType;
	}
	
	/**
	 * Requests the route for one window and passes any response containing "source" to DelData.
	 * Anything else gives mode 8 and clears OrbitData. A network error shows net_error and calls
	 * IOUtils.ChangeIP(22).
	 */
	private void read_data(final String star_time, final String end_time) {
		mProgressDilog.showProgressDilog(null);
		totalDistance = 0;
		mins = 0;
		pointCount = 0;
		tvvTitle.setText(device.name);  
		
		String url = null; 
		try {			
			// Both times are converted to UTC and URL-encoded, and tm carries the client's zone
			// from MapUtil.getzone. If building the URL throws, url stays null and the request
			// below is made with it.
			url = Config.SERVER_URL + "api_route.php" +
					"?imei=" + device.imei + "&sd=" +  
					URLEncoder.encode(DateUtil.zone2UTC(star_time), "UTF-8") + "&ed="+  
					URLEncoder.encode(DateUtil.zone2UTC(end_time), "UTF-8") + "&tm=" + MapUtil.getzone(this);
		} catch(Exception e) {			
		} 
		// The first 10 characters of the start, the yyyy-MM-dd part, become the selected day.
		Config.SELDATE = star_time.substring(0, 10);
		IOUtils.log(OrbitGGActivity.this, star_time + " " + end_time + "\n" + url);
		// Marks the request start. A response that arrives more than 3 seconds later also calls
		// IOUtils.ChangeIP(22).
		Config.logTime = System.currentTimeMillis();
		
		IOUtils.log(getApplicationContext(), url);				
		
		OkHttpUtils.get().url(url)
		.addHeader("User-Agent", Config.AGENT) 
		.build()
		.connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT)
		.execute(new StringCallback() {			
			@Override
			public void onError(Call arg0, Exception arg1, int arg2) {
				IOUtils.log(OrbitGGActivity.this, " onError ");
				if(mProgressDilog!=null) 					
					mProgressDilog.dissmissProgressDilog();					
				IOUtils.ChangeIP(22);
				Toast.makeText(OrbitGGActivity.this, UIUtils.getString(R.string.net_error),Toast.LENGTH_LONG).show();
			}
			
			@Override
			public void onResponse(String response, int id) {			
				IOUtils.log(getApplicationContext(), response);	
				if((System.currentTimeMillis() - Config.logTime)/1000 > 3) {
					IOUtils.ChangeIP(22);
				}
				IOUtils.log(OrbitGGActivity.this, response);
				try {
					if (response.indexOf("source") > -1) {
						err = 0;
						gpspt = 0;
						// The cache keys are recorded before parsing. If DelData then fails, mode
						// 11 reaches updateTimer5, which clears the two times again.
						lastst = star_time;
						lastet = end_time;
						lastimei = device.imei;								
						OrbitData = response; 									
						DelData(response); 
					} else {
						// Mode 8 shows gps_err, and updateTimer10 is posted twice on this path:
						// once directly and once from updateTimer5.
						OrbitData = "";		
						mode = 8;
						handler.postDelayed(updateTimer5, 100);       											
						gpspt = 0;
						handler.postDelayed(updateTimer10, 100);
					}
				} catch (Exception e) {														
					gpspt = 0;	  		            	 									
					handler.postDelayed(updateTimer10, 100);
					err++;	
					Toast.makeText(OrbitGGActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_LONG).show();
				}
				if(mProgressDilog!=null) 
					mProgressDilog.dissmissProgressDilog(); 
			}  
		});		
	}
	
	/**
	 * Parses the route JSON array into points, keeping a thinned set; the num of each dropped
	 * entry is collected in delnum and passed to DelDate. Any parse failure resets pointCount and the
	 * seek bar and posts updateTimer5 with mode 11.
	 */
	private void DelData(String Data) {  
		try { 			
			JSONArray json = new JSONArray(Data); 			
			 
			if (points != null) {
				points.clear();
			} else {					
				points = new ArrayList<PlaybackDeviceInfo>();
			}  
			
			int speed = 0, source = 0;
			
			// delnum collects the num of every dropped point as "num;" pairs. num and tme hold the
			// current entry's fields.
			String num = "", tme="", delnum="";		
			Double X = 0.0,Y = 0.0,Ix = 0.0,Iy = 0.0;
			Boolean IsAdd = false;
			int n=0;		
			String strPL = "";
			 
			Double dis = 0.0;
			JSONObject js;
			
			//过滤GPS数据逻辑			
			int netTypeLen = json.length();
			// One point or none cannot be replayed. Mode 10 shows gps_err and resets the play
			// button, index and seek bar.
			if (netTypeLen <= 1) {
				mode = 10;
				handler.postDelayed(updateTimer5, 100);
				return;
			}
			// stNum: num of the last kept point, lastSource: its source; delnum collects the nums of dropped points
			String stNum = "0",tme0 = "",lastSource = "";
			// 1 until the first point of a track with more than 3 points is taken; points are only merged when 0
			int noFilter = 1;
			
			// Every entry is read, but only entries with IsAdd set become PlaybackDeviceInfo
			// objects. The comparisons always use the last kept point (Ix, Iy, tme0, stNum,
			// lastSource), not the previous entry.
			for (int j = 0; j < netTypeLen; j++) {																
				IsAdd = false;										
				js = json.getJSONObject(j);
				if (js.has("source")) {  
					source = js.getInt("source");				
				} else {
					source = 0;											
				} 			
				
				if (js.has("deg")) {  
					js.getInt("deg");				
				}
				
				if (js.has("spd")) {  
					speed = js.getInt("spd");				
				} else {						
					speed = 0;							
				}
				if (js.has("num")) {  
					num = js.getString("num");				
				} else {
					num = "";							
				}    	                	                	
				
				if (js.has("updatetime")) {  
					tme = js.getString("updatetime");				
				} else {
					tme = "";							
				}
				// Coordinates come from the field for the active map, "baidu" for type 1 and
				// "google" otherwise, as "lat,lng" text. A missing field leaves strPL empty, and
				// parsing it below throws and aborts the whole parse with mode 11.
				try {
					if (Config.mapType == 1) {
						if (js.has("baidu")) {  
							strPL = js.getString("baidu");				
						} else {
							strPL = "";							
						}			
					} else {
						if (js.has("google")) {  
							strPL = js.getString("google");				
						} else {
							strPL = "";							
						}			
					}
				} catch(Exception e) {			
					strPL = "";
				}
				
				n++;						
				// The first point is always kept and becomes the first reference. Filtering is
				// switched on only when the track has more than 3 points.
				if (n == 1) {
					Ix = Double.parseDouble(strPL.split(",")[0]); 
					Iy = Double.parseDouble(strPL.split(",")[1]);
					IsAdd = true;
					tme0 = tme;
					if (netTypeLen > 3) {
						noFilter = 0;
					} 
				} else if ((n != netTypeLen) && (netTypeLen > 3)) {
					// Only middle points of tracks longer than 3 points are filtered. The last
					// point always falls through to the final else and is kept.
					long mintTime = 0; 
					X = Double.parseDouble(strPL.split(",")[0]); 
					Y = Double.parseDouble(strPL.split(",")[1]);
					
					// Baidu's DistanceUtil returns metres, which are compared with the 1, 20 and
					// 100 m limits below.
					dis = DistanceUtil.getDistance(new com.baidu.mapapi.model.LatLng(Ix, Iy), new com.baidu.mapapi.model.LatLng(X, Y));
					// getDateMin returns whole minutes between the last kept time and this one. It
					// throws if either time is not yyyy-MM-dd HH:mm:ss, which ends the parse with
					// mode 11.
					mintTime = getDateMin(tme0,tme);												
					// A point with the same timestamp as the last kept one is dropped. A drop
					// needs delnum under 10000 characters and a num other than "0"; otherwise the
					// point is kept and becomes the new reference. The same guard appears in every
					// drop branch below.
					if (tme0.equals(tme)) {
						if ((delnum.length() < 10000) && (!num.equals("0"))) {
							delnum += num + ";";   													
						} else {
							lastSource = String.valueOf(source);
							IsAdd = true;
							tme0 = tme;
							stNum = num;    													
							Ix = X;												
							Iy = Y;
							noFilter = 0;												 
						}
					} else if ((mintTime <= 28800) && (dis < 1) && (noFilter == 0)) {
						// Less than 1 m from the last kept point within the time limit: dropped in
						// the same way.
						if ((delnum.length() < 10000) && (!num.equals("0"))) {
							delnum += num + ";";											
						} else {
							lastSource = String.valueOf(source);
							IsAdd = true;
							tme0 = tme;
							stNum = num;
							Ix = X;
							Iy = Y;
							noFilter = 0;												 
						}
					} else if ((mintTime <= 28800) && (dis <= 20) && (noFilter == 0)) {												
						// Within 20 m, a switch away from source 2 keeps the new point and adds
						// the previous kept point's num to delnum. That point stays in points
						// here; only the server is told to delete it.
						if (lastSource.equals("2") && source != 2) {
							delnum += stNum + ";"; 											
							lastSource = String.valueOf(source);													
							IsAdd = true;
							tme0 = tme;
							stNum = num;
							Ix = X;
							Iy = Y;
							noFilter = 0;
						} else {
							// Slow points, with speed under 10, are thinned by source. After a
							// source 1 reference they are dropped. Otherwise a source 1 point
							// replaces the reference and reports the old one, and a point of any
							// other source is dropped.
							if (speed < 10) {										
								if (lastSource.equals("1")) {
									if ((delnum.length() < 10000) && (!num.equals("0"))) {
										delnum += num + ";";											
									} else {
										lastSource = String.valueOf(source);													
										IsAdd = true;
										tme0 = tme;
										stNum = num;
										Ix = X;
										Iy = Y;
										noFilter = 0;
									} 																
								} else {
									if (source == 1) {													
										delnum += stNum + ";";												
										lastSource = String.valueOf(source);													
										IsAdd = true;
										tme0 = tme;
										stNum = num;
										Ix = X;
										Iy = Y;
										noFilter = 0;																
									} else {
										if ((delnum.length() < 10000) && (!num.equals("0"))) {
											delnum += num + ";";											
										} else {
											lastSource = String.valueOf(source);													
											IsAdd = true;
											tme0 = tme;
											stNum = num;
											Ix = X;
											Iy = Y;
											noFilter = 0;
										} 															
									}
								}															
							} else {
								// Points at speed 10 or more are always kept inside the 20 m
								// range.
								lastSource = String.valueOf(source);												
								IsAdd = true;
								tme0 = tme;
								stNum = num;     												
								Ix = X;
								Iy = Y;
								noFilter = 0; 
							} 
						} 
					} else {
						// Both branches keep the point, so every point beyond 20 m or beyond the
						// time limit is kept and becomes the new reference.
						if ((mintTime <= 28800) && (dis <= 100) && (source != 1)) {
							lastSource = String.valueOf(source);
							IsAdd = true;
						} else {
							lastSource = String.valueOf(source);
							IsAdd = true;
						}
						tme0 = tme;
						stNum = num;
						Ix = X;
						Iy = Y;
						noFilter = 0;    	
					}
				} else {
					// last point, or a track of at most 3 points
					lastSource = String.valueOf(source);
					IsAdd = true;
					tme0 = tme;
					stNum = num;
					Ix = X;
					Iy = Y;
					noFilter = 0;
				} 
				
				// Kept points are built from the full JSON object, so every field the entry
				// carries goes into PlaybackDeviceInfo.
				if (IsAdd) { 													
					PlaybackDeviceInfo pI = new PlaybackDeviceInfo(js);
					points.add(pI);
				}		
			} 
			// A leading "0;" is removed before sending. For example "0;17;18;" is sent as
			// "17;18;". A delnum of 2 characters or fewer sends nothing.
			if (delnum.length() > 2) { 
				if (delnum.startsWith("0;")) {
					delnum = delnum.substring(2);
				} 
				DelDate(delnum); 
			}
			// pointCount becomes the kept count; orbitdata then narrows it to the filtered count.
			pointCount = points.size();		
			orbitdata();
		} catch (Exception e) {			
			// Any failure leaves no playable track. The bar's max is set to 0 and mode 11 shows
			// gps_err.
			pointCount = 0;									
			sbh_progress.setMax(pointCount);  
			if (mProgressDilog != null) {
				mProgressDilog.dissmissProgressDilog();
			}
			mode = 11;
			handler.postDelayed(updateTimer5, 100);		
		}
	}

	/**
	 * Rebuilds pbInfoList from the first pointCount entries of points, resets playback, counts GPS
	 * points into gpspt, then draws. Callers set pointCount to points.size() first, as DelData and
	 * the toggle buttons do. Fewer than two kept points ends in mode 12.
	 */
	private void orbitdata() {
		if(pointCount>0){
			tvvTitle.setText(device.name + "  (" +pointCount+")");
		}else{
			tvvTitle.setText(device.name);	
		}
		// playtime returns to 1 so that BaiduPlay draws trail segments again on the next run.
		playtime = 1;
		// Any playback is stopped before the list under the timer is cleared.
		stop();
		pbInfoList.clear();
		gpspt = 0;
		try {  
			if (pointCount > 1) {    				
				sbh_progress.setEnabled(true); 
				for(int j=0;j<pointCount;j++){  
					aPlaybackDeviceInfo = points.get(j);					
					// With lbs true every point is kept. With lbs false only source 1 points are
					// kept, so for example 50 points of which 30 are GPS leave 30 in pbInfoList.
					if (lbs || aPlaybackDeviceInfo.source == 1) {
						pbInfoList.add(aPlaybackDeviceInfo);
						if (aPlaybackDeviceInfo.source == 1) { 
							gpspt++;
						}
					}
				} 
			} else {  
				Toast.makeText(this, UIUtils.getString(R.string.gps_err), Toast.LENGTH_LONG).show(); 
			} 			
		} catch(Exception e) { 

		}   	
		
		// Posted while pointCount still holds the unfiltered count; updateTimer10 only reads
		// views, so the order does not matter here.
		handler.postDelayed(updateTimer10, 100);
		// From here pointCount is the filtered count that the title and seek bar use.
		pointCount = pbInfoList.size(); 
		if (pointCount > 0) {
			tvvTitle.setText(device.name + "  (" +pointCount+")");
		} else {
			tvvTitle.setText(device.name);				
		}	
		
		try {
			if(pointCount>1) { 
				// The seek bar runs 0 to pointCount-1, so its progress indexes pbInfoList directly. Fewer
				// than 2 points posts mode 12 instead.
				sbh_progress.setMax(pointCount - 1);
				// Google drawing runs with argument 2, which also schedules the second draw
				// through updateTimer2.
				if (Config.mapType == 1) { 
					DrawBaidu(); 
				} else {
					DrawGoogle(2);
				}
			} else {  
				mode = 12;
				handler.postDelayed(updateTimer5, 100);
			} 
		} catch (Exception e) {     								   	                    		
			
		}		     	
	}
	
	/**
	 * Parses c as an integer and returns the arrow asset for codes 1, 3 and 4; any other value
	 * returns null. Text that is not a number throws NumberFormatException.
	 */
	private BitmapDescriptor getColor(String c) { 
		BitmapDescriptor bitmapdescriptorS = null;
		switch (Integer.parseInt(c)) {
			case 1:  				
				bitmapdescriptorS = BitmapDescriptorFactory.fromAsset("green_arrow.png");
				break; 
			case 2:    	
				BitmapDescriptorFactory.fromAsset("green_arrow.png");
				break;    
			case 3: 
				bitmapdescriptorS = BitmapDescriptorFactory.fromAsset("green_arrow.png");     	
				break; 
			case 4:    
				bitmapdescriptorS = BitmapDescriptorFactory.fromAsset("green_arrow.png");
				break;
			case 0:    				
				BitmapDescriptorFactory.fromAsset("green_arrow.png");             	
				break;    			
			default:      
				break;
		}
		return bitmapdescriptorS;
	}


    /**
     * Draws the base track on Google from pbInfoList. The argument is not a map type; only 2
     * schedules the second draw through updateTimer2. Markers and lines go out as handler
     * messages, so when this runs on the main thread they appear after it returns, while the
     * camera moves right away.
     */
    private void DrawGoogle(int mapType) {
        try {
            if (mGoogleMap != null) {
                // The map and the car marker are cleared first, so repeated draws do not stack
                // overlays.
                mGoogleMap.clear();
            }
            if (locGmarker != null) {
                locGmarker.remove();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Any popup belongs to the old drawing and is closed.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        if (pointCount > 0) {
            tvvTitle.setText(device.name + "  (" + pointCount + ")");
        } else {
            tvvTitle.setText(device.name);
        }

        // Collects every drawn position so the camera can fit the whole track at the end.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        try {
            // Before line mode is on, all pointCount points only widen the camera bounds. Only the start
            // and end markers are drawn.
            if (!drawlinefrist) {
                // Positions are shifted only for CN and HK devices at points that
                // MapUtil.outOfChina does not exclude. In HK non-GPS points go through GJ_GPS, and
                // in CN GPS points go through GPS_GJ. Every other point uses lat_google and
                // lng_google unchanged. The same shift is repeated wherever Google positions are
                // drawn.
                for (int i = 0; i < pointCount; i++) {
                    aPlaybackDeviceInfo = pbInfoList.get(i);
                    Double lat1, lng1;
                    lat1 = aPlaybackDeviceInfo.lat_google;
                    lng1 = aPlaybackDeviceInfo.lng_google;
                    if (!MapUtil.outOfChina(lat1, lng1)) {
                        if (device.loc.equals("CN") || device.loc.equals("HK")) {
                            if (device.loc.equals("HK") && aPlaybackDeviceInfo.source != 1) {// 香港
                                String goolgeLocArr[] = MapUtil.GJ_GPS(lat1, lng1).split(",");
                                lat1 = Double.valueOf(goolgeLocArr[0]);
                                lng1 = Double.valueOf(goolgeLocArr[1]);
                            } else {
                                if (device.loc.equals("CN") && aPlaybackDeviceInfo.source == 1) {
                                    String goolgeLocArr[] = MapUtil.GPS_GJ(lat1, lng1).split(",");
                                    lat1 = Double.valueOf(goolgeLocArr[0]);
                                    lng1 = Double.valueOf(goolgeLocArr[1]);
                                }
                            }
                        }
                    }
                    builder.include(new LatLng(lat1, lng1));
                }
                // With two or more points, a start pin titled "0" and an end pin titled with the
                // last index are added. The Google marker click handler parses these titles as
                // point indexes.
                if (pointCount > 1) {
                    aPlaybackDeviceInfo = pbInfoList.get(0);
                    Double lat1, lng1;
                    lat1 = aPlaybackDeviceInfo.lat_google;
                    lng1 = aPlaybackDeviceInfo.lng_google;
                    if (!MapUtil.outOfChina(lat1, lng1)) {
                        if (device.loc.equals("CN") || device.loc.equals("HK")) {
                            if (device.loc.equals("HK") && aPlaybackDeviceInfo.source != 1) {// 香港
                                String goolgeLocArr[] = MapUtil.GJ_GPS(lat1, lng1).split(",");
                                lat1 = Double.valueOf(goolgeLocArr[0]);
                                lng1 = Double.valueOf(goolgeLocArr[1]);
                            } else {
                                if (device.loc.equals("CN") && aPlaybackDeviceInfo.source == 1) {
                                    String goolgeLocArr[] = MapUtil.GPS_GJ(lat1, lng1).split(",");
                                    lat1 = Double.valueOf(goolgeLocArr[0]);
                                    lng1 = Double.valueOf(goolgeLocArr[1]);
                                }
                            }
                        }
                    }
                    LatLng startloc = new LatLng(lat1, lng1);

                    bPlaybackDeviceInfo = pbInfoList.get(pointCount - 1);
                    Double lat2, lng2;
                    lat2 = bPlaybackDeviceInfo.lat_google;
                    lng2 = bPlaybackDeviceInfo.lng_google;
                    if (!MapUtil.outOfChina(lat2, lng2)) {
                        if (device.loc.equals("CN") || device.loc.equals("HK")) {
                            if (device.loc.equals("HK") && bPlaybackDeviceInfo.source != 1) {// 香港
                                String goolgeLocArr[] = MapUtil.GJ_GPS(lat2, lng2).split(",");
                                lat2 = Double.valueOf(goolgeLocArr[0]);
                                lng2 = Double.valueOf(goolgeLocArr[1]);
                            } else {
                                if (device.loc.equals("CN") && bPlaybackDeviceInfo.source == 1) {
                                    String goolgeLocArr[] = MapUtil.GPS_GJ(lat2, lng2).split(",");
                                    lat2 = Double.valueOf(goolgeLocArr[0]);
                                    lng2 = Double.valueOf(goolgeLocArr[1]);
                                }
                            }
                        }
                    }
                    LatLng endloc = new LatLng(lat2, lng2);
                    com.google.android.gms.maps.model.BitmapDescriptor bitmap = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
                    MarkerOptions voption = new MarkerOptions().position(startloc)
                            .icon(bitmap).title("0");
                    Message msg = new Message();
                    msg.what = MSG_MAP_MARKER_PIN_OPTION;
                    msg.obj = voption;
                    handler.sendMessage(msg);

                    com.google.android.gms.maps.model.BitmapDescriptor bitmap2 = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
                    MarkerOptions voption2 = new MarkerOptions().position(endloc)
                            .icon(bitmap2).title("" + (pointCount - 1));
                    Message msg2 = new Message();
                    msg2.what = MSG_MAP_MARKER_PIN_OPTION;
                    msg2.obj = voption2;
                    handler.sendMessage(msg2);

                    // newLatLngBounds without a view size throws if the map has not been laid out
                    // yet. The exception is swallowed and the camera stays where it was.
                    try {
                        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                                builder.build(), 100));
                    } catch (Exception ex) {

                    }
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                } else {
                    // One point or none: mode 13 shows gps_err.
                    mode = 13;
                    handler.postDelayed(updateTimer5, 100);
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                }
            } else {
                // Route mode: every point widens the bounds, and each gets a marker and a line to
                // the previous point according to showType.
                for (int i = 0; i < pointCount; i++) {
                    aPlaybackDeviceInfo = pbInfoList.get(i);
                    Double lat1, lng1;
                    lat1 = aPlaybackDeviceInfo.lat_google;
                    lng1 = aPlaybackDeviceInfo.lng_google;
                    if (!MapUtil.outOfChina(lat1, lng1)) {
                        if (device.loc.equals("CN") || device.loc.equals("HK")) {
                            if (device.loc.equals("HK") && aPlaybackDeviceInfo.source != 1) {// 香港
                                String goolgeLocArr[] = MapUtil.GJ_GPS(lat1, lng1).split(",");
                                lat1 = Double.valueOf(goolgeLocArr[0]);
                                lng1 = Double.valueOf(goolgeLocArr[1]);
                            } else {
                                if (device.loc.equals("CN") && aPlaybackDeviceInfo.source == 1) {
                                    String goolgeLocArr[] = MapUtil.GPS_GJ(lat1, lng1).split(",");
                                    lat1 = Double.valueOf(goolgeLocArr[0]);
                                    lng1 = Double.valueOf(goolgeLocArr[1]);
                                }
                            }
                        }
                    }
                    final LatLng startloc = new LatLng(lat1, lng1);
                    builder.include(startloc);
                    long minutes = 0;
                    Boolean isadd = true;

                    if (i > 0) {
                        try {
                            minutes = Math.abs(getDateMin(bPlaybackDeviceInfo.UpDateTime, aPlaybackDeviceInfo.UpDateTime));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    com.google.android.gms.maps.model.BitmapDescriptor bitmap = null;
                    // Icon choice: the first point gets the start icon and the last gets the end
                    // icon. A middle point whose gap reaches stopTime gets the stop icon.
                    // Otherwise it gets a source pin, but only when showType is 1, and other
                    // points get no marker.
                    if (i == 0) {
                        bitmap = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
                    } else {
                        if (i == pointCount - 1) {
                            bitmap = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
                        } else {
                            if (minutes >= stopTime) {
                                bitmap = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.icon_stop);
                            } else {
                                if (aPlaybackDeviceInfo.source == 1 && showType == 1) {
                                    bitmap = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_gps);
                                } else if (aPlaybackDeviceInfo.source == 2 && showType == 1) {
                                    bitmap = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_lbs);
                                } else if (aPlaybackDeviceInfo.source == 3 && showType == 1) {
                                    bitmap = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_wifi);
                                } else {
                                    isadd = false;
                                }
                            }
                        }
                    }
                    if (isadd) {
                        MarkerOptions voption = new MarkerOptions().position(startloc)
                                .icon(bitmap).title("" + i);
                        Message msg = new Message();
                        msg.what = MSG_MAP_MARKER_PIN_OPTION;
                        msg.obj = voption;
                        handler.sendMessage(msg);
                    }

                    // With showType 2 or 3 each point is joined to the previous one by its own
                    // two-point polyline, drawn beneath the markers with zIndex -100.
                    if (i > 0 && (showType == 2 || showType == 3)) {
                        bPlaybackDeviceInfo = pbInfoList.get(i - 1);
                        Double lat2, lng2;
                        lat2 = bPlaybackDeviceInfo.lat_google;
                        lng2 = bPlaybackDeviceInfo.lng_google;
                        if (!MapUtil.outOfChina(lat2, lng2)) {
                            if (device.loc.equals("CN") || device.loc.equals("HK")) {
                                if (device.loc.equals("HK") && bPlaybackDeviceInfo.source != 1) {// 香港
                                    String goolgeLocArr[] = MapUtil.GJ_GPS(lat2, lng2).split(",");
                                    lat2 = Double.valueOf(goolgeLocArr[0]);
                                    lng2 = Double.valueOf(goolgeLocArr[1]);
                                } else {
                                    if (device.loc.equals("CN") && bPlaybackDeviceInfo.source == 1) {
                                        String goolgeLocArr[] = MapUtil.GPS_GJ(lat2, lng2).split(",");
                                        lat2 = Double.valueOf(goolgeLocArr[0]);
                                        lng2 = Double.valueOf(goolgeLocArr[1]);
                                    }
                                }
                            }
                        }

                        PolylineOptions option = null;
                        List<LatLng> points = new ArrayList<LatLng>();
                        points.add(new LatLng(lat2, lng2));
                        points.add(startloc);

                        if (aPlaybackDeviceInfo.spd >= speed_limit && speed_limit > 0) {
                            option = new PolylineOptions().width(10).addAll(points).color(Color.GREEN).zIndex(-100);
                        } else if (aPlaybackDeviceInfo.source == 1) {
                            option = new PolylineOptions().width(10).addAll(points).color(Color.GREEN).zIndex(-100);
                        } else if (aPlaybackDeviceInfo.source == 2 || aPlaybackDeviceInfo.source == 0) {
                            option = new PolylineOptions().width(10).addAll(points).color(Color.GREEN).zIndex(-100);
                        } else if (aPlaybackDeviceInfo.source == 3) {
                            option = new PolylineOptions().width(10).addAll(points).color(Color.GREEN).zIndex(-100);
                        }
                        Message msg4 = new Message();
                        msg4.what = MSG_MAP_POLYGON_OPTION;
                        msg4.obj = option;
                        handler.sendMessage(msg4);
                        // addAll copied the points into the options, so clearing the local list
                        // does not empty the line that was sent.
                        points.clear();
                    }
                }
                // Fits the camera to the whole track with 100 px of padding; it fails silently
                // before layout, as above.
                try {
                    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                            builder.build(), 100));
                } catch (Exception ex) {

                }
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
            }

        } catch (Exception ex) {

        }
        // Only argument 2 schedules the second draw; arguments 1, 5 and 6 draw once.
        if (mapType == 2) {
            try {
                handler.postDelayed(updateTimer2, 100);
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Draws the base track on Baidu. In route mode it adds every marker and one dotted textured
     * polyline, whose texture for each segment comes from colors; otherwise it adds only the start
     * and end markers. It then fits the camera and zooms out one step. Markers carry their index
     * under "INDEX" for the marker click handler.
     */
    private void DrawBaidu() {
        mBaiduMap.clear();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        if (pointCount > 0) {
            tvvTitle.setText(device.name + "  (" + pointCount + ")");
        } else {
            tvvTitle.setText(device.name);
        }

        com.baidu.mapapi.model.LatLngBounds.Builder builder = new com.baidu.mapapi.model.LatLngBounds.Builder();
        // Unlike DrawGoogle, which sends one message per point, the Baidu route is gathered into
        // lists and added in one call.
        if (drawlinefrist) {
            List<OverlayOptions> options = new ArrayList<OverlayOptions>();
            List<com.baidu.mapapi.model.LatLng> points = new ArrayList<com.baidu.mapapi.model.LatLng>();
            // One entry per segment (i > 0) in line mode, indexing textureList: 0 for overspeed,
            // then 1, 2 or 3 for the point's source.
            List<Integer> colors = new ArrayList<Integer>();
            for (int i = 0; i < pointCount; i++) {
                aPlaybackDeviceInfo = pbInfoList.get(i);
                com.baidu.mapapi.model.LatLng startloc = new com.baidu.mapapi.model.LatLng(aPlaybackDeviceInfo.lat_baidu, aPlaybackDeviceInfo.lng_baidu);
                points.add(startloc);
                long minutes = 0;
                Boolean isadd = true;

                if (i > 0) {
                    bPlaybackDeviceInfo = pbInfoList.get(i - 1);
                    try {
                        // The gap is computed only when a stop limit is set; with 99999 minutes
                        // stays 0 and no stop icon can appear.
                        if (stopTime < 99999) {
                            minutes = Math.abs(getDateMin(bPlaybackDeviceInfo.UpDateTime, aPlaybackDeviceInfo.UpDateTime));
                        }
                    } catch (Exception e) {
                        minutes = 0;
                    }
                }
                BitmapDescriptor bitmap = null;
                if (i == 0) {
                    bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
                } else {
                    if (i == pointCount - 1) {
                        bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
                    } else {
                        if (minutes >= stopTime) {
                            bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_stop);
                        } else {
                            if (aPlaybackDeviceInfo.source == 1 && showType != 2) {
                                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_gps);
                            } else if (aPlaybackDeviceInfo.source == 2 && showType != 2) {
                                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_lbs);
                            } else if (aPlaybackDeviceInfo.source == 3 && showType != 2) {
                                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_wifi);
                            } else {
                                isadd = false;
                            }
                        }
                    }
                }
                // Each segment takes its colour from its end point: overspeed first, then source.
                if (i > 0) {
                    if (showType == 2 || showType == 3) {
                        if (aPlaybackDeviceInfo.spd >= speed_limit && speed_limit > 0) {
                            colors.add(0);
                        } else {
                            if (aPlaybackDeviceInfo.source == 1) {
                                colors.add(1);
                            } else if (aPlaybackDeviceInfo.source == 2) {
                                colors.add(2);
                            } else if (aPlaybackDeviceInfo.source == 3) {
                                colors.add(3);
                            }
                        }
                    }
                }
                // The bundle lets the marker click handler move the seek bar to this point.
                if (isadd) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("INDEX", i);
                    OverlayOptions option = new com.baidu.mapapi.map.MarkerOptions().position(startloc).icon(bitmap).extraInfo(bundle).zIndex(-100);
                    options.add(option);
                }
                builder.include(startloc);
            }
            // A single polyline through all points, with per-segment textures from colors.
            if (showType == 2 || showType == 3) {
                com.baidu.mapapi.map.PolylineOptions option = new com.baidu.mapapi.map.PolylineOptions().width(20).dottedLine(true)
                        .points(points).customTextureList(textureList).textureIndex(colors).zIndex(-100);
                mBaiduMap.addOverlay(option);
            }
            mBaiduMap.addOverlays(options);
        } else {
            // Without route mode, every point still widens the bounds so the camera shows the
            // whole day.
            for (int i = 0; i < pointCount; i++) {
                aPlaybackDeviceInfo = pbInfoList.get(i);
                builder.include(new com.baidu.mapapi.model.LatLng(aPlaybackDeviceInfo.lat_baidu, aPlaybackDeviceInfo.lng_baidu));
            }
            // Requires pbInfoList to be non-empty. The end marker is the last element of the whole
            // list, not index pointCount-1.
            aPlaybackDeviceInfo = pbInfoList.get(0);
            com.baidu.mapapi.model.LatLng position = new com.baidu.mapapi.model.LatLng(aPlaybackDeviceInfo.lat_baidu, aPlaybackDeviceInfo.lng_baidu);
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
            Bundle bundle = new Bundle();
            bundle.putInt("INDEX", 0);
            OverlayOptions option = new com.baidu.mapapi.map.MarkerOptions().position(position).icon(bitmap)
                    .extraInfo(bundle).zIndex(-100);
            mBaiduMap.addOverlay(option);

            bPlaybackDeviceInfo = pbInfoList.get(pbInfoList.size() - 1);
            com.baidu.mapapi.model.LatLng position2 = new com.baidu.mapapi.model.LatLng(bPlaybackDeviceInfo.lat_baidu, bPlaybackDeviceInfo.lng_baidu);
            BitmapDescriptor bitmap2 = BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
            Bundle bundle2 = new Bundle();
            bundle2.putInt("INDEX", pbInfoList.size() - 1);
            OverlayOptions option2 = new com.baidu.mapapi.map.MarkerOptions().position(position2).icon(bitmap2)
                    .extraInfo(bundle2).zIndex(-100);
            mBaiduMap.addOverlay(option2);
            // Recycled after the overlay has been added with it.
            bitmap2.recycle();
        }
        // Fit the bounds, then zoom out one step to leave a margin around the track.
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build());
        mBaiduMap.setMapStatus(statusUpdate);
        MapStatusUpdate statusUpdate2 = MapStatusUpdateFactory.zoomOut();
        mBaiduMap.setMapStatus(statusUpdate2);
        if (mProgressDilog != null) {
            mProgressDilog.dissmissProgressDilog();
        }
        // The first draw of a track turns route mode on by itself and redraws 300 ms later. frist
        // keeps this to once per activity.
        if (frist && pointCount > 1 && !drawlinefrist) {
            frist = false;
            tv_Route.setBackgroundResource(R.drawable.loc_route_on);
            drawlinefrist = true;
            handler.postDelayed(routeTimer, 300);
        }
    }


	/**
	 * 删除轨迹.
	 *
	 * @param DelDate the del date
	 */
	private void DelDate(String DelDate) {
		// Sends the ";"-separated nums of the points dropped by DelData to api_delroute.php. The
		// local points list is not touched here.
		String request_url = Config.SERVER_URL + "api_delroute.php?imei=" + device.imei + "&del="
				+ DelDate + "&tm=" + MapUtil.getzone(OrbitGGActivity.this);
		IOUtils.log(this, request_url);
		IOUtils.log(getApplicationContext(), request_url);
		// Both outcomes only log and dismiss the progress dialog; nothing is retried.
		OkHttpUtils.get().url(request_url).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e, int id) {
				IOUtils.log(OrbitGGActivity.this, "onError");
				if (mProgressDilog != null)
					mProgressDilog.dissmissProgressDilog();
			}

			@Override
			public void onResponse(String response, int id) {
				IOUtils.log(getApplicationContext(), response);
				IOUtils.log(OrbitGGActivity.this, response);
				if (mProgressDilog != null)
					mProgressDilog.dissmissProgressDilog();
			}
		});
	}


	/**
	 * 按轨迹点数选择播放间隔，启动定时器在 Google 地图上逐点回放轨迹.
	 */
	private void GooglePlay() {
		try {
			mGoogleMarkerList.clear();
			// Period table for Google playback. With speedType 50 the tick runs every 100 ms for
			// over 2000 points, and up to 750 ms for 100 points or fewer.
			if (pointCount > 2000)
				speedTypetime = 2;
			else if (pointCount > 1000)
				speedTypetime = 5;
			else if (pointCount > 500)
				speedTypetime = 8;
			else if (pointCount > 100)
				speedTypetime = 11;
			else
				speedTypetime = 15;
			// A one-element array lets the anonymous task clear the flag; the first tick of a fresh
			// run resets distance and start time, a resume from a paused index keeps both.
			final Boolean[] START = new Boolean[]{true};
			timer = new Timer();
			// The task runs on the timer thread. Each tick handles pbInfoList[index], sets the
			// seek bar from this thread, posts every map and view change to handler, and then
			// increments index.
			timer.schedule(new TimerTask() {
				@Override
				public synchronized void run() {
					try {
						LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
						double lat, lon, lat2 = 0, lon2 = 0;
						List<LatLng> mPolylinePointList = new ArrayList<LatLng>();
						sbh_progress.setProgress(index);
						// Once index has passed the last point, a tick only increments index; the
						// last point normally cancels the timer first.
						if (index < pointCount) {
							aPlaybackDeviceInfo = pbInfoList.get(index);
							lat = aPlaybackDeviceInfo.lat_google;
							lon = aPlaybackDeviceInfo.lng_google;
							if (!MapUtil.outOfChina(lat, lon)) {
								if (device.loc.equals("CN") || device.loc.equals("HK")) {

									if (device.loc.equals("HK") && aPlaybackDeviceInfo.source != 1) {
										String Location = MapUtil.GJ_GPS(lat, lon);
										String mLocation[] = Location.split(",");
										lat = Double.valueOf(mLocation[0]);
										lon = Double.valueOf(mLocation[1]);
									} else if (device.loc.equals("CN") && aPlaybackDeviceInfo.source == 1) {
										String Location = MapUtil.GPS_GJ(lat, lon);
										String mLocation[] = Location.split(",");
										lat = Double.valueOf(mLocation[0]);
										lon = Double.valueOf(mLocation[1]);
									}
								}
							}
							// A fresh run restarts the distance and start time. That means index
							// 0, or the first tick after a seek cleared recordStartTime. A plain
							// resume after a pause keeps both.
							if (index == 0 || (START[0] && recordStartTime == null)) {
								recordStartTime = aPlaybackDeviceInfo.UpDateTime;
								totalDistance = 0;
								START[0] = false;
							} else {
								bPlaybackDeviceInfo = pbInfoList.get(index - 1);
								lat2 = bPlaybackDeviceInfo.lat_google;
								lon2 = bPlaybackDeviceInfo.lng_google;
								if (!MapUtil.outOfChina(lat2, lon2)) {
									if (device.loc.equals("CN") || device.loc.equals("HK")) {

										if (device.loc.equals("HK") && bPlaybackDeviceInfo.source != 1) {
											String Location = MapUtil.GJ_GPS(lat2, lon2);
											String mLocation[] = Location.split(",");
											lat2 = Double.valueOf(mLocation[0]);
											lon2 = Double.valueOf(mLocation[1]);
										} else if (device.loc.equals("CN") && bPlaybackDeviceInfo.source == 1) {
											String Location = MapUtil.GPS_GJ(lat2, lon2);
											String mLocation[] = Location.split(",");
											lat2 = Double.valueOf(mLocation[0]);
											lon2 = Double.valueOf(mLocation[1]);
										}
									}
								}
								// The distance uses the unshifted Google coordinates, while the
								// drawn positions may have been shifted for CN or HK.
								totalDistance += MapUtil.getDistance(bPlaybackDeviceInfo.lat_google, bPlaybackDeviceInfo.lng_google, aPlaybackDeviceInfo.lat_google, aPlaybackDeviceInfo.lng_google);
								recordEndTime = aPlaybackDeviceInfo.UpDateTime;
							}
							//-------------------------------------------------------Marker-------------------------------------------------------//
							//		地图title图标
							LatLng pos = new LatLng(lat, lon);
							boundsBuilder.include(pos);
							String trail_type = "";
							if (aPlaybackDeviceInfo.source == 1)
								trail_type = UIUtils.getString(R.string.speed) + "：" + aPlaybackDeviceInfo.spd + UIUtils.getString(R.string.km) + " " + getDirection(aPlaybackDeviceInfo.deg) + " " + UIUtils.getString(R.string.alt) + ":" + aPlaybackDeviceInfo.alt + " " + UIUtils.getString(R.string.sate) + ":" + aPlaybackDeviceInfo.sate + " " + UIUtils.getString(R.string.distance) + ":" + (Math.round(totalDistance * 100)) / 100.0 + UIUtils.getString(R.string.km);
							else
								trail_type = UIUtils.getString(R.string.status) + "：" + getDirection(aPlaybackDeviceInfo.deg) + " " + UIUtils.getString(R.string.distance) + ": " + ((Math.round(totalDistance * 100)) / 100.0) + UIUtils.getString(R.string.km);
							String unit_type = UIUtils.getString(R.string.time) + "：" + aPlaybackDeviceInfo.UpDateTime;
							// Slot 0 is left null; the handler reads only slots 1 and 2.
							String[] model = {null, trail_type, unit_type};
							Message msg = new Message();
							msg.what = MSG_TOP_BAR;
							msg.obj = model;
							handler.sendMessage(msg);
							// The trail is drawn only outside route mode, where DrawGoogle drew
							// just the start and end. lat2 stays 0 when no previous point was read
							// on this tick, which skips the segment.
							if (!drawlinefrist && index > 0) {
								if (lat2 > 0 || lat2 < 0) {
									mPolylinePointList.add(new LatLng(lat2, lon2));
									mPolylinePointList.add(pos);
									if (showType >= 2) {
										PolylineOptions mpPolylineOptions = null;
										if (aPlaybackDeviceInfo.spd >= speed_limit && speed_limit > 0) {
											mpPolylineOptions = new PolylineOptions().width(10).addAll(mPolylinePointList).color(Color.GREEN).zIndex(-100);
										} else if (aPlaybackDeviceInfo.source == 1) {
											mpPolylineOptions = new PolylineOptions().width(10).addAll(mPolylinePointList).color(Color.GREEN).zIndex(-100);
										} else if (aPlaybackDeviceInfo.source == 0 || aPlaybackDeviceInfo.source == 2) {
											mpPolylineOptions = new PolylineOptions().width(10).addAll(mPolylinePointList).color(Color.GREEN).zIndex(-100);
										} else if (aPlaybackDeviceInfo.source == 3)
											mpPolylineOptions = new PolylineOptions().width(10).addAll(mPolylinePointList).color(Color.GREEN).zIndex(-100);
										Message msg_add = new Message();
										msg_add.what = MSG_MAP_POLYGON_OPTION;
										msg_add.obj = mpPolylineOptions;
										handler.sendMessage(msg_add);
										mPolylinePointList.clear();
									}
									// Every point except the last gets a pin unless showType is 2.
									// The pin is a stop icon when stopTime is set and the gap to
									// the previous point reaches it, and otherwise it depends on
									// the source.
									if (showType != 2 && pointCount > index + 1) {
										com.google.android.gms.maps.model.BitmapDescriptor bitmapDescriptor;
										if (stopTime < 99999) {
											if (stopTime < 99999 && Math.abs(getDateMin(bPlaybackDeviceInfo.UpDateTime, aPlaybackDeviceInfo.UpDateTime)) >= stopTime)
												bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.icon_stop);
											else {
												if (aPlaybackDeviceInfo.source == 1)
													bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_gps);
												else if (aPlaybackDeviceInfo.source == 2)
													bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_lbs);
												else bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_wifi);

											}
										} else {
											if (aPlaybackDeviceInfo.source == 1)
												bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_gps);
											else if (aPlaybackDeviceInfo.source == 2)
												bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_lbs);
											else bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_wifi);
										}
										MarkerOptions mMarkerOptions = new MarkerOptions().position(pos).icon(bitmapDescriptor).title(index + "");
										Message msg_add = new Message();
										msg_add.what = MSG_MAP_MARKER_PIN_OPTION;
										msg_add.obj = mMarkerOptions;
										handler.sendMessage(msg_add);
									}
								}
							}
							com.google.android.gms.maps.model.BitmapDescriptor bitmapDescriptor;
							// Car icon by device.marker: 0..10 map to drawables m0..m10. Marker 11
							// uses a bitmap saved as <imei>.ads in the "chat" data folder, falling
							// back to m11 if it is missing or fails to load. Any other value gets
							// m11.
							if (device.marker == 0)
								bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m0);
							else if (device.marker == 1)
								bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m1);
							else if (device.marker == 2)
								bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m2);
							else if (device.marker == 3)
								bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m3);
							else if (device.marker == 4)
								bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m4);
							else if (device.marker == 5)
								bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m5);
							else if (device.marker == 6)
								bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m6);
							else if (device.marker == 7)
								bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m7);
							else if (device.marker == 8)
								bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m8);
							else if (device.marker == 9)
								bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m9);
							else if (device.marker == 10)
								bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m10);
							else if (device.marker == 11) {
								String icon_path = IOUtils.DataLoc(mContext, "chat") + "/" + device.imei + ".ads";
								try {
									File mFile = new File(icon_path);
									if (mFile.exists())
										bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(DrawableUtil.getLoacalBitmap(icon_path));
									else
										bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m11);
								} catch (Exception e) {
									bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m11);
								}

							} else bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m11);
							// The car marker's title is its index, so clicking it opens that
							// point's popup.
							MarkerOptions mMarkerOptions = new MarkerOptions().position(pos).icon(bitmapDescriptor).title(index + "");
							Message msg_marker = new Message();
							msg_marker.what = MSG_MAP_MARKER_OPTION;
							msg_marker.obj = mMarkerOptions;
							handler.sendMessage(msg_marker);
							// The bounds hold one point, so their centre is the point itself and
							// the camera follows the car at the current zoom.
							LatLngBounds bounds = boundsBuilder.build();
							Message msg_cu = new Message();
							msg_cu.what = MSG_MAP_MOVE_CARMERA;
							msg_cu.obj = bounds.getCenter();
							handler.sendMessage(msg_cu);
							STATE = 1;
							// On the last point the task cancels its own timer and posts
							// MSG_MAP_FINISH, whose handler shows the summary dialog.
							if (pointCount == index + 1) {
								if (timer != null) {
									timer.cancel();
									timer = null;
								}
								Message msg_end = new Message();
								msg_end.what = MSG_MAP_FINISH;
								handler.sendMessage(msg_end);
								STATE = 0;
								playtime++;
								try {
									tv_play.setBackgroundResource(R.drawable.loc_play);
								} catch (Exception e) {
								}
							}
						}
						// index advances after the point is handled, so a pause leaves it at the
						// next point to play.
						index++;
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}, new Date(), speedType * speedTypetime);
		} catch (Exception e) {
		}
	}




	/**
	 * Timer playback with the same steps as GooglePlay. Three things differ: any first tick resets
	 * distance and start time, the car marker is removed at the end, and every tick also sets the
	 * play button's visibility and icon.
	 */
	private void oldGooglePlay() {
		try {
			mGoogleMarkerList.clear();
			// Tick period is speedType * speedTypetime ms, so longer tracks play faster. With
			// speedType 50, pointCount 1500 gives 5, i.e. 250 ms per point, and pointCount 80 gives 15, i.e. 750
			// ms.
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
			final Boolean[] START = { true };

			timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public synchronized void run() {
					try {
						LatLngBounds.Builder builder = new LatLngBounds.Builder();
						List<LatLng> finalposMarList = new ArrayList<LatLng>();
						sbh_progress.setProgress(index);
						if (index < pointCount) {
							aPlaybackDeviceInfo = pbInfoList.get(index);
							Double lat = aPlaybackDeviceInfo.lat_google;
							Double lng = aPlaybackDeviceInfo.lng_google;
							if (!MapUtil.outOfChina(lat, lng)) {
								if (device.loc.equals("CN")
										|| device.loc.equals("HK")) {
									if (device.loc.equals("HK")
											&& aPlaybackDeviceInfo.source != 1) {
										String Sjwd = MapUtil.GJ_GPS(lat, lng);
										String[] strwgs = Sjwd.split(",");
										lat = Double.valueOf(strwgs[0]);
										lng = Double.valueOf(strwgs[1]);
									} else if (device.loc.equals("CN")
											&& aPlaybackDeviceInfo.source == 1) {
										String Sjwd = MapUtil.GPS_GJ(lat, lng);
										String[] strwgs = Sjwd.split(",");
										lat = Double.valueOf(strwgs[0]);
										lng = Double.valueOf(strwgs[1]);
									}
								}
							}
							Double autoTlat = 0.0;
							Double autoTlng = 0.0;
							// Any first tick resets the distance and start time, even when
							// resuming from a pause or a seek.
							if (index == 0 || START[0]) {
								recordStartTime = aPlaybackDeviceInfo.UpDateTime;
								totalDistance = 0.0;
								START[0] = false;
							} else {
								bPlaybackDeviceInfo = pbInfoList
										.get((index - 1));
								autoTlat = bPlaybackDeviceInfo.lat_google;
								autoTlng = bPlaybackDeviceInfo.lng_google;
								if (!MapUtil.outOfChina(autoTlat, autoTlng)) {
									if (device.loc.equals("CN")
											|| device.loc.equals("HK")) {
										if (device.loc.equals("HK")
												&& bPlaybackDeviceInfo.source != 1) {
											String Sjwd = MapUtil.GJ_GPS(autoTlat,
													autoTlng);
											String[] strwgs = Sjwd.split(",");
											autoTlat = Double.valueOf(strwgs[0]);
											autoTlng = Double.valueOf(strwgs[1]);
										} else if (device.loc.equals("CN")
												&& bPlaybackDeviceInfo.source == 1) {
											String Sjwd = MapUtil.GPS_GJ(autoTlat,	autoTlng);
											String[] strwgs = Sjwd.split(",");
											autoTlat = Double.valueOf(strwgs[0]);
											autoTlng = Double.valueOf(strwgs[1]);
										}
									}
								}
								totalDistance = totalDistance + MapUtil.getDistance(bPlaybackDeviceInfo.lat_google, bPlaybackDeviceInfo.lng_google,
												aPlaybackDeviceInfo.lat_google,	aPlaybackDeviceInfo.lng_google);
								recordEndTime = aPlaybackDeviceInfo.UpDateTime;
							}

							LatLng marker = new LatLng(lat, lng);
							builder.include(marker);
							String move = null;
							if (aPlaybackDeviceInfo.source == 1) {
								move = UIUtils.getString(R.string.speed) + "："
										+ aPlaybackDeviceInfo.spd
										+ UIUtils.getString(R.string.km) + " "
										+ getDirection(aPlaybackDeviceInfo.deg)
										+ " "
										+ UIUtils.getString(R.string.alt)
										+ ":"
										+ aPlaybackDeviceInfo.alt
										+ " "
										+ UIUtils.getString(R.string.sate)
										+ ":"
										+ aPlaybackDeviceInfo.sate
										+ " "
										+ UIUtils.getString(R.string.distance)
										+ ":"
										+ Math.round(totalDistance * 100) / 100.0
										+ UIUtils.getString(R.string.km);

							} else {
								move = UIUtils.getString(R.string.status) + "："
										+ getDirection(aPlaybackDeviceInfo.deg)
										+ " "
										+ UIUtils.getString(R.string.distance)
										+ ": "
										+ Math.round(totalDistance * 100) / 100.0
										+ UIUtils.getString(R.string.km);
							}
							String time = UIUtils.getString(R.string.time) + "："
									+ aPlaybackDeviceInfo.UpDateTime;
							String info[] = { null, null, null };
							info[1] = move;
							info[2] = time;
							Message message = new Message();
							message.what = MSG_TOP_BAR;
							message.obj = info;
							handler.sendMessage(message);
							// autoTlat is 0 when no previous point was read on this tick, which
							// skips the segment and the pin.
							if (!drawlinefrist && index > 0
									&& (autoTlat > 0 || autoTlat < 0)) {

								finalposMarList.add(new LatLng(autoTlat,
										autoTlng));
								finalposMarList.add(marker);
								if (showType >= 2) {
									PolylineOptions DrawLineOp = null;
									if (aPlaybackDeviceInfo.spd >= speed_limit
											&& speed_limit > 0) {
										DrawLineOp = new PolylineOptions()
												.width(10)
												.addAll(finalposMarList)
												.color(Color.GREEN)
												.zIndex(-100);
									} else if (aPlaybackDeviceInfo.source == 1) {
										DrawLineOp = new PolylineOptions()
												.width(10)
												.addAll(finalposMarList)
												.color(Color.GREEN)
												.zIndex(-100);

									} else if (aPlaybackDeviceInfo.source == 0
											|| aPlaybackDeviceInfo.source == 2) {
										DrawLineOp = new PolylineOptions()
												.width(10)
												.addAll(finalposMarList)
												.color(Color.GREEN)
												.zIndex(-100);

									} else if (aPlaybackDeviceInfo.source == 3) {

										DrawLineOp = new PolylineOptions()
												.width(10)
												.addAll(finalposMarList)
												.color(Color.GREEN)
												.zIndex(-100);
									}
									Message valueMessage = new Message();
									valueMessage.what = MSG_MAP_POLYGON_OPTION;
									valueMessage.obj = DrawLineOp;
									handler.sendMessage(valueMessage);
									finalposMarList.clear();

								}

								if (showType != 2
										&& pointCount > (index + 1)) {
									com.google.android.gms.maps.model.BitmapDescriptor image = null;
									if (stopTime < 99999) {
										if (stopTime < 99999
												&& Math.abs(getDateMin(
														bPlaybackDeviceInfo.UpDateTime,
														aPlaybackDeviceInfo.UpDateTime)) >= stopTime) {
											image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.icon_stop);
										} else {
											if (aPlaybackDeviceInfo.source == 1) {
												image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_gps);
											} else if (aPlaybackDeviceInfo.source == 2) {
												image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_lbs);
											} else {
												image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_wifi);
											}
										}

									} else {
										if (aPlaybackDeviceInfo.source == 1) {
											image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_gps);
										} else if (aPlaybackDeviceInfo.source == 2) {
											image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_lbs);
										} else {
											image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_wifi);
										}
									}
									MarkerOptions carOptions = new MarkerOptions()
											.position(
													marker)
											.icon(image).title("" + index);
									Message pollMessage = new Message();
									pollMessage.what = MSG_MAP_MARKER_PIN_OPTION;
									pollMessage.obj = carOptions;
									handler.sendMessage(pollMessage);
								}
							}
							com.google.android.gms.maps.model.BitmapDescriptor image = null;
							if (device.marker == 0) {
								image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m0);
							} else if (device.marker == 1) {
								image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m1);
							} else if (device.marker == 2) {
								image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m2);
							} else if (device.marker == 3) {
								image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m3);
							} else if (device.marker == 4) {
								image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m4);
							} else if (device.marker == 5) {
								image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m5);
							} else if (device.marker == 6) {
								image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m6);
							} else if (device.marker == 7) {
								image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m7);
							} else if (device.marker == 8) {
								image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m8);
							} else if (device.marker == 9) {
								image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m9);
							} else if (device.marker == 10) {
								image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m10);
							} else if (device.marker == 11) {
								String filePath = IOUtils.DataLoc(mContext,"chat") + "/"+ device.imei + ".ads";
								try {
									if (new File(filePath).exists()) {
										image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(DrawableUtil.getLoacalBitmap(filePath));
									} else {
										image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m11);
									}
								}catch (Exception e){
									image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m11);
								}
							} else {
								image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m11);
							}
							MarkerOptions carOptions = new MarkerOptions()
									.position(
											marker).icon(image)
									.title("" + index);
							Message carMessage = new Message();
							carMessage.what = MSG_MAP_MARKER_OPTION;
							carMessage.obj = carOptions;
							handler.sendMessage(carMessage);

							LatLngBounds bounds = builder.build();
							Message InfoMessage = new Message();
							InfoMessage.what = MSG_MAP_MOVE_CARMERA;
							InfoMessage.obj = bounds.getCenter();
							handler.sendMessage(InfoMessage);

							STATE = 1;
							if (pointCount == index + 1) {
								if (timer != null) {
									timer.cancel();
									timer = null;
								}
								Message timerMessage = new Message();
								timerMessage.what = MSG_MAP_FINISH;
								handler.sendMessage(timerMessage);
								STATE = 0;

								playtime++;
								try {
									tv_play.setBackgroundResource(R.drawable.loc_play);
								} catch (Exception e) {

								}
								try {
									if (locGmarker != null) {
										locGmarker.remove();
										locGmarker = null;
									}
								} catch (Exception e) {

								}
							}

							// These two calls run on every tick, from the timer thread.
							tv_play.setVisibility(View.VISIBLE);
							tv_play.setBackgroundResource(R.drawable.loc_play);
						} else {
							// This runs only once index has reached pointCount.
							index = index + 1;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, new Date(), speedType * speedTypetime);
		} catch (Exception e) {
		}

	}


    /**
     * Timer playback on Baidu. Unlike the Google players it changes the Baidu map directly from
     * the timer thread instead of posting messages. Each tick but the last removes the old car
     * marker, adds any trail segment and pin, adds the car at the current point and centres on it.
     * The last tick adds the final segment, posts the summary and ends the timer.
     */
    private void BaiduPlay() {
        // the more points, the shorter the timer period
        if (pointCount > 2000) {
            // For example, 600 points with speedType 50 give 5 * 50 = a 250 ms period.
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
            final Boolean[] START = {true};
            aPlaybackDeviceInfo = null;
            bPlaybackDeviceInfo = null;
            tViewLine1.setVisibility(View.VISIBLE);
            tViewLine2.setVisibility(View.VISIBLE);
            layoutCarInfo.getBackground().setAlpha(180);
            // Buffers reused for each segment and cleared after every addOverlay, so each segment
            // has exactly two points and one texture index.
            final List<com.baidu.mapapi.model.LatLng> tPoint1 = new ArrayList();//临时线数据
            final List<Integer> indexList = new ArrayList();
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                synchronized public void run() {
                    try {
                        sbh_progress.setProgress(index);//设置进度条
                        // The previous car marker is removed at the start of each tick, so only
                        // one car marker is shown.
                        if (locBmarker != null) {
                            locBmarker.remove();
                            locBmarker = null;
                        }
                        BitmapDescriptor bitmap11 = null;
                        if (device.marker == 0) {
                            bitmap11 = fromResource(R.drawable.m0);
                        } else if (device.marker == 1) {
                            bitmap11 = fromResource(R.drawable.m1);
                        } else if (device.marker == 2) {
                            bitmap11 = fromResource(R.drawable.m2);
                        } else if (device.marker == 3) {
                            bitmap11 = fromResource(R.drawable.m3);
                        } else if (device.marker == 4) {
                            bitmap11 = fromResource(R.drawable.m4);
                        } else if (device.marker == 5) {
                            bitmap11 = fromResource(R.drawable.m5);
                        } else if (device.marker == 6) {
                            bitmap11 = fromResource(R.drawable.m6);
                        } else if (device.marker == 7) {
                            bitmap11 = fromResource(R.drawable.m7);
                        } else if (device.marker == 8) {
                            bitmap11 = fromResource(R.drawable.m8);
                        } else if (device.marker == 9) {
                            bitmap11 = fromResource(R.drawable.m9);
                        } else if (device.marker == 10) {
                            bitmap11 = fromResource(R.drawable.m10);
                        } else if (device.marker == 11) {
                            //自定义图标
                            String local = IOUtils.DataLoc(mContext, "chat") + "/" + device.imei + ".ads";
                            try {
                                File file = new File(local);
                                if (file.exists()) {
                                    Bitmap logo = DrawableUtil.getLoacalBitmap(local);
                                    bitmap11 = fromBitmap(logo);
                                } else {
                                    bitmap11 = fromResource(R.drawable.m11);
                                    isNetworkConnected(OrbitGGActivity.this);
                                }
                            } catch (Exception e) {
                                bitmap11 = fromResource(R.drawable.m11);
                            }
                        } else {
                            bitmap11 = fromResource(R.drawable.m11);
                        }
                        // Last point. index - 1 needs at least two points, which the play button
                        // checks before playback starts.
                        if (index + 1 >= pointCount) {//当最后一点时
                            com.baidu.mapapi.map.MarkerOptions mMarker1 = null;
                            aPlaybackDeviceInfo = pbInfoList.get(index);//当前坐标

                            recordEndTime = aPlaybackDeviceInfo.UpDateTime;

                            bPlaybackDeviceInfo = pbInfoList.get(index - 1);//上一个坐标
                            totalDistance += MapUtil.getDistance(bPlaybackDeviceInfo.lat_baidu,
                                    bPlaybackDeviceInfo.lng_baidu, aPlaybackDeviceInfo.lat_baidu,
                                    aPlaybackDeviceInfo.lng_baidu);

                            // Segments are added only outside route mode and only while playtime
                            // is 1.
                            if (!drawlinefrist && playtime == 1 && index > 0) {
                                if (showType >= 2) {//绘制折线路
                                    com.baidu.mapapi.model.LatLng pt1 = new com.baidu.mapapi.model.LatLng(
                                            bPlaybackDeviceInfo.lat_baidu,
                                            bPlaybackDeviceInfo.lng_baidu);//上一个点
                                    com.baidu.mapapi.model.LatLng pt2 = new com.baidu.mapapi.model.LatLng(
                                            aPlaybackDeviceInfo.lat_baidu,
                                            aPlaybackDeviceInfo.lng_baidu);//当前点
                                    tPoint1.add(pt1);
                                    tPoint1.add(pt2);
                                    com.baidu.mapapi.map.PolylineOptions polyline1 = null;
                                    if (aPlaybackDeviceInfo.spd >= speed_limit && speed_limit > 0) {//超速
                                        polyline1 = new com.baidu.mapapi.map.PolylineOptions().width(10)
                                                .color(Color.GREEN).points(tPoint1)
                                                .zIndex(-100);
                                    } else if (aPlaybackDeviceInfo.source == 1) {//GPS
                                        polyline1 = new com.baidu.mapapi.map.PolylineOptions().width(10)
                                                .color(Color.GREEN).points(tPoint1)
                                                .zIndex(-100);
                                    } else if (aPlaybackDeviceInfo.source == 0 || aPlaybackDeviceInfo.source == 2) {//LBS
                                        polyline1 = new com.baidu.mapapi.map.PolylineOptions().width(10)
                                                .color(Color.GREEN).points(tPoint1)
                                                .zIndex(-100);
                                    } else if (aPlaybackDeviceInfo.source == 3) {//WIFI
                                        polyline1 = new com.baidu.mapapi.map.PolylineOptions().width(10)
                                                .color(Color.GREEN).points(tPoint1)
                                                .zIndex(-100);
                                    }
                                    // The returned overlay is not kept. The segment stays on the
                                    // map until the next clear.
                                    dpolyline1 = (Polyline) mBaiduMap.addOverlay(polyline1);
                                    tPoint1.clear();
                                    dpolyline1 = null;
                                }

                            }

                            String speed = "";
                            if (aPlaybackDeviceInfo.source == 1) {
                                speed = UIUtils.getString(R.string.speed) + "：" + aPlaybackDeviceInfo.spd + UIUtils.getString(R.string.km) + " " +
                                        getDirection(aPlaybackDeviceInfo.deg) +" "+ UIUtils.getString(R.string.alt) + ":" + aPlaybackDeviceInfo.alt +" "+UIUtils.getString(R.string.sate) + ":" +aPlaybackDeviceInfo.sate + " "+ UIUtils.getString(R.string.distance) + ":" + (double) (Math.round(totalDistance * 100)) / 100 + UIUtils.getString(R.string.km);
                            } else {
                                speed = UIUtils.getString(R.string.status) + "：" + getDirection(aPlaybackDeviceInfo.deg) +" "+ UIUtils.getString(R.string.distance) + ": " + (double) (Math.round(totalDistance * 100)) / 100 + UIUtils.getString(R.string.km);
                            }
                            String time = UIUtils.getString(R.string.time) + "：" + aPlaybackDeviceInfo.UpDateTime;
                            String[] dataStr = {null, speed, time};
                            Message msg = new Message();
                            msg.what = MSG_TOP_BAR;
                            msg.obj = dataStr;
                            handler.sendMessage(msg);

                            Message msg1 = new Message();
                            msg1.what = MSG_MAP_FINISH;
                            handler.sendMessage(msg1);

                            // Playback is idle again and the seek bar stays enabled for seeking.
                            STATE = 0;
                            try {
                                sbh_progress.setEnabled(true);
                                tv_play.setBackgroundResource(R.drawable.loc_play);
                            } catch (Exception e) {
                            }

                            com.baidu.mapapi.model.LatLng ptEnd = new com.baidu.mapapi.model.LatLng(aPlaybackDeviceInfo.lat_baidu, aPlaybackDeviceInfo.lng_baidu);//结束
                            mMarker1 = new com.baidu.mapapi.map.MarkerOptions().position(ptEnd).icon(bitmap11).zIndex(1000);//mMarker1 插标

                            locBmarker = (com.baidu.mapapi.map.Marker) mBaiduMap.addOverlay(mMarker1);//添加结束插标
                            bitmap11.recycle();
                            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(ptEnd));

                            // The timer ends itself here, and the end marker added just above is
                            // removed again along with the timer.
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            if (locBmarker != null) {
                                locBmarker.remove();
                                locBmarker = null;
                            }
                            tv_play.setVisibility(View.VISIBLE);
                            tv_play.setBackgroundResource(R.drawable.loc_play);
                            return;
                        } else {
                            aPlaybackDeviceInfo = pbInfoList.get(index);//当前点

                            // START is true only on the first tick of this run, so any first tick,
                            // including a resume, resets distance and start time.
                            if (index == 0 || START[0]) {
                                recordStartTime = aPlaybackDeviceInfo.UpDateTime;
                                totalDistance = 0;
                                START[0] = false;
                            } else {
                                bPlaybackDeviceInfo = pbInfoList.get(index - 1);//上一个点
                                totalDistance += MapUtil.getDistance(bPlaybackDeviceInfo.lat_baidu,
                                        bPlaybackDeviceInfo.lng_baidu, aPlaybackDeviceInfo.lat_baidu,
                                        aPlaybackDeviceInfo.lng_baidu);
                                recordEndTime = aPlaybackDeviceInfo.UpDateTime;
                            }


                            // Trail and pins for the segment that ends at this point.
                            if (!drawlinefrist && playtime == 1 && index > 0) {
                                if (showType >= 2) {//绘制折线路
                                    com.baidu.mapapi.model.LatLng pt1 = new com.baidu.mapapi.model.LatLng(
                                            bPlaybackDeviceInfo.lat_baidu,
                                            bPlaybackDeviceInfo.lng_baidu);//上一个点
                                    com.baidu.mapapi.model.LatLng pt2 = new com.baidu.mapapi.model.LatLng(
                                            aPlaybackDeviceInfo.lat_baidu,
                                            aPlaybackDeviceInfo.lng_baidu);//当前点
                                    tPoint1.add(pt1);
                                    tPoint1.add(pt2);
                                    if (showType == 2 || showType == 3) {
                                        if (aPlaybackDeviceInfo.spd >= speed_limit && speed_limit > 0) {//超速
                                            indexList.add(0);
                                        } else if (aPlaybackDeviceInfo.source == 1) {//GPS
                                            indexList.add(1);
                                        } else if (aPlaybackDeviceInfo.source == 2) {//LBS
                                            indexList.add(2);
                                        } else if (aPlaybackDeviceInfo.source == 3) {//WIFI
                                            indexList.add(3);
                                        }
                                    }
                                    // Each segment is its own dotted polyline textured from
                                    // textureList, using the single index added just above.
                                    com.baidu.mapapi.map.PolylineOptions polyline1 = new com.baidu.mapapi.map.PolylineOptions().width(20)
                                            .dottedLine(true)
                                            .points(tPoint1)
                                            .customTextureList(textureList)
                                            .textureIndex(indexList).zIndex(-100);
                                    dpolyline1 = (Polyline) mBaiduMap.addOverlay(polyline1);
                                    tPoint1.clear();
                                    indexList.clear();
                                    dpolyline1 = null;
                                }
                                // Every point gets a pin unless showType is 2: a stop icon when
                                // the gap reaches stopTime, otherwise one chosen by source.
                                if (showType != 2) {
                                    BitmapDescriptor bitmap = null;
                                    if (stopTime < 99999) {
                                        if (stopTime < 99999 && Math.abs(getDateMin(bPlaybackDeviceInfo.UpDateTime,
                                                aPlaybackDeviceInfo.UpDateTime)) >= stopTime) {//停留时间
                                            bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_stop);
                                        } else if (aPlaybackDeviceInfo.source == 1) {//GPS
                                            bitmap = fromResource(R.drawable.ic_pin_gps);
                                        } else if (aPlaybackDeviceInfo.source == 2) {//LBS
                                            bitmap = fromResource(R.drawable.ic_pin_lbs);
                                        } else {
                                            bitmap = fromResource(R.drawable.ic_pin_wifi);
                                        }
                                    } else {
                                        if (aPlaybackDeviceInfo.source == 1) {//GPS
                                            bitmap = fromResource(R.drawable.ic_pin_gps);
                                        } else if (aPlaybackDeviceInfo.source == 2) {//LBS
                                            bitmap = fromResource(R.drawable.ic_pin_lbs);
                                        } else {
                                            bitmap = fromResource(R.drawable.ic_pin_wifi);
                                        }
                                    }

                                    Bundle bundle = new Bundle();
                                    bundle.putInt("INDEX", index);//index
                                    com.baidu.mapapi.model.LatLng ptss = new com.baidu.mapapi.model.LatLng(aPlaybackDeviceInfo.lat_baidu, aPlaybackDeviceInfo.lng_baidu);//当前经纬度
                                    com.baidu.mapapi.map.MarkerOptions mMarker = new com.baidu.mapapi.map.MarkerOptions().position(ptss).icon(bitmap).extraInfo(bundle)
                                            .zIndex(-100);//mMarker 插标
                                    mBaiduMap.addOverlay(mMarker);//添加插标
                                    bitmap.recycle();
                                }
                            }

                            com.baidu.mapapi.map.MarkerOptions mMarker1 = null;
                            String speed = "";
                            if (aPlaybackDeviceInfo.source == 1) {
                                speed = UIUtils.getString(R.string.speed) + "：" + aPlaybackDeviceInfo.spd + UIUtils.getString(R.string.km) + " "+
                                        getDirection(aPlaybackDeviceInfo.deg) +" "+ UIUtils.getString(R.string.alt) + ":" + aPlaybackDeviceInfo.alt +" "+UIUtils.getString(R.string.sate) + ":" + aPlaybackDeviceInfo.sate + " "+ UIUtils.getString(R.string.distance) + ":" + (double) (Math.round(totalDistance * 100)) / 100 + UIUtils.getString(R.string.km);
                            } else {
                                speed = UIUtils.getString(R.string.status) + "：" + getDirection(aPlaybackDeviceInfo.deg) +" "+ UIUtils.getString(R.string.distance) + ": " + (double) (Math.round(totalDistance * 100)) / 100 + UIUtils.getString(R.string.km);
                            }
                            String time = UIUtils.getString(R.string.time) + "：" + aPlaybackDeviceInfo.UpDateTime;
                            String[] dataStr = {null, speed, time};
                            Message msg = new Message();
                            msg.what = MSG_TOP_BAR;
                            msg.obj = dataStr;
                            handler.sendMessage(msg);

                            Bundle bundle = new Bundle();
                            bundle.putInt("INDEX", index);//index

                            com.baidu.mapapi.model.LatLng pt = new com.baidu.mapapi.model.LatLng(aPlaybackDeviceInfo.lat_baidu, aPlaybackDeviceInfo.lng_baidu);

                            // The car sits above every other overlay (zIndex 1000) and carries its
                            // index for the click handler.
                            mMarker1 = new com.baidu.mapapi.map.MarkerOptions().position(pt).icon(bitmap11).extraInfo(bundle).zIndex(1000);//mMarker 插标
                            locBmarker = (com.baidu.mapapi.map.Marker) mBaiduMap.addOverlay(mMarker1);//添加插标
                            bitmap11.recycle();
                            // The map is recentred on the car every tick.
                            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(pt));
                            STATE = 1;
                            // index moves on only after the point is handled, so a pause resumes
                            // at the next point.
                            index += 1;
                        }
                    } catch (Exception e) {
                    }
                }
            };
            // The first run is immediate (new Date()); later runs repeat every speedType *
            // speedTypetime ms.
            timer.schedule(task, new Date(), speedType * speedTypetime);
            aPlaybackDeviceInfo = null;
            bPlaybackDeviceInfo = null;
        } catch (Exception e) {
        }
    }


    /**
     * Same values as DATE_DIALOG_ID, S_TIME_DIALOG_ID, E_TIME_DIALOG_ID and STOP_TIME_DIALOG_ID
     * above; onCreateDialog switches on these.
     */
    private static final int DIALOG_DATE = 1;
    private static final int DIALOG_STIME = 4, DIALOG_ETIME = 6;

    private static final int DIALOG_STOPTIME = 7;



    /**
     * 更新当前时间显示
     *
     * @param t
     */
    private void updateTimeDisplay(int t) {

        // t 0 writes the start time and 1 the end time, each zero-padded as HH:mm, so 9 and 5
        // become "09:05". Any other t writes nothing.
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

    /**
     * Builds the dialogs requested through showDialog: the date picker, the start and end 24-hour
     * time pickers, the stop-marking list (7) and the playback speed list (8).
     */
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
                sth = 0;
                // Maps stopTime to the checked row; 99999 or any unlisted value leaves row 0.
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

                                        // Rows map to stopTime 99999, 10, 30 and 60, and the label
                                        // shows "none" or the minutes.
                                        switch (which) {
                                            case 0:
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
                                        // Rows map to speedType 1 (fast), 50 (normal) and 100
                                        // (slow). A smaller speedType gives a shorter timer
                                        // period, so fast ticks at speedTypetime ms.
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
                                }).show();

        }
        return null;
    }

    /**
     * The platform keeps a dialog from onCreateDialog and reuses it, so the date dialog is
     * refreshed here with the current fields each time it is shown.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {

        switch (id) {
            case DIALOG_DATE:
                ((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
                break;
        }
    }


    /**
     * Binds the info bar and the map-type button, then chooses the map. On Google (mapType 2) the
     * Baidu view is hidden and its references nulled, and the map arrives later through
     * onMapReady. Otherwise the Baidu map is shown, its click listeners are set, and mGoogleMap is
     * nulled.
     */
    private void init() {
        mProgressDilog = new MProgressDilog(mContext);

        tViewLine1 = (TextView) findViewById(R.id.tViewLine1);
        tViewLine2 = (TextView) findViewById(R.id.tViewLine2);
        tViewLine1.setVisibility(View.GONE);
        tViewLine2.setVisibility(View.GONE);

        layoutCarInfo = (LinearLayout) findViewById(R.id.layoutCarInfo);
        layoutCarInfo.getBackground().setAlpha(0);

        tViewBaise = (TextView) findViewById(R.id.tViewBaise);
        tViewBaise.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View paramView) {
                // Switches between normal and satellite on whichever map is active, and the icon
                // shows the current layer.
                if (!isNormalMapType) {
                    isNormalMapType = true;
                    if (Config.mapType == 2) {
                        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    } else {
                        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                    }
                    tViewBaise.setBackgroundResource(R.drawable.loc_map);
                } else {
                    isNormalMapType = false;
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
        // A stored value of 0, including an unset preference, falls back to 10.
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
            // If the fragment is missing or is not a MapFragment, the cast or the call throws. Map
            // type 4 is then saved and init runs again, this time taking the Baidu branch.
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
            // Google mode keeps no Baidu references, so code that reads mBaiduMap is limited to
            // map type 1.
            baiduMapView = null;
            mBaiduMap = null;
        } else {
            layoutGoogleMap.setVisibility(View.GONE);
            baiduMapView.setVisibility(View.VISIBLE);
            // 不显示缩放控件
            baiduMapView.showZoomControls(false);
            // 获取百度地图实例
            mBaiduMap = baiduMapView.getMap();

            // Tapping the map closes any open info window and popup.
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
            // Clicking the marker that is already selected closes its open popup. Any other marker
            // moves the seek bar to its INDEX and opens showPointPopup. A marker without a bundle
            // gives -1.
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
                    // The bar's progress is the selected point, so this compares the clicked
                    // marker with the current selection.
                    if (index == sbh_progress.getProgress()) {
                        try {
                            if (popup != null && popup.isShowing()) {
                                popup.dismiss();
                                return true;
                            }
                        } catch (Exception e) {
                        }
                    }
                    sbh_progress.setProgress(index);
                    showPointPopup();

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

        // selimei records the IMEI being loaded.
        String imei = device.imei ;
        selimei = imei;

        sel = 1;

        // The window always covers the whole day shown in tVsdate, from 00:00 to 23:59.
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


            // The end is midnight plus one day minus one minute, so for any day it is 23:59 of
            // that same day. A parse failure keeps the previous endtime.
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

        // Cleared so the next playback records its own start and end.
        recordStartTime = null;
        recordEndTime = null;
        // lastst, lastet and lastimei carry seconds, so ":00" is added before comparing. The same
        // day for the same device reuses pbInfoList without a request. Replay through orbitdata
        // needs pointCount above 1 and more than one point; every other case sets mode 1 and posts
        // updateTimer5 after 100 ms.
        if (lastst.equals(starttime + ":00") && lastet.equals(endtime + ":00") && lastimei.equals(device.imei)) {

            if (pointCount > 1) {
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
            // Without an available network no request starts and no message is shown.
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
        // Both times must be yyyy-MM-dd HH:mm:ss. The difference is truncated toward zero, so
        // 10:00:00 to 10:09:59 gives 9 and the reverse order gives -9; callers take Math.abs where
        // order does not matter.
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
        // Returns false for a null context, for no active network, or when the lookup throws;
        // otherwise it returns whether the active network is available.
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
     * Adds "imei name" for each device in the current list to tlist, which must already exist.
     */
    private void initImei() {
        for (int i = 0; i < MelviDorApplication.currentDeviceList.size(); i++) {
            DeviceInfo tt = MelviDorApplication.currentDeviceList.get(i);

            String itemStr = tt.imei + " " + tt.name;
            tlist.add(itemStr);
        }
    }


    /**
     * The first call fetches the days with data, and later calls open CalActivity straight away.
     */
    private void initCal() {
        if (!mdata) {
            read_mdata();
        } else {
            startActivityWithAnim(new Intent(this, CalActivity.class));
        }
    }

    /**
     * Requests the list of days with data for the device and opens CalActivity whether the request
     * succeeds or fails. The answer is passed on through Config.ALLROUTER.
     */
    private void read_mdata() {
        mProgressDilog.showProgressDilog(null);
        String ss2 = null;

        totalDistance = 0;
        mins = 0;

        // Today in the local zone, converted to UTC bounds below.
        String d = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());

        String s = DateUtil.zone2UTC(d + " 00:00:00");
        String e = DateUtil.zone2UTC(d + " 23:59:59");

        try {
            // substring(10) drops the first 10 characters of each encoded value, and trim removes
            // surrounding spaces. A failure leaves the unencoded UTC strings.
            s = URLEncoder.encode(s, "UTF-8").substring(10).trim();
            e = URLEncoder.encode(e, "UTF-8").substring(10).trim();

        } catch (Exception ex) {

        }

        try {

            // ds=31 is sent as is, along with the trimmed start and end and the client's zone.
            ss2 = Config.SERVER_URL + "api_routedate.php" + "?" + "imei=" + device.imei + "&ds=31" + "&st=" + s + "&et=" + e + "&tm=" + MapUtil.getzone(this);

        } catch (Exception e1) {

        }


        Config.logTime = System.currentTimeMillis();
        IOUtils.log(getApplicationContext(), ss2);
        OkHttpUtils
                .get()
                .url(ss2)
                .addHeader("User-Agent", Config.AGENT)
                .build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT)
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int i) {
                                 IOUtils.log(OrbitGGActivity.this, "onError ");
                                 if (mProgressDilog != null) {
                                     mProgressDilog.dissmissProgressDilog();
                                 }

                                 // A failed request also calls IOUtils.ChangeIP(22). mdata stays
                                 // false, so the next calendar tap asks again.
                                 IOUtils.ChangeIP(22);

                                 Intent intent = new Intent(OrbitGGActivity.this, CalActivity.class);
                                 startActivityWithAnim(intent);
                                 mdata = false;
                             }

                             @Override
                             public void onResponse(String response, int i) {
                                 IOUtils.log(getApplicationContext(), response);
                                 IOUtils.log(OrbitGGActivity.this, "  " + response);

                                 // Set before the checks, so any answer stops initCal from
                                 // requesting again.
                                 mdata = true;

                                 // 请求耗时超过3秒则切换服务器
                                 if (((System.currentTimeMillis() - Config.logTime) / 1000) > 3) {
                                     IOUtils.ChangeIP(22);
                                 }

                                 if (mProgressDilog != null) {
                                     mProgressDilog.dissmissProgressDilog();
                                 }

                                 // The raw answer is kept only if it contains a "d" and is longer
                                 // than 10 characters; otherwise Config.ALLROUTER is emptied.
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
        // null gives "GPS". 0 and 2 give "LBS", 3 gives "WIFI", and any other number gives "GPS".
        // Text that is not a number throws NumberFormatException.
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


    /**
     * Shows the device's current position with its car icon and centres there at the tracked zoom,
     * on whichever map type is active.
     */
    private void setMapOverLay()
    {

        if(Config.mapType==2)
        {
            try {
                mGoogleMap.clear();
                if (locGmarker != null) {
                    locGmarker.remove();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            com.google.android.gms.maps.model.BitmapDescriptor mCurrentMarker;

            if (device.marker == 0) {
                mCurrentMarker = com.google.android.gms.maps.model.BitmapDescriptorFactory
                        .fromResource(R.drawable.m0);
            } else if (device.marker == 1) {
                mCurrentMarker = com.google.android.gms.maps.model.BitmapDescriptorFactory
                        .fromResource(R.drawable.m1);
            } else if (device.marker == 2) {
                mCurrentMarker = com.google.android.gms.maps.model.BitmapDescriptorFactory
                        .fromResource(R.drawable.m2);
            } else if (device.marker == 3) {
                mCurrentMarker = com.google.android.gms.maps.model.BitmapDescriptorFactory
                        .fromResource(R.drawable.m3);
            } else if (device.marker == 4) {
                mCurrentMarker = com.google.android.gms.maps.model.BitmapDescriptorFactory
                        .fromResource(R.drawable.m4);
            } else if (device.marker == 5) {
                mCurrentMarker = com.google.android.gms.maps.model.BitmapDescriptorFactory
                        .fromResource(R.drawable.m5);
            } else if (device.marker == 6) {
                mCurrentMarker = com.google.android.gms.maps.model.BitmapDescriptorFactory
                        .fromResource(R.drawable.m6);
            } else if (device.marker == 7) {
                mCurrentMarker = com.google.android.gms.maps.model.BitmapDescriptorFactory
                        .fromResource(R.drawable.m7);
            } else if (device.marker == 8) {
                mCurrentMarker = com.google.android.gms.maps.model.BitmapDescriptorFactory
                        .fromResource(R.drawable.m8);
            } else if (device.marker == 9) {
                mCurrentMarker = com.google.android.gms.maps.model.BitmapDescriptorFactory
                        .fromResource(R.drawable.m9);
            } else if (device.marker == 10) {
                mCurrentMarker = com.google.android.gms.maps.model.BitmapDescriptorFactory
                        .fromResource(R.drawable.m10);
            } else if (device.marker == 11) {
                String pathS = IOUtils.DataLoc(mContext, "chat") + "/"
                        + device.imei + ".ads";
                try {
                    File f = new File(pathS);
                    if (f.exists()) {
                        Bitmap bm = DrawableUtil.getLoacalBitmap(pathS);
                        mCurrentMarker = com.google.android.gms.maps.model.BitmapDescriptorFactory
                                .fromBitmap(bm);
                    } else {
                        mCurrentMarker = com.google.android.gms.maps.model.BitmapDescriptorFactory
                                .fromResource(R.drawable.m11);
                        isNetworkConnected(this);
                    }
                } catch (Exception e) {
                    mCurrentMarker = com.google.android.gms.maps.model.BitmapDescriptorFactory
                            .fromResource(R.drawable.m11);
                }
            } else {
                mCurrentMarker = com.google.android.gms.maps.model.BitmapDescriptorFactory
                        .fromResource(R.drawable.m11);
            }


            Double latitude_google = device.latitude_google;
            Double longitude_google = device.longitude_google;
            if (!MapUtil.outOfChina(latitude_google, longitude_google))
            {
                if (device.loc.equals("CN") || device.loc.equals("HK")) {

                    // The CN/HK shift here reads the source of aPlaybackDeviceInfo, the point last
                    // handled by drawing or playback, not a field of device.
                    if ((device.loc.equals("HK")) && aPlaybackDeviceInfo.source != 1)
                    {
                        String _latlng = MapUtil.GJ_GPS(latitude_google, longitude_google);
                        String _latlng2[] = _latlng.split(",");
                        latitude_google = Double.valueOf(_latlng2[0]);
                        longitude_google = Double.valueOf(_latlng2[1]);
                    }

                    else if ((device.loc.equals("CN")) && aPlaybackDeviceInfo.source == 1)
                    {
                        String _latlng = MapUtil.GPS_GJ(latitude_google, longitude_google);
                        String _latlng2[] = _latlng.split(",");
                        latitude_google = Double.valueOf(_latlng2[0]);
                        longitude_google = Double.valueOf(_latlng2[1]);
                    }
                }
            }
            // The result becomes locGmarker, so the handler's car marker logic later replaces it.
            LatLng latlng = new LatLng(latitude_google, longitude_google);
            locGmarker = mGoogleMap.addMarker(new MarkerOptions()
                    .position(latlng)
                    .icon(mCurrentMarker));
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    latlng, zoom));
        }
        else{
            // The Baidu branch uses the device's Baidu coordinates directly, without any shift.
            com.baidu.mapapi.model.LatLng latlng = new com.baidu.mapapi.model.LatLng(device.latitude_baidu,
                    device.longitude_baidu);

            switch (device.marker) {
                case 0:
                    marker=(Marker) mBaiduMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions()
                            .position(latlng)
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.m0)));
                    break;
                case 1:
                    marker=(Marker) mBaiduMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions()
                            .position(latlng)
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.m1)));
                    break;
                case 2:
                    marker=(Marker) mBaiduMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions()
                    .position(latlng)
                            .icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.m2)));
                    break;
                case 3:
                    marker=(Marker) mBaiduMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions()
                    .position(latlng)
                            .icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.m3)));
                    break;
                case 4:
                    marker=(Marker) mBaiduMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions()
                    .position(latlng)
                            .icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.m4)));
                    break;
                case 5:
                    marker=(Marker) mBaiduMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions()
                    .position(latlng)
                            .icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.m5)));
                    break;
                case 6:
                    marker=(Marker) mBaiduMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions()
                    .position(latlng)
                            .icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.m6)));
                    break;
                case 7:
                    marker=(Marker) mBaiduMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions()
                    .position(latlng)
                            .icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.m7)));
                    break;
                case 8:
                    marker=(Marker) mBaiduMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions()
                    .position(latlng)
                            .icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.m8)));
                    break;
                case 9:
                    marker=(Marker) mBaiduMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions()
                    .position(latlng)
                            .icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.m9)));
                    break;
                case 10:
                    marker=(Marker) mBaiduMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions()
                    .position(latlng)
                            .icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.m10)));
                    break;
                case 11:
                    String pathS = IOUtils.DataLoc(mContext, "chat") + "/"
                            + device.imei + ".ads";
                    try {
                        File f = new File(pathS);
                        if (f.exists()) {
                            Bitmap bm = DrawableUtil.getLoacalBitmap(pathS);
                            marker=(Marker) mBaiduMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions()
                            .position(latlng)
                                    .icon(BitmapDescriptorFactory.fromBitmap(bm)));
                        } else {

                            marker=(Marker) mBaiduMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions()
                            .position(latlng)
                                    .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.m11)));
                            isNetworkConnected(this);
                        }
                    } catch (Exception e) {
                        marker=(Marker) mBaiduMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions()
                        .position(latlng)
                                .icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.m11)));
                    }
                    break;
                default:
                    marker=(Marker) mBaiduMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions()
                    .position(latlng)
                            .icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.m11)));
                    break;
            }
            // An animation failure is only logged.
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(latlng, zoom);
            try {
                mBaiduMap.animateMapStatus(u);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Progress changes are ignored; a seek only takes effect when the finger lifts, in
     * onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sbh_progress:
                break;
            default:
                break;
        }
    }

    /**
     * Seek bar release. On the position bar it pauses and jumps to the chosen point. On the speed
     * bar it recomputes speedType and restarts a running playback with the new period.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        boolean pType = false;
        switch (seekBar.getId()) {
            case R.id.sbh_progress:
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                tv_play.setBackgroundResource(R.drawable.loc_play);
                // A seek takes effect only when pointCount is above 1; otherwise the bar snaps back to 0.
                // Baidu (mapType 1) shows the info popup through showPointPopup, and any other map type uses
                // showPopup.
                if (pointCount > 1) {
                    STATE = 2;
                    // index jumps to the chosen point, and STATE 2 makes the next play press
                    // resume from there.
                    index = sbh_progress.getProgress();
                    // Nulled so that GooglePlay's next tick treats the seek point as a new start.
                    recordStartTime = null;
                    if(Config.mapType==1)
                    {
                        showPointPopup();
                    }
                    else{
                        showPopup();
                    }
                } else {
                    sbh_progress.setProgress(0);
                }
                break;
            case R.id.spp_progress:
                // Only a running playback is stopped and restarted; when paused or idle, the new
                // speed waits for the next play.
                if (STATE == 1) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    pType = true;
                }
                // speedType is 100 minus the bar, limited to 1..100. For example progress 70 gives
                // 30, and with speedTypetime 5 that is a 150 ms period; progress 100 gives 1 and
                // progress 0 gives 100.
                speedType = 100 - spp_progress.getProgress();
                if (spp_progress.getProgress() >= 100) {
                    spp_progress.setProgress(100);
                    speedType = 1;
                } else if (spp_progress.getProgress() < 1) {
                    speedType = 100;
                }
                if (pType) {
                    handler.postDelayed(updateTimer3, 600);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Formats the gap between two yyyy-MM-dd HH:mm:ss times as the "stay" label followed by hours,
     * minutes and seconds, leaving out parts that are zero. A zero gap returns "".
     */
    private String getDateHSM(String date1, String date2)
            throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.ENGLISH);
        Date d1 = sdf.parse(date1);
        Date d2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                .parse(date2);
        // Hours are not wrapped at 24. A gap of 26 h 5 min 0 s gives 26 hours, (diff % 1 day) % 1
        // h = 5 minutes, and 0 seconds, so the result is stay + "26" hrs + "5" mins.
        long diff = d2.getTime() - d1.getTime();
        long hours = diff / (1000 * 60 * 60);
        long minutes = (diff % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)
                / (1000 * 60);
        long s = diff % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60) / 1000;
        if ((minutes + hours + s) == 0) {
            return "";
        } else {
            StringBuffer s1 = new StringBuffer(UIUtils.getString(R.string.stay));
            if (hours != 0) {
                s1.append(hours + UIUtils.getString(R.string.hrs));
            }
            if (minutes != 0) {
                s1.append(minutes + UIUtils.getString(R.string.mins));
            }
            if (s != 0) {
                s1.append(s + UIUtils.getString(R.string.second));
            }
            return s1.toString();
        }
    }

    /**
     * Baidu info popup for the point at the seek bar's progress. It shows the time and source,
     * adds speed for some models, and adds a stay label when the gap to the previous point reaches
     * stopTime. The map animates to the point, and an address lookup starts that fills in the
     * popup if it answers.
     */
    private void showPointPopup() {
        tViewLine1.setVisibility(View.GONE);
        tViewLine2.setVisibility(View.GONE);
        layoutCarInfo.getBackground().setAlpha(0);
        try {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            try {
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
            } catch (Exception e) {
            }
            LinearLayout layoutPopup = (LinearLayout) findViewById(R.id.popup);
            LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = mLayoutInflater
                    .inflate(R.layout.view_orbit_map, layoutPopup);
            layoutPopup = (LinearLayout) layout.findViewById(R.id.popup);
            TextView tViewTime = (TextView) layout.findViewById(R.id.tViewTime);
            TextView tVcomm = (TextView) layout.findViewById(R.id.tVcomm);
            TextView tViewAddr = (TextView) layout.findViewById(R.id.tViewAddr);
            popup = new PopupWindow(layout, LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, false);
            // A one-element array lets the async callback store the address.
            final String[] _result = {""};
            sttime = "";
            // The seek bar progress is the point index, which relies on the bar's max being
            // pointCount-1.
            bPlaybackDeviceInfo = pbInfoList.get(sbh_progress.getProgress());
            String lat = String.valueOf(bPlaybackDeviceInfo.lat_baidu);
            String lon = String.valueOf(bPlaybackDeviceInfo.lng_baidu);
            String URL = Config.host("http://api.map.baidu.com/") + "geocoder/v2/?output=json&location=" + lat + "," + lon + "&ak=YOUR_BAIDU_AK&language=" + Locale.getDefault().getLanguage();
            IOUtils.log(this.getApplicationContext(), URL);
            OkHttpUtils
                    .get()
                    .url(URL)
                    .addHeader("User-Agent", Config.AGENT)
                    .build()
                    .connTimeOut(Config.TIMEOUT) //设置连接超时
                    .readTimeOut(Config.TIMEOUT)
                    .writeTimeOut(Config.TIMEOUT)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            IOUtils.log(getApplicationContext(), response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String status = jsonObject.getString("status");
                                if (status.equals("OK") || status.equals("0")) {
                                    JSONObject result = jsonObject.getJSONObject("result");
                                    String formatted_address = result.getString("formatted_address");
                                    String sematic_description = result.getString("sematic_description");
                                    _result[0] = formatted_address + " " + sematic_description;
                                    tViewAddr.setText(_result[0]);
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
            double latitude_baidu = bPlaybackDeviceInfo.lat_baidu;
            double longitude_baidu = bPlaybackDeviceInfo.lng_baidu;
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new com.baidu.mapapi.model.LatLng(latitude_baidu, longitude_baidu));
            mBaiduMap.animateMapStatus(u);

            // The first point has no previous point, so it never shows a stay label.
            if (sbh_progress.getProgress() > 0)
            {
                try {
                    aPlaybackDeviceInfo = pbInfoList.get(sbh_progress.getProgress() - 1);

                    if (stopTime < 99999 && Math.abs(getDateMin(aPlaybackDeviceInfo.UpDateTime, bPlaybackDeviceInfo.UpDateTime)) >= stopTime) {
                        sttime = getDateHSM(aPlaybackDeviceInfo.UpDateTime, bPlaybackDeviceInfo.UpDateTime);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            String spd = String.valueOf(bPlaybackDeviceInfo.spd);//km

            // Speed is left out unless the model contains C or L, is 615, or device.speed parses
            // to 5 or more.
            if (!device.device.contains("C") && !device.device.equals("615") && Integer.valueOf(device.speed)<5&&!device.device.contains("L")) {
                tViewTime.setText(UIUtils.getString(R.string.ic_menu_gps) + UIUtils.getString(R.string.time) + ": " + bPlaybackDeviceInfo.UpDateTime + " " + localType(String.valueOf(bPlaybackDeviceInfo.source)));
            } else {
                tViewTime.setText(UIUtils.getString(R.string.ic_menu_gps) + UIUtils.getString(R.string.time) + ": " + bPlaybackDeviceInfo.UpDateTime + " " + localType(String.valueOf(bPlaybackDeviceInfo.source)) + " " + spd + UIUtils.getString(R.string.km));
            }
            if (!sttime.equals("")) {
                tVcomm.setVisibility(View.VISIBLE);
                tVcomm.setText(sttime);
            } else {
                tVcomm.setVisibility(View.GONE);
            }

            // The address line starts empty until the lookup answers.
            tViewAddr.setText("");
            // Vertical offset from centre: -100 below 1920 px of screen height, -150 at exactly
            // 1920, and -250 above.
            int yHight = -250;
            if (screenHeight < 1920) {
                yHight = -100;
            } else if (screenHeight == 1920) {
                yHight = -150;
            } else {
                yHight = -250;
            }

            try {
                // The width is three quarters of the screen, computed with integer division first,
                // so 1080 / 8 * 6 = 810.
                popup.setWidth(screenWidth / 8 * 6);
                popup.setBackgroundDrawable(new BitmapDrawable());
                popup.showAtLocation(layout, Gravity.CENTER, 0,
                        yHight);
            } catch (Exception e) {
            }
            // Shows "" unless the lookup callback has already run; otherwise the callback sets the
            // text itself when it arrives.
            tViewAddr.setText(_result[0]);
        } catch (Exception e) {
        }
    }




	/** 显示车辆当前信息 */
	private void showPopup() {
		// Google counterpart of showPointPopup. The address lookup still uses the point's Baidu
		// coordinates, while the camera moves to its Google position with the same CN/HK shift
		// used for drawing.
		tViewLine1.setVisibility(View.GONE);
		tViewLine2.setVisibility(View.GONE);
		layoutCarInfo.getBackground().setAlpha(0);
		try {
			// 得到屏幕的宽度和高度
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			final int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;
			try {
				if (popup != null && popup.isShowing()) {
					popup.dismiss();
				}
			} catch (Exception e) {

			}
			LinearLayout layout = (LinearLayout) findViewById(R.id.popup);
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View view = layoutInflater.inflate(R.layout.view_orbit_map, layout);
			LinearLayout popuplayout = (LinearLayout) view.findViewById(R.id.popup);

			final TextView tViewTime = (TextView) view.findViewById(R.id.tViewTime);
			final TextView tViewComm = (TextView) view.findViewById(R.id.tVcomm);
			final TextView tViewAddr = (TextView) view.findViewById(R.id.tViewAddr);

			popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

			sttime = "";
			// The seek bar progress selects the point, as in showPointPopup.
			bPlaybackDeviceInfo = pbInfoList.get(sbh_progress.getProgress());
			String la = bPlaybackDeviceInfo.lat_baidu+"";
			String ln = bPlaybackDeviceInfo.lng_baidu+"";
			final String[] addStr = {""};
			String url = Config.host("http://api.map.baidu.com/") + "geocoder/v2/?output=json&location=" +la+"," +ln+"&ak=" + "YOUR_BAIDU_AK"+"&language="+ Locale.getDefault().getLanguage();
			IOUtils.log(getApplicationContext(),url);
			OkHttpUtils.get().url(url).addHeader("User-Agent",Config.AGENT).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {

				}

				@Override
				public void onResponse(String response, int id) {

					IOUtils.log(getApplicationContext(),response);
					try {
						JSONObject json = new JSONObject(response);
						String status = json.getString("status");
						if(status.equals("OK") || status.equals("0")){
							JSONObject json_result = json.getJSONObject("result");
							String ret = json_result.getString("formatted_address");
							String note = json_result.getString("sematic_description");
							addStr[0] = ret + " " + note;
							tViewAddr.setText(addStr[0]);
						}
					}catch (Exception e){

					}
				}
			});

			// The camera moves without animation and keeps the current zoom.
			Double lat, lng;
			lat = bPlaybackDeviceInfo.lat_google;
			lng = bPlaybackDeviceInfo.lng_google;
			if(!MapUtil.outOfChina(lat, lng) && (device.loc.equals("CN") || device.loc.equals("HK"))) {
				if(device.loc.equals("HK") && bPlaybackDeviceInfo.source != 1) {
					String[] res = MapUtil.GJ_GPS(lat, lng).split(",");
					lat = Double.valueOf(res[0]);
					lng = Double.valueOf(res[1]);
				}else if(device.loc.equals("CN") && bPlaybackDeviceInfo.source == 1) {
					String[] res = MapUtil.GPS_GJ(lat, lng).split(",");
					lat = Double.valueOf(res[0]);
					lng = Double.valueOf(res[1]);
				}
			}
			LatLng latLng = new LatLng(lat, lng);
			mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));


			if (sbh_progress.getProgress() > 0) {
				try {
					aPlaybackDeviceInfo = pbInfoList.get(sbh_progress.getProgress() - 1);
					if (stopTime < 99999 && Math.abs(getDateMin(aPlaybackDeviceInfo.UpDateTime, bPlaybackDeviceInfo.UpDateTime)) >= stopTime) {
						sttime = getDateHSM(aPlaybackDeviceInfo.UpDateTime, bPlaybackDeviceInfo.UpDateTime);
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}

			String speedStr = String.valueOf(bPlaybackDeviceInfo.spd);
			// Same speed rule as showPointPopup, written the other way round.
			if (device.device.contains("C") || device.device.equals("615") || Integer.valueOf(device.speed).intValue() >= 5
					|| device.device.contains("L")) {
				tViewTime.setText(UIUtils.getString(R.string.ic_menu_gps) + UIUtils.getString(R.string.time) + ": " + bPlaybackDeviceInfo.UpDateTime + " " + localType(String.valueOf(bPlaybackDeviceInfo.source)) + " " + speedStr + UIUtils.getString(R.string.km));
			} else {
				tViewTime.setText(UIUtils.getString(R.string.ic_menu_gps) + UIUtils.getString(R.string.time) + ": " + bPlaybackDeviceInfo.UpDateTime + " " + localType(String.valueOf(bPlaybackDeviceInfo.source)));
			}

			if(!sttime.equals("")){
				tViewComm.setVisibility(View.VISIBLE);
				tViewComm.setText(sttime);
			}else{
				tViewComm.setVisibility(View.GONE);
			}
			tViewAddr.setText("");

			// vertical offset of the popup depends on the screen height
			int px  = -200;
			// -100 below 1920 px of height, -150 at exactly 1920, and -200 above, where
			// showPointPopup uses -250.
			if(screenHeight < 1920){
				px = -100;
			}else if(screenHeight == 1920){
				px = -150;
			}
			try {
				// Three quarters of the screen width, as in showPointPopup.
				popup.setWidth((screenWidth / 8) * 6);
				popup.setBackgroundDrawable(new BitmapDrawable());

				popup.showAtLocation(view, Gravity.CENTER, 0, px); // 显示窗口

			} catch (Exception e) {

			}

			tViewAddr.setText(addStr[0]);

		} catch (Exception e) {
		}
	}

	/**
	 * Back only finishes the activity, and onDestroy then cancels any running timer.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Called with the map from the fragment's getMapAsync. It sets the marker and map click
	 * handlers. If no map is delivered, it saves map type 4 and runs init again on the Baidu
	 * branch.
	 */
	@Override
	public void onMapReady(final GoogleMap googleMap) {
		this.mGoogleMap = googleMap;
		if(mGoogleMap != null) {
			mGoogleMap.setOnMapLoadedCallback(this);
			mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
				@Override
				public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
					tViewLine1.setVisibility(View.GONE);
					tViewLine2.setVisibility(View.GONE);
					layoutCarInfo.getBackground().setAlpha(0);
					// Marker titles hold point indexes: "0" for the start, pointCount-1 for the
					// end, and index for pins and the car. A title that does not parse leaves
					// index unchanged.
					String title = marker.getTitle();
					marker.hideInfoWindow();
					try {
						// Clicking the selected point again while its popup is open closes the
						// popup. Otherwise index and the bar move to the marker's point and
						// showPopup opens. Because index is also the playback position, a later
						// resume continues from the clicked point.
						if (Integer.parseInt(title) == index) {
							// 关闭泡泡
							if (popup != null && popup.isShowing()) {
								popup.dismiss();
								return true;
							} else {
								index = Integer.parseInt(title);
							}
						} else {
							index = Integer.parseInt(title);
						}
					} catch (Exception e) {
					}

					if (popup != null && popup.isShowing()) {
						popup.dismiss();
					}
					sbh_progress.setProgress(index);
					showPopup();


					// Returning true consumes the click, so the map does not also centre on the
					// marker or open its own info window.
					return true;
				}
			});
			// Tapping the map closes any open popup.
			mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
				@Override
				public void onMapClick(LatLng arg0) {
					if (popup != null && popup.isShowing()) {
						popup.dismiss();
					}
				}
			});

		}else{
			Toast.makeText(this, UIUtils.getString(R.string.map_cannot_use), Toast.LENGTH_SHORT).show();
			Config.mapType = 4;
			preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
			init();
		}

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}


	@Override
	public void onMapLoaded() {
	}
}
