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

/**
 * This screen replays a device's recorded positions on a Google or Baidu map. It draws lines and
 * markers, moves the camera during playback, and reports the start time, end time and distance
 * when playback finishes.
 */
public class OrbitGGActivity extends BaseActivity implements GoogleMap.OnMapLoadedCallback, SeekBar.OnSeekBarChangeListener, OnMapReadyCallback  {
    private ProgressBar progress;
    private TextView tvback;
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
    int gpspt = 0;
    int err = 0;
    private String uptime = "null";

    private int ntt = 0;

    private ArrayList<String> tlist;
    private int checkNum;
    private List<DeviceInfo> carlist;

    private LvAdapter lvAdapter;
    ListView lvTest;

    private AlertDialog dialog;

    private int playtime = 1;

    private DeviceInfo device;

    private boolean drawlinefrist = false;
    private boolean frist = true;

    private boolean mdata = false;

    private int showType = 3;

    private MapView map;

    private String selimei;

    private int speedType = 50;

    private int speedTypetime = 3;

    View view = null;

    Marker marker;

    private int sel = 1;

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
    List<BitmapDescriptor> textureList = new ArrayList<BitmapDescriptor>();

    private List<BitmapDescriptor> runBitmap = new ArrayList<BitmapDescriptor>();
    private Polyline dpolyline1 = null;

    private Context mContext = null;
    private RelativeLayout layoutGoogleMap = null;
    private GoogleMap mGoogleMap = null;

    private MapView baiduMapView = null;
    private BaiduMap mBaiduMap;

    private com.baidu.mapapi.map.Marker locBmarker = null;
    private com.google.android.gms.maps.model.Marker locGmarker = null;

    private List<com.google.android.gms.maps.model.Marker> mGoogleMarkerList = new ArrayList<com.google.android.gms.maps.model.Marker>();

    private String OrbitData = "";

    private int STATE=0;
    private int refreshTime=10;//刷新时间
    private int stopTime=99999;//停留时间
    int speed_limit=999;

    private boolean isBaiseOn = true;

    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;

    private int mEHour;
    private int mEMinute;

    private int w;
    private int h;

    private int zoom = 16;

    private int index = 0;
    Timer timer = null;

    private double totalDistance = 0;
    private int mins = 0;
    private String recordStartTime = null;
    private String recordEndTime = null;

    private List<PlaybackDeviceInfo> pbInfoList = new ArrayList<PlaybackDeviceInfo>();

    private TextView tViewLineB = null;
    List<PlaybackDeviceInfo> points=null;

    String lastst="";
    String lastet="";
    String lastimei="";
    Boolean lbs=true;

    /**
     * SHOW_DATAPICK is a message code for saleHandler. The other constants are dialog ids for
     * showDialog.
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

    PlaybackDeviceInfo aPlaybackDeviceInfo;
    PlaybackDeviceInfo bPlaybackDeviceInfo;

    TextView tv_show;

    /**
     * These are message codes for the map handler below. Each code expects the msg.obj type named
     * in its case.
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
     * Map changes are routed through this handler so that they run on the thread the handler was
     * created on. Each case casts msg.obj to a fixed type, so a sender must pair each code with
     * the matching object.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_MAP_MOVE_CARMERA:
                    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        (LatLng)msg.obj,
                        mGoogleMap.getCameraPosition().zoom));
                    break;
                case MSG_MAP_POLYGON_OPTION:
                    mGoogleMap.addPolyline((PolylineOptions) msg.obj);
                    break;
                // Only one moving location marker exists at a time, because the previous one is
                // removed before the new one is added.
                case MSG_MAP_MARKER_OPTION:
                    if (locGmarker != null) {
                        locGmarker.remove();
                        locGmarker = null;
                    }
                    locGmarker = mGoogleMap.addMarker((MarkerOptions) msg.obj);
                    break;
                // Stop markers are not kept in any field, so nothing in this class removes them
                // one by one.
                case MSG_MAP_STOP_MARKER_OPTION:
                    mGoogleMap.addMarker((MarkerOptions) msg.obj);
                    break;
                case MSG_MAP_FINISH:
                    if (locGmarker != null) {
                        locGmarker.remove();
						locGmarker = null;
                    }
                    tv_play.setVisibility(View.VISIBLE);
                    tv_play.setBackgroundResource(R.drawable.loc_play);
                    // The distance is rounded to three decimals. For example, 12.34567 becomes
                    // Math.round(12345.67) = 12346, and 12346 / 1000.0 gives 12.346 km.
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

                    // The playback timer is cancelled and cleared here so that a finished replay
                    // does not keep ticking.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    break;
                case MSG_TOP_BAR:

                    // msg.obj must be a String array with at least three entries. Entry 0 is not
                    // read here.
                    String s[] = (String[]) msg.obj;
                    tViewLine1.setText(s[1]);
                    tViewLine2.setText(s[2]);
                    tViewLine1.setVisibility(View.VISIBLE);
                    tViewLine2.setVisibility(View.VISIBLE);
                    // Alpha is on a 0 to 255 scale, so 180 leaves the bar about 70% opaque. The
                    // date buttons set it back to 0.
                    layoutCarInfo.getBackground().setAlpha(180);//0~255透明度值
                    break;
                // Pin markers are collected in mGoogleMarkerList, unlike stop markers, so they
                // stay reachable after being added.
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
     * Each runnable first removes its own pending posts from the handler. If it was posted several
     * times, only this run goes ahead.
     */
    private Runnable updateTimer2 = new Runnable() {
        public void run() {
            handler.removeCallbacks(updateTimer2);

            DrawGoogle(5);
        }
    };

    private Runnable updateTimer6 = new Runnable() {
        public void run() {
            handler.removeCallbacks(updateTimer6);

            // The integer zoom is lowered by one, and the else branch lowers it once more. A
            // camera zoom of 15.4 gives 14, then zoomTo(13). A result above 17 is capped at 17.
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

    private Runnable routeTimer = new Runnable() {
        public void run() {
            handler.removeCallbacks(routeTimer);
            // Config.mapType 1 selects the Baidu map. Every other value uses Google.
            if (Config.mapType == 1) {
                DrawBaidu();
            } else {
                DrawGoogle(1);
            }
        }
    };

    int mode=0;

    private Runnable updateTimer5 = new Runnable() {
        public void run() {
            handler.removeCallbacks(updateTimer5);
            // Modes 2 and 12 show no toast. Mode 10 also rewinds playback to the start and stops
            // it.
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
            // Every path clears gpspt and the remembered start and end, then schedules
            // updateTimer10 after 100 ms.
            gpspt = 0;
            handler.postDelayed(updateTimer10, 100);
            lastst = "";
            lastet = "";
        }
    };

    private Runnable updateTimer10 = new Runnable() {
        public void run() {
            // This removes pending updateTimer5 posts, not its own.
            handler.removeCallbacks(updateTimer5);
            try {
                // only the visibility is read here; nothing is changed
                if (gpspt > 1) {
                    tVLBS.getVisibility();
                } else {
                    tVLBS.getVisibility();
                }

                if (ntt > 1) {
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
     * DatePicker months start at 0, so January is stored as 0. Unlike the time listeners, this one
     * does not refresh any display.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int month, int day) {
            mYear = year;
            mMonth = month;
            mDay = day;
        }
    };

    /**
     * Argument 0 tells updateTimeDisplay to refresh the start time. The end time listener below
     * passes 1.
     */
    private TimePickerDialog.OnTimeSetListener mSTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            mHour = hourOfDay;
            mMinute = minute;
            updateTimeDisplay(0);
        }
    };

    private TimePickerDialog.OnTimeSetListener mETimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            mEHour = hourOfDay;
            mEMinute = minute;
            updateTimeDisplay(1);
        }
    };

    Handler saleHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only SHOW_DATAPICK is handled. Any other message code is ignored.
            if (msg.what == SHOW_DATAPICK) {
                showDialog(DATE_DIALOG_ID);
            }
        }
    };

    private String sttime = "";

    int max = 3;

    private int totalsel = 1;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Before moving back one day, playback is stopped and rewound, and the info lines
                // are hidden. Unlike the other two buttons, this one does not reset the bar alpha.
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
                        // The first 10 characters of tVsdate must read yyyy-MM-dd. If the text is
                        // shorter or does not parse, the exception is caught and the date and data
                        // stay as they were.
                        Date curDate = format.parse(tVsdate.getText().toString().substring(0,10));
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(curDate);
                        // Calendar.add handles rollover, so the first day of a month becomes the
                        // last day of the previous month, and a year boundary works the same way.
                        calendar.add(Calendar.DATE, -1);
                        curDate = calendar.getTime();

                        // The new day is written with " 00:00" appended, so the next click can
                        // still take the first 10 characters.
                        tVsdate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(curDate)+" 00:00");
                        getData();

                    }catch(Exception e){

                    }
                    break;
                // Playback is stopped and rewound before the calendar opens, so a new range never
                // starts partway through the old track.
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
                        // Adding one day rolls past month and year ends the same way as
                        // subtracting does.
                        calendar.add(Calendar.DATE, 1);
                        curDate = calendar.getTime();

                        // This branch writes only yyyy-MM-dd to tVsdate and puts the " 00:00"
                        // suffix into starttime instead.
                        tVsdate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(curDate));
                        starttime = tVsdate.getText().toString()+" 00:00";
                        getData();

                    }catch(Exception e){

                    }
                    break;

            }
        }
    };


}
