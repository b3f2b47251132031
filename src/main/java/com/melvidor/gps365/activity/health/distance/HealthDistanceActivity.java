/*
 * Hosts the distance screen with a week tab and a month tab, paged in a ViewPager through
 * BaseFragmentAdapter. Tab i is titled titles[i], so the fragment array and the titles array must
 * stay in the same order.
 */
package com.melvidor.gps365.activity.health.distance;

import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;
import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.health.distance.tab.TabDistanceMonthFragment;
import com.melvidor.gps365.activity.health.distance.tab.TabDistanceWeekFragment;
import com.melvidor.gps365.base.BaseFragment;
import com.melvidor.gps365.base.BaseFragmentAdapter;
import com.melvidor.gps365.databinding.ActivityHealthDistanceBinding;
import com.melvidor.gps365.startact.BaseActivity;

import java.util.Arrays;

public class HealthDistanceActivity extends BaseActivity<ActivityHealthDistanceBinding> {

    /**
     * Both fragments are built once per activity instance, in the same order as the titles below.
     */
    private BaseFragment[] mFragments = {
            new TabDistanceWeekFragment(),
            new TabDistanceMonthFragment()
    };

    private BaseFragmentAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.distance);
        mAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), Arrays.asList(mFragments));
        binding.includeLayoutContent.viewpager.setAdapter(mAdapter);

        String[] titles = {getString(R.string.week2), getString(R.string.month)};
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = binding.includeLayoutContent.tabLayout.newTab()
                    .setText(titles[i]);
            tab.setText(titles[i]);
            binding.includeLayoutContent.tabLayout.addTab(tab);
        }
        // In the Material library, setupWithViewPager removes the tabs added above and rebuilds
        // them from the adapter, so their text is lost.
        binding.includeLayoutContent.tabLayout.setupWithViewPager(binding.includeLayoutContent.viewpager);
        // Titles are applied again to the rebuilt tabs; getTabAt(i) relies on the adapter having
        // as many pages as there are titles.
        for (int i = 0; i < titles.length; i++) {
            String title = titles[i];
            binding.includeLayoutContent.tabLayout.getTabAt(i).setText(title);
        }
    }

}
