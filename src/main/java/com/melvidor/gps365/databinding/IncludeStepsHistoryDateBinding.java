/*
 * Holds typed references to the date bar of the steps-history layout: its root RelativeLayout,
 * three image views and an inner LinearLayout. inflate builds the view tree and hands its root to
 * bind. bind resolves the four children in a fixed order and fails on the first absent one, so a
 * returned holder has every field non-null.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class IncludeStepsHistoryDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDate;

  @NonNull
  public final ImageView imgDateLeft;

  @NonNull
  public final ImageView imgDateRight;

  @NonNull
  public final LinearLayout llHistoryDate;

  private IncludeStepsHistoryDateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgDate,
      @NonNull ImageView imgDateLeft, @NonNull ImageView imgDateRight,
      @NonNull LinearLayout llHistoryDate) {
    this.rootView = rootView;
    this.imgDate = imgDate;
    this.imgDateLeft = imgDateLeft;
    this.imgDateRight = imgDateRight;
    this.llHistoryDate = llHistoryDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStepsHistoryDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStepsHistoryDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for its layout parameters. Attaching happens afterwards through
    // addView, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.include_steps_history_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, such as the root of include_steps_history_date, because the
   * final cast throws ClassCastException on any other view type.
   */
  @NonNull
  public static IncludeStepsHistoryDateBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.img_date;
      ImageView imgDate = ViewBindings.findChildViewById(rootView, id);
      if (imgDate == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so on a break it names the view that was absent. For
      // example, if img_date is found but img_date_left is not, the message carries the resource
      // name of img_date_left and img_date_right is never searched.
      id = R.id.img_date_left;
      ImageView imgDateLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgDateLeft == null) {
        break missingId;
      }

      id = R.id.img_date_right;
      ImageView imgDateRight = ViewBindings.findChildViewById(rootView, id);
      if (imgDateRight == null) {
        break missingId;
      }

      id = R.id.ll_history_date;
      LinearLayout llHistoryDate = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryDate == null) {
        break missingId;
      }

      return new IncludeStepsHistoryDateBinding((RelativeLayout) rootView, imgDate, imgDateLeft,
          imgDateRight, llHistoryDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
