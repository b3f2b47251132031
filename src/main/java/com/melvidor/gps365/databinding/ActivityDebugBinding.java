/*
 * Wraps the root of activity_debug as a LinearLayout with no children bound by id; getRoot is the
 * only access. inflate creates the tree and bind wraps it.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.melvidor.gps365.R;

public final class ActivityDebugBinding implements ViewBinding {
    private final LinearLayout rootView;

    private ActivityDebugBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityDebugBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, since the root is added to it after
     * inflation.
     */
    public static ActivityDebugBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_debug, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static ActivityDebugBinding bind(View rootView) {
        // A null root is rejected before the cast, with the message rootView.
        if (rootView != null)
            return new ActivityDebugBinding((LinearLayout)rootView);
        throw new NullPointerException("rootView");
    }
}
