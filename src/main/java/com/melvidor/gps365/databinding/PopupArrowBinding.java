/*
 * Wraps the popup_arrow layout, a FrameLayout root holding an ImageView and a RecyclerView, in a
 * holder with typed final fields. The inflate overloads inflate the layout and call bind. bind
 * looks up the image first and the list second, and throws a NullPointerException naming the first
 * missing id.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class PopupArrowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RecyclerView list;

  private PopupArrowBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivArrow,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred, so parent only supplies layout params here; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.popup_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupArrowBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; the root cast fails if the layout's root is
      // not a FrameLayout.
      return new PopupArrowBinding((FrameLayout) rootView, ivArrow, list);
    }
    // id still holds the failed lookup: iv_arrow if the image is missing, otherwise list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
