/*
 * Exposes the find layout's banner image and top bar. inflate creates the tree and passes its root
 * to bind, which finds the two views by id under a LinearLayout root. bind throws if either view
 * is absent, naming the first one it could not find.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class FindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final RelativeLayout layoutTop;

  private FindBinding(@NonNull LinearLayout rootView, @NonNull ImageView banner,
      @NonNull RelativeLayout layoutTop) {
    this.rootView = rootView;
    this.banner = banner;
    this.layoutTop = layoutTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is inflated without container layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only to build the root's layout params; with attachToParent true a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // banner is checked before layout_top, so if both are absent the error names banner.
    missingId: {
      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // Both children are non-null here; the cast still needs the layout's root to be a
      // LinearLayout.
      return new FindBinding((LinearLayout) rootView, banner, layoutTop);
    }
    // id is the id of the one lookup that returned null, turned into a package:id/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
