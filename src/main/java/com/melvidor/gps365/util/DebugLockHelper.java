/*
 * Counts rapid taps to trigger a callback and remembers when passPwd was last called, through one
 * shared instance from getInstance. click fires once enough taps land inside a window timed from
 * the first tap. isDirectEnterDebug reports whether passPwd was recent enough.
 */
package com.melvidor.gps365.util;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;

import java.util.Date;

public class DebugLockHelper {
    private static DebugLockHelper mInstance;
    private final String TAG = "RandomClickHelper";
    /**
     * Taps counted before the firing tap; the callback fires on tap clickNums + 1, so the default
     * 2 needs three taps.
     */
    private int clickNums = 2;//click threshold
    private int limitTime = 3000;//time limit
    private int curClickNums = 0;
    private Date startDate;
    private Date enterDebugDate;

    private final int EFFECT_DURATION_MIN = 600;

    public DebugLockHelper() {

    }

    public static synchronized DebugLockHelper getInstance() {
        if (mInstance == null) {
            mInstance = new DebugLockHelper();
        }
        return mInstance;
    }

    public void setClickNums(int nums) {
        this.clickNums = Math.abs(nums);
    }

    public void setLimitTime(int limitTime) {
        this.limitTime = Math.abs(limitTime);
    }

    /**
     * With the defaults, three taps within 3000 ms of the first fire the callback and reset the
     * count; a tap 3000 ms or more after the first resets the count and starts a new window as tap
     * one.
     */
    public void click(ClickCallBack onCallBack) {
        if (checkTimeout()) {
            curClickNums = 0;
        }
        if (curClickNums == 0) {
            startDate = TimeUtils.getNowDate();
            curClickNums++;
        } else if (curClickNums < clickNums) {
            curClickNums++;
        } else if (curClickNums == clickNums) {
            if (!checkTimeout()) {
                if (onCallBack != null) {
                    onCallBack.onCallBack();
                }
            }
            curClickNums = 0;
        } else {
            curClickNums = 0;
        }
    }

    private boolean checkTimeout() {
        if (startDate == null) {
            startDate = TimeUtils.getNowDate();
        }
        // Milliseconds since the first tap, taken as an absolute value, so a clock set backwards
        // still counts.
        long spendTime = Math.abs(TimeUtils.getTimeSpan(startDate, TimeUtils.getNowDate(), TimeConstants.MSEC));
        if (spendTime >= limitTime) {
            return true;
        }
        return false;
    }

    public void passPwd() {
        enterDebugDate = TimeUtils.getNowDate();
    }

    public boolean isDirectEnterDebug() {
        if (enterDebugDate == null) {
            return false;
        }

        // Measured in seconds, so the 600 window lasts ten minutes after passPwd.
        long spendTime = Math.abs(TimeUtils.getTimeSpan(enterDebugDate, TimeUtils.getNowDate(), TimeConstants.SEC));
        if (spendTime < EFFECT_DURATION_MIN) {
            return true;
        }
        return false;
    }

    public interface ClickCallBack {
        void onCallBack();
    }
}
