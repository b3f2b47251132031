/*
 * Binds the view_dialog_map layout, the largest here: nineteen looked-up children plus the root
 * reused as popup. inflate builds the view tree and delegates to bind. bind resolves each id in
 * turn, and the private constructor stores the views only when every one is present. The first
 * missing id stops the search and is named in a NullPointerException. tVcomm and tViewTime must be
 * RxRunTextView instances, tVtop a RelativeLayout, and the root a LinearLayout.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;
import com.melvidor.gps365.widget.RxRunTextView;

public final class ViewDialogMapBinding implements ViewBinding {
    /**
     * Root passed to bind and returned by getRoot; popup holds the same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout frmAddress;

    @NonNull
    public final ImageView ivalt;

    @NonNull
    public final ImageView ivbat;

    @NonNull
    public final ImageView ivkm;

    @NonNull
    public final ImageView ivlevel;

    @NonNull
    public final LinearLayout llAddress;

    @NonNull
    public final LinearLayout llLocMode;

    /**
     * Not looked up by id: bind assigns the cast root here, so popup and getRoot() are one view.
     */
    @NonNull
    public final LinearLayout popup;

    /**
     * Typed as RxRunTextView, so if the layout puts a different view class under this id, the
     * assignment in bind fails with ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final RxRunTextView tVcomm;

    @NonNull
    public final TextView tVddr;

    @NonNull
    public final TextView tViewAddr;

    @NonNull
    public final TextView tViewBat;

    @NonNull
    public final TextView tViewKM;

    @NonNull
    public final TextView tViewOn;

    @NonNull
    public final TextView tViewOnTime;

    /**
     * Same RxRunTextView type constraint as tVcomm.
     */
    @NonNull
    public final RxRunTextView tViewTime;

    @NonNull
    public final TextView tViewalt;

    @NonNull
    public final TextView tViewtemp;

    /**
     * Despite the tV prefix this is a RelativeLayout container, and bind looks it up with that
     * type.
     */
    @NonNull
    public final RelativeLayout tVtop;

    @NonNull
    public final TextView tvLocModeContent;

    /**
     * Private, so bind is the only caller. Parameter order matches the lookup order in bind, and
     * every argument has already been checked for null.
     */
    private ViewDialogMapBinding(@NonNull LinearLayout rootView,
                                 @NonNull FrameLayout frmAddress,
                                 @NonNull ImageView ivalt,
                                 @NonNull ImageView ivbat,
                                 @NonNull ImageView ivkm,
                                 @NonNull ImageView ivlevel,
                                 @NonNull LinearLayout llAddress,
                                 @NonNull LinearLayout llLocMode,
                                 @NonNull LinearLayout popup,
                                 @NonNull RxRunTextView tVcomm,
                                 @NonNull TextView tVddr,
                                 @NonNull TextView tViewAddr,
                                 @NonNull TextView tViewBat,
                                 @NonNull TextView tViewKM,
                                 @NonNull TextView tViewOn,
                                 @NonNull TextView tViewOnTime,
                                 @NonNull RxRunTextView tViewTime,
                                 @NonNull TextView tViewalt,
                                 @NonNull TextView tViewtemp,
                                 @NonNull RelativeLayout tVtop,
                                 @NonNull TextView tvLocModeContent) {
        this.rootView = rootView;
        this.frmAddress = frmAddress;
        this.ivalt = ivalt;
        this.ivbat = ivbat;
        this.ivkm = ivkm;
        this.ivlevel = ivlevel;
        this.llAddress = llAddress;
        this.llLocMode = llLocMode;
        this.popup = popup;
        this.tVcomm = tVcomm;
        this.tVddr = tVddr;
        this.tViewAddr = tViewAddr;
        this.tViewBat = tViewBat;
        this.tViewKM = tViewKM;
        this.tViewOn = tViewOn;
        this.tViewOnTime = tViewOnTime;
        this.tViewTime = tViewTime;
        this.tViewalt = tViewalt;
        this.tViewtemp = tViewtemp;
        this.tVtop = tVtop;
        this.tvLocModeContent = tvLocModeContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDialogMapBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes produce no LayoutParams and the
        // caller must attach the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDialogMapBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams here; the view is added to it below only when
        // attachToParent is true. That case needs a non-null parent, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.view_dialog_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding is shared with callers that already hold the view, so both paths report a
        // missing child the same way.
        return bind(root);
    }

    @NonNull
    public static ViewDialogMapBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id set.
        int id;
        // If frm_address through ll_loc_mode are found but tVcomm is absent, id stays R.id.tVcomm,
        // the eleven later lookups never run, and the message names tVcomm.
        missingId: {
            // Layout ids with underscores, such as frm_address and tv_loc_mode_content, map to
            // camelCase fields. Renaming an id in the layout means changing the R.id reference
            // here as well.
            id = R.id.frm_address;
            FrameLayout frmAddress = ViewBindings.findChildViewById(rootView, id);
            if (frmAddress == null) {
                break missingId;
            }

            id = R.id.ivalt;
            ImageView ivalt = ViewBindings.findChildViewById(rootView, id);
            if (ivalt == null) {
                break missingId;
            }

            id = R.id.ivbat;
            ImageView ivbat = ViewBindings.findChildViewById(rootView, id);
            if (ivbat == null) {
                break missingId;
            }

            id = R.id.ivkm;
            ImageView ivkm = ViewBindings.findChildViewById(rootView, id);
            if (ivkm == null) {
                break missingId;
            }

            id = R.id.ivlevel;
            ImageView ivlevel = ViewBindings.findChildViewById(rootView, id);
            if (ivlevel == null) {
                break missingId;
            }

            id = R.id.ll_address;
            LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
            if (llAddress == null) {
                break missingId;
            }

            id = R.id.ll_loc_mode;
            LinearLayout llLocMode = ViewBindings.findChildViewById(rootView, id);
            if (llLocMode == null) {
                break missingId;
            }

            // The root cast comes after seven successful lookups, so a missing earlier child is
            // reported before a wrong root type raises ClassCastException.
            LinearLayout popup = (LinearLayout) rootView;

            id = R.id.tVcomm;
            // findChildViewById is generic, so a type mismatch surfaces as ClassCastException on
            // this assignment, not as a null.
            RxRunTextView tVcomm = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.tViewBat;
            TextView tViewBat = ViewBindings.findChildViewById(rootView, id);
            if (tViewBat == null) {
                break missingId;
            }

            id = R.id.tViewKM;
            TextView tViewKM = ViewBindings.findChildViewById(rootView, id);
            if (tViewKM == null) {
                break missingId;
            }

            id = R.id.tViewOn;
            TextView tViewOn = ViewBindings.findChildViewById(rootView, id);
            if (tViewOn == null) {
                break missingId;
            }

            id = R.id.tViewOnTime;
            TextView tViewOnTime = ViewBindings.findChildViewById(rootView, id);
            if (tViewOnTime == null) {
                break missingId;
            }

            id = R.id.tViewTime;
            RxRunTextView tViewTime = ViewBindings.findChildViewById(rootView, id);
            if (tViewTime == null) {
                break missingId;
            }

            id = R.id.tViewalt;
            TextView tViewalt = ViewBindings.findChildViewById(rootView, id);
            if (tViewalt == null) {
                break missingId;
            }

            id = R.id.tViewtemp;
            TextView tViewtemp = ViewBindings.findChildViewById(rootView, id);
            if (tViewtemp == null) {
                break missingId;
            }

            id = R.id.tVtop;
            // Looked up as a RelativeLayout; a different container class under tVtop fails on this
            // assignment.
            RelativeLayout tVtop = ViewBindings.findChildViewById(rootView, id);
            if (tVtop == null) {
                break missingId;
            }

            id = R.id.tv_loc_mode_content;
            TextView tvLocModeContent = ViewBindings.findChildViewById(rootView, id);
            if (tvLocModeContent == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups returned non-null, which is what makes the
            // @NonNull fields hold.
            return new ViewDialogMapBinding((LinearLayout) rootView, frmAddress, ivalt, ivbat, ivkm,
                    ivlevel, llAddress, llLocMode, popup, tVcomm, tVddr, tViewAddr, tViewBat,
                    tViewKM, tViewOn, tViewOnTime, tViewTime, tViewalt, tViewtemp, tVtop,
                    tvLocModeContent);
        }
        // The resource name is in package:type/entry form, which is easier to trace back to the
        // layout XML than the integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
