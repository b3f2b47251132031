package com.melvidor.gps365.menuact;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.baidu.mapapi.utils.poi.BaiduMapPoiSearch;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.health.HealthActivity;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.base.BaseContentActivity;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.listener.MyOrientationListener;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.startact.LoginActivity;
import com.melvidor.gps365.startact.WelcomeActivity;
import com.melvidor.gps365.titleact.AddDeviceActivity;
import com.melvidor.gps365.titleact.Agent_DeviceListActivity;
import com.melvidor.gps365.titleact.CustomNameActivity;
import com.melvidor.gps365.titleact.DeviceDetail;
import com.melvidor.gps365.titleact.DeviceListActivity;
import com.melvidor.gps365.util.AMapHelper;
import com.melvidor.gps365.util.ActivityCollector;
import com.melvidor.gps365.util.CommonUtils;
import com.melvidor.gps365.util.AppUpdateUtils;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.DateUtil;
import com.melvidor.gps365.util.DeviceStatusStringUtils;
import com.melvidor.gps365.util.DrawableUtil;
import com.melvidor.gps365.util.FtpUtil;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.ImageUtil;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.RegisterReceiverHelper;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.vip.ReplyActivity;
import com.melvidor.gps365.widget.MProgressDilog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.InputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocateAmapActivity extends BaseActivity
        implements AMap.OnMarkerClickListener, AMap.OnMapClickListener, AMap.OnMyLocationChangeListener {

    /**
     * The three constants below are read only by transformLL, transformLat and transformLon.
     */
    static final double a = 6378245.0;//长半轴
    static final double ee = 0.006693421622965943;//偏心率平方
    static final double pi = 3.141592653589793;
    public static boolean uploc;

    private ImageView street;
    ImageView BtnLoc, td;

    @BindView(R.id.ivDeviceList)
    ImageView ivDeviceList;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.tvSec)
    TextView tvSec;
    @BindView(R.id.earth)
    ImageButton EARTH;
    @BindView(R.id.amapView)
    MapView amapView;
    @BindView(R.id.tvAdd)
    ImageView tvAdd;

    /**
     * Location permissions requested together with request code 12 when BtnLoc is tapped without
     * fine-location access; onRequestPermissionsResult handles code 12 and looks only at the first
     * entry, the fine-location grant.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private TextView tvvTitle;
    private ScreenStatusReceiver receiver;
    private int login_mode;
    private long exitTime;
    private AlertDialog dialog;
    private AMap amapMap;
    /**
     * Static flag set true in onResume and false in onPause and onDestroy, so it tells any reader
     * whether this screen is in the foreground.
     */
    public static boolean isForeground = false;
    /**
     * Set in onResume and cleared by upTimer and after Disp has placed the marker; while it is
     * true and the device reports offline or no data, Disp posts upTimer so one extra fetch
     * follows the resume.
     */
    private boolean onresumestart = false;
    private boolean start = false;
    private EditText etTime;
    /**
     * Failure counter for getDeviceInfos: the first error (err becomes 1) triggers exactly one
     * retry, a second consecutive error (err 2) does not, and only a successfully parsed reply
     * resets it to 0, so once it has passed 1 no automatic retry happens until a list load
     * succeeds.
     */
    int err = 0;
    private boolean isRefresh;
    /**
     * handler1 carries only updateTimer1, handler2 only rupdateTimer, and handler the two one-shot
     * runnables; all three are built during field initialisation on the UI thread, so their
     * runnables run on the main looper and may touch views.
     */
    private Handler handler1 = new Handler();
    private DeviceInfo device;
    private Animation animation;
    private int iIcon;
    /**
     * True until the first successful phone-location fix in onMyLocationChange, and set back to
     * true when BtnLoc turns the location layer off.
     */
    private boolean locfrist = true;
    /**
     * Tracks the map layer, true for the normal map and false for satellite; the earth button
     * flips it and initMap reads it to choose the map type and the button background.
     */
    private boolean isNormalMapType = true;
    private MyOrientationListener myOrientationListener;
    /**
     * Latest phone heading in whole degrees from the orientation listener; onMyLocationChange
     * applies it as the rotation of the my-location icon.
     */
    private int mXDirection;

    /**
     * Countdown for updateTimer1, reset to 6 whenever a cycle ends or the countdown stops; reqloc
     * starts a manual refresh only when it equals 6, so 6 acts as the idle value and a countdown
     * in progress normally holds a smaller one.
     */
    private int second = 6;//默认为6秒
    private int zoom = 17;
    /**
     * Signal strength copied from device.level by Disp; showPopup maps it to five signal icons at
     * thresholds above 80, 60, 40, 20 and 0, and hides the icon when it is 0 or below.
     */
    private int ilevel = 0;
    /**
     * Seconds between automatic refreshes by rupdateTimer; refreshData recomputes it from the
     * device's reporting interval.
     */
    private int refreshTime = 60;
    /**
     * IBat is the battery percentage parsed from device.bat in Disp; it starts at 100, becomes 0
     * when the text is not an integer, and a negative value hides the battery text and icon.
     */
    private int iMarker, IBat = 100;
    /**
     * Number of six-second cycles in a manual refresh: reqloc sets it to 1, updateTimer1 adds one
     * each time the countdown reaches zero and stops at 10, and GetNewData jumps it to 10 once a
     * GPS fix arrives after the third cycle.
     */
    private int times = 0;
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(0, 0, 0, 0);
    /**
     * URL of the last reverse-geocoding request that returned a usable address; AM_ADDR compares
     * against it so an unchanged position is not looked up again, and failures leave it untouched
     * so the next tap retries.
     */
    private String lasturl, userName, passWord;
    private String time = "";
    private String gpstime = "";
    private String speed = "";
    /**
     * Satellite count as text from the second gps field; it defaults to "0" and is parsed with
     * Integer.valueOf wherever it gates altitude or speed text, so a non-numeric value makes those
     * steps throw into their catch blocks.
     */
    private String sate = "0";
    private int alt = 0;//海拔高度
    private String degree = "";  //方向
    private String deviceData = "";
    /**
     * Status texts shown in the popup: Disp fills all of them except addrStatus, which AM_ADDR
     * sets to the formatted address or to one of the failure markers "*", "**" or "***", and
     * onActivityResult clears.
     */
    private String kmStatus = "";
    private String altStatus = "";
    private String locStatus = "";
    private String addrStatus = "";
    private String onStatus = "";
    private String tempStatus = "";
    private String batStatus = "";
    private String timeStatus = "";
    private String commStatus = "";
    /**
     * Status texts built by Disp for sodisplay, which URL-encodes them into its web page request;
     * they stay null until Disp first sets them.
     */
    String gpstatus, timestatus, addresstatus, gpstimetatus, commtimetatus;
    /**
     * Coordinates sodisplay sends to the web page, read from latitude_google and longitude_google
     * and passed through MapUtil.GJ_GPS unless device.icon is 1.
     */
    Double glon = 0.0, glat = 0.0;
    /**
     * Device position after CommonUtils.convertLatLng, used for the marker, the navigation intent
     * and reverse geocoding; both stay null until Disp or getDeviceInfos first converts a
     * position.
     */
    private Double alat, alon;
    /**
     * The one device marker on the map; Disp removes the previous marker before adding a new one,
     * and amapMap.clear in onResume or BtnLoc also takes it off the map.
     */
    private Marker ALocMarker = null;
    /**
     * Online state chosen by Disp: 0 online with speed "0", 1 online with another speed value, 2
     * offline, 3 no status; showPopup colours the status text red for 0, green for 1 and gray
     * otherwise.
     */
    private int online = 0;
    /**
     * True while the phone's own location layer is off; init is called only when it is true, and
     * the popup is shown automatically only while it stays true.
     */
    private Boolean NotOpenLoc = true;
    PopupWindow popup = null;
    /**
     * Whether the popup should be visible; marker and map clicks toggle it, and every automatic
     * showPopup call in onResume, Disp and AM_ADDR is gated on it.
     */
    Boolean pop = true;
    private Handler handler2 = new Handler();
    private Boolean create = true;
    /**
     * initMap zooms to the default level only while flag is true and then clears it; the
     * map-loaded listener clears it too, while BtnLoc and the permission result set it back to
     * true.
     */
    private Boolean flag = true;
    File nfile;
    private int iSec = 600;
    private int iSpd = 0;
    private Handler handler = new Handler();
    /**
     * One-shot timer posted from onCreate one second after start; it removes any queued copy of
     * itself and sets start.
     */
    private Runnable updateTimer = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(updateTimer);
            start = true;
        }
    };
    private String log;
    private LatLng sourceLatLng = new LatLng(39.989646, 116.480864);

    /**
     * One-shot fetch posted by Disp when the device is offline or has no status and onresumestart
     * is set; clearing onresumestart first keeps the GetNewData and Disp pass it triggers from
     * posting it again.
     */
    private Runnable upTimer = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(upTimer);
            onresumestart = false;
            IOUtils.log(LocateAmapActivity.this, "uptimer initDiveceInfo");
            GetNewData(88);
        }
    };

    /**
     * ppcs counts successful phone-location fixes since init reset it; ruplog is the wall-clock
     * time in milliseconds of the last rupdateTimer run that did work.
     */
    int ppcs = 0;
    long ruplog = 0;
    private Runnable rupdateTimer = new Runnable() {
        @Override
        public void run() {
            // Rate guard: with refreshTime 60 the body runs only if at least 55 seconds have
            // passed since ruplog, so posts that land early do nothing; an early run neither
            // fetches nor reposts itself.
            if ((System.currentTimeMillis() - ruplog) / 1000 >= refreshTime - 5) {
                // Reposting before the work keeps the cycle alive even if the body below throws.
                handler2.postDelayed(rupdateTimer, refreshTime * 1000);
                ruplog = System.currentTimeMillis();
                try {
                    // Automatic refresh is skipped while the manual countdown is visible, because
                    // updateTimer1 is then fetching every six seconds itself.
                    if (tvSec.getVisibility() == View.INVISIBLE) {
                        second = 6;
                        handler1.removeCallbacks(updateTimer1);
                        if (isNetworkConnected(LocateAmapActivity.this)) {
                            GetNewData(33);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * One-second ticker for a manual refresh started by reqloc: each time second counts from 6
     * down to 0 it fetches again with tag times+10, and it tears itself down after the tenth cycle
     * or as soon as something else hides tvSec.
     */
    private Runnable updateTimer1 = new Runnable() {
        @Override
        public void run() {
            // Reposted first so the ticker keeps running; the teardown branches below remove this
            // pending post again.
            handler1.postDelayed(updateTimer1, 1000);
            if (tvSec.getVisibility() == View.VISIBLE) {
                second--;
                // Example: reqloc sets times to 1 and second to 6; six ticks later second is 0,
                // times becomes 2 and GetNewData(12) runs; times reaches 10 after nine such
                // cycles, about 54 seconds after the tap.
                if (second <= 0) {
                    times++;
                    second = 6;
                    try {
                        if (isNetworkConnected(LocateAmapActivity.this)) {
                            tvSec.setText("");
                            GetNewData(times + 10);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (second % 6 == 0) {
                    tvSec.setText("");
                    try {
                        if (isNetworkConnected(LocateAmapActivity.this)) {
                            tvSec.setText("");
                            GetNewData(times + 10);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // After the last cycle the refresh button returns, the countdown hides and the
                // periodic refresh resumes on handler2 with the current refreshTime.
                if (times >= 10) {
                    second = 6;
                    ivRefresh.setVisibility(View.VISIBLE);
                    tvSec.setVisibility(View.INVISIBLE);
                    handler1.removeCallbacks(updateTimer1);
                    handler2.postDelayed(rupdateTimer, refreshTime * 1000);
                    tvSec.setText("");
                }
            } else {
                // tvSec hidden elsewhere, by requestNetData on a rejected request, by Disp for an
                // offline device or by onPause, ends the ticker the same way and hands control
                // back to rupdateTimer.
                second = 6;
                ivRefresh.setVisibility(View.VISIBLE);
                tvSec.setVisibility(View.INVISIBLE);
                handler1.removeCallbacks(updateTimer1);
                handler2.postDelayed(rupdateTimer, refreshTime * 1000);
                tvSec.setText("");
            }
        }
    };

    /**
     * Age limit in days used by chkfile: log files older than this are deleted and the cached
     * advert files are compared against it.
     */
    private int advdate = 5;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 12 is the request made by the BtnLoc handler; other codes go to the base class.
        if (requestCode == 12) {
            // An empty result array means the request was cancelled before the user answered, so
            // nothing changes.
            if (grantResults.length == 0) return;
            int i = grantResults[0];
            // After a grant the flow matches a BtnLoc tap with permission already held, plus a
            // jump to the system location settings when GPS is off; init runs only if the layer
            // was off, and NotOpenLoc is cleared afterwards so a second grant does not start it
            // twice.
            if (i == PackageManager.PERMISSION_GRANTED) {//点击允许时
                if (null != popup && popup.isShowing()) {
                    popup.dismiss();
                }
                openGPSSettings();
                flag = true;
                if (NotOpenLoc) {//打开定位开关
                    init();
                    NotOpenLoc = false;
                }
            } else if (i == PackageManager.PERMISSION_DENIED) {//点击禁止后
                Toast.makeText(this, UIUtils.getString(R.string.denied), Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, which installs the content;
        // calling it afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.locateamap);
        // ButterKnife fills the @BindView fields from the layout here, so none of them may be
        // touched before this call.
        ButterKnife.bind(this);
        // The MapView needs each activity lifecycle call forwarded, and onCreate must reach it
        // before initMap calls getMap.
        amapView.onCreate(savedInstanceState);


        try {
            device = MelviDorApplication.currentDevice;
            // A fixed IMEI marks the demo device; MelviDorApplication.demo then blocks the popup's
            // address lookup and skips the push-token and sendMob requests.
            if (device.imei.equals("200000000000001")) {
                MelviDorApplication.demo = true;
            } else {
                MelviDorApplication.demo = false;
            }

            // A negative stop shows the expiry time plus the renewal text, 0 to 14 shows the
            // expiry time alone, and larger values show nothing; onClick repeats the same
            // three-way check before several actions.
            if (device.stop < 0) {
                Toast.makeText(this, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":"
                        + device.exp + "\n" + UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT).show();
            } else if (device.stop <= 14) {
                Toast.makeText(this, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":"
                        + device.exp, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ee) {
            return;
        }
        // A fresh progress dialog for this activity, dismissed at once so nothing shows until a
        // request calls showProgressDilog.
        mProgressDilog = new MProgressDilog(LocateAmapActivity.this);
        if (null != mProgressDilog)
            mProgressDilog.dissmissProgressDilog();

        BtnLoc = findViewById(R.id.BtnLoc);
        td = findViewById(R.id.td);

        // The td button, which opens sodisplay's web page, stays visible only when Config.ZONE is
        // 8, the map type is not 2 and the device location code is "CN".
        if (!(Config.ZONE == 8) || Config.mapType == 2 || !device.loc.equals("CN")) {
            td.setVisibility(View.INVISIBLE);
        }

        td.setOnClickListener(view -> sodisplay());

        try {
            userName = preferenceUtil.getString("userName");
            passWord = preferenceUtil.getString("passWord");
            login_mode = preferenceUtil.getInt(Config.ZX_LOGIN_MODE);
            tvvTitle = findViewById(R.id.tvvTitle);
        } catch (Exception ee) {
        }

        try {
            tvvTitle.setText(device.name);
        } catch (Exception ee) {
        }
        // A gps field shorter than 10 characters, or a missing one, opens the device list with
        // request code 1001; onCreate still continues below.
        try {
            if (device.gps.length() < 10)
                startDeviceListActivity();
        } catch (Exception ee) {
            startDeviceListActivity();
        }

        // If the AMap view cannot be set up, Config.mapType switches to 4, is stored, and the app
        // restarts from WelcomeActivity with that setting.
        try {
            initMap();
        } catch (Exception eee) {
            Toast.makeText(this, UIUtils.getString(R.string.map_cannot_use), Toast.LENGTH_SHORT).show();
            Config.mapType = 4;
            preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
            Toast.makeText(this, UIUtils.getString(R.string.success_submit), Toast.LENGTH_SHORT).show();
            restartApplication();
        }


        // First device fetch with tag 1, skipped entirely when no network is available.
        if (isNetworkConnected(this)) {
            GetNewData(1);
        }
        // Device type codes containing C or L keep the screen on while this window is shown; Disp
        // treats the same codes, together with 605 and 615, as vehicles.
        if (device.device.contains("C") || device.device.contains("L")) {
            try {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {
            }
        }

        handler.postDelayed(updateTimer, 1000);
        // A blank device name opens the naming screen and closes this one.
        if (device.name.trim().length() == 0) {
            startActivityWithAnim(new Intent(this, CustomNameActivity.class));
            Toast.makeText(this, UIUtils.getString(R.string.input_error), Toast.LENGTH_SHORT).show();
            finish();
        }
        // The orientation listener is created here but only started by init, when the phone's
        // location layer is turned on.
        initOritationListener();
        // Once the map has loaded, the camera zooms to the default level 17 again and flag is
        // cleared.
        amapMap.addOnMapLoadedListener(() -> {
            if (amapMap != null) {
                flag = false;
                amapMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
            }
        });
    }

    /**
     * Opens the system location settings only when the GPS provider is off, so the user can enable
     * it for the my-location layer.
     */
    private void openGPSSettings() {
        LocationManager alm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        if (alm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return;
        }
        startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));

    }


    /**
     * Finishes every activity registered with ActivityCollector and starts again from
     * WelcomeActivity.
     */
    private void restartApplication() {
        ActivityCollector.finishAll();
        startActivityWithAnim(new Intent(this, WelcomeActivity.class));
        finish();
    }

    /**
     * Manual locate from the refresh button: it asks the server for a new fix, fetches the current
     * record at once with tag 8, starts the spinner and the six-second countdown; nothing happens
     * while the button is disabled, which Disp does for offline devices other than type 818, or
     * while a countdown is running.
     */
    private void reqloc(String tt) {
        if (isNetworkConnected(this)) {
            try {
                if (ivRefresh.isEnabled() && second == 6) {
                    times = 1;
                    requestNetData(tt);
                    try {
                        GetNewData(8);
                    } catch (Exception ee) {
                    }
                    animation = AnimationUtils.loadAnimation(LocateAmapActivity.this,
                            R.anim.img_animation);
                    LinearInterpolator interpolator = new LinearInterpolator();
                    animation.setInterpolator(interpolator);
                    ivRefresh.startAnimation(animation);
                    second = 6;
                    tvSec.setVisibility(View.VISIBLE);
                    tvSec.setText("");
                    // Removing before posting keeps a single updateTimer1 chain; two chains would
                    // tick twice per second.
                    handler1.removeCallbacks(updateTimer1);
                    handler1.postDelayed(updateTimer1, 1000);
                }
            } catch (Exception e) {
            }
        } else {
            Toast.makeText(this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 初始化AMap
     */
    private void initMap() {
        MapUtil.getzone(this);
        amapView.setVisibility(View.VISIBLE);
        amapMap = amapView.getMap();
        AMapHelper.setAMapLang(amapMap);
        // Zooms to the default level only while flag is still true, and clears it.
        if (flag) {
            flag = false;
            amapMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
        }
        // Compass and scale bar are shown and the zoom buttons hidden; marker and map clicks both
        // route to this activity's popup toggles.
        UiSettings uiSettings = amapMap.getUiSettings();//获得地图可视化工具对象
        uiSettings.setCompassEnabled(true);
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setZoomControlsEnabled(false);
        amapMap.setOnMarkerClickListener(this);
        amapMap.setOnMapClickListener(this);
        // The map type and the earth button's icon are set together from isNormalMapType so they
        // match the state the earth handler toggles.
        if (isNormalMapType) {
            amapMap.setMapType(AMap.MAP_TYPE_NORMAL);
            EARTH.setBackgroundResource(R.drawable.loc_map);
        } else {
            amapMap.setMapType(AMap.MAP_TYPE_SATELLITE);
            EARTH.setBackgroundResource(R.drawable.loc_map_p);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A marker tap toggles the popup in place of AMap's default marker handling; returning
        // true consumes the event.
        if (pop) {
            pop = false;
            if (null != popup && popup.isShowing()) {
                popup.dismiss();
            }
        } else {
            pop = true;
            try {
                showPopup();
            } catch (Exception ignored) {
            }
        }
        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap anywhere else on the map toggles the popup the same way as a marker tap, so either
        // one can hide or reopen it.
        if (pop) {
            pop = false;
            if (null != popup && popup.isShowing()) {
                popup.dismiss();
            }
        } else {
            pop = true;
            try {
                showPopup();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Recomputes refreshTime, restarts the periodic refresh and fetches with tag 1. The reporting
     * interval device.sec is halved and clamped to 30..180 seconds, so 600 gives 180, 40 gives 30
     * and 120 gives 60; device type 615 and codes containing C or L use 10 seconds, and any value
     * becomes 20 while the refresh button is hidden by a running countdown.
     */
    private void refreshData(int tt) {
        try {
            refreshTime = device.sec / 2;
            if (device.device.equals("615") || device.device.contains("C") || device.device.contains("L")) {
                refreshTime = 10;
            } else {
                if (refreshTime > 180) refreshTime = 180;
                if (refreshTime < 30) refreshTime = 30;
            }
        } catch (Exception ignored) {
        }
        try {
            if (ivRefresh.getVisibility() == View.INVISIBLE) {
                refreshTime = 20;
            }
        } catch (Exception e) {
        }
        try {
            // Removing the pending rupdateTimer first keeps a single periodic chain; its first run
            // comes a full refreshTime later.
            handler2.removeCallbacks(rupdateTimer);
            handler2.postDelayed(rupdateTimer, refreshTime * 1000);
            second = 6;
            if (isNetworkConnected(this)) {
                // GetNewData calls this method again with tag 99 only when the server's sec
                // differs from the old device.sec; after that call the two values match, so the
                // pair does not recurse.
                GetNewData(1);
            } else {
                Toast.makeText(this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Converts a point from the given source coordinate type into AMap coordinates with AMap's
     * CoordinateConverter, which is set up with from and coord before convert.
     */
    private LatLng convert(LatLng source, CoordinateConverter.CoordType type) {
        CoordinateConverter converter = new CoordinateConverter(this);
// 待转换坐标类型
        converter.from(type);
// 待转换坐标点
        converter.coord(source);
// 执行转换操作
        return converter.convert();
    }

    /**
     * Reverse-geocodes the marker position (alat, alon) into addrStatus through the AMap web API
     * in XML form, then shows the popup if allowed; the query puts longitude before latitude. A
     * request equal to lasturl is not resent: the previous address stays and "..." is appended
     * once. Failures are marked "*" when the reply is not OK, "**" when parsing throws, and "***"
     * when either coordinate is 0.
     */
    private void AM_ADDR() {
        if (alat != 0 && alon != 0) {
            String url = Config.host("https://restapi.amap.com/") + "v3/geocode/regeo?output=xml&location=" + alon + "," + alat + "&key=YOUR_AMAP_KEY";
            IOUtils.log(getApplicationContext(), url);
            if (url.equals(lasturl)) {
                if (!addrStatus.endsWith("...")) {
                    addrStatus += "...";
                }
                if (NotOpenLoc && pop) {
                    showPopup();
                }
            } else {
                OkHttpUtils.get()
                        .url(url)
                        .addHeader("User-Agent", Config.AGENT)
                        .build()
                        .connTimeOut(Config.TIMEOUT)
                        .readTimeOut(Config.TIMEOUT)
                        .writeTimeOut(Config.TIMEOUT)
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // IOUtils.ChangeIP is called with code 5 on this request's error
                                // path; the popup still shows the previous address text.
                                IOUtils.ChangeIP(5);
                                IOUtils.log(getApplicationContext(), "onError");
                                if (mProgressDilog != null)
                                    mProgressDilog.dissmissProgressDilog();
                                if (NotOpenLoc && pop) {
                                    showPopup();
                                }
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                IOUtils.log(getApplicationContext(), response);
                                try {
                                    if (response.contains("<info>OK</info>") && response.contains("<status>1</status>")) {
                                        // lasturl is stored only after a usable reply, so a failed
                                        // lookup is retried on the next tap.
                                        lasturl = url;
                                        // The address is taken by plain text search: 19 is the
                                        // length of "<formatted_address>", so for
                                        // "<formatted_address> Some Rd </formatted_address>" tmp
                                        // starts at " Some Rd " and the trimmed text before the
                                        // closing tag becomes addrStatus.
                                        String tmp = response.substring(response.indexOf("<formatted_address>") + 19);
                                        String jsonstr = tmp.substring(0, tmp.indexOf("</formatted_address>")).trim();
                                        addrStatus = jsonstr;
                                        if (NotOpenLoc && pop) {
                                            showPopup();
                                        }
                                    } else {
                                        addrStatus = "*";
                                        if (NotOpenLoc && pop) {
                                            showPopup();
                                        }
                                    }
                                } catch (Exception e) {
                                    addrStatus = "**";
                                    if (NotOpenLoc && pop) {
                                        showPopup();
                                    }
                                }
                                if (mProgressDilog != null)
                                    mProgressDilog.dissmissProgressDilog();
                            }
                        });
            }
        } else {
            addrStatus = "***";
            if (NotOpenLoc && pop) {
                showPopup();
            }
        }
    }

    /**
     * Sends a location string and address for the current IMEI to the server's api_updateloc
     * endpoint with the time-zone value from MapUtil.getzone; the reply is only logged.
     */
    private void UpdateLoc(String loc, String ad) {
        String url = Config.SERVER_URL + "api_updateloc.php?imei=" + device.imei + "&loc=" + loc + "&addr=" + ad + "&tm=" + MapUtil.getzone(LocateAmapActivity.this);
        IOUtils.log(getApplicationContext(), url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("User-Agent", Config.AGENT)
                .build()
                .connTimeOut(Config.TIMEOUT)
                .readTimeOut(Config.TIMEOUT)
                .writeTimeOut(Config.TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        IOUtils.ChangeIP(6);
                        if (mProgressDilog != null)
                            mProgressDilog.dissmissProgressDilog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        IOUtils.log(getApplicationContext(), response);
                        if (mProgressDilog != null)
                            mProgressDilog.dissmissProgressDilog();
                    }
                });
    }

    /**
     * Opens the given URL string with whatever app handles ACTION_VIEW for it.
     */
    private void getNet(String s) {
        Uri uri = Uri.parse(s);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    @OnClick({R.id.btnMSG, R.id.ivRefresh, R.id.BtnSWX, R.id.btnROUTE, R.id.tvROUTE, R.id.btnSET, R.id.tvSET, R.id.BtnLoc, R.id.btnNAVI, R.id.ivDeviceList, R.id.tvAdd, R.id.street, R.id.earth, R.id.btnMORE, R.id.tvMORE, R.id.tvvTitle, R.id.tvMSG})
    public void onClick(View v) {
        // Single ButterKnife click handler for the bound buttons and labels. Several cases first
        // repeat onCreate's expiry check on a fresh currentDevice: an expired device shows the
        // renewal toast and the action is cancelled, a device within 14 days only warns, and a
        // missing device cancels silently.
        switch (v.getId()) {
            case R.id.ivDeviceList:
                // Agent accounts whose stored user name begins with "@*" get the normal device
                // list; other agent accounts get the agent list and this screen closes.
                if (Config.agent) {
                    if (userName.startsWith("@*")) {
                        startDeviceListActivity();
                    } else {
                        Intent intent = new Intent(this, Agent_DeviceListActivity.class);
                        startActivityWithAnim(intent);
                        finish();
                    }
                } else {
                    startDeviceListActivity();
                }
                break;
            case R.id.tvvTitle:
                // The title opens the device details with extra bannerurl "1" and closes this
                // screen.
                Intent intent = new Intent(this, DeviceDetail.class);
                intent.putExtra("bannerurl", "1");
                startActivityWithAnim(intent);//标题
                finish();
                break;
            case R.id.tvAdd:
                startActivityWithAnim(new Intent(this, AddDeviceActivity.class));
                finish();
                break;
            case R.id.btnMSG:
            case R.id.tvMSG:
                try {
                    device = MelviDorApplication.currentDevice;
                    if (device.stop < 0) {
                        Toast.makeText(this, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":"
                                + device.exp + "\n" + UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (device.stop <= 14) {
                        Toast.makeText(this, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":"
                                + device.exp, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ee) {
                    return;
                }
                startChatActivity();
                break;

            case R.id.ivRefresh:
                try {
                    device = MelviDorApplication.currentDevice;
                    if (device.stop < 0) {
                        Toast.makeText(this, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":"
                                + device.exp + "\n" + UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (device.stop <= 14) {
                        Toast.makeText(this, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":"
                                + device.exp, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ee) {
                    return;
                }
                reqloc("1");
                break;
            case R.id.street:
                // The street button first checks that the external map app is installed; if not,
                // it opens that app's store listing and returns. With Google Play services
                // available it opens the market URI directly; otherwise it tries the market URI
                // and falls back to a web page if no app can open it.
                if (!this.isAvilible(this, "com.baidu.BaiduMap")) {

                    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(LocateAmapActivity.this) == ConnectionResult.SUCCESS) {
                        Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                        Intent intent_gp = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent_gp);
                    } else {
                        try {
                            Intent intent_xm = new Intent("android.intent.action.VIEW");
                            intent_xm.setData(Uri.parse("market://details?id=com.baidu.BaiduMap"));
                            startActivity(intent_xm);
                        } catch (Exception e) {
                            Intent intent_xm = new Intent("android.intent.action.VIEW");
                            intent_xm.setData(Uri.parse("https://app.mi.com/details?id=com.baidu.BaiduMap&ref=search"));
                            startActivity(intent_xm);
                        }
                    }
                    return;
                }
                try {

                    Double baiduLat = device.latitude_baidu;
                    Double baiduLng = device.longitude_baidu;
                    // Asks the Baidu place-search API for at most three points of interest within
                    // 1000 m of the device's Baidu coordinates; the first street_id found in the
                    // reply is passed to openBaiduMapPanoShow.
                    String url = "https://api.map.baidu.com/place/v2/search?radius_limit=true&page_size=3&query=房地产$购物$美食$公司企业$生活服务$交通设施&scope=1&location=" + device.latitude_baidu
                            + "," + device.longitude_baidu + "&radius=1000&output=json&ak=YOUR_BAIDU_AK";
                    IOUtils.log(LocateAmapActivity.this, url);
                    IOUtils.log(getApplicationContext(), url);
                    OkHttpUtils.get()
                            .url(url)
                            .addHeader("User-Agent", Config.AGENT)
                            .build()
                            .connTimeOut(Config.TIMEOUT)
                            .readTimeOut(Config.TIMEOUT)
                            .writeTimeOut(Config.TIMEOUT)
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.nodata) + "!", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    IOUtils.log(getApplicationContext(), response);
                                    try {
                                        if (response.indexOf("street_id") > -1) {
                                            // The id is cut out by text search: 12 skips the 9
                                            // letters of street_id plus the three characters ":"
                                            // and the end index drops the closing quote, so
                                            // "street_id":"abc", yields abc.
                                            String tmp = response.substring(response.indexOf("street_id") + 12);
                                            String jsonstr = tmp.substring(0, tmp.indexOf(",") - 1);
                                            try {
                                                if (jsonstr.length() > 0)
                                                    BaiduMapPoiSearch.openBaiduMapPanoShow(jsonstr, LocateAmapActivity.this);
                                            } catch (Exception ee) {
                                                Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.nodata) + "!!!!!!", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.nodata) + "!!", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.nodata) + "!!!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                } catch (Exception ee) {
                    // Any exception while building the request shows the open-failed toast and
                    // then offers the same store listing as the not-installed path.
                    Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.openfailed), Toast.LENGTH_SHORT).show();
                    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(LocateAmapActivity.this) == ConnectionResult.SUCCESS) {
                        Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                        Intent intent_gp = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent_gp);
                    } else {
                        try {
                            Intent intent_xm = new Intent("android.intent.action.VIEW");
                            intent_xm.setData(Uri.parse("market://details?id=com.baidu.BaiduMap"));
                            startActivity(intent_xm);
                        } catch (Exception e) {
                            Intent intent_xm = new Intent("android.intent.action.VIEW");
                            intent_xm.setData(Uri.parse("https://app.mi.com/details?id=com.baidu.BaiduMap&ref=search"));
                            startActivity(intent_xm);
                        }
                    }
                }

                break;

            case R.id.BtnSWX:
                // Shares the location as text through a chooser. For map types other than 1 and 4
                // the link is a Google Maps query; otherwise it points to the app's own share
                // page, with the Baidu coordinates and the address Base64-encoded on API 26 and
                // later, where java.util.Base64 exists, and passed as plain parameters before
                // that.
                try {
                    device = MelviDorApplication.currentDevice;
                    if (device.stop < 0) {
                        Toast.makeText(this, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":"
                                + device.exp + "\n" + UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (device.stop <= 14) {
                        Toast.makeText(this, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":"
                                + device.exp, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ee) {
                    return;
                }
                try {
                    String url;
                    if (Config.mapType != 1 && Config.mapType != 4) {
                        url = "http://maps.google.com/maps?q=" + device.latitude_google + "," + device.longitude_google;
                    } else {//baidu
                        if (Build.VERSION.SDK_INT >= 26) {
                            Base64.Encoder encoder = Base64.getEncoder();
                            byte[] textByte = (device.latitude_baidu + "," + device.longitude_baidu + "," + addrStatus).getBytes("UTF-8");
                            url = "http://www.maker-web.example/sloc.php?m=" + encoder.encodeToString(textByte) + "&tm=" + MapUtil.getzone(LocateAmapActivity.this);
                            // Only an address longer than five characters is added as its own
                            // parameter, so the failure markers "*", "**" and "***" stay out of
                            // the link.
                            if (addrStatus.length() > 5) {
                                url = "http://www.maker-web.example/sloc.php?m=" + encoder.encodeToString(textByte) + "&add=" + URLEncoder.encode(addrStatus) + "&tm=" + MapUtil.getzone(LocateAmapActivity.this);
                            }
                        } else {
                            url = "http://www.maker-web.example/share.php?lat=" + device.latitude_baidu + "&lng=" + device.longitude_baidu + "&tm=" + MapUtil.getzone(LocateAmapActivity.this);
                            if (addrStatus.length() > 5) {
                                url = "http://www.maker-web.example/share.php?lat=" + device.latitude_baidu + "&lng=" + device.longitude_baidu + "&add=" + URLEncoder.encode(addrStatus) + "&tm=" + MapUtil.getzone(LocateAmapActivity.this);
                            }
                        }
                    }

                    Intent textIntent = new Intent(Intent.ACTION_SEND);
                    textIntent.setType("text/plain");
                    textIntent.putExtra(Intent.EXTRA_SUBJECT, UIUtils.getString(R.string.loc_share));
                    textIntent.putExtra(Intent.EXTRA_TITLE, UIUtils.getString(R.string.loc_share));
                    // The shared text carries the IMEI, the GPS time, the speed and satellite
                    // status, the address and the link, each on its own line.
                    textIntent.putExtra(Intent.EXTRA_TEXT, "IMEI " + device.imei + "\n" + UIUtils.getString(R.string.ic_menu_gps) + UIUtils.getString(R.string.time) + " "
                            + timeStatus + "\n" + UIUtils.getString(R.string.ic_menu_gps) + " " + kmStatus.trim() + "\n" + addrStatus.trim() + "\n" + url);
                    // FLAG_ACTIVITY_NEW_TASK lets the chooser start in its own task.
                    textIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(Intent.createChooser(textIntent, UIUtils.getString(R.string.loc_share)));
                } catch (Exception ignored) {
                    Toast.makeText(this, UIUtils.getString(R.string.openfailed), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btnNAVI:
                // Starts routing in an external navigation app by package name, from the phone's
                // position to the converted device position alat, alon; if that app is missing,
                // startActivity throws and its store listing is offered with the same
                // Play-services and web fallbacks as the street button.
                try {
                    Intent it1 = new Intent("android.intent.action.VIEW");
                    it1.setPackage("com.autonavi.minimap");
                    it1.addCategory("android.intent.category.DEFAULT");
                    it1.setData(Uri.parse("androidamap://route?sourceApplication=2131820718&sname=我的位置&dlat=" + alat + "&dlon=" + alon + "&dev=0&m=0&t=1"));
                    startActivity(it1);
                } catch (Exception e) {
                    Toast.makeText(this, UIUtils.getString(R.string.openfailed), Toast.LENGTH_SHORT).show();
                    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
                        Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                        Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent1);
                    } else {
                        try {
                            Intent intent_xm1 = new Intent("android.intent.action.VIEW");
                            intent_xm1.setData(Uri.parse("market://details?id=com.autonavi.minimap"));
                            startActivity(intent_xm1);
                        } catch (Exception e1) {
                            Intent intent_xm = new Intent("android.intent.action.VIEW");
                            intent_xm.setData(Uri.parse("https://shouji.baidu.com/software/31989277.html"));
                            startActivity(intent_xm);
                        }
                    }
                }

                break;
            case R.id.btnMORE:
            case R.id.tvMORE:
                try {
                    device = MelviDorApplication.currentDevice;
                    if (device.stop < 0) {
                        Toast.makeText(this, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":"
                                + device.exp + "\n" + UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (device.stop <= 14) {
                        Toast.makeText(this, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":"
                                + device.exp, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ee) {
                    return;
                }
                startMoreActivity();
                break;
            case R.id.btnSET:
            case R.id.tvSET:
                startMineActivity();
                break;
            case R.id.btnROUTE:
            case R.id.tvROUTE:
                startOrbitActivity();
                break;
            case R.id.BtnLoc:
                // Toggles the phone's own location layer. Without fine-location permission it only
                // asks for it with code 12. When the layer is off, init turns it on; when it is
                // on, the map is cleared, the layer and orientation sensor stop, and Disp(3) plus
                // a fresh fetch redraw the device marker and rearm the periodic refresh.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 12);
                } else {
                    if (null != popup && popup.isShowing()) {
                        popup.dismiss();
                    }
                    flag = true;
                    if (NotOpenLoc) {//打开定位开关
                        init();
                        NotOpenLoc = false;
                    } else {
                        locfrist = true;
                        // clear removes the device marker as well, and Disp(3) below adds it back.
                        amapMap.clear();
                        amapMap.setMyLocationEnabled(false);
                        myOrientationListener.stop();
                        NotOpenLoc = true;
                        Disp(3);
                        try {
                            if (isNetworkConnected(LocateAmapActivity.this)) {
                                GetNewData(3);
                                refreshData(4);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                break;
            case R.id.earth:
                // Switches between normal and satellite imagery, swaps the button icon and records
                // the new state in isNormalMapType.
                if (isNormalMapType) {
                    EARTH.setBackgroundResource(R.drawable.loc_map_p);
                    amapMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                    isNormalMapType = false;
                } else {//true 是地图模式
                    EARTH.setBackgroundResource(R.drawable.loc_map);
                    amapMap.setMapType(AMap.MAP_TYPE_NORMAL);
                    isNormalMapType = true;
                }
                break;
        }
    }

    private boolean isAvilible(Context context, String packageName) {
        // Reports whether a package is installed: getApplicationInfo throws NameNotFoundException
        // for unknown packages, and GET_UNINSTALLED_PACKAGES also accepts apps removed with their
        // data kept; a null or empty name gives false.
        if ((packageName != null) && !"".equals(packageName)) {
            try {
                context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                return true;
            } catch (PackageManager.NameNotFoundException ex) {
                return false;
            }
        }
        return false;
    }

    private void requestNetData(String mt) {
        // Asks the server through api_loc to make the device report a new fix, passing mt as
        // parameter t; it is sent only for non-expired devices with a 15-character current IMEI.
        // An error, or a result other than "Y", shows the refresh button and hides the countdown,
        // which makes updateTimer1 end its cycle on the next tick.
        if (device.stop >= 0 && MelviDorApplication.currentImei.length() == 15) {
            String url = Config.SERVER_URL + "api_loc.php?imei=" + MelviDorApplication.currentImei + "&t=" + mt + "&tm=" + MapUtil.getzone(LocateAmapActivity.this);
            IOUtils.log(getApplicationContext(), url);
            OkHttpUtils.get()
                    .url(url)
                    .addHeader("User-Agent", Config.AGENT)
                    .build()
                    .connTimeOut(Config.TIMEOUT)
                    .readTimeOut(Config.TIMEOUT)
                    .writeTimeOut(Config.TIMEOUT)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            IOUtils.ChangeIP(7);
                            if (mProgressDilog != null)
                                mProgressDilog.dissmissProgressDilog();
                            ivRefresh.setVisibility(View.VISIBLE);
                            tvSec.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            IOUtils.log(getApplicationContext(), response);
                            try {
                                String str = new JSONObject(response).getString("result");
                                if (!"Y".equals(str)) {
                                    ivRefresh.setVisibility(View.VISIBLE);
                                    tvSec.setVisibility(View.INVISIBLE);
                                }
                            } catch (Exception e) {
                                ivRefresh.setVisibility(View.VISIBLE);
                                tvSec.setVisibility(View.INVISIBLE);
                                e.printStackTrace();
                            }
                            if (mProgressDilog != null)
                                mProgressDilog.dissmissProgressDilog();
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // Tear-down order: the timer chains are cancelled first so no runnable reaches the map
        // after it is destroyed, then the MapView is destroyed and dropped, the receiver
        // unregistered (an exception from one already removed in onPause is swallowed), the
        // location layer and orientation sensor stopped, and the base class called last.
        isForeground = false;
        try {
            handler1.removeCallbacks(updateTimer1);
            handler2.removeCallbacks(rupdateTimer);
            handler.removeCallbacks(upTimer);
        } catch (Exception e) {
        }
        try {
            amapView.onDestroy();
            amapView = null;
        } catch (Exception e) {
        }
        try {

            if (null != receiver) {
                unregisterReceiver(receiver);
            }
        } catch (Exception e) {
        }
        if (!NotOpenLoc) {
            amapMap.setMyLocationEnabled(false);
            NotOpenLoc = true;
        }
        try {
            if (null != myOrientationListener) {
                myOrientationListener.stop();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map resumes and is cleared, which removes the old marker; Disp below adds a single
        // new one.
        try {
            if (null != amapView) {
                amapView.onResume();
                amapMap.clear();
            }
        } catch (Exception e) {
        }

        isForeground = true;
        onresumestart = true;
        // A new receiver is registered on each resume for screen-off only, and onPause unregisters
        // it.
        receiver = new ScreenStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        RegisterReceiverHelper.registerReceiver(mContext, receiver, filter);
        try {

            device = MelviDorApplication.currentDevice;
        } catch (Exception eee) {
            return;
        }
        try {
            if (device.gps.length() < 10)
                startDeviceListActivity();
        } catch (Exception e) {
            startDeviceListActivity();
        }
        try {
            // The file read here holds a notification command: "500," followed by an IMEI opens
            // that device's chat with chat mode "1", and "501," with mode "2". Either way the
            // device becomes the selected one and is saved as preimei before ChatActivity starts;
            // text of four characters or fewer is ignored.
            String notstr = IOUtils.readFileString(LocateAmapActivity.this);
            if (notstr.length() > 4) {
                if (notstr.startsWith("500,")) {
                    preferenceUtil.putString("notimei", notstr.replace("500,", ""));
                    MelviDorApplication.getSharedPreferenceUtil().putString("chat", "1");
                    String pre = preferenceUtil.getString("notimei");
                    MelviDorApplication.getSelDevice(pre, true);
                    preferenceUtil.putString("preimei", pre);
                    MelviDorApplication.initData(pre);
                    startChatActivity();
                } else if (notstr.startsWith("501,")) {
                    preferenceUtil.putString("notimei", notstr.replace("501,", ""));
                    MelviDorApplication.getSharedPreferenceUtil().putString("chat", "2");
                    String pre = preferenceUtil.getString("notimei");
                    MelviDorApplication.getSelDevice(pre, true);
                    preferenceUtil.putString("preimei", pre);
                    MelviDorApplication.initData(pre);
                    startChatActivity();
                }
            }
        } catch (Exception e) {
        }

        try {
            userName = preferenceUtil.getString("userName");
            passWord = preferenceUtil.getString("passWord");
            login_mode = preferenceUtil.getInt(Config.ZX_LOGIN_MODE);
            street = findViewById(R.id.street);
            // The street-view button is always hidden on this screen.
            street.setVisibility(View.GONE);
        } catch (Exception ignored) {

        }

        if (BtnLoc == null) return;
        // Map type 2 hides the my-location button.
        if (Config.mapType == 2)
            BtnLoc.setVisibility(View.INVISIBLE);
        else
            BtnLoc.setVisibility(View.VISIBLE);


        // An expired device stops onResume here, so no refresh, token upload, file check or popup
        // follows.
        if (device.stop < 0) {
            Toast.makeText(this, device.name + " " + UIUtils.getString(R.string.expire_time) + ":"
                    + device.exp + "\n" + UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT).show();
            return;
        } else if (device.stop <= 14) {
            Toast.makeText(this, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":"
                    + device.exp, Toast.LENGTH_SHORT).show();
        }

        try {
            tvvTitle.setText(device.name);
            Config.NAME = device.name;
        } catch (Exception ee) {
        }

        if (device.device.contains("C") || device.device.contains("L")) {
            try {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {
            }
        }

        if (isNetworkConnected(LocateAmapActivity.this)) {
            try {
                String name = preferenceUtil.getString(Config.ZX_REGU_NAME).trim().replace("-", "").replace(" ", "");
                // The push token is re-sent at most once a day (86400 seconds since
                // Config.tokentime), never for the demo device and only when channelId is longer
                // than 10 characters; name is the stored registration name with dashes and spaces
                // removed.
                if (!MelviDorApplication.demo && ((System.currentTimeMillis() - Config.tokentime) / 1000) > 86400 && MelviDorApplication.channelId.length() > 10) {
                    sendtoken(name);
                }
            } catch (Exception e) {
            }
        }
        try {
            // The full device list is reloaded only if at least three seconds have passed since
            // the request stamp in Config.logTime.
            if (isNetworkConnected(LocateAmapActivity.this) && ((System.currentTimeMillis() - Config.logTime) / 1000) >= 3)
                getDeviceInfos(userName, passWord, 2);
        } catch (Exception e) {
        }
        chkfile();//检查加载广告
        try {
            // Disp(1) draws the cached record immediately, then refreshData fetches the current
            // one and rearms rupdateTimer.
            if (device.stop >= 0) {
                if (isNetworkConnected(LocateAmapActivity.this)) {
                    Disp(1);
                    refreshData(1);
                }
            }
        } catch (Exception xxe) {
        }
        if (pop) {
            showPopup();
        }
    }


    /**
     * Reloads the account's device list, caches it and updates the title, the selected device and
     * its converted position. A call within 200 ms of the last request (Config.logTime, shared
     * with GetNewData) only redraws through Disp. Agent accounts query api_aglist with the name
     * minus its first character joined to the password by "@"; others query api_ilist with the
     * password. A reply of exactly 18 characters or containing "Error" counts as rejected
     * credentials: the stored password and login flags are removed and LoginActivity replaces this
     * screen.
     */
    public void getDeviceInfos(String name, String pass, int tt) {
        preferenceUtil.getInt(Config.ZX_LOGIN_MODE);
        if ((System.currentTimeMillis() - Config.logTime) < 200) {
            ivRefresh.clearAnimation();
            Disp(tt);
            return;
        } else {
            Config.logTime = System.currentTimeMillis();
        }

        String url = "";
        if (Config.agent) {
            url = Config.SERVER_URL + "api_aglist.php?imei=" + device.imei + "&agent=" + name.substring(1) + "@" + pass + "&tm=" + MapUtil.getzone(LocateAmapActivity.this);
        } else {
            url = Config.SERVER_URL + "api_ilist.php?imei=" + device.imei + "&pw=" + pass + "&exp=1&tm=" + MapUtil.getzone(LocateAmapActivity.this);
        }
        // 日志中不写入密码
        IOUtils.log(this, "Loc: " + tt + " " + (TextUtils.isEmpty(pass) ? url : url.replace(pass, "***")));
        if (url.equals("")) {
            return;
        }
        // Any dialog already showing is dismissed before a new one is shown, so repeated calls do
        // not stack dialogs.
        if (null != mProgressDilog)
            mProgressDilog.dissmissProgressDilog();
        mProgressDilog.showProgressDilog(null);
        OkHttpUtils.get()
                .url(url)
                .addHeader("User-Agent", Config.AGENT)
                .build()
                .connTimeOut(Config.RTIMEOUT)
                .readTimeOut(Config.RTIMEOUT)
                .writeTimeOut(Config.RTIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDilog != null)
                            mProgressDilog.dissmissProgressDilog();
                        IOUtils.ChangeIP(22);
                        // Example: the first failure makes err 1 and retries once with the same
                        // arguments; if the retry also fails, err becomes 2 and nothing more
                        // happens until a successful reply resets it.
                        err++;
                        if (err == 1) {
                            getDeviceInfos(name, pass, tt);
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // When the reply arrives more than three seconds after the request stamp,
                        // IOUtils.ChangeIP is called with code 22.
                        if (((System.currentTimeMillis() - Config.logTime) / 1000) > 3) {
                            IOUtils.ChangeIP(22);
                        }
                        IOUtils.log(LocateAmapActivity.this, "Loc: " + response);
                        if (response.length() == 18 || response.contains("Error")) {
                            if (mProgressDilog != null)
                                mProgressDilog.dissmissProgressDilog();
                            preferenceUtil.remove("passWord");
                            preferenceUtil.remove(Config.ISLOGIN);
                            preferenceUtil.remove(Config.ISREGU);
                            Intent intent = new Intent(LocateAmapActivity.this, LoginActivity.class);
                            startActivityWithAnim(intent);
                            finish();
                            return;
                        }
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            // The raw reply is cached under Config.ILIST only when it mentions a
                            // device field.
                            if (response.indexOf("device") > -1) {
                                preferenceUtil.putString(Config.ILIST, response);
                            }

                            err = 0;
                            int markmk = 0;
                            String ALLDEVICE = "";
                            // Each object is appended to ALLDEVICE with a trailing comma; the
                            // title follows the server's name for the current IMEI, and when no
                            // device is selected yet the first one in the list becomes current.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String device = jsonObject.getString("device");

                                ALLDEVICE += jsonObject.toString() + ",";
                                String imei = jsonObject.getString("imei");
                                String showname = jsonObject.getString("name");
                                try {
                                    // Inside this loop the local String device shadows the field,
                                    // so the activity's device is reached through
                                    // LocateAmapActivity.this.
                                    if (imei.equals(LocateAmapActivity.this.device.imei)) {
                                        LocateAmapActivity.this.device.name = showname;
                                        tvvTitle.setText(showname);
                                    }
                                } catch (Exception e) {
                                }
                                int marker = jsonObject.getInt("marker");

                                if (MelviDorApplication.currentName == null || MelviDorApplication.currentName.equals("") || MelviDorApplication.currentName.equals(null)) {
                                    MelviDorApplication.currentName = showname;
                                    MelviDorApplication.currentImei = imei;
                                    MelviDorApplication.currentIcon = marker;
                                    preferenceUtil.putString("preimei", imei);
                                    MelviDorApplication.initData(imei);
                                    MelviDorApplication.currentDevice = new DeviceInfo(jsonObject);
                                }
                                // Only the first device with marker 11 triggers a custom icon
                                // download, and only if no cached .ads file exists for its IMEI.
                                if (marker == 11 && markmk == 0) {
                                    try {
                                        String savePath1 = IOUtils.DataLoc(LocateAmapActivity.this, "chat") + "/" + imei + ".ads";
                                        File fff3 = new File(savePath1);
                                        if (isNetworkConnected(LocateAmapActivity.this) && !fff3.exists()) {
                                            String path = "http://www.icon-host.example/icon/" + imei + ".png";
                                            ImageUtil.getWebPicture(LocateAmapActivity.this, path, imei, 1);
                                        }
                                    } catch (Exception e) {

                                    }
                                    markmk = 1;
                                }
                            }
                            // Example: two objects A and B give "A,B," here, and dropping the last
                            // comma yields "[A,B]"; with no devices the cache holds "[]".
                            if (!TextUtils.isEmpty(ALLDEVICE)) {
                                // 把所有设备信息拼成数组
                                ALLDEVICE = "[" + ALLDEVICE.substring(0, ALLDEVICE.length() - 1) + "]";
                            } else {
                                ALLDEVICE = "[]";
                            }
                            // 缓存
                            preferenceUtil.putString("locate_info", ALLDEVICE);

                            MelviDorApplication.initData(MelviDorApplication.currentImei);
                            try {
                                // Outside the loop device is the field again, replaced by the
                                // freshly loaded current device; its online state comes from a log
                                // prefix of "IN", ignoring letter case.
                                device = MelviDorApplication.currentDevice;
                                Double ggLat = device.latitude_google;//转火星坐标
                                Double ggLon = device.longitude_google;
                                LatLng lngGoogle = new LatLng(ggLat, ggLon);
                                final LatLng bdlatLng = CommonUtils.convertLatLng(lngGoogle, device);
                                alat = bdlatLng.latitude;
                                alon = bdlatLng.longitude;
                                Log.i(tag, "======bd:" + ggLat + "," + ggLon + " am:" + alat + "," + alon);


                                if (device.log.toUpperCase().startsWith("IN")) {
                                    Config.state = true;
                                    LocateAmapActivity.this.device.state = 1;
                                } else {
                                    Config.state = false;
                                    LocateAmapActivity.this.device.state = 0;
                                }
                            } catch (Exception e) {
                            }
                            // sendMob runs only for one specific device maker string, on API 29 or
                            // later, while the Config flag it sets is still false, with a network
                            // and never for the demo device.
                            if (Build.MANUFACTURER.equals("HUAWEI")) {
                                if (Build.VERSION.SDK_INT >= 29) {
                                    if (!Config.HUAWEI) {
                                        if (isNetworkConnected(LocateAmapActivity.this) && !MelviDorApplication.demo) {
                                            LocateAmapActivity.this.sendMob();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                        if (mProgressDilog != null)
                            mProgressDilog.dissmissProgressDilog();
                    }

                });
    }

    /**
     * Reports mob=hw for the logged-in user to api_mob; any reply sets the Config flag checked in
     * getDeviceInfos and updates tokentime, so the request is not repeated after a reply.
     */
    private void sendMob() {
        String url = Config.SERVER_URL + "api_mob.php?login=" + userName + "&mob=hw&tm=" + MapUtil.getzone(LocateAmapActivity.this);
        IOUtils.log(getApplicationContext(), "sendmob : " + url);
        if (url.equals("")) {
            return;
        }
        if (null != mProgressDilog)
            mProgressDilog.dissmissProgressDilog();
        mProgressDilog.showProgressDilog(null);
        OkHttpUtils.get()
                .url(url)
                .addHeader("User-Agent", Config.AGENT)
                .build()
                .connTimeOut(Config.RTIMEOUT)
                .readTimeOut(Config.RTIMEOUT)
                .writeTimeOut(Config.RTIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDilog != null)
                            mProgressDilog.dissmissProgressDilog();
                        IOUtils.log(getApplicationContext(), "send mob Token onError");
                        IOUtils.ChangeIP(106);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        IOUtils.log(getApplicationContext(), "Mob:" + response);
                        if (((System.currentTimeMillis() - Config.logTime) / 1000) > 3) {
                            IOUtils.ChangeIP(107);
                        }
                        Config.tokentime = System.currentTimeMillis();
                        Config.HUAWEI = true;
                        if (null != mProgressDilog)
                            mProgressDilog.dissmissProgressDilog();
                    }
                });
    }

    @Override
    protected void onPause() {
        // Stops what must not run in the background: the MapView pauses, the screen-off receiver
        // is unregistered, the location layer is turned off, both refresh chains are cancelled and
        // the countdown UI is reset, so reqloc accepts the next tap after resume.
        super.onPause();
        if (null != amapView)
            amapView.onPause();
        try {
            if (null != receiver) {
                unregisterReceiver(receiver);
            }
        } catch (Exception e) {
        }
        isForeground = false;
        try {
            if (!NotOpenLoc) {
                amapMap.setMyLocationEnabled(false);
                NotOpenLoc = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            handler1.removeCallbacks(updateTimer1);
            handler2.removeCallbacks(rupdateTimer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        second = 6;
        ivRefresh.setVisibility(View.VISIBLE);
        tvSec.setVisibility(View.INVISIBLE);
        tvSec.setText("");
    }

    /**
     * 得到当前的时区
     *
     * @return
     */
    public static String getCurrentTimeZone() {
        // getRawOffset ignores daylight saving, so this gives the standard offset, for example
        // "GMT+08:00" for a raw offset of 28800000 ms.
        TimeZone tz = TimeZone.getDefault();
        return createGmtOffsetString(true, true, tz.getRawOffset());
    }

    /**
     * 根据时区，构造GMT+08:00格式, 即：GMT+08:00
     *
     * @param includeGmt  是否包含GMT文本，true表示包含
     * @param includeMinuteSeparator 是否包含时区偏移与分钟数之间的分隔符，true表示包含
     * @param offsetMillis 时区偏移，单位为毫秒
     * @return 如：GMT+08:00
     */
    public static String createGmtOffsetString(boolean includeGmt,
                                               boolean includeMinuteSeparator, int offsetMillis) {
        // Example: -19800000 ms is -330 minutes, so the sign becomes '-', 330 / 60 = 5 and 330 %
        // 60 = 30 give "GMT-05:30"; without GMT and separator the same offset gives "-0530".
        // Seconds below a whole minute are dropped by the integer division.
        int offsetMinutes = offsetMillis / 60000;
        char sign = '+';
        if (offsetMinutes < 0) {
            sign = '-';
            offsetMinutes = -offsetMinutes;
        }
        // Capacity 9 fits the longest usual result, such as "GMT+08:00".
        StringBuilder builder = new StringBuilder(9);
        if (includeGmt) {
            builder.append("GMT");
        }
        builder.append(sign);
        appendNumber(builder, 2, offsetMinutes / 60);
        if (includeMinuteSeparator) {
            builder.append(':');
        }
        appendNumber(builder, 2, offsetMinutes % 60);
        return builder.toString();
    }

    private static void appendNumber(StringBuilder builder, int count, int value) {
        // Left-pads the decimal value with zeros to count digits but never truncates: 5 becomes
        // "05", 123 stays "123".
        String string = Integer.toString(value);
        for (int i = 0, prefix = count - string.length(); i < prefix; i++)
            builder.append('0');
        builder.append(string);
    }

    public static String NDIG(String src, int digis, int flag) {
        // Pads or cuts a string to a fixed width. flag 1 pads zeros on the left; flag 2 pads zeros
        // on the right and keeps a leading minus outside the width; both then keep the first digis
        // characters. Examples: ("7", 2, 1) gives "07", ("-1.5", 5, 2) gives "-1.500", ("12345",
        // 3, 1) gives "123". Other flags only cut, and a null src comes back unchanged because the
        // exception is caught.
        try {
            String fstr = "";
            String ss = src;
            if (ss.startsWith("-") && flag == 2) {
                fstr = "-";
                ss = ss.substring(1);
            }

            for (int i = ss.length(); i < digis; i++) {
                if (flag == 1)
                    ss = "0" + ss;
                else if (flag == 2)
                    ss += "0";
            }

            if (ss.length() > digis)
                ss = ss.substring(0, digis);

            if (flag == 2)
                ss = fstr + ss;

            src = ss;
        } catch (Exception e) {
        }
        return src;
    }

    public static String gtime() {
        // Formats the current time as "yyyy-MM-dd HH:mm:ss" with NDIG padding; Calendar.MONTH is
        // zero-based, hence the +1.
        Calendar cal = new GregorianCalendar();
        String stime = null;
        try {
            // TimeZone.getTimeZone returns GMT for any ID it does not recognise, so the fields
            // below are read in GMT.
            cal.setTimeZone(TimeZone.getTimeZone("TIME_ZONE_GREENWICH"));
            stime = NDIG(String.valueOf(cal.get(Calendar.YEAR)), 4, 1)
                    + "-"
                    + NDIG(String.valueOf(cal.get(Calendar.MONTH) + 1), 2, 1)
                    + "-" + NDIG(String.valueOf(cal.get(Calendar.DATE)), 2, 1) + " "
                    + NDIG(String.valueOf(cal.get(Calendar.HOUR_OF_DAY)), 2, 1)
                    + ":" + NDIG(String.valueOf(cal.get(Calendar.MINUTE)), 2, 1) + ":"
                    + NDIG(String.valueOf(cal.get(Calendar.SECOND)), 2, 1);
        } catch (Exception e) {
        }
        return stime;
    }

    public static String gctime() {
        // Same format as gtime, but in the default time zone.
        Calendar cal = new GregorianCalendar();
        String stime = null;
        try {
            stime = NDIG(String.valueOf(cal.get(Calendar.YEAR)), 4, 1)
                    + "-"
                    + NDIG(String.valueOf(cal.get(Calendar.MONTH) + 1), 2, 1)
                    + "-" + NDIG(String.valueOf(cal.get(Calendar.DATE)), 2, 1) + " "
                    + NDIG(String.valueOf(cal.get(Calendar.HOUR_OF_DAY)), 2, 1)
                    + ":" + NDIG(String.valueOf(cal.get(Calendar.MINUTE)), 2, 1) + ":"
                    + NDIG(String.valueOf(cal.get(Calendar.SECOND)), 2, 1);
        } catch (Exception e) {
        }
        return stime;
    }

    private void init() {
        // Turns on AMap's my-location layer for the phone: the built-in location button is hidden,
        // rotation gestures are allowed, this activity receives each fix, the custom dot style is
        // applied and the orientation sensor starts. Callers set NotOpenLoc to false afterwards.
        try {
            if (null != popup && popup.isShowing()) {
                popup.dismiss();
            }
        } catch (Exception e) {
        }
        ppcs = 0;
        amapMap.getUiSettings().setMyLocationButtonEnabled(false); //设置默认定位按钮是否显示，非必需设置。
        amapMap.getUiSettings().setRotateGesturesEnabled(true); //旋转
        amapMap.setMyLocationEnabled(true);  // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        amapMap.setOnMyLocationChangeListener(this);
        setupLocationStyle();
        myOrientationListener.start();//方向角
    }

    /**
     * 设置amap的一些属性
     */
    private void setupLocationStyle() {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The navi_map_gps drawable replaces AMap's default location dot.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.navi_map_gps));
        myLocationStyle.interval(1000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationType(6);//连续定位模式
        // 将自定义的 myLocationStyle 对象添加到地图上
        amapMap.setMyLocationStyle(myLocationStyle);

        try {
            // From here on the window keeps the screen on.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        // On each successful phone fix (errorCode 0 in the extras) the camera is fitted to a box
        // holding both the phone and the converted device position with 300 px padding, and the
        // my-location icon is turned to the last sensor heading; fixes without extras or with an
        // error code are ignored.
        Log.i(tag, "onMyLocationChange:" + location.toString());
        if (location != null) {
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                int errorCode = bundle.getInt("errorCode");
                // 定位错误码，0 表示定位成功，非0表示定位失败
                if (errorCode == 0) {
                    ppcs++;
                    locfrist = false;
                    LatLngBounds.Builder builder1 = new LatLngBounds.Builder();
                    //包括当前位置坐标
                    builder1.include(new LatLng(location.getLatitude(), location.getLongitude()));
                    Double baiduLat = device.latitude_google;
                    Double baiduLng = device.longitude_google;
                    LatLng bdlatLng = new LatLng(baiduLat, baiduLng);
                    final LatLng latLng = CommonUtils.convertLatLng(bdlatLng, device);
                    builder1.include(latLng);
                    amapMap.setMyLocationRotateAngle(mXDirection);
                    amapMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder1.build(), 300));

                }
            }
        }
    }


    public static String transformLL(double latitude, double lontitude) {
        // Applies the offset series of transformLat and transformLon to a point that
        // MapUtil.outOfChina does not reject and returns "lat,lon" as text; other points come back
        // unshifted.
        if (!MapUtil.outOfChina(latitude, lontitude)) {
            // The series are evaluated relative to longitude 105 and latitude 35; for example
            // 39.9, 116.4 gives x 11.4 and y 4.9.
            double x = lontitude - 105.0;
            double y = latitude - 35.0;
            double dLat = transformLat(x, y);
            double dLng = transformLon(x, y);
            double radLat = latitude / 180.0 * pi;
            double magic = Math.sin(radLat);
            // magic is 1 - ee·sin²(lat); dividing by the meridian radius a(1-ee)/magic^1.5 and by
            // the parallel radius a·cos(lat)/√magic, each scaled by pi/180, turns the metre
            // offsets into degrees.
            magic = 1 - ee * magic * magic;
            double sqrtMagic = Math.sqrt(magic);
            dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
            dLng = (dLng * 180.0) / (a / sqrtMagic * Math.cos(radLat) * pi);
            latitude = latitude + dLat;
            lontitude = lontitude + dLng;
        }
        return latitude + "," + lontitude;
    }


    private static double transformLat(double x, double y) {
        // Latitude offset in metres as a polynomial in x and y plus three pairs of sine terms,
        // each pair scaled by 2/3.
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }


    private static double transformLon(double x, double y) {
        // Longitude counterpart of transformLat, using x in the periodic terms where transformLat
        // uses y.
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }

    public double getDistance(com.google.android.gms.maps.model.LatLng pt1, com.google.android.gms.maps.model.LatLng pt2) {
        // Great-circle distance in metres by the spherical law of cosines with a 6371 km radius;
        // the first coordinate of each point (latitude) feeds the sine and cosine terms and the
        // second (longitude) the difference term.
        double lon1 = (Math.PI / 180) * pt1.latitude;
        double lat1 = (Math.PI / 180) * pt1.longitude;
        double lon2 = (Math.PI / 180) * pt2.latitude;
        double lat2 = (Math.PI / 180) * pt2.longitude;
        double R = 6371;
        double distance = Math.acos(Math.sin(lon1) * Math.sin(lon2) + Math.cos(lon1) * Math.cos(lon2) * Math.cos(lat2 - lat1)) * R * 1000;
        return distance;
    }


    private void showPopup() {
        // Rebuilds the status popup from the fields Disp and AM_ADDR filled and shows it near the
        // screen centre. Expired devices get no popup, and any exception, such as a non-numeric
        // sate, drops the whole popup silently.
        if (device.stop < 0) {
            return;
        }
        try {
            TextView tViewKM;
            TextView tVcomm, tViewalt;
            TextView tViewOnTime;
            TextView tViewOnStatus, tViewBat, tViewTime, tViewAddr, tViewtemp;
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            try {
                // Only one popup exists at a time: the previous one is dismissed before a new
                // window is created.
                if (null != popup && popup.isShowing()) {
                    popup.dismiss();
                }
            } catch (Exception e) {
            }
            LinearLayout layout = (LinearLayout) findViewById(R.id.popup);
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(R.layout.view_dialog_map, layout);
            LinearLayout popupll_main = popupView.findViewById(R.id.popup);
            tViewOnStatus = popupView.findViewById(R.id.tViewOn);
            tViewtemp = popupView.findViewById(R.id.tViewtemp);
            tViewOnTime = popupView.findViewById(R.id.tViewOnTime);
            tViewBat = popupView.findViewById(R.id.tViewBat);
            tViewKM = popupView.findViewById(R.id.tViewKM);
            tViewalt = popupView.findViewById(R.id.tViewalt);
            tViewTime = popupView.findViewById(R.id.tViewTime);
            tVcomm = popupView.findViewById(R.id.tVcomm);
            tViewAddr = popupView.findViewById(R.id.tViewAddr);
            TextView tVlog = popupView.findViewById(R.id.tVddr);

            ImageView ivkm = popupView.findViewById(R.id.ivkm);
            ImageView ivalt = popupView.findViewById(R.id.ivalt);
            ImageView ivbat = popupView.findViewById(R.id.ivbat);
            ImageView ivsig = popupView.findViewById(R.id.ivlevel);


            tViewTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            tVcomm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // Tapping the address line looks the address up through SubmitAddr unless offline or
            // on the demo device.
            tVlog.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (isNetworkConnected(LocateAmapActivity.this)) {
                        if (!MelviDorApplication.demo) {
                            SubmitAddr();
                        } else {
                            Toast.makeText(LocateAmapActivity.this, UIUtils.getString(R.string.demo_ns), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(LocateAmapActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // The temperature text, when it holds a ℃ reading, opens the health screen for device
            // codes with B or S or the TEST account and the reply screen otherwise, closing this
            // screen in both cases; the status line below opens only the reply screen.
            tViewtemp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tempStatus.indexOf("℃") > -1 || onStatus.indexOf("℃") > -1) {
                        Config.REPLY = "TEMP";
                        String us = preferenceUtil.getString("userName").toUpperCase();
                        if ((device.device.contains("B") || device.device.contains("S") || us.toUpperCase().equals("TEST"))) {
                            Intent it = new Intent(LocateAmapActivity.this, HealthActivity.class);
                            startActivityWithAnim(it);
                            finish();
                        } else {
                            Intent it = new Intent(LocateAmapActivity.this, ReplyActivity.class);
                            startActivityWithAnim(it);
                            finish();
                        }
                    }
                }
            });
            tViewOnStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tempStatus.indexOf("℃") > -1 || onStatus.indexOf("℃") > -1) {
                        Config.REPLY = "TEMP";
                        Intent it = new Intent(LocateAmapActivity.this, ReplyActivity.class);
                        startActivityWithAnim(it);
                        finish();
                    }
                }
            });
            tViewAddr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            ivbat.setImageDrawable(null);
            ivsig.setImageDrawable(null);

            tViewOnStatus.setText(onStatus);
            tViewtemp.setText(tempStatus);
            if (tempStatus.indexOf("℃") > -1) {
                try {
                    Integer.valueOf(tempStatus.replace("℃", "").replace(" ", ""));
                } catch (Exception e) {
                }
            }
            // Created non-focusable (last argument false), so key events keep going to the
            // activity while it shows.
            popup = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, false);

            if (Integer.valueOf(sate) >= 3) {
                ivalt.setVisibility(View.VISIBLE);
            } else {
                ivalt.setVisibility(View.INVISIBLE);
            }
            // With no GPS time the popup shows only the communication time and status in a compact
            // 130 px height, without battery or speed icons.
            if (timeStatus.equals("")) {
                try {
                    ivkm.setVisibility(View.INVISIBLE);
                    tVcomm.setText(UIUtils.getString(R.string.comm) + UIUtils.getString(R.string.time) + ": " + commStatus);
                    ivbat.setVisibility(View.INVISIBLE);
                    tViewOnStatus.setTextColor(Color.GRAY);
                    popup.setHeight(130);
                } catch (Exception e) {
                }
            } else {
                try {
                    ivkm.setVisibility(View.VISIBLE);
                    ivbat.setVisibility(View.VISIBLE);
                    ivsig.setVisibility(View.VISIBLE);
                    if (Integer.valueOf(IBat) >= 0) {
                        tViewBat.setText(IBat + "%");
                    } else {
                        tViewBat.setText("");
                    }
                    // A type 1 device that is online with a battery below 100 shows the charging
                    // icon; otherwise the icon steps at 80, 60, 40, 20 and 0, so 55 gives
                    // ic_power_3, and a negative value hides it.
                    if (device.typ == 1 && IBat < 100 && device.state != 0) {
                        ivbat.setImageResource(R.drawable.ic_power_c);
                    } else {
                        if (IBat >= 80) {
                            ivbat.setImageResource(R.drawable.ic_power_5);
                        } else if (IBat >= 60) {
                            ivbat.setImageResource(R.drawable.ic_power_4);
                        } else if (IBat >= 40) {
                            ivbat.setImageResource(R.drawable.ic_power_3);
                        } else if (IBat >= 20) {
                            ivbat.setImageResource(R.drawable.ic_power_2);
                        } else if (IBat >= 0) {
                            ivbat.setImageResource(R.drawable.ic_power_1);
                        } else {
                            ivbat.setVisibility(View.INVISIBLE);
                        }
                    }
                } catch (Exception e) {
                }
                try {
                    if (ilevel > 80) {
                        ivsig.setImageResource(R.drawable.sig04);
                    } else if (ilevel > 60) {
                        ivsig.setImageResource(R.drawable.sig03);
                    } else if (ilevel > 40) {
                        ivsig.setImageResource(R.drawable.sig02);
                    } else if (ilevel > 20) {
                        ivsig.setImageResource(R.drawable.sig01);
                    } else if (ilevel > 0) {
                        ivsig.setImageResource(R.drawable.sig00);
                    } else {
                        ivsig.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                }
                try {
                    ivkm.setVisibility(View.VISIBLE);

                    if (online == 0) {
                        tViewOnStatus.setTextColor(Color.RED);//红色
                    } else if (online == 1) {
                        tViewOnStatus.setTextColor(Color.GREEN);//绿色
                    } else {
                        tViewOnStatus.setTextColor(Color.GRAY);//灰色
                    }
                    tViewKM.setText("  " + kmStatus);
                    tViewalt.setText(altStatus);
                    tVcomm.setText(UIUtils.getString(R.string.comm) + UIUtils.getString(R.string.time) + ": " + commStatus);
                    tViewTime.setText(UIUtils.getString(R.string.ic_menu_gps) + UIUtils.getString(R.string.time) + ": " + timeStatus);

                    tViewAddr.setText(addrStatus);
                } catch (Exception ex) {
                }
            }
            // Device codes starting with 818 never show the signal icon.
            if (device.device.startsWith("818")) {
                ivsig.setVisibility(View.INVISIBLE);
            }

            // The popup is lifted above centre by an offset chosen from the screen height: up to
            // 1280 px uses -160, up to 1920 -290, up to 2152 -330 and anything taller -410, so the
            // initial -210 is always replaced.
            int hh = -210;
            if (height <= 1280) {
                hh = -160;
            } else if (height <= 1920) {
                hh = -290;
            } else if (height <= 2152) {
                hh = -330;
            } else {
                hh = -410;
            }
            // Width is six eighths of the screen with integer division, so 1080 px gives 135 × 6 =
            // 810 px.
            popup.setWidth(width / 8 * 6);
            popup.setBackgroundDrawable(new BitmapDrawable());
            // showAtLocation needs a live window, so a finishing or destroyed activity skips it.
            if (!(this.isFinishing() || this.isDestroyed())) {
                popup.showAtLocation(popupView, Gravity.CENTER, 0, hh);
            }
        } catch (Exception e) {
        }

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView keeps its own state in the bundle and needs this call forwarded.
        if (null != amapView) {
            amapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    private boolean isNetworkConnected(Context context) {
        // Reports whether an active network exists and is available; a null context, a missing
        // service or any exception gives false.
        if (context != null) {
            try {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (mConnectivityManager != null) {
                    NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                    if (mNetworkInfo != null) {
                        return mNetworkInfo.isAvailable();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private void SubmitAddr() {
        // Entry point for the popup's address tap; expired devices are ignored without a message.
        if (isNetworkConnected(this)) {
            if (device.stop >= 0) {
                AM_ADDR();
            }
        } else {
            Toast.makeText(this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 点击返回，返回桌面
     */
    @Override
    public void onBackPressed() {
        // Agent accounts leave this screen on back, first opening the device list when the name
        // starts with "@*". Others need two presses within 2 seconds: the first shows a toast, the
        // second saves the current IMEI as preimei and moves the task to the background without
        // finishing. Presses at 0 s and 1.5 s send the app back; presses at 0 s and 2.5 s only
        // show the toast twice.
        if (Config.agent) {
            if (userName.startsWith("@*")) {
                startActivityWithAnim(new Intent(this, DeviceListActivity.class));
            }
            finish();
        } else {
            if ((System.currentTimeMillis() - exitTime) > 2000) {//两次点击间隔大于2秒时只提示
                Toast.makeText(this, UIUtils.getString(R.string.quit), Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                preferenceUtil.putString("preimei", MelviDorApplication.currentImei);
                this.moveTaskToBack(true);
            }
        }
    }

    public void sendtoken(String name) {

        // Registers the push channel id with api_token and applies what the server returns. push
        // is "1" for alert mode 1 and "2" otherwise, and login mode 1 sends the user name as imei,
        // other modes as login. A reply of 18 characters or containing "Err" is dropped; a reply
        // containing "http" is a JSON array whose first object carries the pffee, ggfee, s1 to s3,
        // b1 to b3 and aver fields; a reply containing UPDATEAPP only prompts for an update.
        String push = "2", url = "";
        int Mode = preferenceUtil.getInt(Config.ZX_ALERT_MODE);
        if (Mode == 1) {
            push = "1";
        }
        int login_mode = preferenceUtil.getInt(Config.ZX_LOGIN_MODE);
        if (login_mode == 1) {
            url = Config.SERVER_URL + "api_token.php?imei=" + userName + "&token=" + MelviDorApplication.channelId
                    + "&name=" + name + "&push=" + push + "&sp=bd" + "&a1=" + Config.a1 + "&a2=" + Config.a2 + "&a3=" + Config.a3 + "&tm=" + MapUtil.getzone(LocateAmapActivity.this);
        } else {
            url = Config.SERVER_URL + "api_token.php?login=" + userName + "&token=" + MelviDorApplication.channelId
                    + "&name=" + name + "&push=" + push + "&sp=bd" + "&a1=" + Config.a1 + "&a2=" + Config.a2 + "&a3=" + Config.a3 + "&tm=" + MapUtil.getzone(LocateAmapActivity.this);
        }
        IOUtils.log(this, "amap Token : " + url);
        if (url.equals("")) {
            return;
        }
        if (null != mProgressDilog)
            mProgressDilog.dissmissProgressDilog();
        mProgressDilog.showProgressDilog(null);
        IOUtils.log(getApplicationContext(), url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("User-Agent", Config.AGENT)
                .build()
                .connTimeOut(Config.RTIMEOUT)
                .readTimeOut(Config.RTIMEOUT)
                .writeTimeOut(Config.RTIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDilog != null)
                            mProgressDilog.dissmissProgressDilog();
                        IOUtils.log(LocateAmapActivity.this, "amap Token onError");
                        IOUtils.ChangeIP(106);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        IOUtils.log(getApplicationContext(), response);
                        // A reply that arrives after the activity has closed is ignored, so no
                        // dialog is shown on a dead window.
                        if (LocateAmapActivity.this.isFinishing() || LocateAmapActivity.this.isDestroyed()) {
                            Log.i(tag, "page isFinishing || isDestroyed");
                            return;
                        }
                        if (((System.currentTimeMillis() - Config.logTime) / 1000) > 3) {
                            IOUtils.ChangeIP(107);
                        }
                        IOUtils.log(LocateAmapActivity.this, ((System.currentTimeMillis() - Config.logTime) / 1000) + " " + response);

                        if (response.length() == 18 || response.contains("Err")) {
                            if (mProgressDilog != null)
                                mProgressDilog.dissmissProgressDilog();
                            return;
                        }
                        try {
                            if (response.indexOf("http") > -1) {
                                // tokentime is stamped only for a registration reply, so onResume
                                // tries again after a failure once its daily check allows.
                                Config.tokentime = System.currentTimeMillis();
                                MelviDorApplication.mInstance.bindPushMessageService = true;
                                preferenceUtil.putBoolean(Config.ISREGU, true);
                                JSONObject json = new JSONArray(response).getJSONObject(0);
                                Config.PFPAY = json.getString("pffee");
                                preferenceUtil.putString(Config.PFPAY, Config.PFPAY);
                                Config.GGPAY = json.getString("ggfee");
                                preferenceUtil.putString(Config.GGPAY, Config.GGPAY);
                                Config.S1 = json.getString("s1");
                                Config.S2 = json.getString("s2");
                                Config.S3 = json.getString("s3");
                                Config.B1 = json.getString("b1");
                                Config.B2 = json.getString("b2");
                                Config.B3 = json.getString("b3");

                                preferenceUtil.putString(Config.S1, Config.S1);
                                preferenceUtil.putString(Config.S2, Config.S2);
                                preferenceUtil.putString(Config.S3, Config.S3);
                                preferenceUtil.putString(Config.B1, Config.B1);
                                preferenceUtil.putString(Config.B2, Config.B2);
                                preferenceUtil.putString(Config.B3, Config.B3);
                                try {
                                    // Each advert name is the text after "/adv/" in its link, so a
                                    // link ending "/adv/a.jpg" gives "a.jpg"; chkfile builds its
                                    // cache file names from these.
                                    Config.ADV1 = Config.S1.substring(Config.S1.indexOf("/adv/") + 5);
                                    Config.ADV2 = Config.S2.substring(Config.S2.indexOf("/adv/") + 5);
                                    Config.ADV3 = Config.S3.substring(Config.S3.indexOf("/adv/") + 5);
                                    preferenceUtil.putString(Config.ADV1, Config.ADV1);
                                    preferenceUtil.putString(Config.ADV2, Config.ADV2);
                                    preferenceUtil.putString(Config.ADV3, Config.ADV3);
                                } catch (Exception eee) {
                                }
                                Config.NVER = json.getString("aver");
                                if (!Config.NVER.equals("") && !Config.NVER.equals("null") && !Config.NVER.equals(null)) {
                                    // The update dialog appears at most once while
                                    // Config.updateapp stays false after it: the flag is cleared
                                    // before showing. "Yes" opens the app download page on a host
                                    // picked from SERVER_URL and closes this screen; "No" only
                                    // dismisses.
                                    if (AppUpdateUtils.isNewer(Config.NVER)) {
                                        if (Config.updateapp) {
                                            Config.updateapp = false;
                                            new AlertDialog.Builder(LocateAmapActivity.this).setMessage(UIUtils.getString(R.string.req_apk_update))
                                                    .setTitle(UIUtils.getString(R.string.new_update) + " V" + Config.NVER)
                                                    .setPositiveButton(UIUtils.getString(R.string.yes), new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            try {
                                                                String praS = Config.SERVER_URL;
                                                                if (Config.SERVER_URL.indexOf("203.0.113.10") > -1) {
                                                                    praS = "http://www.maker-web.example/";
                                                                } else if (Config.SERVER_URL.indexOf("203.0.113.20") > -1) {
                                                                    praS = "http://www.maker-web2.example/";
                                                                }
                                                                Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse(praS + "api_" + Config.TOKENAPP + "_app.php"));
                                                                startActivity(localIntent);
                                                                finish();
                                                            } catch (Exception ignored) {
                                                            }
                                                        }
                                                    })
                                                    .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int whichButton) {
                                                            dialog.dismiss();
                                                        }
                                                    }).create().show();
                                        }
                                    }
                                }
                            } else if (response.indexOf("UPDATEAPP") > -1) {
                                // For app code "365g" an UPDATEAPP reply shows the same dialog
                                // without a version number, and here "No" also closes this screen.
                                if (Config.TOKENAPP.equals("365g")) {
                                    if (Config.updateapp) {
                                        Config.updateapp = false;
                                        new AlertDialog.Builder(LocateAmapActivity.this).setMessage(UIUtils.getString(R.string.req_apk_update))
                                                .setTitle(UIUtils.getString(R.string.new_update))
                                                .setPositiveButton(UIUtils.getString(R.string.yes), new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        String praS = Config.SERVER_URL;
                                                        try {
                                                            if (Config.SERVER_URL.indexOf("203.0.113.10") > -1) {
                                                                praS = "http://www.maker-web.example/";
                                                            } else if (Config.SERVER_URL.indexOf("203.0.113.20") > -1) {
                                                                praS = "http://www.maker-web2.example/";
                                                            }
                                                            Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse(praS + "api_" + Config.TOKENAPP + "_app.php"));
                                                            startActivity(localIntent);
                                                            finish();
                                                        } catch (Exception ignored) {
                                                        }
                                                    }
                                                })
                                                .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int whichButton) {
                                                        dialog.dismiss();
                                                        finish();
                                                    }
                                                }).create().show();
                                    }
                                }
                            }
                        } catch (Exception ignored) {
                        }

                        if (mProgressDilog != null)
                            mProgressDilog.dissmissProgressDilog();

                    }
                });
    }

    private void chkfile() {

        // Housekeeping run from onResume: uploads each .png waiting in the "sent" folder, deletes
        // log files older than advdate days and checks the age of the three cached advert files. A
        // missing folder makes listFiles return null, and the resulting exception skips the rest
        // of that block.
        try {
            String path = IOUtils.DataLoc(this, "sent");
            File sddir = new File(path);
            File[] files = sddir.listFiles();
            for (File file : files) {
                if ((file.getName()).indexOf(".png") > -1) {
                    nfile = new File(file.getAbsolutePath());
                    if (isNetworkConnected(LocateAmapActivity.this)) {
                        // Each picture starts its own SubmitPicTask; AsyncTask.execute runs them
                        // one after another on the shared serial executor.
                        new SubmitPicTask().execute(nfile.getAbsolutePath());
                    }
                }
            }
        } catch (Exception e) {
        }
        //删除超过 advdate 天的日志
        try {
            String path = IOUtils.DataLoc(this, "log");
            File sddir = new File(path);
            File[] files = sddir.listFiles();
            for (File file : files) {
                long diff = System.currentTimeMillis() - file.lastModified();
                long time = diff / 1000;
                long mimute = time / 60;
                long hour = mimute / 60;
                long day = hour / 24;
                // Ages are whole days by integer division, so with advdate 5 a log 5.9 days old is
                // kept and one 6 days old deleted.
                if (day > advdate) {
                    file.delete();
                }
            }

            if (isNetworkConnected(LocateAmapActivity.this)) {
                // 检查广告缓存文件的天数
                String pname;
                // For languages other than "chs" and "chi" the cached name gets an "e" before
                // ".jpg"; the cache files themselves end in ".adv" in place of ".jpg".
                if (Config.LANG.equals("chs") || Config.LANG.equals("chi")) {
                    pname = IOUtils.DataLoc(LocateAmapActivity.this, "chat") + "/" + Config.ADV1;
                } else {
                    pname = IOUtils.DataLoc(LocateAmapActivity.this, "chat") + "/" + Config.ADV1.replace(".jpg", "e.jpg");
                    Config.ADV1.replace(".jpg", "e.jpg");
                }
                pname = pname.replace(".jpg", ".adv");
                File fff = new File(pname);
                int reval = 0;
                if (fff.exists()) {
                    long day = (System.currentTimeMillis() - fff.lastModified()) / 1000 / 60 / 60 / 24;
                    // reval is -1, 0 or 1 as the file is younger than, exactly, or older than
                    // advdate whole days.
                    reval = (day < advdate) ? -1 : ((day == advdate) ? 0 : 1);
                }

                if (Config.LANG.equals("chs") || Config.LANG.equals("chi")) {
                    pname = IOUtils.DataLoc(LocateAmapActivity.this, "chat") + "/" + Config.ADV2;
                } else {
                    pname = IOUtils.DataLoc(LocateAmapActivity.this, "chat") + "/" + Config.ADV2.replace(".jpg", "e.jpg");
                    Config.ADV2.replace(".jpg", "e.jpg");
                }
                fff = new File(pname.replace(".jpg", ".adv"));
                if (fff.exists()) {
                    long day = (System.currentTimeMillis() - fff.lastModified()) / 1000 / 60 / 60 / 24;
                    reval = (day < advdate) ? -1 : ((day == advdate) ? 0 : 1);
                }

                if (Config.LANG.equals("chs") || Config.LANG.equals("chi")) {
                    pname = IOUtils.DataLoc(LocateAmapActivity.this, "chat") + "/" + Config.ADV3;
                } else {
                    pname = IOUtils.DataLoc(LocateAmapActivity.this, "chat") + "/" + Config.ADV3.replace(".jpg", "e.jpg");
                    Config.ADV3.replace(".jpg", "e.jpg");
                }
                fff = new File(pname.replace(".jpg", ".adv"));
                if (fff.exists()) {
                    long day = (System.currentTimeMillis() - fff.lastModified()) / 1000 / 60 / 60 / 24;
                }
            }
        } catch (Exception e) {
        }
    }

    private void initOritationListener() {
        // 初始化方向传感器监听器
        myOrientationListener = new MyOrientationListener(getApplicationContext());
        // 设置回调
        myOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float angle) {
                // 保存当前手机方向的角度
                mXDirection = (int) angle;
            }
        });
    }

    private void sodisplay() {
        // Opens the td.php web page with the device's status texts and position. The position
        // starts from the Google fields and goes through MapUtil.GJ_GPS unless device.icon is 1;
        // no network or a zero coordinate aborts. map is false for the normal layer and true for
        // satellite. If building the URL throws, for example on a null status text, it is rebuilt
        // with an empty address, and a second failure is swallowed.
        String url = "";
        try {
            if (!isNetworkConnected(LocateAmapActivity.this))
                return;
            glat = device.latitude_google;
            glon = device.longitude_google;
            if (device.icon != 1) {
                String lls = MapUtil.GJ_GPS(glat, glon);
                String[] listArray = lls.split(",");
                glat = Double.valueOf(listArray[0]);
                glon = Double.valueOf(listArray[1]);
            }
            if (glat == 0 || glon == 0 || glon.equals("") || glon.equals(null) || glon.equals("null"))
                return;

            if (isNormalMapType) {
                try {
                    url = "http://www.maker-web.example" + "/td.php?imei=" + device.imei + "&map=false&ts="
                            + URLEncoder.encode(timestatus) + "&gs=" + URLEncoder.encode(gpstatus) + "&ct="
                            + URLEncoder.encode(commtimetatus) + "&gt=" + URLEncoder.encode(gpstimetatus)
                            + "&ad=" + URLEncoder.encode(addresstatus) + "&lat=" + glat + "&lon=" + glon
                            + "&mk=" + device.marker + "&tm=" + MapUtil.getzone(LocateAmapActivity.this);
                } catch (Exception ee) {
                    url = "http://www.maker-web.example" + "/td.php?imei=" + device.imei + "&map=false&ts="
                            + URLEncoder.encode(timestatus) + "&gs=" + URLEncoder.encode(gpstatus) + "&ct="
                            + URLEncoder.encode(commtimetatus) + "&gt=" + URLEncoder.encode(gpstimetatus)
                            + "&ad=" + "" + "&lat=" + glat + "&lon=" + glon
                            + "&mk=" + device.marker + "&tm=" + MapUtil.getzone(LocateAmapActivity.this);
                }

            } else {
                try {
                    url = "http://www.maker-web.example" + "/td.php?imei=" + device.imei + "&map=true&ts="
                            + URLEncoder.encode(timestatus) + "&gs=" + URLEncoder.encode(gpstatus) + "&ct="
                            + URLEncoder.encode(commtimetatus) + "&gt=" + URLEncoder.encode(gpstimetatus)
                            + "&ad=" + URLEncoder.encode(addresstatus) + "&lat=" + glat + "&lon=" + glon
                            + "&mk=" + device.marker + "&tm=" + MapUtil.getzone(LocateAmapActivity.this);
                } catch (Exception ee) {
                    url = "http://www.maker-web.example" + "/td.php?imei=" + device.imei + "&map=true&ts="
                            + URLEncoder.encode(timestatus) + "&gs=" + URLEncoder.encode(gpstatus) + "&ct="
                            + URLEncoder.encode(commtimetatus) + "&gt=" + URLEncoder.encode(gpstimetatus)
                            + "&ad=" + "" + "&lat=" + glat + "&lon=" + glon
                            + "&mk=" + device.marker + "&tm=" + MapUtil.getzone(LocateAmapActivity.this);
                }
            }

            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1001 comes from the device list, where result 10 clears the cached address text;
        // code 1002 comes from MineActivity, where result 101 opens BaseContentActivity and closes
        // this screen.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            Log.i(tag, "DeviceListActivity return");
            if (resultCode == 10) {
                addrStatus = "";
            }
        } else if (requestCode == 1002) {
            Log.i(tag, "MineActivity return");
            if (resultCode == 101) {
                startActivityWithAnim(new Intent(this, BaseContentActivity.class));
                finish();
            }
        }
    }

    private void startDeviceListActivity() {
        // Request code 1001 ties the device list's result to onActivityResult.
        Intent intent = new Intent(this, DeviceListActivity.class);
        startForResultActivityWithAnim(intent, 1001);
    }

    private void startChatActivity() {
        // Chat, more and orbit screens start without a request code, so their results are not
        // handled here.
        Intent intent = new Intent(this, ChatActivity.class);
        startActivityWithAnim(intent);
    }

    private void startMoreActivity() {
        Intent intent = new Intent(this, MoreActivity.class);
        startActivityWithAnim(intent);
    }

    private void startMineActivity() {
        // Request code 1002 lets MineActivity ask for a restart through result 101.
        Intent intent = new Intent(this, MineActivity.class);
        startForResultActivityWithAnim(intent, 1002);
    }

    private void startOrbitActivity() {
        Intent intent = new Intent(this, OrbitActivity.class);
        startActivityWithAnim(intent);
    }

    private void Disp(int event) {
        // Turns the current device record into screen state: status texts for the popup and the
        // web page, refresh button state and the map marker, then shows the popup if allowed.
        // device.gps is split by commas: field 0 GPS time, 1 satellites, 2 fix source, 3 speed, 4
        // heading, and field 7 altitude only when exactly eight fields exist. For example
        // "T,7,1,42,90,a,b,120" gives sate 7, a GPS fix, speed 42, heading 90 and altitude 120.
        try {
            isRefresh = true;
            ilevel = device.level;//信号强度
            alt = 0;//高度
            iMarker = device.marker;//图标
            // A custom icon (marker 11) is downloaded when no cached .ads file exists for this
            // IMEI.
            if (iMarker == 11) {
                try {
                    String savePath1 = IOUtils.DataLoc(LocateAmapActivity.this, "chat") + "/" + device.imei + ".ads";
                    File fff1 = new File(savePath1);
                    if (isNetworkConnected(LocateAmapActivity.this) && !fff1.exists()) {
                        String path = "http://www.icon-host.example/icon/" + device.imei + ".png";
                        ImageUtil.getWebPicture(LocateAmapActivity.this, path, device.imei, 1);
                    }
                } catch (Exception e) {
                }
            }
            String gps = device.gps;
            String deviceDataArray[] = gps.split(",");
            // A gps text of "null" or "NULL" means no data: the toast and popup appear and nothing
            // is drawn.
            if (gps == null || gps.equals("null") || gps.equals(null) || gps.equals("NULL")) {
                Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.nodata), Toast.LENGTH_SHORT).show();
                if (NotOpenLoc && pop) {
                    showPopup();
                }
                return;
            }

            try {
                time = DateUtil.transform(deviceDataArray[0]);
                gpstime = deviceDataArray[0];
            } catch (Exception e) {
            }
            try {
                sate = deviceDataArray[1];//卫星数
            } catch (Exception e) {
            }
            try {
                if (deviceDataArray.length == 8) {
                    alt = Integer.valueOf(deviceDataArray[7]);
                }
                if (Integer.valueOf(sate) >= 3) {
                    altStatus = alt + UIUtils.getString(R.string.meter);
                } else {
                    altStatus = "";
                }
            } catch (Exception e) {
            }
            String addstmp = null;
            try {
                // Fix source 1 is labelled GPS, 2 LBS and 3 WIFI; the label feeds gpstatus for the
                // web page.
                iIcon = Integer.valueOf(deviceDataArray[2]);
                if (iIcon == 1)
                    addstmp = "GPS";
                else if (iIcon == 2) {
                    addstmp = "LBS";
                } else if (iIcon == 3) {
                    addstmp = "WIFI";
                }
            } catch (Exception e) {
            }
            try {
                speed = deviceDataArray[3];//速度
            } catch (Exception e) {
            }
            try {
                degree = deviceDataArray[4];//方向
            } catch (Exception e) {
            }
            try {
                try {
                    // An unparsable battery value counts as 0 percent, which still shows text and
                    // the lowest icon.
                    IBat = Integer.parseInt(device.bat);//电池电量
                } catch (NumberFormatException e) {
                    IBat = 0;
                }
                try {
                    // this.log names the field, as opposed to the local log declared below, which
                    // holds the formatted communication time.
                    this.log = device.log;
                    String lgg = this.log;
                    // The log field begins with the online state: "IN" plus one separator is cut
                    // (3 characters), "Out" or "OUT" plus one separator (4 characters), a value
                    // starting with "20" is kept whole, and anything else leaves no time; the rest
                    // goes through DateUtil.transform.
                    if (lgg.startsWith("IN")) {
                        lgg = lgg.substring(3);
                    } else if (lgg.startsWith("Out") || lgg.startsWith("OUT")) {
                        lgg = lgg.substring(4);
                    } else if (lgg.startsWith("20")) {
                        lgg = lgg;
                    } else {
                        lgg = "";
                    }
                    String log = DateUtil.transform(lgg);
                    if (IBat >= 0) {
                        batStatus = IBat + "%";
                    } else {
                        batStatus = "";
                    }
                    timeStatus = time;
                    commStatus = log;
                    kmStatus = "";
                    online = 0;
                    tempStatus = device.temp;
                    if (device.log.toUpperCase().startsWith("IN")) {
                        Config.state = true;
                        device.state = 1;
                    } else {
                        Config.state = false;
                        device.state = 0;
                    }
                    // Online device: the refresh button works, and the time since the last GPS
                    // time picks the status line; an empty result from MapUtil.formatElapsed
                    // selects the moving or driving label, otherwise the duration follows the hold
                    // label.
                    if (this.log.startsWith("IN")) {
                        ivRefresh.setEnabled(true);
                        Date curDate = new Date(System.currentTimeMillis());
                        Date lasDate = new Date(System.currentTimeMillis());
                        // Formatting now and parsing it back drops the milliseconds, so both dates
                        // have whole-second precision; a GPS time that does not parse leaves
                        // lasDate at the current time.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                        String now = format.format(curDate);
                        try {
                            curDate = format.parse(now);
                            lasDate = format.parse(time);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // 时间差
                        String timeshijian = MapUtil.formatElapsed(curDate, lasDate);
                        if (timeshijian != "" && !timeshijian.equals("")) {
                            onStatus = DeviceStatusStringUtils.getHold() + " " + timeshijian;
                        } else {
                            if (!device.device.equals("605") && !device.device.equals("615") && !device.device.contains("C")&& !device.device.contains("L")) {
                                onStatus = DeviceStatusStringUtils.getMoving();
                            } else {
                                onStatus = UIUtils.getString(R.string.driving);
                            }
                        }
                        onStatus = onStatus + " " + device.temp;
                        String kmmin1 = tempStatus;
                        ivRefresh.setImageResource(R.drawable.loc_refresh);//在线图标
                        try {
                            if ("0".equals(speed)) {
                                if (Integer.valueOf(IBat) >= 0) {
                                    kmmin1 = IBat + "%  " + UIUtils.getString(R.string.online) + "  " + time;
                                } else {
                                    kmmin1 = UIUtils.getString(R.string.online) + "  " + time;
                                }
                            } else {
                                online = 1;
                                if (speed == null || "null".equals(speed) || speed.equals(null) || "NULL".equals(speed)) {
                                    if (Integer.valueOf(IBat) >= 0) {
                                        kmmin1 = IBat + "%  " + UIUtils.getString(R.string.online) + "  " + UIUtils.getString(R.string.nodata);
                                    } else {
                                        kmmin1 = UIUtils.getString(R.string.online) + "  " + UIUtils.getString(R.string.nodata);
                                    }
                                } else {
                                    // Vehicle codes (605, 615, or containing C or L) moving at 5
                                    // or more whose GPS time is less than 3 minutes old count as
                                    // driving.
                                    if (Integer.valueOf(speed) >= 5 && (device.device.equals("605") || device.device.equals("615") || device.device.contains("C")|| device.device.contains("L"))) { //大于5表示是车
                                        long minpoor = MapUtil.elapsedMinutes(curDate, lasDate);
                                        if (minpoor < 3) {
                                            if (Integer.valueOf(IBat) >= 0) {
                                                kmmin1 = IBat + "%  " + UIUtils.getString(R.string.driving) + "  " + UIUtils.getString(R.string.speed) + ":" + speed + UIUtils.getString(R.string.km) + getDirection(Integer.parseInt(degree));
                                            } else {
                                                kmmin1 = UIUtils.getString(R.string.driving) + "  " + UIUtils.getString(R.string.speed) + ":" + speed + UIUtils.getString(R.string.km) + getDirection(Integer.parseInt(degree));
                                            }
                                        } else {
                                            if (Integer.valueOf(IBat) >= 0) {
                                                kmmin1 = IBat + "%  " + UIUtils.getString(R.string.online) + "  " + time;
                                            } else {
                                                kmmin1 = UIUtils.getString(R.string.online) + "  " + time;
                                            }
                                        }
                                    } else {
                                        if (Integer.valueOf(IBat) >= 0) {
                                            kmmin1 = IBat + "%  " + UIUtils.getString(R.string.online) + "  " + time;
                                        } else {
                                            kmmin1 = UIUtils.getString(R.string.online) + "  " + time;
                                        }
                                    }
                                }
                            }
                        } catch (Exception ex) {

                            if (Integer.valueOf(IBat) >= 0) {
                                kmmin1 = IBat + "%  " + UIUtils.getString(R.string.online);
                            } else {
                                kmmin1 = UIUtils.getString(R.string.online);
                            }
                        }
                        // Fix sources 0 and 2 are both shown as LBS; for GPS (1) kmStatus is
                        // rebuilt from speed, satellites and the getDirection text, and the status
                        // line follows the same driving or hold rule as above.
                        switch (iIcon) {
                            case 0:
                                kmmin1 += " LBS";
                                kmStatus += " LBS";
                                break;
                            case 1:
                                kmmin1 += " GPS";
                                // 卫星数须为数字
                                Integer.valueOf(sate);

                                if (Integer.valueOf(speed) >= 5 && (device.device.equals("605") || device.device.equals("615") || device.device.contains("C") || device.device.contains("L"))) { //大于5表示是车
                                    long minpoor = MapUtil.elapsedMinutes(curDate, lasDate);
                                    if (minpoor < 3) {
                                        onStatus = UIUtils.getString(R.string.driving);
                                        kmStatus = speed + UIUtils.getString(R.string.km) + " GPS:" + sate + " " + getDirection(Integer.parseInt(degree));
                                    } else {
                                        onStatus = DeviceStatusStringUtils.getHold() + " " + timeshijian;
                                        kmStatus = speed + UIUtils.getString(R.string.km) + " GPS:" + sate + " " + getDirection(Integer.parseInt(degree));
                                    }
                                } else {
                                    if (timeshijian != "" && !timeshijian.equals("")) {
                                        onStatus = DeviceStatusStringUtils.getHold() + " " + timeshijian;
                                        onStatus = onStatus + " " + device.temp;
                                    } else {
                                        if (!device.device.equals("605") && !device.device.equals("615") && !device.device.contains("C") && !device.device.contains("L")) {
                                            onStatus = DeviceStatusStringUtils.getMoving();
                                        } else {
                                            onStatus = UIUtils.getString(R.string.driving);
                                        }
                                    }
                                    kmStatus = speed + UIUtils.getString(R.string.km) + " GPS:" + sate + " " + getDirection(Integer.parseInt(degree));
                                }
                                onStatus = onStatus + "  " + device.temp;
                                break;
                            case 2:
                                kmmin1 += " LBS";
                                kmStatus += " LBS";
                                break;
                            case 3:
                                kmmin1 += " WIFI";
                                kmStatus += " WIFI";
                                break;
                        }
                        // timestatus, gpstatus, gpstimetatus and commtimetatus are the texts
                        // sodisplay sends; speed, direction and altitude join gpstatus only for a
                        // vehicle moving at 5 or more, or when there are at least 5 satellites.
                        if (timeshijian.equals("") || timeshijian == "") {
                            if (!device.device.equals("605") && !device.device.equals("615") && !device.device.contains("C") && !device.device.contains("L")) {
                                timestatus = DeviceStatusStringUtils.getMoving() + "  电量:" + device.bat + "%";
                            } else {
                                timestatus = UIUtils.getString(R.string.driving) + "  电量:" + device.bat + "%";
                            }
                        } else {
                            timestatus = DeviceStatusStringUtils.getHold() + " " + timeshijian + "  电量:" + device.bat + "%";
                        }
                        gpstatus = addstmp;
                        if (speed == null || "null".equals(speed) || speed.equals(null) || "NULL".equals(speed)) {
                        } else {
                            if (Integer.valueOf(speed) >= 5 && (device.device.equals("605") || device.device.equals("615") || device.device.contains("C") || device.device.contains("L"))) { //大于5表示是车
                                long minpoor = MapUtil.elapsedMinutes(curDate, lasDate);
                                if (minpoor < 3) {
                                    timestatus = UIUtils.getString(R.string.driving) + "  电量:" + device.bat + "%";
                                    gpstatus += " " + UIUtils.getString(R.string.speed) + ":" + speed + UIUtils.getString(R.string.km) + getDirection(Integer.parseInt(degree)) + " " + UIUtils.getString(R.string.alt) + ":" + alt + UIUtils.getString(R.string.meter);
                                } else {
                                    if (timeshijian.equals("") || timeshijian == "") {
                                        timestatus = DeviceStatusStringUtils.getHold() + " " + timeshijian + "  电量:" + device.bat + "%";
                                    } else {
                                        timestatus = DeviceStatusStringUtils.getHold() + " " + timeshijian + "  电量:" + device.bat + "%";
                                    }
                                    gpstatus += " " + UIUtils.getString(R.string.speed) + ":" + speed + UIUtils.getString(R.string.km) + getDirection(Integer.parseInt(degree)) + " " + UIUtils.getString(R.string.alt) + ":" + alt + UIUtils.getString(R.string.meter);
                                }
                            } else {
                                if (Integer.valueOf(sate) >= 5) {
                                    if (timeshijian.equals("") || timeshijian == "") {
                                        if (!device.device.equals("605") && !device.device.equals("615") && !device.device.contains("C") && !device.device.contains("L")) {
                                            timestatus = DeviceStatusStringUtils.getMoving() + "  电量:" + device.bat + "%";
                                        } else {
                                            timestatus = UIUtils.getString(R.string.driving) + "  电量:" + device.bat + "%";
                                        }
                                    } else {
                                        timestatus = DeviceStatusStringUtils.getHold() + " " + timeshijian + "  电量:" + device.bat + "%";
                                    }
                                    gpstatus += ":" + sate + " " + UIUtils.getString(R.string.speed) + ":" + speed + UIUtils.getString(R.string.km) + " " + getDirection(Integer.parseInt(degree)) + " " + UIUtils.getString(R.string.alt) + ":" + alt + UIUtils.getString(R.string.meter);
                                }
                            }
                        }

                        gpstimetatus = time;
                        commtimetatus = log;

                    } else if (this.log.startsWith("OUT")) {
                        // Offline device: the status shows the time since the last communication,
                        // with typ 2 to 5 choosing a more specific label; the refresh button is
                        // disabled except for 818 codes, and hiding the countdown stops a running
                        // updateTimer1.
                        online = 2;
                        String kmhList = "";
                        if (Integer.valueOf(IBat) >= 0) {
                            kmhList = IBat + "%  " + DeviceStatusStringUtils.getOffline() + "  " + time;
                        } else {
                            kmhList = DeviceStatusStringUtils.getOffline() + "  " + time;
                        }

                        Date curDate = new Date(System.currentTimeMillis());
                        Date lasDate = new Date(System.currentTimeMillis());
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                        String now = format.format(curDate);
                        try {
                            curDate = format.parse(now);
                            // For an offline device the elapsed time counts from the last
                            // communication time, not from the GPS time.
                            lasDate = format.parse(log);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        String timeshijian = MapUtil.formatElapsed(curDate, lasDate);
                        if (device.typ == 2) {
                            onStatus = UIUtils.getString(R.string.shutdown) + " " + timeshijian + "  " + device.temp;
                        } else if (device.typ == 3) {
                            onStatus = UIUtils.getString(R.string.alert_type_69) + " " + timeshijian + "  " + device.temp;
                        } else if (device.typ == 4) {
                            onStatus = UIUtils.getString(R.string.alert_type_70) + " " + timeshijian + "  " + device.temp;
                        } else if (device.typ == 5) {
                            onStatus = UIUtils.getString(R.string.alert_type_71) + " " + timeshijian + "  " + device.temp;
                        } else {
                            onStatus = DeviceStatusStringUtils.getOffline() + " " + timeshijian + "  " + device.temp;
                        }
                        if (!device.device.startsWith("818")) {
                            ivRefresh.setEnabled(false);
                        } else {
                            ivRefresh.setEnabled(true);
                        }
                        tvSec.setVisibility(View.INVISIBLE);
                        ivRefresh.setImageResource(R.drawable.loc_refresh);//离线图标
                        switch (iIcon) {
                            case 0:
                                kmStatus += " LBS";
                                break;
                            case 1:
                                kmStatus = speed + UIUtils.getString(R.string.km) + " GPS:" + sate + "  ";
                                if (Integer.valueOf(sate) >= 3) {
                                    altStatus = alt + UIUtils.getString(R.string.meter);
                                } else {
                                    altStatus = "";
                                }
                                break;
                            case 2:
                                kmStatus += " LBS";
                                break;
                            case 3:
                                kmStatus += " WIFI";
                                break;
                        }
                        timestatus = DeviceStatusStringUtils.getOffline() + " " + timeshijian + "  电量:" + device.bat + "%";
                        if (speed == null || "null".equals(speed) || speed.equals(null) || "NULL".equals(speed)) {
                            gpstatus = "" + addstmp;
                        } else {
                            if (Integer.valueOf(sate) >= 5) {
                                gpstatus = addstmp + " " + UIUtils.getString(R.string.speed) + ":" + speed + UIUtils.getString(R.string.km) + getDirection(Integer.parseInt(degree)) + " " + UIUtils.getString(R.string.alt) + ":" + alt + UIUtils.getString(R.string.meter);
                            } else {
                                gpstatus = addstmp;
                            }
                        }
                        gpstimetatus = time;
                        commtimetatus = log;
                        // On the first pass after a resume, an offline device gets one more fetch
                        // after Config.uptimer seconds through upTimer.
                        if (onresumestart) {
                            handler.postDelayed(upTimer, Config.uptimer * 1000);
                        }
                    } else {
                        // No usable status: a log starting with "20" still supplies the last
                        // communication time, otherwise the web texts are reset to the no-data
                        // label or empty.
                        online = 3;
                        String kmhList = UIUtils.getString(R.string.nodata);
                        ivRefresh.setEnabled(true);
                        onStatus = UIUtils.getString(R.string.nodata);
                        ivRefresh.setImageResource(R.drawable.loc_refresh);

                        kmStatus = "";
                        if (device.log.startsWith("20")) {
                            log = DateUtil.transform(log);
                            timestatus = UIUtils.getString(R.string.nodata);
                            commtimetatus = log;
                        } else {
                            timestatus = "";
                            gpstatus = "";
                            timestatus = UIUtils.getString(R.string.nodata);
                            commtimetatus = "";
                        }
                        if (onresumestart) {
                            handler.postDelayed(upTimer, Config.uptimer * 1000);
                        }
                    }

                } catch (Exception ex) {

                }
                try {
                    // The marker is redrawn every time: the old one is removed, the Google-field
                    // position converted by CommonUtils.convertLatLng into alat and alon, an icon
                    // chosen by marker number, and the camera moved there.
                    if (ALocMarker != null) {
                        ALocMarker.remove();
                        ALocMarker = null;
                    }
                    Double baiduLat = device.latitude_google;
                    Double baiduLng = device.longitude_google;
                    LatLng bdlatLng = new LatLng(baiduLat, baiduLng);
                    final LatLng bdlatLng2 = CommonUtils.convertLatLng(bdlatLng, device);
                    alat = bdlatLng2.latitude;
                    alon = bdlatLng2.longitude;
                    IOUtils.log(getApplicationContext(), "bd:" + device.latitude_baidu + "," + device.longitude_baidu + " am:" + alat + "," + alon);
                    // One-element arrays let the anonymous image callback below assign the bitmap,
                    // which a plain local would not allow because Java lets inner classes capture
                    // only effectively final locals.
                    BitmapDescriptor markBg[] = {null};
                    Bitmap mk[] = {null};
                    Resources res = LocateAmapActivity.this.getResources();
                    // Markers 0 to 10 use bundled images; 11 uses the downloaded icon cached as
                    // the IMEI's .ads file, falling back to the bundled m11 image, and any other
                    // number uses m11 too.
                    switch (iMarker) {
                        case 0:
                            InputStream is0 = res.openRawResource(R.drawable.m0_amap);
                            mk[0] = new BitmapDrawable(is0).getBitmap();
                            break;
                        case 1:
                            InputStream is = res.openRawResource(R.drawable.m1_amap);
                            mk[0] = new BitmapDrawable(is).getBitmap();
                            break;
                        case 2:
                            InputStream is2 = res.openRawResource(R.drawable.m2_amap);
                            mk[0] = new BitmapDrawable(is2).getBitmap();
                            break;
                        case 3:
                            InputStream is3 = res.openRawResource(R.drawable.m3_amap);
                            mk[0] = new BitmapDrawable(is3).getBitmap();
                            break;
                        case 4:
                            InputStream is4 = res.openRawResource(R.drawable.m4_amap);
                            mk[0] = new BitmapDrawable(is4).getBitmap();
                            break;
                        case 5:
                            InputStream is5 = res.openRawResource(R.drawable.m5_amap);
                            mk[0] = new BitmapDrawable(is5).getBitmap();
                            break;
                        case 6:
                            InputStream is6 = res.openRawResource(R.drawable.m6_amap);
                            mk[0] = new BitmapDrawable(is6).getBitmap();
                            break;
                        case 7:
                            InputStream is7 = res.openRawResource(R.drawable.m7_amap);
                            mk[0] = new BitmapDrawable(is7).getBitmap();
                            break;
                        case 8:
                            InputStream is8 = res.openRawResource(R.drawable.m8_amap);
                            mk[0] = new BitmapDrawable(is8).getBitmap();
                            break;
                        case 9:
                            InputStream is9 = res.openRawResource(R.drawable.m9_amap);
                            mk[0] = new BitmapDrawable(is9).getBitmap();
                            break;
                        case 10:
                            InputStream is10 = res.openRawResource(R.drawable.m10_amap);
                            mk[0] = new BitmapDrawable(is10).getBitmap();
                            break;
                        case 11:

                            String savePath = IOUtils.DataLoc(getApplicationContext(), "chat") + "/" + device.imei + ".ads";
                            try {
                                File file = new File(savePath);
                                if (file.exists()) {
                                    Bitmap bitmap = DrawableUtil.getLoacalBitmap(savePath);
                                    markBg[0] = BitmapDescriptorFactory.fromBitmap(bitmap);
                                    mk[0] = bitmap;
                                } else {
                                    markBg[0] = BitmapDescriptorFactory.fromResource(R.drawable.m11_amap);
                                    mk[0] = markBg[0].getBitmap();
                                    if (isNetworkConnected(LocateAmapActivity.this)) {
                                        String path = "http://www.icon-host.example/icon/" + device.imei + ".png";
                                        // If this callback arrives after addMarker below, its
                                        // bitmap is used only by a later Disp; a null bitmap saves
                                        // the bundled image under the .ads name, so later passes
                                        // find the file and do not download again.
                                        ImageUtil.getWebPicture(LocateAmapActivity.this, path, device.imei, 1, new ImageUtil.ImageCallback() {
                                            @Override
                                            public void onCallbackOfImage(Bitmap map) {
                                                mk[0] = map;
                                                if (map != null) {
                                                    markBg[0] = BitmapDescriptorFactory.fromBitmap(map);
                                                } else {
                                                    markBg[0] = BitmapDescriptorFactory.fromResource(R.drawable.m11_amap);
                                                    ImageUtil.saveBitmap(markBg[0].getBitmap(), savePath);
                                                }
                                            }
                                        });
                                    }

                                }
                            } catch (Exception e) {
                                InputStream is11 = res.openRawResource(R.drawable.m11_amap);
                                mk[0] = new BitmapDrawable(is11).getBitmap();
                            }
                            break;
                        default:
                            InputStream isDefault = res.openRawResource(R.drawable.m11_amap);
                            mk[0] = new BitmapDrawable(isDefault).getBitmap();
                            break;
                    }
                    MarkerOptions markerOptions2 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromBitmap(mk[0]))
                            .position(bdlatLng2)
                            .draggable(true);
                    ALocMarker = amapMap.addMarker(markerOptions2);
                    CameraPosition cameraPosition = amapMap.getCameraPosition();
                    // The camera keeps the current zoom when one is known and falls back to the
                    // default 17.
                    float zoom2 = zoom;
                    if (cameraPosition != null) {
                        zoom2 = cameraPosition.zoom;
                    }
                    amapMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bdlatLng2, zoom2));
                    Log.i(tag, "update map position");
                    mk[0].recycle();
                    mk[0] = null;
                    // Clearing onresumestart here stops later Disp passes from scheduling upTimer
                    // again.
                    onresumestart = false;

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.nodata), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {

                Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.nodata), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

            Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.nodata), Toast.LENGTH_SHORT).show();
        }
        // The popup is refreshed at the end of each Disp that gets past the no-data check, and
        // only while the phone's location layer is off and pop is set.
        if (NotOpenLoc && pop) {
            showPopup();
        }
    }

    private void GetNewData(int tt) {

        animation = AnimationUtils.loadAnimation(LocateAmapActivity.this,
                R.anim.img_animation);
        LinearInterpolator interpolator = new LinearInterpolator();
        animation.setInterpolator(interpolator);
        ivRefresh.startAnimation(animation);
        String url = "";

        // Example: a call 100 ms after the previous request skips the network and runs Disp(tt) on
        // the stored record.
        if ((System.currentTimeMillis() - Config.logTime) < 300) {
            ivRefresh.clearAnimation();
            Disp(tt);
            return;
        } else {
            Config.logTime = System.currentTimeMillis();
        }

        if (Config.agent) {
            url = Config.SERVER_URL + "api_aglist.php?imei=" + device.imei + "&agent=" + userName.substring(1) + "@" + passWord + "&tm=" + MapUtil.getzone(LocateAmapActivity.this);
        } else {
            url = Config.SERVER_URL + "api_ilist.php?imei=" + device.imei + "&pw=" + passWord + "&exp=1&tm=" + MapUtil.getzone(LocateAmapActivity.this);
        }
        // 日志中不写入密码
        IOUtils.log(getApplicationContext(), "amap GetNewData( Loc " + tt + " " + (TextUtils.isEmpty(passWord) ? url : url.replace(passWord, "***")));
        OkHttpUtils.get()
                .url(url)
                .addHeader("User-Agent", Config.AGENT)
                .build()
                .connTimeOut(Config.TIMEOUT)
                .readTimeOut(Config.TIMEOUT)
                .writeTimeOut(Config.TIMEOUT)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Callbacks can arrive after the activity has closed; they return before
                        // touching views or starting screens.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        IOUtils.log(getApplicationContext(), "onError");
                        IOUtils.ChangeIP(130);
                        if (tt == 2 || tt == 3) {
                            Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                        }
                        if (mProgressDilog != null)
                            mProgressDilog.dissmissProgressDilog();
                        ivRefresh.clearAnimation();
                        Disp(4);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        IOUtils.log(getApplicationContext(), response);
                        if (((System.currentTimeMillis() - Config.logTime) / 1000) >= 3) {
                            IOUtils.ChangeIP(22);
                        }
                        // Same rejected-credentials rule as getDeviceInfos: an 18-character reply
                        // or one containing "Error" clears the stored login and opens
                        // LoginActivity.
                        if (response.length() == 18 || response.contains("Error")) {
                            preferenceUtil.remove("passWord");
                            preferenceUtil.remove(Config.ISLOGIN);
                            preferenceUtil.remove(Config.ISREGU);
                            Intent intent = new Intent(LocateAmapActivity.this, LoginActivity.class);
                            startActivityWithAnim(intent);
                            finish();
                            return;
                        }
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            DeviceInfo tempCurrent = new DeviceInfo(jsonObject);
                            int townew = jsonObject.getInt("sec");//刷新时间
                            int nwicon = jsonObject.getInt("icon");//定位状态
                            if (nwicon == 1 && times > 3 && times < 10) {
                                times = 10;
                            }
                            // oldSec is read before device is replaced by the new record,
                            // otherwise the comparison below would compare the new value with
                            // itself.
                            int oldSec = device.sec;
                            MelviDorApplication.currentDevice = tempCurrent;
                            device = MelviDorApplication.currentDevice;
                            if (oldSec != townew) {
                                refreshData(99);
                            }
                            // IOUtils.SaveIP runs only after the reply has parsed and the device
                            // has been replaced.
                            IOUtils.SaveIP();
                            Disp(4);

                        } catch (Exception ee) {
                        }
                        if (mProgressDilog != null)
                            mProgressDilog.dissmissProgressDilog();
                        ivRefresh.clearAnimation();
                    }
                });
    }

    /**
     * Uploads one picture file in the background through FtpUtil under the device IMEI; the remote
     * name is the path after "/365gps/sent/" (13 characters), so ".../365gps/sent/a/b.png" becomes
     * "a/b.png". The task returns a fixed JSON string whatever the upload returns, and
     * onPostExecute does nothing with it.
     */
    private class SubmitPicTask extends AsyncTask<String, Integer, String> {
        @Override
        public String doInBackground(String... params) {
            File nfile = new File(params[0]);
            String ftpupfile = nfile.toString().substring(nfile.toString().indexOf("/365gps/sent/") + 13);
            boolean ture = false;
            try {
                ture = FtpUtil.upload(device.imei, ftpupfile, nfile);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "{\"result\":\"Y\"}";
        }

        @Override
        public void onPostExecute(String result) {

        }
    }

    /**
     * Stops both refresh chains when the screen turns off; onResume registers it for SCREEN_OFF
     * only, so the SCREEN_ON branch gets no event from that registration, and the chains start
     * again through refreshData on the next resume.
     */
    public class ScreenStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent receiveIntent) {
            String action = receiveIntent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {

            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                handler1.removeCallbacks(updateTimer1);
                handler2.removeCallbacks(rupdateTimer);
            }
        }
    }
}
