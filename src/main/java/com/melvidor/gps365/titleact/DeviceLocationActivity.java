/*
 * Shows the user's tracked devices as markers on either a Baidu map or a Google map, chosen by
 * Config.mapType (2 selects Google, any other value Baidu), and shows a tapped device's name,
 * status and looked-up address in three overlay text panels. onCreate reads the cached device JSON
 * from MelviDorApplication, filters it by the "state" extra into deviceList, wires the map-type,
 * zoom, refresh and back buttons, and sets up whichever map engine is in use. onResume calls
 * update(), which fetches fresh positions from the server, rewrites the cached JSON, rebuilds
 * deviceList, clears the map and calls refreshView() to redraw markers and fit the camera. A
 * marker tap sets selectedIndex, which refreshdeviceInfosView() reads; the address then comes back
 * asynchronously from sendaddress() on Baidu or send2Net() on Google. A server reply that is 18
 * characters long or contains "Error" clears the stored login and returns to LoginActivity.
 */
package com.melvidor.gps365.titleact;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLngBounds;
import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.startact.LoginActivity;
import com.melvidor.gps365.util.ActivityCollector;
import com.melvidor.gps365.util.BitmapUtil;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.DateUtil;
import com.melvidor.gps365.util.DeviceStatusStringUtils;
import com.melvidor.gps365.util.DrawableUtil;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.widget.MProgressDilog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备定位界面
 */
public class DeviceLocationActivity extends BaseActivity implements GoogleMap.OnMarkerClickListener, GoogleMap.OnMapLoadedCallback, OnMapReadyCallback {
    /**
     * Radius in kilometres used by getDist; getDist multiplies by 1000 at the end, so its result
     * is in metres.
     */
    private static double EARTH_RADIUS = 6378.137;
    private Context mContext = null;
    /**
     * Only one map engine is live at a time: onCreate nulls the Baidu view and map when Google is
     * chosen, and most methods branch on which reference is non-null.
     */
    private MapView baiduMapView = null;        //百度地图
    private BaiduMap baiduMap;

    /**
     * Set only in onMapReady, so it stays null until the Google map fragment delivers its map; the
     * button handlers check for null before using it.
     */
    private GoogleMap googleMap;
    private RelativeLayout layoutGoogleMap = null;

    TextView tViewBaise;    //地球图标
    private TextView tViewRefresh;    //设备刷新
    private TextView tVback;    //返回键
    private TextView tvin, tvout;

    private TextView car_info, car_info1, car_info2, tvtraf;    //弹出TextView

    /**
     * Raw JSON array text holding every device, parsed by setDate in onCreate.
     */
    private String deviceInfos;
    /**
     * Sent as the pw query parameter in every update() request.
     */
    private String password;
    private int loginMode;    //登录模式

    /**
     * Supplies the key fields (gggkey, ggstop) that send2Net uses to pick a geocoding service,
     * whichever marker was tapped.
     */
    private DeviceInfo device;

    private Animation animation;
    /**
     * Devices that passed the state filter; the list position is what the Baidu marker bundles and
     * markerMap store, and selectedIndex indexes it. Cleared and refilled after each successful
     * update().
     */
    private ArrayList<DeviceInfo> deviceList = new ArrayList<>();
    /**
     * Cancelled and set to null in onDestroy.
     */
    private Timer timer = new Timer();
    private int refreshTime = 60;      //自动更新时间周期
    /**
     * Filter read from the "state" intent extra; the default -1 lets every device through setDate.
     */
    private int state = -1;

    /**
     * True means the normal map, false satellite; the earth button flips it, and onCreate and
     * onMapReady apply it to the map that is in use.
     */
    private boolean isNormalMapType = true;            //地球视图或普通视图
    private boolean startmap = true;            //标识启动地图
    /**
     * Maps a Google marker id to the deviceList index of its device, filled in refreshView and
     * read in onMarkerClick.
     */
    private HashMap<String, Integer> markerMap = new HashMap<>();

    private boolean trafMap = false;            //路况图

    /**
     * Builds the screen, loads and filters the cached devices, wires the buttons and starts the
     * selected map engine; marker drawing and network refresh wait for onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//屏幕常亮
        setContentView(R.layout.device_location);
        mContext = this;
        mProgressDilog = new MProgressDilog(this);
        // Must be read before setDate below, which parses this string.
        deviceInfos = MelviDorApplication.currentDeviceInfos;           //获取全部设备信息

        password = preferenceUtil.getString("passWord");                        //密码
        loginMode = preferenceUtil.getInt(Config.ZX_LOGIN_MODE);            //登录模式
        // Config.mapType is a shared static that every later branch in this class reads; it is
        // loaded from preferences once here.
        Config.mapType = preferenceUtil.getInt(Config.ZX_MAP_TYPE);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras state stays -1, so no filtering happens.
            state = bundle.getInt("state");
        }

        try {
            // A null or malformed string makes the JSONArray constructor throw; the toast is shown
            // and deviceList stays empty, so no markers are drawn until update() succeeds.
            setDate(new JSONArray(deviceInfos), state);
        } catch (Exception e2) {
            Toast.makeText(this, UIUtils.getString(R.string.fail_to_get_data), Toast.LENGTH_SHORT).show();
        }

        tViewBaise = (TextView) findViewById(R.id.earth);                    //地球按钮
        // Toggles normal and satellite map types; on Google the tap does nothing until onMapReady
        // has set googleMap, while the Baidu map is used directly.
        tViewBaise.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Config.mapType == 2) {
                    if (googleMap != null) {
                        if (isNormalMapType) {
                            googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                            tViewBaise.setBackgroundResource(R.drawable.loc_map);
                            isNormalMapType = false;
                        } else {
                            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                            tViewBaise.setBackgroundResource(R.drawable.loc_map_p);
                            isNormalMapType = true;
                        }
                    }
                } else {
                    if (isNormalMapType) {                            //更改百度地图模式
                        baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                        tViewBaise.setBackgroundResource(R.drawable.loc_map_p);
                        isNormalMapType = false;
                    } else {
                        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                        tViewBaise.setBackgroundResource(R.drawable.loc_map);
                        isNormalMapType = true;
                    }
                }
            }
        });

        tViewRefresh = (TextView) findViewById(R.id.tViewRefresh);    //刷新按钮
        // The refresh button is hidden, but its listener still calls update() when tapped and a
        // network is available.
        tViewRefresh.setVisibility(View.INVISIBLE);
        tViewRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkConnected(DeviceLocationActivity.this)) {
                    update(DeviceLocationActivity.this.preferenceUtil.getString("userName"), password);
                } else {
                    Toast.makeText(DeviceLocationActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                }

            }
        });

        tvin = (TextView) findViewById(R.id.tvin);
        // Zooms in one level; Baidu needs the current zoom read back and set to one more, Google
        // has a relative zoomIn update.
        tvin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Config.mapType == 2) {
                    if (googleMap != null) {
                        googleMap.moveCamera(CameraUpdateFactory.zoomIn());
                    }
                } else {
                    float moveLevel = baiduMap.getMapStatus().zoom;       //获得当前缩放级别
                    baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(moveLevel + 1));
                }
            }
        });
        tvout = (TextView) findViewById(R.id.tvout);
        // Mirror of the zoom-in button, one level out.
        tvout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Config.mapType == 2) {
                    if (googleMap != null) {
                        googleMap.moveCamera(CameraUpdateFactory.zoomOut());
                    }
                } else {
                    float moveLevel = baiduMap.getMapStatus().zoom;       //获得当前缩放级别
                    baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(moveLevel - 1));
                }

            }
        });

        car_info2 = (TextView) findViewById(R.id.car_info2);            //定位设备信息3
        car_info1 = (TextView) findViewById(R.id.car_info1);            //定位设备信息2
        car_info = (TextView) findViewById(R.id.car_info);                //定位设备信息1


        // Alpha 110 of 255 makes the panel backgrounds translucent; the panels stay hidden until a
        // marker tap makes refreshdeviceInfosView show them.
        car_info.getBackground().setAlpha(110);
        car_info1.getBackground().setAlpha(110);
        car_info2.getBackground().setAlpha(110);
        car_info.setVisibility(View.GONE);
        car_info1.setVisibility(View.GONE);
        car_info2.setVisibility(View.GONE);


        tVback = (TextView) findViewById(R.id.tVback);                    //返回键
        tVback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        try {
            // The application's current device; send2Net reads its keys for every address lookup.
            device = MelviDorApplication.currentDevice;
        } catch (Exception e) {
            return;
        }


        layoutGoogleMap = (RelativeLayout) findViewById(R.id.layoutGoogleMap);
        // The Google map fragment is looked up before branching, because only the Google branch
        // uses it.
        Fragment googleMapFragment = getFragmentManager().findFragmentById(R.id.googleMapFragment);
        baiduMapView = (MapView) findViewById(R.id.baiduMapView);
        // In the Google branch the map arrives later through onMapReady(this); the Baidu
        // references are nulled so refreshView and the lifecycle methods take the Google path.
        if (Config.mapType == 2) {
            layoutGoogleMap.setVisibility(View.VISIBLE);
            baiduMapView.setVisibility(View.GONE);
            ((MapFragment) googleMapFragment).getMapAsync(this);
            baiduMapView = null;
            baiduMap = null;
        } else {
            layoutGoogleMap.setVisibility(View.GONE);
            baiduMapView.setVisibility(View.VISIBLE);
            // Baidu's own zoom buttons are hidden because tvin and tvout handle zoom.
            baiduMapView.showZoomControls(false);
            baiduMap = baiduMapView.getMap();
            googleMap = null;
        }

        // Applies the initial map type and the matching button image; googleMap is only set in
        // onMapReady, so if that has not run yet the Google branch does nothing here and
        // onMapReady applies the same choice.
        if (Config.mapType == 2) {
            if (googleMap != null) {
                if (isNormalMapType) {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    tViewBaise.setBackgroundResource(R.drawable.loc_map_p);
                } else {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    tViewBaise.setBackgroundResource(R.drawable.loc_map);
                }
            }
        } else {
            if (isNormalMapType) {                            //更改百度地图模式
                baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                tViewBaise.setBackgroundResource(R.drawable.loc_map);
            } else {
                baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                tViewBaise.setBackgroundResource(R.drawable.loc_map_p);
            }
        }
    }

    /**
     * 解析设备数据,按state筛选
     *
     * @param deviceInfos 所有设备信息
     * @param state       0 或 1：只取state相同的设备；其他值：取全部设备
     */
    private void setDate(JSONArray deviceInfos, int state) {
        try {
            // Each element becomes a DeviceInfo and is appended if it passes the filter; for
            // example state 1 with devices whose states are 0, 1 and 1 keeps the last two, in
            // their original order, at indices 0 and 1.
            for (int i = 0; i < deviceInfos.length(); i++) {
                DeviceInfo de;
                try {
                    JSONObject deviceInfo = deviceInfos.getJSONObject(i);
                    de = new DeviceInfo(deviceInfo);
                    if (state == 0) {
                        if (de.state == 0) {
                            deviceList.add(de);
                        }
                    } else if (state == 1) {
                        if (de.state == 1) {
                            deviceList.add(de);
                        }
                    } else {
                        deviceList.add(de);        //全部
                    }
                } catch (JSONException e) {
                    Toast.makeText(DeviceLocationActivity.this, UIUtils.getString(R.string.fail_to_get_data), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // Any other exception, such as one from the DeviceInfo constructor, ends the loop,
            // keeping only the devices added so far.
            Toast.makeText(DeviceLocationActivity.this, UIUtils.getString(R.string.fail_to_get_data), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Index into deviceList of the tapped device, -1 until a marker is tapped; with -1,
     * deviceList.get throws inside refreshdeviceInfosView and the catch leaves the panels
     * unchanged.
     */
    private int selectedIndex = -1;

    /**
     * 刷新设备数据状态
     */
    private void refreshdeviceInfosView() {
        // Fills the three panels for deviceList.get(selectedIndex): name and IMEI in car_info, a
        // status line in car_info1, and car_info2 emptied for the address that arrives later. An
        // out-of-range index lands in the catch at the end.
        try {
            DeviceInfo dev = deviceList.get(selectedIndex);
            if (dev != null) {
                car_info.setVisibility(View.VISIBLE);
                car_info1.setVisibility(View.VISIBLE);
                car_info2.setVisibility(View.VISIBLE);

                String deviceType_g = "";//GPS LBS WIFI
                // icon 1, 2 and 3 map to the position-source labels GPS, LBS and WIFI; any other
                // value leaves the label empty.
                if (dev.icon == 1) {
                    deviceType_g = "GPS";
                } else if (dev.icon == 2) {
                    deviceType_g = "LBS";
                } else if (dev.icon == 3) {
                    deviceType_g = "WIFI";
                }

                String deviceName;
                // An empty name or the literal text "null" shows only the IMEI, so a device named
                // "" with IMEI 123 is shown as the device word, two spaces, then "[123]".
                if (dev.name.equals("") || dev.name.equals("null") || dev.name.equals(null)) {
                    deviceName = UIUtils.getString(R.string.device) + "  [" + dev.imei + "]";
                } else {
                    deviceName = UIUtils.getString(R.string.device) + " " + dev.name + " [" + dev.imei + "]";
                }

                String dire = null;
                try {
                    dire = getDirection(dev.degree);
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }

                }
                // getTime() on this calendar yields the current instant moved back eight hours;
                // the time zone set on it does not change that instant.
                Calendar mCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT0"));
                mCalendar.add(Calendar.HOUR, -8);

                String time = "";
                // The log text starts with a status word followed by a timestamp: "IN " drops 3
                // characters, "Out " or "OUT " drops 4, and a log starting with "20" is taken
                // whole; the remainder is parsed as yyyy-MM-dd HH:mm:ss.
                if (dev.log.startsWith("IN")) {
                    time = dev.log.substring(3);
                } else if (dev.log.startsWith("Out") || dev.log.startsWith("OUT")) {
                    time = dev.log.substring(4);
                } else if (dev.log.startsWith("20")) {
                    time = dev.log;
                }
                if (!time.equals("")) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    ParsePosition pos = new ParsePosition(0);
                    Date strtodate = formatter.parse(time, pos);
                    MapUtil.minsBetween(strtodate, mCalendar.getTime());
                }
                String statusString = "";
                // OUT in any case gives the offline text; IN gives online when speed is the string
                // "0" and otherwise the driving text with speed and direction; any other log shows
                // only the battery. For example battery 80, log starting "IN" and speed "35" gives
                // status, "80%", the driving word, then speed ":35" with the km unit, the
                // direction, the time and the source label.
                if (dev.log.toUpperCase().startsWith("OUT")) {
                    // 离线
                    statusString = UIUtils.getString(R.string.status) + " " + dev.bat + "% "
                            + DeviceStatusStringUtils.getOffline() + "  "
                            + DateUtil.transform(dev.time) + " "
                            + deviceType_g;

                } else if (dev.log.toUpperCase().startsWith("IN")) {
                    // 在线
                    if ("0".equals(dev.speed)) {
                        statusString = UIUtils.getString(R.string.status) + " " + dev.bat + "% "
                                + UIUtils.getString(R.string.online) + "  "
                                + DeviceStatusStringUtils.getHold()
                                + "  " + DateUtil.transform(dev.time) + " " + deviceType_g;

                    } else {
                        statusString = UIUtils.getString(R.string.status) + " " + dev.bat + "% "
                                + UIUtils.getString(R.string.driving) + "  "
                                + UIUtils.getString(R.string.speed) + ":" + dev.speed + UIUtils.getString(R.string.km) + "  " + dire + "  "
                                + DateUtil.transform(dev.time) + " " + deviceType_g;
                    }

                } else {
                    statusString = UIUtils.getString(R.string.status) + " " + dev.bat + "% ";
                }

                car_info.setText(deviceName);
                car_info1.setText(statusString);
                // Cleared here so an address from a previously tapped device is not left showing;
                // the geocoding callback fills it in.
                car_info2.setText("");

                // Alpha is applied again so the shown panels keep the translucent background set
                // in onCreate.
                car_info.getBackground().setAlpha(110);
                car_info2.getBackground().setAlpha(110);
            } else {
                car_info.setVisibility(View.GONE);
                car_info1.setVisibility(View.GONE);
                car_info2.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 角度转换成弧度
     *
     * @param degree
     * @return
     */
    private static double toRadians(double degree) {
        // Converts degrees to radians, for example 180 gives π.
        return degree * Math.PI / 180.0D;
    }

    /**
     * 计算两个地理点之间的距离
     *
     * @param lat1
     * @param lng1
     * @param lat2
     * @param lng2
     * @return
     */
    public static double getDist(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = toRadians(lat1);
        double radLat2 = toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = toRadians(lng1) - toRadians(lng2);
        // Haversine formula: s is the central angle in radians between the two points, later
        // scaled by the earth radius. For (0,0) and (0,1), b is 0.0174533 and s is 0.0174533,
        // which gives 111.3195 km.
        double s = 2.0D * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2.0D), 2.0D) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2.0D), 2.0D)));
        s *= EARTH_RADIUS;
        // Rounds to four decimal places of a kilometre (0.1 m) before converting, so the example
        // above returns 111319.5 metres.
        s = Math.round(s * 10000.0D) / 10000.0D;
        return s *= 1000.0D;
    }


    /**
     * 刷新地图上设备图标
     */
    private void refreshView() {
        // update() calls this from a network callback, which can arrive after the activity has
        // finished; the check stops drawing into a dead screen.
        if (!ActivityUtils.isActivityAlive(mContext)) {
            return;
        }
        // Baidu path: for every device with a non-zero position, adds an icon marker and a blank
        // label marker, includes the point in the bounds, then fits the camera to all points and
        // registers the tap listener.
        if (baiduMap != null) {
            com.baidu.mapapi.model.LatLngBounds.Builder builder = new com.baidu.mapapi.model.LatLngBounds.Builder();
            LatLng latlng;
            double maxLat = 0, maxLon = 0;
            double minLat = 0, minLon = 0;
            for (int i = 0; i < deviceList.size(); i++) {
                DeviceInfo deviceInfo = deviceList.get(i);
                // A device whose Baidu latitude or longitude is exactly 0 gets no marker and is
                // left out of the bounds.
                if (deviceInfo.latitude_baidu != 0 && deviceInfo.longitude_baidu != 0) {
                    if (i == 0) {
                        maxLat = deviceInfo.latitude_baidu;
                        maxLon = deviceInfo.longitude_baidu;
                        minLat = deviceInfo.latitude_baidu;
                        minLon = deviceInfo.longitude_baidu;
                    }
                    latlng = new LatLng(deviceInfo.latitude_baidu, deviceInfo.longitude_baidu);

                    if (deviceInfo.latitude_baidu > maxLat) {
                        maxLat = deviceInfo.latitude_baidu;
                        maxLon = deviceInfo.longitude_baidu;
                    }
                    if (minLat > deviceInfo.latitude_baidu) {
                        minLat = deviceInfo.latitude_baidu;
                        minLon = deviceInfo.longitude_baidu;
                    }

                    if (i < deviceList.size() - 1) {
                        DeviceInfo deviceInfo1 = deviceList.get(i + 1);
                        double distance1 = getDist(deviceInfo.latitude_baidu, deviceInfo.longitude_baidu, deviceInfo1.latitude_baidu, deviceInfo1.longitude_baidu);
                    }
                    // Every drawn point widens the bounds that the camera fits after the loop.
                    builder.include(latlng);

                    BitmapDescriptor mIconMaker = null;
                    // marker values 0 to 10 use the bundled icons m0 to m10; any other value uses
                    // a per-device image stored as <IMEI>.ads in the "chat" data folder, falling
                    // back to m11 when the file is absent or reading it throws.
                    if (deviceInfo.marker == 0) {
                        mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.m0);
                    } else if (deviceInfo.marker == 1) {
                        mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.m1);
                    } else if (deviceInfo.marker == 2) {
                        mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.m2);
                    } else if (deviceInfo.marker == 3) {
                        mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.m3);
                    } else if (deviceInfo.marker == 4) {
                        mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.m4);
                    } else if (deviceInfo.marker == 5) {
                        mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.m5);
                    } else if (deviceInfo.marker == 6) {
                        mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.m6);
                    } else if (deviceInfo.marker == 7) {
                        mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.m7);
                    } else if (deviceInfo.marker == 8) {
                        mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.m8);
                    } else if (deviceInfo.marker == 9) {
                        mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.m9);
                    } else if (deviceInfo.marker == 10) {
                        mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.m10);
                    } else {
                        String tupian = IOUtils.DataLoc(mContext, "chat") + "/" + deviceInfo.imei + ".ads";
                        try {
                            File ts = new File(tupian);
                            if (ts.exists()) {
                                android.graphics.Bitmap bitmaps = DrawableUtil.getLoacalBitmap(tupian);
                                mIconMaker = BitmapDescriptorFactory.fromBitmap(bitmaps);
                            } else {
                                mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.m11);
                                isNetworkConnected(this);
                            }
                        } catch (Exception e) {
                            mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.m11);
                        }
                    }

                    // Icon markers get z-index -i and label markers +i, so among the icons the
                    // earlier list entries sit above the later ones.
                    OverlayOptions option = new MarkerOptions().position(latlng)
                            .icon(mIconMaker).zIndex(-i);

                    Marker marker = (Marker) baiduMap.addOverlay(option);
                    // The descriptor is recycled right after its overlay is added, and the
                    // variable is then reused for the label bitmap.
                    mIconMaker.recycle();

                    // A blank 300 by 86 TextView is rendered to a bitmap and placed as a second
                    // marker at the same position, enlarging the area that can be tapped.
                    TextView textView = new TextView(this);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(getResources().getColor(android.R.color.black));
                    textView.setWidth(300);
                    textView.setHeight(86);
                    textView.setText("");
                    mIconMaker = BitmapDescriptorFactory.fromBitmap(BitmapUtil.getBitmapFromView(textView));

                    OverlayOptions option1 = new MarkerOptions().icon(mIconMaker).position(latlng).zIndex(i);
                    Marker marker1 = (Marker) baiduMap.addOverlay(option1);
                    mIconMaker.recycle();
                    // Both markers carry the same bundle holding the list index, so a tap on
                    // either one resolves to deviceList.get(i).
                    Bundle bundlePoi = new Bundle();
                    bundlePoi.putInt("index", i);
                    marker.setExtraInfo(bundlePoi);
                    marker1.setExtraInfo(bundlePoi);
                }
            }

            // The camera first fits all included points and is then zoomed out two levels so the
            // outer markers are not at the screen edge.
            com.baidu.mapapi.model.LatLngBounds bounds = builder.build();
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLngBounds(bounds);
            baiduMap.setMapStatus(update);
            float moveLevel = baiduMap.getMapStatus().zoom;       //获得当前缩放级别
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(moveLevel - 2));


            // Registered again on each refresh; the -1 default covers markers without a bundle,
            // and returning false keeps the map's own marker handling.
            baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    Bundle bundle = marker.getExtraInfo();
                    int index = bundle.getInt("index", -1);
                    selectedIndex = index;
                    refreshdeviceInfosView();
                    if (index > -1) {
                        DeviceInfo info = deviceList.get(index);
                        sendaddress(info.latitude_baidu, info.longitude_baidu);
                    }
                    return false;
                }
            });
        } else if (googleMap != null && deviceList.size() > 0) {
            // Kept in a field so boundsGoogleMap, also called from onMapLoaded, can fit the same
            // bounds again.
            googleBuilder = new LatLngBounds.Builder();
            boolean hasPoint = false;
            com.google.android.gms.maps.model.LatLng latlngp;

            for (int i = 0; i < deviceList.size(); i++) {
                DeviceInfo deviceInfo = deviceList.get(i);
                // As on Baidu, a zero latitude or longitude in the Google coordinates skips the
                // device entirely.
                if (deviceInfo.latitude_google != 0 && deviceInfo.longitude_google != 0) {
                    com.google.android.gms.maps.model.BitmapDescriptor mIconMakers = null;
                    if (deviceInfo.marker == 0) {
                        mIconMakers = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m0);
                    } else if (deviceInfo.marker == 1) {
                        mIconMakers = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m1);
                    } else if (deviceInfo.marker == 2) {
                        mIconMakers = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m2);
                    } else if (deviceInfo.marker == 3) {
                        mIconMakers = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m3);
                    } else if (deviceInfo.marker == 4) {
                        mIconMakers = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m4);
                    } else if (deviceInfo.marker == 5) {
                        mIconMakers = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m5);
                    } else if (deviceInfo.marker == 6) {
                        mIconMakers = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m6);
                    } else if (deviceInfo.marker == 7) {
                        mIconMakers = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m7);
                    } else if (deviceInfo.marker == 8) {
                        mIconMakers = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m8);
                    } else if (deviceInfo.marker == 9) {
                        mIconMakers = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m9);
                    } else if (deviceInfo.marker == 10) {
                        mIconMakers = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m10);
                    } else {
                        String tupian = IOUtils.DataLoc(mContext, "chat") + "/" + deviceInfo.imei + ".ads";
                        try {
                            File ts = new File(tupian);
                            if (ts.exists()) {
                                android.graphics.Bitmap bitmaps = DrawableUtil.getLoacalBitmap(tupian);
                                mIconMakers = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmaps);
                            } else {
                                mIconMakers = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m11);
                                isNetworkConnected(this);
                            }
                        } catch (Exception e) {
                            mIconMakers = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m11);
                        }
                    }


                    latlngp = new com.google.android.gms.maps.model.LatLng(deviceInfo.latitude_google, deviceInfo.longitude_google);
                    com.google.android.gms.maps.model.Marker marker = googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                            .position(latlngp)
                            .icon(mIconMakers));
                    // The marker id is the only link from a Google marker back to its device, used
                    // in onMarkerClick.
                    markerMap.put(marker.getId(), i);

                    googleBuilder.include(latlngp);
                    hasPoint = true;
                }
            }
            // LatLngBounds.Builder.build throws when no point was included, so the centring is
            // guarded by hasPoint; boundsGoogleMap catches the same case itself.
            if (hasPoint) {
                LatLngBounds bound = googleBuilder.build();
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(bound.getCenter()));
            }
            boundsGoogleMap();
        }


        // Cleared after the first refresh.
        if (startmap) {
            startmap = false;
        }
        if (Config.mapType == 2) {
            CameraUpdateFactory.zoomOut();
            CameraUpdateFactory.zoomOut();
        } else {
            // For Baidu this is a further one-level zoom out after the two-level one above, so the
            // final view is three levels wider than the fitted bounds.
            float mapLevel = baiduMap.getMapStatus().zoom;       //获得当前缩放级别
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(mapLevel - 1));
        }
    }


    /**
     * Forwards resume to the Baidu MapView, starts a server refresh when online, and draws the
     * current list at once; when the reply arrives update() clears and redraws.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (baiduMapView != null) {
            baiduMapView.onResume();
        }

        if (isNetworkConnected(this)) {
            update(this.preferenceUtil.getString("userName"), password);
        }

        refreshView();
    }

    /**
     * The Baidu MapView needs the activity's pause forwarded to it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (baiduMapView != null) {
            baiduMapView.onPause();
        }
    }

    /**
     * Releases the Baidu view, clears Google markers and cancels the timer; the null checks match
     * whichever engine onCreate chose.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (baiduMapView != null) {
            baiduMapView.onDestroy();
        }
        if (googleMap != null) {
            googleMap.clear();
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    /**
     * Inflates the equip_setting menu under a fixed header title.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("Share Menu.");
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.equip_setting, menu);

    }

    /**
     * Every selection is passed on to the superclass.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        return super.onContextItemSelected(item);
    }

    /**
     * 从网络获取所有设备的最新定位信息并刷新地图；服务器返回错误时退出到登录界面
     *
     * @param userName
     * @param pwd
     */
    private void update(final String userName, String pwd) {

        // Calls within 100 ms of Config.logTime are dropped; that static is also stamped by
        // sendaddress, so a request started there just before suppresses this one too.
        if (System.currentTimeMillis() - Config.logTime < 100) {
            return;
        }
        Config.logTime = System.currentTimeMillis();
        String url = "";
        int loginMode = this.preferenceUtil.getInt(Config.ZX_LOGIN_MODE);
        // Login mode 1 asks for one device by IMEI and only when the user name is 15 characters
        // long; mode 0 and any other mode ask for the account's device list. An empty URL ends in
        // the toast at the end.
        if (loginMode == 0) {
            url = Config.SERVER_URL + "api_mlist.php?" + "login=" + userName + "&pw=" + pwd + "&exp=1"
                    + "&tm=" + MapUtil.getzone(this);
        } else if (loginMode == 1) {
            if (userName.length() == 15) {
                url = Config.SERVER_URL + "api_ilist.php?" + "imei=" + userName + "&pw=" + pwd + "&exp=1"
                        + "&tm=" + MapUtil.getzone(this);
            }
        } else {
            url = Config.SERVER_URL + "api_mlist.php?" + "login=" + userName + "&pw=" + pwd + "&exp=1"
                    + "&tm=" + MapUtil.getzone(this);
        }

        if (!url.equals("")) {
            animation = AnimationUtils.loadAnimation(this, R.anim.img_animation);
            LinearInterpolator interpolator = new LinearInterpolator();
            animation.setInterpolator(interpolator);
            // 日志中不记录密码
            IOUtils.log(getApplicationContext(), url.replace("&pw=" + pwd, "&pw=***"));
            // Sends a GET with the app's user agent and Config.TIMEOUT for connect, read and
            // write.
            OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // IOUtils.ChangeIP is called with 22 on failure and again on slow replies
                    // below.
                    IOUtils.ChangeIP(22);
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    IOUtils.log(getApplicationContext(), response);
                    // Measured from the stamp set before sending, with integer division: 2999 ms
                    // gives 2 and does not count, 3000 ms gives 3 and does.
                    if ((System.currentTimeMillis() - Config.logTime) / 1000 >= 3) {
                        IOUtils.ChangeIP(22);
                    }
                    // Any reply that is 18 characters long or contains "Error" skips this block
                    // and falls through to the logout below.
                    if (response.length() != 18 && !response.contains("Error")) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            String locateInfo = "";
                            int count = 0;
                            // Each element must have a "device" key, since getString throws
                            // otherwise; the outer catch then drops the whole refresh.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                object.getString("device");
                                // Objects are joined with commas and the trailing comma is cut
                                // below, so two objects give "[{..},{..}]" and an empty reply
                                // gives "[]".
                                locateInfo = locateInfo + object.toString() + ",";
                                count++;
                            }
                            preferenceUtil.putInt(Config.ZX_LOCSIZE, count);
                            String locateJson = !TextUtils.isEmpty(locateInfo)
                                    ? "[" + locateInfo.substring(0, locateInfo.length() - 1) + "]" : "[]";
                            preferenceUtil.putString("locate_info", locateJson);
                            // deviceList is rebuilt from MelviDorApplication.currentDeviceInfos
                            // after initData runs, with the same state filter as in onCreate.
                            MelviDorApplication.initData(MelviDorApplication.currentImei);
                            try {
                                String currentDeviceInfos = MelviDorApplication.currentDeviceInfos;        //获取全部设备信息
                                JSONArray allDevice = new JSONArray(currentDeviceInfos);
                                // The list and both maps are cleared before setDate so markers and
                                // indices from the previous fetch do not pile up.
                                deviceList.clear();
                                if (baiduMap != null) baiduMap.clear();
                                if (googleMap != null) googleMap.clear();
                                setDate(allDevice, state);
                            } catch (Exception e2) {
                            }
                            // Redraws even if rebuilding the list failed, in which case the
                            // cleared map shows no devices.
                            refreshView();
                        } catch (Exception e) {
                        }
                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                        return;
                    }
                    // Failure path: removes the saved password and login flags, finishes every
                    // activity held by ActivityCollector and opens the login screen.
                    preferenceUtil.remove("passWord");
                    preferenceUtil.remove(Config.ISLOGIN);
                    preferenceUtil.remove(Config.ISREGU);
                    ActivityCollector.finishAll();
                    Intent intent = new Intent(DeviceLocationActivity.this, LoginActivity.class);
                    startActivityWithAnim(intent);
                    finish();
                }
            });
        } else {
            Toast.makeText(this, UIUtils.getString(R.string.fail_to_get_data), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 根据百度坐标获取地址,解析后显示在car_info2
     *
     * @param lat 纬度
     * @param lng 经度
     */
    private void sendaddress(double lat, double lng) {
        // Stamps the shared Config.logTime, used below to detect a slow reply and by update() for
        // its 100 ms gate.
        Config.logTime = System.currentTimeMillis();
        String url = null;
        try {
            // Reverse-geocodes with the Baidu geocoder v2 JSON service at the given Baidu
            // coordinates; Config.host supplies the base address.
            url = Config.host("http://api.map.baidu.com/") + "geocoder/v2/?output=json&location=" + lat + "," + lng + "&ak=YOUR_BAIDU_AK";
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }

        }

        if (url.equals("")) {
            return;
        }

        IOUtils.log(getApplicationContext(), url);
        OkHttpUtils.get().url(url).build().connTimeOut(Config.RTIMEOUT).readTimeOut(Config.RTIMEOUT).writeTimeOut(Config.RTIMEOUT).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
                IOUtils.ChangeIP(13);
            }

            @Override
            public void onResponse(String response, int id) {
                IOUtils.log(getApplicationContext(), response);
                // Integer seconds, so only replies taking 4000 ms or more count as slow here;
                // IOUtils.ChangeIP is then called with 14.
                if ((System.currentTimeMillis() - Config.logTime) / 1000 > 3) {
                    IOUtils.ChangeIP(14);
                }
                if (response != null) {
                    try {
                        JSONObject responseJSON = new JSONObject(response);
                        // Status "0" is success and the address is read from
                        // result.formatted_address; any other status leaves car_info2 blank, as
                        // refreshdeviceInfosView left it.
                        if (responseJSON.getString("status").equals("0")) {
                            JSONObject resultJSON = new JSONObject(responseJSON.getString("result"));
                            String address = resultJSON.getString("formatted_address");
                            if (TextUtils.isEmpty(address)) {
                                car_info2.setText(UIUtils.getString(R.string.nodata));
                            } else {
                                car_info2.setText(UIUtils.getString(R.string.address) + " " + address);
                            }
                        }
                    } catch (JSONException e) {
                        // A reply that is not the expected JSON shows a network-error toast.
                        Toast.makeText(DeviceLocationActivity.this, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }

            }
        });

    }

    /**
     * Google marker tap: finds the device index through markerMap, fills the panels and starts the
     * address lookup; markers absent from the map are ignored, and returning false keeps Google's
     * default marker behaviour.
     */
    @Override
    public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
        if (markerMap.containsKey(marker.getId()) == true) {
            int value = markerMap.get(marker.getId());
            selectedIndex = value;
            refreshdeviceInfosView();
            if (selectedIndex > -1) {
                DeviceInfo info = deviceList.get(selectedIndex);
                send2Net(info.gggkey, info.latitude_google, info.longitude_google);
            }
        }
        return false;
    }


    /**
     * 通过Google或HERE逆地理编码获取地址并显示
     *
     * @param gggky
     * @param lat
     * @param lng
     */
    private void send2Net(String gggky, double lat, double lng) {
        String loc_lat = String.valueOf(lat);
        String loc_lon = String.valueOf(lng);

        String url = "";

        // Picks the geocoder: Google with device.gggkey when it is at least 35 characters and
        // starts with "AI"; otherwise Google with the built-in key when device.ggstop is 0 or
        // more; otherwise the HERE reverse-geocoding service. The language follows the phone's
        // default locale.
        if (device.gggkey.length() >= 35 && device.gggkey.startsWith("AI")) {
            url = Config.host("https://maps.googleapis.com/") + "maps/api/geocode/json?key="
                    + device.gggkey + "&latlng=" + loc_lat + "," + loc_lon
                    + "&sensor=false&language=" + Locale.getDefault().getLanguage();
        } else {
            if (device.ggstop >= 0) {
                url = Config.host("https://maps.googleapis.com/") + "maps/api/geocode/json?key="
                        + "YOUR_GOOGLE_API_KEY"
                        + "&latlng=" + loc_lat + "," + loc_lon
                        + "&sensor=false&language=" + Locale.getDefault().getLanguage();
            } else {
                url = Config.host("https://revgeocode.search.hereapi.com/") + "v1/revgeocode?"
                        + "at=" + loc_lat + "," + loc_lon
                        + "&apikey=" + "YOUR_HERE_API_KEY"
                        + "&lang=" + Locale.getDefault().getLanguage();
            }
        }

        IOUtils.log(getApplicationContext(), url);

        // The callback needs the final URL to tell a Google reply from a HERE one.
        final String url2 = url;
        OkHttpUtils.get().url(url).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
                Toast.makeText(DeviceLocationActivity.this, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                IOUtils.log(getApplicationContext(), response);
                if (response != null) {
                    // Replies from a URL containing "/geocode/json" are parsed as Google results;
                    // everything else is treated as HERE text.
                    if (url2.indexOf("/geocode/json") > -1) {
                        try {
                            JSONObject objStatus = new JSONObject(response);
                            if ("OK".equals(objStatus.getString("status"))) {
                                JSONArray jsonarray1 = new JSONArray(objStatus.getString("results"));
                                // Result 6 is the base address and results 5, 4, 1 and 0 are
                                // joined after it; a missing index yields "". For example base "X
                                // City" and joined text "X City Y Road" leaves " Y Road" after
                                // removing the base, giving "X City Y Road".
                                String strea = formattedAddress(jsonarray1, 6);
                                String Ziip = formattedAddress(jsonarray1, 5) +
                                        formattedAddress(jsonarray1, 4) +
                                        formattedAddress(jsonarray1, 1) +
                                        formattedAddress(jsonarray1, 0);
                                // Text from one character before "邮政编码" onward is cut off.
                                if (Ziip.indexOf("邮政编码") > -1) {
                                    String cutZip = Ziip.substring(0, Ziip.indexOf("邮政编码") - 1);
                                    Ziip = cutZip;
                                }
                                strea = strea + Ziip.replace(strea, "");
                                if (TextUtils.isEmpty(strea)) {
                                    car_info2.setText(UIUtils.getString(R.string.nodata));
                                } else {
                                    car_info2.setText(UIUtils.getString(R.string.address) + " : " + strea);
                                }
                            } else {
                                // An invalid Google key stores map type 1 in preferences, so the
                                // Baidu map is used from the next launch; Config.mapType is not
                                // changed for this screen.
                                if (response.indexOf("API key is invalid") > -1) {
                                    preferenceUtil.putInt(Config.ZX_MAP_TYPE, 1);
                                    Toast.makeText(DeviceLocationActivity.this, "Google key is invalid", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            if (response.indexOf("API key is invalid") > -1) {
                                preferenceUtil.putInt(Config.ZX_MAP_TYPE, 1);
                                Toast.makeText(DeviceLocationActivity.this, "Google key is invalid", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else if (response.indexOf("ApiKey invalid") <= -1 && response.indexOf("title") > -1) {
                        String addst = response.substring(response.indexOf("title") + 8);
                        car_info2.setText(UIUtils.getString(R.string.address) + " : " + addst.substring(0, addst.indexOf("\"")));
                    }
                }
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
            }
        });
    }

    /**
     * optJSONObject gives null for an index past the end or a non-object entry, and optString
     * gives "" for a missing key, so a short result list adds nothing instead of throwing.
     */
    private static String formattedAddress(JSONArray results, int index) {
        JSONObject result = results.optJSONObject(index);
        return result == null ? "" : result.optString("formatted_address");
    }

    /**
     * Null until the first Google refreshView; boundsGoogleMap does nothing while it is null.
     */
    private LatLngBounds.Builder googleBuilder = null;

    /**
     * Refits the bounds once the map has loaded, since fitting bounds with padding needs a
     * laid-out map and an earlier attempt may have failed.
     */
    @Override
    public void onMapLoaded() {
        boundsGoogleMap();
    }

    /**
     * 判断当前是否有可用网络
     *
     * @param context
     * @return false，表示没有可用网络
     */
    private boolean isNetworkConnected(Context context) {
        // Returns true only for a non-null context with an active network that reports itself
        // available; a missing network or a thrown exception gives false.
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
     * Stores the Google map, applies the current map type with its button image, and registers the
     * load and marker listeners; markers appear at the next refreshView, such as the one after
     * update's reply.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        if (googleMap != null) {
            googleMap.setOnMapLoadedCallback(this);
            if (isNormalMapType) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                tViewBaise.setBackgroundResource(R.drawable.loc_map_p);
            } else {
                googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                tViewBaise.setBackgroundResource(R.drawable.loc_map);
            }
            googleMap.setOnMarkerClickListener(this);
        }
        googleMap.getUiSettings().setZoomControlsEnabled(false);
    }

    /**
     * Moves the camera to fit every Google marker with 100 pixels of padding; exceptions from an
     * empty builder or a map not yet laid out are swallowed, and onMapLoaded tries again.
     */
    private void boundsGoogleMap() {
        try {
            if (googleMap != null && googleBuilder != null && !CollectionUtils.isEmpty(deviceList)) {
                LatLngBounds bound = googleBuilder.build();
                googleMap.moveCamera(CameraUpdateFactory
                        .newLatLngBounds(bound, 100));
            }
        } catch (Exception e) {

        }
    }

}
