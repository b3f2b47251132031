/* Stand-in for the Baidu map SDK: a change of map status (new centre, new zoom or a zoom step) applied by BaiduMap. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {

    private final LatLng target;
    private final float zoom;
    private final float zoomBy;

    MapStatusUpdate(LatLng target, float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    MapStatus applyTo(MapStatus current) {
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = (Float.isNaN(zoom) ? current.zoom : zoom) + zoomBy;
        return new MapStatus(newTarget, newZoom);
    }
}
