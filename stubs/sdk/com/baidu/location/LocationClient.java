/* Stand-in for the Baidu location SDK: start() reports the device's last known position (from android's LocationManager, GPS first, then network) once to the registered listeners on the main thread; it keeps the listeners, options and started state. */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * Each call reports at most once, whatever scan span was set; the Baidu client keeps reporting
     * at that interval until stopped.
     */
    public void start() {
        started = true;
        final Location last = lastKnownLocation();
        if (last == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                // The address is always empty and the coordinates are Android's own values,
                // whatever coorType or setIsNeedAddress asked for; the Baidu client converts to
                // the chosen type and fills in the address when asked.
                BDLocation location = new BDLocation(last.getLatitude(), last.getLongitude(), last.getAccuracy(), "");
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return location != null ? location : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }
}
