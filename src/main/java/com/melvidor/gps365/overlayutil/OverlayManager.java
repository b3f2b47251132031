package com.melvidor.gps365.overlayutil;

import com.baidu.mapapi.map.BaiduMap;

/**
 * Base of a group of overlays (a route, a search result) put on a Baidu map together; the locate
 * screens keep one as their route overlay.
 */
public abstract class OverlayManager {

    protected BaiduMap mBaiduMap;

    public OverlayManager(BaiduMap baiduMap) {
        this.mBaiduMap = baiduMap;
    }
}
