/*
 * Binds the views of the fragment_tab_locate_gmap layout to typed final fields, so the code that
 * uses this screen works with direct references instead of repeated id lookups. Control always
 * ends in bind: either of the inflate methods creates the view tree and passes its root there, or
 * a caller passes its own root directly. bind fetches each child by id in a fixed order, leaves
 * through a labeled break on the first null and throws with that view's resource name; only when
 * all lookups succeed does it call the private constructor. Unlike the bmap binding, this one
 * holds no map view and adds des, lyloc, navlay, tvAddress, tvDevice and tvStatus.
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

public final class FragmentTabLocateGmapBinding implements ViewBinding {
  /**
   * The bound root, stored after its cast to LinearLayout in bind; callers reach it through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView BtnLoc;

  @NonNull
  public final ImageView BtnSWX;

  @NonNull
  public final RelativeLayout bottomLocShare;

  /**
   * Typed as TextView, not as a button class, so code using it must treat it as a TextView.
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

  /**
   * A LinearLayout container whose children are not bound individually unless they appear as
   * fields of their own.
   */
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

  @NonNull
  public final RelativeLayout lyloc;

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
   * Typed as ImageView, so callers cannot set text on it without a cast.
   */
  @NonNull
  public final ImageView tvAdd;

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
   * Only bind calls this, and only after every view was found, so each argument is non-null;
   * fields are assigned one to one, with no other work done.
   */
  private FragmentTabLocateGmapBinding(@NonNull LinearLayout rootView, @NonNull ImageView BtnLoc,
      @NonNull ImageView BtnSWX, @NonNull RelativeLayout bottomLocShare, @NonNull TextView btnBack,
      @NonNull ImageButton btnMORE, @NonNull ImageButton btnMSG, @NonNull ImageView btnNAVI,
      @NonNull ImageButton btnROUTE, @NonNull ImageButton btnSET, @NonNull LinearLayout des,
      @NonNull ImageButton earth, @NonNull RelativeLayout earthlay,
      @NonNull LinearLayout functlay, @NonNull LinearLayout functlay2,
      @NonNull ImageView ivDeviceList, @NonNull ImageView ivRefresh,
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
    this.bottomLocShare = bottomLocShare;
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

  /**
   * Gives back the stored root unchanged; its LinearLayout type is narrower than the View declared
   * by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and attachToParent false; the
   * layout root then gets no LayoutParams from a parent.
   */
  @NonNull
  public static FragmentTabLocateGmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabLocateGmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can supply LayoutParams; attach is false so
    // the returned view is the layout root, and the attach, if wanted, happens below.
    View root = inflater.inflate(R.layout.fragment_tab_locate_gmap, parent, false);
    // A true attachToParent needs a real parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup happens after attach, so if bind throws the root view is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTabLocateGmapBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each id is written before its lookup, so a break leaves id pointing at the view that was not
    // found; for example, if lyloc is absent while everything before it is present, id equals
    // R.id.lyloc when the block exits.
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

      id = R.id.des;
      // The generic lookup casts to LinearLayout at this assignment; if another view type uses
      // this id, a ClassCastException is thrown here, not the missing-view error below.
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

      // Runs only after every lookup in the block succeeded; casting rootView to LinearLayout
      // throws ClassCastException when bind is given a root of another type.
      return new FragmentTabLocateGmapBinding((LinearLayout) rootView, BtnLoc, BtnSWX,
          bottomLocShare, btnBack, btnMORE, btnMSG, btnNAVI, btnROUTE, btnSET, des, earth, earthlay,
          functlay, functlay2, ivDeviceList, ivRefresh, lyloc, navilay, navlay, street, streetlay,
          td, tvAdd, tvAddress, tvDevice, tvMORE, tvMSG, tvROUTE, tvSET, tvSec, tvSetting,
          tvStatus, tvvTitle);
    }
    // getResourceName maps the int id to a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports just the first missing view in lookup order: if both tvAddress and tvStatus were
    // absent, the message would name only tvAddress.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
