/* Stand-in for the Google Maps SDK CameraUpdate: describes a camera change that GoogleMap applies to its camera position. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final CameraPosition position;
    private final LatLng target;
    private final Float zoom;
    private final float zoomBy;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(CameraPosition position, LatLng target, Float zoom, float zoomBy, LatLngBounds bounds, int padding) {
        this.position = position;
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
        this.bounds = bounds;
        this.padding = padding;
    }

    // The new camera for a map whose camera is now current and whose view is width x height pixels.
    CameraPosition apply(CameraPosition current, int width, int height) {
        if (position != null) {
            return position;
        }
        if (bounds != null) {
            LatLng sw = bounds.southwest;
            LatLng ne = bounds.northeast;
            LatLng center = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
            // Largest zoom at which the bounds fit inside the view less the padding; 256 pixels if the view has no size yet.
            double w = width > 2 * padding ? width - 2 * padding : 256;
            double h = height > 2 * padding ? height - 2 * padding : 256;
            double dx = Math.max(Projection.mercatorX(ne.longitude) - Projection.mercatorX(sw.longitude), 1e-9);
            double dy = Math.max(Projection.mercatorY(sw.latitude) - Projection.mercatorY(ne.latitude), 1e-9);
            float fit = (float) (Math.log(Math.min(w / dx, h / dy) / 256.0) / Math.log(2));
            return new CameraPosition(center, fit, current.tilt, current.bearing);
        }
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = (zoom != null ? zoom : current.zoom) + zoomBy;
        return new CameraPosition(newTarget, newZoom, current.tilt, current.bearing);
    }
}
