/*
 * Binds the views of a SavePowerActivity layout to the activity's fields and sends clicks on
 * fifteen of them to the activity's single onClick(View); six more views are stored without a
 * listener. Each clickable view is looked up once, cast to its field's type, remembered in a
 * private field here, and given a debouncing listener. unbind() undoes this in two passes. First
 * it nulls all twenty-one activity fields, then it detaches the fifteen listeners through the
 * remembered views. Construction needs the activity's content view in place, and unbind() may be
 * called only once.
 */
package com.melvidor.gps365.menuact;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvidor.gps365.R;

public class SavePowerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which reads a null value as a repeated call.
   */
  private SavePowerActivity target;
  /**
   * There is one remembered view per clickable id. They are needed because unbind() nulls the
   * activity's fields before it removes the listeners.
   */
  private View tvTimeOnView;
  private View tvTimeOffView;
  private View edremOnView;
  private View edremOffView;
  private View tvTimeStartView;
  private View tvTimeEndView;
  private View tvTimerView;
  private View tvRemoteOnView;
  private View tvRemoteOffView;
  private View tvRemoteSaveView;
  private View tbLbsSwitchView;
  private View tbGpsSwitchView;
  private View tbAllSwitchView;
  private View tbOnSwitchView;
  private View tbOffSwitchView;

  public SavePowerActivity_ViewBinding(SavePowerActivity target) {
    // Searches the window's decor view, so the layout has to be set already. Any missing id throws
    // rather than leaving a field null.
    this(target, target.getWindow().getDecorView());
  }

  public SavePowerActivity_ViewBinding(final SavePowerActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the exception raised when the id is
    // absent; castView then checks the same view against TextView.
    view = Utils.findRequiredView(source, R.id.tvTimeOn, "field 'tvTimeOn' and method 'onClick'");
    target.tvTimeOn = Utils.castView(view, R.id.tvTimeOn, "field 'tvTimeOn'", TextView.class);
    tvTimeOnView = view;
    // The debouncing listener ignores clicks that arrive before its re-enable step runs, so rapid
    // repeated taps reach onClick once. The clicked view itself is passed, so onClick must branch
    // on which view it received.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTimeOff, "field 'tvTimeOff' and method 'onClick'");
    target.tvTimeOff = Utils.castView(view, R.id.tvTimeOff, "field 'tvTimeOff'", TextView.class);
    tvTimeOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // edrem_on and edrem_off are cast to TextView like the time fields, so binding fails if the
    // layout gives them a type that is not a TextView.
    view = Utils.findRequiredView(source, R.id.edrem_on, "field 'edrem_on' and method 'onClick'");
    target.edrem_on = Utils.castView(view, R.id.edrem_on, "field 'edrem_on'", TextView.class);
    edremOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edrem_off, "field 'edrem_off' and method 'onClick'");
    target.edrem_off = Utils.castView(view, R.id.edrem_off, "field 'edrem_off'", TextView.class);
    edremOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTimeStart, "field 'tvTimeStart' and method 'onClick'");
    target.tvTimeStart = Utils.castView(view, R.id.tvTimeStart, "field 'tvTimeStart'", TextView.class);
    tvTimeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTimeEnd, "field 'tvTimeEnd' and method 'onClick'");
    target.tvTimeEnd = Utils.castView(view, R.id.tvTimeEnd, "field 'tvTimeEnd'", TextView.class);
    tvTimeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views like this one are found and cast in a single call and get no listener.
    // unbind() clears their field but has nothing to detach.
    target.tv_remote_hint = Utils.findRequiredViewAsType(source, R.id.tv_remote_hint, "field 'tv_remote_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTimer, "field 'tvTimer' and method 'onClick'");
    target.tvTimer = Utils.castView(view, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    tvTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No click listener is attached to rb_1 or rb_2 here; they are only stored in the activity's
    // fields.
    target.rb_1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb_1'", RadioButton.class);
    target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb_2'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_remote_on, "field 'tv_remote_on' and method 'onClick'");
    target.tv_remote_on = Utils.castView(view, R.id.tv_remote_on, "field 'tv_remote_on'", TextView.class);
    tvRemoteOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remote_off, "field 'tv_remote_off' and method 'onClick'");
    target.tv_remote_off = Utils.castView(view, R.id.tv_remote_off, "field 'tv_remote_off'", TextView.class);
    tvRemoteOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remote_save, "field 'tv_remote_save' and method 'onClick'");
    target.tv_remote_save = Utils.castView(view, R.id.tv_remote_save, "field 'tv_remote_save'", TextView.class);
    tvRemoteSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The five toggle buttons share the same onClick as the text views. A ToggleButton flips its
    // checked state before calling its listener, so onClick sees the new state.
    view = Utils.findRequiredView(source, R.id.tb_lbs_switch, "field 'tbLbsSwitch' and method 'onClick'");
    target.tbLbsSwitch = Utils.castView(view, R.id.tb_lbs_switch, "field 'tbLbsSwitch'", ToggleButton.class);
    tbLbsSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_gps_switch, "field 'tbGpsSwitch' and method 'onClick'");
    target.tbGpsSwitch = Utils.castView(view, R.id.tb_gps_switch, "field 'tbGpsSwitch'", ToggleButton.class);
    tbGpsSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_all_switch, "field 'tbAllSwitch' and method 'onClick'");
    target.tbAllSwitch = Utils.castView(view, R.id.tb_all_switch, "field 'tbAllSwitch'", ToggleButton.class);
    tbAllSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_on_switch, "field 'tbOnSwitch' and method 'onClick'");
    target.tbOnSwitch = Utils.castView(view, R.id.tb_on_switch, "field 'tbOnSwitch'", ToggleButton.class);
    tbOnSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_off_switch, "field 'tbOffSwitch' and method 'onClick'");
    target.tbOffSwitch = Utils.castView(view, R.id.tb_off_switch, "field 'tbOffSwitch'", ToggleButton.class);
    tbOffSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three layouts are bound last and kept in fields only.
    target.lyrem_on = Utils.findRequiredViewAsType(source, R.id.lyrem_on, "field 'lyrem_on'", LinearLayout.class);
    target.lyrem_off = Utils.findRequiredViewAsType(source, R.id.lyrem_off, "field 'lyrem_off'", LinearLayout.class);
    target.LYGPS = Utils.findRequiredViewAsType(source, R.id.LYGPS, "field 'LYGPS'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SavePowerActivity target = this.target;
    // A second call throws here because the first call nulled target. The local copy lets the rest
    // of this method still reach the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this pass the activity holds no references to the bound views.
    target.tvTimeOn = null;
    target.tvTimeOff = null;
    target.edrem_on = null;
    target.edrem_off = null;
    target.tvTimeStart = null;
    target.tvTimeEnd = null;
    target.tv_remote_hint = null;
    target.tvTimer = null;
    target.rb_1 = null;
    target.rb_2 = null;
    target.tv_remote_on = null;
    target.tv_remote_off = null;
    target.tv_remote_save = null;
    target.tbLbsSwitch = null;
    target.tbGpsSwitch = null;
    target.tbAllSwitch = null;
    target.tbOnSwitch = null;
    target.tbOffSwitch = null;
    target.lyrem_on = null;
    target.lyrem_off = null;
    target.LYGPS = null;

    // Each listener is removed before its view reference is dropped, because afterwards nothing in
    // this class can reach that view. Skipping the removal would leave listeners that still call
    // into the activity.
    tvTimeOnView.setOnClickListener(null);
    tvTimeOnView = null;
    tvTimeOffView.setOnClickListener(null);
    tvTimeOffView = null;
    edremOnView.setOnClickListener(null);
    edremOnView = null;
    edremOffView.setOnClickListener(null);
    edremOffView = null;
    tvTimeStartView.setOnClickListener(null);
    tvTimeStartView = null;
    tvTimeEndView.setOnClickListener(null);
    tvTimeEndView = null;
    tvTimerView.setOnClickListener(null);
    tvTimerView = null;
    tvRemoteOnView.setOnClickListener(null);
    tvRemoteOnView = null;
    tvRemoteOffView.setOnClickListener(null);
    tvRemoteOffView = null;
    tvRemoteSaveView.setOnClickListener(null);
    tvRemoteSaveView = null;
    tbLbsSwitchView.setOnClickListener(null);
    tbLbsSwitchView = null;
    tbGpsSwitchView.setOnClickListener(null);
    tbGpsSwitchView = null;
    tbAllSwitchView.setOnClickListener(null);
    tbAllSwitchView = null;
    tbOnSwitchView.setOnClickListener(null);
    tbOnSwitchView = null;
    tbOffSwitchView.setOnClickListener(null);
    tbOffSwitchView = null;
  }
}
