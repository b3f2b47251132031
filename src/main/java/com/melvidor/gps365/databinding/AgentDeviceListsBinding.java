/*
 * Binds the agent_device_lists layout to typed fields for thirteen required children: an EditText,
 * a ListView, a SwipeRefreshLayout, an ImageView and nine TextViews. inflate builds the tree and
 * passes it to bind. bind resolves the children in declaration order and throws a
 * NullPointerException naming the first absent ID, so no field of a returned binding is null. The
 * root must be a LinearLayout, which is checked by a cast only after every child is found, and
 * getRoot returns it.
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

public final class AgentDeviceListsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText finddevice;

  @NonNull
  public final ListView listview;

  /**
   * The lookup searches all descendants of the root, so this view and listview both resolve
   * whether or not one is nested in the other.
   */
  @NonNull
  public final SwipeRefreshLayout mRefreshLayout;

  @NonNull
  public final TextView tbCancel;

  @NonNull
  public final TextView tbFind;

  @NonNull
  public final TextView tvAgent;

  @NonNull
  public final TextView tvAll;

  /**
   * The R.id constant and this field share the spelling tvAllDeivces, so the layout must declare
   * exactly that ID for the lookup to succeed.
   */
  @NonNull
  public final TextView tvAllDeivces;

  @NonNull
  public final TextView tvDevices;

  @NonNull
  public final TextView tvOffline;

  @NonNull
  public final TextView tvOnline;

  /**
   * Typed as an ImageView. If the layout gives this ID a view of another type, the assignment in
   * bind throws ClassCastException instead of reporting a missing view.
   */
  @NonNull
  public final ImageView tvRefresh;

  @NonNull
  public final TextView tvapw;

  /**
   * Private, so instances come only from bind, which has already checked all thirteen children
   * against null.
   */
  private AgentDeviceListsBinding(@NonNull LinearLayout rootView, @NonNull EditText finddevice,
      @NonNull ListView listview, @NonNull SwipeRefreshLayout mRefreshLayout,
      @NonNull TextView tbCancel, @NonNull TextView tbFind, @NonNull TextView tvAgent,
      @NonNull TextView tvAll, @NonNull TextView tvAllDeivces, @NonNull TextView tvDevices,
      @NonNull TextView tvOffline, @NonNull TextView tvOnline, @NonNull ImageView tvRefresh,
      @NonNull TextView tvapw) {
    this.rootView = rootView;
    this.finddevice = finddevice;
    this.listview = listview;
    this.mRefreshLayout = mRefreshLayout;
    this.tbCancel = tbCancel;
    this.tbFind = tbFind;
    this.tvAgent = tvAgent;
    this.tvAll = tvAll;
    this.tvAllDeivces = tvAllDeivces;
    this.tvDevices = tvDevices;
    this.tvOffline = tvOffline;
    this.tvOnline = tvOnline;
    this.tvRefresh = tvRefresh;
    this.tvapw = tvapw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentDeviceListsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added through
   * parent.addView after an inflate that does not attach.
   */
  @NonNull
  public static AgentDeviceListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.agent_device_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentDeviceListsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A failed lookup leaves its ID in id and jumps past the return to the throw. For example, if
    // the nine lookups before tvOffline succeed and tvOffline is absent, the message names
    // tvOffline and no later ID is tried.
    missingId: {
      id = R.id.finddevice;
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

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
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

      id = R.id.tvOffline;
      TextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
        break missingId;
      }

      id = R.id.tvOnline;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      ImageView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tvapw;
      TextView tvapw = ViewBindings.findChildViewById(rootView, id);
      if (tvapw == null) {
        break missingId;
      }

      // The cast runs only after every lookup passes, so a root of the wrong type surfaces as
      // ClassCastException, not as a missing-view error.
      return new AgentDeviceListsBinding((LinearLayout) rootView, finddevice, listview,
          mRefreshLayout, tbCancel, tbFind, tvAgent, tvAll, tvAllDeivces, tvDevices, tvOffline,
          tvOnline, tvRefresh, tvapw);
    }
    // The resource name comes from the root's Resources, so the message shows the full
    // package:type/entry name of the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
