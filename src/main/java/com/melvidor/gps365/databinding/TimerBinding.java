/*
 * Wraps the views of the timer layout: a RelativeLayout top bar, a ToggleButton and three
 * TextViews. inflate creates the layout and passes its root to bind. bind finds the five children
 * by id and returns a holder whose fields are all non-null and fixed after construction. If a
 * child is absent, bind throws a NullPointerException naming the first missing id in its lookup
 * order.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class TimerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout layoutTop;

    @NonNull
    public final ToggleButton tbTimerStatus;

    @NonNull
    public final TextView tvTimeOff;

    @NonNull
    public final TextView tvTimeOn;

    @NonNull
    public final TextView tvTimerSave;

    private TimerBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout layoutTop,
            @NonNull ToggleButton tbTimerStatus, @NonNull TextView tvTimeOff,
            @NonNull TextView tvTimeOn, @NonNull TextView tvTimerSave) {
        this.rootView = rootView;
        this.layoutTop = layoutTop;
        this.tbTimerStatus = tbTimerStatus;
        this.tvTimeOff = tvTimeOff;
        this.tvTimeOn = tvTimeOn;
        this.tvTimerSave = tvTimerSave;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes the root's layout params here. Attaching, if requested, happens
        // in the next step.
        View root = inflater.inflate(R.layout.timer, parent, false);
        // With attachToParent true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // layout_top is the same id that td uses. Each binding searches only under its own
            // root, so a timer binding never picks up a td view.
            id = R.id.layout_top;
            RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.tbTimerStatus;
            // tbTimerStatus must be a ToggleButton. Any other class under this id throws
            // ClassCastException at the assignment, before the null check.
            ToggleButton tbTimerStatus = ViewBindings.findChildViewById(rootView, id);
            if (tbTimerStatus == null) {
                break missingId;
            }

            id = R.id.tvTimeOff;
            TextView tvTimeOff = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeOff == null) {
                break missingId;
            }

            id = R.id.tvTimeOn;
            TextView tvTimeOn = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeOn == null) {
                break missingId;
            }

            // The id name tv_timer_save maps to the field tvTimerSave. Renaming the id in the
            // layout would make this lookup refer to a different R field.
            id = R.id.tv_timer_save;
            TextView tvTimerSave = ViewBindings.findChildViewById(rootView, id);
            if (tvTimerSave == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all five children are found. A root of
            // another class that still has them fails here with ClassCastException.
            return new TimerBinding((LinearLayout) rootView, layoutTop, tbTimerStatus, tvTimeOff,
                    tvTimeOn, tvTimerSave);
        }
        // id holds the last id tried, which is the one that was not found. With tvTimeOff and
        // tv_timer_save both absent, the message names tvTimeOff.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
