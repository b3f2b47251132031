/*
 * Collects a device number, a second "mom" value and an account string, validates them, and sends
 * them as a GET request to the server's api_rstpw.php endpoint. A JSON reply whose "result" is "Y"
 * shows success and closes the screen; any other reply shows a failure toast. Views come from
 * ButterKnife binding rather than the base class's reflective binding, and the Save button is the
 * only control that starts the flow.
 */
package com.melvidor.gps365.startact;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.util.ActivityCollector;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Extends the raw BaseActivity, so the base class inflates nothing and binding stays null.
 */
public class ForgotActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.etDevice)
    EditText etDevice;
    @BindView(R.id.etMom)
    EditText etMom;
    @BindView(R.id.etAc)
    EditText etAc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView; it is allowed here because the raw base did not set any
        // content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.forgot);
        // Bind after setContentView so the ids etDevice, etMom, etAc and btnSave exist in the
        // window.
        ButterKnife.bind(this);
    }


    @Override
    @OnClick({R.id.btnSave})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSave:
                if (isNetworkConnected(this)) {
                    // In demo mode no request is sent and the same no-network toast is shown.
                    if (!MelviDorApplication.demo) {
                        submitPhone();
                    } else {
                        Toast.makeText(this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();

                }
                break;
        }

    }

    /**
     * Submit the password reset request
     */
    private void submitPhone() {
        String etDeviceNo = etDevice.getText().toString().trim();
        String mom = etMom.getText().toString().trim();
        String accoutPhone = etAc.getText().toString().trim();

        // Empty input in any of the three fields stops the request with a setting_failed toast.
        if (etDeviceNo.equals("") || mom.equals("") || accoutPhone.equals("")) {
            Toast.makeText(this, UIUtils.getString(R.string.setting_failed), Toast.LENGTH_SHORT).show();
            return;
        }

        // Example: a device number of "12" (length 2) is rejected; "123" passes.
        if (etDeviceNo.length() < 3 || mom.length() < 3) {
            Toast.makeText(this, UIUtils.getString(R.string.setting_failed), Toast.LENGTH_SHORT).show();
            return;

        }


        if (accoutPhone.equals("")) {
            Toast.makeText(this, UIUtils.getString(R.string.input_error), Toast.LENGTH_SHORT).show();
            if (mProgressDilog != null) {
                mProgressDilog.dissmissProgressDilog();
            }
            return;

        }
        String data;
        // Example: a 15-character account string is sent as the imei parameter, any other length
        // as login. Each user value goes through Uri.encode, so characters such as & or spaces
        // stay inside their parameter.
        if (accoutPhone.length() == 15) {
            data = Config.SERVER_URL + "api_rstpw.php?imei=" + Uri.encode(accoutPhone) + "&d=" + Uri.encode(etDeviceNo) + "&m=" + Uri.encode(mom) + "&t=2&tm=" + MapUtil.getzone(this);
        } else {
            data = Config.SERVER_URL + "api_rstpw.php?login=" + Uri.encode(accoutPhone) + "&d=" + Uri.encode(etDeviceNo) + "&m=" + Uri.encode(mom) + "&t=2&tm=" + MapUtil.getzone(this);
        }


        // Logs the full request URL, including the entered values.
        IOUtils.log(getApplicationContext(), data);

        // All three timeouts use Config.TIMEOUT; the result arrives later through the
        // StringCallback, not as a return value.
        OkHttpUtils.get().url(data).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.TIMEOUT).readTimeOut(Config.TIMEOUT).writeTimeOut(Config.TIMEOUT).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // On a transport error IOUtils.ChangeIP is called with 22, then the dialog is
                // hidden if one exists and net_error is shown.
                IOUtils.ChangeIP(22);
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
                Toast.makeText(ForgotActivity.this, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String s, int i) {
                IOUtils.log(getApplicationContext(), s);

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String result1 = jsonObject.getString("result");
                    // Only the exact string "Y" counts as success; a missing "result" key or
                    // non-JSON body throws, is swallowed, and shows no toast.
                    if ("Y".equals(result1)) {

                        Toast.makeText(ForgotActivity.this, UIUtils.getString(R.string.set_success), Toast.LENGTH_SHORT).show();
                        finish();

                    } else {

                        Toast.makeText(ForgotActivity.this, UIUtils.getString(R.string.setting_failed), Toast.LENGTH_SHORT).show();


                    }

                } catch (Exception ignored) {
                }

                // Placed after the try block so the dialog is hidden for every response, including
                // unparseable ones.
                if (mProgressDilog != null) {
                    mProgressDilog.dissmissProgressDilog();
                }
            }
        });


    }


    private boolean isNetworkConnected(Context context) {
        // Returns false for a null context, when there is no active network, or if the lookup
        // throws.
        if (context != null) {
            try {
                ConnectivityManager mConnectivityManager =
                        (ConnectivityManager) context.getSystemService(
                                Context.CONNECTIVITY_SERVICE);
                NetworkInfo mNetworkInfo =
                        mConnectivityManager.getActiveNetworkInfo();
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
        ActivityCollector.removeActivity(this);
    }
}
