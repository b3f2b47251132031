/*
 * Binds the dialog_overspeed layout's five child views under a LinearLayout root: two buttons, an
 * EditText, a RelativeLayout and a TextView. The inflate overloads lead to bind, which resolves
 * the ids in a fixed order and throws on the first one not found, so returned instances hold all
 * five.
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

public final class DialogOverspeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final AppCompatButton confirm;

  @NonNull
  public final EditText etTime;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final TextView tvRange;

  /**
   * Assigns views that bind has already found and null-checked; nothing else creates an instance.
   */
  private DialogOverspeedBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton cancel,
      @NonNull AppCompatButton confirm, @NonNull EditText etTime,
      @NonNull RelativeLayout layoutBottom, @NonNull TextView tvRange) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.etTime = etTime;
    this.layoutBottom = layoutBottom;
    this.tvRange = tvRange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOverspeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false, so the caller must add the root to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOverspeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_overspeed, parent, false);
    // A true attachToParent with a null parent throws here, since addView runs on parent without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOverspeedBinding bind(@NonNull View rootView) {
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

      id = R.id.etTime;
      EditText etTime = ViewBindings.findChildViewById(rootView, id);
      if (etTime == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.tvRange;
      TextView tvRange = ViewBindings.findChildViewById(rootView, id);
      if (tvRange == null) {
        break missingId;
      }

      // Needs the root to be a LinearLayout; otherwise the cast throws ClassCastException.
      return new DialogOverspeedBinding((LinearLayout) rootView, cancel, confirm, etTime,
          layoutBottom, tvRange);
    }
    // Builds the message from the failing id's resource name, for example package:id/etTime,
    // rather than from its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
