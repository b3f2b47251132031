/*
 * Binds include_tab_more_kaoqin_alarm by attaching its views to a caller-supplied parent and then
 * binding that parent. The parent, not a view from the layout, becomes the binding's root. bind
 * then resolves seven children in a fixed order and throws on the first absent one, reporting it
 * by resource name.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class IncludeTabMoreKaoqinAlarmBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent was given to inflate, or whatever view was
   * passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView edalarm;

  @NonNull
  public final TextView edatt;

  @NonNull
  public final ImageView imgalarm;

  @NonNull
  public final ImageView imgatt;

  @NonNull
  public final LinearLayout lyalarm;

  @NonNull
  public final TextView tvalarm;

  @NonNull
  public final TextView tvatt;

  private IncludeTabMoreKaoqinAlarmBinding(@NonNull View rootView, @NonNull TextView edalarm,
      @NonNull TextView edatt, @NonNull ImageView imgalarm, @NonNull ImageView imgatt,
      @NonNull LinearLayout lyalarm, @NonNull TextView tvalarm, @NonNull TextView tvatt) {
    this.rootView = rootView;
    this.edalarm = edalarm;
    this.edatt = edatt;
    this.imgalarm = imgalarm;
    this.imgatt = imgatt;
    this.lyalarm = lyalarm;
    this.tvalarm = tvalarm;
    this.tvatt = tvatt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTabMoreKaoqinAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message parent, before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent. After this call they are
    // descendants of parent, so the lookups in bind can find them there.
    inflater.inflate(R.layout.include_tab_more_kaoqin_alarm, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeTabMoreKaoqinAlarmBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.edalarm;
      TextView edalarm = ViewBindings.findChildViewById(rootView, id);
      if (edalarm == null) {
        break missingId;
      }

      id = R.id.edatt;
      TextView edatt = ViewBindings.findChildViewById(rootView, id);
      if (edatt == null) {
        break missingId;
      }

      id = R.id.imgalarm;
      ImageView imgalarm = ViewBindings.findChildViewById(rootView, id);
      if (imgalarm == null) {
        break missingId;
      }

      id = R.id.imgatt;
      ImageView imgatt = ViewBindings.findChildViewById(rootView, id);
      if (imgatt == null) {
        break missingId;
      }

      id = R.id.lyalarm;
      LinearLayout lyalarm = ViewBindings.findChildViewById(rootView, id);
      if (lyalarm == null) {
        break missingId;
      }

      id = R.id.tvalarm;
      TextView tvalarm = ViewBindings.findChildViewById(rootView, id);
      if (tvalarm == null) {
        break missingId;
      }

      id = R.id.tvatt;
      TextView tvatt = ViewBindings.findChildViewById(rootView, id);
      if (tvatt == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View that contains the seven children is
      // accepted as the root.
      return new IncludeTabMoreKaoqinAlarmBinding(rootView, edalarm, edatt, imgalarm, imgatt,
          lyalarm, tvalarm, tvatt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
