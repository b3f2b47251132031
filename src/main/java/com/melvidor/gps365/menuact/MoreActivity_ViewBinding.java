/*
 * Binds 27 views of MoreActivity's layout, nine groups of a text view, a second text view and an
 * image view, into the activity's fields. Every one of them routes its clicks to the same
 * MoreActivity.onClick, so that method must tell the views apart by id. The constructor looks up,
 * casts and wires each view, and keeps a private reference to it. unbind() reverses this: it
 * clears the activity's fields, detaches the listeners and drops its own references. The binding
 * is single-use: after one unbind() the object cannot be rebound or unbound again.
 */
package com.melvidor.gps365.menuact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvidor.gps365.R;

/**
 * Implements Butter Knife's Unbinder, so the owner keeps the returned instance and calls unbind()
 * once when its views go away.
 */
public class MoreActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind(). A null value marks the binding as already
   * cleared, and unbind() checks for that.
   */
  private MoreActivity target;

  /**
   * Each of these private View fields holds the same view object as the matching field on the
   * target. They are kept here because unbind() nulls the target's fields first and still needs
   * the views afterwards to remove the click listeners.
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
   * Binds against the activity's window decor view, so every id below must be present somewhere in
   * the content view the activity has already set. Call this after setContentView, or the lookups
   * fail.
   */
  public MoreActivity_ViewBinding(MoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Handles each view in the same four steps: find it under source, cast it into the target field,
   * keep it locally and attach a click listener. The order of the groups has no effect beyond the
   * order in which a missing view would be reported.
   */
  public MoreActivity_ViewBinding(final MoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException if the id is absent under source. The
    // description string is put into that message, so a layout without this id fails right away at
    // bind time and not later with a null field.
    view = Utils.findRequiredView(source, R.id.tvsup, "field 'tvsup' and method 'onClick'");
    // castView checks that the view found is a TextView and throws with the field description if
    // not. A layout change to another widget type surfaces here.
    target.tvsup = Utils.castView(view, R.id.tvsup, "field 'tvsup'", TextView.class);
    // Kept so that unbind() can detach this listener later.
    tvsupView = view;
    // DebouncingOnClickListener drops further clicks that come in right after one it has just
    // passed on, so a fast double tap reaches onClick once. The listener captures the final
    // target, which is why unbind() has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view itself, so onClick can switch on v.getId() to learn which of the
        // 27 views was pressed.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edsup, "field 'edsup' and method 'onClick'");
    target.edsup = Utils.castView(view, R.id.edsup, "field 'edsup'", TextView.class);
    edsupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgsup, "field 'imgsup' and method 'onClick'");
    // The third member of each group is cast to ImageView, not TextView, so its layout element
    // must be an ImageView or a subclass.
    target.imgsup = Utils.castView(view, R.id.imgsup, "field 'imgsup'", ImageView.class);
    imgsupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The route group follows the same pattern: text, ed and image views, all sent to onClick.
    view = Utils.findRequiredView(source, R.id.tvroute, "field 'tvroute' and method 'onClick'");
    target.tvroute = Utils.castView(view, R.id.tvroute, "field 'tvroute'", TextView.class);
    tvrouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edroute, "field 'edroute' and method 'onClick'");
    target.edroute = Utils.castView(view, R.id.edroute, "field 'edroute'", TextView.class);
    edrouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgroute, "field 'imgroute' and method 'onClick'");
    target.imgroute = Utils.castView(view, R.id.imgroute, "field 'imgroute'", ImageView.class);
    imgrouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The fence group is wired in the same way.
    view = Utils.findRequiredView(source, R.id.tvfence, "field 'tvfence' and method 'onClick'");
    target.tvfence = Utils.castView(view, R.id.tvfence, "field 'tvfence'", TextView.class);
    tvfenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edfence, "field 'edfence' and method 'onClick'");
    target.edfence = Utils.castView(view, R.id.edfence, "field 'edfence'", TextView.class);
    edfenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgfence, "field 'imgfence' and method 'onClick'");
    target.imgfence = Utils.castView(view, R.id.imgfence, "field 'imgfence'", ImageView.class);
    imgfenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The find group is wired in the same way.
    view = Utils.findRequiredView(source, R.id.tvfind, "field 'tvfind' and method 'onClick'");
    target.tvfind = Utils.castView(view, R.id.tvfind, "field 'tvfind'", TextView.class);
    tvfindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edfind, "field 'edfind' and method 'onClick'");
    target.edfind = Utils.castView(view, R.id.edfind, "field 'edfind'", TextView.class);
    edfindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgfind, "field 'imgfind' and method 'onClick'");
    target.imgfind = Utils.castView(view, R.id.imgfind, "field 'imgfind'", ImageView.class);
    imgfindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The sav group is wired in the same way.
    view = Utils.findRequiredView(source, R.id.tvsav, "field 'tvsav' and method 'onClick'");
    target.tvsav = Utils.castView(view, R.id.tvsav, "field 'tvsav'", TextView.class);
    tvsavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edsav, "field 'edsav' and method 'onClick'");
    target.edsav = Utils.castView(view, R.id.edsav, "field 'edsav'", TextView.class);
    edsavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgsav, "field 'imgsav' and method 'onClick'");
    target.imgsav = Utils.castView(view, R.id.imgsav, "field 'imgsav'", ImageView.class);
    imgsavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The att group is wired in the same way.
    view = Utils.findRequiredView(source, R.id.tvatt, "field 'tvatt' and method 'onClick'");
    target.tvatt = Utils.castView(view, R.id.tvatt, "field 'tvatt'", TextView.class);
    tvattView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edatt, "field 'edatt' and method 'onClick'");
    target.edatt = Utils.castView(view, R.id.edatt, "field 'edatt'", TextView.class);
    edattView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgatt, "field 'imgatt' and method 'onClick'");
    target.imgatt = Utils.castView(view, R.id.imgatt, "field 'imgatt'", ImageView.class);
    imgattView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The health group is wired in the same way.
    view = Utils.findRequiredView(source, R.id.tvhealth, "field 'tvhealth' and method 'onClick'");
    target.tvhealth = Utils.castView(view, R.id.tvhealth, "field 'tvhealth'", TextView.class);
    tvhealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edhealth, "field 'edhealth' and method 'onClick'");
    target.edhealth = Utils.castView(view, R.id.edhealth, "field 'edhealth'", TextView.class);
    edhealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imghealth, "field 'imghealth' and method 'onClick'");
    target.imghealth = Utils.castView(view, R.id.imghealth, "field 'imghealth'", ImageView.class);
    imghealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The alarm group is wired in the same way.
    view = Utils.findRequiredView(source, R.id.tvalarm, "field 'tvalarm' and method 'onClick'");
    target.tvalarm = Utils.castView(view, R.id.tvalarm, "field 'tvalarm'", TextView.class);
    tvalarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edalarm, "field 'edalarm' and method 'onClick'");
    target.edalarm = Utils.castView(view, R.id.edalarm, "field 'edalarm'", TextView.class);
    edalarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgalarm, "field 'imgalarm' and method 'onClick'");
    target.imgalarm = Utils.castView(view, R.id.imgalarm, "field 'imgalarm'", ImageView.class);
    imgalarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The sil group is the last of the nine, wired in the same way.
    view = Utils.findRequiredView(source, R.id.tvsil, "field 'tvsil' and method 'onClick'");
    target.tvsil = Utils.castView(view, R.id.tvsil, "field 'tvsil'", TextView.class);
    tvsilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edsil, "field 'edsil' and method 'onClick'");
    target.edsil = Utils.castView(view, R.id.edsil, "field 'edsil'", TextView.class);
    edsilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgsil, "field 'imgsil' and method 'onClick'");
    target.imgsil = Utils.castView(view, R.id.imgsil, "field 'imgsil'", ImageView.class);
    imgsilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must be called at most once. A second call throws rather than clearing twice.
   */
  @Override
  public void unbind() {
    MoreActivity target = this.target;
    // The field is read into a local first, so the null check and the clearing below both act on
    // the same reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other work, so a second unbind() hits the exception above even if this
    // call stops partway.
    this.target = null;

    // Nulls all 27 view fields on the activity so it holds no references to views it no longer
    // shows. Code in the activity that runs after unbind() will see null here.
    target.tvsup = null;
    target.edsup = null;
    target.imgsup = null;
    target.tvroute = null;
    target.edroute = null;
    target.imgroute = null;
    target.tvfence = null;
    target.edfence = null;
    target.imgfence = null;
    target.tvfind = null;
    target.edfind = null;
    target.imgfind = null;
    target.tvsav = null;
    target.edsav = null;
    target.imgsav = null;
    target.tvatt = null;
    target.edatt = null;
    target.imgatt = null;
    target.tvhealth = null;
    target.edhealth = null;
    target.imghealth = null;
    target.tvalarm = null;
    target.edalarm = null;
    target.imgalarm = null;
    target.tvsil = null;
    target.edsil = null;
    target.imgsil = null;

    // Uses the local copies kept by the constructor, since the target's fields are already null at
    // this point. Each listener is removed before the reference is dropped, so a late click cannot
    // reach the old target.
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
  }
}
