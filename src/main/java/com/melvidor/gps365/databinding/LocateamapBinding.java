/*
 * Holds typed references to the 27 views with IDs in the locateamap layout, including a map view
 * from the amap library, so a screen can reach them without its own lookups. Both inflate methods
 * build the tree from R.layout.locateamap and pass its root to bind, which resolves every ID once,
 * in a fixed order, and hands the results to the private constructor. bind can also be called on a
 * tree that was inflated elsewhere. If any ID is absent, no binding is created and a
 * NullPointerException names the first one missing. All fields are final and set once, and the
 * class keeps no other state.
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

public final class LocateamapBinding implements ViewBinding {
    /**
     * The root must be a LinearLayout. bind casts the view it is given to this type, so a layout
     * whose top element is another class fails with a ClassCastException, not with the missing-ID
     * error.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView BtnLoc;

    @NonNull
    public final ImageView BtnSWX;

    /**
     * This is the only field whose type comes from outside the Android widget set. Code holding
     * the binding reaches the map through it.
     */
    @NonNull
    public final MapView amapView;

    /**
     * Declared as a TextView, not an ImageButton like most btn fields. If its type changes in the
     * layout, the same change is needed here, in the constructor and in bind.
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

    @NonNull
    public final RelativeLayout navilay;

    @NonNull
    public final ImageView street;

    @NonNull
    public final RelativeLayout streetlay;

    @NonNull
    public final ImageView td;

    /**
     * Typed as an ImageView despite its tv prefix, so TextView calls are not available on it.
     */
    @NonNull
    public final ImageView tvAdd;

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
    public final TextView tvvTitle;

    /**
     * Private, so an instance can only come from bind, directly or through inflate. The parameter
     * order must match the argument list at the end of bind; many neighbouring parameters share a
     * type, so a swap would still compile and wire the wrong view.
     */
    private LocateamapBinding(@NonNull LinearLayout rootView, @NonNull ImageView BtnLoc,
            @NonNull ImageView BtnSWX, @NonNull MapView amapView, @NonNull TextView btnBack,
            @NonNull ImageButton btnMORE, @NonNull ImageButton btnMSG, @NonNull ImageView btnNAVI,
            @NonNull ImageButton btnROUTE, @NonNull ImageButton btnSET, @NonNull ImageButton earth,
            @NonNull RelativeLayout earthlay, @NonNull LinearLayout functlay,
            @NonNull LinearLayout functlay2, @NonNull ImageView ivDeviceList,
            @NonNull ImageView ivRefresh, @NonNull RelativeLayout navilay, @NonNull ImageView street,
            @NonNull RelativeLayout streetlay, @NonNull ImageView td, @NonNull ImageView tvAdd,
            @NonNull TextView tvMORE, @NonNull TextView tvMSG, @NonNull TextView tvROUTE,
            @NonNull TextView tvSET, @NonNull TextView tvSec, @NonNull TextView tvSetting,
            @NonNull TextView tvvTitle) {
        this.rootView = rootView;
        this.BtnLoc = BtnLoc;
        this.BtnSWX = BtnSWX;
        this.amapView = amapView;
        this.btnBack = btnBack;
        this.btnMORE = btnMORE;
        this.btnMSG = btnMSG;
        this.btnNAVI = btnNAVI;
        this.btnROUTE = btnROUTE;
        this.btnSET = btnSET;
        this.earth = earth;
        this.earthlay = earthlay;
        this.functlay = functlay;
        this.functlay2 = functlay2;
        this.ivDeviceList = ivDeviceList;
        this.ivRefresh = ivRefresh;
        this.navilay = navilay;
        this.street = street;
        this.streetlay = streetlay;
        this.td = td;
        this.tvAdd = tvAdd;
        this.tvMORE = tvMORE;
        this.tvMSG = tvMSG;
        this.tvROUTE = tvROUTE;
        this.tvSET = tvSET;
        this.tvSec = tvSec;
        this.tvSetting = tvSetting;
        this.tvvTitle = tvvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view that bind received, which is the top of the inflated tree.
        return rootView;
    }

    @NonNull
    public static LocateamapBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent. The root's layout parameters from the XML are then not resolved
        // against any container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocateamapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is always passed for attaching, so the inflater returns the layout's own root
        // rather than the parent. Passing the parent still lets the root's layout parameters be
        // built for that container type.
        View root = inflater.inflate(R.layout.locateamap, parent, false);
        // Attaching is done by hand after inflating. Passing true with a null parent throws a
        // NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocateamapBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step sets id before its lookup. When a lookup returns null and the break leaves
        // this block, id still holds the ID that was not found. Lookups stop at the first miss: if
        // both btnBack and tvvTitle are absent, only btnBack is reported.
        missingId: {
            id = R.id.BtnLoc;
            // findChildViewById returns a generic type inferred from this assignment. A view of
            // another class under this ID throws a ClassCastException here, before the null check.
            ImageView BtnLoc = ViewBindings.findChildViewById(rootView, id);
            if (BtnLoc == null) {
                break missingId;
            }

            id = R.id.BtnSWX;
            ImageView BtnSWX = ViewBindings.findChildViewById(rootView, id);
            if (BtnSWX == null) {
                break missingId;
            }

            id = R.id.amapView;
            MapView amapView = ViewBindings.findChildViewById(rootView, id);
            if (amapView == null) {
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

            id = R.id.navilay;
            RelativeLayout navilay = ViewBindings.findChildViewById(rootView, id);
            if (navilay == null) {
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

            id = R.id.tvvTitle;
            TextView tvvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvvTitle == null) {
                break missingId;
            }

            // Reached only when all 27 lookups found a view. The cast of rootView is the last
            // check that can still fail.
            return new LocateamapBinding((LinearLayout) rootView, BtnLoc, BtnSWX, amapView, btnBack,
                    btnMORE, btnMSG, btnNAVI, btnROUTE, btnSET, earth, earthlay, functlay,
                    functlay2, ivDeviceList, ivRefresh, navilay, street, streetlay, td, tvAdd,
                    tvMORE, tvMSG, tvROUTE, tvSET, tvSec, tvSetting, tvvTitle);
        }
        // getResourceName gives the full package:type/entry form, for example
        // com.melvidor.gps365:id/btnBack, so the message shows which layout entry to add.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
