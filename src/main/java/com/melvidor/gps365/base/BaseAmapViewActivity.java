/*
 * Base for map screens. A subclass supplies its MapView through getAMapView, and the lifecycle
 * overrides forward to it only when that view is non-null. getMapMarkerBitmap picks the icon for
 * the current device's marker index: indexes 0 to 10 map to bundled drawables. Index 11 first
 * tries a cached icon file named after the IMEI, then a download. Any other index gets the bundled
 * m11 drawable.
 */
package com.melvidor.gps365.base;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.blankj.utilcode.util.ImageUtils;
import com.melvidor.gps365.R;
import com.melvidor.gps365.bean.DeviceInfo;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.ImageUtil;
import com.melvidor.gps365.util.NetUtil;

import java.io.File;

/**
 * Base for activities that host an AMap MapView; forwards create, resume, pause, state saving and destroy to it.
 */
public abstract class BaseAmapViewActivity<T extends ViewBinding> extends BaseActivity<T> {

    protected AMap mAmap;
    protected MapView mMapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate. A null return turns off every forwarding call below and
        // leaves mAmap null.
        mMapView = getAMapView();
        if (mMapView != null) {
            mMapView.onCreate(savedInstanceState);
            // The map is taken only after MapView.onCreate has run with the saved state.
            mAmap = mMapView.getMap();
        }
    }

    protected abstract MapView getAMapView();

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    /**
     * For example, marker 3 returns m3_amap. Marker 11 returns the cached file if it exists,
     * otherwise a downloaded or default icon.
     */
    protected Bitmap getMapMarkerBitmap() {
        Bitmap[] bitmaps = new Bitmap[1];
        DeviceInfo currentDevice = getCurrentDevice();
        switch (getCurrentDevice().marker) {
            case 0:
                return ImageUtils.getBitmap(R.drawable.m0_amap);
            case 1:
                return ImageUtils.getBitmap(R.drawable.m1_amap);
            case 2:
                return ImageUtils.getBitmap(R.drawable.m2_amap);
            case 3:
                return ImageUtils.getBitmap(R.drawable.m3_amap);
            case 4:
                return ImageUtils.getBitmap(R.drawable.m4_amap);
            case 5:
                return ImageUtils.getBitmap(R.drawable.m5_amap);
            case 6:
                return ImageUtils.getBitmap(R.drawable.m6_amap);
            case 7:
                return ImageUtils.getBitmap(R.drawable.m7_amap);
            case 8:
                return ImageUtils.getBitmap(R.drawable.m8_amap);
            case 9:
                return ImageUtils.getBitmap(R.drawable.m9_amap);
            case 10:
                return ImageUtils.getBitmap(R.drawable.m10_amap);
            case 11: {
                //优先使用本地缓存的设备图标, 否则从网络获取
                String path = IOUtils.DataLoc(mContext, "chat") + "/" + currentDevice.imei + ".ads";
                try {
                    File file = new File(path);
                    // A cached file always wins and skips the network check.
                    if (file.exists()) {
                        return ImageUtils.getBitmap(file);
                    }
                    // Default icon, returned unchanged when there is no network.
                    BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.m11_amap);
                    if (NetUtil.isNetworkConnected(mContext)) {
                        String url = "http://icons.example/icon/" + currentDevice.imei + ".png";
                        // The one-element array lets the lambda hand back a bitmap, since lambdas
                        // capture only effectively final locals.
                        // The callback writes the downloaded icon to the cache path, so later calls
                        // return it from the file without asking the network.
                        ImageUtil.getWebPicture(mContext, url, currentDevice.imei, 1, bitmap -> {
                            bitmaps[0] = bitmap;
                            ImageUtil.saveBitmap(bitmap, path);
                        });
                        // Read right after getWebPicture returns. If the callback has not filled
                        // the slot yet, the value is null and the default icon is used.
                        Bitmap bitmap = bitmaps[0];
                        if (bitmap != null) {
                            descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
                        } else {
                            descriptor = BitmapDescriptorFactory.fromResource(R.drawable.m11_amap);
                        }
                    }
                    return descriptor.getBitmap();
                } catch (Exception e) {
                    return ImageUtils.getBitmap(R.drawable.m11_amap);
                }
            }
            // Covers negative indexes and any above 11.
            default:
                return ImageUtils.getBitmap(R.drawable.m11_amap);

        }
    }
}
