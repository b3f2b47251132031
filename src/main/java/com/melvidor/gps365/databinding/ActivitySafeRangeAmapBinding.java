/*
 * Wraps the activity_safe_range_amap layout and exposes only its ConstraintLayout root, since no
 * child views are bound. inflate creates the tree and bind wraps it.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvidor.gps365.R;

public final class ActivitySafeRangeAmapBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ActivitySafeRangeAmapBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySafeRangeAmapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySafeRangeAmapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here; attaching happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_safe_range_amap, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySafeRangeAmapBinding bind(@NonNull View rootView) {
        // With no child lookups that could fail, the only checks are this explicit null test and
        // the cast below. The cast throws ClassCastException if the root is not a
        // ConstraintLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivitySafeRangeAmapBinding((ConstraintLayout) rootView);
    }
}
