/*
 * Binds the item_health_heart layout and exposes its LinearLayout root and the two TextViews
 * tvContent and tvDate. inflate creates the view tree and delegates to bind, while bind alone
 * serves a view that already exists. Either path throws NullPointerException naming the first
 * required id that is not found.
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

public final class ItemHealthHeartBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDate;

    private ItemHealthHeartBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
            @NonNull TextView tvDate) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHealthHeartBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form, with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHealthHeartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that attaching stays under attachToParent alone. If
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.item_health_heart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHealthHeartBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failure can name the missing one.
        int id;
        // tv_content is checked before tv_date, so if both are missing the message names
        // tv_content.
        missingId: {
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            // Each found child is already typed as TextView by the assignment. Only the root still
            // needs a cast, which fails unless it is a LinearLayout.
            return new ItemHealthHeartBinding((LinearLayout) rootView, tvContent, tvDate);
        }
        // getResourceName turns the failed id into a readable resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
