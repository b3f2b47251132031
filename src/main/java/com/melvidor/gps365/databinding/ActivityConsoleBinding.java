/*
 * Holds typed references to seventeen child views of the console layout, ten LinearLayout
 * containers and seven ToggleButtons, under a LinearLayout root. inflate builds the tree from
 * activity_console and hands it to bind, which looks up every child in a fixed order and builds
 * the holder only when all seventeen are present. The fields are public and final, so after
 * construction callers read the views directly and cannot swap them.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class ActivityConsoleBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * The LinearLayout fields from callStatus through spkStatus, plus tfStatus, are containers
     * found by id below the root; none of them is the root view itself.
     */
    public final LinearLayout callStatus;

    public final LinearLayout itemMsgSet;

    public final LinearLayout itemVibAlarm;

    public final LinearLayout llled;

    public final LinearLayout llr;

    public final LinearLayout lls;

    public final LinearLayout recStatus;

    public final LinearLayout spdStatus;

    public final LinearLayout spkStatus;

    /**
     * The seven ToggleButton fields expose checked state that callers read and set directly; this
     * class registers no listeners and never changes their state.
     */
    public final ToggleButton tbCallStatus;

    public final ToggleButton tbLedStatus;

    public final ToggleButton tbPushStatus;

    public final ToggleButton tbRecStatus;

    public final ToggleButton tbRecTF;

    public final ToggleButton tbVibStatus;

    public final ToggleButton tbspkStatus;

    public final LinearLayout tfStatus;

    /**
     * Parameters follow the order bind uses when it calls this constructor, and many share a type,
     * so swapping two LinearLayout or two ToggleButton arguments would still compile but wire
     * fields to the wrong views.
     */
    private ActivityConsoleBinding(LinearLayout rootView, LinearLayout callStatus, LinearLayout itemMsgSet, LinearLayout itemVibAlarm, LinearLayout llled, LinearLayout llr, LinearLayout lls, LinearLayout recStatus, LinearLayout spdStatus, LinearLayout spkStatus, ToggleButton tbCallStatus, ToggleButton tbLedStatus, ToggleButton tbPushStatus, ToggleButton tbRecStatus, ToggleButton tbRecTF, ToggleButton tbVibStatus, ToggleButton tbspkStatus, LinearLayout tfStatus) {
        this.rootView = rootView;
        this.callStatus = callStatus;
        this.itemMsgSet = itemMsgSet;
        this.itemVibAlarm = itemVibAlarm;
        this.llled = llled;
        this.llr = llr;
        this.lls = lls;
        this.recStatus = recStatus;
        this.spdStatus = spdStatus;
        this.spkStatus = spkStatus;
        this.tbCallStatus = tbCallStatus;
        this.tbLedStatus = tbLedStatus;
        this.tbPushStatus = tbPushStatus;
        this.tbRecStatus = tbRecStatus;
        this.tbRecTF = tbRecTF;
        this.tbVibStatus = tbVibStatus;
        this.tbspkStatus = tbspkStatus;
        this.tfStatus = tfStatus;
    }

    /**
     * Returns the LinearLayout passed to the constructor, which is the same view given to bind.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passing a null parent and false means the root is not attached and gets no layout params
     * from a parent.
     */
    public static ActivityConsoleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    /**
     * The root is inflated unattached and added to parent afterwards only when attachToParent is
     * true, in which case parent must be non-null.
     */
    public static ActivityConsoleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_console, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static ActivityConsoleBinding bind(View rootView) {
        // id always names the view whose lookup is current, and the nested ifs make a missing
        // child end every later lookup. For example, if callStatus through lls are found but
        // recStatus is missing, id holds R.id.recStatus when control drops out, so the error names
        // recStatus and spdStatus is never searched.
        int id = R.id.callStatus;
        LinearLayout callStatus = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.callStatus);
        if (callStatus != null) {
            id = R.id.item_msg_set;
            LinearLayout itemMsgSet = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.item_msg_set);
            if (itemMsgSet != null) {
                id = R.id.item_vib_alarm;
                LinearLayout itemVibAlarm = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.item_vib_alarm);
                if (itemVibAlarm != null) {
                    id = R.id.llled;
                    LinearLayout llled = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.llled);
                    if (llled != null) {
                        id = R.id.llr;
                        LinearLayout llr = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.llr);
                        if (llr != null) {
                            id = R.id.lls;
                            LinearLayout lls = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.lls);
                            if (lls != null) {
                                id = R.id.recStatus;
                                LinearLayout recStatus = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.recStatus);
                                if (recStatus != null) {
                                    id = R.id.spdStatus;
                                    LinearLayout spdStatus = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.spdStatus);
                                    if (spdStatus != null) {
                                        id = R.id.spkStatus;
                                        LinearLayout spkStatus = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.spkStatus);
                                        if (spkStatus != null) {
                                            // From here the lookups switch from LinearLayout
                                            // containers to ToggleButtons; each result is cast at
                                            // once, so an id that exists but belongs to a view of
                                            // another type throws ClassCastException rather than
                                            // the missing-view error.
                                            id = R.id.tbCallStatus;
                                            ToggleButton tbCallStatus = (ToggleButton)ViewBindings.findChildViewById(rootView, R.id.tbCallStatus);
                                            if (tbCallStatus != null) {
                                                id = R.id.tbLedStatus;
                                                ToggleButton tbLedStatus = (ToggleButton)ViewBindings.findChildViewById(rootView, R.id.tbLedStatus);
                                                if (tbLedStatus != null) {
                                                    id = R.id.tbPushStatus;
                                                    ToggleButton tbPushStatus = (ToggleButton)ViewBindings.findChildViewById(rootView, R.id.tbPushStatus);
                                                    if (tbPushStatus != null) {
                                                        id = R.id.tbRecStatus;
                                                        ToggleButton tbRecStatus = (ToggleButton)ViewBindings.findChildViewById(rootView, R.id.tbRecStatus);
                                                        if (tbRecStatus != null) {
                                                            id = R.id.tbRecTF;
                                                            ToggleButton tbRecTF = (ToggleButton)ViewBindings.findChildViewById(rootView, R.id.tbRecTF);
                                                            if (tbRecTF != null) {
                                                                id = R.id.tbVibStatus;
                                                                ToggleButton tbVibStatus = (ToggleButton)ViewBindings.findChildViewById(rootView, R.id.tbVibStatus);
                                                                if (tbVibStatus != null) {
                                                                    id = R.id.tbspkStatus;
                                                                    ToggleButton tbspkStatus = (ToggleButton)ViewBindings.findChildViewById(rootView, R.id.tbspkStatus);
                                                                    if (tbspkStatus != null) {
                                                                        // tfStatus is the seventeenth and last lookup; only
                                                                        // past this check is the root cast and the holder
                                                                        // built, so a failure anywhere earlier never creates
                                                                        // a partial binding.
                                                                        id = R.id.tfStatus;
                                                                        LinearLayout tfStatus = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.tfStatus);
                                                                        if (tfStatus != null)
                                                                            return new ActivityConsoleBinding((LinearLayout)rootView, callStatus, itemMsgSet, itemVibAlarm, llled, llr, lls, recStatus, spdStatus, spkStatus, tbCallStatus, tbLedStatus, tbPushStatus, tbRecStatus, tbRecTF, tbVibStatus, tbspkStatus, tfStatus);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its full resource name, and the message reads "Missing required view with ID: " followed
        // by that name.
        String str = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
