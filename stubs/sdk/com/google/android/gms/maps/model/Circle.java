/* Stand-in for the Google Maps SDK Circle: keeps its centre, radius and colours; remove() takes it off the map's overlay list. */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Circle {
    private final List<Object> overlays;
    private final CircleOptions options;
    private final LatLng center;
    private double radius;

    public Circle(CircleOptions options, List<Object> overlays) {
        this.options = options;
        this.overlays = overlays;
        this.center = options.getCenter();
        this.radius = options.getRadius();
    }

    public void remove() {
        overlays.remove(this);
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public int getFillColor() {
        return options.getFillColor();
    }
}
