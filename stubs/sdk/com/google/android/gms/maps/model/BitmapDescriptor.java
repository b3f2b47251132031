/* Stand-in for the Google Maps SDK BitmapDescriptor: a marker icon handle; keeps nothing, as no marker is drawn here. */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
