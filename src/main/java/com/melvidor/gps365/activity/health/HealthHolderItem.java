/*
 * Wraps a HealthEnum as one row of the health list; HealthAdapter reads its type to choose the
 * view type and the holder.
 */
package com.melvidor.gps365.activity.health;

public class HealthHolderItem {
    private HealthEnum type;

    public HealthHolderItem(HealthEnum type) {
        this.type = type;
    }

    public HealthEnum getType() {
        return type;
    }

    @Override
    public String toString() {
        return "HealthHolderItem{" +
                "type=" + type +
                '}';
    }
}
