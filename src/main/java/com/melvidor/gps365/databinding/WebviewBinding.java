/*
 * Binds the webview layout: a RelativeLayout root with two ImageViews, iv and ivClose. inflate
 * builds the tree and delegates to bind. bind looks up iv and then ivClose, names the first
 * missing one in a NullPointerException, and otherwise stores both through the private
 * constructor.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class WebviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final ImageView ivClose;

    private WebviewBinding(@NonNull RelativeLayout rootView,
                           @NonNull ImageView iv,
                           @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.iv = iv;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes yield no LayoutParams and the
        // caller must attach the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebviewBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for LayoutParams only; attaching happens in the addView below, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebviewBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id set.
        int id;
        // If iv is found and ivClose is not, id is left at R.id.ivClose and the message names
        // ivClose.
        missingId: {
            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // Reached only with both ImageViews non-null; a root that is not a RelativeLayout
            // throws ClassCastException at this cast.
            return new WebviewBinding((RelativeLayout) rootView, iv, ivClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
