/*
 * Binds the dialog_white layout. inflate builds the tree and hands its root to bind, which finds
 * the cancel and sure buttons and the two text fields by id and returns them in one object with
 * the root. bind can also be used on a tree that already exists, provided its root is a
 * LinearLayout containing every one of the four ids.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class DialogWhiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etTel;

  @NonNull
  public final AppCompatButton sure;

  private DialogWhiteBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton cancel,
      @NonNull EditText etName, @NonNull EditText etTel, @NonNull AppCompatButton sure) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.etName = etName;
    this.etTel = etTel;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens on the next lines, so passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWhiteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookups run cancel, et_Name, et_Tel, sure. If et_Name is absent, et_Tel and sure are
    // never searched, and the error reports et_Name even when all three are gone.
    missingId: {
      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.et_Name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_Tel;
      EditText etTel = ViewBindings.findChildViewById(rootView, id);
      if (etTel == null) {
        break missingId;
      }

      id = R.id.sure;
      AppCompatButton sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; the four children are already
      // known non-null at this point.
      return new DialogWhiteBinding((LinearLayout) rootView, cancel, etName, etTel, sure);
    }
    // The resource name is built only on failure, so a successful bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
