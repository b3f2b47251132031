/*
 * Binds the health layout: a LinearLayoutCompat root, a CircleProgressView, a RecyclerView, two
 * TextViews and an included date bar that gets its own binding object. inflate creates the tree
 * detached, attaches it when asked, and hands it to bind. bind checks each id in turn and either
 * builds the full object or throws for the first missing one. The included layout is found as a
 * plain View and then passed to IncludeCommonDateBarBinding.bind, so its contents are reached
 * through includeCommonDateBar.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;
import com.melvidor.gps365.widget.CircleProgressView;

public final class ActivityHealthBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CircleProgressView circleProgress;

  /**
   * Holds the nested binding for the included date bar rather than the bare included View.
   */
  @NonNull
  public final IncludeCommonDateBarBinding includeCommonDateBar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView tvCurrentSteps;

  @NonNull
  public final TextView tvTargetSteps;

  private ActivityHealthBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CircleProgressView circleProgress,
      @NonNull IncludeCommonDateBarBinding includeCommonDateBar, @NonNull RecyclerView list,
      @NonNull TextView tvCurrentSteps, @NonNull TextView tvTargetSteps) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.includeCommonDateBar = includeCommonDateBar;
    this.list = list;
    this.tvCurrentSteps = tvCurrentSteps;
    this.tvTargetSteps = tvTargetSteps;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws at addView. Inflating unattached lets the
    // inflater return the layout root itself.
    View root = inflater.inflate(R.layout.activity_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing view.
    int id;
    missingId: {
      id = R.id.circleProgress;
      CircleProgressView circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.include_common_date_bar;
      // Typed as View because only its presence is checked here; the nested binding is created
      // from it below.
      View includeCommonDateBar = ViewBindings.findChildViewById(rootView, id);
      if (includeCommonDateBar == null) {
        break missingId;
      }
      // Runs only after the include was found, and anything it throws is not caught by this bind.
      IncludeCommonDateBarBinding binding_includeCommonDateBar = IncludeCommonDateBarBinding.bind(includeCommonDateBar);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_current_steps;
      TextView tvCurrentSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSteps == null) {
        break missingId;
      }

      id = R.id.tv_target_steps;
      TextView tvTargetSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetSteps == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so the layout root must be that type.
      return new ActivityHealthBinding((LinearLayoutCompat) rootView, circleProgress,
          binding_includeCommonDateBar, list, tvCurrentSteps, tvTargetSteps);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
