package com.melvidor.gps365.menuact;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.melvidor.gps365.R;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.bean.PlaybackDeviceInfo;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.DateUtil;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.widget.SeekBarHint;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrbitGGActivity extends BaseActivity implements GoogleMap.OnMapLoadedCallback,
				SeekBar.OnSeekBarChangeListener, OnMapReadyCallback {
	PlaybackDeviceInfo aPlaybackDeviceInfo;
      
	int gpspt = 0;
	
	private BaiduMap mBaiduMap;	
	SeekBarHint sbh_progress;
	private TextView tVsdate;
	TextView tvvTitle;
	private DeviceInfo device;
	
	int err=0;
	private int ntt = 0;	
	private int playtime = 1;
	private String starttime = null;
	private String endtime = null;
	
	private GoogleMap mGoogleMap = null;	 
	private MapView baiduMapView = null;  
	
	private com.google.android.gms.maps.model.Marker locGmarker = null;                                
	private String OrbitData = "";
	Timer timer = null;
	private double totalDistance = 0;
	private int mins = 0;
	
	private List<PlaybackDeviceInfo> pbInfoList = new ArrayList<PlaybackDeviceInfo>();
	List<PlaybackDeviceInfo> points = null;
	
	String lastst = "",lastet="",lastimei="";
	Boolean lbs = true;
	int mode = 0;
	@Override protected void onResume() {		
		super.onResume();				
		if (baiduMapView != null) {
			baiduMapView.onResume();
			baiduMapView.showZoomControls(false);
		}
		
		// A 10-character ROUTERDATE loads that whole day, 00:00 to 23:59. It is cleared afterwards
		// so the next resume does not load it again.
		if(Config.ROUTERDATE.length()==10){
			starttime = Config.ROUTERDATE+" 00:00";
			endtime = Config.ROUTERDATE+" 23:59";
			tVsdate.setText(Config.ROUTERDATE);
			Config.SELDATE = Config.ROUTERDATE;
			Config.ROUTERDATE = "";
			getData();
		}
	}
	
	@Override protected void onPause() {
		super.onPause();
		if (baiduMapView != null) {
			baiduMapView.onPause();
		}
		
		if (mGoogleMap != null) {
			mGoogleMap.clear(); 
		}
	}
	@Override
	protected void onDestroy() { 
		super.onDestroy(); 
			
		// Cancelled here so the timer does not outlive the activity.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (baiduMapView != null) {
			baiduMapView.onDestroy();
		}
		if (mGoogleMap != null) {
			mGoogleMap.clear();
		}
	}
	
	/**
	 * With no network only a toast is shown and the current drawing stays. Otherwise the active
	 * map is cleared before reloading.
	 */
	private void update(final String st, final String et) { 
		ntt = 0;
		if (isConnected().equals("NULL")) { 							
			Toast.makeText(this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_LONG).show();
		} else {
			if (Config.mapType == 1) {   
				try {
					mBaiduMap.clear(); 
				} catch(Exception e) {
           	  		
				}
			} else {   
				try {
					if (mGoogleMap != null) {
						mGoogleMap.clear();							
					}	
					if (locGmarker != null) {
						locGmarker.remove(); 
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
			}			
			if (points != null) {
				points.clear();
			} else {					
				points = new ArrayList<PlaybackDeviceInfo>();
			}
			
			ntt = 0;
			gpspt = 0;			
			read_data(st, et);   
		}
	}
	
	/**
	 * Returns "NULL", "Wifi" or "GSM"; any exception yields "NULL".
	 */
	private String isConnected() {
		String netType = "NULL";   
		try { 
			ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager != null) { 
				// 该方法需要ACCESS_NETWORK_STATE权限
				NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();				
				if (networkInfo.isConnected()) {
					if (networkInfo != null 
							&& networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {						
						netType = "Wifi";    
					} else {						
						netType = "GSM";
					}
				}
			}
		} catch(Exception e) {				
		}		 
		return netType;
	}
	
	private void read_data(final String star_time, final String end_time) {
		mProgressDilog.showProgressDilog(null);
		totalDistance = 0;
		mins = 0;
		ntt = 0;
		tvvTitle.setText(device.name);  
		
		String url = null; 
		try {			
			url = Config.SERVER_URL + "api_route.php" +
					"?imei=" + device.imei + "&sd=" +  
					URLEncoder.encode(DateUtil.zone2UTC(star_time), "UTF-8") + "&ed="+  
					URLEncoder.encode(DateUtil.zone2UTC(end_time), "UTF-8") + "&tm=" + MapUtil.getzone(this);
		} catch(Exception e) {			
		} 
		// star_time must have at least 10 characters, else substring throws; its first 10 become
		// SELDATE.
		Config.SELDATE = star_time.substring(0, 10);
		IOUtils.log(OrbitGGActivity.this, star_time + " " + end_time + "\n" + url);
		Config.logTime = System.currentTimeMillis();
		
		IOUtils.log(getApplicationContext(), url);				
		
		OkHttpUtils.get().url(url)
		.addHeader("User-Agent", Config.AGENT) 
		.build()
		.connTimeOut(12000).readTimeOut(12000).writeTimeOut(12000)
		.execute(new StringCallback() {			
			@Override
			public void onError(Call arg0, Exception arg1, int arg2) {
				IOUtils.log(OrbitGGActivity.this, " onError ");
				if(mProgressDilog!=null) 					
					mProgressDilog.dissmissProgressDilog();					
				IOUtils.ChangeIP(22);
				Toast.makeText(OrbitGGActivity.this, UIUtils.getString(R.string.net_error),Toast.LENGTH_LONG).show();
			}
			
			@Override
			public void onResponse(String response, int id) {			
				IOUtils.log(getApplicationContext(), response);	
				// A reply taking more than 3 s calls ChangeIP(22) even on success, the same call
				// onError makes.
				if((System.currentTimeMillis() - Config.logTime)/1000 > 3) {
					IOUtils.ChangeIP(22);
				}
				IOUtils.log(OrbitGGActivity.this, response);
				try {
					// Only a reply containing "source" is taken as route data. The times and imei
					// are remembered in lastst, lastet and lastimei; any other reply clears
					// OrbitData and posts mode 8.
					if (response.indexOf("source") > -1) {
						err = 0;
						gpspt = 0;
						lastst = star_time;
						lastet = end_time;
						lastimei = device.imei;								
						OrbitData = response; 									
						DelData(response); 
					} else {
						OrbitData = "";		
						mode = 8;
						handler.postDelayed(updateTimer5, 100);       											
						gpspt = 0;
						handler.postDelayed(updateTimer10, 100);
					}
				} catch (Exception e) {														
					gpspt = 0;	  		            	 									
					handler.postDelayed(updateTimer10, 100);
					err++;	
					Toast.makeText(OrbitGGActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_LONG).show();
				}
				if(mProgressDilog!=null) 
					mProgressDilog.dissmissProgressDilog(); 
			}  
		});		
	}
	
	/**
	 * Parses the route JSON array into points, keeping a thinned set; the num of each dropped
	 * entry is collected in delnum and passed to DelDate. Any parse failure resets ntt and the
	 * seek bar and posts updateTimer5 with mode 11.
	 */
	private void DelData(String Data) {  
		try { 			
			JSONArray json = new JSONArray(Data); 			
			 
			if (points != null) {
				points.clear();
			} else {					
				points = new ArrayList<PlaybackDeviceInfo>();
			}  
			
			int speed = 0, source = 0;
			
			String num = "", tme="", delnum="";		
			Double X = 0.0,Y = 0.0,Ix = 0.0,Iy = 0.0;
			Boolean IsAdd = false;
			int n=0;		
			String strPL = "";
			 
			Double dis = 0.0;
			JSONObject js;
			
			//过滤GPS数据逻辑			
			int netTypeLen = json.length();
			// An answer with zero or one entry is not drawn: mode 10 is set, updateTimer5 runs
			// after 100 ms, and points stays empty.
			if (netTypeLen <= 1) {
				mode = 10;
				handler.postDelayed(updateTimer5, 100);
				return;
			}
			// stNum: num of the last kept point, lastSource: its source; delnum collects the nums of dropped points
			String stNum = "0",tme0 = "",lastSource = "";
			// 1 until the first point of a track with more than 3 points is taken; points are only merged when 0
			int noFilter = 1;
			
			for (int j = 0; j < netTypeLen; j++) {																
				IsAdd = false;										
				js = json.getJSONObject(j);
				if (js.has("source")) {  
					source = js.getInt("source");				
				} else {
					source = 0;											
				} 			
				
				if (js.has("deg")) {  
					js.getInt("deg");				
				}
				
				if (js.has("spd")) {  
					speed = js.getInt("spd");				
				} else {						
					speed = 0;							
				}
				if (js.has("num")) {  
					num = js.getString("num");				
				} else {
					num = "";							
				}    	                	                	
				
				if (js.has("updatetime")) {  
					tme = js.getString("updatetime");				
				} else {
					tme = "";							
				}
				try {
					if (Config.mapType == 1) {
						if (js.has("baidu")) {  
							strPL = js.getString("baidu");				
						} else {
							strPL = "";							
						}			
					} else {
						if (js.has("google")) {  
							strPL = js.getString("google");				
						} else {
							strPL = "";							
						}			
					}
				} catch(Exception e) {			
					strPL = "";
				}
				
				// The first entry is always kept and becomes the reference (Ix, Iy, tme0) that
				// later entries are measured against. Filtering is only switched on when the track
				// has more than 3 entries.
				n++;						
				if (n == 1) {
					// strPL must be "x,y"; if the coordinate field is missing it is "", parsing
					// throws and the whole answer goes to the catch below.
					Ix = Double.parseDouble(strPL.split(",")[0]); 
					Iy = Double.parseDouble(strPL.split(",")[1]);
					IsAdd = true;
					tme0 = tme;
					if (netTypeLen > 3) {
						noFilter = 0;
					} 
				} else if ((n != netTypeLen) && (netTypeLen > 3)) {
					long mintTime = 0; 
					X = Double.parseDouble(strPL.split(",")[0]); 
					Y = Double.parseDouble(strPL.split(",")[1]);
					
					dis = DistanceUtil.getDistance(new com.baidu.mapapi.model.LatLng(Ix, Iy), new com.baidu.mapapi.model.LatLng(X, Y));
					mintTime = getDateMin(tme0,tme);												
					// An entry with the same updatetime as the last kept point is dropped. It is
					// kept instead, as the new reference, when delnum has reached 10000 characters
					// or num is "0", since neither can be recorded as dropped.
					if (tme0.equals(tme)) {
						if ((delnum.length() < 10000) && (!num.equals("0"))) {
							delnum += num + ";";   													
						} else {
							lastSource = String.valueOf(source);
							IsAdd = true;
							tme0 = tme;
							stNum = num;    													
							Ix = X;												
							Iy = Y;
							noFilter = 0;												 
						}
					} else if ((mintTime <= 28800) && (dis < 1) && (noFilter == 0)) {
						if ((delnum.length() < 10000) && (!num.equals("0"))) {
							delnum += num + ";";											
						} else {
							lastSource = String.valueOf(source);
							IsAdd = true;
							tme0 = tme;
							stNum = num;
							Ix = X;
							Iy = Y;
							noFilter = 0;												 
						}
					} else if ((mintTime <= 28800) && (dis <= 20) && (noFilter == 0)) {												
						// A non-source-2 entry replaces a source-2 reference. The earlier point
						// stays in points and only its num goes to delnum.
						if (lastSource.equals("2") && source != 2) {
							delnum += stNum + ";"; 											
							lastSource = String.valueOf(source);													
							IsAdd = true;
							tme0 = tme;
							stNum = num;
							Ix = X;
							Iy = Y;
							noFilter = 0;
						} else {
							// Slow entries (spd below 10) are dropped, except that a source-1
							// entry replaces a reference whose source is not 1.
							if (speed < 10) {										
								if (lastSource.equals("1")) {
									if ((delnum.length() < 10000) && (!num.equals("0"))) {
										delnum += num + ";";											
									} else {
										lastSource = String.valueOf(source);													
										IsAdd = true;
										tme0 = tme;
										stNum = num;
										Ix = X;
										Iy = Y;
										noFilter = 0;
									} 																
								} else {
									if (source == 1) {													
										delnum += stNum + ";";												
										lastSource = String.valueOf(source);													
										IsAdd = true;
										tme0 = tme;
										stNum = num;
										Ix = X;
										Iy = Y;
										noFilter = 0;																
									} else {
										if ((delnum.length() < 10000) && (!num.equals("0"))) {
											delnum += num + ";";											
										} else {
											lastSource = String.valueOf(source);													
											IsAdd = true;
											tme0 = tme;
											stNum = num;
											Ix = X;
											Iy = Y;
											noFilter = 0;
										} 															
									}
								}															
							} else {
								// At spd 10 or more the entry is always kept.
								lastSource = String.valueOf(source);												
								IsAdd = true;
								tme0 = tme;
								stNum = num;     												
								Ix = X;
								Iy = Y;
								noFilter = 0; 
							} 
						} 
					} else {
						if ((mintTime <= 28800) && (dis <= 100) && (source != 1)) {
							lastSource = String.valueOf(source);
							IsAdd = true;
						} else {
							lastSource = String.valueOf(source);
							IsAdd = true;
						}
						// Anything farther than 20, outside the time limit, or seen before
						// noFilter is cleared is kept.
						tme0 = tme;
						stNum = num;
						Ix = X;
						Iy = Y;
						noFilter = 0;    	
					}
				} else {
					// last point, or a track of at most 3 points
					lastSource = String.valueOf(source);
					IsAdd = true;
					tme0 = tme;
					stNum = num;
					Ix = X;
					Iy = Y;
					noFilter = 0;
				} 
				
				if (IsAdd) { 													
					PlaybackDeviceInfo pI = new PlaybackDeviceInfo(js);
					points.add(pI);
				}		
			} 
			if (delnum.length() > 2) { 
				// stNum starts as "0" and the first kept point does not update it, so the first
				// stNum appended can be "0;"; it is stripped before DelDate.
				if (delnum.startsWith("0;")) {
					delnum = delnum.substring(2);
				} 
				DelDate(delnum); 
			}
			// Counts kept points before orbitdata narrows them by source.
			ntt = points.size();		
			orbitdata();
		} catch (Exception e) {			
			ntt = 0;									
			sbh_progress.setMax(ntt);  
			if (mProgressDilog != null) {
				mProgressDilog.dissmissProgressDilog();
			}
			mode = 11;
			handler.postDelayed(updateTimer5, 100);		
		}
	}

	/**
	 * Builds pbInfoList from points; when lbs is false only source-1 entries are used. gpspt
	 * counts the source-1 entries.
	 */
	private void orbitdata() {
		if(ntt>0){
			tvvTitle.setText(device.name + "  (" +ntt+")");
		}else{
			tvvTitle.setText(device.name);	
		}
		playtime = 1;
		pbInfoList.clear();
		gpspt = 0;
		try {  
			// With 0 or 1 point the list stays empty and gps_err is shown.
			if (ntt > 1) {    				
				sbh_progress.setEnabled(true); 
				for(int j=0;j<ntt;j++){  
					aPlaybackDeviceInfo = points.get(j);					
					if (lbs || aPlaybackDeviceInfo.source == 1) {
						pbInfoList.add(aPlaybackDeviceInfo);
						if (aPlaybackDeviceInfo.source == 1) { 
							gpspt++;
						}
					}
				} 
			} else {  
				Toast.makeText(this, UIUtils.getString(R.string.gps_err), Toast.LENGTH_LONG).show(); 
			} 			
		} catch(Exception e) { 

		}   	
		
		handler.postDelayed(updateTimer10, 100);
		// From here ntt is the filtered count that the title and seek bar use.
		ntt = pbInfoList.size(); 
		if (ntt > 0) {
			tvvTitle.setText(device.name + "  (" +ntt+")");
		} else {
			tvvTitle.setText(device.name);				
		}	
		
		try {
			if(ntt>1) { 
				// The seek bar runs 0 to ntt-1, so its progress indexes pbInfoList directly. Fewer
				// than 2 points posts mode 12 instead.
				sbh_progress.setMax(ntt - 1);
				if (Config.mapType == 1) { 
					DrawBaidu(); 
				} else {
					DrawGoogle(2);
				}
			} else {  
				mode = 12;
				handler.postDelayed(updateTimer5, 100);
			} 
		} catch (Exception e) {     								   	                    		
			
		}		     	
	}
	
	private BitmapDescriptor getColor(String c) { 
		BitmapDescriptor bitmapdescriptorS = null;
		// c must parse as an integer, else NumberFormatException is thrown.
		switch (Integer.parseInt(c)) {
			case 1:  				
				bitmapdescriptorS = BitmapDescriptorFactory.fromAsset("green_arrow.png");
				break; 
			case 2:    	
				BitmapDescriptorFactory.fromAsset("green_arrow.png");
				break;    
			case 3: 
				bitmapdescriptorS = BitmapDescriptorFactory.fromAsset("green_arrow.png");     	
				break; 
			case 4:    
				bitmapdescriptorS = BitmapDescriptorFactory.fromAsset("green_arrow.png");
				break;
			case 0:    				
				BitmapDescriptorFactory.fromAsset("green_arrow.png");             	
				break;    			
			default:      
				break;
		}
		return bitmapdescriptorS;
	}
}
