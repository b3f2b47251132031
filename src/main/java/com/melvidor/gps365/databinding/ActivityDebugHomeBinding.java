/*
 * Binds activity_debug_home and exposes one EditText, edtLang, under a LinearLayoutCompat root.
 * inflate builds the tree and bind looks up the single required child.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class ActivityDebugHomeBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    public final EditText edtLang;

    private ActivityDebugHomeBinding(LinearLayoutCompat rootView, EditText edtLang) {
        this.rootView = rootView;
        this.edtLang = edtLang;
    }

    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    public static ActivityDebugHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    /**
     * The root is inflated unattached and added afterwards only when attachToParent is true, in
     * which case parent must be non-null.
     */
    public static ActivityDebugHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_debug_home, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static ActivityDebugHomeBinding bind(View rootView) {
        // id holds the only id looked up, so when edt_lang is absent the message names it; when
        // the child is present, the cast of the root to LinearLayoutCompat decides whether
        // construction succeeds.
        int id = R.id.edt_lang;
        EditText edtLang = (EditText)ViewBindings.findChildViewById(rootView, R.id.edt_lang);
        if (edtLang != null)
            return new ActivityDebugHomeBinding((LinearLayoutCompat)rootView, edtLang);
        String str = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
