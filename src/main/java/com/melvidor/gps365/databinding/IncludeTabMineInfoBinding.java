/*
 * Collects the device info block of the mine tab into one typed holder: a LinearLayout root with
 * four text views. The inflate overloads produce the view tree and delegate to bind. bind walks
 * edimei, imgimei, tv_device_name and tvimei in that order and throws on the first one that is
 * absent. The root doubles as llTabMineDeviceInfo, so that field and getRoot give the same view.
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

public final class IncludeTabMineInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView edimei;

  @NonNull
  public final TextView imgimei;

  @NonNull
  public final LinearLayout llTabMineDeviceInfo;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvimei;

  private IncludeTabMineInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView edimei,
      @NonNull TextView imgimei, @NonNull LinearLayout llTabMineDeviceInfo,
      @NonNull TextView tvDeviceName, @NonNull TextView tvimei) {
    this.rootView = rootView;
    this.edimei = edimei;
    this.imgimei = imgimei;
    this.llTabMineDeviceInfo = llTabMineDeviceInfo;
    this.tvDeviceName = tvDeviceName;
    this.tvimei = tvimei;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTabMineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTabMineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters during inflation. When attachToParent is true,
    // attaching happens afterwards through addView.
    View root = inflater.inflate(R.layout.include_tab_mine_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTabMineInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.edimei;
      TextView edimei = ViewBindings.findChildViewById(rootView, id);
      if (edimei == null) {
        break missingId;
      }

      id = R.id.imgimei;
      TextView imgimei = ViewBindings.findChildViewById(rootView, id);
      if (imgimei == null) {
        break missingId;
      }

      // The root itself fills this field, so no lookup or null check is done. Its place between
      // the lookups does not change which ID a missing child reports.
      LinearLayout llTabMineDeviceInfo = (LinearLayout) rootView;

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // This is the last lookup. If tv_device_name was found but tvimei is absent, id holds
      // R.id.tvimei and the exception names it.
      id = R.id.tvimei;
      TextView tvimei = ViewBindings.findChildViewById(rootView, id);
      if (tvimei == null) {
        break missingId;
      }

      return new IncludeTabMineInfoBinding((LinearLayout) rootView, edimei, imgimei,
          llTabMineDeviceInfo, tvDeviceName, tvimei);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
