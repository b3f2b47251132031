/*
 * Looks up the views of a RangeActivity layout by id, stores them in the activity's fields, and
 * sends clicks on five of them to the activity's single onClick(View). Those five are the three
 * toggle buttons, btnBack and tvSumbit. The constructor does every lookup at once, so the layout
 * must already be set. unbind() reverses the work by clearing the activity's fields and detaching
 * the listeners. Between those two calls this object holds the target and the clickable views, and
 * unbind() may run only once.
 */
package com.melvidor.gps365.menuact;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.melvidor.gps365.R;
import com.melvidor.gps365.widget.SeekBarHint;

public class RangeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null value marks the binding as cleared.
   */
  private RangeActivity target;
  /**
   * Each clickable view is kept here so unbind() can detach its listener. For btnBack and tvSumbit
   * these fields are the only references, because no activity field holds those views.
   */
  private View tbHomeView;
  private View tbSchoolView;
  private View tbCompanyView;
  private View btnBackView;
  private View tvSubmitView;

  public RangeActivity_ViewBinding(RangeActivity target) {
    // Searches the window's decor view, so views are found only after the activity's content view
    // has been set; a missing id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public RangeActivity_ViewBinding(final RangeActivity target, View source) {
    this.target = target;

    View view;
    target.eHome = Utils.findRequiredViewAsType(source, R.id.ehome, "field 'eHome'", EditText.class);
    target.etHome = Utils.findRequiredViewAsType(source, R.id.et_home, "field 'etHome'", EditText.class);
    target.sbHome = Utils.findRequiredViewAsType(source, R.id.sb_home, "field 'sbHome'", SeekBarHint.class);
    // One lookup serves both the field and the listener. The description string names both and
    // appears in the exception raised if the id is missing or the view is not a ToggleButton.
    view = Utils.findRequiredView(source, R.id.tb_home, "field 'tb_home' and method 'onClick'");
    target.tb_home = Utils.castView(view, R.id.tb_home, "field 'tb_home'", ToggleButton.class);
    tbHomeView = view;
    // The debouncing listener drops a click that arrives before its re-enable step runs, so a
    // quick double tap reaches onClick once. Every bound view passes itself, so onClick must tell
    // the views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.eSchool = Utils.findRequiredViewAsType(source, R.id.eschool, "field 'eSchool'", EditText.class);
    target.etSchool = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'etSchool'", EditText.class);
    target.sbSchool = Utils.findRequiredViewAsType(source, R.id.sb_school, "field 'sbSchool'", SeekBarHint.class);
    view = Utils.findRequiredView(source, R.id.tb_school, "field 'tb_school' and method 'onClick'");
    target.tb_school = Utils.castView(view, R.id.tb_school, "field 'tb_school'", ToggleButton.class);
    tbSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.eCompany = Utils.findRequiredViewAsType(source, R.id.ecompany, "field 'eCompany'", EditText.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.sbCompany = Utils.findRequiredViewAsType(source, R.id.sb_company, "field 'sbCompany'", SeekBarHint.class);
    view = Utils.findRequiredView(source, R.id.tb_company, "field 'tb_company' and method 'onClick'");
    target.tb_company = Utils.castView(view, R.id.tb_company, "field 'tb_company'", ToggleButton.class);
    tbCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.amapView = Utils.findRequiredViewAsType(source, R.id.amapView, "field 'amapView'", MapView.class);
    // Both map view types are required lookups, so the layout must contain both ids or binding
    // fails.
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", com.baidu.mapapi.map.MapView.class);
    target.layoutGoogleMap = Utils.findRequiredViewAsType(source, R.id.layoutGoogleMap, "field 'layoutGoogleMap'", RelativeLayout.class);
    target.ivRangeBg = Utils.findRequiredViewAsType(source, R.id.iv_range_bg, "field 'ivRangeBg'", ImageView.class);
    target.tvMarker = Utils.findRequiredViewAsType(source, R.id.tvMarker, "field 'tvMarker'", TextView.class);
    target.llRange = Utils.findRequiredViewAsType(source, R.id.ll_range, "field 'llRange'", LinearLayout.class);
    // These two views are bound for clicks only, and no activity field receives them.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSumbit, "method 'onClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RangeActivity target = this.target;
    // The target is copied to a local and the field nulled first, so a second unbind() fails here
    // instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eHome = null;
    target.etHome = null;
    target.sbHome = null;
    target.tb_home = null;
    target.eSchool = null;
    target.etSchool = null;
    target.sbSchool = null;
    target.tb_school = null;
    target.eCompany = null;
    target.etCompany = null;
    target.sbCompany = null;
    target.tb_company = null;
    target.amapView = null;
    target.bmapView = null;
    target.layoutGoogleMap = null;
    target.ivRangeBg = null;
    target.tvMarker = null;
    target.llRange = null;

    // Listeners are detached through the stored views, because the activity's fields were nulled
    // above.
    tbHomeView.setOnClickListener(null);
    tbHomeView = null;
    tbSchoolView.setOnClickListener(null);
    tbSchoolView = null;
    tbCompanyView.setOnClickListener(null);
    tbCompanyView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
