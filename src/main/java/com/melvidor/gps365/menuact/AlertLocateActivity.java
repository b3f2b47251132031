/*
 * Shows where an alert happened. The alert message is turned into coordinates and a status line,
 * and the text views are filled. Then either the Google map fragment is asked for its map, or the
 * Baidu view is drawn on at once, and the other map is hidden. Only the map in use is stored, so
 * the satellite toggle knows which one to switch.
 */
package com.melvidor.gps365.menuact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.R;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.databinding.AlertlocateBinding;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.titleact.AddDeviceActivity;
import com.melvidor.gps365.titleact.Agent_DeviceListActivity;
import com.melvidor.gps365.titleact.DeviceListActivity;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.DateUtil;
import com.melvidor.gps365.util.MapUtil;
import com.melvidor.gps365.util.UIUtils;

/**
 * Where an alert happened, for every map type but AMap: the point of MelviDorApplication.alertmsg
 * ("time;lat,lng;speed;heading;source;text;", Google coordinates for map type 2, Baidu ones
 * otherwise) on the Google or the Baidu map, with the alert's time, text and fix.
 */
public class AlertLocateActivity extends BaseActivity<AlertlocateBinding> implements OnMapReadyCallback {

    private DeviceInfo device;
    private GoogleMap googleMap;
    private BaiduMap baiduMap;
    private double lat, lon;
    private boolean isNormalMapType = true;
    private int zoom = 17;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        device = MelviDorApplication.currentDevice;
        // A negative stop shows a toast with the expiry value and a renewal hint, and the screen
        // closes before any parsing.
        if (device.stop < 0) {
            Toast.makeText(this, device.name + " " + UIUtils.getString(R.string.expire_time) + ":" + device.exp + "\n" + UIUtils.getString(R.string.renew), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        String[] status;
        try {
            // A message whose second field cannot be parsed closes the screen. For example,
            // "t;22.5,114.1;35;90;1;SOS;" gives lat 22.5 and lon 114.1.
            status = MelviDorApplication.alertmsg.split(";");
            String[] latlng = status[1].split(",");
            lat = Double.parseDouble(latlng[0]);
            lon = Double.parseDouble(latlng[1]);
        } catch (Exception e) {
            Toast.makeText(this, UIUtils.getString(R.string.nodata), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        String kmStatus = "";
        try {
            // Field 4 selects the fix text. With 1, the speed and getDirection of field 3 are
            // shown, so the example gives 35 + km + " GPS: " + getDirection(90). With 2 or 3 the
            // text is a fixed label. A missing field or a non-integer heading leaves the text
            // empty.
            if (status[4].equals("1")) {
                kmStatus = status[2] + UIUtils.getString(R.string.km) + " GPS: " + getDirection(Integer.parseInt(status[3]));
            } else if (status[4].equals("2")) {
                kmStatus = " LBS";
            } else if (status[4].equals("3")) {
                kmStatus = " WIFI ";
            }
        } catch (Exception e) {
        }
        // Field 5 is the alert text, SOS in the example; if it is absent or empty, the fix text is
        // used instead.
        String alert = status.length > 5 && !status[5].equals("") ? status[5] : kmStatus;

        binding.tvvTitle.setText(device.name);
        binding.tvStatus.setText(alert + "   " + kmStatus);
        binding.tvDevice.setText(UIUtils.getString(R.string.time) + ": " + DateUtil.transform(status[0]));
        binding.tvAddress.setText(lat + " " + lon);
        binding.btnBack.setOnClickListener(v -> finish());
        binding.earth.setOnClickListener(v -> switchMapType());
        binding.ivDeviceList.setOnClickListener(v -> startActivityWithAnim(new Intent(this,
                Config.agent ? Agent_DeviceListActivity.class : DeviceListActivity.class)));
        binding.tvAdd.setOnClickListener(v -> startActivityWithAnim(new Intent(this, AddDeviceActivity.class)));

        // Map type 2 means Google, where the marker waits for onMapReady; the Baidu map is drawn
        // right here.
        if (Config.mapType == 2) {
            binding.bmapView.setVisibility(View.GONE);
            ((MapFragment) getFragmentManager().findFragmentById(R.id.googleMapFragment)).getMapAsync(this);
        } else {
            binding.layoutGoogleMap.setVisibility(View.GONE);
            baiduMap = binding.bmapView.getMap();
            com.baidu.mapapi.model.LatLng point = new com.baidu.mapapi.model.LatLng(lat, lon);
            baiduMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions().position(point)
                    .icon(com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(markerIcon())));
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, zoom));
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // Until this runs, googleMap stays null, so on the Google path the satellite toggle
        // changes only the button image.
        googleMap = map;
        LatLng point = new LatLng(lat, lon);
        googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(point)
                .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(markerIcon())));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, zoom));
    }

    private int markerIcon() {
        // A marker index outside MapUtil.MARKERS, such as -1 or MARKERS.length, falls back to m11.
        return device.marker >= 0 && device.marker < MapUtil.MARKERS.length ? MapUtil.MARKERS[device.marker] : R.drawable.m11;
    }

    private void switchMapType() {
        // The button image and the map type are both set from the same flipped flag, so they stay
        // in agreement.
        isNormalMapType = !isNormalMapType;
        binding.earth.setBackgroundResource(isNormalMapType ? R.drawable.loc_map : R.drawable.loc_map_p);
        if (googleMap != null) {
            googleMap.setMapType(isNormalMapType ? GoogleMap.MAP_TYPE_NORMAL : GoogleMap.MAP_TYPE_SATELLITE);
        } else if (baiduMap != null) {
            baiduMap.setMapType(isNormalMapType ? BaiduMap.MAP_TYPE_NORMAL : BaiduMap.MAP_TYPE_SATELLITE);
        }
    }
}
