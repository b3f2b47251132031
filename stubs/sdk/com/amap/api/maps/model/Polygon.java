/* Stand-in for the AMap SDK Polygon: keeps its points; remove() takes it off the map's overlay list. */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final List<Object> overlays;
    private List<LatLng> points;

    public Polygon(PolygonOptions options, List<Object> overlays) {
        this.overlays = overlays;
        this.points = new ArrayList<>(options.getPoints());
    }

    public void remove() {
        overlays.remove(this);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }
}
