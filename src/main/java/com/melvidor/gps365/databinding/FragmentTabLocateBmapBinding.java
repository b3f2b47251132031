/*
 * Binds the views of the fragment_tab_locate_bmap layout to typed final fields, so callers reach
 * each child view without their own lookups. A caller either inflates the layout through one of
 * the inflate methods, which end by calling bind, or hands an already-inflated root straight to
 * bind. bind looks up every child view by id, stops at the first one that is absent, and only when
 * all are found builds the object through the private constructor. As a result, every public field
 * of a returned binding is non-null and getRoot returns the LinearLayout that was bound.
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

public final class FragmentTabLocateBmapBinding implements ViewBinding {
  /**
   * Holds the view that was passed to bind, already cast to LinearLayout; it is private and
   * reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView BtnLoc;

  @NonNull
  public final ImageView BtnSWX;

  /**
   * The one map view in this layout, a MapView from com.baidu.mapapi.map; the binding only keeps
   * the reference and makes no calls on the map itself.
   */
  @NonNull
  public final MapView bmapView;

  @NonNull
  public final RelativeLayout bottomLocShare;

  /**
   * Bound as a TextView despite its prefix, so only TextView and View methods are available on it
   * without a cast.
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
   * Declared as an ImageView, so text methods are not available on it.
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
   * Private so that bind is the only way in, and bind calls it only after every lookup has
   * returned a view; the constructor therefore never receives null and just copies each argument
   * into its matching field.
   */
  private FragmentTabLocateBmapBinding(@NonNull LinearLayout rootView, @NonNull ImageView BtnLoc,
      @NonNull ImageView BtnSWX, @NonNull MapView bmapView,
      @NonNull RelativeLayout bottomLocShare, @NonNull TextView btnBack,
      @NonNull ImageButton btnMORE, @NonNull ImageButton btnMSG, @NonNull ImageView btnNAVI,
      @NonNull ImageButton btnROUTE, @NonNull ImageButton btnSET, @NonNull ImageButton earth,
      @NonNull RelativeLayout earthlay, @NonNull LinearLayout functlay,
      @NonNull LinearLayout functlay2, @NonNull ImageView ivDeviceList, @NonNull ImageView ivRefresh,
      @NonNull RelativeLayout navilay, @NonNull ImageView street,
      @NonNull RelativeLayout streetlay, @NonNull ImageView td, @NonNull ImageView tvAdd,
      @NonNull TextView tvMORE, @NonNull TextView tvMSG, @NonNull TextView tvROUTE,
      @NonNull TextView tvSET, @NonNull TextView tvSec, @NonNull TextView tvSetting,
      @NonNull TextView tvvTitle) {
    this.rootView = rootView;
    this.BtnLoc = BtnLoc;
    this.BtnSWX = BtnSWX;
    this.bmapView = bmapView;
    this.bottomLocShare = bottomLocShare;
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

  /**
   * Returns the same instance on every call; the LinearLayout return type narrows the View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attach; with a null parent the inflater cannot turn the layout
   * root's layout_ attributes into LayoutParams.
   */
  @NonNull
  public static FragmentTabLocateBmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabLocateBmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent build the root's LayoutParams while
    // the attach is done on the next line, so the inflater returns the layout root itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_tab_locate_bmap, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTabLocateBmapBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Labeled block: each step stores the id before its lookup, so on a break id still holds the
    // id that failed; for example, if bottom_loc_share is absent, the lookups for BtnLoc, BtnSWX
    // and bmapView have already succeeded and id equals R.id.bottom_loc_share when control leaves
    // the block.
    missingId: {
      id = R.id.BtnLoc;
      ImageView BtnLoc = ViewBindings.findChildViewById(rootView, id);
      if (BtnLoc == null) {
        break missingId;
      }

      id = R.id.BtnSWX;
      ImageView BtnSWX = ViewBindings.findChildViewById(rootView, id);
      if (BtnSWX == null) {
        break missingId;
      }

      id = R.id.bmapView;
      // findChildViewById is generic and its result is cast to the declared type at the
      // assignment, so a view of another class carrying this id fails here with ClassCastException
      // instead of a missing-view error.
      MapView bmapView = ViewBindings.findChildViewById(rootView, id);
      if (bmapView == null) {
        break missingId;
      }

      id = R.id.bottom_loc_share;
      RelativeLayout bottomLocShare = ViewBindings.findChildViewById(rootView, id);
      if (bottomLocShare == null) {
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

      // Reached only when every lookup returned a view; the cast throws ClassCastException if the
      // root passed to bind is not a LinearLayout.
      return new FragmentTabLocateBmapBinding((LinearLayout) rootView, BtnLoc, BtnSWX, bmapView,
          bottomLocShare, btnBack, btnMORE, btnMSG, btnNAVI, btnROUTE, btnSET, earth, earthlay,
          functlay, functlay2, ivDeviceList, ivRefresh, navilay, street, streetlay, td, tvAdd,
          tvMORE, tvMSG, tvROUTE, tvSET, tvSec, tvSetting, tvvTitle);
    }
    // Turns the numeric id into its full resource name in the form package:type/entry, so the
    // message names the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view, in lookup order, is reported; if both tvMSG and tvSET were
    // absent, the message would name tvMSG alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
