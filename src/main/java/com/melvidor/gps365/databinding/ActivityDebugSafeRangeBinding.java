/*
 * Gives typed, non-null references to the root and four child views of one inflated layout. Both
 * inflate overloads build the view tree and then call bind, the only place children are looked up.
 * The private constructor means every instance comes from bind, which either fills all fields or
 * throws.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.melvidor.gps365.R;

public final class ActivityDebugSafeRangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPoints;

  private ActivityDebugSafeRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtName, @NonNull MapView mapView, @NonNull TextView tvContent,
      @NonNull TextView tvPoints) {
    this.rootView = rootView;
    this.edtName = edtName;
    this.mapView = mapView;
    this.tvContent = tvContent;
    this.tvPoints = tvPoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugSafeRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build LayoutParams for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugSafeRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attaching. The inflater still uses parent for
    // LayoutParams but returns the layout's own root to bind.
    View root = inflater.inflate(R.layout.activity_debug_safe_range, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugSafeRangeBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the view that failed. If
      // edt_name is found but map_view is not, id is R.id.map_view.
      id = R.id.edt_name;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, otherwise a ClassCastException is
      // thrown.
      return new ActivityDebugSafeRangeBinding((ConstraintLayout) rootView, edtName, mapView,
          tvContent, tvPoints);
    }
    // Converts the numeric id to its full resource name, e.g. "com.melvidor.gps365:id/edt_name",
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
