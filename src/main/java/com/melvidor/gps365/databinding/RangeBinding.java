/*
 * Gives typed access to the views of the range layout. Either inflate builds the tree from
 * R.layout.range and passes its root to bind, or a caller hands bind a root it already has. bind
 * looks up twenty-six required child views by id and passes them, with the root, to the private
 * constructor. If any lookup fails, bind throws instead of returning a partly filled object, so
 * every public field of a returned binding refers to a view in that tree.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.melvidor.gps365.R;
import com.melvidor.gps365.widget.SeekBarHint;

public final class RangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MapView amapView;

  @NonNull
  public final com.baidu.mapapi.map.MapView bmapView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final RelativeLayout control;

  /**
   * ecompany, ehome and eschool come from ids ecompany, ehome and eschool, which are different ids
   * from et_company, et_home and et_school behind the etCompany, etHome and etSchool fields, so
   * each pair holds two separate views.
   */
  @NonNull
  public final EditText ecompany;

  @NonNull
  public final EditText ehome;

  @NonNull
  public final EditText eschool;

  @NonNull
  public final EditText etCompany;

  @NonNull
  public final EditText etHome;

  @NonNull
  public final EditText etSchool;

  @NonNull
  public final ImageView in;

  @NonNull
  public final RelativeLayout inlay;

  @NonNull
  public final ImageView ivRangeBg;

  @NonNull
  public final RelativeLayout layoutGoogleMap;

  @NonNull
  public final LinearLayout llRange;

  @NonNull
  public final ImageView out;

  @NonNull
  public final RelativeLayout outlay;

  @NonNull
  public final LinearLayout recordContainer;

  @NonNull
  public final SeekBarHint sbCompany;

  @NonNull
  public final SeekBarHint sbHome;

  @NonNull
  public final SeekBarHint sbSchool;

  @NonNull
  public final ToggleButton tbCompany;

  @NonNull
  public final ToggleButton tbHome;

  @NonNull
  public final ToggleButton tbSchool;

  @NonNull
  public final TextView tvMarker;

  @NonNull
  public final TextView tvSumbit;

  private RangeBinding(@NonNull LinearLayout rootView, @NonNull MapView amapView,
      @NonNull com.baidu.mapapi.map.MapView bmapView, @NonNull TextView btnBack,
      @NonNull RelativeLayout control, @NonNull EditText ecompany, @NonNull EditText ehome,
      @NonNull EditText eschool, @NonNull EditText etCompany, @NonNull EditText etHome,
      @NonNull EditText etSchool, @NonNull ImageView in, @NonNull RelativeLayout inlay,
      @NonNull ImageView ivRangeBg, @NonNull RelativeLayout layoutGoogleMap,
      @NonNull LinearLayout llRange, @NonNull ImageView out, @NonNull RelativeLayout outlay,
      @NonNull LinearLayout recordContainer, @NonNull SeekBarHint sbCompany,
      @NonNull SeekBarHint sbHome, @NonNull SeekBarHint sbSchool, @NonNull ToggleButton tbCompany,
      @NonNull ToggleButton tbHome, @NonNull ToggleButton tbSchool, @NonNull TextView tvMarker,
      @NonNull TextView tvSumbit) {
    this.rootView = rootView;
    this.amapView = amapView;
    this.bmapView = bmapView;
    this.btnBack = btnBack;
    this.control = control;
    this.ecompany = ecompany;
    this.ehome = ehome;
    this.eschool = eschool;
    this.etCompany = etCompany;
    this.etHome = etHome;
    this.etSchool = etSchool;
    this.in = in;
    this.inlay = inlay;
    this.ivRangeBg = ivRangeBg;
    this.layoutGoogleMap = layoutGoogleMap;
    this.llRange = llRange;
    this.out = out;
    this.outlay = outlay;
    this.recordContainer = recordContainer;
    this.sbCompany = sbCompany;
    this.sbHome = sbHome;
    this.sbSchool = sbSchool;
    this.tbCompany = tbCompany;
    this.tbHome = tbHome;
    this.tbSchool = tbSchool;
    this.tvMarker = tvMarker;
    this.tvSumbit = tvSumbit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to build layout params from, so the root's layout_
   * attributes are not applied here, and this call leaves the root detached.
   */
  @NonNull
  public static RangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only lets the inflater build fitting layout params; attaching is done
   * by addView afterwards rather than by the inflater, because inflating with attach set returns
   * the parent instead of the new root, and bind needs the root.
   */
  @NonNull
  public static RangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.range, parent, false);
    // attachToParent true needs a non-null parent, since parent.addView is called with no null
    // check and would throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root already inflated from the range layout, not only one made by inflate; the
   * views are found in that tree, so the binding and the caller share it.
   */
  @NonNull
  public static RangeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first failure, so with several views
      // missing only the earliest one in this list is reported.
      id = R.id.amapView;
      MapView amapView = ViewBindings.findChildViewById(rootView, id);
      if (amapView == null) {
        break missingId;
      }

      id = R.id.bmapView;
      com.baidu.mapapi.map.MapView bmapView = ViewBindings.findChildViewById(rootView, id);
      if (bmapView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.control;
      RelativeLayout control = ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }

      id = R.id.ecompany;
      EditText ecompany = ViewBindings.findChildViewById(rootView, id);
      if (ecompany == null) {
        break missingId;
      }

      id = R.id.ehome;
      EditText ehome = ViewBindings.findChildViewById(rootView, id);
      if (ehome == null) {
        break missingId;
      }

      id = R.id.eschool;
      EditText eschool = ViewBindings.findChildViewById(rootView, id);
      if (eschool == null) {
        break missingId;
      }

      id = R.id.et_company;
      EditText etCompany = ViewBindings.findChildViewById(rootView, id);
      if (etCompany == null) {
        break missingId;
      }

      id = R.id.et_home;
      EditText etHome = ViewBindings.findChildViewById(rootView, id);
      if (etHome == null) {
        break missingId;
      }

      id = R.id.et_school;
      EditText etSchool = ViewBindings.findChildViewById(rootView, id);
      if (etSchool == null) {
        break missingId;
      }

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

      id = R.id.iv_range_bg;
      ImageView ivRangeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRangeBg == null) {
        break missingId;
      }

      id = R.id.layoutGoogleMap;
      RelativeLayout layoutGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoogleMap == null) {
        break missingId;
      }

      id = R.id.ll_range;
      LinearLayout llRange = ViewBindings.findChildViewById(rootView, id);
      if (llRange == null) {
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

      id = R.id.recordContainer;
      LinearLayout recordContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordContainer == null) {
        break missingId;
      }

      id = R.id.sb_company;
      // findChildViewById is generic and its result is cast at this assignment, so if the view
      // under sb_company is not a SeekBarHint, bind throws ClassCastException rather than the
      // missing-view error.
      SeekBarHint sbCompany = ViewBindings.findChildViewById(rootView, id);
      if (sbCompany == null) {
        break missingId;
      }

      id = R.id.sb_home;
      SeekBarHint sbHome = ViewBindings.findChildViewById(rootView, id);
      if (sbHome == null) {
        break missingId;
      }

      id = R.id.sb_school;
      SeekBarHint sbSchool = ViewBindings.findChildViewById(rootView, id);
      if (sbSchool == null) {
        break missingId;
      }

      id = R.id.tb_company;
      ToggleButton tbCompany = ViewBindings.findChildViewById(rootView, id);
      if (tbCompany == null) {
        break missingId;
      }

      id = R.id.tb_home;
      ToggleButton tbHome = ViewBindings.findChildViewById(rootView, id);
      if (tbHome == null) {
        break missingId;
      }

      id = R.id.tb_school;
      ToggleButton tbSchool = ViewBindings.findChildViewById(rootView, id);
      if (tbSchool == null) {
        break missingId;
      }

      id = R.id.tvMarker;
      TextView tvMarker = ViewBindings.findChildViewById(rootView, id);
      if (tvMarker == null) {
        break missingId;
      }

      id = R.id.tvSumbit;
      TextView tvSumbit = ViewBindings.findChildViewById(rootView, id);
      if (tvSumbit == null) {
        break missingId;
      }

      // Reached only when all twenty-six views were found; the cast to LinearLayout throws
      // ClassCastException if the bound root is some other view type.
      return new RangeBinding((LinearLayout) rootView, amapView, bmapView, btnBack, control,
          ecompany, ehome, eschool, etCompany, etHome, etSchool, in, inlay, ivRangeBg,
          layoutGoogleMap, llRange, out, outlay, recordContainer, sbCompany, sbHome, sbSchool,
          tbCompany, tbHome, tbSchool, tvMarker, tvSumbit);
    }
    // id still holds the value assigned just before the failed lookup; for example, if amapView
    // and bmapView are found but btnBack is not, the break happens right after id was set to
    // R.id.btnBack, so that id's name is resolved here.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed text with getResourceName's package:type/entry form, for example
    // ending in :id/btnBack, so the layout entry to restore is named directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
