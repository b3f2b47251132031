/*
 * Binds the activity_safe_rang_add layout. The inflate overloads create the view tree and pass its
 * root to bind. bind finds the save button and three text views by id and wraps them together with
 * the LinearLayout root. A missing id makes bind throw instead of returning a partly filled
 * instance.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class ActivitySafeRangAddBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnSave;

    @NonNull
    public final TextView tvRangeName;

    @NonNull
    public final TextView tvRangeStatus;

    @NonNull
    public final TextView tvShapeName;

    /**
     * Private; every argument reaches it only after bind has checked it against null.
     */
    private ActivitySafeRangAddBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnSave, @NonNull TextView tvRangeName,
            @NonNull TextView tvRangeStatus, @NonNull TextView tvShapeName) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.tvRangeName = tvRangeName;
        this.tvRangeStatus = tvRangeStatus;
        this.tvShapeName = tvShapeName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySafeRangAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySafeRangAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so bind receives the new root itself. Attaching
        // happens separately below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_safe_rang_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySafeRangAddBinding bind(@NonNull View rootView) {
        // Tracks the id currently being searched. After a break, the message names the first of
        // btn_save, tv_range_name, tv_range_status and tv_shape_name that is absent, checked in
        // that order.
        int id;
        missingId: {
            id = R.id.btn_save;
            AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.tv_range_name;
            TextView tvRangeName = ViewBindings.findChildViewById(rootView, id);
            if (tvRangeName == null) {
                break missingId;
            }

            id = R.id.tv_range_status;
            TextView tvRangeStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvRangeStatus == null) {
                break missingId;
            }

            id = R.id.tv_shape_name;
            TextView tvShapeName = ViewBindings.findChildViewById(rootView, id);
            if (tvShapeName == null) {
                break missingId;
            }

            // A layout whose root is not a LinearLayout fails at this cast, after all four lookups
            // have already succeeded.
            return new ActivitySafeRangAddBinding((LinearLayout) rootView, btnSave, tvRangeName,
                    tvRangeStatus, tvShapeName);
        }
        // Resolves the numeric id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
