/*
 * Binds the views of the dialog_health_setting layout to typed fields. Both inflate overloads
 * build the layout and pass its root to bind, which finds seven required child views in a fixed
 * order and throws on the first one absent. A returned instance therefore holds every view,
 * non-null and fixed, with the root LinearLayout exposed by getRoot.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

/**
 * Only bind can create an instance, because the constructor is private.
 */
public final class DialogHealthSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final AppCompatButton confirm;

  @NonNull
  public final EditText etHHR;

  @NonNull
  public final EditText etHTemp;

  @NonNull
  public final EditText etLHR;

  @NonNull
  public final EditText etLTemp;

  @NonNull
  public final RelativeLayout layoutBottom;

  private DialogHealthSettingBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton cancel,
      @NonNull AppCompatButton confirm, @NonNull EditText etHHR, @NonNull EditText etHTemp,
      @NonNull EditText etLHR, @NonNull EditText etLTemp, @NonNull RelativeLayout layoutBottom) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.etHHR = etHHR;
    this.etHTemp = etHTemp;
    this.etLHR = etLHR;
    this.etLTemp = etLTemp;
    this.layoutBottom = layoutBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHealthSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHealthSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so root is the layout's own top view and not
    // parent. Parent is still passed so that the root's layout parameters are built for that
    // container.
    View root = inflater.inflate(R.layout.dialog_health_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHealthSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.etHHR;
      EditText etHHR = ViewBindings.findChildViewById(rootView, id);
      if (etHHR == null) {
        break missingId;
      }

      id = R.id.etHTemp;
      EditText etHTemp = ViewBindings.findChildViewById(rootView, id);
      if (etHTemp == null) {
        break missingId;
      }

      id = R.id.etLHR;
      EditText etLHR = ViewBindings.findChildViewById(rootView, id);
      if (etLHR == null) {
        break missingId;
      }

      id = R.id.etLTemp;
      EditText etLTemp = ViewBindings.findChildViewById(rootView, id);
      if (etLTemp == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new DialogHealthSettingBinding((LinearLayout) rootView, cancel, confirm, etHHR,
          etHTemp, etLHR, etLTemp, layoutBottom);
    }
    // Only a break reaches this point, so id is the missing view's id. It is turned into a full
    // name such as package:id/confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
