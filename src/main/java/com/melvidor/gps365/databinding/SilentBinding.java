/*
 * Binds the silent layout's seventeen views to typed final fields: the banner image, six
 * AppCompatButtons, the top RelativeLayout, a ToggleButton, seven RadioButtons tv1 to tv7 and the
 * title TextView. inflate creates the layout and passes its root to bind, which looks each view up
 * by id. bind returns a binding only when every lookup succeeds. The first missing id ends the
 * search and is reported by resource name in a NullPointerException, so the layout and the ids
 * used here must stay in step.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

/**
 * Views are exposed as public final fields; the root stays private and is reached through getRoot.
 */
public final class SilentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView banner;

  /**
   * Bound from R.id.btn_AM_End; the field names drop the underscores of the ids, as with
   * btn_AM_Start, btn_PM_End, btn_PM_Start and tb_Switch.
   */
  @NonNull
  public final AppCompatButton btnAMEnd;

  @NonNull
  public final AppCompatButton btnAMStart;

  @NonNull
  public final AppCompatButton btnPMEnd;

  @NonNull
  public final AppCompatButton btnPMStart;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatButton btnStop;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final ToggleButton tbSwitch;

  @NonNull
  public final RadioButton tv1;

  @NonNull
  public final RadioButton tv2;

  @NonNull
  public final RadioButton tv3;

  @NonNull
  public final RadioButton tv4;

  @NonNull
  public final RadioButton tv5;

  @NonNull
  public final RadioButton tv6;

  @NonNull
  public final RadioButton tv7;

  @NonNull
  public final TextView tvvTitle;

  /**
   * Private constructor taking the eighteen views bind found, in the same order as the fields; two
   * arguments of the same type passed in swapped order would still compile but bind the wrong
   * views.
   */
  private SilentBinding(@NonNull LinearLayout rootView, @NonNull ImageView banner,
      @NonNull AppCompatButton btnAMEnd, @NonNull AppCompatButton btnAMStart,
      @NonNull AppCompatButton btnPMEnd, @NonNull AppCompatButton btnPMStart,
      @NonNull AppCompatButton btnSave, @NonNull AppCompatButton btnStop,
      @NonNull RelativeLayout layoutTop, @NonNull ToggleButton tbSwitch, @NonNull RadioButton tv1,
      @NonNull RadioButton tv2, @NonNull RadioButton tv3, @NonNull RadioButton tv4,
      @NonNull RadioButton tv5, @NonNull RadioButton tv6, @NonNull RadioButton tv7,
      @NonNull TextView tvvTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnAMEnd = btnAMEnd;
    this.btnAMStart = btnAMStart;
    this.btnPMEnd = btnPMEnd;
    this.btnPMStart = btnPMStart;
    this.btnSave = btnSave;
    this.btnStop = btnStop;
    this.layoutTop = layoutTop;
    this.tbSwitch = tbSwitch;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tvvTitle = tvvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, leaving the caller to add getRoot() to a
   * hierarchy.
   */
  @NonNull
  public static SilentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SilentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root rather than parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.silent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SilentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Steps run in field order. If btnSave and tv3 are both missing, the break happens at
    // R.id.btnSave, the sixth lookup, and only that id is reported.
    missingId: {
      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_AM_End;
      AppCompatButton btnAMEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnAMEnd == null) {
        break missingId;
      }

      id = R.id.btn_AM_Start;
      AppCompatButton btnAMStart = ViewBindings.findChildViewById(rootView, id);
      if (btnAMStart == null) {
        break missingId;
      }

      id = R.id.btn_PM_End;
      AppCompatButton btnPMEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnPMEnd == null) {
        break missingId;
      }

      id = R.id.btn_PM_Start;
      AppCompatButton btnPMStart = ViewBindings.findChildViewById(rootView, id);
      if (btnPMStart == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnStop;
      AppCompatButton btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tb_Switch;
      ToggleButton tbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tbSwitch == null) {
        break missingId;
      }

      // tv1 to tv7 are looked up as RadioButton; the assignment from the generic findChildViewById
      // casts the result, so a view of another type at that id fails with ClassCastException here.
      id = R.id.tv1;
      RadioButton tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      RadioButton tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      RadioButton tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      RadioButton tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      RadioButton tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      RadioButton tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      RadioButton tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tvvTitle;
      TextView tvvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvvTitle == null) {
        break missingId;
      }

      // Only reached when all seventeen views were found, so the new binding never holds a null
      // field.
      return new SilentBinding((LinearLayout) rootView, banner, btnAMEnd, btnAMStart, btnPMEnd,
          btnPMStart, btnSave, btnStop, layoutTop, tbSwitch, tv1, tv2, tv3, tv4, tv5, tv6, tv7,
          tvvTitle);
    }
    // id still holds the value from the step that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
