/*
 * Connects ForgotActivity's three EditText fields to their views and forwards clicks on btnSave to
 * the activity's onClick; unbind clears those fields and the listener.
 */
package com.melvidor.gps365.startact;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvidor.gps365.R;

public class ForgotActivity_ViewBinding implements Unbinder {
  private ForgotActivity target;

  private View view2131296448;

  public ForgotActivity_ViewBinding(ForgotActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView; a
    // missing id throws.
    this(target, target.getWindow().getDecorView());
  }

  public ForgotActivity_ViewBinding(final ForgotActivity target, View source) {
    this.target = target;

    View view;
    target.etDevice = Utils.findRequiredViewAsType(source, R.id.etDevice, "field 'etDevice'", EditText.class);
    target.etMom = Utils.findRequiredViewAsType(source, R.id.etMom, "field 'etMom'", EditText.class);
    target.etAc = Utils.findRequiredViewAsType(source, R.id.etAc, "field 'etAc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onClick'");
    view2131296448 = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgotActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDevice = null;
    target.etMom = null;
    target.etAc = null;

    view2131296448.setOnClickListener(null);
    view2131296448 = null;
  }
}
