/*
 * Fills the eight @BindView fields of ChangePswActivity and sends btnSubmit clicks to its onClick,
 * then clears both on unbind. ButterKnife.bind(this) in the activity's onCreate creates the
 * binding with the window's decor view as source, so the layout must already be set by then.
 */
package com.melvidor.gps365.titleact;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvidor.gps365.R;

public class ChangePswActivity_ViewBinding implements Unbinder {
    private ChangePswActivity target;

    /**
     * Kept so unbind can remove the listener; btnSubmit has no field in the activity.
     */
    private View view2131296451;

    public ChangePswActivity_ViewBinding(ChangePswActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangePswActivity_ViewBinding(final ChangePswActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing or the view has another type, so the layout must
        // contain all eight.
        target.etOldPsw = Utils.findRequiredViewAsType(source, R.id.et_old_psw, "field 'etOldPsw'", EditText.class);
        target.etNewPsw = Utils.findRequiredViewAsType(source, R.id.et_new_psw, "field 'etNewPsw'", EditText.class);
        target.etConfirmPsw = Utils.findRequiredViewAsType(source, R.id.et_confirm_psw, "field 'etConfirmPsw'", EditText.class);
        target.etDevice = Utils.findRequiredViewAsType(source, R.id.etDevice, "field 'etDevice'", EditText.class);
        target.etMom = Utils.findRequiredViewAsType(source, R.id.etMom, "field 'etMom'", EditText.class);
        target.tvpw = Utils.findRequiredViewAsType(source, R.id.tvpw, "field 'tvpw'", TextView.class);
        target.lpw1 = Utils.findRequiredViewAsType(source, R.id.lpw1, "field 'lpw1'", LinearLayout.class);
        target.lpw2 = Utils.findRequiredViewAsType(source, R.id.lpw2, "field 'lpw2'", LinearLayout.class);
        // tvDevices is not bound here; the activity finds it itself.
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
        view2131296451 = view;
        // The debouncing listener drops a click that follows right after another, so a double tap
        // submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePswActivity target = this.target;
        // target is cleared first, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etOldPsw = null;
        target.etNewPsw = null;
        target.etConfirmPsw = null;
        target.etDevice = null;
        target.etMom = null;
        target.tvpw = null;
        target.lpw1 = null;
        target.lpw2 = null;

        // Removing the listener drops its captured reference to the activity.
        view2131296451.setOnClickListener(null);
        view2131296451 = null;
    }
}
