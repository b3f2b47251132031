/*
 * Binds the views of a TabLocateFragmentGmap layout to the fragment through ButterKnife helpers
 * and releases them again in unbind. The constructor assigns six fragment fields, among them a
 * LinearLayout and an uncast popup View. It attaches a debouncing click listener to nineteen
 * views, all forwarding to the fragment's one onClick, so the fragment distinguishes them by id.
 * The private view fields exist only so unbind can detach those listeners, and unbind may run only
 * once per instance.
 */
package com.melvidor.gps365.activity.home.tab;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvidor.gps365.R;

public class TabLocateFragmentGmap_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is the only state unbind checks before refusing a second
   * release.
   */
  private TabLocateFragmentGmap target;

  /**
   * Listener hosts kept solely for unbind. ivRefresh and earth are also cast into fragment fields;
   * the others are reachable only here.
   */
  private View ivRefreshView;
  private View earthView;
  private View tvvTitleView;
  private View ivDeviceListView;
  private View tvAddView;
  private View btnBackView;
  private View tvSettingView;
  private View BtnLocView;
  private View tvDeviceView;
  private View btnMSGView;
  private View streetView;
  private View BtnSWXView;
  private View btnROUTEView;
  private View tvROUTEView;
  private View btnNAVIView;
  private View btnMOREView;
  private View tvMOREView;
  private View btnSETView;
  private View tvSETView;

  /**
   * Each lookup requires the id to exist under source and, for typed lookups, to be of the given
   * class. Otherwise ButterKnife throws IllegalStateException and binding stops mid-way with
   * earlier fields already assigned. The quoted strings only name the field or method in that
   * message.
   */
  public TabLocateFragmentGmap_ViewBinding(TabLocateFragmentGmap target, View source) {
    this.target = target;

    target.tvSec = Utils.findRequiredViewAsType(source, R.id.tvSec, "field 'tvSec'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    // des is bound as a LinearLayout, so the view under that id must be one, or a subclass, for
    // the cast to succeed.
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", LinearLayout.class);
    View view;
    // One lookup feeds both the ImageView field and the stored listener host, keeping them the
    // same instance.
    view = Utils.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh' and method 'onClick'");
    target.ivRefresh = Utils.castView(view, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    ivRefreshView = view;
    // The listener calls the captured constructor parameter target, which stays reachable after
    // unbind clears this.target. Only removing the listener breaks that link.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.earth, "field 'EARTH' and method 'onClick'");
    target.EARTH = Utils.castView(view, R.id.earth, "field 'EARTH'", ImageButton.class);
    earthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // markerPop is taken as a plain View with no cast, so any view class under the popup id is
    // accepted. It gets no listener.
    target.markerPop = Utils.findRequiredView(source, R.id.popup, "field 'markerPop'");
    // The remaining views are click targets only and have no fragment field.
    view = Utils.findRequiredView(source, R.id.tvvTitle, "method 'onClick'");
    tvvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDeviceList, "method 'onClick'");
    ivDeviceListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'onClick'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSetting, "method 'onClick'");
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.BtnLoc, "method 'onClick'");
    BtnLocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDevice, "method 'onClick'");
    tvDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMSG, "method 'onClick'");
    btnMSGView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.street, "method 'onClick'");
    streetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.BtnSWX, "method 'onClick'");
    BtnSWXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnROUTE, "method 'onClick'");
    btnROUTEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvROUTE, "method 'onClick'");
    tvROUTEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNAVI, "method 'onClick'");
    btnNAVIView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMORE, "method 'onClick'");
    btnMOREView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMORE, "method 'onClick'");
    tvMOREView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSET, "method 'onClick'");
    btnSETView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSET, "method 'onClick'");
    tvSETView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TabLocateFragmentGmap target = this.target;
    // The first call clears this.target, so a repeat call throws here instead of reaching the view
    // fields below, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all six fields the constructor assigned, so the fragment no longer refers to this
    // layout's views through them.
    target.tvSec = null;
    target.tvStatus = null;
    target.des = null;
    target.ivRefresh = null;
    target.EARTH = null;
    target.markerPop = null;

    // Each stored view loses its listener and then its reference. The nineteen pairs here mirror
    // the nineteen setOnClickListener calls in the constructor, so adding a click view there needs
    // a matching pair here.
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    earthView.setOnClickListener(null);
    earthView = null;
    tvvTitleView.setOnClickListener(null);
    tvvTitleView = null;
    ivDeviceListView.setOnClickListener(null);
    ivDeviceListView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    BtnLocView.setOnClickListener(null);
    BtnLocView = null;
    tvDeviceView.setOnClickListener(null);
    tvDeviceView = null;
    btnMSGView.setOnClickListener(null);
    btnMSGView = null;
    streetView.setOnClickListener(null);
    streetView = null;
    BtnSWXView.setOnClickListener(null);
    BtnSWXView = null;
    btnROUTEView.setOnClickListener(null);
    btnROUTEView = null;
    tvROUTEView.setOnClickListener(null);
    tvROUTEView = null;
    btnNAVIView.setOnClickListener(null);
    btnNAVIView = null;
    btnMOREView.setOnClickListener(null);
    btnMOREView = null;
    tvMOREView.setOnClickListener(null);
    tvMOREView = null;
    btnSETView.setOnClickListener(null);
    btnSETView = null;
    tvSETView.setOnClickListener(null);
    tvSETView = null;
  }
}
