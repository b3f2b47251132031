/*
 * Adds a settings button on the right of the title bar that shows a PopupArrow anchored to that
 * button. The popup is placed using the gravityMode and gravity fields, which default to below the
 * anchor.
 */
package com.melvidor.gps365.activity;

import android.os.Bundle;
import android.view.Gravity;

import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.health.pop.PopupArrow;
import com.melvidor.gps365.databinding.ActivityHealthBinding;
import com.melvidor.gps365.startact.BaseActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * 调试页
 */

public class DebugActivity extends BaseActivity<ActivityHealthBinding> {

    PopupArrow mPopupArrow;
    public BasePopupWindow.GravityMode gravityMode = BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR;
    public int gravity = Gravity.BOTTOM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The popup is built on the first tap and reused. Blur and gravity are reapplied on every
        // tap, so changes to the public fields take effect the next time it opens.
        setRightButton(R.mipmap.ic_shezhi, v -> {
            //右侧弹窗
            if (mPopupArrow == null) {
                mPopupArrow = new PopupArrow(v.getContext());
            }
            mPopupArrow.setBlurBackgroundEnable(false);
            mPopupArrow.setPopupGravity(gravityMode, gravity);
            mPopupArrow.showPopupWindow(v);
        });
    }

}
