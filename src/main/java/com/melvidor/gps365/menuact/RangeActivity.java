/*
 * Lets the user view and edit up to three circular zones (home, school and company slots) for the
 * current device, on the map engine chosen by Config.mapType: 1 is the Baidu map view, 2 a Google
 * MapFragment and 4 the AMap view. onCreate wires up that engine. getRangeData then fetches the
 * saved range string, and setdata splits it into a center, radius, name and on/off flag for each
 * slot. The slot whose text field has focus is the one being edited: panning the map stores the
 * map center into that slot. Seek bars and radius fields keep each other and the shared radius in
 * step, and a radius overlay is resized through getPxWidth. sendRange validates the enabled slots
 * and writes them back to the server in one GET request.
 */
package com.melvidor.gps365.menuact;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.AMapHelper;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.LogUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.widget.MProgressDilog;
import com.melvidor.gps365.widget.SeekBarHint;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the listener interfaces of all three map SDKs, so one instance serves whichever
 * engine is active. initData and onMapReady register the listeners of the engine in use.
 */
public class RangeActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener,
        BaiduMap.OnMapStatusChangeListener, SeekBar.OnSeekBarChangeListener, GoogleMap.OnCameraChangeListener,
        AMap.OnCameraChangeListener, AMap.OnMapTouchListener, AMap.OnMapClickListener, OnMapReadyCallback {

    static final double a = 6.378245E06;
    static final double ee = 0.006693421622965943;
    static final double pi = 3.141592653589793;

    /**
     * Null until onMapReady delivers the map. Every Google-mode move is guarded on this field,
     * because the map arrives asynchronously.
     */
    private GoogleMap googleMap;
    private Marker mGoogleMarker = null;

    private Fragment googleMapFragment;
    /**
     * Last Google camera target, set in onCameraChange. It stays null until the first camera
     * change and is used as the center of the Google radius circle.
     */
    private LatLng gmCenter;
    @BindView(R.id.layoutGoogleMap)
    RelativeLayout layoutGoogleMap;

    @BindView(R.id.tvMarker)
    TextView tvMarker;

    @BindView(R.id.iv_range_bg)
    ImageView ivRangeBg;
    @BindView(R.id.amapView)
    MapView amapView;

    @BindView(R.id.bmapView)
    com.baidu.mapapi.map.MapView bmapView;

    @BindView(R.id.ll_range)
    LinearLayout llRange;

    @BindView(R.id.sb_home)
    SeekBarHint sbHome;
    @BindView(R.id.sb_school)
    SeekBarHint sbSchool;
    @BindView(R.id.sb_company)
    SeekBarHint sbCompany;

    /**
     * Shared by all three seek bars and radius fields: the last bar moved or valid radius typed
     * overwrites it, whichever slot it belongs to.
     */
    private int changePB = 100; // 默认半径

    private double alat = 0;
    private double alng = 0;

    /**
     * Map center after the last pan, rounded to five decimals; the focused slot copies it into its
     * own center.
     */
    private double lat = 0;
    private double lng = 0;

    /**
     * Filled by getDisplayMetrics. Until then getPxWidth multiplies by zero and every overlay size
     * comes out 0.
     */
    private float dpWidth;
    private float density;

    /**
     * Centers of the home, school and company slots. In Google mode they hold Google coordinates.
     * In the other modes they hold Baidu coordinates, which move2ALocation converts for AMap and
     * onCameraChangeFinish converts back.
     */
    private double hLat, hLon;
    private double sLat, sLon;
    private double cLat, cLon;
    /**
     * Becomes true once the range request has answered without "error". Before that, onFocusChange
     * does not move the map, so it cannot jump to centers that have not been loaded yet.
     */
    private boolean isInit;

    @BindView(R.id.ehome)
    EditText eHome;

    @BindView(R.id.eschool)
    EditText eSchool;

    @BindView(R.id.ecompany)
    EditText eCompany;

    @BindView(R.id.et_home)
    EditText etHome;

    @BindView(R.id.et_school)
    EditText etSchool;

    @BindView(R.id.et_company)
    EditText etCompany;

    @BindView(R.id.tb_home)
    ToggleButton tb_home;

    @BindView(R.id.tb_school)
    ToggleButton tb_school;

    @BindView(R.id.tb_company)
    ToggleButton tb_company;

    private DeviceInfo device;

    private int scale_M = 200;

    private BaiduMap baiduMap;
    private AMap amapMap;
    private boolean ontouch = false;

    /**
     * On/off state of each slot. sendRange sends a slot's center and radius only while its flag is
     * true; otherwise it sends "null" for that slot.
     */
    private boolean ishome = false;
    private boolean iscompany = false;
    private boolean isschool = false;

    /**
     * At most one Google circle exists at a time: refreshGoogleMaker removes the previous one
     * before adding a new one.
     */
    private Circle mGoogleCircle = null;
    /**
     * Integer zoom level shared by all engines. The camera callbacks refresh it by truncating the
     * engine's float zoom (16.8 becomes 16), and getPxWidth uses it to choose its scale.
     */
    private int zoom = 16;

    /**
     * Trimmed text snapshots of the three radius fields. sendRange re-reads them before it
     * validates, so the snapshots taken in the toggle handlers do not decide what is sent.
     */
    private String progress1, progress2, progress3;

    ImageView tvin;
    ImageView tvout;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before setContentView, because Android only accepts window feature requests
        // before content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.range);

        // The progress dialog is created and immediately dismissed, so the network callbacks later
        // have a non-null dialog to dismiss.
        mProgressDilog = new MProgressDilog(this);
        if (mProgressDilog != null) {
            mProgressDilog.dissmissProgressDilog();
        }

        try {
            device = MelviDorApplication.currentDevice;

        } catch (Exception e) {
            finish();
            return;
        }


        // The device's stop value decides entry. A negative value shows the expiry date with a
        // renewal hint and closes the screen. A value from 0 to 14 only shows the expiry date. Any
        // exception here, such as a missing device, is swallowed and the screen stays open.
        try {
            if (device.stop < 0) {
                Toast.makeText(this, device.name + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp + "\n" + UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT)
                        .show();
                finish();
                return;
            } else if (device.stop <= 14) {
                Toast.makeText(this, device.name + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp, Toast.LENGTH_SHORT).show();
            }

        } catch (Exception ex) {

        }

        // Binding must come before the first use of any @BindView field; ivRangeBg on the next
        // line would otherwise be null.
        ButterKnife.bind(this);
        // 160 of 255 makes the range overlay about 63% opaque, so the map stays visible under it.
        ivRangeBg.getBackground().setAlpha(160);

        // The AMap MapView needs its onCreate forwarded before getMap is called in initData, so
        // that call happens here only for mode 4.
        if (Config.mapType == 4) {
            amapView.onCreate(bundle);
        }

        // The order matters. initData picks the engine and obtains baiduMap or amapMap.
        // setMapOverLay sets zoom 15 on that map. getDisplayMetrics fills the width values that
        // getPxWidth needs before the first range response arrives.
        initData();

        setMapOverLay();
        getDisplayMetrics();

        // In demo mode nothing is fetched, so isInit stays false and the slots keep their empty
        // defaults.
        if (!MelviDorApplication.demo) {
            if (isNetworkConnected(this)) {
                getRangeData();
            } else {
                Toast.makeText(this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
            }
        }
        // 软键盘初始为非弹出状态
        etHome.setFocusable(true);
        // Giving etHome the initial focus makes the home slot the one that map pans edit until the
        // user focuses another field.
        etHome.requestFocus();
        // Keeps the keyboard closed even though etHome holds focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    // region 初始化

    public void initData() {
        // Can run more than once: setdata calls it at the end, and the Google fallback calls it
        // again after switching to mode 4.
        tb_home.setEnabled(true);
        tb_school.setEnabled(true);
        tb_company.setEnabled(true);

        tvin = (ImageView) findViewById(R.id.in);
        tvin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The zoom field is only nudged here. The camera callbacks later overwrite it with
                // the engine's real zoom.
                ++zoom;

                if (Config.mapType == 2) {
                    if (googleMap != null) {
                        googleMap.animateCamera(CameraUpdateFactory.zoomIn());
                    }

                } else if (Config.mapType == 1) {
                    // Baidu has no zoom-in shortcut on this path, so the current status zoom plus
                    // one is applied directly.
                    baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(baiduMap.getMapStatus().zoom + 1));

                } else {
                    amapMap.animateCamera(com.amap.api.maps.CameraUpdateFactory.zoomIn());
                }

            }
        });

        tvout = (ImageView) findViewById(R.id.out);
        tvout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                --zoom;

                if (Config.mapType == 2) {
                    if (googleMap != null) {
                        googleMap.animateCamera(CameraUpdateFactory.zoomOut());
                    }

                } else if (Config.mapType == 1) {
                    baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(baiduMap.getMapStatus().zoom - 1));

                } else {
                    amapMap.animateCamera(com.amap.api.maps.CameraUpdateFactory.zoomOut());
                }
            }
        });

        // Google mode obtains the map asynchronously through onMapReady. If the fragment is
        // missing or cannot serve a map, the engine is switched to AMap, the choice is saved to
        // preferences, and initData is rerun on the AMap branch after the AMap view's onCreate.
        if (Config.mapType == 2) {
            try {
                googleMapFragment = getFragmentManager().findFragmentById(R.id.googleMapFragment);
                ((MapFragment) googleMapFragment).getMapAsync(this);
            } catch (Exception e) {
                Toast.makeText(this, UIUtils.getString(R.string.map_cannot_use), Toast.LENGTH_SHORT).show();
                Config.mapType = 4;
                preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
                amapView.onCreate(null);
                initData();
                return;
            }

            // In Google mode the circle drawn on the map shows the range, so the fixed overlay
            // image is hidden. The Baidu and AMap branches size that image instead.
            layoutGoogleMap.setVisibility(View.VISIBLE);
            bmapView.setVisibility(View.GONE);
            ivRangeBg.setVisibility(View.GONE);

        } else if (Config.mapType == 1) {
            // Baidu pans are reported through onMapStatusChange and onMapStatusChangeFinish, which
            // update the zoom and the focused slot's center.
            baiduMap = bmapView.getMap();

            layoutGoogleMap.setVisibility(View.GONE);
            bmapView.setVisibility(View.VISIBLE);
            ivRangeBg.setVisibility(View.VISIBLE);

            baiduMap.setOnMapStatusChangeListener(this);

        } else if (Config.mapType == 4) {

            MapUtil.getzone(this);

            amapMap = amapView.getMap();
            amapView.setVisibility(View.VISIBLE);
            layoutGoogleMap.setVisibility(View.GONE);
            bmapView.setVisibility(View.GONE);
            AMapHelper.setAMapLang(amapMap);

            // The built-in zoom buttons are turned off because the in and out image views handle
            // zooming. onCameraChangeFinish is the AMap path that feeds pans back into the slots.
            UiSettings amapUiSettings = amapMap.getUiSettings();
            amapUiSettings.setScaleControlsEnabled(true);
            amapUiSettings.setZoomControlsEnabled(false);
            amapMap.setOnCameraChangeListener(this);
        }

        eHome.setOnFocusChangeListener(this);
        eSchool.setOnFocusChangeListener(this);
        eCompany.setOnFocusChangeListener(this);

        etHome.setOnFocusChangeListener(this);
        etSchool.setOnFocusChangeListener(this);
        etCompany.setOnFocusChangeListener(this);

        sbHome.setOnSeekBarChangeListener(this);
        sbSchool.setOnSeekBarChangeListener(this);
        sbCompany.setOnSeekBarChangeListener(this);

        // Each watcher is bound to one slot index (1 home, 2 school, 3 company), so typing a
        // radius updates that slot's seek bar.
        etHome.addTextChangedListener(new EditChangeWatch(1));
        etSchool.addTextChangedListener(new EditChangeWatch(2));
        etCompany.addTextChangedListener(new EditChangeWatch(3));
    }

    /**
     * 获取综合围网
     */
    private void getRangeData() {
        // Reads the saved ranges for the current IMEI. The tm parameter comes from
        // MapUtil.getzone.
        String url = Config.SERVER_URL + "api_range.php?imei=" + MelviDorApplication.currentImei + "&tm=" + MapUtil.getzone(this);
        Log.i(tag, "getRangeData:" + url);
        IOUtils.log(getApplicationContext(), url);

        // The request is asynchronous with 12-second connect, read and write timeouts; its
        // callbacks touch views directly.
        OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT).build()
                .connTimeOut(12 * 1000)
                .readTimeOut(12 * 1000)
                .writeTimeOut(12 * 1000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Toast.makeText(RangeActivity.this, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();

                        IOUtils.ChangeIP(41);
                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        IOUtils.log(getApplicationContext(), s);

                        if (s != null) {
                            try {
                                // A body containing "error" ends handling here: setdata is not
                                // called, the dialog stays as it is, and isInit remains false.
                                if (s.indexOf("error") > -1) {
                                    return;
                                }

                                // The body is a JSON array whose first object carries srange. If
                                // srange is absent, device.range keeps its earlier value and
                                // setdata still runs on it.
                                if (s.indexOf("srange") > -1) {
                                    JSONArray array = new JSONArray(s);
                                    String getRange = array.getJSONObject(0).getString("srange");

                                    device.range = getRange;
                                    LogUtils.writeLog("getRange:" + getRange);
                                }

                                // Any parse or setdata exception is swallowed, so the dialog
                                // dismissal and isInit below still run after a partial load.
                                setdata();

                            } catch (Exception ex) {

                            }

                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }

                            isInit = true;
                        }
                    }
                });
    }

    private void setdata() {
        String range = device.range;
        // With no saved ranges, every slot gets radius 500, is switched off and is centered on the
        // device's current position. Google coordinates are used in mode 2 and Baidu coordinates
        // otherwise.
        if (range == null || range.equals("null") || range.equals("NULL") || range.equals("")) {
            etHome.setText("500");
            sbHome.setProgress(500);
            etSchool.setText("500");
            sbSchool.setProgress(500);
            etCompany.setText("500");
            sbCompany.setProgress(500);

            ishome = false;
            tb_home.setBackgroundResource(R.drawable.login_bg_off);
            isschool = false;
            tb_school.setBackgroundResource(R.drawable.login_bg_off);
            iscompany = false;
            tb_company.setBackgroundResource(R.drawable.login_bg_off);

            if (Config.mapType == 2) {
                hLat = MelviDorApplication.currentDevice.latitude_google;
                hLon = MelviDorApplication.currentDevice.longitude_google;
                sLat = MelviDorApplication.currentDevice.latitude_google;
                sLon = MelviDorApplication.currentDevice.longitude_google;
                cLat = MelviDorApplication.currentDevice.latitude_google;
                cLon = MelviDorApplication.currentDevice.longitude_google;

            } else {
                hLat = MelviDorApplication.currentDevice.latitude_baidu;
                hLon = MelviDorApplication.currentDevice.longitude_baidu;
                sLat = MelviDorApplication.currentDevice.latitude_baidu;
                sLon = MelviDorApplication.currentDevice.longitude_baidu;
                cLat = MelviDorApplication.currentDevice.latitude_baidu;
                cLon = MelviDorApplication.currentDevice.longitude_baidu;
            }

            // In Google mode the move is skipped while the map is not ready yet; onMapReady then
            // moves to hLat/hLon itself.
            if (Config.mapType == 2) {
                if (googleMap != null) {
                    move2GLocation(hLat, hLon);
                }

            } else if (Config.mapType == 4) {
                move2ALocation(hLat, hLon);

            } else {
                move2BLocation(hLat, hLon);
            }

        } else {
            device.range = range;
            // Expected layout: slot ranges, then optional names, separated by semicolons, as in
            // "b22.5,113.9,500;null;null;Home;null;null". A string with exactly two parts matches
            // neither branch below, so no slot is updated.
            String[] alls = range.split(";");
            if (alls.length >= 3) {
                String home = alls[0];
                String school = alls[1];
                String company = alls[2];

                try {
                    // Names start at index 3. A fifth part gives home and school names; the
                    // company name is read only when a sixth part exists and is otherwise treated
                    // as "null".
                    if (alls.length >= 5) {
                        String homeName = alls[3];
                        String schoolName = alls[4];
                        String companyName = alls.length > 5 ? alls[5] : "null";

                        if (!homeName.equals("null") && !homeName.equals("") && !homeName.equals("NULL")
                                && !homeName.equals(null)) {
                            eHome.setText(homeName);
                        }

                        if (!schoolName.equals("null") && !schoolName.equals("") && !schoolName.equals("NULL")
                                && !schoolName.equals(null)) {
                            eSchool.setText(schoolName);
                        }

                        if (!companyName.equals("null") && !companyName.equals("") && !companyName.equals("NULL")
                                && !companyName.equals(null)) {
                            eCompany.setText(companyName);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // An enabled slot is "prefix+lat,lon,radius". For "b22.5,113.9,500", the split
                // gives ["b22.5","113.9","500"]; substring(1) drops the one-letter engine prefix,
                // giving hLat 22.5, hLon 113.9 and radius 500.
                if (!home.equals("null") && !home.equals(null) && !home.equals("")) {
                    ishome = true;
                    tb_home.setBackgroundResource(R.drawable.login_bg_on);

                    String[] homestr = home.split(",");

                    // An empty or "null" radius falls back to 500. Otherwise the text goes to both
                    // the field and the seek bar.
                    if (!homestr[2].equals(null) && !homestr[2].equals("null") && !homestr[2].equals("")) {
                        etHome.setText(homestr[2]);
                        sbHome.setProgress(Integer.parseInt(homestr[2]));

                    } else {
                        etHome.setText("500");
                        sbHome.setProgress(500);
                    }

                    hLat = Double.parseDouble(homestr[0].substring(1, homestr[0].length()));
                    hLon = Double.parseDouble(homestr[1]);

                } else {
                    ishome = false;
                    tb_home.setBackgroundResource(R.drawable.login_bg_off);

                    etHome.setText("500");
                    sbHome.setProgress(500);

                    // A disabled slot is centered on the device so that editing can start there.
                    // When the device's icon is 1 and its loc is "CN", the Google position is
                    // passed through MapUtil.GPS_GJ, whose comma-separated result supplies
                    // latitude and longitude.
                    if (Config.mapType == 2) {
                        hLat = MelviDorApplication.currentDevice.latitude_google;
                        hLon = MelviDorApplication.currentDevice.longitude_google;
                        if (MelviDorApplication.currentDevice.icon == 1 && device.loc.equals("CN")) {
                            String[] result = MapUtil.GPS_GJ(MelviDorApplication.currentDevice.latitude_google, MelviDorApplication.currentDevice.longitude_google).split(",");
                            hLat = Double.valueOf(result[0]);
                            hLon = Double.valueOf(result[1]);
                        }

                    } else {
                        hLat = MelviDorApplication.currentDevice.latitude_baidu;
                        hLon = MelviDorApplication.currentDevice.longitude_baidu;
                    }
                }

                // The map follows the home center after parsing, whichever slots are enabled.
                if (Config.mapType == 2) {
                    if (googleMap != null) {
                        move2GLocation(hLat, hLon);
                    }

                } else if (Config.mapType == 4) {
                    move2ALocation(hLat, hLon);

                } else {
                    move2BLocation(hLat, hLon);
                }

                // School follows the same format and fallbacks as home, but the map is not moved
                // to it.
                if (!school.equals("null") && !school.equals("") && !school.equals(null) && school != null) {
                    isschool = true;
                    tb_school.setBackgroundResource(R.drawable.login_bg_on);

                    String[] schoolstr = school.split(",");

                    if (!schoolstr[2].equals(null) && !schoolstr[2].equals("null") && !schoolstr[2].equals("") && schoolstr[2] != null) {
                        etSchool.setText(schoolstr[2]);
                        sbSchool.setProgress(Integer.parseInt(schoolstr[2]));

                    } else {
                        etSchool.setText("500");
                        sbSchool.setProgress(500);
                    }

                    sLat = Double.parseDouble(schoolstr[0].substring(1, schoolstr[0].length()));
                    sLon = Double.parseDouble(schoolstr[1]);

                } else {
                    etSchool.setText("500");
                    sbSchool.setProgress(500);

                    isschool = false;
                    tb_school.setBackgroundResource(R.drawable.login_bg_off);

                    if (Config.mapType == 2) {
                        sLat = MelviDorApplication.currentDevice.latitude_google;
                        sLon = MelviDorApplication.currentDevice.longitude_google;
                        if (MelviDorApplication.currentDevice.icon == 1 && device.loc.equals("CN")) {
                            String[] result = MapUtil.GPS_GJ(MelviDorApplication.currentDevice.latitude_google, MelviDorApplication.currentDevice.longitude_google).split(",");
                            sLat = Double.valueOf(result[0]);
                            sLon = Double.valueOf(result[1]);
                        }

                    } else {
                        sLat = MelviDorApplication.currentDevice.latitude_baidu;
                        sLon = MelviDorApplication.currentDevice.longitude_baidu;
                    }
                }

                // Company follows the same format and fallbacks as home and school.
                if (!company.equals("null") && !company.equals("") && !company.equals(null) && company != null) {
                    iscompany = true;
                    tb_company.setBackgroundResource(R.drawable.login_bg_on);

                    String[] companystr = company.split(",");

                    if (!companystr[2].equals(null) && !companystr[2].equals("") && !companystr[2].equals("null") && companystr[2] != null) {
                        etCompany.setText(companystr[2]);
                        sbCompany.setProgress(Integer.parseInt(companystr[2]));

                    } else {
                        etCompany.setText("500");
                        sbCompany.setProgress(500);
                    }

                    cLat = Double.parseDouble(companystr[0].substring(1, companystr[0].length()));
                    cLon = Double.parseDouble(companystr[1]);

                } else {
                    etCompany.setText("500");
                    sbCompany.setProgress(500);

                    iscompany = false;
                    tb_company.setBackgroundResource(R.drawable.login_bg_off);

                    if (Config.mapType == 2) {
                        cLat = MelviDorApplication.currentDevice.latitude_google;
                        cLon = MelviDorApplication.currentDevice.longitude_google;
                        if (MelviDorApplication.currentDevice.icon == 1 && device.loc.equals("CN")) {
                            String[] result = MapUtil.GPS_GJ(MelviDorApplication.currentDevice.latitude_google, MelviDorApplication.currentDevice.longitude_google).split(",");
                            cLat = Double.valueOf(result[0]);
                            cLon = Double.valueOf(result[1]);
                        }

                    } else {
                        cLat = MelviDorApplication.currentDevice.latitude_baidu;
                        cLon = MelviDorApplication.currentDevice.longitude_baidu;
                    }
                }

            } else if (alls.length == 1) {
                ishome = true;
                tb_home.setBackgroundResource(R.drawable.login_bg_on);

                String[] homestr = alls[0].split(",");

                if (!homestr[2].equals(null) && !homestr[2].equals("null") && !homestr[2].equals("")) {
                    etHome.setText(homestr[2]);
                    sbHome.setProgress(Integer.parseInt(homestr[2]));

                } else {
                    etHome.setText("500");
                    sbHome.setProgress(500);
                }

                hLat = Double.parseDouble(homestr[0].substring(1, homestr[0].length()));
                hLon = Double.parseDouble(homestr[1]);

                if (Config.mapType == 2) {
                    if (googleMap != null) {
                        move2GLocation(hLat, hLon);
                    }

                } else if (Config.mapType == 4) {
                    move2ALocation(hLat, hLon);

                } else {
                    move2BLocation(hLat, hLon);
                }

                // The GPS_GJ conversion is applied under the same icon and loc condition as in the
                // three-part branch.
                if (Config.mapType == 2) {
                    sLat = MelviDorApplication.currentDevice.latitude_google;
                    sLon = MelviDorApplication.currentDevice.longitude_google;
                    cLat = MelviDorApplication.currentDevice.latitude_google;
                    cLon = MelviDorApplication.currentDevice.longitude_google;
                    if (MelviDorApplication.currentDevice.icon == 1 && device.loc.equals("CN")) {
                        String[] result = MapUtil.GPS_GJ(MelviDorApplication.currentDevice.latitude_google, MelviDorApplication.currentDevice.longitude_google).split(",");
                        sLat = Double.valueOf(result[0]);
                        sLon = Double.valueOf(result[1]);
                        cLat = Double.valueOf(result[0]);
                        cLon = Double.valueOf(result[1]);
                    }

                } else {
                    sLat = MelviDorApplication.currentDevice.latitude_baidu;
                    sLon = MelviDorApplication.currentDevice.longitude_baidu;
                    cLat = MelviDorApplication.currentDevice.latitude_baidu;
                    cLon = MelviDorApplication.currentDevice.longitude_baidu;
                }
            }
        }

        // After parsing, the overlay shows the home radius. A non-numeric field leaves pBar at 0,
        // which gives a zero-sized overlay or circle.
        int pBar = 0;
        try {
            pBar = Integer.parseInt(etHome.getText().toString().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (Config.mapType == 2) {
            refreshGoogleMaker(zoom, gmCenter, pBar);

        } else {
            // The zoom is reapplied without a target, so the Baidu map keeps the center set by the
            // earlier move.
            MapStatus mapStatus = new MapStatus.Builder().zoom(zoom).build();
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
            if (baiduMap != null) {
                baiduMap.setMapStatus(mapStatusUpdate);
            }

            // Square overlay sized by getPxWidth. At zoom 16 with radius 500 on a 1080-pixel-wide
            // screen, it is 1080 / 18 × 5 × 2 = 600 pixels.
            ViewGroup.LayoutParams param = ivRangeBg.getLayoutParams();
            param.height = (int) Math.round(getPxWidth(zoom, pBar));
            param.width = (int) Math.round(getPxWidth(zoom, pBar));
            ivRangeBg.setLayoutParams(param);
        }

        // Runs initData again, which re-applies map visibility and listeners and attaches another
        // EditChangeWatch to each radius field on every call.
        initData();
    }

    /**
     * Combines a polynomial in lat and lng with three groups of sine terms, each group scaled by
     * 2/3, and returns the sum as a latitude offset term.
     */
    private double transformlat(Double lat, Double lng) {
        double ret = -100.0 + 2.0 * lat + 3.0 * lng + 0.2 * lng * lng + 0.1 * lat * lng + 0.2 * Math.sqrt(Math.abs(lat));
        ret += (20.0 * Math.sin(6.0 * lat * Math.PI) + 20.0 * Math.sin(2.0 * lat * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lng * Math.PI) + 40.0 * Math.sin(lng / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(lng / 12.0 * Math.PI) + 320 * Math.sin(lng * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * Same structure as transformlat, with its own coefficients and sine terms driven by lat,
     * giving a longitude offset term.
     */
    private double transformlng(Double lat, Double lng) {
        double ret = 300.0 + lat + 2.0 * lng + 0.1 * lat * lat + 0.1 * lat * lng + 0.1 * Math.sqrt(Math.abs(lat));
        ret += (20.0 * Math.sin(6.0 * lat * Math.PI) + 20.0 * Math.sin(2.0 * lat * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lat * Math.PI) + 40.0 * Math.sin(lat / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(lat / 12.0 * Math.PI) + 300.0 * Math.sin(lat / 30.0 * Math.PI)) * 2.0 / 3.0;

        return ret;
    }

    @Override
    @OnClick({R.id.btnBack, R.id.tb_home, R.id.tb_school, R.id.tb_company, R.id.tvSumbit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;

            case R.id.tvSumbit:
                // Submission needs a network connection and non-demo mode. In login mode 0, a
                // dialog offers a single-device submit (1), a batch submit (2) or cancel; any
                // other login mode submits for the single device directly.
                if (isNetworkConnected(this)) {
                    if (!MelviDorApplication.demo) {
                        if (preferenceUtil.getInt(Config.ZX_LOGIN_MODE) == 0) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle(UIUtils.getString(R.string.ic_menu_range));
                            builder.setCancelable(false);
                            builder.setPositiveButton(UIUtils.getString(R.string.submit), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    sendRange(1);
                                }
                            });

                            builder.setNegativeButton(UIUtils.getString(R.string.cancel), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (mProgressDilog != null) {
                                        mProgressDilog.dissmissProgressDilog();
                                    }
                                }
                            });

                            builder.setNeutralButton(UIUtils.getString(R.string.batch), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    sendRange(2);
                                }
                            });

                            builder.create().show();
                        } else {
                            sendRange(1);
                        }

                    } else {
                        Toast.makeText(this, UIUtils.getString(R.string.demo_ns), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.tb_home:
                // The toggles only flip the on/off flag and the button background; nothing is sent
                // until submit.
                progress1 = etHome.getText().toString().trim();
                progress2 = etSchool.getText().toString().trim();
                progress3 = etCompany.getText().toString().trim();

                if (ishome) {
                    ishome = false;
                    tb_home.setBackgroundResource(R.drawable.login_bg_off);
                } else {
                    ishome = true;
                    tb_home.setBackgroundResource(R.drawable.login_bg_on);
                }
                break;

            case R.id.tb_school:
                progress1 = etHome.getText().toString().trim();
                progress2 = etSchool.getText().toString().trim();
                progress3 = etCompany.getText().toString().trim();

                if (isschool) {
                    isschool = false;
                    tb_school.setBackgroundResource(R.drawable.login_bg_off);
                } else {
                    isschool = true;
                    tb_school.setBackgroundResource(R.drawable.login_bg_on);
                }
                break;

            case R.id.tb_company:
                progress1 = etHome.getText().toString().trim();
                progress2 = etSchool.getText().toString().trim();
                progress3 = etCompany.getText().toString().trim();

                if (iscompany) {
                    iscompany = false;
                    tb_company.setBackgroundResource(R.drawable.login_bg_off);
                } else {
                    iscompany = true;
                    tb_company.setBackgroundResource(R.drawable.login_bg_on);
                }
                break;
        }
    }

    // endregion

    @Override
    public void onBackPressed() {
        if (mProgressDilog != null) {
            mProgressDilog.dissmissProgressDilog();
        }

        finish();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires for every step of any of the three bars, so changePB ends up holding the position
        // of whichever bar moved last.
        changePB = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // On release, the map centers on the slot the bar belongs to and the radius is written
        // into that slot's field. That setText triggers EditChangeWatch, which then syncs the bar
        // and changePB.
        switch (seekBar.getId()) {
            case R.id.sb_home:
                if (Config.mapType == 2) {
                    if (googleMap != null) {
                        move2GLocation(hLat, hLon);
                    }

                } else if (Config.mapType == 4) {
                    move2ALocation(hLat, hLon);

                } else {
                    move2BLocation(hLat, hLon);
                }

                // Values below 100 are raised to 100, the smallest radius sendRange accepts;
                // dragging to 40 writes "100".
                if (changePB < 100) {
                    changePB = 100;
                }
                etHome.setText("" + changePB);
                break;

            case R.id.sb_school:
                if (Config.mapType == 2) {
                    if (googleMap != null) {
                        move2GLocation(sLat, sLon);
                    }

                } else if (Config.mapType == 4) {
                    move2ALocation(sLat, sLon);

                } else {
                    move2BLocation(sLat, sLon);
                }

                if (changePB < 100) {
                    changePB = 100;
                }
                etSchool.setText("" + changePB);
                break;

            case R.id.sb_company:
                if (Config.mapType == 2) {
                    if (googleMap != null) {
                        move2GLocation(cLat, cLon);
                    }

                } else if (Config.mapType == 4) {
                    move2ALocation(cLat, cLon);

                } else {
                    move2BLocation(cLat, cLon);
                }

                if (changePB < 100) {
                    changePB = 100;
                }
                etCompany.setText("" + changePB);
                break;
        }

        // The overlay or Google circle is redrawn from changePB, so it shows the slot just
        // released.
        if (Config.mapType == 2) {
            refreshGoogleMaker(zoom, gmCenter, changePB);

        } else {
            ViewGroup.LayoutParams param = ivRangeBg.getLayoutParams();
            param.height = (int) Math.round(getPxWidth(zoom, changePB));
            param.width = (int) Math.round(getPxWidth(zoom, changePB));
            ivRangeBg.setLayoutParams(param);
        }
    }

    /**
     * @param bt 1:单个设备设置, 其他:批量设置
     */
    public void sendRange(final int bt) {
        // Fields are read fresh, so typed but unconfirmed values are what gets validated and sent.
        progress1 = etHome.getText().toString().trim();
        progress2 = etSchool.getText().toString().trim();
        progress3 = etCompany.getText().toString().trim();
        String chom = eHome.getText().toString().trim();
        String csch = eSchool.getText().toString().trim();
        String ccom = eCompany.getText().toString().trim();

        // Any listed ASCII or full-width punctuation mark, or a space, in a slot name rejects the
        // whole submission before anything is sent.
        String regEx = "[`~*#!@$%^&()=|{}''\\[\\].<>/~！@#￥%……&*（）——|{}【】‘；：”“’。、？ ]"; //定义一个含有正则表达式中元字符的字符串
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(chom);
        Matcher matcher2 = pattern.matcher(csch);
        Matcher matcher3 = pattern.matcher(ccom);
        if (matcher.find() || matcher2.find() || matcher3.find()) {
            Toast.makeText(this, UIUtils.getString(R.string.spec_error), Toast.LENGTH_SHORT).show();
            return;
        }

        // The one-letter prefix marks the coordinate system: "g" for Google coordinates in mode 2,
        // "b" for Baidu coordinates in every other mode. setdata strips this prefix with
        // substring(1) when reading ranges back.
        String mapstr = "g";
        if (Config.mapType == 2) {
            mapstr = "g";
        } else {
            mapstr = "b";
        }

        // Range参数
        String rang1 = "&r1=null";
        // Only enabled slots are validated. Their radius must be non-empty and between 100 and
        // 3000 inclusive; otherwise a toast is shown and nothing is sent.
        if (ishome) {
            double homeLat = hLat;
            double homeLon = hLon;

            if (TextUtils.isEmpty(progress1) || Integer.valueOf(progress1) < 100 || Integer.valueOf(progress1) > 3000) {
                Toast.makeText(this, UIUtils.getString(R.string.range_error), Toast.LENGTH_SHORT).show();
                return;
            }

            // Produces a parameter such as "&r1=b22.54321,113.94567,500".
            rang1 = "&r1=" + mapstr + homeLat + "," + homeLon + "," + progress1;

            // An enabled slot with an empty name sends the literal "null". A disabled slot's name
            // keeps the trimmed text, even if it is empty.
            if (chom.equals("") || chom.equals(null)) {
                chom = "null";
            }
        }

        String rang2 = "&r2=null";
        if (isschool) {
            double schoolLat = sLat;
            double schoolLon = sLon;

            if (TextUtils.isEmpty(progress2) || Integer.valueOf(progress2) < 100 || Integer.valueOf(progress2) > 3000) {
                Toast.makeText(this, UIUtils.getString(R.string.range_error), Toast.LENGTH_SHORT).show();
                return;
            }

            rang2 = "&r2=" + mapstr + schoolLat + "," + schoolLon + "," + progress2;

            if (csch.equals("") || csch.equals(null)) {
                csch = "null";
            }
        }

        String rang3 = "&r3=null";
        if (iscompany) {
            double companyLat = cLat;
            double companyLon = cLon;

            if (TextUtils.isEmpty(progress3) || Integer.valueOf(progress3) < 100 || Integer.valueOf(progress3) > 3000) {
                Toast.makeText(this, UIUtils.getString(R.string.range_error), Toast.LENGTH_SHORT).show();
                return;
            }

            rang3 = "&r3=" + mapstr + companyLat + "," + companyLon + "," + progress3;

            if (ccom.equals("") || ccom.equals(null)) {
                ccom = "null";
            }
        }

        // All three slot parameters are always present, as a range or as "null", so the server
        // receives every slot.
        String strRang = rang1 + rang2 + rang3;
        String url;

        // Mode 1 identifies the device by IMEI only; the batch form also sends the stored userName
        // as login. When each name ended up as "null", name carries just ";" plus the language;
        // otherwise it carries "home;school;company;" plus the language.
        if (bt == 1) {
            if (chom.equals("null") && csch.equals("null") && ccom.equals("null")) {
                url = Config.SERVER_URL + "api_range.php?imei=" + MelviDorApplication.currentImei + strRang + "&name=" + ";" + Config.LANG + "&tm=" + MapUtil.getzone(this);

            } else {
                String string = chom + ";" + csch + ";" + ccom;
                url = Config.SERVER_URL + "api_range.php?imei=" + MelviDorApplication.currentImei + strRang + "&name=" + string + ";" + Config.LANG + "&tm=" + MapUtil.getzone(this);
            }

        } else {
            String userName = preferenceUtil.getString("userName");
            if (chom.equals("null") && csch.equals("null") && ccom.equals("null")) {
                url = Config.SERVER_URL + "api_range.php?login=" + userName + "&imei=" + MelviDorApplication.currentImei + strRang + "&name=" + ";" + Config.LANG + "&tm=" + MapUtil.getzone(this);

            } else {
                String string = chom + ";" + csch + ";" + ccom;
                url = Config.SERVER_URL + "api_range.php?login=" + userName + "&imei=" + MelviDorApplication.currentImei + strRang + "&name=" + string + ";" + Config.LANG + "&tm=" + MapUtil.getzone(this);
            }
        }

        // Blocks ranges whose coordinates print as zero or as tiny values in scientific notation,
        // such as "b0.0,0.0,500", which would come from a slot that was never given a real center.
        if (strRang.indexOf("0.0,0.") > -1 || strRang.indexOf("0E-") > -1 || strRang.indexOf("0.000000,0.") > -1) {
            Toast.makeText(this, UIUtils.getString(R.string.data_error), Toast.LENGTH_SHORT).show();
            return;
        }

        LogUtils.writeLog("send data:" + url);
        IOUtils.log(getApplicationContext(), url);

        OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT).build()
                .connTimeOut(12 * 1000)
                .readTimeOut(12 * 1000)
                .writeTimeOut(12 * 1000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        IOUtils.ChangeIP(42);
                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                        Toast.makeText(RangeActivity.this, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        IOUtils.log(getApplicationContext(), s);

                        // The reply is a JSON object whose result field is "Y" on success. A body
                        // that is not JSON is reported as a network error.
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String result = jsonObject.getString("result");

                            if ("Y".equals(result)) {
                                Toast.makeText(RangeActivity.this, UIUtils.getString(R.string.set_success), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(RangeActivity.this, UIUtils.getString(R.string.setting_failed), Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception ex) {
                            Toast.makeText(RangeActivity.this, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                        }

                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                    }
                });
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // pBar stays 0 when focus is lost, so the overlay is sized to zero until a field gains
        // focus again.
        int pBar = 0;
        switch (view.getId()) {
            case R.id.ehome:
            case R.id.et_home:
                if (hasFocus) {
                    try {
                        pBar = Integer.parseInt(etHome.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    // Moves the map to the focused slot's center once the range data has loaded,
                    // so the map under the overlay shows that slot.
                    if (isInit) {
                        if (Config.mapType == 2) {
                            if (googleMap != null) {
                                move2GLocation(hLat, hLon);
                            }

                        } else if (Config.mapType == 4) {
                            move2ALocation(hLat, hLon);

                        } else {
                            move2BLocation(hLat, hLon);
                        }
                    }

                }
                break;
            case R.id.eschool:
            case R.id.et_school:
                if (hasFocus) {
                    try {
                        pBar = Integer.parseInt(etSchool.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    if (isInit) {
                        if (Config.mapType == 2) {
                            if (googleMap != null) {
                                move2GLocation(sLat, sLon);
                            }

                        } else if (Config.mapType == 4) {
                            move2ALocation(sLat, sLon);

                        } else {
                            move2BLocation(sLat, sLon);
                        }
                    }

                }
                break;

            case R.id.ecompany:
            case R.id.et_company:
                // For company, isInit also gates the radius read, so before loading the overlay is
                // sized to 0 here, whereas home and school still use their typed radius.
                if (hasFocus && isInit) {
                    try {
                        pBar = Integer.parseInt(etCompany.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    if (Config.mapType == 2) {
                        if (googleMap != null) {
                            move2GLocation(cLat, cLon);
                        }

                    } else if (Config.mapType == 4) {
                        move2ALocation(cLat, cLon);

                    } else {
                        move2BLocation(cLat, cLon);
                    }

                }
                break;
        }

        // Redraws the overlay for the focused slot's radius. In Google mode the circle uses
        // changePB through onCameraChange, but here it uses pBar.
        if (Config.mapType == 2) {
            refreshGoogleMaker(zoom, gmCenter, pBar);

        } else {
            ViewGroup.LayoutParams param = ivRangeBg.getLayoutParams();
            param.height = (int) Math.round(getPxWidth(zoom, pBar));
            param.width = (int) Math.round(getPxWidth(zoom, pBar));
            ivRangeBg.setLayoutParams(param);
        }
    }

    /**
     * Expects Baidu coordinates and applies the shared zoom level with the target.
     */
    private void move2BLocation(Double myLatitude, Double myLongitude) {
        com.baidu.mapapi.model.LatLng latLng = new com.baidu.mapapi.model.LatLng(myLatitude, myLongitude);
        MapStatus mapStatus = new MapStatus.Builder().target(latLng).zoom(zoom).build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        baiduMap.setMapStatus(mapStatusUpdate);
    }

    /**
     * Stored centers are Baidu coordinates, so they are converted to AMap coordinates before the
     * camera moves.
     */
    private void move2ALocation(Double myLatitude, Double myLongitude) {
        com.amap.api.maps.model.LatLng latLng = new com.amap.api.maps.model.LatLng(myLatitude.doubleValue(), myLongitude.doubleValue());
        latLng = MapUtil.convert(latLng, CoordinateConverter.CoordType.valueOf("BAIDU"), this);
        amapMap.moveCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    /**
     * Callers check googleMap for null before calling this.
     */
    private void move2GLocation(Double myLatitude, Double myLongitude) {
        LatLng latLng = new LatLng(myLatitude, myLongitude);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    /**
     * Tracks zoom continuously during Baidu gestures so that other handlers use the current level.
     */
    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        zoom = (int) (mapStatus.zoom);
    }

    /**
     * When a Baidu pan or zoom ends, the map center becomes the center of the slot whose name or
     * radius field has focus. If no slot field has focus, no slot changes and pBar stays 0.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        com.baidu.mapapi.model.LatLng latLng = mapStatus.target;
        // Rounds to five decimals: 22.5432167 × 100000 rounds to 2254322, giving 22.54322.
        double s0 = (double) (Math.round(latLng.latitude * 100000));
        lat = s0 / 100000.0;
        s0 = (double) (Math.round(latLng.longitude * 100000));
        lng = s0 / 100000.0;

        int pBar = 0;
        if (etHome.hasFocus() || eHome.hasFocus()) {
            hLat = lat;
            hLon = lng;
            try {
                pBar = Integer.parseInt(etHome.getText().toString().trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        } else if (etSchool.hasFocus() || eSchool.hasFocus()) {
            sLat = lat;
            sLon = lng;
            try {
                pBar = Integer.parseInt(etSchool.getText().toString().trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        } else if (etCompany.hasFocus() || eCompany.hasFocus()) {
            cLat = lat;
            cLon = lng;
            try {
                pBar = Integer.parseInt(etCompany.getText().toString().trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        zoom = (int) (mapStatus.zoom);
        ViewGroup.LayoutParams param = ivRangeBg.getLayoutParams();
        param.height = (int) Math.round(getPxWidth(zoom, pBar));
        param.width = (int) Math.round(getPxWidth(zoom, pBar));
        ivRangeBg.setLayoutParams(param);
    }

    /**
     * Called during Google camera moves. It assigns the rounded target to the focused slot and
     * redraws the circle at the unrounded target with the shared changePB radius.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

        gmCenter = cameraPosition.target;

        double s0 = (double) (Math.round(gmCenter.latitude * 100000));
        lat = s0 / 100000.0;
        s0 = (double) (Math.round(gmCenter.longitude * 100000));
        lng = s0 / 100000.0;

        if (etHome.hasFocus() || eHome.hasFocus()) {
            hLat = lat;
            hLon = lng;

        } else if (etSchool.hasFocus() || eSchool.hasFocus()) {
            sLat = lat;
            sLon = lng;

        } else if (etCompany.hasFocus() || eCompany.hasFocus()) {
            cLat = lat;
            cLon = lng;
        }

        // Reads zoom from the map rather than from cameraPosition, truncating it to an integer
        // level for getPxWidth.
        zoom = (int) googleMap.getCameraPosition().zoom;
        refreshGoogleMaker(zoom, gmCenter, changePB);
    }

    @Override
    public void onCameraChange(com.amap.api.maps.model.CameraPosition cameraPosition) {

    }

    /**
     * Replaces the Google circle at pos with a radius from getPxWidth for the given level and
     * value. Any failure, for example a map that is not ready yet, is caught and leaves no circle.
     */
    private void refreshGoogleMaker(int level, LatLng pos, int value) {
        if (mGoogleCircle != null) {
            mGoogleCircle.remove();
            mGoogleCircle = null;
        }

        try {
            double pxWidth = getPxWidth(level, value);
            // 0x55ffb81e is ARGB: alpha 0x55 (85 of 255) over an orange-yellow fill, with no
            // outline.
            mGoogleCircle = googleMap.addCircle(new CircleOptions().center(pos).radius(pxWidth).fillColor(0x55ffb81e).strokeWidth(0));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * When an AMap camera move ends, the center is rounded, converted from AMap (COMMON)
     * coordinates to Baidu coordinates, rounded again and stored in the focused slot. This keeps
     * the stored centers in the same system that move2ALocation expects.
     */
    @Override
    public void onCameraChangeFinish(com.amap.api.maps.model.CameraPosition cameraPosition) {
        com.amap.api.maps.model.LatLng latLng = cameraPosition.target;
        double s0 = (double) (Math.round(latLng.latitude * 100000));
        lat = s0 / 100000.0;
        s0 = (double) (Math.round(latLng.longitude * 100000));
        lng = s0 / 100000.0;

        com.baidu.mapapi.model.LatLng sourceLatLng = new com.baidu.mapapi.model.LatLng(lat, lng);
        // 将google地图、soso地图、aliyun地图、mapabc地图和amap地图所用坐标转换成百度坐标
        com.baidu.mapapi.utils.CoordinateConverter converter = new com.baidu.mapapi.utils.CoordinateConverter();
        converter.from(com.baidu.mapapi.utils.CoordinateConverter.CoordType.COMMON);
        // sourceLatLng待转换坐标
        converter.coord(sourceLatLng);
        com.baidu.mapapi.model.LatLng desLatLng = converter.convert();

        s0 = (double) (Math.round(desLatLng.latitude * 100000));
        lat = s0 / 100000.0;
        s0 = (double) (Math.round(desLatLng.longitude * 100000));
        lng = s0 / 100000.0;

        int pBar = 0;

        if (etHome.hasFocus() || eHome.hasFocus()) {
            hLat = lat;
            hLon = lng;
            try {
                pBar = Integer.parseInt(etHome.getText().toString().trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        } else if (etSchool.hasFocus() || eSchool.hasFocus()) {
            sLat = lat;
            sLon = lng;
            try {
                pBar = Integer.parseInt(etSchool.getText().toString().trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        } else if (etCompany.hasFocus() || eCompany.hasFocus()) {
            cLat = lat;
            cLon = lng;
            try {
                pBar = Integer.parseInt(etCompany.getText().toString().trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // Same overlay sizing as the Baidu path, with the AMap zoom truncated to an integer level.
        zoom = (int)amapMap.getCameraPosition().zoom;
        ViewGroup.LayoutParams param = ivRangeBg.getLayoutParams();
        param.height = (int) Math.round(getPxWidth(zoom, pBar));
        param.width = (int) Math.round(getPxWidth(zoom, pBar));
        ivRangeBg.setLayoutParams(param);
    }

    /**
     * Only sets ontouch; these AMap handlers do not change any slot.
     */
    @Override
    public void onMapClick(com.amap.api.maps.model.LatLng latLng) {
        ontouch = true;
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        ontouch = true;
    }

    /**
     * Enables Google's own zoom controls and camera listener, then centers on the home slot at the
     * current zoom. If setdata ran first, its Google move was skipped, and this call places the
     * camera; if the map is ready first, setdata moves it later.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        try {
            googleMap = map;
            if (googleMap != null) {
                tvMarker.setVisibility(View.VISIBLE);
                googleMap.getUiSettings().setZoomControlsEnabled(true);
                googleMap.setOnCameraChangeListener(this);
                if (mGoogleMarker != null) {
                    mGoogleMarker.remove();
                    mGoogleMarker = null;
                }

                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(hLat, hLon), zoom));

            } else {
                tvMarker.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            Toast.makeText(this, UIUtils.getString(R.string.map_cannot_use), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Converts a radius in meters at a zoom level into an overlay size in pixels. Each level maps
     * to a scale distance s: 200 at 16, 500 at 15, and so on.
     */
    private double getPxWidth(int level, int value) {
        double result = 0;
        int s = 0;
        // Levels outside 3 to 21 leave s at 0. The integer division below then throws
        // ArithmeticException, which is caught, so 0 is returned.
        switch (level) {
            case 3:
                s = 2000000;
                break;
            case 4:
                s = 1000000;
                break;
            case 5:
                s = 500000;
                break;
            case 6:
                s = 200000;
                break;
            case 7:
                s = 100000;
                break;
            case 8:
                s = 50000;
                break;
            case 9:
                s = 25000;
                break;
            case 10:
                s = 20000;
                break;
            case 11:
                s = 10000;
                break;
            case 12:
                s = 5000;
                break;
            case 13:
                s = 2000;
                break;
            case 14:
                s = 1000;
                break;
            case 15:
                s = 500;
                break;
            case 16:
                s = 200;
                break;
            case 17:
                s = 100;
                break;
            case 18:
                s = 50;
                break;
            case 19:
                s = 20;
                break;
            case 20:
                s = 10;
                break;
            case 21:
                s = 5;
                break;
        }

        try {
            // The division is integer, so fractions are dropped before the result becomes a
            // double. At level 15 a value of 500 gives 1000 / 500 = 2, but a value of 300 gives
            // 600 / 500 = 1.
            double dbms = value * 2 / s * 1.0;
            double screenDMS = 18;

            // dpWidth × density gives the screen width in pixels, and one eighteenth of it is the
            // base unit. For 1080 pixels that is 60, so dbms 2 gives 60 × 2 × 2 = 240.
            result = dpWidth * density / screenDMS;
            result = result * dbms * 2;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Stores the width in density-independent pixels and the density; getPxWidth multiplies them
     * back to physical pixels.
     */
    private void getDisplayMetrics() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        dpWidth = dm.widthPixels / dm.density;
        density = dm.density;
    }

    /**
     * Sets zoom 15 and centers the Baidu or AMap map on the home slot. Because onCreate calls it
     * before any range is loaded, that center is still 0,0 at that point.
     */
    private void setMapOverLay() {
        zoom = 15;

        if (Config.mapType == 1
                || Config.mapType == 3) {
            // Mode 3 is also handled on the Baidu path, but baiduMap is only obtained in mode 1,
            // so any failure here is caught.
            com.baidu.mapapi.model.LatLng latLng = new com.baidu.mapapi.model.LatLng(hLat, hLon);
            MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, zoom);
            try {
                baiduMap.animateMapStatus(statusUpdate);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (Config.mapType == 4) {
            com.amap.api.maps.model.LatLng latLng = new com.amap.api.maps.model.LatLng(hLat, hLon);
            latLng = MapUtil.convert(latLng, CoordinateConverter.CoordType.valueOf("BAIDU"), this);
            amapMap.moveCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        }
    }

    /**
     * Keeps one slot's seek bar and the shared radius in step with typing in that slot's radius
     * field; the index chooses the slot.
     */
    public class EditChangeWatch implements TextWatcher {
        private int curIndex = 0;

        public EditChangeWatch(int index) {
            this.curIndex = index;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            int vL = 0;
            String strl = editable.toString().trim();
            // An empty field counts as 0. The radius is parsed directly from the trimmed text.
            if (TextUtils.isEmpty(strl))
                vL = 0;
            else {
                vL = Integer.parseInt(editable.toString().trim());
            }

            switch (curIndex) {
                case 1:
                    // Only values from 100 to 3000 move the bar and changePB. A partly typed "5"
                    // is ignored there but still resizes the overlay below.
                    if (vL >= 100 && vL <= 3000) {
                        tb_home.setEnabled(true);
                        sbHome.setProgress(vL);
                        changePB = vL;
                    }
                    break;

                case 2:
                    if (vL >= 100 && vL <= 3000) {
                        tb_school.setEnabled(true);
                        sbSchool.setProgress(vL);
                        changePB = vL;
                    }
                    break;

                case 3:
                    if (vL >= 100 && vL <= 3000) {
                        tb_company.setEnabled(true);
                        sbCompany.setProgress(vL);
                        changePB = vL;
                    }
                    break;
            }

            // Resizes the Google circle or the overlay with the typed value even when it is out of
            // range, giving immediate visual feedback.
            if (Config.mapType == 2) {
                refreshGoogleMaker(zoom, gmCenter, vL);

            } else {
                ViewGroup.LayoutParams param = ivRangeBg.getLayoutParams();
                param.height = (int) Math.round(getPxWidth(zoom, vL));
                param.width = (int) Math.round(getPxWidth(zoom, vL));
                ivRangeBg.setLayoutParams(param);
            }
        }
    }

    /**
     * Returns false for a null context, when no connectivity service or active network exists, or
     * when the lookup throws.
     */
    private boolean isNetworkConnected(Context paramContext) {
        boolean result = false;
        if (paramContext != null) {
            try {
                // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
                ConnectivityManager localConnectivityManager = (ConnectivityManager) paramContext.getSystemService("connectivity");
                if (localConnectivityManager != null) {
                    NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
                    if (localNetworkInfo != null) {
                        result = localNetworkInfo.isAvailable();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * The Baidu and AMap views need the activity's resume, pause and destroy forwarded. Both views
     * are forwarded whichever engine is active, because both are bound from the layout.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (amapView != null) {
            amapView.onResume();
        }
        if (bmapView != null) {
            bmapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (amapView != null) {
            amapView.onPause();
        }
        if (bmapView != null) {
            bmapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (amapView != null) {
            amapView.onDestroy();
        }
        if (bmapView != null) {
            bmapView.onDestroy();
        }
    }
}
