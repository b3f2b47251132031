/*
 * Binds ClockActivity's listView field and sends debounced clicks on tv_submit to onClick().
 * unbind clears both, and it may run only once.
 */
package com.melvidor.gps365.menuact;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvidor.gps365.R;

/**
 * Binds ClockActivity: the alarm list field, and tv_submit to the no-argument onClick().
 */
public class ClockActivity_ViewBinding implements Unbinder {
  private ClockActivity target;

  private View viewTvSubmit;

  public ClockActivity_ViewBinding(ClockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClockActivity_ViewBinding(final ClockActivity target, View source) {
    this.target = target;

    View view;
    // The view is written straight into the activity's field, looked up as a ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is ignored because this onClick takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the field be cleared right after the null check while the activity's field
    // is still reset.
    ClockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field stops the activity from keeping the view after unbind.
    target.listView = null;

    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
