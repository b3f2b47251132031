/*
 * Binds the include_device_details_expand_content layout to a holder that exposes the tvLOGOUT
 * text view. The layout's views are inflated straight into a caller-supplied parent, and that
 * parent becomes the holder's root. inflate adds the views to parent and then calls bind on
 * parent, which finds tvLOGOUT among parent's descendants.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class IncludeDeviceDetailsExpandContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvLOGOUT;

  private IncludeDeviceDetailsExpandContentBinding(@NonNull View rootView,
      @NonNull TextView tvLOGOUT) {
    this.rootView = rootView;
    this.tvLOGOUT = tvLOGOUT;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDeviceDetailsExpandContentBinding inflate(
      @NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag adds the layout's children directly to parent.
    // That is why bind receives parent rather than a separately inflated root.
    inflater.inflate(R.layout.include_device_details_expand_content, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeDeviceDetailsExpandContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tvLOGOUT;
      TextView tvLOGOUT = ViewBindings.findChildViewById(rootView, id);
      if (tvLOGOUT == null) {
        break missingId;
      }

      return new IncludeDeviceDetailsExpandContentBinding(rootView, tvLOGOUT);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
