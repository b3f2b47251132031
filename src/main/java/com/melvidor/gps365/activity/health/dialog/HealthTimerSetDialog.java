/*
 * Sets how often the device measures by itself, every N hours or all day, and can switch timed
 * measuring off. The open button sends the hour interval as minutes in hex, or an all-day request.
 * The close button sends a switch-off request. A shared CallBack shows progress while a request
 * runs. On success it stores the new interval in the in-memory health model and in
 * HealthSPMannager, using 0xFFF minutes to mark all-day, and then dismisses. mHour and mClosing
 * carry each request's settings over to that handler.
 */
package com.melvidor.gps365.activity.health.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.health.HealthHelper;
import com.melvidor.gps365.activity.health.sp.HealthSPMannager;
import com.melvidor.gps365.activity.health.utils.HealthRangeUtils;
import com.melvidor.gps365.api.HealthCommonResponse;
import com.melvidor.gps365.api.HttpHelper;
import com.melvidor.gps365.databinding.DialogFragmentHealthTimerSetBinding;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 定时 测量设置
 */

public class HealthTimerSetDialog extends HealthBaseDialog<DialogFragmentHealthTimerSetBinding> {

    /**
     * One observer serves both the open and the close request, and reads mHour and mClosing to
     * know which one answered.
     */
    CallBack callBack  = new CallBack();

    @Override
    public void create(Bundle savedInstanceState, View view) {
        super.create(savedInstanceState, view);
        setTitle(R.string.item_timer_measure_set);


        showTimeText();

        binding.btnClose.setOnClickListener(v -> {
            // update
            mClosing = true;
            // Set before the request, so a successful reply stores 0 minutes and clears the
            // all-day flag whatever the radio group shows.
            mHour = 0;
            HttpHelper.healthUpdateList(HealthSPMannager.getUserName(), "0", "000", callBack);
        });

        binding.btnOpen.setOnClickListener(v -> {
            submit();
        });
    }

    private int mHour;
    /**
     * True while the latest request is the close request.
     */
    private boolean mClosing;
    private void submit() {
        // Reset first, so a reply to this request is not handled as a close.
        mClosing = false;
        if(!isFullSet()){
            // Only timed mode reads the hours; an all-day reply stores 0xFFF instead of mHour.
            mHour = getIntByEditText(binding.edtTime);
            boolean isRange = HealthRangeUtils.isRangeOfTimer(mHour);
            if(!isRange){
                ToastUtils.showLong(getString(R.string._n_timer_range,
                        HealthRangeUtils.getTargetTimerMin(),
                        HealthRangeUtils.getTargetTimerMax()));
                return;
            }

            // Minutes are sent in hex, so 2 hours is 120 minutes and is sent as "78".
            String timerCmd = ConvertUtils.int2HexString(mHour * 60);
            // request
            HttpHelper.healthUpdateList(HealthSPMannager.getUserName(),
                    timerCmd,
                    callBack);

        }else {
            // 全天测量
            HttpHelper.healthUpdateList(HealthSPMannager.getUserName(), callBack);
        }
    }

    @Override
    protected Builder builder() {
        return new Builder()
                .canceledOnTouchOutside(true)
                .gravity(Gravity.CENTER)
                .width(ConvertUtils.dp2px(282))
                .height(ConvertUtils.dp2px(245));
    }

    @Override
    protected void onConfirmCallback() {
        super.onConfirmCallback();


    }

    @Override
    protected void onChangeOfSetFull(boolean isFullSet) {
        super.onChangeOfSetFull(isFullSet);
        // All-day mode blanks and locks the hour field. Switching back re-enables it and restores
        // the stored interval, not what was typed.
        if(isFullSet){
            binding.edtTime.setText("--");
            binding.edtTime.setEnabled(false);
        }else {
            binding.edtTime.setEnabled(true);
            showTimeText();
        }
    }

    private void showTimeText() {
        // 显示 时间

        int timerMins = HealthHelper.getHealthModel() != null
                ? HealthHelper.getHealthModel().getTimerMins() : HealthSPMannager.getTimerTime();
        int hours = 0;
        // The in-memory model, when present, takes priority over the stored value.
        if(HealthHelper.getHealthModel() != null) {
            hours = timerMins / 60;
        }else {
            hours = HealthSPMannager.getTimerTime() / 60;
        }

        String timeText = "--";
        // 0xFFF marks all-day measuring, which is shown as "--".
        if(timerMins == 0xFFF){
            binding.edtTime.setText(timeText);
        }
        else {
            // Only whole hours are shown: 150 minutes shows "2", and anything under 60, including
            // 0 after a close, shows "--".
            binding.edtTime.setText( hours != 0 ? (hours+"") : timeText);
        }
    }



    public class CallBack implements Observer<HealthCommonResponse> {

        @Override
        public void onSubscribe(Disposable disposable) {
            // Shown when the request subscribes, and hidden again in onNext or onError.
            getProgressDialog().showProgressDilog(getString(R.string.setting));
        }

        @Override
        public void onNext(HealthCommonResponse body) {
            getProgressDialog().dissmissProgressDilog();

            if(body.isOK()){
                // A close reply always counts as timed with 0 hours; otherwise the current radio
                // state picks between all-day and mHour.
                boolean full = !mClosing && isFullSet();
                // Without a loaded model the stored interval stays as it was, though the all-day
                // flag below is still saved.
                if(HealthHelper.getHealthModel() != null){
                    if(full){
                        HealthHelper.getHealthModel().setTimerMins(0xFFF);
                        HealthSPMannager.saveTimerTime(0xFFF);
                    } else {
                        HealthHelper.getHealthModel().setTimerMins(mHour * 60);
                        HealthSPMannager.saveTimerTime(mHour * 60);
                    }
                }

                HealthSPMannager.putTimerTimeFull(full);
                ToastUtils.showShort(R.string.success_submit);
            } else {
                ToastUtils.showShort(R.string.fail_submit);
            }
            // The dialog closes after both success and failure replies.
            dismiss();
        }

        @Override
        public void onError(Throwable ex) {
            // Shows the exception text, hides progress and closes the dialog with nothing stored.
            ToastUtils.showLong(ex.toString());
            getProgressDialog().dissmissProgressDilog();
            dismiss();
        }

        @Override
        public void onComplete() {

        }
    }
}
