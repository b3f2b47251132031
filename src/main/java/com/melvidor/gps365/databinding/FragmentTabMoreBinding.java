/*
 * Connects the views of the fragment_tab_more layout, whose root is a LinearLayout, to typed
 * fields that callers read directly. Both inflate overloads create the view tree and pass its root
 * to bind. bind resolves thirty child ids one after another and calls the private constructor only
 * after all of them are found, so no instance ever has an unset field. A missing id ends the
 * lookup at once and turns into a NullPointerException naming that id. The binding keeps only view
 * references and performs no setup on them.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

/**
 * <p>The View for fragment_tab_more.xml</p>
 */
public final class FragmentTabMoreBinding implements ViewBinding {
    /**
     * Root of the inflated tree, exposed only through getRoot; bind casts to LinearLayout, so the
     * layout's top-level element must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound from R.id.Ly_health, whose leading capital survives in the field name. It is a
     * different id from ll_health, which backs llHealth below, and both must be present in the
     * layout.
     */
    @NonNull
    public final LinearLayout LyHealth;

    /**
     * Each public field is the child with the matching id in fragment_tab_more, for example
     * edfence for R.id.edfence. Fields are final and assigned once, so they keep referring to the
     * same views for the binding's lifetime.
     */
    @NonNull
    public final TextView edfence;

    @NonNull
    public final TextView edfind;

    @NonNull
    public final TextView edhealth;

    @NonNull
    public final TextView edroute;

    @NonNull
    public final TextView edsav;

    @NonNull
    public final TextView edsil;

    @NonNull
    public final TextView edsup;

    @NonNull
    public final ImageView imgfence;

    @NonNull
    public final ImageView imgfind;

    @NonNull
    public final ImageView imghealth;

    @NonNull
    public final ImageView imgroute;

    @NonNull
    public final ImageView imgsav;

    @NonNull
    public final ImageView imgsil;

    @NonNull
    public final ImageView imgsup;

    /**
     * R.id.layout_top and R.id.tvvTitle are also used by the mine-tab layout; that is harmless
     * because bind searches only under the root it is given.
     */
    @NonNull
    public final RelativeLayout layoutTop;

    @NonNull
    public final LinearLayout llHealth;

    @NonNull
    public final LinearLayout llMessage;

    @NonNull
    public final LinearLayout llRouteTrack;

    /**
     * The three ly* fields are LinearLayouts, looked up separately from their ed*, img* and tv*
     * counterparts.
     */
    @NonNull
    public final LinearLayout lyfind;

    @NonNull
    public final LinearLayout lysil;

    @NonNull
    public final LinearLayout lysup;

    @NonNull
    public final TextView tvfence;

    @NonNull
    public final TextView tvfind;

    @NonNull
    public final TextView tvhealth;

    @NonNull
    public final TextView tvroute;

    @NonNull
    public final TextView tvsav;

    @NonNull
    public final TextView tvsil;

    @NonNull
    public final TextView tvsup;

    @NonNull
    public final TextView tvvTitle;

    /**
     * Private, so instances come only from bind, after each of the thirty child views has been
     * found and type-checked.
     */
    private FragmentTabMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LyHealth,
            @NonNull TextView edfence, @NonNull TextView edfind, @NonNull TextView edhealth,
            @NonNull TextView edroute, @NonNull TextView edsav, @NonNull TextView edsil,
            @NonNull TextView edsup, @NonNull ImageView imgfence, @NonNull ImageView imgfind,
            @NonNull ImageView imghealth, @NonNull ImageView imgroute, @NonNull ImageView imgsav,
            @NonNull ImageView imgsil, @NonNull ImageView imgsup, @NonNull RelativeLayout layoutTop,
            @NonNull LinearLayout llHealth, @NonNull LinearLayout llMessage,
            @NonNull LinearLayout llRouteTrack, @NonNull LinearLayout lyfind,
            @NonNull LinearLayout lysil, @NonNull LinearLayout lysup, @NonNull TextView tvfence,
            @NonNull TextView tvfind, @NonNull TextView tvhealth, @NonNull TextView tvroute,
            @NonNull TextView tvsav, @NonNull TextView tvsil, @NonNull TextView tvsup,
            @NonNull TextView tvvTitle) {
        // Plain assignments; no listeners, visibility or text are set, so behaviour for these
        // views belongs to the caller.
        this.rootView = rootView;
        this.LyHealth = LyHealth;
        this.edfence = edfence;
        this.edfind = edfind;
        this.edhealth = edhealth;
        this.edroute = edroute;
        this.edsav = edsav;
        this.edsil = edsil;
        this.edsup = edsup;
        this.imgfence = imgfence;
        this.imgfind = imgfind;
        this.imghealth = imghealth;
        this.imgroute = imgroute;
        this.imgsav = imgsav;
        this.imgsil = imgsil;
        this.imgsup = imgsup;
        this.layoutTop = layoutTop;
        this.llHealth = llHealth;
        this.llMessage = llMessage;
        this.llRouteTrack = llRouteTrack;
        this.lyfind = lyfind;
        this.lysil = lysil;
        this.lysup = lysup;
        this.tvfence = tvfence;
        this.tvfind = tvfind;
        this.tvhealth = tvhealth;
        this.tvroute = tvroute;
        this.tvsav = tvsav;
        this.tvsil = tvsil;
        this.tvsup = tvsup;
        this.tvvTitle = tvvTitle;
    }

    /**
     * Returns the LinearLayout given to bind, typed precisely so callers avoid a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent means the root's layout params are not created from any container; prefer the
     * three-argument form when a parent ViewGroup is known.
     */
    @NonNull
    public static FragmentTabMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTabMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attachment is requested. This lets the parent
        // supply layout params for the root while the call still returns the layout's own root,
        // which bind then searches.
        View root = inflater.inflate(R.layout.fragment_tab_more, parent, false);
        // With attachToParent true, parent must not be null, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // Attachment happens before binding, so if an id is missing the view stays added to parent
        // while bind throws.
        return bind(root);
    }

    @NonNull
    public static FragmentTabMoreBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first one missing is reported after the block.
        int id;
        // id is reassigned before each search, so a break leaves it holding the unfound id. For
        // example, if Ly_health, edfence and edfind resolve but edhealth does not, the block exits
        // with id equal to R.id.edhealth.
        missingId: {
            // The search order is fixed and stops at the first failure, so with several ids absent
            // the exception names only the first one in this sequence.
            id = R.id.Ly_health;
            LinearLayout LyHealth = ViewBindings.findChildViewById(rootView, id);
            if (LyHealth == null) {
                break missingId;
            }

            id = R.id.edfence;
            TextView edfence = ViewBindings.findChildViewById(rootView, id);
            if (edfence == null) {
                break missingId;
            }

            id = R.id.edfind;
            TextView edfind = ViewBindings.findChildViewById(rootView, id);
            if (edfind == null) {
                break missingId;
            }

            id = R.id.edhealth;
            TextView edhealth = ViewBindings.findChildViewById(rootView, id);
            if (edhealth == null) {
                break missingId;
            }

            id = R.id.edroute;
            TextView edroute = ViewBindings.findChildViewById(rootView, id);
            if (edroute == null) {
                break missingId;
            }

            id = R.id.edsav;
            TextView edsav = ViewBindings.findChildViewById(rootView, id);
            if (edsav == null) {
                break missingId;
            }

            id = R.id.edsil;
            TextView edsil = ViewBindings.findChildViewById(rootView, id);
            if (edsil == null) {
                break missingId;
            }

            id = R.id.edsup;
            TextView edsup = ViewBindings.findChildViewById(rootView, id);
            if (edsup == null) {
                break missingId;
            }

            id = R.id.imgfence;
            ImageView imgfence = ViewBindings.findChildViewById(rootView, id);
            if (imgfence == null) {
                break missingId;
            }

            id = R.id.imgfind;
            ImageView imgfind = ViewBindings.findChildViewById(rootView, id);
            if (imgfind == null) {
                break missingId;
            }

            id = R.id.imghealth;
            ImageView imghealth = ViewBindings.findChildViewById(rootView, id);
            if (imghealth == null) {
                break missingId;
            }

            id = R.id.imgroute;
            ImageView imgroute = ViewBindings.findChildViewById(rootView, id);
            if (imgroute == null) {
                break missingId;
            }

            id = R.id.imgsav;
            ImageView imgsav = ViewBindings.findChildViewById(rootView, id);
            if (imgsav == null) {
                break missingId;
            }

            id = R.id.imgsil;
            ImageView imgsil = ViewBindings.findChildViewById(rootView, id);
            if (imgsil == null) {
                break missingId;
            }

            id = R.id.imgsup;
            ImageView imgsup = ViewBindings.findChildViewById(rootView, id);
            if (imgsup == null) {
                break missingId;
            }

            id = R.id.layout_top;
            // The result is cast to the declared type, RelativeLayout here; a view with this id
            // but another class raises ClassCastException rather than the missing-view exception.
            RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.ll_health;
            LinearLayout llHealth = ViewBindings.findChildViewById(rootView, id);
            if (llHealth == null) {
                break missingId;
            }

            id = R.id.ll_message;
            LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
            if (llMessage == null) {
                break missingId;
            }

            id = R.id.ll_route_track;
            LinearLayout llRouteTrack = ViewBindings.findChildViewById(rootView, id);
            if (llRouteTrack == null) {
                break missingId;
            }

            id = R.id.lyfind;
            LinearLayout lyfind = ViewBindings.findChildViewById(rootView, id);
            if (lyfind == null) {
                break missingId;
            }

            id = R.id.lysil;
            LinearLayout lysil = ViewBindings.findChildViewById(rootView, id);
            if (lysil == null) {
                break missingId;
            }

            id = R.id.lysup;
            LinearLayout lysup = ViewBindings.findChildViewById(rootView, id);
            if (lysup == null) {
                break missingId;
            }

            id = R.id.tvfence;
            TextView tvfence = ViewBindings.findChildViewById(rootView, id);
            if (tvfence == null) {
                break missingId;
            }

            id = R.id.tvfind;
            TextView tvfind = ViewBindings.findChildViewById(rootView, id);
            if (tvfind == null) {
                break missingId;
            }

            id = R.id.tvhealth;
            TextView tvhealth = ViewBindings.findChildViewById(rootView, id);
            if (tvhealth == null) {
                break missingId;
            }

            id = R.id.tvroute;
            TextView tvroute = ViewBindings.findChildViewById(rootView, id);
            if (tvroute == null) {
                break missingId;
            }

            id = R.id.tvsav;
            TextView tvsav = ViewBindings.findChildViewById(rootView, id);
            if (tvsav == null) {
                break missingId;
            }

            id = R.id.tvsil;
            TextView tvsil = ViewBindings.findChildViewById(rootView, id);
            if (tvsil == null) {
                break missingId;
            }

            id = R.id.tvsup;
            TextView tvsup = ViewBindings.findChildViewById(rootView, id);
            if (tvsup == null) {
                break missingId;
            }

            id = R.id.tvvTitle;
            TextView tvvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvvTitle == null) {
                break missingId;
            }

            // Only reached when every lookup returned a view; casting rootView to LinearLayout
            // assumes it is this layout's root, and any other view type fails here.
            return new FragmentTabMoreBinding((LinearLayout) rootView, LyHealth, edfence, edfind,
                    edhealth, edroute, edsav, edsil, edsup, imgfence, imgfind, imghealth, imgroute,
                    imgsav, imgsil, imgsup, layoutTop, llHealth, llMessage, llRouteTrack, lyfind,
                    lysil, lysup, tvfence, tvfind, tvhealth, tvroute, tvsav, tvsil, tvsup, tvvTitle);
        }
        // Converts the numeric id into a name of the form package:id/edhealth, so the message
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null guarantees that a returned binding has every field
        // filled.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
