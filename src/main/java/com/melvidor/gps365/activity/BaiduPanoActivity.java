/*
 * Shows a street panorama for a latitude and longitude passed as the "lat" and "lon" intent
 * extras, falling back to fixed coordinates when they are absent. onCreate sets the layout and
 * finds the PanoramaView, then configures it and requests the panorama. The listener only logs
 * loading start, end and errors. Pause, resume and destroy are forwarded to the view so it follows
 * the activity lifecycle.
 */
package com.melvidor.gps365.activity;

import android.os.Bundle;
import android.util.Log;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.lbsapi.panoramaview.PanoramaViewListener;
import com.melvidor.gps365.R;
import com.melvidor.gps365.startact.BaseActivity;

/**
 * Shows the Baidu street panorama at the given position.
 */
public class BaiduPanoActivity extends BaseActivity {

    // Tag.
    private final String TAG = "PanoDemoMain";

    // Panorama View.
    private PanoramaView mPanoView;
    private double lat = 0, lon = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_pano);

        // The defaults apply only when an extra is missing or is not stored as a double, because
        // getDoubleExtra reads only double values.
        lat = getIntent().getDoubleExtra("lat", 39.90628353612717);
        lon = getIntent().getDoubleExtra("lon", 116.39129554889048);

        initView();
        initPanoView();
    }

    private void initView() {
        mPanoView = (PanoramaView) findViewById(R.id.panorama);
    }

    private void initPanoView() {

        mPanoView.setPanoramaViewListener(new PanoramaViewListener() {
            @Override
            public void onLoadPanoramaBegin() {
                Log.i(TAG, "onLoadPanoramaStart...");
            }

            @Override
            public void onLoadPanoramaEnd(String arg0) {
                Log.i(TAG, "onLoadPanoramaEnd : " + arg0);
            }

            @Override
            public void onLoadPanoramaError(String arg0) {
                Log.i(TAG, "onLoadPanoramaError : " + arg0);
            }

            @Override
            public void onDescriptionLoadEnd(String arg0) {

            }

            @Override
            public void onMessage(String arg0, int arg1) {

            }

            @Override
            public void onCustomMarkerClick(String arg0) {

            }

            @Override
            public void onMoveStart() {

            }

            @Override
            public void onMoveEnd() {

            }

        });

        // Topology links and the middle image definition are set before setPanorama, so the first
        // load already uses them.
        mPanoView.setShowTopoLink(true);
        mPanoView.setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionMiddle);

        // Longitude is passed before latitude here, the reverse of the field order above.
        mPanoView.setPanorama(lon, lat, 2);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPanoView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPanoView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The view is released before the superclass teardown runs.
        mPanoView.destroy();
        super.onDestroy();
    }


}
