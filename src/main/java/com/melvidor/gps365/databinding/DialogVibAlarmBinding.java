/*
 * Gives typed access to the views of the dialog_vib_alarm layout. inflate builds the view tree and
 * passes its root to bind. bind finds the cancel and confirm buttons, the bottom layout and the
 * toggle by id, then packs them with the root into one object whose fields never change. Callers
 * can also call bind directly on a tree they already have, as long as its root is a LinearLayout
 * holding all four ids.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class DialogVibAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final AppCompatButton confirm;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final ToggleButton tbVibStatus;

  private DialogVibAlarmBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton cancel,
      @NonNull AppCompatButton confirm, @NonNull RelativeLayout layoutBottom,
      @NonNull ToggleButton tbVibStatus) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.layoutBottom = layoutBottom;
    this.tbVibStatus = tbVibStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVibAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVibAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root, and the attach
    // happens by hand below. So parent must be non-null whenever attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.dialog_vib_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVibAlarmBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The ids are tried in field order. The first null breaks out of the block with id still set
    // to that view's id, and the views after it are not searched.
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

      id = R.id.layoutBottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.tbVibStatus;
      ToggleButton tbVibStatus = ViewBindings.findChildViewById(rootView, id);
      if (tbVibStatus == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogVibAlarmBinding((LinearLayout) rootView, cancel, confirm, layoutBottom,
          tbVibStatus);
    }
    // Only reached through a break. getResourceName turns the int id into a package:id/entry name,
    // so if only the toggle is absent the message ends in id/tbVibStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
