/*
 * Binds the add_agent layout: six EditText fields, one TextView and two buttons below a
 * LinearLayout root. The inflate overloads build the tree and pass its root to bind. bind looks up
 * the nine ids in a fixed order and throws naming the first one missing, so a returned instance
 * has no null field.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class AddAgentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Fields keep the capitalised view ids as they stand, so they read like constants even though
     * they are instance fields.
     */
    @NonNull
    public final EditText TVAgent;

    @NonNull
    public final EditText TVAgentPW;

    /**
     * TVDAgent is declared as a TextView while the fields around it are EditText. bind assigns the
     * found view to this type, so the view in the layout must be a TextView or a subclass of it.
     */
    @NonNull
    public final TextView TVDAgent;

    @NonNull
    public final EditText TVDImei;

    @NonNull
    public final EditText TVDPcs;

    @NonNull
    public final EditText TVImei;

    @NonNull
    public final EditText TVPcs;

    @NonNull
    public final AppCompatButton btnConfirm;

    @NonNull
    public final AppCompatButton btnDConfirm;

    /**
     * Private; only bind calls it, after all nine lookups have succeeded.
     */
    private AddAgentBinding(@NonNull LinearLayout rootView, @NonNull EditText TVAgent,
            @NonNull EditText TVAgentPW, @NonNull TextView TVDAgent, @NonNull EditText TVDImei,
            @NonNull EditText TVDPcs, @NonNull EditText TVImei, @NonNull EditText TVPcs,
            @NonNull AppCompatButton btnConfirm, @NonNull AppCompatButton btnDConfirm) {
        this.rootView = rootView;
        this.TVAgent = TVAgent;
        this.TVAgentPW = TVAgentPW;
        this.TVDAgent = TVDAgent;
        this.TVDImei = TVDImei;
        this.TVDPcs = TVDPcs;
        this.TVImei = TVImei;
        this.TVPcs = TVPcs;
        this.btnConfirm = btnConfirm;
        this.btnDConfirm = btnDConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddAgentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddAgentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so bind receives the new root rather than the parent. The addView below
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.add_agent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddAgentBinding bind(@NonNull View rootView) {
        // Holds the id in progress. For example, if TVImei is missing, the first five lookups
        // pass, id is R.id.TVImei at the break, and the message names TVImei.
        int id;
        missingId: {
            id = R.id.TVAgent;
            EditText TVAgent = ViewBindings.findChildViewById(rootView, id);
            if (TVAgent == null) {
                break missingId;
            }

            id = R.id.TVAgentPW;
            EditText TVAgentPW = ViewBindings.findChildViewById(rootView, id);
            if (TVAgentPW == null) {
                break missingId;
            }

            id = R.id.TVDAgent;
            TextView TVDAgent = ViewBindings.findChildViewById(rootView, id);
            if (TVDAgent == null) {
                break missingId;
            }

            id = R.id.TVDImei;
            EditText TVDImei = ViewBindings.findChildViewById(rootView, id);
            if (TVDImei == null) {
                break missingId;
            }

            id = R.id.TVDPcs;
            EditText TVDPcs = ViewBindings.findChildViewById(rootView, id);
            if (TVDPcs == null) {
                break missingId;
            }

            id = R.id.TVImei;
            EditText TVImei = ViewBindings.findChildViewById(rootView, id);
            if (TVImei == null) {
                break missingId;
            }

            id = R.id.TVPcs;
            EditText TVPcs = ViewBindings.findChildViewById(rootView, id);
            if (TVPcs == null) {
                break missingId;
            }

            id = R.id.btnConfirm;
            AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btnDConfirm;
            AppCompatButton btnDConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnDConfirm == null) {
                break missingId;
            }

            // The cast to LinearLayout assumes the layout root is one.
            return new AddAgentBinding((LinearLayout) rootView, TVAgent, TVAgentPW, TVDAgent,
                    TVDImei, TVDPcs, TVImei, TVPcs, btnConfirm, btnDConfirm);
        }
        // getResourceName gives the id's full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
