package com.melvidor.gps365.menuact;

import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.baidu.mapapi.map.Marker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.melvidor.gps365.R;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.bean.PlaybackDeviceInfo;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.widget.SeekBarHint;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import org.json.JSONObject;

public class OrbitGGActivity extends BaseActivity implements
		GoogleMap.OnMapLoadedCallback,
		 SeekBar.OnSeekBarChangeListener, OnMapReadyCallback {

	private int index = 0;
	SeekBarHint sbh_progress;
	private LinearLayout layoutCarInfo;
	TextView tViewLine1;
	TextView tViewLine2;

	private View layout;
	View view = null;

	private DeviceInfo device;
	Marker marker;
	private GoogleMap mGoogleMap = null;
	/**
	 * 99999 means no stop-time threshold applies.
	 */
	private int stopTime = 99999;
	private List<PlaybackDeviceInfo> pbInfoList = new ArrayList<>();

	private PopupWindow popup = null;

	PlaybackDeviceInfo aPlaybackDeviceInfo;
	PlaybackDeviceInfo bPlaybackDeviceInfo;

	private String sttime = "";



	/** 显示车辆当前信息 */
	private void showPopup() {
		tViewLine1.setVisibility(View.GONE);
		tViewLine2.setVisibility(View.GONE);
		layoutCarInfo.getBackground().setAlpha(0);
		try {
			// 得到屏幕的宽度和高度
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			final int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;
			try {
				// Any earlier popup is dismissed first, so only one is shown at a time.
				if (popup != null && popup.isShowing()) {
					popup.dismiss();
				}
			} catch (Exception e) {

			}
			LinearLayout layout = (LinearLayout) findViewById(R.id.popup);
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View view = layoutInflater.inflate(R.layout.view_orbit_map, layout);
			LinearLayout popuplayout = (LinearLayout) view.findViewById(R.id.popup);

			final TextView tViewTime = (TextView) view.findViewById(R.id.tViewTime);
			final TextView tViewComm = (TextView) view.findViewById(R.id.tVcomm);
			final TextView tViewAddr = (TextView) view.findViewById(R.id.tViewAddr);

			popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

			sttime = "";
			// The seek bar progress is used directly as an index into pbInfoList. An empty list or
			// an out-of-range progress throws here, the outer catch swallows it, and no popup
			// appears.
			bPlaybackDeviceInfo = pbInfoList.get(sbh_progress.getProgress());
			String la = bPlaybackDeviceInfo.lat_baidu+"";
			String ln = bPlaybackDeviceInfo.lng_baidu+"";
			// A one-element array lets the anonymous callback below store the address, since a
			// local it captures must be effectively final.
			final String[] addStr = {""};
			String url = "http://api.map.baidu.com/geocoder/v2/?output=json&location=" +la+"," +ln+"&ak=" + "YOUR_BAIDU_AK"+"&language="+ Locale.getDefault().getLanguage();
			IOUtils.log(getApplicationContext(),url);
			OkHttpUtils.get().url(url).addHeader("User-Agent",Config.AGENT).build().connTimeOut(12000L).readTimeOut(12000L).writeTimeOut(12000L).execute(new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {

				}

				@Override
				public void onResponse(String response, int id) {

					IOUtils.log(getApplicationContext(),response);
					try {
						JSONObject json = new JSONObject(response);
						String status = json.getString("status");
						// Either "OK" or "0" counts as success. Any other status, or a missing
						// field, leaves the address text unchanged.
						if(status.equals("OK") || status.equals("0")){
							JSONObject json_result = json.getJSONObject("result");
							String ret = json_result.getString("formatted_address");
							String note = json_result.getString("sematic_description");
							addStr[0] = ret + " " + note;
							tViewAddr.setText(addStr[0]);
						}
					}catch (Exception e){

					}
				}
			});

			Double lat, lng;
			lat = bPlaybackDeviceInfo.lat_google;
			lng = bPlaybackDeviceInfo.lng_google;
			if(!MapUtil.outOfChina(lat, lng) && (device.loc.equals("CN") || device.loc.equals("HK"))) {
				if(device.loc.equals("HK") && aPlaybackDeviceInfo.source != 1) {
					String[] res = MapUtil.GJ_GPS(lat, lng).split(",");
					lat = Double.valueOf(res[0]);
					lng = Double.valueOf(res[1]);
				}else if(device.loc.equals("CN") && aPlaybackDeviceInfo.source == 1) {
					String[] res = MapUtil.GPS_GJ(lat, lng).split(",");
					lat = Double.valueOf(res[0]);
					lng = Double.valueOf(res[1]);
				}
			}
			LatLng latLng = new LatLng(lat, lng);
			mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));


			if (sbh_progress.getProgress() > 0) {
				try {
					aPlaybackDeviceInfo = pbInfoList.get(sbh_progress.getProgress() - 1);
					// stopTime at 99999 disables the stop label. Otherwise the gap between the
					// previous and the current point is shown once it reaches stopTime.
					if (stopTime < 99999 && Math.abs(getDateMin(aPlaybackDeviceInfo.UpDateTime, bPlaybackDeviceInfo.UpDateTime)) >= stopTime) {
						sttime = getDateHSM(aPlaybackDeviceInfo.UpDateTime, bPlaybackDeviceInfo.UpDateTime);
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}

			String speedStr = String.valueOf(bPlaybackDeviceInfo.spd);
			// Speed is shown only for these device types or when device.speed is at least 5. A
			// non-numeric device.speed throws, and the outer catch hides the popup.
			if (device.device.contains("C") || device.device.equals("615") || Integer.valueOf(device.speed).intValue() >= 5
					|| device.device.contains("L")) {
				tViewTime.setText(UIUtils.getString(R.string.ic_menu_gps) + UIUtils.getString(R.string.time) + ": " + bPlaybackDeviceInfo.UpDateTime + " " + localType(String.valueOf(bPlaybackDeviceInfo.source)) + " " + speedStr + UIUtils.getString(R.string.km));
			} else {
				tViewTime.setText(UIUtils.getString(R.string.ic_menu_gps) + UIUtils.getString(R.string.time) + ": " + bPlaybackDeviceInfo.UpDateTime + " " + localType(String.valueOf(bPlaybackDeviceInfo.source)));
			}

			if(!sttime.equals("")){
				tViewComm.setVisibility(View.VISIBLE);
				tViewComm.setText(sttime);
			}else{
				tViewComm.setVisibility(View.GONE);
			}
			tViewAddr.setText("");

			// vertical offset of the popup depends on the screen height
			int px  = -200;
			// The popup sits above the screen centre. Screens shorter than 1920 px use -100,
			// exactly 1920 px uses -150, and taller screens use -200.
			if(screenHeight < 1920){
				px = -100;
			}else if(screenHeight == 1920){
				px = -150;
			}
			try {
				// The popup is six eighths of the screen width. For example, 1080 px gives 1080 /
				// 8 * 6 = 810 px.
				popup.setWidth((screenWidth / 8) * 6);
				popup.setBackgroundDrawable(new BitmapDrawable());

				popup.showAtLocation(view, Gravity.CENTER, 0, px); // 显示窗口

			} catch (Exception e) {

			}

			// The request above completes asynchronously, so this usually sets the text still held
			// in addStr[0] (often empty). The callback fills in the address when it arrives.
			tViewAddr.setText(addStr[0]);

		} catch (Exception e) {
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onMapReady(final GoogleMap googleMap) {
		this.mGoogleMap = googleMap;
		if(mGoogleMap != null) {
			mGoogleMap.setOnMapLoadedCallback(this);
			mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
				@Override
				public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
					tViewLine1.setVisibility(View.GONE);
					tViewLine2.setVisibility(View.GONE);
					layoutCarInfo.getBackground().setAlpha(0);
					String title = marker.getTitle();
					marker.hideInfoWindow();
					try {
						// Marker titles hold point indices. Tapping the marker whose popup is open
						// closes it. A non-numeric title keeps the previous index.
						if (Integer.parseInt(title) == index) {
							// 关闭泡泡
							if (popup != null && popup.isShowing()) {
								popup.dismiss();
								return true;
							} else {
								index = Integer.parseInt(title);
							}
						} else {
							index = Integer.parseInt(title);
						}
					} catch (Exception e) {
					}

					if (popup != null && popup.isShowing()) {
						popup.dismiss();
					}
					// The progress must be set first, because showPopup reads the selected point
					// from it.
					sbh_progress.setProgress(index);
					showPopup();


					return true;
				}
			});
			mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
				@Override
				public void onMapClick(LatLng arg0) {
					if (popup != null && popup.isShowing()) {
						popup.dismiss();
					}
				}
			});

		}else{
			// Without a map, map type 4 is stored in the preferences and init() runs again with
			// that type.
			Toast.makeText(this, UIUtils.getString(R.string.map_cannot_use), Toast.LENGTH_SHORT).show();
			Config.mapType = 4;
			preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
			init();
		}

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}


	@Override
	public void onMapLoaded() {
	}
}
