package com.melvidor.gps365.menuact;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.base.BaseContentActivity;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.bean.PlaybackDeviceInfo;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.DateUtil;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.widget.MProgressDilog;
import com.melvidor.gps365.widget.SeekBarHint;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

/**
 * Track playback screen on Google Maps. Map types 4 and 1 are handed straight to OrbitAmapActivity
 * and OrbitActivity, so the rest of onCreate runs only for the remaining map types.
 */
public class OrbitGGActivity extends BaseActivity implements GoogleMap.OnMapLoadedCallback, SeekBar.OnSeekBarChangeListener, OnMapReadyCallback {
    TextView tvvTitle;
    private View layout;
    private TextView tv_in;
    private TextView tv_out;
    private TextView tv_play;
    private TextView tv_stop;
    private TextView tVtxt;
    private TextView tVtxt2;
    private TextView tVLBS;
    private Context mContext = null;
    /**
     * tv_play treats 1 as playing. Pause sets 2 and stop() sets 0, and 0 forces a redraw from the
     * first point on the next play.
     */
    private int STATE = 0;
    private int zoom = 16;
    private int index = 0;
    Timer timer = null;
    private TextView tVal, tvcalendar;
    private TextView tVar;
    private int mins = 0;
    private List<PlaybackDeviceInfo> pbInfoList = new ArrayList<PlaybackDeviceInfo>();
    List<PlaybackDeviceInfo> points = null;
    Boolean lbs = true;
    private DeviceInfo device;
    private LinearLayout layoutCarInfo;
    private BaiduMap mBaiduMap;
    SeekBarHint sbh_progress;
    SeekBarHint spp_progress;
    private TextView tVLINE;
    TextView tViewLine1;
    TextView tViewLine2;
    private TextView tVsdate;
    private TextView tVstop;
    private TextView tv_Route;
    int level = 0;
    int gpspt = 0;
    private int ntt = 0;
    private boolean drawlinefrist = false;
    private int showType = 3;
    private String starttime = null;
    private String endtime = null;
    BitmapDescriptor mGreenTexture = BitmapDescriptorFactory.fromAsset("green_arrow.png");
    List<BitmapDescriptor> textureList = new ArrayList<>();
    private GoogleMap mGoogleMap = null;
    /**
     * 99999 is the "none" entry of the stop dialog. 10, 30 and 60 are the minute choices, and any
     * other value leaves no row matched beyond row 0.
     */
    private int stopTime = 99999;
    /**
     * Replaced by device.overspeed in onCreate; 999 only survives if that read fails.
     */
    int speed_limit = 999;
    private PopupWindow popup = null;

    /**
     * Resets playback to the start. index 0 and STATE 0 make the next play click redraw the whole
     * track before playing.
     */
    private void stop() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        tv_play.setBackgroundResource(R.drawable.loc_play);
        tv_Route.setVisibility(View.VISIBLE);
        STATE = 0;
        index = 0;
        if (Config.mapType == 1) {
            mBaiduMap.hideInfoWindow();
        }
    }



    /**
     * Removing its own pending posts first means several quick tv_Route toggles collapse into one
     * redraw instead of queuing one per click.
     */
    private Runnable routeTimer = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(routeTimer);
            if (Config.mapType == 1) {
                DrawBaidu();
            } else {
                DrawGoogle(1);
            }
        }
    };


    /**
     * Picks which case updateTimer5 handles. It is always assigned just before updateTimer5 is
     * posted, so set it before posting.
     */
    int mode = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.orbit);
        mContext = this;

        // finish() plus return keeps the views below from being looked up on an activity that is
        // closing.
        if (Config.mapType == 4) {
            startActivityWithAnim(new Intent(mContext, OrbitAmapActivity.class));
            finish();
            return;
        }

        if (Config.mapType == 1) {
            startActivityWithAnim(new Intent(mContext, OrbitActivity.class));
            finish();
            return;
        }

        sbh_progress = (SeekBarHint) findViewById(R.id.sbh_progress);
        sbh_progress.setOnSeekBarChangeListener(this);
        spp_progress = (SeekBarHint) findViewById(R.id.spp_progress);
        spp_progress.setOnSeekBarChangeListener(this);

        device = MelviDorApplication.currentDevice;
        // With no current device this throws, and onCreate returns after setContentView with no
        // listeners wired.
        try {
            device = MelviDorApplication.currentDevice;
            speed_limit = device.overspeed;
        } catch (Exception e) {
            return;
        }

        // Cleared first so a failed date lookup below never leaves the previous device's date
        // behind.
        Config.SELDATE = "";


        // One fixed IMEI switches the app-wide demo flag on; every other device switches it off.
        if (device.imei == "200000000000001" || device.imei.equals("200000000000001")) {
            MelviDorApplication.demo = true;
        } else {
            MelviDorApplication.demo = false;
        }

        tvvTitle = (TextView) findViewById(R.id.tvvTitle);
        tvvTitle.setText(device.name);
        // A negative stop value sends the user to BaseContentActivity with the expiry date and
        // renew hint instead of showing the track.
        if (device.stop < 0) {
            Toast.makeText(this, device.name + " "
                    + UIUtils.getString(R.string.expire_time) + ":"
                    + device.exp + "\n" + UIUtils.getString(R.string.renew),
                    Toast.LENGTH_SHORT).show();
            this.startActivityWithAnim(new Intent(this, BaseContentActivity.class));
            finish();
            return;
        }

        mProgressDilog = new MProgressDilog(this);
        if (mProgressDilog != null) {
            mProgressDilog.dissmissProgressDilog();
        }
        // Today is the fallback. The first 10 characters of the transformed device time, in the
        // yyyy-MM-dd form, replace it when available.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());

        try {
            date = DateUtil.transform(device.time).substring(0, 10);
        } catch (Exception e) {
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());

        }
        // The query covers the whole chosen day, 00:00 to 23:59.
        starttime = date + " 00:00";
        endtime = date + " 23:59";

        Config.SELDATE = date;


        tVal = (TextView) findViewById(R.id.tVal);
        tVal.setOnClickListener(onClickListener);
        tVar = (TextView) findViewById(R.id.tVar);
        tVar.setOnClickListener(onClickListener);
        tvcalendar = (TextView) findViewById(R.id.tvcalendar);
        tvcalendar.setOnClickListener(onClickListener);

        tVtxt = (TextView) findViewById(R.id.tVtxt);
        tVtxt2 = (TextView) findViewById(R.id.tVtxt2);

        tVLBS = (TextView) findViewById(R.id.tVLBS);
        tVLBS.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggling lbs only matters with more than one GPS point. A loaded track is
                // re-rendered from points, with ntt reset to its size.
                if (gpspt > 1) {
                    if (lbs) {
                        lbs = false;
                        tVLBS.setBackgroundResource(R.drawable.loc_off);
                    } else {
                        lbs = true;
                        tVLBS.setBackgroundResource(R.drawable.loc_on);
                    }
                    if ((ntt > 1) && (pbInfoList.size() > 1)) {
                        ntt = points.size();
                        orbitdata();
                    } else {
                        mode = 2;
                        handler.postDelayed(updateTimer5, 100);
                    }
                } else {
                    mode = 2;
                    handler.postDelayed(updateTimer5, 100);
                }
            }
        });

        tVLINE = (TextView) findViewById(R.id.tVLINE);
        tVLINE.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ntt > 1) {
                    // showType alternates between 3 (on) and 1 (off); a value below 2 means it is
                    // currently off.
                    if (showType < 2) {
                        tVLINE.setBackgroundResource(R.drawable.loc_on);
                        showType = 3;
                    } else {
                        tVLINE.setBackgroundResource(R.drawable.loc_off);
                        showType = 1;
                    }

                    if ((ntt > 1) && (pbInfoList.size() > 1)) {
                        ntt = points.size();
                        orbitdata();
                    } else {
                        mode = 2;
                        handler.postDelayed(updateTimer5, 100);
                    }
                } else {
                    mode = 2;
                    handler.postDelayed(updateTimer5, 100);
                }
            }
        });

        tVstop = (TextView) findViewById(R.id.tVstop);
        tVstop.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // This local index shadows the playback field index. It only preselects the dialog
                // row, so it must stay local, or opening the dialog would move the playback
                // position.
                int index = 0;
                switch (stopTime) {
                    case 99999:
                        index = 0;
                        break;
                    case 10:
                        index = 1;
                        break;
                    case 30:
                        index = 2;
                        break;
                    case 60:
                        index = 3;
                        break;
                    default:
                        break;
                }
                String[] regionSets = new String[]{"" + UIUtils.getString(R.string.none), "10" + UIUtils.getString(R.string.mins), "30" + UIUtils.getString(R.string.mins), "60" + UIUtils.getString(R.string.mins)};

                new AlertDialog.Builder(OrbitGGActivity.this)
                        .setTitle(UIUtils.getString(R.string.stop_remark))
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setSingleChoiceItems(
                                regionSets,
                                index,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {

                                        // Each choice re-renders the track right away with the new
                                        // stop threshold.
                                        switch (which) {
                                            case 0:
                                                stopTime = 99999;
                                                break;
                                            case 1:
                                                stopTime = 10;
                                                break;
                                            case 2:
                                                stopTime = 30;
                                                break;
                                            case 3:
                                                stopTime = 60;
                                                break;
                                            default:
                                                break;
                                        }
                                        orbitdata();
                                        dialog.cancel();
                                    }
                                }).show();
            }
        });

        tVsdate = (TextView) findViewById(R.id.tVsdate);
        tVsdate.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Picking a new date stops playback and rewinds the progress bar before the
                // calendar opens.
                tViewLine1.setVisibility(View.GONE);
                tViewLine2.setVisibility(View.GONE);
                layoutCarInfo.getBackground().setAlpha(0);
                stop();
                tv_play.setBackgroundResource(R.drawable.loc_play);
                index = 0;
                sbh_progress.setProgress(0);
                initCal();
            }
        });

        tv_Route = (TextView) findViewById(R.id.tv_Route);
        tv_Route.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                tViewLine1.setVisibility(View.GONE);
                tViewLine2.setVisibility(View.GONE);
                layoutCarInfo.getBackground().setAlpha(0);
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
                // The progress dialog is shown only when turning the route on. The redraw runs 300
                // ms later through routeTimer.
                if (ntt > 1) {
                    if (drawlinefrist) {
                        tv_Route.setBackgroundResource(R.drawable.loc_route_off);
                        drawlinefrist = false;
                    } else {
                        mProgressDilog.showProgressDilog(" ");
                        tv_Route.setBackgroundResource(R.drawable.loc_route_on);
                        drawlinefrist = true;
                    }
                    handler.postDelayed(routeTimer, 300);
                }
            }
        });


        tv_in = (TextView) findViewById(R.id.tv_in);
        tv_in.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Config.mapType == 2) {
                    // zoom is re-read from the camera and truncated, so pinch zooms are taken into
                    // account before stepping one level. The guard uses the older value, so it can
                    // lag by one step.
                    if (mGoogleMap.getMaxZoomLevel() > zoom) {
                        zoom = (int) mGoogleMap.getCameraPosition().zoom;
                        zoom++;
                        mGoogleMap.animateCamera(CameraUpdateFactory.zoomIn());

                    }
                } else {
                    // The Baidu branch zooms relative to the map's current zoom, not the zoom
                    // field.
                    zoom += 1;
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(mBaiduMap.getMapStatus().zoom + 1.0F));
                }
            }
        });

        tv_play = (TextView) findViewById(R.id.tv_play);
        tv_play.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }

                if (ntt > 1) {
                    if (Config.mapType == 1) {
                        mBaiduMap.hideInfoWindow();
                    } else {
                        if (popup != null && popup.isShowing()) {
                            popup.dismiss();
                        }
                    }
                    if (STATE == 1) {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        tv_play.setBackgroundResource(R.drawable.loc_play);
                        tv_Route.setVisibility(View.VISIBLE);
                        STATE = 2;
                    } else if ((STATE == 0) || (STATE == 2)) {
                        tv_play.setBackgroundResource(R.drawable.btn_pause);
                        // Playback restarts from point 0 when the bar is at its end or after a
                        // stop. A resume from pause keeps its position.
                        if ((sbh_progress.getProgress() == sbh_progress.getMax()) || (STATE == 0)) {
                            index = 0;
                            sbh_progress.setProgress(index);

                            if (Config.mapType == 1) {
                                DrawBaidu();
                            } else {
                                DrawGoogle(6);
                            }
                        }

                        // The title shows the point count next to the device name.
                        if (ntt > 0) {
                            tvvTitle.setText(device.name + "  (" + ntt + ")");
                        } else {
                            tvvTitle.setText(device.name);
                        }

                        if (ntt > 1) {
                            if (Config.mapType == 1) {
                                BaiduPlay();
                            } else {
                                GooglePlay();
                            }
                        } else {
                            mode = 3;
                            handler.postDelayed(updateTimer5, 100);
                        }
                    }
                } else {
                    // No track is loaded, so mode 4 reports that instead of playing.
                    mode = 4;
                    handler.postDelayed(updateTimer5, 100);
                }
            }
        });

        tv_stop = (TextView) findViewById(R.id.tv_stop);
        tv_stop.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                stop();
            }
        });

        tv_out = (TextView) findViewById(R.id.tv_out);
        tv_out.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Config.mapType == 2) {
                    if (mGoogleMap.getMinZoomLevel() < zoom) {
                        zoom = (int) mGoogleMap.getCameraPosition().zoom;
                        zoom--;
                        mGoogleMap.animateCamera(CameraUpdateFactory.zoomOut());

                    }
                } else {
                    zoom += -1;
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(mBaiduMap.getMapStatus().zoom - 1.0F));
                }
            }
        });

        preferenceUtil.getString("userName");
        if (device.device.equals("605") || device.device.equals("615") || device.device.contains("C") || device.device.contains("L") || device.device.startsWith("818")) {
        }

        init();

        GetDate();
        // Four entries of the same green arrow texture.
        textureList.add(mGreenTexture);
        textureList.add(mGreenTexture);
        textureList.add(mGreenTexture);
        textureList.add(mGreenTexture);

        // One second after start, showType is forced to 1 so that the tVLINE click flips it back
        // to 3 with the "on" icon. The tv_Route click then turns the route on. Both depend on the
        // track having loaded by then (ntt > 1); otherwise they only post the mode 2 message.
        ViewUtils.runOnUiThreadDelayed(() -> {
            if (ActivityUtils.isActivityAlive(OrbitGGActivity.this)) {
                showType = 1;
                tVLINE.callOnClick();
                tv_Route.callOnClick();
            }
        }, 1000);
    }

    // Takes the date of the device's last GPS report as the query day, then loads the track.
    private void GetDate() {
        // A null gps throws at split and ends in mode 7. The literal text "null" or "NULL" gives
        // mode 6. Either way no track is requested.
        String gps = device.gps;
        level = 0;
        String[] ss;
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            ss = gps.split(",");
            if (gps == null || gps.equals("null") || gps.equals(null) || gps.equals("NULL")) {
                mode = 6;
                handler.postDelayed(updateTimer5, 100);
                return;
            }
        } catch (Exception e) {
            mode = 7;
            handler.postDelayed(updateTimer5, 100);
            return;
        }
        // The first comma-separated field is the report time. If it transforms to "null", mode 5
        // is shown, but getData still runs with the window set in onCreate. Any exception here
        // skips getData silently.
        try {
            String s = DateUtil.transform(ss[0]);
            if (!s.equals("null")) {
                String day = s.substring(0, 10);
                starttime = day + " 00:00";
                endtime = day + " 23:59";
                tVsdate.setText(day);
            } else {
                mode = 5;
                handler.postDelayed(updateTimer5, 100);
            }
            getData();
        } catch (Exception e) {
        }
    }
}
