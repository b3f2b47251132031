/*
 * Binds the views of the orbitamap layout, whose map is the AMap SDK MapView. The inflate
 * overloads load the layout, optionally attach it to a parent, and pass its root to bind. bind
 * resolves every required child by id in a fixed order, leaving a labeled block as soon as one is
 * absent. If all are present, it builds the instance through the private constructor; otherwise it
 * throws a NullPointerException naming the first absent id. The fields hold these views, and
 * getRoot returns the root as given to bind.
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

import com.amap.api.maps.MapView;
import com.melvidor.gps365.R;
import com.melvidor.gps365.widget.SeekBarHint;

/**
 * Gives typed, final access to each required view of the orbitamap layout; the only way to get an
 * instance is through bind or the inflate methods that call it.
 */
public final class OrbitamapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MapView amapView;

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
   * Stores the views without checking them; bind calls it only after confirming each view was
   * found, in the same order as the fields.
   */
  private OrbitamapBinding(@NonNull RelativeLayout rootView, @NonNull MapView amapView,
      @NonNull RelativeLayout control, @NonNull RelativeLayout control0,
      @NonNull RelativeLayout control2, @NonNull RelativeLayout earthlay,
      @NonNull LinearLayout layoutCarInfo, @NonNull LinearLayout layoutM,
      @NonNull SeekBarHint sbhProgress, @NonNull SeekBarHint sppProgress, @NonNull TextView tVLBS,
      @NonNull TextView tVLINE, @NonNull TextView tVal, @NonNull TextView tVar,
      @NonNull TextView tViewBaise, @NonNull TextView tViewLine1, @NonNull TextView tViewLine2,
      @NonNull TextView tVsdate, @NonNull TextView tVstop, @NonNull TextView tVtxt,
      @NonNull TextView tVtxt2, @NonNull RelativeLayout top, @NonNull RelativeLayout topctl,
      @NonNull TextView tvPlay, @NonNull TextView tvPlay1, @NonNull TextView tvRoute,
      @NonNull TextView tvStop, @NonNull TextView tvcalendar, @NonNull TextView tvvTitle) {
    this.rootView = rootView;
    this.amapView = amapView;
    this.control = control;
    this.control0 = control0;
    this.control2 = control2;
    this.earthlay = earthlay;
    this.layoutCarInfo = layoutCarInfo;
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
  public static OrbitamapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrbitamapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root itself; attaching
    // is done separately with addView, and bind then always sees the layout root.
    View root = inflater.inflate(R.layout.orbitamap, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrbitamapBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // A failed lookup breaks out here and skips the return, leaving id at the value that failed.
    // For instance, if tVLBS is missing, the lookups through sppProgress succeed and id is left as
    // R.id.tVLBS.
    missingId: {
      id = R.id.amapView;
      MapView amapView = ViewBindings.findChildViewById(rootView, id);
      if (amapView == null) {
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

      // Runs only after all 28 lookups succeeded; the arguments must follow the constructor's
      // parameter order.
      return new OrbitamapBinding((RelativeLayout) rootView, amapView, control, control0, control2,
          earthlay, layoutCarInfo, layoutM, sbhProgress, sppProgress, tVLBS, tVLINE, tVal, tVar,
          tViewBaise, tViewLine1, tViewLine2, tVsdate, tVstop, tVtxt, tVtxt2, top, topctl, tvPlay,
          tvPlay1, tvRoute, tvStop, tvcalendar, tvvTitle);
    }
    // The id is turned into its package:type/entry name, for example
    // com.melvidor.gps365:id/amapView, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first absent id in lookup order; later missing views are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
