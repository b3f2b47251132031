/*
 * Hosts the temperature screen. On first creation it puts the single day fragment into
 * frm_container, then it sets the title.
 */
package com.melvidor.gps365.activity.health.tmp;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FragmentUtils;
import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.health.tmp.fragment.HealthTmpOfDay;
import com.melvidor.gps365.databinding.ActivityHealthTmpBinding;
import com.melvidor.gps365.startact.BaseActivity;

public class HealthTmpActivity extends BaseActivity<ActivityHealthTmpBinding> {

    Fragment[] fragments = new Fragment[]{
            new HealthTmpOfDay()
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment that was added before, so
        // adding it again here would make a copy.
        if (savedInstanceState == null) {
            FragmentUtils.add(getSupportFragmentManager(), fragments, R.id.frm_container, 0);
        }
        setTitle(R.string.temperature);
    }

}
