/* Stand-in for the AMap SDK CoordinateConverter: keeps source type and point; convert() returns the point unchanged (no datum shift here). */
package com.amap.api.maps;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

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
        return point;
    }
}
