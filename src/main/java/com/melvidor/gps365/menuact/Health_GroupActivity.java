/*
 * Lists the login's devices that support health and each one's newest record. loadDevices reloads
 * the device list, keeps devices whose model string contains "B" or "S", and starts one loadHealth
 * per kept device. Each loadHealth stores the newest record in healths by imei and redraws. The
 * adapter reads devices and healths together when it draws a row. share turns the same two
 * collections into plain text, and the two dialogs change the ranges and the timed measurement.
 */
package com.melvidor.gps365.menuact;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.health.HealthHelper;
import com.melvidor.gps365.activity.health.dialog.HealthDataSetDialog;
import com.melvidor.gps365.activity.health.dialog.HealthTimerSetDialog;
import com.melvidor.gps365.activity.health.model.HealthModel;
import com.melvidor.gps365.activity.health.sp.HealthSPMannager;
import com.melvidor.gps365.adapter.CommonAdapter;
import com.melvidor.gps365.adapter.ViewHolder;
import com.melvidor.gps365.api.HttpHelper;
import com.melvidor.gps365.api.NetWorkManager;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.databinding.HealthGroupBinding;
import com.melvidor.gps365.startact.BaseActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 全部设备健康: the newest health record of every device of the login that supports health (a "B"
 * or "S" model, as the device list decides). A heart rate or temperature outside the user's ranges
 * shows in red. Timed measurement goes to the whole login; the ranges are the user's own.
 */
public class Health_GroupActivity extends BaseActivity<HealthGroupBinding> {

    /**
     * This is the same list instance the adapter draws, so clearing it, adding to it and then
     * calling notifyDataSetChanged updates the screen.
     */
    private final List<DeviceInfo> devices = new ArrayList<>();
    /**
     * Keyed by imei. It is never cleared on reload, so a device keeps its earlier record until a
     * non-empty answer replaces it.
     */
    private final Map<String, HealthModel> healths = new HashMap<>();
    private HealthGroupAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.tvvTitle.setText(R.string.health);
        adapter = new HealthGroupAdapter(this, devices, R.layout.item_health);
        binding.listview.setAdapter(adapter);
        // Pull-to-refresh reruns the whole load, including every health request.
        binding.mRefreshLayout.setOnRefreshListener(this::loadDevices);

        binding.ivset.setOnClickListener(v -> {
            HealthDataSetDialog dialog = new HealthDataSetDialog();
            // Redraws after the ranges change so the red and black colours follow the new ranges.
            dialog.setConfirmCallback(() -> adapter.notifyDataSetChanged());
            dialog.show(getSupportFragmentManager(), "HealthDataSetDialog");
        });
        binding.ivgupdate.setOnClickListener(v ->
                new HealthTimerSetDialog().show(getSupportFragmentManager(), "HealthTimerSetDialog"));
        binding.ivshare.setOnClickListener(v -> share());

        loadDevices();
    }

    private void loadDevices() {
        // The spinner stays on until either callback runs.
        binding.mRefreshLayout.setRefreshing(true);
        HttpHelper.getDeviceInfoList(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                binding.mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(String response, int id) {
                binding.mRefreshLayout.setRefreshing(false);
                devices.clear();
                // The response text is not read. The list comes from the application-wide device
                // list, and a null list leaves the screen empty.
                List<DeviceInfo> all = MelviDorApplication.getmAllDeviceInfoList();
                if (all != null) {
                    for (DeviceInfo device : all) {
                        // A model string with either letter anywhere counts. Each kept device
                        // starts its own request, so the answers can arrive in any order.
                        if (device.device.contains("B") || device.device.contains("S")) {
                            devices.add(device);
                            loadHealth(device.imei);
                        }
                    }
                }
                // Rows show nodata at once, and each health answer redraws them as it comes in.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * api_health.php answers newest first.
     */
    private void loadHealth(String imei) {
        // The request runs on an io thread and the result is handled on the main thread, where the
        // adapter may be touched.
        NetWorkManager.getInstance().getCommonService().refreshHealth(imei)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(infos -> {
                    // An answer that arrives while isNullForView() is true is dropped.
                    if (isNullForView()) return;
                    // An empty answer keeps any earlier record for that imei.
                    if (!infos.isEmpty()) {
                        // Index 0 is the newest record, as the method comment notes.
                        healths.put(imei, HealthHelper.parseHealth(infos.get(0).getHealth()));
                        adapter.notifyDataSetChanged();
                    }
                }, e -> Log.e(tag, "loadHealth: " + e));
    }

    private void share() {
        // Builds one line per device with its name and imei, followed by time, heart rate,
        // temperature and steps when a record exists.
        StringBuilder text = new StringBuilder();
        for (DeviceInfo device : devices) {
            HealthModel model = healths.get(device.imei);
            text.append(device.name).append(' ').append(device.imei);
            if (model != null) {
                text.append(", ").append(timeText(model))
                        .append(", ").append(getString(R.string._n_heart_per_min, model.getHeartRate()))
                        .append(", ").append(getString(R.string._n_sheshi, model.getTmp()))
                        .append(", ").append(getString(R.string._n_steps, model.getSteps()));
            }
            text.append('\n');
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        // The chooser asks which app to share to every time.
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    private static String timeText(HealthModel model) {
        // Uses the same format as the rows, so the shared text matches the screen.
        return HealthHelper.getSimpleDateFormat().format(model.getDate());
    }

    private class HealthGroupAdapter extends CommonAdapter<DeviceInfo> {

        HealthGroupAdapter(Context context, List<DeviceInfo> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, DeviceInfo device) {
            // The model stays null until this device's health answer arrives.
            HealthModel model = healths.get(device.imei);
            holder.setText(R.id.tImei, device.name + "\n" + device.imei);
            TextView thr = holder.getView(R.id.thr);
            TextView ttemp = holder.getView(R.id.ttemp);
            // Every field is cleared so that text from another device does not stay if the row
            // view is reused.
            if (model == null) {
                holder.setText(R.id.tTime, getString(R.string.nodata));
                thr.setText("");
                ttemp.setText("");
                holder.setText(R.id.twalk, "");
                return;
            }
            holder.setText(R.id.tTime, timeText(model));
            thr.setText(getString(R.string._n_heart_per_min, model.getHeartRate()));
            // Black inside the user's heart-rate range and red outside it. The temperature check
            // below works the same way.
            thr.setTextColor(HealthSPMannager.isRangeOfHeart(model.getHeartRate()) ? Color.BLACK : Color.RED);
            ttemp.setText(getString(R.string._n_sheshi, model.getTmp()));
            ttemp.setTextColor(HealthSPMannager.isRangeOfTemp(model.getTmp()) ? Color.BLACK : Color.RED);
            holder.setText(R.id.twalk, getString(R.string._n_steps, model.getSteps()));
        }
    }
}
