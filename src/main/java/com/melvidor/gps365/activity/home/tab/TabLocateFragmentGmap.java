/*
 * Shows one tracked device on a Google map tab, with a floating status popup for battery, signal,
 * speed, satellites and address, plus buttons to share, navigate, open street view and switch
 * screens. GetNewData pulls the device record from the app server into
 * MelviDorApplication.currentDevice. Disp then parses device.gps and device.log into the status
 * strings, rebuilds the marker through showPop and positions the popup through showPopup;
 * getAddress adds a reverse-geocoded address from Google or HERE. Three handlers drive the timing:
 * handler2 runs the periodic refresh every refreshTime seconds, handler1 runs the one-second
 * countdown after a manual locate request, and handler runs one-shot timers. The map must be ready
 * (initData → initMap → onMapReady) before the GoogleApiClient exists, so the phone-location
 * toggle works only after that.
 */
package com.melvidor.gps365.activity.home.tab;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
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
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MyLocationData;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.melvidor.gps365.Constants;
import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.listener.MyOrientationListener;
import com.melvidor.gps365.menuact.ChatActivity;
import com.melvidor.gps365.activity.health.HealthActivity;
import com.melvidor.gps365.menuact.MineActivity;
import com.melvidor.gps365.menuact.MoreActivity;
import com.melvidor.gps365.menuact.OrbitActivity;
import com.melvidor.gps365.overlayutil.OverlayManager;
import com.melvidor.gps365.startact.WelcomeActivity;
import com.melvidor.gps365.titleact.Agent_DeviceListActivity;
import com.melvidor.gps365.titleact.CustomNameActivity;
import com.melvidor.gps365.titleact.DeviceDetail;
import com.melvidor.gps365.util.AppUpdateUtils;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.DateUtil;
import com.melvidor.gps365.util.Device365GPSUtils;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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

public class TabLocateFragmentGmap extends TabMapBaseFragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener,
        OnMapReadyCallback,
        GoogleMap.OnCameraMoveListener {
    /**
     * Assigned only in onMapReady, so it stays null until the map is ready; Disp, the click
     * handlers and showPop read it and depend on that callback having run.
     */
    private GoogleMap googleMap;
    private BaiduMap baiduMap;
    /**
     * True from onResume until onPause or onDestroy; shared statically so other classes can test
     * it without a fragment reference.
     */
    public static boolean isForeground = false;
    public static boolean uploc;

    /**
     * Set in onResume and cleared at the end of a completed Disp or by upTimer, so Disp schedules
     * the delayed reload (upTimer) at most once per resume.
     */
    private boolean onresumestart = false;
    /**
     * Set to true by updateTimer one second after initData posts it.
     */
    private boolean start = false;//timer
    private boolean locfrist = true;
    private boolean nodata = false;
    /**
     * Read again in onMapReady so a recreated map keeps the chosen type and the matching EARTH
     * button icon.
     */
    private boolean isNormalMapType = true;//normal map / satellite map
    @BindView(R.id.des)
    LinearLayout des;
    private ImageView street;
    ImageView BtnLoc;
    @BindView(R.id.popup)
    View markerPop;
    private TextView tvvTitle;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    private AlertDialog dialog;
    private EditText etTime;
    File nfile;
    //定时相关参数
    private int second = 6;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.tvSec)
    TextView tvSec;
    /**
     * Zoom level applied on the first marker placement, on device change and when centering on the
     * phone position.
     */
    private int zoom = 17;
    /**
     * Age limit in whole days; chkfile deletes log files older than this.
     */
    private int advdate = 5;
    /**
     * Signal level copied from device.level; showPopup maps it to five icons in steps of 20 and
     * hides the icon at 0 or below.
     */
    private int ilevel = 0;
    /**
     * Battery percent parsed from device.bat; a non-numeric value becomes 0 and a negative value
     * hides the battery icon and text.
     */
    private int IBat = 100;
    /**
     * Rounds of the 6-second countdown in a locate request: reqloc sets 1, each expired round adds
     * 1, and reaching 15 ends the request. GetNewData can jump it to 15 early once a fresh GPS fix
     * arrives.
     */
    private int times = 0;
    /**
     * URL of the last geocode request that produced an address; getAddress skips the network call
     * when the new URL equals it.
     */
    private String lasthttp = "";
    private String time = "";
    private String gpstime = "";
    private String speed = "";
    /**
     * Satellite count as text (gps field 1); several places call Integer.valueOf on it, so the "0"
     * default keeps those calls parseable before any data arrives.
     */
    private String sate = "0";
    /**
     * Altitude in metres, filled only when the gps string has exactly eight fields.
     */
    private int alt = 0;
    private String degree = "";
    private String kmStatus = "";
    private String altStatus = "";
    private String tempStatus = "";
    private String batStatus = "";
    private String timeStatus = "";
    private String commStatus = "";
    private String latlngStatus = "";
    String addresstatus;
    private String lastaddr = "";
    String gpstatus;
    String commtimetatus;
    String timestatus;
    String gpstimetatus;
    /**
     * Marker icon index from device.marker: 0 to 10 pick bundled drawables, any other value uses a
     * per-IMEI image cached under the chat data folder.
     */
    private int iMarker;
    /**
     * Device coordinates after the regional conversion in Disp, getAddress or the share button;
     * the marker, navigation, street view and share text all use them.
     */
    private Double glat, glon;
    /**
     * The single device marker on the map; Disp removes and recreates it, and showPopup does
     * nothing while it is null.
     */
    private Marker mGoogleMarker = null;
    private com.baidu.mapapi.map.Marker mBaiduBmarker = null;
    /**
     * Online state set by Disp: 0 online and stationary, 1 online with a nonzero speed, 2 log
     * starts with OUT, 3 neither; showPopup colors the status green for 0 and 1, gray otherwise.
     */
    private int online = 0;

    public LocationClient mLocationClient = null;
    private MyOrientationListener myOrientationListener;
    private int mXDirection;
    private MyLocationData locationData;
    private boolean isRefresh;
    private String log;
    private int iIcon;
    private Animation animation;
    /**
     * The two location permissions requested with code 12 when BtnLoc is tapped without
     * fine-location access.
     */
    private static String[] PERMISSIONS_STORAGE = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * True while phone-location tracking is off; BtnLoc and the permission result flip it, and
     * onPause and onDestroy force it back to true after stopping updates.
     */
    private Boolean NotOpenLoc = true;
    private Boolean mRequestingLocationUpdates = false;
    // Parameters of the location update request
    private LocationRequest mLocationRequest;
    // Last location reported by the fused location provider
    private Location mCurrentLocation;
    /**
     * Built once in onMapReady; init connects it, onConnected starts fused updates, and onStop
     * disconnects it.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Whether the popup should be visible; showPopup sets it, hidePopup clears it, and marker or
     * map taps toggle between the two.
     */
    Boolean pop = true;

    private int login_mode;
    /**
     * Set after a HERE request fails; later address lookups then skip the per-digit keys and use
     * the modulo-4 keys.
     */
    private Boolean hereerr = false;
    private boolean ggaddrerr = false;
    private String userName;
    private String passWord;
    private long exitTime;
    @BindView(R.id.earth)
    ImageButton EARTH;

    /**
     * Initial index value of -1.
     */
    int nodeIndex = -1;
    OverlayManager routeOverlay = null;

    /**
     * Runs rupdateTimer, the periodic refresh; handler runs the one-shot timers, and handler1 runs
     * the countdown.
     */
    private Handler handler2 = new Handler();
    /**
     * When true, the next showPop zooms the camera to the marker at zoom; it is then cleared so
     * later updates only pan. BtnLoc and the permission result set it again.
     */
    private Boolean flag = true;
    private Handler handler = new Handler();

    /**
     * One-shot timer posted by initData after one second; its only effect is setting start.
     */
    private Runnable updateTimer = new Runnable() {
        @Override
        public void run() {
            // Removing its own callbacks drops any duplicate post of the same runnable still in
            // the queue.
            handler.removeCallbacks(updateTimer);
            start = true;
        }
    };

    /**
     * One-shot reload posted by Disp, Config.uptimer seconds after showing an offline or no-data
     * device, if the fragment was just resumed.
     */
    private Runnable upTimer = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(upTimer);
            // Clearing the flag first stops the Disp run triggered by GetNewData from posting
            // upTimer again.
            onresumestart = false;
            IOUtils.log(getApplicationContext(), "uptimer initDiveceInfo");
            GetNewData(88);
        }
    };

    /**
     * Wall-clock time of the last periodic refresh that actually ran, used as a debounce.
     */
    long ruplog = 0;

    // periodic refresh, skipped while a countdown is running
    private Runnable rupdateTimer = new Runnable() {
        @Override
        public void run() {
            // Several paths post rupdateTimer without removing earlier posts, so duplicates can
            // pile up; a run less than refreshTime - 5 seconds after the last one is dropped. With
            // refreshTime 30, any run within 25 s of the previous one does nothing and does not
            // re-post.
            if ((System.currentTimeMillis() - ruplog) / 1000 >= refreshTime - 5) {
                // The chain re-posts itself before doing any work, so an exception in the refresh
                // below does not stop future runs.
                handler2.postDelayed(rupdateTimer, refreshTime * 1000);
                ruplog = System.currentTimeMillis();
                try {
                    // A visible tvSec means a locate countdown is running; the periodic refresh
                    // waits until it ends.
                    if (tvSec.getVisibility() == View.INVISIBLE) {
                        second = 6;
                        // Cancels any countdown tick left over so it cannot fire during this
                        // refresh.
                        handler1.removeCallbacks(updateTimer1);
                        if (isNetworkConnected(mContext)) {
                            GetNewData(33);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    };

    // one-second countdown shown in tvSec while waiting for a requested position
    private Runnable updateTimer1 = new Runnable() {
        @Override
        public void run() {
            // The runnable re-posts itself every second until the else branch or stopRequestPos
            // removes it.
            handler1.postDelayed(updateTimer1, 1000);
            if (tvSec.getVisibility() == View.VISIBLE) {
                second--;
                tvSec.setText("" + second);
                // Each time the counter reaches 0 a round ends: times goes up and the device is
                // polled with code times + 10, so the rounds poll with 12, 13 and so on.
                if (second <= 0) {
                    times++;
                    second = 6;
                    tvSec.setText("" + second);
                    try {
                        if (isNetworkConnected(mContext)) {
                            GetNewData(times + 10);
                        } else {
                            Disp(97);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // With reqloc starting times at 1, this limit ends the request after 14 rounds of
                // 6 seconds, about 84 seconds, unless GetNewData raises times earlier.
                if (times >= 15) {
                    stopRequestPos();
                }
            } else {
                // tvSec was hidden elsewhere (failed request, screen off, pause), so the countdown
                // tears itself down and hands control back to the periodic refresh.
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
     * Request code 12 comes from the BtnLoc permission request; a granted result repeats the
     * BtnLoc toggle so one tap can both grant permission and start tracking.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 12:
                // 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED.
                if (grantResults[0] == 0) {
                    hidePopup();
                    openGPSSettings();

                    flag = true;
                    // First branch turns tracking on: init connects the client and onConnected
                    // starts updates. The else branch turns it off, clears the map and redraws the
                    // device from cached data before fetching new data.
                    if (NotOpenLoc) {
                        init();
                        NotOpenLoc = false;
                    } else {
                        locfrist = true;
                        try {
                            stopLocationUpdates();
                            mGoogleApiClient.disconnect();
                            googleMap.clear();
                            Disp(33);
                            try {
                                if (isNetworkConnected(mContext)) {
                                    refreshData(32);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {

                        }
                        NotOpenLoc = true;
                    }

                } else if (grantResults[0] == -1) {
                    Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.denied), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Returns immediately when the GPS provider is on; otherwise opens the system location
     * settings screen without waiting for the user to come back.
     */
    private void openGPSSettings() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return;
        }
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * Deletes old log files, then builds the local paths of the three advertisement images named
     * by Config.ADV1 to ADV3 and reads their ages. Any exception, including a missing log folder,
     * ends the method without a message.
     */
    private void chkfile() {
        try {

            String logPath = IOUtils.DataLoc(mContext, "log");
            File logFile = new File(logPath);
            for (File file : logFile.listFiles()) {
                long diff = System.currentTimeMillis() - file.lastModified();
                // Integer division counts whole days: a file 47 hours old counts as 1 day, so with
                // advdate 5 a file goes only once it is at least 6 whole days old.
                long days = diff / 1000 / 60 / 60 / 24;
                if (days > advdate) file.delete();
            }
            if (isNetworkConnected(mContext)) {
                String pic1 = "";
                // Chinese-language settings keep the name; others insert "e" before the extension.
                // With ADV1 "a.jpg" the path ends in "a.adv" or "ae.adv".
                if (Config.LANG.equals("chs") || Config.LANG.equals("chi")) {
                    pic1 = IOUtils.DataLoc(mContext, "chat") + "/" + Config.ADV1;
                    pic1 = pic1.replace(".jpg", ".adv");
                } else {
                    pic1 = IOUtils.DataLoc(mContext, "chat") + "/" + Config.ADV1.replace(".jpg", "e.jpg");
                    pic1 = pic1.replace(".jpg", ".adv");
                }
                File file1 = new File(pic1);
                if (file1.exists()) {
                    long diff = System.currentTimeMillis() - file1.lastModified();
                    long days = diff / 1000 / 60 / 60 / 24;
                    if (days >= advdate) {
                    }

                } else {
                    if (!file1.exists()) {
                    }

                }

                String pic2 = "";
                if (Config.LANG.equals("chs") || Config.LANG.equals("chi")) {
                    pic2 = IOUtils.DataLoc(mContext, "chat") + "/" + Config.ADV2;
                    pic2 = pic2.replace(".jpg", ".adv");
                } else {
                    pic2 = IOUtils.DataLoc(mContext, "chat") + "/" + Config.ADV2.replace(".jpg", "e.jpg");
                    pic2 = pic2.replace(".jpg", ".adv");
                }
                File file2 = new File(pic2);
                if (file2.exists()) {
                    long diff = System.currentTimeMillis() - file2.lastModified();
                    long days = diff / 1000 / 60 / 60 / 24;
                    if (days >= advdate) {
                    }
                } else {
                    if (!file2.exists()) {
                    }
                }

                String pic3 = "";

                if (Config.LANG.equals("chs") || Config.LANG.equals("chi")) {
                    pic3 = IOUtils.DataLoc(mContext, "chat") + "/" + Config.ADV3;
                    pic3 = pic3.replace(".jpg", ".adv");
                } else {
                    pic3 = IOUtils.DataLoc(mContext, "chat") + "/" + Config.ADV3.replace(".jpg", "e.jpg");
                    pic3 = pic3.replace(".jpg", ".adv");
                }
                File file3 = new File(pic3);
                if (file3.exists()) {
                    long diff = System.currentTimeMillis() - file3.lastModified();
                    long days = diff / 1000 / 60 / 60 / 24;

                } else {
                    if (!file3.exists()) {
                    }
                }

            }

        } catch (Exception e) {
        }
    }

    /**
     * Starts a user-requested position fix only when the refresh button is enabled and no
     * countdown is running (second == 6). It asks the server to locate the device, polls once at
     * once, then shows the 6-second countdown that keeps polling.
     */
    @Override
    protected void reqloc(String type) {
        super.reqloc(type);
        if (isNetworkConnected(mContext)) {
            try {
                if (ivRefresh.isEnabled() && second == 6) {
                    // Counting starts at 1, so the updateTimer1 limit of 15 allows 14 countdown
                    // rounds.
                    times = 1;
                    requestNetData(type);
                    try {
                        GetNewData(8);
                    } catch (Exception e) {
                    }
                    animation = AnimationUtils.loadAnimation(mContext, R.anim.img_animation);
                    LinearInterpolator lin = new LinearInterpolator();
                    animation.setInterpolator(lin);
                    ivRefresh.startAnimation(animation);

                    second = 6;
                    tvSec.setVisibility(View.VISIBLE);
                    tvSec.setText("" + second);
                    // Removing first keeps a single countdown chain even if one was already
                    // queued.
                    handler1.removeCallbacks(updateTimer1);
                    handler1.postDelayed(updateTimer1, 1000);
                }
            } catch (Exception e) {
            }
        } else {
            Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keeps the latest compass heading in mXDirection; onStart and onStop start and stop the
     * listener.
     */
    private void initOritationListener() {
        myOrientationListener = new MyOrientationListener(getApplicationContext());
        myOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                mXDirection = (int) x;
            }
        });
    }

    /**
     * The map loads asynchronously and onMapReady continues the setup. If the map fragment is
     * missing, the app stores map type 4 and restarts through WelcomeActivity.
     */
    private void initMap() {
        try {
            SupportMapFragment fragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.googleMapFragment);
            fragment.getMapAsync(this);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.map_cannot_use), Toast.LENGTH_SHORT).show();
            Config.mapType = 4;
            preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
            IOUtils.log(getApplicationContext(), "loc WelcomeActivity.class 1");
            startActivityWithAnim(new Intent(mContext, WelcomeActivity.class));
            finish();
        }
    }

    /**
     * Restarts the periodic refresh so the next run comes a full refreshTime after this manual
     * refresh, resets the countdown value and fetches new data.
     */
    @Override
    protected void refreshData(int type) {
        super.refreshData(type);
        try {
            // Remove then post leaves exactly one pending periodic run from this path.
            handler2.removeCallbacks(rupdateTimer);
            handler2.postDelayed(rupdateTimer, refreshTime * 1000);
            second = 6;
            if (isNetworkConnected(mContext)) {
                GetNewData(1);
            } else {
                Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected int getRefreshVisible() {
        return ivRefresh.getVisibility();
    }

    /**
     * Reverse-geocodes the device position into addrStatus and shows the popup. Google is used
     * when the device has its own key of 35 or more characters or when ggstop is non-negative;
     * otherwise HERE is used with a key picked from the IMEI. Failures set addrStatus to "*" or
     * "**", and zero coordinates set "***".
     */
    @Override
    protected void getAddress() {
        super.getAddress();
        glat = device.latitude_google;
        glon = device.longitude_google;
        // Inside the China region, HK devices without a GPS fix go through MapUtil.GJ_GPS and CN
        // devices with a GPS fix through MapUtil.GPS_GJ; every other case keeps the raw Google
        // coordinates. Both helpers return "lat,lon" text, which is split back into doubles.
        if (!MapUtil.outOfChina(glat, glon)) {
            if (device.loc.equals("CN") || device.loc.equals("HK")) {
                if (device.loc.equals("HK") && device.icon != 1) {
                    String ret = MapUtil.GJ_GPS(glat, glon);
                    glat = Double.valueOf(ret.split(",")[0]);
                    glon = Double.valueOf(ret.split(",")[1]);
                } else if (device.loc.equals("CN") && device.icon == 1) {
                    String ret = MapUtil.GPS_GJ(glat, glon);
                    glat = Double.valueOf(ret.split(",")[0]);
                    glon = Double.valueOf(ret.split(",")[1]);
                }
            }
        }
        // Both coordinates must be nonzero; a 0,0 position skips the lookup and reports "***".
        if (glat.doubleValue() != 0 && glon.doubleValue() != 0 && !glon.equals("") && !glon.equals("null") && !glon.equals(null)) {
            latlngStatus = glat + "," + glon;
            String url = null;
            // Only a key of at least 35 characters counts as a device-specific Google key.
            if (device.gggkey.length() >= 35) {
                url = Config.host("https://maps.googleapis.com/") + "maps/api/geocode/json?key=" + device.gggkey + "&latlng=" + glat + "," + glon + "&sensor=false&language=" + Locale.getDefault().getLanguage();
                IOUtils.log(getApplicationContext(), "GGKEY Cust Address:" + url.replaceAll("key=[^&]*", "key=***"));
            } else if (device.ggstop >= 0) {
                url = Config.host("https://maps.googleapis.com/") + "maps/api/geocode/json?key=YOUR_GOOGLE_API_KEY&latlng=" + glat + "," + glon + "&sensor=false&language=" + Locale.getDefault().getLanguage();
                IOUtils.log(getApplicationContext(), " Shared Key Address:" + url.replaceAll("key=[^&]*", "key=***"));
            } else {
                // HERE key chosen by the last IMEI digit
                String last = device.imei.substring(14);
                // substring(14) takes the last character of a 15-character IMEI. An IMEI ending in
                // 7 uses KEY8 while hereerr is false; after an error the same IMEI uses 7 % 4 = 3,
                // so KEY14. A non-digit last character reaches Integer.valueOf only in the error
                // path, where it throws.
                String hereUrl = Config.host("https://revgeocode.search.hereapi.com/") + "v1/revgeocode?at=" + glat + "," + glon + "&lang=" + Locale.getDefault().getLanguage() + "&apikey=";
                if (last.equals("0") && !hereerr) {
                    url = hereUrl + Constants.GET_ADDRESS_GOOGLE_KEY1;
                } else if (last.equals("1") && !hereerr) {
                    url = hereUrl + Constants.GET_ADDRESS_GOOGLE_KEY2;
                } else if (last.equals("2") && !hereerr) {
                    url = hereUrl + Constants.GET_ADDRESS_GOOGLE_KEY3;
                } else if (last.equals("3") && !hereerr) {
                    url = hereUrl + Constants.GET_ADDRESS_GOOGLE_KEY4;
                } else if (last.equals("4") && !hereerr) {
                    url = hereUrl + Constants.GET_ADDRESS_GOOGLE_KEY5;
                } else if (last.equals("5") && !hereerr) {
                    url = hereUrl + Constants.GET_ADDRESS_GOOGLE_KEY6;
                } else if (last.equals("6") && !hereerr) {
                    url = hereUrl + Constants.GET_ADDRESS_GOOGLE_KEY7;
                } else if (last.equals("7") && !hereerr) {
                    url = hereUrl + Constants.GET_ADDRESS_GOOGLE_KEY8;
                } else if (last.equals("8") && !hereerr) {
                    url = hereUrl + Constants.GET_ADDRESS_GOOGLE_KEY9;
                } else if (last.equals("9") && !hereerr) {
                    url = hereUrl + Constants.GET_ADDRESS_GOOGLE_KEY10;
                } else if (Integer.valueOf(last) % 4 == 0) {
                    url = hereUrl + Constants.GET_ADDRESS_GOOGLE_KEY11;
                } else if (Integer.valueOf(last) % 4 == 1) {
                    url = hereUrl + Constants.GET_ADDRESS_GOOGLE_KEY12;
                } else if (Integer.valueOf(last) % 4 == 2) {
                    url = hereUrl + Constants.GET_ADDRESS_GOOGLE_KEY13;
                } else if (Integer.valueOf(last) % 4 == 3) {
                    url = hereUrl + Constants.GET_ADDRESS_GOOGLE_KEY14;
                }
            }
            // Repeating the last successful URL does not hit the network; the old address gets
            // "..." appended, so "X" becomes "X..." and then "X......" on further taps.
            if (!lasthttp.equals(url)) {
                // The regex masks the value after any "key=", including the "apikey=" parameter:
                // "...&apikey=abc" is logged as "...&apikey=***".
                final String logUrl = url.replaceAll("key=[^&]*", "key=***");
                IOUtils.log(getApplicationContext(), logUrl);
                final String finalUrl = url;
                OkHttpUtils.get().url(url).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT)
                        .writeTimeOut(Config.TIMEOUT)
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                IOUtils.log(getApplicationContext(), logUrl + " onError");
                                IOUtils.ChangeIP(22);
                                if (mProgressDilog != null) {
                                    mProgressDilog.dissmissProgressDilog();
                                }
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                IOUtils.log(getApplicationContext(), response);
                                try {
                                    IOUtils.log(getApplicationContext(), "地址:" + response);
                                    // The URL, not the response, decides the parser: Google JSON
                                    // for "/geocode/json", a text scan for HERE's "/revgeocode".
                                    if (finalUrl.contains("/geocode/json")) {
                                        if (!response.contains("error")) {
                                            JSONObject object = new JSONObject(response);
                                            String status = object.getString("status");
                                            // The first result's formatted_address is used; if it
                                            // contains a fixed marker substring, the text is cut
                                            // one character before it.
                                            if (status.equals("OK") || status.equals("0")) {
                                                lasthttp = finalUrl;
                                                String address = new JSONArray(object.getString("results")).getJSONObject(0).getString("formatted_address");
                                                if (address.contains("邮政编码")) {
                                                    address = address.substring(0, address.indexOf("邮政编码") - 1);
                                                }
                                                addrStatus = address;
                                                if (pop) showPopup();
                                            } else if (status.equals("REQUEST_DENIED") || response.contains("API key is invalid")) {
                                                ggaddrerr = true;
                                                Toast.makeText(getApplicationContext(), "Google key is invalid", Toast.LENGTH_SHORT).show();
                                                preferenceUtil.putInt(Config.ZX_MAP_TYPE, 1);
                                                SubmitGGKey("");
                                                device.gggkey = "";
                                                addrStatus = "*";
                                                if (pop) showPopup();
                                            } else {
                                                ErrorLog(response);
                                                addrStatus = "**";
                                                if (pop) showPopup();
                                            }
                                        } else {
                                            ErrorLog(response);
                                            addrStatus = "**";
                                            if (response.contains("API key is invalid")) {
                                                ggaddrerr = true;
                                                Toast.makeText(getApplicationContext(), "Google key is invalid", Toast.LENGTH_SHORT).show();
                                                preferenceUtil.putInt(Config.ZX_MAP_TYPE, 1);
                                            }
                                            if (pop) showPopup();
                                        }
                                    } else if (response.contains("ApiKey invalid")) {
                                        ErrorLog(response);
                                        ggaddrerr = true;
                                    } else if (finalUrl.contains("/revgeocode")) {
                                        if (!response.contains("Unauthorized") && !response.contains("apiKey invalid")
                                                && !response.contains("exceed") && !response.contains("limit")) {
                                            if (response.contains("address")) {
                                                lasthttp = finalUrl;
                                                // Scans the raw text instead of parsing JSON: +8
                                                // skips the five letters of title plus the three
                                                // characters of quote, colon and quote. For
                                                // `"title":"Main St 1",` the address is "Main St 1".
                                                String title = response.substring(response.indexOf("title") + 8);
                                                addrStatus = title.substring(0, title.indexOf("\""));
                                            } else {
                                                ErrorLog(response);
                                                addrStatus = "**";
                                                // Marks HERE as failing so the next lookup switches
                                                // to the modulo-4 keys.
                                                hereerr = true;
                                            }
                                        } else {
                                            ErrorLog(response);
                                            addrStatus = "**";
                                            hereerr = true;
                                        }
                                        if (pop) showPopup();
                                    }
                                } catch (Exception e) {
                                    ErrorLog(response);
                                    addrStatus = "**";
                                    if (pop) showPopup();
                                }
                                // Runs after every response, including parse failures caught
                                // above.
                                if (mProgressDilog != null) {
                                    mProgressDilog.dissmissProgressDilog();
                                }
                            }
                        });
                return;
            }
            // Same coordinates as last time: marks the unchanged address rather than querying
            // again.
            addrStatus = addrStatus + "...";
            if (pop) showPopup();
            return;
        }
        // No usable coordinates: clears the coordinate text and shows the "***" marker.
        latlngStatus = "";
        addrStatus = "***";
        if (pop) showPopup();
    }

    /**
     * Sends the device's Google key (empty to clear it) to the app server. Config.logTime is
     * shared with GetNewData and sendtoken, so a call within 500 ms of any of their requests is
     * dropped silently.
     */
    private void SubmitGGKey(String key) {
        if (System.currentTimeMillis() - Config.logTime < 500) {
            return;
        }
        Config.logTime = System.currentTimeMillis();
        String url = Config.SERVER_URL + "api_ggkey.php?imei=" + device.imei + "&ggkey=" + key + "&tm=" + MapUtil.getzone(mContext);
        IOUtils.log(getApplicationContext(), url);
        OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT)
                .writeTimeOut(Config.TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(mContext, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                        IOUtils.ChangeIP(55);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        IOUtils.log(getApplicationContext(), response);
                        // A reply slower than 3 s calls IOUtils.ChangeIP(56), as the other server
                        // calls do with their own codes.
                        if ((System.currentTimeMillis() - Config.logTime) / 1000 > 3) {
                            IOUtils.ChangeIP(56);
                        }
                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                    }
                });
        // The progress dialog is dismissed right after the request is queued, not only in the
        // callbacks.
        if (mProgressDilog != null) {
            mProgressDilog.dissmissProgressDilog();
        }
    }

    /**
     * True when the package manager knows the package; GET_UNINSTALLED_PACKAGES also matches
     * packages removed but with data kept. Null or empty names return false without a lookup.
     */
    private boolean isAvilible(Context context, String packageName) {
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Dispatches every toolbar and map button. The share, more and message actions first run a
     * subscription check: a negative device.stop shows the expiry toast and aborts, and 0 to 14
     * shows a warning but continues.
     */
    @OnClick({R.id.btnBack, R.id.btnMSG, R.id.tvMSG, R.id.ivDeviceList, R.id.btnMORE, R.id.tvMORE, R.id.BtnLoc, R.id.ivRefresh, R.id.BtnSWX, R.id.btnSET, R.id.tvSET, R.id.btnNAVI, R.id.btnROUTE, R.id.tvROUTE, R.id.street, R.id.earth, R.id.tvAdd, R.id.tvvTitle})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.ivRefresh:
                refresh();
                break;
            case R.id.btnNAVI:
                // Opens the Maps app's navigation to glat,glon. If no such activity exists, it
                // opens the store page when Play services are available, or a fixed web download
                // page otherwise.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=" + glat + "," + glon + "&avoid=highway&" + "language=" + Locale.getDefault().getLanguage()));
                    intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    startActivity(intent);
                } catch (Exception e) {
                    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mContext) == ConnectionResult.SUCCESS) {
                        Uri uri = Uri.parse("market://details?id=com.google.android.apps.maps");
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(it);
                    } else {
                        Uri uri = Uri.parse("https://shouji.baidu.com/software/26049519.html");
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(it);
                    }
                }
                break;
            case R.id.BtnSWX:
                try {
                    getCurrentDevice();
                    if (device.stop < 0) {
                        Toast.makeText(getApplicationContext(), device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp + "\n" + UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (device.stop <= 14L) {
                        Toast.makeText(getApplicationContext(), device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    return;
                }
                try {
                    // Same regional conversion as getAddress, so the shared link points where the
                    // marker is drawn.
                    glat = device.latitude_google;
                    glon = device.longitude_google;
                    if (!MapUtil.outOfChina(glat, glon)) {
                        if (device.loc.equals("CN") || device.loc.equals("HK")) {
                            if (device.loc.equals("HK") && device.icon != 1) {
                                String ret = com.melvidor.gps365.util.MapUtil.GJ_GPS(glat, glon);
                                glat = Double.valueOf(ret.split(",")[0]);
                                glon = Double.valueOf(ret.split(",")[1]);
                            } else {
                                if (device.loc.equals("CN") && device.icon == 1) {
                                    String ret = com.melvidor.gps365.util.MapUtil.GPS_GJ(glat, glon);
                                    glat = Double.valueOf(ret.split(",")[0]);
                                    glon = Double.valueOf(ret.split(",")[1]);
                                }
                            }
                        }
                    }

                    String latStr = "" + glat;
                    String lngStr = "" + glon;
                    String info = addrStatus;
                    String info2 = "http://maps.google.com/maps?q=" + latStr + "," + lngStr;
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, UIUtils.getString(R.string.loc_share));
                    intent.putExtra(Intent.EXTRA_TITLE, UIUtils.getString(R.string.loc_share));
                    // Share text: IMEI, fix time, speed line, address and a maps query link, one
                    // per line.
                    intent.putExtra(Intent.EXTRA_TEXT, "IMEI " + device.imei + "\n"
                            + UIUtils.getString(R.string.ic_menu_gps) + UIUtils.getString(R.string.time) + " " + timeStatus + "\n"
                            + UIUtils.getString(R.string.ic_menu_gps) + " " + kmStatus.trim() + "\n"
                            + addrStatus.trim() + "\n"
                            + info2
                    );
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(Intent.createChooser(intent, UIUtils.getString(R.string.loc_share)));
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.openfailed), Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.btnMORE:
            case R.id.tvMORE:

                try {
                    getCurrentDevice();
                    if (device.stop < 0) {
                        Toast.makeText(mContext, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp + "\n" + UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (device.stop <= 14L) {
                        Toast.makeText(mContext, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    return;
                }

                startMoreActivity();
                break;
            case R.id.btnMSG:
            case R.id.tvMSG:

                try {
                    getCurrentDevice();
                    if (device.stop < 0) {
                        Toast.makeText(mContext, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp + "\n" + UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (device.stop <= 14L) {
                        Toast.makeText(mContext, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp, Toast.LENGTH_SHORT).show();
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
            case R.id.BtnLoc:
                // Without fine-location permission the request goes out with code 12 and
                // onRequestPermissionsResult finishes the toggle; otherwise the toggle runs here.
                if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) mContext, PERMISSIONS_STORAGE, 12);
                } else {
                    hidePopup();
                    openGPSSettings();
                    flag = true;
                    if (NotOpenLoc) {
                        init();
                        NotOpenLoc = false;
                    } else {
                        locfrist = true;
                        try {

                            // Throws if the client was never connected; the empty catch keeps the
                            // UI flag change below either way.
                            stopLocationUpdates();
                            mGoogleApiClient.disconnect();
                            googleMap.clear();
                            Disp(7);
                            try {
                                if (isNetworkConnected(mContext)) {
                                    GetNewData(16);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {

                        }
                        NotOpenLoc = true;
                    }
                }
                break;

            case R.id.street:
                try {
                    // The street-view URI needs an app that handles it; if none does, the user
                    // gets the same store or web fallback as navigation.
                    String uri = "google.streetview:cbll=" + glat + "," + glon;
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(uri));
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(mContext, UIUtils.getString(R.string.openfailed), Toast.LENGTH_SHORT).show();
                    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mContext) == ConnectionResult.SUCCESS) {
                        Uri uri = Uri.parse("market://details?id=com.google.android.apps.maps");
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(it);
                    } else {
                        Uri uri = Uri.parse("https://shouji.baidu.com/software/26049519.html");
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(it);
                    }
                }
                break;
            case R.id.earth:
                // Does nothing until onMapReady has stored the map.
                if (googleMap != null) {
                    if (isNormalMapType) {
                        EARTH.setBackgroundResource(R.drawable.loc_map_p);
                        googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                        isNormalMapType = false;
                    } else {
                        EARTH.setBackgroundResource(R.drawable.loc_map);
                        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                        isNormalMapType = true;
                    }
                }
                break;
            case R.id.btnROUTE:
            case R.id.tvROUTE:
                startOrbitActivity();
                break;
            case R.id.ivDeviceList:
                // Agent accounts whose user name starts with "@*" see the normal device list;
                // other agents get the agent list.
                if (Config.agent) {
                    if (userName.startsWith("@*")) {
                        startDeviceListActivity();
                    } else {
                        startActivityWithAnim(new Intent(mContext, Agent_DeviceListActivity.class));
                    }
                } else {
                    startDeviceListActivity();
                }
                break;
            case R.id.tvAdd:
                startAddDeviceActivity();
                break;
            case R.id.tvvTitle: {
                Intent intent4 = new Intent(mContext, DeviceDetail.class);
                intent4.putExtra("bannerurl", "1");
                startActivityWithAnim(intent4);
            }
            break;
        }
    }

    /**
     * Asks the server to start a position fix for the current IMEI. Expired subscriptions and
     * IMEIs that are not 15 characters long send nothing. A failure or a result other than "Y"
     * restores the refresh icon and hides tvSec, which makes the next countdown tick hand back to
     * the periodic refresh.
     */
    @Override
    protected void requestNetData(String type) {
        super.requestNetData(type);
        if (device.stop < 0 || MelviDorApplication.currentImei.length() != 15) {
            return;
        }
        String url = Config.SERVER_URL + "api_loc.php?imei=" + MelviDorApplication.currentImei + "&t=" + type + "&tm=" + com.melvidor.gps365.util.MapUtil.getzone(mContext);
        IOUtils.log(getApplicationContext(), url);
        OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT)
                .writeTimeOut(Config.TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        IOUtils.ChangeIP(22);
                        // The callback can arrive after the fragment is gone; isLive stops it from
                        // touching released views.
                        if (!isLive()) {
                            return;
                        }
                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                        ivRefresh.setVisibility(View.VISIBLE);
                        tvSec.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        IOUtils.log(getApplicationContext(), response);
                        if (!isLive()) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.getString("result");
                            if (!"Y".equals(result)) {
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
                        return;
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending reload so it cannot run against destroyed views.
        handler.removeCallbacks(upTimer);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        IOUtils.log(mContext, "locgg onDestroy");
        isForeground = false;
        try {
            handler1.removeCallbacks(updateTimer1);
            handler2.removeCallbacks(rupdateTimer);
        } catch (Exception e) {
        }
        // Only stops fused updates when tracking was on and the client is still connected, since
        // removeLocationUpdates needs a connected client.
        if (!NotOpenLoc) {
            NotOpenLoc = true;
            if (mGoogleApiClient.isConnected()) {
                stopLocationUpdates();
            }
        }
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
            second = 6;
            // Views may already be released here; isNullForView guards the reset of the countdown
            // widgets.
            if (!isNullForView()) {
                ivRefresh.setVisibility(View.VISIBLE);
                tvSec.setVisibility(View.INVISIBLE);
                tvSec.setText("");
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * A new instance is registered in every onResume and unregistered in onPause and onDestroy.
     */
    private ScreenStatusReceiver receiver;

    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
        onresumestart = true;
        // While resumed, a screen-off broadcast cancels both refresh timers.
        receiver = new ScreenStatusReceiver();
        IntentFilter screenStatusIF = new IntentFilter();
        screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF);
        RegisterReceiverHelper.registerReceiver(mContext, receiver, screenStatusIF);
        try {
            getCurrentDevice();

        } catch (Exception e) {

            return;
        }
        try {
            // A gps string shorter than 10 characters, or a missing one, is taken as no usable
            // position, and the device list opens instead.
            if (device.gps.length() < 10) {
                startDeviceListActivity();
            }
        } catch (Exception e) {
            startDeviceListActivity();
        }
        try {
            // A stored "500,<imei>" selects that device, marks chat mode "1", opens the chat and
            // closes this screen; "501,<imei>" marks mode "2" and opens the chat without
            // finishing. "500,123" stores notimei "123".
            String st4 = IOUtils.readFileString(mContext);
            if (st4.length() > 4) {
                if (st4.startsWith("500,")) {

                    preferenceUtil.putString("notimei", st4.replace("500,", ""));
                    MelviDorApplication.getSharedPreferenceUtil().putString("chat", "1");
                    String curimei = preferenceUtil.getString("notimei");
                    MelviDorApplication.getSelDevice(curimei, true);
                    preferenceUtil.putString("preimei", curimei);

                    MelviDorApplication.initData(curimei);

                    Intent intent = new Intent(mContext, ChatActivity.class);
                    startActivityWithAnim(intent);
                    finish();

                } else {
                    if (st4.startsWith("501,")) {
                        preferenceUtil.putString("notimei", st4.replace("501,", ""));
                        MelviDorApplication.getSharedPreferenceUtil().putString("chat", "2");
                        String curimei = preferenceUtil.getString("notimei");
                        MelviDorApplication.getSelDevice(curimei, true);
                        preferenceUtil.putString("preimei", curimei);

                        MelviDorApplication.initData(curimei);

                        startChatActivity();
                    }
                }

            }
        } catch (Exception e) {
        }
        try {
            userName = preferenceUtil.getString("userName");
            passWord = preferenceUtil.getString("passWord");
            login_mode = preferenceUtil.getInt(Config.ZX_LOGIN_MODE);
            street = (ImageView) findViewById(R.id.street);
            des.getBackground().setAlpha(110);
        } catch (Exception e) {

        }
        street.setVisibility(View.VISIBLE);
        BtnLoc.setVisibility(View.INVISIBLE);
        // Expired subscriptions stop here, so title, push token and position polling are skipped
        // until renewal.
        if (device.stop < 0) {
            Toast.makeText(getApplicationContext(), device.name + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp + "\n" + UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT).show();
            return;
        }
        if (device.stop <= 14L) {
            Toast.makeText(getApplicationContext(), device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp, Toast.LENGTH_SHORT).show();
        }

        try {
            tvvTitle.setText(device.name);
            Config.NAME = device.name;
        } catch (Exception e) {
        }
        if (Device365GPSUtils.isDeviceGroupType3()) {
            try {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {
            }
        }
        if (isNetworkConnected(mContext)) {
            try {
                String guar = preferenceUtil.getString(Config.ZX_REGU_NAME).trim().replace("-", "").replace(" ", "");
                if (!MelviDorApplication.demo) {
                    // The push token is resent at most once every 24 hours and only when a push
                    // channel id longer than 10 characters exists; demo mode never sends it.
                    if ((System.currentTimeMillis() - Config.tokentime) / 1000 > 24 * 3600 && MelviDorApplication.channelId.length() > 10) {
                        sendtoken(guar);

                    }

                }

            } catch (Exception e) {
            }
        }

        // Draws cached data and starts a fetch each time the tab resumes.
        httpWatchPosition();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
        } catch (Exception e) {
        }
        isForeground = false;
        // Leaving the screen always turns phone tracking off; the user must tap BtnLoc again after
        // returning.
        if (!NotOpenLoc) {
            NotOpenLoc = true;
            if (mGoogleApiClient.isConnected()) {
                stopLocationUpdates();
            }
        }
        try {
            handler1.removeCallbacks(updateTimer1);
            handler2.removeCallbacks(rupdateTimer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Resets the countdown widgets so a request interrupted by pausing does not look active on
        // return.
        second = 6;
        ivRefresh.setVisibility(View.VISIBLE);
        tvSec.setVisibility(View.INVISIBLE);
        tvSec.setText("");
    }

    /**
     * Uploads nfile by FTP under the IMEI, with the part of the path after "/sent/" as the remote
     * name: "/x/sent/a/b.jpg" becomes "a/b.jpg". It returns a fixed success JSON whatever the
     * upload result.
     */
    private class SubmitPicTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... dd) {
            String pf = "";
            pf = nfile.toString().substring(nfile.toString().indexOf("/sent/") + 6);
            try {
                Boolean ret = FtpUtil.upload(device.imei, pf, nfile);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "{\"result\":\"Y\"}";
        }

        @Override
        protected void onPostExecute(String result) {

        }
    }

    /**
     * Only ACTION_SCREEN_OFF is registered, and the condition reduces to that action. The timers
     * stay stopped until refreshData, stopRequestPos or a countdown end posts them again.
     */
    public class ScreenStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!Intent.ACTION_SCREEN_ON.equals(action) && Intent.ACTION_SCREEN_OFF.equals(action)) {
                handler1.removeCallbacks(updateTimer1);
                handler2.removeCallbacks(rupdateTimer);
            }
        }
    }

    /**
     * Uses the raw offset, so daylight saving is not included.
     */
    public static String getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        return createGmtOffsetString(true, true, tz.getRawOffset());
    }

    /**
     * Builds "GMT+hh:mm" style text from milliseconds; an offset of -12600000 ms is -210 minutes,
     * giving "GMT-03:30". The sign is taken first so the hour and minute parts are always
     * non-negative.
     */
    public static String createGmtOffsetString(boolean includeGmt, boolean includeMinuteSeparator, int offsetMillis) {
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
     * Left-pads with zeros up to count digits; longer numbers are appended whole, not cut.
     */
    private static void appendNumber(StringBuilder builder, int count, int value) {
        String string = Integer.toString(value);
        for (int i = 0; i < count - string.length(); i++) {
            builder.append('0');
        }
        builder.append(string);
    }

    /**
     * Pads or cuts s to t characters. Mode 1 adds zeros on the left; mode 2 adds them on the right
     * and keeps a leading minus outside the count, so NDIG("7",2,1) is "07", NDIG("-1.5",4,2) is
     * "-1.50" and NDIG("12345",4,1) is "1234". Other modes only truncate.
     */
    public static String NDIG(String s, int t, int mode) {
        String d = s;
        try {
            String mus = "";
            if (d.startsWith("-") && mode == 2) {
                d = d.substring(1);
                mus = "-";
            }
            for (int i = d.length(); i < t; i++) {
                if (mode == 1) {
                    d = "0" + d;
                } else {
                    if (mode == 2) {
                        d = d + "0";
                    }
                }
            }
            if (d.length() > t) {
                d = d.substring(0, t);
            }
            if (mode == 2) {
                d = mus + d;
            }
        } catch (Exception e) {

        }
        return d;
    }

    public static String gtime() {
        Calendar cal = new GregorianCalendar();
        String expdate = null;
        try {
            // TimeZone.getTimeZone returns GMT for an ID it does not know, so this formats the
            // current time in GMT.
            cal.setTimeZone(TimeZone.getTimeZone("TIME_ZONE_GREENWICH"));
            // Calendar.MONTH counts from 0, hence the +1; output has the form yyyy-MM-dd HH:mm:ss.
            expdate = NDIG(String.valueOf(cal.get(Calendar.YEAR)), 4, 1) + "-" + NDIG(String.valueOf(cal.get(Calendar.MONTH) + 1), 2, 1) + "-" + NDIG(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)), 2, 1) + " " + NDIG(String.valueOf(cal.get(Calendar.HOUR_OF_DAY)), 2, 1) + ":" + NDIG(String.valueOf(cal.get(Calendar.MINUTE)), 2, 1) + ":" + NDIG(String.valueOf(cal.get(Calendar.SECOND)), 2, 1);
        } catch (Exception e) {
        }
        return expdate;
    }

    /**
     * Same format as gtime but in the device's default time zone.
     */
    public static String gctime() {
        Calendar cal = new GregorianCalendar();
        String expdate = null;
        try {
            expdate = NDIG(String.valueOf(cal.get(Calendar.YEAR)), 4, 1) + "-" + NDIG(String.valueOf(cal.get(Calendar.MONTH) + 1), 2, 1) + "-" + NDIG(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)), 2, 1) + " " + NDIG(String.valueOf(cal.get(Calendar.HOUR_OF_DAY)), 2, 1) + ":" + NDIG(String.valueOf(cal.get(Calendar.MINUTE)), 2, 1) + ":" + NDIG(String.valueOf(cal.get(Calendar.SECOND)), 2, 1);
        } catch (Exception e) {
        }
        return expdate;
    }

    /**
     * Connecting leads to onConnected and then to startLocationUpdates. Before onMapReady the
     * client is null, and the caught exception leaves tracking off.
     */
    public void init() {
        try {
            hidePopup();
        } catch (Exception e) {
        }
        try {
            mGoogleApiClient.connect();
        } catch (Exception e) {
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult arg0) {

    }

    @Override
    public void onConnected(Bundle arg0) {

        startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    /**
     * Asks for fused updates once a second at balanced power. Without fine or coarse permission it
     * returns without registering, and no error is shown.
     */
    protected void startLocationUpdates() {

        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
    }

    /**
     * Each phone fix clears the whole map, marker included, and redraws the device through Disp,
     * so the device marker comes back after every update.
     */
    @Override
    public void onLocationChanged(Location location) {
        mCurrentLocation = location;
        googleMap.clear();
        Disp(1);
    }

    /**
     * Ellipsoid semi-major axis in metres and its first eccentricity squared, used only by
     * transformLL.
     */
    final static double pi = 3.1415926535897932384626;
    final static double EARTH_RADIUS = 6378245.0;

    final static double ECCENTRICITY_SQUARED = 0.00669342162296594323;

    // WGS-84 to GCJ-02 offset, only applied inside China
    public static String transformLL(double lat, double lon) {
        double gcjlat = lat;
        double gcjlon = lon;
        if (MapUtil.outOfChina(lat, lon)) {
            return lat + "," + lon;
        }
        // Offsets are computed from the position relative to 105°E, 35°N, then turned from metres
        // into degrees using the ellipsoid radii at that latitude; the result is "lat,lon" text.
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * pi;
        double magic = Math.sin(radLat);
        magic = 1 - ECCENTRICITY_SQUARED * magic * magic;
        double sqrtMagic = Math.sqrt(magic);

        // magic is 1 - e²·sin²φ and magic·sqrtMagic its 1.5 power, so the divisor is the meridian
        // radius of curvature; the longitude divisor is the prime-vertical radius times cos φ, the
        // radius of the parallel.
        dLat = (dLat * 180.0) / ((EARTH_RADIUS * (1 - ECCENTRICITY_SQUARED)) / (magic * sqrtMagic) * pi);
        dLon = (dLon * 180.0) / (EARTH_RADIUS / sqrtMagic * Math.cos(radLat) * pi);
        gcjlat = lat + dLat;
        gcjlon = lon + dLon;

        return gcjlat + "," + gcjlon;
    }

    /**
     * Polynomial plus sine series in the shifted coordinates; the sum is the raw latitude offset
     * in metres before transformLL scales it.
     */
    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * Longitude counterpart of transformLat, with its own coefficients.
     */
    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * Great-circle distance in metres by the spherical law of cosines on a 6371 km sphere; the
     * local EARTH_RADIUS hides the class constant. Two points one degree of latitude apart on one
     * meridian give acos(cos 1°) × 6371 ≈ 111.19 km, so about 111195 m.
     */
    public double getDistance(LatLng p1, LatLng p2) {
        double EARTH_RADIUS = 6371;
        double radLat1 = (p1.latitude * Math.PI / 180.0);

        double radLat2 = (p2.latitude * Math.PI / 180.0);

        double radLng1 = (p1.longitude * Math.PI / 180.0);

        double radLng2 = (p2.longitude * Math.PI / 180.0);

        double dis = Math.acos(Math.sin(radLat1) * Math.sin(radLat2) + Math.cos(radLat1) * Math.cos(radLat2)

                * Math.cos(radLng2 - radLng1)) * EARTH_RADIUS;

        double distance = dis * 1000;
        return distance;
    }

    /**
     * Needs a connected client; onPause and onDestroy check isConnected first, and the BtnLoc path
     * wraps the call in a try.
     */
    protected void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
    }

    @Override
    public void onStart() {
        myOrientationListener.start();
        super.onStart();
    }

    @Override
    public void onStop() {
        // Disconnecting also ends any fused updates, so tracking stops whenever the screen stops.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        myOrientationListener.stop();
        super.onStop();
    }

    /**
     * Builds a Directions API URL, for example
     * "origin=1.5,2.5&destination=3.5,4.5&sensor=false&mode=driving" after the json endpoint.
     */
    private String getDrivingsUrl(LatLng origin, LatLng dest) {
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;
        String parameters = str_origin + "&" + str_dest + "&sensor=false&mode=driving";
        String output = "json";
        String url = "https://maps.googleapis.com/maps/api/directions/" + output + "?"
                + parameters;
        return url;
    }

    /**
     * Same URL as getDrivingsUrl with mode=walking.
     */
    private String getWalkingUrl(LatLng origin, LatLng dest) {

        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;

        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;

        String parameters = str_origin + "&" + str_dest + "&sensor=false&mode=walking";

        String output = "json";

        String url = "https://maps.googleapis.com/maps/api/directions/" + output + "?"
                + parameters;

        return url;
    }

    /**
     * Finishes map setup: stores the map, starts a position fetch one second later, centers on the
     * phone if its position is known, builds the location client once and wires the tap listeners.
     * A null map or any exception falls back to map type 4 through WelcomeActivity.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            if (googleMap == null) {
                Config.mapType = 4;
                preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
                IOUtils.log(getApplicationContext(), "loc WelcomeActivity.class 2");
                startActivityWithAnim(new Intent(mContext, WelcomeActivity.class));
                finish();
                return;
            }
            this.googleMap = googleMap;
            googleMap.setOnCameraMoveListener(this);
            mHandler.postDelayed(() -> {
                httpWatchPosition();
            }, 1000);
            double[] phonePosition = MelviDorApplication.getPhonePosition();
            if (phonePosition != null) {
                LatLng phoneLatLng = new LatLng(phonePosition[0], phonePosition[1]);
                moveMapCamera(phoneLatLng);
            }
            // Built only once, so a recreated map keeps the existing client and its connection
            // state.
            if (mGoogleApiClient == null) {
                mGoogleApiClient = new GoogleApiClient.Builder(mContext).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
            }

            // Every tap on the marker, its info window or the empty map flips the popup between
            // shown and hidden.
            googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    if (pop) {
                        hidePopup();
                    } else {
                        showPopup();
                    }
                    // Returning false keeps the map's default marker-click behaviour (centering
                    // and info window) along with the toggle.
                    return false;
                }
            });
            googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                    if (pop) {
                        hidePopup();
                    } else {
                        showPopup();
                    }
                }
            });
            googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latlng) {
                    if (pop) {
                        hidePopup();
                    } else {
                        showPopup();
                    }
                }
            });
            device.getLatitude();
            if (googleMap != null) {
                if (isNormalMapType) {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    EARTH.setBackgroundResource(R.drawable.loc_map);
                } else {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    EARTH.setBackgroundResource(R.drawable.loc_map_p);
                }
            } else {
                Config.mapType = 4;
                preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
                IOUtils.log(getApplicationContext(), "loc WelcomeActivity.class 4");
                startActivityWithAnim(new Intent(mContext, WelcomeActivity.class));
                finish();
            }
        } catch (Exception e) {
            Config.mapType = 4;
            preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
            IOUtils.log(getApplicationContext(), "loc WelcomeActivity.class 3");
            startActivityWithAnim(new Intent(mContext, WelcomeActivity.class));
            finish();
        }
    }

    /**
     * Repositions the popup on every camera move so it follows the marker on screen while the user
     * pans or zooms.
     */
    @Override
    public void onCameraMove() {
        showPopup();
    }

    /**
     * Downloads a URL in the background and passes the body to ParserTask for route drawing; a
     * failed download passes an empty string.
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
     * Reads the whole response and joins the lines without separators. Errors are logged and an
     * empty string is returned.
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
     * Turns a Directions API response into lists of {"lat","lng"} string maps. Each step's encoded
     * polyline is decoded and appended to its route's point list, which is added to the result
     * once per leg.
     */
    public class DirectionsJSONParser {
        public List<List<HashMap<String, String>>> parse(JSONObject jObject) {
            List<List<HashMap<String, String>>> routes = new ArrayList<>();
            try {
                JSONArray jRoutes = jObject.getJSONArray("routes");
                for (int i = 0; i < jRoutes.length(); i++) {
                    JSONArray jLegs = ((JSONObject) jRoutes.get(i)).getJSONArray("legs");
                    List<HashMap<String, String>> path = new ArrayList<>();
                    for (int j = 0; j < jLegs.length(); j++) {
                        JSONArray jSteps = ((JSONObject) jLegs.get(j)).getJSONArray("steps");
                        for (int k = 0; k < jSteps.length(); k++) {
                            String polyline = (String) ((JSONObject) ((JSONObject) jSteps.get(k)).get("polyline")).get("points");
                            List<LatLng> list = decodePoly(polyline);
                            for (int l = 0; l < list.size(); l++) {
                                HashMap<String, String> hm = new HashMap<>();
                                hm.put("lat", Double.toString(list.get(l).latitude));
                                hm.put("lng", Double.toString(list.get(l).longitude));
                                path.add(hm);
                            }
                        }
                        routes.add(path);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
            return routes;
        }

        // decodes an encoded polyline string into points
        private List<LatLng> decodePoly(String encoded) {
            // Decodes the encoded-polyline format: each value is split into 5-bit chunks stored as
            // characters offset by 63, with 0x20 marking that more chunks follow. The low bit
            // carries the sign, and values are deltas summed and divided by 1e5. "A@" decodes to
            // one point (0.00001, -0.00001): 'A' gives 2 → +1, '@' gives 1 → ~0 = -1.
            List<LatLng> poly = new ArrayList<>();
            int index = 0;
            int len = encoded.length();
            int lat = 0;
            int lng = 0;
            while (index < len) {
                int b;
                int shift = 0;
                int result = 0;
                try {
                    do {
                        b = encoded.charAt(index++) - 63;
                        result |= (b & 0x1f) << shift;
                        shift += 5;
                    } while (b >= 0x20);
                    lat += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
                    shift = 0;
                    result = 0;
                    do {
                        b = encoded.charAt(index++) - 63;
                        result |= (b & 0x1f) << shift;
                        shift += 5;
                    } while (b >= 0x20);
                    lng += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
                    poly.add(new LatLng(lat / 100000.0, lng / 100000.0));
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
            return poly;
        }
    }

    /**
     * Parses route JSON off the main thread, then draws a blue 10-pixel polyline on the map.
     */
    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {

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
            ArrayList<LatLng> points = null;
            PolylineOptions lineOptions = null;
            MarkerOptions markerOptions = new MarkerOptions().draggable(false);
            // New options are built for every route, but only the last route's options are added
            // to the map.
            for (int i = 0; i < result.size(); i++) {
                try {
                    points = new ArrayList<LatLng>();
                    lineOptions = new PolylineOptions();
                    List<HashMap<String, String>> path = result.get(i);

                    for (int j = 0; j < path.size(); j++) {
                        HashMap<String, String> point = path.get(j);

                        double lat = Double.parseDouble(point.get("lat"));
                        double lng = Double.parseDouble(point.get("lng"));
                        LatLng position = new LatLng(lat, lng);

                        points.add(position);
                    }

                    lineOptions.addAll(points);
                    lineOptions.width(10);
                    lineOptions.color(Color.BLUE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                if (lineOptions != null) {
                    googleMap.addPolyline(lineOptions);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows and fills the status popup only when this tab is the selected one, the subscription is
     * active and the marker exists. The popup is centered on the marker's screen point and raised
     * by the icon height, its own height and 10 dp. With the marker at (500,800), a 300×200 popup,
     * a 60 px icon and 10 dp = 30 px, it lands at (350,510).
     */
    @Override
    protected void showPopup() {
        if (!isCurSelectFragment()) {
            return;
        }
        if (device.stop >= 0 && mGoogleMarker != null) {
            pop = true;

            if (markerPop.getVisibility() != View.VISIBLE) {
                markerPop.setVisibility(View.VISIBLE);
            }
            mGoogleMarker.setVisible(true);
            Bitmap bitmapIcon = ImageUtils.getBitmap(R.drawable.m0);
            Point point = googleMap.getProjection().toScreenLocation(mGoogleMarker.getPosition());
            markerPop.setX(point.x - markerPop.getWidth() / 2);
            markerPop.setY(point.y - bitmapIcon.getHeight() - markerPop.getHeight() - ConvertUtils.dp2px(10));
            TextView onStatusView = (TextView) findViewById(R.id.tViewOn);
            final TextView tempStatusv = (TextView) findViewById(R.id.tViewtemp);
            TextView batStatusView = (TextView) findViewById(R.id.tViewBat);
            final TextView tViewKm = (TextView) findViewById(R.id.tViewKM);
            TextView tViewalt = (TextView) findViewById(R.id.tViewalt);
            final TextView tViewTime = (TextView) findViewById(R.id.tViewTime);
            final TextView tvcomm = (TextView) findViewById(R.id.tVcomm);
            final TextView tViewAddr = (TextView) findViewById(R.id.tViewAddr);
            final TextView tVddr = (TextView) findViewById(R.id.tVddr);

            final ImageView ivkm = (ImageView) findViewById(R.id.ivkm);
            ImageView ivalt = (ImageView) findViewById(R.id.ivalt);
            ImageView ivbat = (ImageView) findViewById(R.id.ivbat);
            ImageView ivlevel = (ImageView) findViewById(R.id.ivlevel);
            View frm_address = findViewById(R.id.frm_address);
            // Tapping the address frame or the address text starts a new address lookup through
            // httpAddress.
            frm_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    httpAddress();
                }
            });
            tVddr.setOnClickListener(v -> {
                httpAddress();
            });
            // Acts only when a temperature (℃) appears in a status; device group 4 or the user
            // "TEST" opens the health screen, all others the reply screen.
            tempStatusv.setOnClickListener(v -> {
                if (tempStatus.indexOf("℃") > -1 || onStatus.indexOf("℃") > -1) {
                    Config.REPLY = "TEMP";
                    String userNam = preferenceUtil.getString("userName").toUpperCase();
                    if (!Device365GPSUtils.isDeviceGroupType4() && !userNam.equalsIgnoreCase("TEST")) {
                        ActivityUtils.startActivity(new Intent(mContext, ReplyActivity.class));
                    } else {
                        ActivityUtils.startActivity(HealthActivity.class);
                    }
                }
            });
            onStatusView.setOnClickListener(v -> {
                if (tempStatus.indexOf("℃") > -1 || onStatus.indexOf("℃") > -1) {
                    Config.REPLY = "TEMP";
                    startActivityWithAnim(new Intent(mContext, ReplyActivity.class));
                    finish();
                }
            });
            ivbat.setImageDrawable(null);
            ivlevel.setImageDrawable(null);
            onStatusView.setText(getModeText());
            tempStatusv.setText(tempStatus);
            if (Integer.valueOf(sate) >= 3) ivalt.setVisibility(View.VISIBLE);
            else
                ivalt.setVisibility(View.INVISIBLE);
            // An empty timeStatus means no fix has been shown yet, so only the last communication
            // time is filled in.
            if (timeStatus.equals("")) {
                try {
                    ivkm.setVisibility(View.INVISIBLE);
                    tvcomm.setText(UIUtils.getString(R.string.comm) + UIUtils.getString(R.string.time) + ": " + commStatus);
                    ivbat.setVisibility(View.INVISIBLE);
                    onStatusView.setTextColor(Color.GRAY);
                } catch (Exception e) {
                }
            } else {
                ivkm.setVisibility(View.VISIBLE);
                ivbat.setVisibility(View.VISIBLE);
                ivlevel.setVisibility(View.VISIBLE);
                if (Integer.valueOf(IBat) >= 0) {
                    batStatusView.setText(IBat + "%");
                } else {
                    batStatusView.setText("");
                }
                // Shows the charging icon for type-1 devices below 100% while device.state is
                // nonzero; otherwise the level icon: 80+ full, then bands of 20, and a negative
                // value hides it.
                if (device.typ == 1 && IBat < 100 && device.state != 0) {
                    ivbat.setImageResource(R.drawable.ic_power_c);
                } else {
                    if (IBat >= 80) ivbat.setImageResource(R.drawable.ic_power_5);
                    else if (IBat >= 60) ivbat.setImageResource(R.drawable.ic_power_4);
                    else if (IBat >= 40) ivbat.setImageResource(R.drawable.ic_power_3);
                    else if (IBat >= 20) ivbat.setImageResource(R.drawable.ic_power_2);
                    else if (IBat >= 0) ivbat.setImageResource(R.drawable.ic_power_1);
                    else ivbat.setVisibility(View.INVISIBLE);
                }
                if (ilevel > 80) ivlevel.setImageResource(R.drawable.sig04);
                else if (ilevel > 60) ivlevel.setImageResource(R.drawable.sig03);
                else if (ilevel > 40) ivlevel.setImageResource(R.drawable.sig02);
                else if (ilevel > 20) ivlevel.setImageResource(R.drawable.sig01);
                else if (ilevel > 0) ivlevel.setImageResource(R.drawable.sig00);
                else ivlevel.setVisibility(View.INVISIBLE);
                ivkm.setVisibility(View.VISIBLE);
                if (online == 0) {
                    onStatusView.setTextColor(Color.GREEN);
                } else if (online == 1) {
                    onStatusView.setTextColor(Color.GREEN);
                } else {
                    onStatusView.setTextColor(Color.GRAY);
                }
                tViewKm.setText("  " + kmStatus);
                tViewalt.setText(altStatus);
                tvcomm.setText(UIUtils.getString(R.string.comm) + UIUtils.getString(R.string.time) + ": " + commStatus);
                tViewTime.setText(UIUtils.getString(R.string.ic_menu_gps) + UIUtils.getString(R.string.time) + ": " + timeStatus);
                tViewAddr.setText(getAddressStatus());

                // The address tap area is hidden once an address exists and shown while it is
                // blank.
                if (!StringUtils.isTrimEmpty(addrStatus)) {
                    frm_address.setVisibility(View.GONE);
                } else {
                    frm_address.setVisibility(View.VISIBLE);
                }
                // Devices whose model starts with "818" never show the signal icon.
                if (device.device.startsWith("818")) ivlevel.setVisibility(View.INVISIBLE);

            }
        }
    }

    /**
     * Clears pop so timers and callbacks that check it stop re-showing the popup until the next
     * tap.
     */
    @Override
    protected void hidePopup() {
        pop = false;
        markerPop.setVisibility(View.GONE);
    }

    /**
     * False for a null context, no active network or any lookup error; otherwise the active
     * network's isAvailable result.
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

    /**
     * Ends a locate request: resets and hides the countdown and posts the periodic refresh again.
     */
    @Override
    protected void stopRequestPos() {
        super.stopRequestPos();
        second = 6;
        ivRefresh.setVisibility(View.VISIBLE);
        tvSec.setVisibility(View.INVISIBLE);
        handler1.removeCallbacks(updateTimer1);
        handler2.postDelayed(rupdateTimer, refreshTime * 1000);
        tvSec.setText("");
    }

    /**
     * Looks up the address only when online and the subscription is active; offline shows a toast.
     */
    @Override
    protected void SubmitAddr() {
        if (isNetworkConnected(mContext)) {
            if (device.stop >= 0) {
                getAddress();
            }
        } else {
            Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * First-load setup: marks demo mode for one fixed IMEI, warns about expiry, finds views,
     * starts the map and the compass listener, and posts updateTimer. A blank device name opens
     * the naming screen and closes this one; the method ends with the file cleanup in chkfile.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        try {
            if (device.imei == "200000000000001" || device.imei.equals("200000000000001")) MelviDorApplication.demo = true;
            else
                MelviDorApplication.demo = false;
            if (device.stop < 0) {
                Toast.makeText(getApplicationContext(), device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp + "\n" + UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT).show();
            } else {
                if (device.stop <= 14L) {
                    Toast.makeText(getApplicationContext(), device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp, Toast.LENGTH_SHORT).show();
                }
            }

        } catch (Exception e) {
            return;
        }
        // The dialog is created here and then hidden, so later calls can rely on mProgressDilog
        // existing.
        mProgressDilog = new MProgressDilog(mContext);
        if (mProgressDilog != null) {
            mProgressDilog.dissmissProgressDilog();
        }
        BtnLoc = (ImageView) findViewById(R.id.BtnLoc);

        try {
            userName = preferenceUtil.getString("userName");
            passWord = preferenceUtil.getString("passWord");
            login_mode = preferenceUtil.getInt(Config.ZX_LOGIN_MODE);
            tvvTitle = (TextView) findViewById(R.id.tvvTitle);
            des.getBackground().setAlpha(110);
        } catch (Exception e) {

        }
        try {
            tvvTitle.setText(device.name);
        } catch (Exception e) {
        }
        try {
            if (device.gps.length() < 10) {
                startDeviceListActivity();
            }
        } catch (Exception e) {
            startDeviceListActivity();
        }

        try {
            initMap();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.map_cannot_use), Toast.LENGTH_SHORT).show();
            Config.mapType = 4;
            preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
            startActivityWithAnim(new Intent(mContext, WelcomeActivity.class));
            finish();
            return;
        }
        try {
            initOritationListener();
        } catch (Exception e) {
        }
        if (Device365GPSUtils.isDeviceGroupType3()) {
            try {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {

            }
        }
        // Fires updateTimer one second later, which sets start.
        handler.postDelayed(updateTimer, 1000);
        if (device.name.trim().length() == 0) {

            startActivityWithAnim(new Intent(mContext, CustomNameActivity.class));
            finish();
            Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.input_error), Toast.LENGTH_SHORT).show();
        }
        chkfile();
    }

    /**
     * Registers the push channel id with the app server, using imei= for login mode 1 and login=
     * otherwise, and push flag "1" or "2" from the alert mode. A reply containing "http" is a JSON
     * array whose first object carries fees, advertisement URLs, feature switches and the latest
     * app version, all stored in Config and preferences.
     */
    public void sendtoken(String un) {
        String act = "a";
        if (preferenceUtil.getInt(Config.ZX_ALERT_MODE) == 1) act = "1";
        else
            act = "2";
        String url = "";
        if (preferenceUtil.getInt(Config.ZX_LOGIN_MODE) == 1) {
            url = Config.SERVER_URL + "api_token.php?imei=" + userName + "&token=" + MelviDorApplication.channelId + "&name=" + un + "&push=" + act + "&sp=bd&a1=" + Config.a1 + "&a2=" + Config.a2 + "&a3=" + Config.a3 + "&tm=" + com.melvidor.gps365.util.MapUtil.getzone(mContext);
        } else {
            url = Config.SERVER_URL + "api_token.php?login=" + userName + "&token=" + MelviDorApplication.channelId + "&name=" + un + "&push=" + act + "&sp=bd&a1=" + Config.a1 + "&a2=" + Config.a2 + "&a3=" + Config.a3 + "&tm=" + com.melvidor.gps365.util.MapUtil.getzone(mContext);
        }
        // Stamping logTime here makes GetNewData and SubmitGGKey calls in the next 500 ms skip
        // their request.
        Config.logTime = System.currentTimeMillis();
        IOUtils.log(getApplicationContext(), "gg Token : " + url);
        if (!url.equals("")) {
            if (mProgressDilog != null) {
                mProgressDilog.dissmissProgressDilog();
            }
            mProgressDilog.showProgressDilog(null);
            IOUtils.log(getApplicationContext(), url);
            OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.RTIMEOUT).readTimeOut(Config.RTIMEOUT)
                    .writeTimeOut(Config.RTIMEOUT)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            IOUtils.log(getApplicationContext(), "gg Token onError");
                            IOUtils.ChangeIP(106);

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            IOUtils.log(getApplicationContext(), response);
                            if ((System.currentTimeMillis() - Config.logTime) / 1000 > 3) {
                                IOUtils.ChangeIP(107);
                            }
                            IOUtils.log(getApplicationContext(), ((System.currentTimeMillis() - Config.logTime) / 1000) + " " + response);

                            // A reply exactly 18 characters long, or containing "Err", is treated
                            // as a failure and only closes the dialog.
                            if (response.length() != 18 && !response.contains("Err")) {

                                try {
                                    if ((response.indexOf("http") > -1)) {
                                        // Recording the time stops onResume from resending the
                                        // token for 24 hours.
                                        Config.tokentime = System.currentTimeMillis();
                                        MelviDorApplication.mInstance.bindPushMessageService = true;
                                        preferenceUtil.putBoolean(Config.ISREGU, true);

                                        JSONArray jsonArray = new JSONArray(response);
                                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                                        Config.PFPAY = jsonObject.getString("pffee");
                                        preferenceUtil.putString(Config.PFPAY, Config.PFPAY);
                                        Config.GGPAY = jsonObject.getString("ggfee");
                                        preferenceUtil.putString(Config.GGPAY, Config.GGPAY);
                                        Config.S1 = jsonObject.getString("s1");
                                        Config.S2 = jsonObject.getString("s2");
                                        Config.S3 = jsonObject.getString("s3");
                                        Config.B1 = jsonObject.getString("b1");
                                        Config.B2 = jsonObject.getString("b2");
                                        Config.B3 = jsonObject.getString("b3");
                                        preferenceUtil.putString(Config.S1, Config.S1);
                                        preferenceUtil.putString(Config.S2, Config.S2);
                                        preferenceUtil.putString(Config.S3, Config.S3);
                                        preferenceUtil.putString(Config.B1, Config.B1);
                                        preferenceUtil.putString(Config.B2, Config.B2);
                                        preferenceUtil.putString(Config.B3, Config.B3);
                                        try {
                                            // Keeps the file name after "/adv/": ".../adv/x.jpg"
                                            // becomes "x.jpg", the name chkfile later looks for.
                                            Config.ADV1 = Config.S1.substring(Config.S1.indexOf("/adv/") + 5);
                                            Config.ADV2 = Config.S2.substring(Config.S2.indexOf("/adv/") + 5);
                                            Config.ADV3 = Config.S3.substring(Config.S3.indexOf("/adv/") + 5);
                                            preferenceUtil.putString(Config.ADV1, Config.ADV1);
                                            preferenceUtil.putString(Config.ADV2, Config.ADV2);
                                            preferenceUtil.putString(Config.ADV3, Config.ADV3);
                                        } catch (Exception e) {
                                        }

                                        Config.VOICE = jsonObject.getString("voice").toUpperCase();
                                        preferenceUtil.putString(Config.ZX_VOICE, Config.VOICE);
                                        Config.HEALTH = jsonObject.getString("health").toUpperCase();
                                        preferenceUtil.putString(Config.ZX_HEALTH, Config.HEALTH);
                                        Config.SILENT = jsonObject.getString("silent").toUpperCase();
                                        preferenceUtil.putString(Config.ZX_SILENT, Config.SILENT);
                                        Config.FIND = jsonObject.getString("find").toUpperCase();
                                        preferenceUtil.putString(Config.ZX_FIND, Config.FIND);

                                        Config.SUP = jsonObject.getString("contact").toUpperCase();
                                        preferenceUtil.putString(Config.ZX_SUP, Config.SUP);
                                        Config.ALARM = jsonObject.getString("alarm").toUpperCase();
                                        preferenceUtil.putString(Config.ZX_ALARM, Config.ALARM);

                                        Config.NVER = jsonObject.getString("aver");
                                        // An update dialog appears only when the server's version
                                        // is newer and updates are enabled.
                                        if (!Config.NVER.equals("") && !Config.NVER.equals("null") && !Config.NVER.equals(null) && AppUpdateUtils.isNewer(Config.NVER) && Config.updateapp)
                                            showAppUpdate2Dialog();
                                    } else {
                                        if ((response.indexOf("UPDATEAPP") > -1) && Config.TOKENAPP.equals("365g") && Config.updateapp) {
                                            showAppUpdate1Dialog();
                                        }
                                    }
                                } catch (Exception e) {
                                }
                                if (mProgressDilog != null) {
                                    mProgressDilog.dissmissProgressDilog();
                                }

                            } else {
                                if (mProgressDilog != null) {
                                    mProgressDilog.dissmissProgressDilog();
                                }


                            }
                        }
                    });
        }


    }

    /**
     * Rebuilds every status string from the cached device, then redraws the marker when map type 2
     * is active. device.gps is comma-separated: time, satellites, fix type (1 GPS, 2 LBS, 3 WIFI),
     * speed, heading, and altitude as the eighth field. "T,6,1,42,90,a,b,120" gives 6 satellites,
     * a GPS fix, 42 km/h, heading 90 and 120 m. The closing toast is reached only when the outer
     * try throws.
     */
    private void Disp(int z) {
        try {
            isRefresh = true;
            ilevel = device.level;
            alt = 0;
            iMarker = device.marker;
            // Icon 11 means a custom picture; it is fetched once from the icon server when no
            // cached copy exists.
            if (iMarker == 11) {
                try {
                    String file = IOUtils.DataLoc(mContext, "chat") + "/" + device.imei + ".ads";
                    File localFile = new File(file);
                    if (isNetworkConnected(mContext) && !localFile.exists()) {
                        String remoteFile = "http://icons.example/icon/" + device.imei + ".png";
                        if (!"".equals(remoteFile)) {
                            ImageUtil.getWebPicture(mContext, remoteFile, device.imei, 1);

                        }
                    }
                } catch (Exception e) {
                }
            }
            String gps = device.gps;
            String[] locgps = gps.split(",");
            if (device.gps == null || device.gps.equals("null") || device.gps.equals(null) || device.gps.equals("NULL")) {
                Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.nodata), Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                time = DateUtil.transform(locgps[0]);
                gpstime = locgps[0];
            } catch (Exception e) {
            }
            try {
                sate = locgps[1];
            } catch (Exception e) {
            }
            try {
                if (locgps.length == 8) alt = Integer.valueOf(locgps[7]);
                // Altitude is shown only with at least 3 satellites.
                if (Integer.valueOf(sate) >= 3) altStatus = alt + UIUtils.getString(R.string.meter);
                else
                    altStatus = "";
            } catch (Exception e) {
            }
            String typ = null;
            try {
                iIcon = Integer.valueOf(locgps[2]);
                if (iIcon == 1) {
                    typ = "GPS";
                } else if (iIcon == 2) {
                    typ = "LBS";
                } else if (iIcon == 3) {
                    typ = "WIFI";
                }
            } catch (Exception e) {
            }
            try {
                speed = locgps[3];
            } catch (Exception e) {
            }
            try {
                degree = locgps[4];
            } catch (Exception e) {
            }
            // A non-numeric battery value becomes 0, so the battery still reads "0%".
            try {
                IBat = Integer.parseInt(device.bat);
            } catch (NumberFormatException e) {
                IBat = 0;
            }
            try {
                log = device.log;
                String bfdate = "";
                // The last communication time comes from device.log: "IN" drops three characters,
                // "Out"/"OUT" four, and text starting with "20" is used whole.
                if (log.startsWith("IN")) bfdate = log.substring(3);
                else if (log.startsWith("Out") || log.startsWith("OUT"))
                    bfdate = log.substring(4);
                else if (log.startsWith("20")) bfdate = log;
                bfdate = DateUtil.transform(bfdate);
                if (Integer.valueOf(IBat) >= 0) {
                    batStatus = IBat + "%";
                } else {
                    batStatus = "";
                }
                timeStatus = time;
                commStatus = bfdate;
                kmStatus = "";
                online = 0;
                tempStatus = device.temp;
                // device.state follows the log prefix, ignoring case, and the charging icon in
                // showPopup depends on it.
                if (device.log.toUpperCase().startsWith("IN")) {
                    Config.state = true;
                    device.state = 1;
                } else {
                    Config.state = false;
                    device.state = 0;
                }
                if (log.startsWith("IN")) {
                    ivRefresh.setEnabled(true);

                    String str = "";
                    String fomater = "";
                    Date nowTime = new Date();
                    Date oldDate = new Date();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    str = df.format(nowTime);
                    oldDate = nowTime;
                    try {
                        nowTime = df.parse(str);
                        oldDate = df.parse(time);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    str = "";
                    fomater = "";
                    try {
                        // An empty elapsed text means the fix is recent, so the device is shown as
                        // moving (or driving for group 1); otherwise as holding for that long.
                        str = MapUtil.formatElapsed(nowTime, oldDate);
                        if (str == "" || str.equals("")) {
                            if (Device365GPSUtils.isDeviceGroupType1()) {
                                onStatus = UIUtils.getString(R.string.driving);
                            } else {
                                onStatus = DeviceStatusStringUtils.getMoving();
                            }

                        } else {
                            onStatus = DeviceStatusStringUtils.getHold() + " " + str;
                        }

                        onStatus = onStatus + " " + device.temp;
                        ivRefresh.setImageResource(R.drawable.loc_refresh);
                        try {

                            // Speed "0" keeps online at 0; any other speed sets 1, which is still
                            // shown green.
                            if ("0".equals(speed)) {
                                fomater = UIUtils.getString(R.string.online) + "  " + time;
                                if (Integer.valueOf(IBat) >= 0) fomater = IBat + "%  " + fomater;

                            } else {
                                online = 1;
                                if (speed == null || "null".equals(speed) || speed.equals(null) || "NULL".equals(speed)) {
                                    fomater = UIUtils.getString(R.string.online) + "  " + UIUtils.getString(R.string.nodata);
                                    if (Integer.valueOf(IBat) >= 0) fomater = IBat + "%  " + fomater;
                                } else if (Integer.valueOf(speed) >= 5 && Device365GPSUtils.isDeviceGroupType1()) {
                                    // Driving needs speed 5 or more, a group-1 device and a fix
                                    // less than 3 minutes old.
                                    if (MapUtil.elapsedMinutes(nowTime, oldDate) < 3) {
                                        fomater = UIUtils.getString(R.string.driving) + "  " + UIUtils.getString(R.string.speed) + ":" + speed + UIUtils.getString(R.string.km) + getDirection(Integer.parseInt(degree));
                                        if (Integer.valueOf(IBat) >= 0)
                                            fomater = IBat + "%  " + fomater;
                                    } else {
                                        fomater = UIUtils.getString(R.string.online) + "  " + time;
                                        if (Integer.valueOf(IBat) >= 0)
                                            fomater = IBat + "%  " + fomater;
                                    }
                                } else {
                                    fomater = UIUtils.getString(R.string.online) + "  " + time;
                                    if (Integer.valueOf(IBat) >= 0) fomater = IBat + "%  " + fomater;

                                }
                            }
                        } catch (Exception e) {
                            fomater = UIUtils.getString(R.string.online);
                            if (Integer.valueOf(IBat) >= 0) fomater = IBat + "%  " + fomater;

                        }
                        try {
                            // Fix type picks the speed line: GPS fixes show speed, satellites and
                            // direction; LBS and WIFI fixes only append their tag.
                            switch (iIcon) {
                                case 1:
                                    fomater = fomater + " " + typ;
                                    Integer.valueOf(sate);
                                    // a missing or non-numeric speed counts as below the driving speed
                                    if (speed.matches("\\d+") && Integer.valueOf(speed) >= 5 && Device365GPSUtils.isDeviceGroupType1()) {
                                        if (MapUtil.elapsedMinutes(nowTime, oldDate) < 3) {
                                            onStatus = UIUtils.getString(R.string.driving);
                                            kmStatus = speed + UIUtils.getString(R.string.km) + " GPS:" + sate + " " + getDirection(Integer.parseInt(degree));
                                        } else {
                                            if (str == "" || str.equals(""))
                                                onStatus = DeviceStatusStringUtils.getHold() + " " + str;
                                            else
                                                onStatus = DeviceStatusStringUtils.getHold() + " " + str;
                                            kmStatus = speed + UIUtils.getString(R.string.km) + " GPS:" + sate + " " + getDirection(Integer.parseInt(degree));
                                        }

                                    } else {
                                        if (str == "" || str.equals("")) {
                                            if (Device365GPSUtils.isDeviceGroupType1()) {
                                                onStatus = UIUtils.getString(R.string.driving);
                                            } else {
                                                onStatus = DeviceStatusStringUtils.getMoving();
                                            }
                                        } else {
                                            onStatus = DeviceStatusStringUtils.getHold() + " " + str;
                                            onStatus = onStatus + " " + device.temp;
                                        }
                                        kmStatus = speed + UIUtils.getString(R.string.km) + " GPS:" + sate + " " + getDirection(Integer.parseInt(degree));

                                    }
                                    onStatus = onStatus + "  " + device.temp;
                                    break;
                                case 0:
                                case 2:
                                    fomater = fomater + " " + typ;
                                    kmStatus = kmStatus + " LBS";
                                    break;
                                case 3:
                                    fomater = fomater + " " + typ;
                                    kmStatus = kmStatus + " WIFI";
                                    break;
                            }
                            // timestatus and gpstatus are a second, longer status form kept
                            // alongside onStatus.
                            if (str.equals("") || str == "") {

                                if (Device365GPSUtils.isDeviceGroupType1()) {
                                    timestatus = UIUtils.getString(R.string.driving) + "  " + "电量:" + device.bat + "%";
                                } else {
                                    timestatus = DeviceStatusStringUtils.getMoving() + "  " + "电量:" + device.bat + "%";
                                }

                            } else timestatus = DeviceStatusStringUtils.getHold() + " " + str + "  电量:" + device.bat + "%";
                            gpstatus = typ;
                            if (speed == null || "null".equals(speed) || speed.equals(null) || "NULL".equals(speed)) {
                            } else if (speed.matches("\\d+") && Integer.valueOf(speed) >= 5 && Device365GPSUtils.isDeviceGroupType1()) {
                                if (MapUtil.elapsedMinutes(nowTime, oldDate) < 3) {
                                    timestatus = UIUtils.getString(R.string.driving) + "  " + "电量:" + device.bat + "%";
                                    gpstatus = typ + " " + UIUtils.getString(R.string.speed) + ":" + speed + UIUtils.getString(R.string.km) + getDirection(Integer.parseInt(degree)) + " " + UIUtils.getString(R.string.alt) + ":" + alt + UIUtils.getString(R.string.meter);

                                } else {
                                    if (str.equals("") || str == "")
                                        timestatus = DeviceStatusStringUtils.getHold() + " " + str + "  电量:" + device.bat + "%";
                                    else
                                        timestatus = DeviceStatusStringUtils.getHold() + " " + str + "  电量:" + device.bat + "%";
                                    gpstatus = typ + " " + UIUtils.getString(R.string.speed) + ":" + speed + UIUtils.getString(R.string.km) + getDirection(Integer.parseInt(degree)) + " " + UIUtils.getString(R.string.alt) + ":" + alt + UIUtils.getString(R.string.meter);
                                }

                            } else if (Integer.valueOf(sate) >= 5) {
                                if (!(str.equals("") || str == ""))
                                    timestatus = DeviceStatusStringUtils.getHold() + " " + str + "  电量:" + device.bat + "%";
                                else if (Device365GPSUtils.isDeviceGroupType1())
                                    timestatus = UIUtils.getString(R.string.driving) + "  " + "电量:" + device.bat + "%";
                                else
                                    timestatus = DeviceStatusStringUtils.getMoving() + "  " + "电量:" + device.bat + "%";
                                gpstatus = typ + ":" + sate + " " + UIUtils.getString(R.string.speed) + ":" + speed + UIUtils.getString(R.string.km) + " " + getDirection(Integer.parseInt(degree)) + " " + UIUtils.getString(R.string.alt) + ":" + alt + UIUtils.getString(R.string.meter);
                            }
                            gpstimetatus = time;
                            commtimetatus = bfdate;
                        } catch (Exception e) {

                        }
                    } catch (Exception e) {
                    }
                } else if (log.startsWith("OUT")) {
                    online = 2;
                    String str = "";
                    Date nowTime = new Date();
                    Date oldDate = new Date();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    str = df.format(nowTime);
                    oldDate = nowTime;
                    try {
                        nowTime = df.parse(str);
                        oldDate = df.parse(bfdate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    str = "";
                    try {
                        str = MapUtil.formatElapsed(nowTime, oldDate);
                        // Offline devices get a reason label from device.typ 2 to 5, or a plain
                        // offline label, plus the time since last contact.
                        if (device.typ == 2)
                            onStatus = UIUtils.getString(R.string.shutdown) + " " + str + "  " + device.temp;
                        else if (device.typ == 3)
                            onStatus = UIUtils.getString(R.string.alert_type_69) + " " + str + "  " + device.temp;
                        else if (device.typ == 4)
                            onStatus = UIUtils.getString(R.string.alert_type_70) + " " + str + "  " + device.temp;
                        else if (device.typ == 5)
                            onStatus = UIUtils.getString(R.string.alert_type_71) + " " + str + "  " + device.temp;
                        else
                            onStatus = DeviceStatusStringUtils.getOffline() + " " + str + "  " + device.temp;
                        // Refreshing an offline device is blocked except for "818" models.
                        ivRefresh.setEnabled(false);
                        if (device.device.startsWith("818")) {
                            ivRefresh.setEnabled(true);
                        }
                        tvSec.setVisibility(View.INVISIBLE);
                        ivRefresh.setImageResource(R.drawable.loc_refresh);
                        switch (iIcon) {
                            case 0:
                                kmStatus = kmStatus + " LBS";
                                break;
                            case 1:
                                kmStatus = speed + UIUtils.getString(R.string.km) + " GPS:" + sate + "  ";
                                if (Integer.valueOf(sate) >= 3)
                                    altStatus = alt + UIUtils.getString(R.string.meter);
                                else
                                    altStatus = "";
                                break;
                            case 2:
                                kmStatus = kmStatus + " LBS";
                                break;

                            case 3:
                                kmStatus = kmStatus + " WIFI";
                                break;
                        }
                        timestatus = DeviceStatusStringUtils.getOffline() + " " + str + "  " + "电量:" + device.bat + "%";
                        if (speed != null && !"null".equals(speed) && !speed.equals(null) && !"NULL".equals(speed)) {
                            if (Integer.valueOf(sate) >= 5)
                                gpstatus = typ + " " + UIUtils.getString(R.string.speed) + ":" + speed + UIUtils.getString(R.string.km) + getDirection(Integer.parseInt(degree)) + " " + UIUtils.getString(R.string.alt) + ":" + alt + UIUtils.getString(R.string.meter);
                            else
                                gpstatus = typ;
                        } else {
                            gpstatus = typ;
                        }
                        gpstimetatus = time;
                        commtimetatus = bfdate;
                        // An offline device is reloaded once after Config.uptimer seconds if the
                        // tab was just resumed.
                        if (onresumestart) handler.postDelayed(upTimer, Config.uptimer * 1000);
                    } catch (Exception e) {
                    }
                } else {
                    // No recognised log prefix: shown as no data, with the raw time used as last
                    // contact when the log starts with "20".
                    online = 3;
                    ivRefresh.setEnabled(true);
                    onStatus = UIUtils.getString(R.string.nodata);
                    ivRefresh.setImageResource(R.drawable.loc_refresh);
                    kmStatus = "";
                    if (device.log.startsWith("20")) {
                        String fomater = DateUtil.transform(bfdate);
                        timestatus = UIUtils.getString(R.string.nodata);
                        commtimetatus = fomater;
                    } else {
                        timestatus = "";
                        gpstatus = "";
                        timestatus = UIUtils.getString(R.string.nodata);
                        commtimetatus = "";
                    }
                    if (onresumestart) handler.postDelayed(upTimer, Config.uptimer * 1000);
                }
            } catch (Exception e) {
            }
            if (Config.mapType == 2) {
                if (googleMap != null) {
                    // The old marker is removed first so each Disp leaves one device marker before
                    // showPop adds the new one.
                    if (mGoogleMarker != null) {
                        mGoogleMarker.remove();
                        mGoogleMarker = null;
                    }
                    // A one-element array lets the download callback below replace the icon the
                    // lambda captured.
                    final BitmapDescriptor[] bitmap0 = new BitmapDescriptor[1];
                    if (iMarker == 0) bitmap0[0] = BitmapDescriptorFactory.fromResource(R.drawable.m0);
                    else if (iMarker == 1)
                        bitmap0[0] = BitmapDescriptorFactory.fromResource(R.drawable.m1);
                    else if (iMarker == 2)
                        bitmap0[0] = BitmapDescriptorFactory.fromResource(R.drawable.m2);
                    else if (iMarker == 3)
                        bitmap0[0] = BitmapDescriptorFactory.fromResource(R.drawable.m3);
                    else if (iMarker == 4)
                        bitmap0[0] = BitmapDescriptorFactory.fromResource(R.drawable.m4);
                    else if (iMarker == 5)
                        bitmap0[0] = BitmapDescriptorFactory.fromResource(R.drawable.m5);
                    else if (iMarker == 6)
                        bitmap0[0] = BitmapDescriptorFactory.fromResource(R.drawable.m6);
                    else if (iMarker == 7)
                        bitmap0[0] = BitmapDescriptorFactory.fromResource(R.drawable.m7);
                    else if (iMarker == 8)
                        bitmap0[0] = BitmapDescriptorFactory.fromResource(R.drawable.m8);
                    else if (iMarker == 9)
                        bitmap0[0] = BitmapDescriptorFactory.fromResource(R.drawable.m9);
                    else if (iMarker == 10)
                        bitmap0[0] = BitmapDescriptorFactory.fromResource(R.drawable.m10);
                    else {
                        String fiap = IOUtils.DataLoc(getApplicationContext(), "chat") + "/" + device.imei + ".ads";
                        try {
                            File fuap = new File(fiap);
                            // A cached custom icon is used directly; otherwise the default m11
                            // icon is shown while the picture downloads. If the download fails,
                            // the default is saved at the cache path so the next Disp finds a
                            // file.
                            if (fuap.exists()) {
                                bitmap0[0] = BitmapDescriptorFactory.fromBitmap(DrawableUtil.getLoacalBitmap(fiap));
                            } else {
                                bitmap0[0] = BitmapDescriptorFactory.fromResource(R.drawable.m11);
                                if (isNetworkConnected(mContext)) {
                                    String remoteFile = "http://icons.example/icon/" + device.imei + ".png";
                                    ImageUtil.getWebPicture(mContext, remoteFile, device.imei, 1, bitmap -> {
                                        if (bitmap != null) {
                                            bitmap0[0] = BitmapDescriptorFactory.fromBitmap(bitmap);
                                        } else {
                                            try (InputStream rawIn = getResources().openRawResource(R.drawable.m11)) {
                                                ImageUtil.saveBitmap(BitmapFactory.decodeStream(rawIn), fiap);
                                            } catch (IOException e) {
                                            }
                                        }
                                        // The callback draws again with whatever icon it ended up
                                        // with.
                                        showPop(bitmap0);
                                    });

                                }
                            }
                        } catch (Exception e) {
                            bitmap0[0] = BitmapDescriptorFactory.fromResource(R.drawable.m11);
                        }
                    }
                    glat = device.latitude_google;
                    glon = device.longitude_google;
                    boolean out = MapUtil.outOfChina(glat, glon);
                    if (!out) {
                        if (device.loc.equals("CN") || device.loc.equals("HK")) {
                            if (device.loc.equals("HK") && device.icon != 1) {
                                String ret = MapUtil.GJ_GPS(glat, glon);
                                glat = Double.valueOf(ret.split(",")[0]);
                                glon = Double.valueOf(ret.split(",")[1]);
                            } else if (device.loc.equals("CN") && device.icon == 1) {
                                String ret = MapUtil.GPS_GJ(glat, glon);
                                glat = Double.valueOf(ret.split(",")[0]);
                                glon = Double.valueOf(ret.split(",")[1]);
                            }
                        }
                    }
                    showPop(bitmap0);
                }
                if (isNetworkConnected(mContext)) {
                    if (device.stop >= 0) {
                        if (Config.mapType == 2) {
                            // Addresses are fetched automatically only for devices with their own
                            // Google key; others wait for a tap on the address area.
                            if (device.gggkey.length() >= 35) {
                                getAddress();
                            } else {
                                if (pop) showPopup();
                            }

                        }
                    }
                }
            }
            if (pop) showPopup();
            // Cleared after a completed pass so upTimer is not posted again until the next resume.
            onresumestart = false;
            return;
        } catch (Exception e) {
        }
        Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.nodata), Toast.LENGTH_SHORT).show();
    }

    /**
     * Adds the marker at glat,glon unless either coordinate is 0 or no icon was chosen. The first
     * placement after flag is set zooms to zoom; later ones only pan.
     */
    private void showPop(BitmapDescriptor[] bitmap0) {
        LatLng latLng = new LatLng(glat, glon);
        if (latLng.latitude != 0 && latLng.longitude != 0 && bitmap0[0] != null) {
            mGoogleMarker = googleMap.addMarker(new MarkerOptions().position(latLng).icon(bitmap0[0]));
            if (flag) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
                flag = false;
            } else {
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            }
            showPopup();
        }
    }

    /**
     * Fetches the current device record and redraws. Within 500 ms of any request stamped in
     * Config.logTime it skips the network and only redraws cached data with Disp(z). Agent
     * accounts query the agent list endpoint and others the ilist endpoint; z only changes the log
     * text and whether a network error shows a toast (codes 2 and 3).
     */
    @Override
    protected void GetNewData(int z) {
        super.GetNewData(z);
        animation = AnimationUtils.loadAnimation(mContext, R.anim.img_animation);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        ivRefresh.startAnimation(animation);
        if ((System.currentTimeMillis() - Config.logTime) < 500) {
            ivRefresh.clearAnimation();
            Disp(z);
            return;
        }
        Config.logTime = System.currentTimeMillis();
        String url = "";
        if (Config.agent) {
            url = Config.SERVER_URL + "api_aglist.php?imei=" + device.imei + "&agent=" + userName.substring(1) + "@" + passWord + "&tm=" + com.melvidor.gps365.util.MapUtil.getzone(mContext);
        } else {
            url = Config.SERVER_URL + "api_ilist.php?imei=" + device.imei + "&pw=" + passWord + "&exp=1&tm=" + com.melvidor.gps365.util.MapUtil.getzone(mContext);
        }
        // Masks the password in the log: "pw=secret&exp=1" becomes "pw=***&exp=1" and
        // "agent=name@secret&tm" becomes "agent=name@***&tm".
        IOUtils.log(getApplicationContext(), "GetNewData( Loc " + z + " " + url.replaceAll("(pw=|@)[^&]*", "$1***"));
        OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT)
                .writeTimeOut(Config.TIMEOUT)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        IOUtils.log(getApplicationContext(), "onError");
                        // A late callback after the view is destroyed returns before touching any
                        // view.
                        if (isDestroyView()) return;
                        IOUtils.ChangeIP(130);
                        if (z == 2 || z == 3)
                            Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                        ivRefresh.clearAnimation();
                        Disp(4);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (isDestroyView()) return;
                        IOUtils.log(getApplicationContext(), response);
                        if ((System.currentTimeMillis() - Config.logTime) / 1000 >= 3) {
                            IOUtils.ChangeIP(22);
                        }
                        if (response.length() != 18 && !response.contains("Err")) {
                            httpGetNewDataSuccess();
                            try {
                                JSONArray jsonarry = new JSONArray(response);
                                JSONObject deviceObj = jsonarry.getJSONObject(0);
                                DeviceInfo deviceInfo = new DeviceInfo(deviceObj);
                                int icon = deviceObj.getInt("icon");
                                String gpstime = deviceObj.getString("gps");
                                // Keeps the first 19 characters, the yyyy-MM-dd HH:mm:ss part, so
                                // SimpleDateFormat can parse it.
                                gpstime = gpstime.substring(0, 19);
                                String str = "";
                                Date nowTime = new Date();
                                Date oldDate = new Date();
                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                                str = df.format(nowTime);
                                oldDate = nowTime;
                                try {
                                    nowTime = df.parse(str);
                                    oldDate = df.parse(gpstime);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                long minPoor = MapUtil.getDatediff(nowTime, oldDate);
                                // A GPS fix no older than now during an active countdown (times 2
                                // to 14) sets times to 15, and the next countdown tick ends the
                                // request.
                                if (icon == 1 && times > 1 && times < 15 && minPoor <= 0) {
                                    times = 15;
                                }
                                int sec1 = deviceObj.getInt("sec");
                                String name = deviceObj.getString("name");
                                try {

                                    device.name = name;
                                    tvvTitle.setText(name);
                                } catch (Exception e) {
                                }
                                int oldSec = device.sec;
                                // The shared current device is replaced only when none is set or
                                // it is the same device, so a reply for a device the user has
                                // switched away from does not overwrite the new selection.
                                if (MelviDorApplication.currentDevice == null || MelviDorApplication.currentDevice.device.equals(deviceInfo.device))
                                    MelviDorApplication.currentDevice = deviceInfo;
                                getCurrentDevice();
                                // A changed sec value restarts the periodic refresh, which fetches
                                // again.
                                if (oldSec != sec1) {
                                    refreshData(99);
                                }

                                IOUtils.SaveIP();

                                Disp(4);
                                upDateSuccessRefresh();

                                Disp(97);
                            } catch (Exception e) {
                            }
                            // Runs once per app session on one manufacturer's phones with API 29
                            // or higher, online and not in demo mode; sendMob sets the flag that
                            // stops repeats.
                            if (Build.MANUFACTURER.equals("HUAWEI") && android.os.Build.VERSION.SDK_INT >= 29 && !Config.HUAWEI && isNetworkConnected(mContext) && !MelviDorApplication.demo) {
                                try {
                                    sendMob();
                                } catch (Exception e) {

                                }
                            }
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }

                            ivRefresh.clearAnimation();
                        } else {
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            httpGetNewDataError();

                        }
                    }
                });


    }

    /**
     * Tells the server which mobile push type this phone uses. Its response records the token time
     * and sets the Config flag that blocks further calls.
     */
    private void sendMob() {
        String url = Config.SERVER_URL + "api_mob.php?login=" + userName + "&mob=hw&tm=" + com.melvidor.gps365.util.MapUtil.getzone(mContext);
        IOUtils.log(getApplicationContext(), "sendmob : " + url);
        if (!url.equals("")) {
            if (mProgressDilog != null) {
                mProgressDilog.dissmissProgressDilog();
            }
            mProgressDilog.showProgressDilog(null);
            OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.RTIMEOUT).readTimeOut(Config.RTIMEOUT)
                    .writeTimeOut(Config.RTIMEOUT)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            IOUtils.log(getApplicationContext(), "send mob Token onError");
                            IOUtils.ChangeIP(106);

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            IOUtils.log(getApplicationContext(), "Mob:" + response);
                            // logTime is not stamped by this method, so the 3-second check
                            // measures from the previous request that did stamp it.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 10 from the device list clears the address so the next display fetches it
        // for the selected device.
        if (requestCode == 1001) {
            Log.i(tag, "DeviceListActivity return");
            if (resultCode == 10) {
                this.addrStatus = "";
            }
        }
    }

    private void startChatActivity() {

        Intent intent = new Intent(mContext, ChatActivity.class);
        startActivityWithAnim(intent);

    }

    private void startMoreActivity() {
        Intent intent = new Intent(mContext, MoreActivity.class);
        startActivityWithAnim(intent);
    }

    private void startMineActivity() {
        Intent intent = new Intent(mContext, MineActivity.class);
        // Started with request code 1002.
        startForResultActivityWithAnim(intent, 1002);
    }

    private void startOrbitActivity() {
        Intent intent = new Intent(mContext, OrbitActivity.class);
        startActivityWithAnim(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_locate_gmap;
    }

    @Override
    public void initListener() {

    }

    /**
     * Assumes googleMap is set; onMapReady calls it only after storing the map.
     */
    private void moveMapCamera(LatLng carLatLng) {
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(carLatLng, zoom));
    }

    /**
     * On a device switch the old address is cleared and the camera jumps to the new device's raw
     * coordinates at zoom, before any regional conversion.
     */
    @Override
    protected void onChangeOfDevice() {
        super.onChangeOfDevice();
        addrStatus = "";
        if (device != null) {
            glat = device.latitude_google;
            glon = device.longitude_google;
            if (glat != null && glon != null) {
                LatLng latLng = new LatLng(glat, glon);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
            }

        }
    }

    /**
     * Asks for a fresh address when online; demo mode shows a notice instead.
     */
    private void httpAddress() {
        if (NetworkUtils.isAvailable()) {
            if (!MelviDorApplication.demo) {
                ToastUtils.showShort(R.string.refreshing_rf);
                SubmitAddr();
            } else
                Toast.makeText(mContext, UIUtils.getString(R.string.demo_ns), Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(mContext, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Draws the cached device first, then fetches fresh data; expired subscriptions and offline
     * phones do neither.
     */
    @Override
    protected void httpWatchPosition() {
        super.httpWatchPosition();
        try {
            if (device.stop >= 0) {
                if (isNetworkConnected(mContext)) {
                    Disp(1);
                    refreshData(1);
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends the failing geocoder response, prefixed with "GG " and URL-encoded, to the server
     * error log; the result is only logged.
     */
    private void ErrorLog(String res) {
        String url = Config.SERVER_URL + "api_errlog.php?imei=" + device.imei + "&msg=" + Uri.encode("GG " + res) + "&tm=" + com.melvidor.gps365.util.MapUtil.getzone(mContext);
        IOUtils.log(mContext, url);

        OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT)
                .writeTimeOut(Config.TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        IOUtils.ChangeIP(6);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        IOUtils.log(mContext, response);
                    }
                });

    }

}
