/*
 * Loads the current device's monitoring numbers, call mode and name:phone list from the server,
 * lets the user edit them, and sends each change back with one GET request per action. onCreate
 * sets up the views and calls initData, whose recoverData fills the fields and list. The call
 * icons reach modifyNumber through callback, the save button calls submitPhone, and the add and
 * long-press actions call addPeople and delePeople. Every request reads and sets the static
 * Config.logTime, which both throttles requests started within 200 ms of each other and times the
 * response. The call, add and save paths check demo mode, Config.state and an H-type device with
 * sec above 7200 before sending.
 */
package com.melvidor.gps365.menuact;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.adapter.CommonAdapter;
import com.melvidor.gps365.adapter.ViewHolder;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.bean.WhiteBean;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.DeviceStatusStringUtils;
import com.melvidor.gps365.util.DrawableUtil;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.widget.MProgressDilog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for the current device's three monitoring numbers (SOS, dad, mom), its call mode and a
 * list of name:phone entries. Every server call reads MelviDorApplication.currentImei, and the
 * local checks read the device captured in onCreate.
 */
public class SupervisionActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Edit fields for the three numbers. Each has textWatcher attached, and a tap on its right
	 * drawable sends that field through callback: SOS is 1, dad is 2 and mom is 3.
	 */
	EditText etDad, etMom, etSOS;
	/**
	 * The add-entry dialog built by showAddDialog. Its custom sure and cancel buttons close it
	 * through this field.
	 */
	private AlertDialog dialog;
	/**
	 * Bound by ButterKnife, so it stays null until ButterKnife.bind runs in onCreate.
	 */
	@BindView(R.id.listView)
	ListView listView;
	private WhiteAdapter whiteAdapter;
	/**
	 * Backs whiteAdapter. addList and addPeople append to it and delePeople removes by position,
	 * so list indexes match adapter rows.
	 */
	private List<WhiteBean> whiteLists = new ArrayList<>();
	/**
	 * Call icons for SOS, dad and mom. After a load or save their background is sup_call when the
	 * matching field holds at least 3 characters, and sup_ncall otherwise.
	 */
	private ImageView cb, cb1, cb2, cb3;
	/**
	 * Per-number indicators. The same 3-character test shows them, and textWatcher hides them
	 * again.
	 */
	private RelativeLayout filter1, filter2, filter3;
	private LinearLayout ansmode;
	private TextView tvmode, ttvmode;
	/**
	 * Call mode sent as the typ parameter by submitPhone. The mode dialog preselects row typ - 2,
	 * so the default 3 preselects row 1 (callmode3).
	 */
	private int typ = 3;
	/**
	 * Snapshot of MelviDorApplication.currentDevice taken in onCreate. The local expiry, type and
	 * sec checks read it, while requests use currentImei instead.
	 */
	private DeviceInfo device;

	/**
	 * Views are looked up and watchers attached before the expiry check, so an expired device can
	 * close the screen without binding ButterKnife or loading data. ButterKnife.bind must run
	 * before initEvent, because initEvent uses the bound listView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.supervision);
		// Created before any request, since every request path shows or dismisses it.
		mProgressDilog=new MProgressDilog(this);
		ansmode = (LinearLayout) this.findViewById(R.id.ansmode);
		cb1 = (ImageView) findViewById(R.id.cb1);
		cb2 = (ImageView) findViewById(R.id.cb2);
		cb3 = (ImageView) findViewById(R.id.cb3);
		tvmode = (TextView) findViewById(R.id.tv_mode);
		ttvmode = (TextView) findViewById(R.id.ttv_mode);
		filter1 = (RelativeLayout) findViewById(R.id.filter1);
		filter2 = (RelativeLayout) findViewById(R.id.filter2);
		filter3 = (RelativeLayout) findViewById(R.id.filter3);
		etSOS = (EditText) findViewById(R.id.etSOS);
		etSOS.addTextChangedListener(textWatcher);
		etDad = (EditText) findViewById(R.id.etDad);
		etDad.addTextChangedListener(textWatcher);
		etMom = (EditText) findViewById(R.id.etMom);
		etMom.addTextChangedListener(textWatcher);
		try {
			device = MelviDorApplication.currentDevice;
		} catch (Exception e) {
			return;
		}
		try {
			// A negative stop shows a toast with the device name and exp, then closes the screen.
			// Any exception in this check, such as one from a missing device, is ignored and setup
			// continues.
			if (device.stop < 0) {
				Toast.makeText(this,device.name + " " + UIUtils.getString(R.string.expire_time)+ ":" + device.exp + "\n" + UIUtils.getString(R.string.renew),Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
		} catch (Exception e) {
		}
		// Devices whose type starts with 8 get no call-mode row.
		if (device.device.startsWith("8"))
			ansmode.setVisibility(View.GONE);

		ButterKnife.bind(this);

		// Tapping the right drawable of a field sends that field's number, the same as tapping its
		// call icon.
		new DrawableUtil(etSOS, new DrawableUtil.OnDrawableListener() {
			@Override
			public void onRight(View v, Drawable right) {
				callback(1);
			}

			@Override
			public void onLeft(View v, Drawable left) {

			}
		});
		new DrawableUtil(etDad, new DrawableUtil.OnDrawableListener() {
			@Override
			public void onRight(View v, Drawable right) {
				callback(2);
			}

			@Override
			public void onLeft(View v, Drawable left) {

			}
		});

		new DrawableUtil(etMom, new DrawableUtil.OnDrawableListener() {
			@Override
			public void onRight(View v, Drawable right) {
				callback(3);
			}

			@Override
			public void onLeft(View v, Drawable left) {

			}
		});

		// Keeps the keyboard closed when the screen opens, even if an edit field takes focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams. SOFT_INPUT_STATE_ALWAYS_HIDDEN) ;

		initData();
		initEvent();
	}

	public void initData() {
		// In demo mode nothing is loaded and the fields stay empty. Otherwise data loads only when
		// a network is reported available, and a net_no_link toast shows if not.
		if (!MelviDorApplication.demo) {
		boolean netStatus = isNetworkConnected(this);
		if (netStatus) {
			recoverData();
		} else {
			Toast.makeText(this, UIUtils.getString(R.string.net_no_link),
					Toast.LENGTH_SHORT).show();
		}
		}
	}

	private void initEvent() {
		// A long press asks for confirmation before calling delePeople. The row position captured
		// at the long press is used as the index into whiteLists.
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				AlertDialog.Builder dialog=new AlertDialog.Builder(SupervisionActivity.this)
						.setTitle(getString(R.string.hint))
						.setMessage(getString(R.string.whether_del))
						.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Deletion is refused for an H-type device with sec above 7200.
								// This path does not check demo mode or Config.state.
								if (device.sec>7200&&(device.device.contains("H")))
								{
									Toast.makeText(SupervisionActivity.this, UIUtils.getString(R.string.hmode_hint), Toast.LENGTH_SHORT).show();
									return;
								}
								delePeople(position);
							}
						}).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {

							}
						});
				dialog.create().show();
				return true;
			}
		});
		// Each call icon sends its own field, numbered the same way as the drawable taps.
		cb1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback(1);
			}
		});
		cb2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback(2);

			}
		});
		cb3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback(3);
			}
		});
	}

	/**
	 * Copies the chosen field into the static Config.CALLBACK and sends it through modifyNumber.
	 * The checks run in this order: network, Config.state, length, then demo mode and the H/sec
	 * rule. Any exception inside, such as one from a null device, is swallowed with no toast.
	 */
	private void callback(int num) {
		boolean netStatus = isNetworkConnected(this);
		if (netStatus) {
			try {
			if (!Config.state) {
				Toast.makeText(this, device.imei + " " + DeviceStatusStringUtils.getOffline(), Toast.LENGTH_SHORT).show();
				return;
			}
			if (num == 1) {
				Config.CALLBACK = etSOS.getText().toString();
			} else if (num == 2) {
				Config.CALLBACK = etDad.getText().toString();
			} else if (num == 3) {
				Config.CALLBACK = etMom.getText().toString();
			}
			// The trimmed text needs at least 3 characters. For example, "12 " trims to "12" and
			// is rejected with input_error.
			if (Config.CALLBACK.trim().length() == 0
					|| Config.CALLBACK.trim().length() < 3) {
				Toast.makeText(this, UIUtils.getString(R.string.input_error),
						Toast.LENGTH_SHORT).show();
				if (mProgressDilog != null) {
					mProgressDilog.dissmissProgressDilog();
				}
				return;
			}
			if (!MelviDorApplication.demo) {
				if (device.sec > 7200&&(device.device.contains("H"))) {
					Toast.makeText(this, UIUtils.getString(R.string.hmode_hint), Toast.LENGTH_SHORT).show();
					return;
				}
				modifyNumber(Config.CALLBACK);
			}else {
				Toast.makeText(this, UIUtils.getString(R.string.demo_ns), Toast.LENGTH_SHORT).show();
			}
			} catch (Exception e) {
			}
		} else {
			Toast.makeText(this, UIUtils.getString(R.string.net_no_link),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Sends params as a form-encoded POST body. It returns the body text only for HTTP 200, with a
	 * carriage return appended after each line read. Any other status returns null, and an
	 * exception returns the exception's message instead of a body. The finally block disconnects
	 * in every case.
	 */
	public static String executePost(String sURL, String params) {
		HttpURLConnection con = null;
		try {
			URL url = new URL(sURL);
			con = (HttpURLConnection) url.openConnection();
			con.setRequestMethod("POST");
			con.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			con.setRequestProperty("Content-Length",
					Integer.toString(params.getBytes().length));
			con.setRequestProperty("Content-Language", "en-US");
			con.setUseCaches(false);
			con.setDoOutput(true);
			DataOutputStream wr = new DataOutputStream(con.getOutputStream());
			wr.writeBytes(params);
			wr.close();
			if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream is = con.getInputStream();
				BufferedReader rd = new BufferedReader(new InputStreamReader(
						is));
				String line;
				StringBuilder response = new StringBuilder();
				while ((line = rd.readLine()) != null) {
					response.append(line);
					response.append('\r');
				}
				rd.close();
				return response.toString();
			} else {
				return null;
			}
		} catch (Exception e) {
			return e.getMessage();
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}

	private void modifyNumber(String callback) {
		// Does nothing unless currentImei is exactly 15 characters long. It also drops the call
		// when another request set Config.logTime less than 200 ms ago. Setting logTime here both
		// arms that throttle and starts the timer that onResponse reads.
		if (MelviDorApplication.currentImei.length() == 15) {
			if (System.currentTimeMillis() - Config.logTime < 200) {
				return;
			}
			Config.logTime = System.currentTimeMillis();
			// The number is URL-encoded. The imei and the zone from MapUtil.getzone are appended
			// as they are.
			String path = Config.SERVER_URL + "api_tel.php?tel=" + Uri.encode(callback) + "&imei="
					+ MelviDorApplication.currentImei + "&tm=" + MapUtil.getzone(this);
			IOUtils.log(getApplicationContext(), path);
			mProgressDilog.showProgressDilog(null);
			// Connect, read and write each wait up to 12 seconds. On error the progress dialog
			// closes and a net_error toast shows.
			OkHttpUtils.get().url(path).addHeader("User-Agent", Config.AGENT).build()
					.connTimeOut(12000l).readTimeOut(12000l).writeTimeOut(12000l)
					.execute(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {
							IOUtils.ChangeIP(22);
							if (mProgressDilog != null) {
								mProgressDilog.dissmissProgressDilog();
							}
							Toast.makeText(SupervisionActivity.this,
									UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT)
									.show();
						}

						@Override
						public void onResponse(String response, int id) {
							IOUtils.log(getApplicationContext(), response);
							// Elapsed time since the request started, in whole seconds by integer
							// division. For example, 2999 ms gives 2 and skips ChangeIP, while
							// 3000 ms gives 3 and calls it.
							long Time = System.currentTimeMillis() - Config.logTime;
							if (Time / 1000 >= 3) {
								IOUtils.ChangeIP(22);
							}
							// A response of exactly 18 characters, or one containing Err, counts
							// as a failure before any JSON parsing.
							if (response.length() == 18|| response.contains("Err")) {
								if (mProgressDilog != null) {
									mProgressDilog.dissmissProgressDilog();
								}
								Toast.makeText(SupervisionActivity.this,
										UIUtils.getString(R.string.setting_failed),
										Toast.LENGTH_SHORT).show();
								return;
							}
							try {
								// Success needs a JSON object whose result is exactly Y. A body
								// that does not parse, or that has no result, shows no toast, but
								// the dialog still closes below.
								JSONObject jsobj = new JSONObject(response);
								String re = jsobj.getString("result");
								if("Y".equals(re)){
									Toast.makeText(SupervisionActivity.this,UIUtils.getString(R.string.set_success),Toast.LENGTH_SHORT).show();
								}else {
									Toast.makeText(SupervisionActivity.this,UIUtils.getString(R.string.setting_failed),Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
							}
							if (mProgressDilog != null) {
								mProgressDilog.dissmissProgressDilog();
							}
						}
					});
		}

	}

	/**
	 * Parses "name:phone;name:phone" into beans appended to whiteLists, without clearing it first.
	 * For example, "Ann:123;Bob:456;" yields two entries, because split drops the trailing empty
	 * piece. A piece equal to "null" is skipped. A piece without ':' makes one_list[1] throw,
	 * which ends the loop and keeps earlier entries. Parts after a second ':' are ignored.
	 */
	public void addList(String lists) {
		if (lists == null || lists.equals("null")) {
			return;
		}
		String[] arr = lists.split(";");
		for (int i = 0; i < arr.length; i++) {
			if (arr[i] == null
					|| (arr[i] != null && arr[i].equals("null"))) {
				continue;
			}
			String list = arr[i];
			String[] one_list = list.split(":");
			WhiteBean bean = new WhiteBean();
			bean.setwName(one_list[0]);
			bean.setwPhone(one_list[1]);
			whiteLists.add(bean);
		}
	}

	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			// Runs for every change in any of the three fields and can only hide filters. A filter
			// becomes visible again only after a load or a successful save. The test uses the same
			// 3-character threshold as loading.
			if (etSOS.getText().toString().length() < 3) {
				filter1.setVisibility(View.INVISIBLE);
			}
			if (etDad.getText().toString().length() < 3) {
				filter2.setVisibility(View.INVISIBLE);
			}
			if (etMom.getText().toString().length() < 3) {
				filter3.setVisibility(View.INVISIBLE);
			}
		}

		@Override
		public void afterTextChanged(Editable editable) {
		}
	};


	/**
	 * Fetches the saved numbers, list and call mode in one GET and fills the screen from the first
	 * element of the returned JSON array. It uses the same 200 ms throttle and 3-second timing as
	 * the other requests.
	 */
	private void recoverData() {
		if (System.currentTimeMillis() - Config.logTime < 200) {
			return;
		}
		Config.logTime = System.currentTimeMillis();
		mProgressDilog.showProgressDilog(null);
		String path = Config.SERVER_URL + "api_rtel.php?imei="
				+ MelviDorApplication.currentImei + "&tm=" + MapUtil.getzone(this);
		IOUtils.log(getApplicationContext(), path);
		OkHttpUtils.get().url(path).addHeader("User-Agent", Config.AGENT).build()
				.connTimeOut(12000l).readTimeOut(12000l).writeTimeOut(12000l)
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						IOUtils.ChangeIP(22);
						if (mProgressDilog != null) {
							mProgressDilog.dissmissProgressDilog();
						}
						Toast.makeText(SupervisionActivity.this,
								UIUtils.getString(R.string.net_error),
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onResponse(String response, int id) {
						IOUtils.log(getApplicationContext(), response);
						long Time = System.currentTimeMillis() - Config.logTime;
						if (Time / 1000 >= 3) {
							IOUtils.ChangeIP(22);
						}
						try {
							// Here the 18-character and Err responses just close the dialog, with
							// no toast, and leave the fields unchanged.
							if (response.length() == 18|| response.contains("Err")) {
								if (mProgressDilog != null) {
									mProgressDilog.dissmissProgressDilog();
								}
								return;
							}
							// A body that is not a JSON array reaches the JSONException handler,
							// which shows a nodata toast. An empty array gives the same toast.
							JSONArray jsArray = new JSONArray(response);
							if (jsArray.length() > 0) {
								String dad, mom, tel, callmode, list,callback, sos;
								// All seven keys are read before anything is set. If any key is
								// missing, getString throws and this catch leaves the screen
								// untouched.
								try {
									JSONObject jsObj = jsArray.getJSONObject(0);
									tel = jsObj.getString("devicetel");
									dad = jsObj.getString("father");
									mom = jsObj.getString("mother");
									callback = jsObj.getString("callback");
									sos = jsObj.getString("sos");
									callmode = jsObj.getString("callmode");
									list = jsObj.getString("list");
									// The list is shown only when it is not the text "null". Each
									// load creates a new adapter over the same whiteLists.
									if (!list.equals(null) && !list.equals("null")) {
										addList(list);
										whiteAdapter = new WhiteAdapter(
												SupervisionActivity.this,
												whiteLists, R.layout.item_white);
										listView.setAdapter(whiteAdapter);
									}
									// The text "null" becomes an empty field. Each setText fires
									// textWatcher, which may hide filters, so the visibility
									// checks run after all three setText calls and their result
									// wins.
									etDad.setText(dad.equals("null") || dad == null ? "" : dad);
									etMom.setText(mom.equals("null") || mom == null ? "" : mom);
									etSOS.setText(sos.equals("null") || sos == null ? "" : sos);
									if (etSOS.getText().toString().length() >= 3) {
										cb1.setBackgroundResource(R.drawable.sup_call);
										filter1.setVisibility(View.VISIBLE);
									}else {
										cb1.setBackgroundResource(R.drawable.sup_ncall);
										filter1.setVisibility(View.INVISIBLE);
									}
									if (etDad.getText().toString().length() >= 3) {
										cb2.setBackgroundResource(R.drawable.sup_call);
										filter2.setVisibility(View.VISIBLE);
									}else {
										cb2.setBackgroundResource(R.drawable.sup_ncall);
										filter2.setVisibility(View.INVISIBLE);
									}
									if (etMom.getText().toString().length() >= 3) {
										cb3.setBackgroundResource(R.drawable.sup_call);
										filter3.setVisibility(View.VISIBLE);
									}else {
										cb3.setBackgroundResource(R.drawable.sup_ncall);
										filter3.setVisibility(View.INVISIBLE);
									}
									// Server modes 1 and 2 both show callmode2 and set typ to 2.
									// Mode 3 sets typ to 3. Any other value leaves tvmode and typ
									// as they were.
									switch (callmode) {
										case "1":
										case "2":
											tvmode.setText(UIUtils.getString(R.string.callmode2));
											typ = 2;
											break;
										case "3":
											tvmode.setText(UIUtils.getString(R.string.callmode3));
											typ = 3;
											break;
									}
								} catch (Exception e) {

								}
							} else {
								Toast.makeText(
										SupervisionActivity.this,
										UIUtils.getString(R.string.nodata),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							Toast.makeText(SupervisionActivity.this,
									UIUtils.getString(R.string.nodata),
									Toast.LENGTH_SHORT).show();
						}
						// Reached after success, an empty array or bad JSON, so the dialog closes
						// in each of those cases.
						if (mProgressDilog != null) {
							mProgressDilog.dissmissProgressDilog();
						}
					}
				});
	}

	/**
	 * ButterKnife routes clicks on the mode label and the two buttons here. Add and save are
	 * refused in demo mode, when Config.state is false, or for an H-type device with sec above
	 * 7200, checked in that order.
	 */
	@OnClick({R.id.tv_mode,R.id.btnSubmit,R.id.btnSave})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnSubmit:
				if(!MelviDorApplication.demo){
					if (!Config.state) {
						Toast.makeText(this, device.imei + " " + DeviceStatusStringUtils.getOffline(), Toast.LENGTH_SHORT).show();
						return;
					}
					if (device.sec>7200&&(device.device.contains("H")))
					{
						Toast.makeText(this, UIUtils.getString(R.string.hmode_hint), Toast.LENGTH_SHORT).show();
						return;
					}
						showAddDialog();
				}else{
					Toast.makeText(this, UIUtils.getString(R.string.demo_ns), Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.btnSave:
				if(!MelviDorApplication.demo){
					if(!Config.state){
						Toast.makeText(this, device.imei+" "+ DeviceStatusStringUtils.getOffline(),Toast.LENGTH_SHORT).show();
						return;
					}
					if (device.sec>7200&&(device.device.contains("H")))
					{
						Toast.makeText(this, UIUtils.getString(R.string.hmode_hint), Toast.LENGTH_SHORT).show();
						return;
					}
						submitPhone();
				}else{
					Toast.makeText(this, UIUtils.getString(R.string.demo_ns), Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.tv_mode:
				AlertDialog.Builder alertbBuilder = new AlertDialog.Builder(this);
				alertbBuilder.setTitle(getResources().getString(R.string.callmode));
				// Row 0 maps to mode 2 and row 1 to mode 3, which is why typ - 2 selects the
				// current row.
				final String[] model = new String[]{
						UIUtils.getString(R.string.callmode2),
						UIUtils.getString(R.string.callmode3)
				};
				alertbBuilder.setSingleChoiceItems(model, typ - 2, null);
				alertbBuilder.setPositiveButton(getResources().getString(R.string.submit),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								try {
									// The checked row plus one gives 1 or 2, and the switch turns
									// that back into typ 2 or 3. For example, row 1 gives 2, which
									// shows callmode3 and stores typ 3.
									typ = ((AlertDialog) dialog).getListView().getCheckedItemPosition() + 1;
									switch (typ) {
										case 1:
											tvmode.setText(UIUtils.getString(R.string.callmode2));
											typ = 2;
											break;
										case 2:
											tvmode.setText(UIUtils.getString(R.string.callmode3));
											typ = 3;
											break;
										case 3:
											tvmode.setText(UIUtils.getString(R.string.callmode3));
											break;
									}
								} catch (Exception e) {
								}
							}
						});
                AlertDialog alertDialog = alertbBuilder.create();
                alertDialog.show();
                break;
		}
	}




	/**
	 * Builds the add-entry dialog from dialog_white, using its own sure and cancel buttons rather
	 * than builder buttons. The listeners read the dialog field when clicked, and by then it holds
	 * this dialog. Sure refuses an empty trimmed name or phone. Otherwise it calls addPeople and
	 * closes the dialog without waiting for the server.
	 */
	private void showAddDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View contentView = View.inflate(SupervisionActivity.this, R.layout.dialog_white, null);
		final EditText et_name = (EditText) contentView.findViewById(R.id.et_Name);
		final EditText et_tel = (EditText) contentView.findViewById(R.id.et_Tel);
		Button sure = (Button) contentView.findViewById(R.id.sure);
		Button cancel = (Button) contentView.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String name = et_name.getText().toString().trim();
				String tel = et_tel.getText().toString().trim();
				if (TextUtils.isEmpty(name) || TextUtils.isEmpty(tel)) {
					Toast.makeText(SupervisionActivity.this, UIUtils.getString(R.string.empty_error),
							Toast.LENGTH_SHORT).show();
					return;
				}
				addPeople(name, tel);
				dialog.dismiss();
			}
		});
		builder.setView(contentView);
		dialog = builder.create();
		dialog.show();
	}

	/**
	 * Validates the entry, then sends name:phone as amsg. On result Y the entry is appended
	 * locally and shown without a reload. The progress dialog is shown before validation, so the
	 * reject path dismisses it again.
	 */
	private void addPeople(final String wName, final String wPhone) {
		if (System.currentTimeMillis() - Config.logTime < 200) {
			return;
		}
		Config.logTime = System.currentTimeMillis();
		mProgressDilog.showProgressDilog(null);
		// Any single listed punctuation or space character anywhere in the phone rejects it.
		// submitPhone uses the same pattern.
		String regEx = "[`~!@$%^&()=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——|{}【】‘；：”“’。，、？ ]";
		Pattern p = Pattern.compile(regEx);
		Matcher m2 = p.matcher(wPhone);
		// An empty phone passes this check; the dialog has already refused empty input. A phone of
		// 1 or 2 characters is rejected. The name is only checked for ':' and ';', which separate
		// the name:phone pairs.
		if (m2.find() || (wPhone.length() > 0 && wPhone.length() < 3) || wName.contains(":") || wName.contains(";")) {
			Toast.makeText(this, UIUtils.getString(R.string.spec_error),
					Toast.LENGTH_SHORT).show();
			if (mProgressDilog != null) {
				mProgressDilog.dissmissProgressDilog();
			}
			return;
		}
		// Name and phone are encoded separately and joined with a literal ':', matching the pair
		// format that addList parses.
		String path = Config.SERVER_URL + "api_clist.php?imei="
				+ MelviDorApplication.currentImei + "&amsg=" + Uri.encode(wName) + ":" + Uri.encode(wPhone) + "&tm="
				+ MapUtil.getzone(this);
		IOUtils.log(getApplicationContext(), path);
		OkHttpUtils.get().url(path).addHeader("User-Agent", Config.AGENT).build()
				.connTimeOut(12000l).readTimeOut(12000l).writeTimeOut(12000l)
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						IOUtils.ChangeIP(22);
						if (mProgressDilog != null) {
							mProgressDilog.dissmissProgressDilog();
						}
						Toast.makeText(SupervisionActivity.this,
								UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT)
								.show();
					}

					@Override
					public void onResponse(String response, int id) {
						IOUtils.log(getApplicationContext(), response);
						long Time = System.currentTimeMillis() - Config.logTime;
						if (Time / 1000 >= 3) {
							IOUtils.ChangeIP(22);
						}
						if (response.length() == 18|| response.contains("Err")) {
							if (mProgressDilog != null) {
								mProgressDilog.dissmissProgressDilog();
							}
							return;
						}
						try {
							JSONObject jsobj = new JSONObject(response);
							String re = jsobj.getString("result");
							if("Y".equals(re)){
								WhiteBean bean = new WhiteBean();
								bean.setwName(wName);
								bean.setwPhone(wPhone);
								whiteLists.add(bean);
								// Creates the adapter here when no list has loaded yet, so the
								// first entry can be shown.
								if (whiteAdapter == null) {
									whiteAdapter = new WhiteAdapter(SupervisionActivity.this, whiteLists,R.layout.item_white);
									listView.setAdapter(whiteAdapter);
								}
								whiteAdapter.notifyDataSetChanged();
								Toast.makeText(SupervisionActivity.this,UIUtils.getString(R.string.set_success),Toast.LENGTH_SHORT).show();
							}else {
								Toast.makeText(SupervisionActivity.this,UIUtils.getString(R.string.setting_failed),Toast.LENGTH_SHORT).show();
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
	 * Sends the stored name:phone at position as dmsg, encoded the same way as in addPeople. The
	 * row is removed locally only on result Y. The progress dialog is not shown before this
	 * request.
	 */
	private void delePeople(final int position) {
		if (System.currentTimeMillis() - Config.logTime < 200) {
			return;
		}
		Config.logTime = System.currentTimeMillis();
		WhiteBean bean = whiteLists.get(position);
		String arg = Uri.encode(bean.getwName()) + ":" + Uri.encode(bean.getwPhone());
		String path = Config.SERVER_URL + "api_clist.php?imei="
				+ MelviDorApplication.currentImei + "&dmsg=" + arg + "&tm="
				+ MapUtil.getzone(this);
		IOUtils.log(getApplicationContext(), path);
		OkHttpUtils.get().url(path).addHeader("User-Agent", Config.AGENT).build()
				.connTimeOut(12000l).readTimeOut(12000l).writeTimeOut(12000l)
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						IOUtils.ChangeIP(22);
						if (mProgressDilog != null) {
							mProgressDilog.dissmissProgressDilog();
						}
						Toast.makeText(SupervisionActivity.this,
								UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT)
								.show();
					}

					@Override
					public void onResponse(String response, int id) {
						IOUtils.log(getApplicationContext(), response);
						long Time = System.currentTimeMillis() - Config.logTime;
						if (Time / 1000 >= 3) {
							IOUtils.ChangeIP(22);
						}
						if (response.length() == 18|| response.contains("Err")) {
							if (mProgressDilog != null) {
								mProgressDilog.dissmissProgressDilog();
							}
							return;
						}
						try {
							JSONObject jsobj = new JSONObject(response);
							String re = jsobj.getString("result");
							if("Y".equals(re)){
								Toast.makeText(SupervisionActivity.this,UIUtils.getString(R.string.del_success),Toast.LENGTH_SHORT).show();
								whiteLists.remove(position);
								whiteAdapter.notifyDataSetChanged();
							}else {
								Toast.makeText(SupervisionActivity.this,UIUtils.getString(R.string.del_fail),Toast.LENGTH_SHORT).show();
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
	 * Saves all three numbers and the call mode in one request, and does nothing unless
	 * currentImei has 15 characters. Empty numbers are allowed and sent as empty parameters. A
	 * number of 1 or 2 characters, or one containing a listed special character, rejects the whole
	 * save.
	 */
	private void submitPhone() {
		if (MelviDorApplication.currentImei.length() == 15) {
			if (System.currentTimeMillis() - Config.logTime < 200) {
				return;
			}
			Config.logTime = System.currentTimeMillis();
			mProgressDilog.showProgressDilog(null);
			String dad = etDad.getText().toString().trim();
			String mom = etMom.getText().toString().trim();
			String sos = etSOS.getText().toString().trim();
			String regEx = "[`~!@$%^&()=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——|{}【】‘；：”“’。，、？ ]";
			Pattern p = Pattern.compile(regEx);
			Matcher m1 = p.matcher(sos);
			Matcher m2 = p.matcher(dad);
			Matcher m3 = p.matcher(mom);
			if (m1.find() || m2.find() || m3.find() || (sos.length() > 0 && sos.length() < 3) || (dad.length() > 0 && dad.length() < 3) || (mom.length() > 0 && mom.length() < 3)) {
				Toast.makeText(this, UIUtils.getString(R.string.spec_error),
						Toast.LENGTH_SHORT).show();
				if (mProgressDilog != null) {
					mProgressDilog.dissmissProgressDilog();
				}
				return;
			}
			String path = Config.SERVER_URL + "api_mon.php?typ=" + typ + "&fa="
					+ Uri.encode(dad) + "&mo=" + Uri.encode(mom) + "&sos=" + Uri.encode(sos) + "&imei="
					+ MelviDorApplication.currentImei + "&tm="
					+ MapUtil.getzone(this);
			IOUtils.log(getApplicationContext(), path);
			OkHttpUtils.get().url(path).addHeader("User-Agent", Config.AGENT).build()
					.connTimeOut(12000l).readTimeOut(12000l).writeTimeOut(12000l)
					.execute(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {
							IOUtils.ChangeIP(22);
							if (mProgressDilog != null) {
								mProgressDilog.dissmissProgressDilog();
							}
							Toast.makeText(SupervisionActivity.this,
									UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT)
									.show();
						}

						@Override
						public void onResponse(String response, int id) {
							IOUtils.log(getApplicationContext(), response);
							long Time = System.currentTimeMillis() - Config.logTime;
							if (Time / 1000 >= 3) {
								IOUtils.ChangeIP(22);
							}
							if (response.length() == 18|| response.contains("Err")) {
								if (mProgressDilog != null) {
									mProgressDilog.dissmissProgressDilog();
								}
								return;
							}
							try {
								JSONObject jsobj = new JSONObject(response);
								String re = jsobj.getString("result");
								if("Y".equals(re)){
									// On success the icons and filters are updated from the
									// fields' current text, using the same 3-character test as
									// recoverData.
									if (etSOS.getText().toString().length() >= 3) {
										cb1.setBackgroundResource(R.drawable.sup_call);
										filter1.setVisibility(View.VISIBLE);
									}else {
										cb1.setBackgroundResource(R.drawable.sup_ncall);
										filter1.setVisibility(View.INVISIBLE);
									}
									if (etDad.getText().toString().length() >= 3) {
										cb2.setBackgroundResource(R.drawable.sup_call);
										filter2.setVisibility(View.VISIBLE);
									}else {
										cb2.setBackgroundResource(R.drawable.sup_ncall);
										filter2.setVisibility(View.INVISIBLE);
									}
									if (etMom.getText().toString().length() >= 3) {
										cb3.setBackgroundResource(R.drawable.sup_call);
										filter3.setVisibility(View.VISIBLE);
									}else {
										cb3.setBackgroundResource(R.drawable.sup_ncall);
										filter3.setVisibility(View.INVISIBLE);
									}
									Toast.makeText(SupervisionActivity.this,UIUtils.getString(R.string.set_success),Toast.LENGTH_SHORT).show();
								}else {
									Toast.makeText(SupervisionActivity.this,UIUtils.getString(R.string.setting_failed),Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
							}
							if (mProgressDilog != null) {
								mProgressDilog.dissmissProgressDilog();
							}
						}
					});
		}
	}

	/**
	 * Binds each entry's name and phone into item_white rows. A null item sets no text.
	 */
	public class WhiteAdapter extends CommonAdapter<WhiteBean> {
		public WhiteAdapter(Context context, List<WhiteBean> datas,
							int layoutId) {
			super(context, datas, layoutId);
		}

		@Override
		public void convert(ViewHolder helper, WhiteBean item) {
			if (item != null) {
				helper.setText(R.id.tvName, item.getwName());
				helper.setText(R.id.tvMobile, item.getwPhone());
			}
		}
	}

	/**
	 * Returns true only when there is active network info and it reports available. A null
	 * context, no active network or any exception gives false.
	 */
	private boolean isNetworkConnected(Context context) {
		if (context != null) {
			try {
				ConnectivityManager mConnectivityManager = (ConnectivityManager) context
						.getSystemService(CONNECTIVITY_SERVICE);
				NetworkInfo mNetworkInfo = mConnectivityManager
						.getActiveNetworkInfo();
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
		super.onDestroy();
	}

	/**
	 * Back just finishes the screen.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}
}
