/*
 * Base for the active-time chart screens, which reads the "EXTRA_TYPE" flag from the host activity
 * to pick active or rest mode. Subclasses fill the chart and call showTotalActive with a minute
 * total. When the user taps a bar, the base fragment's listener calls onMyValueSelected, and this
 * class shows that bar's date and minutes in the selection label.
 */
package com.melvidor.gps365.activity.health.active.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.TimeUtils;
import com.github.mikephil.charting.data.Entry;
import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.health.HealthHelper;
import com.melvidor.gps365.activity.health.base.HealthBaseFragment;
import com.melvidor.gps365.util.MyTimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class ActiveBaseFragment<T extends ViewBinding> extends HealthBaseFragment<T> {
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        TextView view = (TextView) binding.getRoot().findViewById(R.id.tv_total_active_time);
        // The header label uses the same mode flag that subclasses use to flip minutes into rest
        // time, so the label and the numbers always agree.
        view.setText( isActiveMode()?R.string.total_active_time:R.string.total_reset_time);
    }

    protected void showTotalActive(int min) {
        TextView view = (TextView) binding.getRoot().findViewById(R.id.tv_total_active);
        // The formatted hour string goes into the template and is also passed on its own, so the
        // helper can style that part inside the full text.
        String hour = MyTimeUtils.formatHourForMin(min);
        String text = getString( R.string._n_hour,hour);
        HealthHelper.styleTextCommonOfBlack(view,text,hour);
    }
    protected void showSelectText(Date date, int min) {
        if (date != null) {
            TextView view = (TextView) binding.getRoot().findViewById(R.id.tv_select_value);
            // The date can only come from bars whose data was set by a subclass; spacer bars carry
            // no data and are skipped by the null check above.
            String datetext = TimeUtils.date2String(date, new SimpleDateFormat("MM/dd"));
            if (view != null) {
                view.setText(datetext + "  " + getString(R.string._n_hour,
                        MyTimeUtils.formatHourForMin(min)));
            }
        }
    }

    @Override
    protected void onMyValueSelected(Entry e) {
        super.onMyValueSelected(e);
        // Subclasses store a Date as each real bar's data and minutes as its y value, so both
        // casts depend on that setup.
        showSelectText((Date) e.getData(), (int) e.getY());
    }

    protected  boolean isActiveMode(){
       // The flag defaults to true when the extra is missing, so active mode is the default.
       return getActivity().getIntent().getBooleanExtra("EXTRA_TYPE",true);
    }
}
