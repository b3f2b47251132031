/*
 * Wraps the root of activity_debug_api, a LinearLayoutCompat with no children bound by id, so the
 * holder offers only getRoot. inflate builds the tree, and bind does only a null check and a cast.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.melvidor.gps365.R;

public final class ActivityDebugApiBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    private ActivityDebugApiBinding(LinearLayoutCompat rootView) {
        this.rootView = rootView;
    }

    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    public static ActivityDebugApiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static ActivityDebugApiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_debug_api, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static ActivityDebugApiBinding bind(View rootView) {
        // With no children to look up, a null root is reported directly as NullPointerException
        // with the message rootView; a non-null root of another type fails at the cast with
        // ClassCastException.
        if (rootView != null)
            return new ActivityDebugApiBinding((LinearLayoutCompat)rootView);
        throw new NullPointerException("rootView");
    }
}
