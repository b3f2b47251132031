/*
 * Sets up a high-accuracy, GPS-enabled Baidu location client, logs the first position it reports,
 * then stops it.
 */
package com.melvidor.gps365.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Takes one fix of the phone's own position at start-up and logs it.
 */
public class BaiduLocationTools {
    private final LocationClient mLocationClient;

    public BaiduLocationTools(Context context) {
        mLocationClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Asks for the fix in Baidu's BD-09 latitude and longitude, so the logged values are not
        // plain GPS.
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                LogUtils.i("phone location: " + location.getLatitude() + "," + location.getLongitude());
                // Stopping after the first callback makes each startLocation yield a single fix.
                mLocationClient.stop();
            }
        });
    }

    public void startLocation() {
        mLocationClient.start();
    }
}
