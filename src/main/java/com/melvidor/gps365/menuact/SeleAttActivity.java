/*
 * Shows one map, chosen by Config.mapType (2 Google, 4 AMap, any other value Baidu), and centres
 * it on the latR/lonR pair passed in the "Location" bundle so the user can pan to pick a point.
 * Each map's camera callback rounds the new centre to five decimals and stores it in latR/lonR.
 * The submit button returns that pair as the "centerdata" extra with RESULT_OK. The AMap and Baidu
 * views get lifecycle calls forwarded from this activity.
 */
package com.melvidor.gps365.menuact;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.melvidor.gps365.R;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.AMapHelper;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.MapUtil;

/**
 * Implements the camera listeners of all three map libraries itself; only the listener for the
 * active map is registered, in initView or onMapReady.
 */
public class SeleAttActivity extends BaseActivity implements BaiduMap.OnMapStatusChangeListener,
        GoogleMap.OnCameraChangeListener, AMap.OnCameraChangeListener, OnMapReadyCallback {

    @BindView(R.id.bmapView)
    com.baidu.mapapi.map.MapView bmapView;
    @BindView(R.id.amapView)
    MapView amapView;
    private GoogleMap googleMap;
    private double lat;
    private double lng;
    /**
     * Starting zoom level for the newLatLngZoom calls in the move2 methods; the zoom buttons step
     * it by one, but the maps themselves zoom relative to their own current level.
     */
    int zoom = 17;

    /**
     * Selected centre, boxed so it can go straight to the move2 methods; it holds Baidu-frame
     * coordinates for the Baidu and AMap maps and the raw Google camera target for the Google map.
     */
    private Double latR;
    private Double lonR;
    private BaiduMap baiduMap;
    private AMap amapMap;
    @BindView(R.id.tvMarker)
    TextView tvMarker;
    private Fragment googleMapFragment;
    @BindView(R.id.layoutGoogleMap)
    RelativeLayout layoutGoogleMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.att_map);
        googleMapFragment = getFragmentManager().findFragmentById(R.id.googleMapFragment);
        // Binding runs after setContentView so the annotated fields can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        TextView tvsubmit = (TextView) this.findViewById(R.id.tvSumbit);
        tvsubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                // The prefix tells the caller which frame follows: "g" for a Google target, "b"
                // for the Baidu-frame value kept for the Baidu and AMap maps; an empty string is
                // sent if the Google map never became ready.
                if (Config.mapType == 2) {
                    if (SeleAttActivity.this.googleMap != null)
                        i.putExtra("centerdata", "g" + String.valueOf(latR) + "," + String.valueOf(lonR));
                    else
                        i.putExtra("centerdata", "");
                } else {

                    // For latR 22.54322 and lonR 114.05871 the extra is "b22.54322,114.05871".
                    i.putExtra("centerdata", "b" + String.valueOf(latR) + "," + String.valueOf(lonR));
                }

                SeleAttActivity.this.setResult(RESULT_OK, i);
                SeleAttActivity.this.finish();
            }
        });
        Intent intent = getIntent();
        // The caller must put a bundle under "Location"; getDouble yields 0.0 for a key absent
        // from it.
        Bundle bundle = intent.getBundleExtra("Location");
        latR = bundle.getDouble("latR");
        lonR = bundle.getDouble("lonR");
        // The AMap view needs onCreate with the saved state before initView calls getMap on it.
        if (Config.mapType == 4) {
            amapView.onCreate(savedInstanceState);
        }
        initView();

    }

    /**
     * 加载UI
     */
    private void initView() {
        // Only the active map's container is made visible; the Google map is set up later in
        // onMapReady because getMapAsync delivers it asynchronously.
        if (Config.mapType == 2) {
            bmapView.setVisibility(View.GONE);
            amapView.setVisibility(View.GONE);
            layoutGoogleMap.setVisibility(View.VISIBLE);
            ((MapFragment) googleMapFragment).getMapAsync(this);
        } else if (Config.mapType == 4) {
            MapUtil.getzone(this);
            amapMap = amapView.getMap();
            amapView.setVisibility(View.VISIBLE);
            layoutGoogleMap.setVisibility(View.GONE);
            bmapView.setVisibility(View.GONE);
            //设置地图语言
            AMapHelper.setAMapLang(amapMap);
            UiSettings settings = amapMap.getUiSettings();
            settings.setScaleControlsEnabled(true);
            settings.setZoomControlsEnabled(false);
            amapMap.setOnCameraChangeListener(this);
            move2ALocation(latR, lonR);
            amapMap.setOnCameraChangeListener(this);
        } else {
            amapView.setVisibility(View.GONE);
            layoutGoogleMap.setVisibility(View.GONE);
            bmapView.setVisibility(View.VISIBLE);
            baiduMap = bmapView.getMap();
            bmapView.showZoomControls(false);
            // The listener is registered after the initial animated move; its finish callback then
            // overwrites latR/lonR with the rounded target.
            move2BLocation(latR, lonR);
            baiduMap.setOnMapStatusChangeListener(this);
        }
        TextView tvin = (TextView) this.findViewById(R.id.tvin);

        tvin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A changed zoom value only matters for a later move2 call, such as move2GLocation
                // when the Google map becomes ready after a click.
                zoom++;
                if (Config.mapType == 2) {

                    // Google clicks before onMapReady do nothing because googleMap is still null.
                    if (googleMap != null)
                        googleMap.animateCamera(CameraUpdateFactory.zoomIn());
                } else if (Config.mapType != 4) {
                    // Baidu is zoomed by setting the level one above its current one, without
                    // animation.
                    baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(baiduMap.getMapStatus().zoom + 1));
                } else {
                    amapMap.animateCamera(com.amap.api.maps.CameraUpdateFactory.zoomIn());
                }
            }
        });
        TextView tvout = (TextView) this.findViewById(R.id.tvout);

        tvout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                zoom--;
                if (Config.mapType == 2) {

                    if (googleMap != null)
                        googleMap.animateCamera(CameraUpdateFactory.zoomOut());
                } else if (Config.mapType != 4) {
                    baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(baiduMap.getMapStatus().zoom - 1));
                } else {
                    amapMap.animateCamera(com.amap.api.maps.CameraUpdateFactory.zoomOut());
                }
            }
        });
    }

    private void move2GLocation(Double lat1, Double lon1) {
        LatLng latLng = new LatLng(lat1, lon1);

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));

    }

    private void move2ALocation(Double lat1, Double lon1) {

        com.amap.api.maps.model.LatLng start = new com.amap.api.maps.model.LatLng(lat1, lon1);
        // Incoming points are Baidu coordinates, so they are converted into AMap's frame before
        // the camera moves.
        start = MapUtil.convert(start, CoordinateConverter.CoordType.valueOf("BAIDU"), this); //传入的是百度坐标
        amapMap.moveCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(start, zoom));
    }

    private void move2BLocation(Double lat1, Double lon1) {
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(
                new com.baidu.mapapi.model.LatLng(lat1, lon1), zoom);
        baiduMap.animateMapStatus(mapStatusUpdate);
    }


    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        com.baidu.mapapi.model.LatLng ll = mapStatus.target;
        // Rounds to five decimals: 22.5432178 becomes 2254321.78, rounds to 2254322 and divides
        // back to 22.54322.
        lat = Math.round(ll.latitude * 100000.0d) / 100000.0d;
        lng = Math.round(ll.longitude * 100000.0d) / 100000.0d;
        latR = lat;
        lonR = lng;
    }

    @Override
    public void onBackPressed() {
        // Finishes without setResult, so the caller receives RESULT_CANCELED and no "centerdata".
        SeleAttActivity.this.finish();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Google calls this on each camera change, so latR/lonR follow the centre during a pan and
        // not only at its end.
        LatLng ll = cameraPosition.target;
        lat = Math.round(ll.latitude * 100000.0d) / 100000.0d;
        lng = Math.round(ll.longitude * 100000.0d) / 100000.0d;
        latR = lat;
        lonR = lng;

    }

    @Override
    public void onCameraChangeFinish(com.amap.api.maps.model.CameraPosition cameraPosition) {
        //高德地图，结果转换为百度坐标
        com.amap.api.maps.model.LatLng ll = cameraPosition.target;
        lat = Math.round(ll.latitude * 100000.0d) / 100000.0d;
        lng = Math.round(ll.longitude * 100000.0d) / 100000.0d;
        com.baidu.mapapi.model.LatLng loc = new com.baidu.mapapi.model.LatLng(lat, lng);

        com.baidu.mapapi.utils.CoordinateConverter converter = new com.baidu.mapapi.utils.CoordinateConverter();
        // The AMap target is treated as COMMON coordinates, converted to Baidu's frame and rounded
        // again, so latR/lonR stay in the frame that move2ALocation expects and the "b" result
        // carries.
        converter.from(com.baidu.mapapi.utils.CoordinateConverter.CoordType.COMMON);
        converter.coord(loc);
        com.baidu.mapapi.model.LatLng desc = converter.convert();
        lat = Math.round(desc.latitude * 100000.0d) / 100000.0d;
        lng = Math.round(desc.longitude * 100000.0d) / 100000.0d;
        latR = lat;
        lonR = lng;
    }

    /**
     * Intermediate AMap moves are ignored; only onCameraChangeFinish updates the selection.
     */
    @Override
    public void onCameraChange(com.amap.api.maps.model.CameraPosition cameraPosition) {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        SeleAttActivity.this.googleMap = googleMap;
        // With no map the centre marker is hidden; otherwise the map is centred first and the
        // listener is registered after that move.
        if (null != googleMap) {
            tvMarker.setVisibility(View.VISIBLE);
            com.google.android.gms.maps.UiSettings mUiSettings = googleMap.getUiSettings();
            mUiSettings.setZoomControlsEnabled(true);

            move2GLocation(latR, lonR);
            googleMap.setOnCameraChangeListener(this);
        } else
            tvMarker.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both map views get the lifecycle call whichever map is shown; the Google MapFragment is
        // driven by the fragment manager instead.
        if (amapView != null)
            amapView.onResume();
        if (bmapView != null)
            bmapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (amapView != null)
            amapView.onPause();
        if (bmapView != null)
            bmapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (amapView != null)
            amapView.onDestroy();
        if (bmapView != null)
            bmapView.onDestroy();
    }
}
