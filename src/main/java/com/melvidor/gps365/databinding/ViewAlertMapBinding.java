/*
 * Binds the view_alert_map layout by inflating it or taking an existing root, looking up each
 * required child by id and handing them to a private constructor, so every public field holds a
 * live view. Both inflate overloads end in bind, and bind is the only path that builds an
 * instance. bind checks the children in a fixed order and stops at the first missing one,
 * reporting its resource name in a NullPointerException. The root must be a LinearLayout, and
 * popup is that same root object rather than a separate child.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class ViewAlertMapBinding implements ViewBinding {
    /**
     * Root passed to bind and returned by getRoot; popup refers to the same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivalt;

    @NonNull
    public final ImageView ivkm;

    /**
     * Not a looked-up child: bind stores the cast root here, so popup and getRoot() return one
     * view.
     */
    @NonNull
    public final LinearLayout popup;

    @NonNull
    public final TextView tVcomm;

    @NonNull
    public final TextView tVddr;

    @NonNull
    public final TextView tViewAddr;

    @NonNull
    public final TextView tViewKM;

    @NonNull
    public final TextView tViewOnTime;

    @NonNull
    public final TextView tViewTime;

    @NonNull
    public final TextView tViewalt;

    /**
     * Private, so bind is the only caller; it receives views that have already passed their null
     * checks and only stores them.
     */
    private ViewAlertMapBinding(@NonNull LinearLayout rootView,
                                @NonNull ImageView ivalt,
                                @NonNull ImageView ivkm,
                                @NonNull LinearLayout popup,
                                @NonNull TextView tVcomm,
                                @NonNull TextView tVddr,
                                @NonNull TextView tViewAddr,
                                @NonNull TextView tViewKM,
                                @NonNull TextView tViewOnTime,
                                @NonNull TextView tViewTime,
                                @NonNull TextView tViewalt) {
        this.rootView = rootView;
        this.ivalt = ivalt;
        this.ivkm = ivkm;
        this.popup = popup;
        this.tVcomm = tVcomm;
        this.tVddr = tVddr;
        this.tViewAddr = tViewAddr;
        this.tViewKM = tViewKM;
        this.tViewOnTime = tViewOnTime;
        this.tViewTime = tViewTime;
        this.tViewalt = tViewalt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAlertMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not turned into
        // LayoutParams and the caller must attach the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAlertMapBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater the parent but attachToRoot false builds LayoutParams for the root
        // without adding it; the addView below attaches it only on request. attachToParent true
        // with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.view_alert_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // All lookups happen in bind, so inflating and binding an existing view fail the same way.
        return bind(root);
    }

    @NonNull
    public static ViewAlertMapBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id set.
        int id;
        // Lookups run in field order. With ivalt and ivkm present but tVcomm absent, id is left at
        // R.id.tVcomm, the remaining lookups are skipped, and the exception names tVcomm.
        missingId: {
            id = R.id.ivalt;
            ImageView ivalt = ViewBindings.findChildViewById(rootView, id);
            if (ivalt == null) {
                break missingId;
            }

            id = R.id.ivkm;
            ImageView ivkm = ViewBindings.findChildViewById(rootView, id);
            if (ivkm == null) {
                break missingId;
            }

            // The root itself serves as popup. This cast runs only after ivalt and ivkm are found,
            // so a missing ivalt is reported before a wrong root type raises ClassCastException.
            LinearLayout popup = (LinearLayout) rootView;

            id = R.id.tVcomm;
            TextView tVcomm = ViewBindings.findChildViewById(rootView, id);
            if (tVcomm == null) {
                break missingId;
            }

            id = R.id.tVddr;
            TextView tVddr = ViewBindings.findChildViewById(rootView, id);
            if (tVddr == null) {
                break missingId;
            }

            id = R.id.tViewAddr;
            TextView tViewAddr = ViewBindings.findChildViewById(rootView, id);
            if (tViewAddr == null) {
                break missingId;
            }

            id = R.id.tViewKM;
            TextView tViewKM = ViewBindings.findChildViewById(rootView, id);
            if (tViewKM == null) {
                break missingId;
            }

            id = R.id.tViewOnTime;
            TextView tViewOnTime = ViewBindings.findChildViewById(rootView, id);
            if (tViewOnTime == null) {
                break missingId;
            }

            id = R.id.tViewTime;
            TextView tViewTime = ViewBindings.findChildViewById(rootView, id);
            if (tViewTime == null) {
                break missingId;
            }

            id = R.id.tViewalt;
            TextView tViewalt = ViewBindings.findChildViewById(rootView, id);
            if (tViewalt == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null, which is what keeps the
            // @NonNull fields true.
            return new ViewAlertMapBinding((LinearLayout) rootView, ivalt, ivkm, popup, tVcomm,
                    tVddr, tViewAddr, tViewKM, tViewOnTime, tViewTime, tViewalt);
        }
        // getResourceName gives the package:type/entry form, so the message shows something like
        // <package>:id/tVddr instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
