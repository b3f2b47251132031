package com.melvidor.gps365.adapter;

/**
 * Type of the device list adapter field of the track screens (OrbitActivity, OrbitGGActivity);
 * they declare the field and never fill it.
 */
public class LvAdapter {
}
