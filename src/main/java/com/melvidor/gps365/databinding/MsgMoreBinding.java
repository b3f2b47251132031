/*
 * Binds the msg_more layout, whose root is a RelativeLayout. inflate builds it from
 * R.layout.msg_more, and bind finds three AppCompatButton views and popLayout by id before
 * wrapping them with the root. A missing id ends bind with a NullPointerException naming that id;
 * otherwise getRoot returns the RelativeLayout that was passed to bind.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class MsgMoreBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot callers get that type without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnClear;

  @NonNull
  public final AppCompatButton btnRead;

  @NonNull
  public final LinearLayout popLayout;

  private MsgMoreBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnClear, @NonNull AppCompatButton btnRead,
      @NonNull LinearLayout popLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClear = btnClear;
    this.btnRead = btnRead;
    this.popLayout = popLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false returns the layout root itself; attaching, if requested, happens next
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.msg_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The order is btn_cancel, btn_clear, btn_read, pop_layout, and only the first missing one is
    // reported. For example, if btn_clear is absent, btn_read and pop_layout are never searched.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      AppCompatButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_read;
      AppCompatButton btnRead = ViewBindings.findChildViewById(rootView, id);
      if (btnRead == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      LinearLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all four lookups, so a wrong root type surfaces only
      // when every child was found.
      return new MsgMoreBinding((RelativeLayout) rootView, btnCancel, btnClear, btnRead, popLayout);
    }
    // The resource name makes the exception message identify the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
