/*
 * Binds the item_devicelists layout: bind finds two ImageViews (netState, tvIcon) and two
 * TextViews (tvDevice, tvImei) below the LinearLayout root and keeps them in final fields. Both
 * inflate overloads inflate item_devicelists and hand the root to bind. A missing child ends
 * binding with a NullPointerException naming its id.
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

public final class ItemDevicelistsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Here netState is an ImageView, while ItemDevicelistBinding binds the same id as a TextView, so
   * the two bindings cannot stand in for each other.
   */
  @NonNull
  public final ImageView netState;

  @NonNull
  public final TextView tvDevice;

  /**
   * Like netState in this binding, tvIcon is an ImageView.
   */
  @NonNull
  public final ImageView tvIcon;

  @NonNull
  public final TextView tvImei;

  private ItemDevicelistsBinding(@NonNull LinearLayout rootView, @NonNull ImageView netState,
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
  public static ItemDevicelistsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies LayoutParams. The view is added by addView afterwards, so bind
   * receives the item root, and a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ItemDevicelistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_devicelists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevicelistsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // The order is netState, tvDevice, tvIcon, tvImei. If several views are absent, only the first
    // in this order is reported.
    missingId: {
      id = R.id.netState;
      // The generic result is cast to ImageView on assignment, so a TextView with this id would
      // throw ClassCastException rather than break out.
      ImageView netState = ViewBindings.findChildViewById(rootView, id);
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

      // This runs only after all four views were found. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemDevicelistsBinding((LinearLayout) rootView, netState, tvDevice, tvIcon, tvImei);
    }
    // getResourceName gives the package:id/name form of the id that failed, which goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
