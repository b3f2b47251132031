/*
 * Looks up the four map-screen views by id in a source view, casts them to their field types and
 * stores them in the activity's fields; unbind clears those fields again.
 */
package com.melvidor.gps365.menuact;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.melvidor.gps365.R;

public class SeleAttActivity_ViewBinding implements Unbinder {
  private SeleAttActivity target;

  public SeleAttActivity_ViewBinding(SeleAttActivity target) {
    // With no explicit source, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SeleAttActivity_ViewBinding(SeleAttActivity target, View source) {
    this.target = target;

    // The quoted field name labels the error ButterKnife raises when a required view is missing or
    // of another type.
    target.tvMarker = Utils.findRequiredViewAsType(source, R.id.tvMarker, "field 'tvMarker'", TextView.class);
    target.layoutGoogleMap = Utils.findRequiredViewAsType(source, R.id.layoutGoogleMap, "field 'layoutGoogleMap'", RelativeLayout.class);
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
    target.amapView = Utils.findRequiredViewAsType(source, R.id.amapView, "field 'amapView'", com.amap.api.maps.MapView.class);
  }

  @Override
  public void unbind() {
    SeleAttActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMarker = null;
    target.layoutGoogleMap = null;
    target.bmapView = null;
    target.amapView = null;
  }
}
