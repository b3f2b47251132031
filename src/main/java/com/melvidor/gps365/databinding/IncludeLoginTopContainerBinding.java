/*
 * Binds the include_login_top_container layout, whose LinearLayout root is itself the view held as
 * loginLl1Container, so getRoot and that field return the same object. inflate builds and
 * optionally attaches the tree. bind performs a null check and a cast, with no child lookup.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidor.gps365.R;

public final class IncludeLoginTopContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loginLl1Container;

  private IncludeLoginTopContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loginLl1Container) {
    this.rootView = rootView;
    this.loginLl1Container = loginLl1Container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoginTopContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLoginTopContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_login_top_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLoginTopContainerBinding bind(@NonNull View rootView) {
    // Rejects null with the parameter name as message before the cast, which would otherwise
    // accept it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here, before the holder is
    // created.
    LinearLayout loginLl1Container = (LinearLayout) rootView;

    return new IncludeLoginTopContainerBinding((LinearLayout) rootView, loginLl1Container);
  }
}
