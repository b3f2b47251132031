/*
 * Shows a set of extra feature entries for the currently selected device and opens the matching
 * screen when one is tapped. Clicks arrive in onClick, which maps each view id to an activity
 * launched with the base class's startActivityWithAnim. initLocalData decides which feature panels
 * are visible: it checks whether the device's uppercase code appears in per-feature lists held in
 * Config, plus a boolean resource for messaging. It runs from initData and again whenever the
 * fragment is shown, so the panels follow MelviDorApplication.currentDevice as it changes.
 */
package com.melvidor.gps365.activity.home.tab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.activity.health.HealthActivity;
import com.melvidor.gps365.activity.safeRang.SafeRangeListActivity;
import com.melvidor.gps365.base.TabBaseFragment2;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.menuact.AttendanceActivity;
import com.melvidor.gps365.menuact.ChatActivity;
import com.melvidor.gps365.menuact.ClockActivity;
import com.melvidor.gps365.menuact.FindActivity;
import com.melvidor.gps365.menuact.OrbitActivity;
import com.melvidor.gps365.menuact.SavePowerActivity;
import com.melvidor.gps365.menuact.SilentActivity;
import com.melvidor.gps365.menuact.SupervisionActivity;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.UIUtils;

public class TabMoreFragment extends TabBaseFragment2 {

    /**
     * Copy of MelviDorApplication.currentDevice, taken again on each initLocalData run.
     */
    private DeviceInfo device;
    private TextView tvvTitle;

    /**
     * Clicks on the listed ids land here and are dispatched on view.getId(); an id with no case
     * falls out of the switch and does nothing. Each feature has views named tv..., img... and
     * ed... that all open the same screen. The route group and ll_route_track, reached through
     * goTrackRoute, both open OrbitActivity.
     */
    @OnClick({2131297602, 2131296646, 2131296798, 2131297593, 2131296643, 2131296795, 2131297564, 2131296630,
            2131296788, 2131297565, 2131296631, 2131296789, 2131297596, 2131296644, 2131296796, 2131297554, 2131296625,
            2131296783, 2131297567, 2131296632, 2131296790, 2131297551, 2131296624, 2131296782, 2131297597, 2131296645,
            2131296797, 2131296909, 2131296906, 2131296901})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvatt://考勤统计
            case R.id.imgatt:
            case R.id.edatt:
                startActivityWithAnim(new Intent(mContext, AttendanceActivity.class));
                break;
            case R.id.tvalarm://闹钟
            case R.id.imgalarm:
            case R.id.edalarm:
                startActivityWithAnim(new Intent(mContext, ClockActivity.class));
                break;
            case R.id.tvsil://上课禁言
            case R.id.imgsil:
            case R.id.edsil:
                startActivityWithAnim(new Intent(mContext, SilentActivity.class));
                break;
            case R.id.tvfind://寻找
            case R.id.imgfind:
            case R.id.edfind:
                startActivityWithAnim(new Intent(mContext, FindActivity.class));
                break;
            case R.id.tvhealth://健康
            case R.id.imghealth:
            case R.id.edhealth:
            // ll_health is a fourth entry that opens the health screen alongside its three grouped
            // ids.
            case R.id.ll_health:
                startActivityWithAnim(new Intent(mContext, HealthActivity.class));
                break;
            case R.id.tvsup://关爱
            case R.id.imgsup:
            case R.id.edsup:
                startActivityWithAnim(new Intent(mContext, SupervisionActivity.class));
                break;

            case R.id.tvroute://轨迹
            case R.id.imgroute:
            case R.id.edroute:
                startActivityWithAnim(new Intent(mContext, OrbitActivity.class));
                break;
            case R.id.tvfence://围栏
            case R.id.imgfence:
            case R.id.edfence:
                startActivityWithAnim(new Intent(mContext, SafeRangeListActivity.class));
                break;
            case R.id.tvsav://省电
            case R.id.imgsav:
            case R.id.edsav:
                startActivityWithAnim(new Intent(mContext, SavePowerActivity.class));
                break;
            case R.id.ll_message://短信
                startActivityWithAnim(new Intent(mContext, ChatActivity.class));
                break;
            case R.id.ll_route_track://轨迹
                goTrackRoute();
                break;
        }
    }

    private void goTrackRoute(){
        startActivityWithAnim(new Intent(mContext, OrbitActivity.class));
    }


    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initListener() {


    }

    private LinearLayout Ly_health;

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        initLocalData();
    }

    @Override
    public void tabChange(int position) {

    }

    /**
     * Sets the title text from a string resource. The feature panels are looked up again in
     * initLocalData on each run.
     */
    public void initView() {
        tvvTitle = (TextView) findViewById(R.id.tvvTitle);
        tvvTitle.setText(UIUtils.getString(R.string.more_funct));
        Ly_health=(LinearLayout) findViewById(R.id.Ly_health);
    }
    /**
     * 初始化数据
     */
    private void initLocalData() {
        // The device read sits in a try that returns early on exception. After it, both
        // currentDevice and its device string are dereferenced, so both must be non-null.
        try {
            device = MelviDorApplication.currentDevice;
        } catch (Exception e) {
            return;
        }

        LinearLayout lysup = (LinearLayout) findViewById(R.id.lysup);
        LinearLayout lyfind = (LinearLayout) findViewById(R.id.lyfind);
        LinearLayout lysil = (LinearLayout) findViewById(R.id.lysil);
        LinearLayout lyalarm = (LinearLayout) findViewById(R.id.lyalarm);
        LinearLayout llHuanxin = (LinearLayout) findViewById(R.id.ll_message);//短信
        LinearLayout lyHealth = (LinearLayout) findViewById(R.id.Ly_health);


        // Each gated panel is hidden first and shown only when its Config list is at least four
        // characters long and contains the device code uppercased with a trailing semicolon. For
        // example, a device code t3 becomes T3;, which is found at index 3 in a list K9;T3;, so
        // the panel shows.
        lyHealth.setVisibility(View.GONE);
        if (Config.HEALTH.length() >= 4 && Config.HEALTH.indexOf(device.device.toUpperCase() + ";") > -1){
            lyHealth.setVisibility(View.VISIBLE);
        }

        //找回
        lyfind.setVisibility(View.GONE);
        if (Config.FIND.length() >= 4 && Config.FIND.indexOf(device.device.toUpperCase() + ";") > -1){
            lyfind.setVisibility(View.VISIBLE);
        }

        // The messaging entry ignores the device lists and depends only on the isCanShowMessage
        // boolean resource.
        if(getResources().getBoolean(R.bool.isCanShowMessage)){
            llHuanxin.setVisibility(View.VISIBLE);
        }else{
            llHuanxin.setVisibility(View.GONE);
        }

        //闹钟
        lyalarm.setVisibility(View.GONE);
        if (Config.ALARM.length() >= 4 && Config.ALARM.indexOf(device.device.toUpperCase() + ";") > -1){
            lyalarm.setVisibility(View.VISIBLE);
        }

        //课堂禁言
        lysil.setVisibility(View.GONE);
        if (Config.SILENT.length() >= 4 && Config.SILENT.indexOf(device.device.toUpperCase() + ";") > -1){
            lysil.setVisibility(View.VISIBLE);
        }

        //关爱
        lysup.setVisibility(View.GONE);
        if (Config.SUP.length() >= 4 && Config.SUP.indexOf(device.device.toUpperCase() + ";") > -1){
            lysup.setVisibility(View.VISIBLE);
        }

    }

    private void startBaseContentActivity() {
        finish();
    }

    @Override
    public void myHideChange(boolean hidden) {
        super.myHideChange(hidden);
        if (!hidden) {
            initLocalData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_more;
    }
}
