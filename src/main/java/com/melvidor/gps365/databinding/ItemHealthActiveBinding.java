/*
 * Binds the item_health_active layout, a LinearLayout root holding one LineChart from the imported
 * charting package, which bind finds by id and stores in lineChart. Both inflate overloads end in
 * bind, and a missing chart raises a NullPointerException naming its id.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.melvidor.gps365.R;

public final class ItemHealthActiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart lineChart;

  private ItemHealthActiveBinding(@NonNull LinearLayout rootView, @NonNull LineChart lineChart) {
    this.rootView = rootView;
    this.lineChart = lineChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies LayoutParams. With attachToParent true, addView is called on it, so
   * it must not be null.
   */
  @NonNull
  public static ItemHealthActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_health_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthActiveBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // With a single lookup, id can only be R.id.lineChart when the block is left by the break.
    missingId: {
      id = R.id.lineChart;
      // The view found under this id must be a LineChart or a subclass, or this assignment throws
      // ClassCastException.
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root class throws ClassCastException
      // here.
      return new ItemHealthActiveBinding((LinearLayout) rootView, lineChart);
    }
    // The message always names the lineChart id, since it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
