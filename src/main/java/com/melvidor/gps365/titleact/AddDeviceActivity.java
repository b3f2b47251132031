/*
 * Binds a new device to the signed-in account, given a 15-character IMEI and a device password
 * that are typed in or filled from a scanned code left in the static QR field. onResume runs
 * initData, which reads the login mode and saved credentials from preferences and locks the
 * account field, then initUI, then consumes QR. The confirm button goes through QR_Login's checks
 * to submitData or submitnData, which send a GET request to a server endpoint chosen by login
 * mode. On a "Y" result the session is torn down through logout, update refetches the device list,
 * and every activity is closed before the app restarts at the welcome or login screen. Request
 * timing is shared with other code through Config.logTime, and session state through static
 * MelviDorApplication fields and preferenceUtil.
 */
package com.melvidor.gps365.titleact;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.base.BaseContentActivity;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.sql.SQLiteHandler;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.startact.LoginActivity;
import com.melvidor.gps365.startact.MipcaActivityCapture;
import com.melvidor.gps365.startact.WelcomeActivity;
import com.melvidor.gps365.util.ActivityCollector;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.widget.MProgressDilog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddDeviceActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * A scanned code left here is consumed on resume and then reset to empty: a 15-character value
	 * becomes the IMEI, and a 21-character value is split into IMEI and password.
	 */
	public static String QR = "";
	@BindView(R.id.tViewLogin)
	LinearLayout tViewLogin;
	@BindView(R.id.tViewLoginPW)
	LinearLayout tViewLoginPW;
	@BindView(R.id.tViewLoginCPW)
	LinearLayout tViewLoginCPW;
	@BindView(R.id.tvDEL)
	TextView tvDEL;
	@BindView(R.id.tViewLoginId)
	EditText tViewLoginId;
	@BindView(R.id.tViewLoginPWId)
	EditText tViewLoginPWId;
	@BindView(R.id.tViewLoginCPWId)
	EditText tViewLoginCPWId;
	@BindView(R.id.tViewIMEI)
	EditText tViewIMEI;
	@BindView(R.id.tViewPwd)
	EditText tViewPwd;
	@BindView(R.id.adddevicehint)
	TextView adddevicehint;
	/**
	 * Copy of Config.ZX_LOGIN_MODE made by initData; values 0 and 1 select different field
	 * layouts, validation and request endpoints.
	 */
	private int loginMode;
	private String userName, passWord;
	/**
	 * Request code passed with the camera request in verifyStoragePermissions and matched in
	 * onRequestPermissionsResult, where a denial closes the screen.
	 */
	private static final int REQUEST_EXTERNAL_STORAGE = 12;
	private static String[] PERMISSIONS_STORAGE = {
			Manifest.permission.CAMERA,
	};

	/**
	 * Checks if the app has the camera permission
	 * <p>
	 * If the app does not have the permission then the user will be prompted to grant it
	 *
	 * @param activity
	 */
	public static void verifyStoragePermissions(Activity activity) {
		// Check if we have camera permission
		int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
		// Asks only when the camera is not yet granted; the answer arrives in
		// onRequestPermissionsResult under request code 12.
		if (permission != PackageManager.PERMISSION_GRANTED) {
			// We don't have permission so prompt the user
			ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
		}

	}

	/**
	 * Snapshot of MelviDorApplication.currentDevice taken in onCreate; initData and submitData
	 * compare its login and imei to choose a layout or endpoint.
	 */
	private DeviceInfo device;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.add_device);

		// The dialog is created and dismissed straight away so the screen opens without it;
		// QR_Login shows it again later.
		mProgressDilog = new MProgressDilog(this);
		if (null != mProgressDilog) {
			mProgressDilog.dissmissProgressDilog();
		}
		ButterKnife.bind(this);
		try {
			device = MelviDorApplication.currentDevice;
		} catch (Exception e) {
			return;
		}
		// The delete link opens DelDeviceActivity; initUI makes the link visible only when the
		// account has more than one device.
		tvDEL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AddDeviceActivity.this, DelDeviceActivity.class);
				startActivityWithAnim(intent);
			}
		});


	}

	/**
	 * Runs after initData on every resume, so the mode 0 layout and the QR fill are applied again
	 * each time the screen returns to the foreground.
	 */
	private void initUI() {
		if (loginMode == 0) {
			tViewLogin.setVisibility(View.VISIBLE);
			tViewLoginPW.setVisibility(View.GONE);
			tViewLoginCPW.setVisibility(View.GONE);
			adddevicehint.setVisibility(View.GONE);
		}


		// CollectionUtils.size treats a null list as size 0, so the delete link stays hidden with
		// no device list.
		if (CollectionUtils.size(MelviDorApplication.getmAllDeviceInfoList()) > 1) {
			tvDEL.setVisibility(View.VISIBLE);
		}
		// In demo mode this block is skipped and QR is left set, so the copy of the fill logic in
		// onResume is what applies it there.
		if (!MelviDorApplication.demo && !QR.equals("")) {

			// 15 characters means IMEI only, so the password field gets the fixed value "123456".
			if (QR.length() == 15) {
				tViewIMEI.setText(QR);
				tViewPwd.setText("123456");
			} else if (QR.length() == 21) {
				tViewIMEI.setText(QR.substring(0, 15));
				tViewPwd.setText(QR.substring(15));
			}

			// Cleared even when the length was neither 15 nor 21, so an unusable code is dropped
			// rather than retried.
			QR = "";
		}


	}

	/**
	 * Reloads mode and credentials from preferences on each resume and after each submit, so the
	 * fields reflect any changes saved by the last request.
	 */
	public void initData() {

		loginMode = preferenceUtil.getInt(Config.ZX_LOGIN_MODE);
		userName = preferenceUtil.getString("userName");
		passWord = preferenceUtil.getString("passWord");

		try {
			if (loginMode == 0) {

				tViewLoginId.setText(preferenceUtil.getString("userName"));
				tViewLoginId.setEnabled(false);
				tViewLogin.setVisibility(View.VISIBLE);
				tViewLoginPW.setVisibility(View.GONE);
				tViewLoginCPW.setVisibility(View.GONE);
				adddevicehint.setVisibility(View.GONE);
			} else if (loginMode == 1) {
				// In mode 1 the account field is filled and locked only when the device's login
				// differs from its IMEI; otherwise the user types an account name.
				if (device.login != device.imei && !device.login.equals(device.imei)) {
					tViewLoginId.setText(device.login);
					tViewLoginId.setEnabled(false);
					tViewLogin.setVisibility(View.VISIBLE);
					tViewLoginPW.setVisibility(View.GONE);
					tViewLoginCPW.setVisibility(View.GONE);
					adddevicehint.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {

		}


	}

	@Override
	public void onBackPressed() {
		// Back only finishes this screen and starts no other activity.
		backPage();
	}

	@Override
	@OnClick({R.id.btnConfirm, R.id.qrCode})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btnConfirm: {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				// The keyboard is hidden before the request so it does not cover the progress
				// dialog or the toasts.
				imm.hideSoftInputFromWindow(tViewPwd.getWindowToken(), 0);
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				if (!MelviDorApplication.demo) {

					QR_Login();
				} else {
					Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.demo_ns), Toast.LENGTH_SHORT).show();

				}

				break;
			}

			case R.id.qrCode: {
				if (!MelviDorApplication.demo) {

					// When the permission is missing this returns false and the scanner is
					// launched instead from onRequestPermissionsResult after a grant.
					if (myRequetPermission()) {
						// Set before launching the scanner because onActivityResult ignores
						// results while scan is false.
						scan = true;
						preferenceUtil.putString("qrmode", "2");
						Intent intent = new Intent();
						intent.setClass(this, MipcaActivityCapture.class);
						startActivityForResult(intent, SCANNIN_GREQUEST_CODE);

					}

				} else {
					Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.demo_ns), Toast.LENGTH_SHORT).show();
				}

				break;
			}

		}
	}

	/**
	 * Shows the progress dialog first, so every early return below must dismiss it or it stays on
	 * screen.
	 */
	private void QR_Login() {

		mProgressDilog.showProgressDilog(null);

		String user = tViewLoginId.getText().toString().trim();
		String pw = tViewLoginPWId.getText().toString().trim();
		String cpw = tViewLoginCPWId.getText().toString().trim();
		String imei = tViewIMEI.getText().toString().trim();
		String password = tViewPwd.getText().toString().trim();

		if (loginMode == 1) {
			// Character class of ASCII and full-width punctuation; any single match in the
			// account, password or confirmation rejects the form.
			String regEx = "[`~ !@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
			Pattern p = Pattern.compile(regEx);
			Matcher m = p.matcher(user);
			Matcher m2 = p.matcher(cpw);
			Matcher m3 = p.matcher(pw);
			if (m.find() || m2.find() || m3.find()) {
				Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.spec_error), Toast.LENGTH_SHORT).show();
				if (null != mProgressDilog) {
					mProgressDilog.dissmissProgressDilog();
				}
				return;
			}

			if (!pw.equals(cpw)) {
				Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.pls_reinput_pwd), Toast.LENGTH_SHORT).show();
				if (null != mProgressDilog) {
					mProgressDilog.dissmissProgressDilog();
				}
				return;
			}
			// Account, password and confirmation must each be 6 to 12 characters; for example a
			// 5-character account or a 13-character password fails here.
			if (user.length() > 12 || user.length() < 6 || pw.length() > 12 || pw.length() < 6 || cpw.length() > 12 || cpw.length() < 6) {
				Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.add_name_error), Toast.LENGTH_SHORT).show();
				if (null != mProgressDilog) {
					mProgressDilog.dissmissProgressDilog();
				}
				return;
			}
		}

		// The IMEI must be exactly 15 characters after trimming, and this check runs in both
		// modes.
		if ((imei.length() != 15) || TextUtils.isEmpty(imei)) {
			Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.add_imei_error), Toast.LENGTH_SHORT).show();
			if (null != mProgressDilog) {
				mProgressDilog.dissmissProgressDilog();
			}
			return;
		}
		// Check for empty data in the form
		if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(user)) {

			// Mode 1 also sends the new account password pw, through the endpoint that accepts it;
			// other modes send only IMEI and device password.
			if (loginMode == 1) {
				submitnData(user, imei, password, pw);

			} else {
				submitData(user, imei, password);
			}

		} else {
			// Prompt user to enter credentials
			Toast.makeText(getApplicationContext(),
					UIUtils.getString(R.string.empty_error), Toast.LENGTH_SHORT).show();
			if (null != mProgressDilog) {
				mProgressDilog.dissmissProgressDilog();
			}
		}
	}

	private final static int SCANNIN_GREQUEST_CODE = 1;

	private Boolean scan = false;

	/**
	 * Returns true only if the camera is already granted; otherwise it asks under request code 1
	 * and returns false.
	 */
	private Boolean myRequetPermission() {
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
					SCANNIN_GREQUEST_CODE);
			return false;
		} else {

			return true;

		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		switch (requestCode) {
			case SCANNIN_GREQUEST_CODE:
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// After a grant the scanner opens only when the account field holds at least 4
					// characters; otherwise a hint toast asks for the ID first.
					if (tViewLoginId.getText().toString().length() >= 4) {
						scan = true;
						preferenceUtil.putString("qrmode", "2");
						Intent intent = new Intent();
						intent.setClass(AddDeviceActivity.this, MipcaActivityCapture.class);
						startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
					} else {
						Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.pls_enter_ID_hint),
								Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
				}
				break;

			case REQUEST_EXTERNAL_STORAGE:
				// Always true inside this case; a denial shows a toast and closes the screen,
				// while a grant needs no further action.
				if (requestCode == REQUEST_EXTERNAL_STORAGE) {
					switch (grantResults[0]) {
						case PackageManager.PERMISSION_GRANTED:

							break;
						case PackageManager.PERMISSION_DENIED:
							Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.denied), Toast.LENGTH_SHORT)
									.show();
							backPage();
							break;
					}

					break;
				}


		}
	}

	@Override
	protected void onActivityResult(int requestCode, int returnCode, Intent intent) {
		super.onActivityResult(requestCode, returnCode, intent);
		// Results are considered only after this screen launched the scanner, which set scan to
		// true.
		if (scan) {

			switch (requestCode) {
				case SCANNIN_GREQUEST_CODE:
					if (returnCode == RESULT_OK) {
						Bundle bundle = intent.getExtras();
						String result = bundle.getString("result");
					}
					break;
			}
		}
	}

	/**
	 * Picks an endpoint by login mode and by whether the device's login equals its IMEI, then
	 * handles the server result asynchronously.
	 */
	private void submitData(final String user, String imei, String password) {
		String url;

		// Mode 0 and any unknown mode send the saved userName field, not the typed account, as the
		// login parameter.
		if (loginMode == 0) {
			url = Config.SERVER_URL + "api_cdac_username.php?login=" + encodeParam(userName)
					+ "&newimei=" + encodeParam(imei) + "&newpwd=" + encodeParam(password) + "&tm="
					+ MapUtil.getzone(this);
		} else if (loginMode == 1) {
			// When the device logs in with its own IMEI, the typed account and the current IMEI go
			// to the IMEI endpoint.
			if (device.imei.equals(device.login)) {
				url = Config.SERVER_URL + "api_cdac_imei.php?login="
						+ encodeParam(user) + "&imei=" + encodeParam(MelviDorApplication.currentImei)
						+ "&newimei=" + encodeParam(imei) + "&newpwd=" + encodeParam(password)
						+ "&tm=" + MapUtil.getzone(this);
			} else {

				url = Config.SERVER_URL + "api_cdac_username.php?login="
						+ encodeParam(device.login) + "&newimei=" + encodeParam(imei) + "&newpwd=" + encodeParam(password)
						+ "&tm=" + MapUtil.getzone(this);
			}

		} else {
			url = Config.SERVER_URL + "api_cdac_username.php?login=" + encodeParam(userName)
					+ "&newimei=" + encodeParam(imei) + "&newpwd=" + encodeParam(password) + "&tm="
					+ MapUtil.getzone(this);
		}
		// Log only the endpoint; the query carries the password
		IOUtils.log(getApplicationContext(), url.substring(0, url.indexOf("?")));
		OkHttpUtils
				.get()
				.url(url)
				.addHeader("User-Agent", Config.AGENT)
				.build()
				.connTimeOut(Config.TIMEOUT)
				.readTimeOut(Config.TIMEOUT)
				.writeTimeOut(Config.TIMEOUT)
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// Skips all UI work when the views are gone, for example after the screen
						// was closed before the reply.
						if (isNullForView()) {
							return;
						}
						IOUtils.ChangeIP(82);
						if (null != mProgressDilog) {
							mProgressDilog.dissmissProgressDilog();
						}
						Toast.makeText(getApplicationContext(),
								UIUtils.getString(R.string.net_error),
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onResponse(String response, int id) {

						if (isNullForView()) {
							return;
						}
						IOUtils.log(getApplicationContext(), response);
						try {
							JSONObject obj = new JSONObject(response);
							// A body that is not a JSON object, or one without a result key,
							// throws here; the catch then only dismisses the dialog, with no
							// toast.
							if ("Y".equals(obj.get("result")) || "Y".equals(response)) {
								// A mode 1 account whose login differs from its IMEI is signed out
								// completely: cached alerts and chats for the current IMEI are
								// deleted, cached location data is removed, and the app restarts
								// at LoginActivity.
								if (loginMode == 1 && !device.imei.equals(device.login)) {

									MelviDorApplication.mInstance.isLogon = false;

									SQLiteHandler sqLiteHandler = new SQLiteHandler();
									sqLiteHandler.setSqLite(tag, AddDeviceActivity.this);
									// Each delete has its own try so a failure in the alert
									// records still lets the chat records be deleted.
									try {
										sqLiteHandler.sqlite.alertHelper.delrecords(MelviDorApplication.currentImei);
									} catch (Exception e) {
										e.printStackTrace();
									}
									try {
										sqLiteHandler.sqlite.chatHelper.delrecords(MelviDorApplication.currentImei);
									} catch (Exception e) {
										e.printStackTrace();
									}
									preferenceUtil.remove(Config.ZX_LOCSIZE);
									preferenceUtil.remove("locate_info");
									preferenceUtil.remove(Config.CALLBACK);
									preferenceUtil.putString("preimei", "");
									preferenceUtil.putString("lastimei", "");
									((MelviDorApplication) getApplication()).bindPushMessageService = false;

									if (MelviDorApplication.currentDeviceList != null)
										MelviDorApplication.currentDeviceList.clear();
									if (null != mProgressDilog) {
										mProgressDilog.dissmissProgressDilog();
									}
									update("userName", "passWord");
									Toast.makeText(getApplicationContext(),
											UIUtils.getString(R.string.set_success),
											Toast.LENGTH_SHORT).show();
									logout();
									Config.tokentime = 0L;
									// All tracked activities are closed before the new start, so
									// back navigation cannot return to the old session's screens.
									ActivityCollector.finishAll();
									Intent intent = new Intent(AddDeviceActivity.this, LoginActivity.class);
									startActivityWithAnim(intent);
									AddDeviceActivity.this.finish();
									return;
								} else if (loginMode == 1) {
									// Saves the new credentials with login mode 0 before update
									// runs, so update reads mode 0 and calls the account list
									// endpoint.
									preferenceUtil.putString("userName", user);
									preferenceUtil.putString("passWord", password);
									preferenceUtil.putInt(Config.ZX_LOGIN_MODE, 0);
									MelviDorApplication.currentImei = null;
									MelviDorApplication.currentDevice = null;
									MelviDorApplication.mInstance.isLogon = false;

									preferenceUtil.remove(Config.ISLOGIN);
								}
								// Sends the userName and passWord fields loaded by initData, not
								// the values just stored to preferences.
								update(userName, passWord);

								Toast.makeText(getApplicationContext(),
										UIUtils.getString(R.string.set_success),
										Toast.LENGTH_SHORT).show();
								logout();
								ActivityCollector.finishAll();

								Intent intent = new Intent(AddDeviceActivity.this, WelcomeActivity.class);
								startActivityWithAnim(intent);
								AddDeviceActivity.this.finish();
								return;

							} else {
								// PWErr, IMEIErr, USERErr and DEVICEErr map to their own messages;
								// IMEIErr and DEVICEErr share one message, and any other result
								// gets the generic failure text.
								if ("PWErr".equals(obj.get("result"))
										|| "PWErr".equals(response)) {
									Toast.makeText(getApplicationContext(),
											UIUtils.getString(R.string.imeipw_err),
											Toast.LENGTH_SHORT).show();
								} else if ("IMEIErr".equals(obj.get("result"))
										|| "IMEIErr".equals(response)) {
									Toast.makeText(getApplicationContext(),
											UIUtils.getString(R.string.ac_error),
											Toast.LENGTH_SHORT).show();
								} else if ("USERErr".equals(obj.get("result"))
										|| "USERErr".equals(response)
										|| response.indexOf("USERErr") > -1
										) {
									Toast.makeText(getApplicationContext(),
											UIUtils.getString(R.string.duplicate_name),
											Toast.LENGTH_SHORT).show();
								} else if ("DEVICEErr".equals(obj.get("result"))
										|| "DEVICEErr".equals(response)
										|| response.indexOf("DEVICEErr") > -1
										) {
									Toast.makeText(getApplicationContext(),
											UIUtils.getString(R.string.ac_error),
											Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(getApplicationContext(),
											UIUtils.getString(R.string.setting_failed),
											Toast.LENGTH_SHORT).show();
								}

							}

						} catch (Exception e) {
							e.printStackTrace();
						}
						if (null != mProgressDilog) {
							mProgressDilog.dissmissProgressDilog();
						}
					}
				});
		// Runs right after the request is queued, before any reply, so it refreshes fields from
		// the preferences as they stood before the result.
		initData();
	}

	/**
	 * Used for mode 1, sending the typed account, current IMEI, new device IMEI and password, and
	 * the new account password acpwd in one request.
	 */
	private void submitnData(final String user, String imei, String password, final String acpassword) {

		String url = Config.SERVER_URL + "api_cdacpw_imei.php?login="
				+ encodeParam(user) + "&imei=" + encodeParam(MelviDorApplication.currentImei)
				+ "&newimei=" + encodeParam(imei) + "&newpwd=" + encodeParam(password)
				+ "&acpwd=" + encodeParam(acpassword) + "&tm="
				+ MapUtil.getzone(this);


		// Log only the endpoint; the query carries the passwords
		IOUtils.log(getApplicationContext(), url.substring(0, url.indexOf("?")));
		OkHttpUtils
				.get()
				.url(url)
				.addHeader("User-Agent", Config.AGENT)
				.build()
				.connTimeOut(Config.TIMEOUT)
				.readTimeOut(Config.TIMEOUT)
				.writeTimeOut(Config.TIMEOUT)
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						IOUtils.ChangeIP(82);
						IOUtils.log(getApplicationContext(), "onError");
						if (null != mProgressDilog) {
							mProgressDilog.dissmissProgressDilog();
						}
						Toast.makeText(getApplicationContext(),
								UIUtils.getString(R.string.net_error),
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onResponse(String response, int id) {

						IOUtils.log(getApplicationContext(), response);

						try {
							// Integer seconds since Config.logTime; more than 5, for example 6200
							// ms giving 6, triggers IOUtils.ChangeIP(2).
							if (((System.currentTimeMillis() - Config.logTime) / 1000) > 5) {

								IOUtils.ChangeIP(2);
							}

							// Any reply containing "Error" ends silently, with the dialog
							// dismissed and no message.
							if (response.contains("Error")) {

								if (null != mProgressDilog) {
									mProgressDilog.dissmissProgressDilog();
								}
								return;
							}
							JSONObject obj = new JSONObject(response);
							if ("Y".equals(obj.get("result")) || "Y".equals(response)) {
								// On success the new account and its password become the saved
								// credentials in mode 0, the current device is cleared, and update
								// fetches that account's device list.
								preferenceUtil.putString("userName", user);
								preferenceUtil.putString("passWord", acpassword);
								preferenceUtil.putInt(Config.ZX_LOGIN_MODE, 0);
								MelviDorApplication.currentImei = null;
								MelviDorApplication.currentDevice = null;
								MelviDorApplication.mInstance.isLogon = false;

								preferenceUtil.remove(Config.ISLOGIN);
								update(user, acpassword);

								Toast.makeText(getApplicationContext(),
										UIUtils.getString(R.string.set_success),
										Toast.LENGTH_SHORT).show();
								logout();
								ActivityCollector.finishAll();
								Intent intent = new Intent(AddDeviceActivity.this, WelcomeActivity.class);
								startActivityWithAnim(intent);
								AddDeviceActivity.this.finish();
								return;

							} else {
								if ("PWErr".equals(obj.get("result"))
										|| "PWErr".equals(response)) {
									Toast.makeText(getApplicationContext(),
											UIUtils.getString(R.string.imeipw_err),
											Toast.LENGTH_SHORT).show();
								} else if ("IMEIErr".equals(obj.get("result"))
										|| "IMEIErr".equals(response)) {
									Toast.makeText(getApplicationContext(),
											UIUtils.getString(R.string.ac_error),
											Toast.LENGTH_SHORT).show();
								} else if ("USERErr".equals(obj.get("result"))
										|| "USERErr".equals(response)
										|| response.indexOf("USERErr") > -1
										) {
									Toast.makeText(getApplicationContext(),
											UIUtils.getString(R.string.duplicate_name),
											Toast.LENGTH_SHORT).show();
								} else if ("DEVICEErr".equals(obj.get("result"))
										|| "DEVICEErr".equals(response)
										|| response.indexOf("DEVICEErr") > -1
										) {
									Toast.makeText(getApplicationContext(),
											UIUtils.getString(R.string.ac_error),
											Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(getApplicationContext(),
											UIUtils.getString(R.string.setting_failed),
											Toast.LENGTH_SHORT).show();
								}

							}

						} catch (Exception e) {
							e.printStackTrace();
						}
						if (null != mProgressDilog) {
							mProgressDilog.dissmissProgressDilog();
						}
					}
				});
		initData();
	}

	/**
	 * Resets the logged-in flags, session preferences and device list; the inner try lets the push
	 * flag and device list still be reset if a preference call throws.
	 */
	private void logout() {

		try {

			MelviDorApplication.mInstance.isLogon = false;
			MelviDorApplication.mInstance.autoLogon = false;
			try {
				preferenceUtil.remove(Config.VIP);
				preferenceUtil.remove(Config.agentdata);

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
				Config.agent = false;
				// The token key is first written empty and then removed, so it ends absent from
				// preferences.
				preferenceUtil.putString(BaseContentActivity.ZX_LASTSENDTOKEN, "");
				preferenceUtil.remove(BaseContentActivity.ZX_LASTSENDTOKEN);
				Config.tokentime = 0L;
				preferenceUtil.putBoolean(Config.ISREGU, false);
				preferenceUtil.putString(Config.alevel, "");
				Config.alevel = "";
				preferenceUtil.remove(Config.ILIST);

			} catch (Exception e) {
				e.printStackTrace();
			}
			((MelviDorApplication) getApplication()).bindPushMessageService = false;

			if (MelviDorApplication.currentDeviceList != null)
				MelviDorApplication.currentDeviceList.clear();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Throttles through Config.logTime by integer seconds: a call 1999 ms after the last gives 1
	 * and is skipped, while 2000 ms gives 2 and proceeds and stamps a new time.
	 */
	private void update(final String user, final String pw) {
		if (((System.currentTimeMillis() - Config.logTime) / 1000) < 2) {
			return;
		}
		Config.logTime = System.currentTimeMillis();
		// Read from preferences at call time, not from the loginMode field, so a mode saved just
		// before the call decides the endpoint.
		int loginmode = preferenceUtil.getInt(Config.ZX_LOGIN_MODE);
		String url;
		if (loginmode == 0) {

			url = Config.SERVER_URL + "api_mlist.php?login=" + encodeParam(user) + "&pw="
					+ encodeParam(pw) + "&exp=1" + "&tm=" + MapUtil.getzone(this);

		} else if (loginmode == 1) {
			// In mode 1 the user argument is sent as the imei parameter of the IMEI list endpoint.
			url = Config.SERVER_URL + "api_ilist.php?imei=" + encodeParam(user) + "&pw=" + encodeParam(pw)
					+ "&exp=1" + "&tm=" + MapUtil.getzone(this);

		} else {
			url = Config.SERVER_URL + "api_mlist.php?login=" + encodeParam(user) + "&pw="
					+ encodeParam(pw) + "&exp=1" + "&tm=" + MapUtil.getzone(this);
		}
		// Log only the endpoint; the query carries the password
		IOUtils.log(getApplicationContext(), url.substring(0, url.indexOf("?")));
		OkHttpUtils
				.get()
				.url(url)
				.addHeader("User-Agent", Config.AGENT)
				.build()
				.connTimeOut(Config.TIMEOUT)
				.readTimeOut(Config.TIMEOUT)
				.writeTimeOut(Config.TIMEOUT)
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {

						// Replies can arrive after the screen has finished, since the callers
						// close it right after calling update; the alive check skips all work
						// then.
						if (!ActivityUtils.isActivityAlive(mContext)) {
							return;
						}
						IOUtils.ChangeIP(83);
						if (null != mProgressDilog) {
							mProgressDilog.dissmissProgressDilog();
						}
						Toast.makeText(getApplicationContext(),
								UIUtils.getString(R.string.net_error),
								Toast.LENGTH_SHORT).show();

					}

					@Override
					public void onResponse(String response, int id) {
						IOUtils.log(getApplicationContext(), response);

						if (!ActivityUtils.isActivityAlive(mContext)) {
							return;
						}
						// A reply of exactly 18 characters or one containing "Error" removes the
						// saved password and login flags and sends the user to LoginActivity.
						if (response.length() == 18 || response.contains("Error")) {
							preferenceUtil.remove("passWord");

							preferenceUtil.remove(Config.ISLOGIN);
							preferenceUtil.remove(Config.ISREGU);

							ActivityCollector.finishAll();
							Intent intent = new Intent(AddDeviceActivity.this, LoginActivity.class);
							startActivityWithAnim(intent);
							AddDeviceActivity.this.finish();

							return;
						}
						// Cleared first so the loop below adopts a device from the new list as
						// current.
						MelviDorApplication.currentName = null;
						MelviDorApplication.currentImei = null;

						try {

							// The check for "error" is case-sensitive and separate from the
							// "Error" check above, so a lowercase error only dismisses the dialog.
							if (response == null || response.indexOf("error") > -1) {

								if (null != mProgressDilog) {
									mProgressDilog.dissmissProgressDilog();
								}
								return;
							} else if (response.indexOf("device") > -1) {
								JSONArray jsonarray = new JSONArray(response);
								String dt = "";
								int locSize = 0;
								for (int i = 0; i < jsonarray.length(); i++) {
									JSONObject obj = jsonarray.getJSONObject(i);
									String dids = obj.getString("device"); // 设备ID
									String dname = obj.getString("name"); // 设备名称
									String dimei = obj.getString("imei"); // IMEI

									int ticon = obj.getInt("marker");

									dt += obj.toString() + ",";
									locSize = locSize + 1;

									// Only the first entry sets the current device, unless its
									// name is empty, in which case the next entry replaces it.
									if (MelviDorApplication.currentName == null
											|| MelviDorApplication.currentName.equals("")
											|| MelviDorApplication.currentName.equals(null)) {
										MelviDorApplication.currentName = dname;
										MelviDorApplication.currentImei = dimei;
										MelviDorApplication.currentIcon = ticon;
										preferenceUtil.putString("preimei", dimei);
										MelviDorApplication.initData(dimei);
										MelviDorApplication.currentDevice = new DeviceInfo(obj);
									}


								}
								// Stores the entry count, for example 3 for a three-element array.
								preferenceUtil.putInt(Config.ZX_LOCSIZE, locSize);
								String result;
								if (!TextUtils.isEmpty(dt)) {
									// Drops the trailing comma and wraps in brackets, so entries A
									// and B accumulated as "A,B," are stored as "[A,B]", and an
									// empty list as "[]".
									result = dt.substring(0, dt.length() - 1);
									result = "[" + result + "]";
								} else {
									result = "[]";
								}

								preferenceUtil.putString("locate_info", result);

								// Called with an empty string after the loop has already run
								// initData with the first device's IMEI.
								MelviDorApplication.initData("");
								preferenceUtil.putInt("lvselposi", 0);

							}

						} catch (Exception e) {

							e.printStackTrace();
						}

						if (null != mProgressDilog) {
							mProgressDilog.dissmissProgressDilog();
						}

					}
				});

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removed so a later ActivityCollector.finishAll does not reach this destroyed instance.
		ActivityCollector.removeActivity(this);

	}

	@Override
	protected void onResume() {
		super.onResume();

		// initData must run before initUI because initUI reads the loginMode that initData loads.
		initData();
		initUI();

		// Repeats the QR fill from initUI; outside demo mode QR is already empty here, so this
		// only takes effect in demo mode.
		if (QR.length() == 15) {
			tViewIMEI.setText(QR);
			tViewPwd.setText("123456");
		} else if (QR.length() == 21) {
			tViewIMEI.setText(QR.substring(0, 15));
			tViewPwd.setText(QR.substring(15));
		}
		QR = "";

	}


	private void backPage(){
		this.finish();
	}

	/**
	 * String.valueOf turns null into the text "null" before encoding, and the unencoded text is
	 * returned only if UTF-8 were unsupported, which Java guarantees it is not.
	 */
	private static String encodeParam(String value) {
		String text = String.valueOf(value);
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}
}
