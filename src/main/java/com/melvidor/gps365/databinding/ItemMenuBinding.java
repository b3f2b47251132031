/*
 * Binds the item_menu layout and exposes a TextView and an ImageView under a RelativeLayout root.
 * inflate builds the tree and passes its root to bind, and bind on its own wraps an existing view.
 * Both children are required, and bind throws with the name of the first one it cannot find.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class ItemMenuBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView menuDes;

    @NonNull
    public final ImageView menuPic;

    private ItemMenuBinding(@NonNull RelativeLayout rootView, @NonNull TextView menuDes,
            @NonNull ImageView menuPic) {
        this.rootView = rootView;
        this.menuDes = menuDes;
        this.menuPic = menuPic;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives the root its layout params but is not attached to here; the addView
        // below does that only when asked, and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMenuBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failure can name the missing one.
        int id;
        // menuDes is searched before menuPic, so if both are missing the exception names menuDes.
        missingId: {
            id = R.id.menuDes;
            TextView menuDes = ViewBindings.findChildViewById(rootView, id);
            if (menuDes == null) {
                break missingId;
            }

            id = R.id.menuPic;
            // The type comes from this assignment; a view with this id that is not an ImageView
            // throws ClassCastException instead of yielding null.
            ImageView menuPic = ViewBindings.findChildViewById(rootView, id);
            if (menuPic == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout and throws if it is any other layout class.
            return new ItemMenuBinding((RelativeLayout) rootView, menuDes, menuPic);
        }
        // getResourceName converts the int id into its resource name so the message reads as a
        // name, not a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
