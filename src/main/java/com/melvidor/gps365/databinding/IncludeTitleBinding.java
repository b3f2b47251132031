/*
 * Gives typed access to the title bar layout: a FrameLayout root holding a Toolbar, a
 * RelativeLayout, three image views, a TextView and an RxRunTextView title. The inflate overloads
 * build include_title and pass its root to bind. bind checks seven children in a fixed order and
 * reports the first missing one by resource name. The holder is constructed only after all seven
 * are found, so callers never see a partly filled binding.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;
import com.melvidor.gps365.widget.RxRunTextView;

public final class IncludeTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarBack;

  /**
   * The view with ID toolbar_title must be an RxRunTextView or a subclass, or the assignment from
   * the lookup in bind fails.
   */
  @NonNull
  public final RxRunTextView toolbarTitle;

  @NonNull
  public final TextView tvFinish;

  private IncludeTitleBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgLeft, @NonNull ImageView imgRight, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout toolbarBack, @NonNull RxRunTextView toolbarTitle,
      @NonNull TextView tvFinish) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attach false lets the inflater take layout parameters from
    // parent. When attachToParent is true the root is added afterwards, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.include_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_left;
      ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      // The lookup result is cast on assignment. A view with ID toolbar that is not a Toolbar
      // fails here with ClassCastException rather than reaching the missing-view path.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      RelativeLayout toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      RxRunTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, such as the root of include_title.
      return new IncludeTitleBinding((FrameLayout) rootView, imgBack, imgLeft, imgRight, toolbar,
          toolbarBack, toolbarTitle, tvFinish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
