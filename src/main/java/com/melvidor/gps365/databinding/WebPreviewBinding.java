/*
 * Binds the web_preview layout: a RelativeLayout root with an ImageView and a WebView. Both
 * inflate overloads end in bind. bind finds iViewClose and then wView, throws a
 * NullPointerException naming the first absent id, and otherwise builds the binding through the
 * private constructor.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class WebPreviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView iViewClose;

    /**
     * Platform WebView held by reference only; the binding applies no settings and loads nothing.
     */
    @NonNull
    public final WebView wView;

    private WebPreviewBinding(@NonNull RelativeLayout rootView,
                              @NonNull ImageView iViewClose,
                              @NonNull WebView wView) {
        this.rootView = rootView;
        this.iViewClose = iViewClose;
        this.wView = wView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebPreviewBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for LayoutParams without attaching it; the addView below does
        // the attaching and then needs a non-null parent.
        View root = inflater.inflate(R.layout.web_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebPreviewBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id set.
        int id;
        // iViewClose is checked first. If it is missing, wView is never looked up and the message
        // names iViewClose even when both are absent.
        missingId: {
            id = R.id.iViewClose;
            ImageView iViewClose = ViewBindings.findChildViewById(rootView, id);
            if (iViewClose == null) {
                break missingId;
            }

            id = R.id.wView;
            WebView wView = ViewBindings.findChildViewById(rootView, id);
            if (wView == null) {
                break missingId;
            }

            // The cast to RelativeLayout happens only after both children are found, so a wrong
            // root type raises ClassCastException only when the children are present.
            return new WebPreviewBinding((RelativeLayout) rootView, iViewClose, wView);
        }
        // getResourceName turns the integer id into a readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
