/*
 * Binds the include_common_date_bar layout, whose root is a RelativeLayout, to two ImageViews, a
 * LinearLayout and a TextView. inflate loads the layout without attaching it and passes the root
 * to bind; bind checks the four child ids in order and either returns a binding holding all four
 * views or throws a NullPointerException naming the first id it could not find.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

/**
 * Unlike the other bindings here its root is a RelativeLayout, so getRoot returns that type.
 */
public final class IncludeCommonDateBarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgDateLeft;

    @NonNull
    public final ImageView imgDateRight;

    @NonNull
    public final LinearLayout llDate;

    @NonNull
    public final TextView tvDate;

    /**
     * Private, with bind as the only caller; the two ImageView arguments share a type, so their
     * order in that call decides which field gets which view.
     */
    private IncludeCommonDateBarBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgDateLeft, @NonNull ImageView imgDateRight,
            @NonNull LinearLayout llDate, @NonNull TextView tvDate) {
        this.rootView = rootView;
        this.imgDateLeft = imgDateLeft;
        this.imgDateRight = imgDateRight;
        this.llDate = llDate;
        this.tvDate = tvDate;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeCommonDateBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeCommonDateBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the call returns the layout root itself, which is what bind
        // needs; attaching, when asked for, happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.include_common_date_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeCommonDateBarBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.img_date_left;
            ImageView imgDateLeft = ViewBindings.findChildViewById(rootView, id);
            if (imgDateLeft == null) {
                break missingId;
            }

            id = R.id.img_date_right;
            ImageView imgDateRight = ViewBindings.findChildViewById(rootView, id);
            if (imgDateRight == null) {
                break missingId;
            }

            id = R.id.ll_date;
            LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
            if (llDate == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            // All four lookups succeeded; the cast means bind accepts only a RelativeLayout root.
            return new IncludeCommonDateBarBinding((RelativeLayout) rootView, imgDateLeft,
                    imgDateRight, llDate, tvDate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
