package com.melvidor.gps365.menuact;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.baidu.push.example.BDPushReceiver;
import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.adapter.ItemChatAdapter;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.bean.ItemChatInfo;
import com.melvidor.gps365.listener.OnFtpAudioActivitiyListener;
import com.melvidor.gps365.sql.SQLiteHandler;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.BadgeUtil;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.RegisterReceiverHelper;
import com.melvidor.gps365.util.UIUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class ChatActivity extends BaseActivity implements View.OnClickListener, OnFtpAudioActivitiyListener, Serializable {

    private SQLiteHandler sqLiteHandler;
    public static String plist;
    public static String PLAYING = "";
    private ItemChatAdapter itemChatAdapter;
    public static String unread = "";
    private EditText eTextInput;
    private Button btnMsg;
    public static boolean dl_fin;
    public static boolean ftperr;

    private MediaPlayer mediaPlayer;
    private Button chat_audio;
    private TextView tvrec;

    private IntentFilter intentFilter;
    private String recpg, sm;
    private String today;
    private String chat;
    private BroadcastReceiver mReceiver;

    private NotificationManager notificationManager;

    Boolean AUTOPLAY;
    private boolean chating;
    boolean getupdate;

    Timer timer;
    private Timer timer1, timer2;
    private DeviceInfo device;
    private SwipeRefreshLayout mRefreshLayout;
    private int scrolledX, scrolledY;
    private int refreshTime;

    //audio handler
    private Handler handler;
    private Handler rechandler;

    private Runnable playTimer;
    private Runnable recTimer;
    private Runnable ftpcompTimer;
    private Runnable amrTimer;
    private Runnable updateTimer;
    private Runnable ftpupdateTimer;

    //play seek
    static int currentPosition;


    String APLIST;
    private ListView listView;
    private Button chat_voice;
    private TextView tvvTitle;
    private Boolean play, dl;
    int sec;
    LinearLayout tvkey;


    @Override
    public void startFtpAudioActivity(ItemChatInfo itemChatInfo, final Button button, ImageView imdl, SeekBar seek) {        //ftp audio
        if (Config.FTP) {
            handler.postDelayed(playTimer, 1);
        } else {
            // Taps within 2 seconds of the last accepted one are ignored. Stopping sets waittime
            // one second in the past, so the next tap after a stop is accepted after only 1
            // second.
            if ((System.currentTimeMillis() - waittime) / 1000L >= 2) {
                dl_fin = false;
                saveXY();
                final File mp3File = new File(IOUtils.DataLoc(this, "chat") + "/" + itemChatInfo.content);
                if (!play) {
                    button.setBackgroundResource(R.drawable.msg_play);
                    waittime = System.currentTimeMillis();
                    plist = itemChatInfo.content;
                    // The file name is split on "#" and the third field must begin with yyyyMMdd.
                    // With fewer than three fields the index throws, is caught as e101, and
                    // diffTimeInMillis keeps its previous value.
                    final String s2[] = itemChatInfo.content.split("#");
                    try {
                        if (s2.length > 0) {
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
                                    // Despite its name, diffTimeInMillis holds whole days. Both
                                    // calendars keep the current time of day, so only the date
                                    // fields differ and the division truncates. A stamp dated
                                    // three days ago gives 3.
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
                                // Clips older than Config.amrdate days are not downloaded. The
                                // button shows the error icon and play stays false.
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
                                new FtpDownloadAudioTask(itemChatInfo, button, seek).execute();
                            } else {
                                Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // The file is already cached, so dl is true and the button shows play
                            // rather than the download icon.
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
                    // While playing, a tap stops playback if the file is present. Otherwise it
                    // reports that the download is still running.
                    waittime = System.currentTimeMillis() - 1000L;
                    if (dl || mp3File.exists()) {
                        try {
                            amr_stop(22);
                        } catch (Exception e104) {
                            IOUtils.log(getApplicationContext(), "Chat Exception e104");
                        }
                        try {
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
                                // The pending callback is removed before reposting, so only one
                                // ftpupdateTimer copy is ever queued.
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

    long waittime;

    @Override
    public void startAudioActivity(ItemChatInfo itemChatInfo, final Button playbutton, ImageView imdl, final SeekBar seekBar) {        //audio
        playbutton.setBackgroundResource(R.drawable.msg_sp3);
        imdl.setVisibility(View.GONE);
        dl = play = true;
        // Duration and progress are whole seconds, so the seek bar's maximum is in seconds.
        final int duration = mediaPlayer.getDuration() / 1000;
        seekBar.setMax(duration);
        // A one-element array lets the TimerTask write the position. It shadows the static
        // currentPosition, which this method never touches.
        final int currentPosition[] = {0};
        try {
            final Timer timer = new Timer();
            // The task first runs after 1 second and then every second, on the Timer's own thread
            // rather than the UI thread. The icon cycles by elapsed seconds mod 3, so second 4
            // shows msg_sp1 and second 6 shows msg_sp3.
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
                    // Within a second of the end the timer stops and the bar is pinned to its
                    // maximum. With duration 10, this happens at position 9.
                    if (duration - currentPosition[0] <= 1) {
                        timer.cancel();
                        try {
                            currentPosition[0] = duration;
                            seekBar.setProgress(currentPosition[0]);
                        } catch (Exception e111) {
                            IOUtils.log(getApplicationContext(), "Chat Exception e111");
                        }
                    }
                   // Once play is cleared, for example by close(), the timer stops. The icon then
                   // shows play if the clip reached its end and pause otherwise.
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

        // On completion, the player moves to the next queued clip when AUTOPLAY is set, and stops
        // otherwise.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                seekBar.setProgress(seekBar.getMax());
                playbutton.setBackgroundResource(R.drawable.msg_play);
                if (AUTOPLAY) playNext();
                else amr_stop(71);
            }
        });
    }

    int ftpsec;

    File pfile;

    public void playNext() {

        try {
            amr_stop(91);
            try {
                Thread.sleep(200);
            } catch (InterruptedException e128) {
                IOUtils.log(getApplicationContext(), "Chat Exception e128");
            }
            // APLIST is a queue of file names joined by "@#@", and only its first entry is played.
            // A length of 10 or less counts as empty. If that file is missing, the whole queue is
            // dropped.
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
                        // This runs only after the stamp check has passed. A malformed name
                        // therefore throws to e132 before it is marked read, and that handler
                        // clears the queue.
                        unread = unread.replace(as[0] + "@#@", "");
                        saveflag(device.imei, unread);
                        try {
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

    long diffTimeInMillis;

    /**
     * This estimate assumes every row is as tall as the first visible one. At position 5 with
     * 100-pixel rows and a top of -30, it returns 530.
     */
    public int getScrollY() {
        View c = listView.getChildAt(0); //this is the first visible row
        if (c == null)
            return 0;
        int scrollY = -c.getTop();
        return listView.getFirstVisiblePosition() * c.getHeight() + scrollY;
    }


    private void sendMessage() {
        if (!eTextInput.getText().toString().equals("") && !eTextInput.getText().toString().equals(null)) {
            if (isNetworkConnected(this)) {
                sm = eTextInput.getText().toString();
                // Input is cleared and the button disabled before sending, so a repeat tap cannot
                // queue the same text again.
                eTextInput.setText("");
                btnMsg.setEnabled(false);
                sendmsg();
            }
        }
    }

    /**
     * Returns the contents of msg + ".dat" from the chat folder and deletes the file afterwards.
     * Returns "" if the file cannot be read or reading fails. The buffer is sized by available()
     * and filled in one read, then decoded with the platform default charset.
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

    @Override
    protected void onResume() {
        MelviDorApplication.mInstance.actionId = 0;
        getupdate = false;
        intentFilter = new IntentFilter("INTENT_PN_REFRESH");
        // The push counter is decremented but never goes below 0.
        BDPushReceiver.count--;
        if (BDPushReceiver.count < 0) BDPushReceiver.count = 0;
        BadgeUtil.resetBadgeCount(this, R.drawable.logo);
        tvvTitle.setText(device.name);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(1);
        notificationManager.cancelAll();
        try {
            IntentFilter filter = new IntentFilter();
            filter.setPriority(1000);
            filter.addAction("REFRESH");
            RegisterReceiverHelper.registerReceiver(mContext, mReceiver, filter);
        } catch (Exception e139) {
            IOUtils.log(getApplicationContext(), "Chat Exception e139");
        }
        sqLiteHandler.setSqLite(tag, this);
        // Config.VOICE lists device models, each followed by ";". Unlisted models lose every voice
        // control and get chat preference "2". Models containing "V" hide only the two audio
        // buttons.
        if (Config.VOICE.indexOf(device.device + ";") <= -1) {
            chat_audio.setVisibility(View.GONE);
            chat_voice.setVisibility(View.GONE);
            tvkey.setVisibility(View.GONE);
            preferenceUtil.putString("chat", "2");
        }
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
            // A 10-character ROUTERDATE such as yyyy/MM/dd becomes the selected date as
            // yyyy-MM-dd. It is then cleared, so it is used only once.
            if (Config.ROUTERDATE.length() == 10) {
                Config.ROUTERDATE = Config.ROUTERDATE.replace("/", "-");
                Config.SELDATE = Config.ROUTERDATE;
                Config.ROUTERDATE = "";
                RefreshChatView();
            }
        } catch (Exception e141) {
            IOUtils.log(getApplicationContext(), "Chat Exception e141");
        }
        // Only today's view polls. The first run is immediate, then one every refreshTime seconds,
        // so refreshTime must be positive or Timer.schedule throws.
        if (Config.SELDATE.equals(today)) {
            updateData(1);
            timer1 = new Timer();
            timer1.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs off the UI thread, so updateData is posted back to it.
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
     * When chat is "1" this restores the saved scroll position and fetches chat. Otherwise it
     * fetches alerts. Demo mode and offline mode only stop the refresh spinner.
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


    @Override
    protected void onPause() {
        try {
            if (null != mediaPlayer) {
                mediaPlayer.setLooping(false);
                mediaPlayer.stop();
                mediaPlayer = null;
            }
        } catch (Exception e1) {
            IOUtils.log(getApplicationContext(), "chat onPause Exception e1");
        }


        try {
            amr_stop(36);
        } catch (Exception e2) {
            IOUtils.log(getApplicationContext(), "chat onPause Exception e2");
        }
        MelviDorApplication.mInstance.autoLogon = true;
        MelviDorApplication.mInstance.isLogon = true;
        try {
            // onResume creates a new timer1 each time, so it must be cancelled here or polling
            // timers would pile up.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Releases what onResume and recording set up. unregisterReceiver throws if the receiver is
     * not registered, and that is caught here.
     */
    private void close() {
        try {
            rechandler.removeCallbacks(recTimer);
        } catch (Exception e1) {
            IOUtils.log(getApplicationContext(), "Chat close() Exception e1");
        }
        try {
            // The voice button stays visible only while chating is set.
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
}
