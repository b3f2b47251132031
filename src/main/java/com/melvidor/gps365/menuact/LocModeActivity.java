/*
 * Lets the user choose one of three location-reporting modes for the current device by sending a
 * reporting interval, in seconds, to the server. The device comes from
 * MelviDorApplication.currentDevice, and whether its model string contains "H" decides the labels,
 * the click handlers and how initData maps device.sec back to a highlighted button. Each mode
 * handler sets device.sec, highlights its button and calls sendutime, which throttles, shows a
 * progress dialog and issues the GET request. mCurSeletcedPos holds the highlighted mode; for "H"
 * models a value other than 1 makes a button first ask for confirmation.
 */
package com.melvidor.gps365.menuact;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.Device365GPSUtils;
import com.melvidor.gps365.util.DialogHelper;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.NetUtil;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.widget.MProgressDilog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class LocModeActivity extends BaseActivity {

	TextView btnloc1;
	TextView btnloc2;
	TextView btnloc3;
	
	private DeviceInfo device;
	
	/**
	 * Only the setModeNSelected methods write it, so it is always 1, 2 or 3 and follows the
	 * highlighted button; showTipsDialog2 reads it.
	 */
	private int mCurSeletcedPos = 1;// 当前选中项位置
	/**
	 * The latest time-entry dialog, reassigned by handleMode2 and handleHMode1 on each open so
	 * their button listeners can dismiss it.
	 */
	private AlertDialog dialog;
	private EditText etTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去除标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.locmode);
		ButterKnife.bind(this);

		TextView tvloc1 = (TextView) findViewById(R.id.tvloc1);
		TextView tvloc1h = (TextView) findViewById(R.id.tvloc1h);
		TextView tvloc2h = (TextView) findViewById(R.id.tvloc2h);
		TextView tvloc3h = (TextView) findViewById(R.id.tvloc3h);
		mProgressDilog = new MProgressDilog(this);
		if (mProgressDilog != null) {
			mProgressDilog.dissmissProgressDilog();
		}

		try {
			device = MelviDorApplication.currentDevice;
		} catch (Exception e) {
			return;
		}
		// One fixed IMEI switches the app into demo mode, in which sendutime shows a toast instead
		// of sending anything.
		if (device.imei == "200000000000001" || device.imei.equals("200000000000001")) {
			MelviDorApplication.demo = true;
		} else {
			MelviDorApplication.demo = false;
		}

		// The same "H" test also picks the click handlers below and the thresholds in initData, so
		// the labels always match the behavior.
		if (device.device.contains("H")) {
			tvloc1.setText(UIUtils.getString(R.string.loc_mode1));
			tvloc1h.setText(UIUtils.getString(R.string.loc_mode1h));
			tvloc2h.setText(UIUtils.getString(R.string.loc_mode2h));
			tvloc3h.setText(UIUtils.getString(R.string.loc_mode3h));
		} else {
			tvloc1.setText(UIUtils.getString(R.string.loc_mode4));
			tvloc1h.setText(UIUtils.getString(R.string.loc_mode1a));
			tvloc2h.setText(UIUtils.getString(R.string.loc_mode2a));
			tvloc3h.setText(UIUtils.getString(R.string.loc_mode3a));
		}

		btnloc1 = (TextView) findViewById(R.id.btnloc1);
		// Config.state false means offline, so nothing is attempted. For "H" models
		// showTipsDialog2 returns false when mode 1 is already selected and the handler runs at
		// once; otherwise the handler runs only from the dialog's confirm button.
		btnloc1.setOnClickListener(v -> {
			if (Config.state == false) {
				Toast.makeText(getApplicationContext(), device.imei + " " + UIUtils.getString(R.string.offline), Toast.LENGTH_SHORT).show();
				return;
			}
			if (device.device.contains("H")) {
				if (!showTipsDialog2((di, i) ->  handleHMode1())) {
					handleHMode1();
				}

			} else{
				handleMode1();
			}
		});

		btnloc2 = (TextView) findViewById(R.id.btnloc2);
		btnloc2.setOnClickListener(v -> {
			if (Config.state == false) {
				Toast.makeText(getApplicationContext(), device.imei + " " + UIUtils.getString(R.string.offline), Toast.LENGTH_SHORT).show();
				return;
			}
			if (device.device.contains("H")) {
				if (!showTipsDialog2((di, i) -> handleHMode2())) {//直接发送到设备
					handleHMode2();
				}

			} else {
				handleMode2();
			}
		});

		btnloc3 = (TextView) findViewById(R.id.btnloc3);
		btnloc3.setOnClickListener(v -> {
			if (Config.state == false) {
				Toast.makeText(getApplicationContext(), device.imei + " " + UIUtils.getString(R.string.offline), Toast.LENGTH_SHORT).show();
				return;
			}
			if (device.device.contains("H")) {

				if (!showTipsDialog2((di, i) -> handleHMode3())) {//直接发送到设备
					handleHMode3();
				}

			} else {
				handleMode3();
			}
		});
		initData();
	}

	/**
	 * Clears all three highlights first, because setModeNSelected only sets its own button. The
	 * cancel buttons of the time dialogs call it too, restoring the highlight that setUIModeN
	 * changed for preview.
	 */
	public void initData() {
		btnloc1.setBackgroundResource(R.drawable.up_no);
		btnloc2.setBackgroundResource(R.drawable.up_no);
		btnloc3.setBackgroundResource(R.drawable.up_no);

		if (device.device.contains("H")) {
			// Both branches select mode 1, so for "H" models any sec up to 7200 is mode 1. For
			// example, 11800 lands in mode 2 (under 20000) and 23600 in mode 3.
			if (device.sec <= 1 * 60) {
				setMode1Selected();
			} else if (device.sec <= 120 * 60) {
				setMode1Selected();
			} else if (device.sec < 20000) {
				setMode2Selected();
			} else {
				setMode3Selected();
			}
		} else {
			// For other models 10 lands in mode 1, 600 lands in mode 2 (at most 7200), and 65535
			// lands in mode 3.
			if (device.sec <= 1 * 60) {
				setMode1Selected();
			} else if (device.sec <= 120 * 60) {
				setMode2Selected();
			} else {
				setMode3Selected();
			}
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

	/**
	 * The guards run in order: network, then demo, then a 500 ms throttle. A second call within
	 * 500 ms of the last one returns silently, with no toast and no progress dialog.
	 */
	private void sendutime(int sec) {
		if (!NetUtil.isNetworkConnected(this)) {
			Toast.makeText(this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
			return;
		}
		if (MelviDorApplication.demo) {
			Toast.makeText(this, UIUtils.getString(R.string.demo_ns), Toast.LENGTH_SHORT).show();
			return;
		}
		if ((System.currentTimeMillis() - Config.logTime) < (500)) {
			return;
		}
		// logTime drives the throttle above; LogTime marks the request start, so onResponse can
		// measure how long the reply took.
		Config.logTime = System.currentTimeMillis();
		Config.LogTime = System.currentTimeMillis();
		mProgressDilog.showProgressDilog(null);

		// The IMEI comes from MelviDorApplication.currentImei rather than device.imei. The
		// time-zone value comes from MapUtil.getzone.
		String path = Config.SERVER_URL + "api_utime.php"
				+ "?imei=" + MelviDorApplication.currentImei + "&sec=" + sec
				+ "&tm=" + MapUtil.getzone(LocModeActivity.this);

		OkHttpUtils.get().url(path).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT)
				.execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception arg1, int arg2) {
						// On a transport failure the progress dialog is closed without a toast,
						// and IOUtils.ChangeIP(22) is called.
						if (mProgressDilog != null) {
							mProgressDilog.dissmissProgressDilog();
						}
						IOUtils.ChangeIP(22);

					}

					@Override
					public void onResponse(String response, int arg1) {
						IOUtils.log(getApplicationContext(), response);
						// The seconds come from integer division, so a 3999 ms reply gives 3 and
						// does not trigger ChangeIP; at least 4000 ms is needed.
						if ((System.currentTimeMillis() - Config.LogTime) / 1000 > 3) {
							IOUtils.ChangeIP(22);
						}
						try {
							// A reply of length 18 or containing "Err" ends quietly, with no
							// success or failure toast.
							if (response.length() == 18 || response.contains("Err")) {
								if (mProgressDilog != null) {
									mProgressDilog.dissmissProgressDilog();
								}
								return;
							}
							String json = response;
							// Any reply other than a JSON object whose "result" is exactly "Y"
							// ends in the failure toast, including a parse error or a missing key.
							JSONObject jo = new JSONObject(json);
							String result = jo.getString("result");
							if ("Y".equals(result)) {
								Toast.makeText(LocModeActivity.this, UIUtils.getString(R.string.set_success), Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(LocModeActivity.this, UIUtils.getString(R.string.setting_failed), Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							Toast.makeText(LocModeActivity.this, UIUtils.getString(R.string.setting_failed), Toast.LENGTH_SHORT).show();
						}
						// Reached after both the success and the failure paths, so the progress
						// dialog closes either way.
						if (mProgressDilog != null) {
							mProgressDilog.dissmissProgressDilog();
						}
					}
				});
	}

	/**
	 * 设置第一种模式选中，其余2个未选中
	 */
	private void setUIMode1() {
		// Previews mode 1 by clearing the other two highlights.
		setMode1Selected();
		btnloc2.setBackgroundResource(R.drawable.up_no);
		btnloc3.setBackgroundResource(R.drawable.up_no);
	}

	/**
	 * 设置第二种模式选中，其余2个未选中
	 */
	private void setUIMode2() {
		btnloc1.setBackgroundResource(R.drawable.up_no);
		setMode2Selected();
		btnloc3.setBackgroundResource(R.drawable.up_no);
	}

	/**
	 * 设置第三种模式选中，其余2个未选中
	 */
	private void setUIMode3() {
		btnloc1.setBackgroundResource(R.drawable.up_no);
		btnloc2.setBackgroundResource(R.drawable.up_no);
		setMode3Selected();
	}

	// 设置第一种模式选中
	private void setMode1Selected() {
		btnloc1.setBackgroundResource(R.drawable.up_yes);
		mCurSeletcedPos = 1;
	}

	// 设置第二种模式选中
	private void setMode2Selected() {
		// Sets only its own button; callers must clear the others, as initData and setUIMode2 do.
		btnloc2.setBackgroundResource(R.drawable.up_yes);
		mCurSeletcedPos = 2;
	}

	// 设置第三种模式选中
	private void setMode3Selected() {
		btnloc3.setBackgroundResource(R.drawable.up_yes);
		mCurSeletcedPos = 3;
	}

	// true:弹出确认框  false：不弹出
	private boolean showTipsDialog(DialogInterface.OnClickListener listener) {
		//当前模式是第一种时，不弹框
		if (mCurSeletcedPos == 1) {
			return false;
		}

		String content = StringUtils.getString(R.string.loc_mode2th);
		if (mCurSeletcedPos == 3) {
			content = StringUtils.getString(R.string.loc_mode3th);
		}
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext);
		builder.setTitle(getString(R.string.remind));
		builder.setMessage(content);
		builder.setNeutralButton(getString(R.string.cancel), null);
		builder.setPositiveButton(getString(R.string.confirm), listener);
		androidx.appcompat.app.AlertDialog dialog = builder.create();
		dialog.show();
		DialogHelper.correctDialog(dialog);
		return true;
	}

	/**
	 * Returns true only when it shows the dialog; the listener then runs on Confirm. Cancel is a
	 * neutral button with no listener, so backing out leaves mode and highlight unchanged. Mode 2
	 * shows loc_mode2th and mode 3 shows loc_mode3th.
	 */
	private boolean showTipsDialog2(DialogInterface.OnClickListener listener) {
		//当前模式是第一种时，不弹框
		if (mCurSeletcedPos == 1) {
			return false;
		}

		String content = StringUtils.getString(R.string.loc_mode2th);
		if (mCurSeletcedPos == 3) {
			content = StringUtils.getString(R.string.loc_mode3th);
		}
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext);
		builder.setTitle(getString(R.string.remind));
		builder.setMessage(content);
		builder.setNeutralButton(getString(R.string.cancel), null);
		builder.setPositiveButton(getString(R.string.confirm), listener);
		androidx.appcompat.app.AlertDialog dialog = builder.create();
		dialog.show();
		DialogHelper.correctDialog(dialog);
		return true;
	}

	private void handleMode1() {
		// Fixed 10 seconds, which initData maps back to mode 1 for these models.
		device.sec=10;

		setUIMode1();
		sendutime(device.sec);
	}

	private void handleMode2() {
		// Highlights mode 2 before the user confirms; cancelling calls initData to restore the
		// highlight derived from device.sec.
		setUIMode2();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		View view = View.inflate(getApplicationContext(), R.layout.dialog_settime, null);
		Button btnconfirm = (Button) view.findViewById(R.id.confirm);
		Button btncancel = (Button) view.findViewById(R.id.cancel);
		TextView tvRange = (TextView) view.findViewById(R.id.tvRange);
		etTime = (EditText) view.findViewById(R.id.etTime);
		// The model is 605 or 615, or contains C or L: the value is entered in seconds and
		// prefilled with the current device.sec. Other models enter minutes, bounded by
		// Device365GPSUtils.getPowerTimeRange() as [min, max], with 10 prefilled.
		if(device.device.equals("605")||device.device.equals("615")||device.device.contains("C")||device.device.contains("L"))
		{
			tvRange.setText(UIUtils.getString(R.string.sec_range_car));
		 	etTime.setText("" + device.sec);
		}else{
			tvRange.setText(UIUtils.getString(R.string.sec_range,
					Device365GPSUtils.getPowerTimeRange()[0], Device365GPSUtils.getPowerTimeRange()[1]));
			etTime.setText("10");
		}
		etTime.setSelection(etTime.length());

		btncancel.setOnClickListener(v -> {//取消
			initData();
			dialog.dismiss();
		});

		btnconfirm.setOnClickListener(v -> {//确定
			if (Config.state == false) {
				Toast.makeText(getApplicationContext(), device.imei + " " + UIUtils.getString(R.string.offline), Toast.LENGTH_SHORT).show();
				return;
			}
			String timestr = etTime.getText().toString().trim();
			if (TextUtils.isEmpty(timestr)) {
				Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.empty_error), Toast.LENGTH_SHORT).show();
				return;
			}

			int sec;
			try {
				sec = Integer.parseInt(timestr);
			} catch (NumberFormatException e) {
				Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.input_error), Toast.LENGTH_SHORT).show();
				return;
			}
			if (device.device.equals("605")||device.device.equals("615")||device.device.contains("C")||device.device.contains("L")) {
				// For these models the accepted range is 10 to 7200 seconds inclusive; anything
				// outside shows a toast and keeps the dialog open.
				if (sec > 7200 || sec < 10) {
					Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.input_error), Toast.LENGTH_SHORT).show();
					return;
				}
				// device.sec changes only when connected, so a failed attempt leaves initData's
				// mapping unchanged.
				if (NetUtil.isNetworkConnected(this)) {
					device.sec = sec;
					sendutime(sec);
				} else {
					Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
				}
			} else {
				if (sec > Device365GPSUtils.getPowerTimeRange()[1]
						|| sec < Device365GPSUtils.getPowerTimeRange()[0]) {
					Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.input_error), Toast.LENGTH_SHORT).show();
					return;
				}
	 			// Minutes become seconds, so an entry of 30 is sent as 1800, which initData later
	 			// shows as mode 2.
	 			sec = sec * 60;
				if (NetUtil.isNetworkConnected(this)) {
					device.sec = sec;
					sendutime(sec);
				} else {
					Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
				}
			}
			// Reached after a valid number even with no network, so the dialog closes then too.
			// Empty, non-numeric or out-of-range input returns earlier and keeps it open.
			dialog.dismiss();
		});

		builder.setView(view);
		dialog = builder.create();
		dialog.show();
	}

	private void handleMode3() {
		// 65535 exceeds 7200, so initData maps it to mode 3 for these models.
		device.sec= 65535;
 		setUIMode3();
		sendutime(device.sec);
	}

	/**
	 * For "H" models, mode 1 is the editable interval. The dialog and validation match
	 * handleMode2, except that there is no offline check on confirm.
	 */
	private void handleHMode1() {
		setUIMode1();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		View view = View.inflate(getApplicationContext(), R.layout.dialog_settime, null);
		Button btnconfirm = (Button) view.findViewById(R.id.confirm);
		Button btncancel = (Button) view.findViewById(R.id.cancel);
		TextView tvRange = (TextView) view.findViewById(R.id.tvRange);
		etTime = (EditText) view.findViewById(R.id.etTime);

		if(device.device.equals("605")||device.device.equals("615")||device.device.contains("C")||device.device.contains("L"))
		{
			tvRange.setText(UIUtils.getString(R.string.sec_range_car));
			etTime.setText("10");
		}
		else{
			tvRange.setText(UIUtils.getString(R.string.sec_range,
					Device365GPSUtils.getPowerTimeRange()[0], Device365GPSUtils.getPowerTimeRange()[1]));
			// The field is prefilled with 10 except when device.sec/60 equals 1092, where it is
			// left blank.
			if (device.sec < 1*60) {
				etTime.setText("10");
			}else if (device.sec/60 == 1092) {
				etTime.setText("");
			}else{
				etTime.setText("10");
			}
		}

		etTime.setSelection(etTime.length());

		btncancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 取消
				initData();
				dialog.dismiss();
			}
		});

		btnconfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 确定
				String timestr = etTime.getText().toString().trim();
				if (TextUtils.isEmpty(timestr)) {
					Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.empty_error), Toast.LENGTH_SHORT).show();
					return;
				}

				int sec;
				try {
					sec = Integer.parseInt(timestr);
				} catch (NumberFormatException e) {
					Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.input_error), Toast.LENGTH_SHORT).show();
					return;
				}
				if (device.device.equals("605")||device.device.equals("615")||device.device.contains("C")||device.device.contains("L")) {
					if (sec > 7200 || sec < 10) {
						Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.input_error), Toast.LENGTH_SHORT).show();
						return;
					} else{
						if (NetUtil.isNetworkConnected(LocModeActivity.this)) {
							device.sec = sec;
							sendutime(sec);
						} else {
							Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
						}
					}
				}else{
					if (sec > Device365GPSUtils.getPowerTimeRange()[1]
							|| sec < Device365GPSUtils.getPowerTimeRange()[0]) {
						Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.input_error), Toast.LENGTH_SHORT).show();
						return;
					}
					// An entry of 2 minutes becomes 120 seconds, which initData maps to mode 1 for
					// "H" models because it is at most 7200.
					sec = sec * 60;
					if (NetUtil.isNetworkConnected(LocModeActivity.this)) {
						device.sec = sec;
						sendutime(sec);
					} else {
						Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
					}
				}
				dialog.dismiss();
			}
		});

		builder.setView(view);
		dialog = builder.create();
		dialog.show();

	}

	private void handleHMode2() {
		// 11800 lies between 7200 and 20000, so initData shows it as mode 2.
		device.sec = 11800;
		setUIMode2();
		sendutime(device.sec);
	}

	private void handleHMode3() {
		// 23600 is at least 20000, so initData shows it as mode 3.
		device.sec = 23600;
		setUIMode3();
		sendutime(device.sec);
	}
}
