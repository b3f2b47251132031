/*
 * Shows one device alert on an AMap view with a floating status popup. onCreate reads the current
 * device and the raw alert text from the application object and builds the map. displayalert then
 * splits the alert into time, position, speed, heading, fix type and text, fills the status
 * strings and may start an address lookup, and setMapOverLay places the marker. showMyPopup draws
 * those shared status fields, and the pop flag, flipped by map and marker taps, decides whether
 * each later callback reopens it. Tapping the address row sends the position to SubmitAddr, which
 * picks a Google/HERE lookup (GG_ADDR) or an AMap-side lookup (BD_ADDR) by Config.mapType.
 */
package com.melvidor.gps365.menuact;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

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
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.api.HttpHelper;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.listener.MyOrientationListener;
import com.melvidor.gps365.overlayutil.OverlayManager;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.titleact.AddDeviceActivity;
import com.melvidor.gps365.titleact.Agent_DeviceListActivity;
import com.melvidor.gps365.titleact.DeviceListActivity;
import com.melvidor.gps365.util.AMapHelper;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.DateUtil;
import com.melvidor.gps365.util.DeviceStatusStringUtils;
import com.melvidor.gps365.util.DrawableUtil;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.ImageUtil;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements both AMap click listeners so that a tap on the marker and a tap on the bare map
 * toggle the same pop flag and popup.
 */
public class AlertAmapLocateActivity extends BaseActivity implements AMap.OnMarkerClickListener, AMap.OnMapClickListener {
    @BindView(R.id.btnLocation)
    ImageButton btnLocation;
    @BindView(R.id.earth)
    ImageButton EARTH;
    @BindView(R.id.des)
    LinearLayout des;
    @BindView(R.id.ivDeviceList)
    ImageView ivDeviceList;
    @BindView(R.id.tvAdd)
    ImageView tvAdd;
    @BindView(R.id.tvDevice)
    TextView tvDevice;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.btnshare)
    ImageView btnshare;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    /**
     * Copied from MelviDorApplication.currentDevice in onCreate and again in onResume; a negative
     * stop value closes the screen.
     */
    private DeviceInfo device;
    private String passWord, userName;
    /**
     * The only marker this screen draws; setMapOverLay removes the old one before it adds a new
     * one, and getAmapPosition prefers its position.
     */
    private Marker ALocMarker = null;
    /**
     * Both are copied from the device in displayalert: iMarker picks the marker image (0 to 11,
     * others use the default), and iIcon picks the fix-type suffix in setData.
     */
    private int iIcon, iMarker;
    private boolean isNormalMapType = true;
    private Handler handler1 = new Handler();
    private int login_mode;
    private int markIndex = 0;
    private String log, model, time = "";
    /**
     * addr and lasthttp are written by GG_ADDR: lasthttp keeps the last lookup URL and addr keeps
     * the result or error text. The popup does not read either of them.
     */
    private String addr = "", lasthttp = "", gpstime = "", speed = "", ZONE;
    /**
     * When true, every callback that finishes (geocode, marker placement, delayed show) opens the
     * popup; marker and map taps flip it.
     */
    Boolean pop = true;
    PopupWindow popup = null;
    private AlertDialog dialog, dialog1;
    private TextView tvvTitle;
    private boolean isRefresh;
    private int online, alt, gLocDis;
    private String degree = "";
    private Handler handler2 = new Handler();
    private Boolean flag = true, create = true, NotOpenLoc = true;
    /**
     * Together with the two constants below, used only by transformLL to scale metre-like offsets
     * into degrees at a given latitude.
     */
    static final double pi = 3.14159265358979324;
    static final double semiMajorAxis = 6378245.0;
    static final double eccentricitySquared = 0.00669342162296594323;
    private boolean trafMap = false;
    private boolean navi = false;
    private boolean nodata = false;
    /**
     * Shared text fields that showMyPopup reads: timeStatus, kmStatus, addrStatus and latlngStatus
     * are filled by displayalert, setData and the address callbacks.
     */
    private String deviceData = "", kmStatus = "", altStatus = "", locStatus = "", addrStatus = "", sate = "0", onStatus = "", onTimeStatus = "", batStatus = "", timeStatus = "", commStatus = "", latlngStatus = "";
    private MyOrientationListener myOrientationListener;
    /**
     * zoom (17) is the camera level that both initMap and setMapOverLay apply.
     */
    private int mXDirection, mapdisplay = 1, ilevel, second = 19, IBat = 100, zoom = 17, refreshTime = 60, times = 0;
    private Location mCurrentLocation;
    private com.baidu.mapapi.map.Marker mBaiduBmarker = null;
    /**
     * blat/blon hold the alert position on the non-Google path, while glat/glon hold it on the
     * Google path. rawLat/rawLon keep the uncorrected value so that GG_ADDR can always correct it
     * again from the source.
     */
    private Double blat, blon, glon, glat, rawLat, rawLon;
    private EditText etTime;
    Boolean china = true;
    private Boolean mRequestingLocationUpdates = false;
    private ImageView street;
    private int mot;
    private String phoneaddr = "";
    int nowSearchType = -1;
    int nodeIndex = -1;
    OverlayManager routeOverlay = null;
    private AMap amapMap;
    /**
     * Starts as the raw semicolon-separated alert, and displayalert replaces it with the text
     * shown in the popup's km row.
     */
    private String alertmsg;
    private boolean start = false;
    private int iSec = 600, iSpd;
    private Handler handler=new Handler();
    MapView amapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // AMap needs the MapView to receive onCreate with the saved state before getMap is used,
        // so this forwarding comes before initMap.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alertamaplocate);
        ButterKnife.bind(this);
        amapView = findViewById(R.id.amapView);
        amapView.onCreate(savedInstanceState);
        // initMap runs here and again below; the flag field makes sure the initial zoom is applied
        // only on the first run.
        initMap();

        alertmsg = MelviDorApplication.alertmsg;
        try {
            device = MelviDorApplication.currentDevice;
            // finish() only asks the framework to close the screen; the rest of onCreate still
            // runs with this device.
            if (device.stop < 0) {
                finish();
            }
        } catch (Exception e) {
        }
        try {
            tvvTitle = (TextView) findViewById(R.id.tvvTitle);
            des.getBackground().setAlpha(110);
        } catch (Exception e) {
        }
        try {
            // The title shows the IMEI until onResume replaces it with the device name.
            tvvTitle.setText(device.imei);
        } catch (Exception e) {
        }
        // displayalert needs device, amapMap and the bound views, so it must run after the map
        // setup above. Any exception here is swallowed and the screen stays open.
        try {
            initMap();
            initOritationListener();
            displayalert();
        } catch (Exception e) {
        }
        // Device types whose code contains C or L keep the screen on while the alert is displayed.
        if (device.device.contains("C") || device.device.contains("L")) {
            try {
                getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Expected alert layout is "time;lat,lon;speed;heading;fixType;text". For example, with
     * "T;22.5,113.9;40;90;1;x", lat becomes 22.5, lon becomes 113.9, kmStatus becomes 40 + km unit
     * + " GPS: " + direction of 90, and alertmsg becomes "x". Each field has its own try block, so
     * a missing or bad field leaves its previous value. A failure in the outer structure shows the
     * no-data toast and closes the screen.
     */
    private void displayalert() {
        iIcon = device.icon;
        iMarker = device.marker;
        String[] status;
        try {
            // Empty text, or the literal words null or NULL, counts as no alert; the screen closes
            // after the toast.
            if (alertmsg == null || alertmsg.equals("") || alertmsg.equals("null") || alertmsg.equals("NULL")) {
                Toast.makeText(this, UIUtils.getString(R.string.nodata), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // Text without a semicolon is not parsed: only the no-data address text is shown, and
            // the marker is still placed below.
            if (alertmsg.indexOf(";") > -1) {
                status = alertmsg.split(";");
                try {
                    // The time string goes through DateUtil.transform; on failure time stays ""
                    // and the popup uses the compact layout.
                    time = DateUtil.transform(status[0]);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                String[] arr = null;
                Double lon = null, lat = null;
                try {
                    try {
                        arr = status[1].split(",");
                        lat = Double.valueOf(arr[0]);  //纬度
                        lon = Double.valueOf(arr[1]);  //经度
                    } catch (Exception e) {
                    }
                    try {
                        speed = status[2];
                    } catch (Exception e) {
                    }
                    try {
                        degree = status[3];
                    } catch (Exception e) {
                    }
                    // Fix type 1 means GPS and includes speed and heading, 2 means LBS and 3 means
                    // WIFI. A heading that is not an integer throws, and kmStatus keeps its old
                    // value.
                    try {
                        if (status[4].equals("1")) {
                            kmStatus = speed + UIUtils.getString(R.string.km) + " GPS: " + getDirection(Integer.parseInt(degree));
                        } else if (status[4].equals("2"))
                            kmStatus = " LBS";
                        else if (status[4].equals("3"))
                            kmStatus = " WIFI ";
                    } catch (Exception e) {
                    }
                    timeStatus = time;
                    altStatus = "";
                    // String.split drops trailing empty fields, so an empty sixth field usually
                    // throws out of range here, and alertmsg then keeps the raw alert text.
                    try {
                        if (status[5].equals("")) {
                            alertmsg = kmStatus;
                        } else {
                            alertmsg = status[5];
                        }
                    } catch (Exception e) {
                    }
                    try {
                        // Without a network connection no lookup is attempted; the popup still
                        // opens with whatever status text was parsed.
                        if (isNetworkConnected(AlertAmapLocateActivity.this)) {
                            // Map type 2 uses the coordinates as received and asks a Google or
                            // HERE endpoint for an address; any other type stores them as
                            // blat/blon for the AMap marker.
                            if (Config.mapType == 2) {
                                glat = rawLat = lat;
                                glon = rawLon = lon;
                                // Unboxing glat throws when the position field was missing, and
                                // the catch below then shows no-data. A zero latitude or longitude
                                // also counts as no position.
                                if (glat != 0 && glon != 0 && !glon.equals("") && !glon.equals("null") && !glon.equals(null)) {
                                    tvAddress.setText(glat + " " + glon);
                                    latlngStatus = glat + "," + glon;
                                    String tmps = null;
                                    // URL choice: a device key of at least 35 characters is used
                                    // with Google first; otherwise ggstop >= 0 selects Google with
                                    // the app's key, and anything else selects HERE reverse
                                    // geocoding.
                                    if (device.gggkey.length() >= 35) {
                                        tmps = Config.host("https://maps.googleapis.com/") + "maps/api/geocode/json?key=" + device.gggkey + "&latlng=" + glat + "," + glon + "&sensor=false&language=" + Locale.getDefault().getLanguage();
                                    } else if (device.ggstop >= 0) {
                                        tmps = Config.host("https://maps.googleapis.com/") + "maps/api/geocode/json?key=YOUR_GOOGLE_API_KEY&latlng=" + glat + "," + glon + "&sensor=false&language=" + Locale.getDefault().getLanguage();
                                    } else {
                                        tmps = Config.host("https://revgeocode.search.hereapi.com/") + "v1/revgeocode?at=" + glat + "," + glon + "&apikey=YOUR_HERE_API_KEY&lang=" + Locale.getDefault().getLanguage();
                                    }

                                    // china is set from the text of the URL alone, not from any
                                    // response.
                                    if (tmps.indexOf("中国") > -1) {
                                        china = true;
                                    } else {
                                        china = false;
                                    }
                                    // API keys are masked before logging
                                    IOUtils.log(getApplicationContext(), tmps.replaceAll("(?i)(key=)[^&]*", "$1***"));
                                    // Copied into a final local so that the callback can tell
                                    // which service answered by its path.
                                    final String url = tmps;
                                    OkHttpUtils.get().url(tmps).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int i) {
                                            // On a failed request the address view falls back to
                                            // the raw coordinates.
                                            IOUtils.ChangeIP(22);
                                            if (mProgressDilog != null) {
                                                mProgressDilog.dissmissProgressDilog();
                                            }
                                            tvAddress.setText(glat + " " + glon);
                                        }

                                        @Override
                                        public void onResponse(String s, int i) {
                                            IOUtils.log(getApplicationContext(), s);
                                            if (url.indexOf("/geocode/json") > -1) {
                                                try {
                                                    // Any response that contains the word error skips
                                                    // JSON parsing and shows the coordinates.
                                                    if (s.indexOf("error") < 0) {
                                                        JSONObject json = new JSONObject(s);
                                                        String status = json.getString("status");
                                                        if (status.equals("OK") || status.equals("0")) {
                                                            JSONArray resultArray = new JSONArray(json.getString("results"));
                                                            // These reads need at least seven results; with
                                                            // fewer, getJSONObject throws and the catch below
                                                            // shows the coordinates and the popup instead.
                                                            resultArray.getJSONObject(6).getString("formatted_address");
                                                            resultArray.getJSONObject(5).getString("formatted_address");
                                                            resultArray.getJSONObject(4).getString("formatted_address");
                                                            resultArray.getJSONObject(1).getString("formatted_address");
                                                            resultArray.getJSONObject(0).getString("formatted_address");
                                                            if (pop)showPopup();
                                                        } else if (status.equals("REQUEST_DENIED") || s.contains("API key is invalid")) {
                                                            Toast.makeText(getApplicationContext(), "Google key is invalid", Toast.LENGTH_SHORT).show();
                                                            preferenceUtil.putInt(Config.ZX_MAP_TYPE, 1);
                                                            SubmitGGKey("");
                                                        }
                                                    } else {
                                                        tvAddress.setText(glat + " " + glon);
                                                        if (pop)showPopup();
                                                    }
                                                } catch (Exception e) {
                                                    tvAddress.setText(glat + " " + glon);
                                                    if (pop)showPopup();
                                                }
                                            } else {//HERE
                                                // The HERE reply is scanned as text: the 8
                                                // characters of title":" are skipped and the text
                                                // runs to the next quote. For example,
                                                // ..."title":"Main St 5",... gives "Main St 5".
                                                if (s.indexOf("ApiKey invalid") <= -1 && s.indexOf("title") > -1) {
                                                    s = s.substring(s.indexOf("title") + 8);
                                                    s = s.substring(0, s.indexOf("\""));
                                                    tvAddress.setText(s + "\n" + glat + " " + glon);
                                                    addrStatus = s;
                                                    if (pop)showPopup();
                                                }
                                            }
                                            // The progress dialog is dismissed on every response
                                            // path, including responses where nothing was parsed.
                                            if (mProgressDilog != null) {
                                                mProgressDilog.dissmissProgressDilog();
                                            }
                                        }
                                    });
                                } else {
                                    latlngStatus = "";
                                    addrStatus = UIUtils.getString(R.string.nodata);
                                    tvAddress.setText(UIUtils.getString(R.string.nodata));
                                }
                            } else {//MAP_TYPE_BAIDU
                                // On this path the address is not looked up now; it is fetched
                                // only when the user taps the address row, through BD_ADDR.
                                blat = lat;
                                blon = lon;
                                if (blat != 0 && blon != 0 && !blon.equals("") && !blon.equals("null") && !blon.equals(null)) {
                                    tvAddress.setText(blat + " " + blon);
                                    // The popup opens 100 ms later, and showPopup adds another 250
                                    // ms, which gives setMapOverLay below time to place the marker
                                    // first.
                                    ViewUtils.runOnUiThreadDelayed(() -> {
                                        if (pop)showPopup();
                                    }, 100L);
                                } else {
                                    latlngStatus = "";
                                    addrStatus = "";
                                    tvAddress.setText(UIUtils.getString(R.string.nodata));
                                }
                            }
                        } else {//no net
                            Toast.makeText(this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                            if (pop)showPopup();
                        }
                    } catch (Exception e) {
                        latlngStatus = "";
                        tvAddress.setText(UIUtils.getString(R.string.nodata));
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    Toast.makeText(this, UIUtils.getString(R.string.nodata), Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
            } else {
                tvAddress.setText(UIUtils.getString(R.string.nodata));
                latlngStatus = "";
            }
            // Runs after every parse branch. It reads blat/blon, so an exception from it reaches
            // the outer catch, which closes the screen.
            setMapOverLay(34);
        } catch (Exception e) {
            Toast.makeText(this, UIUtils.getString(R.string.nodata), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
    }

    /**
     * Throttled through the shared Config.logTime: a call within 500 ms of the last logged request
     * returns at once. Otherwise it sends the device IMEI, the given key and the time zone to the
     * app server.
     */
    private void SubmitGGKey(String key) {
        if (System.currentTimeMillis() - Config.logTime >= 500) {
            Config.logTime = System.currentTimeMillis();
        } else return;
        String tmps = "";
        tmps = Config.SERVER_URL + "api_ggkey.php?imei=" + device.imei + "&ggkey=" + key + "&tm=" + MapUtil.getzone(AlertAmapLocateActivity.this);
        IOUtils.log(getApplicationContext(), tmps);
        OkHttpUtils.get().url(tmps).addHeader("User-Agent", Config.AGENT)
                .build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Toast.makeText(AlertAmapLocateActivity.this, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                        IOUtils.ChangeIP(55);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        IOUtils.log(getApplicationContext(), s);
                        // logTime was set when this request started, so d is the round-trip time
                        // in whole seconds; a reply slower than 3 s triggers ChangeIP(56).
                        long d = (System.currentTimeMillis() - Config.logTime) / 1000;
                        if (d > 3) {
                            IOUtils.ChangeIP(56);
                        }
                        // An 18-character reply or one that contains Err is treated as a failure,
                        // but both branches only dismiss the progress dialog.
                        if (s.length() == 18 || s.contains("Err")) {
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
        // Runs right after the request is queued, not when it completes.
        if (mProgressDilog != null) {
            mProgressDilog.dissmissProgressDilog();
        }
    }

    /**
     * Draws the alert marker. The previous marker is removed, blat/blon are converted from Baidu
     * to AMap coordinates, an image is chosen by iMarker, and the camera zooms to level 17 and
     * centers on the point.
     */
    private void setMapOverLay(int seq) {
        if (ALocMarker != null) {
            ALocMarker.remove();
            ALocMarker = null;
        }
        Bitmap bmp = null;
        LatLng latLng = new LatLng(blat, blon);
        // blat/blon are stored in Baidu coordinates, so they must be converted before AMap can
        // place them.
        latLng = MapUtil.convert(latLng, CoordinateConverter.CoordType.BAIDU, this);
        Resources resources = getResources();
        switch (iMarker) {
            case 0:
                InputStream stream = resources.openRawResource(R.drawable.m0_amap);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(stream);
                bmp = bitmapDrawable.getBitmap();
                break;
            case 1:
                stream = resources.openRawResource(R.drawable.m1_amap);
                bitmapDrawable = new BitmapDrawable(stream);
                bmp = bitmapDrawable.getBitmap();
                break;
            case 2:
                stream = resources.openRawResource(R.drawable.m2_amap);
                bitmapDrawable = new BitmapDrawable(stream);
                bmp = bitmapDrawable.getBitmap();
                break;
            case 3:
                stream = resources.openRawResource(R.drawable.m3_amap);
                bitmapDrawable = new BitmapDrawable(stream);
                bmp = bitmapDrawable.getBitmap();
                break;
            case 4:
                stream = resources.openRawResource(R.drawable.m4_amap);
                bitmapDrawable = new BitmapDrawable(stream);
                bmp = bitmapDrawable.getBitmap();
                break;
            case 5:
                stream = resources.openRawResource(R.drawable.m5_amap);
                bitmapDrawable = new BitmapDrawable(stream);
                bmp = bitmapDrawable.getBitmap();
                break;
            case 6:
                stream = resources.openRawResource(R.drawable.m6_amap);
                bitmapDrawable = new BitmapDrawable(stream);
                bmp = bitmapDrawable.getBitmap();
                break;
            case 7:
                stream = resources.openRawResource(R.drawable.m7_amap);
                bitmapDrawable = new BitmapDrawable(stream);
                bmp = bitmapDrawable.getBitmap();
                break;
            case 8:
                stream = resources.openRawResource(R.drawable.m8_amap);
                bitmapDrawable = new BitmapDrawable(stream);
                bmp = bitmapDrawable.getBitmap();
                break;
            case 9:
                stream = resources.openRawResource(R.drawable.m9_amap);
                bitmapDrawable = new BitmapDrawable(stream);
                bmp = bitmapDrawable.getBitmap();
                break;
            case 10:
                stream = resources.openRawResource(R.drawable.m10_amap);
                bitmapDrawable = new BitmapDrawable(stream);
                bmp = bitmapDrawable.getBitmap();
                break;
            // Icon 11 is a per-device picture: first a cached file named after the IMEI in the
            // chat data folder, then a download by IMEI when online. Any exception falls back to
            // the bundled m11 image.
            case 11://icon
                String pic = IOUtils.DataLoc(this,"chat") + "/" + device.imei + ".ads";
                BitmapDescriptor bd;
                try {
                    if (new File(pic).exists()) {
                        bmp = DrawableUtil.getLoacalBitmap(pic);
                        bd = BitmapDescriptorFactory.fromBitmap(bmp);
                    } else {
                        bd = BitmapDescriptorFactory.fromResource(R.drawable.m11_amap);
                        if (isNetworkConnected(AlertAmapLocateActivity.this)) {
                            String pic1 = "http://icons.device-vendor.example/icon/" + device.imei + ".png";
                            bmp = ImageUtil.getWebPictureMainThread(this, pic1, device.imei, 1);
                            if (!bmp.equals(null)) {
                                bd = BitmapDescriptorFactory.fromBitmap(bmp);
                            } else {
                                bd = BitmapDescriptorFactory.fromResource(R.drawable.m11_amap);
                                ImageUtil.saveBitmap(bmp, pic);
                            }
                        }
                    }
                } catch (Exception e) {
                    stream = resources.openRawResource(R.drawable.m11_amap);
                    bitmapDrawable = new BitmapDrawable(stream);
                    bmp = bitmapDrawable.getBitmap();
                }
                break;
            default:
                stream = resources.openRawResource(R.drawable.m11_amap);
                bitmapDrawable = new BitmapDrawable(stream);
                bmp = bitmapDrawable.getBitmap();
                break;
        }
        // The marker is built from bmp only, and it is draggable.
        MarkerOptions options = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bmp)).position(latLng).draggable(true);
        ALocMarker = amapMap.addMarker(options);
        // Zoom is applied before the move, so the marker ends up centered at level zoom.
        amapMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
        amapMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        // NotOpenLoc is always true here, so only pop decides whether the popup opens after
        // placement.
        if (NotOpenLoc && pop) {
            showPopup();
        }
    }

    /**
     * Keeps the latest compass heading, cast to whole degrees, in mXDirection.
     */
    private void initOritationListener() {
        myOrientationListener = new MyOrientationListener(AlertAmapLocateActivity.this);
        myOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                mXDirection = (int) x;
            }
        });
    }

    //地图部分
    private void initMap() {
        // Applies the language through AMapHelper, the compass and scale controls without zoom
        // buttons, both click listeners, and a map type that matches isNormalMapType with the
        // matching EARTH icon.
        MapUtil.getzone(AlertAmapLocateActivity.this);
        amapView.setVisibility(View.VISIBLE);
        amapMap = amapView.getMap();
        AMapHelper.setAMapLang(amapMap);
        // flag makes the initial zoom a one-time step even though initMap is called twice from
        // onCreate.
        if (flag) {
            flag = false;
            amapMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
        }
        UiSettings amapUiSettings = amapMap.getUiSettings();
        amapUiSettings.setCompassEnabled(true);
        amapUiSettings.setScaleControlsEnabled(true);
        amapUiSettings.setZoomControlsEnabled(false);
        amapMap.setOnMarkerClickListener(this);
        amapMap.setOnMapClickListener(this);
        // onResume hides this button again after the map is set up.
        btnLocation.setVisibility(View.VISIBLE);
        if (isNormalMapType) {
            amapMap.setMapType(AMap.MAP_TYPE_NORMAL);
            EARTH.setBackgroundResource(R.drawable.loc_map);
        } else {
            amapMap.setMapType(AMap.MAP_TYPE_SATELLITE);
            EARTH.setBackgroundResource(R.drawable.loc_map_p);
        }
    }

    /**
     * Builds the status strings from log, time, speed, degree, sate and the device type. The
     * online code becomes 0 or 1 for IN, 2 for OUT and 3 otherwise. Every exception is swallowed,
     * so fields set before a failure keep their new values.
     */
    private void setData(int seq) {
        try {
            String commu = "";
            // The log prefix is followed by one separator, so IN skips 3 characters and OUT skips
            // 4. A log that starts with "20" is taken as a bare timestamp.
            if (log.startsWith("IN")) {
                commu = DateUtil.transform(log.substring(3));
            } else if (log.startsWith("Out") || log.startsWith("OUT")) {
                commu = DateUtil.transform(log.substring(4));
            } else if (log.startsWith("20")) {
                commu = DateUtil.transform(log);
            } else {
                commu = DateUtil.transform("");
            }
            batStatus = IBat + "%";
            timeStatus = time;
            commStatus = commu;
            kmStatus = "";
            online = 0;
            String min = "";
            if (log.startsWith("IN")) {
                Date dateB = new Date();
                Date dateE = new Date();
                // Formatting now and parsing it back drops the milliseconds, so both dates compare
                // at whole-second precision.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                String curtime = formatter.format(dateB);
                try {
                    dateB = formatter.parse(curtime);
                    dateE = formatter.parse(time);
                } catch (Exception e0) {
                    e0.printStackTrace();
                }
                min = MapUtil.formatElapsed(dateB, dateE);
                // A non-empty elapsed text marks the device as holding still for that long.
                // Otherwise certain device types show speed and direction, and the rest show
                // moving.
                if (min != "" && !min.equals("")) {
                    onStatus = DeviceStatusStringUtils.getHold() + " " + min;
                } else {
                    if (device.device.equals("605") || device.device.equals("615")|| device.device.contains("C")|| device.device.contains("L")) {
                        onStatus = UIUtils.getString(R.string.driving) + "  " + UIUtils.getString(R.string.speed) + ":" + speed + UIUtils.getString(R.string.km) + getDirection(Integer.parseInt(degree));
                    } else {
                        onStatus = DeviceStatusStringUtils.getMoving();
                    }
                }
                // the composed battery text is built but not stored
                String batText;
                try {
                    if ("0".equals(speed)) {
                        batText = IBat + "%  " + UIUtils.getString(R.string.online) + "  " + time;
                    } else {
                        online = 1;
                        if (speed == null || "null".equals(speed) || speed.equals(null) || "NULL".equals(speed)) {
                            batText = IBat + "%  " + UIUtils.getString(R.string.online) + "  " + UIUtils.getString(R.string.nodata);
                        } else {
                            int iS = Integer.valueOf(speed);
                            // Types 605 and 615 and codes containing C count as driving only at 5
                            // or more; any code containing L always takes this branch. Driving is
                            // shown only if the fix is under 3 minutes old.
                            if ((iS >= 5 && (device.device.equals("605") || device.device.equals("615") || device.device.contains("C"))) || device.device.contains("L")) {
                                long iMin = MapUtil.elapsedMinutes(dateB, dateE);
                                if (iMin < 3) {
                                    batText = IBat + "%  " + UIUtils.getString(R.string.driving) + "  " + UIUtils.getString(R.string.speed) + ":" + speed + UIUtils.getString(R.string.km) + getDirection(Integer.parseInt(degree));
                                } else {
                                    batText = IBat + "%  " + UIUtils.getString(R.string.online) + "  " + time;
                                }
                            } else {
                                batText = IBat + "%  " + UIUtils.getString(R.string.online) + "  " + time;
                            }
                        }
                    }
                } catch (Exception e) {
                    batText = IBat + "%  " + UIUtils.getString(R.string.online);
                }
                // iIcon chooses the fix suffix: 0 and 2 give LBS, 1 gives GPS with satellites and
                // heading, and 3 gives WIFI.
                switch (iIcon) {
                    case 0:
                        kmStatus += " LBS";
                        break;
                    case 1:
                        int iSat = Integer.valueOf(sate);
                        if ((Integer.valueOf(speed) >= 5 && (device.device.equals("605") || device.device.equals("615")|| device.device.contains("C"))) || device.device.contains("L")) {
                            long iMin = MapUtil.elapsedMinutes(dateB, dateE);
                            if (iMin < 3) {
                                onStatus = UIUtils.getString(R.string.driving);
                                kmStatus = speed + UIUtils.getString(R.string.km) + " GPS:" + sate + " " + getDirection(Integer.parseInt(degree));
                            } else {
                                onStatus = DeviceStatusStringUtils.getHold() + " " + min;
                                kmStatus = speed + UIUtils.getString(R.string.km) + " GPS:" + sate + " " + getDirection(Integer.parseInt(degree));
                            }
                        } else {
                            if (min != "" && !min.equals("")) {
                                onStatus = DeviceStatusStringUtils.getHold() + " " + min;
                            } else {
                                if (device.device.equals("605") || device.device.equals("615")|| device.device.contains("C")|| device.device.contains("L")) {
                                    onStatus = UIUtils.getString(R.string.driving) + "  " + UIUtils.getString(R.string.speed) + ":" + speed + UIUtils.getString(R.string.km) + getDirection(Integer.parseInt(degree));
                                } else {
                                    onStatus = DeviceStatusStringUtils.getMoving();
                                }
                            }
                            kmStatus = "GPS:" + sate + " " + getDirection(Integer.parseInt(degree));
                        }
                        break;
                    case 2:
                        kmStatus += " LBS";
                        break;
                    case 3:
                        kmStatus += " WIFI";
                        break;
                }
            } else if (log.startsWith("OUT")) {
                online = 2;
                DeviceStatusStringUtils.getOffline();
                Date dateB = new Date();
                Date dateE = new Date();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                String curtime = formatter.format(dateB);
                try {
                    dateB = formatter.parse(curtime);
                    // Offline time is measured from the communication timestamp, not from the fix
                    // time.
                    dateE = formatter.parse(commu);
                } catch (Exception e0) {
                    e0.printStackTrace();
                }
                min = MapUtil.formatElapsed(dateB, dateE);
                onStatus = DeviceStatusStringUtils.getOffline() + " " + min;
                switch (iIcon) {
                    case 0:
                        kmStatus += " LBS";
                        break;
                    case 1:
                        kmStatus += " GPS:" + sate + "  ";
                        // Altitude is shown only when at least 3 satellites were reported.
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
            } else {
                online = 3;
                onStatus = UIUtils.getString(R.string.nodata);
                kmStatus = "";
            }
        } catch (Exception e) {
        }
    }

    /**
     * Hands the URL to any app that handles ACTION_VIEW; startActivity throws if no app can handle
     * it.
     */
    private void getNet(String url) {
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    /**
     * The bound ids are numeric literals, while the switch compares them with R.id constants, so a
     * view reacts only when its id is both in this list and has a case.
     */
    @OnClick({2131296837, 2131296416, 2131296615, 2131296434, 2131297440, 2131296479, 2131296801, 2131297052})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.earth:
                // Toggles between normal and satellite maps and keeps the EARTH icon and
                // isNormalMapType in step.
                if (isNormalMapType) {
                    EARTH.setBackgroundResource(R.drawable.loc_map_p);
                    amapMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                    isNormalMapType = false;
                } else {
                    EARTH.setBackgroundResource(R.drawable.loc_map);
                    amapMap.setMapType(AMap.MAP_TYPE_NORMAL);
                    isNormalMapType = true;
                }
                break;
            case R.id.ivDeviceList:
                // Agent accounts open a separate device list screen.
                if(Config.agent){
                    startActivityWithAnim(new Intent(AlertAmapLocateActivity.this,Agent_DeviceListActivity.class));
                }else{
                    startActivityWithAnim(new Intent(AlertAmapLocateActivity.this, DeviceListActivity.class));
                }
                break;
            case R.id.tvAdd:
                startActivityWithAnim(new Intent(AlertAmapLocateActivity.this, AddDeviceActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Setting amapView to null makes the null checks in onResume and onPause skip it
            // later.
            amapView.onDestroy();amapView=null;
        }catch (Exception e){}
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The device is read again on every resume, so an expired device closes the screen after
        // showing its expiry date and a renew hint.
        device = MelviDorApplication.currentDevice;
        if (device.stop < 0) {
            Toast.makeText(AlertAmapLocateActivity.this, device.name + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp + "\n" + UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT).show();
            finish(); //直接返回
            return;
        }
        try {
            userName = preferenceUtil.getString("userName");
            passWord = preferenceUtil.getString("passWord");
            login_mode = preferenceUtil.getInt(Config.ZX_LOGIN_MODE);
            tvvTitle = (TextView) findViewById(R.id.tvvTitle);
            // initMap made this button visible; each resume hides it again.
            btnLocation.setVisibility(View.INVISIBLE);
            des.getBackground().setAlpha(110);
        } catch (Exception e) {
        }
        try {
            // Replaces the IMEI title set in onCreate with the device name.
            tvvTitle.setText(device.name);
        } catch (Exception e) {
        }
        try {
            if (amapView != null) {
                amapView.onResume();
            }
        } catch (Exception e) {
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (amapView != null) {
            amapView.onPause();
        }
    }
    /**
     * Uses the raw offset, so daylight saving is ignored. A zone at +8 hours gives "GMT+08:00".
     */
    public static String getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        return createGmtOffsetString(true, true, tz.getRawOffset());
    }

    /**
     * Splits the offset into sign, hours and minutes. For example, -19800000 ms is -330 minutes,
     * which gives sign '-', 5 hours and 30 minutes, so the result is "GMT-05:30", or "-0530" when
     * both flags are false.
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
     * Left-pads with zeros to count digits but never truncates, so 5 becomes "05" and 123 stays
     * "123".
     */
    private static void appendNumber(StringBuilder builder, int count, int value) {
        String string = Integer.toString(value);
        for (int i = 0; i < count - string.length(); i++) {
            builder.append('0');
        }
        builder.append(string);
    }

    /**
     * Pads and cuts a string to len. Mode 1 zero-pads on the left; mode 2 strips a leading minus,
     * zero-pads on the right, then restores the minus. For example, NDIG("7",2,1) gives "07",
     * NDIG("-1.5",4,2) gives "-1.50", and NDIG("12345",4,1) gives "1234". With any other mode the
     * string is only cut. On exception the input is returned as it was when the exception
     * occurred.
     */
    public static String NDIG(String Dstr, int len, int direct) {
        int inLen;
        String dStr = "-";
        try {

            if (Dstr.startsWith("-") && (direct == 2))
                Dstr = Dstr.substring(1);
            else
                dStr = "";
            inLen = Dstr.length();
            for (int i = inLen; i < len; i++) {
                if (direct == 1)
                    Dstr = "0" + Dstr;
                else if (direct == 2)
                    Dstr = Dstr + "0";
            }
            if (Dstr.length() > len) {
                Dstr = Dstr.substring(0, len);
            }
            if (direct == 2)
                Dstr = dStr + Dstr;
        } catch (Exception e) {
        }
        return Dstr;
    }

    public static String gtime() {
        GregorianCalendar dt = new GregorianCalendar();
        String sdt = null;
        try {
            // Java resolves an unknown time zone ID to GMT, so this ID gives Greenwich time.
            dt.setTimeZone(TimeZone.getTimeZone("TIME_ZONE_GREENWICH"));
            // Each field is zero-padded by NDIG, which gives the form yyyy-MM-dd HH:mm:ss;
            // Calendar months start at 0, hence the +1.
            sdt = NDIG(String.valueOf(dt.get(Calendar.YEAR)), 4, 1) + "-" + NDIG(String.valueOf(dt.get(Calendar.MONTH) + 1), 2, 1) + "-" +
                    NDIG(String.valueOf(dt.get(Calendar.DAY_OF_MONTH)), 2, 1) + " " +
                    NDIG(String.valueOf(dt.get(Calendar.HOUR_OF_DAY)), 2, 1) + ":" +
                    NDIG(String.valueOf(dt.get(Calendar.MINUTE)), 2, 1) + ":" +
                    NDIG(String.valueOf(dt.get(Calendar.SECOND)), 2, 1);
        } catch (Exception e) {
        }
        return sdt;
    }

    /**
     * Same format as gtime, but in the device's default time zone.
     */
    public static String gctime() {
        GregorianCalendar dt = new GregorianCalendar();
        String sdt = null;
        try {
            sdt = NDIG(String.valueOf(dt.get(Calendar.YEAR)), 4, 1) + "-" + NDIG(String.valueOf(dt.get(Calendar.MONTH) + 1), 2, 1) + "-" +
                    NDIG(String.valueOf(dt.get(Calendar.DAY_OF_MONTH)), 2, 1) + " " +
                    NDIG(String.valueOf(dt.get(Calendar.HOUR_OF_DAY)), 2, 1) + ":" +
                    NDIG(String.valueOf(dt.get(Calendar.MINUTE)), 2, 1) + ":" +
                    NDIG(String.valueOf(dt.get(Calendar.SECOND)), 2, 1);
        } catch (Exception e) {
        }
        return sdt;
    }

    //GCJ-02转换WGS-84
    public static String transformLL(double lat, double lon) {
        // Points that MapUtil.outOfChina accepts are returned unchanged as "lat,lon".
        if (MapUtil.outOfChina(lat, lon)) {
            return lat + "," + lon;
        }
        // The offset polynomials are evaluated relative to longitude 105 and latitude 35.
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * pi;
        double magic = Math.sin(radLat);
        magic = 1 - eccentricitySquared * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Converts the offsets to degrees. Latitude is divided by the meridional radius of
        // curvature a(1-e²)/(1-e²sin²φ)^1.5, and longitude by the parallel radius
        // a·cosφ/√(1-e²sin²φ), each times π/180.
        dLat = (dLat * 180.0) / ((semiMajorAxis * (1 - eccentricitySquared)) / (magic * sqrtMagic) * pi);
        dLon = (dLon * 180.0) / (semiMajorAxis / sqrtMagic * Math.cos(radLat) * pi);
        // The offsets are added to the input, and the result is returned as a "lat,lon" string,
        // not as numbers.
        double mgLat = lat + dLat;
        double mgLon = lon + dLon;
        return mgLat + "," + mgLon;
    }

    /**
     * A polynomial in x (longitude offset) and y (latitude offset) plus three sine series; the
     * result is scaled into degrees by transformLL.
     */
    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * The longitude counterpart of transformLat, with its own coefficients and sine terms taken in
     * x only.
     */
    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * Uses the spherical law of cosines with a 6371 km radius and returns metres. Two points one
     * degree apart on the same meridian give acos(cos 1°) = 0.017453 rad, times 6371 km, about
     * 111195 m.
     */
    public double getDistance(com.google.android.gms.maps.model.LatLng pt1, com.google.android.gms.maps.model.LatLng pt2) {
        double lon1 = (Math.PI / 180) * pt1.longitude;
        double lat1 = (Math.PI / 180) * pt1.latitude;
        double lon2 = (Math.PI / 180) * pt2.longitude;
        double lat2 = (Math.PI / 180) * pt2.latitude;
        double R = 6371;
        double d = Math.acos(Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lon2 - lon1)) * R * 1000;
        return d;
    }

    /**
     * Waits 250 ms on the UI thread. Several calls schedule several shows, but each show dismisses
     * the previous window, so the newest one stays.
     */
    private void showPopup() {
        ViewUtils.runOnUiThreadDelayed(this::showMyPopup, 250L);
    }

    private void showMyPopup() {
        try {
            // The call is delayed, so the activity may be gone by then; this check and the one
            // before showAtLocation avoid showing a window for a dead activity.
            if (!ActivityUtils.isActivityAlive(mContext)) {
                return;
            }
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            // A popup that is still open is closed first, so only one window exists at a time.
            try {
                if (popup != null && popup.isShowing())
                    popup.dismiss();
            } catch (Exception e) {
            }
            LinearLayout layout = (LinearLayout) findViewById(R.id.popup);
            LayoutInflater mInflater= (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = mInflater.inflate(R.layout.view_alert_map, layout);
            LinearLayout layout2 = (LinearLayout) view.findViewById(R.id.popup);
            TextView tVOnline = (TextView) view.findViewById(R.id.tViewOnTime);
            TextView tvkm = (TextView) view.findViewById(R.id.tViewKM);
            TextView tValt = (TextView) view.findViewById(R.id.tViewalt);
            TextView tViewTime = (TextView) view.findViewById(R.id.tViewTime);
            TextView tCom = (TextView) view.findViewById(R.id.tVcomm);
            TextView tViewAddr = (TextView) view.findViewById(R.id.tViewAddr);
            TextView tViewTAddr = (TextView) view.findViewById(R.id.tVddr);
            ImageView ivkm = (ImageView) view.findViewById(R.id.ivkm), ivalt = (ImageView) view.findViewById(R.id.ivalt);
            tViewTime.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {}
            });
            tCom.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {}
            });
            // The address row is the only active tap target: it fetches an address when online and
            // when not in demo mode.
            tViewTAddr.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (isNetworkConnected(AlertAmapLocateActivity.this)) {
                        if (MelviDorApplication.demo == false) {
                            SubmitAddr();
                        } else {
                            Toast.makeText(AlertAmapLocateActivity.this, UIUtils.getString(R.string.demo_ns), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(AlertAmapLocateActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            tViewAddr.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {}
            });
            popup = new PopupWindow(view, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, false);
            int popupy = -230;
            // Without a time, the km icon is hidden and the window is cut to 130 px, so no status
            // text is written into the rows.
            if (timeStatus.equals("")){
                ivkm.setVisibility(View.INVISIBLE);
                popup.setHeight(130);
                popupy = -80;
            }else{
                ivkm.setVisibility(View.VISIBLE);
                tvkm.setText("  " + alertmsg + "   " + kmStatus);
                tViewTime.setText(UIUtils.getString(R.string.time) + ": " + timeStatus);
                tViewAddr.setText(addrStatus + "\n" + latlngStatus);
            }
            // Every screen height falls into one of these branches, so this chain always sets the
            // final vertical offset. For example, a 2340 px tall screen gives -320.
            if (height <= 1280) popupy = -160;
            else if (height < 1920) popupy = -290;
            else if (height == 1920) popupy = -250;
            else if (height > 1920) popupy = -320;
            // Integer math: a 1080 px wide screen gives 1080/8 = 135, times 6 = 810 px, which is
            // three quarters of the width.
            popup.setWidth(width / 8 * 6);
            popup.setBackgroundDrawable(new BitmapDrawable());

            if (ActivityUtils.isActivityAlive(mContext)) {
                popup.showAtLocation(view, Gravity.CENTER, 0, popupy);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Checks the network again because the popup may be tapped long after it opened; map type 2
     * uses the Google/HERE lookup and every other type uses the AMap lookup.
     */
    private void SubmitAddr() {
        if (isNetworkConnected(AlertAmapLocateActivity.this)) {
            if (Config.mapType == 2)
                GG_ADDR();
            else
                BD_ADDR();
        } else {
            Toast.makeText(AlertAmapLocateActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
        }
    }

    private void GG_ADDR() {
        String tmps;
        if (device.loc.equals("CN") && device.icon == 1) {//校正过的GPS定位
            // For CN devices with a GPS fix, the alert's position corrected once replaces glat/glon
            // for the lookup and for everything that reads them afterwards.
            String[] ss = MapUtil.GPS_GJ(rawLat, rawLon).split(",");
            glat = Double.valueOf(ss[0]);
            glon = Double.valueOf(ss[1]);
        }
        // The same zero and missing-value rule as in displayalert; without a position the no-data
        // text is stored and no request is made.
        if (glat != 0 && glon != 0 && !glon.equals("") && !glon.equals("null") && !glon.equals(null)) {
            tvAddress.setText(glat + " " + glon);
            latlngStatus = glat+","+glon;
            // The same three-way service choice as in displayalert: a device key of 35 or more
            // characters, then the app Google key if ggstop >= 0, otherwise HERE.
            if (device.gggkey.length() >= 35) {
                tmps = Config.host("https://maps.googleapis.com/") + "maps/api/geocode/json?key=" + device.gggkey + "&latlng=" + glat + "," + glon + "&sensor=false&language=" + Locale.getDefault().getLanguage();
            } else if (device.ggstop >= 0) {
                tmps = Config.host("https://maps.googleapis.com/") + "maps/api/geocode/json?key=YOUR_GOOGLE_API_KEY&latlng=" + glat + "," + glon + "&sensor=false&language=" + Locale.getDefault().getLanguage();
            } else {
                tmps = Config.host("https://revgeocode.search.hereapi.com/") + "v1/revgeocode?at=" + glat + "," + glon + "&apikey=YOUR_HERE_API_KEY&lang=" + Locale.getDefault().getLanguage();
            }
        } else {
            addr = UIUtils.getString(R.string.nodata);
            latlngStatus = "";
            addrStatus = UIUtils.getString(R.string.nodata);
            tvAddress.setText(UIUtils.getString(R.string.nodata));
            return;
        }
        lasthttp = tmps;
        // API keys are masked before logging
        IOUtils.log(getApplicationContext(), tmps.replaceAll("(?i)(key=)[^&]*", "$1***"));
        final String url = tmps;
        OkHttpUtils.get().url(tmps).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                IOUtils.ChangeIP(22);
                // On failure only the addr field records the URL, and the visible address text is
                // left as it was.
                addr = url + "  onError";
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
            }

            @Override
            public void onResponse(String s, int i) {
                IOUtils.log(getApplicationContext(), s);
                // This local addr hides the field of the same name, so the field is written
                // through AlertAmapLocateActivity.this.addr.
                String addr = "";
                if (url.indexOf("/geocode/json") > -1) {
                    try {
                        if (s.indexOf("error") < 0) {
                            JSONObject json = new JSONObject(s);
                            String status = json.getString("status");
                            if (status.equals("OK") || status.equals("0")) {
                                AlertAmapLocateActivity.this.addr = status + " ";
                                JSONArray resultArray = new JSONArray(json.getString("results"));
                                // Uses result 6 as a prefix and joins results 5, 4, 1 and 0 after
                                // it. Every copy of the prefix is removed from the joined part, so
                                // "Region X" + "Region X Road" gives "Region X Road". Fewer than
                                // seven results throw and go to the catch.
                                String mon = resultArray.getJSONObject(6).getString("formatted_address");
                                String add = resultArray.getJSONObject(5).getString("formatted_address");
                                add += resultArray.getJSONObject(4).getString("formatted_address");
                                add += resultArray.getJSONObject(1).getString("formatted_address");
                                add += resultArray.getJSONObject(0).getString("formatted_address");
                                // Text from the postal-code label onward is cut off, along with
                                // the one character just before it.
                                if (add.indexOf("邮政编码") > -1) {
                                    add = add.substring(0, add.indexOf("邮政编码") - 1);
                                }
                                addr = mon + add.replace(mon, "");
                                tvAddress.setText(addr);
                                addrStatus = addr;
                                if (pop)showPopup();
                            } else {
                                AlertAmapLocateActivity.this.addr = status + " " + s;
                                if (device.gggkey.length() >= 35 && s.indexOf("API key is invalid") > -1) {
                                    Toast.makeText(AlertAmapLocateActivity.this, "Google key is invalid", Toast.LENGTH_SHORT).show();
                                }
                                if (pop)showPopup();
                            }
                        } else {
                            AlertAmapLocateActivity.this.addr = url + " " + s;
                            if (device.gggkey.length() >= 35 && s.indexOf("API key is invalid") > -1) {
                                Toast.makeText(AlertAmapLocateActivity.this, "Google key is invalid", Toast.LENGTH_SHORT).show();
                            }
                            if (pop)showPopup();
                        }
                    } catch (Exception e) {
                        AlertAmapLocateActivity.this.addr = url + " " + s;
                        if (device.gggkey.length() >= 35 && s.indexOf("API key is invalid") > -1) {
                            Toast.makeText(AlertAmapLocateActivity.this, "Google key is invalid", Toast.LENGTH_SHORT).show();
                        }
                        if (pop)showPopup();
                    }
                } else {//HERE
                    // Same text scan as in displayalert: the value starts 8 characters after
                    // "title" and runs to the next quote.
                    if (s.indexOf("ApiKey invalid") <= -1 && s.indexOf("title") > -1) {
                        s = s.substring(s.indexOf("title") + 8);
                        s = s.substring(0, s.indexOf("\""));
                        tvAddress.setText(s + "\n" + glat + " " + glon);
                        AlertAmapLocateActivity.this.addrStatus = s;
                        if (pop)showPopup();
                    }
                }
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
            }
        });
    }

    /**
     * Shows the raw position, then asks HttpHelper for an address at the AMap-converted point. The
     * reply string is used as the address as it comes, and latlngStatus switches to the converted
     * coordinates.
     */
    private void BD_ADDR() {
        addr="";
        // Set before the position check, so the popup shows these values even if the request
        // fails.
        latlngStatus = blat+","+blon;
        if (blat != 0 && blon != 0 && !blon.equals("") && !blon.equals("null") && !blon.equals(null)) {
            tvAddress.setText(blat + " " + blon);
            LatLng coordinate = getAmapPosition();
            HttpHelper.getAmpAddress(coordinate.latitude, coordinate.longitude, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    IOUtils.ChangeIP(22);
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                    // On failure the converted coordinates are shown instead of an address, and
                    // the popup still opens.
                    tvAddress.setText(coordinate.latitude + " " + coordinate.longitude);
                    if (pop)showPopup();
                }

                @Override
                public void onResponse(String addra, int i) {
                    addrStatus = addra;
                    latlngStatus = coordinate.latitude+","+coordinate.longitude;
                    if (pop)showPopup();
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                }
            });
        } else {
            addrStatus = "";
            latlngStatus = "";
            tvAddress.setText(UIUtils.getString(R.string.nodata));
        }
    }

    /**
     * Once a marker exists, its position is already in AMap coordinates; before that, blat/blon
     * are converted here.
     */
    private LatLng getAmapPosition() {
        if (ALocMarker==null)
        return  MapUtil.baiduConvertAmapCoordType(blat, blon);
        else return ALocMarker.getPosition();
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Returns false for a null context, for no active network, or if the lookup throws; otherwise
     * it returns whether the active network is available.
     */
    private boolean isNetworkConnected(Context context) {
        if (context != null) {
            try {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mNetworkInfo = mConnectivityManager
                        .getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    return mNetworkInfo.isAvailable();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Each tap flips pop: a tap on a showing popup closes it, and the next tap reopens it
        // after the usual delay.
        if (pop) {pop = false; if (popup != null && popup.isShowing()){popup.dismiss();}} else {pop = true;
            try {showPopup();} catch (Exception e) {}
        }
        // Returning true consumes the tap, so the map does not run its own default marker
        // handling.
        return true;
    }
    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on the map flips the same flag as a tap on the marker, so taps on either alternate
        // hiding and showing the popup.
        if (pop) {pop = false; if (popup != null && popup.isShowing()){popup.dismiss();}} else {pop = true;
            try {showPopup();} catch (Exception e) {}
        }
    }
}
