/*
 * Gives typed access to the forgot layout: a save button, three text fields and the top bar.
 * inflate creates the tree and passes its root to bind, which finds each view by id. If any view
 * is absent, bind throws naming the first one missing; otherwise it returns them together with the
 * LinearLayout root.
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

public final class ForgotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final EditText etAc;

  @NonNull
  public final EditText etDevice;

  @NonNull
  public final EditText etMom;

  @NonNull
  public final RelativeLayout layoutTop;

  /**
   * The three EditText parameters share a type, and bind passes them as etAc, etDevice, etMom;
   * swapping two would compile and bind the wrong fields.
   */
  private ForgotBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnSave,
      @NonNull EditText etAc, @NonNull EditText etDevice, @NonNull EditText etMom,
      @NonNull RelativeLayout layoutTop) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etAc = etAc;
    this.etDevice = etDevice;
    this.etMom = etMom;
    this.layoutTop = layoutTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params to the inflater; the manual attach below needs it
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.forgot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The order is btnSave, etAc, etDevice, etMom, layout_top. If etDevice is absent, id stays
    // R.id.etDevice, and etMom and layout_top are not searched.
    missingId: {
      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etAc;
      EditText etAc = ViewBindings.findChildViewById(rootView, id);
      if (etAc == null) {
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

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // All five children are non-null at this point; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ForgotBinding((LinearLayout) rootView, btnSave, etAc, etDevice, etMom, layoutTop);
    }
    // Only reached by a break, so id names the first view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
