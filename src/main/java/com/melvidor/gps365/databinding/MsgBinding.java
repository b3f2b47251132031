/*
 * Binds the msg layout. inflate builds it from R.layout.msg, and bind looks up six child views by
 * id, then wraps them with the root. mainView is not looked up: it is the root itself cast to
 * LinearLayout, so it and getRoot refer to the same object. A missing id stops bind with an
 * exception naming it.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class MsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ListView listview;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final ProgressBar pb1;

  @NonNull
  public final TextView tvTitle;

  private MsgBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView ivDel, @NonNull ListView listview, @NonNull LinearLayout mainView,
      @NonNull ProgressBar pb, @NonNull ProgressBar pb1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivDel = ivDel;
    this.listview = listview;
    this.mainView = mainView;
    this.pb = pb;
    this.pb1 = pb1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false returns the layout root, not parent; if attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null jumps to the throw. For example, a missing pb
    // means pb1 and tvTitle are never searched.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ivDel;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // This cast runs before the pb lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when pb, pb1 or tvTitle are also missing.
      LinearLayout mainView = (LinearLayout) rootView;

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.pb1;
      ProgressBar pb1 = ViewBindings.findChildViewById(rootView, id);
      if (pb1 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same root view fills both the private root field and mainView.
      return new MsgBinding((LinearLayout) rootView, btnBack, ivDel, listview, mainView, pb, pb1,
          tvTitle);
    }
    // Converts the failed id to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
