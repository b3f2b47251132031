/*
 * Wraps the device_location layout, rooted in a RelativeLayout, and gives typed access to a Baidu
 * MapView, several text views and the nested RelativeLayout sections held in the fields. Callers
 * either inflate the layout through one of the two inflate overloads or pass an existing view to
 * bind, and both paths end in bind. bind looks up all eighteen child views and builds the binding
 * only when each one is found. Otherwise it throws with the name of the first missing ID. The
 * fields are final and set once in the private constructor, so a binding never changes which views
 * it points at.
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

import com.baidu.mapapi.map.MapView;
import com.melvidor.gps365.R;

public final class DeviceLocationBinding implements ViewBinding {
  /**
   * Root view returned by getRoot. It is typed RelativeLayout because bind casts the passed view
   * to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the Baidu SDK's MapView, so the view under this ID must be that class or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final MapView baiduMapView;

  /**
   * Field names are the camel-case forms of the layout IDs. For example, car_info becomes carInfo
   * and car_info1 becomes carInfo1, while IDs already in camel case, such as tvDistance1, keep
   * their spelling.
   */
  @NonNull
  public final TextView carInfo;

  @NonNull
  public final TextView carInfo1;

  @NonNull
  public final TextView carInfo2;

  @NonNull
  public final TextView earth;

  /**
   * The layout sections earthlay, inlay, layoutGoogleMap, outlay, streetlay, top and traflay are
   * each required to be a RelativeLayout. Changing one of them to another container type in the
   * layout makes bind fail at that ID.
   */
  @NonNull
  public final RelativeLayout earthlay;

  @NonNull
  public final RelativeLayout inlay;

  @NonNull
  public final RelativeLayout layoutGoogleMap;

  @NonNull
  public final RelativeLayout outlay;

  @NonNull
  public final RelativeLayout streetlay;

  @NonNull
  public final TextView tVback;

  @NonNull
  public final TextView tViewRefresh;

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
   * Private, so instances come only from bind, after every view has been found and checked.
   */
  private DeviceLocationBinding(@NonNull RelativeLayout rootView, @NonNull MapView baiduMapView,
      @NonNull TextView carInfo, @NonNull TextView carInfo1, @NonNull TextView carInfo2,
      @NonNull TextView earth, @NonNull RelativeLayout earthlay, @NonNull RelativeLayout inlay,
      @NonNull RelativeLayout layoutGoogleMap, @NonNull RelativeLayout outlay,
      @NonNull RelativeLayout streetlay, @NonNull TextView tVback, @NonNull TextView tViewRefresh,
      @NonNull RelativeLayout top, @NonNull RelativeLayout traflay, @NonNull TextView tvDistance1,
      @NonNull TextView tvin, @NonNull TextView tvout, @NonNull TextView tvstreet) {
    this.rootView = rootView;
    this.baiduMapView = baiduMapView;
    this.carInfo = carInfo;
    this.carInfo1 = carInfo1;
    this.carInfo2 = carInfo2;
    this.earth = earth;
    this.earthlay = earthlay;
    this.inlay = inlay;
    this.layoutGoogleMap = layoutGoogleMap;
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
  public static DeviceLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only for layout params. The
    // attach happens by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.device_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go in ascending ID-name order, which is why tVback and tViewRefresh come before top,
    // and tvDistance1 before tvin. If several views are missing, the exception names the one that
    // comes first in this order.
    missingId: {
      id = R.id.baiduMapView;
      // findChildViewById searches rootView's descendants. The assignment casts the result, so a
      // view of the wrong type under the ID throws ClassCastException instead of taking the null
      // path.
      MapView baiduMapView = ViewBindings.findChildViewById(rootView, id);
      if (baiduMapView == null) {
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

      id = R.id.layoutGoogleMap;
      RelativeLayout layoutGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoogleMap == null) {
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

      // Reached only when all eighteen views were found. The cast requires the layout root to be a
      // RelativeLayout.
      return new DeviceLocationBinding((RelativeLayout) rootView, baiduMapView, carInfo, carInfo1,
          carInfo2, earth, earthlay, inlay, layoutGoogleMap, outlay, streetlay, tVback,
          tViewRefresh, top, traflay, tvDistance1, tvin, tvout, tvstreet);
    }
    // id was last set by the lookup that failed. Its full resource name, in package:type/entry
    // form, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
