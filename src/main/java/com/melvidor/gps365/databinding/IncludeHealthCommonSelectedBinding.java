/*
 * Binds the include_health_common_selected layout, whose root is itself a TextView, so the
 * holder's root and tvSelectValue are the same view object. inflate builds the view, and bind
 * checks it and casts it without any child lookup.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidor.gps365.R;

public final class IncludeHealthCommonSelectedBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSelectValue;

  private IncludeHealthCommonSelectedBinding(@NonNull TextView rootView,
      @NonNull TextView tvSelectValue) {
    this.rootView = rootView;
    this.tvSelectValue = tvSelectValue;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHealthCommonSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHealthCommonSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_health_common_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHealthCommonSelectedBinding bind(@NonNull View rootView) {
    // Null is rejected here with the parameter name as message, because the cast below would pass
    // a null through into both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here. Both fields end up referencing
    // this one view.
    TextView tvSelectValue = (TextView) rootView;

    return new IncludeHealthCommonSelectedBinding((TextView) rootView, tvSelectValue);
  }
}
