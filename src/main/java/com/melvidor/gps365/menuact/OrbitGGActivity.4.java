package com.melvidor.gps365.menuact;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.OverlayOptions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.melvidor.gps365.R;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.bean.PlaybackDeviceInfo;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.MapUtil;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

// Draws the device's track points, markers and route lines onto the Google and Baidu maps.
// Members used here but declared elsewhere in this class:
//   private Handler handler
//   private Runnable updateTimer5
//   private long getDateMin(String start, String end) throws ParseException
public class OrbitGGActivity extends BaseActivity implements GoogleMap.OnMapLoadedCallback, SeekBar.OnSeekBarChangeListener, OnMapReadyCallback {

    private DeviceInfo device;
    private BaiduMap mBaiduMap;
    private TextView tv_Route;
    /**
     * Number of entries from pbInfoList to draw. The loops read indexes 0 to ntt-1.
     */
    private int ntt = 0;
    /**
     * False means only the start and end are drawn. True means the full track with per-point
     * markers and lines.
     */
    private boolean drawlinefrist = false;
    /**
     * Makes the automatic switch into line mode in DrawBaidu happen only once.
     */
    private boolean frist = true;
    /**
     * Marker and line filter: 2 and 3 draw lines, 1 allows source pins on Google, and anything but
     * 2 allows source pins on Baidu.
     */
    private int showType = 3;
    List<BitmapDescriptor> textureList = new ArrayList<BitmapDescriptor>();

    private GoogleMap mGoogleMap = null;
    private com.google.android.gms.maps.model.Marker locGmarker = null;

    /**
     * Gap in minutes that marks a stop. The default 99999 switches stop detection off in
     * DrawBaidu.
     */
    private int stopTime = 99999;
    /**
     * Speed at or above which a segment counts as over-speed. Zero or below disables the check.
     */
    int speed_limit = 999;
    private List<PlaybackDeviceInfo> pbInfoList = new ArrayList<PlaybackDeviceInfo>();
    PlaybackDeviceInfo aPlaybackDeviceInfo, bPlaybackDeviceInfo;
    TextView tvvTitle;
    private PopupWindow popup = null;

    private Runnable updateTimer2 = new Runnable() {
        public void run() {
            // Drops any other pending post of this runnable so that only this run redraws.
            handler.removeCallbacks(updateTimer2);
            DrawGoogle(5);
        }
    };

    private Runnable routeTimer = new Runnable() {
        public void run() {
            // Same de-duplication, then the redraw goes to whichever map Config.mapType selects,
            // with 1 meaning Baidu.
            handler.removeCallbacks(routeTimer);
            if (Config.mapType == 1) {
                DrawBaidu();
            } else {
                DrawGoogle(1);
            }
        }
    };

    /**
     * Redraws the track on the Google map. The mapType argument only decides whether a follow-up
     * redraw is scheduled.
     */
    private void DrawGoogle(int mapType) {
        try {
            // Clearing the map and the location marker is best effort, and a failure here does not
            // stop the redraw.
            if (mGoogleMap != null) {
                mGoogleMap.clear();
            }
            if (locGmarker != null) {
                locGmarker.remove();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        // The title shows the point count only when there are points to draw.
        if (ntt > 0) {
            tvvTitle.setText(device.name + "  (" + ntt + ")");
        } else {
            tvvTitle.setText(device.name);
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        try {
            // Before line mode is on, all ntt points only widen the camera bounds. Only the start
            // and end markers are drawn.
            if (!drawlinefrist) {
                for (int i = 0; i < ntt; i++) {
                    aPlaybackDeviceInfo = pbInfoList.get(i);
                    Double lat1, lng1;
                    lat1 = aPlaybackDeviceInfo.lat_google;
                    lng1 = aPlaybackDeviceInfo.lng_google;
                    // Coordinates inside China are adjusted by device region: HK points whose
                    // source is not 1 go through MapUtil.GJ_GPS, and CN points with source 1 go
                    // through MapUtil.GPS_GJ. All other cases keep lat_google and lng_google as
                    // they are.
                    if (!MapUtil.outOfChina(lat1, lng1)) {
                        if (device.loc.equals("CN") || device.loc.equals("HK")) {
                            if (device.loc.equals("HK") && aPlaybackDeviceInfo.source != 1) {// 香港
                                // MapUtil returns "lat,lng" as one string, so index 0 is the
                                // latitude and index 1 is the longitude.
                                String goolgeLocArr[] = MapUtil.GJ_GPS(lat1, lng1).split(",");
                                lat1 = Double.valueOf(goolgeLocArr[0]);
                                lng1 = Double.valueOf(goolgeLocArr[1]);
                            } else {
                                if (device.loc.equals("CN") && aPlaybackDeviceInfo.source == 1) {
                                    String goolgeLocArr[] = MapUtil.GPS_GJ(lat1, lng1).split(",");
                                    lat1 = Double.valueOf(goolgeLocArr[0]);
                                    lng1 = Double.valueOf(goolgeLocArr[1]);
                                }
                            }
                        }
                    }
                    builder.include(new LatLng(lat1, lng1));
                }
                if (ntt > 1) {
                    aPlaybackDeviceInfo = pbInfoList.get(0);
                    Double lat1, lng1;
                    lat1 = aPlaybackDeviceInfo.lat_google;
                    lng1 = aPlaybackDeviceInfo.lng_google;
                    if (!MapUtil.outOfChina(lat1, lng1)) {
                        if (device.loc.equals("CN") || device.loc.equals("HK")) {
                            if (device.loc.equals("HK") && aPlaybackDeviceInfo.source != 1) {// 香港
                                String goolgeLocArr[] = MapUtil.GJ_GPS(lat1, lng1).split(",");
                                lat1 = Double.valueOf(goolgeLocArr[0]);
                                lng1 = Double.valueOf(goolgeLocArr[1]);
                            } else {
                                if (device.loc.equals("CN") && aPlaybackDeviceInfo.source == 1) {
                                    String goolgeLocArr[] = MapUtil.GPS_GJ(lat1, lng1).split(",");
                                    lat1 = Double.valueOf(goolgeLocArr[0]);
                                    lng1 = Double.valueOf(goolgeLocArr[1]);
                                }
                            }
                        }
                    }
                    LatLng startloc = new LatLng(lat1, lng1);

                    bPlaybackDeviceInfo = pbInfoList.get(ntt - 1);
                    Double lat2, lng2;
                    lat2 = bPlaybackDeviceInfo.lat_google;
                    lng2 = bPlaybackDeviceInfo.lng_google;
                    if (!MapUtil.outOfChina(lat2, lng2)) {
                        if (device.loc.equals("CN") || device.loc.equals("HK")) {
                            if (device.loc.equals("HK") && bPlaybackDeviceInfo.source != 1) {// 香港
                                String goolgeLocArr[] = MapUtil.GJ_GPS(lat2, lng2).split(",");
                                lat2 = Double.valueOf(goolgeLocArr[0]);
                                lng2 = Double.valueOf(goolgeLocArr[1]);
                            } else {
                                if (device.loc.equals("CN") && bPlaybackDeviceInfo.source == 1) {
                                    String goolgeLocArr[] = MapUtil.GPS_GJ(lat2, lng2).split(",");
                                    lat2 = Double.valueOf(goolgeLocArr[0]);
                                    lng2 = Double.valueOf(goolgeLocArr[1]);
                                }
                            }
                        }
                    }
                    LatLng endloc = new LatLng(lat2, lng2);
                    com.google.android.gms.maps.model.BitmapDescriptor bitmap = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
                    MarkerOptions voption = new MarkerOptions().position(startloc)
                            .icon(bitmap).title("0");
                    // Marker options are not added here. They go to the handler as message what 8,
                    // and polylines go as what 2.
                    Message msg = new Message();
                    msg.what = 8;
                    msg.obj = voption;
                    handler.sendMessage(msg);

                    com.google.android.gms.maps.model.BitmapDescriptor bitmap2 = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
                    MarkerOptions voption2 = new MarkerOptions().position(endloc)
                            .icon(bitmap2).title("" + (ntt - 1));
                    Message msg2 = new Message();
                    msg2.what = 8;
                    msg2.obj = voption2;
                    handler.sendMessage(msg2);

                    try {
                        // Padding is 100 px. Any failure here, such as the map not yet being laid
                        // out, is ignored and the camera stays where it was.
                        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                                builder.build(), 100));
                    } catch (Exception ex) {

                    }
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                } else {
                    // With fewer than two points there is no start or end to show, so control
                    // passes to updateTimer5 under mode 13.
                    mode = 13;
                    handler.postDelayed(updateTimer5, 100);
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                }
            } else {
                for (int i = 0; i < ntt; i++) {
                    aPlaybackDeviceInfo = pbInfoList.get(i);
                    Double lat1, lng1;
                    lat1 = aPlaybackDeviceInfo.lat_google;
                    lng1 = aPlaybackDeviceInfo.lng_google;
                    if (!MapUtil.outOfChina(lat1, lng1)) {
                        if (device.loc.equals("CN") || device.loc.equals("HK")) {
                            if (device.loc.equals("HK") && aPlaybackDeviceInfo.source != 1) {// 香港
                                String goolgeLocArr[] = MapUtil.GJ_GPS(lat1, lng1).split(",");
                                lat1 = Double.valueOf(goolgeLocArr[0]);
                                lng1 = Double.valueOf(goolgeLocArr[1]);
                            } else {
                                if (device.loc.equals("CN") && aPlaybackDeviceInfo.source == 1) {
                                    String goolgeLocArr[] = MapUtil.GPS_GJ(lat1, lng1).split(",");
                                    lat1 = Double.valueOf(goolgeLocArr[0]);
                                    lng1 = Double.valueOf(goolgeLocArr[1]);
                                }
                            }
                        }
                    }
                    final LatLng startloc = new LatLng(lat1, lng1);
                    builder.include(startloc);
                    long minutes = 0;
                    Boolean isadd = true;

                    if (i > 0) {
                        try {
                            minutes = Math.abs(getDateMin(bPlaybackDeviceInfo.UpDateTime, aPlaybackDeviceInfo.UpDateTime));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    com.google.android.gms.maps.model.BitmapDescriptor bitmap = null;
                    if (i == 0) {
                        bitmap = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
                    } else {
                        if (i == ntt - 1) {
                            bitmap = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
                        } else {
                            if (minutes >= stopTime) {
                                bitmap = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.icon_stop);
                            } else {
                                // On Google, source pins appear only when showType is 1.
                                // Everything else that is not first, last or a stop gets no
                                // marker.
                                if (aPlaybackDeviceInfo.source == 1 && showType == 1) {
                                    bitmap = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_gps);
                                } else if (aPlaybackDeviceInfo.source == 2 && showType == 1) {
                                    bitmap = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_lbs);
                                } else if (aPlaybackDeviceInfo.source == 3 && showType == 1) {
                                    bitmap = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_wifi);
                                } else {
                                    isadd = false;
                                }
                            }
                        }
                    }
                    if (isadd) {
                        MarkerOptions voption = new MarkerOptions().position(startloc)
                                .icon(bitmap).title("" + i);
                        Message msg = new Message();
                        msg.what = 8;
                        msg.obj = voption;
                        handler.sendMessage(msg);
                    }

                    // Line mode with showType 2 or 3 sends one two-point polyline per segment.
                    // Five points give four messages, each running from point i-1 to point i.
                    if (i > 0 && (showType == 2 || showType == 3)) {
                        bPlaybackDeviceInfo = pbInfoList.get(i - 1);
                        Double lat2, lng2;
                        lat2 = bPlaybackDeviceInfo.lat_google;
                        lng2 = bPlaybackDeviceInfo.lng_google;
                        if (!MapUtil.outOfChina(lat2, lng2)) {
                            if (device.loc.equals("CN") || device.loc.equals("HK")) {
                                if (device.loc.equals("HK") && bPlaybackDeviceInfo.source != 1) {// 香港
                                    String goolgeLocArr[] = MapUtil.GJ_GPS(lat2, lng2).split(",");
                                    lat2 = Double.valueOf(goolgeLocArr[0]);
                                    lng2 = Double.valueOf(goolgeLocArr[1]);
                                } else {
                                    if (device.loc.equals("CN") && bPlaybackDeviceInfo.source == 1) {
                                        String goolgeLocArr[] = MapUtil.GPS_GJ(lat2, lng2).split(",");
                                        lat2 = Double.valueOf(goolgeLocArr[0]);
                                        lng2 = Double.valueOf(goolgeLocArr[1]);
                                    }
                                }
                            }
                        }

                        PolylineOptions option = null;
                        List<LatLng> points = new ArrayList<LatLng>();
                        points.add(new LatLng(lat2, lng2));
                        points.add(startloc);

                        // Every branch currently draws the same green colour, so over-speed and
                        // the source type do not change the look.
                        if (aPlaybackDeviceInfo.spd >= speed_limit && speed_limit > 0) {
                            option = new PolylineOptions().width(10).addAll(points).color(Color.GREEN).zIndex(-100);
                        } else if (aPlaybackDeviceInfo.source == 1) {
                            option = new PolylineOptions().width(10).addAll(points).color(Color.GREEN).zIndex(-100);
                        } else if (aPlaybackDeviceInfo.source == 2 || aPlaybackDeviceInfo.source == 0) {
                            option = new PolylineOptions().width(10).addAll(points).color(Color.GREEN).zIndex(-100);
                        } else if (aPlaybackDeviceInfo.source == 3) {
                            option = new PolylineOptions().width(10).addAll(points).color(Color.GREEN).zIndex(-100);
                        }
                        Message msg4 = new Message();
                        msg4.what = 2;
                        msg4.obj = option;
                        handler.sendMessage(msg4);
                        points.clear();
                    }
                }
                try {
                    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                            builder.build(), 100));
                } catch (Exception ex) {

                }
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
            }

        } catch (Exception ex) {

        }
        // Only mapType 2 schedules updateTimer2, which redraws once with mapType 5. That redraw
        // does not schedule another.
        if (mapType == 2) {
            try {
                handler.postDelayed(updateTimer2, 100);
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
            } catch (Exception ex) {

            }
        }
    }

    int mode = 0;

    /**
     * Redraws the track on the Baidu map, either as endpoints only or as the full line, then fits
     * the view.
     */
    private void DrawBaidu() {
        mBaiduMap.clear();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        if (ntt > 0) {
            tvvTitle.setText(device.name + "  (" + ntt + ")");
        } else {
            tvvTitle.setText(device.name);
        }

        com.baidu.mapapi.model.LatLngBounds.Builder builder = new com.baidu.mapapi.model.LatLngBounds.Builder();
        if (drawlinefrist) {
            List<OverlayOptions> options = new ArrayList<OverlayOptions>();
            List<com.baidu.mapapi.model.LatLng> points = new ArrayList<com.baidu.mapapi.model.LatLng>();
            List<Integer> colors = new ArrayList<Integer>();
            for (int i = 0; i < ntt; i++) {
                aPlaybackDeviceInfo = pbInfoList.get(i);
                com.baidu.mapapi.model.LatLng startloc = new com.baidu.mapapi.model.LatLng(aPlaybackDeviceInfo.lat_baidu, aPlaybackDeviceInfo.lng_baidu);
                points.add(startloc);
                long minutes = 0;
                Boolean isadd = true;

                if (i > 0) {
                    bPlaybackDeviceInfo = pbInfoList.get(i - 1);
                    try {
                        // 99999 is the default stopTime and is treated as "no stop detection", so
                        // the time gap is only parsed when a smaller threshold is set. A parse
                        // failure counts as a zero-minute gap.
                        if (stopTime < 99999) {
                            minutes = Math.abs(getDateMin(bPlaybackDeviceInfo.UpDateTime, aPlaybackDeviceInfo.UpDateTime));
                        }
                    } catch (Exception e) {
                        minutes = 0;
                    }
                }
                BitmapDescriptor bitmap = null;
                if (i == 0) {
                    bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
                } else {
                    if (i == ntt - 1) {
                        bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
                    } else {
                        // A gap of at least stopTime minutes from the previous point marks an
                        // intermediate point as a stop. For example, with stopTime 10, a 12-minute
                        // gap gives icon_stop.
                        if (minutes >= stopTime) {
                            bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_stop);
                        } else {
                            // On Baidu, source pins appear for every showType except 2. Other
                            // sources, or showType 2, get no marker unless the point is first,
                            // last or a stop.
                            if (aPlaybackDeviceInfo.source == 1 && showType != 2) {
                                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_gps);
                            } else if (aPlaybackDeviceInfo.source == 2 && showType != 2) {
                                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_lbs);
                            } else if (aPlaybackDeviceInfo.source == 3 && showType != 2) {
                                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_wifi);
                            } else {
                                isadd = false;
                            }
                        }
                    }
                }
                // Adds one texture index per segment, that is, for every point after the first.
                // Five points give four entries, and each value 0 to 3 selects an entry of
                // textureList.
                if (i > 0) {
                    if (showType == 2 || showType == 3) {
                        // The over-speed check wins over the source type, and a speed_limit of
                        // zero or below switches it off.
                        if (aPlaybackDeviceInfo.spd >= speed_limit && speed_limit > 0) {
                            colors.add(0);
                        } else {
                            if (aPlaybackDeviceInfo.source == 1) {
                                colors.add(1);
                            } else if (aPlaybackDeviceInfo.source == 2) {
                                colors.add(2);
                            } else if (aPlaybackDeviceInfo.source == 3) {
                                colors.add(3);
                            }
                        }
                    }
                }
                if (isadd) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("INDEX", i);
                    // The INDEX extra carries the point's position in pbInfoList along with the
                    // marker.
                    OverlayOptions option = new com.baidu.mapapi.map.MarkerOptions().position(startloc).icon(bitmap).extraInfo(bundle).zIndex(-100);
                    options.add(option);
                }
                builder.include(startloc);
            }
            // Baidu draws one dotted polyline through all points, with each segment's texture
            // chosen by colors.
            if (showType == 2 || showType == 3) {
                com.baidu.mapapi.map.PolylineOptions option = new com.baidu.mapapi.map.PolylineOptions().width(20).dottedLine(true)
                        .points(points).customTextureList(textureList).textureIndex(colors).zIndex(-100);
                mBaiduMap.addOverlay(option);
            }
            mBaiduMap.addOverlays(options);
        } else {
            for (int i = 0; i < ntt; i++) {
                aPlaybackDeviceInfo = pbInfoList.get(i);
                builder.include(new com.baidu.mapapi.model.LatLng(aPlaybackDeviceInfo.lat_baidu, aPlaybackDeviceInfo.lng_baidu));
            }
            // Requires pbInfoList to be non-empty. The end marker is the last element of the whole
            // list, not index ntt-1.
            aPlaybackDeviceInfo = pbInfoList.get(0);
            com.baidu.mapapi.model.LatLng position = new com.baidu.mapapi.model.LatLng(aPlaybackDeviceInfo.lat_baidu, aPlaybackDeviceInfo.lng_baidu);
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
            Bundle bundle = new Bundle();
            bundle.putInt("INDEX", 0);
            OverlayOptions option = new com.baidu.mapapi.map.MarkerOptions().position(position).icon(bitmap)
                    .extraInfo(bundle).zIndex(-100);
            mBaiduMap.addOverlay(option);

            bPlaybackDeviceInfo = pbInfoList.get(pbInfoList.size() - 1);
            com.baidu.mapapi.model.LatLng position2 = new com.baidu.mapapi.model.LatLng(bPlaybackDeviceInfo.lat_baidu, bPlaybackDeviceInfo.lng_baidu);
            BitmapDescriptor bitmap2 = BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
            Bundle bundle2 = new Bundle();
            bundle2.putInt("INDEX", pbInfoList.size() - 1);
            OverlayOptions option2 = new com.baidu.mapapi.map.MarkerOptions().position(position2).icon(bitmap2)
                    .extraInfo(bundle2).zIndex(-100);
            mBaiduMap.addOverlay(option2);
            // The descriptor is released after its overlay has been added.
            bitmap2.recycle();
        }
        // After fitting the bounds, zooming out one level leaves a margin around the track.
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build());
        mBaiduMap.setMapStatus(statusUpdate);
        MapStatusUpdate statusUpdate2 = MapStatusUpdateFactory.zoomOut();
        mBaiduMap.setMapStatus(statusUpdate2);
        if (mProgressDilog != null) {
            mProgressDilog.dissmissProgressDilog();
        }
        // Runs once per activity: the first Baidu draw with two or more points shows only the
        // endpoints, then turns on line mode, lights the route button and redraws the full track
        // 300 ms later through routeTimer.
        if (frist && ntt > 1 && !drawlinefrist) {
            frist = false;
            tv_Route.setBackgroundResource(R.drawable.loc_route_on);
            drawlinefrist = true;
            handler.postDelayed(routeTimer, 300);
        }
    }
}
