/*
 * Binds the gmap layout: a RelativeLayout root holding a Baidu map view, a ProgressBar and a set
 * of text views and containers, exposed as final fields. Both inflate overloads inflate the layout
 * without attaching it, optionally add the root to the parent, then call bind. bind looks up 19
 * views by ID in field order and either builds the binding or throws an exception naming the first
 * ID it could not find. The fields are set once in the private constructor and never reassigned.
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

import com.baidu.mapapi.map.MapView;
import com.melvidor.gps365.R;

public final class GmapBinding implements ViewBinding {
  /**
   * Private root returned by getRoot with its RelativeLayout type, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MapView baiduMapView;

  @NonNull
  public final RelativeLayout control;

  @NonNull
  public final RelativeLayout inlay;

  @NonNull
  public final LinearLayout layoutCarInfo;

  @NonNull
  public final RelativeLayout layoutGoogleMap;

  @NonNull
  public final RelativeLayout outlay;

  /**
   * Declared as ProgressBar and bound from sb_orbit. A layout view of a class that is not a
   * ProgressBar or a subclass of one makes bind throw ClassCastException.
   */
  @NonNull
  public final ProgressBar sbOrbit;

  @NonNull
  public final TextView tViewBaise;

  @NonNull
  public final TextView tViewIcon;

  @NonNull
  public final TextView tViewLine0;

  @NonNull
  public final TextView tViewLine1;

  @NonNull
  public final TextView tViewLine2;

  @NonNull
  public final TextView tViewMore;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final TextView tvin;

  @NonNull
  public final TextView tvout;

  @NonNull
  public final TextView tvpause;

  @NonNull
  public final TextView tvplay;

  @NonNull
  public final TextView tvstop;

  /**
   * Reached only from bind after all 19 lookups succeed, so no argument is ever null. The order of
   * arguments must match the call in bind exactly, since many share the TextView type and a swap
   * would still compile.
   */
  private GmapBinding(@NonNull RelativeLayout rootView, @NonNull MapView baiduMapView,
      @NonNull RelativeLayout control, @NonNull RelativeLayout inlay,
      @NonNull LinearLayout layoutCarInfo, @NonNull RelativeLayout layoutGoogleMap,
      @NonNull RelativeLayout outlay, @NonNull ProgressBar sbOrbit, @NonNull TextView tViewBaise,
      @NonNull TextView tViewIcon, @NonNull TextView tViewLine0, @NonNull TextView tViewLine1,
      @NonNull TextView tViewLine2, @NonNull TextView tViewMore, @NonNull RelativeLayout top,
      @NonNull TextView tvin, @NonNull TextView tvout, @NonNull TextView tvpause,
      @NonNull TextView tvplay, @NonNull TextView tvstop) {
    this.rootView = rootView;
    this.baiduMapView = baiduMapView;
    this.control = control;
    this.inlay = inlay;
    this.layoutCarInfo = layoutCarInfo;
    this.layoutGoogleMap = layoutGoogleMap;
    this.outlay = outlay;
    this.sbOrbit = sbOrbit;
    this.tViewBaise = tViewBaise;
    this.tViewIcon = tViewIcon;
    this.tViewLine0 = tViewLine0;
    this.tViewLine1 = tViewLine1;
    this.tViewLine2 = tViewLine2;
    this.tViewMore = tViewMore;
    this.top = top;
    this.tvin = tvin;
    this.tvout = tvout;
    this.tvpause = tvpause;
    this.tvplay = tvplay;
    this.tvstop = tvstop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GmapBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The root's layout_* attributes then get no
    // parent-specific LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GmapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed on purpose. With true, LayoutInflater would return the parent, and both the
    // lookups and the RelativeLayout cast in bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.gmap, parent, false);
    // Attaching is done here instead, which needs a non-null parent whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GmapBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so it always names the view whose absence causes the break.
    int id;
    // A failed check jumps past the return to the error path after this block. Only a complete
    // pass constructs the binding.
    missingId: {
      id = R.id.baiduMapView;
      // Returns null, not an exception, when no view beneath rootView has the ID. The null check
      // after it turns that into the break.
      MapView baiduMapView = ViewBindings.findChildViewById(rootView, R.id.baiduMapView);
      if (baiduMapView == null) {
        break missingId;
      }

      id = R.id.control;
      RelativeLayout control = ViewBindings.findChildViewById(rootView, R.id.control);
      if (control == null) {
        break missingId;
      }

      id = R.id.inlay;
      RelativeLayout inlay = ViewBindings.findChildViewById(rootView, R.id.inlay);
      if (inlay == null) {
        break missingId;
      }

      id = R.id.layoutCarInfo;
      LinearLayout layoutCarInfo = ViewBindings.findChildViewById(rootView, R.id.layoutCarInfo);
      if (layoutCarInfo == null) {
        break missingId;
      }

      id = R.id.layoutGoogleMap;
      RelativeLayout layoutGoogleMap = ViewBindings.findChildViewById(rootView, R.id.layoutGoogleMap);
      if (layoutGoogleMap == null) {
        break missingId;
      }

      id = R.id.outlay;
      RelativeLayout outlay = ViewBindings.findChildViewById(rootView, R.id.outlay);
      if (outlay == null) {
        break missingId;
      }

      id = R.id.sb_orbit;
      ProgressBar sbOrbit = ViewBindings.findChildViewById(rootView, R.id.sb_orbit);
      if (sbOrbit == null) {
        break missingId;
      }

      id = R.id.tViewBaise;
      TextView tViewBaise = ViewBindings.findChildViewById(rootView, R.id.tViewBaise);
      if (tViewBaise == null) {
        break missingId;
      }

      id = R.id.tViewIcon;
      TextView tViewIcon = ViewBindings.findChildViewById(rootView, R.id.tViewIcon);
      if (tViewIcon == null) {
        break missingId;
      }

      id = R.id.tViewLine0;
      TextView tViewLine0 = ViewBindings.findChildViewById(rootView, R.id.tViewLine0);
      if (tViewLine0 == null) {
        break missingId;
      }

      id = R.id.tViewLine1;
      TextView tViewLine1 = ViewBindings.findChildViewById(rootView, R.id.tViewLine1);
      if (tViewLine1 == null) {
        break missingId;
      }

      id = R.id.tViewLine2;
      TextView tViewLine2 = ViewBindings.findChildViewById(rootView, R.id.tViewLine2);
      if (tViewLine2 == null) {
        break missingId;
      }

      id = R.id.tViewMore;
      TextView tViewMore = ViewBindings.findChildViewById(rootView, R.id.tViewMore);
      if (tViewMore == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, R.id.top);
      if (top == null) {
        break missingId;
      }

      id = R.id.tvin;
      TextView tvin = ViewBindings.findChildViewById(rootView, R.id.tvin);
      if (tvin == null) {
        break missingId;
      }

      id = R.id.tvout;
      TextView tvout = ViewBindings.findChildViewById(rootView, R.id.tvout);
      if (tvout == null) {
        break missingId;
      }

      id = R.id.tvpause;
      TextView tvpause = ViewBindings.findChildViewById(rootView, R.id.tvpause);
      if (tvpause == null) {
        break missingId;
      }

      id = R.id.tvplay;
      TextView tvplay = ViewBindings.findChildViewById(rootView, R.id.tvplay);
      if (tvplay == null) {
        break missingId;
      }

      id = R.id.tvstop;
      TextView tvstop = ViewBindings.findChildViewById(rootView, R.id.tvstop);
      if (tvstop == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a RelativeLayout, and any other type
      // fails here with ClassCastException.
      return new GmapBinding((RelativeLayout) rootView, baiduMapView, control, inlay, layoutCarInfo,
          layoutGoogleMap, outlay, sbOrbit, tViewBaise, tViewIcon, tViewLine0, tViewLine1,
          tViewLine2, tViewMore, top, tvin, tvout, tvpause, tvplay, tvstop);
    }
    // Example: if tvpause is missing, the first 17 lookups succeed, id holds R.id.tvpause, and the
    // message becomes the fixed prefix plus the full resource name ending in id/tvpause. tvplay
    // and tvstop are never checked in that run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
