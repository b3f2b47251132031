/*
 * Binds the activity_safe_range_list layout. Callers get its LinearLayout root plus the
 * RecyclerView and SwipeRefreshLayout found under it. The inflate overloads create the tree and
 * delegate to bind, which throws if either child id is absent.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class ActivitySafeRangeListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvList;

    /**
     * Set up only as a reference. This class attaches no refresh listener and sets no refresh
     * state, so both are left to the caller.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private ActivitySafeRangeListBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.rvList = rvList;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySafeRangeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySafeRangeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so bind gets the new root. Attaching below needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_safe_range_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySafeRangeListBinding bind(@NonNull View rootView) {
        // rv_list is checked before swipeRefresh, so when both are missing the message names
        // rv_list.
        int id;
        missingId: {
            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded. The cast requires a LinearLayout root.
            return new ActivitySafeRangeListBinding((LinearLayout) rootView, rvList, swipeRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
