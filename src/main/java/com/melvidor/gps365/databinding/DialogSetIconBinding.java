/*
 * Builds and holds direct references to the views of the dialog_set_icon layout: a LinearLayout
 * root with two buttons, twelve radio buttons and three radio groups. Both inflate overloads
 * create the tree and pass it to bind, the only caller of the private constructor. bind looks up
 * all seventeen children in a fixed order and returns a binding only when every one is found;
 * otherwise it throws naming the first missing ID. The radio button fields follow the string order
 * of their names, so rbMark10 and rbMark11 sit between rbMark1 and rbMark2 in every list.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

/**
 * A view binding for the XML layout: dialog_set_icon.xml
 *
 * The View fields defined in the XML are available via the fields on the binding class.
 * In addition, the binding provides a method, getRoot(), which is handy for getting the top-level
 * parent of the inflated XML file.
 */
public final class DialogSetIconBinding implements ViewBinding {
    /**
     * Private and reached through getRoot; its LinearLayout type depends on the cast in bind,
     * which runs only after all seventeen lookups succeed.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnCancel;

    @NonNull
    public final AppCompatButton btnConfirm;

    /**
     * rbMark0 is bound from R.id.rb_mark0, while the group IDs carry an extra underscore, so
     * rgMark0 comes from R.id.rg_mark_0.
     */
    @NonNull
    public final RadioButton rbMark0;

    @NonNull
    public final RadioButton rbMark1;

    @NonNull
    public final RadioButton rbMark10;

    @NonNull
    public final RadioButton rbMark11;

    @NonNull
    public final RadioButton rbMark2;

    @NonNull
    public final RadioButton rbMark3;

    @NonNull
    public final RadioButton rbMark4;

    @NonNull
    public final RadioButton rbMark5;

    @NonNull
    public final RadioButton rbMark6;

    @NonNull
    public final RadioButton rbMark7;

    @NonNull
    public final RadioButton rbMark8;

    @NonNull
    public final RadioButton rbMark9;

    @NonNull
    public final RadioGroup rgMark0;

    @NonNull
    public final RadioGroup rgMark1;

    @NonNull
    public final RadioGroup rgMark2;

    /**
     * After the two buttons come fifteen parameters of only two view types, so type checking
     * cannot catch a swapped argument. bind must pass the radio buttons in the 0, 1, 10, 11, 2
     * through 9 order shown; otherwise, for example, rbMark2 would end up holding the view found
     * for rb_mark10.
     */
    private DialogSetIconBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
            @NonNull RadioButton rbMark0, @NonNull RadioButton rbMark1,
            @NonNull RadioButton rbMark10, @NonNull RadioButton rbMark11,
            @NonNull RadioButton rbMark2, @NonNull RadioButton rbMark3,
            @NonNull RadioButton rbMark4, @NonNull RadioButton rbMark5,
            @NonNull RadioButton rbMark6, @NonNull RadioButton rbMark7,
            @NonNull RadioButton rbMark8, @NonNull RadioButton rbMark9,
            @NonNull RadioGroup rgMark0, @NonNull RadioGroup rgMark1,
            @NonNull RadioGroup rgMark2) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.rbMark0 = rbMark0;
        this.rbMark1 = rbMark1;
        this.rbMark10 = rbMark10;
        this.rbMark11 = rbMark11;
        this.rbMark2 = rbMark2;
        this.rbMark3 = rbMark3;
        this.rbMark4 = rbMark4;
        this.rbMark5 = rbMark5;
        this.rbMark6 = rbMark6;
        this.rbMark7 = rbMark7;
        this.rbMark8 = rbMark8;
        this.rbMark9 = rbMark9;
        this.rgMark0 = rgMark0;
        this.rgMark1 = rgMark1;
        this.rgMark2 = rgMark2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent and no attaching, the returned root is detached and must be placed into a
     * hierarchy by the caller.
     */
    @NonNull
    public static DialogSetIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSetIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params that suit it. Attaching is done
        // afterwards because inflating with attach set would return the parent instead of the
        // root. When attachToParent is true, parent must be non-null, since addView is called on
        // it.
        View root = inflater.inflate(R.layout.dialog_set_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run in the same order as the constructor's parameters. A missing ID stops the
     * walk at that ID, so at most one missing view is reported per call.
     */
    @NonNull
    public static DialogSetIconBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btnCancel;
            AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnConfirm;
            AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            // The twelve radio buttons are checked before the three groups, so if both rb_mark5
            // and rg_mark_1 are missing, only rb_mark5 is reported.
            id = R.id.rb_mark0;
            RadioButton rbMark0 = ViewBindings.findChildViewById(rootView, id);
            if (rbMark0 == null) {
                break missingId;
            }

            id = R.id.rb_mark1;
            RadioButton rbMark1 = ViewBindings.findChildViewById(rootView, id);
            if (rbMark1 == null) {
                break missingId;
            }

            id = R.id.rb_mark10;
            RadioButton rbMark10 = ViewBindings.findChildViewById(rootView, id);
            if (rbMark10 == null) {
                break missingId;
            }

            id = R.id.rb_mark11;
            RadioButton rbMark11 = ViewBindings.findChildViewById(rootView, id);
            if (rbMark11 == null) {
                break missingId;
            }

            id = R.id.rb_mark2;
            RadioButton rbMark2 = ViewBindings.findChildViewById(rootView, id);
            if (rbMark2 == null) {
                break missingId;
            }

            id = R.id.rb_mark3;
            RadioButton rbMark3 = ViewBindings.findChildViewById(rootView, id);
            if (rbMark3 == null) {
                break missingId;
            }

            id = R.id.rb_mark4;
            RadioButton rbMark4 = ViewBindings.findChildViewById(rootView, id);
            if (rbMark4 == null) {
                break missingId;
            }

            id = R.id.rb_mark5;
            RadioButton rbMark5 = ViewBindings.findChildViewById(rootView, id);
            if (rbMark5 == null) {
                break missingId;
            }

            id = R.id.rb_mark6;
            RadioButton rbMark6 = ViewBindings.findChildViewById(rootView, id);
            if (rbMark6 == null) {
                break missingId;
            }

            id = R.id.rb_mark7;
            RadioButton rbMark7 = ViewBindings.findChildViewById(rootView, id);
            if (rbMark7 == null) {
                break missingId;
            }

            id = R.id.rb_mark8;
            RadioButton rbMark8 = ViewBindings.findChildViewById(rootView, id);
            if (rbMark8 == null) {
                break missingId;
            }

            id = R.id.rb_mark9;
            RadioButton rbMark9 = ViewBindings.findChildViewById(rootView, id);
            if (rbMark9 == null) {
                break missingId;
            }

            id = R.id.rg_mark_0;
            RadioGroup rgMark0 = ViewBindings.findChildViewById(rootView, id);
            if (rgMark0 == null) {
                break missingId;
            }

            id = R.id.rg_mark_1;
            RadioGroup rgMark1 = ViewBindings.findChildViewById(rootView, id);
            if (rgMark1 == null) {
                break missingId;
            }

            id = R.id.rg_mark_2;
            RadioGroup rgMark2 = ViewBindings.findChildViewById(rootView, id);
            if (rgMark2 == null) {
                break missingId;
            }

            // The cast comes last, so a root that is not a LinearLayout fails with
            // ClassCastException only after every child has been found.
            return new DialogSetIconBinding((LinearLayout) rootView, btnCancel, btnConfirm,
                    rbMark0, rbMark1, rbMark10, rbMark11, rbMark2, rbMark3, rbMark4, rbMark5,
                    rbMark6, rbMark7, rbMark8, rbMark9, rgMark0, rgMark1, rgMark2);
        }
        // Reached only through a break, with id still holding the failed lookup. getResourceName
        // turns it into a package:type/entry string, such as one ending in id/rb_mark10.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
