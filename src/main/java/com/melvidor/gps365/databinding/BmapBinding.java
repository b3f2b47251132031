/*
 * Wraps the views of the bmap layout in one object with a typed, non-null field per required view,
 * so callers need no repeated ID lookups. Construction runs through one path: either inflate
 * method inflates the layout and passes its root to bind, or a caller hands bind a root that was
 * inflated from that layout elsewhere. bind finds each child by ID in a fixed order and builds the
 * instance through the private constructor only if all are present; otherwise it throws, naming
 * the first absent ID. Every field is final, so the binding keeps pointing at the same tree that
 * getRoot returns.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.melvidor.gps365.R;

public final class BmapBinding implements ViewBinding {
  /**
   * Top of the tree; bind casts whatever root it receives to LinearLayout, and callers reach it
   * only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout control;

  @NonNull
  public final RelativeLayout earthlay;

  @NonNull
  public final RelativeLayout inlay;

  @NonNull
  public final LinearLayout layoutCarInfo;

  /**
   * Map view from the Baidu map SDK; it is looked up like any other child and is just as required.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final RelativeLayout outlay;

  /**
   * Bound from the ID sb_orbit: field names follow the layout IDs with underscores dropped and the
   * next letter capitalized.
   */
  @NonNull
  public final ProgressBar sbOrbit;

  @NonNull
  public final TextView tViewBaise;

  @NonNull
  public final TextView tViewIcon;

  @NonNull
  public final TextView tViewLine0;

  @NonNull
  public final TextView tViewLine1;

  @NonNull
  public final TextView tViewLine2;

  @NonNull
  public final TextView tViewMore;

  @NonNull
  public final TextView tViewRoute;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final RelativeLayout traflay;

  @NonNull
  public final TextView tvin;

  @NonNull
  public final TextView tvout;

  @NonNull
  public final TextView tvplay;

  @NonNull
  public final TextView tvstop;

  @NonNull
  public final TextView tvvTitle;

  /**
   * Private, so bind is the only way to get an instance; it stores each view as given and checks
   * nothing, relying on bind to have rejected any null.
   */
  private BmapBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout control,
      @NonNull RelativeLayout earthlay, @NonNull RelativeLayout inlay,
      @NonNull LinearLayout layoutCarInfo, @NonNull MapView mapView,
      @NonNull RelativeLayout outlay, @NonNull ProgressBar sbOrbit, @NonNull TextView tViewBaise,
      @NonNull TextView tViewIcon, @NonNull TextView tViewLine0, @NonNull TextView tViewLine1,
      @NonNull TextView tViewLine2, @NonNull TextView tViewMore, @NonNull TextView tViewRoute,
      @NonNull RelativeLayout top, @NonNull RelativeLayout traflay, @NonNull TextView tvin,
      @NonNull TextView tvout, @NonNull TextView tvplay, @NonNull TextView tvstop,
      @NonNull TextView tvvTitle) {
    this.rootView = rootView;
    this.control = control;
    this.earthlay = earthlay;
    this.inlay = inlay;
    this.layoutCarInfo = layoutCarInfo;
    this.mapView = mapView;
    this.outlay = outlay;
    this.sbOrbit = sbOrbit;
    this.tViewBaise = tViewBaise;
    this.tViewIcon = tViewIcon;
    this.tViewLine0 = tViewLine0;
    this.tViewLine1 = tViewLine1;
    this.tViewLine2 = tViewLine2;
    this.tViewMore = tViewMore;
    this.tViewRoute = tViewRoute;
    this.top = top;
    this.traflay = traflay;
    this.tvin = tvin;
    this.tvout = tvout;
    this.tvplay = tvplay;
    this.tvstop = tvstop;
    this.tvvTitle = tvvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no layout parameters from a container and is left detached.
   */
  @NonNull
  public static BmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout parameters for the root from it, while false
    // stops the inflater from attaching; attaching, if asked, happens on the next lines.
    View root = inflater.inflate(R.layout.bmap, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BmapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so when a lookup yields null and breaks out of this
    // labeled block, id still holds the failing ID. Lookups run in the order below and stop at the
    // first miss: if control is found but earthlay is not, the error names earthlay and the later
    // 19 lookups never run.
    missingId: {
      id = R.id.control;
      // findChildViewById searches the descendants of rootView for the ID and returns null when
      // nothing matches, the only way out of this block besides the return.
      RelativeLayout control = ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }

      id = R.id.earthlay;
      RelativeLayout earthlay = ViewBindings.findChildViewById(rootView, id);
      if (earthlay == null) {
        break missingId;
      }

      id = R.id.inlay;
      RelativeLayout inlay = ViewBindings.findChildViewById(rootView, id);
      if (inlay == null) {
        break missingId;
      }

      id = R.id.layoutCarInfo;
      LinearLayout layoutCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCarInfo == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.outlay;
      RelativeLayout outlay = ViewBindings.findChildViewById(rootView, id);
      if (outlay == null) {
        break missingId;
      }

      id = R.id.sb_orbit;
      ProgressBar sbOrbit = ViewBindings.findChildViewById(rootView, id);
      if (sbOrbit == null) {
        break missingId;
      }

      id = R.id.tViewBaise;
      TextView tViewBaise = ViewBindings.findChildViewById(rootView, id);
      if (tViewBaise == null) {
        break missingId;
      }

      id = R.id.tViewIcon;
      TextView tViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (tViewIcon == null) {
        break missingId;
      }

      id = R.id.tViewLine0;
      TextView tViewLine0 = ViewBindings.findChildViewById(rootView, id);
      if (tViewLine0 == null) {
        break missingId;
      }

      id = R.id.tViewLine1;
      TextView tViewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tViewLine1 == null) {
        break missingId;
      }

      id = R.id.tViewLine2;
      TextView tViewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tViewLine2 == null) {
        break missingId;
      }

      id = R.id.tViewMore;
      TextView tViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tViewMore == null) {
        break missingId;
      }

      id = R.id.tViewRoute;
      TextView tViewRoute = ViewBindings.findChildViewById(rootView, id);
      if (tViewRoute == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.traflay;
      RelativeLayout traflay = ViewBindings.findChildViewById(rootView, id);
      if (traflay == null) {
        break missingId;
      }

      id = R.id.tvin;
      TextView tvin = ViewBindings.findChildViewById(rootView, id);
      if (tvin == null) {
        break missingId;
      }

      id = R.id.tvout;
      TextView tvout = ViewBindings.findChildViewById(rootView, id);
      if (tvout == null) {
        break missingId;
      }

      id = R.id.tvplay;
      TextView tvplay = ViewBindings.findChildViewById(rootView, id);
      if (tvplay == null) {
        break missingId;
      }

      id = R.id.tvstop;
      TextView tvstop = ViewBindings.findChildViewById(rootView, id);
      if (tvstop == null) {
        break missingId;
      }

      id = R.id.tvvTitle;
      TextView tvvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvvTitle == null) {
        break missingId;
      }

      // Reached only after all 21 lookups succeed. The cast needs the root passed to bind to be a
      // LinearLayout; any other view type throws ClassCastException here.
      return new BmapBinding((LinearLayout) rootView, control, earthlay, inlay, layoutCarInfo,
          mapView, outlay, sbOrbit, tViewBaise, tViewIcon, tViewLine0, tViewLine1, tViewLine2,
          tViewMore, tViewRoute, top, traflay, tvin, tvout, tvplay, tvstop, tvvTitle);
    }
    // getResourceName turns the numeric ID left in id into its full package:type/entry name, which
    // keeps the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception rather than a partly filled binding, so no field of a
    // returned instance is ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
