/*
 * Gives typed access to the include_health_dialog_radio_group layout: a LinearLayout root
 * containing a RadioGroup under rad_group and two AppCompatRadioButton views under radio_no and
 * radio_yes. Callers either inflate the layout through one of the two inflate overloads or pass an
 * existing tree to bind. Both paths end in bind, which resolves the three ids in turn and builds
 * the holder only when all are present.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class IncludeHealthDialogRadioGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup radGroup;

  @NonNull
  public final AppCompatRadioButton radioNo;

  @NonNull
  public final AppCompatRadioButton radioYes;

  private IncludeHealthDialogRadioGroupBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radGroup, @NonNull AppCompatRadioButton radioNo,
      @NonNull AppCompatRadioButton radioYes) {
    this.rootView = rootView;
    this.radGroup = radGroup;
    this.radioNo = radioNo;
    this.radioYes = radioYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHealthDialogRadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHealthDialogRadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView only when asked. With attachToParent false the root stays
    // detached and the caller must add it, and a null parent with true throws.
    View root = inflater.inflate(R.layout.include_health_dialog_radio_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHealthDialogRadioGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.rad_group;
      RadioGroup radGroup = ViewBindings.findChildViewById(rootView, id);
      if (radGroup == null) {
        break missingId;
      }

      id = R.id.radio_no;
      AppCompatRadioButton radioNo = ViewBindings.findChildViewById(rootView, id);
      if (radioNo == null) {
        break missingId;
      }

      // Reaching this line means rad_group and radio_no were found. If radio_yes is missing, id
      // keeps R.id.radio_yes and the exception text carries its resource name.
      id = R.id.radio_yes;
      AppCompatRadioButton radioYes = ViewBindings.findChildViewById(rootView, id);
      if (radioYes == null) {
        break missingId;
      }

      return new IncludeHealthDialogRadioGroupBinding((LinearLayout) rootView, radGroup, radioNo,
          radioYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
