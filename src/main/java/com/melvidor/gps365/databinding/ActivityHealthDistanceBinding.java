/*
 * Binds the distance screen's layout, whose LinearLayoutCompat root holds one included content
 * block exposed as an IncludeHealthLayoutContentBinding. The two inflate overloads inflate the
 * tree detached, attach it to parent when asked, and pass it to bind. bind looks up the include by
 * id and either wraps it or throws, naming the missing id.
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

public final class ActivityHealthDistanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final IncludeHealthLayoutContentBinding includeLayoutContent;

  private ActivityHealthDistanceBinding(@NonNull LinearLayoutCompat rootView,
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
  public static ActivityHealthDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching happens in the next step, which
    // dereferences parent, so attaching needs a non-null one.
    View root = inflater.inflate(R.layout.activity_health_distance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthDistanceBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing view.
    int id;
    missingId: {
      id = R.id.include_layout_content;
      // If include_layout_content is absent, the break leaves id at that value and the exception
      // below names it.
      View includeLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutContent == null) {
        break missingId;
      }
      IncludeHealthLayoutContentBinding binding_includeLayoutContent = IncludeHealthLayoutContentBinding.bind(includeLayoutContent);

      // The root cast assumes a LinearLayoutCompat root element.
      return new ActivityHealthDistanceBinding((LinearLayoutCompat) rootView,
          binding_includeLayoutContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
