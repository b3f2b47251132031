/*
 * Gives typed access to the 27 views of the locate layout that code needs by id. These include a
 * Baidu MapView, ImageButton and ImageView controls, TextView labels, and the RelativeLayout and
 * LinearLayout containers around them. inflate builds the tree without attaching it, adds it to
 * the parent only when asked, and passes the root to bind. bind resolves every id one after
 * another and calls the private constructor only when all 27 are present, so a binding never holds
 * a null view. When a view is missing, bind stops at that id and throws, naming it.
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

public final class LocateBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts whatever root it is given to LinearLayout before storing it
   * here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each view field is public and final, so callers read it directly and it keeps pointing at the
   * view found in bind for the binding's whole lifetime.
   */
  @NonNull
  public final ImageView BtnLoc;

  @NonNull
  public final ImageView BtnSWX;

  /**
   * The map widget from the Baidu map SDK. The binding only keeps this reference and makes no
   * calls on the map view itself.
   */
  @NonNull
  public final MapView bmapView;

  /**
   * Typed as TextView, so any TextView subclass under the btnBack id fits. A view outside that
   * hierarchy fails the cast in bind.
   */
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ImageButton btnMORE;

  @NonNull
  public final ImageButton btnMSG;

  /**
   * btnNAVI is an ImageView, whereas btnMORE, btnMSG, btnROUTE and btnSET are ImageButtons.
   */
  @NonNull
  public final ImageView btnNAVI;

  @NonNull
  public final ImageButton btnROUTE;

  @NonNull
  public final ImageButton btnSET;

  @NonNull
  public final ImageButton earth;

  /**
   * earthlay, navilay and streetlay are RelativeLayout containers, while functlay and functlay2
   * are LinearLayouts.
   */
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
   * tvAdd holds an ImageView, although every other tv-prefixed field holds a TextView.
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
   * The parameter order must match the argument order used in bind. Many neighbouring parameters
   * share a type, so swapping, for example, tvMSG with tvMORE would still compile but fill the
   * wrong fields.
   */
  private LocateBinding(@NonNull LinearLayout rootView, @NonNull ImageView BtnLoc,
      @NonNull ImageView BtnSWX, @NonNull MapView bmapView, @NonNull TextView btnBack,
      @NonNull ImageButton btnMORE, @NonNull ImageButton btnMSG, @NonNull ImageView btnNAVI,
      @NonNull ImageButton btnROUTE, @NonNull ImageButton btnSET, @NonNull ImageButton earth,
      @NonNull RelativeLayout earthlay, @NonNull LinearLayout functlay,
      @NonNull LinearLayout functlay2, @NonNull ImageView ivDeviceList,
      @NonNull ImageView ivRefresh, @NonNull RelativeLayout navilay,
      @NonNull ImageView street, @NonNull RelativeLayout streetlay, @NonNull ImageView td,
      @NonNull ImageView tvAdd,
      @NonNull TextView tvMORE, @NonNull TextView tvMSG, @NonNull TextView tvROUTE,
      @NonNull TextView tvSET, @NonNull TextView tvSec, @NonNull TextView tvSetting,
      @NonNull TextView tvvTitle) {
    this.rootView = rootView;
    this.BtnLoc = BtnLoc;
    this.BtnSWX = BtnSWX;
    this.bmapView = bmapView;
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
    return rootView;
  }

  @NonNull
  public static LocateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root has no container LayoutParams and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the LinearLayout root of the locate layout
    // itself, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.locate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the fixed order written below. If several views are missing, only the
    // first one in that order is reported, because each failure leaves the block at once.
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
      // findChildViewById is generic in its return type, so the cast to MapView happens at this
      // assignment. A different widget under bmapView throws ClassCastException here instead of
      // yielding null.
      MapView bmapView = ViewBindings.findChildViewById(rootView, id);
      if (bmapView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      // The same assignment-time cast applies to every lookup in this block, so each field type
      // must match, or be a supertype of, the widget the layout declares under that id.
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
      // Found and cast as an ImageView, matching the tvAdd field type.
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

      // The cast requires the layout's root to be a LinearLayout. The remaining arguments pass
      // each found view to its same-named constructor parameter.
      return new LocateBinding((LinearLayout) rootView, BtnLoc, BtnSWX, bmapView, btnBack, btnMORE,
          btnMSG, btnNAVI, btnROUTE, btnSET, earth, earthlay, functlay, functlay2, ivDeviceList,
          ivRefresh, navilay, street, streetlay, td, tvAdd, tvMORE, tvMSG, tvROUTE, tvSET, tvSec,
          tvSetting, tvvTitle);
    }
    // getResourceName returns the package:type/entry form, for example
    // "com.melvidor.gps365:id/tvSec" when tvSec is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding exists, so a caller never receives a partly filled LocateBinding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
