/*
 * Shows the devices of one agent and lets the user narrow them down and open one. onCreate binds
 * the views and starts getAgentDeviceInfos. When a usable reply arrives, it writes the device
 * array to preferences and calls MelviDorApplication.initData. It then runs this class's initData,
 * which rebuilds listBeans from MelviDorApplication.currentDeviceList for DeviceAdapter to draw.
 * The all, online, offline, find and cancel buttons only change selectStatus or the search text
 * and filter again locally; only tvRefresh asks the server again.
 */
package com.melvidor.gps365.titleact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.R;
import com.melvidor.gps365.adapter.CommonAdapter;
import com.melvidor.gps365.adapter.ViewHolder;
import com.melvidor.gps365.base.BaseContentActivity;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.bean.DeviceListBean;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

/**
 * An agent's device list: the devices of the agent picked in the agent tree (Config.MasterAgent
 * "agent;type;sub;level;"), read with api_aglist, shown all, online or offline or by a name or
 * IMEI; a tapped device with a position becomes the current device.
 */
public class Agent_DeviceListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    ListView listview;
    TextView tvAll;
    TextView tvAlltvAllDeivces;
    EditText finddevice;
    TextView tbCancel;
    TextView tvAgent;
    TextView tbFind;

    /**
     * This same list object is given to the adapter; initData clears and refills it in place and
     * then notifies the adapter.
     */
    private List<DeviceListBean> listBeans = new ArrayList<>();//显示的装置
    private DeviceAdapter adapter;
    /**
     * Compared with the state initData works out for each device, and sent as the state extra to
     * the map screen.
     */
    private int selectStatus = -1;//-1全部 1在线 0断线

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agent_device_lists);
        ButterKnife.bind(this);
        tvAgent.setText(Config.PW);
        adapter = new DeviceAdapter(this, listBeans, R.layout.item_agentdevicelist);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        getAgentDeviceInfos();
    }

    /**
     * Filter buttons work on the device list the application already holds and send nothing to the
     * server. tbCancel empties the search text, and an empty keyword matches every device because
     * contains("") is always true.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAll:
                selectStatus = -1;
                initData();
                break;
            case R.id.tvOnline:
                selectStatus = 1;
                initData();
                break;
            case R.id.tvOffline:
                selectStatus = 0;
                initData();
                break;
            case R.id.tbFind:
                initData();
                break;
            case R.id.tbCancel:
                finddevice.setText("");
                initData();
                break;
            case R.id.tvRefresh:
                getAgentDeviceInfos();
                break;
            case R.id.tvapw:
                startActivityWithAnim(new Intent(this, ChangePswActivity.class));
                break;
            case R.id.tvAgent:
                startActivityWithAnim(new Intent(this, AgentTreeActivity.class));
                // finish removes this list from the back stack, so going back from the tree does
                // not return here.
                finish();
                break;
            case R.id.tvAllDeivces:
                // Config.mapType picks which of two map activities opens; the state extra hands
                // over the current online/offline choice.
                Intent intent = new Intent(this, Config.mapType == 4 ? DeviceAmapLocationActivity.class : DeviceLocationActivity.class);
                intent.putExtra("state", selectStatus);
                startActivityWithAnim(intent);
                break;
        }
    }

    /**
     * 获取代理下管理人员设备信息
     */
    private void getAgentDeviceInfos() {
        // Config.MasterAgent is split into agent, type, sub and level. For "A;2;1;3;", split drops
        // the trailing empty part and gives ["A","2","1","3"], so the query becomes
        // typ=2&level=3&agent=A&sub=1. Fewer than four parts throws
        // ArrayIndexOutOfBoundsException.
        String[] agstr = Config.MasterAgent.split(";");
        String path = Config.SERVER_URL + "api_aglist.php?typ=" + agstr[1] + "&level=" + agstr[3] + "&agent=" + agstr[0] + "&sub=" + agstr[2] + "&tm=" + MapUtil.getzone(this);
        IOUtils.log(getApplicationContext(), path);
        Config.LOADING = true;
        OkHttpUtils.get().url(path).addHeader("User-Agent", Config.AGENT).build()
                .connTimeOut(Config.RTIMEOUT).readTimeOut(Config.RTIMEOUT).writeTimeOut(Config.RTIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Config.LOADING = false;
                        // On failure the list is not filtered again, so it keeps what it showed
                        // before.
                        IOUtils.ChangeIP(22);
                        Toast.makeText(Agent_DeviceListActivity.this, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Config.LOADING = false;
                        IOUtils.log(getApplicationContext(), response);
                        // Any other reply gives the no-data toast. initData runs after either
                        // branch, so the rows are rebuilt from whatever device list the
                        // application holds.
                        if (response.length() != 18 && !response.contains("Err") && response.indexOf("device") > -1) {
                            try {
                                // If the reply is not a JSON array, the constructor throws before
                                // any preference is written, and the exception is only printed.
                                JSONArray jsonArray = new JSONArray(response);
                                preferenceUtil.putInt(Config.ZX_LOCSIZE, jsonArray.length());
                                preferenceUtil.putString("locate_info", jsonArray.toString());
                                preferenceUtil.putBoolean(Config.ISLOGIN, true);
                                MelviDorApplication.initData(MelviDorApplication.currentImei);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(Agent_DeviceListActivity.this, UIUtils.getString(R.string.nodata), Toast.LENGTH_SHORT).show();
                        }
                        initData();
                    }
                });
    }

    /**
     * 装置状态: the rows of the chosen state whose name or IMEI holds the search text
     */
    private void initData() {
        // The keyword is trimmed and upper-cased. Names are upper-cased before the match, but
        // IMEIs are not: typing " ab " gives "AB", which matches the name "Cab" because it becomes
        // "CAB".
        listBeans.clear();
        String keyword = finddevice.getText().toString().trim().toUpperCase();
        // A null device list counts as empty, so the rows are cleared and the title shows (0).
        List<DeviceInfo> devices = MelviDorApplication.currentDeviceList != null ? MelviDorApplication.currentDeviceList : new ArrayList<DeviceInfo>();
        for (DeviceInfo entity : devices) {
            int state = entity.log.startsWith("IN") ? 1 : 0;
            if ((selectStatus == -1 || selectStatus == state)
                    && (entity.name.toUpperCase().contains(keyword) || entity.imei.contains(keyword))) {
                DeviceListBean deviceListBean = new DeviceListBean();
                deviceListBean.setFlag(state == 1 ? "online" : "offline");
                deviceListBean.setId(entity.imei);
                deviceListBean.setDevice(entity.name + " [" + entity.imei + "]");
                // The bean's imei slot carries the status and expiry text that the adapter shows
                // in tvImei; the IMEI itself goes in id.
                deviceListBean.setImei(UIUtils.getString(state == 1 ? R.string.online : R.string.offline) + " "
                        + UIUtils.getString(R.string.expire_time) + ":" + entity.exp);
                // A gps string of ten characters or less counts as no position. The row gets the
                // nodata icon, and onItemClick refuses to open it using the same test.
                if (entity.gps == null || entity.gps.length() <= 10) {
                    deviceListBean.setLeftIcon(R.drawable.nodata);
                } else {
                    deviceListBean.setLeftIcon(state == 1 ? R.drawable.loc_ngps : R.drawable.loc_ngps_off);
                }
                deviceListBean.setMarker(entity.marker);
                // A marker index past the end of MapUtil.MARKERS falls back to m0; with ten
                // markers, marker 12 shows m0.
                deviceListBean.setRightIcon(entity.marker < MapUtil.MARKERS.length ? MapUtil.MARKERS[entity.marker] : R.drawable.m0);
                listBeans.add(deviceListBean);
            }
        }
        // The count covers every device, not only the rows shown. With 20 devices and 5 matches,
        // the title reads All(20) while five rows are listed.
        tvAll.setText(UIUtils.getString(R.string.all) + "(" + devices.size() + ")");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the filtered listBeans, so the device is looked up again by the IMEI
        // kept in the bean's id.
        String imei = listBeans.get(position).getId();
        DeviceInfo entity = MelviDorApplication.getDeviceInfoByImei(imei);
        if (entity.gps == null || entity.gps.length() <= 10) {
            Toast.makeText(this, UIUtils.getString(R.string.nodata), Toast.LENGTH_SHORT).show();
            return;
        }
        MelviDorApplication.getSelDevice(imei, true);
        MelviDorApplication.currentIcon = entity.marker;
        preferenceUtil.putString("preimei", imei);
        Config.NAME = entity.name;
        startActivityWithAnim(new Intent(this, BaseContentActivity.class));
        finish();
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
            // The left icon becomes netState's background and the right icon tvIcon's. tvImei
            // shows the status and expiry line, not the IMEI.
            holder.setBackgroundRes(R.id.netState, deviceListBean.getLeftIcon());
            holder.setText(R.id.tvDevice, deviceListBean.getDevice());
            holder.setText(R.id.tvImei, deviceListBean.getImei());
            holder.setBackgroundRes(R.id.tvIcon, deviceListBean.getRightIcon());
        }
    }
}
