/*
 * Collects the views of the td layout into one holder. The views include a WebView, a ProgressBar
 * with its LinearLayout wrapper, and a RelativeLayout top bar. inflate creates the layout and
 * hands the root to bind. bind resolves nine children by id, takes the root itself as lin, and
 * builds the holder with every field set once. Callers use getRoot for the whole tree and the
 * public fields for the parts. A missing child makes bind throw a NullPointerException that names
 * the first absent id, in alphabetical order of field name.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class TdBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iRefresh;

    @NonNull
    public final ImageView iearth;

    @NonNull
    public final RelativeLayout layoutTop;

    @NonNull
    public final LinearLayout lin;

    @NonNull
    public final LinearLayout llProgressBar;

    @NonNull
    public final WebView mWebView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tViewBack;

    @NonNull
    public final TextView tviSec;

    @NonNull
    public final TextView tvvTitle;

    private TdBinding(@NonNull LinearLayout rootView, @NonNull ImageView iRefresh,
            @NonNull ImageView iearth, @NonNull RelativeLayout layoutTop, @NonNull LinearLayout lin,
            @NonNull LinearLayout llProgressBar, @NonNull WebView mWebView,
            @NonNull ProgressBar progressBar, @NonNull TextView tViewBack,
            @NonNull TextView tviSec, @NonNull TextView tvvTitle) {
        this.rootView = rootView;
        this.iRefresh = iRefresh;
        this.iearth = iearth;
        this.layoutTop = layoutTop;
        this.lin = lin;
        this.llProgressBar = llProgressBar;
        this.mWebView = mWebView;
        this.progressBar = progressBar;
        this.tViewBack = tViewBack;
        this.tviSec = tviSec;
        this.tvvTitle = tvvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given only so the root gets fitting layout params. The root is never
        // attached here, whatever attachToParent says.
        View root = inflater.inflate(R.layout.td, parent, false);
        // A true attachToParent with a null parent throws at addView. Callers wanting attachment
        // must supply the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TdBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Lookups run in alphabetical order of field name, with iRefresh before iearth because
            // uppercase letters sort first. This order decides which missing id gets reported.
            id = R.id.iRefresh;
            ImageView iRefresh = ViewBindings.findChildViewById(rootView, id);
            if (iRefresh == null) {
                break missingId;
            }

            id = R.id.iearth;
            ImageView iearth = ViewBindings.findChildViewById(rootView, id);
            if (iearth == null) {
                break missingId;
            }

            id = R.id.layout_top;
            // layoutTop must be a RelativeLayout. A view of another class with this id throws
            // ClassCastException at the assignment rather than the NullPointerException below.
            RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            // lin is the root, not a child. findChildViewById only searches below rootView, so the
            // root is taken by a direct cast, and lin and rootView are the same object. Because
            // this cast sits between lookups, a non-LinearLayout root throws ClassCastException
            // here before ll_progress_bar and later ids are checked.
            LinearLayout lin = (LinearLayout) rootView;

            id = R.id.ll_progress_bar;
            // If the layout has two views with this id, findChildViewById returns the first one
            // found among the root's children in order.
            LinearLayout llProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (llProgressBar == null) {
                break missingId;
            }

            id = R.id.mWebView;
            WebView mWebView = ViewBindings.findChildViewById(rootView, id);
            if (mWebView == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tViewBack;
            TextView tViewBack = ViewBindings.findChildViewById(rootView, id);
            if (tViewBack == null) {
                break missingId;
            }

            id = R.id.tviSec;
            TextView tviSec = ViewBindings.findChildViewById(rootView, id);
            if (tviSec == null) {
                break missingId;
            }

            id = R.id.tvvTitle;
            TextView tvvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvvTitle == null) {
                break missingId;
            }

            return new TdBinding((LinearLayout) rootView, iRefresh, iearth, layoutTop, lin,
                    llProgressBar, mWebView, progressBar, tViewBack, tviSec, tvvTitle);
        }
        // Example: a layout with every view but tviSec reaches this line with id equal to
        // R.id.tviSec. The message then carries that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
