/*
 * Binds the views of the orbit layout so callers get typed references instead of looking each view
 * up themselves. inflate loads the layout and passes its root to bind. bind looks up each required
 * child by id in a fixed order and stops at the first one it cannot find. When every lookup
 * succeeds, bind hands the views to the private constructor, which keeps them in final fields, so
 * a built instance holds no null child view. A missing view ends bind with a NullPointerException
 * naming that id, and getRoot returns the root that bind was given.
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

/**
 * Holds one final reference per required child view of the orbit layout, plus the root; instances
 * come only from bind, because the constructor is private.
 */
public final class OrbitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
  public final LinearLayout layoutCarInfo;

  /**
   * Only this binding has this view and the tvIn and tvOut views; the amap-based binding lacks all
   * three, so code shared by both screens cannot rely on them.
   */
  @NonNull
  public final RelativeLayout layoutGoogleMap;

  @NonNull
  public final LinearLayout layoutM;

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
   * Takes the views in the same order as the fields and checks nothing itself; it relies on bind
   * having found every view before calling it.
   */
  private OrbitBinding(@NonNull RelativeLayout rootView, @NonNull MapView baiduMapView,
      @NonNull RelativeLayout control, @NonNull RelativeLayout control0,
      @NonNull RelativeLayout control2, @NonNull RelativeLayout earthlay,
      @NonNull LinearLayout layoutCarInfo, @NonNull RelativeLayout layoutGoogleMap,
      @NonNull LinearLayout layoutM, @NonNull SeekBarHint sbhProgress,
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
    this.layoutCarInfo = layoutCarInfo;
    this.layoutGoogleMap = layoutGoogleMap;
    this.layoutM = layoutM;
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
    return rootView;
  }

  @NonNull
  public static OrbitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrbitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent, which bind needs; the parent, when given, still supplies layout params for
    // the root.
    View root = inflater.inflate(R.layout.orbit, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrbitBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Every failed lookup breaks out of this block, skipping the return, so control falls through
    // to the throw with id still set to the failed lookup. For example, if control is found but
    // control0 is not, id equals R.id.control0 when the block is left.
    missingId: {
      id = R.id.baiduMapView;
      MapView baiduMapView = ViewBindings.findChildViewById(rootView, id);
      if (baiduMapView == null) {
        break missingId;
      }

      id = R.id.control;
      RelativeLayout control = ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }

      id = R.id.control0;
      RelativeLayout control0 = ViewBindings.findChildViewById(rootView, id);
      if (control0 == null) {
        break missingId;
      }

      id = R.id.control2;
      RelativeLayout control2 = ViewBindings.findChildViewById(rootView, id);
      if (control2 == null) {
        break missingId;
      }

      id = R.id.earthlay;
      RelativeLayout earthlay = ViewBindings.findChildViewById(rootView, id);
      if (earthlay == null) {
        break missingId;
      }

      id = R.id.layoutCarInfo;
      LinearLayout layoutCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCarInfo == null) {
        break missingId;
      }

      id = R.id.layoutGoogleMap;
      RelativeLayout layoutGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoogleMap == null) {
        break missingId;
      }

      // The resource id is written layout_m while the field is layoutM, so renaming the id in the
      // layout means changing this line too.
      id = R.id.layout_m;
      LinearLayout layoutM = ViewBindings.findChildViewById(rootView, id);
      if (layoutM == null) {
        break missingId;
      }

      id = R.id.sbh_progress;
      SeekBarHint sbhProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbhProgress == null) {
        break missingId;
      }

      id = R.id.spp_progress;
      SeekBarHint sppProgress = ViewBindings.findChildViewById(rootView, id);
      if (sppProgress == null) {
        break missingId;
      }

      id = R.id.tVLBS;
      TextView tVLBS = ViewBindings.findChildViewById(rootView, id);
      if (tVLBS == null) {
        break missingId;
      }

      id = R.id.tVLINE;
      TextView tVLINE = ViewBindings.findChildViewById(rootView, id);
      if (tVLINE == null) {
        break missingId;
      }

      id = R.id.tVal;
      TextView tVal = ViewBindings.findChildViewById(rootView, id);
      if (tVal == null) {
        break missingId;
      }

      id = R.id.tVar;
      TextView tVar = ViewBindings.findChildViewById(rootView, id);
      if (tVar == null) {
        break missingId;
      }

      id = R.id.tViewBaise;
      TextView tViewBaise = ViewBindings.findChildViewById(rootView, id);
      if (tViewBaise == null) {
        break missingId;
      }

      id = R.id.tViewLine1;
      TextView tViewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tViewLine1 == null) {
        break missingId;
      }

      id = R.id.tViewLine2;
      TextView tViewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tViewLine2 == null) {
        break missingId;
      }

      id = R.id.tVsdate;
      TextView tVsdate = ViewBindings.findChildViewById(rootView, id);
      if (tVsdate == null) {
        break missingId;
      }

      id = R.id.tVstop;
      TextView tVstop = ViewBindings.findChildViewById(rootView, id);
      if (tVstop == null) {
        break missingId;
      }

      id = R.id.tVtxt;
      TextView tVtxt = ViewBindings.findChildViewById(rootView, id);
      if (tVtxt == null) {
        break missingId;
      }

      id = R.id.tVtxt2;
      TextView tVtxt2 = ViewBindings.findChildViewById(rootView, id);
      if (tVtxt2 == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.topctl;
      RelativeLayout topctl = ViewBindings.findChildViewById(rootView, id);
      if (topctl == null) {
        break missingId;
      }

      id = R.id.tv_in;
      TextView tvIn = ViewBindings.findChildViewById(rootView, id);
      if (tvIn == null) {
        break missingId;
      }

      id = R.id.tv_out;
      TextView tvOut = ViewBindings.findChildViewById(rootView, id);
      if (tvOut == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_play1;
      TextView tvPlay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay1 == null) {
        break missingId;
      }

      id = R.id.tv_Route;
      TextView tvRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvRoute == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      TextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tvcalendar;
      TextView tvcalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvcalendar == null) {
        break missingId;
      }

      id = R.id.tvvTitle;
      TextView tvvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvvTitle == null) {
        break missingId;
      }

      // Reached only when all 31 lookups returned non-null; the argument order must match the
      // constructor's parameter order exactly.
      return new OrbitBinding((RelativeLayout) rootView, baiduMapView, control, control0, control2,
          earthlay, layoutCarInfo, layoutGoogleMap, layoutM, sbhProgress, sppProgress, tVLBS,
          tVLINE, tVal, tVar, tViewBaise, tViewLine1, tViewLine2, tVsdate, tVstop, tVtxt, tVtxt2,
          top, topctl, tvIn, tvOut, tvPlay, tvPlay1, tvRoute, tvStop, tvcalendar, tvvTitle);
    }
    // getResourceName gives the full package:type/entry form, for example
    // com.melvidor.gps365:id/control, so the message names the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, even if later views in the order are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
