/* Stand-in for the Google Maps SDK Polygon: keeps its points and colours; remove() takes it off the map's overlay list. */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final List<Object> overlays;
    private final PolygonOptions options;
    private List<LatLng> points;

    public Polygon(PolygonOptions options, List<Object> overlays) {
        this.options = options;
        this.overlays = overlays;
        this.points = new ArrayList<>(options.getPoints());
    }

    public void remove() {
        overlays.remove(this);
    }

    // A copy, as in the SDK: changing it does not change the polygon.
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public int getFillColor() {
        return options.getFillColor();
    }
}
