/*
 * Binds the row holder's name label and divider view from the row's view tree, and clears them
 * again on unbind.
 */
package com.melvidor.gps365.activity.health.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvidor.gps365.R;

public class HealthHomeAdapter$Holder_ViewBinding implements Unbinder {
  private HealthHomeAdapter.Holder target;

  public HealthHomeAdapter$Holder_ViewBinding(HealthHomeAdapter.Holder target, View source) {
    this.target = target;

    // findRequiredView fails if the id is missing from the layout, so the layout must contain both
    // views.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    HealthHomeAdapter.Holder target = this.target;
    // A second unbind call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.line = null;
  }
}
