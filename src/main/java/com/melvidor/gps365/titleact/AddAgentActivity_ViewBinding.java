/*
 * ButterKnife view binding for AddAgentActivity. The constructor looks up each annotated view
 * under a root, fills the seven view fields, and gives four views a debouncing listener that
 * forwards to the activity's onClick. Those four views are kept here so unbind can strip their
 * listeners. unbind also nulls every bound field, and it can run only once.
 */
package com.melvidor.gps365.titleact;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvidor.gps365.R;

public class AddAgentActivity_ViewBinding implements Unbinder {
  private AddAgentActivity target;

  private View view2131296421;

  private View view2131296423;

  private View view2131296288;

  private View view2131296842;

  /**
   * Uses the window's decor view as root, so the activity's content must already be set when this
   * runs.
   */
  public AddAgentActivity_ViewBinding(AddAgentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAgentActivity_ViewBinding(final AddAgentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is absent or the view has
    // another type.
    target.TVAgent = Utils.findRequiredViewAsType(source, R.id.TVAgent, "field 'TVAgent'", EditText.class);
    target.TVAgentPW = Utils.findRequiredViewAsType(source, R.id.TVAgentPW, "field 'TVAgentPW'", EditText.class);
    target.TVImei = Utils.findRequiredViewAsType(source, R.id.TVImei, "field 'TVImei'", EditText.class);
    target.TVPcs = Utils.findRequiredViewAsType(source, R.id.TVPcs, "field 'TVPcs'", EditText.class);
    // TVDAgent is both a field and a click source, so it is found once, cast for the field and
    // also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.TVDAgent, "field 'TVDAgent' and method 'onClick'");
    target.TVDAgent = Utils.castView(view, R.id.TVDAgent, "field 'TVDAgent'", TextView.class);
    view2131296288 = view;
    // The debouncing listener collapses rapid repeat taps into one call, so a double tap cannot
    // submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.TVDImei = Utils.findRequiredViewAsType(source, R.id.TVDImei, "field 'TVDImei'", EditText.class);
    target.TVDPcs = Utils.findRequiredViewAsType(source, R.id.TVDPcs, "field 'TVDPcs'", EditText.class);
    // btnConfirm, btnDConfirm and iv_Back have no fields on the activity; only their clicks are
    // bound, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onClick'");
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDConfirm, "method 'onClick'");
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Back, "method 'onClick'");
    view2131296842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAgentActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TVAgent = null;
    target.TVAgentPW = null;
    target.TVImei = null;
    target.TVPcs = null;
    target.TVDAgent = null;
    target.TVDImei = null;
    target.TVDPcs = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    view2131296288.setOnClickListener(null);
    view2131296288 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
    view2131296842.setOnClickListener(null);
    view2131296842 = null;
  }
}
