/*
 * Dialog that wraps a CalendarView. The caller sets a start date and a day-change listener before
 * the dialog is shown. Each day the user picks goes to the listener; without one, the dialog just
 * closes. The stored date is pushed into the calendar on every resume, so setDate takes effect on
 * the next resume. convertDate turns the listener's year, month and day back into a Date.
 */
package com.melvidor.gps365.widget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CalendarView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.melvidor.gps365.databinding.FragmentDialogCommonTimePickerBinding;

import java.util.Calendar;
import java.util.Date;

public class CommonCalendarDialog extends BindingBaseDialogFragment<FragmentDialogCommonTimePickerBinding> {

    CalendarView.OnDateChangeListener mDataChangeListener;
    /**
     * Defaults to the moment the dialog object is built, so a dialog with no date set opens on
     * today.
     */
    private Date date = TimeUtils.getNowDate();

    @Override
    public void create(Bundle savedInstanceState, View view) {
        binding.calendar.setOnDateChangeListener((view1, year, month, dayOfMonth) -> {
            if (mDataChangeListener != null) {
                mDataChangeListener.onSelectedDayChange(view1, year, month, dayOfMonth);
            } else {
                // With no listener, picking a day only closes the dialog; a set listener must call
                // dismiss itself.
                dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.calendar.setDate(TimeUtils.date2Millis(date));
    }

    @Override
    protected BindingBaseDialogFragment.Builder builder() {
        // Width is the app screen width minus 20dp, leaving a margin at the sides.
        return new Builder()
                .canceledOnTouchOutside(true)
                .gravity(Gravity.CENTER)
                .width(ScreenUtils.getAppScreenWidth() - ConvertUtils.dp2px(20));
    }

    public void setDataChangeListener(CalendarView.OnDateChangeListener mDataChangeListener) {
        this.mDataChangeListener = mDataChangeListener;
    }

    /**
     * The month is zero-based, as CalendarView reports it; the time-of-day fields keep the current
     * clock values from getInstance.
     */
    public Date convertDate(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        return calendar.getTime();
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
