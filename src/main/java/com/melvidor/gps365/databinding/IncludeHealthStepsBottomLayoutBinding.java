/*
 * Exposes the two text views of the include_health_steps_bottom_layout layout, tv_total_distance
 * and tv_total_steps, under a LinearLayout root. inflate creates the tree, adds it to parent only
 * when attachToParent is true, and always returns bind's result. bind resolves both ids and throws
 * a NullPointerException naming the first one absent.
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

public final class IncludeHealthStepsBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTotalDistance;

  @NonNull
  public final TextView tvTotalSteps;

  private IncludeHealthStepsBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTotalDistance, @NonNull TextView tvTotalSteps) {
    this.rootView = rootView;
    this.tvTotalDistance = tvTotalDistance;
    this.tvTotalSteps = tvTotalSteps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHealthStepsBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHealthStepsBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params from parent while
    // keeping control of the add in the branch below. A null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.include_health_steps_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHealthStepsBottomLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_total_distance;
      TextView tvTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDistance == null) {
        break missingId;
      }

      // Searched only after tv_total_distance is found. A missing view here leaves id set to
      // R.id.tv_total_steps for the message.
      id = R.id.tv_total_steps;
      TextView tvTotalSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSteps == null) {
        break missingId;
      }

      return new IncludeHealthStepsBottomLayoutBinding((LinearLayout) rootView, tvTotalDistance,
          tvTotalSteps);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
