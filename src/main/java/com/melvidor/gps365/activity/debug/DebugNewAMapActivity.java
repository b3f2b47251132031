/*
 * Map debug screen that lays a custom raster tile layer over the AMap view that the layout binding
 * supplies to the base class. A UrlTileProvider with 256 by 256 tiles builds each tile URL from a
 * host given by Config plus the x, y and zoom indexes. The overlay keeps fetched tiles both in
 * memory and in a fixed disk cache folder.
 */
package com.melvidor.gps365.activity.debug;

import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.UrlTileProvider;
import com.melvidor.gps365.base.BaseAmapViewActivity;
import com.melvidor.gps365.databinding.ActivityDebugNewAmapBinding;
import com.melvidor.gps365.util.Config;

import java.net.URL;

public class DebugNewAMapActivity extends BaseAmapViewActivity<ActivityDebugNewAmapBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //添加自定义瓦片图层
        addCustomTileLayer(mAmap);
    }

    @Override
    protected MapView getAMapView() {
        return binding.mapView;
    }


    public void addCustomTileLayer(AMap aMap) {
        UrlTileProvider provider = new UrlTileProvider(256, 256) {

            @Override
            public URL getTileUrl(int x, int y, int z) {
                try {
                    // Config.host receives a default host; the placeholders %1$d, %2$d and %3$d
                    // take x, y and z in that order, so tile (3, 5) at zoom 4 gives x=3&y=5&z=4.
                    String urlStr = String.format(Config.host("http://203.0.113.10/")
                            + "/maps/vt?lyrs=s,p&gl=CN&x=%1$d&y=%2$d&z=%3$d", x, y, z);
                    return new URL(urlStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached only when building the URL throws; the provider then has no URL for that
                // tile.
                return null;
            }

        };
        TileOverlayOptions tileOverlayOptions = new TileOverlayOptions().tileProvider(provider);
        tileOverlayOptions.diskCacheEnabled(true)      //打开磁盘缓存
                .memoryCacheEnabled(true)                     //打开内存缓存
                .diskCacheDir("/storage/emulated/0/amap/tile_cache/")    //指定磁盘缓存路径
                .diskCacheSize(100000);                           //指定磁盘缓存大小

        //向地图上添加TileOverlayOptions类对象
        aMap.addTileOverlay(tileOverlayOptions);
    }

}
