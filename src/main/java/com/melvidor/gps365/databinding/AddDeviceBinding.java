/*
 * Wraps the add_device layout so callers reach its fourteen child views through typed final fields
 * instead of repeated lookups. Both inflate overloads build the view tree from R.layout.add_device
 * and pass the root to bind. bind resolves each child by ID in a fixed order and constructs the
 * instance only when every child is present. A missing child ends construction with a
 * NullPointerException that names that child's resource, so a returned binding never holds a null
 * field. The root must be a LinearLayout, and getRoot returns it.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class AddDeviceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows the View required by
   * ViewBinding to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adddevicehint;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * Looked up with R.id.layout_top, so an error about this view shows the resource entry
   * layout_top rather than this field name.
   */
  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final EditText tViewIMEI;

  @NonNull
  public final LinearLayout tViewLogin;

  @NonNull
  public final LinearLayout tViewLoginCPW;

  @NonNull
  public final EditText tViewLoginCPWId;

  @NonNull
  public final EditText tViewLoginId;

  @NonNull
  public final LinearLayout tViewLoginPW;

  @NonNull
  public final EditText tViewLoginPWId;

  @NonNull
  public final EditText tViewPwd;

  @NonNull
  public final TextView tvDEL;

  @NonNull
  public final TextView tvvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private AddDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView adddevicehint,
      @NonNull AppCompatButton btnConfirm, @NonNull RelativeLayout layoutTop,
      @NonNull ImageView qrCode, @NonNull EditText tViewIMEI, @NonNull LinearLayout tViewLogin,
      @NonNull LinearLayout tViewLoginCPW, @NonNull EditText tViewLoginCPWId,
      @NonNull EditText tViewLoginId, @NonNull LinearLayout tViewLoginPW,
      @NonNull EditText tViewLoginPWId, @NonNull EditText tViewPwd, @NonNull TextView tvDEL,
      @NonNull TextView tvvTitle) {
    this.rootView = rootView;
    this.adddevicehint = adddevicehint;
    this.btnConfirm = btnConfirm;
    this.layoutTop = layoutTop;
    this.qrCode = qrCode;
    this.tViewIMEI = tViewIMEI;
    this.tViewLogin = tViewLogin;
    this.tViewLoginCPW = tViewLoginCPW;
    this.tViewLoginCPWId = tViewLoginCPWId;
    this.tViewLoginId = tViewLoginId;
    this.tViewLoginPW = tViewLoginPW;
    this.tViewLoginPWId = tViewLoginPWId;
    this.tViewPwd = tViewPwd;
    this.tvDEL = tvDEL;
    this.tvvTitle = tvvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root takes no layout parameters from a container and is
   * attached nowhere.
   */
  @NonNull
  public static AddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater lets a non-null parent supply layout parameters without
   * attaching the root. Attaching then happens through addView only when attachToParent is true,
   * and that case needs a non-null parent or addView throws NullPointerException.
   */
  @NonNull
  public static AddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the root's children and their descendants, not the
   * root itself. It returns null when rootView is not a ViewGroup, so such a root fails at the
   * first ID.
   */
  @NonNull
  public static AddDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, with id still
    // holding the ID just tried. For example, if adddevicehint is found but btnConfirm is not, id
    // equals R.id.btnConfirm and the message names that resource.
    missingId: {
      id = R.id.adddevicehint;
      TextView adddevicehint = ViewBindings.findChildViewById(rootView, id);
      if (adddevicehint == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.qrCode;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.tViewIMEI;
      EditText tViewIMEI = ViewBindings.findChildViewById(rootView, id);
      if (tViewIMEI == null) {
        break missingId;
      }

      id = R.id.tViewLogin;
      LinearLayout tViewLogin = ViewBindings.findChildViewById(rootView, id);
      if (tViewLogin == null) {
        break missingId;
      }

      id = R.id.tViewLoginCPW;
      LinearLayout tViewLoginCPW = ViewBindings.findChildViewById(rootView, id);
      if (tViewLoginCPW == null) {
        break missingId;
      }

      id = R.id.tViewLoginCPWId;
      EditText tViewLoginCPWId = ViewBindings.findChildViewById(rootView, id);
      if (tViewLoginCPWId == null) {
        break missingId;
      }

      id = R.id.tViewLoginId;
      EditText tViewLoginId = ViewBindings.findChildViewById(rootView, id);
      if (tViewLoginId == null) {
        break missingId;
      }

      id = R.id.tViewLoginPW;
      LinearLayout tViewLoginPW = ViewBindings.findChildViewById(rootView, id);
      if (tViewLoginPW == null) {
        break missingId;
      }

      id = R.id.tViewLoginPWId;
      EditText tViewLoginPWId = ViewBindings.findChildViewById(rootView, id);
      if (tViewLoginPWId == null) {
        break missingId;
      }

      id = R.id.tViewPwd;
      EditText tViewPwd = ViewBindings.findChildViewById(rootView, id);
      if (tViewPwd == null) {
        break missingId;
      }

      id = R.id.tvDEL;
      TextView tvDEL = ViewBindings.findChildViewById(rootView, id);
      if (tvDEL == null) {
        break missingId;
      }

      id = R.id.tvvTitle;
      TextView tvvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvvTitle == null) {
        break missingId;
      }

      // The cast runs only after all fourteen lookups succeed, so a root that is not a
      // LinearLayout fails with ClassCastException rather than a missing-view error.
      return new AddDeviceBinding((LinearLayout) rootView, adddevicehint, btnConfirm, layoutTop,
          qrCode, tViewIMEI, tViewLogin, tViewLoginCPW, tViewLoginCPWId, tViewLoginId, tViewLoginPW,
          tViewLoginPWId, tViewPwd, tvDEL, tvvTitle);
    }
    // getResourceName returns the full package:type/entry form, so the message carries the package
    // and the id type as well as the entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
