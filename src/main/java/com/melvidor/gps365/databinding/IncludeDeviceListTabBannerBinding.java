/*
 * Wraps the include_device_list_tab_banner layout, a LinearLayout holding the tvAll, tvOffline and
 * tvOnline text views, in a holder with a typed field for each. Both inflate overloads build the
 * view tree and hand it to bind. bind looks up the three children in order and fails fast with the
 * first id it cannot find.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class IncludeDeviceListTabBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvOffline;

  @NonNull
  public final TextView tvOnline;

  private IncludeDeviceListTabBannerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAll,
      @NonNull TextView tvOffline, @NonNull TextView tvOnline) {
    this.rootView = rootView;
    this.tvAll = tvAll;
    this.tvOffline = tvOffline;
    this.tvOnline = tvOnline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDeviceListTabBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDeviceListTabBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root the parent's layout params
    // while leaving the add to the next step. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.include_device_list_tab_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDeviceListTabBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      // Lookups run in field order. If tvOffline is absent, id still names it when the block is
      // left, tvOnline is never searched, and the message names tvOffline.
      id = R.id.tvOffline;
      TextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
        break missingId;
      }

      id = R.id.tvOnline;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      return new IncludeDeviceListTabBannerBinding((LinearLayout) rootView, tvAll, tvOffline,
          tvOnline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
