/*
 * Binds the capture screen: a top bar, a SurfaceView for the preview, a title TextView and a
 * ViewfinderView, under a LinearLayout root. inflate builds the tree from activity_capture, and
 * bind resolves the four children in the order layout_top, preview_view, tvvTitle,
 * viewfinder_view, stopping at the first one missing.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenletro.app.zxing.view.ViewfinderView;
import com.melvidor.gps365.R;

public final class ActivityCaptureBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RelativeLayout layoutTop;

    public final SurfaceView previewView;

    public final TextView tvvTitle;

    public final ViewfinderView viewfinderView;

    private ActivityCaptureBinding(LinearLayout rootView, RelativeLayout layoutTop, SurfaceView previewView, TextView tvvTitle, ViewfinderView viewfinderView) {
        this.rootView = rootView;
        this.layoutTop = layoutTop;
        this.previewView = previewView;
        this.tvvTitle = tvvTitle;
        this.viewfinderView = viewfinderView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityCaptureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    /**
     * The root is inflated unattached and added afterwards only when attachToParent is true, in
     * which case parent must be non-null.
     */
    public static ActivityCaptureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_capture, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static ActivityCaptureBinding bind(View rootView) {
        // id is reassigned before each lookup; with layout_top and preview_view found but tvvTitle
        // missing, id stays R.id.tvvTitle, the viewfinder lookup never runs, and the exception
        // message ends with tvvTitle's resource name.
        int id = R.id.layout_top;
        RelativeLayout layoutTop = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.layout_top);
        if (layoutTop != null) {
            id = R.id.preview_view;
            SurfaceView previewView = (SurfaceView)ViewBindings.findChildViewById(rootView, R.id.preview_view);
            if (previewView != null) {
                id = R.id.tvvTitle;
                TextView tvvTitle = (TextView)ViewBindings.findChildViewById(rootView, R.id.tvvTitle);
                if (tvvTitle != null) {
                    id = R.id.viewfinder_view;
                    // Only when all four lookups succeed is the root cast to LinearLayout and the
                    // holder built; a root of another type throws ClassCastException at that cast.
                    ViewfinderView viewfinderView = (ViewfinderView)ViewBindings.findChildViewById(rootView, R.id.viewfinder_view);
                    if (viewfinderView != null)
                        return new ActivityCaptureBinding((LinearLayout)rootView, layoutTop, previewView, tvvTitle, viewfinderView);
                }
            }
        }
        String str = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
