/*
 * Drives the home tab that tracks one device on a Baidu map. GetNewData fetches the device record
 * from the app server, Disp parses its packed gps and log strings into shared status fields and
 * places the marker, getAddress reverse-geocodes the point into addrStatus, and showPopup renders
 * those fields in a popup over the map. A manual refresh asks the device to locate itself, then
 * polls every six seconds for up to ten rounds via updateTimer1, while rupdateTimer refetches
 * every refreshTime seconds when that countdown is idle. Lifecycle callbacks start and cancel the
 * timers, the screen-off receiver and the optional phone-location overlay.
 */
package com.melvidor.gps365.activity.home.tab;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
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
import android.view.ViewGroup.LayoutParams;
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
import butterknife.OnClick;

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
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.listener.MyOrientationListener;
import com.melvidor.gps365.menuact.ChatActivity;
import com.melvidor.gps365.menuact.MineActivity;
import com.melvidor.gps365.menuact.MoreActivity;
import com.melvidor.gps365.menuact.OrbitActivity;
import com.melvidor.gps365.overlayutil.OverlayManager;
import com.melvidor.gps365.startact.LoginActivity;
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

public class TabLocateFragmentBmap extends TabMapBaseFragment implements LocationListener, BaiduMap.OnMapClickListener {

    /**
     * Web-view button looked up in initData; it is hidden unless Config.ZONE is 8, Config.mapType
     * is not 2 and device.loc is CN, and a tap runs sodisplay.
     */
    ImageView td;
    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.tvSec)
    TextView tvSec;
    /**
     * Phone-location toggle, looked up by id in initData; the BtnLoc case of onClick switches the
     * phone position overlay on and off.
     */
    ImageView BtnLoc;
    @BindView(R.id.earth)
    ImageButton EARTH;
    private LocationRequest mLocationRequest;
    private TextView tvvTitle;
    private ImageView street;
    private GoogleMap googleMap;
    private BaiduMap baiduMap;
    private GoogleApiClient mGoogleApiClient;
    private String userName;
    private String passWord;
    private int login_mode;
    private MyOrientationListener myOrientationListener;
    private Location mCurrentLocation;
    /**
     * Latest heading from MyOrientationListener, truncated to whole degrees by the int cast;
     * MyLocationListener copies it into the phone marker's direction.
     */
    private int mXDirection;
    /**
     * True from onResume until the end of the first Disp marker pass; while true, Disp schedules
     * upTimer for one extra fetch when the device is offline or has no data.
     */
    private boolean onresumestart = false;
    /**
     * Set by updateTimer one second after initData; the map-status listener checks it before
     * looking at the popup.
     */
    private boolean start = false;
    private Animation animation;
    private ScreenStatusReceiver receiver;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    /**
     * Static so other classes can tell whether this tab is resumed; onResume sets it and onPause
     * and onDestroy clear it.
     */
    public static boolean isForeground = false;
    /**
     * Current base layer: true for the normal map, false for satellite. initMap and the earth
     * button keep the map and the EARTH icon in step with it, and sodisplay passes it on as the
     * map parameter of the web page.
     */
    private boolean isNormalMapType = true;
    /**
     * Countdown seconds shown in tvSec, reset to 60 / 10 = 6 at every round. reqloc only starts
     * while it still holds 6, so a tap while the countdown shows 5 down to 1 is ignored.
     */
    private int second = 60 / 10;
    /**
     * Last phone position built in MyLocationListener; its coordinates are read back right away to
     * frame the map.
     */
    private MyLocationData locationData;
    /**
     * Zoom level applied on the first marker placement and after a device change; later refreshes
     * only recentre and keep the user's zoom.
     */
    private int zoom = 17;
    /**
     * Age limit in whole days for files in the log folder; chkfile deletes anything older.
     */
    private int advdate = 5;
    /**
     * Signal level copied from device.level in Disp; showPopup buckets it into five signal icons
     * and hides the icon at 0 or below.
     */
    private int ilevel = 0;
    /**
     * Position source parsed from the third gps field: 1 GPS, 2 LBS, 3 WIFI, with 0 handled like
     * LBS.
     */
    private int iIcon;
    /**
     * Marker style copied from device.marker: 0 to 10 pick a bundled drawable, other values use a
     * per-device picture downloaded and cached on disk.
     */
    private int iMarker;
    /**
     * Battery percent parsed from device.bat; it starts at 100 and becomes 0 when the text is not
     * a number. Negative values hide the battery text and icon in the popup.
     */
    private int IBat = 100;
    /**
     * Round counter of the manual-refresh polling: reqloc sets it to 1, each finished six-second
     * round adds one, and reaching 10 ends the polling.
     */
    private int times = 0;
    /**
     * Last geocoder URL that returned a usable answer; getAddress skips the request when the new
     * URL equals it.
     */
    private String lasthttp = "";
    private String time = "";
    private String gpstime = "";
    /**
     * speed and degree stay as text and are parsed with Integer.valueOf or parseInt where needed;
     * a non-numeric value throws into the surrounding catch and ends that status update.
     */
    private String speed = "";
    /**
     * Satellite count text from the second gps field; it starts at "0" so Integer.valueOf(sate)
     * parses before any data arrives.
     */
    private String sate = "0";
    private String degree = "";
    private String kmStatus = "";
    private String altStatus = "";
    private int alt = 0;
    /**
     * Address text for the popup, the web page and sharing. Besides a real address it can hold the
     * markers "***" (no coordinates), "*" (geocoder refused), "**" (unparsable reply) or ""
     * (request failed or device changed).
     */
    private String addrStatus = "";
    private String tempStatus = "";
    private String batStatus = "";
    /**
     * An empty timeStatus makes showPopup switch to the reduced grey layout with only the
     * communication time.
     */
    private String timeStatus = "";
    private String commStatus = "";
    private Marker mGoogleMarker = null;
    private com.baidu.mapapi.map.Marker mBaiduBmarker = null;
    /**
     * Colour code for the popup status line: 0 online and still (red), 1 online and moving
     * (green), 2 offline and 3 no data (both grey).
     */
    private int online = 0;
    private Double blat;
    private Double blon;
    private Double glat;
    private Double glon;
    private String log;
    private boolean isRefresh;
    private long exitTime;
    /**
     * Location permissions requested by the BtnLoc click under request code 12;
     * onRequestPermissionsResult handles the answer.
     */
    private static String[] PERMISSIONS_STORAGE = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * File uploaded by SubmitPicTask; its path must contain /sent/ so the upload name can be cut
     * from it.
     */
    File nfile;
    /**
     * Plain-text status pieces filled by Disp and sent as query parameters by sodisplay; they stay
     * null until Disp has run a branch that sets them.
     */
    String timestatus;
    String gpstatus;
    String commtimetatus;
    String gpstimetatus;
    /**
     * Device info window; showPopup replaces it with a fresh PopupWindow on every call, and
     * several handlers dismiss it.
     */
    PopupWindow popup = null;
    /**
     * Whether refreshes may reopen the popup. A marker tap that closes it, or a tap on empty map,
     * sets it false, so later Disp and getAddress calls leave it closed until the marker is tapped
     * again.
     */
    Boolean pop = true;

    /**
     * 定位相关
     */
    public LocationClient mLocationClient = null;
    /**
     * Receives phone positions once init registers it with mLocationClient.
     */
    public BDLocationListener myListener = new MyLocationListener();

    /**
     * True while the phone-location overlay is off. showPopup only draws while it is true, so
     * turning the overlay on also keeps the device popup hidden.
     */
    private Boolean NotOpenLoc = true;
    public static boolean uploc = false;
    private Boolean mRequestingLocationUpdates = false;

    /**
     * Starts a manual locate: it asks the device to report now (requestNetData), fetches the
     * current record once (GetNewData(8)), spins the refresh icon and starts the six-second
     * countdown on handler1. It only runs while the refresh button is enabled and second still
     * equals 6. Without a network it only shows a toast.
     */
    @Override
    protected void reqloc(String type) {
        super.reqloc(type);
        if (isNetworkConnected(mContext)) {
            try {
                if (ivRefresh.isEnabled() && second == 60 / 10) {
                    // Resets the round counter so updateTimer1 polls up to ten rounds again: the
                    // rounds ending in times 2 to 10 call GetNewData(12) up to GetNewData(20).
                    times = 1;
                    requestNetData(type);
                    try {
                        GetNewData(8);
                    } catch (Exception e) {
                    }
                    //旋转进度条圈
                    animation = AnimationUtils.loadAnimation(mContext, R.anim.img_animation);
                    LinearInterpolator lir = new LinearInterpolator();
                    animation.setInterpolator(lir);
                    ivRefresh.startAnimation(animation);

                    second = 60 / 10;
                    tvSec.setVisibility(View.VISIBLE);
                    tvSec.setText(second + "");
                    // Removes any pending tick before posting, so repeated taps cannot leave two
                    // chains decrementing second at once.
                    handler1.removeCallbacks(updateTimer1);
                    handler1.postDelayed(updateTimer1, 1000);
                }
            } catch (Exception e) {
            }
        } else {
            Toast.makeText(mContext, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates the orientation listener and keeps the last heading in mXDirection; onStart, onStop,
     * init and the BtnLoc toggle start or stop it.
     */
    private void initOritationListener() {
        myOrientationListener = new MyOrientationListener(
                mContext);
        myOrientationListener
                .setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {

                    @Override
                    public void onOrientationChanged(float x) {
                        mXDirection = (int) x;
                    }
                });

    }

    /**
     * 初始化百度地图
     */
    private void initMap() {
        // Sets up the Baidu map: hides zoom controls, places the compass at a fixed screen point,
        // applies the first zoom and installs marker, map-click and status listeners. Tapping the
        // marker toggles the popup and, when opening it, reruns Disp(3) and setMapOverLay(3) so
        // texts and marker are current; tapping empty map only closes it. An exception anywhere
        // here makes initData switch map type and restart at the welcome screen.
        bmapView.setVisibility(View.VISIBLE);
        bmapView.showZoomControls(false);
        baiduMap = bmapView.getMap();
        baiduMap.getUiSettings().setCompassEnabled(true);
        baiduMap.setCompassPosition(new Point(200, 90));

        // flag starts true, so only the first setup zooms to level 17; it is cleared so later
        // placements keep the user's zoom.
        if (flag) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoom));
            flag = false;
        }
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

            public boolean onMarkerClick(com.baidu.mapapi.map.Marker marker) {
                // A second tap on the marker closes the popup and clears pop, so automatic
                // refreshes do not reopen it.
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                    pop = false;
                } else {
                    pop = true;
                    showPopup();
                    Disp(3);
                    setMapOverLay(3);
                }
                return true;
            }
        });
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            public void onMapClick(LatLng point) {
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                    pop = false;
                }
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });

        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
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

        // Re-enables the compass one second after setup through mapTimer.
        handler.postDelayed(mapTimer, 1000);

        // Applies the remembered layer so the map type and the EARTH icon agree whenever the map
        // is rebuilt.
        if (isNormalMapType) {
            baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
            EARTH.setBackgroundResource(R.drawable.loc_map);
        } else {
            baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
            EARTH.setBackgroundResource(R.drawable.loc_map_p);
        }
    }

    /**
     * Restarts the periodic refresh: cancels any pending rupdateTimer, posts it refreshTime
     * seconds ahead, resets the countdown value and fetches once with GetNewData(1). Example: with
     * refreshTime 30 a call now schedules the next automatic fetch 30 seconds later, so calling it
     * again pushes that fetch back by another 30 seconds.
     */
    @Override
    protected void refreshData(int requestType) {
        super.refreshData(requestType);
        try {
            handler2.removeCallbacks(rupdateTimer);
            handler2.postDelayed(rupdateTimer, refreshTime * 1000);
            second = 60 / 10;
            if (isNetworkConnected(mContext)){
                GetNewData(1);
            } else {
                Toast.makeText(mContext, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected int getRefreshVisible() {
        // Reports the refresh icon's visibility to the base class.
        return ivRefresh.getVisibility();
    }

    OverlayManager routeOverlay = null;
    /**
     * 地图覆盖物
     */
    private void setMapOverLay(int requestType) {
        if (mBaiduBmarker != null) {
            mBaiduBmarker.remove();
            mBaiduBmarker = null;
        }
        // One-element array so the download callback below can assign to it; a local captured by a
        // lambda must be effectively final.
        final BitmapDescriptor[] iconmarker = {null};
        LatLng loc = new LatLng(device.latitude_baidu, device.longitude_baidu);

        // Marker styles 0 to 10 use bundled drawables m0 to m10; style 11 uses the device's own
        // picture and any other value falls back to m11.
        switch (iMarker) {
            case 0:
                iconmarker[0] = BitmapDescriptorFactory.fromResource(R.drawable.m0);
                break;
            case 1:
                iconmarker[0] = BitmapDescriptorFactory.fromResource(R.drawable.m1);
                break;
            case 2:
                iconmarker[0] = BitmapDescriptorFactory.fromResource(R.drawable.m2);
                break;
            case 3:
                iconmarker[0] = BitmapDescriptorFactory.fromResource(R.drawable.m3);
                break;
            case 4:
                iconmarker[0] = BitmapDescriptorFactory.fromResource(R.drawable.m4);
                break;
            case 5:
                iconmarker[0] = BitmapDescriptorFactory.fromResource(R.drawable.m5);
                break;
            case 6:
                iconmarker[0] = BitmapDescriptorFactory.fromResource(R.drawable.m6);
                break;
            case 7:
                iconmarker[0] = BitmapDescriptorFactory.fromResource(R.drawable.m7);
                break;
            case 8:
                iconmarker[0] = BitmapDescriptorFactory.fromResource(R.drawable.m8);
                break;
            case 9:
                iconmarker[0] = BitmapDescriptorFactory.fromResource(R.drawable.m9);
                break;
            case 10:
                iconmarker[0] = BitmapDescriptorFactory.fromResource(R.drawable.m10);
                break;
            case 11:
                // Cached custom icon at <chat folder>/<imei>.ads; once saved there, later calls
                // load it from disk without a network request.
                String adPath = IOUtils.DataLoc(mContext, "chat") + "/" + device.imei + ".ads";
                try {
                    File file = new File(adPath);
                    if (file.exists()) {
                        iconmarker[0] = BitmapDescriptorFactory.fromBitmap(DrawableUtil.getLoacalBitmap(adPath));
                    } else {
                        iconmarker[0] = BitmapDescriptorFactory.fromResource(R.drawable.m11);
                        if (isNetworkConnected(mContext)) {
                            String pic = "http://www.marker-icons.example/icon/" + device.imei + ".png";
                            // If this callback runs after addOverlay below, the marker keeps the
                            // m11 fallback; saving the bitmap to adPath lets a later call load the
                            // picture from disk.
                            ImageUtil.getWebPicture(mContext, pic, device.imei, 1, bitmap -> {
                                if (bitmap != null) {
                                    iconmarker[0] = BitmapDescriptorFactory.fromBitmap(bitmap);
                                    ImageUtil.saveBitmap(bitmap, adPath);
                                } else {
                                    iconmarker[0] = BitmapDescriptorFactory.fromResource(R.drawable.m11);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    iconmarker[0] = BitmapDescriptorFactory.fromResource(R.drawable.m11);
                }
                break;
            default:
                iconmarker[0] = BitmapDescriptorFactory.fromResource(R.drawable.m11);
                break;
        }
        MarkerOptions option = new MarkerOptions()
                .position(loc)
                .icon(iconmarker[0]);
        mBaiduBmarker = (com.baidu.mapapi.map.Marker) baiduMap.addOverlay(option);

        // Zooms to level 17 on the first placement (flag true) and afterwards only pans, so the
        // user's zoom survives refreshes.
        MapStatusUpdate status;
        if (flag) {
            status = MapStatusUpdateFactory.newLatLngZoom(loc, zoom);
            flag = false;
        } else {
            status = MapStatusUpdateFactory.newLatLng(loc);
        }
        // Animation failures are ignored; the marker has already been added at this point.
        try {
            baiduMap.animateMapStatus(status);
        } catch (Exception e) {
        }
        // Reopens the info popup unless the user closed it (pop false).
        if (pop) {
            showPopup();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {

    }

    /**
     * Turns the device's Baidu coordinates into addrStatus through the reverse geocoder and
     * redraws the popup with the result. A zero latitude or longitude gives "***" without a
     * request. A URL equal to the last successful one is not sent again; "..." is appended
     * instead, so two repeats turn X into X...... . Every outcome ends in showPopup when pop is
     * true.
     */
    @Override
    protected void getAddress() {
        super.getAddress();

        blat = device.latitude_baidu;
        blon = device.longitude_baidu;

        if (blat == 0 || blon == 0 || blon.equals("") || blon.equals("null") || blon.equals(null)) {
            addrStatus = "***";
            if (pop) {
                showPopup();
            }
        } else {
            // The query carries latitude first, then longitude, and asks for JSON output.
            String url = Config.host("http://api.map.baidu.com/") + "geocoder/v2/?" + "output=json&location=" + blat + "," + blon + "&ak=YOUR_BAIDU_AK";
            if (lasthttp.equals(url)) {
                addrStatus = addrStatus + "...";
                if (pop) {
                    showPopup();
                }
            } else {
                IOUtils.log(getApplicationContext(), url);
                OkHttpUtils
                        .get()
                        .url(url)
                        .addHeader("User-Agent", Config.AGENT)
                        .build()
                        .connTimeOut(Config.TIMEOUT)
                        .readTimeOut(Config.TIMEOUT)
                        .writeTimeOut(Config.TIMEOUT)
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // On a failed request the popup shows an empty address; lasthttp
                                // is left unchanged so the next call sends the request again.
                                IOUtils.ChangeIP(22);
                                if (mProgressDilog != null) {
                                    mProgressDilog.dissmissProgressDilog();
                                }
                                addrStatus = "";
                                if (pop) {
                                    showPopup();
                                }
                            }
                            @Override
                            public void onResponse(String response, int id) {
                                IOUtils.log(getApplicationContext(), response);
                                try {
                                    JSONObject jResponse = new JSONObject(response);
                                    String status = jResponse.getString("status");
                                    // Both "OK" and "0" count as success, and only then is the URL
                                    // remembered, so refused or unparsable replies are retried
                                    // next time.
                                    if (status.equals("OK") || status.equals("0")) {
                                        lasthttp = url;
                                        JSONObject jResult = jResponse.getJSONObject("result");
                                        // The shown address is the formatted address followed by
                                        // the semantic description, separated by one space.
                                        String add = jResult.getString("formatted_address") + " " + jResult.getString("sematic_description");
                                        // For the chi language setting the text goes through two
                                        // ZHConverter passes before display.
                                        if (Config.LANG.equals("chi")) {
                                            add = ZHConverter.convert(ZHConverter.getInstance(1).convert(add), 0);
                                        }
                                        addrStatus = add;
                                    } else {
                                        addrStatus = "*";
                                    }
                                    if (pop) {
                                        showPopup();
                                    }
                                } catch (Exception e) {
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
        }
    }

    /**
     * 权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Handles the location permission request made by the BtnLoc click (code 12); other codes
        // go to the base class. A first result of 0 is PackageManager.PERMISSION_GRANTED and -1 is
        // PERMISSION_DENIED. On grant it closes the popup, opens the system location settings when
        // GPS is off, re-arms the first-placement zoom and turns the phone overlay on if it is
        // off.
        switch (requestCode) {
            case 12:
                // Only the first result is read; both requested permissions are answered in the
                // same array.
                int success = grantResults[0];
                if (success == 0) {
                    if (popup != null && popup.isShowing()) {
                        popup.dismiss();
                    }
                    openGPSSettings();
                    flag = true;
                    if (NotOpenLoc) {
                        init();
                        NotOpenLoc = false;
                    }
                } else if (success == -1) {
                    Toast.makeText(mContext, UIUtils.getString(R.string.denied), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Registers this login with the server under the mob=hw marker and the phone's time zone. A
     * successful reply records Config.tokentime and sets Config.HUAWEI, which makes the check in
     * GetNewData skip further calls while it stays true. A reply arriving more than 3 seconds
     * after Config.logTime, or any error, calls IOUtils.ChangeIP with the code shown.
     */
    private void sendMob() {
        String url = Config.SERVER_URL + "api_mob.php" + "?login=" + userName + "&mob=hw" + "&tm=" + MapUtil.getzone(mContext);
        IOUtils.log(getApplicationContext(), "sendmob : " + url);
        if (!url.equals("")) {
            if (mProgressDilog != null) {
                mProgressDilog.dissmissProgressDilog();
            }
            // Dismissing first keeps a single progress dialog on screen; both callbacks dismiss it
            // again.
            mProgressDilog.showProgressDilog(null);
            OkHttpUtils
                    .get()
                    .url(url)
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

    /**
     * Opens the system location settings only when the GPS provider is off; nothing happens when
     * it is on.
     */
    private void openGPSSettings() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
        {
        } else {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }


    /**
     * Housekeeping run from initData and onResume: deletes files in the log folder whose age in
     * whole days exceeds advdate, then, when online, computes the age in days of each cached ad
     * file. Ages use integer division, so with advdate 5 a file 5.9 days old (5) stays and one 6
     * days old (6) is removed. Any exception, such as listFiles returning null for a missing
     * folder, ends the method silently.
     */
    private void chkfile() {
        try {
            String imeiPath1 = "";
            int daDiff = 0;
            String logPathString = IOUtils.DataLoc(mContext, "log");
            File imeiPath = new File(logPathString);
            File[] imeiFile = imeiPath.listFiles();
            for (File file : imeiFile) {
                if ((System.currentTimeMillis() - file.lastModified()) / 1000 / 60 / 60 / 24 > advdate) {
                    file.delete();
                }
            }
            if (isNetworkConnected(mContext)) {
                // Chinese language settings use the ad name as given; others insert e before .jpg,
                // and the cached copy has the .adv extension, so a.jpg becomes ae.jpg and then
                // ae.adv.
                if (Config.LANG.equals("chs") || Config.LANG.equals("chi")) {
                    imeiPath1 = IOUtils.DataLoc(mContext, "chat") + "/" + Config.ADV1;
                } else {
                    imeiPath1 = IOUtils.DataLoc(mContext, "chat") + "/" + Config.ADV1.replace(".jpg", "e.jpg");
                }
                File file = new File(imeiPath1.replace(".jpg", ".adv"));
                if (file.exists()) {
                    daDiff = (int) ((System.currentTimeMillis() - file.lastModified()) / 1000 / 60 / 60 / 24);
                }
                if (Config.LANG.equals("chs") || Config.LANG.equals("chi")) {
                    imeiPath1 = IOUtils.DataLoc(mContext, "chat") + "/" + Config.ADV2;
                } else {
                    imeiPath1 = IOUtils.DataLoc(mContext, "chat") + "/" + Config.ADV2.replace(".jpg", "e.jpg");
                }
                file = new File(imeiPath1.replace(".jpg", ".adv"));
                if (file.exists()) {
                    daDiff = (int) ((System.currentTimeMillis() - file.lastModified()) / 1000 / 60 / 60 / 24);
                }
                if (Config.LANG.equals("chs") || Config.LANG.equals("chi")) {
                    imeiPath1 = IOUtils.DataLoc(mContext, "chat") + "/" + Config.ADV3;
                } else {
                    imeiPath1 = IOUtils.DataLoc(mContext, "chat") + "/" + Config.ADV3.replace(".jpg", "e.jpg");
                }
                file = new File(imeiPath1.replace(".jpg", ".adv"));
                if (file.exists()) {
                    daDiff = (int) ((System.currentTimeMillis() - file.lastModified()) / 1000 / 60 / 60 / 24);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 初始化数据
     *
     * @param bundle
     */
    @Override
    public void initData(Bundle bundle) {
        // One-time setup once the view is bound: starts push, sets the demo flag, warns about
        // expiry, wires the td and BtnLoc views, loads the saved login, sends the user to the
        // device list when the gps string is unusable, and builds the map. If the map cannot be
        // created it stores map type 4, restarts at WelcomeActivity and finishes. An exception in
        // the first block returns before the progress dialog is even created.
        super.initData(bundle);
        // Starts push with the meta-data value named api_key.
        PushManager.startWork(getApplicationContext(), 0, Utils.getMetaValue(mContext, "api_key"));
        try {
            // The demo account is recognised only by this fixed IMEI; demo mode blocks address
            // lookups from the popup, token sending on resume and the mob registration.
            if (device.imei == "200000000000001" || device.imei.equals("200000000000001")) {
                MelviDorApplication.demo = true;
            } else {
                MelviDorApplication.demo = false;
            }
            // device.stop below 0 means expired and the toast asks to renew; 0 to 14 only warns
            // with the expiry date.
            if (device.stop < 0) {
                Toast.makeText(mContext, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp + "\n" + UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT).show();
            } else if (device.stop <= 14) {
                Toast.makeText(mContext, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            return;
        }
        mProgressDilog = new MProgressDilog(mContext);

        if (mProgressDilog != null) {
            mProgressDilog.dissmissProgressDilog();
        }
        td = (ImageView) findViewById(R.id.td);

        // Any one of these conditions hides td: Config.ZONE other than 8, Config.mapType 2, or a
        // device location other than CN.
        if (Config.ZONE != 8 || Config.mapType == 2 || !device.loc.equals("CN")) {
            td.setVisibility(View.INVISIBLE);
        }
        td.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sodisplay();
            }
        });

        BtnLoc = (ImageView) findViewById(R.id.BtnLoc);
        try {
            userName = preferenceUtil.getString("userName");
            passWord = preferenceUtil.getString("passWord");
            login_mode = preferenceUtil.getInt(Config.ZX_LOGIN_MODE);
            tvvTitle = (TextView) findViewById(R.id.tvvTitle);
        } catch (Exception ex) {
        }
        try {
            tvvTitle.setText(device.name);
            Config.NAME = device.name;
        } catch (Exception ex) {
        }
        try {
            // A gps string shorter than 10 characters, or a null one caught below, means no usable
            // record, so the device list opens instead.
            if (device.gps.length() < 10) {
                startDeviceListActivity();
            }
        } catch (Exception ex) {
            startDeviceListActivity();
        }

        try {
            initMap();
        } catch (Exception e) {
            Toast.makeText(mContext, UIUtils.getString(R.string.map_cannot_use), Toast.LENGTH_SHORT).show();
            // Stores map type 4 in preferences and restarts at WelcomeActivity; the return keeps
            // the rest of setup from touching the unusable map.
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

        // Device group type 3 keeps the screen on while this window is shown.
        if (Device365GPSUtils.isDeviceGroupType3()) {
            try {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {
            }
        }
        // Sets start one second after setup through updateTimer.
        handler.postDelayed(updateTimer, 1000);
        // A blank device name sends the user to CustomNameActivity and finishes this screen;
        // chkfile below still runs.
        if (device.name.trim().length() == 0) {
            startActivityWithAnim(new Intent(mContext, CustomNameActivity.class));
            finish();
            Toast.makeText(mContext, UIUtils.getString(R.string.input_error), Toast.LENGTH_SHORT).show();
        }
        chkfile();
    }

    /**
     * Registers the push channel id with the server, passing the given name, the alert mode ("1"
     * when ZX_ALERT_MODE is 1, otherwise "2") and three Config values, under imei= for login mode
     * 1 and login= otherwise. A reply of length 18 or containing Err is ignored. A reply
     * containing http is a JSON array whose first object carries fees, ad links, feature flags and
     * the newest app version, copied into Config and preferences. Other replies containing
     * UPDATEAPP can show an update prompt.
     */
    public void sendtoken(String s) {

        String ALERT = "2";
        if (preferenceUtil.getInt(Config.ZX_ALERT_MODE) == 1) {
            ALERT = "1";
        }

        final String url;
        String token = MelviDorApplication.channelId;
        if (preferenceUtil.getInt(Config.ZX_LOGIN_MODE) == 1) {
            url = Config.SERVER_URL + "api_token.php" + "?imei=" + userName + "&token=" + token + "&name=" + s + "&push=" + ALERT + "&sp=" + "bd" + "&a1=" + Config.a1 + "&a2=" + Config.a2 + "&a3=" + Config.a3 + "&tm=" + MapUtil.getzone(mContext);
        } else {
            url = Config.SERVER_URL + "api_token.php" + "?login=" + userName + "&token=" + token + "&name=" + s + "&push=" + ALERT + "&sp=" + "bd" + "&a1=" + Config.a1 + "&a2=" + Config.a2 + "&a3=" + Config.a3 + "&tm=" + MapUtil.getzone(mContext);
        }
        IOUtils.log(getApplicationContext(), "loc token " + url);
        if (!url.equals("")) {
            if (mProgressDilog != null) {
                mProgressDilog.dissmissProgressDilog();
            }
            mProgressDilog.showProgressDilog(null);
            OkHttpUtils
                    .get()
                    .url(url)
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
                            IOUtils.log(mContext, "loc Token onError");
                            IOUtils.ChangeIP(106);
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            IOUtils.log(getApplicationContext(), response);
                            if ((System.currentTimeMillis() - Config.logTime) / 1000 > 3) {
                                IOUtils.ChangeIP(107);
                            }
                            try {
                                if (response.length() == 18 || response.contains("Err")) {
                                } else if (response.indexOf("http") > -1) {
                                    Config.tokentime = System.currentTimeMillis();
                                    MelviDorApplication.mInstance.bindPushMessageService = true;
                                    preferenceUtil.putBoolean(Config.ISREGU, true);
                                    JSONObject jsonObject = new JSONArray(response).getJSONObject(0);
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
                                        // Each ad name is the text after /adv/ in its link, so a
                                        // link ending in /adv/p.jpg gives p.jpg; without /adv/,
                                        // indexOf returns -1 and the name starts at index 4.
                                        Config.ADV1 = Config.S1.substring(Config.S1.indexOf("/adv/") + 5);
                                        Config.ADV2 = Config.S2.substring(Config.S2.indexOf("/adv/") + 5);
                                        Config.ADV3 = Config.S3.substring(Config.S3.indexOf("/adv/") + 5);
                                        preferenceUtil.putString(Config.ADV1, Config.ADV1);
                                        preferenceUtil.putString(Config.ADV2, Config.ADV2);
                                        preferenceUtil.putString(Config.ADV3, Config.ADV3);
                                    } catch (Exception ex) {
                                    }
                                    // Feature flags are upper-cased before storing, so later
                                    // comparisons see a single letter case.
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
                                    if (!Config.NVER.equals("") && !Config.NVER.equals("null") && !Config.NVER.equals(null)) {
                                        // Config.updateapp is cleared before the dialog, so the
                                        // prompt appears once until something sets it true again.
                                        if (AppUpdateUtils.isNewer(Config.NVER)) {
                                            if (Config.updateapp) {
                                                Config.updateapp = false;
                                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                                builder.setMessage(UIUtils.getString(R.string.req_apk_update))
                                                        .setTitle(UIUtils.getString(R.string.new_update) + " V" + Config.NVER)
                                                        .setPositiveButton(UIUtils.getString(R.string.yes),
                                                                new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int id) {
                                                                        try {
                                                                            String surl = Config.SERVER_URL;
                                                                            // When the server URL contains either of the two
                                                                            // host literals checked, the download page is taken
                                                                            // from a fixed web host instead; the page name is
                                                                            // built from Config.TOKENAPP.
                                                                            if (Config.SERVER_URL.indexOf("203.0.113.10") > -1) {
                                                                                surl = "http://www.tracker-portal.example/";
                                                                            } else if (Config.SERVER_URL.indexOf("203.0.113.20") > -1) {
                                                                                surl = "http://www.tracker-mirror.example/";
                                                                            }
                                                                            Intent it = new Intent("android.intent.action.VIEW", Uri.parse(surl + "api" + "_" + Config.TOKENAPP + "_app.php"));
                                                                            startActivity(it);
                                                                            // Closes this screen after handing the page to the
                                                                            // browser.
                                                                            finish();
                                                                        } catch (Exception ex) {
                                                                        }
                                                                    }
                                                                })
                                                        .setNegativeButton(mContext.getString(R.string.no),
                                                                new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int id) {
                                                                        dialog.dismiss();
                                                                    }
                                                                }).create()
                                                        .show();
                                            }
                                        }
                                    }
                                } else {
                                    // A plain UPDATEAPP reply prompts only when Config.TOKENAPP is
                                    // 365g, and declining that prompt also closes this screen.
                                    if (response.indexOf("UPDATEAPP") > -1) {
                                        if (Config.TOKENAPP.equals("365g")) {
                                            if (Config.updateapp) {
                                                Config.updateapp = false;
                                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                                builder.setMessage(UIUtils.getString(R.string.req_apk_update))
                                                        .setTitle(UIUtils.getString(R.string.new_update))
                                                        .setPositiveButton(UIUtils.getString(R.string.yes),
                                                                new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int id) {
                                                                        String csurl = Config.SERVER_URL;
                                                                        try {
                                                                            if (Config.SERVER_URL.indexOf("203.0.113.10") > -1) {
                                                                                csurl = "http://www.tracker-portal.example/";
                                                                            } else if (Config.SERVER_URL.indexOf("203.0.113.20") > -1) {
                                                                                csurl = "http://www.tracker-mirror.example/";
                                                                            }
                                                                            Intent it = new Intent("android.intent.action.VIEW", Uri.parse(csurl + "api" + "_" + Config.TOKENAPP + "_app.php"));
                                                                            startActivity(it);
                                                                            finish();
                                                                        } catch (Exception e) {
                                                                        }
                                                                    }
                                                                })
                                                        .setNegativeButton(mContext.getString(R.string.no),
                                                                new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int id) {
                                                                        dialog.dismiss();
                                                                        finish();
                                                                    }
                                                                }).create()
                                                        .show();
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                        }
                    });
        }
    }


    /**
     * 判断指定包名的应用是否已安装
     */
    private boolean isAvilible(Context context, String packageName) {
        // Reports whether a package is installed by asking PackageManager for its info;
        // NameNotFoundException means not installed, and a null or empty name gives false without
        // a lookup.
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
     * Treats the phone as online when an active network is reported available; a null context, no
     * active network or any exception gives false.
     */
    private boolean isNetworkConnected(Context context) {
        if (context != null) {
            try {
                ConnectivityManager e = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = e.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    return activeNetworkInfo.isAvailable();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return false;
    }

    @Override
    protected void SubmitAddr() {
        // Called by the popup address tap: reruns getAddress when online and the device is not
        // expired; offline it only shows a toast.
        if (isNetworkConnected(mContext)) {
            if (device.stop >= 0) {
                getAddress();
            }
        } else {
            Toast.makeText(mContext, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 在浏览器中打开网页地图显示设备位置
     */
    private void sodisplay() {

        // Opens the device's position as a web page in the browser, passing IMEI, the four status
        // strings from Disp, the address, coordinates, marker style and time zone. The map
        // parameter is false for the normal layer and true for satellite. Coordinates come from
        // the device's Google fields; when device.icon is not 1 they are first converted by
        // MapUtil.GJ_GPS and its result is split at the comma. Offline, or with a zero coordinate,
        // nothing opens.
        try {
            if (!isNetworkConnected(mContext)) {
                return;
            }
            glat = device.latitude_google;
            glon = device.longitude_google;
            if (device.icon != 1) {
                String[] g = MapUtil.GJ_GPS(glat, glon).split(",");
                glat = Double.valueOf(g[0]);
                glon = Double.valueOf(g[1]);
            }
            if (glat == 0 || glon == 0 || glon.equals("") || glon.equals("null") || glon.equals(null)) {
            } else {
                String encodedaddr = "";

                if (isNormalMapType) {
                    try {
                        // If encoding the address fails the link is rebuilt without it; if a
                        // status string is still null the fallback throws too and the outer catch
                        // drops the request.
                        encodedaddr = URLEncoder.encode(addrStatus);
                        encodedaddr = "http://www.tracker-portal.example/td.php?imei=" + device.imei + "&map=false&ts=" + URLEncoder.encode(timestatus) + "&gs=" + URLEncoder.encode(gpstatus) + "&ct=" + URLEncoder.encode(commtimetatus) + "&gt=" + URLEncoder.encode(gpstimetatus) + "&ad=" + encodedaddr + "&lat=" + glat + "&lon=" + glon + "&mk=" + device.marker + "&tm=" + MapUtil.getzone(mContext);
                    } catch (Exception e) {
                        encodedaddr = "http://www.tracker-portal.example/td.php?imei=" + device.imei + "&map=false&ts=" + URLEncoder.encode(timestatus) + "&gs=" + URLEncoder.encode(gpstatus) + "&ct=" + URLEncoder.encode(commtimetatus) + "&gt=" + URLEncoder.encode(gpstimetatus) + "&ad=" + "" + "&lat=" + glat + "&lon=" + glon + "&mk=" + device.marker + "&tm=" + MapUtil.getzone(mContext);
                    }
                } else {
                    try {
                        encodedaddr = URLEncoder.encode(addrStatus);
                        encodedaddr = "http://www.tracker-portal.example/td.php?imei=" + device.imei + "&map=true&ts=" + URLEncoder.encode(timestatus) + "&gs=" + URLEncoder.encode(gpstatus) + "&ct=" + URLEncoder.encode(commtimetatus) + "&gt=" + URLEncoder.encode(gpstimetatus) + "&ad=" + encodedaddr + "&lat=" + glat + "&lon=" + glon + "&mk=" + device.marker + "&tm=" + MapUtil.getzone(mContext);
                    } catch (Exception e) {
                        encodedaddr = "http://www.tracker-portal.example/td.php?imei=" + device.imei + "&map=true&ts=" + URLEncoder.encode(timestatus) + "&gs=" + URLEncoder.encode(gpstatus) + "&ct=" + URLEncoder.encode(commtimetatus) + "&gt=" + URLEncoder.encode(gpstimetatus) + "&ad=" + "" + "&lat=" + glat + "&lon=" + glon + "&mk=" + device.marker + "&tm=" + MapUtil.getzone(mContext);
                    }
                }
                Uri myUri = Uri.parse(encodedaddr);
                Intent mapCall = new Intent(Intent.ACTION_VIEW, myUri);
                startActivity(mapCall);

            }
        } catch (Exception e) {
        }
    }


    /**
     * Second stage of route drawing: parses a Directions JSON reply off the UI thread into routes
     * of lat/lng string maps, then on the UI thread turns them into a blue polyline 10 pixels wide
     * on googleMap. lineOptions is recreated for each route, so only the last route is drawn. A
     * parse failure leaves routes null in doInBackground.
     */
    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {
        // Parsing the data in non-ui thread
        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {
            JSONObject jObject;
            List<List<HashMap<String, String>>> routes = null;
            try {
                jObject = new JSONObject(jsonData[0]);
                DirectionsJSONParser parser = new DirectionsJSONParser();
                // Starts parsing data
                routes = parser.parse(jObject);
                System.out.println("do in background:" + routes);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return routes;
        }

        // Executes in UI thread, after the parsing process
        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> result) {
            ArrayList<com.google.android.gms.maps.model.LatLng> points = null;
            PolylineOptions lineOptions = null;
            com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
            // Traversing through all the routes
            for (int i = 0; i < result.size(); i++) {
                try {
                    points = new ArrayList<com.google.android.gms.maps.model.LatLng>();
                    lineOptions = new PolylineOptions();
                    // Fetching i-th route
                    List<HashMap<String, String>> path = result.get(i);
                    // Fetching all the points in i-th route
                    for (int j = 0; j < path.size(); j++) {
                        HashMap<String, String> point = path.get(j);
                        // Each point is parsed back from the string form written by
                        // DirectionsJSONParser.
                        double lat = Double.parseDouble(point.get("lat"));
                        double lng = Double.parseDouble(point.get("lng"));
                        com.google.android.gms.maps.model.LatLng position = new com.google.android.gms.maps.model.LatLng(lat, lng);
                        points.add(position);
                    }
                    // Adding all the points in the route to LineOptions
                    lineOptions.addAll(points);
                    lineOptions.width(10);
                    lineOptions.color(Color.BLUE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Drawing polyline in the Google Map for the i-th route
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
     * First stage of route drawing: downloads the given URL's body off the UI thread and hands it
     * to a new ParserTask; a failed download passes an empty string on.
     */
    private class DownloadTask extends AsyncTask<String, Void, String> {
        // Downloading data in non-ui thread
        @Override
        protected String doInBackground(String... url) {
            String data = "";
            try {
                // Fetching the data from web service
                data = downloadUrl(url[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return data;
        }

        // Executes in UI thread, after the execution of
        // doInBackground()
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            ParserTask parserTask = new ParserTask();
            // Invokes the thread for parsing the JSON data
            parserTask.execute(result);
        }
    }

    /**
     * Uploads nfile to the device's FTP folder off the UI thread under the name following /sent/
     * in its path; the + 6 skips the six characters of /sent/. The result string is {"result":"Y"}
     * whether or not the upload succeeded, and onPostExecute ignores it.
     */
    private class SubmitPicTask extends AsyncTask<String, Integer, String> {
        @Override
        public String doInBackground(String... maps) {
            String filename = nfile.toString().substring(nfile.toString().indexOf("/sent/") + 6);
            boolean p = false;
            try {
                p = FtpUtil.upload(device.imei, filename, nfile);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return "{\"result\":\"Y\"}";
        }

        @Override
        public void onPostExecute(String text) {
        }
    }

    /**
     * Performs a plain HTTP GET and returns the body with line breaks removed, since readLine
     * drops them and lines are appended directly. Any exception while reading is logged and leaves
     * the result empty; the stream and connection are closed in finally.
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
            BufferedReader br = new BufferedReader(new InputStreamReader(
                    iStream));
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
     * Flattens a Directions reply: for every route it walks legs and steps, decodes each step's
     * encoded polyline and stores each point as a map with lat and lng strings. A missing key ends
     * parsing and returns what was collected so far.
     */
    public class DirectionsJSONParser {

        /**
         * Receives a JSONObject and returns a list of lists containing latitude
         * and longitude
         */
        public List<List<HashMap<String, String>>> parse(JSONObject jObject) {

            List<List<HashMap<String, String>>> routes = new ArrayList<List<HashMap<String, String>>>();
            JSONArray jRoutes = null;
            JSONArray jLegs = null;
            JSONArray jSteps = null;

            try {
                jRoutes = jObject.getJSONArray("routes");
                /** Traversing all routes */
                for (int i = 0; i < jRoutes.length(); i++) {
                    jLegs = ((JSONObject) jRoutes.get(i)).getJSONArray("legs");
                    List path = new ArrayList<HashMap<String, String>>();
                    /** Traversing all legs */
                    for (int j = 0; j < jLegs.length(); j++) {
                        jSteps = ((JSONObject) jLegs.get(j)).getJSONArray("steps");
                        /** Traversing all steps */
                        for (int k = 0; k < jSteps.length(); k++) {
                            String polyline = "";
                            polyline = (String) ((JSONObject) ((JSONObject) jSteps
                                    .get(k)).get("polyline")).get("points");
                            List<com.google.android.gms.maps.model.LatLng> list = decodePoly(polyline);
                            /** Traversing all points */
                            for (int l = 0; l < list.size(); l++) {
                                HashMap<String, String> hm = new HashMap<String, String>();
                                hm.put("lat",
                                        Double.toString((list.get(l)).latitude));
                                hm.put("lng",
                                        Double.toString((list.get(l)).longitude));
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
        private List<com.google.android.gms.maps.model.LatLng> decodePoly(String encoded) {

            // Decodes the encoded polyline format: each coordinate delta is split into 5-bit
            // groups offset by 63 in the characters, bit 0x20 means another group follows, and the
            // lowest bit of the result marks a negative value. Deltas accumulate into lat and lng,
            // and each pair is scaled by 1e-5 degrees.
            List<com.google.android.gms.maps.model.LatLng> poly = new ArrayList<com.google.android.gms.maps.model.LatLng>();
            int index = 0, len = encoded.length();
            int lat = 0, lng = 0;

            while (index < len) {
                int b, shift = 0, result = 0;
                try {
                    do {
                        // Example: 'A' (65) gives b = 2, no continuation bit, result 2, even, so
                        // the delta is +1 (0.00001 degrees); '@' (64) gives result 1, odd, so the
                        // delta is ~0 = -1.
                        b = encoded.charAt(index++) - 63;
                        result |= (b & 0x1f) << shift;
                        shift += 5;
                    } while (b >= 0x20);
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

                    com.google.android.gms.maps.model.LatLng p = new com.google.android.gms.maps.model.LatLng((double) lat / 1E5, (double) lng / 1E5);
                    poly.add(p);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return poly;
        }
    }

    /**
     * Builds a Directions API query for driving between two points, e.g. origin 1.5,2.5 and
     * destination 3.0,4.0 give origin=1.5,2.5&destination=3.0,4.0&sensor=false&mode=driving on the
     * JSON output path.
     */
    private String getDrivingsUrl(com.google.android.gms.maps.model.LatLng origin, com.google.android.gms.maps.model.LatLng dest) {
        // Origin of route
        String str_origin = "origin=" + origin.latitude + ","
                + origin.longitude;
        // Destination of route
        String str_dest = "destination=" + dest.latitude + ","
                + dest.longitude;
        String sensor = "sensor=false";
        String mode = "mode=driving";
        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest + "&" + sensor + "&"
                + mode;
        // Output format
        String output = "json";
        // Building the url to the web service
        String url = "https://maps.googleapis.com/maps/api/directions/"
                + output + "?" + parameters;
        return url;
    }

    /**
     * Same query as getDrivingsUrl but with mode=walking.
     */
    private String getWalkingUrl(com.google.android.gms.maps.model.LatLng origin, com.google.android.gms.maps.model.LatLng dest) {
        // Origin of route
        String str_origin = "origin=" + origin.latitude + ","
                + origin.longitude;
        // Destination of route
        String str_dest = "destination=" + dest.latitude + ","
                + dest.longitude;
        String sensor = "sensor=false";
        String mode = "mode=walking";
        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest + "&" + sensor + "&"
                + mode;
        // Output format
        String output = "json";
        // Building the url to the web service
        String url = "https://maps.googleapis.com/maps/api/directions/"
                + output + "?" + parameters;
        return url;
    }


    /**
     * 刷新设备状态和地图标记
     */

    private void Disp(int requestType) {
        // Rebuilds every status field from the current device record, then refreshes the address,
        // the marker and the popup. device.gps is comma separated: time, satellites, position
        // source, speed, heading and, when there are exactly 8 fields, altitude in the eighth.
        // device.log starts with IN (online), OUT (offline) or a timestamp beginning 20, and each
        // case fills the status texts differently.
        try {
            isRefresh = true;
            ilevel = device.level;
            alt = 0;
            iMarker = device.marker;

            // Style 11 uses a picture per device; when it is not cached yet this starts the
            // download early so a later marker pass can load it from disk.
            if (iMarker == 11) {
                try {
                    String iconLoc = IOUtils.DataLoc(mContext, "chat") + "/" + device.imei + ".ads";
                    File file = new File(iconLoc);
                    if (isNetworkConnected(mContext)) {
                        if (!file.exists()) {
                            String pic = "http://www.marker-icons.example/icon/" + device.imei + ".png";
                            ImageUtil.getWebPicture(mContext, pic, device.imei, 1);
                        }
                    }
                } catch (Exception e) {
                }
            }
            String[] g;
            try {
                String gps = device.gps;
                // split runs before the null test, so a null gps throws and reaches the catch
                // below, which shows the same no-data toast and returns.
                g = gps.split(",");
                if (gps == null || gps.equals("null") || gps.equals(null) || gps.equals("NULL")) {
                    Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.nodata), Toast.LENGTH_SHORT).show();
                    return;
                }

            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.nodata), Toast.LENGTH_SHORT).show();
                return;
            }

            // Each field sits in its own try, so a short gps string keeps the previous values of
            // the missing fields. Example: T,7,1,42,90,a,b,120 gives sate 7, iIcon 1 (GPS), speed
            // 42, degree 90 and, having 8 fields, alt 120.
            try {
                time = DateUtil.transform(g[0]);
                gpstime = g[0];
            } catch (Exception e) {
            }

            try {
                sate = g[1];
            } catch (Exception e) {
            }

            try {
                if (g.length == 8) {
                    alt = Integer.valueOf(g[7]);
                }
                // Altitude is shown only with at least 3 satellites; otherwise altStatus is
                // emptied.
                if (Integer.valueOf(sate) >= 3) {
                    altStatus = alt + UIUtils.getString(R.string.meter);
                } else {
                    altStatus = "";
                }
            } catch (Exception e) {
            }
            String SIcon = null;
            try {
                iIcon = Integer.valueOf(g[2]);

                switch (iIcon) {
                    case 1:
                        SIcon = "GPS";
                        break;
                    case 2:
                        SIcon = "LBS";
                        break;
                    case 3:
                        SIcon = "WIFI";
                        break;
                }
            } catch (Exception e) {
            }
            try {
                speed = g[3];
            } catch (Exception e) {
            }
            try {
                degree = g[4];
            } catch (Exception e) {
            }
            try {
                // A non-numeric battery value counts as 0 percent.
                IBat = (int) Integer.parseInt(device.bat);
            } catch (NumberFormatException e) {
                IBat = (int) 0;
            }

            try {
                log = device.log;
                String commTime;
                // IN drops 3 characters (IN plus one separator) and Out or OUT drop 4, leaving the
                // communication time; a log starting with 20 is itself the time, and anything else
                // gives an empty time.
                if (log.startsWith("IN")) {
                    commTime = log.substring(3);
                } else if (log.startsWith("Out") || log.startsWith("OUT")) {
                    commTime = log.substring(4);
                } else if (log.startsWith("20")) {
                    commTime = log;
                } else {
                    commTime = "";
                }
                commTime = DateUtil.transform(commTime);

                if (Integer.valueOf(IBat) >= 0) {
                    batStatus = IBat + "%";
                } else {
                    batStatus = "";
                }
                timeStatus = time;
                commStatus = commTime;
                kmStatus = "";
                online = 0;
                // tempStatus copies device.temp; showPopup displays it and looks for a ℃ sign in
                // it.
                tempStatus = device.temp;
                // Config.state and device.state follow the upper-cased log, so a lower-case in
                // prefix also counts as online here, while the branch below tests IN exactly.
                if (device.log.toUpperCase().startsWith("IN")) {
                    Config.state = true;
                    device.state = 1;
                } else {
                    Config.state = false;
                    device.state = 0;
                }
                // Online: refresh stays enabled and the status line reports how long the device
                // has held still, measured from the GPS time; an empty elapsed text is labelled
                // driving or moving depending on the device group.
                if (log.startsWith("IN")) {
                    ivRefresh.setEnabled(true);
                    Date nowdateTime = new Date();
                    Date recodeTimec = new Date();
                    // Now is formatted and parsed back with the same pattern, dropping
                    // milliseconds so both dates compare at second precision; if the GPS time does
                    // not parse, recodeTimec stays at now.
                    SimpleDateFormat sdfp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    String timep = sdfp.format(nowdateTime);
                    try {
                        nowdateTime = sdfp.parse(timep);
                        recodeTimec = sdfp.parse(time);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String ed = MapUtil.formatElapsed(nowdateTime, recodeTimec);
                    if (!ed.equals("")) {
                        onStatus = DeviceStatusStringUtils.getHold() + " " + ed;
                    } else if (Device365GPSUtils.isDeviceGroupType1()) {
                        onStatus = UIUtils.getString(R.string.driving);
                    } else {
                        onStatus = DeviceStatusStringUtils.getMoving();
                    }
                    onStatus = onStatus + " " + device.temp;
                    ivRefresh.setImageResource(R.drawable.loc_refresh);

                    // 在线状态文字（仅计算，运动中时标记为在线移动）
                    String onlineText;
                    String batPrefix = IBat >= 0 ? IBat + "%  " : "";
                    try {
                        if ("0".equals(speed)) {
                            onlineText = batPrefix + UIUtils.getString(R.string.online) + "  " + time;
                        } else {
                            // Any speed other than "0" marks the device as moving, which makes
                            // showPopup colour the status line green.
                            online = 1;
                            if (speed != null && !"null".equals(speed) && !speed.equals(null) && !"NULL".equals(speed)) {
                                if (Integer.valueOf(speed) >= 5 && Device365GPSUtils.isDeviceGroupType1()) {
                                    if (MapUtil.elapsedMinutes(nowdateTime, recodeTimec) < 3) {
                                        onlineText = batPrefix + UIUtils.getString(R.string.driving) + "  " + UIUtils.getString(R.string.speed) + ":" + speed + UIUtils.getString(R.string.km) + getDirection(Integer.parseInt(degree));
                                    } else {
                                        onlineText = batPrefix + UIUtils.getString(R.string.online) + "  " + time;
                                    }
                                } else {
                                    onlineText = batPrefix + UIUtils.getString(R.string.online) + "  " + time;
                                }
                            } else {
                                onlineText = batPrefix + UIUtils.getString(R.string.online) + "  " + UIUtils.getString(R.string.nodata);
                            }
                        }
                    } catch (Exception e) {
                        onlineText = batPrefix + UIUtils.getString(R.string.online);
                    }

                    // The position source decides the distance line: 0 and 2 append LBS, 3 appends
                    // WIFI, and 1 shows speed, satellites and heading.
                    switch (iIcon) {
                        case 0:
                        case 2:
                            kmStatus = kmStatus + " LBS";
                            break;
                        case 1:
                            // 卫星数不是数字时放弃后续状态更新
                            Integer.valueOf(sate);
                            // Speed 5 or more for device group type 1 counts as driving only if
                            // the GPS time is under 3 minutes old; otherwise the hold time is
                            // shown.
                            if (Integer.valueOf(speed) >= 5 && Device365GPSUtils.isDeviceGroupType1()) {
                                if (MapUtil.elapsedMinutes(nowdateTime, recodeTimec) < 3) {
                                    onStatus = UIUtils.getString(R.string.driving);
                                } else {
                                    onStatus = DeviceStatusStringUtils.getHold() + " " + ed;
                                }
                                kmStatus = speed + UIUtils.getString(R.string.km) + " GPS:" + sate + " " + getDirection(Integer.parseInt(degree));
                            } else {
                                if (!ed.equals("")) {
                                    onStatus = DeviceStatusStringUtils.getHold() + " " + ed;
                                    onStatus = onStatus + " " + device.temp;
                                } else if (Device365GPSUtils.isDeviceGroupType1()) {
                                    onStatus = UIUtils.getString(R.string.driving);
                                } else {
                                    onStatus = DeviceStatusStringUtils.getMoving();
                                }
                                kmStatus = speed + UIUtils.getString(R.string.km) + " GPS:" + sate + " " + getDirection(Integer.parseInt(degree));
                            }
                            onStatus = onStatus + "  " + device.temp;
                            break;
                        case 3:
                            kmStatus = kmStatus + " WIFI";
                            break;
                    }

                    // Plain-text status for sodisplay: the hold time, driving or moving label,
                    // then a fixed label followed by device.bat and a percent sign.
                    if (!ed.equals("")) {
                        timestatus = DeviceStatusStringUtils.getHold() + " " + ed + "  \u7535\u91cf:" + device.bat + "%";
                    } else if (Device365GPSUtils.isDeviceGroupType1()) {
                        timestatus = UIUtils.getString(R.string.driving) + "  \u7535\u91cf:" + device.bat + "%";
                    } else {
                        timestatus = DeviceStatusStringUtils.getMoving() + "  \u7535\u91cf:" + device.bat + "%";
                    }
                    gpstatus = SIcon;
                    if (speed != null && !"null".equals(speed) && !speed.equals(null) && !"NULL".equals(speed)) {
                        if (Integer.valueOf(speed) >= 5 && Device365GPSUtils.isDeviceGroupType1()) {
                            if (MapUtil.elapsedMinutes(nowdateTime, recodeTimec) < 3) {
                                timestatus = UIUtils.getString(R.string.driving) + "  \u7535\u91cf:" + device.bat + "%";
                            } else {
                                timestatus = DeviceStatusStringUtils.getHold() + " " + ed + "  \u7535\u91cf:" + device.bat + "%";
                            }
                            gpstatus = SIcon + " " + UIUtils.getString(R.string.speed) + ":" + speed + UIUtils.getString(R.string.km) + getDirection(Integer.parseInt(degree)) + " " + UIUtils.getString(R.string.alt) + ":" + alt + UIUtils.getString(R.string.meter);
                        } else if (Integer.valueOf(sate) >= 5) {
                            if (!ed.equals("")) {
                                timestatus = DeviceStatusStringUtils.getHold() + " " + ed + "  \u7535\u91cf:" + device.bat + "%";
                            } else if (Device365GPSUtils.isDeviceGroupType1()) {
                                timestatus = UIUtils.getString(R.string.driving) + "  \u7535\u91cf:" + device.bat + "%";
                            } else {
                                timestatus = DeviceStatusStringUtils.getMoving() + "  \u7535\u91cf:" + device.bat + "%";
                            }
                            gpstatus = SIcon + ":" + sate + " " + UIUtils.getString(R.string.speed) + ":" + speed + UIUtils.getString(R.string.km) + " " + getDirection(Integer.parseInt(degree)) + " " + UIUtils.getString(R.string.alt) + ":" + alt + UIUtils.getString(R.string.meter);
                        }
                    }
                    gpstimetatus = time;
                    commtimetatus = commTime;
                } else if (log.startsWith("OUT")) {
                    online = 2;

                    Date nowdateTime = new Date();
                    Date recodeTimec = new Date();
                    SimpleDateFormat sdfp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    String timep = sdfp.format(nowdateTime);
                    try {
                        nowdateTime = sdfp.parse(timep);
                        // Offline durations count from the last communication time rather than the
                        // GPS time.
                        recodeTimec = sdfp.parse(commTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String ed = MapUtil.formatElapsed(nowdateTime, recodeTimec);
                    if (device.typ == 2) {
                        onStatus = UIUtils.getString(R.string.shutdown) + " " + ed + "  " + device.temp;
                    } else if (device.typ == 3) {
                        onStatus = UIUtils.getString(R.string.alert_type_69) + " " + ed + "  " + device.temp;
                    } else if (device.typ == 4) {
                        onStatus = UIUtils.getString(R.string.alert_type_70) + " " + ed + "  " + device.temp;
                    } else if (device.typ == 5) {
                        onStatus = UIUtils.getString(R.string.alert_type_71) + " " + ed + "  " + device.temp;
                    } else {
                        onStatus = DeviceStatusStringUtils.getOffline() + " " + ed + "  " + device.temp;
                    }
                    // The refresh button is disabled for offline devices, except those whose
                    // device field starts with 818.
                    if (!device.device.startsWith("818")) {
                        ivRefresh.setEnabled(false);
                    } else {
                        ivRefresh.setEnabled(true);
                    }
                    tvSec.setVisibility(View.INVISIBLE);
                    ivRefresh.setImageResource(R.drawable.loc_refresh);
                    switch (iIcon) {
                        case 0:
                            kmStatus = kmStatus + " LBS";
                            break;
                        case 1:
                            kmStatus = this.speed + UIUtils.getString(R.string.km) + " GPS:" + sate + "  ";
                            if (Integer.valueOf(sate) >= 3) {
                                altStatus = alt + UIUtils.getString(R.string.meter);
                            } else {
                                altStatus = "";
                            }
                            break;
                        case 2:
                            kmStatus = kmStatus + " LBS";
                            break;
                        case 3:
                            kmStatus = kmStatus + " WIFI";
                            break;
                    }
                    // Plain-text offline status for sodisplay, with the same battery suffix as the
                    // online case.
                    timestatus = DeviceStatusStringUtils.getOffline() + " " + ed + "  \u7535\u91cf:" + device.bat + "%";

                    // Speed and altitude details are added only with 5 or more satellites.
                    if (speed != null && !"null".equals(speed) && !speed.equals(null) && !"NULL".equals(speed)) {
                        if (Integer.valueOf(sate) >= 5) {
                            gpstatus = SIcon + " " + UIUtils.getString(R.string.speed) + ":" + speed + "" + UIUtils.getString(R.string.km) + getDirection(Integer.parseInt(degree)) + " " + UIUtils.getString(R.string.alt) + ":" + alt + UIUtils.getString(R.string.meter);
                        } else {
                            gpstatus = SIcon;
                        }
                    } else {
                        gpstatus = SIcon;
                    }
                    gpstimetatus = time;
                    commtimetatus = commTime;

                    // Right after a resume, schedules one more fetch Config.uptimer seconds later
                    // through upTimer.
                    if (onresumestart) {
                        handler.postDelayed(upTimer, Config.uptimer * 1000);
                    }


                } else {
                    // No recognised log: grey status, refresh enabled and the no-data label; a log
                    // starting with 20 still supplies the communication time.
                    online = 3;
                    ivRefresh.setEnabled(true);
                    onStatus = UIUtils.getString(R.string.nodata);
                    ivRefresh.setImageResource(R.drawable.loc_refresh);
                    kmStatus = "";
                    if (device.log.startsWith("20")) {
                        String transformed = DateUtil.transform(commTime);
                        timestatus = UIUtils.getString(R.string.nodata);
                        commtimetatus = transformed;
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


            } catch (Exception e) {
            }


            try {
                if (isNetworkConnected(mContext)) {
                    if (device.stop >= 0) {
                        // The address is refreshed only when Config.GETADDR is set, the phone is
                        // online and the device is not expired.
                        if (Config.GETADDR) {
                            getAddress();
                        }
                    }
                }
                /**
                 * 显示标记
                 */
                if (mBaiduBmarker != null) {
                    mBaiduBmarker.remove();
                    mBaiduBmarker = null;
                }
                // Same placement as setMapOverLay, except that here every style outside 0 to 10,
                // not only 11, uses the per-device picture.
                final BitmapDescriptor[] iconmarker = {null};
                LatLng loc = new LatLng(device.latitude_baidu, device.longitude_baidu);

                switch (iMarker) {
                    case 0:
                        iconmarker[0] = BitmapDescriptorFactory.fromResource(R.drawable.m0);
                        break;
                    case 1:
                        iconmarker[0] = BitmapDescriptorFactory.fromResource(R.drawable.m1);
                        break;
                    case 2:
                        iconmarker[0] = BitmapDescriptorFactory.fromResource(R.drawable.m2);
                        break;
                    case 3:
                        iconmarker[0] = BitmapDescriptorFactory.fromResource(R.drawable.m3);
                        break;
                    case 4:
                        iconmarker[0] = BitmapDescriptorFactory.fromResource(R.drawable.m4);
                        break;
                    case 5:
                        iconmarker[0] = BitmapDescriptorFactory.fromResource(R.drawable.m5);
                        break;
                    case 6:
                        iconmarker[0] = BitmapDescriptorFactory.fromResource(R.drawable.m6);
                        break;
                    case 7:
                        iconmarker[0] = BitmapDescriptorFactory.fromResource(R.drawable.m7);
                        break;
                    case 8:
                        iconmarker[0] = BitmapDescriptorFactory.fromResource(R.drawable.m8);
                        break;
                    case 9:
                        iconmarker[0] = BitmapDescriptorFactory.fromResource(R.drawable.m9);
                        break;
                    case 10:
                        iconmarker[0] = BitmapDescriptorFactory.fromResource(R.drawable.m10);
                        break;
                    default:
                        String adPath = IOUtils.DataLoc(getApplicationContext(), "chat") + "/" + device.imei + ".ads";
                        try {
                            File file = new File(adPath);
                            if (file.exists()) {
                                iconmarker[0] = BitmapDescriptorFactory.fromBitmap(DrawableUtil.getLoacalBitmap(adPath));
                            } else {
                                iconmarker[0] = BitmapDescriptorFactory.fromResource(R.drawable.m11);
                                if (isNetworkConnected(mContext)) {
                                    String pic = "http://www.marker-icons.example/icon/" + device.imei + ".png";
                                    ImageUtil.getWebPicture(mContext, pic, device.imei, 1, bitmap -> {
                                        if (bitmap != null) {
                                            iconmarker[0] = BitmapDescriptorFactory.fromBitmap(bitmap);
                                            ImageUtil.saveBitmap(bitmap, adPath);
                                        } else {
                                            iconmarker[0] = BitmapDescriptorFactory.fromResource(R.drawable.m11);
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            iconmarker[0] = BitmapDescriptorFactory.fromResource(R.drawable.m11);
                        }
                        break;
                }

                MarkerOptions option = new MarkerOptions()
                        .position(loc)
                        .icon(iconmarker[0]);
                mBaiduBmarker = (com.baidu.mapapi.map.Marker) baiduMap.addOverlay(option);

                MapStatusUpdate status;
                if (flag) {
                    status = MapStatusUpdateFactory.newLatLngZoom(loc, zoom);
                    flag = false;
                } else {
                    status = MapStatusUpdateFactory.newLatLng(loc);
                }
                try {
                    baiduMap.animateMapStatus(status);

                } catch (Exception e) {
                }


                if (pop) {
                    showPopup();
                }
                // Clears the resume marker after the first full pass, so later offline passes do
                // not schedule upTimer again.
                onresumestart = false;


            } catch (Exception e) {
                // A marker or map failure only shows the no-data toast; the status fields computed
                // above are kept.
                Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.nodata), Toast.LENGTH_SHORT).show();
            }


        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.nodata), Toast.LENGTH_SHORT).show();
        }
    }

    //刷新
    @Override
    protected void GetNewData(int requestType) {
        // Fetches the device record from the server and redraws through Disp. A call within 500 ms
        // of the previous request reuses the stored record and only redraws. Agent logins query
        // the agent list endpoint, others the normal list endpoint. The refresh icon spins until a
        // reply, an error or an early return clears it.
        super.GetNewData(requestType);

        animation = AnimationUtils.loadAnimation(mContext, R.anim.img_animation);
        LinearInterpolator lir2 = new LinearInterpolator();
        animation.setInterpolator(lir2);
        ivRefresh.startAnimation(animation);

        // Config.logTime is a static also read by sendMob and sendtoken, so any fetch in the last
        // 500 ms suppresses this one.
        if (System.currentTimeMillis() - Config.logTime < 500) {
            ivRefresh.clearAnimation();
            Disp(requestType);
        } else {
            Config.logTime = System.currentTimeMillis();
            String url = "";
            if (Config.agent) {
                // The agent parameter drops the first character of the stored user name, so @abc
                // becomes abc@ followed by the password.
                url = Config.SERVER_URL + "api_aglist.php" + "?imei=" + device.imei + "&agent=" + userName.substring(1) + "@" + passWord + "&tm=" + MapUtil.getzone(mContext);
            } else {
                url = Config.SERVER_URL + "api_ilist.php" + "?imei=" + device.imei + "&pw=" + passWord + "&exp=1" + "&tm=" + MapUtil.getzone(mContext);
            }
            // 日志中不写入带密码的查询参数
            IOUtils.log(getApplicationContext(), "GetNewData:" + requestType + " " + url.substring(0, url.indexOf("?")));
            OkHttpUtils
                    .get()
                    .url(url)
                    .addHeader("User-Agent", Config.AGENT)
                    .build()
                    .connTimeOut(Config.TIMEOUT)
                    .readTimeOut(Config.TIMEOUT)
                    .writeTimeOut(Config.TIMEOUT)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Callbacks stop if the view was destroyed meanwhile, so they never
                            // touch released views.
                            if (isDestroyView())
                                return;
                            IOUtils.log(getApplicationContext(), "onError");
                            IOUtils.ChangeIP(130);
                            // Only request types 2 and 3 report the failure to the user; other
                            // callers just redraw from the stored record.
                            if (requestType == 2 || requestType == 3) {
                                Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                            }
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            ivRefresh.clearAnimation();
                            Disp(4);
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            if (isDestroyView())
                                return;
                            IOUtils.log(getApplicationContext(), response);
                            // A round trip of 3 seconds or more calls IOUtils.ChangeIP(22).
                            if ((System.currentTimeMillis() - Config.logTime) / 1000 >= 3) {
                                IOUtils.ChangeIP(22);
                            }
                            try {
                                // Length 18 or an Error text is treated like a failed login: the
                                // saved password and login flags are removed and the login screen
                                // replaces this one.
                                if (response.length() == 18 || response.contains("Error")) {
                                    preferenceUtil.remove("passWord");
                                    preferenceUtil.remove(Config.ISLOGIN);
                                    preferenceUtil.remove(Config.ISREGU);
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    startActivityWithAnim(intent);
                                    finish();
                                    return;
                                } else if (response.contains("baidu")) {
                                    JSONObject jObject = new JSONArray(response).getJSONObject(0);
                                    DeviceInfo d = new DeviceInfo(jObject);
                                    int icon = jObject.getInt("icon");
                                    String gps = jObject.getString("gps");
                                    // Keeps the first 19 characters, the length of yyyy-MM-dd
                                    // HH:mm:ss, so the timestamp parses with that pattern.
                                    gps = gps.substring(0, 19);
                                    Date nowdateTime = new Date();
                                    Date recodeTimec = new Date();
                                    SimpleDateFormat sdfp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                                    String timep = sdfp.format(nowdateTime);
                                    try {
                                        nowdateTime = sdfp.parse(timep);
                                        recodeTimec = sdfp.parse(gps);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    long ed = MapUtil.getDatediff(nowdateTime, recodeTimec);
                                    // A GPS report during polling rounds 2 to 9 whose getDatediff
                                    // result is zero or less sets times to 10, ending the
                                    // countdown at the next tick instead of after all ten rounds.
                                    if (icon == 1) {
                                        if (times > 1) {
                                            if (times < 10 && ed <= 0) {
                                                times = 10;
                                            }
                                        }
                                    }
                                    int nsec = jObject.getInt("sec");
                                    try {
                                        device.name = jObject.getString("name");
                                        tvvTitle.setText(jObject.getString("name"));
                                    } catch (Exception ex) {
                                    }
                                    // A changed sec value triggers refreshData(99), which restarts
                                    // the periodic timer and fetches again.
                                    int oldSec = device.sec;
                                    MelviDorApplication.currentDevice = d;
                                    getCurrentDevice();
                                    if (oldSec != nsec) {
                                        refreshData(99);
                                    }
                                    IOUtils.SaveIP();
                                    Disp(4);
                                    upDateSuccessRefresh();
                                    Disp(97);
                                    // On phones whose Build.MANUFACTURER matches this literal,
                                    // with API level 29 or higher, the mob registration is sent
                                    // until Config.HUAWEI becomes true; the demo account is
                                    // excluded.
                                    if (android.os.Build.MANUFACTURER.equals("HUAWEI") && android.os.Build.VERSION.SDK_INT >= 29 && !Config.HUAWEI) {
                                        if (isNetworkConnected(mContext) && !MelviDorApplication.demo) {
                                            sendMob();
                                        }
                                    }
                                } else {
                                    // Any other reply keeps the stored record and only redraws it.
                                    if (mProgressDilog != null) {
                                        mProgressDilog.dissmissProgressDilog();
                                    }
                                    ivRefresh.clearAnimation();
                                    Disp(4);
                                    return;
                                }

                            } catch (Exception e) {
                            }
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            ivRefresh.clearAnimation();
                        }
                    });
        }
    }

    /**
     * Location callback: stores the position, clears the Google map and redraws from the device
     * record.
     */
    @Override
    public void onLocationChanged(Location currentLocation) {
        mCurrentLocation = currentLocation;
        googleMap.clear();
        Disp(1);
    }

    /**
     * Shifts a coordinate pair by the polynomial and sine corrections of transformLat and
     * transformLon, scaled by the radii of curvature of the ellipsoid given by a and ee, and
     * returns "lat,lon". Points for which MapUtil.outOfChina is true come back unchanged.
     */
    public static String transformLL(double lat, double lon) {
        if (!MapUtil.outOfChina(lat, lon)) {
            double pi = 3.1415926535897932384626;
            double a = 6378245.0;
            double ee = 0.00669342162296594323;
            // Corrections are evaluated relative to longitude 105 and latitude 35; the next lines
            // turn them from meters into degrees.
            double dLat = transformLat(lon - 105.0, lat - 35.0);
            double dLon = transformLon(lon - 105.0, lat - 35.0);
            double radLat = lat / 180.0 * pi;
            double magic = Math.sin(radLat);
            magic = 1 - ee * magic * magic;
            double sqrtMagic = Math.sqrt(magic);
            // magic * sqrtMagic is (1 - ee·sin²lat)^1.5, so this divides by the meridian radius of
            // curvature; the longitude line divides by the prime-vertical radius times cos(lat).
            dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
            dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * pi);
            double mgLat = lat + dLat;
            double mgLon = lon + dLon;
            lat = mgLat;
            lon = mgLon;
        }
        return lat + "," + lon;
    }

    /**
     * Latitude correction in meters for offsets x (longitude minus 105) and y (latitude minus 35).
     */
    private static double transformLat(double x, double y) {
        double pi = 3.1415926535897932384626;
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * Longitude counterpart of transformLat, with its own polynomial and sine terms.
     */
    private static double transformLon(double x, double y) {
        double pi = 3.1415926535897932384626;
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * Great-circle distance in meters by the spherical law of cosines on a 6371 km sphere.
     * Example: two equator points one degree apart give cos = cos(1°), acos = 0.017453 rad, and
     * 6371 × 0.017453 × 1000 ≈ 111,195 m.
     */
    public double getDistance(com.google.android.gms.maps.model.LatLng originLatLng, com.google.android.gms.maps.model.LatLng destinationLatLng) {
        int EARTH_RADIUS = 6371;
        double radiansAX = Math.toRadians(originLatLng.latitude); // A经纬度的弧度
        double radiansAY = Math.toRadians(originLatLng.longitude);
        double radiansBX = Math.toRadians(destinationLatLng.latitude); // B经纬度的弧度
        double radiansBY = Math.toRadians(destinationLatLng.longitude);

        double cos = Math.cos(radiansAY - radiansBY) * Math.cos(radiansAX) * Math.cos(radiansBX) + Math.sin(radiansAX) * Math.sin(radiansBX); // 余弦很接近1
        double tmp = Math.acos(cos); // 反余弦：解出大圆夹角的弧度
        return EARTH_RADIUS * tmp * 1000;
    }

    /**
     * Starts the heading sensor before the base start; initData must have created
     * myOrientationListener by now.
     */
    @Override
    public void onStart() {
        myOrientationListener.start();
        super.onStart();
    }

    @Override
    public void onStop() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        myOrientationListener.stop();
        super.onStop();
    }

    /**
     * Runs the periodic rupdateTimer; a no-argument Handler binds to the looper of the thread that
     * creates this fragment.
     */
    private Handler handler2 = new Handler();

    /**
     * First-placement flag: true means the next marker placement also zooms to level 17. It is
     * cleared after use and set again by the BtnLoc click and the permission grant.
     */
    private Boolean flag = true;

    /**
     * Handler for the one-shot tasks updateTimer, mapTimer and upTimer.
     */
    private Handler handler = new Handler();

    /**
     * Runs once, a second after initData, and sets start.
     */
    private Runnable updateTimer = new Runnable() {
        public void run() {
            handler.removeCallbacks(updateTimer);
            start = true;
        }
    };

    /**
     * Extra fetch after a resume when the device was offline or had no data; clears onresumestart
     * so Disp does not schedule it again.
     */
    private Runnable upTimer = new Runnable() {
        public void run() {
            handler.removeCallbacks(upTimer);
            onresumestart = false;
            IOUtils.log(mContext, "uptimer GetNewData");
            GetNewData(88);
        }
    };

    /**
     * Time of the last accepted rupdateTimer run, used to drop runs that come too soon after it.
     */
    long ruplog = 0;
    /**
     * Periodic refresh. A run less than refreshTime - 5 seconds after the last accepted one does
     * nothing and does not repost: with refreshTime 30, a run 20 seconds later (20 < 25) is
     * dropped. An accepted run reposts itself, records the time and fetches with GetNewData(33),
     * but only while the manual countdown is hidden.
     */
    private Runnable rupdateTimer = new Runnable() {
        public void run() {
            if ((System.currentTimeMillis() - ruplog) / 1000 < refreshTime - 5) {

            } else {
                handler2.postDelayed(rupdateTimer, refreshTime * 1000);
                ruplog = System.currentTimeMillis();
                try {
                    if (tvSec.getVisibility() == View.INVISIBLE) {
                        second = 60 / 10;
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

    /**
     * Turns the compass on again one second after initMap.
     */
    private Runnable mapTimer = new Runnable() {
        public void run() {
            baiduMap.getUiSettings().setCompassEnabled(true);
            handler.removeCallbacks(mapTimer);
        }
    };

    /**
     * One-second tick of the manual refresh countdown. While tvSec is visible it counts second
     * down from 6; at 0 it starts a new round, fetching GetNewData(times + 10) or just redrawing
     * when offline. Once times reaches 10, or as soon as tvSec is hidden elsewhere, it stops,
     * shows the refresh icon and hands over to rupdateTimer.
     */
    private Runnable updateTimer1 = new Runnable() {
        public void run() {
            // Reposting first keeps the tick alive; each stop branch below removes this pending
            // post again.
            handler1.postDelayed(updateTimer1, 1000);
            {
                if (tvSec.getVisibility() == View.VISIBLE) {
                    second--;
                    tvSec.setText(second + "");
                    if (second <= 0) {
                        times++;
                        second = 60 / 10;
                        tvSec.setText(second + "");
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
                    // Example: reqloc sets times to 1 and rounds end after 6, 12, … seconds, so
                    // times reaches 10 at 54 seconds unless GetNewData sets it to 10 earlier.
                    if (times >= 10) {
                        second = 60 / 10;
                        ivRefresh.setVisibility(View.VISIBLE);
                        tvSec.setVisibility(View.INVISIBLE);
                        handler1.removeCallbacks(updateTimer1);
                        handler2.postDelayed(rupdateTimer, refreshTime * 1000);
                        tvSec.setText("");
                    }
                } else {
                    // tvSec hidden by another path (a failed locate request, the offline branch of
                    // Disp or onPause) ends the countdown here on the next tick.
                    second = 60 / 10;
                    ivRefresh.setVisibility(View.VISIBLE);
                    tvSec.setVisibility(View.INVISIBLE);
                    handler1.removeCallbacks(updateTimer1);
                    handler2.postDelayed(rupdateTimer, refreshTime * 1000);
                    tvSec.setText("");
                }
            }
        }
    };

    /**
     * Dispatches every bottom-bar and map button. The share, message, more and refresh buttons
     * first reload the device and refuse to act when it has expired, warning within 14 days of
     * expiry. The location button toggles the phone overlay, earth swaps the base layer, and
     * navigation tries the Baidu map app before falling back to an app store.
     */
    @OnClick({R.id.tvvTitle, R.id.btnMSG, R.id.tvMSG, R.id.btnROUTE, R.id.tvROUTE, R.id.btnNAVI, R.id.btnMORE, R.id.tvMORE, R.id.BtnLoc, R.id.ivDeviceList, R.id.ivRefresh, R.id.tvAdd, R.id.btnSET, R.id.tvSET, R.id.earth, R.id.street, R.id.BtnSWX})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.BtnSWX:
                try {
                    getCurrentDevice();
                    if (device.stop < 0) {
                        Toast.makeText(mContext, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp + "\n" + UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (device.stop <= 14) {
                        Toast.makeText(mContext, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    return;
                }
                String encodedaddr;
                try {
                    // java.util.Base64 exists from API level 26, so newer systems send a Base64 of
                    // "lat,lon,address" in UTF-8 and older ones send the coordinates as plain
                    // parameters. The address is added only when longer than 5 characters, which
                    // leaves out the short marker values.
                    if (Build.VERSION.SDK_INT >= 26) {
                        Base64.Encoder encoder = Base64.getEncoder();
                        encodedaddr = "";
                        byte[] textByte = (device.latitude_baidu + "," + device.longitude_baidu + "," + addrStatus).getBytes("UTF-8");
                        encodedaddr = encoder.encodeToString(textByte);

                        if (addrStatus.length() > 5) {
                            encodedaddr = "http://www.tracker-portal.example/" + "sloc.php?" + "m=" + encodedaddr + "&add=" + URLEncoder.encode(addrStatus) + "&tm=" + MapUtil.getzone(mContext);
                        } else {
                            encodedaddr = "http://www.tracker-portal.example/" + "sloc.php?" + "m=" + encodedaddr + "&tm=" + MapUtil.getzone(mContext);
                        }
                    } else {
                        if (addrStatus.length() > 5) {
                            encodedaddr = "http://www.tracker-portal.example/" + "share.php?" + "lat=" + device.latitude_baidu + "&lng=" + device.longitude_baidu + "&add=" + URLEncoder.encode(addrStatus) + "&tm=" + MapUtil.getzone(mContext);
                        } else {
                            encodedaddr = "http://www.tracker-portal.example/" + "share.php?" + "lat=" + device.latitude_baidu + "&lng=" + device.longitude_baidu + "&tm=" + MapUtil.getzone(mContext);
                        }
                    }
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, UIUtils.getString(R.string.loc_share));
                    shareIntent.putExtra(Intent.EXTRA_TITLE, UIUtils.getString(R.string.loc_share));
                    // The shared text lists IMEI, GPS time, the speed line and the address, then
                    // the link.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "IMEI " + device.imei + "\n" + UIUtils.getString(R.string.ic_menu_gps) + UIUtils.getString(R.string.time) + " " + timeStatus + "\n" + UIUtils.getString(R.string.ic_menu_gps) + " " + kmStatus.trim() + "\n" + addrStatus.trim() + "\n" + encodedaddr);
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(Intent.createChooser(shareIntent, UIUtils.getString(R.string.loc_share)));

                } catch (Exception e) {
                    Toast.makeText(mContext, UIUtils.getString(R.string.openfailed), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tvvTitle:
                Intent intent1 = new Intent(mContext, DeviceDetail.class);
                intent1.putExtra("bannerurl", "1");
                startActivityWithAnim(intent1);
                break;

            case R.id.BtnLoc:
                // Without fine location permission it requests both location permissions under
                // code 12 and stops; onRequestPermissionsResult continues the toggle on grant.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) mContext, PERMISSIONS_STORAGE, 12);
                    break;
                }

                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
                flag = true;
                // The first tap turns the phone overlay on; the next stops the client and heading
                // sensor, clears the map, redraws the device marker and fetches again.
                if (NotOpenLoc) {
                    init();
                    NotOpenLoc = false;
                } else {
                    mLocationClient.stop();
                    myOrientationListener.stop();
                    NotOpenLoc = true;
                    // clear also removes the device marker, which Disp(6) then recreates.
                    baiduMap.clear();
                    baiduMap.setMyLocationEnabled(false);
                    Disp(6);
                    try {
                        if (isNetworkConnected(mContext)) {
                            GetNewData(15);
                            refreshData(15);
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            case R.id.btnSET:
            case R.id.tvSET:
                startMineActivity();
                break;
            case R.id.btnROUTE:
            case R.id.tvROUTE:
                startOrbitActivity();
                break;
            case R.id.btnMSG:
            case R.id.tvMSG:
                try {
                    getCurrentDevice();
                    if (device.stop < 0) {
                        Toast.makeText(mContext, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp + "\n" + UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (device.stop <= 14) {
                        Toast.makeText(mContext, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    return;
                }
                startChatActivity();
                break;
            case R.id.btnNAVI:
                try {
                    // Opens the Baidu map app at the device coordinates; when that fails, the
                    // store page for that app is opened, with a web store page as the last resort.
                    Intent bintent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("baidumap://map/geocoder?location=" + device.latitude_baidu + "," + device.longitude_baidu));
                    startActivity(bintent);
                } catch (Exception e) {
                    Toast.makeText(mContext, UIUtils.getString(R.string.openfailed), Toast.LENGTH_SHORT).show();
                    // With Google Play services present the market link is opened directly and the
                    // case ends; otherwise the market link is tried and, failing that, the web
                    // page.
                    int state = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mContext);
                    //先判断有没有google框架
                    if (state == ConnectionResult.SUCCESS) {
                        String gmapsApiRequest = "market://details?id=com.baidu.BaiduMap";
                        Uri gmap = Uri.parse(gmapsApiRequest);
                        startActivity(new Intent(Intent.ACTION_VIEW, gmap));
                        break;
                    }
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("market://details?id=com.baidu.BaiduMap"));
                        startActivity(i);
                    } catch (Exception ex) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("https://app.mi.com/details?id=com.baidu.BaiduMap&ref=search"));
                        startActivity(i);
                    }
                }
                break;
            case R.id.ivDeviceList:
                if (Config.agent) {
                    // Agent users whose name starts with @* get the ordinary device list; other
                    // agents get the agent list.
                    if (userName.startsWith("@*")) {
                        startDeviceListActivity();
                    } else {
                        Intent intent = new Intent(mContext, Agent_DeviceListActivity.class);
                        startActivityWithAnim(intent);
                    }
                } else {
                    startDeviceListActivity();
                }
                break;
            case R.id.ivRefresh:
                try {
                    getCurrentDevice();
                    if (device.stop < 0) {
                        Toast.makeText(mContext, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp + "\n" + UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (device.stop <= 14) {
                        Toast.makeText(mContext, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    return;
                }

                reqloc("1");
                break;
            case R.id.tvAdd:
                startAddDeviceActivity();
                break;
            case R.id.earth:
                // Keeps the layer, the EARTH icon and isNormalMapType in step; sodisplay reads the
                // flag later.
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
            case R.id.street:
                // Opens the panorama view at the device's Baidu coordinates.
                Intent streetin = new Intent(mContext, BaiduPanoActivity.class);
                streetin.putExtra("lat", device.latitude_baidu);
                streetin.putExtra("lon", device.longitude_baidu);
                ActivityUtils.startActivity(streetin);
                break;
            case R.id.btnMORE:
            case R.id.tvMORE:
                try {
                    getCurrentDevice();
                    if (device.stop < 0) {
                        Toast.makeText(mContext, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp + "\n" + UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (device.stop <= 14) {
                        Toast.makeText(mContext, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    return;
                }
                startMoreActivity();
                break;
        }
    }

    /**
     * 请求设备立即定位
     */
    @Override
    protected void requestNetData(String type) {
        // Asks the server to make the device report its position now, for an unexpired device
        // whose current IMEI has 15 characters. An error, or a reply whose result is not Y, shows
        // the refresh icon and hides tvSec, which makes the next updateTimer1 tick end the
        // countdown.
        super.requestNetData(type);
        if (device.stop >= 0 && MelviDorApplication.currentImei.length() == 15) {
            String url = Config.SERVER_URL + "api_loc.php" + "?imei=" + MelviDorApplication.currentImei + "&t=" + type + "&tm=" + MapUtil.getzone(mContext);
            IOUtils.log(getApplicationContext(), url);
            OkHttpUtils
                    .get()
                    .url(url)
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
                            IOUtils.log(getApplicationContext(), response);
                            try {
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

    /**
     * 启动手机定位
     */
    public void init() {
        // Turns the phone-location overlay on: closes the popup, creates a LocationClient,
        // registers myListener, applies initLocation's options, enables the my-location layer with
        // its icon and starts the client. Any exception is swallowed.
        try {
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
        } catch (Exception ex) {
        }
        try {
            mLocationClient = new LocationClient(getApplicationContext());
            // Recreated only if it was cleared; the field initializer normally supplies it.
            if (myListener == null) {
                myListener = new MyLocationListener();
            }
            myOrientationListener.start();
            mLocationClient.registerLocationListener(myListener);
            initLocation();
            baiduMap.setMyLocationEnabled(true);
            setMyLocationConfigeration(MyLocationConfiguration.LocationMode.NORMAL);
            mLocationClient.start();
        } catch (Exception ex) {
        }
    }

    /**
     * Uses the navi_map_gps icon and lets the my-location layer show the heading (the true
     * argument).
     */
    private void setMyLocationConfigeration(final MyLocationConfiguration.LocationMode locationMode) {
        BitmapDescriptor mIconLocation = BitmapDescriptorFactory.fromResource(R.drawable.navi_map_gps);

        MyLocationConfiguration mLocationConfiguration = new MyLocationConfiguration(locationMode, true, mIconLocation);
        baiduMap.setMyLocationConfigeration(mLocationConfiguration);
    }

    /**
     * 配置百度定位参数
     */
    private void initLocation() {
        // Client options: high-accuracy mode with GPS, coordinates in bd09ll so they match the
        // map's own, a reading every 2000 ms, address and place details, and simulated GPS
        // rejected.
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
     * 实现实位回调监听
     */
    public class MyLocationListener implements BDLocationListener {

        /**
         * Each phone position moves the my-location dot and then frames both the phone and the
         * tracked device. Readings whose latitude or longitude prints with an E are skipped;
         * Double.toString uses that notation for magnitudes below 0.001 or from 10^7 up, so
         * near-zero values such as 4.9E-324 are dropped.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || bmapView == null) {
                return;
            }

            if (String.valueOf(location.getLatitude()).indexOf("E") > -1) {

            } else if (String.valueOf(location.getLongitude()).indexOf("E") > -1) {

            } else {

                MyLocationData.Builder locationBuilder = new MyLocationData.Builder();
                locationBuilder.accuracy(location.getRadius());
                locationBuilder.direction(mXDirection);
                locationBuilder.latitude(location.getLatitude());
                locationBuilder.longitude(location.getLongitude());
                locationData = locationBuilder.build();
                baiduMap.setMyLocationData(locationData);

                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
                baiduMap.animateMapStatus(u);
                Double lat1 = locationData.latitude;
                Double lon1 = locationData.longitude;
                LatLng ll = new LatLng(lat1.doubleValue(), lon1.doubleValue());
                // Uses MelviDorApplication.currentDevice directly, the record GetNewData stores.
                Double lata = MelviDorApplication.currentDevice.latitude_baidu;
                Double lona = MelviDorApplication.currentDevice.longitude_baidu;
                LatLng lLatLng = new LatLng(lata.doubleValue(), lona.doubleValue());
                List<LatLng> points = new ArrayList<LatLng>();
                points.add(ll);
                points.add(lLatLng);
                double distance = DistanceUtil.getDistance(ll, lLatLng);
                String currentLocation = location.getAddrStr();
                if (currentLocation.equals("null") || currentLocation.equals(null)) {
                }
                // Fits the bounds of phone and device, then zooms out one level to leave a margin
                // around both points.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(new LatLng(lata.doubleValue(), lona.doubleValue()));
                builder.include(new LatLng(lat1.doubleValue(), lon1.doubleValue()));
                MapStatusUpdate u2 = MapStatusUpdateFactory.newLatLngBounds(builder.build());

                baiduMap.setMapStatus(u2);
                MapStatusUpdate uzoomout = MapStatusUpdateFactory.zoomOut();
                baiduMap.setMapStatus(uzoomout);
            }
        }
    }

    private void startChatActivity() {
        startActivityWithAnim(new Intent(mContext, ChatActivity.class));
    }

    private void startOrbitActivity() {
        startActivityWithAnim(new Intent(mContext, OrbitActivity.class));
    }

    /**
     * Opens MineActivity for a result under request code 1002.
     */
    private void startMineActivity() {
        Intent intent = new Intent(mContext, MineActivity.class);
        startForResultActivityWithAnim(intent ,1002);
    }

    private void startMoreActivity() {
        startActivityWithAnim(new Intent(mContext, MoreActivity.class));
    }

    /**
     * 隐藏设备信息框
     * */
    @Override
    protected void hidePopup(){
        try {
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
        }catch (Exception ex){}
    }

    @Override
    protected void onChangeOfDevice() {
        // After a device switch the old address is dropped and the zoom is reset to level 17.
        super.onChangeOfDevice();
        addrStatus = "";
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoom));
    }

    /**
     * 显示当前设备信息框
     */
    @Override
    protected void showPopup() {
        // Builds and shows the device info window from the status fields Disp left behind. It
        // draws nothing unless this tab is selected, the phone overlay is off and the device is
        // not expired. Each call dismisses the previous window and inflates a new one, about three
        // quarters of the screen wide and lifted from the centre by an amount chosen from the
        // screen height.
        if (!isCurSelectFragment())
            return;

        if (!NotOpenLoc) {
        } else {
            if (device.stop >= 0) {
                try {
                    DisplayMetrics display = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(display);
                    int width = display.widthPixels;
                    int height = display.heightPixels;
                    try {
                        if (popup != null && popup.isShowing()) {
                            popup.dismiss();
                        }
                    } catch (Exception ex) {
                    }

                    LinearLayout viewGroup = (LinearLayout) findViewById(R.id.popup);
                    LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    View layout = layoutInflater.inflate(R.layout.view_dialog_map, viewGroup);
                    LinearLayout mLinearLayout = (LinearLayout) layout.findViewById(R.id.popup);

                    TextView tvar = (TextView) layout.findViewById(R.id.tViewOn);
                    TextView tViewtemp = (TextView) layout.findViewById(R.id.tViewtemp);
                    TextView tVOnTime = (TextView) layout.findViewById(R.id.tViewOnTime);
                    TextView tBat = (TextView) layout.findViewById(R.id.tViewBat);
                    TextView tKm = (TextView) layout.findViewById(R.id.tViewKM);
                    TextView tAlt = (TextView) layout.findViewById(R.id.tViewalt);
                    TextView tgpstime = (TextView) layout.findViewById(R.id.tViewTime);
                    TextView commtime = (TextView) layout.findViewById(R.id.tVcomm);

                    TextView tvddr = (TextView) layout.findViewById(R.id.tViewAddr);
                    TextView tddr = (TextView) layout.findViewById(R.id.tVddr);

                    ImageView ikm = (ImageView) layout.findViewById(R.id.ivkm);
                    ImageView ialt = (ImageView) layout.findViewById(R.id.ivalt);
                    ImageView iBat = (ImageView) layout.findViewById(R.id.ivbat);
                    ImageView iLevel = (ImageView) layout.findViewById(R.id.ivlevel);

                    tgpstime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    commtime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });


                    tddr.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The address tap asks for a fresh lookup except in demo mode; offline
                            // it only shows a toast.
                            if (isNetworkConnected(mContext)) {
                                if (!MelviDorApplication.demo) {
                                    SubmitAddr();
                                } else {
                                    Toast.makeText(mContext, UIUtils.getString(R.string.demo_ns), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(mContext, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    // Tapping the status line opens ReplyActivity in TEMP mode and closes this
                    // screen, but only when a ℃ temperature is shown.
                    tvar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (tempStatus.indexOf("℃") > -1 || onStatus.indexOf("℃") > -1) {
                                Config.REPLY = "TEMP";
                                Intent intent = new Intent(mContext, ReplyActivity.class);
                                startActivityWithAnim(intent);
                                finish();
                            }
                        }
                    });
                    tvddr.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });

                    iBat.setImageDrawable(null);
                    iLevel.setImageDrawable(null);
                    tvar.setText(getModeText());
                    tViewtemp.setText(tempStatus);
                    if (tempStatus.indexOf("℃") > -1) {
                        int currtempr = 0;
                        try {
                            currtempr = Integer.valueOf(tempStatus.replace("℃", "").replace(" ", "")).intValue();
                        } catch (Exception ex) {
                        }
                    }

                    boolean noGpsTime;
                    try {
                        popup = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
                        // A non-numeric satellite count throws here and the method returns without
                        // showing the window.
                        if (Integer.valueOf(sate) >= 3) {
                            ialt.setVisibility(View.VISIBLE);
                        } else {
                            ialt.setVisibility(View.INVISIBLE);
                        }
                        noGpsTime = timeStatus.equals("");
                    } catch (Exception ex) {
                        return;
                    }
                    if (noGpsTime) {
                        try {
                            ikm.setVisibility(View.INVISIBLE);
                            commtime.setText(UIUtils.getString(R.string.comm) + UIUtils.getString(R.string.time) + ": " + commStatus);
                            iBat.setVisibility(View.INVISIBLE);
                            tvar.setTextColor(Color.GRAY);
                            // Fixed height of 180 - 50 = 130 pixels for the reduced window.
                            popup.setHeight(180 - 50);
                        } catch (Exception ex) {
                        }
                    } else {
                        try {
                            ikm.setVisibility(View.VISIBLE);
                            iBat.setVisibility(View.VISIBLE);
                            iLevel.setVisibility(View.VISIBLE);
                            if (Integer.valueOf(IBat) >= 0) {
                                tBat.setText(IBat + "%");
                            } else {
                                tBat.setText("");
                            }

                            // A type 1 device that is online (state not 0) and below 100 percent
                            // shows the charging icon; otherwise the level picks one of five icons
                            // in 20-point steps, so 85 gives ic_power_5 and 50 gives ic_power_3,
                            // and negative values hide it.
                            if (device.typ == 1 && IBat < 100 && device.state != 0) {
                                iBat.setImageResource(R.drawable.ic_power_c);
                            } else {
                                if (IBat >= 80) {
                                    iBat.setImageResource(R.drawable.ic_power_5);
                                } else if (IBat >= 60) {
                                    iBat.setImageResource(R.drawable.ic_power_4);
                                } else if (IBat >= 40) {
                                    iBat.setImageResource(R.drawable.ic_power_3);
                                } else if (IBat >= 20) {
                                    iBat.setImageResource(R.drawable.ic_power_2);
                                } else if (IBat >= 0) {
                                    iBat.setImageResource(R.drawable.ic_power_1);
                                } else {
                                    iBat.setVisibility(View.INVISIBLE);
                                }
                            }
                        } catch (Exception ex) {
                        }

                        try {
                            // Signal steps are strict: 85 gives sig04, exactly 80 gives sig03, and
                            // 0 or less hides the icon.
                            if (ilevel > 80) {
                                iLevel.setImageResource(R.drawable.sig04);
                            } else if (ilevel > 60) {
                                iLevel.setImageResource(R.drawable.sig03);
                            } else if (ilevel > 40) {
                                iLevel.setImageResource(R.drawable.sig02);
                            } else if (ilevel > 20) {
                                iLevel.setImageResource(R.drawable.sig01);
                            } else if (ilevel > 0) {
                                iLevel.setImageResource(R.drawable.sig00);
                            } else {
                                iLevel.setVisibility(View.INVISIBLE);
                            }
                        } catch (Exception ex) {
                        }

                        try {
                            ikm.setVisibility(View.VISIBLE);

                            // Colour follows online: red for 0, green for 1, grey for offline and
                            // no data.
                            if (online == 0) {
                                tvar.setTextColor(Color.RED);
                            } else if (online == 1) {
                                tvar.setTextColor(Color.GREEN);
                            } else {
                                tvar.setTextColor(Color.GRAY);
                            }

                            tKm.setText("  " + kmStatus);
                            tAlt.setText(altStatus);
                            commtime.setText(UIUtils.getString(R.string.comm) + UIUtils.getString(R.string.time) + ": " + commStatus);
                            tgpstime.setText(UIUtils.getString(R.string.ic_menu_gps) + UIUtils.getString(R.string.time) + ": " + timeStatus);
                            tvddr.setText(addrStatus);
                        } catch (Exception ex) {
                        }
                    }
                    try {
                        // Devices whose device field starts with 818 never show a signal icon.
                        if (device.device.startsWith("818")) {
                            iLevel.setVisibility(View.INVISIBLE);
                        }
                        int fixHeight = 0;
                        // Vertical offset from the centre by screen height: up to 1280 px gives
                        // -190, up to 1920 gives -330, up to 2152 gives -380, taller gives -410; a
                        // 2400 px screen lifts the window by 410 px.
                        if (height <= 1280) {
                            fixHeight = -190;
                        } else if (height <= 1920) {
                            fixHeight = -330;
                        } else if (height <= 2152) {
                            fixHeight = -380;
                        } else {
                            fixHeight = -410;
                        }
                        // Width uses integer steps: a 1080 px screen gives 1080 / 8 = 135, times 6
                        // = 810 px.
                        popup.setWidth(width / 8 * 6);
                        popup.setBackgroundDrawable(new BitmapDrawable());
                        popup.showAtLocation(layout, Gravity.CENTER, 0, fixHeight); //配置显示的位置
                    } catch (Exception e) {
                    }


                } catch (Exception ex) {
                    return;
                }
            }
        }
    }

    /**
     * 获取当前默认时区的GMT偏移字符串
     */
    public static String getCurrentTimeZone() {
        // Uses the raw offset, which leaves out daylight saving, so the string shows the standard
        // offset all year.
        TimeZone tz = TimeZone.getDefault();
        return createGmtOffsetString(true, true, tz.getRawOffset());
    }

    /**
     * Creates the specified <tt>timeZone</tt> offset string from GMT. i.e. GMT[+|-]hh[:]mm
     **/
    public static String createGmtOffsetString(boolean includeGmt,
                                               boolean includeMinuteSeparator, int offsetMillis) {
        // Example: 19800000 ms gives 330 minutes and GMT+05:30; -18000000 ms gives -300, so the
        // sign is - and the result GMT-05:00. Leftover seconds are dropped by the division.
        int offsetMinutes = offsetMillis / 60000;
        char sign = '+';
        if (offsetMinutes < 0) {
            sign = '-';
            offsetMinutes = -offsetMinutes;
        }
        // Capacity 9 fits the longest result, GMT+hh:mm.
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
     * Left-pads with zeros to count digits without truncating: value 5 with count 2 gives 05,
     * value 123 gives 123.
     */
    private static void appendNumber(StringBuilder builder, int count, int value) {
        String string = Integer.toString(value);
        for (int i = 0; i < count - string.length(); i++) {
            builder.append('0');
        }
        builder.append(string);
    }

    //补位
    public static String NDIG(String str, int iLen, int iFormat) {
        // Pads or trims str to iLen characters. Format 1 adds leading zeros ("7", 2 gives "07");
        // format 2 sets a leading minus aside, adds trailing zeros and puts the minus back ("-5",
        // 3 gives "-500"); other formats only trim. Longer input keeps its first iLen characters
        // ("12345", 4, 1 gives "1234"). A null str comes back null through the catch.
        int st = 0;
        String str1 = "";
        try {
            if (str.startsWith("-") && iFormat == 2) {
                str = str.substring(1, str.length());
                str1 = "-";
            }
            st = str.length();
            for (int index = st; index < iLen; index++) {
                if (iFormat == 1) {
                    str = "0" + str;
                } else {
                    if (iFormat == 2) {
                        str += "0";
                    }
                }
            }
            st = str.length();
            if (st > iLen) {
                str = str.substring(0, iLen);
            }
            if (iFormat == 2) {
                str = str1 + str;
            }
        } catch (Exception e) {
        }
        return str;
    }

    //世界时间
    public static String gtime() {
        // Formats the current time as yyyy-MM-dd HH:mm:ss with NDIG padding. TimeZone.getTimeZone
        // returns GMT for an ID it does not recognise, so the fields are read in GMT; MONTH is
        // zero-based, hence the + 1.
        String Rv = null;
        Calendar ts;
        ts = new GregorianCalendar();
        try {
            ts.setTimeZone(TimeZone.getTimeZone("TIME_ZONE_GREENWICH"));
            Rv = NDIG(String.valueOf(ts.get(ts.YEAR)), 4, 1) + "-"
                    + NDIG(String.valueOf(ts.get(ts.MONTH) + 1), 2, 1) + "-"
                    + NDIG(String.valueOf(ts.get(ts.DAY_OF_MONTH)), 2, 1) + " "
                    + NDIG(String.valueOf(ts.get(ts.HOUR_OF_DAY)), 2, 1) + ":"
                    + NDIG(String.valueOf(ts.get(ts.MINUTE)), 2, 1) + ":"
                    + NDIG(String.valueOf(ts.get(ts.SECOND)), 2, 1);
        } catch (Exception e) {
        }
        return Rv;
    }

    //本地时间
    public static String gctime() {
        // Same format as gtime, read in the phone's default time zone.
        String Rv = null;
        Calendar ts;
        ts = new GregorianCalendar();
        try {
            Rv = NDIG(String.valueOf(ts.get(ts.YEAR)), 4, 1) + "-"
                    + NDIG(String.valueOf(ts.get(ts.MONTH) + 1), 2, 1) + "-"
                    + NDIG(String.valueOf(ts.get(ts.DAY_OF_MONTH)), 2, 1) + " "
                    + NDIG(String.valueOf(ts.get(ts.HOUR_OF_DAY)), 2, 1) + ":"
                    + NDIG(String.valueOf(ts.get(ts.MINUTE)), 2, 1) + ":"
                    + NDIG(String.valueOf(ts.get(ts.SECOND)), 2, 1);
        } catch (Exception e) {
        }
        return Rv;
    }

    /**
     * Same values as the locals pi, a and ee inside transformLL.
     */
    static final double pi = 3.14159265358979324;

    static final double semiMajorAxis = 6378245.0;
    static final double eccentricitySquared = 0.00669342162296594323;


    /**
     * Registered in onResume; when the screen turns off it cancels the countdown tick and the
     * periodic refresh. refreshData, run from onResume, schedules the periodic refresh again.
     */
    public class ScreenStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {//关屏
                handler1.removeCallbacks(updateTimer1);
                handler2.removeCallbacks(rupdateTimer);
            }
        }

    }

    @Override
    public void onDestroy() {
        // Cancels every pending timer, stops the phone overlay if it is on, destroys the map view
        // and unregisters the screen receiver before the base teardown. Each step has its own
        // catch so one failure does not skip the rest.
        IOUtils.log(mContext, "loc onDestroy");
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
            } catch (Exception ex) {
            }

            try {
                if (this.myOrientationListener != null) {
                    this.myOrientationListener.stop();
                }
            } catch (Exception ex) {
            }
        }

        try {
            bmapView.onDestroy();
        } catch (Exception ex) {
        }
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
        } catch (Exception ex) {
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Re-enters the tab: registers the screen-off receiver, reloads the device and login,
        // follows a pending notification into chat, warns about expiry, resumes the map view,
        // re-sends the push token once a day, and finally redraws and restarts the periodic
        // refresh.
        super.onResume();
        isForeground = true;
        // Lets the first Disp pass after resuming schedule the extra upTimer fetch.
        onresumestart = true;
        receiver = new ScreenStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        RegisterReceiverHelper.registerReceiver(mContext, receiver, filter);

        try {
            getCurrentDevice();
        } catch (Exception ex) {
            return;
        }
        try {
            if (device.gps.length() < 10) {
                startDeviceListActivity();
            }
        } catch (Exception ex) {
            startDeviceListActivity();
        }

        try {
            // A notification file starting with 500, or 501, names the device to open in chat; the
            // rest of the text becomes notimei and chat is set to 1 or 2. Example: "500,X" selects
            // device X and opens ChatActivity.
            String c = IOUtils.readFileString(mContext);
            if (c.length() > 4) {
                if (c.startsWith("500,")) {
                    preferenceUtil.putString("notimei", c.replace("500,", ""));
                    MelviDorApplication.getSharedPreferenceUtil().putString("chat", "1");
                    String deviceName = preferenceUtil.getString("notimei");
                    MelviDorApplication.getSelDevice(deviceName, true);
                    preferenceUtil.putString("preimei", deviceName);
                    MelviDorApplication.initData(deviceName);
                    startChatActivity();
                }else if (c.startsWith("501,")) {
                    preferenceUtil.putString("notimei", c.replace("501,", ""));
                    MelviDorApplication.getSharedPreferenceUtil().putString("chat", "2");
                    String deviceName = preferenceUtil.getString("notimei");
                    MelviDorApplication.getSelDevice(deviceName, true);
                    preferenceUtil.putString("preimei", deviceName);
                    MelviDorApplication.initData(deviceName);
                    startChatActivity();
                }
            }
        } catch (Exception ex) {
        }

        try {
            userName = preferenceUtil.getString("userName");
            passWord = preferenceUtil.getString("passWord");
            login_mode = preferenceUtil.getInt(Config.ZX_LOGIN_MODE);
            tvvTitle = (TextView) findViewById(R.id.tvvTitle);

            street = (ImageView) findViewById(R.id.street);
        } catch (Exception ex) {
        }

        street.setVisibility(View.VISIBLE);
        BtnLoc.setVisibility(View.VISIBLE);

        // An expired device returns here, so the map view is not resumed and no fetch or timer
        // starts.
        if (device.stop < 0) {
            Toast.makeText(mContext, device.name + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp + "\n" + UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT).show();
            return;
        } else if (device.stop <= 14) {
            Toast.makeText(mContext, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp, Toast.LENGTH_SHORT).show();
        }

        try {
            tvvTitle.setText(device.name);
        } catch (Exception ex) {
        }

        if (Device365GPSUtils.isDeviceGroupType3()) {
            try {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception ex) {
            }
        }

        try {
            if (bmapView != null) {
                bmapView.onResume();
            }
        } catch (Exception ex) {
        }

        if (isNetworkConnected(mContext)) {
            try {
                String statd = preferenceUtil.getString(Config.ZX_REGU_NAME).trim().replace("-", "").replace(" ", "");
                if (!MelviDorApplication.demo) {
                    // The token is re-sent when more than 86400 seconds (one day) have passed
                    // since Config.tokentime and the channel id is longer than 10 characters; the
                    // demo account never sends it.
                    if ((System.currentTimeMillis() - Config.tokentime) / 1000 > 60 * 60 * 24) {
                        if (MelviDorApplication.channelId.length() > 10) {
                            sendtoken(statd);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        try {
            if (isNetworkConnected(mContext)) {
                // Fetches only when the last request was under 300 ms ago; GetNewData then redraws
                // from stored data, because that is also under its own 500 ms limit.
                if (System.currentTimeMillis() - Config.logTime < 300) {
                    GetNewData(2);
                }
            }
        } catch (Exception e) {
        }

        chkfile();
        try {
            if (device.stop >= 0) {
                if (isNetworkConnected(mContext)) {
                    // Redraws at once from the stored record, then refreshData fetches fresh data
                    // and restarts the periodic timer.
                    Disp(1);
                    refreshData(1);
                }
            }
        } catch (Exception ex) {
        }
    }


    @Override
    public void onPause() {
        // Pauses the map, drops the screen receiver, turns the phone overlay off and releases its
        // client, cancels both refresh timers and resets the countdown so the next reqloc finds
        // second at 6.
        super.onPause();
        if (bmapView != null) {
            bmapView.onPause();
        }
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
        } catch (Exception ex) {
        }
        isForeground = false;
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
        second = 60 / 10;
        ivRefresh.setVisibility(View.VISIBLE);
        tvSec.setVisibility(View.INVISIBLE);
        tvSec.setText("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_locate_bmap;
    }

    @Override
    public void initListener() {

    }

}
