/*
 * Shows the account's tracked devices as a list with All, Online, Offline and search views, each
 * row carrying a name, a status line and two icons. Three fetchers call the server, chosen by
 * account kind: getDeviceInfos, getSupDeviceInfos and getAgentDeviceInfos. Each stores the JSON
 * reply in preferences, calls MelviDorApplication.initData, then lets initAllData rebuild the rows
 * from MelviDorApplication.currentDeviceList and initOtherData split them by flag.
 * Config.SELECTSTATUS is shared state: -1 all, 0 offline, 1 online, 2 search. Tab clicks and the
 * search watcher set it, and onItemClick and the fetch callbacks read it to pick a list or
 * adapter. Between onResume and onPause a handler re-fetches every refreshTime seconds, and
 * tapping a row makes that device current before leaving through startBaseContentActivity.
 */
package com.melvidor.gps365.titleact;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.adapter.CommonAdapter;
import com.melvidor.gps365.adapter.ViewHolder;
import com.melvidor.gps365.activity.home.HomeActivity;
import com.melvidor.gps365.base.BaseContentActivity;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.bean.DeviceListBean;
import com.melvidor.gps365.menuact.Health_GroupActivity;
import com.melvidor.gps365.sql.SQLiteHandler;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.startact.LoginActivity;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.DateUtil;
import com.melvidor.gps365.util.DrawableUtil;
import com.melvidor.gps365.util.FtpUtil;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.ImageUtil;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.RegisterReceiverHelper;
import com.melvidor.gps365.util.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnItemClickListener so that taps on listview reach onItemClick. There the row
 * position is an index into whichever bean list matches the saved Config.SELECTSTATUS, so the
 * adapter on screen and that status must always agree.
 */
public class DeviceListActivity extends BaseActivity implements  AdapterView.OnItemClickListener {
    @BindView(R.id.listview)
    ListView listview;

    /**
     * Cleared and refilled by initAllData on each fetch. The online and offline lists hold the
     * same bean objects, not copies, and beans flagged "empty" appear only here.
     */
    private List<DeviceListBean> allListBeans = new ArrayList<>();//全部装置
    private List<DeviceListBean> onlineListBeans = new ArrayList<>();//在线装置
    private List<DeviceListBean> offlineListBeans = new ArrayList<>();//断线装置
    /**
     * Filled by initfindData with the devices matching the search text; onItemClick reads it when
     * the status is 2.
     */
    private List<DeviceListBean> findListBeans = new ArrayList<>();//搜索装置


    @BindView(R.id.tvAllDeivces)
    TextView tvAllDeivces;
    @BindView(R.id.tvAgent)
    TextView tvAgent;

    @BindView(R.id.tvTemp)
    ImageView tvTemp;

    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tvOnline)
    TextView tvOnline;
    @BindView(R.id.tvOffline)
    TextView tvOffline;
    @BindView(R.id.tvDevices)
    TextView tvDevices;

    /**
     * Each adapter is created only when its tab or the search is used. The fetch callbacks then
     * call notifyDataSetChanged on the one matching the saved status.
     */
    private DeviceAdapter allAdapter;//全部适配器
    private DeviceAdapter onlineAdapter;//在线适配器
    private DeviceAdapter offlineAdapter;//断线适配器
    private DeviceAdapter findAdapter;//搜索适配器
    /**
     * Snapshot of the global current device. Back navigation checks its gps text length, and
     * onItemClick replaces it after a selection.
     */
    private DeviceInfo device;
    /**
     * The device that was current when this screen was created; startBaseContentActivity compares
     * it with the device current on leaving.
     */
    private DeviceInfo mPreDevice;
    /** A sub-agent's login stays once the list has gone back or on to the main page, which asks with it. */
    private boolean toMainPage;
    private String username;
    private String password;
    /**
     * Only ever cancelled and set to null (refresh click, pause, destroy, screen broadcasts); the
     * periodic fetch is driven by handler and updateTimer instead.
     */
    private Timer timer = new Timer();
    /**
     * Set by the refresh button and cleared after a successful reply; the sup and agent replies
     * show the refresh_finish toast only while it is set.
     */
    private Boolean flag = false;


    private Animation animation;
    private SwipeRefreshLayout mRefreshLayout;

    /**
     * Seconds between automatic fetches; updateTimer posts itself with refreshTime * 1000, so 60
     * gives a 60,000 ms delay.
     */
    private int refreshTime = 60;

    @BindView(R.id.finddevice)
    EditText finddevice;

    @BindView(R.id.tbFind)
    TextView tbFind;
    @BindView(R.id.tbCancel)
    TextView tbCancel;


    /**
     * Three exits: an "@*" username finishes and ends the process; a current device whose gps text
     * is over 10 characters returns to the main page; anything else goes to LoginActivity.
     */
    @Override
    public void onBackPressed() {
        if (username.startsWith("@*")) {
            finish();
            // Ends the whole process, not just this screen, so no other activity of the app
            // survives back navigation for these accounts.
            System.exit(0);
        }else {
            if (device.gps.length() > 10) {

                // While a request is in flight (Config.LOADING), back does nothing, so the main
                // page never opens on half-loaded data.
                if (!Config.LOADING) {
                    startBaseContentActivity();
                }
            } else {
                Intent intent = new Intent(DeviceListActivity.this,LoginActivity.class);
                startActivityWithAnim(intent);
                finish();
            }
        }
    }

    /**
     * The order matters here. mPreDevice is captured first. Credentials are read before any fetch.
     * The list is bound before the tabs, and initTabLayout runs last because its closing tvAll
     * click resets the status to -1 and rebinds allAdapter over allListBeans.
     */
    @Override
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IOUtils.log(this,"devicelist onCreate");
        // Must be read before anything here can change the current device, because
        // startBaseContentActivity compares it with the device current on leaving.
        mPreDevice = MelviDorApplication.currentDevice;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.device_lists);
        ButterKnife.bind(this);
        // The search field is part of the layout, so the keyboard is kept hidden until the user
        // taps it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        username = preferenceUtil.getString("userName");
        password = preferenceUtil.getString("passWord");

        mRefreshLayout = ((SwipeRefreshLayout) findViewById(R.id.mRefreshLayout));

        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Stops the pull spinner at once. getDeviceInfos turns it back on only if it
                // actually sends a request, so a throttled or skipped call never leaves it
                // spinning.
                mRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.setRefreshing(false);
                        // Non-agent accounts reload through getDeviceInfos with code 6, which
                        // forces the custom icons to download again and shows the refresh_finish
                        // toast. Agent accounts use getSupDeviceInfos for "@*" usernames and
                        // getAgentDeviceInfos with Config.MasterAgent otherwise.
                        if (!Config.agent)
                        {
                            if (!isConnected().equals("NULL")) {
                                getDeviceInfos(username, password, 6);
                            } else {
                                Toast.makeText(DeviceListActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (!isConnected().equals("NULL")) {
                                if (username.startsWith("@*")) {
                                    getSupDeviceInfos();
                                } else {
                                    String s = Config.MasterAgent;
                                    getAgentDeviceInfos(s);
                                }
                            } else {
                                Toast.makeText(DeviceListActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        });

        // Registers for screen on/off broadcasts. A failure here is swallowed so that the list
        // still loads.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            RegisterReceiverHelper.registerReceiver(mContext, receiver, filter);
        } catch (Exception ex) {


        }
        // Row taps go to onItemClick.
        listview.setOnItemClickListener(this);

        try {
            // Agent data arrives only through the network, so the adapter is bound to the
            // still-empty allListBeans and filled later by notifyDataSetChanged. The other branch
            // builds rows at once from the device list already held in memory.
            if (Config.agent) {
                tvAgent.setVisibility(View.INVISIBLE);

                if (!isConnected().equals("NULL")) {

                    if (username.startsWith("@*")) {
                        getSupDeviceInfos();
                    } else {
                        String s = Config.MasterAgent;
                        // An empty MasterAgent skips the request here. The refresh and onResume
                        // paths call without this check, but getAgentDeviceInfos then finds fewer
                        // than four ";" parts and sends nothing.
                        if (!s.equals("")) {
                            getAgentDeviceInfos(s);
                        }
                    }
                } else {
                    Toast.makeText(DeviceListActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                }
                allAdapter = new DeviceAdapter(DeviceListActivity.this, allListBeans, R.layout.item_devicelists);
                listview.setAdapter(allAdapter);
            } else {

                tvAgent.setVisibility(View.INVISIBLE);

                // initAllData must run first, because initOtherData only splits the beans it
                // produced.
                initAllData();
                initOtherData();

                allAdapter = new DeviceAdapter(DeviceListActivity.this, allListBeans, R.layout.item_devicelists);
                listview.setAdapter(allAdapter);
            }
        } catch (Exception ex) {

        }
        try
        {
            // If this throws, the rest of onCreate is skipped: the search field, the login-mode
            // button and the tabs.
            device = MelviDorApplication.currentDevice;
        } catch (Exception ex){
            return;
        }
        try
        {
            // Enter on key down is consumed and does nothing; the search runs on each text change
            // through textWatcher instead.
            finddevice = (EditText) findViewById(R.id.finddevice);
            finddevice.addTextChangedListener(textWatcher);
            finddevice.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_ENTER) {

                            return true;
                        }
                    }
                    return false;
                }
            });
        }
        catch (Exception ex){

        }


        // Login mode 0 is the account login (getDeviceInfos then asks api_mlist with the user
        // name); only that mode shows the all-devices map button.
        if (preferenceUtil.getInt(Config.ZX_LOGIN_MODE)==0)
        {
            tvAllDeivces.setVisibility(View.VISIBLE);
        }

        initTabLayout();
    }

    /**
     * Clears a session. The alert and chat records for currentImei go first, then many preference
     * keys, the global current device fields and the cached device list. Finally a PUSH_OFF
     * broadcast goes out.
     */
    private void logout() {
        try {
            MelviDorApplication.mInstance.isLogon = false;
            SQLiteHandler db = new SQLiteHandler();
            db.setSqLite(tag, DeviceListActivity.this);
            try {
                // Must run before currentImei is blanked below, since these deletions are keyed by
                // it.
                db.sqlite.alertHelper.delrecords(MelviDorApplication.currentImei);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                db.sqlite.chatHelper.delrecords(MelviDorApplication.currentImei);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            preferenceUtil.remove(Config.SELECTSTATUS);
            preferenceUtil.remove(Config.ZX_REGU_NAME);
            preferenceUtil.remove(Config.ZX_LOGIN_MODE);
            preferenceUtil.remove(Config.ZX_REGU_MOBILE);
            preferenceUtil.remove(Config.ZX_REGU_TYPE);
            preferenceUtil.remove(Config.ISLOGIN);
            preferenceUtil.remove(Config.ISREGU);
            preferenceUtil.remove(Config.ZX_LOCSIZE);
            preferenceUtil.remove("locate_info");
            preferenceUtil.remove(Config.CALLBACK);
            preferenceUtil.remove(Config.ILIST);
            // Leaving agent mode here makes the next list load take the plain getDeviceInfos path.
            Config.agent = false;
            preferenceUtil.remove(Config.agentdata);
            preferenceUtil.putString(BaseContentActivity.ZX_LASTSENDTOKEN, "");
            preferenceUtil.putBoolean(Config.ISREGU, false);
            preferenceUtil.putString(Config.alevel, "");
            preferenceUtil.putString("lastimei", "");
            preferenceUtil.putString("preimei", "");
            MelviDorApplication.currentName = "";
            MelviDorApplication.currentImei = "";
            MelviDorApplication.currentIcon = 0;
            MelviDorApplication.currentDevice = null;
            MelviDorApplication.initData("");
            device.name = "";
            device.imei = "";
            preferenceUtil.putString(BaseContentActivity.ZX_LASTSENDTOKEN, "");
            preferenceUtil.remove(BaseContentActivity.ZX_LASTSENDTOKEN);
            Config.tokentime = 0;
            ((MelviDorApplication) getApplication()).bindPushMessageService = false;
            if (MelviDorApplication.currentDeviceList != null) {
                MelviDorApplication.currentDeviceList.clear();
            }
        } catch (Exception ex) {

        }
        // Outside the try, so push is switched off and PUSH_OFF is broadcast even if the clearing
        // above stopped part way.
        MelviDorApplication.push = false;
        Intent intent = new Intent();
        intent.setAction("PUSH_OFF");
        intent.putExtra("msg", "PUSH_OFF");
        sendBroadcast(intent);

    }

    /**
     * Same choices as onBackPressed, except that the "@*" branch only calls finish without
     * returning. The gps-length check below still runs for those accounts.
     */
    @Override
    protected void onBackCallback() {
        if (username.startsWith("@*")) {
            finish();
        }
        if (device.gps.length() > 10) {
            if (!Config.LOADING) {
                startBaseContentActivity();
            }
        } else {
            Intent intent = new Intent(DeviceListActivity.this,LoginActivity.class);
            startActivityWithAnim(intent);
            finish();
        }
    }

    /**
     * 装置状态
     */
    private void initOtherData() {

        onlineListBeans.clear();
        offlineListBeans.clear();

        for (int i = 0; i < allListBeans.size(); i++) {
            DeviceListBean deviceListBean = allListBeans.get(i);
            if (deviceListBean.getFlag().equals("online")) {
                onlineListBeans.add(deviceListBean);
            }
            if (deviceListBean.getFlag().equals("offline")) {
                offlineListBeans.add(deviceListBean);
            }
        }
    }

    /**
     * Builds one row per entry of MelviDorApplication.currentDeviceList. Each row gets a "name
     * [imei]  temp" title, a status line, a left icon from the flag and location source, a right
     * icon from the marker, and a flag of online, offline or empty. It then writes the counts into
     * the three labels and the tab titles. onlineCount and offlineCount only rise in the branch
     * with five or more gps fields, so a short-gps device flagged online or offline is listed but
     * not counted.
     */
    private void initAllData() {

        allListBeans.clear();

        int allCount = 0;
        int onlineCount = 0;
        int offlineCount = 0;

        // Declared outside the loop. A device whose icon or marker value matches no case keeps the
        // drawable chosen for the previous device, and for the first device such a value leaves 0.
        int rightIcon = 0;
        int leftIcon = 0;

        // currentDeviceList must be non-null here. A null list throws, and the labels and tabs are
        // then not updated.
        for (int i = 0; i < MelviDorApplication.currentDeviceList.size(); i++) {
            DeviceInfo entity = MelviDorApplication.currentDeviceList.get(i);

            String name = entity.name;

            String imei = entity.imei;
            String ver = entity.ver;
            String device = entity.device;
            String power = entity.bat;

            String stop = "";
            String log = entity.log;
            String temp = entity.temp;
            int typ = entity.typ;

            Integer marker = entity.marker;
            allCount++;
            int icon = entity.icon;
            String gms = entity.gps;
            // The gps text is comma-separated. Field 0 is read as the fix time, field 3 as the
            // speed and field 4 as the direction. Fewer than five fields sends the device to the
            // data-error branch below.
            String[] gps1 = gms.split(",");
            DeviceListBean deviceListBean = new DeviceListBean();
            // Any device whose type contains "B" or "S" enables the tvTemp health button. Nothing
            // here sets it back to false.
            if (device.indexOf("B") > -1 || device.indexOf("S") > -1) {
                health = true;
            }
            try {
                String loc_info = preferenceUtil.getString("");


                if (!loc_info.equals(""))
                    if (loc_info != null) {
                        if (!loc_info.equals("null")) {
                            String a = loc_info.substring(loc_info.indexOf("M" + entity.device));
                            String b = a.substring(a.indexOf("v") + 1);
                            String c = b.substring(0, b.indexOf(",") - 1); //获取是第几版
                        }
                    }

            } catch (Exception err) {

            }

            // onItemClick later takes the imei from between the square brackets and the name from
            // before "[", so this layout must keep both brackets.
            String devices = name + " [" + imei + "]  " + temp;
            Calendar bchzcal = Calendar.getInstance(TimeZone.getTimeZone("GMT0"));
            bchzcal.add(Calendar.HOUR, -8);
            String ds1 = "";
            // Picks the last-report time. For "IN" it is the first gps field. For "Out" or "OUT"
            // it is the text after the first four characters, which drops the word and one
            // separator. A log starting with "20" is used whole, and any other log leaves it
            // empty.
            if (log.startsWith("IN")) {
                try {
                    ds1 = gps1[0];
                } catch (Exception e) {
                    ds1 = log.substring(3);
                }
            } else if (log.startsWith("Out") || log.startsWith("OUT")) {
                ds1 = log.substring(4);
            } else if (log.startsWith("20")) {
                ds1 = log;
            }
            if (!ds1.equals("")) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                Date t1 = sdf.parse(ds1, new ParsePosition(0));
                MapUtil.minsBetween(t1, bchzcal.getTime());

            }
            String sdds = "";
            try {
                // The elapsed text comes from the converted time and the current time. The current
                // time is formatted and parsed again so that both dates have whole-second
                // precision. Any failure leaves sdds empty, which later shows driving or moving
                // instead of a hold duration.
                ds1 = DateUtil.transform(ds1);
                Date now_date = new Date();
                Date bef_date = new Date();
                String mdate = "";
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                mdate = sdf.format(now_date);
                // If parsing fails, bef_date keeps the current time, so the elapsed span is
                // measured from now.
                try {
                    now_date = sdf.parse(mdate);
                    bef_date = sdf.parse(ds1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                sdds = MapUtil.formatElapsed(now_date, bef_date);
            } catch (Exception e) {
                e.printStackTrace();
                sdds = "";
            }
            String state;
            // The full status line needs a real log and at least five gps fields. Everything else
            // falls to the reduced online, offline or data-error text further down.
            if (log != null && !log.equals("null") && gps1.length >= 5) {
                if (log.startsWith("IN") && gms != null && !gms.equals("null")) {
                    onlineCount++;
                    deviceListBean.setFlag("online");
                    // With an elapsed text the row reads "hold <elapsed> <temp>", and typ 1 puts
                    // the connected_to_power string in front. With no elapsed text it shows
                    // driving or moving instead.
                    if (sdds != "" && !sdds.equals("")) {
                        if (typ == 0) {
                            stop = UIUtils.getString(R.string.hold) + " " + sdds + " " + temp;
                        } else if (typ == 1) {
                            stop = UIUtils.getString(R.string.connected_to_power) + " " + UIUtils.getString(R.string.hold) + " " + sdds + " " + temp;
                        } else {
                            stop = UIUtils.getString(R.string.hold) + " " + sdds + " " + temp;
                        }
                    } else if (entity.device.contains("605") || entity.device.contains("615") || entity.device.contains("C") || entity.device.contains("L")) { //汽车
                        if (typ == 1) {
                            stop = UIUtils.getString(R.string.connected_to_power) + " " + UIUtils.getString(R.string.driving);
                        } else {
                            stop = UIUtils.getString(R.string.driving);
                        }
                    } else {
                        if (typ == 1) {
                            stop = UIUtils.getString(R.string.connected_to_power) + " " + UIUtils.getString(R.string.moving);
                        } else {
                            stop = UIUtils.getString(R.string.moving);
                        }
                    }
                    // Location source 1, 2 and 3 pick the GPS, LBS and Wi-Fi drawables, and 0 also
                    // uses LBS. The offline branch below picks the "_off" versions of the same
                    // drawables.
                    switch (icon + "") {
                        case "1":
                            leftIcon = R.drawable.loc_ngps;
                            break;
                        case "2":
                            leftIcon = R.drawable.loc_nlbs;
                            break;
                        case "3":
                            leftIcon = R.drawable.loc_nwifi;
                            break;
                        case "0":
                            leftIcon = R.drawable.loc_nlbs;
                    }
                } else if (log.startsWith("Out") || log.startsWith("OUT")) {
                    offlineCount++;
                    deviceListBean.setFlag("offline");
                    try {

                        // typ 2 to 5 choose a specific offline reason string (shutdown, then alert
                        // types 69 to 71), and any other value gives the generic offline text;
                        // each is followed by the elapsed time and temperature.
                        if (typ == 2) {
                            stop = UIUtils.getString(R.string.shutdown) + " " + sdds + " " + temp;
                        } else if (typ == 3) {
                            stop = UIUtils.getString(R.string.alert_type_69) + " " + sdds + " " + temp;
                        } else if (typ == 4) {
                            stop = UIUtils.getString(R.string.alert_type_70) + " " + sdds + " " + temp;
                        } else if (typ == 5) {
                            stop = UIUtils.getString(R.string.alert_type_71) + " " + sdds + " " + temp;
                        } else {
                            stop = UIUtils.getString(R.string.offline) + " " + sdds + " " + temp;
                        }
                    } catch (Exception e) {
                        stop = "";
                    }
                    switch (icon + "") {
                        case "1":
                            leftIcon = R.drawable.loc_ngps_off;

                            break;
                        case "2":
                            leftIcon = R.drawable.loc_nlbs_off;

                            break;
                        case "3":
                            leftIcon = R.drawable.loc_nwifi_off;

                            break;
                        case "0":
                            leftIcon = R.drawable.loc_nlbs_off;

                            break;

                    }
                } else {
                    // A log that is neither online nor offline marks the row "empty" with the
                    // data_error text and the nodata icon.
                    deviceListBean.setFlag("empty");
                    stop = UIUtils.getString(R.string.data_error);
                    leftIcon = R.drawable.nodata;

                }


                // Speed is added only when several conditions hold: the device type contains C or
                // L, the device is online, the speed is non-empty and at least 5, and the gps fix
                // is under 4 minutes old. For example, a fix 3 minutes old at speed 42 gives
                // "speed:42km  <direction>". A fix 5 minutes old gives no speed text.
                if (gms != null && !gms.equals("null")) {
                    String gps_time = "", speed = null;
                    try {
                        gps_time = gps1[0];
                        speed = gps1[3];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String dss = "";
                    try {
                        dss = getDirection(Integer.parseInt(gps1[4]));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String speedText = "";
                    if (!"0".equals(speed) && !TextUtils.isEmpty(speed) && !"null".equals(speed)) {
                        if ((device.contains("C") || device.contains("L"))) {
                            if (log.startsWith("IN")) {
                                if (entity.device.indexOf("C") > -1 || entity.device.indexOf("H") > -1 || entity.device.indexOf("L") > -1) {
                                    if (Integer.valueOf(speed) >= 5) {

                                        Date now_date = new Date();
                                        Date bef_date = new Date();
                                        String mdate = "";
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                                        mdate = sdf.format(now_date);
                                        try {
                                            now_date = sdf.parse(mdate);
                                            bef_date = sdf.parse(gps_time);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        long minPoor = elapsedMinutes(now_date, bef_date);
                                        if (minPoor < 4) {
                                            speedText = UIUtils.getString(R.string.speed) + ":" + speed + UIUtils.getString(R.string.km) + "  " + dss;
                                        } else
                                            speedText = "";
                                    }
                                }
                            }
                        }
                    }
                    // A battery value of 0 or more is put in front as a percentage, so "80" gives
                    // "80%  <status> <speed>". A negative value leaves the prefix out.
                    if (power != null && !"null".equals(power)) {
                        if (Integer.valueOf(power) >= 0) {
                            state = power + "%  " + stop + " " + speedText;
                        } else {
                            state = stop + " " + speedText;
                        }
                    } else
                        state = stop + " " + speedText;
                } else {
                    // A gps value that is the literal text "null" replaces the status built above
                    // with data_error.
                    deviceListBean.setFlag("empty");
                    state = UIUtils.getString(R.string.data_error);
                    leftIcon = R.drawable.nodata;

                }

            } else {
                // Reached with fewer than five gps fields or no gps text. The device is still
                // flagged online or offline from its log, but the text always ends in data_error
                // and the icon is always nodata.
                if (log != null && !log.equals("null") && (gps1.length < 5 || gms == null || gms.equals("null"))) {
                    if (log.startsWith("IN")) {
                        deviceListBean.setFlag("online");
                        if (power != null && !"null".equals(power)) {

                            if (Integer.valueOf(power) >= 0) {
                                state = power + "% " + UIUtils.getString(R.string.online) + " " + UIUtils.getString(R.string.data_error);
                            } else {
                                state = UIUtils.getString(R.string.online) + " " + UIUtils.getString(R.string.data_error);
                            }
                        } else
                            state = UIUtils.getString(R.string.online) + " " + UIUtils.getString(R.string.data_error);

                    } else if (log.startsWith("OUT") || log.startsWith("Out")) {
                        deviceListBean.setFlag("offline");
                        if (power != null && !"null".equals(power)) {

                            if (Integer.valueOf(power) >= 0) {
                                state = power + "% " + UIUtils.getString(R.string.offline) + " " + UIUtils.getString(R.string.data_error);
                            } else {
                                state = UIUtils.getString(R.string.offline) + " " + UIUtils.getString(R.string.data_error);
                            }
                        } else
                            state = UIUtils.getString(R.string.offline) + " " + UIUtils.getString(R.string.data_error);
                    } else {
                        state = UIUtils.getString(R.string.data_error);
                        deviceListBean.setFlag("empty");
                    }
                } else {
                    deviceListBean.setFlag("empty");
                    state = UIUtils.getString(R.string.data_error);
                }
                leftIcon = R.drawable.nodata;

            }

            // Markers 0 to 11 map to the drawables m0 to m11. The adapter shows a downloaded
            // picture over this for marker 11 when one is cached.
            switch (marker + "") {
                case "0":
                    rightIcon = R.drawable.m0;
                    break;
                case "1":
                    rightIcon = R.drawable.m1;
                    break;
                case "2":
                    rightIcon = R.drawable.m2;
                    break;
                case "3":
                    rightIcon = R.drawable.m3;
                    break;
                case "4":
                    rightIcon = R.drawable.m4;
                    break;
                case "5":
                    rightIcon = R.drawable.m5;
                    break;
                case "6":
                    rightIcon = R.drawable.m6;
                    break;
                case "7":
                    rightIcon = R.drawable.m7;
                    break;
                case "8":
                    rightIcon = R.drawable.m8;
                    break;
                case "9":
                    rightIcon = R.drawable.m9;
                    break;
                case "10":
                    rightIcon = R.drawable.m10;
                    break;
                case "11":
                    rightIcon = R.drawable.m11;
                    break;
            }
            // setImei stores the status line (the adapter shows it in tvImei), while the real imei
            // goes into setId and is used for the custom icon file name.
            deviceListBean.setDevice(devices);
            deviceListBean.setImei(state);
            deviceListBean.setLeftIcon(leftIcon);
            deviceListBean.setRightIcon(rightIcon);
            deviceListBean.setMarker(marker);
            deviceListBean.setId(imei);
            allListBeans.add(deviceListBean);

        }

        // Labels read like "All(5)". setTabLayoutTitle copies them into the tabs, so both show the
        // same counts.
        tvAll.setText(UIUtils.getString(R.string.all) + "(" + allCount + ")");
        tvOnline.setText(UIUtils.getString(R.string.online) + "(" + onlineCount + ")");
        tvOffline.setText(UIUtils.getString(R.string.offline) + "(" + offlineCount + ")");
        setTabLayoutTitle();
    }

    /**
     * Set by initAllData when any device type contains "B" or "S"; tvTemp opens the health group
     * only when it is true.
     */
    boolean health = false;

    /**
     * 时间间隔
     *
     * @param now_date 现在时间
     * @param bef_date 过去时间
     * @return 相隔的分钟
     */
    public static long elapsedMinutes(Date now_date, Date bef_date) {
        long diff = now_date.getTime() - bef_date.getTime();
        long min = diff / (60 * 1000);
        return min;
    }

    @SuppressLint({"SetTextI18n"})
    private void initfindData(String keyword) {

        findListBeans.clear();

        Boolean fg = false;

        int rightIcon = 0;
        int leftIcon = 0;

        for (int i = 0; i < MelviDorApplication.currentDeviceList.size(); i++) {
            DeviceInfo entity = MelviDorApplication.currentDeviceList.get(i);

            String name = entity.name;

            String imei = entity.imei;


            // The name match ignores case but the imei match does not. For example "ab" matches
            // the name "Lab", and "8612" matches any imei containing those digits.
            if (name.toUpperCase().indexOf(keyword.toUpperCase()) > -1 || imei.indexOf(keyword) > -1) {
                fg = true;

                String power = entity.bat;

                String stop = "";
                String log = entity.log;
                int typ = entity.typ;

                Integer marker = entity.marker;

                int icon = entity.icon;
                String gms = entity.gps;
                String device = entity.device;
                String[] gps1 = gms.split(",");
                DeviceListBean deviceListBean = new DeviceListBean();
                String devices = name + " [" + imei + "]";
                Calendar bchzcal = Calendar.getInstance(TimeZone.getTimeZone("GMT0"));
                bchzcal.add(Calendar.HOUR, -8);
                String ds1 = "";
                if (log.startsWith("IN")) {
                    try {
                        ds1 = gps1[0];
                    } catch (Exception e) {
                        ds1 = log.substring(3);
                    }
                } else if (log.startsWith("Out") || log.startsWith("OUT")) {
                    ds1 = log.substring(4);
                } else if (log.startsWith("20")) {
                    ds1 = log;
                }
                String speedText = "";
                if (!ds1.equals("")) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    Date t1 = sdf.parse(ds1, new ParsePosition(0));
                    MapUtil.minsBetween(t1, bchzcal.getTime());

                }

                String state;
                if (log != null && !log.equals("null") && gps1.length >= 5) {
                    String speed = null;
                    // Online rows show just the online text here. Driving may replace it below
                    // when a fresh speed is available.
                    if (log.startsWith("IN")) {
                        deviceListBean.setFlag("online");
                        stop = UIUtils.getString(R.string.online);

                        switch (icon + "") {
                            case "1":
                                leftIcon = R.drawable.loc_ngps;
                                break;
                            case "2":
                                leftIcon = R.drawable.loc_nlbs;
                                break;
                            case "3":
                                leftIcon = R.drawable.loc_nwifi;
                                break;
                            case "0":
                                leftIcon = R.drawable.loc_nlbs;
                        }
                    } else if (log.startsWith("OUT") || log.startsWith("Out")) {
                        // The offline reasons follow the same typ rules as the full list, but the
                        // left icon uses the online drawables, not the "_off" ones.
                        deviceListBean.setFlag("offline");
                        try {
                            DateUtil.transform(log.substring(4));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (typ == 2) {
                            stop = UIUtils.getString(R.string.shutdown);
                        } else if (typ == 3) {
                            stop = UIUtils.getString(R.string.alert_type_69);
                        } else if (typ == 4) {
                            stop = UIUtils.getString(R.string.alert_type_70);
                        } else if (typ == 5) {
                            stop = UIUtils.getString(R.string.alert_type_71);
                        } else {
                            stop = UIUtils.getString(R.string.offline);
                        }
                        switch (icon + "") {
                            case "1":
                                leftIcon = R.drawable.loc_ngps;

                                break;
                            case "2":
                                leftIcon = R.drawable.loc_nlbs;

                                break;
                            case "3":
                                leftIcon = R.drawable.loc_nwifi;

                                break;
                            case "0":
                                leftIcon = R.drawable.loc_nlbs;

                                break;
                        }
                    } else {
                        deviceListBean.setFlag("empty");

                        // A row that is neither online nor offline has no stop text, so its status
                        // line is built from null.
                        stop = null;
                        leftIcon = R.drawable.nodata;

                    }

                    // After this block speed holds speedText, not the raw speed. The status line
                    // therefore shows either the formatted speed and direction or an empty string.
                    if (gms != null) {
                        String gps_time = DateUtil.transform(gps1[0]);
                        try {
                            speed = gps1[3];
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        String dss = "";
                        try {
                            dss = getDirection(Integer.parseInt(gps1[4]));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (log.startsWith("IN")) {
                            if ((device.indexOf("C") > -1 || device.indexOf("H") > -1 || device.indexOf("L") > -1)) {
                                // Speed of at least 5 on a C, H or L type with a fix under 3
                                // minutes old shows the speed and direction and changes the status
                                // to driving. Speed 4, or a fix 3 minutes old, leaves plain
                                // online.
                                if (!TextUtils.isEmpty(speed) && !"null".equals(speed) && Integer.valueOf(speed) >= 5) {

                                    Date now_date = new Date();
                                    Date bef_date = new Date();
                                    String mdate = "";
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                                    mdate = sdf.format(now_date);
                                    try {
                                        now_date = sdf.parse(mdate);
                                        bef_date = sdf.parse(gps_time);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    long minPoor = elapsedMinutes(now_date, bef_date);
                                    if (minPoor < 3) {
                                        speedText = UIUtils.getString(R.string.speed) + ":" + speed + UIUtils.getString(R.string.km) + "  " + dss;
                                        stop = UIUtils.getString(R.string.driving);
                                    }
                                }
                            }

                        }
                        speed = speedText;
                    }
                    if (power != null && !"null".equals(power)) {
                        if (Integer.valueOf(power) >= 0) {
                            state = power + "%  " + stop + " " + speed;
                        } else {
                            state = stop + " " + speed;
                        }
                    } else
                        state = stop + " " + speed;
                } else {
                    deviceListBean.setFlag("empty");
                    state = UIUtils.getString(R.string.data_error);
                    leftIcon = R.drawable.nodata;

                }

                switch (marker + "") {
                    case "0":
                        rightIcon = R.drawable.m0;
                        break;
                    case "1":
                        rightIcon = R.drawable.m1;

                        break;
                    case "2":
                        rightIcon = R.drawable.m2;

                        break;
                    case "3":
                        rightIcon = R.drawable.m3;
                        break;
                    case "4":
                        rightIcon = R.drawable.m4;
                        break;
                    case "5":
                        rightIcon = R.drawable.m5;
                        break;
                    case "6":
                        rightIcon = R.drawable.m6;
                        break;
                    case "7":
                        rightIcon = R.drawable.m7;
                        break;
                    case "8":
                        rightIcon = R.drawable.m8;
                        break;
                    case "9":
                        rightIcon = R.drawable.m9;
                        break;
                    case "10":
                        rightIcon = R.drawable.m10;
                        break;
                    case "11":
                        rightIcon = R.drawable.m11;
                        break;
                }

                deviceListBean.setDevice(devices);
                deviceListBean.setImei(state);
                deviceListBean.setLeftIcon(leftIcon);
                deviceListBean.setRightIcon(rightIcon);
                deviceListBean.setId(imei);
                deviceListBean.setMarker(marker);
                findListBeans.add(deviceListBean);
            }
        }
        // Only a search with no match at all shows the data_error toast; matches with broken data
        // still produce rows.
        if (fg == false) {
            Toast.makeText(DeviceListActivity.this, UIUtils.getString(R.string.data_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The three status buttons save their index in SELECTSTATUS (-1 all, 1 online, 0 offline),
     * highlight themselves and bind a new adapter over the matching list. The tab listener
     * forwards here as well, so the tabs and buttons share one path.
     */
    @OnClick({R.id.tvAll, R.id.tvRefresh, R.id.tvOnline, R.id.tvOffline, R.id.tbFind, R.id.tvAgent, R.id.tbCancel, R.id.tvAllDeivces, R.id.tvTemp})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tvAll:
                preferenceUtil.putInt(Config.SELECTSTATUS, -1);
                tvAll.setTextColor(Color.WHITE);
                tvOnline.setTextColor(Color.BLUE);
                tvOffline.setTextColor(Color.BLUE);

                tvAll.setBackgroundResource(R.drawable.btn_pressed);
                tvOnline.setBackground(null);
                tvOffline.setBackground(null);

                // A new adapter is bound on each click rather than notifying the old one, so the
                // list always shows the bean list object that matches the status.
                allAdapter = new DeviceAdapter(DeviceListActivity.this, allListBeans, R.layout.item_devicelists);
                listview.setAdapter(allAdapter);
                break;

            case R.id.tvRefresh:
                // Code 5 makes getDeviceInfos download the custom icons again and show
                // refresh_finish once the reply is handled.
                flag = true;
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (!isConnected().equals("NULL")) {
                    getDeviceInfos(username, password, 5);
                } else {
                    Toast.makeText(DeviceListActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.tvOnline:
                preferenceUtil.putInt(Config.SELECTSTATUS, 1);

                tvAll.setBackground(null);
                tvOnline.setBackgroundResource(R.drawable.btn_pressed);
                tvAll.setTextColor(Color.BLUE);
                tvOnline.setTextColor(Color.WHITE);
                tvOffline.setTextColor(Color.BLUE);
                tvOffline.setBackground(null);
                onlineAdapter = new DeviceAdapter(DeviceListActivity.this, onlineListBeans, R.layout.item_devicelists);
                listview.setAdapter(onlineAdapter);

                break;

            case R.id.tvOffline:
                preferenceUtil.putInt(Config.SELECTSTATUS, 0);
                tvAll.setBackground(null);
                tvOnline.setBackground(null);
                tvAll.setTextColor(Color.BLUE);
                tvOnline.setTextColor(Color.BLUE);
                tvOffline.setTextColor(Color.WHITE);
                tvOffline.setBackgroundResource(R.drawable.btn_pressed);
                offlineAdapter = new DeviceAdapter(DeviceListActivity.this, offlineListBeans, R.layout.item_devicelists);
                listview.setAdapter(offlineAdapter);
                break;
            case R.id.tbFind:
                // Only exactly 15 characters go to the server search: the text is sent as the user
                // with an empty password under code 9. Any other length shows the nodata toast.
                if (finddevice.getText().toString().length() == 15) {

                    if (!isConnected().equals("NULL")) {
                        getDeviceInfos(finddevice.getText().toString(), "", 9);
                    } else {
                        Toast.makeText(DeviceListActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(DeviceListActivity.this, UIUtils.getString(R.string.nodata), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.tbCancel:
                // Clearing the text makes textWatcher switch back to the All view and hide both
                // search buttons.
                finddevice.setText("");
                break;
            case R.id.tvAgent:
                if (!Config.LOADING) {
                    startBaseContentActivity();
                }
                break;
            case R.id.tvAllDeivces:
                if (!Config.LOADING) {
                    intent = new Intent(DeviceListActivity.this, DeviceLocationActivity.class);
                    // Map type 4 opens DeviceAmapLocationActivity instead of
                    // DeviceLocationActivity. The saved status goes along as "state", and this
                    // screen closes.
                    if(Config.mapType == 4){
                        intent = new Intent(DeviceListActivity.this, DeviceAmapLocationActivity.class);
                    }
                    intent.putExtra("state", preferenceUtil.getInt(Config.SELECTSTATUS));
                    startActivityWithAnim(intent);
                    finish();
                }
                break;
            case R.id.tvTemp:
                // health is only true after initAllData has seen a device type containing "B" or
                // "S".
                if (health) {
                    startActivityWithAnim(new Intent(DeviceListActivity.this, Health_GroupActivity.class));
                } else {
                    Toast.makeText(this, UIUtils.getString(R.string.not_support), Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }


    /**
     * Background task that fetches "<imei>.png" through FtpUtil for the imei given to its
     * constructor. It always returns null, and failures are only printed.
     */
    private class CheckFtpImageTask extends AsyncTask<String, Integer, String> {

        String timei;

        CheckFtpImageTask(String i) {
            timei = i;
        }

        @Override
        public String doInBackground(String... params) {

            try {
                String bitmapPath = IOUtils.DataLoc(DeviceListActivity.this, "chat") + "/" + timei + ".png";

                File f = new File(bitmapPath);
                FtpUtil.getFile("", timei + ".png", "", 2L, 3);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }


    }

    /**
     * The position is an index into the list chosen by SELECTSTATUS. Any other status leaves the
     * bean null, and the exception that follows is caught below, so the tap does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int selectStatus = preferenceUtil.getInt(Config.SELECTSTATUS);
        DeviceListBean deviceListBean = null;
        switch (selectStatus) {
            case -1:
                deviceListBean = allListBeans.get(position);
                break;
            case 0:
                deviceListBean = offlineListBeans.get(position);
                break;
            case 1:
                deviceListBean = onlineListBeans.get(position);
                break;
            case 2:
                deviceListBean = findListBeans.get(position);
                break;
        }
        try {
            String s = deviceListBean.getDevice();
            // Takes the imei from between the brackets of the row title. For "Car [861234]  25" it
            // gets "861234", and the name "Car" comes from the text before "[".
            String ss = s.substring(s.indexOf("[") + 1, s.indexOf("]")).trim();
            DeviceInfo Entity = MelviDorApplication.getDeviceInfoByImei(ss);
            // A device whose gps text is 10 characters or fewer cannot be opened; the tap only
            // shows the nodata toast.
            if (Entity.gps.length() <= 10) {
                Toast.makeText(DeviceListActivity.this, UIUtils.getString(R.string.nodata), Toast.LENGTH_SHORT).show();
                return;
            }

            // Makes the tapped device current for the whole app, in this order: name, imei, list
            // position, getSelDevice, the "preimei" preference and initData. After that, device is
            // read back from currentDevice.
            MelviDorApplication.currentName = s.substring(0, s.indexOf("[")).trim();
            MelviDorApplication.currentImei = ss;
            preferenceUtil.putInt("lvselposi", position);
            MelviDorApplication.getSelDevice(MelviDorApplication.currentImei, true);
            preferenceUtil.putString("preimei", MelviDorApplication.currentImei);
            MelviDorApplication.initData(MelviDorApplication.currentImei);
            device = MelviDorApplication.currentDevice;
            MelviDorApplication.currentIcon = device.marker;
            // Outside the CN country code, a ggstop of 0 or more, or a gggkey of 35 or more
            // characters, sets the saved map type to 2.
            if (!Config.CountryZipCode.equals("CN")) {
                if (device.ggstop >= 0 || device.gggkey.length() >= 35) {
                    preferenceUtil.putInt(Config.ZX_MAP_TYPE, 2);
                }
            }

            Config.NAME = device.name;
            // Marker 11 uses a per-device picture. When online and no "<imei>.ads" file is cached
            // yet, its download is started.
            if (device.marker == 11) {
                try {
                    String bitmapPath = IOUtils.DataLoc(DeviceListActivity.this, "chat") + "/" + device.imei + ".ads";
                    File f = new File(bitmapPath);
                    if (!isConnected().equals("NULL")) {
                        if (!f.exists()) {
                            String path = "http://icons.example/icon/" + device.imei + ".png";
                            ImageUtil.getWebPicture(this, path, device.imei, 1, new ImageUtil.ImageCallback() {
                                @Override
                                public void onCallbackOfImage(Bitmap bm) {
                                    if (bm.equals(null)) {
                                        ImageUtil.saveBitmap(bm, bitmapPath);
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e) {

                }
            }

            if (device.state == 1) {
                Config.state = true;
            } else {
                Config.state = false;
            }
            // Agent accounts skip the expiry checks and go straight to the main page when no load
            // is running.
            if (Config.agent) {
                if (!Config.LOADING) {
                    startBaseContentActivity();
                }
            } else {
                // A negative stop value blocks the device with an expiry and renew toast. A value
                // from 0 to 14 only warns with the expiry time and continues, so stop 10 shows the
                // warning and still opens the main page.
                if (device.stop < 0) {

                    Toast.makeText(this, device.name + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp + "\n" + UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT).show();
                    return;
                } else if (device.stop <= 14) {
                    Toast.makeText(this, device.imei + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp, Toast.LENGTH_SHORT).show();
                }
                // Resets the location-log request time before the main page opens for the new
                // device.
                Config.reqloclogTime = 0;

                if (device.gps.length() > 10) {
                    if (!Config.LOADING) {
                        startBaseContentActivity();
                    }
                } else {
                    Toast.makeText(this, UIUtils.getString(R.string.nodata), Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Exception err) {
            err.printStackTrace();
        }



    }

    /**
     * 列表适配器
     */
    public class DeviceAdapter extends CommonAdapter<DeviceListBean> {

        public DeviceAdapter(Context context, List<DeviceListBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, DeviceListBean deviceListBean) {
            holder.setBackgroundRes(R.id.netState, deviceListBean.getLeftIcon());
            holder.setText(R.id.tvDevice, deviceListBean.getDevice());
            holder.setText(R.id.tvImei, deviceListBean.getImei());

            if (deviceListBean.getMarker() != 11) {
                holder.setBackgroundRes(R.id.tvIcon, deviceListBean.getRightIcon());
            } else {
                holder.setBackgroundRes(R.id.tvIcon, deviceListBean.getRightIcon());
                try {
                    String bitmapPath = IOUtils.DataLoc(getApplicationContext(), "chat") + "/" + deviceListBean.getId() + ".ads";
                    IOUtils.log(getApplicationContext(), deviceListBean.getId());
                    File f = new File(bitmapPath);
                    if (f.exists()) {
                        try {

                            holder.setImageBitmap(R.id.tvIcon, DrawableUtil.getLoacalBitmap(bitmapPath));
                        } catch (Exception ex) {
                            IOUtils.log(getApplicationContext(), "get list Exception e " + bitmapPath);
                        }
                    } else {
                        if (!isConnected().equals("NULL")) {
                            String path = "http://icons.example/icon/" + deviceListBean.getId() + ".png";
                            IOUtils.log(getApplicationContext(), path);
                            try {
                                ImageUtil.getWebPicture(DeviceListActivity.this, path, deviceListBean.getId(), 1, new ImageUtil.ImageCallback() {
                                    @Override
                                    public void onCallbackOfImage(Bitmap bm) {
                                        if (bm.equals(null)) {
                                            ImageUtil.saveBitmap(bm, bitmapPath);
                                        } else {
                                            IOUtils.log(getApplicationContext(), "bm.equals(not null)");
                                        }
                                    }
                                });
                            } catch (Exception ex) {
                                IOUtils.log(getApplicationContext(), "bm.equals Exception e");
                            }
                        } else {
                            IOUtils.log(getApplicationContext(), "bm.equals Else");
                        }
                    }
                } catch (Exception ex) {
                    IOUtils.log(getApplicationContext(), "bm Exception e");
                }
            }
        }
    }



    /**
     * Restarts the refresh cycle and reloads. Credentials are read again because they may have
     * changed while the screen was hidden. Non-agent accounts fetch with code 1. Agent accounts
     * use the sup path for "@*" usernames, which also shows tbFind, and the MasterAgent path
     * otherwise.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshTime = 60;
        // Removing pending callbacks first keeps repeated resumes from starting a second refresh
        // chain alongside the first.
        handler.removeCallbacks(updateTimer);
        handler.postDelayed(updateTimer, refreshTime * 1000);
        // Re-saves status -1 when the All adapter is on screen, so taps and fetch callbacks use
        // allListBeans.
        if (listview.getAdapter() == allAdapter) {
            preferenceUtil.putInt(Config.SELECTSTATUS, -1);
        }
        username = preferenceUtil.getString("userName");
        password = preferenceUtil.getString("passWord");
        try {
            device = MelviDorApplication.currentDevice;
        } catch (Exception ex) {
            return;
        }
        if (!Config.agent) {
            try {
                if (!isConnected().equals("NULL")) {
                    getDeviceInfos(username, password, 1);
                } else {
                    Toast.makeText(DeviceListActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {

            }
        } else {
            if (!isConnected().equals("NULL")) {
                if (username.startsWith("@*")) {
                    tbFind.setVisibility(View.VISIBLE);
                    getSupDeviceInfos();
                } else {
                    String s = Config.MasterAgent;
                    getAgentDeviceInfos(s);
                }
            } else {
                Toast.makeText(DeviceListActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Loads the device list for an "@*" account. substring(2) drops the two-character prefix to
     * form the agent parameter. Config.LOADING is set for the request and cleared in both
     * callbacks. The reply is handled in two passes: the first may pick a current device and sets
     * the login flags, and the second stores the device array in "locate_info" and redraws.
     */
    public void getSupDeviceInfos() {
        final String s = preferenceUtil.getString("userName");
        final String p = preferenceUtil.getString("passWord");

        String path = Config.SERVER_URL + "api_agsup.php?agent=" + s.substring(2) + "&pw=" + p + "&mode=2&exp=1&tm=" + MapUtil.getzone(this);

        if (!path.equals("")) {
            // 不记录含密码的参数
            IOUtils.log(getApplicationContext(), path.split("\\?")[0]);
            // While set, back navigation and the main-page buttons wait, and it is cleared in both
            // callbacks.
            Config.LOADING = true;

            OkHttpUtils
                    .get()
                    .url(path)
                    .addHeader("User-Agent", Config.AGENT)
                    .build()
                    .connTimeOut(Config.RTIMEOUT)
                    .readTimeOut(Config.RTIMEOUT)
                    .writeTimeOut(Config.RTIMEOUT)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                            Config.LOADING = false;
                            IOUtils.ChangeIP(22);
                            Toast.makeText(DeviceListActivity.this, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Config.LOADING = false;
                            IOUtils.log(getApplicationContext(), response);
                            // Config.logTime is set by getDeviceInfos, so the 3-second check
                            // measures from the last getDeviceInfos call, not from this request.
                            if ((System.currentTimeMillis() - Config.logTime) / 1000 >= 3) {
                                IOUtils.ChangeIP(22);
                            }
                            // A reply of exactly 18 characters, or one containing "Err", is
                            // ignored. The check is case-sensitive, so "ERR406" passes it and is
                            // handled next.
                            if (response.length() != 18 && !response.contains("Err")) {
                                if (response.contains("ERR406")) {
                                    if (mProgressDilog != null) {
                                        mProgressDilog.dissmissProgressDilog();
                                    }

                                    // On ERR406 for an "@*" username, the stored password and the
                                    // login flags are cleared and the login screen opens.
                                    if (s.startsWith("@*")) {

                                        Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.login_error), Toast.LENGTH_SHORT).show();
                                        preferenceUtil.putString("passWord", "");
                                        preferenceUtil.putBoolean(Config.ISLOGIN, false);
                                        preferenceUtil.putBoolean(Config.ISREGU, false);
                                        Intent intent = new Intent(DeviceListActivity.this, LoginActivity.class);
                                        startActivityWithAnim(intent);
                                        finish();
                                    }


                                } else {
                                    try {


                                        int count = 0;
                                        String chkimeis = "";
                                        if (response.indexOf("device") > -1) {
                                            JSONArray jsonArray = new JSONArray(response);
                                            String imeis = "";
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jsonObj = jsonArray.getJSONObject(i);
                                                String device = jsonObj.getString("device");

                                                String imei = jsonObj.getString("imei");
                                                String name = jsonObj.getString("name");
                                                int marker = jsonObj.getInt("marker");

                                                // Only when no device is selected yet does the first
                                                // entry become current: its name, imei, marker, the
                                                // "preimei" preference and initData.
                                                if (MelviDorApplication.currentName == null || MelviDorApplication.currentName.equals("") || MelviDorApplication.currentName.equals(null)) {

                                                    MelviDorApplication.currentName = name;

                                                    MelviDorApplication.currentImei = imei;

                                                    MelviDorApplication.currentIcon = marker;

                                                    preferenceUtil.putString("preimei", imei);

                                                    MelviDorApplication.initData(imei);

                                                }

                                                imeis = imeis + jsonObj.toString() + ",";

                                                count++;
                                            }

                                            preferenceUtil.putInt(Config.ZX_LOCSIZE, count);
                                            if (!TextUtils.isEmpty(imeis)) {
                                                imeis.substring(0, imeis.length() - 1);

                                            }

                                            preferenceUtil.putBoolean(Config.ISLOGIN, true);
                                            preferenceUtil.putBoolean(Config.ISREGU, true);

                                        }


                                        // Rebuilds the reply as one JSON array string. Each object
                                        // is followed by a comma, the last comma is cut and
                                        // brackets are added, so two objects give "[{..},{..}]"
                                        // and none gives "[]". The entry count goes into
                                        // ZX_LOCSIZE.
                                        JSONArray jsonArray = new JSONArray(response);
                                        count = 0;
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObj = jsonArray.getJSONObject(i);
                                            String device = jsonObj.getString("device");
                                            chkimeis = chkimeis + jsonObj.toString() + ",";
                                            count++;
                                        }

                                        preferenceUtil.putInt(Config.ZX_LOCSIZE, count);
                                        if (!TextUtils.isEmpty(chkimeis)) {
                                            chkimeis = "[" + chkimeis.substring(0, chkimeis.length() - 1) + "]";
                                        } else
                                            chkimeis = "[]";
                                        preferenceUtil.putString("locate_info", chkimeis);
                                        preferenceUtil.putBoolean(Config.ISLOGIN, true);

                                        // The preferences and initData are updated before
                                        // initAllData and initOtherData rebuild the rows.
                                        MelviDorApplication.initData(MelviDorApplication.currentImei);

                                        initAllData();
                                        initOtherData();
                                        int selectStatus = preferenceUtil.getInt(Config.SELECTSTATUS);

                                        // Only the adapter for the current status is notified. In
                                        // search mode (status 2) the search rows are not rebuilt.
                                        switch (selectStatus) {
                                            case -1:
                                                allAdapter.notifyDataSetChanged();
                                                break;

                                            case 0:
                                                offlineAdapter.notifyDataSetChanged();
                                                break;

                                            case 1:
                                                onlineAdapter.notifyDataSetChanged();
                                                break;

                                        }

                                        if (flag) {
                                            Toast.makeText(DeviceListActivity.this, UIUtils.getString(R.string.refresh_finish), Toast.LENGTH_SHORT).show();
                                            flag = false;
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });


        }
    }

    /**
     * 获取代理下管理人员设备信息
     */
    public void getAgentDeviceInfos(String sub) {
        String path = null;
        String[] agstr = sub.split(";");
        if (agstr.length >= 4 && agstr[1].equals("1")) {
            path = Config.SERVER_URL + "api_aglist.php?typ=" + agstr[1] + "&level=" + agstr[3] + "&agent=" + agstr[0] + "&sub=" + agstr[2] + "&tm=" + MapUtil.getzone(this);
        }

        if (path != null && !path.equals("")) {
            IOUtils.log(getApplicationContext(), path);
            Config.LOADING = true;

            OkHttpUtils
                    .get()
                    .url(path)
                    .addHeader("User-Agent", Config.AGENT)
                    .build()
                    .connTimeOut(Config.RTIMEOUT)
                    .readTimeOut(Config.RTIMEOUT)
                    .writeTimeOut(Config.RTIMEOUT)
                    .execute(
                            new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                    Config.LOADING = false;
                                    IOUtils.ChangeIP(22);
                                    Toast.makeText(DeviceListActivity.this, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Config.LOADING = false;
                                    IOUtils.log(getApplicationContext(), response);
                                    if ((System.currentTimeMillis() - Config.logTime) / 1000 >= 3) {
                                        IOUtils.ChangeIP(22);
                                    }
                                    // Same acceptance rule as the sup path: replies of exactly 18
                                    // characters, or containing "Err", are dropped without any
                                    // message.
                                    if (response.length() != 18 && !response.contains("Err")) {

                                        try {


                                            int count = 0;
                                            String chkimeis = "";
                                            if (response.indexOf("device") > -1) {
                                                JSONArray jsonArray = new JSONArray(response);
                                                String imeis = "";
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                                                    String device = jsonObj.getString("device");

                                                    String imei = jsonObj.getString("imei");
                                                    String name = jsonObj.getString("name");
                                                    int marker = jsonObj.getInt("marker");

                                                    // As in the sup path, the first entry becomes the
                                                    // current device only when none is selected yet.
                                                    if (MelviDorApplication.currentName == null || MelviDorApplication.currentName.equals("") || MelviDorApplication.currentName.equals(null)) {

                                                        MelviDorApplication.currentName = name;

                                                        MelviDorApplication.currentImei = imei;

                                                        MelviDorApplication.currentIcon = marker;

                                                        preferenceUtil.putString("preimei", imei);

                                                        MelviDorApplication.initData(imei);

                                                    }

                                                    imeis = imeis + jsonObj.toString() + ",";

                                                    count++;
                                                }

                                                preferenceUtil.putInt(Config.ZX_LOCSIZE, count);
                                                if (!TextUtils.isEmpty(imeis)) {
                                                    imeis.substring(0, imeis.length() - 1);

                                                }

                                                preferenceUtil.putBoolean(Config.ISLOGIN, true);
                                                preferenceUtil.putBoolean(Config.ISREGU, true);

                                            }


                                            // Builds the "locate_info" array text and count the
                                            // same way as getSupDeviceInfos, then redraws through
                                            // initAllData and initOtherData.
                                            JSONArray jsonArray = new JSONArray(response);
                                            count = 0;
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jsonObj = jsonArray.getJSONObject(i);
                                                String device = jsonObj.getString("device");
                                                chkimeis = chkimeis + jsonObj.toString() + ",";
                                                count++;
                                            }

                                            preferenceUtil.putInt(Config.ZX_LOCSIZE, count);
                                            if (!TextUtils.isEmpty(chkimeis)) {
                                                chkimeis = "[" + chkimeis.substring(0, chkimeis.length() - 1) + "]";
                                            } else
                                                chkimeis = "[]";
                                            preferenceUtil.putString("locate_info", chkimeis);
                                            preferenceUtil.putBoolean(Config.ISLOGIN, true);

                                            MelviDorApplication.initData(MelviDorApplication.currentImei);

                                            initAllData();
                                            initOtherData();
                                            int selectStatus = preferenceUtil.getInt(Config.SELECTSTATUS);

                                            switch (selectStatus) {
                                                case -1:
                                                    allAdapter.notifyDataSetChanged();
                                                    break;

                                                case 0:
                                                    offlineAdapter.notifyDataSetChanged();
                                                    break;

                                                case 1:
                                                    onlineAdapter.notifyDataSetChanged();
                                                    break;

                                            }

                                            if (flag) {
                                                Toast.makeText(DeviceListActivity.this, UIUtils.getString(R.string.refresh_finish), Toast.LENGTH_SHORT).show();
                                                flag = false;
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }
                            }
                    );


        }
    }

    /**
     * Created on the main thread, so updateTimer and the fetches it starts run there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler();

    /**
     * 定时任务
     */
    private Runnable updateTimer = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(updateTimer, refreshTime * 1000);
            try
            {
            if (!isConnected().equals("NULL")) {
                getDeviceInfos(username, password, 2);
            } else {
                Toast.makeText(DeviceListActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
            }}
            catch (Exception ex)
            {

            }
        }
    };

    /**
     * 获取装置列表
     *
     * @param user
     * @param pwd
     * @param no
     */
    public void getDeviceInfos(final String user, final String pwd, int no) {

        animation = AnimationUtils.loadAnimation(DeviceListActivity.this,
                R.anim.img_animation);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);


        // Throttle: Config.logTime holds the last accepted call, so a second call 300 ms after the
        // first returns at once and only stops the spinner.
        if ((System.currentTimeMillis() - Config.logTime) < 500) {
            mRefreshLayout.setRefreshing(false);
            return;
        }
        Config.logTime = System.currentTimeMillis();
        int loginMode = preferenceUtil.getInt(Config.ZX_LOGIN_MODE);
        String path = "";
        String s = preferenceUtil.getString("userName");
        // An "@*" user with a 15-character search text asks api_slist for that imei, whatever the
        // login mode.
        if (finddevice.getText().length() == 15 && s.startsWith("@*")) {
            path = Config.SERVER_URL + "api_slist.php?imei=" + finddevice.getText().toString() + "&exp=1&tm=" + MapUtil.getzone(this) + "&s=1";
        } else {

            if (loginMode == 0) {
                // Login mode 0 normally asks api_mlist with the user name (s=3). With VIP "TEST"
                // and a 15-character search text it asks api_slist with the user value as the
                // imei.
                if (Config.VIP.equals("TEST") && (finddevice.getText().length() == 15)) {
                    path = Config.SERVER_URL + "api_slist.php?imei=" + user + "&exp=1&tm=" + MapUtil.getzone(this) + "&s=" + 1;
                } else
                    path = Config.SERVER_URL + "api_mlist.php?login=" + user + "&pw=" + pwd + "&exp=1&tm=" + MapUtil.getzone(this) + "&s=" + 3;
            } else if (loginMode == 1) {
                // Login mode 1 asks api_ilist only when the user value is 15 characters; otherwise
                // path stays empty and no request goes out. Any other mode uses api_mlist with
                // s=2.
                if (user.length() == 15)
                    path = Config.SERVER_URL + "api_ilist.php?imei=" + user + "&pw=" + pwd + "&exp=1&tm=" + MapUtil.getzone(this) + "&s=" + 4;
            } else
            {
                path = Config.SERVER_URL + "api_mlist.php?login=" + user + "&pw=" + pwd + "&exp=1&tm=" + MapUtil.getzone(this) + "&s=" + 2;
            }
        }
        // 不记录含密码的参数
        IOUtils.log(this, no + "  list:" + path.split("\\?")[0]);
        if (!path.equals("")) {
            mRefreshLayout.setRefreshing(true);
            Config.LOADING = true;
            OkHttpUtils
                    .get()
                    .url(path)
                    .addHeader("User-Agent", Config.AGENT)
                    .build()
                    .execute(
                            new StringCallback() {

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Config.LOADING = false;
                                    IOUtils.ChangeIP(22);
                                    mRefreshLayout.setRefreshing(false);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Config.LOADING = false;
                                    IOUtils.log(DeviceListActivity.this, "list res:" + response);
                                    mRefreshLayout.setRefreshing(false);
                                    if ((System.currentTimeMillis() - Config.logTime) / 1000 >= 3) {
                                        IOUtils.ChangeIP(22);
                                    }
                                    if (response.length() != 18 && !response.contains("Err")) {

                                        try {
                                            JSONArray jsonArray = new JSONArray(response);
                                            // The raw reply is kept under ILIST only when it
                                            // mentions "device".
                                            if (response.indexOf("device") > -1) {
                                                preferenceUtil.putString(Config.ILIST, response);
                                            }

                                            int count = 0;
                                            String chkimeis = "";
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jsonObj = jsonArray.getJSONObject(i);
                                                DeviceInfo entity = new DeviceInfo(jsonObj);
                                                String device = jsonObj.getString("device");

                                                String imei = jsonObj.getString("imei");

                                                int type = jsonObj.getInt("marker");
                                                chkimeis = chkimeis + jsonObj.toString() + ",";

                                                count++;

                                                try {
                                                    // A current imei shorter than 15 characters, or one
                                                    // that throws here, is replaced by this entry's
                                                    // imei. On a first load the first device in the
                                                    // reply becomes current.
                                                    if (MelviDorApplication.currentImei.length() < 15) {
                                                        MelviDorApplication.currentImei = imei;

                                                    }
                                                } catch (Exception ex) {
                                                    MelviDorApplication.currentImei = imei;

                                                }
                                                try {
                                                    // Marker 11 devices have a custom picture. It is
                                                    // downloaded when no "<imei>.ads" file is cached,
                                                    // and cached files are downloaded again on codes 5
                                                    // and 6.
                                                    if (type == 11) {
                                                        String bitmapPath = IOUtils.DataLoc(DeviceListActivity.this, "chat") + "/" + imei + ".ads";
                                                        File f = new File(bitmapPath);
                                                        if (!isConnected().equals("NULL")) {
                                                            if (!f.exists()) {
                                                                String path = "http://icons.example/icon/" + imei + ".png";
                                                                ImageUtil.getWebPicture(DeviceListActivity.this, path, imei, 1, bm -> {
                                                                    if (bm != null) {
                                                                        BitmapDescriptorFactory.fromBitmap(bm);
                                                                    } else {
                                                                        BitmapDescriptorFactory.fromResource(R.drawable.m11);


                                                                        ImageUtil.saveBitmap(bm, bitmapPath);
                                                                    }
                                                                });
                                                            } else {
                                                                if (no == 5 || no == 6) {
                                                                    String path = "http://icons.example/icon/" + imei + ".png";
                                                                    ImageUtil.getWebPicture(DeviceListActivity.this, path, imei, 1);

                                                                } else {
                                                                    // Otherwise the file is refreshed when it is more
                                                                    // than 7 whole days old. 8 days gives 691,200,000 ms
                                                                    // and days = 8, so it is downloaded; 7 days and 23
                                                                    // hours truncates to 7 and is kept.
                                                                    long l = System.currentTimeMillis() - f.lastModified();
                                                                    long days = l / 1000 / 60 / 60 / 24;
                                                                    if (days > 7) {
                                                                        String path = "http://icons.example/icon/" + imei + ".png";
                                                                        ImageUtil.getWebPicture(DeviceListActivity.this, path, imei, 1);
                                                                    }
                                                                }

                                                            }
                                                        }
                                                    }
                                                } catch (Exception ex) {

                                                }


                                            }

                                            // The device array string, count and current device
                                            // are updated before initAllData and initOtherData
                                            // rebuild the rows, as in the other fetchers.
                                            preferenceUtil.putInt(Config.ZX_LOCSIZE, count);
                                            if (!TextUtils.isEmpty(chkimeis)) {
                                                chkimeis = "[" + chkimeis.substring(0, chkimeis.length() - 1) + "]";
                                            } else
                                                chkimeis = "[]";
                                            preferenceUtil.putString("locate_info", chkimeis);

                                            MelviDorApplication.initData(MelviDorApplication.currentImei);

                                            initAllData();
                                            initOtherData();
                                            int selectStatus = preferenceUtil.getInt(Config.SELECTSTATUS);

                                            switch (selectStatus) {
                                                case -1:
                                                    allAdapter.notifyDataSetChanged();
                                                    break;

                                                case 0:
                                                    offlineAdapter.notifyDataSetChanged();
                                                    break;

                                                case 1:
                                                    onlineAdapter.notifyDataSetChanged();
                                                    break;

                                            }

                                            if (flag) {

                                                flag = false;
                                            }

                                            if (no == 5 || no == 6) {
                                                Toast.makeText(DeviceListActivity.this, UIUtils.getString(R.string.refresh_finish), Toast.LENGTH_SHORT).show();
                                            }
                                            IOUtils.SaveIP();

                                        } catch (Exception e) {
                                        }
                                        mRefreshLayout.setRefreshing(false);
                                        // After an "@*" search by full imei the screen switches
                                        // back to All, so the tap index matches allListBeans with
                                        // the search result in it.
                                        if (finddevice.getText().length() == 15 && s.startsWith("@*")) {
                                            preferenceUtil.putInt(Config.SELECTSTATUS, -1);
                                            tvAll.setTextColor(Color.WHITE);
                                            tvOnline.setTextColor(Color.BLUE);
                                            tvOffline.setTextColor(Color.BLUE);
                                            tvAll.setBackgroundResource(R.drawable.btn_pressed);
                                            tvOnline.setBackground(null);
                                            tvOffline.setBackground(null);
                                            allAdapter = new DeviceAdapter(DeviceListActivity.this, allListBeans, R.layout.item_devicelists);
                                            listview.setAdapter(allAdapter);
                                        }
                                    } else {

                                        // Any rejected reply ends the session: password and login
                                        // flags are cleared, and the login screen replaces this
                                        // one.
                                        preferenceUtil.putString("passWord", "");
                                        preferenceUtil.putBoolean(Config.ISLOGIN, false);
                                        preferenceUtil.putBoolean(Config.ISREGU, false);
                                        Intent intent = new Intent(DeviceListActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            }

                    );


        }
    }

    /**
     * Stops the refresh cycle. An "@*" user leaving by any way other than startBaseContentActivity
     * loses the stored password and login flags, so that account must sign in again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        String s = preferenceUtil.getString("userName");
        IOUtils.log(this, "list onPause " + s);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (s.startsWith("@*") && !toMainPage) {
            preferenceUtil.putString("passWord", "");
            preferenceUtil.putBoolean(Config.ISLOGIN, false);
            preferenceUtil.putBoolean(Config.ISREGU, false);
        }
        handler.removeCallbacks(updateTimer);

    }

    /**
     * Listens for screen on and off; both actions are handled the same way.
     */
    private ScreenStatusReceiver receiver;//屏幕开关监听器

    /**
     * Applies the same "@*" rule as onPause and removes any pending refresh.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        String s = preferenceUtil.getString("userName");
        IOUtils.log(this, "list onDestroy " + s);
        if (s.startsWith("@*") && !toMainPage) {
            preferenceUtil.putString("passWord", "");
            preferenceUtil.putBoolean(Config.ISLOGIN, false);
            preferenceUtil.putBoolean(Config.ISREGU, false);
        }
        handler.removeCallbacks(updateTimer);

    }

    //监听screen状态的广播
    public class ScreenStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            }
        }
    }

    /**
     * Switches between search mode and the All view on each text change. Non-empty text saves
     * status 2, clears the tab highlight, shows cancel and binds a new adapter over the matches.
     * Empty text restores status -1 and the All adapter.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String user = finddevice.getText().toString();
            if (!user.equals("") && !user.equals(null)) {
                preferenceUtil.putInt(Config.SELECTSTATUS, 2);

                tvAll.setTextColor(Color.BLUE);
                tvOnline.setTextColor(Color.BLUE);
                tvOffline.setTextColor(Color.BLUE);

                tvAll.setBackground(null);
                tvOnline.setBackground(null);
                tvOffline.setBackground(null);
                tbCancel.setVisibility(View.VISIBLE);
                // The server search button appears only for a 15-character text, and only for the
                // VIP "TEST" build, "@*" usernames or one fixed username.
                if (Config.VIP.equals("TEST") || username.startsWith("@*") || username.toUpperCase().equals("ERIC")) {
                    if (user.length() == 15) {
                        tbFind.setVisibility(View.VISIBLE);
                    } else
                        tbFind.setVisibility(View.GONE);
                } else
                    tbFind.setVisibility(View.GONE);


                // Matches are searched only when the global device list has entries; otherwise the
                // previous adapter stays on screen.
                if (MelviDorApplication.currentDeviceList.size() > 0) {
                    initfindData(finddevice.getText().toString());
                    findAdapter = new DeviceAdapter(DeviceListActivity.this, findListBeans, R.layout.item_devicelists);

                    listview.setAdapter(findAdapter);
                }

            } else {
                tbCancel.setVisibility(View.GONE);
                tbFind.setVisibility(View.GONE);
                preferenceUtil.putInt(Config.SELECTSTATUS, -1);

                tvAll.setTextColor(Color.WHITE);
                tvOnline.setTextColor(Color.BLUE);
                tvOffline.setTextColor(Color.BLUE);
                tvAll.setBackgroundResource(R.drawable.btn_pressed);
                tvOnline.setBackground(null);
                tvOffline.setBackground(null);
                allAdapter = new DeviceAdapter(DeviceListActivity.this, allListBeans, R.layout.item_devicelists);
                listview.setAdapter(allAdapter);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Returns "Wifi", "GSM" or "NULL", and callers only compare with "NULL". With no active
     * network getActiveNetworkInfo gives null, and the exception that follows is caught, so the
     * result is "NULL".
     */
    private String isConnected() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

                if (activeNetInfo.isConnected()) {
                    if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        return "Wifi";
                    } else {
                        return "GSM";
                    }
                }
            }
        } catch (Exception ex) {

        }
        return "NULL";
    }

    /**
     * 返回主页面
     */
    private void startBaseContentActivity() {
        toMainPage = true;
        DeviceInfo curDevice = MelviDorApplication.currentDevice;
        if ((mPreDevice != null) && (curDevice != null)
                && (!StringUtils.equals(mPreDevice.bd, curDevice.bd))
                && (!StringUtils.equals(mPreDevice.gg, curDevice.gg))) {
            setResult(10);
        }
        // opened on an expired device, home has finished itself, or a sub-agent's list has no home beneath: start it
        if ((curDevice != null) && (((mPreDevice != null) && (mPreDevice.stop < 0) && (curDevice.stop >= 0))
                || (username.startsWith("@*") && !isFinishing() && !ActivityUtils.isActivityExistsInStack(HomeActivity.class)))) {
            startActivityWithAnim(new Intent(this, BaseContentActivity.class));
        }
        finish();
    }

    // Tabbar
    private void initTabLayout() {
        TabLayout tabLayout = getTabLayout();
        if (tabLayout != null) {
            TabLayout.Tab tab;
            tab = tabLayout.newTab();
            tab.setId(R.id.device_list_all);
            tabLayout.addTab(tab.setText(getString(R.string.all)));

            tab = tabLayout.newTab();
            tab.setId(R.id.device_list_online);
            tabLayout.addTab(tab.setText(getString(R.string.online)));

            tab = tabLayout.newTab();
            tab.setId(R.id.device_list_offline);
            tabLayout.addTab(tab.setText(getString(R.string.offline)));

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int i = tab.getId();
                    if (i == R.id.device_list_all) {
                        tvAll.callOnClick();

                    } else if (i == R.id.device_list_online) {
                        tvOnline.callOnClick();

                    } else if (i == R.id.device_list_offline) {
                        tvOffline.callOnClick();
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            tvAll.callOnClick();
        }

    }

    /**
     * Null when the layout has no tab_layout view; both callers check for that.
     */
    private TabLayout getTabLayout() {
        return (TabLayout) findViewById(R.id.tab_layout);
    }

    /**
     * Copies the count labels into the tabs by position 0 to 2, the order initTabLayout adds them
     * in. It is called at the end of every initAllData.
     */
    private void setTabLayoutTitle() {
        TabLayout tabLayout = getTabLayout();
        if (tabLayout != null) {

            tabLayout.getTabAt(0).setText(tvAll.getText());
            tabLayout.getTabAt(1).setText(tvOnline.getText());
            tabLayout.getTabAt(2).setText(tvOffline.getText());
        }
    }

}
