/*
 * Collects a free-text message in etfb, checks it, asks for confirmation in a dialog and sends it
 * to the server as an asynchronous GET request. There are two routes, chosen by whether Config.VIP
 * equals "TEST". In that case onCreate splits Config.REPLY into fields and reply() sends them to
 * api_pushfb.php. Otherwise send() sends the stored userName and the current device's imei to
 * api_fb.php. Config.REPLY is shared state: each exit path sets it to "FB" and opens ReplyActivity
 * on the TEST route, or clears it on the other route.
 */
package com.melvidor.gps365.menuact;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.ActivityCollector;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.FileUtils;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.NetUtil;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.vip.ReplyActivity;
import com.melvidor.gps365.widget.MProgressDilog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

import java.util.Locale;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.etfb)
    EditText etfb;
    /**
     * Filled only from Config.REPLY in onCreate and otherwise left as empty strings; imei, login,
     * fbmsg and token are read back by reply() to build its query.
     */
    String token = "";
    String imei = "";
    String login = "";
    String fbmsg = "";
    String sp = "";
    String app = "";
    String ver = "";
    /**
     * Shows the parsed Config.REPLY fields and is made visible only on the TEST route.
     */
    TextView tveq;
    /**
     * Taken from MelviDorApplication.currentDevice in onCreate; send() reads device.imei, so it
     * must be set before the send button is used.
     */
    private DeviceInfo device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.feedback);
        // Must follow setContentView so that etfb can be found in the inflated layout; the
        // generated binding also routes btnfb clicks to onClick.
        ButterKnife.bind(this);
        mProgressDilog = new MProgressDilog(this);
        if (mProgressDilog != null) {
            mProgressDilog.dissmissProgressDilog();
        }
        tveq = findViewById(R.id.tveq);
        final TextView tVfaq = findViewById(R.id.tVfaq);

        etfb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rechecks the whole text after every edit. The first matching branch wins, so
                // "offline manual" shows offline_hint. Exceptions are caught and ignored so that
                // typing is not interrupted.
                try {
                    if (!Config.VIP.equals("TEST")) {
                        String edittext = etfb.getText().toString();
                        // English keywords are matched after upper-casing, so "went offline"
                        // becomes "WENT OFFLINE", contains OFFLINE and shows offline_hint; the
                        // other listed phrases are matched literally.
                        if (edittext.toUpperCase(Locale.ROOT).indexOf("OFFLINE") > -1 || edittext.indexOf("離線") > -1 || edittext.indexOf("离线") > -1) {
                            tVfaq.setText(UIUtils.getString(R.string.offline_hint));
                        } else if (edittext.toUpperCase().indexOf("REC") > -1 || edittext.indexOf("音") > -1 || edittext.indexOf("音") > -1) {
                            tVfaq.setText(UIUtils.getString(R.string.rec_hint));
                        } else if (edittext.toUpperCase().indexOf("MANUAL") > -1 || edittext.indexOf("使用手冊") > -1 || edittext.indexOf("说明书") > -1 || edittext.indexOf("使用手册") > -1 || edittext.indexOf("說明書") > -1) {
                            tVfaq.setText(UIUtils.getString(R.string.manu_hint));
                        } else {
                            // With no keyword present, the hint is cleared so that a stale hint
                            // does not stay after the user edits the text.
                            tVfaq.setText("");
                        }
                    }
                    if (etfb.length() >= 20 && etfb.length() <= 200) {
                    } else {
                        if (Config.VIP.equals("TEST")) {
                        } else {
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        ((TextView) this.findViewById(R.id.tvfaq)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                faq();
            }
        });
        device = MelviDorApplication.currentDevice;
        preferenceUtil.getString("userName").toUpperCase();
        // The parsing branch runs only when Config.VIP equals "TEST" and Config.REPLY is
        // non-empty.
        if (Config.REPLY.equals("") || (!Config.VIP.equals("TEST"))) {
        } else {
            // Fields by index: 0 header, 1 imei, 2 login, 3 message, 4 token, 5 to 7 stored into
            // sp, app and ver, and 8 shown only. Field 4 goes into the request but is not
            // displayed.
            String[] ss = Config.REPLY.split("@@@");
            tveq.setVisibility(View.VISIBLE);
            tveq.setText(ss[0] + "\n" + "Imei:" + ss[1] + "  Login:" + ss[2] + "\n" + ss[5] + " " + ss[6] + " v" + ss[7] + " " + ss[8] + "\n" + "Msg:" + ss[3]);
            imei = ss[1];
            login = ss[2];
            fbmsg = ss[3];
            token = ss[4];
            sp = ss[5];
            app = ss[6];
            ver = ss[7];
        }
    }

    /**
     * On the TEST route, sets Config.REPLY to "FB" and opens ReplyActivity before finishing.
     * Otherwise it clears Config.REPLY, so a later onCreate skips the parsing branch.
     */
    @Override
    protected void onBackCallback() {
        if (Config.VIP.equals("TEST")) {
            Config.REPLY = "FB";
            Intent i = new Intent(FeedBackActivity.this, ReplyActivity.class);
            startActivityWithAnim(i);
            finish();
        } else {
            Config.REPLY = "";
            finish();
        }
    }

    /**
     * Mirrors onBackCallback so that both back routes leave Config.REPLY in the same state.
     */
    @Override
    public void onBackPressed() {
        if (Config.VIP.equals("TEST")) {
            Config.REPLY = "FB";
            Intent i = new Intent(FeedBackActivity.this, ReplyActivity.class);
            startActivityWithAnim(i);
            finish();
        } else {
            Config.REPLY = "";
            finish();
        }
    }

    /**
     * Builds the FAQ page URL with a Language query parameter taken from Config.LANG: chi and chs
     * get their own value, and any other value falls back to en. The URL is passed to FaqActivity
     * as the "bannerurl" extra.
     */
    private void faq() {
        String bannerlink;
        if (Config.LANG.equals("chi"))
            bannerlink = "http://www.tracker-help.example/web/faq.html?Language=chi";
        else if (Config.LANG.equals("chs"))
            bannerlink = "http://www.tracker-help.example/web/faq.html?Language=chs";
        else
            bannerlink = "http://www.tracker-help.example/web/faq.html?Language=en";
        Intent i = new Intent(FeedBackActivity.this, FaqActivity.class);
        i.putExtra("bannerurl", bannerlink);
        startActivityWithAnim(i);
    }

    @Override
    @OnClick({R.id.btnfb})
    public void onClick(View v) {
        // Validation runs in order: length (skipped when Config.VIP equals TEST), network,
        // forbidden substrings, then a confirmation dialog. The request is only sent from that
        // dialog's positive button.
        int id = v.getId();
        switch (id) {
            case R.id.btnfb:
                boolean ok = false;
                // EditText length counts characters, so 19 is rejected while 20 and 200 pass; 201
                // is rejected.
                if (etfb.length() >= 20 && etfb.length() <= 200)
                    ok = true;
                if (Config.VIP.equals("TEST"))
                    ok = true;
                if (!ok) {
                    Toast.makeText(this, UIUtils.getString(R.string.feedback_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    if (isNetworkConnected(this)) {
                        final String submitData = etfb.getText().toString();
                        // Rejects text containing ";", "@", the runs "111", "222" or "000", or two
                        // spaces in a row. For example "please call 1110 today" contains "111" and
                        // shows spec_error.
                        if (submitData.indexOf(";") > -1 || submitData.indexOf("@") > -1 || submitData.indexOf("111") > -1 || submitData.indexOf("222") > -1 || submitData.indexOf("000") > -1 || submitData.indexOf("  ") > -1) {
                            Toast.makeText(FeedBackActivity.this, UIUtils.getString(R.string.spec_error), Toast.LENGTH_SHORT).show();
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            return;
                        }
                        // The dialog shows the exact text for confirmation. Send submits it, the
                        // negative button opens the FAQ and the neutral button opens the manual
                        // PDF.
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(UIUtils.getString(R.string.feedback));

                        builder.setMessage(submitData);

                        builder.setPositiveButton(UIUtils.getString(R.string.send), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Checked again when Send is pressed, this time also rejecting a
                                // tab character.
                                if (submitData.indexOf("  ") > -1 || submitData.indexOf("\t") > -1) {
                                    Toast.makeText(FeedBackActivity.this, UIUtils.getString(R.string.spec_error), Toast.LENGTH_SHORT).show();
                                    if (mProgressDilog != null) {
                                        mProgressDilog.dissmissProgressDilog();
                                    }
                                    return;
                                }
                                // When MelviDorApplication.demo is set, no request is made and
                                // demo_ns is shown instead.
                                if (!MelviDorApplication.demo) {
                                    if (Config.VIP.equals("TEST")) {
                                        reply(submitData);
                                    } else {
                                        // The non-TEST route repeats the minimum length and
                                        // digit-run checks, and also rejects three spaces or a
                                        // doubled full-width comma before calling send().
                                        if (submitData.length() < 20 || submitData.indexOf("111") >= 0 || submitData.indexOf("222") >= 0 || submitData.indexOf("000") >= 0 || submitData.indexOf("   ") >= 0 || submitData.indexOf("，，") >= 0)
                                            Toast.makeText(FeedBackActivity.this, UIUtils.getString(R.string.feedback_hint), Toast.LENGTH_SHORT).show();
                                        else
                                            send(submitData);
                                    }
                                } else
                                    Toast.makeText(FeedBackActivity.this, UIUtils.getString(R.string.demo_ns), Toast.LENGTH_SHORT).show();
                            }
                        });

                        builder.setNegativeButton(UIUtils.getString(R.string.faq), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                faq();
                            }
                        });
                        builder.setNeutralButton(UIUtils.getString(R.string.Manual), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                manual();
                            }
                        });

                        AlertDialog dialog = builder.create();
                        dialog.show();
                    } else
                        Toast.makeText(FeedBackActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * chi and chs share the _cn PDF and every other language gets _en. The path is
     * Config.SERVER_BANNER + "doc/" + Config.TOKENAPP, and FileUtils opens it in a browser.
     */
    private void manual() {
        String link;
        if (Config.LANG.equals("chi") || Config.LANG.equals("chs"))
            link = Config.SERVER_BANNER + "doc/" + Config.TOKENAPP + "_manual_cn.pdf";
        else
            link = Config.SERVER_BANNER + "doc/" + Config.TOKENAPP + "_manual_en.pdf";
        FileUtils.openPDFInBrowser(this, link);
    }

    /**
     * Builds the TEST-route query. Only msg and fb are URL-encoded through NetUtil; imei, login
     * and token, taken from Config.REPLY, are inserted as they are. If building the query throws,
     * url stays null.
     */
    private void reply(final String submitData) {
        String url = null;
        try {
            url = Config.SERVER_URL + "api_pushfb.php?" +
                    "imei=" + imei + "&" +
                    "login=" + login + "&" +
                    "msg=" + NetUtil.toURLEncoded(submitData) + "&" +
                    "token=" + token + "&" +
                    "fb=" + NetUtil.toURLEncoded(fbmsg) + "&" +
                    "tm=" + MapUtil.getzone(this);
        } catch (Exception e) {
        }
        IOUtils.log(getApplicationContext(), url);
        // The GET request sends the Config.AGENT user agent and uses Config.TIMEOUT for connect,
        // read and write.
        OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error, passes 22 to IOUtils.ChangeIP, dismisses the progress dialog
                // and shows net_error.
                IOUtils.ChangeIP(22);
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
                Toast.makeText(FeedBackActivity.this, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String resp, int id) {
                IOUtils.log(getApplicationContext(), resp);
                try {
                    // Success means the JSON "result" field equals "Y"; any other value shows
                    // fail_submit. An unparsable body or a missing key throws and is swallowed
                    // with no toast. The progress dialog is dismissed after this in both cases.
                    if ("Y".equals(new JSONObject(resp).getString("result"))) {
                        Toast.makeText(FeedBackActivity.this, UIUtils.getString(R.string.success_submit), Toast.LENGTH_SHORT).show();
                        // After a successful reply, the TEST route returns to ReplyActivity with
                        // Config.REPLY set to "FB", the same as pressing back.
                        if (Config.VIP.equals("TEST")) {
                            Config.REPLY = "FB";
                            Intent i = new Intent(FeedBackActivity.this, ReplyActivity.class);
                            startActivityWithAnim(i);
                            finish();
                        } else {
                            Config.REPLY = "";
                            finish();
                        }
                    } else {
                        Toast.makeText(FeedBackActivity.this, UIUtils.getString(R.string.fail_submit), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
            }
        });
    }

    /**
     * Normal route: login comes from the stored userName preference and imei from the current
     * device; only msg is URL-encoded.
     */
    private void send(String submitData) {
        String channelId = MelviDorApplication.channelId;
        String url = Config.SERVER_URL + "api_fb.php?" +
                "login=" + preferenceUtil.getString("userName") + "&" +
                "msg=" + NetUtil.toURLEncoded(submitData) + "&" +
                "imei=" + device.imei + "&" +
                "tm=" + MapUtil.getzone(this);
        IOUtils.log(getApplicationContext(), url);
        OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                IOUtils.ChangeIP(22);
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
                Toast.makeText(FeedBackActivity.this, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String resp, int id) {
                IOUtils.log(getApplicationContext(), resp);
                try {
                    // On success, clears Config.REPLY and closes the screen; on failure the screen
                    // stays open so the text can be edited and sent again.
                    if ("Y".equals(new JSONObject(resp).getString("result"))) {
                        Toast.makeText(FeedBackActivity.this, UIUtils.getString(R.string.success_submit), Toast.LENGTH_SHORT).show();
                        Config.REPLY = "";
                        finish();
                    } else {
                        Toast.makeText(FeedBackActivity.this, UIUtils.getString(R.string.fail_submit), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
            }
        });
    }

    /**
     * Returns true only when there is an active network that reports isAvailable. A null context,
     * no active network or any exception gives false.
     */
    private boolean isNetworkConnected(Context context) {
        if (context != null) {
            try {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    return mNetworkInfo.isAvailable();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Deregisters this activity from ActivityCollector before the base class tears it down.
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }


}
