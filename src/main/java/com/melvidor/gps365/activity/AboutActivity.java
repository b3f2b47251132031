/*
 * Fills the about screen with the app name and version and lets the user share a picture of the
 * about layout. A long press on the version text opens the crash log dialog. Taps on the image go
 * to DebugLockHelper, which runs a debug action once its click sequence completes.
 */
package com.melvidor.gps365.activity;

import android.os.Bundle;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.melvidor.gps365.R;
import com.melvidor.gps365.databinding.ActivityAboutBinding;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.DebugLockHelper;
import com.melvidor.gps365.util.IOUtils;
import com.melvidor.gps365.util.ShareUtils;
import com.melvidor.gps365.widget.dialog.LogDialogFragment;

/**
 * 关于页
 *
 */

public class AboutActivity extends BaseActivity<ActivityAboutBinding> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.about);
        binding.tvVersion.setText(AppUtils.getAppName() + "\nV " + AppUtils.getAppVersionName());
        // The shared image is a bitmap rendered from llAbout at tap time, so it shows whatever the
        // layout currently displays.
        binding.btnShare.setOnClickListener(v -> ShareUtils.shareImage(ImageUtils.view2Bitmap(binding.llAbout)));
        //查看运行日志
        binding.tvVersion.setOnLongClickListener(v -> {
            LogDialogFragment cashLogDialogFragment = new LogDialogFragment(LogDialogFragment.TAG_TYPE_CRASH);
            cashLogDialogFragment.show(getSupportFragmentManager(), "showCrashDialog");
            // Returning false leaves the long press unconsumed.
            return false;
        });

        // 调试功能 连续点击触发
        binding.imgQrcode.setOnClickListener(v -> DebugLockHelper.getInstance().click(() -> {
            IOUtils.ChangeIP(18, true);
        }));
    }
}
