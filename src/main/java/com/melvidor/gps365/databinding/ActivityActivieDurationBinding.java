/*
 * Binds a layout whose only required child is an included section and wraps that section in its
 * own IncludeHealthLayoutContentBinding, so callers reach its views through includeLayoutContent.
 * inflate creates the tree from activity_activie_duration, and bind does the lookups.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class ActivityActivieDurationBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    public final IncludeHealthLayoutContentBinding includeLayoutContent;

    private ActivityActivieDurationBinding(LinearLayoutCompat rootView, IncludeHealthLayoutContentBinding includeLayoutContent) {
        this.rootView = rootView;
        this.includeLayoutContent = includeLayoutContent;
    }

    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    public static ActivityActivieDurationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static ActivityActivieDurationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching; if attachToParent is true it is added to parent
        // afterwards, which then must be non-null.
        View root = inflater.inflate(R.layout.activity_activie_duration, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static ActivityActivieDurationBinding bind(View rootView) {
        // The included section is looked up under include_layout_content; if it is absent, the
        // exception names that id and the nested bind is never reached.
        View includeLayoutContentView = ViewBindings.findChildViewById(rootView, R.id.include_layout_content);
        if (includeLayoutContentView == null) {
            String str = rootView.getResources().getResourceName(R.id.include_layout_content);
            throw new NullPointerException("Missing required view with ID: ".concat(str));
        }
        // Lookups inside the included section are handed to
        // IncludeHealthLayoutContentBinding.bind, which receives the included view as its own
        // root.
        IncludeHealthLayoutContentBinding includeHealthLayoutContentBinding = IncludeHealthLayoutContentBinding.bind(includeLayoutContentView);
        return new ActivityActivieDurationBinding((LinearLayoutCompat)rootView, includeHealthLayoutContentBinding);
    }
}
