/*
 * Binds the vpager layout: a RelativeLayout root holding a TextView and an androidx ViewPager.
 * inflate builds the tree and calls bind. bind requires both children by id and throws a
 * NullPointerException naming the first missing one; otherwise the private constructor stores
 * them.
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
import androidx.viewpager.widget.ViewPager;

import com.melvidor.gps365.R;

public final class VpagerBinding implements ViewBinding {
    /**
     * Root passed to bind and returned by getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvPager;

    @NonNull
    public final ViewPager vp;

    private VpagerBinding(@NonNull RelativeLayout rootView,
                          @NonNull TextView tvPager,
                          @NonNull ViewPager vp) {
        this.rootView = rootView;
        this.tvPager = tvPager;
        this.vp = vp;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VpagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VpagerBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams only; the addView below attaches the view when
        // attachToParent is true and needs a non-null parent then.
        View root = inflater.inflate(R.layout.vpager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VpagerBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id set.
        int id;
        // tvPager is checked before vp, so if both are absent the message names tvPager.
        missingId: {
            id = R.id.tvPager;
            TextView tvPager = ViewBindings.findChildViewById(rootView, id);
            if (tvPager == null) {
                break missingId;
            }

            id = R.id.vp;
            // A view of another class under R.id.vp fails here with ClassCastException, not with
            // the missing-view exception.
            ViewPager vp = ViewBindings.findChildViewById(rootView, id);
            if (vp == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after both lookups succeed, so a missing
            // child is reported before a wrong root type.
            return new VpagerBinding((RelativeLayout) rootView, tvPager, vp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
