/*
 * Binds the steps layout: a LinearLayoutCompat root holding one included content block, which is
 * exposed as its own IncludeHealthLayoutContentBinding rather than as a raw View. The inflate
 * overloads create the view tree without attaching, add it to parent on request, and call bind.
 * bind checks for the include and either wraps it or throws with the missing id's name.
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

public final class ActivityHealthStepsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final IncludeHealthLayoutContentBinding includeLayoutContent;

  private ActivityHealthStepsBinding(@NonNull LinearLayoutCompat rootView,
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
  public static ActivityHealthStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams from parent yet returns
    // the root itself. attachToParent true needs parent non-null.
    View root = inflater.inflate(R.layout.activity_health_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthStepsBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing view.
    int id;
    missingId: {
      id = R.id.include_layout_content;
      View includeLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutContent == null) {
        break missingId;
      }
      // The nested binding is built only after the include was found, so it never receives null.
      IncludeHealthLayoutContentBinding binding_includeLayoutContent = IncludeHealthLayoutContentBinding.bind(includeLayoutContent);

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ActivityHealthStepsBinding((LinearLayoutCompat) rootView,
          binding_includeLayoutContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
