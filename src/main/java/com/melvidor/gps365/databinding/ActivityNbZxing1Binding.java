/*
 * Binds a layout whose FrameLayout root also serves as the field parent, alongside a CusScanView
 * child. inflate builds the tree detached, optionally attaches it, then calls bind. bind casts the
 * root and finds zxingview1 by id, throwing with that id's name if it is absent.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenletro.app.zxing.nbzxing.CusScanView;
import com.melvidor.gps365.R;

public final class ActivityNbZxing1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final FrameLayout parent;

  @NonNull
  public final CusScanView zxingview1;

  private ActivityNbZxing1Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout parent,
      @NonNull CusScanView zxingview1) {
    this.rootView = rootView;
    this.parent = parent;
    this.zxingview1 = zxingview1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNbZxing1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNbZxing1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The method's parent argument is the container and is unrelated to the parent field.
    // Attaching with a null container throws in addView.
    View root = inflater.inflate(R.layout.activity_nb_zxing1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNbZxing1Binding bind(@NonNull View rootView) {
    // The root view itself is the "parent" view.
    FrameLayout parent = (FrameLayout) rootView;

    int id;
    missingId: {
      // Only zxingview1 is searched for, so a failed lookup always reports R.id.zxingview1.
      id = R.id.zxingview1;
      CusScanView zxingview1 = ViewBindings.findChildViewById(rootView, id);
      if (zxingview1 == null) {
        break missingId;
      }

      // The earlier cast already required the root to be a FrameLayout, so this cast cannot fail
      // here.
      return new ActivityNbZxing1Binding((FrameLayout) rootView, parent, zxingview1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
