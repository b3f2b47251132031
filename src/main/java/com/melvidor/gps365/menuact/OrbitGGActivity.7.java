package com.melvidor.gps365.menuact;

import static com.baidu.mapapi.map.BitmapDescriptorFactory.fromBitmap;
import static com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.melvidor.gps365.R;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.bean.PlaybackDeviceInfo;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.DrawableUtil;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.widget.SeekBarHint;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Plays back a stored track on the Baidu map. Each timer tick moves the car marker one point along
 * pbInfoList, draws the segment from the previous point and updates the info text.
 */
public class OrbitGGActivity extends BaseActivity implements GoogleMap.OnMapLoadedCallback,
        SeekBar.OnSeekBarChangeListener, OnMapReadyCallback
{
    PlaybackDeviceInfo aPlaybackDeviceInfo;
    PlaybackDeviceInfo bPlaybackDeviceInfo;
    SeekBarHint sbh_progress;
    //跳转 行驶
    private TextView tv_play;
    /**
     * Upper bound for index during playback. Once index + 1 reaches it, the tick takes the
     * end-of-track branch.
     */
    private int ntt = 0;
    private int playtime = 1;
    private boolean drawlinefrist = false;
    private int showType = 3;
    /**
     * Timer period in ms is speedType * speedTypetime, so the 50 here is the base step that
     * BaiduPlay multiplies.
     */
    private int speedType = 50;
    private int speedTypetime = 3;
    List<BitmapDescriptor> textureList = new ArrayList();
    private Polyline dpolyline1 = null;

    private Context mContext = null;
    private Marker locBmarker = null;
    private int STATE = 0;//0==停止 1==播放中
    /**
     * 99999 means stop detection is off. Any smaller value is the gap in minutes between two
     * points that earns a stop icon.
     */
    private int stopTime = 99999;//分钟
    /**
     * Overspeed styling applies only when speed_limit > 0 and a point's spd is at or above it.
     */
    int speed_limit = 999;
    /**
     * Position in pbInfoList of the point the next tick will show. It advances only at the end of
     * a tick that completes without an exception.
     */
    private int index = 0;//轨迹播出
    Timer timer = null;
    private double totalDistance = 0;
    private String recordStartTime = null, recordEndTime = null;
    private List<PlaybackDeviceInfo> pbInfoList = new ArrayList<PlaybackDeviceInfo>();
    private MapView map;
    private DeviceInfo device;

    List<PlaybackDeviceInfo> points = null;
    Marker marker;
    private LinearLayout layoutCarInfo;
    private BaiduMap mBaiduMap;
    TextView tViewLine1,tViewLine2;

    /**
     * Starts a timer that plays points from the current index. Longer tracks get a shorter period:
     * 1500 points gives speedTypetime 3 and a 150 ms tick, about 225 s in total, while 80 points
     * give 10 and 500 ms.
     */
    private void BaiduPlay() {
        // the more points, the shorter the timer period
        if (ntt > 2000) {
            speedTypetime = 1;
        } else if (ntt > 1000) {
            speedTypetime = 3;
        } else if (ntt > 500) {
            speedTypetime = 5;
        } else if (ntt > 100) {
            speedTypetime = 8;
        } else {
            speedTypetime = 10;
        }
        try {
            // A one-element array, so the anonymous task can clear the flag. The first tick of
            // every run restarts distance and start time, even when playback resumes from a later
            // index.
            final Boolean[] START = {true};
            aPlaybackDeviceInfo = null;
            bPlaybackDeviceInfo = null;
            tViewLine1.setVisibility(View.VISIBLE);
            tViewLine2.setVisibility(View.VISIBLE);
            layoutCarInfo.getBackground().setAlpha(180);
            // Holds exactly the two endpoints of one segment. It is cleared after every overlay,
            // so each segment is its own polyline.
            final List<com.baidu.mapapi.model.LatLng> tPoint1 = new ArrayList();//临时线数据
            // Texture indexes for the current segment, matched to textureList. It is cleared
            // together with tPoint1.
            final List<Integer> indexList = new ArrayList();
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                synchronized public void run() {
                    try {
                        // Progress is set before drawing, so the bar shows the point this tick is
                        // about to render.
                        sbh_progress.setProgress(index);//设置进度条
                        // Only one moving car marker exists at a time. The previous tick's marker
                        // is removed before a new one is added.
                        if (locBmarker != null) {
                            locBmarker.remove();
                            locBmarker = null;
                        }
                        BitmapDescriptor bitmap11 = null;
                        // Marker values 0 to 10 map to bundled icons. 11 means a per-device image
                        // file, and anything else falls back to m11.
                        if (device.marker == 0) {
                            bitmap11 = fromResource(R.drawable.m0);
                        } else if (device.marker == 1) {
                            bitmap11 = fromResource(R.drawable.m1);
                        } else if (device.marker == 2) {
                            bitmap11 = fromResource(R.drawable.m2);
                        } else if (device.marker == 3) {
                            bitmap11 = fromResource(R.drawable.m3);
                        } else if (device.marker == 4) {
                            bitmap11 = fromResource(R.drawable.m4);
                        } else if (device.marker == 5) {
                            bitmap11 = fromResource(R.drawable.m5);
                        } else if (device.marker == 6) {
                            bitmap11 = fromResource(R.drawable.m6);
                        } else if (device.marker == 7) {
                            bitmap11 = fromResource(R.drawable.m7);
                        } else if (device.marker == 8) {
                            bitmap11 = fromResource(R.drawable.m8);
                        } else if (device.marker == 9) {
                            bitmap11 = fromResource(R.drawable.m9);
                        } else if (device.marker == 10) {
                            bitmap11 = fromResource(R.drawable.m10);
                        } else if (device.marker == 11) {
                            //自定义图标
                            String local = IOUtils.DataLoc(mContext, "chat") + "/" + device.imei + ".ads";
                            try {
                                File file = new File(local);
                                if (file.exists()) {
                                    Bitmap logo = DrawableUtil.getLoacalBitmap(local);
                                    bitmap11 = fromBitmap(logo);
                                } else {
                                    bitmap11 = fromResource(R.drawable.m11);
                                    isNetworkConnected(OrbitGGActivity.this);
                                }
                            } catch (Exception e) {
                                bitmap11 = fromResource(R.drawable.m11);
                            }
                        } else {
                            bitmap11 = fromResource(R.drawable.m11);
                        }
                        // End-of-track branch. It draws the last segment, sends the final texts,
                        // stops the timer and leaves index unchanged.
                        if (index + 1 >= ntt) {//当最后一点时
                            MarkerOptions mMarker1 = null;
                            aPlaybackDeviceInfo = pbInfoList.get(index);//当前坐标

                            recordEndTime = aPlaybackDeviceInfo.UpDateTime;

                            // Reads the point before index, so this branch expects index to be at
                            // least 1.
                            bPlaybackDeviceInfo = pbInfoList.get(index - 1);//上一个坐标
                            totalDistance += MapUtil.getDistance(bPlaybackDeviceInfo.lat_baidu,
                                    bPlaybackDeviceInfo.lng_baidu, aPlaybackDeviceInfo.lat_baidu,
                                    aPlaybackDeviceInfo.lng_baidu);

                            // Segments are drawn only on the first playback and only when the line
                            // was not drawn up front.
                            if (!drawlinefrist && playtime == 1 && index > 0) {
                                if (showType >= 2) {//绘制折线路
                                    com.baidu.mapapi.model.LatLng pt1 = new com.baidu.mapapi.model.LatLng(
                                            bPlaybackDeviceInfo.lat_baidu,
                                            bPlaybackDeviceInfo.lng_baidu);//上一个点
                                    com.baidu.mapapi.model.LatLng pt2 = new com.baidu.mapapi.model.LatLng(
                                            aPlaybackDeviceInfo.lat_baidu,
                                            aPlaybackDeviceInfo.lng_baidu);//当前点
                                    tPoint1.add(pt1);
                                    tPoint1.add(pt2);
                                    PolylineOptions polyline1 = null;
                                    // Every source type gets the same green solid line here,
                                    // unlike the textured line used for earlier segments.
                                    if (aPlaybackDeviceInfo.spd >= speed_limit && speed_limit > 0) {//超速
                                        polyline1 = new PolylineOptions().width(10)
                                                .color(Color.GREEN).points(tPoint1)
                                                .zIndex(-100);
                                    } else if (aPlaybackDeviceInfo.source == 1) {//GPS
                                        polyline1 = new PolylineOptions().width(10)
                                                .color(Color.GREEN).points(tPoint1)
                                                .zIndex(-100);
                                    } else if (aPlaybackDeviceInfo.source == 0 || aPlaybackDeviceInfo.source == 2) {//LBS
                                        polyline1 = new PolylineOptions().width(10)
                                                .color(Color.GREEN).points(tPoint1)
                                                .zIndex(-100);
                                    } else if (aPlaybackDeviceInfo.source == 3) {//WIFI
                                        polyline1 = new PolylineOptions().width(10)
                                                .color(Color.GREEN).points(tPoint1)
                                                .zIndex(-100);
                                    }
                                    dpolyline1 = (Polyline) mBaiduMap.addOverlay(polyline1);
                                    tPoint1.clear();
                                    dpolyline1 = null;
                                }

                            }

                            String speed = "";
                            if (aPlaybackDeviceInfo.source == 1) {
                                speed = UIUtils.getString(R.string.speed) + "：" + aPlaybackDeviceInfo.spd + UIUtils.getString(R.string.km) + " " +
                                        getDirection(aPlaybackDeviceInfo.deg) +" "+ UIUtils.getString(R.string.alt) + ":" + aPlaybackDeviceInfo.alt +" "+UIUtils.getString(R.string.sate) + ":" +aPlaybackDeviceInfo.sate + " "+ UIUtils.getString(R.string.distance) + ":" + (double) (Math.round(totalDistance * 100)) / 100 + UIUtils.getString(R.string.km);
                            } else {
                                speed = UIUtils.getString(R.string.status) + "：" + getDirection(aPlaybackDeviceInfo.deg) +" "+ UIUtils.getString(R.string.distance) + ": " + (double) (Math.round(totalDistance * 100)) / 100 + UIUtils.getString(R.string.km);
                            }
                            String time = UIUtils.getString(R.string.time) + "：" + aPlaybackDeviceInfo.UpDateTime;
                            // Message 1 carries {null, speed, time} for the info panel.
                            String[] dataStr = {null, speed, time};
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = dataStr;
                            handler.sendMessage(msg);

                            Message msg1 = new Message();
                            // Message 6 is sent only once playback reaches the last point.
                            msg1.what = 6;
                            handler.sendMessage(msg1);

                            STATE = 0;
                            try {
                                sbh_progress.setEnabled(true);
                                tv_play.setBackgroundResource(R.drawable.loc_play);
                            } catch (Exception e) {
                            }

                            com.baidu.mapapi.model.LatLng ptEnd = new com.baidu.mapapi.model.LatLng(aPlaybackDeviceInfo.lat_baidu, aPlaybackDeviceInfo.lng_baidu);//结束
                            mMarker1 = new MarkerOptions().position(ptEnd).icon(bitmap11).zIndex(1000);//mMarker1 插标

                            locBmarker = (com.baidu.mapapi.map.Marker) mBaiduMap.addOverlay(mMarker1);//添加结束插标
                            // The descriptor is recycled only after addOverlay has taken it.
                            bitmap11.recycle();
                            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(ptEnd));

                            // Cancelling here ends the run, so this branch executes at most once
                            // per BaiduPlay call.
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            if (locBmarker != null) {
                                locBmarker.remove();
                                locBmarker = null;
                            }
                            tv_play.setVisibility(View.VISIBLE);
                            tv_play.setBackgroundResource(R.drawable.loc_play);
                            return;
                        } else {
                            aPlaybackDeviceInfo = pbInfoList.get(index);//当前点

                            // The first tick of a run only records the start. Distance accumulates
                            // from the second point shown onward.
                            if (index == 0 || START[0]) {
                                recordStartTime = aPlaybackDeviceInfo.UpDateTime;
                                totalDistance = 0;
                                START[0] = false;
                            } else {
                                bPlaybackDeviceInfo = pbInfoList.get(index - 1);//上一个点
                                totalDistance += MapUtil.getDistance(bPlaybackDeviceInfo.lat_baidu,
                                        bPlaybackDeviceInfo.lng_baidu, aPlaybackDeviceInfo.lat_baidu,
                                        aPlaybackDeviceInfo.lng_baidu);
                                recordEndTime = aPlaybackDeviceInfo.UpDateTime;
                            }


                            if (!drawlinefrist && playtime == 1 && index > 0) {
                                if (showType >= 2) {//绘制折线路
                                    com.baidu.mapapi.model.LatLng pt1 = new com.baidu.mapapi.model.LatLng(
                                            bPlaybackDeviceInfo.lat_baidu,
                                            bPlaybackDeviceInfo.lng_baidu);//上一个点
                                    com.baidu.mapapi.model.LatLng pt2 = new com.baidu.mapapi.model.LatLng(
                                            aPlaybackDeviceInfo.lat_baidu,
                                            aPlaybackDeviceInfo.lng_baidu);//当前点
                                    tPoint1.add(pt1);
                                    tPoint1.add(pt2);
                                    // Texture choice: 0 for overspeed, which takes precedence,
                                    // then 1 for GPS, 2 for LBS and 3 for WIFI.
                                    if (showType == 2 || showType == 3) {
                                        if (aPlaybackDeviceInfo.spd >= speed_limit && speed_limit > 0) {//超速
                                            indexList.add(0);
                                        } else if (aPlaybackDeviceInfo.source == 1) {//GPS
                                            indexList.add(1);
                                        } else if (aPlaybackDeviceInfo.source == 2) {//LBS
                                            indexList.add(2);
                                        } else if (aPlaybackDeviceInfo.source == 3) {//WIFI
                                            indexList.add(3);
                                        }
                                    }
                                    PolylineOptions polyline1 = new PolylineOptions().width(20)
                                            .dottedLine(true)
                                            .points(tPoint1)
                                            .customTextureList(textureList)
                                            .textureIndex(indexList).zIndex(-100);
                                    dpolyline1 = (Polyline) mBaiduMap.addOverlay(polyline1);
                                    tPoint1.clear();
                                    indexList.clear();
                                    dpolyline1 = null;
                                }
                                // showType 2 draws only the line. Every other value that reaches
                                // here also places a pin at each point.
                                if (showType != 2) {
                                    BitmapDescriptor bitmap = null;
                                    // The stop check runs only when stopTime is enabled. The
                                    // absolute value makes the result independent of timestamp
                                    // order.
                                    if (stopTime < 99999) {
                                        if (stopTime < 99999 && Math.abs(getDateMin(bPlaybackDeviceInfo.UpDateTime,
                                                aPlaybackDeviceInfo.UpDateTime)) >= stopTime) {//停留时间
                                            bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_stop);
                                        } else if (aPlaybackDeviceInfo.source == 1) {//GPS
                                            bitmap = fromResource(R.drawable.ic_pin_gps);
                                        } else if (aPlaybackDeviceInfo.source == 2) {//LBS
                                            bitmap = fromResource(R.drawable.ic_pin_lbs);
                                        } else {
                                            bitmap = fromResource(R.drawable.ic_pin_wifi);
                                        }
                                    } else {
                                        if (aPlaybackDeviceInfo.source == 1) {//GPS
                                            bitmap = fromResource(R.drawable.ic_pin_gps);
                                        } else if (aPlaybackDeviceInfo.source == 2) {//LBS
                                            bitmap = fromResource(R.drawable.ic_pin_lbs);
                                        } else {
                                            bitmap = fromResource(R.drawable.ic_pin_wifi);
                                        }
                                    }

                                    Bundle bundle = new Bundle();
                                    // The marker carries its position in pbInfoList as "INDEX".
                                    bundle.putInt("INDEX", index);//index
                                    com.baidu.mapapi.model.LatLng ptss = new com.baidu.mapapi.model.LatLng(aPlaybackDeviceInfo.lat_baidu, aPlaybackDeviceInfo.lng_baidu);//当前经纬度
                                    MarkerOptions mMarker = new MarkerOptions().position(ptss).icon(bitmap).extraInfo(bundle)
                                            .zIndex(-100);//mMarker 插标
                                    mBaiduMap.addOverlay(mMarker);//添加插标
                                    bitmap.recycle();
                                }
                            }

                            MarkerOptions mMarker1 = null;
                            String speed = "";
                            if (aPlaybackDeviceInfo.source == 1) {
                                speed = UIUtils.getString(R.string.speed) + "：" + aPlaybackDeviceInfo.spd + UIUtils.getString(R.string.km) + " "+
                                        getDirection(aPlaybackDeviceInfo.deg) +" "+ UIUtils.getString(R.string.alt) + ":" + aPlaybackDeviceInfo.alt +" "+UIUtils.getString(R.string.sate) + ":" + aPlaybackDeviceInfo.sate + " "+ UIUtils.getString(R.string.distance) + ":" + (double) (Math.round(totalDistance * 100)) / 100 + UIUtils.getString(R.string.km);
                            } else {
                                speed = UIUtils.getString(R.string.status) + "：" + getDirection(aPlaybackDeviceInfo.deg) +" "+ UIUtils.getString(R.string.distance) + ": " + (double) (Math.round(totalDistance * 100)) / 100 + UIUtils.getString(R.string.km);
                            }
                            String time = UIUtils.getString(R.string.time) + "：" + aPlaybackDeviceInfo.UpDateTime;
                            String[] dataStr = {null, speed, time};
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = dataStr;
                            handler.sendMessage(msg);

                            Bundle bundle = new Bundle();
                            bundle.putInt("INDEX", index);//index

                            com.baidu.mapapi.model.LatLng pt = new com.baidu.mapapi.model.LatLng(aPlaybackDeviceInfo.lat_baidu, aPlaybackDeviceInfo.lng_baidu);

                            // zIndex 1000 keeps the car above the track lines and pins, which use
                            // -100.
                            mMarker1 = new MarkerOptions().position(pt).icon(bitmap11).extraInfo(bundle).zIndex(1000);//mMarker 插标
                            locBmarker = (com.baidu.mapapi.map.Marker) mBaiduMap.addOverlay(mMarker1);//添加插标
                            bitmap11.recycle();
                            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(pt));
                            STATE = 1;
                            // index moves on only after every draw has succeeded. A tick that
                            // throws is swallowed below, and the same point is tried again on the
                            // next tick.
                            index += 1;
                        }
                    } catch (Exception e) {
                    }
                }
            };
            // The first run is due immediately, and later runs follow every speedType *
            // speedTypetime ms.
            timer.schedule(task, new Date(), speedType * speedTypetime);
            aPlaybackDeviceInfo = null;
            bPlaybackDeviceInfo = null;
        } catch (Exception e) {
        }
    }
}
