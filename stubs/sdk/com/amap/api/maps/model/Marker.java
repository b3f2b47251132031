/* Stand-in for the AMap SDK Marker: keeps its options and state; remove() takes it off the map's overlay list. */
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {
    private final List<Object> overlays;
    private final MarkerOptions options;
    private LatLng position;
    private boolean draggable;

    public Marker(MarkerOptions options, List<Object> overlays) {
        this.options = options;
        this.overlays = overlays;
        this.position = options.getPosition();
        this.draggable = options.isDraggable();
    }

    public void remove() {
        overlays.remove(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon(icon);
    }

    public float getZIndex() {
        return options.getZIndex();
    }
}
