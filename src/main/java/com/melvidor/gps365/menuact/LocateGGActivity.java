/*
 * Shows the selected tracker on a Google map and keeps its status current. The device record comes
 * from MelviDorApplication.currentDevice. GetNewData refreshes it over HTTP, and Disp turns it
 * into status strings, a single marker and, through GG_ADDR, a reverse-geocoded address that
 * showPopup draws in a floating window. Three Handler timers drive refreshing: rupdateTimer polls
 * every refreshTime seconds, updateTimer1 runs six-second rounds after a manual locate request,
 * and upTimer re-fetches once for offline or no-data devices. The phone's own position is tracked
 * through a GoogleApiClient built in onMapReady and connected only while NotOpenLoc is false. The
 * lifecycle methods cancel the timers, the receiver and the location updates, so later callbacks
 * do not work against a paused screen.
 */
package com.melvidor.gps365.menuact;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.android.pushservice.PushManager;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MyLocationData;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.melvidor.gps365.Constants;
import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.health.HealthActivity;
import com.melvidor.gps365.MelviDorApplication;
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
import com.melvidor.gps365.util.ActivityCollector;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the location client callbacks so that connect() leads to onConnected, which starts
 * fused location updates delivered to onLocationChanged. onMapReady hands over the GoogleMap that
 * every drawing method here depends on; until it arrives googleMap is null.
 */
public class LocateGGActivity extends BaseActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener, OnMapReadyCallback {

    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.earth)
    ImageButton EARTH;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvSec)
    TextView tvSec;

    @BindView(R.id.des)
    LinearLayout des;

    @BindView(R.id.layoutGoogleMap)
    RelativeLayout layoutGoogleMap;
    /**
     * Set true in onResume and cleared at the end of Disp or when upTimer runs. While it is true,
     * an offline or no-data result in Disp posts upTimer, so only the first display after a resume
     * can queue that one-shot re-fetch.
     */
    private boolean onresumestart = false;
    /**
     * Becomes true when updateTimer fires one second after onCreate.
     */
    private boolean start = false;
    int err = 0;
    /**
     * Age limit in whole days for files in the log directory; chkfile deletes a file once its age
     * in days is greater than this value.
     */
    private int advdate = 5;
    PopupWindow popup = null;
    /**
     * Whether the status popup should be visible. Marker, info-window and map taps flip it, and
     * every place that would call showPopup checks it first, so a popup the user closed stays
     * closed across refreshes.
     */
    Boolean pop = true;
    /**
     * Battery percent parsed from device.bat in Disp; it becomes 0 when that text is not a number,
     * and a negative value hides the percentage text and the battery icon.
     */
    private int IBat = 100;
    /**
     * Marker style copied from device.marker in Disp: 0 to 10 select a built-in drawable, and any
     * other value uses a per-device image file named after the IMEI.
     */
    private int iMarker;
    /**
     * Fix type from the third field of the GPS string: 1 is GPS, 2 is LBS, 3 is WIFI, and 0 is
     * handled like LBS in the status switches.
     */
    private int iIcon;
    /**
     * Zoom level used for the first camera move after flag is set and by moveMapCamera.
     */
    private int zoom = 17;
    private LocationRequest mLocationRequest;
    private DeviceInfo device;
    /**
     * second counts a manual-locate round down from 6 and is put back to 6 whenever no countdown
     * runs, which is how reqloc detects that none is active. times counts completed rounds, and
     * the countdown stops once it reaches 10.
     */
    private int second = 6, times = 0;

    public static boolean uploc;
    /**
     * Fine and coarse location permissions, requested together with request code 12 by the locate
     * button; onRequestPermissionsResult handles that code.
     */
    private static String[] PERMISSIONS_STORAGE = {"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};
    private Animation animation;
    private AlertDialog dialog;
    private EditText etTime;
    private boolean isRefresh;
    private GoogleApiClient mGoogleApiClient;
    private String speed = "";
    private String degree = "";
    private String kmStatus = "";
    private String altStatus = "";
    private String onStatus = "";
    private String tempStatus = "";
    private String batStatus = "";
    private String timeStatus = "";
    private String commStatus = "";
    private String latlngStatus = "";
    private String lastaddr = "";
    /**
     * The single device marker on the Google map; Disp removes it before adding a new one, so at
     * most one device marker exists at a time.
     */
    private Marker mGoogleMarker = null;
    private com.baidu.mapapi.map.Marker mBaiduBmarker = null;
    /**
     * Online colour code set by Disp: 0 is online with speed "0" (red text), 1 is online with any
     * other speed (green), 2 is offline and 3 is no data (both grey).
     */
    private int online = 0;
    private Boolean mRequestingLocationUpdates = false;
    /**
     * Set once the reverse-geocoding service rejects a request or returns no address. After that
     * GG_ADDR skips the ten per-digit keys and picks one of keys 11 to 14 by the last IMEI digit
     * modulo 4.
     */
    private Boolean hereerr = false;
    /**
     * Set when a geocoder reply reports an invalid key.
     */
    private boolean ggaddrerr = false;
    /**
     * True asks Disp to zoom as well as pan when it next places the marker; Disp clears it after
     * that first zoom, and the locate button and permission result set it again.
     */
    private Boolean flag = true;

    String timestatus;
    String gpstatus;
    String commtimetatus;
    String gpstimetatus;
    String addresstatus;
    private String addrStatus = "";

    public LocateGGActivity() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 12, the locate button's own permission request, is handled here; every
        // other code is passed to the superclass.
        switch (requestCode) {
            case 12:
                // An empty result array means the request was cancelled, so nothing changes.
                if (grantResults.length == 0) {
                    break;
                }
                // On a grant this repeats what the locate button does after its own permission
                // check: it dismisses the popup, offers GPS settings if GPS is off, and toggles
                // phone-location tracking.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (popup != null && popup.isShowing()) {
                        popup.dismiss();
                    }
                    openGPSSettings();
                    flag = true;
                    // NotOpenLoc true means tracking is off, so init() connects the client and
                    // onConnected starts updates. Otherwise updates are removed, the client is
                    // disconnected, the map is cleared, and the device is redrawn from cached data
                    // and refreshed from the server.
                    if (NotOpenLoc) {
                        init();
                        NotOpenLoc = false;
                    } else {
                        locfrist = true;
                        try {
                            stopLocationUpdates();
                            mGoogleApiClient.disconnect();

                            // Clearing removes any drawing left by phone tracking; Disp then adds
                            // the device marker back from the cached record.
                            googleMap.clear();
                            Disp(33);
                            try {
                                if (isNetworkConnected(this)) {
                                    refreshData(32);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                        }
                        // Flipping the flag back means the next press starts tracking again.
                        NotOpenLoc = true;
                    }
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.denied),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views are bound before the device checks, and the map is requested
        // before the timers start. A failure in the device block returns early, and the later
        // lifecycle methods then find BtnLoc still null.
        super.onCreate(savedInstanceState);

        IOUtils.log(this, "locateGG onCreate");

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.locategg);
        ButterKnife.bind(this);

        try {
            device = MelviDorApplication.currentDevice;
            // Demo mode is on when the IMEI equals the fixed demo IMEI compared here. Demo mode
            // blocks address submission from the popup and token upload in onResume.
            if(device.imei == "200000000000001" || device.imei.equals("200000000000001")) {
                MelviDorApplication.demo = true;
            } else {
                MelviDorApplication.demo = false;
            }
            // A negative stop counts as expired, and the toast adds a renewal prompt; values from
            // 0 to 14 only show the expiry date as a warning.
            if (device.stop < 0) {
                Toast.makeText(getApplicationContext(), device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp + "\n" + UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT)
                        .show();
            } else if (device.stop <= 14) {
                Toast.makeText(getApplicationContext(), device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            return;
        }

        // The progress dialog is shared by every network callback here; it starts hidden, and each
        // callback dismisses it when it finishes.
        mProgressDilog = new MProgressDilog(this);
        if (mProgressDilog != null) {
            mProgressDilog.dissmissProgressDilog();
        }

        BtnLoc = (ImageView) findViewById(R.id.BtnLoc);
        try {
            // These credentials are reused to build the GetNewData, sendtoken and sendMob URLs.
            userName = preferenceUtil.getString("userName");
            passWord = preferenceUtil.getString("passWord");
            login_mode = preferenceUtil.getInt(Config.ZX_LOGIN_MODE);
            tvvTitle = (TextView) findViewById(R.id.tvvTitle);

            // An alpha of 110 out of 255 makes the bar background partly see-through over the map.
            des.getBackground().setAlpha(110);

        } catch (Exception e) {
        }

        try {
            tvvTitle.setText(device.name);
        } catch (Exception e) {
        }

        try {
            // A GPS string shorter than ten characters, or a missing one, cannot hold a usable
            // fix, so the user is sent to pick a device; that screen returns with request code
            // 1001.
            if (device.gps.length() < 10) {
                startDeviceListActivity();
            }
        } catch (Exception e) {
            startDeviceListActivity();
        }

        try {
            // If Google maps cannot be set up, the stored map type is switched to 4 and the app
            // restarts at the welcome screen; this screen finishes and returns at once.
            initMap();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.map_cannot_use), Toast.LENGTH_SHORT)
                    .show();
            Config.mapType = 4;
            preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
            startActivityWithAnim(new Intent(this, WelcomeActivity.class));
            this.finish();
            return;
        }

        try {
            initOritationListener();
        } catch (Exception e) {
        }
        // Device models whose code contains C or L keep the screen awake while this screen is
        // open.
        if (device.device.contains("C") || device.device.contains("L")) {
            try {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {
            }
        }
        // One second later updateTimer sets start to true and removes itself.
        handler.postDelayed(updateTimer, 1000); // 打开定时器，执行操作
        // A device with a blank name must be named first, so the naming screen opens and this one
        // finishes.
        if (device.name.trim().length() == 0) {
            startActivityWithAnim(new Intent(this, CustomNameActivity.class));
            this.finish();
            Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.input_error), Toast.LENGTH_SHORT)
                    .show();
        }
        chkfile();
    }

    /**
     * Opens the system location settings only when the GPS provider is off; with GPS on it returns
     * and nothing happens.
     */
    private void openGPSSettings() {
        LocationManager alm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        if (alm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
    }

    private void chkfile() {
        try {
            String logpath = IOUtils.DataLoc(this, "log");
            File logpathfile = new File(logpath);
            // listFiles returns null when the directory is missing; the loop then throws, and the
            // outer catch ends the method quietly.
            File[] files = logpathfile.listFiles();

            // remove log files older than advdate days
            for (File f : files) {
                // Age is counted in whole days by integer division. A file last changed 5 days 20
                // hours ago gives 5, which is not more than advdate, so it stays; at 6 days it is
                // deleted.
                if ((System.currentTimeMillis() - f.lastModified()) / 1000 / 60 / 60 / 24 > advdate) {
                    f.delete();
                }
            }

            if (isNetworkConnected(this)) {
                String adv = "";
                String downfileadv = "";

                if (Config.LANG.equals("chs") || Config.LANG.equals("chi")) {
                    adv = IOUtils.DataLoc(this, "chat") + "/" + Config.ADV1;
                    downfileadv = Config.ADV1;
                } else {
                    adv = IOUtils.DataLoc(this, "chat") + "/" + Config.ADV1.replace(".jpg", "e.jpg");
                    downfileadv = Config.ADV1.replace(".jpg", "e.jpg");
                }

                File adv1 = new File(adv.replace(".jpg", ".adv"));
                adv1.exists();

                if (Config.LANG.equals("chs") || Config.LANG.equals("chi")) {
                    adv = IOUtils.DataLoc(this, "chat") + "/" + Config.ADV2;
                    downfileadv = Config.ADV2;
                } else {
                    adv = IOUtils.DataLoc(this, "chat") + "/" + Config.ADV2.replace(".jpg", "e.jpg");
                    downfileadv = Config.ADV2.replace(".jpg", "e.jpg");
                }

                adv1 = new File(adv.replace(".jpg", ".adv"));
                adv1.exists();

                if (Config.LANG.equals("chs") || Config.LANG.equals("chi")) {
                    adv = IOUtils.DataLoc(this, "chat") + "/" + Config.ADV3;
                    downfileadv = Config.ADV3;
                } else {
                    adv = IOUtils.DataLoc(this, "chat") + "/" + Config.ADV3.replace(".jpg", "e.jpg");
                    downfileadv = Config.ADV3.replace(".jpg", "e.jpg");
                }

                adv1 = new File(adv.replace(".jpg", ".adv"));
                adv1.exists();
            }
        } catch (Exception e) {
        }
    }

    /**
     * One ButterKnife handler serves every bound id. Paired ids such as btnMSG and tvMSG share a
     * case, so an icon and its label act alike.
     */
    @OnClick({R.id.BtnLoc, R.id.tvvTitle,
            R.id.earth,
            R.id.street,
            R.id.btnNAVI,
            R.id.btnROUTE, R.id.tvROUTE,
            R.id.btnMSG, R.id.tvMSG,
            R.id.btnMORE, R.id.tvMORE,
            R.id.BtnSWX,
            R.id.btnSET, R.id.tvSET,
            R.id.ivDeviceList,
            R.id.ivRefresh,
            R.id.btnBack,
            R.id.tvAdd
    })
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            // Back only closes this screen; the add-device case opens AddDeviceActivity and also
            // finishes.
            case R.id.btnBack:
                LocateGGActivity.this.finish();
                break;
            case R.id.tvAdd:
                intent = new Intent(this, AddDeviceActivity.class);
                LocateGGActivity.this.startActivityWithAnim(intent);
                LocateGGActivity.this.finish();
                break;
            case R.id.ivDeviceList:
                // In agent mode a username starting with "@*" still gets the normal device list;
                // other agents get the agent device list, and this screen closes.
                if (Config.agent) {
                    if (userName.startsWith("@*")) {
                        startDeviceListActivity();
                    } else {
                        startActivityWithAnim(new Intent(this, Agent_DeviceListActivity.class));
                        LocateGGActivity.this.finish();
                    }
                } else {
                    startDeviceListActivity();
                }
                break;
            case R.id.BtnLoc:
                // Without fine location permission, both permissions are requested and the press
                // ends here; the flow continues in onRequestPermissionsResult with code 12.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 12);
                    return;
                }

                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }

                openGPSSettings();
                flag = true;
                // This toggle matches the one in onRequestPermissionsResult. When tracking is off,
                // init() starts it; when it is on, it is stopped, and the device view is redrawn
                // and then refreshed with GetNewData(16).
                if (NotOpenLoc) {
                    init();
                    NotOpenLoc = false;
                } else {
                    locfrist = true;
                    try {
                        stopLocationUpdates();
                        mGoogleApiClient.disconnect();
                        googleMap.clear();
                        Disp(7);
                        try {
                            if (isNetworkConnected(this)) {
                                GetNewData(16);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                    }
                    NotOpenLoc = true;
                }
                break;
            case R.id.BtnSWX:
                try {
                    // The expiry gate is repeated for share, chat, more and refresh. An expired
                    // device (stop below 0), or an exception while reading it, ends the case after
                    // the toast.
                    device = MelviDorApplication.currentDevice;
                    if (device.stop < 0) {
                        Toast.makeText(getApplicationContext(), device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp + "\n" + UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT)
                                .show();
                        break;
                    } else if (device.stop <= 14) {
                        Toast.makeText(getApplicationContext(), device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp, Toast.LENGTH_SHORT)
                                .show();
                    }
                } catch (Exception e) {
                    break;
                }

                try {
                    glat = device.latitude_google;
                    glon = device.longitude_google;

                    // Points outside China are used as stored. Inside China, a CN device whose
                    // icon is 1 goes through MapUtil.GPS_GJ, and an HK device whose icon is not 1
                    // goes through MapUtil.GJ_GPS; both return "lat,lon" text that is split and
                    // parsed back. Every other case is left unchanged.
                    if (MapUtil.outOfChina(glat, glon)) {
                    } else {
                        if (device.loc.equals("CN") || device.loc.equals("HK")) {
                            if (device.loc.equals("HK") && device.icon != 1) {
                                String[] strlatlon = MapUtil.GJ_GPS(glat, glon).split(",");
                                glat = Double.valueOf(strlatlon[0]);
                                glon = Double.valueOf(strlatlon[1]);
                            } else if (device.loc.equals("CN") && device.icon == 1) {
                                String[] strlatlon = MapUtil.GPS_GJ(glat, glon).split(",");
                                glat = Double.valueOf(strlatlon[0]);
                                glon = Double.valueOf(strlatlon[1]);
                            }
                        }
                    }
                    Objects.toString(glat);
                    Objects.toString(glon);
                    // The shared text carries the IMEI, last fix time, speed line, address and a
                    // maps query URL built from the adjusted coordinates, so the link points where
                    // the marker is drawn.
                    String uri = "http://maps.google.com/maps?q=" + glat + "," + glon;
                    Intent i = new Intent(android.content.Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, UIUtils.getString(R.string.loc_share));
                    i.putExtra(Intent.EXTRA_TITLE, UIUtils.getString(R.string.loc_share));
                    i.putExtra(Intent.EXTRA_TEXT, "IMEI " + device.imei + "\n" + UIUtils.getString(R.string.ic_menu_gps)
                            + UIUtils.getString(R.string.time) + " " + timeStatus + "\n" + UIUtils.getString(R.string.ic_menu_gps)
                            + " " + kmStatus.trim() + "\n" + addrStatus.trim() + "\n" + uri);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(Intent.createChooser(i, UIUtils.getString(R.string.loc_share)));
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.openfailed), Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case R.id.btnMSG:
            case R.id.tvMSG:
                try {
                    device = MelviDorApplication.currentDevice;
                    if (device.stop < 0) {
                        Toast.makeText(this, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp + "\n" + UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT)
                                .show();
                        break;
                    } else if (device.stop <= 14) {
                        Toast.makeText(this, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    break;
                }

                // Chat and more open without finishing this screen, so returning shows the map
                // again.
                startChatActivity();
                break;
            case R.id.btnMORE:
            case R.id.tvMORE:
                try {
                    device = MelviDorApplication.currentDevice;
                    if (device.stop < 0) {
                        Toast.makeText(this, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp + "\n" + UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT)
                                .show();
                        break;
                    } else if (device.stop <= 14) {
                        Toast.makeText(this, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    break;
                }

                startMoreActivity();
                break;
            case R.id.btnROUTE:
            case R.id.tvROUTE:
                // Route and settings have no expiry gate; settings returns with request code 1002.
                startOrbitActivity();
                break;
            case R.id.btnSET:
            case R.id.tvSET:
                startMineActivity();
                break;
            case R.id.tvvTitle:
                // The detail screen gets the extra bannerurl "1", and this screen finishes.
                intent = new Intent(this, DeviceDetail.class);
                intent.putExtra("bannerurl", "1");
                startActivityWithAnim(intent);
                LocateGGActivity.this.finish();
                break;
            case R.id.earth:
                if (googleMap != null) {
                    // Switches between normal and satellite map types and swaps the button image
                    // to match; onMapReady applies isNormalMapType again when a map arrives.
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
            case R.id.ivRefresh:
                try {
                    device = MelviDorApplication.currentDevice;
                    if (device.stop < 0) {
                        Toast.makeText(getApplicationContext(), device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp + "\n" + UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT)
                                .show();
                        break;
                    } else if (device.stop <= 14) {
                        Toast.makeText(getApplicationContext(), device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    break;
                }

                // Action "1" is sent to the server as the t parameter of the locate request.
                reqloc("1");
                break;
            case R.id.btnNAVI:
                try {
                    // glat and glon hold the position last adjusted by Disp or the share case, so
                    // navigation heads to the device's drawn position. Starting the maps app by
                    // explicit class fails when it is not installed, and the catch then opens a
                    // store page if Play services are available, or another download page if not.
                    String Navi = "http://maps.google.com/maps?daddr=" + glat + "," + glon + "&avoid=highway&language="
                            + Locale.getDefault().getLanguage();
                    Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(Navi));
                    it.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    startActivity(it);
                } catch (Exception e) {
                    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(LocateGGActivity.this) == ConnectionResult.SUCCESS) {
                        Uri uri = Uri.parse("market://details?id=com.google.android.apps.maps");
                        Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent1);
                    } else {
                        Uri uri = Uri.parse("https://shouji.baidu.com/software/26049519.html");
                        Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent1);
                    }
                }
                break;
            case R.id.street:
                try {
                    // Street view uses the same coordinates and the same fallback as navigation,
                    // after a failure toast.
                    Uri gmmIntentUri = Uri.parse("google.streetview:cbll=" + glat + "," + glon);
                    Intent mapIntent = new Intent();
                    mapIntent.setAction(Intent.ACTION_VIEW);
                    mapIntent.setData(gmmIntentUri);
                    startActivity(mapIntent);
                } catch (Exception e) {
                    Toast.makeText(this, UIUtils.getString(R.string.openfailed), Toast.LENGTH_SHORT).show();
                    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(LocateGGActivity.this) == ConnectionResult.SUCCESS) {
                        Uri uri = Uri.parse("market://details?id=com.google.android.apps.maps");
                        Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent1);
                    } else {
                        Uri uri = Uri.parse("https://shouji.baidu.com/software/26049519.html");
                        Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent1);
                    }
                }
                break;
        }
    }

    private void reqloc(String action) {
        // A locate request starts only with a network, an enabled refresh button and second equal
        // to 6. Disp disables the button for offline devices except models starting with 818, and
        // a second of 6 means no countdown is running. Setting times to 1 gives nine six-second
        // rounds, about 54 seconds, before updateTimer1 stops.
        if (isNetworkConnected(this)) {
            try {
                if (ivRefresh.isEnabled()) {
                    if (second == 6) {
                        times = 1;
                        // The server command goes out first, then GetNewData(8) fetches the
                        // current record, so the screen updates even before the device answers.
                        requestNetData(action);
                        try {
                            GetNewData(8);
                        } catch (Exception e) {
                        }

                        animation = AnimationUtils.loadAnimation(this, R.anim.img_animation);
                        LinearInterpolator lir = new LinearInterpolator();
                        animation.setInterpolator(lir);
                        ivRefresh.startAnimation(animation);
                        second = 6;
                        tvSec.setText("");
                        tvSec.setVisibility(View.VISIBLE);

                        // Removing before posting keeps a single countdown chain, since
                        // updateTimer1 posts itself again every second.
                        handler1.removeCallbacks(updateTimer1);
                        handler1.postDelayed(updateTimer1, 1000); // 打开定时器，执行操作
                    }
                }
            } catch (Exception e) {
            }
        } else {
            Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
        }
    }

    private void initOritationListener() {
        // The orientation listener only stores the heading in mXDirection; onStart and onStop
        // start and stop it.
        myOrientationListener = new MyOrientationListener(getApplicationContext());
        myOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {

            @Override
            public void onOrientationChanged(float x) {
                mXDirection = (int) x;

            }

        });

    }

    private void initMap() {
        try {
            // The fragment is looked up and cast to MapFragment; a missing or differently typed
            // fragment throws. getMapAsync delivers the map later to onMapReady.
            googleMapFragment = getFragmentManager().findFragmentById(R.id.googleMapFragment);
            MapFragment mapFragment = ((MapFragment) googleMapFragment);
            mapFragment.getMapAsync(this);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.map_cannot_use),
                    Toast.LENGTH_SHORT).show();
            // Map type 4 is stored as the fallback, and the app restarts at the welcome screen,
            // the same path used by onCreate and onMapReady.
            Config.mapType = 4;
            preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
            IOUtils.log(getApplicationContext(), "loc WelcomeActivity.class 1");
            startActivityWithAnim(new Intent(this, WelcomeActivity.class));
            this.finish();
            return;
        }

        layoutGoogleMap.setVisibility(View.VISIBLE);
    }

    private void requestNetData(String action) {
        // Only non-expired devices with a 15-character current IMEI get a locate command; tm
        // carries the zone text from MapUtil.getzone.
        if (device.stop >= 0 && MelviDorApplication.currentImei.length() == 15) {
            String url = Config.SERVER_URL + "api_loc.php?imei=" + MelviDorApplication.currentImei + "&t=" + action
                    + "&tm=" + MapUtil.getzone(this);
            IOUtils.log(getApplicationContext(), url);
            OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Any network error shows the refresh icon and hides the countdown
                            // text; updateTimer1 sees the hidden text on its next tick and ends
                            // the countdown.
                            IOUtils.ChangeIP(22);
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            ivRefresh.setVisibility(View.VISIBLE);
                            tvSec.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            IOUtils.log(getApplicationContext(), response);
                            try {
                                // A reply whose result field is not "Y", or one that is not JSON,
                                // ends the countdown the same way as a network error.
                                if (!"Y".equals(new JSONObject(response).getString("result"))) {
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
    }

    @Override
    protected void onDestroy() {
        // Clean-up mirrors onPause: countdown and polling timers are cancelled, the popup is
        // closed, phone tracking is stopped and the receiver is unregistered. upTimer is removed
        // in onPause, which runs before onDestroy.
        IOUtils.log(this, "locgg onDestroy");
        isForeground = false;
        try {
            handler1.removeCallbacks(updateTimer1);
            handler2.removeCallbacks(rupdateTimer);
        } catch (Exception e) {
        }
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        layoutGoogleMap = null;
        // Tracking is stopped only when it is on, and removeLocationUpdates is called only on a
        // connected client.
        if (NotOpenLoc == false) {
            NotOpenLoc = true;
            if (mGoogleApiClient.isConnected()) {
                stopLocationUpdates();
            }
        }
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
        } catch (Exception e) {
        }
        // The countdown state is reset so nothing in it survives into a new instance's display.
        second = 6;
        ivRefresh.setVisibility(View.VISIBLE);
        tvSec.setVisibility(View.INVISIBLE);
        tvSec.setText("");
        super.onDestroy();
    }

    private String passWord;
    private String userName;
    private int login_mode;

    private boolean isNormalMapType = true;

    @Override
    protected void onResume() {
        super.onResume();
        // isForeground is public and static, so other code can tell whether this screen is
        // showing; onPause and onDestroy clear it.
        isForeground = true;
        onresumestart = true;

        // A fresh receiver is registered on every resume for screen-off only, and onPause
        // unregisters it, so two are never registered at once.
        receiver = new ScreenStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        RegisterReceiverHelper.registerReceiver(mContext, receiver, filter);

        try {
            device = MelviDorApplication.currentDevice;
        } catch (Exception e) {
            return;
        }

        try {
            // Same device check as onCreate: no usable GPS string sends the user to the device
            // list.
            if (device.gps.length() < 10) {
                startDeviceListActivity();
            }
        } catch (Exception e) {
            startDeviceListActivity();
        }

        try {
            // A stored notification text that starts with "500," or "501," names an IMEI after the
            // prefix. That device becomes current, the chat preference is set to "1" or "2", and
            // the chat screen opens; only the 500 case also finishes this screen.
            String content = IOUtils.readFileString(this);
            if (content.length() > 4) {
                if (content.startsWith("500,")) {
                    String strnotimei = content.replace("500,", "");
                    preferenceUtil.putString("notimei", strnotimei);
                    MelviDorApplication.getSharedPreferenceUtil().putString("chat", "1");
                    String imei = preferenceUtil.getString("notimei");
                    MelviDorApplication.getSelDevice(imei, true);

                    preferenceUtil.putString("preimei", imei);

                    MelviDorApplication.initData(imei);
                    startActivityWithAnim(new Intent(this, ChatActivity.class));
                    this.finish();
                } else if (content.startsWith("501,")) {

                    String strnotimei = content.replace("501,", "");
                    preferenceUtil.putString("notimei", strnotimei);
                    MelviDorApplication.getSharedPreferenceUtil().putString("chat", "2");
                    String imei = preferenceUtil.getString("notimei");
                    MelviDorApplication.getSelDevice(imei, true);
                    preferenceUtil.putString("preimei", imei);
                    MelviDorApplication.initData(imei); // 读取设备
                    startChatActivity();
                }
            }
        } catch (Exception e) {

        }

        try {
            userName = preferenceUtil.getString("userName");
            passWord = preferenceUtil.getString("passWord");
            login_mode = preferenceUtil.getInt(Config.ZX_LOGIN_MODE);

            street = ((ImageView) findViewById(R.id.street));

            des.getBackground().setAlpha(110);

        } catch (Exception e) {
        }

        street.setVisibility(View.VISIBLE);

        // BtnLoc is still null when onCreate returned early, and the rest of the resume work needs
        // a set-up screen.
        if (BtnLoc == null) {
            return;
        }
        // The phone-location button is hidden on each resume.
        BtnLoc.setVisibility(View.INVISIBLE);
        // An expired device stops here, after the toast, with no refresh and no token upload.
        if (device.stop < 0) {
            Toast.makeText(getApplicationContext(), device.name + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp + "\n" + UIUtils.getString(R.string.renew),
                    Toast.LENGTH_SHORT).show();
            return;
        } else if (device.stop <= 14) {
            Toast.makeText(getApplicationContext(), device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp, Toast.LENGTH_SHORT)
                    .show();
        }

        try {
            tvvTitle.setText(device.name);
            Config.NAME = device.name;
        } catch (Exception e) {
        }
        if (device.device.contains("C") || device.device.contains("L")) {
            try {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {
            }
        }
        if (isNetworkConnected(this)) {
            try {
                // The registered name has dashes and spaces removed, so "ab-1 2" becomes "ab12".
                // The token goes out at most once per 86400 seconds (one day) since
                // Config.tokentime, only for non-demo accounts whose push channel id is longer
                // than 10 characters.
                String data = preferenceUtil.getString(Config.ZX_REGU_NAME);
                data = data.trim().replace("-", "").replace(" ", "");
                // 不是demo账号，
                if (MelviDorApplication.demo == false && (System.currentTimeMillis() - Config.tokentime) / 1000 > 86400 && MelviDorApplication.channelId.length() > 10) {
                    sendtoken(data);
                }
            } catch (Exception e) {
            }
        }

        try {
            if (device.stop >= 0 && isNetworkConnected(this)) {
                // Draws the cached record at once; then refreshData sets the polling interval and
                // fetches fresh data.
                Disp(1);
                refreshData(1);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        // The receiver is unregistered first; a receiver that was never registered throws, and the
        // catch ignores that.
        super.onPause();
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
        } catch (Exception e) {
        }
        isForeground = false;
        // Phone tracking is stopped when it is on, so it is off again after any resume, and the
        // button toggle starts from off.
        if (NotOpenLoc == false) {
            NotOpenLoc = true;
            if (mGoogleApiClient.isConnected()) {
                stopLocationUpdates();
            }
        }
        try {
            // All three delayed timers are cancelled, including upTimer, so no fetch runs while
            // the screen is in the background.
            handler1.removeCallbacks(updateTimer1);
            handler2.removeCallbacks(rupdateTimer);
            handler.removeCallbacks(upTimer);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Resetting second to 6 lets reqloc start a new countdown after the next resume.
        second = 6;
        ivRefresh.setVisibility(View.VISIBLE);
        tvSec.setVisibility(View.INVISIBLE);
        tvSec.setText("");
    }

    public static String getCurrentTimeZone() {
        // Uses the zone's raw offset, which leaves out daylight saving; a zone at UTC+8 gives
        // "GMT+08:00".
        TimeZone tz = TimeZone.getDefault();
        return createGmtOffsetString(true, true, tz.getRawOffset());
    }

    /**
     * Builds a zone offset text from milliseconds. For example -16200000 ms gives -270 minutes,
     * sign '-', 4 hours and 30 minutes, so "GMT-04:30" with both flags set or "-0430" with both
     * off.
     */
    public static String createGmtOffsetString(boolean includeGmt, boolean includeMinuteSeparator, int offsetMillis) {
        // Integer division drops leftover seconds, and the sign is taken from the minutes, so
        // offsets are always written with a non-negative magnitude.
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
     * Left-pads value with zeros to count digits: 5 with count 2 gives "05". Longer numbers are
     * appended unchanged, so 123 with count 2 stays "123".
     */
    private static void appendNumber(StringBuilder builder, int count, int value) {
        String string = Integer.toString(value);
        for (int i = 0; i < count - string.length(); i++) {
            builder.append('0');
        }
        builder.append(string);
    }

    /**
     * Pads or cuts Data to sLen characters. sType 1 adds zeros on the left: "7" with length 2
     * gives "07". sType 2 moves a leading minus aside, adds zeros on the right, then puts the
     * minus back: "-1.5" with length 5 gives "-1.500". Any result longer than sLen is cut from the
     * right, whatever the type, so "12345" with length 3 gives "123".
     */
    public static String NDIG(String Data, int sLen, int sType) {
        String tmp_num = "";
        String tmp_minus = "";

        try {
            if (Data.startsWith("-") && sType == 2) {
                Data = Data.substring(1);
                tmp_minus = "-";
            }

            int data_len = Data.length();
            for (int i = data_len; i < sLen; i++) {
                if (sType == 1) {
                    tmp_num = "0";
                    Data = tmp_num + Data;
                } else if (sType == 2) {
                    tmp_num = "0";
                    Data = Data + tmp_num;
                }
            }

            data_len = Data.length();
            if (data_len > sLen) {
                Data = Data.substring(0, sLen);
            }

            if (sType == 2) {
                Data = tmp_minus + Data;
            }
        } catch (Exception e) {
        }

        return Data;
    }


    /**
     * Returns the current time as "yyyy-MM-dd HH:mm:ss" with zero-padded fields.
     * TimeZone.getTimeZone returns GMT for an ID it does not recognise, so the calendar reports
     * GMT time.
     */
    public static String gtime() {
        Calendar timer;
        String tmp_str1 = null;
        timer = new GregorianCalendar();
        try {
            timer.setTimeZone(TimeZone.getTimeZone("TIME_ZONE_GREENWICH"));
            tmp_str1 = String.valueOf(timer.get(Calendar.YEAR));
            tmp_str1 = NDIG(tmp_str1, 4, 1) + "-";
            // Calendar.MONTH starts at 0, hence the +1 before padding.
            tmp_str1 = tmp_str1 + NDIG(String.valueOf(timer.get(Calendar.MONTH) + 1), 2, 1) + "-";
            tmp_str1 = tmp_str1 + NDIG(String.valueOf(timer.get(Calendar.DATE)), 2, 1) + " ";
            tmp_str1 = tmp_str1 + NDIG(String.valueOf(timer.get(Calendar.HOUR_OF_DAY)), 2, 1) + ":";
            tmp_str1 = tmp_str1 + NDIG(String.valueOf(timer.get(Calendar.MINUTE)), 2, 1) + ":";
            tmp_str1 = tmp_str1 + NDIG(String.valueOf(timer.get(Calendar.SECOND)), 2, 1);
        } catch (Exception e) {
        }
        return tmp_str1;
    }

    /**
     * Same format as gtime, but in the device's default time zone.
     */
    public static String gctime() {
        Calendar timer;

        String tmp_str1 = null;
        timer = new GregorianCalendar();
        try {
            tmp_str1 = NDIG(String.valueOf(timer.get(Calendar.YEAR)), 4, 1) + "-";
            tmp_str1 = tmp_str1 + NDIG(String.valueOf(timer.get(Calendar.MONTH) + 1), 2, 1) + "-";
            tmp_str1 = tmp_str1 + NDIG(String.valueOf(timer.get(Calendar.DATE)), 2, 1) + " ";
            tmp_str1 = tmp_str1 + NDIG(String.valueOf(timer.get(Calendar.HOUR_OF_DAY)), 2, 1) + ":";
            tmp_str1 = tmp_str1 + NDIG(String.valueOf(timer.get(Calendar.MINUTE)), 2, 1) + ":";
            tmp_str1 = tmp_str1 + NDIG(String.valueOf(timer.get(Calendar.SECOND)), 2, 1);
        } catch (Exception e) {
        }
        return tmp_str1;
    }

    /**
     * File uploaded by SubmitPicTask; its name is taken from the part of the path after "/sent/".
     */
    File nfile;
    private boolean locfrist = true;
    private boolean nodata = false;

    private int ilevel = 0;
    private int mXDirection;
    private int alt = 0;

    /**
     * Seconds between background polls, set by refreshData and used by rupdateTimer and
     * updateTimer1 when they post rupdateTimer.
     */
    private int refreshTime = 60;

    private MyLocationData locationData;
    private BaiduMap baiduMap;

    private GoogleMap googleMap;
    private Fragment googleMapFragment;
    private ImageView street;

    private MyOrientationListener myOrientationListener;

    /**
     * Satellite count text from the second GPS field, "0" until the first Disp. Several places
     * parse it with Integer.valueOf, so a non-numeric value makes those blocks throw into their
     * catch.
     */
    private String sate = "0";
    /**
     * Last geocoding URL that gave an address. An equal URL means the same coordinates and key, so
     * GG_ADDR reuses the shown address and sends no request.
     */
    private String lasthttp = "";

    private void refreshData(int frag) {
        try {
            // The poll interval is half the device's reporting interval, kept within 30 to 180
            // seconds: a sec of 600 gives 300 and is cut to 180, 40 gives 20 and is raised to 30,
            // and 120 gives 60. Model 615 and models containing C or L always use 10.
            refreshTime = device.sec / 2;
            if (device.device.equals("615") || device.device.contains("C") || device.device.contains("L")) {
                refreshTime = 10;
            } else if (refreshTime > 180) {
                refreshTime = 180;
            } else if (refreshTime < 30) {
                refreshTime = 30;
            }
        } catch (Exception e) {
        }

        try {
            // While a countdown is running (refresh icon hidden) or the status shows no data,
            // polling speeds up to every 20 seconds, whatever the clamp gave.
            if (ivRefresh.getVisibility() == View.INVISIBLE || tvStatus.getText().toString().indexOf(UIUtils.getString(R.string.nodata)) > -1) {
                refreshTime = 20;
            }
        } catch (Exception e) {
        }

        try {
            // Removing before posting keeps one chain; rupdateTimer also checks its own time gate,
            // so older chains that fire early do nothing and stop.
            handler2.removeCallbacks(rupdateTimer);
            handler2.postDelayed(rupdateTimer, refreshTime * 1000); // 打开定时器，执行操作
            second = 6;
            if (isNetworkConnected(this)) {
                GetNewData(1);
            } else {
                Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }

    // hides API keys before a URL is written to the log
    private static String maskKey(String url) {
        // Every "key=" value up to the next '&' becomes "***", and this also matches inside
        // "apikey=". So "...key=abc&latlng=1,2" logs as "...key=***&latlng=1,2".
        return url == null ? null : url.replaceAll("(key=)[^&]*", "$1***");
    }

    private void GG_ADDR() {
        // Uses the same China adjustment as Disp, so the address matches the drawn marker.
        glat = device.latitude_google;
        glon = device.longitude_google;

        if (MapUtil.outOfChina(glat, glon)) {
        } else {
            if (device.loc.equals("CN") || device.loc.equals("HK")) {
                if (device.loc.equals("HK") && device.icon != 1) {
                    String[] strlatlon = MapUtil.GJ_GPS(glat, glon).split(",");
                    glat = Double.valueOf(strlatlon[0]);
                    glon = Double.valueOf(strlatlon[1]);
                } else if (device.loc.equals("CN") && device.icon == 1) {
                    String[] strlatlon = MapUtil.GPS_GJ(glat, glon).split(",");
                    glat = Double.valueOf(strlatlon[0]);
                    glon = Double.valueOf(strlatlon[1]);
                }
            }
        }

        // A latitude or longitude of exactly 0 counts as no position: the address becomes "***",
        // the popup is refreshed, and no request is sent.
        if (glat == 0 || glon == 0 || glon.equals("") || glon.equals("null") || (!glon.equals(null)) == false) {
            latlngStatus = "";
            addrStatus = "***";
            if (pop) {
                showPopup();
            }
            return;
        } else {
            latlngStatus = "" + glat + "," + glon;
        }

        String url = null;
        // The provider is chosen in this order. A device key of 35 or more characters is used with
        // the Google geocoding API. Otherwise a non-negative ggstop uses the built-in Google key.
        // Otherwise the other reverse-geocoding service is used.
        if (device.gggkey.length() >= 35) {
            url = Config.host("https://maps.googleapis.com/") + "maps/api/geocode/json?key=" + device.gggkey + "&latlng=" + glat + "," + glon
                    + "&sensor=false&language=" + Locale.getDefault().getLanguage();
            IOUtils.log(getApplicationContext(), "GGKEY:*** Cust Address:" + maskKey(url));
        } else if (device.ggstop >= 0) {
            url = Config.host("https://maps.googleapis.com/") + "maps/api/geocode/json?key=YOUR_GOOGLE_API_KEY&latlng=" + glat + "," + glon
                    + "&sensor=false&language=" + Locale.getDefault().getLanguage();
            IOUtils.log(getApplicationContext(), " Acme Address:" + maskKey(url));
        } else {
            // substring(14) is everything from the fifteenth character, the final digit of a
            // 15-digit IMEI; that digit picks one of ten keys so devices spread across them.
            String imeierr = device.imei.substring(14);
            if (imeierr.equals("0") && hereerr == false) {
                url = Config.host("https://revgeocode.search.hereapi.com/") + "v1/revgeocode?at=" + glat + "," + glon + "&lang="
                        + Locale.getDefault().getLanguage() + "&apikey=" + Constants.GET_ADDRESS_GOOGLE_KEY1;
            } else if (imeierr.equals("1") && hereerr == false) {
                url = Config.host("https://revgeocode.search.hereapi.com/") + "v1/revgeocode?at=" + glat + "," + glon + "&lang="
                        + Locale.getDefault().getLanguage() + "&apikey=" + Constants.GET_ADDRESS_GOOGLE_KEY2;
            } else if (imeierr.equals("2") && hereerr == false) {
                url = Config.host("https://revgeocode.search.hereapi.com/") + "v1/revgeocode?at=" + glat + "," + glon + "&lang="
                        + Locale.getDefault().getLanguage() + "&apikey=" + Constants.GET_ADDRESS_GOOGLE_KEY3;
            } else if (imeierr.equals("3") && hereerr == false) {
                url = Config.host("https://revgeocode.search.hereapi.com/") + "v1/revgeocode?at=" + glat + "," + glon + "&lang="
                        + Locale.getDefault().getLanguage() + "&apikey=" + Constants.GET_ADDRESS_GOOGLE_KEY4;
            } else if (imeierr.equals("4") && hereerr == false) {
                url = Config.host("https://revgeocode.search.hereapi.com/") + "v1/revgeocode?at=" + glat + "," + glon + "&lang="
                        + Locale.getDefault().getLanguage() + "&apikey=" + Constants.GET_ADDRESS_GOOGLE_KEY5;
            } else if (imeierr.equals("5") && hereerr == false) {
                url = Config.host("https://revgeocode.search.hereapi.com/") + "v1/revgeocode?at=" + glat + "," + glon + "&lang="
                        + Locale.getDefault().getLanguage() + "&apikey=" + Constants.GET_ADDRESS_GOOGLE_KEY6;
            } else if (imeierr.equals("6") && hereerr == false) {
                url = Config.host("https://revgeocode.search.hereapi.com/") + "v1/revgeocode?at=" + glat + "," + glon + "&lang="
                        + Locale.getDefault().getLanguage() + "&apikey=" + Constants.GET_ADDRESS_GOOGLE_KEY7;
            } else if (imeierr.equals("7") && hereerr == false) {
                url = Config.host("https://revgeocode.search.hereapi.com/") + "v1/revgeocode?at=" + glat + "," + glon + "&lang="
                        + Locale.getDefault().getLanguage() + "&apikey=" + Constants.GET_ADDRESS_GOOGLE_KEY8;
            } else if (imeierr.equals("8") && hereerr == false) {
                url = Config.host("https://revgeocode.search.hereapi.com/") + "v1/revgeocode?at=" + glat + "," + glon + "&lang="
                        + Locale.getDefault().getLanguage() + "&apikey=" + Constants.GET_ADDRESS_GOOGLE_KEY9;
            } else if (imeierr.equals("9") && hereerr == false) {
                url = Config.host("https://revgeocode.search.hereapi.com/") + "v1/revgeocode?at=" + glat + "," + glon + "&lang="
                        + Locale.getDefault().getLanguage() + "&apikey=" + Constants.GET_ADDRESS_GOOGLE_KEY10;
            } else if (Integer.valueOf(imeierr) % 4 == 0) {
                url = Config.host("https://revgeocode.search.hereapi.com/") + "v1/revgeocode?at=" + glat + "," + glon + "&lang="
                        + Locale.getDefault().getLanguage() + "&apikey=" + Constants.GET_ADDRESS_GOOGLE_KEY11;
            } else if (Integer.valueOf(imeierr) % 4 == 1) {
                url = Config.host("https://revgeocode.search.hereapi.com/") + "v1/revgeocode?at=" + glat + "," + glon + "&lang="
                        + Locale.getDefault().getLanguage() + "&apikey=" + Constants.GET_ADDRESS_GOOGLE_KEY12;
            } else if (Integer.valueOf(imeierr) % 4 == 2) {
                url = Config.host("https://revgeocode.search.hereapi.com/") + "v1/revgeocode?at=" + glat + "," + glon + "&lang="
                        + Locale.getDefault().getLanguage() + "&apikey=" + Constants.GET_ADDRESS_GOOGLE_KEY13;
            } else if (Integer.valueOf(imeierr) % 4 == 3) {
                url = Config.host("https://revgeocode.search.hereapi.com/") + "v1/revgeocode?at=" + glat + "," + glon + "&lang="
                        + Locale.getDefault().getLanguage() + "&apikey=" + Constants.GET_ADDRESS_GOOGLE_KEY14;
            }
        }

        // A URL that already gave an address is not requested again; "..." is appended once to
        // show that the address is a repeat.
        if (lasthttp.equals(url) == false) {
            IOUtils.log(getApplicationContext(), maskKey(url));
        } else {
            if (!addrStatus.endsWith("...")) {
                addrStatus += "...";
            }
            if (pop) {
                showPopup();
            }
            return;
        }
        // Copied into a final local so the callback can tell the two services apart by URL.
        final String finalUrl = url;

            OkHttpUtils.get().url(finalUrl).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT)
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            IOUtils.log(getApplicationContext(), maskKey(finalUrl) + " onError");
                            IOUtils.ChangeIP(22);
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            IOUtils.log(getApplicationContext(), response);
                            String formatted_address = "";
                            JSONObject jsonObject = null;
                            JSONArray array = null;
                            try {
                                IOUtils.log(getApplicationContext(), "地址:" + response);
                                if (finalUrl.contains("/geocode/json")) {
                                    // Any reply containing "error" goes straight to the failure
                                    // text "**", with an extra invalid-key check below.
                                    if (response.contains("error") == false) {
                                        jsonObject = new JSONObject(response);
                                        String status = jsonObject.getString("status");
                                        // On OK, or "0", the first result's formatted address is
                                        // used, and lasthttp is remembered so repeats skip the
                                        // network.
                                        if (status.equals("OK") || status.equals("0")) {
                                            lasthttp = finalUrl;
                                            array = new JSONArray(jsonObject.getString("results"));
                                            JSONObject loacation = (JSONObject) array.get(0);
                                            formatted_address = loacation.getString("formatted_address");
                                            // When the address holds the Chinese postal-code
                                            // marker, the text is cut one character before the
                                            // marker, which also drops the separator just before
                                            // it.
                                            int iposcode = formatted_address.contains("邮政编码") ? formatted_address.indexOf("邮政编码") - 1 : formatted_address.length();
                                            formatted_address = formatted_address.contains("邮政编码") ? formatted_address.substring(0, iposcode) : formatted_address;

                                            addrStatus = formatted_address;
                                            if (pop) {
                                                showPopup();
                                            }
                                        } else if (status.equals("REQUEST_DENIED") || response.contains("API key is invalid")) {
                                            ggaddrerr = true;
                                            Toast.makeText(getApplicationContext(), "Google key is invalid", Toast.LENGTH_SHORT).show();
                                            preferenceUtil.putInt(Config.ZX_MAP_TYPE, 1);
                                            SubmitGGKey("");
                                            device.gggkey = "";
                                            addrStatus = "*";
                                            if (pop) {
                                                showPopup();
                                            }
                                        } else {
                                            addrStatus = "**";
                                            if (pop) {
                                                showPopup();
                                            }
                                        }
                                    } else {
                                        addrStatus = "**";
                                        if (response.contains("API key is invalid")) {
                                            ggaddrerr = true;
                                            Toast.makeText(getApplicationContext(), "Google key is invalid", Toast.LENGTH_SHORT).show();
                                            preferenceUtil.putInt(Config.ZX_MAP_TYPE, 1);
                                        }
                                        if (pop) {
                                            showPopup();
                                        }
                                    }
                                } else {
                                    // Replies for the other service are only read when the URL is
                                    // a revgeocode URL; "ApiKey invalid" just sets ggaddrerr.
                                    if (response.contains("ApiKey invalid")) {
                                        ggaddrerr = true;
                                    } else if (finalUrl.contains("/revgeocode")) {
                                        // Authorisation, key or quota failures switch hereerr on,
                                        // so later lookups move to the modulo-4 key set.
                                        if (response.contains("Unauthorized") || response.contains("apiKey invalid") || response.contains("exceed") || response.contains("limit")) {
                                            addrStatus = "**";
                                            hereerr = true;
                                        } else if (response.contains("address")) {
                                            lasthttp = finalUrl;
                                            // Takes the text after the first "title" plus 8
                                            // characters, which skips title":" and stops at the
                                            // next quote. For example "title":"Main St" gives Main
                                            // St.
                                            addrStatus = response.substring(response.indexOf("title") + 8);
                                            addrStatus = addrStatus.substring(0, addrStatus.indexOf("\""));
                                        } else {
                                            addrStatus = "**";
                                            hereerr = true;
                                        }
                                        if (pop) {
                                            showPopup();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Any parse error shows "**" as the address, so the popup still
                                // opens.
                                addrStatus = "**";
                                if (pop) {
                                    showPopup();
                                }
                            }

                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                        }
                    });
    }

    private void SubmitGGKey(final String key) {
        // Shares its 500 ms guard with GetNewData and sendtoken through Config.logTime: a call
        // within 500 ms of any of them is dropped.
        if (System.currentTimeMillis() - Config.logTime < 500) {
            return;
        }
        Config.logTime = System.currentTimeMillis();

        // An empty key clears the key stored on the server for this IMEI, which GG_ADDR relies on
        // after a denied reply.
        String url = Config.SERVER_URL + "api_ggkey.php?imei=" + device.imei + "&ggkey=" + key + "&tm=" + MapUtil.getzone(this);
        IOUtils.log(getApplicationContext(), url);

        OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(LocateGGActivity.this, UIUtils.getString(R.string.net_error),
                                Toast.LENGTH_SHORT).show();
                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                        IOUtils.ChangeIP(55);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        IOUtils.log(getApplicationContext(), response);
                        // A reply slower than 3 seconds reports code 56 to IOUtils.ChangeIP, as
                        // the other requests do with their own codes.
                        if ((System.currentTimeMillis() - Config.logTime) / 1000 > 3) {
                            IOUtils.ChangeIP(56);
                        }
                        // An 18-character reply or one containing "Err" counts as failure; both
                        // outcomes only dismiss the dialog.
                        if (response.length() == 18 || response.contains("Err")) {
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            return;
                        }

                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                    }
                });

        // Dismissed right after the request is queued, because the request runs asynchronously.
        if (mProgressDilog != null) {
            mProgressDilog.dissmissProgressDilog();
        }
    }

    private boolean isAvilible(Context context, String packageName) {
        // Returns false for a null or empty name; otherwise true exactly when the package manager
        // knows the package, since a missing one throws NameNotFoundException.
        if (packageName == null || "".equals(packageName))
            return false;
        final PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

    }

    // ---GPS，LATLNG----
    private Double glat;
    /**
     * glat and glon hold the last device coordinates after the China adjustment. Disp, GG_ADDR and
     * the share case set them, and navigation and street view read them.
     */
    private Double glon;
    private String log;
    private String time = "";
    private String gpstime = "";
    ImageView BtnLoc;
    private TextView tvvTitle;

    /**
     * Fetches a directions reply off the main thread, then starts ParserTask on the main thread
     * with it. A failed download yields "", which makes the parser's JSONObject fail and return
     * null.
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
     * Turns a directions reply into a blue, 10-pixel-wide polyline on the map. Parsing runs in the
     * background, and drawing runs in onPostExecute on the main thread.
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
            MarkerOptions markerOptions = new MarkerOptions();

            // Each route gets new points and options, and each route overwrites lineOptions, so
            // only the last route parsed is added to the map.
            for (int i = 0; i < result.size(); i++) {
                try {
                    points = new ArrayList<LatLng>();
                    lineOptions = new PolylineOptions();
                    List<HashMap<String, String>> path = result.get(i);

                    for (int j = 0; j < path.size(); j++) {
                        HashMap<String, String> point = path.get(j);

                        // Points come back as decimal strings from DirectionsJSONParser and are
                        // parsed again here.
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

            if (lineOptions != null) {
                try {
                    googleMap.addPolyline(lineOptions);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    // handle direction
    public class DirectionsJSONParser {

        /**
         * Walks routes, then legs, then steps, decodes each step's encoded polyline, and stores
         * every point as a map with "lat" and "lng" strings. A JSON error returns whatever was
         * collected before it.
         */
        public List<List<HashMap<String, String>>> parse(JSONObject jObject) {

            List<List<HashMap<String, String>>> routes = new ArrayList<List<HashMap<String, String>>>();
            JSONArray jRoutes = null;
            JSONArray jLegs = null;
            JSONArray jSteps = null;

            try {

                jRoutes = jObject.getJSONArray("routes");

                for (int i = 0; i < jRoutes.length(); i++) {
                    jLegs = ((JSONObject) jRoutes.get(i)).getJSONArray("legs");
                    List<HashMap<String, String>> path = new ArrayList<HashMap<String, String>>();

                    for (int j = 0; j < jLegs.length(); j++) {
                        jSteps = ((JSONObject) jLegs.get(j)).getJSONArray("steps");

                        for (int k = 0; k < jSteps.length(); k++) {
                            String polyline = "";
                            polyline = (String) ((JSONObject) ((JSONObject) jSteps.get(k)).get("polyline")).get("points");
                            List<LatLng> list = decodePoly(polyline);

                            for (int l = 0; l < list.size(); l++) {
                                HashMap<String, String> hm = new HashMap<String, String>();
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

        /**
         * Method to decode polyline points
         */
        private List<LatLng> decodePoly(String encoded) {

            // Decodes the encoded polyline format. Each value is a run of 5-bit chunks, each
            // stored as a character code minus 63; bit 0x20 means another chunk follows; the
            // lowest bit of the result gives the sign; and latitude and longitude are running sums
            // in units of 1e-5 degrees.
            List<LatLng> poly = new ArrayList<LatLng>();
            int index = 0, len = encoded.length();
            int lat = 0, lng = 0;

            while (index < len) {
                int b, shift = 0, result = 0;
                do {
                    try {
                        // For example 'A' is 65, and 65 - 63 = 2; it is below 0x20, so the value
                        // ends at result 2. Its low bit is 0, so dlat is 2 >> 1 = 1, one unit of
                        // 0.00001 degrees. '@' gives result 1, odd, so ~(0) = -1.
                        b = encoded.charAt(index++) - 63;
                        result |= (b & 0x1f) << shift;
                        shift += 5;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A string that ends inside a value stops decoding and returns the points
                        // already complete.
                        return poly;
                    }

                } while (b >= 0x20);
                // The lowest bit is the sign: odd values are inverted after the shift, so results
                // 1, 2 and 3 decode to -1, 1 and -2.
                int dlat = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
                lat += dlat;

                shift = 0;
                result = 0;
                do {
                    try {
                        b = encoded.charAt(index++) - 63;
                        result |= (b & 0x1f) << shift;
                        shift += 5;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return poly;
                    }
                } while (b >= 0x20);
                int dlng = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
                lng += dlng;

                // The running sums are in units of 1e-5 degrees, so a sum of 123456 becomes
                // 1.23456.
                LatLng p = new LatLng(((double) lat / 1E5), ((double) lng / 1E5));

                poly.add(p);
            }

            return poly;
        }
    }

    /**
     * A method to download json data from url
     */
    private String downloadUrl(String strUrl) throws IOException {
        // Joins the reply's lines with no separators, which is enough for JSON. On any read
        // failure it logs the error and returns "".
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

        System.out.println("url:" + strUrl + "---->   " + "downloadurl:" + data);

        return data;
    }

    private void showPopup() {
        // An expired device never gets a popup, which also covers every caller that checks pop.
        if (device.stop < 0) {
            return;
        }

        int _screenWidth = 0;
        int _screenHeight = 0;
        try {
            View popupView;
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            _screenWidth = dm.widthPixels;
            _screenHeight = dm.heightPixels;

            try {
                // Any earlier popup is dismissed first, so only one popup is on screen.
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
            } catch (Exception e) {
            }

            LinearLayout viewGroup = (LinearLayout) findViewById(R.id.popup);
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            popupView = layoutInflater.inflate(R.layout.view_dialog_map, viewGroup);

            LinearLayout map_btn_detail_layout = (LinearLayout) popupView.findViewById(R.id.popup);
            TextView tViewOn = (TextView) popupView.findViewById(R.id.tViewOn);
            TextView tViewtemp = (TextView) popupView.findViewById(R.id.tViewtemp);
            TextView tViewOnTime = (TextView) popupView.findViewById(R.id.tViewOnTime);
            TextView tViewBat = (TextView) popupView.findViewById(R.id.tViewBat);
            TextView tViewAlt = (TextView) popupView.findViewById(R.id.tViewKM);
            TextView tViewalt = (TextView) popupView.findViewById(R.id.tViewalt);
            TextView tViewTime = (TextView) popupView.findViewById(R.id.tViewTime);
            TextView tVcomm = (TextView) popupView.findViewById(R.id.tVcomm);
            TextView tViewAddr = (TextView) popupView.findViewById(R.id.tViewAddr);
            TextView tVddr = (TextView) popupView.findViewById(R.id.tVddr);

            ImageView ivKM = (ImageView) popupView.findViewById(R.id.ivkm);
            ImageView ivalt = (ImageView) popupView.findViewById(R.id.ivalt);
            ImageView ivBat = (ImageView) popupView.findViewById(R.id.ivbat);
            ImageView ivlevel = (ImageView) popupView.findViewById(R.id.ivlevel);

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
            // Tapping the address label asks for a new address lookup. Demo mode or no network
            // only shows a toast.
            tVddr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isNetworkConnected(LocateGGActivity.this)) {
                        if (MelviDorApplication.demo == false) {
                            SubmitAddr();
                        } else {
                            Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.demo_ns),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.net_no_link),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
            tViewtemp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Temperature taps act only when a status string contains the degree sign.
                    // They set Config.REPLY to "TEMP" and open the health screen for models
                    // containing B or S or the user TEST, or the reply screen for anyone else;
                    // either way this screen finishes.
                    if (tempStatus.indexOf("℃") > -1 || onStatus.indexOf("℃") > -1) {
                        Config.REPLY = "TEMP";
                        String uname = preferenceUtil.getString("userName").toUpperCase();
                        if (device.device.contains("B") || device.device.contains("S") || uname.toUpperCase().equals("TEST")) {
                            Intent it = new Intent(LocateGGActivity.this, HealthActivity.class);
                            startActivityWithAnim(it);
                            LocateGGActivity.this.finish();
                        } else {
                            Intent it = new Intent(LocateGGActivity.this, ReplyActivity.class);
                            startActivityWithAnim(it);
                            LocateGGActivity.this.finish();
                        }
                    }
                }
            });
            tViewOn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The online-status label opens the reply screen under the same degree-sign
                    // condition, with no model check.
                    if (tempStatus.indexOf("℃") > -1 || onStatus.indexOf("℃") > -1) {
                        Config.REPLY = "TEMP";
                        Intent it = new Intent(LocateGGActivity.this, ReplyActivity.class);
                        startActivityWithAnim(it);
                        LocateGGActivity.this.finish();
                    }
                }
            });

            tViewAddr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            ivBat.setImageDrawable(null);
            ivlevel.setImageDrawable(null);
            tViewOn.setText(onStatus);

            if (tempStatus.indexOf("℃") > -1) {
                try {
                    Integer.valueOf(tempStatus.replace("℃", "").replace(" ", ""));
                } catch (Exception e) {
                }
            }

            int height = 240;
            // Created non-focusable, so the map under it keeps receiving touches.
            popup = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);

            // The altitude icon is shown only with three or more satellites, matching when Disp
            // fills altStatus.
            if (Integer.valueOf(sate) >= 3) {
                ivalt.setVisibility(View.VISIBLE);
            } else {
                ivalt.setVisibility(View.INVISIBLE);
            }

            // No fix time means no position data. The popup shows only the communication time,
            // hides the speed and battery icons, and uses a short height.
            if (timeStatus.equals("")) {
                try {
                    ivKM.setVisibility(View.INVISIBLE);
                    tVcomm.setText(UIUtils.getString(R.string.comm) + UIUtils.getString(R.string.time) + ": " + commStatus);
                    ivBat.setVisibility(View.INVISIBLE);
                    tViewOn.setTextColor(Color.GRAY);
                    popup.setHeight(130);
                    height = 90;
                } catch (Exception e) {
                }
            } else {
                try {
                    ivKM.setVisibility(View.VISIBLE);
                    ivBat.setVisibility(View.VISIBLE);
                    ivlevel.setVisibility(View.VISIBLE);
                    if (Integer.valueOf(IBat) >= 0) {
                        tViewBat.setText(IBat + "%");
                    } else {
                        tViewBat.setText("");
                    }
                    // Type 1 devices that report state not 0 and a battery below 100 show the
                    // charging icon instead of a level.
                    if (device.typ == 1 && IBat < 100 && (device.state != 0)) {
                        ivBat.setImageResource(R.drawable.ic_power_c);
                    } else {
                        // Battery thresholds step down by 20: 65 gives power_4, 15 gives power_1,
                        // and a negative value hides the icon.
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

                try {
                    // Signal thresholds use strict comparisons: 55 gives sig02, exactly 40 gives
                    // sig01, and 0 or less hides the icon.
                    if (ilevel > 80) {
                        ivlevel.setImageResource(R.drawable.sig04);
                    } else if (ilevel > 60) {
                        ivlevel.setImageResource(R.drawable.sig03);
                    } else if (ilevel > 40) {
                        ivlevel.setImageResource(R.drawable.sig02);
                    } else if (ilevel > 20) {
                        ivlevel.setImageResource(R.drawable.sig01);
                    } else if (ilevel > 0) {
                        ivlevel.setImageResource(R.drawable.sig00);
                    } else {
                        ivlevel.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                }

                try {
                    ivKM.setVisibility(View.VISIBLE);
                    if (online == 0) {
                        tViewOn.setTextColor(Color.RED);
                    } else if (online == 1) {
                        tViewOn.setTextColor(Color.GREEN);
                    } else {
                        tViewOn.setTextColor(Color.GRAY);
                    }

                    tViewAlt.setText("  " + kmStatus);
                    tViewalt.setText(altStatus);
                    tVcomm.setText(UIUtils.getString(R.string.comm) + UIUtils.getString(R.string.time) + ": " + commStatus);
                    tViewTime.setText(UIUtils.getString(R.string.ic_menu_gps) + UIUtils.getString(R.string.time) + ": " + timeStatus);
                    tViewAddr.setText(addrStatus);
                } catch (Exception e) {
                }
                height = 240;
            }

            try {
                // Models starting with 818 never show the signal icon.
                if (device.device.startsWith("818")) {
                    ivlevel.setVisibility(View.INVISIBLE);
                }
                // The upward offset depends on screen height: up to 1280 pixels gives 180, below
                // 1920 gives 310, exactly 1920 gives 270, and above 1920 gives 350. This replaces
                // the heights set earlier.
                if (_screenHeight <= 1280) {
                    height = 180;
                } else if (_screenHeight < 1920) {
                    height = 310;
                } else if (_screenHeight == 1920) {
                    height = 270;
                } else if (_screenHeight > 1920) {
                    height = 350;
                }

                // The popup takes six eighths of the screen width: 1080 pixels gives 135 × 6 =
                // 810.
                popup.setWidth((_screenWidth / 8) * 6);
                // An empty BitmapDrawable background lets the popup be dismissed with outside
                // touches and back.
                popup.setBackgroundDrawable(new BitmapDrawable());
                // Centred on screen and moved up by height pixels, so it sits above the marker
                // rather than over it.
                popup.showAtLocation(popupView, Gravity.CENTER, 0, -height);
            } catch (Exception e) {
            }
        } catch (Exception e) {
        }
    }

    /**
     * Registered for screen-off only. When the screen turns off, the countdown and the polling
     * timer are cancelled, so no requests run while the display is dark.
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

    private ScreenStatusReceiver receiver;

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    private boolean isNetworkConnected(Context context) {
        // Returns false for a null context, for no active network, or if the lookup throws;
        // otherwise it reports whether the active network is available.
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

    private void SubmitAddr() {
        // Looks up the address only with a network and a non-expired device; otherwise it shows
        // the no-link toast or does nothing.
        if (isNetworkConnected(this)) {
            if (device.stop >= 0) {
                GG_ADDR();
            }
        } else {
            Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.net_no_link),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {

        // Agents leave this screen at once, and users whose name starts with "@*" are sent to the
        // device list first.
        if (Config.agent) {
            if (userName.startsWith("@*")) {
                startActivityWithAnim(new Intent(this, DeviceListActivity.class));
            }
            this.finish();
        } else {
            // Others must press back twice within 2000 ms. The first press shows a toast, and the
            // second saves the current IMEI as preimei and moves the task to the background
            // instead of finishing.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.quit),
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                preferenceUtil.putString("preimei", MelviDorApplication.currentImei);
                moveTaskToBack(true);
            }
        }
    }

    private long exitTime;

    public void sendtoken(String strname) {

        // Push mode "1" is sent when the stored alert mode is 1, and "2" in every other case.
        String mode = "2";
        int iAlertMode = preferenceUtil.getInt(Config.ZX_ALERT_MODE);
        if (iAlertMode == 1) {
            mode = "1";
        }

        String url = "";

        int iLoginMode = preferenceUtil.getInt(Config.ZX_LOGIN_MODE);
        // Login mode 1 sends the user name as the imei parameter; other modes send it as login.
        if (iLoginMode == 1) {
            url = Config.SERVER_URL + "api_token.php?imei=" + userName
                    + "&token=" + MelviDorApplication.channelId + "&name=" + strname
                    + "&push=" + mode + "&sp=bd&a1=" + Config.a1 + "&a2=" + Config.a2 + "&a3=" +
                    Config.a3 + "&tm=" + MapUtil.getzone(this);
        } else {
            url = Config.SERVER_URL + "api_token.php?login=" + userName
                    + "&token=" + MelviDorApplication.channelId + "&name=" + strname
                    + "&push=" + mode + "&sp=bd&a1=" + Config.a1 + "&a2=" + Config.a2 + "&a3=" +
                    Config.a3 + "&tm=" + MapUtil.getzone(this);
        }
        // Stamping logTime here makes the 3-second slow-reply check below measure this request,
        // and it starts the shared 500 ms guard.
        Config.logTime = System.currentTimeMillis();
        IOUtils.log(getApplicationContext(), "gg Token : " + url);

        if (!url.equals("")) {
            if (mProgressDilog != null) {
                mProgressDilog.dissmissProgressDilog();
            }
            mProgressDilog.showProgressDilog(null);

            IOUtils.log(getApplicationContext(), url);
            OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.RTIMEOUT).readTimeOut(Config.RTIMEOUT).writeTimeOut(Config.RTIMEOUT).execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(getApplicationContext(), "OnError " + Config.SERVER_URL, Toast.LENGTH_SHORT).show();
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

                    IOUtils.log(getApplicationContext(), (System.currentTimeMillis() - Config.logTime) / 1000 + " " + response);
                    if (response.length() == 18 || response.contains("Err")) {
                    } else {
                        try {
                            // A reply containing "http" is a JSON array whose first item carries
                            // fees, ad links and the latest app version. Receiving one marks the
                            // token as sent for another day and stores push as bound.
                            if (response.indexOf("http") > -1) {
                                Config.tokentime = System.currentTimeMillis();
                                MelviDorApplication.mInstance.bindPushMessageService = true;
                                preferenceUtil.putBoolean(Config.ISREGU, true);
                                JSONArray jArray = new JSONArray(response);
                                JSONObject json_data = jArray.getJSONObject(0);

                                Config.PFPAY = json_data.getString("pffee");
                                preferenceUtil.putString(Config.PFPAY, Config.PFPAY);
                                Config.GGPAY = json_data.getString("ggfee");
                                preferenceUtil.putString(Config.GGPAY, Config.GGPAY);

                                Config.S1 = json_data.getString("s1");
                                Config.S2 = json_data.getString("s2");
                                Config.S3 = json_data.getString("s3");
                                Config.B1 = json_data.getString("b1");
                                Config.B2 = json_data.getString("b2");
                                Config.B3 = json_data.getString("b3");
                                preferenceUtil.putString(Config.S1, Config.S1);
                                preferenceUtil.putString(Config.S2, Config.S2);
                                preferenceUtil.putString(Config.S3, Config.S3);
                                preferenceUtil.putString(Config.B1, Config.B1);
                                preferenceUtil.putString(Config.B2, Config.B2);
                                preferenceUtil.putString(Config.B3, Config.B3);

                                try {
                                    // The ad file name is the part after "/adv/": a link ending
                                    // "/adv/a1.jpg" gives "a1.jpg". A link without the marker
                                    // throws into the empty catch, and the old names stay.
                                    Config.ADV1 = Config.S1.substring(Config.S1.indexOf("/adv/") + 5);
                                    Config.ADV2 = Config.S2.substring(Config.S2.indexOf("/adv/") + 5);
                                    Config.ADV3 = Config.S3.substring(Config.S3.indexOf("/adv/") + 5);
                                    preferenceUtil.putString(Config.ADV1, Config.ADV1);
                                    preferenceUtil.putString(Config.ADV2, Config.ADV2);
                                    preferenceUtil.putString(Config.ADV3, Config.ADV3);
                                } catch (Exception e2) {
                                }

                                Config.NVER = json_data.getString("aver");

                                // The update prompt appears once per process, because
                                // Config.updateapp is cleared before the dialog shows, and only
                                // when AppUpdateUtils.isNewer accepts the server version.
                                if (!Config.NVER.equals("") && !Config.NVER.equals("null") && !Config.NVER.equals(null)
                                        && AppUpdateUtils.isNewer(Config.NVER) && Config.updateapp) {
                                    Config.updateapp = false;
                                    new AlertDialog.Builder(LocateGGActivity.this).setMessage(UIUtils.getString(R.string.req_apk_update))
                                            .setTitle(UIUtils.getString(R.string.new_update) + " V" + Config.NVER)
                                            .setPositiveButton(UIUtils.getString(R.string.yes), new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int arg1) {
                                                    String currentUrl=Config.SERVER_URL;
                                                    try {
                                                        // Two known server addresses are swapped for their
                                                        // host names before the download page URL is built
                                                        // from the app token.
                                                        if(Config.SERVER_URL.indexOf("203.0.113.10")>-1) {
                                                            currentUrl = "http://www.tracker-one.example/";
                                                        } else  if(Config.SERVER_URL.indexOf("203.0.113.11")>-1) {
                                                            currentUrl = "http://www.tracker-two.example/";
                                                        }
                                                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(currentUrl + "api_" + Config.TOKENAPP + "_app.php"));
                                                        startActivity(intent);

                                                        LocateGGActivity.this.finish();
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            }).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int arg1) {
                                            dialog.dismiss();
                                        }
                                    }).create().show();
                                }

                            } else {
                                // A plain UPDATEAPP reply prompts only for the 365g app token.
                                // Here declining also finishes this screen.
                                if (response.indexOf("UPDATEAPP") > -1) {
                                    if (Config.TOKENAPP.equals("365g") && Config.updateapp) {
                                        Config.updateapp = false;
                                        new AlertDialog.Builder(LocateGGActivity.this).setMessage(UIUtils.getString(R.string.req_apk_update))
                                                .setTitle(UIUtils.getString(R.string.new_update))
                                                .setPositiveButton(UIUtils.getString(R.string.yes), new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(DialogInterface dialog, int arg1) {
                                                        String currentUrl=Config.SERVER_URL;
                                                        try {
                                                            if(Config.SERVER_URL.indexOf("203.0.113.10")>-1) {
                                                                currentUrl = "http://www.tracker-one.example/";
                                                            } else  if(Config.SERVER_URL.indexOf("203.0.113.11")>-1) {
                                                                currentUrl = "http://www.tracker-two.example/";
                                                            }
                                                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(currentUrl + "api_" + Config.TOKENAPP + "_app.php"));
                                                        startActivity(intent);

                                                        LocateGGActivity.this.finish();
                                                        } catch (Exception e) {
                                                        }
                                                    }
                                                }).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int arg1) {
                                                dialog.dismiss();

                                                LocateGGActivity.this.finish();
                                            }
                                        }).create().show();
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }

                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                        return;
                    }
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                }

            });
        }
    }

    private void LOGOUT() {
        try {
            // Login, push and device state are cleared before the activities are finished, so the
            // login screen starts from empty preferences.
            MelviDorApplication.mInstance.isLogon = false;
            preferenceUtil.remove(Config.SELECTSTATUS);
            preferenceUtil.remove(Config.ZX_REGU_NAME);
            preferenceUtil.remove(Config.ZX_LOGIN_MODE);
            preferenceUtil.remove(Config.ZX_REGU_MOBILE);
            preferenceUtil.remove(Config.ZX_REGU_TYPE);
            preferenceUtil.remove(Config.ISLOGIN);
            preferenceUtil.remove(Config.ISREGU);
            preferenceUtil.remove(Config.ZX_LOCSIZE);
            preferenceUtil.remove("locate_info");
            preferenceUtil.remove(Config.CALLBACK);
            preferenceUtil.remove(Config.ILIST);
            Config.agent = false;
            preferenceUtil.remove(Config.agentdata);

            preferenceUtil.putString(BaseContentActivity.ZX_LASTSENDTOKEN, "");
            preferenceUtil.putBoolean(Config.ISREGU, false);
            preferenceUtil.putString(Config.alevel, "");
            preferenceUtil.putString("lastimei", "");
            preferenceUtil.putString("preimei", "");
            MelviDorApplication.currentName = "";
            MelviDorApplication.currentImei = "";
            MelviDorApplication.currentIcon = 0;
            MelviDorApplication.currentDevice = null;

            preferenceUtil.putString(BaseContentActivity.ZX_LASTSENDTOKEN, "");
            preferenceUtil.remove(BaseContentActivity.ZX_LASTSENDTOKEN);
            Config.tokentime = 0;

            ((MelviDorApplication) getApplication()).bindPushMessageService = false;

            if (MelviDorApplication.currentDeviceList != null) {
                MelviDorApplication.currentDeviceList.clear();
            }
        } catch (Exception e) {
        }
        // Stops push delivery and broadcasts PUSH_OFF. Then every collected activity is finished,
        // and the login screen opens with an empty user name.
        PushManager.stopWork(this);
        MelviDorApplication.push = false;
        Intent sendIntent = new Intent();
        sendIntent.setAction("PUSH_OFF");
        sendIntent.putExtra("msg", "PUSH_OFF");
        sendBroadcast(sendIntent);

        ActivityCollector.finishAll();
        Intent it = new Intent(this, LoginActivity.class);
        String name = "";
        it.putExtra("userName", name);
        startActivityWithAnim(it);
        this.finish();
    }

    public static boolean isForeground = false;

    private void Disp(int no) {
        String[] json_gps;
        try {
            // Disp fills the status fields from the cached device record, draws the marker, and
            // then triggers an address lookup or a popup. Every part is guarded, so a bad field
            // leaves its earlier value in place instead of aborting the screen.
            isRefresh = true;
            ilevel = device.level;
            alt = 0;
            iMarker = device.marker;
            // For marker style 11, the per-device icon is downloaded in advance when no cached
            // ".ads" file exists.
            if (iMarker == 11) {
                try {
                    String path = IOUtils.DataLoc(LocateGGActivity.this, "chat") + "/" + device.imei + ".ads";
                    File file = new File(path);
                    if (isNetworkConnected(LocateGGActivity.this) && !file.exists()) {
                        ImageUtil.getWebPicture(this, "http://icons.tracker.example/icon/" + device.imei + ".png", device.imei, 1);
                    }
                } catch (Exception e) {
                }
            }
            String gpsdata = device.gps;
            // The GPS string is comma-separated: time, satellites, fix type, speed, heading, and
            // as the eighth field altitude.
            json_gps = gpsdata.split(",");
            if (gpsdata == null || gpsdata.equals("null") || (gpsdata.equals(null)) == true || gpsdata.equals("NULL")) {
                Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.nodata), Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.nodata), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            time = DateUtil.transform(json_gps[0]);
            gpstime = json_gps[0];
        } catch (Exception e) {
        }

        try {
            sate = (json_gps[1]);
        } catch (Exception e) {
        }

        try {
            // Altitude is read only when there are exactly 8 fields, and it is shown only with
            // three or more satellites; otherwise altStatus is empty.
            if (json_gps.length == 8) {
                alt = Integer.valueOf(json_gps[7]);
            }
            if (Integer.valueOf(sate) >= 3) {
                altStatus = alt + UIUtils.getString(R.string.meter);
            } else {
                altStatus = "";
            }
        } catch (Exception e) {
        }

        String str = null;
        try {
            // A missing or non-numeric fix type leaves str null, which later ends up in gpstatus
            // as "null".
            iIcon = Integer.valueOf(json_gps[2]);
            if (iIcon == 1) {
                str = "GPS";
            } else if (iIcon == 2) {
                str = "LBS";
            } else if (iIcon == 3) {
                str = "WIFI";
            }
        } catch (Exception e) {
            str = null;
        }
        try {
            speed = (json_gps[3]);
        } catch (Exception e) {
        }

        try {
            degree = (json_gps[4]);
        } catch (Exception e) {
        }

        String commTime = "";
        boolean logParsed = true;
        try {
            try {
                // A non-numeric battery text counts as 0 percent rather than hiding the battery.
                IBat = Integer.parseInt(device.bat);
            } catch (NumberFormatException e) {
                IBat = 0;
            }

            // strip the IN/OUT prefix to get the last communication time
            try {
                // The date starts after "IN" plus one separator (index 3), or after "Out"/"OUT"
                // plus one separator (index 4). A log starting "20" is already a date, and
                // anything else gives an empty date.
                log = device.log;
                String logDate;
                if (log.startsWith("IN")) {
                    logDate = log.substring(3);
                } else if (log.startsWith("Out") || log.startsWith("OUT")) {
                    logDate = log.substring(4);
                } else if (log.startsWith("20")) {
                    logDate = log;
                } else {
                    logDate = "";
                }
                commTime = DateUtil.transform(logDate);
            } catch (Exception e) {
                // When the log cannot be parsed, none of the status fields below change.
                logParsed = false;
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.nodata), Toast.LENGTH_SHORT).show();
            return;
        }

        if (logParsed) {
            try {
                if (Integer.valueOf(IBat) >= 0) {
                    batStatus = IBat + "%";
                } else {
                    batStatus = "";
                }

                timeStatus = time;
                commStatus = commTime;
                kmStatus = "";
                online = 0;
                tempStatus = device.temp;

                // Config.state and device.state follow the IN prefix without regard to case. The
                // popup's charging icon uses device.state.
                if (device.log.toUpperCase().startsWith("IN")) {
                    Config.state = true;
                    device.state = 1;
                } else {
                    Config.state = false;
                    device.state = 0;
                }

                // Online branch: refresh is enabled, and the text that MapUtil.formatElapsed gives
                // for the time between now and the last fix decides between moving and holding.
                if (log.startsWith("IN")) {
                    ivRefresh.setEnabled(true);
                    Date d1 = new Date();
                    Date d2 = new Date();
                    // The current time is formatted and parsed again with the same pattern, so
                    // both dates lose milliseconds before the gap is measured.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    String currentDate = sdf.format(d1); // 当期日期
                    try {
                        d1 = sdf.parse(currentDate);
                        d2 = sdf.parse(time);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String dps = MapUtil.formatElapsed(d1, d2);

                    // An empty elapsed text counts as moving. Models 605 and 615 and models
                    // containing C or L say driving; others use the generic moving text.
                    if (dps == "" || dps.equals("")) {
                        if (device.device.equals("605") || device.device.equals("615") || device.device.contains("C") || device.device.contains("L")) {
                            onStatus = UIUtils.getString(R.string.driving);
                        } else {
                            onStatus = DeviceStatusStringUtils.getMoving();
                        }
                    } else {
                        onStatus = DeviceStatusStringUtils.getHold() + " " + dps;
                    }

                    onStatus = onStatus + " " + device.temp;
                    ivRefresh.setImageResource(R.drawable.loc_refresh);

                    String tmp = "";
                    try {
                        // Speed "0" keeps online at 0 (red). Any other speed text sets online to 1
                        // (green), even when it turns out not to be numeric.
                        if ("0".equals(speed)) {
                            if (Integer.valueOf(IBat) >= 0) {
                                tmp = IBat + "%  " + UIUtils.getString(R.string.online) + "  " + time;
                            } else {
                                tmp = UIUtils.getString(R.string.online) + "  " + time;
                            }
                        } else {
                            online = 1;

                            if (speed == null || "null".equals(speed)
                                    || speed.equals(null)
                                    || "NULL".equals(speed)) {
                                if (Integer.valueOf(IBat) >= 0) {
                                    tmp = IBat + "%  " + UIUtils.getString(R.string.online) + "  " + UIUtils.getString(R.string.nodata);
                                } else {
                                    tmp = UIUtils.getString(R.string.online) + "  " + UIUtils.getString(R.string.nodata);
                                }
                            } else {
                                // Driving needs a speed of 5 or more, one of the vehicle models,
                                // and a fix less than 3 minutes old; an older fix falls back to
                                // the plain online text.
                                if (Integer.valueOf(speed) >= 5 && (device.device.equals("605") || device.device.equals("615") || device.device.contains("C") || device.device.contains("L"))) {
                                    if (MapUtil.elapsedMinutes(d1, d2) < 3) {
                                        if (Integer.valueOf(IBat) >= 0) {
                                            tmp = IBat + "%  " + UIUtils.getString(R.string.driving) + "  " + UIUtils.getString(R.string.speed) + ":" + speed + UIUtils.getString(R.string.km) + getDirection(Integer.parseInt(degree));
                                        } else {
                                            tmp = UIUtils.getString(R.string.driving) + "  " + UIUtils.getString(R.string.speed) + ":" + speed + UIUtils.getString(R.string.km) + getDirection(Integer.parseInt(degree));
                                        }
                                    } else {
                                        if (Integer.valueOf(IBat) >= 0) {
                                            tmp = IBat + "%  " + UIUtils.getString(R.string.online) + "  " + time;
                                        } else {
                                            tmp = UIUtils.getString(R.string.online) + "  " + time;
                                        }

                                    }
                                } else {
                                    if (Integer.valueOf(IBat) >= 0) {
                                        tmp = IBat + "%  " + UIUtils.getString(R.string.online) + "  " + time;
                                    } else {
                                        tmp = UIUtils.getString(R.string.online) + "  " + time;
                                    }
                                }

                            }
                        }
                    } catch (Exception e) {
                        if (Integer.valueOf(IBat) >= 0) {
                            tmp = IBat + "%  " + UIUtils.getString(R.string.online);
                        } else {
                            tmp = UIUtils.getString(R.string.online);
                        }
                    }
                    // The fix type decides how the speed line reads. For GPS fixes kmStatus gets
                    // speed, satellites and compass direction, and onStatus is worked out again
                    // with the same driving rules, with the temperature appended.
                    switch (iIcon) {
                        case 1:
                            tmp += " GPS";
                            Integer.valueOf(sate);

                            if (Integer.valueOf(speed) >= 5 && (device.device.equals("605") || device.device.equals("615") || device.device.contains("C") || device.device.contains("L"))) {
                                if (MapUtil.elapsedMinutes(d1, d2) < 3) {
                                    onStatus = UIUtils.getString(R.string.driving);
                                    kmStatus = speed + UIUtils.getString(R.string.km) + " GPS:" + sate + " " + getDirection(Integer.parseInt(degree));
                                } else {
                                    onStatus = DeviceStatusStringUtils.getHold() + " " + dps;
                                    kmStatus = speed + UIUtils.getString(R.string.km) + " GPS:" + sate + " " + getDirection(Integer.parseInt(degree));
                                }
                            } else {
                                if (dps == "" || dps.equals("")) {
                                    if (device.device.equals("605") || device.device.equals("615") || device.device.contains("C") || device.device.contains("L")) {
                                        onStatus = UIUtils.getString(R.string.driving);
                                    } else {
                                        onStatus = DeviceStatusStringUtils.getMoving();
                                    }
                                } else {
                                    onStatus = DeviceStatusStringUtils.getHold() + " " + dps;

                                    onStatus = onStatus + " " + device.temp;
                                }
                                kmStatus = speed + UIUtils.getString(R.string.km) + " GPS:" + sate + " " + getDirection(Integer.parseInt(degree));
                            }

                            onStatus = onStatus + "  " + device.temp;

                            break;
                        case 0:
                        case 2:
                            tmp += " LBS";
                            kmStatus = kmStatus + " LBS";
                            break;
                        case 3:
                            tmp += " WIFI";
                            kmStatus = kmStatus + " WIFI";
                            break;
                    }

                    // timestatus and gpstatus follow the same driving and holding rules, adding
                    // the raw battery text; with fewer than 5 satellites and no driving, gpstatus
                    // stays the bare fix type.
                    if (dps.equals("") || dps == "") {
                        if (device.device.equals("605") || device.device.equals("615") || device.device.contains("C") || device.device.contains("L")) {
                            timestatus = UIUtils.getString(R.string.driving) + "  电量:" + device.bat + "%";
                        } else {
                            timestatus = DeviceStatusStringUtils.getMoving() + "  电量:" + device.bat + "%";
                        }
                    } else {
                        timestatus = DeviceStatusStringUtils.getHold() + " " + dps + "  电量:" + device.bat + "%";
                    }

                    gpstatus = str;

                    if (speed == null || "null".equals(speed) || (!speed.equals(null)) == false || "NULL".equals(speed)) {
                    } else {
                        if (Integer.valueOf(speed) >= 5 && (device.device.equals("605") || device.device.equals("615") || device.device.contains("C") || device.device.contains("L"))) {
                            if (MapUtil.elapsedMinutes(d1, d2) < 3) {
                                timestatus = UIUtils.getString(R.string.driving) + "  电量:" + device.bat + "%";
                                gpstatus = str + " " + UIUtils.getString(R.string.speed) + ":" + speed + UIUtils.getString(R.string.km) + getDirection(Integer.parseInt(degree))
                                        + " " + UIUtils.getString(R.string.alt) + ":" + alt + UIUtils.getString(R.string.meter);
                            } else {
                                timestatus = DeviceStatusStringUtils.getHold() + " " + dps + "  电量:" + device.bat + "%";

                                gpstatus = str + " " + UIUtils.getString(R.string.speed) + ":" + speed + UIUtils.getString(R.string.km) + getDirection(Integer.parseInt(degree))
                                        + " " + UIUtils.getString(R.string.alt) + ":" + alt + UIUtils.getString(R.string.meter);
                            }
                        } else {
                            if (Integer.valueOf(sate) >= 5) {

                                if (dps.equals("") || dps == "") {
                                    if (device.device.equals("605") || device.device.equals("615") || device.device.contains("C") || device.device.contains("L")) {
                                        timestatus = UIUtils.getString(R.string.driving) + "  电量:" + device.bat + "%";
                                    } else {
                                        timestatus = DeviceStatusStringUtils.getMoving() + "  电量:" + device.bat + "%";
                                    }
                                } else {
                                    timestatus = DeviceStatusStringUtils.getHold() + " " + dps + "  电量:" + device.bat + "%";

                                }
                                gpstatus = str + ":" + sate + " " + UIUtils.getString(R.string.speed) + ":" + speed + UIUtils.getString(R.string.km) + " " + getDirection(
                                        Integer.parseInt(degree)) + " " + UIUtils.getString(R.string.alt) + ":" + alt + UIUtils.getString(R.string.meter);
                            }
                        }
                    }

                    gpstimetatus = time;
                    commtimetatus = commTime;
                } else if (log.startsWith("OUT")) {
                    online = 2;
                    String tmp = "";
                    if (Integer.valueOf(IBat) >= 0) {
                        tmp = IBat + "%  " + DeviceStatusStringUtils.getOffline() + "  " + time;
                    } else {
                        tmp = DeviceStatusStringUtils.getOffline() + "  " + time;
                    }
                    Date d1 = new Date();
                    Date d2 = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    String currentDate = sdf.format(d1); // 当期日期
                    try {
                        d1 = sdf.parse(currentDate);
                        d2 = sdf.parse(commTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String dps = MapUtil.formatElapsed(d1, d2);

                    if (device.typ == 2) {
                        onStatus = UIUtils.getString(R.string.shutdown) + " " + dps + "  " + device.temp;
                    } else if (device.typ == 3) {
                        onStatus = UIUtils.getString(R.string.alert_type_69) + " " + dps + "  " + device.temp;
                    } else if (device.typ == 4) {
                        onStatus = UIUtils.getString(R.string.alert_type_70) + " " + dps + "  " + device.temp;
                    } else if (device.typ == 5) {
                        onStatus = UIUtils.getString(R.string.alert_type_71) + " " + dps + "  " + device.temp;
                    } else {
                        onStatus = DeviceStatusStringUtils.getOffline() + " " + dps + "  " + device.temp;
                    }

                    // Offline devices cannot be asked to locate, so refresh is disabled, except on
                    // models starting with 818.
                    if (!device.device.startsWith("818")) {
                        ivRefresh.setEnabled(false);
                    } else {
                        ivRefresh.setEnabled(true);
                    }
                    tvSec.setVisibility(View.INVISIBLE);
                    ivRefresh.setImageResource(R.drawable.loc_refresh);

                    switch (iIcon) {
                        case 0:
                        case 2:
                            kmStatus = kmStatus + " LBS";
                            break;
                        case 1:
                            kmStatus = speed + UIUtils.getString(R.string.km) + " GPS:" +
                                    sate + "  ";
                            if (Integer.valueOf(sate) >= 3) {
                                altStatus = alt + UIUtils.getString(R.string.meter);
                            } else {
                                altStatus = "";
                            }
                            break;
                        case 3:
                            kmStatus = kmStatus + " WIFI";
                            break;
                    }

                    timestatus = DeviceStatusStringUtils.getOffline() + " " + dps + "  电量:" + device.bat + "%";

                    if (speed == null || "null".equals(speed) || (!speed.equals(null)) == false || "NULL".equals(speed)) {
                        gpstatus = str;
                    } else {
                        if (Integer.valueOf(sate) >= 5) {
                            gpstatus = str + " " + UIUtils.getString(R.string.speed) + ":" + speed + UIUtils.getString(R.string.km) + getDirection(Integer.parseInt(degree))
                                    + " " + UIUtils.getString(R.string.alt) + ":" + alt + UIUtils.getString(R.string.meter);
                        } else {
                            gpstatus = str;
                        }
                    }

                    gpstimetatus = time;
                    commtimetatus = commTime;

                    // After a resume, an offline result posts upTimer once so one more fetch
                    // happens after Config.uptimer seconds.
                    if (onresumestart) {
                        handler.postDelayed(upTimer, Config.uptimer * 1000); // 打开定时器，执行操作
                    }
                } else {
                    // No-data branch: online becomes 3, refresh stays enabled, and the
                    // communication time is kept only when the log itself is a date.
                    online = 3;
                    String notime = UIUtils.getString(R.string.nodata);
                    ivRefresh.setEnabled(true);
                    onStatus = UIUtils.getString(R.string.nodata);
                    ivRefresh.setImageResource(R.drawable.loc_refresh);
                    kmStatus = "";
                    if (device.log.startsWith("20")) {
                        String commDate = DateUtil.transform(commTime);
                        timestatus = UIUtils.getString(R.string.nodata);
                        commtimetatus = commDate;
                    } else {
                        timestatus = "";
                        gpstatus = "";
                        timestatus = UIUtils.getString(R.string.nodata);
                        commtimetatus = "";
                    }
                    if (onresumestart) {
                        handler.postDelayed(upTimer, Config.uptimer * 1000); // 打开定时器，执行操作
                    }
                }
            } catch (Exception e) {
            }
        }

        try {
            // Drawing happens only for map type 2 and only once the map has arrived; until then
            // the marker is skipped and only the popup is updated.
            if (Config.mapType == 2) // google地图
            {
                if (googleMap != null) {
                    if (mGoogleMarker != null) {
                        mGoogleMarker.remove();
                        mGoogleMarker = null;
                    }

                    // A one-element array lets the download callback below replace the descriptor
                    // from inside the anonymous class.
                    final BitmapDescriptor[] bitmap = new BitmapDescriptor[1];
                    if (iMarker == 0) {
                        bitmap[0] = BitmapDescriptorFactory.fromResource(R.drawable.m0);
                    } else if (iMarker == 1) {
                        bitmap[0] = BitmapDescriptorFactory.fromResource(R.drawable.m1);
                    } else if (iMarker == 2) {
                        bitmap[0] = BitmapDescriptorFactory.fromResource(R.drawable.m2);
                    } else if (iMarker == 3) {
                        bitmap[0] = BitmapDescriptorFactory.fromResource(R.drawable.m3);
                    } else if (iMarker == 4) {
                        bitmap[0] = BitmapDescriptorFactory.fromResource(R.drawable.m4);
                    } else if (iMarker == 5) {
                        bitmap[0] = BitmapDescriptorFactory.fromResource(R.drawable.m5);
                    } else if (iMarker == 6) {
                        bitmap[0] = BitmapDescriptorFactory.fromResource(R.drawable.m6);
                    } else if (iMarker == 7) {
                        bitmap[0] = BitmapDescriptorFactory.fromResource(R.drawable.m7);
                    } else if (iMarker == 8) {
                        bitmap[0] = BitmapDescriptorFactory.fromResource(R.drawable.m8);
                    } else if (iMarker == 9) {
                        bitmap[0] = BitmapDescriptorFactory.fromResource(R.drawable.m9);
                    } else if (iMarker == 10) {
                        bitmap[0] = BitmapDescriptorFactory.fromResource(R.drawable.m10);
                    } else {
                        // Styles outside 0 to 10 use the per-device image cached as "<imei>.ads".
                        // Without it, m11 is shown while the image downloads, and any error also
                        // falls back to m11.
                        final String path = IOUtils.DataLoc(getApplicationContext(), "chat") + "/" + device.imei + ".ads";
                        try {
                            if ((new File(path)).exists()) {
                                bitmap[0] = BitmapDescriptorFactory.fromBitmap(DrawableUtil.getLoacalBitmap(path));
                            } else {
                                bitmap[0] = BitmapDescriptorFactory.fromResource(R.drawable.m11);
                                if (isNetworkConnected(LocateGGActivity.this)) {
                                    ImageUtil.getWebPicture(this, "http://icons.tracker.example/icon/" + device.imei + ".png", device.imei, 1, new ImageUtil.ImageCallback() {

                                        @Override
                                        public void onCallbackOfImage(final Bitmap bitmap2) {
                                            if (bitmap2.equals(null) == false) {
                                                bitmap[0] = BitmapDescriptorFactory.fromBitmap(bitmap2);
                                            } else {
                                                ImageUtil.saveBitmap(BitmapFactory.decodeStream(LocateGGActivity.this.getResources().openRawResource(R.drawable.m11)), path);
                                            }
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            bitmap[0] = BitmapDescriptorFactory.fromResource(R.drawable.m11);
                        }
                    }

                    // Same China adjustment as the share case and GG_ADDR, so all three agree on
                    // the point.
                    glat = device.latitude_google;
                    glon = device.longitude_google;

                    if (MapUtil.outOfChina(glat, glon)) {
                    } else {
                        if (device.loc.equals("CN") || device.loc.equals("HK")) {
                            if (device.loc.equals("HK") && device.icon != 1) {
                                String[] strlatlon = MapUtil.GJ_GPS(glat, glon).split(",");
                                glat = Double.valueOf(strlatlon[0]);
                                glon = Double.valueOf(strlatlon[1]);
                            } else if (device.loc.equals("CN") && device.icon == 1) {
                                String[] strlatlon = MapUtil.GPS_GJ(glat, glon).split(",");
                                glat = Double.valueOf(strlatlon[0]);
                                glon = Double.valueOf(strlatlon[1]);
                            }
                        }
                    }

                    LatLng mLatLng = new LatLng(glat, glon);
                    // A zero latitude or longitude counts as no position, and no marker is added.
                    if (mLatLng.latitude == 0 || mLatLng.longitude == 0) {
                    } else {
                        MarkerOptions mMarkerOptions = new MarkerOptions().position(mLatLng).icon(bitmap[0]);
                        mGoogleMarker = googleMap.addMarker(mMarkerOptions);
                        // Only the first placement after flag is set zooms to level 17; later
                        // refreshes pan only, keeping the user's zoom.
                        if (flag == true) {
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, zoom));
                            flag = false;
                        } else {
                            googleMap.moveCamera(CameraUpdateFactory.newLatLng(mLatLng));
                        }
                    }
                }

                if (isNetworkConnected(LocateGGActivity.this) && device.stop >= 0 && Config.mapType == 2) {
                    // An automatic address lookup runs only for devices with their own key. Others
                    // show the popup, and their address is fetched on tap through SubmitAddr.
                    if (device.gggkey.length() >= 35) {
                        GG_ADDR();
                    } else {
                        if (pop) {
                            showPopup();
                        }
                    }
                }
            }

            // The popup is shown again at the end in every case, so the fields above are visible
            // even without a map.
            if (pop) {
                showPopup();
            }
            // Clearing onresumestart means later results do not post upTimer again.
            onresumestart = false;
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.nodata), Toast.LENGTH_SHORT).show();
        }
    }

    private void GetNewData(final int flag) {
        // The refresh icon spins until the reply arrives or the 500 ms guard ends the call early.
        animation = AnimationUtils.loadAnimation(LocateGGActivity.this, R.anim.img_animation);
        LinearInterpolator lir = new LinearInterpolator();
        animation.setInterpolator(lir);
        ivRefresh.startAnimation(animation);

        // Within 500 ms of any request that stamps Config.logTime, no request is sent; the cached
        // record is redrawn with Disp instead.
        if (System.currentTimeMillis() - Config.logTime < 500) {
            ivRefresh.clearAnimation(); // 停止动画
            Disp(flag);
            return;
        }
        Config.logTime = System.currentTimeMillis();
        String url = "";
        if (Config.agent) {
            // Agents send the user name without its first character, joined to the password with
            // "@": "@abc" gives "abc@" followed by the password.
            url = Config.SERVER_URL + "api_aglist.php?imei=" + device.imei + "&agent=" + userName.substring(1) + "@" + passWord + "&tm=" + MapUtil.getzone(this);
        } else {
            url = Config.SERVER_URL + "api_ilist.php?imei=" + device.imei + "&pw=" + passWord + "&exp=1&tm=" + MapUtil.getzone(this);
        }
        IOUtils.log(getApplicationContext(), "GetNewData( Loc " + flag);
        OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                IOUtils.log(getApplicationContext(), "onError");
                IOUtils.ChangeIP(130);
                // Only flags 2 and 3 show a network-error toast; every error still redraws the
                // cached record with Disp(4).
                if (flag == 2 || flag == 3) {
                    Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                }
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
                ivRefresh.clearAnimation(); // 停止动画
                Disp(4);
            }

            @Override
            public void onResponse(String response, int id) {
                IOUtils.log(getApplicationContext(), response);
                if ((System.currentTimeMillis() - Config.logTime) / 1000 >= 3) {
                    IOUtils.ChangeIP(22);
                }
                // An 18-character reply or one containing "Err" is treated as a rejected login.
                // The stored password and login flags are removed, and the login screen opens.
                if (response.length() == 18 || response.contains("Err")) {
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }

                    preferenceUtil.remove("passWord");
                    preferenceUtil.remove(Config.ISLOGIN);
                    preferenceUtil.remove(Config.ISREGU);
                    Intent intent = new Intent(LocateGGActivity.this, LoginActivity.class);
                    startActivityWithAnim(intent);
                    LocateGGActivity.this.finish();
                    return;
                }

                try {
                    JSONArray jArray = new JSONArray(response);
                    JSONObject json_data = jArray.getJSONObject(0);
                    // The first array element replaces the current device. Name, interval and fix
                    // type are read again for the checks below.
                    final DeviceInfo dev = new DeviceInfo(json_data);

                    int sec = json_data.getInt("sec");
                    int icon = json_data.getInt("icon");

                    // A fix type of 1 between rounds 4 and 9 of a locate countdown ends the
                    // countdown early by pushing times to 10.
                    if (icon == 1 && times > 3 && times < 10) {
                        times = 10;
                    }

                    String name = json_data.getString("name");
                    try {
                        device.name = name;
                        tvvTitle.setText(name);
                    } catch (Exception e) {
                    }

                    // The old interval is read before the device is replaced. When the server
                    // interval changes, refreshData runs again so polling follows the new
                    // interval.
                    int oldSec = device.sec;
                    MelviDorApplication.currentDevice = dev;
                    device = MelviDorApplication.currentDevice;
                    if (oldSec != sec) {
                        refreshData(99);
                    }

                    IOUtils.SaveIP();
                    Disp(4);
                } catch (Exception e) {

                }

                final String brand = Build.MANUFACTURER;
                // On one device maker, from API level Q, the mobile type is reported once per
                // process, guarded by a Config flag that sendMob sets.
                if (brand.equals("HUAWEI") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Config.HUAWEI == false) {
                    if (isNetworkConnected(LocateGGActivity.this)) {
                        if (!MelviDorApplication.demo) {
                            try {
                                sendMob();
                            } catch (Exception e) {
                            }
                        }
                    }
                }

                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }

                ivRefresh.clearAnimation(); // 停止动画
            }

        });
    }


    private void sendMob() {
        // Tells the server the mobile type for this login; any reply sets the Config flag, so the
        // report is not sent again in this process.
        String url = Config.SERVER_URL + "api_mob.php?login=" + userName + "&mob=hw" + "&tm=" + MapUtil.getzone(this);
        IOUtils.log(getApplicationContext(), "sendmob : " + url);

        if (!url.equals("")) {
            if (mProgressDilog != null) {
                mProgressDilog.dissmissProgressDilog();
            }
            mProgressDilog.showProgressDilog(null);

            OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.RTIMEOUT).readTimeOut(Config.RTIMEOUT).writeTimeOut(Config.RTIMEOUT).execute(new StringCallback() {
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

    private Handler handler1 = new Handler();
    private Handler handler2 = new Handler();

    /**
     * Runs every second during a manual locate. Every six ticks it increments times and fetches
     * with flag times + 10, and once times reaches 10 it stops and hands over to rupdateTimer.
     */
    private Runnable updateTimer1 = new Runnable() {
        @Override
        public void run() {

            // Posted again first, so a throw further down cannot stop the ticking; the stop paths
            // remove it explicitly.
            handler1.postDelayed(updateTimer1, 1000);
            if (tvSec.getVisibility() == View.VISIBLE) {
                second--;
                // second goes 5, 4, 3, 2, 1, 0; at 0 the round completes, and from times 1 the
                // tenth count comes after nine rounds, about 54 seconds.
                if (second <= 0) {
                    times++;
                    second = 6;
                    try {
                        if (isNetworkConnected(LocateGGActivity.this)) {
                            tvSec.setText("");
                            GetNewData(times + 10);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (second % 6 == 0) {
                    tvSec.setText("");
                    try {
                        if (isNetworkConnected(LocateGGActivity.this)) {
                            tvSec.setText("");
                            GetNewData(times + 10);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (times >= 10) {
                    second = 6;
                    ivRefresh.setVisibility(View.VISIBLE);
                    tvSec.setVisibility(View.INVISIBLE);
                    handler1.removeCallbacks(updateTimer1);
                    handler2.postDelayed(rupdateTimer, refreshTime * 1000); // 打开定时器，执行操作
                    tvSec.setText("");
                }
            } else {
                // Hidden countdown text means the countdown was ended elsewhere, by an error reply
                // or onPause, so the timer stops and hands over to polling.
                second = 6;
                ivRefresh.setVisibility(View.VISIBLE);
                tvSec.setVisibility(View.INVISIBLE);
                handler1.removeCallbacks(updateTimer1);
                handler2.postDelayed(rupdateTimer, refreshTime * 1000); // 打开定时器，执行操作
                tvSec.setText("");
            }
        }
    };
    private Handler handler = new Handler();

    private Runnable updateTimer = new Runnable() {
        @Override
        public void run() {
            // One-shot: it removes itself and marks that the first second after onCreate has
            // passed.
            handler.removeCallbacks(updateTimer);
            start = true;
        }
    };
    private Runnable upTimer = new Runnable() {
        @Override
        public void run() {
            // One-shot re-fetch for offline or no-data devices; clearing onresumestart keeps Disp
            // from posting it again.
            handler.removeCallbacks(upTimer);
            onresumestart = false;
            IOUtils.log(getApplicationContext(), "uptimer initDiveceInfo");

            GetNewData(88);
        }
    };
    /**
     * Time of the last poll that passed the gate; 0 lets the first run through at once.
     */
    private long ruplog = 0;
    private Runnable rupdateTimer = new Runnable() {
        @Override
        public void run() {
            // Runs only if at least refreshTime - 5 seconds have passed since the last accepted
            // run. With refreshTime 60, a copy firing 30 seconds later neither fetches nor posts
            // again, so duplicate chains die out.
            if ((System.currentTimeMillis() - ruplog) / 1000 >= refreshTime - 5) {
                handler2.postDelayed(rupdateTimer, refreshTime * 1000); // 打开定时器，执行操作
                ruplog = System.currentTimeMillis();
                try {
                    // Skips the fetch while a manual countdown is running, since updateTimer1 is
                    // already polling.
                    if (tvSec.getVisibility() == View.INVISIBLE) {
                        second = 6;
                        handler1.removeCallbacks(updateTimer1);
                        if (isNetworkConnected(LocateGGActivity.this)) {
                            GetNewData(33);
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1001 is the device list; its result 10 clears the address so the next display does
        // not show the previous device's address. Code 1002 is the settings screen; result 101
        // restarts at BaseContentActivity.
        if (requestCode == 1001) {
            Log.i(tag, "DeviceListActivity return");
            if (resultCode == 10) {
                addrStatus = "";
            }
        } else if (requestCode == 1002) {
            Log.i(tag, "MineActivity return");
            if (resultCode == 101)
            {
                startActivityWithAnim(new Intent(this, BaseContentActivity.class));
                LocateGGActivity.this.finish();
            }
        }
    }

    /**
     * Opened for a result with code 1001, which onActivityResult handles.
     */
    private void startDeviceListActivity() {
        Intent it = new Intent(this, DeviceListActivity.class);
        startForResultActivityWithAnim(it, 1001);
    }

    private void startChatActivity() {
        Intent it = new Intent(this, ChatActivity.class);
        startActivityWithAnim(it);
    }

    private void startMoreActivity() {
        Intent it = new Intent(this, MoreActivity.class);
        startActivityWithAnim(it);
    }

    /**
     * Opened for a result with code 1002, which onActivityResult handles.
     */
    private void startMineActivity() {
        Intent it = new Intent(this, MineActivity.class);
        startForResultActivityWithAnim(it, 1002);
    }

    private void startOrbitActivity() {
        Intent it = new Intent(this, OrbitActivity.class);
        startActivityWithAnim(it);
    }

    private void moveMapCamera(LatLng location) {
        // Needs googleMap to be set, so it is only called from onMapReady.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, zoom));
    }

    protected void stopLocationUpdates() {
        // Removes the fused updates this activity receives; callers first check that the client is
        // connected.
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
    }

    protected void startLocationUpdates() {
        // Asks for updates about every second at balanced power accuracy. Without both permissions
        // the request is silently skipped, and the client stays connected with no updates.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) {
            return;
        }

        LocationServices.FusedLocationApi.requestLocationUpdates(
                mGoogleApiClient, mLocationRequest, this);
    }

    public void init() {
        try {
            // Closes the popup so it does not cover the map while tracking starts. connect() is
            // asynchronous, and onConnected continues the start.
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
        } catch (Exception e) {

        }

        try {
            mGoogleApiClient.connect();
        } catch (Exception e) {

        }
    }

    /**
     * Constants for transformLL: a is used as the ellipsoid's semi-major axis in metres and ee as
     * its squared eccentricity in the radius formulas.
     */
    static final double pi = Math.PI;
    static final double a = 6378245.0;
    static final double ee = 0.00669342162296594323;

    /**
     * Shifts a point that MapUtil.outOfChina places inside China and returns "lat,lon" text.
     * Points outside are returned unchanged, for example 10.0,-70.0 stays "10.0,-70.0".
     */
    public static String transformLL(double lat, double lon) {
        // 判断坐标是否位于中国国内,若不在范围内不进行转换
        if (MapUtil.outOfChina(lat, lon)) {
            return lat + "," + lon;
        }

        // The offsets are computed relative to 105° east and 35° north; the results are in metres
        // and are turned into degrees below.
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * pi;
        double magic = Math.sin(radLat);
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Metres are turned into degrees with the meridian radius a(1-ee)/(1-ee·sin²φ)^1.5 for
        // latitude and the parallel radius a·cosφ/√(1-ee·sin²φ) for longitude.
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
        dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * pi);
        return (lat + dLat) + "," + (lon + dLon);
    }

    /**
     * Latitude offset in metres: a polynomial in the shifted coordinates plus sine terms, each sum
     * weighted by 2/3.
     */
    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * Longitude offset in metres, built the same way as transformLat with its own coefficients.
     */
    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each phone fix clears the map and redraws the device from cached data; the phone
        // position is only kept in mCurrentLocation.
        mCurrentLocation = location;
        googleMap.clear();
        Disp(1);
    }

    /**
     * Great-circle distance in metres by the spherical law of cosines on a 6371 km sphere. Two
     * equator points 1° apart give acos(cos 1°) = 0.01745 rad, about 111195 m; equal points give
     * 0.
     */
    public double getDistance(LatLng p1, LatLng p2) {
        double R = 6371;
        double lat1 = p1.latitude;
        double lon1 = p1.longitude;
        double lat2 = p2.latitude;
        double lon2 = p2.longitude;
        double dLon = (lon2 - lon1) * (Math.PI / 180);
        double a = Math.sin(lat1 * (Math.PI / 180)) * Math.sin(lat2 * (Math.PI / 180)) +
                Math.cos(lat1 * (Math.PI / 180)) * Math.cos(lat2 * (Math.PI / 180)) *
                        Math.cos(dLon);
        double d = R * Math.acos(a) * 1000;
        return d;
    }

    private Location mCurrentLocation;

    @Override
    public void onConnected(Bundle bundle) {
        // Fused updates can only be requested on a connected client, so they start here rather
        // than in init.
        startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    protected void onStart() {
        // The orientation sensor runs only while the screen is visible, and onStop stops it.
        if (myOrientationListener != null) {
            myOrientationListener.start();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Disconnecting on stop ends phone updates. onPause has already reset NotOpenLoc, so
        // tracking is off after returning.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }

        // 停止方向传感器
        if (myOrientationListener != null) {
            myOrientationListener.stop();
        }
        super.onStop();
    }

    /**
     * True while phone-location tracking is off; the locate toggle and the permission result flip
     * it.
     */
    private boolean NotOpenLoc = true;
    public LocationClient mLocationClient = null;

    private String getDrivingsUrl(LatLng src, LatLng dst) {
        // Origin of route
        String str_origin = "origin=" + src.latitude + "," + src.longitude;
        // Destination of route
        String str_dest = "destination=" + dst.latitude + "," + dst.longitude;

        String sensor = "sensor=false";
        String mode = "mode=driving";

        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest + "&" + sensor + "&" + mode;

        // Output format
        String output = "json";

        // Building the url to the web service
        String url = "https://maps.googleapis.com/maps/api/directions/" + output + "?" + parameters;

        return url;
    }

    private String getWalkingUrl(LatLng src, LatLng dst) {
        // Origin of route
        String str_origin = "origin=" + src.latitude + "," + src.longitude;
        // Destination of route
        String str_dest = "destination=" + dst.latitude + "," + dst.longitude;

        String sensor = "sensor=false";
        String mode = "mode=walking";

        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest + "&" + sensor + "&" + mode;

        // Output format
        String output = "json";

        // Building the url to the web service
        String url = "https://maps.googleapis.com/maps/api/directions/" + output + "?" + parameters;

        return url;
    }

    private int nodeIndex = -1;
    OverlayManager routeOverlay = null;

    private class SubmitPicTask extends AsyncTask<String, Integer, String> {
        /**
         * Uploads nfile by FTP under the device IMEI, named by the part after "/sent/":
         * ".../sent/a.jpg" uploads as "a.jpg". It always returns the same Y result, and upload
         * errors are only printed.
         */
        @Override
        public String doInBackground(String... params) {
            String fileName = nfile.toString().substring(nfile.toString().indexOf("/sent/") + 6);
            try {
                FtpUtil.upload(device.imei, fileName, nfile).booleanValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "{\"result\":\"Y\"}";
        }

        @Override
        public void onPostExecute(String result) {
        }
    }

    @Override
    public void onMapReady(GoogleMap mapReady) {
        try {
            googleMap = mapReady;
            if (googleMap == null) {
                Config.mapType = 4;
                preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
                IOUtils.log(getApplicationContext(), "loc WelcomeActivity.class 2");
                startActivityWithAnim(new Intent(this, WelcomeActivity.class));
                this.finish();
                return;
            }

            // getPhonePosition may return null, in which case the camera stays where the map
            // starts until Disp moves it.
            double[] location = MelviDorApplication.getPhonePosition();
            if (location != null) {
                LatLng currentPostion = new LatLng(location[0], location[1]);
                moveMapCamera(currentPostion);
            }
            // The client is built only once, even if the map is delivered again.
            if (mGoogleApiClient == null) {
                mGoogleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API)
                        .build();
            }

            googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {


                @Override
                public boolean onMarkerClick(Marker arg0) {
                    // Marker taps toggle pop and the popup. Returning true consumes the tap, so
                    // the map neither opens an info window nor moves the camera.
                    if (pop) {
                        pop = false;
                        if (popup != null && popup.isShowing()) {
                            popup.dismiss();
                        }
                    } else {
                        pop = true;
                        try {
                            showPopup();
                        } catch (Exception e) {

                        }
                    }

                    return true;
                }
            });

            googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

                @Override
                public void onInfoWindowClick(Marker arg0) {
                    if (pop) {
                        pop = false;
                        if (popup != null && popup.isShowing()) {
                            popup.dismiss();
                        }
                    } else {
                        pop = true;
                        showPopup();
                    }
                }
            });

            googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {

                @Override
                public void onMapClick(LatLng latLng) {
                    // Taps on empty map areas toggle the popup the same way as marker taps.
                    if (pop) {
                        pop = false;
                        if (popup != null && popup.isShowing()) {
                            popup.dismiss();
                        }
                    } else {
                        pop = true;
                        showPopup();
                    }
                }
            });

            googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {

                @Override
                public void onCameraChange(CameraPosition arg0) {
                    if (popup != null) {
                        if (popup.isShowing()) {
                        }
                    }
                }
            });
        } catch (Exception e) {
            Config.mapType = 4;
            preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
            IOUtils.log(getApplicationContext(), "loc WelcomeActivity.class 3");
            startActivityWithAnim(new Intent(this, WelcomeActivity.class));
            this.finish();
            return;
        }

        if (googleMap != null) {
            // Applies the current normal or satellite choice, and the button image that matches
            // it, to the new map.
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
            startActivityWithAnim(new Intent(this, WelcomeActivity.class));
            this.finish();
        }
    }
}
