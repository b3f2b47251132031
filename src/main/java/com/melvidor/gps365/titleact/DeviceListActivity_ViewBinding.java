/*
 * Binds DeviceListActivity's list, search box and header views from a root view, and sends clicks
 * on nine views to its onClick. The one-argument form searches the window's decor view, so the
 * content view must be set before it runs. The clicked views are kept here so unbind can remove
 * their listeners. unbind also nulls the activity's eleven fields and works only once.
 */
package com.melvidor.gps365.titleact;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvidor.gps365.R;

public class DeviceListActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and checked there, so unbinding twice throws.
     */
    private DeviceListActivity target;

    private View viewTvAllDeivces;
    private View viewTvAgent;
    private View viewTvTemp;
    private View viewTvAll;
    private View viewTvOnline;
    private View viewTvOffline;
    private View viewTbFind;
    private View viewTbCancel;
    private View viewTvRefresh;

    public DeviceListActivity_ViewBinding(DeviceListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceListActivity_ViewBinding(final DeviceListActivity target, View source) {
        this.target = target;

        View view;
        // listview is a field with no listener; row taps are not routed here.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        // Each clicked field is found once, cast, kept for unbind, and then given a listener that
        // calls onClick.
        view = Utils.findRequiredView(source, R.id.tvAllDeivces, "field 'tvAllDeivces' and method 'onClick'");
        target.tvAllDeivces = Utils.castView(view, R.id.tvAllDeivces, "field 'tvAllDeivces'", TextView.class);
        viewTvAllDeivces = view;
        // Debouncing lets one click through and drops the rest until the main thread has run its
        // reset.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAgent, "field 'tvAgent' and method 'onClick'");
        target.tvAgent = Utils.castView(view, R.id.tvAgent, "field 'tvAgent'", TextView.class);
        viewTvAgent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvTemp is cast to ImageView; if the layout puts another view type under this id,
        // castView throws IllegalStateException.
        view = Utils.findRequiredView(source, R.id.tvTemp, "field 'tvTemp' and method 'onClick'");
        target.tvTemp = Utils.castView(view, R.id.tvTemp, "field 'tvTemp'", ImageView.class);
        viewTvTemp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvAll, tvOnline and tvOffline are each both a field and a click source.
        view = Utils.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'onClick'");
        target.tvAll = Utils.castView(view, R.id.tvAll, "field 'tvAll'", TextView.class);
        viewTvAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOnline, "field 'tvOnline' and method 'onClick'");
        target.tvOnline = Utils.castView(view, R.id.tvOnline, "field 'tvOnline'", TextView.class);
        viewTvOnline = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOffline, "field 'tvOffline' and method 'onClick'");
        target.tvOffline = Utils.castView(view, R.id.tvOffline, "field 'tvOffline'", TextView.class);
        viewTvOffline = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvDevices and finddevice are bound without listeners; finddevice is an EditText.
        target.tvDevices = Utils.findRequiredViewAsType(source, R.id.tvDevices, "field 'tvDevices'", TextView.class);
        target.finddevice = Utils.findRequiredViewAsType(source, R.id.finddevice, "field 'finddevice'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tbFind, "field 'tbFind' and method 'onClick'");
        target.tbFind = Utils.castView(view, R.id.tbFind, "field 'tbFind'", TextView.class);
        viewTbFind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tbCancel, "field 'tbCancel' and method 'onClick'");
        target.tbCancel = Utils.castView(view, R.id.tbCancel, "field 'tbCancel'", TextView.class);
        viewTbCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvRefresh has no field in the activity; only its click is routed.
        view = Utils.findRequiredView(source, R.id.tvRefresh, "method 'onClick'");
        viewTvRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceListActivity target = this.target;
        // target is read into a local first, so its fields can still be nulled after this.target
        // is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listview = null;
        target.tvAllDeivces = null;
        target.tvAgent = null;
        target.tvTemp = null;
        target.tvAll = null;
        target.tvOnline = null;
        target.tvOffline = null;
        target.tvDevices = null;
        target.finddevice = null;
        target.tbFind = null;
        target.tbCancel = null;

        // Every kept view loses its listener before its reference is dropped, so no later click
        // reaches the unbound activity.
        viewTvAllDeivces.setOnClickListener(null);
        viewTvAllDeivces = null;
        viewTvAgent.setOnClickListener(null);
        viewTvAgent = null;
        viewTvTemp.setOnClickListener(null);
        viewTvTemp = null;
        viewTvAll.setOnClickListener(null);
        viewTvAll = null;
        viewTvOnline.setOnClickListener(null);
        viewTvOnline = null;
        viewTvOffline.setOnClickListener(null);
        viewTvOffline = null;
        viewTbFind.setOnClickListener(null);
        viewTbFind = null;
        viewTbCancel.setOnClickListener(null);
        viewTbCancel = null;
        viewTvRefresh.setOnClickListener(null);
        viewTvRefresh = null;
    }
}
