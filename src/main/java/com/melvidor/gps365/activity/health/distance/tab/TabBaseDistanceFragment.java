/*
 * Base for the distance tabs. It fills the shared total-steps and selected-value views by id. It
 * also turns one day's steps from historyList into a distance through HealthHelper. Subclasses
 * build their chart bars with getDistanceByDate and get the tapped value back through
 * onMyValueSelected.
 */
package com.melvidor.gps365.activity.health.distance.tab;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.CollectionUtils;
import com.github.mikephil.charting.data.Entry;
import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.health.HealthHelper;
import com.melvidor.gps365.activity.health.base.HealthBaseFragment;
import com.melvidor.gps365.activity.health.model.HealthModel;
import com.melvidor.gps365.util.MyTimeUtils;

import java.util.Date;

/**
 * 最终在tab中，只需要继承此类，重写抽象的方法就可以了
 */
public abstract class TabBaseDistanceFragment<T extends ViewBinding> extends HealthBaseFragment<T> {

    /**
     * Formats the total with the _n_steps string and passes the bare number so HealthHelper can
     * style it inside that text.
     */
    protected void showTotalSteps(int totalSteps) {
        HealthHelper.styleTextCommonOfBlack((TextView) binding.getRoot().findViewById(R.id.tv_total_steps),
                getString(R.string._n_steps, totalSteps)
                , totalSteps + "");
    }

    /**
     * Divides the value by 1000 and shows two decimals in the km string, so 1234 becomes 1.23; the
     * format uses the default locale, so the separator may be a comma.
     */
    protected void showSelectText(int distance) {
        TextView tvSelectValue = binding.getRoot().findViewById(R.id.tv_select_value);
        // Skipped when the layout has no such view.
        if (tvSelectValue != null) {
            tvSelectValue.setText(getString(R.string._n_km, String.format("%.2f", (float) distance / 1000f)));
        }
    }

    @Override
    protected void onMyValueSelected(Entry e) {
        super.onMyValueSelected(e);
        // The bar's y is the int from getDistanceByDate stored as a float, so casting back loses
        // nothing.
        showSelectText((int) e.getY());
    }

    /**
     * Adds up the steps of every record on the same calendar day as date and converts the sum
     * once; a null or empty list converts 0.
     */
    protected int getDistanceByDate(Date date) {
        int stepsOfRang = 0;
        if (!CollectionUtils.isEmpty(historyList)) {
            for (HealthModel healthModel : historyList) {
                if (MyTimeUtils.isThesameDay(date, healthModel.getDate())) {
                    stepsOfRang += healthModel.getSteps();
                }
            }
        }
        return HealthHelper.getDistance(stepsOfRang);
    }

}
