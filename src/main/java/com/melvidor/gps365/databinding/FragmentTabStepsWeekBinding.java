/*
 * Binds the fragment_tab_steps_week layout, exposing only its ScrollView root. There are no child
 * fields, so no view lookups run.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidor.gps365.R;

public final class FragmentTabStepsWeekBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private FragmentTabStepsWeekBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabStepsWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabStepsWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated ScrollView itself, not the parent, reaches
    // bind.
    View root = inflater.inflate(R.layout.fragment_tab_steps_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabStepsWeekBinding bind(@NonNull View rootView) {
    // Guards at run time, where the @NonNull annotation alone does nothing, and names the argument
    // in the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root element is not a ScrollView.
    return new FragmentTabStepsWeekBinding((ScrollView) rootView);
  }
}
