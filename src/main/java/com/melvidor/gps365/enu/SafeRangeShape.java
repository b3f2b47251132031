package com.melvidor.gps365.enu;

/**
 * 围栏形状; the label is the shape code the server stores (see SafeRangeHelper).
 */
public enum SafeRangeShape {
    ShapeCircle("C"),
    ShapePolygon("X"),
    ShapeHand("H");

    private final String label;

    SafeRangeShape(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
