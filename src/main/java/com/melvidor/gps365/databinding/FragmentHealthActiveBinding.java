/*
 * Binds the fragment_health_active layout: two text views inside a ScrollView root. inflate
 * creates the tree and bind finds both text views by id. bind returns them with the root, or
 * throws naming the first absent id.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class FragmentHealthActiveBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvTotalActive;

  @NonNull
  public final TextView tvTotalActiveTime;

  private FragmentHealthActiveBinding(@NonNull ScrollView rootView,
      @NonNull TextView tvTotalActive, @NonNull TextView tvTotalActiveTime) {
    this.rootView = rootView;
    this.tvTotalActive = tvTotalActive;
    this.tvTotalActiveTime = tvTotalActiveTime;
  }

  /**
   * The root is a ScrollView, so this override narrows the return type to ScrollView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lets the inflater build layout params; the attach below is manual and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_health_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthActiveBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // tv_total_active is searched first; if both text views are absent, the error names
    // tv_total_active, and tv_total_active_time is never searched.
    missingId: {
      id = R.id.tv_total_active;
      TextView tvTotalActive = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalActive == null) {
        break missingId;
      }

      id = R.id.tv_total_active_time;
      TextView tvTotalActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalActiveTime == null) {
        break missingId;
      }

      // Both text views are non-null here; a layout whose root is not a ScrollView throws
      // ClassCastException at this cast.
      return new FragmentHealthActiveBinding((ScrollView) rootView, tvTotalActive,
          tvTotalActiveTime);
    }
    // Reached only after a break, with id set to whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
