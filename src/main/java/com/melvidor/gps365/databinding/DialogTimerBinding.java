/*
 * Builds and holds direct references to the views of the dialog_timer layout: a LinearLayout root
 * with a RelativeLayout, a ToggleButton and three text views. Both inflate overloads pass the new
 * tree to bind, the only caller of the private constructor. bind checks five IDs in a fixed order
 * and either returns a binding with every field set or throws naming the first missing one. Unlike
 * the other dialog bindings shown alongside it, it binds no AppCompatButton.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

/**
 * A view binding for the XML layout: dialog_timer.xml
 *
 * The View fields defined in the XML are available via the fields on the binding class.
 * In addition, the binding provides a method, getRoot(), which is handy for getting the top-level
 * parent of the inflated XML file.
 */
public final class DialogTimerBinding implements ViewBinding {
    /**
     * Private and reached through getRoot; its LinearLayout type depends on the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout layoutTop;

    @NonNull
    public final ToggleButton tbTimerStatus;

    @NonNull
    public final TextView tvTimeOff;

    @NonNull
    public final TextView tvTimeOn;

    @NonNull
    public final TextView tvTimerSave;

    private DialogTimerBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout layoutTop, @NonNull ToggleButton tbTimerStatus,
            @NonNull TextView tvTimeOff, @NonNull TextView tvTimeOn,
            @NonNull TextView tvTimerSave) {
        this.rootView = rootView;
        this.layoutTop = layoutTop;
        this.tbTimerStatus = tbTimerStatus;
        this.tvTimeOff = tvTimeOff;
        this.tvTimeOn = tvTimeOn;
        this.tvTimerSave = tvTimerSave;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the caller must put getRoot() into a view
     * hierarchy itself.
     */
    @NonNull
    public static DialogTimerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTimerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params that suit it. Attaching is done
        // afterwards because inflating with attach set would return the parent instead of the
        // root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_timer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTimerBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            // layout_top is the same ID constant that DialogSetImeiBinding binds; each lookup
            // searches only under the rootView it is given.
            id = R.id.layout_top;
            RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.tbTimerStatus;
            ToggleButton tbTimerStatus = ViewBindings.findChildViewById(rootView, id);
            if (tbTimerStatus == null) {
                break missingId;
            }

            id = R.id.tvTimeOff;
            TextView tvTimeOff = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeOff == null) {
                break missingId;
            }

            id = R.id.tvTimeOn;
            TextView tvTimeOn = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeOn == null) {
                break missingId;
            }

            id = R.id.tv_timer_save;
            TextView tvTimerSave = ViewBindings.findChildViewById(rootView, id);
            if (tvTimerSave == null) {
                break missingId;
            }

            return new DialogTimerBinding((LinearLayout) rootView, layoutTop, tbTimerStatus,
                    tvTimeOff, tvTimeOn, tvTimerSave);
        }
        // Reached only through a break, with id set to the failed lookup. If tbTimerStatus is
        // missing, the message names tbTimerStatus and the three text view lookups are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
