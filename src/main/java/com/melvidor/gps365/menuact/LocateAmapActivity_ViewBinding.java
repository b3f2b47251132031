/*
 * Connects a LocateAmapActivity to the views of its layout using ButterKnife helpers, with an AMap
 * MapView in place of a Baidu one. The constructor finds each view by id under a root view, stores
 * the map view, tvSec, ivDeviceList, tvAdd, ivRefresh and EARTH into fields on the activity, and
 * routes clicks from seventeen views to the activity's one onClick method. Each clickable view is
 * also held in a field of this object so that unbind can detach its listener afterwards. unbind
 * may run only once after construction, and it empties both the activity's fields and those
 * listeners.
 */
package com.melvidor.gps365.menuact;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.melvidor.gps365.R;

/**
 * Holds the links between one LocateAmapActivity and its views until unbind; all clicks reach the
 * activity through onClick(View), which has to branch on the view it receives.
 */
public class LocateAmapActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; once it is null, a later unbind call throws.
   */
  private LocateAmapActivity target;

  /**
   * The View fields in this group keep every clickable view so that unbind can clear its listener,
   * including views such as tvvTitle that are not exposed on the activity.
   */
  private View ivDeviceListView;

  private View tvAddView;

  private View ivRefreshView;

  private View earthView;

  private View tvvTitleView;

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
   * The lookup root is the window's decor view, so the layout must already be installed in the
   * activity or the first required lookup throws.
   */
  public LocateAmapActivity_ViewBinding(LocateAmapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A view missing from source, or one of the wrong class, makes ButterKnife throw; the quoted
   * strings only name the field or method in that exception's message.
   */
  public LocateAmapActivity_ViewBinding(final LocateAmapActivity target, View source) {
    this.target = target;

    View view;
    // These two views only fill activity fields and get no listener, so lookup and cast happen in
    // one call; amapView is typed as the AMap MapView imported above.
    target.amapView = Utils.findRequiredViewAsType(source, R.id.amapView, "field 'amapView'", MapView.class);
    target.tvSec = Utils.findRequiredViewAsType(source, R.id.tvSec, "field 'tvSec'", TextView.class);
    // ivDeviceList and tvAdd become activity fields here as well as click sources, which is why
    // this file assigns six activity fields against four in LocateActivity's binding.
    view = Utils.findRequiredView(source, R.id.ivDeviceList, "field 'ivDeviceList' and method 'onClick'");
    target.ivDeviceList = Utils.castView(view, R.id.ivDeviceList, "field 'ivDeviceList'", ImageView.class);
    ivDeviceListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onClick'");
    // tvAdd is cast to ImageView, so the layout element with this id must be an ImageView or a
    // subclass of it.
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", ImageView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh' and method 'onClick'");
    target.ivRefresh = Utils.castView(view, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.earth, "field 'EARTH' and method 'onClick'");
    target.EARTH = Utils.castView(view, R.id.earth, "field 'EARTH'", ImageButton.class);
    earthView = view;
    // Clicks pass through DebouncingOnClickListener, which ignores a click that comes in before
    // the previously handled one has been re-enabled on the main thread; the guard is shared
    // across listeners, so quick taps on two different views can drop the second.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From tvvTitle onward the views get only a listener; the activity gets no field for them, and
    // this object keeps their only stored reference.
    view = Utils.findRequiredView(source, R.id.tvvTitle, "method 'onClick'");
    tvvTitleView = view;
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
    // btnNAVI is the final binding, and like the others it forwards to target.onClick.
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
    // Copied into a local first because this.target is cleared immediately below, while the
    // activity is still needed to null its fields.
    LocateAmapActivity target = this.target;
    // Guards against a double unbind, which would otherwise call setOnClickListener on view fields
    // that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets exactly the six activity fields assigned in the constructor; click-only views have
    // nothing to clear on the activity.
    target.amapView = null;
    target.tvSec = null;
    target.ivDeviceList = null;
    target.tvAdd = null;
    target.ivRefresh = null;
    target.EARTH = null;

    // Removing each listener matters because every listener captures the activity through the
    // final target parameter; a listener left on a view that outlives this binding would keep the
    // activity reachable.
    ivDeviceListView.setOnClickListener(null);
    ivDeviceListView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    earthView.setOnClickListener(null);
    earthView = null;
    tvvTitleView.setOnClickListener(null);
    tvvTitleView = null;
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
    // btnNAVI is released last, and every stored view is now null, matching the state where the
    // binding is cleared.
    btnNAVIView.setOnClickListener(null);
    btnNAVIView = null;
  }
}
