/*
 * Binds the list item layout, a RelativeLayout root holding two ImageViews and one TextView, to
 * final fields so callers can set icons and the name without repeated lookups. inflate builds the
 * tree detached, optionally adds it to the given parent, and passes it to bind. bind resolves the
 * three children in the order the fields are declared and creates the binding only when all three
 * are found. Since the fields are final and set once, a binding stays tied to the root it was
 * created from.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView idAgentIcon;

  @NonNull
  public final ImageView idTreenodeIcon;

  @NonNull
  public final TextView idTreenodeName;

  /**
   * Private, so the only way to obtain an instance is through bind, after every view has passed
   * its null check.
   */
  private ListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView idAgentIcon,
      @NonNull ImageView idTreenodeIcon, @NonNull TextView idTreenodeName) {
    this.rootView = rootView;
    this.idAgentIcon = idAgentIcon;
    this.idTreenodeIcon = idTreenodeIcon;
    this.idTreenodeName = idTreenodeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the list item's own root, not the parent, even
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if id_agent_icon is found but id_treenode_icon is not, the break leaves id set to
    // R.id.id_treenode_icon. In that case id_treenode_name is never looked up.
    missingId: {
      id = R.id.id_agent_icon;
      ImageView idAgentIcon = ViewBindings.findChildViewById(rootView, id);
      if (idAgentIcon == null) {
        break missingId;
      }

      id = R.id.id_treenode_icon;
      ImageView idTreenodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (idTreenodeIcon == null) {
        break missingId;
      }

      id = R.id.id_treenode_name;
      TextView idTreenodeName = ViewBindings.findChildViewById(rootView, id);
      if (idTreenodeName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ListItemBinding((RelativeLayout) rootView, idAgentIcon, idTreenodeIcon,
          idTreenodeName);
    }
    // Reached only through a break, so id always names the first of the three views that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
