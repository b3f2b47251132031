/*
 * Looks up AlertAmapLocateActivity's views inside a root view, stores them in the activity's
 * fields, and routes clicks on four of them to the activity's onClick. unbind undoes all of this
 * and may run only once. The view fields here exist so that unbind can detach those listeners.
 */
package com.melvidor.gps365.menuact;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvidor.gps365.R;

/**
 * Binds the fields of AlertAmapLocateActivity and sends the clicks its onClick handles (back,
 * satellite view, device list, add device) to it.
 */
public class AlertAmapLocateActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the binding as spent.
     */
    private AlertAmapLocateActivity target;

    /**
     * Clickable views kept for unbind; btnBack has no activity field and is held only here.
     */
    private View viewBtnBack;
    private View viewEarth;
    private View viewIvDeviceList;
    private View viewTvAdd;

    public AlertAmapLocateActivity_ViewBinding(AlertAmapLocateActivity target) {
        // Uses the window's decor view as the root, so this must run after the activity's content
        // view has been set.
        this(target, target.getWindow().getDecorView());
    }

    public AlertAmapLocateActivity_ViewBinding(final AlertAmapLocateActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field, if the layout lacks the id, so a layout
        // change shows up at bind time.
        target.btnLocation = Utils.findRequiredViewAsType(source, R.id.btnLocation, "field 'btnLocation'", ImageButton.class);
        view = Utils.findRequiredView(source, R.id.earth, "field 'EARTH' and method 'onClick'");
        target.EARTH = Utils.castView(view, R.id.earth, "field 'EARTH'", ImageButton.class);
        viewEarth = view;
        // The debouncing listener ignores clicks that follow the first until its reset, posted to
        // the main thread, has run. All four listeners pass the clicked view to the same onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivDeviceList, "field 'ivDeviceList' and method 'onClick'");
        target.ivDeviceList = Utils.castView(view, R.id.ivDeviceList, "field 'ivDeviceList'", ImageView.class);
        viewIvDeviceList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onClick'");
        target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", ImageView.class);
        viewTvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tvDevice, "field 'tvDevice'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.btnshare = Utils.findRequiredViewAsType(source, R.id.btnshare, "field 'btnshare'", ImageView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        // btnBack gets only the click route and no activity field.
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AlertAmapLocateActivity target = this.target;
        // A second call to unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are set to null so the activity no longer holds references to the views.
        target.btnLocation = null;
        target.EARTH = null;
        target.des = null;
        target.ivDeviceList = null;
        target.tvAdd = null;
        target.tvDevice = null;
        target.tvAddress = null;
        target.btnshare = null;
        target.tvStatus = null;

        // Listeners are removed before the views are released, so a later click no longer reaches
        // the activity.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewEarth.setOnClickListener(null);
        viewEarth = null;
        viewIvDeviceList.setOnClickListener(null);
        viewIvDeviceList = null;
        viewTvAdd.setOnClickListener(null);
        viewTvAdd = null;
    }
}
