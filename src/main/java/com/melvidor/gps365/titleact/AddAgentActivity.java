/*
 * Lets an account at level "1" or "2" send a new agent to the server, together with a 15-character
 * IMEI and a pcs value. The agent comes either from a typed login name and password, or from a
 * name picked in a dialog. onCreate inflates the layout and binds views through ButterKnife, and
 * onClick validates the chosen path before handing the values to submitData. submitData builds a
 * GET URL from the stored login, sends it with OkHttpUtils and maps the reply to a toast. On
 * success it closes every tracked activity and restarts at WelcomeActivity. The second confirm
 * path reads agpw, which only the picker dialog sets.
 */
package com.melvidor.gps365.titleact;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.startact.WelcomeActivity;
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

import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the back icon, wired by hand in initEvent, and the
 * ButterKnife-bound views all share one onClick.
 */
public class AddAgentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Inputs for the typed path: agent name, its password, IMEI and pcs; ButterKnife fills these
     * in bind, so they are null until onCreate has called it.
     */
    @BindView(R.id.TVAgent)
    EditText TVAgent;
    @BindView(R.id.TVAgentPW)
    EditText TVAgentPW;
    @BindView(R.id.TVImei)
    EditText TVImei;
    @BindView(R.id.TVPcs)
    EditText TVPcs;
    /**
     * A clickable label rather than an input; its text is only ever set from the picker dialog,
     * and TVDImei and TVDPcs below carry the IMEI and pcs for the picked path.
     */
    @BindView(R.id.TVDAgent)
    TextView TVDAgent;
    @BindView(R.id.TVDImei)
    EditText TVDImei;
    @BindView(R.id.TVDPcs)
    EditText TVDPcs;
    private String userName, passWord;
    private ImageView ivBack;
    private TextView tvTitle;
    /**
     * Text after the first '(' of the chosen SUBAGALL entry; it stays null until an item has been
     * picked and confirmed.
     */
    private String agpw;
    private DeviceInfo device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android refuses window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.add_agent);
        ivBack = (ImageView) findViewById(R.id.iv_Back);
        tvTitle = (TextView) findViewById(R.id.tv_Title);
        mProgressDilog = new MProgressDilog(this);
        if (mProgressDilog != null) {
            mProgressDilog.dissmissProgressDilog();
        }
        // Runs after setContentView so the layout's views exist; a required view missing from the
        // layout makes the binding fail here.
        ButterKnife.bind(this);
        try {
            device = MelviDorApplication.currentDevice;
        } catch (Exception e) {
            return;
        }
        initData();
        initEvent();
    }

    /**
     * 为事件进行绑定
     */
    private void initEvent() {
        ivBack.setOnClickListener(this);
    }

    /**
     * Sets the header text and caches the stored login; submitData reads the same preference keys
     * again itself.
     */
    public void initData() {

        //设置标题信息
        tvTitle.setText(UIUtils.getString(R.string.add_agent));

        //获取账号密码信息
        userName = preferenceUtil.getString("userName");
        passWord = preferenceUtil.getString("passWord");

    }

    @Override
    public void onBackPressed() {
        // Only this activity is finished; the rest of the back stack stays as it is.
        finish();
    }

    @Override
    @OnClick({R.id.TVDAgent, R.id.btnConfirm, R.id.btnDConfirm, R.id.iv_Back})
    public void onClick(View v) {
        // Reached from the debouncing listeners ButterKnife installs and from the listener set on
        // ivBack in initEvent, so iv_Back can arrive by either route.
        switch (v.getId()) {
            case R.id.TVDAgent:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.add_device));
                // SUBAG gives the labels shown and SUBAGALL the matching full entries; both split
                // on "@#@" and are read at the same position, so they must list agents in the same
                // order.
                final String[] strs = Config.SUBAG.split("@#@");
                final String[] strsc = Config.SUBAGALL.split("@#@");
                // -1 starts with nothing checked, and with no item listener the choice is only
                // read when submit asks the list for its checked position.
                builder.setSingleChoiceItems(strs, -1, null);
                builder.setPositiveButton(getResources().getString(R.string.submit), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With nothing checked getCheckedItemPosition returns -1, the array access
                        // throws, and the empty catch leaves both the label and agpw unchanged.
                        try {
                            String strss = strsc[((AlertDialog) dialog).getListView()
                                    .getCheckedItemPosition()].toString();
                            TVDAgent.setText(strs[((AlertDialog) dialog).getListView()
                                    .getCheckedItemPosition()]);
                            // Keeps everything after the first '(': "abc(xyz" gives "xyz"; with no
                            // '(' indexOf returns -1, so the start is 0 and the whole entry is
                            // kept.
                            agpw = strss.substring(strss.indexOf("(") + 1);

                        } catch (Exception e) {
                        }
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();

                break;


            case R.id.btnConfirm:
                // Only levels "1" and "2" may add agents; any other level simply closes the
                // screen.
                String typ = Config.alevel;
                if (typ.equals("1") || typ.equals("2")) {

                    if (!MelviDorApplication.demo) {

                        // Progress is shown before validation, so each rejecting branch below has
                        // to dismiss it before returning.
                        mProgressDilog.showProgressDilog(null);
                        // 提交后台
                        String Agent = TVAgent.getText().toString().trim();
                        String AgentPW = TVAgentPW.getText().toString().trim();
                        String Imei = TVImei.getText().toString().trim();
                        String PCS = TVPcs.getText().toString().trim();
                        // Character class of ASCII and full-width punctuation; find() rejects the
                        // name or password if any one of these characters appears anywhere in it.
                        Pattern p = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
                        Matcher m = p.matcher(Agent);
                        Matcher m2 = p.matcher(AgentPW);

                        // Name must be 6 to 12 characters and password at least 6; a 5-letter or a
                        // 13-letter name fails here.
                        if (m.find()|| m2.find() || Agent.length()>12 || Agent.length() < 6 || AgentPW.length() < 6) {
                            Toast.makeText(AddAgentActivity.this, UIUtils.getString(R.string.add_name_error), Toast.LENGTH_SHORT).show();
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            return;
                        }
                        // IMEI must be exactly 15 characters after trimming; the characters
                        // themselves are not checked.
                        if (Imei.length() != 15 || TextUtils.isEmpty(Imei)) {
                            Toast.makeText(AddAgentActivity.this, UIUtils.getString(R.string.add_imei_error), Toast.LENGTH_SHORT).show();
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            return;
                        }

                        // pcs must be non-empty; it is not checked further and goes into the URL
                        // as typed.
                        if (TextUtils.isEmpty(AgentPW) || TextUtils.isEmpty(PCS)) {
                            Toast.makeText(AddAgentActivity.this, UIUtils.getString(R.string.empty_error), Toast.LENGTH_SHORT).show();
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            return;
                        }
                        // Two common default passwords are refused, and the user is told to pick
                        // another.
                        if (AgentPW.equals("123456") || AgentPW.equals("111111")) {
                            Toast.makeText(this, UIUtils.getString(R.string.chg_pwd_hint), Toast.LENGTH_SHORT).show();
                            if (mProgressDilog != null) {
                                mProgressDilog.dissmissProgressDilog();
                            }
                            return;
                        }

                        // A non-empty password makes submitData use the nag= form.
                        submitData(Agent, AgentPW, Imei, PCS);
                    } else {
                        Toast.makeText(this, UIUtils.getString(R.string.demo_ns), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    finish();
                }

                break;

            case R.id.btnDConfirm:
                String typd = Config.alevel;
                // Unlike btnConfirm, a disallowed level or demo mode does nothing here: no toast
                // and no finish.
                if ((typd.equals("1") || typd.equals("2")) && !MelviDorApplication.demo) {
                    mProgressDilog.showProgressDilog(null);

                    // 提交后台
                    String Agent = TVDAgent.getText().toString().trim() + "@" + agpw;
                    String Imei = TVDImei.getText().toString().trim();
                    String PCS = TVDPcs.getText().toString().trim();

                    if (TextUtils.isEmpty(Agent) || TextUtils.isEmpty(Imei) || TextUtils.isEmpty(PCS)) {
                        Toast.makeText(AddAgentActivity.this, UIUtils.getString(R.string.empty_error), Toast.LENGTH_SHORT).show();
                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                        return;
                    }

                    // The empty password makes submitData use the ag= form with this
                    // already-joined value.
                    submitData(Agent, "", Imei, PCS);
                }
                break;

            case R.id.iv_Back:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Both URL forms send the caller's own login as name@password in login, the level in typ and
     * MapUtil.getzone in tm. The reply is handled in the StringCallback below.
     */
    private void submitData(String agentname, String agentuserpw, String imei, String pcs) {
        String name = preferenceUtil.getString("userName");
        // Drops the first character of the stored user name, so the stored name must be non-empty
        // or substring(1) throws.
        name = name.substring(1);
        String pwd = preferenceUtil.getString("passWord");
        String typ = Config.alevel;
        String url;

        // A non-empty password marks the typed path, sent as nag=name@password; otherwise ag=
        // carries the joined label. Only the login and agent parts are URL-encoded, while imei and
        // pcs are appended raw.
        if (!agentuserpw.equals("")) {
            url = Config.SERVER_URL + "api_add_agent.php?login=" + NetUtil.toURLEncoded(name) + "@" + NetUtil.toURLEncoded(pwd) + "&typ=" + typ + "&" + "nag=" + NetUtil.toURLEncoded(agentname) + "@" + NetUtil.toURLEncoded(agentuserpw) + "&imei=" + imei + "&pcs=" + pcs + "&tm=" + MapUtil.getzone(this);

        } else {
            url = Config.SERVER_URL + "api_add_agent.php?login=" + NetUtil.toURLEncoded(name) + "@" + NetUtil.toURLEncoded(pwd) + "&typ=" + typ + "&" + "ag=" + NetUtil.toURLEncoded(agentname) + "&imei=" + imei + "&pcs=" + pcs + "&tm=" + MapUtil.getzone(this);
        }
        // the query string carries passwords, so only the endpoint is logged
        IOUtils.log(getApplicationContext(), url.substring(0, url.indexOf('?')));
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("User-Agent", Config.AGENT)
                .build()
                .connTimeOut(12*1000L)
                .readTimeOut(12*1000L)
                .writeTimeOut(12*1000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failure: IOUtils.ChangeIP is called first, then the progress
                        // is hidden and a network error toast shown.
                        IOUtils.ChangeIP(22);
                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                        Toast.makeText(AddAgentActivity.this, UIUtils.getString(R.string.net_error),
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        IOUtils.log(getApplicationContext(),response);
                        try {
                            JSONObject json;
                            try {
                                // The reply may be JSON or plain text; non-JSON text is wrapped as
                                // {"result": text} so the same checks cover both.
                                json = new JSONObject(response);
                            } catch (Exception je) {
                                json = new JSONObject().put("result", response);
                            }
                            // Order matters: "Y" first, then exact PWErr and IMEIErr, then
                            // USERErr, DEVICEErr and AGENTErr, which also match as substrings.
                            // JSON without a result key makes json.get throw into the catch, with
                            // no toast.
                            if ("Y".equals(json.get("result")) || "Y".equals(response)) {
                                if (mProgressDilog != null) {
                                    mProgressDilog.dissmissProgressDilog();
                                }
                                Toast.makeText(AddAgentActivity.this, UIUtils.getString(R.string.set_success),
                                        Toast.LENGTH_SHORT).show();
                                // Closes every tracked activity before WelcomeActivity starts; the
                                // early return skips the second dismiss at the end.
                                ActivityCollector.finishAll();
                                Intent intent = new Intent(AddAgentActivity.this, WelcomeActivity.class);//跳转到登陆页面
                                startActivityWithAnim(intent);
                                finish();//保存完毕后再去掉上层的Activity
                                return;
                            } else if ("PWErr".equals(json.get("result")) || "PWErr".equals(response)) {
                                Toast.makeText(AddAgentActivity.this, UIUtils.getString(R.string.imeipw_err), Toast.LENGTH_SHORT)
                                        .show();
                            } else if ("IMEIErr".equals(json.get("result")) || "IMEIErr".equals(response)) {
                                Toast.makeText(AddAgentActivity.this, UIUtils.getString(R.string.ac_error), Toast.LENGTH_SHORT).show();
                            } else if ("USERErr".equals(json.get("result")) || "USERErr".equals(response) || response.indexOf("USERErr") > -1) {
                                Toast.makeText(AddAgentActivity.this, UIUtils.getString(R.string.duplicate_name), Toast.LENGTH_SHORT).show();
                            } else if ("DEVICEErr".equals(json.get("result")) || "DEVICEErr".equals(response) || response.indexOf("DEVICEErr") > -1) {
                                Toast.makeText(AddAgentActivity.this, UIUtils.getString(R.string.ac_error), Toast.LENGTH_SHORT).show();
                            } else if ("AGENTErr".equals(json.get("result")) || "AGENTErr".equals(response) || response.indexOf("AGENTErr") > -1) {
                                Toast.makeText(AddAgentActivity.this, UIUtils.getString(R.string.agent_error), Toast.LENGTH_SHORT)
                                        .show();
                            } else {
                                Toast.makeText(AddAgentActivity.this, UIUtils.getString(R.string.setting_failed), Toast.LENGTH_SHORT)
                                        .show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Reached after every non-success branch, including the exception path, so
                        // the progress never stays up.
                        if (mProgressDilog != null) {
                            mProgressDilog.dissmissProgressDilog();
                        }
                    }
                });
    }

    /**
     * Returns true only for a non-null context whose active network exists and reports available;
     * no active network, or any exception, gives false.
     */
    private boolean isNetworkConnected(Context context) {
        if (context != null) {
            try {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(
                        Context.CONNECTIVITY_SERVICE);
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
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from ActivityCollector, which the success path relies on
        // through finishAll.
        ActivityCollector.removeActivity(this);
    }
}
