/*
 * Base for the calorie chart pages. It shows the period's total calories in the header and, when a
 * bar is tapped, that bar's day and value in a selection line. Both views are looked up by id in
 * the subclass layout.
 */
package com.melvidor.gps365.activity.health.calory.fragment;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.TimeUtils;
import com.github.mikephil.charting.data.Entry;
import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.health.HealthHelper;
import com.melvidor.gps365.activity.health.base.HealthBaseFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class CaloryBaseFragment<T extends ViewBinding> extends HealthBaseFragment<T> {

    /**
     * Rounds to two decimals in the default locale, so 3.5f becomes "3.50", then styles that
     * number inside the formatted kcal string.
     */
    protected void showTotalKcal(float totalKcal) {
        TextView tvTotalKcal = binding.getRoot().findViewById(R.id.tv_total_kcal);
        String kcal = String.format("%.2f", totalKcal);
        String targetValue = getString(R.string._n_kcal, kcal );
        HealthHelper.styleTextCommonOfBlack(tvTotalKcal, targetValue, kcal);
    }


    protected void showSelectText(Date date, float y) {
        // Spacer bars carry no data, so tapping one leaves the selection text unchanged.
        if(date != null){
            TextView tvSelect = binding.getRoot().findViewById(R.id.tv_select_value);
            // Only month and day are shown, for example "03/07".
            String dateStr = TimeUtils.date2String(date, new SimpleDateFormat("MM/dd"));
            if(tvSelect != null){
                tvSelect.setText(dateStr + "  " + getString(R.string._n_kcal,
                        String.format("%.2f", y)));
            }
        }
    }

    @Override
    protected void onMyValueSelected(Entry e) {
        super.onMyValueSelected(e);
        // The cast relies on each real bar carrying its day as data. A bar with null data passes
        // through and is ignored by showSelectText.
        showSelectText((Date)e.getData(), e.getY());
    }
}
