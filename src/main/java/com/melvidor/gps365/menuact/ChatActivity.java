package com.melvidor.gps365.menuact;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.adapter.ItemChatAdapter;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.bean.ItemAlertInfo;
import com.melvidor.gps365.bean.ItemChatInfo;
import com.melvidor.gps365.listener.OnFtpAudioActivitiyListener;
import com.melvidor.gps365.sql.SQLiteHandler;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.UIUtils;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;
import android.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import butterknife.ButterKnife;
import com.melvidor.gps365.util.FileUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.RegisterReceiverHelper;
import com.melvidor.gps365.widget.MProgressDilog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import okhttp3.Call;
import org.json.JSONObject;
import com.melvidor.gps365.util.DateUtil;
import com.melvidor.gps365.util.FtpUtil;
import java.text.ParseException;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.TimerTask;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import com.melvidor.gps365.bean.AlertInfo;
import com.melvidor.gps365.util.StringUtils;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONException;
import com.melvidor.gps365.activity.ViewPagerActivity;
import java.util.GregorianCalendar;
import android.widget.SeekBar;
import com.baidu.push.example.BDPushReceiver;
import com.melvidor.gps365.util.BadgeUtil;
import java.io.FileInputStream;
import java.io.IOException;
import android.view.WindowManager;
import butterknife.OnClick;
import com.melvidor.gps365.util.DeviceHelper;
import com.melvidor.gps365.util.DeviceStatusStringUtils;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.melvidor.gps365.startact.WelcomeActivity;
import android.content.ContentValues;
import android.view.MotionEvent;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import com.blankj.utilcode.util.DeviceUtils;
import com.melvidor.gps365.adapter.CommonAdapter;
import com.melvidor.gps365.adapter.ViewHolder;
import java.util.Arrays;
import java.util.Comparator;
import android.os.AsyncTask;
import android.media.AudioManager;

public class ChatActivity extends BaseActivity implements View.OnClickListener, OnFtpAudioActivitiyListener, Serializable {

	/**
	 * Content name of the clip now playing. playNext and FtpDownloadAudioTask set it, and amr_stop
	 * and close reset it to "". Being public and static, it can be read without an instance of
	 * this activity.
	 */
	public static String PLAYING = "";
	static int currentPosition;
	/**
	 * Set false by the share paths, startFtpAudioActivity and FtpDownloadAudioTask before a fetch
	 * starts. FtpDownloadAudioTask's loop clears it again and zeroes ferr whenever it finds it
	 * true, so a true value also resets the download-timeout count.
	 */
	public static boolean dl_fin;
	static int duration;
	/**
	 * Download error flag. While it is set, ftpupdateTimer stops on its next tick; fileTimer,
	 * netTimer, amr_stop and the watchdog's stop path clear it, and FtpDownloadAudioTask sets it
	 * when its body throws.
	 */
	public static boolean ftperr;
	/**
	 * Content name of the clip last tapped in startFtpAudioActivity; amr_stop and a failing
	 * FtpDownloadAudioTask set it back to null.
	 */
	public static String plist;
	/**
	 * Content names of received .amr clips that have not been played yet, each followed by "@#@".
	 * onResume loads it per device through getflag, and it is written back with saveflag whenever
	 * a clip is added, played or fails to download.
	 */
	public static String unread = "";

	/**
	 * btnaudio and chat_audio are both looked up from R.id.chat_audio, so they are the same view;
	 * chat_voice is the push-to-talk button.
	 */
	private Button btnaudio,btnMsg,chat_audio;

	private EditText eTextInput;
	/**
	 * List position of the row to share once storage permission arrives. The value -1 means the
	 * request came from startShareActivity, and onRequestPermissionsResult then shares the item
	 * kept in nshare instead of a row.
	 */
	int share_position=-1;
	private ListView listView;

	private MediaPlayer mediaPlayer;
	Timer timer;
	private Timer timer1;
	private Timer timer2;
	private Button tvAlert;
	private Button tvTalk;
	/**
	 * Adapter of the alert tab over itemAlertInfoList; itemChatAdapter below serves the chat tab
	 * over itemChatInfoList. The tab handlers build a new adapter each time the tab changes.
	 */
	private MsgAdapter itemAlertAdapter;
	private ItemChatAdapter itemChatAdapter;
	private RelativeLayout functionkey;
	/**
	 * Row item for the recording in progress, created on ACTION_DOWN and handed to
	 * SubmitChatItemTask when the recording is sent.
	 */
	private ItemChatInfo currItemChatInfo;
	/**
	 * Content names of the image rows in list order. CheckFtpImageTask rebuilds it on each chat
	 * refresh, and startFtpImageActivity hands it to the image viewer.
	 */
	private ArrayList<String> imgLists;
	private SwipeRefreshLayout mRefreshLayout;
	private TextView recordingHint;

	/**
	 * Rows of the chat tab, including the date-header items that addItemChatInfo inserts, so a
	 * position reported by the ListView indexes this list directly.
	 */
	private ArrayList<ItemChatInfo> itemChatInfoList = new ArrayList<ItemChatInfo>();
	/**
	 * Rows of the alert tab, rebuilt from the alert table by refreshAlertView.
	 */
	private List<ItemAlertInfo> itemAlertInfoList = new ArrayList<ItemAlertInfo>();
	/**
	 * Text waiting to go out through sendmsg; it is cleared once a reply has been parsed.
	 */
	private String sm = null;
	private DeviceInfo device;
	private String myIMEI = null;
	private String myName = null;
	/**
	 * Raw body of the last chat reply, first loaded from the "lastchat" preference; a reply equal
	 * to it is not parsed a second time.
	 */
	private String lastchat = null;
	private int myType = -1;

	/**
	 * Overlay shown while a voice note is recorded. Its visibility also tells the 30-second
	 * auto-stop whether ACTION_UP has already ended the recording.
	 */
	private LinearLayout recordingContainer;
	private ImageView micImage;
	private Button chat_voice;
	/**
	 * Fourteen mic level frames, indices 0 to 13, loaded by init; mHandler clamps larger levels to
	 * the last frame.
	 */
	private Drawable[] micImages;
	/**
	 * File being shared by the share_voice variants. The delayed TimerTask reads this field after
	 * the download wait, so a second share started meanwhile replaces it.
	 */
	File sharefile;
	File pfile;

	/**
	 * Temporary .amr file of the current push-to-talk recording. stopRecoder only stops the
	 * recorder while this file exists, and SubmitChatItemTask uploads it and copies it under its
	 * final name.
	 */
	private File audiofile = null;
	private IntentFilter intentFilter = null;

	boolean isPauseScrollbar = false;
	boolean getupdate=false;
	/**
	 * MediaRecorder for push-to-talk. It is non-null only while a recording is set up or running,
	 * which also keeps updateMicStatus rescheduling itself.
	 */
	private MediaRecorder recorder = null;
	/**
	 * Time of the last refresh started from mReceiver or recTimer; mReceiver compares it with the
	 * current time in whole seconds.
	 */
	private long chkTime = 0;
	/**
	 * Divisor applied to the recorder amplitude in updateMicStatus; together with SPACE below, the
	 * level is sampled every 200 ms.
	 */
	private int BASE = 600;
	/**
	 * Time of the last chat request that passed SubmitGetChat's gate. The gate needs (now -
	 * chattime) / 1000 > 1, that is at least 2000 ms: a gap of 1999 ms gives 1 and the request is
	 * skipped.
	 */
	private long chattime = 0;
	private int SPACE = 200;
	/**
	 * Whether releasing the button sends the recording. ACTION_MOVE sets it false while the finger
	 * is above the top edge of the button and true again when it comes back.
	 */
	private boolean isSend = true;
	/**
	 * Date of onCreate as yyyy-MM-dd. The tab buttons reset Config.SELDATE to it, and the periodic
	 * refresh only runs while SELDATE equals it.
	 */
	private String today = "";
	String nshare="";
	/**
	 * Number of records RefreshChatView listed for the selected day, of any message kind; it
	 * appears in the tvTalk label.
	 */
	int total_amr=0;
	/**
	 * Holds an age in whole days, not milliseconds: the days between the date field in a message's
	 * name and the current GMT date. It is compared with Config.amrdate and passed to
	 * FtpUtil.getFile, and the background tasks and the UI paths all write this one field.
	 */
	long diffTimeInMillis=0;
	/**
	 * Period of timer1 in seconds; onCreate sets it to 60, so the periodic refresh runs every
	 * 60000 ms.
	 */
	private int refreshTime=6;
	/**
	 * play is true from a play tap until amr_stop or the watchdog's stop path clears it; dl is
	 * true once the clip is on disk. startFtpAudioActivity reads the pair to decide between
	 * starting, stopping and re-arming the download watchdog.
	 */
	private Boolean play=false;
	private Boolean dl=false;
	/**
	 * AUTOPLAY makes a finished clip call playNext instead of amr_stop, and AUTODL lets
	 * FtpDownloadAudioTask prefetch the queued clips. Both start true and no shown code changes
	 * them.
	 */
	Boolean AUTOPLAY=true;
	Boolean AUTODL=true;

	/**
	 * Handler used only for recTimer, so removing recTimer from it leaves the other Runnables
	 * untouched.
	 */
	private Handler rechandler = new Handler();

	String md5 = "";
	/**
	 * Main-thread handler for the one-shot and repeating Runnables declared below.
	 */
	private Handler handler = new Handler();

	/**
	 * Handles the "REFRESH" broadcast that onResume registers and close unregisters. When 5 s or
	 * more have passed since chkTime it refreshes the chat tab; inside that window it switches the
	 * screen to the alert tab and fetches alerts.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			intent.getAction();
			// The tab choice is read fresh from preferences, because onResume may have forced it
			// to "2" for devices without voice chat.
			chat = preferenceUtil.getString("chat");
			// recTimer's 20-second chat fetch also moves chkTime, so during a remote recording
			// request a broadcast can land inside the 5-second window.
			if ((System.currentTimeMillis() - chkTime) / 1000 >= 5) {
				if (chat == "1") {
					Date date = new Date();
					new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
					functionkey.setVisibility(View.VISIBLE);
					listView.setAdapter(itemChatAdapter);
					// In demo mode or without a network the fetch is skipped and the list stays as
					// it was.
					if (isNetworkConnected(ChatActivity.this) && !MelviDorApplication.demo) {
						getupdate=true;
						chkTime = System.currentTimeMillis();
						try {
							SubmitGetChat("",3);
						} catch (Exception e) {
							IOUtils.log(getApplicationContext(),"Chat Exception e133");
						}
					}
				}
			} else {
				tvAlert.setTextColor(Color.WHITE);
				tvTalk.setTextColor(Color.BLUE);
				tvAlert.setBackgroundResource(R.drawable.btn_pressed);
				// setBackground exists only from API 16, so older versions fall back to the
				// deprecated setBackgroundDrawable.
				if(Build.VERSION.SDK_INT < 16) 
				     tvTalk.setBackgroundDrawable(null); 
				else 
				     tvTalk.setBackground(null); 
				functionkey.setVisibility(View.GONE);
				listView.setAdapter(null);
				// Rebuilds the alert rows from the table and returns the first stored record's
				// updatetime_GMT_0, or the string "null" when the table is empty; that value is
				// sent to the server as sd.
				String ss=refreshAlertView(3);
				if (isNetworkConnected(ChatActivity.this) && !MelviDorApplication.demo) {
					chkTime = System.currentTimeMillis();
					getupdate=true;
					// Any open progress dialog is closed first because SubmitGetAlert shows it
					// again straight away.
					if (mProgressDilog!=null)
						mProgressDilog.dissmissProgressDilog();
					try {
						SubmitGetAlert(ss);
					} catch (Exception e) {
						IOUtils.log(getApplicationContext(),"Chat Exception e134");
					}
				}
			}
		}
	};
	private NotificationManager notificationManager;
	
	LinearLayout tvkey;
	
	/**
	 * All three callbacks are empty, so typing has no side effect; Enter is handled by the key
	 * listener set in onCreate.
	 */
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};
	
	// Stops the timers when the screen turns off
	public class ScreenStatusReceiver extends BroadcastReceiver {
		 
	    @Override
	    public void onReceive(Context context, Intent intent) {
	        String action = intent.getAction();
	        // onCreate registers this receiver for ACTION_SCREEN_OFF only, so the screen-on branch
	        // is empty and nothing restarts the timers when the screen comes back.
	        if(Intent.ACTION_SCREEN_ON.equals(action)) {
	 
	        } else if(Intent.ACTION_SCREEN_OFF.equals(action)) {
	        	// Each timer is nulled after cancel because a cancelled Timer cannot be scheduled
	        	// again; the null tells onResume and the tab handlers to create a new one.
	        	if (timer1!=null){
	        		timer1.cancel();
	        		timer1 = null;
	        	}
	        	
	        	if (timer2!=null){
	        		timer2.cancel();
	        		timer2 = null;
	        	}
	        }
	    }
	 
	}
	private ScreenStatusReceiver receiver;
	/**
	 * Drives the mic level display: updateMicStatus posts it again every SPACE ms while recorder
	 * is non-null, so the loop ends by itself once recorder becomes null.
	 */
	private Runnable mUpdateMicStatusTimer = new Runnable() {
		public void run() {
			updateMicStatus();
		}
	};

	/**
	 * Receives db / 2 from updateMicStatus in msg.what and shows that frame. Values above 13 are
	 * clamped because micImages has 14 entries: 30 dB gives 15, shown as frame 13.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int index = msg.what;
			if (index > 13)
				index = 13;
			micImage.setImageDrawable(micImages[index]);

		}
	};
	/**
	 * Ticks once a second after onClick has sent a remote recording request (req 3, 31, 32 or 33).
	 * It animates the status text, polls sendVoice every few seconds, fetches the chat list every
	 * 20 s and gives up after maxtime seconds; SubmitGetChat, sendVoice, AppReq and close can also
	 * remove it.
	 */
	private Runnable recTimer = new Runnable() {
		public void run() {
			sec++;
			// The next tick is queued before anything else, so every path below runs with it
			// pending; the paths that end the loop call removeCallbacks to drop it.
			rechandler.postDelayed(recTimer, 1000);
			int maxtime=90;
			
			// recpg holds the status text set by AppReq and sendVoice. The five-step cycle adds
			// one to four dots and then shows the bare text: sec 5 gives one dot, sec 8 four dots,
			// sec 9 the plain text.
			if (recpg.length()>1){
				if (sec % 5 == 0) {
					tvrec.setText(recpg + " .");	
				} else if (sec % 5 == 1) {
					tvrec.setText(recpg + " . .");
				} else if (sec % 5 == 2) {
					tvrec.setText(recpg + " . . .");
				} else if (sec % 5 == 3) {
					tvrec.setText(recpg + " . . . .");
				} else if (sec % 5 == 4) {
					tvrec.setText(""+recpg);
				}
			}
				
			// Time limit in seconds per request code: 3 and 31 allow 60, 33 allows 120, and 32 or
			// any other value keeps the default 90.
			if (req == 31 || req==3) {
				maxtime = 60;
			} else if (req == 32) {
				maxtime = 90;
			} else if (req == 33) {
				maxtime = 120;
			}
			
			// Poll interval in seconds: 2 for req 31, 4 for the other codes.
			int delay=4;
			if (req == 31) {
				delay = 2;
			}
			
			// The time-limit check sits in the else branch, so it only fires on a second that is
			// not a multiple of delay: with req 3 the loop ends at sec 61 (61 % 4 = 1), with req
			// 32 at sec 91 and with req 33 at sec 121.
			if (sec % delay == 0) {
				if (isNetworkConnected(ChatActivity.this))
					sendVoice();
		
				// A multiple of 20 is also a multiple of 2 and 4, so this fetch always happens
				// inside the poll branch. It uses dat 33, and a reply that carries records ends
				// this loop from SubmitGetChat.
				if (sec % 20 == 0) {
					if (isNetworkConnected(ChatActivity.this)) {
						if (isNetworkConnected(ChatActivity.this)) {
							getupdate=true;
							chkTime = System.currentTimeMillis();
							try {
								SubmitGetChat("",33);
							} catch (Exception e) {
								IOUtils.log(getApplicationContext(),"Chat Exception e39");
							}
						};
							
		
					}
				}
		
			} else if (sec > maxtime) {
				// Drops the tick queued at the top of run, restores the push-to-talk button when
				// the device supports it, and clears the status text and counter before the
				// failure toast.
				rechandler.removeCallbacks(recTimer);
				if (chating){
				chat_voice.setVisibility(View.VISIBLE);}
				else{
					chat_voice.setVisibility(View.GONE);
				}
				tvrec.setText("");
				sec=0;
				recpg="";
				Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.voice_err), Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Restores the saved list position after a refresh or a clip change. It keeps scrolledY as the
	 * offset to save, then getXY reloads the position, placing scrolledY 300 px above the stored
	 * offset, and the list scrolls there. Removing its own callbacks first means that several
	 * posts made close together run once.
	 */
	private Runnable amrTimer= new Runnable() {
		public void run() {


			handler.removeCallbacks(amrTimer);
			

			scrolledX = scrolledX-300;	


			nscrolledY=scrolledY;
			saveXY();
			getXY(12);

			listView.setSelectionFromTop(scrolledX, scrolledY);
		}
	};
	/**
	 * Number of updateTimer runs since sendVoice last armed it.
	 */
	int times=0;
	/**
	 * Follow-up chat fetches after a finished remote recording: sendVoice resets times and posts
	 * this 4 s after its own fetch. Runs 1 to 5 each queue the next run and fetch, 6 s apart, and
	 * run 6 stops, so at most five fetches happen. A chat reply with records also removes it.
	 */
	private Runnable updateTimer = new Runnable() {
		public void run() {


			times++;
			if (times>5){
				handler.removeCallbacks(updateTimer);
			}
			else{
				
			handler.postDelayed(updateTimer, 6*1000);
			SubmitGetChat("",89);
			// The next run is already queued above, so removeCallbacks cancels it and this fetch
			// is the last; the Config.PUSH flag is consumed on the way.
			if (Config.PUSH){
				Config.PUSH=false;
				handler.removeCallbacks(updateTimer);
			}
			
			}
	}};
	

	/**
	 * Posted from onResume. While Config.FTP is set it runs again every second; both branches
	 * close the progress dialog, and the loop ends on the first tick that finds the flag clear.
	 */
	private Runnable ftpcompTimer = new Runnable() {
		public void run() {
			if (Config.FTP) {
				handler.postDelayed(ftpcompTimer, 1000);

				if (mProgressDilog != null)
					mProgressDilog.dissmissProgressDilog();
				
			} else {
				handler.removeCallbacks(ftpcompTimer);
				if (mProgressDilog != null)
					mProgressDilog.dissmissProgressDilog();

			}
		}
	};
	/**
	 * Shares sharefile if it exists; it removes its own callbacks first, so each post runs once.
	 */
	private Runnable VTimer = new Runnable() {
		public void run() {
			handler.removeCallbacks(VTimer);
			IOUtils.log(getApplicationContext()," VTimer 11");
			if (sharefile.exists()){
				shareaudio(sharefile,11);
			}
			}
		};
		
		
	/**
	 * Auto-play queue of content names, each followed by "@#@". FtpDownloadAudioTask fills it with
	 * up to four unread clips that come after the tapped one, and playNext plays the first entry
	 * and removes it. A length above 10 serves as the non-empty test.
	 */
	String APLIST="";
	ArrayList<Integer> amrplaylist=null;
	/**
	 * Approximate scroll offset in pixels, recorded by fileTimer through getScrollY.
	 */
	public static int pos;
	/**
	 * One-shot status toast for a play tap: "downloading" while Config.FTP is set; when the clip
	 * is on disk (dl), "playing" or "finished" depending on play; otherwise "downloading".
	 */
	private Runnable playTimer = new Runnable() {
		public void run() {

			
			if (Config.FTP) {
				Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.downloading), Toast.LENGTH_SHORT).show();
			}
			else if (dl) {
					
						if (play){			
							Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.playing), Toast.LENGTH_SHORT).show();
							}
						if (!play){	
							Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.finish), Toast.LENGTH_SHORT).show();
							}
				
			}
			else{
				

			Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.downloading), Toast.LENGTH_SHORT).show();
			}
			handler.removeCallbacks(playTimer);
			}
		};
		/**
		 * One-shot run after a clip could not be played or was still missing after the fetch: it
		 * records the scroll offset, shows the error toast and clears ftperr so the next tap can
		 * start a fresh download.
		 */
		private Runnable fileTimer = new Runnable() {
			public void run() {
				handler.removeCallbacks(fileTimer);
				pos=getScrollY();

					int index = listView.getFirstVisiblePosition();
					View v = listView.getChildAt(0);
					int top = (v == null) ? 0 : v.getTop();
				
				Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.error), Toast.LENGTH_SHORT).show();
				ftperr=false;
				}
			};	

		/**
		 * One-shot run that only clears ftperr.
		 */
		private Runnable netTimer = new Runnable() {
			public void run() {
				handler.removeCallbacks(netTimer);
				ftperr=false;
			}
		};

	/**
	 * Access point for sqlite.chatHelper and sqlite.alertHelper; onResume calls setSqLite again
	 * before the screen is used.
	 */
	private SQLiteHandler sqLiteHandler;
	private TextView tvvTitle;
	private LinearLayout layoutContent;
	/**
	 * Calendar icon, visible only on the chat tab; ivDel below is the delete-all icon, visible
	 * only while the current tab has rows.
	 */
	private ImageView ivCal;
	private ImageView ivDel;
	/**
	 * Shows the remote recording status text that recTimer animates.
	 */
	private TextView tvrec;
	/**
	 * Status text for the remote recording request. recTimer only redraws tvrec while it is longer
	 * than one character, so setting it to "" stops the text updates.
	 */
	private String recpg="";
    /**
     * Time of the last accepted play tap. startFtpAudioActivity ignores taps less than 2 s later,
     * and a stop tap moves it 1 s back so the following tap needs to wait only 1 s.
     */
    long waittime=0;
    /**
     * Seconds since the remote recording request started, counted by recTimer; sendVoice also
     * resets it when the device reports an upload starting, finishing or failing.
     */
    int sec=0;
    /**
     * Request code sent to api_req.php: 3 for device types that do not start with "8", or 31, 32
     * and 33 for the 10, 30 and 60 second choices offered to the other types.
     */
    int req=0;
	/**
	 * Count of stored alert records, duplicates included, from the last refreshAlertView.
	 */
	int rec_alert=0;

	/**
	 * True when the upper-cased device type followed by ';' occurs in Config.VOICE. It decides
	 * whether chat_voice is shown and whether isRecordAudioPermissionGranted can return true.
	 */
	private boolean chating = false;
	/**
	 * Current tab: "1" for chat and "2" for alerts, mirrored in the "chat" preference.
	 */
	private String chat = "1";

	/**
	 * Saved list position: scrolledX is the index of the first visible row and scrolledY its pixel
	 * offset, both set by getXY for setSelectionFromTop. nscrolledX and nscrolledY hold the last
	 * measured values that saveXY writes.
	 */
	private int scrolledX=0;
	private int scrolledY=0;
	private int nscrolledX=0;
	private int nscrolledY=0;
	/**
	 * Previous and current numbers parsed from sendVoice replies: seconds while the device reports
	 * recording, percent while it reports uploading.
	 */
	private int orectime=0;
	private int rectime=0;

	/**
	 * Count of download watchdog timeouts; the second one restarts the app. FtpDownloadAudioTask
	 * zeroes it when it finds dl_fin set.
	 */
	int ferr=0;
	/**
	 * Seconds the download watchdog has waited so far.
	 */
	int ftpsec=0;
	/**
	 * Download watchdog, armed by FtpDownloadAudioTask and by a second tap during a download. It
	 * keeps ticking each second while fewer than 10 ticks have passed, ftperr is clear and the
	 * clip is no older than Config.amrdate days; otherwise it clears the playback flags and stops.
	 * From ftpsec 0 it reschedules nine times and the tenth tick stops it.
	 */
	private Runnable ftpupdateTimer = new Runnable() {
		public void run() {
			ftpsec++;
			if (ftpsec < 10 && !ftperr && diffTimeInMillis <= Config.amrdate) {
				handler.postDelayed(ftpupdateTimer, 1000);
			} else {
				// Only a stop caused by the 10-tick limit counts toward ferr; a stop caused by
				// ftperr or by the clip's age does not.
				boolean timedOut = ftpsec >= 10;
				ftpsec=0;
				ftperr=false;
				play=false;
				dl=false;
				handler.removeCallbacks(ftpupdateTimer);
				// reset the app after repeated download timeouts
				if (timedOut) {
					ferr++;
					if (ferr > 1) {
						resetapp();
					}
				}
			}
		}
	};

	public ChatActivity() {
	}


    /**
     * Builds the screen for the current device. The order matters: the device must be loaded
     * before md5 and the expiry check, init must run before any recording, and the list view must
     * exist before initEvent attaches its listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView; requesting it afterwards
        // throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.chat);
        // bind installs click listeners from the @OnClick annotation on onClick. The
        // setOnClickListener(this) calls below replace them on the same views, and both routes end
        // in onClick, so each click is handled once.
        ButterKnife.bind(this);

        tvvTitle = (TextView) this.findViewById(R.id.tvvTitle);
        ivDel = (ImageView) this.findViewById(R.id.ivDel);
        ivCal = (ImageView) this.findViewById(R.id.ivCal);
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.mRefreshLayout);

        // Clears the calendar hand-off values: onResume applies a ten-character ROUTERDATE as the
        // shown day, and CheckDat appends day entries to ALLROUTER.
        Config.ROUTERDATE = "";
        Config.ALLROUTER = "";
        tvkey = (LinearLayout) findViewById(R.id.tvkey);
        try {
            device = MelviDorApplication.currentDevice;
            // With no current device in the application object, its data is initialised again from
            // the IMEI saved under "notimei".
            if (device == null) {
                String imei = preferenceUtil.getString("notimei");
                MelviDorApplication.initData(imei);
                device = MelviDorApplication.currentDevice;
            }
            try{
                // Loads the all-days chat record, stored under the encoded IMEI, into md5 so that
                // the first SubmitGetChat can take the time of its last record.
                md5 = IOUtils.getmd5(getApplicationContext(), FileUtils.encodeWord(device.imei));
            } catch (UnsupportedEncodingException e) {
                IOUtils.log(getApplicationContext(), "onCreate UnsupportedEncodingException e " + md5);
            }
        } catch (Exception e) {
        }
        Config.NAME = device.name;
        try {
            // A negative device.stop shows the expiry date with the renewal hint and closes the
            // screen; a value from 0 to 14 only shows the expiry date.
            long sec = device.stop;
            if (sec < 0) {
                Toast.makeText(getApplicationContext(),
                        device.name + " " +UIUtils.getString(R.string.expire_time ) + ":" + device.exp + "\n"+UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT)
                        .show();
                startBaseContentActivity();
                // The return skips the rest of onCreate; startBaseContentActivity has already
                // called finish.
                return;
            } else {
                if (sec <= 14){
                    Toast.makeText(getApplicationContext(),
                            device.name +" "+ UIUtils.getString(R.string.expire_time ) + ":" + device.exp , Toast.LENGTH_SHORT)
                            .show();
                }
            }
        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), "Chat Exception e46");
        }

        // The dialog is created once and dismissed right away, so later code can show and close it
        // at any time.
        mProgressDilog = new MProgressDilog(ChatActivity.this);
        if (mProgressDilog != null) {
            mProgressDilog.dissmissProgressDilog();
        }

        tvrec = (TextView) findViewById(R.id.tvrec);
        tvrec.setText("");

        Date date = new Date();
        // Locale.ENGLISH keeps the digits ASCII whatever the device language, which matters
        // because this string is compared with stored dates and is part of record keys.
        Config.SELDATE = today = new SimpleDateFormat (
                "yyyy-MM-dd", Locale.ENGLISH).format(date);

        try {
            lastchat = preferenceUtil.getString("lastchat");
        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), "Chat Exception e47");
        }

        chat_audio = (Button) findViewById(R.id.chat_audio);
        chat_audio.setOnClickListener(this);
        // The handler is pointed at this activity before init and the list code use it; onResume
        // repeats the call.
        sqLiteHandler = new SQLiteHandler();
        sqLiteHandler.setSqLite(tag, this);

        try {
            // Loads the mic frames and overlay views before any recording can start.
            init();
        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), "Chat Exception e48");
        }
        layoutContent = (LinearLayout) this.findViewById(R.id.layoutContent);
        functionkey = (RelativeLayout) this.findViewById(R.id.functionkey);
        listView = (ListView) this.findViewById(R.id.listView);

        eTextInput = (EditText) this.findViewById(R.id.eTextInput);
        eTextInput.addTextChangedListener(textWatcher);

        // Enter on key-down sends the text and returns true, so no newline is inserted. For a
        // device type containing "H" with device.sec above 7200, the hmode_hint toast is shown
        // instead of sending.
        eTextInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if(device.sec>7200&&device.device.contains("H")) {
                        Toast.makeText(ChatActivity.this, UIUtils.getString(R.string.hmode_hint), Toast.LENGTH_SHORT).show();
                    } else {
                        sendMessage();
                    }
                    return true;
                }
                return false;
            }
        });

        // setRefreshing(false) is posted so it runs after the gesture callback returns;
        // updateData(3) then refreshes whichever tab is shown.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.setRefreshing(false);
                        getupdate=false;
                        updateData(3);
                    }
                });
            }
        });

        btnMsg = (Button) this.findViewById(R.id.btnMsg);

        btnMsg.setOnClickListener(this);
        chat_voice = (Button) findViewById(R.id.chat_voice);
        String device_type = device.device;
        // Example: with Config.VOICE set to "A1;B2;", a device type "b2" becomes "B2;" and
        // matches. onResume repeats the test without upper-casing.
        if (Config.VOICE.indexOf(device_type.toUpperCase() + ";") > -1) {
            chating = true;
        } else {
            chating = false;
        }
        if (chating) {
            chat_voice.setVisibility(View.VISIBLE);
        } else {
            chat_voice.setVisibility(View.GONE);
        }
        // The recording touch listener is attached only after the permission check passes on this
        // click. If the check has to ask first (code 18), the user taps again after granting to
        // attach it.
        chat_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(device.sec>7200&&device.device.contains("H")) {
                    Toast.makeText(ChatActivity.this, UIUtils.getString(R.string.hmode_hint), Toast.LENGTH_SHORT).show();
                } else {
                if (isRecordAudioPermissionGranted(1)) {
                    chat_voice.setOnTouchListener(new PressToSpeakListen());
                }
                }
            }
        });
        btnaudio = (Button) this.findViewById(R.id.chat_audio);
        btnaudio.setOnClickListener(this);

        tvTalk = (Button) this.findViewById(R.id.tvTalk);
        tvTalk.setOnClickListener(this);
        tvAlert = (Button) this.findViewById(R.id.tvAlert);
        tvAlert.setOnClickListener(this);

        // An empty or "1" preference opens the chat tab and anything else the alert tab; the chat
        // adapter is created only in the first branch.
        chat = preferenceUtil.getString("chat");
        if (chat.equals("") || chat.equals(null) || chat.equals("1")) {
            chat = "1";
            preferenceUtil.putString("chat", chat);
            tvTalk.setTextColor(Color.WHITE);
            tvAlert.setTextColor(Color.BLUE);
            ivCal.setVisibility(View.VISIBLE);
            tvTalk.setBackgroundResource(R.drawable.btn_pressed);
            if (Build.VERSION.SDK_INT < 16) {
                tvAlert.setBackgroundDrawable(null);
            } else {
                tvAlert.setBackground(null);
            }
            functionkey.setVisibility(View.VISIBLE);

            itemChatAdapter = new ItemChatAdapter(ChatActivity.this,
                    itemChatInfoList, ChatActivity.this);

            listView.setAdapter(itemChatAdapter);
        } else {
            chat = "2";
            ivCal.setVisibility(View.INVISIBLE);
            preferenceUtil.putString("chat", chat);
            tvAlert.setTextColor(Color.WHITE);
            tvTalk.setTextColor(Color.BLUE);
            tvAlert.setBackgroundResource(R.drawable.btn_pressed);
            if (Build.VERSION.SDK_INT < 16) {
                tvTalk.setBackgroundDrawable(null);
            } else {
                tvTalk.setBackground(null);
            }
            functionkey.setVisibility(View.GONE);
        }

        // The demo IMEI turns on the application-wide demo flag, which the refresh, send and
        // delete handlers check before calling the server, and hides the audio request button.
        if (device.imei == "200000000000001" || device.imei.equals("200000000000001")) {
            MelviDorApplication.demo = true;
            btnaudio.setVisibility(View.INVISIBLE);
        } else {
            MelviDorApplication.demo = false;
        }
        try {
            // myName and myType come from the saved registration values; myName is the sender of
            // text messages and the first field of recorded file names.
            String name = preferenceUtil.getString(Config.ZX_REGU_NAME);
            int type = preferenceUtil.getInt(Config.ZX_REGU_TYPE);
            myName = name;
            myType = type;
        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), "Chat Exception e49");
        }
        try {
            myIMEI = MelviDorApplication.currentImei;
            // This receiver listens for screen-off only and is unregistered in onDestroy.
            receiver = new ScreenStatusReceiver();
            IntentFilter mScreenStatusFilter = new IntentFilter();
            mScreenStatusFilter.addAction(Intent.ACTION_SCREEN_OFF);
            RegisterReceiverHelper.registerReceiver(mContext, receiver,
                    mScreenStatusFilter);
            MelviDorApplication.mInstance.actionId = 0;
            initEvent();
        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), "Chat Exception e50");
        }
        refreshTime = 60;
        int time = preferenceUtil.getInt("refresh_time");
        if (time == 0) {
            time = 60 * 3;
            preferenceUtil.putInt("refresh_time", time);
        }
        // Attaches the recording touch listener only when the permission is already granted;
        // request 0 means no prompt appears during onCreate.
        if (chating) {
            if(device.sec>7200&&device.device.contains("H")) {
                Toast.makeText(ChatActivity.this, UIUtils.getString(R.string.hmode_hint), Toast.LENGTH_SHORT).show();
            } else {
            if (isRecordAudioPermissionGranted(0) ) {
                chat_voice.setOnTouchListener(new PressToSpeakListen());
            }
            }
        }
    }

    /**
     * The title bar back action closes the screen, as onBackPressed does.
     */
    @Override
    protected void onBackCallback() {
        startBaseContentActivity();
    }

    /**
     * Shows the chatmenu popup anchored on view. Item clicks return false and dismissal does
     * nothing. The reflection reads PopupMenu's private mPopup field and calls
     * setForceShowIcon(true) on it so the item icons appear; if any of that throws, the error is
     * ignored and the menu opens without icons.
     */
    private void showPopupMenu(View view) {
        // View当前PopupMenu显示的相对View的位置
        PopupMenu popupMenu = new PopupMenu(this, view);
        // menu布局
        popupMenu.inflate(R.menu.chatmenu);
        // menu的item点击事件
        popupMenu
                .setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        item.getItemId();
                        return false;
                    }
                });
        // PopupMenu关闭事件
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
            }
        });

        try {
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> cls = Class.forName(menuPopupHelper.getClass()
                            .getName());
                    Method method = cls.getMethod("setForceShowIcon",
                            boolean.class);
                    method.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Throwable e) {
        }
        popupMenu.show();
    }

    /**
     * Asks api_delmsg.php to delete one message: t is the UTC time, pos the content name or alert
     * message, typ "1" for chat and "2" for alerts. Callers remove the message locally before
     * calling; the reply only closes the progress dialog.
     */
    private void Appdelmsg(String t, String pos, String typ) {

        if (isNetworkConnected(this)) {
            mProgressDilog.showProgressDilog(null);
            String url = null;
            // Only a 15-character current IMEI is accepted.
            if (MelviDorApplication.currentImei.length()!=15) {
                return;
            }
            try {
                // t and m are URL-encoded in UTF-8; imei uses myIMEI, and tm adds the device time
                // zone from MapUtil.getzone.
                url = Config.SERVER_URL + "api_delmsg.php?imei=" + myIMEI + "&t="
                        + URLEncoder.encode(t, "UTF-8") + "&m="
                        + URLEncoder.encode(pos, "UTF-8") + "&typ="+ typ
                        + "&tm=" +MapUtil.getzone(ChatActivity.this);
            } catch (UnsupportedEncodingException e) {
                IOUtils.log(getApplicationContext(), "Chat Exception e52");
            }
            Config.logTime = System.currentTimeMillis();
            if (!url.equals("")) {
                IOUtils.log(getApplicationContext(), url);
                OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT)
                        .build().connTimeOut(Config.RTIMEOUT).readTimeOut(Config.RTIMEOUT).writeTimeOut(Config.RTIMEOUT)
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                IOUtils.ChangeIP(10);
                                if(mProgressDilog !=null){
                                    mProgressDilog.dissmissProgressDilog();
                                }
                                IOUtils.log(getApplicationContext(), "OnError");
                            }
                            @Override
                            public void onResponse(String response, int id) {
                                IOUtils.log(getApplicationContext(),
                                        response);
                                // A reply that took 3 s or more makes IOUtils.ChangeIP run with
                                // code 22; the other calls in this class apply the same timing
                                // test with their own codes.
                                long time = (System.currentTimeMillis() - Config.logTime) / 1000;
                                if (time >= 3) {
                                    IOUtils.ChangeIP(22);
                                }
                                int len = response.length();
                                // A reply exactly 18 characters long or containing "Err" counts as
                                // a failure, as it does in every call in this class.
                                if (len == 18 || response.contains("Err")) {
                                    if(mProgressDilog !=null){
                                        mProgressDilog.dissmissProgressDilog();
                                    }
                                    return;
                                }
                                try {
                                    JSONObject old = new JSONObject(
                                            response);
                                    String result = old.getString("result");
                                    if (("Y").equals(result)) {
                                    }
                                } catch (Exception e) {
                                    IOUtils.log(getApplicationContext(), "Chat Exception e53");
                                }
                                if (mProgressDilog != null) {
                                    mProgressDilog.dissmissProgressDilog();
                                }
                            }
                        });
            }
        } else {
            Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
        }
    }

    private void shareaudio(File audiofile, int aa) {
        String TYPE = "audio/*";
        IOUtils.log(getApplicationContext(), " shareaudio no:" + aa);
        try {
            IOUtils.log(getApplicationContext(), " shareaudio 1 " + audiofile.toString() + " " + audiofile.length());
            Intent shareIntent = new Intent();
            shareIntent.setAction("android.intent.action.SEND");
            shareIntent.setType(TYPE);
            IOUtils.log(getApplicationContext(), " shareaudio 2 " + audiofile);
            Uri uri = this.NgetAudioContentUri(this, audiofile);

            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            IOUtils.log(getApplicationContext(), " shareaudio 3 " + audiofile);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            List<ResolveInfo> resInfoList =
                    getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
            // The loop covers every activity that matches the intent, because the chooser decides
            // the receiving app only later.
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivity(Intent.createChooser(shareIntent, UIUtils.getString(R.string.voice_share)));
            IOUtils.log(getApplicationContext(), " shareaudio 4 " + audiofile);
        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), " shareaudio Exception e ");
        }
        IOUtils.log(getApplicationContext(), " shareaudio 88 " + audiofile.toString() + " " + audiofile.length());
        if (mProgressDilog != null) {
            mProgressDilog.dissmissProgressDilog();
        }
    }



    private Uri getAudioContentUri(Context context, File audiofile) {
        IOUtils.log(getApplicationContext(), " getAudioContentUri " + audiofile.toString() + " " + audiofile.length());
        Uri yrUri = null;
        try {
            String filePath = audiofile.getAbsolutePath();
            Cursor cursor = context.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[] { BaseColumns._ID, }, MediaStore.Audio.Media.DATA + "=? ",
                    new String[] { filePath }, null);

            getApplicationContext();
            IOUtils.log(getApplicationContext(), " getAudioContentUri 0 " + audiofile.toString() + " " + audiofile.length() + " " + yrUri.toString());
            return yrUri;

        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), " getAudioContentUri Exception e ");
        }
        IOUtils.log(getApplicationContext(), " getAudioContentUri 88 " + audiofile.toString() + " " + audiofile.length()+ " " + yrUri.toString());
        String result = getFileNameFromCursor(null);
        return null;
    }


    private String getFileNameFromCursor(Uri uri){

        String fileName = null;
        Cursor fileCursor = getApplicationContext().getContentResolver()
                .query(uri, new String[] {MediaStore.MediaColumns.DISPLAY_NAME}, null
                        , null, null);

        if(fileCursor != null && fileCursor.moveToFirst()){
            int cindex = fileCursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
            if(cindex != -1){
                fileName = fileCursor.getString(cindex);
            }
        }
        IOUtils.log(getApplicationContext(), " getFileNameFromCursor " + fileName.toString());
        return fileName;
    }

    /**
     * Long-press action. In the chat tab it offers delete or share for .jpg and .amr rows whose
     * content has no ':' and does not start with "202"; other rows get no dialog. In the alert tab
     * it asks to delete the alert. Nothing happens while offline.
     */
    private void menu(final int position) {
        IOUtils.log(getApplicationContext(), Build.HARDWARE + " @ " + Build.MANUFACTURER + " @ " + Build.PRODUCT);
        if (isNetworkConnected(ChatActivity.this)) {
            if (chat.equals("")
                    || chat.equals(null) || chat.equals("1")) {
                try {
                    ItemChatInfo itemChatInfo = itemChatInfoList
                            .get(position);
                    String fcontent = itemChatInfo.content;
                    String senderName = itemChatInfo.senderName;
                    int nn = senderName.indexOf("@");
                    senderName = senderName.substring(nn + 1);
                    nn = senderName.indexOf("_");
                    senderName = senderName.substring(nn + 1);
                    nn = fcontent.indexOf(":");
                    // Example: a voice name made of '#'-separated fields with no ':' passes on; a
                    // text such as "12:30 hello" contains ':' and returns here.
                    if (!(nn < 0 && !fcontent.startsWith("202"))) {
                        return;
                    }

                    if (fcontent.indexOf(".jpg") > -1 || fcontent.indexOf(".amr") > -1) {
                        AlertDialog dialog = new AlertDialog.Builder(ChatActivity.this)
                                .setSingleChoiceItems(new String[] {
                                        UIUtils.getString(R.string.delmsg), UIUtils.getString(R.string.voice_share)},
                                        -1, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // share_position is reset whenever an option is
                                                // picked and is set to the row only when a
                                                // permission prompt has to be shown.
                                                share_position = 0;
                                                IOUtils.log(getApplicationContext(), "onClick");
                                                if (which == 0) {
                                                    del_voice(position);
                                                } else if (which == 1) {
                                                    // 申请WRITE_EXTERNAL_STORAGE权限
                                                    if (ActivityCompat.checkSelfPermission(ChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                                                        share_voice(position);
                                                    } else {
                                                        share_position = position;
                                                        // Request code 12 comes back in
                                                        // onRequestPermissionsResult, which then shares the
                                                        // row at share_position.
                                                        ActivityCompat.requestPermissions(ChatActivity.this,
                                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                                12);
                                                    }

                                                }
                                                dialog.cancel();
                                            }
                                        }).show();
                    } else {
                        if (isNetworkConnected(ChatActivity.this)) {
                        }
                    }
                } catch (Exception e) {
                    IOUtils.log(getApplicationContext(), "Chat Exception e54");
                }
            } else {
                // In the alert tab the long-pressed position indexes itemAlertInfoList.
                del_alert(position);
            }
        }
    }

    //在结果的回调中进行相应的处理
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 12 is the storage request made for sharing; 13 and 18 only report a denial, 18
        // being the record-audio request from isRecordAudioPermissionGranted. Other codes go to
        // the superclass.
        if (requestCode == 12) {

            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A row position means menu asked for the permission; otherwise startShareActivity
                // asked and nshare holds the item.
                if (share_position > -1) {
                    share_voice(share_position);
                } else {
                    share_voice(nshare, 21);
                }
            } else {
                Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.denied), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 13) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                return;
            }
            Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.denied), Toast.LENGTH_SHORT).show();
        }else if (requestCode == 18) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                return;
            }
            Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.denied), Toast.LENGTH_SHORT).show();
        }else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 跳转应用详情页面
     */
    private Intent getAppDetailSettingIntent() {
        // Intent for this app's page in the system settings: the application-details action with a
        // package Uri on API 9 and above, and the settings app's InstalledAppDetails screen below
        // that.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {   //应用信息界面
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {   //低版本跳转方式
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        return localIntent;
    }

    /**
     * Stops and releases any player and resets the playback state: PLAYING, play, dl, ftperr,
     * ftpsec and plist. The int argument is not read.
     */
    private void amr_stop(int position) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setLooping(false);
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), "Chat Exception e55");
        }
        ChatActivity.PLAYING = "";
        play = false;
        ftpsec = 0;
        dl = false;
        ftperr = false;
        ChatActivity.plist = null;

    }



    private void share_voice(final String name, final int no) {
        IOUtils.log(getApplicationContext(), " share_voice no:" + no);
        mProgressDilog.showProgressDilog(null);
        try {

            // s[0] is the content name and s[1] the sender. an splits the content on '#': an[1] is
            // passed to FtpUtil.getFile and an[3] is a number followed by ".amr".
            String[] s = nshare.split("@@@");
            String[] an = s[0].split("#");

            sharefile = new File(IOUtils.DataLoc(ChatActivity.this, "chat") + "/" + s[0]);

            IOUtils.log(getApplicationContext(), " share_voice no:" + no + " " + sharefile.toString());
            if (!sharefile.exists()) {

                IOUtils.log(getApplicationContext(), " share_voice 1 " + sharefile.toString());
                // age of the file in days, from the date in its name
                try {
                    String[] parts = s[0].split("#");
                    if (parts.length > 0) {
                        if (!parts[2].equals("") && !parts[2].equals("null") && !parts[2].equals(null)) {
                            // Both calendars start at the current GMT time and only the year,
                            // month and day of cal_org are replaced, so the difference is a whole
                            // number of days: a date field three days before the current GMT date
                            // gives 3.
                            Calendar cal_ent = Calendar.getInstance(TimeZone.getTimeZone("GMT0"));
                            Calendar cal_org = Calendar.getInstance(TimeZone.getTimeZone("GMT0"));
                            try {
                                // The first eight characters of field 2 are read as yyyyMMdd;
                                // Calendar months start at 0, hence m - 1.
                                int y = Integer.valueOf(parts[2].substring(0, 4));
                                int m = Integer.valueOf(parts[2].substring(4, 6));
                                int d = Integer.valueOf(parts[2].substring(6, 8));
                                cal_org.set(Calendar.YEAR, y);
                                cal_org.set(Calendar.MONTH, m - 1);
                                cal_org.set(Calendar.DAY_OF_MONTH, d);

                                diffTimeInMillis = (cal_ent.getTimeInMillis() - cal_org.getTimeInMillis()) / 1000 / 60 / 60 / 24;
                            } catch (Exception ex) {
                                IOUtils.log(getApplicationContext(), "Chat Exception e56");
                            }
                        }
                    }
                } catch (Exception ee) {
                    IOUtils.log(getApplicationContext(), "Chat Exception e57");
                }

                dl_fin = false;
                // The sender number is the text after '@' and then after '_' in the sender, and
                // droid_ver is the number before ".amr" in field 3, which is the recorded byte
                // length in names built by SubmitChatItemTask. Both must be numeric, or the catch
                // below ends the share.
                String sender = s[1].substring(s[1].indexOf("@") + 1);
                int droid_ver = Integer.valueOf(an[3].replace(".amr", ""));
                String ver = sender.substring(sender.indexOf("_") + 1);
                // On devices reporting this manufacturer string, four fixed sender and length
                // pairs fetch with mode 1, and from API 29 the four listed mismatch cases fetch
                // with mode 2. Every other case, and every other manufacturer, fetches with mode
                // 1.
                if (Build.MANUFACTURER.equals("HUAWEI")) {

                    if (Integer.valueOf(ver) == 43 && droid_ver == 30596) {
                        FtpUtil.getFile(an[1], s[0], s[1], diffTimeInMillis, 1);
                    } else if (Integer.valueOf(ver) == 30 && droid_ver == 21258) {
                        FtpUtil.getFile(an[1], s[0], s[1], diffTimeInMillis, 1);
                    } else if (Integer.valueOf(ver) == 14 && droid_ver == 10156) {
                        FtpUtil.getFile(an[1], s[0], s[1], diffTimeInMillis, 1);
                    } else if (Integer.valueOf(ver) == 10 && droid_ver == 7384) {
                        FtpUtil.getFile(an[1], s[0], s[1], diffTimeInMillis, 1);
                    } else {

                        if (Build.VERSION.SDK_INT >= 29) {
                            if (Integer.valueOf(ver) != 14 && droid_ver == 10156) {
                                FtpUtil.getFile(an[1], s[0], s[1], diffTimeInMillis, 2);
                            } else if (Integer.valueOf(ver) != 43 && droid_ver == 30596) {
                                FtpUtil.getFile(an[1], s[0], s[1], diffTimeInMillis, 2);
                            } else if (Integer.valueOf(ver) == 43 && droid_ver != 30596) {
                                FtpUtil.getFile(an[1], s[0], s[1], diffTimeInMillis, 2);
                            } else if (Integer.valueOf(ver) != 10 && droid_ver == 7384) {
                                FtpUtil.getFile(an[1], s[0], s[1], diffTimeInMillis, 2);
                            } else {
                                FtpUtil.getFile(an[1], s[0], s[1], diffTimeInMillis, 1);
                            }
                        } else {
                            FtpUtil.getFile(an[1], s[0], s[1], diffTimeInMillis, 1);
                        }
                    }
                } else {
                    FtpUtil.getFile(an[1], s[0], s[1], diffTimeInMillis, 1);
                }


                // The fetch is not awaited: a one-off Timer checks for the file 3 s later on its
                // own thread and switches to the UI thread only for the toast.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if ((mProgressDilog != null)) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                        if (sharefile.exists()) {

                            IOUtils.log(getApplicationContext(), " Timer 12");
                            shareaudio(sharefile, 12);

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(), "File not found " + sharefile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }, 3 * 1000);
            } else {
                if ((mProgressDilog != null)) {
                    mProgressDilog.dissmissProgressDilog();
                }
                shareaudio(sharefile, 13);
            }

        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), "Chat Exception e59");
            if ((mProgressDilog != null)) {
                mProgressDilog.dissmissProgressDilog();
            }
        }
        // Cleared so that a later permission result cannot share the same item again.
        nshare = "";
    }

    /**
     * Same as the nshare variant but takes the content and sender from the row item;
     * startShareActivity calls it directly when storage permission is already granted.
     */
    private void share_voice(final ItemChatInfo ici, int no) {
        IOUtils.log(getApplicationContext(), " share_voice no:" + no);
        mProgressDilog.showProgressDilog(null);

        try {
            String[] an = ici.content.split("#");

            // The file is looked up by its content name in the chat data folder.
            sharefile = new File(IOUtils.DataLoc(ChatActivity.this, "chat") + "/" + ici.content);

            if (!sharefile.exists()) {

                // age of the file in days, from the date in its name
                try {
                    String[] parts = ici.content.split("#");
                    if (parts.length > 0) {
                        if (!parts[2].equals("") && !parts[2].equals("null") && !parts[2].equals(null)) {
                            Calendar cal_ent = Calendar.getInstance(TimeZone.getTimeZone("GMT0"));
                            Calendar cal_org = Calendar.getInstance(TimeZone.getTimeZone("GMT0"));
                            try {
                                int y = Integer.valueOf(parts[2].substring(0, 4));
                                int m = Integer.valueOf(parts[2].substring(4, 6));
                                int d = Integer.valueOf(parts[2].substring(6, 8));
                                cal_org.set(Calendar.YEAR, y);
                                cal_org.set(Calendar.MONTH, m - 1);
                                cal_org.set(Calendar.DAY_OF_MONTH, d);

                                diffTimeInMillis = (cal_ent.getTimeInMillis() - cal_org.getTimeInMillis()) / 1000 / 60 / 60 / 24;
                            } catch (Exception ex) {
                                IOUtils.log(getApplicationContext(), "Chat Exception e60");
                            }
                        }
                    }
                } catch (Exception ee) {
                    IOUtils.log(getApplicationContext(), "Chat Exception e61");
                }

                dl_fin = false;
                String sender = ici.senderName.substring(ici.senderName.indexOf("@") + 1);
                int droid_ver = Integer.valueOf(an[3].replace(".amr", ""));
                String ver = sender.substring(sender.indexOf("_") + 1);
                if (Build.MANUFACTURER.equals("HUAWEI")) {

                    if (Integer.valueOf(ver) == 43 && droid_ver == 30596) {
                        FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 1);
                    } else if (Integer.valueOf(ver) == 30 && droid_ver == 21258) {
                        FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 1);
                    } else if (Integer.valueOf(ver) == 14 && droid_ver == 10156) {
                        FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 1);
                    } else if (Integer.valueOf(ver) == 10 && droid_ver == 7384) {
                        FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 1);
                    } else {

                        if (Build.VERSION.SDK_INT >= 29) {
                            if (Integer.valueOf(ver) != 14 && droid_ver == 10156) {
                                FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 2);
                            } else if (Integer.valueOf(ver) != 43 && droid_ver == 30596) {
                                FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 2);
                            } else if (Integer.valueOf(ver) == 43 && droid_ver != 30596) {
                                FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 2);
                            } else if (Integer.valueOf(ver) != 10 && droid_ver == 7384) {
                                FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 2);
                            } else {
                                FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 1);
                            }
                        } else {
                            FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 1);
                        }
                    }
                } else {
                    FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 1);
                }


                // The same 3-second wait as the nshare variant; the Timer thread keeps running
                // even if the screen closes meanwhile.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if ((mProgressDilog != null)) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                        if (sharefile.exists()) {
                            IOUtils.log(getApplicationContext(), " Timer 12");
                            shareaudio(sharefile, 12);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(), "File not found " + sharefile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }, 3 * 1000);
            } else {
                if ((mProgressDilog != null)) {
                    mProgressDilog.dissmissProgressDilog();
                }
                IOUtils.log(getApplicationContext(), " Timer 13");
                shareaudio(sharefile, 13);
            }

        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), " Timer 13 Exception e");
            if ((mProgressDilog != null)) {
                mProgressDilog.dissmissProgressDilog();
            }
        }

    }

    /**
     * Shares the row at list position aa, for menu and the permission result. Unlike the other
     * variants, after the fetch it calls shareaudio 3 s later without checking that the file
     * arrived, and shareaudio logs the error if it did not.
     */
    private void share_voice(final int aa) {
        IOUtils.log(getApplicationContext(), " Timer share_voice");
        mProgressDilog.showProgressDilog(null);

        try {
            ItemChatInfo ici = itemChatInfoList.get(aa);
            String[] an = ici.content.split("#");

            sharefile = new File(IOUtils.DataLoc(ChatActivity.this, "chat") + "/" + ici.content);

            // A file already on disk skips the age calculation and the fetch and is shared at
            // once.
            if (!sharefile.exists()) {

                // age of the file in days, from the date in its name
                try {
                    String[] parts = ici.content.split("#");
                    if (parts.length > 0) {
                        if (!parts[2].equals("") && !parts[2].equals("null") && !parts[2].equals(null)) {
                            Calendar cal_ent = Calendar.getInstance(TimeZone.getTimeZone("GMT0"));
                            Calendar cal_org = Calendar.getInstance(TimeZone.getTimeZone("GMT0"));
                            try {
                                int y = Integer.valueOf(parts[2].substring(0, 4));
                                int m = Integer.valueOf(parts[2].substring(4, 6));
                                int d = Integer.valueOf(parts[2].substring(6, 8));
                                cal_org.set(Calendar.YEAR, y);
                                cal_org.set(Calendar.MONTH, m - 1);
                                cal_org.set(Calendar.DAY_OF_MONTH, d);

                                diffTimeInMillis = (cal_ent.getTimeInMillis() - cal_org.getTimeInMillis()) / 1000 / 60 / 60 / 24;
                            } catch (Exception ex) {
                                IOUtils.log(getApplicationContext(), "Chat Exception e63");
                            }
                        }
                    }
                } catch (Exception ee) {
                    IOUtils.log(getApplicationContext(), "Chat Exception e64");
                }
                dl_fin = false;
                String sender = ici.senderName.substring(ici.senderName.indexOf("@") + 1);
                int droid_ver = Integer.valueOf(an[3].replace(".amr", ""));
                String ver = sender.substring(sender.indexOf("_") + 1);
                if (Build.MANUFACTURER.equals("HUAWEI")) {


                    if (Integer.valueOf(ver) == 43 && droid_ver == 30596) {
                        FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 1);
                    } else if (Integer.valueOf(ver) == 30 && droid_ver == 21258) {
                        FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 1);
                    } else if (Integer.valueOf(ver) == 14 && droid_ver == 10156) {
                        FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 1);
                    } else if (Integer.valueOf(ver) == 10 && droid_ver == 7384) {
                        FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 1);
                    } else {

                        if (Build.VERSION.SDK_INT >= 29) {
                            if (Integer.valueOf(ver) != 14 && droid_ver == 10156) {
                                FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 2);
                            } else if (Integer.valueOf(ver) != 43 && droid_ver == 30596) {
                                FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 2);
                            } else if (Integer.valueOf(ver) == 43 && droid_ver != 30596) {
                                FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 2);
                            } else if (Integer.valueOf(ver) != 10 && droid_ver == 7384) {
                                FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 2);
                            } else {
                                FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 1);
                            }
                        } else {
                            FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 1);
                        }
                    }
                } else {
                    FtpUtil.getFile(an[1], ici.content, ici.senderName, diffTimeInMillis, 1);
                }

                sharefile = new File(IOUtils.DataLoc(ChatActivity.this, "chat") + "/" + ici.content);
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if ((mProgressDilog != null)) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                        IOUtils.log(getApplicationContext(), " Timer 15");
                        shareaudio(sharefile, 15);
                    }
                }, 3 * 1000);
            } else {
                if ((mProgressDilog != null)) {
                    mProgressDilog.dissmissProgressDilog();
                }
                IOUtils.log(getApplicationContext(), " Timer 16");
                shareaudio(sharefile, 16);
            }
        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), "Chat Exception e66");
            if ((mProgressDilog != null)) {
                mProgressDilog.dissmissProgressDilog();
            }
        }

    }

    /**
     * Deletes one chat message chosen from startShareActivity: its record is removed from the
     * selected day's stored record and from the all-days record, HandleDat re-splits the records,
     * the row goes, the server is told with typ "1", the local file is deleted and the scroll
     * position restored.
     */
    private void del_voice(final ItemChatInfo ici) {

        String fname = ici.content;

        String input = ici.date.toString();
        // ici.date.toString() uses Date's fixed English pattern, which this format parses back
        // into a Date.
        SimpleDateFormat inDateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);
        Date date = null;
        try {
            date = inDateFormat.parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Local time in H:mm:ss form, which DateUtil.zone2UTC converts to the UTC string used in
        // stored records.
        SimpleDateFormat outDateFormat = new SimpleDateFormat("yyyy-MM-dd H:mm:ss");
        String str_date = outDateFormat.format(date);
        str_date = DateUtil.zone2UTC(str_date);

        // drop the leading zero of the hour
        if (str_date.substring(11, 12).equals("0") || (str_date.substring(11, 12).toString() == "0")) {
            // Example: "YYYY-MM-DD 09:05:07" becomes "YYYY-MM-DD 9:05:07"; index 11 is the first
            // hour digit.
            str_date = str_date.substring(0, 10) + " " + str_date.substring(12);
        }

        // The same layout as the records that SubmitGetChat and sqlrecord append, so replace
        // removes exactly this record and no other.
        String del_str = ici.senderName + "@#@" + ici.content + "@#@" + str_date + "@#@;";

        try {
            String json = FileUtils.encodeWord(device.imei + Config.SELDATE);
            md5 = IOUtils.getmd5(getApplicationContext(), json);
            if (md5.indexOf(del_str) > -1) {
                md5 = md5.replace(del_str, "");

                try {
                    // A remainder of 10 characters or fewer is treated as empty, and the stored
                    // record is deleted instead of rewritten.
                    if (md5.length() > 10) {
                        json = FileUtils.encodeWord(device.imei + Config.SELDATE);
                        IOUtils.writemd5(getApplicationContext(), json, md5);
                    } else {
                        json = FileUtils.encodeWord(device.imei + Config.SELDATE);
                        IOUtils.delmd5(getApplicationContext(), json);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } catch (UnsupportedEncodingException e) {
            IOUtils.log(getApplicationContext(), "onCreate UnsupportedEncodingException e " + md5);
        }


        try {
            String json = FileUtils.encodeWord(device.imei);
            md5 = IOUtils.getmd5(getApplicationContext(), json);
            if (md5.indexOf(del_str) > -1) {
                md5 = md5.replace(del_str, "");

                try {
                    if (md5.length() > 10) {
                        json = FileUtils.encodeWord(device.imei);
                        IOUtils.writemd5(getApplicationContext(), json, md5);
                    } else {
                        json = FileUtils.encodeWord(device.imei);
                        IOUtils.delmd5(getApplicationContext(), json);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } catch (UnsupportedEncodingException e) {

        }
        // Re-splits the all-days text into per-day records; HandleDat leaves md5 holding only the
        // last day's group, so the selected day's record is loaded again just below.
        HandleDat();

        try {
            String json = FileUtils.encodeWord(device.imei + Config.SELDATE);
            md5 = IOUtils.getmd5(getApplicationContext(), json);
        } catch (UnsupportedEncodingException e) {
            IOUtils.log(getApplicationContext(), "onCreate UnsupportedEncodingException e " + md5);
        }

        for (int i = 0; i < itemChatInfoList.size(); i++) {
            if (itemChatInfoList.get(i).content == ici.content) {
                itemChatInfoList.remove(i);
            }
        }
        if (mediaPlayer == null) {
            itemChatAdapter.notifyDataSetChanged();
        }
        // The server deletion uses the UTC time string and the file name, typ "1" marking a chat
        // message.
        Appdelmsg(str_date, fname, "1");
        try {
            String str = IOUtils.DataLoc(ChatActivity.this, "chat") + "/" + fname;
            File file = new File(str);

            // isInChatFolder stops a content name such as "../x" from deleting anything outside
            // the chat folder.
            if (file.exists() && isInChatFolder(file)) {
                file.delete();
            }
        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), "Chat Exception e68");
        }
        // The rows are rebuilt from the stored record before the saved scroll position is applied.
        RefreshChatView();
        getXY(6);
        listView.setSelectionFromTop(scrolledX, scrolledY);

        IOUtils.log(getApplicationContext(), "del Chat 888");
    }


    /**
     * Position-based variant used by menu. It builds the same record key and makes the same
     * deletions, but writes both stored records back even when they end up empty, and it does not
     * rebuild the list from storage afterwards.
     */
    private void del_voice(int position) {
        ItemChatInfo itemChatInfo = itemChatInfoList.get(position);
        final String srouce = itemChatInfo.content;
        String d = itemChatInfo.date.toString();

        final SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);
        Date date = null;
        try {
            date = sdf.parse(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Stored entries and the server use UTC times with no leading zero in the hour.
        final SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd H:mm:ss");
        String da = DateUtil.zone2UTC(sdf1.format(date));
        if (da.substring(11, 12).equals("0")) {
            da = da.substring(0, 10) + " " + da.substring(12);
        }
        String deldate = itemChatInfo.senderName + "@#@" + itemChatInfo.content + "@#@" + da + "@#@;";

        // Remove the deleted entry from the stored chat record
        IOUtils.log(getApplicationContext(), "Chat del_voice " + md5.length() + " " + deldate);
        md5 = md5.replace(deldate, "");
        try {
            // The entry is removed from the selected day's record and from the record under the
            // encoded IMEI alone, and both are written back.
            md5 = IOUtils.getmd5(getApplicationContext(), FileUtils.encodeWord(device.imei + Config.SELDATE)).replace(deldate, "");
            IOUtils.writemd5(getApplicationContext(), FileUtils.encodeWord(device.imei + Config.SELDATE),
                    md5);
            String bare = IOUtils.getmd5(getApplicationContext(), FileUtils.encodeWord(device.imei));
            IOUtils.writemd5(getApplicationContext(), FileUtils.encodeWord(device.imei), bare.replace(deldate, ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        IOUtils.log(getApplicationContext(), "Chat finish del_voice " + md5.length());

        // Rows are matched by their content text, so every row showing this file is a candidate
        // for removal.
        for (int i = 0; i < itemChatInfoList.size(); i++) {
            ItemChatInfo itemChatInfo1 = itemChatInfoList.get(i);
            if (TextUtils.equals(itemChatInfo1.content, srouce)) {
                itemChatInfoList.remove(i);
            }
        }
        if (mediaPlayer == null) {
            itemChatAdapter.notifyDataSetChanged();
        }
        // The server deletion runs after the local changes, with the UTC time and the file name.
        Appdelmsg(da, srouce, "1");

        try {
            String fn = IOUtils.DataLoc(ChatActivity.this, "chat") + "/" + srouce;
            File file = new File(fn);
            if (file.exists() && isInChatFolder(file)) {
                file.delete();
            }
        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), "Chat Exception e68");
        }

        getXY(8);
        listView.setSelectionFromTop(scrolledX, scrolledY);
    }

    /**
     * Asks for confirmation and then removes one alert. With only one stored record it clears all
     * alerts, locally and on the server, through clearAllMsg; otherwise it rewrites the stored
     * alerts without the matching ones, drops the row and tells the server with typ "2". Nothing
     * happens offline.
     */
    private void del_alert(int position) {
        final ItemAlertInfo itemAlertInfo = itemAlertInfoList.get(position);
        itemAlertInfo.getImei();
        final String finalUpdatetime = itemAlertInfo.getUpdateGmt();
        final String finalMsg = itemAlertInfo.getMsg();

        if (isNetworkConnected(this)) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.delmsg))
                    .setPositiveButton(getString(R.string.yes),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    JSONArray array = null;

                                    try {
                                        array = sqLiteHandler.sqlite.alertHelper.getLastRecords(myIMEI, null);
                                    } catch (Exception e) {
                                        IOUtils.log(getApplicationContext(), "Chat Exception e75");
                                    }

                                    try {
                                        if (array.length() == 0)
                                            return;
                                        if (array == null || array.length() <= 0) {
                                            return;
                                        }
                                        // A single record left means deleting it empties the tab,
                                        // so clearAllMsg does the whole job.
                                        if (array.length() == 1) {
                                            clearAllMsg();
                                            return;
                                        }

                                        // Rebuild the stored alert list without the deleted entry
                                        String resultStr = "";
                                        Boolean isok = false;
                                        try {
                                            for (int n = 0; n < array.length(); n++) {
                                                JSONObject object = array.getJSONObject(n);
                                                AlertInfo ainfo = new AlertInfo(object);
                                                String updatetime_GMT_0 = ainfo.updatetime_GMT_0;
                                                String msg = ainfo.msg;

                                                // A record is dropped only when both its timestamp
                                                // and its message text match the tapped alert.
                                                if (updatetime_GMT_0.equals(finalUpdatetime) && msg.equals(finalMsg)) {
                                                    isok = true;
                                                } else {
                                                    resultStr += object.toString() + ",";
                                                }
                                            }

                                            // Example: two kept records give "[{a},{b},]" before
                                            // the replace and "[{a},{b}]" after it; with none kept
                                            // the result is "[]".
                                            resultStr = "[" + resultStr + "]";
                                            resultStr = resultStr.replace(",]", "]");
                                        } catch (Exception e) {
                                            IOUtils.log(getApplicationContext(), "Chat Exception e77");
                                            return;
                                        }
                                        // The table is rewritten only when something matched; the
                                        // row is then removed by position, which relies on the
                                        // list still matching the table.
                                        if (isok) {
                                            try {
                                                sqLiteHandler.sqlite.alertHelper.delrecords(myIMEI);
                                                JSONArray result = new JSONArray(resultStr);
                                                sqLiteHandler.sqlite.alertHelper.insert(result);
                                                itemAlertInfoList.remove(position);
                                                if (mediaPlayer == null) {
                                                    itemAlertAdapter.notifyDataSetChanged();
                                                }
                                                Appdelmsg(finalUpdatetime, finalMsg, "2");
                                            } catch (Exception e) {
                                                IOUtils.log(getApplicationContext(), "Chat Exception e76");
                                            }
                                        }
                                    } catch (Exception e) {
                                        IOUtils.log(getApplicationContext(), "Chat Exception e78");
                                    }
                                }
                            })
                    .setNegativeButton(getString(R.string.no),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dlg, int which) {
                                    dlg.dismiss();
                                }
                            })
                    .create().show();
        }
    }

    /**
     * Attaches the list listeners: in the chat tab a scroll that comes to rest saves the position,
     * a long press opens menu in either tab, and a tap in the alert tab opens that alert's
     * location.
     */
    private void initEvent() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (chat.equals("") || chat.equals(null) || chat.equals("1")) {
                    if (scrollState == SCROLL_STATE_IDLE) {
                        try {
                            // getChildAt(0) is null on an empty list; the exception that follows
                            // is caught and nothing is saved.
                            nscrolledX = listView.getFirstVisiblePosition();
                            nscrolledY = listView.getChildAt(0).getTop();
                            saveXY();
                        } catch (Exception e) {
                            IOUtils.log(getApplicationContext(), "Chat Exception e79");
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Returning true consumes the long press, so no click event follows it.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                menu(position);
                return true;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!chat.equals("") && !chat.equals(null) && !chat.equals("1")) {
                    try {
                        ItemAlertInfo itemAlertInfo = itemAlertInfoList.get(position);
                        String updatetime = itemAlertInfo.getUpdateGmt();
                        String msg = itemAlertInfo.getMsg();

                        // StringUtils.AlertMsg converts the stored message before it goes to
                        // SubmitGetlatlng and from there through almsg.
                        msg = StringUtils.AlertMsg(msg);

                        if (isNetworkConnected(ChatActivity.this)) {
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            mProgressDilog.showProgressDilog(null);
                            SubmitGetlatlng(updatetime, msg);
                        } else {
                            Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        IOUtils.log(getApplicationContext(), "Chat Exception e80");
                    }
                }
            }
        });
    }

    /**
     * True when str consists only of ASCII digits, the empty string included: "123" gives true,
     * "12a" false and "" true. A null str throws.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * Sends sm as a text message from myName with the current GMT time from gtime(). On "Y" it
     * fetches the chat list when the chat table still has rows, and on another result it shows the
     * network error; sm is cleared and btnMsg, disabled by sendMessage, is enabled again once the
     * reply has been parsed.
     */
    private void sendmsg() {
        String url = "";
        Config.logTime = System.currentTimeMillis();
        try {
            // Each value is URL-encoded in UTF-8; if building the URL fails, url stays empty and
            // nothing is sent.
            url = Config.SERVER_URL + "api_msg.php?imei=" + myIMEI
                    + "&name=" + URLEncoder.encode(myName, "utf-8")
                    + "&msg=" + URLEncoder.encode(sm, "utf-8")
                    + "&updatetime=" + URLEncoder.encode(gtime(), "utf-8")
                    + "&tm=" + MapUtil.getzone(this);
        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), "Chat Exception e81");
        }
        IOUtils.log(getApplicationContext(), " sendmsg " + url);
        if (!url.equals("")) {
            IOUtils.log(getApplicationContext(), url);
            OkHttpUtils
                    .get()
                    .url(url)
                    .addHeader("User-Agent", Config.AGENT)
                    .build()
                    .connTimeOut(Config.RTIMEOUT)
                    .readTimeOut(Config.RTIMEOUT)
                    .writeTimeOut(Config.RTIMEOUT)
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int i) {
                            IOUtils.log(getApplicationContext(), response);
                            long tt = System.currentTimeMillis() - Config.logTime;
                            if (tt / 1000 > 3) {
                                IOUtils.ChangeIP(14);
                            }
                            if (response.length() == 18 || response.contains("Err")) {
                                if (mProgressDilog != null) {
                                    mProgressDilog.dissmissProgressDilog();
                                }
                                return;
                            } else {
                                try {
                                    IOUtils.log(getApplicationContext(), response);
                                    JSONObject json = new JSONObject(response);
                                    String result = json.getString("result");

                                    if (result.equals("Y")) {
                                        JSONArray array = null;
                                        // The follow-up fetch happens only when the chat table
                                        // still holds rows.
                                        array = sqLiteHandler.sqlite.chatHelper.getLastRecords(myIMEI, null);
                                        if (array != null && array.length() > 0) {
                                            try {
                                                array.getJSONObject(0);
                                                if (isNetworkConnected(ChatActivity.this) && MelviDorApplication.demo == false) {
                                                    getupdate = true;
                                                    SubmitGetChat("", 1);
                                                }
                                            } catch (Exception e) {
                                                IOUtils.log(getApplicationContext(), "Chat Exception e82");
                                            }
                                        }
                                    } else {
                                        Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    IOUtils.log(getApplicationContext(), "Chat Exception e83");
                                }
                                sm = "";
                                btnMsg.setEnabled(true);

                                if (mProgressDilog != null) {
                                    mProgressDilog.dissmissProgressDilog();
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int i) {
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            IOUtils.log(getApplicationContext(), "onError");
                            IOUtils.ChangeIP(13);
                        }
                    });
        }
    }

    /**
     * Fetches the position recorded at an alert's time and opens a map screen for it, passing the
     * data through the application object's alertmsg string.
     */
    private void SubmitGetlatlng(final String updatetime, final String msg) {
        Config.logTime = System.currentTimeMillis();
        String sd = updatetime;
        String url = null;
        // An empty, "null" or "NULL" time means the sd parameter is left out of the request.
        if (sd.equals("") || sd.equals("null") || sd.equals("NULL") || sd.equals(null)) {
            sd = null;
        }

        try {
            url = Config.SERVER_URL + "api"
                    + "_getlatlng.php?imei=" + device.imei
                    + (sd == null ? "" : "&sd=" + URLEncoder.encode(sd, "utf-8"))
                    + "&map=" + preferenceUtil.getInt(Config.ZX_MAP_TYPE)
                    + "&tm=" + MapUtil.getzone(this);
        } catch (UnsupportedEncodingException e) {
            IOUtils.log(getApplicationContext(), "Chat Exception e84");
        }
        IOUtils.log(getApplicationContext(), "chat latlng " + url);
        if (!url.equals("")) {
            IOUtils.log(getApplicationContext(), url);
            final String finalSd = sd;
            OkHttpUtils
                    .get()
                    .url(url)
                    .addHeader("User-Agent", Config.AGENT)
                    .build()
                    .connTimeOut(Config.RTIMEOUT)
                    .readTimeOut(Config.RTIMEOUT)
                    .writeTimeOut(Config.RTIMEOUT)
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int i) {
                            IOUtils.log(getApplicationContext(), response);
                            long tt = System.currentTimeMillis() - Config.logTime;
                            if (tt / 1000 >= 3) {
                                IOUtils.ChangeIP(14);
                            }
                            if (response.length() == 18 || response.contains("Err")) {
                                if (mProgressDilog != null) {
                                    mProgressDilog.dissmissProgressDilog();
                                }
                            } else {
                                if (response.indexOf("NULL") < 0 && response.indexOf("updatetime") > -1) {
                                    if (!response.equals("")) {
                                        try {
                                            JSONArray jsonArry = new JSONArray(response);
                                            if (jsonArry.length() > 0) {
                                                JSONObject obj = jsonArry.getJSONObject(0);
                                                String spd = obj.getString("spd");
                                                String deg = obj.getString("deg");
                                                String source = obj.getString("source");
                                                String latlng = "";
                                                // Map type 2 reads one of the two coordinate fields
                                                // in the reply and any other type reads the other.
                                                if (preferenceUtil.getInt(Config.ZX_MAP_TYPE) == 2) {
                                                    latlng = obj.getString("google");
                                                } else {
                                                    latlng = obj.getString("baidu");
                                                }
                                                // A leading '0' is dropped and every ",0" removed:
                                                // "012.5,033.1" becomes "12.5,33.1".
                                                if (latlng.startsWith("0")) {
                                                    latlng = latlng.substring(1).replace(",0", "");
                                                }
                                                // The alert's data travels as this ';'-joined string
                                                // in the application object rather than as intent
                                                // extras: time, coordinates, speed, direction,
                                                // source and the text from almsg.
                                                MelviDorApplication.alertmsg = finalSd + ";" + latlng + ";" + spd + ";" + deg + ";" + source + ";" + almsg(msg) + ";";
                                                Intent intent = new Intent(ChatActivity.this, AlertLocateActivity.class);
                                                // Map type 4 opens the other locate activity.
                                                if (Config.mapType == 4) {
                                                    intent = new Intent(ChatActivity.this, AlertAmapLocateActivity.class);
                                                }
                                                startActivityWithAnim(intent);
                                                // Both refresh timers stop because this screen is
                                                // being left; onResume creates timer1 again when
                                                // today is shown.
                                                try {
                                                    if (timer1 != null) {
                                                        timer1.cancel();
                                                        timer1 = null;
                                                    }
                                                    if (timer2 != null) {
                                                        timer2.cancel();
                                                        timer2 = null;
                                                    }
                                                } catch (Exception e) {
                                                    IOUtils.log(getApplicationContext(), "Chat Exception e85");
                                                }
                                            }
                                        } catch (Exception ex) {
                                            IOUtils.log(getApplicationContext(), "Chat Exception e86");
                                        }

                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.nodata), Toast.LENGTH_SHORT).show();
                                }
                                if (mProgressDilog != null) {
                                    mProgressDilog.dissmissProgressDilog();
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int i) {
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            IOUtils.log(getApplicationContext(), "onError");
                            IOUtils.ChangeIP(13);
                        }
                    });
        }
        // This runs right after the request is queued, not after the reply arrives.
        if (mProgressDilog != null) {
            mProgressDilog.dissmissProgressDilog();
        }
    }


    //获取聊天记录
    private void SubmitGetChat(String updatetime, final int dat) {
        // Returns at once when any request set Config.logTime less than 50 ms ago; otherwise the
        // request is only sent when the last accepted chat request is at least 2 s old.
        if ((System.currentTimeMillis() - Config.logTime) < 50)
            return;
        Config.logTime = System.currentTimeMillis();
        if ((System.currentTimeMillis() - chattime) / 1000 > 1) {

            try {
                // The start time comes from the last record in md5 split on '#': only a message
                // with three '#' in it, such as a voice file name, puts the time at index 5.
                // Example: "n@#@a#b#c#d.amr@#@T@#@" splits into n@, @a, b, c, d.amr@, @T@ and @,
                // giving T once '@' is removed; a plain text record has no index 5 and the start
                // time stays as passed. With md5 empty, sqlrecord first moves any table rows into
                // it.
                if (md5.length() > 0) {
                    String[] s = md5.split(";");
                    String[] st = s[s.length - 1].split("#");
                    if (st.length > 0) {
                        try {
                            updatetime = st[5].replace("@", "");
                        } catch (Exception e) {
                            try {
                                IOUtils.log(getApplicationContext(), "Chat Exception e101");
                            } catch (Exception e1) {
                                IOUtils.log(getApplicationContext(), "Chat Exception e102a");
                            }
                        }
                    }
                } else {
                    //读取数据库中的记录
                    sqlrecord();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // chattime is set before the request goes out, so a failed request also blocks the
            // next one for 2 s.
            chattime = System.currentTimeMillis();
            if (mProgressDilog != null) {
                mProgressDilog.showProgressDilog(null);
            }
            String url = Config.SERVER_URL + "api_cwt.php?chat=1&imei=" + device.imei + "&sd=" + updatetime
                    + "&tm=" + MapUtil.getzone(this);
            IOUtils.log(getApplicationContext(), "SubmitGetChat " + url);
            if (!url.equals("")) {
                OkHttpUtils.get().url(url)
                        .addHeader("User-Agent", Config.AGENT)
                        .build().connTimeOut(Config.RTIMEOUT).readTimeOut(Config.RTIMEOUT).writeTimeOut(Config.RTIMEOUT).execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgressDilog != null)
                            mProgressDilog.dissmissProgressDilog();

                        IOUtils.log(ChatActivity.this.getApplicationContext(), "chat OnError");
                        IOUtils.ChangeIP(15);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        IOUtils.log(ChatActivity.this.getApplicationContext(), "res " + response);
                        if ((System.currentTimeMillis() - Config.logTime) / 1000 >= 3)
                            IOUtils.ChangeIP(14);
                        if (response.length() == 18 || response.contains("Err")) {
                            //错误
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            return;
                        } else if (response.indexOf("NULL") < 0 && response.indexOf("updatetime") > -1 && !response.equals("")) {
                            //没有空
                            JSONArray jsonArray;
                            try {
                                // A reply carrying records stops the follow-up fetches that
                                // sendVoice started.
                                handler.removeCallbacks(updateTimer);
                                jsonArray = new JSONArray(response);
                                // A reply identical to the previous one is not parsed again, but
                                // the list refresh further down still runs.
                                if (jsonArray.length() > 0 && !response.equals(lastchat)) {
                                    lastchat = response;
                                    String tmp_md5 = "";
                                    // Walks the array from the last element to the first; records
                                    // already present in md5 are skipped, so fetching the same
                                    // records again adds nothing twice.
                                    for (int i = jsonArray.length() - 1; i >= 0; i--) {

                                        try {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            String name = jsonObject.getString("name");
                                            String msg = jsonObject.getString("msg");
                                            String time = jsonObject.getString("updatetime");
                                            String cycmd5 = name + "@#@" + msg + "@#@" + time + "@#@;";
                                            if (md5.indexOf(cycmd5) < 0) {
                                                //若是新数据存入md5
                                                tmp_md5 = tmp_md5 + cycmd5;
                                            }
                                            // Each new .amr name not yet listed joins unread; when
                                            // this fetch came from recTimer (dat 33) it also ends
                                            // the remote recording wait.
                                            if (msg.indexOf(".a" + "m" + "r") > -1 && unread.indexOf(msg) < 0) {
                                                unread = unread + msg + "@#@";
                                                if (dat == 33) {
                                                    //屏蔽语音频率接收倒计时
                                                    rechandler.removeCallbacks(recTimer);
                                                    recpg = "";
                                                    if (chating)
                                                        chat_voice.setVisibility(View.VISIBLE);
                                                    else
                                                        chat_voice.setVisibility(View.GONE);

                                                    tvrec.setText("");
                                                    sec = 0;
                                                }
                                            }
                                        } catch (Exception e) {
                                            IOUtils.log(ChatActivity.this.getApplicationContext(), "for Exception e87");
                                        }

                                    }
                                    try {
                                        // unread is stored under the device IMEI so the unread
                                        // marks survive a restart.
                                        saveflag(device.imei, unread);
                                    } catch (Exception e) {
                                        IOUtils.log(ChatActivity.this.getApplicationContext(), "saveflag Exception e875");
                                    }

                                    //读取已保存的聊天md5值
                                    try {
                                        // New records are appended to the all-days record, and
                                        // HandleDat then writes them out per day.
                                        md5 = IOUtils.getmd5(ChatActivity.this.getApplicationContext(), FileUtils.encodeWord(device.imei));
                                    } catch (UnsupportedEncodingException unsupportedEncodingException) {
                                        IOUtils.log(ChatActivity.this.getApplicationContext(), "onCreate UnsupportedEncodingException e " + md5);
                                    }
                                    md5 = md5 + tmp_md5;
                                    HandleDat();
                                } else {
                                    IOUtils.log(ChatActivity.this.getApplicationContext(), "res jsonArray.length()" + jsonArray.length());
                                }

                            } catch (Exception e) {
                                IOUtils.log(ChatActivity.this.getApplicationContext(), "Chat Exception e873");
                            }

                            try {
                                // A reply with records ends the once-a-second refresh that
                                // SubmitChatItemTask started after an upload.
                                if (timer2 != null) {
                                    timer2.cancel();
                                    timer2 = null;
                                }
                            } catch (Exception e) {
                                IOUtils.log(ChatActivity.this.getApplicationContext(), "Chat Exception e872");
                            }
                            //屏蔽语音频率接收倒计时
                            rechandler.removeCallbacks(recTimer);
                            recpg = "";
                            if (chating)
                                chat_voice.setVisibility(View.VISIBLE);
                            else
                                chat_voice.setVisibility(View.GONE);

                            tvrec.setText("");
                            sec = 0;
                        }
                        try {
                            if (chat == "1") {
                                try {
                                    RefreshChatView();
                                } catch (Exception e) {
                                    IOUtils.log(ChatActivity.this.getApplicationContext(), "Chat Exception e864");
                                }
                                if (mediaPlayer == null) {
                                    itemChatAdapter.notifyDataSetChanged();
                                }

                                // amrTimer is posted 10 ms ahead so the scroll restore runs after
                                // this callback has returned.
                                handler.postDelayed(amrTimer, 10);
                                itemChatAdapter.notifyDataSetChanged();

                                getXY(12);
                                listView.setSelectionFromTop(scrolledX, scrolledY);

                            }
                        } catch (Exception e) {
                            IOUtils.log(ChatActivity.this.getApplicationContext(), "Chat Exception e874");
                        }
                        // The pull-to-refresh spinner ends for every reply except the error ones,
                        // which returned earlier.
                        mRefreshLayout.setRefreshing(false);
                        getupdate = false;
                    }
                });
            }
            try {
                // Restores the saved position right away, before any reply has arrived.
                getXY(2);
                listView.setSelectionFromTop(scrolledX, scrolledY);
            } catch (Exception e) {
                IOUtils.log(getApplicationContext(), "Chat Exception e871");
            }
        }

    }

    //获取报警
    private void SubmitGetAlert(String updatetime) {
        // Same 50 ms throttle as SubmitGetChat but without the 2-second gate. Received alerts are
        // inserted into the alert table, after which refreshAlertView rebuilds the rows from the
        // table, dropping duplicates, and a new MsgAdapter is set.
        if ((System.currentTimeMillis() - Config.logTime) < 50)
            return;
        Config.logTime = System.currentTimeMillis();
        if (mProgressDilog != null) {
            mProgressDilog.dissmissProgressDilog();
        }
        mProgressDilog.showProgressDilog(null);
        String url = Config.SERVER_URL + "api_cwt.php?chat=2&imei=" + device.imei + "&sd=" + updatetime
                + "&tm=" + MapUtil.getzone(this);
        IOUtils.log(getApplicationContext(), "SubmitGetAlert " + url);
        if (!url.equals("")) {
            IOUtils.log(getApplicationContext(), url);
            OkHttpUtils.get().url(url)
                    .addHeader("User-Agent", Config.AGENT)
                    .build().connTimeOut(Config.RTIMEOUT).readTimeOut(Config.RTIMEOUT).writeTimeOut(Config.RTIMEOUT).execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (mProgressDilog != null)
                        mProgressDilog.dissmissProgressDilog();


                    IOUtils.log(ChatActivity.this.getApplicationContext(), "On error");
                    IOUtils.ChangeIP(17);
                }

                @Override
                public void onResponse(String response, int id) {
                    IOUtils.log(ChatActivity.this.getApplicationContext(), response);
                    if ((System.currentTimeMillis() - Config.logTime) / 1000 >= 3)
                        IOUtils.ChangeIP(14);
                    if (response.length() == 18 || response.contains("Err")) {
                        //错误
                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                        return;
                    } else if (response.indexOf("NULL") < 0 && response.indexOf("updatetime") > -1 && !response.equals("")) {
                        //没有空
                        JSONArray jsonArray;
                        try {
                            jsonArray = new JSONArray(response);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonArray.getJSONObject(i);
                            }
                            // All received rows are inserted as they are; any duplicates with
                            // stored rows are removed by refreshAlertView below.
                            if (jsonArray.length() > 0) {
                                //插入数据库
                                sqLiteHandler.sqlite.alertHelper.insert(jsonArray);
                            }
                        } catch (Exception e) {
                            IOUtils.log(ChatActivity.this.getApplicationContext(), "Chat Exception e88");
                        }

                    } else {
                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }

                    }
                    // Runs for every non-error reply, NULL ones included, so the table contents
                    // are shown either way.
                    refreshAlertView(1);
                    itemAlertAdapter = new MsgAdapter(ChatActivity.this, itemAlertInfoList, R.layout.item_msg);
                    listView.setAdapter(itemAlertAdapter);
                    getupdate = false;
                    mRefreshLayout.setRefreshing(false);

                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                }
            });
        }

        if (mProgressDilog != null) {
            mProgressDilog.dissmissProgressDilog();
        }

    }


    /**
     * Rebuilds the chat rows for Config.SELDATE from that day's stored record: each record whose
     * time, after DateUtil.transform, contains SELDATE becomes an ItemChatInfo through a
     * hand-built JSON string. It then updates the title and the tab count, posts amrTimer and
     * starts CheckFtpImageTask to fetch images that are not on disk yet.
     */
    private void RefreshChatView() {
        itemChatInfoList.clear();
        total_amr = 0;
        // substring(5) drops the year, so "yyyy-MM-dd" is shown as "MM-dd".
        tvvTitle.setText(device.name + " " + Config.SELDATE.substring(5).trim());
        try {
            try {
                md5 = IOUtils.getmd5(getApplicationContext(), FileUtils.encodeWord(device.imei + Config.SELDATE));
            } catch (UnsupportedEncodingException e) {
                IOUtils.log(getApplicationContext(), "onCreate UnsupportedEncodingException e " + md5);
            }

            if (md5.length() > 0) {
                String[] s = md5.split(";");
                for (int k = 0; k < s.length; k++) {
                    String sta = s[k];
                    String[] c = sta.split("@#@");
                    try {
                        String time = c[2];
                        // An empty SELDATE lists every record in the loaded text.
                        if (Config.SELDATE.length() == 0 || DateUtil.transform(time).indexOf(Config.SELDATE) > -1) {
                            // Example: the record n@#@hi@#@T becomes
                            // {"imei":…,"msg":"hi","name":"n","updatetime":"T","updatetime_GMT_0":"T"}.
                            // A message containing a double quote breaks this JSON, and the catch
                            // below skips that record.
                            String temp = "{\"imei\":\"" + myIMEI + "\",\"msg\":\"" + c[1] + "\",\"name\":\"" + c[0] + "\",\"updatetime\":\"" + time + "\",\"updatetime_GMT_0\":\"" + time + "\"}";

                            com.alibaba.fastjson.JSONObject jsonObject1 = com.alibaba.fastjson.JSONObject.parseObject(temp);
                            addItemChatInfo(new ItemChatInfo(myIMEI, myName, myType, jsonObject1, device.marker));
                            // Every listed record counts, whatever its message kind.
                            ++total_amr;
                        }
                    } catch (Exception e) {
                        IOUtils.log(getApplicationContext(), "Chat Exception e102b");
                    }
                }
            }
            tvvTitle.setText(device.name + " " + Config.SELDATE.substring(5).trim());
            if (total_amr > 0) {
                ivDel.setVisibility(View.VISIBLE);
                tvTalk.setText(UIUtils.getString(R.string.ic_menu_talk) + " (" + total_amr + ")");
            } else {
                ivDel.setVisibility(View.INVISIBLE);
                tvTalk.setText(UIUtils.getString(R.string.ic_menu_talk));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mediaPlayer == null) {
            itemChatAdapter.notifyDataSetChanged();
        }
        if (mProgressDilog != null)
            mProgressDilog.dissmissProgressDilog();
        handler.postDelayed(amrTimer, 100);
        // Each rebuild starts a new image check on a background thread.
        new CheckFtpImageTask().execute();
    }

    /**
     * Moves the chat table's rows into md5 in the record format, writes them out per day through
     * HandleDat, deletes the rows and rebuilds the chat view. With no rows it only clears md5.
     */
    private void sqlrecord() {
        md5 = "";
        //读取数据库
        String lastcmd5 = "";
        JSONArray array = null;
        try {
            array = sqLiteHandler.sqlite.chatHelper.getLastRecords(myIMEI, "");
        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), "Chat Exception e92");
        }
        if (array != null && array.length() > 0) {
            if (md5.length() == 0) {
                try {
                    // The loop runs down to index 0, so every row is added to md5.
                    for (int i = array.length() - 1; i >= 0; i--) {

                        JSONObject object = array.getJSONObject(i);
                        String time = object.getString("updatetime");
                        String name = object.getString("name");
                        String msg = object.getString("msg");
                        IOUtils.log(getApplicationContext(), "sqlrecord: time:" + name + "@#@" + msg + "@#@;");
                        String cycmd5 = name + "@#@" + msg + "@#@" + time + "@#@;";
                        if (md5.indexOf(cycmd5) < 0) {
                            //若是新数据存入md5
                            lastcmd5 = lastcmd5 + cycmd5;
                        }

                    }
                    md5 = md5 + lastcmd5;
                    HandleDat();
                } catch (Exception e) {
                    IOUtils.log(getApplicationContext(), "Chat Exception e94");
                }
            }
            try {
                // The rows are deleted once they are part of the stored records, so the same rows
                // are not merged twice.
                sqLiteHandler.sqlite.chatHelper.delrecords(myIMEI);
            } catch (Exception e) {
                IOUtils.log(getApplicationContext(), "Chat Exception e67");
            }

            RefreshChatView();
        }
    }

    /**
     * Offset of the default time zone as "GMT+hh:mm". getRawOffset leaves out daylight saving, so
     * the result is the standard offset all year.
     */
    public static String getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        return createGmtOffsetString(true, true, tz.getRawOffset());
    }

    /**
     * Formats an offset given in milliseconds: 19800000 ms is 330 minutes and gives "GMT+05:30";
     * -5400000 ms is -90 minutes and gives "GMT-01:30". Seconds are dropped by the integer
     * division.
     */
    public static String createGmtOffsetString(boolean includeGmt,
                                               boolean includeMinuteSeparator, int offsetMillis) {
        int offsetMinutes = offsetMillis / 60000;
        char sign = '+';
        if (offsetMinutes < 0) {
            sign = '-';
            offsetMinutes = -offsetMinutes;
        }
        StringBuilder builder = new StringBuilder(9);
        if (includeGmt) {
            builder.append("GMT");
        }
        builder.append(sign);
        appendNumber(builder, 2, offsetMinutes / 60);
        if (includeMinuteSeparator) {
            builder.append(':');
        }
        appendNumber(builder, 2, offsetMinutes % 60);
        return builder.toString();
    }

    /**
     * Left-pads with zeros up to count digits; longer values are kept whole, so 123 with count 2
     * gives "123".
     */
    private static void appendNumber(StringBuilder builder, int count, int value) {
        String string = Integer.toString(value);
        for (int i = 0; i < count - string.length(); i++) {
            builder.append('0');
        }
        builder.append(string);
    }

    /**
     * Current time as y-M-d H:m:s without zero padding, so a month of 3 prints as "3" and 7
     * minutes as "7". TimeZone.getTimeZone returns GMT for an ID it does not recognise, so the
     * fields are GMT values; null is returned only if building the text throws.
     */
    private static String gtime() {

        Calendar calendar = new GregorianCalendar();

        String timeCY = null;

        try {

            calendar.setTimeZone(TimeZone.getTimeZone("TIME_ZONE_GREENWICH"));

            timeCY = String.valueOf(calendar.get(Calendar.YEAR)) + "-"

                    + String.valueOf(Integer.valueOf(calendar.get(Calendar.MONTH)) + 1) + "-"

                    + String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)) + " "

                    + String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)) + ":"

                    + String.valueOf(calendar.get((Calendar.MINUTE))) + ":"

                    + String.valueOf(calendar.get(Calendar.SECOND));

        } catch (Exception e) {
            return null;
        }

        return timeCY;


    }

    /**
     * Appends a row, first inserting a date header built from 3 and the date when the list is
     * empty or the row's chat date differs from the last row's. Example: rows dated A, A, B give
     * header A, A, A, header B, B. The adapter is notified only while no clip is playing.
     */
    private void addItemChatInfo(ItemChatInfo itemChatInfo1) {
        try {
            //判断日期不同，则添加一天日期模拟的ItemChatInfo
            boolean addday = false;
            int size = itemChatInfoList.size();
            String chatdate = null;
            if (size > 0) {
                ItemChatInfo itemChatInfo2 = itemChatInfoList.get(size - 1);
                String dateFrom = itemChatInfo2.getChatDateFormat();
                if (!itemChatInfo1.getChatDateFormat().equals(dateFrom)) {
                    addday = true;
                    chatdate = itemChatInfo1.getChatDateFormat();
                }
            } else {
                addday = true;
                chatdate = itemChatInfo1.getChatDateFormat();
            }
            if (addday) {
                ItemChatInfo itemChatInfo = new ItemChatInfo(3, chatdate);//构造日期
                itemChatInfoList.add(itemChatInfo);
            }
            itemChatInfoList.add(itemChatInfo1);
            if (mediaPlayer == null) {
                itemChatAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), "Chat Exception e98");
        }
    }


    @Override
    public void startFtpImageActivity(ItemChatInfo ftpInfo, ImageView imageView) {
        if (ftpInfo.localFilePath != null) {
            // The viewer receives the whole imgLists and opens at this item. Nothing opens while
            // localFilePath is null.
            Intent intent = new Intent(this, ViewPagerActivity.class);

            intent.putStringArrayListExtra("imagepath", imgLists);
            // indexOf gives -1 when the content is not in imgLists, for example before
            // CheckFtpImageTask has rebuilt it.
            intent.putExtra("position", imgLists.indexOf(ftpInfo.content));

            startActivityWithAnim(intent);
        }
    }


    /**
     * Row menu for the chat tab, with the same filter as menu: content with no ':' that does not
     * start with "202", and only .jpg or .amr names. Delete calls del_voice with the item; share
     * calls share_voice with the item when storage permission is granted, or stores it in nshare
     * and asks with code 12. The scroll position is saved first.
     */
    @Override
    public void startShareActivity(final ItemChatInfo ftpInfo) {
        if (!isNetworkConnected(ChatActivity.this)) {
            return;
        }
        if (!chat.equals("") && !chat.equals(null) && !chat.equals("1"))
            return;
        saveXY();
        try {
            String url = ftpInfo.content;
            String nickname = ftpInfo.senderName;
            nickname = nickname.substring(nickname.indexOf("@") + 1);
            nickname.substring(nickname.indexOf("_") + 1);
            if (url.indexOf(":") < 0 && !url.startsWith("202")) {
                if (url.indexOf(".jpg") > -1 || url.indexOf(".am" + "r") > -1) {
                    new AlertDialog.Builder(ChatActivity.this).setSingleChoiceItems(new String[]{UIUtils.getString(R.string.delmsg), UIUtils.getString(R.string.voice_share)}, -1,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogchat, int which) {
                                    // share_position -1 makes the permission result share the item
                                    // in nshare.
                                    share_position = -1;
                                    nshare = "";
                                    if (which == 0) {
                                        del_voice(ftpInfo);
                                    } else if (which == 1) {
                                        int REQUEST_CODE_CONTACT = 12;
                                        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                                        //验证是否许可权限
                                        if (ActivityCompat.checkSelfPermission(ChatActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                                            share_voice(ftpInfo, 21);
                                        } else {
                                            nshare = ftpInfo.content.toString() + "@@@" + ftpInfo.senderName.toString();
                                            //请求权限
                                            ActivityCompat.requestPermissions(ChatActivity.this, permissions, REQUEST_CODE_CONTACT);
                                        }
                                    }
                                    dialogchat.cancel();
                                }
                            }).
                            show();
                } else {
                    isNetworkConnected(ChatActivity.this);
                }
            }
        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), "Chat Exception e99");
        }


    }



    /**
     * Play or stop tap on a voice row. While a download runs (Config.FTP) it only shows a status
     * toast, and taps within 2 s of the last accepted one are ignored. A first tap works out the
     * clip's age, refuses clips older than Config.amrdate days and starts FtpDownloadAudioTask to
     * fetch and play; a tap during playback stops it, and a tap during a download re-arms the
     * watchdog.
     */
    @Override
    public void startFtpAudioActivity(ItemChatInfo itemChatInfo, final Button button, ImageView imdl, SeekBar seek) {        //ftp audio
        if (Config.FTP) {
            handler.postDelayed(playTimer, 1);
        } else {
            // Example: 1999 ms since the last tap gives 1 and the tap is ignored; 2000 ms gives 2
            // and it is handled.
            if ((System.currentTimeMillis() - waittime) / 1000L >= 2) {
                dl_fin = false;
                saveXY();
                final File mp3File = new File(IOUtils.DataLoc(this, "chat") + "/" + itemChatInfo.content);
                if (!play) {
                    button.setBackgroundResource(R.drawable.msg_play);
                    waittime = System.currentTimeMillis();
                    plist = itemChatInfo.content;
                    final String s2[] = itemChatInfo.content.split("#");
                    try {
                        if (s2.length > 0) {
                            // Same whole-day age rule as the share paths, computed before the file
                            // check so the age limit below can use it.
                            if (!s2[2].equals("") && !s2[2].equals("null") && !s2[2].equals(null)) {
                                try {
                                    Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT0"));
                                    final Calendar calcur;
                                    calcur = Calendar.getInstance(TimeZone.getTimeZone("GMT0"));
                                    final int y = Integer.valueOf(s2[2].substring(0, 4));
                                    final int m = Integer.valueOf(s2[2].substring(4, 6));
                                    final int d = Integer.valueOf(s2[2].substring(6, 8));
                                    calcur.set(Calendar.YEAR, y);
                                    calcur.set(Calendar.MONTH, m - 1);
                                    calcur.set(Calendar.DAY_OF_MONTH, d);
                                    diffTimeInMillis = (cal.getTimeInMillis() - calcur.getTimeInMillis()) / 1000 / 60 / 60 / 24;
                                } catch (Exception e100) {
                                    IOUtils.log(getApplicationContext(), "Chat Exception e100");
                                }
                            }
                        }
                    } catch (Exception e101) {
                        IOUtils.log(getApplicationContext(), "Chat Exception e101");
                    }
                    try {
                        if (!mp3File.exists()) {
                            if (isNetworkConnected(this)) {
                                dl = false;
                                // A clip one day older than Config.amrdate is refused with the
                                // fetch-failed toast and the error icon, and no download starts.
                                if (diffTimeInMillis > Config.amrdate) {
                                    Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.fail_to_get_data), Toast.LENGTH_SHORT).show();
                                    button.setBackgroundResource(R.drawable.msg_err);
                                    play = false;
                                    return;
                                }
                                ftpsec = 0;
                                ftperr = false;
                                play = true;
                                button.setBackgroundResource(R.drawable.msg_dl);
                                imdl.setVisibility(View.GONE);
                                // The task runs in the background; the icons set here show the
                                // download state until playback begins.
                                new FtpDownloadAudioTask(itemChatInfo, button, seek).execute();
                            } else {
                                Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            play = true;
                            dl = true;
                            button.setBackgroundResource(R.drawable.msg_play);
                            imdl.setVisibility(View.GONE);
                            new FtpDownloadAudioTask(itemChatInfo, button, seek).execute();
                        }
                    } catch (Exception e103) {
                        IOUtils.log(getApplicationContext(), "Chat Exception e103");
                    }
                } else if (play) {
                    waittime = System.currentTimeMillis() - 1000L;
                    // Once the clip is local or already fetched, the second tap stops playback.
                    if (dl || mp3File.exists()) {
                        try {
                            amr_stop(22);
                        } catch (Exception e104) {
                            IOUtils.log(getApplicationContext(), "Chat Exception e104");
                        }
                        try {
                            // The UI thread pauses 200 ms after the player is released before the
                            // tap returns.
                            Thread.sleep(200);
                        } catch (Exception e105) {
                            IOUtils.log(getApplicationContext(), "Chat Exception e105");
                        }
                    } else {
                        if (!dl) {
                            try {
                                button.setBackgroundResource(R.drawable.msg_dl);
                                Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.downloading), Toast.LENGTH_SHORT).show();
                                try {
                                    handler.removeCallbacks(ftpupdateTimer);
                                } catch (Exception e106) {
                                    IOUtils.log(getApplicationContext(), "Chat Exception e106");
                                }
                                // Re-arming with ftpsec 2 leaves 8 more seconds: the ticks that
                                // reach 3 to 9 reschedule and the one that reaches 10 stops.
                                ftpsec = 2;
                                ftperr = false;
                                handler.postDelayed(ftpupdateTimer, 1000);
                            } catch (Exception e107) {
                                IOUtils.log(getApplicationContext(), "Chat Exception e107");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets up the playing display for a clip already loaded in mediaPlayer, which must be non-null
     * here. A Timer ticks every second from 1 s on: the button cycles through three frames by
     * position % 3 and the seek bar follows. It stops within 1 s of the end or when play turns
     * false, showing the play icon at the end and the pause icon otherwise.
     */
    @Override
    public void startAudioActivity(ItemChatInfo itemChatInfo, final Button playbutton, ImageView imdl, final SeekBar seekBar) {        //audio
        playbutton.setBackgroundResource(R.drawable.msg_sp3);
        imdl.setVisibility(View.GONE);
        dl = play = true;
        // Example: a 7500 ms clip gives 7 s; at position 6 the remaining 7 - 6 = 1 ends the timer
        // and sets the bar to 7.
        final int duration = mediaPlayer.getDuration() / 1000;
        seekBar.setMax(duration);
        final int currentPosition[] = {0};
        try {
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        if (mediaPlayer != null)
                            currentPosition[0] = mediaPlayer.getCurrentPosition() / 1000;
                    } catch (Exception e108) {
                        IOUtils.log(getApplicationContext(), "Chat Exception e108");
                    }
                    try {
                        if (currentPosition[0] % 3 == 1)
                            playbutton.setBackgroundResource(R.drawable.msg_sp1);
                        else if (currentPosition[0] % 3 == 2)
                            playbutton.setBackgroundResource(R.drawable.msg_sp2);
                        else playbutton.setBackgroundResource(R.drawable.msg_sp3);
                    } catch (Exception e109) {
                        IOUtils.log(getApplicationContext(), "Chat Exception e109");
                    }
                    try {
                        seekBar.setProgress(currentPosition[0]);
                    } catch (Exception e110) {
                        IOUtils.log(getApplicationContext(), "Chat Exception e110");
                    }
                    if (duration - currentPosition[0] <= 1) {
                        timer.cancel();
                        try {
                            currentPosition[0] = duration;
                            seekBar.setProgress(currentPosition[0]);
                        } catch (Exception e111) {
                            IOUtils.log(getApplicationContext(), "Chat Exception e111");
                        }
                    }
                   if (!play) {
                        timer.cancel();
                        if (duration - currentPosition[0] <= 1) {
                            playbutton.setBackgroundResource(R.drawable.msg_play);
                            seekBar.setProgress(duration);
                        } else {
                            playbutton.setBackgroundResource(R.drawable.msg_pause);
                        }
                    }
                }
            }, 1000, 1000);
        } catch (Exception e112) {
            IOUtils.log(getApplicationContext(), "Chat Exception e112");
        }

        // Completion fills the bar and restores the play icon, then either plays the next queued
        // clip or resets playback through amr_stop.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                seekBar.setProgress(seekBar.getMax());
                playbutton.setBackgroundResource(R.drawable.msg_play);
                if (AUTOPLAY) playNext();
                else amr_stop(71);
            }
        });
    }

    /**
     * Stops the current clip, waits 200 ms and plays the first name in APLIST if that file is in
     * the chat folder. On success the name leaves unread and APLIST, PLAYING is set and the list
     * and scroll position refresh; a missing file, an empty queue or any failure clears the whole
     * queue.
     */
    public void playNext() {

        try {
            amr_stop(91);
            try {
                Thread.sleep(200);
            } catch (InterruptedException e128) {
                IOUtils.log(getApplicationContext(), "Chat Exception e128");
            }
            if (APLIST.length() > 10) {
                String as[] = APLIST.split("@#@");
                pfile = new File(IOUtils.DataLoc(ChatActivity.this, "chat") + "/" + as[0]);
                if (pfile.exists()) {
                    dl = true;
                    try {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(pfile.getAbsolutePath());
                        play = true;
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        // throws if the name does not carry a full 14-character timestamp
                        String stamp = as[0].split("#")[2];
                        stamp.substring(0, 4);
                        stamp.substring(4, 6);
                        stamp.substring(6, 8);
                        stamp.substring(8, 10);
                        stamp.substring(10, 12);
                        stamp.substring(12, 14);
                        // The clip is no longer unread, and the shorter list is saved for this
                        // device.
                        unread = unread.replace(as[0] + "@#@", "");
                        saveflag(device.imei, unread);
                        try {
                            // The name is removed together with its separator, so the next call
                            // starts with the following entry.
                            APLIST = APLIST.replace(as[0] + "@#@", "");
                        } catch (Exception e129) {
                            IOUtils.log(getApplicationContext(), "Chat Exception e129");
                            APLIST = "";
                        }
                        PLAYING = as[0];
                        try {
                            itemChatAdapter.notifyDataSetChanged();
                        } catch (Exception e130) {
                            IOUtils.log(getApplicationContext(), "Chat Exception e130");
                        }
                        handler.postDelayed(amrTimer, 10);
                    } catch (IOException e131) {
                        IOUtils.log(getApplicationContext(), "Chat Exception e131");
                        APLIST = "";
                        amr_stop(12);
                    }
                } else APLIST = "";
            } else APLIST = "";
        } catch (Exception e132) {
            IOUtils.log(getApplicationContext(), "Chat Exception e132");
            APLIST = "";
            amr_stop(18);
        }

    }

    /**
     * Approximate pixel offset of the list, assuming every row has the height of the first visible
     * one: first position 5, row height 100 and top -30 give 530. With no rows shown it returns 0.
     */
    public int getScrollY() {
        View c = listView.getChildAt(0); //this is the first visible row
        if (c == null)
            return 0;
        int scrollY = -c.getTop();
        return listView.getFirstVisiblePosition() * c.getHeight() + scrollY;
    }


    /**
     * Sends non-empty input while online: the text moves to sm, the field is cleared and btnMsg is
     * disabled until sendmsg's reply. Offline, the text stays in the field.
     */
    private void sendMessage() {
        if (!eTextInput.getText().toString().equals("") && !eTextInput.getText().toString().equals(null)) {
            if (isNetworkConnected(this)) {
                sm = eTextInput.getText().toString();
                eTextInput.setText("");
                btnMsg.setEnabled(false);
                sendmsg();
            }
        }
    }

    /**
     * Reads the chat folder's "<msg>.dat" file as text and deletes it after reading; a missing or
     * unreadable file, or a read error, gives "". The buffer size comes from available().
     */
    private String getmd(String msg) {
        File z = new File(IOUtils.DataLoc(this, "chat") + "/" + msg + ".dat");
        IOUtils.log(getApplicationContext(), "getmd " + z.toString());
        if (z.canRead()) {
            IOUtils.log(getApplicationContext(), "chat file.canRead ");
            try {
                FileInputStream fis = new FileInputStream(z);
                int size = fis.available();
                byte[] buffer = new byte[size];
                fis.read(buffer);
                msg = new String(buffer);
                z.delete();
            } catch (IOException e) {
                msg = "";
                IOUtils.log(getApplicationContext(), "chat IOException file.canRead ");
            }
        } else {
            IOUtils.log(getApplicationContext(), "chat file.cannot Read ");
            msg = "";
        }
        return msg;
    }

    /**
     * Restarts the screen's live parts: clears the push badge and notifications, registers the
     * "REFRESH" receiver, hides the voice controls for unsupported devices, reloads unread,
     * applies a day picked in the calendar and, when today is shown, refreshes now and then every
     * refreshTime seconds with timer1.
     */
    @Override
    protected void onResume() {
        MelviDorApplication.mInstance.actionId = 0;
        getupdate = false;
        intentFilter = new IntentFilter("INTENT_PN_REFRESH");
        // The shared push counter is lowered by one but never left below zero.
        BDPushReceiver.count--;
        if (BDPushReceiver.count < 0) BDPushReceiver.count = 0;
        BadgeUtil.resetBadgeCount(this, R.drawable.logo);
        tvvTitle.setText(device.name);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(1);
        notificationManager.cancelAll();
        try {
            IntentFilter filter = new IntentFilter();
            // Priority 1000 places this receiver early among the receivers of an ordered
            // broadcast; it has no effect on normal broadcasts.
            filter.setPriority(1000);
            filter.addAction("REFRESH");
            RegisterReceiverHelper.registerReceiver(mContext, mReceiver, filter);
        } catch (Exception e139) {
            IOUtils.log(getApplicationContext(), "Chat Exception e139");
        }
        sqLiteHandler.setSqLite(tag, this);
        // A device whose type plus ';' is not in Config.VOICE loses all voice controls and the key
        // bar, and the saved tab becomes alerts; the chat field keeps its value until the
        // preference is read again.
        if (Config.VOICE.indexOf(device.device + ";") <= -1) {
            chat_audio.setVisibility(View.GONE);
            chat_voice.setVisibility(View.GONE);
            tvkey.setVisibility(View.GONE);
            preferenceUtil.putString("chat", "2");
        }
        // A type containing "V" keeps text chat but hides both audio buttons.
        if (device.device.indexOf("V") > -1) {
            chat_audio.setVisibility(View.GONE);
            chat_voice.setVisibility(View.GONE);
        }
        try {
            unread = getflag(device.imei);
        } catch (Exception e140) {
            IOUtils.log(getApplicationContext(), "Chat Exception e140");
            unread = "";
        }
        try {
            handler.postDelayed(ftpcompTimer, 1000);
            // A ten-character ROUTERDATE, such as yyyy/MM/dd, becomes the shown day in yyyy-MM-dd
            // form and is then cleared so it applies once.
            if (Config.ROUTERDATE.length() == 10) {
                Config.ROUTERDATE = Config.ROUTERDATE.replace("/", "-");
                Config.SELDATE = Config.ROUTERDATE;
                Config.ROUTERDATE = "";
                RefreshChatView();
            }
        } catch (Exception e141) {
            IOUtils.log(getApplicationContext(), "Chat Exception e141");
        }
        // timer1's first run is scheduled for now, right after updateData(1); in the chat tab that
        // run usually falls inside SubmitGetChat's 2-second gate and sends nothing.
        if (Config.SELDATE.equals(today)) {
            updateData(1);
            timer1 = new Timer();
            timer1.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateData(2);
                        }
                    });
                }
            }, new Date(), refreshTime * 1000);
        }
        super.onResume();
    }


    /**
     * Refreshes the current tab when online and not in demo mode: the chat tab restores its scroll
     * position and fetches, the alert tab rebuilds from the table and fetches with the first
     * stored time as sd. In the other cases it only ends the refresh spinner. The argument is not
     * read.
     */
    private void updateData(int i) {
        try {
            if (isNetworkConnected(ChatActivity.this)) {
                if (!MelviDorApplication.demo) {
                    if (chat.equals("1")) {
                        getXY(12);
                        listView.setSelectionFromTop(scrolledX, scrolledY);
                        try {
                            SubmitGetChat("", 13);
                        } catch (Exception e142) {
                            IOUtils.log(getApplicationContext(), "Chat Exception e142");
                            if (null != mProgressDilog) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                        }

                    } else {
                        String t1 = refreshAlertView(5);
                        try {
                            SubmitGetAlert(t1);
                        } catch (Exception e143) {
                            IOUtils.log(getApplicationContext(), "Chat Exception e143");
                        }
                    }
                } else
                    mRefreshLayout.setRefreshing(false);
            } else {
                mRefreshLayout.setRefreshing(false);
                if (null != mProgressDilog) {
                    mProgressDilog.dissmissProgressDilog();
                }
            }
        } catch (Exception e144) {
            IOUtils.log(getApplicationContext(), "Chat Exception e144");
        }
    }


    /**
     * Releases the player, resets the playback state, sets the application's autoLogon and isLogon
     * flags, cancels both Timers and runs close, so no refresh or playback continues while the
     * screen is hidden.
     */
    @Override
    protected void onPause() {
        try {
            if (null != mediaPlayer) {
                mediaPlayer.setLooping(false);
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e1) {
            IOUtils.log(getApplicationContext(), "chat onPause Exception e1");
        }


        try {
            // The player is already null at this point, so amr_stop only resets the flags.
            amr_stop(36);
        } catch (Exception e2) {
            IOUtils.log(getApplicationContext(), "chat onPause Exception e2");
        }
        MelviDorApplication.mInstance.autoLogon = true;
        MelviDorApplication.mInstance.isLogon = true;
        try {
            if (null != timer1) {
                timer1.cancel();
                timer1 = null;
            }
        } catch (Exception e1) {
            IOUtils.log(getApplicationContext(), "Chat onPause Exception e1");
        }
        try {
            if (null != timer2) {
                timer2.cancel();
                timer2 = null;
            }
        } catch (Exception e2) {
            IOUtils.log(getApplicationContext(), "Chat onPause Exception e2");
        }
        close();
        super.onPause();
    }

    /**
     * The screen-off receiver was registered through mContext and is removed the same way; the
     * REFRESH receiver is handled by close.
     */
    @Override
    protected void onDestroy() {
        try {
            if (receiver != null) {
                mContext.unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), "Chat onDestroy Exception e1");
        }
        super.onDestroy();
    }

    /**
     * Ends the remote recording display (recTimer, status text, buttons), clears play and PLAYING,
     * stops updateTimer and unregisters the REFRESH receiver. Each group of steps has its own
     * catch, so one failure does not skip the rest.
     */
    private void close() {
        try {
            rechandler.removeCallbacks(recTimer);
        } catch (Exception e1) {
            IOUtils.log(getApplicationContext(), "Chat close() Exception e1");
        }
        try {
            if (chating)
                chat_voice.setVisibility(View.VISIBLE);
            else chat_voice.setVisibility(View.GONE);
            tvrec.setText("");
            sec = 0;
            recpg = "";
            play = false;
            PLAYING = "";
        } catch (Exception e2) {
            IOUtils.log(getApplicationContext(), "Chat close() Exception e2");
        }
        try {
            handler.removeCallbacks(updateTimer);
            unregisterReceiver(mReceiver);
        } catch (Exception e3) {
            IOUtils.log(getApplicationContext(), "Chat close() Exception e3");
        }
    }


    /**
     * Sends the current req to api_req.php. For the voice codes 3, 31, 32 and 33 a "Y" reply
     * zeroes sec, hides both audio buttons and shows the connecting text, while a refusal or a bad
     * reply stops recTimer, which onClick started before the request. Other codes only toast
     * success or failure.
     */
    private void AppReq() {
        if (isNetworkConnected(this)) {
            mProgressDilog.showProgressDilog(null);
            saveXY();
            String route = "api_req.php?imei=" + myIMEI
                    + "&req=" + req + "&tm=" + MapUtil.getzone(this);
            String url = Config.SERVER_URL + route;
            IOUtils.log(getApplicationContext(), "appreq " + url);
            Config.logTime = System.currentTimeMillis();
            if (!url.equals("")) {
                IOUtils.log(getApplicationContext(), url);
                OkHttpUtils
                        .get()
                        .url(url)
                        .addHeader("User-Agent", Config.AGENT)
                        .build()
                        .connTimeOut(Config.RTIMEOUT)
                        .readTimeOut(Config.RTIMEOUT)
                        .writeTimeOut(Config.RTIMEOUT)
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                IOUtils.log(getApplicationContext(), "OnError");
                                if (mProgressDilog != null) {
                                    mProgressDilog.dissmissProgressDilog();
                                }
                                IOUtils.ChangeIP(21);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                IOUtils.log(getApplicationContext(), response);
                                long sec = (System.currentTimeMillis() - Config.logTime) / 1000;
                                if (sec > 3) {
                                    IOUtils.ChangeIP(14);
                                }
                                if (response.length() == 18
                                        || response.contains("Err")) {
                                    if (mProgressDilog != null) {
                                        mProgressDilog.dissmissProgressDilog();
                                    }
                                    return;
                                }
                                try {
                                    JSONObject jsonObject = new JSONObject(
                                            response);
                                    // Any reply that parses also stops the follow-up chat fetches.
                                    handler.removeCallbacks(updateTimer);
                                    if (jsonObject.getString("result").equals("Y")) {
                                        // sec is qualified with the activity because the enclosing
                                        // method declares a local sec for the reply time.
                                        if (req == 3 || req == 31 || req == 32 || req == 33) {
                                            ChatActivity.this.sec = 0;
                                            chat_audio.setVisibility(View.GONE);
                                            chat_voice.setVisibility(View.GONE);
                                            recpg = UIUtils.getString(R.string.voice_connect);
                                        } else {
                                            Toast.makeText(
                                                    getApplicationContext(),
                                                    UIUtils.getString(R.string.success_send),
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        if (req == 3 || req == 31 || req == 32 || req == 33) {
                                            rechandler.removeCallbacks(recTimer);
                                            recpg = "";
                                            tvrec.setText("");
                                            ChatActivity.this.sec = 0;
                                        }

                                        Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    if (req == 3 || req == 31 || req == 32 || req == 33) {
                                        rechandler.removeCallbacks(recTimer);
                                        recpg = "";
                                        if (chating) {
                                            chat_voice.setVisibility(View.VISIBLE);
                                        } else {
                                            chat_voice.setVisibility(View.GONE);
                                        }
                                        tvrec.setText("");
                                        ChatActivity.this.sec = 0;
                                    }
                                    IOUtils.log(getApplicationContext(), "Chat Exception e21");
                                    Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();

                                }
                                if (mProgressDilog != null) {
                                    mProgressDilog.dissmissProgressDilog();
                                }
                            }
                        });
            }
        } else {
            Toast.makeText(
                    getApplicationContext(),
                    UIUtils.getString(R.string.net_no_link),
                    Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * CheckDat fills Config.ALLROUTER with the days that have stored chat before CalActivity
     * opens.
     */
    private void initCal() {
        CheckDat();
        Intent it = new Intent(this, CalActivity.class);
        startActivityWithAnim(it);
    }

    /**
     * Handles the calendar, send, delete-all, remote recording and tab buttons; the empty string
     * safe is the sd sent by the tab fetches.
     */
    @OnClick({R.id.ivDel, R.id.ivCal, R.id.tvTalk, R.id.tvAlert,
              R.id.chat_audio, R.id.btnMsg})
    @Override
    public void onClick(View view) {
        String safe = "";
        switch (view.getId()) {
            case R.id.ivCal:
                initCal();
                break;
            case R.id.btnMsg:
                if (!MelviDorApplication.demo) {
                    // With Config.state false the device offline notice replaces sending.
                    if (!Config.state) {
                        Toast.makeText(
                                getApplicationContext(),
                                device.imei + " "
                                        + DeviceStatusStringUtils.getOffline(),
                                Toast.LENGTH_SHORT).show();
                    } else if (isNetworkConnected(this)) {
                        sendMessage();
                    } else {
                        Toast.makeText(
                                getApplicationContext(),
                                UIUtils.getString(R.string.net_no_link),
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.ivDel:
                // Demo mode ignores delete-all.
                if (MelviDorApplication.demo)
                    break;
                if (isNetworkConnected(this)) {
                    new AlertDialog.Builder(this)
                            .setMessage(UIUtils.getString(R.string.DelAllMsg))
                            .setTitle(UIUtils.getString(R.string.hint))
                            .setPositiveButton(UIUtils.getString(R.string.yes),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            clearAllMsg();
                                        }
                                    })
                            .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .create().show();
                } else {
                    Toast.makeText(
                            getApplicationContext(),
                            UIUtils.getString(R.string.net_no_link),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.chat_audio:
                if (MelviDorApplication.demo) {
                    return;
                }
                // A true result from DeviceHelper.showToastForSpecialDevice ends the handler
                // before any request is made.
                if (DeviceHelper.showToastForSpecialDevice()) {
                    return;
                }

                if(!Config.state) {
                    Toast.makeText(
                            getApplicationContext(),
                            device.imei + " "
                                    + DeviceStatusStringUtils.getOffline(),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isNetworkConnected(this)) {
                    try {
                        // FLAG_KEEP_SCREEN_ON stops the display from sleeping while this window is
                        // shown.
                        getWindow().addFlags(
                                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    } catch (Exception e) {
                        IOUtils.log(getApplicationContext(), "Chat Exception e22");

                    }
                    // Types starting with "8" first choose 10, 30 or 60 s, sent as req 31, 32 or
                    // 33; other types send req 3 at once. In both cases recTimer starts 1 s later,
                    // before the reply is in.
                    if (!device.device.startsWith("8")) {
                        req = 3;
                        AppReq();
                        sec = 0;
                        recpg = UIUtils.getString(R.string.voice_connect);

                        chat_audio.setVisibility(View.GONE);
                        chat_voice.setVisibility(View.GONE);
                        rechandler.postDelayed(recTimer, 1000);
                    } else {
                        // req 32 is set before the choice is made; closing the dialog without a
                        // choice sends nothing.
                        req = 32;
                        String[] items = new String[]{"10's", "30's", "60's"};
                        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                                .setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == 0) {
                                            req = 31;
                                        } else if (which == 1) {
                                            req = 32;
                                        } else if (which == 2) {
                                            req = 33;
                                        }
                                        AppReq();
                                        sec = 0;
                                        recpg = UIUtils.getString(R.string.voice_connect);
                                        chat_audio.setVisibility(View.GONE);
                                        chat_voice.setVisibility(View.GONE);
                                        rechandler.postDelayed(recTimer, 1000);
                                        dialog.cancel();
                                    }
                                });
                        builder.show();
                    }
                } else {
                    Toast.makeText(
                            getApplicationContext(),
                            UIUtils.getString(R.string.net_no_link),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tvTalk:
                // Switching to chat always returns to today's date and stops any clip.
                Config.SELDATE = today;
                ivCal.setVisibility(View.VISIBLE);
                tvvTitle.setText(device.name + " " + Config.SELDATE.substring(5).trim());
                tvAlert.setText(UIUtils.getString(R.string.alert_msg));
                try {
                    amr_stop(7);
                } catch (Exception e) {
                    IOUtils.log(getApplicationContext(), "tvTalk Exception e1");
                }

                recpg = "";
                functionkey.setVisibility(View.VISIBLE);
                // sec above 0 means a remote recording wait is still running, so the audio buttons
                // stay hidden and the status text is kept.
                if (sec > 0){
                    chat_audio.setVisibility(View.GONE);
                    chat_voice.setVisibility(View.GONE);
                }else {
                    if (chating) {
                        chat_voice.setVisibility(View.VISIBLE);
                    } else {
                        chat_voice.setVisibility(View.GONE);
                    }
                    tvrec.setText("");
                }


                if(device.imei == "200000000000001" || device.imei.equals("200000000000001")) {
                    MelviDorApplication.demo = true;
                    btnaudio.setVisibility(View.INVISIBLE);
                } else {
                    MelviDorApplication.demo = false;
                }

                try {
                    if (timer2 != null) {
                        timer2.cancel();
                        timer2 = null;
                    }
                } catch (Exception e) {
                    IOUtils.log(getApplicationContext(), "tvTalk Exception e2");
                }


                tvTalk.setTextColor(Color.WHITE);
                tvAlert.setTextColor(Color.BLUE);
                tvTalk.setBackgroundResource(R.drawable.btn_pressed);
                if (Build.VERSION.SDK_INT < 16) {
                    tvAlert.setBackgroundDrawable(null);
                } else {
                    tvAlert.setBackground(null);
                }
                // The tab choice is saved so the next onCreate opens the same tab.
                chat = "1";
                preferenceUtil.putString("chat", "1");
                // A new adapter over the same row list; the fetch and RefreshChatView fill it.
                itemChatAdapter = new ItemChatAdapter(this, itemChatInfoList, this);
                listView.setAdapter(itemChatAdapter);
                if (isNetworkConnected(this)) {
                    if (!MelviDorApplication.demo) {
                        try {
                            SubmitGetChat(safe, 4);
                        } catch (Exception e) {
                            IOUtils.log(getApplicationContext(), "Chat Exception e23");
                        }
                    }
                } else {
                    Toast.makeText(
                            getApplicationContext(),
                            UIUtils.getString(R.string.net_no_link),
                            Toast.LENGTH_SHORT).show();
                }
                if (!MelviDorApplication.demo) {
                    itemChatAdapter.notifyDataSetChanged();
                    handler.postDelayed(amrTimer, 10);
                }
                // timer1 is recreated so that later periodic runs take the chat branch of
                // updateData.
                if (timer1 != null) {
                    timer1.cancel();
                    timer1 = null;
                }
                if (Config.SELDATE.equals(today)) {
                    updateData(1);
                    timer1 = new Timer();
                    timer1.schedule(new TimerTask() {
                        public void run() {
                            ChatActivity.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    updateData(2);
                                }
                            });
                        }
                    }, new Date(), refreshTime * 1000);
                }


                break;
            case R.id.tvAlert:
                // Switching to alerts also returns to today, stops any clip and the post-upload
                // refresh, shows the stored alerts at once and then fetches from the server.
                Config.SELDATE = today;
                tvvTitle.setText(device.name );
                tvTalk.setText(UIUtils.getString(R.string.ic_menu_talk));
                ivCal.setVisibility(View.INVISIBLE);
                try {
                    amr_stop(10);
                } catch (Exception e) {
                    IOUtils.log(getApplicationContext(), "tvAlert Exception e1");
                }
                try {
                    if (timer2 != null) {
                        timer2.cancel();
                        timer2 = null;
                    }
                } catch (Exception e) {
                    IOUtils.log(getApplicationContext(), "tvAlert Exception e2");
                }
                tvAlert.setTextColor(Color.WHITE);
                tvTalk.setTextColor(Color.BLUE);
                tvAlert.setBackgroundResource(R.drawable.btn_pressed);
                if (Build.VERSION.SDK_INT < 16) {
                    tvTalk.setBackgroundDrawable(null);
                } else {
                    tvTalk.setBackground(null);
                }
                chat = "2";
                preferenceUtil.putString("chat", "2");
                functionkey.setVisibility(View.GONE);
                refreshAlertView(6);
                itemAlertAdapter = new MsgAdapter(this, itemAlertInfoList,
                        R.layout.item_msg);
                listView.setAdapter(itemAlertAdapter);
                if (isNetworkConnected(this)) {
                    getupdate = true;
                    if (mProgressDilog != null) {
                        mProgressDilog.dissmissProgressDilog();
                    }
                    try {
                        SubmitGetAlert(safe);
                    } catch (Exception e) {
                        IOUtils.log(getApplicationContext(), "Chat Exception e24");
                    }
                } else {
                    Toast.makeText(
                            getApplicationContext(),
                            UIUtils.getString(R.string.net_no_link),
                            Toast.LENGTH_SHORT).show();
                    // Offline, the stored alerts are rebuilt again with a new adapter.
                    refreshAlertView(1);
                    itemAlertAdapter = new MsgAdapter(this, itemAlertInfoList,
                            R.layout.item_msg);
                    listView.setAdapter(itemAlertAdapter);
                }
                if (timer1 != null) {
                    timer1.cancel();
                    timer1 = null;
                }
                if (Config.SELDATE.equals(today)) {
                    updateData(1);
                    timer1 = new Timer();
                    timer1.schedule(new TimerTask() {
                        public void run() {
                            ChatActivity.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    updateData(2);
                                }
                            });
                        }
                    }, new Date(), refreshTime * 1000);
                }
                break;
        }
    }


    /**
     * Deletes each file in the chat folder whose name contains the device IMEI or starts with
     * FileUtils.encodeWord of it, but only when dfil is "" or "null"; any other value deletes
     * nothing. A folder that cannot be listed ends in the catch.
     */
    private void delfile(String dfil) {

        try {
            IOUtils.log(getApplicationContext(), "Del:" + dfil);
            String directoryPath = IOUtils.DataLoc(this, "chat");
            File path = new File(directoryPath);
            File[] files = path.listFiles();
            for (File file : files) {
                if ((file.getName().indexOf(device.imei) > -1 || file.getName().startsWith(FileUtils.encodeWord(device.imei))) && ( dfil.equals("") || dfil.equals("null") || dfil.equals(null) )   )
                    file.delete();
            }
        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), "Chat Exception e25");
        }

    }

    /**
     * Empties the current tab locally and on the server. For chat it clears the rows and md5 and
     * deletes the device's chat folder files and chat table rows; for alerts it clears the rows
     * and alert table rows. Then all notifications are cancelled and api_dalert.php is called with
     * req "1" or "2"; offline only a toast follows.
     */
    private void clearAllMsg() {
        String partram = "1";
        if (chat.equals("") || chat.equals(null) || chat.equals("1")) {
            itemChatInfoList.clear();
            md5 = "";
            tvTalk.setText(UIUtils.getString(R.string.ic_menu_talk));

            if (mediaPlayer == null)
                itemChatAdapter.notifyDataSetChanged();
            delfile("");

            try {
                // Chat rows are keyed by device.imei, alert rows by myIMEI, and the server call by
                // MelviDorApplication.currentImei.
                sqLiteHandler.sqlite.chatHelper.delrecords(device.imei);
            } catch (Exception e) {
                IOUtils.log(getApplicationContext(), "Chat Exception e271");
            }

        } else {
            itemAlertInfoList.clear();
            if (mediaPlayer == null)
                itemAlertAdapter.notifyDataSetChanged();

            try {
                sqLiteHandler.sqlite.alertHelper.delrecords(myIMEI);
            } catch (Exception e) {
                IOUtils.log(getApplicationContext(), "Chat Exception e27");
            }
            tvAlert.setText(UIUtils.getString(R.string.alert_msg));
            partram = "2";
        }

        notificationManager.cancelAll();

        if (isNetworkConnected(this)) {
            String route = "api_dalert.php?imei="
                    + MelviDorApplication.currentImei + "&req="
                    + partram + "&tm=" + MapUtil.getzone(this);
            String url = Config.SERVER_URL + route;
            IOUtils.log(getApplicationContext(), "clear all " + url);
            Config.logTime = System.currentTimeMillis();
            if (!url.equals("")) {
                IOUtils.log(getApplicationContext(), url);
                OkHttpUtils.get().url(url)
                        .addHeader("User-Agent", Config.AGENT)
                        .build()
                        .connTimeOut(Config.RTIMEOUT)
                        .readTimeOut(Config.RTIMEOUT)
                        .writeTimeOut(Config.RTIMEOUT)
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                IOUtils.log(getApplicationContext(), "OnError");
                                if (mProgressDilog != null) {
                                    mProgressDilog.dissmissProgressDilog();
                                }
                                IOUtils.ChangeIP(21);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                IOUtils.log(getApplicationContext(), response);
                                long sec = (System.currentTimeMillis() - Config.logTime) / 1000;
                                if (sec > 3) {
                                    IOUtils.ChangeIP(14);
                                }
                                if (response.length() == 18
                                        || response.contains("Err")) {
                                    if (mProgressDilog != null) {
                                        mProgressDilog.dissmissProgressDilog();
                                    }
                                    return;
                                }
                                try {
                                    JSONObject jsonObject = new JSONObject(
                                            response);
                                    if ("Y".equals(jsonObject.getString("result"))) {
                                        Toast.makeText(
                                                getApplicationContext(),
                                                UIUtils.getString(R.string.set_success),
                                                Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(
                                                getApplicationContext(),
                                                UIUtils.getString(R.string.setting_failed),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception ex) {
                                    IOUtils.log(getApplicationContext(), "Chat Exception e28");

                                }
                                if (mProgressDilog != null) {
                                    mProgressDilog.dissmissProgressDilog();
                                }
                            }
                        });
            }
        } else {
            Toast.makeText(getApplicationContext(),
                    UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Looks up the recording overlay views and loads the 14 animation frames that mHandler shows.
     */
    private void init() {
        micImage = (ImageView) findViewById(R.id.ivRecordPic);
        recordingHint = (TextView) findViewById(R.id.tvTime);
        recordingContainer = (LinearLayout) findViewById(R.id.recordContainer);
        micImages = new Drawable[] {getResources().getDrawable(R.drawable.record_animate_01),
                getResources().getDrawable(R.drawable.record_animate_02),
                getResources().getDrawable(R.drawable.record_animate_03),
                getResources().getDrawable(R.drawable.record_animate_04),
                getResources().getDrawable(R.drawable.record_animate_05),
                getResources().getDrawable(R.drawable.record_animate_06),
                getResources().getDrawable(R.drawable.record_animate_07),
                getResources().getDrawable(R.drawable.record_animate_08),
                getResources().getDrawable(R.drawable.record_animate_09),
                getResources().getDrawable(R.drawable.record_animate_10),
                getResources().getDrawable(R.drawable.record_animate_11),
                getResources().getDrawable(R.drawable.record_animate_12),
                getResources().getDrawable(R.drawable.record_animate_13),
                getResources().getDrawable(R.drawable.record_animate_14)};
    }

    /**
     * Stops and releases the recorder only when audiofile exists; a stop that throws, as
     * MediaRecorder.stop does when no audio was captured, is logged.
     */
    private void stopRecoder() {
        try {
            if (audiofile != null && audiofile.exists()) {
                recorder.stop();
                recorder.release();
                recorder = null;
            }

        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), "Chat Exception e32");
        }
    }

    /**
     * getMaxAmplitude reports the peak since the previous call; it is divided by BASE and
     * converted to decibels: 6000 / 600 = 10, 20 × log10(10) = 20 dB, shown as frame 10. A ratio
     * of 0 or 1 gives 0 dB. It reschedules itself every SPACE ms until recorder is null.
     */
    private void updateMicStatus() {
        if (recorder != null) {
            int ratio = recorder.getMaxAmplitude() / BASE;
            int db = 0;
            if (ratio > 1)
                db = (int) (20 * Math.log10(ratio));
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
            mHandler.sendEmptyMessage(db / 2);
        }
    }



    /**
     * Rebuilds itemAlertInfoList from the stored alerts, skipping a record equal to an earlier
     * one; if any were skipped the table is rewritten without them. Example: [A, A, B] shows A and
     * B and is stored back as [A, B]. It returns the first record's updatetime_GMT_0, or the
     * string "null" early when the table is empty, before the label and delete icon are updated.
     * The argument is not read.
     */
    private String refreshAlertView(int nIMEI) {
        if (itemAlertInfoList != null)
            itemAlertInfoList.clear();

        String lasttime = null;
        JSONArray alertRecords;

        try {
            alertRecords = sqLiteHandler.sqlite.alertHelper.getLastRecords(myIMEI, null);
        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), "Chat Exception e33");
            alertRecords = null;
        }

        // Counts every stored record, duplicates included.
        rec_alert = alertRecords.length(); //alarm record

        if (alertRecords.length() == 0) {
            return "null";
        }

        if (alertRecords != null && alertRecords.length() > 0) {
            try {
                String childItems = "";
                JSONObject item;
                String oldjson = "";
                String tt = "";
                Boolean unsave = false;
                for (int i = 0; i < alertRecords.length(); i++) {

                    item = alertRecords.getJSONObject(i);
                    AlertInfo ai = new AlertInfo(item);

                    // tt holds the JSON text of every kept record, so indexOf finds any earlier
                    // duplicate, not only the previous one.
                    if (!oldjson.equals(item.toString())) {
                        if (tt.indexOf(item.toString()) < 0) {
                            ItemAlertInfo ia = new ItemAlertInfo(ai.imei, ai.msg, ai.updatetime, ai.updatetime_GMT_0);
                            itemAlertInfoList.add(ia);
                            oldjson = item.toString();
                            tt += item.toString() + ",";
                        } else {

                            unsave = true; //duplicate record, the database has to be rewritten
                        }
                    } else {

                        unsave = true; //duplicate record, the database has to be rewritten
                    }

                    // Only the first stored record sets the returned time.
                    if (i == 0)
                        lasttime = ai.updatetime_GMT_0;
                }
                childItems = tt;
                childItems = "[" + childItems + "]";
                childItems = childItems.replace(",]", "]");
                // The table is rewritten only when a duplicate was seen, in the same
                // bracket-and-comma form as del_alert uses.
                if (unsave) {
                    try {
                        sqLiteHandler.sqlite.alertHelper.delrecords(myIMEI);
                        JSONArray array = new JSONArray(childItems);
                        sqLiteHandler.sqlite.alertHelper.insert(array);
                    } catch (Exception e) {
                        IOUtils.log(getApplicationContext(), "Chat Exception e34");
                    }

                }

            } catch (Exception e) {
                IOUtils.log(getApplicationContext(), "Chat Exception e35");
            }
        }

        tvAlert.setText(UIUtils.getString(R.string.alert_msg) + " (" + itemAlertInfoList.size() + ")");

        if (itemAlertInfoList.size() > 0) {
            ivDel.setVisibility(View.VISIBLE);
        } else {
            ivDel.setVisibility(View.INVISIBLE);
        }
        return lasttime;
    }

    /**
     * Turns an alert message into display text. A number from 1 to 80 becomes the matching
     * alert_type string; other text that starts with one of the listed prefixes has that word
     * replaced, wherever it occurs, by R.string.exit or R.string.back; anything else comes back
     * unchanged. A non-numeric message takes the same prefix path from the catch.
     */
    private String almsg(String msgid) {
        try {
            switch (Integer.valueOf(Integer.parseInt(msgid))) {

                case 1:
                    msgid = UIUtils.getString(R.string.alert_type_1);
                    break;
                case 2:
                    msgid = UIUtils.getString(R.string.alert_type_2);
                    break;
                case 3:
                    msgid = UIUtils.getString(R.string.alert_type_3);
                    break;
                case 4:
                    msgid = UIUtils.getString(R.string.alert_type_4);
                    break;
                case 5:
                    msgid = UIUtils.getString(R.string.alert_type_5);
                    break;
                case 6:
                    msgid = UIUtils.getString(R.string.alert_type_6);
                    break;
                case 7:
                    msgid = UIUtils.getString(R.string.alert_type_7);
                    break;
                case 8:
                    msgid = UIUtils.getString(R.string.alert_type_8);
                    break;
                case 9:
                    msgid = UIUtils.getString(R.string.alert_type_9);
                    break;
                case 10:
                    msgid = UIUtils.getString(R.string.alert_type_10);
                    break;
                case 11:
                    msgid = UIUtils.getString(R.string.alert_type_11);
                    break;
                case 12:
                    msgid = UIUtils.getString(R.string.alert_type_12);
                    break;
                case 13:
                    msgid = UIUtils.getString(R.string.alert_type_13);
                    break;
                case 14:
                    msgid = UIUtils.getString(R.string.alert_type_14);
                    break;
                case 15:
                    msgid = UIUtils.getString(R.string.alert_type_15);
                    break;
                case 16:
                    msgid = UIUtils.getString(R.string.alert_type_16);
                    break;
                case 17:
                    msgid = UIUtils.getString(R.string.alert_type_17);
                    break;
                case 18:
                    msgid = UIUtils.getString(R.string.alert_type_18);
                    break;
                case 19:
                    msgid = UIUtils.getString(R.string.alert_type_19);
                    break;
                case 20:
                    msgid = UIUtils.getString(R.string.alert_type_20);
                    break;
                case 21:
                    msgid = UIUtils.getString(R.string.alert_type_21);
                    break;
                case 22:
                    msgid = UIUtils.getString(R.string.alert_type_22);
                    break;
                case 23:
                    msgid = UIUtils.getString(R.string.alert_type_23);
                    break;
                case 24:
                    msgid = UIUtils.getString(R.string.alert_type_24);
                    break;
                case 25:
                    msgid = UIUtils.getString(R.string.alert_type_25);
                    break;
                case 26:
                    msgid = UIUtils.getString(R.string.alert_type_26);
                    break;
                case 27:
                    msgid = UIUtils.getString(R.string.alert_type_27);
                    break;
                case 28:
                    msgid = UIUtils.getString(R.string.alert_type_28);
                    break;
                case 29:
                    msgid = UIUtils.getString(R.string.alert_type_29);
                    break;
                case 30:
                    msgid = UIUtils.getString(R.string.alert_type_30);
                    break;
                case 31:
                    msgid = UIUtils.getString(R.string.alert_type_31);
                    break;
                case 32:
                    msgid = UIUtils.getString(R.string.alert_type_32);
                    break;
                case 33:
                    msgid = UIUtils.getString(R.string.alert_type_33);
                    break;
                case 34:
                    msgid = UIUtils.getString(R.string.alert_type_34);
                    break;
                case 35:
                    msgid = UIUtils.getString(R.string.alert_type_35);
                    break;
                case 36:
                    msgid = UIUtils.getString(R.string.alert_type_36);
                    break;
                case 37:
                    msgid = UIUtils.getString(R.string.alert_type_37);
                    break;
                case 38:
                    msgid = UIUtils.getString(R.string.alert_type_38);
                    break;
                case 39:
                    msgid = UIUtils.getString(R.string.alert_type_39);
                    break;
                case 40:
                    msgid = UIUtils.getString(R.string.alert_type_40);
                    break;
                case 41:
                    msgid = UIUtils.getString(R.string.alert_type_41);
                    break;
                case 42:
                    msgid = UIUtils.getString(R.string.alert_type_42);
                    break;
                case 43:
                    msgid = UIUtils.getString(R.string.alert_type_43);
                    break;
                case 44:
                    msgid = UIUtils.getString(R.string.alert_type_44);
                    break;
                case 45:
                    msgid = UIUtils.getString(R.string.alert_type_45);
                    break;
                case 46:
                    msgid = UIUtils.getString(R.string.alert_type_46);
                    break;
                case 47:
                    msgid = UIUtils.getString(R.string.alert_type_47);
                    break;
                case 48:
                    msgid = UIUtils.getString(R.string.alert_type_48);
                    break;
                case 49:
                    msgid = UIUtils.getString(R.string.alert_type_49);
                    break;
                case 50:
                    msgid = UIUtils.getString(R.string.alert_type_50);
                    break;
                case 51:
                    msgid = UIUtils.getString(R.string.alert_type_51);
                    break;
                case 52:
                    msgid = UIUtils.getString(R.string.alert_type_52);
                    break;
                case 53:
                    msgid = UIUtils.getString(R.string.alert_type_53);
                    break;
                case 54:
                    msgid = UIUtils.getString(R.string.alert_type_54);
                    break;
                case 55:
                    msgid = UIUtils.getString(R.string.alert_type_55);
                    break;
                case 56:
                    msgid = UIUtils.getString(R.string.alert_type_56);
                    break;
                case 57:
                    msgid = UIUtils.getString(R.string.alert_type_57);
                    break;
                case 58:
                    msgid = UIUtils.getString(R.string.alert_type_58);
                    break;
                case 59:
                    msgid = UIUtils.getString(R.string.alert_type_59);
                    break;
                case 60:
                    msgid = UIUtils.getString(R.string.alert_type_60);
                    break;
                case 61:
                    msgid = UIUtils.getString(R.string.alert_type_61);
                    break;
                case 62:
                    msgid = UIUtils.getString(R.string.alert_type_62);
                    break;
                case 63:
                    msgid = UIUtils.getString(R.string.alert_type_63);
                    break;
                case 64:
                    msgid = UIUtils.getString(R.string.alert_type_64);
                    break;
                case 65:
                    msgid = UIUtils.getString(R.string.alert_type_65);
                    break;
                case 66:
                    msgid = UIUtils.getString(R.string.alert_type_66);
                    break;
                case 67:
                    msgid = UIUtils.getString(R.string.alert_type_67);
                    break;
                case 68:
                    msgid = UIUtils.getString(R.string.alert_type_68);
                    break;
                case 69:
                    msgid = UIUtils.getString(R.string.alert_type_69);
                    break;
                case 70:
                    msgid = UIUtils.getString(R.string.alert_type_70);
                    break;
                case 71:
                    msgid = UIUtils.getString(R.string.alert_type_71);
                    break;
                case 72:
                    msgid = UIUtils.getString(R.string.alert_type_72);
                    break;
                case 73:
                    msgid = UIUtils.getString(R.string.alert_type_73);
                    break;
                case 74:
                    msgid = UIUtils.getString(R.string.alert_type_74);
                    break;
                case 75:
                    msgid = UIUtils.getString(R.string.alert_type_75);
                    break;
                case 76:
                    msgid = UIUtils.getString(R.string.alert_type_76);
                    break;
                case 77:
                    msgid = UIUtils.getString(R.string.alert_type_77);
                    break;
                case 78:
                    msgid = UIUtils.getString(R.string.alert_type_78);
                    break;
                case 79:
                    msgid = UIUtils.getString(R.string.alert_type_79);
                    break;
                case 80:
                    msgid = UIUtils.getString(R.string.alert_type_80);
                    break;

                // Numbers outside 1 to 80 land here too and, lacking the prefixes, come back as
                // their digit string: "85" stays "85".
                default: {
                    if (msgid.toString().startsWith("离开"))
                        msgid = msgid.toString().replace("离开", UIUtils.getString(R.string.exit));
                    else if (msgid.toString().startsWith("Leave"))
                        msgid = msgid.toString().replace("Leave", UIUtils.getString(R.string.exit));
                    else if (msgid.toString().startsWith("離開"))
                        msgid = msgid.toString().replace("離開", UIUtils.getString(R.string.exit));
                    else if (msgid.toString().startsWith("返回"))
                        msgid = msgid.toString().replace("返回", UIUtils.getString(R.string.back));
                    else if (msgid.toString().startsWith("Back"))
                        msgid = msgid.toString().replace("Back", UIUtils.getString(R.string.back));
                    else if (msgid.toString().startsWith("返回"))
                        msgid = msgid.toString().replace("返回", UIUtils.getString(R.string.back));
                }
                break;
            }
        } catch (Exception e2) {
            IOUtils.log(getApplicationContext(), "Chat Exception e37");
            if (msgid.toString().startsWith("离开"))
                msgid = msgid.toString().replace("离开", UIUtils.getString(R.string.exit));
            else if (msgid.toString().startsWith("Leave"))
                msgid = msgid.toString().replace("Leave", UIUtils.getString(R.string.exit));
            else if (msgid.toString().startsWith("離開"))
                msgid = msgid.toString().replace("離開", UIUtils.getString(R.string.exit));
            else if (msgid.toString().startsWith("返回"))
                msgid = msgid.toString().replace("返回", UIUtils.getString(R.string.back));
            else if (msgid.toString().startsWith("Back"))
                msgid = msgid.toString().replace("Back", UIUtils.getString(R.string.back));
            else if (msgid.toString().startsWith("返回"))
                msgid = msgid.toString().replace("返回", UIUtils.getString(R.string.back));
        }
        return msgid;
    }

    /**
     * True when there is an active network that reports itself available; false for a null
     * context, no active network or any exception.
     */
    private boolean isNetworkConnected(Context context) {
        if (context != null) {
            try {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    return mNetworkInfo.isAvailable();
                }
            } catch (Exception e) {
                IOUtils.log(getApplicationContext(), "Chat Exception e38");
            }

        }
        return false;
    }

    /**
     * Polls api_voice.php for the state of the remote recording that AppReq requested and turns
     * the reply into the recpg status text that recTimer shows. recTimer calls it every 2 or 4
     * seconds while online.
     */
    private void sendVoice() {
        if (isNetworkConnected(this)) {
            String url = Config.SERVER_URL + "api_voice.php?imei=" + device.imei + "&tm=" + MapUtil.getzone(this);
            Config.logTime = System.currentTimeMillis();
            IOUtils.log(getApplicationContext(), "voice:" + url);
            if (!url.equals("")) {
                IOUtils.log(getApplicationContext(), url);
                OkHttpUtils
                        .get()
                        .url(url)
                        .addHeader("User-Agent", Config.AGENT)
                        .build()
                        .connTimeOut(Config.RTIMEOUT)
                        .readTimeOut(Config.RTIMEOUT)
                        .writeTimeOut(Config.RTIMEOUT)
                        .execute(new StringCallback() {

                            @Override
                            public void onError(Call arg0, Exception e, int arg2) {
                                IOUtils.log(getApplicationContext(), "OnError");
                                IOUtils.ChangeIP(10);
                            }

                            @Override
                            public void onResponse(String arg0, int arg1) {
                                IOUtils.log(getApplicationContext(), arg0);
                                long sec1 = (System.currentTimeMillis() - Config.logTime) / 1000L;
                                if (sec1 > 3L)
                                    IOUtils.ChangeIP(14);

                                if (arg0.length() == 18 || arg0.contains("Err")) {
                                    if (mProgressDilog != null)
                                        mProgressDilog.dissmissProgressDilog();
                                    return;
                                }

                                try {
                                    // Replies containing "msg" carry a state; vtp is the four
                                    // characters at offsets 9 to 12 of the raw reply, so this
                                    // depends on the reply's exact layout.
                                    int pos = arg0.indexOf("msg");
                                    if (pos > -1) {
                                        // two-digit state code followed by a two-digit hex value
                                        String vtp = arg0.substring(9, 13);

                                        // State 01 shows voice_record, with the hex part as
                                        // seconds: "011E" gives 30 and shows the text followed by
                                        // " 30s" while orectime is 0.
                                        if (vtp.startsWith("01")) {
                                            recpg = UIUtils.getString(R.string.voice_record);
                                            String sec = vtp.substring(2);
                                            rectime = Integer.valueOf(Integer.parseInt(sec, 16));

                                            if (rectime == 0)
                                                orectime = 0;


                                            if (rectime > 0 && orectime == 0) {
                                                recpg = UIUtils.getString(R.string.voice_record) + " " + rectime + "s";
                                            }

                                        } else if (vtp.equals("0200")) {
                                            // 0200 shows voice_upload and resets the counters and
                                            // sec.
                                            recpg = UIUtils.getString(R.string.voice_upload);

                                            sec = 0;
                                            rectime = 0;
                                            orectime = 0;

                                        } else if (vtp.startsWith("03")) {
                                            // Hex percent: a repeat of the last shown value adds
                                            // 6, a lower value adds 1, a higher value is shown as
                                            // it is, and above 99 the counter wraps to 0. Example
                                            // from 40: "0328" (40) shows 46%, then "031E" (30)
                                            // shows 47%, then "033C" (60) shows 60%.
                                            String per = vtp.substring(2);
                                            rectime = Integer.valueOf(Integer.parseInt(per, 16));

                                            // A 0 percent with orectime 0 zeroes sec, which
                                            // restarts recTimer's time limit.
                                            if (rectime == 0 && orectime == 0)
                                                sec = 0;

                                            if (rectime == orectime) {
                                                orectime += 6;
                                                recpg = UIUtils.getString(R.string.voice_upload) + " " + orectime + "%";

                                            } else if (rectime > orectime) {
                                                String r = "" + String.valueOf(rectime);
                                                recpg = UIUtils.getString(R.string.voice_upload) + " " + r + "%";

                                                orectime = rectime;
                                            } else {
                                                orectime += 1;
                                                String r = "" + String.valueOf(orectime);
                                                recpg = UIUtils.getString(R.string.voice_upload) + " " + r + "%";
                                            }

                                            if (orectime > 99)
                                                orectime = 0;
                                        } else if (vtp.equals("0400")) {
                                            // 0400 ends the wait: the counters and recTimer stop
                                            // and the push-to-talk button comes back for voice
                                            // devices.
                                            sec = 0;
                                            rectime = 0;
                                            orectime = 0;
                                            rechandler.removeCallbacks(recTimer);
                                            if (chating)
                                                chat_voice.setVisibility(View.VISIBLE);
                                            else
                                                chat_voice.setVisibility(View.GONE);
                                            tvrec.setText("");
                                            recpg = "";
                                            // Waits 2000 ms without blocking the UI thread before
                                            // asking for the chat list and rescheduling
                                            // updateTimer 4000 ms later.
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    SubmitGetChat("", 8);
                                                    times = 0;
                                                    handler.postDelayed(updateTimer, 4000);
                                                }
                                            }, 2000);
                                        } else if (vtp.equals("0500")) {
                                            // 0500 ends the wait with the voice_err toast.
                                            rectime = 0;
                                            orectime = 0;
                                            rechandler.removeCallbacks(recTimer);
                                            if (chating)
                                                chat_voice.setVisibility(View.VISIBLE);
                                            else
                                                chat_voice.setVisibility(View.GONE);

                                            tvrec.setText("");
                                            sec = 0;
                                            recpg = "";
                                            Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.voice_err), Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (arg0.indexOf("NULL") > -1) {

                                        // A "NULL" reply keeps the connecting text, but past 30 s
                                        // with that text still shown the wait ends without a
                                        // toast.
                                        if (sec > 30 && recpg.startsWith(UIUtils.getString(R.string.voice_connect))) {
                                            rechandler.removeCallbacks(recTimer);
                                            if (chating)
                                                chat_voice.setVisibility(View.VISIBLE);
                                            else
                                                chat_voice.setVisibility(View.GONE);
                                            tvrec.setText("");
                                            sec = 0;
                                            recpg = "";
                                        } else {
                                            recpg = UIUtils.getString(R.string.voice_connect);
                                        }
                                    }
                                } catch (Exception e) {
                                    IOUtils.log(getApplicationContext(), "Chat Exception e41");
                                }
                                if (mProgressDilog != null)
                                    mProgressDilog.dissmissProgressDilog();
                            }
                        });

            }

        }
    }

    /**
     * Starts the welcome screen in a new, cleared task and then kills this process and exits, so
     * the welcome screen comes up in a fresh process.
     */
    private void resetapp() {
        Intent in = new Intent(getApplicationContext(), WelcomeActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(in);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Stores flag under key in the private "tag" preferences with commit, which writes
     * synchronously; callers pass the device IMEI as key.
     */
    private void saveflag(String key, String flag) {
        try {
            SharedPreferences isfirstspf = getSharedPreferences("tag", Context.MODE_PRIVATE);
            SharedPreferences.Editor isfirstspfeditor = isfirstspf.edit();
            isfirstspfeditor.putString(key, flag);
            isfirstspfeditor.commit();
        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), "Chat Exception e42");
        }
    }

    /**
     * Reads key from the "tag" preferences, returning "" when it is missing or on an error.
     */
    private String getflag(String key) {
        String ret = "";
        try {
            SharedPreferences isfirstspf = getSharedPreferences("tag", Context.MODE_PRIVATE);
            ret = isfirstspf.getString(key, "");

        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), "Chat Exception e43");
        }
        return ret;

    }

    /**
     * Stores "imei#@#position#@#offset" under "XY" in the "tag" preferences. There is one slot for
     * all devices, so another device's position replaces it, and getXY ignores a slot saved for a
     * different IMEI.
     */
    private void saveXY() {
        String ret = device.imei + "#@#" + nscrolledX + "#@#" + nscrolledY;
        SharedPreferences isfirstspf = getSharedPreferences("tag", Context.MODE_PRIVATE);
        SharedPreferences.Editor isfirstspfeditor = isfirstspf.edit();
        isfirstspfeditor.putString("XY", ret);
        isfirstspfeditor.commit();
    }

    /**
     * Restores scrolledX and scrolledY from the "XY" slot when it belongs to this device, placing
     * scrolledY 300 px above the stored offset and saving that back, so each call moves the stored
     * offset up by 300. Example: "IMEI#@#12#@#-40" gives position 12 and offset -340, and -340 is
     * stored. A slot for another device gives 0 and 0. The argument is not read; the raw slot text
     * is returned.
     */
    private String getXY(int ver) {
        SharedPreferences isfirstspf = getSharedPreferences("tag", Context.MODE_PRIVATE);
        String myXY = isfirstspf.getString("XY", "");

        int sx = 0;
        try {
            String[] arr = myXY.split("#@#");
            if (arr.length > 0) {
                String imei = arr[0];
                if (device.imei.equals(imei)) {
                    sx = Integer.valueOf(arr[1]);
                    scrolledX = sx;
                    sx = Integer.valueOf(arr[2]);
                    scrolledY = sx - 300;
                    nscrolledY = scrolledY;
                    saveXY();
                } else {
                    scrolledX = 0;
                    scrolledY = 0;
                }
            }
        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), "Chat Exception e44");
        }
        return myXY;

    }


    // Splits the cached records into one file per day
    private  void  HandleDat(){
        // Walks md5 in order and groups consecutive records by the first 10 characters of
        // DateUtil.transform(time); whenever the day changes, the finished group is written under
        // the encoded imei plus day. The last group is written under its day and under the bare
        // IMEI key, and md5 becomes that group. Example: records dated A, A, B store A's two and
        // B's one, and leave md5 and the all-days record holding B's record. Records must come in
        // date order, since a day split into two runs keeps only its later run.
        if(md5.length()>0){
            String[] mymd5=md5.split(";");
            String Sdate="";
            String New_md5="";
            for (int i=0;i<mymd5.length;i++){
                String[] mydat=mymd5[i].split("@#@");
                try {
                    if(!DateUtil.transform(mydat[2]).substring(0,10).equals(Sdate) && !Sdate.equals("")){
                        //写昨日的数据
                        IOUtils.writemd5(getApplicationContext(), FileUtils.encodeWord(device.imei+Sdate),New_md5) ;
                        New_md5=mymd5[i]+";";
                        Sdate=DateUtil.transform(mydat[2]).substring(0,10);
                    }else if(Sdate.equals("")){
                        Sdate=DateUtil.transform(mydat[2]).substring(0,10);
                        New_md5+=mymd5[i]+";";
                    }else if(DateUtil.transform(mydat[2]).substring(0,10).equals(Sdate)){
                        New_md5+=mymd5[i]+";";
                    }
                } catch (Exception e) {
                    // A record whose time cannot be converted is left out of every group.
                    IOUtils.log(getApplicationContext(), "Chat Exception e102b");
                }
            }
            try {
                IOUtils.writemd5(getApplicationContext(), FileUtils.encodeWord(device.imei+Sdate),New_md5) ;
                IOUtils.writemd5(getApplicationContext(), FileUtils.encodeWord(device.imei),New_md5) ;
                md5=New_md5;
            } catch (Exception ex) {
                IOUtils.log(getApplicationContext(), "write Exception e102e");
            }
        }

    }
    // Builds the list of days that have saved chat data and drops near-empty files
    private void CheckDat(){
        // Lists the app's external "chat" folder newest first. For each .dat file over 10 bytes
        // the name without ".dat" is decoded with FileUtils.decodeWord; a name that starts with
        // this device's IMEI and is longer than 20 characters adds {"d":"<10 characters after the
        // IMEI>"} to Config.ALLROUTER. A .dat file of 10 bytes or less is deleted. Example: a
        // 15-digit IMEI followed by yyyy-MM-dd is 25 characters and yields that date.
        try {
          String storagePath =  getExternalFilesDir("chat").getAbsolutePath();
          File file=new File(storagePath);
          File[] fileArr = file.listFiles();
          Arrays.sort(fileArr, new Comparator<File>() {
              @Override
              public int compare(File o1, File o2) {
                  return Long.compare(o2.lastModified(), o1.lastModified());
              }
          });


            if (fileArr.length > 0) {
                // ALLROUTER is appended to, not reset; onCreate clears it. Right after "[" its
                // length is 1, so the first entry goes in without a leading comma.
                Config.ALLROUTER=Config.ALLROUTER+"[";
                for (int i=0;i<fileArr.length;i++){
                    if(fileArr[i].getName().indexOf(".dat")>-1){
                        if(fileArr[i].length()>10){
                            String date= fileArr[i].getName().replace(".dat","");
                           date= FileUtils.decodeWord(date);
                            if(date.startsWith(device.imei)){
                                if(date.length()>20){
                             date=(date.replace(device.imei,""));
                                if(Config.ALLROUTER.length()>1){
                                    Config.ALLROUTER=Config.ALLROUTER+",{\"d\":\""+date.substring(0,10)+"\"}";
                                }else{
                                    Config.ALLROUTER=Config.ALLROUTER+"{\"d\":\""+date.substring(0,10)+"\"}";
                                }

                                }
                            }
                        }else{
                            fileArr[i].delete();
                        }
                    }
                }
                // With no entries only "[" was added, so the value is cleared to "".
                if(Config.ALLROUTER.length()>1){
                    Config.ALLROUTER=Config.ALLROUTER+"]";
                }else{
                    Config.ALLROUTER="";
                }


            }

        } catch (Exception e) {
        }
    }
    /**
     * Finds a content Uri for soundFile: the MediaStore audio row with the same path if there is
     * one; otherwise, for an existing file, a FileProvider Uri on API 24 and above, where file
     * Uris may not be handed to other apps, or a newly inserted MediaStore row below that. A
     * missing file without a row gives null.
     */
    private Uri NgetAudioContentUri(Context context, File soundFile) {
        String filePath = soundFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Audio.Media._ID },
                MediaStore.Audio.Media.DATA + "=? ",
                new String[] { filePath }, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/audio/media");
            IOUtils.log(getApplicationContext()," baseUri "+ baseUri.toString());
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (soundFile.exists()) {
                Uri uri =null;
                if(DeviceUtils.getSDKVersionCode()>=24){
                     uri= FileProvider.getUriForFile(context, "com.melvidor.gps365.fileProvider", soundFile);
                }else{
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DATA, filePath);
                    uri = context.getContentResolver().insert(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                }
                return uri;
            }

        }
        return null;
    }
    /**
     * Binds alert rows: the time through DateUtil.transform, the IMEI in brackets and the message
     * text. Codes 1 to 82 map to alert_type strings; other text gets the same prefix replacement
     * as almsg, and a non-numeric message takes that path from the catch.
     */
    public class MsgAdapter extends CommonAdapter<ItemAlertInfo> {

        public MsgAdapter(Context context, List<ItemAlertInfo> list, int rowId) {
            super(context, list, rowId);
        }

        @Override
        public void convert(ViewHolder viewHolder, ItemAlertInfo itemAlertInfo) {
            viewHolder.setText(R.id.tvTime, DateUtil.transform(itemAlertInfo.getUpdatetime()));
            viewHolder.setText(R.id.tvImei, "["+itemAlertInfo.getImei()+"]");
            String msg="";
            try {
                switch (Integer.valueOf(Integer.parseInt(itemAlertInfo.getMsg()))) {
                    case 1:
                        msg=UIUtils.getString(R.string.alert_type_1);
                        break;
                    case 2:
                        msg=UIUtils.getString(R.string.alert_type_2);
                        break;
                    case 3:
                        msg=UIUtils.getString(R.string.alert_type_3);
                        break;
                    case 4:
                        msg=UIUtils.getString(R.string.alert_type_4);
                        break;
                    case 5:
                        msg=UIUtils.getString(R.string.alert_type_5);
                        break;
                    case 6:
                        msg=UIUtils.getString(R.string.alert_type_6);
                        break;
                    case 7:
                        msg=UIUtils.getString(R.string.alert_type_7);
                        break;
                    case 8:
                        msg=UIUtils.getString(R.string.alert_type_8);
                        break;
                    case 9:
                        msg=UIUtils.getString(R.string.alert_type_9);
                        break;
                    case 10:
                        msg=UIUtils.getString(R.string.alert_type_10);
                        break;
                    case 11:
                        msg=UIUtils.getString(R.string.alert_type_11);
                        break;
                    case 12:
                        msg=UIUtils.getString(R.string.alert_type_12);
                        break;
                    case 13:
                        msg=UIUtils.getString(R.string.alert_type_13);
                        break;
                    case 14:
                        msg=UIUtils.getString(R.string.alert_type_14);
                        break;
                    case 15:
                        msg=UIUtils.getString(R.string.alert_type_15);
                        break;
                    case 16:
                        msg=UIUtils.getString(R.string.alert_type_16);
                        break;
                    case 17:
                        msg=UIUtils.getString(R.string.alert_type_17);
                        break;
                    case 18:
                        msg=UIUtils.getString(R.string.alert_type_18);
                        break;
                    case 19:
                        msg=UIUtils.getString(R.string.alert_type_19);
                        break;
                    case 20:
                        msg=UIUtils.getString(R.string.alert_type_20);
                        break;
                    case 21:
                        msg=UIUtils.getString(R.string.alert_type_21);
                        break;
                    case 22:
                        msg=UIUtils.getString(R.string.alert_type_22);
                        break;
                    case 23:
                        msg=UIUtils.getString(R.string.alert_type_23);
                        break;
                    case 24:
                        msg=UIUtils.getString(R.string.alert_type_24);
                        break;
                    case 25:
                        msg=UIUtils.getString(R.string.alert_type_25);
                        break;
                    case 26:
                        msg=UIUtils.getString(R.string.alert_type_26);
                        break;
                    case 27:
                        msg=UIUtils.getString(R.string.alert_type_27);
                        break;
                    case 28:
                        msg=UIUtils.getString(R.string.alert_type_28);
                        break;
                    case 29:
                        msg=UIUtils.getString(R.string.alert_type_29);
                        break;
                    case 30:
                        msg=UIUtils.getString(R.string.alert_type_30);
                        break;
                    case 31:
                        msg=UIUtils.getString(R.string.alert_type_31);
                        break;
                    case 32:
                        msg=UIUtils.getString(R.string.alert_type_32);
                        break;
                    case 33:
                        msg=UIUtils.getString(R.string.alert_type_33);
                        break;
                    case 34:
                        msg=UIUtils.getString(R.string.alert_type_34);
                        break;
                    case 35:
                        msg=UIUtils.getString(R.string.alert_type_35);
                        break;
                    case 36:
                        msg=UIUtils.getString(R.string.alert_type_36);
                        break;
                    case 37:
                        msg=UIUtils.getString(R.string.alert_type_37);
                        break;
                    case 38:
                        msg=UIUtils.getString(R.string.alert_type_38);
                        break;
                    case 39:
                        msg=UIUtils.getString(R.string.alert_type_39);
                        break;
                    case 40:
                        msg=UIUtils.getString(R.string.alert_type_40);
                        break;
                    case 41:
                        msg=UIUtils.getString(R.string.alert_type_41);
                        break;
                    case 42:
                        msg=UIUtils.getString(R.string.alert_type_42);
                        break;
                    case 43:
                        msg=UIUtils.getString(R.string.alert_type_43);
                        break;
                    case 44:
                        msg=UIUtils.getString(R.string.alert_type_44);
                        break;
                    case 45:
                        msg=UIUtils.getString(R.string.alert_type_45);
                        break;
                    case 46:
                        msg=UIUtils.getString(R.string.alert_type_46);
                        break;
                    case 47:
                        msg=UIUtils.getString(R.string.alert_type_47);
                        break;
                    case 48:
                        msg=UIUtils.getString(R.string.alert_type_48);
                        break;
                    case 49:
                        msg=UIUtils.getString(R.string.alert_type_49);
                        break;
                    case 50:
                        msg=UIUtils.getString(R.string.alert_type_50);
                        break;
                    case 51:
                        msg=UIUtils.getString(R.string.alert_type_51);
                        break;
                    case 52:
                        msg=UIUtils.getString(R.string.alert_type_52);
                        break;
                    case 53:
                        msg=UIUtils.getString(R.string.alert_type_53);
                        break;
                    case 54:
                        msg=UIUtils.getString(R.string.alert_type_54);
                        break;
                    case 55:
                        msg=UIUtils.getString(R.string.alert_type_55);
                        break;
                    case 56:
                        msg=UIUtils.getString(R.string.alert_type_56);
                        break;
                    case 57:
                        msg=UIUtils.getString(R.string.alert_type_57);
                        break;
                    case 58:
                        msg=UIUtils.getString(R.string.alert_type_58);
                        break;
                    case 59:
                        msg=UIUtils.getString(R.string.alert_type_59);
                        break;
                    case 60:
                        msg=UIUtils.getString(R.string.alert_type_60);
                        break;
                    case 61:
                        msg=UIUtils.getString(R.string.alert_type_61);
                        break;
                    case 62:
                        msg=UIUtils.getString(R.string.alert_type_62);
                        break;
                    case 63:
                        msg=UIUtils.getString(R.string.alert_type_63);
                        break;
                    case 64:
                        msg=UIUtils.getString(R.string.alert_type_64);
                        break;
                    case 65:
                        msg=UIUtils.getString(R.string.alert_type_65);
                        break;
                    case 66:
                        msg=UIUtils.getString(R.string.alert_type_66);
                        break;
                    case 67:
                        msg=UIUtils.getString(R.string.alert_type_67);
                        break;
                    case 68:
                        msg=UIUtils.getString(R.string.alert_type_68);
                        break;
                    case 69:
                        msg=UIUtils.getString(R.string.alert_type_69);
                        break;
                    case 70:
                        msg=UIUtils.getString(R.string.alert_type_70);
                        break;
                    case 71:
                        msg=UIUtils.getString(R.string.alert_type_71);
                        break;
                    case 72:
                        msg=UIUtils.getString(R.string.alert_type_72);
                        break;
                    case 73:
                        msg=UIUtils.getString(R.string.alert_type_73);
                        break;
                    case 74:
                        msg=UIUtils.getString(R.string.alert_type_74);
                        break;
                    case 75:
                        msg=UIUtils.getString(R.string.alert_type_75);
                        break;
                    case 76:
                        msg=UIUtils.getString(R.string.alert_type_76);
                        break;
                    case 77:
                        msg=UIUtils.getString(R.string.alert_type_77);
                        break;
                    case 78:
                        msg=UIUtils.getString(R.string.alert_type_78);
                        break;
                    case 79:
                        msg=UIUtils.getString(R.string.alert_type_79);
                        break;
                    case 80:
                        msg=UIUtils.getString(R.string.alert_type_80);
                        break;
                    case 81:
                        msg=UIUtils.getString(R.string.alert_type_81);
                        break;
                    case 82:
                        msg=UIUtils.getString(R.string.alert_type_82);
                        break;
                    // Codes outside 1 to 82 without one of the prefixes show the stored message
                    // unchanged.
                    default:
                        msg=itemAlertInfo.getMsg().toString().startsWith("离开")? itemAlertInfo.getMsg().toString().replace("离开",UIUtils.getString(R.string.exit)) :(
                                itemAlertInfo.getMsg().toString().startsWith("Leave")?itemAlertInfo.getMsg().toString().replace("Leave", UIUtils.getString(R.string.exit)) :
                                        (itemAlertInfo.getMsg().toString().startsWith("離開")?itemAlertInfo.getMsg().toString().replace("離開", UIUtils.getString(R.string.exit)): (
                                                itemAlertInfo.getMsg().toString().startsWith("返回")?itemAlertInfo.getMsg().toString().replace("返回", UIUtils.getString(R.string.back)):(itemAlertInfo.getMsg().toString().startsWith("Back")?itemAlertInfo.getMsg().toString().replace("Back", UIUtils.getString(R.string.back)):(itemAlertInfo.getMsg().toString().startsWith("返回")?itemAlertInfo.getMsg().toString().replace("返回", UIUtils.getString(R.string.back)):itemAlertInfo.getMsg())))
                                        ));
                        break;
                }
            }catch (Exception e){
                msg=itemAlertInfo.getMsg().toString().startsWith("离开")? itemAlertInfo.getMsg().toString().replace("离开",UIUtils.getString(R.string.exit)) :(
                        itemAlertInfo.getMsg().toString().startsWith("Leave")?itemAlertInfo.getMsg().toString().replace("Leave", UIUtils.getString(R.string.exit)) :
                                (itemAlertInfo.getMsg().toString().startsWith("離開")?itemAlertInfo.getMsg().toString().replace("離開", UIUtils.getString(R.string.exit)): (
                                        itemAlertInfo.getMsg().toString().startsWith("返回")?itemAlertInfo.getMsg().toString().replace("返回", UIUtils.getString(R.string.back)):(itemAlertInfo.getMsg().toString().startsWith("Back")?itemAlertInfo.getMsg().toString().replace("Back", UIUtils.getString(R.string.back)):(itemAlertInfo.getMsg().toString().startsWith("返回")?itemAlertInfo.getMsg().toString().replace("返回", UIUtils.getString(R.string.back)):itemAlertInfo.getMsg())))
                                ));
                IOUtils.log(getApplicationContext(), "Chat Exception e36");
            }
            viewHolder.setText(R.id.tvMsg,msg);
        }
    }
    /**
     * False for devices without voice chat. Below API 23 the manifest grant is enough, so the
     * result is true. Otherwise it is true when RECORD_AUDIO is granted; if not and request is
     * above 0, the system prompt appears with code 18 and the method still returns false.
     */
    private boolean isRecordAudioPermissionGranted(int request){
        if(!chating){
            return false;
        }
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        int permission= ContextCompat.checkSelfPermission(ChatActivity.this,
                Manifest.permission.RECORD_AUDIO);

        if (permission == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (request>0){
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},18);
        }

        return false;
    }
    /**
     * Back closes this screen through finish instead of the default handling.
     */
    @Override
    public void onBackPressed() {
        startBaseContentActivity();
    }
    /**
     * Only calls finish; onCreate returns right after calling it for an expired device.
     */
    private void startBaseContentActivity() {
        finish();
    }

    /**
     * Push-to-talk on chat_voice: pressing starts an AMR recording in the chat folder, sliding
     * above the button marks it as cancelled, and releasing stops it and uploads it with
     * SubmitChatItemTask unless it was cancelled or held for less than 1 s. A recording still
     * running after 30050 ms is stopped and sent automatically.
     */
    public class PressToSpeakListen implements View.OnTouchListener {
        private String chatTimeFormat;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if(!isRecordAudioPermissionGranted(0)){
                        return false;
                    }
                    // Config.logTime marks the press; ACTION_UP measures the one-second minimum
                    // from it.
                    Config.logTime = System.currentTimeMillis();
                    if (!isNetworkConnected(ChatActivity.this)) {
                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                        return false;
                    }

                    // A recorder left from an earlier press is stopped and released before a new
                    // one is built; stop can throw if it never started, which is only logged.
                    if (recorder != null) {
                        try {
                            recorder.setOnErrorListener(null);
                            recorder.setOnInfoListener(null);
                            recorder.setPreviewDisplay(null);
                            recorder.stop();
                        } catch (IllegalStateException e) {
                            IOUtils.log(getApplicationContext(), "IllegalStateException:"+e);
                        } catch (RuntimeException e) {
                            IOUtils.log(getApplicationContext(), "RuntimeException:" + e);
                        } catch (Exception e) {
                            IOUtils.log(getApplicationContext(), "Exception:" + e);
                        }
                        recorder.release();
                        recorder = null;
                    }
                    File dir = new File(IOUtils.DataLoc(getBaseContext(), "chat"));
                    if (dir.exists()) {
                        try {
                            currItemChatInfo = new ItemChatInfo();
                            currItemChatInfo.msgType = 2;
                            currItemChatInfo.date = new Date();
                            currItemChatInfo.setDate();
                            currItemChatInfo.senderName = myName;
                            currItemChatInfo.senderType = myType;
                            // File.createTempFile puts generated digits between this prefix and
                            // ".amr", so each recording gets a new file; SubmitChatItemTask later
                            // copies it under its final name.
                            String fileNamePrefix = myName + "#" + myIMEI + "#" + currItemChatInfo.getFtpDateFormat();
                            audiofile = File.createTempFile(fileNamePrefix, ".amr", dir);
                        } catch (Exception e) {
                            IOUtils.log(getApplicationContext(), "Chat Exception e30");
                        }

                    }
                    recorder = new MediaRecorder();
                    recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    // AMR narrow-band output and encoder, matching the .amr names the voice rows
                    // use.
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                    recorder.setOutputFile(audiofile.getAbsolutePath());
                    try {
                        recorder.prepare();
                        recorder.start();
                        // Stops and sends the recording automatically after about 30 seconds
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The visibility test skips the auto-stop when ACTION_UP has
                                // already hidden the container.
                                if (recordingContainer.getVisibility() == View.VISIBLE) {
                                    stopRecoder();
                                    recordingContainer.setVisibility(View.INVISIBLE);
                                    if (isSend) {
                                        SubmitChatItemTask task = new SubmitChatItemTask(currItemChatInfo);
                                        task.execute();
                                    }
                                }
                            }
                        }, 30050);
                    } catch (Exception e) {
                        IOUtils.log(getApplicationContext(), "Chat Exception e31");
                    }

                    // Starts the mic level loop, which keeps going while recorder is non-null.
                    updateMicStatus();
                    recordingContainer.setVisibility(View.VISIBLE);
                    recordingHint.setText(UIUtils.getString(R.string.slide_cancel_send));
                    recordingHint.setBackgroundColor(Color.TRANSPARENT);

                    break;
                case MotionEvent.ACTION_MOVE:
                    if(!isRecordAudioPermissionGranted(0)){
                        return false;
                    }
                    // A negative getY means the finger is above the top edge of the button.
                    if (event.getY() < 0) {
                        isSend = false;
                        recordingHint.setText(UIUtils.getString(R.string.up_cancel_send));

                    } else {
                        isSend = true;
                        recordingHint.setText(UIUtils.getString(R.string.slide_cancel_send));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    }

                    break;
                case MotionEvent.ACTION_UP:
                    if(!isRecordAudioPermissionGranted(0)){
                        return false;
                    }
                    try {
                        // A tap under one second stops and releases the recorder, hides the
                        // container, and nothing is sent.
                        if (System.currentTimeMillis() - Config.logTime < 1000) {
                            if (recorder != null) {
                                try {
                                    recorder.stop();
                                } catch (RuntimeException e) {
                                    IOUtils.log(getApplicationContext(), "RuntimeException:" + e);
                                }
                                recorder.release();
                                recorder = null;
                            }
                            recordingContainer.setVisibility(View.INVISIBLE);
                            return false;
                        }
                        // The progress dialog stays up until SubmitChatItemTask finishes: a
                        // failure closes it, and a success leads to RefreshChatView, which closes
                        // it.
                        mProgressDilog.showProgressDilog(null);
                        if (recordingContainer.getVisibility() == View.VISIBLE) {
                            stopRecoder();
                        }
                    } catch (Exception e) {
                        IOUtils.log(getApplicationContext(), "Chat Exception e32");
                    }
                    try {
                        recordingContainer.setVisibility(View.INVISIBLE);
                        if (isSend) {

                            SubmitChatItemTask task = new SubmitChatItemTask(currItemChatInfo);
                            task.execute();
                        }
                    } catch (Exception e) {
                        IOUtils.log(getApplicationContext(), "Chat Exception e32");
                    }
                    break;
                default:
                    return false;
            }

            return true;
        }
    }



    /**
     * Compares canonical paths, so ".." and links are resolved first. The trailing separator keeps
     * a sibling with a longer name from matching: "/d/chat2/x" is not inside "/d/chat".
     */
    private static boolean isInsideFolder(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }

    // Rebuilds the image list and, for each chat entry whose file is not yet on disk,
    // works out its age in days and downloads it over FTP.
    private class CheckFtpImageTask extends AsyncTask<String, Integer, String> {
        // Copy taken on the UI thread, so later changes to the list do not reach the loop.
        private final List<ItemChatInfo> items;

        CheckFtpImageTask() {
            items = new ArrayList<ItemChatInfo>(itemChatInfoList);
        }

        /**
         * Runs off the UI thread. Rows with msgType 1 are images: each content name joins
         * imgLists, and when the file is missing from the chat folder its whole-day age is worked
         * out and FtpUtil.getFile fetches it, with the same mode choice as the voice paths. A
         * failure skips only that row.
         */
        @Override
        public String doInBackground(String... param) {
            if (imgLists != null) {
                imgLists.clear();
            } else {
                imgLists = new ArrayList<>();
            }
            for (int i = 0; i < items.size(); i++) {
                ItemChatInfo item = items.get(i);
                if (item.msgType == 1) {
                    imgLists.add(item.content);

                    String info[] = item.content.split("\\#");

                    if (info.length > 0) {
                        String imgs[] = null;
                        try {
                            String chatDir = IOUtils.DataLoc(ChatActivity.this, "chat");
                            File file = new File(chatDir + "/" + item.content);
                            // A missing file is fetched only when its path stays inside the chat
                            // folder.
                            if (!file.exists() && isInsideFolder(new File(chatDir + "/"), file)) {
                                // '#'-separated fields: [2] is a yyyyMMdd date, [3] a number followed by ".jpg"
                                try {
                                    imgs = item.content.split("#");
                                    if (imgs.length > 0) {
                                        try {
                                            if (!imgs[2].equals("") && !imgs[2].equals("null") && !imgs[2].equals(null)) {
                                                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT0"));
                                                Calendar calendar_chat = Calendar.getInstance(TimeZone.getTimeZone("GMT0"));
                                                try {
                                                    int y = Integer.valueOf(imgs[2].substring(0, 4));
                                                    int m = Integer.valueOf(imgs[2].substring(4, 6));
                                                    int d = Integer.valueOf(imgs[2].substring(6, 8));
                                                    calendar_chat.set(Calendar.YEAR, y);
                                                    calendar_chat.set(Calendar.MONTH, m - 1);
                                                    calendar_chat.set(Calendar.DAY_OF_MONTH, d);
                                                    diffTimeInMillis = (calendar.getTimeInMillis() - calendar_chat.getTimeInMillis()) / 1000 / 60 / 60 / 24;
                                                } catch (Exception e) {
                                                    IOUtils.log(getApplicationContext(), "Chat Exception e135");
                                                }
                                            }
                                        } catch (Exception ee) {
                                            IOUtils.log(getApplicationContext(), "Chat Exception e136");
                                        }
                                    }
                                } catch (Exception e) {
                                    IOUtils.log(getApplicationContext(), "Chat Exception e137");
                                }

                                String sender = item.senderName.substring(item.senderName.indexOf("@") + 1);
                                // imgs[3] such as "30596.jpg" gives 30596. A missing or
                                // non-numeric fourth field throws, so that item is not downloaded.
                                int deviceSW = Integer.valueOf(imgs[3].replace(".jpg", ""));
                                String s = sender.substring(sender.indexOf("_") + 1);
                                // Devices reporting another manufacturer fetch with mode 1.
                                if (!Build.MANUFACTURER.equals("HUAWEI")) {
                                    FtpUtil.getFile(info[1], item.content, item.senderName, diffTimeInMillis, 1);
                                } else if (Integer.valueOf(s).intValue() == 43 && deviceSW == 30596) {
                                    FtpUtil.getFile(info[1], item.content, item.senderName, diffTimeInMillis, 1);
                                } else if (Integer.valueOf(s).intValue() == 14 && deviceSW == 10156) {
                                    FtpUtil.getFile(info[1], item.content, item.senderName, diffTimeInMillis, 1);
                                } else if (Integer.valueOf(s).intValue() == 30 && deviceSW == 21258) {
                                    FtpUtil.getFile(info[1], item.content, item.senderName, diffTimeInMillis, 1);
                                } else if (Integer.valueOf(s).intValue() == 10 && deviceSW == 7384) {
                                    FtpUtil.getFile(info[1], item.content, item.senderName, diffTimeInMillis, 1);
                                } else if (Build.VERSION.SDK_INT >= 29) {
                                    if (Integer.valueOf(s).intValue() != 14 && deviceSW == 10156) {
                                        FtpUtil.getFile(info[1], item.content, item.senderName, diffTimeInMillis, 2);
                                    } else if (Integer.valueOf(s).intValue() != 43 && deviceSW == 30596) {
                                        FtpUtil.getFile(info[1], item.content, item.senderName, diffTimeInMillis, 2);
                                    } else if (Integer.valueOf(s).intValue() == 43 && deviceSW != 30596) {
                                        FtpUtil.getFile(info[1], item.content, item.senderName, diffTimeInMillis, 2);
                                    } else if (Integer.valueOf(s).intValue() != 10 && deviceSW == 7384) {
                                        FtpUtil.getFile(info[1], item.content, item.senderName, diffTimeInMillis, 2);
                                    } else {
                                        FtpUtil.getFile(info[1], item.content, item.senderName, diffTimeInMillis, 1);
                                    }
                                } else {
                                    FtpUtil.getFile(info[1], item.content, item.senderName, diffTimeInMillis, 1);
                                }
                            }
                            file.exists();
                        } catch (Exception e) {
                            IOUtils.log(getApplicationContext(), "Chat Exception e138");
                        }
                    }
                }
            }
            return null;
        }
    }


    /**
     * Background fetch-and-play for one voice row. It fetches the clip if missing, queues up to
     * four later unread clips in APLIST, starts a MediaPlayer with a one-second progress Timer,
     * removes the watchdog and, with AUTODL, prefetches the queued clips. A file still missing
     * after the fetch shows the error toast; any exception marks ftperr and keeps the clip unread.
     */
    private class FtpDownloadAudioTask extends AsyncTask<String, Integer, String> {
        ItemChatInfo itemChatInfo;
        Button btn;
        SeekBar sb;

        FtpDownloadAudioTask(ItemChatInfo itemChatInfo, Button btn, SeekBar sb) {
            this.itemChatInfo = itemChatInfo;
            this.btn = btn;
            this.sb = sb;
        }

        @Override
        public String doInBackground(String... params) {

            String content[] = itemChatInfo.content.split("#");

            File file = new File(IOUtils.DataLoc(ChatActivity.this, "chat") + "/" + itemChatInfo.content);
            // A content name that resolves outside the chat folder ends the task without doing
            // anything.
            if (!isInChatFolder(file)) {
                return null;
            }

            String aDate[] = itemChatInfo.content.split("#");

            String SName = itemChatInfo.senderName;
            SName = SName.substring(SName.indexOf("@") + 1);
            SName = SName.substring(SName.indexOf("_") + 1);
            // The sender number is the part of senderName after '@' and then after '_', and it has
            // to be numeric.
            int SNAME = Integer.valueOf(SName);
            if (content.length > 0) try {
                pfile = file;
                // The age is reset to 0 before it is worked out, so an unparsable date field
                // counts as a clip from today.
                diffTimeInMillis = 0;
                try {
                    try {
                        if (aDate.length > 0 && !((aDate[2]).equals("")) && !((aDate[2]).equals("null")) && !((aDate[2]).equals(null))) {
                            Calendar current = Calendar.getInstance(TimeZone.getTimeZone("GMT0"));
                            Calendar msgDate = Calendar.getInstance(TimeZone.getTimeZone("GMT0"));
                            try {
                                int vYear = Integer.valueOf(aDate[2].substring(0, 4));
                                int vMon = Integer.valueOf(aDate[2].substring(4, 6));
                                int vDay = Integer.valueOf(aDate[2].substring(6, 8));
                                msgDate.set(Calendar.YEAR, vYear);
                                msgDate.set(Calendar.MONTH, vMon - 1);
                                msgDate.set(Calendar.DAY_OF_MONTH, vDay);
                                diffTimeInMillis = (current.getTimeInMillis() - msgDate.getTimeInMillis()) / 1000 / 60 / 60 / 24;
                            } catch (Exception e) {
                                IOUtils.log(getApplicationContext(), "Chat Exception e113");
                            }
                        }
                    } catch (Exception e) {
                        IOUtils.log(getApplicationContext(), "Chat Exception e114");
                    }
                } catch (Exception e) {
                    IOUtils.log(getApplicationContext(), "Chat Exception e115");
                }

                // A missing clip shows the status toast, arms the watchdog from ftpsec 0 and
                // starts the fetch; a clip already on disk only sets dl.
                if (!file.exists()) {
                    dl = false;
                    handler.postDelayed(playTimer, 100);
                    ftpsec = 0;
                    ftperr = false;
                    handler.postDelayed(ftpupdateTimer, 1000);
                    dl_fin = false;

                    // sl is the number before ".amr" in field 3; the mode choice below matches the
                    // share paths.
                    String as1 = content[3].replace(".amr", "");
                    int sl = Integer.valueOf(as1);

                    // On HUAWEI devices the download mode depends on the sender number and the file size
                    if (Build.MANUFACTURER.equals("HUAWEI")) {
                        if (Integer.valueOf(SNAME) == 43 && sl == 30596) {
                            FtpUtil.getFile(content[1], itemChatInfo.content, itemChatInfo.senderName, diffTimeInMillis, 1);
                        } else {
                            if (Integer.valueOf(SNAME) == 30 && sl == 21258) {
                                FtpUtil.getFile(content[1], itemChatInfo.content, itemChatInfo.senderName, diffTimeInMillis, 1);
                            } else {
                                if (Integer.valueOf(SNAME) == 14 && sl == 10156) {
                                    FtpUtil.getFile(content[1], itemChatInfo.content, itemChatInfo.senderName, diffTimeInMillis, 1);
                                } else {
                                    if (Integer.valueOf(SNAME) == 10 && sl == 7384) {
                                        FtpUtil.getFile(content[1], itemChatInfo.content, itemChatInfo.senderName, diffTimeInMillis, 1);
                                    } else {
                                        if (Build.VERSION.SDK_INT >= 29) {
                                            if (Integer.valueOf(SNAME) != 14 && sl == 10156) {
                                                FtpUtil.getFile(content[1], itemChatInfo.content, itemChatInfo.senderName, diffTimeInMillis, 2);
                                            } else {
                                                if (Integer.valueOf(SNAME) != 43 && sl == 30596) {
                                                    FtpUtil.getFile(content[1], itemChatInfo.content, itemChatInfo.senderName, diffTimeInMillis, 2);
                                                } else {
                                                    if (Integer.valueOf(SNAME) == 43 && sl != 30596) {
                                                        FtpUtil.getFile(content[1], itemChatInfo.content, itemChatInfo.senderName, diffTimeInMillis, 2);
                                                    } else {
                                                        if (Integer.valueOf(SNAME) != 10 && sl == 7384) {
                                                            FtpUtil.getFile(content[1], itemChatInfo.content, itemChatInfo.senderName, diffTimeInMillis, 2);
                                                        } else {
                                                            FtpUtil.getFile(content[1], itemChatInfo.content, itemChatInfo.senderName, diffTimeInMillis, 1);
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            FtpUtil.getFile(content[1], itemChatInfo.content, itemChatInfo.senderName, diffTimeInMillis, 1);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        FtpUtil.getFile(content[1], itemChatInfo.content, itemChatInfo.senderName, diffTimeInMillis, 1);
                    }


                } else {
                    dl = true;
                }

                // A set dl_fin is cleared and the download-timeout count zeroed; the body clears
                // the loop condition, so it runs at most once.
                while (dl_fin) {
                    dl_fin = false;
                    ferr = 0;
                }
                // The queue is rebuilt for each tapped clip.
                APLIST = "";

                if (file.exists()) {

                    // When unread holds at least two names, the names after the tapped one whose
                    // date field, without its first four characters, is a larger number are
                    // queued, at most four and without repeats. Dropping the year leaves at most
                    // 1231235959 for a yyyyMMddHHmmss field, which still fits in an int.
                    if (unread.length() > 10) {
                        String uList[] = unread.split("@#@");

                        if (uList.length >= 2) {
                            int ui = 88888888;
                            int SADD = 0;
                            for (int i = 0; i < uList.length; i++) {
                                // 88888888 stands for "not found yet", so nothing is queued until
                                // the loop has passed the tapped clip's position.
                                if (ui == 88888888 && (uList[i] == itemChatInfo.content || uList[i].equals(itemChatInfo.content))) {
                                    ui = i;
                                }
                                try {
                                    if (i > ui) {
                                        try {
                                            String lastfile = uList[i].split("#")[2] + "";

                                            int at = 0;
                                            int bt = 0;
                                            try {
                                                at = Integer.valueOf(lastfile.substring(4));
                                                bt = Integer.valueOf(content[2].substring(4));
                                                if (at > bt && APLIST.indexOf(uList[i] + "@#@") < 0 && SADD <= 3) {
                                                    SADD++;
                                                    APLIST += uList[i] + "@#@";
                                                }
                                            } catch (Exception e) {
                                                IOUtils.log(getApplicationContext(), "Chat Exception e117");
                                            }
                                        }

                                        catch (Exception e) {
                                            IOUtils.log(getApplicationContext(), "Chat Exception e117");
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }


                        // The tapped clip stops counting as unread once playback is being set up.
                        unread = unread.replace(itemChatInfo.content + "@#@", "");
                        saveflag(device.imei, unread);
                    }

                    PLAYING = itemChatInfo.content;
                    dl = true;
                    play = true;
                    // The player is created on this background thread, and amr_stop on the UI
                    // thread later releases it.
                    mediaPlayer = new MediaPlayer();

                    mediaPlayer.setDataSource(file.getAbsolutePath());

                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {


                        @Override
                        public void onCompletion(MediaPlayer mp) {

                            sb.setProgress(sb.getMax());
                            btn.setBackgroundResource(R.drawable.msg_play);

                            if (AUTOPLAY) {
                                playNext();
                            } else {
                                amr_stop(71);
                            }
                        }
                    });

                    try {
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        final int duration = mediaPlayer.getDuration() / 1000;

                        sb.setMax(duration);
                        try {
                            // A previous position more than 2 s from the end is resumed: with max
                            // 20 and progress 5 it seeks to 5000 ms; closer to the end, playback
                            // starts over.
                            if (Math.abs(sb.getMax() - sb.getProgress()) > 2) {
                                mediaPlayer.seekTo(sb.getProgress() * 1000);
                            } else {
                                mediaPlayer.seekTo(0);
                            }
                        } catch (Exception e) {
                            IOUtils.log(getApplicationContext(), "Chat Exception e118");
                        }

                        // The one-element array lets the TimerTask update the position, since a
                        // captured local variable must stay final.
                        final int[] currentPosition = {0};
                        try {
                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    try {
                                        if (mediaPlayer != null) {
                                            currentPosition[0] = mediaPlayer.getCurrentPosition() / 1000;
                                        }
                                    } catch (Exception e) {
                                        IOUtils.log(getApplicationContext(), "Chat Exception e119");
                                    }
                                    //update SeekBar progressBar
                                    try {
                                        if (currentPosition[0] % 3 == 1) {
                                            btn.setBackgroundResource(R.drawable.msg_sp1);
                                        } else if (currentPosition[0] % 3 == 2) {
                                            btn.setBackgroundResource(R.drawable.msg_sp2);
                                        } else {
                                            btn.setBackgroundResource(R.drawable.msg_sp3);
                                        }
                                    } catch (Exception e) {
                                        IOUtils.log(getApplicationContext(), "Chat Exception e120");
                                    }
                                    try {
                                        sb.setProgress(currentPosition[0]);
                                    } catch (Exception e) {
                                        IOUtils.log(getApplicationContext(), "Chat Exception e121");
                                    }
                                    if ((duration - currentPosition[0]) <= 1) {
                                        timer.cancel();
                                        try {
                                            currentPosition[0] = duration;
                                            sb.setProgress(currentPosition[0]);
                                        } catch (Exception e) {
                                            IOUtils.log(getApplicationContext(), "Chat Exception e122");
                                        }
                                    }

                                    if (!play) {
                                        timer.cancel();

                                        if ((duration - currentPosition[0]) <= 1) {
                                            btn.setBackgroundResource(R.drawable.msg_play);
                                            sb.setProgress(duration);
                                        } else {
                                            btn.setBackgroundResource(R.drawable.msg_pause);
                                        }
                                    }
                                }
                            }, 1000, 1000);
                        } catch (Exception e) {
                            IOUtils.log(getApplicationContext(), "Chat Exception e123");
                        }
                    } catch (Exception e) {
                        // prepare or start failed: dl is set, fileTimer shows the error toast,
                        // playback is reset and the list redrawn.
                        IOUtils.log(getApplicationContext(), "Chat Exception e124");
                        dl = true;
                        handler.postDelayed(fileTimer, 100);
                        amr_stop(97);
                        try {
                            itemChatAdapter.notifyDataSetChanged();
                        } catch (Exception e1) {
                            IOUtils.log(getApplicationContext(), "Chat Exception e125");
                        }
                    }

                    AudioManager s = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

                    // Playback has started, so the watchdog is no longer needed.
                    handler.removeCallbacks(ftpupdateTimer);

                    // Each queued clip not yet on disk is fetched with the tapped clip's field 1
                    // and the queued row's sender; the row is found by its content in
                    // itemChatInfoList.
                    if ((AUTOPLAY || AUTODL) && APLIST.length() > 10) {
                        String plist[] = APLIST.split("@#@");

                        for (int i = 0; i < plist.length; i++) {
                            File plistFile = new File(IOUtils.DataLoc(ChatActivity.this, "chat") + "/" + plist[i]);
                            if (isInChatFolder(plistFile) && !plistFile.exists()) {
                                for (int x = 0; x < itemChatInfoList.size(); x++) {
                                    ItemChatInfo info = itemChatInfoList.get(x);
                                    if (info.content.equals(plist[i])) {
                                        String infoName = info.senderName;
                                        infoName = infoName.substring(infoName.indexOf("@") + 1);
                                        int sl = Integer.valueOf(plist[i].split("#")[3].replace(".amr", ""));
                                        infoName = infoName.substring(infoName.indexOf("_") + 1);
                                        if (AUTODL) {
                                            if (Build.MANUFACTURER.equals("HUAWEI")) {
                                                if (Integer.valueOf(infoName) == 43 && sl == 30596) {
                                                    FtpUtil.getFile(content[1], info.content, info.senderName, diffTimeInMillis, 1);
                                                } else {
                                                    if (Integer.valueOf(infoName) == 14 && sl == 10156) {
                                                        FtpUtil.getFile(content[1], info.content, info.senderName, diffTimeInMillis, 1);
                                                    } else {
                                                        if (Integer.valueOf(infoName) == 10 && sl == 7384) {
                                                            FtpUtil.getFile(content[1], info.content, info.senderName, diffTimeInMillis, 1);
                                                        } else {
                                                            if (Build.VERSION.SDK_INT >= 29) {
                                                                if (Integer.valueOf(infoName) != 14 && sl == 10156) {
                                                                    FtpUtil.getFile(content[1], info.content, info.senderName, diffTimeInMillis, 2);
                                                                } else {
                                                                    if (Integer.valueOf(infoName) != 43 && sl == 30596) {
                                                                        FtpUtil.getFile(content[1], info.content, info.senderName, diffTimeInMillis, 2);
                                                                    } else {
                                                                        if (Integer.valueOf(infoName) == 43 && sl != 30596) {
                                                                            FtpUtil.getFile(content[1], info.content, info.senderName, diffTimeInMillis, 2);
                                                                        } else {
                                                                            if (Integer.valueOf(infoName) != 10 && sl == 7384) {
                                                                                FtpUtil.getFile(content[1], info.content, info.senderName, diffTimeInMillis, 2);
                                                                            } else {
                                                                                FtpUtil.getFile(content[1], info.content, info.senderName, diffTimeInMillis, 1);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            } else {
                                                                FtpUtil.getFile(content[1], info.content, info.senderName, diffTimeInMillis, 1);
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                FtpUtil.getFile(content[1], info.content, info.senderName, diffTimeInMillis, 1);
                                            }
                                            // After a fetch for a row found above index 10, the
                                            // scan of the list stops.
                                            if (x > 10) {
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // The fetch did not produce the file: playback is reset, the error toast
                    // follows and the download icon comes back.
                    amr_stop(55);
                    handler.postDelayed(fileTimer, 100);
                    btn.setBackgroundResource(R.drawable.msg_dl);
                }
            } catch (Exception e) {
                IOUtils.log(getApplicationContext(), "Chat Exception e126");
                // Resets the playback flags and then sets ftperr, so the watchdog stops on its
                // next tick.
                ftpsec = 0;
                ftperr = false;
                play = false;
                dl = false;
                ftperr = true;
                ChatActivity.plist = null;
                try {
                    handler.removeCallbacks(ftpupdateTimer);
                } catch (Exception e1) {
                    IOUtils.log(getApplicationContext(), "Chat Exception e127");
                }
                // Keep the failed message marked as unread
                if (unread.indexOf(itemChatInfo.content) < 0) {
                    unread = unread + itemChatInfo.content + "@#@";
                }
                saveflag(device.imei, unread);
            }

            return null;
        }


    }


    /**
     * 2.函数功能描述：提交语音
     */
    private class SubmitChatItemTask extends AsyncTask<String, Integer, String> {
        ItemChatInfo itemChatInfo;

        SubmitChatItemTask(ItemChatInfo itemChatInfo) {
            this.itemChatInfo = itemChatInfo;
        }

        /**
         * Names the recording and stores the name in the row item, uploads the temp file with
         * FtpUtil.upload and copies it under that name into the chat folder. After the copy the
         * JSON text {"result":"Y"} is returned.
         */
        @Override
        public String doInBackground(String... params) {


            // The fourth field is the file's byte length; the fetch paths read this number back
            // from field 3, before ".amr".
            String AudioName = myName + "#" + myIMEI + "#" + itemChatInfo.getFtpDateFormat() + "#" + audiofile.length() + ".amr";
            itemChatInfo.content = AudioName;
            try {

                if (!FtpUtil.upload(myIMEI, AudioName, audiofile)) {
                    return "{\"result\":\"N\"}";
                }

                // Keeps the path up to and including "/chat/" and appends the final name:
                // ".../files/chat/abc123.amr" becomes ".../files/chat/" followed by the name.
                String newpath = audiofile.getAbsolutePath().toString().substring(0, audiofile.getAbsolutePath().toString().indexOf("/chat/") + 6) + AudioName;
                File newfile = new File(newpath);
                FileUtils.copyfile(audiofile, newfile);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed upload returns "N" so that onPostExecute can tell the user.
                return "{\"result\":\"N\"}";
            }

            try {
                if (audiofile.exists())
                    return "{\"result\":\"Y\"}";
            } catch (Exception e) {
                return "{\"result\":\"Y\"}";
            }
            return "{\"result\":\"Y\"}";
        }

        /**
         * On success timer2 reloads the chat view and fetches every second, starting now, until a
         * chat reply with records cancels it in SubmitGetChat, or a tab switch, onPause or
         * screen-off does. A previous timer2 is cancelled first so only one runs.
         */
        @Override
        public void onPostExecute(String result) {
            if (!"{\"result\":\"Y\"}".equals(result)) {
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
                Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                if (timer2 != null) {
                    timer2.cancel();
                }
                timer2 = new Timer();
                timer2.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RefreshChatView();
                                if (isNetworkConnected(ChatActivity.this)) {
                                    getupdate = true;
                                    SubmitGetChat("", 2);
                                }
                            }
                        });
                    }
                }, new Date(), 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True when the canonical path lies under the canonical chat folder followed by a separator;
     * false on any error, so a path that cannot be resolved counts as outside.
     */
    private boolean isInChatFolder(File file) {
        try {
            String base = new File(IOUtils.DataLoc(ChatActivity.this, "chat")).getCanonicalPath();
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Its constructor starts sharing ninfo through share_voice as soon as an instance is made,
     * before any task body runs.
     */
    private abstract class Submitdel extends AsyncTask<String, Integer, String> {
        ItemChatInfo ninfo;


        Submitdel(ItemChatInfo nninfo) {
            this.ninfo = nninfo;


            share_voice(ninfo, 13);
        }
    }
}
