/*
 * Binds the change_psw layout: it inflates the layout or takes an already inflated root, finds
 * eleven required child views by id, and hands them to a private constructor that stores them in
 * public final fields. Both inflate overloads end in bind, and bind is the only path to an
 * instance, so a returned binding always has every field set. A layout lacking any of those ids
 * makes bind throw instead of returning a partial binding.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class ChangePswBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText etConfirmPsw;

  @NonNull
  public final EditText etDevice;

  @NonNull
  public final EditText etMom;

  @NonNull
  public final EditText etNewPsw;

  @NonNull
  public final EditText etOldPsw;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final LinearLayout lpw1;

  @NonNull
  public final LinearLayout lpw2;

  @NonNull
  public final TextView tvDevices;

  @NonNull
  public final TextView tvpw;

  /**
   * Private, so every instance comes from bind after all eleven lookups succeeded; it only stores
   * references and checks nothing itself.
   */
  private ChangePswBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnSubmit,
      @NonNull EditText etConfirmPsw, @NonNull EditText etDevice, @NonNull EditText etMom,
      @NonNull EditText etNewPsw, @NonNull EditText etOldPsw, @NonNull RelativeLayout layoutTop,
      @NonNull LinearLayout lpw1, @NonNull LinearLayout lpw2, @NonNull TextView tvDevices,
      @NonNull TextView tvpw) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etConfirmPsw = etConfirmPsw;
    this.etDevice = etDevice;
    this.etMom = etMom;
    this.etNewPsw = etNewPsw;
    this.etOldPsw = etOldPsw;
    this.layoutTop = layoutTop;
    this.lpw1 = lpw1;
    this.lpw2 = lpw2;
    this.tvDevices = tvDevices;
    this.tvpw = tvpw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePswBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater even when attaching, then adds the view itself; the
    // parent is still given so the root receives layout params built for it. With attachToParent
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.change_psw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePswBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_confirm_psw;
      EditText etConfirmPsw = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPsw == null) {
        break missingId;
      }

      id = R.id.etDevice;
      EditText etDevice = ViewBindings.findChildViewById(rootView, id);
      if (etDevice == null) {
        break missingId;
      }

      id = R.id.etMom;
      EditText etMom = ViewBindings.findChildViewById(rootView, id);
      if (etMom == null) {
        break missingId;
      }

      id = R.id.et_new_psw;
      EditText etNewPsw = ViewBindings.findChildViewById(rootView, id);
      if (etNewPsw == null) {
        break missingId;
      }

      id = R.id.et_old_psw;
      EditText etOldPsw = ViewBindings.findChildViewById(rootView, id);
      if (etOldPsw == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.lpw1;
      LinearLayout lpw1 = ViewBindings.findChildViewById(rootView, id);
      if (lpw1 == null) {
        break missingId;
      }

      id = R.id.lpw2;
      LinearLayout lpw2 = ViewBindings.findChildViewById(rootView, id);
      if (lpw2 == null) {
        break missingId;
      }

      id = R.id.tvDevices;
      TextView tvDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvDevices == null) {
        break missingId;
      }

      id = R.id.tvpw;
      TextView tvpw = ViewBindings.findChildViewById(rootView, id);
      if (tvpw == null) {
        break missingId;
      }

      return new ChangePswBinding((LinearLayout) rootView, btnSubmit, etConfirmPsw, etDevice, etMom,
          etNewPsw, etOldPsw, layoutTop, lpw1, lpw2, tvDevices, tvpw);
    }
    // Reached only by a break, when id holds the first failed lookup; e.g. if etMom and tvpw were
    // both absent the message names etMom because it is checked earlier. getResourceName turns the
    // int into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
