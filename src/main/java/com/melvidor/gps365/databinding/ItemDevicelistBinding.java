/*
 * Binds the item_devicelist layout: bind finds three TextViews (netState, tvDevice, tvImei) and
 * one ImageView (tvIcon) below the LinearLayout root and stores them in final fields. Either
 * inflate overload inflates item_devicelist and then calls bind. A missing child ends binding with
 * a NullPointerException that names its id.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class ItemDevicelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Here netState is a TextView, while ItemDevicelistsBinding binds the same R.id.netState as an
   * ImageView, so code that sets its text works only with this binding.
   */
  @NonNull
  public final TextView netState;

  @NonNull
  public final TextView tvDevice;

  /**
   * This field holds an ImageView, not a TextView.
   */
  @NonNull
  public final ImageView tvIcon;

  @NonNull
  public final TextView tvImei;

  private ItemDevicelistBinding(@NonNull LinearLayout rootView, @NonNull TextView netState,
      @NonNull TextView tvDevice, @NonNull ImageView tvIcon, @NonNull TextView tvImei) {
    this.rootView = rootView;
    this.netState = netState;
    this.tvDevice = tvDevice;
    this.tvIcon = tvIcon;
    this.tvImei = tvImei;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevicelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies LayoutParams. Attaching is done by addView so bind gets the item
   * root, and attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ItemDevicelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_devicelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevicelistBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // Lookups run netState, tvDevice, tvIcon, tvImei. The first absent id in that order is the one
    // reported.
    missingId: {
      id = R.id.netState;
      // The assignment casts the found view to TextView, so a netState view of another class in
      // item_devicelist throws ClassCastException instead of being reported as missing.
      TextView netState = ViewBindings.findChildViewById(rootView, id);
      if (netState == null) {
        break missingId;
      }

      id = R.id.tvDevice;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tvIcon;
      ImageView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tvImei;
      TextView tvImei = ViewBindings.findChildViewById(rootView, id);
      if (tvImei == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root must be a LinearLayout for this cast.
      return new ItemDevicelistBinding((LinearLayout) rootView, netState, tvDevice, tvIcon, tvImei);
    }
    // id still holds the lookup that failed, so the message names exactly one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
