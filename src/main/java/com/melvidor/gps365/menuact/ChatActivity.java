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

public class ChatActivity extends BaseActivity implements View.OnClickListener, OnFtpAudioActivitiyListener, Serializable {

	public static String PLAYING = "";
	static int currentPosition;
	public static boolean dl_fin;
	static int duration;
	public static boolean ftperr;
	public static String plist;
	public static String unread = "";

	private Button btnaudio,btnMsg,chat_audio;

	private EditText eTextInput;
	int share_position=-1;
	private ListView listView;

	private MediaPlayer mediaPlayer;
	Timer timer;
	private Timer timer1;
	private Timer timer2;
	private Button tvAlert;
	private Button tvTalk;
	private MsgAdapter itemAlertAdapter;
	private ItemChatAdapter itemChatAdapter;
	private RelativeLayout functionkey;
	private ItemChatInfo currItemChatInfo;
	private ArrayList<String> imgLists;
	private SwipeRefreshLayout mRefreshLayout;
	private TextView recordingHint;

	private ArrayList<ItemChatInfo> itemChatInfoList = new ArrayList<ItemChatInfo>();
	private List<ItemAlertInfo> itemAlertInfoList = new ArrayList<ItemAlertInfo>();
	private String sm = null;
	private DeviceInfo device;
	private String myIMEI = null;
	private String myName = null;
	private String lastchat = null;
	private int myType = -1;

	private LinearLayout recordingContainer;
	private ImageView micImage;
	private Button chat_voice;
	private Drawable[] micImages;
	File sharefile;
	File pfile;

	private File audiofile = null;
	private IntentFilter intentFilter = null;

	boolean isPauseScrollbar = false;
	boolean getupdate=false;
	private MediaRecorder recorder = null;
	private long chkTime = 0;
	private int BASE = 600;
	private long chattime = 0;
	private int SPACE = 200;
	private boolean isSend = true;
	private String today = "";
	String nshare="";
	int total_amr=0;
	long diffTimeInMillis=0;
	private int refreshTime=6;
	private Boolean play=false;
	private Boolean dl=false;
	Boolean AUTOPLAY=true;
	Boolean AUTODL=true;

	private Handler rechandler = new Handler();

	String md5 = "";
	private Handler handler = new Handler();

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			intent.getAction();
			chat = preferenceUtil.getString("chat");
			// Integer seconds since the last fetch, so 4.9 s counts as 4. Chat is fetched only
			// after 5 s or more. Inside that window the alert tab is shown and alerts are fetched
			// instead.
			if ((System.currentTimeMillis() - chkTime) / 1000 >= 5) {
				if (chat == "1") {
					Date date = new Date();
					new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
					functionkey.setVisibility(View.VISIBLE);
					listView.setAdapter(itemChatAdapter);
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
				// View.setBackground exists only from API 16, so older versions use the deprecated
				// setter.
				if(Build.VERSION.SDK_INT < 16) 
				     tvTalk.setBackgroundDrawable(null); 
				else 
				     tvTalk.setBackground(null); 
				functionkey.setVisibility(View.GONE);
				listView.setAdapter(null);
				String ss=refreshAlertView(3);
				if (isNetworkConnected(ChatActivity.this) && !MelviDorApplication.demo) {
					chkTime = System.currentTimeMillis();
					getupdate=true;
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
	        if(Intent.ACTION_SCREEN_ON.equals(action)) {
	 
	        } else if(Intent.ACTION_SCREEN_OFF.equals(action)) {
	        	// A cancelled java.util.Timer cannot schedule again, so the field is nulled so
	        	// that a new timer is created.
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
	private Runnable mUpdateMicStatusTimer = new Runnable() {
		public void run() {
			updateMicStatus();
		}
	};

	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int index = msg.what;
			// Values above 13 are clamped to the last of 14 microphone level images. A negative
			// what is not clamped.
			if (index > 13)
				index = 13;
			micImage.setImageDrawable(micImages[index]);

		}
	};
	private Runnable recTimer = new Runnable() {
		// Counts whole seconds of the recording session and schedules the next tick before any
		// other work, so every stop path must remove this callback.
		public void run() {
			sec++;
			rechandler.postDelayed(recTimer, 1000);
			int maxtime=90;
			
			// Cycles the trailing dots over a 5-second period, only when a progress label of two
			// or more characters is set.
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
				
			// Session length by req: 3 or 31 gives 60 s, 32 and 33 give 90 s and 120 s, and any
			// other value keeps the 90 s default.
			if (req == 31 || req==3) {
				maxtime = 60;
			} else if (req == 32) {
				maxtime = 90;
			} else if (req == 33) {
				maxtime = 120;
			}
			
			int delay=4;
			if (req == 31) {
				delay = 2;
			}
			
			// req 31 sends every 2 s and other modes every 4 s. Every 20th second is a multiple of
			// both, so the chat refresh always runs alongside a send.
			if (sec % delay == 0) {
				if (isNetworkConnected(ChatActivity.this))
					sendVoice();
		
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

	private Runnable amrTimer= new Runnable() {
		public void run() {


			handler.removeCallbacks(amrTimer);
			

			// scrolledX is passed as the list position and scrolledY as the pixel offset. For
			// example, a position of 450 becomes 150.
			scrolledX = scrolledX-300;	


			nscrolledY=scrolledY;
			saveXY();
			getXY(12);

			listView.setSelectionFromTop(scrolledX, scrolledY);
		}
	};
	int times=0;
	private Runnable updateTimer = new Runnable() {
		public void run() {


			// Polls chat every 6 s, five times at most, and the sixth run ends the loop. A set
			// Config.PUSH flag is consumed and also cancels the run already posted.
			times++;
			if (times>5){
				handler.removeCallbacks(updateTimer);
			}
			else{
				
			handler.postDelayed(updateTimer, 6*1000);
			SubmitGetChat("",89);
			if (Config.PUSH){
				Config.PUSH=false;
				handler.removeCallbacks(updateTimer);
			}
			
			}
	}};
	

	private Runnable ftpcompTimer = new Runnable() {
		// Re-checks every second while Config.FTP is set and dismisses any progress dialog on each
		// pass.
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
	private Runnable VTimer = new Runnable() {
		public void run() {
			handler.removeCallbacks(VTimer);
			IOUtils.log(getApplicationContext()," VTimer 11");
			// Shares only when the recorded file exists. sharefile must be assigned before this is
			// posted.
			if (sharefile.exists()){
				shareaudio(sharefile,11);
			}
			}
		};
		
		
	String APLIST="";
	ArrayList<Integer> amrplaylist=null;
	public static int pos;
	private Runnable playTimer = new Runnable() {
		// One-shot status toast. An active FTP transfer or no download shows "downloading". A
		// finished download shows "playing" or "finish" depending on play.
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
		private Runnable fileTimer = new Runnable() {
			// One-shot error toast that clears ftperr so a later download can retry.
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

		private Runnable netTimer = new Runnable() {
			public void run() {
				handler.removeCallbacks(netTimer);
				ftperr=false;
			}
		};

	private SQLiteHandler sqLiteHandler;
	private TextView tvvTitle;
	private LinearLayout layoutContent;
	private ImageView ivCal;
	private ImageView ivDel;
	private TextView tvrec;
	private String recpg="";
    long waittime=0;
    int sec=0;
    int req=0;
	int rec_alert=0;

	private boolean chating = false;
	private String chat = "1";

	private int scrolledX=0;
	private int scrolledY=0;
	private int nscrolledX=0;
	private int nscrolledY=0;
	private int orectime=0;
	private int rectime=0;

	int ferr=0;
	int ftpsec=0;
	private Runnable ftpupdateTimer = new Runnable() {
		public void run() {
			ftpsec++;
			// Keeps polling once a second while fewer than 10 ticks have passed, no FTP error is
			// flagged and diffTimeInMillis stays within Config.amrdate. Any of these ending stops
			// the loop and clears the play and download flags.
			if (ftpsec < 10 && !ftperr && diffTimeInMillis <= Config.amrdate) {
				handler.postDelayed(ftpupdateTimer, 1000);
			} else {
				boolean timedOut = ftpsec >= 10;
				ftpsec=0;
				ftperr=false;
				play=false;
				dl=false;
				handler.removeCallbacks(ftpupdateTimer);
				// reset the app after repeated download timeouts
				if (timedOut) {
					// Only the 10-tick timeout counts here, not an error or the date limit. ferr
					// is not cleared in this runnable, so the second timed-out download (ferr
					// reaches 2) calls resetapp().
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

}
