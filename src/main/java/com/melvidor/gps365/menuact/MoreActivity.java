/*
 * Shows a menu of device features and opens a separate screen for whichever one the user taps.
 * onCreate inflates the layout, binds views with Butter Knife, sets the title, then reads the
 * application's current device and shows or hides feature rows according to letters in its device
 * string. Every tap on a row's text, label or image goes through onClick to the matching activity,
 * and both back paths just finish this screen.
 */
package com.melvidor.gps365.menuact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.health.HealthActivity;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.UIUtils;

public class MoreActivity extends BaseActivity {


	/**
	 * Taken from MelviDorApplication.currentDevice in onCreate; its device string decides which
	 * rows are shown.
	 */
	private DeviceInfo device;
	@BindView(R.id.edalarm)
	TextView edalarm;
	@BindView(R.id.edatt)
	TextView edatt;
	@BindView(R.id.edfence)
	TextView edfence;
	@BindView(R.id.edfind)
	TextView edfind;
	@BindView(R.id.edhealth)
	TextView edhealth;
	@BindView(R.id.edroute)
	TextView edroute;
	@BindView(R.id.edsav)
	TextView edsav;
	@BindView(R.id.edsil)
	TextView edsil;
	@BindView(R.id.edsup)
	TextView edsup;
	@BindView(R.id.imgalarm)
	ImageView imgalarm;
	@BindView(R.id.imgatt)
	ImageView imgatt;
	@BindView(R.id.imgfence)
	ImageView imgfence;
	@BindView(R.id.imgfind)
	ImageView imgfind;
	@BindView(R.id.imghealth)
	ImageView imghealth;
	@BindView(R.id.imgroute)
	ImageView imgroute;
	@BindView(R.id.imgsav)
	ImageView imgsav;
	@BindView(R.id.imgsil)
	ImageView imgsil;
	@BindView(R.id.imgsup)
	ImageView imgsup;
	@BindView(R.id.tvalarm)
	TextView tvalarm;
	@BindView(R.id.tvatt)
	TextView tvatt;
	@BindView(R.id.tvfence)
	TextView tvfence;
	@BindView(R.id.tvfind)
	TextView tvfind;
	@BindView(R.id.tvhealth)
	TextView tvhealth;
	@BindView(R.id.tvroute)
	TextView tvroute;
	@BindView(R.id.tvsav)
	TextView tvsav;
	@BindView(R.id.tvsil)
	TextView tvsil;
	@BindView(R.id.tvsup)
	TextView tvsup;

	private TextView tvvTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(
				R.layout.more);
		// Must follow setContentView, since binding looks up the @BindView ids in the inflated
		// layout.
		ButterKnife.bind(this);
		tvvTitle = (TextView) findViewById(R.id.tvvTitle);

		tvvTitle.setText(UIUtils.getString(R.string.more_funct));


		LinearLayout Ly_health = (LinearLayout) findViewById(R.id.Ly_health);
		// If reading the device throws, onCreate returns with only the title set and every row
		// left as the layout declares it.
		try {
			device= MelviDorApplication.currentDevice;
		} catch (Exception e) {
			return;
		}
		// A device string containing B or S shows the health row; only VISIBLE is ever set, so
		// otherwise the row keeps its layout visibility.
		if(device.device.contains("B")||device.device.contains("S")){
			Ly_health.setVisibility(View.VISIBLE);
		}

		//监督
		LinearLayout lysup = (LinearLayout) findViewById(R.id.lysup);
		//取回
		LinearLayout lyfind = (LinearLayout) findViewById(R.id.lyfind);
		//静音
		LinearLayout lysil = (LinearLayout) findViewById(R.id.lysil);
		//闹钟
		LinearLayout lyalarm = (LinearLayout) findViewById(R.id.lyalarm);
		// The letter checks are independent and applied in order, so a string matching several
		// letters gets every matching change; e.g. "PS" shows health (S) and then hides find,
		// silent, supervision and alarm (P), while the E/L test stays false.
		if(device.device.contains("E")||device.device.contains("L")){

			lyfind.setVisibility(View.GONE);
			lysil.setVisibility(View.GONE);
			lyalarm.setVisibility(View.GONE);

		}

		if(device.device.contains("S")){
			Ly_health.setVisibility(View.VISIBLE);
		}
		if(device.device.contains("P")) {
			lyfind.setVisibility(View.GONE);
			lysil.setVisibility(View.GONE);
			lysup.setVisibility(View.GONE);
			lyalarm.setVisibility(View.GONE);
		}

	}


	@Override
	protected void onBackCallback() {
		startBaseContentActivity();
	}

	/**
	 * Each feature has three ids (tv, ed, img) mapped to one target, so tapping any part of a row
	 * opens the same screen; rows hidden in onCreate are gone and cannot be tapped.
	 */
	@OnClick({R.id.edsup, R.id.imgsup, R.id.tvsup, R.id.edfind, R.id.imgfind, R.id.tvfind, R.id.edsil,
			  R.id.imgsil, R.id.tvsil, R.id.edalarm, R.id.imgalarm, R.id.tvalarm, R.id.edatt,
			  R.id.imgatt, R.id.tvatt, R.id.edroute, R.id.imgroute, R.id.tvroute, R.id.edfence,
			  R.id.imgfence, R.id.tvfence, R.id.edsav, R.id.imgsav, R.id.tvsav,R.id.edhealth,R.id.imghealth,R.id.tvhealth
	})
	public void onClick(View view) {
		// Ids not listed in a case fall through with no action.
		switch (view.getId()) {
			case R.id.tvalarm:
			case R.id.edalarm:
			case R.id.imgalarm:
				startActivityWithAnim(new Intent(this, ClockActivity.class));
				break;
			case R.id.tvsup:
			case R.id.edsup:
			case R.id.imgsup:
				startActivityWithAnim(new Intent(this, SupervisionActivity.class));
				break;
			case R.id.tvfind:
			case R.id.edfind:
			case R.id.imgfind:
				startActivityWithAnim(new Intent(this, FindActivity.class));
				break;
			case R.id.tvsil:
			case R.id.edsil:
			case R.id.imgsil:
				startActivityWithAnim(new Intent(this, SilentActivity.class));
				break;
			case R.id.tvatt:
			case R.id.edatt:
			case R.id.imgatt:
				startActivityWithAnim(new Intent(this, AttendanceActivity.class));
				break;
			case R.id.tvroute:
			case R.id.edroute:
			case R.id.imgroute:
				startActivityWithAnim(new Intent(this, OrbitActivity.class));
				break;
			case R.id.tvfence:
			case R.id.edfence:
			case R.id.imgfence:
				startActivityWithAnim(new Intent(this, RangeActivity.class));
				break;
			case R.id.tvsav:
			case R.id.edsav:
			case R.id.imgsav:
				startActivityWithAnim(new Intent(this, SavePowerActivity.class));
				break;
			case R.id.tvhealth:
			case R.id.edhealth:
			case R.id.imghealth:
				startActivityWithAnim(new Intent(this, HealthActivity.class));
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back is routed to the same finish path as onBackCallback instead of calling super.
		startBaseContentActivity();
	}

	/**
	 * Closes this screen, returning to whatever activity lies below it in the task.
	 */
	private void startBaseContentActivity() {
		finish();
	}

}
