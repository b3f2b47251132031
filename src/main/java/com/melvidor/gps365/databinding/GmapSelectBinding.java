/*
 * Binds the views of the gmap_select layout to typed fields so callers reach them without their
 * own findViewById calls and casts. Either inflate overload loads the layout and hands its root to
 * bind, or a caller passes an already inflated root to bind directly. bind looks up all 31 child
 * views in a fixed order and builds the object through the private constructor only if every one
 * is found; the first id not found stops the search and becomes a NullPointerException naming that
 * id. Once built, the object holds no other state and every field keeps the same view.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

/**
 * Immutable after construction: every field is final and set once, so a binding stays tied to the
 * one view tree it was built from, and a newly inflated layout needs a new binding.
 */
public final class GmapSelectBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it as a ScrollView so callers
     * need no cast; it is the same view that was passed to bind.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Like every public field here, this is filled from bind's lookup of the matching id and is
     * never null once the object exists, so callers may use it without a null check.
     */
    @NonNull
    public final TextView draw1;

    @NonNull
    public final TextView draw2;

    @NonNull
    public final TextView draw3;

    /**
     * The only child held as a LinearLayout, while every other child field is a TextView; bind
     * requires the view under this id to be a LinearLayout, since the assignment casts it.
     */
    @NonNull
    public final LinearLayout layoutlimei;

    @NonNull
    public final TextView localType1;

    @NonNull
    public final TextView localType2;

    @NonNull
    public final TextView localType3;

    @NonNull
    public final TextView localType4;

    @NonNull
    public final TextView mapStop1;

    @NonNull
    public final TextView mapStop2;

    @NonNull
    public final TextView mapStop3;

    @NonNull
    public final TextView mapStop4;

    @NonNull
    public final TextView playspd1;

    @NonNull
    public final TextView playspd2;

    @NonNull
    public final TextView playspd3;

    @NonNull
    public final TextView rb111;

    @NonNull
    public final TextView rb222;

    @NonNull
    public final TextView rb333;

    @NonNull
    public final TextView tViewDispInfo;

    @NonNull
    public final TextView tViewDispM;

    @NonNull
    public final TextView tViewEndDate;

    @NonNull
    public final TextView tViewEndDateInfo;

    @NonNull
    public final TextView tViewSelimei;

    @NonNull
    public final TextView tViewSpeedType;

    @NonNull
    public final TextView tViewSpeedTypeInfo;

    @NonNull
    public final TextView tViewStartDate;

    @NonNull
    public final TextView tViewStartDateInfo;

    @NonNull
    public final TextView tViewStopTime;

    @NonNull
    public final TextView tViewStopTimeInfo;

    @NonNull
    public final TextView tvLocType;

    @NonNull
    public final TextView tvLocTypeBtn;

    /**
     * Private, so the only way to get an instance is through bind, which checks every view first;
     * the arguments are positional, so bind's call must follow this parameter list exactly, and
     * because most are TextViews a swapped pair would still compile.
     */
    private GmapSelectBinding(@NonNull ScrollView rootView, @NonNull TextView draw1,
            @NonNull TextView draw2, @NonNull TextView draw3, @NonNull LinearLayout layoutlimei,
            @NonNull TextView localType1, @NonNull TextView localType2, @NonNull TextView localType3,
            @NonNull TextView localType4, @NonNull TextView mapStop1, @NonNull TextView mapStop2,
            @NonNull TextView mapStop3, @NonNull TextView mapStop4, @NonNull TextView playspd1,
            @NonNull TextView playspd2, @NonNull TextView playspd3, @NonNull TextView rb111,
            @NonNull TextView rb222, @NonNull TextView rb333, @NonNull TextView tViewDispInfo,
            @NonNull TextView tViewDispM, @NonNull TextView tViewEndDate,
            @NonNull TextView tViewEndDateInfo, @NonNull TextView tViewSelimei,
            @NonNull TextView tViewSpeedType, @NonNull TextView tViewSpeedTypeInfo,
            @NonNull TextView tViewStartDate, @NonNull TextView tViewStartDateInfo,
            @NonNull TextView tViewStopTime, @NonNull TextView tViewStopTimeInfo,
            @NonNull TextView tvLocType, @NonNull TextView tvLocTypeBtn) {
        this.rootView = rootView;
        this.draw1 = draw1;
        this.draw2 = draw2;
        this.draw3 = draw3;
        this.layoutlimei = layoutlimei;
        this.localType1 = localType1;
        this.localType2 = localType2;
        this.localType3 = localType3;
        this.localType4 = localType4;
        this.mapStop1 = mapStop1;
        this.mapStop2 = mapStop2;
        this.mapStop3 = mapStop3;
        this.mapStop4 = mapStop4;
        this.playspd1 = playspd1;
        this.playspd2 = playspd2;
        this.playspd3 = playspd3;
        this.rb111 = rb111;
        this.rb222 = rb222;
        this.rb333 = rb333;
        this.tViewDispInfo = tViewDispInfo;
        this.tViewDispM = tViewDispM;
        this.tViewEndDate = tViewEndDate;
        this.tViewEndDateInfo = tViewEndDateInfo;
        this.tViewSelimei = tViewSelimei;
        this.tViewSpeedType = tViewSpeedType;
        this.tViewSpeedTypeInfo = tViewSpeedTypeInfo;
        this.tViewStartDate = tViewStartDate;
        this.tViewStartDateInfo = tViewStartDateInfo;
        this.tViewStopTime = tViewStopTime;
        this.tViewStopTimeInfo = tViewStopTimeInfo;
        this.tvLocType = tvLocType;
        this.tvLocTypeBtn = tvLocTypeBtn;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower ScrollView type, so callers can scroll it or
     * pass it to setContentView without a cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attaching; without a parent the root's layout_
     * attributes get no container to turn them into layout params, so the caller must attach it,
     * for example as an activity's content view.
     */
    @NonNull
    public static GmapSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GmapSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attachToParent is true: the parent is still given so the root's
        // layout_ attributes become layout params fitting that parent, while attaching is left to
        // the next step so that bind receives the layout's own root rather than the parent that an
        // attaching inflate would return.
        View root = inflater.inflate(R.layout.gmap_select, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is then called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both overloads end here, so freshly inflated views go through the same checks as views
        // bound directly.
        return bind(root);
    }

    /**
     * Expects rootView to be the ScrollView root of a gmap_select view tree; the final cast throws
     * ClassCastException otherwise, and any child id not found under it throws
     * NullPointerException.
     */
    @NonNull
    public static GmapSelectBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // The labeled block lets any lookup jump straight past the return to the error code below;
        // leaving the block is only possible through a break, so id then holds the id that failed.
        missingId: {
            // id is assigned before each lookup, not after, so at any break it still holds the id
            // being sought; for example, if draw1 and draw2 are found but draw3 is not, the third
            // break leaves id equal to R.id.draw3.
            id = R.id.draw1;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself, and returns null when no view carries the id.
            TextView draw1 = ViewBindings.findChildViewById(rootView, id);
            if (draw1 == null) {
                break missingId;
            }

            id = R.id.draw2;
            TextView draw2 = ViewBindings.findChildViewById(rootView, id);
            if (draw2 == null) {
                break missingId;
            }

            id = R.id.draw3;
            TextView draw3 = ViewBindings.findChildViewById(rootView, id);
            if (draw3 == null) {
                break missingId;
            }

            id = R.id.layoutlimei;
            LinearLayout layoutlimei = ViewBindings.findChildViewById(rootView, id);
            if (layoutlimei == null) {
                break missingId;
            }

            id = R.id.local_type1;
            TextView localType1 = ViewBindings.findChildViewById(rootView, id);
            if (localType1 == null) {
                break missingId;
            }

            id = R.id.local_type2;
            TextView localType2 = ViewBindings.findChildViewById(rootView, id);
            if (localType2 == null) {
                break missingId;
            }

            id = R.id.local_type3;
            TextView localType3 = ViewBindings.findChildViewById(rootView, id);
            if (localType3 == null) {
                break missingId;
            }

            id = R.id.local_type4;
            TextView localType4 = ViewBindings.findChildViewById(rootView, id);
            if (localType4 == null) {
                break missingId;
            }

            id = R.id.map_stop1;
            TextView mapStop1 = ViewBindings.findChildViewById(rootView, id);
            if (mapStop1 == null) {
                break missingId;
            }

            id = R.id.map_stop2;
            TextView mapStop2 = ViewBindings.findChildViewById(rootView, id);
            if (mapStop2 == null) {
                break missingId;
            }

            id = R.id.map_stop3;
            TextView mapStop3 = ViewBindings.findChildViewById(rootView, id);
            if (mapStop3 == null) {
                break missingId;
            }

            id = R.id.map_stop4;
            TextView mapStop4 = ViewBindings.findChildViewById(rootView, id);
            if (mapStop4 == null) {
                break missingId;
            }

            id = R.id.playspd1;
            TextView playspd1 = ViewBindings.findChildViewById(rootView, id);
            if (playspd1 == null) {
                break missingId;
            }

            id = R.id.playspd2;
            TextView playspd2 = ViewBindings.findChildViewById(rootView, id);
            if (playspd2 == null) {
                break missingId;
            }

            id = R.id.playspd3;
            TextView playspd3 = ViewBindings.findChildViewById(rootView, id);
            if (playspd3 == null) {
                break missingId;
            }

            id = R.id.rb111;
            TextView rb111 = ViewBindings.findChildViewById(rootView, id);
            if (rb111 == null) {
                break missingId;
            }

            id = R.id.rb222;
            TextView rb222 = ViewBindings.findChildViewById(rootView, id);
            if (rb222 == null) {
                break missingId;
            }

            id = R.id.rb333;
            TextView rb333 = ViewBindings.findChildViewById(rootView, id);
            if (rb333 == null) {
                break missingId;
            }

            // The checks run in the same order as the fields are declared, so when several views
            // are missing the message names whichever comes first in that order.
            id = R.id.tViewDispInfo;
            TextView tViewDispInfo = ViewBindings.findChildViewById(rootView, id);
            if (tViewDispInfo == null) {
                break missingId;
            }

            id = R.id.tViewDispM;
            TextView tViewDispM = ViewBindings.findChildViewById(rootView, id);
            if (tViewDispM == null) {
                break missingId;
            }

            id = R.id.tViewEndDate;
            TextView tViewEndDate = ViewBindings.findChildViewById(rootView, id);
            if (tViewEndDate == null) {
                break missingId;
            }

            id = R.id.tViewEndDateInfo;
            TextView tViewEndDateInfo = ViewBindings.findChildViewById(rootView, id);
            if (tViewEndDateInfo == null) {
                break missingId;
            }

            id = R.id.tViewSelimei;
            TextView tViewSelimei = ViewBindings.findChildViewById(rootView, id);
            if (tViewSelimei == null) {
                break missingId;
            }

            id = R.id.tViewSpeedType;
            TextView tViewSpeedType = ViewBindings.findChildViewById(rootView, id);
            if (tViewSpeedType == null) {
                break missingId;
            }

            id = R.id.tViewSpeedTypeInfo;
            TextView tViewSpeedTypeInfo = ViewBindings.findChildViewById(rootView, id);
            if (tViewSpeedTypeInfo == null) {
                break missingId;
            }

            id = R.id.tViewStartDate;
            TextView tViewStartDate = ViewBindings.findChildViewById(rootView, id);
            if (tViewStartDate == null) {
                break missingId;
            }

            id = R.id.tViewStartDateInfo;
            TextView tViewStartDateInfo = ViewBindings.findChildViewById(rootView, id);
            if (tViewStartDateInfo == null) {
                break missingId;
            }

            id = R.id.tViewStopTime;
            TextView tViewStopTime = ViewBindings.findChildViewById(rootView, id);
            if (tViewStopTime == null) {
                break missingId;
            }

            id = R.id.tViewStopTimeInfo;
            TextView tViewStopTimeInfo = ViewBindings.findChildViewById(rootView, id);
            if (tViewStopTimeInfo == null) {
                break missingId;
            }

            id = R.id.tvLocType;
            TextView tvLocType = ViewBindings.findChildViewById(rootView, id);
            if (tvLocType == null) {
                break missingId;
            }

            id = R.id.tvLocTypeBtn;
            TextView tvLocTypeBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvLocTypeBtn == null) {
                break missingId;
            }

            // Reached only when all 31 lookups succeeded, so every argument is non-null; the cast
            // narrows rootView, which was accepted as a plain View.
            return new GmapSelectBinding((ScrollView) rootView, draw1, draw2, draw3, layoutlimei,
                    localType1, localType2, localType3, localType4, mapStop1, mapStop2, mapStop3,
                    mapStop4, playspd1, playspd2, playspd3, rb111, rb222, rb333, tViewDispInfo,
                    tViewDispM, tViewEndDate, tViewEndDateInfo, tViewSelimei, tViewSpeedType,
                    tViewSpeedTypeInfo, tViewStartDate, tViewStartDateInfo, tViewStopTime,
                    tViewStopTimeInfo, tvLocType, tvLocTypeBtn);
        }
        // Turns the numeric id into its full resource name for the message, in the form
        // "com.melvidor.gps365:id/draw2".
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException in keeping with the non-null promise on the fields; no
        // partially filled binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
