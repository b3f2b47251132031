/*
 * Wires four views of a TimerActivity, found by id, to the activity's single onClick(View)
 * handler, and later detaches them. The constructor looks up each view under a root view, stores
 * it in a field and sets a listener that forwards clicks to target.onClick. unbind clears those
 * listeners and fields, and may run only once per binding.
 */
package com.melvidor.gps365.titleact;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvidor.gps365.R;

public class TimerActivity_ViewBinding implements Unbinder {
  private TimerActivity target;

  private View timerSaveView;

  private View tbTimerStatusView;

  private View tvTimeOnView;

  private View tvTimeOffView;

  public TimerActivity_ViewBinding(TimerActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view, so the
    // activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TimerActivity_ViewBinding(final TimerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that names this description when the id is absent from
    // the root, so a layout missing any of the four views breaks construction.
    view = Utils.findRequiredView(source, R.id.tv_timer_save, "method 'onClick'");
    timerSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbTimerStatus, "method 'onClick'");
    tbTimerStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTimeOn, "method 'onClick'");
    tvTimeOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTimeOff, "method 'onClick'");
    tvTimeOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    timerSaveView.setOnClickListener(null);
    timerSaveView = null;
    tbTimerStatusView.setOnClickListener(null);
    tbTimerStatusView = null;
    tvTimeOnView.setOnClickListener(null);
    tvTimeOnView = null;
    tvTimeOffView.setOnClickListener(null);
    tvTimeOffView = null;
  }
}
