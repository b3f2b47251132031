/*
 * Binds the item_fb layout, a RelativeLayout root holding three TextViews: tImei, tMsg and tTime.
 * bind looks them up in that order and stores them in final fields. Both inflate overloads inflate
 * item_fb and pass the root to bind, the only caller of the private constructor.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class ItemFbBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tImei;

  @NonNull
  public final TextView tMsg;

  @NonNull
  public final TextView tTime;

  private ItemFbBinding(@NonNull RelativeLayout rootView, @NonNull TextView tImei,
      @NonNull TextView tMsg, @NonNull TextView tTime) {
    this.rootView = rootView;
    this.tImei = tImei;
    this.tMsg = tMsg;
    this.tTime = tTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to build LayoutParams. With attachToParent true the view is added
   * afterwards, which needs a non-null parent.
   */
  @NonNull
  public static ItemFbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFbBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // If tMsg and tTime are both missing, id is R.id.tMsg at the break, so only tMsg is reported.
    missingId: {
      id = R.id.tImei;
      // A view found under this id but not of class TextView throws ClassCastException on this
      // assignment.
      TextView tImei = ViewBindings.findChildViewById(rootView, id);
      if (tImei == null) {
        break missingId;
      }

      id = R.id.tMsg;
      TextView tMsg = ViewBindings.findChildViewById(rootView, id);
      if (tMsg == null) {
        break missingId;
      }

      id = R.id.tTime;
      TextView tTime = ViewBindings.findChildViewById(rootView, id);
      if (tTime == null) {
        break missingId;
      }

      // This cast needs the item_fb root to be a RelativeLayout; any other root class throws
      // ClassCastException here.
      return new ItemFbBinding((RelativeLayout) rootView, tImei, tMsg, tTime);
    }
    // id holds whichever of the three lookups failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
