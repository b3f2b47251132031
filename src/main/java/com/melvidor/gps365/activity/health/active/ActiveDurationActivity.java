/*
 * Shows a week fragment and a month fragment in a ViewPager behind two tabs, with the screen title
 * chosen by a boolean extra. Tabs are added first, then the TabLayout is bound to the pager, then
 * the titles are applied again.
 */
package com.melvidor.gps365.activity.health.active;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;
import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.health.active.fragment.ActiveOfMonthFragment;
import com.melvidor.gps365.activity.health.active.fragment.ActiveOfWeekFragment;
import com.melvidor.gps365.base.BaseFragment;
import com.melvidor.gps365.base.BaseFragmentAdapter;
import com.melvidor.gps365.databinding.ActivityActivieDurationBinding;
import com.melvidor.gps365.startact.BaseActivity;

import java.util.Arrays;

/**
 * @ClassName ActiveDurationActivity
 */
public class ActiveDurationActivity extends BaseActivity<ActivityActivieDurationBinding> {
    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    private BaseFragmentAdapter mAdapter;
    /**
     * Created with the activity; the order, week then month, must match the titles array.
     */
    private BaseFragment[] mFragments = new BaseFragment[]{
            new ActiveOfWeekFragment(),
            new ActiveOfMonthFragment()
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // true selects the active duration title; false or a missing extra selects the reset_time
        // string.
        boolean type = intent.getBooleanExtra(EXTRA_TYPE, false);
        setTitle(type ? R.string.active_time_duration : R.string.reset_time);

        mAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), Arrays.asList(mFragments));
        binding.includeLayoutContent.viewpager.setAdapter(mAdapter);

        String[] titles = new String[]{getString(R.string.week2), getString(R.string.month)};
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = binding.includeLayoutContent.tabLayout.newTab().setText(titles[i]);
            tab.setText(titles[i]);
            binding.includeLayoutContent.tabLayout.addTab(tab);
        }
        // setupWithViewPager removes the tabs added above and rebuilds them from the pager
        // adapter.
        binding.includeLayoutContent.tabLayout.setupWithViewPager(binding.includeLayoutContent.viewpager);

        // Puts the titles back on the rebuilt tabs by index; getTabAt relies on the adapter having
        // at least two pages.
        for (int i = 0; i < titles.length; i++) {
            String title = titles[i];
            binding.includeLayoutContent.tabLayout.getTabAt(i).setText(title);
        }

    }
}
