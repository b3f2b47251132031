/*
 * Second startup screen. It reads login and first-run flags, fills Config with the map type and
 * stored settings, picks the server URL, and does one-time first-run setup. go2Next then chooses
 * the next screen, and startDelayActivity opens it after 500 ms and finishes this one.
 * isNetworkConnected reports whether an active network is available.
 */
package com.melvidor.gps365.startact;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.baidu.android.pushservice.PushManager;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.base.BaseContentActivity;
import com.melvidor.gps365.menuact.PrivacyActivity;
import com.melvidor.gps365.titleact.AgentTreeActivity;
import com.melvidor.gps365.titleact.DeviceListActivity;
import com.melvidor.gps365.util.ActivityCollector;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.CountryAdjustHelper;
import com.melvidor.gps365.util.FileUtils;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;

import java.io.File;
import java.util.Random;

/**
 * Startup screen that picks the server and routes to the next activity.
 */
public class WelcomeGoActivity extends BaseActivity {
	/**
	 * Read from preferences in onCreate. go2Next clears it on the branches that go to the login
	 * screen.
	 */
	private boolean isLogin;
	/**
	 * Stays false until the first launch completes its setup block in onCreate.
	 */
	private boolean isFrist;
	private String userName;
	private int advdate=5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.welcome);
		
		// Both flags are read before setMap and go2Next, which depend on them.
		isLogin=preferenceUtil.getBoolean(Config.ISLOGIN);
		isFrist=preferenceUtil.getBoolean("isfrist");
		setMap(); 
		
		Config.GETADDR = false;
        // Reloads the map type after setMap may have rewritten it, along with the stored MATCH and
        // VIP values.
        Config.mapType = preferenceUtil.getInt(Config.ZX_MAP_TYPE);
        Config.MATCH  = preferenceUtil.getString(Config.MATCH);
        Config.VIP    = preferenceUtil.getString(Config.VIP);
        
        MapUtil.getzone(WelcomeGoActivity.this);

        // A random server is picked only when the country is CN, the language is "chs" and the
        // zone is 8; every other case uses the fixed host through Config.host.
        if (Config.CountryZipCode.equals("CN") && Config.LANG.equals("chs")
                && Config.ZONE == 8) {
            Random rand = new Random();
            double f = Math.random() * 80d + (double) 1;
            // f lies in [1, 81). The cast truncates before the modulo, so the result is 0 to 3; 2
            // and 3 both select the third server. For example, f = 42.7 gives 42 % 4 = 2.
            int RandomNumber = (int) f % 4;
            if (RandomNumber == 0) {
                Config.setServerUrl("http://www.server-a.example/");
            } else if (RandomNumber == 1) {
                Config.setServerUrl("http://www.server-b.example/");
            } else if (RandomNumber == 3) {
                Config.setServerUrl("http://www.server-c.example/");
            } else {
                Config.setServerUrl("http://www.server-c.example/");
            }
        } else {
            Config.SERVER_URL = Config.host("http://203.0.113.10/");
        }

        try {
            // Runs only on the first launch. It marks first run done, sets alert mode 1, calls
            // writepush, and saves the chosen server URL. Failures are swallowed so routing still
            // happens.
            if (!isFrist) {
                preferenceUtil.putBoolean("isfrist", true);
                preferenceUtil.putInt(Config.ZX_ALERT_MODE, 1);
                FileUtils.writepush(WelcomeGoActivity.this);
                MelviDorApplication.getSharedPreferenceUtil().putString(
                        Config.SERVER_URL, Config.SERVER_URL);
            }
        } catch (Exception ex) {

        }
        
	    Config.BOOT = false;
		go2Next();
			
	}
	
   /**
    * Unlike WelcomeActivity, this also treats CountryAdjustHelper.isCN as China. It writes only
    * when the stored value is 0 and leaves a stored 1 unchanged.
    */
   private void setMap() {
		
		MapUtil.getzone(WelcomeGoActivity.this);
		
		Config.mapType = preferenceUtil.getInt(Config.ZX_MAP_TYPE);
		if(Config.mapType == 0){
            if (Config.ZONE == 8 || Config.LANG.equals("chs")
                    || Config.LANG.equals("chi")
                    || Config.CountryZipCode.equals("CN")|| CountryAdjustHelper.isCN(mContext)) {
                Config.mapType = 4; //国内
            } else {
                Config.mapType = 2; //国外
            }
            preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
		}
	}

	/**
	 * Screen order: PrivacyActivity until "isprivacy" is set. If logged in, agent users go to the
	 * device list or agent tree, other users with a positive ZX_LOCSIZE go to BaseContentActivity,
	 * and the rest go to LoginActivity. If not logged in, the user goes to LoginActivity. Every
	 * login route also stops push work first.
	 */
	public void go2Next(){
		Boolean isprivacy = preferenceUtil.getBoolean("isprivacy");
		if(!isprivacy){
			Intent localIntent = new Intent(WelcomeGoActivity.this, PrivacyActivity.class);
			startDelayActivity(localIntent);
		}else{
	        try {
				if (isLogin) {
					userName = preferenceUtil.getString("userName");
					// A name starting with "@" marks an agent and sets alert mode 2. For example,
					// "@*abc" then opens DeviceListActivity, while "@abc" opens AgentTreeActivity.
					if (userName.startsWith("@")) {
						Config.agent = true;
						preferenceUtil.putInt(Config.ZX_ALERT_MODE, 2);
					}

					
					if (Config.agent){
						if(userName.startsWith("@*")){
							startDelayActivity(new Intent(WelcomeGoActivity.this, DeviceListActivity.class));
						}else{
						    startDelayActivity(new Intent(WelcomeGoActivity.this, AgentTreeActivity.class));
						}
					}else{
						if (preferenceUtil.getInt(Config.ZX_LOCSIZE) > 0) {
							startDelayActivity(new Intent(WelcomeGoActivity.this, BaseContentActivity.class));
				        } else {
							PushManager.stopWork(WelcomeGoActivity.this);
							isLogin = false;
							Intent intent = new Intent(WelcomeGoActivity.this, LoginActivity.class);
							// Passes the saved user name so the login screen can prefill it.
							intent.putExtra("userName", userName);
							startDelayActivity(intent);
					    }
					}
				} else {
					isLogin = false;
					PushManager.stopWork(WelcomeGoActivity.this);
					startDelayActivity(new Intent(WelcomeGoActivity.this, LoginActivity.class));
				}
			} catch (Exception e) {
				PushManager.stopWork(WelcomeGoActivity.this);
				startDelayActivity(new Intent(WelcomeGoActivity.this, LoginActivity.class));
			}
		}
	}
	
	/**
	 * Posts the launch 500 ms later on the UI thread. The alive check skips it if this screen was
	 * already finished, for example by Back. Finishing after the start keeps the splash off the
	 * back stack.
	 */
	private void startDelayActivity(final Intent intent) {
		ViewUtils.runOnUiThreadDelayed(() -> {
			if (ActivityUtils.isActivityAlive(mContext)) {
			    startActivityWithAnim(intent);
			    finish();
			}
		}, 500);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		  // Back closes the splash at once. A pending delayed launch is then skipped by the alive
		  // check.
		  if (keyCode == KeyEvent.KEYCODE_BACK) {
		       finish();
		       return false;
		  } else 
			  return super.onKeyDown(keyCode, event);
	}
	
	private void chkfile(){
		try{
			String path_temp = IOUtils.DataLoc(WelcomeGoActivity.this,"log"); 
			File root = new File(path_temp);
			File[] files = root.listFiles();
			for(File f:files) {
				long diff = System.currentTimeMillis()-f.lastModified();
				long days = diff / 1000 / 60 / 60 / 24;
				if(days > advdate){
					f.delete();
				}
			}
			
		if(this.isNetworkConnected(WelcomeGoActivity.this)){
			//判断广告页
			String path_file ="";
			if (Config.LANG.equals("chs") || Config.LANG.equals("chi")){
				path_file = IOUtils.DataLoc(WelcomeGoActivity.this,"chat") + "/"+ Config.ADV1;
				String fname=Config.ADV1;
			} else {
				path_file = IOUtils.DataLoc(WelcomeGoActivity.this,"chat") + "/"+ Config.ADV1.replace(".jpg", "e.jpg");
				String fname=Config.ADV1.replace(".jpg", "e.jpg");
			}
			File localFile = new File(path_file.replace(".jpg", ".adv"));
			if (localFile.exists()){
				//计算时间差
				long diff = System.currentTimeMillis()-localFile.lastModified();
				
				long days = diff / 1000 / 60 / 60 / 24;
				
				if(days <advdate){
					
				}else if (days == advdate ){
					
				}else {
					
				}
			} else {
				if (!localFile.exists()){
					
				}
			}
			
			if (Config.LANG.equals("chs") || Config.LANG.equals("chi")){
				path_file = IOUtils.DataLoc(WelcomeGoActivity.this,"chat") + "/"+ Config.ADV2;
				String fname=Config.ADV2;
			} else {
				path_file = IOUtils.DataLoc(WelcomeGoActivity.this,"chat") + "/"+ Config.ADV2.replace(".jpg", "e.jpg");
				String fname=Config.ADV2.replace(".jpg", "e.jpg");
			}
			localFile = new File(path_file.replace(".jpg", ".adv"));
			if (localFile.exists()){
				//计算时间差
				long diff = System.currentTimeMillis()-localFile.lastModified();
				
				long days = diff / 1000 / 60 / 60 / 24;
				
				if(days <advdate){
					
				}else if (days == advdate ){
					
				}else {
					
				}
			} else {
				if (!localFile.exists()){
					
				}
			}
			
			if (Config.LANG.equals("chs") || Config.LANG.equals("chi")){
				path_file = IOUtils.DataLoc(WelcomeGoActivity.this,"chat") + "/"+ Config.ADV3;
				String fname=Config.ADV3;
			} else {
				path_file = IOUtils.DataLoc(WelcomeGoActivity.this,"chat") + "/"+ Config.ADV3.replace(".jpg", "e.jpg");
				String fname=Config.ADV3.replace(".jpg", "e.jpg");
			}
			localFile = new File(path_file.replace(".jpg", ".adv"));
			if (localFile.exists()){
				//计算时间差
				long diff = System.currentTimeMillis()-localFile.lastModified();
				
				long days = diff / 1000 / 60 / 60 / 24;
				
				if(days <advdate){
					
				}else if (days == advdate ){
					
				}else {
					
				}
			} else {
				if (!localFile.exists()){
					
				}
			}
		}
		}catch(Exception e){}
	}
	
	/**
	 * Returns false for a null context, when there is no active network, or if any call throws.
	 * Otherwise it returns whether the active network is available.
	 */
	private boolean isNetworkConnected(Context context) {
		 try {
		    if (context != null) {
		        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService
		                (Context.CONNECTIVITY_SERVICE);
		        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
		        if (mNetworkInfo != null) {
		            return mNetworkInfo.isAvailable();
		        }
		    }
		 } catch (Exception e) {
		    e.printStackTrace();
		 }
		 return false;
		}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		 ActivityCollector.removeActivity(this);
	}
}
