/*
 * Binds a layout whose only named child is an included content block, exposing that block as an
 * IncludeHealthLayoutContentBinding under a LinearLayoutCompat root. inflate builds the tree
 * detached, attaches it on request, and calls bind. bind finds the include by id and wraps it in
 * the nested binding, or throws if the id is absent.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class ActivityHealthCaloryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final IncludeHealthLayoutContentBinding includeLayoutContent;

  private ActivityHealthCaloryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull IncludeHealthLayoutContentBinding includeLayoutContent) {
    this.rootView = rootView;
    this.includeLayoutContent = includeLayoutContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthCaloryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthCaloryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root itself; a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_health_calory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthCaloryBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing view.
    int id;
    missingId: {
      id = R.id.include_layout_content;
      // Only the include's root is located here, typed as View; it is then wrapped in the nested
      // binding.
      View includeLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutContent == null) {
        break missingId;
      }
      IncludeHealthLayoutContentBinding binding_includeLayoutContent = IncludeHealthLayoutContentBinding.bind(includeLayoutContent);

      // Requires the layout root to be a LinearLayoutCompat, or the cast throws.
      return new ActivityHealthCaloryBinding((LinearLayoutCompat) rootView,
          binding_includeLayoutContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
