/*
 * Holds direct references to the views of the activity_offline layout, so callers reach them as
 * fields instead of repeating lookups. Callers either use one of the inflate overloads, which end
 * in bind, or pass an already inflated root straight to bind. bind checks all fourteen child ids
 * one after another and builds an instance only when every one is present. Otherwise it throws and
 * names the first id it could not find. All fields are final and set once in the private
 * constructor, so an instance never holds a null view.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityOfflineBinding implements ViewBinding {
    /**
     * Root of the layout, kept private and exposed through getRoot. bind casts the root to
     * LinearLayout, so a root of any other class fails with ClassCastException before this field
     * is ever set.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The child fields below are public so the activity can set adapters, listeners and text on
     * them directly. Each one was found by its own id under the root.
     */
    @NonNull
    public final ListView allcitylist;

    @NonNull
    public final EditText city;

    @NonNull
    public final LinearLayout cityList;

    @NonNull
    public final TextView cityid;

    @NonNull
    public final LinearLayout citylistLayout;

    @NonNull
    public final AppCompatButton clButton;

    @NonNull
    public final RelativeLayout layoutTop;

    @NonNull
    public final AppCompatButton localButton;

    @NonNull
    public final LinearLayout localmapLayout;

    @NonNull
    public final ListView localmaplist;

    @NonNull
    public final AppCompatButton search;

    @NonNull
    public final AppCompatButton start;

    @NonNull
    public final TextView state;

    @NonNull
    public final AppCompatButton stop;

    /**
     * Private so that instances come only from bind, which has already checked every argument
     * against null.
     */
    private ActivityOfflineBinding(@NonNull LinearLayout rootView, @NonNull ListView allcitylist,
            @NonNull EditText city, @NonNull LinearLayout cityList, @NonNull TextView cityid,
            @NonNull LinearLayout citylistLayout, @NonNull AppCompatButton clButton,
            @NonNull RelativeLayout layoutTop, @NonNull AppCompatButton localButton,
            @NonNull LinearLayout localmapLayout, @NonNull ListView localmaplist,
            @NonNull AppCompatButton search, @NonNull AppCompatButton start, @NonNull TextView state,
            @NonNull AppCompatButton stop) {
        this.rootView = rootView;
        this.allcitylist = allcitylist;
        this.city = city;
        this.cityList = cityList;
        this.cityid = cityid;
        this.citylistLayout = citylistLayout;
        this.clButton = clButton;
        this.layoutTop = layoutTop;
        this.localButton = localButton;
        this.localmapLayout = localmapLayout;
        this.localmaplist = localmaplist;
        this.search = search;
        this.start = start;
        this.state = state;
        this.stop = stop;
    }

    /**
     * Returns the same view that was passed to bind. Through the ViewBinding interface, shared
     * code can reach it without knowing this concrete class.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent. Use the three-argument form when those params matter.
     */
    @NonNull
    public static ActivityOfflineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOfflineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false here and attaches by hand below. That way bind runs on the new root
        // itself; inflating with true would return the parent instead.
        View root = inflater.inflate(R.layout.activity_offline, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOfflineBinding bind(@NonNull View rootView) {
        // Holds the id being searched at each step, so after a break it still identifies the view
        // that was missing.
        int id;
        // Labelled block: any failed lookup breaks out of it, skips the constructor and falls
        // through to the throw below. Only a full run of lookups returns.
        missingId: {
            // Lookups run in a fixed order. For example, if cityid is absent, allcitylist, city
            // and city_list are found first, id still equals R.id.cityid at the break, and the
            // message names cityid even if later views are also missing.
            id = R.id.allcitylist;
            ListView allcitylist = ViewBindings.findChildViewById(rootView, id);
            if (allcitylist == null) {
                break missingId;
            }

            id = R.id.city;
            EditText city = ViewBindings.findChildViewById(rootView, id);
            if (city == null) {
                break missingId;
            }

            id = R.id.city_list;
            LinearLayout cityList = ViewBindings.findChildViewById(rootView, id);
            if (cityList == null) {
                break missingId;
            }

            id = R.id.cityid;
            TextView cityid = ViewBindings.findChildViewById(rootView, id);
            if (cityid == null) {
                break missingId;
            }

            id = R.id.citylist_layout;
            LinearLayout citylistLayout = ViewBindings.findChildViewById(rootView, id);
            if (citylistLayout == null) {
                break missingId;
            }

            id = R.id.clButton;
            AppCompatButton clButton = ViewBindings.findChildViewById(rootView, id);
            if (clButton == null) {
                break missingId;
            }

            id = R.id.layout_top;
            RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.localButton;
            AppCompatButton localButton = ViewBindings.findChildViewById(rootView, id);
            if (localButton == null) {
                break missingId;
            }

            id = R.id.localmap_layout;
            LinearLayout localmapLayout = ViewBindings.findChildViewById(rootView, id);
            if (localmapLayout == null) {
                break missingId;
            }

            id = R.id.localmaplist;
            ListView localmaplist = ViewBindings.findChildViewById(rootView, id);
            if (localmaplist == null) {
                break missingId;
            }

            id = R.id.search;
            AppCompatButton search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            id = R.id.start;
            AppCompatButton start = ViewBindings.findChildViewById(rootView, id);
            if (start == null) {
                break missingId;
            }

            id = R.id.state;
            TextView state = ViewBindings.findChildViewById(rootView, id);
            if (state == null) {
                break missingId;
            }

            id = R.id.stop;
            AppCompatButton stop = ViewBindings.findChildViewById(rootView, id);
            if (stop == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned non-null. The cast assumes the
            // layout root is a LinearLayout.
            return new ActivityOfflineBinding((LinearLayout) rootView, allcitylist, city, cityList,
                    cityid, citylistLayout, clButton, layoutTop, localButton, localmapLayout,
                    localmaplist, search, start, state, stop);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Raised as a NullPointerException, so callers get no distinct exception type for a
        // missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
