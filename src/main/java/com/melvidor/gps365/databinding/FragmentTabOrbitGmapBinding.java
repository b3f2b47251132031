/*
 * Binds the views of the fragment_tab_orbit_gmap layout to typed, final fields so callers can use
 * each view without looking it up again. Both inflate overloads end in bind, and a caller that
 * already holds an inflated root can call bind directly. bind looks up 33 child views by ID in a
 * fixed order. It builds the object only when every one of them is found, and otherwise throws an
 * exception naming the first ID that was absent. After construction no field changes, and the root
 * must be a RelativeLayout because bind casts it to one.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.melvidor.gps365.R;
import com.melvidor.gps365.widget.SeekBarHint;

public final class FragmentTabOrbitGmapBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and handed out only through getRoot with its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Baidu SDK map view found under R.id.baiduMapView. Like every public field here it is non-null
   * once bind returns, so callers need no null checks.
   */
  @NonNull
  public final MapView baiduMapView;

  @NonNull
  public final RelativeLayout control;

  @NonNull
  public final RelativeLayout control0;

  @NonNull
  public final RelativeLayout control2;

  @NonNull
  public final RelativeLayout earthlay;

  @NonNull
  public final RelativeLayout inlay;

  @NonNull
  public final LinearLayout layoutCarInfo;

  @NonNull
  public final RelativeLayout layoutGoogleMap;

  /**
   * Field names follow the resource IDs with underscores turned into camel case, as bind shows:
   * layout_m becomes layoutM and tv_Route becomes tvRoute. Search the layout by the underscored
   * ID, not the field name.
   */
  @NonNull
  public final LinearLayout layoutM;

  @NonNull
  public final RelativeLayout outlay;

  /**
   * Both seek bars use the project's SeekBarHint widget, bound from sbh_progress and spp_progress.
   * The generic lookup in bind casts on assignment, so if the layout changes either view to
   * another class, bind fails with ClassCastException.
   */
  @NonNull
  public final SeekBarHint sbhProgress;

  @NonNull
  public final SeekBarHint sppProgress;

  @NonNull
  public final TextView tVLBS;

  @NonNull
  public final TextView tVLINE;

  @NonNull
  public final TextView tVal;

  @NonNull
  public final TextView tVar;

  @NonNull
  public final TextView tViewBaise;

  @NonNull
  public final TextView tViewLine1;

  @NonNull
  public final TextView tViewLine2;

  @NonNull
  public final TextView tVsdate;

  @NonNull
  public final TextView tVstop;

  @NonNull
  public final TextView tVtxt;

  @NonNull
  public final TextView tVtxt2;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final RelativeLayout topctl;

  @NonNull
  public final TextView tvIn;

  @NonNull
  public final TextView tvOut;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvPlay1;

  @NonNull
  public final TextView tvRoute;

  @NonNull
  public final TextView tvStop;

  @NonNull
  public final TextView tvcalendar;

  @NonNull
  public final TextView tvvTitle;

  /**
   * Private, so instances come only from bind, which guarantees that every argument was found.
   * Many parameters share a type, so if two are swapped in the call in bind the code still
   * compiles but the fields point at the wrong views.
   */
  private FragmentTabOrbitGmapBinding(@NonNull RelativeLayout rootView,
      @NonNull MapView baiduMapView, @NonNull RelativeLayout control, @NonNull RelativeLayout control0,
      @NonNull RelativeLayout control2, @NonNull RelativeLayout earthlay, @NonNull RelativeLayout inlay,
      @NonNull LinearLayout layoutCarInfo, @NonNull RelativeLayout layoutGoogleMap,
      @NonNull LinearLayout layoutM, @NonNull RelativeLayout outlay, @NonNull SeekBarHint sbhProgress,
      @NonNull SeekBarHint sppProgress, @NonNull TextView tVLBS, @NonNull TextView tVLINE,
      @NonNull TextView tVal, @NonNull TextView tVar, @NonNull TextView tViewBaise,
      @NonNull TextView tViewLine1, @NonNull TextView tViewLine2, @NonNull TextView tVsdate,
      @NonNull TextView tVstop, @NonNull TextView tVtxt, @NonNull TextView tVtxt2,
      @NonNull RelativeLayout top, @NonNull RelativeLayout topctl, @NonNull TextView tvIn,
      @NonNull TextView tvOut, @NonNull TextView tvPlay, @NonNull TextView tvPlay1,
      @NonNull TextView tvRoute, @NonNull TextView tvStop, @NonNull TextView tvcalendar,
      @NonNull TextView tvvTitle) {
    this.rootView = rootView;
    this.baiduMapView = baiduMapView;
    this.control = control;
    this.control0 = control0;
    this.control2 = control2;
    this.earthlay = earthlay;
    this.inlay = inlay;
    this.layoutCarInfo = layoutCarInfo;
    this.layoutGoogleMap = layoutGoogleMap;
    this.layoutM = layoutM;
    this.outlay = outlay;
    this.sbhProgress = sbhProgress;
    this.sppProgress = sppProgress;
    this.tVLBS = tVLBS;
    this.tVLINE = tVLINE;
    this.tVal = tVal;
    this.tVar = tVar;
    this.tViewBaise = tViewBaise;
    this.tViewLine1 = tViewLine1;
    this.tViewLine2 = tViewLine2;
    this.tVsdate = tVsdate;
    this.tVstop = tVstop;
    this.tVtxt = tVtxt;
    this.tVtxt2 = tVtxt2;
    this.top = top;
    this.topctl = topctl;
    this.tvIn = tvIn;
    this.tvOut = tvOut;
    this.tvPlay = tvPlay;
    this.tvPlay1 = tvPlay1;
    this.tvRoute = tvRoute;
    this.tvStop = tvStop;
    this.tvcalendar = tvcalendar;
    this.tvvTitle = tvvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact root passed to bind. When inflate ran with attachToParent false, this view
    // is not yet in any hierarchy.
    return rootView;
  }

  @NonNull
  public static FragmentTabOrbitGmapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no container to build LayoutParams from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabOrbitGmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams are built for it, and attachToRoot is always
    // false. With true, LayoutInflater returns the parent instead of the inflated root, and bind
    // would search and cast the wrong view, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_tab_orbit_gmap, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabOrbitGmapBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so after a break it names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the shared error path and skips the
    // constructor call. Only a full pass reaches the return.
    missingId: {
      id = R.id.baiduMapView;
      // findChildViewById searches beneath rootView for a matching ID and returns null when there
      // is none. Its generic result is cast to the declared type on assignment.
      MapView baiduMapView = ViewBindings.findChildViewById(rootView, R.id.baiduMapView);
      if (baiduMapView == null) {
        break missingId;
      }

      // Lookups run in field order. That order decides which ID is reported when several views are
      // missing, because checking stops at the first gap.
      id = R.id.control;
      RelativeLayout control = ViewBindings.findChildViewById(rootView, R.id.control);
      if (control == null) {
        break missingId;
      }

      id = R.id.control0;
      RelativeLayout control0 = ViewBindings.findChildViewById(rootView, R.id.control0);
      if (control0 == null) {
        break missingId;
      }

      id = R.id.control2;
      RelativeLayout control2 = ViewBindings.findChildViewById(rootView, R.id.control2);
      if (control2 == null) {
        break missingId;
      }

      id = R.id.earthlay;
      RelativeLayout earthlay = ViewBindings.findChildViewById(rootView, R.id.earthlay);
      if (earthlay == null) {
        break missingId;
      }

      id = R.id.inlay;
      RelativeLayout inlay = ViewBindings.findChildViewById(rootView, R.id.inlay);
      if (inlay == null) {
        break missingId;
      }

      id = R.id.layoutCarInfo;
      LinearLayout layoutCarInfo = ViewBindings.findChildViewById(rootView, R.id.layoutCarInfo);
      if (layoutCarInfo == null) {
        break missingId;
      }

      id = R.id.layoutGoogleMap;
      RelativeLayout layoutGoogleMap = ViewBindings.findChildViewById(rootView, R.id.layoutGoogleMap);
      if (layoutGoogleMap == null) {
        break missingId;
      }

      id = R.id.layout_m;
      LinearLayout layoutM = ViewBindings.findChildViewById(rootView, R.id.layout_m);
      if (layoutM == null) {
        break missingId;
      }

      id = R.id.outlay;
      RelativeLayout outlay = ViewBindings.findChildViewById(rootView, R.id.outlay);
      if (outlay == null) {
        break missingId;
      }

      id = R.id.sbh_progress;
      SeekBarHint sbhProgress = ViewBindings.findChildViewById(rootView, R.id.sbh_progress);
      if (sbhProgress == null) {
        break missingId;
      }

      id = R.id.spp_progress;
      SeekBarHint sppProgress = ViewBindings.findChildViewById(rootView, R.id.spp_progress);
      if (sppProgress == null) {
        break missingId;
      }

      id = R.id.tVLBS;
      TextView tVLBS = ViewBindings.findChildViewById(rootView, R.id.tVLBS);
      if (tVLBS == null) {
        break missingId;
      }

      id = R.id.tVLINE;
      TextView tVLINE = ViewBindings.findChildViewById(rootView, R.id.tVLINE);
      if (tVLINE == null) {
        break missingId;
      }

      id = R.id.tVal;
      TextView tVal = ViewBindings.findChildViewById(rootView, R.id.tVal);
      if (tVal == null) {
        break missingId;
      }

      id = R.id.tVar;
      TextView tVar = ViewBindings.findChildViewById(rootView, R.id.tVar);
      if (tVar == null) {
        break missingId;
      }

      id = R.id.tViewBaise;
      TextView tViewBaise = ViewBindings.findChildViewById(rootView, R.id.tViewBaise);
      if (tViewBaise == null) {
        break missingId;
      }

      id = R.id.tViewLine1;
      TextView tViewLine1 = ViewBindings.findChildViewById(rootView, R.id.tViewLine1);
      if (tViewLine1 == null) {
        break missingId;
      }

      id = R.id.tViewLine2;
      TextView tViewLine2 = ViewBindings.findChildViewById(rootView, R.id.tViewLine2);
      if (tViewLine2 == null) {
        break missingId;
      }

      id = R.id.tVsdate;
      TextView tVsdate = ViewBindings.findChildViewById(rootView, R.id.tVsdate);
      if (tVsdate == null) {
        break missingId;
      }

      id = R.id.tVstop;
      TextView tVstop = ViewBindings.findChildViewById(rootView, R.id.tVstop);
      if (tVstop == null) {
        break missingId;
      }

      id = R.id.tVtxt;
      TextView tVtxt = ViewBindings.findChildViewById(rootView, R.id.tVtxt);
      if (tVtxt == null) {
        break missingId;
      }

      id = R.id.tVtxt2;
      TextView tVtxt2 = ViewBindings.findChildViewById(rootView, R.id.tVtxt2);
      if (tVtxt2 == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, R.id.top);
      if (top == null) {
        break missingId;
      }

      id = R.id.topctl;
      RelativeLayout topctl = ViewBindings.findChildViewById(rootView, R.id.topctl);
      if (topctl == null) {
        break missingId;
      }

      id = R.id.tv_in;
      TextView tvIn = ViewBindings.findChildViewById(rootView, R.id.tv_in);
      if (tvIn == null) {
        break missingId;
      }

      id = R.id.tv_out;
      TextView tvOut = ViewBindings.findChildViewById(rootView, R.id.tv_out);
      if (tvOut == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, R.id.tv_play);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_play1;
      TextView tvPlay1 = ViewBindings.findChildViewById(rootView, R.id.tv_play1);
      if (tvPlay1 == null) {
        break missingId;
      }

      id = R.id.tv_Route;
      TextView tvRoute = ViewBindings.findChildViewById(rootView, R.id.tv_Route);
      if (tvRoute == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      TextView tvStop = ViewBindings.findChildViewById(rootView, R.id.tv_stop);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tvcalendar;
      TextView tvcalendar = ViewBindings.findChildViewById(rootView, R.id.tvcalendar);
      if (tvcalendar == null) {
        break missingId;
      }

      id = R.id.tvvTitle;
      TextView tvvTitle = ViewBindings.findChildViewById(rootView, R.id.tvvTitle);
      if (tvvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout. Any other root type
      // throws ClassCastException here, after every lookup has already passed.
      return new FragmentTabOrbitGmapBinding((RelativeLayout) rootView, baiduMapView, control,
          control0, control2, earthlay, inlay, layoutCarInfo, layoutGoogleMap, layoutM, outlay,
          sbhProgress, sppProgress, tVLBS, tVLINE, tVal, tVar, tViewBaise, tViewLine1, tViewLine2,
          tVsdate, tVstop, tVtxt, tVtxt2, top, topctl, tvIn, tvOut, tvPlay, tvPlay1, tvRoute,
          tvStop, tvcalendar, tvvTitle);
    }
    // Example: if tVsdate is absent, the block breaks with id equal to R.id.tVsdate.
    // getResourceName turns that into its full name ending in id/tVsdate, and the exception
    // message is the fixed prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
