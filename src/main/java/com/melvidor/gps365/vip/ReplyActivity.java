/*
 * Loads one list from api_reply.php on create, shows each row with its separators turned into line
 * breaks, and keeps the raw rows beside the adapter so a tap hands the unchanged row on. The share
 * button sends every shown row as one text, and back clears Config.REPLY.
 */
package com.melvidor.gps365.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.R;
import com.melvidor.gps365.databinding.ReplyfbBinding;
import com.melvidor.gps365.menuact.FeedBackActivity;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.titleact.CustomDetailActivity;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.UIUtils;
import com.melvidor.gps365.widget.MProgressDilog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The list named by Config.REPLY: "FB" the users' feedback, "PAY" the renewal receipts, "TEMP" the
 * current device's temperature readings. api_reply.php answers a JSON array of rows whose fields
 * are joined by "@@@", or NULL. A feedback row goes in Config.REPLY to FeedBackActivity, which
 * answers it; a receipt row goes to CustomDetailActivity. Both come back here with their mode.
 */
public class ReplyActivity extends BaseActivity<ReplyfbBinding> {

    /**
     * Raw rows, index-aligned with the adapter's display strings; both are cleared and filled
     * together.
     */
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private String mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once, because open() later overwrites Config.REPLY with a row; mode keeps the list
        // kind.
        mode = Config.REPLY;
        // Any mode but TEMP or PAY, FB included, gets the feedback title.
        binding.tvvTitle.setText(mode.equals("TEMP") ? R.string.temperature : mode.equals("PAY") ? R.string.renew_title : R.string.feedback);
        binding.ivgroup.setVisibility(View.GONE);
        binding.ivshare.setText(R.string.share);
        binding.ivshare.setOnClickListener(v -> share());
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        binding.listview.setAdapter(adapter);
        binding.listview.setOnItemClickListener((parent, view, position, id) -> open(rows.get(position)));
        mProgressDilog = new MProgressDilog(this);
        load();
    }

    private void load() {
        String url = Config.SERVER_URL + "api_reply.php?login=" + preferenceUtil.getString("userName")
                + "&imei=" + MelviDorApplication.currentImei + "&type=" + mode + "&tm=" + MapUtil.getzone(this);
        IOUtils.log(getApplicationContext(), url);
        // The spinner is closed in both callbacks, on error and on response.
        mProgressDilog.showProgressDilog(null);
        OkHttpUtils.get().url(url).addHeader("User-Agent", Config.AGENT).build().connTimeOut(Config.RTIMEOUT).readTimeOut(Config.RTIMEOUT).writeTimeOut(Config.RTIMEOUT).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                IOUtils.ChangeIP(23);
                mProgressDilog.dissmissProgressDilog();
                Toast.makeText(ReplyActivity.this, UIUtils.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String resp, int id) {
                IOUtils.log(getApplicationContext(), resp);
                mProgressDilog.dissmissProgressDilog();
                // Clearing first keeps a reload from doubling the list, and leaves it empty when
                // the reply fails to parse.
                rows.clear();
                adapter.clear();
                try {
                    JSONArray array = new JSONArray(resp);
                    for (int i = 0; i < array.length(); i++) {
                        rows.add(array.getString(i));
                        // The shown text puts a row's fields on separate lines; rows keeps the
                        // original with @@@.
                        adapter.add(array.getString(i).replace("@@@", "\n"));
                    }
                } catch (Exception e) {
                    // A reply that is not a JSON array, such as NULL, ends here with the nodata
                    // toast and an empty list.
                    Toast.makeText(ReplyActivity.this, UIUtils.getString(R.string.nodata), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void open(String row) {
        // TEMP rows have no detail screen, so tapping one does nothing.
        if (mode.equals("FB") || mode.equals("PAY")) {
            Config.REPLY = row;
            startActivityWithAnim(new Intent(this, mode.equals("FB") ? FeedBackActivity.class : CustomDetailActivity.class));
            // Finishing takes this list off the stack, so coming back builds a new instance that
            // loads the list again.
            finish();
        }
    }

    private void share() {
        StringBuilder text = new StringBuilder();
        // Builds the text from the displayed strings, with a blank line between rows.
        for (int i = 0; i < adapter.getCount(); i++) {
            text.append(adapter.getItem(i)).append("\n\n");
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    @Override
    public void onBackPressed() {
        // Leaves no mode or row in Config.REPLY for the next screen that reads it.
        Config.REPLY = "";
        finish();
    }
}
