/*
 * Gives typed access to the views of the saving layout. inflate builds the tree from
 * R.layout.saving and hands the root to bind, or bind is given a root inflated elsewhere; bind
 * finds twenty-eight required views by id in a fixed order and passes them with the root to the
 * private constructor. The first missing view makes bind throw a NullPointerException naming its
 * id, so no binding exists with a null field. Beyond these references the class keeps no state.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

/**
 * Each instance points into exactly one view tree; re-inflating the layout means calling inflate
 * or bind again for a new binding.
 */
public final class SavingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout LYGPS;

  /**
   * edremOff and edremOn are typed as TextView, which also accepts an EditText in the layout
   * because EditText extends TextView.
   */
  @NonNull
  public final TextView edremOff;

  @NonNull
  public final TextView edremOn;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final LinearLayout lyremOff;

  @NonNull
  public final LinearLayout lyremOn;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioGroup rg;

  /**
   * Five ToggleButton fields in all, bound from tb_all_switch, tb_gps_switch, tb_lbs_switch,
   * tb_off_switch and tb_on_switch; any one missing makes bind throw.
   */
  @NonNull
  public final ToggleButton tbAllSwitch;

  @NonNull
  public final ToggleButton tbGpsSwitch;

  @NonNull
  public final ToggleButton tbLbsSwitch;

  @NonNull
  public final ToggleButton tbOffSwitch;

  @NonNull
  public final ToggleButton tbOnSwitch;

  @NonNull
  public final TextView tvGPS;

  @NonNull
  public final TextView tvLBS;

  @NonNull
  public final TextView tvRemote;

  @NonNull
  public final TextView tvRemoteHint;

  @NonNull
  public final TextView tvRemoteOff;

  @NonNull
  public final TextView tvRemoteOn;

  @NonNull
  public final TextView tvRemoteSave;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeOff;

  @NonNull
  public final TextView tvTimeOn;

  @NonNull
  public final TextView tvTimeStart;

  @NonNull
  public final TextView tvTimer;

  /**
   * tvremOff comes from id tvrem_off, a different id from tv_remote_off behind tvRemoteOff and
   * from edrem_off behind edremOff, so the three fields refer to separate views.
   */
  @NonNull
  public final TextView tvremOff;

  @NonNull
  public final TextView tvvTitle;

  private SavingBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout LYGPS,
      @NonNull TextView edremOff, @NonNull TextView edremOn, @NonNull RelativeLayout layoutTop,
      @NonNull LinearLayout lyremOff, @NonNull LinearLayout lyremOn, @NonNull RadioButton rb1,
      @NonNull RadioButton rb2, @NonNull RadioGroup rg, @NonNull ToggleButton tbAllSwitch,
      @NonNull ToggleButton tbGpsSwitch, @NonNull ToggleButton tbLbsSwitch,
      @NonNull ToggleButton tbOffSwitch, @NonNull ToggleButton tbOnSwitch, @NonNull TextView tvGPS,
      @NonNull TextView tvLBS, @NonNull TextView tvRemote, @NonNull TextView tvRemoteHint,
      @NonNull TextView tvRemoteOff, @NonNull TextView tvRemoteOn, @NonNull TextView tvRemoteSave,
      @NonNull TextView tvTimeEnd, @NonNull TextView tvTimeOff, @NonNull TextView tvTimeOn,
      @NonNull TextView tvTimeStart, @NonNull TextView tvTimer, @NonNull TextView tvremOff,
      @NonNull TextView tvvTitle) {
    this.rootView = rootView;
    this.LYGPS = LYGPS;
    this.edremOff = edremOff;
    this.edremOn = edremOn;
    this.layoutTop = layoutTop;
    this.lyremOff = lyremOff;
    this.lyremOn = lyremOn;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rg = rg;
    this.tbAllSwitch = tbAllSwitch;
    this.tbGpsSwitch = tbGpsSwitch;
    this.tbLbsSwitch = tbLbsSwitch;
    this.tbOffSwitch = tbOffSwitch;
    this.tbOnSwitch = tbOnSwitch;
    this.tvGPS = tvGPS;
    this.tvLBS = tvLBS;
    this.tvRemote = tvRemote;
    this.tvRemoteHint = tvRemoteHint;
    this.tvRemoteOff = tvRemoteOff;
    this.tvRemoteOn = tvRemoteOn;
    this.tvRemoteSave = tvRemoteSave;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeOff = tvTimeOff;
    this.tvTimeOn = tvTimeOn;
    this.tvTimeStart = tvTimeStart;
    this.tvTimer = tvTimer;
    this.tvremOff = tvremOff;
    this.tvvTitle = tvvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes get no parent to build layout params from
   * and the root comes back unattached.
   */
  @NonNull
  public static SavingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach even when a parent is given, because attaching there would
   * make it return the parent rather than the new root that bind needs; the parent still lends its
   * layout params.
   */
  @NonNull
  public static SavingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.saving, parent, false);
    // With attachToParent true the parent must not be null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from anywhere as long as it was built from the saving layout; views are only
   * found, not created, so the binding and the caller share the same tree.
   */
  @NonNull
  public static SavingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.LYGPS;
      RelativeLayout LYGPS = ViewBindings.findChildViewById(rootView, id);
      if (LYGPS == null) {
        break missingId;
      }

      id = R.id.edrem_off;
      TextView edremOff = ViewBindings.findChildViewById(rootView, id);
      if (edremOff == null) {
        break missingId;
      }

      id = R.id.edrem_on;
      TextView edremOn = ViewBindings.findChildViewById(rootView, id);
      if (edremOn == null) {
        break missingId;
      }

      // R.id.layout_top is also used by the replyfb layout; ids are app-wide constants, and
      // findChildViewById only searches beneath rootView, so that other use does not interfere
      // here.
      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.lyrem_off;
      LinearLayout lyremOff = ViewBindings.findChildViewById(rootView, id);
      if (lyremOff == null) {
        break missingId;
      }

      id = R.id.lyrem_on;
      LinearLayout lyremOn = ViewBindings.findChildViewById(rootView, id);
      if (lyremOn == null) {
        break missingId;
      }

      id = R.id.rb_1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb_2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.tb_all_switch;
      ToggleButton tbAllSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tbAllSwitch == null) {
        break missingId;
      }

      id = R.id.tb_gps_switch;
      ToggleButton tbGpsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tbGpsSwitch == null) {
        break missingId;
      }

      id = R.id.tb_lbs_switch;
      ToggleButton tbLbsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tbLbsSwitch == null) {
        break missingId;
      }

      id = R.id.tb_off_switch;
      ToggleButton tbOffSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tbOffSwitch == null) {
        break missingId;
      }

      id = R.id.tb_on_switch;
      ToggleButton tbOnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tbOnSwitch == null) {
        break missingId;
      }

      id = R.id.tvGPS;
      // The view at each id is cast to the declared type at the assignment, so for example a tvGPS
      // entry that is not a TextView throws ClassCastException here rather than the missing-view
      // error.
      TextView tvGPS = ViewBindings.findChildViewById(rootView, id);
      if (tvGPS == null) {
        break missingId;
      }

      id = R.id.tvLBS;
      TextView tvLBS = ViewBindings.findChildViewById(rootView, id);
      if (tvLBS == null) {
        break missingId;
      }

      id = R.id.tv_remote;
      TextView tvRemote = ViewBindings.findChildViewById(rootView, id);
      if (tvRemote == null) {
        break missingId;
      }

      id = R.id.tv_remote_hint;
      TextView tvRemoteHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteHint == null) {
        break missingId;
      }

      id = R.id.tv_remote_off;
      TextView tvRemoteOff = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteOff == null) {
        break missingId;
      }

      id = R.id.tv_remote_on;
      TextView tvRemoteOn = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteOn == null) {
        break missingId;
      }

      id = R.id.tv_remote_save;
      TextView tvRemoteSave = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteSave == null) {
        break missingId;
      }

      id = R.id.tvTimeEnd;
      TextView tvTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEnd == null) {
        break missingId;
      }

      id = R.id.tvTimeOff;
      TextView tvTimeOff = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOff == null) {
        break missingId;
      }

      id = R.id.tvTimeOn;
      TextView tvTimeOn = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOn == null) {
        break missingId;
      }

      id = R.id.tvTimeStart;
      TextView tvTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStart == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tvrem_off;
      TextView tvremOff = ViewBindings.findChildViewById(rootView, id);
      if (tvremOff == null) {
        break missingId;
      }

      id = R.id.tvvTitle;
      TextView tvvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvvTitle == null) {
        break missingId;
      }

      // Runs only after every lookup has succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new SavingBinding((LinearLayout) rootView, LYGPS, edremOff, edremOn, layoutTop,
          lyremOff, lyremOn, rb1, rb2, rg, tbAllSwitch, tbGpsSwitch, tbLbsSwitch, tbOffSwitch,
          tbOnSwitch, tvGPS, tvLBS, tvRemote, tvRemoteHint, tvRemoteOff, tvRemoteOn, tvRemoteSave,
          tvTimeEnd, tvTimeOff, tvTimeOn, tvTimeStart, tvTimer, tvremOff, tvvTitle);
    }
    // Because id is reassigned before each lookup, its value here belongs to the failed one: if
    // the first twenty-seven are found and tvvTitle is not, id is R.id.tvvTitle and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
