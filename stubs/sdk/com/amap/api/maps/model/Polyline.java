/* Stand-in for the AMap SDK Polyline: keeps its options; remove() takes it off the map's overlay list. */
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {
    private final List<Object> overlays;
    private final PolylineOptions options;

    public Polyline(PolylineOptions options, List<Object> overlays) {
        this.options = options;
        this.overlays = overlays;
    }

    public void remove() {
        overlays.remove(this);
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }
}
