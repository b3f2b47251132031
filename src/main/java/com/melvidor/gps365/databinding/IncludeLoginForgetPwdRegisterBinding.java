/*
 * Binds the include_login_forget_pwd_register layout, a LinearLayout with the text views tbDemo
 * and tbPW, to a holder offering them as public final fields. inflate creates the tree and
 * attaches it to parent only on request. bind then finds both children and throws with the
 * resource name of the first missing id.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class IncludeLoginForgetPwdRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tbDemo;

  @NonNull
  public final TextView tbPW;

  private IncludeLoginForgetPwdRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tbDemo, @NonNull TextView tbPW) {
    this.rootView = rootView;
    this.tbDemo = tbDemo;
    this.tbPW = tbPW;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoginForgetPwdRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLoginForgetPwdRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The single-argument inflate reaches this line with a null parent, which gives a root with no
    // parent layout params that nothing attaches.
    View root = inflater.inflate(R.layout.include_login_forget_pwd_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLoginForgetPwdRegisterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tbDemo;
      TextView tbDemo = ViewBindings.findChildViewById(rootView, id);
      if (tbDemo == null) {
        break missingId;
      }

      // Searched only after tbDemo was found. If tbPW is absent, the error names tbPW.
      id = R.id.tbPW;
      TextView tbPW = ViewBindings.findChildViewById(rootView, id);
      if (tbPW == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new IncludeLoginForgetPwdRegisterBinding((LinearLayout) rootView, tbDemo, tbPW);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
