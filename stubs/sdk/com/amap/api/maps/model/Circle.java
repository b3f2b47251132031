/* Stand-in for the AMap SDK Circle: keeps its radius. */
package com.amap.api.maps.model;

public final class Circle {
    private double radius;

    public Circle(CircleOptions options) {
        this.radius = options.getRadius();
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }
}
