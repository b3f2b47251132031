/* Stand-in for the Google Maps SDK Polyline: keeps its points, width and colour; remove() takes it off the map's overlay list. */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Object> overlays;
    private final List<LatLng> points;
    private final float width;
    private final int color;

    public Polyline(PolylineOptions options, List<Object> overlays) {
        this.overlays = overlays;
        this.points = new ArrayList<>(options.getPoints());
        this.width = options.getWidth();
        this.color = options.getColor();
    }

    public void remove() {
        overlays.remove(this);
    }

    // A copy, as in the SDK: changing it does not change the line.
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }
}
