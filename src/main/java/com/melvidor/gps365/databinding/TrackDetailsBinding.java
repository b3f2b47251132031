/*
 * Binds the track_details layout: a LinearLayout root with three TextViews for address, date and
 * time. inflate creates the layout and hands the root to bind. bind finds each TextView by id and
 * builds the holder only when all three exist, so a returned instance never has a null field. A
 * missing one makes bind throw a NullPointerException naming the first absent id.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class TrackDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtMapDetailsAddress;

    @NonNull
    public final TextView txtMapDetailsDate;

    @NonNull
    public final TextView txtMapDetailsTime;

    private TrackDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView txtMapDetailsAddress, @NonNull TextView txtMapDetailsDate,
            @NonNull TextView txtMapDetailsTime) {
        this.rootView = rootView;
        this.txtMapDetailsAddress = txtMapDetailsAddress;
        this.txtMapDetailsDate = txtMapDetailsDate;
        this.txtMapDetailsTime = txtMapDetailsTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TrackDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrackDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives the root its layout params, but the root stays detached until the check
        // below.
        View root = inflater.inflate(R.layout.track_details, parent, false);
        // attachToParent true with a null parent throws at addView, so pass a parent whenever
        // attachment is requested.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrackDetailsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // The three lookups go address, date, then time. That order decides which id is
            // reported when more than one is missing.
            id = R.id.txt_map_details_address;
            // If rootView is not a ViewGroup, findChildViewById returns null. The failure is then
            // reported as a missing txt_map_details_address rather than a bad root type.
            TextView txtMapDetailsAddress = ViewBindings.findChildViewById(rootView, id);
            if (txtMapDetailsAddress == null) {
                break missingId;
            }

            id = R.id.txt_map_details_date;
            TextView txtMapDetailsDate = ViewBindings.findChildViewById(rootView, id);
            if (txtMapDetailsDate == null) {
                break missingId;
            }

            id = R.id.txt_map_details_time;
            TextView txtMapDetailsTime = ViewBindings.findChildViewById(rootView, id);
            if (txtMapDetailsTime == null) {
                break missingId;
            }

            // The LinearLayout cast happens only after all three TextViews are found. A root of
            // another class throws ClassCastException here.
            return new TrackDetailsBinding((LinearLayout) rootView, txtMapDetailsAddress,
                    txtMapDetailsDate, txtMapDetailsTime);
        }
        // Example: with date and time both absent, id equals R.id.txt_map_details_date when this
        // runs, and the message names only that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
