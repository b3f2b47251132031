/*
 * Debug menu: three handlers open the API, safe-range and map debug screens through ActivityUtils,
 * and a fourth switches the app language to the locale code typed into the edit field.
 */
package com.melvidor.gps365.activity.debug;

import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.melvidor.gps365.databinding.ActivityDebugHomeBinding;
import com.melvidor.gps365.startact.BaseActivity;

import java.util.Locale;

public class DebugHomeActivity extends BaseActivity<ActivityDebugHomeBinding> {

    public void onClickApiDebug(View view) {
        ActivityUtils.startActivity(DebugApiActivity.class);
    }

    public void onClickSafeRangeDebug(View view) {
        ActivityUtils.startActivity(DebugSafeRangeActivity.class);
    }

    public void onClickAMapDebug(View view) {
        ActivityUtils.startActivity(DebugNewAMapActivity.class);
    }

    public void onClickChangeLang(View view) {
        try {
            // Any exception from building or applying the typed locale is swallowed without a
            // message.
            LanguageUtils.applyLanguage(new Locale(binding.edtLang.getText().toString()));
        } catch (Exception e) {

        }
    }
}
