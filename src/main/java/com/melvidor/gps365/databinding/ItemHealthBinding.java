/*
 * Gives typed access to the five TextViews of the item_health layout and to its RelativeLayout
 * root. A binding is made either by inflate, which builds the layout and passes the new root to
 * bind, or by bind alone on a view that is already inflated. bind finds each required child by id
 * and throws instead of returning a binding if any one is absent.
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

public final class ItemHealthBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tImei;

    @NonNull
    public final TextView tTime;

    @NonNull
    public final TextView thr;

    @NonNull
    public final TextView ttemp;

    @NonNull
    public final TextView twalk;

    private ItemHealthBinding(@NonNull RelativeLayout rootView, @NonNull TextView tImei,
            @NonNull TextView tTime, @NonNull TextView thr, @NonNull TextView ttemp,
            @NonNull TextView twalk) {
        this.rootView = rootView;
        this.tImei = tImei;
        this.tTime = tTime;
        this.thr = thr;
        this.ttemp = ttemp;
        this.twalk = twalk;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHealthBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no layout params from a container and
        // is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHealthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed here only to size the root with its layout params; false stops the
        // inflater from attaching it, since attaching happens below. A true attachToParent
        // therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.item_health, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHealthBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failure can name the missing one.
        int id;
        // Lookups run in field order. The first absent view breaks out of the block and skips the
        // remaining lookups and the constructor. For example, if thr is missing, tImei and tTime
        // are found and ttemp and twalk are never looked up.
        missingId: {
            id = R.id.tImei;
            TextView tImei = ViewBindings.findChildViewById(rootView, id);
            if (tImei == null) {
                break missingId;
            }

            id = R.id.tTime;
            TextView tTime = ViewBindings.findChildViewById(rootView, id);
            if (tTime == null) {
                break missingId;
            }

            id = R.id.thr;
            TextView thr = ViewBindings.findChildViewById(rootView, id);
            if (thr == null) {
                break missingId;
            }

            id = R.id.ttemp;
            TextView ttemp = ViewBindings.findChildViewById(rootView, id);
            if (ttemp == null) {
                break missingId;
            }

            id = R.id.twalk;
            TextView twalk = ViewBindings.findChildViewById(rootView, id);
            if (twalk == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a RelativeLayout, even when
            // all five children were found.
            return new ItemHealthBinding((RelativeLayout) rootView, tImei, tTime, thr, ttemp,
                    twalk);
        }
        // Reached only through a break. getResourceName turns the int kept in id into the
        // resource's full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
