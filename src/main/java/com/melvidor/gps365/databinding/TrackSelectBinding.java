/*
 * Holds typed references to the views of the track_select layout, whose root is a ScrollView.
 * inflate creates the layout and passes the root to bind. bind resolves 27 children by id in
 * alphabetical order of field name: one LinearLayout, layoutlimei, and 26 TextViews. It then
 * builds the holder through the private constructor, which stores each view in a public final
 * field once. A returned instance never has a null field. If any child is absent, bind throws a
 * NullPointerException naming the first missing id, and no later lookup runs.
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

public final class TrackSelectBinding implements ViewBinding {
    /**
     * rootView is kept private and typed ScrollView. getRoot hands it out with that narrower type,
     * so callers can use ScrollView methods without a cast.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView draw1;

    @NonNull
    public final TextView draw2;

    @NonNull
    public final TextView draw3;

    /**
     * layoutlimei is the only field that is not a TextView. Its view must be a LinearLayout, or
     * bind throws ClassCastException at its assignment.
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

    /**
     * mapStop and mapStop1 to mapStop4 are five separate views with the ids map_stop and map_stop1
     * to map_stop4. txtMapStop below has yet another id, txt_map_stop, so none of them share a
     * view.
     */
    @NonNull
    public final TextView mapStop;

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
    public final TextView sdate1;

    @NonNull
    public final TextView sdate2;

    @NonNull
    public final TextView sdate3;

    @NonNull
    public final TextView tViewBSelimei;

    @NonNull
    public final TextView tViewEndDate;

    @NonNull
    public final TextView tViewStartDate;

    @NonNull
    public final TextView txtDispShow;

    @NonNull
    public final TextView txtMapLocalType;

    @NonNull
    public final TextView txtMapPlayback;

    @NonNull
    public final TextView txtMapShow;

    @NonNull
    public final TextView txtMapStop;

    /**
     * The parameter order matches the field order, so the call at the end of bind must list the 27
     * views in this exact sequence. Swapping two TextView arguments would still compile but would
     * bind the wrong views to those fields.
     */
    private TrackSelectBinding(@NonNull ScrollView rootView, @NonNull TextView draw1,
            @NonNull TextView draw2, @NonNull TextView draw3, @NonNull LinearLayout layoutlimei,
            @NonNull TextView localType1, @NonNull TextView localType2,
            @NonNull TextView localType3, @NonNull TextView localType4, @NonNull TextView mapStop,
            @NonNull TextView mapStop1, @NonNull TextView mapStop2, @NonNull TextView mapStop3,
            @NonNull TextView mapStop4, @NonNull TextView playspd1, @NonNull TextView playspd2,
            @NonNull TextView playspd3, @NonNull TextView sdate1, @NonNull TextView sdate2,
            @NonNull TextView sdate3, @NonNull TextView tViewBSelimei,
            @NonNull TextView tViewEndDate, @NonNull TextView tViewStartDate,
            @NonNull TextView txtDispShow, @NonNull TextView txtMapLocalType,
            @NonNull TextView txtMapPlayback, @NonNull TextView txtMapShow,
            @NonNull TextView txtMapStop) {
        this.rootView = rootView;
        this.draw1 = draw1;
        this.draw2 = draw2;
        this.draw3 = draw3;
        this.layoutlimei = layoutlimei;
        this.localType1 = localType1;
        this.localType2 = localType2;
        this.localType3 = localType3;
        this.localType4 = localType4;
        this.mapStop = mapStop;
        this.mapStop1 = mapStop1;
        this.mapStop2 = mapStop2;
        this.mapStop3 = mapStop3;
        this.mapStop4 = mapStop4;
        this.playspd1 = playspd1;
        this.playspd2 = playspd2;
        this.playspd3 = playspd3;
        this.sdate1 = sdate1;
        this.sdate2 = sdate2;
        this.sdate3 = sdate3;
        this.tViewBSelimei = tViewBSelimei;
        this.tViewEndDate = tViewEndDate;
        this.tViewStartDate = tViewStartDate;
        this.txtDispShow = txtDispShow;
        this.txtMapLocalType = txtMapLocalType;
        this.txtMapPlayback = txtMapPlayback;
        this.txtMapShow = txtMapShow;
        this.txtMapStop = txtMapStop;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static TrackSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrackSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params for the root. The root stays detached until the
        // attachToParent check.
        View root = inflater.inflate(R.layout.track_select, parent, false);
        // attachToParent true with a null parent throws at addView. The one-argument inflate
        // avoids this by passing null with false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrackSelectBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Every lookup assigns id first so that, on a break, id names the view that was not
            // found. If rootView is not a ViewGroup, findChildViewById returns null here, and the
            // error names draw1.
            id = R.id.draw1;
            // findChildViewById searches below the ScrollView, so views nested deep in its content
            // are found. When an id appears twice, the first match among the root's children wins.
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
            // The assignment casts the found view to LinearLayout. A view of another class with
            // this id throws ClassCastException here instead of reaching the null check.
            LinearLayout layoutlimei = ViewBindings.findChildViewById(rootView, id);
            if (layoutlimei == null) {
                break missingId;
            }

            // The local_type ids use underscores while the fields use camel case, so local_type1
            // becomes localType1. The same mapping holds for map_stop, txt_disp_show and the other
            // txt_ ids.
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

            id = R.id.map_stop;
            // map_stop is looked up before map_stop1 because it sorts first. If both were missing,
            // the message would name map_stop.
            TextView mapStop = ViewBindings.findChildViewById(rootView, id);
            if (mapStop == null) {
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

            // The playspd and sdate groups each have three views. Each view is checked separately,
            // so a layout lacking only sdate3 still fails, and the message names sdate3.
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

            id = R.id.sdate1;
            TextView sdate1 = ViewBindings.findChildViewById(rootView, id);
            if (sdate1 == null) {
                break missingId;
            }

            id = R.id.sdate2;
            TextView sdate2 = ViewBindings.findChildViewById(rootView, id);
            if (sdate2 == null) {
                break missingId;
            }

            id = R.id.sdate3;
            TextView sdate3 = ViewBindings.findChildViewById(rootView, id);
            if (sdate3 == null) {
                break missingId;
            }

            // The tView ids come before the txt ids because uppercase V sorts before lowercase x.
            // Among them, tViewBSelimei comes before tViewEndDate and tViewStartDate.
            id = R.id.tViewBSelimei;
            TextView tViewBSelimei = ViewBindings.findChildViewById(rootView, id);
            if (tViewBSelimei == null) {
                break missingId;
            }

            id = R.id.tViewEndDate;
            TextView tViewEndDate = ViewBindings.findChildViewById(rootView, id);
            if (tViewEndDate == null) {
                break missingId;
            }

            id = R.id.tViewStartDate;
            TextView tViewStartDate = ViewBindings.findChildViewById(rootView, id);
            if (tViewStartDate == null) {
                break missingId;
            }

            id = R.id.txt_disp_show;
            TextView txtDispShow = ViewBindings.findChildViewById(rootView, id);
            if (txtDispShow == null) {
                break missingId;
            }

            id = R.id.txt_map_local_type;
            TextView txtMapLocalType = ViewBindings.findChildViewById(rootView, id);
            if (txtMapLocalType == null) {
                break missingId;
            }

            id = R.id.txt_map_playback;
            TextView txtMapPlayback = ViewBindings.findChildViewById(rootView, id);
            if (txtMapPlayback == null) {
                break missingId;
            }

            id = R.id.txt_map_show;
            TextView txtMapShow = ViewBindings.findChildViewById(rootView, id);
            if (txtMapShow == null) {
                break missingId;
            }

            // txt_map_stop is the last lookup. Reaching the return means all 27 children were
            // found and none of the local variables is null.
            id = R.id.txt_map_stop;
            TextView txtMapStop = ViewBindings.findChildViewById(rootView, id);
            if (txtMapStop == null) {
                break missingId;
            }

            // The ScrollView cast runs only after every lookup succeeds. A ViewGroup root of
            // another class that holds all 27 ids fails here with ClassCastException.
            return new TrackSelectBinding((ScrollView) rootView, draw1, draw2, draw3, layoutlimei,
                    localType1, localType2, localType3, localType4, mapStop, mapStop1, mapStop2,
                    mapStop3, mapStop4, playspd1, playspd2, playspd3, sdate1, sdate2, sdate3,
                    tViewBSelimei, tViewEndDate, tViewStartDate, txtDispShow, txtMapLocalType,
                    txtMapPlayback, txtMapShow, txtMapStop);
        }
        // Example: a layout missing local_type3 and sdate2 breaks out at local_type3. id then
        // equals R.id.local_type3, and the message names it while sdate2 is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
