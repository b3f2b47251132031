/*
 * Builds and holds direct references to the views of the dialog_pw layout: a LinearLayout root
 * with two buttons, an edit field, a RelativeLayout and a text view. Both inflate overloads create
 * the view tree and pass it to bind, which is the only caller of the private constructor. bind
 * looks the children up by ID in a fixed order. It either returns a binding whose every field is
 * set, or throws naming the first ID it could not find.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

/**
 * A view binding for the XML layout: dialog_pw.xml
 *
 * The View fields defined in the XML are available via the fields on the binding class.
 * In addition, the binding provides a method, getRoot(), which is handy for getting the top-level
 * parent of the inflated XML file.
 */
public final class DialogPwBinding implements ViewBinding {
    /**
     * Private and reached through getRoot; its LinearLayout type depends on the cast at the end of
     * bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton cancel;

    @NonNull
    public final AppCompatButton confirm;

    @NonNull
    public final EditText etPW;

    @NonNull
    public final RelativeLayout layoutBottom;

    @NonNull
    public final TextView tvPW;

    private DialogPwBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton cancel,
            @NonNull AppCompatButton confirm, @NonNull EditText etPW,
            @NonNull RelativeLayout layoutBottom, @NonNull TextView tvPW) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.etPW = etPW;
        this.layoutBottom = layoutBottom;
        this.tvPW = tvPW;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the caller must put getRoot() into a view
     * hierarchy itself.
     */
    @NonNull
    public static DialogPwBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPwBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params that suit it. Attaching is done
        // separately because inflating with attach set would return the parent rather than the
        // root, and bind would then search the wrong view. A true attachToParent needs a non-null
        // parent, since addView is called on it.
        View root = inflater.inflate(R.layout.dialog_pw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPwBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.cancel;
            AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.confirm;
            AppCompatButton confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.etPW;
            EditText etPW = ViewBindings.findChildViewById(rootView, id);
            if (etPW == null) {
                break missingId;
            }

            id = R.id.layoutBottom;
            RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.tvPW;
            TextView tvPW = ViewBindings.findChildViewById(rootView, id);
            if (tvPW == null) {
                break missingId;
            }

            return new DialogPwBinding((LinearLayout) rootView, cancel, confirm, etPW,
                    layoutBottom, tvPW);
        }
        // Reached only through a break, with id still holding the lookup that failed. If etPW is
        // absent, the message ends with a name of the form package:id/etPW, and tvPW is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
