/*
 * Generated ButterKnife binding that connects FindActivity's btnConfirm and btnStop buttons to its
 * onClick. The constructor looks up both as required views in the root, so Utils.findRequiredView
 * throws if either id is missing. Each button gets a debouncing listener that forwards the click.
 * No fields are set on the activity, and unbind detaches both listeners.
 */
package com.melvidor.gps365.menuact;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvidor.gps365.R;

public class FindActivity_ViewBinding implements Unbinder {
  private com.melvidor.gps365.menuact.FindActivity target;

  private View viewBtnConfirm;

  private View viewBtnStop;

  public FindActivity_ViewBinding(com.melvidor.gps365.menuact.FindActivity target) {
    // Uses the window's decor view as the root, so both buttons are found anywhere in the activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public FindActivity_ViewBinding(final com.melvidor.gps365.menuact.FindActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onClick'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStop, "method 'onClick'");
    viewBtnStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    com.melvidor.gps365.menuact.FindActivity target = this.target;
    // Guards against a second unbind: the first call clears target, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtnStop.setOnClickListener(null);
    viewBtnStop = null;
  }
}
