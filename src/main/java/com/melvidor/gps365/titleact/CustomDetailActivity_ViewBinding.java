/*
 * Looks up CustomDetailActivity's views in a root view and stores them in the activity's fields.
 * Clicks on tvccid, tvEndTime, tvGGTime, btnGGKEY, btnSMS and btnSubmit go to the activity's
 * onClick. The one-argument constructor searches the window's decor view, so the content view must
 * already be set. Each clicked view is also kept here so unbind can take its listener off; unbind
 * nulls the fields and views and may run only once.
 */
package com.melvidor.gps365.titleact;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvidor.gps365.R;

public class CustomDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; unbind uses this to refuse a second call.
     */
    private CustomDetailActivity target;

    private View viewTvccid;
    private View viewTvEndTime;
    private View viewTvGGTime;
    private View viewBtnGGKEY;
    private View viewBtnSMS;
    private View viewBtnSubmit;

    public CustomDetailActivity_ViewBinding(CustomDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CustomDetailActivity_ViewBinding(final CustomDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has another type; the quoted text names the field in that message.
        target.rg_mark_0 = Utils.findRequiredViewAsType(source, R.id.rg_mark_0, "field 'rg_mark_0'", RadioGroup.class);
        target.rg_mark_1 = Utils.findRequiredViewAsType(source, R.id.rg_mark_1, "field 'rg_mark_1'", RadioGroup.class);
        target.rg_mark_2 = Utils.findRequiredViewAsType(source, R.id.rg_mark_2, "field 'rg_mark_2'", RadioGroup.class);
        // A view that is both a field and a click source is found once, cast into the field, kept
        // for unbind and then given its listener.
        view = Utils.findRequiredView(source, R.id.tvccid, "field 'tvccid' and method 'onClick'");
        target.tvccid = Utils.castView(view, R.id.tvccid, "field 'tvccid'", TextView.class);
        viewTvccid = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run its
        // reset, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvtel = Utils.findRequiredViewAsType(source, R.id.tvtel, "field 'tvtel'", TextView.class);
        target.tvVer = Utils.findRequiredViewAsType(source, R.id.tvVer, "field 'tvVer'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tvDevice, "field 'tvDevice'", TextView.class);
        target.tvIMEI = Utils.findRequiredViewAsType(source, R.id.tvIMEI, "field 'tvIMEI'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClick'");
        target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        viewTvEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvName, tvISP, tvSMS and tvGGKEY are bound as EditText without any click listener.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvGGTime, "field 'tvGGTime' and method 'onClick'");
        target.tvGGTime = Utils.castView(view, R.id.tvGGTime, "field 'tvGGTime'", TextView.class);
        viewTvGGTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvISP = Utils.findRequiredViewAsType(source, R.id.tvISP, "field 'tvISP'", EditText.class);
        target.tvSMS = Utils.findRequiredViewAsType(source, R.id.tvSMS, "field 'tvSMS'", EditText.class);
        target.tvGGKEY = Utils.findRequiredViewAsType(source, R.id.tvGGKEY, "field 'tvGGKEY'", EditText.class);
        // btnDelDevice is bound as a field only; no listener is set on it here.
        target.btnDelDevice = Utils.findRequiredViewAsType(source, R.id.btnDelDevice, "field 'btnDelDevice'", Button.class);
        // lsms1 and lsms2 are LinearLayouts but lsms3 is a RelativeLayout; the cast fails if the
        // layout uses another type for any of them.
        target.lsms1 = Utils.findRequiredViewAsType(source, R.id.lsms1, "field 'lsms1'", LinearLayout.class);
        target.lsms2 = Utils.findRequiredViewAsType(source, R.id.lsms2, "field 'lsms2'", LinearLayout.class);
        target.lsms3 = Utils.findRequiredViewAsType(source, R.id.lsms3, "field 'lsms3'", RelativeLayout.class);
        // btnGGKEY, btnSMS and btnSubmit have no field in the activity; only their listeners are
        // set, and the views are kept for unbind.
        view = Utils.findRequiredView(source, R.id.btnGGKEY, "method 'onClick'");
        viewBtnGGKEY = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSMS, "method 'onClick'");
        viewBtnSMS = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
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
        CustomDetailActivity target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.rg_mark_0 = null;
        target.rg_mark_1 = null;
        target.rg_mark_2 = null;
        target.tvccid = null;
        target.tvtel = null;
        target.tvVer = null;
        target.tvCount = null;
        target.tvDevice = null;
        target.tvIMEI = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvName = null;
        target.tvGGTime = null;
        target.tvISP = null;
        target.tvSMS = null;
        target.tvGGKEY = null;
        target.btnDelDevice = null;
        target.lsms1 = null;
        target.lsms2 = null;
        target.lsms3 = null;

        // Each listener is taken off before its view reference is dropped, so the views no longer
        // call back into the activity.
        viewTvccid.setOnClickListener(null);
        viewTvccid = null;
        viewTvEndTime.setOnClickListener(null);
        viewTvEndTime = null;
        viewTvGGTime.setOnClickListener(null);
        viewTvGGTime = null;
        viewBtnGGKEY.setOnClickListener(null);
        viewBtnGGKEY = null;
        viewBtnSMS.setOnClickListener(null);
        viewBtnSMS = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
