/*
 * Gives typed access to the views of the del_device layout, whose root is a LinearLayout. inflate
 * produces the view tree and passes its root to bind. bind fetches the ListView and five other
 * views by id in order, then either returns a binding holding all of them or throws naming the
 * first id it could not find.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class DelDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutTop;

  /**
   * Holds only the ListView reference; no adapter or rows are set up here.
   */
  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView tViewSelimei;

  @NonNull
  public final TextView tvDEL;

  @NonNull
  public final TextView tvIMEI;

  @NonNull
  public final TextView tvvTitle;

  /**
   * Private: only bind constructs it, after confirming each view is present. Four arguments are
   * TextViews, so their order must match the call in bind or two fields get crossed.
   */
  private DelDeviceBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout layoutTop,
      @NonNull ListView listView, @NonNull TextView tViewSelimei, @NonNull TextView tvDEL,
      @NonNull TextView tvIMEI, @NonNull TextView tvvTitle) {
    this.rootView = rootView;
    this.layoutTop = layoutTop;
    this.listView = listView;
    this.tViewSelimei = tViewSelimei;
    this.tvDEL = tvDEL;
    this.tvIMEI = tvIMEI;
    this.tvvTitle = tvvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root is returned. With attachToParent true, parent
    // must be non-null because addView uses it directly.
    View root = inflater.inflate(R.layout.del_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelDeviceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // On a failed lookup the break leaves id holding that view's id. A layout without tvDEL
    // reports tvDEL even if tvIMEI is also absent, because tvDEL is checked first.
    missingId: {
      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tViewSelimei;
      TextView tViewSelimei = ViewBindings.findChildViewById(rootView, id);
      if (tViewSelimei == null) {
        break missingId;
      }

      id = R.id.tvDEL;
      TextView tvDEL = ViewBindings.findChildViewById(rootView, id);
      if (tvDEL == null) {
        break missingId;
      }

      id = R.id.tvIMEI;
      TextView tvIMEI = ViewBindings.findChildViewById(rootView, id);
      if (tvIMEI == null) {
        break missingId;
      }

      id = R.id.tvvTitle;
      TextView tvvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvvTitle == null) {
        break missingId;
      }

      return new DelDeviceBinding((LinearLayout) rootView, layoutTop, listView, tViewSelimei, tvDEL,
          tvIMEI, tvvTitle);
    }
    // Converts the numeric id to its resource name for the message; bind never returns a partly
    // filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
