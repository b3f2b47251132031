/*
 * Wires MineActivity's views to its fields and click handler using Butter Knife's binder pattern.
 * The constructor looks up each required view by id in a source view (the activity's decor view by
 * default), stores the typed view in the matching activity field, keeps the raw view in a private
 * field, and attaches a debouncing listener that forwards every click to the activity's single
 * onClick(View). unbind reverses this: it clears the activity fields, removes each listener and
 * drops the private references, and it may run only once per binder.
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
 * Holds the target and one view reference per clickable control, so unbind can detach the same
 * listeners the constructor attached even after the activity's own fields have been set to null.
 */
public class MineActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the already-unbound
   * marker.
   */
  private MineActivity target;

  /**
   * Each ...ClickView field keeps the view found for its id only so its listener can be removed in
   * unbind; it is set in the constructor and cleared right after that removal.
   */
  private View tvimeiClickView;

  private View edimeiClickView;

  private View imgimeiClickView;

  private View tvmapClickView;

  private View edmapClickView;

  private View imgmapClickView;

  private View tvuptimeClickView;

  private View eduptimeClickView;

  private View imguptimeClickView;

  private View tvchgpwClickView;

  private View edchgpwClickView;

  private View imgchgpwClickView;

  private View tvcontClickView;

  private View edcontClickView;

  private View imgcontClickView;

  private View tvfaqClickView;

  private View edfaqClickView;

  private View imgfaqClickView;

  private View tvrestoreClickView;

  private View edrestoreClickView;

  private View imgrestoreClickView;

  private View tvprivacyClickView;

  private View edprivacyClickView;

  private View imgprivacyClickView;

  private View tvdiscClickView;

  private View eddiscClickView;

  private View imgdiscClickView;

  private View tvLOGOUTClickView;

  /**
   * Unlike the others, tvuptimes has no matching field on the activity, so this reference is the
   * only handle kept to it, used solely to remove its click listener.
   */
  private View tvuptimesClickView;

  /**
   * Uses the activity's decor view as the search root, so it must run after the content view is
   * set or the required lookups fail.
   */
  public MineActivity_ViewBinding(MineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order; the first id missing from source, or of the wrong type, throws from
   * the Utils call and leaves the views before it already assigned and listening. The single local
   * view is reused for every lookup, so each ClickView field is captured before view is reassigned
   * by the next block.
   */
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message when the id is absent, naming
    // both the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.tvimei, "field 'tvimei' and method 'onClick'");
    // castView checks the found view against the field's type; the same View object serves as the
    // field value and as the click source.
    target.tvimei = Utils.castView(view, R.id.tvimei, "field 'tvimei'", TextView.class);
    tvimeiClickView = view;
    // Each listener is its own anonymous instance that captures the final target parameter, not
    // this.target, so it would keep reaching the activity after unbind; that is why unbind removes
    // every listener explicitly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so MineActivity.onClick has to tell the
        // controls apart by the view itself, for example by its id.
        target.onClick(p0);
      }
    });
    // Every following block repeats the same find, cast, remember and listen steps for one id;
    // adding a control means adding a block here plus both a field clear and a listener removal in
    // unbind.
    view = Utils.findRequiredView(source, R.id.edimei, "field 'edimei' and method 'onClick'");
    target.edimei = Utils.castView(view, R.id.edimei, "field 'edimei'", TextView.class);
    edimeiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgimei, "field 'imgimei' and method 'onClick'");
    target.imgimei = Utils.castView(view, R.id.imgimei, "field 'imgimei'", TextView.class);
    imgimeiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvmap, "field 'tvmap' and method 'onClick'");
    target.tvmap = Utils.castView(view, R.id.tvmap, "field 'tvmap'", TextView.class);
    tvmapClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edmap, "field 'edmap' and method 'onClick'");
    target.edmap = Utils.castView(view, R.id.edmap, "field 'edmap'", TextView.class);
    edmapClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgmap, "field 'imgmap' and method 'onClick'");
    // Image controls are cast to ImageView, so a layout that declares this id as another view type
    // fails here at bind time rather than at first use.
    target.imgmap = Utils.castView(view, R.id.imgmap, "field 'imgmap'", ImageView.class);
    imgmapClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvuptime, "field 'tvuptime' and method 'onClick'");
    target.tvuptime = Utils.castView(view, R.id.tvuptime, "field 'tvuptime'", TextView.class);
    tvuptimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eduptime, "field 'eduptime' and method 'onClick'");
    target.eduptime = Utils.castView(view, R.id.eduptime, "field 'eduptime'", TextView.class);
    eduptimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imguptime, "field 'imguptime' and method 'onClick'");
    target.imguptime = Utils.castView(view, R.id.imguptime, "field 'imguptime'", ImageView.class);
    imguptimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvchgpw, "field 'tvchgpw' and method 'onClick'");
    target.tvchgpw = Utils.castView(view, R.id.tvchgpw, "field 'tvchgpw'", TextView.class);
    tvchgpwClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edchgpw, "field 'edchgpw' and method 'onClick'");
    target.edchgpw = Utils.castView(view, R.id.edchgpw, "field 'edchgpw'", TextView.class);
    edchgpwClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgchgpw, "field 'imgchgpw' and method 'onClick'");
    target.imgchgpw = Utils.castView(view, R.id.imgchgpw, "field 'imgchgpw'", ImageView.class);
    imgchgpwClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvcont, "field 'tvcont' and method 'onClick'");
    target.tvcont = Utils.castView(view, R.id.tvcont, "field 'tvcont'", TextView.class);
    tvcontClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edcont, "field 'edcont' and method 'onClick'");
    target.edcont = Utils.castView(view, R.id.edcont, "field 'edcont'", TextView.class);
    edcontClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgcont, "field 'imgcont' and method 'onClick'");
    target.imgcont = Utils.castView(view, R.id.imgcont, "field 'imgcont'", ImageView.class);
    imgcontClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvfaq, "field 'tvfaq' and method 'onClick'");
    target.tvfaq = Utils.castView(view, R.id.tvfaq, "field 'tvfaq'", TextView.class);
    tvfaqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edfaq, "field 'edfaq' and method 'onClick'");
    target.edfaq = Utils.castView(view, R.id.edfaq, "field 'edfaq'", TextView.class);
    edfaqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgfaq, "field 'imgfaq' and method 'onClick'");
    target.imgfaq = Utils.castView(view, R.id.imgfaq, "field 'imgfaq'", ImageView.class);
    imgfaqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvrestore, "field 'tvrestore' and method 'onClick'");
    target.tvrestore = Utils.castView(view, R.id.tvrestore, "field 'tvrestore'", TextView.class);
    tvrestoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edrestore, "field 'edrestore' and method 'onClick'");
    target.edrestore = Utils.castView(view, R.id.edrestore, "field 'edrestore'", TextView.class);
    edrestoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgrestore, "field 'imgrestore' and method 'onClick'");
    target.imgrestore = Utils.castView(view, R.id.imgrestore, "field 'imgrestore'", ImageView.class);
    imgrestoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvprivacy, "field 'tvprivacy' and method 'onClick'");
    target.tvprivacy = Utils.castView(view, R.id.tvprivacy, "field 'tvprivacy'", TextView.class);
    tvprivacyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edprivacy, "field 'edprivacy' and method 'onClick'");
    target.edprivacy = Utils.castView(view, R.id.edprivacy, "field 'edprivacy'", TextView.class);
    edprivacyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgprivacy, "field 'imgprivacy' and method 'onClick'");
    target.imgprivacy = Utils.castView(view, R.id.imgprivacy, "field 'imgprivacy'", ImageView.class);
    imgprivacyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvdisc, "field 'tvdisc' and method 'onClick'");
    target.tvdisc = Utils.castView(view, R.id.tvdisc, "field 'tvdisc'", TextView.class);
    tvdiscClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eddisc, "field 'eddisc' and method 'onClick'");
    target.eddisc = Utils.castView(view, R.id.eddisc, "field 'eddisc'", TextView.class);
    eddiscClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgdisc, "field 'imgdisc' and method 'onClick'");
    target.imgdisc = Utils.castView(view, R.id.imgdisc, "field 'imgdisc'", ImageView.class);
    imgdiscClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvLOGOUT goes through the same onClick as every other entry; only the clicked view
    // distinguishes logging out from the rest of the menu.
    view = Utils.findRequiredView(source, R.id.tvLOGOUT, "field 'tvLOGOUT' and method 'onClick'");
    target.tvLOGOUT = Utils.castView(view, R.id.tvLOGOUT, "field 'tvLOGOUT'", TextView.class);
    tvLOGOUTClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvuptimes is looked up only for its click, so the description names just the method and no
    // activity field is assigned.
    view = Utils.findRequiredView(source, R.id.tvuptimes, "method 'onClick'");
    tvuptimesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so the activity's fields can still be cleared after this.target is nulled.
    MineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the guard above trips on any later call even if a
    // following step throws.
    this.target = null;

    // Clears every activity field the constructor set, so the activity no longer holds these
    // views; reading any of them afterward gives null.
    target.tvimei = null;
    target.edimei = null;
    target.imgimei = null;
    target.tvmap = null;
    target.edmap = null;
    target.imgmap = null;
    target.tvuptime = null;
    target.eduptime = null;
    target.imguptime = null;
    target.tvchgpw = null;
    target.edchgpw = null;
    target.imgchgpw = null;
    target.tvcont = null;
    target.edcont = null;
    target.imgcont = null;
    target.tvfaq = null;
    target.edfaq = null;
    target.imgfaq = null;
    target.tvrestore = null;
    target.edrestore = null;
    target.imgrestore = null;
    target.tvprivacy = null;
    target.edprivacy = null;
    target.imgprivacy = null;
    target.tvdisc = null;
    target.eddisc = null;
    target.imgdisc = null;
    target.tvLOGOUT = null;

    // Each listener is removed before its reference is dropped; dropping first would leave the
    // view still forwarding clicks to the activity with no handle left to detach it. tvuptimes is
    // handled here too, even though it has no activity field above.
    tvimeiClickView.setOnClickListener(null);
    tvimeiClickView = null;
    edimeiClickView.setOnClickListener(null);
    edimeiClickView = null;
    imgimeiClickView.setOnClickListener(null);
    imgimeiClickView = null;
    tvmapClickView.setOnClickListener(null);
    tvmapClickView = null;
    edmapClickView.setOnClickListener(null);
    edmapClickView = null;
    imgmapClickView.setOnClickListener(null);
    imgmapClickView = null;
    tvuptimeClickView.setOnClickListener(null);
    tvuptimeClickView = null;
    eduptimeClickView.setOnClickListener(null);
    eduptimeClickView = null;
    imguptimeClickView.setOnClickListener(null);
    imguptimeClickView = null;
    tvchgpwClickView.setOnClickListener(null);
    tvchgpwClickView = null;
    edchgpwClickView.setOnClickListener(null);
    edchgpwClickView = null;
    imgchgpwClickView.setOnClickListener(null);
    imgchgpwClickView = null;
    tvcontClickView.setOnClickListener(null);
    tvcontClickView = null;
    edcontClickView.setOnClickListener(null);
    edcontClickView = null;
    imgcontClickView.setOnClickListener(null);
    imgcontClickView = null;
    tvfaqClickView.setOnClickListener(null);
    tvfaqClickView = null;
    edfaqClickView.setOnClickListener(null);
    edfaqClickView = null;
    imgfaqClickView.setOnClickListener(null);
    imgfaqClickView = null;
    tvrestoreClickView.setOnClickListener(null);
    tvrestoreClickView = null;
    edrestoreClickView.setOnClickListener(null);
    edrestoreClickView = null;
    imgrestoreClickView.setOnClickListener(null);
    imgrestoreClickView = null;
    tvprivacyClickView.setOnClickListener(null);
    tvprivacyClickView = null;
    edprivacyClickView.setOnClickListener(null);
    edprivacyClickView = null;
    imgprivacyClickView.setOnClickListener(null);
    imgprivacyClickView = null;
    tvdiscClickView.setOnClickListener(null);
    tvdiscClickView = null;
    eddiscClickView.setOnClickListener(null);
    eddiscClickView = null;
    imgdiscClickView.setOnClickListener(null);
    imgdiscClickView = null;
    tvLOGOUTClickView.setOnClickListener(null);
    tvLOGOUTClickView = null;
    // Last listener removed; after this the binder holds no views and cannot be bound again.
    tvuptimesClickView.setOnClickListener(null);
    tvuptimesClickView = null;
  }
}
