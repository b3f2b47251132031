/*
 * Binds the item_temp layout and exposes four TextViews under a LinearLayout root. inflate creates
 * the views and passes the root to bind, and bind also wraps an existing tree. bind returns a
 * binding only when all four ids resolve; otherwise it throws NullPointerException naming the
 * first one missing.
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

public final class ItemTempBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tHeart;

    @NonNull
    public final TextView tImei;

    @NonNull
    public final TextView tTemp;

    @NonNull
    public final TextView tTime;

    private ItemTempBinding(@NonNull LinearLayout rootView, @NonNull TextView tHeart,
            @NonNull TextView tImei, @NonNull TextView tTemp, @NonNull TextView tTime) {
        this.rootView = rootView;
        this.tHeart = tHeart;
        this.tImei = tImei;
        this.tTemp = tTemp;
        this.tTime = tTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTempBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTempBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, with parent used only for layout params; a true attachToParent
        // needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.item_temp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTempBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failure can name the missing one.
        int id;
        // Order is tHeart, tImei, tTemp, tTime, which differs from the order of the fields' names.
        // If tTemp is missing, tHeart and tImei are found, tTime is skipped, and the message names
        // tTemp.
        missingId: {
            id = R.id.tHeart;
            TextView tHeart = ViewBindings.findChildViewById(rootView, id);
            if (tHeart == null) {
                break missingId;
            }

            id = R.id.tImei;
            TextView tImei = ViewBindings.findChildViewById(rootView, id);
            if (tImei == null) {
                break missingId;
            }

            id = R.id.tTemp;
            TextView tTemp = ViewBindings.findChildViewById(rootView, id);
            if (tTemp == null) {
                break missingId;
            }

            id = R.id.tTime;
            TextView tTime = ViewBindings.findChildViewById(rootView, id);
            if (tTime == null) {
                break missingId;
            }

            // The constructor's argument order must match its parameter list. All four arguments
            // are TextViews, so swapping two would still compile but bind the wrong views.
            return new ItemTempBinding((LinearLayout) rootView, tHeart, tImei, tTemp, tTime);
        }
        // getResourceName turns the failed int id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
