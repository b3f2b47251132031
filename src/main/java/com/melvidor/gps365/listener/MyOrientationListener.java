/*
 * Listens to orientation sensor events between start and stop and passes the heading to a single
 * callback, but only when it moved more than one degree since the previous event.
 */
package com.melvidor.gps365.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reads the phone's heading from the orientation sensor and hands it to the map screens, which
 * turn the "my location" arrow with it.
 */
public class MyOrientationListener implements SensorEventListener {

    private Context context;
    private SensorManager sensorManager;
    private float lastX;
    private OnOrientationListener onOrientationListener;

    public MyOrientationListener(Context context) {
        this.context = context;
    }

    public void start() {
        // If the sensor service or the orientation sensor is absent, nothing is registered and the
        // callback never fires. Each call to start calls registerListener again.
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    public void stop() {
        if (sensorManager != null) {
            // Removes this listener from every sensor; before start the manager is still null and
            // nothing happens.
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // For this sensor type, values[DATA_X] is the azimuth in degrees.
            float x = event.values[SensorManager.DATA_X];
            // only report a turn of more than one degree
            if (Math.abs(x - lastX) > 1.0) {
                if (onOrientationListener != null) {
                    onOrientationListener.onOrientationChanged(x);
                }
            }
            // lastX is updated on every event, not only on reported ones, so the threshold
            // compares consecutive readings: 10.0 followed by 10.8 is not reported.
            lastX = x;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
        this.onOrientationListener = onOrientationListener;
    }

    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }
}
