/*
 * Binds the setting layout's views: inflate builds the layout and hands its root to bind, which
 * finds the banner image, the ivset TextView, the top RelativeLayout, the list and the title by
 * id. The lookups run in a fixed order and stop at the first missing view, which is reported by
 * resource name in a NullPointerException. Otherwise the root, cast to LinearLayout, and the five
 * views become the final fields.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class SettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final TextView ivset;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final ListView listview;

  @NonNull
  public final TextView tvvTitle;

  /**
   * Private; only bind calls it, after all five views were found.
   */
  private SettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView banner,
      @NonNull TextView ivset, @NonNull RelativeLayout layoutTop, @NonNull ListView listview,
      @NonNull TextView tvvTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivset = ivset;
    this.layoutTop = layoutTop;
    this.listview = listview;
    this.tvvTitle = tvvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and attaches by hand afterwards, so the root is added to
   * parent at most once.
   */
  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookups follow the field order, so when several views are missing the message names the
    // first, starting with banner.
    missingId: {
      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ivset;
      TextView ivset = ViewBindings.findChildViewById(rootView, id);
      if (ivset == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.tvvTitle;
      TextView tvvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout whose top element is another type fails
      // with ClassCastException even when every id is present.
      return new SettingBinding((LinearLayout) rootView, banner, ivset, layoutTop, listview,
          tvvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
