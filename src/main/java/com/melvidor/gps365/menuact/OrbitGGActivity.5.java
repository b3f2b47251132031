package com.melvidor.gps365.menuact;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.widget.SeekBar;
import android.widget.TextView;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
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
import com.melvidor.gps365.util.DrawableUtil;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.widget.SeekBarHint;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * Plays back a recorded track on a Google map, one point per timer tick, drawing segments and
 * markers as it goes.
 */
public class OrbitGGActivity extends BaseActivity implements GoogleMap.OnMapLoadedCallback, SeekBar.OnSeekBarChangeListener, com.google.android.gms.maps.OnMapReadyCallback {
	SeekBarHint sbh_progress;
	private TextView tv_play;
	private int ntt = 0, playtime = 1;
	private boolean drawlinefrist = false;
	private int showType = 3;
	private int speedType = 50, speedTypetime = 3;
	private Context mContext = null;
	private List<com.google.android.gms.maps.model.Marker> mGoogleMarkerList = new ArrayList<com.google.android.gms.maps.model.Marker>();
	private int STATE = 0, stopTime = 99999;
	int speed_limit = 999;
	private DeviceInfo device;
	PlaybackDeviceInfo aPlaybackDeviceInfo, bPlaybackDeviceInfo;
	private int index = 0;
	Timer timer = null;
	Marker marker;
	private double totalDistance = 0;
	private String recordStartTime = null, recordEndTime = null;
	private List<PlaybackDeviceInfo> pbInfoList = new ArrayList<PlaybackDeviceInfo>();

	/**
	 * 删除轨迹.
	 *
	 * @param DelDate the del date
	 */
	private void DelDate(String DelDate) {
		// The delete request carries the device imei, the value to delete and the zone from
		// MapUtil.getzone.
		String request_url = Config.SERVER_URL + "api_delroute.php?imei=" + device.imei + "&del="
				+ DelDate + "&tm=" + MapUtil.getzone(OrbitGGActivity.this);
		IOUtils.log(this, request_url);
		IOUtils.log(getApplicationContext(), request_url);
		// Connect, read and write timeouts are each 12 seconds.
		OkHttpUtils.get().url(request_url).addHeader("User-Agent", Config.AGENT).build().connTimeOut(12000L).readTimeOut(12000L).writeTimeOut(12000L).execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e, int id) {
				IOUtils.log(OrbitGGActivity.this, "onError");
				// The progress dialog is dismissed on error as well as on response, so it never
				// stays up after the call ends; the response body is only logged.
				if (mProgressDilog != null)
					mProgressDilog.dissmissProgressDilog();
			}

			@Override
			public void onResponse(String response, int id) {
				IOUtils.log(getApplicationContext(), response);
				IOUtils.log(OrbitGGActivity.this, response);
				if (mProgressDilog != null)
					mProgressDilog.dissmissProgressDilog();
			}
		});
	}


	/**
	 * 按轨迹点数选择播放间隔，启动定时器在 Google 地图上逐点回放轨迹.
	 */
	private void GooglePlay() {
		try {
			mGoogleMarkerList.clear();
			// Longer tracks get a shorter interval. The period is speedType * speedTypetime ms;
			// with speedType 50, 1500 points give 5 → 250 ms per point, and 100 or fewer give 15 →
			// 750 ms.
			if (ntt > 2000)
				speedTypetime = 2;
			else if (ntt > 1000)
				speedTypetime = 5;
			else if (ntt > 500)
				speedTypetime = 8;
			else if (ntt > 100)
				speedTypetime = 11;
			else
				speedTypetime = 15;
			// A one-element array lets the anonymous task clear the flag; the first tick resets
			// distance and start time even when index is above 0.
			final Boolean[] START = new Boolean[]{true};
			timer = new Timer();
			// Starts now and repeats every period on the Timer thread; map work is handed to the
			// handler as Messages whose what value selects the action.
			timer.schedule(new TimerTask() {
				@Override
				public synchronized void run() {
					try {
						LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
						double lat, lon, lat2 = 0, lon2 = 0;
						List<LatLng> mPolylinePointList = new ArrayList<LatLng>();
						// The seek bar follows index before the bounds check.
						sbh_progress.setProgress(index);
						if (index < ntt) {
							aPlaybackDeviceInfo = pbInfoList.get(index);
							lat = aPlaybackDeviceInfo.lat_google;
							lon = aPlaybackDeviceInfo.lng_google;
							// Coordinates are converted only for points inside China on CN or HK
							// devices: HK converts non-source-1 points, CN converts source-1
							// points. The helpers return "lat,lon", which is split here.
							if (!MapUtil.outOfChina(lat, lon)) {
								if (device.loc.equals("CN") || device.loc.equals("HK")) {

									if (device.loc.equals("HK") && aPlaybackDeviceInfo.source != 1) {
										String Location = MapUtil.GJ_GPS(lat, lon);
										String mLocation[] = Location.split(",");
										lat = Double.valueOf(mLocation[0]);
										lon = Double.valueOf(mLocation[1]);
									} else if (device.loc.equals("CN") && aPlaybackDeviceInfo.source == 1) {
										String Location = MapUtil.GPS_GJ(lat, lon);
										String mLocation[] = Location.split(",");
										lat = Double.valueOf(mLocation[0]);
										lon = Double.valueOf(mLocation[1]);
									}
								}
							}
							// The first point, or the first tick of a run, has no previous point
							// to measure from, so the distance restarts at 0.
							if (index == 0 || START[0]) {
								recordStartTime = aPlaybackDeviceInfo.UpDateTime;
								totalDistance = 0;
								START[0] = false;
							} else {
								bPlaybackDeviceInfo = pbInfoList.get(index - 1);
								lat2 = bPlaybackDeviceInfo.lat_google;
								lon2 = bPlaybackDeviceInfo.lng_google;
								if (!MapUtil.outOfChina(lat2, lon2)) {
									if (device.loc.equals("CN") || device.loc.equals("HK")) {

										if (device.loc.equals("HK") && bPlaybackDeviceInfo.source != 1) {
											String Location = MapUtil.GJ_GPS(lat2, lon2);
											String mLocation[] = Location.split(",");
											lat2 = Double.valueOf(mLocation[0]);
											lon2 = Double.valueOf(mLocation[1]);
										} else if (device.loc.equals("CN") && bPlaybackDeviceInfo.source == 1) {
											String Location = MapUtil.GPS_GJ(lat2, lon2);
											String mLocation[] = Location.split(",");
											lat2 = Double.valueOf(mLocation[0]);
											lon2 = Double.valueOf(mLocation[1]);
										}
									}
								}
								// Distance uses the unconverted lat_google/lng_google values, so
								// the conversion above does not change the total.
								totalDistance += MapUtil.getDistance(bPlaybackDeviceInfo.lat_google, bPlaybackDeviceInfo.lng_google, aPlaybackDeviceInfo.lat_google, aPlaybackDeviceInfo.lng_google);
								recordEndTime = aPlaybackDeviceInfo.UpDateTime;
							}
							//-------------------------------------------------------Marker-------------------------------------------------------//
							//		地图title图标
							LatLng pos = new LatLng(lat, lon);
							boundsBuilder.include(pos);
							String trail_type = "";
							if (aPlaybackDeviceInfo.source == 1)
								trail_type = UIUtils.getString(R.string.speed) + "：" + aPlaybackDeviceInfo.spd + UIUtils.getString(R.string.km) + " " + getDirection(aPlaybackDeviceInfo.deg) + " " + UIUtils.getString(R.string.alt) + ":" + aPlaybackDeviceInfo.alt + " " + UIUtils.getString(R.string.sate) + ":" + aPlaybackDeviceInfo.sate + " " + UIUtils.getString(R.string.distance) + ":" + (Math.round(totalDistance * 100)) / 100.0 + UIUtils.getString(R.string.km);
							else
								trail_type = UIUtils.getString(R.string.status) + "：" + getDirection(aPlaybackDeviceInfo.deg) + " " + UIUtils.getString(R.string.distance) + ": " + ((Math.round(totalDistance * 100)) / 100.0) + UIUtils.getString(R.string.km);
							String unit_type = UIUtils.getString(R.string.time) + "：" + aPlaybackDeviceInfo.UpDateTime;
							String[] model = {null, trail_type, unit_type};
							Message msg = new Message();
							msg.what = 1;
							msg.obj = model;
							handler.sendMessage(msg);
							// A segment needs a previous point, so nothing is drawn at index 0.
							if (!drawlinefrist && index > 0) {
								// lat2 stays 0 on the first tick of a run, which skips the segment
								// that would otherwise start at 0,0.
								if (lat2 > 0 || lat2 < 0) {
									mPolylinePointList.add(new LatLng(lat2, lon2));
									mPolylinePointList.add(pos);
									if (showType >= 2) {
										PolylineOptions mpPolylineOptions = null;
										if (aPlaybackDeviceInfo.spd >= speed_limit && speed_limit > 0) {
											mpPolylineOptions = new PolylineOptions().width(10).addAll(mPolylinePointList).color(Color.GREEN).zIndex(-100);
										} else if (aPlaybackDeviceInfo.source == 1) {
											mpPolylineOptions = new PolylineOptions().width(10).addAll(mPolylinePointList).color(Color.GREEN).zIndex(-100);
										} else if (aPlaybackDeviceInfo.source == 0 || aPlaybackDeviceInfo.source == 2) {
											mpPolylineOptions = new PolylineOptions().width(10).addAll(mPolylinePointList).color(Color.GREEN).zIndex(-100);
										} else if (aPlaybackDeviceInfo.source == 3)
											mpPolylineOptions = new PolylineOptions().width(10).addAll(mPolylinePointList).color(Color.GREEN).zIndex(-100);
										Message msg_add = new Message();
										msg_add.what = 2;
										msg_add.obj = mpPolylineOptions;
										handler.sendMessage(msg_add);
										mPolylinePointList.clear();
									}
									// showType 2 shows lines only. The last point gets no track
									// marker because the current-position marker is placed there.
									if (showType != 2 && ntt > index + 1) {
										com.google.android.gms.maps.model.BitmapDescriptor bitmapDescriptor;
										// A stopTime of 99999 turns stop detection off; otherwise
										// a gap of at least stopTime between consecutive times
										// from getDateMin gets the stop icon.
										if (stopTime < 99999) {
											if (stopTime < 99999 && Math.abs(getDateMin(bPlaybackDeviceInfo.UpDateTime, aPlaybackDeviceInfo.UpDateTime)) >= stopTime)
												bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.icon_stop);
											else {
												if (aPlaybackDeviceInfo.source == 1)
													bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_gps);
												else if (aPlaybackDeviceInfo.source == 2)
													bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_lbs);
												else bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_wifi);

											}
										} else {
											if (aPlaybackDeviceInfo.source == 1)
												bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_gps);
											else if (aPlaybackDeviceInfo.source == 2)
												bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_lbs);
											else bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_wifi);
										}
										MarkerOptions mMarkerOptions = new MarkerOptions().position(pos).icon(bitmapDescriptor).title(index + "");
										Message msg_add = new Message();
										msg_add.what = 8;
										msg_add.obj = mMarkerOptions;
										handler.sendMessage(msg_add);
									}
								}
							}
							com.google.android.gms.maps.model.BitmapDescriptor bitmapDescriptor;
							// Values 0–10 pick built-in icons. Value 11 uses the image <imei>.ads
							// in the chat data folder when it exists, and any other value uses
							// m11.
							if (device.marker == 0)
								bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m0);
							else if (device.marker == 1)
								bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m1);
							else if (device.marker == 2)
								bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m2);
							else if (device.marker == 3)
								bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m3);
							else if (device.marker == 4)
								bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m4);
							else if (device.marker == 5)
								bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m5);
							else if (device.marker == 6)
								bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m6);
							else if (device.marker == 7)
								bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m7);
							else if (device.marker == 8)
								bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m8);
							else if (device.marker == 9)
								bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m9);
							else if (device.marker == 10)
								bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m10);
							else if (device.marker == 11) {
								// If the custom image is missing or fails to load, m11 is used
								// instead.
								String icon_path = IOUtils.DataLoc(mContext, "chat") + "/" + device.imei + ".ads";
								try {
									File mFile = new File(icon_path);
									if (mFile.exists())
										bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(DrawableUtil.getLoacalBitmap(icon_path));
									else
										bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m11);
								} catch (Exception e) {
									bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m11);
								}

							} else bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m11);
							MarkerOptions mMarkerOptions = new MarkerOptions().position(pos).icon(bitmapDescriptor).title(index + "");
							Message msg_marker = new Message();
							msg_marker.what = 3;
							msg_marker.obj = mMarkerOptions;
							handler.sendMessage(msg_marker);
							// The builder holds only the current point, so the center sent with
							// what 4 is that point.
							LatLngBounds bounds = boundsBuilder.build();
							Message msg_cu = new Message();
							msg_cu.what = 4;
							msg_cu.obj = bounds.getCenter();
							handler.sendMessage(msg_cu);
							// STATE is 1 while playback runs and returns to 0 at the end.
							STATE = 1;
							// At the last point the timer is cancelled before the end message, so
							// no further tick reads past the list.
							if (ntt == index + 1) {
								if (timer != null) {
									timer.cancel();
									timer = null;
								}
								Message msg_end = new Message();
								msg_end.what = 6;
								handler.sendMessage(msg_end);
								STATE = 0;
								playtime++;
								try {
									// This runs on the Timer thread, so any failure setting the
									// background is ignored.
									tv_play.setBackgroundResource(R.drawable.loc_play);
								} catch (Exception e) {
								}
							}
						}
						// index advances on every tick, so a restart continues from wherever index
						// was left.
						index++;
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}, new Date(), speedType * speedTypetime);
		} catch (Exception e) {
		}
	}


}
