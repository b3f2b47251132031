/*
 * Model type for heart data that declares no fields or methods.
 */
package com.melvidor.gps365.activity.health.heart.model;

public class HeartModel {
}
