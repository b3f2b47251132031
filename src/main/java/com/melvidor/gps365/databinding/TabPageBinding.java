/*
 * Holds typed references to the views of the tab_page layout. inflate builds the layout and passes
 * its root to bind. bind looks up eight required children by id and only then creates the holder,
 * whose public final fields are set once in the private constructor. A returned instance therefore
 * never has a null view. When a child is absent, bind stops at the first missing id in its lookup
 * order and throws a NullPointerException naming that id.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class TabPageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout dotContainer;

    @NonNull
    public final LinearLayout dotGroup;

    @NonNull
    public final LinearLayout gdContent;

    @NonNull
    public final ImageView ivDeviceList;

    @NonNull
    public final ImageView ivDeviceicon;

    /**
     * tvAdd is typed ImageView even though its name starts with tv. The view carrying R.id.tvAdd
     * must therefore be an ImageView, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ImageView tvAdd;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvTitle;

    private TabPageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dotContainer,
            @NonNull LinearLayout dotGroup, @NonNull LinearLayout gdContent,
            @NonNull ImageView ivDeviceList, @NonNull ImageView ivDeviceicon,
            @NonNull ImageView tvAdd, @NonNull TextView tvDes, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.dotContainer = dotContainer;
        this.dotGroup = dotGroup;
        this.gdContent = gdContent;
        this.ivDeviceList = ivDeviceList;
        this.ivDeviceicon = ivDeviceicon;
        this.tvAdd = tvAdd;
        this.tvDes = tvDes;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater give the root layout params that suit that parent. The
        // false argument keeps the root detached, so attaching is left to the check below.
        View root = inflater.inflate(R.layout.tab_page, parent, false);
        // attachToParent set to true needs a non-null parent, because addView is called on it. The
        // one-argument inflate passes null with false, so it never reaches this call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabPageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.dot_Container;
            // findChildViewById searches the views under rootView, not rootView itself, and
            // returns null if rootView is not a ViewGroup. A plain View root therefore fails on
            // this first lookup, and the message names dot_Container.
            LinearLayout dotContainer = ViewBindings.findChildViewById(rootView, id);
            if (dotContainer == null) {
                break missingId;
            }

            id = R.id.dotGroup;
            LinearLayout dotGroup = ViewBindings.findChildViewById(rootView, id);
            if (dotGroup == null) {
                break missingId;
            }

            id = R.id.gd_content;
            LinearLayout gdContent = ViewBindings.findChildViewById(rootView, id);
            if (gdContent == null) {
                break missingId;
            }

            id = R.id.ivDeviceList;
            ImageView ivDeviceList = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceList == null) {
                break missingId;
            }

            id = R.id.ivDeviceicon;
            ImageView ivDeviceicon = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceicon == null) {
                break missingId;
            }

            id = R.id.tvAdd;
            ImageView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tvDes;
            TextView tvDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all eight lookups succeed. A ViewGroup root of
            // another class passes every lookup and then fails here with ClassCastException.
            return new TabPageBinding((LinearLayout) rootView, dotContainer, dotGroup, gdContent,
                    ivDeviceList, ivDeviceicon, tvAdd, tvDes, tvTitle);
        }
        // id still holds the value assigned just before the failed lookup. If both dotGroup and
        // tvTitle were absent, the message names dotGroup, because it is checked first and nothing
        // after it is looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
