/*
 * Binds the payment layout, whose root is a ScrollView, to one holder exposing 22 typed view
 * fields. Both inflate overloads inflate the layout and pass the root to bind. bind checks each
 * required child in a fixed order and returns a binding only when all of them are present. On the
 * first failed lookup, that id is turned into its resource name and thrown inside a
 * NullPointerException, so callers never receive a partly filled binding. The fields are final and
 * set once in the private constructor, which only bind calls.
 */
package com.melvidor.gps365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvidor.gps365.R;

public final class PaymentBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * The five LinearLayouts are looked up first in bind. A layout missing one of them is
     * therefore reported before any other missing view.
     */
    @NonNull
    public final LinearLayout Lypay1;

    @NonNull
    public final LinearLayout Lypay2;

    @NonNull
    public final LinearLayout Lypay3;

    @NonNull
    public final LinearLayout Lypay4;

    @NonNull
    public final LinearLayout Lypay5;

    @NonNull
    public final AppCompatButton btnPic;

    @NonNull
    public final RelativeLayout layoutTop;

    /**
     * The five RadioButtons must each exist under the root. bind checks them in numeric order,
     * right after layoutTop.
     */
    @NonNull
    public final RadioButton mark1;

    @NonNull
    public final RadioButton mark2;

    @NonNull
    public final RadioButton mark3;

    @NonNull
    public final RadioButton mark4;

    @NonNull
    public final RadioButton mark5;

    /**
     * Only four pay TextViews exist, against five LinearLayouts and five RadioButtons, so code
     * must not assume the indexes match one to one.
     */
    @NonNull
    public final TextView pay1;

    @NonNull
    public final TextView pay2;

    @NonNull
    public final TextView pay3;

    @NonNull
    public final TextView pay4;

    @NonNull
    public final ImageView qrCode;

    @NonNull
    public final TextView tViewSelpay;

    @NonNull
    public final TextView tvPay;

    @NonNull
    public final TextView tvTimemsg;

    @NonNull
    public final TextView tvsample;

    @NonNull
    public final TextView tvvTitle;

    /**
     * Private so that instances come only from bind, which has already confirmed every argument is
     * non-null.
     */
    private PaymentBinding(@NonNull ScrollView rootView, @NonNull LinearLayout Lypay1,
            @NonNull LinearLayout Lypay2, @NonNull LinearLayout Lypay3,
            @NonNull LinearLayout Lypay4, @NonNull LinearLayout Lypay5,
            @NonNull AppCompatButton btnPic, @NonNull RelativeLayout layoutTop,
            @NonNull RadioButton mark1, @NonNull RadioButton mark2, @NonNull RadioButton mark3,
            @NonNull RadioButton mark4, @NonNull RadioButton mark5, @NonNull TextView pay1,
            @NonNull TextView pay2, @NonNull TextView pay3, @NonNull TextView pay4,
            @NonNull ImageView qrCode, @NonNull TextView tViewSelpay, @NonNull TextView tvPay,
            @NonNull TextView tvTimemsg, @NonNull TextView tvsample, @NonNull TextView tvvTitle) {
        this.rootView = rootView;
        this.Lypay1 = Lypay1;
        this.Lypay2 = Lypay2;
        this.Lypay3 = Lypay3;
        this.Lypay4 = Lypay4;
        this.Lypay5 = Lypay5;
        this.btnPic = btnPic;
        this.layoutTop = layoutTop;
        this.mark1 = mark1;
        this.mark2 = mark2;
        this.mark3 = mark3;
        this.mark4 = mark4;
        this.mark5 = mark5;
        this.pay1 = pay1;
        this.pay2 = pay2;
        this.pay3 = pay3;
        this.pay4 = pay4;
        this.qrCode = qrCode;
        this.tViewSelpay = tViewSelpay;
        this.tvPay = tvPay;
        this.tvTimemsg = tvTimemsg;
        this.tvsample = tvsample;
        this.tvvTitle = tvvTitle;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false so the inflater can still build layout params
        // from it. The view is added by hand below, and attachToParent true with a null parent
        // fails with a NullPointerException at addView.
        View root = inflater.inflate(R.layout.payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the view was attached, so a missing child still throws after
        // the root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static PaymentBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that could not be found.
        int id;
        missingId: {
            // Example: if Lypay1 and Lypay2 are present but Lypay3 is missing, id is R.id.Lypay3
            // when the break runs. Later views such as btnPic are never looked up.
            id = R.id.Lypay1;
            LinearLayout Lypay1 = ViewBindings.findChildViewById(rootView, id);
            if (Lypay1 == null) {
                break missingId;
            }

            id = R.id.Lypay2;
            LinearLayout Lypay2 = ViewBindings.findChildViewById(rootView, id);
            if (Lypay2 == null) {
                break missingId;
            }

            id = R.id.Lypay3;
            LinearLayout Lypay3 = ViewBindings.findChildViewById(rootView, id);
            if (Lypay3 == null) {
                break missingId;
            }

            id = R.id.Lypay4;
            LinearLayout Lypay4 = ViewBindings.findChildViewById(rootView, id);
            if (Lypay4 == null) {
                break missingId;
            }

            id = R.id.Lypay5;
            LinearLayout Lypay5 = ViewBindings.findChildViewById(rootView, id);
            if (Lypay5 == null) {
                break missingId;
            }

            id = R.id.btnPic;
            AppCompatButton btnPic = ViewBindings.findChildViewById(rootView, id);
            if (btnPic == null) {
                break missingId;
            }

            // The XML id is layout_top while the field is layoutTop, so the lookup must use the
            // XML name.
            id = R.id.layout_top;
            RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.mark1;
            RadioButton mark1 = ViewBindings.findChildViewById(rootView, id);
            if (mark1 == null) {
                break missingId;
            }

            id = R.id.mark2;
            RadioButton mark2 = ViewBindings.findChildViewById(rootView, id);
            if (mark2 == null) {
                break missingId;
            }

            id = R.id.mark3;
            RadioButton mark3 = ViewBindings.findChildViewById(rootView, id);
            if (mark3 == null) {
                break missingId;
            }

            id = R.id.mark4;
            RadioButton mark4 = ViewBindings.findChildViewById(rootView, id);
            if (mark4 == null) {
                break missingId;
            }

            id = R.id.mark5;
            RadioButton mark5 = ViewBindings.findChildViewById(rootView, id);
            if (mark5 == null) {
                break missingId;
            }

            id = R.id.pay1;
            TextView pay1 = ViewBindings.findChildViewById(rootView, id);
            if (pay1 == null) {
                break missingId;
            }

            id = R.id.pay2;
            TextView pay2 = ViewBindings.findChildViewById(rootView, id);
            if (pay2 == null) {
                break missingId;
            }

            id = R.id.pay3;
            TextView pay3 = ViewBindings.findChildViewById(rootView, id);
            if (pay3 == null) {
                break missingId;
            }

            id = R.id.pay4;
            TextView pay4 = ViewBindings.findChildViewById(rootView, id);
            if (pay4 == null) {
                break missingId;
            }

            id = R.id.qrCode;
            ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
            if (qrCode == null) {
                break missingId;
            }

            id = R.id.tViewSelpay;
            TextView tViewSelpay = ViewBindings.findChildViewById(rootView, id);
            if (tViewSelpay == null) {
                break missingId;
            }

            id = R.id.tvPay;
            TextView tvPay = ViewBindings.findChildViewById(rootView, id);
            if (tvPay == null) {
                break missingId;
            }

            id = R.id.tvTimemsg;
            TextView tvTimemsg = ViewBindings.findChildViewById(rootView, id);
            if (tvTimemsg == null) {
                break missingId;
            }

            id = R.id.tvsample;
            TextView tvsample = ViewBindings.findChildViewById(rootView, id);
            if (tvsample == null) {
                break missingId;
            }

            id = R.id.tvvTitle;
            TextView tvvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvvTitle == null) {
                break missingId;
            }

            // The cast to ScrollView happens only after all 22 lookups succeed. A wrong root type
            // therefore surfaces as a ClassCastException, not as the missing-view message.
            return new PaymentBinding((ScrollView) rootView, Lypay1, Lypay2, Lypay3, Lypay4, Lypay5,
                    btnPic, layoutTop, mark1, mark2, mark3, mark4, mark5, pay1, pay2, pay3, pay4,
                    qrCode, tViewSelpay, tvPay, tvTimemsg, tvsample, tvvTitle);
        }
        // getResourceName turns the numeric id into its package:type/name string for the message.
        // It throws Resources.NotFoundException if the id is unknown to the view's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
