/*
 * Base for the step-count chart tabs: it writes the total step count into a styled text view and,
 * when a chart bar is selected, shows that bar's date with its step count. Selection flows from
 * onMyValueSelected, which reads the Date attached to the entry and its y value, into
 * showSelectText. The day tab formats the date as hours and minutes; the other tabs use month and
 * day.
 */
package com.melvidor.gps365.activity.health.steps.tab;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.TimeUtils;
import com.github.mikephil.charting.data.Entry;
import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.health.HealthHelper;
import com.melvidor.gps365.activity.health.base.HealthBaseFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class TabBaseStepsFragment<T extends ViewBinding> extends HealthBaseFragment<T> {



    protected void showTotalSteps(int totalSteps) {
        HealthHelper.styleTextCommonOfBlack((TextView) binding.getRoot().findViewById(R.id.tv_total_steps), getString(R.string._n_steps, totalSteps), totalSteps + "");
    }

    protected void showSelectText(Date date, int totalSteps) {
        TextView selectText = binding.getRoot().findViewById(R.id.tv_select_value);
        // Returns without changes when the entry carries no date or the layout has no
        // tv_select_value view.
        if (date == null || selectText == null)
            return;
        String tip;
        if (this instanceof TabStepsDayFragment)
            tip = TimeUtils.date2String(date, new SimpleDateFormat("HH:mm"));
        else
            tip = TimeUtils.date2String(date, new SimpleDateFormat("MM/dd"));
        selectText.setText(tip + "  " + getString(R.string._n_steps, totalSteps));
    }


    @Override
    protected void onMyValueSelected(Entry e) {
        super.onMyValueSelected(e);
        // This cast works only because subclasses attach a Date as each entry's data. The y value
        // is cut to a whole number of steps.
        showSelectText((Date) e.getData(), (int) e.getY());
    }


}
