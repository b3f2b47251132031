package com.melvidor.gps365.menuact;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.melvidor.gps365.R;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.bean.PlaybackDeviceInfo;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.DrawableUtil;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.widget.SeekBarHint;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import okhttp3.Call;
import org.json.JSONObject;

/**
 * Replays a device track on the Google map (mapType 2) or the Baidu map. Seek bar sbh_progress
 * indexes the samples in pbInfoList, and spp_progress sets the playback speed.
 */
public class OrbitGGActivity extends BaseActivity implements GoogleMap.OnMapLoadedCallback,
        SeekBar.OnSeekBarChangeListener,
        OnMapReadyCallback {

    private TextView tv_play;
    SeekBarHint spp_progress, sbh_progress;
    private int ntt = 0;
    private BaiduMap mBaiduMap;
    /**
     * The range is 1..100, derived from spp_progress as 100 minus the bar position.
     */
    private int speedType = 50;
    PlaybackDeviceInfo
            aPlaybackDeviceInfo,
            bPlaybackDeviceInfo;
    Marker marker;
    View view = null;
    private Context mContext = null;
    private DeviceInfo device;
    private GoogleMap mGoogleMap = null;
    private com.google.android.gms.maps.model.Marker locGmarker = null;
    /**
     * 1 is checked as "playing" when the speed changes, and 2 is set after a seek on the track
     * bar.
     */
    private int STATE = 0;
    private View layout;
    /**
     * 99999 is the "off" value that turns stay-time labels off (see spop).
     */
    private int stopTime = 99999;
    private LinearLayout layoutCarInfo;
    private int zoom = 16;
    private int index = 0;
    Timer timer = null;
    TextView tViewLine1, tViewLine2;
    private List<PlaybackDeviceInfo> pbInfoList = new ArrayList<PlaybackDeviceInfo>();

    private void setMapOverLay()
    {

        if(Config.mapType==2)
        {
            try {
                // The Google map is cleared and the previous marker removed, so only the current
                // point is shown.
                mGoogleMap.clear();
                if (locGmarker != null) {
                    locGmarker.remove();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            com.google.android.gms.maps.model.BitmapDescriptor mCurrentMarker;

            // Marker values 0 to 10 pick icons m0 to m10. Value 11 uses the per-device image
            // <imei>.ads from the chat data folder, and any other value falls back to m11.
            if (device.marker == 0) {
                mCurrentMarker = com.google.android.gms.maps.model.BitmapDescriptorFactory
                        .fromResource(R.drawable.m0);
            } else if (device.marker == 1) {
                mCurrentMarker = com.google.android.gms.maps.model.BitmapDescriptorFactory
                        .fromResource(R.drawable.m1);
            } else if (device.marker == 2) {
                mCurrentMarker = com.google.android.gms.maps.model.BitmapDescriptorFactory
                        .fromResource(R.drawable.m2);
            } else if (device.marker == 3) {
                mCurrentMarker = com.google.android.gms.maps.model.BitmapDescriptorFactory
                        .fromResource(R.drawable.m3);
            } else if (device.marker == 4) {
                mCurrentMarker = com.google.android.gms.maps.model.BitmapDescriptorFactory
                        .fromResource(R.drawable.m4);
            } else if (device.marker == 5) {
                mCurrentMarker = com.google.android.gms.maps.model.BitmapDescriptorFactory
                        .fromResource(R.drawable.m5);
            } else if (device.marker == 6) {
                mCurrentMarker = com.google.android.gms.maps.model.BitmapDescriptorFactory
                        .fromResource(R.drawable.m6);
            } else if (device.marker == 7) {
                mCurrentMarker = com.google.android.gms.maps.model.BitmapDescriptorFactory
                        .fromResource(R.drawable.m7);
            } else if (device.marker == 8) {
                mCurrentMarker = com.google.android.gms.maps.model.BitmapDescriptorFactory
                        .fromResource(R.drawable.m8);
            } else if (device.marker == 9) {
                mCurrentMarker = com.google.android.gms.maps.model.BitmapDescriptorFactory
                        .fromResource(R.drawable.m9);
            } else if (device.marker == 10) {
                mCurrentMarker = com.google.android.gms.maps.model.BitmapDescriptorFactory
                        .fromResource(R.drawable.m10);
            } else if (device.marker == 11) {
                String pathS = IOUtils.DataLoc(mContext, "chat") + "/"
                        + device.imei + ".ads";
                try {
                    File f = new File(pathS);
                    // If the custom image file is missing or fails to load, m11 is used instead.
                    // isNetworkConnected is called only when the file is missing.
                    if (f.exists()) {
                        Bitmap bm = DrawableUtil.getLoacalBitmap(pathS);
                        mCurrentMarker = com.google.android.gms.maps.model.BitmapDescriptorFactory
                                .fromBitmap(bm);
                    } else {
                        mCurrentMarker = com.google.android.gms.maps.model.BitmapDescriptorFactory
                                .fromResource(R.drawable.m11);
                        isNetworkConnected(this);
                    }
                } catch (Exception e) {
                    mCurrentMarker = com.google.android.gms.maps.model.BitmapDescriptorFactory
                            .fromResource(R.drawable.m11);
                }
            } else {
                mCurrentMarker = com.google.android.gms.maps.model.BitmapDescriptorFactory
                        .fromResource(R.drawable.m11);
            }


            Double latitude_google = device.latitude_google;
            Double longitude_google = device.longitude_google;
            if (!MapUtil.outOfChina(latitude_google, longitude_google))
            {
                if (device.loc.equals("CN") || device.loc.equals("HK")) {

                    // HK points whose source is not 1 go through GJ_GPS, and CN points whose
                    // source is 1 go through GPS_GJ. Both helpers return "lat,lng", which is split
                    // back into two doubles. aPlaybackDeviceInfo is only read in these two cases,
                    // so it must be set before a CN or HK device reaches here.
                    if ((device.loc.equals("HK")) && aPlaybackDeviceInfo.source != 1)
                    {
                        String _latlng = MapUtil.GJ_GPS(latitude_google, longitude_google);
                        String _latlng2[] = _latlng.split(",");
                        latitude_google = Double.valueOf(_latlng2[0]);
                        longitude_google = Double.valueOf(_latlng2[1]);
                    }

                    else if ((device.loc.equals("CN")) && aPlaybackDeviceInfo.source == 1)
                    {
                        String _latlng = MapUtil.GPS_GJ(latitude_google, longitude_google);
                        String _latlng2[] = _latlng.split(",");
                        latitude_google = Double.valueOf(_latlng2[0]);
                        longitude_google = Double.valueOf(_latlng2[1]);
                    }
                }
            }
            LatLng latlng = new LatLng(latitude_google, longitude_google);
            locGmarker = mGoogleMap.addMarker(new MarkerOptions()
                    .position(latlng)
                    .icon(mCurrentMarker));
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    latlng, zoom));
        }
        else{
            // The Baidu branch takes device's Baidu coordinates as they are, with no conversion.
            com.baidu.mapapi.model.LatLng latlng = new com.baidu.mapapi.model.LatLng(device.latitude_baidu,
                    device.longitude_baidu);

            switch (device.marker) {
                case 0:
                    marker=(Marker) mBaiduMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions()
                            .position(latlng)
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.m0)));
                    break;
                case 1:
                    marker=(Marker) mBaiduMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions()
                            .position(latlng)
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.m1)));
                    break;
                case 2:
                    marker=(Marker) mBaiduMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions()
                    .position(latlng)
                            .icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.m2)));
                    break;
                case 3:
                    marker=(Marker) mBaiduMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions()
                    .position(latlng)
                            .icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.m3)));
                    break;
                case 4:
                    marker=(Marker) mBaiduMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions()
                    .position(latlng)
                            .icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.m4)));
                    break;
                case 5:
                    marker=(Marker) mBaiduMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions()
                    .position(latlng)
                            .icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.m5)));
                    break;
                case 6:
                    marker=(Marker) mBaiduMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions()
                    .position(latlng)
                            .icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.m6)));
                    break;
                case 7:
                    marker=(Marker) mBaiduMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions()
                    .position(latlng)
                            .icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.m7)));
                    break;
                case 8:
                    marker=(Marker) mBaiduMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions()
                    .position(latlng)
                            .icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.m8)));
                    break;
                case 9:
                    marker=(Marker) mBaiduMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions()
                    .position(latlng)
                            .icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.m9)));
                    break;
                case 10:
                    marker=(Marker) mBaiduMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions()
                    .position(latlng)
                            .icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.m10)));
                    break;
                case 11:
                    String pathS = IOUtils.DataLoc(mContext, "chat") + "/"
                            + device.imei + ".ads";
                    try {
                        File f = new File(pathS);
                        if (f.exists()) {
                            Bitmap bm = DrawableUtil.getLoacalBitmap(pathS);
                            marker=(Marker) mBaiduMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions()
                            .position(latlng)
                                    .icon(BitmapDescriptorFactory.fromBitmap(bm)));
                        } else {

                            marker=(Marker) mBaiduMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions()
                            .position(latlng)
                                    .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.m11)));
                            isNetworkConnected(this);
                        }
                    } catch (Exception e) {
                        marker=(Marker) mBaiduMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions()
                        .position(latlng)
                                .icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.m11)));
                    }
                    break;
                default:
                    marker=(Marker) mBaiduMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions()
                    .position(latlng)
                            .icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.m11)));
                    break;
            }
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(latlng, zoom);
            // A failing camera animation is caught so the marker that was just added stays on the
            // map.
            try {
                mBaiduMap.animateMapStatus(u);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sbh_progress:
                break;
            default:
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        boolean pType = false;
        switch (seekBar.getId()) {
            case R.id.sbh_progress:
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                tv_play.setBackgroundResource(R.drawable.loc_play);
                // A seek takes effect only when ntt is above 1; otherwise the bar snaps back to 0.
                // Baidu (mapType 1) shows the info popup through spop, and any other map type uses
                // showPopup.
                if (ntt > 1) {
                    STATE = 2;
                    index = sbh_progress.getProgress();
                    if(Config.mapType==1)
                    {
                        spop();
                    }
                    else{
                        showPopup();
                    }
                } else {
                    sbh_progress.setProgress(0);
                }
                break;
            case R.id.spp_progress:
                // Playback is stopped only if it is running (STATE 1). It restarts 600 ms after
                // the new speed is set, so a paused track stays paused.
                if (STATE == 1) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    pType = true;
                }
                // The value runs opposite to the bar and is kept within 1..100. Progress 30 gives
                // 70, progress 100 or more gives 1, and progress below 1 gives 100.
                speedType = 100 - spp_progress.getProgress();
                if (spp_progress.getProgress() >= 100) {
                    spp_progress.setProgress(100);
                    speedType = 1;
                } else if (spp_progress.getProgress() < 1) {
                    speedType = 100;
                }
                if (pType) {
                    handler.postDelayed(updateTimer3, 600);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns a stay label for date2 minus date1, with zero hour, minute or second parts left out.
     * Both dates must match yyyy-MM-dd HH:mm:ss. Locale.ENGLISH keeps parsing independent of the
     * device locale.
     */
    private String getDateHSM(String date1, String date2)
            throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.ENGLISH);
        Date d1 = sdf.parse(date1);
        Date d2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                .parse(date2);
        long diff = d2.getTime() - d1.getTime();
        long hours = diff / (1000 * 60 * 60);
        // Hours are not reduced modulo 24, so a 26-hour gap shows as 26 hours. For example,
        // 01:00:00 to 02:05:30 is 3,930,000 ms, which gives 1 h, 5 min and 30 s.
        long minutes = (diff % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)
                / (1000 * 60);
        long s = diff % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60) / 1000;
        // The remainders keep the sign of diff, so this sum is zero only for a zero gap. In that
        // case the label is empty.
        if ((minutes + hours + s) == 0) {
            return "";
        } else {
            StringBuffer s1 = new StringBuffer(UIUtils.getString(R.string.stay));
            if (hours != 0) {
                s1.append(hours + UIUtils.getString(R.string.hrs));
            }
            if (minutes != 0) {
                s1.append(minutes + UIUtils.getString(R.string.mins));
            }
            if (s != 0) {
                s1.append(s + UIUtils.getString(R.string.second));
            }
            return s1.toString();
        }
    }

    /**
     * Shows the info popup for the sample at the seek position on the Baidu map. It recentres the
     * map on that sample, shows its time, source and speed, adds an optional stay label, and
     * starts a reverse-geocode lookup for the address. All failures are swallowed.
     */
    private void spop() {
        tViewLine1.setVisibility(View.GONE);
        tViewLine2.setVisibility(View.GONE);
        layoutCarInfo.getBackground().setAlpha(0);
        try {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            try {
                // Any earlier popup is dismissed first so that only one info popup is open at a
                // time.
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
            } catch (Exception e) {
            }
            LinearLayout layoutPopup = (LinearLayout) findViewById(R.id.popup);
            LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = mLayoutInflater
                    .inflate(R.layout.view_orbit_map, layoutPopup);
            layoutPopup = (LinearLayout) layout.findViewById(R.id.popup);
            TextView tViewTime = (TextView) layout.findViewById(R.id.tViewTime);
            TextView tVcomm = (TextView) layout.findViewById(R.id.tVcomm);
            TextView tViewAddr = (TextView) layout.findViewById(R.id.tViewAddr);
            popup = new PopupWindow(layout, LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, false);
            // A one-element array is used so the anonymous callback below can store the address,
            // since captured locals must be effectively final.
            final String[] _result = {""};
            // sttime is reset for each popup, so a stay label never carries over from an earlier
            // sample.
            sttime = "";
            // The seek bar position is used directly as an index into pbInfoList. A position
            // outside the list throws, the outer catch swallows it, and no popup appears.
            bPlaybackDeviceInfo = pbInfoList.get(sbh_progress.getProgress());
            String lat = String.valueOf(bPlaybackDeviceInfo.lat_baidu);
            String lon = String.valueOf(bPlaybackDeviceInfo.lng_baidu);
            String URL = "http://api.map.baidu.com/geocoder/v2/?output=json&location=" + lat + "," + lon + "&ak=YOUR_BAIDU_AK&language=" + Locale.getDefault().getLanguage();
            IOUtils.log(this.getApplicationContext(), URL);
            OkHttpUtils
                    .get()
                    .url(URL)
                    .addHeader("User-Agent", Config.AGENT)
                    .build()
                    .connTimeOut(12000) //设置连接超时
                    .readTimeOut(12000)
                    .writeTimeOut(12000)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            IOUtils.log(getApplicationContext(), response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String status = jsonObject.getString("status");
                                // Both "OK" and "0" are accepted as success statuses. On any other
                                // status, a parse error or a network error, the address stays
                                // blank.
                                if (status.equals("OK") || status.equals("0")) {
                                    JSONObject result = jsonObject.getJSONObject("result");
                                    String formatted_address = result.getString("formatted_address");
                                    String sematic_description = result.getString("sematic_description");
                                    _result[0] = formatted_address + " " + sematic_description;
                                    tViewAddr.setText(_result[0]);
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
            double latitude_baidu = bPlaybackDeviceInfo.lat_baidu;
            double longitude_baidu = bPlaybackDeviceInfo.lng_baidu;
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new com.baidu.mapapi.model.LatLng(latitude_baidu, longitude_baidu));
            mBaiduMap.animateMapStatus(u);

            if (sbh_progress.getProgress() > 0)
            {
                try {
                    aPlaybackDeviceInfo = pbInfoList.get(sbh_progress.getProgress() - 1);

                    // A stay label is built only when stopTime is below the 99999 default and the
                    // gap to the previous sample is at least stopTime. Leaving stopTime at 99999
                    // turns stay labels off.
                    if (stopTime < 99999 && Math.abs(getDateMin(aPlaybackDeviceInfo.UpDateTime, bPlaybackDeviceInfo.UpDateTime)) >= stopTime) {
                        sttime = getDateHSM(aPlaybackDeviceInfo.UpDateTime, bPlaybackDeviceInfo.UpDateTime);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            String spd = String.valueOf(bPlaybackDeviceInfo.spd);//km

            // The speed is left out only when the device type contains neither C nor L, is not
            // 615, and its speed value is below 5. device.speed must be numeric, or
            // Integer.valueOf throws and the outer catch ends the popup silently.
            if (!device.device.contains("C") && !device.device.equals("615") && Integer.valueOf(device.speed)<5&&!device.device.contains("L")) {
                tViewTime.setText(UIUtils.getString(R.string.ic_menu_gps) + UIUtils.getString(R.string.time) + ": " + bPlaybackDeviceInfo.UpDateTime + " " + localType(String.valueOf(bPlaybackDeviceInfo.source)));
            } else {
                tViewTime.setText(UIUtils.getString(R.string.ic_menu_gps) + UIUtils.getString(R.string.time) + ": " + bPlaybackDeviceInfo.UpDateTime + " " + localType(String.valueOf(bPlaybackDeviceInfo.source)) + " " + spd + UIUtils.getString(R.string.km));
            }
            if (!sttime.equals("")) {
                tVcomm.setVisibility(View.VISIBLE);
                tVcomm.setText(sttime);
            } else {
                tVcomm.setVisibility(View.GONE);
            }

            tViewAddr.setText("");
            // The vertical offset depends on screen height: below 1920 px it is -100, exactly 1920
            // px it is -150, and above 1920 px it is -250.
            int yHight = -250;
            if (screenHeight < 1920) {
                yHight = -100;
            } else if (screenHeight == 1920) {
                yHight = -150;
            } else {
                yHight = -250;
            }

            try {
                // The width is integer arithmetic on six eighths of the screen. For example, 1080
                // / 8 * 6 = 810 px.
                popup.setWidth(screenWidth / 8 * 6);
                popup.setBackgroundDrawable(new BitmapDrawable());
                popup.showAtLocation(layout, Gravity.CENTER, 0,
                        yHight);
            } catch (Exception e) {
            }
            // This usually still writes an empty string, because the geocoding reply arrives later
            // and onResponse sets the address text itself.
            tViewAddr.setText(_result[0]);
        } catch (Exception e) {
        }
    }

    /**
     * Removing pending copies of this runnable first keeps at most one queued. Playback then
     * resumes with BaiduPlay for mapType 1 and GooglePlay for any other type.
     */
    private Runnable updateTimer3 = new Runnable() {

        @Override
        public void run() {
            handler.removeCallbacks(updateTimer3);
            if(Config.mapType==1) {
                BaiduPlay();
            }
            else{
                GooglePlay();
            }
        }
    };
    private String sttime = "";
    private PopupWindow popup = null;
}
