package com.melvidor.gps365.menuact;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import com.melvidor.gps365.R;
import com.melvidor.gps365.adapter.ItemChatAdapter;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.bean.ItemChatInfo;
import com.melvidor.gps365.listener.OnFtpAudioActivitiyListener;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.FileUtils;
import com.melvidor.gps365.util.FtpUtil;
import com.melvidor.gps365.util.IOUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class ChatActivity extends BaseActivity implements View.OnClickListener, OnFtpAudioActivitiyListener, Serializable {


    private DeviceInfo device;

    private File audiofile;


    boolean getupdate;//Whether to refresh the list
    /**
     * This holds whole days between the message date and now, not milliseconds.
     */
    long diffTimeInMillis;
    public static boolean ftperr;
    int ferr;
    /**
     * Content of the message that most recently started playing.
     */
    public static String PLAYING = "";
    static int currentPosition, duration;
    Boolean AUTOPLAY;
    Boolean AUTODL;
    String APLIST;
    public static boolean dl_fin;
    /**
     * Contents of unheard messages, joined by "@#@". The field is static, so it is shared by every
     * instance.
     */
    public static String unread = "";
    public static String plist;
    int ftpsec;
    File pfile;


    private Boolean play, dl;
    Timer timer;
    private Timer timer1, timer2;
    /**
     * 音频播放
     */
    private MediaPlayer mediaPlayer;

    /**
     * 消息列表
     */
    private ArrayList<ItemChatInfo> itemChatInfoList;
    /**
     * 数据适配器
     */
    private ItemChatAdapter itemChatAdapter;


    /**
     * 我的设备信息
     */
    private String myIMEI;
    private String myName;


    /**
     * 操作处理
     */
    private Handler handler;

    private Runnable playTimer;
    private Runnable fileTimer;
    private Runnable ftpupdateTimer;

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

            // The content is the file name built in SubmitChatItemTask:
            // name#IMEI#date#byteLength.amr. So content[1] is the IMEI, content[2] starts with
            // yyyyMMdd, and content[3] is the length with ".amr", e.g. "1234.amr" gives sl = 1234.
            String content[] = itemChatInfo.content.split("#");

            // The file name comes from the message text, so the resolved path must stay inside the
            // chat folder; otherwise the task does nothing and returns null.
            File file = new File(IOUtils.DataLoc(ChatActivity.this, "chat") + "/" + itemChatInfo.content);
            if (!isInChatFolder(file)) {
                return null;
            }

            String aDate[] = itemChatInfo.content.split("#");

            String SName = itemChatInfo.senderName;
            // The sender name is cut after the first '@' and then after the first '_' that follows
            // it, and the rest must parse as an integer, e.g. "x@y_12" gives "y_12" and then "12".
            // If a separator is missing, indexOf gives -1 and nothing is cut.
            SName = SName.substring(SName.indexOf("@") + 1);
            SName = SName.substring(SName.indexOf("_") + 1);
            int SNAME = Integer.valueOf(SName);
            if (content.length > 0) try {
                pfile = file;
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
                                // Only year, month and day of msgDate are set, so both calendars
                                // keep the same time of day and the result is whole days, not
                                // milliseconds. A message three days old gives 3; if parsing fails
                                // the value stays 0.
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

                // Before a download, dl is cleared, the FTP counters and error flag are reset, and
                // the play and progress pollers are started.
                if (!file.exists()) {
                    dl = false;
                    handler.postDelayed(playTimer, 100);
                    ftpsec = 0;
                    ftperr = false;
                    handler.postDelayed(ftpupdateTimer, 1000);
                    dl_fin = false;

                    String as1 = content[3].replace(".amr", "");
                    int sl = Integer.valueOf(as1);

                    // On HUAWEI devices the download mode depends on the sender number and the file size
                    if (Build.MANUFACTURER.equals("HUAWEI")) {
                        // Every branch fetches the same remote file with the same arguments; only
                        // the last argument, 1 or 2, changes with the sender number, the file
                        // length and the SDK level.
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

                // This runs at most once. It clears a completion flag left set by the download and
                // resets ferr.
                while (dl_fin) {
                    dl_fin = false;
                    ferr = 0;
                }
                APLIST = "";

                // This is checked again because the download above may have created the file. If
                // it is still missing, the else branch shows the download icon.
                if (file.exists()) {

                    // unread is a list of message contents joined by "@#@". Strings of 10
                    // characters or fewer are treated as holding no entry.
                    if (unread.length() > 10) {
                        String uList[] = unread.split("@#@");

                        if (uList.length >= 2) {
                            // 88888888 marks that this message has not been found yet, so only
                            // entries after its first match are queued.
                            int ui = 88888888;
                            int SADD = 0;
                            for (int i = 0; i < uList.length; i++) {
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
                                                // The date parts are compared as numbers after their
                                                // first four characters. A part too long for an int
                                                // throws and that entry is skipped.
                                                at = Integer.valueOf(lastfile.substring(4));
                                                bt = Integer.valueOf(content[2].substring(4));
                                                // SADD is checked before it is incremented, so at
                                                // most four later unread messages are queued, each
                                                // only once.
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


                        // The played message is removed from unread and the list is saved at once,
                        // so the flag survives a restart.
                        unread = unread.replace(itemChatInfo.content + "@#@", "");
                        saveflag(device.imei, unread);
                    }

                    PLAYING = itemChatInfo.content;
                    dl = true;
                    play = true;
                    mediaPlayer = new MediaPlayer();

                    mediaPlayer.setDataSource(file.getAbsolutePath());

                    // When playback ends, the bar is filled, then the next queued message plays if
                    // AUTOPLAY is set, or playback stops otherwise.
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
                        // The duration is in whole seconds, which matches the seek bar units.
                        final int duration = mediaPlayer.getDuration() / 1000;

                        sb.setMax(duration);
                        try {
                            // Playback resumes from the seek bar position unless it is within 2 s
                            // of the end, which restarts at 0. For example, a max of 20 and a
                            // progress of 5 seeks to 5000 ms. setMax runs first so the progress is
                            // read against the new length.
                            if (Math.abs(sb.getMax() - sb.getProgress()) > 2) {
                                mediaPlayer.seekTo(sb.getProgress() * 1000);
                            } else {
                                mediaPlayer.seekTo(0);
                            }
                        } catch (Exception e) {
                            IOUtils.log(getApplicationContext(), "Chat Exception e118");
                        }

                        final int[] currentPosition = {0};
                        try {
                            final Timer timer = new Timer();
                            // The first tick is after 1 s, then every second. The button cycles
                            // through three frames by second mod 3. The timer stops itself within
                            // 1 s of the end or once play is false.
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

                                        // On stop, the play icon means it reached the end and the
                                        // pause icon means it was interrupted.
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

                    // Download progress polling stops once the file exists, whether or not
                    // playback started.
                    handler.removeCallbacks(ftpupdateTimer);

                    // Queued unread messages are fetched ahead only when they sit in the chat
                    // folder and are not already on disk. The remote folder argument is taken from
                    // the current message.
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
                                            // After a match past the eleventh list entry, the scan
                                            // for this name stops.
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
                    amr_stop(55);
                    handler.postDelayed(fileTimer, 100);
                    btn.setBackgroundResource(R.drawable.msg_dl);
                }
            } catch (Exception e) {
                // On any failure, playback and download state are cleared, ftperr ends up true,
                // and the message is put back into unread if it is absent, so it still shows as
                // unheard.
                IOUtils.log(getApplicationContext(), "Chat Exception e126");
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

        @Override
        public String doInBackground(String... params) {


            // The name is myName#myIMEI#ftpDate#byteLength.amr, the same format the download task
            // splits on "#". It is stored in the item before the upload, so the item keeps it even
            // if the upload fails.
            String AudioName = myName + "#" + myIMEI + "#" + itemChatInfo.getFtpDateFormat() + "#" + audiofile.length() + ".amr";
            itemChatInfo.content = AudioName;
            try {

                FtpUtil.upload(myIMEI, AudioName, audiofile);

                // The copy goes beside the recording under the new name: the path is cut just
                // after "/chat/", whose 6 characters give the +6. For example, "/x/chat/rec.amr"
                // becomes "/x/chat/" plus the name. The recording must lie under a /chat/ folder.
                String newpath = audiofile.getAbsolutePath().toString().substring(0, audiofile.getAbsolutePath().toString().indexOf("/chat/") + 6) + AudioName;
                File newfile = new File(newpath);
                FileUtils.copyfile(audiofile, newfile);
            } catch (Exception e) {
                e.printStackTrace();
                // Every path returns the same result, so onPostExecute refreshes whether the
                // upload worked or not.
                return "{\"result\":\"Y\"}";
            }

            try {
                if (audiofile.exists())
                    return "{\"result\":\"Y\"}";
            } catch (Exception e) {
                return "{\"result\":\"Y\"}";
            }
            return "{\"result\":\"Y\"}";
        }

        @Override
        public void onPostExecute(String result) {
            try {
                timer2 = new Timer();
                // This fires at once and then every second, on the UI thread, until timer2 is
                // cancelled, for example when the screen turns off.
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


    public class ScreenStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Screen on does nothing. Screen off cancels the timers and nulls them, so a later
            // check for null sees them as stopped.
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                if (timer1 != null) {
                    timer1.cancel();
                    timer1 = null;
                }
                if (timer2 != null) {
                    timer2.cancel();
                    timer2 = null;
                }
            }


        }


    }

    private boolean isInChatFolder(File file) {
        try {
            String base = new File(IOUtils.DataLoc(ChatActivity.this, "chat")).getCanonicalPath();
            // Canonical paths resolve ".." and links before comparing. The added separator keeps a
            // sibling folder such as "chat2" from matching, and also rejects the chat folder
            // itself. Any I/O error counts as outside.
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Subclasses supply doInBackground. The constructor already acts on the item.
     */
    private abstract class Submitdel extends AsyncTask<String, Integer, String> {
        ItemChatInfo ninfo;


        Submitdel(ItemChatInfo nninfo) {
            this.ninfo = nninfo;


            // share_voice runs as soon as the object is constructed, before any execute call.
            share_voice(ninfo, 13);
        }
    }

}
