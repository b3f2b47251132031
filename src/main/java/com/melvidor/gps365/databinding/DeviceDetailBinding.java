/*
 * Holds typed references to the views of the device_detail layout, so callers do not repeat
 * findViewById lookups. Both inflate overloads build the view tree from R.layout.device_detail and
 * hand it to bind. bind looks up 18 child views by ID and either builds an instance holding all of
 * them or throws, naming the first ID it could not find. Instances come only from bind, every
 * field is fixed once the constructor returns, and getRoot returns the LinearLayout that was
 * bound.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class DeviceDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, the accessor the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field's type must be the class, or a superclass, of the widget the layout declares
   * under that ID; otherwise the assignment in bind throws ClassCastException instead of taking
   * the missing-view path.
   */
  @NonNull
  public final LinearLayout LYEndTime;

  @NonNull
  public final TextView edName;

  @NonNull
  public final TextView edmarker;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final TextView tvBaidu;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvExpTime;

  @NonNull
  public final EditText tvGGKEY;

  @NonNull
  public final TextView tvIMEI;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvVer;

  @NonNull
  public final TextView tvccid;

  @NonNull
  public final TextView tvmarker;

  @NonNull
  public final TextView tvstatus;

  @NonNull
  public final TextView tvvTitle;

  /**
   * bind passes arguments in this exact order, and most of them share the type TextView, so
   * swapping two when adding a view still compiles but wires the wrong widget to a field.
   */
  private DeviceDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LYEndTime,
      @NonNull TextView edName, @NonNull TextView edmarker, @NonNull RelativeLayout layoutTop,
      @NonNull TextView tvBaidu, @NonNull TextView tvCount, @NonNull TextView tvDevice,
      @NonNull TextView tvEndTime, @NonNull TextView tvExpTime, @NonNull EditText tvGGKEY,
      @NonNull TextView tvIMEI, @NonNull TextView tvName, @NonNull TextView tvStartTime,
      @NonNull TextView tvVer, @NonNull TextView tvccid, @NonNull TextView tvmarker,
      @NonNull TextView tvstatus, @NonNull TextView tvvTitle) {
    this.rootView = rootView;
    this.LYEndTime = LYEndTime;
    this.edName = edName;
    this.edmarker = edmarker;
    this.layoutTop = layoutTop;
    this.tvBaidu = tvBaidu;
    this.tvCount = tvCount;
    this.tvDevice = tvDevice;
    this.tvEndTime = tvEndTime;
    this.tvExpTime = tvExpTime;
    this.tvGGKEY = tvGGKEY;
    this.tvIMEI = tvIMEI;
    this.tvName = tvName;
    this.tvStartTime = tvStartTime;
    this.tvVer = tvVer;
    this.tvccid = tvccid;
    this.tvmarker = tvmarker;
    this.tvstatus = tvstatus;
    this.tvvTitle = tvvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into LayoutParams,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater build LayoutParams suited to
    // parent without attaching; attaching separately below means bind always receives the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.device_detail, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id holding the missing
    // view's ID; lookups stop at the first null, so a layout lacking both tvIMEI and tvVer reports
    // only tvIMEI.
    missingId: {
      id = R.id.LYEndTime;
      LinearLayout LYEndTime = ViewBindings.findChildViewById(rootView, id);
      if (LYEndTime == null) {
        break missingId;
      }

      id = R.id.edName;
      TextView edName = ViewBindings.findChildViewById(rootView, id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.edmarker;
      TextView edmarker = ViewBindings.findChildViewById(rootView, id);
      if (edmarker == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tvBaidu;
      TextView tvBaidu = ViewBindings.findChildViewById(rootView, id);
      if (tvBaidu == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDevice;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvExpTime;
      TextView tvExpTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpTime == null) {
        break missingId;
      }

      id = R.id.tvGGKEY;
      EditText tvGGKEY = ViewBindings.findChildViewById(rootView, id);
      if (tvGGKEY == null) {
        break missingId;
      }

      id = R.id.tvIMEI;
      TextView tvIMEI = ViewBindings.findChildViewById(rootView, id);
      if (tvIMEI == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvVer;
      TextView tvVer = ViewBindings.findChildViewById(rootView, id);
      if (tvVer == null) {
        break missingId;
      }

      id = R.id.tvccid;
      TextView tvccid = ViewBindings.findChildViewById(rootView, id);
      if (tvccid == null) {
        break missingId;
      }

      id = R.id.tvmarker;
      TextView tvmarker = ViewBindings.findChildViewById(rootView, id);
      if (tvmarker == null) {
        break missingId;
      }

      id = R.id.tvstatus;
      TextView tvstatus = ViewBindings.findChildViewById(rootView, id);
      if (tvstatus == null) {
        break missingId;
      }

      id = R.id.tvvTitle;
      TextView tvvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; binding a view of
      // another class throws ClassCastException here, after all lookups succeeded.
      return new DeviceDetailBinding((LinearLayout) rootView, LYEndTime, edName, edmarker,
          layoutTop, tvBaidu, tvCount, tvDevice, tvEndTime, tvExpTime, tvGGKEY, tvIMEI, tvName,
          tvStartTime, tvVer, tvccid, tvmarker, tvstatus, tvvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form, for example ending in id/edName, so the message names the view
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
