/*
 * Binds the item_msg layout, whose single required child is the ImageView tvMail inside a
 * LinearLayout root. inflate builds the tree and calls bind, and bind can wrap an existing view
 * directly. If tvMail is absent, bind throws NullPointerException naming its id.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class ItemMsgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as ImageView, so the lookup must find an ImageView at the id tvMail.
     */
    @NonNull
    public final ImageView tvMail;

    private ItemMsgBinding(@NonNull LinearLayout rootView, @NonNull ImageView tvMail) {
        this.rootView = rootView;
        this.tvMail = tvMail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used for layout params only; attaching is left to the addView below, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMsgBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failure can name the missing one.
        int id;
        // With only one lookup, the block either reaches the constructor or breaks with id set to
        // tvMail.
        missingId: {
            id = R.id.tvMail;
            ImageView tvMail = ViewBindings.findChildViewById(rootView, id);
            if (tvMail == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ItemMsgBinding((LinearLayout) rootView, tvMail);
        }
        // getResourceName names the id that failed so the exception message identifies it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
