/*
 * Builds and holds direct references to the views of the dialog_update_time layout: a LinearLayout
 * root with five AppCompatButtons, an edit field, a RelativeLayout, a second LinearLayout and a
 * text view. Five of its IDs, cancel, confirm, etTime, layoutBottom and tvRange, are ones
 * DialogSettimeBinding binds as well; this class adds three btnloc buttons and lyTime. Both
 * inflate overloads feed bind, the only caller of the private constructor. bind checks nine IDs in
 * a fixed order and either returns a binding with every field set or throws naming the first
 * missing one.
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
 * A view binding for the XML layout: dialog_update_time.xml
 *
 * The View fields defined in the XML are available via the fields on the binding class.
 * In addition, the binding provides a method, getRoot(), which is handy for getting the top-level
 * parent of the inflated XML file.
 */
public final class DialogUpdateTimeBinding implements ViewBinding {
    /**
     * Private and reached through getRoot; its LinearLayout type depends on the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnloc1;

    @NonNull
    public final AppCompatButton btnloc2;

    @NonNull
    public final AppCompatButton btnloc3;

    @NonNull
    public final AppCompatButton cancel;

    @NonNull
    public final AppCompatButton confirm;

    @NonNull
    public final EditText etTime;

    @NonNull
    public final RelativeLayout layoutBottom;

    /**
     * Typed LinearLayout like the root, but it is a separate view found by R.id.lyTime; getRoot
     * returns the outer one.
     */
    @NonNull
    public final LinearLayout lyTime;

    @NonNull
    public final TextView tvRange;

    /**
     * Three btnloc parameters of the same type come first, so their order must match bind's
     * arguments exactly; swapping two would still compile and wire the wrong buttons.
     */
    private DialogUpdateTimeBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnloc1, @NonNull AppCompatButton btnloc2,
            @NonNull AppCompatButton btnloc3, @NonNull AppCompatButton cancel,
            @NonNull AppCompatButton confirm, @NonNull EditText etTime,
            @NonNull RelativeLayout layoutBottom, @NonNull LinearLayout lyTime,
            @NonNull TextView tvRange) {
        this.rootView = rootView;
        this.btnloc1 = btnloc1;
        this.btnloc2 = btnloc2;
        this.btnloc3 = btnloc3;
        this.cancel = cancel;
        this.confirm = confirm;
        this.etTime = etTime;
        this.layoutBottom = layoutBottom;
        this.lyTime = lyTime;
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
    public static DialogUpdateTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUpdateTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params that suit it. Attaching is done
        // separately because inflating with attach set would return the parent rather than the
        // root. A true attachToParent needs a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.dialog_update_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUpdateTimeBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btnloc1;
            AppCompatButton btnloc1 = ViewBindings.findChildViewById(rootView, id);
            if (btnloc1 == null) {
                break missingId;
            }

            id = R.id.btnloc2;
            AppCompatButton btnloc2 = ViewBindings.findChildViewById(rootView, id);
            if (btnloc2 == null) {
                break missingId;
            }

            id = R.id.btnloc3;
            AppCompatButton btnloc3 = ViewBindings.findChildViewById(rootView, id);
            if (btnloc3 == null) {
                break missingId;
            }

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

            id = R.id.lyTime;
            LinearLayout lyTime = ViewBindings.findChildViewById(rootView, id);
            if (lyTime == null) {
                break missingId;
            }

            id = R.id.tvRange;
            TextView tvRange = ViewBindings.findChildViewById(rootView, id);
            if (tvRange == null) {
                break missingId;
            }

            // The cast comes last, so a root that is not a LinearLayout fails with
            // ClassCastException only after all nine lookups pass.
            return new DialogUpdateTimeBinding((LinearLayout) rootView, btnloc1, btnloc2, btnloc3,
                    cancel, confirm, etTime, layoutBottom, lyTime, tvRange);
        }
        // If btnloc3 is missing, id holds R.id.btnloc3 and the message ends in package:id/btnloc3.
        // The six later lookups, starting with cancel, are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
