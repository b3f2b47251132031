/*
 * Turns the att_map layout into typed view references. It holds the LinearLayout root plus eleven
 * child views in final fields, which are set once in the private constructor. Both inflate
 * overloads end in bind, and bind can also be called on a view inflated elsewhere. On either path,
 * every listed child must be present, or binding fails with an exception that names the first id
 * not found.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.melvidor.gps365.R;

public final class AttMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MapView amapView;

  /**
   * Fully qualified because the imported simple name MapView already refers to amapView's class
   * from a different SDK package.
   */
  @NonNull
  public final com.baidu.mapapi.map.MapView bmapView;

  @NonNull
  public final RelativeLayout inlay;

  @NonNull
  public final RelativeLayout layoutGoogleMap;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final RelativeLayout outlay;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvMarker;

  @NonNull
  public final TextView tvSumbit;

  @NonNull
  public final TextView tvin;

  @NonNull
  public final TextView tvout;

  private AttMapBinding(@NonNull LinearLayout rootView, @NonNull MapView amapView,
      @NonNull com.baidu.mapapi.map.MapView bmapView, @NonNull RelativeLayout inlay,
      @NonNull RelativeLayout layoutGoogleMap, @NonNull RelativeLayout layoutTop,
      @NonNull RelativeLayout outlay, @NonNull ProgressBar pb, @NonNull TextView tvMarker,
      @NonNull TextView tvSumbit, @NonNull TextView tvin, @NonNull TextView tvout) {
    this.rootView = rootView;
    this.amapView = amapView;
    this.bmapView = bmapView;
    this.inlay = inlay;
    this.layoutGoogleMap = layoutGoogleMap;
    this.layoutTop = layoutTop;
    this.outlay = outlay;
    this.pb = pb;
    this.tvMarker = tvMarker;
    this.tvSumbit = tvSumbit;
    this.tvin = tvin;
    this.tvout = tvout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; with no parent, the XML root's layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand below, so parent only
    // supplies layout parameters here. If attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.att_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return, leaving id set to
    // the lookup that failed. For example, if the pb view is absent, the first six lookups
    // succeed, the seventh breaks, and the exception message names R.id.pb.
    missingId: {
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

      id = R.id.inlay;
      RelativeLayout inlay = ViewBindings.findChildViewById(rootView, id);
      if (inlay == null) {
        break missingId;
      }

      id = R.id.layoutGoogleMap;
      RelativeLayout layoutGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoogleMap == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.outlay;
      RelativeLayout outlay = ViewBindings.findChildViewById(rootView, id);
      if (outlay == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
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

      id = R.id.tvin;
      TextView tvin = ViewBindings.findChildViewById(rootView, id);
      if (tvin == null) {
        break missingId;
      }

      id = R.id.tvout;
      TextView tvout = ViewBindings.findChildViewById(rootView, id);
      if (tvout == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws a ClassCastException here instead of the missing-view error.
      return new AttMapBinding((LinearLayout) rootView, amapView, bmapView, inlay, layoutGoogleMap,
          layoutTop, outlay, pb, tvMarker, tvSumbit, tvin, tvout);
    }
    // Converts the numeric id back to its full resource name, so the message names the view rather
    // than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
