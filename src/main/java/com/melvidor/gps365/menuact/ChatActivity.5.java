package com.melvidor.gps365.menuact;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.ViewPagerActivity;
import com.melvidor.gps365.adapter.ItemChatAdapter;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.bean.ItemAlertInfo;
import com.melvidor.gps365.bean.ItemChatInfo;
import com.melvidor.gps365.listener.OnFtpAudioActivitiyListener;
import com.melvidor.gps365.sql.SQLiteHandler;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.DateUtil;
import com.melvidor.gps365.util.FileUtils;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 语音对讲界面
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, OnFtpAudioActivitiyListener, Serializable {
    private DeviceInfo device;
    private TextView tvvTitle, tvrec;
    private Button tvTalk;
    private ImageView ivDel;
    private Button chat_voice;
    private ListView listView;

    private SwipeRefreshLayout mRefreshLayout;
    private ItemChatAdapter itemChatAdapter;
    private SQLiteHandler sqLiteHandler;
    private ArrayList<String> imgLists;
    private ArrayList<ItemChatInfo> itemChatInfoList;
    private List<ItemAlertInfo> itemAlertInfoList;
    private MsgAdapter itemAlertAdapter;
    private String myIMEI, myName;
    private int myType;
    String md5;//md5是由配件编号+日期组成的如果数据有变化

    private MediaPlayer mediaPlayer;
    private Timer timer2;
    int total_amr;

    private long chattime;
    private int scrolledX, scrolledY;//保存listView滚动条位置
    private String chat;
    private String lastchat;

    private String recpg;
    boolean getupdate;
    int sec;
    private boolean chating;//正在聊天
    private Handler handler;
    private Handler rechandler;
    private Runnable recTimer;
    private Runnable amrTimer;
    private Runnable updateTimer;

    //获取聊天记录
    private void SubmitGetChat(String updatetime, final int dat) {
        // Config.logTime is shared with SubmitGetAlert, so any request sent less than 50 ms after
        // another one from either method is dropped without a callback.
        if ((System.currentTimeMillis() - Config.logTime) < 50)
            return;
        Config.logTime = System.currentTimeMillis();
        // Integer division makes this need at least 2000 ms since the last chat request, not 1000:
        // an elapsed time of 1999 ms gives 1, which is not greater than 1.
        if ((System.currentTimeMillis() - chattime) / 1000 > 1) {

            try {
                if (md5.length() > 0) {
                    // split(";") drops trailing empty strings, so the last element is the newest
                    // stored record. If index 5 after splitting on "#" does not exist, the
                    // exception is logged and the updatetime argument is used unchanged.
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
            chattime = System.currentTimeMillis();
            // The progress dialog is shown only for requests that pass both time checks.
            if (mProgressDilog != null) {
                mProgressDilog.showProgressDilog(null);
            }
            String url = Config.SERVER_URL + "api_cwt.php?chat=1&imei=" + device.imei + "&sd=" + updatetime
                    + "&tm=" + MapUtil.getzone(this);
            IOUtils.log(getApplicationContext(), "SubmitGetChat " + url);
            if (!url.equals("")) {
                OkHttpUtils.get().url(url)
                        .addHeader("User-Agent", Config.AGENT)
                        .build().connTimeOut(8000).readTimeOut(8000).writeTimeOut(8000).execute(new StringCallback() {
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
                        // A response arriving 3 s or more after the last request stamp triggers
                        // ChangeIP(14).
                        if ((System.currentTimeMillis() - Config.logTime) / 1000 >= 3)
                            IOUtils.ChangeIP(14);
                        // A response of exactly 18 characters, or one containing "Err", counts as
                        // an error. This return skips the reset at the end of onResponse, so the
                        // refresh spinner and getupdate keep their current state.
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
                                handler.removeCallbacks(updateTimer);
                                jsonArray = new JSONArray(response);
                                // A response identical to the previous one is ignored, so the same
                                // batch is not merged again.
                                if (jsonArray.length() > 0 && !response.equals(lastchat)) {
                                    lastchat = response;
                                    String tmp_md5 = "";
                                    // Records are checked from last to first. A record is added
                                    // only if its exact "name@#@msg@#@time@#@;" text is not
                                    // already in md5, so a repeated record is never added twice.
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
                                            // Voice messages are those whose msg contains ".amr".
                                            // Each one is added once to the static unread list,
                                            // with "@#@" after it. A dat of 33 also stops the
                                            // receive countdown.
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
                                        saveflag(device.imei, unread);
                                    } catch (Exception e) {
                                        IOUtils.log(ChatActivity.this.getApplicationContext(), "saveflag Exception e875");
                                    }

                                    //读取已保存的聊天md5值
                                    try {
                                        // This replaces the in-memory md5 with the value stored
                                        // under the encoded IMEI alone before the new records are
                                        // appended. RefreshChatView reads the key made of IMEI
                                        // plus Config.SELDATE instead.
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

                            // timer2 is stopped once any parsable response arrives.
                            try {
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
                            // == compares references, so this branch runs only when chat points to
                            // the same String instance as the literal "1".
                            if (chat == "1") {
                                try {
                                    RefreshChatView();
                                } catch (Exception e) {
                                    IOUtils.log(ChatActivity.this.getApplicationContext(), "Chat Exception e864");
                                }
                                if (mediaPlayer == null) {
                                    itemChatAdapter.notifyDataSetChanged();
                                }

                                // Runs amrTimer 10 ms after the list is rebuilt.
                                handler.postDelayed(amrTimer, 10);
                                itemChatAdapter.notifyDataSetChanged();

                                getXY(12);
                                listView.setSelectionFromTop(scrolledX, scrolledY);

                            }
                        } catch (Exception e) {
                            IOUtils.log(ChatActivity.this.getApplicationContext(), "Chat Exception e874");
                        }
                        // Every non-error response ends here, which clears the spinner and
                        // getupdate.
                        mRefreshLayout.setRefreshing(false);
                        getupdate = false;
                    }
                });
            }
            try {
                getXY(2);
                listView.setSelectionFromTop(scrolledX, scrolledY);
            } catch (Exception e) {
                IOUtils.log(getApplicationContext(), "Chat Exception e871");
            }
        }

    }

    int share_position = -1;
    String nshare;

    //获取报警
    private void SubmitGetAlert(String updatetime) {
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
                    .build().connTimeOut(8000).readTimeOut(8000).writeTimeOut(8000).execute(new StringCallback() {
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

                            // getJSONObject throws for any element that is not an object. A
                            // malformed array therefore reaches the catch before anything is
                            // inserted.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonArray.getJSONObject(i);
                            }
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
                    // This runs for every non-error response, including "NULL" and empty ones, and
                    // rebuilds the adapter from the local records.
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

        // execute() is asynchronous, so this dismisses the dialog right after the request is
        // queued, not when the response arrives.
        if (mProgressDilog != null) {
            mProgressDilog.dissmissProgressDilog();
        }

    }


    /**
     * Rebuilds the list from the stored md5 for this IMEI and date. Each ";" record is split on
     * "@#@" into name, msg and time. total_amr counts every record added, not only voice messages.
     */
    private void RefreshChatView() {
        itemChatInfoList.clear();
        total_amr = 0;
        // substring(5) drops the first five characters and needs SELDATE to have at least five.
        // This line is outside the try block.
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
                        // An empty Config.SELDATE matches every record.
                        if (Config.SELDATE.length() == 0 || DateUtil.transform(time).indexOf(Config.SELDATE) > -1) {
                            // The JSON is built by joining strings, so a msg or name containing a
                            // double quote makes parsing fail. That record is then skipped through
                            // the catch.
                            String temp = "{\"imei\":\"" + myIMEI + "\",\"msg\":\"" + c[1] + "\",\"name\":\"" + c[0] + "\",\"updatetime\":\"" + time + "\",\"updatetime_GMT_0\":\"" + time + "\"}";

                            com.alibaba.fastjson.JSONObject jsonObject1 = com.alibaba.fastjson.JSONObject.parseObject(temp);
                            addItemChatInfo(new ItemChatInfo(myIMEI, myName, myType, jsonObject1, device.marker));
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
        // The list is redrawn only when no MediaPlayer exists, the same rule used in
        // addItemChatInfo and onResponse.
        if (mediaPlayer == null) {
            itemChatAdapter.notifyDataSetChanged();
        }
        if (mProgressDilog != null)
            mProgressDilog.dissmissProgressDilog();
        handler.postDelayed(amrTimer, 100);
    }

    private void sqlrecord() {
        // md5 is cleared here, so the length check below is always true.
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
                    // The loop stops at index 1, so the row at index 0 is never added to md5.
                    for (int i = array.length() - 1; i > 0; i--) {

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
                // The rows for myIMEI are deleted after reading, even if building md5 failed.
                sqLiteHandler.sqlite.chatHelper.delrecords(myIMEI);
            } catch (Exception e) {
                IOUtils.log(getApplicationContext(), "Chat Exception e67");
            }

            RefreshChatView();
        }
    }

    public static String getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        // The raw offset leaves out daylight saving, so the result stays the same all year.
        return createGmtOffsetString(true, true, tz.getRawOffset());
    }

    public static String createGmtOffsetString(boolean includeGmt,
                                               boolean includeMinuteSeparator, int offsetMillis) {
        // Example: 19800000 ms gives 330 minutes and "GMT+05:30". -12600000 ms gives "GMT-03:30".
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
     * Pads value with leading zeros up to count digits. A longer value is written in full, not
     * cut.
     */
    private static void appendNumber(StringBuilder builder, int count, int value) {
        String string = Integer.toString(value);
        for (int i = 0; i < count - string.length(); i++) {
            builder.append('0');
        }
        builder.append(string);
    }

    private static String gtime() {

        Calendar calendar = new GregorianCalendar();

        String timeCY = null;

        try {

            // An unknown ID makes TimeZone.getTimeZone return GMT, so the time is read in GMT.
            // Fields are not zero-padded: hour 9, minute 5, second 3 gives "9:5:3".
            calendar.setTimeZone(TimeZone.getTimeZone("TIME_ZONE_GREENWICH"));

            // Calendar.MONTH is zero-based, hence the +1.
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
     * Inserts a date separator item (type 3) before the first message, and whenever a message's
     * date differs from the last item in the list.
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
            // The viewer receives the whole imgLists, not just this item. Nothing opens while
            // localFilePath is null.
            Intent intent = new Intent(this, ViewPagerActivity.class);

            intent.putStringArrayListExtra("imagepath", imgLists);

            startActivityWithAnim(intent);
        }
    }


    @Override
    public void starthareActivity(final ItemChatInfo ftpInfo) {
        if (!isNetworkConnected(ChatActivity.this)) {
            return;
        }
        // Long-press actions are allowed only when chat is "" or "1".
        if (!chat.equals("") && !chat.equals(null) && !chat.equals("1"))
            return;
        saveXY();
        try {
            String url = ftpInfo.content;
            String nickname = ftpInfo.senderName;
            nickname = nickname.substring(nickname.indexOf("@") + 1);
            nickname.substring(nickname.indexOf("_") + 1);
            // The menu appears only for content without ":" that does not start with "202" and
            // that names a .jpg or .amr file.
            if (url.indexOf(":") < 0 && !url.startsWith("202")) {
                if (url.indexOf(".jpg") > -1 || url.indexOf(".am" + "r") > -1) {
                    new AlertDialog.Builder(ChatActivity.this).setSingleChoiceItems(new String[]{UIUtils.getString(R.string.delmsg), UIUtils.getString(R.string.voice_share)}, -1,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogchat, int which) {
                                    share_position = -1;
                                    nshare = "";
                                    // Choice 0 deletes the item and choice 1 shares it.
                                    if (which == 0) {
                                        del_voice(ftpInfo);
                                    } else if (which == 1) {
                                        int REQUEST_CODE_CONTACT = 12;
                                        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                                        //验证是否许可权限
                                        if (ActivityCompat.checkSelfPermission(ChatActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                                            share_voice(ftpInfo, 21);
                                        } else {
                                            // Without storage permission, content and sender are
                                            // kept in nshare joined by "@@@", and the permission
                                            // is requested with code 12.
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
     * This list is static, so it is shared by all instances for the life of the process. Entries
     * are separated by "@#@".
     */
    public static String unread = "";
}
