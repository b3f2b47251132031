/*
 * Inflates or wraps the alertamaplocate layout and gives callers typed, non-null references to 25
 * of its views, including a MapView from com.amap.api.maps. Both inflate methods end in bind,
 * which looks each view up by id in a fixed order. It then either builds the object through the
 * private constructor or throws, naming the first id it could not find. Once built, the object
 * never changes: every field is final and points into the one view tree whose root getRoot
 * returns, so holding the binding keeps that whole tree reachable.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.melvidor.gps365.R;

/**
 * Implements ViewBinding so code written against that interface can reach the inflated root
 * through getRoot without knowing the concrete layout.
 */
public final class AlertamaplocateBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; bind casts whatever root it receives to
     * LinearLayout, so the layout's top element has to be one.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the com.amap.api.maps MapView, so callers work with it through that SDK's own
     * methods rather than a general Android map type.
     */
    @NonNull
    public final MapView amapView;

    /**
     * A TextView despite its btn prefix; code that casts it to Button fails at run time.
     */
    @NonNull
    public final TextView btnBack;

    @NonNull
    public final ImageButton btnCar;

    @NonNull
    public final ImageButton btnLocation;

    /**
     * An ImageView, not an ImageButton like btnCar and btnLocation, so it gets no button styling
     * or default focus handling from its class.
     */
    @NonNull
    public final ImageView btnshare;

    @NonNull
    public final LinearLayout des;

    @NonNull
    public final ImageButton earth;

    @NonNull
    public final RelativeLayout earthlay;

    @NonNull
    public final ImageView in;

    @NonNull
    public final RelativeLayout inlay;

    @NonNull
    public final ImageView ivDeviceList;

    @NonNull
    public final RelativeLayout layoutGoogleMap;

    @NonNull
    public final RelativeLayout navlay;

    @NonNull
    public final ImageView out;

    @NonNull
    public final RelativeLayout outlay;

    @NonNull
    public final RelativeLayout sharelay;

    @NonNull
    public final RelativeLayout streetlay;

    @NonNull
    public final RelativeLayout traflay;

    /**
     * An ImageView despite the tv prefix carried by the TextView fields after it, so text methods
     * such as setText are not available on it.
     */
    @NonNull
    public final ImageView tvAdd;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvDevice;

    @NonNull
    public final TextView tvDistance1;

    @NonNull
    public final TextView tvSetting;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvvTitle;

    /**
     * Private, so bind is the only way to obtain an instance, and every argument has already
     * passed a null check there. Eight parameters are RelativeLayout and several others share
     * types too, so swapping two of them in the call inside bind still compiles but wires fields
     * to the wrong views.
     */
    private AlertamaplocateBinding(@NonNull LinearLayout rootView, @NonNull MapView amapView,
            @NonNull TextView btnBack, @NonNull ImageButton btnCar, @NonNull ImageButton btnLocation,
            @NonNull ImageView btnshare, @NonNull LinearLayout des, @NonNull ImageButton earth,
            @NonNull RelativeLayout earthlay, @NonNull ImageView in, @NonNull RelativeLayout inlay,
            @NonNull ImageView ivDeviceList, @NonNull RelativeLayout layoutGoogleMap,
            @NonNull RelativeLayout navlay, @NonNull ImageView out, @NonNull RelativeLayout outlay,
            @NonNull RelativeLayout sharelay, @NonNull RelativeLayout streetlay,
            @NonNull RelativeLayout traflay, @NonNull ImageView tvAdd, @NonNull TextView tvAddress,
            @NonNull TextView tvDevice, @NonNull TextView tvDistance1, @NonNull TextView tvSetting,
            @NonNull TextView tvStatus, @NonNull TextView tvvTitle) {
        this.rootView = rootView;
        this.amapView = amapView;
        this.btnBack = btnBack;
        this.btnCar = btnCar;
        this.btnLocation = btnLocation;
        this.btnshare = btnshare;
        this.des = des;
        this.earth = earth;
        this.earthlay = earthlay;
        this.in = in;
        this.inlay = inlay;
        this.ivDeviceList = ivDeviceList;
        this.layoutGoogleMap = layoutGoogleMap;
        this.navlay = navlay;
        this.out = out;
        this.outlay = outlay;
        this.sharelay = sharelay;
        this.streetlay = streetlay;
        this.traflay = traflay;
        this.tvAdd = tvAdd;
        this.tvAddress = tvAddress;
        this.tvDevice = tvDevice;
        this.tvDistance1 = tvDistance1;
        this.tvSetting = tvSetting;
        this.tvStatus = tvStatus;
        this.tvvTitle = tvvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root is not attached anywhere and gets no layout params from a
     * container; the caller must place getRoot into a hierarchy itself.
     */
    @NonNull
    public static AlertamaplocateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlertamaplocateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false here so that inflate returns the layout's own root rather than
        // parent; parent is still given so the root receives layout params suited to that
        // container.
        View root = inflater.inflate(R.layout.alertamaplocate, parent, false);
        if (attachToParent) {
            // Attaching by hand gives the same tree as letting the inflater attach, but it
            // requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        // Binding runs after the view was added, so if bind throws, the half-used root is already
        // inside parent.
        return bind(root);
    }

    @NonNull
    public static AlertamaplocateBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // Every failed lookup breaks out of this labelled block to the throw below; the return
        // inside it runs only after all 25 lookups succeed. For example, if btnCar and tvStatus
        // are both absent, the block exits at btnCar, the third lookup, and tvStatus is never
        // searched for.
        missingId: {
            id = R.id.amapView;
            // findChildViewById searches the views beneath rootView and yields null for an absent
            // id. Its generic result is assigned straight to MapView, so a view that has this id
            // but another class fails with ClassCastException rather than reaching the null check.
            MapView amapView = ViewBindings.findChildViewById(rootView, id);
            if (amapView == null) {
                break missingId;
            }

            id = R.id.btnBack;
            TextView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnCar;
            ImageButton btnCar = ViewBindings.findChildViewById(rootView, id);
            if (btnCar == null) {
                break missingId;
            }

            id = R.id.btnLocation;
            ImageButton btnLocation = ViewBindings.findChildViewById(rootView, id);
            if (btnLocation == null) {
                break missingId;
            }

            id = R.id.btnshare;
            ImageView btnshare = ViewBindings.findChildViewById(rootView, id);
            if (btnshare == null) {
                break missingId;
            }

            id = R.id.des;
            LinearLayout des = ViewBindings.findChildViewById(rootView, id);
            if (des == null) {
                break missingId;
            }

            id = R.id.earth;
            ImageButton earth = ViewBindings.findChildViewById(rootView, id);
            if (earth == null) {
                break missingId;
            }

            id = R.id.earthlay;
            RelativeLayout earthlay = ViewBindings.findChildViewById(rootView, id);
            if (earthlay == null) {
                break missingId;
            }

            // Lookups continue in declaration order; putting a new view earlier or later changes
            // only which id is reported when several are absent.
            id = R.id.in;
            ImageView in = ViewBindings.findChildViewById(rootView, id);
            if (in == null) {
                break missingId;
            }

            id = R.id.inlay;
            RelativeLayout inlay = ViewBindings.findChildViewById(rootView, id);
            if (inlay == null) {
                break missingId;
            }

            id = R.id.ivDeviceList;
            ImageView ivDeviceList = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceList == null) {
                break missingId;
            }

            id = R.id.layoutGoogleMap;
            RelativeLayout layoutGoogleMap = ViewBindings.findChildViewById(rootView, id);
            if (layoutGoogleMap == null) {
                break missingId;
            }

            id = R.id.navlay;
            RelativeLayout navlay = ViewBindings.findChildViewById(rootView, id);
            if (navlay == null) {
                break missingId;
            }

            id = R.id.out;
            ImageView out = ViewBindings.findChildViewById(rootView, id);
            if (out == null) {
                break missingId;
            }

            id = R.id.outlay;
            RelativeLayout outlay = ViewBindings.findChildViewById(rootView, id);
            if (outlay == null) {
                break missingId;
            }

            id = R.id.sharelay;
            RelativeLayout sharelay = ViewBindings.findChildViewById(rootView, id);
            if (sharelay == null) {
                break missingId;
            }

            id = R.id.streetlay;
            RelativeLayout streetlay = ViewBindings.findChildViewById(rootView, id);
            if (streetlay == null) {
                break missingId;
            }

            id = R.id.traflay;
            RelativeLayout traflay = ViewBindings.findChildViewById(rootView, id);
            if (traflay == null) {
                break missingId;
            }

            id = R.id.tvAdd;
            ImageView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvDevice;
            TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvDevice == null) {
                break missingId;
            }

            id = R.id.tvDistance1;
            TextView tvDistance1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDistance1 == null) {
                break missingId;
            }

            id = R.id.tvSetting;
            TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvSetting == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvvTitle;
            TextView tvvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvvTitle == null) {
                break missingId;
            }

            // The cast requires rootView itself to be a LinearLayout; any other root throws
            // ClassCastException even after every child view was found.
            return new AlertamaplocateBinding((LinearLayout) rootView, amapView, btnBack, btnCar,
                    btnLocation, btnshare, des, earth, earthlay, in, inlay, ivDeviceList,
                    layoutGoogleMap, navlay, out, outlay, sharelay, streetlay, traflay, tvAdd,
                    tvAddress, tvDevice, tvDistance1, tvSetting, tvStatus, tvvTitle);
        }
        // Gives the full name, e.g. "com.melvidor.gps365:id/tvStatus" when tvStatus was the first
        // view not found.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException, so callers catching only binding-specific or
        // resource exceptions will not intercept it; the message is the fixed prefix followed by
        // the resolved resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
