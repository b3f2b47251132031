/*
 * Wraps the include_layout_find_device_bottom layout, which exposes no child fields, so the holder
 * only keeps its LinearLayout root. inflate builds and optionally attaches the tree, and bind
 * checks and casts the root without searching for any id.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidor.gps365.R;

public final class IncludeLayoutFindDeviceBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IncludeLayoutFindDeviceBottomBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutFindDeviceBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutFindDeviceBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_layout_find_device_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutFindDeviceBottomBinding bind(@NonNull View rootView) {
    // Null is rejected with the parameter name as message, since the cast below would let it
    // through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new IncludeLayoutFindDeviceBottomBinding((LinearLayout) rootView);
  }
}
