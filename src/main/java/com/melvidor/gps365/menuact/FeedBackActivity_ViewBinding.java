/*
 * Generated ButterKnife binding for FeedBackActivity. The constructor finds etfb and the btnfb
 * button in the root view, assigns etfb to the activity, and sends btnfb clicks to the activity's
 * onClick through a debouncing listener. unbind undoes this once.
 */
package com.melvidor.gps365.menuact;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvidor.gps365.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private com.melvidor.gps365.menuact.FeedBackActivity target;

  private View viewBtnfb;

  public FeedBackActivity_ViewBinding(com.melvidor.gps365.menuact.FeedBackActivity target) {
    // Uses the window's decor view as the root, so views are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final com.melvidor.gps365.menuact.FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.etfb = Utils.findRequiredViewAsType(source, R.id.etfb, "field 'etfb'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnfb, "method 'onClick'");
    viewBtnfb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    com.melvidor.gps365.menuact.FeedBackActivity target = this.target;
    // A second unbind throws because target has already been cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etfb = null;

    viewBtnfb.setOnClickListener(null);
    viewBtnfb = null;
  }
}
