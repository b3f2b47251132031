/*
 * Shows a details screen for the current device as a list of label/value rows, some of which copy
 * a value or open an editing screen when tapped. onCreate binds the views, picks a banner image,
 * takes the current device from MelviDorApplication, and calls initData to build the rows. Outside
 * demo mode, and when a network is available, it first starts read_data. That request stores the
 * server's device list, reloads the application's current device and calls initData again. Each
 * row is one "label*#*value" string that SetAdapter splits back into its two text views.
 */
package com.melvidor.gps365.titleact;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.adapter.CommonAdapter;
import com.melvidor.gps365.adapter.ViewHolder;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.bean.SetItemBean;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.ActivityCollector;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.DrawableUtil;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.widget.MProgressDilog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.melvidor.gps365.util.Config.*;

public class DetailList extends BaseActivity implements AdapterView.OnItemClickListener {


    private SetAdapter adapter;
    /**
     * Rebuilt by each initData call in a fixed order: account, device type, IMEI, name, icon,
     * status, map position, version, ICCID, active time, expire time, gg time. onItemClick's
     * positions 0 to 11 follow this order.
     */
    private List<SetItemBean> itemBeans;

    @BindView(R.id.listview)
    ListView listview;

    private TextView tvvTitle;
    private DeviceInfo device;
    private String userName;
    /**
     * Set by initData and left empty when the device value is missing, "NULL", "null" or empty;
     * row 8 copies it only when it is not empty.
     */
    private String iccid;
    private String opentime;
    private ImageView banner;

/**
 * Counts taps on the IMEI row for the life of this screen and is never reset. Tap 1 copies the
 * IMEI and tap 5 may send the log request; all other taps do nothing.
 */
int times=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setting);
        ButterKnife.bind(this);
        tvvTitle = (TextView) findViewById(R.id.tvvTitle);
        tvvTitle.setText(UIUtils.getString(R.string.customer_details));
        TextView rest = (TextView) findViewById(R.id.ivset);
        rest.setVisibility(View.INVISIBLE);
        // The dialog is created here so that read_data and the request callbacks find it ready to
        // show and dismiss.
        mProgressDilog = new MProgressDilog(this);
        if(mProgressDilog!=null)
            mProgressDilog.dissmissProgressDilog();

        banner = (ImageView) findViewById(R.id.banner);
        banner.setVisibility(View.VISIBLE);
        // advno is shared through Config and rises by one each time this screen is created,
        // cycling through 1, 2 and 3 before being reset to 0. For example, 0 becomes 1 and shows
        // the ADV1 file, and 2 becomes 3, shows ADV3 and resets to 0. A missing file falls back to
        // drawable a1, and a value above 3 matches no branch.
        if(ADV){
            advno=advno+1;
            if(advno==1){
                File file=new File(IOUtils.DataLoc(this, "chat")+"/"+ADV1);
                if(file.exists()){

                    Bitmap pic= DrawableUtil.getLoacalBitmap(file.toString());
                    banner.setImageBitmap(pic);
                }else banner.setBackgroundResource(R.drawable.a1);
            }else if(advno==2){
                File file=new File(IOUtils.DataLoc(this, "chat")+"/"+ADV2);
                if(file.exists()){
                    Bitmap pic=DrawableUtil.getLoacalBitmap(file.toString());
                    banner.setImageBitmap(pic);
            }else banner.setBackgroundResource(R.drawable.a1);
            }else if(advno==3){
                File file=new File(IOUtils.DataLoc(this, "chat")+"/"+ADV3);
                if(file.exists()){
                    Bitmap pic=DrawableUtil.getLoacalBitmap(file.toString());
                    banner.setImageBitmap(pic);
                }else banner.setBackgroundResource(R.drawable.a1);
                advno=0;
            }
        }else banner.setVisibility(View.GONE);

        // Failures are swallowed, so device may stay null; initData then throws on its first use
        // and shows the no-data toast.
        try {

            device = MelviDorApplication.currentDevice;
        }catch (Exception e){}
        try{
        userName = preferenceUtil.getString( "userName");
        }catch (Exception e){}

        // Demo mode never refreshes from the server, but initData below still runs with the cached
        // device.
        if(!MelviDorApplication.demo) {
            if (isNetworkConnected(this))
                read_data();//刷新一次列表
            else {
                Toast.makeText(this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
            }
        }
        // Rows are built at once from the cached device; a successful read_data response rebuilds
        // them later.
        initData();

    }

    /**
     * Requests the device list and refreshes the screen from it. Config.logTime is shared with
     * sendlog and limits how often requests are sent. The interval is whole seconds from integer
     * division, so a call 1999 ms after the last request gives 1 and returns, while one at 2000 ms
     * goes on.
     */
    public void read_data() {
        String  url = "";
        String pw=preferenceUtil.getString("passWord");
        int loginmode=preferenceUtil.getInt(ZX_LOGIN_MODE);
        long time=System.currentTimeMillis();
        long interval=(time-Config.logTime)/1000;
        if(interval<2) return;
        Config.logTime=System.currentTimeMillis();
        // Agent mode needs a device and sends the user name without its first character, followed
        // by "@" and the password. With no device the URL stays empty and nothing is sent.
        if (agent) {
            if (device != null)
                url = SERVER_URL + "api_aglist.php?imei=" + device.imei + "&agent=" + userName.substring(1) + "@" +pw+ "&tm="+MapUtil.getzone(this);

        } else {
            // Login modes other than 1 use the login-name list. Mode 1 treats the user name as an
            // IMEI and sends a request only when it is 15 characters long.
            if (loginmode == 0) {
                String un = userName;
                url = SERVER_URL + "api_mlist.php?login=" + un + "&pw=" + pw + "&exp=1&tm="+MapUtil.getzone(this);
            } else if (loginmode == 1) {
                    if (userName.length() == 15)
                        url = SERVER_URL + "api_ilist.php?imei=" + userName + "&pw=" + pw + "&exp=1&tm="+MapUtil.getzone(this);
                    else
                        url = "";
            } else {
                String un = userName;
                url = SERVER_URL + "api_mlist.php?login=" + un + "&pw=" + pw + "&exp=1&tm="+MapUtil.getzone(this);

            }
        }
        // An empty URL means no request and no progress dialog.
        if(!url.equals("")) {
            if (mProgressDilog != null)
                mProgressDilog.dissmissProgressDilog();
            // Any dialog still open is closed before showing a new one, so only one is visible at
            // a time.
            mProgressDilog.showProgressDilog(null);
            // the password is masked before the request URL goes to the log
            IOUtils.log(getApplicationContext(), pw != null && !pw.isEmpty() ? url.replace(pw, "***") : url);
            OkHttpUtils
                    .get()
                    .url(url)
                    .addHeader("User-Agent", AGENT)
                    .build().connTimeOut(Config.RTIMEOUT).readTimeOut(Config.RTIMEOUT).writeTimeOut(Config.RTIMEOUT).execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    if (mProgressDilog != null)
                        mProgressDilog.dissmissProgressDilog();
                    // On failure the dialog is closed and ChangeIP is called; nothing is retried,
                    // and the rows built from the cached device remain.
                    IOUtils.ChangeIP(22);

                }

                @Override
                public void onResponse(String msg, int arg1) {
                    IOUtils.log(getApplicationContext(), msg);
                    long time=System.currentTimeMillis();
                    // A response arriving more than 3 seconds after the request also triggers
                    // ChangeIP, but it is still processed.
                    if((time-Config.logTime)/1000>3)
                        IOUtils.ChangeIP(22);

                    // A response of exactly 18 characters, or one containing "Err", clears the
                    // saved password and login flags and stops here.
                    if (msg.length() == 18 || msg.contains("Err")) {
                        if (mProgressDilog != null)
                            mProgressDilog.dissmissProgressDilog();
                        preferenceUtil.remove("passWord");
                        preferenceUtil.remove(ISLOGIN);
                        preferenceUtil.remove(ISREGU);
                        return;
                    }
                    try {
                        // The body must parse as a JSON array; otherwise the empty catch leaves
                        // the current rows as they are.
                        JSONArray arr = new JSONArray(msg);
                        String output = "";
                        if (msg.indexOf("device") > -1)
                            preferenceUtil.putString(ILIST, msg);
                        // Every element needs a "device" key, because getString throws when it is
                        // missing and that abandons the whole update.
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject obj = arr.getJSONObject(i);
                            String imei = obj.getString("device");
                            output = output + obj.toString() + ",";
                        }
                        // Joins the objects with commas and wraps them in brackets. Two objects
                        // give "[{...},{...}]", and an empty array gives "[]".
                        if (!TextUtils.isEmpty(output)) {
                            output = output.substring(0, output.length() - 1);
                            output = "[" + output + "]";
                        } else
                            output = "[]";
                        preferenceUtil.putString("locate_info",output);
                        // The application reloads the record for currentImei, and this screen
                        // takes the result before rebuilding its rows.
                        MelviDorApplication.initData(MelviDorApplication.currentImei);
                        device = MelviDorApplication.currentDevice;
                        initData();

                    } catch (Exception e) {

                    }
                    // Reached after a successful parse or a swallowed exception; the rejection
                    // branch above dismisses the dialog itself.
                    if (mProgressDilog != null)
                        mProgressDilog.dissmissProgressDilog();
                }
            });


        }
    }

    /**
     * Builds the rows from device and userName and installs a new adapter. Any exception, such as
     * a null device or a null bd/gg field, shows the no-data toast and keeps the previous adapter.
     * A state other than 0, 1 or 2 leaves online_state null, and the row then reads "null".
     */
    public void initData() {

        try {
            itemBeans = new ArrayList<>();
            String online_state = null;
            if (device.state == 0) {
                online_state = initStr(R.string.offline);
            } else if (device.state == 1) {
                online_state = initStr(R.string.online);
            } else if (device.state == 2) {
                online_state = initStr(R.string.nodata);
            }
            String geo = null;
            // mapType 1 shows bd and any other value shows gg. The coordinate string is used only
            // when it is longer than 8 characters: "22.5,114.0" (10 characters) is shown, while
            // "0,0" shows the no-data text.
            if (mapType == 1) {
                if (device.bd.length() > 8) {
                    geo = initStr(R.string.baidu) + "*#*" + device.bd;
                } else
                    geo = initStr(R.string.baidu) + "*#*" + initStr(R.string.nodata);
            } else {
                if (device.gg.length() > 8) {
                    geo = initStr(R.string.google) + "*#*" + device.gg;
                } else
                    geo = initStr(R.string.google) + "*#*" + initStr(R.string.nodata);
            }
            iccid = "";
            // A null field throws inside equals and is caught here, leaving the value empty. The
            // same filter repeats for the active, gg and expire times below.
            try {
                if (!device.iccid.equals("NULL") && !device.iccid.equals(null) && !device.iccid.equals("null") && !device.iccid.equals(""))
                    iccid = device.iccid;
            } catch (Exception e) {
            }

            String av = "";
            try {
                if (!device.createtime.equals("NULL") && !device.createtime.equals(null) && !device.createtime.equals("null") && !device.createtime.equals(""))
                    av = device.createtime;
            } catch (Exception e) {
            }
            String gg = "";
            try {
                if (!device.ggexp.equals("NULL") && !device.ggexp.equals(null) && !device.ggexp.equals("null") && !device.ggexp.equals(""))
                    gg = device.ggexp;
            } catch (Exception e) {
            }
            String exp = "";
            try {
                if (!device.exp.equals("NULL") && !device.exp.equals(null) && !device.exp.equals("null") && !device.exp.equals(""))
                    exp = device.exp;
            } catch (Exception e) {
            }
            final String str1 = initStr(R.string.account) + "*#*" + userName;
            final String str2 = initStr(R.string.device_type) + "*#*" + device.device;
            final String str3 = initStr(R.string.imei) + "*#*" + device.imei;
            final String str4 = initStr(R.string.name) + "*#*" + device.name;
            final String str5 = initStr(R.string.display_icon) + "*#*" + initStr(R.string.icon_set);
            final String str6 = initStr(R.string.status) + "*#*" + online_state;
            // Row 7 shows carno as a fourth "@" part, but tapping it copies only the first three
            // parts.
            final String str7 = initStr(R.string.version_name) + "*#*" + Build.MODEL + "@" + Build.VERSION.SDK_INT + "@" + device.ver + "@" + device.carno;//os name+version+app version
            final String str8 = "ICCID*#*" + iccid;
            final String str9 = initStr(R.string.active_time) + "*#*" + av;
            final String str10 = initStr(R.string.expire_time) + "*#*" + exp;
            final String str11 = initStr(R.string.gg_time) + "*#*" + gg;
            for (String str : new String[]{str1, str2, str3, str4, str5, str6, geo, str7, str8, str9, str10, str11}) {
                SetItemBean bean = new SetItemBean();
                // A new ImageView has no drawable, so each row's icon view gets an empty image.
                bean.setIv(new ImageView(this));
                bean.setStr(str);
                itemBeans.add(bean);
            }

            // A fresh adapter replaces the previous one on every rebuild.
            adapter = new SetAdapter(this, itemBeans, R.layout.item_setting);
            listview.setAdapter(adapter);
            listview.setOnItemClickListener(this);
        } catch (Exception e) {
            Toast.makeText(this, UIUtils.getString(R.string.nodata), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Splits each row string at its first "*#*" and skips the 3-character separator. For example,
     * "IMEI*#*123" shows "IMEI" as the name and "123" as the value. Every row built by initData
     * contains the separator, as the split requires.
     */
    public class SetAdapter extends CommonAdapter<SetItemBean> {

        public SetAdapter(Context context, List<SetItemBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, SetItemBean bean) {
            holder.setImageDrawable(R.id.iv, bean.getIv().getDrawable());
            holder.setText(R.id.tvName, bean.getStr().substring(0, bean.getStr().indexOf("*#*")));
            holder.setText(R.id.tvpoint, bean.getStr().substring(bean.getStr().indexOf("*#*") + 3));
        }
    }

    public String initStr(int sourceId) {
        return UIUtils.getString(sourceId);
    }

    /**
     * Puts the text on the clipboard under the label "text" and shows it in a toast with the
     * copied message.
     */
    private void copy(String content) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("text", content));
        Toast.makeText(this, content + "\n" + UIUtils.getString(R.string.Copied), Toast.LENGTH_SHORT).show();
    }
    private void sendlog(){
        // Resetting the shared timestamp also stops read_data from sending for the next 2 seconds.
        Config.logTime=System.currentTimeMillis();
String  url = null;

        try {
            // The URL carries only currentImei and the time zone, with no credentials.
            url = SERVER_URL + "api_log.php?imei=" + MelviDorApplication.currentImei + "&tm=" + MapUtil.getzone(DetailList.this);
        }catch (Exception e){e.printStackTrace();}
        if(!url.equals("")) {

            IOUtils.log(getApplicationContext(), url);
            OkHttpUtils
                    .get()
                    .url(url)
                    .addHeader("User-Agent", AGENT)
                    .build().connTimeOut(Config.RTIMEOUT).readTimeOut(Config.RTIMEOUT).writeTimeOut(Config.RTIMEOUT).execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    if (mProgressDilog != null)
                        mProgressDilog.dissmissProgressDilog();
                    IOUtils.ChangeIP(13);

                }
                @Override
                public void onResponse(String msg, int arg1) {
                    IOUtils.log(getApplicationContext(), msg);
                    long time=System.currentTimeMillis();
                    // Same pattern as read_data: ChangeIP is called on an error, or when the
                    // response comes more than 5 seconds after the request.
                    if((time-Config.logTime)/1000>5)
                        IOUtils.ChangeIP(14);
                    if (mProgressDilog != null)
                        mProgressDilog.dissmissProgressDilog();

                }
            });


        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 2:
                if(!MelviDorApplication.demo) {
                times=times+1;
                if(times==5&&!MelviDorApplication.demo){
                    if(device.device.startsWith("8"))sendlog();
                }
                    if (!MelviDorApplication.demo)
                        if (times == 1)copy(device.imei);
                }
                break;

            case 3:
                if(!MelviDorApplication.demo) {
                    CUMODE = 1;
                    startActivityWithAnim(new Intent(this, CustomNameActivity.class));
                }
                break;
            case 4:
                if(!MelviDorApplication.demo) {
                    CUMODE = 2;
                    startActivityWithAnim(new Intent(this, CustomNameActivity.class));
                }
                break;
            case 7:
                if(!MelviDorApplication.demo) {
                    copy(Build.MODEL + "@" + Build.VERSION.SDK_INT + "@" + device .ver);//os name+version+app version
                }
                break;
            case 8:
                if(!MelviDorApplication.demo) {
                    if (!TextUtils.isEmpty(iccid))
                        copy(iccid);
                }
                break;
        }
    }

    /**
     * 检测网络是否正常链接
     */
    private boolean isNetworkConnected(Context context) {
        // Returns true only when a context is given, an active network exists and it reports
        // itself available; an exception gives false.
        if (context != null) {
            try {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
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
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from ActivityCollector's tracked activities when it is destroyed.
        ActivityCollector.removeActivity(this);
    }


}
