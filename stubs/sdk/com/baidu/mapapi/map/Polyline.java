/* Stand-in for the Baidu map SDK: a line overlay; keeps its points, colour, width, dotted flag and textures. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {

    List<LatLng> points;
    int color;
    int width;
    boolean dotted;
    List<BitmapDescriptor> textures;
    List<Integer> textureIndex;

    Polyline() {
    }
}
