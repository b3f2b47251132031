/*
 * Binds the privacy layout to a holder of typed final view fields, with a LinearLayout root. The
 * inflate overloads inflate the layout and call bind. bind looks up each child in order and builds
 * the holder only if all of them exist; the first missing id is reported by name in a
 * NullPointerException. lin is not a separate view but the root again, so lin and getRoot return
 * the same object.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class PrivacyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnAgreen;

    @NonNull
    public final AppCompatButton btnNotAgreen;

    @NonNull
    public final RelativeLayout layoutTop;

    /**
     * Same object as rootView, set from the root cast in bind rather than from an id lookup.
     */
    @NonNull
    public final LinearLayout lin;

    @NonNull
    public final WebView mWebView;

    @NonNull
    public final TextView tvvTitle;

    private PrivacyBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnAgreen,
            @NonNull AppCompatButton btnNotAgreen, @NonNull RelativeLayout layoutTop,
            @NonNull LinearLayout lin, @NonNull WebView mWebView, @NonNull TextView tvvTitle) {
        this.rootView = rootView;
        this.btnAgreen = btnAgreen;
        this.btnNotAgreen = btnNotAgreen;
        this.layoutTop = layoutTop;
        this.lin = lin;
        this.mWebView = mWebView;
        this.tvvTitle = tvvTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. With attachToParent true the view is added
        // manually, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivacyBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that could not be found.
        int id;
        missingId: {
            // Example: if btnAgreen exists but btnNotAgreen is missing, the break leaves id at
            // R.id.btnNotAgreen, and the message carries its resource name.
            id = R.id.btnAgreen;
            AppCompatButton btnAgreen = ViewBindings.findChildViewById(rootView, id);
            if (btnAgreen == null) {
                break missingId;
            }

            id = R.id.btnNotAgreen;
            AppCompatButton btnNotAgreen = ViewBindings.findChildViewById(rootView, id);
            if (btnNotAgreen == null) {
                break missingId;
            }

            id = R.id.layout_top;
            RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            // Cast without a lookup, because lin is the root itself. A root that is not a
            // LinearLayout fails here with a ClassCastException, after the first three lookups
            // have passed.
            LinearLayout lin = (LinearLayout) rootView;

            id = R.id.mWebView;
            WebView mWebView = ViewBindings.findChildViewById(rootView, id);
            if (mWebView == null) {
                break missingId;
            }

            id = R.id.tvvTitle;
            TextView tvvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvvTitle == null) {
                break missingId;
            }

            return new PrivacyBinding((LinearLayout) rootView, btnAgreen, btnNotAgreen, layoutTop,
                    lin, mWebView, tvvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
