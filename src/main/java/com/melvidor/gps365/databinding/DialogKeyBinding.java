/*
 * Gives typed access to the six child views of the dialog_key layout: two buttons, one EditText,
 * two TextViews and a RelativeLayout, under a LinearLayout root. Both inflate overloads end in
 * bind, so inflation and binding share one path. Bind resolves each id in turn and fails fast with
 * a NullPointerException naming the first absent view.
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

/**
 * Every field is final and set only through bind, so the views stay fixed for the instance's life.
 */
public final class DialogKeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final AppCompatButton confirm;

  @NonNull
  public final EditText etkey;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final TextView tvapplykey;

  @NonNull
  public final TextView tvkey;

  private DialogKeyBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton cancel,
      @NonNull AppCompatButton confirm, @NonNull EditText etkey,
      @NonNull RelativeLayout layoutBottom, @NonNull TextView tvapplykey, @NonNull TextView tvkey) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.etkey = etkey;
    this.layoutBottom = layoutBottom;
    this.tvapplykey = tvapplykey;
    this.tvkey = tvkey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_key, parent, false);
    // In this branch parent must be non-null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKeyBinding bind(@NonNull View rootView) {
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

      id = R.id.etkey;
      EditText etkey = ViewBindings.findChildViewById(rootView, id);
      if (etkey == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.tvapplykey;
      TextView tvapplykey = ViewBindings.findChildViewById(rootView, id);
      if (tvapplykey == null) {
        break missingId;
      }

      id = R.id.tvkey;
      TextView tvkey = ViewBindings.findChildViewById(rootView, id);
      if (tvkey == null) {
        break missingId;
      }

      return new DialogKeyBinding((LinearLayout) rootView, cancel, confirm, etkey, layoutBottom,
          tvapplykey, tvkey);
    }
    // getResourceName gives the full name, such as package:id/etkey, so the message identifies the
    // view without a numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
