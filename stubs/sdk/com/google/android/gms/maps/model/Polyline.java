/* Stand-in for the Google Maps SDK Polyline: keeps its points; remove() takes it off the map's overlay list. */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Object> overlays;
    private final List<LatLng> points;

    public Polyline(PolylineOptions options, List<Object> overlays) {
        this.overlays = overlays;
        this.points = new ArrayList<>(options.getPoints());
    }

    public void remove() {
        overlays.remove(this);
    }

    // A copy, as in the SDK: changing it does not change the line.
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }
}
