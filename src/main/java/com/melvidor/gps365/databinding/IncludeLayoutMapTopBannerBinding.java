/*
 * Gives typed access to the seven child views of the include_layout_map_top_banner layout, whose
 * root is a LinearLayout. The text views are btnBack, tvSec, tvSetting and tvvTitle, and the image
 * views are ivDeviceList, ivRefresh and tvAdd. Both inflate overloads create the tree and pass it
 * to bind. bind checks the ids one after another in field order and constructs the holder only
 * when every one resolves.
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

public final class IncludeLayoutMapTopBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ImageView ivDeviceList;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView tvAdd;

  @NonNull
  public final TextView tvSec;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvvTitle;

  private IncludeLayoutMapTopBannerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnBack, @NonNull ImageView ivDeviceList, @NonNull ImageView ivRefresh,
      @NonNull ImageView tvAdd, @NonNull TextView tvSec, @NonNull TextView tvSetting,
      @NonNull TextView tvvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivDeviceList = ivDeviceList;
    this.ivRefresh = ivRefresh;
    this.tvAdd = tvAdd;
    this.tvSec = tvSec;
    this.tvSetting = tvSetting;
    this.tvvTitle = tvvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutMapTopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutMapTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the caller gets a detached root. True requires a non-null parent,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.include_layout_map_top_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutMapTopBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each step writes id before searching, so a break leaves id pointing at the view that
      // failed. For example, with ivRefresh absent, btnBack and ivDeviceList succeed, the third
      // step breaks, and tvAdd through tvvTitle are not searched.
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ivDeviceList;
      ImageView ivDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceList == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      // tvAdd is resolved as an ImageView, so the layout must declare an ImageView or a subclass
      // under this id. A TextView there would throw ClassCastException instead of the missing-view
      // error.
      ImageView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvSec;
      TextView tvSec = ViewBindings.findChildViewById(rootView, id);
      if (tvSec == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tvvTitle;
      TextView tvvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvvTitle == null) {
        break missingId;
      }

      // The constructor takes the root first, then the seven children in the order they were
      // found.
      return new IncludeLayoutMapTopBannerBinding((LinearLayout) rootView, btnBack, ivDeviceList,
          ivRefresh, tvAdd, tvSec, tvSetting, tvvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
