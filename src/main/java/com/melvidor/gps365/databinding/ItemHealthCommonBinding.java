/*
 * Wraps the item_health_common layout, which exposes only its root LinearLayout because bind looks
 * up no children. inflate builds the layout and hands the root to bind.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidor.gps365.R;

public final class ItemHealthCommonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemHealthCommonBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHealthCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHealthCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for its layout params but left unattached until the addView
        // below.
        View root = inflater.inflate(R.layout.item_health_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHealthCommonBinding bind(@NonNull View rootView) {
        // With no child lookups, this check is the only guard before the cast. A root that is not
        // a LinearLayout fails at the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemHealthCommonBinding((LinearLayout) rootView);
    }
}
