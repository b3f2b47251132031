/*
 * Wraps the delete-account dialog layout so that callers can reach its password EditText through a
 * field instead of looking it up by id. Both inflate overloads build the view tree and pass it to
 * bind. bind finds the one required child by id and throws if it is absent. bind can also be
 * called directly on a tree that was inflated elsewhere.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class LayoutDialogDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtPwd;

  /**
   * Private, so instances only come from bind, which has already checked that the password field
   * was found.
   */
  private LayoutDialogDeleteAccountBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtPwd) {
    this.rootView = rootView;
    this.edtPwd = edtPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams for the root. attachToRoot stays false
    // so that inflate returns the layout's own root rather than the parent, which is the view bind
    // expects. Attaching is then done by addView.
    View root = inflater.inflate(R.layout.layout_dialog_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogDeleteAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that was not found.
    // The code after the block turns that id into the error message.
    missingId: {
      id = R.id.edt_pwd;
      EditText edtPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtPwd == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a root of any other type fails
      // here with ClassCastException.
      return new LayoutDialogDeleteAccountBinding((LinearLayout) rootView, edtPwd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
