/*
 * Ties SilentActivity's layout to its fields and its click handler. The constructor looks up every
 * view under one root view, stores twelve of them in the activity's fields, and keeps its own
 * reference to all fourteen clickable views. Each of those views gets a listener that forwards to
 * target.onClick. Construction must happen before the activity uses these fields. unbind()
 * reverses this once; a second call throws.
 */
package com.melvidor.gps365.menuact;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvidor.gps365.R;

/**
 * Binds SilentActivity: the four time buttons, the switch and the seven day buttons are fields,
 * and they, btnSave and btnStop all send clicks to onClick(View).
 */
public class SilentActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null only between construction and unbind(), so it doubles as the "still bound"
   * flag.
   */
  private SilentActivity target;

  /**
   * These view references are kept apart from the activity's fields, so unbind() can still reach
   * each view to detach its listener after the activity's fields are nulled.
   */
  private View viewBtnAMStart;

  private View viewBtnAMEnd;

  private View viewBtnPMStart;

  private View viewBtnPMEnd;

  private View viewTbSwitch;

  private View viewTv1;

  private View viewTv2;

  private View viewTv3;

  private View viewTv4;

  private View viewTv5;

  private View viewTv6;

  private View viewTv7;

  private View viewBtnSave;

  private View viewBtnStop;

  public SilentActivity_ViewBinding(SilentActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set, or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public SilentActivity_ViewBinding(final SilentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // absent instead of returning null.
    view = Utils.findRequiredView(source, R.id.btn_AM_Start, "field 'btnAMStart' and method 'onClick'");
    // castView throws if the found view is not a Button.
    target.btnAMStart = Utils.castView(view, R.id.btn_AM_Start, "field 'btnAMStart'", Button.class);
    viewBtnAMStart = view;
    // The debouncing listener drops rapid repeat clicks, so a fast double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fourteen views share this one handler, so onClick has to tell them apart from the
        // view it is given.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_AM_End, "field 'btnAMEnd' and method 'onClick'");
    target.btnAMEnd = Utils.castView(view, R.id.btn_AM_End, "field 'btnAMEnd'", Button.class);
    viewBtnAMEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_PM_Start, "field 'btnPMStart' and method 'onClick'");
    target.btnPMStart = Utils.castView(view, R.id.btn_PM_Start, "field 'btnPMStart'", Button.class);
    viewBtnPMStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_PM_End, "field 'btnPMEnd' and method 'onClick'");
    target.btnPMEnd = Utils.castView(view, R.id.btn_PM_End, "field 'btnPMEnd'", Button.class);
    viewBtnPMEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_Switch, "field 'tbSwitch' and method 'onClick'");
    target.tbSwitch = Utils.castView(view, R.id.tb_Switch, "field 'tbSwitch'", ToggleButton.class);
    viewTbSwitch = view;
    // ToggleButton flips its own checked state before the listener runs, so onClick already sees
    // the new state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onClick'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", RadioButton.class);
    viewTv1 = view;
    // A RadioButton checks itself on click before this listener runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onClick'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", RadioButton.class);
    viewTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onClick'");
    target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", RadioButton.class);
    viewTv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv4, "field 'tv4' and method 'onClick'");
    target.tv4 = Utils.castView(view, R.id.tv4, "field 'tv4'", RadioButton.class);
    viewTv4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv5, "field 'tv5' and method 'onClick'");
    target.tv5 = Utils.castView(view, R.id.tv5, "field 'tv5'", RadioButton.class);
    viewTv5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv6, "field 'tv6' and method 'onClick'");
    target.tv6 = Utils.castView(view, R.id.tv6, "field 'tv6'", RadioButton.class);
    viewTv6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv7, "field 'tv7' and method 'onClick'");
    target.tv7 = Utils.castView(view, R.id.tv7, "field 'tv7'", RadioButton.class);
    viewTv7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Save and stop are bound for clicks only; the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onClick'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStop, "method 'onClick'");
    viewBtnStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SilentActivity target = this.target;
    // Reading target and then clearing it first makes the second call fail here, before any field
    // is touched twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that touches these fields throws NullPointerException.
    target.btnAMStart = null;
    target.btnAMEnd = null;
    target.btnPMStart = null;
    target.btnPMEnd = null;
    target.tbSwitch = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;

    // Each listener holds the activity, so removing it stops clicks on a still-live view from
    // reaching an unbound activity.
    viewBtnAMStart.setOnClickListener(null);
    viewBtnAMStart = null;
    viewBtnAMEnd.setOnClickListener(null);
    viewBtnAMEnd = null;
    viewBtnPMStart.setOnClickListener(null);
    viewBtnPMStart = null;
    viewBtnPMEnd.setOnClickListener(null);
    viewBtnPMEnd = null;
    viewTbSwitch.setOnClickListener(null);
    viewTbSwitch = null;
    viewTv1.setOnClickListener(null);
    viewTv1 = null;
    viewTv2.setOnClickListener(null);
    viewTv2 = null;
    viewTv3.setOnClickListener(null);
    viewTv3 = null;
    viewTv4.setOnClickListener(null);
    viewTv4 = null;
    viewTv5.setOnClickListener(null);
    viewTv5 = null;
    viewTv6.setOnClickListener(null);
    viewTv6 = null;
    viewTv7.setOnClickListener(null);
    viewTv7 = null;
    // Save and stop are cleared here too, since this binding holds the only references to them.
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnStop.setOnClickListener(null);
    viewBtnStop = null;
  }
}
