/*
 * Connects the views of the fragment_tab_mine layout, whose root is a ScrollView, to typed fields
 * so callers need no lookups of their own. Either inflate method builds the view tree and passes
 * its root to bind. bind looks up each child id in a fixed order and calls the private constructor
 * only once every lookup has succeeded, so every public field holds a view whenever an instance
 * exists. If any id is absent, bind throws a NullPointerException naming the first missing id
 * instead of returning a partial object. An instance holds only view references and sets no
 * listeners or text.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

/**
 * <p>The View for fragment_tab_mine.xml</p>
 */
public final class FragmentTabMineBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and handed out through getRoot; the cast in bind
     * requires this layout's top-level element to be a ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Each public field is the child view with the matching id in fragment_tab_mine, for example
     * edchgpw for R.id.edchgpw. Fields are final and set once by the constructor, so they point at
     * the same views for the whole life of the binding.
     */
    @NonNull
    public final TextView edchgpw;

    @NonNull
    public final TextView edcont;

    @NonNull
    public final TextView eddisc;

    @NonNull
    public final TextView edfaq;

    @NonNull
    public final TextView edmap;

    @NonNull
    public final TextView edprivacy;

    @NonNull
    public final TextView edrestore;

    @NonNull
    public final TextView eduptime;

    @NonNull
    public final ImageView imgchgpw;

    @NonNull
    public final ImageView imgcont;

    @NonNull
    public final ImageView imgdisc;

    @NonNull
    public final ImageView imgfaq;

    @NonNull
    public final ImageView imgmap;

    @NonNull
    public final ImageView imgprivacy;

    @NonNull
    public final ImageView imgrestore;

    @NonNull
    public final ImageView imguptime;

    /**
     * Bound from R.id.layout_top; ids written with underscores map to camel-case field names, as
     * ll_delete_account becomes llDeleteAccount below.
     */
    @NonNull
    public final RelativeLayout layoutTop;

    @NonNull
    public final LinearLayout llAbout;

    @NonNull
    public final LinearLayout llDeleteAccount;

    @NonNull
    public final LinearLayout llMapSettings;

    @NonNull
    public final TextView tvchgpw;

    @NonNull
    public final TextView tvcont;

    @NonNull
    public final TextView tvdisc;

    @NonNull
    public final TextView tvfaq;

    @NonNull
    public final TextView tvmap;

    @NonNull
    public final TextView tvprivacy;

    @NonNull
    public final TextView tvrestore;

    @NonNull
    public final TextView tvuptime;

    /**
     * Distinct from tvuptime above: R.id.tvuptimes is its own id with its own lookup in bind, so
     * the layout must contain both.
     */
    @NonNull
    public final TextView tvuptimes;

    @NonNull
    public final TextView tvvTitle;

    /**
     * Private, so the only way to build an instance is through bind, which has already checked all
     * thirty child views for null before calling here.
     */
    private FragmentTabMineBinding(@NonNull ScrollView rootView, @NonNull TextView edchgpw,
            @NonNull TextView edcont, @NonNull TextView eddisc, @NonNull TextView edfaq,
            @NonNull TextView edmap, @NonNull TextView edprivacy, @NonNull TextView edrestore,
            @NonNull TextView eduptime, @NonNull ImageView imgchgpw, @NonNull ImageView imgcont,
            @NonNull ImageView imgdisc, @NonNull ImageView imgfaq, @NonNull ImageView imgmap,
            @NonNull ImageView imgprivacy, @NonNull ImageView imgrestore,
            @NonNull ImageView imguptime, @NonNull RelativeLayout layoutTop,
            @NonNull LinearLayout llAbout, @NonNull LinearLayout llDeleteAccount,
            @NonNull LinearLayout llMapSettings, @NonNull TextView tvchgpw,
            @NonNull TextView tvcont, @NonNull TextView tvdisc, @NonNull TextView tvfaq,
            @NonNull TextView tvmap, @NonNull TextView tvprivacy, @NonNull TextView tvrestore,
            @NonNull TextView tvuptime, @NonNull TextView tvuptimes, @NonNull TextView tvvTitle) {
        // Plain stores only; any click handling or text for these views has to be added by the
        // caller after binding.
        this.rootView = rootView;
        this.edchgpw = edchgpw;
        this.edcont = edcont;
        this.eddisc = eddisc;
        this.edfaq = edfaq;
        this.edmap = edmap;
        this.edprivacy = edprivacy;
        this.edrestore = edrestore;
        this.eduptime = eduptime;
        this.imgchgpw = imgchgpw;
        this.imgcont = imgcont;
        this.imgdisc = imgdisc;
        this.imgfaq = imgfaq;
        this.imgmap = imgmap;
        this.imgprivacy = imgprivacy;
        this.imgrestore = imgrestore;
        this.imguptime = imguptime;
        this.layoutTop = layoutTop;
        this.llAbout = llAbout;
        this.llDeleteAccount = llDeleteAccount;
        this.llMapSettings = llMapSettings;
        this.tvchgpw = tvchgpw;
        this.tvcont = tvcont;
        this.tvdisc = tvdisc;
        this.tvfaq = tvfaq;
        this.tvmap = tvmap;
        this.tvprivacy = tvprivacy;
        this.tvrestore = tvrestore;
        this.tvuptime = tvuptime;
        this.tvuptimes = tvuptimes;
        this.tvvTitle = tvvTitle;
    }

    /**
     * Returns the same ScrollView that bind received, typed as ScrollView rather than View so
     * callers can use it without casting.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container; use the
     * three-argument form when the view will sit inside a known ViewGroup.
     */
    @NonNull
    public static FragmentTabMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTabMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attachment is requested: the parent still supplies layout params
        // for the root, and the call returns the layout's own root rather than the parent, which
        // is the view bind needs.
        View root = inflater.inflate(R.layout.fragment_tab_mine, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the addView above, so when an id is missing the exception is thrown
        // after the view has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentTabMineBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first one missing is reported after the block.
        int id;
        // Each step assigns id before searching, so when a break leaves the block, id still holds
        // the id that was not found. For example, if edchgpw and edcont are found but eddisc is
        // not, control jumps past the return with id equal to R.id.eddisc.
        missingId: {
            // Lookups run in this fixed order, and the first failure stops the search, so when
            // several ids are absent only the earliest in this sequence is named in the exception.
            id = R.id.edchgpw;
            TextView edchgpw = ViewBindings.findChildViewById(rootView, id);
            if (edchgpw == null) {
                break missingId;
            }

            id = R.id.edcont;
            TextView edcont = ViewBindings.findChildViewById(rootView, id);
            if (edcont == null) {
                break missingId;
            }

            id = R.id.eddisc;
            TextView eddisc = ViewBindings.findChildViewById(rootView, id);
            if (eddisc == null) {
                break missingId;
            }

            id = R.id.edfaq;
            TextView edfaq = ViewBindings.findChildViewById(rootView, id);
            if (edfaq == null) {
                break missingId;
            }

            id = R.id.edmap;
            TextView edmap = ViewBindings.findChildViewById(rootView, id);
            if (edmap == null) {
                break missingId;
            }

            id = R.id.edprivacy;
            TextView edprivacy = ViewBindings.findChildViewById(rootView, id);
            if (edprivacy == null) {
                break missingId;
            }

            id = R.id.edrestore;
            TextView edrestore = ViewBindings.findChildViewById(rootView, id);
            if (edrestore == null) {
                break missingId;
            }

            id = R.id.eduptime;
            TextView eduptime = ViewBindings.findChildViewById(rootView, id);
            if (eduptime == null) {
                break missingId;
            }

            id = R.id.imgchgpw;
            ImageView imgchgpw = ViewBindings.findChildViewById(rootView, id);
            if (imgchgpw == null) {
                break missingId;
            }

            id = R.id.imgcont;
            ImageView imgcont = ViewBindings.findChildViewById(rootView, id);
            if (imgcont == null) {
                break missingId;
            }

            id = R.id.imgdisc;
            ImageView imgdisc = ViewBindings.findChildViewById(rootView, id);
            if (imgdisc == null) {
                break missingId;
            }

            id = R.id.imgfaq;
            ImageView imgfaq = ViewBindings.findChildViewById(rootView, id);
            if (imgfaq == null) {
                break missingId;
            }

            id = R.id.imgmap;
            ImageView imgmap = ViewBindings.findChildViewById(rootView, id);
            if (imgmap == null) {
                break missingId;
            }

            id = R.id.imgprivacy;
            ImageView imgprivacy = ViewBindings.findChildViewById(rootView, id);
            if (imgprivacy == null) {
                break missingId;
            }

            id = R.id.imgrestore;
            ImageView imgrestore = ViewBindings.findChildViewById(rootView, id);
            if (imgrestore == null) {
                break missingId;
            }

            id = R.id.imguptime;
            ImageView imguptime = ViewBindings.findChildViewById(rootView, id);
            if (imguptime == null) {
                break missingId;
            }

            // The lookup result is cast to the declared local type, here RelativeLayout; a view
            // that has this id but a different class fails with ClassCastException instead of the
            // missing-view error.
            id = R.id.layout_top;
            RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.ll_about;
            LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
            if (llAbout == null) {
                break missingId;
            }

            id = R.id.ll_delete_account;
            LinearLayout llDeleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (llDeleteAccount == null) {
                break missingId;
            }

            id = R.id.ll_map_settings;
            LinearLayout llMapSettings = ViewBindings.findChildViewById(rootView, id);
            if (llMapSettings == null) {
                break missingId;
            }

            id = R.id.tvchgpw;
            TextView tvchgpw = ViewBindings.findChildViewById(rootView, id);
            if (tvchgpw == null) {
                break missingId;
            }

            id = R.id.tvcont;
            TextView tvcont = ViewBindings.findChildViewById(rootView, id);
            if (tvcont == null) {
                break missingId;
            }

            id = R.id.tvdisc;
            TextView tvdisc = ViewBindings.findChildViewById(rootView, id);
            if (tvdisc == null) {
                break missingId;
            }

            id = R.id.tvfaq;
            TextView tvfaq = ViewBindings.findChildViewById(rootView, id);
            if (tvfaq == null) {
                break missingId;
            }

            id = R.id.tvmap;
            TextView tvmap = ViewBindings.findChildViewById(rootView, id);
            if (tvmap == null) {
                break missingId;
            }

            id = R.id.tvprivacy;
            TextView tvprivacy = ViewBindings.findChildViewById(rootView, id);
            if (tvprivacy == null) {
                break missingId;
            }

            id = R.id.tvrestore;
            TextView tvrestore = ViewBindings.findChildViewById(rootView, id);
            if (tvrestore == null) {
                break missingId;
            }

            id = R.id.tvuptime;
            TextView tvuptime = ViewBindings.findChildViewById(rootView, id);
            if (tvuptime == null) {
                break missingId;
            }

            id = R.id.tvuptimes;
            TextView tvuptimes = ViewBindings.findChildViewById(rootView, id);
            if (tvuptimes == null) {
                break missingId;
            }

            id = R.id.tvvTitle;
            TextView tvvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvvTitle == null) {
                break missingId;
            }

            // Reached only when all thirty lookups succeeded; the cast assumes rootView is this
            // layout's root, so binding some unrelated view throws ClassCastException here.
            return new FragmentTabMineBinding((ScrollView) rootView, edchgpw, edcont, eddisc,
                    edfaq, edmap, edprivacy, edrestore, eduptime, imgchgpw, imgcont, imgdisc,
                    imgfaq, imgmap, imgprivacy, imgrestore, imguptime, layoutTop, llAbout,
                    llDeleteAccount, llMapSettings, tvchgpw, tvcont, tvdisc, tvfaq, tvmap,
                    tvprivacy, tvrestore, tvuptime, tvuptimes, tvvTitle);
        }
        // getResourceName turns the numeric id into a readable name of the form package:id/eddisc,
        // so the message shows which view is missing rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing with an exception instead of returning null means callers never get a binding
        // with an empty field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
