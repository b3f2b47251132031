/*
 * Binds the item_white layout and exposes a nested RelativeLayout and two TextViews under a
 * RelativeLayout root. inflate creates the tree and hands it to bind, and bind wraps an already
 * inflated view. All three children are required; bind throws with the name of the first one not
 * found.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class ItemWhiteBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A child layout found by the id filter, distinct from the root even though both are
     * RelativeLayouts.
     */
    @NonNull
    public final RelativeLayout filter;

    @NonNull
    public final TextView tvMobile;

    @NonNull
    public final TextView tvName;

    private ItemWhiteBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout filter,
            @NonNull TextView tvMobile, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.filter = filter;
        this.tvMobile = tvMobile;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWhiteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWhiteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used for layout params only; the addView below attaches when asked and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_white, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWhiteBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failure can name the missing one.
        int id;
        // filter is looked up first, then tvMobile, then tvName. If filter is missing, neither
        // TextView is searched and the message names filter.
        missingId: {
            id = R.id.filter;
            RelativeLayout filter = ViewBindings.findChildViewById(rootView, id);
            if (filter == null) {
                break missingId;
            }

            id = R.id.tvMobile;
            TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
            if (tvMobile == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Only the root needs a cast here, and it throws unless the root is a RelativeLayout.
            return new ItemWhiteBinding((RelativeLayout) rootView, filter, tvMobile, tvName);
        }
        // Reached only through a break. id holds the failed lookup, which getResourceName turns
        // into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
