/*
 * Gives typed access to the about layout's views without repeated id lookups. Either inflate
 * overload builds the view tree and passes it to bind, which finds each required child and builds
 * the holder.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class AboutBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RelativeLayout layoutTop;

    public final LinearLayout lin;

    public final TextView tvmsg;

    private AboutBinding(LinearLayout rootView, RelativeLayout layoutTop, LinearLayout lin, TextView tvmsg) {
        this.rootView = rootView;
        this.layoutTop = layoutTop;
        this.lin = lin;
        this.tvmsg = tvmsg;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static AboutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static AboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets a non-null parent supply layout params for
        // the root; attaching is a separate addView, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.about, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static AboutBinding bind(View rootView) {
        // id tracks the lookup in progress: if layout_top is found but tvmsg is not, id holds
        // R.id.tvmsg and the exception names tvmsg.
        int id = R.id.layout_top;
        RelativeLayout layoutTop = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.layout_top);
        if (layoutTop != null) {
            // lin is the root itself cast, not a child, so lin and getRoot return the same object.
            LinearLayout lin = (LinearLayout)rootView;
            id = R.id.tvmsg;
            TextView tvmsg = (TextView)ViewBindings.findChildViewById(rootView, R.id.tvmsg);
            if (tvmsg != null)
                return new AboutBinding((LinearLayout)rootView, layoutTop, lin, tvmsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
