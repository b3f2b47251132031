/*
 * Holds typed references to the about screen's share button, QR image, version text and root
 * layout. inflate builds the view tree from activity_about and hands it to bind, which looks up
 * the three children in a fixed order and fails on the first one that is absent.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class ActivityAboutBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppCompatButton btnShare;

    public final ImageView imgQrcode;

    public final LinearLayout llAbout;

    public final TextView tvVersion;

    private ActivityAboutBinding(LinearLayout rootView, AppCompatButton btnShare, ImageView imgQrcode, LinearLayout llAbout, TextView tvVersion) {
        this.rootView = rootView;
        this.btnShare = btnShare;
        this.imgQrcode = imgQrcode;
        this.llAbout = llAbout;
        this.tvVersion = tvVersion;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityAboutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null; the root is inflated unattached and
     * then added, so bind receives the same tree either way.
     */
    public static ActivityAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static ActivityAboutBinding bind(View rootView) {
        // i names the child being looked up at each step; with btn_share and img_qrcode present
        // but tv_version absent, i ends as R.id.tv_version and the message reports that id.
        int i = R.id.btn_share;
        AppCompatButton btnShare = (AppCompatButton)ViewBindings.findChildViewById(rootView, R.id.btn_share);
        if (btnShare != null) {
            i = R.id.img_qrcode;
            ImageView imgQrcode = (ImageView)ViewBindings.findChildViewById(rootView, R.id.img_qrcode);
            if (imgQrcode != null) {
                // llAbout is the root view cast, not a child, so it is the same object getRoot
                // returns.
                LinearLayout llAbout = (LinearLayout)rootView;
                i = R.id.tv_version;
                TextView tvVersion = (TextView)ViewBindings.findChildViewById(rootView, R.id.tv_version);
                if (tvVersion != null)
                    return new ActivityAboutBinding((LinearLayout)rootView, btnShare, imgQrcode, llAbout, tvVersion);
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
