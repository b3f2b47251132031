package com.melvidor.gps365.menuact;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.melvidor.gps365.R;
import com.melvidor.gps365.bean.AlertInfo;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.bean.ItemAlertInfo;
import com.melvidor.gps365.listener.OnFtpAudioActivitiyListener;
import com.melvidor.gps365.sql.SQLiteHandler;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.startact.WelcomeActivity;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.io.Serializable;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Chat screen for one device. It polls voice recording and upload state and lists stored alerts.
 * It keeps its flags and scroll position in the "tag" preferences.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, OnFtpAudioActivitiyListener,
        Serializable {
    int sec, times;
    private Handler handler;
    private DeviceInfo device;
    private int scrolledX, scrolledY, nscrolledX, nscrolledY, rectime, orectime;
    private Button chat_voice, tvAlert;
    private ImageView ivDel;
    private TextView tvrec;
    int rec_alert;
    private List<ItemAlertInfo> itemAlertInfoList;

    private String myIMEI;
    private String recpg;
    private boolean chating;
    private Runnable recTimer;
    private Handler rechandler;
    private SQLiteHandler sqLiteHandler;
    private Runnable updateTimer;

    /**
     * Rebuilds itemAlertInfoList from the local alert store for myIMEI and rewrites the store when
     * duplicates are found. Returns the GMT-0 time of the first record, or "null" when there are
     * none.
     */
    private String refreshAlertView(int nIMEI) {
        if (itemAlertInfoList != null)
            itemAlertInfoList.clear();

        String lasttime = null;
        JSONArray alarrs;

        try {
            alarrs = sqLiteHandler.sqlite.alertHelper.getLastRecords(myIMEI, null);
        } catch (Exception e) {
            IOUtils.log(getApplicationContext(), "Chat Exception e33");
            alarrs = null;
        }

        // rec_alert counts raw rows, duplicates included, while the label below shows the
        // deduplicated count.
        rec_alert = alarrs.length(); //alarm record

        if (alarrs.length() == 0) {
            // The literal text "null" is returned, not a null reference. On this path the label
            // and delete icon are left as they were.
            return "null";
        }

        if (alarrs != null && alarrs.length() > 0) {
            try {
                String childItems = "";
                JSONObject item;
                String oldjson = "";
                String tt = "";
                Boolean unsave = false;
                for (int i = 0; i < alarrs.length(); i++) {

                    item = alarrs.getJSONObject(i);
                    AlertInfo ai = new AlertInfo(item);

                    // A record is kept only if its JSON text differs from the previous kept record
                    // and is not already in tt. Any skipped record sets unsave.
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

                    // lasttime always comes from index 0, even when that record is counted as a
                    // duplicate.
                    if (i == 0)
                        lasttime = ai.updatetime_GMT_0;
                }
                childItems = tt;
                childItems = "[" + childItems + "]";
                // For records A, A, B, tt is "A,B,", which becomes "[A,B,]" and then "[A,B]".
                childItems = childItems.replace(",]", "]");
                // All stored alerts for myIMEI are deleted before the deduplicated array is
                // inserted. If parsing or inserting throws after the delete, the exception is only
                // logged.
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

        // The label shows the deduplicated list size, not rec_alert.
        tvAlert.setText(UIUtils.getString(R.string.alert_msg) + " (" + itemAlertInfoList.size() + ")");

        if (itemAlertInfoList.size() > 0) {
            ivDel.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's layout space, so the row does not shift when the list
            // empties.
            ivDel.setVisibility(View.INVISIBLE);
        }
        return lasttime;
    }

    /**
     * Maps a numeric alert id from 1 to 80 to its localized text, for example "5" to alert_type_5.
     * Numbers outside that range fall to the default branch.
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

                default: {
                    // Only the first matching prefix is handled, and replace() swaps every
                    // occurrence of that prefix, not just the leading one. Text with none of these
                    // prefixes is returned unchanged.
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
            // Non-numeric ids throw NumberFormatException and land here, so every text message is
            // logged before the same prefix replacement is applied.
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
     * Returns false for a null context, for no active network, or on any exception. Uses
     * isAvailable rather than isConnected.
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
     * Polls the server for the device's voice state and turns the reply into recpg and the voice
     * button state. Does nothing when no network is reported.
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
                        .connTimeOut(8000)
                        .readTimeOut(8000)
                        .writeTimeOut(8000)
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
                                // A reply that takes longer than 3 seconds also calls ChangeIP,
                                // with 14; a failed request calls it with 10. logTime must be set
                                // before the request is sent, or this measurement is meaningless.
                                if (sec1 > 3L)
                                    IOUtils.ChangeIP(14);

                                // A reply of exactly 18 characters, or one containing "Err",
                                // carries no status. The progress dialog is closed and no voice
                                // state is changed.
                                if (arg0.length() == 18 || arg0.contains("Err")) {
                                    if (mProgressDilog != null)
                                        mProgressDilog.dissmissProgressDilog();
                                    return;
                                }

                                try {
                                    // Replies with "msg" carry a voice state code. Replies with
                                    // "NULL" mean no state has arrived yet.
                                    int pos = arg0.indexOf("msg");
                                    if (pos > -1) {
                                        // two-digit state code followed by a two-digit hex value
                                        String vtp = arg0.substring(9, 13);

                                        if (vtp.startsWith("01")) {
                                            recpg = UIUtils.getString(R.string.voice_record);
                                            String sec = vtp.substring(2);
                                            // The last two characters are hex seconds, so "010A"
                                            // gives rectime 10. The seconds are added to the label
                                            // only while orectime is 0.
                                            rectime = Integer.valueOf(Integer.parseInt(sec, 16));

                                            if (rectime == 0)
                                                orectime = 0;


                                            if (rectime > 0 && orectime == 0) {
                                                recpg = UIUtils.getString(R.string.voice_record) + " " + rectime + "s";
                                            }

                                        } else if (vtp.equals("0200")) {
                                            // "0200" switches the label to the upload text and
                                            // resets all counters, so upload percent starts from
                                            // 0.
                                            recpg = UIUtils.getString(R.string.voice_upload);

                                            sec = 0;
                                            rectime = 0;
                                            orectime = 0;

                                        } else if (vtp.startsWith("03")) {
                                            String per = vtp.substring(2);
                                            // Upload progress is also hex: "0332" gives 50.
                                            rectime = Integer.valueOf(Integer.parseInt(per, 16));

                                            if (rectime == 0 && orectime == 0)
                                                sec = 0;

                                            // The display never moves backwards: a repeat of the
                                            // last shown percent adds 6, a higher value is shown
                                            // as reported, and a lower one adds 1. For example,
                                            // with 40 shown, reports of 40 then 45 show 46 then
                                            // 47.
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

                                            // Past 99 the shown percent restarts at 0, so a later
                                            // "03" report is treated as a fresh upload.
                                            if (orectime > 99)
                                                orectime = 0;
                                        } else if (vtp.equals("0400")) {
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
                                            try {
                                                // Pauses 2000 ms on the callback thread before
                                                // asking for the chat list and rescheduling
                                                // updateTimer 4000 ms later.
                                                Thread.sleep(2000);
                                            } catch (InterruptedException e) {
                                                IOUtils.log(getApplicationContext(), "Chat Exception e40");
                                            }


                                            SubmitGetChat("", 8);
                                            times = 0;
                                            handler.postDelayed(updateTimer, 4000);
                                        } else if (vtp.equals("0500")) {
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

                                        // Only gives up after sec passes 30 while still in the
                                        // connect state. Otherwise the label is set back to the
                                        // connect text, which keeps this check reachable.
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
                                // Reached after every reply not returned early, including after a
                                // caught exception.
                                if (mProgressDilog != null)
                                    mProgressDilog.dissmissProgressDilog();
                            }
                        });

            }

        }
    }

    /**
     * Relaunches WelcomeActivity in a cleared task, then kills the process, so nothing after this
     * call runs.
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
     * Stores a string in the "tag" preferences. commit() writes synchronously, and failures are
     * only logged.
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
     * Returns "" when the key is absent or reading fails.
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

    private void saveXY() {
        // Stored as imei#@#x#@#y, for example "123#@#0#@#900". The x written is nscrolledX, not
        // scrolledX.
        String ret = device.imei + "#@#" + nscrolledX + "#@#" + nscrolledY;
        SharedPreferences isfirstspf = getSharedPreferences("tag", Context.MODE_PRIVATE);
        SharedPreferences.Editor isfirstspfeditor = isfirstspf.edit();
        isfirstspfeditor.putString("XY", ret);
        isfirstspfeditor.commit();
    }

    /**
     * Restores the scroll position only when the stored imei matches the current device; otherwise
     * both offsets become 0. Returns the raw stored text as read, before it is rewritten.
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
                    // A stored value missing its x or y field throws out of range here. The
                    // exception is only logged, and any field already set keeps its new value.
                    sx = Integer.valueOf(arr[1]);
                    scrolledX = sx;
                    sx = Integer.valueOf(arr[2]);
                    // Each matching read moves Y up by 300 and saves it back. A stored 900 gives
                    // 600, and the next read gives 300.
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

}
