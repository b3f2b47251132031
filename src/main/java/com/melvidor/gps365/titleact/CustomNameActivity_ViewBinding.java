/*
 * Connects the btnSubmit view in CustomNameActivity's layout to the activity's onClick and sets no
 * view fields. The button is kept so unbind can take its listener off.
 */
package com.melvidor.gps365.titleact;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvidor.gps365.R;

public class CustomNameActivity_ViewBinding implements Unbinder {
    private CustomNameActivity target;

    private View viewBtnSubmit;

    public CustomNameActivity_ViewBinding(CustomNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CustomNameActivity_ViewBinding(final CustomNameActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CustomNameActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
