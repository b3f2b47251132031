/*
 * Gives typed access to the twenty-one child views of layout fragment_tab_locate_amap, all under a
 * LinearLayout root: a MapView, five ImageViews, five ImageButtons, four TextViews, and a set of
 * LinearLayouts and RelativeLayouts. The inflate overloads inflate the layout and pass its root to
 * bind. bind resolves each id in a fixed order and only builds an instance once all have been
 * found, so every field of an instance is non-null. If an id is missing, the first one ends in a
 * NullPointerException that names it.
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

public final class FragmentTabLocateAmapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView BtnLoc;

  @NonNull
  public final ImageView BtnSWX;

  @NonNull
  public final MapView amapView;

  @NonNull
  public final RelativeLayout bottomLocShare;

  @NonNull
  public final ImageButton btnMORE;

  @NonNull
  public final ImageButton btnMSG;

  /**
   * btnNAVI is declared ImageView, while btnMORE, btnMSG, btnROUTE and btnSET are ImageButton.
   * Since ImageButton extends ImageView, either kind of view under this id passes the cast in
   * bind.
   */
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
  public final RelativeLayout navilay;

  @NonNull
  public final ImageView street;

  @NonNull
  public final RelativeLayout streetlay;

  @NonNull
  public final ImageView td;

  @NonNull
  public final TextView tvMORE;

  @NonNull
  public final TextView tvMSG;

  @NonNull
  public final TextView tvROUTE;

  @NonNull
  public final TextView tvSET;

  private FragmentTabLocateAmapBinding(@NonNull LinearLayout rootView, @NonNull ImageView BtnLoc,
      @NonNull ImageView BtnSWX, @NonNull MapView amapView,
      @NonNull RelativeLayout bottomLocShare, @NonNull ImageButton btnMORE,
      @NonNull ImageButton btnMSG, @NonNull ImageView btnNAVI, @NonNull ImageButton btnROUTE,
      @NonNull ImageButton btnSET, @NonNull ImageButton earth, @NonNull RelativeLayout earthlay,
      @NonNull LinearLayout functlay, @NonNull LinearLayout functlay2,
      @NonNull RelativeLayout navilay, @NonNull ImageView street,
      @NonNull RelativeLayout streetlay, @NonNull ImageView td, @NonNull TextView tvMORE,
      @NonNull TextView tvMSG, @NonNull TextView tvROUTE, @NonNull TextView tvSET) {
    this.rootView = rootView;
    this.BtnLoc = BtnLoc;
    this.BtnSWX = BtnSWX;
    this.amapView = amapView;
    this.bottomLocShare = bottomLocShare;
    this.btnMORE = btnMORE;
    this.btnMSG = btnMSG;
    this.btnNAVI = btnNAVI;
    this.btnROUTE = btnROUTE;
    this.btnSET = btnSET;
    this.earth = earth;
    this.earthlay = earthlay;
    this.functlay = functlay;
    this.functlay2 = functlay2;
    this.navilay = navilay;
    this.street = street;
    this.streetlay = streetlay;
    this.td = td;
    this.tvMORE = tvMORE;
    this.tvMSG = tvMSG;
    this.tvROUTE = tvROUTE;
    this.tvSET = tvSET;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabLocateAmapBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and stays detached, so
    // the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabLocateAmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so it can build the root's layout params. With attach false the
    // inflater returns the layout's root rather than parent, so attaching happens by hand and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab_locate_amap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabLocateAmapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still set to that lookup's id, so only the first
    // missing view in this order is reported. For example, if both earth and tvSET are absent, the
    // message names earth.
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

      id = R.id.amapView;
      // The generic result is cast to the declared type at assignment. A view with id amapView
      // that is not a MapView therefore throws ClassCastException here instead of taking the
      // missing-id path, and every lookup behaves this way.
      MapView amapView = ViewBindings.findChildViewById(rootView, id);
      if (amapView == null) {
        break missingId;
      }

      // The underscored id bottom_loc_share fills the camel-case field bottomLocShare; every other
      // id here matches its field name exactly.
      id = R.id.bottom_loc_share;
      RelativeLayout bottomLocShare = ViewBindings.findChildViewById(rootView, id);
      if (bottomLocShare == null) {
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

      // Arguments are positional and several share a type, such as the five ImageButtons or the
      // four TextViews tvMORE, tvMSG, tvROUTE and tvSET, so swapping two of them still compiles
      // but wires fields to the wrong views. The cast throws ClassCastException if the root is not
      // a LinearLayout.
      return new FragmentTabLocateAmapBinding((LinearLayout) rootView, BtnLoc, BtnSWX, amapView,
          bottomLocShare, btnMORE, btnMSG, btnNAVI, btnROUTE, btnSET, earth, earthlay, functlay,
          functlay2, navilay, street, streetlay, td, tvMORE, tvMSG, tvROUTE, tvSET);
    }
    // getResourceName expands the numeric id into its package:type/entry name, so the message
    // tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
