/*
 * Looks up DeviceDetail's views in a root view and fills its eleven view fields. Clicks on tvName,
 * tvStartTime, tvccid, tvmarker, edName and edmarker go to its onClick. The one-argument form
 * searches the window's decor view, so it needs the content view set first. The six clicked views
 * are kept so unbind can remove their listeners; unbind also nulls the fields and works only once.
 */
package com.melvidor.gps365.titleact;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvidor.gps365.R;

public class DeviceDetail_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind throws.
     */
    private DeviceDetail target;

    private View viewTvName;
    private View viewTvStartTime;
    private View viewTvccid;
    private View viewTvmarker;
    private View viewEdName;
    private View viewEdmarker;

    public DeviceDetail_ViewBinding(DeviceDetail target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceDetail_ViewBinding(final DeviceDetail target, View source) {
        this.target = target;

        View view;
        // tvName is found once, cast to TextView for the field, and kept as a click source; the
        // quoted text goes into the exception if the id is missing.
        view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onClick'");
        target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
        viewTvName = view;
        // The debouncing listener passes on one click and drops any others until the main thread
        // runs its reset.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvDevice, tvCount and tvVer are bound without listeners.
        target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tvDevice, "field 'tvDevice'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.tvVer = Utils.findRequiredViewAsType(source, R.id.tvVer, "field 'tvVer'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onClick'");
        target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        viewTvStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvEndTime is only a field here, unlike in CustomDetailActivity, where it is clickable.
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        target.tvIMEI = Utils.findRequiredViewAsType(source, R.id.tvIMEI, "field 'tvIMEI'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvccid, "field 'tvccid' and method 'onClick'");
        target.tvccid = Utils.castView(view, R.id.tvccid, "field 'tvccid'", TextView.class);
        viewTvccid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvmarker, "field 'tvmarker' and method 'onClick'");
        target.tvmarker = Utils.castView(view, R.id.tvmarker, "field 'tvmarker'", TextView.class);
        viewTvmarker = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvBaidu and tvstatus are plain TextView fields with no click.
        target.tvBaidu = Utils.findRequiredViewAsType(source, R.id.tvBaidu, "field 'tvBaidu'", TextView.class);
        target.tvstatus = Utils.findRequiredViewAsType(source, R.id.tvstatus, "field 'tvstatus'", TextView.class);
        // edName and edmarker have no field in DeviceDetail; only their clicks are routed.
        view = Utils.findRequiredView(source, R.id.edName, "method 'onClick'");
        viewEdName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edmarker, "method 'onClick'");
        viewEdmarker = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceDetail target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the activity no longer holds the views.
        target.tvName = null;
        target.tvDevice = null;
        target.tvCount = null;
        target.tvVer = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvIMEI = null;
        target.tvccid = null;
        target.tvmarker = null;
        target.tvBaidu = null;
        target.tvstatus = null;

        // Listeners come off before the references go, so no later click reaches the unbound
        // activity.
        viewTvName.setOnClickListener(null);
        viewTvName = null;
        viewTvStartTime.setOnClickListener(null);
        viewTvStartTime = null;
        viewTvccid.setOnClickListener(null);
        viewTvccid = null;
        viewTvmarker.setOnClickListener(null);
        viewTvmarker = null;
        viewEdName.setOnClickListener(null);
        viewEdName = null;
        viewEdmarker.setOnClickListener(null);
        viewEdmarker = null;
    }
}
