/* Stand-in for the Baidu map SDK: a marker overlay; keeps its position and icon. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    LatLng position;
    BitmapDescriptor icon;

    Marker() {
    }
}
