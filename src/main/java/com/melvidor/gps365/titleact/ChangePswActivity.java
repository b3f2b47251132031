/*
 * Lets a user or an agent change a login password, with the mode chosen by Config.agent. In user
 * mode the screen also edits a contact address in etDevice and a number in etMom, prefilled from
 * Config.email and Config.mobile and then from the server by read_data. In agent mode those fields
 * are locked and the password hint rows are hidden. Tapping btnSubmit runs onClick, which checks
 * the input locally and, when a network is available, calls submitData; on a "Y" reply it saves
 * the new password, updates Config and opens LoginActivity. Demo mode refuses to submit, and back
 * navigation is held while the stored password is one of two default values.
 */
package com.melvidor.gps365.titleact;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.base.BaseContentActivity;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.startact.LoginActivity;
import com.melvidor.gps365.util.ActivityCollector;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.NetUtil;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.widget.MProgressDilog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChangePswActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Not a bound field; onCreate looks it up itself and sets the title text on it.
     */
    TextView tvDevices;
    Boolean recover = false;
    /**
     * These fields are null until ButterKnife.bind in onCreate fills them.
     */
    @BindView(R.id.et_old_psw)
    EditText etOldPsw;
    @BindView(R.id.et_new_psw)
    EditText etNewPsw;
    @BindView(R.id.et_confirm_psw)
    EditText etConfirmPsw;
    @BindView(R.id.etDevice)
    EditText etDevice;
    @BindView(R.id.etMom)
    EditText etMom;
    @BindView(R.id.tvpw)
    TextView tvpw;
    @BindView(R.id.lpw1)
    LinearLayout lpw1;
    @BindView(R.id.lpw2)
    LinearLayout lpw2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.change_psw);
        // Runs after setContentView because the binding searches the inflated content.
        ButterKnife.bind(this);

        // This dialog is the one read_data shows, and the request callbacks and the validation
        // failures in onClick dismiss it.
        mProgressDilog = new MProgressDilog(this);
        if (null != mProgressDilog) {
            mProgressDilog.dissmissProgressDilog();
        }

        tvDevices = (TextView) findViewById(R.id.tvDevices);
        // User mode keeps the contact fields editable and prefills them. Agent mode shows
        // Config.PW in the title and hides the password hint rows.
        if (Config.agent == false) {
            String username = preferenceUtil.getString("userName");
            tvDevices.setText(username + " " + UIUtils.getString(R.string.chg_pwd));

            if (!Config.mobile.toString().equals(null)) {
                // The literal text "null" counts as no value and leaves the field empty.
                if (!Config.mobile.toString().equals("null")) {
                    etMom.setText(Config.mobile);
                }
            }
            if (!Config.email.toString().equals(null)) {
                if (!Config.email.toString().equals("null")) {
                    etDevice.setText(Config.email);
                }
            }

            // Without a network only the Config values set above stay in the fields.
            if (isNetworkConnected(ChangePswActivity.this)) {
                read_data();
            }

        } else if (Config.agent == true) {
            tvDevices.setText(Config.PW + " " + UIUtils.getString(R.string.chg_pwd));
            etDevice.setEnabled(false);
            etMom.setEnabled(false);
            tvpw.setVisibility(View.GONE);
            lpw1.setVisibility(View.GONE);
            lpw2.setVisibility(View.GONE);
        }

    }

    /**
     * Fetches the saved contact address and number and puts them in the two fields. The query key
     * is login for login mode 0 and imei for mode 1. The reply is read as a JSON array whose first
     * object holds devicetel and montel.
     */
    private void read_data() {

        mProgressDilog.showProgressDilog(null);
        String path = null;
        String username = preferenceUtil.getString("userName");
        int type = preferenceUtil.getInt(Config.ZX_LOGIN_MODE);
        if (type == 0) {
            path = Config.SERVER_URL + "api_getcpw.php?login=" + username + "&tm=" + MapUtil.getzone(this);

        } else if (type == 1) {
            path = Config.SERVER_URL + "api_getcpw.php?imei=" + username + "&tm=" + MapUtil.getzone(this);
        }
        // onResponse subtracts this static start time to get the round trip, so an overlapping
        // request that also sets it changes the measure.
        Config.logTime = System.currentTimeMillis();
        IOUtils.log(getApplicationContext(), path);

        // Connect, read and write each time out after 8 seconds, which leads to onError.
        OkHttpUtils.get().url(path).addHeader("User-Agent", Config.AGENT).build().connTimeOut(8 * 1000).readTimeOut(8 * 1000).writeTimeOut(8 * 1000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                if (null != mProgressDilog) {
                    mProgressDilog.dissmissProgressDilog();
                }

                IOUtils.ChangeIP(22);
            }


            @Override
            public void onResponse(String response, int i) {

                IOUtils.log(getApplicationContext(), response);
                // Whole seconds come from integer division: 3999 ms gives 3 and passes, while 4000
                // ms gives 4 and calls ChangeIP(22) as a failed request does.
                long responseTime = System.currentTimeMillis() - Config.logTime;
                long res = responseTime / 1000;
                if (res > 3) {
                    IOUtils.ChangeIP(22);
                }
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    String devtel = jsonObject.getString("devicetel");
                    String montel = jsonObject.getString("montel");
                    // devicetel is used only if it has an @. Then "a@b" (length 3) clears the
                    // field while "ab@cd" (length 5) is shown trimmed. Without an @ the field
                    // keeps its earlier value.
                    if (devtel.indexOf("@") > -1) {
                        if (devtel.length() > 4) {
                            etDevice.setText(devtel.trim());
                        } else {
                            etDevice.setText("");
                        }
                    }
                    // The raw length and the trimmed length must both be at least 3, and the text
                    // must not be "null". For example, "  7" passes the first check but is cleared
                    // by the second.
                    if (montel.length() >= 3) {
                        if (montel.trim().length() >= 3 && !montel.equals("null") && !montel.equals(null)) {
                            etMom.setText(montel.trim());
                        } else {
                            etMom.setText("");
                        }
                    } else {
                        etMom.setText("");
                    }


                } catch (Exception e) {

                }

                // Also reached when parsing fails, because the catch above swallows the exception
                // and leaves the fields as they were.
                if (null != mProgressDilog) {
                    mProgressDilog.dissmissProgressDilog();
                }

            }
        });

    }

    /**
     * Never calls super, so back only leaves by starting BaseContentActivity explicitly.
     */
    @Override
    public void onBackPressed() {

        String pwd = preferenceUtil.getString("passWord");

        // A user still on "123456" or "111111" is kept here until the password is changed; agents
        // and demo sessions may leave.
        if (pwd.equals("123456") || pwd.equals("111111")) {

            if (Config.agent || MelviDorApplication.demo) {
                startActivityWithAnim(new Intent(ChangePswActivity.this, BaseContentActivity.class));
                finish();
            }

        } else {
            startActivityWithAnim(new Intent(ChangePswActivity.this, BaseContentActivity.class));
            finish();
        }

    }

    @Override
    @OnClick({R.id.btnSubmit})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btnSubmit:

                // Demo sessions get a notice and nothing is sent.
                if (!MelviDorApplication.demo) {

                    if (Config.agent == false) {

                        String txtDevice = etDevice.getText().toString().trim();
                        String txtMom = etMom.getText().toString().trim();
                        // User mode requires both contact fields before anything else is checked.
                        if (txtDevice.equals("") || txtMom.equals("")) {
                            Toast.makeText(ChangePswActivity.this, UIUtils.getString(R.string.find_pw), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String oldPsw = etOldPsw.getText().toString().trim();
                        String newPsw = etNewPsw.getText().toString().trim();
                        String confirmPsw = etConfirmPsw.getText().toString().trim();

                        if (txtDevice.indexOf("@") < 0 || txtDevice.length() < 6 || txtMom.length() < 3 || newPsw.length() < 5) {
                            Toast.makeText(ChangePswActivity.this, UIUtils.getString(R.string.input_error), Toast.LENGTH_SHORT).show();
                            if (null != mProgressDilog) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            return;
                        }
                        // Refusing the two default values keeps the rule in onBackPressed from
                        // holding the user again.
                        if (newPsw.equals("123456") || newPsw.equals("111111")) {
                            Toast.makeText(ChangePswActivity.this, UIUtils.getString(R.string.chg_pwd_hint), Toast.LENGTH_SHORT).show();
                            if (null != mProgressDilog) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            return;
                        }


                        String regEx = "[`~*#&!$%^&()=|{}':;'\\[\\]<>/?~！#￥%……&*（）——|{}【】‘；：”“’。，、\\？ ]";
                        Pattern p = Pattern.compile(regEx);
                        Matcher m = p.matcher(newPsw);
                        Matcher m2 = p.matcher(txtDevice);
                        if (p.matcher(txtMom).find() || m.find() || m2.find()) {
                            Toast.makeText(ChangePswActivity.this, UIUtils.getString(R.string.spec_error), Toast.LENGTH_SHORT).show();
                            if (null != mProgressDilog) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            return;
                        }

                        // Adds the need for a dot: "abc@def" passes the checks above but fails
                        // here.
                        if (txtDevice.indexOf("@") < 0 || txtDevice.indexOf(".") < 0) {
                            Toast.makeText(ChangePswActivity.this, UIUtils.getString(R.string.input_error), Toast.LENGTH_SHORT).show();
                            if (null != mProgressDilog) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            return;
                        }


                        // All three password fields must be filled. Then the new one must match
                        // the confirmation, and the old one must equal the password stored
                        // locally.
                        if (!TextUtils.isEmpty(oldPsw) && !TextUtils.isEmpty(newPsw) && !TextUtils.isEmpty(confirmPsw)) {
                            if (!newPsw.equals(confirmPsw)) {
                                Toast.makeText(ChangePswActivity.this, UIUtils.getString(R.string.compare_input_error), Toast.LENGTH_SHORT).show();
                            } else if (!preferenceUtil.getString("passWord").equals(oldPsw)) {
                                Toast.makeText(ChangePswActivity.this, UIUtils.getString(R.string.password_error), Toast.LENGTH_SHORT).show();
                            } else {
                                if (isNetworkConnected(ChangePswActivity.this)) {
                                    // Only now does a request go out; every failed check above
                                    // returns or shows a toast without sending.
                                    submitData(oldPsw, newPsw, 1);
                                } else {
                                    Toast.makeText(ChangePswActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(ChangePswActivity.this, UIUtils.getString(R.string.empty_error), Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        String oldPsw = etOldPsw.getText().toString().trim();
                        String newPsw = etNewPsw.getText().toString().trim();
                        String confirmPsw = etConfirmPsw.getText().toString().trim();

                        // Agent mode skips the contact checks and does not test the old password
                        // for emptiness, but it must still equal the stored one.
                        if (!TextUtils.isEmpty(newPsw) && !TextUtils.isEmpty(confirmPsw)) {
                            if (!newPsw.equals(confirmPsw)) {
                                Toast.makeText(ChangePswActivity.this, UIUtils.getString(R.string.compare_input_error), Toast.LENGTH_SHORT).show();
                            } else if (!preferenceUtil.getString("passWord").equals(oldPsw)) {
                                Toast.makeText(ChangePswActivity.this, UIUtils.getString(R.string.password_error), Toast.LENGTH_SHORT).show();
                            } else {
                                if (isNetworkConnected(ChangePswActivity.this)) {
                                    submitData(oldPsw, newPsw, 2);
                                } else {
                                    Toast.makeText(ChangePswActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(ChangePswActivity.this, UIUtils.getString(R.string.empty_error), Toast.LENGTH_SHORT).show();
                        }
                    }

                } else {
                    Toast.makeText(ChangePswActivity.this, UIUtils.getString(R.string.demo_ns), Toast.LENGTH_SHORT).show();
                }


                break;
        }

    }

    /**
     * Builds one GET URL and sends it. User mode calls api_cpw.php keyed by login or imei as in
     * read_data, with the address URL-encoded and the number as typed. Agent mode calls
     * api_agpw.php with Config.PW as login and Config.alevel as typ.
     */
    private void submitData(String pw, final String npw, int tag) {

        String path = null;
        String username = preferenceUtil.getString("userName");
        int type = preferenceUtil.getInt(Config.ZX_LOGIN_MODE);

        // Read now and kept final so the success callback can copy exactly what was sent into
        // Config.
        final String txtDevice = etDevice.getText().toString().trim();
        final String txtMom = etMom.getText().toString().trim();

        if (Config.agent == false) {
            if (type == 0) {

                path = Config.SERVER_URL + "api_cpw.php?login=" + username + "&pw=" + pw + "&npw=" + npw + "&dno=" + NetUtil.toURLEncoded(txtDevice) + "&mon=" + txtMom + "&tm=" + MapUtil.getzone(this);

            } else if (type == 1) {
                path = Config.SERVER_URL + "api_cpw.php?imei=" + username + "&pw=" + pw + "&npw=" + npw + "&dno=" + NetUtil.toURLEncoded(txtDevice) + "&mon=" + txtMom + "&tm=" + MapUtil.getzone(this);
            }
        } else {
            String atyp = Config.alevel;
            String ff = Config.PW;
            // With an empty Config.PW no agent URL is built and path stays null.
            if (!ff.equals("")) {
                path = Config.SERVER_URL + "api_agpw.php?login=" + ff + "&typ=" + atyp + "&pw=" + pw + "&npw=" + npw + "&tm=" + MapUtil.getzone(this);
            }
        }
        // passwords are masked before the request URL is logged
        IOUtils.log(getApplicationContext(), path == null ? null : path.replace("&pw=" + pw, "&pw=***").replace("&npw=" + npw, "&npw=***"));
        // Uses 12-second timeouts, longer than the 8 seconds in read_data.
        OkHttpUtils.get().url(path).addHeader("User-Agent", Config.AGENT).build().connTimeOut(12 * 1000).readTimeOut(12 * 1000).writeTimeOut(12 * 1000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

                IOUtils.ChangeIP(22);
                if (null != mProgressDilog) {
                    mProgressDilog.dissmissProgressDilog();
                }
                Toast.makeText(ChangePswActivity.this, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int i) {
                IOUtils.log(getApplicationContext(), response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.getString("result");
                    // Only the exact string "Y" counts as success. Any other value shows
                    // setting_failed, and a reply that is not JSON or lacks result shows
                    // login_error.
                    if ("Y".equals(result)) {

                        Toast.makeText(ChangePswActivity.this, UIUtils.getString(R.string.modify_login_agin), Toast.LENGTH_SHORT).show();
                        // The new password is stored before LoginActivity opens, so later checks
                        // in onClick and onBackPressed compare against it.
                        preferenceUtil.putString("passWord", npw);

                        Intent intent = new Intent(ChangePswActivity.this, LoginActivity.class);
                        startActivityWithAnim(intent);

                        // Config.PW is emptied, and the sent contact values become the prefill for
                        // the next visit.
                        Config.PW = "";
                        Config.mobile = txtMom;
                        Config.email = txtDevice;

                        finish();
                    } else {
                        Toast.makeText(ChangePswActivity.this, UIUtils.getString(R.string.setting_failed), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Toast.makeText(ChangePswActivity.this, UIUtils.getString(R.string.login_error), Toast.LENGTH_SHORT).show();
                }

                // Reached on success, refusal and parse failure alike; onError dismisses the
                // dialog on its own.
                if (null != mProgressDilog) {
                    mProgressDilog.dissmissProgressDilog();
                }

            }
        });

    }

    /**
     * 判断当前是否存在有效网络
     */
    private boolean isNetworkConnected(Context context) {
        // Returns false for a null context, when there is no active network, or when the lookup
        // throws. It tests isAvailable rather than isConnected.
        if (context != null) {
            try {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    return networkInfo.isAvailable();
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
        // Drops this activity from ActivityCollector so the collector no longer holds it after
        // destruction.
        ActivityCollector.removeActivity(this);
    }

}
