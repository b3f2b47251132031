/* Stand-in for the Google Maps SDK Circle: keeps its radius; remove() takes it off the map's overlay list. */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Circle {
    private final List<Object> overlays;
    private double radius;

    public Circle(CircleOptions options, List<Object> overlays) {
        this.overlays = overlays;
        this.radius = options.getRadius();
    }

    public void remove() {
        overlays.remove(this);
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }
}
