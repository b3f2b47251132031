/*
 * Plays back one day's track of MelviDorApplication.currentDevice on an AMap. getData takes the
 * day from tVsdate, and read_data fetches api_route. DelData thins the fixes into points and sends
 * the dropped ids to DelDate. orbitdata filters points into pbInfoList by the lbs switch, and
 * DrawAmap draws pins and the line. playTimer steps index through pbInfoList on handler, moving
 * carMarker and adding to totalDistance. STATE, index and START are shared by the play button, the
 * route bar and pin taps, and stop() resets them. initCal fills Config.ALLROUTER and opens
 * CalActivity, and onResume then loads the day picked there.
 */
package com.melvidor.gps365.menuact;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.R;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.bean.PlaybackDeviceInfo;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.AMapHelper;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.DateUtil;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.widget.MProgressDilog;
import com.melvidor.gps365.widget.SeekBarHint;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

/**
 * 行车轨迹查询 (高德地图): the AMap screen of OrbitActivity and OrbitGGActivity. It loads the
 * "google" coordinates of a day's fixes, drops the redundant ones (and deletes them on the server),
 * draws the route and plays it back on the seek bar.
 */
public class OrbitAmapActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener,
        AMap.OnMarkerClickListener {
    /**
     * Read once in onCreate. When it is null, onCreate returns before any view is found, which is
     * why onResume checks tVsdate.
     */
    private DeviceInfo device;
    private MapView amapView;
    private AMap aMap;
    /**
     * Exists only during playback. DrawAmap sets it to null and the last step removes it.
     */
    private Marker carMarker;
    /**
     * Pins of the drawn route; the position of a pin is the pbInfoList index it stands for.
     */
    private List<Marker> pins = new ArrayList<>();
    private TextView tvvTitle, tVsdate, tv_play, tv_Route, tVLBS, tVLINE, tViewLine1, tViewLine2, tViewBaise;
    private LinearLayout layoutCarInfo;
    private SeekBarHint sbh_progress, spp_progress;

    /**
     * The fixes kept by DelData, and the ones shown after the LBS filter (seek progress indexes it).
     */
    private List<PlaybackDeviceInfo> points = new ArrayList<>();
    /**
     * Points that passed the lbs filter. pointCount, pins and the route bar all index this list.
     */
    private List<PlaybackDeviceInfo> pbInfoList = new ArrayList<>();
    /**
     * Always pbInfoList.size() after orbitdata. read_data and a failed parse set it to 0, which
     * blocks play.
     */
    private int pointCount = 0;
    private int STATE = 0; // 0启动状态 、1播放状态、 2 暂停
    /**
     * The pbInfoList position that the next playTimer step shows.
     */
    private int index = 0;
    /**
     * True when the next step should start a new distance and start time instead of adding a leg.
     */
    private boolean START = true;
    /**
     * speedType * speedTypetime is the step period in ms.
     */
    private int speedType = 50;
    /**
     * Set from pointCount when play starts. For example, 600 points give 5, and with speedType 50
     * that is 250 ms per step.
     */
    private int speedTypetime = 10;
    private int showType = 3;// [1:点 3:线点]
    /**
     * lbs true shows every source. drawlinefrist true draws the whole route at once, and false
     * draws it while playing. mdata becomes true once the calendar's day list has been fetched.
     */
    private boolean lbs = true, drawlinefrist = true, isNormalMapType = true, mdata = false;
    /**
     * 99999 means no stop pins, because pinOf only checks values below it. Other values are in
     * minutes.
     */
    private int stopTime = 99999;// 停留时间间隔
    /**
     * Sum of MapUtil.getDistance, which the code uses as km (DelData multiplies it by 1000 to get
     * metres).
     */
    private double totalDistance = 0;// 总距离
    private String recordStartTime = null;
    private String recordEndTime = null;
    /**
     * The range and device of the last successful load. getData reuses points when all three
     * match.
     */
    private String lastst = "", lastet = "", lastimei = "";
    /**
     * Created with the activity's Looper, so playTimer runs on the UI thread and may touch the map
     * and views.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.orbitamap);
        amapView = (MapView) findViewById(R.id.amapView);
        // The MapView needs its lifecycle forwarded: onCreate here, then onResume, onPause and
        // onDestroy below.
        amapView.onCreate(savedInstanceState);
        device = MelviDorApplication.currentDevice;
        if (device == null) {
            return;
        }
        MelviDorApplication.demo = device.imei.equals("200000000000001");
        tvvTitle = (TextView) findViewById(R.id.tvvTitle);
        tvvTitle.setText(device.name);
        // A negative stop shows the expiry and renew message and closes the screen before any map
        // setup.
        if (device.stop < 0) {
            Toast.makeText(this, device.name + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp + "\n" + UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mProgressDilog = new MProgressDilog(this);
        aMap = amapView.getMap();
        AMapHelper.setAMapLang(aMap);
        aMap.setOnMarkerClickListener(this);

        tViewLine1 = (TextView) findViewById(R.id.tViewLine1);
        tViewLine2 = (TextView) findViewById(R.id.tViewLine2);
        layoutCarInfo = (LinearLayout) findViewById(R.id.layoutCarInfo);
        // The info box starts hidden, with a transparent background.
        hideCarInfo();
        sbh_progress = (SeekBarHint) findViewById(R.id.sbh_progress);
        sbh_progress.setOnSeekBarChangeListener(this);
        spp_progress = (SeekBarHint) findViewById(R.id.spp_progress);
        spp_progress.setOnSeekBarChangeListener(this);

        // The day of the last fix, else today.
        String ss;
        try {
            // The date part of the first comma field of device.gps after DateUtil.transform. A
            // null or short value falls back to today.
            ss = DateUtil.transform(device.gps.split(",")[0]).substring(0, 10);
        } catch (Exception ex) {
            ss = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        }
        tVsdate = (TextView) findViewById(R.id.tVsdate);
        tVsdate.setText(ss);
        // Tells CalActivity which month to open.
        Config.SELDATE = ss;
        tVsdate.setOnClickListener(onClickListener);
        findViewById(R.id.tvcalendar).setOnClickListener(onClickListener);
        findViewById(R.id.tVal).setOnClickListener(onClickListener);
        findViewById(R.id.tVar).setOnClickListener(onClickListener);
        findViewById(R.id.tv_stop).setOnClickListener(onClickListener);
        findViewById(R.id.tVstop).setOnClickListener(onClickListener);
        tv_play = (TextView) findViewById(R.id.tv_play);
        tv_play.setOnClickListener(onClickListener);
        tv_Route = (TextView) findViewById(R.id.tv_Route);
        tv_Route.setOnClickListener(onClickListener);
        tVLBS = (TextView) findViewById(R.id.tVLBS);
        tVLBS.setOnClickListener(onClickListener);
        tVLINE = (TextView) findViewById(R.id.tVLINE);
        tVLINE.setOnClickListener(onClickListener);
        tViewBaise = (TextView) findViewById(R.id.tViewBaise);
        tViewBaise.setOnClickListener(onClickListener);
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        amapView.onResume();
        // The day picked in CalActivity, used once.
        if (Config.ROUTERDATE.length() == 10 && tVsdate != null) {
            tVsdate.setText(Config.ROUTERDATE);
            Config.SELDATE = Config.ROUTERDATE;
            Config.ROUTERDATE = "";
            getData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        amapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending step so playTimer does not run against a destroyed map.
        handler.removeCallbacks(playTimer);
        amapView.onDestroy();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tVsdate:
                case R.id.tvcalendar:// 日历
                    // Playback stops before the calendar opens, so it does not keep running behind
                    // it.
                    stop();
                    initCal();
                    break;
                case R.id.tVal:// 向前
                case R.id.tVar:// 向后
                    stop();
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                        Calendar calendar = Calendar.getInstance();
                        // Calendar.add handles month and year rollover. For example, stepping back
                        // from the 1st of March lands on the last day of February.
                        calendar.setTime(sdf.parse(tVsdate.getText().toString().substring(0, 10)));
                        calendar.add(Calendar.DATE, v.getId() == R.id.tVal ? -1 : 1);
                        tVsdate.setText(sdf.format(calendar.getTime()));
                        getData();
                    } catch (Exception ex) {
                    }
                    break;
                case R.id.tv_play:
                    if (pointCount < 2) {
                        Toast.makeText(mContext, UIUtils.getString(R.string.gps_err) + "....", Toast.LENGTH_SHORT).show();
                    } else if (STATE == 1) {// 暂停
                        handler.removeCallbacks(playTimer);
                        tv_play.setBackgroundResource(R.drawable.loc_play);
                        STATE = 2;
                    } else {
                        // From the start when stopped or at the end of the bar, else from the paused point.
                        if (STATE == 0 || sbh_progress.getProgress() == sbh_progress.getMax()) {
                            index = 0;
                            sbh_progress.setProgress(0);
                            // DrawAmap clears the map, so legs drawn during an earlier run
                            // disappear before the new run starts.
                            DrawAmap();
                            START = true;
                        }
                        tv_play.setBackgroundResource(R.drawable.btn_pause);
                        // Longer routes get shorter periods. For example, 1500 points give 3,
                        // which is 150 ms per step at speedType 50.
                        if (pointCount > 2000) {
                            speedTypetime = 1;
                        } else if (pointCount > 1000) {
                            speedTypetime = 3;
                        } else if (pointCount > 500) {
                            speedTypetime = 5;
                        } else if (pointCount > 100) {
                            speedTypetime = 8;
                        } else {
                            speedTypetime = 10;
                        }
                        STATE = 1;
                        // post runs the first step at once, and each later step schedules the
                        // next.
                        handler.post(playTimer);
                    }
                    break;
                case R.id.tv_stop:
                    stop();
                    break;
                case R.id.tv_Route:// 整条线路 / 边播边画
                    // The toggle is ignored when there is no route to redraw.
                    if (pointCount > 1) {
                        drawlinefrist = !drawlinefrist;
                        tv_Route.setBackgroundResource(drawlinefrist ? R.drawable.loc_route_on : R.drawable.loc_route_off);
                        DrawAmap();
                    }
                    break;
                case R.id.tVLBS:// 只看GPS点
                    lbs = !lbs;
                    tVLBS.setBackgroundResource(lbs ? R.drawable.loc_on : R.drawable.loc_off);
                    // orbitdata stops playback and rebuilds from points already loaded, with no
                    // new request.
                    orbitdata();
                    break;
                case R.id.tVLINE:// 线点 / 点
                    showType = showType == 3 ? 1 : 3;
                    tVLINE.setBackgroundResource(showType == 3 ? R.drawable.loc_on : R.drawable.loc_off);
                    DrawAmap();
                    break;
                case R.id.tVstop:// 停留标记
                    // The index of the choice picks the minutes, and 99999 means none.
                    final int[] mins = {99999, 10, 30, 60};
                    new AlertDialog.Builder(mContext)
                            .setTitle(UIUtils.getString(R.string.stop_remark))
                            .setSingleChoiceItems(new String[]{UIUtils.getString(R.string.none),
                                    "10" + UIUtils.getString(R.string.mins),
                                    "30" + UIUtils.getString(R.string.mins),
                                    "60" + UIUtils.getString(R.string.mins)}, -1, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    stopTime = mins[which];
                                    // Redraws so the stop pins follow the new threshold.
                                    DrawAmap();
                                    dialog.cancel();
                                }
                            }).show();
                    break;
                case R.id.tViewBaise:// 卫星图
                    isNormalMapType = !isNormalMapType;
                    aMap.setMapType(isNormalMapType ? AMap.MAP_TYPE_NORMAL : AMap.MAP_TYPE_SATELLITE);
                    tViewBaise.setBackgroundResource(isNormalMapType ? R.drawable.loc_map : R.drawable.loc_map_p);
                    break;
            }
        }
    };

    private void stop() {
        // Resets playback to the first point. The map and the drawn route stay as they are.
        handler.removeCallbacks(playTimer);
        tv_play.setBackgroundResource(R.drawable.loc_play);
        STATE = 0;
        index = 0;
        sbh_progress.setProgress(0);
        hideCarInfo();
    }

    private void hideCarInfo() {
        tViewLine1.setVisibility(View.GONE);
        tViewLine2.setVisibility(View.GONE);
        layoutCarInfo.getBackground().setAlpha(0);
    }

    /**
     * Loads the day shown in tVsdate, 00:00:00 to 23:59:00; the last range of this device is
     * redrawn from memory.
     */
    private void getData() {
        stop();
        String day = tVsdate.getText().toString().substring(0, 10);
        String sd = day + " 00:00:00";
        String ed = day + " 23:59:00";
        // The same day and device with more than one kept fix reuse points. Otherwise the day is
        // fetched again. read_data sets the last* fields only after a successful answer.
        if (lastst.equals(sd) && lastet.equals(ed) && lastimei.equals(device.imei) && points.size() > 1) {
            orbitdata();
        } else {
            read_data(sd, ed);
        }
    }

    // 读取轨迹数据
    private void read_data(final String sd, final String ed) {
        mProgressDilog.showProgressDilog(null);
        // Old state is cleared before the request, so on error the screen stays empty rather than
        // showing the previous day.
        pointCount = 0;
        points.clear();
        pbInfoList.clear();
        aMap.clear();
        tvvTitle.setText(device.name);
        String url = null;
        try {
            // The local day bounds are converted by DateUtil.zone2UTC and URL-encoded, and tm
            // carries MapUtil.getzone.
            url = Config.SERVER_URL + "api_route.php?imei=" + device.imei + "&sd=" + URLEncoder.encode(DateUtil.zone2UTC(sd), "UTF-8") + "&ed=" + URLEncoder.encode(DateUtil.zone2UTC(ed), "UTF-8") + "&tm=" + MapUtil.getzone(this);
        } catch (Exception ex) {
        }
        // The arrows change only tVsdate. For a fetched day, this is where SELDATE follows them.
        Config.SELDATE = sd.substring(0, 10);
        // Used to time the request. IOUtils.ChangeIP gets 14 when the answer took more than 3
        // seconds, and 22 on error.
        Config.logTime = System.currentTimeMillis();
        IOUtils.log(getApplicationContext(), url);
        OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT).build()
                .connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {
            @Override
            public void onError(Call arg0, Exception arg1, int arg2) {
                mProgressDilog.dissmissProgressDilog();
                IOUtils.ChangeIP(22);
                Toast.makeText(mContext, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String arg0, int arg1) {
                IOUtils.log(getApplicationContext(), arg0);
                mProgressDilog.dissmissProgressDilog();
                if ((System.currentTimeMillis() - Config.logTime) / 1000L > 3L)
                    IOUtils.ChangeIP(14);
                // Answers of length 18 or containing "Err" are dropped with no message.
                if (arg0.length() == 18 || arg0.contains("Err")) {
                    return;
                }
                // A body containing "source" is treated as a fix list, and its range is recorded
                // so getData can reuse it.
                if (arg0.indexOf("source") > -1) {
                    lastst = sd;
                    lastet = ed;
                    lastimei = device.imei;
                    DelData(arg0);
                } else {
                    Toast.makeText(mContext, UIUtils.getString(R.string.gps_err) + "...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Keeps the fixes worth showing and queues the ids of the others for api_delroute, by the rules
     * of OrbitActivity.DelData: with more than 3 fixes, a fix between the first and the last is
     * dropped when it repeats the time of the last kept fix (the anchor) or lies within 1 m of it,
     * or, within 20 m of it (and 20 days), when it is slower than 10 unless it is a GPS fix after a
     * non-GPS anchor (then the anchor's id is queued instead), and a fix of another source after an
     * LBS (2) anchor queues the anchor. Id "0" is never queued and the queue stops near 10000
     * characters.
     */
    private void DelData(String data) {
        try {
            JSONArray rs = new JSONArray(data);
            int length = rs.length();
            points.clear();
            // With zero or one fix, points stays empty and nothing is drawn.
            if (length <= 1) {
                Toast.makeText(mContext, UIUtils.getString(R.string.gps_err) + "....", Toast.LENGTH_SHORT).show();
                return;
            }
            PlaybackDeviceInfo anchor = null;
            String anchorSource = "", st1 = "0", pk = "";
            for (int i = 0; i < length; i++) {
                JSONObject json = rs.getJSONObject(i);
                PlaybackDeviceInfo info = new PlaybackDeviceInfo(json);
                String id = json.has("num") ? json.getString("num") : "";
                boolean drop = false;
                // The first and last fixes are always kept, and with 3 or fewer fixes every fix is
                // kept. anchor is set here because fix 0 is never dropped.
                if (i > 0 && i < length - 1 && length > 3) {
                    // getDistance multiplied by 1000 gives metres.
                    double distance = MapUtil.getDistance(anchor.lat_google, anchor.lng_google, info.lat_google, info.lng_google) * 1000;
                    // The gap is in minutes, so 28800 is 20 days. A bad time throws and ends the
                    // parse in the catch below.
                    long s = getDateMin(anchor.UpDateTime, info.UpDateTime);
                    if (anchor.UpDateTime.equals(info.UpDateTime) || (s <= 28800 && distance < 1)) {
                        drop = true;
                    } else if (s <= 28800 && distance <= 20) {
                        // st1 is the anchor's id, and the anchor stays in points. While the anchor
                        // is fix 0, st1 is still "0", which is where a leading "0;" comes from.
                        if ((anchorSource.equals("2") && info.source != 2) || (info.spd < 10 && !anchorSource.equals("1") && info.source == 1)) {
                            pk = pk + st1 + ";";
                        } else if (info.spd < 10) {
                            drop = true;
                        }
                    }
                }
                // A drop is applied only while pk is under 10000 characters and the id is not "0".
                // Otherwise the fix is kept and becomes the new anchor.
                if (drop && pk.length() < 10000 && !id.equals("0")) {
                    pk = pk + id + ";";
                } else {
                    // anchorSource and st1 are left at "" and "0" for fix 0, so neither source
                    // rule treats the first fix as GPS or LBS.
                    if (i > 0) {
                        anchorSource = String.valueOf(info.source);
                        st1 = id;
                    }
                    anchor = info;
                    points.add(info);
                }
            }
            // Removes the leading "0;" that fix 0 can add. A length over 2 means at least one id
            // is queued.
            if (pk.length() > 2) {
                if (pk.startsWith("0;"))
                    pk = pk.substring(2);
                DelDate(pk);
            }
            // Draws even when nothing was dropped.
            orbitdata();
        } catch (Exception e) {
            // On any parse failure, play is blocked and lastst is cleared so the next getData
            // fetches again.
            pointCount = 0;
            sbh_progress.setMax(0);
            lastst = "";
        }
    }

    /**
     * 删除过滤掉的轨迹点, ids as "15;16;".
     */
    private void DelDate(String del) {
        // The server's answer is only logged and errors are ignored. points already excludes these
        // fixes either way.
        String url = Config.SERVER_URL + "api_delroute.php?imei=" + device.imei + "&del=" + del + "&tm=" + MapUtil.getzone(this);
        IOUtils.log(this, "amap del rou" + url);
        OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT).build()
                .connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {
            @Override
            public void onError(Call arg0, Exception arg1, int arg2) {
            }

            @Override
            public void onResponse(String arg0, int arg1) {
                IOUtils.log(getApplicationContext(), arg0);
            }
        });
    }

    /**
     * Rebuilds pbInfoList from points (only GPS fixes when lbs is off) and draws it.
     */
    private void orbitdata() {
        // Stops first so index and the bar stay inside the new list.
        stop();
        pbInfoList.clear();
        for (PlaybackDeviceInfo info : points) {
            // Source 1 is GPS, as the pin icons in pinOf show. With lbs off, only those fixes
            // remain.
            if (lbs || info.source == 1) {
                pbInfoList.add(info);
            }
        }
        pointCount = pbInfoList.size();
        tvvTitle.setText(pointCount > 0 ? device.name + "  (" + pointCount + ")" : device.name);
        if (pointCount > 1) {
            // A maximum of pointCount - 1 makes the bar's progress equal to the pbInfoList index.
            sbh_progress.setMax(pointCount - 1);
            DrawAmap();
        } else {
            // With fewer than 2 points, the old route is cleared from the map.
            aMap.clear();
            Toast.makeText(mContext, UIUtils.getString(R.string.gps_err) + ".", Toast.LENGTH_SHORT).show();
        }
    }

    private LatLng latLng(PlaybackDeviceInfo info) {
        return new LatLng(info.lat_google, info.lng_google);
    }

    /**
     * 地图画线: the whole route with its pins, or (route off) only the start and end, and fits the
     * camera to all points.
     */
    private void DrawAmap() {
        aMap.clear();
        // clear removed every marker, so the old references are dropped too.
        carMarker = null;
        pins.clear();
        if (pointCount < 2) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        PolylineOptions line = new PolylineOptions().width(13).color(0xFF00FF00);
        // pins gets exactly one entry per point, null when there is no pin. That keeps
        // pins.indexOf(marker) equal to the pbInfoList index that onMarkerClick uses.
        for (int i = 0; i < pointCount; i++) {
            PlaybackDeviceInfo info = pbInfoList.get(i);
            builder.include(latLng(info));
            line.add(latLng(info));
            int icon = 0;
            if (i == 0) {
                icon = R.drawable.icon_st;
            } else if (i == pointCount - 1) {
                icon = R.drawable.icon_en;
            } else if (drawlinefrist) {
                // With the whole route off, icon stays 0 between the ends, so only the start and
                // end pins appear.
                icon = pinOf(pbInfoList.get(i - 1), info);
            }
            pins.add(icon == 0 ? null : aMap.addMarker(new MarkerOptions().position(latLng(info))
                    .icon(BitmapDescriptorFactory.fromResource(icon)).zIndex(-100)));
        }
        // The full line is drawn only in whole-route mode with line-points. In the other mode,
        // playTimer adds legs as it reaches them.
        if (drawlinefrist && showType == 3) {
            aMap.addPolyline(line);
        }
        // Fits all points with 50 px padding. The builder always has at least two points here.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }

    /**
     * The pin of a point: a stop when at least stopTime minutes passed since the previous one, else
     * (points mode) its source; 0 for none.
     */
    private int pinOf(PlaybackDeviceInfo prev, PlaybackDeviceInfo info) {
        try {
            // Compares the absolute gap in minutes. For example, with stopTime 30, a 45-minute gap
            // gives a stop pin. A bad time falls through to the source pin.
            if (stopTime < 99999 && Math.abs(getDateMin(prev.UpDateTime, info.UpDateTime)) >= stopTime) {
                return R.drawable.icon_stop;
            }
        } catch (Exception ex) {
        }
        // In line-points mode, only stops get a pin between the ends.
        if (showType != 1) {
            return 0;
        }
        // 1 gives a GPS pin, 2 gives an LBS pin, and any other source gives a wifi pin.
        return info.source == 1 ? R.drawable.ic_pin_gps : info.source == 2 ? R.drawable.ic_pin_lbs : R.drawable.ic_pin_wifi;
    }

    /**
     * One playback step: moves the car to pbInfoList[index], adds the leg from the previous point
     * to the distance (the first step of a run starts it at 0) and shows speed, distance and time.
     * After the last point the finish dialog sums up the run.
     */
    private Runnable playTimer = new Runnable() {
        public void run() {
            PlaybackDeviceInfo info = pbInfoList.get(index);
            sbh_progress.setProgress(index);
            // The first step of a run adds no leg, so the distance counts from this point.
            if (START) {
                START = false;
                totalDistance = 0;
                recordStartTime = info.UpDateTime;
            } else if (index > 0) {
                PlaybackDeviceInfo prev = pbInfoList.get(index - 1);
                totalDistance += MapUtil.getDistance(prev.lat_google, prev.lng_google, info.lat_google, info.lng_google);
                // In draw-while-playing mode, each leg is drawn when it is reached.
                if (!drawlinefrist && showType == 3) {
                    aMap.addPolyline(new PolylineOptions().width(6).color(0xFF00FF00).add(latLng(prev), latLng(info)));
                }
            }
            recordEndTime = info.UpDateTime;
            if (carMarker != null) {
                // Only one car marker is on the map at a time.
                carMarker.remove();
            }
            carMarker = aMap.addMarker(new MarkerOptions().position(latLng(info)).icon(carIcon()).zIndex(1000));
            aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng(info)));
            showCarInfo(info);
            // At the last point, play ends with STATE 0, so the next play starts from the
            // beginning.
            if (index + 1 >= pointCount) {
                STATE = 0;
                tv_play.setBackgroundResource(R.drawable.loc_play);
                carMarker.remove();
                carMarker = null;
                String m = UIUtils.getString(R.string.start_time) + ":" + recordStartTime;
                m = m + "\n" + UIUtils.getString(R.string.end_time) + ":" + recordEndTime;
                // Rounded to 3 decimals; for example, 12.34567 becomes 12.346 km.
                m = m + "\n" + UIUtils.getString(R.string.distance) + ":" + Math.round(totalDistance * 1000) / 1000.0 + "km";
                new AlertDialog.Builder(mContext).setTitle(UIUtils.getString(R.string.playback_finish)).setMessage(m)
                        .setCancelable(false).setPositiveButton(UIUtils.getString(R.string.submit), null).show();
                return;
            }
            index += 1;
            // The delay is read on every step, so a speed-bar change applies to the next step.
            handler.postDelayed(this, speedType * speedTypetime);
        }
    };

    private void showCarInfo(PlaybackDeviceInfo info) {
        String msg;
        // GPS fixes show speed. Other sources show a status label instead. In both cases the
        // distance is rounded to 2 decimals.
        if (info.source == 1)
            msg = UIUtils.getString(R.string.speed) + "：" + info.spd + UIUtils.getString(R.string.km) + " " + getDirection(info.deg) + " "
                    + UIUtils.getString(R.string.distance) + ":" + Math.round(totalDistance * 100) / 100.0 + UIUtils.getString(R.string.km);
        else
            msg = UIUtils.getString(R.string.status) + "：" + getDirection(info.deg) + " " + UIUtils.getString(R.string.distance) + ": " + Math.round(totalDistance * 100) / 100.0 + UIUtils.getString(R.string.km);
        tViewLine1.setText(msg);
        tViewLine2.setText(UIUtils.getString(R.string.time) + "：" + info.UpDateTime);
        tViewLine1.setVisibility(View.VISIBLE);
        tViewLine2.setVisibility(View.VISIBLE);
        // Alpha 180 makes the box background visible, and hideCarInfo sets it back to 0.
        layoutCarInfo.getBackground().setAlpha(180);
    }

    private BitmapDescriptor carIcon() {
        // Looks up the drawable "m<marker>_amap" by name and falls back to m11_amap when none
        // exists.
        int id = getResources().getIdentifier("m" + device.marker + "_amap", "drawable", getPackageName());
        return BitmapDescriptorFactory.fromResource(id != 0 ? id : R.drawable.m11_amap);
    }

    /**
     * Minutes from s1 to s2 ("yyyy-MM-dd HH:mm:ss"), truncated toward zero.
     */
    private long getDateMin(String s1, String s2) throws ParseException {
        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // Integer division truncates toward zero, so 119 s gives 1. The result is negative when s2
        // is earlier, and a bad format throws ParseException.
        return (sfd.parse(s2).getTime() - sfd.parse(s1).getTime()) / (60 * 1000);
    }

    /**
     * 调用日历: the days with data are fetched once (api_routedate) into Config.ALLROUTER.
     */
    private void initCal() {
        // After one successful fetch, Config.ALLROUTER is reused without another request.
        if (mdata) {
            startActivityWithAnim(new Intent(mContext, CalActivity.class));
            return;
        }
        mProgressDilog.showProgressDilog(null);
        // Today's local bounds are converted by DateUtil.zone2UTC, and the encoded text after its
        // first 10 characters is sent.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        String sd = DateUtil.zone2UTC(date + " 00:00:00");
        String ed = DateUtil.zone2UTC(date + " 23:59:59");
        try {
            sd = URLEncoder.encode(sd, "UTF-8").substring(10).trim();
            ed = URLEncoder.encode(ed, "UTF-8").substring(10).trim();
        } catch (Exception ex) {
        }
        String url = Config.SERVER_URL + "api_routedate.php?imei=" + device.imei + "&ds=31&st=" + sd + "&et=" + ed + "&tm=" + MapUtil.getzone(this);
        IOUtils.log(this, "read_mdata " + url);
        OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT).build()
                .connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {
            @Override
            public void onError(Call arg0, Exception arg1, int arg2) {
                mProgressDilog.dissmissProgressDilog();
                IOUtils.ChangeIP(22);
                // On error the calendar still opens with whatever ALLROUTER holds. mdata stays
                // false, so the next open tries again.
                startActivityWithAnim(new Intent(mContext, CalActivity.class));
            }

            @Override
            public void onResponse(String arg0, int arg1) {
                mProgressDilog.dissmissProgressDilog();
                // A dropped answer does not open the calendar.
                if (arg0.length() == 18 || arg0.contains("Err")) {
                    return;
                }
                mdata = true;
                // An answer without "d", or of 10 characters or fewer, becomes "", so CalActivity
                // marks nothing and shows nodata.
                Config.ALLROUTER = arg0.indexOf("d") > -1 && arg0.length() > 10 ? arg0 : "";
                startActivityWithAnim(new Intent(mContext, CalActivity.class));
            }
        });
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers that are not pins, such as the car, give -1.
        int i = pins.indexOf(marker);
        // Ignored while playing. Otherwise it jumps to the pin and pauses, and the next play
        // continues from here with a new distance.
        if (i > -1 && STATE != 1) {
            sbh_progress.setProgress(i);
            index = i;
            STATE = 2;
            START = true;
            showCarInfo(pbInfoList.get(i));
        }
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Dragging the route bar pauses at the chosen point; the speed bar sets the step factor
     * (100 - progress, 1 at the right end, 100 at the left), which the next step already uses.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.sbh_progress) {
            handler.removeCallbacks(playTimer);
            tv_play.setBackgroundResource(R.drawable.loc_play);
            if (pointCount > 1) {
                STATE = 2;
                // The bar's progress is the pbInfoList index, because its maximum is pointCount -
                // 1.
                index = sbh_progress.getProgress();
                START = true;
                showCarInfo(pbInfoList.get(index));
            } else {
                // With no route, the bar snaps back to 0.
                sbh_progress.setProgress(0);
            }
        } else {
            // For example, progress 30 gives a factor of 70, which is 700 ms per step with
            // speedTypetime 10. The factor is kept between 1 and 100.
            speedType = 100 - spp_progress.getProgress();
            if (spp_progress.getProgress() >= 100) {
                speedType = 1;
            } else if (speedType > 100) {
                speedType = 100;
            }
        }
    }
}
