/*
 * Shows the account's tracked devices as markers on an AMap map and, when a marker is tapped, that
 * device's details and street address. onCreate parses the application's cached device JSON into
 * lis through setDate, keeping only devices that match the state filter. It then wires the
 * map-type, refresh and back buttons, and initMap and refreshView draw the markers. update fetches
 * a fresh list from the server, stores it in preferences, reparses the application cache into lis
 * and redraws; a reply judged to be a login rejection clears the stored credentials and opens the
 * login screen. Each marker's z-index is its position in lis, and onMarkerClick reads it back to
 * fill the info panels and ask Baidu's geocoder for an address.
 */
package com.melvidor.gps365.titleact;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.blankj.utilcode.util.CloseUtils;
import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.startact.LoginActivity;
import com.melvidor.gps365.util.AMapHelper;
import com.melvidor.gps365.util.CommonUtils;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.DateUtil;
import com.melvidor.gps365.util.DeviceStatusStringUtils;
import com.melvidor.gps365.util.DrawableUtil;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.ImageUtil;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.NetUtil;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.widget.MProgressDilog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.InputStream;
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

public class DeviceAmapLocationActivity extends BaseActivity implements AMap.OnMarkerClickListener {
    /**
     * Map view whose lifecycle is forwarded by hand from onCreate, onResume, onPause and
     * onDestroy; the map needs these calls to render and release its resources.
     */
    MapView amapView;
    /**
     * Button that toggles between the normal and satellite map; its background shows which mode is
     * active.
     */
    TextView tViewBaise;
    private Animation animation;
    /**
     * car_info holds the title, car_info1 the status line and car_info2 the address that
     * sendaddress fills in later; all three stay hidden until a marker is tapped.
     */
    private TextView car_info;
    private TextView car_info1;
    private TextView car_info2;
    private Context mContext = null;
    /**
     * JSON array string read from MelviDorApplication.currentDeviceInfos; this field is only read
     * in onCreate, while update reads the application value afresh.
     */
    private String deviceInfos;//返回的坐标
    private String password;
    private TextView tVback;
    private TextView tViewRefresh;
    private int loginMode;
    /**
     * Devices currently drawn. A marker's z-index equals its position here, so the list must not
     * be reordered or changed between refreshView and a marker tap.
     */
    private ArrayList<DeviceInfo> lis = new ArrayList<>();
    private Timer timer = new Timer();
    private int refreshTime = 60;
    /**
     * Earth radius in kilometres, used by getDist.
     */
    private static double EARTH_RADIUS = 6378.137;
    /**
     * Filter from the launching intent: 0 keeps devices whose state is 0, 1 keeps state 1, and any
     * other value keeps all. It stays -1 when there are no extras, but if extras exist without a
     * "state" key, getInt returns 0 and only state-0 devices are shown.
     */
    private int state = -1;
    private TextView tvtraf;
    /**
     * Makes initMap apply the starting zoom only on its first call.
     */
    private Boolean flag = true;
    private int zoom = 10;
    /**
     * Current map type, read by initMap so the map and the toggle button start out in agreement.
     */
    private boolean isNormalMapType = true;
    private TextView tvin;
    private TextView tvout;
    private boolean startmap = true;
    private HashMap<String, Integer> markerMap = new HashMap<>();
    private AMap amapMap;
    private boolean trafMap = false;

    /**
     * Index into lis of the tapped device; -1 means none has been chosen yet.
     */
    private int selectedIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.device_amaplocation);

        mContext = this;

        mProgressDilog = new MProgressDilog(this);

        // Cached device list from the application, parsed once here so markers can be drawn before
        // any network reply.
        deviceInfos = MelviDorApplication.currentDeviceInfos;
        password = preferenceUtil.getString("passWord");
        loginMode = preferenceUtil.getInt(Config.ZX_LOGIN_MODE);

        // Only the state extra is read; see the state field for how it filters.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            state = bundle.getInt("state");
        }
        // A parse failure is swallowed and leaves lis empty, so the map shows no markers until
        // update succeeds.
        try {
            JSONArray arr = new JSONArray(deviceInfos);
            setDate(arr, state);
        } catch (Exception e) {

        }

        // Each tap flips isNormalMapType and swaps both the map type and the button background
        // together.
        tViewBaise = (TextView) findViewById(R.id.earth);
        tViewBaise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNormalMapType) {
                    tViewBaise.setBackgroundResource(R.drawable.loc_map_p);
                    amapMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                    isNormalMapType = false;
                } else {
                    tViewBaise.setBackgroundResource(R.drawable.loc_map);
                    amapMap.setMapType(AMap.MAP_TYPE_NORMAL);
                    isNormalMapType = true;
                }
            }
        });
        // Manual refresh; it goes through the same 200 ms throttle in update as automatic
        // refreshes.
        tViewRefresh = (TextView) findViewById(R.id.tViewRefresh);
        tViewRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtil.isNetworkConnected(DeviceAmapLocationActivity.this)) {
                    update(preferenceUtil.getString("userName"), password);
                } else {
                    Toast.makeText(DeviceAmapLocationActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                }
            }
        });
        car_info2 = (TextView) findViewById(R.id.car_info2);
        car_info1 = (TextView) findViewById(R.id.car_info1);
        car_info = (TextView) findViewById(R.id.car_info);
        // An alpha of 110 out of 255 makes the info panels translucent so the map shows through.
        car_info.getBackground().setAlpha(110);
        car_info1.getBackground().setAlpha(110);
        car_info2.getBackground().setAlpha(110);


        car_info.setVisibility(View.GONE);
        car_info1.setVisibility(View.GONE);
        car_info2.setVisibility(View.GONE);

        // Back starts the device list explicitly and finishes this screen rather than just popping
        // the back stack.
        tVback = (TextView) findViewById(R.id.tVback);
        tVback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(DeviceAmapLocationActivity.this, DeviceListActivity.class);
                startActivityWithAnim(mainIntent);
                finish();
            }
        });

        // MapView.onCreate must receive the saved state before initMap calls getMap.
        amapView = (MapView) findViewById(R.id.amapView);
        amapView.onCreate(savedInstanceState);


        // initMap must run first because refreshView does nothing while amapMap is null.
        initMap();
        refreshTime = 60;
        refreshView();


    }

    @Override
    protected void onResume() {
        super.onResume();
        if (amapView != null) {
            amapView.onResume();
        }

        // Starts a network refresh when online; refreshView below redraws the current lis at once
        // without waiting for the reply, and the reply redraws again.
        if (NetUtil.isNetworkConnected(this)) {

            String name = preferenceUtil.getString("userName");
            update(name, password);
        }

        refreshView();
    }

    private void initMap() {

        MapUtil.getzone(DeviceAmapLocationActivity.this);

        amapMap = amapView.getMap();
        AMapHelper.setAMapLang(amapMap);

        // flag is cleared here, so only the first call sets the zoom; later calls leave the user's
        // zoom alone.
        if (flag) {
            flag = false;
            amapMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
        }

        // Hides the compass and zoom buttons and shows the scale bar.
        UiSettings settings = amapMap.getUiSettings();
        settings.setCompassEnabled(false);
        settings.setScaleControlsEnabled(true);
        settings.setZoomControlsEnabled(false);

        // Routes marker taps to onMarkerClick, which relies on the z-index set in refreshView.
        amapMap.setOnMarkerClickListener(this);


        // Re-applies the stored map type so the map and the toggle button agree.
        if (isNormalMapType) {
            tViewBaise.setBackgroundResource(R.drawable.loc_map);
            amapMap.setMapType(AMap.MAP_TYPE_NORMAL);
        } else {
            tViewBaise.setBackgroundResource(R.drawable.loc_map_p);
            amapMap.setMapType(AMap.MAP_TYPE_SATELLITE);
        }


    }

    //选择set到view显示
    private void setDate(JSONArray arr, int state) {
        // Appends to lis without clearing it, so callers that reload must clear lis first, as
        // update does. A JSONException on one element skips only that element, but any other
        // exception ends the whole loop through the outer catch. Example: with state 1 and devices
        // whose states are 0, 1 and 1, two entries are added.
        try {
            for (int i = 0; i < arr.length(); i++) {

                try {
                    JSONObject object = arr.getJSONObject(i);
                    DeviceInfo deviceInfo = new DeviceInfo(object);

                    if (state == 0) {
                        if (deviceInfo.state == 0) {
                            lis.add(deviceInfo);
                        }
                    } else if (state == 1) {
                        if (deviceInfo.state == 1) {
                            lis.add(deviceInfo);
                        }
                    } else {
                        lis.add(deviceInfo);
                    }

                } catch (JSONException e) {
                }
            }
        } catch (Exception e) {
        }

    }

    //点击
    private void refreshdeviceInfosView() {
        // With selectedIndex -1 or past the end, lis.get throws, the outer catch prints it, and
        // the panels keep their previous content.
        try {
            DeviceInfo entity = lis.get(selectedIndex);
            if (entity != null) {
                car_info.setVisibility(View.VISIBLE);
                car_info1.setVisibility(View.VISIBLE);
                car_info2.setVisibility(View.VISIBLE);

                String gps = "";



                // Location source codes 1, 2 and 3 become GPS, LBS and WIFI; any other code leaves
                // the label empty.
                if (entity.icon == 1) {
                    gps = "GPS";
                } else if (entity.icon == 2) {
                    gps = "LBS";
                } else if (entity.icon == 3) {
                    gps = "WIFI";

                }

                String title;
                // A blank name or the literal text "null" shows only the IMEI, for example "Device
                // [123…]" instead of "Device car [123…]".
                if (entity.name.equals("") || entity.name.equals("null") || entity.name.equals(null)) {
                    title = UIUtils.getString(R.string.device) + "  " + "[" + entity.imei + "]";
                } else {
                    title = UIUtils.getString(R.string.device) + " " + entity.name + " " + "[" + entity.imei + "]";
                }

                String direction = null;
                // If getDirection throws, direction stays null, and string concatenation would
                // then render it as the text null in the driving status.
                try {
                    direction = getDirection(entity.degree);
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }


                // calendar holds the current instant shifted back eight hours; it is the end point
                // that minsBetween measures against.
                TimeZone timeZone = TimeZone.getTimeZone("GMT0");
                // 取得GMT0日历对象
                Calendar calendar = Calendar.getInstance(timeZone);
                // 设置日历时间
                calendar.add(Calendar.HOUR, -8);
                String value = "";
                // The log text carries a prefix before the timestamp: "IN " is three characters,
                // and "Out " or "OUT " are four, so the substrings keep only the timestamp. A log
                // that starts with "20" is taken as a bare timestamp, and anything else leaves
                // value empty so no parse happens.
                if (entity.log.startsWith("IN")) {
                    value = entity.log.substring(3);
                } else if (entity.log.startsWith("Out") || entity.log.startsWith("OUT")) {
                    value = entity.log.substring(4);
                } else if (entity.log.startsWith("20")) {
                    value = entity.log;
                }
                long display = 0;
                if (!value.equals("")) {

                    // Parsing with a ParsePosition returns null instead of throwing when the text
                    // doesn't match the pattern.
                    Date startDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(value, new ParsePosition(0));
                    display = MapUtil.minsBetween(startDate, calendar.getTime());
                }
                String content_status;
                // Uppercasing makes this choice case-insensitive. OUT shows offline; IN with speed
                // "0" shows online and holding; IN with any other speed shows driving, with speed
                // and direction; any other prefix shows only the battery level.
                if (entity.log.toUpperCase().startsWith("OUT")) {
                    content_status = UIUtils.getString(R.string.status) + " " + entity.bat + "% " + DeviceStatusStringUtils.getOffline() + "  " + DateUtil.transform(entity.time) + " " + gps;
                } else if (entity.log.toUpperCase().startsWith("IN")) {

                    if ("0".equals(entity.speed)) {
                        content_status = UIUtils.getString(R.string.status) + " " + entity.bat + "% " + UIUtils.getString(R.string.online) + "  " + DeviceStatusStringUtils.getHold() + "  " + DateUtil.transform(entity.time) + " " + gps;
                    } else {
                        content_status = UIUtils.getString(R.string.status) + " " + entity.bat + "% " + UIUtils.getString(R.string.driving) + "  " + UIUtils.getString(R.string.speed) + ":" + entity.speed + UIUtils.getString(R.string.km) + "  " + direction + "  " + DateUtil.transform(entity.time) + " " + gps;
                    }
                } else {
                    content_status = UIUtils.getString(R.string.status) + " " + entity.bat + "% ";
                }

                car_info.setText(title);
                car_info1.setText(content_status);
                // The address line is cleared here and filled when the geocoder reply for this tap
                // arrives.
                car_info2.setText("");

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
     * Haversine great-circle distance between two points given in degrees. The central angle in
     * radians times EARTH_RADIUS gives kilometres, which are rounded to four decimals and then
     * multiplied by 1000 to give metres. Example: points 0.01° of latitude apart give 0.000174533
     * rad × 6378.137 = 1.113195 km, which rounds to 1.1132 and returns 1113.2.
     */
    public static double getDist(double lat1, double lng1, double lat2,
                                 double lng2) {
        // 10000 precision
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        // s=2*arcsin((sin(a/2)^2+cos(lat1)*cos(lat2)*sin(b/2)^2)^(1/2))
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS * 10000;
        s = Math.round(s);
        s = s / 10000 * 1000;

        return s;
    }

    /**
     * Degrees to radians, for example 180 becomes π.
     */
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * Rebuilds every marker from lis: it clears the map, adds one marker per device with a
     * position, and fits the camera to them. It does nothing while amapMap is null.
     */
    private void refreshView(){
        if (amapMap != null) {
            amapMap.clear();
            LatLngBounds.Builder bounds = new LatLngBounds.Builder();
            for (int i = 0; i < lis.size(); i++) {
                DeviceInfo entity = lis.get(i);
                double latitude = entity.latitude_google;
                double longitude = entity.longitude_google;
                // A device with latitude or longitude exactly 0 gets no marker and is left out of
                // the camera bounds, but its index in lis is still used, so later z-indexes still
                // match.
                if (latitude != 0.0 && longitude != 0.0) {

                    // The converted point is used both for the marker and for the bounds.
                    LatLng latLng = CommonUtils.convertLatLng(new LatLng(latitude, longitude), entity);

                    Bitmap tmpIcon = null;

                    // One-element arrays let the anonymous image callback below change the icon
                    // and the marker after this iteration has finished.
                    final Bitmap[] iconBitmap = {null};
                    final BitmapDescriptor[] bitMap = {null};
                    final Marker[] marker = {null};

                    Resources res = getResources();
                    // Marker codes 0 to 10 each pick their own bundled icon. Code 11 may use a
                    // per-device picture, and any other code falls back to the m11 icon.
                    switch (entity.marker) {
                        case 0: {
                            InputStream is = res.openRawResource(R.drawable.m0_amap);
                            BitmapDrawable bmpDraw = new BitmapDrawable(is);
                            CloseUtils.closeIO(is);
                            tmpIcon = bmpDraw.getBitmap();
                            iconBitmap[0] = tmpIcon;
                            break;
                        }
                        case 1: {
                            InputStream is = res.openRawResource(R.drawable.m1_amap);
                            BitmapDrawable bmpDraw = new BitmapDrawable(is);
                            CloseUtils.closeIO(is);
                            tmpIcon = bmpDraw.getBitmap();
                            iconBitmap[0] = tmpIcon;
                            break;
                        }
                        case 2: {
                            InputStream is = res.openRawResource(R.drawable.m2_amap);
                            BitmapDrawable bmpDraw = new BitmapDrawable(is);
                            CloseUtils.closeIO(is);
                            tmpIcon = bmpDraw.getBitmap();
                            iconBitmap[0] = tmpIcon;
                            break;
                        }
                        case 3: {
                            InputStream is = res.openRawResource(R.drawable.m3_amap);
                            BitmapDrawable bmpDraw = new BitmapDrawable(is);
                            CloseUtils.closeIO(is);
                            tmpIcon = bmpDraw.getBitmap();
                            iconBitmap[0] = tmpIcon;
                            break;
                        }
                        case 4: {
                            InputStream is = res.openRawResource(R.drawable.m4_amap);
                            BitmapDrawable bmpDraw = new BitmapDrawable(is);
                            CloseUtils.closeIO(is);
                            tmpIcon = bmpDraw.getBitmap();
                            iconBitmap[0] = tmpIcon;
                            break;
                        }
                        case 5: {
                            InputStream is = res.openRawResource(R.drawable.m5_amap);
                            BitmapDrawable bmpDraw = new BitmapDrawable(is);
                            CloseUtils.closeIO(is);
                            tmpIcon = bmpDraw.getBitmap();
                            iconBitmap[0] = tmpIcon;
                            break;
                        }
                        case 6: {
                            InputStream is = res.openRawResource(R.drawable.m6_amap);
                            BitmapDrawable bmpDraw = new BitmapDrawable(is);
                            CloseUtils.closeIO(is);
                            tmpIcon = bmpDraw.getBitmap();
                            iconBitmap[0] = tmpIcon;
                            break;
                        }
                        case 7: {
                            InputStream is = res.openRawResource(R.drawable.m7_amap);
                            BitmapDrawable bmpDraw = new BitmapDrawable(is);
                            CloseUtils.closeIO(is);
                            tmpIcon = bmpDraw.getBitmap();
                            iconBitmap[0] = tmpIcon;
                            break;
                        }
                        case 8: {
                            InputStream is = res.openRawResource(R.drawable.m8_amap);
                            BitmapDrawable bmpDraw = new BitmapDrawable(is);
                            CloseUtils.closeIO(is);
                            tmpIcon = bmpDraw.getBitmap();
                            iconBitmap[0] = tmpIcon;
                            break;
                        }
                        case 9: {
                            InputStream is = res.openRawResource(R.drawable.m9_amap);
                            BitmapDrawable bmpDraw = new BitmapDrawable(is);
                            CloseUtils.closeIO(is);
                            tmpIcon = bmpDraw.getBitmap();
                            iconBitmap[0] = tmpIcon;
                            break;
                        }
                        case 10: {
                            InputStream is = res.openRawResource(R.drawable.m10_amap);
                            BitmapDrawable bmpDraw = new BitmapDrawable(is);
                            CloseUtils.closeIO(is);
                            tmpIcon = bmpDraw.getBitmap();
                            iconBitmap[0] = tmpIcon;
                            break;
                        }
                        case 11: {
                            InputStream is = res.openRawResource(R.drawable.m11_amap);
                            BitmapDrawable bmpDraw = new BitmapDrawable(is);
                            CloseUtils.closeIO(is);
                            tmpIcon = bmpDraw.getBitmap();
                            iconBitmap[0] = tmpIcon;
                            // The per-device picture is cached as <IMEI>.ads in the "chat" data
                            // folder. If that file exists it is used at once; otherwise the
                            // default icon is shown, and when online the picture is fetched in the
                            // background.
                            String PhotoChat = IOUtils.DataLoc(this, "chat");
                            String path = PhotoChat + "/" + entity.imei + ".ads";

                            try {

                                File file = new File(path);
                                if (file.exists()) {
                                    tmpIcon = DrawableUtil.getLoacalBitmap(path);
                                    iconBitmap[0] = tmpIcon;
                                    bitMap[0] = BitmapDescriptorFactory.fromBitmap(tmpIcon);
                                } else {
                                    bitMap[0] = BitmapDescriptorFactory.fromResource(R.drawable.m11_amap);
                                    if (NetUtil.isNetworkConnected(this)) {
                                        ImageUtil.getWebPicture(this, "http://www.device-icons.example/icon/" + entity.imei + ".png", entity.imei, 1, new ImageUtil.ImageCallBack() {
                                            @Override
                                            public void setBitmap(Bitmap bmp) {
                                                iconBitmap[0] = bmp;

                                                if (bmp != null) {
                                                    bitMap[0] = BitmapDescriptorFactory.fromBitmap(bmp);
                                                } else {
                                                    bitMap[0] = BitmapDescriptorFactory.fromResource(R.drawable.m11_amap);
                                                    ImageUtil.saveBitmap(bitMap[0].getBitmap(), path);
                                                }
                                                if (marker[0] != null) {
                                                    marker[0].setIcon(bitMap[0]);
                                                }
                                            }
                                        });
                                    }
                                }

                            } catch (Exception e) {
                                InputStream is1 = res.openRawResource(R.drawable.m11_amap);
                                BitmapDrawable bmpDraw1 = new BitmapDrawable(is1);
                                CloseUtils.closeIO(is1);
                                tmpIcon = bmpDraw1.getBitmap();
                                iconBitmap[0] = tmpIcon;
                            }

                            break;
                        }
                        default: {
                            InputStream is = res.openRawResource(R.drawable.m11_amap);
                            BitmapDrawable bmpDraw = new BitmapDrawable(is);
                            CloseUtils.closeIO(is);
                            tmpIcon = bmpDraw.getBitmap();
                            iconBitmap[0] = tmpIcon;
                            break;
                        }
                    }
                    // The z-index stores the device's position in lis; onMarkerClick casts it back
                    // to an int index.
                    MarkerOptions options = new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromBitmap(iconBitmap[0]))
                            .position(latLng)
                            .draggable(true)
                            .zIndex(i);
                    marker[0] = amapMap.addMarker(options);
                    iconBitmap[0].recycle();
                    iconBitmap[0] = null;

                    // Only devices that were drawn widen the bounds the camera fits to.
                    bounds.include(latLng);
                }
            }

            // Animates the camera so every drawn marker fits, with 300 pixels of padding.
            amapMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 300));

            if (startmap) {
                startmap = false;
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (amapView != null) {
            amapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (amapView != null) {
            amapView.onDestroy();
        }
        // The timer is cancelled and nulled when the screen is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    //刷新 dataset更新
    private void update(String name, String pas) {

        // Config.logTime is shared with sendaddress, so any request started within the last 200 ms
        // blocks this one. Example: tapping a marker and then pressing refresh 100 ms later makes
        // the refresh return without doing anything.
        if (System.currentTimeMillis() - Config.logTime < 200) {
            return;
        }
        Config.logTime = System.currentTimeMillis();

        String url = "";

        // Mode 0 and any unknown mode use the account list endpoint. Mode 1 uses the IMEI
        // endpoint, but only for a 15-character name; otherwise url stays empty and the failure
        // toast below is shown.
        int loginMode = preferenceUtil.getInt(Config.ZX_LOGIN_MODE);
        if (loginMode == 0) {
            url = Config.SERVER_URL + "api_mlist.php?login=" + name + "&pw=" + pas + "&exp=1&tm=" + MapUtil.getzone(DeviceAmapLocationActivity.this);
        } else if (loginMode == 1) {

            if (name.length() == 15) {
                url = Config.SERVER_URL + "api_ilist.php?imei=" + name + "&pw=" + pas + "&exp=1&tm=" + MapUtil.getzone(DeviceAmapLocationActivity.this);
            }
        } else {
            url = Config.SERVER_URL + "api_mlist.php?login=" + name + "&pw=" + pas + "&exp=1&tm=" + MapUtil.getzone(DeviceAmapLocationActivity.this);
        }

        if (!url.equals("")) {
            // The refresh button spins until the reply or error handler clears the animation.
            animation = AnimationUtils.loadAnimation(DeviceAmapLocationActivity.this, R.anim.img_animation);
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
            tViewRefresh.startAnimation(animation);

            // keep the password out of the log
            IOUtils.log(this.getApplicationContext(), url.replace("&pw=" + pas, "&pw=***"));
            OkHttpUtils.get().url(url)
                    .addHeader("User-Agent", Config.AGENT)
                    .build()
                    .connTimeOut(Config.TIMEOUT)
                    .readTimeOut(Config.TIMEOUT)
                    .writeTimeOut(Config.TIMEOUT)
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On a network error, IOUtils.ChangeIP is called with this handler's
                            // code, the dialog is dismissed and the spinner stops.
                            IOUtils.ChangeIP(101);
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            tViewRefresh.clearAnimation();
                        }

                        @Override
                        public void onResponse(String ret, int id) {
                            IOUtils.log(getApplicationContext(), ret);
                            // Whole seconds since the request started; a reply that took 3 seconds
                            // or more also triggers ChangeIP.
                            long c_time = (System.currentTimeMillis() - Config.logTime) / 1000;
                            if (c_time >= 3) {
                                IOUtils.ChangeIP(22);
                            }


                            // A reply of exactly 18 characters or one containing "Error" goes to
                            // the else branch, which treats it as a rejected login.
                            if (ret.length() != 18 && !ret.contains("Error")) {
                                try {
                                    String ret1 = "";
                                    JSONArray arr = new JSONArray(ret);
                                    String amapPosition = "";
                                    int count = 0;
                                    // Each element is re-serialized and joined with a comma, and
                                    // the element count is stored in preferences.
                                    for (int i = 0; i < arr.length(); i++) {
                                        JSONObject obj = arr.getJSONObject(i);
                                        String imei = obj.getString("device");
                                        amapPosition += obj.toString() + ",";
                                        count++;
                                    }
                                    preferenceUtil.putInt(Config.ZX_LOCSIZE, count);

                                    // Builds a JSON array string from the collected objects: two
                                    // objects become "[{…},{…}]", and an empty reply array becomes
                                    // "[]".
                                    ret1 = "[";
                                    if (!TextUtils.isEmpty(amapPosition)) {
                                        ret1 += amapPosition.substring(0, amapPosition.length() - 1);
                                    }
                                    ret1 += "]";

                                    preferenceUtil.putString("locate_info", ret1);

                                    // The list is then reparsed from
                                    // MelviDorApplication.currentDeviceInfos, not from ret, after
                                    // initData runs.
                                    MelviDorApplication.initData(MelviDorApplication.currentImei);
                                    try {

                                        String deviceInfos = MelviDorApplication.currentDeviceInfos;
                                        JSONArray aarr = new JSONArray(deviceInfos);
                                        // lis must be cleared because setDate only appends; the
                                        // map is cleared so no stale markers remain.
                                        lis.clear();
                                        amapMap.clear();

                                        setDate(aarr, state);

                                    } catch (JSONException e) {
                                        Toast.makeText(DeviceAmapLocationActivity.this, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                                    } catch (Exception e) {
                                        Toast.makeText(DeviceAmapLocationActivity.this, UIUtils.getString(R.string.fail_to_get_data), Toast.LENGTH_SHORT).show();
                                    }
                                    // Redraws whatever lis now holds, even when the reparse above
                                    // failed.
                                    refreshView();
                                } catch (Exception e) {
                                    Toast.makeText(DeviceAmapLocationActivity.this, UIUtils.getString(R.string.fail_to_get_data), Toast.LENGTH_SHORT).show();
                                }
                                if (mProgressDilog != null) {
                                    mProgressDilog.dissmissProgressDilog();
                                }
                                tViewRefresh.clearAnimation();
                            } else {
                                // Removes the saved password and the login flags, so the next
                                // start does not log in automatically, then opens the login
                                // screen.
                                preferenceUtil.remove("passWord");
                                preferenceUtil.remove(Config.ISLOGIN);
                                preferenceUtil.remove(Config.ISREGU);
                                Intent mainIntent = new Intent(DeviceAmapLocationActivity.this, LoginActivity.class);
                                startActivityWithAnim(mainIntent);
                                finish();
                                return;
                            }
                        }
                    });
        } else {
            Toast.makeText(DeviceAmapLocationActivity.this, UIUtils.getString(R.string.fail_to_get_data), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        // Turns the z-index back into the lis position set by refreshView and shows that device's
        // panels.
        int index = (int) marker.getZIndex();
        selectedIndex = index;
        refreshdeviceInfosView();

        if (index > -1) {
            DeviceInfo entity = lis.get(index);
            // Asks for the address using the device's Baidu coordinates rather than the converted
            // position drawn on the map.
            sendaddress(entity.latitude_baidu, entity.longitude_baidu);
        }

        // Returning false leaves AMap's default marker-click handling in place.
        return false;

    }

    //地址
    private void sendaddress(double baidu_lat, double baidu_lit) {

        // Marks the start of this request so the reply time can be measured, and so an update
        // within 200 ms is skipped.
        Config.logTime = System.currentTimeMillis();
        String url = null;
        try {
            url = Config.host("http://api.map.baidu.com/") + "geocoder/v2/?output=json&location=" + baidu_lat + "," + baidu_lit + "&ak=YOUR_BAIDU_AK";
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (!url.equals("")) {
            IOUtils.log(this.getApplicationContext(), url);
            OkHttpUtils.get().url(url)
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
                            IOUtils.ChangeIP(13);
                        }

                        @Override
                        public void onResponse(String ret, int id) {
                            IOUtils.log(getApplicationContext(), ret);
                            long c_time = (System.currentTimeMillis() - Config.logTime) / 1000;
                            // Here only more than 3 whole seconds triggers ChangeIP, while update
                            // also counts exactly 3.
                            if (c_time > 3) {
                                IOUtils.ChangeIP(14);
                            }
                            if (ret != null) {
                                try {
                                    JSONObject json = new JSONObject(ret);
                                    String status = json.getString("status");
                                    // A status of "0" marks a successful geocode; any other status
                                    // leaves the address line blank, as refreshdeviceInfosView
                                    // left it.
                                    if (status.equals("0")) {
                                        String result = json.getString("result");
                                        JSONObject jsonObject3 = new JSONObject(result);
                                        String formatted_address = jsonObject3.getString("formatted_address");
                                        // An empty address shows the no-data text instead of an
                                        // empty "Address" label.
                                        if (TextUtils.isEmpty(formatted_address)) {
                                            car_info2.setText(UIUtils.getString(R.string.nodata));
                                        } else {
                                            car_info2.setText(UIUtils.getString(R.string.address) + " " + formatted_address);
                                        }
                                    }
                                } catch (JSONException e) {
                                    Toast.makeText(DeviceAmapLocationActivity.this, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                                    // A malformed reply shows a toast and returns before the
                                    // dialog is dismissed.
                                    return;
                                }
                            }
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                        }
                    });

        }
    }

    @Override
    public void onBackPressed() {
        // Behaves like the on-screen back button: it opens the device list and finishes this
        // screen.
        Intent intent = new Intent(DeviceAmapLocationActivity.this, DeviceListActivity.class);
        startActivityWithAnim(intent);
        finish();
    }
}
