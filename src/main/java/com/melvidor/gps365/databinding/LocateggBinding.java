/*
 * Holds typed references to the 33 views with IDs in the locategg layout, so a screen can use them
 * without its own lookups. It binds the same buttons and labels as LocateamapBinding but has no
 * map view field. In its place are RelativeLayout fields such as layoutGoogleMap and lyloc, plus
 * text views for address, device and status. Both inflate methods build the tree from
 * R.layout.locategg and pass its root to bind. bind checks every ID in a fixed order and builds
 * the instance only if all are found; otherwise it throws a NullPointerException naming the first
 * missing one.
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

import com.melvidor.gps365.R;

public final class LocateggBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so the top element of the layout must keep that type or
     * binding fails with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView BtnLoc;

    @NonNull
    public final ImageView BtnSWX;

    /**
     * A TextView, unlike the ImageButton type of btnMORE, btnMSG, btnROUTE and btnSET. Code
     * treating all btn fields alike must allow for this.
     */
    @NonNull
    public final TextView btnBack;

    @NonNull
    public final ImageButton btnMORE;

    @NonNull
    public final ImageButton btnMSG;

    @NonNull
    public final ImageView btnNAVI;

    @NonNull
    public final ImageButton btnROUTE;

    @NonNull
    public final ImageButton btnSET;

    @NonNull
    public final LinearLayout des;

    @NonNull
    public final ImageButton earth;

    @NonNull
    public final RelativeLayout earthlay;

    @NonNull
    public final LinearLayout functlay;

    @NonNull
    public final LinearLayout functlay2;

    @NonNull
    public final ImageView ivDeviceList;

    @NonNull
    public final ImageView ivRefresh;

    /**
     * Only a RelativeLayout. Nothing in this class places a map inside it or gives it any map
     * behaviour.
     */
    @NonNull
    public final RelativeLayout layoutGoogleMap;

    @NonNull
    public final RelativeLayout lyloc;

    /**
     * navilay and navlay are two separate IDs. Both must exist in the layout, and each is looked
     * up on its own in bind.
     */
    @NonNull
    public final RelativeLayout navilay;

    @NonNull
    public final RelativeLayout navlay;

    @NonNull
    public final ImageView street;

    @NonNull
    public final RelativeLayout streetlay;

    @NonNull
    public final ImageView td;

    /**
     * Typed as an ImageView despite its tv prefix, so it takes images, not text.
     */
    @NonNull
    public final ImageView tvAdd;

    /**
     * tvAddress, tvDevice and tvStatus appear only in this binding. Code shared with the map
     * variant cannot rely on them.
     */
    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvDevice;

    @NonNull
    public final TextView tvMORE;

    @NonNull
    public final TextView tvMSG;

    @NonNull
    public final TextView tvROUTE;

    @NonNull
    public final TextView tvSET;

    @NonNull
    public final TextView tvSec;

    @NonNull
    public final TextView tvSetting;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvvTitle;

    /**
     * The only constructor is private, so instances come only from bind. The argument order at the
     * end of bind must follow this list exactly. Many neighbouring parameters share a type, such
     * as the run of TextViews at the end, so a swap compiles and silently wires the wrong view.
     */
    private LocateggBinding(@NonNull LinearLayout rootView, @NonNull ImageView BtnLoc,
            @NonNull ImageView BtnSWX, @NonNull TextView btnBack, @NonNull ImageButton btnMORE,
            @NonNull ImageButton btnMSG, @NonNull ImageView btnNAVI, @NonNull ImageButton btnROUTE,
            @NonNull ImageButton btnSET, @NonNull LinearLayout des, @NonNull ImageButton earth,
            @NonNull RelativeLayout earthlay, @NonNull LinearLayout functlay,
            @NonNull LinearLayout functlay2, @NonNull ImageView ivDeviceList,
            @NonNull ImageView ivRefresh, @NonNull RelativeLayout layoutGoogleMap,
            @NonNull RelativeLayout lyloc, @NonNull RelativeLayout navilay,
            @NonNull RelativeLayout navlay, @NonNull ImageView street,
            @NonNull RelativeLayout streetlay, @NonNull ImageView td, @NonNull ImageView tvAdd,
            @NonNull TextView tvAddress, @NonNull TextView tvDevice, @NonNull TextView tvMORE,
            @NonNull TextView tvMSG, @NonNull TextView tvROUTE, @NonNull TextView tvSET,
            @NonNull TextView tvSec, @NonNull TextView tvSetting, @NonNull TextView tvStatus,
            @NonNull TextView tvvTitle) {
        this.rootView = rootView;
        this.BtnLoc = BtnLoc;
        this.BtnSWX = BtnSWX;
        this.btnBack = btnBack;
        this.btnMORE = btnMORE;
        this.btnMSG = btnMSG;
        this.btnNAVI = btnNAVI;
        this.btnROUTE = btnROUTE;
        this.btnSET = btnSET;
        this.des = des;
        this.earth = earth;
        this.earthlay = earthlay;
        this.functlay = functlay;
        this.functlay2 = functlay2;
        this.ivDeviceList = ivDeviceList;
        this.ivRefresh = ivRefresh;
        this.layoutGoogleMap = layoutGoogleMap;
        this.lyloc = lyloc;
        this.navilay = navilay;
        this.navlay = navlay;
        this.street = street;
        this.streetlay = streetlay;
        this.td = td;
        this.tvAdd = tvAdd;
        this.tvAddress = tvAddress;
        this.tvDevice = tvDevice;
        this.tvMORE = tvMORE;
        this.tvMSG = tvMSG;
        this.tvROUTE = tvROUTE;
        this.tvSET = tvSET;
        this.tvSec = tvSec;
        this.tvSetting = tvSetting;
        this.tvStatus = tvStatus;
        this.tvvTitle = tvvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout given to bind, the top of the bound tree.
        return rootView;
    }

    @NonNull
    public static LocateggBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the root's XML layout parameters are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocateggBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attaching set to false, so the returned view is the layout root
        // itself rather than the parent. The parent is still passed so the root's layout
        // parameters fit that container.
        View root = inflater.inflate(R.layout.locategg, parent, false);
        // Attaching is done by hand. With attachToParent true, parent must not be null, or addView
        // throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocateggBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is written before each lookup, so a break out of this block leaves id set to the ID
        // that failed. The checks run in the order of the fields, and only the first miss is
        // reported: with des and tvStatus both absent, the error names des.
        missingId: {
            id = R.id.BtnLoc;
            // The generic return type of findChildViewById is fixed by this declaration. A view of
            // a different class under this ID raises a ClassCastException here, not the
            // missing-view error.
            ImageView BtnLoc = ViewBindings.findChildViewById(rootView, id);
            if (BtnLoc == null) {
                break missingId;
            }

            id = R.id.BtnSWX;
            ImageView BtnSWX = ViewBindings.findChildViewById(rootView, id);
            if (BtnSWX == null) {
                break missingId;
            }

            id = R.id.btnBack;
            TextView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnMORE;
            ImageButton btnMORE = ViewBindings.findChildViewById(rootView, id);
            if (btnMORE == null) {
                break missingId;
            }

            id = R.id.btnMSG;
            ImageButton btnMSG = ViewBindings.findChildViewById(rootView, id);
            if (btnMSG == null) {
                break missingId;
            }

            id = R.id.btnNAVI;
            ImageView btnNAVI = ViewBindings.findChildViewById(rootView, id);
            if (btnNAVI == null) {
                break missingId;
            }

            id = R.id.btnROUTE;
            ImageButton btnROUTE = ViewBindings.findChildViewById(rootView, id);
            if (btnROUTE == null) {
                break missingId;
            }

            id = R.id.btnSET;
            ImageButton btnSET = ViewBindings.findChildViewById(rootView, id);
            if (btnSET == null) {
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

            id = R.id.functlay;
            LinearLayout functlay = ViewBindings.findChildViewById(rootView, id);
            if (functlay == null) {
                break missingId;
            }

            id = R.id.functlay2;
            LinearLayout functlay2 = ViewBindings.findChildViewById(rootView, id);
            if (functlay2 == null) {
                break missingId;
            }

            id = R.id.ivDeviceList;
            ImageView ivDeviceList = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceList == null) {
                break missingId;
            }

            id = R.id.ivRefresh;
            ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
            if (ivRefresh == null) {
                break missingId;
            }

            // A missing layoutGoogleMap stops binding just like any widget does. No entry in this
            // lookup chain is optional.
            id = R.id.layoutGoogleMap;
            RelativeLayout layoutGoogleMap = ViewBindings.findChildViewById(rootView, id);
            if (layoutGoogleMap == null) {
                break missingId;
            }

            id = R.id.lyloc;
            RelativeLayout lyloc = ViewBindings.findChildViewById(rootView, id);
            if (lyloc == null) {
                break missingId;
            }

            id = R.id.navilay;
            RelativeLayout navilay = ViewBindings.findChildViewById(rootView, id);
            if (navilay == null) {
                break missingId;
            }

            id = R.id.navlay;
            RelativeLayout navlay = ViewBindings.findChildViewById(rootView, id);
            if (navlay == null) {
                break missingId;
            }

            id = R.id.street;
            ImageView street = ViewBindings.findChildViewById(rootView, id);
            if (street == null) {
                break missingId;
            }

            id = R.id.streetlay;
            RelativeLayout streetlay = ViewBindings.findChildViewById(rootView, id);
            if (streetlay == null) {
                break missingId;
            }

            id = R.id.td;
            ImageView td = ViewBindings.findChildViewById(rootView, id);
            if (td == null) {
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

            id = R.id.tvMORE;
            TextView tvMORE = ViewBindings.findChildViewById(rootView, id);
            if (tvMORE == null) {
                break missingId;
            }

            id = R.id.tvMSG;
            TextView tvMSG = ViewBindings.findChildViewById(rootView, id);
            if (tvMSG == null) {
                break missingId;
            }

            id = R.id.tvROUTE;
            TextView tvROUTE = ViewBindings.findChildViewById(rootView, id);
            if (tvROUTE == null) {
                break missingId;
            }

            id = R.id.tvSET;
            TextView tvSET = ViewBindings.findChildViewById(rootView, id);
            if (tvSET == null) {
                break missingId;
            }

            id = R.id.tvSec;
            TextView tvSec = ViewBindings.findChildViewById(rootView, id);
            if (tvSec == null) {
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

            // Reached only after all 33 lookups succeed. The cast of rootView to LinearLayout is
            // the last point where this method can still fail.
            return new LocateggBinding((LinearLayout) rootView, BtnLoc, BtnSWX, btnBack, btnMORE,
                    btnMSG, btnNAVI, btnROUTE, btnSET, des, earth, earthlay, functlay, functlay2,
                    ivDeviceList, ivRefresh, layoutGoogleMap, lyloc, navilay, navlay, street,
                    streetlay, td, tvAdd, tvAddress, tvDevice, tvMORE, tvMSG, tvROUTE, tvSET, tvSec,
                    tvSetting, tvStatus, tvvTitle);
        }
        // getResourceName returns the full package:type/entry form, for example
        // com.melvidor.gps365:id/tvStatus. The message thus names the exact entry the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
