/*
 * Binds the activity_title layout. Its RelativeLayout root must contain a RelativeLayout with id
 * layout_top; bind throws if it does not, and otherwise returns both together. The inflate
 * overloads create the tree and call bind.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class ActivityTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found by id below the root. The same layout_top id is also bound in ActivityOfflineBinding,
     * and each binding resolves it within its own tree.
     */
    @NonNull
    public final RelativeLayout layoutTop;

    private ActivityTitleBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout layoutTop) {
        this.rootView = rootView;
        this.layoutTop = layoutTop;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false, followed by a manual addView. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTitleBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the block either returns or breaks, and in the break case the
        // message always names layout_top.
        missingId: {
            id = R.id.layout_top;
            RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            return new ActivityTitleBinding((RelativeLayout) rootView, layoutTop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
