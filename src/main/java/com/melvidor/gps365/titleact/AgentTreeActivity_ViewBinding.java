/*
 * Binds AgentTreeActivity's listview field to the R.id.listview view found under a given root, by
 * default the window's decor view, and clears that field again on unbind.
 */
package com.melvidor.gps365.titleact;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvidor.gps365.R;

public class AgentTreeActivity_ViewBinding implements Unbinder {
  private AgentTreeActivity target;

  public AgentTreeActivity_ViewBinding(AgentTreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentTreeActivity_ViewBinding(AgentTreeActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    AgentTreeActivity target = this.target;
    // Because the first unbind nulls target, a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
