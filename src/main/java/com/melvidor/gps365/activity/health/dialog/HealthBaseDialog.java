/*
 * Base for the health settings dialogs. It wires an optional confirm button, close button and
 * yes/no radio group, each found by id in the subclass layout, and offers hooks for subclasses. A
 * confirm tap first runs the subclass hook onConfirmCallback, then any listener registered with
 * setConfirmCallback. A radio change reports the new yes/no state through onChangeOfSetFull. It
 * also reads numbers from edit fields, with 0 as the fallback.
 */
package com.melvidor.gps365.activity.health.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ScreenUtils;
import com.melvidor.gps365.R;
import com.melvidor.gps365.widget.dialog.BindingBaseDialogFragment;

/**
 * 设置 dialog
 */

public abstract class HealthBaseDialog<T extends ViewBinding> extends BindingBaseDialogFragment<T> {

    /**
     * Optional listener; while it is null, confirm runs only the subclass hook.
     */
    private ConfirmCallback confirmCallback;

    protected void onConfirmCallback(){ }

    @Override
    public void create(Bundle savedInstanceState, View view) {
        // Each control is wired only if the layout contains it, so layouts without a confirm or
        // close button still work.
        View btnConfirm = binding.getRoot().findViewById(R.id.btn_ok);
        if(btnConfirm != null){
            btnConfirm.setOnClickListener(v -> {
                // The hook cannot stop the registered listener, which runs even when the hook
                // returns early on invalid input.
                onConfirmCallback();

                if (confirmCallback != null) {
                    confirmCallback.onCallback();
                }
            });
        }


        View btnClose = binding.getRoot().findViewById(R.id.tv_close);
        if(btnClose != null){
            btnClose.setOnClickListener(v -> {
                onCancelCallback();
            });
        }

        // 设置支持 设置 数据
        RadioGroup rgSetFull = getFullSetGroup();
        if (rgSetFull != null) {
            // Fires on every check change, including calls to setFullSet, and reports isFullSet()
            // rather than checkedId.
            rgSetFull.setOnCheckedChangeListener((group, checkedId) -> {
                onChangeOfSetFull(isFullSet());
            });
        }
    }

    protected void onChangeOfSetFull(boolean isFullSet) {

    }

    @Override
    protected Builder builder() {
        // The default width is the app screen width minus 200 pixels, not dp; subclasses override
        // the whole builder.
        return new Builder()
                .canceledOnTouchOutside(true)
                .gravity(Gravity.CENTER)
                .width(ScreenUtils.getAppScreenWidth() - 200);
    }

    protected void onCancelCallback() {
        dismiss();
    }

    /**
     * Empty, non-numeric or decimal text such as "", "--" or "2.5" yields 0, so a typed 0 looks
     * the same as bad input.
     */
    protected int getIntByEditText(EditText edt){
        String s = edt.getText().toString();
        int result = 0;
        try {
             result = Integer.valueOf(s);
        }catch (Exception e){
        }

        return result;
    }

    /**
     * Same fallback: "36.5" gives 36.5f, while "" or "--" gives 0.
     */
    protected float getFloatByEditText(EditText edt){
        String s = edt.getText().toString();
        float result = 0;
        try {
            result = Float.valueOf(s);
        }catch (Exception e){
        }

        return result;
    }

    protected boolean isFullSet() {
        // With no button checked the id is -1, which reads as false. This method and setFullSet
        // both need the layout to contain rad_group.
        return getFullSetGroup().getCheckedRadioButtonId() == R.id.radio_yes;
    }

    protected void setFullSet(boolean isFull) {
        getFullSetGroup().check(isFull ? R.id.radio_yes : R.id.radio_no);
    }

    protected RadioGroup getFullSetGroup() {
        return binding.getRoot().findViewById(R.id.rad_group);
    }

    public void setConfirmCallback(ConfirmCallback callback) {
        confirmCallback = callback;
    }

    public interface ConfirmCallback {
        void onCallback();
    }

    protected void setTitle(int stringId) {
        // Skipped when the layout has no title view.
        TextView tvTitle = binding.getRoot().findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(stringId);
        }
    }
}
