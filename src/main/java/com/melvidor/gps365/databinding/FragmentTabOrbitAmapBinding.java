/*
 * Holds typed references to the root RelativeLayout and 32 child views of the
 * fragment_tab_orbit_amap layout, so callers can reach them as fields instead of searching by ID.
 * Both inflate overloads inflate that layout and pass the root to bind. bind searches the
 * hierarchy for each child ID in a fixed order, then either builds the object or throws with the
 * name of the absent ID. The constructor is private and only bind calls it, so every instance has
 * all 33 fields set. Nothing changes after construction: all fields are final and there is no
 * other state.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.TextureMapView;
import com.melvidor.gps365.R;
import com.melvidor.gps365.widget.SeekBarHint;

/**
 * Use the static factory methods to create new instances.
 */
public final class FragmentTabOrbitAmapBinding implements ViewBinding {
    /**
     * Root of the layout, kept private and exposed through getRoot; it is typed as RelativeLayout
     * because bind casts the view it was given.
     */
    @NonNull private final RelativeLayout rootView;

    /**
     * Map view class from the com.amap.api.maps package, so code using this field works against
     * that SDK's API rather than the Baidu one held by the other binding class.
     */
    @NonNull public final TextureMapView amapView;

    @NonNull public final RelativeLayout control;

    @NonNull public final RelativeLayout control0;

    @NonNull public final RelativeLayout control2;

    @NonNull public final RelativeLayout earthlay;

    @NonNull public final RelativeLayout inlay;

    @NonNull public final LinearLayout layoutCarInfo;

    @NonNull public final LinearLayout layoutM;

    @NonNull public final RelativeLayout outlay;

    /**
     * Has the same type as sppProgress, so swapping the two fields still compiles; they come from
     * the IDs sbh_progress and spp_progress.
     */
    @NonNull public final SeekBarHint sbhProgress;

    @NonNull public final SeekBarHint sppProgress;

    @NonNull public final TextView tVLBS;

    @NonNull public final TextView tVLINE;

    @NonNull public final TextView tVal;

    @NonNull public final TextView tVar;

    @NonNull public final TextView tViewBaise;

    @NonNull public final TextView tViewLine1;

    @NonNull public final TextView tViewLine2;

    @NonNull public final TextView tVsdate;

    @NonNull public final TextView tVstop;

    @NonNull public final TextView tVtxt;

    @NonNull public final TextView tVtxt2;

    @NonNull public final RelativeLayout top;

    @NonNull public final RelativeLayout topctl;

    @NonNull public final TextView tvIn;

    @NonNull public final TextView tvOut;

    @NonNull public final TextView tvPlay;

    @NonNull public final TextView tvPlay1;

    @NonNull public final TextView tvRoute;

    @NonNull public final TextView tvStop;

    @NonNull public final TextView tvcalendar;

    @NonNull public final TextView tvvTitle;

    private FragmentTabOrbitAmapBinding(@NonNull RelativeLayout rootView,
            @NonNull TextureMapView amapView, @NonNull RelativeLayout control,
            @NonNull RelativeLayout control0, @NonNull RelativeLayout control2,
            @NonNull RelativeLayout earthlay, @NonNull RelativeLayout inlay,
            @NonNull LinearLayout layoutCarInfo, @NonNull LinearLayout layoutM,
            @NonNull RelativeLayout outlay, @NonNull SeekBarHint sbhProgress,
            @NonNull SeekBarHint sppProgress, @NonNull TextView tVLBS, @NonNull TextView tVLINE,
            @NonNull TextView tVal, @NonNull TextView tVar, @NonNull TextView tViewBaise,
            @NonNull TextView tViewLine1, @NonNull TextView tViewLine2, @NonNull TextView tVsdate,
            @NonNull TextView tVstop, @NonNull TextView tVtxt, @NonNull TextView tVtxt2,
            @NonNull RelativeLayout top, @NonNull RelativeLayout topctl, @NonNull TextView tvIn,
            @NonNull TextView tvOut, @NonNull TextView tvPlay, @NonNull TextView tvPlay1,
            @NonNull TextView tvRoute, @NonNull TextView tvStop, @NonNull TextView tvcalendar,
            @NonNull TextView tvvTitle) {
        this.rootView = rootView;
        this.amapView = amapView;
        this.control = control;
        this.control0 = control0;
        this.control2 = control2;
        this.earthlay = earthlay;
        this.inlay = inlay;
        this.layoutCarInfo = layoutCarInfo;
        this.layoutM = layoutM;
        this.outlay = outlay;
        this.sbhProgress = sbhProgress;
        this.sppProgress = sppProgress;
        this.tVLBS = tVLBS;
        this.tVLINE = tVLINE;
        this.tVal = tVal;
        this.tVar = tVar;
        this.tViewBaise = tViewBaise;
        this.tViewLine1 = tViewLine1;
        this.tViewLine2 = tViewLine2;
        this.tVsdate = tVsdate;
        this.tVstop = tVstop;
        this.tVtxt = tVtxt;
        this.tVtxt2 = tVtxt2;
        this.top = top;
        this.topctl = topctl;
        this.tvIn = tvIn;
        this.tvOut = tvOut;
        this.tvPlay = tvPlay;
        this.tvPlay1 = tvPlay1;
        this.tvRoute = tvRoute;
        this.tvStop = tvStop;
        this.tvcalendar = tvcalendar;
        this.tvvTitle = tvvTitle;
    }

    /**
     * Returns the same root object on every call, namely the view that was passed to bind.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the returned root is detached and is inflated without a
     * parent to generate its root layout params from.
     */
    @NonNull
    public static FragmentTabOrbitAmapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTabOrbitAmapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, even when attachToParent is true, because
        // attaching would make it return the parent rather than the layout root that bind needs.
        // parent is still passed so the root gets layout params suited to it; attaching is then
        // done by hand below.
        View root = inflater.inflate(R.layout.fragment_tab_orbit_amap, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional addView, so if a required ID is absent the exception is
        // thrown with the root already inside parent.
        return bind(root);
    }

    /**
     * Accepts any RelativeLayout root whose hierarchy holds all 32 required IDs, including one
     * inflated elsewhere from the same layout. ViewBindings.findChildViewById searches the
     * children of rootView and their descendants, but not rootView itself.
     */
    @NonNull
    public static FragmentTabOrbitAmapBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        // A break skips the return and lands on the failure path after the block; the only normal
        // exit from the block is the return at its end.
        missingId: {
            id = R.id.amapView;
            TextureMapView amapView = ViewBindings.findChildViewById(rootView, id);
            if (amapView == null) {
                break missingId;
            }

            id = R.id.control;
            RelativeLayout control = ViewBindings.findChildViewById(rootView, id);
            if (control == null) {
                break missingId;
            }

            // Example: if both control0 and tv_stop are absent, control0 is checked first, so its
            // name is the one reported and tv_stop is never looked up.
            id = R.id.control0;
            RelativeLayout control0 = ViewBindings.findChildViewById(rootView, id);
            if (control0 == null) {
                break missingId;
            }

            id = R.id.control2;
            RelativeLayout control2 = ViewBindings.findChildViewById(rootView, id);
            if (control2 == null) {
                break missingId;
            }

            id = R.id.earthlay;
            RelativeLayout earthlay = ViewBindings.findChildViewById(rootView, id);
            if (earthlay == null) {
                break missingId;
            }

            id = R.id.inlay;
            RelativeLayout inlay = ViewBindings.findChildViewById(rootView, id);
            if (inlay == null) {
                break missingId;
            }

            id = R.id.layoutCarInfo;
            LinearLayout layoutCarInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutCarInfo == null) {
                break missingId;
            }

            // Resource IDs use underscores while fields use camel case, so the ID layout_m fills
            // the field layoutM.
            id = R.id.layout_m;
            LinearLayout layoutM = ViewBindings.findChildViewById(rootView, id);
            if (layoutM == null) {
                break missingId;
            }

            id = R.id.outlay;
            RelativeLayout outlay = ViewBindings.findChildViewById(rootView, id);
            if (outlay == null) {
                break missingId;
            }

            // The generic result of findChildViewById is cast to SeekBarHint by this assignment. A
            // view of another class under this ID would therefore fail here with
            // ClassCastException, not with the missing-ID error.
            id = R.id.sbh_progress;
            SeekBarHint sbhProgress = ViewBindings.findChildViewById(rootView, id);
            if (sbhProgress == null) {
                break missingId;
            }

            id = R.id.spp_progress;
            SeekBarHint sppProgress = ViewBindings.findChildViewById(rootView, id);
            if (sppProgress == null) {
                break missingId;
            }

            id = R.id.tVLBS;
            TextView tVLBS = ViewBindings.findChildViewById(rootView, id);
            if (tVLBS == null) {
                break missingId;
            }

            id = R.id.tVLINE;
            TextView tVLINE = ViewBindings.findChildViewById(rootView, id);
            if (tVLINE == null) {
                break missingId;
            }

            id = R.id.tVal;
            TextView tVal = ViewBindings.findChildViewById(rootView, id);
            if (tVal == null) {
                break missingId;
            }

            id = R.id.tVar;
            TextView tVar = ViewBindings.findChildViewById(rootView, id);
            if (tVar == null) {
                break missingId;
            }

            id = R.id.tViewBaise;
            TextView tViewBaise = ViewBindings.findChildViewById(rootView, id);
            if (tViewBaise == null) {
                break missingId;
            }

            id = R.id.tViewLine1;
            TextView tViewLine1 = ViewBindings.findChildViewById(rootView, id);
            if (tViewLine1 == null) {
                break missingId;
            }

            id = R.id.tViewLine2;
            TextView tViewLine2 = ViewBindings.findChildViewById(rootView, id);
            if (tViewLine2 == null) {
                break missingId;
            }

            id = R.id.tVsdate;
            TextView tVsdate = ViewBindings.findChildViewById(rootView, id);
            if (tVsdate == null) {
                break missingId;
            }

            id = R.id.tVstop;
            TextView tVstop = ViewBindings.findChildViewById(rootView, id);
            if (tVstop == null) {
                break missingId;
            }

            id = R.id.tVtxt;
            TextView tVtxt = ViewBindings.findChildViewById(rootView, id);
            if (tVtxt == null) {
                break missingId;
            }

            id = R.id.tVtxt2;
            TextView tVtxt2 = ViewBindings.findChildViewById(rootView, id);
            if (tVtxt2 == null) {
                break missingId;
            }

            id = R.id.top;
            RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            id = R.id.topctl;
            RelativeLayout topctl = ViewBindings.findChildViewById(rootView, id);
            if (topctl == null) {
                break missingId;
            }

            id = R.id.tv_in;
            TextView tvIn = ViewBindings.findChildViewById(rootView, id);
            if (tvIn == null) {
                break missingId;
            }

            id = R.id.tv_out;
            TextView tvOut = ViewBindings.findChildViewById(rootView, id);
            if (tvOut == null) {
                break missingId;
            }

            id = R.id.tv_play;
            TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
            if (tvPlay == null) {
                break missingId;
            }

            id = R.id.tv_play1;
            TextView tvPlay1 = ViewBindings.findChildViewById(rootView, id);
            if (tvPlay1 == null) {
                break missingId;
            }

            // The ID spells Route with a capital R, unlike the other tv_ IDs, and still maps to
            // the field tvRoute.
            id = R.id.tv_Route;
            TextView tvRoute = ViewBindings.findChildViewById(rootView, id);
            if (tvRoute == null) {
                break missingId;
            }

            id = R.id.tv_stop;
            TextView tvStop = ViewBindings.findChildViewById(rootView, id);
            if (tvStop == null) {
                break missingId;
            }

            id = R.id.tvcalendar;
            TextView tvcalendar = ViewBindings.findChildViewById(rootView, id);
            if (tvcalendar == null) {
                break missingId;
            }

            id = R.id.tvvTitle;
            TextView tvvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvvTitle == null) {
                break missingId;
            }

            // The cast to RelativeLayout happens only after all 32 lookups succeed, so a root of
            // another type fails with ClassCastException rather than the missing-ID error.
            return new FragmentTabOrbitAmapBinding((RelativeLayout) rootView, amapView, control,
                    control0, control2, earthlay, inlay, layoutCarInfo, layoutM, outlay,
                    sbhProgress, sppProgress, tVLBS, tVLINE, tVal, tVar, tViewBaise, tViewLine1,
                    tViewLine2, tVsdate, tVstop, tVtxt, tVtxt2, top, topctl, tvIn, tvOut, tvPlay,
                    tvPlay1, tvRoute, tvStop, tvcalendar, tvvTitle);
        }
        // getResourceName turns the integer ID into a package:type/entry string, for example one
        // ending in :id/tv_stop when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so it passes out of inflate and bind without a throws
        // clause; its message is the fixed prefix followed by the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
