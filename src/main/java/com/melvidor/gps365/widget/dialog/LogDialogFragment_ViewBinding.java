/*
 * Butter Knife binding for the log dialog. It assigns the RecyclerView to mList and wires the
 * share button to onClickShare through a debouncing listener, which ignores rapid repeat taps.
 * unbind removes that listener, nulls the fields and drops the target; a second unbind throws.
 */
package com.melvidor.gps365.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvidor.gps365.R;

public class LogDialogFragment_ViewBinding implements Unbinder {
  private LogDialogFragment target;

  /**
   * The share button is kept only so unbind can detach its click listener.
   */
  private View view7f0900d8;

  @UiThread
  public LogDialogFragment_ViewBinding(final LogDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClickShare'");
    view7f0900d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogDialogFragment target = this.target;
    // Target is nulled on the first unbind, so a repeated call fails here before touching the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;

    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;
  }
}
