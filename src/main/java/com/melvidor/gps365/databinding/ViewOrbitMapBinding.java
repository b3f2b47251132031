/*
 * Binds the view_orbit_map layout: a LinearLayout root, reused as popup, plus four TextViews. The
 * inflate overloads build the tree and pass it to bind. bind looks up tVcomm, tVddr, tViewAddr and
 * tViewTime in that order and builds the binding only if all four exist. Otherwise the first
 * missing one is named in a NullPointerException.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class ViewOrbitMapBinding implements ViewBinding {
    /**
     * Root passed to bind and returned by getRoot; popup is the same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout popup;

    @NonNull
    public final TextView tVcomm;

    @NonNull
    public final TextView tVddr;

    @NonNull
    public final TextView tViewAddr;

    @NonNull
    public final TextView tViewTime;

    /**
     * Private, so instances come only from bind after all four lookups succeed.
     */
    private ViewOrbitMapBinding(@NonNull LinearLayout rootView,
                                @NonNull LinearLayout popup,
                                @NonNull TextView tVcomm,
                                @NonNull TextView tVddr,
                                @NonNull TextView tViewAddr,
                                @NonNull TextView tViewTime) {
        this.rootView = rootView;
        this.popup = popup;
        this.tVcomm = tVcomm;
        this.tVddr = tVddr;
        this.tViewAddr = tViewAddr;
        this.tViewTime = tViewTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOrbitMapBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so no LayoutParams come from the root's layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOrbitMapBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for LayoutParams here; attaching happens in the addView below
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_orbit_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOrbitMapBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id set.
        int id;
        // If only tViewTime is absent, the first three lookups succeed and id still holds
        // R.id.tViewTime when the block is left.
        missingId: {
            // The root cast comes before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException even when every child is missing.
            LinearLayout popup = (LinearLayout) rootView;

            id = R.id.tVcomm;
            TextView tVcomm = ViewBindings.findChildViewById(rootView, id);
            if (tVcomm == null) {
                break missingId;
            }

            id = R.id.tVddr;
            TextView tVddr = ViewBindings.findChildViewById(rootView, id);
            if (tVddr == null) {
                break missingId;
            }

            id = R.id.tViewAddr;
            TextView tViewAddr = ViewBindings.findChildViewById(rootView, id);
            if (tViewAddr == null) {
                break missingId;
            }

            id = R.id.tViewTime;
            TextView tViewTime = ViewBindings.findChildViewById(rootView, id);
            if (tViewTime == null) {
                break missingId;
            }

            // Reached only when all four lookups returned non-null.
            return new ViewOrbitMapBinding((LinearLayout) rootView, popup, tVcomm, tVddr,
                    tViewAddr, tViewTime);
        }
        // Converts the integer id into its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
