/*
 * Connects a LocateActivity to the views of its layout using ButterKnife helpers. The constructor
 * looks up each view by resource id under a root view, stores the map view, a text view, the
 * refresh image and the EARTH image button into fields on the activity, and wires seventeen views
 * to the activity's single onClick method. Each clickable view is also kept in a field of this
 * object so that unbind can later detach its listener. unbind must be called at most once, after
 * the constructor, and it clears both the activity's fields and the listeners.
 */
package com.melvidor.gps365.menuact;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.melvidor.gps365.R;

/**
 * Links one LocateActivity to its views for as long as the binding lasts; the activity receives
 * every click through onClick(View), so it has to tell the sources apart by the view passed in.
 */
public class LocateActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; while it is null, unbind treats the bindings as
   * already released.
   */
  private LocateActivity target;

  /**
   * Each View field in this group keeps a clickable view reachable after construction, so unbind
   * can remove its listener even when the activity has no field of its own for that view.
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
   * Searches from the window's decor view, so the activity's content view must already be set or
   * each required lookup will fail.
   */
  public LocateActivity_ViewBinding(LocateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required: if an id is missing under source, or a view has the wrong
   * class, ButterKnife throws, and the quoted description is used in the error message.
   */
  public LocateActivity_ViewBinding(final LocateActivity target, View source) {
    this.target = target;

    View view;
    // Finds and casts in one step because these two views only fill fields and get no click
    // listener; bmapView is the Baidu map view.
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
    target.tvSec = Utils.findRequiredViewAsType(source, R.id.tvSec, "field 'tvSec'", TextView.class);
    // Finds and casts in separate steps here because the same view both fills the ivRefresh field
    // and takes a click listener.
    view = Utils.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh' and method 'onClick'");
    target.ivRefresh = Utils.castView(view, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    ivRefreshView = view;
    // The debouncing listener drops a click that arrives before an earlier handled click has been
    // re-enabled on the main thread; the flag is shared by all such listeners, so a fast second
    // tap on any bound view can be lost.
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
    // Only a listener is attached to tvvTitle; the activity gets no field for it, and its View is
    // kept only here.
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
    // btnNAVI is the last view bound; every listener in this constructor forwards to the same
    // target.onClick.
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
    // Copies the target into a local before clearing the field, so the rest of the method can
    // still reach the activity.
    LocateActivity target = this.target;
    // A second call to unbind fails with this exception rather than clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears only the four activity fields set in the constructor; the click-only views were never
    // stored on the activity.
    target.bmapView = null;
    target.tvSec = null;
    target.ivRefresh = null;
    target.EARTH = null;

    // Each listener holds the final target parameter, so a view that outlives this binding would
    // keep the activity reachable if its listener were left in place.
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
