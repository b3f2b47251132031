/*
 * Binds the health layout's root LinearLayout and eight child views to typed fields. inflate loads
 * the layout and passes its root to bind, which looks up each child id in turn and returns a
 * binding only when all eight exist; the first id not found ends the search and is reported in a
 * NullPointerException. Two children are ImageViews, one is a RelativeLayout and five are
 * TextViews, and bind's assignments cast each found view to the type of its field.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

/**
 * Every field is final and set once from a checked lookup, so no field is null for the life of the
 * object.
 */
public final class HealthBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivRefresh;

    @NonNull
    public final ImageView ivSet;

    @NonNull
    public final RelativeLayout layoutTop;

    @NonNull
    public final TextView tVhr;

    @NonNull
    public final TextView tVtemp;

    @NonNull
    public final TextView tVtime;

    @NonNull
    public final TextView tVwalk;

    @NonNull
    public final TextView tvhSec;

    /**
     * Only bind calls this, passing arguments in the same order as the parameters; the five
     * TextView parameters share a type, so a misordered call would still compile.
     */
    private HealthBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRefresh,
            @NonNull ImageView ivSet, @NonNull RelativeLayout layoutTop, @NonNull TextView tVhr,
            @NonNull TextView tVtemp, @NonNull TextView tVtime, @NonNull TextView tVwalk,
            @NonNull TextView tvhSec) {
        this.rootView = rootView;
        this.ivRefresh = ivRefresh;
        this.ivSet = ivSet;
        this.layoutTop = layoutTop;
        this.tVhr = tVhr;
        this.tVtemp = tVtemp;
        this.tVtime = tVtime;
        this.tVwalk = tVwalk;
        this.tvhSec = tvhSec;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HealthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HealthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root itself, which bind
        // needs; the parent, if given, still shapes the root's layout params.
        View root = inflater.inflate(R.layout.health, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HealthBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.ivRefresh;
            ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
            if (ivRefresh == null) {
                break missingId;
            }

            id = R.id.ivSet;
            ImageView ivSet = ViewBindings.findChildViewById(rootView, id);
            if (ivSet == null) {
                break missingId;
            }

            // The resource id is layout_top while the field is layoutTop, so renaming the id in
            // the layout means changing this constant too.
            id = R.id.layout_top;
            RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.tVhr;
            TextView tVhr = ViewBindings.findChildViewById(rootView, id);
            if (tVhr == null) {
                break missingId;
            }

            id = R.id.tVtemp;
            TextView tVtemp = ViewBindings.findChildViewById(rootView, id);
            if (tVtemp == null) {
                break missingId;
            }

            id = R.id.tVtime;
            TextView tVtime = ViewBindings.findChildViewById(rootView, id);
            if (tVtime == null) {
                break missingId;
            }

            id = R.id.tVwalk;
            TextView tVwalk = ViewBindings.findChildViewById(rootView, id);
            if (tVwalk == null) {
                break missingId;
            }

            id = R.id.tvhSec;
            TextView tvhSec = ViewBindings.findChildViewById(rootView, id);
            if (tvhSec == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; the cast requires the root passed to
            // bind to be a LinearLayout.
            return new HealthBinding((LinearLayout) rootView, ivRefresh, ivSet, layoutTop, tVhr,
                    tVtemp, tVtime, tVwalk, tvhSec);
        }
        // Gives the message the full resource name, such as "com.melvidor.gps365:id/tVhr", instead
        // of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
