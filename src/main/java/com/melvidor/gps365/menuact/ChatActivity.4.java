package com.melvidor.gps365.menuact;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;
import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.adapter.ItemChatAdapter;
import com.melvidor.gps365.bean.AlertInfo;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.bean.ItemAlertInfo;
import com.melvidor.gps365.bean.ItemChatInfo;
import com.melvidor.gps365.listener.OnFtpAudioActivitiyListener;
import com.melvidor.gps365.sql.SQLiteHandler;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.FileUtils;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.StringUtils;
import com.melvidor.gps365.util.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen runs in two modes chosen by the chat field. With "" or "1" it lists chat entries and
 * keeps the scroll position. Any other value lists alerts, and tapping an alert opens its
 * location.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, OnFtpAudioActivitiyListener, Serializable {
    private Button btnMsg;
    private DeviceInfo device;
    private MediaPlayer mediaPlayer;
    private MsgAdapter itemAlertAdapter;
    private ItemChatAdapter itemChatAdapter;
    private ListView listView;
    private ArrayList<ItemChatInfo> itemChatInfoList;
    private List<ItemAlertInfo> itemAlertInfoList;
    private SQLiteHandler sqLiteHandler;
    private Timer timer1;
    private Timer timer2;
    private String myIMEI, chat, myName, sm;
    private EditText eTextInput;
    String md5;
    boolean getupdate;
    private int scrolledX;
    private int scrolledY;
    private int nscrolledX;
    private int nscrolledY;

    private void del_voice(int position) {
        ItemChatInfo itemChatInfo = itemChatInfoList.get(position);
        final String srouce = itemChatInfo.content;
        String d = itemChatInfo.date.toString();

        // The English locale keeps day and month names parseable whatever the device language is.
        final SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);
        Date date = null;
        try {
            date = sdf.parse(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Stored entries and the server both use this "yyyy-MM-dd HH:mm:ss" layout for times.
        final SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String da = sdf1.format(date);
        // The key has to match a stored entry character for character: sender, content and the
        // reformatted time, each followed by "@#@", then a closing ";".
        String deldate = itemChatInfo.senderName + "@#@" + itemChatInfo.content + "@#@" + da + "@#@;";

        // Remove the deleted entry from the stored chat record
        IOUtils.log(getApplicationContext(), "Chat del_voice " + md5.length() + " " + deldate);
        // String.replace removes every occurrence, so identical duplicate entries all disappear
        // together.
        md5 = md5.replace(deldate, "");
        try {
            // The whole updated record is written back, keyed by the encoded IMEI.
            IOUtils.writemd5(getApplicationContext(), FileUtils.encodeWord(device.imei),
                    md5);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        IOUtils.log(getApplicationContext(), "Chat finish del_voice " + md5.length());

        // Every row with the same content is removed, not only the row at the given position.
        for (int i = 0; i < itemChatInfoList.size(); i++) {
            ItemChatInfo itemChatInfo1 = itemChatInfoList.get(i);
            if (TextUtils.equals(itemChatInfo1.content, srouce)) {
                itemChatInfoList.remove(i);
            }
        }
        // The list is refreshed only while no MediaPlayer is held.
        if (mediaPlayer == null) {
            itemChatAdapter.notifyDataSetChanged();
        }
        // Type "1" marks a chat deletion for the server; alert deletions send "2".
        Appdelmsg(da, srouce, "1");

        // Failing to remove the local file is only logged and does not undo the deletion.
        try {
            String fn = IOUtils.DataLoc(ChatActivity.this, "chat") + "/" + srouce;
            File file = new File(fn);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), "Chat Exception e68");
        }

        getXY(8);
        // The first argument is the item position and the second is its top offset in pixels.
        listView.setSelectionFromTop(scrolledX, scrolledY);
    }

    private void del_alert(int position) {
        final ItemAlertInfo itemAlertInfo = itemAlertInfoList.get(position);
        itemAlertInfo.getImei();
        final String finalUpdatetime = itemAlertInfo.getUpdateGmt();
        final String finalMsg = itemAlertInfo.getMsg();

        // Without a network connection nothing happens and no dialog is shown.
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
                                        // When only one record is left, everything is cleared
                                        // instead of rebuilding the list.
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

                                                // A record is dropped when either its timestamp or
                                                // its message text matches the tapped alert, so one
                                                // tap can remove several stored records that share a
                                                // message.
                                                if (updatetime_GMT_0.equals(finalUpdatetime) || msg.equals(finalMsg)) {
                                                    isok = true;
                                                } else {
                                                    resultStr += object.toString() + ",";
                                                }
                                            }

                                            // The kept records are joined with trailing commas and
                                            // then wrapped, so "{a},{b}," becomes "[{a},{b}]". If
                                            // nothing is kept, the result is "[]".
                                            resultStr = "[" + resultStr + "]";
                                            resultStr = resultStr.replace(",]", "]");
                                        } catch (Exception e) {
                                            IOUtils.log(getApplicationContext(), "Chat Exception e77");
                                            return;
                                        }
                                        if (isok) {
                                            try {
                                                // All records for this IMEI are deleted before the
                                                // kept set is inserted, so the table ends up holding
                                                // exactly the rebuilt list.
                                                sqLiteHandler.sqlite.alertHelper.delrecords(myIMEI);
                                                JSONArray result = new JSONArray(resultStr);
                                                sqLiteHandler.sqlite.alertHelper.insert(result);
                                                // Only the tapped row leaves the on-screen list,
                                                // even when the store dropped more than one matching
                                                // record.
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

    private void initEvent() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The position is saved only in chat mode and only once scrolling stops. An empty
                // list has no child 0, so that case ends in the logged exception.
                if (chat.equals("") || chat.equals(null) || chat.equals("1")) {
                    if (scrollState == SCROLL_STATE_IDLE) {
                        try {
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

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                menu(position);
                // Returning true consumes the long press so that the item click does not fire as
                // well.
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

                        msg = StringUtils.AlertMsg(msg);

                        if (isNetworkConnected(ChatActivity.this)) {
                            // Any dialog that is already showing is closed before a new one is
                            // opened.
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

    public static boolean isNumeric(String str) {
        // "[0-9]*" also matches the empty string, so "" counts as numeric while "12a" does not.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    private void sendmsg() {
        String url = "";
        // Config.logTime is shared static state that the response handler reads back to time this
        // round trip. Another request started in between resets it.
        Config.logTime = System.currentTimeMillis();
        try {
            // The name, the message and the time are UTF-8 URL-encoded; the IMEI is sent as it is.
            url = Config.SERVER_URL + "api_msg.php?imei=" + myIMEI
                    + "&name=" + URLEncoder.encode(myName, "utf-8")
                    + "&msg=" + URLEncoder.encode(eTextInput.getText().toString(), "utf-8")
                    + "&updatetime=" + URLEncoder.encode(gtime(), "utf-8")
                    + "&tm=" + MapUtil.getzone(this);
        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), "Chat Exception e81");
        }
        IOUtils.log(getApplicationContext(), " sendmsg " + url);
        // If building the URL threw, url is still empty and no request is sent.
        if (!url.equals("")) {
            IOUtils.log(getApplicationContext(), url);
            OkHttpUtils
                    .get()
                    .url(url)
                    .addHeader("User-Agent", Config.AGENT)
                    .build()
                    .connTimeOut(8000)
                    .readTimeOut(8000)
                    .writeTimeOut(8000)
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int i) {
                            IOUtils.log(getApplicationContext(), response);
                            long tt = System.currentTimeMillis() - Config.logTime;
                            // Integer division means only a round trip of 4000 ms or more switches
                            // the server. At 3999 ms the quotient is still 3.
                            if (tt / 1000 > 3) {
                                IOUtils.ChangeIP(14);
                            }
                            // A reply that is exactly 18 characters long, or that contains "Err",
                            // counts as a failure. Only the progress dialog is closed, and sm and
                            // the send button stay as they are.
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

                                    // "Y" means the server accepted the message. Chat is reloaded
                                    // only when local history is non-empty, the network is up and
                                    // the app is not in demo mode.
                                    if (result.equals("Y")) {
                                        JSONArray array = null;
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
                                // Any reply that is not an error clears the pending text marker
                                // and re-enables the send button, whatever its result field says.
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
                            // Transport failures switch the server with code 13; slow replies use
                            // 14.
                            IOUtils.ChangeIP(13);
                        }
                    });
        }
    }

    private void SubmitGetlatlng(final String updatetime, final String msg) {
        Config.logTime = System.currentTimeMillis();
        String sd = updatetime;
        String url = null;
        // "", "null" and "NULL" all mean no timestamp, and in that case the sd parameter is left
        // out of the request.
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
                    .connTimeOut(8000)
                    .readTimeOut(8000)
                    .writeTimeOut(8000)
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int i) {
                            IOUtils.log(getApplicationContext(), response);
                            long tt = System.currentTimeMillis() - Config.logTime;
                            // Here the check is ">= 3", so a round trip of 3000 ms is already
                            // enough to switch the server with code 14.
                            if (tt / 1000 >= 3) {
                                IOUtils.ChangeIP(14);
                            }
                            if (response.length() == 18 || response.contains("Err")) {
                                if (mProgressDilog != null) {
                                    mProgressDilog.dissmissProgressDilog();
                                }
                            } else {
                                // A reply counts as usable only if it mentions "updatetime" and
                                // has no "NULL"; anything else shows the no-data toast.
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
                                                // Map type 2 reads the "google" coordinates; every
                                                // other type reads "baidu".
                                                if (preferenceUtil.getInt(Config.ZX_MAP_TYPE) == 2) {
                                                    latlng = obj.getString("google");
                                                } else {
                                                    latlng = obj.getString("baidu");
                                                }
                                                // A leading "0" is stripped and ",0" is removed, so
                                                // "031.2,121.4,0" becomes "31.2,121.4".
                                                if (latlng.startsWith("0")) {
                                                    latlng = latlng.substring(1).replace(",0", "");
                                                }
                                                // The fields are sd;latlng;spd;deg;source;msg; in
                                                // that order, each followed by ";". A null finalSd
                                                // is written as the text "null".
                                                MelviDorApplication.alertmsg = finalSd + ";" + latlng + ";" + spd + ";" + deg + ";" + source + ";" + almsg(msg) + ";";
                                                Intent intent = new Intent(ChatActivity.this, AlertLocateActivity.class);
                                                // Map type 4 opens the Amap screen instead of the
                                                // default one.
                                                if (Config.mapType == 4) {
                                                    intent = new Intent(ChatActivity.this, AlertAmapLocateActivity.class);
                                                }
                                                startActivityWithAnim(intent);
                                                try {
                                                    // Both timers are stopped once the location screen
                                                    // has been started.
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
        if (mProgressDilog != null) {
            mProgressDilog.dissmissProgressDilog();
        }
    }
}
