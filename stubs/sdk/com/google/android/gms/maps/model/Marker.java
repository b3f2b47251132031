/* Stand-in for the Google Maps SDK Marker: keeps its id and state; remove() takes it off the map's overlay list. */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private static int count;
    private final String id = "m" + count++;
    private final List<Object> overlays;
    private LatLng position;
    private final String title;
    private boolean visible = true;
    private boolean draggable;

    public Marker(MarkerOptions options, List<Object> overlays) {
        this.overlays = overlays;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.draggable = options.isDraggable();
    }

    public String getId() {
        return id;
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

    public String getTitle() {
        return title;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    // No info window is drawn here, so there is nothing to hide.
    public void hideInfoWindow() {
    }
}
