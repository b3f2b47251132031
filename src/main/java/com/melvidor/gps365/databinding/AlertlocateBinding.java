/*
 * Inflates or wraps the alertlocate layout and gives callers typed, non-null references to 27 of
 * its views, including a MapView from com.baidu.mapapi.map. Both inflate overloads finish in bind,
 * which searches for each view by id in a fixed sequence. If every view is found, bind builds the
 * instance through the private constructor; otherwise it throws on the first id it could not find.
 * All fields are final and set once, so the object is a fixed set of handles into the tree
 * returned by getRoot and keeps that tree reachable while it is held.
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

import com.baidu.mapapi.map.MapView;
import com.melvidor.gps365.R;

/**
 * Implementing ViewBinding lets generic helpers take this object and call getRoot without
 * depending on this layout's field list.
 */
public final class AlertlocateBinding implements ViewBinding {
    /**
     * Reachable only via getRoot; because bind casts its argument to LinearLayout, the layout must
     * have a LinearLayout as its top element.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Comes from com.baidu.mapapi.map, so code using it calls that SDK's MapView methods, not
     * those of another map library.
     */
    @NonNull
    public final MapView bmapView;

    /**
     * Declared as a TextView even though named like a button; treat it as a clickable text view.
     */
    @NonNull
    public final TextView btnBack;

    @NonNull
    public final ImageButton btnCar;

    @NonNull
    public final ImageButton btnLocation;

    /**
     * An ImageButton, like btnCar and btnLocation, while btnnavi and btnshare just after it are
     * plain ImageViews.
     */
    @NonNull
    public final ImageButton btnSpeed;

    /**
     * An ImageView, so any click behaviour comes from listeners set on it rather than from a
     * button class.
     */
    @NonNull
    public final ImageView btnnavi;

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
     * An ImageView although it shares the tv prefix with the TextView fields that follow; setText
     * cannot be called on it.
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
     * Only bind calls this private constructor, and only after every argument was checked
     * non-null. Arguments are positional and eight share the RelativeLayout type, so reordering
     * them in bind's call compiles silently while assigning views to the wrong fields.
     */
    private AlertlocateBinding(@NonNull LinearLayout rootView, @NonNull MapView bmapView,
            @NonNull TextView btnBack, @NonNull ImageButton btnCar, @NonNull ImageButton btnLocation,
            @NonNull ImageButton btnSpeed, @NonNull ImageView btnnavi, @NonNull ImageView btnshare,
            @NonNull LinearLayout des, @NonNull ImageButton earth, @NonNull RelativeLayout earthlay,
            @NonNull ImageView in, @NonNull RelativeLayout inlay, @NonNull ImageView ivDeviceList,
            @NonNull RelativeLayout layoutGoogleMap, @NonNull RelativeLayout navlay,
            @NonNull ImageView out, @NonNull RelativeLayout outlay, @NonNull RelativeLayout sharelay,
            @NonNull RelativeLayout streetlay, @NonNull RelativeLayout traflay, @NonNull ImageView tvAdd,
            @NonNull TextView tvAddress, @NonNull TextView tvDevice, @NonNull TextView tvDistance1,
            @NonNull TextView tvSetting, @NonNull TextView tvStatus, @NonNull TextView tvvTitle) {
        this.rootView = rootView;
        this.bmapView = bmapView;
        this.btnBack = btnBack;
        this.btnCar = btnCar;
        this.btnLocation = btnLocation;
        this.btnSpeed = btnSpeed;
        this.btnnavi = btnnavi;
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
     * Uses no parent, so the root is left detached and without container layout params; the caller
     * is responsible for adding getRoot to the screen.
     */
    @NonNull
    public static AlertlocateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlertlocateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told never to attach, so it returns the layout's own root instead of
        // parent, while parent, when given, still supplies matching layout params.
        View root = inflater.inflate(R.layout.alertlocate, parent, false);
        if (attachToParent) {
            // Adding the view here means attachToParent true with a null parent fails at this
            // call, before any view lookup runs.
            parent.addView(root);
        }
        // bind runs after the add, so if it throws, the root has already been placed inside
        // parent.
        return bind(root);
    }

    @NonNull
    public static AlertlocateBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // Any failed lookup jumps past the return to the exception code; reaching the return means
        // all 27 lookups succeeded. Example: with btnSpeed and tvvTitle both missing, the block
        // stops at btnSpeed, the fifth lookup, and only that id appears in the message.
        missingId: {
            id = R.id.bmapView;
            // The lookup covers the views below rootView and returns null when the id is absent.
            // The result is assigned straight to MapView, so a view carrying this id but of a
            // different class throws ClassCastException here instead of failing the null check.
            MapView bmapView = ViewBindings.findChildViewById(rootView, id);
            if (bmapView == null) {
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

            id = R.id.btnSpeed;
            ImageButton btnSpeed = ViewBindings.findChildViewById(rootView, id);
            if (btnSpeed == null) {
                break missingId;
            }

            id = R.id.btnnavi;
            ImageView btnnavi = ViewBindings.findChildViewById(rootView, id);
            if (btnnavi == null) {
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

            // The search order matters only for which id is reported when several views are
            // absent; moving a lookup changes that report, not the success case.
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

            // rootView must itself be a LinearLayout; otherwise this cast throws
            // ClassCastException after all child lookups have passed.
            return new AlertlocateBinding((LinearLayout) rootView, bmapView, btnBack, btnCar,
                    btnLocation, btnSpeed, btnnavi, btnshare, des, earth, earthlay, in, inlay,
                    ivDeviceList, layoutGoogleMap, navlay, out, outlay, sharelay, streetlay,
                    traflay, tvAdd, tvAddress, tvDevice, tvDistance1, tvSetting, tvStatus,
                    tvvTitle);
        }
        // Turns the numeric id into a readable name such as "com.melvidor.gps365:id/btnnavi" for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        // Signalled as a NullPointerException, so only handlers for that type or a supertype catch
        // a layout mismatch.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
