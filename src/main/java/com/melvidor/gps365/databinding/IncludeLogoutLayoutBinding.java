/*
 * Wraps the include_logout_layout view tree in a typed holder, so callers reach its one text view
 * without repeated lookups. Callers either inflate the layout through one of the inflate
 * overloads, which end in bind, or pass an already inflated root straight to bind. bind resolves
 * the child and builds the holder, and the private constructor is reached only from there.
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

public final class IncludeLogoutLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLOGOUT;

  private IncludeLogoutLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLOGOUT) {
    this.rootView = rootView;
    this.tvLOGOUT = tvLOGOUT;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLogoutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLogoutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout parameters.
    // Attaching is done separately, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.include_logout_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLogoutLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.tvLOGOUT;
      TextView tvLOGOUT = ViewBindings.findChildViewById(rootView, id);
      if (tvLOGOUT == null) {
        break missingId;
      }

      return new IncludeLogoutLayoutBinding((LinearLayout) rootView, tvLOGOUT);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
