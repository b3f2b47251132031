/*
 * Binds the pay layout to one holder whose typed final fields point at its views. Either inflate
 * overload inflates the layout and passes the root to bind. bind looks up each required child by
 * id, casts the root and builds the holder. If a child is absent, binding stops with an exception
 * naming the first missing id. The holder keeps no other state, and the layout root must be a
 * LinearLayout.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class PayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout layoutTop;

    @NonNull
    public final LinearLayout lin;

    @NonNull
    public final WebView mWebView;

    @NonNull
    public final TextView tViewBack;

    @NonNull
    public final TextView tvvTitle;

    private PayBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout layoutTop,
            @NonNull LinearLayout lin, @NonNull WebView mWebView, @NonNull TextView tViewBack,
            @NonNull TextView tvvTitle) {
        this.rootView = rootView;
        this.layoutTop = layoutTop;
        this.lin = lin;
        this.mWebView = mWebView;
        this.tViewBack = tViewBack;
        this.tvvTitle = tvvTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attach false so the inflater can build layout params for it
        // without adding the view. Attaching happens below, so attachToParent true with a null
        // parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PayBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that could not be found.
        int id;
        missingId: {
            id = R.id.layout_top;
            RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            // lin needs no id check because it is the root itself. If the root is not a
            // LinearLayout, this cast throws a ClassCastException, and it runs only after the
            // layout_top lookup has passed.
            LinearLayout lin = (LinearLayout) rootView;

            id = R.id.mWebView;
            WebView mWebView = ViewBindings.findChildViewById(rootView, id);
            if (mWebView == null) {
                break missingId;
            }

            id = R.id.tViewBack;
            TextView tViewBack = ViewBindings.findChildViewById(rootView, id);
            if (tViewBack == null) {
                break missingId;
            }

            id = R.id.tvvTitle;
            TextView tvvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvvTitle == null) {
                break missingId;
            }

            return new PayBinding((LinearLayout) rootView, layoutTop, lin, mWebView, tViewBack,
                    tvvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
