/*
 * ButterKnife binding for BaseContentActivity. It looks up homeContainer either in the window's
 * decor view or in a given view, and unbind clears it.
 */
package com.melvidor.gps365.base;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvidor.gps365.R;

public class BaseContentActivity_ViewBinding implements Unbinder {
    private BaseContentActivity target;


    public BaseContentActivity_ViewBinding(BaseContentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaseContentActivity_ViewBinding(BaseContentActivity target, View source) {
        this.target = target;
        // Throws if the id is missing or the view is not a FrameLayout.
        target.homeContainer = Utils.findRequiredViewAsType(source, R.id.homeContainer, "field 'homeContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        BaseContentActivity target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.homeContainer = null;
    }
}
