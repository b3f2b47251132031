/*
 * Binds the activity_safe_range_map layout: four buttons, a FrameLayout, two inner LinearLayouts,
 * a SeekBar and a TextView, plus the LinearLayout root. inflate builds the tree without attaching
 * it, optionally adds it to a parent, and hands the root to bind. bind searches the nine ids in a
 * fixed order and throws on the first one that is absent. A returned instance therefore has every
 * field set.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class ActivitySafeRangeMapBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final Button btnRedraw;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final Button btnStart;

    /**
     * Found by frm_map_view. This class only holds the reference and puts nothing into the frame.
     */
    @NonNull
    public final FrameLayout frmMapView;

    @NonNull
    public final LinearLayout llBottomMenu;

    @NonNull
    public final LinearLayout llRange;

    /**
     * The SeekBar and tvRange are separate fields. This class sets no listener linking them, so
     * reflecting the bar's position in the text is up to the caller.
     */
    @NonNull
    public final SeekBar seekbarRange;

    @NonNull
    public final TextView tvRange;

    /**
     * Private; reached only from bind once all nine views are non-null.
     */
    private ActivitySafeRangeMapBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
            @NonNull Button btnRedraw, @NonNull Button btnSave, @NonNull Button btnStart,
            @NonNull FrameLayout frmMapView, @NonNull LinearLayout llBottomMenu,
            @NonNull LinearLayout llRange, @NonNull SeekBar seekbarRange,
            @NonNull TextView tvRange) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnRedraw = btnRedraw;
        this.btnSave = btnSave;
        this.btnStart = btnStart;
        this.frmMapView = frmMapView;
        this.llBottomMenu = llBottomMenu;
        this.llRange = llRange;
        this.seekbarRange = seekbarRange;
        this.tvRange = tvRange;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySafeRangeMapBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout params meant for a parent are not created for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySafeRangeMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so inflate returns the new root rather than the parent. The manual
        // addView below needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_safe_range_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySafeRangeMapBinding bind(@NonNull View rootView) {
        // Names the view being searched. For example, if frm_map_view is absent, the four button
        // lookups pass, id is R.id.frm_map_view at the break, and that name appears in the
        // message.
        int id;
        missingId: {
            id = R.id.btn_back;
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_redraw;
            Button btnRedraw = ViewBindings.findChildViewById(rootView, id);
            if (btnRedraw == null) {
                break missingId;
            }

            id = R.id.btn_save;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btn_start;
            Button btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart == null) {
                break missingId;
            }

            id = R.id.frm_map_view;
            FrameLayout frmMapView = ViewBindings.findChildViewById(rootView, id);
            if (frmMapView == null) {
                break missingId;
            }

            id = R.id.ll_bottom_menu;
            LinearLayout llBottomMenu = ViewBindings.findChildViewById(rootView, id);
            if (llBottomMenu == null) {
                break missingId;
            }

            id = R.id.ll_range;
            LinearLayout llRange = ViewBindings.findChildViewById(rootView, id);
            if (llRange == null) {
                break missingId;
            }

            id = R.id.seekbar_range;
            SeekBar seekbarRange = ViewBindings.findChildViewById(rootView, id);
            if (seekbarRange == null) {
                break missingId;
            }

            id = R.id.tv_range;
            TextView tvRange = ViewBindings.findChildViewById(rootView, id);
            if (tvRange == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root.
            return new ActivitySafeRangeMapBinding((LinearLayout) rootView, btnBack, btnRedraw,
                    btnSave, btnStart, frmMapView, llBottomMenu, llRange, seekbarRange, tvRange);
        }
        // Converts the numeric id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
