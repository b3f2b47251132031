/*
 * ButterKnife binding for AddDeviceActivity. It looks up ten views under the root and stores them
 * on the activity. It also wires btnConfirm and qrCode to the activity's onClick through
 * debouncing listeners, keeping those two views so unbind can clear their listeners. unbind nulls
 * every bound field and throws if called a second time.
 */
package com.melvidor.gps365.titleact;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvidor.gps365.R;

public class AddDeviceActivity_ViewBinding implements Unbinder {
  private AddDeviceActivity target;

  private View view2131296421;

  private View view2131297092;

  /**
   * Uses the window's decor view as root, so the activity's content must already be set.
   */
  public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceActivity_ViewBinding(final AddDeviceActivity target, View source) {
    this.target = target;

    View view;
    // The three login rows are bound twice over: EditText inputs here, and their LinearLayout
    // containers a few lines below.
    target.tViewLoginId = Utils.findRequiredViewAsType(source, R.id.tViewLoginId, "field 'tViewLoginId'", EditText.class);
    target.tViewLoginPWId = Utils.findRequiredViewAsType(source, R.id.tViewLoginPWId, "field 'tViewLoginPWId'", EditText.class);
    target.tViewLoginCPWId = Utils.findRequiredViewAsType(source, R.id.tViewLoginCPWId, "field 'tViewLoginCPWId'", EditText.class);
    target.tViewIMEI = Utils.findRequiredViewAsType(source, R.id.tViewIMEI, "field 'tViewIMEI'", EditText.class);
    target.tViewPwd = Utils.findRequiredViewAsType(source, R.id.tViewPwd, "field 'tViewPwd'", EditText.class);
    // tvDEL and adddevicehint are bound as fields only; no listener is attached to either here.
    target.tvDEL = Utils.findRequiredViewAsType(source, R.id.tvDEL, "field 'tvDEL'", TextView.class);
    target.tViewLogin = Utils.findRequiredViewAsType(source, R.id.tViewLogin, "field 'tViewLogin'", LinearLayout.class);
    target.tViewLoginPW = Utils.findRequiredViewAsType(source, R.id.tViewLoginPW, "field 'tViewLoginPW'", LinearLayout.class);
    target.tViewLoginCPW = Utils.findRequiredViewAsType(source, R.id.tViewLoginCPW, "field 'tViewLoginCPW'", LinearLayout.class);
    target.adddevicehint = Utils.findRequiredViewAsType(source, R.id.adddevicehint, "field 'adddevicehint'", TextView.class);
    // btnConfirm and qrCode get no field on the activity; only their clicks are bound, each kept
    // in a view field for unbind.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onClick'");
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrCode, "method 'onClick'");
    view2131297092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddDeviceActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tViewLoginId = null;
    target.tViewLoginPWId = null;
    target.tViewLoginCPWId = null;
    target.tViewIMEI = null;
    target.tViewPwd = null;
    target.tvDEL = null;
    target.tViewLogin = null;
    target.tViewLoginPW = null;
    target.tViewLoginCPW = null;
    target.adddevicehint = null;

    // Clearing the listeners releases the anonymous classes that hold the activity.
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131297092.setOnClickListener(null);
    view2131297092 = null;
  }
}
