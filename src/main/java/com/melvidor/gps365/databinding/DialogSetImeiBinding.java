/*
 * Builds and holds direct references to the views of the dialog_set_imei layout: a LinearLayout
 * root with a RelativeLayout, a ListView, three text views and one button. Both inflate overloads
 * create the tree and pass it to bind, the only caller of the private constructor. bind checks six
 * IDs in a fixed order and either returns a fully populated binding or throws naming the first
 * missing one.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

/**
 * A view binding for the XML layout: dialog_set_imei.xml
 *
 * The View fields defined in the XML are available via the fields on the binding class.
 * In addition, the binding provides a method, getRoot(), which is handy for getting the top-level
 * parent of the inflated XML file.
 */
public final class DialogSetImeiBinding implements ViewBinding {
    /**
     * Private and reached through getRoot; its LinearLayout type depends on the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as a plain TextView, unlike the AppCompatButton btnConfirmimei, so only TextView
     * members are available on it.
     */
    @NonNull
    public final TextView btnCancelimei;

    @NonNull
    public final AppCompatButton btnConfirmimei;

    /**
     * Bound from R.id.layout_top, the same ID constant that DialogTimerBinding uses for its own
     * layoutTop.
     */
    @NonNull
    public final RelativeLayout layoutTop;

    @NonNull
    public final ListView lv;

    @NonNull
    public final TextView tv;

    @NonNull
    public final TextView tvvTitle;

    private DialogSetImeiBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnCancelimei, @NonNull AppCompatButton btnConfirmimei,
            @NonNull RelativeLayout layoutTop, @NonNull ListView lv, @NonNull TextView tv,
            @NonNull TextView tvvTitle) {
        this.rootView = rootView;
        this.btnCancelimei = btnCancelimei;
        this.btnConfirmimei = btnConfirmimei;
        this.layoutTop = layoutTop;
        this.lv = lv;
        this.tv = tv;
        this.tvvTitle = tvvTitle;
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
    public static DialogSetImeiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSetImeiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params that suit it. Attaching is done
        // separately because inflating with attach set would return the parent rather than the
        // root. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_set_imei, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSetImeiBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btnCancelimei;
            TextView btnCancelimei = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelimei == null) {
                break missingId;
            }

            id = R.id.btnConfirmimei;
            AppCompatButton btnConfirmimei = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirmimei == null) {
                break missingId;
            }

            id = R.id.layout_top;
            RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.lv;
            ListView lv = ViewBindings.findChildViewById(rootView, id);
            if (lv == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            id = R.id.tvvTitle;
            TextView tvvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvvTitle == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails with ClassCastException here, after all six
            // lookups have passed.
            return new DialogSetImeiBinding((LinearLayout) rootView, btnCancelimei, btnConfirmimei,
                    layoutTop, lv, tv, tvvTitle);
        }
        // Reached only through a break, with id holding the failed lookup. If layout_top is
        // absent, the message names it and the lookups after it never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
