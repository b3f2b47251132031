/*
 * Holds typed references to one row of the agent device list: a LinearLayout root with an
 * ImageView and three text views. inflate, with or without a parent, inflates item_agentdevicelist
 * and hands its root to bind. bind resolves netState, tvDevice, tvIcon and tvImei in that order
 * and throws on the first absent one, so a returned holder has every field set.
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

public final class ItemAgentdevicelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView netState;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final TextView tvImei;

  private ItemAgentdevicelistBinding(@NonNull LinearLayout rootView, @NonNull ImageView netState,
      @NonNull TextView tvDevice, @NonNull TextView tvIcon, @NonNull TextView tvImei) {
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
  public static ItemAgentdevicelistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's root gets no parent-derived layout parameters. The three-argument
    // overload with attach false gives it parameters from a parent while still leaving it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgentdevicelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_agentdevicelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgentdevicelistBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // A worked case: if netState and tvDevice are found but tvIcon is absent, the break leaves id
    // at R.id.tvIcon. tvImei is never searched, and the message ends with the resource name of
    // tvIcon.
    missingId: {
      id = R.id.netState;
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
      TextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tvImei;
      TextView tvImei = ViewBindings.findChildViewById(rootView, id);
      if (tvImei == null) {
        break missingId;
      }

      return new ItemAgentdevicelistBinding((LinearLayout) rootView, netState, tvDevice, tvIcon,
          tvImei);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
