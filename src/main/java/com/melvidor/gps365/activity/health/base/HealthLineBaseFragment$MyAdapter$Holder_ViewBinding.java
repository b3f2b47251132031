/*
 * Wires the two TextViews of a list-row holder to their layout views at construction and clears
 * them again on unbind. Each lookup requires the view to exist with the given type; the stored
 * target lets unbind reach the same holder later.
 */
package com.melvidor.gps365.activity.health.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvidor.gps365.R;

public class HealthLineBaseFragment$MyAdapter$Holder_ViewBinding implements Unbinder {
  private HealthLineBaseFragment.MyAdapter.Holder target;

  public HealthLineBaseFragment$MyAdapter$Holder_ViewBinding(
      HealthLineBaseFragment.MyAdapter.Holder target, View source) {
    this.target = target;

    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthLineBaseFragment.MyAdapter.Holder target = this.target;
    // A second unbind throws, because the first call has already nulled the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
    target.mTvContent = null;
  }
}
