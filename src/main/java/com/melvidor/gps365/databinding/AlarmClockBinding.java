/*
 * Binds the alarm_clock layout to typed fields for an ImageView, an AppCompatButton, a
 * RelativeLayout, a ListView and a TextView under a LinearLayout root. Inflation feeds bind. bind
 * checks the five IDs in order and either builds a binding with every field set or throws a
 * NullPointerException naming the first one that is missing.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class AlarmClockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * Looked up with R.id.layout_top, so a missing-view error for it names layout_top, not
   * layoutTop.
   */
  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView tvvTitle;

  private AlarmClockBinding(@NonNull LinearLayout rootView, @NonNull ImageView banner,
      @NonNull AppCompatButton btnSave, @NonNull RelativeLayout layoutTop,
      @NonNull ListView listView, @NonNull TextView tvvTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnSave = btnSave;
    this.layoutTop = layoutTop;
    this.listView = listView;
    this.tvvTitle = tvvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the root is added through parent.addView
   * after inflating without attaching.
   */
  @NonNull
  public static AlarmClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alarm_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmClockBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // banner is checked first, so if it is missing, id is still R.id.banner and none of the other
    // four IDs is searched. The first missing view in this order decides the message.
    missingId: {
      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tvvTitle;
      TextView tvvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvvTitle == null) {
        break missingId;
      }

      // The root is cast only after the five lookups pass, so a root of another type fails with
      // ClassCastException instead of a missing-view error.
      return new AlarmClockBinding((LinearLayout) rootView, banner, btnSave, layoutTop, listView,
          tvvTitle);
    }
    // getResourceName gives the package:type/entry form, so the message identifies the exact ID
    // resource that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
