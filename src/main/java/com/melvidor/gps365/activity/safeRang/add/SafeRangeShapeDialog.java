/*
 * Dialog that offers the three range shapes and a cancel entry. A shape tap passes the shape to
 * the callback, which must then dismiss the dialog itself, as the add screen's callback does. With
 * no callback set, a shape tap only dismisses the dialog.
 */
package com.melvidor.gps365.activity.safeRang.add;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.melvidor.gps365.R;
import com.melvidor.gps365.databinding.DialogFragmentSafeRangeShapeNameBinding;
import com.melvidor.gps365.enu.SafeRangeShape;
import com.melvidor.gps365.widget.dialog.BindingBaseDialogFragment;

public class SafeRangeShapeDialog extends BindingBaseDialogFragment<DialogFragmentSafeRangeShapeNameBinding>
        implements View.OnClickListener {


    @Override
    public void create(Bundle savedInstanceState, View view) {
        binding.tvShapeCircle.setOnClickListener(this);
        binding.tvShapePolygon.setOnClickListener(this);
        binding.tvShapeHand.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_shape_circle:
                onCallBack(SafeRangeShape.ShapeCircle);
                break;
            case R.id.tv_shape_polygon:
                onCallBack(SafeRangeShape.ShapePolygon);
                break;
            case R.id.tv_shape_hand:
                onCallBack(SafeRangeShape.ShapeHand);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    private void onCallBack(SafeRangeShape shape) {
        if (callback != null) {
            callback.onShapeSelected(shape);
        } else {
            dismiss();
        }
    }

    /**
     * Package-private and set through setCallback before the dialog is shown. If it is null, for
     * example after the system re-creates the fragment, shape taps just dismiss.
     */
    Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    interface Callback {
        void onShapeSelected(SafeRangeShape shape);
    }

    @Override
    protected Builder builder() {
        // The width is five sixths of the app screen width, divided first. A 1080-pixel screen
        // gives 1080 / 6 * 5 = 900, and 1081 also gives 900 because the integer division drops the
        // remainder.
        int width = ScreenUtils.getAppScreenWidth();
        return new Builder()
                .canceledOnTouchOutside(true)
                .gravity(Gravity.CENTER)
                .width(width / 6 * 5);
    }

}
