/*
 * Builds and holds direct references to the views of the dialog_settime layout: a LinearLayout
 * root with two buttons, an edit field, a RelativeLayout and a text view. It binds the same
 * cancel, confirm, etTime, layoutBottom and tvRange ID constants that DialogUpdateTimeBinding also
 * uses. Both inflate overloads feed bind, the only caller of the private constructor. bind either
 * returns a binding with every field set or throws naming the first missing ID.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

/**
 * A view binding for the XML layout: dialog_settime.xml
 *
 * The View fields defined in the XML are available via the fields on the binding class.
 * In addition, the binding provides a method, getRoot(), which is handy for getting the top-level
 * parent of the inflated XML file.
 */
public final class DialogSettimeBinding implements ViewBinding {
    /**
     * Private and reached through getRoot; its LinearLayout type depends on the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton cancel;

    @NonNull
    public final AppCompatButton confirm;

    @NonNull
    public final EditText etTime;

    @NonNull
    public final RelativeLayout layoutBottom;

    @NonNull
    public final TextView tvRange;

    /**
     * Private, so every instance comes from bind with all five child views already checked to be
     * non-null.
     */
    private DialogSettimeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton cancel,
            @NonNull AppCompatButton confirm, @NonNull EditText etTime,
            @NonNull RelativeLayout layoutBottom, @NonNull TextView tvRange) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.etTime = etTime;
        this.layoutBottom = layoutBottom;
        this.tvRange = tvRange;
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
    public static DialogSettimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSettimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params that suit it. Attaching is done
        // separately because inflating with attach set would return the parent rather than the
        // root. When attachToParent is true, parent must be non-null, since addView is called on
        // it.
        View root = inflater.inflate(R.layout.dialog_settime, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSettimeBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.cancel;
            AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.confirm;
            AppCompatButton confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.etTime;
            EditText etTime = ViewBindings.findChildViewById(rootView, id);
            if (etTime == null) {
                break missingId;
            }

            id = R.id.layoutBottom;
            RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.tvRange;
            TextView tvRange = ViewBindings.findChildViewById(rootView, id);
            if (tvRange == null) {
                break missingId;
            }

            return new DialogSettimeBinding((LinearLayout) rootView, cancel, confirm, etTime,
                    layoutBottom, tvRange);
        }
        // If etTime is missing, cancel and confirm have already been found and id holds
        // R.id.etTime. The message then ends in a name of the form package:id/etTime.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
