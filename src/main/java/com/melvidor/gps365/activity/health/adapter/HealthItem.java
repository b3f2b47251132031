/*
 * Holds a string resource id that the adapter shows as row text.
 */
package com.melvidor.gps365.activity.health.adapter;

public class HealthItem {
    int textId;

    public HealthItem(int textId) {
        this.textId = textId;
    }

    public int getTextId() {
        return textId;
    }
}
