/*
 * Binds the agent_tree_lists layout to typed fields for a ListView and four TextViews under a
 * LinearLayout root. Either inflate overload feeds bind. bind looks the children up in declaration
 * order and throws a NullPointerException naming the first ID it cannot find. It casts the root
 * only once all five children are found.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class AgentTreeListsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field keeps the upper-case name of its ID, R.id.TvAdd, so code that refers to it must
   * match that case.
   */
  @NonNull
  public final TextView TvAdd;

  @NonNull
  public final ListView listview;

  @NonNull
  public final TextView tvDevices;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvpw;

  private AgentTreeListsBinding(@NonNull LinearLayout rootView, @NonNull TextView TvAdd,
      @NonNull ListView listview, @NonNull TextView tvDevices, @NonNull TextView tvLogout,
      @NonNull TextView tvpw) {
    this.rootView = rootView;
    this.TvAdd = TvAdd;
    this.listview = listview;
    this.tvDevices = tvDevices;
    this.tvLogout = tvLogout;
    this.tvpw = tvpw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentTreeListsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true, because the root is attached by
   * parent.addView after an inflate that does not attach.
   */
  @NonNull
  public static AgentTreeListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.agent_tree_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentTreeListsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups stop at the first null. For example, with TvAdd, listview and tvDevices found but
    // tvLogout absent, id equals R.id.tvLogout, tvpw is never searched, and the throw names
    // tvLogout.
    missingId: {
      id = R.id.TvAdd;
      TextView TvAdd = ViewBindings.findChildViewById(rootView, id);
      if (TvAdd == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.tvDevices;
      TextView tvDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvDevices == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvpw;
      TextView tvpw = ViewBindings.findChildViewById(rootView, id);
      if (tvpw == null) {
        break missingId;
      }

      // Casting only after all five lookups means a non-LinearLayout root yields
      // ClassCastException rather than a missing-view message.
      return new AgentTreeListsBinding((LinearLayout) rootView, TvAdd, listview, tvDevices,
          tvLogout, tvpw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
