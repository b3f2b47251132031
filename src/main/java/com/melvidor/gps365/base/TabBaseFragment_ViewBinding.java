/*
 * Connects TabBaseFragment's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view in source, stores typed views in the target's fields and
 * attaches click listeners that forward to target.onClick. ButterKnife.bind finds this class from
 * the target's class name plus _ViewBinding. unbind reverses all of it.
 */
package com.melvidor.gps365.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvidor.gps365.R;

public class TabBaseFragment_ViewBinding implements Unbinder {
    private TabBaseFragment target;

    private View tvDesView;
    private View ivDeviceListView;
    private View ivDeviceiconView;
    private View tvAddView;

    public TabBaseFragment_ViewBinding(final TabBaseFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, with this description in the message, so a
        // layout missing any of these views fails at bind time.
        view = Utils.findRequiredView(source, R.id.tvDes, "field 'tvDes' and method 'onClick'");
        target.tvDes = Utils.castView(view, R.id.tvDes, "field 'tvDes'", TextView.class);
        tvDesView = view;
        // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the view
        // has run, so a fast double tap launches one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivDeviceList, "field 'ivDeviceList' and method 'onClick'");
        target.ivDeviceList = Utils.castView(view, R.id.ivDeviceList, "field 'ivDeviceList'", ImageView.class);
        ivDeviceListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivDeviceicon, "field 'ivDeviceicon' and method 'onClick'");
        target.ivDeviceicon = Utils.castView(view, R.id.ivDeviceicon, "field 'ivDeviceicon'", ImageView.class);
        ivDeviceiconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.dotContainer = Utils.findRequiredViewAsType(source, R.id.dot_Container, "field 'dotContainer'", LinearLayout.class);
        target.gdContent = Utils.findRequiredViewAsType(source, R.id.gd_content, "field 'gdContent'", LinearLayout.class);
        target.dotGroup = Utils.findRequiredViewAsType(source, R.id.dotGroup, "field 'dotGroup'", LinearLayout.class);
        // tvAdd gets only a click listener; its field is filled by initView's findViewById
        // instead.
        view = Utils.findRequiredView(source, R.id.tvAdd, "method 'onClick'");
        tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TabBaseFragment target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDes = null;
        target.ivDeviceList = null;
        target.ivDeviceicon = null;
        target.tvTitle = null;
        target.dotContainer = null;
        target.gdContent = null;
        target.dotGroup = null;

        // Detaching the listeners stops clicks from reaching the fragment after unbind.
        tvDesView.setOnClickListener(null);
        tvDesView = null;
        ivDeviceListView.setOnClickListener(null);
        ivDeviceListView = null;
        ivDeviceiconView.setOnClickListener(null);
        ivDeviceiconView = null;
        tvAddView.setOnClickListener(null);
        tvAddView = null;
    }
}
