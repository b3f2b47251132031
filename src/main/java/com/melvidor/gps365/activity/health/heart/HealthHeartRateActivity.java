/*
 * Hosts the heart-rate screen: the activity places a single day-view fragment into its container
 * and sets the heart-rate title.
 */
package com.melvidor.gps365.activity.health.heart;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FragmentUtils;
import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.health.heart.fragment.HealthHeartOfDay;
import com.melvidor.gps365.databinding.ActivityHealthHeartRateBinding;
import com.melvidor.gps365.startact.BaseActivity;

public class HealthHeartRateActivity extends BaseActivity<ActivityHealthHeartRateBinding> {

    Fragment[] fragments;

    {
        fragments = new Fragment[]{
                new HealthHeartOfDay()
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment only on a fresh start. After recreation the fragment manager restores
        // the existing fragment, so adding it again would stack a duplicate in frm_container.
        if (savedInstanceState == null) {
            FragmentUtils.add(getSupportFragmentManager(), fragments, R.id.frm_container, 0);
        }

        setTitle(R.string.heartrate);
    }

}
