/*
 * Holds typed references to the views of the device_lists layout, whose root is a LinearLayout, so
 * callers can reach the search field, list, refresh container and text and image views without
 * their own lookups. Both inflate overloads end in bind, and bind is also the entry point when the
 * layout has already been inflated elsewhere. bind resolves all ten required child views by ID
 * before building the instance, so a constructed binding always has every view field set. If any
 * view is missing, the whole bind fails with an exception that names that ID.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class DeviceListsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText finddevice;

  @NonNull
  public final ListView listview;

  @NonNull
  public final SwipeRefreshLayout mRefreshLayout;

  @NonNull
  public final TextView tbCancel;

  @NonNull
  public final TextView tbFind;

  @NonNull
  public final TextView tvAgent;

  @NonNull
  public final TextView tvAllDeivces;

  @NonNull
  public final TextView tvDevices;

  @NonNull
  public final ImageView tvRefresh;

  @NonNull
  public final ImageView tvTemp;

  private DeviceListsBinding(@NonNull LinearLayout rootView, @NonNull EditText finddevice,
      @NonNull ListView listview, @NonNull SwipeRefreshLayout mRefreshLayout,
      @NonNull TextView tbCancel, @NonNull TextView tbFind, @NonNull TextView tvAgent,
      @NonNull TextView tvAllDeivces, @NonNull TextView tvDevices, @NonNull ImageView tvRefresh,
      @NonNull ImageView tvTemp) {
    this.rootView = rootView;
    this.finddevice = finddevice;
    this.listview = listview;
    this.mRefreshLayout = mRefreshLayout;
    this.tbCancel = tbCancel;
    this.tbFind = tbFind;
    this.tvAgent = tvAgent;
    this.tvAllDeivces = tvAllDeivces;
    this.tvDevices = tvDevices;
    this.tvRefresh = tvRefresh;
    this.tvTemp = tvTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params.
    // Attaching is done by hand below, which means parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.device_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so a break out of this block leaves id holding the
    // view that was not found. Lookups run in ascending ID-name order and stop at the first miss,
    // so with both tbFind and tvTemp absent the exception names tbFind.
    missingId: {
      id = R.id.finddevice;
      // findChildViewById searches the descendants of rootView. Its result is cast to the declared
      // type on assignment, so a view of another type under this ID throws ClassCastException
      // rather than reaching the null check.
      EditText finddevice = ViewBindings.findChildViewById(rootView, id);
      if (finddevice == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SwipeRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tbCancel;
      TextView tbCancel = ViewBindings.findChildViewById(rootView, id);
      if (tbCancel == null) {
        break missingId;
      }

      id = R.id.tbFind;
      TextView tbFind = ViewBindings.findChildViewById(rootView, id);
      if (tbFind == null) {
        break missingId;
      }

      id = R.id.tvAgent;
      TextView tvAgent = ViewBindings.findChildViewById(rootView, id);
      if (tvAgent == null) {
        break missingId;
      }

      id = R.id.tvAllDeivces;
      TextView tvAllDeivces = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDeivces == null) {
        break missingId;
      }

      id = R.id.tvDevices;
      TextView tvDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvDevices == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      ImageView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tvTemp;
      ImageView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new DeviceListsBinding((LinearLayout) rootView, finddevice, listview, mRefreshLayout,
          tbCancel, tbFind, tvAgent, tvAllDeivces, tvDevices, tvRefresh, tvTemp);
    }
    // id still holds the ID of the failed lookup. getResourceName turns it into the full
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
