/*
 * Binds the views of an Agent_DeviceListActivity to its fields and routes clicks on nine views to
 * the activity's one onClick(View) method, then undoes both on unbind. The constructor finds each
 * view by id under the given root, stores the typed reference in the activity, and keeps its own
 * reference to every clickable view so the listener can be removed later. All nine listeners call
 * the same onClick, so the activity must tell them apart by the clicked view's id. unbind may run
 * only once, because it clears target before anything else.
 */
package com.melvidor.gps365.titleact;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvidor.gps365.R;

public class Agent_DeviceListActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value marks the bindings as cleared.
     */
    private Agent_DeviceListActivity target;

    /**
     * These references exist so unbind can remove the click listeners. The last four (tvapw,
     * tvRefresh, tvOnline, tvOffline) have no activity field, so these are the only handles to
     * them.
     */
    private View view2131296459;
    private View view2131296460;
    private View view2131296456;
    private View view2131296915;
    private View view2131296916;
    private View view2131297037;
    private View view2131296952;
    private View view2131297292;
    private View view2131297041;

    /**
     * Searches from the window's decor view, so it only works once the activity has set its
     * content view.
     */
    public Agent_DeviceListActivity_ViewBinding(Agent_DeviceListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public Agent_DeviceListActivity_ViewBinding(final Agent_DeviceListActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view is not a ListView; the quoted text only goes into
        // that error message.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        // The view is found untyped first so one reference can be cast for the activity field and
        // also kept for removing the listener.
        view = Utils.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'onClick'");
        target.tvAll = Utils.castView(view, R.id.tvAll, "field 'tvAll'", TextView.class);
        view2131296459 = view;
        // A debouncing listener drops a second click that arrives right after the first, so a
        // quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The message names field tvAlltvAllDeivces while the id is tvAllDeivces; each must match
        // the activity field and the layout id exactly as spelled.
        view = Utils.findRequiredView(source, R.id.tvAllDeivces, "field 'tvAlltvAllDeivces' and method 'onClick'");
        target.tvAlltvAllDeivces = Utils.castView(view, R.id.tvAllDeivces, "field 'tvAlltvAllDeivces'", TextView.class);
        view2131296460 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.finddevice = Utils.findRequiredViewAsType(source, R.id.finddevice, "field 'finddevice'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tbCancel, "field 'tbCancel' and method 'onClick'");
        target.tbCancel = Utils.castView(view, R.id.tbCancel, "field 'tbCancel'", TextView.class);
        view2131296456 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAgent, "field 'tvAgent' and method 'onClick'");
        target.tvAgent = Utils.castView(view, R.id.tvAgent, "field 'tvAgent'", TextView.class);
        view2131296915 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tbFind, "field 'tbFind' and method 'onClick'");
        target.tbFind = Utils.castView(view, R.id.tbFind, "field 'tbFind'", TextView.class);
        view2131296916 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound for clicks only; the activity gets no field for this view.
        view = Utils.findRequiredView(source, R.id.tvapw, "method 'onClick'");
        view2131297037 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRefresh, "method 'onClick'");
        view2131296952 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOnline, "method 'onClick'");
        view2131297292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOffline, "method 'onClick'");
        view2131297041 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is read and cleared first, so a repeated unbind throws instead of nulling fields
        // of an already released activity.
        Agent_DeviceListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listview = null;
        target.tvAll = null;
        target.tvAlltvAllDeivces = null;
        target.finddevice = null;
        target.tbCancel = null;
        target.tvAgent = null;
        target.tbFind = null;

        // Each anonymous listener captures target, so removing them stops the views from keeping
        // the activity reachable.
        view2131296459.setOnClickListener(null);
        view2131296459 = null;
        view2131296460.setOnClickListener(null);
        view2131296460 = null;
        view2131296456.setOnClickListener(null);
        view2131296456 = null;
        view2131296915.setOnClickListener(null);
        view2131296915 = null;
        view2131296916.setOnClickListener(null);
        view2131296916 = null;
        view2131297037.setOnClickListener(null);
        view2131297037 = null;
        view2131296952.setOnClickListener(null);
        view2131296952 = null;
        view2131297292.setOnClickListener(null);
        view2131297292 = null;
        view2131297041.setOnClickListener(null);
        view2131297041 = null;
    }
}
