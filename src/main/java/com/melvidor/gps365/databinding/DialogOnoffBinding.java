/*
 * Binds the dialog_onoff layout to seventeen typed views below a LinearLayout root: eight
 * LinearLayouts, seven ToggleButtons and two TextViews. Both inflate overloads inflate the layout
 * and call bind. Bind checks each id in a fixed order and stops at the first absent one with a
 * NullPointerException that names it. Because the constructor is private and only bind calls it,
 * every field of a returned instance refers to a view found under the root.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

/**
 * Instances exist only through bind, because the constructor is private.
 */
public final class DialogOnoffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * callStatus, llled, llr, lls, recStatus, spdStatus, spkStatus and tfStatus are all
   * LinearLayouts. Bind requires each of them, exactly as it requires the toggles.
   */
  @NonNull
  public final LinearLayout callStatus;

  @NonNull
  public final LinearLayout llled;

  @NonNull
  public final LinearLayout llr;

  @NonNull
  public final LinearLayout lls;

  @NonNull
  public final LinearLayout recStatus;

  @NonNull
  public final LinearLayout spdStatus;

  @NonNull
  public final LinearLayout spkStatus;

  @NonNull
  public final ToggleButton tbCallStatus;

  @NonNull
  public final ToggleButton tbLedStatus;

  @NonNull
  public final ToggleButton tbPushStatus;

  @NonNull
  public final ToggleButton tbRecStatus;

  @NonNull
  public final ToggleButton tbRecTF;

  @NonNull
  public final ToggleButton tbVibStatus;

  @NonNull
  public final ToggleButton tbspkStatus;

  @NonNull
  public final LinearLayout tfStatus;

  @NonNull
  public final TextView tvr;

  @NonNull
  public final TextView tvs;

  /**
   * Takes the seventeen views in the same order that bind finds them. Swapping two arguments of
   * the same type, such as two ToggleButtons, would still compile but bind the wrong views.
   */
  private DialogOnoffBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout callStatus,
      @NonNull LinearLayout llled, @NonNull LinearLayout llr, @NonNull LinearLayout lls,
      @NonNull LinearLayout recStatus, @NonNull LinearLayout spdStatus,
      @NonNull LinearLayout spkStatus, @NonNull ToggleButton tbCallStatus,
      @NonNull ToggleButton tbLedStatus, @NonNull ToggleButton tbPushStatus,
      @NonNull ToggleButton tbRecStatus, @NonNull ToggleButton tbRecTF,
      @NonNull ToggleButton tbVibStatus, @NonNull ToggleButton tbspkStatus,
      @NonNull LinearLayout tfStatus, @NonNull TextView tvr, @NonNull TextView tvs) {
    this.rootView = rootView;
    this.callStatus = callStatus;
    this.llled = llled;
    this.llr = llr;
    this.lls = lls;
    this.recStatus = recStatus;
    this.spdStatus = spdStatus;
    this.spkStatus = spkStatus;
    this.tbCallStatus = tbCallStatus;
    this.tbLedStatus = tbLedStatus;
    this.tbPushStatus = tbPushStatus;
    this.tbRecStatus = tbRecStatus;
    this.tbRecTF = tbRecTF;
    this.tbVibStatus = tbVibStatus;
    this.tbspkStatus = tbspkStatus;
    this.tfStatus = tfStatus;
    this.tvr = tvr;
    this.tvs = tvs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that was passed to bind, not one of the inner LinearLayouts such as
    // callStatus.
    return rootView;
  }

  @NonNull
  public static DialogOnoffBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached, and no parent resolves the root's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the optional addView below does that, which keeps root equal
    // to the layout's top view.
    View root = inflater.inflate(R.layout.dialog_onoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnoffBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.callStatus;
      LinearLayout callStatus = ViewBindings.findChildViewById(rootView, id);
      if (callStatus == null) {
        break missingId;
      }

      id = R.id.llled;
      LinearLayout llled = ViewBindings.findChildViewById(rootView, id);
      if (llled == null) {
        break missingId;
      }

      id = R.id.llr;
      LinearLayout llr = ViewBindings.findChildViewById(rootView, id);
      if (llr == null) {
        break missingId;
      }

      id = R.id.lls;
      LinearLayout lls = ViewBindings.findChildViewById(rootView, id);
      if (lls == null) {
        break missingId;
      }

      id = R.id.recStatus;
      LinearLayout recStatus = ViewBindings.findChildViewById(rootView, id);
      if (recStatus == null) {
        break missingId;
      }

      id = R.id.spdStatus;
      LinearLayout spdStatus = ViewBindings.findChildViewById(rootView, id);
      if (spdStatus == null) {
        break missingId;
      }

      id = R.id.spkStatus;
      LinearLayout spkStatus = ViewBindings.findChildViewById(rootView, id);
      if (spkStatus == null) {
        break missingId;
      }

      id = R.id.tbCallStatus;
      // The lookup's result is cast to the declared type. A view with this id that is not a
      // ToggleButton therefore throws ClassCastException here, instead of reaching the
      // missing-view error.
      ToggleButton tbCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (tbCallStatus == null) {
        break missingId;
      }

      id = R.id.tbLedStatus;
      ToggleButton tbLedStatus = ViewBindings.findChildViewById(rootView, id);
      if (tbLedStatus == null) {
        break missingId;
      }

      id = R.id.tbPushStatus;
      ToggleButton tbPushStatus = ViewBindings.findChildViewById(rootView, id);
      if (tbPushStatus == null) {
        break missingId;
      }

      id = R.id.tbRecStatus;
      ToggleButton tbRecStatus = ViewBindings.findChildViewById(rootView, id);
      if (tbRecStatus == null) {
        break missingId;
      }

      id = R.id.tbRecTF;
      ToggleButton tbRecTF = ViewBindings.findChildViewById(rootView, id);
      if (tbRecTF == null) {
        break missingId;
      }

      id = R.id.tbVibStatus;
      ToggleButton tbVibStatus = ViewBindings.findChildViewById(rootView, id);
      if (tbVibStatus == null) {
        break missingId;
      }

      id = R.id.tbspkStatus;
      ToggleButton tbspkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tbspkStatus == null) {
        break missingId;
      }

      id = R.id.tfStatus;
      LinearLayout tfStatus = ViewBindings.findChildViewById(rootView, id);
      if (tfStatus == null) {
        break missingId;
      }

      // tvr and tvs are TextViews and the last two required views, so a layout lacking only these
      // fails after fifteen lookups.
      id = R.id.tvr;
      TextView tvr = ViewBindings.findChildViewById(rootView, id);
      if (tvr == null) {
        break missingId;
      }

      id = R.id.tvs;
      TextView tvs = ViewBindings.findChildViewById(rootView, id);
      if (tvs == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, and the cast requires a LinearLayout root.
      return new DialogOnoffBinding((LinearLayout) rootView, callStatus, llled, llr, lls, recStatus,
          spdStatus, spkStatus, tbCallStatus, tbLedStatus, tbPushStatus, tbRecStatus, tbRecTF,
          tbVibStatus, tbspkStatus, tfStatus, tvr, tvs);
    }
    // Only a break reaches this point, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
