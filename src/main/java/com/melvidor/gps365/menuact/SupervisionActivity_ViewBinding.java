/*
 * Ties SupervisionActivity's list view to its listView field and sends clicks on three other views
 * to its onClick. Views are found under one root when the binding is built, and unbind() clears
 * them once.
 */
package com.melvidor.gps365.menuact;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvidor.gps365.R;

/**
 * Binds SupervisionActivity: the white list field, and tv_mode, btnSubmit and btnSave to
 * onClick(View).
 */
public class SupervisionActivity_ViewBinding implements Unbinder {
  private SupervisionActivity target;

  private View viewTvMode;

  private View viewBtnSubmit;

  private View viewBtnSave;

  public SupervisionActivity_ViewBinding(SupervisionActivity target) {
    // Uses the decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  public SupervisionActivity_ViewBinding(final SupervisionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it in one step, throwing if it is missing or
    // not a ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // tv_mode, btnSubmit and btnSave get no activity field; only this binding keeps them, to
    // unhook their listeners later.
    view = Utils.findRequiredView(source, R.id.tv_mode, "method 'onClick'");
    viewTvMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onClick'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupervisionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind() throw.
    this.target = null;

    target.listView = null;

    // Detaching the listeners ends their hold on the activity.
    viewTvMode.setOnClickListener(null);
    viewTvMode = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
