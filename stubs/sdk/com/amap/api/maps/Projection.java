/* Stand-in for the AMap SDK Projection: Web Mercator from screen pixels to LatLng for the map's camera and view size. */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = worldSize(camera.zoom);
        double x = mercatorX(camera.target.longitude) + (point.x - width / 2.0) / scale;
        double y = mercatorY(camera.target.latitude) + (point.y - height / 2.0) / scale;
        double lat = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2);
        return new LatLng(lat, x * 360.0 - 180.0);
    }

    // Width of the whole world in pixels at this zoom (256-pixel tiles).
    static double worldSize(float zoom) {
        return 256.0 * Math.pow(2, zoom);
    }

    // Longitude as a fraction of the world width, 0 at 180 W.
    static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    // Latitude as a Mercator fraction of the world height, 0 at the top.
    static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
