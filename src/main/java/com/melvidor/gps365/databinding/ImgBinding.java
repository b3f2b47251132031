/*
 * Binds the img layout, a LinearLayout holding one ImageView and one TextView, to typed fields.
 * inflate loads the layout and calls bind, which returns a binding only when both children are
 * found and otherwise throws a NullPointerException naming the first missing id.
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

public final class ImgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iview;

    @NonNull
    public final TextView tViewTime;

    /**
     * Only bind calls this, after both lookups have returned non-null views.
     */
    private ImgBinding(@NonNull LinearLayout rootView, @NonNull ImageView iview,
            @NonNull TextView tViewTime) {
        this.rootView = rootView;
        this.iview = iview;
        this.tViewTime = tViewTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflated root, not the parent, is what bind receives.
        View root = inflater.inflate(R.layout.img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImgBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iview;
            ImageView iview = ViewBindings.findChildViewById(rootView, id);
            if (iview == null) {
                break missingId;
            }

            id = R.id.tViewTime;
            TextView tViewTime = ViewBindings.findChildViewById(rootView, id);
            if (tViewTime == null) {
                break missingId;
            }

            // Both children exist here; the cast requires rootView to be the img layout's
            // LinearLayout root.
            return new ImgBinding((LinearLayout) rootView, iview, tViewTime);
        }
        // For example, if iview is found but tViewTime is not, id was last set to R.id.tViewTime,
        // so that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
