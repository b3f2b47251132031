/*
 * Gives typed access to the nine required views of the login layout through final fields. inflate
 * reads R.layout.login, adds the root to a parent only on request, and passes it to bind, which
 * looks each child up by id in a fixed order before the private constructor runs. The root must be
 * a RelativeLayout, and a missing child ends in a NullPointerException naming its resource instead
 * of leaving a null field.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field types are enforced at lookup: a child with the right id but a class other than the
   * declared one fails with ClassCastException when assigned in bind, before the null check.
   */
  @NonNull
  public final AppCompatButton login;

  @NonNull
  public final LinearLayout loginBox;

  @NonNull
  public final ProgressBar loginPb;

  @NonNull
  public final EditText password;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final ImageView seepw;

  @NonNull
  public final TextView tbManu;

  @NonNull
  public final TextView tbip;

  @NonNull
  public final AutoCompleteTextView userName;

  private LoginBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton login,
      @NonNull LinearLayout loginBox, @NonNull ProgressBar loginPb, @NonNull EditText password,
      @NonNull ImageView qrCode, @NonNull ImageView seepw, @NonNull TextView tbManu,
      @NonNull TextView tbip, @NonNull AutoCompleteTextView userName) {
    this.rootView = rootView;
    this.login = login;
    this.loginBox = loginBox;
    this.loginPb = loginPb;
    this.password = password;
    this.qrCode = qrCode;
    this.seepw = seepw;
    this.tbManu = tbManu;
    this.tbip = tbip;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the caller
    // supplies them when adding the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.login, parent, false);
    // Passing attachToParent as true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the error path after the block; falling through to the return
    // means all nine views were found.
    missingId: {
      id = R.id.login;
      AppCompatButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_box;
      LinearLayout loginBox = ViewBindings.findChildViewById(rootView, id);
      if (loginBox == null) {
        break missingId;
      }

      id = R.id.login_pb;
      ProgressBar loginPb = ViewBindings.findChildViewById(rootView, id);
      if (loginPb == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.qrCode;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.seepw;
      ImageView seepw = ViewBindings.findChildViewById(rootView, id);
      if (seepw == null) {
        break missingId;
      }

      id = R.id.tbManu;
      TextView tbManu = ViewBindings.findChildViewById(rootView, id);
      if (tbManu == null) {
        break missingId;
      }

      id = R.id.tbip;
      TextView tbip = ViewBindings.findChildViewById(rootView, id);
      if (tbip == null) {
        break missingId;
      }

      // Resource ids here use underscores (user_name, login_box, login_pb) while the fields use
      // their camel-case forms.
      id = R.id.user_name;
      AutoCompleteTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new LoginBinding((RelativeLayout) rootView, login, loginBox, loginPb, password, qrCode,
          seepw, tbManu, tbip, userName);
    }
    // If both password and tbip are absent, lookups stop at password, so this resolves and reports
    // only password's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
