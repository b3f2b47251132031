/*
 * Binds the item_safe_range layout and exposes an ImageButton, a plain View, a SwitchCompat and
 * two TextViews under a ConstraintLayout root. inflate creates the tree and forwards the root to
 * bind, and bind serves an existing view directly. All five children are required: the first one
 * not found ends the lookups and throws with its resource name.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class ItemSafeRangeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton delete;

    /**
     * Typed only as View, so any widget with the id line is accepted.
     */
    @NonNull
    public final View line;

    /**
     * Filled from the id switchButton; the assignment makes the lookup require a SwitchCompat.
     */
    @NonNull
    public final SwitchCompat switchButton;

    /**
     * Filled from the id tv_name.
     */
    @NonNull
    public final TextView tvName;

    /**
     * Filled from the id tv_shape_name.
     */
    @NonNull
    public final TextView tvShapeName;

    private ItemSafeRangeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton delete,
            @NonNull View line, @NonNull SwitchCompat switchButton, @NonNull TextView tvName,
            @NonNull TextView tvShapeName) {
        this.rootView = rootView;
        this.delete = delete;
        this.line = line;
        this.switchButton = switchButton;
        this.tvName = tvName;
        this.tvShapeName = tvShapeName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSafeRangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSafeRangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, with parent used only for layout params. attachToParent true then
        // adds it and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_safe_range, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSafeRangeBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failure can name the missing one.
        int id;
        // Order is delete, line, switchButton, tv_name, tv_shape_name. If switchButton is missing,
        // delete and line are found, the block breaks, the two TextViews are never looked up, and
        // the message names switchButton.
        missingId: {
            id = R.id.delete;
            ImageButton delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.switchButton;
            SwitchCompat switchButton = ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_shape_name;
            TextView tvShapeName = ViewBindings.findChildViewById(rootView, id);
            if (tvShapeName == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws, even when all five children
            // were found.
            return new ItemSafeRangeBinding((ConstraintLayout) rootView, delete, line, switchButton,
                    tvName, tvShapeName);
        }
        // getResourceName turns the int kept in id into a readable name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
