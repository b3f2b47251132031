/*
 * Binds the item_imei layout and exposes an ImageView, two TextViews and an AppCompatCheckBox
 * under a LinearLayout root. inflate builds the layout and then calls bind, and bind can also be
 * used alone on an existing view. Every exposed child is required: bind stops at the first missing
 * one and throws with its resource name.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class ItemImeiBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView tvICON;

    @NonNull
    public final TextView tvIMEI;

    @NonNull
    public final TextView tvNAME;

    /**
     * Filled from the id tvitem_cb, whose underscore the field name drops.
     */
    @NonNull
    public final AppCompatCheckBox tvitemCb;

    private ItemImeiBinding(@NonNull LinearLayout rootView, @NonNull ImageView tvICON,
            @NonNull TextView tvIMEI, @NonNull TextView tvNAME, @NonNull AppCompatCheckBox tvitemCb) {
        this.rootView = rootView;
        this.tvICON = tvICON;
        this.tvIMEI = tvIMEI;
        this.tvNAME = tvNAME;
        this.tvitemCb = tvitemCb;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImeiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImeiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with parent only for layout params; the addView below does the attaching. A
        // true attachToParent with a null parent fails there.
        View root = inflater.inflate(R.layout.item_imei, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImeiBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failure can name the missing one.
        int id;
        // Order is tvICON, tvIMEI, tvNAME, tvitem_cb. If tvNAME is missing, the first two are
        // found, the check box is never looked up, and the message names tvNAME.
        missingId: {
            id = R.id.tvICON;
            // The generic lookup takes its type from this assignment, so a view with this id that
            // is not an ImageView would throw ClassCastException here instead of returning null.
            ImageView tvICON = ViewBindings.findChildViewById(rootView, id);
            if (tvICON == null) {
                break missingId;
            }

            id = R.id.tvIMEI;
            TextView tvIMEI = ViewBindings.findChildViewById(rootView, id);
            if (tvIMEI == null) {
                break missingId;
            }

            id = R.id.tvNAME;
            TextView tvNAME = ViewBindings.findChildViewById(rootView, id);
            if (tvNAME == null) {
                break missingId;
            }

            id = R.id.tvitem_cb;
            AppCompatCheckBox tvitemCb = ViewBindings.findChildViewById(rootView, id);
            if (tvitemCb == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws, even after all four children
            // were found.
            return new ItemImeiBinding((LinearLayout) rootView, tvICON, tvIMEI, tvNAME, tvitemCb);
        }
        // Only a break reaches here, with id still holding the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
