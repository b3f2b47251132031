/*
 * Binds and clears DelDeviceActivity's listView for ButterKnife. The constructor looks it up under
 * a given root view, which defaults to the window's decor view.
 */
package com.melvidor.gps365.titleact;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvidor.gps365.R;

public class DelDeviceActivity_ViewBinding implements Unbinder {
    private DelDeviceActivity target;

    public DelDeviceActivity_ViewBinding(DelDeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DelDeviceActivity_ViewBinding(DelDeviceActivity target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        DelDeviceActivity target = this.target;
        // Calling unbind a second time throws, because target is set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
    }
}
