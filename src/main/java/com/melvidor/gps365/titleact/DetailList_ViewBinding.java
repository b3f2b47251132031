/*
 * Fills DetailList's listview field with the required R.id.listview view and clears it on unbind.
 * The one-argument constructor searches the activity's decor view. A second unbind throws
 * IllegalStateException.
 */
package com.melvidor.gps365.titleact;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvidor.gps365.R;

public class DetailList_ViewBinding implements Unbinder {
  private DetailList target;

  public DetailList_ViewBinding(DetailList target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailList_ViewBinding(DetailList target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    DetailList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
