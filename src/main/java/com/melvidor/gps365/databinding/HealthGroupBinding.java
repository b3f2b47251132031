/*
 * Binds the health_group layout, a LinearLayout root with eight required children, to typed
 * fields. inflate loads the layout without attaching it and passes the root to bind; bind looks up
 * each child id in order and builds the binding only when all are present, otherwise it reports
 * the first missing id in a NullPointerException. The children include three AppCompatButtons, a
 * ListView and a SwipeRefreshLayout, and bind casts each found view to the type of its field.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class HealthGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton ivgupdate;

    @NonNull
    public final AppCompatButton ivset;

    @NonNull
    public final AppCompatButton ivshare;

    @NonNull
    public final RelativeLayout layoutTop;

    @NonNull
    public final ListView listview;

    /**
     * Held as SwipeRefreshLayout, so the view under R.id.mRefreshLayout must be that class or a
     * subclass, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final SwipeRefreshLayout mRefreshLayout;

    @NonNull
    public final TextView tvhSec;

    @NonNull
    public final TextView tvvTitle;

    /**
     * Private, so instances exist only after bind has found every child; argument order matters
     * because the three buttons and the two TextViews share types.
     */
    private HealthGroupBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton ivgupdate, @NonNull AppCompatButton ivset,
            @NonNull AppCompatButton ivshare, @NonNull RelativeLayout layoutTop,
            @NonNull ListView listview, @NonNull SwipeRefreshLayout mRefreshLayout,
            @NonNull TextView tvhSec, @NonNull TextView tvvTitle) {
        this.rootView = rootView;
        this.ivgupdate = ivgupdate;
        this.ivset = ivset;
        this.ivshare = ivshare;
        this.layoutTop = layoutTop;
        this.listview = listview;
        this.mRefreshLayout = mRefreshLayout;
        this.tvhSec = tvhSec;
        this.tvvTitle = tvvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HealthGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HealthGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to derive layout params; attaching is done separately so bind
        // receives the health_group root and not the parent.
        View root = inflater.inflate(R.layout.health_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HealthGroupBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Lookups run in field order, so with ivset and listview both missing, the first break
        // happens at ivset and the message names only that id.
        missingId: {
            id = R.id.ivgupdate;
            AppCompatButton ivgupdate = ViewBindings.findChildViewById(rootView, id);
            if (ivgupdate == null) {
                break missingId;
            }

            id = R.id.ivset;
            AppCompatButton ivset = ViewBindings.findChildViewById(rootView, id);
            if (ivset == null) {
                break missingId;
            }

            id = R.id.ivshare;
            AppCompatButton ivshare = ViewBindings.findChildViewById(rootView, id);
            if (ivshare == null) {
                break missingId;
            }

            id = R.id.layout_top;
            RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.listview;
            ListView listview = ViewBindings.findChildViewById(rootView, id);
            if (listview == null) {
                break missingId;
            }

            id = R.id.mRefreshLayout;
            SwipeRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (mRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tvhSec;
            TextView tvhSec = ViewBindings.findChildViewById(rootView, id);
            if (tvhSec == null) {
                break missingId;
            }

            id = R.id.tvvTitle;
            TextView tvvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvvTitle == null) {
                break missingId;
            }

            // All eight lookups succeeded here; rootView is cast to LinearLayout, so bind must be
            // given the layout's own root.
            return new HealthGroupBinding((LinearLayout) rootView, ivgupdate, ivset, ivshare,
                    layoutTop, listview, mRefreshLayout, tvhSec, tvvTitle);
        }
        // Converts the int left in id into its resource name so the message shows which layout
        // entry is absent rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a partial binding, so callers never see a binding with a
        // null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
