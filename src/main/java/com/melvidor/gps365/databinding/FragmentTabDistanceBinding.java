/*
 * Wraps the ScrollView root of layout fragment_tab_distance without any child references, so bind
 * does no id lookups and only checks and casts the root.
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

public final class FragmentTabDistanceBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private FragmentTabDistanceBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root rather than parent, so attaching is done
    // by hand just below.
    View root = inflater.inflate(R.layout.fragment_tab_distance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabDistanceBinding bind(@NonNull View rootView) {
    // A null rootView throws NullPointerException with the message rootView. A root that is not a
    // ScrollView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentTabDistanceBinding((ScrollView) rootView);
  }
}
