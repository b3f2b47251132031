package com.melvidor.gps365.menuact;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.adapter.ItemChatAdapter;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.bean.ItemChatInfo;
import com.melvidor.gps365.listener.OnFtpAudioActivitiyListener;
import com.melvidor.gps365.sql.SQLiteHandler;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.FileUtils;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.RegisterReceiverHelper;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.widget.MProgressDilog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import org.json.JSONObject;

/**
 * Chat screen for the current device. It runs in one of two modes kept in the "chat" preference:
 * "1" is talk, which shows the message list and function keys, and "2" is alert.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener,
        OnFtpAudioActivitiyListener, Serializable {

    /**
     * Static playback and download state shared across instances. amr_stop clears ftperr and
     * plist.
     */
    public static boolean ftperr;
    public static String plist;

    private TextView tvvTitle;
    private ImageView ivDel;
    private ImageView ivCal;

    private RelativeLayout functionkey;
    private SwipeRefreshLayout mRefreshLayout;
    private ListView listView;
    private EditText eTextInput;
    private LinearLayout layoutContent;
    LinearLayout tvkey;

    private Button btnMsg;
    private Button btnaudio;
    private Button chat_audio;
    private Button chat_voice;
    private Button tvAlert;
    private Button tvTalk;

    private ArrayList<ItemChatInfo> itemChatInfoList;
    private ItemChatAdapter itemChatAdapter;

    private MediaPlayer mediaPlayer;
    private SQLiteHandler sqLiteHandler;

    private int myType;
    private String myName;
    private String myIMEI;
    private String lastchat;
    private String chat;
    boolean getupdate;
    private String today;
    private boolean chating;//是否需要持续喊话
    private DeviceInfo device;
    private TextView tvrec;
    private TextWatcher textWatcher;
    private ScreenStatusReceiver receiver;

    String nshare;
    private int refreshTime;
    private Boolean play;
    private Boolean dl;
    int sec;
    String md5;
    int ftpsec;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.chat);
        ButterKnife.bind(this);

        tvvTitle = (TextView) this.findViewById(R.id.tvvTitle);
        ivDel = (ImageView) this.findViewById(R.id.ivDel);
        ivCal = (ImageView) this.findViewById(R.id.ivCal);
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.mRefreshLayout);

        Config.ROUTERDATE = "";
        Config.ALLROUTER = "";
        tvkey = (LinearLayout) findViewById(R.id.tvkey);
        // With no current device, data is reloaded for the IMEI saved under "notimei". Later lines
        // read device outside this try, so it must be non-null after this block.
        try {
            device = MelviDorApplication.currentDevice;
            if (device == null) {
                String imei = preferenceUtil.getString("notimei");
                MelviDorApplication.initData(imei);
                device = MelviDorApplication.currentDevice;
            }
            try{
                // If encoding fails, md5 stays null and only a log line is written.
                md5 = IOUtils.getmd5(getApplicationContext(), FileUtils.encodeWord(device.imei));
            } catch (UnsupportedEncodingException e) {
                IOUtils.log(getApplicationContext(), "onCreate UnsupportedEncodingException e " + md5);
            }
        } catch (Exception e) {
        }
        Config.NAME = device.name;
        try {
            long sec = device.stop;
            // A negative stop value means the device has expired. onCreate then returns before any
            // other view is bound and moves to the base content screen. Values from 0 to 14 only
            // show a warning.
            if (sec < 0) {
                Toast.makeText(getApplicationContext(),
                        device.name + " " +UIUtils.getString(R.string.expire_time ) + ":" + device.exp + "\n"+UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT)
                        .show();
                startBaseContentActivity();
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

        mProgressDilog = new MProgressDilog(ChatActivity.this);
        if (mProgressDilog != null) {
            mProgressDilog.dissmissProgressDilog();
        }

        tvrec = (TextView) findViewById(R.id.tvrec);
        tvrec.setText("");

        Date date = new Date();
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale, e.g. "2024-03-05". The
        // same string goes into Config.SELDATE and today.
        Config.SELDATE = today = new SimpleDateFormat (
                "yyyy-MM-dd", Locale.ENGLISH).format(date);

        try {
            lastchat = preferenceUtil.getString("lastchat");
        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), "Chat Exception e47");
        }

        chat_audio = (Button) findViewById(R.id.chat_audio);
        chat_audio.setOnClickListener(this);
        sqLiteHandler = new SQLiteHandler();
        sqLiteHandler.setSqLite(tag, this);

        try {
            init();
        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), "Chat Exception e48");
        }
        layoutContent = (LinearLayout) this.findViewById(R.id.layoutContent);
        functionkey = (RelativeLayout) this.findViewById(R.id.functionkey);
        listView = (ListView) this.findViewById(R.id.listView);

        eTextInput = (EditText) this.findViewById(R.id.eTextInput);
        eTextInput.addTextChangedListener(textWatcher);

        eTextInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // While device.sec is over 7200 and the device type contains "H", sending is
                    // blocked and a hint is shown. The voice button and the startup voice setup
                    // use the same check.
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

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The work is posted to run after the gesture callback. The spinner is hidden at
                // once, and getupdate is cleared before updateData(3) asks for new data.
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
        // The type is uppercased and given a trailing ";", then searched as a substring of
        // Config.VOICE. Each entry there must therefore end with ";".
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
        chat_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(device.sec>7200&&device.device.contains("H")) {
                    Toast.makeText(ChatActivity.this, UIUtils.getString(R.string.hmode_hint), Toast.LENGTH_SHORT).show();
                } else {
                if (isRecordAudioPermissionGranted(1)) {
                    // The touch listener is attached only once record permission is granted. Until
                    // then, touches on the voice button do nothing.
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

        chat = preferenceUtil.getString("chat");
        // An empty value or "1" selects talk mode, and anything else is stored back as "2". The
        // list adapter is only created in talk mode.
        if (chat.equals("") || chat.equals(null) || chat.equals("1")) {
            chat = "1";
            preferenceUtil.putString("chat", chat);
            tvTalk.setTextColor(Color.WHITE);
            tvAlert.setTextColor(Color.BLUE);
            ivCal.setVisibility(View.VISIBLE);
            tvTalk.setBackgroundResource(R.drawable.btn_pressed);
            // setBackground exists only from API 16, so older versions use the deprecated
            // setBackgroundDrawable.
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

        // This IMEI switches on the global demo flag and hides the audio button. Any other IMEI
        // clears the flag.
        if (device.imei == "200000000000001" || device.imei.equals("200000000000001")) {
            MelviDorApplication.demo = true;
            btnaudio.setVisibility(View.INVISIBLE);
        } else {
            MelviDorApplication.demo = false;
        }
        try {
            String name = preferenceUtil.getString(Config.ZX_REGU_NAME);
            int type = preferenceUtil.getInt(Config.ZX_REGU_TYPE);
            myName = name;
            myType = type;
        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), "Chat Exception e49");
        }
        try {
            myIMEI = MelviDorApplication.currentImei;
            receiver = new ScreenStatusReceiver();
            IntentFilter mScreenStatusFilter = new IntentFilter();
            mScreenStatusFilter.addAction(Intent.ACTION_SCREEN_OFF);
            // The receiver listens only for screen-off, which cancels timer1 and timer2.
            RegisterReceiverHelper.registerReceiver(mContext, receiver,
                    mScreenStatusFilter);
            MelviDorApplication.mInstance.actionId = 0;
            initEvent();
        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), "Chat Exception e50");
        }
        refreshTime = 60;
        int time = preferenceUtil.getInt("refresh_time");
        // A stored 0 is treated as unset and replaced by 180 (60 * 3).
        if (time == 0) {
            time = 60 * 3;
            preferenceUtil.putInt("refresh_time", time);
        }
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

    @Override
    protected void onBackCallback() {
        startBaseContentActivity();
    }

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
            // PopupMenu hides icons by default. Its private mPopup helper is reached by reflection
            // and setForceShowIcon(true) is called on it. Any failure is swallowed and the menu
            // shows without icons.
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

    private void Appdelmsg(String t, String pos, String typ) {

        // Offline, the call only shows net_error and nothing is sent.
        if (isNetworkConnected(this)) {
            mProgressDilog.showProgressDilog(null);
            String url = null;
            if (MelviDorApplication.currentImei.length()!=15) {
                return;
            }
            try {
                // t and pos are URL-encoded as UTF-8. typ and the IMEI are inserted as they are.
                url = Config.SERVER_URL + "api_delmsg.php?imei=" + myIMEI + "&t="
                        + URLEncoder.encode(t, "UTF-8") + "&m="
                        + URLEncoder.encode(pos, "UTF-8") + "&typ="+ typ
                        + "&tm=" +MapUtil.getzone(ChatActivity.this);
            } catch (UnsupportedEncodingException e) {
                IOUtils.log(getApplicationContext(), "Chat Exception e52");
            }
            // Start time for the request. onResponse uses it to measure how slow the server was.
            Config.logTime = System.currentTimeMillis();
            if (!url.equals("")) {
                IOUtils.log(getApplicationContext(), url);
                OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT)
                        .build().connTimeOut(8000).readTimeOut(8000).writeTimeOut(8000)
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A failed request calls IOUtils.ChangeIP(10) and hides the
                                // progress dialog.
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
                                // Elapsed whole seconds, e.g. 3500 ms gives 3. An answer taking 3
                                // s or more calls IOUtils.ChangeIP(22).
                                long time = (System.currentTimeMillis() - Config.logTime) / 1000;
                                if (time >= 3) {
                                    IOUtils.ChangeIP(22);
                                }
                                int len = response.length();
                                // A body of exactly 18 characters, or one containing "Err", is a
                                // failure. The dialog is hidden without parsing.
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
            // setFlags replaces the grant flags added just above. Read access for receivers
            // therefore rests on the grantUriPermission loop below.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            List<ResolveInfo> resInfoList =
                    getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                // The chooser's pick is not known in advance, so every activity that can take the
                // intent is given read access.
                grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivity(Intent.createChooser(shareIntent, UIUtils.getString(R.string.voice_share)));
            IOUtils.log(getApplicationContext(), " shareaudio 4 " + audiofile);
        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), " shareaudio Exception e ");
        }
        IOUtils.log(getApplicationContext(), " shareaudio 88 " + audiofile.toString() + " " + audiofile.length());
        // The dialog is hidden whether or not sharing started.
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

        // Only the first row is read. A missing DISPLAY_NAME column leaves fileName null.
        if(fileCursor != null && fileCursor.moveToFirst()){
            int cindex = fileCursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
            if(cindex != -1){
                fileName = fileCursor.getString(cindex);
            }
        }
        IOUtils.log(getApplicationContext(), " getFileNameFromCursor " + fileName.toString());
        return fileName;
    }

    public static String PLAYING = "";
    /**
     * -1 means no share is waiting for a permission result.
     */
    int share_position = -1;

    private void menu(final int position) {
        IOUtils.log(getApplicationContext(), Build.HARDWARE + " @ " + Build.MANUFACTURER + " @ " + Build.PRODUCT);
        // Offline, tapping an item does nothing.
        if (isNetworkConnected(ChatActivity.this)) {
            if (chat.equals("")
                    || chat.equals(null) || chat.equals("1")) {
                try {
                    ItemChatInfo itemChatInfo = itemChatInfoList
                            .get(position);
                    String fcontent = itemChatInfo.content;
                    String senderName = itemChatInfo.senderName;
                    // The name is cut after the first "@", then after the first "_" in what is
                    // left, e.g. "a@b_c" becomes "b_c" and then "c". A missing mark leaves the
                    // string as it is.
                    int nn = senderName.indexOf("@");
                    senderName = senderName.substring(nn + 1);
                    nn = senderName.indexOf("_");
                    senderName = senderName.substring(nn + 1);
                    nn = fcontent.indexOf(":");
                    // Only items whose content has no ":" and does not start with "202" go on to
                    // the menu.
                    if (!(nn < 0 && !fcontent.startsWith("202"))) {
                        return;
                    }

                    // Only .jpg and .amr items get the dialog: choice 0 deletes and choice 1
                    // shares.
                    if (fcontent.indexOf(".jpg") > -1 || fcontent.indexOf(".amr") > -1) {
                        AlertDialog dialog = new AlertDialog.Builder(ChatActivity.this)
                                .setSingleChoiceItems(new String[] {
                                        UIUtils.getString(R.string.delmsg), UIUtils.getString(R.string.voice_share)},
                                        -1, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Any choice sets this to 0. A later grant for code
                                                // 12 therefore takes the position branch, not
                                                // nshare.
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
                                                        // Request code 12 is matched in
                                                        // onRequestPermissionsResult, which then shares
                                                        // share_position.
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
                // In alert mode the item is deleted directly, without a dialog.
                del_alert(position);
            }
        }
    }

    //在结果的回调中进行相应的处理
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 12 is storage for sharing: a grant resumes the share, a denial shows a toast. Codes
        // 13 and 18 only show a toast on denial. Other codes go to the base class.
        if (requestCode == 12) {

            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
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
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 9 the standard app details screen is opened for this package. Older versions
        // name the settings class and pass the package as an extra.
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
     * The player is released and nulled so the next playback builds a new one. The shared playback
     * state is reset even when no player exists.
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

    /**
     * SCREEN_ON is ignored. On screen-off both timers are cancelled and set to null.
     */
    public class ScreenStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.intent.action.SCREEN_ON".equals(action)) {
            } else if ("android.intent.action.SCREEN_OFF".equals(action)) {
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

}
