/*
 * Holds typed references to the views of the select_date layout so callers can reach them without
 * repeated lookups. Either inflate overload creates the layout and passes its root to bind. bind
 * looks up each of the fourteen TextViews by id, in field order, and builds the binding only when
 * all of them are found. A missing view stops the lookup at once and raises a NullPointerException
 * naming that view's resource, so the layout and this class must keep the same ids. The root is
 * cast to LinearLayout, so the layout's top element must be one.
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

/**
 * Instances exist only after every lookup in bind succeeds, so none of the fields below is ever
 * null.
 */
public final class SelectDateBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; the public fields are views found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tViewDate;

  @NonNull
  public final TextView tViewDateInfo;

  @NonNull
  public final TextView tViewDispInfo;

  @NonNull
  public final TextView tViewDispMode;

  @NonNull
  public final TextView tViewEndDate;

  @NonNull
  public final TextView tViewEndDateInfo;

  @NonNull
  public final TextView tViewSpeedType;

  @NonNull
  public final TextView tViewSpeedTypeInfo;

  @NonNull
  public final TextView tViewStartDate;

  @NonNull
  public final TextView tViewStartDateInfo;

  @NonNull
  public final TextView tViewStopTime;

  @NonNull
  public final TextView tViewStopTimeInfo;

  @NonNull
  public final TextView tvLocType;

  @NonNull
  public final TextView tvLocTypeBtn;

  /**
   * Private, so bind is the only way to build an instance, and the arguments are always the views
   * bind found.
   */
  private SelectDateBinding(@NonNull LinearLayout rootView, @NonNull TextView tViewDate,
      @NonNull TextView tViewDateInfo, @NonNull TextView tViewDispInfo,
      @NonNull TextView tViewDispMode, @NonNull TextView tViewEndDate,
      @NonNull TextView tViewEndDateInfo, @NonNull TextView tViewSpeedType,
      @NonNull TextView tViewSpeedTypeInfo, @NonNull TextView tViewStartDate,
      @NonNull TextView tViewStartDateInfo, @NonNull TextView tViewStopTime,
      @NonNull TextView tViewStopTimeInfo, @NonNull TextView tvLocType,
      @NonNull TextView tvLocTypeBtn) {
    this.rootView = rootView;
    this.tViewDate = tViewDate;
    this.tViewDateInfo = tViewDateInfo;
    this.tViewDispInfo = tViewDispInfo;
    this.tViewDispMode = tViewDispMode;
    this.tViewEndDate = tViewEndDate;
    this.tViewEndDateInfo = tViewEndDateInfo;
    this.tViewSpeedType = tViewSpeedType;
    this.tViewSpeedTypeInfo = tViewSpeedTypeInfo;
    this.tViewStartDate = tViewStartDate;
    this.tViewStartDateInfo = tViewStartDateInfo;
    this.tViewStopTime = tViewStopTime;
    this.tViewStopTimeInfo = tViewStopTimeInfo;
    this.tvLocType = tvLocType;
    this.tvLocTypeBtn = tvLocTypeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not turned into
   * layout params, and the view is left detached for the caller to place.
   */
  @NonNull
  public static SelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only so the root gets matching layout params; attaching
   * is done here with addView, and only when attachToParent is true.
   */
  @NonNull
  public static SelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the views below rootView, so rootView itself must be
   * the layout's top element and each id must appear inside it.
   */
  @NonNull
  public static SelectDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Setting id before each lookup is what lets the code after the block name the missing view.
    // If tViewDispInfo is absent, the first two lookups pass, id is R.id.tViewDispInfo at the
    // break, and the exception names that resource.
    missingId: {
      id = R.id.tViewDate;
      TextView tViewDate = ViewBindings.findChildViewById(rootView, id);
      if (tViewDate == null) {
        break missingId;
      }

      id = R.id.tViewDateInfo;
      TextView tViewDateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tViewDateInfo == null) {
        break missingId;
      }

      id = R.id.tViewDispInfo;
      TextView tViewDispInfo = ViewBindings.findChildViewById(rootView, id);
      if (tViewDispInfo == null) {
        break missingId;
      }

      id = R.id.tViewDispMode;
      TextView tViewDispMode = ViewBindings.findChildViewById(rootView, id);
      if (tViewDispMode == null) {
        break missingId;
      }

      id = R.id.tViewEndDate;
      TextView tViewEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tViewEndDate == null) {
        break missingId;
      }

      id = R.id.tViewEndDateInfo;
      TextView tViewEndDateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tViewEndDateInfo == null) {
        break missingId;
      }

      id = R.id.tViewSpeedType;
      TextView tViewSpeedType = ViewBindings.findChildViewById(rootView, id);
      if (tViewSpeedType == null) {
        break missingId;
      }

      id = R.id.tViewSpeedTypeInfo;
      TextView tViewSpeedTypeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tViewSpeedTypeInfo == null) {
        break missingId;
      }

      id = R.id.tViewStartDate;
      TextView tViewStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tViewStartDate == null) {
        break missingId;
      }

      id = R.id.tViewStartDateInfo;
      TextView tViewStartDateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tViewStartDateInfo == null) {
        break missingId;
      }

      id = R.id.tViewStopTime;
      TextView tViewStopTime = ViewBindings.findChildViewById(rootView, id);
      if (tViewStopTime == null) {
        break missingId;
      }

      id = R.id.tViewStopTimeInfo;
      TextView tViewStopTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tViewStopTimeInfo == null) {
        break missingId;
      }

      id = R.id.tvLocType;
      TextView tvLocType = ViewBindings.findChildViewById(rootView, id);
      if (tvLocType == null) {
        break missingId;
      }

      id = R.id.tvLocTypeBtn;
      TextView tvLocTypeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLocTypeBtn == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the cast fails with
      // ClassCastException if the top element is not a LinearLayout.
      return new SelectDateBinding((LinearLayout) rootView, tViewDate, tViewDateInfo, tViewDispInfo,
          tViewDispMode, tViewEndDate, tViewEndDateInfo, tViewSpeedType, tViewSpeedTypeInfo,
          tViewStartDate, tViewStartDateInfo, tViewStopTime, tViewStopTimeInfo, tvLocType,
          tvLocTypeBtn);
    }
    // Only reached after a break; getResourceName turns the stored numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
