/*
 * Shows one tracked device on a Baidu map, keeps its position and status current, and links to the
 * app's other screens. Lifecycle methods read the shared current device from MelviDorApplication.
 * GetNewData fetches fresh device data from the server, and Disp turns the device's
 * comma-separated gps string and log prefix into status strings, a marker and an info popup. Two
 * handler timers poll: rupdateTimer on a refreshTime period, and updateTimer1 as a six-second
 * countdown after a manual locate request; onPause, onDestroy and a screen-off broadcast remove
 * both. BtnLoc toggles tracking of the phone's own position through LocationClient, and the popup
 * stays hidden while that tracking runs.
 */
package com.melvidor.gps365.menuact;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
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
import android.provider.Settings;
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

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.push.example.Utils;
import com.blankj.utilcode.util.ActivityUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolylineOptions;
import com.spreada.utils.chinese.ZHConverter;
import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.activity.BaiduPanoActivity;
import com.melvidor.gps365.base.BaseContentActivity;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.listener.MyOrientationListener;
import com.melvidor.gps365.overlayutil.OverlayManager;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.startact.LoginActivity;
import com.melvidor.gps365.startact.WelcomeActivity;
import com.melvidor.gps365.titleact.AddDeviceActivity;
import com.melvidor.gps365.titleact.Agent_DeviceListActivity;
import com.melvidor.gps365.titleact.CustomNameActivity;
import com.melvidor.gps365.titleact.DeviceDetail;
import com.melvidor.gps365.titleact.DeviceListActivity;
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

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The map's marker, click and status listeners are the anonymous objects set in initMap, so the
 * class-level onMapClick and onMapPoiClick bodies stay empty; the Google LocationListener side
 * only clears googleMap and redraws.
 */
public class LocateActivity extends BaseActivity implements LocationListener, BaiduMap.OnMapClickListener {
    @BindView(R.id.earth)
    ImageButton EARTH;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.tvSec)
    TextView tvSec;
    /**
     * Both views are looked up in onCreate rather than bound by ButterKnife. td opens the web
     * detail page through sodisplay; BtnLoc toggles own-location tracking through the click
     * handler.
     */
    ImageView td, BtnLoc;
    /**
     * Set true in onResume and false in onPause and onDestroy; being public static, it can be read
     * without a reference to the activity.
     */
    public static boolean isForeground = false;
    public static boolean uploc;
    /**
     * Requested with request code 12 when BtnLoc is tapped without fine location;
     * onRequestPermissionsResult looks only at the first result, which is the fine-location entry.
     */
    private static String[] PERMISSIONS_STORAGE = {"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};
    private String userName, passWord;
    PopupWindow popup;
    /**
     * When true, every redraw in Disp, setMapOverLay and the BD_ADDR callbacks reopens the info
     * popup; a marker tap sets it, and a map tap or a second marker tap clears it.
     */
    Boolean pop = true;
    private DeviceInfo device;
    @BindView(R.id.bmapView)
    MapView bmapView;
    /**
     * zoom applies only to the first camera move after flag is set; advdate is the age in whole
     * days past which chkfile deletes log files; refreshTime is the rupdateTimer period in
     * seconds, recomputed by refreshData; times counts countdown rounds from 1 up to 10.
     */
    private int zoom = 17, advdate = 5, ilevel = 0, refreshTime = 60, IBat = 100, times = 0;
    /**
     * Status text filled by Disp and BD_ADDR and read by showPopup and the share action;
     * addrStatus may also hold the short markers "*", "**" or "***" set by BD_ADDR, and lasthttp
     * holds the last geocoder URL that returned a success status.
     */
    private String lasthttp = "", time = "", gpstime = "", speed = "", sate = "0", degree = "", log, kmStatus = "", altStatus = "", addrStatus = "", onStatus = "", tempStatus = "", batStatus = "", timeStatus = "", commStatus = "";
    /**
     * A second set of status strings, built by Disp for the web detail link in sodisplay; they
     * stay null until a Disp call reaches the branch that fills them.
     */
    String gpstatus, timestatus, commtimetatus, gpstimetatus;
    private int alt = 0, iIcon;
    private int mXDirection;
    private com.baidu.mapapi.map.Marker mBaiduBmarker = null;
    private Marker mGoogleMarker = null;
    private GoogleMap googleMap;
    private ImageView street;
    private TextView tvvTitle;
    private BaiduMap baiduMap;
    /**
     * start is set by updateTimer one second after onCreate and gates the map status-change
     * listener; isNormalMapType tracks normal versus satellite; onresumestart is true from
     * onResume until the next Disp ends and lets that Disp schedule upTimer.
     */
    private boolean isRefresh, start = false, isNormalMapType = true, onresumestart = false;
    private MyLocationData locationData;
    private Boolean mRequestingLocationUpdates = false;
    /**
     * While true, the next camera move also applies zoom and then clears this flag; BtnLoc and a
     * permission grant set it again so the following move zooms in once more.
     */
    private Boolean flag = true;
    private ScreenStatusReceiver receiver;
    /**
     * handler1 drives the one-second countdown, handler2 the periodic refresh, and handler the
     * one-shot runnables updateTimer, mapTimer and upTimer.
     */
    private Handler handler1 = new Handler(), handler2 = new Handler(), handler = new Handler();
    private Double glat, glon, blat, blon;
    /**
     * iMarker picks the device icon (0 to 10 are resources, other values a custom image); online
     * is 0 to 3 as set by Disp and becomes the popup text colour; second counts the countdown down
     * from 6, and 6 also means a new manual locate is accepted.
     */
    private int iMarker, online = 0, login_mode, second = 6;
    private Animation animation;
    private LocationRequest mLocationRequest;
    private long exitTime;
    /**
     * Time in milliseconds of the last rupdateTimer run that passed its age check; it starts at 0,
     * so the first run always passes.
     */
    long ruplog;
    /**
     * True while tracking of the phone's own position is off; BtnLoc flips it, onPause forces it
     * back to true, and showPopup returns early while it is false.
     */
    private Boolean NotOpenLoc = true;
    private MyOrientationListener myOrientationListener;
    private Location mCurrentLocation;
    private GoogleApiClient mGoogleApiClient;
    File nfile;

    /**
     * circleRatio equals Math.PI and is used only in transformLat; semiMajorAxis and
     * eccentricitySquared turn the offsets computed in transformLL into degrees.
     */
    static final double circleRatio = Math.PI;
    static final double semiMajorAxis = 6378245.0;
    static final double eccentricitySquared = 0.00669342162296594323;

    OverlayManager routeOverlay = null;

    /**
     * Only request code 12 is handled here; 0 and -1 are the values of PERMISSION_GRANTED and
     * PERMISSION_DENIED. An empty grantResults array, which arrives when the request is
     * interrupted, returns without doing anything.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 12) {
            if (grantResults.length == 0) {
                return;
            }
            int result0 = grantResults[0];
            if (result0 == 0) {
                if (popup != null) {
                    if (popup.isShowing()) {
                        popup.dismiss();
                    }
                }
                // The grant path repeats the BtnLoc branch: close the popup, open location
                // settings if GPS is off, re-arm the zoom flag, and start own-location tracking
                // only if it is not already running.
                openGPSSettings();
                flag = true;
                if (NotOpenLoc) {
                    init();
                    NotOpenLoc = false;
                }
            } else if (result0 == -1) {
                Toast.makeText(this, UIUtils.getString(R.string.denied), Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * setContentView and ButterKnife binding come before the device read, so a null currentDevice
     * throws in the first try and onCreate returns with the layout bound but with no map setup,
     * timers or listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IOUtils.log(this, "locate onCreate");
        // requestWindowFeature must run before setContentView, otherwise Android throws an
        // exception for a feature requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.locate);
        ButterKnife.bind(this);
        // Starts the push service with the API key read from the manifest meta-data entry named
        // "api_key".
        PushManager.startWork(this.getApplicationContext(), PushConstants.LOGIN_TYPE_API_KEY, Utils.getMetaValue(this, "api_key"));
        try {
            device = MelviDorApplication.currentDevice;
            // One fixed IMEI turns on the shared demo flag; demo mode blocks address submission
            // from the popup and the token and push registrations in onResume and GetNewData.
            if (device.imei == "200000000000001" || device.imei.equals("200000000000001")) {
                MelviDorApplication.demo = true;
            } else {
                MelviDorApplication.demo = false;
            }
            // A negative stop shows the expiry date plus the renewal text, and a stop from 0 to 14
            // shows only the expiry date. For example, stop -1 gives both lines, 10 gives one
            // line, and 15 shows nothing.
            if (device.stop < 0) {
                Toast.makeText(this, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp + "\n" +
                        UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT).show();
            } else if (device.stop <= 14) {
                Toast.makeText(this, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            return;
        }
        // The dialog is created and then dismissed at once, so sendMob and sendtoken can call
        // dismiss and show on an instance that is never null.
        mProgressDilog = new MProgressDilog(this);
        if (mProgressDilog != null) {
            mProgressDilog.dissmissProgressDilog();
        }
        td = (ImageView) findViewById(R.id.td);
        // td stays visible only when Config.ZONE is 8, the map type is not 2 and the device loc is
        // "CN"; if any of these fails, it is made INVISIBLE, which keeps its layout space.
        if (Config.ZONE != 8 || Config.mapType == 2 || !device.loc.equals("CN")) {
            td.setVisibility(View.INVISIBLE);
        }
        td.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sodisplay();
            }
        });
        BtnLoc = (ImageView) findViewById(R.id.BtnLoc);
        // Credentials and login mode are read here because GetNewData puts them in its request URL
        // and the device-list click checks the userName prefix.
        try {
            userName = preferenceUtil.getString("userName");
            passWord = preferenceUtil.getString("passWord");
            login_mode = preferenceUtil.getInt(Config.ZX_LOGIN_MODE);
            tvvTitle = (TextView) findViewById(R.id.tvvTitle);
        } catch (Exception e) {
        }
        try {
            tvvTitle.setText(device.name);
            Config.NAME = device.name;
        } catch (Exception e) {
        }
        try {
            // A gps string shorter than 10 characters, or a null one (caught below), means there
            // is no usable position, so the device list is opened for a result with code 1001;
            // onCreate itself carries on.
            if (device.gps.length() < 10) {
                startDeviceListActivity();
            }
        } catch (Exception e) {
            startDeviceListActivity();
        }
        try {
            // If the map cannot be set up, map type 4 is saved, the app restarts from
            // WelcomeActivity, and this screen finishes before any timers are posted.
            initMap();
        } catch (Exception e) {
            Toast.makeText(this, UIUtils.getString(R.string.map_cannot_use), Toast.LENGTH_SHORT).show();
            Config.mapType = 4;
            preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
            Intent newIntent = new Intent(this, WelcomeActivity.class);
            startActivityWithAnim(newIntent);
            finish();
            return;
        }
        try {
            initOritationListener();
        } catch (Exception e) {
        }
        // Device codes containing C or L keep the screen on; onResume applies the same check
        // again.
        if (device.device.contains("C") || device.device.contains("L")) {
            try {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {
            }
        }
        // After one second, updateTimer sets start, which makes the map status-change listener
        // act.
        handler.postDelayed(updateTimer, 1000);
        // A blank device name opens CustomNameActivity and finishes this screen, but finish only
        // queues the close, so chkfile below still runs.
        if (device.name.trim().length() == 0) {
            Intent UpNmeIntent = new Intent(this, CustomNameActivity.class);
            startActivityWithAnim(UpNmeIntent);
            finish();
            Toast.makeText(this, UIUtils.getString(R.string.input_error), Toast.LENGTH_SHORT).show();
        }
        chkfile();
    }

    /**
     * Sends a GET to api_mob.php with the login, a mob=hw marker and the time zone. On success it
     * stamps Config.tokentime and sets Config.HUAWEI, which stops GetNewData from calling this
     * again; failures and slow replies are passed to IOUtils.ChangeIP with codes 106 and 107.
     */
    private void sendMob() {
        String URL = Config.SERVER_URL + "api_mob.php?login=" + userName + "&mob=hw"
                + "&tm=" + MapUtil.getzone(this);
        IOUtils.log(this.getApplicationContext(), "sendmob : " + URL);
        if (!URL.equals("")) {
            if (mProgressDilog != null) {
                mProgressDilog.dissmissProgressDilog();
            }
            mProgressDilog.showProgressDilog(null);
            OkHttpUtils.get()
                    .url(URL)
                    .addHeader("User-Agent", Config.AGENT)
                    .build()
                    .connTimeOut(Config.RTIMEOUT)
                    .readTimeOut(Config.RTIMEOUT)
                    .writeTimeOut(Config.RTIMEOUT)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            IOUtils.log(LocateActivity.this.getApplicationContext(), "send mob Token onError");
                            IOUtils.ChangeIP(106);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            IOUtils.log(LocateActivity.this.getApplicationContext(), "Mob:" + response);
                            // The reply counts as slow when more than 3 seconds have passed since
                            // Config.logTime, which GetNewData stamps when it sends a request.
                            if ((System.currentTimeMillis() - Config.logTime) / 1000 > 3) {
                                IOUtils.ChangeIP(107);
                            }
                            Config.tokentime = System.currentTimeMillis();
                            Config.HUAWEI = true;
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                        }
                    });
        }
    }

    /**
     * 跳转gps设置
     */
    private void openGPSSettings() {
        // Leaves the user alone if the GPS provider is already on; otherwise it opens the system
        // location settings and returns without waiting for the user to come back.
        LocationManager alm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        if (alm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
    }

    /**
     * Clears old log files, then, with network, works out the localized names of the three advert
     * images and measures the age of each matching .adv file. All failures, including a missing
     * folder, are swallowed.
     */
    private void chkfile() {
        try {
            String locpath = IOUtils.DataLoc(this, "log");
            File log = new File(locpath);
            // listFiles returns null when the log folder does not exist; the loop then throws, and
            // the outer catch ends the method before the advert checks.
            File[] files = log.listFiles();
            long ss = 0;
            for (File file : files) {
                // The age is in whole days, truncated by integer division. A file 6 days and 3
                // hours old gives 6, which is more than advdate 5, so it is deleted; one 5 days
                // and 23 hours old gives 5 and is kept.
                ss = (System.currentTimeMillis() - file.lastModified()) / 1000 / 60 / 60 / 24;
                if (ss > advdate) {
                    file.delete();
                }
            }
            if (isNetworkConnected(this)) {
                String picpath, path, Lastmodified, Today;
                int i;
                // Chinese settings ("chs" or "chi") use the advert names as given; any other
                // language inserts "e" before ".jpg", so "a.jpg" becomes "ae.jpg" with the sidecar
                // file "ae.adv".
                if (Config.LANG.equals("chs") || Config.LANG.equals("chi")) {
                    picpath = IOUtils.DataLoc(this, "chat") + "/" + Config.ADV1;
                    path = Config.ADV1;
                } else {
                    picpath = IOUtils.DataLoc(this, "chat") + "/" + Config.ADV1.replace(".jpg", "e.jpg");
                    path = Config.ADV1.replace(".jpg", "e.jpg");
                }
                File File = new File(picpath.replace(".jpg", ".adv"));
                if (File.exists()) {
                    ss = (System.currentTimeMillis() - File.lastModified()) / 1000 / 60 / 60 / 24;
                    Lastmodified = ss + "";
                    Today = advdate + "";
                    i = Lastmodified.compareTo(Today);
                } else {
                    File.exists();
                }
                if (Config.LANG.equals("chs") || Config.LANG.equals("chi")) {
                    picpath = IOUtils.DataLoc(this, "chat") + "/" + Config.ADV2;
                    path = Config.ADV2;
                } else {
                    picpath = IOUtils.DataLoc(this, "chat") + "/" + Config.ADV2.replace(".jpg", "e.jpg");
                    path = Config.ADV2.replace(".jpg", "e.jpg");
                }
                File = new File(picpath.replace(".jpg", ".adv"));
                if (File.exists()) {
                    ss = (System.currentTimeMillis() - File.lastModified()) / 1000 / 60 / 60 / 24;
                    Lastmodified = ss + "";
                    Today = advdate + "";
                    i = Lastmodified.compareTo(Today);
                } else {
                    File.exists();
                }
                if (Config.LANG.equals("chs") || Config.LANG.equals("chi")) {
                    picpath = IOUtils.DataLoc(this, "chat") + "/" + Config.ADV3;
                    path = Config.ADV3;
                } else {
                    picpath = IOUtils.DataLoc(this, "chat") + "/" + Config.ADV3.replace(".jpg", "e.jpg");
                    path = Config.ADV3.replace(".jpg", "e.jpg");
                }
                File = new File(picpath.replace(".jpg", ".adv"));
                if (File.exists()) {
                    ss = (System.currentTimeMillis() - File.lastModified()) / 1000 / 60 / 60 / 24;
                } else {
                    File.exists();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * A manual locate starts only with network, an enabled ivRefresh (Disp disables it for offline
     * devices, except 818 codes) and second equal to 6, which means no countdown is running.
     */
    private void reqloc(String loc) {
        if (isNetworkConnected(this)) {
            try {
                if (ivRefresh.isEnabled()) {
                    if (second == 6) {
                        // times starts at 1 so that updateTimer1 stops the countdown after nine
                        // more six-second rounds, when times reaches 10.
                        times = 1;
                        // requestNetData asks the server to locate the device, and GetNewData(8)
                        // refreshes the cached data at once instead of waiting for the first
                        // countdown round.
                        requestNetData(loc);
                        try {
                            GetNewData(8);
                        } catch (Exception e) {
                        }
                        animation = AnimationUtils.loadAnimation(this, R.anim.img_animation);
                        LinearInterpolator lin = new LinearInterpolator();
                        animation.setInterpolator(lin);
                        ivRefresh.startAnimation(animation);
                        second = 6;
                        tvSec.setVisibility(View.VISIBLE);
                        tvSec.setText("");
                        // Removing before posting keeps a single countdown chain, even if an
                        // earlier one was still queued.
                        handler1.removeCallbacks(updateTimer1);
                        handler1.postDelayed(updateTimer1, 1000);
                    }
                }
            } catch (Exception e) {
            }
        } else {
            Toast.makeText(this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The sensor heading is truncated to whole degrees in mXDirection, which MyLocationListener
     * uses as the direction of the phone's own-location arrow.
     */
    private void initOritationListener() {
        myOrientationListener = new MyOrientationListener(this);
        myOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                mXDirection = (int) x;
            }
        });
    }

    /**
     * Sets up the map: compass on, zoom controls hidden, first zoom, marker and map click
     * handling, a delayed compass re-enable, and the map type that matches isNormalMapType.
     */
    private void initMap() {
        bmapView.setVisibility(View.VISIBLE);
        bmapView.showZoomControls(false);
        baiduMap = bmapView.getMap();
        UiSettings mUiSettings = baiduMap.getUiSettings();
        mUiSettings.setCompassEnabled(true);
        // The compass is placed at the screen pixel point (200, 90) of the map view.
        baiduMap.setCompassPosition(new Point(200, 90));
        if (flag) {
            MapStatusUpdate myStatus = MapStatusUpdateFactory.zoomTo(zoom);
            baiduMap.setMapStatus(myStatus);
            flag = false;
        }
        // A marker tap toggles the popup: if it is showing, it is closed and pop is cleared;
        // otherwise pop is set, the popup is shown, and Disp(3) plus setMapOverLay(3) redraw the
        // status and marker.
        BaiduMap.OnMarkerClickListener listener = new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(com.baidu.mapapi.map.Marker marker) {
                if (popup != null) {
                    if (popup.isShowing()) {
                        popup.dismiss();
                        pop = false;
                    } else {
                        pop = true;
                        showPopup();
                        Disp(3);
                        setMapOverLay(3);
                    }
                } else {
                    pop = true;
                    showPopup();
                    Disp(3);
                    setMapOverLay(3);
                }
                return true;
            }
        };
        baiduMap.setOnMarkerClickListener(listener);
        // A tap on empty map only closes the popup and clears pop, so later redraws do not reopen
        // it until the marker is tapped again.
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (popup != null) {
                    if (popup.isShowing()) {
                        popup.dismiss();
                        pop = false;
                    }
                }
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
            }
        });
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
                // Nothing happens here until updateTimer has set start, one second after onCreate.
                if (start) {
                    if (popup != null) {
                        popup.isShowing();
                    }
                }
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }
        });
        // mapTimer turns the compass on again one second later.
        handler.postDelayed(mapTimer, 1000);
        if (isNormalMapType) {
            baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
            EARTH.setBackgroundResource(R.drawable.loc_map);
        } else {
            baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
            EARTH.setBackgroundResource(R.drawable.loc_map_p);
        }
    }

    /**
     * Works out the periodic refresh interval, restarts the rupdateTimer chain and fetches device
     * data once at once.
     */
    private void refreshData(int n) {
        try {
            // The interval is half the device's sec value, kept between 30 and 180 seconds. For
            // example, sec 240 gives 120; sec 600 gives 300, capped to 180; sec 40 gives 20,
            // raised to 30. Code "615" and codes containing C or L always get 10.
            refreshTime = device.sec / 2;
            if (device.device.equals("615") || device.device.contains("C") || device.device.contains("L")) {
                refreshTime = 10;
            } else {
                if (refreshTime > 180) {
                    refreshTime = 180;
                } else if (refreshTime < 30) refreshTime = 30;
            }
        } catch (Exception e) {
        }
        try {
            // When the refresh icon is invisible, the interval is forced to 20 seconds, overriding
            // every value above.
            if (ivRefresh.getVisibility() == View.INVISIBLE) {
                refreshTime = 20;
            }
        } catch (Exception e) {
        }
        try {
            // Removing before posting leaves exactly one pending rupdateTimer; resetting second to
            // 6 lets reqloc accept a new manual locate.
            handler2.removeCallbacks(rupdateTimer);
            handler2.postDelayed(rupdateTimer, refreshTime * 1000);
            second = 6;
            if (isNetworkConnected(this)) {
                GetNewData(1);
            } else {
                Toast.makeText(this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Replaces the device marker at its Baidu coordinates using the device's marker style, moves
     * the camera there, and reopens the popup when pop is set; it is called from the marker-tap
     * handler.
     */
    private void setMapOverLay(int n) {
        if (mBaiduBmarker != null) {
            mBaiduBmarker.remove();
            mBaiduBmarker = null;
        }
        double latitude = device.latitude_baidu;
        double longitude = device.longitude_baidu;
        LatLng llA = new LatLng(latitude, longitude);
        // array so the download callback can replace the icon
        final BitmapDescriptor[] bt = new BitmapDescriptor[1];
        // Marker styles 0 to 10 map to bundled icons m0 to m10; style 11 uses the per-device
        // image; any other value falls back to m11.
        switch (iMarker) {
            case 0:
                bt[0] = BitmapDescriptorFactory.fromResource(R.drawable.m0);
                break;
            case 1:
                bt[0] = BitmapDescriptorFactory.fromResource(R.drawable.m1);
                break;
            case 2:
                bt[0] = BitmapDescriptorFactory.fromResource(R.drawable.m2);
                break;
            case 3:
                bt[0] = BitmapDescriptorFactory.fromResource(R.drawable.m3);
                break;
            case 4:
                bt[0] = BitmapDescriptorFactory.fromResource(R.drawable.m4);
                break;
            case 5:
                bt[0] = BitmapDescriptorFactory.fromResource(R.drawable.m5);
                break;
            case 6:
                bt[0] = BitmapDescriptorFactory.fromResource(R.drawable.m6);
                break;
            case 7:
                bt[0] = BitmapDescriptorFactory.fromResource(R.drawable.m7);
                break;
            case 8:
                bt[0] = BitmapDescriptorFactory.fromResource(R.drawable.m8);
                break;
            case 9:
                bt[0] = BitmapDescriptorFactory.fromResource(R.drawable.m9);
                break;
            case 10:
                bt[0] = BitmapDescriptorFactory.fromResource(R.drawable.m10);
                break;
            case 11:
                // The custom icon is cached as <imei>.ads in the chat data folder; when it is
                // missing, the marker starts with m11 and a download of the device's icon begins
                // if there is network.
                String path = IOUtils.DataLoc(this, "chat") + "/" + device.imei + ".ads";
                try {
                    File f = new File(path);
                    if (f.exists()) {
                        Bitmap bitmap = DrawableUtil.getLoacalBitmap(path);
                        bt[0] = BitmapDescriptorFactory.fromBitmap(bitmap);
                    } else {
                        bt[0] = BitmapDescriptorFactory.fromResource(R.drawable.m11);
                        if (isNetworkConnected(this)) {
                            ImageUtil.getWebPicture(this, "http://www.marker-icons.example/icon/" + device.imei + ".png", device.imei, 1,
                                    new ImageUtil.ImageCallback() {
                                        @Override
                                        public void onCallbackOfImage(Bitmap image) {
                                            if (!image.equals(null)) {
                                                bt[0] = BitmapDescriptorFactory.fromBitmap(image);
                                            } else {
                                                bt[0] = BitmapDescriptorFactory.fromResource(R.drawable.m11);
                                                ImageUtil.saveBitmap(image, path);
                                            }
                                        }
                                    });
                        }
                    }
                } catch (Exception e) {
                    bt[0] = BitmapDescriptorFactory.fromResource(R.drawable.m11);
                }
                break;
            default:
                bt[0] = BitmapDescriptorFactory.fromResource(R.drawable.m11);
        }
        OverlayOptions ooA = new MarkerOptions().position(llA).icon(bt[0]);
        mBaiduBmarker = (com.baidu.mapapi.map.Marker) baiduMap.addOverlay(ooA);
        MapStatusUpdate status;
        // The first move after flag is set zooms to zoom as well as centring; later moves only pan
        // and keep the user's zoom.
        if (flag) {
            status = MapStatusUpdateFactory.newLatLngZoom(llA, zoom);
            flag = false;
        } else {
            status = MapStatusUpdateFactory.newLatLng(llA);
        }
        try {
            baiduMap.animateMapStatus(status);
        } catch (Exception e) {
        }
        if (pop) showPopup();
    }

    /**
     * Looks up a street address for the device's Baidu coordinates through the geocoder web API,
     * stores it in addrStatus, and reopens the popup when pop is set.
     */
    private void BD_ADDR() {
        blat = device.latitude_baidu;
        blon = device.longitude_baidu;
        // Zero latitude or longitude counts as no position and sets the "***" marker without any
        // request.
        if (blat != 0 && blon != 0 && !blon.equals("") && !blon.equals("null") && !blon.equals(null)) {
            String URL = (Config.host("http://api.map.baidu.com/") + "geocoder/v2/?output=json&location=" + blat + "," + blon + "&ak=YOUR_BAIDU_AK");
            // If the URL matches the last successful lookup, no request is made and "..." is
            // appended instead, so repeated taps at the same spot turn "Addr" into "Addr..." and
            // then "Addr......".
            if (!lasthttp.equals(URL)) {
                IOUtils.log(this.getApplicationContext(), URL);
                OkHttpUtils
                        .get()
                        .url(URL)
                        .addHeader("User-Agent", Config.AGENT)
                        .build()
                        .connTimeOut(Config.TIMEOUT)
                        .readTimeOut(Config.TIMEOUT)
                        .writeTimeOut(Config.TIMEOUT)
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                IOUtils.ChangeIP(22);
                                if (mProgressDilog != null) {
                                    mProgressDilog.dissmissProgressDilog();
                                }
                                addrStatus = "";
                                if (pop) showPopup();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                IOUtils.log(LocateActivity.this.getApplicationContext(), response);
                                try {
                                    JSONObject json = new JSONObject(response);
                                    String return_code = json.getString("status");
                                    // Status "0" or "OK" counts as success; the address is
                                    // formatted_address and sematic_description joined by one
                                    // space, and lasthttp is updated only on this path.
                                    if (return_code.equals("OK") || return_code.equals("0")) {
                                        lasthttp = URL;
                                        JSONObject result = json.getJSONObject("result");
                                        String destAddr = result.getString("formatted_address") + " " + result.getString("sematic_description");
                                        // For the "chi" language, the text is first converted by
                                        // ZHConverter instance 1 and the result is then passed
                                        // through ZHConverter.convert with type 0.
                                        if (Config.LANG.equals("chi")) {
                                            destAddr = ZHConverter.convert(ZHConverter.getInstance(1).convert(destAddr), 0);
                                        }
                                        addrStatus = destAddr;
                                    } else {
                                        // "*" marks a non-success status and "**" a reply that
                                        // could not be parsed; both are too short for the share
                                        // action, which adds an address only when it is longer
                                        // than 5 characters.
                                        addrStatus = "*";
                                    }
                                    if (pop) showPopup();
                                } catch (Exception e) {
                                    addrStatus = "**";
                                    if (pop) showPopup();
                                }
                                if (mProgressDilog != null) {
                                    mProgressDilog.dissmissProgressDilog();
                                }
                            }
                        });
            } else {
                addrStatus = addrStatus + "...";
                if (pop) showPopup();
            }
        } else {
            // "***" comes from zero coordinates, one of the three short markers the share link
            // leaves out.
            addrStatus = "***";
            if (pop) showPopup();
        }
    }

    @OnClick({R.id.BtnLoc, R.id.BtnSWX, R.id.earth, R.id.btnMORE, R.id.tvMORE, R.id.btnMSG, R.id.tvMSG, R.id.btnSET, R.id.tvSET, R.id.btnNAVI, R.id.btnROUTE, R.id.tvROUTE,
            R.id.ivDeviceList, R.id.ivRefresh, R.id.street, R.id.tvAdd, R.id.tvvTitle})
    public void onClick(View view) {
        // The ids listed in @OnClick all come here; ButterKnife registers this handler during the
        // bind call in onCreate.
        switch (view.getId()) {
            case R.id.ivDeviceList:
                // Agent accounts whose userName starts with "@*" use the ordinary device list;
                // other agents open the agent list, and this screen finishes.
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
            case R.id.ivRefresh:
                try {
                    // Refresh, More, Messages and Share re-read the current device and repeat the
                    // expiry check: a negative stop shows the renewal toast and blocks the action,
                    // 0 to 14 only warns, and a null device throws and returns without any
                    // message.
                    device = MelviDorApplication.currentDevice;
                    if (device.stop < 0) {
                        Toast.makeText(this, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp + "\n" +
                                UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (device.stop <= 14) {
                        Toast.makeText(this, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    return;
                }
                reqloc("1");
                break;
            case R.id.btnMORE:
            case R.id.tvMORE:
                try {
                    device = MelviDorApplication.currentDevice;
                    if (device.stop < 0) {
                        Toast.makeText(this, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp + "\n" +
                                UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (device.stop <= 14) {
                        Toast.makeText(this, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    return;
                }
                startMoreActivity();
                break;
            case R.id.btnMSG:
            case R.id.tvMSG:
                try {
                    device = MelviDorApplication.currentDevice;
                    if (device.stop < 0) {
                        Toast.makeText(this, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp + "\n" +
                                UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (device.stop <= 14) {
                        Toast.makeText(this, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    return;
                }
                startChatActivity();
                break;
            case R.id.btnSET:
            case R.id.tvSET:
                startMineActivity();
                break;
            case R.id.btnROUTE:
            case R.id.tvROUTE:
                startOrbitActivity();
                break;
            // The street view screen gets the device's Baidu coordinates as the "lat" and "lon"
            // extras.
            case R.id.street:
                Intent wholeIntent = new Intent(this, BaiduPanoActivity.class);
                wholeIntent.putExtra("lat", device.latitude_baidu);
                wholeIntent.putExtra("lon", device.longitude_baidu);
                ActivityUtils.startActivity(wholeIntent);
                break;
            case R.id.tvAdd:
                Intent AddIntent = new Intent(this, AddDeviceActivity.class);
                startActivityWithAnim(AddIntent);
                finish();
                break;
            case R.id.tvvTitle:
                Intent DeviceIntent = new Intent(this, DeviceDetail.class);
                DeviceIntent.putExtra("bannerurl", "1");
                startActivityWithAnim(DeviceIntent);
                finish();
                break;
            case R.id.earth:
                if (isNormalMapType) {
                    EARTH.setBackgroundResource(R.drawable.loc_map_p);
                    baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                    isNormalMapType = false;
                } else {
                    EARTH.setBackgroundResource(R.drawable.loc_map);
                    baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                    isNormalMapType = true;
                }
                break;
            case R.id.btnNAVI:
                try {
                    // Opens the map app's geocoder URI for the device; with no app to handle it,
                    // startActivity throws and the store fallbacks below run.
                    Intent intem = new Intent("android.intent.action.VIEW", Uri.parse("baidumap://map/geocoder?location=" + device.latitude_baidu + "," + device.longitude_baidu));
                    startActivity(intem);
                } catch (Exception e) {
                    Toast.makeText(this, UIUtils.getString(R.string.openfailed), Toast.LENGTH_SHORT).show();
                    // With Google Play services available, the store page opens directly;
                    // otherwise the same market URI is tried, and if nothing handles it, a web
                    // store page opens instead.
                    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
                            == ConnectionResult.SUCCESS) {
                        Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(it);
                    } else {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("market://details?id=com.baidu.BaiduMap"));
                            startActivity(intent);
                        } catch (Exception ex) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://app.mi.com/details?id=com.baidu.BaiduMap&ref=search"));
                            startActivity(intent);
                        }
                    }
                }
                break;
            case R.id.BtnLoc:
                // Without fine location, the permission request goes out with code 12 and
                // onRequestPermissionsResult finishes the job; with it, the tap toggles
                // own-location tracking.
                int hasWriteStoragePermission = ActivityCompat.checkSelfPermission(this,
                        android.Manifest.permission.ACCESS_FINE_LOCATION);
                if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            PERMISSIONS_STORAGE,
                            12);
                } else {
                    if (popup != null) {
                        if (popup.isShowing()) {
                            popup.dismiss();
                        }
                    }
                    // Re-arming flag makes the next camera move zoom in again, whether tracking is
                    // being switched on or off.
                    flag = true;
                    if (NotOpenLoc) {
                        init();
                        NotOpenLoc = false;
                    } else {
                        // Switching off stops the location client and compass, clears every
                        // overlay (the device marker too), turns the location layer off, redraws
                        // the device with Disp(6), then fetches fresh data and restarts the
                        // refresh timer.
                        mLocationClient.stop();
                        myOrientationListener.stop();
                        NotOpenLoc = true;
                        baiduMap.clear();
                        baiduMap.setMyLocationEnabled(false);
                        Disp(6);
                        try {
                            if (isNetworkConnected(this)) {
                                GetNewData(15);
                                refreshData(15);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                break;
            case R.id.BtnSWX:
                try {
                    device = MelviDorApplication.currentDevice;
                    if (device.stop < 0) {
                        Toast.makeText(this, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp + "\n" +
                                UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (device.stop <= 14) {
                        Toast.makeText(this, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    return;
                }
                try {
                    String lsurl;
                    // From API 26, java.util.Base64 is available, so the link carries the Base64
                    // of "lat,lon,address" encoded as UTF-8; older builds put lat and lng in plain
                    // parameters. Either way, the address is added only when it is longer than 5
                    // characters, so "", "*", "**" and "***" are left out.
                    if (Build.VERSION.SDK_INT >= 26) {
                        Base64.Encoder encoder = Base64.getEncoder();
                        String text = device.latitude_baidu + "," + device.longitude_baidu + "," + addrStatus;
                        byte[] textByte = text.getBytes("UTF-8");
                        if (addrStatus.length() > 5) {
                            lsurl = "http://www.tracker-portal.example/sloc.php?m=" + encoder.encodeToString(textByte) + "&add=" + URLEncoder.encode(addrStatus) + "&tm=" + MapUtil.getzone(this);
                        } else {
                            lsurl = "http://www.tracker-portal.example/sloc.php?m=" + encoder.encodeToString(textByte) + "&tm=" + MapUtil.getzone(this);
                        }
                    } else {
                        if (addrStatus.length() > 5) {
                            lsurl = "http://www.tracker-portal.example/share.php?lat=" + device.latitude_baidu + "&lng=" + device.longitude_baidu + "&add=" + URLEncoder.encode(addrStatus) + "&tm=" + MapUtil.getzone(this);
                        } else {
                            lsurl = "http://www.tracker-portal.example/share.php?lat=" + device.latitude_baidu + "&lng=" + device.longitude_baidu + "&tm=" + MapUtil.getzone(this);
                        }
                    }
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, UIUtils.getString(R.string.loc_share));
                    intent.putExtra(Intent.EXTRA_TITLE, UIUtils.getString(R.string.loc_share));
                    intent.putExtra(android.content.Intent.EXTRA_TEXT,
                            "IMEI " + device.imei + "\n" + UIUtils.getString(R.string.ic_menu_gps) + UIUtils.getString(R.string.time) + " " + timeStatus + "\n" + UIUtils.getString(R.string.ic_menu_gps) + " " + kmStatus.trim()
                                    + "\n" + addrStatus.trim() + "\n" + lsurl);
                    // FLAG_ACTIVITY_NEW_TASK is set on the inner intent before it is wrapped in
                    // the chooser.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(Intent.createChooser(intent, UIUtils.getString(R.string.loc_share)));
                } catch (Exception e) {
                    Toast.makeText(this, UIUtils.getString(R.string.openfailed), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Asks the server to locate the current device now; the t parameter is the type passed by
     * reqloc, which is "1" from the refresh button.
     */
    private void requestNetData(String type) {
        // Expired devices and a current IMEI that is not exactly 15 characters long send nothing,
        // and the countdown started by reqloc keeps running on cached data.
        if (device.stop < 0 || MelviDorApplication.currentImei.length() != 15) {
            return;
        }
        String URL = Config.SERVER_URL + "api_loc.php?imei=" + MelviDorApplication.currentImei + "&t=" + type + "&tm=" + MapUtil.getzone(this);
        IOUtils.log(this.getApplicationContext(), URL);
        OkHttpUtils
                .get()
                .url(URL)
                .addHeader("User-Agent", Config.AGENT)
                .build()
                .connTimeOut(Config.TIMEOUT)
                .readTimeOut(Config.TIMEOUT)
                .writeTimeOut(Config.TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        IOUtils.ChangeIP(22);
                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                        ivRefresh.setVisibility(View.VISIBLE);
                        tvSec.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        IOUtils.log(LocateActivity.this.getApplicationContext(), response);
                        try {
                            JSONObject json = new JSONObject(response);
                            String return_code = json.getString("result");
                            // Any result other than "Y", or a reply that cannot be parsed, shows
                            // the refresh icon and hides tvSec; on its next tick, updateTimer1
                            // sees tvSec hidden, stops itself and hands polling back to
                            // rupdateTimer.
                            if (!"Y".equals(return_code)) {
                                ivRefresh.setVisibility(View.VISIBLE);
                                tvSec.setVisibility(View.INVISIBLE);
                            }
                        } catch (Exception e) {
                            ivRefresh.setVisibility(View.VISIBLE);
                            tvSec.setVisibility(View.INVISIBLE);
                            e.printStackTrace();
                        }
                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                    }
                });
    }

    /**
     * Removes all three polling runnables, upTimer included, stops own-location tracking only if
     * it is running, and releases the map view and the receiver before the superclass call.
     */
    @Override
    protected void onDestroy() {
        IOUtils.log(this, "loc onDestroy");
        isForeground = false;
        try {
            handler1.removeCallbacks(updateTimer1);
            handler2.removeCallbacks(rupdateTimer);
            handler.removeCallbacks(upTimer);
        } catch (Exception e) {
        }
        if (!NotOpenLoc) {
            try {
                baiduMap.setMyLocationEnabled(false);
                if (mLocationClient != null) {
                    mLocationClient.stop();
                }
            } catch (Exception e) {
            }
            try {
                if (myOrientationListener != null) {
                    myOrientationListener.stop();
                }
            } catch (Exception e) {
            }
        }
        try {
            bmapView.onDestroy();
        } catch (Exception e) {
        }
        // onPause has usually unregistered the receiver already; a second unregisterReceiver
        // throws IllegalArgumentException, which this catch absorbs.
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * Re-reads the current device and preferences, handles a pending notification hand-off, checks
     * expiry, resumes the map, re-registers push when due, and restarts the display and the
     * periodic refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        onresumestart = true;
        // Only SCREEN_OFF is registered, so ScreenStatusReceiver stops both polling timers when
        // the screen turns off; a new receiver is made on every resume because onPause unregisters
        // the old one.
        IntentFilter screenStatusIF = new IntentFilter();
        screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF);
        receiver = new ScreenStatusReceiver();
        RegisterReceiverHelper.registerReceiver(mContext, receiver, screenStatusIF);
        try {
            device = MelviDorApplication.currentDevice;
        } catch (Exception e) {
            return;
        }
        try {
            if (device.gps.length() < 10) {
                startDeviceListActivity();
            }
        } catch (Exception e) {
            startDeviceListActivity();
        }
        try {
            // The file read by IOUtils.readFileString holds a notification hand-off: "500,"
            // selects chat mode "1" and "501," chat mode "2", and the rest is the IMEI. For
            // example, "500,X" yields "X"; replace removes every "500," in the string, not only
            // the prefix.
            String Rnotimei = IOUtils.readFileString(this); //通知栏回打开应用
            if (Rnotimei.length() > 4) {
                if (Rnotimei.startsWith("500,")) {
                    String notimei = Rnotimei.replace("500,", "");
                    // The IMEI is saved to preferences and read back, then used to select the
                    // device and load its data before the chat screen opens.
                    preferenceUtil.putString("notimei", notimei);
                    MelviDorApplication.getSharedPreferenceUtil().putString("chat", "1");
                    notimei = preferenceUtil.getString("notimei");
                    MelviDorApplication.getSelDevice(notimei, true);
                    preferenceUtil.putString("preimei", notimei);
                    MelviDorApplication.initData(notimei);
                    startChatActivity();
                } else if (Rnotimei.startsWith("501,")) {
                    String notimei = Rnotimei.replace("501,", "");
                    preferenceUtil.putString("notimei", notimei);
                    MelviDorApplication.getSharedPreferenceUtil().putString("chat", "2");
                    notimei = preferenceUtil.getString("notimei");
                    MelviDorApplication.getSelDevice(notimei, true);
                    preferenceUtil.putString("preimei", notimei);
                    MelviDorApplication.initData(notimei);
                    startChatActivity();
                }
            }
        } catch (Exception e) {
        }
        try {
            userName = preferenceUtil.getString("userName");
            passWord = preferenceUtil.getString("passWord");
            login_mode = preferenceUtil.getInt(Config.ZX_LOGIN_MODE);
            tvvTitle = (TextView) findViewById(R.id.tvvTitle);
            street = (ImageView) findViewById(R.id.street);
        } catch (Exception e) {
        }
        street.setVisibility(View.VISIBLE);
        // BtnLoc is null only when onCreate returned early because the device read failed, so
        // resume stops here too.
        if (BtnLoc == null) {
            return;
        }
        BtnLoc.setVisibility(View.VISIBLE);
        // Expired devices show the renewal toast with the device name and return before the map
        // resumes and before any refresh starts.
        if (device.stop < 0) {
            Toast.makeText(this, device.name + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp + "\n" +
                    UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT).show();
            return;
        } else if (device.stop <= 14) {
            Toast.makeText(this, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp, Toast.LENGTH_SHORT).show();
        }
        try {
            tvvTitle.setText(device.name);
        } catch (Exception e) {
        }
        if (device.device.contains("C") || device.device.contains("L")) {
            try {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {
            }
        }
        try {
            if (bmapView != null) {
                bmapView.onResume();
            }
        } catch (Exception e) {
        }
        if (isNetworkConnected(this)) {
            try {
                String regName = preferenceUtil.getString(Config.ZX_REGU_NAME).trim().replace("-", "").replace(" ", "");
                // The push token is sent again only outside demo mode, when more than 86400
                // seconds have passed since Config.tokentime and channelId is longer than 10
                // characters; with tokentime still 0, the time condition always holds.
                if (!MelviDorApplication.demo && (System.currentTimeMillis() - Config.tokentime) / 1000 > 86400 && MelviDorApplication.channelId.length() > 10) {
                    sendtoken(regName);
                }
            } catch (Exception e) {
            }
        }
        try {
            // This only runs within 300 ms of the last Config.logTime stamp, so GetNewData's own
            // 500 ms guard makes it redraw cached data through Disp(2) without a new request.
            if (isNetworkConnected(this) && (System.currentTimeMillis() - Config.logTime) < 300) {
                GetNewData(2);
            }
        } catch (Exception e) {
        }
        chkfile();
        try {
            // Non-expired devices with network get a redraw, and refreshData then starts the
            // periodic rupdateTimer chain again.
            if (device.stop >= 0) {
                if (isNetworkConnected(this)) {
                    Disp(1);
                    refreshData(1);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Pauses the map, drops the receiver, stops own-location tracking, and nulls the client so the
     * next init builds a new one. It also stops both polling timers and resets the countdown view,
     * so a new manual locate is accepted on return.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (bmapView != null) {
            bmapView.onPause();
        }
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
        } catch (Exception e) {
        }
        isForeground = false;
        // NotOpenLoc is forced back to true here, so after resuming, BtnLoc starts tracking again
        // instead of stopping it.
        if (!NotOpenLoc) {
            NotOpenLoc = true;
            mLocationClient.stop();
            mLocationClient = null;
            baiduMap.setMyLocationEnabled(false);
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
     * Uses the zone's raw offset, which leaves out daylight saving; a zone at UTC+8 gives
     * "GMT+08:00".
     */
    public static String getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        return createGmtOffsetString(true, true, tz.getRawOffset());
    }

    /**
     * The offset is cut to whole minutes and then split into hours and minutes. For example,
     * 19800000 ms gives 330 minutes, so "GMT+05:30"; -18000000 ms gives -300, and with the sign
     * taken off, "GMT-05:00". The two flags drop the "GMT" prefix or the colon.
     */
    public static String createGmtOffsetString(boolean includeGmt,
                                               boolean includeMinuteSeparator, int offsetMillis) {
        int offsetMinutes = offsetMillis / 60000;
        char sign = '+';
        if (offsetMinutes < 0) {
            sign = '-';
            offsetMinutes = -offsetMinutes;
        }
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

    /**
     * Pads with leading zeros up to count digits but never cuts longer values: 7 with count 2
     * gives "07", and 123 with count 2 stays "123".
     */
    private static void appendNumber(StringBuilder builder, int count, int value) {
        String string = Integer.toString(value);
        for (int i = 0; i < count - string.length(); ++i) {
            builder.append('0');
        }
        builder.append(string);
    }

    /**
     * Pads or cuts str to length l: mode 1 adds zeros on the left and mode 2 on the right. For
     * example, ("7", 2, 1) gives "07", ("12345", 3, 1) gives "123", and ("-1.5", 4, 2) takes off
     * the minus sign, pads "1.5" to "1.50", and returns "-1.50". Any other mode only cuts.
     * Exceptions return str as it stands at that point.
     */
    public static String NDIG(String str, int l, int m) {
        try {
            String q = "";
            // In mode 2 the minus sign is set aside before padding and added back afterwards, so
            // the result can be one character longer than l.
            if (str.startsWith("-") && (m == 2)) {
                q = "-";
                str = str.substring(1);
            }
            for (int i = str.length(); i < l; i++)
                if (m == 1) str = "0" + str;
                else if (m == 2) str = str + "0";
            if (str.length() > l)
                str = str.substring(0, l);
            if (m == 2) str = q + str;
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * Formats the current time as "yyyy-MM-dd HH:mm:ss" with NDIG padding; TimeZone.getTimeZone
     * returns GMT for an ID it does not recognise, so the fields come out in GMT.
     */
    public static String gtime() {
        Calendar c = new GregorianCalendar();
        String timedif = null;
        try {
            // Calendar.MONTH counts from 0, so 1 is added before padding.
            c.setTimeZone(TimeZone.getTimeZone("TIME_ZONE_GREENWICH"));
            timedif = NDIG(String.valueOf(c.get(Calendar.YEAR)), 4, 1) + "-" + NDIG(String.valueOf(c.get(Calendar.MONTH) + 1), 2, 1) + "-" + NDIG(String.valueOf(c.get(Calendar.DATE)), 2, 1)
                    + " " + NDIG(String.valueOf(c.get(Calendar.HOUR_OF_DAY)), 2, 1) + ":" + NDIG(String.valueOf(c.get(Calendar.MINUTE)), 2, 1) + ":" + NDIG(String.valueOf(c.get(Calendar.SECOND)), 2, 1);
        } catch (Exception e) {
        }
        return timedif;
    }

    /**
     * Same format as gtime, but in the device's default time zone.
     */
    public static String gctime() {
        Calendar c = new GregorianCalendar();
        String timedif = null;
        try {
            timedif = NDIG(String.valueOf(c.get(Calendar.YEAR)), 4, 1) + "-" + NDIG(String.valueOf(c.get(Calendar.MONTH) + 1), 2, 1) + "-" + NDIG(String.valueOf(c.get(Calendar.DATE)), 2, 1)
                    + " " + NDIG(String.valueOf(c.get(Calendar.HOUR_OF_DAY)), 2, 1) + ":" + NDIG(String.valueOf(c.get(Calendar.MINUTE)), 2, 1) + ":" + NDIG(String.valueOf(c.get(Calendar.SECOND)), 2, 1);
        } catch (Exception e) {
        }
        return timedif;
    }

    /**
     * Stays null until init builds it; onPause stops it and sets it back to null.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();

    /**
     * Turns on own-location tracking: closes the popup, builds a new LocationClient, starts the
     * compass, registers the listener, applies options, turns on the map's location layer with its
     * marker, and starts the client. The options must be set before start so the first fix uses
     * them.
     */
    public void init() {
        try {
            if (popup != null) {
                if (popup.isShowing()) {
                    popup.dismiss();
                }
            }
        } catch (Exception e) {
        }
        try {
            // A new client is made on every call, while the listener object is reused as long as
            // it is not null.
            mLocationClient = new LocationClient(getApplicationContext());
            if (myListener == null) {
                myListener = new MyLocationListener();
            }
            myOrientationListener.start();
            mLocationClient.registerLocationListener(myListener);    //注册监听函数
            initLocation();
            baiduMap.setMyLocationEnabled(true);
            setMyLocationConfigeration(MyLocationConfiguration.LocationMode.NORMAL);
            mLocationClient.start();
        } catch (Exception e) {
        }
    }

    /**
     * The my-location layer uses the given mode, with the direction arrow on, and the navi_map_gps
     * icon as the marker.
     */
    private void setMyLocationConfigeration(MyLocationConfiguration.LocationMode mode) {
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.navi_map_gps);
        MyLocationConfiguration configuration = new MyLocationConfiguration(mode, true, mCurrentMarker);
        baiduMap.setMyLocationConfigeration(configuration);
    }

    /**
     * Asks for high-accuracy fixes in bd09ll coordinates every 2000 ms, with address, description
     * and nearby POIs, GPS on, change notifications, simulated GPS refused, and the service kept
     * when the process is killed.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(2000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(true);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }

    /**
     * Gets the phone's fixes about every 2 seconds while tracking is on; each fix moves the
     * my-location marker and then refits the camera so the phone and the device both show.
     */
    public class MyLocationListener implements BDLocationListener {

        /**
         * Returns at once when there is no fix or the map view is gone.
         */
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null || bmapView == null) {
                return;
            }
            // Double.toString uses scientific notation for magnitudes below 0.001 or from 10
            // million up, so a latitude or longitude within 0.001 of zero, such as 1.0E-4,
            // contains "E" and the fix is dropped.
            if (String.valueOf(bdLocation.getLatitude()).indexOf("E") >= 0) return;
            if (String.valueOf(bdLocation.getLongitude()).indexOf("E") >= 0) return;
            MyLocationData.Builder locationBuilder = new MyLocationData.Builder();
            locationBuilder.accuracy(bdLocation.getRadius());
            locationBuilder.direction(mXDirection); // 此处设置开发者获取到的方向信息，顺时针0-360
            locationBuilder.latitude(bdLocation.getLatitude());
            locationBuilder.longitude(bdLocation.getLongitude());
            locationData = locationBuilder.build();
            baiduMap.setMyLocationData(locationData);
            MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
            baiduMap.animateMapStatus(status);
            Double lat = locationData.latitude;
            Double lng = locationData.longitude;
            LatLng mloc = new LatLng(lat, lng);
            // lat and lng are reused to hold the tracked device's Baidu coordinates, which the
            // bounds below include along with the phone's position.
            lat = MelviDorApplication.currentDevice.latitude_baidu;
            lng = MelviDorApplication.currentDevice.longitude_baidu;
            LatLng devloc = new LatLng(lat, lng);
            List<LatLng> locations = new ArrayList<LatLng>();
            locations.add(mloc);
            locations.add(devloc);
            DistanceUtil.getDistance(mloc, devloc);

            String mlocAddr = bdLocation.getAddrStr();
            if (mlocAddr != null && !mlocAddr.equals("null")) {

            }

            // The camera is first set to the box that holds both points and then zoomed out one
            // level, so neither point sits on the screen edge.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(new LatLng(lat, lng));
            builder.include(new LatLng(locationData.latitude, locationData.longitude));
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngBounds(builder.build());
            baiduMap.setMapStatus(msu);
            msu = MapStatusUpdateFactory.zoomOut();
            baiduMap.setMapStatus(msu);
        }
    }

    // 实现OnMapClickListener接口
    @Override
    public void onMapClick(LatLng point) {
    }

    @Override
    public void onMapPoiClick(MapPoi poi) {
    }

    /**
     * Uploads nfile through FtpUtil on a background thread under the device's IMEI; nfile must be
     * set before execute.
     */
    private class SubmitPicTask extends AsyncTask<String, Integer, String> {
        @Override
        public String doInBackground(String... value) {
            String picpath = nfile.toString();
            // The remote path is the part after "/sent/": ".../sent/a/b.jpg" becomes "a/b.jpg". A
            // path without "/sent/" gives index -1 + 6, so the first five characters are dropped.
            picpath = picpath.substring(picpath.indexOf("/sent/") + 6);
            try {
                FtpUtil.upload(device.imei, picpath, nfile).booleanValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The fixed JSON text is returned whatever the upload did, and onPostExecute ignores
            // it.
            return "{\"result\":\"Y\"}";
        }

        @Override
        public void onPostExecute(String url) {
        }
    }

    /**
     * Stores the fix, clears the Google map and redraws the device through Disp(1).
     */
    @Override
    public void onLocationChanged(Location location) {
        mCurrentLocation = location;
        googleMap.clear();
        Disp(1);
    }

    /**
     * Spherical law of cosines on a 6371 km sphere, giving metres. Two points one degree of
     * longitude apart on the equator give acos(cos(π/180)) = π/180 radians, or about 111195 m.
     */
    public double getDistance(com.google.android.gms.maps.model.LatLng latLng1, com.google.android.gms.maps.model.LatLng latLng2) {
        double radLat1 = latLng1.latitude * (Math.PI / 180);
        double radLat2 = latLng2.latitude * (Math.PI / 180);
        double radLng1 = latLng1.longitude * (Math.PI / 180);
        double radLng2 = latLng2.longitude * (Math.PI / 180);
        double EARTH_RADIUS = 6371.0;
        return Math.acos(Math.sin(radLat1) * Math.sin(radLat2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(radLng2 - radLng1)) * EARTH_RADIUS * 1000.0;
    }

    @Override
    protected void onStart() {
        if (myOrientationListener != null) {
            myOrientationListener.start();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        if (myOrientationListener != null) {
            myOrientationListener.stop();
        }
        super.onStop();
    }

    /**
     * Posted once by Disp, the first time after a resume, for an offline or unlocated device;
     * after Config.uptimer seconds it clears onresumestart and fetches once more with code 88.
     */
    private Runnable upTimer = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(upTimer);
            onresumestart = false;
            IOUtils.log(LocateActivity.this, "uptimer GetNewData");
            GetNewData(88);
        }
    };

    /**
     * Periodic refresh: each accepted run re-posts itself refreshTime seconds ahead and fetches
     * data, but only while no manual countdown is running.
     */
    private Runnable rupdateTimer = new Runnable() {
        public void run() {
            // A run counts only if at least refreshTime - 5 seconds have passed since the last
            // accepted one; with refreshTime 60, that means 55 seconds. An earlier run neither
            // fetches nor re-posts, so extra postings from refreshData and updateTimer1 merge into
            // one chain.
            if ((System.currentTimeMillis() - (ruplog)) / 1000 >= (refreshTime - 5)) {
                handler2.postDelayed(rupdateTimer, refreshTime * 1000);
                ruplog = System.currentTimeMillis();
                try {
                    // A visible tvSec means updateTimer1 is already polling every six seconds, so
                    // this round skips its own fetch.
                    if (tvSec.getVisibility() == View.INVISIBLE) {
                        second = 6;
                        handler1.removeCallbacks(updateTimer1);
                        if (isNetworkConnected(LocateActivity.this)) {
                            GetNewData(33);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * One-shot, run one second after initMap, that turns the compass on again.
     */
    private Runnable mapTimer = new Runnable() {
        public void run() {
            UiSettings setting = baiduMap.getUiSettings();
            setting.setCompassEnabled(true);
            handler.removeCallbacks(mapTimer);
        }
    };

    /**
     * One-second countdown after a manual locate. Trace from reqloc (second 6, times 1): ticks 5
     * to 1, then at 0 times becomes 2, second resets to 6 and GetNewData(12) runs. After nine such
     * rounds, about 54 seconds, times is 10 and the chain stops.
     */
    private Runnable updateTimer1 = new Runnable() {
        public void run() {
            // It posts itself first so it keeps ticking every second until one of the stop paths
            // below removes it.
            handler1.postDelayed(updateTimer1, 1000);
            if (tvSec.getVisibility() == View.VISIBLE) {
                second--;
                if (second <= 0) {
                    times++;
                    second = 6;
                    try {
                        if (isNetworkConnected(LocateActivity.this)) {
                            tvSec.setText("");
                            GetNewData(times + 10);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (second % 6 == 0) {
                    tvSec.setText("");
                    try {
                        if (isNetworkConnected(LocateActivity.this)) {
                            GetNewData(times + 10);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // times can also reach 10 early, when a GetNewData reply has icon 1 while times is
                // 4 to 9; the countdown then ends on this tick and rupdateTimer takes over.
                if (times >= 10) {
                    second = 6;
                    ivRefresh.setVisibility(View.VISIBLE);
                    tvSec.setVisibility(View.INVISIBLE);
                    handler1.removeCallbacks(updateTimer1);
                    handler2.postDelayed(rupdateTimer, refreshTime * 1000);
                    tvSec.setText("");
                }
            } else {
                // A hidden tvSec means something else ended the countdown (a failed locate
                // request, an offline Disp or onPause), so the chain stops and periodic refresh
                // starts again.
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
     * Parses a directions JSON reply on a background thread and draws the route on googleMap on
     * the main thread.
     */
    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {

        /**
         * A reply that cannot be parsed is logged and null is returned.
         */
        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {

            JSONObject jObject;
            List<List<HashMap<String, String>>> routes = null;
            try {
                jObject = new JSONObject(jsonData[0]);
                DirectionsJSONParser parser = new DirectionsJSONParser();
                routes = parser.parse(jObject);
                System.out.println("do in background:" + routes);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return routes;
        }

        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> result) {
            ArrayList<com.google.android.gms.maps.model.LatLng> points = null;
            PolylineOptions lineOptions = null;
            com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
            // lineOptions is rebuilt for every route, so only the last route in the list is drawn.
            for (int i = 0; i < result.size(); i++) {
                try {
                    points = new ArrayList<com.google.android.gms.maps.model.LatLng>();
                    lineOptions = new PolylineOptions();
                    List<HashMap<String, String>> path = result.get(i);
                    for (int j = 0; j < path.size(); j++) {
                        HashMap<String, String> point = path.get(j);
                        double lat = Double.parseDouble(point.get("lat"));
                        double lng = Double.parseDouble(point.get("lng"));
                        com.google.android.gms.maps.model.LatLng position = new com.google.android.gms.maps.model.LatLng(lat, lng);

                        points.add(position);
                    }
                    lineOptions.addAll(points);
                    lineOptions.width(10);
                    lineOptions.color(Color.BLUE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (lineOptions != null) {
                try {
                    googleMap.addPolyline(lineOptions);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Downloads a directions URL on a background thread and passes the body to a new ParserTask; a
     * failed download passes "" on.
     */
    private class DownloadTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... url) {
            String data = "";
            try {
                data = downloadUrl(url[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            ParserTask parserTask = new ParserTask();
            parserTask.execute(result);
        }
    }

    /**
     * Walks routes, legs, steps and each step's encoded polyline, and returns the points as "lat"
     * and "lng" string maps.
     */
    public class DirectionsJSONParser {
        public List<List<HashMap<String, String>>> parse(JSONObject jObject) {

            List<List<HashMap<String, String>>> routes = new ArrayList<List<HashMap<String, String>>>();
            try {
                // A JSON error stops the walk and returns what was collected up to that point.
                JSONArray jRoutes = jObject.getJSONArray("routes");
                for (int i = 0; i < jRoutes.length(); i++) {
                    JSONArray jLegs = ((JSONObject) jRoutes.get(i)).getJSONArray("legs");
                    List<HashMap<String, String>> path = new ArrayList<HashMap<String, String>>();
                    /** Traversing all legs */
                    for (int j = 0; j < jLegs.length(); j++) {
                        JSONArray jSteps = ((JSONObject) jLegs.get(j)).getJSONArray("steps");
                        /** Traversing all steps */
                        for (int k = 0; k < jSteps.length(); k++) {
                            String polyline = "";
                            polyline = (String) ((JSONObject) ((JSONObject) jSteps.get(k)).get("polyline")).get("points");
                            List<com.google.android.gms.maps.model.LatLng> list = decodePoly(polyline);
                            /** Traversing all points */
                            for (int l = 0; l < list.size(); l++) {
                                HashMap<String, String> hm = new HashMap<String, String>();
                                hm.put("lat", Double.toString(((com.google.android.gms.maps.model.LatLng) list.get(l)).latitude));
                                hm.put("lng", Double.toString(((com.google.android.gms.maps.model.LatLng) list.get(l)).longitude));
                                path.add(hm);
                            }
                        }
                        // This add runs once per leg and path is shared by all of a route's legs,
                        // so a route with n legs gives n entries, all the same list holding that
                        // route's points from every leg.
                        routes.add(path);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
            return routes;
        }

        /**
         * Method to decode polyline points
         */
        private List<com.google.android.gms.maps.model.LatLng> decodePoly(String encoded) {
            // Decodes an encoded polyline: each character minus 63 gives 5 data bits plus a
            // continuation bit (0x20), and the values are deltas added to running totals. For
            // example, "AA" gives 'A' - 63 = 2, which is even, so the delta is 1 for both, and the
            // point is (0.00001, 0.00001).
            List<com.google.android.gms.maps.model.LatLng> poly = new ArrayList<com.google.android.gms.maps.model.LatLng>();
            int index = 0, len = encoded.length();
            int lat = 0, lng = 0;
            while (index < len) {
                int b, shift = 0, result = 0;
                try {
                    do {
                        b = encoded.charAt(index++) - 63;
                        result |= (b & 0x1f) << shift;
                        shift += 5;
                    } while (b >= 0x20);
                    // The lowest bit carries the sign: an odd value gives ~(value >> 1). 'B' - 63
                    // = 3 gives ~1 = -2, so the delta is -0.00002 degrees.
                    int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
                    lat += dlat;
                    shift = 0;
                    result = 0;
                    do {
                        b = encoded.charAt(index++) - 63;
                        result |= (b & 0x1f) << shift;
                        shift += 5;
                    } while (b >= 0x20);
                    int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
                    lng += dlng;
                    // Totals are whole hundred-thousandths of a degree, so dividing by 1E5 gives
                    // degrees.
                    com.google.android.gms.maps.model.LatLng p = new com.google.android.gms.maps.model.LatLng((((double) lat / 1E5)),
                            (((double) lng / 1E5)));
                    poly.add(p);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return poly;
        }
    }

    /**
     * Builds a directions request for driving from origin to dest with JSON output; it has no key
     * parameter.
     */
    private String getDrivingsUrl(com.google.android.gms.maps.model.LatLng origin, com.google.android.gms.maps.model.LatLng dest) {
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;
        String sensor = "sensor=false&mode=driving";
        String parameters = str_origin + "&" + str_dest + "&" + sensor;
        String output = "json";
        String url = "https://maps.googleapis.com/maps/api/directions/" + output + "?" + parameters;
        return url;
    }

    /**
     * Same request as getDrivingsUrl, with mode set to walking.
     */
    private String getWalkingUrl(com.google.android.gms.maps.model.LatLng origin, com.google.android.gms.maps.model.LatLng dest) {
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;
        String sensor = "sensor=false&mode=walking";
        String parameters = str_origin + "&" + str_dest + "&" + sensor;
        String output = "json";
        String url = "https://maps.googleapis.com/maps/api/directions/" + output + "?" + parameters;
        return url;
    }

    /**
     * Reads the whole response body, with line breaks removed because readLine drops them; a
     * failure while reading is logged, and the text read up to that point (or "") is returned.
     */
    private String downloadUrl(String strUrl) throws IOException {
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            iStream = urlConnection.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
            StringBuffer sb = new StringBuffer();
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            data = sb.toString();
            br.close();
        } catch (Exception e) {
            Log.d("downloading url", e.toString());
        } finally {
            iStream.close();
            urlConnection.disconnect();
        }
        System.out.println("url:" + strUrl + "---->   downloadurl:" + data);
        return data;
    }

    /**
     * Rebuilds the device info popup from the status strings that Disp and BD_ADDR last set, and
     * shows it centred above the map at an offset that depends on screen height.
     */
    private void showPopup() {
        // The popup is not shown while own-location tracking runs or when the device is expired.
        if (NotOpenLoc == false) {
            return;
        }
        if (device.stop < 0) {
            return;
        }
        try {
            DisplayMetrics metric = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metric);
            int width = metric.widthPixels;  // 屏幕宽度（像素）
            int height = metric.heightPixels;  // 屏幕高度（像素）
            try {
                if (popup != null) {
                    if (popup.isShowing()) {
                        popup.dismiss();
                    }
                }
            } catch (Exception e) {
            }
            // The popup layout is inflated again on each call, after any open popup has been
            // closed, so its text always matches the current strings.
            LinearLayout llContainer = (LinearLayout) findViewById(R.id.popup);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View mapView = inflater.inflate(R.layout.view_dialog_map, llContainer);
            LinearLayout llPupup = (LinearLayout) mapView.findViewById(R.id.popup);
            TextView tvOn = (TextView) mapView.findViewById(R.id.tViewOn);
            TextView tempTextView = (TextView) mapView.findViewById(R.id.tViewtemp);
            TextView tvOnTime = (TextView) mapView.findViewById(R.id.tViewOnTime);
            TextView tvBat = (TextView) mapView.findViewById(R.id.tViewBat);
            TextView tvKm = (TextView) mapView.findViewById(R.id.tViewKM);
            TextView tvAlt = (TextView) mapView.findViewById(R.id.tViewalt);
            TextView tvTime = (TextView) mapView.findViewById(R.id.tViewTime);
            TextView tvComm = (TextView) mapView.findViewById(R.id.tVcomm);
            TextView tvAddr = (TextView) mapView.findViewById(R.id.tViewAddr);
            TextView tvAddrButton = (TextView) mapView.findViewById(R.id.tVddr);
            ImageView ivKm = (ImageView) mapView.findViewById(R.id.ivkm);
            ImageView ivAlt = (ImageView) mapView.findViewById(R.id.ivalt);
            ImageView ivBat = (ImageView) mapView.findViewById(R.id.ivbat);
            ImageView ivLevel = (ImageView) mapView.findViewById(R.id.ivlevel);
            tvTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            tvComm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // The address label starts a fresh geocoder lookup through SubmitAddr, except in demo
            // mode or without network, which show a toast instead.
            tvAddrButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isNetworkConnected(LocateActivity.this)) {
                        if (!MelviDorApplication.demo) {
                            SubmitAddr();
                        } else {
                            Toast.makeText(LocateActivity.this, UIUtils.getString(R.string.demo_ns), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(LocateActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            tempTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // A tap on the status line opens ReplyActivity with REPLY set to "TEMP", but only when
            // a ℃ reading appears in tempStatus or onStatus; this screen then finishes.
            tvOn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tempStatus.indexOf("℃") > -1 || onStatus.indexOf("℃") > -1) {
                        Config.REPLY = "TEMP";
                        Intent newIntent = new Intent(LocateActivity.this, ReplyActivity.class);
                        startActivityWithAnim(newIntent);
                        finish();
                    }
                }
            });
            tvAddr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            ivBat.setImageDrawable(null);
            ivLevel.setImageDrawable(null);
            tvOn.setText(onStatus);
            tempTextView.setText(tempStatus);
            try {
                if (tempStatus.indexOf("℃") > -1) {
                    int temp = Integer.valueOf(tempStatus.replace("℃", "").replace(" ", "")).intValue();
                }
            } catch (Exception e) {
            }

            popup = new PopupWindow(mapView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
            try {
                // The altitude icon needs at least 3 satellites; a sate value that is not a number
                // throws, and the outer catch returns before the popup is shown.
                if (Integer.valueOf(sate).intValue() >= 3) {
                    ivAlt.setVisibility(View.VISIBLE);
                } else {
                    ivAlt.setVisibility(View.INVISIBLE);
                }
                // An empty timeStatus means there is no fix time, so the compact view shows only
                // the communication time, in gray, and is 130 px high.
                if ((timeStatus.equals(""))) {
                    try {
                        ivKm.setVisibility(View.INVISIBLE);
                        tvComm.setText(UIUtils.getString(R.string.comm) + UIUtils.getString(R.string.time) + ": " + commStatus);
                        ivBat.setVisibility(View.INVISIBLE);
                        tvOn.setTextColor(Color.GRAY);
                        popup.setHeight(130);
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        ivKm.setVisibility(View.VISIBLE);
                        ivBat.setVisibility(View.VISIBLE);
                        ivLevel.setVisibility(View.VISIBLE);
                        if (Integer.valueOf(IBat).intValue() >= 0) {
                            tvBat.setText(IBat + "%");
                        } else {
                            tvBat.setText("");
                        }
                        // The charging icon is shown when typ is 1, the battery is below 100 and
                        // state is not 0. Otherwise the bars follow the level: 65 gives
                        // ic_power_4, 15 gives ic_power_1, and a negative value hides the icon.
                        if (device.typ == 1 && IBat < 100 && device.state != 0) {
                            ivBat.setImageResource(R.drawable.ic_power_c);
                        } else {
                            if (IBat >= 80) {
                                ivBat.setImageResource(R.drawable.ic_power_5);
                            } else if (IBat >= 60) {
                                ivBat.setImageResource(R.drawable.ic_power_4);
                            } else if (IBat >= 40) {
                                ivBat.setImageResource(R.drawable.ic_power_3);
                            } else if (IBat >= 20) {
                                ivBat.setImageResource(R.drawable.ic_power_2);
                            } else if (IBat >= 0) {
                                ivBat.setImageResource(R.drawable.ic_power_1);
                            } else {
                                ivBat.setVisibility(View.INVISIBLE);
                            }
                        }
                    } catch (Exception e) {
                    }
                    try {//信号
                        // Signal bars step every 20: 50 gives sig02 and 85 gives sig04; 0 or less
                        // hides the icon.
                        if (ilevel > 80) {
                            ivLevel.setImageResource(R.drawable.sig04);
                        } else if (ilevel > 60) {
                            ivLevel.setImageResource(R.drawable.sig03);
                        } else if (ilevel > 40) {
                            ivLevel.setImageResource(R.drawable.sig02);
                        } else if (ilevel > 20) {
                            ivLevel.setImageResource(R.drawable.sig01);
                        } else if (ilevel > 0) {
                            ivLevel.setImageResource(R.drawable.sig00);
                        } else {
                            ivLevel.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e) {
                    }
                    try {//km
                        ivKm.setVisibility(View.VISIBLE);
                        // online 0 shows red, 1 green, and 2 or 3 gray.
                        if (online == 0) {
                            tvOn.setTextColor(Color.RED);
                        } else if (online == 1) {
                            tvOn.setTextColor(Color.GREEN);
                        } else {
                            tvOn.setTextColor(Color.GRAY);
                        }
                        tvKm.setText("  " + kmStatus);
                        tvAlt.setText(altStatus);
                        tvComm.setText(UIUtils.getString(R.string.comm) + UIUtils.getString(R.string.time) + ": " + commStatus);
                        tvTime.setText(UIUtils.getString(R.string.ic_menu_gps) + UIUtils.getString(R.string.time) + ": " + timeStatus);
                        tvAddr.setText(addrStatus);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
                return;
            }
            int ofx = 0;
            // Device codes starting with 818 never show the signal icon.
            if (device.device.startsWith("818")) {
                ivLevel.setVisibility(View.INVISIBLE);
            }
            // The vertical offset grows with screen height: up to 1280 px gives -190, up to 1920
            // gives -330, up to 2152 gives -380, and taller screens get -410.
            int ofy = -330;
            if (height <= 1280) {
                ofy = -190;
            } else if (height <= 1920) {
                ofy = -330;
            } else if (height <= 2152) {
                ofy = -380;
            } else {
                ofy = -410;
            }
            // The width is six eighths of the screen, with integer division first: 1080 / 8 = 135,
            // times 6 is 810 px, and 1081 also gives 810.
            popup.setWidth(width / 8 * 6);
            popup.setBackgroundDrawable(new BitmapDrawable());
            popup.showAtLocation(mapView, Gravity.CENTER, ofx, ofy);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Stops both polling timers when the screen turns off; onResume registers only SCREEN_OFF, so
     * the SCREEN_ON branch gets nothing from that registration.
     */
    public class ScreenStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                handler1.removeCallbacks(updateTimer1);
                handler2.removeCallbacks(rupdateTimer);
            }
        }
    }

    /**
     * False for a null context, no active network or any exception; otherwise the active network's
     * isAvailable value.
     */
    private boolean isNetworkConnected(Context context) {
        if (context != null) {
            try {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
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
     * Runs BD_ADDR only with network and a device that is not expired; otherwise it only shows a
     * toast or does nothing.
     */
    private void SubmitAddr() {
        if (isNetworkConnected(this)) {
            if (device.stop >= 0) {
                BD_ADDR();
            }
        } else {
            Toast.makeText(this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One-shot, run one second after onCreate, that sets start.
     */
    private Runnable updateTimer = new Runnable() {
        public void run() {
            handler.removeCallbacks(updateTimer);
            start = true;
        }
    };

    /**
     * Fetches the current device's record (or the agent's view of it) from the server, replaces
     * the shared device, and redraws through Disp; i is a caller code that shows up in the log and
     * decides which errors get a toast.
     */
    private void GetNewData(int i) {
        animation = AnimationUtils.loadAnimation(this, R.anim.img_animation);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        ivRefresh.startAnimation(animation);
        // Within 500 ms of the last request, no new request is sent; the cached device is redrawn
        // through Disp(i).
        if ((System.currentTimeMillis() - Config.logTime) < 500) {
            ivRefresh.clearAnimation();
            Disp(i);
            return;
        }
        Config.logTime = System.currentTimeMillis();
        String URL;
        // Normal accounts query by IMEI and password; agent accounts send userName without its
        // first character joined to the password by "@", so "@abc" becomes "abc@" followed by the
        // password.
        if (!Config.agent)
            URL = Config.SERVER_URL + "api_ilist.php?imei=" + device.imei + "&pw=" + passWord + "&exp=1" + "&tm=" + MapUtil.getzone(this);
        else
            URL = Config.SERVER_URL + "api_aglist.php?imei=" + device.imei + "&agent=" + userName.substring(1) + "@" + passWord + "&tm=" + MapUtil.getzone(this);
        // the query string carries the password, so only the endpoint is logged
        IOUtils.log(this.getApplicationContext(), "GetNewData:" + i + " " + URL.split("\\?")[0]);
        OkHttpUtils
                .get()
                .url(URL)
                .addHeader("User-Agent", Config.AGENT)
                .build()
                .connTimeOut(Config.TIMEOUT)
                .readTimeOut(Config.TIMEOUT)
                .writeTimeOut(Config.TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        IOUtils.log(LocateActivity.this.getApplicationContext(), "onError");
                        IOUtils.ChangeIP(130);
                        // Only codes 2 and 3 show the network-error toast; every error redraws
                        // cached data with Disp(4).
                        if (i == 2 || i == 3) {
                            Toast.makeText(LocateActivity.this.getApplicationContext(), UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                        }
                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                        ivRefresh.clearAnimation();
                        Disp(4);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        IOUtils.log(LocateActivity.this.getApplicationContext(), response);
                        // A reply that took 3 seconds or more after the request stamp passes code
                        // 22 to IOUtils.ChangeIP.
                        if ((System.currentTimeMillis() - Config.logTime) / 1000 >= 3) {
                            IOUtils.ChangeIP(22);
                        }
                        // An 18-character reply or one containing "Error" removes the stored
                        // password and the login and registration flags and sends the user back to
                        // LoginActivity.
                        if (response.length() == 18 || response.contains("Error")) {
                            LocateActivity.this.preferenceUtil.remove("passWord");
                            LocateActivity.this.preferenceUtil.remove(Config.ISLOGIN);
                            LocateActivity.this.preferenceUtil.remove(Config.ISREGU);
                            Intent newIntent = new Intent(LocateActivity.this, LoginActivity.class);
                            startActivityWithAnim(newIntent);
                            finish();
                            return;
                        }
                        // Only a reply containing "baidu" is read as device data; its first array
                        // element becomes the new shared device.
                        if (response.contains("baidu")) {
                            try {
                                JSONObject json = new JSONArray(response).getJSONObject(0);
                                DeviceInfo predevice = new DeviceInfo(json);
                                int preSec = json.getInt("sec");
                                int icon = json.getInt("icon");
                                // icon 1 while times is 4 to 9 pushes times to 10, so updateTimer1
                                // ends the manual countdown on its next tick.
                                if (icon == 1) {
                                    if (times > 3 && times < 10) {
                                        times = 10;
                                    }
                                }
                                try {
                                    device.name = json.getString("name");
                                    tvvTitle.setText(json.getString("name"));
                                } catch (Exception e) {
                                }
                                // The old polling interval is saved before the device is replaced,
                                // so a changed sec from the server reschedules rupdateTimer
                                // through refreshData(99).
                                int oldSec = device.sec;
                                MelviDorApplication.currentDevice = predevice;
                                device = MelviDorApplication.currentDevice;
                                if (oldSec != preSec) {
                                    refreshData(99);
                                }
                                IOUtils.SaveIP();
                                Disp(4);
                                // On one manufacturer's devices from API 29 up, sendMob runs until
                                // it has succeeded once and set Config.HUAWEI; demo mode and no
                                // network skip it.
                                if (Build.MANUFACTURER.equals("HUAWEI") && Build.VERSION.SDK_INT >= 29 && !Config.HUAWEI) {//发送华为token
                                    if (isNetworkConnected(LocateActivity.this) && !MelviDorApplication.demo) {
                                        sendMob();
                                    }
                                }
                            } catch (Exception e) {
                            }
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            ivRefresh.clearAnimation();
                            return;
                        }
                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                        ivRefresh.clearAnimation();
                        Disp(4);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1001 is the device list started by startDeviceListActivity; result 10 clears the
        // address so the next redraw does not show the old one.
        if (requestCode == 1001) { //列表页进来
            Log.i(tag, "DeviceListActivity return");
            if (resultCode == 10) {
                addrStatus = "";
            }

        } else if (requestCode == 1002) { //设置页返回
            // Code 1002 is the settings screen started by startMineActivity; result 101 restarts
            // from BaseContentActivity and finishes this screen.
            Log.i(tag, "MineActivity return");
            if (resultCode == 101) {
                Intent intent = new Intent(this, BaseContentActivity.class);
                startActivityWithAnim(intent);
                finish();
            }
        }
    }

    /**
     * Started for a result with code 1001, which onActivityResult handles.
     */
    private void startDeviceListActivity() {
        Intent intent;
        intent = new Intent(this, DeviceListActivity.class);
        startForResultActivityWithAnim(intent, 1001);
    }

    /**
     * Opens the chat screen without finishing this one.
     */
    private void startChatActivity() {
        Intent intent = new Intent(this, ChatActivity.class);
        startActivityWithAnim(intent);
    }

    /**
     * Opens the more-options screen without finishing this one.
     */
    private void startMoreActivity() {
        Intent intent = new Intent(this, MoreActivity.class);
        startActivityWithAnim(intent);
    }

    /**
     * Started for a result with code 1002, which onActivityResult handles.
     */
    private void startMineActivity() {
        Intent intent = new Intent(this, MineActivity.class);
        startForResultActivityWithAnim(intent, 1002);
    }

    /**
     * Opens the route history screen without finishing this one.
     */
    private void startOrbitActivity() {
        Intent intent = new Intent(this, OrbitActivity.class);
        startActivityWithAnim(intent);
    }

    /**
     * Agents always finish this screen, and "@*" users are sent to the device list first; other
     * users need two presses within 2000 ms to send the app to the background.
     */
    @Override
    public void onBackPressed() {
        if (Config.agent) {
            if (userName.startsWith("@*")) {
                Intent intent2 = new Intent(this, DeviceListActivity.class);
                startActivityWithAnim(intent2);
            }
            finish();
        } else {
            if ((System.currentTimeMillis() - exitTime) > 2000) {  //比较当前时间和上一次计时的时间差,2秒
                Toast.makeText(this, UIUtils.getString(R.string.quit), Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();  //并将现在的时间赋传当exitTime.
            } else {
                // Saving the current IMEI as preimei keeps the selection for the next start;
                // moveTaskToBack keeps the activity alive instead of finishing it.
                preferenceUtil.putString("preimei", MelviDorApplication.currentImei);
                moveTaskToBack(true);
            }
        }
    }

    /**
     * Registers the push channelId with api_token.php. A successful reply also carries fee
     * strings, advert URLs and the latest app version, which are stored in Config and preferences,
     * and it may prompt for an update.
     */
    public void sendtoken(String regname) {
        String mode = "2", URL;
        // Push mode is "1" when alert mode 1 is set and "2" otherwise.
        if (preferenceUtil.getInt(Config.ZX_ALERT_MODE) == 1) {
            mode = "1";
        }
        // Login mode 1 sends the user name as the imei parameter; every other mode sends it as
        // login.
        if (preferenceUtil.getInt(Config.ZX_LOGIN_MODE) == 1) {
            URL = Config.SERVER_URL + "api_token.php?imei=" + userName + "&token=" + MelviDorApplication.channelId + "&name=" + regname + "&push=" + mode + "&sp=bd&a1=" + Config.a1
                    + "&a2=" + Config.a2
                    + "&a3=" + Config.a3 + "&tm=" + MapUtil.getzone(this);
        } else {
            URL = Config.SERVER_URL + "api_token.php?login=" + userName + "&token=" + MelviDorApplication.channelId + "&name=" + regname + "&push=" + mode + "&sp=bd&a1=" + Config.a1
                    + "&a2=" + Config.a2
                    + "&a3=" + Config.a3 + "&tm=" + MapUtil.getzone(this);
        }
        IOUtils.log(this.getApplicationContext(), "loc token " + URL);
        if (!URL.equals("")) {
            if (mProgressDilog != null) {
                mProgressDilog.dissmissProgressDilog();
            }
            mProgressDilog.showProgressDilog(null);
            OkHttpUtils
                    .get()
                    .url(URL)
                    .addHeader("User-Agent", Config.AGENT)
                    .build()
                    .connTimeOut(Config.RTIMEOUT)
                    .readTimeOut(Config.RTIMEOUT)
                    .writeTimeOut(Config.RTIMEOUT)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            IOUtils.log(LocateActivity.this, "loc Token onError");
                            IOUtils.ChangeIP(106);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            IOUtils.log(LocateActivity.this.getApplicationContext(), response);
                            if ((System.currentTimeMillis() - Config.logTime) / 1000 > 3) {
                                IOUtils.ChangeIP(107);
                            }
                            // An 18-character reply or one containing "Err" only closes the
                            // dialog; Config.tokentime is not updated, so onResume tries again.
                            if (response.length() == 18 || response.contains("Err")) {
                                if (mProgressDilog != null) {
                                    mProgressDilog.dissmissProgressDilog();
                                }
                            } else {
                                try {
                                    // A reply containing "http" counts as success: tokentime is
                                    // stamped, push binding and the registration flag are set, and
                                    // the fields are read from the first array element.
                                    if (response.indexOf("http") > -1) {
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
                                            // Each advert name is the part after "/adv/":
                                            // ".../adv/a.jpg" gives "a.jpg". Without "/adv/",
                                            // indexOf gives -1 + 5 = 4, so "abcdef" gives "ef".
                                            Config.ADV1 = (Config.S1.substring(Config.S1.indexOf("/adv/") + 5));
                                            Config.ADV2 = (Config.S2.substring(Config.S2.indexOf("/adv/") + 5));
                                            Config.ADV3 = (Config.S3.substring(Config.S3.indexOf("/adv/") + 5));
                                            preferenceUtil.putString(Config.ADV1, Config.ADV1);
                                            preferenceUtil.putString(Config.ADV2, Config.ADV2);
                                            preferenceUtil.putString(Config.ADV3, Config.ADV3);
                                        } catch (Exception e) {
                                        }
                                        Config.NVER = json.getString("aver");
                                        // An empty or "null" aver skips the version check.
                                        if (!Config.NVER.equals("") && !Config.NVER.equals("null") && !Config.NVER.equals(null)) {
                                            if (AppUpdateUtils.isNewer(Config.NVER)) {
                                                // updateapp is cleared before the dialog shows, so
                                                // later replies do not show it again unless
                                                // something sets it back.
                                                if (Config.updateapp) {
                                                    Config.updateapp = false;
                                                    new AlertDialog.Builder(LocateActivity.this)
                                                            .setMessage(UIUtils.getString(R.string.req_apk_update))
                                                            .setTitle(UIUtils.getString(R.string.new_update) + " V" + Config.NVER)
                                                            .setPositiveButton(UIUtils.getString(R.string.yes),
                                                                    new DialogInterface.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(DialogInterface dialog, int which) {
                                                                            try {
                                                                                String baseUrl = Config.SERVER_URL;
                                                                                // Two known server addresses are mapped to portal
                                                                                // hosts for the download page; any other server uses
                                                                                // SERVER_URL. The page api_<TOKENAPP>_app.php opens
                                                                                // in a browser and this screen finishes.
                                                                                if (Config.SERVER_URL.indexOf("203.0.113.10") > -1) {
                                                                                    baseUrl = "http://www.tracker-portal.example/";
                                                                                } else if (Config.SERVER_URL.indexOf("203.0.113.11") > -1) {
                                                                                    baseUrl = "http://www.tracker-mirror.example/";
                                                                                }
                                                                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                                                                        Uri.parse(baseUrl + "api_" + Config.TOKENAPP + "_app.php"));
                                                                                startActivity(intent);
                                                                                finish();
                                                                            } catch (Exception e) {
                                                                            }
                                                                        }
                                                                    })
                                                            .setNegativeButton(
                                                                    getString(R.string.no),
                                                                    new DialogInterface.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(DialogInterface dialog, int which) {
                                                                            dialog.dismiss();
                                                                        }
                                                                    })
                                                            .create()
                                                            .show();
                                                }
                                            }
                                        }
                                    } else if (response.indexOf("UPDATEAPP") > -1 && Config.TOKENAPP.equals("365g")) {
                                        // This branch handles replies without "http" that contain
                                        // "UPDATEAPP", and only for TOKENAPP "365g"; here
                                        // declining the update also finishes the screen.
                                        if (Config.updateapp) {
                                            Config.updateapp = false;
                                            new AlertDialog.Builder(LocateActivity.this)
                                                    .setMessage(UIUtils.getString(R.string.req_apk_update))
                                                    .setTitle(UIUtils.getString(R.string.new_update))
                                                    .setPositiveButton(UIUtils.getString(R.string.yes),
                                                            new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    String baseUrl = Config.SERVER_URL;
                                                                    try {
                                                                        if (Config.SERVER_URL.indexOf("203.0.113.10") > -1) {
                                                                            baseUrl = "http://www.tracker-portal.example/";
                                                                        } else if (Config.SERVER_URL.indexOf("203.0.113.11") > -1) {
                                                                            baseUrl = "http://www.tracker-mirror.example/";
                                                                        }
                                                                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                                                                Uri.parse(baseUrl + "api_" + Config.TOKENAPP + "_app.php"));
                                                                        startActivity(intent);
                                                                        finish();
                                                                    } catch (Exception e) {
                                                                    }
                                                                }
                                                            })
                                                    .setNegativeButton(
                                                            getString(R.string.no),
                                                            new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                    finish();
                                                                }
                                                            })
                                                    .create()
                                                    .show();
                                        }
                                    }
                                } catch (Exception e) {
                                }
                                if (mProgressDilog != null) {
                                    mProgressDilog.dissmissProgressDilog();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Returns false for a null or empty name and for a package the package manager does not know;
     * GET_UNINSTALLED_PACKAGES also counts packages removed with their data kept.
     */
    private boolean isAvilible(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the web detail page for the device with its status strings and coordinates; without
     * network or a position it returns without a message.
     */
    private void sodisplay() {
        try {
            if (!isNetworkConnected(this)) {
                return;
            }
            String timedif = null;
            glat = device.latitude_google;
            glon = device.longitude_google;
            // Devices whose icon is not 1 have their Google coordinates converted by
            // MapUtil.GJ_GPS, which returns "lat,lon" as text and is split here.
            if (device.icon != 1) {
                String lsgoogle = MapUtil.GJ_GPS(glat, glon);
                String[] gpss = lsgoogle.split(",");
                glat = Double.valueOf(gpss[0]).doubleValue();
                glon = Double.valueOf(gpss[1]).doubleValue();
            }
            if (glat == 0 || glon == 0 || glon.equals("") || glon.equals("null") || glon.equals(null)) {
                return;
            }
            // The normal map sends map=false and the satellite map sends map=true.
            if (isNormalMapType) {
                try {
                    timedif = "http://www.tracker-portal.example/td.php?imei=" + device.imei + "&map=false&ts=" + URLEncoder.encode(timestatus) + "&gs=" + URLEncoder.encode(gpstatus) + "&ct=" +
                            URLEncoder.encode(commtimetatus) + "&gt=" + URLEncoder.encode(gpstimetatus) + "&ad=" + URLEncoder.encode(addrStatus) + "&lat=" + glat + "&lon=" + glon + "&mk=" + device.marker + "&tm=" + MapUtil.getzone(this);
                } catch (Exception e) {
                    // If building the link throws, it is built again with an empty address; if
                    // that also throws, the outer catch ends the method.
                    timedif = "http://www.tracker-portal.example/td.php?imei=" + device.imei + "&map=false&ts=" + URLEncoder.encode(timestatus) + "&gs=" + URLEncoder.encode(gpstatus) + "&ct=" +
                            URLEncoder.encode(commtimetatus) + "&gt=" + URLEncoder.encode(gpstimetatus) + "&ad=" + "" + "&lat=" + glat + "&lon=" + glon + "&mk=" + device.marker + "&tm=" + MapUtil.getzone(this);
                }
            } else {
                try {
                    timedif = "http://www.tracker-portal.example/td.php?imei=" + device.imei + "&map=true&ts=" + URLEncoder.encode(timestatus) + "&gs=" + URLEncoder.encode(gpstatus) + "&ct=" +
                            URLEncoder.encode(commtimetatus) + "&gt=" + URLEncoder.encode(gpstimetatus) + "&ad=" + URLEncoder.encode(addrStatus) + "&lat=" + glat + "&lon=" + glon + "&mk=" + device.marker + "&tm=" + MapUtil.getzone(this);
                } catch (Exception e) {
                    timedif = "http://www.tracker-portal.example/td.php?imei=" + device.imei + "&map=true&ts=" + URLEncoder.encode(timestatus) + "&gs=" + URLEncoder.encode(gpstatus) + "&ct=" +
                            URLEncoder.encode(commtimetatus) + "&gt=" + URLEncoder.encode(gpstimetatus) + "&ad=" + "" + "&lat=" + glat + "&lon=" + glon + "&mk=" + device.marker + "&tm=" + MapUtil.getzone(this);
                }
            }
            Uri uri = Uri.parse(timedif);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } catch (Exception e) {
        }
    }

    /**
     * Turns the shared device into display state: it splits the gps string, reads battery and log,
     * picks online, offline or no-fix text, and fills the status strings. It may then look up the
     * address, and it always redraws the marker, camera and popup. i only marks the caller.
     */
    private void Disp(int i) {
        String status = null, statusInfo = null;
        String[] GdRand = new String[]{};
        try {
            isRefresh = true;
            ilevel = device.level;
            alt = 0;
            iMarker = device.marker;
            // Style 11 starts a download of the custom icon when it is not on disk yet, so a later
            // redraw can use it.
            if (iMarker == 11) {
                try {
                    String path = IOUtils.DataLoc(this, "chat") + "/" + device.imei + ".ads";
                    File f = new File(path);
                    if (isNetworkConnected(LocateActivity.this)) {
                        if (!f.exists()) {
                            ImageUtil.getWebPicture(LocateActivity.this, "http://www.marker-icons.example/icon/" + device.imei + ".png", device.imei, 1);
                        }
                    }
                } catch (Exception e) {
                }
            }
            try {
                String devicegps = "";
                devicegps = device.gps;
                // gps fields by index: 0 fix time, 1 satellites, 2 source (1 GPS, 2 LBS, 3 WIFI),
                // 3 speed, 4 heading in degrees, and 7 altitude when there are exactly 8 fields. A
                // null gps string throws here and only shows the no-data toast.
                GdRand = devicegps.split(",");
                if (devicegps == null || devicegps.equals("null") || devicegps.equals(null) || devicegps.equals("NULL")) {
                    Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.nodata), Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.nodata), Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                time = DateUtil.transform(GdRand[0]);
                gpstime = GdRand[0];
            } catch (Exception e) { //定位时间
            }
            try {
                sate = GdRand[1];
            } catch (Exception e) {
            }
            try {
                // Altitude is read only from an 8-field string; otherwise it stays 0, and the
                // altitude text is set only with 3 or more satellites.
                if (GdRand.length == 8) alt = Integer.valueOf(GdRand[7]).intValue();
                if (Integer.valueOf(sate).intValue() >= 3) {
                    altStatus = alt + UIUtils.getString(R.string.meter);
                } else {
                    altStatus = "";
                }
            } catch (Exception e) {
            }
            try {
                // If the source field does not parse, iIcon keeps the value from the previous call
                // and status stays null.
                iIcon = Integer.valueOf(GdRand[2]).intValue();
                if (iIcon == 1) {
                    status = "GPS";
                } else if (iIcon == 2) {
                    status = "LBS";
                } else if (iIcon == 3) {
                    status = "WIFI";
                }
            } catch (Exception e) {
            }
            try {
                speed = GdRand[3];
            } catch (Exception e) {
            }
            try {
                degree = GdRand[4];
            } catch (Exception e) {
            }
            try {
                try {
                    // A battery text that is not a number counts as 0.
                    IBat = Integer.parseInt(device.bat);
                } catch (NumberFormatException nfe) {
                    IBat = 0;
                }
                log = device.log;
                String lastTime = "";
                // The communication time follows a prefix: "IN" plus one separator character,
                // "Out"/"OUT" plus one, or the whole log when it starts with "20". Because the
                // branch choice below checks only "OUT", a log starting with "Out" goes to the
                // no-fix branch.
                if (log.startsWith("IN")) {
                    lastTime = log.substring(3);
                } else if (log.startsWith("Out") || log.startsWith("OUT")) {
                    lastTime = log.substring(4);
                } else if (log.startsWith("20")) {
                    lastTime = log;
                }
                lastTime = DateUtil.transform(lastTime);
                if (Integer.valueOf(IBat).intValue() >= 0) {
                    batStatus = IBat + "%";
                } else {
                    batStatus = "";
                }
                timeStatus = time;
                commStatus = lastTime;
                kmStatus = "";
                online = 0;
                tempStatus = device.temp;
                // Config.state and device.state follow a case-insensitive "IN" prefix; the popup's
                // charging check reads device.state.
                if (device.log.toUpperCase().startsWith("IN")) {
                    com.melvidor.gps365.util.Config.state = true;
                    device.state = 1;
                } else {
                    com.melvidor.gps365.util.Config.state = false;
                    device.state = 0;
                }
                // Three cases: "IN" is online, "OUT" offline, and anything else has no fix. The
                // online case compares the fix time with now; the offline case compares the last
                // communication time.
                if (log.startsWith("IN")) {
                    ivRefresh.setEnabled(true);
                    Date oldTimefen = new Date();//之前时间
                    Date newTimefen = new Date();//此刻时间
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    String currentTime = simpleDateFormat.format(newTimefen);//此刻时间
                    try {
                        newTimefen = simpleDateFormat.parse(currentTime);//此刻时间
                        oldTimefen = simpleDateFormat.parse(time);//之前时间
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A non-empty elapsed string from MapUtil.formatElapsed gives the holding
                    // label plus that time; otherwise codes 605, 615 and those containing C or L
                    // get the driving label, and all others the moving label.
                    String datePoor = MapUtil.formatElapsed(newTimefen, oldTimefen);//差别时间
                    if (datePoor != "" && !datePoor.equals("")) {
                        onStatus = DeviceStatusStringUtils.getHold() + " " + datePoor;
                    } else if (device.device.equals("605") || device.device.equals("615") || device.device.contains("C") || device.device.contains("L")) {
                        onStatus = UIUtils.getString(R.string.driving); //驾车
                    } else {
                        onStatus = DeviceStatusStringUtils.getMoving();
                    }
                    onStatus = onStatus + " " + device.temp;
                    ivRefresh.setImageResource(R.drawable.loc_refresh);
                    try {
                        // Speed "0" reads as online with the fix time; any other speed sets online
                        // to 1 (green in the popup).
                        if ("0".equals(speed)) {
                            if (Integer.valueOf(IBat).intValue() >= 0) {
                                statusInfo = IBat + "%  " + UIUtils.getString(R.string.online) + "  " + time;
                            } else {
                                statusInfo = UIUtils.getString(R.string.online) + "  " + time;
                            }
                        } else {
                            online = 1;
                            if (speed == null || "null".equals(speed) || speed.equals(null) || "NULL".equals(speed)) { //速度
                                if (Integer.valueOf(IBat).intValue() >= 0) {
                                    statusInfo = IBat + "%  " + UIUtils.getString(R.string.online) + "  " + UIUtils.getString(R.string.nodata);
                                } else {
                                    statusInfo = UIUtils.getString(R.string.online) + "  " + UIUtils.getString(R.string.nodata);
                                }
                            } else if (Integer.valueOf(speed).intValue() >= 5 && (device.device.equals("605") || device.device.equals("615") || device.device.contains("C") || device.device.contains("L"))) {
                                // Codes 605, 615 and those containing C or L, at 5 or more with a
                                // fix less than 3 minutes old according to MapUtil.elapsedMinutes,
                                // show driving text with speed and the heading from getDirection;
                                // an older fix falls back to online with the time.
                                if (MapUtil.elapsedMinutes(newTimefen, oldTimefen) < 3) {
                                    if (Integer.valueOf(IBat).intValue() >= 0) {
                                        statusInfo = IBat + "%  " + UIUtils.getString(R.string.driving) + "  " + UIUtils.getString(R.string.speed) + ":" + speed + UIUtils.getString(R.string.km)
                                                + getDirection(Integer.parseInt(degree));
                                    } else {
                                        statusInfo = UIUtils.getString(R.string.driving) + "  " + UIUtils.getString(R.string.speed) + ":" + speed + UIUtils.getString(R.string.km)
                                                + getDirection(Integer.parseInt(degree));
                                    }
                                } else {
                                    if (Integer.valueOf(IBat).intValue() >= 0) {
                                        statusInfo = IBat + "%  " + UIUtils.getString(R.string.online) + "  " + time;
                                    } else {
                                        statusInfo = UIUtils.getString(R.string.online) + "  " + time;
                                    }
                                }
                            } else {
                                if (Integer.valueOf(IBat).intValue() >= 0) {
                                    statusInfo = IBat + "%  " + UIUtils.getString(R.string.online) + "  " + time;
                                } else {
                                    statusInfo = UIUtils.getString(R.string.online) + "  " + time;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // If speed or heading does not parse, only the battery and the online
                        // label are kept.
                        if (Integer.valueOf(IBat).intValue() >= 0) {
                            statusInfo = IBat + "%  " + UIUtils.getString(R.string.online);
                        } else {
                            statusInfo = UIUtils.getString(R.string.online);
                        }
                    }
                    // Source codes 0 and 2 both add " LBS", 3 adds " WIFI", and 1 builds the GPS
                    // speed and satellite text.
                    switch (iIcon) {
                        case 0: //基站
                            statusInfo = statusInfo + " LBS";
                            kmStatus = kmStatus + " LBS";
                            if (ilevel > 80) {
                            } else if (ilevel > 60) {
                            } else if (ilevel > 40) {
                            } else if (ilevel > 20) {
                            } else if (ilevel > 0) {
                            } else {
                            }
                            break;
                        case 1: {
                            statusInfo = statusInfo + " GPS";
                            if (Integer.valueOf(sate).intValue() >= 5) {
                            } else if (Integer.valueOf(sate).intValue() >= 4) {
                            } else if (Integer.valueOf(sate).intValue() >= 3) {
                            } else if (Integer.valueOf(sate).intValue() >= 2) {
                            } else if (Integer.valueOf(sate).intValue() >= 1) {
                            } else {
                            }
                            //车载设备在移动状态
                            if (Integer.valueOf(speed).intValue() >= 5 && (device.device.equals("605") || device.device.equals("615") || device.device.contains("C") || device.device.contains("L"))) {
                                // A fresh fix, less than 3 minutes old, shows driving; an older
                                // one shows holding with the elapsed time, and both keep the
                                // speed, satellites and heading.
                                if (MapUtil.elapsedMinutes(newTimefen, oldTimefen) < 3) {
                                    onStatus = UIUtils.getString(R.string.driving); //驾车
                                    kmStatus = speed + UIUtils.getString(R.string.km) + " GPS:" + sate + " " + getDirection(Integer.parseInt(degree));
                                } else {
                                    onStatus = DeviceStatusStringUtils.getHold() + " " + datePoor;
                                    kmStatus = speed + UIUtils.getString(R.string.km) + " GPS:" + sate + " " + getDirection(Integer.parseInt(degree));
                                }
                            } else {
                                // When the device is not moving, onStatus follows the same
                                // holding, driving or moving order as above.
                                if (datePoor != "" && !datePoor.equals("")) {
                                    onStatus = DeviceStatusStringUtils.getHold() + " " + datePoor;
                                    onStatus = onStatus + " " + device.temp;
                                } else if (device.device.equals("605") || device.device.equals("615") || device.device.contains("C") || device.device.contains("L")) {
                                    onStatus = UIUtils.getString(R.string.driving); //驾车
                                } else {
                                    onStatus = DeviceStatusStringUtils.getMoving();
                                }
                                kmStatus = speed + UIUtils.getString(R.string.km) + " GPS:" + sate + " " + getDirection(Integer.parseInt(degree));
                            }
                            onStatus = onStatus + "  " + device.temp;
                        }
                        break;
                        case 2: //基站
                            statusInfo = statusInfo + " LBS";
                            kmStatus = kmStatus + " LBS";
                            if (ilevel > 80) {
                            } else if (ilevel > 60) {
                            } else if (ilevel > 40) {
                            } else if (ilevel > 20) {
                            } else if (ilevel > 0) {
                            } else {
                            }
                            break;
                        case 3: //热点
                            statusInfo = statusInfo + " WIFI";
                            kmStatus = kmStatus + " WIFI";
                            if (ilevel > 80) {
                            } else if (ilevel > 60) {
                            } else if (ilevel > 40) {
                            } else if (ilevel > 20) {
                            } else if (ilevel > 0) {
                            } else {
                            }
                            break;
                    }
                    // timestatus and gpstatus feed only the web detail link in sodisplay, and
                    // follow the same order: holding, then driving, then moving.
                    if (datePoor != "" && !datePoor.equals("")) {
                        timestatus = DeviceStatusStringUtils.getHold() + " " + datePoor + "  " + "电量:" + device.bat + "%";
                    } else if (device.device.equals("605") || device.device.equals("615") || device.device.contains("C") || device.device.contains("L")) {
                        timestatus = UIUtils.getString(R.string.driving) + "  " + "电量:" + device.bat + "%"; //驾车
                    } else {
                        timestatus = DeviceStatusStringUtils.getMoving() + "  " + "电量:" + device.bat + "%";
                    }
                    // gpstatus starts as the bare source label; the checks below add speed,
                    // heading and altitude only for driving codes at speed 5 or more, or for 5 or
                    // more satellites.
                    gpstatus = status;
                    if (speed == null || "null".equals(speed) || speed.equals(null) || "NULL".equals(speed)) { //速度
                    } else if (Integer.valueOf(speed).intValue() >= 5 && (device.device.equals("605") || device.device.equals("615") || device.device.contains("C") || device.device.contains("L"))) {
                        if (MapUtil.elapsedMinutes(newTimefen, oldTimefen) < 3) {
                            timestatus = UIUtils.getString(R.string.driving) + "  " + "电量:" + device.bat + "%"; //驾车
                            gpstatus = status + " " + UIUtils.getString(R.string.speed) + ":" + speed + UIUtils.getString(R.string.km) + getDirection(Integer.parseInt(degree)) + " " + UIUtils.getString(R.string.alt) + ":" + alt + UIUtils.getString(R.string.meter);
                        } else {
                            if (datePoor == "" || datePoor.equals("")) {
                                timestatus = DeviceStatusStringUtils.getHold() + " " + datePoor + "  " + "电量:" + device.bat + "%";
                            } else {
                                timestatus = DeviceStatusStringUtils.getHold() + " " + datePoor + "  " + "电量:" + device.bat + "%";
                            }
                            gpstatus = status + " " + UIUtils.getString(R.string.speed) + ":" + speed + UIUtils.getString(R.string.km) + getDirection(Integer.parseInt(degree)) + " " + UIUtils.getString(R.string.alt) + ":" + alt + UIUtils.getString(R.string.meter);
                        }
                    } else if (Integer.valueOf(sate).intValue() >= 5) {
                        if (datePoor != "" && !datePoor.equals("")) {
                            timestatus = DeviceStatusStringUtils.getHold() + " " + datePoor + "  " + "电量:" + device.bat + "%";
                        } else if (device.device.equals("605") || device.device.equals("615") || device.device.contains("C") || device.device.contains("L")) {
                            timestatus = UIUtils.getString(R.string.driving) + "  " + "电量:" + device.bat + "%"; //驾车
                        } else {
                            timestatus = DeviceStatusStringUtils.getMoving() + "  " + "电量:" + device.bat + "%";
                        }
                        gpstatus = status + ":" + sate + " " + UIUtils.getString(R.string.speed) + ":" + speed + UIUtils.getString(R.string.km) + " " + getDirection(Integer.parseInt(degree)) + " " + UIUtils.getString(R.string.alt) + ":" + alt + UIUtils.getString(R.string.meter);
                    }
                    // The fix and communication times are kept for the detail link's gt and ct
                    // parameters.
                    gpstimetatus = time;
                    commtimetatus = lastTime;
                } else if (log.startsWith("OUT")) {
                    // online 2 shows gray in the popup.
                    online = 2;
                    if (Integer.valueOf(IBat).intValue() >= 0) {
                        statusInfo = IBat + "%  " + DeviceStatusStringUtils.getOffline() + "  " + time;
                    } else {
                        statusInfo = DeviceStatusStringUtils.getOffline() + "  " + time;
                    }
                    Date oldTimefen = new Date();//之前时间
                    Date newTimefen = new Date();//此刻时间
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    String currentTime = simpleDateFormat.format(newTimefen);//此刻时间
                    try {
                        newTimefen = simpleDateFormat.parse(currentTime);//此刻时间
                        // Offline time is measured from the last communication, not the last fix.
                        oldTimefen = simpleDateFormat.parse(lastTime);//之前时间
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String datePoor = MapUtil.formatElapsed(newTimefen, oldTimefen);//差别时间
                    // Device types 2 to 5 each get their own label before the elapsed time; any
                    // other type is plain offline.
                    if (device.typ == 2) {
                        onStatus = UIUtils.getString(R.string.shutdown) + " " + datePoor + "  " + device.temp;
                    } else if (device.typ == 3) {
                        onStatus = UIUtils.getString(R.string.alert_type_69) + " " + datePoor + "  " + device.temp;
                    } else if (device.typ == 4) {
                        onStatus = UIUtils.getString(R.string.alert_type_70) + " " + datePoor + "  " + device.temp;
                    } else if (device.typ == 5) {
                        onStatus = UIUtils.getString(R.string.alert_type_71) + " " + datePoor + "  " + device.temp;
                    } else {
                        onStatus = DeviceStatusStringUtils.getOffline() + " " + datePoor + "  " + device.temp;
                    }
                    // Offline devices cannot start a manual locate, except codes starting with
                    // 818.
                    if (!(device.device.startsWith("818"))) {
                        ivRefresh.setEnabled(false);
                    } else {
                        ivRefresh.setEnabled(true);
                    }
                    tvSec.setVisibility(View.INVISIBLE);
                    ivRefresh.setImageResource(R.drawable.loc_refresh);
                    // Offline GPS devices show speed and satellites without a heading; LBS and
                    // WIFI only add the source label.
                    switch (iIcon) {
                        case 0: //基站
                            kmStatus = kmStatus + " LBS";
                            break;
                        case 1:
                            kmStatus = speed + UIUtils.getString(R.string.km) + " GPS:" + sate + "  ";
                            if (Integer.valueOf(sate).intValue() >= 3) {
                                altStatus = alt + UIUtils.getString(R.string.meter);
                            } else {
                                altStatus = "";
                            }
                            break;
                        case 2: //基站
                            kmStatus = kmStatus + " LBS";
                            break;
                        case 3: //热点
                            kmStatus = kmStatus + " WIFI";
                            break;
                    }
                    timestatus = DeviceStatusStringUtils.getOffline() + " " + datePoor + "  " + "电量:" + device.bat + "%";
                    if (speed == null || "null".equals(speed) || speed.equals(null) || "NULL".equals(speed)) {
                        gpstatus = status;
                    } else {
                        if (Integer.valueOf(sate).intValue() >= 5) {
                            gpstatus = status + " " + UIUtils.getString(R.string.speed) + ":" + speed + UIUtils.getString(R.string.km) + getDirection(Integer.parseInt(degree)) + " " + UIUtils.getString(R.string.alt) + ":" + alt + UIUtils.getString(R.string.meter);
                        } else {
                            gpstatus = status;
                        }
                    }
                    gpstimetatus = time;
                    commtimetatus = lastTime;
                    // Only the first Disp after a resume schedules upTimer, because onresumestart
                    // is cleared at the end of this method.
                    if (onresumestart) {
                        handler.postDelayed(upTimer, (com.melvidor.gps365.util.Config.uptimer * 1000));
                    }
                } else { //未定位
                    // online 3 shows gray; a log that starts with "20" still gives a communication
                    // time for the detail link.
                    online = 3;
                    String timesin = UIUtils.getString(R.string.nodata);
                    ivRefresh.setEnabled(true);
                    onStatus = UIUtils.getString(R.string.nodata);
                    ivRefresh.setImageResource(R.drawable.loc_refresh);
                    kmStatus = "";
                    if (device.log.startsWith("20")) {
                        lastTime = DateUtil.transform(lastTime);
                        timestatus = UIUtils.getString(R.string.nodata);
                        commtimetatus = lastTime;
                    } else {
                        timestatus = "";
                        gpstatus = "";
                        timestatus = UIUtils.getString(R.string.nodata);
                        commtimetatus = "";
                    }
                    if (onresumestart) {
                        handler.postDelayed(upTimer, com.melvidor.gps365.util.Config.uptimer * 1000);
                    }
                }
            } catch (Exception e) {
            }
            try {
                // Address lookup runs after the status is built and only when Config.GETADDR is
                // set; its callbacks reopen the popup when the text arrives.
                if (isNetworkConnected(this) && device.stop >= 0 && com.melvidor.gps365.util.Config.GETADDR) {
                    BD_ADDR();
                }
                if (mBaiduBmarker != null) {
                    mBaiduBmarker.remove();
                    mBaiduBmarker = null;
                }
                double latitude = device.latitude_baidu;
                double longitude = device.longitude_baidu;
                LatLng bLatLng = new LatLng(latitude, longitude);
                // array so the download callback can replace the icon
                final BitmapDescriptor[] bt = {null};
                // Unlike setMapOverLay, every style outside 0 to 10, not only 11, uses the custom
                // image file here.
                switch (iMarker) {
                    case 0:
                        bt[0] = BitmapDescriptorFactory.fromResource(R.drawable.m0);
                        break;
                    case 1:
                        bt[0] = BitmapDescriptorFactory.fromResource(R.drawable.m1);
                        break;
                    case 2:
                        bt[0] = BitmapDescriptorFactory.fromResource(R.drawable.m2);
                        break;
                    case 3:
                        bt[0] = BitmapDescriptorFactory.fromResource(R.drawable.m3);
                        break;
                    case 4:
                        bt[0] = BitmapDescriptorFactory.fromResource(R.drawable.m4);
                        break;
                    case 5:
                        bt[0] = BitmapDescriptorFactory.fromResource(R.drawable.m5);
                        break;
                    case 6:
                        bt[0] = BitmapDescriptorFactory.fromResource(R.drawable.m6);
                        break;
                    case 7:
                        bt[0] = BitmapDescriptorFactory.fromResource(R.drawable.m7);
                        break;
                    case 8:
                        bt[0] = BitmapDescriptorFactory.fromResource(R.drawable.m8);
                        break;
                    case 9:
                        bt[0] = BitmapDescriptorFactory.fromResource(R.drawable.m9);
                        break;
                    case 10:
                        bt[0] = BitmapDescriptorFactory.fromResource(R.drawable.m10);
                        break;
                    default:
                        String path = IOUtils.DataLoc(getApplicationContext(), "chat") + "/" + device.imei + ".ads";
                        try {
                            File f = new File(path);
                            if (f.exists()) {
                                Bitmap bitmap = DrawableUtil.getLoacalBitmap(path);
                                bt[0] = BitmapDescriptorFactory.fromBitmap(bitmap);
                            } else {
                                bt[0] = BitmapDescriptorFactory.fromResource(R.drawable.m11);
                                if (isNetworkConnected(this)) {
                                    ImageUtil.getWebPicture(this, "http://www.marker-icons.example/icon/" + device.imei + ".png", device.imei, 1,
                                            new ImageUtil.ImageCallback() {
                                                @Override
                                                public void onCallbackOfImage(Bitmap image) {
                                                    if (!image.equals(null)) {
                                                        bt[0] = BitmapDescriptorFactory.fromBitmap(image);
                                                    } else {
                                                        bt[0] = BitmapDescriptorFactory.fromResource(R.drawable.m11);
                                                        ImageUtil.saveBitmap(image, path);
                                                    }
                                                }
                                            });
                                }
                            }
                        } catch (Exception e) {
                            bt[0] = BitmapDescriptorFactory.fromResource(R.drawable.m11);
                        }
                        break;
                }
                OverlayOptions ooA = new MarkerOptions().position(bLatLng).icon(bt[0]);
                mBaiduBmarker = (com.baidu.mapapi.map.Marker) baiduMap.addOverlay(ooA);
                MapStatusUpdate status2;
                // The first move after flag is set also zooms to zoom, as in setMapOverLay.
                if (flag) {
                    status2 = MapStatusUpdateFactory.newLatLngZoom(bLatLng, zoom);
                    flag = false;
                } else {
                    status2 = MapStatusUpdateFactory.newLatLng(bLatLng);
                }
                try {
                    baiduMap.animateMapStatus(status2);
                } catch (Exception e) {
                }
                if (pop) showPopup();
                // Clearing this here keeps later Disp calls from scheduling upTimer until the next
                // onResume.
                onresumestart = false;
            } catch (Exception t) {
                Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.nodata), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.nodata), Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * Latitude offset as a function of the distances x and y from the reference point (105, 35): a
     * polynomial plus three sine terms, each scaled by 2/3. At x = y = 0 it returns -100.
     */
    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * circleRatio) + 20.0 * Math.sin(2.0 * x * circleRatio)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * circleRatio) + 40.0 * Math.sin(y / 3.0 * circleRatio)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * circleRatio) + 320 * Math.sin(y * circleRatio / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * Shifts a point by offsets computed relative to longitude 105 and latitude 35, and scales
     * them into degrees with the local radii from semiMajorAxis and eccentricitySquared; points
     * that MapUtil.outOfChina reports as outside come back unchanged, as "lat,lon" text.
     */
    public static String transformLL(double latitude, double longitude) {
        double x = longitude - 105.0;
        double y = latitude - 35.0;
        double dLat = transformLat(x, y);
        double dLng = transformLon(x, y);
        // Trace for latitude 35 and longitude 105, if the point counts as inside: x = y = 0, so
        // dLat = -100 and dLng = 300. These scale to about -0.000901 and +0.003286 degrees, giving
        // roughly "34.999099,105.003286".
        if(!MapUtil.outOfChina(latitude, longitude)) {
            double radLat = latitude / 180.0 * Math.PI;
            double magic = Math.sin(radLat);
            magic = 1 - eccentricitySquared * magic * magic;
            double sqrtMagic = Math.sqrt(magic);
            // dLat is divided by the meridian radius a(1 - e²)/(1 - e² sin²φ)^1.5 times π/180;
            // dLng by the prime-vertical radius a/√(1 - e² sin²φ) times cos φ times π/180.
            dLat = (dLat * 180.0) / ((semiMajorAxis * (1 - eccentricitySquared)) / (magic * sqrtMagic) * Math.PI);
            dLng = (dLng * 180.0) / (semiMajorAxis / sqrtMagic * Math.cos(radLat) * Math.PI);
            double mgLat = latitude + dLat;
            double mgLng = longitude + dLng;
            return mgLat + "," + mgLng;
        }
        return latitude + "," + longitude;
    }

    /**
     * Longitude offset built like transformLat, with different terms and weights; at x = y = 0 it
     * returns 300.
     */
    private static double transformLon(double x, double y) {
        double ret = 300.0D + x + 2.0D * y + 0.1D * x * x + 0.1D * x * y + 0.1D * Math.sqrt(Math.abs(x));
        double temp = ret;
        temp += (20.0D * Math.sin(6.0D * x * Math.PI) + 20.0D * Math.sin(2.0D * x * Math.PI)) * 2.0D / 3.0D;
        temp += (20.0D * Math.sin(x * Math.PI) + 40.0D * Math.sin(x / 3.0D * Math.PI)) * 2.0D / 3.0D;
        temp += (150.0D * Math.sin(x / 12.0D * Math.PI) + 300.0D * Math.sin(x / 30.0D * Math.PI)) * 2.0D / 3.0D;
        return temp;
    }

}
