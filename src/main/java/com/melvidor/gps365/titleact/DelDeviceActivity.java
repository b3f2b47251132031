/*
 * Lists the account's devices except the current one, each with a checkbox, and collects the IMEIs
 * the user ticks into the dot-separated string selimei. That string is sent to a server delete
 * endpoint. Picks can come from tapping list rows or from a multi-choice dialog opened from the
 * selection text view. Both paths share selimei and use the same confirm checks. After a
 * successful delete, the code starts refresh requests (updateDeviceInfo,
 * HttpHelper.getDeviceInfoList, getDeviceInfos), clears the current-device globals when the
 * deleted IMEI was the current one, and finishes. Each OkHttpUtils request reports back through
 * callbacks that hide the shared progress dialog.
 */
package com.melvidor.gps365.titleact;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.adapter.CommonAdapter;
import com.melvidor.gps365.adapter.ViewHolder;
import com.melvidor.gps365.api.HttpHelper;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.bean.IMEIBean;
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

//删除设备
public class DelDeviceActivity extends BaseActivity  {

    /**
     * Filled by ButterKnife.bind in onCreate, so it is null until that call has run.
     */
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Replaced by a new instance after every row tap, and again whenever initData runs.
     */
    private IMEIAdapter imeiAdapter;
    /**
     * Rows for the account's devices except the snapshot device; initData appends to this list
     * without clearing it first.
     */
    private List<IMEIBean> imeiLists = new ArrayList<>();
    /**
     * Snapshot of MelviDorApplication.currentDevice taken in onCreate; its imei is the one left
     * out of every list and dialog here.
     */
    private DeviceInfo device;
    private TextView tViewSelimei;
    /**
     * Selection string with each picked IMEI followed by a dot, e.g. two 15-digit IMEIs A and B
     * give "A.B." (32 chars); the trailing dot is cut off just before sending.
     */
    String selimei="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.del_device);
        tViewSelimei = (TextView) findViewById(R.id.tViewSelimei);
        tViewSelimei.setOnClickListener(onClickListener);
        // Created and dismissed straight away so the dialog starts hidden until a delete is
        // confirmed.
        mProgressDilog = new MProgressDilog(this);//实例化
        if (mProgressDilog != null) {//如果该实例不为null
            mProgressDilog.dissmissProgressDilog();//则隐藏该实例
        }
        // Runs after setContentView so the bound listView can be found in the inflated layout.
        ButterKnife.bind(this);
        try {
            // If this throws, onCreate returns before the delete button, row taps and initData are
            // set up.
            device = MelviDorApplication.currentDevice;
        }catch (Exception e){
            return;
        }
        findViewById(R.id.tvDEL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In demo mode nothing is sent; only the demo toast is shown.
                if (!MelviDorApplication.demo){
                    String selTV = tViewSelimei.getText().toString().trim();
                    // Needs at least one full IMEI plus its dot; with nothing picked, selimei is
                    // "" and the click does nothing.
                    if (selimei.length()>=15) {
                        // Drops the trailing dot, e.g. "A.B." becomes "A.B" (31 chars).
                        selimei=selimei.substring(0,selimei.length()-1);
                        mProgressDilog.showProgressDilog(null);//显示该实例
                        // selimei.length()/15 estimates how many IMEIs are picked, e.g. 31/15 = 2,
                        // and the account must hold more devices than that. With 3 devices the
                        // delete goes ahead; with 2 the input_error toast is shown instead.
                        if(MelviDorApplication.getmAllDeviceInfoList().size()>(selimei.length()/15)) {
                            delDevices(selimei);
                        }else
                        {
                            Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.input_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                }else{
                    Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.demo_ns), Toast.LENGTH_SHORT).show();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the tapped row's checked flag and adds or removes its IMEI in selimei to
                // match.
                IMEIBean tb=imeiLists.get(position);
                Boolean aBoolean = tb.getwchk();
                String anImei = tb.getwimei();
                if (!aBoolean)
                {
                    aBoolean=true;//改变
                    // Adds the IMEI with its separator dot, e.g. "" becomes "A.".
                    selimei=selimei+anImei+".";
                }
                else
                {
                    aBoolean=false;
                    // Removes only the IMEI text and leaves its dot behind, e.g. "A.B.C." minus B
                    // gives "A..C.".
                    selimei=selimei.replace(anImei,"");
                }
                tb.setwchk(aBoolean);
                // Collapses the doubled dot left by a removal, so "A..C." becomes "A.C.".
                selimei=selimei.replace("..",".");
                // A new adapter is set so the list redraws every checkbox from the updated flags.
                imeiAdapter = new IMEIAdapter(DelDeviceActivity.this, imeiLists, R.layout.item_imei);
                listView.setAdapter(imeiAdapter);
            }
        });
            // Runs last, once device is set, because initData compares each entry against
            // device.imei.
            initData();
    }

    private String initImei() {
        String selimei="";
        for (int i = 0; i < MelviDorApplication.getmAllDeviceInfoList().size(); i++) {
            DeviceInfo realDeviceInfo = MelviDorApplication.getmAllDeviceInfoList().get(i);
            if (!device.imei.equals(realDeviceInfo.imei)) {
                selimei=selimei+realDeviceInfo.imei+"@#@";
            }
        }
        return selimei;
    }

    /**
     * Fetches the full device list, stores the raw JSON array under locate_info and its size under
     * ZX_LOCSIZE, refreshes the application data, then starts a new instance of this activity.
     */
    private void getDeviceInfos(final int Mode) {
        String username = preferenceUtil.getString("userName");
        String password = preferenceUtil.getString("passWord");
        int login_mode =preferenceUtil.getInt(Config.ZX_LOGIN_MODE);//否为代理登录
        // The password travels in the query string; the log call below masks it.
        String url = Config.SERVER_URL + "api_flist.php?login=" + username + "&pw=" + password + "&exp=1&tm=" + MapUtil.getzone(this)+"&s=4";

        if (url.equals("")) {
            return;
        }
        // The mask works because "pw" is always followed by "&exp", so "&pw=secret&" becomes
        // "&pw=***&".
        IOUtils.log(getApplicationContext(), url.replace("&pw=" + password + "&", "&pw=***&"));
        OkHttpUtils.get()
                .url(url)
                .addHeader("User-Agent",Config.AGENT)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error only IOUtils.ChangeIP is called; there is no toast
                        // and the progress dialog is left as it is.
                        IOUtils.ChangeIP(100);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        IOUtils.log(getApplicationContext(), response);
                        long currTime=System.currentTimeMillis();
                        // Calls ChangeIP only when 3 or more seconds have passed since
                        // Config.logTime, which updateDeviceInfo also sets.
                        if (((currTime - Config.logTime)/1000)>=3) {
                            IOUtils.ChangeIP(22);
                        }
                        // A body of exactly 18 characters, or one containing "Err", is ignored
                        // with no further action.
                        if (response.length()==18||response.contains("Err"))
                        {
                            return;
                        }
                        JSONObject object1;
                        String tdata="";
                        Boolean flag=false;
                        try {
                            JSONArray array = new JSONArray(response);
                            int devsize = 0;
                            for (int i = 0; i < array.length(); i++) {//处理解析
                                object1 = array.getJSONObject(i);
                                // The result is discarded, but getString throws when "device" is
                                // missing, and that sends the whole parse into the empty catch.
                                object1.getString("device");


                                {
                                    String imei = object1.getString("imei");
                                    // Adopts this entry's IMEI as current whenever the stored one
                                    // is not 15 characters long.
                                    if (MelviDorApplication.currentImei.length()!=15) {
                                        MelviDorApplication.currentImei=imei;
                                    }
                                    // Like the device lookup above, this only checks that an
                                    // integer "marker" is present; a missing key aborts the parse.
                                    object1.getInt("marker");


                                    // Each object gets a trailing comma; the substring below
                                    // removes the last one, e.g. "{a},{b}," becomes "[{a},{b}]",
                                    // and an empty list stays "[]".
                                    tdata=tdata+object1.toString()+",";
                                    devsize++;
                                    DeviceInfo deviceInfo = new DeviceInfo(object1);
                                }
                            }//end for

                            preferenceUtil.putInt(Config.ZX_LOCSIZE, devsize);
                            String locate_info = "[]";
                            if (!TextUtils.isEmpty(tdata)) {
                                locate_info = "[" + tdata.substring(0, tdata.length() - 1) + "]";
                            }
                            preferenceUtil.putString("locate_info", locate_info);
                            MelviDorApplication.initData(MelviDorApplication.currentImei);
                            // Reopens this screen so it is built from the refreshed data.
                            Intent intent2 = new Intent(DelDeviceActivity.this, DelDeviceActivity.class);
                            startActivityWithAnim(intent2);


                        }catch (Exception e) {

                        }
                    }

                });

    }

    /**
     * Sends the dot-joined IMEIs to the delete endpoint; unlike the list requests, the URL carries
     * only the login name, not the password.
     */
    private void delDevices(final String deleimei) {
        String username = preferenceUtil.getString("userName");
        String url = Config.SERVER_URL + "api_ddevices.php?login=" + username+ "&imei=" + deleimei+"&tm="+MapUtil.getzone(this);
        IOUtils.log(getApplicationContext(), url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("User-Agent",Config.AGENT)
                .build()
                .connTimeOut(Config.TIMEOUT)
                .readTimeOut(Config.TIMEOUT)
                .writeTimeOut(Config.TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        IOUtils.ChangeIP(80);
                        if (mProgressDilog != null) {//初始化成功
                            mProgressDilog.dissmissProgressDilog();//隐藏滚动条
                        }
                        Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        IOUtils.log(getApplicationContext(), response);
                        try {
                            // Success is a body of exactly "Y" or a JSON object whose result is
                            // "Y". A body that is neither, and not JSON, throws here; the catch
                            // only prints the trace and shows no failure toast.
                            if ("Y".equals(response) || "Y".equals(new JSONObject(response).getString("result"))) {

                                String username = preferenceUtil.getString("userName");
                                String password = preferenceUtil.getString("passWord");

                                // Returns at once without any request if it is called within 2
                                // seconds of the last Config.logTime.
                                updateDeviceInfo(username, password);
                                HttpHelper.getDeviceInfoList();
                                Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.del_success), Toast.LENGTH_SHORT).show();
                                // Compares the whole dot-joined string, so this matches only when
                                // a single IMEI was deleted and it was the current one.
                                if (deleimei.equals(MelviDorApplication.currentImei)){
                                    preferenceUtil.putString("preimei","");
                                    preferenceUtil.putString("lastimei","");
                                    MelviDorApplication.currentName = "";
                                    // currentImei is cleared to "" and then set to null below, so
                                    // it ends up null alongside currentDevice.
                                    MelviDorApplication.currentImei = "";
                                    MelviDorApplication.currentIcon = 0;
                                    MelviDorApplication.currentImei = null;
                                    MelviDorApplication.currentDevice = null;
                                }
                                // backPage finishes this activity right away; these requests
                                // complete afterwards, and a successful getDeviceInfos starts a
                                // fresh instance of this screen.
                                getDeviceInfos(2);
                                backPage();//返回
                            } else {
                                Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.del_fail), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached after success, after the fail toast and after a caught exception
                        // alike, so the dialog is hidden in each of those cases.
                        if (mProgressDilog != null) {//初始化成功
                            mProgressDilog.dissmissProgressDilog();//隐藏滚动条
                        }
                    }
                });


    }

    /**
     * Appends one unchecked row per device except the snapshot device, turning each marker into an
     * icon value for the adapter.
     */
    public void initData() {
        String s="";
        for (int i = 0; i < MelviDorApplication.getmAllDeviceInfoList().size(); i++) {
            DeviceInfo realDeviceInfo = MelviDorApplication.getmAllDeviceInfoList().get(i);
            String tname = realDeviceInfo.name;
            String timei = realDeviceInfo.imei;
            if (!device.imei.equals(realDeviceInfo.imei)) {
                 // The marker is switched on as a string, e.g. marker 3 maps to R.drawable.m3,
                 // whose id is then turned back into an int below.
                 s = "" + realDeviceInfo.marker;
                IMEIBean tb = new IMEIBean();
                tb.setwName(tname);
                tb.setwimei(timei);
                switch (s) {
                    case "0":
                        s = "" + R.drawable.m0;
                        break;
                    case "1":
                        s = "" + R.drawable.m1;
                        break;
                    case "2":
                        s=""+R.drawable.m2;
                        break;
                    case "3":
                        s=""+R.drawable.m3;
                        break;
                    case "4":
                        s=""+R.drawable.m4;
                        break;
                    case "5":
                        s=""+R.drawable.m5;
                        break;
                    case "6":
                        s=""+R.drawable.m6;
                        break;
                    case "7":
                        s=""+R.drawable.m7;
                        break;
                    case "8":
                        s=""+R.drawable.m8;
                        break;
                    case "9":
                        s=""+R.drawable.m9;
                        break;
                    case "10":
                        s=""+R.drawable.m10;
                        break;
                    case "11":
                        // Leaves s as "11", which the adapter reads as the custom-icon flag rather
                        // than as a resource id.
                        break;
                    default:
                        // Markers outside 0 to 11 get icon value 0.
                        s = "0";
                        break;
                }
                tb.setLeftIcon(Integer.parseInt(s));
                Boolean chk = false;
                tb.setwchk(chk);
                imeiLists.add(tb);
            }
        }
        // A new adapter is built over the shared list each time, so taps and refreshes both show
        // the current flags.
        imeiAdapter = new IMEIAdapter(this, imeiLists, R.layout.item_imei);
        listView.setAdapter(imeiAdapter);
    }
    /**
     * Back press leaves through backPage, the same exit used after a successful delete.
     */
    @Override
    public void onBackPressed() {
        backPage();
    }

    private void backPage() {
        finish();
    }

    /**
     * Binds each row's name, IMEI and checkbox, and picks the row icon from the value set in
     * initData.
     */
    public class IMEIAdapter extends CommonAdapter<IMEIBean> {

        public IMEIAdapter(Context context, List<IMEIBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final IMEIBean imeiBeans) {
            if (imeiBeans != null) {
                holder.setText(R.id.tvNAME, imeiBeans.getwName());
                holder.setText(R.id.tvIMEI, imeiBeans.getwimei());
                holder.setChecked(R.id.tvitem_cb, imeiBeans.getwchk());
                int lefticonresid = imeiBeans.getLeftIcon();

                // Value 11 means a custom icon, loaded from "<imei>.ads" in the "chat" data
                // folder. A missing file or any exception falls back to m11.
                if (lefticonresid==11)  {//自定义图标
                    try {
                        String iconlocat = IOUtils.DataLoc(getApplicationContext(), "chat") + "/" + imeiBeans.getwimei() + ".ads";
                        File temaIcon = new File(iconlocat);
                        if (temaIcon.exists()) {
                            Bitmap bitmap = DrawableUtil.getLoacalBitmap(iconlocat);
                            Drawable drbmap = DrawableUtil.getDrawbleFormBitmap(DelDeviceActivity.this, bitmap);
                            // A custom icon is set as the image drawable, while every other case
                            // sets the view background instead.
                            holder.setImageDrawable(R.id.tvICON, drbmap);
                        } else {
                            holder.setBackgroundRes(R.id.tvICON,R.drawable.m11);
                        }
                    }catch (Exception e){
                        holder.setBackgroundRes(R.id.tvICON,R.drawable.m11);
                    }
                } else {
                    holder.setBackgroundRes(R.id.tvICON,lefticonresid);
                }

            }
        }

    }

    /**
     * Opens the multi-choice delete dialog when the selection text view is clicked.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tViewSelimei: {
                    // Each dialog opening starts with an empty selection; row checkmarks in the
                    // list are not cleared.
                    selimei="";
                    AlertDialog.Builder builder = new AlertDialog.Builder(DelDeviceActivity.this);
                    builder.setTitle((CharSequence) DelDeviceActivity.this.getResources().getString(R.string.del_device));
                    String tIMEI = DelDeviceActivity.this.initImei();
                    // Strips the snapshot device's entry if it is present.
                    tIMEI=tIMEI.replace(device.imei+"@#@","");
                    // split drops the trailing empty piece, so "A@#@B@#@" gives [A, B]; with no
                    // other devices the string is "" and the dialog shows one empty item.
                    final String[] items = tIMEI.split("@#@");
                    // A null checked array means every item starts unchecked.
                    builder.setMultiChoiceItems(items, null, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                            if (isChecked){
                                selimei=selimei+items[which]+".";
                            }else{
                                selimei=selimei.replace(items[which],"");
                            }
                            // Same dot collapse as for row taps, e.g. "A..C." becomes "A.C.".
                            selimei=selimei.replace("..",".");
                        }
                    });
                    // 设置确定按钮
                    builder.setPositiveButton((CharSequence) DelDeviceActivity.this.getResources().getString(R.string.del_device), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (!MelviDorApplication.demo){
                                String selTV = tViewSelimei.getText().toString().trim();
                                if (selimei.length()>=15) {
                                    selimei=selimei.substring(0,selimei.length()-1);
                                    mProgressDilog.showProgressDilog(null);//显示该实例
                                    if(MelviDorApplication.getmAllDeviceInfoList().size()>(selimei.length()/15)) {
                                        delDevices(selimei);
                                    }else
                                    {
                                       Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.input_error), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }else{
                                Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.demo_ns), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // 设置取消按钮
                    builder.setNegativeButton((CharSequence) DelDeviceActivity.this.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        // Cancel does nothing, so selimei keeps the dialog's picks until the next
                        // opening or row tap.
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

                    // 显示对话框
                    builder.create().show();
                }
                break;
            }
        }


    };
    /**
     * Reloads the account's device list, makes its first entry the current device and rebuilds
     * this screen's list. Calls within 2 seconds of Config.logTime are skipped, and the call then
     * resets that timestamp.
     */
    private void updateDeviceInfo(final String username, final String password) {
        long currTime=System.currentTimeMillis();
        if (((currTime - Config.logTime)/1000)<2) {//限制连续2秒
            return;
        }
        Config.logTime = System.currentTimeMillis();
        String url = "";
        int login_mode =preferenceUtil.getInt(Config.ZX_LOGIN_MODE);//否为代理登录
        // Agent mode uses the agent list with the username's first character dropped, so an empty
        // username throws here. Mode 0 with a username shorter than 15 characters uses the member
        // list. Anything else lists by the snapshot device's IMEI.
        if (Config.agent){
            url = Config.SERVER_URL + "api_alist.php?login=" + username.substring(1) + "&pw=" + password +"&mode=1"+ "&exp=1&tm=" + MapUtil.getzone(this);
        }else if (login_mode==0&&username.length()<15) {

            url = Config.SERVER_URL + "api_mlist.php?login=" + username + "&pw=" + password + "&exp=1&tm=" + MapUtil.getzone(this);
        }else {
            url = Config.SERVER_URL + "api_ilist.php?imei=" + device.imei + "&pw=" + password + "&exp=1&tm=" + MapUtil.getzone(this);
        }
        IOUtils.log(getApplicationContext(), url.replace("&pw=" + password + "&", "&pw=***&"));
        OkHttpUtils.get()
                .url(url)
                .addHeader("User-Agent",Config.AGENT)
                .build()
                .connTimeOut(Config.TIMEOUT)
                .readTimeOut(Config.TIMEOUT)
                .writeTimeOut(Config.TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        IOUtils.ChangeIP(81);
                        if (mProgressDilog != null) {//初始化成功
                            mProgressDilog.dissmissProgressDilog();//隐藏滚动条
                        }
                        Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        IOUtils.log(getApplicationContext(), response);
                        // An 18-character reply clears the saved password and the login and
                        // registration flags, then stops.
                        if (response.length()==18) {
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            preferenceUtil.remove("passWord");
                            preferenceUtil.remove(Config.ISLOGIN);
                            preferenceUtil.remove(Config.ISREGU);
                            return;
                        }
                        // Keeps the previous name and IMEI so the catch below can restore them if
                        // parsing fails.
                        String prevName = MelviDorApplication.currentName;
                        String prevImei = MelviDorApplication.currentImei;
                        MelviDorApplication.currentName = null;//当前名称
                        MelviDorApplication.currentImei = null;//当前IMEI号
                        try {
                            // A reply containing lowercase "error" also clears the stored login,
                            // unlike the "Err" check in getDeviceInfos.
                            if (response == null || response.indexOf("error") > -1) {
                                if (mProgressDilog != null) {//初始化成功
                                    mProgressDilog.dissmissProgressDilog();//隐藏滚动条
                                }
                                preferenceUtil.remove("passWord");
                                preferenceUtil.remove(Config.ISLOGIN);
                                preferenceUtil.remove(Config.ISREGU);

                                return;//返回
                            }

                            JSONObject object1;
                            {
                                JSONArray array = new JSONArray(response);
                                int devsize = 0;
                                String tdata="";
                                for (int i = 0; i < array.length(); i++) {//处理解析
                                    object1 = array.getJSONObject(i);
                                    String device = object1.getString("device");
                                    String name = object1.getString("name");
                                    String imei = object1.getString("imei");
                                    int marker = object1.getInt("marker");

                                    tdata=tdata+object1.toString()+",";
                                    devsize++;
                                    // currentName was set to null above, so the first array entry
                                    // becomes the current device and later entries change nothing.
                                    if (MelviDorApplication.currentName == null || MelviDorApplication.currentName.equals("") || MelviDorApplication.currentName.equals(null)) {
                                        MelviDorApplication.currentName = name;//当前名称
                                        MelviDorApplication.currentImei = imei;//当前IMEI号
                                        MelviDorApplication.currentIcon = marker;
                                        preferenceUtil.putString("preimei",imei);
                                        MelviDorApplication.initData(imei);

                                        MelviDorApplication.currentDevice = new DeviceInfo(object1);
                                    }

                                }//end for
                                preferenceUtil.putInt(Config.ZX_LOCSIZE, devsize);
                                String locate_info = "[]";
                                if (!TextUtils.isEmpty(tdata)) {
                                    locate_info = "[" + tdata.substring(0, tdata.length() - 1) + "]";
                                }
                                preferenceUtil.putString("locate_info", locate_info);

                                // Saves the credentials again and marks the user as logged in once
                                // the list has parsed.
                                preferenceUtil.putString("userName", username);
                                preferenceUtil.putString("passWord", password);
                                preferenceUtil.putBoolean(Config.ISLOGIN, true);
                                MelviDorApplication.initData("");
                                preferenceUtil.putInt("lvselposi",0);
                                // Rebuilds the list from the refreshed devices, still leaving out
                                // the IMEI of the snapshot taken in onCreate.
                                initData();


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Only the name and IMEI are restored; currentIcon and currentDevice
                            // keep whatever the loop had already set.
                            MelviDorApplication.currentName = prevName;
                            MelviDorApplication.currentImei = prevImei;
                        }
                        if (mProgressDilog != null) {//初始化成功
                            mProgressDilog.dissmissProgressDilog();//隐藏滚动条
                        }

                    }

                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from ActivityCollector when it is destroyed.
        ActivityCollector.removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
