package com.melvidor.gps365.menuact;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import butterknife.OnClick;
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
import com.melvidor.gps365.util.DeviceHelper;
import com.melvidor.gps365.util.DeviceStatusStringUtils;
import com.melvidor.gps365.util.FileUtils;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import org.json.JSONObject;

public class ChatActivity extends BaseActivity implements View.OnClickListener,OnFtpAudioActivitiyListener,
        Serializable {

    private Button btnMsg;
    private Button btnaudio;
    private Button chat_audio;
    private Button chat_voice;
    private DeviceInfo device;
    private RelativeLayout functionkey;
    private MsgAdapter itemAlertAdapter;
    private ItemChatAdapter itemChatAdapter;
    private ImageView ivCal;
    private ImageView ivDel;
    private ListView listView;
    private MediaPlayer mediaPlayer;
    //audio
    private ImageView micImage;
    private Drawable[] micImages;
    private NotificationManager notificationManager;
    private LinearLayout recordingContainer;
    private TextView recordingHint;
    private SQLiteHandler sqLiteHandler;
    private Timer timer1;
    private Timer timer2;
    private Button tvAlert;
    private Button tvTalk;
    private TextView tvrec;
    private TextView tvvTitle;
    private int refreshTime;
    private String recpg;
    int sec;
    int req;
    private ArrayList<ItemChatInfo> itemChatInfoList;
    private List<ItemAlertInfo> itemAlertInfoList;
    private String myIMEI;
    private File audiofile;
    boolean getupdate;
    private MediaRecorder recorder;
    private int BASE;
    private int SPACE;
    private boolean chating;
    private String chat;
    private String today;
    private final Handler mHandler;
    private Handler rechandler;
    String md5;
    private Handler handler;
    private Runnable mUpdateMicStatusTimer;
    private Runnable recTimer;
    private Runnable amrTimer;
    private Runnable updateTimer;

    /**
     * Sends the current req code to the server for myIMEI, with the phone's zone. Callers must set
     * req first. Without a network it only shows a toast.
     */
    private void AppReq() {
        if (isNetworkConnected(this)) {
            // The progress dialog is closed on every exit: onError, the early return and the end
            // of onResponse.
            mProgressDilog.showProgressDilog(null);
            saveXY();
            String route = "api_req.php?imei=" + myIMEI
                    + "&req=" + req + "&tm=" + MapUtil.getzone(this);
            String url = Config.SERVER_URL + route;
            IOUtils.log(getApplicationContext(), "appreq " + url);
            // Stamped just before sending, so onResponse measures this request's round trip. The
            // value is static and shared with clearAllMsg.
            Config.logTime = System.currentTimeMillis();
            if (!url.equals("")) {
                IOUtils.log(getApplicationContext(), url);
                OkHttpUtils
                        .get()
                        .url(url)
                        .addHeader("User-Agent", Config.AGENT)
                        .build()
                        .connTimeOut(8000L)
                        .readTimeOut(8000L)
                        .writeTimeOut(8000L)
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
                                // This local sec hides the field of the same name, which is why
                                // the field is written as ChatActivity.this.sec below. It is the
                                // whole seconds since Config.logTime was stamped, and a reply
                                // slower than 3 s triggers ChangeIP(14).
                                long sec = (System.currentTimeMillis() - Config.logTime) / 1000;
                                if (sec > 3) {
                                    IOUtils.ChangeIP(14);
                                }
                                // An 18-character body, or one containing "Err", counts as a
                                // rejection. Only the progress dialog is closed: no toast, and the
                                // voice state is not reset.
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
                                    // Pending updateTimer runs are dropped once a reply parses,
                                    // whether the result is Y or not.
                                    handler.removeCallbacks(updateTimer);
                                    if (jsonObject.getString("result").equals("Y")) {
                                        // Codes 3, 31, 32 and 33 are the voice requests set from
                                        // the chat_audio click. For these, success restarts the
                                        // session counter and keeps both audio buttons hidden
                                        // instead of showing a toast.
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
                                        // A refusal for a voice request stops the recTimer tick
                                        // and clears the progress text, so the UI does not keep
                                        // counting a session that never started.
                                        if (req == 3 || req == 31 || req == 32 || req == 33) {
                                            rechandler.removeCallbacks(recTimer);
                                            recpg = "";
                                            tvrec.setText("");
                                            ChatActivity.this.sec = 0;
                                        }

                                        Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    // Unparseable replies get the same voice reset, and chat_voice
                                    // is also restored to match chating, which the plain refusal
                                    // path leaves unchanged.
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


    private void initCal() {
        CheckDat();
        Intent it = new Intent(this, CalActivity.class);
        startActivityWithAnim(it);
    }

    @OnClick({R.id.ivDel, R.id.ivCal, R.id.tvTalk, R.id.tvAlert,
              R.id.chat_audio, R.id.btnMsg})
    @Override
    public void onClick(View view) {
        // An empty value passed to SubmitGetChat and SubmitGetAlert.
        String safe = "";
        switch (view.getId()) {
            case R.id.ivCal:
                initCal();
                break;
            case R.id.btnMsg:
                if (!MelviDorApplication.demo) {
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
                // The calendar opens after the send attempt whatever its outcome, including in
                // demo mode or when the device is offline.
                initCal();
                break;
            case R.id.ivDel:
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
                        // Keeps the screen on for the voice session. A failure here is only logged
                        // and does not block the request.
                        getWindow().addFlags(
                                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    } catch (Exception e) {
                        IOUtils.log(getApplicationContext(), "Chat Exception e22");

                    }
                    // Devices whose code starts with "8" are asked for a listening length, and the
                    // three choices map to requests 31, 32 and 33. All other devices send request
                    // 3 at once.
                    if (!device.device.startsWith("8")) {
                        req = 3;
                        AppReq();
                        sec = 0;
                        recpg = UIUtils.getString(R.string.voice_connect);

                        chat_audio.setVisibility(View.GONE);
                        chat_voice.setVisibility(View.GONE);
                        // The first progress tick comes after one second, and AppReq's failure
                        // paths remove it again.
                        rechandler.postDelayed(recTimer, 1000);
                    } else {
                        // Preset in case the dialog is used without a choice. Closing the dialog
                        // without tapping an item sends nothing.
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
                Config.SELDATE = today;
                ivCal.setVisibility(View.VISIBLE);
                // Drops the first five characters of SELDATE for the title. SELDATE must be at
                // least five characters long, or substring throws.
                tvvTitle.setText(device.name + " " + Config.SELDATE.substring(5).trim());
                tvAlert.setText(UIUtils.getString(R.string.alert_msg));
                try {
                    amr_stop(7);
                } catch (Exception e) {
                    IOUtils.log(getApplicationContext(), "tvTalk Exception e1");
                }

                recpg = "";
                functionkey.setVisibility(View.VISIBLE);
                // A positive sec means a voice session is still counting, so the audio buttons
                // stay hidden across the tab switch.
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


                // Changes the application-wide demo flag. This handler and the others read it to
                // skip network calls and hide the audio button.
                if(device.imei == "200000000000001" || device.imei.equals("200000000000001")) {
                    MelviDorApplication.demo = true;
                    btnaudio.setVisibility(View.INVISIBLE);
                } else {
                    MelviDorApplication.demo = false;
                }

                // The second timer is stopped on every tab switch, and an exception here is only
                // logged so the switch still completes.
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
                // setBackground exists only from API 16, so older releases use
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT < 16) {
                    tvAlert.setBackgroundDrawable(null);
                } else {
                    tvAlert.setBackground(null);
                }
                chat = "1";
                // The tab choice is persisted ("1" chat, "2" alerts). clearAllMsg reads chat to
                // decide which list to wipe.
                preferenceUtil.putString("chat", "1");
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
                    // Starts amrTimer 10 ms later, after the new adapter is attached.
                    handler.postDelayed(amrTimer, 10);
                }
                // Any earlier refresh timer is cancelled first, so repeated tab taps never leave
                // two periodic refreshes running.
                if (timer1 != null) {
                    timer1.cancel();
                    timer1 = null;
                }
                // Periodic refresh runs only when today is selected. The Timer thread hands each
                // updateData(2) to the UI thread. The period is refreshTime seconds (30 gives
                // 30000 ms) and must be positive, or schedule throws. The first run fires
                // immediately, right after updateData(1).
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
                    // Set before SubmitGetAlert so the fetch is treated as an update.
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
                    // Offline, the alert list is rebuilt from local data only, with a fresh
                    // adapter.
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
     * Deletes files in the chat data folder whose name contains the IMEI or starts with its
     * encoded form. Nothing is deleted unless dfil is empty or "null". A missing folder makes
     * listFiles return null, and the resulting exception is only logged.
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
     * Wipes the list of the current tab. Chat ("" or "1") clears chat items, cached audio files
     * and chat rows. Anything else clears alerts. Local data goes first whatever the server later
     * answers, and offline only the server side is skipped.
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
            // Tells the server which kind was cleared: 1 for chat, 2 for alerts.
            partram = "2";
        }

        // Removes every notification this app has posted, not only those for this device.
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
                        .connTimeOut(8000L)
                        .readTimeOut(8000L)
                        .writeTimeOut(8000L)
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
                                    // "Y".equals avoids an exception when the result string is
                                    // null. A missing key still throws and is logged below.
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

    private void init() {
        micImage = (ImageView) findViewById(R.id.ivRecordPic);
        recordingHint = (TextView) findViewById(R.id.tvTime);
        recordingContainer = (LinearLayout) findViewById(R.id.recordContainer);
        // Fourteen level frames, indexes 0 to 13, for the recording animation.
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
     * Stops and releases only when an audio file exists. A stop that fails is logged rather than
     * thrown. Setting recorder to null also ends the updateMicStatus loop.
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

    private void updateMicStatus() {
        if (recorder != null) {
            // The ratio is integer division, so BASE must be nonzero. Decibels are computed only
            // when the ratio exceeds 1, and quieter input reports 0. Example: a peak amplitude of
            // 6000 with BASE 60 gives ratio 100, so db = 20 * log10(100) = 40.
            int ratio = recorder.getMaxAmplitude() / BASE;
            int db = 0;
            if (ratio > 1)
                db = (int) (20 * Math.log10(ratio));
            // Reposts itself every SPACE ms for as long as recorder is non-null. stopRecoder
            // setting recorder to null is what ends this loop.
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
            // Sends half the decibel value as the message code, so the 40 dB example posts 20.
            mHandler.sendEmptyMessage(db / 2);
        }
    }

}
