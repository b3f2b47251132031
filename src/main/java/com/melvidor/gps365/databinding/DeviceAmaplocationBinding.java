/*
 * Gives typed access to the views of the device_amaplocation layout, whose root is a
 * RelativeLayout that contains an AMap MapView. inflate builds the tree and hands its root to
 * bind. bind looks up the map and seventeen other views by id in a fixed order. The first missing
 * view stops the search and triggers an exception naming its id; otherwise every view lands in a
 * public final field of a new binding. The binding only holds references and does not configure or
 * drive the map.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.melvidor.gps365.R;

public final class DeviceAmaplocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the AMap SDK's MapView. bind casts to it on assignment, so a view with this id but a
   * different class throws ClassCastException instead of being reported as missing.
   */
  @NonNull
  public final MapView amapView;

  @NonNull
  public final TextView carInfo;

  @NonNull
  public final TextView carInfo1;

  @NonNull
  public final TextView carInfo2;

  @NonNull
  public final TextView earth;

  @NonNull
  public final RelativeLayout earthlay;

  @NonNull
  public final RelativeLayout inlay;

  @NonNull
  public final RelativeLayout layoutMap;

  @NonNull
  public final RelativeLayout outlay;

  @NonNull
  public final RelativeLayout streetlay;

  @NonNull
  public final TextView tVback;

  @NonNull
  public final TextView tViewRefresh;

  /**
   * A child found by id, distinct from rootView, which is exposed only through getRoot.
   */
  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final RelativeLayout traflay;

  @NonNull
  public final TextView tvDistance1;

  @NonNull
  public final TextView tvin;

  @NonNull
  public final TextView tvout;

  @NonNull
  public final TextView tvstreet;

  /**
   * Private; built only by bind once all 18 children are found. Most parameters are TextView or
   * RelativeLayout, so a reordered pair still compiles but swaps two fields; keep the order in
   * step with the call in bind.
   */
  private DeviceAmaplocationBinding(@NonNull RelativeLayout rootView, @NonNull MapView amapView,
      @NonNull TextView carInfo, @NonNull TextView carInfo1, @NonNull TextView carInfo2,
      @NonNull TextView earth, @NonNull RelativeLayout earthlay, @NonNull RelativeLayout inlay,
      @NonNull RelativeLayout layoutMap, @NonNull RelativeLayout outlay,
      @NonNull RelativeLayout streetlay, @NonNull TextView tVback,
      @NonNull TextView tViewRefresh, @NonNull RelativeLayout top,
      @NonNull RelativeLayout traflay, @NonNull TextView tvDistance1, @NonNull TextView tvin,
      @NonNull TextView tvout, @NonNull TextView tvstreet) {
    this.rootView = rootView;
    this.amapView = amapView;
    this.carInfo = carInfo;
    this.carInfo1 = carInfo1;
    this.carInfo2 = carInfo2;
    this.earth = earth;
    this.earthlay = earthlay;
    this.inlay = inlay;
    this.layoutMap = layoutMap;
    this.outlay = outlay;
    this.streetlay = streetlay;
    this.tVback = tVback;
    this.tViewRefresh = tViewRefresh;
    this.top = top;
    this.traflay = traflay;
    this.tvDistance1 = tvDistance1;
    this.tvin = tvin;
    this.tvout = tvout;
    this.tvstreet = tvstreet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceAmaplocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceAmaplocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root that bind expects. parent only
    // supplies layout parameters, and when attachToParent is true it must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.device_amaplocation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceAmaplocationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup assigns id first, so a break leaves this block with id naming the view that was
    // absent. Lookups run in the order listed, so a layout missing both earth and tvout reports
    // earth.
    missingId: {
      id = R.id.amapView;
      MapView amapView = ViewBindings.findChildViewById(rootView, id);
      if (amapView == null) {
        break missingId;
      }

      id = R.id.car_info;
      TextView carInfo = ViewBindings.findChildViewById(rootView, id);
      if (carInfo == null) {
        break missingId;
      }

      id = R.id.car_info1;
      TextView carInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (carInfo1 == null) {
        break missingId;
      }

      id = R.id.car_info2;
      TextView carInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (carInfo2 == null) {
        break missingId;
      }

      id = R.id.earth;
      TextView earth = ViewBindings.findChildViewById(rootView, id);
      if (earth == null) {
        break missingId;
      }

      id = R.id.earthlay;
      RelativeLayout earthlay = ViewBindings.findChildViewById(rootView, id);
      if (earthlay == null) {
        break missingId;
      }

      id = R.id.inlay;
      RelativeLayout inlay = ViewBindings.findChildViewById(rootView, id);
      if (inlay == null) {
        break missingId;
      }

      id = R.id.layoutMap;
      RelativeLayout layoutMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutMap == null) {
        break missingId;
      }

      id = R.id.outlay;
      RelativeLayout outlay = ViewBindings.findChildViewById(rootView, id);
      if (outlay == null) {
        break missingId;
      }

      id = R.id.streetlay;
      RelativeLayout streetlay = ViewBindings.findChildViewById(rootView, id);
      if (streetlay == null) {
        break missingId;
      }

      id = R.id.tVback;
      TextView tVback = ViewBindings.findChildViewById(rootView, id);
      if (tVback == null) {
        break missingId;
      }

      id = R.id.tViewRefresh;
      TextView tViewRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tViewRefresh == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.traflay;
      RelativeLayout traflay = ViewBindings.findChildViewById(rootView, id);
      if (traflay == null) {
        break missingId;
      }

      id = R.id.tvDistance1;
      TextView tvDistance1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance1 == null) {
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

      id = R.id.tvstreet;
      TextView tvstreet = ViewBindings.findChildViewById(rootView, id);
      if (tvstreet == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all children are found; a root of
      // another type throws ClassCastException.
      return new DeviceAmaplocationBinding((RelativeLayout) rootView, amapView, carInfo, carInfo1,
          carInfo2, earth, earthlay, inlay, layoutMap, outlay, streetlay, tVback, tViewRefresh, top,
          traflay, tvDistance1, tvin, tvout, tvstreet);
    }
    // getResourceName gives the full name in the form package:type/entry, so the message
    // identifies the view. The NullPointerException below ends bind without returning a binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
