/*
 * Gives typed access to the two TextViews of layout fragment_health_calory, whose root is a
 * ScrollView. Both inflate overloads inflate the layout and pass its root to bind, and bind can
 * also be called on a view that already holds this layout. bind looks up tv_total_distance and
 * then tv_total_kcal, and it builds the object only when both are found, so each public field is
 * non-null once an instance exists.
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

public final class FragmentHealthCaloryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvTotalDistance;

  @NonNull
  public final TextView tvTotalKcal;

  private FragmentHealthCaloryBinding(@NonNull ScrollView rootView,
      @NonNull TextView tvTotalDistance, @NonNull TextView tvTotalKcal) {
    this.rootView = rootView;
    this.tvTotalDistance = tvTotalDistance;
    this.tvTotalKcal = tvTotalKcal;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthCaloryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthCaloryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply the root's layout params while
    // inflate still returns the layout root rather than parent. Attaching is then done here, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_health_calory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthCaloryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_total_distance;
      TextView tvTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDistance == null) {
        break missingId;
      }

      id = R.id.tv_total_kcal;
      TextView tvTotalKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalKcal == null) {
        break missingId;
      }

      return new FragmentHealthCaloryBinding((ScrollView) rootView, tvTotalDistance, tvTotalKcal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
