/*
 * Shows a centered dialog prefilled with the stored target steps, bufu, weight and "full" flag
 * from HealthSPMannager. On confirm it reads the three fields as ints and checks each against its
 * HealthRangeUtils range. Only when all three pass does it save the values and the flag, then
 * dismiss. The first failing check shows a toast with that field's min and max and returns,
 * leaving the dialog open with nothing saved.
 */
package com.melvidor.gps365.activity.health.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.health.sp.HealthSPMannager;
import com.melvidor.gps365.activity.health.utils.HealthRangeUtils;
import com.melvidor.gps365.databinding.DialogFragmentStepsTargetSetBinding;
import com.melvidor.gps365.widget.dialog.BindingBaseDialogFragment;

public class StepsOfTargetSetDialog extends HealthBaseDialog<DialogFragmentStepsTargetSetBinding> {

    @Override
    public void create(Bundle savedInstanceState, View rootView) {
        super.create(savedInstanceState, rootView);
        setTitle(R.string.item_step_target_set);
        // Appending "" turns the stored int into the text the field shows.
        binding.edtTargetSteps.setText(HealthSPMannager.getTargetSteps() + "");
        binding.edtBufu.setText(HealthSPMannager.getBufu() + "");
        binding.edtWeight.setText(HealthSPMannager.getWeight() + "");
        setFullSet(HealthSPMannager.getStepsFull());
    }

    @Override
    protected BindingBaseDialogFragment.Builder builder() {
        // Tapping outside closes the dialog without saving, because values are written only in
        // onConfirmCallback.
        return new BindingBaseDialogFragment.Builder().canceledOnTouchOutside(true)
                .gravity(Gravity.CENTER)
                .width(ConvertUtils.dp2px(273))
                .height(ConvertUtils.dp2px(324));
    }

    @Override
    protected void onConfirmCallback() {
        super.onConfirmCallback();
        int targetSteps = getTargetSteps();
        int bufu = getBufu();
        int weight = getWeight();
        // The checks run in the order steps, bufu, weight, and each failure returns at once, so
        // only the first bad field is reported.
        if (!HealthRangeUtils.isRangeOfTargetSteps(targetSteps)) {
            ToastUtils.showShort(getString(R.string._n_target_steps_range, HealthRangeUtils.getTargetStepsMin(), HealthRangeUtils.getTargetStepsMax()));
            return;
        }
        if (!HealthRangeUtils.isRangeOfBufu(bufu)) {
            ToastUtils.showShort(getString(R.string._n_bufu_range, HealthRangeUtils.getBufuMin(), HealthRangeUtils.getBufuMax()));
            return;
        }
        if (!HealthRangeUtils.isRangeOfWeight(weight)) {
            ToastUtils.showShort(getString(R.string._n_weight_range, HealthRangeUtils.getWeightMin(), HealthRangeUtils.getWeightMax()));
            return;
        }
        // These writes come only after all three checks pass, so one confirm never stores some
        // fields without the others.
        HealthSPMannager.saveTargetSteps(targetSteps);
        HealthSPMannager.saveBufu(bufu);
        HealthSPMannager.saveWeight(weight);
        // The flag is saved with the numbers but is not range-checked.
        HealthSPMannager.putStepsFull(isFullSet());
        dismiss();
    }

    private int getWeight() {
        return getIntByEditText(binding.edtWeight);
    }

    private int getBufu() {
        return getIntByEditText(binding.edtBufu);
    }

    private int getTargetSteps() {
        return getIntByEditText(binding.edtTargetSteps);
    }
}
