/*
 * Wires the views of a TabLocateFragmentBmap layout to that fragment through ButterKnife helpers,
 * and later takes that wiring apart. The constructor looks up each required view under the given
 * root and assigns four of them to fragment fields. It also attaches click listeners to seventeen
 * views, and every one forwards to the fragment's single onClick, so the fragment must tell them
 * apart by view id. The private view fields kept here exist only so unbind can detach those
 * listeners. unbind is valid once per instance; a second call throws.
 */
package com.melvidor.gps365.activity.home.tab;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.melvidor.gps365.R;

public class TabLocateFragmentBmap_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private TabLocateFragmentBmap target;

  /**
   * Listener hosts kept only for unbind. ivRefresh and earth are also cast into fragment fields;
   * the fragment has no reference to the rest.
   */
  private View ivRefreshView;
  private View earthView;
  private View tvvTitleView;
  private View ivDeviceListView;
  private View tvAddView;
  private View BtnLocView;
  private View btnROUTEView;
  private View tvROUTEView;
  private View btnMSGView;
  private View tvMSGView;
  private View streetView;
  private View btnMOREView;
  private View tvMOREView;
  private View btnSETView;
  private View tvSETView;
  private View BtnSWXView;
  private View btnNAVIView;

  /**
   * Every id must exist under source, and for typed lookups the view must be of the given class.
   * Otherwise ButterKnife throws IllegalStateException part-way, after earlier fields and
   * listeners have already been set. The quoted strings only name the field or method in that
   * message.
   */
  public TabLocateFragmentBmap_ViewBinding(TabLocateFragmentBmap target, View source) {
    this.target = target;

    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
    target.tvSec = Utils.findRequiredViewAsType(source, R.id.tvSec, "field 'tvSec'", TextView.class);
    View view;
    // The view is fetched once as a plain View, so the same instance serves as the fragment's
    // ImageView field and as the listener host kept for unbind.
    view = Utils.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh' and method 'onClick'");
    target.ivRefresh = Utils.castView(view, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    ivRefreshView = view;
    // The debouncing listener filters rapid repeated taps. Its body calls the constructor's target
    // parameter, not this.target, so clearing the field in unbind does not stop it; the listener
    // itself has to be removed.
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
    // From here on, views only get a listener; the fragment keeps no field for them.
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
    view = Utils.findRequiredView(source, R.id.BtnLoc, "method 'onClick'");
    BtnLocView = view;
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
    view = Utils.findRequiredView(source, R.id.btnMSG, "method 'onClick'");
    btnMSGView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMSG, "method 'onClick'");
    tvMSGView = view;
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
    view = Utils.findRequiredView(source, R.id.BtnSWX, "method 'onClick'");
    BtnSWXView = view;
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
  }

  @Override
  public void unbind() {
    TabLocateFragmentBmap target = this.target;
    // The first call sets this.target to null, so a second call stops here with a clear message
    // instead of reaching the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bmapView = null;
    target.tvSec = null;
    target.ivRefresh = null;
    target.EARTH = null;

    // Removing each listener drops the anonymous class that still refers to the fragment. Each
    // stored view is then set to null, so this binding holds no views either.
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
    BtnLocView.setOnClickListener(null);
    BtnLocView = null;
    btnROUTEView.setOnClickListener(null);
    btnROUTEView = null;
    tvROUTEView.setOnClickListener(null);
    tvROUTEView = null;
    btnMSGView.setOnClickListener(null);
    btnMSGView = null;
    tvMSGView.setOnClickListener(null);
    tvMSGView = null;
    streetView.setOnClickListener(null);
    streetView = null;
    btnMOREView.setOnClickListener(null);
    btnMOREView = null;
    tvMOREView.setOnClickListener(null);
    tvMOREView = null;
    btnSETView.setOnClickListener(null);
    btnSETView = null;
    tvSETView.setOnClickListener(null);
    tvSETView = null;
    BtnSWXView.setOnClickListener(null);
    BtnSWXView = null;
    btnNAVIView.setOnClickListener(null);
    btnNAVIView = null;
  }
}
