/* Stand-in for the Google Maps SDK GoogleMapOptions: only passed to MapView; it keeps no options. */
package com.google.android.gms.maps;

public final class GoogleMapOptions {
}
