/*
 * Binds the item_setting layout and exposes two ImageViews and two TextViews under a LinearLayout
 * root. inflate builds the tree and then calls bind, and bind also wraps an existing root. Each
 * child is required; a missing one ends the lookups and throws with that id's name.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class ItemSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final TextView tvName;

    /**
     * Filled from the id tvonoff and typed as ImageView, so a view of another class at that id
     * fails the lookup with ClassCastException.
     */
    @NonNull
    public final ImageView tvonoff;

    /**
     * Filled from the id tvpoint.
     */
    @NonNull
    public final TextView tvpoint;

    private ItemSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
            @NonNull TextView tvName, @NonNull ImageView tvonoff, @NonNull TextView tvpoint) {
        this.rootView = rootView;
        this.iv = iv;
        this.tvName = tvName;
        this.tvonoff = tvonoff;
        this.tvpoint = tvpoint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params; attaching happens separately below and needs a non-null
        // parent when requested.
        View root = inflater.inflate(R.layout.item_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSettingBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failure can name the missing one.
        int id;
        // Lookups follow the order iv, tvName, tvonoff, tvpoint. For example, a layout lacking
        // tvonoff and tvpoint reports only tvonoff, because the break skips tvpoint.
        missingId: {
            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvonoff;
            ImageView tvonoff = ViewBindings.findChildViewById(rootView, id);
            if (tvonoff == null) {
                break missingId;
            }

            id = R.id.tvpoint;
            TextView tvpoint = ViewBindings.findChildViewById(rootView, id);
            if (tvpoint == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root and throws ClassCastException otherwise.
            return new ItemSettingBinding((LinearLayout) rootView, iv, tvName, tvonoff, tvpoint);
        }
        // Only a break reaches here, so id names the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
