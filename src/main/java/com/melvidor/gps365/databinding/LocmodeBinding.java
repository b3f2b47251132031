/*
 * Wraps the locmode layout in an object whose final fields point at its eleven required child
 * views, so callers read views as fields instead of looking them up by id. Either inflate overload
 * reads the layout, optionally adds it to a parent, and hands the root to bind, which can also
 * wrap a root inflated elsewhere. bind finds each child by id in a fixed order and calls the
 * private constructor only when all are present, so a built instance never holds a null view.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class LocmodeBinding implements ViewBinding {
  /**
   * The root passed to bind, returned by getRoot; callers add this view, not the binding, to a
   * container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnloc1;

  @NonNull
  public final TextView btnloc2;

  @NonNull
  public final TextView btnloc3;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final TextView tvloc1;

  @NonNull
  public final TextView tvloc1h;

  @NonNull
  public final TextView tvloc2;

  @NonNull
  public final TextView tvloc2h;

  @NonNull
  public final TextView tvloc3;

  @NonNull
  public final TextView tvloc3h;

  @NonNull
  public final TextView tvvTitle;

  private LocmodeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnloc1,
      @NonNull TextView btnloc2, @NonNull TextView btnloc3, @NonNull RelativeLayout layoutTop,
      @NonNull TextView tvloc1, @NonNull TextView tvloc1h, @NonNull TextView tvloc2,
      @NonNull TextView tvloc2h, @NonNull TextView tvloc3, @NonNull TextView tvloc3h,
      @NonNull TextView tvvTitle) {
    this.rootView = rootView;
    this.btnloc1 = btnloc1;
    this.btnloc2 = btnloc2;
    this.btnloc3 = btnloc3;
    this.layoutTop = layoutTop;
    this.tvloc1 = tvloc1;
    this.tvloc1h = tvloc1h;
    this.tvloc2 = tvloc2;
    this.tvloc2h = tvloc2h;
    this.tvloc3 = tvloc3;
    this.tvloc3h = tvloc3h;
    this.tvvTitle = tvvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocmodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocmodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater give the root layout parameters
    // that fit parent; the add, if any, happens once, just below.
    View root = inflater.inflate(R.layout.locmode, parent, false);
    // Setting attachToParent to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocmodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow field order and stop at the first miss: if btnloc2 and tvloc3 are both
      // absent, the message names only btnloc2.
      id = R.id.btnloc1;
      TextView btnloc1 = ViewBindings.findChildViewById(rootView, id);
      if (btnloc1 == null) {
        break missingId;
      }

      id = R.id.btnloc2;
      TextView btnloc2 = ViewBindings.findChildViewById(rootView, id);
      if (btnloc2 == null) {
        break missingId;
      }

      id = R.id.btnloc3;
      TextView btnloc3 = ViewBindings.findChildViewById(rootView, id);
      if (btnloc3 == null) {
        break missingId;
      }

      // The id resource is layout_top while the field is layoutTop; the search is confined to this
      // root, so other layouts using the same id do not interfere.
      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tvloc1;
      TextView tvloc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvloc1 == null) {
        break missingId;
      }

      id = R.id.tvloc1h;
      TextView tvloc1h = ViewBindings.findChildViewById(rootView, id);
      if (tvloc1h == null) {
        break missingId;
      }

      id = R.id.tvloc2;
      TextView tvloc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvloc2 == null) {
        break missingId;
      }

      id = R.id.tvloc2h;
      TextView tvloc2h = ViewBindings.findChildViewById(rootView, id);
      if (tvloc2h == null) {
        break missingId;
      }

      id = R.id.tvloc3;
      TextView tvloc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvloc3 == null) {
        break missingId;
      }

      id = R.id.tvloc3h;
      TextView tvloc3h = ViewBindings.findChildViewById(rootView, id);
      if (tvloc3h == null) {
        break missingId;
      }

      id = R.id.tvvTitle;
      TextView tvvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvvTitle == null) {
        break missingId;
      }

      // The cast demands that the root be a LinearLayout; any other root type fails here with
      // ClassCastException even after every child was found.
      return new LocmodeBinding((LinearLayout) rootView, btnloc1, btnloc2, btnloc3, layoutTop,
          tvloc1, tvloc1h, tvloc2, tvloc2h, tvloc3, tvloc3h, tvvTitle);
    }
    // getResourceName gives the full name, e.g. "com.melvidor.gps365:id/tvloc2", so the message
    // names the view rather than its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
