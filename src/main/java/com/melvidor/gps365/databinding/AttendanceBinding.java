/*
 * Wraps the attendance layout in an object whose final fields hold its views, so screen code
 * reaches each one through a typed field instead of looking it up by id. The two inflate methods
 * inflate R.layout.attendance, optionally add it to a parent, and hand the root to bind. bind may
 * also be called directly on a view inflated elsewhere. bind resolves every field's id beneath the
 * root, in field order, and either passes all results to the private constructor or throws naming
 * the first id it could not find. The root must be a LinearLayout, since bind casts it to one.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class AttendanceBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it and no member changes it
   * afterwards.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of seven RadioButtons, arb1 to arb7, each found under the root by the id of the same
   * name; brb1 to brb7 and crb1 to crb7 follow the same pattern.
   */
  @NonNull
  public final RadioButton arb1;

  @NonNull
  public final RadioButton arb2;

  @NonNull
  public final RadioButton arb3;

  @NonNull
  public final RadioButton arb4;

  @NonNull
  public final RadioButton arb5;

  @NonNull
  public final RadioButton arb6;

  @NonNull
  public final RadioButton arb7;

  @NonNull
  public final RadioButton brb1;

  @NonNull
  public final RadioButton brb2;

  @NonNull
  public final RadioButton brb3;

  @NonNull
  public final RadioButton brb4;

  @NonNull
  public final RadioButton brb5;

  @NonNull
  public final RadioButton brb6;

  @NonNull
  public final RadioButton brb7;

  /**
   * btnDel1 to btnDel3 and btnDelG1 to btnDelG3 are declared as ImageView despite the btn prefix,
   * so code using them gets ImageView methods rather than Button ones.
   */
  @NonNull
  public final ImageView btnDel1;

  @NonNull
  public final ImageView btnDel2;

  @NonNull
  public final ImageView btnDel3;

  @NonNull
  public final ImageView btnDelG1;

  @NonNull
  public final ImageView btnDelG2;

  @NonNull
  public final ImageView btnDelG3;

  /**
   * Typed as AppCompatButton, so the view inflated for this id must be that class or a subclass;
   * otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnLocation1;

  @NonNull
  public final AppCompatButton btnLocation2;

  @NonNull
  public final AppCompatButton btnLocation3;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatButton btnT1End;

  @NonNull
  public final AppCompatButton btnT1Start;

  @NonNull
  public final AppCompatButton btnT2End;

  @NonNull
  public final AppCompatButton btnT2Start;

  @NonNull
  public final AppCompatButton btnT3End;

  @NonNull
  public final AppCompatButton btnT3Start;

  @NonNull
  public final RadioButton crb1;

  @NonNull
  public final RadioButton crb2;

  @NonNull
  public final RadioButton crb3;

  @NonNull
  public final RadioButton crb4;

  @NonNull
  public final RadioButton crb5;

  @NonNull
  public final RadioButton crb6;

  @NonNull
  public final RadioButton crb7;

  /**
   * etSSID1 to etSSID3 are EditTexts found by ids of the same names; like every field they refer
   * to the views themselves as inflated, so changes made through them show on screen.
   */
  @NonNull
  public final EditText etSSID1;

  @NonNull
  public final EditText etSSID2;

  @NonNull
  public final EditText etSSID3;

  /**
   * Looked up with R.id.layout_top, so its id in the layout carries an underscore although the
   * field name does not.
   */
  @NonNull
  public final RelativeLayout layoutTop;

  /**
   * lygps1 to lygps3 and lywifi1 to lywifi3 are LinearLayout containers, so visibility set on one
   * of them also applies to everything nested inside it.
   */
  @NonNull
  public final LinearLayout lygps1;

  @NonNull
  public final LinearLayout lygps2;

  @NonNull
  public final LinearLayout lygps3;

  @NonNull
  public final LinearLayout lywifi1;

  @NonNull
  public final LinearLayout lywifi2;

  @NonNull
  public final LinearLayout lywifi3;

  @NonNull
  public final ImageView scan1;

  @NonNull
  public final ImageView scan2;

  @NonNull
  public final ImageView scan3;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView t3;

  @NonNull
  public final LinearLayout tm1;

  @NonNull
  public final LinearLayout tm2;

  @NonNull
  public final LinearLayout tm3;

  @NonNull
  public final TextView tvvTitle;

  @NonNull
  public final LinearLayout wk1;

  @NonNull
  public final LinearLayout wk2;

  @NonNull
  public final LinearLayout wk3;

  private AttendanceBinding(@NonNull LinearLayout rootView, @NonNull RadioButton arb1,
      @NonNull RadioButton arb2, @NonNull RadioButton arb3, @NonNull RadioButton arb4,
      @NonNull RadioButton arb5, @NonNull RadioButton arb6, @NonNull RadioButton arb7,
      @NonNull RadioButton brb1, @NonNull RadioButton brb2, @NonNull RadioButton brb3,
      @NonNull RadioButton brb4, @NonNull RadioButton brb5, @NonNull RadioButton brb6,
      @NonNull RadioButton brb7, @NonNull ImageView btnDel1, @NonNull ImageView btnDel2,
      @NonNull ImageView btnDel3, @NonNull ImageView btnDelG1, @NonNull ImageView btnDelG2,
      @NonNull ImageView btnDelG3, @NonNull AppCompatButton btnLocation1,
      @NonNull AppCompatButton btnLocation2, @NonNull AppCompatButton btnLocation3,
      @NonNull AppCompatButton btnSave, @NonNull AppCompatButton btnT1End,
      @NonNull AppCompatButton btnT1Start, @NonNull AppCompatButton btnT2End,
      @NonNull AppCompatButton btnT2Start, @NonNull AppCompatButton btnT3End,
      @NonNull AppCompatButton btnT3Start, @NonNull RadioButton crb1, @NonNull RadioButton crb2,
      @NonNull RadioButton crb3, @NonNull RadioButton crb4, @NonNull RadioButton crb5,
      @NonNull RadioButton crb6, @NonNull RadioButton crb7, @NonNull EditText etSSID1,
      @NonNull EditText etSSID2, @NonNull EditText etSSID3, @NonNull RelativeLayout layoutTop,
      @NonNull LinearLayout lygps1, @NonNull LinearLayout lygps2, @NonNull LinearLayout lygps3,
      @NonNull LinearLayout lywifi1, @NonNull LinearLayout lywifi2, @NonNull LinearLayout lywifi3,
      @NonNull ImageView scan1, @NonNull ImageView scan2, @NonNull ImageView scan3,
      @NonNull TextView t1, @NonNull TextView t2, @NonNull TextView t3, @NonNull LinearLayout tm1,
      @NonNull LinearLayout tm2, @NonNull LinearLayout tm3, @NonNull TextView tvvTitle,
      @NonNull LinearLayout wk1, @NonNull LinearLayout wk2, @NonNull LinearLayout wk3) {
    // Parameters are assigned one to one. Many adjacent parameters share a type, so an argument
    // swapped in the call in bind would still compile and silently bind the wrong view.
    this.rootView = rootView;
    this.arb1 = arb1;
    this.arb2 = arb2;
    this.arb3 = arb3;
    this.arb4 = arb4;
    this.arb5 = arb5;
    this.arb6 = arb6;
    this.arb7 = arb7;
    this.brb1 = brb1;
    this.brb2 = brb2;
    this.brb3 = brb3;
    this.brb4 = brb4;
    this.brb5 = brb5;
    this.brb6 = brb6;
    this.brb7 = brb7;
    this.btnDel1 = btnDel1;
    this.btnDel2 = btnDel2;
    this.btnDel3 = btnDel3;
    this.btnDelG1 = btnDelG1;
    this.btnDelG2 = btnDelG2;
    this.btnDelG3 = btnDelG3;
    this.btnLocation1 = btnLocation1;
    this.btnLocation2 = btnLocation2;
    this.btnLocation3 = btnLocation3;
    this.btnSave = btnSave;
    this.btnT1End = btnT1End;
    this.btnT1Start = btnT1Start;
    this.btnT2End = btnT2End;
    this.btnT2Start = btnT2Start;
    this.btnT3End = btnT3End;
    this.btnT3Start = btnT3Start;
    this.crb1 = crb1;
    this.crb2 = crb2;
    this.crb3 = crb3;
    this.crb4 = crb4;
    this.crb5 = crb5;
    this.crb6 = crb6;
    this.crb7 = crb7;
    this.etSSID1 = etSSID1;
    this.etSSID2 = etSSID2;
    this.etSSID3 = etSSID3;
    this.layoutTop = layoutTop;
    this.lygps1 = lygps1;
    this.lygps2 = lygps2;
    this.lygps3 = lygps3;
    this.lywifi1 = lywifi1;
    this.lywifi2 = lywifi2;
    this.lywifi3 = lywifi3;
    this.scan1 = scan1;
    this.scan2 = scan2;
    this.scan3 = scan3;
    this.t1 = t1;
    this.t2 = t2;
    this.t3 = t3;
    this.tm1 = tm1;
    this.tm2 = tm2;
    this.tm3 = tm3;
    this.tvvTitle = tvvTitle;
    this.wk1 = wk1;
    this.wk2 = wk2;
    this.wk3 = wk3;
  }

  /**
   * Returns the LinearLayout root, which is what an activity passes to setContentView or what gets
   * added to a parent; every other field is a descendant of it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent
   * until it is added somewhere.
   */
  @NonNull
  public static AttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step. When attachToParent is true, parent must be non-null because
   * addView is called on it.
   */
  @NonNull
  public static AttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent. It still returns the inflated root itself rather than the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.attendance, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps root as the layout's own root instead of the
      // parent.
      parent.addView(root);
    }
    // The view is added to parent before bind runs, so if a required view is missing and bind
    // throws, the inflated layout is already attached.
    return bind(root);
  }

  /**
   * Works on a view already inflated from this layout, without inflating again; every listed id
   * must be found beneath it or it throws.
   */
  @NonNull
  public static AttendanceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the id just tried,
    // skipping the return and falling through to the error code. Example: if arb1 through brb7
    // resolve but btnDel1 does not, id equals R.id.btnDel1 at the break and the exception names
    // that resource.
    missingId: {
      // id is assigned before each lookup, never after, so it always names the view being searched
      // for when a break happens.
      id = R.id.arb1;
      // The generic lookup is cast to the local's declared type; a view with this id but of
      // another class raises ClassCastException here instead of reaching the missing-id path.
      RadioButton arb1 = ViewBindings.findChildViewById(rootView, id);
      if (arb1 == null) {
        break missingId;
      }

      id = R.id.arb2;
      RadioButton arb2 = ViewBindings.findChildViewById(rootView, id);
      if (arb2 == null) {
        break missingId;
      }

      id = R.id.arb3;
      RadioButton arb3 = ViewBindings.findChildViewById(rootView, id);
      if (arb3 == null) {
        break missingId;
      }

      id = R.id.arb4;
      RadioButton arb4 = ViewBindings.findChildViewById(rootView, id);
      if (arb4 == null) {
        break missingId;
      }

      id = R.id.arb5;
      RadioButton arb5 = ViewBindings.findChildViewById(rootView, id);
      if (arb5 == null) {
        break missingId;
      }

      id = R.id.arb6;
      RadioButton arb6 = ViewBindings.findChildViewById(rootView, id);
      if (arb6 == null) {
        break missingId;
      }

      id = R.id.arb7;
      RadioButton arb7 = ViewBindings.findChildViewById(rootView, id);
      if (arb7 == null) {
        break missingId;
      }

      id = R.id.brb1;
      RadioButton brb1 = ViewBindings.findChildViewById(rootView, id);
      if (brb1 == null) {
        break missingId;
      }

      id = R.id.brb2;
      RadioButton brb2 = ViewBindings.findChildViewById(rootView, id);
      if (brb2 == null) {
        break missingId;
      }

      id = R.id.brb3;
      RadioButton brb3 = ViewBindings.findChildViewById(rootView, id);
      if (brb3 == null) {
        break missingId;
      }

      id = R.id.brb4;
      RadioButton brb4 = ViewBindings.findChildViewById(rootView, id);
      if (brb4 == null) {
        break missingId;
      }

      id = R.id.brb5;
      RadioButton brb5 = ViewBindings.findChildViewById(rootView, id);
      if (brb5 == null) {
        break missingId;
      }

      id = R.id.brb6;
      RadioButton brb6 = ViewBindings.findChildViewById(rootView, id);
      if (brb6 == null) {
        break missingId;
      }

      id = R.id.brb7;
      RadioButton brb7 = ViewBindings.findChildViewById(rootView, id);
      if (brb7 == null) {
        break missingId;
      }

      // Lookup order follows field order, so when several views are missing only the first in this
      // order is reported; the others surface one at a time as each is fixed.
      id = R.id.btnDel1;
      ImageView btnDel1 = ViewBindings.findChildViewById(rootView, id);
      if (btnDel1 == null) {
        break missingId;
      }

      id = R.id.btnDel2;
      ImageView btnDel2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDel2 == null) {
        break missingId;
      }

      id = R.id.btnDel3;
      ImageView btnDel3 = ViewBindings.findChildViewById(rootView, id);
      if (btnDel3 == null) {
        break missingId;
      }

      id = R.id.btnDelG1;
      ImageView btnDelG1 = ViewBindings.findChildViewById(rootView, id);
      if (btnDelG1 == null) {
        break missingId;
      }

      id = R.id.btnDelG2;
      ImageView btnDelG2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDelG2 == null) {
        break missingId;
      }

      id = R.id.btnDelG3;
      ImageView btnDelG3 = ViewBindings.findChildViewById(rootView, id);
      if (btnDelG3 == null) {
        break missingId;
      }

      id = R.id.btnLocation1;
      AppCompatButton btnLocation1 = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation1 == null) {
        break missingId;
      }

      id = R.id.btnLocation2;
      AppCompatButton btnLocation2 = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation2 == null) {
        break missingId;
      }

      id = R.id.btnLocation3;
      AppCompatButton btnLocation3 = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation3 == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnT1End;
      AppCompatButton btnT1End = ViewBindings.findChildViewById(rootView, id);
      if (btnT1End == null) {
        break missingId;
      }

      id = R.id.btnT1Start;
      AppCompatButton btnT1Start = ViewBindings.findChildViewById(rootView, id);
      if (btnT1Start == null) {
        break missingId;
      }

      id = R.id.btnT2End;
      AppCompatButton btnT2End = ViewBindings.findChildViewById(rootView, id);
      if (btnT2End == null) {
        break missingId;
      }

      id = R.id.btnT2Start;
      AppCompatButton btnT2Start = ViewBindings.findChildViewById(rootView, id);
      if (btnT2Start == null) {
        break missingId;
      }

      id = R.id.btnT3End;
      AppCompatButton btnT3End = ViewBindings.findChildViewById(rootView, id);
      if (btnT3End == null) {
        break missingId;
      }

      id = R.id.btnT3Start;
      AppCompatButton btnT3Start = ViewBindings.findChildViewById(rootView, id);
      if (btnT3Start == null) {
        break missingId;
      }

      id = R.id.crb1;
      RadioButton crb1 = ViewBindings.findChildViewById(rootView, id);
      if (crb1 == null) {
        break missingId;
      }

      id = R.id.crb2;
      RadioButton crb2 = ViewBindings.findChildViewById(rootView, id);
      if (crb2 == null) {
        break missingId;
      }

      id = R.id.crb3;
      RadioButton crb3 = ViewBindings.findChildViewById(rootView, id);
      if (crb3 == null) {
        break missingId;
      }

      id = R.id.crb4;
      RadioButton crb4 = ViewBindings.findChildViewById(rootView, id);
      if (crb4 == null) {
        break missingId;
      }

      id = R.id.crb5;
      RadioButton crb5 = ViewBindings.findChildViewById(rootView, id);
      if (crb5 == null) {
        break missingId;
      }

      id = R.id.crb6;
      RadioButton crb6 = ViewBindings.findChildViewById(rootView, id);
      if (crb6 == null) {
        break missingId;
      }

      id = R.id.crb7;
      RadioButton crb7 = ViewBindings.findChildViewById(rootView, id);
      if (crb7 == null) {
        break missingId;
      }

      id = R.id.etSSID1;
      EditText etSSID1 = ViewBindings.findChildViewById(rootView, id);
      if (etSSID1 == null) {
        break missingId;
      }

      id = R.id.etSSID2;
      EditText etSSID2 = ViewBindings.findChildViewById(rootView, id);
      if (etSSID2 == null) {
        break missingId;
      }

      id = R.id.etSSID3;
      EditText etSSID3 = ViewBindings.findChildViewById(rootView, id);
      if (etSSID3 == null) {
        break missingId;
      }

      // The one lookup whose id name differs from its field: R.id.layout_top fills layoutTop.
      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.lygps1;
      LinearLayout lygps1 = ViewBindings.findChildViewById(rootView, id);
      if (lygps1 == null) {
        break missingId;
      }

      id = R.id.lygps2;
      LinearLayout lygps2 = ViewBindings.findChildViewById(rootView, id);
      if (lygps2 == null) {
        break missingId;
      }

      id = R.id.lygps3;
      LinearLayout lygps3 = ViewBindings.findChildViewById(rootView, id);
      if (lygps3 == null) {
        break missingId;
      }

      id = R.id.lywifi1;
      LinearLayout lywifi1 = ViewBindings.findChildViewById(rootView, id);
      if (lywifi1 == null) {
        break missingId;
      }

      id = R.id.lywifi2;
      LinearLayout lywifi2 = ViewBindings.findChildViewById(rootView, id);
      if (lywifi2 == null) {
        break missingId;
      }

      id = R.id.lywifi3;
      LinearLayout lywifi3 = ViewBindings.findChildViewById(rootView, id);
      if (lywifi3 == null) {
        break missingId;
      }

      id = R.id.scan1;
      ImageView scan1 = ViewBindings.findChildViewById(rootView, id);
      if (scan1 == null) {
        break missingId;
      }

      id = R.id.scan2;
      ImageView scan2 = ViewBindings.findChildViewById(rootView, id);
      if (scan2 == null) {
        break missingId;
      }

      id = R.id.scan3;
      ImageView scan3 = ViewBindings.findChildViewById(rootView, id);
      if (scan3 == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.t3;
      TextView t3 = ViewBindings.findChildViewById(rootView, id);
      if (t3 == null) {
        break missingId;
      }

      id = R.id.tm1;
      LinearLayout tm1 = ViewBindings.findChildViewById(rootView, id);
      if (tm1 == null) {
        break missingId;
      }

      id = R.id.tm2;
      LinearLayout tm2 = ViewBindings.findChildViewById(rootView, id);
      if (tm2 == null) {
        break missingId;
      }

      id = R.id.tm3;
      LinearLayout tm3 = ViewBindings.findChildViewById(rootView, id);
      if (tm3 == null) {
        break missingId;
      }

      id = R.id.tvvTitle;
      TextView tvvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvvTitle == null) {
        break missingId;
      }

      id = R.id.wk1;
      LinearLayout wk1 = ViewBindings.findChildViewById(rootView, id);
      if (wk1 == null) {
        break missingId;
      }

      id = R.id.wk2;
      LinearLayout wk2 = ViewBindings.findChildViewById(rootView, id);
      if (wk2 == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every id above resolved to a view of the
      // expected type.
      id = R.id.wk3;
      LinearLayout wk3 = ViewBindings.findChildViewById(rootView, id);
      if (wk3 == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. rootView is cast to LinearLayout, so binding a
      // root of another type throws ClassCastException, and the arguments must stay in the
      // constructor's parameter order.
      return new AttendanceBinding((LinearLayout) rootView, arb1, arb2, arb3, arb4, arb5, arb6,
          arb7, brb1, brb2, brb3, brb4, brb5, brb6, brb7, btnDel1, btnDel2, btnDel3, btnDelG1,
          btnDelG2, btnDelG3, btnLocation1, btnLocation2, btnLocation3, btnSave, btnT1End, btnT1Start,
          btnT2End, btnT2Start, btnT3End, btnT3Start, crb1, crb2, crb3, crb4, crb5, crb6, crb7,
          etSSID1, etSSID2, etSSID3, layoutTop, lygps1, lygps2, lygps3, lywifi1, lywifi2, lywifi3,
          scan1, scan2, scan3, t1, t2, t3, tm1, tm2, tm3, tvvTitle, wk1, wk2, wk3);
    }
    // getResourceName gives the full name in package:type/entry form, which is what the message
    // shows for the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers either get a binding
    // with every field set or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
