/*
 * Gives typed access to the PanoramaView in the activity_baidu_pano layout, under a RelativeLayout
 * root. inflate builds the tree and bind checks that the panorama child exists before wrapping it.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.melvidor.gps365.R;

public final class ActivityBaiduPanoBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final PanoramaView panorama;

    private ActivityBaiduPanoBinding(RelativeLayout rootView, PanoramaView panorama) {
        this.rootView = rootView;
        this.panorama = panorama;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityBaiduPanoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because the root is added to it after
     * inflation.
     */
    public static ActivityBaiduPanoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_baidu_pano, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static ActivityBaiduPanoBinding bind(View rootView) {
        // The lookup precedes the root cast, so a missing panorama raises NullPointerException
        // naming R.id.panorama, while a root that is not a RelativeLayout fails with
        // ClassCastException only after the lookup succeeds.
        PanoramaView panorama = (PanoramaView)ViewBindings.findChildViewById(rootView, R.id.panorama);
        if (panorama == null) {
            String str = rootView.getResources().getResourceName(R.id.panorama);
            throw new NullPointerException("Missing required view with ID: ".concat(str));
        }
        return new ActivityBaiduPanoBinding((RelativeLayout)rootView, panorama);
    }
}
