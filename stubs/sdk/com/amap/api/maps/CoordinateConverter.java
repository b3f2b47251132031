/* Stand-in for the AMap SDK CoordinateConverter: keeps source type and point; convert() turns a BAIDU (BD-09) or GPS (WGS-84) point into AMap's GCJ-02 (GPS points outside China stay as they are) with the datum math the app's MapUtil has. */
package com.amap.api.maps;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.melvidor.gps365.util.MapUtil;

public class CoordinateConverter {
    public enum CoordType {
        BAIDU, GPS
    }

    private CoordType from;
    private LatLng point;

    public CoordinateConverter(Context context) {
    }

    public CoordinateConverter from(CoordType type) {
        this.from = type;
        return this;
    }

    public CoordinateConverter coord(LatLng latLng) {
        this.point = latLng;
        return this;
    }

    public LatLng convert() {
        return MapUtil.convert(point, from, null);
    }
}
