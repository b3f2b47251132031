/*
 * Shows a consent screen. A WebView loads a privacy page chosen by Config.LANG, and two buttons
 * let the user accept or decline. Accepting stores the consent flag, then uses stored preferences
 * to pick the next screen: the agent tree, the main content screen or login. A hidden tap counter
 * on the WebView, limited to two fixed user names, switches servers and toggles Config.VIP.
 * setMap() runs before the page loads so that a map type is stored on first launch. preferenceUtil
 * and mProgressDilog are inherited from BaseActivity.
 */
package com.melvidor.gps365.menuact;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.base.BaseContentActivity;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.startact.LoginActivity;
import com.melvidor.gps365.titleact.AgentTreeActivity;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.UIUtils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Extends the project's BaseActivity, which supplies preferenceUtil, mProgressDilog and
 * startActivityWithAnim, all used below.
 */
public class PrivacyActivity extends BaseActivity{
   //协议
    private TextView tvTitle;
    /**
     * Used both to show the privacy page and as the tap target of the hidden counter.
     */
    private WebView mWebView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.privacy);

        Button btnAgreen=findViewById(R.id.btnAgreen);
        Button btnNotAgreen=findViewById(R.id.btnNotAgreen);
        // Read once when the screen is created. The click handler compares the upper-cased value,
        // so case in the stored name does not matter.
        final String fusername=preferenceUtil.getString("userName");
        // The name and the counter are one-element arrays so the anonymous listener can change
        // them while the locals stay effectively final.
        final String[] username = {fusername.toUpperCase()};
        final int[] num = {0};
        mWebView=findViewById(R.id.mWebView);

        // Hidden test-account gesture: every third tap switches server, twelfth tap toggles VIP test mode
        mWebView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps from any other stored user name do nothing at all.
                if (username[0].toUpperCase().equals("TEST") || username[0].toUpperCase().equals("ERIC")) {
                    num[0] = num[0] + 1;
                    try {
                        // The counter never resets, so this fires on taps 3, 6, 9, 12, 15 and so
                        // on. Tap 12 also passes the == 12 test below, so it both switches server
                        // and toggles VIP.
                        if (num[0] % 3 == 0) {
                            IOUtils.ChangeIP(4);
                            // Appends the last two characters of SERVER_URL with any "/" removed.
                            // A URL ending in "3/" shows as "-3" after the title.
                            tvTitle.setText(UIUtils.getString(R.string.privacy) + "-" + Config.SERVER_URL.substring(Config.SERVER_URL.length() - 2).replace("/", ""));
                        }
                        // Only the twelfth tap toggles VIP between "TEST" and a single space.
                        // Every other tap takes the else branch and sets it to a single space.
                        if (num[0] == 12) {
                            // Reloads the name from preferences at the toggle, so a change stored
                            // since onCreate is used for later checks.
                            username[0] = preferenceUtil.getString("userName");
                            if (Config.VIP.equals("TEST"))
                                Config.VIP = " ";
                            else
                                Config.VIP = "TEST";
                            preferenceUtil.putString(Config.VIP, Config.VIP);
                        } else
                            Config.VIP = " ";
                    } catch (Exception ignored) {
                    }
                }
            }
        });
        btnAgreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The consent flag is saved before any navigation, so it stays stored even if
                    // a later step throws and the catch sends the user to login.
                    preferenceUtil.putBoolean("isprivacy", true);
                    Boolean isLogin=preferenceUtil.getBoolean(Config.ISLOGIN);
                    // Only a logged-in, non-demo session goes further. Otherwise the user lands on
                    // login with push stopped.
                    if (isLogin && !MelviDorApplication.demo) {
                        try{
                            String currendate = MelviDorApplication.currentDevice.time;
                            // The device time string is parsed by fixed positions: year at 0–4,
                            // month at 5–7, day at 8–10. A string in another shape throws, and the
                            // empty catch below skips the clock check.
                            if (!(currendate.equals("") || currendate.equals("null") || currendate.equals(null))) {
                                Calendar nowCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT0"));
                                Calendar gpsCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT0"));
                                int yearii = Integer.valueOf(currendate.substring(0, 4));
                                int monthii = Integer.valueOf(currendate.substring(5, 7));
                                int dayii = Integer.valueOf(currendate.substring(8, 10));

                                gpsCalendar.set(Calendar.YEAR, yearii);
                                // Calendar months count from zero, so "05" becomes 4, the fifth
                                // month.
                                gpsCalendar.set(Calendar.MONTH, monthii - 1);
                                gpsCalendar.set(Calendar.DATE, dayii);
                                // Only the date fields are replaced, so both calendars keep the
                                // current time of day and integer division gives whole days
                                // truncated toward zero. A device date one day ahead gives about
                                // -86400000 ms, which is -1 and shows the clock warning. The same
                                // date gives 0 and passes.
                                long daynum = (nowCalendar.getTimeInMillis() - gpsCalendar.getTimeInMillis()) / 1000 / 60 / 60 / 24;
                               if(daynum<0) {
                                   Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.clock_err), Toast.LENGTH_SHORT).show();
                                   finish();
                               }
                            }
                        }catch (Exception ignored){

                        }
                        // A user name starting with "@" marks an agent account and sets alert mode
                        // 2 before routing.
                        String username = preferenceUtil.getString("userName");
                        if (username.startsWith("@")) {
                            Config.agent = true;
                            preferenceUtil.putInt(Config.ZX_ALERT_MODE, 2);
                        }

                        // Agents go to AgentTreeActivity. Other users go to BaseContentActivity if
                        // the stored count of devices is above zero, or back to login with their
                        // name passed along.
                        if (Config.agent) {
                            Intent intent = new Intent(PrivacyActivity.this, AgentTreeActivity.class);
                            startActivityWithAnim(intent);
                        } else {
                            int devsize = preferenceUtil.getInt(Config.ZX_LOCSIZE);
                            if (devsize > 0) {
                                Intent intent = new Intent(PrivacyActivity.this, BaseContentActivity.class);
                                startActivityWithAnim(intent);
                            } else {
                                // Push work is stopped on each path that returns to login.
                                PushManager.stopWork(PrivacyActivity.this);
                                Intent intent = new Intent(PrivacyActivity.this, LoginActivity.class);
                                intent.putExtra("userName", username);
                                startActivityWithAnim(intent);
                                finish();
                            }
                        }
                        finish();
                    } else {
                        PushManager.stopWork(PrivacyActivity.this);
                        Intent intent = new Intent(PrivacyActivity.this, LoginActivity.class);
                        startActivityWithAnim(intent);
                        finish();
                    }
                }catch (Exception e){
                    // Any exception in the accept handling falls back to the same login route, so
                    // the user is never left on this screen after agreeing.
                    PushManager.stopWork(PrivacyActivity.this);
                    Intent intent = new Intent(PrivacyActivity.this, LoginActivity.class);
                    startActivityWithAnim(intent);
                    finish();
                }
            }
        });
        // Declining shows a message and stays on the page. Nothing is stored, so the consent
        // screen can be shown again later.
        btnNotAgreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.denied), Toast.LENGTH_SHORT).show();
            }
        });
        // setMap() runs before initData, so the map type is decided whether or not the page loads.
        setMap();
        String privacyUrl="";
        // "chi" and "chs" get their own page and every other language gets the English one. Each
        // name comes from a string resource appended to Config.SERVER_BANNER.
        if (Config.LANG.equals("chi")) {
            privacyUrl=Config.SERVER_BANNER+getString(R.string.privacy_chi_html);
        } else if (Config.LANG.equals("chs")) {
            privacyUrl=Config.SERVER_BANNER+getString(R.string.privacy_chs_html);
        } else {
            privacyUrl=Config.SERVER_BANNER+getString(R.string.privacy_en_html);
        }
        initData(privacyUrl);
    }
    private void initData(String webviewurl) {
        // The WebView is set to fetch from the network without the cache, with JavaScript, DOM
        // storage and file access turned on, and with wide viewport and zoom support.
        mWebView.getSettings().setJavaScriptEnabled(true);//支持js
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//支持内容重新布局
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);

        //设置支持DomStorage
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);

        //设置此属性，可任意比例缩放。大视图模式
        mWebView.getSettings().setUseWideViewPort(true);
        //设置是否允许WebView使用缩放的功能
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(false);//设置webview无法使用双击放大或缩小
        mWebView.getSettings().setSupportMultipleWindows(false);//设置webview无法打开新的窗口，只能在一个窗口下
        //设置缓存模式
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setAllowFileAccess(true);//设置是否允许WebView使用File协议
        mWebView.getSettings().setNeedInitialFocus(true);
        //设置是否自动加载图片，默认为true
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        //设置允许WebView获取GPS信息
        mWebView.getSettings().setGeolocationEnabled(true);

        // Each callback closes the base activity's progress dialog if there is one, so it is
        // dismissed whether the page finishes, fails or a link is tapped.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }

                // Returning true tells the WebView the app handles the link. Nothing here loads
                // it, so tapped links leave the current page in place.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        mWebView.loadUrl(webviewurl);
    }

    @Override
    public void onBackPressed() {
        // Closes the screen without saving consent. The only way past this screen is the accept
        // button.
        finish();
    }
    private void setMap() {
        // getzone is called before Config.ZONE, Config.LANG and Config.CountryZipCode are read
        // below.
        MapUtil.getzone(this);
        Config.mapType=preferenceUtil.getInt(Config.ZX_MAP_TYPE);
       IOUtils.log(getApplicationContext(), "privacy " + Config.mapType + " "+ Config.ZONE + " "+Config.LANG);
        // A choice is made only when the stored map type is 0. Once saved, the nonzero value skips
        // this block on later runs.
        if (Config.mapType == 0) {
            // Zone 8, the "chs" or "chi" language, or country code "CN" selects map type 4.
            // Anything else selects 2.
            if ((Config.ZONE == 8) || (Config.LANG.equals("chs") || Config.LANG.equals("chi"))|| Config.CountryZipCode.equals("CN")) {
                Config.mapType = 4;
            } else {
                Config.mapType = 2;
            }
            // The chosen type is saved so that later screens reading ZX_MAP_TYPE see it.
            preferenceUtil.putInt(Config.ZX_MAP_TYPE, Config.mapType);
        }
        IOUtils.log(getApplicationContext(), "privacy 88 " + Config.mapType);
    }

}
