/*
 * Runs a background Android service that keeps the app's push channel alive through a
 * screen-driven heartbeat alarm. onCreate starts the push library, relaxes the thread policy and
 * registers one receiver for screen, power, connectivity, time-tick, shutdown, heartbeat and push
 * on/off broadcasts. Turning the screen off starts a ten-minute exact "HB" alarm that re-arms
 * itself each time it fires, and turning the screen on cancels it. The push flags decide whether
 * the service runs in the foreground or stops itself. Destruction schedules a job and restarts the
 * service when push is enabled. It also formats the device's raw time-zone offset as a GMT string.
 */
package com.melvidor.gps365.base;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.StrictMode;

import com.baidu.android.pushservice.PushManager;
import com.baidu.push.example.Utils;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.FileUtils;
import com.melvidor.gps365.util.ForegroundNotificationHelper;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.RegisterReceiverHelper;

import java.util.TimeZone;

public class Tcp extends Service {

	public static String model = "", imei = "";
	private static final String TaG = "Tcp";
	/**
	 * Set only by code outside this class, if at all; nothing here writes it.
	 */
	public static String net = "NULL";
	/**
	 * Set to true on SCREEN_ON and to false on SCREEN_OFF, so it holds the last screen state this
	 * receiver saw.
	 */
	public static Boolean screen = false;

	Context mContext;
	/**
	 * Partial wake lock held only between InitHB and setalarmwake, which releases it once the next
	 * alarm is set.
	 */
	private PowerManager.WakeLock mWakeLock;
	PowerManager.WakeLock mWakeLock27;

	@Override
	public void onCreate() {
		super.onCreate();
		mContext = getApplicationContext();

		try {
			PushManager.startWork(getApplicationContext(),
					0,
					Utils.getMetaValue(this, "api_key"));
		}catch (Exception e2){}

		try {
			// permitAll lifts every StrictMode check for the calling thread, so disk or network
			// work on it no longer triggers a policy violation.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		} catch (Exception e) {
		}


		try {
			IntentFilter intentFilter = new IntentFilter();
			// A high priority only affects the order among receivers of ordered broadcasts; normal
			// broadcasts ignore it.
			intentFilter.setPriority(1000);
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
			intentFilter.addAction(Intent.ACTION_SCREEN_ON);
			intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
			intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
			intentFilter.addAction(Intent.ACTION_SHUTDOWN);
			intentFilter.addAction("HB");
			intentFilter.addAction(Config.TOKENAPP + "PUSH_ON");
			intentFilter.addAction(Config.TOKENAPP + "PUSH_OFF");
			intentFilter.addAction(Intent.ACTION_TIME_TICK);
			RegisterReceiverHelper.registerReceiver(mContext,alarmReceiver, intentFilter);
		} catch (Exception e) {

		}


	}





	/**
	 * Each branch matches one registered action. All exceptions are swallowed, so a failing branch
	 * just ends this delivery.
	 */
	private BroadcastReceiver alarmReceiver = new BroadcastReceiver(){
		@Override
		public void onReceive(final Context arg0, Intent arg1) {


			try {
				if (arg1.getAction().equals(Intent.ACTION_SCREEN_ON))
				{
					IOUtils.log(getApplicationContext(), "ACTION_SCREEN_ON");
					screen = true;
					try {										
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
						{
							if (mWakeLock!=null && mWakeLock.isHeld()) {
								// release the wake lock once the screen is on
								mWakeLock.release();
								mWakeLock=null;
							}
						}
						else {
							releaseWakeLock();
						}
					}catch (Exception ee){}
			   		// cancel the HB alarm
					AlarmManager am = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
					Intent it=new Intent("HB");
					// Request code 2 and action "HB" match the PendingIntent built in
					// setalarmwake, so this cancel removes that pending heartbeat.
					PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(),  2, it,
							PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
					am.cancel(pendingIntent);
				}
				else if(arg1.getAction().equals(Intent.ACTION_SCREEN_OFF))
				{
					IOUtils.log(getApplicationContext(), "ACTION_SCREEN_OFF");
					screen = false;

					// set HB
					InitHB(88);

				}
				else if(arg1.getAction().equals("android.intent.action.ACTION_POWER_CONNECTED")||
						arg1.getAction().equals("android.intent.action.ACTION_POWER_DISCONNECTED"))
				{
					
				}
				else if(arg1.getAction().equals("android.intent.action.TIME_TICK")||
						arg1.getAction().equals("android.intent.action.USER_PRESENT"))
				{  
					   		    
		      	    Boolean exist=false;
		      	    ActivityManager mactivityManager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
					// TIME_TICK arrives once a minute, so this scan of running services checks
					// each minute whether Tcp is alive and restarts it if its class name is
					// missing.
					for (ActivityManager.RunningServiceInfo serviceInfo : mactivityManager.getRunningServices(Integer.MAX_VALUE)) {
		      	      	if ("com.melvidor.gps365.base.Tcp".equals(serviceInfo.service.getClassName())) {
		      	      	exist=true;
		                }
		      	    }
		      	    if (exist==false)
		      	    {
		    	  	  
		      	    	Intent i = new Intent(arg0,Tcp.class);
		      	    	getApplicationContext().startService(i);
		      	    }

				}
				else if(arg1.getAction().equals(Intent.ACTION_SHUTDOWN))
				{

					
				}
				else if (arg1.getAction().equals(Config.TOKENAPP+"PUSH_ON"))
				{
					Config.BOOT = false;

					// Foreground promotion needs all three: not agent mode, not demo and push
					// enabled. Below API 26 nothing is posted.
					if (!Config.agent && !MelviDorApplication.demo && MelviDorApplication.push)
					{									
						if(Build.VERSION.SDK_INT>=26) {
							createNotificationChannel();
							// The notification has no content; it must use channelID, which
							// createNotificationChannel has just created.
							Notification Notification = new Notification.Builder(getApplicationContext(),channelID).build();
							ForegroundNotificationHelper.startForeground(Tcp.this, Notification, 0);
						}

					}
					
				} else if (arg1.getAction().equals(Config.TOKENAPP + "PUSH_OFF")) {
					Config.BOOT = false;
					stopForeground(true);
					Intent i = new Intent(Tcp.this, Tcp.class);
					getApplicationContext().stopService(i);

				}
				else if (arg1.getAction().equals("HB"))
				{
					// Each fired heartbeat re-arms the next one, so the alarm repeats every ten
					// minutes until SCREEN_ON cancels it.
					InitHB(36);

				}
				else if (arg1.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE"))
				{	
				}
			} catch (Exception e) {
				
			}
		}  
 	};
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	/**
	 * Must stay equal in createNotificationChannel and in both Notification.Builder calls, or the
	 * notification would name a channel that was never created.
	 */
	private final static String channelID = "UpdateCheck_channel_id";
	private final static String channelName = "UpdateCheck_channelname";

	private void createNotificationChannel() {
		try {
		NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
			// Creating a channel with an existing id does not add a second one, so calling this on
			// every PUSH_ON or start command is harmless; low importance means no sound.
			NotificationChannel channel = new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_LOW);

			notificationManager.createNotificationChannel(channel);
		}

		}catch(Exception e){}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			// The stored push setting decides the mode: on API 26+ go foreground and start the
			// heartbeat, otherwise leave the foreground and stop.
			if (FileUtils.readpush(this)) {
				if (Build.VERSION.SDK_INT >= 26) {
					createNotificationChannel();
					Notification Notification = new Notification.Builder(getApplicationContext(), channelID).build();
					ForegroundNotificationHelper.startForeground(this, Notification, 0);
					InitHB(99);
				}
			}
			else
			{
				stopForeground(true);
				Intent i = new Intent(Tcp.this,Tcp.class);
				getApplicationContext().stopService(i);
			}
		} catch (Exception e) {
		}
		// START_STICKY asks the system to recreate the service after it kills the process, calling
		// onStartCommand again with a null intent.
		return START_STICKY;
	}
	@Override
	public ComponentName startService(Intent service) {
		return super.startService(service);
	}
	


		
	@Override
	public void onDestroy() {
		try{
			stopForeground(true);
			Intent i = new Intent(Tcp.this,Tcp.class);
			getApplicationContext().stopService(i);
			mContext.unregisterReceiver(alarmReceiver);
		}catch (Exception e){}
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				JobScheduler jobScheduler = this.getSystemService(JobScheduler.class);
				// Job id 1024 is persisted across reboots, and the override deadline forces it to
				// run within 1000 ms whatever its other constraints.
				JobInfo.Builder builder = new JobInfo.Builder(1024, new ComponentName(this, Tcp.class));
				builder.setPersisted(true);
				builder.setOverrideDeadline(1000);
				jobScheduler.schedule(builder.build());
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				JobScheduler jobScheduler = (JobScheduler) this.getSystemService(JOB_SCHEDULER_SERVICE);
				JobInfo.Builder builder = new JobInfo.Builder(1024, new ComponentName(this, Tcp.class)
				);
				builder.setPersisted(true);
				builder.setOverrideDeadline(1000);
				jobScheduler.schedule(builder.build());
			}
		}catch (Exception ee){}
		// When push is enabled, the service restarts itself as it is being destroyed.
		if (MelviDorApplication.push) {
			try {

				Intent intent = new Intent();
				intent.setClass(this, Tcp.class);
				startService(intent);

			} catch (Exception e) {
			}
		}
		super.onDestroy();
	}
	public static String getCurrentTimeZone() {
	    
		// Uses the raw offset, so daylight saving is ignored; for example, 19800000 ms gives
		// "GMT+05:30".
		return createGmtOffsetString(true, true, TimeZone.getDefault().getRawOffset());
	}
	public static String createGmtOffsetString(boolean includeGmt,
			boolean includeMinuteSeparator, int offsetMillis) {
	  StringBuilder builder = null;
		try {
			// Integer division drops seconds. For example, -18000000 ms becomes -300 minutes, then
			// sign '-' and 300, giving "GMT-05:00".
			int offsetMinutes = offsetMillis / 60000;
			char sign = '+';
			if (offsetMinutes < 0) {
				sign = '-';
				offsetMinutes = -offsetMinutes;
			}
			builder = new StringBuilder(9);
			if (includeGmt) {
				builder.append("GMT");
			}
			builder.append(sign);
			appendNumber(builder, 2, offsetMinutes / 60);
			if (includeMinuteSeparator) {
				builder.append(':');
			}
			appendNumber(builder, 2, offsetMinutes % 60);
		}catch (Exception e){}
		// If an exception occurs before the builder exists, this line throws a
		// NullPointerException outside the try.
		return builder.toString();
	}
	/**
	 * Left-pads with zeros to count digits. For example, value 5 with count 2 gives "05", while
	 * 123 gives "123" with no padding.
	 */
	private static void appendNumber(StringBuilder builder, int count, int value) {
try {
	String string = Integer.toString(value);
	for (int i = 0; i < count - string.length(); i++) {
		builder.append('0');
	}
	builder.append(string);
}catch (Exception e){}
  }
	/**
	 * The argument is only logged. Each call cancels the previous "HB" alarm and then sets one for
	 * now plus 600000 ms (1000 * 60 * 10).
	 */
	private void setalarmwake(int t)
	{
		IOUtils.log(getApplicationContext(), "Tcp: setalarmwake " + t);

		try {
			AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			Intent it=new Intent("HB");
			PendingIntent pendingIntent;
			int mode=PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE;

			pendingIntent = PendingIntent.getBroadcast(this, 2, it,mode);
			am.cancel(pendingIntent);
			// next HB in 10 minutes
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// On API 23+, setExactAndAllowWhileIdle lets the alarm fire in Doze; API 19-22
				// uses setExact, and older versions use plain set.
				am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000 *60 *10, pendingIntent);
			} else if (Build.VERSION.SDK_INT >= 19) {
				am.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000 * 60 * 10, pendingIntent);
			} else {
				am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000 * 60 * 10, pendingIntent);
			}

			// Releases the lock taken in InitHB, so the device stays awake only while the alarm is
			// being set.
			if (mWakeLock!=null && mWakeLock.isHeld()) {
				mWakeLock.release();
				mWakeLock=null;
			}

		}catch (Exception e) {}

	}
	private void InitHB(int t)
  	{
		IOUtils.log(getApplicationContext(), "InitHB " + t);
		String test=Config.ZX_ALERT_MODE;

			try {
				if (MelviDorApplication.push) {

					// Only acquires a new lock when none is held; setalarmwake releases it and
					// sets it to null, so every heartbeat takes a fresh lock.
					if (mWakeLock==null) {

							PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
							mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TaG);
							mWakeLock.acquire();

					}
					setalarmwake(1);

				}
				else
				{
					// With push disabled, the heartbeat is not armed and the service leaves the
					// foreground and stops itself.
					stopForeground(true);
					Intent i = new Intent(Tcp.this,Tcp.class);
					getApplicationContext().stopService(i);
				}
			} catch (Exception e) {
			}
		  
			
	}
	/**
	 * Only touches mWakeLock27; this class never assigns it, so here it stays null unless set from
	 * outside.
	 */
	public void releaseWakeLock() {
		try {
			if (mWakeLock27!=null && mWakeLock27.isHeld()) {
				mWakeLock27.release();
				mWakeLock27=null;
			}
		} catch (Exception e) {

		}
	}

}
