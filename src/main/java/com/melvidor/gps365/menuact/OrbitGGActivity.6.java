package com.melvidor.gps365.menuact;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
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

public class OrbitGGActivity extends BaseActivity implements GoogleMap.OnMapLoadedCallback,
		SeekBar.OnSeekBarChangeListener,OnMapReadyCallback {

	private DeviceInfo device;

	private TextView tv_play;

	private int ntt = 0;

	PlaybackDeviceInfo aPlaybackDeviceInfo;

	PlaybackDeviceInfo bPlaybackDeviceInfo;


	private int playtime = 1;

	private boolean drawlinefrist = false;

	private int showType = 3;

	private int speedType = 50;// 播放速度

	private int speedTypetime = 3;// 播放速度

	private Context mContext = null;

	SeekBarHint sbh_progress;
	Marker marker;

	private com.google.android.gms.maps.model.Marker locGmarker = null;

	private List<com.google.android.gms.maps.model.Marker> mGoogleMarkerList = new ArrayList<com.google.android.gms.maps.model.Marker>();

	private int STATE = 0;
	private int stopTime = 99999;

	int speed_limit = 999;

	private int index = 0;
	Timer timer = null;

	private double totalDistance = 0.0;

	private String recordStartTime = null;

	private String recordEndTime = null;

	private List<PlaybackDeviceInfo> pbInfoList = new ArrayList<PlaybackDeviceInfo>();

	private void oldGooglePlay() {
		try {
			mGoogleMarkerList.clear();
			// Tick period is speedType * speedTypetime ms, so longer tracks play faster. With
			// speedType 50, ntt 1500 gives 5, i.e. 250 ms per point, and ntt 80 gives 15, i.e. 750
			// ms.
			if (ntt > 2000) {
				speedTypetime = 2;
			} else if (ntt > 1000) {
				speedTypetime = 5;
			} else if (ntt > 500) {
				speedTypetime = 8;
			} else if (ntt > 100) {
				speedTypetime = 11;
			} else {
				speedTypetime = 15;
			}
			// A one-element array lets the anonymous task clear this flag. The first tick after
			// each start resets the distance and start time even when index is above 0.
			final Boolean[] START = { true };

			timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public synchronized void run() {
					try {
						LatLngBounds.Builder builder = new LatLngBounds.Builder();
						List<LatLng> finalposMarList = new ArrayList<LatLng>();
						sbh_progress.setProgress(index);
						if (index < ntt) {
							aPlaybackDeviceInfo = pbInfoList.get(index);
							Double lat = aPlaybackDeviceInfo.lat_google;
							Double lng = aPlaybackDeviceInfo.lng_google;
							// Conversion happens only for points inside China on CN or HK devices.
							// On HK, non-GPS sources go through GJ_GPS; on CN, GPS sources (source
							// 1) go through GPS_GJ. Both return "lat,lng".
							if (!MapUtil.outOfChina(lat, lng)) {
								if (device.loc.equals("CN")
										|| device.loc.equals("HK")) {
									if (device.loc.equals("HK")
											&& aPlaybackDeviceInfo.source != 1) {
										String Sjwd = MapUtil.GJ_GPS(lat, lng);
										String[] strwgs = Sjwd.split(",");
										lat = Double.valueOf(strwgs[0]);
										lng = Double.valueOf(strwgs[1]);
									} else if (device.loc.equals("CN")
											&& aPlaybackDeviceInfo.source == 1) {
										String Sjwd = MapUtil.GPS_GJ(lat, lng);
										String[] strwgs = Sjwd.split(",");
										lat = Double.valueOf(strwgs[0]);
										lng = Double.valueOf(strwgs[1]);
									}
								}
							}
							Double autoTlat = 0.0;
							Double autoTlng = 0.0;
							if (index == 0 || START[0]) {
								recordStartTime = aPlaybackDeviceInfo.UpDateTime;
								totalDistance = 0.0;
								START[0] = false;
							} else {
								bPlaybackDeviceInfo = pbInfoList
										.get((index - 1));
								autoTlat = bPlaybackDeviceInfo.lat_google;
								autoTlng = bPlaybackDeviceInfo.lng_google;
								if (!MapUtil.outOfChina(autoTlat, autoTlng)) {
									if (device.loc.equals("CN")
											|| device.loc.equals("HK")) {
										if (device.loc.equals("HK")
												&& bPlaybackDeviceInfo.source != 1) {
											String Sjwd = MapUtil.GJ_GPS(autoTlat,
													autoTlng);
											String[] strwgs = Sjwd.split(",");
											autoTlat = Double.valueOf(strwgs[0]);
											autoTlng = Double.valueOf(strwgs[1]);
										} else if (device.loc.equals("CN")
												&& bPlaybackDeviceInfo.source == 1) {
											String Sjwd = MapUtil.GPS_GJ(autoTlat,	autoTlng);
											String[] strwgs = Sjwd.split(",");
											autoTlat = Double.valueOf(strwgs[0]);
											autoTlng = Double.valueOf(strwgs[1]);
										}
									}
								}
								// Distance uses the raw lat_google/lng_google values, not the
								// converted ones, so conversion never changes the total.
								totalDistance = totalDistance + MapUtil.getDistance(bPlaybackDeviceInfo.lat_google, bPlaybackDeviceInfo.lng_google,
												aPlaybackDeviceInfo.lat_google,	aPlaybackDeviceInfo.lng_google);
								recordEndTime = aPlaybackDeviceInfo.UpDateTime;
							}

							LatLng marker = new LatLng(lat, lng);
							builder.include(marker);
							String move = null;
							if (aPlaybackDeviceInfo.source == 1) {
								// Shown to two decimals: 3.14159 km becomes 314 / 100.0 = 3.14.
								move = UIUtils.getString(R.string.speed) + "："
										+ aPlaybackDeviceInfo.spd
										+ UIUtils.getString(R.string.km) + " "
										+ getDirection(aPlaybackDeviceInfo.deg)
										+ " "
										+ UIUtils.getString(R.string.alt)
										+ ":"
										+ aPlaybackDeviceInfo.alt
										+ " "
										+ UIUtils.getString(R.string.sate)
										+ ":"
										+ aPlaybackDeviceInfo.sate
										+ " "
										+ UIUtils.getString(R.string.distance)
										+ ":"
										+ Math.round(totalDistance * 100) / 100.0
										+ UIUtils.getString(R.string.km);

							} else {
								move = UIUtils.getString(R.string.status) + "："
										+ getDirection(aPlaybackDeviceInfo.deg)
										+ " "
										+ UIUtils.getString(R.string.distance)
										+ ": "
										+ Math.round(totalDistance * 100) / 100.0
										+ UIUtils.getString(R.string.km);
							}
							String time = UIUtils.getString(R.string.time) + "："
									+ aPlaybackDeviceInfo.UpDateTime;
							// Slot 0 is left null; only the movement and time lines are filled.
							String info[] = { null, null, null };
							info[1] = move;
							info[2] = time;
							// This task runs on the Timer thread, so map changes are posted to the
							// handler: 1 text, 2 line, 8 pin, 3 car, 4 centre, 6 finished.
							Message message = new Message();
							message.what = 1;
							message.obj = info;
							handler.sendMessage(message);
							// autoTlat stays 0.0 on the first tick after a start, so a segment is
							// drawn only once a previous point has been read. The test passes for
							// any non-zero value.
							if (!drawlinefrist && index > 0
									&& (autoTlat > 0 || autoTlat < 0)) {

								finalposMarList.add(new LatLng(autoTlat,
										autoTlng));
								finalposMarList.add(marker);
								// With showType 2 only lines are drawn. Values above 2 draw lines
								// and pins, and values below 2 draw pins only. The default 3 draws
								// both.
								if (showType >= 2) {
									PolylineOptions DrawLineOp = null;
									// Every branch is green. A source outside 0–3 below the speed
									// limit leaves DrawLineOp null, and that null is still posted.
									if (aPlaybackDeviceInfo.spd >= speed_limit
											&& speed_limit > 0) {
										DrawLineOp = new PolylineOptions()
												.width(10)
												.addAll(finalposMarList)
												.color(Color.GREEN)
												.zIndex(-100);
									} else if (aPlaybackDeviceInfo.source == 1) {
										DrawLineOp = new PolylineOptions()
												.width(10)
												.addAll(finalposMarList)
												.color(Color.GREEN)
												.zIndex(-100);

									} else if (aPlaybackDeviceInfo.source == 0
											|| aPlaybackDeviceInfo.source == 2) {
										DrawLineOp = new PolylineOptions()
												.width(10)
												.addAll(finalposMarList)
												.color(Color.GREEN)
												.zIndex(-100);

									} else if (aPlaybackDeviceInfo.source == 3) {

										DrawLineOp = new PolylineOptions()
												.width(10)
												.addAll(finalposMarList)
												.color(Color.GREEN)
												.zIndex(-100);
									}
									Message valueMessage = new Message();
									valueMessage.what = 2;
									valueMessage.obj = DrawLineOp;
									handler.sendMessage(valueMessage);
									finalposMarList.clear();

								}

								// No pin is placed for the last point; it keeps only the car
								// marker.
								if (showType != 2
										&& ntt > (index + 1)) {
									com.google.android.gms.maps.model.BitmapDescriptor image = null;
									// 99999 means the stop check is off. Otherwise a stop icon
									// marks a point whose gap from the previous point, as measured
									// by getDateMin, reaches stopTime.
									if (stopTime < 99999) {
										if (stopTime < 99999
												&& Math.abs(getDateMin(
														bPlaybackDeviceInfo.UpDateTime,
														aPlaybackDeviceInfo.UpDateTime)) >= stopTime) {
											image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.icon_stop);
										} else {
											if (aPlaybackDeviceInfo.source == 1) {
												image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_gps);
											} else if (aPlaybackDeviceInfo.source == 2) {
												image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_lbs);
											} else {
												image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_wifi);
											}
										}

									} else {
										if (aPlaybackDeviceInfo.source == 1) {
											image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_gps);
										} else if (aPlaybackDeviceInfo.source == 2) {
											image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_lbs);
										} else {
											image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_wifi);
										}
									}
									MarkerOptions carOptions = new MarkerOptions()
											.position(
													marker)
											.icon(image).title("" + index);
									Message pollMessage = new Message();
									pollMessage.what = 8;
									pollMessage.obj = carOptions;
									handler.sendMessage(pollMessage);
								}
							}
							com.google.android.gms.maps.model.BitmapDescriptor image = null;
							// Values 0–10 pick built-in icons. Value 11 loads a per-device image
							// named imei + ".ads" from the chat data folder, falling back to m11
							// if the file is missing or loading throws. Any other value uses m11.
							if (device.marker == 0) {
								image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m0);
							} else if (device.marker == 1) {
								image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m1);
							} else if (device.marker == 2) {
								image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m2);
							} else if (device.marker == 3) {
								image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m3);
							} else if (device.marker == 4) {
								image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m4);
							} else if (device.marker == 5) {
								image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m5);
							} else if (device.marker == 6) {
								image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m6);
							} else if (device.marker == 7) {
								image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m7);
							} else if (device.marker == 8) {
								image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m8);
							} else if (device.marker == 9) {
								image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m9);
							} else if (device.marker == 10) {
								image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m10);
							} else if (device.marker == 11) {
								String filePath = IOUtils.DataLoc(mContext,"chat") + "/"+ device.imei + ".ads";
								try {
									if (new File(filePath).exists()) {
										image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(DrawableUtil.getLoacalBitmap(filePath));
									} else {
										image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m11);
									}
								}catch (Exception e){
									image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m11);
								}
							} else {
								image = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.m11);
							}
							MarkerOptions carOptions = new MarkerOptions()
									.position(
											marker).icon(image)
									.title("" + index);
							Message carMessage = new Message();
							carMessage.what = 3;
							carMessage.obj = carOptions;
							handler.sendMessage(carMessage);

							// The builder holds only the current point, so the centre sent is that
							// point.
							LatLngBounds bounds = builder.build();
							Message InfoMessage = new Message();
							InfoMessage.what = 4;
							InfoMessage.obj = bounds.getCenter();
							handler.sendMessage(InfoMessage);

							STATE = 1;
							// After the last point, cancel the timer so no further ticks run,
							// report completion, and reset STATE to 0 so playback can be started
							// again.
							if (ntt == index + 1) {
								if (timer != null) {
									timer.cancel();
									timer = null;
								}
								Message timerMessage = new Message();
								timerMessage.what = 6;
								handler.sendMessage(timerMessage);
								STATE = 0;

								playtime++;
								try {
									tv_play.setBackgroundResource(R.drawable.loc_play);
								} catch (Exception e) {

								}
								try {
									if (locGmarker != null) {
										locGmarker.remove();
										locGmarker = null;
									}
								} catch (Exception e) {

								}
							}

							tv_play.setVisibility(View.VISIBLE);
							tv_play.setBackgroundResource(R.drawable.loc_play);
						} else {
							// This runs only once index has reached ntt.
							index = index + 1;
						}
					} catch (Exception e) {
						// Errors are logged and swallowed, so one bad point does not stop the
						// timer.
						e.printStackTrace();
					}
				}
			}, new Date(), speedType * speedTypetime);
		} catch (Exception e) {
		}

	}
}
