/*
 * Exposes the MapView from activity_debug_new_amap under a ConstraintLayout root. inflate builds
 * the tree and bind checks that the map_view child exists before wrapping it, so callers reach the
 * map view without a lookup of their own.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.melvidor.gps365.R;

public final class ActivityDebugNewAmapBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MapView mapView;

    private ActivityDebugNewAmapBinding(ConstraintLayout rootView, MapView mapView) {
        this.rootView = rootView;
        this.mapView = mapView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityDebugNewAmapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because the root is added to it after
     * inflation.
     */
    public static ActivityDebugNewAmapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_debug_new_amap, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static ActivityDebugNewAmapBinding bind(View rootView) {
        // If map_view is absent, the exception names it and no holder is built; the root is cast
        // to ConstraintLayout only after the lookup succeeds.
        MapView mapView = (MapView)ViewBindings.findChildViewById(rootView, R.id.map_view);
        if (mapView == null) {
            String str = rootView.getResources().getResourceName(R.id.map_view);
            throw new NullPointerException("Missing required view with ID: ".concat(str));
        }
        return new ActivityDebugNewAmapBinding((ConstraintLayout)rootView, mapView);
    }
}
