/*
 * Binds the item_layout_health layout and exposes its LinearLayout root, a View under the id line,
 * and the TextView tvName. inflate creates the tree and hands it to bind, and bind also accepts a
 * view that is already inflated. bind throws NullPointerException with the first missing id's
 * name.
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

public final class ItemLayoutHealthBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed only as View, so any widget that carries the id line satisfies the lookup.
     */
    @NonNull
    public final View line;

    /**
     * Filled from the id tv_name.
     */
    @NonNull
    public final TextView tvName;

    private ItemLayoutHealthBinding(@NonNull LinearLayout rootView, @NonNull View line,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.line = line;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLayoutHealthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLayoutHealthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, with parent used only for layout params; a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_layout_health, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLayoutHealthBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failure can name the missing one.
        int id;
        // line is checked first. If it is absent, tv_name is never looked up and the message names
        // line.
        missingId: {
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Both children are typed by their assignments. The only cast left is the root's,
            // which throws unless it is a LinearLayout.
            return new ItemLayoutHealthBinding((LinearLayout) rootView, line, tvName);
        }
        // id still holds the lookup that broke the block, so the name reported matches the view
        // that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
