/*
 * Connects a LocateGGActivity to the views of a layout tree and later disconnects it. The
 * constructor looks up each view by resource id and fails if any is absent. It stores six of them
 * into the activity's fields and gives nineteen of them a debounced click listener that calls the
 * activity's onClick. It keeps its own references to those nineteen views so that unbind can
 * remove the listeners. unbind works once per instance: it clears everything and turns later calls
 * into an exception.
 */
package com.melvidor.gps365.menuact;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvidor.gps365.R;

/**
 * Holds the bound activity plus one reference per clickable view, so every listener set here can
 * be cleared in unbind.
 */
public class LocateGGActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here as its "already cleared"
     * marker.
     */
    private LocateGGActivity target;

    /**
     * Kept only for unbind; the activity's own fields cover just ivRefresh and EARTH, so the other
     * clickable views would otherwise be unreachable for cleanup.
     */
    private View ivRefreshView;
    private View earthView;
    private View tvvTitleView;
    private View ivDeviceListView;
    private View tvAddView;
    private View btnBackView;
    private View tvSettingView;
    private View btnLocView;
    private View tvDeviceView;
    private View btnMsgView;
    private View streetView;
    private View btnSwxView;
    private View btnRouteView;
    private View tvRouteView;
    private View btnNaviView;
    private View btnMoreView;
    private View tvMoreView;
    private View btnSetView;
    private View tvSetView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set before this runs, or the required lookups fail.
     */
    public LocateGGActivity_ViewBinding(LocateGGActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required, so a layout lacking any of these ids, or holding a view of another
     * type, throws during construction and leaves the activity partly bound.
     */
    public LocateGGActivity_ViewBinding(final LocateGGActivity target, View source) {
        this.target = target;

        // The quoted description is used only in the exception message if the id is missing or the
        // view is not a TextView.
        target.tvSec = Utils.findRequiredViewAsType(source, R.id.tvSec, "field 'tvSec'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.layoutGoogleMap = Utils.findRequiredViewAsType(source, R.id.layoutGoogleMap, "field 'layoutGoogleMap'", RelativeLayout.class);
        target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", LinearLayout.class);
        // One local is reused for every lookup that also gets a listener; its value is copied into
        // a dedicated field before the next lookup overwrites it.
        View view;
        // Looked up as a plain View first because the same view serves both the field and the
        // click handler; the description names both for the error message.
        view = Utils.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh' and method 'onClick'");
        // The cast is separate from the lookup so a type mismatch is reported against this field,
        // not the handler.
        target.ivRefresh = Utils.castView(view, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
        ivRefreshView = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a fast double tap reaches
        // onClick once; all nineteen views share this behaviour.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every view forwards to the same onClick, so the activity must tell them apart by
                // the view's id.
                target.onClick(v);
            }
        });
        // The id is lowercase earth while the field is EARTH; the cast to ImageButton fails if the
        // layout defines a different widget type.
        view = Utils.findRequiredView(source, R.id.earth, "field 'EARTH' and method 'onClick'");
        target.EARTH = Utils.castView(view, R.id.earth, "field 'EARTH'", ImageButton.class);
        earthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on the views have no field on the activity and are bound only for clicks, so
        // each lookup need only exist, with no type check.
        view = Utils.findRequiredView(source, R.id.tvvTitle, "method 'onClick'");
        tvvTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivDeviceList, "method 'onClick'");
        ivDeviceListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAdd, "method 'onClick'");
        tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSetting, "method 'onClick'");
        tvSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The resource ids use mixed casing (BtnLoc, btnMSG, BtnSWX) that must match the layout
        // exactly, or the lookup fails at construction.
        view = Utils.findRequiredView(source, R.id.BtnLoc, "method 'onClick'");
        btnLocView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDevice, "method 'onClick'");
        tvDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnMSG, "method 'onClick'");
        btnMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.street, "method 'onClick'");
        streetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.BtnSWX, "method 'onClick'");
        btnSwxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnROUTE, "method 'onClick'");
        btnRouteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvROUTE, "method 'onClick'");
        tvRouteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNAVI, "method 'onClick'");
        btnNaviView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnMORE, "method 'onClick'");
        btnMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMORE, "method 'onClick'");
        tvMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSET, "method 'onClick'");
        btnSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Last binding; unbind must clear every view bound here, in any order, because each is
        // dereferenced there without a null check.
        view = Utils.findRequiredView(source, R.id.tvSET, "method 'onClick'");
        tvSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Releases the activity's views and listeners so the views no longer hold references to the
     * activity.
     */
    @Override
    public void unbind() {
        // Copied to a local so the field can be nulled first while the activity's fields are still
        // cleared through it.
        LocateGGActivity target = this.target;
        // A second call, or a call after a failed construction, finds target null and throws, so
        // callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the six fields assigned in the constructor are nulled; the activity's other fields
        // are left untouched.
        target.tvSec = null;
        target.tvStatus = null;
        target.layoutGoogleMap = null;
        target.des = null;
        target.ivRefresh = null;
        target.EARTH = null;

        // Removing the listener drops the anonymous class that captured the activity, then the
        // field is nulled so this instance retains no views.
        ivRefreshView.setOnClickListener(null);
        ivRefreshView = null;
        earthView.setOnClickListener(null);
        earthView = null;
        tvvTitleView.setOnClickListener(null);
        tvvTitleView = null;
        ivDeviceListView.setOnClickListener(null);
        ivDeviceListView = null;
        tvAddView.setOnClickListener(null);
        tvAddView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        tvSettingView.setOnClickListener(null);
        tvSettingView = null;
        btnLocView.setOnClickListener(null);
        btnLocView = null;
        tvDeviceView.setOnClickListener(null);
        tvDeviceView = null;
        btnMsgView.setOnClickListener(null);
        btnMsgView = null;
        streetView.setOnClickListener(null);
        streetView = null;
        btnSwxView.setOnClickListener(null);
        btnSwxView = null;
        btnRouteView.setOnClickListener(null);
        btnRouteView = null;
        tvRouteView.setOnClickListener(null);
        tvRouteView = null;
        btnNaviView.setOnClickListener(null);
        btnNaviView = null;
        btnMoreView.setOnClickListener(null);
        btnMoreView = null;
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
        btnSetView.setOnClickListener(null);
        btnSetView = null;
        // After this final pair every reference held by this object is null, and the instance
        // cannot be bound again.
        tvSetView.setOnClickListener(null);
        tvSetView = null;
    }
}
