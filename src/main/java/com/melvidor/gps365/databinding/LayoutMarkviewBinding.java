/*
 * Holds typed references to the two TextViews of the marker view layout, one for content and one
 * for date. inflate builds the tree detached, adds it to the parent only when asked, and then
 * calls bind. bind looks up both children by id in a fixed order. It either returns a binding
 * holding them plus the LinearLayout root, or throws naming the first id it could not find.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class LayoutMarkviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMarkerContent;

  @NonNull
  public final TextView tvMarkerDate;

  private LayoutMarkviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMarkerContent, @NonNull TextView tvMarkerDate) {
    this.rootView = rootView;
    this.tvMarkerContent = tvMarkerContent;
    this.tvMarkerDate = tvMarkerDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarkviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container-specific LayoutParams until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarkviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent;
    // attaching, when requested, happens by hand below.
    View root = inflater.inflate(R.layout.layout_markview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarkviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Content is looked up first, then date. If both are missing, only the content id is reported,
    // because the first failure leaves the block.
    missingId: {
      id = R.id.tv_marker_content;
      TextView tvMarkerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerContent == null) {
        break missingId;
      }

      id = R.id.tv_marker_date;
      TextView tvMarkerDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerDate == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views, so the binding's fields are never
      // null.
      return new LayoutMarkviewBinding((LinearLayout) rootView, tvMarkerContent, tvMarkerDate);
    }
    // Reached only through a break, so id is the id of a view that findChildViewById did not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
