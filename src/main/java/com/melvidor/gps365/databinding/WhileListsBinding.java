/*
 * Binds the while_lists layout: a LinearLayout root with an AppCompatButton, a ListView and a
 * ProgressBar. inflate builds the tree and delegates to bind. bind finds btnSubmit, listView and
 * pb in that order and builds the binding only when all three exist; otherwise it names the first
 * missing id in a NullPointerException.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class WhileListsBinding implements ViewBinding {
    /**
     * Root passed to bind and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as AppCompatButton, so a view under this id that is not an AppCompatButton fails the
     * assignment in bind with ClassCastException.
     */
    @NonNull
    public final AppCompatButton btnSubmit;

    @NonNull
    public final ListView listView;

    @NonNull
    public final ProgressBar pb;

    /**
     * Private, so bind is the only caller, and it does so only after all three lookups succeed.
     */
    private WhileListsBinding(@NonNull LinearLayout rootView,
                              @NonNull AppCompatButton btnSubmit,
                              @NonNull ListView listView,
                              @NonNull ProgressBar pb) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.listView = listView;
        this.pb = pb;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WhileListsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no LayoutParams are built from the root's layout_
        // attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WhileListsBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for LayoutParams only; attaching happens in addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.while_lists, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WhileListsBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id set.
        int id;
        // If btnSubmit and listView exist but pb does not, id is left at R.id.pb and the message
        // names pb.
        missingId: {
            id = R.id.btnSubmit;
            AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.listView;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.pb;
            ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
            if (pb == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all three children are found, so a
            // missing child is reported before a wrong root type.
            return new WhileListsBinding((LinearLayout) rootView, btnSubmit, listView, pb);
        }
        // getResourceName turns the integer id into its package:type/entry name so the message
        // points to the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
