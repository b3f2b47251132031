/*
 * Binds the item_layout layout, which holds a CheckBox and a TextView inside a LinearLayout root.
 * inflate creates the views and passes the root to bind, and bind turns an existing root into a
 * binding. A binding is returned only when both children are found; otherwise bind throws with the
 * missing id's name.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class ItemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Filled from the id item_cb.
     */
    @NonNull
    public final CheckBox itemCb;

    /**
     * Filled from the id item_tv.
     */
    @NonNull
    public final TextView itemTv;

    private ItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull CheckBox itemCb,
            @NonNull TextView itemTv) {
        this.rootView = rootView;
        this.itemCb = itemCb;
        this.itemTv = itemTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; attaching is left to the addView below, which needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLayoutBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failure can name the missing one.
        int id;
        // item_cb is looked up before item_tv, so when both are missing only item_cb appears in
        // the message.
        missingId: {
            id = R.id.item_cb;
            CheckBox itemCb = ViewBindings.findChildViewById(rootView, id);
            if (itemCb == null) {
                break missingId;
            }

            id = R.id.item_tv;
            TextView itemTv = ViewBindings.findChildViewById(rootView, id);
            if (itemTv == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root and throws ClassCastException otherwise.
            return new ItemLayoutBinding((LinearLayout) rootView, itemCb, itemTv);
        }
        // getResourceName turns the failing int id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
