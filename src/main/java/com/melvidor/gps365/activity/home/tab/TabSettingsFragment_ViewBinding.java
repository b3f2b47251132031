/*
 * Connects twenty-nine clickable views of the settings tab to TabSettingsFragment.onClick, and for
 * three views also writes the view into a field of the fragment. The constructor looks up each id
 * under the root view and injects tvimei, imgimei and mLlMapSettings into the fragment. It keeps
 * its own reference to every clickable view and installs a debouncing listener that passes the
 * clicked view on. unbind may run only once, after construction: it nulls the injected fragment
 * fields, then detaches and forgets every listener. Apart from the three injected fields, views
 * reach the fragment only as the argument of onClick.
 */
package com.melvidor.gps365.activity.home.tab;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvidor.gps365.R;

/**
 * An Unbinder whose constructor performs all the binding. The fragment is expected to hold the
 * returned object and call unbind when its view goes away.
 */
public class TabSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null here as a second call.
   */
  private TabSettingsFragment target;

  /**
   * These fields track the views that get listeners, so unbind can find them again. They are
   * separate from the fragment's own tvimei and imgimei fields, which point at two of the same
   * views.
   */
  private View tvimeiView;

  private View imgimeiView;

  private View edimeiView;

  private View tvmapView;

  private View edmapView;

  private View imgmapView;

  private View tvuptimeView;

  private View tvuptimesView;

  private View eduptimeView;

  private View imguptimeView;

  private View tvchgpwView;

  private View edchgpwView;

  private View imgchgpwView;

  private View tvcontView;

  private View edcontView;

  private View imgcontView;

  private View tvfaqView;

  private View edfaqView;

  private View imgfaqView;

  private View tvrestoreView;

  private View edrestoreView;

  private View imgrestoreView;

  private View tvprivacyView;

  private View edprivacyView;

  private View imgprivacyView;

  private View tvdiscView;

  private View eddiscView;

  private View imgdiscView;

  /**
   * The only row without ed and img companions; twenty-nine views with listeners are tracked in
   * all.
   */
  private View tvLOGOUTView;

  /**
   * target is final because each anonymous listener captures the parameter, not the field. That
   * capture keeps the fragment reachable from each view until unbind removes the listener.
   */
  public TabSettingsFragment_ViewBinding(final TabSettingsFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method because this view serves both roles. It
    // appears in the exception findRequiredView throws when the id is absent under source.
    view = Utils.findRequiredView(source, R.id.tvimei, "field 'tvimei' and method 'onClick'");
    // castView checks that the found view is a TextView and throws with a message built from the
    // id and description if it is not. A layout that changes tvimei or imgimei to another view
    // type fails here, before this view gets its listener.
    target.tvimei = Utils.castView(view, R.id.tvimei, "field 'tvimei'", TextView.class);
    tvimeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgimei, "field 'imgimei' and method 'onClick'");
    target.imgimei = Utils.castView(view, R.id.imgimei, "field 'imgimei'", TextView.class);
    imgimeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mLlMapSettings is only injected: it gets no listener and no tracking field, so unbind only
    // clears the fragment's field. findRequiredViewAsType does the lookup and the LinearLayout
    // check in one call.
    target.mLlMapSettings = Utils.findRequiredViewAsType(source, R.id.ll_map_settings, "field 'mLlMapSettings'", LinearLayout.class);
    // From here on, views are bound for clicks only. The fragment holds no direct reference to
    // them and sees them only as the argument of onClick.
    view = Utils.findRequiredView(source, R.id.edimei, "method 'onClick'");
    edimeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvmap, "method 'onClick'");
    tvmapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edmap, "method 'onClick'");
    edmapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgmap, "method 'onClick'");
    imgmapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvuptime, "method 'onClick'");
    tvuptimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvuptime and tvuptimes are distinct ids, and each gets its own listener, giving this row
    // four click targets instead of three.
    view = Utils.findRequiredView(source, R.id.tvuptimes, "method 'onClick'");
    tvuptimesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.eduptime, "method 'onClick'");
    eduptimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imguptime, "method 'onClick'");
    imguptimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvchgpw, "method 'onClick'");
    tvchgpwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edchgpw, "method 'onClick'");
    edchgpwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgchgpw, "method 'onClick'");
    imgchgpwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvcont, "method 'onClick'");
    tvcontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edcont, "method 'onClick'");
    edcontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgcont, "method 'onClick'");
    imgcontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvfaq, "method 'onClick'");
    tvfaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edfaq, "method 'onClick'");
    edfaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgfaq, "method 'onClick'");
    imgfaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvrestore, "method 'onClick'");
    tvrestoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edrestore, "method 'onClick'");
    edrestoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgrestore, "method 'onClick'");
    imgrestoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvprivacy, "method 'onClick'");
    tvprivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edprivacy, "method 'onClick'");
    edprivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgprivacy, "method 'onClick'");
    imgprivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvdisc, "method 'onClick'");
    tvdiscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.eddisc, "method 'onClick'");
    eddiscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgdisc, "method 'onClick'");
    imgdiscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last binding. A missing id above would have thrown before this point, so reaching it means
    // every earlier lookup and cast succeeded.
    view = Utils.findRequiredView(source, R.id.tvLOGOUT, "method 'onClick'");
    tvLOGOUTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Undoes the constructor in two phases: first the fields injected into the fragment, then every
   * listener this binder installed. A second call throws IllegalStateException at the guard before
   * changing anything.
   */
  @Override
  public void unbind() {
    // A local copy is needed because the field is nulled at once, yet the fragment is still needed
    // below to reset the fields injected into it.
    TabSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These resets stop the fragment from holding views of a layout that is gone. After unbind,
    // fragment code that reads tvimei, imgimei or mLlMapSettings sees null and must allow for it.
    target.tvimei = null;
    target.imgimei = null;
    target.mLlMapSettings = null;

    // Removing the listener breaks the view-to-fragment link held by the captured target; nulling
    // the binder field alone would not. Views are released in the order they were bound.
    tvimeiView.setOnClickListener(null);
    tvimeiView = null;
    imgimeiView.setOnClickListener(null);
    imgimeiView = null;
    edimeiView.setOnClickListener(null);
    edimeiView = null;
    tvmapView.setOnClickListener(null);
    tvmapView = null;
    edmapView.setOnClickListener(null);
    edmapView = null;
    imgmapView.setOnClickListener(null);
    imgmapView = null;
    tvuptimeView.setOnClickListener(null);
    tvuptimeView = null;
    tvuptimesView.setOnClickListener(null);
    tvuptimesView = null;
    eduptimeView.setOnClickListener(null);
    eduptimeView = null;
    imguptimeView.setOnClickListener(null);
    imguptimeView = null;
    tvchgpwView.setOnClickListener(null);
    tvchgpwView = null;
    edchgpwView.setOnClickListener(null);
    edchgpwView = null;
    imgchgpwView.setOnClickListener(null);
    imgchgpwView = null;
    tvcontView.setOnClickListener(null);
    tvcontView = null;
    edcontView.setOnClickListener(null);
    edcontView = null;
    imgcontView.setOnClickListener(null);
    imgcontView = null;
    tvfaqView.setOnClickListener(null);
    tvfaqView = null;
    edfaqView.setOnClickListener(null);
    edfaqView = null;
    imgfaqView.setOnClickListener(null);
    imgfaqView = null;
    tvrestoreView.setOnClickListener(null);
    tvrestoreView = null;
    edrestoreView.setOnClickListener(null);
    edrestoreView = null;
    imgrestoreView.setOnClickListener(null);
    imgrestoreView = null;
    tvprivacyView.setOnClickListener(null);
    tvprivacyView = null;
    edprivacyView.setOnClickListener(null);
    edprivacyView = null;
    imgprivacyView.setOnClickListener(null);
    imgprivacyView = null;
    tvdiscView.setOnClickListener(null);
    tvdiscView = null;
    eddiscView.setOnClickListener(null);
    eddiscView = null;
    imgdiscView.setOnClickListener(null);
    imgdiscView = null;
    // After this the binder holds no references, and any further unbind throws from the guard
    // above.
    tvLOGOUTView.setOnClickListener(null);
    tvLOGOUTView = null;
  }
}
