/*
 * Shows the logged-in agent's account hierarchy as an expandable tree and sends taps to the device
 * list of the chosen account. onCreate first draws any cached response held in Config.agentdata
 * through GetData, then, if a network is up, fetches a fresh list with getAgentInfos. GetData
 * picks the Agent, Type and Sub values out of the raw text, puts the root and second-level nodes
 * straight into mDatas, and queues deeper nodes as strings in the static ag list. dispview then
 * has initDatas turn those strings into nodes and hands the whole list to the tree adapter. Much
 * of the state travels through static Config fields that the activities started here read.
 */
package com.melvidor.gps365.titleact;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvidor.gps365.R;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.activity.JumpViewActivity;
import com.melvidor.gps365.adapter.MyTreeListViewAdapter;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.bean.MyNodeBean;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.startact.LoginActivity;
import com.melvidor.gps365.tree.Node;
import com.melvidor.gps365.tree.TreeListViewAdapter;
import com.melvidor.gps365.util.ActivityCollector;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.widget.MProgressDilog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class AgentTreeActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.listview)
    ListView listview;
    /**
     * Button that opens AddAgentActivity; GetData shows it only when the account Type is "1" or
     * "2".
     */
    TextView TvAdd;
    /**
     * Header that GetData fills with the agent name followed by the agent-list label.
     */
    TextView tvDevices;
    private DeviceInfo device;
    /**
     * Nodes handed to the tree adapter: GetData adds the root and second-level agents, and
     * initDatas appends the deeper ones from ag, so parents always come before their children.
     */
    private List<MyNodeBean> mDatas = new ArrayList<MyNodeBean>();
    private MyTreeListViewAdapter<MyNodeBean> adapter;
    private String word;
    private String user;
    /**
     * Time of the last back press that showed the quit toast, compared in onBackPressed.
     */
    private long exitTime;
    private Handler handler = new Handler();
    /**
     * Node id counters used by GetData: agid numbers the root and second-level agents, agpid is
     * the parent id given to queued children, and aagid numbers those children. The worked ids
     * below assume agid and aagid start at zero.
     */
    private int agid, agpid, sec,aagid;
    /**
     * agent is the account name without its bracketed suffix, and level is the raw Type value from
     * the response; only level starts with a value, so agent stays null until GetData parses a
     * response.
     */
    private String agent,subagent,level = "";
    /**
     * Static queue of deeper tree rows, each stored as "id;parentId;level;name;" for initDatas to
     * split. Because it is static, onResume and GetData both clear it so rows from an earlier
     * screen never reach the tree.
     */
    public  static  List<String> ag = new ArrayList<String>() ;
    private int aglevel = 1;
    private AlertDialog dialog2;

    @Override
    public void onBackPressed() {//设置点击两次退出程序
        // A first press, or one more than 2000 ms after the last, only warns and records the time.
        // A second press inside that window saves the current IMEI under "preimei" and sends the
        // task to the background instead of finishing it.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, UIUtils.getString(R.string.quit), Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            preferenceUtil.putString("preimei", MelviDorApplication.currentImei);
            moveTaskToBack(true);
        }
    }

    @SuppressLint("CutPasteId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.agent_tree_lists);
        // The dialog is created and dismissed at once; it is shown again only just before the
        // network request below.
        mProgressDilog = new MProgressDilog(AgentTreeActivity.this);
        if(mProgressDilog != null){
            mProgressDilog.dissmissProgressDilog();
        }
        //添加
        TvAdd = (TextView)findViewById(R.id.TvAdd);
        TvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent0 = new Intent(getBaseContext(), AddAgentActivity.class);
                startActivityWithAnim(intent0);
            }
        });

        tvDevices = (TextView) findViewById(R.id.tvDevices);
        //注销登录
        initListener();
        // This fills listview through AgentTreeActivity_ViewBinding, and GetData below reaches
        // dispview, which uses listview, so it must come first. TvAdd and tvDevices are looked up
        // above because GetData writes to them too.
        ButterKnife.bind(this);
        user = preferenceUtil.getString("userName");
        word = preferenceUtil.getString("passWord");
        // A cached response is drawn at once, so the tree appears before the network reply
        // arrives.
        if (!Config.agentdata.equals("")) {
            GetData(Config.agentdata, 2);

        }
        // isConnected returns "Wifi", "GSM" or "NULL", and only "NULL" skips the request.
        if (!isConnected().equals("NULL") ) {
            mProgressDilog.showProgressDilog(null);
            getAgentInfos(user, word);
        } else {
            Toast.makeText(AgentTreeActivity.this, UIUtils.getString(R.string.net_no_link), Toast.LENGTH_SHORT).show();
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter is consumed here and never reaches the focused view; if an input method is active,
        // the keyboard is hidden from the focused window first.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void initListener() {
        TextView tvLogout = (TextView) findViewById(R.id.tvLogout);
        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new AlertDialog.Builder(AgentTreeActivity.this)
                        .setTitle(UIUtils.getString(R.string.logout_set))

                        .setPositiveButton(UIUtils.getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // On yes, stored login state, the device selection and cached
                                // agent data are removed from preferences, static Config fields
                                // and the application object, every activity tracked by
                                // ActivityCollector is finished, and LoginActivity opens with an
                                // empty user name.
                                MelviDorApplication.mInstance.isLogon = false;
                                preferenceUtil.remove(Config.MasterAgent);
                                preferenceUtil.remove(Config.MasterData);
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
                                preferenceUtil.remove(Config.agentdata);
                                preferenceUtil.putString("preimei", "");
                                preferenceUtil.putString("lastimei", "");
                                preferenceUtil.putBoolean(Config.ISREGU, false);
                                preferenceUtil.putString(Config.alevel, "");
                                MelviDorApplication.currentName = "";
                                MelviDorApplication.currentImei = "";
                                MelviDorApplication.currentIcon = 0;
                                MelviDorApplication appLike = (MelviDorApplication) getApplication();
                                appLike.bindPushMessageService = false;
                                if (MelviDorApplication.currentDeviceList != null) {
                                    MelviDorApplication.currentDeviceList.clear();
                                }
                                MelviDorApplication.currentImei = null;
                                MelviDorApplication.currentDevice = null;
                                MelviDorApplication.mInstance.isLogon = false;
                                Config.agent = false;
                                ActivityCollector.finishAll();
                                Intent intent = new Intent(AgentTreeActivity.this, LoginActivity.class);
                                intent.putExtra("userName", "");
                                startActivityWithAnim(intent);
                                finish();
                            }
                        }).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
            }
        });

        TextView tvpw = (TextView) findViewById(R.id.tvpw);
        tvpw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Config.PW carries the target account name, here the logged-in agent's name
                // without its bracketed part, to ChangePswActivity.
                Config.PW = agent;
                Intent intent = new Intent(AgentTreeActivity.this, ChangePswActivity.class);
                startActivityWithAnim(intent);
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected void onResume() {
        // ag is static and shared, so it is emptied on every resume; its rows are rebuilt the next
        // time GetData runs.
        ag.clear();
        super.onResume();
    }




    /**
     * Builds the node list and attaches a new tree adapter to listview. The two exceptions the
     * adapter constructor declares are swallowed, in which case adapter keeps its earlier value
     * and that is what gets set on the list.
     */
    private void dispview() {
        initDatas();
        try {
            adapter = new MyTreeListViewAdapter<MyNodeBean>(listview, AgentTreeActivity.this, mDatas, 10, true);
            adapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
                @Override
                public void onClick(Node node, int position, int Type) {

                    // A leaf, or any node reported with Type 2, opens that account's device list;
                    // other taps on branches are left to the adapter.
                    if (node.isLeaf()) {
                        // MasterAgent becomes "agent;alevel;childName;childLevel;". childName is
                        // the node text before "(", and childLevel is getLevel() plus 1 for a Type
                        // "1" account or plus 2 for Type "2". For example, a Type "1" account
                        // named me tapping node "s1(3/5)" whose getLevel() is 1 gives
                        // "me;1;s1;2;". Any other Type leaves MasterAgent unchanged, and a name
                        // without "(" makes substring throw.
                        if(level.equals("1")){
                            Config.MasterAgent = agent + ";" + Config.alevel + ";" + node.getName().substring(0,node.getName().indexOf("(")) + ";" + (node.getLevel() + 1) + ";";
                        }else if(level.equals("2")){
                            Config.MasterAgent = agent + ";" + Config.alevel + ";" + node.getName().substring(0,node.getName().indexOf("(")) + ";" + (node.getLevel() + Integer.valueOf(level)) + ";";
                        }

                        // Config.PW carries the chosen account name to Agent_DeviceListActivity.
                        Config.PW = node.getName().substring(0, node.getName().indexOf("("));
                        Intent intent = new Intent(AgentTreeActivity.this, Agent_DeviceListActivity.class);
                        startActivityWithAnim(intent);
                    }else{
                        if(Type == 2){
                            if(level.equals("1")){
                                Config.MasterAgent = agent + ";" + Config.alevel + ";" + node.getName().substring(0,node.getName().indexOf("(")) + ";" + (node.getLevel() + 1) + ";";
                            }else if(level.equals("2")){
                                Config.MasterAgent = agent + ";" + Config.alevel + ";" + node.getName().substring(0,node.getName().indexOf("(")) + ";" + (node.getLevel() + Integer.valueOf(level)) + ";";
                            }

                            Config.PW = node.getName().substring(0, node.getName().indexOf("("));
                            Intent intent = new Intent(AgentTreeActivity.this, Agent_DeviceListActivity.class);
                            startActivityWithAnim(intent);
                        }
                    }
                }


            });
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
        listview.setAdapter(adapter);

    }


    /**
     * Splits each queued row in ag on ";" into id, parent id, level and name, and appends a node
     * after those GetData added. A non-numeric field throws NumberFormatException, which reaches
     * the catch in GetData and is reported as a load failure.
     */
    private void initDatas() {
        for(String str : ag){
            String[] linedata = str.split(";");
            mDatas.add(new MyNodeBean(Integer.valueOf(linedata[0]),Integer.valueOf(linedata[1]),Integer.valueOf(linedata[2]),linedata[3]));
        }
    }




    /**
     * Parses a raw agent-list response by text search: each value is cut from just after its
     * quoted key up to the next comma, and only the Sub part goes through JSONArray. stx is not
     * read. Text without "Agent" only clears mDatas, ag and the shared Config fields, with no
     * redraw. The progress dialog is dismissed at the end either way.
     */
    private void GetData(String str, int stx) {
        mDatas.clear();
        ag.clear();
        Config.SUBAG = "";
        Config.SUBAGALL ="";
        Config.SUB ="";
        Config.PW = "";
        String Agent = "";
        if(str.indexOf("Agent") > -1){
            Config.MasterData = str;
            // The +2 skips the colon and the opening quote, and the -1 below drops the closing
            // quote. For text such as "Agent":"me(3/5)", this yields me(3/5), which is kept whole
            // in MasterAgent and cut to me for agent.
            Agent = str.substring(str.indexOf("\"Agent\"") +"\"Agent\"".length()+2);
            agent = Agent.substring(0, Agent.indexOf(",") - 1);
            Config.MasterAgent = agent;
            agent = agent.substring(0, agent.indexOf("("));
            String info = agent + " " +  UIUtils.getString(R.string.agent_list);
            tvDevices.setText(info);
            // Type is cut the same way, so "Type":"1", gives "1"; Config.alevel keeps it for the
            // click handler and for later screens.
            level = str.substring(str.indexOf("\"Type\"") + "\"Type\"".length()+2);
            level = level.substring(0, level.indexOf(",") - 1);
            Config.alevel = level;

            if(level.equals("1") || level.equals("2")){
                TvAdd.setVisibility(View.VISIBLE);
            }else{
                TvAdd.setVisibility(View.INVISIBLE);
            }
            // Sub's value starts just after the key and its colon. The last three characters of
            // the text are dropped, and the remainder must parse as a JSONArray, or else the catch
            // below shows the failure toast.
            Agent = str.substring(str.indexOf("\"Sub\"")+"\"Sub\"".length()+1);
            Agent = Agent.substring(0, Agent.length() - 3);
            agid += 1;
            agpid = 0;
            aglevel = 1;
            // The root node has parent 0 and level 1 and shows the full name with its suffix. With
            // the counters at zero it gets id 1, the fixed parent id of every second-level node
            // below.
            mDatas.add(new MyNodeBean(agid, agpid, aglevel,Config.MasterAgent));
            try {
                JSONArray sx = new JSONArray(Agent);
                agpid = 1;
                // Nested form: each array entry is an object with its own Agent and Sub.
                if(Agent.indexOf("Agent") > -1 && Agent.indexOf("Sub") > -1) {
                    for (int i = 0; i < sx.length(); i++) {
                        JSONObject jobject = sx.getJSONObject(i);
                        String Rows = jobject.getString("Agent");
                        // The entry's Sub is reduced to bare text: the first character is dropped,
                        // quotes, closing brackets and backslashes are removed, and the result is
                        // trimmed. For example, ["a@b(1/2)","c@d(0/1)"] becomes a@b(1/2),c@d(0/1).
                        String Sublevel = jobject.getString("Sub").substring(1);
                        Sublevel = Sublevel.replace("\"", "");
                        Sublevel = Sublevel.replace("]", "");
                        Sublevel= Sublevel.trim();
                        Sublevel = Sublevel.replace("\\","");
                        agid += 1;

                        // An entry reads X@Y(...). SUBAGALL collects Y, the node shows X followed
                        // by the bracketed part, and SUBAG collects X, each list joined with
                        // "@#@". For "s1@Site(2/4)" the node is s1(2/4), SUBAG gains s1 and
                        // SUBAGALL gains Site.
                        String name = Rows.substring(Rows.indexOf("@") + 1);
                        Config.SUBAGALL += name.substring(0, name.indexOf("(")) + "@#@";
                        name = Rows.substring(0, Rows.indexOf("@")) + Rows.substring(Rows.indexOf("("));
                        // Second-level node with id from agid, parent 1 (the root) and level 2.
                        // With n entries and the counters at zero, these take ids 2 to n+1.
                        mDatas.add(new MyNodeBean(agid, 1, 2, name));
                        Config.SUBAG += name.substring(0, name.indexOf("(")) + "@#@";
                        try {
                            // Children are queued in ag with parent agpid and level 3. Each branch
                            // below raises agpid by one for the entry, which keeps it equal to the
                            // entry's own node id (i+2 for entry i). Child ids are aagid + n + 1,
                            // so they start at n+2 and stay clear of the second-level ids.
                            if (Sublevel.indexOf(",") > -1) {
                                String[] Cols = Sublevel.split(",");
                                if (Cols.length > 0) {
                                    agpid += 1;
                                    for (int j = 0; j < Cols.length; j++) {
                                        aagid += 1;
                                        aglevel = agpid + 1;

                                        String name2 = Cols[j].substring(0, Cols[j].indexOf("@")) + Cols[j].substring(Cols[j].indexOf("("));
                                        ag.add((aagid + sx.length() + 1) + ";" + agpid + ";" + 3 + ";" + name2 +";" );
                                    }
                                }
                            } else if (Sublevel.indexOf("/") > -1) {
                                aagid += 1;
                                agpid += 1;
                                aglevel = agpid + 1;

                                String name2 = Sublevel.substring(0, Sublevel.indexOf("@")) + Sublevel.substring(Sublevel.indexOf("("));
                                ag.add((aagid + sx.length() + 1) + ";" + agpid + ";" + 3 + ";" + name2 +";" );
                            } else {
                                // No child, but agpid still advances so that the next entry's
                                // children point at the right parent.
                                agpid += 1;

                            }
                        } catch (Exception e) {

                        }
                    }
                }else{
                    // Flat form: Sub is a plain array of X@Y(...) strings, queued as level-2
                    // children of the root (agpid is 1 here), and the split runs only when the
                    // text contains a comma.
                    if(Agent.indexOf(",") > -1){
                        String[] Rows = Agent.replace("\"","").replace("[","").replace("]","").split(",");
                        if(Rows.length > 0){
                            for(int a = 0; a < Rows.length ; a++){
                                aagid +=1;
                                aglevel = agpid + 1;
                                String name2 = Rows[a].substring(0, Rows[a].indexOf("@")) + Rows[a].substring(Rows[a].indexOf("("));
                                ag.add((aagid + sx.length() + 1) + ";" + agpid + ";" + 2 + ";" + name2 +";"  );
                            }
                        }
                    }

                }
                dispview();
            } catch (Exception e) {
                // Any parse or node-building failure shows a toast, and nodes added before the
                // failure stay in mDatas without being displayed.
                Toast.makeText(AgentTreeActivity.this, UIUtils.getString(R.string.fail_to_get_data), Toast.LENGTH_SHORT).show();
            }
        }
        if(mProgressDilog != null){
            mProgressDilog.dissmissProgressDilog();
        }
    }


    /**
     * Requests the agent list asynchronously. The URL drops the user name's first character, uses
     * mode 2, and sends MapUtil's zone as tm. The callback either draws a first result, reloads
     * the screen through JumpViewActivity when the data changed, or, for an account whose reply
     * lists an imei, opens its device list directly.
     */
    public void getAgentInfos(final String login, final String pw) {
        try {
            // The start time is kept in Config so that onResponse can time the round trip.
            Config.logTime = System.currentTimeMillis();
            String realUrl = Config.SERVER_URL + "api_alist.php?login=" + login.substring(1) + "&pw=" + pw + "&mode=2&tm=" + MapUtil.getzone(AgentTreeActivity.this);
            if (!realUrl.equals("")) {
                // the password is masked before the URL is logged
                IOUtils.log(getApplicationContext(), realUrl.replace("&pw=" + pw, "&pw=***"));
                OkHttpUtils.get()
                        .url(realUrl)
                        .addHeader("User-Agent", Config.AGENT)
                        .build()
                        .connTimeOut(Config.TIMEOUT)
                        .readTimeOut(Config.TIMEOUT)
                        .writeTimeOut(Config.TIMEOUT)
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // IOUtils.ChangeIP is called after a failed request and also after
                                // any reply that took 3 s or more.
                                IOUtils.ChangeIP(22);
                                if(mProgressDilog != null){
                                    mProgressDilog.dissmissProgressDilog();
                                }
                            }

                            @Override
                            public void onResponse(String agentdata, int id) {
                                IOUtils.log(getApplicationContext(), agentdata.toString());
                                // Elapsed time in seconds as a float; for example, 3400 ms gives
                                // 3.4, which passes the 3-second check.
                                float ytime = (float) (System.currentTimeMillis() - Config.logTime) / 1000;
                                if (ytime >= 3) {
                                    IOUtils.ChangeIP(22);
                                }
                                // Replies of exactly 18 characters, or containing "Error", only
                                // dismiss the dialog. The quoted "(0/0)" is stripped before the
                                // data is compared or parsed.
                                if(agentdata.length() != 18 && !agentdata.contains("Error")){
                                    if(agentdata.indexOf("\"(0/0)\"") > -1){
                                        agentdata = agentdata.replace("\"(0/0)\"", "");
                                    }
                                    if(agentdata.indexOf("Agent") > -1){
                                        // Data identical to the cache needs no redraw. A first
                                        // response is cached and drawn here, while a changed one
                                        // replaces the cache and restarts the screen through
                                        // JumpViewActivity instead of redrawing in place.
                                        if(!agentdata.equals(Config.agentdata)){
                                            if(agentdata.indexOf("\"(0/0)\"") > -1){
                                                agentdata = agentdata.replace("\"(0/0)\"", "");
                                            }
                                            if(Config.agentdata.equals("")){
                                                try{
                                                    Config.agentdata = agentdata;
                                                    GetData(Config.agentdata, 1);
                                                }catch (Exception e){

                                                }

                                            } else {
                                                Config.agentdata = agentdata;
                                                Intent intent = new Intent(AgentTreeActivity.this, JumpViewActivity.class);
                                                startActivityWithAnim(intent);
                                                if(mProgressDilog != null){
                                                    mProgressDilog.dissmissProgressDilog();
                                                }
                                                finish();
                                            }
                                        }

                                    }else{
                                        // A reply without "Agent" but with "imei" is handled as a
                                        // plain account. Using the stored user name without its
                                        // first character, MasterAgent becomes "name;3;name;3;",
                                        // and the device list opens directly.
                                        if(agentdata.indexOf("imei") > -1){
                                            user = preferenceUtil.getString("userName");
                                            word = preferenceUtil.getString("passWord");
                                            Config.MasterAgent = user.substring(1) + ";3;" +  user.substring(1) + ";3;";
                                            Config.PW = user.substring(1);
                                            Intent intent = new Intent(AgentTreeActivity.this, Agent_DeviceListActivity.class);
                                            startActivityWithAnim(intent);
                                        }

                                    }
                                }
                                if(mProgressDilog != null){
                                    mProgressDilog.dissmissProgressDilog();
                                }
                            }

                        });
            }
        } catch (Exception e) {
            // Errors while building or sending the request, such as an empty login making
            // substring(1) throw, only dismiss the dialog.
            if(mProgressDilog != null){
                mProgressDilog.dissmissProgressDilog();
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reports the active network as "Wifi", "GSM" for any other connected type, or "NULL". Any
     * exception, including one from a null NetworkInfo when no network is active, also yields
     * "NULL".
     */
    private String isConnected() {
        try{
            ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info.isConnected()) {
                    if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
                        // WIFI状态
                        return "Wifi";
                    } else {
                        // 手机流量状态
                        return "GSM";
                    }
                } else {
                    return "NULL";
                }
            } else {
                return "NULL";
            }

        }catch (Exception e){

        }

        return "NULL";

    }


}
