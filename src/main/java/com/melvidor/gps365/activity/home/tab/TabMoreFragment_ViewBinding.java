/*
 * Connects thirty views of the more tab layout to one click handler on a TabMoreFragment, and
 * detaches them again later. The constructor looks up each view by resource id under the supplied
 * root view and keeps the reference in a field of its own. It then installs a debouncing listener
 * whose doClick passes the clicked view to target.onClick. unbind reverses this and may run only
 * once, after construction: it removes every listener and reference, so the layout no longer
 * points back at the fragment. No view is written into the fragment; the fragment only ever
 * receives the View argument of onClick.
 */
package com.melvidor.gps365.activity.home.tab;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvidor.gps365.R;

/**
 * Implements ButterKnife's Unbinder, so the fragment can keep this object and call unbind when its
 * view is torn down. The constructor does all the binding work; there is no separate bind step.
 */
public class TabMoreFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind. A null value marks the binding as already
   * released, and the check at the start of unbind relies on that.
   */
  private TabMoreFragment target;

  /**
   * Each View field exists only so unbind can reach the same view instance and drop its listener;
   * the fragment never reads them. Nine rows of three (tv, ed and img prefixes) plus three ll
   * views give thirty fields.
   */
  private View tvsupView;

  private View edsupView;

  private View imgsupView;

  private View tvrouteView;

  private View edrouteView;

  private View imgrouteView;

  private View tvfenceView;

  private View edfenceView;

  private View imgfenceView;

  private View tvfindView;

  private View edfindView;

  private View imgfindView;

  private View tvsavView;

  private View edsavView;

  private View imgsavView;

  private View tvattView;

  private View edattView;

  private View imgattView;

  private View tvhealthView;

  private View edhealthView;

  private View imghealthView;

  private View tvalarmView;

  private View edalarmView;

  private View imgalarmView;

  private View tvsilView;

  private View edsilView;

  private View imgsilView;

  /**
   * The three ll views are bound exactly like the row views above and share the same handler.
   */
  private View llRouteTrackView;

  private View llMessageView;

  private View llHealthView;

  /**
   * source is the inflated root that the ids are searched under. The target parameter is final
   * because every anonymous listener below captures it directly instead of reading the field, so
   * clearing the field in unbind does not by itself release the fragment.
   */
  public TabMoreFragment_ViewBinding(final TabMoreFragment target, View source) {
    this.target = target;

    // One local variable is reused for every lookup. Each result is stored in its own field and
    // given its listener before the next lookup overwrites the local.
    View view;
    // findRequiredView throws an IllegalStateException when the id is not found under source, and
    // the quoted description appears in that message to identify the binding. Nothing catches it,
    // so a missing id aborts construction and the fragment gets no binder.
    view = Utils.findRequiredView(source, R.id.tvsup, "method 'onClick'");
    tvsupView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view until a
    // runnable it posts to the clicked view has run, so a quick double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here calls the same onClick with the clicked View. The fragment can only
        // tell the thirty sources apart from v itself, for example by its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edsup, "method 'onClick'");
    edsupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgsup, "method 'onClick'");
    imgsupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvroute, "method 'onClick'");
    tvrouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edroute, "method 'onClick'");
    edrouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgroute, "method 'onClick'");
    imgrouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvfence, "method 'onClick'");
    tvfenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edfence, "method 'onClick'");
    edfenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgfence, "method 'onClick'");
    imgfenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvfind, "method 'onClick'");
    tvfindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edfind, "method 'onClick'");
    edfindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgfind, "method 'onClick'");
    imgfindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvsav, "method 'onClick'");
    tvsavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edsav, "method 'onClick'");
    edsavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgsav, "method 'onClick'");
    imgsavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvatt, "method 'onClick'");
    tvattView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edatt, "method 'onClick'");
    edattView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgatt, "method 'onClick'");
    imgattView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvhealth, "method 'onClick'");
    tvhealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edhealth, "method 'onClick'");
    edhealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imghealth, "method 'onClick'");
    imghealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvalarm, "method 'onClick'");
    tvalarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edalarm, "method 'onClick'");
    edalarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgalarm, "method 'onClick'");
    imgalarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvsil, "method 'onClick'");
    tvsilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edsil, "method 'onClick'");
    edsilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgsil, "method 'onClick'");
    imgsilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Ids that use underscores, such as ll_route_track, are paired with camel-case fields; those
    // field names are used only here and in unbind.
    view = Utils.findRequiredView(source, R.id.ll_route_track, "method 'onClick'");
    llRouteTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'onClick'");
    llMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_health, "method 'onClick'");
    llHealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases all thirty listeners. A second call fails fast instead of quietly succeeding, so a
   * caller must not unbind twice through the same binder.
   */
  @Override
  public void unbind() {
    // The guard runs before anything is cleared, so a repeated call leaves all fields as they are
    // and only throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only the binder's own field is cleared. Nothing was injected into the fragment, so no local
    // copy of target is needed to reset fragment fields.
    target = null;

    // Detaching the listener matters more than nulling the field. The view can outlive this
    // binder, and its listener holds the captured fragment, so without setOnClickListener(null)
    // the layout would still reference the fragment. Views are detached in the order they were
    // bound.
    tvsupView.setOnClickListener(null);
    tvsupView = null;
    edsupView.setOnClickListener(null);
    edsupView = null;
    imgsupView.setOnClickListener(null);
    imgsupView = null;
    tvrouteView.setOnClickListener(null);
    tvrouteView = null;
    edrouteView.setOnClickListener(null);
    edrouteView = null;
    imgrouteView.setOnClickListener(null);
    imgrouteView = null;
    tvfenceView.setOnClickListener(null);
    tvfenceView = null;
    edfenceView.setOnClickListener(null);
    edfenceView = null;
    imgfenceView.setOnClickListener(null);
    imgfenceView = null;
    tvfindView.setOnClickListener(null);
    tvfindView = null;
    edfindView.setOnClickListener(null);
    edfindView = null;
    imgfindView.setOnClickListener(null);
    imgfindView = null;
    tvsavView.setOnClickListener(null);
    tvsavView = null;
    edsavView.setOnClickListener(null);
    edsavView = null;
    imgsavView.setOnClickListener(null);
    imgsavView = null;
    tvattView.setOnClickListener(null);
    tvattView = null;
    edattView.setOnClickListener(null);
    edattView = null;
    imgattView.setOnClickListener(null);
    imgattView = null;
    tvhealthView.setOnClickListener(null);
    tvhealthView = null;
    edhealthView.setOnClickListener(null);
    edhealthView = null;
    imghealthView.setOnClickListener(null);
    imghealthView = null;
    tvalarmView.setOnClickListener(null);
    tvalarmView = null;
    edalarmView.setOnClickListener(null);
    edalarmView = null;
    imgalarmView.setOnClickListener(null);
    imgalarmView = null;
    tvsilView.setOnClickListener(null);
    tvsilView = null;
    edsilView.setOnClickListener(null);
    edsilView = null;
    imgsilView.setOnClickListener(null);
    imgsilView = null;
    // The ll views are released last, as in the constructor; after this every field of the binder
    // is null.
    llRouteTrackView.setOnClickListener(null);
    llRouteTrackView = null;
    llMessageView.setOnClickListener(null);
    llMessageView = null;
    llHealthView.setOnClickListener(null);
    llHealthView = null;
  }
}
