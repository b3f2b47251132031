/*
 * The one-argument constructor searches the window's decor view, and each clicked view is kept so
 * unbind can take its listener off. Debouncing lets one click through per pass of the main thread.
 */
package com.melvidor.gps365.titleact;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvidor.gps365.R;

/**
 * Binds iv_Back, btnPic and tViewSelpay to PaymentActivity.onClick(View). No fields are set here;
 * the activity looks its views up itself.
 */
public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  private View viewIvBack;

  private View viewBtnPic;

  private View viewTViewSelpay;

  public PaymentActivity_ViewBinding(PaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when iv_Back is not in the layout; the quoted text goes into that
    // message.
    view = Utils.findRequiredView(source, R.id.iv_Back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPic, "method 'onClick'");
    viewBtnPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tViewSelpay, "method 'onClick'");
    viewTViewSelpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // No activity fields were set, so unbind only clears target and the three listeners; a second
    // call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnPic.setOnClickListener(null);
    viewBtnPic = null;
    viewTViewSelpay.setOnClickListener(null);
    viewTViewSelpay = null;
  }
}
