/*
 * Edits the stored body-temperature and heart-rate ranges plus a stored yes/no flag. create fills
 * the fields from HealthSPMannager. Confirm checks the entered numbers and, only if every check
 * passes, writes all three settings back and closes the dialog.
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
import com.melvidor.gps365.databinding.DialogFragmentHealthDataSetBinding;

/**
 * 设置体温 、心率  范围
 */

public class HealthDataSetDialog extends HealthBaseDialog<DialogFragmentHealthDataSetBinding> {


    @Override
    public void create(Bundle savedInstanceState, View view) {
        // super.create wires the radio listener first, so the setFullSet call below already
        // triggers onChangeOfSetFull.
        super.create(savedInstanceState, view);
        setTitle(R.string.item_health_data_set);


        // In both arrays, index 0 holds the lower bound and index 1 the upper bound.
        float[] floats = HealthSPMannager.getBodyTmpRange();
        // Shown with one decimal in the default locale, so 36.0f appears as "36.0".
        binding.tmpMin.setText(String.format("%.1f", floats[0]));
        binding.tmpMax.setText(String.format("%.1f", floats[1]));

        int[] ints = HealthSPMannager.getHeartRateRange();
        binding.heartMin.setText(ints[0] + "");
        binding.heartMax.setText(ints[1] + "");

        setFullSet(HealthSPMannager.getTmpFull());
    }

    @Override
    protected Builder builder() {
        return new Builder()
                .canceledOnTouchOutside(true)
                .gravity(Gravity.CENTER)
                .width(ConvertUtils.dp2px(282))
                .height(ConvertUtils.dp2px(291));
    }

    @Override
    protected void onConfirmCallback() {
        super.onConfirmCallback();

        // Empty or unparseable fields come back as 0. An empty pair therefore fails the ordering
        // check, since 0 >= 0.
        float tmpMin = getTmpMin();
        float tmpMax = getTmpMax();

        int heartMin = getHeartMin();
        int heartMax = getHeartMax();

        // 范围判断
        if(tmpMin >= tmpMax){
            // Ordering is checked before the allowed limits, so min 38.0 with max 36.5 shows this
            // message even if both values lie within the limits.
            ToastUtils.showShort(R.string.min_tmp_great_max_tmp);
            return;
        }

        if(heartMin >= heartMax){
            ToastUtils.showShort(R.string.min_heart_great_max_tmp);
            return;
        }

        // 体温范围
        boolean isRightTmpMin = HealthRangeUtils.isRangeOfTmp(tmpMin);
        boolean isRightTmpMax = HealthRangeUtils.isRangeOfTmp(tmpMax);
        // Either bound outside the allowed temperature limits rejects the input, and the message
        // quotes those limits.
        if(!isRightTmpMin  ||  !isRightTmpMax){
            ToastUtils.showLong(getString(R.string._n_tmp_range,
                    HealthRangeUtils.getTmpMin(),
                    HealthRangeUtils.getTmpMax()));
            return;
        }

        // 心率 范围
        boolean isRightHeartMin = HealthRangeUtils.isRangeOfHeart(heartMin);
        boolean isRightHeartMax = HealthRangeUtils.isRangeOfHeart(heartMax);
        if(!isRightHeartMin  ||  !isRightHeartMax){
            ToastUtils.showLong(getString(R.string._n_heart_range,
                    HealthRangeUtils.getHeartMin(),
                    HealthRangeUtils.getHeartMax()));
            // Each rejection returns after a toast, so nothing is saved and the dialog stays open
            // for correction.
            return;
        }

        // All three settings are written together, only after every check has passed.
        HealthSPMannager.saveBodyTmpRange(tmpMin, tmpMax);
        HealthSPMannager.saveHeartRateRange(heartMin, heartMax);
        HealthSPMannager.putTmpFull(isFullSet());

        dismiss();
    }


    private int getHeartMax() {
        return getIntByEditText(binding.heartMax);
    }

    private int getHeartMin() {
        return getIntByEditText(binding.heartMin);
    }

    private float getTmpMax() {
        return getFloatByEditText(binding.tmpMax);
    }

    private float getTmpMin() {
        return getFloatByEditText(binding.tmpMin);
    }
}
